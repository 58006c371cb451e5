package monitor1.vm;

import java.io.Serializable;

/**
 * The result code of a VMTool operation (0 success) and its error info.
 */
public class VMResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private int result;
	private String errorInfo = "";

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}
}
