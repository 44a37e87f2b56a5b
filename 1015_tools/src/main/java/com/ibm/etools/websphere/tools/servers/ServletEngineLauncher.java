package com.ibm.etools.websphere.tools.servers;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.util.Logger;
import com.ibm.etools.websphere.tools.util.MessageHandler;

/**
 * Drives a servlet engine server through its model. Every command goes through
 * getModel().actionPerformed with a numeric command ID, and status comes back as ModelActionEvents
 * that are turned into server state change events.
 */
public class ServletEngineLauncher extends CommonServerLauncher
{
  public static final String copyright = "(c) Copyright IBM Corporation 2001.";

  protected  boolean traceMsgOn = false;
  protected  boolean isProfile = false;

  private ServletEngineClasspathInfo classpathInfo = null;

  public ServletEngineLauncher(
    boolean isServerDebugModeOn,
    String serverConfigDir,
    boolean isProfileServer)
  {
		// Each of these setters writes into the model, and most cast getModel() to
		// ServletEngineModel. createModel therefore has to return that type, or construction fails
		// with a ClassCastException.
		setIsServerDebugModeOn(isServerDebugModeOn);
		setServerConfigDir(serverConfigDir);
		setIsProfile(isProfileServer);
  }

  /**
	* Restart an application.
	*/
  public void applicationRestart(String appName)
  {
		try
		{
			// Application commands take one argument, the application name. Restart uses ID 42,
			// start 40 and stop 41.
			String [] controllerCommandArgs = new String[1];
			controllerCommandArgs[0] = appName;
			getModel().actionPerformed(42, controllerCommandArgs);
		}
		catch (ModelException e)
		{ 
			// A ModelException is logged and shown in an error dialog. It is not rethrown, so
			// callers cannot tell that the command failed.
			Logger.println(0, this, "applicationRestart()",
				"Cannot restart the application: " + appName, e);
			MessageHandler.showErrorDlg (WebSpherePlugin.getResourceStr("E-CannotRestartApplication") + e.getMessage());
		}
  }
  
	/**
	* Start an application.
	*/
	public void applicationStart(String appName)
	{
		try
		{
			String [] controllerCommandArgs = new String[1];
			controllerCommandArgs[0] = appName;
			getModel().actionPerformed(40, controllerCommandArgs);
		}
		catch (ModelException e)
		{ 
			Logger.println(0, this, "applicationStart()",
				"Cannot start the application: " + appName, e);
			MessageHandler.showErrorDlg (WebSpherePlugin.getResourceStr("E-CannotStartApplication") + e.getMessage());
		}
	}
	
	/**
	* Stop an application.
	*/
	public void applicationStop(String appName)
	{
		try
		{
			String [] controllerCommandArgs = new String[1];
			controllerCommandArgs[0] = appName;
			getModel().actionPerformed(41, controllerCommandArgs);
		}
		catch (ModelException e)
		{ 
			Logger.println(0, this, "applicationStop()",
				"Cannot stop the application: " + appName, e);
			MessageHandler.showErrorDlg (WebSpherePlugin.getResourceStr("E-CannotStopApplication") + e.getMessage());
		}
	}
	
	/**
	* Create the model
	*/
	protected CommonServerModel createModel() 
	{
		if (DebugConstants.getDump()) System.out.println("Creating settings model...");
		// The casts in the setters depend on this concrete type.
		return new ServletEngineModel ();
	}
	
  public boolean getTraceMsgOn() {
    return traceMsgOn;
  }

