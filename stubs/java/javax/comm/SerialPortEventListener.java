/*
 * Stand-in for javax.comm, which no registry serves: the members SerialThread calls.
 */
package javax.comm;

import java.util.EventListener;

public interface SerialPortEventListener extends EventListener {
	public void serialEvent(SerialPortEvent event);
}
