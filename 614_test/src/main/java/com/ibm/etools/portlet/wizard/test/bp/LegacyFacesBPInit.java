/*
 * Builds one legacy faces portlet project with BP enabled in its init variant, using a named
 * template, and checks the result for error markers, the portlet source, the BP jar and one EJB
 * reference in web.xml. The TestSetup in suite() creates the project once before all tests and
 * disposes it after the last, and every test relies on the static helper that this setUp fills in.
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

public class LegacyFacesBPInit extends TestCase implements TestConstants, WizardTestConstants {

	private static final String projectName = "LegacyFacesBPInit"; //$NON-NLS-1$
	/**
	 * Passed as the BP template string property; no test here checks its effect directly.
	 */
	private static final String templateName = "LegacyFacesTemplate"; //$NON-NLS-1$

	public static Test suite() {
		TestSetup wrapper = new TestSetup(new TestSuite(LegacyFacesBPInit.class)) {

			protected void setUp() throws Exception {
				LegacyPortletProjectFactory f = new LegacyPortletProjectFactory(true, "legacy.faces");
				f.setProjectName(projectName);
				f.getDataModel().setBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_ENABLE", true);
				f.getDataModel().setBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_INIT", true);
				// The init flag and the template name are set together, both before the factory
				// reaches the helper.
				f.getDataModel().setStringProperty("IPortletAPIExtensionDataModelProperties.BP_TEMPLATE", templateName);
				helper = new LegacyProjectHelper(f);
			}

			protected void tearDown() throws Exception {
				helper.dispose();
			}
		};
		return wrapper;
	}

	private static LegacyProjectHelper helper;

	// Test file existence

	public void testErrorMarkers() throws Exception {
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}

	public void testPortletJavaExists() throws Exception {
		// Joined by concatenation, so with package folders "a/b/" the path is
		// src/a/b/LegacyFacesBPInitPortlet.java.
		assertTrue(TestUtil.fileExists(projectName, "src/" + helper.getPackageFolders() + projectName + "Portlet.java")); //$NON-NLS-1$
	}

	public void testWpPortletBpJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/wp-portlet-bp.jar")); //$NON-NLS-1$
	}

	public void testEjbRef() throws Exception {
		// The reference is looked up by its JNDI-style name, then its type, home and remote
		// interfaces must all match.
		EjbRef e = WebXmlUtil.getEjbRef(helper.getWebApp(), "ejb/BusinessFlowManagerHome");
		assertNotNull(e);
		assertEquals("Session", e.getType().getName()); //$NON-NLS-1$
		assertEquals("com.ibm.bpe.api.BusinessFlowManagerHome", e.getHome());
		assertEquals("com.ibm.bpe.api.BusinessFlowManager", e.getRemote());
	}
}
