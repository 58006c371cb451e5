package web.app.ws;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The events waiting to be pushed to the apps, oldest first.
 */
public class PushData {
	public static final PushData instance = new PushData();

	private final ConcurrentLinkedQueue<String> events = new ConcurrentLinkedQueue<String>();

	public void addEvent(String event) {
		events.add(event);
	}

	// the oldest waiting event, or null
	public String getEvent() {
		return events.poll();
	}

	public void clearEvents() {
		events.clear();
	}
}
