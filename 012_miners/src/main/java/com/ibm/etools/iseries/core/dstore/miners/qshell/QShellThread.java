/*
 * Runs one interactive shell session for a subject. The constructor chooses output patterns for
 * the invocation and the starting directory. run calls init, which launches a QShellLaunchThread
 * and then starts two QShellOutputReceiver threads over its JavaApplicationCall; only the first
 * receiver handles prompts. sendInput writes each user line to the call's standard input and
 * appends it to the last prompt. Once status attribute 2 reads "done", sendInput finishes the
 * session instead of sending. init must have run before sendInput, cancel or finish is called,
 * since they use the receivers and the launch thread it creates.
 */
package com.ibm.etools.iseries.core.dstore.miners.qshell;

import com.ibm.as400.access.JavaApplicationCall;
import com.ibm.etools.systems.dstore.core.model.DataElement;
import com.ibm.etools.systems.dstore.core.model.DataStore;
import com.ibm.etools.systems.dstore.miners.command.patterns.Patterns;

import java.io.BufferedWriter;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Vector;

/**
 * This class handles the interactions with a shell session.
 */
public class QShellThread extends Thread {

    public final static String Copyright = "(C) Copyright Example Corp. 2003  All Rights Reserved.";

    private BufferedWriter _outData;
    private QShellOutputReceiver _stdoutHandler;
    private QShellOutputReceiver _stderrHandler;
    private QShellLaunchThread _launchThread;
    private DataStore _dataStore;
    private DataElement _status;
    private DataElement _subject;
    private String _invocation;
    private Patterns _patterns;
    private String _initialWD;
    private String _cwd;


	
    /**
     * Set up a shell session for the given subject and invocation.
     */
    public QShellThread(DataElement subject, String invocation, DataElement status)
    {	
	_subject = subject;
        _invocation = invocation;
        _status = status;
        _dataStore = _status.getDataStore();
        _patterns = new Patterns(_dataStore);

        // The invocation "shell" loads the patterns for "sh"; any other invocation loads patterns
        // under its own text.
        if(invocation.equals("shell"))
            _patterns.refresh("sh");
        else
            _patterns.refresh(invocation);
        
        _initialWD = _subject.getSource();
        // An empty subject source means the session starts in "/home", and that directory is also
        // the initial current directory.
        if(_initialWD.length() == 0)
            _initialWD = "/home";
        _cwd = _initialWD;
    }
   
    public String getInitialWD()
    {
        return _initialWD;
    }
    
    
    public void setCWD(String cwd)
    {
        _cwd = cwd;
    }
    
    public String getCWD()
    {
        return _cwd;
    }





