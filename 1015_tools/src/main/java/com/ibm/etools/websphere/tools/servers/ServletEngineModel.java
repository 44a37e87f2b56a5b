/*
 * Builds and drives a servlet engine process from the Eclipse tools. Numbered messages reach
 * actionPerformed, which either fills a start, stop or restart agent from a string array and runs
 * it, or encodes an application or module command through sendSingleMessage. A start agent copies
 * its settings into the runtime fields, and getLaunchArgs packs those fields into an array whose
 * positions createServerProcess relies on when it builds the java command line. Separately,
 * getControllerCommandArgs derives a classpath, system properties and a library path from the
 * configuration fields that the package setters fill.
 */
package com.ibm.etools.websphere.tools.servers;

import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.servers.util.DebugProcessLauncher;
import com.ibm.etools.websphere.tools.servers.util.DefaultSocketProtocol;
import com.ibm.etools.websphere.tools.util.FileUtil;
import com.ibm.etools.websphere.tools.util.Logger;
import com.ibm.etools.websphere.tools.util.WebSpherePluginDynamicPathFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.PluginVersionIdentifier;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.Launch;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.jdt.core.JavaCore;

public class ServletEngineModel extends CommonServerModel {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	protected boolean traceMsgOn = false; // Default is no trace messages
	protected boolean isStarted = false; // Default is not started (not ready)
	protected boolean debugModeOn = false;
	protected boolean isRetrieveSyntaxErr = false;

	/**
	 * Stays null until getDefaultClasspath first runs, which replaces it with an empty array.
	 */
	private Object[] defaultClasspath = null;
	/**
	 * Never null: it starts empty, and setExtraClasspath resets it to an empty array before
	 * parsing, so getControllerCommandArgs can read its length without a check.
	 */
	protected String[] extraClasspathLst = new String[0];
	/**
	 * Never null for the same reason: setEnvironmentStr resets it to an empty array first.
	 * getControllerCommandArgs appends these entries after its six computed properties.
	 */
	protected String[] environmentStrLst = new String[0];
	/**
	 * While null, the library path built in getControllerCommandArgs is left as computed and
	 * extraPathOption has no effect.
	 */
	protected String extraPathStr = null;
	// The option to manage extra path. 0: append after existing paths; 1: insert in front of existing paths; 2 replace the default path;
	protected int extraPathOption = 0;
	/**
	 * Null means no extra arguments. Otherwise createServerProcess adds them after the -D
	 * properties and before any debug options.
	 */
	protected String[] extraVMArguments = null;
	private String[] launchArgs = new String[0];

	/**
	 * This and the other runtime fields below start as a single space. StartEngineAgent overwrites
	 * them, and getLaunchArgs reads them back in a fixed order.
	 */
	private String runtimeCommandStr = " ";
	protected boolean runtimeTraceFlag = false;
	private String runtimeClasspathStr = " ";
	private String runtimeEnvironmentStr = " ";
	private String runtimeProcessLabel = " ";
	private String runtimeConfigFile = " ";
	private String runtimeServerRoot = " ";
	private String runtimePluginDir = " ";
	protected boolean runtimeProfileFlag = false;

	protected String serverConfigDir = null;
	protected boolean isProfile = false;

	protected boolean isJspSrcDebug = false; // turns on was.debug.enabled in debug mode
	protected int debugPortNum = -1;

	protected int extraWsExtDirsAppendFlag = 0; // 0:append; 1:prepend
	protected String extraWsExtDirsStr = null;
	protected String serverProcessLabel = null;
	protected String sasServerPropFile = null; // location of the SAS server properties file
	private String jspCacheDir = null; // JSP cache directory
	/**
	 * A null port is sent to the runner as the string "-1" by getLaunchArgs.
	 */
	protected Integer drAdminPort = null;

	/**
	 * Zero and nonzero values are handled differently: the path separator used for ws.ext.dirs,
	 * the classpath string format, and the way start messages parse environment strings all depend
	 * on it.
	 */
	private int remotePlatform = 0;
	protected String processIdStr = null;
	/**
	 * Set as a side effect of getControllerCommandArgs to "path=" followed by the computed library
	 * path.
	 */
	protected String pathStr = null;

