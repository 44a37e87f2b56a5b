/*
 * Groups the four conversion suites in a fixed order. Each keeps its own TestSetup, so each
 * project is created, converted and disposed on its own.
 */
package com.ibm.etools.portlet.migration.test.conversion;

import junit.framework.Test;
import junit.framework.TestSuite;

public class ConversionTests {

    public static Test suite() {
        TestSuite suite = new TestSuite("Conversion from IBM API to JSR 168 API");
        suite.addTest(BasicConversionTest.suite());
        suite.addTest(FacesConversionTest.suite());
        suite.addTest(CooperativeBasicConversionTest.suite());
        suite.addTest(CooperativeFacesConversionTest.suite());
		return suite;
	}
}
