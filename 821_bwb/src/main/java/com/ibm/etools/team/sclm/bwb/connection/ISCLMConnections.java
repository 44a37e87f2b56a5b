package com.ibm.etools.team.sclm.bwb.connection;

import java.util.Hashtable;
import java.util.Properties;

import org.eclipse.core.resources.IResource;

/**
 * The logged-on connections of a connector, one per location, and the batch jobs started through
 * them.
 */
public interface ISCLMConnections {

	/** Whether the user is logged on at the location. */
	public boolean hasLogon(ISCLMLocation location);

	/** Asks for the user's logon (and optionally a new password); true when logged on. */
	public boolean getLogon(ISCLMLocation location, boolean changePassword);

	/** The connection properties of the location that a resource is mapped to. */
	public Properties getConnection(IResource res);

	/** The connection properties of a location. */
	public Properties getConnection(ISCLMLocation location);

	public String getUserName(IResource res);

	public String getUserName(ISCLMLocation location);

	/** Forgets the logon at a location. */
	public void remove(ISCLMLocation location);

	/** Reads the stored batch job keys. */
	public Hashtable loadBuildKeys();

	public void saveBuildKeys();

	public void addNewBatchJob(ISCLMLocation location, String key);

	public void removeBatchJob(ISCLMLocation location, String key);

	public void removeAllBatchJob();

	/** All batch job keys, separated by commas. */
	public String getAllBatchBuildKeys();

	/** The object that operations on a location synchronize on, one at a time. */
	public Object getConnectorKey(ISCLMLocation location);

	public void disconnect(ISCLMLocation location);

	/** Forgets the runnable context that logon dialogs were shown in. */
	// A transport without a runnable context of its own (the HTTP one) has nothing to clear.
	public default void clearRunnableContext() {
	}

	/** The shell and runnable context that logon dialogs of the next operations are shown in. */
	public default void setRunnableContext(org.eclipse.swt.widgets.Shell shell, org.eclipse.jface.operation.IRunnableContext context) {
	}
}
