package com.ibm.etools.portlet.cooperative.test.wizard.ibm.source;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Entry point for the IBM specific tests of source cooperative
 * 
 *
 */
public class IBMWizardTestsSource {

	/**
	 * Run all the IBM source cooperative tests
	 * 
	 * @return the suite of legacy basic and faces tests
	 */
    public static Test suite() {
        // Both legacy source suites run in this order; each builds and disposes its own project.
        TestSuite suite = new TestSuite("Cooperative IBM Wizard Tests Source"); 
		
		suite.addTest(LegacyBasicDefault.suite());
		suite.addTest(LegacyFacesDefault.suite());

        return suite;
    }
}
