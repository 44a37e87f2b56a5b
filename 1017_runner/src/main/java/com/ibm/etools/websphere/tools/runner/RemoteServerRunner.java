package com.ibm.etools.websphere.tools.runner;

import com.ibm.etools.logging.tracing.agent.AgentControllerUnavailableException;
import com.ibm.etools.logging.tracing.agent.LoggingAgent;
import com.ibm.etools.logging.tracing.common.CommandElement;
import com.ibm.etools.logging.tracing.common.CommandHandler;
import com.ibm.etools.logging.tracing.common.CustomCommand;
import com.ibm.etools.logging.tracing.common.SetNVPairCommand;
import com.ibm.etools.websphere.tools.runner.api.IApplicationStateListener;
import com.ibm.etools.websphere.tools.runner.api.IModuleStateListener;
import com.ibm.etools.websphere.tools.runner.api.IServerStateListener;
import com.ibm.etools.websphere.tools.runner.api.ServerRunner;
import com.ibm.etools.websphere.tools.servers.util.DefaultSocketProtocol;
import com.ibm.etools.websphere.tools.util.FileUtil;
import com.ibm.etools.websphere.tools.util.ResourceStrsUtil;
import com.ibm.etools.websphere.tools.util.Tracer;
import com.ibm.ws.runtime.StandardServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.Properties;
import java.util.Vector;

/**
 * This class can launch the application server within a separate process.
 */
public class RemoteServerRunner extends ApplicationModuleServerRunner implements CommandHandler, IServerStateListener, IApplicationStateListener, IModuleStateListener {

	public final static String copyright = "(c) Copyright Sample Vendor 2001.";
	
	
	private LoggingAgent logAgent = null;

	private static StandardServer serverMain = null;
	
	private static String activePort = null;


	/**
	 * Server status.
	 */
	private CommonServerRunner.ServerStatus serverStatus = null;


	/**
	 * For providing the resource string.
	 */
	private ResourceStrsUtil resourceStrs = null;

	
	/**
	 * The command used for starting the server currently.
	 */
	private String commandStr = " ";

	/**
	 * Switch which indicates whether the server is under trace mode or not.
	 */
	private boolean isTrace = false;
		
	
	/**
	 * The runtime class path for the server.
	 */
	private String runtimeClasspathStr = " ";
		
	
	/**
	 * The environment variable for the server.
	 */
	 private String environmentStr = " ";
	
	/**
	 * The process label for the server.
	 */
	private String processLabel = " ";

	/**
	 * The config file for the server.
	 */
	private String configFile = " ";
	
  /**
   * The server root to be used for the server.
   */
  private String serverRoot = " ";  

  /**
   * The switch currently being used for indicates whether the debug is on or off.
   */
  private boolean curIsTrace = false;

	/**
	 * Create the remore server runner.
	 */
	public RemoteServerRunner(int port) {
		super(port);
		
		// The agent registers this object as its command handler. Commands then arrive through
		// incommingCommand.
		logAgent = new LoggingAgent("Websphere Unit Test Agent", "UUID-TO_BE_ADDED");
		logAgent.setCommandHandler(this);
		serverStatus = new CommonServerRunner.ServerStatus();
		// The runner starts out in state 1 (stopped) until the server reports that it has started.
		serverStatus.setServerState(1);
	}


	/**
	 * Callback when there is a application state change from the server. <p>
	 * @param state the application current state
	 * @param deploymentName the application deployment name
	 */
	public void applicationStateChanged(int state, String deploymentName) {

		String postMsg = null;

		// Post the application state change message.
		if (state == 1) {
			postMsg = DefaultSocketProtocol.pendMsgStr("APPLICATION_STARTED", deploymentName);
			setResponseMsg(postMsg);
			logAgent.broadcastMessage(postMsg, 0);	
			
		} else if (state == 0) {
			postMsg = DefaultSocketProtocol.pendMsgStr("APPLICATION STARTING", deploymentName);
			setResponseMsg(postMsg);
			logAgent.broadcastMessage(postMsg, 0);	
			
		} else if (state == 3) {
			postMsg = DefaultSocketProtocol.pendMsgStr("APPLICATION_STOPPED", deploymentName);
			setResponseMsg(postMsg);
			logAgent.broadcastMessage(postMsg, 0);	
			
		} else if (state == 2) {
				
			postMsg = DefaultSocketProtocol.pendMsgStr("APPLICATION STOPPING", deploymentName);
			setResponseMsg(postMsg);
			logAgent.broadcastMessage(postMsg, 0);	
		}
	}
	
	
	/**
	 * Returns the command used for starting the server currently.
	 * 
	 * @return The command used for starting the server currently.
	 */
	public String getCommandStr() {
		return commandStr;
	}

