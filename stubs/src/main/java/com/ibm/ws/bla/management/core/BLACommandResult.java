/* Stand-in for the the application server business-level application (BLA) management API (com.ibm.ws.bla.management.core), the maker's: no application server server here. */
package com.ibm.ws.bla.management.core;

import java.util.List;

/** The outcome of a BLA command: success, the result (messages or values), the exception, the status. */
public class BLACommandResult {
	private final boolean successful;
	private final Object result;
	private final Throwable exception;
	private final Object command;
	private final int status;

	public BLACommandResult(boolean successful, List<?> result, Throwable exception, Object command, int status) {
		this.successful = successful;
		this.result = result;
		this.exception = exception;
		this.command = command;
		this.status = status;
	}

	public boolean isSuccessful() { return successful; }
	public Object getResult() { return result; }
	public Throwable getException() { return exception; }
	public Object getCommand() { return command; }
	public int getStatus() { return status; }
}
