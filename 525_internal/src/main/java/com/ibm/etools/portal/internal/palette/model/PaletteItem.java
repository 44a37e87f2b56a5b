package com.ibm.etools.portal.internal.palette.model;

import com.ibm.etools.palette.model.PaletteData;
import com.ibm.etools.palette.model.PaletteItemData;

import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * The tool entry of a portal palette item (made by PaletteFactory): its template is the palette model item, whose id
 * it takes; it belongs to the category that item names.
 */
public class PaletteItem extends CombinedTemplateCreationEntry implements PaletteCategoryItem {

	public PaletteItem(String label, String shortDesc, Object template, CreationFactory factory, ImageDescriptor iconSmall,
			ImageDescriptor iconLarge) {
		super(label, shortDesc, template, factory, iconSmall, iconLarge);
		setTemplate(template);
	}

	/** Sets the palette model item the entry is made from; the entry takes its id. */
	public void setTemplate(Object template) {
		super.setTemplate(template);
		if (template instanceof PaletteData)
			setId(((PaletteData) template).getId());
	}

	public String getCategoryName() {
		return getTemplate() instanceof PaletteItemData ? PaletteCategoryItem.getCategoryName((PaletteItemData) getTemplate()) : null;
	}
}
