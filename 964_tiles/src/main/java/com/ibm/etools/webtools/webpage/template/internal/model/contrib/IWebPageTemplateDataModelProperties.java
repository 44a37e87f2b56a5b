package com.ibm.etools.webtools.webpage.template.internal.model.contrib;

/**
 * Property keys of the web page template wizard's data model (its template contributor is in no
 * part; only the keys this bundle's implementors set or read).
 */
public interface IWebPageTemplateDataModelProperties {

	/** Boolean: the template to generate is a dynamic (Tiles) template. */
	public static final String TEMPLTATE_TYPE_TO_GEN_DYNAMIC = "IWebPageTemplateDataModelProperties.TEMPLTATE_TYPE_TO_GEN_DYNAMIC"; //$NON-NLS-1$

	/** Boolean: the user typed the definition name, so it is no longer derived. */
	public static final String CUSTOM_DEF_NAME = "IWebPageTemplateDataModelProperties.CUSTOM_DEF_NAME"; //$NON-NLS-1$
}
