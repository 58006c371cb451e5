/*
 * Before each append, a file of maxSize bytes or more is moved over the single tmpName file in its
 * folder, so writing restarts in a fresh file and one older generation survives. Synchronized
 * keeps writers in one JVM from interleaving their lines or rotating twice.
 */
package upsshare;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends dated lines to a log file, keeping one old generation under tmpName.
 */
public class ErrorLog {

	public static synchronized void WriteErrorLog(String file, String tmpName, int maxSize, String msg) {
		File log = new File(file);
		File dir = log.getAbsoluteFile().getParentFile();
		dir.mkdirs();
		if (log.length() >= maxSize) {
			File tmp = new File(dir, tmpName);
			tmp.delete();
			log.renameTo(tmp);
		}
		String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
		try {
			FileWriter fw = new FileWriter(log, true);
			fw.write(date + " " + msg + System.getProperty("line.separator"));
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
