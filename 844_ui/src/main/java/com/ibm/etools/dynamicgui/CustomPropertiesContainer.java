/*
 * Own gap (the dynamic property GUI, com.ibm.etools.dynamicgui, held by no part): written for the MFS editor
 * adapters, with the members they use; moved from 177_mfseditor to the TUI UI (844_ui), whose commands use it.
 */
package com.ibm.etools.dynamicgui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The properties of a supplier: a title and the lists of properties shown under it. */
public class CustomPropertiesContainer {

	private final String title;
	private final List<CustomPropertiesList> lists = new ArrayList<CustomPropertiesList>();

	public CustomPropertiesContainer() {
		this(""); //$NON-NLS-1$
	}

	public CustomPropertiesContainer(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void addList(CustomPropertiesList list) {
		lists.add(list);
	}

	/** Adds a list of properties (as addList). */
	public void add(CustomPropertiesList list) {
		addList(list);
	}

	/** The index-th list of properties. */
	public CustomPropertiesList getList(int index) {
		return getLists().get(index);
	}

	public List<CustomPropertiesList> getLists() {
		return Collections.unmodifiableList(lists);
	}
}
