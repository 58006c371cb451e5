/*
 * Build-wide identity constants: display names, a numeric identifier for each product variant, the
 * identifier this build uses, and data file names. getProductName and getVersionNumber both switch
 * on PRODUCT_IDENTIFY, so changing that one constant changes the reported name, the version string
 * and the answers in Products together. The file-name constants are shared with other classes,
 * such as VMLogger, which passes TMP_FILE_NAME to its log writer.
 */
package sclass;

public class SVersionClass {

	/* build version */public static final String PRODUCT_NAME_SMARTPOWER 	= "Smart Power";//SMART UPS
	/* build version */public static final String PRODUCT_NAME1 		= "Winpower";
	/* build version */public static final String UPS_SAVE_PLUS_NAME 	= "UPS SAVE PLUS";//UPS SAVE PLUS
	/* build version */public static final String PRODUCT_NAME_GXTMT 	= "GXTMT-monitoring";
	/* build version */public static final String PRODUCT_NAME_INFOSEC 	= "UPSurf-Control";//UPS SURF CONTROL
	/* build version */public static final String PRODUCT_NAME_PK 		= "POWERSOFT PRO";//Power Softがつく
	/* build version */public static final String PRODUCT_NAME_UPS_SAVE_PLUS = "UPS SAVE PLUS";
	/* build version */public static final String PRODUCT_NAME_POWERTRACK = "PowerTrack";
	/* build version */public static final String PRODUCT_NAME_BESTIT 	= "iBall Nirantar Power Manager";
	/* build version */public static final String PRODUCT_NAME_RIELLO 	= "PowerShield³ GMT";
	/* build version */public static final String PRODUCT_NAME_BORRI 	= "Winpower";
	/* build version */public static final String PRODUCT_NAME_POWERWALKER = "PowerWalker-WinPower";
	/* build version */public static final String PRODUCT_NAME_BELKIN 	= "Belkin Automatic Power Management Software";
	/* build version */public static final String PRODUCT_NAME_TAROX 	= "controlUNIT";
	/* build version */public static final String PRODUCT_NAME_SPS 		= "SmartWin-Power";
	
	
	
	/**
	 * The identifiers must stay distinct because they serve as switch case labels here and in
	 * Products; no identifier uses the value 16.
	 */
	public static final int PRODUCT_IDENTIFY_CTL 		= 0;
	public static final int PRODUCT_IDENTIFY_INFOSEC 	= 1;
	public static final int PRODUCT_IDENTIFY_PK 		= 2;
	public static final int PRODUCT_IDENTIFY_SPAIN 		= 3;
	public static final int PRODUCT_IDENTIFY_ITALIAN 	= 4;
	public static final int PRODUCT_IDENTIFY_FORZA 		= 5;
	public static final int PRODUCT_IDENTIFY_UPS_SAVE_PLUS = 6;
	public static final int PRODUCT_IDENTIFY_GXTMT 		= 7;
	public static final int PRODUCT_IDENTIFY_POWERTRACK = 8;
	public static final int PRODUCT_IDENTIFY_RUSSIAN 	= 9;
	public static final int PRODUCT_IDENTIFY_TRUST 		= 10;
	public static final int PRODUCT_IDENTIFY_SMART 		= 11;
	public static final int PRODUCT_IDENTIFY_BESTIT 	= 12;
	public static final int PRODUCT_IDENTIFY_RIELLO 	= 13;
	public static final int PRODUCT_IDENTIFY_EVERCONQUER = 14;
	public static final int PRODUCT_IDENTIFY_BORRI 		= 15;
	public static final int PRODUCT_IDENTIFY_POWERWALKER = 17;
	public static final int PRODUCT_IDENTIFY_BELKIN 	= 18;
	public static final int PRODUCT_IDENTIFY_SANTAK 	= 19;
	public static final int PRODUCT_IDENTIFY_ABB 		= 20;
	public static final int PRODUCT_IDENTIFY_EATON 		= 21;
	public static final int PRODUCT_IDENTIFY_TAROX 		= 22;
	public static final int PRODUCT_IDENTIFY_SPS 		= 23;
	
