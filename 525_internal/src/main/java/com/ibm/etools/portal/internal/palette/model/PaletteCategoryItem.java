package com.ibm.etools.portal.internal.palette.model;

import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.palette.model.PaletteItemDataImpl;

/**
 * An entry of a portal palette category (PaletteItem or PaletteSeparatorItem) made from a palette model item: it
 * belongs to the category its item names (PaletteLoader puts it there).
 */
public interface PaletteCategoryItem {

	/** @return the id of the category the entry's item names, or null */
	String getCategoryName();

	/** @return the palette model item the entry was made from */
	Object getTemplate();

	/** The id of the category the item names: the one its element gives, else that of the category it is in. */
	static String getCategoryName(PaletteItemData item) {
		if (item instanceof PaletteItemDataImpl && ((PaletteItemDataImpl) item).getCategoryName() != null)
			return ((PaletteItemDataImpl) item).getCategoryName();
		PaletteCategoryData category = item != null ? item.getCategory() : null;
		return category != null ? category.getId() : null;
	}
}
