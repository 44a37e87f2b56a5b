// The palette model's category data (plug-in com.ibm.etools.palette, held by no part; written for the build): one
// palette category read from its plug-in.xml element (attributes id, label, description, preferredoffset, visible,
// initiallyopen, initiallypinned, iconSmall, iconLarge), holding its items in order.
package com.ibm.etools.palette.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;

public class PaletteCategoryDataImpl implements PaletteCategoryData {

	/** the contributing element, once configured */
	protected IConfigurationElement fICElement;

	private String id;
	private String label;
	private String description;
	private String preferredOffset;
	private boolean visible = true;
	private boolean initiallyOpen;
	private boolean initiallyPinned;
	private final List<PaletteItemData> children = new ArrayList<PaletteItemData>();

	public PaletteCategoryDataImpl() {
	}

	/** Takes the category's settings from its contributing element; a missing flag keeps its default. */
	public void configure(IConfigurationElement element) {
		fICElement = element;
		id = element.getAttribute("id"); //$NON-NLS-1$
		label = element.getAttribute("label"); //$NON-NLS-1$
		description = element.getAttribute("description"); //$NON-NLS-1$
		preferredOffset = element.getAttribute("preferredoffset"); //$NON-NLS-1$
		String value = element.getAttribute("visible"); //$NON-NLS-1$
		if (value != null && value.length() > 0)
			visible = Boolean.valueOf(value).booleanValue();
		value = element.getAttribute("initiallyopen"); //$NON-NLS-1$
		if (value != null && value.length() > 0)
			initiallyOpen = Boolean.valueOf(value).booleanValue();
		value = element.getAttribute("initiallypinned"); //$NON-NLS-1$
		if (value != null && value.length() > 0)
			initiallyPinned = Boolean.valueOf(value).booleanValue();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getPreferredOffset() {
		return preferredOffset;
	}

	public void setPreferredOffset(String preferredOffset) {
		this.preferredOffset = preferredOffset;
	}

	public boolean isInitiallyOpen() {
		return initiallyOpen;
	}

	public void setInitiallyOpen(boolean initiallyOpen) {
		this.initiallyOpen = initiallyOpen;
	}

	public boolean isInitiallyPinned() {
		return initiallyPinned;
	}

	public void setInitiallyPinned(boolean initiallyPinned) {
		this.initiallyPinned = initiallyPinned;
	}

	/** @return the element's "iconSmall", or null */
	public String getSmallIconName() {
		return fICElement != null ? fICElement.getAttribute("iconSmall") : null; //$NON-NLS-1$
	}

	/** @return the element's "iconLarge", or null */
	public String getLargeIconName() {
		return fICElement != null ? fICElement.getAttribute("iconLarge") : null; //$NON-NLS-1$
	}

	public IConfigurationElement getIConfigurationElement() {
		return fICElement;
	}

	public List<PaletteItemData> getChildren() {
		return children;
	}

	/** Appends the item and makes this its category. */
	public void add(PaletteItemData item) {
		children.add(item);
		if (item instanceof PaletteItemDataImpl)
			((PaletteItemDataImpl) item).setCategory(this);
	}

	public void add(PaletteItemData item, int index) {
		children.add(index, item);
		if (item instanceof PaletteItemDataImpl)
			((PaletteItemDataImpl) item).setCategory(this);
	}

	public void remove(PaletteItemData item) {
		children.remove(item);
	}
}
