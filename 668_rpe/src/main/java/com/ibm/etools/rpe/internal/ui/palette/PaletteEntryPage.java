package com.ibm.etools.rpe.internal.ui.palette;

import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webedit.palette.customize.HTMLPaletteCustomizer;
import com.ibm.etools.webedit.palette.customize.HTMLPaletteViewerPreferences;

import org.eclipse.gef.palette.CombinedTemplateCreationEntry;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.ui.palette.customize.DefaultEntryPage;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The property page of a palette item in the palette customizer. GEF's page changes the entry as the user types;
 * this page reports itself to the customizer on the first change, undoes the changes on revert, and on save copies
 * them to the palette model item and into the user's palette overlay document (an "item" element with the
 * attributes DynamicPaletteReader applies: name, description, visible).
 */
class PaletteEntryPage extends DefaultEntryPage {

	private final HTMLPaletteCustomizer customizer;
	private HTMLPaletteViewerPreferences preferences;
	private boolean changed;

	/** the entry's values when the page was opened or last saved */
	private String savedLabel;
	private String savedDescription;
	private boolean savedVisible;

	PaletteEntryPage(HTMLPaletteCustomizer customizer) {
		this.customizer = customizer;
	}

	HTMLPaletteViewerPreferences getPreferences() {
		return preferences;
	}

	void setPreferences(HTMLPaletteViewerPreferences preferences) {
		this.preferences = preferences;
	}

	public void createControl(Composite parent, PaletteEntry entry) {
		super.createControl(parent, entry);
		remember();
	}

	private void remember() {
		PaletteEntry entry = getEntry();
		savedLabel = entry.getLabel();
		savedDescription = entry.getDescription();
		savedVisible = entry.isVisible();
	}

	private void markChanged() {
		if (!changed) {
			changed = true;
			if (customizer != null)
				customizer.addToChangedPages(this);
		}
	}

	protected void handleNameChanged(String text) {
		super.handleNameChanged(text);
		markChanged();
	}

	protected void handleDescriptionChanged(String text) {
		super.handleDescriptionChanged(text);
		markChanged();
	}

	protected void handleHiddenSelected(boolean isChecked) {
		super.handleHiddenSelected(isChecked);
		markChanged();
	}

	/** Gives the entry back the values it had when the page was opened or last saved. */
	void undoChanges() {
		PaletteEntry entry = getEntry();
		if (entry != null && changed) {
			entry.setLabel(savedLabel);
			entry.setDescription(savedDescription);
			entry.setVisible(savedVisible);
		}
		changed = false;
	}

	/** Copies the entry's values to the palette model item it was made from. */
	void doChanges() {
		PaletteEntry entry = getEntry();
		if (entry instanceof CombinedTemplateCreationEntry
				&& ((CombinedTemplateCreationEntry) entry).getTemplate() instanceof PaletteItemData) {
			PaletteItemData data = (PaletteItemData) ((CombinedTemplateCreationEntry) entry).getTemplate();
			data.setLabel(entry.getLabel());
			data.setDescription(entry.getDescription());
			data.setVisible(entry.isVisible());
		}
		if (entry != null)
			remember();
		changed = false;
	}

	/** Writes the entry's values into its "item" element of the palette overlay document. */
	void mergeItemElement(Document document) {
		PaletteEntry entry = getEntry();
		if (entry == null || entry.getId() == null)
			return;
		Element element = null;
		NodeList list = document.getElementsByTagName("item"); //$NON-NLS-1$
		for (int i = 0; i < list.getLength() && element == null; i++) {
			if (entry.getId().equals(((Element) list.item(i)).getAttribute("id"))) //$NON-NLS-1$
				element = (Element) list.item(i);
		}
		if (element == null) {
			element = document.createElement("item"); //$NON-NLS-1$
			element.setAttribute("id", entry.getId()); //$NON-NLS-1$
			document.getDocumentElement().appendChild(element);
		}
		element.setAttribute("name", entry.getLabel() != null ? entry.getLabel() : ""); //$NON-NLS-1$ //$NON-NLS-2$
		element.setAttribute("description", entry.getDescription() != null ? entry.getDescription() : ""); //$NON-NLS-1$ //$NON-NLS-2$
		element.setAttribute("visible", String.valueOf(entry.isVisible())); //$NON-NLS-1$
	}
}
