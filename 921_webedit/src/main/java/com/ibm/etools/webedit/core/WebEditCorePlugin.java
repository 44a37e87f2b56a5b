package com.ibm.etools.webedit.core;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.eclipse.ui.preferences.ScopedPreferenceStore;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

/**
 * The web editing core plug-in (com.ibm.etools.webedit.core): the CSS designer and preview
 * preferences, dialog settings and log. The web page editor family is built as one bundle; when another of its plug-in classes is
 * that bundle's activator, this one is made on first request and keeps its preferences under its
 * own id.
 */
public class WebEditCorePlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.webedit.core"; //$NON-NLS-1$

	private static WebEditCorePlugin plugin;

	private IPreferenceStore store;

	public WebEditCorePlugin() {
		super();
		plugin = this;
	}

	public static synchronized WebEditCorePlugin getDefault() {
		if (plugin == null) {
			WebEditCorePlugin p = new WebEditCorePlugin();
			// Attach it to the bundle its classes are loaded from (the web page editor bundle)
			Bundle bundle = FrameworkUtil.getBundle(WebEditCorePlugin.class);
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

	/** The style new links are written in, as the workspace links preferences say. */
	public String getPreferenceLinkStyle() {
		return com.ibm.etools.webedit.common.internal.preference.forwarder.LinksPreferenceForwarder.getLinkStyle();
	}
}
