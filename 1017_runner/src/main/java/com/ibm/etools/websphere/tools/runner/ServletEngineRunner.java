package com.ibm.etools.websphere.tools.runner;

import com.ibm.etools.websphere.tools.runner.api.IApplicationStateListener;
import com.ibm.etools.websphere.tools.runner.api.IModuleStateListener;
import com.ibm.etools.websphere.tools.runner.api.IServerRunner;
import com.ibm.etools.websphere.tools.runner.api.IServerStateListener;
import com.ibm.etools.websphere.tools.runner.api.ServerRunner;
import com.ibm.etools.websphere.tools.servers.DebugConstants;
import com.ibm.etools.websphere.tools.servers.util.DefaultSocketProtocol;
import com.ibm.etools.websphere.tools.util.FileUtil;
import com.ibm.etools.websphere.tools.util.ResourceStrsUtil;
import com.ibm.etools.websphere.tools.util.Tracer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Properties;
import java.util.Vector;

/**
 * This class encapsulates the specific functionality of the servlet engine runner.
 */
public class ServletEngineRunner extends ApplicationModuleServerRunner implements IServerStateListener, IApplicationStateListener,IModuleStateListener {
	public static final String copyright = "(c) Copyright Sample Vendor 2001.";
	private static String activePort = null;
	/**
	 * The status of the servlet engine status.
	 */
	private ServerStatus serverStatus = null;
	/**
	 * The class used to initialize and get the internationalized strings for the
	 * resource bundle.
	 */
	private ResourceStrsUtil resourceStrs = null;
	/**
	 * The string applied to the command line in order to start the servlet engine.
	 */
	private String commandStr = " ";
	/**
	 * The boolean indicating if tracing is turned on or off. This is
	 * extracted from the rec message string.
	 */
	private boolean isTrace = false;
	/**
	 * The string applied to update the classpath envir. before the server is restarted.
	 */
	private String runtimeClasspathStr = " ";
	/**
	 * The string applied to update the environment before the server is restarted.
	 */
	private String environmentStr = " ";
	/**
	 * The server process label (set in the server runner).
	 */
	private String processLabel = " ";
	/**
	 * The configuration file (either server.xml or server.batch).
	 */
	private String configFile = " ";
	/**
	 * The server root path (set in system property, needed for properly resolving resource).
	 */
	private String serverRoot = " ";
	
	private boolean curIsTrace = false;
  /**
    Construct the object injected with the port number at which it will listen for messages.
  */
  public ServletEngineRunner(int port) {
    super(port);
    // Initialize the connections to the servlet engine.
    initConnections();
    // The runner begins in the stopped state so that the first startServletEngine call passes its
    // state check.
    serverStatus = new ServerStatus();
    // 1 = stopped
    serverStatus.setServerState(1);
  }
  
  
  	public void applicationStateChanged(int state, String applicationName) {
		// Engine states 0 to 3 map to starting, started, stopping and stopped. Any other value
		// sends no reply.
		if (state == 1)
		{
			setResponseMsg(DefaultSocketProtocol.pendMsgStr("APPLICATION_STARTED", applicationName));	
		}
		else if (state == 3)
		{
			setResponseMsg(DefaultSocketProtocol.pendMsgStr("APPLICATION_STOPPED", applicationName));	
		}
		else if (state == 0)
		{
			setResponseMsg(DefaultSocketProtocol.pendMsgStr("APPLICATION STARTING", applicationName));	
		}
		else if (state == 2)
		{
			setResponseMsg(DefaultSocketProtocol.pendMsgStr("APPLICATION STOPPING", applicationName));	
		}
		
	}
	
	/**
	Get the string used to start the servlet engine (e.g., server.bat).
	*/
	public String getCommandStr() {
		return commandStr;
	}
	/**
	* Get the configuration file (e.g., rootprefixextension\configuration\server.xml).
	*/
	public String getConfigFile() {
		return configFile;
	}
	
