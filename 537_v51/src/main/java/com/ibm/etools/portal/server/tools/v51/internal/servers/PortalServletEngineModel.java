package com.ibm.etools.portal.server.tools.v51.internal.servers;

import com.ibm.debug.wsa.WSADebugPlugin;
import com.ibm.etools.portal.server.tools.v51.Logger;
import com.ibm.etools.portal.server.tools.v51.WPSDebugPluginV51;
import com.ibm.etools.websphere.tools.internal.util.FileUtil;
import com.ibm.etools.websphere.tools.internal.util.WebSpherePluginDynamicPathFactory;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.ws.ast.st.core.internal.WebSphereCorePlugin;
import com.ibm.ws.ast.st.core.internal.provisional.WasToolsUtils;
import com.ibm.ws.ast.st.core.internal.servers.CommonServerModel;
import com.ibm.ws.ast.st.core.internal.servers.ConnectionException;
import com.ibm.ws.ast.st.core.internal.servers.ModelActionEvent;
import com.ibm.ws.ast.st.core.internal.servers.ServerModelException;
import com.ibm.ws.ast.st.core.internal.servers.util.DefaultSocketProtocol;
import com.ibm.ws.ast.st.core.util.internal.WebSphereCoreUtilPlugin;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;
import com.ibm.ws.management.tools.WsServerLauncher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.preference.IPreferenceStore;
import org.osgi.framework.Bundle;

public class PortalServletEngineModel extends CommonServerModel {
	/**
	 * Join the command line array into a single space-separated string.
	 * 
	 * @param commandLine
	 * @return String
	 */
	protected static String renderCommandLine(String[] commandLine) {
		// Null or empty input gives "". Example: {"java", "-cp", "a.jar"} gives "java -cp a.jar".
		// No quoting is added.
		if (commandLine == null || commandLine.length < 1)
			return ""; //$NON-NLS-1$
		StringBuffer buf = new StringBuffer(commandLine[0]);
		for (int i = 1; i < commandLine.length; i++) {
			buf.append(' ');
			buf.append(commandLine[i]);
		}
		return buf.toString();
	}

	/**
	 * The runtime string fields start as " " rather than null, so callers reading them before a
	 * start with 13 arguments get a non-null value.
	 */
	protected boolean traceMsgOn = false;
	protected boolean isStarted = false; // Whether the current server is started or not.

	protected boolean debugModeOn = false;
	protected boolean isRetrieveSyntaxErr = false;

	private Object[] defaultClasspath = null; // Default classpath.

	protected String[] extraClasspathLst = new String[0];
	protected String[] environmentStrLst = new String[0]; // The array of the environment variables
	protected String extraPathStr = null;
	protected int extraPathOption = 0; // 0 - append extra path, 1 - prepend extra path,
									 // 2 - replace with extra path followed by the runtime bin path, others - ignore.
	protected String[] extraVMArguments = null;
	private String runtimeCommandStr = " "; // The current runtime command line
	protected boolean runtimeTraceFlag = false; // The current test tracing status
	private String bootClasspathStr = " "; // The boot classpath string
	private String runtimeClasspathStr = " "; // The current runtime classpath
	private String runtimeEnvironmentStr = " "; // The environment variables string
	private String runtimeProcessLabel = " "; // The current test process name
	private String runtimeConfigFile = " "; // The current runtime configuration file name
	private String runtimeServerRoot = " "; // The current runtime server root
	private String runtimePluginDir = " "; // The current runtime plug-in root
	protected boolean runtimeProfileFlag = false; // The current runtime profile flag

	protected String serverConfigDir = null; // The directory or workspace where the server config'ed for this server
	protected boolean isProfile = false;
	protected boolean isJspSrcDebug = false;
	protected boolean isBSFDebugModeOn = false;
	protected boolean isHotMethodReplace = true;
	protected int debugPortNum = -1;
	protected int extraWsExtDirsAppendFlag = 0; // Indicate where the extra extensions directories are appended.
											// 0: append the extra extensions directories after the normal path.
											// 1: append the normal extensions directories after the extra path.

	protected String extraWsExtDirsStr = null; // The string of extra extensions directories.
	protected String serverProcessLabel = null; // Server process label.
	protected String sasServerPropFile = null; // The name of the SAS server property name
	protected String jspCacheDir = null; // The name of the JSP compiling temporary directory
	private String serverTempDirectory = null;
	private String pathMapsFile = null;
	private int remotePlatform = 0; // The current platform value for server configuration.
	protected boolean isForcePrependJavaLibPath = true; // Force to prepend the default native library for JVM.
	protected boolean isEnabledJava2Security = false; // Enable Java 2 security

	protected String webSphereInstallPath = null;
	protected String jmsProvider = ""; // The JMS provider identifier set at server configuration
	protected String processIdStr = null;
	protected String cellName = null;
	protected String nodeName = null;
	protected String serverName = null;

	private ILaunch launch = null;
	/**
	 * Holds the debug port actually used for the last launch, which may differ from debugPortNum
	 * when a free port was searched for.
	 */
	transient int launchedDebugPortNum = -1; // The real port number for remote debugging server activation.

	public PortalServletEngineModel() {

	}

