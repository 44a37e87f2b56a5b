/*
 * Generates one JSR Faces portlet project with credential vault enabled on a system slot, then
 * checks what was generated. suite() wraps the tests in a TestSetup: its setUp builds the project
 * once into a static helper shared by every test, and its tearDown disposes it after the last
 * test. The tests check for no error markers, the Faces JSPs, the descriptors and the vault jar,
 * and the slot name as an init parameter in portlet.xml.
 */
package com.ibm.etools.portlet.wizard.test.cv.system;

import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portlet.test.util.JsrPortletXmlUtil;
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
 * Test for JSR Faces with Credential Vault/System Slot
 */
public class JsrFacesSystem extends TestCase implements TestConstants, WizardTestConstants {

	private static final String projectName = "JsrFacesSystem";
	/**
	 * Evaluates to "JsrFacesSystemSlot", which is the value testSlotInitParam compares against.
	 */
	private static final String slotName = projectName + "Slot";

	/**
	 * Set only by the TestSetup's setUp, so tests that use it need to run through suite() or they
	 * hit a null helper.
	 */
	private static JsrProjectHelper helper;

	/**
	 * Creates the test suite, sharing one generated project across all tests
	 * 
	 * @return the Test to be run
	 */
	public static Test suite() {
		TestSetup ts = new TestSetup(new TestSuite(JsrFacesSystem.class)) {

			protected void setUp() throws Exception {
				// Matches the basic JSR setup except for the "jsr.faces" type given to the
				// factory.
				JsrPortletProjectFactory factory = new JsrPortletProjectFactory(true,"jsr.faces");
				factory.setProjectName(projectName);
				factory.getDataModel().setBooleanProperty("IPortletAPIExtensionDataModelProperties.CV_ENABLE", true);
				factory.getDataModel().setStringProperty("IPortletAPIExtensionDataModelProperties.CV_SLOT_NAME", slotName);
				// system slot
				factory.getDataModel().setIntProperty("IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE", 3);

				helper = new JsrProjectHelper(factory);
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
		// Faces pages sit directly under WebContent, for example
		// "WebContent/JsrFacesSystemView.jsp", not in the _name/jsp/html folder the basic tests
		// expect.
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

	public void testPortletCvJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/portlet-cv.jar"));
	}

	public void testSlotInitParam() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
		InitParamType param = JsrPortletXmlUtil.getInitParam(portlet, "SystemSlotReferences");
		// Guards the nested getValue() call below, so a missing parameter shows up as an assertion
		// failure.
		assertNotNull(param);
		assertEquals(slotName, param.getValue().getValue());
	}
}
