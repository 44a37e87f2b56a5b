/*
 * Gathers the portlet utility test classes, including some from the business process test package,
 * into one JUnit 3 suite that runners obtain through the static suite method.
 */
package com.ibm.etools.portlet.util.test;

import com.ibm.etools.portlet.bp.util.test.CreateBPPortletProjectTest;
import com.ibm.etools.portlet.bp.util.test.CreateBPPortletTest;
import com.ibm.etools.portlet.bp.util.test.CreateBPPortletWithFacesUITest;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * JUnit tests
 */
public class UtilTests {

	public static Test suite() {
		// Each addTestSuite call adds every test method of that class, in the order listed; the
		// label names the suite in runner output.
		TestSuite suite = new TestSuite("Test for com.ibm.etools.portlet.util.test"); //$NON-NLS-1$

		//$JUnit-BEGIN$
		suite.addTestSuite(JsrFacesPortletCreationTests.class);
		suite.addTestSuite(LegacyFacesPortletCreationTests.class);
		suite.addTestSuite(JsrBasicProjectWithRuntimeTests.class);
		suite.addTestSuite(LegacyBasicProjectCreationTests.class);
		suite.addTestSuite(LegacyBasicProjectWithRuntimeTests.class);
		suite.addTestSuite(JsrBasicPortletCreationTests.class);
		// The project creation test in this package; LegacyFacesPortletCreationTests above is a
		// separate class.
		suite.addTestSuite(LegacyFacesProjectCreationTests.class);
		suite.addTestSuite(LegacyBasicPortletCreationTests.class);
		suite.addTestSuite(JsrBasicProjectCreationTests.class);
		suite.addTestSuite(JsrFacesProjectCreationTests.class);
		suite.addTestSuite(CreateBPPortletProjectTest.class);
		suite.addTestSuite(CreateBPPortletTest.class);
		suite.addTestSuite(CreateBPPortletWithFacesUITest.class);
		//$JUnit-END$
		return suite;
	}
 

}
