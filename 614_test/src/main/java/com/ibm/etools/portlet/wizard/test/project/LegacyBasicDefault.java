package com.ibm.etools.portlet.wizard.test.project;

import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portlet.test.util.IbmPortletXmlUtil;
import com.ibm.etools.portlet.test.util.LegacyProjectHelper;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.test.util.TestUtil;
import com.ibm.etools.portlet.test.util.WebXmlUtil;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.eclipse.jem.java.JavaClass;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;

/**
 * This test performs the following steps:
 * 1) Creates a legacy basic portlet project
 * 2) Verifies that:
 *	a. Project contains no errors
 *	b. Java Portlet class exists
 *	c. Java PortletSessionBean class exists
 *	d. Portlet Deployment Descriptor exists
 *	e. Web Deployment Descriptor exists
 *	f. VIEW JSP File exists
 *	g. Web Application's Display Name equals "{project name}"
 *	h. Servlet element exists in the Deployment Descriptor 
 *	   for "{project name}"
 *	i. Deployment Description Servlet's <display-name> equals 
 *	   "{project name}"
 *	j. Deployment Description Servlet's <servlet-name> equals 
 *	   "{project name}"
 *	k. Deployment Description Servlet's <servlet-class> equals 
 *	   "{package}.{project name}Portlet"
 *	l. <servlet-mapping> exists for Servlet
 *	m. <servlet-mapping>'s <urlpattern> begins with "/{project name}"
 *	n. Portlet Application's Display Name equals "{project name} application"
 *	o. Portlet element exists in the Deployment Descriptor 
 *	   for "{project name}"
 *	p. Deployment Description <portlet>'s <href> equals 
 *	   "WEB-INF/web.xml#{project name}"
 *	q. Deployment Description <portlet>'s <portlet-name> equals 
 *	   "{project name}"
 *	r. Deployment Description <portlet> supports markup "html" in mode "view"
 *	s. IBM Portlet Application exists
 *	t. IBM Portlet exists in the Deployment Descriptor 
 *	   for "#{project name}"
 *	u. IBM Portlet's <portlet-name> equals "{project name}"
 *	v. IBM Portlet's default locale, title, short title, keywords
 *	   and description have the expected values
 **/