	/**
	 * Handle the start, stop, restart, application and module actions. Always returns false to tell the caller that
	 * no further action is needed.
	 */
	public boolean actionPerformed(int actionId, String[] args) {
		// When the current action is start, fire an event to change
		// the running state to starting.
		if (actionId == 10) {
			fireModelActionEvent(new ModelActionEvent(this, 10));
			// The runtime settings are taken from args only when exactly 13 entries are given.
			// Otherwise the previous runtime settings are kept and the server starts with them.
			if (args != null && args.length == 13) { // Extract the runtime arguments
				// from the args
				setRuntimeCommandStr(args[0]);
				setRuntimeTraceFlag(
						args[1].equalsIgnoreCase("true")); //$NON-NLS-1$

				// Set the runtime classpath
				String[] curExtraClasspathLst = WasToolsUtils
						.parseClasspathStr(args[2], false);
				String curRuntimeClasspathStr = FileUtil.getClasspathStr(curExtraClasspathLst, getRemotePlatform(),
						false);
				setRuntimeClasspathStr(curRuntimeClasspathStr);

				// Set the environment variables
				boolean isAddQuote = true;
				// Quotes are added to environment values only for platform 0. Other platforms take
				// the opposite setting in the third argument.
				if (getRemotePlatform() != 0) {
					isAddQuote = false;
				}

				String[] curEnvironmentLst = FileUtil
						.parseEnvironmentStr(args[3], isAddQuote,
								!isAddQuote);
				String curEnvironmentStr = FileUtil.getEnvironmentStr(curEnvironmentLst, false);
				setRuntimeEnvironmentStr(curEnvironmentStr);
				setRuntimeProcessLabel(args[4]);
				setRuntimeConfigFile(args[5]);
				setRuntimeServerRoot(args[6]);
				setRuntimePluginDir(args[7]);
				// The profile flag comes from the configured isProfile, not from args.
				// getServerRunnerLaunchCommand() reads it when choosing the profiling agent
				// option.
				setRuntimeProfileFlag(isProfile);

				String[] curBootClasspaths = WasToolsUtils
						.parseClasspathStr(args[12], false);
				String curBootClasspathStr = FileUtil.getClasspathStr(curBootClasspaths, getRemotePlatform(), false);
				setBootClasspathStr(curBootClasspathStr);

			}
			// Any Throwable from startServer() is reported to listeners as event 16, not rethrown,
			// so the caller still gets false.
			try {
				// Start the server
				startServer();
			} catch (Throwable t) {
				fireModelActionEvent(new ModelActionEvent(this, 16, t));
			}
		} else if (actionId == 11 || actionId == 1) {
			// Stop request, or a terminating in process.
			if (args != null) {
				// Each stop argument is added through pendMsgStr into one data message, which is
				// set before stopServer() runs.
				String stopArgs = new String();
				for (int i = 0; i < args.length; i++) {
					stopArgs = DefaultSocketProtocol.pendMsgStr(stopArgs, args[i]);
				}
				setDataMsg(stopArgs);
			}

			try {
				// Stop the server
				stopServer();
			} catch (Throwable t) {
				fireModelActionEvent(new ModelActionEvent(this, 17, t));
			}
		} else if (actionId == 12) {
			// When the current action is restart, fire an event to
			// change the running state to restarting.
			fireModelActionEvent(new ModelActionEvent(this, 12));

			try {
				// Restart the server
				restartServer(args);
			} catch (Throwable t) {
				// A restart failure is reported with the same event 16 used for start failures.
				fireModelActionEvent(new ModelActionEvent(this, 16, t));
			}
		} else if (actionId == 40) {
			// When the current action is application start, fire an event to
			// change the running state to starting.
			fireModelActionEvent(new ModelActionEvent(this, 45));
			// The application and module actions fire their state event even when args has the
			// wrong length. In that case no message is sent and no failure event follows.
			if (args != null && args.length == 1) {
				try {
					// Start the application
					applicationStart(args[0]);
				} catch (Throwable t) {
					fireModelActionEvent(new ModelActionEvent(this, 42, t));
				}
			}
		} else if (actionId == 41) {
			// When the current action is application stop, fire an event to
			// change the running state to stopping.
			fireModelActionEvent(new ModelActionEvent(this, 46));
			if (args != null && args.length == 1) {
				try {
					// Stop the application
					applicationStop(args[0]);
				} catch (Throwable t) {
					fireModelActionEvent(new ModelActionEvent(this, 43, t));
				}
			}
		} else if (actionId == 42) {
			// When the current action is application restart, fire an event to
			// change the running state to restarting.
			fireModelActionEvent(new ModelActionEvent(this, 47));
			if (args != null && args.length == 1) {
				try {
					// Restart the application
					applicationRestart(args[0]);
				} catch (Throwable t) {
					fireModelActionEvent(
							new ModelActionEvent(this, 44, t));
				}
			}
		} else if (actionId == 50) {
			// When the current action is module start, fire an event to
			// change the running state to starting.
			fireModelActionEvent(new ModelActionEvent(this, 55));
			if (args != null && args.length == 2) {
				try {
					// Start the module
					String curEarName = args[0];
					String curModuleName = args[1];
					moduleStart(curEarName, curModuleName);
				} catch (Throwable t) {
					fireModelActionEvent(new ModelActionEvent(this, 52, t));
				}
			}
		} else if (actionId == 51) {
			// When the current action is module stop, fire an event to
			// change the running state to stopping.
			fireModelActionEvent(new ModelActionEvent(this, 56));
			if (args != null && args.length == 2) {
				try {
					// Stop the module
					String curEarName = args[0];
					String curModuleName = args[1];
					moduleStop(curEarName, curModuleName);
				} catch (Throwable t) {
					fireModelActionEvent(new ModelActionEvent(this, 53, t));
				}
			}
		} else if (actionId == 52) {
			// When the current action is module restart, fire an event to
			// change the running state to restarting.
			fireModelActionEvent(new ModelActionEvent(this, 57));
			if (args != null && args.length == 2) {
				try {
					// Restart the module
					String curEarName = args[0];
					String curModuleName = args[1];
					moduleRestart(curEarName, curModuleName);
				} catch (Throwable t) {
					fireModelActionEvent(new ModelActionEvent(this, 54, t));
				}
			}
		}

		// Return false the indicator that no further action needed besides this.
		return false;
	}

	/**
	 * Send message "APPLICATION_RESTART" to the RPC server to restart the specified application.
	 * 
	 * @param earName - The ear that is to be restarted.
	 * @throws ServerModelException
	 */
	protected void applicationRestart(String earName) throws ServerModelException {
		sendSingleMessage("APPLICATION_RESTART", earName);
	}

	/**
	 * Send message "APPLICATION_START" to the RPC server to start the specified application.
	 * 
	 * @param earName - The ear that is to be started.
	 * @throws ServerModelException
	 */
	protected void applicationStart(String earName) throws ServerModelException {
		sendSingleMessage("APPLICATION_START", earName);
	}

	/**
	 * Send message "APPLICATION_STOP" to the RPC server to stop the specified application.
	 * 
	 * @param earName - The ear that is to be stopped.
	 * @throws ServerModelException
	 */
	protected void applicationStop(String earName) throws ServerModelException {
		sendSingleMessage("APPLICATION_STOP", earName);
	}

	/**
	 * Create a server process.
	 * 
	 * @param commandArgs
	 * @param curServerProcessLabel
	 * @return
	 */
	protected IProcess createServerProcess(String[] commandArgs, String curServerProcessLabel) {
		IProcess process = null;
		try {
			Process curProcess = null;
			try {
				Runtime rt = Runtime.getRuntime();
				// The launch command is rebuilt from the current settings each time. commandArgs
				// is not read here.
				String[] commandStrLst = getFullLaunchCommands();
				if (Logger.isLog()) {
					Logger.println(1, this, "createServerProcess()",
							"Server starting launch command is:");
					for (int i = 0; i < commandStrLst.length; i++) {
						Logger.println(1, null, "", ("    command[" + i + "]: " + commandStrLst[i]));
					}
				}
				curProcess = rt.exec(commandStrLst);
				String label = WPSDebugPluginV51.getResourceStr("L-WebSpherePortalV51Process", curServerProcessLabel); //$NON-NLS-1$
				Map attrMap = new HashMap();
				attrMap.put(IProcess.ATTR_CMDLINE, renderCommandLine(commandStrLst));
				// we must tell the Platform what launch type the external
				// process is.
				attrMap.put(IProcess.ATTR_PROCESS_TYPE, "java"); //$NON-NLS-1$
				// ATTR_CMDLINE holds a single-space join with no quoting, so it is for display
				// only and cannot be re-parsed exactly.
				process = DebugPlugin.newProcess(launch, curProcess, label, attrMap);
			} catch (IOException e) {
				// If exec or process creation fails, the error is only logged and process stays
				// null. Debug attachment below still runs when debug mode is on.
				if (curProcess != null) {
					curProcess.destroy();
				}
				Logger.println(4, this, "createServerProcess()",
						"Cannot create server process", e); //$NON-NLS-1$
			}
			if (getIsServerDebugModeOn()) {
				String bsfPort = null;
				// The BSF debug port is passed only when BSF debugging is on. Otherwise null is
				// passed.
				if (isBSFDebugModeOn) {
					bsfPort = "4444"; //$NON-NLS-1$
				}
				try {
					String label = WPSDebugPluginV51.getResourceStr(
							"L-WebSpherePortalV51DebugTarget", curServerProcessLabel, "localhost:" //$NON-NLS-1$
									+ String.valueOf(launchedDebugPortNum));
					// Attaches to launchedDebugPortNum, which getServerRunnerLaunchCommand() set
					// while building the command above.
					IDebugTarget debugTarget = WSADebugPlugin.createWSADebugTarget(launch, process,
							"localhost", //$NON-NLS-1$
							launchedDebugPortNum + "", bsfPort, 5000, true, true, label, true, 2); //$NON-NLS-1$
					launch.addDebugTarget(debugTarget);
				} catch (Exception e) {
					Logger.println(4, this,
							"createServerProcess()", "Cannot connect to launched process.", e); //$NON-NLS-1$ //$NON-NLS-2$
					// Destroy the process as we can't contact with it
					try {
						process.terminate();
					} catch (Exception e1) {
					}
				}
			}
		} catch (Exception e) {
			Logger.println(4, this, "createServerProcess()",
					"Cannot create the server process.", e);
		}
		return process;
	}

	/**
	 * Generate the default settings file name for the remote debugging server activation.
	 * 
	 * @return a string representing the settings file name.
	 */
	public String generateSettingsFileName() {
		return WebSpherePluginDynamicPathFactory.getWebSphereFullPath() + File.separator + "jspdebug.properties";
	}

