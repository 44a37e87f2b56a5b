/*
 * Sets up, checks and cancels a hotspot collection that runs again and again on remote hosts
 * through cron or at. initiateRepeatingActivity does the run side first and the build side second.
 * The run side creates the activity on the session, makes a repeating_<id> folder on the runtime
 * host and fills in the run-side script. It also writes an environment script and a schedule.sh
 * that installs the schedule entry. The build side then makes a buildside_<id> folder under the
 * user's home config folder, with its own script, placeholders and cron entry. Each step reassigns
 * the shared toolContext to the host it works on; errors gather in _messages, and a non-empty list
 * after a setup step deletes the activity.
 */
package com.ibm.etools.multicore.tuning.tools.hotspots;

import com.ibm.etools.multicore.tuning.model.ActivityState;
import com.ibm.etools.multicore.tuning.model.CronInterval;
import com.ibm.etools.multicore.tuning.model.RepeatingActivity;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.model.languageextensions.LanguageModel;
import com.ibm.etools.multicore.tuning.model.ui.nl.ToolCollectionMessages;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.model.util.LaunchConfigurationUtil;
import com.ibm.etools.multicore.tuning.remote.RemoteUtils;
import com.ibm.etools.multicore.tuning.tools.ICollectionJobListener;
import com.ibm.etools.multicore.tuning.tools.IToolRemoteCommandListener;
import com.ibm.etools.multicore.tuning.tools.IToolScriptCreator;
import com.ibm.etools.multicore.tuning.tools.ScriptUtils;
import com.ibm.etools.multicore.tuning.tools.StringScriptCreator;
import com.ibm.etools.multicore.tuning.tools.ToolConnection;
import com.ibm.etools.multicore.tuning.views.util.ToolRemoteCommand;
import com.ibm.etools.multicore.tuning.tools.ToolScriptFactory;
import com.ibm.etools.multicore.tuning.tools.nl.Messages;
import com.ibm.etools.multicore.tuning.tools.staticdata.StaticDataCollector;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.systems.contexts.model.IRemoteContext;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.services.files.IHostFile;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.IFileServiceSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

/**
 * One instance carries state between calls: checkActive builds its directory paths from
 * _startUUID, which only setupRepeatingActivityRunSide assigns, so it depends on that field having
 * been set on this instance.
 */
public class RepeatingCollectionStep extends HotspotCollectionStep {

	
	/**
	 * Connection to whichever host the current step talks to. Each setup, check and cancel step
	 * replaces it before use. runCommand, transferFile, createTempDirectory and the other helpers
	 * read it, so they act on the most recently connected host.
	 */
	ToolConnection			toolContext				= null;

	/**
	 * Errors gathered across all steps and returned by getErrorMessages. Nothing here clears it,
	 * so once it holds an entry, the finally blocks of any later setup step on this instance
	 * delete that step's activity too.
	 */
	protected final List<CollectionMessage> _messages = new ArrayList<CollectionMessage>();
	
	protected final List<String> _output = new ArrayList<String>();
	
	/**
	 * Data context id of the activity created on the run side. It is embedded in the repeating_
	 * and buildside_ folder names and in the crontab lines so the entries can be found again.
	 */
	protected UUID 						_startUUID				= null;

	protected volatile boolean _isCommandFinished;

	protected static final String SCRIPT_DIR = "scripts/";

	protected static final String SCRIPT_CHARSET = "UTF-8";

	protected static final String MCTMINER_LOCATION = "/opt/IBM/RDPower/8.5/rse/mctminer.jar";

	/**
	 * Script copied into the build-side folder by transferFile and then edited in place by sed;
	 * its __name__ placeholders are replaced below.
	 */
	protected static final String repeating_buildside_script = "Hotspot.repeating_buildside.common.sh";
	
	/**
	 * Run-side counterpart of the script above, copied into the repeating_ folder and filled in
	 * the same way.
	 */
	protected static final String repeating_runside_script = "Hotspot.repeating_runside.common.sh";

	protected static final String APPLICATION_MODULES = "application.mod";
	
	/**
	 * Activity type id passed to session.createRepeatingActivity.
	 */
	public static final String HOTSPOTS_TOOL_ID = "com.ibm.etools.multicore.tuning.tools.activityType.HotspotDetection";
	
	/**
	 * Launch configuration attribute keys, each paired with the environment variable name that
	 * parseLaunchConfig exports its value under.
	 */
	private static final String main = "com.ibm.etools.unix.launch.pdt.attr.Main";
	private static final String ENV_MAIN = "IBM_RDPPA_APPLICATION";
	private static final String preamble_file = "com.ibm.etools.unix.launch.pdt.attr.PreambleFile";
	private static final String ENV_PREAMBLE_FILE = "IBM_RDPPA_PREAMBLE_FILE";
	/**
	 * Boolean attribute; the preamble file is exported only when it is true.
	 */
	private static final String preamble_program = "com.ibm.etools.unix.launch.pdt.attr.PreambleProgram";
	private static final String program_arguments = "com.ibm.etools.unix.launch.pdt.attr.ProgramArguments";
	private static final String ENV_PROGRAM_ARGS = "IBM_RDPPA_PROGRAM_ARGUMENTS";
	private static final String working_directory = "com.ibm.etools.unix.launch.pdt.attr.WorkingDirectory";
	private static final String ENV_WORKING_DIR = "IBM_RDPPA_WORKING_DIRECTORY";
	/**
	 * Names of the generated scripts that are run through the root-command wrapper. They must
	 * match the names given to StringScriptCreator in setup and cancel.
	 */
	private static final String SCHEDULE_SH = "schedule.sh";
	private static final String CANCEL_SH = "cancel.sh";
	
