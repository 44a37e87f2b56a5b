/*
 * Builds one legacy basic portlet project with business process support in init mode and the
 * legacy template, then checks it for error markers, the generated portlet class,
 * wp-portlet-bp.jar and the business flow manager session EJB reference. It uses the legacy
 * factory and helper instead of the JSR ones. The project is built once in the TestSetup's setUp
 * and disposed once in tearDown. The static helper shares the project across the test methods, so
 * they need suite() to have run.
 */
package com.ibm.etools.portlet.wizard.test.bp;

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

import org.eclipse.jst.j2ee.common.EjbRef;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class LegacyBasicBPInit extends TestCase implements TestConstants,
		WizardTestConstants {

	private static final String projectName = "LegacyBasicBPInit";

	private static final String templateName = "LegacyBasicTemplate";

	/**
	 * Shared by every test method; it is only assigned in setUp, so it stays null if the class
	 * runs without suite().
	 */
	private static LegacyProjectHelper helper;

	public static Test suite() {
		TestSetup setup = new TestSetup(new TestSuite(LegacyBasicBPInit.class)) {
			protected void setUp() throws Exception {
				LegacyPortletProjectFactory factory = new LegacyPortletProjectFactory(
						true, "legacy.basic");
				factory.setProjectName(projectName);

				IDataModel dm = factory.getDataModel();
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

				// Constructed last, after the enable, init and template properties are already on
				// the data model.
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

	public void testPortletJavaExists() throws Exception {
		// For this project the expected file name is LegacyBasicBPInitPortlet.java under src/ and
		// the helper's package folders.
		assertTrue(TestUtil.fileExists(projectName, "src/"
				+ helper.getPackageFolders() + projectName + "Portlet.java"));
	}

	public void testWpPortletBpJarExists() throws Exception {
		// The legacy project is checked for wp-portlet-bp.jar, whereas the JSR variants look for
		// portlet-bp.jar.
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/WEB-INF/lib/wp-portlet-bp.jar"));
	}

	public void testEjbRef() throws Exception {
		EjbRef ejbRef = WebXmlUtil.getEjbRef(helper.getWebApp(),
				"ejb/BusinessFlowManagerHome");
		// Checked first, so that a missing reference fails with an assertion instead of an
		// exception in the getters below.
		assertNotNull(ejbRef);
		assertEquals("Session", ejbRef.getType().getName());
		assertEquals("com.ibm.bpe.api.BusinessFlowManagerHome", ejbRef.getHome());
		assertEquals("com.ibm.bpe.api.BusinessFlowManager", ejbRef.getRemote());
	}
}
