/*
 * Builds one legacy JSF portlet project through a factory set up with a custom English title, a
 * package and class prefix and four html modes. The tests then check the generated files, the
 * web.xml servlet and context parameters, the faces-config.xml entries and the IBM portlet.xml
 * entries. All tests share the static helper that the suite wrapper creates once in setUp and
 * disposes in tearDown. A test method run outside suite() finds helper still null, so every test
 * relies on the wrapper.
 */
package com.ibm.etools.portlet.wizard.test.project;

import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portlet.test.util.FacesConfigXmlUtil;
import com.ibm.etools.portlet.test.util.IbmPortletXmlUtil;
import com.ibm.etools.portlet.test.util.LegacyProjectHelper;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.test.util.TestUtil;
import com.ibm.etools.portlet.test.util.WebXmlUtil;
import com.ibm.etools.portlet.util.LegacyPortletProjectFactory;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.eclipse.jem.java.JavaClass;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;

/**
 * The two implemented interfaces add no methods here and appear only as a source of shared test
 * constants.
 */
public class LegacyFacesCustom extends TestCase implements TestConstants,
		WizardTestConstants {

	/**
	 * Project name used by the factory and again by every file and concrete-portlet lookup, so the
	 * two must agree.
	 */
	private final static String projectName = "LegacyFacesCustom_Project";
	/**
	 * Handed to the factory as the package prefix; testServletClass reads the prefix back from the
	 * helper rather than from this field.
	 */
	private static String packagePrefix = "com.ibm.test.junit";
	private final static String portletName = "LegacyFaces1";
	private final static String appName = "LegacyFaces application";
	private final static String title_en = "An English title";

	/**
	 * Simple name of the generated portlet class, used both for its source file path and for the
	 * servlet class's qualified name.
	 */
	private final static String classPrefix = "LegacyFacesWithCustomSettingsPortlet";

	/**
	 * Stays null until the suite wrapper's setUp runs; every test reads the project, web app,
	 * faces config and portlet app through it.
	 */
	private static LegacyProjectHelper helper = null;

	public static Test suite() {
		TestSuite suite = new TestSuite(LegacyFacesCustom.class);
		// Wrapping the whole suite in TestSetup builds the project once for all tests instead of
		// once per test method.
		TestSetup wrapper = new TestSetup(suite) {
			protected void setUp() throws Exception {
				LegacyPortletProjectFactory factory = new LegacyPortletProjectFactory(
						true, "legacy.faces");

				factory.setProjectName(projectName);
				factory.setAddToEAR(true, null);
				factory.setPortletName(portletName);
				factory.setApplicationName(appName);

				// set custom locale info
				factory.setLocale("en");
				// The locale info is fetched, edited and stored back, so the title set below is
				// what the factory sees.
				CommonLocaleSpecificInfo lsi = factory
						.getLocaleSpecificPortletInfo();
				lsi.setTitle("en", title_en);
				factory.setLocaleSpecificPortletInfo(lsi);

				// set custom java class info
				factory.setPackagePrefix(packagePrefix);
				factory.setClassPrefix(classPrefix);

				// set supported modes
				CommonPortletModeSupport modes = factory.getModeSupport();
				// Each of these four modes is checked three times below: a pagecode class, a JSP
				// and a supports entry in portlet.xml.
				modes.addSupportedMode("html", "view");
				modes.addSupportedMode("html", "edit");
				modes.addSupportedMode("html", "help");
				modes.addSupportedMode("html", "config");
				factory.setModeSupport(modes);

				helper = new LegacyProjectHelper(factory);

			}

			protected void tearDown() throws Exception {
				// Runs once after the last test, so any test that changes the project affects
				// those that run after it.
				helper.dispose(false);
			}
		};
		return wrapper;
	}

	public void testErrorMarkers() throws Exception {
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}

	public void testPortletJavaExists() throws Exception {
		// The package-folder string is joined to the class prefix with no separator added here, so
		// it must end with its own slash.
		assertTrue(TestUtil.fileExists(projectName, "src/"
				+ helper.getPackageFolders() + classPrefix + ".java"));
	}

	public void testFacesConfigXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/WEB-INF/faces-config.xml"));
	}

	public void testPortletXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/WEB-INF/portlet.xml"));
	}

	public void testWebXmlExists() throws Exception {
		assertTrue(TestUtil
				.fileExists(projectName, "WebContent/WEB-INF/web.xml"));
	}

	public void testBasePagecodeExists() throws Exception {
		assertTrue(TestUtil
				.fileExists(projectName, "src/pagecode/PageCodeBase.java"));
	}

	public void testViewPagecodeExists() throws Exception {
		// Pagecode classes are named from portletName plus the mode, for example
		// src/pagecode/LegacyFaces1View.java, not from classPrefix.
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/"
				+ portletName + "View.java"));
	}

	public void testEditPagecodeExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/"
				+ portletName + "Edit.java"));
	}

	public void testHelpPagecodeExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/"
				+ portletName + "Help.java"));
	}

	public void testConfigPagecodeExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/"
				+ portletName + "Config.java"));
	}

	public void testViewJspExists() throws Exception {
		// JSPs sit directly under WebContent, for example WebContent/LegacyFaces1View.jsp, which
		// testInitialViewPageParam also expects.
		assertTrue(TestUtil.fileExists(projectName, "WebContent/" + portletName
				+ "View.jsp"));
	}

	public void testEditJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/" + portletName
				+ "Edit.jsp"));
	}

	public void testHelpJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/" + portletName
				+ "Help.jsp"));
	}

	public void testConfigJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/" + portletName
				+ "Config.jsp"));
	}

	public void testJsfPortletJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/WEB-INF/lib/jsf-portlet.jar"));
	}

	public void testJsfApiJarDoesNotExist() throws Exception {
		// Unlike the other JSF jars, this one must be absent from WEB-INF/lib.
		assertFalse(TestUtil.fileExists(projectName,
				"WebContent/WEB-INF/lib/jsf-api.jar"));
	}

	public void testJsfIbmJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/WEB-INF/lib/jsf-ibm.jar"));
	}

	public void testJsfWpJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
				"WebContent/WEB-INF/lib/jsf-wp.jar"));
	}

	public void testServletExists() throws Exception {
		// The servlet is looked up by the portlet name, so servlet name and portlet name are
		// expected to be the same.
		Servlet servlet = WebXmlUtil.getServlet(helper.getWebApp(), portletName);
		assertNotNull(servlet);
	}

	public void testServletDisplayName() throws Exception {
		Servlet servlet = WebXmlUtil.getServlet(helper.getWebApp(), portletName);
		assertEquals(portletName, WebXmlUtil.getDisplayName(servlet));
	}

	public void testServletName() throws Exception {
		Servlet servlet = WebXmlUtil.getServlet(helper.getWebApp(), portletName);
		assertEquals(portletName, WebXmlUtil.getServletName(servlet));
	}

	public void testServletClass() throws Exception {
		Servlet servlet = WebXmlUtil.getServlet(helper.getWebApp(), portletName);
		JavaClass servletClass = WebXmlUtil.getServletClass(servlet);
		assertNotNull(servletClass);
		// The prefix is joined straight to the class name, so getPackagePrefix must return it with
		// its trailing dot.
		assertEquals(helper.getPackagePrefix() + classPrefix, servletClass
				.getQualifiedName());
	}

	public void testServletMapping() throws Exception {
		ServletMapping mapping = WebXmlUtil.getServletMapping(helper
				.getWebApp(), portletName);
		assertNotNull(mapping);
		// Only the start of the URL pattern is checked, so any suffix after /LegacyFaces1 passes.
		assertTrue(mapping.getUrlPattern().startsWith("/" + portletName));
	}

	public void testLoadFacesContextParam() throws Exception {
		ParamValue param = WebXmlUtil.getContextParam(helper.getWebApp(),
				"com.ibm.ws.jsf.LOAD_FACES_CONFIG_AT_STARTUP");
		assertNotNull(param);
		assertEquals("true", param.getValue());
	}

	public void testJspUpdateCheckContextParam() throws Exception {
		ParamValue param = WebXmlUtil.getContextParam(helper.getWebApp(),
				"com.ibm.ws.jsf.JSP_UPDATE_CHECK");
		// This parameter must be missing entirely; a present entry fails the test whatever its
		// value.
		assertNull(param);
	}

	public void testVariableResolver() throws Exception {
		assertNotNull(FacesConfigXmlUtil.getVariableResolver(helper
				.getFacesConfig(),
				"com.ibm.faces.application.WPPortletVariableResolver"));
	}

	public void testContextFactory() throws Exception {
		assertNotNull(FacesConfigXmlUtil.getContextFactory(helper
				.getFacesConfig(),
				"com.ibm.faces.context.WPPortletFacesContextFactoryImpl"));
	}

	public void testManagedBean() throws Exception {
		// Expects bean pc_LegacyFaces1View of class pagecode.LegacyFaces1View in request scope,
		// matching the generated view pagecode class.
		assertNotNull(FacesConfigXmlUtil.getManagedBean(helper.getFacesConfig(),
				"pc_LegacyFaces1View", "pagecode.LegacyFaces1View", "request"));
	}

	// PORTLET LIBRARY (IBM PORTLET.XML) TEST CASES

	public void testPortletAppName() throws Exception {
		// Abstract portlet-application checks read through the helper; the concrete-portlet checks
		// further down look the app up by project and application name.
		assertEquals(appName, IbmPortletXmlUtil.getPortletAppName(helper
				.getPortletApp()));
	}

	public void testPortletExists() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(
				helper.getPortletApp(), portletName);
		assertNotNull(portlet);
	}

	public void testPortletHref() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(
				helper.getPortletApp(), portletName);
		// Expected href is WEB-INF/web.xml#LegacyFaces1, which points the portlet at the servlet
		// checked in the web.xml tests.
		String expected = "WEB-INF/web.xml#" + portletName;
		assertEquals(expected, IbmPortletXmlUtil.getPortletHref(portlet));
	}

	public void testPortletName() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(
				helper.getPortletApp(), portletName);
		assertEquals(portletName, IbmPortletXmlUtil.getPortletName(portlet));
	}

	public void testViewModeSupported() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(
				helper.getPortletApp(), portletName);
		assertTrue(IbmPortletXmlUtil.supports(portlet, "html", "view"));
	}

	public void testEditModeSupported() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(
				helper.getPortletApp(), portletName);
		assertTrue(IbmPortletXmlUtil.supports(portlet, "html", "edit"));
	}

	public void testHelpModeSupported() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(
				helper.getPortletApp(), portletName);
		assertTrue(IbmPortletXmlUtil.supports(portlet, "html", "help"));
	}

	public void testConfigModeSupported() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(
				helper.getPortletApp(), portletName);
		assertTrue(IbmPortletXmlUtil.supports(portlet, "html", "config"));
	}

	public void testConcretePortletAppExists() throws Exception {
		// Fetched fresh in each test by project and application name rather than through the
		// helper.
		ConcretePortletApp app = IbmPortletXmlUtil.getConcretePortletApp(
				projectName, appName);
		assertNotNull(app);
	}

	public void testConcretePortletExists() throws Exception {
		ConcretePortletApp app = IbmPortletXmlUtil.getConcretePortletApp(
				projectName, appName);
		// Concrete portlets are referenced with a leading #, here #LegacyFaces1.
		ConcretePortlet portlet = IbmPortletXmlUtil.getConcretePortlet(app,
				"#" + portletName);
		assertNotNull(portlet);
	}

	public void testConcretePortletName() throws Exception {
		ConcretePortletApp app = IbmPortletXmlUtil.getConcretePortletApp(
				projectName, appName);
		ConcretePortlet portlet = IbmPortletXmlUtil.getConcretePortlet(app,
				"#" + portletName);
		assertEquals(portletName, IbmPortletXmlUtil.getPortletName(portlet));
	}

	public void testConcretePortletDefaultLocale() throws Exception {
		ConcretePortletApp app = IbmPortletXmlUtil.getConcretePortletApp(
				projectName, appName);
		ConcretePortlet portlet = IbmPortletXmlUtil.getConcretePortlet(app,
				"#" + portletName);
		// Comes from factory.setLocale("en") in the suite setup.
		assertEquals("en", IbmPortletXmlUtil.getDefaultLocale(portlet));
	}

	public void testConcretePortletTitle() throws Exception {
		ConcretePortletApp app = IbmPortletXmlUtil.getConcretePortletApp(
				projectName, appName);
		ConcretePortlet portlet = IbmPortletXmlUtil.getConcretePortlet(app,
				"#" + portletName);
		// The only locale text set explicitly in setup; the short title, keywords and description
		// below come from the factory's own defaults.
		assertEquals(title_en, IbmPortletXmlUtil.getLanguageTitle(portlet,
				"en"));
	}

	public void testConcretePortletShortTitle() throws Exception {
		ConcretePortletApp app = IbmPortletXmlUtil.getConcretePortletApp(
				projectName, appName);
		ConcretePortlet portlet = IbmPortletXmlUtil.getConcretePortlet(app,
				"#" + portletName);
		// Not set in setup, yet expected to equal the portlet name.
		assertEquals(portletName, IbmPortletXmlUtil.getLanguageShortTitle(
				portlet, "en"));
	}

	public void testConcretePortletKeywords() throws Exception {
		ConcretePortletApp app = IbmPortletXmlUtil.getConcretePortletApp(
				projectName, appName);
		ConcretePortlet portlet = IbmPortletXmlUtil.getConcretePortlet(app,
				"#" + portletName);
		// Keywords are also expected to default to the portlet name.
		assertEquals(portletName, IbmPortletXmlUtil.getLanguageKeywords(
				portlet, "en"));
	}

	public void testConcretePortletDescription() throws Exception {
		ConcretePortletApp app = IbmPortletXmlUtil.getConcretePortletApp(
				projectName, appName);
		ConcretePortlet portlet = IbmPortletXmlUtil.getConcretePortlet(app,
				"#" + portletName);
		// The description is expected to be an empty string rather than the portlet name.
		assertEquals("", IbmPortletXmlUtil.getLanguageDescription(portlet, "en"));
	}

	public void testInitialViewPageParam() throws Exception {
		ConcretePortletApp app = IbmPortletXmlUtil.getConcretePortletApp(
				projectName, appName);
		ConcretePortlet portlet = IbmPortletXmlUtil.getConcretePortlet(app,
				"#" + portletName);
		ConfigParam param = IbmPortletXmlUtil.getConfigParam(portlet,
				"com.ibm.faces.portlet.page.view");
		assertNotNull(param);
		// Expected value /LegacyFaces1View.jsp, the view JSP whose presence testViewJspExists
		// checks.
		assertEquals("/" + portletName + "View.jsp", param.getParamValue());
	}

}
