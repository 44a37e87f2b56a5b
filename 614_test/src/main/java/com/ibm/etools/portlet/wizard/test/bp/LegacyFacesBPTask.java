/*
 * Builds one legacy faces portlet project with the BP enable and BP task options on, and checks
 * the generated project the same way as the basic variant: no error markers, the portlet source,
 * two jars, the wrapper servlet and its init parameter, and the page context parameter. suite()
 * wraps the tests in a TestSetup so the project is created once before the first test and disposed
 * after the last. The static helper is assigned only in that setUp, so each test must run through
 * suite().
 */
package com.ibm.etools.portlet.wizard.test.bp;

import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portlet.test.util.IbmPortletXmlUtil;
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

import org.eclipse.jem.java.JavaClass;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.webapplication.Servlet;

/**
 * This class is the test class for the legacy portlet wizard faces BP task
 * portlet project.
 */
public class LegacyFacesBPTask extends TestCase implements TestConstants, WizardTestConstants {

	/**
	 * Used as the project name, the servlet name and, with " application" or a "#" prefix, the
	 * descriptor lookup keys.
	 */
	private static final String projectName = "LegacyFacesBPTask";

	public static Test suite() {

		// Set up
		TestSetup wrapper = new TestSetup(new TestSuite(LegacyFacesBPTask.class)) {

			protected void setUp() throws Exception {
				LegacyPortletProjectFactory f = new LegacyPortletProjectFactory(true, "legacy.faces");
				f.setProjectName(projectName);
				f.getDataModel().setBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_ENABLE", true);
				// BP_TASK is set here, where the init variant sets BP_INIT and a template instead.
				f.getDataModel().setBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_TASK", true);
				helper = new LegacyProjectHelper(f);
			}

			protected void tearDown() throws Exception {
				helper.dispose();
			}
		};
		return wrapper;

	}

	private static LegacyProjectHelper helper;

	public void testErrorMarkers() throws Exception {
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}

	public void testPortletJavaExists() throws Exception {
		// With package folders "a/b/" the checked path is src/a/b/LegacyFacesBPTaskPortlet.java.
		assertTrue(TestUtil.fileExists(projectName, "src/" + helper.getPackageFolders() + projectName + "Portlet.java"));
	}

	public void testWpPortletBpJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/wp-portlet-bp.jar"));
	}

	public void testPbPortletJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/pbportlet.jar"));
	}

	public void testServletClass() throws Exception {
		Servlet s = WebXmlUtil.getServlet(helper.getWebApp(), projectName);
		JavaClass c = WebXmlUtil.getServletClass(s);
		assertNotNull(c);
		// The servlet runs the wrapper class; the generated portlet class appears only in the init
		// parameter tested next.
		assertEquals("com.ibm.wps.pb.wrapper.PortletWrapper", c.getQualifiedName());
	}

	public void testC2APortletClassInitParam() throws Exception {
		Servlet s = WebXmlUtil.getServlet(helper.getWebApp(), projectName);
		ParamValue pv = WebXmlUtil.getInitParam(s, "c2a-application-portlet-class");
		assertNotNull(pv);
		// With prefix "a.b." the expected value is a.b.LegacyFacesBPTaskPortlet, matching the
		// source file checked above.
		assertEquals(helper.getPackagePrefix() + projectName + "Portlet", pv.getValue());
	}

	public void testPageContextEnabled() throws Exception {
		ConcretePortletApp cpapp = IbmPortletXmlUtil.getConcretePortletApp(projectName, projectName + " application");
		ConcretePortlet cp = IbmPortletXmlUtil.getConcretePortlet(cpapp, "#" + projectName);
		// Found through app "LegacyFacesBPTask application" and portlet "#LegacyFacesBPTask"; the
		// value must be the string "true".
		ConfigParam cfp = IbmPortletXmlUtil.getConfigParam(cp, "com.ibm.portal.pagecontext.enable");
		assertNotNull(cfp);
		assertEquals("true", cfp.getParamValue());
	}

}
