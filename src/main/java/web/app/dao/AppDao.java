/*
 * Builds app-facing views of monitored devices on top of the inherited device access: a summary
 * list, one device's detailed readings with mode text, warnings and alarm flags, its recent local
 * events, and its control capabilities. Readings come from load(id, 0) and devices from
 * getDevices(), and getControl uses the same id both as a load id and as an index into that list.
 * Captions are looked up through a ResTool built from the resource bundle for the requested
 * language.
 */
package web.app.dao;

import common.ResTool;
import common.StatusTool;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import monitor1.snmpm.RmiTool;
import monitor1.util;

import org.springframework.stereotype.Repository;

import upsshare.sutil;

import web.app.model.AppData;
import web.app.model.AppDevice;
import web.app.model.Control;
import web.app.model.Event;
import web.app.model.WarnData;
import web.common.Constants;
import web.dao.DeviceDao;
import web.model.Data;
import web.model.Device;
import web.model.Test;
import web.util.EventTool;

@Repository("appDao")
public class AppDao extends DeviceDao implements IAppDao, Constants {
	public AppDao() {

	}

	public List<AppDevice> list() {
		// list(0) runs before getDevices() is read; each device then yields one AppDevice, in the
		// same order.
		list(0);
		List<AppDevice> appDevices = new ArrayList<AppDevice>();
		for (Device dev : getDevices()) {
			appDevices.add(getAppDevice(dev));
		}
		return appDevices;
	}

	/**
	 * Copies id, key and status icon from the device, then fills color, model and readings from
	 * the loaded data.
	 */
	private AppDevice getAppDevice(Device dev) {
		AppDevice appDev = new AppDevice();
		appDev.setId(dev.getId());
		appDev.setKey(dev.getKey());
		appDev.setImg(dev.getStatusIcon());
		getAppDevice(appDev, dev);
		return appDev;
	}

	private void getAppDevice(AppDevice appDev, Device dev) {
		Data data = load(dev.getId(), 0);
		// Color is picked by first match: icon commlost gives 3, fault gives 1, otherwise a device
		// with warnings gives 2, else 0; a commlost device with warnings still gets 3.
		int color = 0;
		String img = dev.getStatusIcon();
		if ("commlost".equals(img)) {
			color = 3;
		} else if ("fault".equals(img)) {
			color = 1;
		} else if (dev.isHasWarn()) {
			color = 2;
		}
		appDev.setColor(color);
		appDev.setModel(data.getModel());

		// Each optional part is appended after a comma only when non-empty, e.g. inVolt 220V and
		// inFreq 50Hz give 220V,50Hz, while an empty inFreq leaves 220V.
		String inData = data.getInVolt();
		if (!"".equals(data.getInFreq())) {
			inData += ("," + data.getInFreq());
		}
		appDev.setIn(inData);

		String outData = data.getOutVolt();
		if (!"".equals(data.getOutFreq())) {
			outData += ("," + data.getOutFreq());
		}
		appDev.setOut(outData);

		// Load joins percent, VA and W, skipping empty ones: 40%, an empty VA and 800W give
		// 40%,800W.
		String loadData = data.getLoadPercent();
		if (!"".equals(data.getOutVA())) {
			loadData += ("," + data.getOutVA());
		}
		if (!"".equals(data.getOutW())) {
			loadData += ("," + data.getOutW());
		}
		appDev.setLoad(loadData);
	}

	public AppData getData(int id, String lang) {
		AppData appData = new AppData();
		Data data = load(id, 0);
		// Returns null when nothing is loaded for the id.
		if (data == null)
			return null;
		ResourceBundle res = sutil.getResourceBundle(lang);
		ResTool resTool = new ResTool(res);
		appData.setKey(data.getKey());
		// Every V and L is removed wherever it occurs, not only at the end, e.g. 220V becomes 220.
		appData.setInVolt(data.getInVolt().replaceAll("V", "").replaceAll("L", ""));
		appData.setInFreq(data.getInFreq().replaceAll("Hz", ""));
		appData.setOutVolt(data.getOutVolt().replaceAll("V", "").replaceAll("L", ""));
		appData.setOutFreq(data.getOutFreq().replaceAll("Hz", ""));
		appData.setOutA(data.getOutA().replaceAll("A", ""));
		appData.setLoadPercent(data.getLoadPercent().replaceAll("%", ""));
		appData.setBatCapacity(data.getBatCapacity().replaceAll("%", ""));

		// Power is W then VA joined by a slash, with any slash inside either value turned into a
		// space so the separator stays unique: 800W and 1000VA give 800W/1000VA, and an empty W
		// gives just the VA part.
		String power = "";
		if (!"".equals(data.getOutW())) {
			power += data.getOutW().replaceAll("/", " ");
		}
		if (!"".equals(data.getOutVA())) {
			if (power.length() != 0) {
				power += "/";
			}
			power += data.getOutVA().replaceAll("/", " ");
		}
		appData.setOutP(power);

		appData.setBatV(data.getBatV());
		appData.setBatTimeRemain(data.getBatTimeRemain());

		String modeIcon = data.getDevice().getStatusIcon();
		int status = data.getiStatus();
		int workMode = data.getWorkMode();
		long extendStatus = data.getExtStatus();
		appData.setModeIcon(modeIcon);
		// Mode text and warnings both use the caption lookup for the requested language.
		appData.setModeString(getModeString(modeIcon, status, workMode, resTool));
		appData.setWarnData(getWarning(status, extendStatus, resTool));
		// The load alarm is set when any of these status bits (one of the extended status) is set,
		// and cleared otherwise.
		if (sutil.sCheckUPSStatus(status, 4) == 1
				|| sutil.sCheckUPSStatus(status, 4096) == 1
				|| sutil.sCheckUPSStatus(extendStatus, 549755813888L) == 1L) {
			appData.setLoadAlarm(true);
		} else {
			appData.setLoadAlarm(false);
		}
		// The battery alarm also checks one bit of the extended status, as the load alarm does.
		if (sutil.sCheckUPSStatus(status, 2) == 1
				|| sutil.sCheckUPSStatus(status, 33554432) == 1
				|| sutil.sCheckUPSStatus(status, 67108864) == 1
				|| sutil.sCheckUPSStatus(extendStatus, 64L) == 1L
				|| sutil.sCheckUPSStatus(status, 2048) == 1) {
			appData.setBatAlarm(true);
		} else {
			appData.setBatAlarm(false);
		}
		return appData;
	}

