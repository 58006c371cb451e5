/*
 * Static feature switches for the build: some fixed true or false answers, overload thresholds,
 * and checks on the running JVM version parsed from the java.version property. supportSnmpDevice
 * and supportWeb combine the product identifier fixed in SVersionClass with that JVM check.
 */
package sclass;

public class Products {

	/**
	 * The alarm point (110) lies above the release point (100); both are read only through their
	 * getters.
	 */
	private static int OVERLOAD_ALARM_POINT = 110;
	private static int OVERLOAD_RELEASE_POINT = 100;

	public Products() {
	}
	
	// snmp device是否支持
	public static boolean supportSnmpDevice() {
		// PRODUCT_IDENTIFY is a compile-time constant set to identifier 23, which is not among
		// these cases, so the default JVM check decides.
		switch(SVersionClass.PRODUCT_IDENTIFY) {
		case SVersionClass.PRODUCT_IDENTIFY_INFOSEC: 	//ＩＮＦＯＳＥＣ
		case SVersionClass.PRODUCT_IDENTIFY_PK: 		//ＰＫ
		case SVersionClass.PRODUCT_IDENTIFY_SPAIN: 		//スペイン実験用
		case SVersionClass.PRODUCT_IDENTIFY_ITALIAN: 	//イタリア実験用
		case SVersionClass.PRODUCT_IDENTIFY_FORZA: 		//Ｆｏｒｚａ
		case SVersionClass.PRODUCT_IDENTIFY_UPS_SAVE_PLUS: 	//ＵＰＳセーブプラス
		case SVersionClass.PRODUCT_IDENTIFY_GXTMT: 		//ＩＮＭＯ
		case SVersionClass.PRODUCT_IDENTIFY_POWERTRACK: 	//ＰＴ
		case SVersionClass.PRODUCT_IDENTIFY_TRUST:		//Trust
		case SVersionClass.PRODUCT_IDENTIFY_SMART:		//ＳＭＡＲＴ
		case SVersionClass.PRODUCT_IDENTIFY_BESTIT: 	//Ｂｅｓｔ
		case SVersionClass.PRODUCT_IDENTIFY_BELKIN:	//Belkin
		case SVersionClass.PRODUCT_IDENTIFY_SANTAK:	//Santak
			return false;
		default:
			return isOverJvm15();
		}
	}
	
	public static boolean isOverJvm15(){
		boolean result = false;
		
		String jvmVersion = System.getProperty("java.version");

		// パースＩＮＴエラーの発生対策
		int versionTag = 0;
		try{
			// Splits on dot, underscore, plus and hyphen, and skips a leading 1 of the old
			// numbering: 1.8.0_292 gives 8, 11.0.2 gives 11, 17-ea gives 17.
			String[] parts = jvmVersion.split("[._+-]");
			versionTag = Integer.parseInt(parts[0].equals("1") ? parts[1] : parts[0]);
		} catch (NumberFormatException e1) {
			versionTag = 0;
		}

		if(versionTag >= 5) {
			result = true;
		}
		
		return result;
	}
	
	// JVMのバージョン（1.xはマイナーバージョン）が指定値以上か判定
	public static boolean isOverJvmVersion(int version){
		boolean result = false;
		
		String jvmVersion = System.getProperty("java.version");

		// パースＩＮＴエラーの発生対策
		int versionTag = 0;
		try{
			String[] parts = jvmVersion.split("[._+-]");
			// Parsed as in isOverJvm15; for example, on 1.6.0_45 with version 6 the tag is 6 and
			// the result is true.
			versionTag = Integer.parseInt(parts[0].equals("1") ? parts[1] : parts[0]);
		} catch (NumberFormatException e1) {
			versionTag = 0;
		}

		if(versionTag >= version) {
			result = true;
		}
		
		return result;
	}

	public static void init() {
	}
	
	public static int getOverloadAlarmPoint() {
		return OVERLOAD_ALARM_POINT;
	}
	
	public static int getOverloadReleasePoint() {
		return OVERLOAD_RELEASE_POINT;
	}	 
	
	public static boolean supportSMR() {
		return false;
	}	
	
	public static boolean showTreeLogo() {
		return true;
	}	
	
	public static boolean supportChinese() {
		return false;
	}	
	
	public static boolean supportVMware(){
		return false;
	}

	/**
	 * 是否支持Web（JVM 6以上）
	 * @return true 支持
	 */
	public static boolean supportWeb() {
		// Needs a parsed JVM tag of at least 6.
		return Products.isOverJvmVersion(6);
	}
	
}
