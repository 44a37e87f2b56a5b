/*
 * Builds one JSR basic portlet project with business process support turned on in init mode with a
 * named template, then checks it for error markers, the generated portlet class, portlet-bp.jar
 * and the business flow manager EJB reference in the web application. The TestSetup wrapper runs
 * setUp once before all test methods and tearDown once after them. The static helper carries the
 * project between those calls, so the tests only work when run through suite().
 */
package com.ibm.etools.portlet.wizard.test.bp;

import com.ibm.etools.portlet.test.util.JsrProjectHelper;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.test.util.TestUtil;
import com.ibm.etools.portlet.test.util.WebXmlUtil;
import com.ibm.etools.portlet.util.JsrPortletProjectFactory;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.eclipse.jst.j2ee.common.EjbRef;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class JsrBasicBPInit extends TestCase implements TestConstants,
		WizardTestConstants {

	private static final String projectName = "JsrBasicBPInit";

	private static final String templateName = "JsrBasicTemplate";

	/**
	 * Stays null until the suite's setUp runs; every test method reads the project through it.
	 */
	private static JsrProjectHelper helper;

	public static Test suite() {
		TestSetup setup = new TestSetup(new TestSuite(JsrBasicBPInit.class)) {
			protected void setUp() throws Exception {
				JsrPortletProjectFactory factory = new JsrPortletProjectFactory(
						true, "jsr.basic");
				factory.setProjectName(projectName);

				IDataModel dm = factory.getDataModel();
				// All three properties go onto the factory's data model before the factory is
				// handed to the helper, which is the last step of setUp.
				dm
						.setBooleanProperty(
								"IPortletAPIExtensionDataModelProperties.BP_ENABLE",
								true);
				dm
						.setBooleanProperty(
								"IPortletAPIExtensionDataModelProperties.BP_INIT",
								true);
				dm
						.setStringProperty(
								"IPortletAPIExtensionDataModelProperties.BP_TEMPLATE",
								templateName);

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

	public void testPortletJavaExists() throws Exception {
		// For this project the expected file name is JsrBasicBPInitPortlet.java, found under src/
		// and the helper's package folders.
		assertTrue(TestUtil.fileExists(projectName, "src/"
				+ helper.getPackageFolders() + projectName + "Portlet.java"));
	}

	public void testPortletBPJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/WEB-INF/lib/portlet-bp.jar"));
	}

	public void testEjbRef() throws Exception {
		EjbRef ejbRef = WebXmlUtil.getEjbRef(helper.getWebApp(),
				"ejb/BusinessFlowManagerHome");
		// Checked first, so that a missing reference fails here instead of throwing on the getters
		// below.
		assertNotNull(ejbRef);
		assertEquals("Session", ejbRef.getType().getName());
		assertEquals("com.ibm.bpe.api.BusinessFlowManagerHome", ejbRef
				.getHome());
		assertEquals("com.ibm.bpe.api.BusinessFlowManager", ejbRef.getRemote());
	}
}
