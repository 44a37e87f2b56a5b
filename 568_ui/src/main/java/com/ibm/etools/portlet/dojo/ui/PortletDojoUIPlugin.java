package com.ibm.etools.portlet.dojo.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The portlet Dojo UI plug-in: the shared instance.
 */
public class PortletDojoUIPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.portlet.dojo.ui"; //$NON-NLS-1$

	private static PortletDojoUIPlugin plugin;

	public PortletDojoUIPlugin() {
		plugin = this;
	}

	public static PortletDojoUIPlugin getDefault() {
		return plugin;
	}
}
