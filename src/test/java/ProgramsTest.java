/*
 * Runs three programs end to end. A launcher starts as its own JVM. A serial poller reads from a
 * Python script started with --volt 231.5, and that value comes back first in the received line. A
 * socket client reads from a local server. Output from the in-process runs is caught by
 * captureOut, which swaps System.out and waits for an expected text.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Servers;

class ProgramsTest {

	/**
	 * Polls at most 100 times, 100 ms apart (about 10 s), then returns whatever was printed, so a
	 * failed assertion can show it. Restoring System.out in finally keeps a thrown or timed-out
	 * run from leaving the buffer in place for later tests.
	 */
	private static String captureOut(Runnable run, String until) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			run.run();
			for (int i = 0; i < 100 && !buf.toString().contains(until); i++) {
				Thread.sleep(100);
			}
			return buf.toString();
		} finally {
			System.setOut(out);
		}
	}

	@Test
	void launcherStartsTheEditor(@TempDir Path dir) throws Exception {
		ProcessBuilder pb = new ProcessBuilder(Servers.startCommand("RunCommandTest")).directory(dir.toFile());
		// Putting the stubs directory first on PATH makes the launcher find the editor there
		// before any other. The loop then waits up to 50 × 100 ms, about 5 s, for the editor's log
		// file.
		pb.environment().put("PATH", new File("stubs").getAbsolutePath() + File.pathSeparator + System.getenv("PATH"));
		assertEquals(0, pb.start().waitFor());
		Path log = dir.resolve("notepad.log");
		for (int i = 0; i < 50 && !Files.exists(log); i++) {
			Thread.sleep(100);
		}
		assertTrue(Files.readString(log).startsWith("notepad.exe started"));
	}

	@Test
	void serialPollGetsTheUpsAnswer() throws Exception {
		Process ups = new ProcessBuilder("python3", "stubs/ups.py", "--volt", "231.5").start();
		try {
			// The first line the script prints is used as the serial port name.
			String port = new BufferedReader(new InputStreamReader(ups.getInputStream())).readLine();
			String out = captureOut(() -> {
				SerialThread serial = new SerialThread(port, 2400);
				serial.setDaemon(true);
				serial.start();
			}, "Receive: (231.5 220.0 220.0 045 50.0 2.26 30.0 00001000");
			assertTrue(out.contains("Receive: (231.5 220.0 220.0 045 50.0 2.26 30.0 00001000"), out);
		} finally {
			ups.destroy();
		}
	}

	@Test
	void clientPrintsTheLinesWithATimestamp() throws Exception {
		System.setProperty("testclient.host", "127.0.0.1");
		try (ServerSocket server = new ServerSocket(4444)) {
			Thread serve = new Thread(() -> {
				try (Socket s = server.accept(); PrintWriter w = new PrintWriter(s.getOutputStream(), true)) {
					w.println("UPS on line");
					w.println("UPS on battery");
				} catch (Exception e) {
					e.printStackTrace();
				}
			});
			serve.start();
			String out = captureOut(() -> new TestClient.ClientThread().run(), "UPS on battery");
			String[] lines = out.split("\\R");
			assertEquals(2, lines.length, out);
			// The pattern has the shape of java.util.Date.toString output (weekday, month, day,
			// time, zone, year) followed by the received text.
			assertTrue(lines[0].matches("\\w{3} \\w{3} \\d\\d \\d\\d:\\d\\d:\\d\\d \\w+ \\d{4} UPS on line"), lines[0]);
			assertTrue(lines[1].endsWith(" UPS on battery"));
		}
	}
}
