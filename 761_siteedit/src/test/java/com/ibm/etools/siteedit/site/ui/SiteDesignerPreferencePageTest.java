package com.ibm.etools.siteedit.site.ui;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.eclipse.swt.graphics.RGB;
import org.junit.Test;

/** The site designer preference page's color field: stored as #rrggbb, read back with a fallback. */
public class SiteDesignerPreferencePageTest {

	private static Object call(Object page, String name, Class type, Object arg) throws Exception {
		Method m = SiteDesignerPreferencePage.class.getDeclaredMethod(name, type);
		m.setAccessible(true);
		return m.invoke(page, arg);
	}

	@Test
	public void templateColorIsStoredAsPaddedHexAndReadBackWithFallback() throws Exception {
		SiteDesignerPreferencePage page = new SiteDesignerPreferencePage();
		assertEquals("#0500ff", call(page, "rgbToString", RGB.class, new RGB(5, 0, 255)));
		assertEquals(new RGB(5, 0, 255), call(page, "stringToRGB", String.class, "#0500ff"));
		// anything that is not 7 characters long gives the default #A0C8F0
		assertEquals(new RGB(160, 200, 240), call(page, "stringToRGB", String.class, "red"));
	}
}
