/*
 * Builds one JSR faces portlet project with business process support in init mode and the faces
 * template, then checks it for error markers, the generated portlet class, portlet-bp.jar and the
 * business flow manager session EJB reference. The project is created once in the TestSetup's
 * setUp, kept in the static helper for all test methods, and disposed once in tearDown. Because of
 * this, the methods need suite() to run first.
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

public class JsrFacesBPInit extends TestCase implements TestConstants,
		WizardTestConstants {

	private static final String projectName = "JsrFacesBPInit";

	private static final String templateName = "JsrFacesTemplate";

	private static JsrProjectHelper helper;

	public static Test suite() {
		TestSetup setup = new TestSetup(new TestSuite(JsrFacesBPInit.class)) {
			protected void setUp() throws Exception {
				// The jsr.faces flavour, the project name and the template name are what set this
				// setup apart from the basic init one.
				JsrPortletProjectFactory factory = new JsrPortletProjectFactory(
						true, "jsr.faces");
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
				// The template name is set together with the init flag; the task variants of these
				// tests set neither.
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
		// For this project the expected file name is JsrFacesBPInitPortlet.java under src/ and the
		// helper's package folders.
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
		// Must pass before the type, home and remote checks, which dereference the reference.
		assertNotNull(ejbRef);
		assertEquals("Session", ejbRef.getType().getName());
		assertEquals("com.ibm.bpe.api.BusinessFlowManagerHome", ejbRef.getHome());
		assertEquals("com.ibm.bpe.api.BusinessFlowManager", ejbRef.getRemote());
	}
}
