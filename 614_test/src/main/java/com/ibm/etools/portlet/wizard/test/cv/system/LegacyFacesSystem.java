/*
 * Generates one legacy Faces portlet project with credential vault enabled on a system slot, then
 * checks what was generated. suite() wraps the tests in a TestSetup whose setUp builds the project
 * once into a static helper and whose tearDown disposes it after the last test. The tests check
 * for no error markers, the Faces JSPs under WebContent, the descriptors and wp-portlet-cv.jar.
 * They also check that the slot name is set as an init parameter on the web.xml servlet.
 */
package com.ibm.etools.portlet.wizard.test.cv.system;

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

/**
 * Test for Legacy Faces portlet with Credential Vault/System Slot
 */
public class LegacyFacesSystem extends TestCase implements TestConstants, WizardTestConstants {

	private static final String projectName = "LegacyFacesSystem";
	/**
	 * Evaluates to "LegacyFacesSystemSlot", the value testSlotInitParam expects.
	 */
	private static final String slotName = projectName + "Slot";

	/**
	 * Null until the suite's setUp runs; tests that use it only work when run through suite().
	 */
	private static LegacyProjectHelper helper;

	/**
	 * Creates the test suite, sharing one generated project across all tests
	 * 
	 * @return the Test to be run
	 */
	public static Test suite() {
		TestSetup ts = new TestSetup(new TestSuite(LegacyFacesSystem.class)) {

			protected void setUp() throws Exception {
				LegacyPortletProjectFactory factory = new LegacyPortletProjectFactory(true,"legacy.faces");
				factory.setProjectName(projectName);
				factory.getDataModel().setBooleanProperty("IPortletAPIExtensionDataModelProperties.CV_ENABLE", true);
				factory.getDataModel().setStringProperty("IPortletAPIExtensionDataModelProperties.CV_SLOT_NAME", slotName);
				// system slot
				factory.getDataModel().setIntProperty("IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE", 3);

				helper = new LegacyProjectHelper(factory);
			}

			protected void tearDown() throws Exception {
				helper.dispose();
			}

		};
		return ts;
	}

	public void testErrorMarkers() throws Exception {
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}

	public void testViewJspExists() throws Exception {
		// Resolves to "WebContent/LegacyFacesSystemView.jsp"; the edit and config checks use the
		// same flat layout.
		assertTrue(TestUtil.fileExists(projectName, "WebContent/" + projectName + "View.jsp"));
	}

	public void testEditJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/" + projectName + "Edit.jsp"));
	}

	public void testConfigJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/" + projectName + "Config.jsp"));
	}

	public void testPortletXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/portlet.xml"));
	}

	public void testWebXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/web.xml"));
	}

	public void testWpPortletCvJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/wp-portlet-cv.jar"));
	}

	public void testSlotInitParam() throws Exception {
		// Looks up the servlet named after the project in web.xml, then its init parameter; a
		// missing entry fails the next assertion.
		ParamValue param = WebXmlUtil.getInitParam(WebXmlUtil.getServlet(helper.getWebApp(), projectName), "SystemSlotReferences");
		assertNotNull(param);
		assertEquals(slotName, param.getValue());
	}
}
