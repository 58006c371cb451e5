package testutil;

import jalnono.SimpleRMIImplEx;
import jalnono.SimpleRMIInterface;

import java.io.File;
import java.rmi.Naming;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.List;

/**
 * The RMI data server for tests: in this JVM at 2099 (where RmiTool looks), or as the program.
 */
public class Servers {
	private static boolean registry;

	public static synchronized SimpleRMIInterface local() throws Exception {
		if (!registry) {
			LocateRegistry.createRegistry(2099);
			registry = true;
		}
		new SimpleRMIImplEx("//127.0.0.1:2099/SimpleRMIImpl");
		return lookup(2099, 5000);
	}

	public static SimpleRMIInterface lookup(int port, long timeout) throws Exception {
		long end = System.currentTimeMillis() + timeout;
		while (true) {
			try {
				return (SimpleRMIInterface) Naming.lookup("//127.0.0.1:" + port + "/SimpleRMIImpl");
			} catch (Exception e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
				Thread.sleep(200);
			}
		}
	}

	// the command that starts a program of this project as its user starts it
	public static List<String> startCommand(String... mainAndArgs) {
		List<String> cmd = new ArrayList<String>(List.of(System.getProperty("java.home") + "/bin/java",
				"--add-exports=java.rmi/sun.rmi.registry=ALL-UNNAMED", "-cp", System.getProperty("java.class.path")));
		cmd.addAll(List.of(mainAndArgs));
		return cmd;
	}

	public static Process start(File dir, String... mainAndArgs) throws Exception {
		return new ProcessBuilder(startCommand(mainAndArgs)).directory(dir).redirectErrorStream(true).start();
	}

	// one UPS info item of the device at port/ups
	public static void publish(SimpleRMIInterface server, int id, int port, int ups, int i, String s, long l)
			throws Exception {
		server.setUPSInfoData(0, id, i, s, l, port, ups, -1, 0);
	}
}
