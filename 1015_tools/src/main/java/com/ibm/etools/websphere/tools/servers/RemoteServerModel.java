package com.ibm.etools.websphere.tools.servers;

import com.ibm.etools.logging.tracing.client.ResumeProcessCommand;
import com.ibm.etools.logging.tracing.common.CommandElement;
import com.ibm.etools.logging.tracing.common.ControlMessage;
import com.ibm.etools.logging.tracing.common.CustomCommand;
import com.ibm.etools.logging.tracing.common.DataProcessor;
import com.ibm.etools.logging.tracing.common.ErrorCommand;
import com.ibm.etools.logging.tracing.common.SetNVPairCommand;
import com.ibm.etools.logging.tracing.control.Agent;
import com.ibm.etools.logging.tracing.control.AgentControllerUnavailableException;
import com.ibm.etools.logging.tracing.control.AgentFactory;
import com.ibm.etools.logging.tracing.control.AgentListener;
import com.ibm.etools.logging.tracing.control.CommandHandler;
import com.ibm.etools.logging.tracing.control.InactiveAgentException;
import com.ibm.etools.logging.tracing.control.InactiveProcessException;
import com.ibm.etools.logging.tracing.control.Node;
import com.ibm.etools.logging.tracing.control.NodeFactory;
import com.ibm.etools.logging.tracing.control.NotConnectedException;
import com.ibm.etools.logging.tracing.control.ProcessActiveException;
import com.ibm.etools.logging.tracing.control.ProcessFactory;
import com.ibm.etools.logging.tracing.control.ProcessListener;
import com.ibm.etools.logging.tracing.control.Variable;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.servers.util.DataListener;
import com.ibm.etools.websphere.tools.servers.util.DataProcessorInputStream;
import com.ibm.etools.websphere.tools.servers.util.DefaultSocketProtocol;
import com.ibm.etools.websphere.tools.servers.util.IDataGenerator;
import com.ibm.etools.websphere.tools.servers.util.RemoteDebugProcessLauncher;
import com.ibm.etools.websphere.tools.util.FileUtil;
import com.ibm.etools.websphere.tools.util.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IProcess;

/**
 * The server model class that represents the remote server.
 * This class extends the ServletEngineModel class and controls the
 * server on the remote machine through the agent controller.
 */
public class RemoteServerModel extends ServletEngineModel implements ProcessListener, AgentListener, DataProcessor, IDataGenerator
{
   public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

   // Remote server install path (under remote machine)
   private String serverInstallPath = ""; //$NON-NLS-1$
   
   // Application deploy directory on remote machine
   private String appDeployDir = ""; //$NON-NLS-1$

   // Remote server db2 library path (under remote machine)
   private String db2Location = null;
   
   // Remote server host address
   private InetAddress remoteAddress = null;
   private String hostAddress = ""; //$NON-NLS-1$

   // Agent controller related
   private static final String agentInterest = "Websphere Unit Test Agent"; //$NON-NLS-1$
   private Agent agent;

   // Input stream related
   DataProcessorInputStream processInputStream = null;

   // The data listener that listens to the launcher process.
   private DataListener dataListener = null;

   // My IProcess reference variable
   private StreamProcess streamProcess = null;

   /**
    * Called when the agent connects to the agent controller
    *   ***This method is called from a background thread and has to be treated carefully!!!
    */
   public void agentActive(Agent activeAgent)
   {
      // Runs on a background thread; an inactive agent here is ignored, so the remote process is
      // then not resumed.
      Logger.println(1, this, "agentActive()", "Connected to the Remote Agent Controller");
      try{
         // Resume the process right after the connection is made. --
         // which means to use the connection to launch the process directly
         // right after the connection is made on the agent controller on server side.
         activeAgent.invokeCustomCommand(new ResumeProcessCommand());
      }catch(InactiveAgentException iae){
         // Do nothing for now...
      }
   }

   /**
    * Run inside a background thread
    *  ***This method is called from background thread and has to be treated carefully!!!
    */
   public void agentInactive(Agent disconnectedAgent)
   {
      Logger.println(1, this, "agentInactive()", "Disconnected from the Remote Agent Controller");
      if ( streamProcess != null )
      {
         streamProcess.setIsExited(true);
      }
      serverHasStopped();
   }

   /*
    * Application administrative control
    */

   /**
    * Restart the application.
    *
    * @param appName
    */
   protected void applicationRestart(String appName) throws ServerModelException
   {
      String tmpStr = DefaultSocketProtocol.pendMsgStr("APPLICATION_RESTART", appName);
      sendActionCommandToRemoteServer(tmpStr, 44);
   }

