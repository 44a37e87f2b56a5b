package com.ibm.etools.webpage.template.validation;

/**
 * this Interface is property name of tiles template instance which is tiles-jsp used
 * as template page.
 * the properties of tiles-jsp as instance will fill out template.* properties of 
 * IPageTemplateProperties, therefore there is no tiles.* property for template
 * resolver, but this IPageTilesProperties has two like this simply for clearity of category.
 */
public interface IPageTilesProperties {
	
	/**
	 * this property has value "tiles"
	 */
	String TYPE = "tiles.type"; //$NON-NLS-1$
		
	/**
	 * definition name identifies the inheriting page. Used in jtpl
	 */
	String DEFINISION_NAME = "tiles.definision-name"; //$NON-NLS-1$
}
