package upsshare;

public class EventUtil {

	// bundle key of an event's caption
	public static String getEventResID(int evId) {
		return "Event" + evId;
	}
}
