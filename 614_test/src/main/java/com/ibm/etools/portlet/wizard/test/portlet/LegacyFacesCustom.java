/*
 * Generates one legacy Faces portlet into a fresh project with custom English title and
 * description, package and class prefixes, and edit, help and config modes, then checks the files
 * and descriptor entries it produced. suite() wraps all test methods in a TestSetup, so the
 * project is built once before any test and disposed once after all of them. Generation goes
 * through PortletFactory, while the tests read the result through the static helper and the
 * web.xml, faces-config and portlet XML utility classes. Tests that use helper depend on suite();
 * run on its own, such a test would find helper still null.
 */
package com.ibm.etools.portlet.wizard.test.portlet;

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
import com.ibm.etools.portlet.util.PortletFactory;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;

/**
 * The tests are not independent: each assumes the one generated project already exists, and none
 * creates its own fixture.
 */
public class LegacyFacesCustom extends TestCase implements TestConstants, WizardTestConstants {

	/**
	 * The same name is given to the helper and as the factory's target project, and it is the root
	 * for every file path checked below, so these must stay in step.
	 */
	private final static String projectName = "LegacyFacesCustom_Portlet";
	/**
	 * The helper and the factory both get this prefix, so the package values the helper derives
	 * (getPackageFolders, getPackagePrefix) point at where the factory writes the portlet class.
	 */
	private static String packagePrefix = "com.ibm.test.junit";
	/**
	 * Most expected names derive from this value, e.g. servlet name LegacyFaces1, JSP
	 * LegacyFaces1View.jsp, bean pc_LegacyFaces1View and href WEB-INF/web.xml#LegacyFaces1.
	 */
	private final static String portletName = "LegacyFaces1";
	/**
	 * Evaluates to "LegacyFaces1 application", the concrete portlet application name looked up by
	 * the cpl.xml tests.
	 */
	private final static String appName = portletName+" application";
	/**
	 * Title and description are set only for locale "en"; the concrete portlet tests read them
	 * back under "en".
	 */
	private final static String title_en = "An English title";
	private final static String desc_en = "An English description";
	/**
	 * Names the generated portlet class, expected at src/<package
	 * folders>LegacyFacesWithCustomSettingsPortlet.java and as the servlet class in web.xml.
	 */
	private final static String classPrefix = "LegacyFacesWithCustomSettingsPortlet";
	

	/**
	 * Static because the anonymous TestSetup assigns it once, while JUnit creates a separate
	 * TestCase instance for each test method that must read it.
	 */
	private static LegacyProjectHelper helper;

	/**
	 * Create a junit test suite. Note that setUp() is only called once before
	 * all test methods are run, and that tearDown() is only called once after
	 * all test methods are run.
	 * 
	 * @return an instance of junit.framework.Test (TestSuite or TestCase)
	 */
	public static Test suite() {
		// TestSuite collects every test* method by reflection; the TestSetup decorator runs its
		// setUp before the whole suite and its tearDown after it.
		TestSetup setup = new TestSetup(new TestSuite(
				LegacyFacesCustom.class)) {

			/*
			 * Enter any code that needs to execute once before any tests are
			 * run.
			 */
			protected void setUp() throws Exception {

				//Create the test project
				helper = new LegacyProjectHelper(projectName, "legacy.faces", false);
				helper.setPackagePrefix(packagePrefix);
								
				// The second argument matches the type the helper was created with, so helper and
				// factory work on the same kind of project.
				final PortletFactory factory = new PortletFactory("WP4", "legacy.faces");
				
				//project
				factory.setTargetProject(projectName);
				factory.setPortletName(portletName);
				
				//locale specific configuration					
				final CommonLocaleSpecificInfo tmp = factory.getLocaleSpecificPortletInfo();
				tmp.setTitle("en", title_en);
				tmp.setDescription("en", desc_en);
				
				//set pretty much everything
				factory.setLocaleSpecificPortletInfo(tmp);
				factory.setPackagePrefix(packagePrefix);
				factory.setClassPrefix(classPrefix);
				
				// Only edit, help and config are added; view is never added here, yet
				// testViewModeSupported expects it to be supported.
				final CommonPortletModeSupport modes = factory.getModeSupport();
				modes.addSupportedMode("html", "edit");
				modes.addSupportedMode("html", "help");
				modes.addSupportedMode("html", "config");
				factory.setModeSupport(modes);
				
				//create it
				factory.createPortlet(new NullProgressMonitor());
				
			}

			/*
			 * Enter any code that needs to be run once after all the tests have
			 * run.
			 */
			protected void tearDown() throws Exception {
				helper.dispose(false);
			}
		}; //setup
		return setup;
	} //suite
	
	
	//Tests
	
