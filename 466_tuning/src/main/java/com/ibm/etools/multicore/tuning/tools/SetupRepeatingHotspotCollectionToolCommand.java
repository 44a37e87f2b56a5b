/*
 * Builds the environment for a setup script that installs a cron job to run a hotspot collection
 * repeatedly. The constructor gives the superclass a fixed setup script and the schedule file
 * names. updateEnv checks the interval, the setup config and the launch configuration, then writes
 * the cron line, the repeat limit and the collection command into the env map. Each failed check
 * adds an error message to the listener and returns false, and fail reports the generic
 * repeating-collection error.
 */
package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.model.Activator;
import com.ibm.etools.multicore.tuning.model.CronInterval;
import com.ibm.etools.multicore.tuning.model.RepeatingActivity;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.model.util.LaunchConfigurationUtil;
import com.ibm.etools.multicore.tuning.tools.utils.CommandsUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;

public class SetupRepeatingHotspotCollectionToolCommand
		extends AbstractTaskCommand {
	/**
	 * Every file name shares the "schedule" stem; they go to the superclass as the config, status,
	 * messages and output names.
	 */
	private static final String SCHEDULE = "schedule"; //$NON-NLS-1$
	private static final String SCHEDULE_CFG = SCHEDULE + ".cfg"; //$NON-NLS-1$
	private static final String SCHEDULE_STATUS = SCHEDULE + ".status"; //$NON-NLS-1$
	private static final String SCHEDULE_OUTPUT = SCHEDULE + ".out"; //$NON-NLS-1$
	private static final String SCHEDULE_MSGS = SCHEDULE + ".msgs"; //$NON-NLS-1$
	
	private static final String TASK_RPT_SETUP_SH = "task-rpt-sched.sh"; //$NON-NLS-1$
	private static final String TASK_RPT_LAUNCH_SH = "task-rpt-launch.sh"; //$NON-NLS-1$
	
	private final RepeatingActivity _activity;
	private final ILaunchConfiguration _launchConfig;
	private final String _collect;

	/**
	 * activity must not be null, because its session snapshot's root command is read before any
	 * field is set; collectionScriptName is a file name resolved later against the common scripts
	 * directory.
	 */
	public SetupRepeatingHotspotCollectionToolCommand(RepeatingActivity activity, IToolConnection collectionToolConnection,
			ILaunchConfiguration launchConfig, String collectionScriptName, 
			IToolCommand prevCommand) {
		super(collectionToolConnection,
				activity.getSessionSnapshot().getRootCommand(),
				TASK_RPT_SETUP_SH, SCHEDULE_CFG,
				SCHEDULE_STATUS, SCHEDULE_MSGS,
				SCHEDULE_OUTPUT, prevCommand);
		_activity = activity;
		_launchConfig = launchConfig;
		_collect = collectionScriptName;
	}

	@Override
	protected boolean updateEnv(Map<String, String> env,
			IToolCommandMessageListener listener, IProgressMonitor monitor) {
		// The 30 ticks form three children of 10: the program check, the launch configuration
		// variables and, on runtime hosts only, the working directory check.
		final SubMonitor progress = SubMonitor.convert(monitor, 30);
		// Make sure that the setup config was generated
		if (_config == null) {
			listener.addCollectionMessage(CollectionMessage
					.error("NL_Error_Unable_to_Establish_Repeating_Collection")); //$NON-NLS-1$
			Activator.logError("null config file for repeating activity setup"); //$NON-NLS-1$
			return false;
		}
		final CronInterval cronInterval = _activity.getInterval();
		final String cronSpec;
		try {
			cronSpec = cronInterval.cronJobString();
		} catch (CronInterval.InvalidDateException e) {
			listener.addCollectionMessage(CollectionMessage
					.error("NL_Error_Unable_to_Establish_Repeating_Collection")); //$NON-NLS-1$
			return false;
		}

		if (_launchConfig == null) {
			listener.addCollectionMessage(CollectionMessage
					.error("NL_Error_missing_launch_configuration"));
			return false;
		}
		if (!LaunchConfigurationUtil.isValidProgram(_launchConfig, progress.newChild(10))) {
			listener.addCollectionMessage(CollectionMessage.error("NL_Error_launch_config_bad_program", new String[] {LaunchConfigurationUtil.getApplicationName(_launchConfig)})); //$NON-NLS-1$
			return false;
		}
		if (progress.isCanceled()) {
			return false;
		}

		// Environment variables for the repeating collection
		env.remove("IBM_RDPPA_ACTIVITY_UUID");
		UUID id = _activity.getDataContextId();
		env.put("IBM_RDPPA_RPT_ID", id.toString());
		if (_connection.isLocalConnectionType()) {
			env.put("IBM_RDPPA_RPT_USER", "root");
		}
		env.remove("IBM_RDPPA_ACTIVITY_NAME");
		// The placeholder stays literal text here, so an activity named "Profile" yields "Profile
		// ${IBM_RDPPA_RPT_COUNT}".
		env.put("IBM_RDPPA_RPT_ACTIVITY_NAME", _activity.getName() + " ${" + "IBM_RDPPA_RPT_COUNT" + "}" );
		env.putAll(CommandsUtil.addLaunchConfigEnvVars(_launchConfig, progress.newChild(10)));
		if (progress.isCanceled()) {
			return false;
		}
		env.put("IBM_RDPPA_MSG_OUTPUT", "display");

		// The cron job runs /bin/sh on the launch script, which handles
		// launching the repeating report logic
		IToolFile scripts = getCommonScriptsDirectory();
		final String quotedLaunch = ScriptUtils.quote(scripts.getAbsolutePath() + scripts.getSeparator() +
				TASK_RPT_LAUNCH_SH);
		final String quotedConfig = ScriptUtils.quote(_config.getAbsolutePath());
		// The cron line is the cron spec, then /bin/sh, the quoted launch script and the quoted
		// config path, joined by single spaces.
		String cronCmd = cronSpec + ' ' + "/bin/sh" + ' ' + quotedLaunch + ' '  + quotedConfig; //$NON-NLS-1$
		env.put("IBM_RDPPA_RPT_CRON", cronCmd);
		final Date end = cronInterval.getEndDate();
		// Limits are set only when an end date exists; a positive count takes priority, otherwise
		// the end date is written in yyyyMMdd form.
		if (null != end) {
			int count = cronInterval.getCount();
			if (count > 0) {
				env.put("IBM_RDPPA_RPT_COUNT_MAX", String.valueOf(count));
			} else {
				SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd"); //$NON-NLS-1$
				String s = fmt.format(end);
				env.put("IBM_RDPPA_RPT_END", s);
			}
		}

		String quotedCollect = ScriptUtils.quote(scripts.getAbsolutePath() + 
				scripts.getSeparator() + _collect); 
		// -C passes the quoted config; on runtime hosts the quoted application and its arguments
		// are appended below.
		String collectCmd = "/bin/sh " + quotedCollect + " -C " + quotedConfig; //$NON-NLS-1$ //$NON-NLS-2$

		final String role = env.get("IBM_RDPPA_HOST_ROLE");
		// Any role string containing "runtime" selects this branch, and a null role goes to the
		// build-side branch.
		if (role != null && role.contains("runtime")) {
			if (!LaunchConfigurationUtil.isValidWorkingDirectory(_launchConfig, progress.newChild(10))) {
				listener.addCollectionMessage(CollectionMessage
						.error("NL_Error_launch_config_bad_working_dir"));
				return false;
			}
			if (progress.isCanceled()) {
				return false;
			}
			env.put("IBM_RDPPA_RPT_LC_DIR", LaunchConfigurationUtil.getWorkingDirectory(_launchConfig));
			String preamble = LaunchConfigurationUtil.getPreambleFile(_launchConfig);
			if (null != preamble) {
				env.put("IBM_RDPPA_RPT_LC_SETUP", preamble);
			}

			/* Grab execution command from launch config */
			String app = LaunchConfigurationUtil.getApplicationName(_launchConfig);
			if (null != app) {
				// An application path already in the env map is kept, not overwritten.
				if (null == env.get("IBM_RDPPA_APP_PATH")) {
					env.put("IBM_RDPPA_APP_PATH", app); 
				}
				collectCmd += ' ' + ScriptUtils.quote(app); 
				try {
					String args = _launchConfig.getAttribute("com.ibm.etools.unix.launch.pdt.attr.ProgramArguments", //$NON-NLS-1$
							(String) null);
					if (null != args && !args.isEmpty()) {
						// Arguments are appended unquoted, so the shell splits them the way they
						// were entered.
						collectCmd += ' ' + args;
					}
				} catch (CoreException e) {
					// If we didn't get it, we didn't get it
				}
			}
		} else {
			// on buildside, DO NOT include app dir
			env.remove("IBM_RDPPA_APP_DIR");
		}
		// The collection command is stored only after all branches, so it includes the application
		// and arguments when they were appended.
		env.put("IBM_RDPPA_RPT_CMD", collectCmd);
		return true;
	}
	
	@Override
	protected void fail(IToolCommandMessageListener listener) {
		// Gives the same generic message that updateEnv uses when the config or the interval is
		// bad.
		listener.addCollectionMessage(CollectionMessage.error("NL_Error_Unable_to_Establish_Repeating_Collection")); //$NON-NLS-1$		
	}

}
