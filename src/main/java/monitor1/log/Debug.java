/*
 * Writes a dated line to the error log in the data folder, rotating it at 10000000 bytes.
 */
package monitor1.log;

import sclass.SVersionClass;

import upsshare.ErrorLog;
import upsshare.sutil;

public class Debug {

	public static void errorLog(String msg) {
		ErrorLog.WriteErrorLog(sutil.getPath() + SVersionClass.ERROR_FILE_NAME,
				SVersionClass.TMP_FILE_NAME, 10000000, msg);
	}
}