	/**
	 * Return the name of the config file.
	 */
	public String getConfigFile() {
		return configFile;
	}

	/**
	 * Return the EAR archive name.
	 */
	String getEarName() {

		// The received msg include the EAR file name.
		String receivedMsg = getDataMsg();
		Vector fields = DefaultSocketProtocol.parseReceivedString(receivedMsg);
		String earFileName = null;
		// Only a payload with exactly one field is taken as the EAR name. Any other shape returns
		// null.
		if (fields != null && fields.size() == 1) {
			earFileName = (String) fields.elementAt(0);
		}
		return earFileName;
	}

	/**
	 * Returns the environment variable for the server.
	 * 
	 * @return The environment variable for the server.	
	 */
	public String getEnvironmentStr() {
		return environmentStr;
	}


	/**
	 * Returns current trace mode.
	 * 
	 * @return true if the server is being ran under trace mode, otherwise, return false.
	 */
	private boolean getIsTrace() {
		return isTrace;
	}



	/**
	 * Return the module name and the module type.
	 * 
	 * @return the array, with [0] being the module type, and [1] being the module name.
	 */
	String[] getModuleInfo() {

		// The received string contains <module type> and <module name>.
		String[] moduleInfo = new String[2];
		String receivedMsg = getDataMsg();
		Vector fields = DefaultSocketProtocol.parseReceivedString(receivedMsg);
		// If the payload does not have exactly two fields, both entries stay null.
		if (fields != null && fields.size() == 2) {
			moduleInfo[0] = (String) fields.elementAt(0);
			moduleInfo[1] = (String) fields.elementAt(1);
		}
		return moduleInfo;
	}

	/**
	 * Returns the process label for the server.
	 * 
	 * @return the proces label for the server.
	 */
	public String getProcessLabel() {
		return processLabel;
	}

	
	/**
	 * Return an instance of resouce string which used to load 
	 * resources with detail information.
	 * 
	 * @return an instance of resouce string 
	 */
	private ResourceStrsUtil getResourceStrs() {
		if (resourceStrs == null) {
			resourceStrs = new ResourceStrsUtil();
		}
		return resourceStrs;
	}
	
	/**
	 * Returns the runntime class path for the server.
	 * @return the runntime class path for the server.
	 */
	private String getRuntimeClasspathStr() {
		return runtimeClasspathStr;
	}
	
  /** 
   * Returns the server root to be used for the server.
   */
  public String getServerRoot() {
    return serverRoot;
  }
  
