/*
 * Checks the page markup produced by BusinessProcessFaceletTemplate for a code-behind bean name,
 * and that the line separator given to create applies only to that instance.
 */
package com.ibm.etools.portlet.bp.util.templates;

import static org.junit.Assert.*;

import org.junit.Test;

public class BusinessProcessFaceletTemplateTest {

	/** The page generator asks the template for the buttons bound to the page's code-behind bean. */
	@Test
	public void generatesButtonsBoundToBean() {
		// "\n" is passed so the expected strings below do not depend on the platform's separator.
		IBusinessProcessTemplate template = BusinessProcessFaceletTemplate.create("\n");
		String page = template.generate("pc_TravelRequest");
		assertTrue(page.startsWith("\n<h:commandButton id=\"buttonProcessTaskAndClosePage1\"\n"));
		assertTrue(page.contains("action=\"#{pc_TravelRequest.processTaskAndClosePage}\">"));
		assertTrue(page.endsWith("action=\"#{pc_TravelRequest.cancelProcessing}\">\n</h:commandButton>"));
	}

	@Test
	public void separatorGivenToCreateDoesNotLeakIntoPlainInstances() {
		assertTrue(BusinessProcessFaceletTemplate.create("\r\n").generate("b").contains("\r\n</h:commandButton>"));
		// A template built with the plain constructor still uses the system separator, so the
		// "\r\n" given to create above was not stored where other instances would see it.
		assertEquals(System.getProperty("line.separator"), new BusinessProcessFaceletTemplate().NL);
	}
}
