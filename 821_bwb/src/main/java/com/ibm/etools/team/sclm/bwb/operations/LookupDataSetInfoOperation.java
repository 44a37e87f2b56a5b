package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Sends an MIGDSN request to the host using the given project, definition, development group, data
 * set pattern and member pattern. No response parsing is done here.
 */
public class LookupDataSetInfoOperation extends SCLMOperation {
	
	public static final String copyright =
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"5724-T07" + //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2009 All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " + //$NON-NLS-1$
		"by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	// Input parameters	
	private ISCLMLocation location;
	private String proj;
	private String projDef;
	private String devGrp;
	private String dsnPattern;
	private String memPattern;
		
	public LookupDataSetInfoOperation(ISCLMLocation location, 
									  String proj,
									  String projDef,
									  String devGrp,
									  String dsnPattern,
									  String memPattern){
		super(location);
		
		// Remember the parameters
		this.location = location;
		this.proj = proj;
		this.projDef = projDef;
		this.devGrp = devGrp;
		this.dsnPattern = dsnPattern;
		this.memPattern = memPattern;
	}
	
	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {

		if (isFailedConnection()) {
			return;
		}
		
		monitor.beginTask("", 3); //$NON-NLS-1$
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress")); //$NON-NLS-1$ //$NON-NLS-2$
		this.connection = SCLMTeamPlugin.getConnections().getConnection(location);
		
		// build the function properties for the host
		funcProps = new SCLMFunctionProperties();
		// Every parameter is always sent, including nulls. Unlike ImportOperation, blank values
		// are not filtered out.
		funcProps.setProperty("SCLMFUNC", "MIGDSN");				 //$NON-NLS-1$ //$NON-NLS-2$
		funcProps.setProperty("PROJECT", this.proj);                 //$NON-NLS-1$
		funcProps.setProperty("PROJDEF", this.projDef);              //$NON-NLS-1$
		funcProps.setProperty("GROUPDEV", this.devGrp);              //$NON-NLS-1$
		funcProps.setProperty("MIGDSN", this.dsnPattern);            //$NON-NLS-1$
		funcProps.setProperty("MIGMEM", this.memPattern);            //$NON-NLS-1$
		
		Object connectionKey = SCLMTeamPlugin.getConnections().getConnectorKey(location);
		// Requests to the same location are serialized on the shared connector key.
		synchronized (connectionKey) {
			
			// Init and connect to SCLM
			con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
			con.setMonitor(monitor);
			con.connect(connection);
			
			// Send the function properties
			con.doPut(this.funcProps);
			
			// Exec the work
			con.doGet(connection);
					
		} // synchronized
	}
	
	/**
	 * Cancel while in EXEC mode, before an END has come in
	 * Must KILL the server connection
	 */
	public void cancel() {
		
		//  close the server connection
		con.disconnect();
	}
}
