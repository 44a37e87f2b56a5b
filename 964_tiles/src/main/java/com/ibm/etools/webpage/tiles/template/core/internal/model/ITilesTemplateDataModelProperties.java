package com.ibm.etools.webpage.tiles.template.core.internal.model;

/**
 * Holds the property key for the Tiles definition name; the key string keeps the
 * IWebPageDataModelProperties prefix.
 */
public interface ITilesTemplateDataModelProperties {

	/**
	 * (Optional) The definition name in Struts Tiles.
	 */
	public static final String DEFINITION_NAME = "IWebPageTemplateDataModelProperties.DEFINITION_NAME"; //$NON-NLS-1$
}