	//make sure no error markers exist
	public void testErrorMarkers() throws Exception {
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}

	//portlet java file
	public void testPortletJavaExists() throws Exception {
		// No separator is added between the package folders and the class name, so
		// getPackageFolders must end with a slash for this path to match.
		assertTrue(TestUtil.fileExists(projectName, "src" + '/' +
				helper.getPackageFolders() + classPrefix + ".java"));
	}
	
	//faces-config
	public void testFacesConfigXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/faces-config.xml"));
	}
	
	//portlet.xml
	public void testPortletXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/portlet.xml"));
	}
	
	//deployment descriptor
	public void testWebXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/web.xml"));
	}
	
	//pagecodes
	public void testBasePagecodeExists() throws Exception {
		// The base page code class is expected in the pagecode package, independent of
		// packagePrefix.
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/PageCodeBase.java"));
	}
	
	
	public void testViewPagecodeExists() throws Exception {
		// One page code class is expected per mode, named portletName plus the mode, e.g.
		// src/pagecode/LegacyFaces1View.java.
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/"+portletName+"View.java"));
	}
	
	public void testEditPagecodeExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/"+portletName+"Edit.java"));
	}
	
	public void testHelpPagecodeExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/"+portletName+"Help.java"));
	}
	
	public void testConfigPagecodeExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/"+portletName+"Config.java"));
	}
	
	//jsp's
	public void testViewJspExists() throws Exception {
		// JSPs are expected directly under WebContent, e.g. WebContent/LegacyFaces1View.jsp, the
		// path the view page config param points at.
		assertTrue(TestUtil.fileExists(projectName, "WebContent/"+
				portletName+"View.jsp"));
	}
	
	public void testEditJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/"+
				portletName+"Edit.jsp"));
	}
	
	public void testHelpJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/"+
				portletName+"Help.jsp"));
	}
	
	public void testConfigJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/"+
				portletName+"Config.jsp"));
	}
	
	
	//jars
	public void testJsfPortletJarExists() throws Exception {
		// These three library jars must be copied into WEB-INF/lib.
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/jsf-portlet.jar"));
	}
		
	public void testJsfIbmJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/jsf-ibm.jar"));
	}
	
	public void testJsfWpJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/jsf-wp.jar"));
	}
	
	
	//deployment descriptor
	public void testServletExists() throws Exception {
		// The servlet is keyed by portletName; each test repeats this lookup and shares nothing
		// between tests.
		final Servlet s = WebXmlUtil.getServlet(helper.getWebApp(), portletName);
		assertNotNull(s);
	}
	
	public void testServletDisplayName() throws Exception {
		final Servlet s = WebXmlUtil.getServlet(helper.getWebApp(), portletName);
		assertEquals(portletName, WebXmlUtil.getDisplayName(s));	
	}
	
	public void testServletName() throws Exception {
		final Servlet s = WebXmlUtil.getServlet(helper.getWebApp(), portletName);
		assertEquals(portletName, WebXmlUtil.getServletName(s));	
	}
	
	public void testServletClass() throws Exception {
		final Servlet s = WebXmlUtil.getServlet(helper.getWebApp(), portletName);
		final JavaClass impl = WebXmlUtil.getServletClass(s);
		assertNotNull(impl);
		// The prefix and class name are joined directly, so the helper's package prefix must
		// include its trailing dot to give
		// com.ibm.test.junit.LegacyFacesWithCustomSettingsPortlet.
		assertEquals(helper.getPackagePrefix()+classPrefix, impl.getQualifiedName());
	}
	
	public void testServletMapping() throws Exception {
		final ServletMapping sm = WebXmlUtil.getServletMapping(helper.getWebApp(), portletName);	
		assertNotNull(sm);
		// Only the start of the pattern is checked, so any pattern beginning with /LegacyFaces1
		// passes.
		assertTrue(sm.getUrlPattern().startsWith('/'+portletName));
	}

	//context parameters
	public void testLoadFacesContextParam() throws Exception {
		final ParamValue param = WebXmlUtil.getContextParam(helper.getWebApp(), 
				"com.ibm.ws.jsf.LOAD_FACES_CONFIG_AT_STARTUP");
		assertNotNull(param);
		// The value is compared as the exact string "true".
		assertEquals("true", param.getValue());
	}
	
	public void testJspUpdateCheckContextParam() throws Exception {
		final ParamValue param = WebXmlUtil.getContextParam(helper.getWebApp(), 
				"com.ibm.ws.jsf.JSP_UPDATE_CHECK");
		// This parameter must be absent altogether; a present entry with any value fails the test.
		assertNull(param);
	}
	
	
	//faces-config.xml stuff
	public void testVariableResolver() throws Exception {
		assertNotNull(FacesConfigXmlUtil.getVariableResolver(
				helper.getFacesConfig(), "com.ibm.faces.application.WPPortletVariableResolver"));
	}
	
	public void testContextFactory() throws Exception {
		assertNotNull(FacesConfigXmlUtil.getContextFactory(
				helper.getFacesConfig(), "com.ibm.faces.context.WPPortletFacesContextFactoryImpl"));
	}
	
	public void testManagedBean() throws Exception {
		// Only the view mode bean is checked, by name, class and request scope; beans for edit,
		// help and config are not checked.
		assertNotNull(FacesConfigXmlUtil.getManagedBean(
				helper.getFacesConfig(), 
				        "pc_"+portletName+"View", 
				     "pagecode."+portletName+"View", 
				"request"));
	}
	
	
	//portlet.xml
	public void testPortletExists() throws Exception {
		final Portlet port = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		assertNotNull(port);
	}
	
	public void testPortletHref() throws Exception {
		// The href ties the portlet.xml entry to the web.xml servlet by its name after the '#'.
		final Portlet port = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		//WEB-INF/web.xml#LegacyFaces1
		assertEquals("WEB-INF/web.xml"+'#'+portletName, 
				IbmPortletXmlUtil.getPortletHref(port));
	}
	
	public void testPortletName() throws Exception {
		final Portlet port = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		assertEquals(portletName, 
				IbmPortletXmlUtil.getPortletName(port));
	}
	
	public void testViewModeSupported() throws Exception {
		final Portlet port = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		assertTrue(IbmPortletXmlUtil.supports(
				port, "html", "view"));
	}
	
	public void testEditModeSupported() throws Exception {
		final Portlet port = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		assertTrue(IbmPortletXmlUtil.supports(
				port, "html", "edit"));
	}
	
	public void testHelpModeSupported() throws Exception {
		final Portlet port = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		assertTrue(IbmPortletXmlUtil.supports(
				port, "html", "help"));
	}
	
	public void testConfigModeSupported() throws Exception {
		final Portlet port = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		assertTrue(IbmPortletXmlUtil.supports(
				port, "html", "config"));
	}
	
	//cpl.xml
	public void testConcretePortletAppExists() throws Exception {
		// The concrete application is found by project and by appName, which derives from
		// portletName.
		final ConcretePortletApp cpa =  IbmPortletXmlUtil.getConcretePortletApp(projectName, appName);
		assertNotNull(cpa);
	}
	
	public void testConcretePortletExists() throws Exception {
		final ConcretePortletApp cpa =  IbmPortletXmlUtil.getConcretePortletApp(projectName, appName);
		// A char followed by a String concatenates, so the key is "#LegacyFaces1", the same
		// servlet reference form used in the href.
		final ConcretePortlet cp = IbmPortletXmlUtil.getConcretePortlet(cpa, 
				'#'+portletName); 
		assertNotNull(cp);
	}
	
	public void testConcretePortletName() throws Exception {
		final ConcretePortletApp cpa =  IbmPortletXmlUtil.getConcretePortletApp(projectName, appName);
		final ConcretePortlet cp = IbmPortletXmlUtil.getConcretePortlet(cpa, 
				'#'+portletName); 
		assertEquals(portletName, IbmPortletXmlUtil.getPortletName(cp));
	}
	
	public void testConcretePortletDefaultLocale() throws Exception {
		final ConcretePortletApp cpa =  IbmPortletXmlUtil.getConcretePortletApp(projectName, appName);
		final ConcretePortlet cp = IbmPortletXmlUtil.getConcretePortlet(cpa, 
				'#'+portletName); 
		// The default locale is expected to be "en", the only locale given text in setUp.
		assertEquals("en", IbmPortletXmlUtil.getDefaultLocale(cp));
	}
	
	public void testConcretePortletTitle() throws Exception {
		final ConcretePortletApp cpa =  IbmPortletXmlUtil.getConcretePortletApp(projectName, appName);
		final ConcretePortlet cp = IbmPortletXmlUtil.getConcretePortlet(cpa, 
				'#'+portletName); 
		assertEquals(title_en, IbmPortletXmlUtil.getLanguageTitle(cp, "en"));
	}
	
	//we pre-initialize it with portletName
	public void testConcretePortletShortTitle() throws Exception {
		final ConcretePortletApp cpa =  IbmPortletXmlUtil.getConcretePortletApp(projectName, appName);
		final ConcretePortlet cp = IbmPortletXmlUtil.getConcretePortlet(cpa, 
				'#'+portletName); 
		// Short title and keywords were never set in setUp; both are expected to equal
		// portletName.
		assertEquals(portletName, IbmPortletXmlUtil.getLanguageShortTitle(cp, "en"));
	}
	
	//we pre-initialize it with portletName
	public void testConcretePortletKeywords() throws Exception {
		final ConcretePortletApp cpa =  IbmPortletXmlUtil.getConcretePortletApp(projectName, appName);
		final ConcretePortlet cp = IbmPortletXmlUtil.getConcretePortlet(cpa, 
				'#'+portletName); 
		assertEquals(portletName, IbmPortletXmlUtil.getLanguageKeywords(cp, "en"));
	}
	
	public void testConcretePortletDescription() throws Exception {
		final ConcretePortletApp cpa =  IbmPortletXmlUtil.getConcretePortletApp(projectName, appName);
		final ConcretePortlet cp = IbmPortletXmlUtil.getConcretePortlet(cpa, 
				'#'+portletName); 
		assertEquals(desc_en, IbmPortletXmlUtil.getLanguageDescription(cp, "en"));
	}
	
	public void testInitialViewPageParam() throws Exception {
		final ConcretePortletApp cpa =  IbmPortletXmlUtil.getConcretePortletApp(projectName, appName);
		final ConcretePortlet cp = IbmPortletXmlUtil.getConcretePortlet(cpa, 
				'#'+portletName); 
		// The initial view page is expected to be /LegacyFaces1View.jsp, a context-relative path
		// to the JSP checked by testViewJspExists.
		final ConfigParam param = IbmPortletXmlUtil.getConfigParam(cp, "com.ibm.faces.portlet.page.view");
		assertNotNull(param);
		assertEquals('/'+portletName+"View.jsp", 
				param.getParamValue());
	}
	
}
