/*
 * Own gap (the dynamic property GUI, com.ibm.etools.dynamicgui, held by no part): written for the MFS editor
 * adapters, with the members they use; moved from 177_mfseditor to the TUI UI (844_ui), whose commands use it.
 */
package com.ibm.etools.dynamicgui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.ibm.etools.dynamicgui.properties.CustomProperty;

/**
 * Properties in the order they are shown; a section title (a String) starts a new group of the
 * properties added after it.
 */
public class CustomPropertiesList {

	private final List<Object> entries = new ArrayList<Object>();

	private String title;

	public CustomPropertiesList() {
	}

	/** A list of properties shown under the title. */
	public CustomPropertiesList(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void add(CustomProperty property) {
		entries.add(property);
	}

	public void addSection(String title) {
		entries.add(title);
	}

	/** The properties and section titles, in order. */
	public List<Object> getEntries() {
		return Collections.unmodifiableList(entries);
	}

	/** The property of the given key, or null. */
	public CustomProperty getProperty(String key) {
		for (Object o : entries)
			if (o instanceof CustomProperty && ((CustomProperty) o).getKey().equals(key))
				return (CustomProperty) o;
		return null;
	}
}
