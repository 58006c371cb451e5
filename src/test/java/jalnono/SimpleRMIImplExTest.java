/*
 * Exercises the in-JVM data server over RMI: the default event file paths, the values of unset
 * items, and how a UPS info item is keyed by its id together with the three indexes after it.
 */
package jalnono;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import testutil.Servers;
import upsshare.sutil;

class SimpleRMIImplExTest {

	@Test
	void dataMemoryOverRmi() throws Exception {
		SimpleRMIInterface server = Servers.local();
		assertEquals(sutil.getPath() + "UPSEVENT.CSV", server.getDataString(0, 103, -1, 0));
		assertEquals(sutil.getPath() + "SNMPEVENT.CSV", server.getDataString(0, 147, -1, 0));

		// An unset data item reads 0, empty text and 0L, while an unset UPS info item reads -1,
		// empty text and -1.
		assertEquals(0, server.getDataInt(0, 500, -1, 0));
		assertEquals("", server.getDataString(0, 500, -1, 0));
		assertEquals(0, server.getDataLong(0, 500, -1));
		server.setData(0, 500, 7, "seven", 77L, 0);
		assertEquals(7, server.getDataInt(0, 500, -1, 0));
		assertEquals("seven", server.getDataString(0, 500, -1, 0));
		assertEquals(77L, server.getDataLong(0, 500, -1));

		assertEquals(-1, server.getUPSInfoInt(0, 9, 1, 2, 3, 0));
		assertEquals("", server.getUPSInfoString(0, 9, 1, 2, 3, 0));
		assertEquals(-1, server.getUPSInfoLong(0, 9, 1, 2, 3));
		server.setUPSInfoData(0, 9, 5, "five", 55L, 1, 2, 3, 0);
		assertEquals(5, server.getUPSInfoInt(0, 9, 1, 2, 3, 0));
		assertEquals("five", server.getUPSInfoString(0, 9, 1, 2, 3, 0));
		assertEquals(55L, server.getUPSInfoLong(0, 9, 1, 2, 3));
		// another UPS, module or port is another item
		assertEquals(-1, server.getUPSInfoInt(0, 9, 1, 3, 3, 0));
		assertEquals(-1, server.getUPSInfoInt(0, 9, 1, 2, -1, 0));
		assertEquals(-1, server.getUPSInfoInt(0, 9, 0, 2, 3, 0));
	}
}
