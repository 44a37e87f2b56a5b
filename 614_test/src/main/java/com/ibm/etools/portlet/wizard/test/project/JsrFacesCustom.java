/*
 * Configures one "jsr.faces" portlet project for the whole suite and then checks what was
 * generated from that configuration. The setup covers EAR membership, the portlet name, a general
 * and an English title and description, package and class prefixes, and four extra text/html
 * modes. Most tests check that files exist: source, resource bundles, page code, JSPs, descriptors
 * and jars. The others read portlet.xml through the shared helper and compare its entries with the
 * constants used in setup. Every test reads the static helper, so each relies on suite() running
 * setUp first and tearDown after the last test.
 */
package com.ibm.etools.portlet.wizard.test.project;

import com.ibm.etools.portal.model.app10.DescriptionType;
import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.KeywordsType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
import com.ibm.etools.portal.model.app10.ShortTitleType;
import com.ibm.etools.portal.model.app10.TitleType;
import com.ibm.etools.portlet.test.util.JsrPortletXmlUtil;
import com.ibm.etools.portlet.test.util.JsrProjectHelper;
import com.ibm.etools.portlet.test.util.TestConstants;
import com.ibm.etools.portlet.test.util.TestUtil;
import com.ibm.etools.portlet.test.util.WebXmlUtil;
import com.ibm.etools.portlet.util.JsrPortletProjectFactory;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class JsrFacesCustom extends TestCase implements TestConstants, WizardTestConstants
{			
	/**
	 * Names the web project and, with "EAR" appended, the EAR project that testEARProjectExists
	 * looks for.
	 */
	private static final String projectName = "JsrFacesCustom_Project";
	/**
	 * Handed to the factory. The tests build expected names from helper.getPackagePrefix() rather
	 * than from this field.
	 */
	private static String packagePrefix = "com.ibm.test.junit";
	
	// constants used to specify the portlet
	private static final String portletName = "Faces1";
	/**
	 * Only the portlet-info title is expected to match this; the short title and keywords are
	 * expected to equal portletName.
	 */
	private static final String title = "Test Faces Portlet";
	private static final String desc = "Test description";
	private static final String title_en = "An English title";
	private static final String desc_en = "An English description";	
	/**
	 * Drives the portlet class name, its source file and the bundle names, for example
	 * JsrFacesWithCustomSettingsPortletResource_en.properties for English.
	 */
	private static final String classPrefix = "JsrFacesWithCustomSettingsPortlet";
	
	/**
	 * Shared by the per-method test instances; it stays null if suite() did not wrap the run.
	 */
	private static JsrProjectHelper helper;

	/**
	 * Constructor.
	 *  
	 */
	public JsrFacesCustom()
	{
		super();
	}

	public static Test suite()
	{
		TestSetup testSetup = new TestSetup(new TestSuite(JsrFacesCustom.class))
		{
			// Runs once before every test in the wrapped suite. All factory settings are made
			// first, and the helper is constructed last from the fully configured factory.
			protected void setUp () throws Exception
			{
				JsrPortletProjectFactory factory = new JsrPortletProjectFactory(true, "jsr.faces");
				
				// setup the project
				factory.setProjectName(projectName);
				// Requests an EAR. testEARProjectExists expects it under projectName + "EAR", that
				// is JsrFacesCustom_ProjectEAR.
				factory.setAddToEAR(true, null);
				
				// set general portlet info
				factory.setPortletName(portletName);
				factory.setGeneralTitle(title);
				factory.setGeneralDescription(desc);
				// The locale info is read, given an English title and description, and then
				// written back. testEnDescription, testEnResourceBundleExists and
				// testEnSupportedLocale depend on this "en" entry.
				CommonLocaleSpecificInfo info = factory.getLocaleSpecificPortletInfo();
				info.setTitle("en", title_en);
				info.setDescription("en", desc_en);
				factory.setLocaleSpecificPortletInfo(info);
				
				factory.setPackagePrefix(packagePrefix);
				factory.setClassPrefix(classPrefix);
				
				// add custom modes
				CommonPortletModeSupport modes = factory.getModeSupport();
				// Each added mode is expected to yield page code, a JSP and an init parameter. A
				// name such as edit_defaults becomes EditDefaults in file names
				// (Faces1EditDefaults.jsp) but keeps its underscore in the init parameter key.
				// View is not added here.
				modes.addSupportedMode("text/html", "edit");
				modes.addSupportedMode("text/html", "help");
				modes.addSupportedMode("text/html", "config");
				modes.addSupportedMode("text/html", "edit_defaults");
				factory.setModeSupport(modes);
				
				helper = new JsrProjectHelper(factory);
			}
		
			// Runs once, after the last test in the suite.
			protected void tearDown () throws Exception
			{
				helper.dispose(false);
			}
		};
		
		return testSetup;
	}
	
	public void testErrorMarkers() throws Exception
	{
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}
	
	public void testEARProjectExists() throws Exception
	{
		assertTrue(TestUtil.projectExists(projectName + "EAR"));
	}
	
	public void testPortletJavaExists() throws Exception
	{
		// The package folder string is joined directly to the class name with no separator added
		// here: "src/" + folders + "JsrFacesWithCustomSettingsPortlet.java".
		assertTrue(TestUtil.fileExists(projectName, "src/" + helper.getPackageFolders() + classPrefix + ".java"));
	}
	
	// Testing that the resource bundle exists is checking more than
	// just that the java file is there
	public void testDefaultResourceBundleExists() throws Exception
	{
		// Bundles sit in an nl subfolder under the package folders. The default bundle has no
		// locale suffix.
		assertTrue(TestUtil.fileExists(projectName, "src/" + helper.getPackageFolders() + "nl/" + classPrefix + "Resource.properties"));
	}
	
	public void testEnResourceBundleExists() throws Exception
	{
		// The "_en" bundle corresponds to the English locale info given in setUp.
		assertTrue(TestUtil.fileExists(projectName, "src/" + helper.getPackageFolders() + "nl/" + classPrefix + "Resource_en.properties"));		
	}
	
	public void testBasePagecodeExists() throws Exception
	{
		// Page code goes in a fixed pagecode folder, independent of packagePrefix: one base class
		// plus one class per mode.
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/PageCodeBase.java"));
	}
	
	public void testViewPagecodeExists() throws Exception
	{
		// For portletName Faces1 this expects src/pagecode/Faces1View.java, even though view was
		// not among the modes added in setUp.
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/" + portletName + "View.java"));
	}
	
	public void testEditPagecodeExists() throws Exception
	{
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/" + portletName + "Edit.java"));
	}
	
	public void testHelpPagecodeExists() throws Exception
	{
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/" + portletName + "Help.java"));
	}
	
	public void testConfigPagecodeExists() throws Exception
	{
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/" + portletName + "Config.java"));
	}
	
	public void testEditDefaultsPagecodeExists() throws Exception
	{
		// The underscore mode name edit_defaults appears here in camel case, giving
		// Faces1EditDefaults.java.
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/" + portletName + "EditDefaults.java"));
	}
	
	public void testPortletXmlExists() throws Exception
	{
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/portlet.xml"));
	}
	
	public void testWebXmlExists() throws Exception
	{
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/web.xml"));
	}
	
	public void testViewJspExists() throws Exception
	{
		// JSPs sit at the root of WebContent and are named portletName plus the mode suffix, for
		// example WebContent/Faces1View.jsp.
		assertTrue(TestUtil.fileExists(projectName, "WebContent/" + portletName + "View.jsp"));
	}
	
	public void testEditJspExists() throws Exception
	{
		assertTrue(TestUtil.fileExists(projectName, "WebContent/" + portletName + "Edit.jsp"));
	}
	
	public void testHelpJspExists() throws Exception
	{
		assertTrue(TestUtil.fileExists(projectName, "WebContent/" + portletName + "Help.jsp"));
	}
	
	public void testConfigJspExists() throws Exception
	{
		assertTrue(TestUtil.fileExists(projectName, "WebContent/" + portletName + "Config.jsp"));
	}
	
	public void testEditDefaultsJspExists() throws Exception
	{
		assertTrue(TestUtil.fileExists(projectName, "WebContent/" + portletName + "EditDefaults.jsp"));
	}	
	
	public void testFacesConfigXmlExists() throws Exception
	{
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/faces-config.xml"));
	}
	
	public void testJsfPortletBridgeJarExists() throws Exception
	{
		// The Faces setup is expected to place this bridge jar and jsf-ibm.jar in WEB-INF/lib.
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/jsf-portletbridge.jar"));
	}
	
	public void testJsfIbmJarExists() throws Exception
	{
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/jsf-ibm.jar"));
	}

	public void testJsfApiJarDoesNotExist() throws Exception
	{
		// A negative check: the test fails if jsf-api.jar appears in WEB-INF/lib.
		assertFalse(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/jsf-api.jar"));
	}

	public void testTagLibExists() throws Exception
	{
		// Passes only if web.xml maps this taglib URI to the std-portlet.tld location under
		// WEB-INF/tld.
		assertTrue(WebXmlUtil.tagLibDeclarationExists(projectName, "http://java.sun.com/portlet", "/WEB-INF/tld/std-portlet.tld"));
	}
	
	public void testPortletExists() throws Exception
	{
		// The lookup is by portlet name. Later tests use the result without a null check, so a
		// missing portlet makes them fail with an exception rather than an assertion.
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		assertNotNull(portlet);
	}
	
	public void testDescription() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		// A null locale selects the description without a locale, which is compared with desc from
		// setGeneralDescription.
		DescriptionType descType = JsrPortletXmlUtil.getDescription(portlet, null);
		assertNotNull(descType);
		assertEquals(desc, descType.getValue());
	}
	
	public void testEnDescription() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		// The "en" entry is compared with desc_en from the locale info.
		DescriptionType descType = JsrPortletXmlUtil.getDescription(portlet, "en");
		assertNotNull(descType);
		assertEquals(desc_en, descType.getValue());
	}
	
	public void testPortletName() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		PortletNameType nameType = portlet.getPortletName();
		assertNotNull(nameType);
		assertEquals(portletName, nameType.getValue());
	}
	
	public void testDisplayName() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		// The default display name is expected to be portletName, not title.
		DisplayNameType nameType = JsrPortletXmlUtil.getDisplayName(portlet, null);
		assertNotNull(nameType);
		assertEquals(portletName, nameType.getValue());
	}
	
	public void testEnDisplayName() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		// Even for "en", where an English title was supplied, the display name is expected to be
		// portletName.
		DisplayNameType nameType = JsrPortletXmlUtil.getDisplayName(portlet, "en");
		assertNotNull(nameType);
		assertEquals(portletName, nameType.getValue());
	}
	
	public void testPortletClass() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		// No dot is inserted here: the expected class is exactly getPackagePrefix() followed by
		// "JsrFacesWithCustomSettingsPortlet".
		assertEquals(helper.getPackagePrefix() + classPrefix, JsrPortletXmlUtil.getPortletClass(portlet));
	}
	
	public void testWpsMarkup() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		// The value is nested: param.getValue() gives the value element, and its getValue() gives
		// the string compared with "html".
		InitParamType param = JsrPortletXmlUtil.getInitParam(portlet, "wps.markup");
		assertNotNull(param);
		assertEquals("html", param.getValue().getValue());
	}
	
	public void testInitialViewPageParam() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		InitParamType initParam = JsrPortletXmlUtil.getInitParam(portlet, "com.ibm.faces.portlet.page.view");
		assertNotNull(initParam);
		// The page value is the JSP name with a leading slash, for example "/Faces1View.jsp" for
		// the view page.
		assertEquals("/" + portletName + "View.jsp", initParam.getValue().getValue());
	}
	
	public void testInitialEditPageParam() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		InitParamType initParam = JsrPortletXmlUtil.getInitParam(portlet, "com.ibm.faces.portlet.page.edit");
		assertNotNull(initParam);
		assertEquals("/" + portletName + "Edit.jsp", initParam.getValue().getValue());
	}
	
	public void testInitialHelpPageParam() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		InitParamType initParam = JsrPortletXmlUtil.getInitParam(portlet, "com.ibm.faces.portlet.page.help");
		assertNotNull(initParam);
		assertEquals("/" + portletName + "Help.jsp", initParam.getValue().getValue());
	}
	
	public void testInitialConfigPageParam() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		InitParamType initParam = JsrPortletXmlUtil.getInitParam(portlet, "com.ibm.faces.portlet.page.config");
		assertNotNull(initParam);
		assertEquals("/" + portletName + "Config.jsp", initParam.getValue().getValue());
	}
	
	public void testInitialEditDefaultsPageParam() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		InitParamType initParam = JsrPortletXmlUtil.getInitParam(portlet, "com.ibm.faces.portlet.page.edit_defaults");
		assertNotNull(initParam);
		// The key keeps edit_defaults while the JSP uses EditDefaults: "/Faces1EditDefaults.jsp".
		assertEquals("/" + portletName + "EditDefaults.jsp", initParam.getValue().getValue());
	}	
	
	public void testViewModeSupported() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		// View was not added in setUp, so this passes only if view support comes from the
		// factory's initial mode support or from generation.
		assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "view"));
	}
	
	public void testEditModeSupported() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "edit"));
	}
	
	public void testHelpModeSupported() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "help"));
	}
	
	public void testConfigModeSupported() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		// These per-portlet checks cover config and edit_defaults, which must also be declared
		// app-wide (see the last two tests).
		assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "config"));
	}
		
	public void testEditDefaultsModeSupported() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "edit_defaults"));
	}
			
	public void testEnSupportedLocale() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		// Expects a supported-locale entry for the "en" locale configured in setUp.
		assertNotNull(JsrPortletXmlUtil.getSupportedLocale(portlet, "en"));
	}
	
	public void testResourceBundle() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		ResourceBundleType bundle = JsrPortletXmlUtil.getResourceBundle(portlet);
		assertNotNull(bundle);
		// The expected bundle is the package prefix, then "nl.", then the class prefix plus
		// "Resource". This matches the nl folder holding the properties files.
		assertEquals(helper.getPackagePrefix() + "nl." + classPrefix + "Resource", bundle.getValue());
	}
	
	public void testPortletInfoTitle() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		TitleType titleType = JsrPortletXmlUtil.getPortletInfoTitle(portlet);
		assertNotNull(titleType);
		// Compared with title from setGeneralTitle, not title_en.
		assertEquals(title, titleType.getValue());
	}
	
	public void testPortletInfoShortTitle() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		ShortTitleType shortTitle = JsrPortletXmlUtil.getPortletInfoShortTitle(portlet);
		assertNotNull(shortTitle);
		// No short title was set in setUp, yet the value is expected to equal portletName.
		assertEquals(portletName, shortTitle.getValue());
	}
	
	public void testPortletInfoKeywords() throws Exception
	{
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		KeywordsType keywords = JsrPortletXmlUtil.getPortletInfoKeywords(portlet);
		assertNotNull(keywords);
		// Keywords were not set in setUp either, and are also expected to equal portletName.
		assertEquals(portletName, keywords.getValue());
	}

	public void testConfigCustomPortletMode() throws Exception
	{
		// Searches the portlet app rather than the portlet, so config must be declared as a custom
		// mode app-wide as well as supported per portlet.
		assertNotNull(JsrPortletXmlUtil.getCustomPortletMode(helper.getPortletApp(), "config"));
	}

	public void testEditDefaultsCustomPortletMode() throws Exception
	{
		// The same app-level declaration check for edit_defaults.
		assertNotNull(JsrPortletXmlUtil.getCustomPortletMode(helper.getPortletApp(), "edit_defaults"));
	}
	
}
