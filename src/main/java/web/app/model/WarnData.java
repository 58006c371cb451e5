package web.app.model;

/**
 * One alarm that is set, by its caption.
 */
public class WarnData {
	private String caption;

	public WarnData(String caption) {
		this.caption = caption;
	}

	public String getCaption() {
		return caption;
	}
}
