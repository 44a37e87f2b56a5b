/*
 * Checks, as a JUnit 3 suite, that the legacy basic portlet factory builds a project matching one
 * fixed set of inputs: names, an English title and description, package and class prefixes, html
 * and wml modes, and four messaging options. suite() wraps every test method in one TestSetup. Its
 * setUp configures a LegacyPortletProjectFactory and builds a LegacyProjectHelper from it into a
 * static field, and its tearDown disposes that helper after the last test. Each test reads the
 * generated project through the shared helper or by file path and checks source files, JSPs,
 * web.xml servlets and mappings, abstract portlets and concrete portlet applications. It does this
 * for both the main portlet and a second "MessageSender" portlet. Expected values are built from
 * the same constants passed to the factory, so changing an input changes both sides of each
 * assertion.
 */
package com.ibm.etools.portlet.wizard.test.project;

import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.Portlet;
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
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;

/**
 * This class checks to see if the legacy basic portlet was created with the following options
 * true - is added to the ear
 * Config and Help modes, messaging options (factory type "legacy.basic")
 * Name the project: LegacyBasicCustom_Project
 * Name the portlet: LegacyBasicPortlet
 * Name the application: Legacy basic portlet application
 * en title:"An English title"
 * en description:"An English description"
 * Use java package:package="com.ibm.test.junit"
 * Name the java class: classPrefix="LegacyBasicWithCustomSettingsPortlet"
 * View and Edit were selected as the modes for wml
 */
