/*
 * Starts jalnono.jalnoNo as a separate JVM in a temporary directory and talks to its RMI data
 * server. The tests cover how it keeps and clears running flags, its logging and exit once the
 * server stops, how it reads its port from portConfig.rmi, and how it moves on when that port is
 * taken.
 */
package jalnono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import testutil.Servers;

class JalnoNoTest {

	private static Process start(Path dir, String config) throws Exception {
		if (config != null) {
			Files.writeString(dir.resolve("portConfig.rmi"), config);
		}
		return Servers.start(dir.toFile(), "jalnono.jalnoNo");
	}

	/**
	 * Polls every 200 ms for up to 15 s, then makes one more fresh read. A timed-out wait
	 * therefore hands the assertion the actual value rather than the expected one.
	 */
	private static int waitFor(SimpleRMIInterface server, int id, int value) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (server.getDataInt(0, id, -1, 0) != value && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		return server.getDataInt(0, id, -1, 0);
	}

	@Test
	void watchdogKeepsTheRunningFlags(@TempDir Path dir) throws Exception {
		Process p = start(dir, "port=2199.\n");
		try {
			SimpleRMIInterface server = Servers.lookup(2199, 10000);
			// The process runs in the temp directory, so item 103 is expected to be the event file
			// path inside it.
			assertEquals(dir + File.separator + "UPSEVENT.CSV", server.getDataString(0, 103, -1, 0));
			// a monitor and a manager say they are running
			server.setData(0, 132, 1, "", -1, 0);
			server.setData(0, 133, 1, "", -1, 0);
			assertEquals(1, waitFor(server, 101, 1));
			assertEquals(1, waitFor(server, 131, 1));
			assertEquals(0, server.getDataInt(0, 132, -1, 0));
			assertEquals(0, server.getDataInt(0, 133, -1, 0));
			// they say nothing more: the flags drop at the next check
			assertEquals(0, waitFor(server, 101, 0));
			assertEquals(0, waitFor(server, 131, 0));

			// the server stops answering: after 20 failed calls the watchdog logs and exits
			server.RMIServerStop(0);
			assertTrue(p.waitFor(20, TimeUnit.SECONDS));
			assertTrue(Files.readString(dir.resolve("UPSPILOT.ERR")).contains("rmi network error"));
		} finally {
			p.destroyForcibly();
		}
	}

	@ParameterizedTest
	@CsvSource(value = { "NONE,2099", "'',2099", "'port=2199.\n',2199", "'# rmi settings\n',2099",
			"'name=ups.\n',2099" }, nullValues = "NONE")
	void portFromConfig(String config, int port, @TempDir Path dir) throws Exception {
		// Cases: no file, an empty file, a comment line and another key all expect the default
		// 2099; only a port line moves it, to 2199. The lookup gives up after 10 s if nothing is
		// bound there. Waiting for the killed process frees the port for the next case.
		Process p = start(dir, config);
		try {
			Servers.lookup(port, 10000).getDataInt(0, 201, -1, 0);
		} finally {
			p.destroyForcibly().waitFor();
		}
	}

	@Test
	void portTakenMovesToTheNextAndExits(@TempDir Path dir) throws Exception {
		assumeTrue(System.getenv("DISPLAY") != null, "the notice needs a display");
		try (ServerSocket taken = new ServerSocket(2299)) {
			// Holding 2299 open forces the move to 2300. The Enter presses repeat every 500 ms, up
			// to 40 times (about 20 s), until the process ends.
			Process p = start(dir, "port=2299.\n");
			Robot robot = new Robot();
			// the notice waits for its OK
			for (int i = 0; i < 40 && !p.waitFor(500, TimeUnit.MILLISECONDS); i++) {
				robot.keyPress(KeyEvent.VK_ENTER);
				robot.keyRelease(KeyEvent.VK_ENTER);
			}
			assertEquals(0, p.exitValue());
			assertEquals("port=2300.", Files.readString(dir.resolve("portConfig.rmi")).trim());
		}
	}
}
