// The palette model's default set of definitions (plug-in com.ibm.etools.palette, held by no part; written for the
// build): categories and items kept in lists, in the order they are added, found by id.
package com.ibm.etools.palette;

import com.ibm.etools.palette.model.IDefinitions;
import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.palette.model.PaletteItemData;

import java.util.ArrayList;
import java.util.List;

public class PaletteDefinitions implements IDefinitions {

	private final List<PaletteCategoryData> categories = new ArrayList<PaletteCategoryData>();
	private final List<PaletteItemData> items = new ArrayList<PaletteItemData>();

	public List<PaletteCategoryData> getCategories() {
		return categories;
	}

	public List<PaletteItemData> getItems() {
		return items;
	}

	public void addCategory(PaletteCategoryData category) {
		categories.add(category);
	}

	public void addCategory(int index, PaletteCategoryData category) {
		categories.add(index, category);
	}

	public void removeCategory(PaletteCategoryData category) {
		categories.remove(category);
	}

	public PaletteCategoryData getCategory(String id) {
		if (id != null) {
			for (PaletteCategoryData category : categories) {
				if (id.equals(category.getId()))
					return category;
			}
		}
		return null;
	}

	public void addItem(PaletteItemData item) {
		items.add(item);
	}

	public void removeItem(PaletteItemData item) {
		items.remove(item);
	}

	public PaletteItemData getItem(String id) {
		if (id != null) {
			for (PaletteItemData item : items) {
				if (id.equals(item.getId()))
					return item;
			}
		}
		return null;
	}
}
