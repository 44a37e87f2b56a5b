/*
 * Checks that the legacy basic project factory, with credential vault on and a private slot named,
 * produces an error-free project. The project must hold the view and edit JSPs, the portlet class,
 * both descriptors and wp-portlet-cv.jar. The slot name must be recorded as an init parameter of
 * the portlet servlet in web.xml rather than in portlet.xml. A single TestSetup creates the
 * project before all tests and disposes it after them.
 */
package com.ibm.etools.portlet.wizard.test.cv.priv;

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
 * Credential Vault Private Slot support test case.
 */
public class LegacyBasicPrivate extends TestCase implements TestConstants,
		WizardTestConstants {

	private static final String projectName = "LegacyBasicPrivate";

	private static final String slotName = "LegacyBasicPrivateSlot";

	/**
	 * Legacy helper, which exposes the web application model read by testSlotInitParam; null until
	 * the suite setUp runs.
	 */
	private static LegacyProjectHelper helper;

	public static Test suite() {
		TestSuite suite = new TestSuite(LegacyBasicPrivate.class);
		TestSetup wrapper = new TestSetup(suite) {

			protected void setUp() throws Exception {

				// Given "legacy.basic"; the vault enable flag, slot name and slot type 0 are all
				// set before the helper is built.
				LegacyPortletProjectFactory factory = new LegacyPortletProjectFactory(
						true, "legacy.basic");
				factory.setProjectName(projectName);
				factory.getDataModel()
						.setBooleanProperty(
								"IPortletAPIExtensionDataModelProperties.CV_ENABLE",
								true);
				factory
						.getDataModel()
						.setStringProperty(
								"IPortletAPIExtensionDataModelProperties.CV_SLOT_NAME",
								slotName);
				factory
						.getDataModel()
						.setIntProperty(
								"IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE",
								0);
				helper = new LegacyProjectHelper(factory);
			}

			protected void tearDown() throws Exception {

				helper.dispose();
			}
		};
		return wrapper;
	}

	public void testErrorMarkers() throws Exception {

		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}

	public void testViewJspExists() throws Exception {

		// Resolves to WebContent/_LegacyBasicPrivate/jsp/html/LegacyBasicPrivatePortletView.jsp.
		String jspFile = "WebContent/_" + projectName + "/jsp/html/"
				+ projectName + "PortletView.jsp";
		assertTrue(TestUtil.fileExists(projectName, jspFile));
	}

	public void testEditJspExists() throws Exception {

		String jspFile = "WebContent/_" + projectName + "/jsp/html/"
				+ projectName + "PortletEdit.jsp";
		assertTrue(TestUtil.fileExists(projectName, jspFile));
	}

	public void testPortletJavaExists() throws Exception {

		String javaFile = "src/" + helper.getPackageFolders() + projectName
				+ "Portlet.java";

		assertTrue(TestUtil.fileExists(projectName, javaFile));
	}

	public void testPortletXmlExists() throws Exception {

		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/portlet.xml"));
	}

	public void testWebXmlExists() throws Exception {

		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/web.xml"));
	}

	public void testWpPortletCvJarExists() throws Exception {

		// Legacy projects are expected to carry wp-portlet-cv.jar, not the portlet-cv.jar checked
		// for JSR projects.
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/WEB-INF/lib/wp-portlet-cv.jar"));
	}

	public void testSlotInitParam() throws Exception {

		// get the portlet servlet's init param
		ParamValue initParam = WebXmlUtil.getInitParam(
				WebXmlUtil.getServlet(helper.getWebApp(), projectName),
				"PrivateSlotNames");
		assertNotNull(initParam);

		// make sure the slot names init param has value
		String value = initParam.getValue();
		assertEquals(slotName, value);
	}
}
