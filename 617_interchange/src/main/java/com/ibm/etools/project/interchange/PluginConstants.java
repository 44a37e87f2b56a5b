/*
 * Holds a single constant, the plug-in identifier, looked up by key from the resource handler's
 * strings.
 */
package com.ibm.etools.project.interchange;

import org.eclipse.core.resources.copied2_0.ProjectInterchangeResourceHandler;

public interface PluginConstants {
    public static final String PLUGIN_ID = ProjectInterchangeResourceHandler.getString("PluginConstants.0_UI_"); //$NON-NLS-1$
}
