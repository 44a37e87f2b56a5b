/*
 * Runs a SOAPValidator through ValidatorManager on WSDL test resources and compares the manager's
 * findings as the text of each Message, which begins with "error: " or "warning: ".
 */
package com.ibm.etools.validate.wsdl.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.etools.validate.wsdl.manager.ValidatorManager;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.PropertyResourceBundle;

import org.junit.Test;

public class SOAPValidatorTest {

	private List<String> validate(String wsdl) throws Exception {
		SOAPValidator validator = new SOAPValidator();
		// The bundle file is opened relative to the process's working directory, and the stream is
		// closed once PropertyResourceBundle has loaded it.
		try (InputStream in = new FileInputStream("plugin.properties")) {
			validator.setResourceBundle(new PropertyResourceBundle(in));
		}
		ValidatorManager manager = new ValidatorManager();
		// Only extensibility elements whose namespace URI equals this string exactly reach the
		// validator; the manager passes over the elements of other namespaces.
		manager.addValidator("http://schemas.xmlsoap.org/wsdl/soap/", validator);
		// The resource's URL string is the URI that the WSDL reader loads; a resource missing from
		// the classpath makes getResource return null, and the test then fails with a
		// NullPointerException.
		manager.validate(getClass().getResource("/" + wsdl).toString());
		List<String> texts = new ArrayList<String>();
		for (Iterator it = manager.getMessages().iterator(); it.hasNext();)
			texts.add(it.next().toString());
		return texts;
	}

	@Test
	public void validWsdlHasNoFindings() throws Exception {
		// Comparing with an empty list makes any unexpected finding appear in the failure message.
		assertEquals(new ArrayList<String>(), validate("valid.wsdl"));
	}

	@Test
	public void invalidWsdlReportsEachBrokenRule() throws Exception {
		// The checks use contains, so extra findings and their order do not fail the test; the
		// whole list is the assertion message.
		List<String> found = validate("invalid.wsdl");
		assertTrue(found.toString(), found.contains("error: The soap:address has no location."));
		assertTrue(found.toString(), found.contains("error: The binding style 'message' is not valid; it must be rpc or document."));
		assertTrue(found.toString(), found.contains("error: The soap:binding has no transport URI."));
		assertTrue(found.toString(), found.contains("error: An encoded soap:body needs an encodingStyle."));
		assertTrue(found.toString(), found.contains("error: The soap:body part 'ticker' is not defined in the message of the operation."));
		assertTrue(found.toString(), found.contains("error: The soap:body use 'bogus' is not valid; it must be literal or encoded."));
	}
}
