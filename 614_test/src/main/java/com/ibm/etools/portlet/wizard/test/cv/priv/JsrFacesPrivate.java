/*
 * Checks that the JSR Faces project factory, with credential vault on and a private slot named,
 * produces an error-free project. The project must have its view and edit JSPs at the WebContent
 * root, both deployment descriptors and portlet-cv.jar, and portlet.xml must store the slot name.
 * One TestSetup around all test methods builds the project before the first test and disposes it
 * after the last.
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
public class JsrFacesPrivate extends TestCase implements TestConstants,
		WizardTestConstants {

	private static final String projectName = "JsrFacesPrivate";

	private static final String slotName = "JsrFacesPrivateSlot";

	/**
	 * Set once by the suite setUp and read by every test; running a test without suite() leaves it
	 * null.
	 */
	private static JsrProjectHelper helper;

	public static Test suite() {
		TestSuite suite = new TestSuite(JsrFacesPrivate.class);
		TestSetup wrapper = new TestSetup(suite) {

			protected void setUp() throws Exception {

				// Same credential vault settings as the basic JSR case, but the factory is given
				// "jsr.faces"; all settings are applied before the helper is built.
				JsrPortletProjectFactory factory = new JsrPortletProjectFactory(
						true, "jsr.faces");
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

		// Faces JSPs sit directly under WebContent, here WebContent/JsrFacesPrivateView.jsp, not
		// under a _project/jsp/html folder.
		String jspFile = "WebContent/" + projectName + "View.jsp";
		assertTrue(TestUtil.fileExists(projectName, jspFile));
	}

	public void testEditJspExists() throws Exception {

		String jspFile = "WebContent/" + projectName + "Edit.jsp";
		assertTrue(TestUtil.fileExists(projectName, jspFile));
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
		// Looks up the PrivateSlotNames init-param on the portlet whose name equals the project
		// name.
		InitParamType initParam = JsrPortletXmlUtil.getInitParam(portlet,
				"PrivateSlotNames");
		assertNotNull(initParam);

		// make sure the slot names init param has value
		String value = initParam.getValue().getValue();
		// An exact string match, so any extra slot names or whitespace in the value would fail the
		// test.
		assertEquals(slotName, value);
	}
}
