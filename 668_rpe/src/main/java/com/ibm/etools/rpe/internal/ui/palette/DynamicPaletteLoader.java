package com.ibm.etools.rpe.internal.ui.palette;

import com.ibm.etools.palette.model.IDefinitions;
import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.palette.model.PaletteItemDataImpl;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.palette.model.PaletteCategory;
import com.ibm.etools.webedit.palette.model.PaletteItem;

import org.eclipse.gef.palette.PaletteRoot;

/**
 * Builds the palette root of the rich page editor's palette from the palette model DynamicPaletteReader reads: a
 * drawer for each category, in order, holding a tool entry for each of its items. Separators are not entries of
 * the drawers.
 */
class DynamicPaletteLoader {

	private DynamicPaletteLoader() {
	}

	/**
	 * @param rebuildPluginXmls whether the plug-in contributions are read again instead of taken from the cache
	 */
	static PaletteRoot createPaletteRoot(HTMLEditDomain domain, boolean rebuildPluginXmls) {
		IDefinitions definitions = DynamicPaletteReader.createPaletteModel(domain, rebuildPluginXmls);
		PaletteRoot root = new PaletteRoot();
		for (PaletteCategoryData categoryData : definitions.getCategories()) {
			PaletteCategory category = new PaletteCategory(categoryData);
			for (PaletteItemData itemData : categoryData.getChildren()) {
				if (!itemData.isSeparator() && itemData instanceof PaletteItemDataImpl)
					category.add(new PaletteItem((PaletteItemDataImpl) itemData));
			}
			root.add(category);
		}
		return root;
	}
}
