/*
 * Builds and runs the static-data collection on a remote system through the collector base class.
 * createScripts writes, into the temporary directory, an environment script, the collect script,
 * two generic helper scripts, and optional input lists of modules and JRE homes. executeCollection
 * then runs the collect script with /bin/sh. Every creation step draws a 100-unit child from one
 * progress monitor and checks for cancellation after it.
 */
package com.ibm.etools.multicore.tuning.tools.staticdata;

import com.ibm.etools.multicore.tuning.data.UserCancelledException;
import com.ibm.etools.multicore.tuning.tools.EnvScriptCreator;
import com.ibm.etools.multicore.tuning.tools.ICollectionJobListener;
import com.ibm.etools.multicore.tuning.tools.IToolScriptCreator;
import com.ibm.etools.multicore.tuning.tools.ToolConnection;
import com.ibm.etools.multicore.tuning.views.util.ToolRemoteCommand;
import com.ibm.etools.multicore.tuning.tools.ToolScriptFactory;
import com.ibm.etools.multicore.tuning.tools.hotspots.AbstractToolCollector;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

public class StaticDataCollector extends AbstractToolCollector {
	public static final String STATIC_DATA_TOOL_ID = "com.ibm.etools.multicore.tuning.tools.activityType.StaticData"; //$NON-NLS-1$

	private final Set<String> _modules;
	private final List<String> _jreHomes;

	/**
	 * Field initializers run after the super constructor, so getFileNameBase() is read after
	 * FILE_NAME_BASE has been handed up; for a base of mct-staticdata these become
	 * mct-staticdata.sh and mct-staticdata-env.sh.
	 */
	private final String _fileNameCollectScript = getFileNameBase() + ".sh"; //$NON-NLS-1$
	private final String _fileNameEnvScript = getFileNameBase() + "-env.sh"; //$NON-NLS-1$

	private static final String FILE_NAME_BASE = "mct-staticdata"; //$NON-NLS-1$
	private static final String[] GENERIC_SCRIPTS = { "get-jprops.sh", "module-info.pl" }; //$NON-NLS-1$ //$NON-NLS-2$

	public StaticDataCollector(String toolName, ToolConnection context, IRemoteFile dataDirectory, IRemoteFile tmpDir,
			Set<String> modules, List<String> jreHomes, Map<String, String> envVars, ICollectionJobListener listener) {
		super(toolName, FILE_NAME_BASE, context, dataDirectory, tmpDir, envVars, listener);
		_modules = modules;
		_jreHomes = jreHomes;
	}

	protected StaticDataCollector(String toolName, ToolConnection context, IRemoteFile dataDirectory, Set<String> modules,
			List<String> jreHomes, Map<String, String> envVars, ICollectionJobListener listener) {
		// Delegates to the full constructor with a null temporary directory.
		this(toolName, context, dataDirectory, null, modules, jreHomes, envVars, listener);
	}

	@Override
	protected void createScripts(IProgressMonitor progress) throws ToolException, UserCancelledException {
		SubMonitor monitor = SubMonitor.convert(progress, 4 * 100);

		IRemoteFile script;
		String encoding = getRemoteEncoding();

		{
			EnvScriptCreator envCreator = new EnvScriptCreator();

			envCreator.setOutputEncoding(encoding);
			envCreator.setToolName(getToolName());
			envCreator.setDirectory(getTmpDir());
			envCreator.setScriptName(_fileNameEnvScript);
			envCreator.setEnvironment(getEnvVars());

			// Reset so that a creator returning null is caught by the check below rather than
			// passing silently.
			script = null;

			try {
				script = envCreator.create(monitor.newChild(100));
			} catch (Exception e) {
				// Any failure while writing the script is wrapped in the single collector-creation
				// error, keeping the cause.
				throw new ToolException("NL_Error_Unable_to_create_collector", e); //$NON-NLS-1$
			}

			checkCancel(monitor);

			// A null result without an exception is treated as the same creation failure.
			if (script == null) {
				throw new ToolException("NL_Error_Unable_to_create_collector"); //$NON-NLS-1$
			}
		}

		IToolScriptCreator creator;

		// The factory is asked for a COLLECT creator here and a fresh GENERIC creator for each
		// helper script below, so settings never carry over between scripts.
		creator = ToolScriptFactory.instance().getCreator(ToolScriptFactory.ScriptType.COLLECT);

		creator.setOutputEncoding(encoding);
		creator.setToolName(getToolName());
		creator.setDirectory(getTmpDir());
		creator.setScriptName(_fileNameCollectScript);

		script = null;

		try {
			script = creator.create(monitor.newChild(100));
		} catch (Exception e) {
			throw new ToolException("NL_Error_Unable_to_create_collector", e); //$NON-NLS-1$
		}

		checkCancel(monitor);

		if (script == null) {
			throw new ToolException("NL_Error_Unable_to_create_collector"); //$NON-NLS-1$
		}

		// Only the collect script is recorded; executeCollection reads it back through
		// getCollectionScript.
		setCollectionScript(script);

		for (String scriptName : GENERIC_SCRIPTS) {

			creator = ToolScriptFactory.instance().getCreator(ToolScriptFactory.ScriptType.GENERIC);

			creator.setOutputEncoding(encoding);
			creator.setToolName(getToolName());
			creator.setDirectory(getTmpDir());
			creator.setScriptName(scriptName);

			script = null;

			try {
				script = creator.create(monitor.newChild(100));
			} catch (Exception e) {
				throw new ToolException("NL_Error_Unable_to_create_collector", e); //$NON-NLS-1$
			}

			checkCancel(monitor);

			if (script == null) {
				throw new ToolException("NL_Error_Unable_to_create_collector"); //$NON-NLS-1$
			}

		}

		// The module list is written only when non-null and non-empty; modules and JRE homes share
		// the "application" prefix and differ by the .mod and .jre suffixes.
		if (_modules != null && _modules.size() > 0) {
			try {
				createInputList("application", encoding, ".mod", _modules, monitor.newChild(100)); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (Exception e) {
				throw new ToolException("NL_Error_Unable_to_create_collector", e); //$NON-NLS-1$
			}
		}

		if (_jreHomes != null && _jreHomes.size() > 0) {
			try {
				createInputList("application", encoding, ".jre", _jreHomes, monitor.newChild(100)); //$NON-NLS-1$ //$NON-NLS-2$
			} catch (Exception e) {
				throw new ToolException("NL_Error_Unable_to_create_collector", e); //$NON-NLS-1$
			}
		}
	}

	@Override
	protected void executeCollection(IProgressMonitor progress) throws ToolException, UserCancelledException {
		// The script's absolute path is used, so the command does not depend on the shell's
		// working directory.
		String command = "/bin/sh " + getCollectionScript().getAbsolutePath(); //$NON-NLS-1$

		IRemoteCmdSubSystem css = getRemoteContext().getCmdSubSystem();

		ToolRemoteCommand cmd = new ToolRemoteCommand(css, getTmpDir(), command);

		if (!cmd.run(progress)) {
			// checkCancel runs before the launch error is thrown, so a cancelled monitor is
			// reported as a cancellation rather than as a failed launch.
			checkCancel(progress);

			throw new ToolException("NL_Error_launching_collector"); //$NON-NLS-1$
		}
	}
}