	/**
	 * The main CommandHandler.  <p>
	 * @param addr The address of the agent controller or process which sent this command
	 */
	public void incommingCommand(InetAddress addr, CommandElement cmd) {

		// Tag 25 carries name/value pairs and tag 26 carries a custom command string. Any other
		// tag is ignored.
		switch ((int) cmd.getTag()) {
			case 25 :
				SetNVPairCommand set = (SetNVPairCommand) cmd;
				String type = set.getType();
				if (type.equals("CONFIGPARAM")) {

					// not handled yet
				}
				break;

			case 26 :

				CustomCommand custom = (CustomCommand) cmd;
				if (custom == null) {
					break;
				}
				String dataMsg = custom.getData();
				if (dataMsg == null) {
					break;
				}
				// The payload is decoded through readSocketMsg, which also stores the data
				// message. The handlers below read their arguments back through getDataMsg.
				String decodedCommandMsg = readSocketMsg(dataMsg);

				if ("START".equals(decodedCommandMsg)) {
					Tracer.trace(this, "incommingCommand()", "Start message received.");
				}  else if ("STOP".equals(decodedCommandMsg)) {
					Tracer.trace(this, "incommingCommand()", "Stop message received.");
					stopServer();
				} else if ("KILL".equals(decodedCommandMsg)) {
					Tracer.trace(this, "incommingCommand()", "Kill message received.");

					// Deregister the logging agent
					logAgent.deregister();
					System.exit(1);					
				} else if ("RESTART".equals(decodedCommandMsg)) {
					Tracer.trace(this, "incommingCommand()", "Restart message received.");
					restartServer();
				} else if ("APPLICATION_START".equals(decodedCommandMsg)) {
					Tracer.trace(this, "incommingCommand()", "Application start message received.");
					applicationStart();
				} else if ("APPLICATION_RESTART".equals(decodedCommandMsg)) {
					Tracer.trace(this, "incommingCommand()", "Application restart message received.");
					applicationRestart();
				} else if ("APPLICATION_STOP".equals(decodedCommandMsg)) {
					Tracer.trace(this, "incommingCommand()", "Application stop message received.");
					applicationStop();	
				} else if ("MODULE_START".equals(decodedCommandMsg)) {
					Tracer.trace(this, "incommingCommand()", "Module start message received.");
					moduleStart();
				} else if ("MODULE_RESTART".equals(decodedCommandMsg)) {
					Tracer.trace(this, "incommingCommand()", "Module restart message received.");
					moduleRestart();
				} else if ("MODULE_STOP".equals(decodedCommandMsg)) {
					Tracer.trace(this, "incommingCommand()", "Module stop message received.");
					moduleStop();
				}			
					
			// A tag 26 command falls through to here after it is handled, which only breaks.
			default :
				break;
		}
	}

	/**
	 * Launch the logging agent communicator.
	 */
	public void launchCommunicator() {

		// Start the logging agent.
		try {
			// If no agent controller is available, the runner keeps going without it. The
			// exception is ignored.
			logAgent.initialize();
		} catch (AgentControllerUnavailableException e) {
		}
	}

