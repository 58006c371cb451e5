/*
 * Checks the event path from the UPS log and the push server to the WebSocket clients. The first
 * test reads recent events back from a CSV log written to a temporary directory. The second
 * publishes a port name and a state name on a local server, starts the Jetty push server on port
 * 18080 and listens to it as a client. The third test drives the PushData queue directly.
 */
package web.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jalnono.SimpleRMIInterface;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.WebSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.server.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Servers;
import web.app.model.Event;
import web.app.ws.PushData;
import web.app.ws.PushServer;

class EventToolTest {

	@Test
	void lastEventsOfOneDeviceNewestFirst(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("UPSEVENT.CSV");
		// Three lines start with a number and contain COM7,ON-LINE,; the COM8 line and the
		// unnumbered 10:03 line are expected to be skipped.
		Files.writeString(file, "1  2026/12/17  10:00:00  COM7,ON-LINE,\n"
				+ "5  2026/12/17  10:01:00  COM8,ON-LINE,\n"
				+ "17  2026/12/17  10:02:00  COM7,ON-LINE,\n"
				+ "2026/12/17 10:03:00 COM7,ON-LINE,\n"
				+ "6  2026/12/17  10:04:00  COM7,ON-LINE,\n");
		List<Event> events = EventTool.readLastLocalEvents(file.toString(), "COM7,ON-LINE,", 50, "en");
		assertEquals(3, events.size());
		// Newest first, so the 10:04 line comes back first, with its double spaces read as one.
		assertEquals("2026/12/17 10:04:00", events.get(0).getTime());
		assertEquals("Event17", events.get(1).getEventS());
		assertEquals("2026/12/17 10:00:00", events.get(2).getTime());
		// The count argument caps the result, here at 2 of the 3 matches.
		assertEquals(2, EventTool.readLastLocalEvents(file.toString(), "COM7,ON-LINE,", 2, "en").size());
		// A missing file gives null, not an empty list.
		assertNull(EventTool.readLastLocalEvents(dir.resolve("none").toString(), "COM7,ON-LINE,", 50, "en"));
	}

	@Test
	void pushReachesTheAppsOnlyForAlarmAndRestoreEvents() throws Exception {
		SimpleRMIInterface server = Servers.local();
		Servers.publish(server, 2001, 0, -1, 0, "COM7", 0);
		Servers.publish(server, 2002, 0, 0, 0, "ON-LINE", 0);
		Server jetty = PushServer.start(18080);
		try {
			BlockingQueue<String> got = new LinkedBlockingQueue<String>();
			HttpClient http = HttpClient.newHttpClient();
			http.newWebSocketBuilder().buildAsync(URI.create("ws://127.0.0.1:18080/push"), new WebSocket.Listener() {
				public CompletionStage<?> onText(WebSocket ws, CharSequence text, boolean last) {
					got.add(text.toString());
					// Without a new request after each message, the listener gets no more
					// messages.
					ws.request(1);
					return null;
				}
			}).join();
			// The first message is expected to be ok, before any event is pushed.
			assertEquals("ok", got.poll(5, TimeUnit.SECONDS));
			EventTool.push(0, 0, 18);	// a normal event
			EventTool.push(0, 0, 1);	// an alarm
			// Code 18 is not pushed, so the first message after it is the alarm.
			String event = got.poll(5, TimeUnit.SECONDS);
			// Only the text from index 19 on is compared: the names published for 2001 and 2002
			// joined by a slash, then the code.
			assertEquals(",COM7/ON-LINE,1", event.substring(19));
			EventTool.push(0, 0, 17);	// a restore event
			EventTool.push(-1, 0, 1);	// no port: not pushed
			assertEquals(",COM7/ON-LINE,17", got.poll(5, TimeUnit.SECONDS).substring(19));
			// Nothing else arrives, so neither code 18 nor the event with port -1 was sent.
			assertNull(got.poll(3, TimeUnit.SECONDS));
			// a plain GET is the default servlet's
			HttpResponse<String> plain = http.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:18080/push")).build(),
					HttpResponse.BodyHandlers.ofString());
			assertEquals(404, plain.statusCode());
			// stopping the server ends the servlet's broadcaster
			jetty.stop();
			Thread.sleep(500);
			// Threads with the default executor name prefix pool- must be gone half a second after
			// the stop.
			assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("pool-")));
		} finally {
			// Stops the server even when an assertion fails earlier.
			jetty.stop();
		}
	}

	@Test
	void pushDataGivesTheOldestFirst() {
		// instance is static and shared by all tests, so it is emptied first.
		PushData.instance.clearEvents();
		PushData.instance.addEvent("a");
		PushData.instance.addEvent("b");
		assertEquals("a", PushData.instance.getEvent());
		assertEquals("b", PushData.instance.getEvent());
		assertNull(PushData.instance.getEvent());
	}
}
