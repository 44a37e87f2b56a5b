package com.ibm.etools.mft.rdb.plugin;

import java.util.ResourceBundle;

import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Plug-in class of the message broker RDB tooling: the shared instance, its resource bundle and
 * its label for logs. Preferences, log and state location are the UI plug-in's own.
 */
public class RdbPlugin extends AbstractUIPlugin {

	private static RdbPlugin instance;

	public RdbPlugin() {
		super();
		instance = this;
	}

	/** The shared instance; null until the platform has created the plug-in. */
	public static RdbPlugin getInstance() {
		return instance;
	}

	/** The plug-in's localized resource bundle (plugin.properties). */
	public ResourceBundle getResourceBundle() {
		return Platform.getResourceBundle(getBundle());
	}

	/** Symbolic name and version of the bundle, e.g. for the head of a report. */
	public static String getLocaleIndependentLabelAndVersion() {
		return instance.getBundle().getSymbolicName() + " " + instance.getBundle().getVersion(); //$NON-NLS-1$
	}
}
