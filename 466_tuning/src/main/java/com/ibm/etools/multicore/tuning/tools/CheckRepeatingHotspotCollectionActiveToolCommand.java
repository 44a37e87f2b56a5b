package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.views.util.ToolRemoteCommand;
import com.ibm.etools.multicore.tuning.model.CronInterval;
import com.ibm.etools.multicore.tuning.model.RepeatingActivity;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.tools.utils.FileUtils;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

/**
 * Specific command to check if a repeating Hotspots collection is scheduled. If not, then command returns false
 * signalling that collection hasn't been scheduled.
 */
public class CheckRepeatingHotspotCollectionActiveToolCommand extends AbstractToolCommand {

	private final static String TOUCH_FILE = " && touch "; //$NON-NLS-1$
	private final static String DEFAULT_ENCODING = "UTF-8"; //$NON-NLS-1$
	private final static String BIN_SH = "/bin/sh "; //$NON-NLS-1$
	private final static String CRONJOBACTIVE_SH = "cronJobActive.sh"; //$NON-NLS-1$

	private RepeatingActivity _activity = null;
	private IToolConnection _collectionToolConnection = null;
	private boolean _commandOk = false;

	/**
	 * Constructor
	 * 
	 * @param activity - repeating activity
	 * @param collectionToolConnection - collection tool connection
	 * @param prevCommand - previous command to check for a command to precede this command
	 */
	public CheckRepeatingHotspotCollectionActiveToolCommand(

	RepeatingActivity activity, IToolConnection collectionToolConnection, IToolCommand prevCommand) {

		super(prevCommand);
		_activity = activity;
		_collectionToolConnection = collectionToolConnection;

	}

	@Override
	public ToolStatus runCommand(IToolCommandMessageListener listener, IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		ToolStatus commandStatus = new ToolStatus(true);

		progress.worked(10);

		try {
			IToolFile cronJobActiveScript = null;

			if (commandStatus.getStatus()) {
				cronJobActiveScript = createCronJobActiveScript(progress.newChild(20));
				// A script already present in the temp data directory is reused as is, so a null
				// result or a non-file here means it could not be written.
				if ((cronJobActiveScript == null) || !cronJobActiveScript.isFile()) {
					commandStatus = new ToolStatus(false);
				}
			}

			commandStatus = checkCancel(commandStatus, progress);

			if (commandStatus.getStatus()) {
				commandStatus = launchCommand(cronJobActiveScript, getTmpDataDirectory(), progress.newChild(70));
				// A run-once interval is not expected to stay in the crontab, so a missing entry
				// is not treated as a failure for it.
				if (!commandStatus.getStatus() && _activity.getInterval().runOnce()) {
					commandStatus = new ToolStatus(true);
				}
			}

			commandStatus = checkCancel(commandStatus, progress);

		} catch (IOException e) {
			listener.addCollectionMessage(CollectionMessage.error("NL_Error_check_repeating_activity_fail")); //$NON-NLS-1$
			Activator.logError("I/O error checking repeating collection", e); //$NON-NLS-1$
			commandStatus = new ToolStatus(false, getClass().getName() + ": IOException occured. "); //$NON-NLS-1$
		} catch (CronInterval.InvalidDateException e) {
			listener.addCollectionMessage(CollectionMessage.error("NL_Error_check_repeating_activity_fail")); //$NON-NLS-1$
			Activator.logError("Invalid date checking repeating collection", e); //$NON-NLS-1$
			commandStatus = new ToolStatus(false, getClass().getName() + ": InvalidDateException occured. "); //$NON-NLS-1$
		}

		return commandStatus;
	}

	private IToolFile createCronJobActiveScript(IProgressMonitor monitor) throws IOException,
			CronInterval.InvalidDateException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		// The script name is fixed, so every check against the same temp data directory shares one
		// script and one marker file.
		IToolFile cronJobActiveScript = getTmpDataDirectory().getChild(CRONJOBACTIVE_SH);
		// An existing script is returned without rewriting, so a change to the activity's data
		// context id is not picked up until the file is removed.
		if (cronJobActiveScript.isFile()) {
			return cronJobActiveScript;
		}
		String user = null;
		String command = null;
		StringBuilder commandBuilder = new StringBuilder(1000);

