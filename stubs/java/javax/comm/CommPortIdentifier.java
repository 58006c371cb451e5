/*
 * Stand-in for javax.comm, which no registry serves: the members SerialThread calls, handing
 * the real work to jSerialComm.
 */
package javax.comm;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * One serial port that jSerialComm lists or a pseudo-terminal, named by its system path (/dev/ttyS0, /dev/pts/3).
 */
public class CommPortIdentifier {
	public static final int PORT_SERIAL = 1;

	private final com.fazecast.jSerialComm.SerialPort port;

	private CommPortIdentifier(com.fazecast.jSerialComm.SerialPort port) {
		this.port = port;
	}

	public static Enumeration getPortIdentifiers() {
		Vector<CommPortIdentifier> ids = new Vector<CommPortIdentifier>();
		for (com.fazecast.jSerialComm.SerialPort port : com.fazecast.jSerialComm.SerialPort.getCommPorts()) {
			ids.add(new CommPortIdentifier(port));
		}
		// jSerialComm lists no pseudo-terminals, though it opens them
		String[] pts = new File("/dev/pts").list();
		for (int i = 0; pts != null && i < pts.length; i++) {
			if (pts[i].matches("\\d+")) {
				ids.add(new CommPortIdentifier(com.fazecast.jSerialComm.SerialPort.getCommPort("/dev/pts/" + pts[i])));
			}
		}
		return ids.elements();
	}

	public int getPortType() {
		return PORT_SERIAL;
	}

	public String getName() {
		return port.getSystemPortPath();
	}

	// no other owner is known here, so there is nothing to wait for
	public SerialPort open(String owner, int timeout) throws IOException {
		if (!port.openPort(0)) {
			throw new IOException("cannot open " + getName());
		}
		return new SerialPort(port);
	}
}
