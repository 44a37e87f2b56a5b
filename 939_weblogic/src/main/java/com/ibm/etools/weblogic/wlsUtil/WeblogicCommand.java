/*
 * Runs an external command as an operating-system process, attaches it to one debug launch shared
 * by every instance, and records its exit value. Subclasses supply the argument array through
 * getCommand and may supply stdout and stderr listeners, which are attached before waiting and
 * detached afterwards. The static helpers build file paths from preference-store values for the
 * WebLogic jars and the Java executable, and join an argument array into one string. Run calls are
 * synchronized per instance, while the launch field is static and shared.
 */
package com.ibm.etools.weblogic.wlsUtil;

import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.common.internal.Log;

import java.io.File;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.IStreamListener;
import org.eclipse.debug.core.Launch;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IStreamsProxy;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public abstract class WeblogicCommand {

	public static String EJBC_COMMAND = "weblogic.ejbc";	
	public static String DEPLOY_COMMAND_70 = "weblogic.Deployer";
	public static String DEPLOY_COMMAND_61 = "weblogic.deploy";	
	
	private String cmd_;
	private File workingDir_;
	/**
	 * It is 0 until a run ends, so isCommandSucceeded reports true before the first run.
	 */
	private int exitValue_;
	/**
	 * Created lazily on the first run, then reused, so every process from any instance is added to
	 * the same launch.
	 */
	private static ILaunch launch_ = null;
		
	public WeblogicCommand(String cmd) {
		this(cmd, null);
	}
	
	public WeblogicCommand(String cmd, File workingDir) {
		cmd_ = cmd;
		workingDir_ = workingDir;
	}
	
	public String getCmd() {
		return cmd_;
	}

	public File getWorkingDir() {
		return workingDir_;
	}
	
	/**
	 * Null means no listener. Unregistering calls this again and removes whatever it returns, so
	 * an override must return the same instance each time for the removal to match.
	 */
	public IStreamListener getStdOutStreamListener() {
		return null;
	}

	public IStreamListener getStdErrStreamListener() {
		return null;
	}
	
	public boolean isCommandSucceeded() {
		return (exitValue_ == 0);
	}
	
	public abstract String[] getCommand();
	
	public synchronized void run() {
		// A null environment makes the child inherit this process's environment, following
		// Runtime.exec.
		run(getCommand(), null, workingDir_);
	}
	
	public synchronized void run(String[] command, String[] envp, File workingDir) {
		String cmdString = convertToString(command);
		Log.trace("Trying to execute command: " + cmdString);
		IProcess process = null;
		try {
			Process cmdProcess = Runtime.getRuntime().exec(command, envp, workingDir);
			if (launch_ == null) {
				createNewLaunch();
			}
			// If launch creation failed, the process still runs and is waited on, but it is not
			// shown in the launch and gets no listeners.
			if (launch_ != null) {
				process = DebugPlugin.newProcess(launch_, cmdProcess, cmd_);
				process.setAttribute(JavaRuntime.ATTR_CMDLINE, cmdString);
				registerStreamListeners(process);
				launch_.addProcess(process);
			}
			// Blocks the calling thread, and so this instance's lock, until the process exits.
			exitValue_ = cmdProcess.waitFor();
		} catch (Exception ex) {
			Log.trace(ex);
			// Any exception, including one from exec or an interrupted wait, marks the command as
			// failed.
			exitValue_ = -1;
		} finally {
			Log.trace("Command succeeded: " + isCommandSucceeded());
			// Listeners are removed even when waiting failed, but only if the process was wrapped
			// in the launch.
			if (process != null) {
				unregisterStreamListeners(process);
			}
		}
	}

	private void createNewLaunch() {
		try {
			ILaunchManager launchManager = DebugPlugin.getDefault().getLaunchManager();
			// Creates a Java application launch configuration named from the plugin resource, then
			// saves it so the launch can refer to it.
			ILaunchConfiguration baseConfig = launchManager.getLaunchConfigurationType(IJavaLaunchConfigurationConstants.ID_JAVA_APPLICATION).newInstance(null, CommonPlugin.getResource("%weblogic"));
			ILaunchConfigurationWorkingCopy config = (ILaunchConfigurationWorkingCopy) baseConfig;
			config.setAttribute(IJavaLaunchConfigurationConstants.ATTR_JAVA_COMMAND, "java");
			ILaunchConfiguration configuration = config.doSave();
			launch_ = new Launch(configuration, ILaunchManager.RUN_MODE, null);
			launchManager.addLaunch(launch_);
		} catch (CoreException ex) {
			Log.trace(ex);
		}
	}
	
	private void registerStreamListeners(IProcess process) {
		IStreamsProxy streamsProxy = process.getStreamsProxy();
		IStreamListener streamListener = getStdOutStreamListener();
		if (streamListener != null) {
			streamsProxy.getOutputStreamMonitor().addListener(streamListener);
		}
		streamListener = getStdErrStreamListener();
		if (streamListener != null) {
			streamsProxy.getErrorStreamMonitor().addListener(streamListener);
		}
	}

	private void unregisterStreamListeners(IProcess process) {
		IStreamsProxy streamsProxy = process.getStreamsProxy();
		IStreamListener streamListener = getStdOutStreamListener();
		if (streamListener != null) {
			streamsProxy.getOutputStreamMonitor().removeListener(streamListener);
		}
		streamListener = getStdErrStreamListener();
		if (streamListener != null) {
			streamsProxy.getErrorStreamMonitor().removeListener(streamListener);
		}
	}
	
	public static String getWeblogic70JarLocation() {
		IPreferenceStore store = ((AbstractUIPlugin)CommonPlugin.getInstance()).getPreferenceStore();		
		IPath wlsJarPath = (new Path(store.getString("wls70HomeDir")));	
		if (wlsJarPath != null) {
			// A home of C:/bea/wls gives C:\bea\wls\server\lib\weblogic.jar on Windows.
			return wlsJarPath.append("server").append("lib").append("weblogic.jar").toOSString();
		}
		return "";
	}

	public static String getWeblogic61JarLocation() {
		IPreferenceStore store = ((AbstractUIPlugin)CommonPlugin.getInstance()).getPreferenceStore();		
		IPath wlsJarPath = (new Path(store.getString("wls61HomeDir")));	
		if (wlsJarPath != null) {
			// Unlike the 7.0 layout, the jar sits in lib directly under the home directory.
			return wlsJarPath.append("lib").append("weblogic.jar").toOSString();
		}
		return "";		
	}
	
	public static String getJavaExec() {
		IPreferenceStore store = ((AbstractUIPlugin)CommonPlugin.getInstance()).getPreferenceStore();
		IPath jdkPath = new Path(store.getString("jdkHomeDir"));
		// An unset preference gives an empty path, so the plugin's own Java executable is used
		// instead.
		if (!jdkPath.isEmpty()) {
			return jdkPath.append("jre").append("bin").append("javaw").toOSString();
		}
		return CommonPlugin.getJavaExec();		
	}	
	
	public static String convertToString(String[] strings) {
		// Returns null rather than an empty string, so the trace message in run shows "null" for
		// an empty command.
		if ((strings == null) || (strings.length == 0)) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		int len = strings.length;
		// For {"java", "-cp", "a.jar"}, this loop builds "java -cp a.jar", with a space only
		// between elements.
		for (int i = 0; i < len; i++) {
			if (i > 0) {
				sb.append(" ");
			}
			sb.append(strings[i]);
		}
		return sb.toString();
	}

}