	/**
	 * The run side goes first because it creates the activity and sets _startUUID, which the
	 * build-side paths need. Returns null when either side fails. A null from the run side skips
	 * the build side, and a failed build side has already deleted the activity in its own finally
	 * block.
	 */
	public RepeatingActivity initiateRepeatingActivity(Session session, IProgressMonitor monitor,
			HotspotCollectionOptions options, String activityName, CronInterval interval) {	
		RepeatingActivity repeatingActivity = null;
		
		if ((repeatingActivity = setupRepeatingActivityRunSide(session, monitor, options, activityName, interval))
			!= null) {
			if (!setupRepeatingActivityBuildSide(monitor, repeatingActivity)) return null;
		}
		return repeatingActivity;
			
	}

	/**
	 * Sets up the build-side half on the host of the snapshot's build context. That means a
	 * buildside_<id> folder, a properties template, static-data collector files, a filled-in copy
	 * of the build-side script, and a cron or at entry that runs it. Returns true on success; any
	 * exception is logged and recorded, and the activity is deleted before false is returned.
	 */
	private boolean setupRepeatingActivityBuildSide(
			IProgressMonitor monitor, RepeatingActivity repeatingActivity) {
		SubMonitor progress = SubMonitor.convert(monitor, 1000);
		progress.beginTask(Messages.NL_Setting_up_repeating_collection, 1000);
		
		// Points the inherited activity field at the repeating activity for the rest of this step.
		super.activity = repeatingActivity;
		
		Session session = repeatingActivity.getParent();
		
		IProject project = session.getProject();
		
		try {
			IRemoteContext buildContext = repeatingActivity.getSessionSnapshot().getBuildContext();
			IHost host = buildContext.getHost();
			
			progress.worked(75);
			
			progress.subTask(Messages.NL_Connecting_to_target_system);
			// Replaces any run-side connection, so everything below in this method acts on the
			// build host.
			toolContext = new ToolConnection(host);
			
			toolContext.getFileSubSystem().checkIsConnected(progress.newChild(75));
			toolContext.getCmdSubSystem().checkIsConnected(progress.newChild(75));
			
			// The process subsystem is checked only for remote connections.
			if (!toolContext.isLocalConnectionType()) {
				toolContext.getProcessSubSystem().checkIsConnected(progress.newChild(75));
			}
	
			final char separatorChar = toolContext.getFileSubSystem().getSeparatorChar();
			
			IFileServiceSubSystem fileSubSystem = getFileServiceSubSystem(host);
			
			// Resolves to <user home><sep>.eclipse<sep>par_temp on the build host, or null if
			// connecting fails.
			String rootPath = getDefaultConfigDirectory(fileSubSystem);
			
			// With home /home/u, separator / and id abc, this gives
			// /home/u/.eclipse/par_temp/buildside_abc.
			String fullPath = rootPath + separatorChar + "buildside_" + _startUUID;
			
			String projectPath = RemoteUtils.getLocationInContext(project, buildContext);
			
			String scriptPath = fullPath + separatorChar + repeating_buildside_script;
			
			// Reuses the folder if it already exists, so running setup again with the same id
			// rewrites files inside it.
			IRemoteFile activityDirectory = createTempDirectory(fullPath);
			
			progress.worked(100);
			
			// force is false, so an existing activity.props.template in the folder is kept and not
			// rewritten.
			createPropertiesTemplate(activityDirectory, repeatingActivity.getPropertiesTemplate(monitor), progress.newChild(100), false);

			// Host alias, JVM path and tool classpath are handed to the static-data collector as
			// environment variables.
			Map<String, String> envVars = new HashMap<String, String>();
			envVars.put("IBM_RDPPA_HOST_ALIAS", host.getAliasName());
			envVars.put("IBM_RDPPA_JVM_PATH", toolContext.getJVMpath());
			envVars.put("IBM_RDPPA_TOOL_CLASSPATH", toolContext.getToolsClasspath());
			
			// This listener ignores both state and messages, so problems the collector reports
			// this way never reach _messages. Only exceptions from prepare stop the setup.
			StaticDataCollector toolCollector = new StaticDataCollector("StaticData", toolContext, activityDirectory, activityDirectory, null, null, envVars, new ICollectionJobListener()
			{
				@Override
				public void updateState(ActivityState state)
				{
				}

				@Override
				public void message(CollectionMessage message)
				{
				}
			});
			
			toolCollector.prepare(progress.newChild(100));

			transferFile(activityDirectory, repeating_buildside_script, progress.newChild(100));
			
			// Each sed pass writes to a temp file in the working folder and moves it back over the
			// script. ':' is the sed delimiter, so a substituted value must not contain ':'. Here
			// __uuid__ becomes the activity id wrapped in double quotes.
			String sed_command = "sed 's:__uuid__:\"" + repeatingActivity.getDataContextId() + "\":g' " + scriptPath
					+ " > Hotspots.repeating_activity.common.tmp; mv Hotspots.repeating_activity.common.tmp "
					+ scriptPath;
			
			runCommand(sed_command, activityDirectory,
					progress.newChild(100));
			
			Date end_date = repeatingActivity.getInterval().getEndDate();
			
			// The end time goes in as Unix seconds; for example 86,400,000 ms becomes 86400. The
			// step is skipped for run-once intervals and when there is no end date, which leaves
			// __end_time__ in the script.
			if (end_date != null && !repeatingActivity.getInterval().runOnce()) {
				long end_time = end_date.getTime()/1000;
				
				// Uses the bare script name, which reaches the same file as scriptPath because
				// runCommand executes inside activityDirectory.
				sed_command = "sed 's:__end_time__:" + end_time + ":g' " + repeating_buildside_script
						+ " > Hotspots.repeating_collect.common.tmp; mv Hotspots.repeating_collect.common.tmp "
						+ repeating_buildside_script;
				
				runCommand(sed_command, activityDirectory,
						progress.newChild(100));
			}
			
			// Fills __project_directory__ with the project's location on the build host. The next
			// two passes put the buildside_ folder into __run_directory__ and its parent par_temp
			// folder into __root_directory__.
			sed_command = "sed 's:__project_directory__:" + projectPath + ":g' " + scriptPath
					+ " > Hotspots.repeating_activity.common.tmp; mv Hotspots.repeating_activity.common.tmp "
					+ scriptPath;

			runCommand(sed_command, activityDirectory,
					progress.newChild(100));
			
			sed_command = "sed 's:__run_directory__:" + fullPath + ":g' " + scriptPath
					+ " > Hotspots.repeating_activity.common.tmp; mv Hotspots.repeating_activity.common.tmp "
					+ scriptPath;

			runCommand(sed_command, activityDirectory,
					progress.newChild(100));

			sed_command = "sed 's:__root_directory__:" + rootPath + ":g' " + scriptPath
					+ " > Hotspots.repeating_activity.common.tmp; mv Hotspots.repeating_activity.common.tmp "
					+ scriptPath;

			runCommand(sed_command, activityDirectory,
					progress.newChild(100));

			// Joins the language model's extensions with ", " and trims the final separator; for
			// example {c, cpp} gives "c, cpp". Order follows the set's iteration order, and an
			// empty set substitutes nothing.
			StringBuilder fileType_composite = new StringBuilder();
			
			Set<String> fileTypes = LanguageModel.getInstance().getFileExtensionsToMatch();
			
			for (String s : fileTypes) {
				fileType_composite.append(s + ", ");
			}
			
			// The length check keeps delete from running on a builder shorter than the trailing
			// separator.
			if (fileType_composite.length() > 2) {
				fileType_composite.delete(fileType_composite.length() - 2, fileType_composite.length());
			}
			
			sed_command = "sed 's:__snapshot_filetypes__:" + fileType_composite.toString() + ":g' " + scriptPath
					+ " > Hotspots.repeating_activity.common.tmp; mv Hotspots.repeating_activity.common.tmp "
					+ scriptPath;

			runCommand(sed_command, activityDirectory,
					progress.newChild(100));
			

			// Same join as above, applied to getFileNamesToMatch for the __snapshot_filenames__
			// placeholder.
			StringBuilder fileName_composite = new StringBuilder();
			
			Set<String> fileNames = LanguageModel.getInstance().getFileNamesToMatch();
			
			for (String s : fileNames) {
				fileName_composite.append(s + ", ");
			}
			
			if (fileName_composite.length() > 2) {
				fileName_composite.delete(fileName_composite.length() - 2, fileName_composite.length());
			}

			sed_command = "sed 's:__snapshot_filenames__:" + fileName_composite.toString() + ":g' " + scriptPath
					+ " > Hotspots.repeating_activity.common.tmp; mv Hotspots.repeating_activity.common.tmp "
					+ scriptPath;

			runCommand(sed_command, activityDirectory,
					progress.newChild(100));
			
			// The cron form below runs the script by its path, so the script must be executable;
			// the at form runs it through /bin/sh.
			String chmod_command = "chmod ug+x " + scriptPath;
			
			runCommand(chmod_command, activityDirectory,
					progress.newChild(100));
			
			String cron_command;
			
			// Run-once intervals pipe a /bin/sh invocation into at -t at the interval's at time.
			// Every other interval appends a line to the user's crontab.
			if (repeatingActivity.getInterval().runOnce()) {
				cron_command = new StringBuilder()
				.append("/bin/sh -c 'echo ")
				.append("/bin/sh \"")
				.append(fullPath)
				.append(separatorChar)
				.append(repeating_buildside_script)
				.append("\" ")
				.append("| at -t ")
				.append(repeatingActivity.getInterval().atJobString())
				.append(" >> ")
				.append(fullPath)
				.append("/repeating_runs.out 2>&1'")
				.toString();
			} else {
				// Dumps the current crontab, then appends '<schedule> <script> >>
				// <folder>/repeating_runs.out 2>&1 # <id>' and reinstalls it. checkActive looks
				// for the trailing id, and cancelActivity deletes lines by it.
				cron_command = new StringBuilder()
				.append("crontab -l > crontab.tmp; echo \"")
				.append(repeatingActivity.getInterval().cronJobString())
				.append(" ")
				.append(fullPath)
				.append(separatorChar)
				.append(repeating_buildside_script)
				.append(" >> ")
				.append(fullPath)
				.append("/repeating_runs.out 2>&1")
				.append(" # ")
				.append(_startUUID)
				.append("\" >> crontab.tmp; crontab crontab.tmp; rm crontab.tmp")
				.toString();
			}

			// Runs in activityDirectory, so crontab.tmp is created and removed there.
			runCommand(cron_command, activityDirectory,
					progress.newChild(100));			

			return true;
			
		} catch (Exception ex) {

			Activator
					.logError(
							ToolCollectionMessages.NL_Error_Unable_to_Establish_Repeating_Collection,
							ex);

			_messages
					.add(CollectionMessage
							.error("NL_Error_Unable_to_Establish_Repeating_Collection"));

		} finally {
			// Any message triggers deletion of the activity, including messages recorded by
			// earlier steps on this instance.
			if (!_messages.isEmpty() && repeatingActivity != null)
			{
				try
				{
					repeatingActivity.delete(new NullProgressMonitor());
				}
				catch(CoreException e)
				{
					Activator.logError(e.getMessage(), e);
				}
			}
		}
		
		// Reached only after the catch block.
		return false;
	}