	/**
	 * The main method for the remote server runner. 
	 * 
	 * @param args an array containing the start up parameters.
	 */
	public static void main(String[] args) {					
		
    boolean isDebugMode = false;
		int currentPlatform = FileUtil.getCurrentPlatform();		
		String filePath = "c:\\delete\\";
		// On platform 1 the debug files live under /opt/test/, and on any other platform under
		// c:\delete\.
		if (currentPlatform == 1) {
			filePath = "/opt/test/";
		}		

		try {

			// If the file "redirect.out" exists, then redirect the out and err stream.
			File dummy = new File(filePath + "redirect.out");
			// Debug mode is switched on only by the presence of the redirect.out marker file. Its
			// contents are never read.
			if (dummy != null && dummy.exists()) {
				isDebugMode = true;
			}
		} catch (Exception e) {
		}

		if (isDebugMode) {
			// Redirect the print stream
			try {
				// The output streams are opened in append mode, so output from every run collects
				// in main.out and main.err.
				System.setOut(new java.io.PrintStream(new java.io.FileOutputStream(filePath + "main.out", true)));
				System.setErr(new java.io.PrintStream(new java.io.FileOutputStream(filePath + "main.err", true)));
				System.out.println("*** Command arguments are:");
				for (int i = 0; i < args.length; i++) {
					System.out.println("Command[" + i + "]:" + args[i]);
				}
				System.out.println("*** End of Command arguments");
				System.out.println("*** Current ws.ext.dirs is:");
				System.out.println(System.getProperty("ws.ext.dirs"));
				System.out.println("*** Current classpath is:");
				System.out.println(System.getProperty("java.class.path"));
				System.out.println("*** Current path is:");
				System.out.println(System.getProperty("java.library.path"));

			} catch (Exception e) {
			}
		}

		RemoteServerRunner server = null;
				
		try {
			int portNumber = 0;

			boolean isTrace = false;

			// Exactly 9 arguments are required: port, command, trace flag, environment, process
			// label, config file, server root, one further slot, and the admin port at index 8.
			if (args.length != 9) {
				System.out.println("Usage: CommonServerRunner <port> <isTrace>" + args.length);
				System.exit(1);
			}

			try {
				portNumber = Integer.parseInt(args[0]);
			} catch (java.lang.Throwable t) {
				System.out.println("Unable to convert " + args[0] + "into an integer");
				System.out.println("Usage: CommonServerRunner <port> <trace flag> <classpath>");
				System.exit(1);
			}
			
			Tracer.trace(RemoteServerRunner.class, "main()", "Before launching the communicator.");
			
			server = new RemoteServerRunner(portNumber);
			// The communicator is started before the settings are stored, so the agent may accept
			// commands while the fields still hold their " " defaults.
			server.launchCommunicator();	
			
			Tracer.trace(RemoteServerRunner.class, "main()", "After launching the communicator.");						

			String commandStr = args[1];
			// Only a case-insensitive "true" turns tracing on. Any other value, including null,
			// turns it off.
			isTrace = (args[2] != null) && args[2].equalsIgnoreCase("true");

			server.setCommandStr(commandStr);
			server.setTrace(isTrace);

			String environmentStr = args[3];
			server.setEnvironmentStr(environmentStr);

			String processLabel = args[4];
			server.setProcessLabel(processLabel);

			String cfgFile = args[5];
			server.setConfigFile(cfgFile);

      String serverRoot = args[6];
      server.setServerRoot(serverRoot);

			String drPortStr = args[8];
			Integer drPort = null;
			
			try {
				// A non-numeric admin port leaves drPort null, and null is passed on unchanged.
				drPort = Integer.valueOf(drPortStr);
			} catch (NumberFormatException nfe) {
				
			}
			
			server.setDrAdminPort(drPort);			
			
			Tracer.trace(RemoteServerRunner.class, "main()", "Before starting the server."); 
			
			server.startServer();
			
			Tracer.trace(RemoteServerRunner.class, "main()", "After starting the server."); 			

			

		} catch (java.lang.Throwable t) {

			System.out.println("Error: " + t.getMessage() + "\n" + t.getLocalizedMessage() + "\n" + t.toString());
			System.out.flush();
			t.printStackTrace();
			if (server != null) {
				try {
					// On any startup failure the server is marked stopped and deregistered before
					// exiting. The exit status is 0 even in this case.
					server.serverStatus.setServerState(1);
					server.logAgent.deregister();
				} catch (Exception e) {
					System.out.println("Error: cannot deregister the server.");
				}
			}
			System.exit(0);
		}
	}

	/**
	 * Callback from the application server for module state change.
	 * @param state the state identifier.
	 */
	public void moduleStateChanged(int state, String deploymentName) {

		String postMsg = null;

		// Post the module state change message.
		if (state == 1) {
			postMsg = DefaultSocketProtocol.pendMsgStr("MODULE_STARTED", deploymentName);
			setResponseMsg(postMsg);
			logAgent.broadcastMessage(postMsg, 0);	
			
		} else if (state == 0) {
			postMsg = DefaultSocketProtocol.pendMsgStr("MODULE STARTING", deploymentName);
			setResponseMsg(postMsg);
			logAgent.broadcastMessage(postMsg, 0);	
			
		} else if (state == 3) {
			postMsg = DefaultSocketProtocol.pendMsgStr("MODULE_STOPPED", deploymentName);
			setResponseMsg(postMsg);
			logAgent.broadcastMessage(postMsg, 0);	
			
		} else if (state == 2) {
			postMsg = DefaultSocketProtocol.pendMsgStr("MODULE STOPPING", deploymentName);
			setResponseMsg(postMsg);
			logAgent.broadcastMessage(postMsg, 0);	
		}
	}
	
