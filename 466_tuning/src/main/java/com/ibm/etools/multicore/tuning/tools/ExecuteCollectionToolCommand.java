package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.views.util.ToolRemoteCommand;
import com.ibm.etools.multicore.tuning.model.ui.nl.ToolCollectionMessages;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.UUID;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

/**
 * this class will execute the collection script and enrich the environment
 * variable with the script output par file
 */
public class ExecuteCollectionToolCommand extends AbstractToolCommand {

    // 1s
    private static final long SECOND = 1000;

    // the cancel file name
    private static final String CANCEL_FILE = "cancel"; //$NON-NLS-1$
    // the output file extension
    private static final String OUTPUT_FILE_EXTENSION = ".par"; //$NON-NLS-1$
    // shell file extension
    private static final String SH = ".sh"; //$NON-NLS-1$
    // the configuration indicator
    private static final String CONFIG = "-config"; //$NON-NLS-1$
    // the prefix of the launching script command
    private static final String  BIN_SH = "/bin/sh "; //$NON-NLS-1$
    
    // the path to the script that will execute data collection
    private IToolFile _collectionScript = null;
    // the name of the script that will execute data collection
    private String _collectionScriptName = null;
    // the tool connection 
    private IToolConnection _collectionToolConnection = null;
    // indicate when the command has been executed
    private volatile boolean _isCommandFinished = false;
    
    /**
     * constructor
     * @param collectionToolConnection the connection to the collection machine
     * @param prevCommand the previous command
     * @param collectionScriptName the name of the collection script
     */
    public ExecuteCollectionToolCommand(IToolConnection collectionToolConnection,
                              IToolCommand prevCommand,
                              String collectionScriptName)
    {
        super(prevCommand);
        
        _collectionScriptName = collectionScriptName;
        _collectionToolConnection = collectionToolConnection;
    }
    
    
    /*
     *@see IToolCommand#runCommand(IToolCommandMessageListener,IProgressMonitor)    
     */
    public ToolStatus runCommand(final IToolCommandMessageListener listener,
                                 IProgressMonitor monitor) {
    	
    	
        SubMonitor progress = SubMonitor.convert(monitor, 100);
        progress.subTask(Messages.NL_Running_data_collector);
        listener.addCollectionMessage(CollectionMessage.info(
                                              "NL_Info_Collecting_data",
                                              _collectionToolConnection.getHost().getAliasName()));

        
        // return status
        ToolStatus commandStatus = new ToolStatus(true);
      
        // write the environment variable in the config script
        BufferedWriter writer = null;
        
        try {
        	
        	// get the collection script from the dir
            _collectionScript = getCommonScriptsDirectory().getChild(_collectionScriptName);

            
             // add cancel file
            IToolFile cancelFile = getTmpDataDirectory().getChild(CANCEL_FILE);
            String value = cancelFile.getAbsolutePath();
            if (value != null)
            {
                // The script polls this path; touching it is how a cancel is signalled to the
                // remote side.
                addEnvVar("IBM_RDPPA_CANCEL_FILE", value); //$NON-NLS-1$
            }
            // add output file
            IToolFile outputFile = getOutputFile();
            // An output file name set earlier is kept; otherwise a random UUID name with ".par" is
            // created in the tmp data dir.
            if (outputFile == null)
            {
                // need to provide an output file name randomly
                outputFile = getTmpDataDirectory().getChild(UUID.randomUUID() + OUTPUT_FILE_EXTENSION);
                setOutputFile(outputFile);
                
            }
            addEnvVar("IBM_RDPPA_OUTPUT_FILE", outputFile.getAbsolutePath()); //$NON-NLS-1$
            
            // prepare for the env variable script
            IToolFile envVarFile = getTmpDataDirectory().getChild(_collectionScript.getName().replace(SH,CONFIG+SH));

            commandStatus = checkCancel(commandStatus,progress);
            progress.worked(10);
            
            // export all the environment variables into a script
            if (commandStatus.getStatus())
            {
            	
                try
                {
                	// encoding must be set otherwise characters are rubbish
                    writer = new BufferedWriter(
                                   new OutputStreamWriter(envVarFile.getOutputStream(progress.newChild(0)),
                                   envVarFile.getDefaultSystemEncoding("UTF-8"))); //$NON-NLS-1$
                }
                catch (UnsupportedEncodingException uee)
                {
                    // if encoding is not supported, use UTF-8
                    writer = new BufferedWriter(
                                                 new OutputStreamWriter(envVarFile.getOutputStream(progress.newChild(0)),
                                                 "UTF-8")); //$NON-NLS-1$
                }
                
                // get the environment variables and write them into the command using an export ...
                ScriptUtils.export(writer,getEnvVars(),progress.newChild(10));

                // Closing flushes the buffered exports; the script would otherwise read an
                // incomplete config file.
                writer.close();
            }
            
            commandStatus = checkCancel(commandStatus,progress);

            // launch the execution       
            if (commandStatus.getStatus())
            {
                commandStatus =  launchCollectionScript(listener,progress.newChild(20));
            }
  

            // then waits for end of action.       
            // use the monitor to cancel the command
            if (commandStatus.getStatus())
            {
                // After cancel the loop waits at most 30 s of budget; each 100 ms sleep spends 500
                // ms, so about 6 s in real time.
                long maxTimeAfterCancel = SECOND*30;
                boolean cancelled = false;
                // _isCommandFinished is set from the remote listener thread, hence volatile.
                while (_isCommandFinished == false && maxTimeAfterCancel > 0)
                {
                    try {
                        Thread.sleep(SECOND/10);
                    } catch (InterruptedException e) {
                        //no-op
                    }
                    // wait for the command to finish
                    if ((cancelled == false) &&  progress.isCanceled())
                    {
                        // touch the cancel file to notify the script it needs to
                        // cancel now
                        cancelFile.touch();
                        // The cancel file is touched only once, however many loop passes see the
                        // cancel.
                        cancelled = true;
                    }
                    // if we have been cancelled, the remaining wait time is bounded
                    if (cancelled)
                    {
                        maxTimeAfterCancel -= SECOND/2;
                    }
                    // fair keep alive of progress
                    progress.setWorkRemaining(5000);
                    progress.worked(1);
                }
            }
            commandStatus = checkCancel(commandStatus,progress);
            
        } catch (IOException e) {
            Activator.logError("I/O error executing collection",e); //$NON-NLS-1$
            commandStatus = new ToolStatus(false,this.getClass().getName()+": IOException occured. "); //$NON-NLS-1$
        } 
       
         
        
        // if the command failed and we have not been cancelled
        // report an unknown error
        if (!(commandStatus != null && commandStatus.getStatus() == true))
        {
            // If this command is cancelled, do not report an error
            if (!progress.isCanceled())
            {
                listener.addCollectionMessage(CollectionMessage
                              .error("NL_Error_unknown_collect_exception")); //$NON-NLS-1$
            }
        }

        return commandStatus;

    }