   /**
    * Start the application.
    *
    * @param appName
    */
   protected void applicationStart(String appName) throws ServerModelException
   {
      String tmpStr = DefaultSocketProtocol.pendMsgStr("APPLICATION_START", appName);
      sendActionCommandToRemoteServer(tmpStr, 42);
   }

   /**
    * Stop the application.
    *
    * @param appName
    */
   protected void applicationStop(String appName) throws ServerModelException
   {
      String tmpStr = DefaultSocketProtocol.pendMsgStr("APPLICATION_STOP", appName);
      sendActionCommandToRemoteServer(tmpStr, 43);
   }

   protected IProcess createServerProcess(String[] commandStrs, String serverProcessLabel)
   {
      Process retProcess = null;
      IProcess ret = null;
      String advancedVmArgStr = "-XrunPIAgent:server=enabled";
      Runtime rt = Runtime.getRuntime();
      StringBuffer cmdBuffer = new StringBuffer();
      // Decide whether to use advanced agent
      if ( runtimeProfileFlag && !isServerDebugModeOn )
      {
         // The profiling agent is added only when the server is not in debug mode, so it is never
         // combined with the jdwp options below.
         cmdBuffer.append(advancedVmArgStr).append(" ");
      }
      // Index 3 holds the remote classpath and index 4 the environment string. The classpath is
      // handed to the remote process as the CLASSPATH variable, so the argument loop below skips
      // index 3.
      String remoteClasspath = commandStrs[3];
      // Parse the extra VM arguments
      if (extraVMArguments != null)
      {
         for (int i = 0; i < extraVMArguments.length; i++)
            cmdBuffer.append(extraVMArguments[i]).append(" ");
      }
      // A negative configured port means a free local port is searched for, but only when debug
      // mode is on.
      int debugPort = debugPortNum;
      // If in debug mode, set the debug arguments
      if (isServerDebugModeOn)
      {
         if (isJspSrcDebug)
            cmdBuffer.append("-Dwas.debug.enabled=true ");
         if (debugPort < 0)
         {
            // The search covers ports 5002 to 15000; -1 means none was free, and then no process
            // is created and null is returned.
            debugPort = DefaultSocketProtocol.findUnusedLocalPort(hostAddress, 5002, 15000);
            if (debugPort == -1)
               {
                  Logger.println(0, this, "createServerProcess()", "Cannot create server process because empty debug port number cannot be found.");
                 return null; 
               }
         }
         cmdBuffer.append("-Xdebug ").append("-Xnoagent ").append("-Djava.compiler=NONE ");
         cmdBuffer.append("-Xrunjdwp:transport=dt_socket,server=y,suspend=n,address=").append(debugPort).append(" ");
      }

      // Each environment entry becomes a -D system property, quoted for the remote platform.
      String[] environments = FileUtil.parseEnvironmentStr(commandStrs[4], false, true);

      // Get the platform-specific quote char
      String remoteQuoteChar = getRemoteQuoteChar();
      // Add environment settings to the command
      for (int i = 0; environments != null && i < environments.length; i++)
         cmdBuffer.append("-D").append(remoteQuoteChar).append(environments[i]).append(remoteQuoteChar).append(" ");
      // Append the server runner class name
      cmdBuffer.append(getServerRunnerClassName());
      // Append all arguments except the classpath
      for (int i = 0; i < commandStrs.length; i++)
      {
         if (i != 3)
            cmdBuffer = cmdBuffer.append(" ").append(commandStrs[i]);
         else if ( i == 4 )
            cmdBuffer = cmdBuffer.append(" ").append("a");  // Placeholder for environment
      }

      Logger.println(1, this, "createServerProcess()", "Server command is:"+cmdBuffer.toString());
      // A fresh stream is made for each launch; error text from the failure paths below goes into
      // it so that it shows in the process console.
      processInputStream = new DataProcessorInputStream();

      Node myNode = null;
      boolean nodeSuccess = true;
      try
      {
         myNode = NodeFactory.createNode(hostAddress);
         // Connects to the agent controller on the remote host; failures are caught below and
         // turned into console text rather than thrown.
         myNode.connect(10002);
      }
      catch (UnknownHostException e)
      {
         Logger.println(0, this, "createServerProcess()", "Cannot connect to remote host since the host \""+hostAddress+"\" is unknown", e);
         nodeSuccess = false;
         StringBuffer errorMsgBuffer = new StringBuffer();
         String newLineChar = System.getProperty("line.separator");
         errorMsgBuffer.append(WebSpherePlugin.getResourceStr("E-ErrorStartServer"));
         errorMsgBuffer.append(newLineChar).append(WebSpherePlugin.getResourceStr("E-UnknownRemoteHost", hostAddress)).append(e.toString());
         processInputStream.addString(errorMsgBuffer.toString());
      }
      catch(AgentControllerUnavailableException e)
      {
         Logger.println(0, this, "createServerProcess()", "Cannot connect to remote host since the remote agent controller is not available.", e);
         nodeSuccess = false;
         StringBuffer errorMsgBuffer = new StringBuffer();
         String newLineChar = System.getProperty("line.separator");
         errorMsgBuffer.append(WebSpherePlugin.getResourceStr("E-ErrorStartServer"));
         errorMsgBuffer.append(newLineChar).append(WebSpherePlugin.getResourceStr("E-RemoteAgentServerNotAvailable")).append(e.toString());
         processInputStream.addString(errorMsgBuffer.toString());
      }
      // On a connection failure a process is still registered with the debug plug-in so that the
      // error text is visible; it is marked exited at once and event 16 reports the failed start.
      if ( !nodeSuccess )
      {
         // Send starting finish event in undetermined state
         streamProcess = new StreamProcess(this, processInputStream, null, null);

         // Notify debugger
         ret = DebugPlugin.newProcess(streamProcess, serverProcessLabel);
         // Marked exited only after registration, so the registered process already shows the
         // error stream and appears terminated.
         streamProcess.setIsExited(true);

         fireModelActionEvent(new ModelActionEvent(this, 16));
         return ret;
      }

      // Get the process instance:
      com.ibm.etools.logging.tracing.control.Process p = ProcessFactory.createProcess(myNode);

      // Set the dataListener. It is used to launch the local output.
      setDataListener(processInputStream);

      try
      {
         // If the process is already active these settings cannot be changed, and the exception is
         // ignored.
         p.getConsole().setDataProcessor(this);
         p.setExecutable("wteRemote.exe"); //$NON-NLS-1$
         p.addEnvironmentVariable(new Variable("CLASSPATH", remoteClasspath));
         p.addProcessListener(this);
      }
      catch (ProcessActiveException e)
      {
      }

      if(Logger.isLog() ){
         Logger.println(1, this, "createServerProcess()", "Server starting remote launch command is:");
         Logger.println(1,null, "", cmdBuffer.toString());
      }

      try{
         p.setParameters(cmdBuffer.toString());
      }catch(ProcessActiveException pae){
         // Do nothing.
      }

      
      if( Logger.isDetailedLog() ){
         Logger.println(1, this, "createServerProcess()", "Creating agent...");
      }

      // Create agent
      agent = AgentFactory.createAgent(p, agentInterest);
      // With auto attach on, agentActive is called once the agent connects, and that method sends
      // the ResumeProcessCommand that lets the remote process run.
      agent.setAutoAttach(true);
      agent.addAgentListener(this);
      // Create process and debug target
      try
      {
         if (Logger.isLog())
            Logger.println(1, this, "createServerProcess()", "Launching the server process...");
         // Launch the process
         p.launch();
         // A launch that returns without an active process is turned into an exception so that it
         // takes the same error path as any other launch failure.
         if (!p.isActive())
            throw new Exception(WebSpherePlugin.getResourceStr("E-CannotLaunchServerProcess"));
         else
         {
            try
            {
               processIdStr = p.getProcessId();
               Logger.println(2, this, "createServerProcess()", "The process ID of the launched process is: "+processIdStr);
            }
            catch (Throwable t)
            {
               // Ignore any exception.
               Logger.println(2, this, "createServerProcess()", "Cannot get the process ID");
            }
         }
         // Create the IProcess
         streamProcess = new StreamProcess(this, processInputStream, null, null);

         // In debug mode the returned IProcess and debugTarget come from the remote debug
         // launcher, which attaches to debugPort on hostAddress; otherwise a plain process is
         // registered.
         if (isServerDebugModeOn)
         {
            // Launch the process as a debuggee
            if (Logger.isLog())
               Logger.println(1, this, "createServerProcess()", "Creating the remote debug process launcher...");
            RemoteDebugProcessLauncher launcher = new RemoteDebugProcessLauncher(hostAddress);
            launcher.launch(streamProcess, serverProcessLabel, debugPort);
            debugTarget = launcher.getDebugTarget();
            ret = launcher.getProcess();
            if (Logger.isLog())
               Logger.println(1, null, null, "Done: process="+ret);
         }
         else
         {
            if (Logger.isLog())
               Logger.println(1, this, "createServerProcess()", "Creating the debug process...");
            ret = DebugPlugin.newProcess(streamProcess, serverProcessLabel);
            if (Logger.isLog())
               Logger.println(1, null, null, "Done: process="+ret);
         }
      }
      catch (Exception ex)
      {
         Logger.println(0, this, "createServerProcess()", "Cannot create remote server process", ex);
         StringBuffer errorMsgBuffer = new StringBuffer();
         String newLineChar = System.getProperty("line.separator");
         errorMsgBuffer.append(WebSpherePlugin.getResourceStr("E-ErrorStartServer"));
         errorMsgBuffer.append(newLineChar).append(ex.toString());
         processInputStream.addString(errorMsgBuffer.toString());
         // Send starting finish event in undetermined state
         streamProcess = new StreamProcess(this, processInputStream, null, null);

         // Notify debugger          
         ret = DebugPlugin.newProcess(streamProcess, serverProcessLabel);
         streamProcess.setIsExited(true);

         // Fire the model action event with the failure
         fireModelActionEvent(new ModelActionEvent(this, 16, ex));

         return ret;
      }

      if (Logger.isLog())
         Logger.println(1, this, "createServerProcess()", "Finished create process, process="+ret);
      return ret;
   }

