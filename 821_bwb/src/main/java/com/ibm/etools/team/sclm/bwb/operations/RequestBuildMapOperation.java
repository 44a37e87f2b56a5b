package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Asks the host for the build map of a member.
 */
public class RequestBuildMapOperation extends SCLMOperation {

	public RequestBuildMapOperation(SCLMFunctionProperties funcProps, ISCLMLocation location) {
		super(funcProps, SCLMTeamPlugin.getConnections().getConnection(location), location);
	}

	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		if (isFailedConnection())
			return;
		monitor.beginTask("", 3); //$NON-NLS-1$
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")); //$NON-NLS-1$ //$NON-NLS-2$
		funcProps.setProperty("SCLMFUNC", "BMAPINFO"); //$NON-NLS-1$ //$NON-NLS-2$
		runFunction(monitor);
	}

	/** The build map as the host sent it. */
	public String getBuildMap() {
		return getInfo().toString();
	}
}
