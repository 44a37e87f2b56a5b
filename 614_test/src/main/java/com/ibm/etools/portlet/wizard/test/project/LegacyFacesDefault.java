/*
 * JUnit tests that check the legacy Faces portlet project that a LegacyProjectHelper builds under
 * the name in projectName. suite() wraps every test method in one TestSetup, so the helper is made
 * before the first test and disposed after the last one, and all tests share that one static
 * helper. The tests check files by project name through TestUtil, the web.xml model through
 * WebXmlUtil, faces-config through FacesConfigXmlUtil, and the portlet descriptor and its concrete
 * portlet app through IbmPortletXmlUtil. Most expected values are built from projectName, so
 * renaming it changes every path, servlet name and title checked.
 */
package com.ibm.etools.portlet.wizard.test.project;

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

public class LegacyFacesDefault extends TestCase implements TestConstants, WizardTestConstants {
	
	/**
	 * Drives every expected path and name below; for example, the view page is expected at
	 * WebContent/LegacyFacesDefault_ProjectView.jsp.
	 */
	private static final String projectName = "LegacyFacesDefault_Project";
	/**
	 * Static so that every test instance sees the one helper made in the suite's setUp; it stays
	 * null if a test method runs outside suite(), and those tests then fail with a
	 * NullPointerException.
	 */
	private static LegacyProjectHelper helper;
	
	public static Test suite() {
		TestSuite suite = new TestSuite(LegacyFacesDefault.class);
		// The wrapper's setUp and tearDown run once around the whole suite, not around each test,
		// so a test must not change the project in a way that later tests would see.
		TestSetup wrapper = new TestSetup(suite) {
			protected void setUp() throws Exception {
				helper = new LegacyProjectHelper(projectName,"legacy.faces");				
			}
			
			protected void tearDown() throws Exception {
				// Disposes the shared helper after the last test; ProjectCreationTests separately
				// deletes projects once all of its suites finish.
				helper.dispose(false);
			}
		};
		return wrapper;
	}
	
	public void testErrorMarkers() throws Exception {
		assertTrue(TestUtil.noErrorsExist(helper.getProject()));
	}

