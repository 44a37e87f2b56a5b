/*
 * Sends the SHUTDOWN function to the host for a location, then drops that location from the
 * plug-in's connection registry.
 */
package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Ends the SCLM host session of a location.
 */
public class ShutdownOperation extends SCLMOperation {

	public ShutdownOperation(ISCLMLocation location) {
		super(location);
	}

	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		if (isFailedConnection())
			return;
		monitor.beginTask("", 3); //$NON-NLS-1$
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")); //$NON-NLS-1$ //$NON-NLS-2$
		funcProps.setProperty("SCLMFUNC", "SHUTDOWN"); //$NON-NLS-1$ //$NON-NLS-2$
		runFunction(monitor);
		// The location is disconnected only when runFunction returns normally. If the location had
		// no logon, execute has already returned with RC 8 and no disconnect happens.
		SCLMTeamPlugin.getConnections().disconnect(location);
	}
}
