/*
 * Ends a persistent SCLM host session for the selected resource's location. isEnabled lets the
 * action run only when the "persistSession" preference is on, a resource is selected, a connector
 * plugin exists, the resource maps to a location and that location has a logon. run repeats the
 * plugin and location checks, logging and showing a failure message for each one that fails. It
 * runs a ShutdownOperation only when a logon exists and otherwise does nothing.
 */
package com.ibm.etools.team.sclm.bwb.actions;

import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnections;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnectorPlugin;
import com.ibm.etools.team.sclm.bwb.operations.ShutdownOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;

/**
 * This is the main class for the "ShutDown" programming support function.
 *
 */
public class SCLMShutdownAction extends SCLMUIAction {
	public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) " + "Copyright IBM Corp. 2009 All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with IBM Corp.";
	
	public void run(IAction action) {		
		run();
	}
	
	public void run() {	
		// Each return path below writes the end trace message, so begin and end messages stay
		// paired.
		putBeginTraceMessage();
		
		if(noResource()) {
			putEndTraceMessage();
			return;
		}
		ISCLMConnections connections = SCLMTeamPlugin.getConnections();
		ISCLMConnectorPlugin conPlugin = SCLMTeamPlugin.getConnectionPlugin();
		if(conPlugin == null) {
			SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLM.FailedMsg"), NLS.getString("SCLMTeamPlugin.noCon")); //$NON-NLS-1$ //$NON-NLS-2$
			failedMessage(NLS.getString("SCLM.FailedMsg"), NLS.getString("SCLMTeamPlugin.noCon")); 		 //$NON-NLS-1$ //$NON-NLS-2$
			putEndTraceMessage();
			return;
		}
		// The location is kept on the action; executeOperation and ShutdownOperation both work
		// with it.
		setLocation(conPlugin.getSCLMLocation(getResource()));
		if (getLocation() == null)
		{
			SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLM.FailedMsg"), NLS.getString("SCLM.conErr")); //$NON-NLS-1$ //$NON-NLS-2$
			failedMessage(NLS.getString("SCLM.FailedMsg"), NLS.getString("SCLM.conErr")); //$NON-NLS-1$ //$NON-NLS-2$
			putEndTraceMessage();
			return;
		}
		// Without a logon there is no session to end, so nothing is run and no message is shown.
		if (connections.hasLogon(getLocation())) {
			setConnection(connections.getConnection(getResource()));
			ShutdownOperation operation = new ShutdownOperation(getLocation());
			executeOperation(operation, true, false);
		}
		putEndTraceMessage();
		return;
	}
	
	@Override
	public boolean isEnabled() {
		if (!SCLMTeamPlugin.getSCLMData().getBoolean("persistSession"))  //$NON-NLS-1$
			return false;
		if(noResource())
			return false;
		if(getResource() == null)
			return false;
		ISCLMConnectorPlugin conPlugin = SCLMTeamPlugin.getConnectionPlugin();
		if(conPlugin == null) return false;
		// The location is stored here too, as a side effect of the enablement check.
		setLocation(conPlugin.getSCLMLocation(getResource()));
		if (getLocation() == null) return false;
		ISCLMConnections connections = SCLMTeamPlugin.getConnections();
		return connections.hasLogon(getLocation());
	}
	
}