	/**
	 * Creates the activity and prepares its run-side folder on the runtime host: filled-in
	 * scripts, a properties template, an environment script, hotspot collector files, and a
	 * schedule.sh that installs the cron or at entry. On local connections schedule.sh runs
	 * through the session's root command. Returns the activity, or null after recording an error.
	 * Whenever _messages is non-empty on exit, the finally block deletes any activity already
	 * created.
	 */
	private RepeatingActivity setupRepeatingActivityRunSide(Session session, IProgressMonitor monitor, 
			HotspotCollectionOptions options, String activityName, CronInterval interval) 
	{
		SubMonitor progress = SubMonitor.convert(monitor, 1300);
		progress.beginTask(Messages.NL_Setting_up_repeating_collection, 1300);

		RepeatingActivity repeatingActivity = null;
		
		try
		{
			// The launch configuration supplies the program, preamble, arguments and working
			// directory that go into the environment script.
			ILaunchConfiguration launchConfig = LaunchConfigurationUtil.getLaunchConfigurationFromName(options.getLaunchConfigurationName());

			if(launchConfig == null)
			{
				_messages.add(CollectionMessage.error("NL_Error_missing_launch_configuration"));
				return null;
			}
	
			progress.worked(75);
			progress.subTask(Messages.NL_Connecting_to_target_system);
			
			// Created before any remote work, so a failure after this point leaves an activity
			// that the finally block must delete.
			repeatingActivity = session.createRepeatingActivity(activityName, HOTSPOTS_TOOL_ID, interval, progress.newChild(100));

			// Assigned here and reused later by the build side and by checkActive.
			_startUUID = repeatingActivity.getDataContextId();
			
			toolContext = new ToolConnection(session.getRuntimeHost());
			
			toolContext.checkIsConnected(progress.newChild(75));
			
			final char separatorChar = toolContext.getFileSubSystem().getSeparatorChar();
			
			String strDataDirectory = session.getDataDirectory();
			
			if(strDataDirectory == null)
			{
				_messages.add(CollectionMessage.error("NL_Error_Temporary_directory_is_not_set_in_session_configuration"));
				return null;
			}
			
			progress.worked(50);
			
			// For example, data folder /tmp/d, separator / and id abc give /tmp/d/repeating_abc.
			// The shared folder and then its repeating_ child are each created, or reused if
			// already present.
			String strRepeatingDataDirectory = strDataDirectory + separatorChar + "repeating_" + _startUUID;
			final IRemoteFile fileDataDirectory = createTempDirectory(strDataDirectory);
			final IRemoteFile repeatingDataDirectory = createTempDirectory(strRepeatingDataDirectory);
			
			progress.worked(100);
			
			
			// The activity's run directory is the shared data folder, not the repeating_ child.
			repeatingActivity.setRunDirectory(fileDataDirectory.toString());
			repeatingActivity.setCollectionOptions(options.getPersistentData(), monitor);
			
			// force is true, so the template is always rewritten here.
			createPropertiesTemplate(repeatingDataDirectory, repeatingActivity.getPropertiesTemplate(monitor), progress.newChild(100), true);
			
			transferFile(repeatingDataDirectory, repeating_runside_script, progress.newChild(100));
			
			// __run_directory__ becomes the repeating_ folder and __data_directory__ the shared
			// data folder. The commands run inside the repeating_ folder, so the bare script name
			// resolves.
			String sed_command = "sed 's:__run_directory__:" + repeatingDataDirectory.getAbsolutePath() + ":g' " + repeating_runside_script
					+ " > Hotspots.repeating_collect.common.tmp; mv Hotspots.repeating_collect.common.tmp "
					+ repeating_runside_script;
			
			runCommand(sed_command, repeatingDataDirectory,
					progress.newChild(50));
			
			String sed_command2 = "sed 's:__data_directory__:" + fileDataDirectory.getAbsolutePath() + ":g' " + repeating_runside_script 
					+ " > Hotspots.repeating_collect.common.tmp; mv Hotspots.repeating_collect.common.tmp "
					+ repeating_runside_script;
			
			runCommand(sed_command2, repeatingDataDirectory,
					progress.newChild(50));
			
			// __preamble_script__ is filled from the launch configuration's preamble file. When
			// that attribute is absent, it is replaced with nothing so no literal placeholder
			// stays in the script.
			String preamble_script = launchConfig.getAttribute(preamble_file, (String) null);
			
			if (preamble_script != null) {
				sed_command = "sed 's:__preamble_script__:" + preamble_script + ":g' " + repeating_runside_script
						+ " > Hotspots.repeating_collect.common.tmp; mv Hotspots.repeating_collect.common.tmp "
						+ repeating_runside_script;
				
				runCommand(sed_command, repeatingDataDirectory,
						progress.newChild(50));
			} else {
				sed_command = "sed 's:__preamble_script__::g' " + repeating_runside_script
						+ " > Hotspots.repeating_collect.common.tmp; mv Hotspots.repeating_collect.common.tmp "
						+ repeating_runside_script;
				
				runCommand(sed_command, repeatingDataDirectory,
						progress.newChild(50));
			}
			
			// Same end-time rule as the build side: Unix seconds, skipped for run-once intervals
			// and when there is no end date.
			Date end_date = repeatingActivity.getInterval().getEndDate();
			
			if (end_date != null && !repeatingActivity.getInterval().runOnce()) {
				long end_time = end_date.getTime()/1000;
				
				sed_command = "sed 's:__end_time__:" + end_time + ":g' " + repeating_runside_script
						+ " > Hotspots.repeating_collect.common.tmp; mv Hotspots.repeating_collect.common.tmp "
						+ repeating_runside_script;
				
				runCommand(sed_command, repeatingDataDirectory,
						progress.newChild(100));
			}
			
			// The same id used in the build-side script and the crontab tag, wrapped in double
			// quotes.
			sed_command = "sed 's:__uuid__:\"" + _startUUID + "\":g' " + repeating_runside_script
					+ " > Hotspots.repeating_collect.common.tmp; mv Hotspots.repeating_collect.common.tmp "
					+ repeating_runside_script;
			
			runCommand(sed_command, repeatingDataDirectory,
					progress.newChild(100));
			
			// Starts from the hotspot environment for this activity and adds the host alias and
			// tool folder. The same map goes into setEnvironmentVariables.sh and to the collector.
			Map<String, String> envVars = HotspotCollectionJob.getHotspotEnvironment(repeatingActivity, launchConfig);

			envVars.put("IBM_RDPPA_HOST_ALIAS", toolContext.getHost().getAliasName());
			envVars.put("IBM_RDPPA_TOOL_DIR", toolContext.getToolsPath());
			
			createEnvironmentVariableFile(envVars, launchConfig, options, repeatingDataDirectory, progress.newChild(100));
			
			String chmod_command = "chmod ug+x " + repeatingDataDirectory.getAbsolutePath() + separatorChar
					+ repeating_runside_script;
			
			runCommand(chmod_command, repeatingDataDirectory, progress.newChild(100));
			
			//Get executables from project session snapshot
			List<String> executables = repeatingActivity.getSessionSnapshot().getExecutables();
			List<String> sharedLibs = repeatingActivity.getSessionSnapshot().getSharedLibraries();
			
			// Capacity keeps both lists plus two more entries under the default 0.75 load factor.
			// For example, 3 executables and 1 library give (3+1+2)*4/3+1 = 9. Names that appear
			// in both lists collapse into one entry.
			final Set<String> modules = new HashSet<String>(((executables.size() + sharedLibs.size() + 2) * 4 / 3) + 1);
			modules.addAll(executables);
			modules.addAll(sharedLibs);
			modules.add(repeatingActivity.getToolApplicationContext().getProfiledApplicationName());
			
			// Unlike the build side, this listener forwards collector messages into _messages. Any
			// message it reports therefore makes the finally block delete the activity.
			HotspotCollector toolCollector = new HotspotCollector("Hotspot", toolContext, repeatingDataDirectory, repeatingDataDirectory, modules, envVars,
					new ICollectionJobListener()
					{
						@Override
						public void updateState(ActivityState state)
						{
						}

						@Override
						public void message(CollectionMessage message)
						{
							_messages.add(message);
						}
					});
			
			toolCollector.prepare(progress.newChild(100));
			
			// The script path and the log path are each quoted, then the whole command line with
			// its append redirect is quoted once more as a single string.
			String quoted_runside = ScriptUtils.quote(repeatingDataDirectory.getAbsolutePath() + separatorChar
					+ repeating_runside_script);		
			
			String quoted_output = ScriptUtils.quote(repeatingDataDirectory.getAbsolutePath() + "/repeating_runs.out");
			
			String invoke_with_redirect = ScriptUtils.quote(quoted_runside + " >> " + quoted_output + " 2>&1");
			
			StringBuilder schedule_script = new StringBuilder(1000);
			
			// On local connections the schedule edits root's crontab (crontab -u root) and takes
			// the session's root command. On remote connections user stays empty and root_command
			// stays null.
			String user = "";
			String root_command = null;
			
			if (toolContext.isLocalConnectionType()) {
				user = " -u root ";
				root_command = session.getRootCommand();
			}
			
			// Run-once echoes the invocation into at -t at the interval's time. Otherwise the
			// crontab is dumped, a line with the cron schedule, the invocation and a '# <id>'
			// comment is appended, and the crontab is reinstalled.
			if (repeatingActivity.getInterval().runOnce()) {
				schedule_script.append("echo ");
				schedule_script.append(invoke_with_redirect);
				schedule_script.append(" | at -t ");
				schedule_script.append(interval.atJobString());
			} else {
				schedule_script.append("crontab -l ");
				schedule_script.append(user);
				schedule_script.append(" > crontab.tmp ; echo \"");
				schedule_script.append(interval.cronJobString());
				schedule_script.append("\" ");
				schedule_script.append(invoke_with_redirect);
				schedule_script.append(" \"# ");
				schedule_script.append(_startUUID);
				schedule_script.append("\" >> crontab.tmp; crontab ");
				schedule_script.append(user);
				schedule_script.append(" crontab.tmp; rm crontab.tmp");
			}
			
			// The pipeline is written to schedule.sh in the repeating_ folder, using the
			// connection's default encoding. The root command then only has to wrap the single
			// call '/bin/sh schedule.sh'.
			StringScriptCreator cron_creator = new StringScriptCreator();
			cron_creator.setDirectory(repeatingDataDirectory);
			cron_creator.setScriptName("schedule.sh");
			cron_creator.setOutputEncoding(toolContext.getDefaultEncoding());
			cron_creator.setScriptContents(schedule_script.toString());
			
			IRemoteFile script = cron_creator.create(progress.newChild(50));
			
			// A null script counts as failure: the error is recorded, null is returned, and the
			// finally block deletes the activity.
			if (script == null) {
				Activator.logError(ToolCollectionMessages.NL_Error_Unable_to_Establish_Repeating_Collection);
				_messages.add(CollectionMessage.error("NL_Error_Unable_to_Establish_Repeating_Collection"));
				return null;
			}
			
			String cron_command = ScriptUtils.substitueRootCommand(root_command, "/bin/sh " + SCHEDULE_SH);
			
			runCommand(cron_command, repeatingDataDirectory, progress.newChild(50));
			
		} catch (Exception ex) {

			Activator
					.logError(
							ToolCollectionMessages.NL_Error_Unable_to_Establish_Repeating_Collection,
							ex);

			_messages
					.add(CollectionMessage
							.error("NL_Error_Unable_to_Establish_Repeating_Collection"));

			return null;

		} finally {
			// Runs on every exit from the try block, including the early returns and the catch.
			if (!_messages.isEmpty() && repeatingActivity != null)
			{				
				try
				{
					repeatingActivity.delete(new NullProgressMonitor());
				}
				catch(CoreException e)
				{
					Activator.logError(e.getMessage(), e);
				}
			}

		}
		
		return repeatingActivity;
	}

