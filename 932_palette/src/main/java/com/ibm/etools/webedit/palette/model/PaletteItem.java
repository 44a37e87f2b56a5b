package com.ibm.etools.webedit.palette.model;

import com.ibm.etools.palette.model.PaletteItemDataImpl;
import com.ibm.etools.webedit.common.editdomain.HTMLPaletteTarget;
import com.ibm.etools.webedit.palette.HTMLPaletteViewer;

import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.requests.CreationFactory;

/**
 * The palette tool entry of a palette model item (written for the build: in no part): shown by the item's label,
 * description and visibility; its template, and the object it creates, is the item. The viewer and palette target
 * it is activated for are kept as set.
 */
public class PaletteItem extends CombinedTemplateCreationEntry implements PaletteCategoryItem {

	private HTMLPaletteViewer viewer;
	private HTMLPaletteTarget target;

	public PaletteItem(final PaletteItemDataImpl itemData) {
		super(itemData.getLabel(), itemData.getDescription(), itemData, new CreationFactory() {
			public Object getNewObject() {
				return itemData;
			}

			public Object getObjectType() {
				return itemData.getClass();
			}
		}, null, null);
		setId(itemData.getId());
		setVisible(itemData.isVisible());
	}

	/** @return the category drawer the entry is in, or null */
	public PaletteCategory getCategory() {
		return getParent() instanceof PaletteCategory ? (PaletteCategory) getParent() : null;
	}

	/** @return whether the item can only be dragged onto the page (clicking it does not activate it) */
	public boolean isDropOnly() {
		return ((PaletteItemDataImpl) getTemplate()).isDropOnly();
	}

	public HTMLPaletteViewer getViewer() {
		return viewer;
	}

	public void setViewer(HTMLPaletteViewer viewer) {
		this.viewer = viewer;
	}

	public HTMLPaletteTarget getTarget() {
		return target;
	}

	public void setTarget(HTMLPaletteTarget target) {
		this.target = target;
	}
}