	/**
	 * Dispatches on the message number. Start and restart expect nine strings, stop expects one,
	 * application commands one, and module commands two. Any exception from an application or
	 * module command is caught and reported as an event carrying the Throwable, so none escapes.
	 * Every branch falls through to the same result of false.
	 */
	public boolean actionPerformed(int messageID, String[] araDataMessage) {
		if (messageID == 10) {
			fireModelActionEvent(new ModelActionEvent(this, 10));
			StartEngineAgent plan = new StartEngineAgent();
			// Only an array of exactly nine elements fills the agent, and elements 0 to 7 are
			// read. Any other length runs the agent with its null and false defaults.
			if (araDataMessage != null && araDataMessage.length == 9) {
				plan.setCommandStr(araDataMessage[0]);
				plan.setTrace(araDataMessage[1].equalsIgnoreCase(
						"true"));
				plan.setExtraClasspathLst(FileUtil.parseClasspathStr(araDataMessage[2], false));
				boolean isUseSpace = true;
				// A nonzero remote platform flips both boolean flags passed to
				// parseEnvironmentStr, so the environment text is split differently than for a
				// local server.
				if (getRemotePlatform() != 0)
					isUseSpace = false;
				plan.setEnvironmentLst(FileUtil.parseEnvironmentStr(araDataMessage[3], isUseSpace, !isUseSpace));
				plan.setProcessLabel(araDataMessage[4]);
				plan.setConfigFile(araDataMessage[5]);
				plan.setServerRoot(araDataMessage[6]);
				plan.setPluginDir(araDataMessage[7]);
				plan.setIsProfile(isProfile);
			}
			plan.run();
		} else if (messageID == 11 || messageID == 1) {
			StopEngineAgent plan = new StopEngineAgent();
			if (araDataMessage != null && araDataMessage.length == 1) {
				plan.setTrace(araDataMessage[0].equalsIgnoreCase(
						"true"));
			}
			plan.run();
		} else if (messageID == 12) {
			fireModelActionEvent(new ModelActionEvent(this, 12));
			RestartEngineAgent plan = new RestartEngineAgent();
			if (araDataMessage != null && araDataMessage.length == 9) {
				plan.setCommandStr(araDataMessage[0]);
				plan.setTrace(araDataMessage[1].equalsIgnoreCase(
						"true"));
				plan.setExtraClasspathLst(FileUtil.parseClasspathStr(araDataMessage[2], false));
				// Unlike the start branch, restart always parses the environment with the local
				// flags and does not pass the profile setting.
				plan.setEnvironmentLst(FileUtil.parseEnvironmentStr(araDataMessage[3], true, false));
				plan.setProcessLabel(araDataMessage[4]);
				plan.setConfigFile(araDataMessage[5]);
				plan.setServerRoot(araDataMessage[6]);
				plan.setPluginDir(araDataMessage[7]);
			}
			plan.run();
		} else if (messageID == 40) {
			fireModelActionEvent(new ModelActionEvent(this, 45));
			// A missing array or one of the wrong length silently skips the command, although the
			// first event has already been fired.
			if (araDataMessage != null && araDataMessage.length == 1) {
				try {
					applicationStart(araDataMessage[0]);
				} catch (Throwable t) {
					fireModelActionEvent(new ModelActionEvent(this, 42, t));
				}
			}
		} else if (messageID == 41) {
			fireModelActionEvent(new ModelActionEvent(this, 46));
			if (araDataMessage != null && araDataMessage.length == 1) {
				try {
					applicationStop(araDataMessage[0]);
				} catch (Throwable t) {
					fireModelActionEvent(new ModelActionEvent(this, 43, t));
				}
			}
		} else if (messageID == 42) {
			fireModelActionEvent(new ModelActionEvent(this, 47));
			if (araDataMessage != null && araDataMessage.length == 1) {
				try {
					applicationRestart(araDataMessage[0]);
				} catch (Throwable t) {
					fireModelActionEvent(new ModelActionEvent(this, 44, t));
				}
			}
		} else if (messageID == 50) {
			fireModelActionEvent(new ModelActionEvent(this, 55));
			if (araDataMessage != null && araDataMessage.length == 2) {
				try {
					moduleStart(araDataMessage[0], araDataMessage[1]);
				} catch (Throwable t) {
					fireModelActionEvent(new ModelActionEvent(this, 52, t));
				}
			}
		} else if (messageID == 51) {
			fireModelActionEvent(new ModelActionEvent(this, 56));
			if (araDataMessage != null && araDataMessage.length == 2) {
				try {
					moduleStop(araDataMessage[0], araDataMessage[1]);
				} catch (Throwable t) {
					fireModelActionEvent(new ModelActionEvent(this, 53, t));
				}
			}
		} else if (messageID == 52) {
			fireModelActionEvent(new ModelActionEvent(this, 57));
			if (araDataMessage != null && araDataMessage.length == 2) {
				try {
					moduleRestart(araDataMessage[0], araDataMessage[1]);
				} catch (Throwable t) {
					fireModelActionEvent(new ModelActionEvent(this, 54, t));
				}
			}
		}
		// The result is the same for every message, handled or not.
		return false;
	}
	