  /**
   * Handle ModelActionEvents that are coming from the Model.
   */
  public void handleModelActionEvent(ModelActionEvent actionEvent) 
  {
    // Notification IDs map to state change codes. 10 and 12 fire 1, 30 fires 2, 11 fires 4, and 31
    // and 34 fire 5. Application and module events forward getDataStr() as the event data. Any
    // unlisted ID goes to the superclass.
    switch (actionEvent.getActionCommandID())
    {
      case 10:
        Logger.println(1, this, "handleModelActionEvent()", "Server starting message received.");
		// The server starts successfully, we need to fire a state change event
		this.fireServerStateChangeEvent(1, null);
        break;
      case 30:
        Logger.println(1, this, "handleModelActionEvent()", "Server started message received.");
		// The server starts successfully, we need to fire a state change event
		this.fireServerStateChangeEvent(2, null);
        break;
      case 11:
        Logger.println(1, this, "handleModelActionEvent()", "Server stopping message received.");
		// The server stops successfully, we need to fire a state change event
		this.fireServerStateChangeEvent(4, null);
        break;
      case 31:
        Logger.println(1, this, "handleModelActionEvent()", "Server stopped message received.");
		// The server stopped successfully, we need to fire a state change event
		this.fireServerStateChangeEvent(5, null);
        break;
      case 12:
        Logger.println(1, this, "handleModelActionEvent()", "Server restarting message received.");
		// The server restarts successfully, we need to fire a state change event
		this.fireServerStateChangeEvent(1, null);
        break;
	     
      // A failed start reports the server as stopped (5). It is only logged; no dialog is shown.
      case 16:
      case 32:  
        this.fireServerStateChangeEvent(5, null);  // Server stopped
        Throwable e = actionEvent.getException();
        String msg = WebSpherePlugin.getResourceStr("E-CannotStartServer");
        if (e != null)
          msg += "\n" + e.toString();
        Logger.println(0, this, "handleModelActionEvent()", "Cannot start the server: " + msg, e);
        break;

      // A failed stop reports the server as still started (2).
      case 17:
      case 33:  
        this.fireServerStateChangeEvent(2, null);  // Server started
        e = actionEvent.getException();
        msg = WebSpherePlugin.getResourceStr("E-CannotStopServer");
        if (e != null)
          msg += "\n" + e;
        Logger.println(0, this, "handleModelActionEvent()", "Cannot stop the server: " + msg, e); 
        // While the node is exiting, the error goes to notifyErrorOnExit instead of a dialog. The
        // flag is then cleared, so only the first error during exit takes this path.
        if (!isNodeExiting) 
          MessageHandler.showErrorDlg(msg);
        else
        {
		  notifyErrorOnExit(msg);
		  isNodeExiting = false;
        }
        Logger.println(0, this, "handleModelActionEvent()", "Cannot stop the server: " + msg, e);
        break;

      case 34:
        Logger.println(1, this, "handleModelActionEvent()", "Server killed message received.");
        fireServerStateChangeEvent(5, null);  // Server stopped
        break;

      // A failed kill reports the server as stopped (5), even though the kill did not succeed.
      case 35:
        this.fireServerStateChangeEvent(5, null);  // Server stopped
        e = actionEvent.getException();       
        String pid = null;
        try
        {
          // Any failure while reading the process ID is ignored, because the ID is only used in
          // the message.
          pid = ((ServletEngineModel)getModel()).getProcessIdStr();
        }
        catch (Throwable t) {}
        // Without an ID, a single space is used in the message.
        if (pid == null)
          pid = " ";
          
        msg = WebSpherePlugin.getResourceStr("E-CannotKillServer", pid);
        if (e != null)
          msg += "\n" + e.getMessage();
        Logger.println(0, this, "handleModelActionEvent()", "Cannot kill the server: " + msg, e);
        if (!isNodeExiting)
          MessageHandler.showErrorDlg(msg);
        else
        {
          notifyErrorOnExit(msg);
          isNodeExiting = false;
        }
        Logger.println(0, this, "handleModelActionEvent()", "Cannot kill the server: " + msg, e);
        break;

      case 45:
		Logger.println(1, this, "handleModelActionEvent()", "Application is starting message received.");
		// Got the message that application is starting
		this.fireServerStateChangeEvent(32, actionEvent.getDataStr());
        break;      
	case 40:
			Logger.println(1, this, "handleModelActionEvent()", "Application started message received.");
			// Got the message which indicates that the appl started successfully, we need to fire a state change event
			this.fireServerStateChangeEvent(30, actionEvent.getDataStr());
			break;
		case 46:
			Logger.println(1, this, "handleModelActionEvent()", "Application is stopping message received.");
			// Got the message that application is stopping
			this.fireServerStateChangeEvent(33, actionEvent.getDataStr());
			break;
		case 41:
			Logger.println(1, this, "handleModelActionEvent()", "Application stopped message received.");
			// Got the message which indicates that the appl stopped successfully, we need to fire a state change event
			this.fireServerStateChangeEvent(31, actionEvent.getDataStr());
			break;
      case 55:
		Logger.println(1, this, "handleModelActionEvent()", "Module is starting message received.");
		// Got the message that module is starting
		this.fireServerStateChangeEvent(42, actionEvent.getDataStr());
        break;      
	case 50:
			Logger.println(1, this, "handleModelActionEvent()", "Module started message received.");
			// Got the message which indicates that the module started successfully, we need to fire a state change event
			this.fireServerStateChangeEvent(40, actionEvent.getDataStr());
			break;
	case 56:
			Logger.println(1, this, "handleModelActionEvent()", "Module is stopping message received.");
			// Got the message that module is stopping
			this.fireServerStateChangeEvent(43, actionEvent.getDataStr());
			break;
	case 51:
			Logger.println(1, this, "handleModelActionEvent()", "Module stopped message received.");
			// Got the message which indicates that the module stopped successfully, we need to fire a state change event
			this.fireServerStateChangeEvent(41, actionEvent.getDataStr());
			break;
      default:
        super.handleModelActionEvent(actionEvent);
        break;
    }
  }

