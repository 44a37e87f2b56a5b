package com.ibm.etools.model2.diagram.web.ui.preferences.pages;

import com.ibm.etools.model2.diagram.web.ui.WebUIPlugin;

import org.eclipse.gmf.runtime.diagram.ui.preferences.RulerGridPreferencePage;

/**
 * Ruler and grid preference page backed by the web UI plug-in's preference store.
 */
public class WebRulerGridPreferencePage extends RulerGridPreferencePage {

	public WebRulerGridPreferencePage() {
		// Points the inherited ruler and grid page at the web UI plug-in's preference store, so
		// its settings are read from and saved there.
		setPreferenceStore(WebUIPlugin.getDefault().getPreferenceStore());
	}
}
