/*
 * Drives a portal servlet engine server by turning requests into numbered actions on a
 * PortalServletEngineModel, and turning that model's action events back into server state change
 * events. Each start, stop or restart method for the server, an application or a module builds a
 * string array of arguments and passes it with a command ID to actionPerformed. A ModelException
 * is logged and shown in an error dialog, never rethrown. Every setter except setTraceMsgOn
 * forwards to the model from getModel(), so the launcher keeps almost no state of its own. The
 * casts assume that model is the PortalServletEngineModel that createModel builds.
 */
package com.ibm.etools.portal.server.tools.v5.server;

import com.ibm.etools.portal.server.tools.v5.Logger;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.internal.servers.CommonModel;
import com.ibm.etools.websphere.tools.internal.servers.CommonServerLauncher;
import com.ibm.etools.websphere.tools.internal.servers.CommonServerModel;
import com.ibm.etools.websphere.tools.internal.servers.ModelActionEvent;
import com.ibm.etools.websphere.tools.internal.servers.ModelException;
import com.ibm.etools.websphere.tools.internal.servers.ServletEngineClasspathInfo;
import com.ibm.etools.websphere.tools.internal.util.MessageHandler;
import com.ibm.etools.websphere.tools.internal.util.WebSpherePluginDynamicPathFactory;
import com.ibm.etools.websphere.tools.v5.WebSpherePluginV5;

import org.eclipse.debug.core.ILaunch;

/**
 * Launches and controls a portal servlet engine server through its model.
 */
public class PortalServletEngineLauncher extends  CommonServerLauncher {

	/**
	 * Kept on the launcher itself and read back only through getTraceMsgOn; unlike the other
	 * settings, it is never pushed into the model.
	 */
	protected boolean traceMsgOn = false;

	protected boolean isProfile = false;

	protected boolean isBSFDebugModeOn = false;

	private ServletEngineClasspathInfo classpathInfo = null;

	/**
	 * Constructor of PortalServletEngineLauncher.
	 *
	 * @param launch
	 * @param isServerDebugModeOn
	 * @param serverConfigDir
	 * @param isProfile
	 * @param isBSFDebugModeOn
	 */
	public PortalServletEngineLauncher(ILaunch launch, boolean isServerDebugModeOn,
			String serverConfigDir, boolean isProfile, boolean isBSFDebugModeOn) {

		// The steps after this call all reach the model through getModel(). The casts in those
		// setters expect the PortalServletEngineModel type that createModel returns, and a
		// ClassCastException follows if any other model is in place.
		super();

		// The install location is passed to the path factory through a class-level call. The value
		// is therefore held by the factory rather than by this launcher, and it is set before any
		// of the model setters below run.
		String webControlPath =  WebSpherePluginV5.getInstallLocation().toString();
		WebSpherePluginDynamicPathFactory.setWebControlFullPath(webControlPath);

		// Each constructor argument goes straight into the model through the matching setter. The
		// launcher fields of the same names stay at their defaults.
		setIsServerDebugModeOn(isServerDebugModeOn);

		setServerConfigDir(serverConfigDir);

		setIsProfile(isProfile);

		setLaunch(launch);

		setIsBSFDebugModeOn(isBSFDebugModeOn);
	}

	/**
	 * Asks the model to restart the given application.
	 */
	public void applicationRestart(String contextRoot) {

		try {

			// The model receives the context root as the only element of a one-element argument
			// array for command 40.
			String[] args = new String[1];
			args[0] = contextRoot;
			((CommonModel) getModel()).actionPerformed(
				42,
				args);

		} catch (ModelException ex) {

			// Two messages are built on failure. The fixed English text goes to the log with the
			// exception, and the localized resource text plus the exception message goes to the
			// dialog. The caller gets no return value or exception, so it cannot tell that the
			// restart failed.
			String errorMsg =
				"Cannot restart the application: " + contextRoot;
			Logger.println(
				0,
				this,
				"applicationRestart()",
				errorMsg,
				ex);
			errorMsg =
				WebSpherePlugin.getResourceStr(
					"E-CannotRestartApplication")
					+ ex.getMessage();
			MessageHandler.showErrorDlg(errorMsg);
		}
	}

