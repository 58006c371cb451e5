/**
 * Takes the serial port name from the first argument when one is given, prints it and the native
 * library path, starts a SerialThread at 2400 baud, then keeps the main thread alive by sleeping
 * forever.
 */
public class SerialTest {
	public static void main(String[] args) {
		String sPort = "/dev/ttyUSB1";
		if (args != null) {
			if (args.length > 0) {
				if (args[0] != null) sPort = args[0];
			}			
		}

		String sPath = System.getProperty("java.library.path");
		
		System.out.println("sPort:" + sPort);
		System.out.println("sPath:" + sPath);
		
		SerialThread serial = new SerialThread(sPort, 2400);
		serial.start();
		
		while(true) {
			try {				
				Thread.sleep(1000);
			} catch (Exception e) {
			} 
		}
	}
}