	protected void applicationRestart(String appName)
		throws ServerModelException 
	{
		// The application name becomes a single item, for example "APPLICATION_RESTART&shop".
		sendSingleMessage("APPLICATION_RESTART", appName);
	}
	protected void applicationStart(String appName)
		throws ServerModelException 
	{
		sendSingleMessage("APPLICATION_START", appName);
	}
	protected void applicationStop(String appName)
		throws ServerModelException 
	{
		sendSingleMessage("APPLICATION_STOP", appName);
	}
	/**
	 * Expects the array from getLaunchArgs, where index 3 holds the classpath and index 4 the
	 * environment string. Returns null if no debug port can be found or if the launch throws.
	 * Argument order is javaw, an optional profiler agent, -cp, the -D properties, the extra VM
	 * arguments, the debug options, the runner class, and finally the launch arguments.
	 */
	protected IProcess createServerProcess(String[] command, String processLabel) {
		IProcess retProcess = null;
		try {
			Plugin jdkPlugin = Platform.getPlugin("com.ibm.etools.server.jdk");
			String jdkPath = FileUtil.getPluginFullLocationPath(jdkPlugin);
			// The plugin location is concatenated directly, so it must already end with a
			// separator for this path to be valid.
			String startProg = jdkPath + "jre/bin/javaw";

			Vector argv = new Vector();
			argv.addElement(startProg);
			// Enable the profiling agent when profiling without debugging
			if (runtimeProfileFlag && !isServerDebugModeOn) {
				argv.addElement("-XrunPIAgent:server=enabled");
			}
			argv.addElement("-cp");
			// Element 3 of the launch arguments is the classpath string stored by
			// StartEngineAgent.
			argv.addElement(command[3]);
			// handle all environment variables
			String[] environmentLst = FileUtil.parseEnvironmentStr(command[4],
					false, true);
			// push all environment variables onto argv vector
			for (int i = 0; environmentLst != null && i < environmentLst.length; i++) {
				// Each entry parsed from element 4 becomes a JVM system property, so "a=b" is
				// passed as "-Da=b".
				argv.addElement("-D" + environmentLst[i]);
			}
			String className = getServerRunnerClassName();

			if (extraVMArguments != null) {
				for (int i = 0; i < extraVMArguments.length; i++) {
					argv.add(extraVMArguments[i]);
				}
			}

			// if debug mode is on, create a new process with the Java debug
			// options.
			int debugPortIdx = debugPortNum;
			// When debugPortNum is negative, a free local port is searched between 5002 and 15000.
			// If none is found, the launch is abandoned and null is returned.
			if (isServerDebugModeOn) {
				if (isJspSrcDebug)
					argv.add("-Dwas.debug.enabled=true");

				if (debugPortIdx < 0) {
					debugPortIdx = DefaultSocketProtocol.findUnusedLocalPort(null, 5002,
							15000);
					if (debugPortIdx == -1) {
						Logger
								.println(
										0,
										this,
										"createServerProcess()", //$NON-NLS-1$
										"Cannot create server process because empty debug port number cannot be found."); //$NON-NLS-1$
						return null;
					}
				}
				argv.add("-Xdebug"); //$NON-NLS-1$
				argv.add("-Xnoagent"); //$NON-NLS-1$
				argv.add("-Djava.compiler=NONE"); //$NON-NLS-1$
				// For example, a chosen port of 5002 yields
				// "-Xrunjdwp:transport=dt_socket,address=localhost:5002".
				argv
						.add("-Xrunjdwp:transport=dt_socket,address=localhost:" + debugPortIdx); //$NON-NLS-1$
			}
			// The class name must follow every JVM option, because the java launcher treats
			// anything after it as program arguments.
			argv.addElement(className);
			// Elements 3 and 4 have already been given to the JVM as -cp and -D options, so they
			// are replaced by "a" rather than removed. This keeps every other argument at the
			// index the runner reads it from.
			for (int i = 0; i < command.length; i++) {
				// filter out classpath and environment strings then push
				// other arguments onto argv vector
				if (i != 3 && i != 4) {
					argv.addElement(command[i]);
				} else {
					// replace orig arg contents with a placeholder
					argv.addElement("a");
				}
			}
			String[] cmdarray = new String[argv.size()];
			argv.toArray(cmdarray);

			// Only when logging is on, each element of the final command is logged with its index.
			if (Logger.isLog()) {
				Logger.println(1, this,
						"createServerProcess()",  //$NON-NLS-1$
						"Server starting launch command is:"); //$NON-NLS-1$
				for (int i = 0; i < cmdarray.length; i++) {
					Logger.println(1, null, "", "    command[" + i //$NON-NLS-1$ //$NON-NLS-2$
									+ "]: " + cmdarray[i]); //$NON-NLS-1$
				}
			}

			Process process = null;
			try {
				Runtime runtime = Runtime.getRuntime();
				process = runtime.exec(cmdarray);
				// The raw process is wrapped in a run-mode Launch so the Eclipse debug model can
				// track and label it.
				retProcess = DebugPlugin.newProcess(new Launch(null, ILaunchManager.RUN_MODE, null), process, processLabel);
				
			} catch (IOException e) {
				// On an IOException a partially created process is destroyed, and retProcess stays
				// null.
				if (process != null)
					process.destroy();
				Logger.println(0,
						this, "createServerProcess()",  //$NON-NLS-1$
						"Cannot create server process", e); //$NON-NLS-1$
			}
			// Launch debug target
			if (isServerDebugModeOn) {
				// In debug mode a debugger is attached to the port chosen above, and the resulting
				// target is kept in debugTarget.
				DebugProcessLauncher launcher = new DebugProcessLauncher();
				launcher.launch(retProcess, debugPortIdx);
				debugTarget = launcher.getDebugTarget();
			}
			
		} catch (Exception e) {
			// Any other exception is logged and the method returns whatever retProcess held at
			// that moment.
			Logger.println(0,
					this, "createServerProcess()",  //$NON-NLS-1$
					"Cannot create the server process.", e); //$NON-NLS-1$
		}

		return retProcess;
	}
	/** True for a server on another host (RemoteServerModel), whose listener jar sits in its deploy directory. */
	protected boolean isRemoteServer() {
		return false;
	}

	/** The application deploy directory on the server's host; a local server has none. */
	public String getAppDeployDir() {
		return null;
	}

	public String generateSettingsFileName() {
		// Joins the install path and the platform file separator, then appends the fixed name
		// "jspdebug.properties".
		StringBuffer sb = new StringBuffer((WebSpherePluginDynamicPathFactory.getWebSphereFullPath())
				+ (File.separator));
		sb.append("jspdebug.properties");
		return sb.toString();
	}

