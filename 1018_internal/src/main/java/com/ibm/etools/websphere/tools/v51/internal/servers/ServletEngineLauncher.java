package com.ibm.etools.websphere.tools.v51.internal.servers;

import com.ibm.etools.websphere.tools.internal.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.servers.CommonServerLauncher;
import com.ibm.etools.websphere.tools.internal.servers.CommonServerModel;
import com.ibm.etools.websphere.tools.internal.servers.ModelActionEvent;
import com.ibm.etools.websphere.tools.internal.servers.ModelException;
import com.ibm.etools.websphere.tools.internal.servers.ServletEngineClasspathInfo;
import com.ibm.etools.websphere.tools.internal.util.MessageHandler;
import com.ibm.etools.websphere.tools.internal.util.WebSpherePluginDynamicPathFactory;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.Logger;

import org.eclipse.debug.core.ILaunch;

/**
 * A launcher for commands to a model of a WebSphere server.
 */
public class ServletEngineLauncher extends CommonServerLauncher {
	protected boolean traceMsgOn = false;
	protected boolean isProfile = false;
	protected boolean isBSFDebugModeOn = false;
	ServletEngineClasspathInfo classpathInfo = null;

	/**
	 * Builds the launcher and pushes the launch settings into the model.
	 */
	public ServletEngineLauncher(
		ILaunch curLaunch,
		boolean curIsDebugModeOn,
		String curServerConfigDir,
		boolean curIsProfile,
		boolean isBSFDebugModeOn) {

		// Point the dynamic path factory at this plug-in's install location.
		String curWebControlFullPath = WebSpherePluginV51.getInstallLocation().toString();
		// The web control path is set on the factory before any model setter runs.
		WebSpherePluginDynamicPathFactory.setWebControlFullPath(curWebControlFullPath);

		// These setters go through getModel(); all of them but setIsServerDebugModeOn cast the
		// model to ServletEngineModel, which createModel provides.
		setIsServerDebugModeOn(curIsDebugModeOn);
		setServerConfigDir(curServerConfigDir);
		setIsProfile(curIsProfile);
		setLaunch(curLaunch);

		// Only the model receives this flag; the isBSFDebugModeOn field of this class is left
		// false.
		setIsBSFDebugModeOn(isBSFDebugModeOn);
	}
	/**
	 * Restart the given application.
	 *
	 * @param earName The application name.
	 */
	public void applicationRestart(String earName) {
		try {
			String[] commandArgs = { earName };
			// Command 42 restarts an application. It takes a single argument, the EAR name.
			// Commands 40 and 41 below start and stop an application in the same form.
			getModel().actionPerformed(42, commandArgs);
		} catch (ModelException exc) {
			// A failure is logged and shown in a dialog, not rethrown, so callers get no sign that
			// the command failed.
			Logger.println(
				0,
				this,
				"applicationRestart()",
				"Cannot restart the application: " + earName,
				exc);
			MessageHandler.showErrorDlg(
				WebSpherePlugin.getResourceStr("E-CannotRestartApplication") + exc.getMessage());
		}
	}
	/**
	 * Start the given application.
	 *
	 * @param earName The application name.
	 */
	public void applicationStart(String earName) {
		try {
			String[] commandArgs = { earName };
			getModel().actionPerformed(40, commandArgs);
		} catch (ModelException exc) {
			Logger.println(
				0,
				this,
				"applicationStart()",
				"Cannot start the application: " + earName,
				exc);
			MessageHandler.showErrorDlg(
				WebSpherePlugin.getResourceStr("E-CannotStartApplication") + exc.getMessage());
		}
	}
	/**
	 * Stop the given application.
	 *
	 * @param earName The application name.
	 */
	public void applicationStop(String earName) {
		try {
			String[] commandArgs = { earName };
			getModel().actionPerformed(41, commandArgs);
		} catch (ModelException exc) {
			Logger.println(
				0,
				this,
				"applicationStop()",
				"Cannot stop the application: " + earName,
				exc);
			MessageHandler.showErrorDlg(
				WebSpherePlugin.getResourceStr("E-CannotStopApplication") + exc.getMessage());
		}
	}
	/**
	 * Create the model for the server.
	 *
	 * @return The new model for the server.
	 */
	protected CommonServerModel createModel() {
		// The setters in this class cast getModel() to ServletEngineModel, so this must keep
		// returning that type or a subclass.
		return new ServletEngineModel();
	}
	/**
	 * Return whether we output trace verbose messages.
	 *
	 * @return <code>true</code> if trace message output is turned on,
	 *		otherwise, <code>false</code>.
	 */
	public boolean getTraceMsgOn() {
		return traceMsgOn;
	}
	/**
	 * Take the appropriate action for an incoming model action event.
	 *
	 * @param event The incoming model action event.
	 */
	public void handleModelActionEvent(final ModelActionEvent event) {
		// Each incoming command ID maps to a server state change fired to listeners; IDs not
		// listed here fall through to the superclass handler.
		switch (event.getActionCommandID()) {
			/////////////////////////////////////////////////////////////////
			// Commands used to start/stop/restart the server
			/////////////////////////////////////////////////////////////////
			case 10 :
				Logger.println(2, this, "handleModelActionEvent()",
					"Server starting message received.");
				fireServerStateChangeEvent(1, null);
				break;
			case 11 :
				Logger.println(2, this, "handleModelActionEvent()",
					"Server stopping message received.");
				fireServerStateChangeEvent(5, null);
				break;
			// A restart fires state 1, the same state as a start; no separate restarting state is
			// fired.
			case 12 :
				Logger.println(2, this, "handleModelActionEvent()",
					"Server restarting message received.");
				fireServerStateChangeEvent(1, null);
				break;
			// Both 16 and 32 report a failed start; state 6 is fired before the message is built,
			// so listeners see the change even if building the message fails.
			case 16 :
			case 32 :
				fireServerStateChangeEvent(6, null);
				Throwable startException = event.getException();
				String startErrMsg = WebSpherePlugin.getResourceStr("E-CannotStartServer");
				// Without an exception, the message is only the resource text, with no trailing
				// newline.
				if (startException != null)
					startErrMsg += "\n" + startException.toString();
				Logger.println(
					0,
					this,
					"handleModelActionEvent()",
					"Cannot start the server: " + startErrMsg,
					startException);
				break;
			// Both 17 and 33 report a failed stop; the state fired is 2, the same state fired for
			// a started server in case 30.
			case 17 :
			case 33 :
				// State 2 is fired before the error dialog, so listeners are updated before the
				// dialog is shown.
				fireServerStateChangeEvent(2, null);
				Throwable stopException = event.getException();
				String stopErrMsg = WebSpherePlugin.getResourceStr("E-CannotStopServer");
				if (stopException != null)
					stopErrMsg += "\n" + stopException;
				Logger.println(
					0,
					this,
					"handleModelActionEvent()",
					"Cannot stop the server: " + stopErrMsg,
					stopException);
				// When the node is exiting, the error goes to notifyErrorOnExit instead of a
				// dialog, and the flag is cleared so only the first failure during that exit is
				// routed that way.
				if (!isNodeExiting)
					MessageHandler.showErrorDlg(stopErrMsg);
				else {
					notifyErrorOnExit(stopErrMsg);
					isNodeExiting = false;
				}

				Logger.println(
					0,
					this,
					"handleModelActionEvent()",
					"Cannot stop the server: " + stopErrMsg,
					stopException);
				break;
			case 30 :
				Logger.println(2, this, "handleModelActionEvent()",
					"Server started message received.");
				fireServerStateChangeEvent(2, null);
				break;
			case 31 :
				Logger.println(2, this, "handleModelActionEvent()",
					"Server stopped message received.");
				fireServerStateChangeEvent(6, null);
				break;
			// For application and module events, the event's data string is passed along with the
			// state so listeners can tell which application or module changed.
			case 40 :
				Logger.println(2, this, "handleModelActionEvent()",
					"Application started message received.");
				fireServerStateChangeEvent(30, event.getDataStr());
				break;
			case 41 :
				Logger.println(2, this, "handleModelActionEvent()",
					"Application stopped message received.");
				fireServerStateChangeEvent(31, event.getDataStr());
				break;
			case 45 :
				Logger.println(2, this, "handleModelActionEvent()",
					"Application is starting message received.");
				fireServerStateChangeEvent(32, event.getDataStr());
				break;
			case 46 :
				Logger.println(2, this, "handleModelActionEvent()",
					"Application is stopping message received.");
				fireServerStateChangeEvent(33, event.getDataStr());
				break;
			case 50 :
				Logger.println(2, this, "handleModelActionEvent()",
					"Module started message received.");
				fireServerStateChangeEvent(40, event.getDataStr());
				break;
			case 51 :
				Logger.println(2, this, "handleModelActionEvent()",
					"Module stopped message received.");
				fireServerStateChangeEvent(41, event.getDataStr());
				break;
			case 55 :
				Logger.println(2, this, "handleModelActionEvent()",
					"Module is starting message received.");
				fireServerStateChangeEvent(
					42,
					event.getDataStr());
				break;
			case 56 :
				Logger.println(2, this, "handleModelActionEvent()",
					"Module is stopping message received.");
				fireServerStateChangeEvent(
					43,
					event.getDataStr());
				break;
			// Case 34 and the failure cases 16, 32 and 35 all fire state 6, the same state as a
			// normal stop in case 31.
			case 34 :
				Logger.println(2, this, "handleModelActionEvent()",
					"Server killed message received.");
				fireServerStateChangeEvent(6, null);
				break;
			case 35 :
				fireServerStateChangeEvent(6, null);
				Throwable killException = event.getException();
				String processIdStr = null;
				// Looking up the process ID is best effort: any Throwable, including a failed cast
				// of the model, leaves processIdStr null so the error message can still be built.
				try {
					processIdStr = ((ServletEngineModel) getModel()).getProcessIdStr();
				} catch (Throwable e) {
				}
				// A single space stands in for an unknown process ID so the resource string always
				// receives a non-null argument.
				if (processIdStr == null)
					processIdStr = " ";
				String killErrMsg =
					WebSpherePlugin.getResourceStr("E-CannotKillServer", processIdStr);
				if (killException != null)
					killErrMsg += "\n" + killException.getMessage();
				Logger.println(
					0,
					this,
					"handleModelActionEvent()",
					"Cannot kill the server: " + killErrMsg,
					killException);
				// When the node is exiting, the error goes to notifyErrorOnExit instead of a
				// dialog, and the flag is cleared so only the first failure during that exit is
				// routed that way.
				if (!isNodeExiting)
					MessageHandler.showErrorDlg(killErrMsg);
				else {
					notifyErrorOnExit(killErrMsg);
					isNodeExiting = false;
				}

				Logger.println(
					0,
					this,
					"handleModelActionEvent()",
					"Cannot kill the server: " + killErrMsg,
					killException);
				break;
			/////////////////////////////////////////////////////////////////
			// Default
			/////////////////////////////////////////////////////////////////
			default :
				super.handleModelActionEvent(event);
				break;
		}
	}
	/**
	 * Restart a module of an application.
	 *
	 * @param earName The application name.
	 * @param moduleName The module name.
	 */
	public void moduleRestart(String earName, String moduleName) {
		try {
			String[] commandArgs = { earName, moduleName };
			// Module commands 50, 51 and 52 take two arguments in fixed order: the EAR name, then
			// the module name.
			getModel().actionPerformed(52, commandArgs);
		} catch (ModelException exc) {
			Logger.println(
				0,
				this,
				"moduleRestart()",
				"Cannot restart the model: earName" + earName + ", moduleName=" + moduleName,
				exc);
			MessageHandler.showErrorDlg(
				WebSpherePlugin.getResourceStr("E-CannotRestartModule") + exc.getMessage());
		}
	}
	/**
	 * Start a module of an application.
	 *
	 * @param earName The application name.
	 * @param moduleName The module name.
	 */
	public void moduleStart(String earName, String moduleName) {
		try {
			String[] commandArgs = { earName, moduleName };
			getModel().actionPerformed(50, commandArgs);
		} catch (ModelException exc) {
			Logger.println(
				0,
				this,
				"moduleStart()",
				"Cannot start the model: earName" + earName + ", moduleName=" + moduleName,
				exc);
			MessageHandler.showErrorDlg(
				WebSpherePlugin.getResourceStr("E-CannotStartModule") + exc.getMessage());
		}
	}
	/**
	 * Stop a module of an application.
	 *
	 * @param earName The application name.
	 * @param moduleName The module name.
	 */
	public void moduleStop(String earName, String moduleName) {
		try {
			String[] commandArgs = { earName, moduleName };
			getModel().actionPerformed(51, commandArgs);
		} catch (ModelException exc) {
			Logger.println(
				0,
				this,
				"moduleStop()",
				"Cannot stop the model: earName" + earName + ", moduleName=" + moduleName,
				exc);
			MessageHandler.showErrorDlg(
				WebSpherePlugin.getResourceStr("E-CannotStopModule") + exc.getMessage());
		}
	}
	/**
	 * Restart the server.
	 */
	public void restart() {
		// The controller arguments are fetched outside the try, so anything thrown here is not
		// caught below.
		String[] commandArgs = getModel().getControllerCommandArgs();
		try {
			getModel().actionPerformed(12, commandArgs);
		} catch (ModelException exc) {
			Logger.println(0, this, "restart()", "Cannot restart the server", exc);
			MessageHandler.showErrorDlg(
				WebSpherePlugin.getResourceStr("E-CannotRestartServer") + exc.getMessage());
		}
	}
	/**
	 * Set the server cell name.
	 */
	public void setCellName(String curCellName) {
		((ServletEngineModel) getModel()).setCellName(curCellName);
	}
	/**
	 * Set the VM debug port number.
	 */
	public void setDebugPortNum(int curDebugPortNum) {
		((ServletEngineModel) getModel()).setDebugPortNum(curDebugPortNum);
	}
	/**
	 * Set extra classpath entries for the server.
	 */
	public void setExtraClasspath(String curExtraClasspathStr) {
		((ServletEngineModel) getModel()).setExtraClasspath(curExtraClasspathStr);
	}
	/**
	 * Set the extra path option.
	 */
	public void setExtraPathOption(int curExtraPathOption) {
		((ServletEngineModel) getModel()).setExtraPathOption(curExtraPathOption);
	}
	/**
	 * Set the extra path string.
	 */
	public void setExtraPathStr(String curExtraPathStr) {
		((ServletEngineModel) getModel()).setExtraPathStr(curExtraPathStr);
	}
	/**
	 * Set the extra VM arguments.
	 */
	public void setExtraVMArguments(String[] curExtraVMArguments) {
		((ServletEngineModel) getModel()).setExtraVMArguments(curExtraVMArguments);
	}
	/**
	 * Set the append flag for extra wsext dirs.
	 */
	public void setExtraWsExtDirsAppendFlag(int curExtraWsExtDirsAppendFlag) {
		((ServletEngineModel) getModel()).setExtraWsExtDirsAppendFlag(curExtraWsExtDirsAppendFlag);
	}
	/**
	 * Set the extra wsext dirs.
	 */
	public void setExtraWsExtDirsStr(String curExtraWsExtDirsStr) {
		((ServletEngineModel) getModel()).setExtraWsExtDirsStr(curExtraWsExtDirsStr);
	}
	/**
	 * Set the BSF debug mode.
	 */
	public void setIsBSFDebugModeOn(boolean curIsBSFDebugModeOn) {
		((ServletEngineModel) getModel()).setIsBSFDebugModeOn(curIsBSFDebugModeOn);
	}
	/**
	 * Set whether to enable Java 2 security.
	 */
	public void setIsEnabledJava2Security(boolean curIsEnabledJava2Security) {
		((ServletEngineModel) getModel()).setIsEnabledJava2Security(curIsEnabledJava2Security);
	}
	/**
	 * Set whether to force prepending to the Java library path.
	 */
	public void setIsForcePrependJavaLibPath(boolean curIsForcePrependJavaLibPath) {
		((ServletEngineModel) getModel()).setIsForcePrependJavaLibPath(curIsForcePrependJavaLibPath);
	}
	/**
	 * Set whether hot method replace is used.
	 */
	public void setIsHotMethodReplace(boolean curIsHotMethodReplace) {
		((ServletEngineModel) getModel()).setIsHotMethodReplace(curIsHotMethodReplace);
	}
	/**
	 * Set whether JSP source debug is turned on.
	 */
	public void setIsJspSrcDebug(boolean curIsJspSrcDebug) {
		((ServletEngineModel) getModel()).setIsJspSrcDebug(curIsJspSrcDebug);
	}
	/**
	 * Set whether the server is launched for profiling.
	 */
	public void setIsProfile(boolean curIsProfile) {
		((ServletEngineModel) getModel()).setIsProfile(curIsProfile);
	}
	/**
	 * Set the server debug mode.
	 */
	public void setIsServerDebugModeOn(boolean curIsServerDebugModeOn) {
		// No cast is needed here because setIsServerDebugModeOn is called on CommonServerModel.
		getModel().setIsServerDebugModeOn(curIsServerDebugModeOn);
	}
	/**
	 * Set the JSP cache directory.
	 */
	public void setJspCacheDir(String curJspCacheDir) {
		((ServletEngineModel) getModel()).setJspCacheDir(curJspCacheDir);
	}
	/**
	 * Set the launch used to launch the server.
	 */
	public void setLaunch(ILaunch curLaunch) {
		((ServletEngineModel) getModel()).setLaunch(curLaunch);
	}
	/**
	 * Set the server node name.
	 */
	public void setNodeName(String curNodeName) {
		((ServletEngineModel) getModel()).setNodeName(curNodeName);
	}
	/**
	 * Set the name of the used Path Maps file.
	 */
	public void setPathMapsFile(String curPathMapsFile) {
		((ServletEngineModel) getModel()).setPathMapsFile(curPathMapsFile);
	}
	/**
	 * Set the remote platform type.
	 */
	public void setRemotePlatform(int curRemotePlatform) {
		((ServletEngineModel) getModel()).setRemotePlatform(curRemotePlatform);
	}
	/**
	 * Set the name of the used SAS property file.
	 */
	public void setSasServerPropFile(String curSasServerPropFile) {
		((ServletEngineModel) getModel()).setSasServerPropFile(curSasServerPropFile);
	}
	/**
	 * Set the server configuration directory.
	 */
	public void setServerConfigDir(String curServerConfigDir) {
		((ServletEngineModel) getModel()).setServerConfigDir(curServerConfigDir);
	}
	/**
	 * Set the server name.
	 */
	public void setServerName(String curServerName) {
		((ServletEngineModel) getModel()).setServerName(curServerName);
	}
	/**
	 * Set the server process label.
	 */
	public void setServerProcessLabel(String curServerProcessLabel) {
		((ServletEngineModel) getModel()).setServerProcessLabel(curServerProcessLabel);
	}
	/**
	 * Set the system properties string, passed to the model as its environment string.
	 */
	public void setSysProps(String curSysPropStr) {
		((ServletEngineModel) getModel()).setEnvironmentStr(curSysPropStr);
	}
	/**
	 * Set the temp directory.
	 */
	public void setServerTempDirectory(String curServerTempDirectory) {
		((ServletEngineModel) getModel()).setServerTempDirectory(curServerTempDirectory);
	}
	/**
	 * Set whether we output trace verbose messages.
	 */
	public void setTraceMsgOn(boolean curTraceMsgOn) {
		// This flag is kept only on the launcher and is not passed to the model.
		this.traceMsgOn = curTraceMsgOn;
	}
	/**
	 * Set the WebSphere install path.
	 */
	public void setWebSphereInstallPath(String curWebSphereInstallPath) {
		((ServletEngineModel) getModel()).setWebSphereInstallPath(curWebSphereInstallPath);
	}
	/**
	 * Set the JMS provider.
	 */
	public void setJmsProvider(String curJmsProvider) {
		((ServletEngineModel) getModel()).setJmsProvider(curJmsProvider);
	}
	/**
	 * Start the server.
	 */
	public void start() {
		// The controller arguments are fetched outside the try, so anything thrown here is not
		// caught below.
		String[] commandArgs = getModel().getControllerCommandArgs();
		try {
			getModel().actionPerformed(10, commandArgs);
		} catch (ModelException exc) {
			Logger.println(0, this, "start()", "Cannot start the server.", exc);
			MessageHandler.showErrorDlg(
				WebSpherePlugin.getResourceStr("E-CannotStartServer") + exc.getMessage());
		}
	}
	/**
	 * Stop the server.
	 */
	public void stop() {
		try {
			// Stop is sent with an empty argument array, unlike start and restart, which send the
			// model's controller arguments.
			String[] commandArgs = new String[] {};
			getModel().actionPerformed(11, commandArgs);
		} catch (ModelException exc) {
			Logger.println(0, this, "stop()", "Cannot stop the server.", exc);
			MessageHandler.showErrorDlg(
				WebSpherePlugin.getResourceStr("E-CannotStopServer") + exc.getMessage());
		}
	}
}
