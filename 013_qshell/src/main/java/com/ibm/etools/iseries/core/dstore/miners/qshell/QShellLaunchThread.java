/*
 * Launches a remote shell server as a Java application on the host system and then marks a status
 * element as done. The constructor connects to the system named by HostUtilities and sets up the
 * Java call with the classpath, the server class and two parameters. When run, the thread first
 * sets each environment variable on that same system, then runs the Java call and disconnects.
 * Exceptions during setup are ignored.
 */
package com.ibm.etools.iseries.core.dstore.miners.qshell;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.JavaApplicationCall;
import com.ibm.etools.iseries.core.dstore.common.ISeriesMiscUtil;
import com.ibm.etools.iseries.core.dstore.miners.HostUtilities;
import com.ibm.etools.systems.dstore.core.model.DataElement;
import com.ibm.etools.systems.dstore.core.model.DataStore;

public class QShellLaunchThread extends Thread
{
    public static final String Copyright = "(C) Copyright Example Corp. 2003  All Rights Reserved.";

    private DataStore _dataStore;
    private String _workingDir;
    private String _command;
    private String _classPath;
    private String[] _envVars;
    private JavaApplicationCall _javaCall;
    private DataElement _status;

    public QShellLaunchThread(DataStore dataStore, DataElement status, String workingDir, 
						      String cmd, String classPath, String[] envVars)
    {
    	_dataStore = dataStore;
    	_command = cmd;
    	_workingDir = workingDir;
    	_classPath = classPath;
    	_envVars = envVars;
    	_status = status;

    	HostUtilities util = HostUtilities.getInstance(_dataStore);
    	AS400 current = new AS400(util.getSystem());
    	_javaCall = new JavaApplicationCall(current);

    	try
        {
    		_javaCall.setClassPath(_classPath);
    		_javaCall.setJavaApplication("com.ibm.etools.iseries.core.server.rmtshell.RmtShellServer");

    		// The server receives the working directory first and the command second.
    		String[] parms = new String[] { _workingDir, _command };
    		_javaCall.setParameters(parms);
        } 
    	catch (Exception ex)
        {
        }
    }

    public void run()
    {
    	startRmtShell();
    }

    public void startRmtShell()
    {
    	runCmd();
    }

    public JavaApplicationCall getJavaCall()
    {
    	return _javaCall;
    }

    protected void runCmd()
    {
    	try
    	{
    		CommandCall commandCall = new CommandCall(getJavaCall().getSystem());
    		if ((_envVars != null) && (_envVars.length > 0))
    			for (int idx = 0; idx < _envVars.length; idx++)
    			{
    				String envVar = _envVars[idx];
    				int jdx = envVar.indexOf('=');
    				// An entry with no '=', or with '=' first, has no name and is skipped;
    				// "PATH=/usr/bin" gives name PATH and value /usr/bin.
    				if (jdx > 0)
    				{
    					String name = ISeriesMiscUtil.addApostrophesIfRequired(envVar.substring(0, jdx));
    					String value = ISeriesMiscUtil.addApostrophesIfRequired(envVar.substring(jdx + 1));
    					// REPLACE(*YES) overwrites a variable that already exists instead of
    					// failing.
    					String sc = (new StringBuffer("ADDENVVAR ENVVAR("))
    							.append(name)
    							.append(") VALUE(")
    							.append(value)
    							.append(") REPLACE(*YES)")
    							.toString();
    					commandCall.run(sc);
    				}
    			}
    		// The environment variables are added before this call so the launched application
    		// sees them.
    		getJavaCall().run();
    		this.getJavaCall().getSystem().disconnectAllServices();
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    	// This sits outside the try, so the status is set to done even when launching fails.
    	finish();
    }

    public void finish()
    {
    	// attribute 2 is the element's name
    	_status.setAttribute(2, "done");
    	// Refreshing the status element publishes the changed attribute through the data store.
    	_dataStore.refresh(_status);
    }
}
