/*
 * Controls a portal servlet engine server for an Eclipse launch by turning calls into numbered
 * commands on a PortalServletEngineModel, which createModel builds and getModel returns. Most
 * configuration setters cast that model to PortalServletEngineModel and forward their value, so
 * they depend on createModel supplying that type. Start, stop, restart and the application and
 * module methods pass a command id and an argument array to actionPerformed. A ModelException from
 * that call is logged and shown in an error dialog rather than passed to the caller. The model
 * reports progress back through handleModelActionEvent, which turns each action id into a server
 * state change event and builds localized error text for failure ids.
 */
package com.ibm.etools.portal.server.tools.v51.internal.servers;

import com.ibm.etools.portal.server.tools.v51.Logger;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;
import com.ibm.ws.ast.st.core.internal.servers.CommonServerLauncher;
import com.ibm.ws.ast.st.core.internal.servers.CommonServerModel;
import com.ibm.ws.ast.st.core.internal.servers.ModelActionEvent;
import com.ibm.ws.ast.st.core.internal.servers.ModelException;
import com.ibm.ws.ast.st.core.internal.servers.ServletEngineClasspathInfo;
import com.ibm.ws.ast.st.core.internal.util.WebSpherePluginDynamicPathFactory;
import com.ibm.ws.ast.st.ui.internal.util.MessageHandler;

import org.eclipse.debug.core.ILaunch;


public class PortalServletEngineLauncher extends CommonServerLauncher {

	/**
	 * Kept only on the launcher: getTraceMsgOn and setTraceMsgOn read and write it without passing
	 * it to the model.
	 */
	protected boolean traceMsgOn=false;
	protected boolean isProfile=false;
	protected boolean isBSFDebugModeOn=false;
	ServletEngineClasspathInfo classpathInfo=null;
	/**
	 * Stores the plugin install location as the web control path before anything else, then
	 * forwards the debug flag, config directory, profile flag, launch and BSF debug flag to the
	 * model through this class's setters.
	 */
	public PortalServletEngineLauncher(ILaunch curLaunch, boolean curIsDebugModeOn, String curServerConfigDir, boolean curIsProfile,boolean isBSFDebugModeOn) {
		super();

		String curWebControlFullPath = WebSpherePluginV51.getInstallLocation().toString();
		WebSpherePluginDynamicPathFactory.setWebControlFullPath(curWebControlFullPath);
		setIsServerDebugModeOn(curIsDebugModeOn);
		setServerConfigDir(curServerConfigDir);
		setIsProfile(curIsProfile);
		setLaunch(curLaunch);
		setIsBSFDebugModeOn(isBSFDebugModeOn);
	}


	/**
	 * Sends command 42 with the EAR name as the only argument. A ModelException is logged at level
	 * 4 and shown as the localized restart error plus the exception message, so the caller gets no
	 * exception.
	 */
	public void applicationRestart(String earName){
		try {
			String[] commandArgs = new String[1];
			commandArgs[0] = earName;
			getModel().actionPerformed(42, commandArgs);
		} catch (ModelException exc) {
            Logger.println(4, this, "applicationRestart()", "Cannot restart the application: " + earName, exc );
			MessageHandler.showErrorDlg(WebSphereCorePlugin.getResourceStr("E-CannotRestartApplication") + exc.getMessage());
		}
	}


	/**
	 * Command 40 with the EAR name. Id 40 is also the application-started id that
	 * handleModelActionEvent maps to state 30.
	 */
	public void applicationStart(String earName){
		try {
			String[] commandArgs = new String[1];
			commandArgs[0] = earName;
			getModel().actionPerformed(40, commandArgs);
		} catch (ModelException exc) {
            Logger.println(4, this, "applicationStart()", "Cannot start the application: " + earName, exc );
			MessageHandler.showErrorDlg(WebSphereCorePlugin.getResourceStr("E-CannotStartApplication") + exc.getMessage());
		}
	}


	/**
	 * Command 41 with the EAR name. Id 41 is also the application-stopped id that
	 * handleModelActionEvent maps to state 31.
	 */
	public void applicationStop(String earName){
		try {
			String[] commandArgs = new String[1];
			commandArgs[0] = earName;
			getModel().actionPerformed(41, commandArgs);
		} catch (ModelException exc) {
            Logger.println(4, this, "applicationStop()", "Cannot stop the application: " + earName, exc );
			MessageHandler.showErrorDlg(WebSphereCorePlugin.getResourceStr("E-CannotStopApplication") + exc.getMessage());
		}
	}

