/*
 * Process-wide statics for the manager, all set when the class loads and changed by plain
 * assignment, as ManagerExample does with Protocol.
 */
package manager2;

import common.ResTool;

import java.awt.Color;
import java.awt.Font;

import upsshare.sutil;

/**
 * The manager's shared state that its panels read. Image paths resolve against this class.
 */
public class Manager2 {

	public static class Style {
		public int getDefaultPanelWidth() {
			return 800;
		}

		public int getDefaultPanelHeight() {
			return 600;
		}
	}

	public static int osName = sutil.getosName();
	public static Style style = new Style();
	public static Font font = new Font("Dialog", Font.PLAIN, 12);
	public static int Protocol = 0;
	public static int selPortIndex = 0;
	public static int selUPSIndex = 0;
	public static int ViewBuffer = 0;
	/**
	 * Captions come from the English bundle; a key the bundle lacks returns itself.
	 */
	public static ResTool resManager = new ResTool(sutil.getResourceBundle("en"));
	public static Color color_warn = Color.RED;
	public static Color color_general = Color.BLACK;
}