	/**
	 * Return the runtime classpath string list based on the WebSphere runtime plugin root and the WAS tools plugin
	 * directory.
	 * 
	 * @param webSphereRuntimePluginRoot - The WebSphere runtime plugin root value
	 * @param wasToolsPluginDir - The WAS tools plugin directory
	 * @return a list representing the runtime classpath string list
	 */
	List getBasicClasspathLst(String webSphereRuntimePluginRoot, String wasToolsPluginDir) {
		List basicClasspathLst = new ArrayList();
		basicClasspathLst.add(webSphereRuntimePluginRoot + "classes/131745.jar");
		basicClasspathLst.add(webSphereRuntimePluginRoot + "properties");
		basicClasspathLst.add(webSphereRuntimePluginRoot + "lib/bootstrap.jar");
		basicClasspathLst.add(webSphereRuntimePluginRoot + "lib/j2ee.jar");
		basicClasspathLst.add(webSphereRuntimePluginRoot + "lib/lmproxy.jar");
		basicClasspathLst.add(webSphereRuntimePluginRoot + "lib/jaaslogin.jar");
		basicClasspathLst.add(webSphereRuntimePluginRoot + "lib/wasjmx.jar");
		basicClasspathLst.add(webSphereRuntimePluginRoot + "lib/processmgmt.jar");
		basicClasspathLst.add(wasToolsPluginDir + "wteServers.jar");
		basicClasspathLst.add(wasToolsPluginDir + "wasToolsCommon.jar");
		return basicClasspathLst;
	}

	/**
	 * Return the boot classpath based on the WebSphere Java Home value. Child class may need to override this method to
	 * modify/extend the standard boot classpath entries.
	 * 
	 * @param javaHomeRoot - The WebSphere Java Home value
	 * @return an array representing the standard boot classpath entries
	 */
	String[] getBasicBootClasspaths(String javaHomeRoot) {
		// Empty by default, so the boot classpath slot added in getControllerCommandArgs() is
		// whatever getClasspathStr() returns for no entries.
		return new String[0];
	}

	/**
	 * Return the boot classpath string based on current settings.
	 * 
	 * @return a string representing the boot classpath
	 */
	String getBootClasspathStr() {
		return bootClasspathStr;
	}

	/**
	 * Return an array that represent the command arguments for WebSphere server process start.
	 */
	public String[] getControllerCommandArgs() {
		String webSphereRuntimePluginRoot = getRuntimeLocation();
		String webSphereServerRoot = " ";
		IPreferenceStore store = WebSphereUIPlugin.getInstance().getPreferenceStore();
		boolean trace = store.getBoolean("com.ibm.ws.ast.st.core.IS_ENABLE_TRACE");
		String webSphereJavaHome = webSphereRuntimePluginRoot + "java/";
		String webSphereJavaBinHome = webSphereJavaHome + "bin";
		String wasToolsPluginDir = WebSphereUIPlugin.getInstallLocation().toString();

		// The basic classpath
		List wasRuntimeLibLst = getBasicClasspathLst(webSphereRuntimePluginRoot, wasToolsPluginDir);
		int libIndex = 0;

		// The basic runtime entries come first and extraClasspathLst is copied after them. The
		// array is sized to hold both exactly.
		String[] classpathLst = new String[wasRuntimeLibLst.size() + extraClasspathLst.length];
		Iterator wasRuntimeLibIter = wasRuntimeLibLst.iterator();
		while (wasRuntimeLibIter.hasNext()) {
			classpathLst[libIndex] = (String) wasRuntimeLibIter.next();
			libIndex++;
		}
		int adjustIndex = libIndex;
		for (int j = 0; j < extraClasspathLst.length; j++) {
			classpathLst[j + adjustIndex] = extraClasspathLst[j];
		}

		String classpath = FileUtil.getClasspathStr(classpathLst, getRemotePlatform(), false);
		classpath = FileUtil.removeToken(classpath, "\""); // Remove the quotation marks

		// A leading "/" is stripped only when the name is longer than one character, so "/" alone
		// is kept. This changes the field itself, not a local copy.
		if ((sasServerPropFile != null) && (sasServerPropFile.length() > 1)
				&& (sasServerPropFile.startsWith("/"))) { //$NON-NLS-1$
			sasServerPropFile = sasServerPropFile.substring(1);
		}

		String pathSeparator = File.pathSeparator;
		String userDefinedJavaLibPath = null;
		String curEnvStr = null;
		List adjustedEnvironmentLst = new ArrayList();
		// java.library.path entries are pulled out of the environment list and become propLst[0].
		// Every other entry, including nulls, is passed on unchanged. If several entries are
		// present, the last one with a value wins.
		for (int j = 0; j < environmentStrLst.length; j++) {
			curEnvStr = environmentStrLst[j];
			if (curEnvStr != null && curEnvStr.startsWith("java.library.path")) {
				int javaLibPathIndex = curEnvStr.indexOf("=");
				if (javaLibPathIndex != -1 && javaLibPathIndex < curEnvStr.length() - 1) {
					userDefinedJavaLibPath = curEnvStr.substring(javaLibPathIndex + 1);
					// With forced prepend, the runtime bin, Java bin and JRE bin directories go in
					// front of the user value, so the runtime's native libraries are found first.
					if (isForcePrependJavaLibPath) {
						userDefinedJavaLibPath = webSphereRuntimePluginRoot + "bin" + pathSeparator
								+ webSphereJavaBinHome + pathSeparator + webSphereJavaHome + "jre/bin"
								+ pathSeparator + userDefinedJavaLibPath;
					}
				}
			} else {
				adjustedEnvironmentLst.add(curEnvStr);
			}
		}

		StringBuffer pathPropStrBuf = new StringBuffer();
		// The extra path option is applied only when no user java.library.path entry was given. A
		// user value replaces the whole default path, including the extra path.
		if (userDefinedJavaLibPath != null) {
			pathPropStrBuf.append(userDefinedJavaLibPath);
		} else {
			pathPropStrBuf.append(webSphereRuntimePluginRoot + "bin");
			pathPropStrBuf.append(pathSeparator).append(webSphereJavaBinHome);
			pathPropStrBuf.append(pathSeparator).append(webSphereJavaHome).append("jre/bin");
			pathPropStrBuf.append(pathSeparator).append(System.getProperty("java.library.path"));

			// Add the additional WAS plugin root bin path into the java.library.path variable
			String wasRuntimePluginRootStr = webSphereRuntimePluginRoot + "/bin";

			// Add the extra path according to the extra path option
			if ((extraPathStr != null) && (extraPathStr.length() > 0)) {
				switch (extraPathOption) {
				case 0:
					pathPropStrBuf.append(File.pathSeparator).append(extraPathStr);
					break;
				case 1:
					pathPropStrBuf.insert(0, File.pathSeparator).insert(0, extraPathStr);
					break;
				case 2:
					pathPropStrBuf = new StringBuffer(extraPathStr + pathSeparator + wasRuntimePluginRootStr);
					break;
				default:
					break;
			}
		}
	}

	// Add the beginning key field to the path property.
	pathPropStrBuf.insert(0, "java.library.path=");

	// Set the extra extension settings to the command line.
	String wsExtDirsStr = getWsExtDirsClasspath(webSphereJavaHome, webSphereRuntimePluginRoot,
			wasToolsPluginDir);
	// Flag 1 puts the extra directories before the standard ones. Any other value puts them after.
	if ((extraWsExtDirsStr != null) && (extraWsExtDirsStr.length() > 0)) {
		if (extraWsExtDirsAppendFlag == 1) {
			wsExtDirsStr = extraWsExtDirsStr + System.getProperty("path.separator") + wsExtDirsStr;
		} else {
			wsExtDirsStr = wsExtDirsStr + System.getProperty("path.separator") + extraWsExtDirsStr;
		}
	}

	String webSphereRuntimePluginRootValue = webSphereRuntimePluginRoot;
	if (webSphereRuntimePluginRootValue.replace(File.separatorChar, '/').endsWith("/")) {
		webSphereRuntimePluginRootValue = webSphereRuntimePluginRootValue.substring(0,
				webSphereRuntimePluginRootValue.length() - 1);
	}
	// Set up the new properties.
	String[] propLst = new String[4 + adjustedEnvironmentLst.size()];
	propLst[0] = FileUtil.removeToken(pathPropStrBuf.toString(), "\"");
	propLst[1] = "was.variable.map=" + pathMapsFile;

	// The JSP cache and repository directories are created as a side effect of building the
	// arguments, before the server is launched.
	FileUtil.makeDir(jspCacheDir); // make the jsp cache dir

	// temporary loose config file
	IPath serverTmpPath = new Path(serverTempDirectory);
	propLst[2] = "was.loose.config="
			+ serverTmpPath.append("looseconfig.xmi").toString();

	// repository
	String curRepositoryRoot = serverTmpPath.append("repository").toString();
	FileUtil.makeDir(curRepositoryRoot);
	propLst[3] = "was.repository.root=" + curRepositoryRoot;

	// Set the environment settings
	Iterator adjustedEnvironmentIter = adjustedEnvironmentLst.iterator();
	for (int j = 0; adjustedEnvironmentIter.hasNext(); j++) {
		propLst[j + 4] = (String) adjustedEnvironmentIter.next();
	}
	return getControllerCommandArgs(webSphereJavaBinHome + "/javaw",
			trace, classpathLst, propLst, "WebSphere Server", serverConfigDir, webSphereServerRoot, // $NON-NLS-1$ //$NON-NLS-2$
			wasToolsPluginDir, new Integer(-1), cellName, // $NON-NLS-1$
			nodeName, serverName, // $NON-NLS-1$
			getBasicBootClasspaths(webSphereJavaHome));
}

/**
 * Return an array that represent the command arguments for WebSphere server process start.
 * 
 * @param command - The launch command
 * @param isTraceOn - The trace flag
 * @param basicClasspathLst - The basic classpathLst array
 * @param envPropertiesLst - The system environment properties array
 * @param processName - The server process label
 * @param configFile - The configuration file name
 * @param serverRoot - The server root value
 * @param pluginDir - The configuration plugin directory
 * @param drAdminPort - The DR admin port value
 * @param cellName - The cell name
 * @param nodeName - The node name
 * @param serverName - The server name
 * @param basicBootClasspaths - The boot classpath entries
 * @return a string array representing the command arguments for runtime WebSphere server process start
 */
protected String[] getControllerCommandArgs(String command, boolean isTraceOn,
		String[] basicClasspathLst, String[] envPropertiesLst,
		String processName, String configFile, String serverRoot,
		String pluginDir, Integer drAdminPort,
		String cellName, String nodeName, String serverName,
		String[] basicBootClasspaths) {
		String[] baseCommandArgs = super.getControllerCommandArgs(
		command,
			isTraceOn,
			basicClasspathLst,
			envPropertiesLst,
			processName,
			configFile,
			serverRoot,
			pluginDir,
			drAdminPort
		);
	String[] commandArgs = new String[0]; //$NON-NLS-1$
	if (baseCommandArgs != null) {
		int baseCommandLen = baseCommandArgs.length;
		// Four slots follow the base arguments, in the fixed order cell, node, server, boot
		// classpath. A null base result gives an empty array, not null.
		commandArgs = new String[baseCommandLen + 4];
		int i = 0;
		for (i = 0; i < baseCommandLen; i++) {
		commandArgs[i] = baseCommandArgs[i];
	}
		commandArgs[i++] = cellName;
		commandArgs[i++] = nodeName;
		commandArgs[i++] = serverName;

		String curBootClasspathStr =
		FileUtil.getClasspathStr(basicBootClasspaths, getRemotePlatform(), false);
		// Quotation marks are removed from the boot classpath, the same as for the other classpath
		// and path values in this class.
		commandArgs[i++] = FileUtil.removeToken(curBootClasspathStr, "\"");

		return commandArgs;
	}
	return commandArgs;
	}

