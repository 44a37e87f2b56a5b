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

/**
 * This test checks to see that a basic legacy portlet project creation won't have 
 * errors when the target runtime is WebSphere Portal v5.1.
 * 1) Creates a basic legacy portlet project with the WebSphere Portal v5.1 stub
 * as the target runtime.
 * 2) Verifies that the project contains no errors
 */
public class LegacyBasicOnWp51
		extends TestCase
		implements TestConstants, WizardTestConstants {

	private static final String projectName = "LegacyBasicOnWp51_Project"; //$NON-NLS-1$

	private static JsrProjectHelper helper;

	public static Test suite() {
		// Setup and teardown run once around the whole suite, so the project is built a single
		// time.
		TestSetup wrapper = new TestSetup(new TestSuite(LegacyBasicOnWp51.class)) {
			protected void setUp() throws Exception {
				// The project is built through the JSR factory, but the "legacy.basic" template
				// makes it a legacy portlet project.
				JsrPortletProjectFactory factory = new JsrPortletProjectFactory(true, "legacy.basic"); //$NON-NLS-1$
				factory.setProjectName(projectName);
				// The runtime is given by its display name; the suite only passes if a runtime
				// with exactly this name is available when setup runs.
				factory.setTargetRuntime("WebSphere Portal v5.1 stub"); //$NON-NLS-1$
				helper = new JsrProjectHelper(factory);
			}

			protected void tearDown() throws Exception {
				helper.dispose(false);
			}
		};
		return wrapper;
	}

	public void testErrorMarkers() throws Exception {
		// Only the project's error markers are checked here, not the generated files or
		// descriptors.
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}

}
