package com.ibm.etools.common.internal.migration.plugin;

import org.eclipse.core.runtime.Plugin;

/**
 * Plug-in class of the common migration framework; its preferences hold the
 * "backward_compatible" switch the J2EE operations read.
 */
public class MigrationPlugin extends Plugin {

	private static MigrationPlugin plugin;

	public MigrationPlugin() {
		plugin = this;
	}

	/** No bundle here activates this class, so the first caller creates it; its preferences are then those of the bundle that loads it. */
	public static MigrationPlugin getDefault() {
		if (plugin == null) new MigrationPlugin();
		return plugin;
	}
}