	public void testFacesConfigXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,"WebContent/WEB-INF/faces-config.xml"));
	}

	public void testPortletXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,"WebContent/WEB-INF/portlet.xml"));
	}
	
	public void testWebXmlExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,"WebContent/WEB-INF/web.xml"));
	}

	public void testBasePagecodeExists() throws Exception {
		assertTrue(TestUtil.fileExists(projectName,"src/pagecode/PageCodeBase.java"));
	}	

	public void testViewPagecodeExists() throws Exception {
		// The page code class is named after the project, e.g.
		// src/pagecode/LegacyFacesDefault_ProjectView.java.
		String javaPath = "src/pagecode/" + projectName + "View.java";
		assertTrue(TestUtil.fileExists(projectName,javaPath));
	}	
	
	public void testViewJspExists() throws Exception {
		String jspPath = "WebContent/" + projectName + "View.jsp";
		assertTrue(TestUtil.fileExists(projectName,jspPath));
	}	

	public void testJsfPortletJarExists() throws Exception {
		String jarPath = "WebContent/WEB-INF/lib/jsf-portlet.jar";
		assertTrue(TestUtil.fileExists(projectName,jarPath));
	}	
	
	/**
	 * This default setup must not bundle jsf-api.jar, while LegacyFacesOnWp51 expects that jar to
	 * be present.
	 */
	public void testJsfApiJarDoesNotExist() throws Exception {
		String jarPath = "WebContent/WEB-INF/lib/jsf-api.jar";
		assertFalse(TestUtil.fileExists(projectName,jarPath));
	}	

	public void testJsfIbmJarExists() throws Exception {
		String jarPath = "WebContent/WEB-INF/lib/jsf-ibm.jar";
		assertTrue(TestUtil.fileExists(projectName,jarPath));
	}	
	
	public void testJsfWpJarExists() throws Exception {
		String jarPath = "WebContent/WEB-INF/lib/jsf-wp.jar";
		assertTrue(TestUtil.fileExists(projectName,jarPath));
	}	
	
   public void testServletExists() throws Exception {
		// The servlet is looked up in the web app model by projectName; the following tests repeat
		// this lookup rather than share it, so each test stands alone.
		Servlet servlet = WebXmlUtil.getServlet(helper.getWebApp(),projectName);
		assertNotNull(servlet);
	}
   
   public void testServletDisplayName() throws Exception {
		Servlet servlet = WebXmlUtil.getServlet(helper.getWebApp(),projectName);
		assertEquals(projectName,WebXmlUtil.getDisplayName(servlet));
   }
   
   public void testServletName() throws Exception {
		Servlet servlet = WebXmlUtil.getServlet(helper.getWebApp(),projectName);
		assertEquals(projectName,WebXmlUtil.getServletName(servlet));
   }
   
   public void testServletClass() throws Exception {
		Servlet servlet = WebXmlUtil.getServlet(helper.getWebApp(),projectName);
		JavaClass cls = WebXmlUtil.getServletClass(servlet);
		assertNotNull(cls);
		// The servlet class in web.xml must resolve to this generic portlet class, compared by its
		// fully qualified name.
		assertEquals("com.ibm.faces.webapp.WPFacesGenericPortlet",cls.getQualifiedName());
   }
 
   public void testServletMapping() throws Exception {
		ServletMapping mapping = WebXmlUtil.getServletMapping(helper.getWebApp(),projectName);
		assertNotNull(mapping);
		// Only the prefix is checked, so any pattern that starts with /LegacyFacesDefault_Project
		// passes.
		assertTrue(mapping.getUrlPattern().startsWith("/" + projectName));
   }
   
   public void testLoadFacesContextParam() throws Exception {
	   	ParamValue param = WebXmlUtil.getContextParam(helper.getWebApp(),"com.ibm.ws.jsf.LOAD_FACES_CONFIG_AT_STARTUP");
		assertNotNull(param);
		// The value is compared as the string "true", so a value with different case or spacing
		// fails.
		assertEquals("true",param.getValue());   	
   }
   
   public void testJspUpdateCheckContextParam() throws Exception {
	   	ParamValue param = WebXmlUtil.getContextParam(helper.getWebApp(),"com.ibm.ws.jsf.JSP_UPDATE_CHECK");
		// The parameter must be absent: if it is present with any value, the test fails.
		assertNull(param);
   }
   
   public void testVariableResolver() throws Exception {
   	assertNotNull(FacesConfigXmlUtil.getVariableResolver(helper.getFacesConfig(),"com.ibm.faces.application.WPPortletVariableResolver"));
   }
   
   public void testContextFactory() throws Exception {
   	assertNotNull(FacesConfigXmlUtil.getContextFactory(helper.getFacesConfig(),"com.ibm.faces.context.WPPortletFacesContextFactoryImpl"));
   }
   
   public void testManagedBean() throws Exception {
   	// Expects bean pc_LegacyFacesDefault_ProjectView of class
   	// pagecode.LegacyFacesDefault_ProjectView in request scope, matching the page code file
   	// checked above.
   	String beanName = "pc_" + projectName + "View";
   	String className = "pagecode" + "." + projectName + "View";  	
   	assertNotNull(FacesConfigXmlUtil.getManagedBean(helper.getFacesConfig(),beanName,className,"request"));
   }
   
	public void testPortletAppName() throws Exception {
		String value = IbmPortletXmlUtil.getPortletAppName(helper.getPortletApp());
		// The app name is projectName plus " application", e.g. "LegacyFacesDefault_Project
		// application", and the concrete-app lookups below use the same string.
		assertEquals(projectName + " application",value);
	}
	
	public void testPortletExists() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(),projectName);
		assertNotNull(portlet);
	}
	
	public void testPortletHref() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(),projectName);
		// The href points at the servlet in web.xml by fragment, e.g.
		// WEB-INF/web.xml#LegacyFacesDefault_Project.
		assertEquals("WEB-INF/web.xml#" + projectName,IbmPortletXmlUtil.getPortletHref(portlet));
	}
	
	public void testPortletName() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(),projectName);
		assertEquals(projectName,IbmPortletXmlUtil.getPortletName(portlet));
	}
	
	public void testViewModeSupported() throws Exception {
		Portlet portlet = IbmPortletXmlUtil.getPortlet(helper.getPortletApp(),projectName);
		// Only html markup in view mode is asserted; other modes are not checked.
		assertTrue(IbmPortletXmlUtil.supports(portlet,"html","view"));
	}
	
	public void testConcretePortletAppExists() throws Exception {
		// The concrete portlet app is found by project name together with the application name
		// asserted in testPortletAppName.
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName,projectName+" application");
		assertNotNull(concretePortletApp);
	}
	
   public void testConcretePortletExists() throws Exception {
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName,projectName+" application");
		// The concrete portlet is keyed by "#" plus projectName, the same fragment that the
		// portlet's href ends with.
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp,"#" + projectName);
		assertNotNull(concretePortlet);
   }
   
   public void testConcretePortletName() throws Exception {
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName,projectName+" application");
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp,"#" + projectName);
		assertEquals(projectName,IbmPortletXmlUtil.getPortletName(concretePortlet));   	
   }
   
   public void testConcretePortletDefaultLocale() throws Exception {
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName,projectName+" application");
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp,"#" + projectName);
		// The default locale must be en, and the title, short title, keywords and description
		// checks below all read the en entries.
		assertEquals("en",IbmPortletXmlUtil.getDefaultLocale(concretePortlet));   	
   }
   
   public void testConcretePortletTitle() throws Exception {
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName,projectName+" application");
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp,"#" + projectName);
		assertEquals(projectName,IbmPortletXmlUtil.getLanguageTitle(concretePortlet,"en"));   	
   }
   
   public void testConcretePortletShortTitle() throws Exception {
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName,projectName+" application");
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp,"#" + projectName);
		assertEquals(projectName,IbmPortletXmlUtil.getLanguageShortTitle(concretePortlet,"en"));   	
   }
   
   public void testConcretePortletKeywords() throws Exception {
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName,projectName+" application");
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp,"#" + projectName);
		assertEquals(projectName,IbmPortletXmlUtil.getLanguageKeywords(concretePortlet,"en"));   	
   }   
   
   public void testConcretePortletDescription() throws Exception {
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName,projectName+" application");
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp,"#" + projectName);
		// The description is expected to be empty, while the title, short title and keywords all
		// equal projectName.
		assertEquals("",IbmPortletXmlUtil.getLanguageDescription(concretePortlet,"en"));   	
   }

   public void testInitialViewPageParam() throws Exception {
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName,projectName+" application");
		ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp,"#" + projectName);
		ConfigParam param = IbmPortletXmlUtil.getConfigParam(concretePortlet,"com.ibm.faces.portlet.page.view");
		assertNotNull(param);
		// The initial view page is a context-relative path, e.g.
		// /LegacyFacesDefault_ProjectView.jsp, matching the JSP checked in testViewJspExists.
		assertEquals("/" + projectName + "View.jsp",param.getParamValue());  	   	
   }
   
}