	/**
	 * The database location.
	 * 
	 * @return
	 */
	String getDb2Location() {
		String db2Location = null;
		// An exception when reading the DB2_DRIVER_PATH variable is swallowed, so callers get null
		// and simply skip the DB2 entry.
		try {
			IPath db2LocationPath = JavaCore.getClasspathVariable("DB2_DRIVER_PATH");
			if (db2LocationPath != null) {
				db2Location = db2LocationPath.toString();
			}
		} catch (Exception e) {
			// If classpath variable not set in preferences, this
			// exception can be thrown (should be ok)
		}
		return db2Location;
	}

	/**
	 * Return the platform dependent default server classpath.
	 *
	 * @return the default classpath for platform-dependent
	 */
	protected Object[] getDefaultClasspath() {
		// Lazily set to an empty array, so the result is never null.
		if (defaultClasspath == null) {
			defaultClasspath = new String[0];
		}
		return defaultClasspath;
	}

	/**
	 * Return the full launch command line for the server runner, built with the WebSphere server launcher.
	 *
	 * @return a string array presenting the launch command.
	 * @throws ConnectionException
	 */
	protected String[] getFullLaunchCommands() throws ConnectionException {
		// Set the repository
		IPath serverTmpPath = new Path(serverTempDirectory);
		String curRepositoryRoot = serverTmpPath.append("repository").toString();
		FileUtil.makeDir(curRepositoryRoot);

		// Generate the java.library.path property string.
		String webSphereRuntimePluginRoot = getRuntimeLocation() + File.separator;
		String webSphereJavaHome = webSphereRuntimePluginRoot + "java/";
		String webSphereJavaBinHome = webSphereJavaHome + "bin";

		// Add the additional WAS plugin root bin path to the java.library.path variable
		String wasRuntimePluginRootStr = webSphereRuntimePluginRoot + "bin";
		StringBuffer pathPropStrBuf = new StringBuffer(wasRuntimePluginRootStr);
		String pathSeparator = File.pathSeparator;
		pathPropStrBuf.append(pathSeparator).append(webSphereJavaBinHome);
		pathPropStrBuf.append(pathSeparator).append(webSphereJavaHome).append("jre/bin");
		pathPropStrBuf.append(pathSeparator).append(System.getProperty("java.library.path"));
		// Add the extra path according to the extra path option
		if ((extraPathStr != null) && (extraPathStr.length() > 0)) {
			// Option 0 appends the extra path. Option 1 prepends it: inserting the separator and
			// then the extra path at 0 yields extra + separator + old. Option 2 discards the
			// defaults and keeps only the extra path plus the runtime bin. Any other value ignores
			// it. Example with extra "X" and defaults "A;B": 0 gives "A;B;X", 1 gives "X;A;B", 2
			// gives "X;<root>bin".
			switch (extraPathOption) {
			case 0:
				pathPropStrBuf.append(File.pathSeparator).append(extraPathStr);
				break;
			case 1:
				pathPropStrBuf.insert(0, File.pathSeparator).insert(0, extraPathStr);
				break;
			case 2:
				pathPropStrBuf = new StringBuffer(extraPathStr + pathSeparator + wasRuntimePluginRootStr);
				break;
			default:
				break;
			}
		}
		// The "-Djava.library.path=" prefix guarantees the string is never empty, so the
		// trailing-slash loop below always ends. Example: "-Djava.library.path=A;B/" becomes
		// "-Djava.library.path=A;B".
		pathPropStrBuf.insert(0, "-Djava.library.path=");
		String curPathPropStr = FileUtil.removeToken(pathPropStrBuf.toString(), "\""); // Remove the quotation
		// Remove ending "/" and "\"
		char lastPathChar = curPathPropStr.charAt(curPathPropStr.length() - 1);
		while (lastPathChar == '/' || lastPathChar == '\\') {
			curPathPropStr = curPathPropStr.substring(0, curPathPropStr.length() - 1);
			lastPathChar = curPathPropStr.charAt(curPathPropStr.length() - 1);
		}

		// Make the launcher ignore debug settings while it builds the launch command.
		System.setProperty("com.ibm.ws.management.launcher.ignoreDebug", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		List argLst = new ArrayList();

		// The first four entries are positional (config dir, cell, node, server) and must stay
		// ahead of the -D options for the launcher's argument parsing.
		argLst.add(serverConfigDir);
		argLst.add(cellName);
		argLst.add(nodeName);
		argLst.add(serverName);

		argLst.add("-Dcom.ibm.ws.messaging.JMSProvider=" + getJmsProvider()); //$NON-NLS-1$
		argLst.add("-Dwas.variable.map=" + pathMapsFile); //$NON-NLS-1$
	argLst.add("-Dwas.loose.config=file:"
		+ FileUtil.ensureStartPathSeparator(
			serverTmpPath.append(
			"looseconfig.xmi"
				).toString(),
			true
		));
	argLst.add("-Dwas.repository.root=" + curRepositoryRoot); //$NON-NLS-1$
	argLst.add("-Dwas.repository.config=" + curRepositoryRoot); //$NON-NLS-1$
	argLst.add("-Dwas.repository.temp=" + curRepositoryRoot
	+ "/temp");
	argLst.add("-Dwas.repository.backup=" + curRepositoryRoot
	+ "/backup");

	argLst.add("-Dcom.ibm.websphere.servlet.temp.dir=" + jspCacheDir); //$NON-NLS-1$

	// temporary workspace
	argLst.add("-Dworkspace.root=" + serverConfigDir);
	argLst.add("-Dworkspace.repository.adapter=com.ibm.ws.sm.workspace.impl.WorkSpaceSelfRepositoryAdapter");
	argLst.add("-Dworkspace.user.root=" + serverTmpPath.append("wstemp").toString());
	argLst.add("-Dcom.ibm.ws.tools.trace.traceFile=" + serverTmpPath.append("logs")
	.append("startServer.log").toString());
	argLst.add("-Ddb2j.system.home=" + serverTmpPath.append("databases").toString());
	argLst.add("-DPD_DT_ENABLED=true");
	argLst.add("-DMQJMS_TRACE_DIR=" + serverTmpPath.append("logs").toString());

	if (isEnabledJava2Security) {
		if (webSphereInstallPath != null) {
		argLst.add("-Dwas.install.root="
			+ FileUtil.ensureEndingPathSeparator(
				webSphereInstallPath,
				false
					)
			);
	}
		argLst.add("-Dwte.tools.common="
			+ FileUtil.ensureEndingPathSeparator(
				WebSphereCorePlugin.getInstallLocation().toString(),
				false
			)
		);
		argLst.add("-Dwte.tools.v5="
			+ FileUtil.ensureEndingPathSeparator(
				WebSpherePluginV51.getInstallLocation().toString(),
				false
		)
				);
	}

	argLst.add(curPathPropStr);

		// Create a new array and copy contents of the List to it.
		String[] args = new String[argLst.size()];
	argLst.toArray(args);
	String[] fullLaunchCommands = (String[]) null;

	// was.variable.map and the trace file are set JVM-wide only while WsServerLauncher builds the
	// command. They are restored in finally. A property that was unset before is restored as ""
	// rather than removed.
	Properties curSysProperties = System.getProperties();
	String orgWasVariableMap = curSysProperties.getProperty("was.variable.map"); //$NON-NLS-1$
	String orgTraceFile = curSysProperties.getProperty("com.ibm.ws.tools.trace.traceFile"); //$NON-NLS-1$
	Thread thread = null;
	ClassLoader oldClassLoader = null;
	try {
		curSysProperties.setProperty("was.variable.map", pathMapsFile); //$NON-NLS-1$
		curSysProperties.setProperty("com.ibm.ws.tools.trace.traceFile", //$NON-NLS-1$
			serverTmpPath.append("logs")
		.append("startServer.log").toString());
		thread = Thread.currentThread();
		oldClassLoader = thread.getContextClassLoader();
		try {
			WsServerLauncher serverLauncher = new WsServerLauncher();

			// This line of code is required because the WsServerLauncher may be in a different plug-in, and therefore
			// in a different classloader than we are in right now. Since the WsServerLauncher queries the thread
			// context classloader, we
			// need to set this (on the current thread), or it won't find all the jars it needs.
			thread.setContextClassLoader(serverLauncher.getClass().getClassLoader());

			Vector launchCommands = serverLauncher.getLaunchCommand(args);
			// A null Vector or an exception leaves fullLaunchCommands null, which
			// getServerRunnerLaunchCommand() passes through as null.
			if (launchCommands != null) {
				fullLaunchCommands = new String[launchCommands.size()];
				Iterator launchCommandIter = launchCommands.iterator();
				int i = 0;
				while (launchCommandIter.hasNext()) {
					fullLaunchCommands[i] = (String) launchCommandIter.next();
					i++;
				}
			}
		} catch (Exception ex) {
			Logger.println(4, this,
					"getFullLaunchCommands()", "Cannot get the full launch commands.", ex); //$NON-NLS-1$ //$NON-NLS-2$
		}
	} catch (Throwable t) {
		Logger.println(4, this,
				"getFullLaunchCommands()", "Cannot get the full launch arguments.", t); //$NON-NLS-1$ //$NON-NLS-2$
	} finally {
		if (curSysProperties != null) {
			curSysProperties.setProperty("was.variable.map", //$NON-NLS-1$
					orgWasVariableMap == null ? "" //$NON-NLS-1$
							: orgWasVariableMap);
			curSysProperties.setProperty("com.ibm.ws.tools.trace.traceFile", //$NON-NLS-1$
					orgTraceFile == null ? "" //$NON-NLS-1$
							: orgTraceFile);
		}
		if (thread != null && oldClassLoader != null) {
			try {
				thread.setContextClassLoader(oldClassLoader);
			} catch (Exception e) {
				Logger.println(2, this,
						"getFullLaunchCommands()", "Cannot resume the original class loader.", e); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}
	// The launcher's command is rewritten to start the server runner, not the launcher main class.
	return getServerRunnerLaunchCommand(fullLaunchCommands);
	}

	ILaunch getLaunch() {
		return launch;
	}

	/**
	 * Return the parameters for ServerRunner. The params, in order, are the communication port, the runtime
	 * configuration file, the runtime server root, "-1", the cell name, the node name and the server name.
	 */
	protected String[] getLaunchArgs() {
	// The order is positional for the server runner: port, config file, server root, "-1", cell,
	// node, server. Do not reorder.
	return new String[] { 
			 "" + getCommPort(), //$NON-NLS-1$
			 getRuntimeConfigFile(), 
			 getRuntimeServerRoot(), 
			 "-1",
			 cellName,
			 nodeName,
			 serverName,
			 };
	}

	String getProcessIdStr() {
		return processIdStr;
	}

	/**
	 * Return the remote platform. If remote, then it will used the selected platform else used the default platform
	 * 
	 * @return the current remote platform type for server configuration.
	 */
	public int getRemotePlatform() {
		return remotePlatform;
	}

	/**
	 * Return the current JMS provider setting.
	 * 
	 * @return
	 */
	public String getJmsProvider() {
		return jmsProvider;
	}

	/**
	 * Return the current runtime classpath string.
	 * 
	 * @return a string representing the current runtime classpath
	 */
	protected String getRuntimeClasspathStr() {
		return runtimeClasspathStr;
	}

	/**
	 * Return the current runtime server control command.
	 * 
	 * @return a string representing the current runtime server control command
	 */
	public String getRuntimeCommandStr() {
		return runtimeCommandStr;
	}

	/**
	 * Return the current runtime configuration file name.
	 */
	public String getRuntimeConfigFile() {
		return runtimeConfigFile;
	}

	public String getRuntimeEnvironmentStr() {
		return runtimeEnvironmentStr;
	}

	public String getRuntimePluginDir() {
		return runtimePluginDir;
	}

	public String getRuntimeProcessLabel() {
		return runtimeProcessLabel;
	}

	public boolean getRuntimeProfileFlag() {
		return runtimeProfileFlag;
	}

	public String getRuntimeServerRoot() {
		return runtimeServerRoot;
	}

	protected String getServerProcessLabel() {
		return serverProcessLabel;
	}

	protected String getServerRunnerClassName() {
		return "com.ibm.etools.websphere.tools.runner.UnitTestServerRunnerV5"; //$NON-NLS-1$
	}

	/**
	 * Rewrite the WebSphere launch command so that it starts the server runner class instead of the WebSphere
	 * launcher main class.
	 */
	private String[] getServerRunnerLaunchCommand(String[] curLaunchCommand) {
		if (curLaunchCommand == null) {
			return null;
		}
		String[] wrapperLaunchCommand = curLaunchCommand;

		int launchPrefixIndex = -1;
		int curLaunchCommandLen = curLaunchCommand.length;
		// Searches from the end so the last occurrence of the launcher main class is used. The
		// loop stops at the first match.
		for (int i = curLaunchCommandLen - 1; launchPrefixIndex == -1 && i >= 0; i--) {
			if ("com.ibm.ws.bootstrap.WSLauncher".equals(curLaunchCommand[i])) {
				launchPrefixIndex = i;
			}
		}

		// Index 0 is not accepted. Everything from the launcher main class onward is dropped and
		// replaced by the server runner class and getLaunchArgs(), so the launcher's own trailing
		// arguments never reach the new command.
		if (launchPrefixIndex > 0) {
			String[] launchArgs = getLaunchArgs();
			// Keep the command up to the launcher main class and extend its -classpath with the tools jars.
			if (launchArgs != null) {
				int launchArgsLen = launchArgs.length;
				List wrapperLaunchCommandLst = new ArrayList();
				boolean isClasspath = false;
				String javaLibPathStr = null;
				for (int index = 0; index < launchPrefixIndex; index++) {
					// The element after "-classpath" is the classpath value. It gets the three
					// tools jars appended, in the order wteServers.jar, stcore.jar,
					// stcoreUtil.jar.
					if (isClasspath) {
						isClasspath = false;
						StringBuffer classpathBuf = new StringBuffer(curLaunchCommand[index]);
						String pathSeparator = File.pathSeparator;
						String wasToolsPluginDir = WebSphereCorePlugin.getInstallLocation().toString();
						String stcoreUtilPluginDir = WebSphereCoreUtilPlugin.getInstallLocation().toString();
						String wasToolsV51PluginDir = WebSpherePluginV51.getInstallLocation().toString();
						classpathBuf = classpathBuf
								.append(pathSeparator)
								.append(wasToolsV51PluginDir + "wteServers.jar");
						classpathBuf = classpathBuf
								.append(pathSeparator)
								.append(wasToolsPluginDir + "stcore.jar");

						classpathBuf = classpathBuf
								.append(pathSeparator)
								.append(stcoreUtilPluginDir + "stcoreUtil.jar");
						wrapperLaunchCommandLst.add(classpathBuf.toString());
					} else {
						if ("-classpath".equals(curLaunchCommand[index])) {
							isClasspath = true;
						}

						// Let's append any extra db2 path after the ws.ext.dirs property
						String curCommandSegment = curLaunchCommand[index];

						// Both the DB2 driver location and worf.jar from the web services bundle
						// are appended here. This keeps ws.ext.dirs in the launched command in
						// step with getWsExtDirsClasspath().
						if (curLaunchCommand[index].startsWith("-Dws.ext.dirs=")) {
							String curDb2Location = getDb2Location();
							if ((curDb2Location != null) && (curDb2Location.length() > 0)) {
								curCommandSegment += File.pathSeparator + curDb2Location;
							}
							Bundle webServicesBundle = Platform.getBundle("com.ibm.etools.webservice.consumption.soap"); //$NON-NLS-1$
							if (webServicesBundle != null) {
								String webServicesPluginLocation = FileUtil.getBundleFullLocationPath(webServicesBundle);
								if (webServicesPluginLocation != null) {
									curCommandSegment += File.pathSeparator + webServicesPluginLocation
											+ "runtime/worf.jar";
								}
							}
						} else if (curCommandSegment.startsWith("-Djava.library.path")) {
							// Only one -Djava.library.path entry is emitted. The first one seen is
							// held back, and each later one replaces it. The survivor is added
							// after all other pre-launcher options, so it comes after -classpath
							// and -Dws.ext.dirs in the new command.
							if (javaLibPathStr == null) {
								javaLibPathStr = curCommandSegment;
								continue;
							} else {
								javaLibPathStr = curCommandSegment;
								// The forced prepend is applied only to a second or later
								// java.library.path entry, never to the first one held back above.
								// Example: with runtime "R/", a later value "X" becomes
								// "R/bin;R/java/bin;R/java/jre/bin;X" on Windows.
								if (isForcePrependJavaLibPath) {
									String pathSeparator = FileUtil.getPathSeparator(getRemotePlatform() == 0);
									int javaLibPathIndex = javaLibPathStr.indexOf("=");
									// Requires an '=' that is not the last character, so
									// "-Djava.library.path=" with an empty value is kept as is.
									if (javaLibPathIndex != -1 && javaLibPathIndex < javaLibPathStr.length() - 1) {
										String userDefinedJavaLibPath = javaLibPathStr.substring(javaLibPathIndex + 1);
										String curWasRuntimeLocation = getRuntimeLocation();
										userDefinedJavaLibPath = curWasRuntimeLocation + "bin"
												+ pathSeparator + curWasRuntimeLocation + "java/bin"
												+ pathSeparator + curWasRuntimeLocation
												+ "java/jre/bin"
												+ pathSeparator + userDefinedJavaLibPath;
										javaLibPathStr = "-Djava.library.path="
												+ userDefinedJavaLibPath;
									}
								}
								continue;
							}
						}
						wrapperLaunchCommandLst.add(curCommandSegment);
					}
				}

				if (javaLibPathStr != null) {
					wrapperLaunchCommandLst.add(javaLibPathStr);
				}

				// Set up the remote debugging options.
				if (getIsServerDebugModeOn()) {
					// Try to find a free port for debugging before to launch the server.
					launchedDebugPortNum = debugPortNum;
					// A configured debug port above zero is used as is. Otherwise a free local
					// port in 5002..15000 is searched for. If none is found, the whole launch
					// command becomes null.
					if (launchedDebugPortNum <= 0) {
						launchedDebugPortNum = DefaultSocketProtocol.findUnusedLocalPort(
								"127.0.0.1",
								5002,
								15000);
						if (launchedDebugPortNum == -1) {
							Logger.println(4, this, "createServerProcess()", //$NON-NLS-1$
									Messages.PortalServletEngineModel_1); // $NON-NLS-1$
							return null;
						}
					}
					wrapperLaunchCommandLst.add("-Dwas.debug.mode=true");
					wrapperLaunchCommandLst.add("-Xdebug");
					wrapperLaunchCommandLst.add("-Xnoagent");
					wrapperLaunchCommandLst.add("-Xrunjdwp:transport=dt_socket,server=y,address=" + launchedDebugPortNum);
				// Hot method replace and -Djava.compiler=NONE are mutually exclusive here.
				// Profiling is only added when debug mode is off.
				if (isHotMethodReplace) {
					wrapperLaunchCommandLst.add("-Xj9");
					wrapperLaunchCommandLst.add("-Dcom.ibm.ws.classloader.j9enabled=true");
				} else {
					wrapperLaunchCommandLst.add("-Djava.compiler=NONE");
				}
			} else if (runtimeProfileFlag) {
				// Enable the profiling agent.
				wrapperLaunchCommandLst.add("-XrunpiAgent:server=enabled");
			}
			// -Xquickstart and the runner class name must come after every JVM option, because
			// anything after the main class is passed to the program as an argument.
			wrapperLaunchCommandLst.add("-Xquickstart");
			wrapperLaunchCommandLst.add(getServerRunnerClassName());
			// The launch arguments follow the runner class in the order getLaunchArgs() gives
			// them.
			for (int i = 0; i < launchArgsLen; i++) {
				wrapperLaunchCommandLst.add(launchArgs[i]);
			}
			wrapperLaunchCommand = new String[wrapperLaunchCommandLst.size()];
			wrapperLaunchCommandLst.toArray(wrapperLaunchCommand);
			}
		}
		// Returns the input array itself when no launcher main class is found at index 1 or later,
		// or when getLaunchArgs() gives null. A null input gives null.
		return wrapperLaunchCommand;
	}

	/**
	 * Return the ws.ext.dirs classpath string list based on the WebSphere runtime plugin root and WAS tools plugin
	 * directory.
	 * 
	 * @param webSphereJavaHome - The WebSphere Java Home value
	 * @param webSphereRuntimePluginRoot - The WebSphere runtime plugin root value
	 * @param wasToolsPluginDir - The WAS tools plugin directory
	 * @return a string representing the ws.ext.dirs classpath string list
	 */
	String getWsExtDirsClasspath(
		String webSphereJavaHome,
		String webSphereRuntimePluginRoot,
		String wasToolsPluginDir
	) {
		// The separator follows the target platform, not the local JVM, because platform 0 selects
		// the local form.
		String pathSeparator = FileUtil.getPathSeparator(getRemotePlatform() == 0);
		StringBuffer wsExtDirsStr = new StringBuffer();
		wsExtDirsStr.append(webSphereJavaHome + "lib");
		wsExtDirsStr.append(pathSeparator).append(webSphereRuntimePluginRoot + "classes");
		wsExtDirsStr.append(pathSeparator).append(webSphereRuntimePluginRoot + "lib");
		wsExtDirsStr.append(pathSeparator).append(webSphereRuntimePluginRoot + "lib/ext");
		wsExtDirsStr.append(pathSeparator).append(webSphereRuntimePluginRoot + "web/help");
		wsExtDirsStr.append(pathSeparator).append(
		webSphereRuntimePluginRoot + "deploytool/itp/plugins/com.ibm.etools.ejbdeploy/runtime"
		);
	wsExtDirsStr.append(pathSeparator).append(
			webSphereRuntimePluginRoot + "deploytool/itp/plugins/org.eclipse.core.boot"
	);
		// The DB2 location and worf.jar are added only when present. The same two checks are
		// repeated in getServerRunnerLaunchCommand().
		String curDb2Location = getDb2Location();
		if ((curDb2Location != null) && (curDb2Location.length() > 0)) {
			wsExtDirsStr.append(pathSeparator).append(curDb2Location);
		}

	wsExtDirsStr.append(pathSeparator).append(
			wasToolsPluginDir + "runtime/wasListener.jar"
	);
		Bundle webServicesBundle = Platform.getBundle("com.ibm.etools.webservice.consumption.soap"); //$NON-NLS-1$
		if (webServicesBundle != null) {
			String webServicesPluginLocation = FileUtil.getBundleFullLocationPath(webServicesBundle);
			if (webServicesPluginLocation != null) {
				wsExtDirsStr.append(pathSeparator).append(
			webServicesPluginLocation + "runtime/worf.jar"
			);
		}
		}
		return wsExtDirsStr.toString();
	}

	/**
	 * Return the current boolean value of variable isStarted.
	 * 
	 * @return true when the server is started, otherwise return false.
	 */
	public boolean isStarted() {
		return isStarted;
	}

	/**
	 * Launch the server runner process with the current launch arguments.
	 */
	protected void launchServerRunner() {
		String[] args = getLaunchArgs();
		String curServerProcessLabel = getServerProcessLabel();
		// Falls back to the default label when none was configured.
		if (curServerProcessLabel == null) {
			curServerProcessLabel = Messages.PortalServletEngineModel_0; // $NON-NLS-1$
		}
		// Create the server process.
		serverProcess = createServerProcess(args, curServerProcessLabel);
	}

	/**
	 * Send message "MODULE_RESTART" to the RPC server to restart the specified module.
	 * 
	 * @param earName - The ear that is to be restarted.
	 * @param moduleName - The module within the ear that is to be restarted.
	 * @throws ServerModelException
	 */
	protected void moduleRestart(String earName, String moduleName) throws ServerModelException {
		sendSingleMessage("MODULE_RESTART", earName, moduleName);
	}

	/**
	 * Send message "MODULE_START" to the RPC server to start the specified module.
	 * 
	 * @param earName - The ear that is to be started.
	 * @param moduleName - The module within the ear that is to be started.
	 * @throws ServerModelException
	 */
	protected void moduleStart(String earName, String moduleName) throws ServerModelException {
		sendSingleMessage("MODULE_START", earName, moduleName);
	}

	/**
	 * Send message "MODULE_STOP" to the RPC server to stop the specified module within an ear.
	 * 
	 * @param earName - The ear that is to be stopped.
	 * @param moduleName - The module within the ear that is to be stopped.
	 * @throws ServerModelException
	 */
	protected void moduleStop(String earName, String moduleName) throws ServerModelException {
		sendSingleMessage("MODULE_STOP", earName, moduleName);
	}

	/**
	 * Prepare for server restart
	 * 
	 * @param args - The runtime array of arguments
	 */
	protected void prepareRestartServer(String[] args) {
		// Only a 9-entry args array is used. Entries 5 and 6 (config file and server root) are
		// joined into the data message that restartServer() sends after "RESTART".
		if (args != null && args.length == 9) {
			String curConfigFile = args[5];
			String curDataMsgStr = curConfigFile;
			String curServerRoot = args[6];
			curDataMsgStr = DefaultSocketProtocol.pendMsgStr(curDataMsgStr, curServerRoot);
			setDataMsg(curDataMsgStr);
		}
	}

	/**
	 * Send message "RESTART" to the RPC server to restart the server.
	 * 
	 * @throws ServerModelException
	 */
	protected void restartServer(String[] args) throws ServerModelException {
		prepareRestartServer(args);
		String sendMsg = "RESTART";

		// Add the real configuration file name and the real server root value to the parameter list.
		String curDataMsg = getDataMsg();
		// The data message is cleared once used, so a later send does not repeat it.
		if (curDataMsg != null && curDataMsg.length() > 0) {
			sendMsg = sendMsg + '&' + curDataMsg;
			setDataMsg(null);
		}
		setMessage(sendMsg);
		notifySend();
	}

	/**
	 * Send the single action message and the data message if applied.
	 */
	protected void sendSingleMessage(String actionMsg, String dataMsg) throws ServerModelException {
		// A null or empty action sends nothing and leaves the data message untouched.
		if (actionMsg == null || actionMsg.length() <= 0) {
			return;
		}
		String sendMsg = actionMsg;
		// Parts are joined with '&', and null or empty data is left out. Example:
		// ("APPLICATION_START", "a.ear") sends "APPLICATION_START&a.ear".
		if (dataMsg != null && dataMsg.length() > 0) {
			sendMsg = sendMsg + '&' + dataMsg;
			setDataMsg(null);
		}
		setMessage(sendMsg);
		notifySend();
	}

	/**
	 * Send the single action message and the data message1 and message2 if applied.
	 */
	protected void sendSingleMessage(String actionMsg, String dataMsg1, String dataMsg2)
			throws ServerModelException {
		if (actionMsg == null || actionMsg.length() <= 0) {
			return;
		}
		String sendMsg = actionMsg;
		// Each data part is added only if non-empty. Example: ("MODULE_STOP", "a.ear", "w.war")
		// sends "MODULE_STOP&a.ear&w.war". With an empty first part it sends "MODULE_STOP&w.war",
		// so the receiver cannot tell which part was dropped.
		if (dataMsg1 != null && dataMsg1.length() > 0) {
			sendMsg = sendMsg + '&' + dataMsg1;
			setDataMsg(null);
		}
		if (dataMsg2 != null && dataMsg2.length() > 0) {
			sendMsg = sendMsg + '&' + dataMsg2;
			setDataMsg(null);
		}
		setMessage(sendMsg);
		notifySend();
	}

	/**
	 * Mark the server as started and notify the listeners.
	 */
	public void serverHasStarted() {
		// The flag is set before super notifies listeners, so listeners that call isStarted() see
		// true.
		isStarted = true;
		super.serverHasStarted();
	}

	/**
	 * Mark the server as stopped and notify the listeners.
	 */
	protected void serverHasStopped() {
		// The flag is cleared before listeners are notified, for the same reason as in
		// serverHasStarted().
		isStarted = false;
		super.serverHasStopped();
	}

	void setBootClasspathStr(String curBootClasspathStr) {
		bootClasspathStr = curBootClasspathStr;
	}

	void setCellName(String curCellName) {
		cellName = curCellName;
	}

	void setDebugPortNum(int curDebugPortNum) {
		debugPortNum = curDebugPortNum;
	}

	/**
	 * Construct the environmentStr settings from the given parameter.
	 * 
	 * @param curEnvironmentStr - the set of environment variables separated by white spaces
	 */
	void setEnvironmentStr(String curEnvironmentStr) {
		// Null input leaves an empty list, never null, so the loop over environmentStrLst in
		// getControllerCommandArgs() always runs safely.
		environmentStrLst = new String[0];
		if (curEnvironmentStr != null) {
			environmentStrLst = FileUtil.parseEnvironmentStr(curEnvironmentStr, false, false);
		}
	}

	/**
	 * Construct the extraClasspathLst array from the given extra
	 * classpath string.
	 *
	 * @param extraClasspathStr
	 */
	void setExtraClasspath(String extraClasspathStr) {
		// Null input leaves an empty array, which getControllerCommandArgs() relies on when sizing
		// its classpath array.
		extraClasspathLst = new String[0];
		if (extraClasspathStr != null) {
			extraClasspathLst = WasToolsUtils.parseClasspathStr(extraClasspathStr, true);
		}
	}

	void setExtraPathOption(int curExtraPathOption) {
		extraPathOption = curExtraPathOption;
	}

	/**
	 * Set the extra native library path.
	 * 
	 * @param curExtraPathStr
	 */
	void setExtraPathStr(String curExtraPathStr) {
		extraPathStr = curExtraPathStr;
	}

	/**
	 * Set the extra VM arguments.
	 *
	 * @param curExtraVMArguments
	 */
	void setExtraVMArguments(String[] curExtraVMArguments) {
		extraVMArguments = curExtraVMArguments;
	}

	/**
	 * Set the extra extensions flag to indicate where the extra extension directories are appended.
	 *
	 * @param newExtraWsExtDirsAppendFlag
	 */
	public void setExtraWsExtDirsAppendFlag(int newExtraWsExtDirsAppendFlag) {
		extraWsExtDirsAppendFlag = newExtraWsExtDirsAppendFlag;
	}

	/**
	 * Set the string of extra extensions directories.
	 *
	 * @param newExtraWsExtDirsStr
	 */
	public void setExtraWsExtDirsStr(String newExtraWsExtDirsStr) {
		extraWsExtDirsStr = newExtraWsExtDirsStr;
	}

	/**
	 * Force to prepend the default native library for JVM.
	 * 
	 * @param curIsForcePrependJavaLibPath
	 */
	void setIsForcePrependJavaLibPath(boolean curIsForcePrependJavaLibPath) {
		isForcePrependJavaLibPath = curIsForcePrependJavaLibPath;
	}

	void setIsBSFDebugModeOn(boolean curIsDebug) {
		isBSFDebugModeOn = curIsDebug;
	}

	/**
	 * Enable Java 2 security
	 * 
	 * @param curIsEnabledJava2Security
	 */
	void setIsEnabledJava2Security(boolean curIsEnabledJava2Security) {
		isEnabledJava2Security = curIsEnabledJava2Security;
	}

	void setIsJspSrcDebug(boolean isJspSrcDebug) {
		this.isJspSrcDebug = isJspSrcDebug;
	}

	void setIsHotMethodReplace(boolean isHotMethodReplace) {
		this.isHotMethodReplace = isHotMethodReplace;
	}

	void setLaunch(ILaunch curLaunch) {
		this.launch = curLaunch;
	}

	void setIsProfile(boolean curIsProfile) {
		this.isProfile = curIsProfile;
	}

	/**
	 * Set the jms provider.
	 * 
	 * @param curJmsProvider
	 */
	void setJmsProvider(String curJmsProvider) {
		jmsProvider = curJmsProvider;
	}

	public void setJspCacheDir(String curJspCacheDir) {
		jspCacheDir = curJspCacheDir;
	}

	void setNodeName(String curNodeName) {
		nodeName = curNodeName;
	}

	void setPathMapsFile(String curPathMapsFile) {
		pathMapsFile = curPathMapsFile;
	}

	/**
	 * Set the remote platform.
	 * 
	 * @param curRemotePlatform - The current platform to be set.
	 */
	void setRemotePlatform(int curRemotePlatform) {
		remotePlatform = curRemotePlatform;
	}

	/**
	 * Set the new runtime classpath.
	 * 
	 * @param newRuntimeClasspathStr - A new runtime classpath to be set
	 */
	protected void setRuntimeClasspathStr(String newRuntimeClasspathStr) {
		runtimeClasspathStr = newRuntimeClasspathStr;
	}

	/**
	 * Set the new runtime server control command.
	 * 
	 * @param newRuntimeCommandStr - A new runtime command to be set
	 */
	public void setRuntimeCommandStr(String newRuntimeCommandStr) {
		runtimeCommandStr = newRuntimeCommandStr;
	}

	/**
	 * Set the new runtime configuration file name.
	 * 
	 * @param newRuntimeConfigFile - A new runtime configuration file to be set
	 */
	public void setRuntimeConfigFile(String newRuntimeConfigFile) {
		runtimeConfigFile = newRuntimeConfigFile;
	}

	public void setRuntimeEnvironmentStr(String newRuntimeEnvironmentStr) {
		runtimeEnvironmentStr = newRuntimeEnvironmentStr;
	}

	public void setRuntimePluginDir(String newRuntimePluginDir) {
		runtimePluginDir = newRuntimePluginDir;
	}

	public void setRuntimeProcessLabel(String newRuntimeProcessLabel) {
		runtimeProcessLabel = newRuntimeProcessLabel;
	}

	protected void setRuntimeProfileFlag(boolean curRuntimeProfileFlag) {
		runtimeProfileFlag = curRuntimeProfileFlag;
	}

	/**
	 * Set the new runtime server root
	 * 
	 * @param newRuntimeServerRoot - A new runtime server root to be set
	 */
	public void setRuntimeServerRoot(String newRuntimeServerRoot) {
		runtimeServerRoot = newRuntimeServerRoot;
	}

	/**
	 * Set the new runtime trace flag.
	 * 
	 * @param curRuntimeTraceFlag - A new runtime trace flag to be set
	 */
	protected void setRuntimeTraceFlag(boolean curRuntimeTraceFlag) {
		runtimeTraceFlag = curRuntimeTraceFlag;
	}

	/**
	 * Set the SAS server property file name.
	 * 
	 * @param curSasServerPropFile - A new SAS server property file to be set
	 */
	public void setSasServerPropFile(String curSasServerPropFile) {
		sasServerPropFile = curSasServerPropFile;
	}

	void setServerConfigDir(String curServerConfigDir) {
		serverConfigDir = curServerConfigDir;
	}

	void setServerName(String curServerName) {
		serverName = curServerName;
	}

	/**
	 * Set the server process name.
	 *
	 * @param curServerProcessLabel - The current server process name to be set
	 */
	public void setServerProcessLabel(String curServerProcessLabel) {
		serverProcessLabel = curServerProcessLabel;
	}

	void setServerTempDirectory(String curServerTempDirectory) {
		serverTempDirectory = curServerTempDirectory;
	}

	/**
	 * Set the WebSphere installation path.
	 * 
	 * @param curWebSphereInstallPath
	 */
	void setWebSphereInstallPath(String curWebSphereInstallPath) {
		webSphereInstallPath = curWebSphereInstallPath;
	}

	/**
	 * The runtime location is the install path as stored. Callers append "java/", "bin" and
	 * similar directly, so it is expected to end with a separator.
	 */
	protected String getRuntimeLocation() {
		return webSphereInstallPath;
	}

	public String getProcessId() {
		return null;
	}

}
