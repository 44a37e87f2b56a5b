package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnectorPlugin;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.runtime.IProgressMonitor;

/**
	* CheckBatchJobStatusOperation
	*
	* This class will check the status of a batch job.
 	*/
 
public class CheckBatchJobStatusOperation extends SCLMOperation 
{
	public static final String copyright =
    "Licensed Materials - Property of IBM " +
    "5724-T07(C) Copyright IBM Corp. 2009 " +
    "All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with IBM Corp.";
    
	/**
	 * Messages searched for in the returned job status text: finished, not found, still executing.
	 */
	public static final String FINISHED_MESSAGE = "IKJ56192I";  //$NON-NLS-1$
	public static final String NOT_FOUND_MESSAGE = "IKJ56202I"; //$NON-NLS-1$
	public static final String EXECUTING_MESSAGE = "IKJ56211I"; //$NON-NLS-1$
	
	private boolean jobDone;
	private String jobName, jobID; 
	private ISCLMLocation location;
	private boolean jobNotFoundResponse;

	public CheckBatchJobStatusOperation(String jobName, String jobID, ISCLMLocation location)
	{
		super(null, SCLMTeamPlugin.getConnections().getConnection(location), location);
		this.jobName = jobName;
		this.jobID = jobID;
		this.location = location;
		
		jobDone = false;
		jobNotFoundResponse = false;
	}
	
	/**
	* Implemented for SCLMOPeration
	*/
	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException 
	{
		// The monitor is set before the connection check so it is in place even when execution
		// returns early.
		this.setMonitor(monitor);
		if (isFailedConnection())
			return;
	 
		monitor.beginTask( "", 3 ); //$NON-NLS-1$
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")); //$NON-NLS-1$ //$NON-NLS-2$
    
        // A fresh property set is built here because the constructor passes null function
        // properties to the superclass.
        SCLMFunctionProperties jobStatusProps = new SCLMFunctionProperties();
        jobStatusProps.setProperty("SCLMFUNC","JOBSTAT"); //$NON-NLS-1$ //$NON-NLS-2$
        jobStatusProps.setProperty("JOBNAME", jobName); //$NON-NLS-1$
        jobStatusProps.setProperty("JOBID", jobID); //$NON-NLS-1$
        
    	// Synchronize on the connector object for this
		// location, so that only one connection for each
		// location is active at any one time.
		Object connectionKey = SCLMTeamPlugin.getConnections().getConnectorKey(location);
		synchronized(connectionKey)
		{
			// Get a connection from the pool of current connections.
			ISCLMConnectorPlugin plugin = SCLMTeamPlugin.getConnectionPlugin();
			con = plugin.getConnector(this);
			con.setMonitor(monitor);
			con.connect(connection);
			con.doPut(jobStatusProps);
			con.doGet(connection);
			// The monitor is detached from the shared connector before the lock is released.
			con.setMonitor(null);
		}
		
		// A return code of 8 or more skips parsing, so both flags keep their previous values
		// (false on a first run).
		if (getRC() < 8)
			parseResult();
			
		monitor.done();
	}
	
	/**
	* Implemented for SCLMOPeration
	*/
	public void cancel() 
	{
	}

	/*
	* Checks the returned information for the finished and not found messages.
	*/
	private void parseResult()
	{
		// Both messages are searched for independently, so both flags can be true at once.
		jobDone = getInfo().toString().indexOf(FINISHED_MESSAGE) != -1;
		
		jobNotFoundResponse = getInfo().toString().indexOf(NOT_FOUND_MESSAGE) != -1;
	}
	
	
	public boolean jobFinished()
	{
		return jobDone;
	}
	
	public boolean jobNotFound()
	{
		return jobNotFoundResponse;
	}
}
