/*
 * Polls a device over a serial port from its own thread: run opens the named port through the
 * javax.comm API, then writes the command Q1 plus a carriage return once a second. Replies arrive
 * separately through serialEvent, which the library calls on data and line events; it reads up to
 * 300 bytes into a shared buffer and prints them, and other events are only logged. The port
 * handle set by open is used by both the write and the read paths, so neither can work until open
 * has succeeded.
 */
import java.io.IOException;
import java.util.Enumeration;

import javax.comm.CommPortIdentifier;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;

class SerialThread extends Thread implements SerialPortEventListener {
	private String portName; 
	private int baudRate;
	private SerialPort serialPort; 
	/**
	 * Reused by every DATA_AVAILABLE event; its 300-byte length bounds each read.
	 */
	private final byte[] readBuffer = new byte[300]; 

	public SerialThread( String portName, int baudRate) {
		this.portName = portName;
		this.baudRate = baudRate;
	}

	@Override
	public void run() {
		// If open fails, run returns at once and the thread ends without sending anything.
		if (open()) {
			while (true) {
				// send
				sendCommand("Q1\r");
				try{				
					Thread.sleep(1000);				
				} catch (Exception e) {
				}
			}
		}
	}

	private void sendCommand(String commandString) {
		byte[] bytedata = commandString.getBytes();
		// Bytes go out one at a time with a 10 ms pause after each, so the three-byte Q1\r command
		// takes about 30 ms.
		for( int i = 0; i < commandString.length(); i++) {			
			try {			
				serialPort.getOutputStream().write(bytedata[i]);
			} catch (IOException e) {			
				e.printStackTrace();
			}	
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {				
				;
			}
		}
	}

	private boolean open(){
		// Walks every port the library reports and opens only the first serial port whose name
		// matches exactly; returns false if none matches.
		Enumeration portList = CommPortIdentifier.getPortIdentifiers();

		while (portList.hasMoreElements()) {
			CommPortIdentifier portId = (CommPortIdentifier) portList.nextElement();
			if (portId.getPortType() == CommPortIdentifier.PORT_SERIAL && portId.getName().equals(this.portName)) {
				try {
					// The second argument is how long, in milliseconds, to wait for ownership of
					// the port.
					serialPort = (SerialPort) portId.open("WinPower2000", 2000);
					serialPort.addEventListener(this);
					serialPort.notifyOnDataAvailable(true);
					
					// baud rate, 8 data bits, 1 stop bit, no parity
					serialPort.setSerialPortParams(baudRate, 8, 1, 0);
					return true;

				} catch (Exception e) {
					System.out.println("Open " + portName + " failed. Error is " + e.toString());
					// Closes the port if it was already assigned before the failing step, so it is
					// not left held.
					if (serialPort != null) {
						serialPort.close();
					}
					return false;
				}
			}
		}

		return false;    	
	}

	// Serial Port event
	public void serialEvent(SerialPortEvent event) {
		switch (event.getEventType()) {

		case SerialPortEvent.DATA_AVAILABLE:
			try {
				int numBytes = serialPort.getInputStream().read(readBuffer, 0, 300);

				if(numBytes > 0) {
					// Decodes the received bytes with the platform default charset.
					String str = new String(readBuffer, 0, numBytes);
					System.out.println("Receive: " + str);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case SerialPortEvent.CTS:
			System.out.println("cts");
			break;
		case SerialPortEvent.DSR:
			System.out.println("dsr");
			break;
		case SerialPortEvent.RI:
			System.out.println("ri");
			break;
		case SerialPortEvent.CD:
			System.out.println("cd");
			break;
		case SerialPortEvent.OUTPUT_BUFFER_EMPTY:
			System.out.println("empty");
			break;
		case SerialPortEvent.OE:
			System.out.println("oe");
			break;
		case SerialPortEvent.PE:
			System.out.println("pe");
			break;
		case SerialPortEvent.FE:
			System.out.println("fe");
			break;
		case SerialPortEvent.BI:
			System.out.println("bi");
			break;
		default:
			break;
		}
	}
}
