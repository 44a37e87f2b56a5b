/*
 * Runs one hotspot data collection: it exports file paths and launch settings as environment
 * variables into a generated config script, launches the target application, records its PIDs,
 * starts the collection shell script through the connection's command subsystem, and then polls
 * until that script reports it is done. Stages run in a fixed order, and checkCancel runs between
 * them so that a cancel request or a failure stops every later stage. The remote command's
 * listener sets the shared _isCommandFinished flag, which both wait loops read. A cancel reaches
 * the script by touching the cancel file, and the script then has up to 30 seconds to finish.
 */
package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.views.util.ToolRemoteCommand;
import com.ibm.etools.multicore.tuning.data.provider.impl.HotspotCollectionOptions;
import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.ui.nl.ToolCollectionMessages;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.tools.hotspots.IToolAppLaunchInfo;
import com.ibm.etools.multicore.tuning.tools.hotspots.ToolAppLaunch;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.tools.utils.CommandsUtil;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.List;
import java.util.regex.Pattern;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

public class ExecuteHotspotCollectionToolCommand extends AbstractToolCommand {

	/**
	 * Multiplier from seconds to milliseconds, so a collection delay of 5 becomes 5000 ms for
	 * Thread.sleep.
	 */
	private final static long MS = 1000;

	private final static String DEFAULT_ENCODING = "UTF-8"; //$NON-NLS-1$

	/**
	 * These file names resolve inside the temporary data directory, and their absolute paths are
	 * exported to the scripts: the PID file is written here, the ready file is only polled for
	 * existence, and the cancel file is only touched.
	 */
	private final static String PID_FILE = "app.pid"; //$NON-NLS-1$

	private final static String READY_FILE = "ready"; //$NON-NLS-1$

	private final static String CANCEL_FILE = "cancel"; //$NON-NLS-1$

	private final static String OUTPUT_FILE_EXTENSION = ".par"; //$NON-NLS-1$

	/**
	 * SH and CONFIG build the config script name by replacing ".sh" in the collection script name,
	 * so "collect.sh" becomes "collect-config.sh"; String.replace changes every occurrence of
	 * ".sh".
	 */
	private final static String SH = ".sh"; //$NON-NLS-1$

	private final static String CONFIG = "-config"; //$NON-NLS-1$

	/**
	 * The trailing space lets the script path be appended directly.
	 */
	private final static String BIN_SH = "/bin/sh "; //$NON-NLS-1$

	protected final static Pattern pattern = Pattern
			.compile("NL_Script_\\w*"); //$NON-NLS-1$

	private Activity _activity = null;

	private IJavaProfiling _javaProfile = null;

	private IToolAppLaunchInfo _appLaunchInfo = null;

	private ILaunchConfiguration _launchConfig = null;

	private IToolCommandMessageListener _listener = null;

	private String _launchScriptName = null;

	private String _collectionScriptName = null;

	private IToolFile _launchScript = null;

	private IToolFile _collectionScript = null;

	private IToolConnection _collectionToolConnection = null;

	/**
	 * Volatile because it is set from the remote command callback and read by the polling loops in
	 * runCommand.
	 */
	private volatile boolean _isCommandFinished = false;

	/**
	 * appLaunchInfo may be null; runCommand then builds one from launchConfig, which must then
	 * exist.
	 */
	public ExecuteHotspotCollectionToolCommand(Activity activity,
			IToolConnection collectionToolConnection, IToolCommand prevCommand,
			ILaunchConfiguration launchConfig,
			IToolAppLaunchInfo appLaunchInfo, IJavaProfiling javaProfile,
			String launchScriptName, String collectionScriptName) {
		super(prevCommand);
		_activity = activity;
		_javaProfile = javaProfile;
		_launchConfig = launchConfig;
		_appLaunchInfo = appLaunchInfo;
		_launchScriptName = launchScriptName;
		_collectionScriptName = collectionScriptName;
		_collectionToolConnection = collectionToolConnection;
	}