   protected void destroyServer() throws ServerModelException
   {
      Logger.println(1, this, "destroyServer()", "Killing the remote server process...");
      try
      {
         // An inactive process counts as already stopped, so that case runs the normal stop
         // handling instead of reporting an error; a lost connection is reported as event 35.
         agent.getProcess().kill(0L);
      }
      catch (InactiveProcessException e)
      {
         // If the server process is not active, consider the server has been stopped at this point.
         Logger.println(2, this, "destroyServer()", "Do not need to kill the server process since the server is already inactive.");
         serverHasStopped();
      }
      catch (NotConnectedException e)
      {
         Logger.println(2, this, "destroyServer()", "Cannot kill the server process since the agent controller is not connected.");
         fireModelActionEvent(new ModelActionEvent(this, 35, e));
      }
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.etools.logging.tracing.common.DataProcessor#error(com.ibm.etools.logging.tracing.common.ErrorCommand)
    */
   public void error(ErrorCommand errorCmd)
   {
      Logger.println(0, this, "error()", errorCmd.getErrorString()+", "+errorCmd.getTag());
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.etools.logging.tracing.control.AgentListener#error(com.ibm.etools.logging.tracing.control.Agent, java.lang.String, java.lang.String)
    */
   public void error(Agent errorAgent, String errorId, String errorMessage)
   {
   }

   /*
    * Return application deploy directory on remote machine
    *
    * @return appDeployDir
    */
   public String getAppDeployDir()
   {
      return appDeployDir;
   }

   protected boolean isRemoteServer()
   {
      return true;
   }

   /**
    * Get the array of command arguments that are used to launch the servlet engine.
    *
    * @return java.lang.String[]
    */
   String[] getControllerCommandArgs()
   {
      // Get WAS server runner plug-in needed
      Plugin plugin = Platform.getPlugin("com.ibm.etools.websphere.runtime.remote"); //$NON-NLS-1$
      if (plugin == null)
         Logger.println(0, this, "getControllerCommandArgs()", "Cannot find the plugin com.ibm.etools.websphere.runtime.remote");
      // Make sure the plugin version is "400.20010612.012303"
      IPluginDescriptor pluginDesc = plugin.getDescriptor();
      String expectedVersionStr = "400.20010612.012303"; //$NON-NLS-1$
      if (!new PluginVersionIdentifier(expectedVersionStr).equals(pluginDesc.getVersionIdentifier()))
         Logger.println(2, this, "getControllerCommandArgs()", 
               "Incorrect websphere runtime plugin version for com.ibm.etools.websphere.runtime.remote, the expected plugin version is: "+expectedVersionStr);
      String xrunPIStr = "";
      String serverRootStr = serverInstallPath;
      String vmStr = "a";
      String optionFile = serverConfigDir + FileUtil.getFileSeparator(getRemotePlatform() == 0) + "server-cfg.xml";
      if (optionFile == null || optionFile.length() == 0)
         optionFile = " "; //$NON-NLS-1$
      // run the model in trace mode?
      boolean traceFlag = WebSpherePlugin.getInstance().getPreferenceStore().getBoolean("com.ibm.etools.websphere.tools.IS_ENABLE_TRACE");
      String javaPath = serverInstallPath + "/java";
      String javaBinPathStr = javaPath + "/bin";
      String hostPort = WebSpherePlugin.getInstance().getInstallLocation().toString();
      String[] extraClasspaths = extraClasspathLst;
      String systemRootStr = "server.root=" + serverInstallPath;
      String corbaPropsUrl = serverInstallPath + "/properties/sas.server.props";
      // Drops one leading slash so that the "file:/" prefix below does not give a double slash:
      // "/opt/was/properties/sas.server.props" becomes
      // "com.ibm.CORBA.ConfigURL=file:/opt/was/properties/sas.server.props".
      if(corbaPropsUrl != null && corbaPropsUrl.length() > 1 && corbaPropsUrl.startsWith("/")) corbaPropsUrl = corbaPropsUrl.substring(1); 
      String corbaPropsStr = "com.ibm.CORBA.ConfigURL=file:/" + corbaPropsUrl;
      
      /* Path string */
      StringBuffer libPathStrBuffer = new StringBuffer();
      String pathSeparator = FileUtil.getPathSeparator(getRemotePlatform()==0);
      libPathStrBuffer.append(pathSeparator).append(serverInstallPath+"/bin");
      if (extraPathStr != null)
      {
         // Option 0 appends the extra path, 1 puts it in front, 2 replaces the whole path
         // including the install bin directory, and any other value leaves the path untouched. The
         // buffer already starts with a separator, so with option 1 and extra path "X" on a ';'
         // platform the result is "X;;<install>/bin".
         switch (extraPathOption)
         {
            case 0:
               // append
               libPathStrBuffer.append(pathSeparator).append(extraPathStr);
               break;
            case 1:
               // insert to beginning
               libPathStrBuffer.insert(0, pathSeparator).insert(0, extraPathStr);
               break;
            case 2:
               // reset
               libPathStrBuffer = new StringBuffer(extraPathStr);
               break;
            default:
               ;
         }
      }
      // The property name is added only after the option handling, so even a reset path (option 2)
      // still carries the "java.library.path=" prefix.
      libPathStrBuffer.insert(0, "java.library.path=");
      

      /* Extension directories string */
      String extensionDirStr = getWsExtDirsClasspath(javaPath+"/", serverInstallPath+"/", hostPort);
      if (extraWsExtDirsStr != null && extraWsExtDirsStr.length() > 0)
      {
         // A flag of 1 puts the extra directories in front of the computed ones; any other value
         // appends them.
         if (extraWsExtDirsAppendFlag == 1)
            extensionDirStr = extraWsExtDirsStr + pathSeparator + extensionDirStr;
         else
            extensionDirStr = extensionDirStr + pathSeparator+ extraWsExtDirsStr;
      }
      // Assemble all the environment settings together
      String[] envStrArray = new String[4+environmentStrLst.length];
      envStrArray[0] = corbaPropsStr;
      envStrArray[1] = systemRootStr;
      envStrArray[2] = "com.ibm.itp.location=" + serverInstallPath + "/bin";
      envStrArray[3] = "ws.ext.dirs=" + extensionDirStr;
      for (int envI = 0; envI < environmentStrLst.length; envI++)
         envStrArray[envI+4] = environmentStrLst[envI];
      // Get the platform-specific quote char
      String remoteQuoteChar = getRemoteQuoteChar();
      // Return the typical server command
      return getControllerCommandArgs(remoteQuoteChar + javaBinPathStr  +"/javaw" + remoteQuoteChar,
                                      traceFlag,
                                      extraClasspaths,
                                      envStrArray,
                                      remoteQuoteChar + "WebSphere_Server" + remoteQuoteChar,
                                      remoteQuoteChar + optionFile + remoteQuoteChar,
                                      remoteQuoteChar + vmStr + remoteQuoteChar,
                                      remoteQuoteChar + hostPort + remoteQuoteChar,
                                      drAdminPort);
   }

   /**
    * @see IDataGenerator#getDataListener()
    */
   public DataListener getDataListener()
   {
      return dataListener;
   }

   /*
    * Return db2 library path on remote machine
    *
    * @return db2Location
    */
   String getDb2Location()
   {
      return db2Location;
   }

   /*
    * Get the platform-specific quote character (for launch command)
    */
   private String getRemoteQuoteChar()
   {
      String quoteChar = "";
      // Platform 0 quotes with double quotes; platform 1 and any other value use no quote
      // character.
      if (getRemotePlatform() == 0)
         quoteChar = "\"";
      else if (getRemotePlatform() == 1)
         quoteChar = "";
      return quoteChar;
   }

   /*
    *  (non-Javadoc)
    * @see com.ibm.etools.websphere.tools.servers.ServletEngineModel#getServerRunnerClassName()
    */
   protected String getServerRunnerClassName()
   {
      return "com.ibm.etools.websphere.tools.runner.RemoteServerRunner"; //$NON-NLS-1$
   }

   /**
    * Run inside a background thread.
    * ***This method is called from a background thread and has to be treated carefully!!!
    */
   public void handleCommand(Agent agt, CommandElement command)
   {
      // Only tag 26 (custom commands) is handled; every other tag is ignored.
      switch ((int) command.getTag())
      {
         // Custom command
         case 26 :
            CustomCommand customCmd = (CustomCommand) command;
            // Server state messages must match exactly, while application and module messages are
            // matched by prefix. Some prefixes use an underscore and others a space, and they must
            // match the text the remote runner sends.
            if (customCmd.getData().equals("SERVER STARTED")) //$NON-NLS-1$
            {
               serverHasStarted();
            }
            else if (customCmd.getData().equals("SERVER STOPPED")) //$NON-NLS-1$
               serverHasStopped();
            else if (customCmd.getData().startsWith("APPLICATION_STARTED")) //$NON-NLS-1$
            {
               String[] array = DefaultSocketProtocol.readSocketMsg(customCmd.getData());
               // Only a message that splits into exactly two parts yields a name; otherwise null
               // is passed on to the state method.
               String appAndStatus = (array != null && array.length == 2) ? array[1] : null;
               applicationHasStarted(appAndStatus);
            }
            else if (customCmd.getData().startsWith("APPLICATION STARTING")) //$NON-NLS-1$
            {
               String[] array = DefaultSocketProtocol.readSocketMsg(customCmd.getData());
               String appAndStatus = (array != null && array.length == 2) ? array[1] : null;
               applicationIsStarting(appAndStatus);
            }
            else if (customCmd.getData().startsWith("APPLICATION_STOPPED")) //$NON-NLS-1$
            {
               String[] array = DefaultSocketProtocol.readSocketMsg(customCmd.getData());
               String appAndStatus = (array != null && array.length == 2) ? array[1] : null;
               applicationHasStopped(appAndStatus);
            }
            else if (customCmd.getData().startsWith("APPLICATION STOPPING")) //$NON-NLS-1$
            {
               String[] array = DefaultSocketProtocol.readSocketMsg(customCmd.getData());
               String appAndStatus = (array != null && array.length == 2) ? array[1] : null;
               applicationIsStopping(appAndStatus);
            }
            else if (customCmd.getData().startsWith("MODULE_STARTED")) // EJB or Web
            {
               String[] array = DefaultSocketProtocol.readSocketMsg(customCmd.getData());
               String moduleAndStatus = (array != null && array.length == 2) ? array[1] : null;
               moduleHasStarted(moduleAndStatus);
            }
            else if (customCmd.getData().startsWith("MODULE STARTING")) // EJB or Web
            {
               String[] array = DefaultSocketProtocol.readSocketMsg(customCmd.getData());
               String moduleAndStatus = (array != null && array.length == 2) ? array[1] : null;
               moduleIsStarting(moduleAndStatus);
            }
            else if (customCmd.getData().startsWith("MODULE_STOPPED")) // EJB or Web
            {
               String[] array = DefaultSocketProtocol.readSocketMsg(customCmd.getData());
               String moduleAndStatus = (array != null && array.length == 2) ? array[1] : null;
               moduleHasStopped(moduleAndStatus);
            }
            else if (customCmd.getData().startsWith("MODULE STOPPING")) // EJB or Web
            {
               String[] array = DefaultSocketProtocol.readSocketMsg(customCmd.getData());
               String moduleAndStatus = (array != null && array.length == 2) ? array[1] : null;
               moduleIsStopping(moduleAndStatus);
            }
            break;
      }
   }

   /**
    * Run inside a background thread.
    * ***This method is run from a background thread and has to be used carefully.
    */
   public void incommingData(byte[] bytes, int num, InetAddress address)
   {
      char[] array = new char[num];
      for (int i = 0; i < num; i++)
         array[i] = (char) bytes[i];
      String string = new String(array);
      // Needs a data listener to be set first, which createServerProcess does before launching.
      getDataListener().addString(string);
   }

   /**
    * Run inside a background thread.
    * ***This method is run from a background thread and has to be used carefully.
    */
   public void incommingData(char[] bytes, int num, InetAddress address)
   {
   }
   
   /**
    * Run inside a background thread. 
    * ***This method is run from a background thread and has to be used carefully.
    */
   public void invalidDataType(byte[] bytes, int num, InetAddress address)
   {
      Logger.println(2, this, "invalidDataType()", "Invalid data received: "+bytes+", peer address="+address);
   }

   /*
    * Module administrative control
    */

   /**
    * Restart the module
    *
    * @param appName
    * @param moduleName
    */
   protected void moduleRestart(String appName, String moduleName) throws ServerModelException
   {
      String tmpStr = null;
      tmpStr = DefaultSocketProtocol.pendMsgStr("MODULE_RESTART", appName);
      tmpStr = DefaultSocketProtocol.pendMsgStr(tmpStr, moduleName);
      sendActionCommandToRemoteServer(tmpStr, 54);
   }

   /**
    * Start the module
    *
    * @param appName
    * @param moduleName
    */
   protected void moduleStart(String appName, String moduleName) throws ServerModelException
   {
      String tmpStr = null;
      tmpStr = DefaultSocketProtocol.pendMsgStr("MODULE_START", appName);
      tmpStr = DefaultSocketProtocol.pendMsgStr(tmpStr, moduleName);
      sendActionCommandToRemoteServer(tmpStr, 52);
   }

   /**
    * Stop the module
    *
    * @param appName
    * @param moduleName
    */
   protected void moduleStop(String appName, String moduleName) throws ServerModelException
   {
      String tmpStr = null;
      tmpStr = DefaultSocketProtocol.pendMsgStr("MODULE_STOP", appName);
      tmpStr = DefaultSocketProtocol.pendMsgStr(tmpStr, moduleName);
      sendActionCommandToRemoteServer(tmpStr, 53);
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.etools.logging.tracing.control.ProcessListener#processExited(com.ibm.etools.logging.tracing.control.Process)
    */
   public void processExited(com.ibm.etools.logging.tracing.control.Process process)
   {
      Logger.println(1, this, "processExited()", "Process has exited: "+process);
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.etools.logging.tracing.control.ProcessListener#processLaunched(com.ibm.etools.logging.tracing.control.Process)
    */
   public void processLaunched(com.ibm.etools.logging.tracing.control.Process process)
   {
      if( Logger.isLog() ) Logger.println(1, this, "processLaunched()",
                                         "Remote process has launched: "+process);
   }

   /*
    * Private method for sending action command to remote server
    */
   private void sendActionCommandToRemoteServer(String commandStr, int actionCode) throws ServerModelException
   {
      try
      {
         // Create command
         CustomCommand command = new CustomCommand();
         command.setData(commandStr);
         Logger.println(1, this, "sendActionCommandToRemoteServer()", "Sending custom command to rmeote server: "+commandStr);
         // Send command
         agent.invokeCustomCommand(command);
      }
      catch (Throwable e)
      {
         // Failures are not thrown; they are reported as a model action event carrying the
         // caller's action code (for example 42 for application start).
         fireModelActionEvent(new ModelActionEvent(this, actionCode, e));
      }
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.etools.websphere.tools.servers.ServletEngineModel#serverHasStopped()
    */
   protected void serverHasStopped()
   {
      // Overrides the superclass so the console process is marked exited before the model state
      // changes; agentInactive relies on this as well.
      if ( streamProcess != null )
      {
         streamProcess.setIsExited(true);
      }
      super.serverHasStopped();
   }

   /*
    * Set application deploy directory
    *
    * @param deployDir
    */
   void setAppDeployDir(String deployDir)
   {
      appDeployDir = deployDir;
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.etools.websphere.tools.servers.util.IDataGenerator#setDataListener(com.ibm.etools.websphere.tools.servers.util.DataListener)
    */
   public void setDataListener(DataListener newDataListener)
   {
      this.dataListener = newDataListener;
   }

   /*
    * Set db2 library path on remote machine
    *
    * @param dbHome
    */
   void setDb2Location(String dbHome)
   {
      db2Location = dbHome;
   }

   /*
    * Set remote server host address
    *
    * @param address
    */
   void setHostAddress(String address)
   {
      hostAddress = address;
   }

   /*
    * Set remote server install path
    *
    * @param servInstallPath
    */
   void setServerInstallPath(String servInstallPath)
   {
      serverInstallPath = servInstallPath;
   }

   /*
    * Start the underlying server
    */
   protected void startServer() throws ServerModelException
   {
      if (Logger.isLog())
         Logger.println(1, this, "startServer()", "Starting the server...");
      launchServerRunner();
   }

   /**
    * Stop the underlying server by sending a stop command to the remote agent.
    */
   protected void stopServer() throws ServerModelException
   {
      Logger.println(1, this, "stopServer()", "Sending stop message to remote.");
      try
      {
         CustomCommand stopCustomCommand = new CustomCommand();
         stopCustomCommand.setData("STOP");
         // STOP goes first as a custom command; the Trace setting follows in a separate control
         // message, and any replies to it are routed into handleCommand.
         agent.invokeCustomCommand(stopCustomCommand);

         final ControlMessage message = new ControlMessage();
         SetNVPairCommand command = new SetNVPairCommand();
         command.setName("Trace");
         command.setValue(String.valueOf(runtimeTraceFlag));
         // Append this command to the message
         message.appendCommand(command);
         
         agent.getProcess().getNode().getConnection().sendMessage(message, new CommandHandler() {
            public void incommingCommand(Node node, CommandElement command)
            {
               handleCommand(agent, command);
            }});
      }
      catch (Throwable e)
      {
         Logger.println(0, this, "stopServer()", "Error has occurred when sending stop server message to the remote server.", e);
         fireModelActionEvent(new ModelActionEvent(this, 17, e));
      }
   }


   /*
    * (non-Javadoc)
    * @see com.ibm.etools.websphere.tools.servers.util.IDataGenerator#waitingForData()
    */
   public void waitingForData()
   {
   }

   /*
    * (non-Javadoc)
    * @see com.ibm.etools.websphere.tools.servers.util.IDataGenerator#writeBytesToStream(byte[])
    */
   public void writeBytesToStream(byte[] data)
   {
      DataListener listener = getDataListener();
      // Write the data to the stream
      if (listener != null)
         listener.addString(data);
   }

   /**
    * Internal agent used for starting the server.
    */
   protected class StartEngineAgent extends ServletEngineModel.CommonEngineActionAgent
   {
      protected StartEngineAgent()
      {
         super();
      }

      public void run()
      {
         try
         {
             // All runtime values are captured before startServer runs, so the launch uses this
             // snapshot of the settings.
             setRuntimeCommandStr(getCommandStr());
             setRuntimeTraceFlag(isTrace);
             setRuntimeClasspathStr(FileUtil.getClasspathStr(getExtraClasspathLst(), getRemotePlatform(), false));
             setRuntimeEnvironmentStr(FileUtil.getEnvironmentStr(getEnvironmentLst(), false));
             setRuntimeProcessLabel(getProcessLabel());
             setRuntimeConfigFile(getConfigFile());
             setRuntimeServerRoot(getServerRoot());
             setRuntimePluginDir(getPluginDir());
            startServer();
         }
         // Catching a general throwable would catch ThreadDeath.
         catch (Throwable t)
         {
            // Model event to be fired on the model's behalf.
            fireModelActionEvent(new ModelActionEvent(this, 16, t));
         }
      }
   }

   /**
    * Internal agent used for stopping the server.
    */
   protected class StopEngineAgent extends ServletEngineModel.CommonEngineActionAgent
   {
      protected StopEngineAgent()
      {
         super();
      }

      public void run()
      {
         try
         {
            setRuntimeTraceFlag(isTrace);
            // Takes the trace setting before stopServer, which sends it with its Trace message.
            stopServer();
         }
         // Catching a general throwable would catch ThreadDeath.
         catch (Throwable t)
         {
            // Model event to be fired on the model's behalf.
            fireModelActionEvent(new ModelActionEvent(this, 17, t));
         }
      }
   }

   /**
    * Internal agent used for restarting server processes.
    */
   protected class RestartEngineAgent extends ServletEngineModel.CommonEngineActionAgent
   {
      protected RestartEngineAgent()
      {
         super();
      }

      public void run()
      {
         try
         {
            // Sends RESTART together with the current settings as name/value pairs in one message;
            // replies go to handleCommand.
            ControlMessage message = new ControlMessage();
            message.setTicket(1000L);
            CustomCommand command = new CustomCommand();
            command.setData("RESTART");
            message.appendCommand(command);
            SetNVPairCommand cmd = new SetNVPairCommand();
            cmd.setName("Trace");
            cmd.setValue(String.valueOf(isTrace));
            message.appendCommand(cmd);
            cmd = new SetNVPairCommand();
            cmd.setName("ExtraClasspath");
            cmd.setValue(FileUtil.getClasspathStr(getExtraClasspathLst(), getRemotePlatform(), false));
            message.appendCommand(cmd);
            cmd = new SetNVPairCommand();
            cmd.setName("ExtraEnvironment");
            cmd.setValue(FileUtil.getEnvironmentStr(getEnvironmentLst(), false));
            message.appendCommand(cmd);
            cmd = new SetNVPairCommand();
            cmd.setName("ProcessLabel");
            cmd.setValue(getProcessLabel());
            message.appendCommand(cmd);
            cmd = new SetNVPairCommand();
            cmd.setName("ConfigFile");
            cmd.setValue(getConfigFile());
            message.appendCommand(cmd);
            cmd = new SetNVPairCommand();
            cmd.setName("ServerRoot");
            cmd.setValue(getServerRoot());
            message.appendCommand(cmd);
            cmd = new SetNVPairCommand();
            cmd.setName("ServerRoot");
            cmd.setValue(getPluginDir());
            message.appendCommand(cmd);
            agent.getProcess().getNode().getConnection().sendMessage(message, new CommandHandler() {
               public void incommingCommand(Node node, CommandElement command)
               {
                  handleCommand(agent, command);
               }});
         }
         // Catching a general throwable would catch ThreadDeath.
         catch (Throwable t)
         {
            // Signal the model that the start of the server failed
            fireModelActionEvent(new ModelActionEvent(this, 16, t));
         }
      }
   }
}
