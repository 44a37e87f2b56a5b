package com.ibm.etools.webedit.palette.model;

import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.palette.model.PaletteCategoryDataImpl;

import org.eclipse.gef.palette.PaletteDrawer;

/**
 * The palette drawer of a palette model category (written for the build: in no part): shown by the category's
 * label, description and visibility, opened and pinned as the category says.
 */
public class PaletteCategory extends PaletteDrawer {

	private final PaletteCategoryData categoryData;

	public PaletteCategory(PaletteCategoryData categoryData) {
		super(categoryData.getLabel());
		this.categoryData = categoryData;
		setId(categoryData.getId());
		setDescription(categoryData.getDescription());
		setVisible(categoryData.isVisible());
		if (categoryData instanceof PaletteCategoryDataImpl) {
			PaletteCategoryDataImpl impl = (PaletteCategoryDataImpl) categoryData;
			if (impl.isInitiallyPinned())
				setInitialState(INITIAL_STATE_PINNED_OPEN);
			else
				setInitialState(impl.isInitiallyOpen() ? INITIAL_STATE_OPEN : INITIAL_STATE_CLOSED);
		}
	}

	/** @return the palette model category the drawer was made from */
	public PaletteCategoryData getCategoryData() {
		return categoryData;
	}
}