	/**
	 * Asks the model to start the given application.
	 */
	public void applicationStart(String contextRoot) {

		try {

			// Command 40 is the same ID that handleModelActionEvent treats as its "application
			// started" case.
			String[] args = new String[1];
			args[0] = contextRoot;
			((CommonModel) getModel()).actionPerformed(
				40,
				args);

		} catch (ModelException ex) {

			// As in applicationRestart, the failure is only logged and shown in a dialog; the
			// method returns normally either way.
			String errorMsg =
				"Cannot start the application: " + contextRoot;
			Logger.println(
				0,
				this,
				"applicationStart()",
				errorMsg,
				ex);
			errorMsg =
				WebSpherePlugin.getResourceStr(
					"E-CannotStartApplication")
					+ ex.getMessage();
			MessageHandler.showErrorDlg(errorMsg);
		}
	}

	/**
	 * Asks the model to stop the given application.
	 */
	public void applicationStop(String contextRoot) {

		try {

			// Command 41 matches the "application stopped" case in handleModelActionEvent. The
			// argument is again a one-element array holding just the context root.
			String[] args = new String[1];
			args[0] = contextRoot;
			((CommonModel) getModel()).actionPerformed(
				41,
				args);

		} catch (ModelException ex) {

			String errorMsg =
				"Cannot stop the application: " + contextRoot;
			// The error handling mirrors the other application methods: an English log entry, then
			// a localized dialog that ends with the exception message.
			Logger.println(
				0,
				this,
				"applicationStop()",
				errorMsg,
				ex);
			errorMsg =
				WebSpherePlugin.getResourceStr(
					"E-CannotStopApplication")
					+ ex.getMessage();
			MessageHandler.showErrorDlg(errorMsg);
		}
	}

	/**
	 * @see com.ibm.etools.websphere.tools.internal.servers.CommonServerLauncher#createModel()
	 */
	protected CommonServerModel createModel() {

		// Every cast to PortalServletEngineModel in this class depends on this being the model
		// type produced here.
		return new PortalServletEngineModel();
	}

	/**
	 * @return the traceMsgOn
	 */
	public boolean getTraceMsgOn() {
		// Returns only the local flag set by setTraceMsgOn.
		return traceMsgOn;
	}

