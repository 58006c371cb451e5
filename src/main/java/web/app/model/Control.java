/*
 * A plain bean for a device's control settings as AppExample prints them: the protocol and OID
 * type codes, the ip, and whether deep and timed tests are supported. The fields stay 0, null and
 * false until they are set.
 */
package web.app.model;

public class Control {
	private int protocol;
	private String ip;
	private int oidType;
	private boolean supportDeepTest;
	private boolean supportTimeTest;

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

	public int getOidType() {
		return oidType;
	}

	public void setOidType(int oidType) {
		this.oidType = oidType;
	}

	public boolean isSupportDeepTest() {
		return supportDeepTest;
	}

	public void setSupportDeepTest(boolean supportDeepTest) {
		this.supportDeepTest = supportDeepTest;
	}

	public boolean isSupportTimeTest() {
		return supportTimeTest;
	}

	public void setSupportTimeTest(boolean supportTimeTest) {
		this.supportTimeTest = supportTimeTest;
	}
}
