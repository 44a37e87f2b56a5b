package com.ibm.etools.weblogic.util;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.PluginHelperImpl;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Bridge to route messages to the Eclipse and WSAD loggers.
 */
public class WSADLogBridge implements ILogBridge
{
	private String pluginId_;
	private AbstractMessageLogger wsadLogger_;
	private ILog eclipseLogger_;

	/**
	 * Creates a bridge that only logs messages via the WSAD logger.
	 */
	public WSADLogBridge(AbstractMessageLogger wsadLogger)
	{
		this(wsadLogger, null);
	}

	/**
	 * Creates a bridge that logs messages to both the WSAD and Eclipse loggers.
	 */
	public WSADLogBridge(AbstractMessageLogger wsadLogger, ILog eclipseLogger)
	{
		// Needs a logger whose plugin has a descriptor; a null logger would fail here, so isValid
		// is only false if set otherwise.
		pluginId_ = wsadLogger.getPlugin().getBundle().getSymbolicName();
		wsadLogger_ = wsadLogger;
		eclipseLogger_ = eclipseLogger;
	}

	/**
	 * Returns returns true if there is a logger (usually a MsgLogger).
	 * 
	 * @return boolean	true if there is WSAD Logger
	 */
	public boolean isValid()
	{
		return (wsadLogger_ != null);
	}

	/**
	 * Returns true if the ILogger level is enabled.
	 * 
	 * @param level ILogBridge.LOGLEVEL_xyz
	 * @return boolean	true if the level is enabled.
	 */
	public boolean isLoggable(int level)
	{
		return wsadLogger_.isLoggingLevel(toMessageLoggerLevel(level));
	}

	/**
	 * Returns the wsadLogger_.
	 * @return AbstractMessageLogger	the logger being used by this class
	 */
	public AbstractMessageLogger getMessageLogger()
	{
		return wsadLogger_;
	}

	/**
	 * Maps a log level onto WSAD's AbstractMessageLogger level scheme.
	 */
	public int toMessageLoggerLevel(int level)
	{
		// Level 5 and unknown values fall to the default, as in toILogLevel.
		switch (level)
		{
			case 0 :
				return 7;
			case 1 :
				return 6;
			case 2 :
				return 2;
			case 3 :
				return 3;
			case 4 :
				return 3;
			case 6 :
				return 4;
		}
		// Levels 3 and 4 both map to 3.
		return 4;
	}

	/**
	 * Maps the log levels between ILog and WSAD's scheme.
	 */
	public int toILogLevel(int level)
	{
		switch (level)
		{
			case 0 :
				return IStatus.INFO;
			case 1 :
				return IStatus.INFO;
			case 2 :
				return IStatus.INFO;
			case 3 :
				return IStatus.WARNING;
			case 4 :
				return IStatus.WARNING;
			case 6 :
				return IStatus.ERROR;
		}
		// Levels 0-2 map to INFO, which the Eclipse log overload then drops.
		return IStatus.ERROR;
	}

	/**
	 * Logs the message to the logger.
	 * 
	 * @param level the level of the message to log.
	 * @param message the message or a key to a resource bundle value of the message to log.
	 */
	public void log(int level, String message)
	{
		log(level, message, null);
	}

	/**
	 * Logs the message to the logger.
	 * 
	 * @param level the level of the message to log.
	 * @param message the message or a key to a resource bundle value of the message to log.
	 * @param t an exception to be logged as well as the message
	 */
	public void log(int level, String message, Throwable t)
	{
		if (wsadLogger_ != null)
		{
			log(wsadLogger_, level, message, t);
		}

		if (eclipseLogger_ != null)
		{
			log(eclipseLogger_, level, message, t);
		}
	}

	/**
	 * @param logger the MessageLogger to use
	 * @param level the level of the message to log.
	 * @param message the message or a key to a resource bundle value of the message to log.
	 * @param t an exception to be logged as well as the message
	 */
	protected void log(AbstractMessageLogger logger, int level, String message, Throwable t)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(message);
		if (t != null)
		{
			sb.append(" EXCEPTION:\n");
			sb.append(exceptionToString(t));
		}
		logger.write(toMessageLoggerLevel(level), sb.toString());
	}

	/**
	 * Writes the message to the Eclipse log, only for warning and error levels.
	 * 
	 * @param log the Eclipse log to use
	 * @param level the level of the message to log.
	 * @param message the message to log.
	 * @param t the exception to be written to the log.
	 */
	protected void log(ILog log, int level, String message, Throwable t)
	{
		int ilogLevel = toILogLevel(level);

		if ((ilogLevel == IStatus.WARNING) || (ilogLevel == IStatus.ERROR))
		{
			// The original level becomes the status code, and the plugin id comes from the message
			// logger's plugin.
			log.log(new Status(ilogLevel, pluginId_, level, message, t));
		}
	}

	/**
	 * 
	 * Converts a Throwable into a string for display/logging.
	 */
	public static String exceptionToString(Throwable t)
	{
		StringWriter out = new StringWriter();
		PrintWriter writer = new PrintWriter(out);
		// The buffer is shared with the StringWriter, so it shows what printStackTrace wrote.
		StringBuffer sb = out.getBuffer();
		t.printStackTrace(writer);
		return sb.toString();
	}

	/**
	 * Factory method to create a LogBridge using the class name of the Plugin.
	 * 
	 * NB: For maximum consistency, this method should be the only place MsgLogger is instantiated. 
	 */
	public static WSADLogBridge createBridge(Plugin plugin)
	{
		// Null for a null plugin or when no message logger is found, so callers must check.
		WSADLogBridge bridge = null;

		if (plugin != null)
		{
			AbstractMessageLogger logger = MsgLogger.getFactory().getLogger(new PluginHelperImpl().getMsgLoggerName(plugin), (IPluginHelper) plugin);

			if (logger != null)
			{
				bridge = new WSADLogBridge(logger, plugin.getLog());
			}
		}

		return bridge;
	}
}
