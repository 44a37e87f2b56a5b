/*
 * Checks what the portlet wizard generates for a JSR 168 Faces portlet created with default
 * options. suite() wraps every test method in one TestSetup, so the project and portlet are
 * created once before all tests and disposed once after them. The static helper carries the
 * project between those two points. Each test either checks that a generated file exists at a path
 * built from the helper's package folders and the portlet name, or looks up the portlet in the
 * helper's portlet application model and compares one descriptor value.
 */
package com.ibm.etools.portlet.wizard.test.portlet;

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
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

/**
 * Create a Portlet with default options.
 */
public class JsrFacesDefault extends TestCase implements TestConstants, WizardTestConstants {
	private static final String projectName = "JsrFacesDefault_Portlet";
	private static final String portletName = "JsrFacesPortlet1";

	/**
	 * Static because JUnit creates one TestCase instance per test method, and only the suite-level
	 * setUp assigns it; running a test method outside suite() leaves it null, so the first call on
	 * it throws NullPointerException.
	 */
	private static JsrProjectHelper helper; // shared by all the tests

	public static Test suite() {
		TestSetup wrapper = new TestSetup(new TestSuite(JsrFacesDefault.class)) {
			protected void setUp() throws Exception {
				// Create portlet project
				helper = new JsrProjectHelper(projectName, "jsr.faces", false);
				// Runs after the helper is built for the same project name and the same
				// "jsr.faces" kind, so the portlet lands in the project that every test inspects.
				TestUtil.createPortletWithDefaultOptions(projectName, portletName, "JSR168", "jsr.faces");
			}

			protected void tearDown() throws Exception {
				// Runs once, after the last test in the wrapped suite, so the project stays
				// available to all of them.
				helper.dispose(false);
			}
		};
		return wrapper;
	}

	public void testErrorMarkers() throws Exception {
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}

	public void testDefaultResourceBundleExists() throws Exception {
		// The package-folder string is joined directly before "nl/", so a value such as "a/b/"
		// gives "src/a/b/nl/JsrFacesPortlet1PortletResource.properties".
		String defaultBundle = "src/" + helper.getPackageFolders() + "nl/" + portletName + "PortletResource.properties";
		assertTrue(TestUtil.fileExists(projectName, defaultBundle));
	}

	public void testEnResourceBundleExists() throws Exception {
		// Same folder as the default bundle, with the "_en" locale suffix before the extension.
		String enBundle = "src/" + helper.getPackageFolders() + "nl/" + portletName + "PortletResource_en.properties";
		assertTrue(TestUtil.fileExists(projectName, enBundle));
	}

	public void testViewPagecodeExists() throws Exception {
		String viewPagecode = "src/pagecode/" + portletName + "View.java";
		assertTrue(TestUtil.fileExists(projectName, viewPagecode));
	}

	public void testViewJspExists() throws Exception {
		String view = "WebContent/" + portletName + "View.jsp";
		assertTrue(TestUtil.fileExists(projectName, view));
	}

	public void testPortletExists() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		assertNotNull(portlet);
	}

	public void testPortletName() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		PortletNameType pnt = portlet.getPortletName();
		assertNotNull(pnt);
		assertEquals(portletName, pnt.getValue());
	}

	public void testDisplayName() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		// The null locale and the "en" locale in the next test are looked up separately, and both
		// must resolve to the portlet name.
		DisplayNameType dnt = JsrPortletXmlUtil.getDisplayName(portlet, null);
		assertNotNull(dnt);
		assertEquals(portletName, dnt.getValue());
	}

	public void testEnDisplayName() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		DisplayNameType dnt = JsrPortletXmlUtil.getDisplayName(portlet, "en");
		assertNotNull(dnt);
		assertEquals(portletName, dnt.getValue());
	}

	public void testPortletClass() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		assertEquals("com.ibm.faces.portlet.FacesPortlet", JsrPortletXmlUtil.getPortletClass(portlet));
	}

	public void testWpsMarkup() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		InitParamType initParam = JsrPortletXmlUtil.getInitParam(portlet, "wps.markup");
		assertNotNull(initParam);
		// The init-param value is itself a model element, so its string is read through a second
		// getValue().
		assertEquals("html", initParam.getValue().getValue());
	}

	public void testInitialPageParam() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		InitParamType initParam = JsrPortletXmlUtil.getInitParam(portlet, "com.ibm.faces.portlet.page.view");
		assertNotNull(initParam);
		// The path is rooted at "/", so it names the same JSP whose file testViewJspExists finds
		// directly under WebContent.
		assertEquals("/" + portletName + "View.jsp", initParam.getValue().getValue());
	}

	public void testViewModeSupported() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		// Matches on both the MIME type and the mode name, so a view mode declared for another
		// MIME type would not satisfy this check.
		assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "view"));
	}

	public void testEnSupportedLocale() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		assertNotNull(JsrPortletXmlUtil.getSupportedLocale(portlet, "en"));
	}

	public void testResourceBundle() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		ResourceBundleType rbt = JsrPortletXmlUtil.getResourceBundle(portlet);
		assertNotNull(rbt);
		// The dotted class-path form of the properties file checked in
		// testDefaultResourceBundleExists; a prefix of "a.b." gives
		// "a.b.nl.JsrFacesPortlet1PortletResource".
		String bundleName = helper.getPackagePrefix() + "nl." + portletName + "PortletResource";
		assertEquals(bundleName, rbt.getValue());
	}

	public void testPortletInfoTitle() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		// Title, short title and keywords in the portlet info are each expected to default to the
		// portlet name.
		TitleType title = JsrPortletXmlUtil.getPortletInfoTitle(portlet);
		assertNotNull(title);
		assertEquals(portletName, title.getValue());
	}

	public void testPortletInfoShortTitle() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		ShortTitleType sht = JsrPortletXmlUtil.getPortletInfoShortTitle(portlet);
		assertNotNull(sht);
		assertEquals(portletName, sht.getValue());
	}

	public void testPortletInfoKeywords() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
		// The keywords are compared as one string, so with default options they must equal exactly
		// the portlet name.
		KeywordsType k = JsrPortletXmlUtil.getPortletInfoKeywords(portlet);
		assertNotNull(k);
		assertEquals(portletName, k.getValue());
	}

}
