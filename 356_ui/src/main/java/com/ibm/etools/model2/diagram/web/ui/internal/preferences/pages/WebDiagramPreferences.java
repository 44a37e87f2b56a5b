/*
 * Holds one lazily created, shared list of preference page ids that callers register and
 * unregister; readers get a read-only view of it.
 */
package com.ibm.etools.model2.diagram.web.ui.internal.preferences.pages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WebDiagramPreferences {
	
	private static WebDiagramPreferences INSTANCE;
	
	private List<String> ids = new ArrayList<String>();
	
	public static final WebDiagramPreferences getInstance() {
		if(INSTANCE == null) {
			INSTANCE =  new WebDiagramPreferences();
		}
		return INSTANCE;
	}
	
	public List<String> getIds() {
		return Collections.unmodifiableList(ids);
	}
	
	public void registerPreferencePageId(String id) {
		ids.add(id);	
	}
	
	public void unregisterPreferencePageId(String id) {
		// Removes only the first matching entry, so any duplicates remain.
		ids.remove(id);
	}

}
