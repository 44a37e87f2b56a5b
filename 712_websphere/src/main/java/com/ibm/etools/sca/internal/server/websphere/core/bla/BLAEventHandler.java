package com.ibm.etools.sca.internal.server.websphere.core.bla;

import com.ibm.ws.bla.management.core.BLACommandNotification;
import com.ibm.ws.bla.management.core.BLACommandResult;
import com.ibm.ws.bla.management.core.CommandEventHandler;

import java.util.Collections;

/**
 * Represents the event handler details during the execution of BLA command executions.
 */
public class BLAEventHandler extends CommandEventHandler {

	private boolean success;
	private BLACommandResult result;
	
	public void handleNotification(BLACommandNotification commandNotification) {
		success = commandNotification.isSuccessful();
		result = commandNotification.getCommandResult();
		
		// On failure the result is rebuilt so that its message list holds the exception's message.
		if (!success) {
			// This assumes a failed notification always carries an exception; if t is null, the
			// next line throws.
			Throwable t = result.getException();
			result = new BLACommandResult(false, Collections.singletonList(t.getMessage()), t, null, result.getStatus());
		}
	}

	/**
	 * The command has been successful
	 * 
	 * @return true if the command has been successful
	 */
	public boolean isSuccessful() {
		return success;
	}
	
	/**
	 * Get the result of the BLA event handler
	 * 
	 * @return the result
	 */
	public BLACommandResult getResult() {
		return result;
	}
}
