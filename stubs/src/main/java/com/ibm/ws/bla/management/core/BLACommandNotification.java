/* Stand-in for the the application server business-level application (BLA) management API (com.ibm.ws.bla.management.core), the maker's: no application server server here. */
package com.ibm.ws.bla.management.core;

public class BLACommandNotification {
	private final BLACommandResult result;

	public BLACommandNotification(BLACommandResult result) {
		this.result = result;
	}

	public boolean isSuccessful() { return result.isSuccessful(); }
	public BLACommandResult getCommandResult() { return result; }
}
