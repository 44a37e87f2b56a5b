package com.ibm.etools.webedit.editor.internal.attrview.pages;

import static org.junit.Assert.assertTrue;

import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLAttributesViewFactory;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLAttributesViewSpecification;

import org.junit.Test;

/** The applet page (code with its browse/import buttons, codebase, alt, archive, mayscript) is made from the specification by its name. */
public class AppletPageTest {

	@Test
	public void appletPageIsCreatedByName() {
		HTMLPage page = HTMLAttributesViewFactory.createPage(HTMLAttributesViewSpecification.APPLET_PAGE);
		assertTrue(page instanceof AppletPage);
		page = HTMLAttributesViewFactory.createPage(HTMLAttributesViewSpecification.APPLET_PAGE2);
		assertTrue(page instanceof AppletPage);
	}
}
