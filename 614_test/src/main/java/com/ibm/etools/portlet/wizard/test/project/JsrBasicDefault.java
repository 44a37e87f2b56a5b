/*
 * Generates a basic JSR portlet project once with default settings and checks that its names,
 * files and portlet.xml entries all derive from the project name. The anonymous TestSetup in
 * suite() creates a JsrProjectHelper from only the project name and the "jsr.basic" type, and
 * disposes of it once after all tests. Every test reads from the shared static helper or straight
 * from the project by name, so each test needs setUp to have run first.
 */
package com.ibm.etools.portlet.wizard.test.project;

import com.ibm.etools.portal.model.app10.DisplayNameType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletNameType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ResourceBundleType;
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

public class JsrBasicDefault extends TestCase implements TestConstants, WizardTestConstants {

    private static final String projectName = "JsrBasicDefault_Project";

    /**
     * Assigned once by the suite-level setUp and shared by all test instances; it stays null if a
     * test runs without suite().
     */
    private static JsrProjectHelper helper;

    /**
     * Wrapping in TestSetup makes generation and disposal happen once for the whole suite instead
     * of once per test method.
     */
    public static Test suite() {
        TestSuite originalSuite = new TestSuite(JsrBasicDefault.class);

        TestSetup wrapper = new TestSetup(originalSuite) {
            protected void setUp() throws Exception {
                // With no factory, the generated portlet, class and JSP names are all expected to
                // derive from projectName, as the assertions below show.
                helper = new JsrProjectHelper(projectName, "jsr.basic");
            }
            
            protected void tearDown() throws Exception {
                helper.dispose(false);
            }
        };
        
        return wrapper;
    }

    public void testErrorMarkers() throws Exception {
        assertTrue(com.ibm.etools.portlet.test.util.TestUtil.noErrorsExist(helper.getProject()));
    }
    
    /**
     * Expected file name example: JsrBasicDefault_ProjectPortlet.java under src/ plus the helper's
     * package folders.
     */
    public void testPortletJavaExists() throws Exception {
        assertTrue(TestUtil.fileExists(projectName, "src/" +
                        helper.getPackageFolders() + projectName + "Portlet.java"));
        
    }

    public void testPortletSessionBeanJavaExists() throws Exception {
        assertTrue(TestUtil.fileExists(projectName, "src/" +
                        helper.getPackageFolders() + projectName + "PortletSessionBean.java"));
        
    }

	/**
	 * Default bundles go under nl/ as JsrBasicDefault_ProjectPortletResource.properties, with an
	 * _en variant checked next.
	 */
	public void testDefaultResourceBundleExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/" +
						helper.getPackageFolders() + "nl/" +
						projectName + "PortletResource.properties"));
	}

	public void testEnResourceBundleExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName, "src/" +
						helper.getPackageFolders() + "nl/" + projectName +
						"PortletResource_en.properties"));
	}    

    public void testPortletXmlExists() throws Exception {
        assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/portlet.xml"));
    }
    
    public void testWebXmlExists() throws Exception {
        assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/web.xml"));
    }

    
    /**
     * Expected path example:
     * WebContent/_JsrBasicDefault_Project/jsp/html/JsrBasicDefault_ProjectPortletView.jsp; only a
     * view JSP is checked because no other mode is configured.
     */
    public void testViewJspExists() throws Exception {
        assertTrue(TestUtil.fileExists(projectName, "WebContent/_" +
                        projectName + "/jsp/html/" + projectName + "PortletView.jsp"));
    }
    
    
    public void testTagLibExists() throws Exception {
        assertTrue(WebXmlUtil.tagLibDeclarationExists(projectName,
                        "http://java.sun.com/portlet", "/WEB-INF/tld/std-portlet.tld"));
    }

    /**
     * Unlike the other tests, this one loads the portlet application from the project by name
     * rather than through the helper.
     */
    public void testPortletExists() throws Exception {
        PortletAppType portletApp = JsrPortletXmlUtil.getPortletApp(projectName);
        assertNotNull(JsrPortletXmlUtil.getPortlet(portletApp, projectName));    
    }
    
    public void testPortletName() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        projectName);
        PortletNameType portletNameType = portlet.getPortletName();
        assertNotNull(portletNameType);
        assertEquals(projectName, portletNameType.getValue());
    }
    
    /**
     * The display name for the null locale and for "en" are both expected to equal the project
     * name.
     */
    public void testDisplayName() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        projectName);
        DisplayNameType nameType = JsrPortletXmlUtil.getDisplayName(portlet, null);
        assertNotNull(nameType);
        assertEquals(projectName, nameType.getValue());
    }    
    
    public void testEnDisplayName() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        projectName);
        DisplayNameType nameType = JsrPortletXmlUtil.getDisplayName(portlet, "en");
        assertNotNull(nameType);
        assertEquals(projectName, nameType.getValue());
    }    

    /**
     * The expected class is the package prefix directly followed by
     * JsrBasicDefault_ProjectPortlet, with no separator added here.
     */
    public void testPortletClass() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        projectName);
        assertEquals(helper.getPackagePrefix() + projectName + 
                "Portlet", JsrPortletXmlUtil.getPortletClass(portlet));
    }    

    public void testWpsMarkup() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        projectName);
        InitParamType ipt = JsrPortletXmlUtil.getInitParam(portlet, "wps.markup");
        assertNotNull(ipt);
        assertEquals("html", ipt.getValue().getValue());
    }    

    public void testViewModeSupported() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        projectName);
        assertNotNull(JsrPortletXmlUtil.getMode(portlet, "text/html", "view"));    
    }    

	public void testEnSupportedLocale() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), projectName);
		assertNotNull(JsrPortletXmlUtil.getSupportedLocale(portlet, "en"));
	}    
    
	/**
	 * The dotted bundle name ends in nl.JsrBasicDefault_ProjectPortletResource, matching the nl/
	 * folder the file tests check.
	 */
	public void testResourceBundle() throws Exception {
		PortletType portlet = JsrPortletXmlUtil.getPortlet(helper
				.getPortletApp(), projectName);
		ResourceBundleType resourceBundle = JsrPortletXmlUtil
				.getResourceBundle(portlet);
		assertNotNull(resourceBundle);
		assertEquals(helper.getPackagePrefix() + "nl." + projectName
                        + "PortletResource", resourceBundle.getValue());
	}    

    /**
     * Title, short title and keywords are all expected to hold the project name, since no title
     * was configured.
     */
    public void testPortletInfoTitle() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        projectName);
        com.ibm.etools.portal.model.app10.TitleType tt = 
            JsrPortletXmlUtil.getPortletInfoTitle(portlet);
        assertNotNull(tt);
        assertEquals(projectName, tt.getValue());
    }    
    
    public void testPortletInfoShortTitle() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        projectName);
        com.ibm.etools.portal.model.app10.ShortTitleType stt = 
            JsrPortletXmlUtil.getPortletInfoShortTitle(portlet);
        assertNotNull(stt);
        assertEquals(projectName, stt.getValue());
    }    

    public void testPortletInfoKeywords() throws Exception {
        PortletType portlet = JsrPortletXmlUtil.getPortlet(helper.getPortletApp(),
                        projectName);
        com.ibm.etools.portal.model.app10.KeywordsType kt = 
            JsrPortletXmlUtil.getPortletInfoKeywords(portlet);
        assertNotNull(kt);
        assertEquals(projectName, kt.getValue());
    }    
}
