package com.ibm.etools.mft.pattern.support;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Plug-in class of the pattern support bundle: keeps the shared instance and the bundle context
 * that PluginClassCache looks installed bundles up through.
 */
public class Activator extends Plugin {

	public static final String PLUGIN_ID = ProjectUtility.PATTERNS_QUALIFIER;

	private static Activator instance;

	private BundleContext bundleContext;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		bundleContext = context;
		instance = this;
	}

	public void stop(BundleContext context) throws Exception {
		instance = null;
		bundleContext = null;
		super.stop(context);
	}

	public static Activator getInstance() {
		return instance;
	}

	public BundleContext getBundleContext() {
		return bundleContext;
	}
}