	/**
	 * Name of the generated script that holds one export per environment variable, written into
	 * the repeating_ folder.
	 */
	static final String ENVIRONMENT_VARIABLE_SCRIPT_NAME = "setEnvironmentVariables.sh";
	/**
	 * Builds the script text in three groups, in this order: the given environment map, then the
	 * launch-configuration values, then the persistent collection options. It writes the text as
	 * UTF-8 to the repeating_ folder. Within the first and third groups the order follows map
	 * iteration.
	 */
	private void createEnvironmentVariableFile(Map<String, String> envVars, ILaunchConfiguration launchConfig,
			HotspotCollectionOptions options, IRemoteFile repeatingDataDirectory, IProgressMonitor monitor) throws SystemMessageException, IOException
	{
		StringBuilder envVarsScript = new StringBuilder(1024);
		
		for (Map.Entry<String, String> envVar : envVars.entrySet()) {
			ScriptUtils.export(envVarsScript, envVar.getKey(), envVar.getValue());
        }
		
		parseLaunchConfig(envVarsScript, launchConfig);
		
		parseCollectionOptions(envVarsScript, options);
		
		OutputStreamWriter out = null;
		
		IRemoteFileSubSystem fss = toolContext.getFileSubSystem();
		IRemoteFile envVarFile = fss.getRemoteFileObject(repeatingDataDirectory, ENVIRONMENT_VARIABLE_SCRIPT_NAME, monitor);
		// The file is created empty before its output stream is opened for writing.
		fss.createFile(envVarFile, new NullProgressMonitor());
		out = new OutputStreamWriter(fss.getOutputStream(repeatingDataDirectory.getAbsolutePath(), ENVIRONMENT_VARIABLE_SCRIPT_NAME, 0, monitor), SCRIPT_CHARSET);
		
		out.write(envVarsScript.toString());
		
		out.flush();
		
		out.close();
	}
	
