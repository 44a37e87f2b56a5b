package com.ibm.etools.team.sclm.bwb.connection;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.operations.SCLMOperation;

import org.eclipse.core.resources.IResource;

/**
 * A transport to SCLM hosts (HTTP, RSE). A connector plug-in registers itself with
 * SCLMTeamPlugin.setConnectionPlugin when it starts.
 */
public interface ISCLMConnectorPlugin {

	public ISCLMConnector getConnector(SCLMOperation operation) throws SCLMException;

	public ISCLMConnector getConnector(SCLMOperation operation, boolean startLog) throws SCLMException;

	public ISCLMConnections getConnections();

	/** The wizard page where the user enters a location of this transport. */
	public ISCLMLocationPage getLocationPage(boolean enableLocationEntry);

	public ISCLMLocation getSCLMLocation(String location);

	/** The location a resource is mapped to; null if it is not mapped. */
	public ISCLMLocation getSCLMLocation(IResource res);

	public ISCLMLocation createLocationFromString(String locationAsString);
}
