/*
 * A plain mutable holder: thirteen String fields (a key, a model and readings such as voltages,
 * frequencies, load and battery values), a linked Device, and four numeric status fields. Each
 * getter returns exactly what its setter last stored. No setter checks, parses or converts its
 * argument, so null or empty values pass through unchanged, and fields never set read as null, 0
 * or 0L. Nothing keeps the fields in step with one another; for example, this key and the linked
 * Device's own key are set separately.
 */
package web.model;

public class Data {
	/**
	 * The text fields keep each value as a string, so any unit or formatting in it stays with the
	 * value; nothing here turns them into numbers.
	 */
	private String key;
	private String model;
	private String inVolt;
	private String inFreq;
	private String outVolt;
	private String outFreq;
	private String outA;
	private String loadPercent;
	private String outVA;
	private String outW;
	private String batCapacity;
	private String batV;
	private String batTimeRemain;
	private Device device;
	private int iStatus;
	private int workMode;
	/**
	 * The only long field, so it holds values beyond the int range that iStatus, workMode and
	 * oidType cannot.
	 */
	private long extStatus;
	private int oidType;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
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

	public String getOutVA() {
		return outVA;
	}

	public void setOutVA(String outVA) {
		this.outVA = outVA;
	}

	public String getOutW() {
		return outW;
	}

	public void setOutW(String outW) {
		this.outW = outW;
	}

	public String getBatCapacity() {
		return batCapacity;
	}

	public void setBatCapacity(String batCapacity) {
		this.batCapacity = batCapacity;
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

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public int getiStatus() {
		return iStatus;
	}

	public void setiStatus(int iStatus) {
		this.iStatus = iStatus;
	}

	public int getWorkMode() {
		return workMode;
	}

	public void setWorkMode(int workMode) {
		this.workMode = workMode;
	}

	public long getExtStatus() {
		return extStatus;
	}

	public void setExtStatus(long extStatus) {
		this.extStatus = extStatus;
	}

	public int getOidType() {
		return oidType;
	}

	public void setOidType(int oidType) {
		this.oidType = oidType;
	}
}