	/**
	 * Selects the variant for this build; because it is a final compile-time constant, every
	 * switch on it resolves to the branch for 23.
	 */
	public static final int PRODUCT_IDENTIFY = PRODUCT_IDENTIFY_SPS;
	public static final int TRANSFORMER = 0;

	public static String getProductName() {
		// Variants without a name of their own, and any identifier not listed, fall back to
		// PRODUCT_NAME1; with PRODUCT_IDENTIFY at 23 the last case supplies the name.
		switch (PRODUCT_IDENTIFY) {
		case PRODUCT_IDENTIFY_CTL:return PRODUCT_NAME1;			//通用
		case PRODUCT_IDENTIFY_INFOSEC:return PRODUCT_NAME_INFOSEC;			//ＩＮＦＯＳＥＣ
		case PRODUCT_IDENTIFY_PK:return PRODUCT_NAME_PK;					//ＰＫ
		case PRODUCT_IDENTIFY_SPAIN:return PRODUCT_NAME1;					//スペイン実験用		
		case PRODUCT_IDENTIFY_ITALIAN:return PRODUCT_NAME1;				//イタリア実験用		
		case PRODUCT_IDENTIFY_FORZA:return PRODUCT_NAME1;					//ＦＯＲＺＡ
		case PRODUCT_IDENTIFY_UPS_SAVE_PLUS:return UPS_SAVE_PLUS_NAME;	//ＵＰＳセーブプラス
		case PRODUCT_IDENTIFY_GXTMT:return PRODUCT_NAME_GXTMT;			//ＩＮＭＯ
		case PRODUCT_IDENTIFY_POWERTRACK:return PRODUCT_NAME_POWERTRACK;	//ＰＴ
		case PRODUCT_IDENTIFY_RUSSIAN:return PRODUCT_NAME1;				//ロシア実験用		
		case PRODUCT_IDENTIFY_TRUST:return PRODUCT_NAME1;					//TRUST
		case PRODUCT_IDENTIFY_SMART:return PRODUCT_NAME_SMARTPOWER;		//ＳＭＡＲＴ
		case PRODUCT_IDENTIFY_BESTIT:return PRODUCT_NAME_BESTIT;			//Best
		case PRODUCT_IDENTIFY_RIELLO:return PRODUCT_NAME_RIELLO;			//Riello
		case PRODUCT_IDENTIFY_EVERCONQUER:return PRODUCT_NAME1;			//EverConquer
		case PRODUCT_IDENTIFY_BORRI:return PRODUCT_NAME_BORRI;				//BORRI
		case PRODUCT_IDENTIFY_POWERWALKER:return PRODUCT_NAME_POWERWALKER;	//Powerwalker
		case PRODUCT_IDENTIFY_BELKIN:return PRODUCT_NAME_BELKIN;			//Belkin
		case PRODUCT_IDENTIFY_SANTAK:return PRODUCT_NAME1;					//SANTAK
		case PRODUCT_IDENTIFY_ABB:return PRODUCT_NAME1;					//ABB
		case PRODUCT_IDENTIFY_EATON:return PRODUCT_NAME1;					//EATON
		case PRODUCT_IDENTIFY_TAROX:return PRODUCT_NAME_TAROX;				//TAROX
		case PRODUCT_IDENTIFY_SPS:return PRODUCT_NAME_SPS;					//SPS
		default:return PRODUCT_NAME1;										//通用
		}
	}