    /**
     * Creates a new server model.
     */
    protected CommonServerModel createModel() {
        // Every setter below that casts getModel() to PortalServletEngineModel relies on this
        // type, so returning another model type would make those casts fail with
        // ClassCastException.
        return new PortalServletEngineModel();
    }

	public boolean getTraceMsgOn() {
      	return traceMsgOn;
	}

	/**
	 * Handles the model action events.
	 */
	public void handleModelActionEvent(ModelActionEvent event) {
		// Application ids 40, 41, 45 and 46 map to states 30 to 33, and module ids 50, 51, 55 and
		// 56 map to states 40 to 43; both groups carry the event's data string. Server ids pass
		// null data, and any id not listed falls through to the superclass.
		switch (event.getActionCommandID()) {
			case 40:
				Logger.println(1, this, "handleModelActionEvent()", "Application started message received.");
				fireServerStateChangeEvent(30, event.getDataStr());
				break;
			case 41:
				Logger.println(1, this, "handleModelActionEvent()", "Application stopped message received.");
				fireServerStateChangeEvent(31, event.getDataStr());
				break;
			case 45:
				Logger.println(1, this, "handleModelActionEvent()", "Application is starting message received.");
				fireServerStateChangeEvent(32, event.getDataStr());
				break;
			case 46:
				Logger.println(1, this, "handleModelActionEvent()", "Application is stopping message received.");
				fireServerStateChangeEvent(33, event.getDataStr());
				break;

			case 50:
				Logger.println(1, this, "handleModelActionEvent()", "Module started message received.");
				fireServerStateChangeEvent(40, event.getDataStr());
				break;
			case 51:
				Logger.println(1, this, "handleModelActionEvent()", "Module stopped message received.");
				fireServerStateChangeEvent(41, event.getDataStr());
				break;
			case 55:
				Logger.println(1, this, "handleModelActionEvent()", "Module is starting message received.");
				fireServerStateChangeEvent(42, event.getDataStr());
				break;
			case 56:
				Logger.println(1, this, "handleModelActionEvent()", "Module is stopping message received.");
				fireServerStateChangeEvent(43, event.getDataStr());
				break;

			// Ids 10 and 12 both report state 1, so a restart looks the same as a start to
			// listeners.
			case 10:
				Logger.println(1, this, "handleModelActionEvent()", "Server starting message received.");
				fireServerStateChangeEvent(1, null);
				break;
			case 12:
				Logger.println(1, this, "handleModelActionEvent()", "Server restarting message received.");
				fireServerStateChangeEvent(1, null);
				break;
			// Ids 16 and 32 report state 4, the same state as id 31. The error text is only logged
			// here and no dialog is shown, unlike the stop and kill failures.
			case 16:
		    case 32:

				fireServerStateChangeEvent(4, null);
		 		// cause and errMsg are declared in the switch block's scope, so cases 17/33 and 35
		 		// assign them without declaring them again; moving this case would break those
		 		// cases.
		 		Throwable cause = event.getException();
                String errMsg = WebSphereCorePlugin.getResourceStr("E-CannotStartServer");
		 		if (cause != null) {
                    errMsg = errMsg + "\n" + cause.toString();
                }
                    Logger.println(4, this, "handleModelActionEvent()", "Cannot start the server: " + errMsg, cause );
				break;
			case 30:
				Logger.println(1, this, "handleModelActionEvent()", "Server started message received.");
				fireServerStateChangeEvent(2, null);
				break;
			// Ids 17 and 33 report state 2, the same state that id 30 fires, and then build the
			// stop error with the cause appended after a CRLF.
			case 17:
		    case 33:

				fireServerStateChangeEvent(2, null);
				cause = event.getException();
			 		errMsg = WebSphereCorePlugin.getResourceStr("E-CannotStopServer");
			 		if (cause != null)
			 			errMsg = errMsg + "\r\n" + cause;

					Logger.println(4, this, "handleModelActionEvent()", "Cannot stop the server: " + errMsg, cause);

					// isNodeExiting is inherited. When it is false a dialog is shown; otherwise
					// the error goes to notifyErrorOnExit and the flag is cleared, so a later
					// failure shows a dialog again.
					if (!isNodeExiting)
				 		MessageHandler.showErrorDlg(errMsg);
					else {
						notifyErrorOnExit(errMsg);
						isNodeExiting = false;
					}
					Logger.println(4, this, "handleModelActionEvent()", "Cannot stop the server: " + errMsg, cause);

				break;

			case 11:
				Logger.println(1, this, "handleModelActionEvent()", "Server stopping message received.");
				fireServerStateChangeEvent(3, null);
				break;
			case 31:
				Logger.println(1, this, "handleModelActionEvent()", "Server stopped message received.");
				fireServerStateChangeEvent(4, null);
				break;
			case 35:
				// Id 35 reports state 4 even though the kill failed. The process id is optional,
				// so any Throwable from the lookup is swallowed.
				fireServerStateChangeEvent(4, null);
		 		cause = event.getException();
		 		String processIdStr = null;
		 		try{
		 			processIdStr = ((PortalServletEngineModel) getModel()).getProcessIdStr();
		 		}
		 		catch (Throwable t){ // the process id is optional in the message
		 		}
		 		// A missing process id becomes a single space so the resource lookup always gets a
		 		// non-null argument. For example, if getProcessIdStr throws, processIdStr stays
		 		// null and " " is inserted.
		 		if (processIdStr == null){
		 			processIdStr = " ";
		 		}
		 		errMsg = WebSphereCorePlugin.getResourceStr("E-CannotKillServer", processIdStr);
		 		// This case appends cause.getMessage(), while the start failure appends
		 		// cause.toString(), which also includes the exception class name.
		 		if (cause != null) {
                    errMsg = errMsg + "\r\n" + cause.getMessage();
                }

                    Logger.println(4, this, "handleModelActionEvent()", "Cannot kill the server: " + errMsg, cause);

				if (!isNodeExiting)
			 		MessageHandler.showErrorDlg(errMsg);
				else {
					notifyErrorOnExit(errMsg);
					isNodeExiting = false;
				}
                    Logger.println(4, this, "handleModelActionEvent()", "Cannot kill the server: " + errMsg, cause);

				break;
			// Id 34 reports state 4, the same state as a normal stop (id 31).
			case 34:
				Logger.println(1, this, "handleModelActionEvent()", "Server killed message received.");
				fireServerStateChangeEvent(4, null);
				break;
			default:
				// Ids not handled here, including the error ids of other commands, are passed to
				// CommonServerLauncher.
				super.handleModelActionEvent(event);
		}
	}


