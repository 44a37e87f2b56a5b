package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.data.UserCancelledException;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * An abstract class that all remotely run tasks should derive from.
 *
 */
public abstract class AbstractTaskCommand extends AbstractToolCommand {
	
	protected final static String BIN_SH = "/bin/sh"; //$NON-NLS-1$
	protected final static Charset UTF_8 = Charset.forName("UTF-8");
	
	protected final IToolConnection _connection;
	protected final String _rootCommand;
	protected final String _scriptName;
	protected final String _configName;
	protected final String _statusName;
	protected final String _msgsName;
	protected final String _outputName;

	protected IToolFile _config;
	protected IToolFile _status;
	protected IToolFile _msgs;
	protected IToolFile _output;

	public AbstractTaskCommand(final IToolConnection toolConnection, final String rootCommand, final String script,
		final String config, final String status, final String msgs, final String output, IToolCommand prevToolCommand) {
		super(prevToolCommand);
		_connection = toolConnection;
		_rootCommand = rootCommand;
		_scriptName = script;
		_configName = config;
		_statusName = status;
		_msgsName = msgs;
		_outputName = output;
	}
	
	/**
     * {@inheritDoc}
     */
	@Override
	public ToolStatus runCommand(final IToolCommandMessageListener listener, final IProgressMonitor monitor) {
		// Progress is split 5 for the environment step, 85 for running the task and 5 each for
		// reading messages and output on failure, out of 100 ticks.
		final SubMonitor progress = SubMonitor.convert(monitor, 100);
		try {
			IToolFile dir = getTmpDataDirectory();
			if (dir == null) {
				listener.addCollectionMessage(CollectionMessage
					.error("NL_Error_cancel_repeating_activity_fail")); //$NON-NLS-1$
				String error = getClass().getName() + ": temporary dir is null."; //$NON-NLS-1$
				Activator.logError(error);
				fail(listener);
				return new ToolStatus(false, error);
			}

			// Each file handle stays null when its name was not given, and every later use checks
			// for null before touching it.
			_config = (_configName == null) ? null : dir.getChild(_configName);
			_status = (_statusName == null) ? null : dir.getChild(_statusName);
			_msgs = (_msgsName == null) ? null : dir.getChild(_msgsName);
			_output = (_outputName == null) ? null : dir.getChild(_outputName);

			// The environment is copied so that updateEnv can add or change entries without
			// altering the map shared along the command chain.
			final Map<String, String> env = new HashMap<String, String>(getEnvVars());
			if (!updateEnv(env, listener, progress.newChild(5))) {
				return new ToolStatus(false);
			}
			UserCancelledException.check(progress);

			// The directory is created only after updateEnv has run, so a subclass that stops the
			// task leaves no new directory behind.
			if (!dir.mkdirs()) {
				String error = getClass().getName() + ": problems with dir \"" + dir.getAbsolutePath() + "\""; //$NON-NLS-1$ //$NON-NLS-2$
				Activator.logError(error);
				fail(listener);
				return new ToolStatus(false, error);
			}

			String cmd = createTaskCommand();

			// Files from an earlier run are deleted before the task starts, so that status,
			// messages and output read afterwards always come from this run.
			if (_config != null) {
				_config.delete();
			}

			if (_status != null) {
				_status.delete();
			}

			if (_output != null) {
				_output.delete();
			}

			if (_msgs != null) {
				_msgs.delete();
			}

			ToolTaskRunner task = new ToolTaskRunner(_connection, dir, cmd, env, _config, _status, _output, _msgs);
			// Any nonzero result counts as failure; zero is the only success value.
			final int result = task.run(progress.newChild(85));
			UserCancelledException.check(progress);

			// On failure the script's messages are passed on first, then its output, and then the
			// subclass's fail message, so the listener receives them in that order.
			if (result != 0) {
				for (CollectionMessage msg : task.getMessages(progress.newChild(5))) {
					listener.addCollectionMessage(msg);
				}
				UserCancelledException.check(progress);
				
				// Look up the script's error output to see if it generated a 
				// more useful error to surface to the user.
				String output = collectOutput(_output, progress.newChild(5));
				if (output != null && !output.isEmpty()) {
					Activator.logError("Task error output: " + output); //$NON-NLS-1$
					listener.addCollectionMessage(CollectionMessage.info(
						"NL_Info_Remote_Task_Output", new String[] { output })); //$NON-NLS-1$
				}

				String error = getClass().getName() + ": error running task: status " + result; //$NON-NLS-1$
				Activator.logError(error);
				fail(listener);
				return new ToolStatus(false, error);
			}
		} catch (UserCancelledException e) {
			fail(listener);
			return new ToolStatus(false, getClass().getName() + ": cancel"); //$NON-NLS-1$
		} catch (IOException e) {
			String error = getClass().getName() + ": I/O exception"; //$NON-NLS-1$
			Activator.logError(error, e);
			fail(listener);
			return new ToolStatus(false, error);
		}

		return new ToolStatus(true);
	}

