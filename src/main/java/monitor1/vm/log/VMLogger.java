/*
 * Writes each message to log/VMwareEvent.txt under the path from sutil.getPath(), through
 * ErrorLog.
 */
package monitor1.vm.log;

import sclass.SVersionClass;

import upsshare.ErrorLog;
import upsshare.sutil;

/**
 * VMware事件日志类
 */
public class VMLogger {
	private static final String filename = sutil.getPath() + "log/VMwareEvent.txt";
	
	public static void log(String msg) {
		ErrorLog.WriteErrorLog(filename, SVersionClass.TMP_FILE_NAME, 10000000, msg);
	}
	
	
}
