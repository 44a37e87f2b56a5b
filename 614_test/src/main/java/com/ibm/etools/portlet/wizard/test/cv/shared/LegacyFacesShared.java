/*
 * Covers the legacy faces variant of the shared-slot credential vault wizard tests, built from the
 * "legacy.faces" factory setting. The TestSetup wrapper configures the factory and creates the
 * static helper once before the tests and disposes it once after, so all assertions read one
 * generated project. View and edit JSPs are expected at the WebContent root, the vault jar is
 * wp-portlet-cv.jar, and the slot name is checked as a servlet init-param in web.xml.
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

public class LegacyFacesShared extends TestCase
		implements TestConstants, WizardTestConstants {

	private static final String projectName = "LegacyFacesShared"; //$NON-NLS-1$
	private static final String slotName = "LegacyFacesSharedSlot"; //$NON-NLS-1$
	/**
	 * Assigned only in setUp; each test assumes suite() ran first.
	 */
	private static LegacyProjectHelper helper;

	public static Test suite() {
		TestSetup setup = new TestSetup(new TestSuite(LegacyFacesShared.class)) {
			protected void setUp() throws Exception {
				LegacyPortletProjectFactory factory = new LegacyPortletProjectFactory(
						true, "legacy.faces"); //$NON-NLS-1$
				factory.setProjectName(projectName);
				factory.getDataModel().setBooleanProperty(
						"IPortletAPIExtensionDataModelProperties.CV_ENABLE", true); //$NON-NLS-1$
				factory
						.getDataModel()
						.setStringProperty(
								"IPortletAPIExtensionDataModelProperties.CV_SLOT_NAME", //$NON-NLS-1$
								slotName);

				// slot type 1: shared slot
				factory.getDataModel().setIntProperty(
						"IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE", //$NON-NLS-1$
						1);

				// Constructed only after all three credential vault properties are set on the
				// factory.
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
		// Faces layout: the JSP name is projectName plus View.jsp directly under WebContent.
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/LegacyFacesSharedView.jsp")); //$NON-NLS-1$
	}

	public void testEditJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/LegacyFacesSharedEdit.jsp")); //$NON-NLS-1$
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
		// Finds the servlet named after the project, then its SharedSlotNames init-param.
		ParamValue param = WebXmlUtil.getInitParam(WebXmlUtil.getServlet(
				helper.getWebApp(), projectName),
				"SharedSlotNames"); //$NON-NLS-1$
		// Fails as an assertion before getValue could throw on a missing param.
		assertNotNull(param);
		assertEquals(slotName, param.getValue());
	}
}
