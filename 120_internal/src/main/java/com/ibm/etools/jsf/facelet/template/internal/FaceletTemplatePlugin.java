/*
 * Bundle activator that publishes the running instance through a static field, set in start and
 * cleared in stop. Its log helpers write through that instance, so logging works only while the
 * plugin is started.
 */
package com.ibm.etools.jsf.facelet.template.internal;

import com.ibm.etools.jsf.facelet.template.internal.nls.Messages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class FaceletTemplatePlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.jsf.facelet.template";//$NON-NLS-1$

	public void start(BundleContext context) throws Exception {
		super.start(context);		
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		// The field is cleared before the superclass shuts down, so getDefault returns null from
		// then on.
		plugin = null;
		super.stop(context);
	}

	private static FaceletTemplatePlugin plugin;
	/**
	 * Returns the default plugin instance
	 */
	public static FaceletTemplatePlugin getDefault() {
		return plugin;
	}

	/**
	 * Logs an error exception.
	 */
	public static void log(Throwable e) {
		// The message is ErrorThrown bound with the plugin ID, and the throwable is attached so
		// its stack trace is logged.
		log(new Status(IStatus.ERROR, PLUGIN_ID, Messages.bind(Messages.ErrorThrown, PLUGIN_ID), e)); 
	}


	/**
	 * Logs a Status.
	 */
	private static void log(IStatus status) {
		getDefault().getLog().log(status);
	}

}
