/*
 * Supplies values for four classpath variables on demand: when initialize is called with a name
 * matching one of the portal stub plugin or resource directory variables, the matching location
 * from PortalResourcesPlugin is set for it. Names it does not recognize are left unset.
 * PortalClasspathContainer depends on these values when it resolves its WPS_PLUGINDIR and
 * WPS_V5_PLUGINDIR jar paths into library entries.
 */
package com.ibm.etools.portal.resources;

import org.eclipse.jdt.core.ClasspathVariableInitializer;
import org.eclipse.jdt.core.JavaCore;

/**
 * This class is used to initialize the variables component of the user project's classpath automatically 
 * when necessary.
 *
 */
@SuppressWarnings("deprecation")
public class PortalClasspathVariablesInitializer extends
        ClasspathVariableInitializer {

    /**
     * The string values, not the constant names, must match the variable names used in classpath
     * entries; the V4 constants map to the unversioned names.
     */
    private static final String WPS_V4_PLUGINDIR = "WPS_PLUGINDIR";

    private static final String WPS_V5_PLUGINDIR = "WPS_V5_PLUGINDIR";

    private static final String WPS_V4_RESOURCEDIR = "WPS_RESOURCEDIR";

    private static final String WPS_V5_RESOURCEDIR = "WPS_V5_RESOURCEDIR";

    /**
     * @see ClasspathVariableInitializer#initialize(String)
     */
    public void initialize(String variable) {
        // Any exception is swallowed, including one from a location getter when the runtime or
        // plugin root was never found and is null, so the variable simply remains unset.
        try {
            // The checks run in order and stop at the first match; a null name equals none of the
            // constants and sets nothing.
            if (WPS_V4_PLUGINDIR.equals(variable))
                JavaCore
                        .setClasspathVariable(
                                variable,
                                PortalResourcesPlugin.getWPS42PluginLocation(),
                                null);
            else if (WPS_V5_PLUGINDIR.equals(variable))
                JavaCore
                        .setClasspathVariable(
                                variable,
                                PortalResourcesPlugin.getWPS50PluginLocation(),
                                null);
            else if (WPS_V4_RESOURCEDIR.equals(variable))
                JavaCore
                        .setClasspathVariable(
                                variable,
                                PortalResourcesPlugin.getWPS42ResourceLocation(),
                                null);
            else if (WPS_V5_RESOURCEDIR.equals(variable))
                JavaCore
                        .setClasspathVariable(
                                variable,
                                PortalResourcesPlugin.getWPS50ResourceLocation(),
                                null);
        } catch (Exception e) {
            // ignored
        }
    }
}
