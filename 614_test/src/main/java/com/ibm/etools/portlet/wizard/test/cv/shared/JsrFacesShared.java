/*
 * Runs the same shared-slot credential vault checks as the basic JSR case, but on a project from
 * the "jsr.faces" factory setting. A TestSetup around the suite configures the factory and builds
 * the static helper once before any test and disposes it once after all of them, so each test
 * reads the same generated project. Here the view and edit JSPs are expected directly under
 * WebContent, no portlet Java class is checked, and the slot name must appear as the
 * SharedSlotNames init-param in portlet.xml.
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

public class JsrFacesShared extends TestCase
		implements TestConstants, WizardTestConstants {

	private static final String projectName = "JsrFacesShared"; //$NON-NLS-1$
	private static final String slotName = "JsrFacesSharedSlot"; //$NON-NLS-1$
	/**
	 * Assigned only in setUp, so every test relies on running through suite().
	 */
	private static JsrProjectHelper helper;

	public static Test suite() {
		TestSetup setup = new TestSetup(new TestSuite(JsrFacesShared.class)) {
			protected void setUp() throws Exception {
				JsrPortletProjectFactory factory = new JsrPortletProjectFactory(
						true, "jsr.faces"); //$NON-NLS-1$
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

				// Created only after the enable flag, slot name and slot type are all set on the
				// factory.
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
		// For a faces project the JSP sits at the web root, e.g.
		// WebContent/JsrFacesSharedView.jsp, not under a _JsrFacesShared/jsp/html folder.
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/JsrFacesSharedView.jsp")); //$NON-NLS-1$
	}

	public void testEditJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/JsrFacesSharedEdit.jsp")); //$NON-NLS-1$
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
		// Guards the double dereference below so a missing param reports as an assertion failure.
		assertNotNull(param);
		assertEquals(slotName, param.getValue().getValue());
	}
}