		// create the cron job active script
		// if remote, then don't need to elevate permissions
		if (_collectionToolConnection.isLocalConnectionType()) {
			// Only local connections list root's crontab; remote ones list the connected user's
			// crontab.
			user = " -u root "; //$NON-NLS-1$
		} else {
			user = ""; //$NON-NLS-1$
		}

		// check if repeating activity is active
		commandBuilder.append("crontab -l "); //$NON-NLS-1$

		// if local, list root's crontab
		commandBuilder.append(user);

		// check for cron job
		commandBuilder.append(" | grep -q "); //$NON-NLS-1$
		// grep -q only matches the id as a pattern anywhere in the crontab listing, so any line
		// containing it counts as active.
		commandBuilder.append(_activity.getDataContextId());

		// touch placeholder to denote active repeating collection that we were able to find in crontab.
		commandBuilder.append(TOUCH_FILE).append(cronJobActiveScript.getName()).append(".successful"); //$NON-NLS-1$

		command = commandBuilder.toString();

		// write the command to the launch script file
		FileUtils.writeLineToFile(cronJobActiveScript, command, DEFAULT_ENCODING, progress.newChild(10));
		return cronJobActiveScript;

	}

	private ToolStatus launchCommand(IToolFile scriptToLaunch, IToolFile launchDir, IProgressMonitor monitor)
			throws IOException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		ToolStatus status = new ToolStatus(true);
		// This must name the same file the script touches: the script name plus ".successful",
		// beside the script.
		IToolFile commandSuccessfulFile = scriptToLaunch.getParent().getChild(
				scriptToLaunch.getName() + ".successful"); //$NON-NLS-1$
		try {
			String command = BIN_SH + scriptToLaunch.getName();

			// get the root command to substitute for sudo command that is used in this command
			String rootCommand = this._activity.getSessionSnapshot().getRootCommand();

			if (_collectionToolConnection.isLocalConnectionType()) {
				// replace sudo with root command
				command = ScriptUtils.substitueRootCommand(rootCommand, command);
			}
			IRemoteCmdSubSystem css = _collectionToolConnection.getCmdSubSystem();
			ToolRemoteCommand cmd = new ToolRemoteCommand(css,
					RemoteUtils.getRemoteFile(_collectionToolConnection.getHost(), launchDir.getAbsolutePath()),
					command);
			// Success of the run itself says nothing about the crontab entry; only the marker file
			// decides that.
			if (cmd.run(progress.newChild(100, 7))) {
				status = checkCancel(status, progress);
				if (status.getStatus()) {
					// see if activity was successful
					_commandOk = commandSuccessfulFile.exists();

					if (!_commandOk) {
						// important step - if repeating collection wasn't active - then reset status flag
						status = new ToolStatus(false, getClass().getName()
								+ ": repeating collection was not active. "); //$NON-NLS-1$
					}
				}
			} else {
				status = checkCancel(status, progress);
				if (status.getStatus()) {
					// Returning here still runs the finally block, so the marker is cleaned up on
					// this path too.
					return new ToolStatus(false, getClass().getName() + ": script launch was unsuccessful. "); //$NON-NLS-1$
				}
			}
		}

		finally {
			// The marker is always deleted so a later check cannot mistake a stale file for an
			// active collection.
			_commandOk = false;
			if ((commandSuccessfulFile != null) && commandSuccessfulFile.exists()) {
				commandSuccessfulFile.delete();
			}
		}

		return status;
	}

	private ToolStatus checkCancel(ToolStatus currentStatus, IProgressMonitor monitor) {
		// A status that has already failed is passed through unchanged; cancellation only turns a
		// passing status into a failure.
		if ((currentStatus != null) && currentStatus.getStatus()) {
			if (monitor.isCanceled()) {
				Activator.logError(getClass().getName() + ": command was cancelled. "); //$NON-NLS-1$
				currentStatus = new ToolStatus(false, getClass().getName() + ": was cancelled. "); //$NON-NLS-1$
			}
		}
		return currentStatus;
	}
}