	/**
	 * Exports the main program, the arguments and the working directory from the launch
	 * configuration. The preamble file is exported only when the preamble-program flag is true,
	 * and absent attributes reach ScriptUtils.export as null. A CoreException stops the remaining
	 * exports and is recorded rather than thrown, which later makes run-side setup delete the
	 * activity.
	 */
	private void parseLaunchConfig(StringBuilder script, ILaunchConfiguration launchConfig) 	{
		try 		{
			String temp = launchConfig.getAttribute(main, (String) null);
			ScriptUtils.export(script, ENV_MAIN, temp);
			
			boolean preambleProgramb = launchConfig.getAttribute(preamble_program, false);
			if(preambleProgramb)
			{
				temp = launchConfig.getAttribute(preamble_file, (String) null);
				ScriptUtils.export(script, ENV_PREAMBLE_FILE, temp);
			}

			temp = launchConfig.getAttribute(program_arguments, (String) null);
			ScriptUtils.export(script, ENV_PROGRAM_ARGS, temp);

			temp = launchConfig.getAttribute(working_directory, (String) null);
			ScriptUtils.export(script, ENV_WORKING_DIR, temp);
		} catch (CoreException e) {
			Activator
			.logError(
			ToolCollectionMessages.NL_Error_Unable_to_collect_data,
			e);

			_messages
			.add(CollectionMessage
			.error("NL_Error_Unable_to_collect_data"));
		}
	}