	/**
	 * Create the task command string.
	 * 
	 * @return the task command string
	 */
	protected String createTaskCommand() {
		// The command takes the form "/bin/sh <commonScriptsDir>/<script> <configName>". Only the
		// bare config name is passed, so the script has to be started in the data directory to
		// find it.
		StringBuilder cmdbuf = new StringBuilder();

		/* sh */
		cmdbuf.append(BIN_SH);
		cmdbuf.append(' ');

		/* LOCAL common | %IBM_RDPPA_HOST_COMMON_SCRIPTS_DIR% */
		cmdbuf.append(getCommonScriptsDirectory().getAbsolutePath());
		cmdbuf.append('/');

		/* script path */
		cmdbuf.append(_scriptName);

		/* config path */
		cmdbuf.append(' ');
		cmdbuf.append(_configName);

		String cmd;
		// The root command is substituted only for local connections; remote commands are returned
		// as they are.
		if (_connection.isLocalConnectionType()) {
			cmd = ScriptUtils.substitueRootCommand(_rootCommand, cmdbuf.toString());
		} else {
			cmd = cmdbuf.toString();
		}
		return cmd;
	}

	/**
	 * Override this method to add environment variables before the end
	 * collection step is executed on the data. Also use this method
	 * to display UI that the user may have to interact with before the 
	 * data processing step.
	 * 
	 * @param env the environment to update
	 * @param listener listener that will receive any appropriate messages
	 * @param monitor used to report progress and implement cancel
	 * @return true if the task should go on, false to stop it
	 */
	protected boolean updateEnv(Map<String, String> env, IToolCommandMessageListener listener, IProgressMonitor monitor) {
		return true;
	}
	
	/**
	 * Adds an appropriate error message to the listener when a task fails.
	 * 
	 * @param listener the listener to add the message to
	 */
	protected void fail(IToolCommandMessageListener listener) {
		// do nothing by default.
	}
	
	/**
	 * Returns the output file's text without the lines that begin with "RPAS", each line ending in
	 * '\n'. An I/O error or a cancel returns only what was gathered so far, possibly an empty
	 * string, and never throws.
	 */
	private String collectOutput(IToolFile output, IProgressMonitor monitor) {
		SubMonitor progress = SubMonitor.convert(monitor, 10);
		StringWriter writer = new StringWriter();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(ToolFileReader.create(output, UTF_8, progress.newChild(1)));
			String line = reader.readLine();
			while (line != null && !progress.isCanceled()) {
				// The total number of lines is unknown, so the remaining work is reset to 10 on
				// each line and one tick is used. The bar moves forward without ever reaching the
				// end.
				progress.setWorkRemaining(10);
				progress.worked(1);
				if (!line.startsWith("RPAS")) { //$NON-NLS-1$
					writer.write(line);
					writer.write('\n');
				}
				line = reader.readLine();
			}
			reader.close();
		}
		catch (IOException eIO) { } // We don't really care at this point
		finally {
			try {
				if (reader != null)
					reader.close();
			} catch (IOException ee) {}
		}
		return writer.toString();
	}
}
