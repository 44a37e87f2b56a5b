/*
 * Checks that StrutsFolder.createPage turns several descriptors from the attributes view
 * specification into the page classes made for their tags, comparing the simple class name of each
 * page made.
 */
package com.ibm.etools.struts.jspeditor.attrview.folders;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.ibm.etools.struts.jspeditor.attrview.StrutsAttributesViewSpecification;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

/** The link, redirect and render pages named by the attributes view specification are made for their tags. */
public class StrutsFolderPagesTest {

	/**
	 * A fresh folder is made for each descriptor; null is returned when no page is made, so a
	 * missing mapping fails assertEquals instead of throwing a NullPointerException.
	 */
	private static String page(HTMLPageDescriptor d) {
		Object p = new StrutsFolder().createPage(d);
		return p == null ? null : p.getClass().getSimpleName();
	}

	@Test
	public void pagesOfTheSpecificationAreMade() {
		assertEquals("StrutsHTMLLinkPage", page(StrutsAttributesViewSpecification.HTML_LINK_PAGE));
		assertEquals("StrutsLogicRedirectPage", page(StrutsAttributesViewSpecification.LOGIC_REDIRECT_PAGE));
		assertEquals("StrutsLogicPresentRenderPage", page(StrutsAttributesViewSpecification.LOGIC_PRESENT_RENDER_PAGE));
		assertEquals("StrutsLogicNotPresentRenderPage", page(StrutsAttributesViewSpecification.LOGIC_NOT_PRESENT_RENDER_PAGE));
		// Render pages are expected for nested and logic tags as well as html ones, e.g.
		// NESTED_GREATER_EQUAL_RENDER_PAGE gives StrutsNestedGreaterEqualRenderPage.
		assertEquals("StrutsNestedGreaterEqualRenderPage", page(StrutsAttributesViewSpecification.NESTED_GREATER_EQUAL_RENDER_PAGE));
		assertEquals("StrutsHTMLMessagesRenderPage", page(StrutsAttributesViewSpecification.HTML_MESSAGES_RENDER_PAGE));
		assertEquals("StrutsNestedErrorsRenderPage", page(StrutsAttributesViewSpecification.NESTED_ERRORS_RENDER_PAGE));
	}
}