	public ToolStatus runCommand(IToolCommandMessageListener listener,
			IProgressMonitor monitor) {

		// 100 units of work, split into children of 10 per stage; the wait loops later reset the
		// remaining work.
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		progress.subTask(Messages.NL_Running_data_collector);
		listener
				.addCollectionMessage(CollectionMessage.info(
						"NL_Info_Collecting_data", //$NON-NLS-1$
						new String[] { _collectionToolConnection.getHost()
								.getAliasName() }));
		// Stays null when no Java profiling is given; it is only passed on to ToolAppLaunch.
		String javaLaunchString = null;
		if (_javaProfile == null)
			javaLaunchString = null;
		else
			javaLaunchString = _javaProfile.getJavaLaunchString();

		// The status starts as success, and each later stage runs only while it stays true.
		ToolStatus commandStatus = new ToolStatus(true);
		// Kept in a field because the anonymous listener's commandOutput reads _listener.
		this._listener = listener;

		try {
			this._launchScript = getCommonScriptsDirectory().getChild(
					_launchScriptName);
			this._collectionScript = getCommonScriptsDirectory().getChild(
					_collectionScriptName);

			// Launch-configuration variables are added first, and the file-path variables follow,
			// so all of them end up in the exported config script.
			addEnvVars(CommandsUtil.addLaunchConfigEnvVars(_launchConfig,
					progress.newChild(10)));

			IToolFile pidFile = getTmpDataDirectory().getChild(PID_FILE);
			addEnvVar("IBM_RDPPA_HS_PID_FILE", pidFile.getAbsolutePath()); //$NON-NLS-1$

			IToolFile readyFile = getTmpDataDirectory().getChild(READY_FILE);
			addEnvVar("IBM_RDPPA_HS_READY_FILE", readyFile.getAbsolutePath()); //$NON-NLS-1$

			IToolFile cancelFile = getTmpDataDirectory().getChild(CANCEL_FILE);
			addEnvVar("IBM_RDPPA_CANCEL_FILE", cancelFile.getAbsolutePath()); //$NON-NLS-1$

			// Use the preset output file, or a default one in the temporary
			// data directory named after the activity's data context.
			IToolFile outputFile = getOutputFile();
			// Without a preset file the name comes from the data context id, e.g. "ctx1" gives
			// "ctx1.par"; it is stored back so later callers of getOutputFile see the same file.
			if (outputFile == null) {
				outputFile = getTmpDataDirectory().getChild(
						_activity.getDataContextId()
								+ OUTPUT_FILE_EXTENSION);
				setOutputFile(outputFile);
			}
			addEnvVar("IBM_RDPPA_OUTPUT_FILE", outputFile.getAbsolutePath()); //$NON-NLS-1$

			// Only local connections get the display message-output setting.
			if (_collectionToolConnection.isLocalConnectionType()) {
				addEnvVar("IBM_RDPPA_MSG_OUTPUT", "display");
			}

			/* Generate configuration script to include PID */
			IToolFile envVarFile = getTmpDataDirectory().getChild(
					_collectionScript.getName().replace(SH, CONFIG + SH));
			commandStatus = checkCancel(commandStatus, progress);
			progress.worked(10);
			if (commandStatus.getStatus()) {
				// Setup output
				BufferedWriter writer = null;
				try {
					// The file's own system encoding is tried first, with UTF-8 as the fallback.
					writer = new BufferedWriter(new OutputStreamWriter(
							envVarFile.getOutputStream(progress
									.newChild(SubMonitor.SUPPRESS_NONE)),
							envVarFile
									.getDefaultSystemEncoding(DEFAULT_ENCODING)));
				} catch (UnsupportedEncodingException e) {
					// means our encoding was bad - should not get here.
					writer = new BufferedWriter(new OutputStreamWriter(
							envVarFile.getOutputStream(progress
									.newChild(SubMonitor.SUPPRESS_NONE)),
							DEFAULT_ENCODING));
				}
				// Exports every variable accumulated so far, so all addEnvVar calls must come
				// before this line.
				ScriptUtils.export(writer, getEnvVars(),
						progress.newChild(10));
				writer.close();
			}

			// Check that have a valid launch configuration
			if (commandStatus.getStatus()) {
				// These early returns add their own specific error and bypass the generic error
				// message at the end of runCommand.
				if (_appLaunchInfo == null && _launchConfig == null) {
					listener
							.addCollectionMessage(CollectionMessage
									.error("NL_Error_missing_launch_configuration")); //$NON-NLS-1$
					return new ToolStatus(
							false,
							getClass().getName()
									+ ": no launch config. "); //$NON-NLS-1$
				}
			}
			if (commandStatus.getStatus()) {
				if (_appLaunchInfo == null && _launchConfig != null
						&& !_launchConfig.exists()) {
					listener
							.addCollectionMessage(CollectionMessage
									.error("NL_Error_launch_config_bad_program", new String[] { _launchConfig.getName() })); //$NON-NLS-1$
					return new ToolStatus(
							false,
							getClass().getName()
									+ ": launch config doesn't exist. "); //$NON-NLS-1$
				}
			}
			if (commandStatus.getStatus()) {
				if (_appLaunchInfo == null) {
					// A launcher is built only when none was supplied; it gets the launch script
					// and PID file paths.
					_appLaunchInfo = new ToolAppLaunch(_launchConfig,
							_launchScript.getAbsolutePath(),
							pidFile.getAbsolutePath(), javaLaunchString);
				}
			}

			// Launch the target application
			if ((commandStatus = checkCancel(commandStatus, progress))
					.getStatus()) {
				HotspotCollectionOptions activityOptions = new HotspotCollectionOptions();
				activityOptions.setPersistentData(_activity
						.getCollectionOptions());
				// Delay is in seconds; when it is zero or less the application is not launched
				// here but after the ready file appears.
				long delay = activityOptions.getCollectionDelay() * MS;
				if (delay > 0) {
					commandStatus = delayAndLaunch(delay, listener,
							progress.newChild(10));
				}
			}
			// Create pid_file
			if ((commandStatus = checkCancel(commandStatus, progress))
					.getStatus()) {
				// When no PIDs are returned, this command does not write the PID file.
				long[] pids = _appLaunchInfo.getApplicationPids();

				if (pids != null && pids.length > 0)
					commandStatus = writeAttachedPIDFile(pidFile, pids,
							listener, progress.newChild(10));
			}

			// Start collection script
			if ((commandStatus = checkCancel(commandStatus, progress))
					.getStatus()) {
				commandStatus = launchCollectionScript(listener,
						progress.newChild(10));
			}

			// Wait for collection to start. Poll for 'ready' file. If command
			// isCanceled, wait a bit more for 'ready' (to stop collection and
			// remove 'ready'), then launch application.
			if ((commandStatus = checkCancel(commandStatus, progress))
					.getStatus()) {
				// Without a cancel this loop waits as long as needed for the ready file or the end
				// of the script; after a cancel it allows 30 s more, i.e. 60 passes of 500 ms.
				long maxTimeAfterCancel = 30 * MS; // 30 seconds
				boolean cancelled = false;
				while (!_isCommandFinished && !readyFile.exists()
						&& maxTimeAfterCancel > 0) {
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
					}
					// The cancel file is touched only once, and the countdown starts from that
					// moment.
					if (!cancelled && progress.isCanceled()) {
						cancelFile.touch();
						cancelled = true;
					}
					if (cancelled)
						maxTimeAfterCancel -= 500;

					// This has no progress monitor, but define progress to make
					// it move.
					progress.setWorkRemaining(5000);
					progress.worked(1);
				}
			}
			commandStatus = checkCancel(commandStatus, progress);
			// Launch application if not yet launched, then wait for the
			// collection to finish
			if (commandStatus.getStatus() && !_isCommandFinished) {
				// This covers the zero-delay case, where the application starts only once
				// collection is ready.
				if (!progress.isCanceled()
						&& !_appLaunchInfo.isApplicationLaunched()) {
					if (!_appLaunchInfo.launchApplication()) {
						listener
								.addCollectionMessage(CollectionMessage
										.error("NL_Error_unable_to_launch_app")); //$NON-NLS-1$
						return new ToolStatus(
								false,
								getClass().getName()
										+ ": unable to launch user app. "); //$NON-NLS-1$
					}
				}

				// Same cancel grace as before, but in 100 ms steps, i.e. 300 passes after a
				// cancel.
				long maxTimeAfterCancel = 30 * MS; // 30 seconds
				boolean cancelled = false;
				while (!_isCommandFinished && maxTimeAfterCancel > 0) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
					}
					if (!cancelled && progress.isCanceled()) {
						cancelFile.touch();
						cancelled = true;
					}
					if (cancelled)
						maxTimeAfterCancel -= 100;

					// This has no progress monitor, but define progress to make
					// it move.
					progress.setWorkRemaining(5000);
					progress.worked(1);
				}
			}
			// A cancel that arrives during the final wait still turns a successful result into a
			// failure.
			commandStatus = checkCancel(commandStatus, progress);
		} catch (IOException e) {
			// Any I/O failure in the stages above ends here as a failed status.
			Activator.logError("I/O error executing hotspot collection", e); //$NON-NLS-1$
			commandStatus = new ToolStatus(
					false,
					getClass().getName() + ": IOException occured. "); //$NON-NLS-1$
		}

		// The generic error is reported only for a failure that was not caused by a cancel.
		if ((commandStatus == null || !commandStatus.getStatus())
				&& !progress.isCanceled())
			listener
					.addCollectionMessage(CollectionMessage
							.error("NL_Error_unknown_collect_exception")); //$NON-NLS-1$

		return commandStatus;

	}

	/**
	 * Starts the application if it is not running yet, then waits the full delay before collection
	 * starts; an interrupted sleep is ignored and shortens the wait. The call fails if the
	 * application could not be launched or has already terminated when the delay ends.
	 */
	private ToolStatus delayAndLaunch(long delay,
			IToolCommandMessageListener listener, IProgressMonitor monitor) {
		if (delay > 0) {
			SubMonitor progress = SubMonitor.convert(monitor, 100);
			if (!_appLaunchInfo.isApplicationLaunched()) {
				if (!_appLaunchInfo.launchApplication()) {
					listener
							.addCollectionMessage(CollectionMessage
									.error("NL_Error_unable_to_launch_app")); //$NON-NLS-1$
					return new ToolStatus(
							false,
							getClass().getName()
									+ ": unable to launch user app. "); //$NON-NLS-1$
				}
			}
			progress.worked(10);

			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
			}

			progress.worked(80);

			ILaunch launch = _appLaunchInfo.getApplicationILaunch();
			// When there is no ILaunch, the terminated check is skipped.
			if (launch != null && launch.isTerminated()) {
				listener
						.addCollectionMessage(CollectionMessage
								.error("NL_Error_application_terminated_before_delay")); //$NON-NLS-1$
				return new ToolStatus(
						false,
						getClass().getName()
								+ ": user application terminated before delay "); //$NON-NLS-1$
			}
			progress.worked(10);
		}
		return new ToolStatus(true);
	}

	/**
	 * Runs "/bin/sh <collection script>" with the temporary data directory as working directory.
	 * startMarkedRegion here is paired with endMarkedRegion in commandDone, which also sets
	 * _isCommandFinished so that runCommand's wait loops end.
	 */
	private ToolStatus launchCollectionScript(
			final IToolCommandMessageListener listener,
			IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, 100);
		listener.startMarkedRegion();

		String command = BIN_SH + _collectionScript.getAbsolutePath();
		String rootCommand = _activity.getSessionSnapshot().getRootCommand();
		if (_collectionToolConnection.isLocalConnectionType()) {
			// Root-command substitution applies only to local connections.
			command = ScriptUtils.substitueRootCommand(rootCommand, command);
		}

		IRemoteCmdSubSystem css = _collectionToolConnection.getCmdSubSystem();
		ToolRemoteCommand cmd = new ToolRemoteCommand(css,
				RemoteUtils.getRemoteFile(_collectionToolConnection.getHost(),
						getTmpDataDirectory().getAbsolutePath()), command,
				new IToolRemoteCommandListener() {
					// One output line may yield zero or more message keys, and each one becomes a
					// collection message.
					public void commandOutput(String line) {
						ToolCollectionMessages msgs = ToolCollectionMessages
								.instance();
						List<String> keysWithParameters = msgs
								.getKeysWithParameters(line);
						for (String keyWithParameters : keysWithParameters) {
							_listener
									.addCollectionMessage(CollectionMessage
											.fromFormattedString(keyWithParameters));
						}

					}

					public void commandDone() {
						_isCommandFinished = true;
						listener.endMarkedRegion();
					}
				});

		progress.worked(20);

		// A false result means the script never started, so commandDone cannot be relied on to end
		// the waits.
		boolean launchRC = cmd.launch(progress.newChild(80, SubMonitor.SUPPRESS_ALL_LABELS));
		if (!launchRC) {
			listener.addCollectionMessage(CollectionMessage
					.error("NL_Error_launching_collector")); //$NON-NLS-1$
			return new ToolStatus(
					false,
					getClass().getName()
							+ ": error occured during collection script launch. "); //$NON-NLS-1$
		}

		return new ToolStatus(true);
	}

	/**
	 * Writes one PID per line in decimal. Work units are pids.length + 2 (one for opening the
	 * stream, one per PID, one for the flush), so 3 PIDs give 5 units.
	 */
	private ToolStatus writeAttachedPIDFile(IToolFile pidFile, long[] pids,
			IToolCommandMessageListener listener, IProgressMonitor monitor)
			throws IOException {
		SubMonitor progress = SubMonitor.convert(monitor, pids.length * 1 + 2);
		OutputStream out = null;
		Writer writer = null;
		try {
			out = new BufferedOutputStream(
					pidFile.getOutputStream(progress
							.newChild(1)));
			String encoding = pidFile
					.getDefaultSystemEncoding(DEFAULT_ENCODING);
			try {
				writer = new OutputStreamWriter(out, encoding);
			} catch (UnsupportedEncodingException e) {
				// means our encoding was bad - should not get here.
				writer = new OutputStreamWriter(out, DEFAULT_ENCODING);
			}
			for (int i = 0; i < pids.length; i++) {
				writer.write(Long.toString(pids[i]));
				writer.write('\n');
				progress.worked(1);
			}
			writer.flush();
			progress.worked(1);
		} finally {
			// Closing the writer first flushes any buffered characters before the stream is
			// closed.
			if (writer != null)
				writer.close();
			if (out != null)
				out.close();
		}

		return new ToolStatus(true);
	}

	/**
	 * Only a successful status is replaced on cancel; a failed or null status passes through
	 * unchanged, so the first failure reason is kept and the cancel is logged at most once per
	 * stage.
	 */
	private ToolStatus checkCancel(ToolStatus currentStatus,
			IProgressMonitor monitor) {
		if (currentStatus != null && currentStatus.getStatus()
				&& monitor.isCanceled()) {
			Activator.logError(getClass().getName()
					+ ": command was cancelled. "); //$NON-NLS-1$
			currentStatus = new ToolStatus(
					false,
					getClass().getName() + ": was cancelled. "); //$NON-NLS-1$
		}
		return currentStatus;
	}
}