	public static String getVersionNumber() {
		// Starts empty, but every path through the switch assigns it, including the default.
		String versionNo="";
		// Identifiers 0, 2, 4 and 10 have no case and take the default string, which carries an
		// extra suffix after the four numeric parts; with PRODUCT_IDENTIFY at 23 the value of its
		// own case is returned.
		switch (PRODUCT_IDENTIFY) {
		case PRODUCT_IDENTIFY_SPAIN:versionNo = "2.3.0.2";break;		//スペイン実験用
		case PRODUCT_IDENTIFY_INFOSEC:versionNo = "2.2.0.2";break;		//UPSurf-Control
		case PRODUCT_IDENTIFY_RUSSIAN:versionNo = "2.7.0.4";break;		//ロシア実験用
		case PRODUCT_IDENTIFY_FORZA:versionNo = "2.4.0.1";break;		//Forza
		case PRODUCT_IDENTIFY_UPS_SAVE_PLUS:versionNo = "1.1.0.2";break;//UPSセーブプラス
		case PRODUCT_IDENTIFY_GXTMT:versionNo = "1.0.0.2";break;		//ＩＮＭＯ
		case PRODUCT_IDENTIFY_POWERTRACK:versionNo = "1.1.0.0";break;	//PowerTrack
		case PRODUCT_IDENTIFY_SMART:versionNo = "1.5.0.1";break;		//Smart
		case PRODUCT_IDENTIFY_BESTIT:versionNo = "1.0.1.3";break;		//Best
		case PRODUCT_IDENTIFY_RIELLO:versionNo = "1.1.0.3";break;		//Riello
		case PRODUCT_IDENTIFY_BORRI:versionNo = "5.1.0.1";break;		//BORRI
		case PRODUCT_IDENTIFY_BELKIN:versionNo = "2.6.0.4";break;		//BELKIN
		case PRODUCT_IDENTIFY_SPS:versionNo = "5.0.0.0";break;
		case PRODUCT_IDENTIFY_ABB:versionNo = "4.7.0.1";break;			//ABB		
		case PRODUCT_IDENTIFY_EATON:versionNo = "4.6.0.3";break;	// Eaton
		case PRODUCT_IDENTIFY_TAROX:versionNo = "4.9.0.2";break;		//TAROX
		case PRODUCT_IDENTIFY_EVERCONQUER:versionNo = "4.5.0.0";break;	//EVERCONQUER
		case PRODUCT_IDENTIFY_POWERWALKER:versionNo = "4.9.0.0";break;	//POWERWALKER
		case PRODUCT_IDENTIFY_SANTAK:versionNo = "5.0.0.2";break;		//Santak	
		default:
			versionNo = "5.0.0.0.t";
		}
		return versionNo;
	}

	public static String getReleaseDate() {
		// Returns a fixed literal that is not computed from the build or the clock.
		return "20160711";
	}

	/**
	 * The constructor does nothing because every member is static.
	 */
	public SVersionClass() {
	}

	public static final String CFG_FILE_NAME = "UPSPILOT.CFG";
	public static final String EVENT_FILE_NAME = "UPSEVENT.CSV";
	public static final String DATA_FILE_NAME = "UPSDATA.CSV";	
	public static final String TRAP_FILE_NAME = "UPSPILOT.TRA";
	public static final String ERROR_FILE_NAME = "UPSPILOT.ERR";
	/**
	 * VMLogger also passes this as the temp-file argument to ErrorLog.WriteErrorLog.
	 */
	public static final String TMP_FILE_NAME = "UPSPILOT.TMP";
	public static final String TSF_FILE_NAME = "UPSPILOT.TSF";//Capture文件后缀
	/**
	 * The second part begins with a space, so appending it directly to the first part leaves a gap
	 * between the two.
	 */
	public static final String BESTIT_OFFLINE_UPSNAME_FORMER = "iBall Nirantar Autosave UPS 630";
	public static final String BESTIT_OFFLINE_UPSNAME_LATTER = " - No Loss Boss!";

	/**
	 * The existing comment applies; the value 4 is only a cap and is not read anywhere in this
	 * class.
	 */
	public static final int LINUX_VERSION_LIMIT = 4;//收集linux错误日志文件个数
	public static final String SNMPCFG_FILE_NAME = "SNMPCFG.CSV";
	public static final String SNMPEvent_FILE_NAME = "SNMPEVENT.CSV";
}
