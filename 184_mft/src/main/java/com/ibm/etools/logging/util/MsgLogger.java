package com.ibm.etools.logging.util;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

/**
 * Message logger writing to the log of its plug-in (the workspace .log); without a plug-in, to
 * standard error. Levels from WARNING up are logged as errors or warnings, the others as
 * information.
 */
public class MsgLogger extends AbstractMessageLogger {

	private static final AbstractMessageLoggerFactory FACTORY = new AbstractMessageLoggerFactory() {
		protected AbstractMessageLogger createLogger(String name, IPluginHelper helper) {
			MsgLogger logger = new MsgLogger(name, helper instanceof Plugin ? (Plugin) helper : null);
			if (helper instanceof Plugin)
				logger.setMsgLoggerConfig(helper.getMsgLoggerConfig((Plugin) helper));
			return logger;
		}
	};

	public static AbstractMessageLoggerFactory getFactory() {
		return FACTORY;
	}

	private final Plugin plugin;

	protected MsgLogger(String name, Plugin plugin) {
		super(name);
		this.plugin = plugin;
	}

	protected void record(int messageLevel, Object message) {
		IStatus status = toStatus(messageLevel, message);
		ILog log = plugin == null ? null : plugin.getLog();
		if (log != null) {
			log.log(status);
		} else {
			System.err.println(getName() + " " + status);
			if (status.getException() != null)
				status.getException().printStackTrace();
		}
	}

	/** The status a message is logged as. */
	IStatus toStatus(int messageLevel, Object message) {
		if (message instanceof IStatus)
			return (IStatus) message;
		int severity = messageLevel >= SEVERE ? IStatus.ERROR : messageLevel >= WARNING ? IStatus.WARNING : IStatus.INFO;
		if (message instanceof Throwable) {
			Throwable t = (Throwable) message;
			return new Status(severity, getName(), String.valueOf(t.getMessage()), t);
		}
		return new Status(severity, getName(), String.valueOf(message));
	}
}
