package jalnono;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Map;

import monitor1.vm.VCenter;
import monitor1.vm.command.Command;
import monitor1.vm.command.CommandBase;

import santak.snmpm.rmi.SearchUps;

import sclass.LocalPortInter;

/**
 * Extending Remote is what lets these methods be called across the RMI boundary. Non-remote
 * arguments and results, such as ArrayList, Map or byte[], are marshalled by serialization.
 */
public interface SimpleRMIInterface extends Remote {


	/**
	 * The c-numbered parameters are positional selectors interpreted by the implementation.
	 * jalnoNo reads with getDataInt(0, n, -1, 0), where n is the slot. It treats any call of
	 * getDataInt(0, 201, -1, 0) that returns without an exception as proof that the server
	 * answers.
	 */
	public long getDataLong(int c1,int c2,int c3) throws RemoteException;

	//read data (int)
    public int getDataInt(int c1,int c2,int c3,int c4) throws RemoteException;
	//read data (string)
    public String getDataString(int c1,int c2,int c3,int c4) throws RemoteException;
	//read data (int)
    public int getDataIntExt(int c1,int c2,int c3,int c4,int c5) throws RemoteException;
	//read data info (int)
    public int getUPSInfoInt(int c1,int c2,int c3,int c4,int c5,int c6) throws RemoteException;
	//read data info (long)
    public long getUPSInfoLong(int c1,int c2,int c3,int c4,int c5) throws RemoteException;
	//read data info (string)
    public String getUPSInfoString(int c1,int c2,int c3,int c4,int c5,int c6) throws RemoteException;
	//set data
    public int setData(int c1,int c2,int c3,String c4,long c5,int c6) throws RemoteException;
	//set data extension (int)
    public int setDataIntExt(int c1,int c2,int c3,int c4,long c5,int c6) throws RemoteException;
	//set ups info data
    public int setUPSInfoData(int c1,int c2,int c3,String c4,long c5,int c6,
                              int c7,int c8,int c9) throws RemoteException;
	//rmi server ready exit
    public int RMIServerExit(int c1) throws RemoteException;
	//rmi server immediate exit
    public int RMIServerStop(int c1) throws RemoteException;
	
	public int ReadCFG(int c1) throws RemoteException;
	
	public int WriteCFG(int c1) throws RemoteException;

	public int WriteEventLog(int c1) throws RemoteException;

	public int WriteDataLog(int c1) throws RemoteException;

	public int InitMemoryWithCFG(int c1) throws RemoteException;

	public int InitMemoryWithoutCFG(int c1) throws RemoteException;

	public void ClearCommandBuffer() throws RemoteException;

	public int DataLogRecord(int c1) throws RemoteException;

	public int EventLogRecord(int c1,int c2,String c3,String c4,String c5,String c6,int c7)
			throws RemoteException;
	//write monitor msg info  to file at the same time
	public int WriteMsgFile(String filename) throws RemoteException;

	public void initUPSData(boolean isIniFile) throws RemoteException;

	public void initPortInfo() throws RemoteException;

	public void setAUPSMasterData(int portInfo) throws RemoteException;

	public void copy3A3ModuleData(int slave, int target, int portInfo) throws RemoteException;
	
	public int WriteSNMPCFG(int c1) throws RemoteException;
	
	public int ReadSNMPCFG(int c1) throws RemoteException;
	
	public void InitSNMPCFG(int c1) throws RemoteException;

	public int SNMPEventLog(int c1,String c2,String c3,String c4,String c5,
                           String c6,String c7,int c8) throws RemoteException;

	public SearchUps getSearchUps() throws RemoteException;

	public boolean getReopenSnmp() throws RemoteException;

	public void setReopenSnmp(boolean isReopen) throws RemoteException;

	public boolean getSnmpOpened() throws RemoteException;

	public void setSnmpOpened(boolean isOpen) throws RemoteException;

	/**
	 * 直接操作串口
	 * */
	public LocalPortInter getPortInter() throws RemoteException;

	public int WriteEventLog(int c1,String modName) throws RemoteException;

	/**
	 * These are remote methods. jalnoNo has private helpers with the same names that never call
	 * them; the helpers read slots 133 and 132 through getDataInt instead.
	 */
	public int checkManagerRunning() throws RemoteException;
	public int checkMonitorRunning() throws RemoteException;
	/**
	 * The result comes back as one serialized byte array, so its whole length travels in a single
	 * reply.
	 */
	public byte[] readFile(String filePath) throws RemoteException;
	public boolean reCreateFile(String filePath) throws RemoteException;
	public boolean copyFile(String srcPath,String desPath) throws RemoteException;
	public void clearUPSInfoData(int ups,int module) throws RemoteException;
	public void clearRemoteUpsData(int ups,int module) throws  RemoteException;
	
	/**
	 * The raw ArrayList and Map types carry no element type, so callers must cast the elements
	 * themselves.
	 */
	public ArrayList getWanAgents() throws RemoteException;
	public void setWanAgents(ArrayList wanAgents) throws RemoteException;
	
	public Map getVCenters() throws RemoteException;

	/**
	 * VCenter entries are addressed by their ip string in getVCenter and removeVCenter.
	 */
	public VCenter getVCenter(String ip) throws RemoteException;

	public void removeVCenter(String ip) throws RemoteException;
	
	public void addVCenters(Map vCenters) throws RemoteException;

	public void addVCenter(VCenter vCenter) throws RemoteException;

	public void addVMCommand(CommandBase commandBase) throws RemoteException;

	public Command getVMCommand() throws RemoteException;
	
	public void readVCenter() throws RemoteException;
	
	public void saveVCenter() throws RemoteException;

	public Command getAllVMCommand() throws RemoteException;
}
