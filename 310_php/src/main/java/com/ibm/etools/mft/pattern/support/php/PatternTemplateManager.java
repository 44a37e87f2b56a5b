package com.ibm.etools.mft.pattern.support.php;

import com.ibm.broker.config.appdev.patterns.PatternParameterRow;
import com.ibm.broker.config.appdev.patterns.PatternParameterTable;
import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternGroup;
import com.ibm.broker.pattern.api.PatternInstance;
import com.ibm.broker.pattern.api.PatternParameter;
import com.ibm.phpj.sapi.RuntimeFactory;
import com.ibm.phpj.sapi.RuntimeManager;
import com.ibm.phpj.sapi.SAPICallbacks;
import com.ibm.phpj.sapi.SAPICommand;
import com.ibm.phpj.sapi.SAPIException;
import com.ibm.phpj.xapi.ConfigurationService;
import com.ibm.phpj.xapi.ConfigurationSettings;
import com.ibm.phpj.xapi.OutputService;
import com.ibm.phpj.xapi.RuntimeServices;
import com.ibm.phpj.xapi.VariableScope;
import com.ibm.phpj.xapi.VariableService;
import com.ibm.phpj.xapi.array.XAPIArray;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Manages the pattern template engine through the PHP SAPI
 */
public final class PatternTemplateManager
	extends SAPICallbacks
	implements SAPICommand
{
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved."; //$NON-NLS-1$

	/** Internal Constants */
	private static final String DEFAULT_SCRIPT_NAME = "default.php";

	private static final String PATTERNS_SAPI_NAME = "Patterns"; //$NON-NLS-1$

	private static final String PATTERNS_SAPI_PRETTY_NAME = "PHP Pattern Templates"; //$NON-NLS-1$

	/** Private Members */
	private PatternInstance m_patternInstance = null;

	private String m_phpScriptFileName = DEFAULT_SCRIPT_NAME;

	private RuntimeServices m_runtimeServices = null;

	private String m_outputFileName = null;

	private Pattern m_pattern = null;

	private static final String BUNDLE_NAME = PatternTemplateManager.class.getPackage().getName();

	private static final String PHP_CONFIGURATION_FILE = "php.ini";

	private static final String RUNTIME_BUNDLE_NAME = "com.ibm.etools.mft.pattern.support.php.runtime";

	public static final String PATTERN_INSTANCE_KEY = "PATTERN_INSTANCE";

	/**
	 * Builds an array of the pattern parameter values; table parameters become arrays of rows.
	 */
	private XAPIArray createParameters(VariableService variableService)
	{
		XAPIArray parameters = variableService.createArray();
		// Only the first plugin's first pattern is read, so parameters declared in any other
		// pattern of the model are never passed to the script.
		PatternGroup[] groups = m_patternInstance.getPatternModel().getPlugins()[0].getPatterns()[0].getGroups();
		for (PatternGroup group : groups)
		{
			PatternParameter[] patternGroupParameter = group.getParameters();
			for (PatternParameter parameter : patternGroupParameter)
			{
				String parameterName = parameter.getParameterId();
				// Table parameters become a list of rows, each row an array keyed by column name.
				// A table with two rows and columns A and B gives [0 => [A=>..., B=>...], 1 =>
				// [...]].
				if (m_patternInstance.isParameterTable(parameterName))
				{
					PatternParameterTable parameterTable = m_patternInstance.getParameterTable(parameterName);
					XAPIArray rowsArray = variableService.createArray();
					m_patternInstance.logInformation("Table parameter [" + parameterName + "]"); //$NON-NLS-1$ //$NON-NLS-2$
					for (int i = 0; i < parameterTable.getRowCount(); i++)
					{
						XAPIArray rowArray = variableService.createArray();
						PatternParameterRow parameterRow = parameterTable.getRow(i);
						for (String rowColumn : parameterRow.getColumns())
						{
							String column = rowColumn;
							String rowColumnValue = parameterRow.getValue(rowColumn);
							rowArray.put(column, rowColumnValue);
							m_patternInstance.logInformation("    [" + column //$NON-NLS-1$
									+ "," + rowColumnValue //$NON-NLS-1$
									+ "]"); //$NON-NLS-1$
						}
						// Rows are appended in table order, so the script sees them indexed from 0
						// in the same order as getRow(i).
						rowsArray.putAtTail(rowArray);
					}
					parameters.put(parameterName, rowsArray);
				}
				else
				{
					String parameterValue = m_patternInstance.getParameterValue(parameterName);
					parameters.put(parameterName, parameterValue);
					m_patternInstance.logInformation("[" + parameterName + "," + parameterValue + "]"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}

		}

		return parameters;
	}

	/**
	 * Configure the globals for the php environment
	 * 
	 */
	private void setSuperGlobals(VariableService variableService)
	{
		// This one array object is registered under every request superglobal and later under _ENV
		// and _SERVER. Entries added afterwards therefore appear under each of those names, as far
		// as the runtime keeps a reference.
		XAPIArray serverVariables = variableService.createArray();
		variableService.setArray(VariableScope.SuperGlobal, "_GET", serverVariables, 0); //$NON-NLS-1$
		variableService.setArray(VariableScope.SuperGlobal, "_POST", serverVariables, 0); //$NON-NLS-1$
		variableService.setArray(VariableScope.SuperGlobal, "_FILES", serverVariables, 0); //$NON-NLS-1$
		variableService.setArray(VariableScope.SuperGlobal, "_COOKIE", serverVariables, 0); //$NON-NLS-1$
		variableService.setArray(VariableScope.SuperGlobal, "_REQUEST", serverVariables, 0); //$NON-NLS-1$
		// Every process environment variable is copied in, so the script can read them through
		// $_ENV and $_SERVER.
		Iterator<Map.Entry<String, String>> iter = System.getenv().entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry<String, String> entry = iter.next();
			serverVariables.put(entry.getKey(), entry.getValue());
		}
		variableService.setArray(VariableScope.SuperGlobal, "_ENV", serverVariables, 0); //$NON-NLS-1$
		// PHP_SELF is set both inside the server array and as a plain global, so the script finds
		// its own file name either way.
		serverVariables.put("PHP_SELF", this.m_phpScriptFileName); //$NON-NLS-1$
		variableService.setString(VariableScope.Global, "PHP_SELF", this.m_phpScriptFileName, 0); //$NON-NLS-1$

		// Empty argument vector for the script.
		XAPIArray argv = variableService.createArray();
		serverVariables.put("argv", argv); //$NON-NLS-1$

		// The vector is always empty, so argc is always 0. It is taken from the array so the two
		// values cannot disagree.
		int argvCount = argv.count(false);
		serverVariables.put("argc", argvCount); //$NON-NLS-1$

		// Pattern parameter values, exposed as $_MB['PP'].

		XAPIArray pv = createParameters(variableService);
		variableService.setArray(VariableScope.Global, "argv", argv, 0); //$NON-NLS-1$
		variableService.setInteger(VariableScope.Global, "argc", argv.count(false), 0); //$NON-NLS-1$
		variableService.setArray(VariableScope.SuperGlobal, "_SERVER", serverVariables, 0); //$NON-NLS-1$

		XAPIArray mb = variableService.createArray();
		String patternInstanceName = m_patternInstance.getPatternInstanceName();
		IPath location = ResourcesPlugin.getWorkspace().getRoot().getLocation();
		String workspaceRoot = location.toString();
		// The script reaches the pattern instance, its parameters, its name and the workspace
		// location only through $_MB.
		mb.put("PATTERN_INSTANCE_MANAGER", new PatternInstanceManagerImpl(m_patternInstance, m_pattern)); //$NON-NLS-1$
		mb.put("PP", pv); //$NON-NLS-1$
		mb.put("PATTERN_INSTANCE_NAME", patternInstanceName); //$NON-NLS-1$
		mb.put("WORKSPACE_ROOT", workspaceRoot); //$NON-NLS-1$
		variableService.setArray(VariableScope.SuperGlobal, "_MB", mb, 0); //$NON-NLS-1$
	}

	/**
	 * @return Full path to the location of the php native library directory.
	 */
	public String getNativeLibraryLocation()
	{
		String libraryLocation = new String();
		try
		{
			// This resolves the runtime bundle to a file URL so a native library directory can be
			// built from it. That URL ends with a separator, so "php/" is appended directly.
			URL url = FileLocator.find(Platform.getBundle(RUNTIME_BUNDLE_NAME), new Path("/"), null); //$NON-NLS-1$
			URL fileURL = FileLocator.toFileURL(url);
			libraryLocation = fileURL.getPath();
			boolean windows = System.getProperty("os.name").startsWith("Windows"); //$NON-NLS-1$ //$NON-NLS-2$
			if (windows)
			{
				// On Windows the URL path starts with a slash before the drive letter, for example
				// "/C:/x/". Removing it gives "C:/x/".
				libraryLocation = libraryLocation.substring(1);
			}
			String libraryDirectory = windows ? "win32" : "linux"; //$NON-NLS-1$ //$NON-NLS-2$
			libraryLocation += "php/" + libraryDirectory; //$NON-NLS-1$
		}
		catch (IOException ioe)
		{
			// On failure the empty string is returned and the error is only logged. The caller
			// still sets the library path to that value.
			this.m_patternInstance.logError("Unable to locate bundle [" + BUNDLE_NAME + "," + ioe.getMessage() + "]");
		}

		return libraryLocation;
	}

	/**
	 * @return The PHP configuration service loaded from php.ini, or null if it cannot be loaded
	 */
	public ConfigurationService loadConfigurationService()
	{
		ConfigurationService configurationService = null;
		try
		{
			Bundle bundle = Platform.getBundle(BUNDLE_NAME);
			java.net.URL url = bundle.getEntry(PHP_CONFIGURATION_FILE);
			// The php.ini shipped in this package's bundle is the base configuration. Overrides
			// are applied to it later in runApplication.
			InputStream inputStream = url.openStream();
			configurationService = RuntimeFactory.createConfigurationService(inputStream);
			inputStream.close();
		}
		catch (Exception ex)
		{
			// Any failure, including a missing bundle or entry, yields null.
			this.m_patternInstance.logError("Unable to load configuration service [" + BUNDLE_NAME + "," + PHP_CONFIGURATION_FILE + "]");
		}
		return configurationService;
	}

	/**
	 * Creates the directory of the output file and removes any previous output file.
	 */
	private void createOutputDirectory()
	{
		File outputFile = new File(m_outputFileName);
		File outputDirectory = outputFile.getParentFile();
		// The parent directories are created first so the FileOutputStream in doExecuteCommand can
		// be opened. A leftover file from an earlier run is removed.
		if (!outputDirectory.exists())
		{
			outputDirectory.mkdirs();
		}
		if (outputFile.exists()) outputFile.delete();
	}

	/**
	 * Runs the given PHP script for the pattern instance, writing its output to the output file if one is given.
	 */
	public void runApplication(PatternInstance patternInstance, Pattern pattern, String phpScriptFileName,
			String outputFileName) throws SAPIException
	{
		/** Save the php script being run */
		this.m_phpScriptFileName = phpScriptFileName;

		this.m_pattern = pattern;

		/** Save the pattern instance for accessing the parameters */
		this.m_patternInstance = patternInstance;

		/** Save the template output file name */
		this.m_outputFileName = outputFileName;

		/** Set the location for the PHP native library */
		String libraryLocation = getNativeLibraryLocation();
		// This must be set before the runtime is created so the native library is found at that
		// location.
		System.setProperty("xapic.library.path", libraryLocation); //$NON-NLS-1$

		/** Load all of the runtime settings */
		ConfigurationService configurationService = loadConfigurationService();
		// This relies on loadConfigurationService having returned a value; a null here throws at
		// this call.
		ConfigurationSettings configurationSettings = configurationService.getConfigurationSettings();
		if (this.m_outputFileName != null)
		{
			createOutputDirectory();
		}

		/** Do not send any HTML formated errors */
		configurationService.setOverride("html_errors", "0"); //$NON-NLS-1$ //$NON-NLS-2$
		configurationSettings.setSAPIName(PATTERNS_SAPI_NAME);
		configurationSettings.setSAPIPrettyName(PATTERNS_SAPI_PRETTY_NAME);
		configurationSettings.setHtmlOutput(false);
		// Extensions are looked up in the same directory as the native library.
		configurationService.setOverride("extension_dir", libraryLocation);

		/** Initialize the PHP runtime environment */
		RuntimeManager runtimeManager = RuntimeFactory.createRuntime(configurationService, true);

		/** Load any extensions */
		RuntimeServices runtimeServices = runtimeManager.getRuntimeServices();
		// The extension class is registered before the command runs, so its functions are
		// available to the script.
		runtimeServices.getExtensionManager().loadExtensionClass(PatternTemplateExtension.class);

		/** Add the pattern instance to the runtime environment */
		runtimeManager.setScratchPadData(PATTERN_INSTANCE_KEY, this.m_patternInstance);

		/** Run the script */
		runtimeManager.executeCommand(this, null);
	}

	/**
	 * Save any errors occurred during execution
	 */
	@Override
	public void logError(byte[] message)
	{
		// m_runtimeServices is assigned only in doExecuteCommand, so this callback depends on the
		// request having been started there.
		String errorMessage = m_runtimeServices.getEnvironmentService().decodeBytes(message);
		m_patternInstance.logError(errorMessage);
	}

	/**
	 * @return Value of the specified environment variable
	 */
	@Override
	public String getEnv(String name)
	{
		return System.getenv(name);
	}

	/**
	 * Run the template through the PHP interpreter.
	 */
	public void doExecuteCommand(RuntimeManager runtimeManager, Object obj)
			throws SAPIException
	{

		this.m_runtimeServices = runtimeManager.getRuntimeServices();

		OutputService outputService = this.m_runtimeServices.getOutputService();

		VariableService variableService = this.m_runtimeServices.getVariableService();

		FileOutputStream outputFileStream = null;
		try
		{
			/** Set the output service */
			if (outputService != null)
			{
				// Output goes to standard out by default. An output file, when present, replaces
				// it below.
				outputService.setOutputStream(System.out);
				outputService.setImplicitFlushing(true, true);
			}

			/** Write the template to the output stream if it was provided */
			if (this.m_outputFileName != null)
			{
				outputFileStream = new FileOutputStream(this.m_outputFileName);
				// Script output is buffered over the file stream; the finally block flushes and
				// closes that stream.
				outputService.setOutputStream(new BufferedOutputStream(outputFileStream));
			}

			// Callbacks must be registered before the request starts so errors and environment
			// lookups reach this object.
			runtimeManager.setSAPICallbacks(this);

			runtimeManager.startRequest();

			// Superglobals can only be filled inside a started request and before the script runs.
			setSuperGlobals(variableService);

			runtimeManager.executeScript(this.m_phpScriptFileName);

			runtimeManager.endRequest();

			runtimeManager.dispose();
		}
		catch (IOException e)
		{
			// I/O failures, for example being unable to open the output file, are rethrown as
			// SAPIException for runApplication's caller.
			throw new SAPIException(e);
		}
		finally
		{
			try
			{
				if (outputFileStream != null)
				{
					/** Ensure the changes are written to disk */
					outputFileStream.flush();
					outputFileStream.close();
				}
			}
			catch (Exception e)
			{
				// Errors while closing are printed and not rethrown, so they do not replace an
				// earlier exception.
				e.printStackTrace();
			}

		}
	}
}
