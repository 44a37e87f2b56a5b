/*
 * Bundle activator that, on start, requests a license, gives the runtime proxy a logger and loads
 * the plugin's message file, which the static lookup then reads for any caller.
 */
package com.ibm.etools.iseries.application.internal;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.iseries.app.model.internal.ISeriesModelRuntimeProxy;
import com.ibm.etools.systems.application.SystemLoggerAdapter;
import com.ibm.etools.systems.application.util.ILogger;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.messages.SystemMessageFile;
import com.ibm.etools.systems.logging.LoggerFactory;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class ISeriesModelActivator extends Plugin {
	public static final String copyright = "(c) Copyright IBM Corporation 2006.";

	/**
	 * Shared static state, null until start has loaded the file; getPluginMessage checks it on
	 * every call.
	 */
	private static SystemMessageFile messageFile = null;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		LicenseCheck.requestLicense(this, "com.ibm.iseries.application.model", "7.1.0");
		
		ILogger logger = new SystemLoggerAdapter(LoggerFactory.getInst(SystemPlugin.getDefault()));
		// Set before the message file loads, so once start has run, the warnings getPluginMessage
		// logs through this proxy have a logger.
		ISeriesModelRuntimeProxy.getInstance().setLogger(logger);

		messageFile = SystemBasePlugin.loadMessageFile(getBundle(), "modelmessages.xml");
	}

	/**
	 * Get a message from this plugin's message file, or null if it cannot be found.
	 */
	public static SystemMessage getPluginMessage(String msgId) {
		SystemMessage msg = null;
		if (messageFile != null) {
			msg = messageFile.getMessage(msgId);
		} else {
			ISeriesModelRuntimeProxy.getInstance().logWarning("No message file set.");
		}

		// Also reached when no message file is set, so that case logs two warnings and returns
		// null.
		if (msg == null) {
			ISeriesModelRuntimeProxy.getInstance().logWarning("Unable to find message ID: " + msgId);
		}
		return msg;
	}
}