	 String getEarName(){
		 	//expected
			// *ARG_SEPARATOR_STR+ 
			// earForApplicationInfo
			// +/informationEnd
			// +ARG_SEPARATOR_STR
		Vector receivedStrVector = DefaultSocketProtocol.parseReceivedString(getDataMsg());
		String earFileName=null;
		//one data argument is expected
		if ((receivedStrVector != null) && (receivedStrVector.size() == 1)) {
			//assign the argument
			earFileName=(String) receivedStrVector.elementAt(0);
		}
		return earFileName;
	 }

/**
    Get the string used to update the environment before starting the servlet engine.
  */
  public String getEnvironmentStr() {
    return environmentStr;
  }
  /**
	Get the boolean (determined by the received message string) which indicates if
	tracing is turned on.
	*/
	private boolean getIsTrace() {
		return isTrace;
	}

	 String[] getModuleInfo(){
		 	//expected
			// moduleInformation
			// its text 
			// +/informationEnd
			// +ARG_SEPARATOR_STR
		 	String[] moduleInfo = new String[2];
		 	
		Vector receivedStrVector = DefaultSocketProtocol.parseReceivedString(getDataMsg());
		//two data arguments are expected
		if ((receivedStrVector != null) && (receivedStrVector.size() == 2)) {
			//assign the arguments
			moduleInfo[0]=(String) receivedStrVector.elementAt(0); // module name
			moduleInfo[1]=(String) receivedStrVector.elementAt(1); // context root
		}
		return moduleInfo;
	 
	 }
  /**
    Get the label used to identify this server.
  */
  public String getProcessLabel() {
    return processLabel;
  }
  /**
    Get the resource strings object.
    *
    *@return ResourceStrsUtil - The resource strings object.
  */
  private ResourceStrsUtil getResourceStrs() {
    if (resourceStrs == null) {
      resourceStrs = new ResourceStrsUtil();
    }
    return resourceStrs;
  }
  /**
	Get the string used to update the classpath before starting the servlet engine.
	*/
	private String getRuntimeClasspathStr() {
		return runtimeClasspathStr;
	}
	/**
	* Get the server root path (e.g., rootprefixextension).
	*/
	public String getServerRoot() {
		return serverRoot;
	}
  /**
    Initialize the connections necessary to interact with the servlet engine.
    */
  private void initConnections() {
  	}
  /**
    This is the main method for the java server (servlet engine).
    @param args  Ten arguments: port, command string, trace flag, classpath,
    environment, process label, config file, server root, (unused), DR admin port.
  */
  public static void main(String[] args) {
  	   boolean trouble = false;
		// If this file exists, stdout and stderr are appended to files in the same directory for
		// troubleshooting.
		String dirFile="c:\\delete\\redirect.out"; // redirect output when this file exists
		try {
			File _sFile = new File(dirFile);
			if (_sFile != null && _sFile.exists() ) {
				trouble = true;	
			} 
		} catch (Exception e) { 
			trouble = false;
		}
		if (trouble){
			try {
				System.setOut(new PrintStream(new FileOutputStream("c:\\delete\\main.out",true)));
				System.setErr(new PrintStream(new FileOutputStream("c:\\delete\\main.err",true)));



				  System.out.println("*** Command arguments are:");
				  // The arguments are printed last to first.
				  for(int index = args.length - 1; index >= 0; index--) {
					System.out.println("Command[" + index + "]:" + args[index]);
				  }
				  System.out.println("*** End of Command arguments");
			} catch (Exception e){
			}
			
		}
	try {
    if (DebugConstants.getTrace() == true) {
      System.out.println("Command arguments are:");
      for(int index = args.length - 1; index >= 0; index--) {
        System.out.println("Command[" + index + "]:" + args[index]);
      }
    }
    // Exactly ten arguments are required, even though the usage text lists fewer. Element 8 is
    // never read.
    if (args.length != 10) {
      System.out.println("Usage: CommonServerRunner <port> <isTrace>" + args.length);
      System.exit(1);
    }
    int port = 0;
    try {
      port = Integer.parseInt(args[0]);
    }
    catch(Throwable t) {
      System.out.println("Unable to convert " + args[0] + "into an integer");
      System.out.println("Usage: CommonServerRunner <port> <trace flag> <classpath>");
      System.exit(1);
    }
     

    Tracer.trace(ServletEngineRunner.class, "main()", "Before launching the communicator.");
    ServletEngineRunner servletEngineRunner = new ServletEngineRunner(port);
    // The communicator is launched before the settings are applied, so messages may arrive while
    // the fields still hold their default values.
    servletEngineRunner.launchCommunicator();
    Tracer.trace(ServletEngineRunner.class, "main()", "After launching the communicator.");
    String commandStr = args[1];
    // Any value other than "true", in any case, turns tracing off.
    boolean isTrace = ((args[2] != null) && (args[2].equalsIgnoreCase("true")));
    servletEngineRunner.setCommandStr(commandStr);
    servletEngineRunner.setTrace(isTrace);
    servletEngineRunner.setRuntimeClasspathStr(args[3]);
    servletEngineRunner.setEnvironmentStr(args[4]);
    servletEngineRunner.setProcessLabel(args[5]);
    servletEngineRunner.setConfigFile(args[6]);
    servletEngineRunner.setServerRoot(args[7]);
    String drString = args[9];
    Integer drPort = null;
    try {
    	// A DR port that is not a number is passed on as null.
    	drPort = Integer.valueOf(drString);
    } catch (NumberFormatException nfe) {
    	//ignore
    }
    servletEngineRunner.setDrAdminPort(drPort);
    
    // Set up the environment.
		  Properties props = System.getProperties();
		  String[] envLines = FileUtil.parseEnvironmentStr(servletEngineRunner.getEnvironmentStr(), false, true);
		  String envLine = null;
		  String envVarStr = null;
		  String envVarValue = null;
		  int index = 0;
		  if (envLines != null) {
			  for (int envIndex=0; envIndex<envLines.length; envIndex++) {
				  envLine = envLines[envIndex];
				  if (envLine != null) {
					  index = envLine.indexOf('=');
					  // This check always holds once '=' is found. A line such as "A=" gives an
					  // empty value, and a line without '=' is skipped.
					  if ((index != -1) && (envLine.length() > index)) { // Verify end envVar.
						  envVarStr = envLine.substring(0, index);
						  envVarValue = envLine.substring(index + 1);
						  if ((envVarStr != null) && (envVarValue != null)) {
							  // Environment entries become Java system properties, not process
							  // environment variables. A later duplicate key overwrites an earlier
							  // one.
							  props.setProperty(envVarStr, envVarValue);
						  }
					  }
				  }
			  }
		  }
    Tracer.trace(ServletEngineRunner.class, "main()", "Before starting the server.");
    // startServer catches its own errors and returns false. The outer catch only covers failures
    // during setup.
    servletEngineRunner.startServer();
    Tracer.trace(ServletEngineRunner.class, "main()", "After starting the server.");
   }
    catch(Throwable t) {
      System.out.println("Error: " + t.getMessage() + "\n" + t.getLocalizedMessage() + "\n" + t.toString());
      System.out.flush();
      t.printStackTrace();
    }
  }
  
  
 	public void moduleStateChanged(int state, String moduleName) {
		// This uses the same state mapping as applicationStateChanged. Any other value sends no
		// reply.
		if (state == 1)
		{
			setResponseMsg(DefaultSocketProtocol.pendMsgStr("MODULE_STARTED", moduleName));	
		}
		else if (state == 3)
		{
			setResponseMsg(DefaultSocketProtocol.pendMsgStr("MODULE_STOPPED", moduleName));	
		}
		else if (state == 0)
		{
			setResponseMsg(DefaultSocketProtocol.pendMsgStr("MODULE STARTING", moduleName));	
		}
		else if (state == 2)
		{
			setResponseMsg(DefaultSocketProtocol.pendMsgStr("MODULE STOPPING", moduleName));	
		}
	}
  
  
  /**
    Restart this servlet engine running.
    */
  public boolean restartServer() {
    // The action is set to 1 before the reply data is parsed, so a badly formed message still
    // leaves the runner marked as stopping while the restart thread runs.
    getServerAction().setAction(1);
    Vector receivedStrVector = DefaultSocketProtocol.parseReceivedString(getDataMsg());
    String tempStr = null;
    // The trace flag is read before the message can change it, so the restart thread uses the
    // previous setting even when element 1 sets a new one.
    boolean isTrace = getIsTrace();
    // Exactly seven arguments are required: command, trace, classpath, environment, label, config
    // file and server root. Any other count keeps every current setting and still restarts.
    if ((receivedStrVector != null) && (receivedStrVector.size() == 7)) {
      setCommandStr((String) receivedStrVector.elementAt(0));
      tempStr = (String) receivedStrVector.elementAt(1);
      if (tempStr != null) {
		        System.out.println("Restart trace mode: " + tempStr);
		        System.out.flush();
		        setTrace(tempStr.equalsIgnoreCase("true"));
      }
      tempStr = (String) receivedStrVector.elementAt(2);
	    if (tempStr != null) {
	      setRuntimeClasspathStr(tempStr);
		  String[] paths = FileUtil.parseClasspathStr(tempStr, false);
		  FileUtil.setWorkspaceClasspath(paths);
	    }
	    tempStr = (String) receivedStrVector.elementAt(3);
	    if (tempStr != null) {
	      setEnvironmentStr(tempStr);
	      FileUtil.parseEnvironmentStr(tempStr, true, false);
	    }
		setProcessLabel((String) receivedStrVector.elementAt(4));
		setConfigFile((String) receivedStrVector.elementAt(5));
		setServerRoot((String) receivedStrVector.elementAt(6));
    }
    else {
      Tracer.trace(this, "Error: data message string format error in: " + toString());
    }
    // The restart runs on its own thread so this call returns true at once. Success or failure is
    // reported later through setResponseMsg.
    RestartServletEngineThread thread = new RestartServletEngineThread(this, isTrace);
    thread.start();
    return true;
  }