  /**
	* Restart a Module.
	*/
  public void moduleRestart(String earName, String moduleName)
  {
		try
		{
		// Module commands take two arguments: the EAR name, then the module name. Restart uses ID
		// 52, start 50 and stop 51. Start and stop share their IDs with the module-started (50)
		// and module-stopped (51) notifications.
		String [] controllerCommandArgs = new String[2];
		controllerCommandArgs[0] = earName;
		controllerCommandArgs[1] = moduleName;

			getModel().actionPerformed(52, controllerCommandArgs);
		}
		catch (ModelException e)
		{ 
			Logger.println(0, this, "moduleRestart()",
				"Cannot restart the model: " + "earName" + earName + ", moduleName=" + moduleName, e);
			MessageHandler.showErrorDlg (WebSpherePlugin.getResourceStr("E-CannotRestartModule") + e.getMessage());
		}
  }
  
	/**
	* Start a Module.
	*/
  public void moduleStart(String earName, String moduleName)
	{
		try
		{
			String [] controllerCommandArgs = new String[2];
			controllerCommandArgs[0] = earName;
			controllerCommandArgs[1] = moduleName;

			getModel().actionPerformed(50, controllerCommandArgs);
		}
		catch (ModelException e)
		{ 
			Logger.println(0, this, "moduleStart()",
				"Cannot start the model: " + "earName" + earName + ", moduleName=" + moduleName, e);
			MessageHandler.showErrorDlg (WebSpherePlugin.getResourceStr("E-CannotStartModule") + e.getMessage());
		}
	}

	/**
	* Stop a Module.
	*/
  public void moduleStop(String earName, String moduleName)
	{
		try
		{
			String [] controllerCommandArgs = new String[2];
			controllerCommandArgs[0] = earName;
			controllerCommandArgs[1] = moduleName;

			getModel().actionPerformed(51, controllerCommandArgs);
		}
		catch (ModelException e)
		{ 
	        Logger.println(0, this, "moduleStop()",
		        "Cannot stop the model: " + "earName" + earName + ", moduleName=" + moduleName, e);
	        MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-CannotStopModule") + e.getMessage());
		}
	}

  /**
   * restart the server
   */
  public void restart()
  {
    // Restart reuses the model's full controller arguments with command ID 12.
    String [] controllerCommandArgs = getModel().getControllerCommandArgs();

    try
    {
      getModel().actionPerformed(12, controllerCommandArgs);
    }
    catch (ModelException e)   
    {
      Logger.println(0, this, "restart()", "Cannot restart the server", e);
      MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-CannotRestartServer") + e.getMessage());
    }    
  }	

	/**
	* Set the debug port.
	* @param port Debug port number
	*/
	public void setDebugPortNum(int port)
	{
    ((ServletEngineModel)getModel()).setDebugPortNum(port);
	}

  /**
   * Set the DrAdmin port number
   * @param port DrAdmin port number
   */
  public void setDrAdminPort(Integer port)
  {
    ((ServletEngineModel)getModel()).setDrAdminPort(port);
  }

	/**
	* Set extra classpath
	*/
	public void setExtraClasspath(String cpPath)
	{
    ((ServletEngineModel)getModel()).setExtraClasspath(cpPath);
	}
	
	/**
	* Set extra PATH option
	*/
	public void setExtraPathOption(int option)
	{
    ((ServletEngineModel)getModel()).setExtraPathOption(option);
	}
	
	/**
	* Set extra PATH string
	*/
	public void setExtraPathStr(String extraPath)
	{
    ((ServletEngineModel)getModel()).setExtraPathStr(extraPath);
	}

