/*
 * Holds one palette category from the registry: the contributing bundle, an id, a label, a single
 * icon path, and the items attached to it in the order they were added. SelectIconDialog sorts
 * categories by id and label and matches items to them by id.
 */
package com.ibm.etools.jsf.library.internal.ui.editor.dialogs;

import java.util.ArrayList;
import java.util.List;

public class SelectIconPaletteCategory {

	private String bundle;
	private String label;
	private String smallIcon;
	private String id;
	List<SelectIconPaletteItem> paletteItems = new ArrayList<SelectIconPaletteItem>();

	public SelectIconPaletteCategory(String bundle, String id, String label, String smallIcon) {
		this.bundle = bundle;
		this.id = id;
		this.label = label;
		this.smallIcon = smallIcon;
	}
	
	public String getBundle() {
		return bundle;
	}

	public String getId() {
		return id;
	}
	
	public String getLabel() {
		return label;
	}
	
	public String getSmallIcon() {
		return smallIcon;
	}

	/**
	 * Returns the internal list itself, so changes a caller makes show up in this category.
	 */
	public List<SelectIconPaletteItem> getPaletteItems() {
		return paletteItems;
	}
	
	public void addPaletteItem(SelectIconPaletteItem item) {
		this.paletteItems.add(item);
	}
}
