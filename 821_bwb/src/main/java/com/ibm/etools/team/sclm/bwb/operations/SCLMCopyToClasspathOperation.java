package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Asks the SCLM server to copy a jar into a class directory using the JARCOPY function.
 */
public class SCLMCopyToClasspathOperation extends SCLMOperation
{
	public static final String copyright = "Licensed Materials - Property of Examplesoft 5724-T07(C) Copyright Examplesoft 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$
	
	private String projectName;
	private String altProjectName;
	private String classpath;
	private String devGroup;
	private String searchGroup;
	private String type;
	private IProject project;
	private String filename;
	
	/**
	 * Constructor
	 *
	 *@param project, projectName, altProjectName, classpath, fileName, devGroup, searchGroup, type
	 */
	public SCLMCopyToClasspathOperation(IProject project, String projectName, String altProjectName,
			String classpath, String filename, String devGroup, String searchGroup,
			String type)
	{
		super(null, null);
		this.project = project;
		this.projectName = projectName;
		this.altProjectName = altProjectName;
		this.classpath = classpath;
		this.devGroup = devGroup;
		this.searchGroup = searchGroup;
		this.filename = filename;
		this.type = type;
	}
		 
	/**
	 * Runs JARCOPY to copy the jar into the class directory.
	 */
	@Override
	public void execute(IProgressMonitor monitor)
			throws SCLMException, InterruptedException
	{
		// This is checked before the connection is looked up, so it tests whatever connection
		// state the operation already holds, not the one obtained below.
		if (isFailedConnection()) return; // Connection Failure Resolution Failed
		
		monitor.beginTask("", 5); //$NON-NLS-1$ 
		monitor.setTaskName(getName() + " " //$NON-NLS-1$
				+ NLS.getString("SCLM.InProgress")); //$NON-NLS-1$ 

		//create the connection 
		connection = SCLMTeamPlugin.getConnections().getConnection(project);

		Object key = null;
		ISCLMLocation location = SCLMTeamPlugin
			.getConnectionPlugin().getSCLMLocation(project);
		key = SCLMTeamPlugin.getConnections()
			.getConnectorKey(location);
		
		// Locking on the per-location key keeps other operations on the same SCLM location from
		// running while this request and its reply are in progress.
		synchronized (key)  //lock out all other threads during the JARCOPY call
		{		
			//create the connector
			con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
			con.setMonitor(monitor);
	
			//set the function properties
			funcProps = new SCLMFunctionProperties();
			funcProps.setProperty("SCLMFUNC", "JARCOPY"); //$NON-NLS-1$ //$NON-NLS-2$
			funcProps.setProperty("PROJECT", projectName); //$NON-NLS-1$
			// PROJDEF carries the alternate project name, while PROJECT carries the main one.
			funcProps.setProperty("PROJDEF", altProjectName); //$NON-NLS-1$
			// REPDGRP takes the development group and GROUP takes the search group; the two groups
			// are passed separately.
			funcProps.setProperty("REPDGRP", devGroup); //$NON-NLS-1$
			funcProps.setProperty("GROUP", searchGroup); //$NON-NLS-1$
			funcProps.setProperty("TYPE", type); //$NON-NLS-1$
			funcProps.setProperty("JARNAME", filename); //$NON-NLS-1$
			funcProps.setProperty("CLASSDIR", classpath); //$NON-NLS-1$
			
			//execute the operation 
			con.connect(connection);
			con.doPut(funcProps);
			con.doGet(connection);
		}
	}

	/**
	 * Cancels the operation
	 */
	@Override
	public void cancel()
	{
		con.disconnect();
	}
	
}