	/**
	 * Sends command 52 with a two-element array in the order EAR name, then module name. Errors
	 * are logged and shown in a dialog, as in the application methods.
	 */
	public void moduleRestart(String earName, String moduleName){
		try {
			String[] commandArgs = new String[2];
			commandArgs[0] = earName;
			commandArgs[1] = moduleName;
			getModel().actionPerformed(52, commandArgs);
		} catch (ModelException exc) {
            Logger.println(4, this, "moduleRestart()", "Cannot restart the model: earName" + earName + ", moduleName=" + moduleName, exc );
			MessageHandler.showErrorDlg(WebSphereCorePlugin.getResourceStr("E-CannotRestartModule") + exc.getMessage());
		}
	}


	/**
	 * Command 50 with the EAR name and module name. Id 50 also comes back as module-started and
	 * maps to state 40.
	 */
	public void moduleStart(String earName, String moduleName){
		try {
			String[] commandArgs = new String[2];
			commandArgs[0] = earName;
			commandArgs[1] = moduleName;
			getModel().actionPerformed(50, commandArgs);
		} catch (ModelException exc) {
            Logger.println(4, this, "moduleStart()", "Cannot start the model: earName" + earName + ", moduleName=" + moduleName, exc );
			MessageHandler.showErrorDlg(WebSphereCorePlugin.getResourceStr("E-CannotStartModule") + exc.getMessage());
		}
	}


	/**
	 * Command 51 with the EAR name and module name. Id 51 also comes back as module-stopped and
	 * maps to state 41.
	 */
	public void moduleStop(String earName, String moduleName){
		try {
			String[] commandArgs = new String[2];
			commandArgs[0] = earName;
			commandArgs[1] = moduleName;
			getModel().actionPerformed(51, commandArgs);
		} catch (ModelException exc) {
            Logger.println(4, this, "moduleStop()", "Cannot stop the model: earName" + earName + ", moduleName=" + moduleName, exc );
			MessageHandler.showErrorDlg(WebSphereCorePlugin.getResourceStr("E-CannotStopModule") + exc.getMessage());
		}
	}


