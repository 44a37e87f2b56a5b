package com.ibm.etools.portlet.wizard.test;

import com.ibm.etools.portlet.wizard.test.bp.BPTests;
import com.ibm.etools.portlet.wizard.test.cachekey.CacheKeyTests;
import com.ibm.etools.portlet.wizard.test.cv.CredentialVaultTests;
import com.ibm.etools.portlet.wizard.test.portlet.PortletCreationTests;
import com.ibm.etools.portlet.wizard.test.project.ProjectCreationTests;

import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * This is the test suite that needs to be ran for the portlet tools. It should
 * be set to contain all other test suites.
 */
public class WizardTests {

	/**
	 * Builds the whole portlet wizard suite: the nested suites first, then the single test
	 * classes.
	 */
	public static Test suite() {
		TestSuite suite = new TestSuite("Portlet and Portlet Project Wizards");
        // Add Test Suites
		suite.addTest(ProjectCreationTests.suite());
		suite.addTest(PortletCreationTests.suite());
		suite.addTest(BPTests.suite());
		suite.addTest(CacheKeyTests.suite());
		suite.addTest(CredentialVaultTests.suite());
        // Add individual test cases
		suite.addTestSuite(WizardsExistTest.class);
		return suite;
	}
}