	/**
	 * Checks run in a fixed order and the first match wins, so a commlost or fault icon hides
	 * every status bit and work mode; only icons outside the listed ones reach the work mode 7 and
	 * bit 256 checks, and the Line caption is the final fallback.
	 */
	private String getModeString(String modeIcon, int status, int workMode, ResTool resTool) {
		if ("commlost".equals(modeIcon)) {
			return resTool.getCaption("Dialog_Status_CommLost");
		}
		if ("fault".equals(modeIcon)) {
			return resTool.getCaption("MainLayout6Fault");
		}
		if ("battery".equals(modeIcon)) {
			// On battery, status bit 512 selects the test caption instead of the battery-run
			// caption.
			if (sutil.sCheckUPSStatus(status, 512) == 1)
				return resTool.getCaption("test.mode");
			else
				return resTool.getCaption("INVERTER_BATTERY_RUNMODE");
		}
		if ("bypass".equals(modeIcon)) {
			return resTool.getCaption("StatusOutputBypass");
		}
		if ("on".equals(modeIcon)) {
			if (workMode == 1)
				return resTool.getCaption("MainLayout5Standby");
			else if (workMode == 9)
				return resTool.getCaption("MainLayout6Shutdown");
			else {
				// Integer.MIN_VALUE tests the highest (sign) bit of status.
				if (sutil.sCheckUPSStatus(status, Integer.MIN_VALUE) == 1) {
					return resTool.getCaption("UPSStatusNoModule");
				} else
					return resTool.getCaption("MSG_OUTPUTOFF");
			}
		}
		if ("eco".equals(modeIcon)) {
			return resTool.getCaption("MainLayout6ECO");
		}
		if (workMode == 7) {
			return resTool.getCaption("MainLayout6Converter");
		}
		if (sutil.sCheckUPSStatus(status, 256) == 1) {
			return resTool.getCaption("MainLayout2AVRMode");
		} else
			return resTool.getCaption("MainLayout6Line");
	}

	/**
	 * Delegates to StatusTool with the same status words the alarm checks use.
	 */
	private List<WarnData> getWarning(int status, long extendStatus, ResTool resTool) {
		return StatusTool.getWarning(status, extendStatus, resTool);
	}

	public List<Event> getEvents(int id, String lang) {
		List<Device> lists = getDevices();
		Device dev = lists.get(id);
		if (dev != null) {
			String fileName;
			String key;
			// Port index 99 reads the file named by data string 147 and keys on the device key
			// with slashes turned into commas; any other port reads data string 103 and keys on
			// port name and UPS key. Both keys end with a comma, e.g. port P and UPS U give P,U, .
			if (dev.getPortIndex() == 99) {
				fileName = RmiTool.getDataString(147, -1);
				key = dev.getKey().replace("/", ",") + ",";
			} else {
				fileName = RmiTool.getDataString(103, -1);
				String sPort = util.getPortName(dev.getPortIndex());
				String sUPS = util.getUPSKey(dev.getPortIndex(), dev.getUpsIndex());
				key = sPort + "," + sUPS + ",";
			}
			// Asks for the last 50 local events matching the key, captioned in the requested
			// language.
			return EventTool.readLastLocalEvents(fileName, key, 50, lang);
		}
		return null;
	}

	public Control getControl(int id) {
		List<Device> lists = getDevices();
		Device dev = lists.get(id);
		if (dev != null) {
			Control ctl = new Control();
			ctl.setProtocol(dev.getProtocol());
			ctl.setIp(dev.getIp());
			// Protocol and IP come from the device at index id, OID type from load(id, 0) and test
			// support from getTest(id).
			Data data = load(id, 0);
			ctl.setOidType(data.getOidType());
			Test test = getTest(id);
			ctl.setSupportDeepTest(test.isSupportDeepTest());
			ctl.setSupportTimeTest(test.isSupportTimeTest());
			return ctl;
		}
		return null;
	}
}
