package com.ibm.etools.project.interchange;

import org.eclipse.core.resources.copied2_0.ProjectInterchangeResourceHandler;

/**
 * Constants for the project interchange plugin.
 *
 */
public interface PluginConstants {
	// plugin constants
	public static final String PLUGIN_ID = ProjectInterchangeResourceHandler.getString("PluginConstants.0_UI_"); //$NON-NLS-1$
	
}