	List getBasicClasspathLst(String serverRoot, String thisPluginRoot) {

		// Both roots are concatenated directly and must end with a separator. For example, a
		// server root of "/rt/" gives "/rt/properties" and "/rt/lib/bootstrap.jar". Server entries
		// come first, then the two plugin jars.
		List basicClasspathLst = new ArrayList();
		basicClasspathLst.add(serverRoot + "properties");
		basicClasspathLst.add(serverRoot + "lib/bootstrap.jar");
		basicClasspathLst.add(thisPluginRoot + "runtime/wteServers.jar");
		basicClasspathLst.add(thisPluginRoot + "runtime/wasTools.jar");

		return basicClasspathLst;
	}
	String[] getControllerCommandArgs() {
		org.osgi.framework.Bundle wasPlugin =
			Platform.getBundle("com.ibm.etools.websphere.runtime");

		// Stays empty when the runtime bundle is absent, which makes the derived paths relative.
		String rtpath = "";
		PluginVersionIdentifier MapVersionIdentifier =
			new PluginVersionIdentifier("400.20010809.013107");
		PluginVersionIdentifier localVersionIdentifier =
			new PluginVersionIdentifier(wasPlugin.getVersion().toString());
		// Warn when the installed runtime plugin is not the expected version
		if (!MapVersionIdentifier.equals(localVersionIdentifier)) {
			Logger
				.println(
					2,
					this,
					"getControllerCommandArgs()",
					"Incorrect websphere runtime plugin version for com.ibm.etools.websphere.runtime, the expected plugin version is: 400.20010809.013107");
		}
		if (wasPlugin != null) {
			rtpath =
				WebSpherePluginDynamicPathFactory.getWebSphereRuntimePluginLocation();
		}
		
		
		String spaceStr = " ";
		WebSpherePlugin.getInstance().getStateLocation().toOSString();
		// The server configuration is read from server-cfg.xml inside serverConfigDir.
		String configFileName =
			serverConfigDir + File.separator + "server-cfg.xml";
		// Tracing follows a boolean in the plugin preference store rather than the trace field of
		// this model.
		boolean isEnableTrace =
			WebSpherePlugin
				.getInstance()
				.getPreferenceStore()
				.getBoolean("com.ibm.etools.websphere.tools.IS_ENABLE_TRACE");
		String jdkPluginRoot = null;
		Plugin jdkPlugin = Platform.getPlugin("com.ibm.etools.server.jdk"); //$NON-NLS-1$
		if (jdkPlugin == null)
			Logger.println(
					0,
					this,
					"getControllerCommandArgs()",  //$NON-NLS-1$
					"Cannot find the plugin com.ibm.etools.server.jdk");//$NON-NLS-1$
		else
			jdkPluginRoot = FileUtil.getPluginFullLocationPath(jdkPlugin);
		String javaBinDir = jdkPluginRoot + "bin";

		String wasPathStr = WebSpherePlugin.getInstallLocation().toString();
		List basicClasspathLst = getBasicClasspathLst(rtpath, wasPathStr);
		int lengthOne = basicClasspathLst.size();
		// The array holds the four basic entries followed by the extra classpath, so two extras
		// give six entries in that order.
		String[] finalClasspathLst =
			new String[lengthOne + extraClasspathLst.length];
		int i = 0;
		Iterator iter = basicClasspathLst.iterator();
		while (iter.hasNext()) {
			finalClasspathLst[i] = (String) iter.next();
			i += 1;
		}
		int offsetPt = i;
		for (int j = 0; j < extraClasspathLst.length; j++) {
			finalClasspathLst[j + offsetPt] = extraClasspathLst[j];
		}
		String classpathStr =
			FileUtil.getClasspathStr(
				finalClasspathLst,
				getRemotePlatform(),
				false);
		// Double quotes are stripped from the joined classpath.
		classpathStr = FileUtil.removeToken(classpathStr, "\"");
		
		String segPortLocVar =
			"server.root="
				+ rtpath;
		// A trailing slash is trimmed, so "server.root=/rt/" becomes "server.root=/rt".
		// Backslashes are compared as slashes, so a Windows path is trimmed the same way.
		if (segPortLocVar.replace(File.separatorChar, '/').endsWith("/"))
		{
			segPortLocVar = segPortLocVar.substring(0, segPortLocVar.length() - 1);
		}
		
		String corbaConfigVar;

		// A single leading slash is dropped so the URL does not double it: "/opt/sas.props"
		// becomes "file:/opt/sas.props".
		if (sasServerPropFile != null && sasServerPropFile.length()>1 && sasServerPropFile.startsWith("/"))
			sasServerPropFile = sasServerPropFile.substring(1);
		corbaConfigVar =
			"com.ibm.CORBA.ConfigURL="
				+ "file:/"
				+ sasServerPropFile;
		
		
		String jspCacheVar =
			"com.ibm.websphere.servlet.temp.dir="
				+ jspCacheDir;

		// The path starts as the runtime bin directory followed by the current java.library.path.
		// With runtime root "/rt/", library path "L", extra "X" and ":" as separator, option 0
		// gives "/rt/bin:L:X", option 1 gives "X:/rt/bin:L", and option 2 gives "X". Any other
		// option value leaves it as "/rt/bin:L".
		StringBuffer pathVarBF = new StringBuffer(new StringBuffer(rtpath + "bin").append(File.pathSeparator)).append(System.getProperty("java.library.path"));
		if (extraPathStr != null) {
			switch (extraPathOption) {
				case 0 :
					pathVarBF.append(File.pathSeparator).append(extraPathStr);
					break;
				case 1 :
					pathVarBF.insert(0, File.pathSeparator).insert(0, extraPathStr);
					break;
				case 2 :
					pathVarBF = new StringBuffer(extraPathStr);
					break;
			}
		}
		// pathStr is captured before the prefix is inserted, so it reads "path=" plus the same
		// value that becomes java.library.path.
		pathStr = new StringBuffer("path=").append(pathVarBF.toString()).toString();
		pathVarBF.insert(0, "java.library.path=");
		
		String itpLocationVar =
			"com.ibm.itp.location="
				+ rtpath
				+ "bin";

		// Set ws.ext.dirs
		String wsExtDirsVar = "";
		// The base list comes from getWsExtDirsClasspath. The extra directories are joined with
		// the JVM's own path.separator, not with the separator for the remote platform.
		wsExtDirsVar = getWsExtDirsClasspath(jdkPluginRoot, rtpath, wasPathStr); 
		if (extraWsExtDirsStr != null
			&& extraWsExtDirsStr.length() > 0) {
			// Only a flag of 1 prepends. Every other value appends.
			if (extraWsExtDirsAppendFlag == 1) {
				wsExtDirsVar =
					extraWsExtDirsStr
						+ System.getProperty("path.separator")
						+ wsExtDirsVar;
			} else {
				wsExtDirsVar = wsExtDirsVar + System.getProperty("path.separator") + extraWsExtDirsStr;
			}
		}
		wsExtDirsVar =
			"ws.ext.dirs="
				+ wsExtDirsVar;

		// rebuild the environment list
		
		String[] environmentLst = new String[6 + environmentStrLst.length];
		// The first six slots are fixed and the configured environment entries follow from slot 6,
		// so three configured entries give nine properties.
		environmentLst[0] = corbaConfigVar;
		environmentLst[1] = segPortLocVar;
		environmentLst[2] = itpLocationVar;
		environmentLst[3] = wsExtDirsVar;
		environmentLst[4] = jspCacheVar;
		environmentLst[5] = FileUtil.removeToken(pathVarBF.toString(), "\""); // add the path, with quotes removed
		for (int j = 0; j < environmentStrLst.length; j++) {
			environmentLst[j + 6] = environmentStrLst[j];
		}
		
		// The derived pieces, including "/javaw" under the JDK bin directory and the fixed space
		// argument, are passed to the nine-argument overload.
		return getControllerCommandArgs(javaBinDir + "/javaw", isEnableTrace,
				finalClasspathLst, environmentLst,
				"WebSphere Server", configFileName, 
				spaceStr, wasPathStr, drAdminPort);
	}
	String getDb2Location() {
		String rval = null;
		try
		{
			// The location comes from a JDT classpath variable. A missing variable or any
			// exception leaves the result null, which getWsExtDirsClasspath skips.
			IPath db2path = JavaCore.getClasspathVariable("DB2_DRIVER_PATH");
			if (db2path != null)
			{
				rval = db2path.toString();
			}
		} catch (Exception e)
		{
			// no DB2 driver path available
		}
		return rval;
	}
	protected Object[] getDefaultClasspath() {
		// Created lazily as an empty array, so callers always get a non-null value.
		if (defaultClasspath == null)
			defaultClasspath = new String[0];
		return defaultClasspath;
	}

