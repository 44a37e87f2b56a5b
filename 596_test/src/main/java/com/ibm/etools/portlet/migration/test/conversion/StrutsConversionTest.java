/*
 * Checks that converting a legacy Struts portlet project with PortletAPIConverter leaves it free
 * of errors. A suite-level setup builds the project and converts its module once, storing the
 * helper in a static field that the test reads and teardown disposes.
 */
package com.ibm.etools.portlet.migration.test.conversion;

import com.ibm.etools.portlet.conversion.PortletAPIConverter;
import com.ibm.etools.portlet.test.util.LegacyProjectHelper;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.test.util.TestUtil;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * The conversion test for the 'ibmportlet.struts' Project
 */
public class StrutsConversionTest extends TestCase implements TestConstants {
	private static final String projectName = "StrutsConversionTest";

	private static LegacyProjectHelper helper;

	public static Test suite() {
		// Wrapping the suite in TestSetup runs the project creation and conversion once for the
		// whole suite, not once per test method.
		TestSetup setup = new TestSetup(new TestSuite(StrutsConversionTest.class)) {
			protected void setUp() throws Exception {
				helper = new LegacyProjectHelper(projectName, "ibmportlet.struts");
				new PortletAPIConverter().convert(helper.getModule());
			}

			protected void tearDown() throws Exception {
				helper.dispose();
			}
		};
		return setup;
	}

	public void testErrorMarkers() throws Exception {
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}
}
