/*
 * Keeps one shared action registry: getInstance creates it on the first call and returns that same
 * object afterwards.
 */
package com.ibm.etools.siteedit.site.editor;

import com.ibm.etools.gef.ui.actions.ActionRegistry;

public class SiteActionRegistry extends ActionRegistry {

	// Shared registry instance.
	private static SiteActionRegistry instance = null;

	public static SiteActionRegistry getInstance() {
		if (instance == null) {
			instance = new SiteActionRegistry();
		}

		return instance;
	}

}
