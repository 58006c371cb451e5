/*
 * Checks the status-bit test in sutil and the size-limited error log in ErrorLog.
 */
package upsshare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SutilTest {

	@Test
	void statusBits() {
		// The results match a bitwise test: 6 contains bit 4 and 3 does not, and MAX_VALUE lacks
		// the sign bit that MIN_VALUE sets.
		assertEquals(1, sutil.sCheckUPSStatus(6, 4));
		assertEquals(0, sutil.sCheckUPSStatus(3, 4));
		// an int status with its sign bit, tested with Integer.MIN_VALUE as AppDao does
		assertEquals(1, sutil.sCheckUPSStatus(Integer.MIN_VALUE | 1, Integer.MIN_VALUE));
		assertEquals(0, sutil.sCheckUPSStatus(Integer.MAX_VALUE, Integer.MIN_VALUE));
	}

	@Test
	void errorLogKeepsOneOldGenerationPastTheSize(@TempDir Path dir) throws Exception {
		File log = dir.resolve("log/err.txt").toFile();
		// With a 30-byte limit, one timestamped line stays under it and a second is still
		// appended. The third write finds the file over the limit, moves it to err.tmp and starts
		// afresh. The fifth does the same, replacing the copy that held second.
		ErrorLog.WriteErrorLog(log.getPath(), "err.tmp", 30, "first");
		assertTrue(log.length() < 30);
		ErrorLog.WriteErrorLog(log.getPath(), "err.tmp", 30, "second");
		assertFalse(dir.resolve("log/err.tmp").toFile().exists());
		assertTrue(Files.readString(log.toPath()).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d first\\R.* second\\R"));

		ErrorLog.WriteErrorLog(log.getPath(), "err.tmp", 30, "third");
		assertTrue(Files.readString(dir.resolve("log/err.tmp")).contains("second"));
		assertTrue(Files.readString(log.toPath()).endsWith(" third" + System.lineSeparator()));
		ErrorLog.WriteErrorLog(log.getPath(), "err.tmp", 30, "fourth");
		ErrorLog.WriteErrorLog(log.getPath(), "err.tmp", 30, "fifth");
		assertFalse(Files.readString(dir.resolve("log/err.tmp")).contains("second"));
	}
}
