package com.ibm.etools.iseries.logging.utils.impl;

import java.io.File;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * What every project logger implementation shares: its name and the settings read from its
 * properties file ({@link LoggerProperties}), and the directory its log and trace files go to.
 * <p>
 * That directory is the configured log file location (by default {@code %WASTraceDir}, the
 * application server's log directory) with a folder named after the project logger in it.
 */
public abstract class BaseLogger {

	/** The location that stands for the application server's log directory. */
	public static final String WAS_TRACE_DIR = "%WASTraceDir"; //$NON-NLS-1$

	protected String _baseLoggerName;
	/** The configured level name, or null when no properties file configures this logger. */
	protected String _levelString;
	protected boolean _logToFile;
	protected boolean _logToConsoleSpecified;
	protected boolean _useParentHandler;
	protected boolean _overrideAdminLevelSetting;
	protected boolean _useXMLFormatterForJSR47Logging;
	protected boolean _useXMLFormatterForCBELogging;
	protected int _maxlog;
	protected String _logDirectoryName;

	private final ClassLoader _resourceClassLoader;

	protected BaseLogger(String loggerName, ClassLoader resourceClassLoader, String propertiesFileName) {
		_baseLoggerName = loggerName;
		_resourceClassLoader = resourceClassLoader;
		LoggerProperties properties = new LoggerProperties(loggerName, resourceClassLoader, propertiesFileName);
		_levelString = properties.isEmpty() ? null : properties.getLevel();
		_logToFile = properties.getLogToFile();
		_logToConsoleSpecified = properties.getLogToConsole();
		_useParentHandler = properties.getUseParentHandler();
		_overrideAdminLevelSetting = properties.getOverrideAdminLevelSetting();
		_useXMLFormatterForJSR47Logging = properties.getUseXMLFormatForJSR47Logging();
		_useXMLFormatterForCBELogging = properties.getUseXMLFormatForCBELogging();
		_maxlog = properties.getMaxLog();
		setCurrentLogFileLocation(properties.getLogFileLocation());
	}

	public String getName() {
		return _baseLoggerName;
	}

	/** Sends the files to the given location (a folder named after the project logger is used in it). */
	public void setCurrentLogFileLocation(String location) {
		_logDirectoryName = new File(resolveLocation(location), LoggerImplUtils.getBaseFileNameFromLoggerName(_baseLoggerName)).getPath();
	}

	public String getLogFileLocationFullPath() {
		return _logDirectoryName;
	}

	protected boolean checkIfLogDirectoryExists() {
		return _logDirectoryName != null && new File(_logDirectoryName).isDirectory();
	}

	/** Creates the log directory if needed; whether files can be written there. */
	protected boolean validateLogFileLocation() {
		if (_logDirectoryName == null)
			return false;
		File directory = new File(_logDirectoryName);
		if (!directory.isDirectory() && !directory.mkdirs()) {
			System.err.println("com.ibm.etools.iseries.logging.utils: cannot create the log directory " + _logDirectoryName); //$NON-NLS-1$
			return false;
		}
		return directory.canWrite();
	}

	/**
	 * The message text: looked up as a key of the resource bundle when one is named (the message
	 * itself when the bundle or key is missing), then with {0}, {1}... replaced by the parameters.
	 */
	public String localizeMessage(String resourceBundleName, String msg, Object[] params) {
		String text = msg;
		if (resourceBundleName != null && msg != null) {
			try {
				ClassLoader loader = _resourceClassLoader != null ? _resourceClassLoader : getClass().getClassLoader();
				text = ResourceBundle.getBundle(resourceBundleName, Locale.getDefault(), loader).getString(msg);
			} catch (MissingResourceException e) {
				text = msg;
			}
		}
		if (text != null && params != null && params.length > 0 && text.indexOf('{') != -1) {
			try {
				text = MessageFormat.format(text, params);
			} catch (IllegalArgumentException e) {
				// not a message pattern: keep the text as it is
			}
		}
		return text;
	}

	/** The directory a location names; {@code %WASTraceDir} is the server's log directory. */
	static String resolveLocation(String location) {
		if (location == null || location.trim().length() == 0)
			location = WAS_TRACE_DIR;
		if (location.startsWith(WAS_TRACE_DIR)) {
			String serverLogs = System.getProperty("server.output.dir"); //$NON-NLS-1$
			if (serverLogs != null)
				serverLogs = new File(serverLogs, "logs").getPath(); //$NON-NLS-1$
			else if (System.getProperty("user.install.root") != null) //$NON-NLS-1$
				serverLogs = new File(System.getProperty("user.install.root"), "logs").getPath(); //$NON-NLS-1$ //$NON-NLS-2$
			else
				serverLogs = System.getProperty("java.io.tmpdir"); //$NON-NLS-1$
			location = serverLogs + location.substring(WAS_TRACE_DIR.length());
		}
		return location;
	}
}
