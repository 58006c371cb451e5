package monitor1.vm;

import java.io.Serializable;

/**
 * A vCenter: its ip (which may carry :port), user and password.
 */
public class VCenter implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ip;
	private String user;
	private String password;

	public VCenter(String ip, String user, String password) {
		this.ip = ip;
		this.user = user;
		this.password = password;
	}

	public String getIp() {
		return ip;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}
}
