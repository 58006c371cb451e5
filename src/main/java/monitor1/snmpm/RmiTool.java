/*
 * Each public call finds the server afresh: getPort reads the port file, getServer looks up
 * SimpleRMIImpl on the local host at that port, and the getter passes 0 as the first argument. Any
 * exception, a failed lookup included, becomes the fallback value.
 */
package monitor1.snmpm;

import jalnono.SimpleRMIInterface;

import java.io.BufferedReader;
import java.io.FileReader;
import java.rmi.Naming;

import upsshare.sutil;

/**
 * Client of the data server that jalnono.jalnoNo starts. A failed call reads as "" or -1.
 */
public class RmiTool {

	// port=NNNN. in portConfig.rmi, 2099 without it, read as jalnoNo reads it
	static int getPort() {
		int port = 2099;
		try {
			BufferedReader br = new BufferedReader(new FileReader(sutil.getPath() + "portConfig.rmi"));
			String line = br.readLine();
			br.close();
			// For a first line "port=3099." the text between = and the first dot gives 3099; a
			// missing or empty file, or a line with no dot, leaves 2099.
			port = Integer.parseInt(line.substring(line.indexOf("=") + 1, line.indexOf(".")));
		} catch (Exception e) {
		}
		return port;
	}

	public static SimpleRMIInterface getServer() throws Exception {
		return (SimpleRMIInterface) Naming.lookup("//127.0.0.1:" + getPort() + "/SimpleRMIImpl");
	}

	public static String getDataString(int id, int port) {
		try {
			return getServer().getDataString(0, id, port, 0);
		} catch (Exception e) {
			return "";
		}
	}

	public static int getUPSInfoInt(int id, int port, int ups, int module, int buffer) {
		try {
			return getServer().getUPSInfoInt(0, id, port, ups, module, buffer);
		} catch (Exception e) {
			return -1;
		}
	}

	public static long getUPSInfoLong(int id, int port, int ups, int module) {
		try {
			return getServer().getUPSInfoLong(0, id, port, ups, module);
		} catch (Exception e) {
			return -1;
		}
	}

	public static String getUPSInfoString(int id, int port, int ups, int module, int buffer) {
		try {
			return getServer().getUPSInfoString(0, id, port, ups, module, buffer);
		} catch (Exception e) {
			return "";
		}
	}
}
