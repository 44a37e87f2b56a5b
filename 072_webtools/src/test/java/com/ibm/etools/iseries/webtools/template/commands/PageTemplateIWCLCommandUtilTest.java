package com.ibm.etools.iseries.webtools.template.commands;

import static org.junit.Assert.assertEquals;

import org.eclipse.jface.text.Document;
import org.junit.Test;

public class PageTemplateIWCLCommandUtilTest {

	private static final String PAGE = "<p><FORM:x a></form:x><Form action='a'></form>"; //$NON-NLS-1$

	@Test
	public void tagSearchSkipsPrefixedTagsAndIgnoresCase() {
		// "<FORM:x" is another taglib's tag; the plain FORM start tag is at 22, its end tag at 39
		assertEquals(22, PageTemplateIWCLCommandUtil.getTagPosition(new Document(PAGE), "FORM", 0, true, true)); //$NON-NLS-1$
		assertEquals(39, PageTemplateIWCLCommandUtil.getTagPosition(PAGE, "form", 0, false, true)); //$NON-NLS-1$
		assertEquals(-1, PageTemplateIWCLCommandUtil.getTagPosition(PAGE, "table", 0, true, true)); //$NON-NLS-1$
		assertEquals(-1, PageTemplateIWCLCommandUtil.getTagPosition((org.eclipse.jface.text.IDocument) null, "form", 0, true, true)); //$NON-NLS-1$
	}

	@Test
	public void templateTypeFromExtension() {
		assertEquals("htpl", PageTemplateIWCLCommandUtil.getTemplateType("/w/a.HTPL")); //$NON-NLS-1$ //$NON-NLS-2$
		assertEquals("jtpl", PageTemplateIWCLCommandUtil.getTemplateType("/w/a.jsp")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
