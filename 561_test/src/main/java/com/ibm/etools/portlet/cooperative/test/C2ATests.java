package com.ibm.etools.portlet.cooperative.test;

import com.ibm.etools.portlet.cooperative.test.wizard.ibm.source.IBMWizardTestsSource;
import com.ibm.etools.portlet.cooperative.test.wizard.ibm.target.IBMWizardTestsTarget;
import com.ibm.etools.portlet.cooperative.test.wizard.jsr.source.JSRWizardTestsSource;
import com.ibm.etools.portlet.cooperative.test.wizard.jsr.target.JSRWizardTestsTarget;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Entry point for the cooperative tests
 * 
 *
 */
public class C2ATests {

	/**
	 * Run all the cooperative tests
	 * 
	 * @return the suite of JSR and IBM source and target wizard tests
	 */
    public static Test suite() {
        // Each nested suite is added as one child test, so the JSR and IBM source and target
        // groups run in the order listed here.
        TestSuite suite = new TestSuite("Cooperative"); 

		// Every nested suite creates its own project in its setup, so the groups do not share
		// wizard state.
		suite.addTest(JSRWizardTestsSource.suite());
		suite.addTest(JSRWizardTestsTarget.suite());
		suite.addTest(IBMWizardTestsSource.suite());
		suite.addTest(IBMWizardTestsTarget.suite());        
        
        return suite;
    }
}
