package com.ibm.etools.webedit.editor;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

/**
 * The Page Designer plug-in (com.ibm.etools.webedit.editor): its preferences, dialog settings and
 * log. The web page editor family is built as one bundle; when another of its plug-in classes is
 * that bundle's activator, this one is made on first request and keeps its preferences under its
 * own id.
 */
public class WebEditPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.webedit.editor"; //$NON-NLS-1$

	private static WebEditPlugin plugin;

	private IPreferenceStore store;

	public WebEditPlugin() {
		super();
		plugin = this;
	}

	public static synchronized WebEditPlugin getDefault() {
		if (plugin == null) {
			WebEditPlugin p = new WebEditPlugin();
			// Attach it to the bundle its classes are loaded from (the web page editor bundle)
			Bundle bundle = FrameworkUtil.getBundle(WebEditPlugin.class);
			if (bundle != null && bundle.getBundleContext() != null) {
				try {
					p.start(bundle.getBundleContext());
				} catch (Exception e) {
					// stays unattached: no bundle, log or state location
				}
			}
		}
		return plugin;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}


	public synchronized IPreferenceStore getPreferenceStore() {
		if (store == null)
			store = new ScopedPreferenceStore(InstanceScope.INSTANCE, PLUGIN_ID);
		return store;
	}

	/** Saves the preferences the Links page of the editor changed. */
	public void savePluginPreferencesForLinks() {
		IPreferenceStore s = getPreferenceStore();
		if (s instanceof ScopedPreferenceStore && s.needsSaving()) {
			try {
				((ScopedPreferenceStore) s).save();
			} catch (java.io.IOException e) {
				getLog().error("Could not save the links preferences", e); //$NON-NLS-1$
			}
		}
	}
}
