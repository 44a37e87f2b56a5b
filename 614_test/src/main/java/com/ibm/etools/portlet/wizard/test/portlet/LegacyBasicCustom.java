/*
 * Builds one legacy basic portlet project with custom wizard settings, then checks the generated
 * source files, JSPs, web.xml servlets and portlet.xml entries against the values used to create
 * it. suite() wraps every test method in a TestSetup whose setUp runs once: it creates the project
 * through LegacyProjectHelper and then runs PortletFactory with an English title and description,
 * a class prefix, extra html and wml modes and four boolean data-model flags. tearDown disposes
 * the helper after the last test. The tests share the static helper and the constant fields.
 * Running a test method outside suite() leaves helper null.
 */
package com.ibm.etools.portlet.wizard.test.portlet;

import java.util.Locale;

import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.Portlet;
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
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;

/**
 * Test case to verify Legacy code generation when custom portlet data settings are used.
 *
 */

public class LegacyBasicCustom extends TestCase implements TestConstants, WizardTestConstants {

	/**
	 * Passed to both the helper and the factory so generation lands in the project the tests
	 * inspect. It is also the expected web application display name.
	 */
	private final static String projectName = "LegacyBasicCustom_Portlet";
	/**
	 * Not final, but only read after setUp. Both the helper and the factory get it, so the paths
	 * and qualified names built from helper.getPackageFolders() and helper.getPackagePrefix()
	 * match the generated package.
	 */
	private static String packagePrefix = "com.ibm.test.junit";
	/**
	 * Drives the servlet name, the portlet name, the JSP folder "_LegacyBasicPortlet" and the
	 * portlet-app name. Appending "MessageSender" gives the companion names, e.g.
	 * "LegacyBasicPortletMessageSender".
	 */
	private final static String portletName = "LegacyBasicPortlet";
	/**
	 * Stored under the English locale key in setUp. It is expected back as the concrete portlet
	 * title. The message sender expects it with " Message Sender" appended, giving "An English
	 * title Message Sender".
	 */
	private final static String title_en = "An English title";
	private final static String desc_en = "An English description";
	/**
	 * Names every generated artifact, e.g. LegacyBasicWithCustomSettingsPortlet.java,
	 * LegacyBasicWithCustomSettingsPortletSessionBean.java and
	 * LegacyBasicWithCustomSettingsPortletView.jsp. It also forms the simple part of the expected
	 * servlet class names.
	 */
	private final static String classPrefix = "LegacyBasicWithCustomSettingsPortlet";

	/**
	 * Static because TestSetup builds the project once for all TestCase instances, and each test
	 * instance reads the same helper. It is assigned in setUp and disposed in tearDown.
	 */
	private static LegacyProjectHelper helper;


