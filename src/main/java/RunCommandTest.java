/**
 * Starts a fixed external program via Runtime.exec, printing the stack trace if launching it
 * throws.
 */
public class RunCommandTest {
	public static void main(String[] args) {
		String[] cmd = { "notepad.exe" };
		runCommand(cmd);
	}
	
	private static void runCommand(String[] cmdArray) {		
		try {
			Runtime rt = Runtime.getRuntime();
			rt.exec(cmdArray);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
