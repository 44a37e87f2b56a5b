package com.ibm.etools.portal.internal.palette.model;

import com.ibm.etools.palette.model.PaletteCategoryData;

import org.eclipse.gef.palette.PaletteDrawer;

/**
 * The drawer of a portal palette category (made by PaletteFactory): known by the id of the palette model category it
 * shows, holding the entries of that category's items.
 */
public class PaletteCategory extends PaletteDrawer {

	private PaletteCategoryData categoryData;

	public PaletteCategory(String label) {
		super(label);
	}

	/** @return the palette model category the drawer shows */
	public PaletteCategoryData getCategoryData() {
		return categoryData;
	}

	/** Sets the palette model category the drawer shows; the drawer takes its id. */
	public void setCategoryData(PaletteCategoryData categoryData) {
		this.categoryData = categoryData;
		setId(categoryData != null ? categoryData.getId() : null);
	}
}
