/*
 * Checks tag lookup and template type detection in the page template utility on one fixed page.
 */
package com.ibm.etools.iseries.webtools.template.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PageTemplateIWCLUtilTest {

	@Test
	public void tagPositionSkipsPrefixedTagsAndIgnoresCase() {
		String page = "<html><form:x/><FORM action=\"a\"></form></html>"; //$NON-NLS-1$
		// Index trace: "<html>" spans 0 to 5 and the prefixed "<form:x/>" spans 6 to 14 and is
		// skipped, so the upper-case FORM start tag is at 15; it ends at 31, so "</form>" starts
		// at 32.
		assertEquals(15, PageTemplateIWCLUtil.getTagPosition(page, "form", 0, true, true)); //$NON-NLS-1$
		assertEquals(32, PageTemplateIWCLUtil.getTagPosition(page, "form", 0, false, true)); //$NON-NLS-1$
		assertEquals(-1, PageTemplateIWCLUtil.getTagPosition(page, "table", 0, true, true)); //$NON-NLS-1$
		assertEquals("htpl", PageTemplateIWCLUtil.getTemplateType("/p/a.HTPL")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("jtpl", PageTemplateIWCLUtil.getTemplateType("/p/a.jtpl")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
