/*
 * Generates a basic JSR portlet project for a named target runtime stub and checks only that the
 * result has no error markers. The suite-level TestSetup builds the factory, sets the runtime,
 * creates the shared helper once and disposes of it after the single test.
 */
package com.ibm.etools.portlet.wizard.test.project;

import com.ibm.etools.portlet.test.util.JsrProjectHelper;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.util.JsrPortletProjectFactory;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class JsrBasicOnWp51 extends TestCase implements TestConstants, WizardTestConstants {

    private static final String projectName = "JsrBasicOnWp51_Project";

    private static JsrProjectHelper helper;

    public static Test suite() {
        TestSuite originalSuite = new TestSuite(JsrBasicOnWp51.class);

        TestSetup wrapper = new TestSetup(originalSuite) {
            protected void setUp() throws Exception {
		        
		        JsrPortletProjectFactory fact = new JsrPortletProjectFactory(true, "jsr.basic");
		        fact.setProjectName(projectName);
		        
		        // The target runtime is chosen by its display name string, so generation is
		        // checked against that runtime's stub instead of the default.
		        fact.setTargetRuntime("WebSphere Portal v5.1 stub");
                
                helper = new JsrProjectHelper(fact);
            }
            
            protected void tearDown() throws Exception {
                helper.dispose(false);
            }
        };
        
        return wrapper;
    }

    /**
     * This single check stands in for the whole project: any compile or descriptor problem raised
     * by targeting that runtime shows up as an error marker.
     */
    public void testErrorMarkers() throws Exception {
        assertTrue(com.ibm.etools.portlet.test.util.TestUtil.noErrorsExist(helper.getProject()));
    }
}
