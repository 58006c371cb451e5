/*
 * Mutable holder for one device entry: a numeric id, a key, a status icon name, a warning flag,
 * port and UPS indexes, a protocol number and an IP string, each with a plain getter and setter.
 * No setter validates its value, and unset fields read as 0, false or null.
 */
package web.model;

public class Device {
	private int id;
	private String key;
	private String statusIcon;
	private boolean hasWarn;
	private int portIndex;
	private int upsIndex;
	private int protocol;
	private String ip;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getStatusIcon() {
		return statusIcon;
	}

	public void setStatusIcon(String statusIcon) {
		this.statusIcon = statusIcon;
	}

	public boolean isHasWarn() {
		return hasWarn;
	}

	public void setHasWarn(boolean hasWarn) {
		this.hasWarn = hasWarn;
	}

	public int getPortIndex() {
		return portIndex;
	}

	public void setPortIndex(int portIndex) {
		this.portIndex = portIndex;
	}

	public int getUpsIndex() {
		return upsIndex;
	}

	public void setUpsIndex(int upsIndex) {
		this.upsIndex = upsIndex;
	}

	public int getProtocol() {
		return protocol;
	}

	public void setProtocol(int protocol) {
		this.protocol = protocol;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
