package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnectorPlugin;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Find and hold the project list at the host
 * 
 */
public class ProjectListOperation extends SCLMOperation {

	private String filter;

	private List<String> projects;

	private ISCLMLocation location;

	/**
	 * Constructor
	 * 
	 * @param filter
	 * @param location
	 */
	public ProjectListOperation(String filter, ISCLMLocation location) {
		// Function properties are passed as null here; execute builds its own local set.
		super(null, SCLMTeamPlugin.getConnections()
				.getConnection(location), location);
		this.filter = filter;
		this.location = location;
		this.projects = new ArrayList<String>();
	}

	/**
	 * Execute method implementation
	 * 
	 * @param monitor
	 */
	public void execute(IProgressMonitor monitor) throws SCLMException,
			InterruptedException {
		
		// Set before the connection check so the monitor is in place even when execute returns
		// early.
		setMonitor(monitor);

		if (isFailedConnection())
			return;

		monitor.beginTask("", 3);
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")
				+ " (" + filter + ") ");

		// set functions to fetch project list
		SCLMFunctionProperties funcProps = new SCLMFunctionProperties();
		funcProps.setProperty("SCLMFUNC", "PROJLIST");
		funcProps.setProperty("PROJFILT", filter);

		try {
			ISCLMConnectorPlugin plugin;

			// perform connectivity operations
			Object connectionKey = SCLMTeamPlugin.getConnections()
					.getConnectorKey(location);
			// Calls for one location run one at a time, so a reply cannot mix with another
			// operation's output on the same connector.
			synchronized (connectionKey) {
				plugin = SCLMTeamPlugin.getConnectionPlugin();
				con = plugin.getConnector(this);
				con.setMonitor(monitor);
				con.connect(connection);
				con.doPut(funcProps);

				// get the return info
				checkCanceled();
				con.doGet(connection);
			}

			// The reply is split on whitespace, so each project name must be one word; a second
			// run adds to the same list.
			StringTokenizer st = new StringTokenizer(getInfo().toString());
			while (st.hasMoreTokens())
				projects.add(st.nextToken().trim());

		} finally {
			con.setMonitor(null);
			monitor.done();
		}
	}

	/**
	 * Return a list of projects accessible by the user.
	 * 
	 * @return List of project names
	 */
	public List<String> getProjectList() {
		return projects;
	}

	/**
	 * Disconnect the connection form the operation.
	 * 
	 */
	public void cancel() {
		// Throws if execute has not yet set con.
		con.disconnect();

	}
}