public class LegacyBasicCustom extends TestCase implements TestConstants,
		WizardTestConstants {

	// Input parameters.
	private static final String projectName = "LegacyBasicCustom_Project";
	/**
	 * Tests never compare against this string directly; they read the package back through
	 * helper.getPackagePrefix() and helper.getPackageFolders().
	 */
	private static String packagePrefix = "com.ibm.test.junit";
	/**
	 * Key for finding the main concrete portlet application. The message-sender application is
	 * found by a name built from portletName instead, e.g. "LegacyBasicPortlet application Message
	 * Sender".
	 */
	private static final String applicationName = "Legacy basic portlet application";
	/**
	 * Drives the servlet name, the URL mapping prefix, the JSP folder "_LegacyBasicPortlet" and
	 * the href "WEB-INF/web.xml#LegacyBasicPortlet". With "MessageSender" appended it also names
	 * the second servlet and portlet.
	 */
	private static final String portletName = "LegacyBasicPortlet";
	// The title and description for the "English" locale.
	private static final String title_en = "An English title";
	/**
	 * Expected verbatim on the main concrete portlet, while the message-sender concrete portlet is
	 * expected to have an empty description.
	 */
	private static final String desc_en = "An English description";
	/**
	 * Prefix of every generated class and JSP name checked below, e.g.
	 * LegacyBasicWithCustomSettingsPortletSessionBean.java and
	 * LegacyBasicWithCustomSettingsPortletView.jsp.
	 */
	private static final String classPrefix = "LegacyBasicWithCustomSettingsPortlet";

	// Other internal variables.
	private static LegacyProjectHelper helper;

	/**
	 * Sets up a project within a TestSetup so that the project is only created
	 * one time.
	 */
	public static Test suite() {
		// The decorator runs setUp once before the first test method and tearDown once after the
		// last. A test method run on its own, outside this suite, finds helper still null.
		TestSetup wrapper = new TestSetup(new TestSuite(
				LegacyBasicCustom.class)) {
			// Every factory setting is applied before the helper is constructed from the factory
			// at the very end of this method.
			protected void setUp() throws Exception {
				//Create a LegacyPortletProjectFactory
				LegacyPortletProjectFactory factory = new LegacyPortletProjectFactory(
						true, "legacy.basic"); //$NON-NLS-1$
				// Set up project so it can be created.
				factory.setProjectName(projectName);
				factory
						.setAddToEAR(true, null);
				factory.setPortletName(portletName);
				factory.setApplicationName(applicationName);
				// Matches the default locale "en" that both the main and the message-sender
				// concrete portlets are expected to report.
				factory.setLocale("en"); //$NON-NLS-1$
				// The locale info is edited for "en" and then handed back to the factory, the same
				// get, edit, set order used for the mode support below.
				CommonLocaleSpecificInfo info = factory
						.getLocaleSpecificPortletInfo();
				// The main concrete portlet must show this title unchanged. The message-sender
				// portlet must show it with " Message Sender" appended, i.e. "An English title
				// Message Sender".
				info
						.setTitle(
								"en", //$NON-NLS-1$
								title_en);
				info
						.setDescription(
								"en", //$NON-NLS-1$
								desc_en);
				factory.setLocaleSpecificPortletInfo(info);
				// Together with the class prefix, this sets where the sources are generated and
				// the qualified servlet class names checked later.
				factory.setPackagePrefix(packagePrefix);
				factory.setClassPrefix(classPrefix);
				// Each of the four html modes added below has a matching JSP-exists test and a
				// supports test for the main portlet.
				CommonPortletModeSupport modeSupport = factory.getModeSupport();
				// html modes
				modeSupport
						.addSupportedMode(
								"html", //$NON-NLS-1$
								"view"); //$NON-NLS-1$
				modeSupport
						.addSupportedMode(
								"html", //$NON-NLS-1$
								"edit"); //$NON-NLS-1$
				modeSupport
						.addSupportedMode(
								"html", //$NON-NLS-1$
								"help"); //$NON-NLS-1$
				modeSupport
						.addSupportedMode(
								"html", //$NON-NLS-1$
								"config"); //$NON-NLS-1$

				// wml modes
				String[] wmlModes = { "view", //$NON-NLS-1$
						"edit" }; //$NON-NLS-1$
				// Both wml modes are set in one call from an array, unlike the html modes added
				// one at a time. The tests check the wml view JSP and the wml view support.
				modeSupport
						.setSupportedModes(
								"wml", //$NON-NLS-1$
								wmlModes);

				// The edited mode support is handed back to the factory before the helper is
				// built.
				factory.setModeSupport(modeSupport);
				// enable the legacy messaging options
				factory.getDataModel().setBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.mListener", true); //$NON-NLS-1$
				// These flags are set on the factory's data model by string property key, not
				// through typed setters. The message-sender servlet, portlet and concrete-portlet
				// tests rely on the options enabled here.
				factory.getDataModel().setBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.mSender", true); //$NON-NLS-1$
				factory.getDataModel().setBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.elViewer", true); //$NON-NLS-1$
				factory.getDataModel().setBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.eCount", true); //$NON-NLS-1$
				// Built last, from the fully configured factory; every test reaches the project,
				// web app and portlet app only through this static instance.
				helper = new LegacyProjectHelper(factory);

			}

			// Runs once after all tests, so the project created in setUp stays shared for the
			// whole suite.
			protected void tearDown() throws Exception {
				helper.dispose(false);
			}
		};
		return wrapper;
	}

	/**
	 * Asserts over the whole generated project, so any error marker anywhere in it fails this one
	 * test.
	 */
	public void testErrorMarkers() throws Exception {
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}

	/**
	 * The path is plain concatenation of "src/", the helper's package folders and the class file
	 * name. It resolves only if getPackageFolders ends with a folder separator.
	 */
	public void testPortletJavaExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/" //$NON-NLS-1$
				+ helper.getPackageFolders() + classPrefix + ".java")); //$NON-NLS-1$
	}
	
	/**
	 * Same path scheme as the portlet class, with the suffix "SessionBean".
	 */
	public void testPortletSessionBeanJavaExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/" //$NON-NLS-1$
				+ helper.getPackageFolders() + classPrefix + "SessionBean.java")); //$NON-NLS-1$
	}
	/**
	 * The sender class sits in the same package folders as the portlet class, named with the
	 * "MessageSender" suffix.
	 */
	public void testPortletMessageSenderJavaExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/" //$NON-NLS-1$
				+ helper.getPackageFolders() + classPrefix + "MessageSender.java")); //$NON-NLS-1$
	}

	/**
	 * Checked by path relative to the project root.
	 */
	public void testPortletXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/portlet.xml")); //$NON-NLS-1$
	}

	public void testWebXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/web.xml")); //$NON-NLS-1$
	}

	/**
	 * Example:
	 * WebContent/_LegacyBasicPortlet/jsp/html/LegacyBasicWithCustomSettingsPortletView.jsp. The
	 * folder uses the portlet name with a leading underscore; the file uses the class prefix.
	 */
	public void testViewJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(
				projectName,
				"WebContent/_" + portletName + "/jsp/html/" //$NON-NLS-1$
						+ classPrefix + "View.jsp")); //$NON-NLS-1$
	}

	public void testEditJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(
				projectName,
				"WebContent/_" + portletName + "/jsp/html/" //$NON-NLS-1$
						+ classPrefix + "Edit.jsp")); //$NON-NLS-1$
	}

	public void testHelpJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(
				projectName,
				"WebContent/_" + portletName + "/jsp/html/" //$NON-NLS-1$
						+ classPrefix + "Help.jsp")); //$NON-NLS-1$
	}
	
	public void testConfigJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(
				projectName,
				"WebContent/_" + portletName + "/jsp/html/" //$NON-NLS-1$
						+ classPrefix + "Config.jsp")); //$NON-NLS-1$
	}

	/**
	 * Uses the same scheme under jsp/wml instead of jsp/html.
	 */
	public void testWmlViewJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(
				projectName,
				"WebContent/_" + portletName + "/jsp/wml/" //$NON-NLS-1$
						+ classPrefix + "View.jsp")); //$NON-NLS-1$
	}

	/**
	 * The web app display name is expected to equal the project name, not the application name.
	 */
	public void testWebAppDisplayName() throws Exception {
		assertEquals(projectName, WebXmlUtil.getDisplayName(helper.getWebApp()));
	}

	/**
	 * The servlet is looked up in web.xml by the portlet name, which the following tests also
	 * expect as its display name and servlet name.
	 */
	public void testServletExists() throws Exception {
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

	/**
	 * The expected qualified name is helper.getPackagePrefix() joined directly to classPrefix, so
	 * it matches only if that prefix already ends with its separator.
	 */
	public void testServletClass() throws Exception {
		Servlet servlet = WebXmlUtil.getServlet(helper.getWebApp(), portletName);
		JavaClass cls = WebXmlUtil.getServletClass(servlet);
		assertNotNull(cls);
		assertEquals(helper.getPackagePrefix() + classPrefix,
				cls.getQualifiedName());
	}

	public void testServletMapping() throws Exception {
		ServletMapping servletMapping = WebXmlUtil.getServletMapping(helper
				.getWebApp(), portletName);
		assertNotNull(servletMapping);
		assertTrue(servletMapping.getUrlPattern().startsWith(
				"/" + portletName));
	}
	//MESSAGE SENDER TEST CASES:
	 public void testMsgSenderServletExists() throws Exception {
		 // The sender servlet key has no space: "LegacyBasicPortletMessageSender".
		 Servlet msgSenderServlet = WebXmlUtil.getServlet(helper.getWebApp(), portletName+"MessageSender");
		 assertNotNull(msgSenderServlet);
	 }
	 public void testMsgSenderServletDisplayName() throws Exception {
		 Servlet msgSenderServlet = WebXmlUtil.getServlet(helper.getWebApp(),portletName+"MessageSender");
		 assertEquals(portletName+"MessageSender", WebXmlUtil.getDisplayName(msgSenderServlet));
	  }
	 public void testMsgSenderServletName() throws Exception {
		 Servlet msgSenderServlet = WebXmlUtil.getServlet(helper.getWebApp(), portletName+"MessageSender");
		 assertEquals(portletName+"MessageSender", WebXmlUtil.getServletName(msgSenderServlet));
	  }
	 /**
	  * The expected class is the main class name with "MessageSender" appended, in the same
	  * package.
	  */
	 public void testMsgSenderServletClass() throws Exception {
		 Servlet msgSenderServlet = WebXmlUtil.getServlet(helper.getWebApp(), portletName+"MessageSender");
		 JavaClass cls = WebXmlUtil.getServletClass(msgSenderServlet);
		 assertNotNull(cls);
		 assertEquals(helper.getPackagePrefix() + classPrefix+"MessageSender",
				 cls.getQualifiedName());
	  }
	 /**
	  * Prefix match on "/LegacyBasicPortletMessageSender", the same rule as the main servlet
	  * mapping.
	  */
	 public void testMsgSenderServletMapping() throws Exception {
		 ServletMapping servletMapping = WebXmlUtil.getServletMapping(helper
				 .getWebApp(), portletName+"MessageSender");
		 assertNotNull(servletMapping);
		 assertTrue(servletMapping.getUrlPattern().startsWith(
				 "/" + portletName+"MessageSender"));
	 }
	 
	/**
	 * The application name comes from the helper's portlet app model, not from a file path.
	 */
	public void testPortletAppName() throws Exception {
		assertEquals(applicationName, IbmPortletXmlUtil.getPortletAppName(helper
				.getPortletApp()));
	}

	public void testPortletExists() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(),
				portletName);
		assertNotNull(portlet);
	}

	/**
	 * The href joins the portlet to the web.xml servlet of the same name through the "#" fragment.
	 */
	public void testPortletHref() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(),
				portletName);
		assertEquals("WEB-INF/web.xml#" + portletName, IbmPortletXmlUtil
				.getPortletHref(portlet));
	}

	public void testPortletName() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(),
				portletName);
		assertEquals(portletName, IbmPortletXmlUtil.getPortletName(portlet));
	}

	/**
	 * Each html supports test checks one mode added in setUp.
	 */
	public void testViewModeSupported() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(),
				portletName);
		assertTrue(IbmPortletXmlUtil.supports(portlet,
				"html", //$NON-NLS-1$
				"view")); //$NON-NLS-1$
	}

	public void testEditModeSupported() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(),
				portletName);
		assertTrue(IbmPortletXmlUtil.supports(portlet,
				"html", //$NON-NLS-1$
				"edit")); //$NON-NLS-1$
	}

	public void testHelpModeSupported() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(),
				portletName);
		assertTrue(IbmPortletXmlUtil.supports(portlet,
				"html", //$NON-NLS-1$
				"help")); //$NON-NLS-1$
	}
	
	public void testConfigModeSupported() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(),
				portletName);
		assertTrue(IbmPortletXmlUtil.supports(portlet,
				"html", //$NON-NLS-1$
				"config")); //$NON-NLS-1$
	}

	/**
	 * Only the wml view mode is asserted here; wml edit is configured but not checked.
	 */
	public void testWmlViewModeSupported() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(),
				portletName);
		assertTrue(IbmPortletXmlUtil.supports(portlet,
				"wml", //$NON-NLS-1$
				"view")); //$NON-NLS-1$
	}
	//MESSAGE SENDER TEST CASES
	public void testMsgSenderPortletExists() throws Exception {
		// The abstract sender portlet is looked up by the same space-free key as its servlet.
		Portlet msgSenderPortlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(),
				portletName+"MessageSender");
		assertNotNull(msgSenderPortlet);  
	}
	public void testMsgSenderPortletHref() throws Exception {
		Portlet msgSenderPortlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(),
				portletName+"MessageSender");
		assertEquals("WEB-INF/web.xml#" + portletName+"MessageSender", IbmPortletXmlUtil
				.getPortletHref(msgSenderPortlet));
	}
	/**
	 * The name read back is expected with a space, "LegacyBasicPortlet MessageSender", although
	 * the lookup key above has none.
	 */
	public void testMsgSenderPortletName() throws Exception {
		Portlet msgSenderPortlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(),
				portletName+"MessageSender");
		assertEquals(portletName+" MessageSender", IbmPortletXmlUtil.getPortletName(msgSenderPortlet));
	}
	public void testMsgSenderViewModeSupported() throws Exception {
		Portlet msgSenderPortlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(),
				portletName+"MessageSender");
		assertTrue(IbmPortletXmlUtil.supports(msgSenderPortlet,
				"html", //$NON-NLS-1$
				"view")); //$NON-NLS-1$
	}
	
	/**
	 * The concrete application is located by project name and application name rather than through
	 * the helper.
	 */
	public void testConcretePortletAppExists() throws Exception {
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil
				.getConcretePortletApp(projectName, applicationName);
		assertNotNull(concretePortletApp);
	}

	public void testConcretePortletExists() throws Exception {
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil
				.getConcretePortletApp(projectName, applicationName);
		// Concrete portlets are looked up by "#" plus the portlet name, e.g.
		// "#LegacyBasicPortlet".
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(
				concretePortletApp, "#"
						+ portletName);
		assertNotNull(concretePortlet);
	}

	public void testConcretePortletName() throws Exception {
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil
				.getConcretePortletApp(projectName, applicationName);
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(
				concretePortletApp, "#"
						+ portletName);
		assertEquals(portletName, IbmPortletXmlUtil
				.getPortletName(concretePortlet));
	}

	public void testConcretePortletDefaultLocale() throws Exception {
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil
				.getConcretePortletApp(projectName, applicationName);
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(
				concretePortletApp, "#"
						+ portletName);
		assertEquals("en", IbmPortletXmlUtil
				.getDefaultLocale(concretePortlet));
	}

	public void testConcretePortletTitle() throws Exception {
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil
				.getConcretePortletApp(projectName, applicationName);
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(
				concretePortletApp, "#"
						+ portletName);
		assertEquals(title_en, IbmPortletXmlUtil.getLanguageTitle(
				concretePortlet, "en"));
	}

	public void testConcretePortletShortTitle() throws Exception {
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil
				.getConcretePortletApp(projectName, applicationName);
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(
				concretePortletApp, "#"
						+ portletName);
		// No short title was set in setUp, and the expected value is the portlet name; keywords
		// below expect the same.
		assertEquals(portletName, IbmPortletXmlUtil.getLanguageShortTitle(
				concretePortlet, "en"));
	}

	public void testConcretePortletKeywords() throws Exception {
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil
				.getConcretePortletApp(projectName, applicationName);
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(
				concretePortletApp, "#"
						+ portletName);
		assertEquals(portletName, IbmPortletXmlUtil.getLanguageKeywords(
				concretePortlet, "en"));
	}

	public void testConcretePortletDescription() throws Exception {
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil
				.getConcretePortletApp(projectName, applicationName);
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(
				concretePortletApp, "#"
						+ portletName);
		assertEquals(desc_en, IbmPortletXmlUtil.getLanguageDescription(
				concretePortlet, "en"));
	}
	//MESSAGE SENDER TEST CASES
	public void testMsgSenderConcretePortletAppExists() throws Exception {
		// The sender's concrete application has its own name derived from portletName, not from
		// applicationName.
		ConcretePortletApp msgSenderConcretePortletApp = IbmPortletXmlUtil
				.getConcretePortletApp(projectName, portletName + " application Message Sender");
		assertNotNull(msgSenderConcretePortletApp);
	}

	public void testMsgSenderConcretePortletExists() throws Exception {
		ConcretePortletApp msgSenderConcretePortletApp = IbmPortletXmlUtil
				.getConcretePortletApp(projectName, portletName + " application Message Sender");
		// The lookup key follows the same "#" plus name form, here
		// "#LegacyBasicPortletMessageSender".
		ConcretePortlet msgSenderConcretePortlet = IbmPortletXmlUtil.getConcretePortlet(
				msgSenderConcretePortletApp, "#"
						+ portletName+"MessageSender");
		assertNotNull(msgSenderConcretePortlet);
	}

	public void testMsgSenderConcretePortletName() throws Exception {
		ConcretePortletApp msgSenderConcretePortletApp = IbmPortletXmlUtil
				.getConcretePortletApp(projectName, portletName + " application Message Sender");
		ConcretePortlet msgSenderConcretePortlet = IbmPortletXmlUtil.getConcretePortlet(
				msgSenderConcretePortletApp, "#"
						+ portletName+"MessageSender");
		// The expected name has the space, matching the abstract sender portlet and unlike the
		// lookup key.
		assertEquals(portletName+" MessageSender", IbmPortletXmlUtil
				.getPortletName(msgSenderConcretePortlet));
	}
	
    public void testMsgSenderConcretePortletDefaultLocale() throws Exception {
    	ConcretePortletApp msgSenderConcretePortletApp = IbmPortletXmlUtil
				.getConcretePortletApp(projectName, portletName + " application Message Sender");
		ConcretePortlet msgSenderConcretePortlet = IbmPortletXmlUtil.getConcretePortlet(
				msgSenderConcretePortletApp, "#"
						+ portletName+"MessageSender");
		assertEquals("en", IbmPortletXmlUtil
				.getDefaultLocale(msgSenderConcretePortlet));
    }
    public void testMsgSenderConcretePortletTitle() throws Exception {
    	ConcretePortletApp msgSenderConcretePortletApp = IbmPortletXmlUtil
				.getConcretePortletApp(projectName, portletName + " application Message Sender");
		ConcretePortlet msgSenderConcretePortlet = IbmPortletXmlUtil.getConcretePortlet(
				msgSenderConcretePortletApp, "#"
						+ portletName+"MessageSender");
		// The sender title is the English title with " Message Sender" appended.
		assertEquals(title_en+" Message Sender", IbmPortletXmlUtil.getLanguageTitle(
				msgSenderConcretePortlet, "en"));
    }
    public void testMsgSenderConcretePortletShortTitle() throws Exception {
    	ConcretePortletApp msgSenderConcretePortletApp = IbmPortletXmlUtil
				.getConcretePortletApp(projectName, portletName + " application Message Sender");
		ConcretePortlet msgSenderConcretePortlet = IbmPortletXmlUtil.getConcretePortlet(
				msgSenderConcretePortletApp, "#"
						+ portletName+"MessageSender");
		// Unlike the main portlet, which reports portletName here, the sender is expected to
		// report an empty string; keywords and description below expect the same.
		assertEquals("",IbmPortletXmlUtil.getLanguageShortTitle(
				msgSenderConcretePortlet, "en"));
    }
    public void testMsgSenderConcretePortletKeywords() throws Exception {
    	ConcretePortletApp msgSenderConcretePortletApp = IbmPortletXmlUtil
				.getConcretePortletApp(projectName, portletName + " application Message Sender");
		ConcretePortlet msgSenderConcretePortlet = IbmPortletXmlUtil.getConcretePortlet(
				msgSenderConcretePortletApp, "#"
						+ portletName+"MessageSender");
		assertEquals("",IbmPortletXmlUtil.getLanguageKeywords(
				msgSenderConcretePortlet, "en"));
    }
    public void testMsgSenderConcretePortletDescription() throws Exception {
    	ConcretePortletApp msgSenderConcretePortletApp = IbmPortletXmlUtil
				.getConcretePortletApp(projectName, portletName + " application Message Sender");
		ConcretePortlet msgSenderConcretePortlet = IbmPortletXmlUtil.getConcretePortlet(
				msgSenderConcretePortletApp, "#"
						+ portletName+"MessageSender");
		assertEquals("",IbmPortletXmlUtil.getLanguageDescription(
				msgSenderConcretePortlet, "en"));
    }
	
}