  /**
   Restart this servlet engine running.
   */
   public void restartServletEngine(boolean isTraceOn) {
   	System.out.println("\nServer root is:" + getServerRoot());
   	 // 0 = started
   	 if(serverStatus.getServerState() != 0) {
		System.out.println("*** Restarting servlet engine ***");
		  // Set the server.root property.
		  Properties props = System.getProperties();
		  // server.root is set on the system properties before the state is marked started, so
		  // resources resolve against the new root.
		  props.put("server.root", getServerRoot());
		  serverStatus.setServerState(0);
		  System.out.println("*** Servlet engine is restarted ***");
		  System.out.flush();
   	}
   }
  
  
  private void savePortNumber() {
  	
  }
  
  /**
    Handle runtime errors from the engine.
    *
    *@param serverException   The server error exception.
  */
  public void serverError(Exception serverException) {
    System.out.println("Server Error occured (serverError()): " + serverException);
  }
  
  
  
  /**
    Handle engine state changes.
    *
    *@param state   The new servlet engine state.
  */
  public void serverStateChanged(int state) {
		// Engine state 1 maps to the local status 0 (started), and engine state 3 maps to the
		// local status 1 (stopped). Other states do not change the status and send no reply.
		if (state == 1)
		{
		    serverStatus.setServerState(0);
	    	setResponseMsg("SERVER STARTED");
		}
		else if (state == 3)
		{
		    serverStatus.setServerState(1);
	    	setResponseMsg("SERVER STOPPED");
		}
  }
  /**
    Set the string used to start the servlet engine.
  */
  public void setCommandStr(String cmdStr) {
    commandStr = cmdStr;
  }
  /**
  * Set the configuration file to be parsed (e.g., rootprefixextension\configuration\server.xml).
  */
  public void setConfigFile(String configFile) {
    this.configFile = configFile;
  }
/**
    Set the string for updating the environment before starting the servlet engine.
  */
  public void setEnvironmentStr(String envStr) {
    environmentStr = envStr;
  }
  /**
    Set the label used to identify and track this servlet engine.
  */
  public void setProcessLabel(String label) {
    processLabel = label;
  }
 /**
	Set the runtime classpath string starting the servlet engine.
	*/
	private void setRuntimeClasspathStr(String runtimeClasspathStr) {
		this.runtimeClasspathStr = runtimeClasspathStr;
	}
	/**
	* Set the server root path to be used to fully resolve resource.
	*/
	public void setServerRoot(String serverRoot) {
		this.serverRoot = serverRoot;
	}
  	/**
	Set the trace property.
	*/
	private void setTrace(boolean trace) {
		isTrace = trace;
	}
  /**
    Start this java servlet engine running.
    */
 public boolean startServer() {
    boolean startSuccessful = false;
    getServerAction().setAction(0);
    boolean isTrace = getIsTrace();
    String classpathStr = getRuntimeClasspathStr();
	// The workspace classpath is set only when the string is non-empty. The field defaults to " ",
	// which counts as non-empty.
	if((classpathStr != null) && classpathStr.length() > 0) {
	  String[] paths = FileUtil.parseClasspathStr(classpathStr, false);
	  FileUtil.setWorkspaceClasspath(paths);
	}
    try {
      startServletEngine(isTrace);
      startSuccessful = true;
    }
    catch (Throwable t) {
	      // Start failures are reported to the client as "CANNOT START SERVER" with the exception
	      // text, rather than thrown.
	      System.out.println(ResourceStrsUtil.getStaticErrorStr("E-CannotStartServer"));
	      setResponseMsg(DefaultSocketProtocol.pendMsgStr("CANNOT START SERVER", t.toString()));
      t.printStackTrace();
      startSuccessful = false;
    }
    return startSuccessful;
  }
  /**
  Start the servlet engine using the specified command information.
  */
  public void startServletEngine(boolean isTraceOn) {
	  	Tracer.trace(this, 
	  		".startServletEngine(): " + 
	  		"Current command information: " + 
			"\nCommand string: " + commandStr + 
			"\nisTrace: " + isTrace + 
			"\nClasspath: " + runtimeClasspathStr + 
			"\nEnvironment: " + environmentStr + 
			"\nProcess label: " + processLabel + 
			"\nConfig file: " + getConfigFile() + 
			"\nServer root: " + getServerRoot() + 
			"\n");
		  // The start is skipped when the state is already 0. Without this check the listeners
		  // would be registered a second time on the shared ServerRunner.
		  if(serverStatus.getServerState() != 0) {
			  System.out.println("*** Starting the server ***");
			  curIsTrace = isTraceOn;
			  try{
			  	IServerRunner serverRunner = ServerRunner.getInstance();
			  	// The listeners are registered before start(), so state events raised during
			  	// startup reach this runner.
			  	serverRunner.addServerStateListener(this);
		  		serverRunner.addApplicationStateListener(this);
		  		serverRunner.addModuleStateListener(this);
		  		
 				serverRunner.start(getConfigFile());	
			  	
			  }catch (Exception e){
			  	System.out.println("**error recevied***");
			  }
		  }
  }
  /**
    Stop this servlet engine running.
    */
  public boolean stopServer() {
  
    Tracer.trace(this, "stopServer()",  "Entering ServletEngineRunner.stopServer()...");

    boolean result = false;
    // NOTE: make sure to set the server to is stopping.
    getServerAction().setAction(1);
    Vector receivedStrVector = DefaultSocketProtocol.parseReceivedString(getDataMsg());
    String tempStr = null;
    boolean isTrace = getIsTrace();
    // Exactly one argument, the trace flag, is expected. With any other count the current trace
    // setting is used.
    if ((receivedStrVector != null) && (receivedStrVector.size() == 1)) {
      tempStr = (String) receivedStrVector.elementAt(0);
      if (tempStr != null) {
        isTrace = tempStr.equalsIgnoreCase("true");
      }
    }
    else {
      Tracer.trace(this, "Error: data message string format error in: " + toString());
    }  

		Tracer.trace(this, "stopServer()",  "Starting the unload servlet engine thread...");
    // Stopping runs on a separate thread, and errors from it are reported as "CANNOT STOP SERVER"
    // rather than thrown to the caller.
    UnloadServletEngineThread thread = new UnloadServletEngineThread(this, isTrace);
    thread.start();
    // This always returns false, whatever the unload thread does afterwards.
    return result;
  }
  
