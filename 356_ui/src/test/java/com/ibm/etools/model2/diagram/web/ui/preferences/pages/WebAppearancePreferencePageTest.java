package com.ibm.etools.model2.diagram.web.ui.preferences.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.preference.PreferenceStore;
import org.junit.Test;

/** The web appearance defaults: the base diagram keys plus the web keys, the web project line as the page line. */
public class WebAppearancePreferencePageTest {

	@Test
	public void defaults() {
		PreferenceStore store = new PreferenceStore();
		WebAppearancePreferencePage.initDefaults(store);
		assertTrue(store.getDefaultString("Appearance.fontColor").length() > 0);
		assertEquals(PreferenceConverter.getDefaultColor(store, "webpage.Appearance.lineColor"),
				PreferenceConverter.getDefaultColor(store, "webapp.Appearance.lineColor"));
		assertTrue(store.getDefaultString("welcome.Appearance.fillColor").length() > 0);
	}
}