	Integer getDrAdminPort() {
		return drAdminPort;
	}

	/**
	 * The order is fixed and createServerProcess depends on it: 0 is the communication port, 1 the
	 * command, 2 the trace flag, 3 the classpath, 4 the environment, 5 the label, 6 the config
	 * file, 7 the server root, 8 the plugin directory, and 9 the admin port, or "-1" when none is
	 * set.
	 */
	protected String[] getLaunchArgs() {
		String drAdmin;
		if (drAdminPort == null)
			drAdmin = "-1";
		else
			drAdmin = drAdminPort.toString();
		String[] buffer =
			new String[] {
				String.valueOf(getCommPort()),
				getRuntimeCommandStr(),
				String.valueOf(runtimeTraceFlag),
				getRuntimeClasspathStr(),
				getRuntimeEnvironmentStr(),
				getRuntimeProcessLabel(),
				getRuntimeConfigFile(),
				getRuntimeServerRoot(),
				getRuntimePluginDir(),
				drAdmin
		};
		return buffer;
	}

	
	String getProcessIdStr() {
		return processIdStr;
	}
	
	public int getRemotePlatform(){
		return remotePlatform;
	}

	private String getRuntimeClasspathStr() {
		return runtimeClasspathStr;
	}

	/**
	 * @return the runtimeCommandStr
	 */
	public String getRuntimeCommandStr() {
		return runtimeCommandStr;
	}

	/**
	 * @return the runtimeConfigFile
	 */
	public String getRuntimeConfigFile() {
		return runtimeConfigFile;
	}

	/**
	 * @return the runtimeEnvironmentStr
	 */
	public String getRuntimeEnvironmentStr() {
		return runtimeEnvironmentStr;
	}

	/**
	 * @return the runtimePluginDir
	 */
	public String getRuntimePluginDir() {
		return runtimePluginDir;
	}

	/**
	 * @return the runtimeProcessLabel
	 */
	public String getRuntimeProcessLabel() {
		return runtimeProcessLabel;
	}

	public boolean getRuntimeProfileFlag() {
	    return runtimeProfileFlag;
	}

	/**
	 * @return the runtimeServerRoot
	 */
	public String getRuntimeServerRoot() {
		return runtimeServerRoot;
	}

	protected String getServerProcessLabel() {
		return serverProcessLabel;
	}

