/*
 * Groups the four credential vault private slot suites in a fixed order; each keeps its own
 * TestSetup, so each project is created and disposed before the next starts.
 */
package com.ibm.etools.portlet.wizard.test.cv.priv;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Runs the portlet private slot CV enablement test cases.
 */
public class PrivateSlotCVTests {

	public static Test suite() {
		TestSuite suite = new TestSuite("Credential Vault Private Slots");
		suite.addTest(JsrBasicPrivate.suite());
		suite.addTest(JsrFacesPrivate.suite());
		suite.addTest(LegacyBasicPrivate.suite());
		suite.addTest(LegacyFacesPrivate.suite());
		return suite;
	}

}
