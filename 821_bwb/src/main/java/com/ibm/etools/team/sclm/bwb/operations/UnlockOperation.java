package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.StringTokenizer;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * SCLM unlock operation
 */
public class UnlockOperation extends SCLMOperation
{
    public static final String copyright = "Licensed Materials - Property of IBM 5724-T07" +
    "(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted " +
    "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " +
    "with IBM Corp.";   

	private ISCLMLocation location;
	
	public UnlockOperation(SCLMFunctionProperties funcProps, ISCLMLocation location)
	{
		super(funcProps, SCLMTeamPlugin.getConnections().getConnection(location), location);
        this.location = location;
	}

	@Override
	public void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException
	{
        if(isFailedConnection()){
            return;
        }
        
		monitor.beginTask("", 3);
        monitor.setTaskName(getName() + " " + NLS.getString("SCLM.InProgress"));

	    // Every call to execute writes SCLMFUNC into the shared properties passed to the
	    // constructor, overwriting any other function name they held.
	    funcProps.setProperty("SCLMFUNC", "unlock");
		Object connectionKey = SCLMTeamPlugin.getConnections().getConnectorKey(location);
        //Connection locking - no multiple access to same connection
        synchronized (connectionKey)
		{		    
            //Executes the connector to factory and publishes (to shell)
            //over existing connection that matches the ID
            con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
    	    con.setMonitor(monitor);
			con.connect(connection);
    	    con.doPut(funcProps);// need to specify type of satellite to contact
    	    con.doGet(connection);
		}
	}		
	
	@Override
	public void cancel()
	{
		// Fails if called before execute has obtained a connector, since con is only set inside
		// execute.
		con.disconnect();
	}
	
    /**
     * Get the current group from information returned by SCLM after an unlock
     * @return The current group, or null if no group was found or the group is NONE
     */
    public String getCurrentGroup() {
    	// Only the first line containing "GROUP=" is used; everything after that marker, trimmed,
    	// is the group.
    	StringTokenizer st = new StringTokenizer(getInfo().toString(), "\n");
    	String line = "";
    	while (st.hasMoreElements()) {
    		line = st.nextToken();
    		if (line.indexOf("GROUP=") != -1) {
    			break;
    		}
    	}
    	// Checked again because the loop also ends when the lines run out, leaving the last line,
    	// which may not hold the marker.
    	if (line.indexOf("GROUP=") != -1) {
    		String currentGroup = line.substring(line.indexOf("GROUP=") + "GROUP=".length(), line.length());
    		currentGroup = currentGroup.trim();
    		// NONE is compared ignoring case, so "none" or "None" also yield null.
    		if (currentGroup.equalsIgnoreCase("NONE")) {
    			return null;
    		}
    		return currentGroup;
    	}
    	return null;
    }
}
