/*
 * Keeps one shared, lazily created list of preference page ids; the same id can be added more than
 * once, remove drops only the first match, and getIds gives a read-only view.
 */
package com.ibm.etools.model2.diagram.web.ui.preferences.pages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the registered preference page ids.
 */
public class WebDiagramPreferences {
	
	private static WebDiagramPreferences INSTANCE;
	public static final WebDiagramPreferences getInstance() {

		// The check is not synchronized; the instance is made on the first call.
		if (INSTANCE == null)
			INSTANCE = new WebDiagramPreferences();
		return INSTANCE;
	}

	private List ids = new ArrayList();

	/**
	 * Registers a preference page id.
	 * @param id
	 */
	public void registerPreferencePageId(String id) {
		ids.add(id);
	}

	public void unregisterPreferencePageId(String id) {
		ids.remove(id);
	}

	public List getIds() {
		return Collections.unmodifiableList(ids);
	}
}
