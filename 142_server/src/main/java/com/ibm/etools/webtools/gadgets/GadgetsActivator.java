package com.ibm.etools.webtools.gadgets;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Plug-in class of the widget (gadget) tools. Where that plug-in is not started, a plain instance
 * serves its callers, which use it for the workbench.
 */
public class GadgetsActivator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.webtools.gadgets"; //$NON-NLS-1$

	private static GadgetsActivator instance;

	public GadgetsActivator() {
		instance = this;
	}

	public static synchronized GadgetsActivator getInstance() {
		if (instance == null) {
			new GadgetsActivator();
		}
		return instance;
	}
}
