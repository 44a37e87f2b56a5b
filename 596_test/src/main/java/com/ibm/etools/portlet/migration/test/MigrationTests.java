/*
 * Builds the top-level "Migration" JUnit suite, which holds just the suite returned by
 * ConversionTests.suite().
 */
package com.ibm.etools.portlet.migration.test;

import com.ibm.etools.portlet.migration.test.conversion.ConversionTests;

import junit.framework.Test;
import junit.framework.TestSuite;

public class MigrationTests {

    public static Test suite() {
        TestSuite suite = new TestSuite("Migration");
        suite.addTest(ConversionTests.suite());
        return suite;
    }
    
}
