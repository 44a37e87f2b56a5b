/*
 * Holds this plugin's ID and the keys built from it by appending a suffix, so that each key is
 * scoped to this plugin.
 */
package com.ibm.etools.iseries.remotebuild.examples;

/**
 * Constants for plugin.xml IDs.
 */
public interface Constants 
{
    /** Copyright */
    public static final String Copyright = "(C) Copyright Example Company 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

 // ==========================================================================
 // Plugin ID
 // ==========================================================================
 
    public static final String PluginID = "com.ibm.etools.iseries.remotebuild.examples"; //$NON-NLS-1$
    
    /**
     * Preference key whose default value the plugin registers in its preference store.
     */
    public static final String PID_BuildCommand = PluginID + ".BuildCommand"; //$NON-NLS-1$

    public static final String PID_AutoPush = PluginID + ".AutoPush"; //$NON-NLS-1$
}
