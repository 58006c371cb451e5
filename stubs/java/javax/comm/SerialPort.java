/*
 * Stand-in for javax.comm, which no registry serves: the members SerialThread calls, handing
 * the real work to jSerialComm.
 */
package javax.comm;

import java.io.InputStream;
import java.io.OutputStream;

import com.fazecast.jSerialComm.SerialPortDataListener;

/**
 * An open serial port. Data arriving fires DATA_AVAILABLE to the listener while that
 * notification is on.
 */
public class SerialPort {
	private final com.fazecast.jSerialComm.SerialPort port;
	private volatile boolean notifyOnData = false;

	SerialPort(com.fazecast.jSerialComm.SerialPort port) {
		this.port = port;
	}

	public void addEventListener(final SerialPortEventListener listener) {
		port.addDataListener(new SerialPortDataListener() {
			public int getListeningEvents() {
				return com.fazecast.jSerialComm.SerialPort.LISTENING_EVENT_DATA_AVAILABLE;
			}

			public void serialEvent(com.fazecast.jSerialComm.SerialPortEvent event) {
				if (notifyOnData) {
					listener.serialEvent(new SerialPortEvent(SerialPort.this, SerialPortEvent.DATA_AVAILABLE));
				}
			}
		});
	}

	public void notifyOnDataAvailable(boolean enable) {
		notifyOnData = enable;
	}

	// javax.comm's data bits, stop bits and parity codes are jSerialComm's (8, 1, 0 = 8N1)
	public void setSerialPortParams(int baudRate, int dataBits, int stopBits, int parity) {
		port.setComPortParameters(baudRate, dataBits, stopBits, parity);
	}

	public InputStream getInputStream() {
		return port.getInputStream();
	}

	public OutputStream getOutputStream() {
		return port.getOutputStream();
	}

	public void close() {
		port.closePort();
	}
}