	/**
	 * Each persistent option key becomes an exported variable of the same name, holding its stored
	 * value.
	 */
	private void parseCollectionOptions(StringBuilder script, HotspotCollectionOptions options) {
		Map<String, String> opts = options.getPersistentData();

		for (String opt : opts.keySet()) {
			String val = opts.get(opt);
			
			ScriptUtils.export(script, opt, val);
		}
	}	
	/**
	 * Runs a shell command on the current toolContext's command subsystem, using the given folder
	 * as the working directory; output is not captured.
	 */
	private void runCommand(String command, IRemoteFile fileDataDirectory,
			SubMonitor progress) throws Exception {
		IRemoteCmdSubSystem css = toolContext.getCmdSubSystem();
		
		final ToolRemoteCommand remoteCmd = new ToolRemoteCommand(css,
				fileDataDirectory, command);

		remoteCmd.run(progress);
	}
	
	/**
	 * Collects command output lines into one buffer. Lines are appended with no separator, so
	 * result() returns their plain concatenation.
	 */
	private static class CommandListener implements IToolRemoteCommandListener 
	{
		private StringBuilder stringBuilder = new StringBuilder();
		
		private boolean _isCommandFinished = true;
		
		@Override
		public void commandOutput(String line) {
			stringBuilder.append(line);
		}
		
		@Override
		public void commandDone() {
			_isCommandFinished = true;
		}
		
		public boolean isDone() {
			return _isCommandFinished;
		}
		
		public String result() {
			return stringBuilder.toString();
		}
	};
	
	/**
	 * Same as runCommand, but attaches a CommandListener and returns the output it has collected
	 * once run returns.
	 */
	private String runCommandReturn(String command, IRemoteFile fileDataDirectory,
			SubMonitor progress) throws Exception {
		
		CommandListener commandListener = new CommandListener();
		
		IRemoteCmdSubSystem css = toolContext.getCmdSubSystem();
		
		final ToolRemoteCommand remoteCmd = new ToolRemoteCommand(css,
				fileDataDirectory, command, commandListener);

		remoteCmd.run(progress);
		
		return commandListener.result();
	}

