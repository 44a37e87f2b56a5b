package com.ibm.etools.siteedit.core;

import com.ibm.etools.siteedit.site.model.SiteModelManager;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** Plug-in class of the site designer core bundle (com.ibm.etools.siteedit): the shared instance. */
public class SiteCorePlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.siteedit"; //$NON-NLS-1$
	private static SiteCorePlugin plugin;
	private SiteModelManager siteModelManager;

	public SiteCorePlugin() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/** The manager of the site models, made on first use. */
	public synchronized SiteModelManager getSiteModelManager() {
		if (siteModelManager == null)
			siteModelManager = new SiteModelManager();
		return siteModelManager;
	}

	public static SiteCorePlugin getDefault() {
		return plugin;
	}
}
