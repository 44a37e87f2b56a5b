package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.pages.CheckInPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * SCLM UPDATE operation. Updates the language and change code of a member
 */
public class UpdateMemberDetailsOperation extends SCLMOperation
{
    public static final String copyright = "Licensed Materials - Property of IBM 5724-T07" +
    "(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted " +
    "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " +
    "with IBM Corp.";   

	private String projName;
    private String projDef;
    private String userGroup;
    private String group;
    private String type;
    private String member;
    private CheckInPage page;
	private ISCLMLocation location;

	/**
	 * Constructor. 
	 */
	public UpdateMemberDetailsOperation(String projName, String projDef, String userGroup, String group, String type, String member, ISCLMLocation location, CheckInPage page)
	{
		super(location);
		this.projName = projName;
		this.projDef = projDef;
		this.userGroup = userGroup;
		this.group = group;
		this.type = type;
		this.member = member;
		this.location = location;
		this.page = page;
	}

	/**
	 * Update Operation
	 */
	@Override
	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException
	{
        if(isFailedConnection()){
            return;
        }

		monitor.beginTask("", 3);
		monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress"));
		// Any failure, including the lookups and page reads below, is rethrown as an SCLMException
		// with code 4.
		try
		{
            // Like UpdateAuthorizationCodeOperation, the connection is resolved on each run from
            // the stored location.
            connection = SCLMTeamPlugin.getConnections().getConnection(location);
    		con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
    	    con.setMonitor(monitor);

    	    funcProps = new SCLMFunctionProperties();
    	    funcProps.setProperty("SCLMFUNC", "UPDATE");
            //Project - the SCLM Project
    	    funcProps.setProperty("PROJECT", projName);
    	    //PROJDEF - the SCLM Project Definition
    	    funcProps.setProperty("PROJDEF", projDef);
    	    //REPDGRP - the Development Group
    	    funcProps.setProperty("REPDGRP", userGroup);
    	    //MEMBER - the Member Name
    	    funcProps.setProperty("MEMBER", member);
    	    //TYPE - the Data Set type
    	    funcProps.setProperty("TYPE", type);
    	    //GROUP - the Group in which the Data Set type belongs
    	    funcProps.setProperty("GROUP", group);
    	    //LANG and CCODE - language and change code from the check-in page
    	    funcProps.setProperty("LANG", page.getLanguage());
    	    // CCODE is sent only when the page gives a non-empty change code; an empty one leaves
    	    // the property out entirely. A null change code throws and ends up as the code 4
    	    // exception.
    	    if (page.getChangeCode().length() > 0)
    	    {
    	        funcProps.setProperty("CCODE", page.getChangeCode());
    	    }

    	    // Executes the connector to factory and publishes (to shell)
            // over existing connection that matches the ID
            Object connectionKey = SCLMTeamPlugin.getConnections().getConnectorKey(location);
            //Connection locking - no multiple access to same connection
            synchronized (connectionKey)
            {
				con.connect(connection);
        	    con.doPut(funcProps);// need to specify type of satellite to contact
        	    con.doGet(connection);
            }
		}
		catch (Exception ioe)
		{
			throw new SCLMException(4, ioe);
		}
	}
	
	@Override
	public void cancel()
	{
		// Needs a prior execute that reached getConnector; otherwise con is unset.
		con.disconnect();
	}
}