	/**
	 * Creates fileName in directory through the generic script creator, using the host's default
	 * encoding or UTF-8 when the host reports none. A failure is recorded and rethrown so the
	 * caller's catch handles it.
	 */
	private void transferFile(IRemoteFile directory, String fileName, IProgressMonitor monitor)
			throws Exception {
		
		String encoding = toolContext.getHost().getDefaultEncoding(true);
		
		if (encoding == null) {
			encoding = "UTF-8";
		}
		
		IToolScriptCreator creator = ToolScriptFactory.instance()
				.getCreator(ToolScriptFactory.ScriptType.GENERIC);

		creator.setOutputEncoding(encoding);

		creator.setDirectory(directory);
		
		creator.setScriptName(fileName);

		try {

			creator.create(monitor);

		} catch (Exception e) {

			_messages
					.add(CollectionMessage
							.error("NL_Error_Unable_to_create_collector"));
			
			throw e;
		}
	}
	
	
	/**
	 * Name of the Properties file written into each activity folder.
	 */
	static final String ACTIVITY_PROPERTIES_FILE_NAME = "activity.props.template";
	static final String ACTIVITY_NAME_POSTFIX = "___datestamp__";	
	/**
	 * With force false, an existing template is left alone and false is returned; otherwise the
	 * properties are stored and true is returned. An IOException is recorded and rethrown after
	 * the stream is closed.
	 */
	private boolean createPropertiesTemplate(IRemoteFile directory, Properties properties, IProgressMonitor _monitor, boolean force) throws Exception
	{
		IRemoteFileSubSystem fss = toolContext.getFileSubSystem();
		
		if(!force)
		{
			IRemoteFile activity_file = fss.getRemoteFileObject(directory, ACTIVITY_PROPERTIES_FILE_NAME, _monitor);
			
			if(activity_file.exists())
				return false;
		}
		
		OutputStream out = null;

		try
		{
			//put the properties file in the new directory
			out = new BufferedOutputStream(fss.getOutputStream(directory.getAbsolutePath(), ACTIVITY_PROPERTIES_FILE_NAME, 0, _monitor));
			properties.store(out, "Properties");
		}
		catch(IOException e)
		{
			_messages.add(CollectionMessage.error("NL_Error_Unable_to_create_collector"));
			if(out != null)
			{
				try 
				{
					out.close();
				}
				catch(IOException e1)
				{
				}
			}
			throw e;
		}

		return true;
	}
	
	/**
	 * Creates a temporary directory
	 * @return temp directory
	 * @throws Exception 
	 */	
	protected IRemoteFile createTempDirectory(String dirName) throws Exception
	{
		IRemoteFileSubSystem fss = toolContext.getFileSubSystem();

		try {
			// Looks up the folder with no progress monitor; only this one folder is created when
			// it is missing.
			IRemoteFile dataDir = fss.getRemoteFileObject(dirName, null);
			
			//Just return the directory if it already exists
			if (dataDir.exists()) {
				return dataDir;
			}
			
			return fss.createFolder(dataDir, null);

		} catch (SystemMessageException e) {
			_messages
					.add(CollectionMessage
							.error("NL_Error_Unable_to_create_output_directory"));
		    // Wraps the subsystem exception in a plain Exception after recording it, so callers
		    // handle it like any other failure.
		    throw new Exception(e);
		}
	}
	
	protected URL getPluginFileURL(String fileName) throws IOException 
	{
		// Returns a file: URL for an entry of this bundle, or null when the bundle has no such
		// entry.
		URL url = Activator.getDefault().getBundle().getEntry(fileName);
		return (url == null) ? null : FileLocator.toFileURL(url);
	}

	/**
	 * Reports whether the activity's cron entry is still present. It lists the crontab on the
	 * build host and then on the runtime host, and clears isActive if either listing lacks the
	 * activity's id. Run-once activities return false at once. An exception is recorded and leaves
	 * isActive as the earlier checks set it.
	 */
	public boolean checkActive(IProgressMonitor monitor, RepeatingActivity repeating) {
		SubMonitor progress = SubMonitor.convert(monitor, 775);
		boolean isActive = true;
		String fullPath = null;
		String cron_command = "crontab -l";
		String uuid = repeating.getDataContextId().toString();
		
		if (repeating.getInterval().runOnce()) return false;
		
		try {
			IRemoteContext buildContext = repeating.getSessionSnapshot().getBuildContext();
			IHost host = buildContext.getHost();

			progress.worked(75);
			Session session = repeating.getParent();
			progress.subTask(Messages.NL_Connecting_to_target_system);

			toolContext = new ToolConnection(host);

			toolContext.getFileSubSystem().checkIsConnected(progress.newChild(75));
			toolContext.getCmdSubSystem().checkIsConnected(progress.newChild(75));
			toolContext.getProcessSubSystem().checkIsConnected(progress.newChild(75));
			
			char separatorChar = toolContext.getFileSubSystem().getSeparatorChar();
			
			IFileServiceSubSystem fileSubSystem = getFileServiceSubSystem(host);
			
			String rootPath = getDefaultConfigDirectory(fileSubSystem);
			
			// The folder path comes from _startUUID, while the search string comes from the
			// activity passed in.
			fullPath = rootPath + separatorChar + "buildside_" + _startUUID;
			
			IRemoteFile activityDirectory = createTempDirectory(fullPath);
			
			// crontab -l lists the connecting user's crontab; the id may match anywhere in the
			// returned text.
			String commandResult = runCommandReturn(cron_command, activityDirectory, progress.newChild(200));
			
			if (!commandResult.contains(uuid))
				isActive = false;
			
			progress.subTask(Messages.NL_Connecting_to_target_system);
			
			toolContext = new ToolConnection(session.getRuntimeHost());
			
			toolContext.checkIsConnected(progress.newChild(75));
			
			separatorChar = toolContext.getFileSubSystem().getSeparatorChar();
			
			String strDataDirectory = session.getDataDirectory();
			
			if(strDataDirectory == null)
			{
				_messages.add(CollectionMessage.error("NL_Error_Temporary_directory_is_not_set_in_session_configuration"));
				return false;
			}
			
			progress.worked(75);
			
			// The repeating_ folder is only a working directory for the second crontab -l and is
			// created if missing.
			String strRepeatingDataDirectory = strDataDirectory + separatorChar + "repeating_" + _startUUID;
			final IRemoteFile repeatingDataDirectory = createTempDirectory(strRepeatingDataDirectory);
			
			commandResult = runCommandReturn(cron_command, repeatingDataDirectory, progress.newChild(200));
			
			if (!commandResult.contains(uuid))
				isActive = false;
			
		} catch (Exception e) {
			_messages.add(CollectionMessage.error("NL_Error_check_repeating_activity_fail"));
		}
		
		return isActive;
	}
	