    /**
     * launch the collection script
     * @param listener the listener receiving the collection messages
     * @param monitor the progress monitor to check for cancel
     */
    private ToolStatus launchCollectionScript(final IToolCommandMessageListener listener, 
                                                IProgressMonitor monitor) {
        
        SubMonitor progress = SubMonitor.convert(monitor, 100);

    	// mark the start of a log region because we
    	// want to know the location the last time the data dir path was displayed
    	listener.startMarkedRegion();

    	// Runs the script through /bin/sh so it does not need the execute permission.
    	String command = "/bin/sh " + _collectionScript.getAbsolutePath(); //$NON-NLS-1$
    	
        // command session
        IRemoteCmdSubSystem css = _collectionToolConnection.getCmdSubSystem();
        	
		// build the tool remote command
		// with this we execute the command
		
		// we execute in the tmp data directory ON THE REMOTE MACHINE !!!! 
		ToolRemoteCommand cmd = new ToolRemoteCommand(css, RemoteUtils.getRemoteFile(
				                      									_collectionToolConnection.getHost(), 
				                      									getTmpDataDirectory().getAbsolutePath()), 
		                              					command, 
		                              					new IToolRemoteCommandListener() {

			// Each output line is scanned for message keys, and each key found becomes a
			// collection message.
			public void commandOutput(String line) {
				
                ToolCollectionMessages msgs = ToolCollectionMessages.instance();
                // Scan the output message line to see if it contains a message
                List<String> keysWithParameters = msgs.getKeysWithParameters(line);
                // For each key that was found, add a collection error message to the list
                for(String keyWithParameters : keysWithParameters){
                   CollectionMessage msg = CollectionMessage.fromFormattedString(keyWithParameters);
                   listener.addCollectionMessage(msg);
                }				
			}
			
			public void commandDone() {
				// Ends the wait loop in runCommand and closes the log region opened before launch.
				_isCommandFinished = true;
				listener.endMarkedRegion();
			}
		});
        
        progress.worked(20);

 	
		// execute the command
        if (!cmd.run(progress.newChild(80,7)))
        {
            // If the command failed, check to see if we were cancelled
            ToolStatus status = checkCancel(new ToolStatus(true), progress); 
            if (!status.getStatus())
            {
                // We were cancelled, there is nothing more to do
                return status;
            }
            
            // The command failed and we were not cancelled, so report an error
            // to the user
            CollectionMessage msg = CollectionMessage.error("NL_Error_launching_collector");
            listener.addCollectionMessage(msg);
            // Reached only when the launch failed without a cancel, so the user gets a launch
            // error.
            return new ToolStatus(false,this.getClass().getName()+": error occured during collection script launch. ");            	
        }
        return new ToolStatus(true);
    }


    /**
     * check if the command has been cancelled
     */
    private ToolStatus checkCancel(ToolStatus currentStatus,
                                   IProgressMonitor monitor) {
        if (currentStatus != null && currentStatus.getStatus() == true && monitor.isCanceled()) {
            Activator.logError(this.getClass().getName()+": command was cancelled. "); //$NON-NLS-1$
            currentStatus = new ToolStatus(false,this.getClass().getName()+": was cancelled. "); //$NON-NLS-1$
        }
        return currentStatus;
    }

}
