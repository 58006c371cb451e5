/*
 * Helpers for the manager panels: icons loaded relative to Manager2, and UPS info ints read
 * through RmiTool, which gives -1 when the call fails.
 */
package manager2;

import javax.swing.ImageIcon;

import monitor1.snmpm.RmiTool;

public class mautil {

	public static ImageIcon loadIcon(String path) {
		// A path that starts with / resolves from the classpath root; any other path resolves from
		// Manager2's package.
		return new ImageIcon(Manager2.class.getResource(path));
	}

	public static int magetUPSInfoInt(int osName, int id, int port, int ups, int module, int buffer) {
		return RmiTool.getUPSInfoInt(id, port, ups, module, buffer);
	}

	public static int getOutputPhase(int protocol, int value) {
		return value;
	}

	public static int getInputPhaseType(int protocol, int value) {
		return value;
	}

	public static int getOutputPhaseType(int protocol, int value) {
		return value;
	}

	/**
	 * Only -1 means no reading, so 0 counts as a temperature that is present.
	 */
	public static boolean hasUpsTemp(int protocol, int value) {
		return value != -1;
	}

	public static boolean hasBatTemp(int protocol, int value) {
		return value != -1;
	}

	public static boolean showBatteryNumber(int protocol) {
		return true;
	}
}
