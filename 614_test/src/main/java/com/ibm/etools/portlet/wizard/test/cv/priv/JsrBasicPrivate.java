/*
 * Checks that the JSR basic project factory, with credential vault on and a private slot named,
 * produces an error-free project. The project must hold the view and edit JSPs, the portlet class,
 * portlet.xml, web.xml and portlet-cv.jar, and portlet.xml must store the slot name. suite() wraps
 * all test methods in one TestSetup, so the project is configured once before every test and
 * disposed once after them all.
 */
package com.ibm.etools.portlet.wizard.test.cv.priv;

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
 * Credential Vault Private Slot support test case.
 */
public class JsrBasicPrivate extends TestCase implements TestConstants,
		WizardTestConstants {

	private static final String projectName = "JsrBasicPrivate";

	private static final String slotName = "JsrBasicPrivateSlot";

	/**
	 * Shared by all test methods; it is null until the suite setUp runs, so the tests must be run
	 * through suite().
	 */
	private static JsrProjectHelper helper;

	public static Test suite() {
		TestSuite suite = new TestSuite(JsrBasicPrivate.class);
		TestSetup wrapper = new TestSetup(suite) {

			protected void setUp() throws Exception {

				// The three data model properties set below enable credential vault, set the slot
				// name and set slot type 0, all before the helper is constructed from this
				// factory.
				JsrPortletProjectFactory factory = new JsrPortletProjectFactory(
						true, "jsr.basic");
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
				helper = new JsrProjectHelper(factory);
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

		// Resolves to WebContent/_JsrBasicPrivate/jsp/html/JsrBasicPrivatePortletView.jsp.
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

		// No separator is added after getPackageFolders, so its value is joined directly to
		// JsrBasicPrivatePortlet.java.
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

	public void testPortletCvJarExists() throws Exception {

		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/portlet-cv.jar"));
	}

	public void testSlotInitParam() throws Exception {

		// get the portlet element
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
		InitParamType initParam = JsrPortletXmlUtil.getInitParam(portlet,
				"PrivateSlotNames");
		// Checked before the value is read so that a missing parameter fails as an assertion, not
		// as a NullPointerException.
		assertNotNull(initParam);

		// make sure the slot names init param has value
		String value = initParam.getValue().getValue();
		assertEquals(slotName, value);
	}
}
