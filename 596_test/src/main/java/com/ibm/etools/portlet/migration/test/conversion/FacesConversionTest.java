/*
 * Checks that a legacy faces project, once converted by PortletAPIConverter, has no error markers.
 * The TestSetup in suite() creates the shared helper and converts its module once, before any test
 * method runs. It disposes the helper after the last test method.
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

/** test importing legacy/faces project
 *  
 */
public class FacesConversionTest extends TestCase implements TestConstants {
	private static final String projectName = "FacesConversionTest";
	/**
	 * Set only in the TestSetup's setUp, so the test needs suite(); run any other way, this stays
	 * null.
	 */
	private static LegacyProjectHelper helper;
	
	public static Test suite() {
		TestSetup setup = new TestSetup(new TestSuite(FacesConversionTest.class)) {
			protected void setUp() throws Exception {
				helper = new LegacyProjectHelper(projectName, "legacy.faces");
				// convert to jsr 168
				new PortletAPIConverter().convert(helper.getModule());
			}

			protected void tearDown() throws Exception {
				helper.dispose();
			}
		};
		return setup;
	}

	public void testErrorMarkers() throws Exception {
		// test for any ERROR markers in the project
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}
}
