/*
 * Builds one legacy-style portlet project with default wizard options, then checks what the
 * generation produced: no error markers, the expected source, JSP and descriptor files on disk,
 * the servlet entries in web.xml, and the abstract and concrete portlet entries in portlet.xml.
 * The project is created once for the whole suite and disposed after the last test. The static
 * helper is shared by every test method and is only assigned during the suite setup. Each test
 * re-reads the descriptor models through helper or the XML utilities, so the tests do not depend
 * on one another's order.
 */
package com.ibm.etools.portlet.wizard.test.portlet;

import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.Portlet;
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
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;

public class LegacyBasicDefault extends TestCase implements
        TestConstants, WizardTestConstants {
    /* This test case checks that a new portlet
     * is created with appropriate files on the disk
     * and with proper entries in the deployment descriptors.
     * In particular, it checks the portlet.xml and web.xml
     * files.
     */
    private static final String projectName = "LegacyBasicDefault_Portlet";
    /**
     * Every expected name below is derived from this value, e.g. class LegacyBasicPortlet1Portlet,
     * folder _LegacyBasicPortlet1 and application name "LegacyBasicPortlet1 application".
     */
    private static final String portletName = "LegacyBasicPortlet1";
    /**
     * Static because JUnit creates a separate instance per test method, while the wrapping
     * TestSetup runs only once per suite; it stays null until setUp below assigns it.
     */
    private static LegacyProjectHelper helper = null; 

    public static Test suite() {
        // Wrapping the TestSuite in a TestSetup makes project creation and disposal run once
        // around all test methods rather than before and after each one.
        TestSetup setup = new TestSetup(new TestSuite(LegacyBasicDefault.class)) {
            protected void setUp() throws Exception {
                // The helper is constructed before the portlet is generated, and both calls use
                // the same project name and the same "legacy.basic" type string, so the portlet
                // lands in the project the helper wraps.
                helper = new LegacyProjectHelper(projectName, "legacy.basic", false);
                TestUtil.createPortletWithDefaultOptions(projectName, portletName, "WP4", "legacy.basic");
            }
            protected void tearDown() throws Exception {
                // Runs after every test in the suite has finished, so no test can see the project
                // after disposal.
                helper.dispose(false);
            }
        };
        return setup;
    }
    
    public void testErrorMarkers() throws Exception {
        assertTrue(TestUtil.noErrorsExist(helper.getProject()));
    }
    
    public void testPortletJavaExists() throws Exception {
        // getPackageFolders() is concatenated straight before the file name, so the path is only
        // right if it returns nothing or folders ending in a slash.
        assertTrue(TestUtil.fileExists(projectName, 
                "src/"+helper.getPackageFolders()+portletName+"Portlet.java"));
    }

    public void testPortletSessionBeanJavaExists() throws Exception {
        assertTrue(TestUtil.fileExists(projectName, 
                "src/"+helper.getPackageFolders()+portletName+"PortletSessionBean.java"));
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
                "WebContent/_"+portletName+"/jsp/html/"+
                portletName+"PortletView.jsp"));
    }
    
    public void testWebAppDisplayName() throws Exception {
        // The generated web application is expected to take the project name, not the portlet
        // name, as its display name.
        assertEquals(projectName, 
                WebXmlUtil.getDisplayName(helper.getWebApp()));
    }
    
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

    public void testServletClass() throws Exception {
        Servlet servlet = WebXmlUtil.getServlet(helper.getWebApp(), portletName);
        JavaClass cls = WebXmlUtil.getServletClass(servlet);
        assertNotNull(cls);
        // The expected class follows the same naming as the Java file test: package prefix plus
        // LegacyBasicPortlet1 plus "Portlet".
        assertEquals(helper.getPackagePrefix()+portletName+"Portlet", cls.getQualifiedName());
    }

    public void testServletMapping() throws Exception {
        ServletMapping mapping = WebXmlUtil.getServletMapping(helper.getWebApp(), portletName);
        assertNotNull(mapping);
        // Only the prefix is checked, so any pattern beginning with "/LegacyBasicPortlet1" passes
        // whatever follows it.
        assertTrue(mapping.getUrlPattern().startsWith("/"+portletName));
    }

    public void testPortletAppName() throws Exception {
        // The same "<name> application" string is the key the concrete-portlet tests below use to
        // find the concrete application.
        assertEquals(portletName+" application", IbmPortletXmlUtil.getPortletAppName(helper.getPortletApp()));
    }
    
    public void testPortletExists() throws Exception {
        Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
        assertNotNull(portlet);
    }

    public void testPortletHref() throws Exception {
        Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
        // The href links the portlet.xml entry to the web.xml servlet by its name, giving
        // "WEB-INF/web.xml#LegacyBasicPortlet1".
        assertEquals("WEB-INF/web.xml#"+portletName, IbmPortletXmlUtil.getPortletHref(portlet));
    }

    public void testPortletName() throws Exception {
        Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
        assertEquals(portletName, IbmPortletXmlUtil.getPortletName(portlet));
    }

    public void testViewModeSupported() throws Exception {
        Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(), portletName);
        // Only the view mode for html markup is checked; other modes or markups are neither
        // required nor excluded.
        assertTrue(IbmPortletXmlUtil.supports(portlet, "html", "view"));
    }    

    public void testConcretePortletAppExists() throws Exception {
        ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(
                projectName, portletName+" application");
        assertNotNull(concretePortletApp);
    }

    public void testConcretePortletExists() throws Exception {
        ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(
                projectName, portletName+" application");
        ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(
                concretePortletApp, "#"+portletName);
        assertNotNull(concretePortlet);
    }
    
    public void testConcretePortletName() throws Exception {
        ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(
                projectName, portletName+" application");
        ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(
                concretePortletApp, "#"+portletName);
        assertEquals(portletName, IbmPortletXmlUtil.getPortletName(concretePortlet));
    }
    
    public void testConcretePortletDefaultLocale() throws Exception {
        ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(
                projectName, portletName+" application");
        ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(
                concretePortletApp, "#"+portletName);
        // "en" is also the language key the title, short title and keywords tests pass in, so
        // those tests assume this default locale.
        assertEquals("en", IbmPortletXmlUtil.getDefaultLocale(concretePortlet));
    }
    
    public void testConcretePortletTitle() throws Exception {
        ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(
                projectName, portletName+" application");
        ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(
                concretePortletApp, "#"+portletName);
        // The generated title for the "en" locale is expected to equal the portlet name.
        assertEquals(portletName, IbmPortletXmlUtil.getLanguageTitle(concretePortlet, "en"));
    }
    
    public void testConcretePortletShortTitle() throws Exception {
        ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(
                projectName, portletName+" application");
        ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(
                concretePortletApp, "#"+portletName);
        // The short title defaults to the portlet name, the same as the full title.
        assertEquals(portletName, IbmPortletXmlUtil.getLanguageShortTitle(concretePortlet, "en"));
    }
    
    public void testConcretePortletKeywords() throws Exception {
        ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(
                projectName, portletName+" application");
        ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(
                concretePortletApp, "#"+portletName);
        // The keywords also default to the portlet name rather than being empty.
        assertEquals(portletName, IbmPortletXmlUtil.getLanguageKeywords(concretePortlet, "en"));
    }

}