	/**
	 * Translates model action events into server state change events.
	 *
	 * @see com.ibm.etools.websphere.tools.internal.servers.CommonServerLauncher#handleModelActionEvent(com.ibm.etools.websphere.tools.internal.servers.ModelActionEvent)
	 */
	public void handleModelActionEvent(ModelActionEvent actionEvent) {

		// Maps each model event ID to a state change ID, labelled by its log text. Application and
		// module events forward getDataStr() as the event data, while server-level events pass
		// null. For example, an event with ID 40 and data "shop" fires state 30 with "shop".
		// Unlisted IDs go to the superclass handler.
		switch (actionEvent.getActionCommandID()) {

			case 40 :

				Logger.println(
					1,
					this,
					"handleModelActionEvent()",
					"Application started message received.");
				// The event's data string is passed on unchanged, so listeners learn which
				// application the state change refers to.
				this.fireServerStateChangeEvent(
					30,
					actionEvent.getDataStr());

				break;

			case 41 :

				Logger.println(
					1,
					this,
					"handleModelActionEvent()",
					"Application stopped message received.");
				this.fireServerStateChangeEvent(
					31,
					actionEvent.getDataStr());

				break;

			case 45 :

				Logger.println(
					1,
					this,
					"handleModelActionEvent()",
					"Application is starting message received.");
				this.fireServerStateChangeEvent(
					32,
					actionEvent.getDataStr());

				break;

			case 46 :

				Logger.println(
					1,
					this,
					"handleModelActionEvent()",
					"Application is stopping message received.");
				this.fireServerStateChangeEvent(
					33,
					actionEvent.getDataStr());

				break;

			case 50 :

				Logger.println(
					1,
					this,
					"handleModelActionEvent()",
					"Module started message received.");
				// Module events follow the same pattern as application events, with state IDs 40
				// to 43 in place of 30 to 33.
				this.fireServerStateChangeEvent(
					40,
					actionEvent.getDataStr());

				break;

			case 51 :

				Logger.println(
					1,
					this,
					"handleModelActionEvent()",
					"Module stopped message received.");
				this.fireServerStateChangeEvent(
					41,
					actionEvent.getDataStr());

				break;

			case 55 :

				Logger.println(
					1,
					this,
					"handleModelActionEvent()",
					"Module is starting message received.");
				this.fireServerStateChangeEvent(
					42,
					actionEvent.getDataStr());

				break;

			case 56 :

				Logger.println(
					1,
					this,
					"handleModelActionEvent()",
					"Module is stopping message received.");
				this.fireServerStateChangeEvent(
					43,
					actionEvent.getDataStr());

				break;

			case 30 :

				Logger.println(
					1,
					this,
					"handleModelActionEvent()",
					"Server started message received.");
				// Server events carry no data, so null is passed.
				this.fireServerStateChangeEvent(
					2,
					null);

				break;

			case 31 :

				Logger.println(
					1,
					this,
					"handleModelActionEvent()",
					"Server stopped message received.");
				// State 5 is fired both here and for the "server killed" case 34.
				this.fireServerStateChangeEvent(
					5,
					null);

				break;

			case 10 :

				Logger.println(
					1,
					this,
					"handleModelActionEvent()",
					"Server starting message received.");
				// Cases 10 and 12 both fire state 1, so a restart is reported with the same state
				// as a start.
				this.fireServerStateChangeEvent(
					1,
					null);

				break;

			case 11 :

				Logger.println(
					1,
					this,
					"handleModelActionEvent()",
					"Server stopping message received.");
				this.fireServerStateChangeEvent(
					4,
					null);

				break;

			case 12 :

				Logger.println(
					1,
					this,
					"handleModelActionEvent()",
					"Server restarting message received.");
				this.fireServerStateChangeEvent(
					1,
					null);

				break;

			case 34 :

				Logger.println(
					1,
					this,
					"handleModelActionEvent()",
					"Server killed message received.");
				this.fireServerStateChangeEvent(
					5,
					null);

				break;

			case 35 :
			{

				// The stopped state is fired first, as in case 31, and the error message is built
				// only after that.
				this.fireServerStateChangeEvent(
					5,
					null);

				Throwable ex = actionEvent.getException();

				String processIdStr = null;
				// Any failure while reading the process id is swallowed, because the id is used
				// only to fill in the message.
				try {
					processIdStr = ((PortalServletEngineModel) getModel()).getProcessIdStr();
				} catch (Throwable t) {
					// the process id is only used in the message
				}
				if (processIdStr == null) {
					// A single space replaces a missing id, so the resource lookup always receives
					// a non-null argument.
					processIdStr = " ";
				}

				String errorMsg =
					WebSpherePlugin.getResourceStr(
						"E-CannotKillServer",
						processIdStr);

				if (ex != null) {
					// The exception message, not its full toString, is appended on a new line
					// after the localized text.
					errorMsg = errorMsg + "\n" + ex.getMessage();
				}

				Logger.println(
					0,
					this,
					"handleModelActionEvent()",
					"Cannot kill the server: " + errorMsg,
					ex);

				// While isNodeExiting is set, the error goes to notifyErrorOnExit instead of a
				// dialog. The flag is then cleared, so a later failure shows a dialog again.
				if (!isNodeExiting) {
					MessageHandler.showErrorDlg(errorMsg);
				} else {
					notifyErrorOnExit(errorMsg);
					isNodeExiting = false;
				}

				Logger.println(
					0,
					this,
					"handleModelActionEvent()",
					"Cannot kill the server: " + errorMsg,
					ex);

				break;
			}

			case 17 :
			case 33 :
			{

				// A failed stop fires state 2, the same state that case 30 fires for "server
				// started".
				this.fireServerStateChangeEvent(
					2,
					null);

				Throwable ex = actionEvent.getException();

				String errorMsg =
					WebSpherePlugin.getResourceStr(
						"E-CannotStopServer");

				if (ex != null) {
					// Here the exception itself is appended, so its class name and message both
					// appear in the text.
					errorMsg = errorMsg + "\n" + ex;
				}

				Logger.println(
					0,
					this,
					"handleModelActionEvent()",
					"Cannot stop the server: " + errorMsg,
					ex);

				// Same exit-time routing as case 35: a dialog normally, or notifyErrorOnExit once,
				// with the flag cleared afterwards.
				if (!isNodeExiting) {
					MessageHandler.showErrorDlg(errorMsg);
				} else {
					notifyErrorOnExit(errorMsg);
					isNodeExiting = false;
				}

				Logger.println(
					0,
					this,
					"handleModelActionEvent()",
					"Cannot stop the server: " + errorMsg,
					ex);

				break;
			}

			case 16 :
			case 32 :
			{

				// A failed start fires state 5, the same state that case 31 fires for "server
				// stopped".
				this.fireServerStateChangeEvent(
					5,
					null);

				Throwable ex = actionEvent.getException();

				String errorMsg =
					WebSpherePlugin.getResourceStr(
						"E-CannotStartServer");

				if (ex != null) {

					errorMsg = errorMsg + "\n" + ex.toString();
				}

				// In this branch the error is only logged. There is no dialog and no isNodeExiting
				// handling.
				Logger.println(
					0,
					this,
					"handleModelActionEvent()",
					"Cannot start the server: " + errorMsg,
					ex);

				break;

			}

			default :

				// Any ID not listed above is left to the inherited handling.
				super.handleModelActionEvent(actionEvent);
		}
	}

