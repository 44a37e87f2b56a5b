/*
 * Immutable pair of a boolean outcome, where OK is true, and a message that is never null.
 */
package com.ibm.etools.multicore.tuning.tools;

public class ToolStatus {

	public static final boolean OK = true;
	public static final boolean ERROR = false;

	private static final String EMPTY = ""; //$NON-NLS-1$
	
	private boolean _status = ERROR;
	private String _message = EMPTY;
	
	public ToolStatus(boolean status, String message) {
		_status = status;
		// A null message is stored as the empty string.
		_message = (message == null) ? EMPTY : message;
	}
	
	public ToolStatus(boolean status) {
		this(status, EMPTY);
	}
	
	public boolean getStatus() {
		return _status;
	}

	public String getMessage() {
		return _message;
	}
	
}
