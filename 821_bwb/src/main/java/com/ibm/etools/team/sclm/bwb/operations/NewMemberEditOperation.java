/*
 * Asks the host to create a new member and open it for editing. execute builds an "edit" request
 * with NEWMEM=Y for the given project, group, type, member and language, and adds the optional
 * subproject and codes. It sends the request over the location's connection while holding the
 * connector-key lock, then reads the reply. getShortName then searches that reply's information
 * for a SHORTNAME= line.
 */
package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.StringTokenizer;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * @see SCLMOperation
 */
public class NewMemberEditOperation extends SCLMOperation {
	public static final String copyright = "Licensed Materials - Property of Sample Company 5724-T07(C) Copyright Sample Company 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Company.";

    private String proj;
    private String projDef;
    private String userDevGrp;
    private String type;
    private String member;
    private String language;
    private String authorizationCode;
    private String changeCode;

    private ISCLMLocation location;
    /**
     * Must not be null, since execute calls length() on it without a check. An empty string leaves
     * SUBPROJ out.
     */
    private String securitySubproject;
    
    /**
     * Constructor
     */
    public NewMemberEditOperation( String proj, String projDef, String userDevGrp,
    String type, String member, String language, String authorizationCode, String changeCode, String securitySubproject, ISCLMLocation location  ){
        super(location);
        this.proj = proj;
        this.projDef = projDef;
        this.userDevGrp = userDevGrp;
        this.type = type;
        this.member = member;
        this.language = language;
        this.authorizationCode = authorizationCode;
        this.changeCode = changeCode;
       
        this.location = location;
        this.securitySubproject = securitySubproject;
    }

    /**
     * Perform the action.
     * @param monitor the monitor to be used for reporting progress
     * @exception com.ibm.etools.team.sclm.bwb.SCLMException - general exception for interface errors
     */
    @Override
	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException {
        if ( isFailedConnection() ) return;
    	monitor.beginTask("", 3);
    	monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress"));

        funcProps = new SCLMFunctionProperties();
        funcProps.setProperty("SCLMFUNC", "edit");
        funcProps.setProperty("PROJECT", proj );
        funcProps.setProperty("PROJDEF", projDef );
        // The user's development group is sent both as REPDGRP and as GROUP.
        funcProps.setProperty("REPDGRP", userDevGrp );
        funcProps.setProperty("GROUP", userDevGrp );
        
        // set type
        funcProps.setProperty("TYPE", type );
        // set member name
        funcProps.setProperty("MEMBER", member );
        // set language
        funcProps.setProperty("LANG", language );
        // set new member information
        funcProps.setProperty("NEWMEM", "Y" );

        // set security subproject, if available
        if ( securitySubproject.length() > 0){
            // Sent only when non-empty. Unlike the two codes below, a null here throws before any
            // request is sent.
            funcProps.setProperty("SUBPROJ", securitySubproject );
        }
        // set authorization code, if available
        if ( authorizationCode != null && authorizationCode.length() > 0  ){   
            // A null or empty authorization code leaves AUTHCODE out of the request.
            funcProps.setProperty("AUTHCODE", authorizationCode );
        }
        // set change control code, if available
        if ( changeCode != null && changeCode.length() > 0 ){
            funcProps.setProperty("CCODE", changeCode );
        }
        
        // Get the connection for this thread   
        connection = SCLMTeamPlugin.getConnections().
            getConnection(location);
            
       
       //get the key, focus on the connection, not the location 
       Object connectionKey = SCLMTeamPlugin.getConnections().
			getConnectorKey(location);
		// The connector is obtained, connected, used and read all inside the lock, so the put and
		// the get of this request stay together.
		synchronized (connectionKey) {
		    
	        // set connector to make calls to server
	        con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
	        // The connector reports progress on the monitor begun above with three units.
	        con.setMonitor( monitor );
	        con.connect( connection );
            
            // send the parameters and perform the function
            con.doPut( funcProps);
            
            // get the results
            con.doGet( connection );
            // This is the last step, so it returns either way. The RC stays readable through
            // getRC.
            if ( getRC() != 0 ){
                return;
            }
            
		}
    }
    
    /**
     * Cancel the transfer
     */
    @Override
	public void cancel() {
         // Depends on execute having assigned con, since con is set only inside execute.
         con.disconnect();
    }
    
    /**
     * Splits the reply information into lines and returns the trimmed text after the first
     * SHORTNAME= found. It returns null when no line has it. Example: " SHORTNAME= ABC " gives
     * "ABC", with the offset of 10 skipping "SHORTNAME=".
     */
    public String getShortName(){
        StringTokenizer st = new StringTokenizer(getInfo().toString(),"\n");
        String line;
        
        while(st.hasMoreElements()){
            line = (String)st.nextToken();
            if (line.indexOf("SHORTNAME=")!=-1){
                return line.substring(line.indexOf("SHORTNAME=")+10, line.length()).trim();
                
            }
        }
        return null;
    }

}
