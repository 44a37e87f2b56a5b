/*
 * Checks what the portlet wizard produces for a WP4 legacy Faces portlet created with default
 * options. One TestSetup builds a single project and portlet before any test runs and disposes the
 * project after the last one. Every test method therefore reads the same generated state through
 * the shared static helper. The tests look at files on disk, web.xml servlet and context-param
 * entries, faces-config.xml resolver, factory and managed bean entries, and the portlet and
 * concrete-portlet entries of the portlet descriptor. None of them changes the project.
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
import com.ibm.etools.portlet.wizard.test.WizardTestConstants;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.eclipse.jem.java.JavaClass;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;

public class LegacyFacesDefault
    extends TestCase
    implements TestConstants, WizardTestConstants
{
    /**
     * Project name given both to the helper and to the file and concrete-portlet lookups; every
     * generated artifact is searched for under this project.
     */
    private static final String projectName = "LegacyFacesDefault_Portlet";
    /**
     * Base name from which the expected artifact names are built: "LegacyFacesPortlet1" gives the
     * pagecode class "LegacyFacesPortlet1View", the JSP "LegacyFacesPortlet1View.jsp" and the
     * application "LegacyFacesPortlet1 application".
     */
    private static final String portletName = "LegacyFacesPortlet1";

    /**
     * Static because the TestSetup subclass is created in a static method and the test methods run
     * on separate TestCase instances, so a static field is where both can share the handle. It
     * stays null until setUp assigns it.
     */
    private static LegacyProjectHelper helper;

    /**
     * Wraps all test methods of this class in one TestSetup, so project and portlet creation
     * happen once per suite run instead of once per test.
     */
    public static Test suite()
    {
        TestSetup setup = new TestSetup(new TestSuite(LegacyFacesDefault.class))
        {
            protected void setUp() throws Exception
            {
                // The helper is assigned before the portlet is created, and both calls use the
                // same projectName.
                helper = new LegacyProjectHelper(projectName, "legacy.faces", false);
                // Creates the portlet with the wizard defaults for the "WP4" API and the
                // "legacy.faces" type; every assertion below describes what those defaults are
                // expected to produce.
                TestUtil.createPortletWithDefaultOptions(projectName, portletName, "WP4", "legacy.faces");
            }
            
            protected void tearDown() throws Exception
            {
                // Runs once after the last test in the wrapped suite. JUnit records assertion
                // failures instead of throwing them, so this still runs when tests fail.
                helper.dispose(false);
            }
        };
        
        return setup;
    }
    
    // Test: no error markers exist
    public void testErrorMarkers() throws Exception 
    {
    	// Checks the whole project, so an error in any generated file fails this test, including
    	// files the tests below never look at.
    	assertTrue(TestUtil.noErrorsExist(helper.getProject()));
    }

    // Test: faces-config.xml exists
    public void testFacesConfigXmlExists() throws Exception
    {
        assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/faces-config.xml"));
    }
    
    // Test: portlet.xml file exists
    public void testPortletXmlExists() throws Exception
    {
        assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/portlet.xml"));
    }
    
    // Test: web.xml file exists
    public void testWebXmlExists() throws Exception
    {
        assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/web.xml"));
    }
    
    // Test: page code base class exists 
    public void testBasePagecodeExists() throws Exception
    {
        assertTrue(TestUtil.fileExists(projectName, "src/pagecode/PageCodeBase.java"));
    }
    
    // Test: view mode pagecode class exists
    public void testViewPagecodeExists() throws Exception
    {
        // For the default name this is "src/pagecode/LegacyFacesPortlet1View.java". The JSP,
        // managed bean and config param checks use the same "View" suffix, so a new portlet name
        // changes all of them together.
        assertTrue(TestUtil.fileExists(projectName, "src/pagecode/" + portletName + "View.java"));
    }
    
    // Test: view mode JSP exists
    public void testViewJspExists() throws Exception
    {
        assertTrue(TestUtil.fileExists(projectName, "WebContent/" + portletName + "View.jsp"));
    }
    
    // Test: Portlet Faces Jar exists
    public void testJsfPortletJarExists() throws Exception
    {
        assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/jsf-portlet.jar"));
    }

    // Test: IBM Faces Jar exists
    public void testJsfIbmJarExists() throws Exception
    {
        assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/jsf-ibm.jar"));
    }

    // Test: WP Faces Jar exists
    public void testJsfWpJarExists() throws Exception
    {
        assertTrue(TestUtil.fileExists(projectName, "WebContent/WEB-INF/lib/jsf-wp.jar"));
    }
    
    // Test: portlet servlet exists
    public void testServletExists() throws Exception
    {
        // Looks the servlet up by the portlet name. The display-name, servlet-name and class tests
        // each repeat this lookup, so each can fail on its own.
        Servlet servlet = WebXmlUtil.getServlet(helper.getWebApp(), portletName);
        assertNotNull(servlet);
    }
    
    // Test: portlet servlet display name
    public void testServletDisplayName() throws Exception
    {
        Servlet servlet = WebXmlUtil.getServlet(helper.getWebApp(), portletName);
        assertEquals(portletName, WebXmlUtil.getDisplayName(servlet));
    }
    
    //test: portlet servlet name
    public void testServletName() throws Exception
    {
        Servlet servlet = WebXmlUtil.getServlet(helper.getWebApp(), portletName);
        assertEquals(portletName, WebXmlUtil.getServletName(servlet));
    }

    //test: portlet servlet class
    public void testServletClass() throws Exception
    {
        Servlet servlet = WebXmlUtil.getServlet(helper.getWebApp(), portletName);
        JavaClass cls = WebXmlUtil.getServletClass(servlet);
        assertNotNull(cls);
        // Compared by qualified name because the servlet class comes back as a JavaClass model
        // object, not as a string.
        assertEquals("com.ibm.faces.webapp.WPFacesGenericPortlet", cls.getQualifiedName());
    }
    
    // test: portlet servlet mapping
    public void testServletMapping() throws Exception
    {
        ServletMapping mapping = WebXmlUtil.getServletMapping(helper.getWebApp(), portletName);
        assertNotNull(mapping);
        assertTrue(mapping.getUrlPattern().startsWith("/" + portletName));
    }
    
    // Test: context param
    public void testLoadFacesContextParam() throws Exception
    {
        ParamValue param = WebXmlUtil.getContextParam(helper.getWebApp(), "com.ibm.ws.jsf.LOAD_FACES_CONFIG_AT_STARTUP");
        assertNotNull(param);
        // The value is compared with the exact string "true", so a differently cased or padded
        // value fails.
        assertEquals("true", param.getValue());
    }
    
    // Test: context param is absent
    public void testJspUpdateCheckContextParam() throws Exception
    {
        ParamValue param = WebXmlUtil.getContextParam(helper.getWebApp(), "com.ibm.ws.jsf.JSP_UPDATE_CHECK");
        // Null is required, so the generated web.xml must not contain this context parameter at
        // all.
        assertNull(param);
    }

    //test: variable resolver
    public void testVariableResolver() throws Exception
    {
        assertNotNull(FacesConfigXmlUtil.getVariableResolver(helper.getFacesConfig(),"com.ibm.faces.application.WPPortletVariableResolver"));
    }
    
    //test: context factory
    public void testContextFactory() throws Exception
    {
        assertNotNull(FacesConfigXmlUtil.getContextFactory(helper.getFacesConfig(), "com.ibm.faces.context.WPPortletFacesContextFactoryImpl"));
    }

    //test: managed bean
    public void testManagedBean() throws Exception
    {
        // The bean must match on all three values. For the default name these are the bean
        // "pc_LegacyFacesPortlet1View", the class "pagecode.LegacyFacesPortlet1View" and the scope
        // "request".
        assertNotNull(FacesConfigXmlUtil.getManagedBean(helper.getFacesConfig(), "pc_" + portletName + "View",
                                                           "pagecode." + portletName + "View", "request"));
    }

    // test: portlet application name in portlet.xml
    public void testPortletAppName() throws Exception
    {
        // The expected application name is written out here, while the concrete-portlet tests
        // build it from portletName, so this literal must be edited whenever portletName changes.
        assertEquals("LegacyFacesPortlet1 application", IbmPortletXmlUtil.getPortletAppName(helper.getPortletApp()));
    }
    
    // test: portlet exists
    public void testPortletExists() throws Exception
    {
        Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
        assertNotNull(portlet);
    }

    // test: href
    public void testPortletHref() throws Exception
    {
        Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
        // The href names web.xml with the portlet name as its fragment,
        // "WEB-INF/web.xml#LegacyFacesPortlet1"; that fragment is the same name the servlet tests
        // look up.
        assertEquals("WEB-INF/web.xml#" + portletName, IbmPortletXmlUtil.getPortletHref(portlet));
    }

    // test: portlet name
    public void testPortletName() throws Exception
    {
        Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
        assertEquals(portletName, IbmPortletXmlUtil.getPortletName(portlet));
    }

    // test: view mode is supported
    public void testViewModeSupported() throws Exception
    {
        Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
        // Checks for the "view" mode under the "html" markup.
        assertTrue(IbmPortletXmlUtil.supports(portlet, "html", "view"));
    }

    // test: IBM concrete portlet app exists
    public void testConcretePortletAppExists() throws Exception
    {
        // The concrete application is found from the project name and the application name, not
        // through the helper used by the abstract portlet tests.
        ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName, portletName + " application");
        assertNotNull(concretePortletApp);
    }
    
    // test: IBM concrete portlet exists
    public void testConcretePortletExists() throws Exception
    {
        ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName, portletName + " application");
        // The concrete portlet is looked up with a leading "#", giving "#LegacyFacesPortlet1", the
        // same fragment form used in the portlet href.
        ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, "#" + portletName);
        assertNotNull(concretePortlet);
    }

    // test: IBM concrete portlet name
    public void testConcretePortletName() throws Exception
    {
        ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName, portletName + " application");
        ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, "#" + portletName);
        assertEquals(portletName, IbmPortletXmlUtil.getPortletName(concretePortlet));
    }    

    // test: IBM concrete portlet default locale
    public void testConcretePortletDefaultLocale() throws Exception
    {
        ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName, portletName + " application");
        ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, "#" + portletName);
        // The title, short title and keywords tests below read their values for this same "en"
        // locale.
        assertEquals("en", IbmPortletXmlUtil.getDefaultLocale(concretePortlet));
    }    

    // test: IBM concrete portlet language title
    public void testConcretePortletTitle() throws Exception
    {
        ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName, portletName + " application");
        ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, "#" + portletName);
        assertEquals(portletName, IbmPortletXmlUtil.getLanguageTitle(concretePortlet, "en"));
    }    
    
    // test: IBM concrete portlet short title
    public void testConcretePortletShortTitle() throws Exception
    {
        ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName, portletName + " application");
        ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, "#" + portletName);
        assertEquals(portletName, IbmPortletXmlUtil.getLanguageShortTitle(concretePortlet, "en"));
    }        

    /// test: IBM concrete portlet keywords
    public void testConcretePortletKeywords() throws Exception
    {
        ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName, portletName + " application");
        ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, "#" + portletName);
        // Like the title and short title, the keywords are expected to equal the plain portlet
        // name.
        assertEquals(portletName, IbmPortletXmlUtil.getLanguageKeywords(concretePortlet, "en"));
    }        

    /// test: IBM portlet config param 'com.ibm.faces.portlet.page.view' exists
    public void testInitialViewPageParam() throws Exception
    {
        ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName, portletName + " application");
        ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, "#" + portletName);
        // The parameter is read from the concrete portlet entry, not from the abstract portlet.
        ConfigParam param = IbmPortletXmlUtil.getConfigParam(concretePortlet, "com.ibm.faces.portlet.page.view");
        assertNotNull(param);
        // Expected as a path with a leading slash, "/LegacyFacesPortlet1View.jsp", naming the JSP
        // whose file is checked under WebContent above.
        assertEquals("/" + portletName + "View.jsp", param.getParamValue());
    }        
}
