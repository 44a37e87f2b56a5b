/*
 * Starts the remote shell server as a Java program on the host, in its own thread, and reports on
 * the session status element when that program ends. The constructor copies the session's system
 * object and sets up the JavaApplicationCall with a class path, stdio conversion properties, the
 * server class and three parameters. It then runs the subject's initial library list. run adds
 * each NAME=VALUE environment variable with ADDENVVAR, runs the program until it returns,
 * disconnects and calls finish, which sets status attribute 2 to "done". Other classes reach the
 * running call through getJavaCall to exchange input and output.
 */
package com.ibm.etools.iseries.core.dstore.miners.qshell;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.JavaApplicationCall;
import com.ibm.etools.iseries.core.dstore.common.ISeriesCodepageConverter;
import com.ibm.etools.iseries.core.dstore.common.ISeriesMiscUtil;
import com.ibm.etools.iseries.core.dstore.miners.HostUtilities;
import com.ibm.etools.systems.dstore.core.model.DataElement;
import com.ibm.etools.systems.dstore.core.model.DataStore;

import java.util.ArrayList;
import java.util.Properties;

public class QShellLaunchThread extends Thread
{
    public final static String Copyright = "(C) Copyright Example Corp. 2003, 2008.  All Rights Reserved.";
    private DataStore _dataStore;
    private String _workingDir;
    private String _command;
    private String _classPath;
    private String[] _envVars;
    private JavaApplicationCall _javaCall;
    private DataElement _status;
    
    /**
     * Constructor for QShellLaunchThread.
     * Sets up the Java application call for the remote shell server
     * and runs the subject's initial library list.
     */
    public QShellLaunchThread(DataStore dataStore, DataElement status, String workingDir, String command, String classPath, String[] envVars, DataElement subject)
    {
        _dataStore = dataStore;
        _command = command;        
        _workingDir = workingDir;
        _classPath = classPath;
        _envVars = envVars;
        _status = status;
                     
        HostUtilities hostUtils = HostUtilities.getInstance(_dataStore);
       
        // A separate AS400 object is copied from the one cached by HostUtilities, so
        // disconnectAllServices at the end of runCmd acts on this copy and not on the shared
        // system.
        AS400 sys = new AS400(hostUtils.getSystem());
        String encoding = null;
        _javaCall = new JavaApplicationCall(sys);  
        
        try
        {                        
            // The host CCSID is mapped to a Java encoding name, which is passed to the remote
            // program as its third parameter; an unmapped CCSID falls back to the fixed name
            // below.
            encoding = ISeriesCodepageConverter.getEncoding(sys.getCcsid());            
            if(encoding == null)
            {
                // if we couldn't map to an encoding scheme then 
                // default to default scheme 
                encoding = "Cp037";
            }
            
            _javaCall.setClassPath(_classPath);
            
            Properties prop = _javaCall.getProperties();
                        
            // Existing properties of the call are kept and extended; a new set is made only when
            // the call has none.
            if(prop == null)
            {
                prop = new Properties();                
            }
            prop.setProperty("os400.stdio.convert", "Y");            
            prop.setProperty("os400.child.stdio.convert", "Y");            
            
            _javaCall.setProperties(prop);
           
            
            _javaCall.setJavaApplication("com.ibm.etools.iseries.core.server.rmtshell.RmtShellServer");
            // The remote program receives the working directory, the command and the encoding in
            // this order.
            String[] params = {_workingDir, _command,encoding};
            
            _javaCall.setParameters(params);               
            
            // This runs inside the constructor, so the ADDLIBLE commands are issued on the
            // creating thread before start is called. An exception earlier in this try block skips
            // it.
            runInitialLibraryList(subject);
        }
        catch(Exception e)
        {            
        }

    }


    /**
     * @see java.lang.Runnable#run()
     */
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



    /**
     * Each entry is split at its first '='. For "PATH=/usr/bin" the name is PATH and the value is
     * /usr/bin, each quoted as needed by addApostrophesIfRequired. Entries with no '=' or with '='
     * in the first position give separator <= 0 and are skipped.
     */
    protected void runCmd()
    {
        try{
            CommandCall cmd = new CommandCall(_javaCall.getSystem());

            // Set up the environment variables
            if(_envVars != null && _envVars.length > 0)
            {
                for (int idx=0;idx < _envVars.length;idx++)
                {
                    String envVar = _envVars[idx];
                    int separator = envVar.indexOf('=');
                    if(separator > 0)
                    {
                        String name = envVar.substring(0, separator);
                        String value = envVar.substring(separator + 1);
                        name = ISeriesMiscUtil.addApostrophesIfRequired(name);
                        value = ISeriesMiscUtil.addApostrophesIfRequired(value);
                        String command = "ADDENVVAR ENVVAR(" + name + ") VALUE(" + value + ") REPLACE(*YES)";
                        cmd.run(command);
                    }              
                }
            }

            // run returns only after the Java program has ended, so the disconnect and finish that
            // follow mark the end of the session.
            _javaCall.run();
            _javaCall.getSystem().disconnectAllServices();
        }
        catch(Exception e)
        {
            // finish is called whether an error occurred or not
           e.printStackTrace();
        }

        // This is reached after both success and a caught exception, so the status always ends as
        // "done".
        finish();	  
    }

    
    public void finish()
    {
        _status.setAttribute(2, "done");
        _dataStore.refresh(_status);
    }


    /**
     * Only the first child of type "iseries.libraryList" is used. Each nested element gives a
     * library from its name and a position from its source. For example, name MYLIB with source
     * *FIRST yields "ADDLIBLE MYLIB *FIRST". A failing command is printed and the loop goes on.
     * Afterwards the list's elements are removed from the DataStore and from the list element.
     */
    private void runInitialLibraryList(DataElement subject)
    {
        // see if we have an initial library list
        DataElement llRoot = null;

        ArrayList searchList = subject.getNestedData();
        if(searchList != null)
        {                    
            for(int i=0; i< searchList.size(); i++)
            {
                // find the library list element among the children
                DataElement child = (DataElement)searchList.get(i);                      
                if(child.getType().equals("iseries.libraryList"))
                {
                    llRoot = child;
                    break;
                }      
            }
        }
        
              
        if(llRoot == null)
            return;          
         
        // run the list
          
        searchList = llRoot.getNestedData();
        if(searchList != null)
        {
            CommandCall cmdcall = new CommandCall(_javaCall.getSystem());           
            for(int i=0; i< searchList.size(); i++)
            {
                // add each library in the list
                DataElement child = (DataElement)searchList.get(i);  
                String libName = ISeriesMiscUtil.addApostrophesIfRequired(child.getName());
                String position = child.getSource();
                if(position != null && position.length() > 0)
                {
                    position = ISeriesMiscUtil.addApostrophesIfRequired(position);
                }
                String cmd = "ADDLIBLE " + libName + " " + position;                               
               
                try
                {
                    cmdcall.run (cmd);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
            
        }             
               
        // now clean up
        _dataStore.deleteObjects(llRoot);
        llRoot.removeNestedData();
                    
    }

}
