/*
 * Checks the project that the "jsr.faces" template generates with default settings. One helper is
 * built once for the whole suite and supplies the project, its package path and its parsed portlet
 * application. File tests ask TestUtil about paths under src and WebContent, and one of them
 * requires a jar to be absent. Each portlet test first looks up the portlet named after the
 * project and then reads one element of it. Tests share only the helper, never each other's
 * results, so JUnit may run them in any order.
 */
package com.ibm.etools.portlet.wizard.test.project;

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
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

public class JsrFacesDefault extends TestCase
	implements TestConstants, WizardTestConstants {

	/**
	 * Serves as the expected portlet name, display name, titles and keywords, and prefixes the
	 * bundle file names. The view JSP and page-code names below are literals equal to this value
	 * plus "View", so they must change with it.
	 */
	private static final String projectName =
		"JsrFacesDefault_Project";

	/**
	 * Static because JUnit creates a new instance for each test method, and every instance must
	 * see the one helper made in the suite's setUp. It stays null until that setUp runs, so
	 * running a method outside suite() throws NullPointerException.
	 */
	private static JsrProjectHelper helper;

	/**
	 * Wrapping the suite in TestSetup generates the project once before the first test and
	 * disposes it after the last, instead of once per test method.
	 */
	public static Test suite() {
		TestSetup wrapper =
			new TestSetup(new TestSuite(JsrFacesDefault.class)) {
			protected void setUp() throws Exception {
				helper =
					new JsrProjectHelper(projectName, "jsr.faces");
			}

			protected void tearDown() throws Exception {
				helper.dispose(false);
			}
		};
		return wrapper;
	}

	public void testErrorMarkers() throws Exception {
		// Fails if TestUtil reports any error on the generated project.
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}

	public void testDefaultResourceBundleExists() throws Exception {
		// getPackageFolders() is joined directly before "nl/", so it must supply its own trailing
		// slash; folders "a/b/" give src/a/b/nl/JsrFacesDefault_ProjectPortletResource.properties.
		assertTrue(TestUtil.fileExists(projectName,
			"src/" + helper.getPackageFolders() + "nl/" + projectName + "PortletResource.properties"));
	}

	public void testEnResourceBundleExists() throws Exception {
		// The _en bundle pairs with the "en" locale and display name checked below.
		assertTrue(TestUtil.fileExists(projectName,
			"src/" + helper.getPackageFolders() + "nl/" + projectName + "PortletResource_en.properties"));
	}

	public void testBasePagecodeExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
			"src/pagecode/PageCodeBase.java"));
	}

	public void testViewPagecodeExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
			"src/pagecode/JsrFacesDefault_ProjectView.java"));
	}

	public void testPortletXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
			"WebContent/WEB-INF/portlet.xml"));
	}

	public void testWebXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
			"WebContent/WEB-INF/web.xml"));
	}

	public void testViewJspExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
			"WebContent/JsrFacesDefault_ProjectView.jsp"));
	}

	public void testFacesConfigXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
			"WebContent/WEB-INF/faces-config.xml"));
	}

	public void testJsfPortletBridgeJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
			"WebContent/WEB-INF/lib/jsf-portletbridge.jar"));
	}

	public void testJsfIbmJarExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,
			"WebContent/WEB-INF/lib/jsf-ibm.jar"));
	}

	/**
	 * With the default runtime this jar must not be bundled, while JsrFacesOnWp51 expects the same
	 * path to exist.
	 */
	public void testJsfApiJarDoesNotExist() throws Exception {
		assertFalse(TestUtil.fileExists(projectName,
			"WebContent/WEB-INF/lib/jsf-api.jar"));
	}

	public void testTagLibExists() throws Exception {
		// Requires web.xml to map the portlet taglib URI to the std-portlet TLD location under
		// WEB-INF.
		assertTrue(WebXmlUtil.tagLibDeclarationExists(projectName,
			"http://java.sun.com/portlet", "/WEB-INF/tld/std-portlet.tld"));
	}

	public void testPortletExists() throws Exception {
		PortletType portlet =
			JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
		// Only this test turns a missing portlet into an assertion failure; the later tests repeat
		// the lookup and would throw NullPointerException instead.
		assertNotNull(portlet);
	}

	public void testPortletName() throws Exception {
		PortletType portlet =
			JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
		PortletNameType nameType =
			portlet.getPortletName();
		assertNotNull(nameType);
		assertEquals(projectName, nameType.getValue());
	}

	public void testDisplayName() throws Exception {
		PortletType portlet =
			JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
		DisplayNameType nameType =
			JsrPortletXmlUtil.getDisplayName(portlet, null);
		assertNotNull(nameType);
		assertEquals(projectName, nameType.getValue());
	}

	public void testEnDisplayName() throws Exception {
		PortletType portlet =
			JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
		DisplayNameType nameType =
			JsrPortletXmlUtil.getDisplayName(portlet, "en");
		assertNotNull(nameType);
		assertEquals(projectName, nameType.getValue());
	}

	public void testPortletClass() throws Exception {
		PortletType portlet =
			JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
		// The portlet class is expected to be this fixed Faces portlet class rather than a class
		// generated per project.
		assertEquals("com.ibm.faces.portlet.FacesPortlet",
			JsrPortletXmlUtil.getPortletClass(portlet));
	}

	public void testWpsMarkup() throws Exception {
		PortletType portlet =
			JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
		InitParamType param = JsrPortletXmlUtil.getInitParam(portlet, "wps.markup");
		assertNotNull(param);
		// An init-param value is nested, so the first getValue() returns a value object and the
		// second returns its string.
		assertEquals("html", param.getValue().getValue());
	}

	public void testInitialPageParam() throws Exception {
		PortletType portlet =
			JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
		InitParamType initParam =
			JsrPortletXmlUtil.getInitParam(portlet, "com.ibm.faces.portlet.page.view");
		assertNotNull(initParam);
		// The initial view page is the JSP path relative to WebContent with a leading slash, the
		// same file testViewJspExists finds.
		assertEquals("/JsrFacesDefault_ProjectView.jsp", initParam.getValue().getValue());
	}

	public void testViewModeSupported() throws Exception {
		PortletType portlet =
			JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
		// Modes are looked up by MIME type and mode name together, so a view mode under another
		// MIME type would not match.
		assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "view"));
	}

	public void testEnSupportedLocale() throws Exception {
		PortletType portlet =
			JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
		assertNotNull(JsrPortletXmlUtil.getSupportedLocale(portlet, "en"));
	}

	public void testResourceBundle() throws Exception {
		PortletType portlet =
			JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
		ResourceBundleType bundle =
			JsrPortletXmlUtil.getResourceBundle(portlet);
		assertNotNull(bundle);
		// Dotted form of the path checked in testDefaultResourceBundleExists, without
		// ".properties"; a prefix "a.b." gives a.b.nl.JsrFacesDefault_ProjectPortletResource.
		assertEquals(
			helper.getPackagePrefix() + "nl." + projectName + "PortletResource",
			bundle.getValue());
	}

	public void testPortletInfoTitle() throws Exception {
		PortletType portlet =
			JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
		TitleType title =
			JsrPortletXmlUtil.getPortletInfoTitle(portlet);
		assertNotNull(title);
		assertEquals(projectName, title.getValue());
	}

	public void testPortletInfoShortTitle() throws Exception {
		PortletType portlet =
			JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
		ShortTitleType shortTitle =
			JsrPortletXmlUtil.getPortletInfoShortTitle(portlet);
		assertNotNull(shortTitle);
		assertEquals(projectName, shortTitle.getValue());
	}

	public void testPortletInfoKeywords() throws Exception {
		PortletType portlet =
			JsrPortletXmlUtil.getPortlet(helper.getPortletApp(), projectName);
		KeywordsType keywords =
			JsrPortletXmlUtil.getPortletInfoKeywords(portlet);
		assertNotNull(keywords);
		assertEquals(projectName, keywords.getValue());
	}
}
