package com.ibm.etools.webedit.palette.customize;

import com.ibm.etools.palette.model.PaletteCategoryData;
import com.ibm.etools.webedit.palette.model.PaletteCategory;

import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The property page of a palette category drawer in the palette customizer (written for the build: in no part).
 * GEF's page changes the drawer as the user types; this page reports itself to the customizer on the first change,
 * undoes the changes on revert, and on save copies them to the palette model category and into the user's palette
 * overlay document (a "category" element with the attributes the palette reader applies: name, description,
 * visible, initiallyopen, initiallypinned).
 */
public class PaletteDrawerEntryPage extends org.eclipse.gef.ui.palette.customize.DrawerEntryPage {

	private final HTMLPaletteCustomizer customizer;
	private HTMLPaletteViewerPreferences preferences;
	private boolean changed;

	/** the drawer's values when the page was opened or last saved */
	private String savedLabel;
	private String savedDescription;
	private boolean savedVisible;
	private int savedInitialState;

	public PaletteDrawerEntryPage(HTMLPaletteCustomizer customizer) {
		this.customizer = customizer;
	}

	public HTMLPaletteViewerPreferences getPreferences() {
		return preferences;
	}

	public void setPreferences(HTMLPaletteViewerPreferences preferences) {
		this.preferences = preferences;
	}

	public void createControl(Composite parent, PaletteEntry entry) {
		super.createControl(parent, entry);
		remember();
	}

	private void remember() {
		PaletteDrawer drawer = getDrawer();
		savedLabel = drawer.getLabel();
		savedDescription = drawer.getDescription();
		savedVisible = drawer.isVisible();
		savedInitialState = drawer.getInitialState();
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

	protected void handleOpenSelected(boolean selection) {
		super.handleOpenSelected(selection);
		markChanged();
	}

	protected void handlePinSelected(boolean selection) {
		super.handlePinSelected(selection);
		markChanged();
	}

	/** Gives the drawer back the values it had when the page was opened or last saved. */
	public void undoChanges() {
		PaletteDrawer drawer = getDrawer();
		if (drawer != null && changed) {
			drawer.setLabel(savedLabel);
			drawer.setDescription(savedDescription);
			drawer.setVisible(savedVisible);
			drawer.setInitialState(savedInitialState);
		}
		changed = false;
	}

	/** Copies the drawer's values to the palette model category it was made from. */
	public void doChanges() {
		PaletteDrawer drawer = getDrawer();
		if (drawer instanceof PaletteCategory) {
			PaletteCategoryData data = ((PaletteCategory) drawer).getCategoryData();
			data.setLabel(drawer.getLabel());
			data.setDescription(drawer.getDescription());
			data.setVisible(drawer.isVisible());
			data.setInitiallyOpen(drawer.isInitiallyOpen());
			data.setInitiallyPinned(drawer.isInitiallyPinned());
		}
		if (drawer != null)
			remember();
		changed = false;
	}

	/** Writes the drawer's values into its "category" element of the palette overlay document. */
	public void mergeDrawerElement(Document document) {
		PaletteDrawer drawer = getDrawer();
		if (drawer == null || drawer.getId() == null)
			return;
		Element element = null;
		NodeList list = document.getElementsByTagName("category"); //$NON-NLS-1$
		for (int i = 0; i < list.getLength() && element == null; i++) {
			if (drawer.getId().equals(((Element) list.item(i)).getAttribute("id"))) //$NON-NLS-1$
				element = (Element) list.item(i);
		}
		if (element == null) {
			element = document.createElement("category"); //$NON-NLS-1$
			element.setAttribute("id", drawer.getId()); //$NON-NLS-1$
			document.getDocumentElement().appendChild(element);
		}
		element.setAttribute("name", drawer.getLabel() != null ? drawer.getLabel() : ""); //$NON-NLS-1$ //$NON-NLS-2$
		element.setAttribute("description", drawer.getDescription() != null ? drawer.getDescription() : ""); //$NON-NLS-1$ //$NON-NLS-2$
		element.setAttribute("visible", String.valueOf(drawer.isVisible())); //$NON-NLS-1$
		element.setAttribute("initiallyopen", String.valueOf(drawer.isInitiallyOpen())); //$NON-NLS-1$
		element.setAttribute("initiallypinned", String.valueOf(drawer.isInitiallyPinned())); //$NON-NLS-1$
	}
}
