/*
 * Runs an SCLM build for one location: execute copies the options chosen on a build option page
 * into the shared function properties, then sends them to the host through a connector and reads
 * the reply while holding a lock for that location. After the lock is released, the reply is
 * checked and, for XML builds, its errors are posted to the task list. cancel disconnects the
 * connector that execute obtains, so it acts only once execute has reached the connection step.
 */
package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.pages.BuildOptionPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.RemoteErrorTaskListUtil;

import java.io.File;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 *	Build Operation operation
 *	Used to build the specified resources.
 */

public class BuildOperation extends SCLMOperation
{
	public static final String copyright =
    "Licensed Materials - Property of IBM " +
    "5724-T07(C) Copyright IBM Corp. 2009 " +
    "All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with IBM Corp.";
    
	private BuildOptionPage page;
	private ISCLMLocation location;
	private File tmpFile;
	
	public BuildOperation(BuildOptionPage page, SCLMFunctionProperties funcProps, ISCLMLocation location)
	{
		super(funcProps, SCLMTeamPlugin.getConnections().getConnection(location), location);
		this.page = page;
		this.location = location;
	}
	
	/**
   * Execute the build operation.
   */
	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException
	{
		// Returning here skips beginTask, so the monitor is never started for a failed connection.
		if (isFailedConnection())
			return;
		
		monitor.beginTask( "", 3 ); //$NON-NLS-1$
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")); //$NON-NLS-1$ //$NON-NLS-2$
		
		// These keys are written into the same funcProps object passed to the constructor, so the
		// caller sees the build settings after execute.
		funcProps.setProperty("SCLMFUNC","build");
		funcProps.setProperty("BLDSCOPE",page.getBuildScope());
		funcProps.setProperty("BLDMODE",page.getBuildMode());
		funcProps.setProperty("BLDLIST",page.getBuildList());
		funcProps.setProperty("BLDREPT",page.getBuildReport());
		funcProps.setProperty("BLDMSG",page.getBuildMessage());
		
		String baseDevGrp = page.getBaseDevelopmentGroup();
		
		// An empty base group falls back to the REPDGRP value already held in funcProps; the
		// length call requires a non-null string.
		if (baseDevGrp.length() > 0)
			funcProps.setProperty("GROUPBLD", baseDevGrp);
		else
			funcProps.setProperty("GROUPBLD", funcProps.getProperty("REPDGRP"));
			
		// Each empty dataset location is left out instead of being sent as an empty value.
		String buildMessageLocation = page.getBuildMessageDatasetLocation();
		if (buildMessageLocation.length() > 0)
			funcProps.setProperty("BLDMSGDS",buildMessageLocation);
		
		String buildReportLocation = page.getBuildReportDatasetLocation();
		if (buildReportLocation.length() > 0)
			funcProps.setProperty("BLDRPTDS",buildReportLocation);
			
		String buildListingLocation = page.getBuildListingDatasetLocation();
		if (buildListingLocation.length() > 0)
			funcProps.setProperty("BLDLSTDS",buildListingLocation);
		
		String buildExitLocation = page.getBuildExitDatasetLocation();
		if (buildExitLocation.length() > 0)
			funcProps.setProperty("BLDEXTDS",buildExitLocation);
			
		if (page.enableScriptBuild())
		{
			funcProps.setProperty("MEMBER",page.getBuildScriptName());
			// Unlike GROUPBLD, GROUP takes the base group as given, even when it is empty.
			funcProps.setProperty("GROUP",page.getBaseDevelopmentGroup());
			funcProps.setProperty("TYPE",page.getBuildScriptType());
		}
		
		// Synchronize on the connector object for this
		// location, so that only one connection for each
		// location is active at any one time.
		Object connectionKey = SCLMTeamPlugin.getConnections().getConnectorKey(location);
		// Connect, put and get must run in this order under the lock, because the get reads the
		// reply to the put on the same connection.
		synchronized(connectionKey)
		{
			con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
			con.setMonitor(monitor);
			con.connect(connection);
			con.doPut(funcProps);
			con.doGet(connection);
		}
        
        //for XML builds, post the build errors to the task list
        RemoteErrorTaskListUtil listUtil = new RemoteErrorTaskListUtil(location, funcProps, getInfo());
        // This runs outside the lock and works from the reply text returned by getInfo.
        if (listUtil.isXMLBuild())
        	listUtil.postErrorsToTaskList();
	}
	
	/**
		* Returns the temporary file of this operation.
		*/
	public File getTmpFile()
	{
		return tmpFile;
	}
	
	/**
	 * Cancel this operation.
	 */
	public void cancel()
	{
		//Disconnect from the repository.
		con.disconnect();
	}
}
