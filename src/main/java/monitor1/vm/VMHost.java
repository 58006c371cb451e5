package monitor1.vm;

import java.io.Serializable;

/**
 * A host by its ip, and the vCenter that manages it.
 */
public class VMHost implements Serializable {
	private static final long serialVersionUID = 1L;
	private String ip;
	private VCenter vCenter;

	public VMHost(String ip, VCenter vCenter) {
		this.ip = ip;
		this.vCenter = vCenter;
	}

	public String getIp() {
		return ip;
	}

	public VCenter getVCenter() {
		return vCenter;
	}
}
