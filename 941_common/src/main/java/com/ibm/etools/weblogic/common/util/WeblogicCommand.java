package com.ibm.etools.weblogic.common.util;

import com.ibm.etools.weblogic.common.internal.Log;
import com.ibm.etools.weblogic.common.internal.Translate;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.IStreamListener;
import org.eclipse.debug.core.Launch;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IStreamsProxy;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;

/**
 * Creates a Weblogic command and executes it in a specified working
 * directory.
 * 
 */
public abstract class WeblogicCommand
{
   private String cmd_;
   private File workingDir_;
   private int exitValue_;

   /**
    * Constructor.
    * @param cmd The name of the command that is being run. May be null.
    */
   public WeblogicCommand( String cmd)
   {
      this(cmd, null);   	
   }

   /**
    * Constructor.
    * @param cmd The name of the command that is being run. May be null.
    * @param workingDir The working directory for the command.
    */
   public WeblogicCommand( String cmd, File workingDir )
   {
      cmd_ = cmd;
   	  workingDir_ = workingDir;
   }
   
   /**
    * Get the name of the command that is being run.
    * @return The name of the command.
    */
   public String getCmd()
   {
      return cmd_;	
   }
   
   /**
    * Get the working directory for the command.
    * @return The working directory for the command.
    */
   public File getWorkingDir()
   {
      return workingDir_;   	
   }
   
   /**
    * Get the output stream listener for the command. May be null.
    * @return An <code>IStreamListener</code> object.
    */
   public IStreamListener getStdOutStreamListener()
   {
      return null;	
   }
   
   /**
    * Get the error stream listener for the command. May be null.
    * @return An <code>IStreamListener</code> object. May be null.
    */
   public IStreamListener getStdErrStreamListener()
   {
      return null;	
   }
   
   /**
    * Test to see if the command suceeded by inspecting the result
    * from the exec.
    * @return boolean true if the command succeeded and false otherwise.
    */
   public synchronized boolean isCommandSucceeded()
   {
      // exitValue_ starts at 0, so before any run this reports success.
      if (exitValue_ == 0)
         return true;
         
      return false;
   }

   /**
    * Get the command to run. This is created from the source object
    * in a sub-class implementation.
    * @return A string array representing the command to run.
    */
   public abstract String[] getCommand();

   /**
    * Executes the command and waits for it to complete.
    */
   public synchronized void run()
   {
      String[] cmdArray = getCommand();
      run(cmdArray, null, workingDir_);
   }
   
   /**
    * Executes the command and waits for it to complete.
    * @param cmdArray An array of commands and arguments to pass to the
    * command interpreter.
    * @param env Associated environment variables. May be null.
    * @param workingDir Directory to use as the working directory of the 
    * subprocess. May be null.
    */
   public synchronized void run( String[] cmdArray, String[] env, File workingDir)
   {
      String cmdLine = StringUtils.convertToString(cmdArray);
      Log.trace("Trying to execute command: " + cmdLine);
System.out.println("Trying to execute command: " + cmdLine);
      IProcess process = null;

      try
      {
         // The process is started before the launch exists; if createNewLaunch fails, the command
         // still runs and is waited on but no console process or stream listeners are attached.
         Process proc = Runtime.getRuntime().exec(cmdArray, env, workingDir);
         ILaunch launch = createNewLaunch();
      
         if( launch != null)
         {
            // The process is labelled with cmd_, which may be null.
            process = DebugPlugin.newProcess(launch, proc, cmd_);
            process.setAttribute(IProcess.ATTR_CMDLINE, cmdLine);
            registerStreamListeners(process);
         
            // Add the process to the launch.
            launch.addProcess(process);
         }

         // Blocks the calling thread, and because run is synchronized it also holds the lock, so
         // isCommandSucceeded from another thread waits until the process ends.
         exitValue_ = proc.waitFor();  // blocks until process is done
      }
      catch (Exception e)
      {
         Log.trace(e);
         // Any failure to start or wait on the process counts as failure, since -1 is nonzero.
         exitValue_ = -1;
      }
      finally
      {
         Log.trace("Command succeeded: " + isCommandSucceeded());

         // Listeners are removed only if they were attached, meaning only when a launch was
         // created.
         if (process != null)
            unregisterStreamListeners(process);
      }
   }
   
   private ILaunch createNewLaunch()
   {
      ILaunch launch = null;
	   
      try 
      {
      	// Construct a new launch object.
         ILaunchManager manager = DebugPlugin.getDefault().getLaunchManager();
         ILaunchConfigurationType type =
            manager.getLaunchConfigurationType(IJavaLaunchConfigurationConstants.ID_JAVA_APPLICATION);
         // A new launch configuration is created and saved on every run, each named with the
         // translated "weblogic" string.
         ILaunchConfigurationWorkingCopy wc = type.newInstance(null, Translate.getString("weblogic"));
         wc.setAttribute(IJavaLaunchConfigurationConstants.ATTR_JAVA_COMMAND, "java");

         // Save the configuration and then create a new launch with it.
         ILaunchConfiguration config = wc.doSave();
         // The launch is added to the manager and never removed here, so every run leaves a launch
         // behind.
         launch = new Launch(config, "run", null);
         
         manager.addLaunch(launch);
      }
      catch (CoreException e)
      {
         Log.trace(e);
      }

      return launch;
   }

   private void registerStreamListeners( IProcess process)
   {
      IStreamsProxy proxy = process.getStreamsProxy();
      IStreamListener listener = getStdOutStreamListener();
      if (listener != null)
         proxy.getOutputStreamMonitor().addListener(listener);

      listener = getStdErrStreamListener();
      if (listener != null)
         proxy.getErrorStreamMonitor().addListener(listener);
   }

   private void unregisterStreamListeners( IProcess process)
   {
      IStreamsProxy proxy = process.getStreamsProxy();

      // Subclasses must return the same listener instances they returned at registration, or
      // removeListener will not detach the ones that were added.
      IStreamListener listener = getStdOutStreamListener();
      if (listener != null)
         proxy.getOutputStreamMonitor().removeListener(listener);

      listener = getStdErrStreamListener();
      if (listener != null)
         proxy.getErrorStreamMonitor().removeListener(listener);
   }
}
