package com.ibm.etools.references.web.ui.internal.contributions;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * The property tester of the Links web menu: what is not a workspace resource is never web content
 * nor within a document root, and the answer is compared with the expected value of the expression.
 */
public class ReferencesWebContentPropertyTesterTest {

	private final ReferencesWebContentPropertyTester tester = new ReferencesWebContentPropertyTester();

	@Test
	public void aNonResourceIsNoWebContent() {
		Object receiver = "index.html";
		assertFalse(tester.test(receiver, "webContentType", new Object[0], Boolean.TRUE));
		assertTrue(tester.test(receiver, "webContentType", new Object[0], Boolean.FALSE));
		assertFalse(tester.test(receiver, "withinDocumentRoot", new Object[0], Boolean.TRUE));
		// an unknown property answers false, like a file that is no web content
		assertTrue(tester.test(receiver, "noSuchProperty", new Object[0], Boolean.FALSE));
	}

	@Test
	public void anExpectedValueThatIsNoBooleanIsRefused() {
		try {
			tester.test("index.html", "webContentType", new Object[0], "true");
			fail("a String expected value must be refused");
		} catch (ClassCastException expected) {
			// the expression must give value="true" or "false", which arrive as Boolean
		}
	}
}
