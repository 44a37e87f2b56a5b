package com.ibm.etools.webpage.template.editor;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** Plug-in class of the page template editor bundle (com.ibm.etools.webpage.template.editor): the shared instance. */
public class TemplateEditorPlugin extends AbstractUIPlugin {
	public static final String PLUGIN_ID = "com.ibm.etools.webpage.template.editor"; //$NON-NLS-1$
	private static TemplateEditorPlugin plugin;

	public TemplateEditorPlugin() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static TemplateEditorPlugin getDefault() {
		return plugin;
	}
}