	protected String getServerRunnerClassName() {
		String className =
			"com.ibm.etools.websphere.tools.runner.ServletEngineRunner";
		return className;
	}
	
	String getWsExtDirsClasspath(String jdkLocation,
			String wasRuntimeLocation, String wasInstallLocation)
	{
		// The separator depends on whether the remote platform is zero. Each location is
		// concatenated directly, so the arguments must end with a separator.
		String sep = FileUtil.getPathSeparator((getRemotePlatform() == 0));
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(jdkLocation + "lib");
		buffer.append(sep).append(wasRuntimeLocation
				+ "classes");
		buffer.append(sep).append(wasRuntimeLocation
				+ "lib");
		buffer.append(sep).append(wasRuntimeLocation
				+ "lib/ext");
		buffer.append(sep).append(wasRuntimeLocation
				+ "web/help");

		// The driver location is included only when it is non-null and non-empty.
		String db2Location = getDb2Location();
		if (db2Location != null && db2Location.length() > 0)
		{
			buffer.append(sep).append(db2Location);
		}
		
		if (isRemoteServer()) 
		{
			String remoteRoot = getAppDeployDir();
			// A trailing slash is added when missing, so "/deploy" gives
			// "/deploy/wasTools_lib/wasListener.jar".
			if (remoteRoot != null && remoteRoot.length()>0 && !remoteRoot.endsWith("/"))
			{
				remoteRoot = remoteRoot + "/";
			}
			buffer.append(sep).append(remoteRoot+"wasTools_lib/wasListener.jar");
		} else {
			// A local server takes the listener jar from the install location, and adds worf.jar
			// only when the web service plugin and its location are both available.
			buffer.append(sep).append(wasInstallLocation+"runtime/wasListener.jar");
			
			// Retrieve the location of the worf.jar 
			Plugin webserviceplugin =
				Platform.getPlugin("com.ibm.etools.webservice");
			if( webserviceplugin != null ){
				String loc = FileUtil.getPluginFullLocationPath( webserviceplugin );
				if( loc != null )
					buffer.append(sep).append(loc+"runtime/worf.jar");
			}
		}
		
		return buffer.toString();
	}
	public boolean isStarted() {
		return isStarted;
	}

	protected void launchServerRunner() {
		String[] buffer = getLaunchArgs();
		String label = getServerProcessLabel();
		// A null label falls back to a fixed default, and the created process, possibly null,
		// replaces serverProcess.
		if (label == null)
			label = "WebSphere server process";
		serverProcess = createServerProcess(buffer, label);
	}
	
	protected void moduleRestart(String appName, String modURI)
		throws ServerModelException 
	{
		sendSingleMessage("MODULE_RESTART", appName, modURI);
	}
	protected void moduleStart(String appName, String modURI)
		throws ServerModelException 
	{
		sendSingleMessage("MODULE_START", appName, modURI);
	}
	protected void moduleStop(String appName, String modURI)
		throws ServerModelException 
	{
		sendSingleMessage("MODULE_STOP", appName, modURI);
	}
	protected void sendSingleMessage(String actionType, String item)
		throws ServerModelException
	{
// null or empty action types are ignored; null or empty items are left out
		if (actionType == null || actionType.length()<=0) return;
		// For example, ("APPLICATION_START", "shop") gives "APPLICATION_START&shop", and an empty
		// item leaves just "APPLICATION_START". The data message is cleared only when an item is
		// appended.
		String encodedMessage = actionType;
		if (item != null && item.length()>0) 
		{
			encodedMessage = encodedMessage + '&' + item;
			setDataMsg(null);
		}

		setMessage(encodedMessage);
		notifySend();
	}
	protected void sendSingleMessage(String actionType, String firstItem, String secondItem)
		throws ServerModelException
	{
// null or empty action types are ignored; null or empty items are left out
		if (actionType == null || actionType.length()<=0) return;
		// Each non-empty item is appended with '&': ("MODULE_STOP", "shop", "web.war") gives
		// "MODULE_STOP&shop&web.war". An empty first item gives "MODULE_STOP&web.war", which
		// leaves no mark that a slot was skipped.
		String encodedMessage = actionType;
		if (firstItem != null && firstItem.length()>0) 
		{
			encodedMessage = encodedMessage + '&' + firstItem;
			setDataMsg(null);
		}
		if (secondItem != null && secondItem.length()>0) 
		{
			encodedMessage = encodedMessage + '&' + secondItem;
			setDataMsg(null);
		}
		setMessage(encodedMessage);
		notifySend();
	}
	protected void serverHasStarted() {
		// The flag is set before the inherited handling runs, so anything that handling triggers
		// already sees the new state. serverHasStopped follows the same order.
		isStarted = true;
		super.serverHasStarted();
	}

	protected void serverHasStopped() {
		isStarted = false;
		super.serverHasStopped();
	}
	/**
	 * Sets the debug port to use.
	 *
	 * @param newPortNum the port; a negative value selects a free port at launch
	 *
	 */
	void setDebugPortNum(int newPortNum) {
		this.debugPortNum = newPortNum;
	}

	void setDrAdminPort(Integer newPort) {
		drAdminPort = newPort;
	}

	void setEnvironmentStr(String newEnvironmentStr) {
		// A null string clears the list instead of keeping the previous entries.
		environmentStrLst = new String[0];
		if (newEnvironmentStr != null)
			environmentStrLst =
				FileUtil.parseEnvironmentStr(newEnvironmentStr, false, false);
	}

