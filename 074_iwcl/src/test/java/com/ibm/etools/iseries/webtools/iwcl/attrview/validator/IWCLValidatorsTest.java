/*
 * Runs attributes-view validators on a value set for the name attribute of a text entry tag in an
 * empty document, then reads back the error message; null means the value passed.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.validator;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/** The attributes view validators of the web component names and sizes. */
public class IWCLValidatorsTest {

	private static String check(com.ibm.etools.webedit.common.attrview.validator.HTMLValidator validator, String value) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		validator.setValue("name", new String[] { "iwcl:WTextEntry" }, doc, null, value);
		return validator.getErrorMessage();
	}

	@Test
	public void nameMustBeALowerCamelCaseIdentifier() throws Exception {
		assertNull(check(new NameValidator(), "custName"));
		// Each rejection message is expected to quote the rejected value.
		assertTrue(check(new NameValidator(), "Customer").indexOf("Customer") >= 0);
		assertTrue(check(new NameValidator(), "cust-name").indexOf("cust-name") >= 0);
	}

	@Test
	public void sizeMustBeAPositiveWholeNumber() throws Exception {
		assertNull(check(new PositiveNumberValidator(), "12"));
		// Zero fails as not positive and 1.5 as not whole; the zero case expects the value shown
		// in double quotes.
		assertTrue(check(new PositiveNumberValidator(), "0").indexOf("\"0\"") >= 0);
		assertTrue(check(new PositiveNumberValidator(), "1.5").indexOf("1.5") >= 0);
	}
}
