/*
 * Generates one legacy basic portlet project with credential vault enabled on a system slot, then
 * checks what was generated. suite() wraps the tests in a TestSetup: its setUp builds the project
 * once into a static helper, and its tearDown disposes it after the last test. The tests check for
 * no error markers, the JSP, Java and descriptor files, and wp-portlet-cv.jar. They also check
 * that the slot name is stored as an init parameter on the project's servlet in web.xml.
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
 * Test for Legacy Basic portlet with Credential Vault/System Slot
 */
public class LegacyBasicSystem extends TestCase implements TestConstants, WizardTestConstants {

	private static final String projectName = "LegacyBasicSystem";
	/**
	 * Evaluates to "LegacyBasicSystemSlot"; testSlotInitParam expects this value in web.xml.
	 */
	private static final String slotName = projectName + "Slot";

	/**
	 * Static and filled only by the TestSetup's setUp, so tests that use it need to run through
	 * suite() to see a non-null helper.
	 */
	private static LegacyProjectHelper helper;

	/**
	 * Creates the test suite, sharing one generated project across all tests
	 * 
	 * @return the Test to be run
	 */
	public static Test suite() {
		TestSetup ts = new TestSetup(new TestSuite(LegacyBasicSystem.class)) {

			protected void setUp() throws Exception {
				LegacyPortletProjectFactory factory = new LegacyPortletProjectFactory(true,"legacy.basic");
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
		assertTrue(TestUtil.fileExists(projectName, "WebContent/_" + projectName + "/jsp/html/" + projectName + "PortletView.jsp"));
	}

	public void testEditJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/_" + projectName + "/jsp/html/" + projectName + "PortletEdit.jsp"));
	}

	public void testConfigJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/_" + projectName + "/jsp/html/" + projectName + "PortletConfig.jsp"));
	}

	public void testPortletJavaExists() throws Exception {
		// The package folders are concatenated straight onto the file name, so the helper's value
		// has to end with a separator.
		assertTrue(TestUtil.fileExists(projectName, "src/" + helper.getPackageFolders() + projectName + "Portlet.java"));
	}

	public void testPortletXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/portlet.xml"));
	}

	public void testWebXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/web.xml"));
	}

	public void testWpPortletCvJarExists() throws Exception {
		// Legacy projects are checked for wp-portlet-cv.jar, unlike the portlet-cv.jar the JSR
		// tests expect.
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/wp-portlet-cv.jar"));
	}

	public void testSlotInitParam() throws Exception {
		// The slot reference is read from the web.xml servlet named after the project rather than
		// from portlet.xml, and ParamValue.getValue() yields the string directly.
		ParamValue param = WebXmlUtil.getInitParam(WebXmlUtil.getServlet(helper.getWebApp(), projectName), "SystemSlotReferences");
		assertNotNull(param);
		assertEquals(slotName, param.getValue());
	}
}
