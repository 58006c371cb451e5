/*
 * Holds one device's detailed readings, mode, warnings and alarm flags as AppDao.getData fills
 * them for the app; it is a plain getter/setter bean with no logic. Readings are strings, and
 * every string field starts empty so an unset reading reads back as an empty string rather than
 * null.
 */
package web.app.model;

import java.util.List;

import web.common.Constants;

public class AppData implements Constants {
	private String key = "";
	private String modeIcon = "";
	private String modeString = "";
	/**
	 * Has no default, so it stays null until setWarnData is called.
	 */
	private List<WarnData> warnData;
	private String inVolt = "";
	private String inFreq = "";
	private String outVolt = "";
	private String outFreq = "";
	private String outA = "";
	/**
	 * Combined output power, W then VA separated by a slash, e.g. 800W/1000VA.
	 */
	private String outP = "";
	private String loadPercent = "";
	/**
	 * Battery voltage and remaining time are copied unchanged, unlike the readings getData strips
	 * of unit text.
	 */
	private String batV = "";
	private String batTimeRemain = "";
	private String batCapacity = "";
	/**
	 * Both alarm flags start false; getData sets each one explicitly from the status bits.
	 */
	private boolean loadAlarm = false;
	private boolean batAlarm = false;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getInVolt() {
		return inVolt;
	}

	public void setInVolt(String inVolt) {
		this.inVolt = inVolt;
	}

	public String getInFreq() {
		return inFreq;
	}

	public void setInFreq(String inFreq) {
		this.inFreq = inFreq;
	}

	public String getOutVolt() {
		return outVolt;
	}

	public void setOutVolt(String outVolt) {
		this.outVolt = outVolt;
	}

	public String getOutFreq() {
		return outFreq;
	}

	public void setOutFreq(String outFreq) {
		this.outFreq = outFreq;
	}

	public String getOutA() {
		return outA;
	}

	public void setOutA(String outA) {
		this.outA = outA;
	}

	public String getLoadPercent() {
		return loadPercent;
	}

	public void setLoadPercent(String loadPercent) {
		this.loadPercent = loadPercent;
	}

	public String getBatV() {
		return batV;
	}

	public void setBatV(String batV) {
		this.batV = batV;
	}

	public String getBatTimeRemain() {
		return batTimeRemain;
	}

	public void setBatTimeRemain(String batTimeRemain) {
		this.batTimeRemain = batTimeRemain;
	}

	public String getBatCapacity() {
		return batCapacity;
	}

	public void setBatCapacity(String batCapacity) {
		this.batCapacity = batCapacity;
	}

	public String getModeIcon() {
		return modeIcon;
	}

	public void setModeIcon(String modeIcon) {
		this.modeIcon = modeIcon;
	}

	public String getModeString() {
		return modeString;
	}

	public void setModeString(String modeString) {
		this.modeString = modeString;
	}

	public List<WarnData> getWarnData() {
		return warnData;
	}

	public void setWarnData(List<WarnData> warnData) {
		this.warnData = warnData;
	}

	public boolean isLoadAlarm() {
		return loadAlarm;
	}

	public void setLoadAlarm(boolean loadAlarm) {
		this.loadAlarm = loadAlarm;
	}

	public boolean isBatAlarm() {
		return batAlarm;
	}

	public void setBatAlarm(boolean batAlarm) {
		this.batAlarm = batAlarm;
	}

	public String getOutP() {
		return outP;
	}

	public void setOutP(String outP) {
		this.outP = outP;
	}

}
