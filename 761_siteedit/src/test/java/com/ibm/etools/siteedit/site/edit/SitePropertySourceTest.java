/*
 * Tests the property source for a page and for a RootModel. A page's layout comes back as given,
 * its navigation flag as the text "false" and an unknown id as an empty string. A RootModel offers
 * no property descriptors.
 */
package com.ibm.etools.siteedit.site.edit;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.RootModel;

import org.junit.Test;

public class SitePropertySourceTest {

	@Test
	public void aPageShowsItsValuesAsTextAndTheRootShowsNone() {
		PageModel page = new PageModel();
		page.setLayout("a.layout");
		page.setNavigation(false);
		SitePropertySource source = new SitePropertySource(page);
		assertEquals("a.layout", source.getPropertyValue("prop_layout"));
		assertEquals("false", source.getPropertyValue("prop_navigation"));
		assertEquals("", source.getPropertyValue("prop_unknown"));
		assertEquals(0, new SitePropertySource(new RootModel()).getPropertyDescriptors().length);
	}
}