	/**
	 * Asks the model to restart the given module.
	 */
	public void moduleRestart(String contextRoot, String modulePath) {

		try {

			// Module commands take a two-element array: the context root first, then the module
			// path.
			String[] args = new String[2];
			args[0] = contextRoot;
			args[1] = modulePath;
			((CommonModel) getModel()).actionPerformed(
				52,
				args);

		} catch (ModelException ex) {

			// The log text labels the context root as the EAR name and the module path as the
			// module name.
			String errorMsg =
				"Cannot restart the model: earName"
					+ contextRoot
					+ ", moduleName="
					+ modulePath;
			Logger.println(
				0,
				this,
				"moduleRestart()",
				errorMsg,
				ex);
			errorMsg =
				WebSpherePlugin.getResourceStr(
					"E-CannotRestartModule")
					+ ex.getMessage();
			MessageHandler.showErrorDlg(errorMsg);
		}
	}

	/**
	 * Asks the model to start the given module.
	 */
	public void moduleStart(
		String contextRoot,
		String modulePath) {

		try {

			String[] args = new String[2];
			// Command 50 is the same ID as the "module started" case in handleModelActionEvent.
			args[0] = contextRoot;
			args[1] = modulePath;
			((CommonModel) getModel()).actionPerformed(
				50,
				args);

		} catch (ModelException ex) {

			String errorMsg =
				"Cannot start the model: earName"
					+ contextRoot
					+ ", moduleName="
					+ modulePath;
			// The failure is logged, then a localized dialog appends the exception message;
			// nothing is rethrown.
			Logger.println(
				0,
				this,
				"moduleStart()",
				errorMsg,
				ex);
			errorMsg =
				WebSpherePlugin.getResourceStr(
					"E-CannotStartModule")
					+ ex.getMessage();
			MessageHandler.showErrorDlg(errorMsg);
		}
	}

	/**
	 * Asks the model to stop the given module.
	 */
	public void moduleStop(
		String contextRoot,
		String modulePath) {

		try {

			String[] args = new String[2];
			// Command 51 matches the "module stopped" case in handleModelActionEvent. The
			// arguments are ordered as in moduleRestart.
			args[0] = contextRoot;
			args[1] = modulePath;
			((CommonModel) getModel()).actionPerformed(
				51,
				args);

		} catch (ModelException ex) {

			String errorMsg =
				"Cannot stop the model: earName"
					+ contextRoot
					+ ", moduleName="
					+ modulePath;
			Logger.println(
				0,
				this,
				"moduleStop()",
				errorMsg,
				ex);
			// Shown to the user as the localized stop-module text followed by the exception
			// message.
			errorMsg =
				WebSpherePlugin.getResourceStr(
					"E-CannotStopModule")
					+ ex.getMessage();
			MessageHandler.showErrorDlg(errorMsg);
		}
	}

	/**
	 * Asks the model to restart the server.
	 */
	public void restart() {

		// The arguments come from the model's controller command arguments, read before the try
		// block. An exception from this call is therefore not caught here.
		String[] args = getModel().getControllerCommandArgs();

		try {

			((CommonModel) getModel()).actionPerformed(
				12,
				args);

		} catch (ModelException ex) {

			Logger.println(
				0,
				this,
				"restart()",
				"Cannot restart the server",
				ex);
			// Unlike the application and module methods, the log message has no identifying
			// detail, because the whole server is the target.
			String errorMsg =
				WebSpherePlugin.getResourceStr(
					"E-CannotRestartServer")
					+ ex.getMessage();
			MessageHandler.showErrorDlg(errorMsg);
		}
	}

	/**
	 * @param cellName The cellName to set.
	 */
	public void setCellName(String cellName) {

		((PortalServletEngineModel) getModel()).setCellName(cellName);
	}

	/**
	 * @param debugPortNum The debugPortNum to set.
	 */
	public void setDebugPortNum(int debugPortNum) {

		((PortalServletEngineModel) getModel()).setDebugPortNum(debugPortNum);
	}

