package com.ibm.etools.mapping.plugin;

import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.logging.Level;

/**
 * Tracing of the mapping plug-in: writes unexpected throwables to the tools' trace log, tagged with the
 * plug-in id (as the mapping model's own Trace does).
 */
public final class Trace {
	private Trace() {
	}

	public static void trace(Throwable throwable) {
		if (throwable == null)
			return;
		UtilityPlugin.writeTrace(Level.WARNING.intValue(), throwable + " (" + MappingPlugin.PLUGIN_ID + ")", throwable); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
