/*
 * Builds one legacy basic portlet project with the BP enable and BP task options on, then checks
 * what was generated: no error markers, the portlet source, two jars, the web.xml servlet and init
 * parameter, and a page context parameter in the IBM portlet descriptor. suite() wraps every test
 * in a TestSetup, so the project is made once before the first test and disposed once after the
 * last. All tests read the static helper, which only that setUp assigns, so a test method run
 * outside suite() finds it null.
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
 * This class is the test class for the legacy portlet wizard basic BP task
 * portlet project.
 */
public class LegacyBasicBPTask extends TestCase implements TestConstants, WizardTestConstants {
	/**
	 * Name of the created project, and also the key the tests use to find its files, its servlet
	 * and its concrete portlet.
	 */
	private static final String projectName = "LegacyBasicBPTask";
		
	public static Test suite() {
		TestSetup wrapper = new TestSetup(new TestSuite(LegacyBasicBPTask.class)) {
		
			protected void setUp() throws Exception {
				LegacyPortletProjectFactory f = new LegacyPortletProjectFactory(true, "legacy.basic");
				f.setProjectName(projectName);
				// Both BP flags are set on the data model before the factory is passed to the
				// helper below.
				f.getDataModel().setBooleanProperty("IPortletAPIExtensionDataModelProperties.BP_ENABLE", true);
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
	

	// Test file existence
	
	public void testErrorMarkers() throws Exception {
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}
	
	public void testPortletJavaExists() throws Exception {
		// The path is built by plain concatenation, so getPackageFolders must end with a separator
		// or be empty; with "a/b/" it becomes src/a/b/LegacyBasicBPTaskPortlet.java.
		assertTrue(TestUtil.fileExists(projectName, "src/" + helper.getPackageFolders() + projectName + "Portlet.java"));		
	}

	public void testWpPortletBpJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/wp-portlet-bp.jar"));		
	}

	public void testPbPortletJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/pbportlet.jar"));		
	}

	// Test file contents
	
	public void testServletClass() throws Exception {
		// The servlet's class is expected to be the wrapper, not the generated portlet; the
		// portlet class is carried in the init parameter checked next.
		Servlet s = WebXmlUtil.getServlet(helper.getWebApp(), projectName);
		JavaClass c = WebXmlUtil.getServletClass(s);
		assertNotNull(c);
		assertEquals("com.ibm.wps.pb.wrapper.PortletWrapper", c.getQualifiedName());	}
	
	public void testC2APortletClassInitParam() throws Exception {
		Servlet s = WebXmlUtil.getServlet(helper.getWebApp(), projectName);
		ParamValue pv = WebXmlUtil.getInitParam(s, "c2a-application-portlet-class");
		assertNotNull(pv);
		// Dotted form of the source file checked above: with prefix "a.b." the expected value is
		// a.b.LegacyBasicBPTaskPortlet.
		assertEquals(helper.getPackagePrefix() + projectName + "Portlet", pv.getValue());
	}
	
	public void testPageContextEnabled() throws Exception {
		// The app is found as "LegacyBasicBPTask application" and the portlet as
		// "#LegacyBasicBPTask"; the parameter value is compared as the string "true".
		ConcretePortletApp cpapp = IbmPortletXmlUtil.getConcretePortletApp(projectName, projectName + " application");
		ConcretePortlet cp = IbmPortletXmlUtil.getConcretePortlet(cpapp, "#" + projectName);
		ConfigParam cfp = IbmPortletXmlUtil.getConfigParam(cp, "com.ibm.portal.pagecontext.enable");
		assertNotNull(cfp);
		assertEquals("true", cfp.getParamValue());
	}

}
