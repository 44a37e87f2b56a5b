/*
 * String keys shared by the Tiles web region wizards: one for region data, one for a value prefix,
 * and three categories for the template area tree. Each key is a distinct fully qualified string.
 */
package com.ibm.etools.webpage.template.internal.wizards.tiles;

public interface TilesWebRegionWizardsConstants {

	// key for Tiles region data
	public final static String TILES_REGION_DATA_KEY = "com.ibm.etools.webpage.template.internal.wizards.instance.tiles.regionDataKey";

	// key for the value prefix
	public final static String VALUE_PREFIX = "com.ibm.etools.webpage.template.internal.wizards.instance.tiles.ValuePrefix";

	// categories for template tree
	public final static String TILES_TEMPLATE_AREAS_ALL = "com.ibm.etools.webpage.template.internal.wizards.instance.tiles.templateAreasAll";
	public final static String TILES_TEMPLATE_AREAS_DIRECT = "com.ibm.etools.webpage.template.internal.wizards.instance.tiles.templateAreasDirect";
	public final static String TILES_TEMPLATE_AREAS_FILE = "com.ibm.etools.webpage.template.internal.wizards.instance.tiles.templateAreasFile";

}