public class LegacyBasicDefault
		extends TestCase
		implements TestConstants, WizardTestConstants {

	/**
	 * Every expected name, path and descriptor value below is built from this string, so renaming
	 * it changes what each test expects but keeps the tests consistent.
	 */
	private static final String projectName = "LegacyBasicDefault_Project"; //$NON-NLS-1$

	/**
	 * Static so that every test in the suite shares the one project made in the suite setup,
	 * instead of building a project per test method.
	 */
	private static LegacyProjectHelper helper;

	public static Test suite() {
		// Wrapping the suite in TestSetup makes setUp and tearDown run once around all the tests,
		// not around each one. Running a single test method on its own bypasses this wrapper and
		// leaves helper null.
		TestSetup wrapper = new TestSetup(new TestSuite(LegacyBasicDefault.class)) {
			protected void setUp() throws Exception {
				// The helper creates the project from the "legacy.basic" template; every test
				// reads the project and its descriptors through it.
				helper = new LegacyProjectHelper(projectName, "legacy.basic"); //$NON-NLS-1$
			}

			protected void tearDown() throws Exception {
				// Runs after the last test, so that test must not depend on anything that
				// disposing removes.
				helper.dispose(false);
			}
		};
		return wrapper;
	}

	public void testErrorMarkers() throws Exception {
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}

	public void testPortletJavaExists() throws Exception {
		// getPackageFolders is joined directly to the project name, so it has to end with a
		// separator. For an empty package it yields "src/LegacyBasicDefault_ProjectPortlet.java".
		assertTrue(TestUtil.fileExists(projectName, "src/" + //$NON-NLS-1$
				helper.getPackageFolders() + projectName + "Portlet.java")); //$NON-NLS-1$
	}

	public void testPortletSessionBeanJavaExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/" + //$NON-NLS-1$
				helper.getPackageFolders() + projectName + "PortletSessionBean.java")); //$NON-NLS-1$
	}

	public void testPortletXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/portlet.xml"));
	}

	public void testWebXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/web.xml"));
	}

	public void testViewJspExists() throws Exception {
		// The JSP sits under a folder named with a leading underscore plus the project name, for
		// example
		// "WebContent/_LegacyBasicDefault_Project/jsp/html/LegacyBasicDefault_ProjectPortletView.jsp".
		assertTrue(TestUtil.fileExists(projectName, "WebContent/_" + projectName +
				"/jsp/html/" + projectName + "PortletView.jsp"));
	}

	public void testWebAppDisplayName() throws Exception {
		assertEquals(projectName, WebXmlUtil.getDisplayName(helper.getWebApp()));
	}

	public void testServletExists() throws Exception {
		Servlet servlet = WebXmlUtil.getServlet(helper.getWebApp(), projectName);
		assertNotNull(servlet);
	}

	public void testServletDisplayName() throws Exception {
		Servlet servlet = WebXmlUtil.getServlet(helper.getWebApp(), projectName);
		assertEquals(projectName, WebXmlUtil.getDisplayName(servlet));
	}

	public void testServletName() throws Exception {
		Servlet servlet = WebXmlUtil.getServlet(helper.getWebApp(), projectName);
		assertEquals(projectName, WebXmlUtil.getServletName(servlet));
	}

	public void testServletClass() throws Exception {
		Servlet servlet = WebXmlUtil.getServlet(helper.getWebApp(), projectName);
		JavaClass javaClass = WebXmlUtil.getServletClass(servlet);
		assertNotNull(javaClass);
		// getPackagePrefix must end with a dot (or be empty) to form a qualified name such as
		// "pkg.LegacyBasicDefault_ProjectPortlet".
		assertEquals(helper.getPackagePrefix() + projectName + "Portlet",
				javaClass.getQualifiedName());
	}

	public void testServletMapping() throws Exception {
		ServletMapping servletMapping = WebXmlUtil.getServletMapping(helper.getWebApp(), projectName);
		assertNotNull(servletMapping);
		// Only the prefix is checked, so any suffix after "/LegacyBasicDefault_Project" passes.
		assertTrue(servletMapping.getUrlPattern().startsWith("/" + projectName));
	}

	public void testPortletAppName() throws Exception {
		assertEquals(projectName + " application",
				IbmPortletXmlUtil.getPortletAppName(helper.getPortletApp()));
	}

	public void testPortletExists() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
		assertNotNull(portlet);
	}

	public void testPortletHref() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
		// The portlet's href refers to the servlet through the fragment after '#', which has to
		// match the servlet name checked in testServletName.
		assertEquals("WEB-INF/web.xml#" + projectName,
				IbmPortletXmlUtil.getPortletHref(portlet));
	}

	public void testPortletName() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
		assertEquals(projectName, IbmPortletXmlUtil.getPortletName(portlet));
	}

	public void testViewModeSupported() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
		assertTrue(IbmPortletXmlUtil.supports(portlet, "html", "view"));
	}

	public void testConcretePortletAppExists() throws Exception {
		// The concrete application is looked up by project and by the name "<project>
		// application", the same name testPortletAppName expects.
		ConcretePortletApp app = IbmPortletXmlUtil.
				getConcretePortletApp(projectName, projectName + " application");
		assertNotNull(app);
	}

	public void testConcretePortletExists() throws Exception {
		ConcretePortletApp app = IbmPortletXmlUtil.
				getConcretePortletApp(projectName, projectName + " application");
		ConcretePortlet portlet = IbmPortletXmlUtil.
				getConcretePortlet(app, "#" + projectName);
		assertNotNull(portlet);
	}

	public void testConcretePortletName() throws Exception {
		ConcretePortletApp app = IbmPortletXmlUtil.
				getConcretePortletApp(projectName, projectName + " application");
		ConcretePortlet portlet = IbmPortletXmlUtil.
				getConcretePortlet(app, "#" + projectName);
		assertEquals(projectName, IbmPortletXmlUtil.getPortletName(portlet));
	}

	public void testConcretePortletDefaultLocale() throws Exception {
		ConcretePortletApp app = IbmPortletXmlUtil.
				getConcretePortletApp(projectName, projectName + " application");
		ConcretePortlet portlet = IbmPortletXmlUtil.
				getConcretePortlet(app, "#" + projectName);
		assertEquals("en", IbmPortletXmlUtil.getDefaultLocale(portlet));
	}

	public void testConcretePortletTitle() throws Exception {
		ConcretePortletApp app = IbmPortletXmlUtil.
				getConcretePortletApp(projectName, projectName + " application");
		ConcretePortlet portlet = IbmPortletXmlUtil.
				getConcretePortlet(app, "#" + projectName);
		assertEquals(projectName, IbmPortletXmlUtil.getLanguageTitle(portlet, "en"));
	}

	public void testConcretePortletShortTitle() throws Exception {
		ConcretePortletApp app = IbmPortletXmlUtil.
				getConcretePortletApp(projectName, projectName + " application");
		ConcretePortlet portlet = IbmPortletXmlUtil.
				getConcretePortlet(app, "#" + projectName);
		assertEquals(projectName, IbmPortletXmlUtil.getLanguageShortTitle(portlet, "en"));
	}

	public void testConcretePortletKeywords() throws Exception {
		ConcretePortletApp app = IbmPortletXmlUtil.
				getConcretePortletApp(projectName, projectName + " application");
		ConcretePortlet portlet = IbmPortletXmlUtil.
				getConcretePortlet(app, "#" + projectName);
		assertEquals(projectName, IbmPortletXmlUtil.getLanguageKeywords(portlet, "en"));
	}

	public void testConcretePortletDescription() throws Exception {
		ConcretePortletApp app = IbmPortletXmlUtil.
				getConcretePortletApp(projectName, projectName + " application");
		ConcretePortlet portlet = IbmPortletXmlUtil.
				getConcretePortlet(app, "#" + projectName);
		// The wizard leaves the description empty, whereas title, short title and keywords all
		// default to the project name.
		assertEquals("", IbmPortletXmlUtil.getLanguageDescription(portlet, "en"));
	}

}
