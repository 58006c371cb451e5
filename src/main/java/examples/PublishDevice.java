package examples;

import jalnono.SimpleRMIInterface;

import monitor1.snmpm.RmiTool;

/**
 * Publishes UPS info into the RMI data server, as a monitor does:
 * PublishDevice port ups item=value ... (module -1). A value is the item's string, and its
 * int and long where it is a number.
 */
public class PublishDevice {

	public static void main(String[] args) throws Exception {
		SimpleRMIInterface server = RmiTool.getServer();
		int port = Integer.parseInt(args[0]);
		int ups = Integer.parseInt(args[1]);
		for (int i = 2; i < args.length; i++) {
			int pos = args[i].indexOf('=');
			String value = args[i].substring(pos + 1);
			long number = value.matches("-?\\d+") ? Long.parseLong(value) : 0;
			server.setUPSInfoData(0, Integer.parseInt(args[i].substring(0, pos)), (int) number, value, number,
					port, ups, -1, 0);
		}
	}
}