	void setExtraClasspath(String newExtraCPStr) {
		// A null string clears the list. Unlike the message paths, which pass false, this parse
		// passes true as its flag.
		extraClasspathLst = new String[0];
		if (newExtraCPStr != null)
			extraClasspathLst =
				FileUtil.parseClasspathStr(
					newExtraCPStr,
						true);
	}

	void setExtraPathOption(int newOption) {
		extraPathOption = newOption;
	}

	void setExtraPathStr(String newExtraPathStr) {
		extraPathStr = newExtraPathStr;
	}

	/**
	 * Container method for programmatically setting the extra JVM arguments
	 *
	 */
	void setExtraVMArguments(String[] newExtraVMArgs) {
		this.extraVMArguments = newExtraVMArgs;
	}

	public void setExtraWsExtDirsAppendFlag(int newExtraWSExtDirsAddtiveFlag) {
		this.extraWsExtDirsAppendFlag = newExtraWSExtDirsAddtiveFlag;
	}

	public void setExtraWsExtDirsStr(String newExtraWSExtDirsStr) {
		this.extraWsExtDirsStr = newExtraWSExtDirsStr;
	}
	
	/**
	 * Container method to indicate whether jsp source debugging is requested.
	 * When set, a debug launch passes was.debug.enabled to the server.
	 *
	 * @param isJspSrcDebug
	 */
	void setIsJspSrcDebug(boolean isJspSrcDebug) {
		this.isJspSrcDebug = isJspSrcDebug;
	}

	void setIsProfile(boolean newIsProfile) {
		isProfile = newIsProfile;
	}

	public void setJspCacheDir(String newJspCacheDir) {
		this.jspCacheDir = newJspCacheDir;
	}

	void setRemotePlatform(int newRemotePlatform) {
		remotePlatform = newRemotePlatform;
	}
	protected void setRuntimeClasspathStr(String newClasspathStr) {
		runtimeClasspathStr = newClasspathStr;
	}

	/**
	 * @param runtimeCommandStr the runtimeCommandStr to set
	 */
	public void setRuntimeCommandStr(String runtimeCommandStr) {
		this.runtimeCommandStr = runtimeCommandStr;
	}

	/**
	 * @param runtimeConfigFile the runtimeConfigFile to set
	 */
	public void setRuntimeConfigFile(String runtimeConfigFile) {
		this.runtimeConfigFile = runtimeConfigFile;
	}

	/**
	 * @param runtimeEnvironmentStr the runtimeEnvironmentStr to set
	 */
	public void setRuntimeEnvironmentStr(String runtimeEnvironmentStr) {
		this.runtimeEnvironmentStr = runtimeEnvironmentStr;
	}

	/**
	 * @param runtimePluginDir the runtimePluginDir to set
	 */
	public void setRuntimePluginDir(String runtimePluginDir) {
		this.runtimePluginDir = runtimePluginDir;
	}

	/**
	 * @param runtimeProcessLabel the runtimeProcessLabel to set
	 */
	public void setRuntimeProcessLabel(String runtimeProcessLabel) {
		this.runtimeProcessLabel = runtimeProcessLabel;
	}

	protected void setRuntimeProfileFlag(boolean newProfileFlag) {
		runtimeProfileFlag = newProfileFlag;
	}

	/**
	 * @param runtimeServerRoot the runtimeServerRoot to set
	 */
	public void setRuntimeServerRoot(String runtimeServerRoot) {
		this.runtimeServerRoot = runtimeServerRoot;
	}

	protected void setRuntimeTraceFlag(boolean newTraceFlag) {
		runtimeTraceFlag = newTraceFlag;
	}

	public void setSasServerPropFile(String sasServerPropFile) {
		this.sasServerPropFile = sasServerPropFile;
	}

	void setServerConfigDir(String newConfigDir) {
		serverConfigDir = newConfigDir;
	}

	public void setServerProcessLabel(String serverProcessLabel) {
		this.serverProcessLabel = serverProcessLabel;
	}

	/**
	 * Holds the values decoded from one message. Each concrete agent reads them once in run, and
	 * the getters turn missing arrays into empty ones.
	 */
	protected abstract class CommonEngineActionAgent {
		String commandStr = null;
		boolean isTrace = false;
		String[] extraClasspathLst = null;
		String[] environmentLst = null;
		String processLabel = null;
		String configFile = null;
		String serverRoot = null;
		String pluginDir = null;
		boolean isProfile = false;

		void setCommandStr(String newCmdStr) {
			commandStr = newCmdStr;
		}

		void setTrace(boolean newValue) {
			isTrace = newValue;
		}

		void setExtraClasspathLst(String[] newValue) {
			extraClasspathLst = newValue;
		}

		void setEnvironmentLst(String[] newValue) {
			environmentLst = newValue;
		}

		void setProcessLabel(String newValue) {
			processLabel = newValue;
		}

		void setConfigFile(String newValue) {
			configFile = newValue;
		}

		void setServerRoot(String newValue) {
			serverRoot = newValue;
		}

		void setPluginDir(String newValue) {
			pluginDir = newValue;
		}

		void setIsProfile(boolean newValue) {
			isProfile = newValue;
		}

		protected String getCommandStr() {
			return commandStr;
		}

		protected String[] getExtraClasspathLst() {
			// Created lazily, so getExtraClasspathLst never returns null. getEnvironmentLst does
			// the same.
			if (extraClasspathLst == null) {
				extraClasspathLst = new String[0];
			}
			return extraClasspathLst;
		}

