/*
 * Generates a "jsr.faces" portlet project aimed at an application-server runtime stub and checks
 * only that it has no error markers. The suite's setUp builds the factory and sets the runtime and
 * name on it before the helper is made from it. That happens once for the whole suite, and the
 * helper is disposed after the last test.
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

public class JsrFacesOnWas61 extends TestCase
	implements TestConstants, WizardTestConstants {

	private static final String projectName =
		"JsrFacesOnWas61_Project";

	/**
	 * Static so every per-method test instance sees the project made in setUp.
	 */
	private static JsrProjectHelper helper;

	public static Test suite() {
		TestSetup wrapper =
			new TestSetup(new TestSuite(JsrFacesOnWas61.class)) {
			protected void setUp() throws Exception {
				JsrPortletProjectFactory factory =
					new JsrPortletProjectFactory(true, "jsr.faces");
				factory.setTargetRuntime("WebSphere Application Server v6.1 stub");
				factory.setProjectName(projectName);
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

}