	/**
	 * Set extraClasspath.
	 *
	 * @param extraClasspath String
	 */
	public void setExtraClasspath(String extraClasspath) {

		((PortalServletEngineModel) getModel()).setExtraClasspath(extraClasspath);
	}

	/**
	 * @param extraPathOption The extraPathOption to set.
	 */
	public void setExtraPathOption(int extraPathOption) {

		((PortalServletEngineModel) getModel()).setExtraPathOption(extraPathOption);
	}

	/**
	 * @param extraPathStr The extraPathStr to set.
	 */
	public void setExtraPathStr(String extraPathStr) {

		((PortalServletEngineModel) getModel()).setExtraPathStr(extraPathStr);
	}

	/**
	 * @param args The extraVMArguments to set.
	 */
	public void setExtraVMArguments(String[] args) {

		((PortalServletEngineModel) getModel()).setExtraVMArguments(args);
	}

	/**
	 * @param extraWsExtDirsAppendFlag The extraWsExtDirsAppendFlag to set.
	 */
	public void setExtraWsExtDirsAppendFlag(
		int extraWsExtDirsAppendFlag) {

		((PortalServletEngineModel) getModel()).setExtraWsExtDirsAppendFlag(
			extraWsExtDirsAppendFlag);
	}

	/**
	 * @param extraWsExtDirsStr The extraWsExtDirsStr to set.
	 */
	public void setExtraWsExtDirsStr(String extraWsExtDirsStr) {

		((PortalServletEngineModel) getModel()).setExtraWsExtDirsStr(
			extraWsExtDirsStr);
	}

	/**
	 * @param isBSFDebugModeOn The isBSFDebugModeOn to set.
	 */
	public void setIsBSFDebugModeOn(boolean isBSFDebugModeOn) {

		((PortalServletEngineModel) getModel()).setIsBSFDebugModeOn(
			isBSFDebugModeOn);
	}

	/**
	 * Set to enable/disable Java 2 Security
	 *
	 * @param isEnabledJava2Security boolean
	 */
	public void setIsEnabledJava2Security(boolean isEnabledJava2Security) {

		((PortalServletEngineModel) getModel()).setIsEnabledJava2Security(
			isEnabledJava2Security);
	}

	/**
	 * @param isForcePrependJavaLibPath the isForcePrependJavaLibPath to set.
	 */
	public void setIsForcePrependJavaLibPath(
		boolean isForcePrependJavaLibPath) {

		((PortalServletEngineModel) getModel()).setIsForcePrependJavaLibPath(
			isForcePrependJavaLibPath);
	}

	/**
	 * @param isHotMethodReplace The isHotMethodReplace to set.
	 */
	public void setIsHotMethodReplace(boolean isHotMethodReplace) {

		((PortalServletEngineModel) getModel()).setIsHotMethodReplace(
			isHotMethodReplace);
	}

	/**
	 * @param isJspSrcDebug The isJspSrcDebug to set.
	 */
	public void setIsJspSrcDebug(boolean isJspSrcDebug) {

		((PortalServletEngineModel) getModel()).setIsJspSrcDebug(
			isJspSrcDebug);
	}

	/**
	 * @param isProfile The isProfile to set.
	 */
	public void setIsProfile(boolean isProfile) {

		((PortalServletEngineModel) getModel()).setIsProfile(isProfile);
	}

	/**
	 * @param isServerDebugModeOn The isServerDebugModeOn to set.
	 */
	public void setIsServerDebugModeOn(boolean isServerDebugModeOn) {

		// This setter calls the model without the PortalServletEngineModel cast that every other
		// forwarding setter uses.
		getModel().setIsServerDebugModeOn(isServerDebugModeOn);
	}

	/**
	 * @param jspCacheDir The jspCacheDir to set.
	 */
	public void setJspCacheDir(String jspCacheDir) {

		((PortalServletEngineModel) getModel()).setJspCacheDir(jspCacheDir);
	}

	/**
	 * @param launch The launch to set.
	 */
	public void setLaunch(ILaunch launch) {

		((PortalServletEngineModel) getModel()).setLaunch(launch);
	}

	/**
	 * @param serverType The server type to set.
	 */
	public void setServerType(byte serverType) {

		((PortalServletEngineModel) getModel()).setServerType(serverType);
	}

	/**
	 * @param looseConfigFile The looseConfigFile to set.
	 */
	public void setLooseConfigFile(String looseConfigFile) {

		((PortalServletEngineModel) getModel()).setLooseConfigFile(
			looseConfigFile);
	}

