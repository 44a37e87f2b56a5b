/*
 * Gathers the four shared-slot credential vault suites, JSR and legacy in basic and faces form,
 * each keeping its own once-per-suite project setup.
 */
package com.ibm.etools.portlet.wizard.test.cv.shared;

import junit.framework.Test;
import junit.framework.TestSuite;

public class SharedSlotCVTests {

	public static Test suite() {
		TestSuite suite = new TestSuite("Credential Vault Shared Slots"); //$NON-NLS-1$
		suite.addTest(JsrBasicShared.suite());
		suite.addTest(JsrFacesShared.suite());
		
		suite.addTest(LegacyBasicShared.suite());
		suite.addTest(LegacyFacesShared.suite());
		return suite;
	}
}