	/**
	 * Restart the server.
	 */
	public boolean restartServer() {

		// Set the action to be restart
		getServerAction().setAction(1);

		// Get the command name.
		String receivedMsg = getDataMsg();
		Vector fields = DefaultSocketProtocol.parseReceivedString(receivedMsg);
		// Capture the trace flag before the message is parsed. The restart thread then gets the
		// mode in effect before this request, even though fields[1] updates the stored flag.
		boolean isTraceOn = getIsTrace();
		// The restart payload must have exactly 7 fields, in this order: command, trace,
		// classpath, environment, label, config file, server root. With any other count the stored
		// settings stay unchanged, but the restart still runs.
		if (fields != null && fields.size() == 7) {
			String commandStr = (String)fields.elementAt(0);
			setCommandStr(commandStr);

			String isTraceStr = (String)fields.elementAt(1);
			if (isTraceStr != null) {
				System.out.println("Restart trace mode: " + isTraceStr);
				System.out.flush();
				boolean isTrace = isTraceStr.equalsIgnoreCase("true");
				setTrace(isTrace);
			}
			String runtimeClasspathStr = (String)fields.elementAt(2);
			if (runtimeClasspathStr != null) {
				setRuntimeClasspathStr(runtimeClasspathStr);
				// Besides storing the new classpath, push it into FileUtil so that later loads use
				// the workspace classpath from this request.
				FileUtil.setWorkspaceClasspath(FileUtil.parseClasspathStr(runtimeClasspathStr, false));	
			}		
			
			String environmentStr = (String)fields.elementAt(3);
			if (environmentStr != null) {
				setEnvironmentStr(environmentStr);
				FileUtil.parseEnvironmentStr(environmentStr, true, false);	
			}		
			String processLabel = (String)fields.elementAt(4);
			setProcessLabel(processLabel);

			setConfigFile((String)fields.elementAt(5));
			setServerRoot((String)fields.elementAt(6));
			
		} else {
			Tracer.trace(this, "Error: data message string format error in: " + toString());
		}

		// Start a separate thread to do the restart so that
		// the socket won't be delayed because of the server restart.
		RestartServletEngineThread restartServletEngineThread = new RestartServletEngineThread(this, isTraceOn);
		restartServletEngineThread.start();
		return true;
	}

	/**
	 * Restart the server.
   *
   * This method is called from the internal thread. It sets the server root
   * system property and marks the server state.
	 * @param isTraceOn is to indicate whether the server should be ran under trace mode.
	 */
	public void restartServletEngine(boolean isTraceOn) {
		System.out.println("\nServer root is:" + getServerRoot());		
		// A restart only flips state to 0 and sets server.root; it does not call
		// ServerRunner.start here. State 0 is the value serverStateChanged records once the server
		// reports it has started.
		if (serverStatus.getServerState() != 0) {
			System.out.println("*** Restarting servlet engine ***");

			Properties props = System.getProperties();
			// The server root is published as the server.root system property, which affects the
			// whole VM.
			props.put("server.root", getServerRoot());

			serverStatus.setServerState(0);
			System.out.println("*** Servlet engine is restarted ***");
			System.out.flush();
		}
	}



	/**
	 * Does nothing.
	 */
	private void savePortNumber() {
	}

	/**
	 * Called when an uncaught Exeception occurs on the server.
	 */
	public void serverError(java.lang.Exception e) {
		
		System.out.println("Server Error occured (serverError()): " + e);
		
	}

	/**
	 * Callback from the application server for server state change.
	 * @param state is the state identifier.
	 */
	public void serverStateChanged(int state) {

		if (state == 1) {

			// The server has started.

			serverStatus.setServerState(0);
			setResponseMsg("SERVER STARTED");
			logAgent.broadcastMessage("SERVER STARTED", 0);
			System.out.println("*** Server has started ***");
			
			

		} else if (state == 3) {

			logAgent.broadcastMessage("SERVER STOPPED", 0);
				System.out.println("*** Server has stopped ***");
			// Set the flag of server current status.
			serverStatus.setServerState(1);
			setResponseMsg("SERVER STOPPED");

			// Then, the server was stopped. Exit the VM.
			
			logAgent.deregister();
			// Reaching the stopped state ends the whole VM with status 0, so nothing after a stop
			// runs in this process. The agent is deregistered first so the controller stops
			// routing commands to it.
			System.exit(0);
		}
	}

	/**
	 * Sets the command string.
	 * 
	 * @param commandStr the string of the command used for launching the server runner.
	 */
	public void setCommandStr(String commandStr) {
		this.commandStr = commandStr;
	}

