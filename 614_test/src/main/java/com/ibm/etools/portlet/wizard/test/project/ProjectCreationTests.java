/*
 * Builds the top-level portlet project wizard suite from each project test class's own suite(), so
 * every nested suite still creates and disposes its own project. A TestSuite runs the added suites
 * in the order they are added.
 */
package com.ibm.etools.portlet.wizard.test.project;

import com.ibm.etools.portlet.test.util.TestUtil;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestSuite;

public class ProjectCreationTests {
	
	public static Test suite() {
		TestSuite suite = new TestSuite("Portlet Project Wizard");
		
		suite.addTest(DataModelConsistencyTest.suite());
		
		suite.addTest(JsrBasicDefault.suite());
		suite.addTest(JsrBasicCustom.suite());
		suite.addTest(JsrBasicOnWp51.suite());
		
		suite.addTest(JsrEmptyOnWas61.suite());
		
		suite.addTest(JsrFacesDefault.suite());
		suite.addTest(JsrFacesCustom.suite());
		suite.addTest(JsrFacesOnWp51.suite());
		suite.addTest(JsrFacesOnWas61.suite());
		
		suite.addTest(LegacyBasicDefault.suite());
		suite.addTest(LegacyBasicCustom.suite());
		suite.addTest(LegacyBasicOnWp51.suite());
		
		suite.addTest(LegacyFacesDefault.suite());
		suite.addTest(LegacyFacesCustom.suite());
		suite.addTest(LegacyFacesOnWp51.suite());
		
		TestSetup wrapper = new TestSetup(suite) {

        // Runs once after every nested suite has finished, removing the projects through
        // TestUtil.deleteProjects.
        protected void tearDown() throws Exception {
			   TestUtil.deleteProjects();
         }
		};
		
		return wrapper;
	}

}
