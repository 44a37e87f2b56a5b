/*
 * Checks what the portlet wizard produces for a JSR basic project with the credential vault
 * enabled and a shared slot chosen. suite() wraps the test methods in a TestSetup, so the factory
 * is configured and the static helper built once before the first test and disposed once after the
 * last. Every test reads that one generated project: its error markers, the JSPs, the portlet
 * class, both descriptors, the vault jar, and the SharedSlotNames init-param in portlet.xml.
 */
package com.ibm.etools.portlet.wizard.test.cv.shared;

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

public class JsrBasicShared extends TestCase
		implements TestConstants, WizardTestConstants {

	private static final String projectName = "JsrBasicShared"; //$NON-NLS-1$
	private static final String slotName = "JsrBasicSharedSlot"; //$NON-NLS-1$
	/**
	 * Shared by all test methods and assigned only in setUp, so each test depends on running
	 * through suite().
	 */
	private static JsrProjectHelper helper;

	public static Test suite() {
		TestSetup setup = new TestSetup(new TestSuite(JsrBasicShared.class)) {
			protected void setUp() throws Exception {
				JsrPortletProjectFactory factory = new JsrPortletProjectFactory(
						true, "jsr.basic"); //$NON-NLS-1$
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

				// Built last, after the enable flag, slot name and slot type are all set on the
				// factory it receives.
				helper = new JsrProjectHelper(factory);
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
				"WebContent/_JsrBasicShared/jsp/html/JsrBasicSharedPortletView.jsp")); //$NON-NLS-1$
	}

	public void testEditJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/_JsrBasicShared/jsp/html/JsrBasicSharedPortletEdit.jsp")); //$NON-NLS-1$
	}

	public void testPortletJavaExists() throws Exception {
		// The path is plain concatenation with no separator added after getPackageFolders, giving
		// "src/" + folders + "JsrBasicSharedPortlet.java".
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

	public void testPortletCvJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/WEB-INF/lib/portlet-cv.jar")); //$NON-NLS-1$
	}

	public void testSlotInitParam() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), projectName);
		InitParamType param = JsrPortletXmlUtil.getInitParam(portlet,
				"SharedSlotNames"); //$NON-NLS-1$
		// Checked first so a missing init-param fails as an assertion rather than as a
		// NullPointerException on the next line.
		assertNotNull(param);
		// The value is wrapped, so getValue() is called twice to reach the string compared against
		// slotName.
		assertEquals(slotName, param.getValue().getValue());
	}
}
