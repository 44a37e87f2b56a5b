package com.ibm.etools.portal.internal.palette.model;

import com.ibm.etools.palette.model.PaletteItemData;

import org.eclipse.gef.palette.PaletteSeparator;

/**
 * Separator entry of the portal palette, identified by the id of the palette definition entry.
 */
public class PaletteSeparatorItem extends PaletteSeparator implements PaletteCategoryItem {

	private PaletteItemData template;

	public PaletteSeparatorItem(String id) {
		super(id);
	}

	/** @return the palette model item the separator is made from, or null for one made in the customizer */
	public Object getTemplate() {
		return template;
	}

	public void setTemplate(PaletteItemData template) {
		this.template = template;
	}

	public String getCategoryName() {
		return PaletteCategoryItem.getCategoryName(template);
	}
}
