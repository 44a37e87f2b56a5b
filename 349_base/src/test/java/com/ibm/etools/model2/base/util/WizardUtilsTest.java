/*
 * Checks that names2FQName joins a package and a simple name with a dot, that addLeadingSlash adds
 * a slash only when one is missing, and that wrapType wraps a type name in TYPE tags.
 */
package com.ibm.etools.model2.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Name rules of the Model 2 wizard helper. */
public class WizardUtilsTest {

	@Test
	public void qualifiedNamesAndPaths() {
		assertEquals("com.acme.web.LoginAction", WizardUtils.names2FQName("com.acme.web", "LoginAction"));
		assertEquals("/login.do", WizardUtils.addLeadingSlash("login.do"));
		assertEquals("/login.do", WizardUtils.addLeadingSlash("/login.do"));
		assertEquals("<TYPE>a.B</TYPE>", WizardUtils.wrapType("a.B"));
	}
}
