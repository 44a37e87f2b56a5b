package com.ibm.etools.jsf.internal.databind.templates;

/**
 * The shared provider of the JSF data templates. It holds the context type registry the template
 * edit dialogs look the templates' context types up in: one DataTemplateContextType for each of
 * the context ids the data templates carry ("jsf_property", "jsf_iterative", "jsf_wrapper").
 */
public class TemplateProvider {

	private static TemplateProvider fDefault;

	private JsfContextTypeRegistry fRegistry;

	private TemplateProvider() {
	}

	/** The shared instance. */
	public static synchronized TemplateProvider getDefault() {
		if (fDefault == null)
			fDefault = new TemplateProvider();
		return fDefault;
	}

	/** The context type registry of the data templates, created on first use. */
	public synchronized JsfContextTypeRegistry getContextTypeRegistry() {
		if (fRegistry == null) {
			fRegistry = new JsfContextTypeRegistry();
			fRegistry.addContextType(new DataTemplateContextType("jsf_property")); //$NON-NLS-1$
			fRegistry.addContextType(new DataTemplateContextType("jsf_iterative")); //$NON-NLS-1$
			fRegistry.addContextType(new DataTemplateContextType("jsf_wrapper")); //$NON-NLS-1$
		}
		return fRegistry;
	}
}
