package common;

import java.util.ResourceBundle;

public class ResTool {
	private ResourceBundle res;

	public ResTool(ResourceBundle res) {
		this.res = res;
	}

	// the key itself stands where the bundle has no caption
	public String getCaption(String key) {
		if (res.containsKey(key)) {
			return res.getString(key);
		}
		return key;
	}
}
