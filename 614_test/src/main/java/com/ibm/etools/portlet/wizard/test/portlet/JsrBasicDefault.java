/*
 * Checks what the JSR 168 basic portlet wizard produces when it runs with default options. suite()
 * wraps the test class in a JUnit TestSetup, so one project and one portlet named JsrBasicPortlet1
 * are created before the first test, and the project is disposed after the last one. Every test
 * reads the static helper that this setUp assigns, so the tests work only when run through
 * suite(). The tests check that the project has no error markers and that the expected Java,
 * resource bundle and JSP files exist. They then read the project's portlet.xml model and compare
 * its entries with values built from the portlet name.
 */
package com.ibm.etools.portlet.wizard.test.portlet;

import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.KeywordsType;
import com.ibm.etools.portal.model.app10.PortletAppType;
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

public class JsrBasicDefault extends TestCase implements TestConstants, WizardTestConstants
{
	private final static String projectName = "JsrBasicDefault_Portlet";
	private final static String portletName = "JsrBasicPortlet1";
	/**
	 * Assigned in the suite-level setUp and used by tearDown; it stays null if a test method is
	 * run outside suite().
	 */
	private static JsrProjectHelper helper;
	public static Test suite() {
		TestSetup wrapper = new TestSetup(new TestSuite(JsrBasicDefault.class)) {
		    protected void setUp() throws Exception {
		    	// The helper is built before the portlet is generated; later, tests use its
		    	// getters for the project, package folders and package prefix.
		    	helper = new JsrProjectHelper(projectName, "jsr.basic", false);
		    	
		    	// Create a portlet
		    	TestUtil.createPortletWithDefaultOptions(projectName, portletName, "JSR168", "jsr.basic");
		    }
		
		    // TestSetup calls this only once, after the whole suite, so tests share one generated
		    // project and must not change it in ways later tests would notice.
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
		// Paths are built by plain concatenation, so any separator after the package folders must
		// come from getPackageFolders itself; here the expected file name ends in
		// JsrBasicPortlet1Portlet.java.
		assertTrue(TestUtil.fileExists(projectName, "src/" + helper.getPackageFolders() + portletName + "Portlet.java"));
	}
	
	public void testPortletSessionBeanJavaExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/" + helper.getPackageFolders() + portletName + "PortletSessionBean.java"));
	}
	
	public void testDefaultResourceBundleExists() throws Exception {
		// Resource bundles are expected in an nl subfolder under the package folders, e.g.
		// nl/JsrBasicPortlet1PortletResource.properties; the _en variant is checked in the next
		// test.
		assertTrue(TestUtil.fileExists(projectName, "src/" + helper.getPackageFolders() + "nl/" + portletName + "PortletResource.properties"));
	}
	
	public void testEnResourceBundleExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/" + helper.getPackageFolders() + "nl/" + portletName + "PortletResource_en.properties"));
	}
	
	public void testViewJspExists() throws Exception {
		// Expects the view JSP under WebContent/_JsrBasicPortlet1/jsp/html/, a folder named with
		// an underscore before the portlet name.
		assertTrue(TestUtil.fileExists(projectName, "WebContent/_" + portletName + "/jsp/html/" + portletName + "PortletView.jsp"));
	}
	
	public void testPortletExists() throws Exception {
		// Loads the portlet application by project name; the other model tests get it from the
		// helper instead.
		PortletAppType portletApp = JsrPortletXmlUtil.getPortletApp(projectName);
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp, portletName);
		assertNotNull(portlet);
		
	}
	
	public void testPortletName() throws Exception {
		PortletAppType portletApp = helper.getPortletApp();
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp, portletName);		
		PortletNameType portletNameType = portlet.getPortletName();
		assertNotNull(portletNameType);
		assertEquals(portletName, portletNameType.getValue());		
	}
	
	public void testDisplayName() throws Exception {
		PortletAppType portletApp = helper.getPortletApp();
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp, portletName);
		
		// A null locale here and the en locale in the next test are both expected to yield the
		// portlet name as display name.
		DisplayNameType displayName = JsrPortletXmlUtil.getDisplayName(portlet, null);
		
		assertNotNull(displayName);
		assertEquals(portletName, displayName.getValue());
	}

	public void testEnDisplayName() throws Exception {
		PortletAppType portletApp = helper.getPortletApp();
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp, portletName);
		
		DisplayNameType displayName = JsrPortletXmlUtil.getDisplayName(portlet, "en");
		
		assertNotNull(displayName);
		assertEquals(portletName, displayName.getValue());
	}
		
	public void testPortletClass() throws Exception {
		PortletAppType portletApp = helper.getPortletApp();
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp, portletName);
		// The expected class name is the helper's package prefix followed directly by
		// JsrBasicPortlet1Portlet.
		assertEquals(helper.getPackagePrefix() + portletName +  "Portlet", JsrPortletXmlUtil.getPortletClass(portlet));
	}	
	
	public void testWpsMarkup() throws Exception {
		PortletAppType portletApp = helper.getPortletApp();
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp, portletName);
		InitParamType initParam = JsrPortletXmlUtil.getInitParam(portlet, "wps.markup");
		assertNotNull(initParam);
		// The init param's value is itself an object, hence the second getValue to reach the
		// string html.
		assertEquals("html", initParam.getValue().getValue());
	}

	public void testViewModeSupported() throws Exception {
		PortletAppType portletApp = helper.getPortletApp();
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp, portletName);
		assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "view"));
	}
	
	public void testEnSupportedLocale() throws Exception {
		PortletAppType portletApp = helper.getPortletApp();
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp, portletName);
		assertNotNull(JsrPortletXmlUtil.getSupportedLocale(portlet, "en"));
	}
	
	public void testResourceBundle() throws Exception {
		PortletAppType portletApp = helper.getPortletApp();
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp, portletName);
		ResourceBundleType resourceBundle = JsrPortletXmlUtil.getResourceBundle(portlet);	
		assertNotNull(resourceBundle);
		// The bundle is named in dotted form: package prefix plus
		// nl.JsrBasicPortlet1PortletResource, matching the nl/ files checked above.
		assertEquals(helper.getPackagePrefix() + "nl." + portletName +  "PortletResource", resourceBundle.getValue());	
	}
	
	public void testPortletInfoTitle() throws Exception {
		PortletAppType portletApp = helper.getPortletApp();
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp, portletName);
		TitleType title = JsrPortletXmlUtil.getPortletInfoTitle(portlet);
		
		assertNotNull(title);
		// With default options, the title, short title and keywords are all expected to equal the
		// portlet name.
		assertEquals(portletName, title.getValue());			
	}

	public void testPortletInfoShortTitle() throws Exception {
		PortletAppType portletApp = helper.getPortletApp();
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp, portletName);
		ShortTitleType shortTitle = JsrPortletXmlUtil.getPortletInfoShortTitle(portlet);
		
		assertNotNull(shortTitle);
		assertEquals(portletName, shortTitle.getValue());			
	}
	
	public void testPortletInfoKeywords() throws Exception {
		PortletAppType portletApp = helper.getPortletApp();
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp, portletName);
		KeywordsType keywords = JsrPortletXmlUtil.getPortletInfoKeywords(portlet);
		
		assertNotNull(keywords);
		assertEquals(portletName, keywords.getValue());			
	}
}
