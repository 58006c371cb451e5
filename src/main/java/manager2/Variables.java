/*
 * Plain static fields, one per reading of the selected UPS. Three-phase values have R, S and T
 * fields, many numbers have a matching formatted String, and the Strings start as "" so that
 * joining them into text never shows null.
 */
package manager2;

/**
 * The selected UPS's readings, as the manager last read them.
 */
public class Variables {
	public static int connectType;
	public static int InputSourceNum;
	public static int InputStatusData;
	public static int InputPhase;
	public static int InputLineType;
	public static int InputFreqData;
	public static int InputVoltDataR;
	public static String InputVoltStringR = "";
	public static String InputVoltStringS = "";
	public static String InputVoltStringT = "";
	public static int OutputStatusData;
	public static int OutputPhase;
	public static int OutputVoltFlag;
	public static int OutputFreqData;
	public static int OutputLoadData;
	public static String OutputVoltString = "";
	public static String OutputVoltStringR = "";
	public static String OutputVoltStringS = "";
	public static String OutputVoltStringT = "";
	public static int CurrentDataR;
	public static int CurrentDataS;
	public static int CurrentDataT;
	public static int LoadWR;
	public static int LoadWS;
	public static int LoadWT;
	public static int LoadVAR;
	public static int LoadVAS;
	public static int LoadVAT;
	public static int iWorkingMode;
	public static int iTestStatus;
	public static int abmStateData;
	public static int batteryStatusData;
	public static int loadStatusData;
	public static int UPSStatusData;
	public static boolean bNoModule;
	public static boolean isCharging;
	public static int BatteryVData;
	public static String BatteryVString = "";
	public static int BatteryNegVoltData;
	public static String BatteryNegVoltDataString = "";
	public static int batterRemainTimeData;
	public static String batteryRemainTimeDataString = "";
	public static int BatteryCapacityPData;
	public static String BatteryCapacityPString2 = "";
	public static int SysTempData;
	public static String SysTempString = "";
	public static int BatteryTempData;
	public static String BatteryTempString = "";
	public static String IdentModelData = "";

	/**
	 * False for 0, the default of these int fields, and for -1, what the data server and RmiTool
	 * give for a missing int; 35, for example, gives true.
	 */
	public static boolean showNotZeroData(int value) {
		return value != 0 && value != -1;
	}
}
