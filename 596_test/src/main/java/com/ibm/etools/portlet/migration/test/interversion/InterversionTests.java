/*
 * Builds one suite from eight migration test classes, which run in the order added. addTestSuite
 * gathers each class's test methods directly and does not call a suite() method on the class.
 */
package com.ibm.etools.portlet.migration.test.interversion;

import junit.framework.Test;
import junit.framework.TestSuite;

public class InterversionTests {
    public static Test suite() {
        TestSuite suite = new TestSuite("Test for com.ibm.etools.portlet.migration.test");
		suite.addTestSuite(JsrBasic512MigrationTest.class);
		suite.addTestSuite(JsrFaces512MigrationTest.class);
		suite.addTestSuite(JsrBasic6MigrationTest.class);
		suite.addTestSuite(JsrFaces6MigrationTest.class);
        suite.addTestSuite(IbmBasic512MigrationTest.class);
        suite.addTestSuite(IbmFaces512MigrationTest.class);
        suite.addTestSuite(IbmBasic6MigrationTest.class);
        suite.addTestSuite(IbmFaces6MigrationTest.class);
		return suite;
    }
}
