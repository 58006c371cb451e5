/*
 * Checks the static event-id tables of SortEpID, the JVM version checks of Products, and the
 * product name and version in SVersionClass. An id with no entry, such as 999, gives level 0 and
 * is not a restore event.
 */
package sclass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SortEpIDTest {

	@Test
	void eventLevels() {
		assertEquals(2, SortEpID.getEventLevelFromID(1));
		assertEquals(2, SortEpID.getEventLevelFromID(207));
		assertEquals(1, SortEpID.getEventLevelFromID(5));
		assertEquals(1, SortEpID.getEventLevelFromID(210));
		assertEquals(0, SortEpID.getEventLevelFromID(17));
		assertEquals(0, SortEpID.getEventLevelFromID(999));
	}

	@Test
	void restoreEvents() {
		assertTrue(SortEpID.isRestoreEvent(17));
		assertTrue(SortEpID.isRestoreEvent(6));
		assertTrue(SortEpID.isRestoreEvent(302));
		assertTrue(SortEpID.isRestoreEvent(316));
		assertFalse(SortEpID.isRestoreEvent(18));
		assertFalse(SortEpID.isRestoreEvent(301));
		assertFalse(SortEpID.isRestoreEvent(999));
	}

	@Test
	void lastEventLevels() {
		assertEquals(2, SortEpID.getLastEventLevelFromID(1));
		assertEquals(2, SortEpID.getLastEventLevelFromID(418));
		assertEquals(2, SortEpID.getLastEventLevelFromID(416));
		assertEquals(1, SortEpID.getLastEventLevelFromID(402));
		assertEquals(0, SortEpID.getLastEventLevelFromID(401));
		assertEquals(0, SortEpID.getLastEventLevelFromID(999));
	}

	@Test
	void mainSortsTheEvents() {
		// Passes as long as main throws nothing when given no arguments; its output is not
		// checked.
		SortEpID.main(new String[0]);
	}

	@Test
	void jvmVersionsOldAndNew() {
		// java.version is a JVM-wide property, so the running value is put back in finally. Here
		// 1.5.0_22 counts as at least 1.5 but without web support, while the one-number form 9 has
		// web support.
		String running = System.getProperty("java.version");
		try {
			assertTrue(Products.isOverJvm15());
			assertTrue(Products.supportWeb());
			System.setProperty("java.version", "1.5.0_22");
			assertTrue(Products.isOverJvm15());
			assertFalse(Products.supportWeb());
			System.setProperty("java.version", "9");
			assertTrue(Products.supportWeb());
		} finally {
			System.setProperty("java.version", running);
		}
	}

	@Test
	void productNameAndVersion() {
		assertEquals("SmartWin-Power", SVersionClass.getProductName());
		assertEquals("5.0.0.0", SVersionClass.getVersionNumber());
	}
}
