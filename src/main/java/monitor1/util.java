/*
 * Builds device names from data server info 2001 and 2002; getFullKey joins them with a slash, so
 * A and B give A/B.
 */
package monitor1;

import monitor1.snmpm.RmiTool;

public class util {

	// UPS info 2001: the port's name
	public static String getPortName(int port) {
		return RmiTool.getUPSInfoString(2001, port, -1, -1, 0);
	}

	// UPS info 2002: the UPS's key
	public static String getUPSKey(int port, int ups) {
		return RmiTool.getUPSInfoString(2002, port, ups, -1, 0);
	}

	public static String getFullKey(int port, int ups) {
		return getPortName(port) + "/" + getUPSKey(port, ups);
	}

	/**
	 * 0 counts as supported; -1 does not.
	 */
	public static boolean isSupportRemainingTime(int value) {
		return value >= 0;
	}
}
