/*
 * Checks what the JSR 168 Faces portlet wizard produces when its factory is driven with custom
 * settings instead of defaults. The suite-level setUp configures a PortletFactory with a package
 * prefix, a class prefix, titles and descriptions for an unspecified locale and for en, and four
 * extra text/html modes. It then creates the portlet once for all tests, and tearDown disposes the
 * project after the last test. Tests share the static helper, so they work only through suite().
 * They check generated Java, page code, JSP, descriptor and library files, a taglib entry in
 * web.xml, and the portlet.xml entries each setting should produce.
 */
package com.ibm.etools.portlet.wizard.test.portlet;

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
import com.ibm.etools.portlet.util.PortletFactory;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.eclipse.core.runtime.NullProgressMonitor;

public class JsrFacesCustom extends TestCase implements TestConstants, WizardTestConstants
{
	private final static String projectName = "JsrFacesCustom_Portlet";
	/**
	 * Not final, but used as a constant: the same value goes to both the helper and the factory,
	 * so names the tests build from the helper line up with what the factory generates.
	 */
	private static String packagePrefix = "com.ibm.test.junit";
	private final static String portletName = "Faces1";
	private final static String title = "Test Faces Portlet";
	private final static String desc = "Test description";
	private final static String title_en = "An English title";
	private final static String desc_en = "An English description";
	/**
	 * Names the generated portlet class and its resource bundles in place of names built from
	 * portletName; page code and JSPs are still named from portletName.
	 */
	private final static String classPrefix = "JsrFacesWithCustomSettingsPortlet";
	private static JsrProjectHelper helper;
	public static Test suite() {
		TestSetup wrapper = new TestSetup(new TestSuite(JsrFacesCustom.class)) {
		    protected void setUp() throws Exception {
		    	helper = new JsrProjectHelper(projectName, "jsr.faces", false);
		    	// Given the same prefix as the factory below; tests build expected class and file
		    	// names from the helper's prefix and folder getters.
		    	helper.setPackagePrefix(packagePrefix);
		    	
		    	// Create a faces portlet with custom settings
		    	PortletFactory portletFactory = new PortletFactory("JSR168", "jsr.faces");
				portletFactory.setTargetProject(projectName);
				portletFactory.setPortletName(portletName);
				// The locale info is fetched, filled and set back. The unspecified key holds the
				// default text that tests read with a null locale, and en holds the English text.
				CommonLocaleSpecificInfo localesInfo = portletFactory.getLocaleSpecificPortletInfo();
				localesInfo.setTitle("unspecified", title);
				localesInfo.setDescription("unspecified", desc);
				localesInfo.setTitle("en", title_en);
				localesInfo.setDescription("en", desc_en);
				portletFactory.setLocaleSpecificPortletInfo(localesInfo);
				portletFactory.setPackagePrefix(packagePrefix);
				portletFactory.setClassPrefix(classPrefix);
				
				// View mode is not added here, yet testViewModeSupported still expects a text/html
				// view mode.
				CommonPortletModeSupport modeSupport = portletFactory.getModeSupport();
				modeSupport.addSupportedMode("text/html", "edit");
				modeSupport.addSupportedMode("text/html", "help");
				// config and edit_defaults are also expected to appear as custom portlet modes at
				// the application level; edit and help are checked only on the portlet.
				modeSupport.addSupportedMode("text/html", "config");
				modeSupport.addSupportedMode("text/html", "edit_defaults");				
				portletFactory.setModeSupport(modeSupport);
				
		    	// Runs generation with a NullProgressMonitor, which discards progress reporting;
		    	// every setting above must be in place before this call.
		    	portletFactory.createPortlet(new NullProgressMonitor());
			}
		
		    // Called once after the whole suite, so the generated files are shared by every test.
		    protected void tearDown() throws Exception {
		    	// Delete the project
		    	helper.dispose(false);
		    }
		};
		return wrapper;
	}
	
	public void testErrorMarkers() throws Exception {
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}

	public void testPortletJavaExists() throws Exception {
		// With classPrefix, the expected file is JsrFacesWithCustomSettingsPortlet.java under the
		// package folders, not a name built from Faces1.
		assertTrue(TestUtil.fileExists(projectName, "src/" + helper.getPackageFolders() + classPrefix + ".java"));
	}
		
