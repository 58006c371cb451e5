/*
 * Keeps everything in two in-memory maps: data items keyed by id, and UPS info keyed by id, port,
 * ups and module. Each write replaces the whole Item, so the int, string and long read back always
 * come from the same write, and a key that was never written reads as a shared default. Every map
 * access runs in a synchronized method of this object.
 */
package jalnono;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import monitor1.vm.VCenter;
import monitor1.vm.command.Command;
import monitor1.vm.command.CommandBase;

import santak.snmpm.rmi.SearchUps;

import sclass.LocalPortInter;
import sclass.SVersionClass;

import upsshare.sutil;

/**
 * The data server: data items by id, and UPS info by id, port, ups and module.
 */
public class SimpleRMIImplEx extends UnicastRemoteObject implements SimpleRMIInterface {
	private static final long serialVersionUID = 1L;

	// an item holds an int, a string and a long, all written together
	private static class Item {
		int i;
		String s;
		long l;

		Item(int i, String s, long l) {
			this.i = i;
			this.s = s;
			this.l = l;
		}
	}

	/**
	 * Returned for keys that were never written; callers only read their fields, so one instance
	 * serves every miss. Unknown info reads as -1, the same value RmiTool gives when a call fails.
	 */
	private static final Item UNSET_DATA = new Item(0, "", 0);
	private static final Item UNSET_INFO = new Item(-1, "", -1);

	/**
	 * Only the id keys data; the other arguments of the data getters and of setData take no part.
	 */
	private final Map<Integer, Item> data = new HashMap<Integer, Item>();
	/**
	 * The key has the form id/port/ups/module; for example, id 2002, port 99, ups 3 and module -1
	 * give 2002/99/3/-1.
	 */
	private final Map<String, Item> upsInfo = new HashMap<String, Item>();

	/**
	 * Naming.rebind replaces whatever is already bound at url; the two items are stored first, so
	 * a client that finds the object can read them at once.
	 */
	public SimpleRMIImplEx(String url) throws Exception {
		// 103: the event file, 147: the SNMP event file
		setData(0, 103, 0, sutil.getPath() + SVersionClass.EVENT_FILE_NAME, 0, 0);
		setData(0, 147, 0, sutil.getPath() + SVersionClass.SNMPEvent_FILE_NAME, 0, 0);
		Naming.rebind(url, this);
	}

	private synchronized Item getData(int id) {
		Item item = data.get(id);
		return item == null ? UNSET_DATA : item;
	}

	private synchronized Item getInfo(int id, int port, int ups, int module) {
		Item item = upsInfo.get(id + "/" + port + "/" + ups + "/" + module);
		return item == null ? UNSET_INFO : item;
	}

	public long getDataLong(int c1, int c2, int c3) {
		return getData(c2).l;
	}

	public int getDataInt(int c1, int c2, int c3, int c4) {
		return getData(c2).i;
	}

	public String getDataString(int c1, int c2, int c3, int c4) {
		return getData(c2).s;
	}

	public int getDataIntExt(int c1, int c2, int c3, int c4, int c5) {
		return getData(c2).i;
	}

	/**
	 * c2 is the id, c3 the port, c4 the ups and c5 the module, the order in which RmiTool passes
	 * them; c1 and c6 do not affect the result.
	 */
	public int getUPSInfoInt(int c1, int c2, int c3, int c4, int c5, int c6) {
		return getInfo(c2, c3, c4, c5).i;
	}

	public long getUPSInfoLong(int c1, int c2, int c3, int c4, int c5) {
		return getInfo(c2, c3, c4, c5).l;
	}

	public String getUPSInfoString(int c1, int c2, int c3, int c4, int c5, int c6) {
		return getInfo(c2, c3, c4, c5).s;
	}

	/**
	 * c3, c4 and c5 become the int, string and long of item c2.
	 */
	public synchronized int setData(int c1, int c2, int c3, String c4, long c5, int c6) {
		data.put(c2, new Item(c3, c4, c5));
		return 0;
	}

