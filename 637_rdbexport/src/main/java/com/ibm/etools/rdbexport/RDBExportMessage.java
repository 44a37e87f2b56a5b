/*
 * Holds one log entry of an export: the task it refers to, a status code, an optional database
 * error code and a text. The constructors and setMessage trim the text, though direct writes to
 * the public fields skip that. toString renders all four parts for RDBExportLog to print.
 */
package com.ibm.etools.rdbexport;

public class RDBExportMessage {

    public static final String copyright = "(c) Copyright Acme Works 2000, 2001, 2002."; //$NON-NLS-1$

	/**
	 * Status codes; success() treats only PASS as success, so WARN and INFO count as failures
	 * there.
	 */
	public static final int PASS = 0;
	public static final int FAIL = 1;
	public static final int WARN = 2;
	public static final int INFO = 3;

	public String taskName;
	public int status;
	public int errorCode;
	public String message;
	
	/**
	 * Marks an entry without a database error code; toString prints the code only when it is above
	 * zero.
	 */
	public static final int noErrorCode = -1;

	public RDBExportMessage() {
		taskName = "NO_TASK"; //$NON-NLS-1$
		status = PASS;
		errorCode = noErrorCode;
		// Reads the localized success text through RDBExportPlugin.getString, so the plug-in
		// instance must already exist.
		message = RDBExportPlugin.getString("RDBExportMessage.successMessage_UI_"); //$NON-NLS-1$
	}
	
	public RDBExportMessage(String taskName, int status, String message) {
		this(taskName, status, noErrorCode, message);
	}
	
	public RDBExportMessage(String taskName, int status, int errorCode, String message) {
		this.taskName = taskName;
		this.status = status;
		this.errorCode = errorCode;
		// A null text stays null; any other text loses its leading and trailing whitespace.
		this.message = (message==null) ? null : message.trim();
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}
	public String getTaskName() {
		return taskName;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	public int getStatus() {
		return status;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	public int getErrorCode() {
		return errorCode;
	}

	public void setMessage(String message) {
		this.message = (message==null) ? null : message.trim();
	}
	public String getMessage() {
		return message;
	}

	public boolean success() {
		if(status == PASS) {
			return true;	
		}
		return false;	
	}
	
	/**
	 * Example: task T, status FAIL, code 42 and text bad give "RDBExportMessage: T:FAIL  [42 -
	 * bad]", while code -1 gives "RDBExportMessage: T:FAIL [bad]". A status outside the four codes
	 * adds no word.
	 */
	public String toString() {
		String str = "RDBExportMessage: " + taskName + ":"; //$NON-NLS-2$ //$NON-NLS-1$
		switch(status) {
			case PASS:str = str + "PASS"; //$NON-NLS-1$
					  break;
			case FAIL:str = str + "FAIL"; //$NON-NLS-1$
			          break;
			case WARN:str = str + "WARN"; //$NON-NLS-1$
			          break;
			case INFO:str = str + "INFO"; //$NON-NLS-1$
			          break;
			default:
		}
		if(errorCode > 0) {
			str = str + "  [" + errorCode + " - " + message; //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$ 
		} else {
			str = str + " [" + message;  //$NON-NLS-1$ 
		}
		str = str + "]"; //$NON-NLS-1$ 
		return str;
	}

}
