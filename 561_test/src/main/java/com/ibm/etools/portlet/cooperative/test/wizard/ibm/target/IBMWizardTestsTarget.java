/*
 * Builds one named JUnit suite that runs the basic default, Faces default and Faces custom action
 * target-wizard test classes in that order.
 */
package com.ibm.etools.portlet.cooperative.test.wizard.ibm.target;

import junit.framework.Test;
import junit.framework.TestSuite;

public class IBMWizardTestsTarget {

	public static Test suite() {

		TestSuite suite = new TestSuite("Cooperative IBM Wizard Tests Target");
		
		suite.addTest(LegacyBasicDefault.suite());
		suite.addTest(LegacyFacesDefault.suite());
		suite.addTest(LegacyFacesCustomAction.suite());
		
		return suite;
	}
}
