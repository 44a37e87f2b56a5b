// The palette model's set of definitions (plug-in com.ibm.etools.palette, held by no part; written for the build): the
// categories in palette order and the items, each found by its id. Only the members the built callers use.
package com.ibm.etools.palette.model;

import java.util.List;

public interface IDefinitions {

	/** @return the categories in palette order; the list itself */
	List<PaletteCategoryData> getCategories();

	List<PaletteItemData> getItems();

	void addCategory(PaletteCategoryData category);

	/** Inserts the category at the index of the category list. */
	void addCategory(int index, PaletteCategoryData category);

	void removeCategory(PaletteCategoryData category);

	/** @return the category with the id, or null */
	PaletteCategoryData getCategory(String id);

	void addItem(PaletteItemData item);

	void removeItem(PaletteItemData item);

	/** @return the item with the id, or null */
	PaletteItemData getItem(String id);
}