		protected String[] getEnvironmentLst() {
			if (environmentLst == null)
				environmentLst = new String[0];
			return environmentLst;
		}

		protected String getProcessLabel() {
			return processLabel;
		}

		protected String getConfigFile() { return configFile; }

		protected String getServerRoot() { return serverRoot; }

		protected String getPluginDir() { return pluginDir; }

		protected boolean getIsProfile() { return isProfile; }

		/**
		 * The result is ordered workspace entries first, then extras, then defaults. If any of the
		 * three inputs is null, the result is an empty array instead of a partial merge.
		 */
		protected Object[] getFinalClasspath(
			Object[] defaultClasspath,
			String[] extraClasspath,
			Object[] workspaceClasspath) {
			Object[] finalClasspath = new Object[0];
			if (defaultClasspath == null
				|| extraClasspath == null
				|| workspaceClasspath == null)
				return finalClasspath;
			int lengthOne = defaultClasspath.length;
			int lengthTwo = extraClasspath.length;
			int lengthThree = workspaceClasspath.length;
			finalClasspath = new Object[lengthOne + lengthTwo + lengthThree];
			int i = 0;
			for (i = 0; i < lengthThree; i++) {
				finalClasspath[i] = workspaceClasspath[i];
			}
			int offsetPt = i;
			for (i = 0; i < lengthTwo; i++) {
				finalClasspath[i + offsetPt] = extraClasspath[i];
			}
			offsetPt += lengthTwo;
			for (i = 0; i < lengthOne; i++) {
				finalClasspath[i + offsetPt] = defaultClasspath[i];
			}
			return finalClasspath;
		}

	}

	protected class StartEngineAgent extends CommonEngineActionAgent {
		protected StartEngineAgent() {
			super();
		}

		public void run() {
			try {
				// Decode the message and then set up runtime Java classpath string
				String commandStr = getCommandStr();
				String[] extraClasspathLst = getExtraClasspathLst();
				
				// Copies the decoded values into the model's runtime fields, which getLaunchArgs
				// packs into the launch arguments. The classpath and environment are joined back
				// into single strings.
				setRuntimeCommandStr(commandStr);
				setRuntimeTraceFlag(isTrace);
				setRuntimeClasspathStr(
					FileUtil.getClasspathStr(extraClasspathLst, getRemotePlatform(), false));
				setRuntimeEnvironmentStr(
					FileUtil.getEnvironmentStr(getEnvironmentLst(), false));
				setRuntimeProcessLabel(getProcessLabel());
				setRuntimeConfigFile(getConfigFile());
				setRuntimeServerRoot(getServerRoot());
				setRuntimePluginDir(getPluginDir());
				setRuntimeProfileFlag(getIsProfile());
				// Any Throwable from setup or startServer is reported as event 16 with the cause
				// and is not rethrown.
				startServer();
				return;
			} catch (Throwable t) {
				fireModelActionEvent(new ModelActionEvent(this, 16, t));
				return;
			}
		}
	}

	protected class StopEngineAgent extends CommonEngineActionAgent {
		protected StopEngineAgent() {
			super();
		}

		public void run() {
			try {
				// Decode the message and then set up runtime Java trace argument
				setRuntimeTraceFlag(isTrace);
				// The trace setting is stored as the data message before stopServer is called.
				setDataMsg(String.valueOf(isTrace));
				stopServer();
				// Reset the current classpath
				Object[] workspaceClasspath =
					FileUtil.getWorkspaceClasspath();
				setRuntimeClasspathStr(FileUtil.getClasspathStr(
						workspaceClasspath, getRemotePlatform(),
						false));
			} catch (Throwable t) {
				fireModelActionEvent(new ModelActionEvent(this, 17, t));
			}
		}

	}

	protected class RestartEngineAgent extends CommonEngineActionAgent {
		protected RestartEngineAgent() {
			super();
		}

		public void run() {
			try {

				// Builds one message by appending, in order, the trace flag, classpath,
				// environment, label, config file, server root and plugin directory to the
				// command. This matches the order the start message carries them.
				String command = getCommandStr();
				command =
					DefaultSocketProtocol.pendMsgStr(
						command,
						String.valueOf(isTrace));

				String classpathStr =
					FileUtil.getClasspathStr(getExtraClasspathLst(),
							getRemotePlatform(), false);
				command = DefaultSocketProtocol.pendMsgStr(command, classpathStr);

				String[] environmentLst = getEnvironmentLst();
				String environmentStr = FileUtil.getEnvironmentStr(environmentLst, false);
				command =
					DefaultSocketProtocol.pendMsgStr(command, environmentStr);

				String labelStr = getProcessLabel();
				command =
					DefaultSocketProtocol.pendMsgStr(command, labelStr);

				String configFile = getConfigFile();
				command = DefaultSocketProtocol.pendMsgStr(command, configFile);

				String serverRoot = getServerRoot();
				command = DefaultSocketProtocol.pendMsgStr(command, serverRoot);

				String pluginDir = getPluginDir();
				command = DefaultSocketProtocol.pendMsgStr(command, pluginDir);

				// The assembled command goes out as the data message for restartServer. The
				// runtime fields are left unchanged, and failures are reported with the same event
				// number as a start.
				setDataMsg(command);

				restartServer();
			} catch (Throwable t) {
				fireModelActionEvent(new ModelActionEvent(this, 16, t));
			}
		}
	}

}