	/**
	 * The controller arguments are read outside the try, so only a ModelException from
	 * actionPerformed is caught. Command 12 is the same id the model reports as restarting, which
	 * maps to state 1.
	 */
	public void restart(){
		String[] commandArgs = getModel().getControllerCommandArgs();
		try {
			getModel().actionPerformed(12, commandArgs);
		} catch (ModelException exc) {
            Logger.println(4, this, "restart()", "Cannot restart the server", exc );
			MessageHandler.showErrorDlg(WebSphereCorePlugin.getResourceStr("E-CannotRestartServer") + exc.getMessage());
		}
	}


	/**
	 * Like most setters below, this only casts the model and forwards the value; nothing is stored
	 * on the launcher, so values set before the model exists depend on getModel.
	 */
	public void setCellName(String curCellName){
		PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
		ServletEngineModel.setCellName(curCellName);
	}
	
    
    public void setDebugPortNum( int curDebugPortNum ){
    	
        PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
        ServletEngineModel.setDebugPortNum( curDebugPortNum );
    }
	
    
    public void setExtraClasspath( String curExtraClasspathStr ){

        PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
        ServletEngineModel.setExtraClasspath( curExtraClasspathStr );
    }


    public void setExtraPathOption( int curExtraPathOption ){

        PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
        ServletEngineModel.setExtraPathOption( curExtraPathOption );
    }


    public void setExtraPathStr( String curExtraPathStr ){

        PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
        ServletEngineModel.setExtraPathStr( curExtraPathStr );
    }
    
    
    /**
     * The array reference is handed to the model as is.
     */
    public void setExtraVMArguments( String[] curExtraVMArguments){
    	
        PortalServletEngineModel portalServletEngineModel = (PortalServletEngineModel) getModel();
        portalServletEngineModel.setExtraVMArguments(curExtraVMArguments);
    }
    
    
    public void setExtraWsExtDirsAppendFlag( int curExtraWsExtDirsAppendFlag ){

        PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
        ServletEngineModel.setExtraWsExtDirsAppendFlag( curExtraWsExtDirsAppendFlag );
    }
    
    
    public void setExtraWsExtDirsStr( String curExtraWsExtDirsStr ){

        PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
        ServletEngineModel.setExtraWsExtDirsStr( curExtraWsExtDirsStr );
    }
    
    
    /**
     * The constructor calls this, so the BSF flag reaches the model, not the isBSFDebugModeOn
     * field of this class.
     */
    public void setIsBSFDebugModeOn( boolean curIsBSFDebugModeOn ){

        PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
        ServletEngineModel.setIsBSFDebugModeOn( curIsBSFDebugModeOn );
    }

    
    public void setIsEnabledJava2Security( boolean curIsEnabledJava2Security ){

        PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
        ServletEngineModel.setIsEnabledJava2Security( curIsEnabledJava2Security );
    }    
    
    
	public void setIsForcePrependJavaLibPath( boolean curIsForcePrependJavaLibPath ){
		
        PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
        ServletEngineModel.setIsForcePrependJavaLibPath( curIsForcePrependJavaLibPath );	
	}    
	
	
    public void setIsHotMethodReplace( boolean curIsHotMethodReplace ){

        PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
        ServletEngineModel.setIsHotMethodReplace( curIsHotMethodReplace );
    }    

    
    public void setIsJspSrcDebug( boolean curIsJspSrcDebug ){

        PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
        ServletEngineModel.setIsJspSrcDebug(curIsJspSrcDebug );
    }



	public void setJmsProvider( String curJmsProvider){

		PortalServletEngineModel portalServletEngineModel = (PortalServletEngineModel) getModel();
		portalServletEngineModel.setJmsProvider(curJmsProvider);
	}


	public void setJspCacheDir( String curJspCacheDir){

		PortalServletEngineModel portalServletEngineModel = (PortalServletEngineModel) getModel();
		portalServletEngineModel.setJspCacheDir(curJspCacheDir);
	}

    /**
    * @param curLaunch The curLaunch to set.
    */
    public void setLaunch(ILaunch curLaunch) {
        // Called from the constructor after the other settings, so the model receives the launch
        // last.
        PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
        ServletEngineModel.setLaunch(curLaunch);
    }

