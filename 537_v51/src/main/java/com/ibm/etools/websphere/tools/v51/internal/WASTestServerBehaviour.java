package com.ibm.etools.websphere.tools.v51.internal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.model.ServerBehaviourDelegate;

import com.ibm.ws.ast.st.core.internal.util.Logger;

/**
 * Behaviour of the v5.1 test server (in no part; written for the members its callers use): restarts an installed
 * application on the running server with the runtime's admin script (stop, then start, through its ApplicationManager).
 */
public class WASTestServerBehaviour extends ServerBehaviourDelegate {

	public void stop(boolean force) {
		setServerState(org.eclipse.wst.server.core.IServer.STATE_STOPPED);
	}

	/** Stops and starts the application; returns false when the admin script is missing or refuses a step. */
	public boolean restartApplication(String appName) {
		return runAdmin("stopApplication", appName) && runAdmin("startApplication", appName);
	}

	/** The admin script command line of one ApplicationManager operation on the application. */
	protected List getAdminCommand(String operation, String appName) {
		IRuntime runtime = getServer().getRuntime();
		if (runtime == null || runtime.getLocation() == null)
			return null;
		boolean win = File.separatorChar == '\\';
		IPath script = runtime.getLocation().append("bin").append(win ? "wsadmin.bat" : "wsadmin.sh");
		List cmd = new ArrayList();
		cmd.add(script.toOSString());
		cmd.add("-host");
		cmd.add(getServer().getHost());
		cmd.add("-c");
		cmd.add("$AdminControl invoke [$AdminControl queryNames type=ApplicationManager,*] " + operation + " " + appName);
		return cmd;
	}

	private boolean runAdmin(String operation, String appName) {
		List cmd = getAdminCommand(operation, appName);
		if (cmd == null || !new File((String) cmd.get(0)).isFile()) {
			Logger.println(1, this, "restartApplication", "No admin script for " + getServer().getName());
			return false;
		}
		try {
			Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
			return p.waitFor() == 0;
		} catch (Exception e) {
			Logger.println(1, this, "restartApplication", operation + " " + appName + " failed", e);
			return false;
		}
	}
}
