/*
 * A bare exception goes through Logger, while a message together with its exception becomes an
 * ERROR status in the site designer core's log.
 */
package com.ibm.etools.siteedit.internal.builder;

import com.ibm.etools.siteedit.core.Logger;
import com.ibm.etools.siteedit.core.SiteCorePlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** The site navigation builder's log: entries go to the site designer core's log. */
public final class SiteNavBuilderLogger {
	private SiteNavBuilderLogger() {
	}

	public static void log(Throwable exception) {
		Logger.log(exception);
	}

	/**
	 * Unlike Logger.logException, the status text here is the caller's message, not the
	 * exception's own message.
	 */
	public static void logException(String message, Throwable exception) {
		SiteCorePlugin plugin = SiteCorePlugin.getDefault();
		IStatus status = new Status(IStatus.ERROR, SiteCorePlugin.PLUGIN_ID, message, exception);
		// When there is no shared instance, before the plug-in is constructed or after stop, the
		// status is printed to standard error instead.
		if (plugin != null)
			plugin.getLog().log(status);
		else
			System.err.println(status);
	}
}
