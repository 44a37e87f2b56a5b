/*
 * Sends the MBRDESC function in SET mode to the host, replacing a member's description with the
 * given text.
 */
package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Stores a new description of a member on the host.
 */
public class EditMemberDescriptionOperation extends SCLMOperation {

	private String description;

	public EditMemberDescriptionOperation(SCLMFunctionProperties funcProps, ISCLMLocation location, String description) {
		// The connection is looked up from the plug-in's registry for the location; whatever
		// identifies the member must already be in funcProps, as execute adds only the function,
		// mode and description.
		super(funcProps, SCLMTeamPlugin.getConnections().getConnection(location), location);
		this.description = description;
	}

	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		// With a failed connection nothing is sent and the monitor is never started.
		if (isFailedConnection())
			return;
		monitor.beginTask("", 3); //$NON-NLS-1$
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")); //$NON-NLS-1$ //$NON-NLS-2$
		funcProps.setProperty("SCLMFUNC", "MBRDESC"); //$NON-NLS-1$ //$NON-NLS-2$
		funcProps.setProperty("MODE", "SET"); //$NON-NLS-1$ //$NON-NLS-2$
		funcProps.setProperty("DESCRIPTION", description); //$NON-NLS-1$
		runFunction(monitor);
	}
}
