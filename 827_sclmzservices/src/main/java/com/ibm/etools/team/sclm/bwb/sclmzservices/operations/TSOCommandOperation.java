/*
 * Sends a caller-chosen function verb, with the command lines as data, over the location's current
 * connection and keeps the server reply for getXmlData. If no connection exists, the return code
 * becomes 8 and a message is added instead of throwing. Any exception during the exchange is
 * rethrown as an SCLMException with code 4. The task title comes from a message keyed by the
 * runtime class name, so subclasses get their own title, and setTitle can replace it.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.operations.SCLMOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.NLS;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Run a TSO command from a SCLM viewpoint
 */

public class TSOCommandOperation extends SCLMOperation implements SCLMTeamConstants 
{
	private ISCLMLocation location;
	private String[] commandData = null;
	private String BWBVerb;
	private String title = null;
	  static final int BUFF_SIZE = 1024;
	
	public TSOCommandOperation(ISCLMLocation xlocation, String xBWBVerb, String[] xcommandData)
	{
		super(xlocation);
	    location = xlocation;
	    commandData = xcommandData;
	    BWBVerb = xBWBVerb;
	    //Overridable name
	    title = NLS.getString(this.getClass().getName() + ".name");
		
	}

	public void execute(IProgressMonitor monitor) throws SCLMException,
			InterruptedException 
	{
	    monitor.beginTask("", 6);
	    monitor.setTaskName(title);
	    // Resets the return code so a run starts at 0; runCommandViaBWB sets 8 only when there is
	    // no connection.
	    setRC(0);
	    runCommandViaBWB(monitor);
		monitor.worked(1);
	}
	
	private void runCommandViaBWB(IProgressMonitor monitor) throws SCLMException
	{

	    // A null connection means the user is not logged on to this location.
	    connection = SCLMTeamPlugin.getConnections().getConnection(location);
	    if (connection != null) 
	    { // We are logged on...
	      try {
	  		StringBuffer dslist = new StringBuffer();
			// Each entry becomes one newline-terminated record: {"A","B"} gives "A\nB\n", and an
			// empty array gives an empty CMDDATA.
			for (String s : commandData) {
				// NOTE MUST BE \n even on windows as
				// each dataset is on seperate record
				dslist.append(s).append('\n');
			}
			
	    	funcProps = new SCLMFunctionProperties();

	    	funcProps.setProperty("SCLMFUNC", BWBVerb);  
	    	funcProps.setProperty("CMDPARMS", "YES");  
	    	funcProps.setProperty("CMDDATA", dslist.toString());
	    	
	        Object ck = SCLMTeamPlugin.getConnections().getConnectorKey(location);
	        // Same per-location lock as other operations, so this request and its reply are not
	        // interleaved with another's.
	        synchronized(ck) 
	        {
	          con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
	          con.setMonitor(monitor);
	          con.connect(connection);
	          con.doPut(funcProps);  // send the properties
	          con.doGet(connection);

	          // The connector is ended after the reply is read, while the lock is still held.
	          con.end();
	        }
	      
	      } catch (Exception ioe) {
	        throw new SCLMException(4, ioe);  //internal error
	      }
	      
	    } else 
	    {
	      setRC(8);
	      getMessage().append(NLS.getString("TSOCommandOperation.MustBeLoggedOn"));
	      return;
	    }	
	}

	public void cancel() 
	{
	    con.disconnect();
	}
	
	/**
	 * Returns the data from the command
	 * sent to the server
	 * @return the response data of the command
	 */
	public StringBuffer getXmlData()
	{
		// Holds the reply read by doGet during execute.
		return getInfo();
	}
	
	/**
	 * Must be called before execute to change the task name shown on the monitor.
	 */
	public void setTitle(String title) 
	{
		this.title = title;
	}	
}
