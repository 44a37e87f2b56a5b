package com.ibm.etools.iseries.remotebuild.preferences;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The main plugin class to be used in the desktop.
 */
public class RBPlugin extends AbstractUIPlugin {
    public static final String Copyright = "(C) Copyright Example Corp. 2002, 2008.  All Rights Reserved.";

    public static final String ID = "com.ibm.etools.iseries.remotebuild";

    /**
     * Set by the constructor, so getDefault returns null until the platform has created the
     * plugin.
     */
    private static RBPlugin singleton;

    public static RBPlugin getDefault() {
        return singleton;
    }

    /**
     * The constructor.
     */
    public RBPlugin() {
        singleton = this;
    }
}
