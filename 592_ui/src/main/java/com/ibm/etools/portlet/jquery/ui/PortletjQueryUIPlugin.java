package com.ibm.etools.portlet.jquery.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The portlet jQuery UI plug-in: the shared instance.
 */
public class PortletjQueryUIPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.portlet.jQuery.ui"; //$NON-NLS-1$

	private static PortletjQueryUIPlugin plugin;

	public PortletjQueryUIPlugin() {
		plugin = this;
	}

	public static PortletjQueryUIPlugin getDefault() {
		return plugin;
	}
}