    /**
	 * @param curNodeName
	 */
	public void setNodeName(String curNodeName) {
		PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
		ServletEngineModel.setNodeName(curNodeName);
	}


	/**
	* Sets the path maps file.
	*/
	public void setPathMapsFile( String curPathMapsFile){

		PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
		ServletEngineModel.setPathMapsFile( curPathMapsFile );
	}

    public void setRemotePlatform( int curRemotePlatform ){

        PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
        ServletEngineModel.setRemotePlatform(curRemotePlatform);
    }
    
	/**
	 * set sas.server.props file name
	 */
	public void setSasServerPropFile( String curSasServerPropFile ){

		PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
		ServletEngineModel.setSasServerPropFile(curSasServerPropFile);
	}

	
	/*
	 * Set the config directory
	 * @param curServerConfigDir
	 */
	public void setServerConfigDir(String curServerConfigDir) {
		// The constructor calls this with the configuration directory it is given.
		PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
		ServletEngineModel.setServerConfigDir(curServerConfigDir);
	}	
	
	/**
	 * Set the server name
	 * @param curServerName
	 */
	public void setServerName(String curServerName) {
		PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
		ServletEngineModel.setServerName(curServerName);
	}	


    public void setServerProcessLabel(String curServerProcessLabel) {
        PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
        ServletEngineModel.setServerProcessLabel(curServerProcessLabel);
    }

    /**
     * The system property string is forwarded to the model's setEnvironmentStr, not a setter named
     * after system properties.
     */
    public void setSysProps( String curSysPropStr){

        PortalServletEngineModel portalServletEngineModel = (PortalServletEngineModel) getModel();
        portalServletEngineModel.setEnvironmentStr(curSysPropStr);
    }

    public void setServerTempDirectory( String curServerTempDirectory){

        PortalServletEngineModel portalServletEngineModel = (PortalServletEngineModel) getModel();
        portalServletEngineModel.setServerTempDirectory(curServerTempDirectory);
    }
	
	/**
	 * Only changes the local flag; unlike the other setters, it does not reach the model.
	 */
	public void setTraceMsgOn(boolean curTraceMsgOn) {
      	traceMsgOn = curTraceMsgOn;
	}


	/**
	 * Set whether to profile the model or not
	 * @param curIsProfile
	 */
	public void setIsProfile( boolean curIsProfile){

		// The constructor calls this, and the profile flag goes to the model, not to the isProfile
		// field of this class.
		PortalServletEngineModel portalServletEngineModel = (PortalServletEngineModel) getModel();
		portalServletEngineModel.setIsProfile(curIsProfile);
	}


    /**
     * Set new is server debug mode on flag.
     */
    public void setIsServerDebugModeOn( boolean curIsServerDebugModeOn ){
      	// Uses the base CommonServerModel method directly without a cast, so it works with any
      	// model that createModel returns.
      	getModel().setIsServerDebugModeOn( curIsServerDebugModeOn );
    }


    /**
     * Set new WebSphere install path.
     * @param curWebSphereInstallPath The WebSphere install path to set
     */
    public void setWebSphereInstallPath( String curWebSphereInstallPath ){

        PortalServletEngineModel ServletEngineModel = (PortalServletEngineModel) getModel();
        ServletEngineModel.setWebSphereInstallPath( curWebSphereInstallPath );
    }


    /**
     * Command 10 with the model's controller arguments. Id 10 is also the server-starting id,
     * reported as state 1, and start failures come back as ids 16 or 32.
     */
    public void start(){

		String[] commandArgs = getModel().getControllerCommandArgs();
		try {
			getModel().actionPerformed(10, commandArgs);
		} catch (ModelException exc) {
            Logger.println(4, this, "start()", "Cannot start the server.", exc );
			MessageHandler.showErrorDlg(WebSphereCorePlugin.getResourceStr("E-CannotStartServer") + exc.getMessage());
		}
    }


    /**
     * Command 11 with an empty argument array, unlike start and restart. Stop failures come back
     * as ids 17 or 33 and kill results as 34 or 35.
     */
    public void stop(){
		try {
			String[] commandArgs = new String[0];
			getModel().actionPerformed(11, commandArgs);
		} catch (ModelException exc) {
            Logger.println(4, this, "stop()", "Cannot stop the server.", exc );
			MessageHandler.showErrorDlg(WebSphereCorePlugin.getResourceStr("E-CannotStopServer") + exc.getMessage());
		}
	}

}
