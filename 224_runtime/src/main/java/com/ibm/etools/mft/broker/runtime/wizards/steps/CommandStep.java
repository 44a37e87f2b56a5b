/*
 * Runs a script packaged in the plug-in bundle as an external process and fails the step when the
 * script exits with a non-zero code. Subclasses pass the script's bundle path as command, fill
 * parameters in their constructor, and override getBrokerName or getRuntimeLocation to pick the
 * runtime install. run chooses the Windows or non-Windows launcher. Each launcher resolves the
 * runtime, builds the argument vector, reads the process output on two StreamHandler threads and
 * waits for the process to exit.
 */
package com.ibm.etools.mft.broker.runtime.wizards.steps;

import com.ibm.broker.config.common.ConfigManagerPlatform;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimePlugin;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeException;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.CommandConstants;
import com.ibm.etools.mft.broker.runtime.model.InstallLocation;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.FileLocator;

public class CommandStep extends Step implements CommandConstants {
	/**
	 * Arguments placed after the script and profile paths; subclasses fill it before run is
	 * called.
	 */
	protected List<String> parameters = new ArrayList<String> ();
	protected String command = null;

	public CommandStep(String stepName, String command) {
		super (stepName);
		this.command = command;
	}

	public void run () throws Exception {
		if (ConfigManagerPlatform.isWindowsPlatform()) {
			execWin(command, parameters.toArray());
		} else {
			execLinux(command, parameters.toArray());
		}
	}


	private void execLinux (String scriptPath, Object[] args) throws Exception {
		String cmd;
		String runtim = getRuntimeLocation();
		if (runtim == null) {
			throw new BrokerRuntimeException(BrokerRuntimeMessages.errorCanNotLocateMBRuntime);
		}

		// FileLocator.resolve turns the bundle entry URL into a local file URL, so its path can be
		// handed to the operating system.
		URL url = BrokerRuntimePlugin.getDefault ().getBundle().getEntry (scriptPath);
		URL fileURL = FileLocator.resolve(url);
		// The argument vector is the script's absolute path, then the runtime's profile script,
		// then parameters; e.g. runtime /opt/rt with parameters [B1] on a non-Windows platform
		// gives [script, /opt/rt/bin/mqsiprofile, B1].
		List<Object> list = new ArrayList<Object> (Arrays.asList(args));
		cmd = new File (fileURL.getFile()).getAbsolutePath();
		list.add(0, cmd);
		list.add(1, runtim + "/" + getProfileCommand());
		Process p = Runtime.getRuntime().exec(list.toArray(new String[list.size()]));
		// Both pipes are read on their own threads so the child cannot stall on a full output
		// buffer before waitFor returns.
		StreamHandler error = new StreamHandler(p.getErrorStream(), this);
		StreamHandler output = new StreamHandler(p.getInputStream(), this);
		error.start(); output.start();
		if (p.waitFor() != 0) {
			throw new BrokerRuntimeException (BrokerRuntimeMessages.progressCommandFailed);
		}
	}

	/**
	 * Uses the install the manager has recorded for getBrokerName and falls back to the latest
	 * installed runtime; a null result makes either launcher throw before any process starts.
	 */
	protected String getRuntimeLocation () {
		Object runtim = BrokerRuntimeManager.getInstance().getRuntimeToUse(getBrokerName());
		if (runtim instanceof InstallLocation) {
			return ((InstallLocation)runtim).path;
		}
		else {
			return BrokerRuntimeManager.getInstance().getLatestRuntimeInstallLocation ();
		}
	}

	protected String getBrokerName () {
		return null;
	}

	private void execWin (String scriptPath, Object[] args) throws Exception {
		String cmd;
		String runtim = getRuntimeLocation();
		if (runtim == null) {
			throw new BrokerRuntimeException(BrokerRuntimeMessages.errorCanNotLocateMBRuntime);
		}



		URL url = BrokerRuntimePlugin.getDefault ().getBundle().getEntry (scriptPath);
		URL fileURL = FileLocator.resolve(url);
		List<Object> list = new ArrayList<Object> (Arrays.asList(args));
		cmd = new File (fileURL.getFile()).getAbsolutePath();
		list.add(0, cmd);
		list.add(1, runtim + "/" + getProfileCommand());
		Process p = Runtime.getRuntime().exec(list.toArray(new String[list.size()]));
		StreamHandler error = new StreamHandler(p.getErrorStream(), this);
		StreamHandler output = new StreamHandler(p.getInputStream(), this);
		error.start(); output.start();
		if (p.waitFor() != 0) {
			throw new BrokerRuntimeException (BrokerRuntimeMessages.progressCommandFailed);
		}
	}

	private String getProfileCommand () {
		return "bin/mqsiprofile" + (ConfigManagerPlatform.isWindowsPlatform() ? ".cmd" : "");
	}
}
