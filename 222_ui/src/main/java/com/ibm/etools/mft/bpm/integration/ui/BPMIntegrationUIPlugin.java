/*
 * Plug-in class that records its constructed instance for static access, exposes a
 * java.util.logging logger named after PLUGIN_ID, and looks up images inside this plug-in.
 */
package com.ibm.etools.mft.bpm.integration.ui;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class BPMIntegrationUIPlugin extends AbstractUIPlugin {

	public final static String PLUGIN_ID = "com.ibm.etools.mft.bpm.integration.ui"; //$NON-NLS-1$

	private static Logger logger = Logger.getLogger(PLUGIN_ID);
	private static BPMIntegrationUIPlugin instance;

	public BPMIntegrationUIPlugin() {
		// getDefault returns null until this constructor has run, and the most recently
		// constructed instance after that.
		instance = this;
	}

	public final static BPMIntegrationUIPlugin getDefault() {
		return instance;
	}

	public final static Logger getLogger() {
		return logger;
	}

	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/**
	 * Logs at SEVERE together with the throwable, through the shared logger.
	 */
	public static void logError(String message, Throwable t) {
		getLogger().log(Level.SEVERE, message, t);
	}
}
