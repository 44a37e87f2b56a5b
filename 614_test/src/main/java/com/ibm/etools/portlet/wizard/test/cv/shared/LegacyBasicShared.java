/*
 * Checks the wizard output for a legacy basic portlet project with the credential vault on and a
 * shared slot chosen. suite() wraps the test methods in a TestSetup whose setUp configures the
 * factory and builds the static helper once, and whose tearDown disposes it after the last test.
 * Unlike the JSR cases, the vault jar expected is wp-portlet-cv.jar and the slot name is read from
 * a servlet init-param in web.xml, found through the web app the helper exposes, rather than from
 * portlet.xml.
 */
package com.ibm.etools.portlet.wizard.test.cv.shared;

import com.ibm.etools.portlet.test.util.LegacyProjectHelper;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.test.util.TestUtil;
import com.ibm.etools.portlet.test.util.WebXmlUtil;
import com.ibm.etools.portlet.util.LegacyPortletProjectFactory;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.eclipse.jst.j2ee.common.ParamValue;

public class LegacyBasicShared extends TestCase
		implements TestConstants, WizardTestConstants {

	private static final String projectName = "LegacyBasicShared"; //$NON-NLS-1$
	private static final String slotName = "LegacyBasicSharedSlot"; //$NON-NLS-1$
	/**
	 * Holds the helper across all tests; set only in setUp, so tests assume suite() ran first.
	 */
	private static LegacyProjectHelper helper;

	public static Test suite() {
		TestSetup setup = new TestSetup(new TestSuite(LegacyBasicShared.class)) {
			protected void setUp() throws Exception {
				//create the factory for the credential vault test project
				LegacyPortletProjectFactory factory = new LegacyPortletProjectFactory(
						true, "legacy.basic"); //$NON-NLS-1$
				//set the name of the test project
				factory.setProjectName(projectName);

				//enable the credential vault
				factory.getDataModel().setBooleanProperty(
						"IPortletAPIExtensionDataModelProperties.CV_ENABLE", true); //$NON-NLS-1$

				// The slot name set here is the value testSlotInitParam later expects in web.xml.
				factory
						.getDataModel()
						.setStringProperty(
								"IPortletAPIExtensionDataModelProperties.CV_SLOT_NAME", //$NON-NLS-1$
								slotName);

				// slot type 1: shared slot
				factory.getDataModel().setIntProperty(
						"IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE", //$NON-NLS-1$
						1);

				// Built last, once the data model carries every credential vault property.
				helper = new LegacyProjectHelper(factory);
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

	public void testViewJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/_LegacyBasicShared/jsp/html/LegacyBasicSharedPortletView.jsp")); //$NON-NLS-1$
	}

	public void testEditJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/_LegacyBasicShared/jsp/html/LegacyBasicSharedPortletEdit.jsp")); //$NON-NLS-1$
	}

	public void testPortletJavaExists() throws Exception {
		// Joined with no separator after getPackageFolders, giving "src/" + folders +
		// "LegacyBasicSharedPortlet.java".
		assertTrue(TestUtil.fileExists(projectName, "src/" + helper //$NON-NLS-1$
				.getPackageFolders()
				+ projectName + "Portlet.java")); //$NON-NLS-1$
	}

	public void testPortletXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/WEB-INF/portlet.xml")); //$NON-NLS-1$
	}

	public void testWebXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/web.xml")); //$NON-NLS-1$
	}

	public void testWpPortletCvJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/WEB-INF/lib/wp-portlet-cv.jar")); //$NON-NLS-1$
	}

	public void testSlotInitParam() throws Exception {
		// The servlet is looked up by projectName, and the init-param within it by the name
		// SharedSlotNames.
		ParamValue param = WebXmlUtil.getInitParam(WebXmlUtil.getServlet(
				helper.getWebApp(), projectName),
				"SharedSlotNames"); //$NON-NLS-1$
		// Checked before getValue so a missing param fails as an assertion, not a
		// NullPointerException.
		assertNotNull(param);
		assertEquals(slotName, param.getValue());

	}
}
