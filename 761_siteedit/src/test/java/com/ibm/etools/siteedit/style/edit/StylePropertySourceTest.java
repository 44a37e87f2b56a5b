/*
 * Checks the style property sheet. A background component gives ten descriptors, with
 * background-color first, and returns the color set on its model. A navigation component gives no
 * descriptors.
 */
package com.ibm.etools.siteedit.style.edit;

import static org.junit.Assert.assertEquals;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.junit.Test;

import com.ibm.etools.siteedit.style.model.BackgroundModel;
import com.ibm.etools.siteedit.style.model.NavigationModel;

/** The style designer's property sheet lists a component's style attributes read-only; navigation has none. */
public class StylePropertySourceTest {

	@Test
	public void backgroundListsItsTenAttributesAndNavigationNone() {
		BackgroundModel background = new BackgroundModel();
		background.setColorAttribute("#ff0000");
		StylePropertySource source = new StylePropertySource(background);
		IPropertyDescriptor[] pds = source.getPropertyDescriptors();
		assertEquals(10, pds.length);
		assertEquals("background-color", pds[0].getId());
		// The value is looked up by the descriptor id and comes back as the exact string set on
		// the model above.
		assertEquals("#ff0000", source.getPropertyValue("background-color"));

		assertEquals(0, new StylePropertySource(new NavigationModel()).getPropertyDescriptors().length);
		// The id asked for here is one navigation has no descriptor for, and the expected result
		// is an empty string rather than null.
		assertEquals("", new StylePropertySource(new NavigationModel()).getPropertyValue("background-color"));
	}
}