	/**
	 * JUnit 3 entry point for the suite. Returning the decorated suite, not the bare TestSuite, is
	 * what makes the one-time setUp and tearDown run around all tests.
	 */
	public static Test suite () {
		TestSetup setup = new TestSetup(new TestSuite(LegacyBasicCustom.class)) {			
			protected void setUp() throws Exception {

				// Create project.
				helper = new LegacyProjectHelper(projectName, "legacy.basic", false);
				// The helper must know the same prefix as the factory. Otherwise its derived
				// folder and package strings would point away from the generated files.
				helper.setPackagePrefix (packagePrefix);	
				
				// Set custom settings.
				PortletFactory factory = new PortletFactory ("WP4", "legacy.basic");
				// The target project must equal the helper's project name, since every assertion
				// looks in projectName.
				factory.setTargetProject (projectName);
				factory.setPortletName (portletName);
				CommonLocaleSpecificInfo localeSpecificInfo = factory.getLocaleSpecificPortletInfo();
				localeSpecificInfo.setTitle(Locale.ENGLISH.toString(), title_en);
				localeSpecificInfo.setDescription(Locale.ENGLISH.toString(), desc_en);
				factory.setLocaleSpecificPortletInfo (localeSpecificInfo);
				factory.setPackagePrefix (packagePrefix);
				factory.setClassPrefix (classPrefix);
				CommonPortletModeSupport modeSupport = factory.getModeSupport();
				// The three html modes added here match the Edit, Help and Config JSP checks and
				// the mode-support tests below.
				modeSupport.addSupportedMode("html", "edit");
				modeSupport.addSupportedMode("html", "help");
				modeSupport.addSupportedMode("html", "config");				
				// The wml modes are given as one array rather than added one by one. The tests
				// check only the wml view mode and its JSP.
				modeSupport.setSupportedModes("wml", new String [] {"view", "edit"});
				factory.setModeSupport (modeSupport);			
				// Boolean options are set on the data model by string key before generation. Under
				// these settings, the MessageSender tests below expect a companion servlet,
				// portlet and concrete application.
				factory.getDataModel().setBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.mListener", true);
				factory.getDataModel().setBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.mSender", true);
				factory.getDataModel().setBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.elViewer", true);
				factory.getDataModel().setBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.eCount", true);

				// Generation runs synchronously with a no-op monitor before any test method. An
				// exception here fails the whole suite setup rather than a single test.
				factory.createPortlet(new NullProgressMonitor());
				
			}
			
			protected void tearDown() throws Exception {
				// Called once after the last test. The false argument is passed straight to the
				// helper.
				helper.dispose(false);
			}
		};
		return setup;
	}


	/**
	 * Test case to verify that no import errors exist on the project.
	 */
	public void testErrorMarkers() throws Exception {
		assertTrue (TestUtil.noErrorsExist (helper.getProject()));
	}

	
	/**
	 * Test case to verify that the portlet java file has been generated properly in the correct destination folder.
	 */
	public void testPortletJavaExists() throws Exception {
		// The source path is built by plain concatenation, e.g. "src/" + package folders +
		// "LegacyBasicWithCustomSettingsPortlet.java". No separator is added between the folder
		// string and the class prefix.
		assertTrue(TestUtil.fileExists(projectName, "src/" + helper.getPackageFolders() + classPrefix + ".java"));
	}


	/**
	 * Test case to verify that the portlet session bean file has been generated properly in the correct destination folder.
	 */
	public void testPortletSessionBeanJavaExists() throws Exception {
		// Same path scheme as the portlet class, with the "SessionBean" suffix.
		assertTrue (TestUtil.fileExists (projectName, "src/" + helper.getPackageFolders() + classPrefix + "SessionBean.java"));
	}


	/**
	 * Test case to verify that the portlet message sender file has been generated properly in the correct destination folder.
	 */
	public void testPortletMessageSenderJavaExists() throws Exception {
		// Same path scheme with the "MessageSender" suffix, matching the sender servlet class
		// checked in testMsgSenderServletClass.
		assertTrue(TestUtil.fileExists(projectName, "src/" + helper.getPackageFolders() + classPrefix + "MessageSender.java"));
	}

	
	/**
	 * Test case to verify that the web application deployment descriptor file has been generated properly in the correct destination folder.
	 */
	public void testWebXmlExists() throws Exception {
		assertTrue (TestUtil.fileExists (projectName, "WebContent/WEB-INF/web.xml"));
	}
	
	
	/**
	 * Test case to verify that the primary source artifact, the portlet.xml deployment descriptor file, has been generated properly in the correct destination folder.
	 */
	public void testPortletXmlExists () throws Exception {
		assertTrue (TestUtil.fileExists (projectName, "WebContent/WEB-INF/portlet.xml"));
	}


