package com.ibm.etools.siteedit.util;

import com.ibm.etools.siteedit.site.editor.SiteDesignerPlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * The site designer's log: messages, exceptions and statuses go to the site designer plug-in's log.
 * A level above 200 (200 + an IStatus severity) is a debug message, logged only when the plug-in's
 * "debug" option is on; trace keys are the plug-in's debug options ("editor/dnd" is "&lt;plug-in id&gt;/editor/dnd").
 */
public class Logger {
	private static final int DEBUG = 200;

	public static boolean isTracing(String key) {
		if (!Platform.inDebugMode())
			return false;
		return "true".equalsIgnoreCase(Platform.getDebugOption(SiteDesignerPlugin.PLUGIN_ID + "/" + key)); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static void trace(String key, String message) {
		if (isTracing(key))
			System.out.println(SiteDesignerPlugin.PLUGIN_ID + "/" + key + ": " + message); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static void log(int level, String message) {
		log(level, message, null);
	}

	public static void log(String message) {
		log(IStatus.INFO, message, null);
	}

	public static void log(Throwable exception) {
		log(IStatus.ERROR, exception.getMessage(), exception);
	}

	public static void log(String message, Throwable exception) {
		log(IStatus.ERROR, message, exception);
	}

	public static void log(IStatus status) {
		SiteDesignerPlugin plugin = SiteDesignerPlugin.getDefault();
		if (plugin != null)
			plugin.getLog().log(status);
		else
			System.err.println(status);
	}

	private static void log(int level, String message, Throwable exception) {
		if (level > DEBUG) {
			if (!isTracing("debug")) //$NON-NLS-1$
				return;
			level -= DEBUG;
		}
		log(new Status(level, SiteDesignerPlugin.PLUGIN_ID, message == null ? "" : message, exception)); //$NON-NLS-1$
	}
}
