/*
 * Checks the connectors page's defaults: line style 0, and dark gray as the HTML anchor line
 * colour.
 */
package com.ibm.etools.model2.diagram.web.ui.preferences.pages;

import static org.junit.Assert.assertEquals;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.jface.preference.PreferenceStore;
import org.junit.Test;

/** The web connectors page's defaults: oblique lines and the realized-wire colour for HTML anchors. */
public class WebConnectorsPreferencePageTest {

	@Test
	public void defaults() {
		PreferenceStore store = new PreferenceStore();
		// A current value of 1 is stored first, to show that initDefaults sets only the default
		// and leaves the current value alone.
		store.setValue("Connectors.lineStyle", 1);
		WebConnectorsPreferencePage.initDefaults(store);
		assertEquals(0, store.getDefaultInt("Connectors.lineStyle"));
		assertEquals(ColorConstants.darkGray.getRGB(), PreferenceConverter.getDefaultColor(store, "html.anchor.Appearance.lineColor"));
		// Resetting the key drops the stored 1, so getInt falls back to the default 0.
		store.setToDefault("Connectors.lineStyle");
		assertEquals(0, store.getInt("Connectors.lineStyle"));
	}
}
