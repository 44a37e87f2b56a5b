/*
 * Generates a "jsr.faces" portlet project aimed at a portal runtime stub. It checks that the
 * project has no error markers and that jsf-api.jar is bundled, which JsrFacesDefault requires to
 * be absent. The suite's setUp configures the factory with name and runtime first and only then
 * builds the helper from it, once for all tests; tearDown disposes it after the last.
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

public class JsrFacesOnWp51 extends TestCase
	implements TestConstants, WizardTestConstants {

	private static final String projectName =
		"JsrFacesOnWp51_Project";

	/**
	 * Static so every per-method test instance sees the project made in setUp.
	 */
	private static JsrProjectHelper helper;

	public static Test suite() {
		TestSetup wrapper =
			new TestSetup(new TestSuite(JsrFacesOnWp51.class)) {
			protected void setUp() throws Exception {
				JsrPortletProjectFactory factory =
					new JsrPortletProjectFactory(true, "jsr.faces");
				factory.setProjectName(projectName);
				factory.setTargetRuntime("WebSphere Portal v5.1 stub");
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

	public void testJsfApiJarExists() throws Exception {
		// This expectation depends on the portal runtime set in setUp; the default project must
		// not contain this jar.
		assertTrue(TestUtil.fileExists(projectName,
			"WebContent/WEB-INF/lib/jsf-api.jar"));
	}

}