	/**
	* Set extra VM arguments
	* @param vmArguments Extra VM arguments
	*/
	public void setExtraVMArguments(String[] vmArguments)
	{
    ((ServletEngineModel)getModel()).setExtraVMArguments(vmArguments);
	}

	/**
	* Set extra ws.ext.dirs append flag
	* @param flag ws.ext.dirs append flag
	*/
	public void setExtraWsExtDirsAppendFlag(int flag)
	{
    ((ServletEngineModel)getModel()).setExtraWsExtDirsAppendFlag(flag);
	}

	/**
	* Set extra ws.ext.dirs
	* @param wsExtDirs extra ws.ext.dirs
	*/
	public void setExtraWsExtDirsStr(String wsExtDirs)
	{
    ((ServletEngineModel)getModel()).setExtraWsExtDirsStr(wsExtDirs);
	}

	/**
	* Set is JSP source debuggable
	*/
	public void setIsJspSrcDebug(boolean b)
	{
    ((ServletEngineModel)getModel()).setIsJspSrcDebug(b);
	}

  public void setIsProfile(boolean b)
  {
    ((ServletEngineModel)getModel()).setIsProfile(b);
  }
  
  /**
  * Set the server debug mode flag.
  * @param b true, the server runs in debug mode.
  */
  public void setIsServerDebugModeOn(boolean b)
  {
    getModel().setIsServerDebugModeOn(b);
  }

	/**
	* Set the JSP cache dir
	* @param cacheDir JSP cache dir
	*/
	public void setJspCacheDir(String cacheDir)
	{
    ((ServletEngineModel)getModel()).setJspCacheDir(cacheDir);
	}
	
	/**
	* Set Remote platform ID
	*/
	public void setRemotePlatform(int platform)
	{
    ((ServletEngineModel)getModel()).setRemotePlatform(platform);
	}
	
  public void setSasServerPropFile(String filename)
  {
    ((ServletEngineModel)getModel()).setSasServerPropFile(filename);
  }
  
  public void setServerConfigDir(String serverConfigDir)
  {
		((ServletEngineModel)getModel()).setServerConfigDir(serverConfigDir);
  }
  
	/**
	* Set server process label 
	*/
	public void setServerProcessLabel(String runtimeProcessLabel)
	{
		((ServletEngineModel)getModel()).setServerProcessLabel(runtimeProcessLabel);
	}

	/**
	* Set the environment string
	*/
	public void setSysProps(String vmArgs)
	{
    ((ServletEngineModel)getModel()).setEnvironmentStr(vmArgs);
	}
	
  public void setTraceMsgOn(boolean b) {
    traceMsgOn = b;
  }

  /**
	* Start the server.
	*/
	public void start()
	{
		// Start sends the model's full controller arguments with command ID 10.
		String [] controllerCommandArgs = getModel().getControllerCommandArgs();

		try
		{
      getModel().actionPerformed(10, controllerCommandArgs);
		}
		catch (ModelException e)   
		{
			Logger.println(0, this, "start()", "Cannot start the server.", e);
			MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-CannotStartServer") + e.getMessage());
		}    
	}

  /**
  * Start the servlet engine.
  */
	public void startServletEngine ()
  {
	// This does the same as start(), including the "start()" label in the log.
	String [] controllerCommandArgs = getModel().getControllerCommandArgs();

	try
	{
    getModel().actionPerformed(10, controllerCommandArgs);
	}
	catch (ModelException e)   
	{
		Logger.println(0, this, "start()", "Cannot start the server.", e);
		MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-CannotStartServer") + e.getMessage());
	}    
  } 
  
	/**
	* Stop the server.
	*/
	public void stop()
	{
		String [] controllerCommandArgs = getModel().getControllerCommandArgs();

		try
		{
      // Stop sends only the element at index 1 of the controller arguments. The model's arguments
      // must therefore have at least two entries, or an ArrayIndexOutOfBoundsException is thrown,
      // and that exception is not caught here.
      String[] remoteCmdLine = new String[1];
      remoteCmdLine[0] = controllerCommandArgs[1];
      
      getModel().actionPerformed(11, remoteCmdLine);
		}
    catch (ModelException e)   
		{
			Logger.println(0, this, "stop()", "Cannot stop the server.", e);
			MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-CannotStopServer") + e.getMessage());
		}
    
	}
	
}