  /**
  Stop the servlet engine using the specified command information.
  */
  public void unloadServletEngine(boolean isTraceOn) {
      	// 1 = stopped
      	if(serverStatus.getServerState() != 1){
		  ServerRunner.getInstance().stop(getConfigFile());
      	}
  }
  /** 
    Thread used to stop the server.
  */
  private static class UnloadServletEngineThread extends Thread {
    boolean isTraceOn = false;
	private final ServletEngineRunner runner;
    UnloadServletEngineThread(ServletEngineRunner runner, boolean isTraceOn) {
    	 this.runner = runner;
      this.isTraceOn = isTraceOn;
    }
    public void run() {
      try {
          runner.unloadServletEngine(isTraceOn);
      }
      catch (Throwable t) {
	 		 System.out.println(ResourceStrsUtil.getStaticErrorStr("E-CannotStopServer"));
	 		 runner.setResponseMsg(DefaultSocketProtocol.pendMsgStr("CANNOT STOP SERVER", t.toString()));
	 		 t.printStackTrace();
      }
    }
  }
  /**
    Thread used to stop and then restart the server.
  */
  private static class RestartServletEngineThread extends Thread {
    boolean isTraceOn = false;
	private final ServletEngineRunner runner;
    RestartServletEngineThread(ServletEngineRunner runner, boolean isTraceOn) {
    	 this.runner = runner;
      this.isTraceOn = isTraceOn;
    }
    public void run() {
      boolean restartSuccessful = false;
       try {
         // The server is unloaded first, and the restart runs only if that did not throw.
         runner.unloadServletEngine(isTraceOn);
         restartSuccessful = true;
      }
      catch (Throwable t) {
      	restartSuccessful = false;
	 		 System.out.println(ResourceStrsUtil.getStaticErrorStr("E-CannotStopServer"));
	 		// The detail sent here is getReturnDataMsg(), not the text of the exception that was
	 		// caught.
	 		runner.setResponseMsg(DefaultSocketProtocol.pendMsgStr("CANNOT STOP SERVER", runner.getReturnDataMsg()));
	 		 t.printStackTrace();
      }
      if (restartSuccessful) {
      	 // The action moves to 0 (starting) only after the unload has succeeded.
      	 runner.getServerAction().setAction(0);
		     try {
		       runner.restartServletEngine(isTraceOn);
		       restartSuccessful = true;
		       runner.setResponseMsg("SERVER STARTED");
		     }
		     catch (Throwable t)  {
	     	 	restartSuccessful = false;
					System.out.println(ResourceStrsUtil.getStaticErrorStr("E-CannotStartServer"));			
	      	 	runner.setResponseMsg(DefaultSocketProtocol.pendMsgStr("CANNOT START SERVER", runner.getReturnDataMsg()));
					t.printStackTrace();
		     }
      }
    }
  }
}
