package upsshare;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Shared helpers: the data folder, the OS code, the UI text and status bits.
 */
public class sutil {

	// the data folder is the working directory
	public static String getPath() {
		return System.getProperty("user.dir") + File.separator;
	}

	// Only 8, 24 and 29 are ever compared and nothing says which OS they mean, so 0 (none of them)
	public static int getosName() {
		return 0;
	}

	// lang is a tag such as zh_CN or en; the base bundle answers where the language has none
	public static ResourceBundle getResourceBundle(String lang) {
		return ResourceBundle.getBundle("upsshare.Resource", Locale.forLanguageTag(lang.replace('_', '-')));
	}

	public static int sCheckUPSStatus(long status, long bit) {
		if ((status & bit) != 0) {
			return 1;
		}
		return 0;
	}

	public static String toUpperCaseFirstOne(String s) {
		if (s.length() == 0) {
			return s;
		}
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	// only the yyyy/MM/dd HH:mm:ss form is called
	public static String dateLongToString(int type, long time, int format, int lang) {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(time));
	}
}
