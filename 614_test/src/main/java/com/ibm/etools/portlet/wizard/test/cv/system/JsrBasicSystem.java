/*
 * Generates one basic JSR portlet project with credential vault enabled on a system slot, then
 * checks what was generated. suite() wraps the tests in a TestSetup: its setUp builds the project
 * once into a static helper that every test shares, and its tearDown disposes that helper after
 * the last test. The tests check for no error markers, the expected JSP, Java, descriptor and jar
 * files, and the slot name stored as an init parameter in portlet.xml.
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
 * Test for JSR Basic with Credential Vault/System Slot
 */
public class JsrBasicSystem extends TestCase implements TestConstants, WizardTestConstants {

	private static final String projectName = "JsrBasicSystem";
	/**
	 * Derived from the project name, so it is "JsrBasicSystemSlot"; testSlotInitParam expects
	 * exactly this value back.
	 */
	private static final String slotName = projectName + "Slot";

	/**
	 * Static because the TestSetup runs outside any test instance; it stays null until setUp runs,
	 * so tests that use it fail unless run through suite().
	 */
	private static JsrProjectHelper helper;

	/**
	 * Creates the test suite, sharing one generated project across all tests
	 * 
	 * @return the Test to be run
	 */
	public static Test suite() {
		TestSetup ts = new TestSetup(new TestSuite(JsrBasicSystem.class)) {

			protected void setUp() throws Exception {
				JsrPortletProjectFactory factory = new JsrPortletProjectFactory(true,"jsr.basic");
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
		// Resolves to "WebContent/_JsrBasicSystem/jsp/html/JsrBasicSystemPortletView.jsp"; the
		// edit and config tests follow the same pattern.
		assertTrue(TestUtil.fileExists(projectName, "WebContent/_" + projectName + "/jsp/html/" + projectName + "PortletView.jsp"));
	}

	public void testEditJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/_" + projectName + "/jsp/html/" + projectName + "PortletEdit.jsp"));
	}

	public void testConfigJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/_" + projectName + "/jsp/html/" + projectName + "PortletConfig.jsp"));
	}

	public void testPortletJavaExists() throws Exception {
		// getPackageFolders() is joined to the file name with no separator, so its result has to
		// end with one for the path to resolve.
		assertTrue(TestUtil.fileExists(projectName, "src/" +helper.getPackageFolders() + projectName +"Portlet.java"));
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
		// Checked first, so a missing parameter fails this assertion instead of throwing on the
		// nested getValue() call.
		assertNotNull(param);
		assertEquals(slotName, param.getValue().getValue());
	}
}
