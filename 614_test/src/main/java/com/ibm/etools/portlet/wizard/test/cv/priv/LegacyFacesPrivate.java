/*
 * Checks that the legacy Faces project factory, with credential vault on and a private slot named,
 * produces an error-free project. The project must have view and edit JSPs at the WebContent root,
 * both descriptors and wp-portlet-cv.jar. web.xml must also give the portlet servlet a
 * PrivateSlotNames init parameter equal to the slot name. The suite wrapper sets the project up
 * once before all tests and disposes it once after.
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
public class LegacyFacesPrivate extends TestCase implements TestConstants,
		WizardTestConstants {

	private static final String projectName = "LegacyFacesPrivate";

	private static final String slotName = "LegacyFacesPrivateSlot";

	/**
	 * Static and shared across tests; only the suite setUp assigns it, so it is null if suite() is
	 * bypassed.
	 */
	private static LegacyProjectHelper helper;

	public static Test suite() {
		TestSuite suite = new TestSuite(LegacyFacesPrivate.class);
		TestSetup wrapper = new TestSetup(suite) {

			protected void setUp() throws Exception {

				// Given "legacy.faces" with the same vault enable flag, slot name and slot type 0
				// as the other cases.
				LegacyPortletProjectFactory factory = new LegacyPortletProjectFactory(
						true, "legacy.faces");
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

				// Runs once, after every test in the wrapped suite has finished.
				helper.dispose();
			}
		};
		return wrapper;
	}

	public void testErrorMarkers() throws Exception {

		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}

	public void testViewJspExists() throws Exception {

		// Resolves to WebContent/LegacyFacesPrivateView.jsp, with no per-project JSP folder.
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

	public void testWpPortletCvJarExists() throws Exception {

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
		// Exact match against LegacyFacesPrivateSlot, the name put into the data model during
		// setUp.
		assertEquals(slotName, value);
	}
}