	public int setDataIntExt(int c1, int c2, int c3, int c4, long c5, int c6) {
		return 0;
	}

	/**
	 * c6, c7 and c8 are port, ups and module, so PublishDevice's write with module -1 is found
	 * only by a getter that asks for module -1; c1 and c9 are not kept.
	 */
	public synchronized int setUPSInfoData(int c1, int c2, int c3, String c4, long c5, int c6,
			int c7, int c8, int c9) {
		upsInfo.put(c2 + "/" + c6 + "/" + c7 + "/" + c8, new Item(c3, c4, c5));
		return 0;
	}

	public int RMIServerExit(int c1) {
		return 0;
	}

	// stops serving at once: every later call fails
	public int RMIServerStop(int c1) throws RemoteException {
		// With force set to true the object is unexported even while calls are pending; the name
		// bound in the constructor stays in the registry.
		return unexportObject(this, true) ? 0 : -1;
	}

	public int ReadCFG(int c1) {
		return 0;
	}

	public int WriteCFG(int c1) {
		return 0;
	}

	public int WriteEventLog(int c1) {
		return 0;
	}

	public int WriteDataLog(int c1) {
		return 0;
	}

	public int InitMemoryWithCFG(int c1) {
		return 0;
	}

	public int InitMemoryWithoutCFG(int c1) {
		return 0;
	}

	public void ClearCommandBuffer() {
	}

	public int DataLogRecord(int c1) {
		return 0;
	}

	public int EventLogRecord(int c1, int c2, String c3, String c4, String c5, String c6, int c7) {
		return 0;
	}

	public int WriteMsgFile(String filename) {
		return 0;
	}

	public void initUPSData(boolean isIniFile) {
	}

	public void initPortInfo() {
	}

	public void setAUPSMasterData(int portInfo) {
	}

	public void copy3A3ModuleData(int slave, int target, int portInfo) {
	}

	public int WriteSNMPCFG(int c1) {
		return 0;
	}

	public int ReadSNMPCFG(int c1) {
		return 0;
	}

	public void InitSNMPCFG(int c1) {
	}

	public int SNMPEventLog(int c1, String c2, String c3, String c4, String c5, String c6, String c7, int c8) {
		return 0;
	}

	public SearchUps getSearchUps() {
		return null;
	}

	public boolean getReopenSnmp() {
		return false;
	}

	public void setReopenSnmp(boolean isReopen) {
	}

	public boolean getSnmpOpened() {
		return false;
	}

	public void setSnmpOpened(boolean isOpen) {
	}

	public LocalPortInter getPortInter() {
		return null;
	}

	public int WriteEventLog(int c1, String modName) {
		return 0;
	}

	// 131: manager running
	public int checkManagerRunning() {
		// Reads 0 until some caller stores item 131 through setData.
		return getData(131).i;
	}

	// 101: monitor running
	public int checkMonitorRunning() {
		return getData(101).i;
	}

	public byte[] readFile(String filePath) {
		return null;
	}

	public boolean reCreateFile(String filePath) {
		return false;
	}

	public boolean copyFile(String srcPath, String desPath) {
		return false;
	}

	public void clearUPSInfoData(int ups, int module) {
	}

	public void clearRemoteUpsData(int ups, int module) {
	}

	public ArrayList getWanAgents() {
		return null;
	}

	public void setWanAgents(ArrayList wanAgents) {
	}

	public Map getVCenters() {
		return null;
	}

	public VCenter getVCenter(String ip) {
		return null;
	}

	public void removeVCenter(String ip) {
	}

	public void addVCenters(Map vCenters) {
	}

	public void addVCenter(VCenter vCenter) {
	}

	public void addVMCommand(CommandBase commandBase) {
	}

	public Command getVMCommand() {
		return null;
	}

	public void readVCenter() {
	}

	public void saveVCenter() {
	}

	public Command getAllVMCommand() {
		return null;
	}
}
