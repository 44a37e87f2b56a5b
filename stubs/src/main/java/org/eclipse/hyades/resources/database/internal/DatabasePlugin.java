/*
 * Stand-in for Eclipse TPTP's database store of trace and log models
 * (org.eclipse.hyades.resources.database), which no registry serves. Only the members the project
 * calls are present.
 */
package org.eclipse.hyades.resources.database.internal;

import org.eclipse.core.runtime.Plugin;

/**
 * The store's plug-in: the bundle that carries the JDBC drivers' jars under lib/.
 */
public class DatabasePlugin extends Plugin {
    private static DatabasePlugin plugin;

    public DatabasePlugin() {
        plugin = this;
    }

    /** The running plug-in, or null outside the platform. */
    public static DatabasePlugin getDefault() {
        return plugin;
    }
}
