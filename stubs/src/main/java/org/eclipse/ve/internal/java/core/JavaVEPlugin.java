// Stand-in: Visual Editor Java core (org.eclipse.ve.java.core, not served) JavaVEPlugin, its preferences and error log.
package org.eclipse.ve.internal.java.core;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/** The Java visual editor plug-in: preferences kept for the session, and the error log. */
public class JavaVEPlugin {

	private static JavaVEPlugin plugin;

	private final Preferences preferences = new Preferences();

	public static synchronized JavaVEPlugin getPlugin() {
		if (plugin == null)
			plugin = new JavaVEPlugin();
		return plugin;
	}

	/** The plug-in's preferences, kept in memory for the session. */
	public Preferences getPluginPreferences() {
		return preferences;
	}

	/** Writes the throwable to the platform log as an error (to standard error outside a running platform). */
	public static void log(Throwable t) {
		Bundle bundle = FrameworkUtil.getBundle(JavaVEPlugin.class);
		if (bundle == null) {
			t.printStackTrace();
			return;
		}
		Platform.getLog(bundle).log(new Status(IStatus.ERROR, bundle.getSymbolicName(), IStatus.ERROR, String.valueOf(t.getMessage()), t));
	}
}
