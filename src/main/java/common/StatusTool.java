/*
 * Turns a UPS status word and extended status into alarm captions, and a load-segment status into
 * its caption, building each bundle key from the number and looking it up through ResTool.
 */
package common;

import java.util.ArrayList;
import java.util.List;

import upsshare.sutil;

import web.app.model.WarnData;

public class StatusTool {
	// the status bits that AppDao tests as alarms
	private static final long[] WARN_BITS = { 2, 4, 2048, 4096, 33554432, 67108864 };

	public static List<WarnData> getWarning(int status, long extStatus, ResTool resTool) {
		List<WarnData> list = new ArrayList<WarnData>();
		// Results follow the order of WARN_BITS, so status 4098 (2 + 4096) yields Warning2, then
		// Warning4096.
		for (long bit : WARN_BITS) {
			if (sutil.sCheckUPSStatus(status, bit) == 1) {
				list.add(new WarnData(resTool.getCaption("Warning" + bit)));
			}
		}
		// extended status bit 64
		if (sutil.sCheckUPSStatus(extStatus, 64) == 1) {
			list.add(new WarnData(resTool.getCaption("WarningExt64")));
		}
		return list;
	}

	// caption of a load-segment status
	public static String getLSStatus(int status, ResTool resTool) {
		return resTool.getCaption("LSStatus" + status);
	}
}