	public void testDefaultResourceBundleExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/" + helper.getPackageFolders() + "nl/" + classPrefix + "Resource.properties"));
	}
	
	public void testEnResourceBundleExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/" + helper.getPackageFolders() + "nl/" + classPrefix + "Resource_en.properties"));
	}
	
	public void testBasePagecodeExists() throws Exception {
		// Page code is expected in a fixed src/pagecode folder that does not depend on
		// packagePrefix: one shared PageCodeBase plus one class per mode, named Faces1 plus the
		// mode suffix.
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/PageCodeBase.java"));
	}
	
	public void testViewPagecodeExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/" + portletName + "View.java"));
	}

	public void testEditPagecodeExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/" + portletName + "Edit.java"));
	}

	public void testHelpPagecodeExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/" + portletName + "Help.java"));
	}
	
	public void testConfigPagecodeExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/" + portletName + "Config.java"));
	}
	
	public void testEditDefaultsPagecodeExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/pagecode/" + portletName + "EditDefaults.java"));
	}
	
	public void testPortletXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/portlet.xml"));
	}
	
	public void testWebXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/web.xml"));		
	}

	public void testViewJspExists() throws Exception {
		// Faces JSPs are expected directly under WebContent, named portletName plus the mode, e.g.
		// Faces1View.jsp.
		assertTrue(TestUtil.fileExists(projectName, "WebContent/" + portletName + "View.jsp"));
	}

	public void testEditJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/" + portletName + "Edit.jsp"));
	}
	
	public void testHelpJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/" + portletName + "Help.jsp"));
	}

	public void testConfigJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/" + portletName + "Config.jsp"));
	}

	public void testEditDefaultsJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/" + portletName + "EditDefaults.jsp"));
	}
	
	public void testFacesConfigXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/faces-config.xml"));
	}
	
	public void testJsfPortletBridgeJarExists() throws Exception {
		// This and the next test expect the Faces runtime jars to be in the project's WEB-INF/lib.
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/jsf-portletbridge.jar"));
	}

	public void testJsfIbmJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/jsf-ibm.jar"));
	}
	
	public void testTagLibExists() throws Exception {
		// Looks for a web.xml taglib entry that maps the portlet taglib URI to the std-portlet.tld
		// location.
		assertTrue(WebXmlUtil.tagLibDeclarationExists(projectName, "http://java.sun.com/portlet", "/WEB-INF/tld/std-portlet.tld"));
	}
	
	public void testPortletExists() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		assertNotNull(portlet);		
	}

	public void testDescription() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		// The local variable shadows the desc field, so the expected value is read as
		// JsrFacesCustom.desc; a null locale should yield the unspecified-locale description.
		DescriptionType desc = JsrPortletXmlUtil.getDescription(portlet, null);
		assertNotNull(desc);
		assertEquals(JsrFacesCustom.desc, desc.getValue());
	}

	public void testEnDescription() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		DescriptionType desc = JsrPortletXmlUtil.getDescription(portlet, "en");
		assertNotNull(desc);
		assertEquals(JsrFacesCustom.desc_en, desc.getValue());
	}
	
	public void testPortletName() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);		
		PortletNameType portletNameType = portlet.getPortletName();
		assertNotNull(portletNameType);
		assertEquals(portletName, portletNameType.getValue());		
	}
	
	public void testDisplayName() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		DisplayNameType displayName = JsrPortletXmlUtil.getDisplayName(portlet, null);
		assertNotNull(displayName);
		// Display names are expected to equal the portlet name for both locales, even though
		// custom titles were set.
		assertEquals(portletName, displayName.getValue());
	}

	public void testEnDisplayName() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		DisplayNameType displayName = JsrPortletXmlUtil.getDisplayName(portlet, "en");
		assertNotNull(displayName);
		assertEquals(portletName, displayName.getValue());
	}
	
	public void testPortletClass() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		// The expected class is the helper's package prefix joined directly to
		// JsrFacesWithCustomSettingsPortlet.
		assertEquals(helper.getPackagePrefix() + classPrefix, JsrPortletXmlUtil.getPortletClass(portlet));
	}	
	
	public void testWpsMarkup() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		InitParamType initParam = JsrPortletXmlUtil.getInitParam(portlet, "wps.markup");
		assertNotNull(initParam);
		assertEquals("html", initParam.getValue().getValue());	
	}
	
	public void testInitialViewPageParam() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		InitParamType initParam = JsrPortletXmlUtil.getInitParam(portlet, "com.ibm.faces.portlet.page.view");
		assertNotNull(initParam);
		// The expected page paths are literals, not built from portletName, so they must be edited
		// if portletName changes from Faces1; each mode's init param points at the JSP checked
		// above.
		assertEquals("/Faces1View.jsp", initParam.getValue().getValue());
	}

	public void testInitialEditPageParam() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		InitParamType initParam = JsrPortletXmlUtil.getInitParam(portlet, "com.ibm.faces.portlet.page.edit");
		assertNotNull(initParam);
		assertEquals("/Faces1Edit.jsp", initParam.getValue().getValue());
	}
		
	public void testInitialHelpPageParam() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		InitParamType initParam = JsrPortletXmlUtil.getInitParam(portlet, "com.ibm.faces.portlet.page.help");
		assertNotNull(initParam);
		assertEquals("/Faces1Help.jsp", initParam.getValue().getValue());
	}
	
	public void testInitialConfigPageParam() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		InitParamType initParam = JsrPortletXmlUtil.getInitParam(portlet, "com.ibm.faces.portlet.page.config");
		assertNotNull(initParam);
		assertEquals("/Faces1Config.jsp", initParam.getValue().getValue());
	}
	
	public void testInitialEditDefaultsPageParam() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		InitParamType initParam = JsrPortletXmlUtil.getInitParam(portlet, "com.ibm.faces.portlet.page.edit_defaults");
		assertNotNull(initParam);
		assertEquals("/Faces1EditDefaults.jsp", initParam.getValue().getValue());
	}
	
	public void testViewModeSupported() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		// View is expected even though setUp added only edit, help, config and edit_defaults.
		assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "view"));
	}
	
	public void testEditModeSupported() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "edit"));
	}
	
	public void testHelpModeSupported() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "help"));
	}
	
	public void testConfigModeSupported() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "config"));
	}

	public void testEditDefaultsModeSupported() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "edit_defaults"));
	}
	
	public void testEnSupportedLocale() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		assertNotNull(JsrPortletXmlUtil.getSupportedLocale(portlet, "en"));
	}
	
	public void testResourceBundle() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		ResourceBundleType resourceBundle = JsrPortletXmlUtil.getResourceBundle(portlet);	
		assertNotNull(resourceBundle);
		// The bundle name uses classPrefix: package prefix plus
		// nl.JsrFacesWithCustomSettingsPortletResource, matching the nl/ files checked above.
		assertEquals(helper.getPackagePrefix() + "nl." + classPrefix + "Resource", resourceBundle.getValue());	
	}
	
	public void testPortletInfoTitle() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		TitleType title = JsrPortletXmlUtil.getPortletInfoTitle(portlet);
		
		assertNotNull(title);
		// The local title shadows the field, hence the qualified name; the portlet-info title is
		// expected to be the unspecified-locale title, not the en one.
		assertEquals(JsrFacesCustom.title, title.getValue());			
	}

	public void testPortletInfoShortTitle() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		ShortTitleType shortTitle = JsrPortletXmlUtil.getPortletInfoShortTitle(portlet);
		
		assertNotNull(shortTitle);
		// Short title and keywords are not set in setUp and are expected to equal the portlet
		// name, Faces1.
		assertEquals(portletName, shortTitle.getValue());			
	}
	
	public void testPortletInfoKeywords() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		KeywordsType keywords = JsrPortletXmlUtil.getPortletInfoKeywords(portlet);
		
		assertNotNull(keywords);
		assertEquals(portletName, keywords.getValue());			
	}
	
	public void testConfigCustomPortletMode() throws Exception {
		// Custom portlet modes are looked up on the portlet application, not on the portlet.
		assertNotNull(JsrPortletXmlUtil.getCustomPortletMode(helper.getPortletApp(), "config"));
	}
	
	public void testEditDefaultsCustomPortletMode() throws Exception {
		assertNotNull(JsrPortletXmlUtil.getCustomPortletMode(helper.getPortletApp(), "edit_defaults"));
	}
}