	/**
	 * @param nodeName The nodeName to set.
	 */
	public void setNodeName(String nodeName) {

		((PortalServletEngineModel) getModel()).setNodeName(nodeName);
	}

	/**
	 * @param pathMapsFile The pathMapsFile to set.
	 */
	public void setPathMapsFile(String pathMapsFile) {

		((PortalServletEngineModel) getModel()).setPathMapsFile(
			pathMapsFile);
	}

	/**
	 * @param remotePlatform the remotePlatform to set.
	 */
	public void setRemotePlatform(int remotePlatform) {

		((PortalServletEngineModel) getModel()).setRemotePlatform(
			remotePlatform);
	}

	/**
	 * @param sasServerPropFile The sasServerPropFile to set.
	 */
	public void setSasServerPropFile(String sasServerPropFile) {

		((PortalServletEngineModel) getModel()).setSasServerPropFile(
			sasServerPropFile);
	}

	/**
	 * @param serverConfigDir The serverConfigDir to set.
	 */
	public void setServerConfigDir(String serverConfigDir) {

		((PortalServletEngineModel) getModel()).setServerConfigDir(
			serverConfigDir);
	}

	/**
	 * @param serverName The serverName to set.
	 */
	public void setServerName(String serverName) {

		((PortalServletEngineModel) getModel()).setServerName(serverName);
	}

	/**
	 * Set the server process label
	 *
	 * @param serverProcessLabel
	 */
	public void setServerProcessLabel(String serverProcessLabel) {

		((PortalServletEngineModel) getModel()).setServerProcessLabel(
			serverProcessLabel);
	}

	/**
	 * Set the system properties
	 *
	 * @param sysProps
	 */
	public void setSysProps(String sysProps) {

		((PortalServletEngineModel) getModel()).setEnvironmentStr(
			sysProps);
	}

	/**
	 * Set the temp directory
	 *
	 * @param serverTempDirectory
	 */
	public void setServerTempDirectory(String serverTempDirectory) {

		((PortalServletEngineModel) getModel()).setServerTempDirectory(
			serverTempDirectory);
	}

	/**
	 * Set the debug trace message mode.
	 *
	 * @param newTraceMsgOnFlag
	 */
	public void setTraceMsgOn(boolean newTraceMsgOnFlag) {

		// This is the only setter that changes launcher state instead of model state.
		traceMsgOn = newTraceMsgOnFlag;
	}

	/**
	 * Set the WebSphere install path
	 *
	 * @param webSphereInstallPath
	 */
	public void setWebSphereInstallPath(String webSphereInstallPath) {

		((PortalServletEngineModel) getModel()).setWebSphereInstallPath(
			webSphereInstallPath);
	}

	/**
	 * Set the JMS Provider type
	 *
	 * @param jmsProvider
	 */
	public void setJmsProvider(String jmsProvider) {

		((PortalServletEngineModel) getModel()).setJmsProvider(
			jmsProvider);
	}

	/**
	 * This function will invoke the model to perform a start server command.
	 */
	public void start() {

		// Start, like restart, passes the model's controller command arguments along with command
		// 10.
		String[] args = getModel().getControllerCommandArgs();

		try {

			((CommonModel) getModel()).actionPerformed(
				10,
				args);

		} catch (ModelException ex) {
			Logger.println(
				0,
				this,
				"start()",
				"Cannot start the server.",
				ex);

			// The dialog shows the localized start-server text with the exception message appended
			// directly after it.
			String errorMsg =
				WebSpherePlugin.getResourceStr(
					"E-CannotStartServer")
					+ ex.getMessage();
			MessageHandler.showErrorDlg(errorMsg);
		}
	}

	/**
	 * This function will invoke the model to perform a stop server command.
	 */
	public void stop() {

		// Stop sends an empty argument array and does not use the controller command arguments.
		String[] args = new String[0];

		try {
			((CommonModel) getModel()).actionPerformed(
				11,
				args);
		} catch (ModelException ex) {
			Logger.println(
				0,
				this,
				"stop()",
				"Cannot stop the server.",
				ex);
			// The error handling is the same as in start: a log entry, then the localized
			// stop-server text plus the exception message in a dialog.
			String errorMsg =
				WebSpherePlugin.getResourceStr(
					"E-CannotStopServer")
					+ ex.getMessage();
			MessageHandler.showErrorDlg(errorMsg);
		}
	}
}
