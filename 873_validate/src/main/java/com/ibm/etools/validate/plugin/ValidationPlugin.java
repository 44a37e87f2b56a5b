/*
 * Own gap (the validation framework core's plug-in, held by no part): written for 873_validate,
 * with the members its callers use.
 */
package com.ibm.etools.validate.plugin;

import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;

/** The validation framework's plug-in: its message logger and the entries written to it. */
public class ValidationPlugin extends Plugin implements IPluginHelper {

	/** The plug-in id (also the prefix of the framework's marker types). */
	public static final String PLUGIN_ID = "com.ibm.etools.validation"; //$NON-NLS-1$

	private static ValidationPlugin plugin;

	private AbstractMessageLogger msgLogger;

	public ValidationPlugin() {
		super();
		plugin = this;
	}

	public static ValidationPlugin getPlugin() {
		return plugin;
	}

	/** A new, empty entry for the message logger. */
	public static LogEntry getLogEntry() {
		return new LogEntry();
	}

	public AbstractMessageLogger getMsgLogger() {
		if (msgLogger == null)
			msgLogger = MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), this);
		return msgLogger;
	}

	public Hashtable getMsgLoggerConfig(Plugin p) {
		return new PluginHelperImpl().getMsgLoggerConfig(p);
	}

	public void setMsgLoggerConfig(Hashtable config) {
		getMsgLogger().setMsgLoggerConfig(config);
	}
}