	/**
	 * Set the config file.
	 */
	public void setConfigFile(String configFile) {
		this.configFile = configFile;
	}

	/**
	 * Sets the environment variable for the server.
	 * @param environmentStr The environment variable for the server
	 */
	public void setEnvironmentStr(String environmentStr) {
		this.environmentStr = environmentStr;
	}
	
	/**
	 * Sets the process label for the server.
	 * @param processLabel The process label for the server.
	 */
	public void setProcessLabel(String processLabel) {
		this.processLabel = processLabel;
	}


	/**
	 * Sets the runnime class path for the server.
	 * @param runtimeClasspathStr The runnime class path for the server
	 */
	private void setRuntimeClasspathStr(String runtimeClasspathStr) {
		this.runtimeClasspathStr = runtimeClasspathStr;
	}
	
  /**
   * Sets the server root to be used for the server.
   */
  public void setServerRoot(String serverRoot) {
    this.serverRoot = serverRoot;
  }
  
	/**
	 * Sets current server runtime mode: start or stop trace mode.
	 * @param isTrace indicates server runtime mode. If true, then the server is to start or stop under trace mode.
	 */
	private void setTrace(boolean isTrace) {
		this.isTrace = isTrace;
	}

	/**
	 * Start the server.
	 */
	public boolean startServer() {
		boolean flag = false;
		// Set the action to be start.
		getServerAction().setAction(0);
		boolean isTraceOn = getIsTrace();		
    // Always start the server in a separate thread.
		StartServletEngineThread restartServletEngineThread = new StartServletEngineThread(this, isTraceOn);
		restartServletEngineThread.start();
		return flag;
	}

	/**
	 * Start the servlet engine with the current config file.
	 */
	public void startServletEngine(boolean isTraceOn) {
		Tracer.trace(this, ".startServletEngine(): Current command information: \n" + "Command string: " + commandStr + "\n" + "isTrace: " + isTrace + "\n" + "Classpath: " + runtimeClasspathStr + "\n" + "Environment: " + environmentStr + "\n" + "Process label: " + processLabel + "\n" + "Config file: " + getConfigFile() + "\n" + "Server root: " + getServerRoot() + "\n");

		// State 0 means started (set in serverStateChanged on state 1), so a second start request
		// while running does nothing.
		if (serverStatus.getServerState() != 0) {
			System.out.println("*** Starting the server ***");

			// Remember the trace mode the server was actually started with, which may differ from
			// the stored isTrace.
			this.curIsTrace = isTraceOn;

         try {
            ServerRunner serverRunner = ServerRunner.getInstance();
            // The listeners are registered before start, so that the first state callbacks reach
            // this runner.
            serverRunner.addServerStateListener(this);
            serverRunner.addApplicationStateListener(this);
            serverRunner.addModuleStateListener(this);
         	serverRunner.start(getConfigFile());
       } catch (Exception e) {
       	System.out.println("**error recevied***");    
       }    

		}
		  
		   
	}

	/**
	 * Stop the server.
	 */
	public boolean stopServer() {		
		Tracer.trace(this, "stopServer()", "Entering RemoteServerRunner.stopServer()...");		
		boolean flag = false;

		// Set the action to be stop.
		getServerAction().setAction(1);

		// Get the command name.
		String receivedMsg = getDataMsg();
		Vector fields = DefaultSocketProtocol.parseReceivedString(receivedMsg);
		boolean isTraceOn = getIsTrace();
		// The stop payload carries only the trace flag. If it is missing or malformed, the current
		// stored trace mode is used, and the stop goes ahead anyway.
		if (fields != null && fields.size() == 1) {
			String isTraceStr = (String)fields.elementAt(0);
			if (isTraceStr != null) {
				isTraceOn = isTraceStr.equalsIgnoreCase("true");				
			}
		} else {
			Tracer.trace(this, "Error: data message string format error in: " + toString());
		}

		Tracer.trace(this, "stopServer()", "Starting the unload servlet engine thread...");								
		
		// Start a separate thread to do the stop so that
		// the socket won't be delayed because of the server stop.
		UnloadServletEngineThread unloadServletEngineThread = new UnloadServletEngineThread(this, isTraceOn);
		unloadServletEngineThread.start();
		return flag;
	}

