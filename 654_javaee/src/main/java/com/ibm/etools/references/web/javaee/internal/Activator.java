package com.ibm.etools.references.web.javaee.internal;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.web.javaee.providers.resolvers.SearchUtil;

import java.util.Set;

import org.eclipse.osgi.service.runnable.ParameterizedRunnable;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class Activator extends AbstractUIPlugin {
	
	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.references.web.javaee";
	
	// The shared instance
	private static Activator plugin;
	
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		// Registers the "removeLinks" hook with InternalAPI. The context passed in must be a Set,
		// because it is cast without a check and any other type fails with a ClassCastException.
		InternalAPI.addRunnable("removeLinks", new ParameterizedRunnable() { //$NON-NLS-1$
			public Object run(Object context) throws Exception {
				SearchUtil.removeLinks((Set) context, ReferenceManager.getReferenceManager());
				return null;
			}
		});
	}
	
	public void stop(BundleContext context) throws Exception {
		// The Java element listener (JDTReferenceUpdater) is stopped by its component
		// (DeferredJDTReferenceUpdater), which also started it.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 */
	public static Activator getDefault() {
		// Returns null before start and after stop.
		return plugin;
	}

}
