package web.dao;

import java.util.ArrayList;
import java.util.List;

import monitor1.snmpm.RmiDevice;
import monitor1.snmpm.RmiTool;
import monitor1.util;

import web.model.Data;
import web.model.Device;
import web.model.Test;

/**
 * Loads the devices and their readings from the UPS info of the RMI data server. A device's
 * id is its position in the list: the local devices first, then the SNMP devices at port 99.
 */
public class DeviceDao {
	private List<Device> devices = new ArrayList<Device>();

	public List<Device> list(int buffer) {
		List<Device> list = new ArrayList<Device>();
		for (int port = 0; !"".equals(util.getPortName(port)); port++) {
			for (int ups = 0; !"".equals(util.getUPSKey(port, ups)); ups++) {
				list.add(newDevice(list.size(), port, ups, util.getFullKey(port, ups), buffer));
			}
		}
		String name;
		for (int dev = 0; !"".equals(name = RmiDevice.getDeviceName(dev)); dev++) {
			list.add(newDevice(list.size(), 99, dev, name, buffer));
		}
		devices = list;
		return list;
	}

	private Device newDevice(int id, int port, int ups, String key, int buffer) {
		Device dev = new Device();
		dev.setId(id);
		dev.setKey(key);
		dev.setPortIndex(port);
		dev.setUpsIndex(ups);
		dev.setStatusIcon(RmiTool.getUPSInfoString(2003, port, ups, -1, buffer));	// status icon
		dev.setHasWarn(RmiTool.getUPSInfoInt(2004, port, ups, -1, buffer) == 1);	// has warning
		dev.setProtocol(RmiTool.getUPSInfoInt(2005, port, ups, -1, buffer));		// protocol
		dev.setIp(RmiTool.getUPSInfoString(2006, port, ups, -1, buffer));			// ip
		return dev;
	}

	public List<Device> getDevices() {
		return devices;
	}

	public Data load(int id, int buffer) {
		if (id < 0 || id >= devices.size()) {
			return null;
		}
		Device dev = devices.get(id);
		int port = dev.getPortIndex();
		int ups = dev.getUpsIndex();
		Data data = new Data();
		data.setDevice(dev);
		data.setKey(dev.getKey());
		data.setModel(RmiTool.getUPSInfoString(2007, port, ups, -1, buffer));			// model
		data.setInVolt(RmiTool.getUPSInfoString(2008, port, ups, -1, buffer));			// input volt
		data.setInFreq(RmiTool.getUPSInfoString(2009, port, ups, -1, buffer));			// input frequency
		data.setOutVolt(RmiTool.getUPSInfoString(2010, port, ups, -1, buffer));			// output volt
		data.setOutFreq(RmiTool.getUPSInfoString(2011, port, ups, -1, buffer));			// output frequency
		data.setOutA(RmiTool.getUPSInfoString(2012, port, ups, -1, buffer));			// output current
		data.setLoadPercent(RmiTool.getUPSInfoString(2013, port, ups, -1, buffer));		// load percent
		data.setOutVA(RmiTool.getUPSInfoString(2014, port, ups, -1, buffer));			// output VA
		data.setOutW(RmiTool.getUPSInfoString(2015, port, ups, -1, buffer));			// output W
		data.setBatCapacity(RmiTool.getUPSInfoString(2016, port, ups, -1, buffer));		// battery capacity
		data.setBatV(RmiTool.getUPSInfoString(2017, port, ups, -1, buffer));			// battery volt
		data.setBatTimeRemain(RmiTool.getUPSInfoString(2018, port, ups, -1, buffer));	// battery time remaining
		data.setiStatus(RmiTool.getUPSInfoInt(2019, port, ups, -1, buffer));			// status bits
		data.setWorkMode(RmiTool.getUPSInfoInt(2020, port, ups, -1, buffer));			// work mode
		data.setExtStatus(RmiTool.getUPSInfoLong(2021, port, ups, -1));					// extended status bits
		data.setOidType(RmiTool.getUPSInfoInt(2022, port, ups, -1, buffer));			// OID type
		return data;
	}

	public Test getTest(int id) {
		Device dev = devices.get(id);
		Test test = new Test();
		test.setSupportDeepTest(RmiTool.getUPSInfoInt(2023, dev.getPortIndex(), dev.getUpsIndex(), -1, 0) == 1);	// deep test
		test.setSupportTimeTest(RmiTool.getUPSInfoInt(2024, dev.getPortIndex(), dev.getUpsIndex(), -1, 0) == 1);	// time test
		return test;
	}
}