	/**
	 * Stop the servlet engine.
	 * @param isTraceOn true if the server is stop under trace mode, otherwise false.
	 */
	public void unloadServletEngine(boolean isTraceOn) {
		// State 1 means stopped (set in the constructor and on state 3), so stopping an already
		// stopped server skips the ServerRunner call.
		if (serverStatus.getServerState() != 1) {
			try {
				ServerRunner.getInstance().stop(getConfigFile());
			} catch (Exception e) {
				System.out.println("Error: cannot stop the server.");
				e.printStackTrace();
			}
		}
	}
	
	private static class StartServletEngineThread extends Thread {
		RemoteServerRunner owner;
		boolean isTraceOn = false;
		/**
		 * Create the thread to start the server.
		 *
		 */
		StartServletEngineThread(RemoteServerRunner owner, boolean isTraceOn) {
			this.owner = owner;
			this.isTraceOn = isTraceOn;
		}
		public void run() {
			try {
				owner.startServletEngine(isTraceOn);

				// This reports started as soon as startServletEngine returns, including when it
				// skipped the start or swallowed an exception from ServerRunner.
				owner.setResponseMsg("SERVER STARTED");
			} catch (java.lang.Throwable t) {
				System.out.println(ResourceStrsUtil.getStaticErrorStr("E-CannotStartServer"));
				owner.setResponseMsg(
					DefaultSocketProtocol.pendMsgStr(
					"CANNOT START SERVER",
					t.toString()));
				t.printStackTrace();
			}
		}
	}

	private static class UnloadServletEngineThread extends Thread {
		RemoteServerRunner owner;
		boolean isTraceOn = false;
		/**
		 * Create the thread to unload the server.
		 *
		 */
		UnloadServletEngineThread(RemoteServerRunner owner, boolean isTraceOn) {
			this.owner = owner;
			this.isTraceOn = isTraceOn;
		}
		public void run() {
			try {
				owner.unloadServletEngine(isTraceOn);
				owner.setResponseMsg("SERVER STOPPED");
			} catch (java.lang.Throwable t) {
				System.out.println(ResourceStrsUtil.getStaticErrorStr("E-CannotStopServer"));
				owner.setResponseMsg(
					DefaultSocketProtocol.pendMsgStr(
						"CANNOT STOP SERVER",
						t.toString()));
				t.printStackTrace();
			}
		}
	}

	/**
	 * Thread to be used to restart the server.
	 */
	private static class RestartServletEngineThread extends Thread {
		RemoteServerRunner owner;
		boolean isTraceOn = false;
		/**
		 * Create the thread to restart the server
		 *
		 */
		RestartServletEngineThread(RemoteServerRunner owner, boolean isTraceOn) {
			this.owner = owner;
			this.isTraceOn = isTraceOn;
		}
		/**
		 * Stop and start run in order on this one thread, and the start is attempted only if the
		 * unload threw nothing. An exception caught inside unloadServletEngine does not count as a
		 * failure here.
		 */
		public void run() {
			boolean ok = true;
			try {
				owner.unloadServletEngine(isTraceOn);
			} catch (java.lang.Throwable t) {
				ok = false;
				System.out.println(ResourceStrsUtil.getStaticErrorStr("E-CannotStopServer"));
				owner.setResponseMsg(DefaultSocketProtocol.pendMsgStr("CANNOT STOP SERVER", owner.getReturnDataMsg()));
				t.printStackTrace();
			}
			if (ok) {

				// Restart the server.
				owner.getServerAction().setAction(0);

				try {
					// Restart the servlet engine.
					owner.restartServletEngine(isTraceOn);
					owner.setResponseMsg("SERVER STARTED");
				} catch (java.lang.Throwable t) {
					ok = false;
					System.out.println(ResourceStrsUtil.getStaticErrorStr("E-CannotStartServer"));
					owner.setResponseMsg(DefaultSocketProtocol.pendMsgStr("CANNOT START SERVER", owner.getReturnDataMsg()));
					t.printStackTrace();
				}
			}
		}
	}
	
	
} // End of RemoteServerRunner Class
