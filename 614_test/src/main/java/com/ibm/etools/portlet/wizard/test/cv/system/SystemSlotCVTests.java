/*
 * Collects the four credential vault system slot suites under one named suite, adding each through
 * its own suite() so their shared project setup and disposal still run.
 */
package com.ibm.etools.portlet.wizard.test.cv.system;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Suite of the Credential Vault system slot tests
 */
public class SystemSlotCVTests {

	public static Test suite() {
	
		TestSuite suite = new TestSuite("Credential Vault System Slots");
		suite.addTest(JsrBasicSystem.suite());
		suite.addTest(JsrFacesSystem.suite());
		suite.addTest(LegacyBasicSystem.suite());
		suite.addTest(LegacyFacesSystem.suite());
		
		return suite;
	}
}
