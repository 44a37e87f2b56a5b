package com.ibm.etools.portal.internal.palette.model;

import com.ibm.etools.palette.model.PaletteCategoryDataImpl;

/**
 * The category data of the portal palette: a palette model category read from the portal palette extension point
 * (made by PortalPluginRegistryLoader), configured from its element like any palette category.
 */
public class CategoryData extends PaletteCategoryDataImpl {

	public CategoryData() {
	}
}