    public void testViewJspExists() throws Exception {
        // Resolves to
        // "WebContent/_LegacyBasicPortlet/jsp/html/LegacyBasicWithCustomSettingsPortletView.jsp".
        // The folder uses portletName, while the file name uses classPrefix.
        assertTrue (TestUtil.fileExists (projectName, "WebContent/_" + portletName + "/jsp/html/" + classPrefix + "View.jsp"));
	}
	
	
	public void testEditJspExists() throws Exception {
		// Exists because setUp added html edit mode. The Help and Config checks that follow mirror
		// the other two added modes.
		assertTrue (TestUtil.fileExists (projectName,       
        		"WebContent/_" + portletName + "/jsp/html/" + classPrefix + "Edit.jsp"));
	}
	
	
	public void testHelpJspExists() throws Exception {
		assertTrue (TestUtil.fileExists (projectName,       
        		"WebContent/_" + portletName + "/jsp/html/" + classPrefix + "Help.jsp"));
	}
	
	
	public void testConfigJspExists() throws Exception {
		assertTrue (TestUtil.fileExists (projectName,       
        		"WebContent/_" + portletName + "/jsp/html/" + classPrefix + "Config.jsp"));
	}
	
	
	public void testWmlViewJspExists() throws Exception {
		// Same scheme as the html JSPs, but under the "wml" markup folder set up by the wml mode
		// array.
		assertTrue (TestUtil.fileExists (projectName,       
        		"WebContent/_" + portletName + "/jsp/wml/" + classPrefix + "View.jsp"));
	}
	
	
	public void testWebAppDisplayName() throws Exception {
		// The display name is expected to equal the project name, not the portlet name.
		assertEquals (projectName, WebXmlUtil.getDisplayName(helper.getWebApp()));
	}

	
	public void testServletExists() throws Exception {
		// The servlet is looked up by portletName. The display-name, name and class tests repeat
		// this lookup on their own, so each test stands alone.
		Servlet servlet = WebXmlUtil.getServlet (helper.getWebApp(), portletName);
		assertNotNull (servlet);
	}
	
	
	public void testServletDisplayName() throws Exception {
		Servlet servlet = WebXmlUtil.getServlet (helper.getWebApp(), portletName);
		assertEquals (portletName, WebXmlUtil.getDisplayName (servlet));
	}
	
	
	public void testServletName() throws Exception {
		Servlet servlet = WebXmlUtil.getServlet (helper.getWebApp(), portletName);
		assertEquals (portletName, WebXmlUtil.getServletName (servlet));
	}
	
	
	public void testServletClass() throws Exception {
		Servlet servlet = WebXmlUtil.getServlet (helper.getWebApp(), portletName);
		JavaClass clazz = WebXmlUtil.getServletClass (servlet);
		assertNotNull (clazz);
		// The expected name is helper.getPackagePrefix() directly followed by classPrefix. Any
		// separator must come from the helper's returned prefix.
		assertEquals (helper.getPackagePrefix()+classPrefix, clazz.getQualifiedName());
	}
	
	
	public void testServletMapping() throws Exception {
		ServletMapping servletMapping = WebXmlUtil.getServletMapping (helper.getWebApp(), portletName);
		assertNotNull (servletMapping);
		// Only a prefix match is required, so any mapping beginning with "/LegacyBasicPortlet"
		// passes.
		assertTrue (servletMapping.getUrlPattern().startsWith("/"+portletName));
	}
	
	
	public void testMsgSenderServletExists() throws Exception {
		// The sender servlet is keyed by "LegacyBasicPortletMessageSender", with no space between
		// the parts.
		Servlet msgSenderServlet = WebXmlUtil.getServlet (helper.getWebApp(), portletName+"MessageSender");
		assertNotNull (msgSenderServlet);
	}
	
	
	public void testMsgSenderServletDisplayName() throws Exception {
		Servlet msgSenderServlet = WebXmlUtil.getServlet (helper.getWebApp(), portletName+"MessageSender");
		assertEquals (portletName+"MessageSender", WebXmlUtil.getDisplayName (msgSenderServlet));
	}
	
	
	public void testMsgSenderServletName() throws Exception {
		Servlet msgSenderServlet = WebXmlUtil.getServlet (helper.getWebApp(), portletName+"MessageSender");
		assertEquals (portletName+"MessageSender", WebXmlUtil.getServletName (msgSenderServlet));
	}
	
	
	public void testMsgSenderServletClass() throws Exception {
		Servlet msgSenderServlet = WebXmlUtil.getServlet (helper.getWebApp(), portletName+"MessageSender");
		JavaClass clazz = WebXmlUtil.getServletClass (msgSenderServlet);
		assertNotNull (clazz);
		// Expected class is the package prefix +
		// "LegacyBasicWithCustomSettingsPortletMessageSender".
		assertEquals (helper.getPackagePrefix()+classPrefix+"MessageSender", clazz.getQualifiedName());
	}
	
	
	public void testMsgSenderServletMapping() throws Exception {
		ServletMapping servletMapping = WebXmlUtil.getServletMapping (helper.getWebApp(), portletName+"MessageSender");
		assertNotNull (servletMapping);
		assertTrue (servletMapping.getUrlPattern().startsWith("/"+portletName+"MessageSender"));
	}
	
	
	public void testPortletAppName() throws Exception {
		// The application name is portletName + " application", i.e. "LegacyBasicPortlet
		// application". The concrete-app lookups below reuse this string.
		assertEquals (portletName+" application", IbmPortletXmlUtil.getPortletAppName(helper.getPortletApp()));
	}
	
	
	public void testPortletExists() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet (helper.getPortletApp(), portletName);
		assertNotNull (portlet);
	}
	
	
	public void testPortletHref() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet (helper.getPortletApp(), portletName);
		// The href links the portlet.xml entry to its web.xml servlet, e.g.
		// "WEB-INF/web.xml#LegacyBasicPortlet".
		assertEquals ("WEB-INF/web.xml" + "#" + portletName, IbmPortletXmlUtil.getPortletHref (portlet));
	}
	
	
	public void testPortletName() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet (helper.getPortletApp(), portletName);
		assertEquals (portletName, IbmPortletXmlUtil.getPortletName(portlet));
	}
	
	
	public void testViewModeSupported() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet (helper.getPortletApp(), portletName);
		// Passes only if html view was already in the factory's mode support, since setUp never
		// adds it.
		assertTrue (IbmPortletXmlUtil.supports(portlet, "html", "view"));
	}
	
	
	public void testEditModeSupported() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet (helper.getPortletApp(), portletName);
		assertTrue (IbmPortletXmlUtil.supports(portlet, "html", "edit"));
	}
	
	
	public void testHelpModeSupported() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet (helper.getPortletApp(), portletName);
		assertTrue (IbmPortletXmlUtil.supports(portlet, "html", "help"));
	}
	
	
	public void testConfigModeSupported() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet (helper.getPortletApp(), portletName);
		assertTrue (IbmPortletXmlUtil.supports(portlet, "html", "config"));
	}
	
	
	public void testWmlViewModeSupported() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet (helper.getPortletApp(), portletName);
		// Checks the wml view mode from the array set in setUp.
		assertTrue (IbmPortletXmlUtil.supports(portlet, "wml", "view"));
	}
	
	
	public void testMsgSenderPortletExists() throws Exception {
		Portlet msgSenderPortlet = IbmPortletXmlUtil.getPortlet (helper.getPortletApp(), portletName+"MessageSender");
		assertNotNull (msgSenderPortlet);
	}
	
	
	public void testMsgSenderPortletHref() throws Exception {
		Portlet msgSenderPortlet = IbmPortletXmlUtil.getPortlet (helper.getPortletApp(), portletName+"MessageSender");
		assertEquals ("WEB-INF/web.xml" + "#" + portletName+"MessageSender", IbmPortletXmlUtil.getPortletHref (msgSenderPortlet));
	}

	
	public void testMsgSenderPortletName() throws Exception {
		Portlet msgSenderPortlet = IbmPortletXmlUtil.getPortlet (helper.getPortletApp(), portletName+"MessageSender");
		// The lookup key has no space ("LegacyBasicPortletMessageSender"), but the expected
		// portlet name has one ("LegacyBasicPortlet MessageSender").
		assertEquals (portletName+" MessageSender", IbmPortletXmlUtil.getPortletName (msgSenderPortlet));
	}

	
	public void testMsgSenderViewModeSupported() throws Exception {
		Portlet msgSenderPortlet = IbmPortletXmlUtil.getPortlet (helper.getPortletApp(), portletName+"MessageSender");
		// Only html view is asserted for the sender, unlike the several modes checked on the main
		// portlet.
		assertTrue (IbmPortletXmlUtil.supports(msgSenderPortlet, "html", "view"));
	}
	
	
	public void testConcretePortletAppExists() throws Exception {
	    // Looks the concrete application up by project name plus application name. Every
	    // concrete-portlet test below starts from this lookup.
	    ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp (projectName, portletName+" application");
	    assertNotNull (concretePortletApp);
	}

	
	public void testConcretePortletExists() throws Exception {
	    ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp (projectName, portletName+" application");
		// The concrete portlet is keyed by "#LegacyBasicPortlet", the same fragment that ends the
		// portlet href.
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet (concretePortletApp, "#"+portletName);
		assertNotNull (concretePortlet);		
	}

	
	public void testConcretePortletName() throws Exception {
	    ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp (projectName, portletName+" application");
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet (concretePortletApp, "#"+portletName);
		assertEquals (portletName, IbmPortletXmlUtil.getPortletName(concretePortlet));		
	}


	public void testConcretePortletDefaultLocale() throws Exception {
	    ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp (projectName, portletName+" application");
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet (concretePortletApp, "#"+portletName);
		// The default locale is expected to be "en", the key under which setUp stored the title
		// and description.
		assertEquals (Locale.ENGLISH.toString(), IbmPortletXmlUtil.getDefaultLocale(concretePortlet));		
	}


	public void testConcretePortletTitle() throws Exception {
	    ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp (projectName, portletName+" application");
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet (concretePortletApp, "#"+portletName);
		assertEquals (title_en, IbmPortletXmlUtil.getLanguageTitle(concretePortlet, Locale.ENGLISH.toString()));		
	}


	public void testConcretePortletShortTitle() throws Exception {
	    ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp (projectName, portletName+" application");
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet (concretePortletApp, "#"+portletName);
		// The short title is expected to be portletName, not title_en, since setUp set only the
		// title and description.
		assertEquals (portletName, IbmPortletXmlUtil.getLanguageShortTitle(concretePortlet, Locale.ENGLISH.toString()));		
	}


	public void testConcretePortletKeywords() throws Exception {
	    ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp (projectName, portletName+" application");
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet (concretePortletApp, "#"+portletName);
		// Keywords are likewise expected to equal portletName, e.g. "LegacyBasicPortlet".
		assertEquals (portletName, IbmPortletXmlUtil.getLanguageKeywords(concretePortlet, Locale.ENGLISH.toString()));		
	}


	public void testConcretePortletDescription() throws Exception {
	    ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp (projectName, portletName+" application");
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet (concretePortletApp, "#"+portletName);
		assertEquals (desc_en, IbmPortletXmlUtil.getLanguageDescription(concretePortlet, Locale.ENGLISH.toString()));		
	}

	
	public void testMsgSenderConcretePortletAppExists() throws Exception {
	    // The sender's application name adds " Message Sender" to the main one, giving
	    // "LegacyBasicPortlet application Message Sender".
	    ConcretePortletApp msgSenderConcretePortletApp = IbmPortletXmlUtil.getConcretePortletApp (projectName, portletName+" application"+" Message Sender");
	    assertNotNull (msgSenderConcretePortletApp);
	}

	
	public void testMsgSenderConcretePortletExists() throws Exception {
	    ConcretePortletApp msgSenderConcretePortletApp = IbmPortletXmlUtil.getConcretePortletApp (projectName, portletName+" application"+" Message Sender");
		// Keyed by "#LegacyBasicPortletMessageSender", matching the sender's portlet href
		// fragment.
		ConcretePortlet msgSenderConcretePortlet = IbmPortletXmlUtil.getConcretePortlet (msgSenderConcretePortletApp, "#"+portletName+"MessageSender");
		assertNotNull (msgSenderConcretePortlet);		
	}

	
	public void testMsgSenderConcretePortletName() throws Exception {
	    ConcretePortletApp msgSenderConcretePortletApp = IbmPortletXmlUtil.getConcretePortletApp (projectName, portletName+" application"+" Message Sender");
		ConcretePortlet msgSenderConcretePortlet = IbmPortletXmlUtil.getConcretePortlet (msgSenderConcretePortletApp, "#"+portletName+"MessageSender");
		// As in portlet.xml, the concrete sender name carries the space: "LegacyBasicPortlet
		// MessageSender".
		assertEquals (portletName+" MessageSender", IbmPortletXmlUtil.getPortletName(msgSenderConcretePortlet));		
	}

	
	public void testMsgSenderConcretePortletDefaultLocale() throws Exception {
	    ConcretePortletApp msgSenderConcretePortletApp = IbmPortletXmlUtil.getConcretePortletApp (projectName, portletName+" application"+" Message Sender");
		ConcretePortlet msgSenderConcretePortlet = IbmPortletXmlUtil.getConcretePortlet (msgSenderConcretePortletApp, "#"+portletName+"MessageSender");
		assertEquals (Locale.ENGLISH.toString(), IbmPortletXmlUtil.getDefaultLocale(msgSenderConcretePortlet));		
	}

	
	public void testMsgSenderConcretePortletTitle() throws Exception {
	    ConcretePortletApp msgSenderConcretePortletApp = IbmPortletXmlUtil.getConcretePortletApp (projectName, portletName+" application"+" Message Sender");
		ConcretePortlet msgSenderConcretePortlet = IbmPortletXmlUtil.getConcretePortlet (msgSenderConcretePortletApp, "#"+portletName+"MessageSender");
		// The sender title is derived from the custom English title: "An English title" + "
		// Message Sender".
		assertEquals (title_en + " Message Sender", IbmPortletXmlUtil.getLanguageTitle(msgSenderConcretePortlet, Locale.ENGLISH.toString()));		
	}

	
	public void testMsgSenderConcretePortletShortTitle() throws Exception {
	    ConcretePortletApp msgSenderConcretePortletApp = IbmPortletXmlUtil.getConcretePortletApp (projectName, portletName+" application"+" Message Sender");
		ConcretePortlet msgSenderConcretePortlet = IbmPortletXmlUtil.getConcretePortlet (msgSenderConcretePortletApp, "#"+portletName+"MessageSender");
		// Unlike the main portlet, which gets portletName, the sender's short title is expected to
		// be an empty string.
		assertEquals ("", IbmPortletXmlUtil.getLanguageShortTitle(msgSenderConcretePortlet, Locale.ENGLISH.toString()));		
	}

	
	public void testMsgSenderConcretePortletKeywords() throws Exception {
	    ConcretePortletApp msgSenderConcretePortletApp = IbmPortletXmlUtil.getConcretePortletApp (projectName, portletName+" application"+" Message Sender");
		ConcretePortlet msgSenderConcretePortlet = IbmPortletXmlUtil.getConcretePortlet (msgSenderConcretePortletApp, "#"+portletName+"MessageSender");
		assertEquals ("", IbmPortletXmlUtil.getLanguageKeywords(msgSenderConcretePortlet, Locale.ENGLISH.toString()));		
	}

	
	public void testMsgSenderConcretePortletDescription() throws Exception {
	    ConcretePortletApp msgSenderConcretePortletApp = IbmPortletXmlUtil.getConcretePortletApp (projectName, portletName+" application"+" Message Sender");
		ConcretePortlet msgSenderConcretePortlet = IbmPortletXmlUtil.getConcretePortlet (msgSenderConcretePortletApp, "#"+portletName+"MessageSender");
		// The sender's description is expected empty even though the main portlet gets desc_en.
		assertEquals ("", IbmPortletXmlUtil.getLanguageDescription(msgSenderConcretePortlet, Locale.ENGLISH.toString()));		
	}
}
