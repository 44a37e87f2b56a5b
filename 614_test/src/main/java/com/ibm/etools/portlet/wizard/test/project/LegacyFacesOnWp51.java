/*
 * JUnit tests for a legacy Faces portlet project built through a JsrPortletProjectFactory that
 * targets a WebSphere Portal v5.1 runtime. As in the other project tests, the TestSetup wrapper
 * builds the helper once before all tests and disposes it after the last one, and both tests read
 * from that shared static helper.
 */
package com.ibm.etools.portlet.wizard.test.project;

import com.ibm.etools.portlet.test.util.JsrProjectHelper;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.test.util.TestUtil;
import com.ibm.etools.portlet.util.JsrPortletProjectFactory;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class LegacyFacesOnWp51 extends TestCase implements TestConstants, WizardTestConstants {
	
	private static final String projectName = "LegacyFacesOnWp51_Project";
	private static JsrProjectHelper helper;
	
	public static Test suite() {
		TestSuite suite = new TestSuite(LegacyFacesOnWp51.class);
		TestSetup wrapper = new TestSetup(suite) {
			protected void setUp() throws Exception {
				JsrPortletProjectFactory factory = new JsrPortletProjectFactory(true, "legacy.faces");
				factory.setProjectName(projectName);
				factory.setTargetRuntime("WebSphere Portal v5.1 stub"); //Using a stub
				helper = new JsrProjectHelper(factory);			
			}
			
			protected void tearDown() throws Exception {
				helper.dispose(false);
			}
		};
		return wrapper;
	}
	
	public void testErrorMarkers() throws Exception {
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}

	/**
	 * Unlike LegacyFacesDefault, which asserts that jsf-api.jar is absent, this runtime target
	 * expects the jar in the project's lib folder.
	 */
	public void testJsfApiJarExists() throws Exception {
		String jarPath = "WebContent/WEB-INF/lib/jsf-api.jar";
		assertTrue(TestUtil.fileExists(projectName,jarPath));
	}	
}