	/**
	 * Removes the activity's cron entries on the build host and the runtime host, then deletes its
	 * repeating_ folder. Errors are recorded and rethrown.
	 */
	public void cancelActivity(IProgressMonitor monitor, RepeatingActivity repeating) throws Exception {
		SubMonitor progress = SubMonitor.convert(monitor, 925);
		String fullPath = null;
		
		progress.beginTask(Messages.NL_Data_collection_canceled, 825);
		
		// Removes any crontab line containing the id, wherever it appears, by filtering through
		// sed into a second temp file before reinstalling.
		String cron_command = new StringBuilder()
				.append("crontab -l > crontab.tmp; sed '/")
				.append(repeating.getDataContextId())
				.append("/d' crontab.tmp > crontab2.tmp; crontab crontab2.tmp; rm crontab2.tmp crontab.tmp")
				.toString();
		
		try {
			IRemoteContext buildContext = repeating.getSessionSnapshot().getBuildContext();
			IHost host = buildContext.getHost();
			
			progress.worked(75);
			Session session = repeating.getParent();
			progress.subTask(Messages.NL_Connecting_to_target_system);

			toolContext = new ToolConnection(host);
			
			toolContext.checkIsConnected(progress.newChild(225));
			
			// On the build host the command runs in the connection's default config folder, which
			// is created if missing.
			fullPath = toolContext.getDefaultConfigDirectory();
			
			IRemoteFile activityDirectory = createTempDirectory(fullPath);		
			
			runCommand(cron_command, activityDirectory, progress.newChild(200));
			
			progress.subTask(Messages.NL_Connecting_to_target_system);			
			toolContext = new ToolConnection(session.getRuntimeHost());
			
			toolContext.checkIsConnected(progress.newChild(75));
			
			final char separatorChar = toolContext.getFileSubSystem().getSeparatorChar();
			
			String strDataDirectory = session.getDataDirectory();
			
			if(strDataDirectory == null)
			{
				_messages.add(CollectionMessage.error("NL_Error_Temporary_directory_is_not_set_in_session_configuration"));
				return;
			}
			
			progress.worked(50);
			
			String strRepeatingDataDirectory = strDataDirectory + separatorChar + "repeating_" + repeating.getDataContextId();
			final IRemoteFile repeatingDataDirectory = createTempDirectory(strRepeatingDataDirectory);
			
			String user = "";
			String root_command = null;
			
			// As in setup, local connections edit root's crontab and run cancel.sh through the
			// session's root command.
			if (toolContext.isLocalConnectionType()) {
				user = " -u root ";
				root_command = session.getRootCommand();
			}
			
			String script_command = new StringBuilder()
			.append("crontab -l ")
			.append(user)
			.append(" > crontab.tmp; sed '/")
			.append(repeating.getDataContextId())
			.append("/d' crontab.tmp > crontab2.tmp; crontab crontab2.tmp; rm crontab2.tmp crontab.tmp")
			.toString();

			StringScriptCreator cron_creator = new StringScriptCreator();
			cron_creator.setDirectory(repeatingDataDirectory);
			cron_creator.setScriptName("cancel.sh");
			cron_creator.setOutputEncoding(toolContext.getDefaultEncoding());
			cron_creator.setScriptContents(script_command);
			
			IRemoteFile script = cron_creator.create(progress.newChild(50));
			
			if (script == null) {
				Activator.logError("unable to create cancel script");
				_messages.add(CollectionMessage.error("NL_Error_cancel_repeating_activity_fail"));
			}
			
			cron_command = ScriptUtils.substitueRootCommand(root_command, "/bin/sh " + CANCEL_SH);
			
			runCommand(cron_command, repeatingDataDirectory, progress.newChild(150));
			
			IRemoteFileSubSystem fss = toolContext.getFileSubSystem();
			// rm runs from the shared data folder, outside the repeating_ folder it removes.
			IRemoteFile dataDirectory = fss.getRemoteFileObject(strDataDirectory, progress.newChild(100));
			
			String rm_command = new StringBuilder()
					.append("rm -rf ")
					.append(ScriptUtils.quote(repeatingDataDirectory.getAbsolutePath()))
					.toString();
			
			runCommand(rm_command, dataDirectory, progress.newChild(100));
			
		} catch (Exception e) {
			_messages.add(CollectionMessage.error("NL_Error_cancel_repeating_activity_fail"));
			throw e;
		}
	}
	
	/**
	 * Connects the subsystem first, then builds <home><sep>.eclipse<sep>par_temp from the user's
	 * home. Returns null if connecting throws or no home is known.
	 */
	private String getDefaultConfigDirectory(IFileServiceSubSystem fileSubsystem)
	{
		try
		{
			fileSubsystem.connect(false, null);
		}
		catch(Exception e)
		{
			return null;
		}
		if (fileSubsystem != null)
		{
			IHostFile userHome = fileSubsystem.getFileService().getUserHome();
			if (userHome != null)
			{
				final String sep = fileSubsystem.getSeparator();
				return userHome.getAbsolutePath() + sep +
					   ".eclipse" + sep +
					   "par_temp";
			}
		}
		return null;
	}
	
	/*
	 * Can return null
	 */
	protected static IFileServiceSubSystem getFileServiceSubSystem(IHost host)
	{
		// Returns the first of the host's file subsystems that is a file-service subsystem, or
		// null if there is none.
		final IRemoteFileSubSystem[] fileSubsystems = RemoteFileUtility.getFileSubSystems(host);
		for (IRemoteFileSubSystem subsystem : fileSubsystems)
		{
			if (subsystem instanceof IFileServiceSubSystem) return (IFileServiceSubSystem) subsystem;
		}
		return null;
	}

	public List<CollectionMessage> getErrorMessages()
	{
		// Returns the live list, so callers also see messages added after this call.
		return _messages;
	}
}
