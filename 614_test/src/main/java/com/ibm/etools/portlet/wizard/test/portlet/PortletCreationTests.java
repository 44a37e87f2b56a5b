/*
 * Assembles the portlet wizard tests into one suite. It holds eight suites taken from each class's
 * own suite() method, then a consistency suite and two plain test classes, all wrapped in a
 * TestSetup whose tearDown deletes every project once the whole suite has finished.
 */
package com.ibm.etools.portlet.wizard.test.portlet;

import com.ibm.etools.portlet.test.util.TestUtil;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Entry point for the Portlet Creation plugin test suite.
 */
public class PortletCreationTests
{
    public static Test suite()
    {
        TestSuite suite = new TestSuite("Portlet Wizard");
        suite.addTest(JsrBasicCustom.suite());
        suite.addTest(JsrBasicDefault.suite());
        suite.addTest(JsrFacesCustom.suite());
        suite.addTest(JsrFacesDefault.suite());
        suite.addTest(LegacyBasicCustom.suite());
        suite.addTest(LegacyBasicDefault.suite());
        suite.addTest(LegacyFacesCustom.suite());
        suite.addTest(LegacyFacesDefault.suite());
        suite.addTest(DataModelConsistencyTest.suite());
        // Added by class because these classes have no suite() method; JUnit builds one test from
        // each test method.
        suite.addTestSuite(PortletCreationInEmptyWorkspace.class);
        suite.addTestSuite(PortletWithoutProjectTest.class); 
        
        TestSetup setup = new TestSetup(suite){
			protected void tearDown() throws Exception {
                TestUtil.deleteProjects();
			}
        };

        return setup;
    }
}
