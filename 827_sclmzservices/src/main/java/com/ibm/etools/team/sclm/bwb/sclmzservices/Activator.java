package com.ibm.etools.team.sclm.bwb.sclmzservices;

import com.ibm.etools.team.sclm.bwb.sclmzservices.preferences.SyntaxPreferenceStore;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the SCLM z/OS services (syntax checks, dependencies, host file transfer). Its
 * preference store holds the local syntax check options, with a child store per SCLM language.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.team.sclm.bwb.sclmzservices"; //$NON-NLS-1$

	private static Activator plugin;

	private SyntaxPreferenceStore preferenceStore;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}

	/** The local syntax check preferences (instance scope, with this bundle's defaults). */
	public SyntaxPreferenceStore getPreferenceStore() {
		if (preferenceStore == null) {
			preferenceStore = new SyntaxPreferenceStore(InstanceScope.INSTANCE, getBundle().getSymbolicName());
		}
		return preferenceStore;
	}
}
