/*
 * Plugin class that keeps its most recently constructed instance in a static field for getDefault
 * to return.
 */
package com.ibm.etools.portlet.examples.jsf;

import org.eclipse.ui.plugin.AbstractUIPlugin;

public class JSFPortletExamplesPlugin extends AbstractUIPlugin {

    private static JSFPortletExamplesPlugin plugin;
    
	public JSFPortletExamplesPlugin() {
		super();
		plugin = this;
	}

	public static JSFPortletExamplesPlugin getDefault() {
		return plugin;
	}

}
