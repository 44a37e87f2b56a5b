package com.ibm.etools.webpage.template.wizards;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Plug-in class of the page template wizards. Its classes live in the web page editor bundle, whose
 * activator starts it; the wizards read their images and the names of their persistent properties
 * from its bundle.
 */
public class TemplateWizardsPlugin extends AbstractUIPlugin {

	private static TemplateWizardsPlugin plugin;

	public TemplateWizardsPlugin() {
		super();
		plugin = this;
	}

	/** The started plug-in; when the activator has not run yet, one is started on the bundle these classes come from. */
	public static synchronized TemplateWizardsPlugin getDefault() {
		if (plugin == null) {
			TemplateWizardsPlugin p = new TemplateWizardsPlugin();
			Bundle bundle = FrameworkUtil.getBundle(TemplateWizardsPlugin.class);
			if (bundle != null && bundle.getBundleContext() != null) {
				try {
					p.start(bundle.getBundleContext());
				} catch (Exception e) {
					// stays unattached: no bundle
				}
			}
		}
		return plugin;
	}
}
