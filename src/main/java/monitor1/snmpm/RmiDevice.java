package monitor1.snmpm;

public class RmiDevice {

	// SNMP devices sit at port index 99; UPS info 2002 is a device's key
	public static String getDeviceName(int devIndex) {
		return RmiTool.getUPSInfoString(2002, 99, devIndex, -1, 0);
	}
}
