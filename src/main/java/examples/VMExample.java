package examples;

import monitor1.vm.VCenter;
import monitor1.vm.VMHost;
import monitor1.vm.VMResult;
import monitor1.vm.VMTool;
import monitor1.vm.log.VMLogger;

/**
 * What the shutdown program does with a host on power failure:
 * VMExample operation vcenter-ip[:port] host user password, where operation is
 * refresh, enterMaintenance, exitMaintenance, shutdown or powerOn.
 */
public class VMExample {

	public static void main(String[] args) {
		VMHost host = new VMHost(args[2], new VCenter(args[1], args[3], args[4]));
		String op = args[0];
		String text;
		if (op.equals("refresh")) {
			text = "connected=" + VMTool.refreshHostConnection(host.getVCenter(), host);
		} else {
			VMResult result;
			if (op.equals("enterMaintenance")) {
				result = VMTool.enterMaintenanceMode(host);
			} else if (op.equals("exitMaintenance")) {
				result = VMTool.exitMaintenanceMode(host);
			} else if (op.equals("shutdown")) {
				result = VMTool.enterShutdownMode(host);
			} else {
				result = VMTool.exitShutdownMode(host);
			}
			text = "result=" + result.getResult() + " " + result.getErrorInfo();
		}
		String line = op + " " + host.getIp() + ": " + text;
		System.out.println(line);
		VMLogger.log(line);
	}
}
