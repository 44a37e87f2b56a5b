package com.ibm.etools.qev;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The Quick Edit view plug-in (bundle com.ibm.etools.qev): its image registry holds the icons of
 * the event categories and actions read from the registry.
 */
public class QEVPlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.qev"; //$NON-NLS-1$

	private static QEVPlugin plugin;

	public QEVPlugin() {
		plugin = this;
	}

	public static QEVPlugin getDefault() {
		return plugin;
	}
}
