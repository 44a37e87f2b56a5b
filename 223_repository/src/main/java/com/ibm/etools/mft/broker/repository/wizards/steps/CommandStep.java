/*
 * Runs a script packaged in the plug-in bundle as an external process, preceded by the runtime's
 * profile script, and turns a non-zero exit code into a BrokerRuntimeException. Subclasses fill
 * the protected parameters list, may swap command before calling run, and override getBrokerName
 * or getRuntimeLocation to choose which runtime install the command runs against. run picks a
 * platform branch. Each branch resolves the runtime path, builds the argument list, starts the
 * process with two StreamHandler objects on its error and output streams, and waits for it to end.
 */
package com.ibm.etools.mft.broker.repository.wizards.steps;

import com.ibm.broker.config.common.ConfigManagerPlatform;
import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.repository.RepositoryPlugin;
import com.ibm.etools.mft.broker.repository.model.BrokerRuntimeException;
import com.ibm.etools.mft.broker.runtime.model.CommandConstants;
import com.ibm.etools.mft.broker.runtime.model.InstallLocation;
import com.ibm.etools.mft.broker.repository.model.RepositoryRuntimeManager;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.FileLocator;

public class CommandStep extends Step implements CommandConstants
{

	/**
	 * Arguments placed after the script and profile paths. Subclasses add to it in their
	 * constructors and may clear and refill it before a rollback run.
	 */
	protected List<String> parameters = new ArrayList<String>();
	
	/**
	 * Bundle-relative path of the script to run, resolved through the plug-in bundle at run time.
	 * It is not final, so a rollback can point the step at a different script.
	 */
	protected String command = null;

	public CommandStep(String name, String command)
	{
		super(name);
		this.command = command;
	}

	public void run() throws Exception
	{
		if (ConfigManagerPlatform.isWindowsPlatform())
		{
			execWin(command, parameters.toArray());
		}
		else
		{
			execLinux(command, parameters.toArray());
		}
	}

	/**
	 * The argument order is script, profile, then parameters. With runtime path /opt/rt and
	 * parameters [B1, -q], the process gets [script absolute path, /opt/rt/bin/mqsiprofile, B1,
	 * -q].
	 */
	private void execLinux(String scriptPath, Object[] params) throws Exception
	{
		String runtimePath = getRuntimeLocation();

		// A null runtime path means getRuntimeLocation found no install, and it stops the step
		// before any process is started.
		if (runtimePath == null)
		{
			throw new BrokerRuntimeException(RepositoryMessages.errorCanNotLocateMBRuntime);
		}

		// Resolve the command script inside the plug-in bundle
		URL commandUrl = FileLocator.resolve(RepositoryPlugin.getDefault().getBundle()
				.getEntry(scriptPath));

		List list = new ArrayList(Arrays.asList(params));
		// The script goes in at index 0 first, so the profile insert at index 1 lands after the
		// script and ahead of every caller parameter.
		list.add(0, new File(commandUrl.getFile()).getAbsolutePath());

		// Setup the profile first.
		list.add(1, new StringBuilder(runtimePath).append("/").append(getProfileCommand())
				.toString());

		Process p = Runtime.getRuntime().exec((String[]) list.toArray(new String[list.size()]));

		StreamHandler errorHandler = new StreamHandler(p.getErrorStream(), this);
		StreamHandler outputHandler = new StreamHandler(p.getInputStream(), this);

		// Both handlers are started before waitFor, so they run while the process does rather than
		// after it ends.
		errorHandler.start();
		outputHandler.start();

		// Only the exit code decides success; any non-zero code becomes a BrokerRuntimeException.
		if (p.waitFor() != 0)
		{
			throw new BrokerRuntimeException(RepositoryMessages.progressCommandFailed);
		}
	}

	/**
	 * Asks the runtime manager which runtime was recorded for getBrokerName(). When that is not an
	 * InstallLocation, including when the base getBrokerName returns null, it falls back to the
	 * latest installed runtime. The result may still be null, and both exec methods reject a null.
	 */
	protected String getRuntimeLocation()
	{
		Object inst = RepositoryRuntimeManager.getInstance().getRuntimeToUse(getBrokerName());
		if (inst instanceof InstallLocation)
		{
			return ((InstallLocation) inst).path;
		}
		else
		{
			return RepositoryRuntimeManager.getInstance().getLatestRuntimeInstallLocation();
		}
	}

	protected String getBrokerName() 
	{
		return null;
	}

	/**
	 * Builds and runs the same argument list as execLinux; the profile script name differs only
	 * through getProfileCommand.
	 */
	private void execWin(String scriptPath, Object[] params) throws Exception
	{
		String runtimePath = getRuntimeLocation();

		if (runtimePath == null)
		{
			throw new BrokerRuntimeException(RepositoryMessages.errorCanNotLocateMBRuntime);
		}

		// Resolve the command script inside the plug-in bundle
		URL commandUrl = FileLocator.resolve(RepositoryPlugin.getDefault().getBundle()
				.getEntry(scriptPath));

		List list = new ArrayList(Arrays.asList(params));
		list.add(0, new File(commandUrl.getFile()).getAbsolutePath());

		// Setup the profile first.
		list.add(1, new StringBuilder(runtimePath).append("/").append(getProfileCommand())
				.toString());

		Process p = Runtime.getRuntime().exec((String[]) list.toArray(new String[list.size()]));

		StreamHandler errorHandler = new StreamHandler(p.getErrorStream(), this);
		StreamHandler outputHandler = new StreamHandler(p.getInputStream(), this);

		errorHandler.start();
		outputHandler.start();

		if (p.waitFor() != 0)
		{
			throw new BrokerRuntimeException(RepositoryMessages.progressCommandFailed);
		}
	}

	/**
	 * Gives the profile script path relative to the runtime root, with a .cmd suffix on Windows
	 * and no suffix elsewhere.
	 */
	private String getProfileCommand()
	{
		return new StringBuilder("bin/mqsiprofile") //$NON-NLS-1$
				.append(ConfigManagerPlatform.isWindowsPlatform() ? ".cmd" : "").toString();
	}
}
