/*
 * Sends an SCLM AUTHUPD request that sets a new authorization code on one member of a project. The
 * constructor only stores the project, group, type, member and code values. execute turns them
 * into a fresh property set, looks up the connection for the location, then connects, sends the
 * properties and reads the reply while holding that location's connector lock. cancel disconnects
 * the connector that execute obtained.
 */
package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.runtime.IProgressMonitor;

public class UpdateAuthorizationCodeOperation extends SCLMOperation{

    public static final String copyright = "Licensed Materials - Property of IBM 5724-T07" +
    "(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted " +
    "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " +
    "with IBM Corp.";   

    private ISCLMLocation location;
    private String projName;
    private String projDef;
    private String devGrp;
    private String group;
    private String type;
    private String member;
    private String newAuthCode;
    
    public UpdateAuthorizationCodeOperation(String projName,
        String projDef,
        String devGrp,
        String group,
        String type,
        String member,
        String newAuthCode,
        ISCLMLocation location){
        
        super(location);
        this.projName = projName;
        this.projDef = projDef;
        this.devGrp = devGrp;
        this.group = group;
        this.type = type;
        this.member = member;
        this.newAuthCode = newAuthCode;
        this.location = location;
    }
    
    @Override
    public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
        // When the connection has already failed, nothing is built or sent and the call returns
        // quietly.
        if(isFailedConnection()){
            return;
        }

        monitor.beginTask("", 3);
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress"));

		// Collect information for the SCLM AUTHUPD command
		funcProps = new SCLMFunctionProperties();
		funcProps.setProperty("SCLMFUNC", "AUTHUPD");
		funcProps.setProperty("AUTHCODE", newAuthCode);
		funcProps.setProperty("MEMBER", member);
		funcProps.setProperty("TYPE", type);
		funcProps.setProperty("GROUP", group);
		funcProps.setProperty("PROJECT", projName);
		funcProps.setProperty("PROJDEF", projDef);
		// The development group passed in as devGrp travels under the REPDGRP key.
		funcProps.setProperty("REPDGRP", devGrp);

        // Get Connection from connection factory
        connection = SCLMTeamPlugin.getConnections().getConnection(location);
        // Operations on the same location share this key object, so synchronizing on it stops
        // their connect, put and get steps from interleaving on one connection.
        Object connectionKey = SCLMTeamPlugin.getConnections().getConnectorKey(location);
        //Connection locking - no multiple access to same connection
        synchronized (connectionKey)
        {
            con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
    	    con.setMonitor(monitor);
			con.connect(connection);
	   	    con.doPut(funcProps);// need to specify type of satellite to contact
    	    con.doGet(connection);
        }
    }
    
    @Override
    public void cancel(){
        // This closes the connector stored in con by execute.
        con.disconnect();        
    }

}
