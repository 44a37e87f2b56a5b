package com.ibm.etools.portlet.dojo.ui;

import org.eclipse.jface.text.templates.ContextTypeRegistry;
import org.eclipse.ui.editors.text.templates.ContributionContextTypeRegistry;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The portlet Dojo UI plug-in: the shared instance.
 */
public class PortletDojoUIPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.ibm.etools.portlet.dojo.ui"; //$NON-NLS-1$

	/** The data grid wizard's template context type (plugin.xml, org.eclipse.ui.editors.templates). */
	public static final String DOJO_PORTLET_DATAGRID_TEMPLATE_CONTEXT_TYPE_ID = "dojo_portlet_datagrid"; //$NON-NLS-1$

	private static PortletDojoUIPlugin plugin;

	private ContributionContextTypeRegistry contextTypeRegistry;

	public PortletDojoUIPlugin() {
		plugin = this;
	}

	public static PortletDojoUIPlugin getDefault() {
		return plugin;
	}

	/** The template context types of this plug-in's wizards, made from their plugin.xml contributions on first use. */
	public ContextTypeRegistry getTemplateContextRegistry() {
		if (contextTypeRegistry == null) {
			ContributionContextTypeRegistry registry = new ContributionContextTypeRegistry();
			registry.addContextType(DOJO_PORTLET_DATAGRID_TEMPLATE_CONTEXT_TYPE_ID);
			contextTypeRegistry = registry;
		}
		return contextTypeRegistry;
	}
}
