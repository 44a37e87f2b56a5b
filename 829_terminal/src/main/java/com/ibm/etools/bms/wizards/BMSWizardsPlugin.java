package com.ibm.etools.bms.wizards;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in class of the BMS wizards (dialog settings, bundle entries, workbench). The cycle group's
 * bundle activator starts it with the bundle's context.
 */
public class BMSWizardsPlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.bms.wizards"; //$NON-NLS-1$

	private static BMSWizardsPlugin plugin;

	public BMSWizardsPlugin() {
		super();
		plugin = this;
	}

	public static BMSWizardsPlugin getDefault() {
		return plugin;
	}
}
