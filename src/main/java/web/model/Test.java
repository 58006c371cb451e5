/*
 * Holds two independent boolean flags, deep test and timed test, both false until set; the
 * accessors only read and write them.
 */
package web.model;

public class Test {
	private boolean supportDeepTest;
	private boolean supportTimeTest;

	public boolean isSupportDeepTest() {
		return supportDeepTest;
	}

	public void setSupportDeepTest(boolean supportDeepTest) {
		this.supportDeepTest = supportDeepTest;
	}

	public boolean isSupportTimeTest() {
		return supportTimeTest;
	}

	public void setSupportTimeTest(boolean supportTimeTest) {
		this.supportTimeTest = supportTimeTest;
	}
}
