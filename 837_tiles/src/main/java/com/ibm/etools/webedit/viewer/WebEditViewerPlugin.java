package com.ibm.etools.webedit.viewer;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

/**
 * The plug-in class of the web page viewer (the design page's renderer part). Its classes are
 * built into the web page editor bundle, whose activator starts it with that bundle's context;
 * the renderer loads its icons and style classes through its bundle.
 */
public class WebEditViewerPlugin extends AbstractUIPlugin {

	private static WebEditViewerPlugin plugin;

	public WebEditViewerPlugin() {
		super();
		plugin = this;
	}

	public static synchronized WebEditViewerPlugin getDefault() {
		if (plugin == null) {
			WebEditViewerPlugin p = new WebEditViewerPlugin();
			// Attach it to the bundle its classes are loaded from (the web page editor bundle)
			Bundle bundle = FrameworkUtil.getBundle(WebEditViewerPlugin.class);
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

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}
}