    /**
     * The launch thread is created before the receivers because they need its JavaApplicationCall.
     * That call exists once the QShellLaunchThread constructor returns, even while the thread is
     * still adding environment variables.
     */
    public void init()
    {
        launchRemoteProgram();
        
        try {

            JavaApplicationCall javaCall = _launchThread.getJavaCall();
            _stdoutHandler = new QShellOutputReceiver(javaCall, _status, _patterns, this); 
            _stdoutHandler.setHandlePrompting(true);
            _stdoutHandler.start();            
            _stderrHandler = new QShellOutputReceiver(javaCall, _status, _patterns, this);        
            _stderrHandler.start();
            // An invocation such as "ls -l" turns on ls handling for standard output; any other
            // invocation turns it off.
            if(_invocation.startsWith("ls"))
                _stdoutHandler.setLSHandling(true);
            else
                _stdoutHandler.setLSHandling(false);
            
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    
    }

    
    public void run()
    {
        init();
    }




    public void sendInput(String input)
    {       
        // A status of "done" means the remote program has already ended, so the input is dropped
        // and the session is finished.
        if(_status.getAttribute(2).equals("done"))
        {
            finish();
        }
        else
        {
            // add the input to the last prompt so we have history in the resulting document
            DataElement lastPrompt = _stdoutHandler.getLastPrompt();
            
            if(lastPrompt != null)
            {
                String promptStr = lastPrompt.getName();
                // The input is appended to the prompt text for history. For example, prompt "/home
                // $ " with input "pwd" becomes "/home $ pwd ".
                lastPrompt.setAttribute(2, promptStr + input + " ");
                _dataStore.refresh(lastPrompt);
            }
            
            try {                                     
                // The patterns and the ls handling are updated for each command before it is sent,
                // so its output is parsed with the matching rules.
                _patterns.update(input);
                if(input.startsWith("ls"))
                    _stdoutHandler.setLSHandling(true);
                else
                    _stdoutHandler.setLSHandling(false);
                JavaApplicationCall javaCall = _launchThread.getJavaCall();
                javaCall.sendStandardInString(input);                             
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }            
        }
    }

    
    public void cancel()
    {
        // "exit" is sent first so the remote shell can end; finish then runs whether or not the
        // shell has stopped.
        sendInput("exit");            
        finish();
    }


    /**
     * The receivers are stopped before the launch thread so that output handling ends before the
     * status is set to "done" and refreshed.
     */
    public void finish()
    {
        _stdoutHandler.finish();
        _stderrHandler.finish();           
        _launchThread.finish();
        _status.setAttribute(2, "done");
        _dataStore.refresh(_status);
    }


	
    private String getLocalHost()
    {
        try
        {
            // Returns the local host name, or null when the lookup throws.
            return InetAddress.getLocalHost().getHostName();
        }
        catch(Exception e)
        {
            return null;              
        }	    
    }

	
    public void launchRemoteProgram()
    {
        String command = _invocation;             
        // The remote shell server class is loaded from this jar on the host.
        String classPath = "/QIBM/ProdData/DevTools/rmtqshell.jar";

        String[] envVars = getEnvironment(_subject);
        
        
        _launchThread = new QShellLaunchThread(_dataStore,  _status, _initialWD, command, classPath, envVars,_subject);
        _launchThread.start();
    
    }

    /**
     * Climbs from the subject through its parents until an element has an "inhabits" association,
     * stopping at an element whose value is "Data" or at the root. From the first associated
     * element, the names of children of type "Environment Variable" are collected. These names are
     * the NAME=VALUE strings that runCmd splits. When nothing is found, an empty array is
     * returned, and no environment variables are added.
     */
    private String[] getEnvironment(DataElement theSubject)
    {
        // get the environment information belonging to this subject
        // first get the environmentMiner
        DataStore ds = _dataStore;
        ds.findMinerInformation("com.ibm.etools.systems.dstore.miners.environment.EnvironmentMiner");        
        // get the project for this filter...
        DataElement theProject = theSubject;
        DataElement projectEnv = null;
        
        // walk up the subject element until we find the parent project
        // -------------------------------------------------------------
        ArrayList projectEnvReference = null;
        while (theProject != null && !theProject.getValue().equals("Data"))
        {                    
            projectEnvReference = theProject.getAssociated("inhabits");                       
            if ((projectEnvReference.size() > 0)) 
                break;
            theProject = theProject.getParent();
        }
        // ---- got the parent project ----------------------      
        
        // get the environment list for this project
        
        if (projectEnvReference != null && projectEnvReference.size() > 0)
        {
          // there is a environment element
            projectEnv = (DataElement)projectEnvReference.get(0);           
        } 
        
        // go through its nested data looking for environment variables
        // and collect their names
        Vector envNames = new Vector();
        if(projectEnv != null)
        {
            ArrayList children = projectEnv.getNestedData();            
            for(int i=0; i<children.size(); i++)
            {
                DataElement envElement = (DataElement)children.get(i);
                if(envElement.getType().equals("Environment Variable"))
                {                    
                    envNames.add(envElement.getName());
                }
            }
        }
        
        // The collected names are copied in order into an array of exactly their count.
        String[] envVars = new String[envNames.size()];
        for(int i=0; i<envNames.size(); i++)
        {
            envVars[i] = (String)envNames.get(i);                            
        }
        return envVars;        
        
    }
}
