/*
 * Creates a legacy JSF portlet project through LegacyPortletProjectFactory inside a progress
 * dialog, then inspects what was generated: build markers, expected files, the servlet and context
 * params in web.xml, the resolver, context factory and managed bean in faces-config.xml, and the
 * abstract and concrete portlet entries in portlet.xml. Each check writes into the shared result
 * field instead of stopping the test, so one run reports all mismatches together. The JUnit entry
 * point runs the creation steps and fails once, at the end, with the collected text if any message
 * was recorded. Lookups that can return null guard the checks that depend on them.
 */
package com.ibm.etools.portlet.util.test;

import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletApp;
import com.ibm.etools.portlet.util.LegacyPortletProjectFactory;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;

import junit.framework.TestCase;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;

/**
 * For creating legacy JSF portlet projects
 */
public class LegacyFacesProjectCreationTests extends TestCase implements TestConstants {
	/**
	 * Shared by the entry point and the creation steps; its size counts only one-argument
	 * addMessage calls, so subtask headers alone leave it at zero.
	 */
	private TestResult result = new TestResult();
	
	public void testLegacyFacesProjectCreation() {
		try {
			ProgressMonitorDialog progressDialog = new ProgressMonitorDialog(null);
			// The first two arguments make the dialog run the work forked and cancelable; the
			// runnable's own fail call is reached only after monitor.done.
			progressDialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					// The task declares 100 units, of which only the 40 after the first step are
					// reported before done is called.
					monitor.beginTask("LegacyFacesProjectCreationTests", 100); //$NON-NLS-1$
					monitor.subTask("_testCreateLegacyFacesPortletProject1");
					// The header is written before the step runs so any messages the step adds
					// appear beneath its name in the final report.
					result.addSubTask("_testCreateLegacyFacesPortletProject1");
					_testCreateLegacyFacesPortletProject1(monitor);
					monitor.worked(40);
					monitor.subTask("_testCreateLegacyFacesPortletProject2");
					result.addSubTask("_testCreateLegacyFacesPortletProject2");
					monitor.done();
					// size is tested rather than isEmpty, because the buffer already holds the
					// subtask headers and would never be empty here.
					if (result.size() > 0) {
						fail(result.getResult());
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// When messages were collected before the exception, they are appended after a blank
			// line so the failure shows both the cause and the checks done so far.
			String msg = e.getMessage();
			if (result.size() > 0) {
				msg = msg+"\n\n"+result.getResult();
			}
			fail(msg);
		}		
	}

	/**
	 * Creates the legacy faces portlet project 1.
	 * 
	 * @param monitor the progress monitor
	 */
	public void _testCreateLegacyFacesPortletProject1(IProgressMonitor monitor) {

		// Only the project name is set below, so the portlet and class names the checks expect all
		// equal the project name.
		LegacyPortletProjectFactory factory = new LegacyPortletProjectFactory(true, "legacy.faces");

		String projectName = "LegacyFacesPortletProject1";
		String portletName = projectName;
		String className = projectName;
		
		factory.setProjectName(projectName);
		try {
			// If creation throws, the message is recorded and the method returns, since there is
			// no project to inspect.
			factory.createPortletProject(monitor);
		} catch (ExecutionException e) {
			result.addMessage("Exception occurred when creating the portlet project, "+projectName+": "+e.getMessage());
			e.printStackTrace();
			return;
		}
		
		String packagePrefix = projectName.toLowerCase()+".";
		String packagePath = packagePrefix.replace('.', '/');
		
		//Check markers
		TestUtil.checkMarkers(projectName, result);
		
		//Check files exist
		TestUtil.checkFilesExist(projectName, new String[] {
			WEB_CONTENT+WEB_INF+WEB_XML,
			WEB_CONTENT+WEB_INF+PORTLET_XML,
			WEB_CONTENT+WEB_INF+FACES_CONFIG_XML,
			SRC+PAGECODE+PAGECODEBASE_JAVA,
			SRC+PAGECODE+className+"View.java",
			WEB_CONTENT+WEB_INF+LIB+JSF_PORTLET_JAR,
			WEB_CONTENT+WEB_INF+LIB+JSF_IBM_JAR,
			WEB_CONTENT+WEB_INF+LIB+JSF_WP_JAR,
			WEB_CONTENT+className+"View.jsp"
		}, result);
		
		/*
		 * Check web.xml
		 */
		WebApp webApp = WebXmlUtil.getWebApp(projectName);
		// The servlet is looked up by portlet name; its checks run only when it is found.
		Servlet servlet = WebXmlUtil.getServlet(webApp, portletName, result);
		if (servlet != null) {
			WebXmlUtil.checkDisplayName(servlet, portletName, result);
			WebXmlUtil.checkServletName(servlet, portletName, result);
			WebXmlUtil.checkServletClass(servlet, LEGACY_FACES_PORTLET_CLASS, result);
			// For this project the expected mapping is /LegacyFacesPortletProject1.
			WebXmlUtil.checkServletMapping(webApp, portletName, "/"+portletName, result);
			// The legacy setup must set the load-at-startup param to the string true and must
			// leave out the JSP update check param.
			WebXmlUtil.checkContextParam(webApp, LOAD_FACES_CONFIG_AT_STARTUP_CONTEXT_PARAM, TRUE, result);
			WebXmlUtil.checkNoContextParam(webApp, JSP_UPDATE_CHECK_CONTEXT_PARAM, result);
		}

		/*
		 * Check faces-config.xml
		 */
		FacesConfigType facesConfig = FacesConfigXmlUtil.getFacesConfig(projectName);
		FacesConfigXmlUtil.checkVariableResolver(facesConfig, LEGACY_VARIABLE_RESOLVER, result);
		FacesConfigXmlUtil.checkContextFactory(facesConfig, LEGACY_CONTEXT_FACTORY, result);
		// The bean name and class derive from the class name: pc_LegacyFacesPortletProject1View in
		// request scope, bound to pagecode.LegacyFacesPortletProject1View, the class whose source
		// file is checked to exist above.
		FacesConfigXmlUtil.checkManagedBean(facesConfig, "pc_"+className+"View", "pagecode."+className+"View", "request", result);

		/*
		 * Check portlet.xml
		 */
		PortletApp portletApp = IbmPortletXmlUtil.getPortletApp(projectName, result);
		if (portletApp != null) {
			// With no application name set, the expected name is the project name followed by the
			// word application.
			IbmPortletXmlUtil.checkPortletAppName(portletApp, projectName+" application", result);
			Portlet portlet = IbmPortletXmlUtil.getPortlet(portletApp, projectName, result);
			if (portlet != null) {
				// The href ties the portlet to the web.xml servlet whose id is the project name,
				// for example WEB-INF/web.xml#LegacyFacesPortletProject1.
				IbmPortletXmlUtil.checkPortletHref(portlet, "WEB-INF/web.xml#"+projectName, result);
				IbmPortletXmlUtil.checkPortletName(portlet, projectName, result);
				// Only view mode for html markup is expected, since no mode support was
				// configured.
				IbmPortletXmlUtil.checkSupports(portlet, HTML, VIEW, result);
			}
		}
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName, projectName+" application", result);
		if (concretePortletApp != null) {
			IbmPortletXmlUtil.checkPortletAppName(concretePortletApp, projectName+" application", result);
			// The concrete portlet refers back to the abstract one through a hash-prefixed id,
			// here #LegacyFacesPortletProject1.
			ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, "#"+projectName, result);
			if (concretePortlet != null) {
				IbmPortletXmlUtil.checkPortletName(concretePortlet, projectName, result);
				IbmPortletXmlUtil.checkDefaultLocale(concretePortlet, "en", result);
				// With no title configured, the expected English title is the project name; the
				// second test expects its own title in this position.
				IbmPortletXmlUtil.checkLanguage(concretePortlet, "en", projectName, projectName, "", projectName, result);
				// The view page param must point at the generated JSP,
				// /LegacyFacesPortletProject1View.jsp, whose file is checked to exist above.
				IbmPortletXmlUtil.checkConfigParam(concretePortlet, "com.ibm.faces.portlet.page.view", "/"+projectName+"View.jsp", result);
			}
		}
		
	}

	/**
	 * Creates the legacy faces portlet project 2.
	 * 
	 * @param monitor the progress monitor
	 */
	public void _testCreateLegacyFacesPortletProject2(IProgressMonitor monitor) {

		LegacyPortletProjectFactory factory = new LegacyPortletProjectFactory(true, "legacy.faces");

		String projectName = "LegacyFacesPortletProject2";
		// The portlet name differs from the project name, so the servlet, pagecode class, JSP,
		// bean and portlet entries below are all expected under LegacyFaces1.
		String portletName = "LegacyFaces1";
		String appName = "LegacyFaces application";
		String title_en = "An English title";

		String packagePrefix = "com.ibm.test.junit";
		String className = "LegacyFacesWithCustomSettingsPortlet";
		
		factory.setProjectName(projectName);
		factory.setAddToEAR(true, null);
		factory.setPortletName(portletName);

		// Set the application name
		factory.setApplicationName(appName);

		factory.setLocale("en");
		// The locale info is fetched, given an English title and set back on the factory, so the
		// title reaches the English language entry checked at the end.
		CommonLocaleSpecificInfo en_info = factory.getLocaleSpecificPortletInfo();
		en_info.setTitle("en", title_en);
		factory.setLocaleSpecificPortletInfo(en_info);
		factory.setPackagePrefix(packagePrefix);
		// Package and class prefixes together give the servlet class expected below,
		// com.ibm.test.junit.LegacyFacesWithCustomSettingsPortlet.
		factory.setClassPrefix(className);
		CommonPortletModeSupport ms = factory
				.getModeSupport();
		// Four html modes are added here and the same four are expected in the portlet's supports
		// entry.
		ms.addSupportedMode(HTML, VIEW);
		ms.addSupportedMode(HTML, EDIT);
		ms.addSupportedMode(HTML, HELP);
		ms.addSupportedMode(HTML, CONFIG);
		factory.setModeSupport(ms);
		try {
			factory.createPortletProject(monitor);
		} catch (ExecutionException e) {
			result.addMessage("Exception occurred when creating the portlet project, "+projectName+": "+e.getMessage());
			e.printStackTrace();
			return;
		}
		
		// The trailing dot lets packagePrefix+className form the fully qualified servlet class
		// name.
		packagePrefix = packagePrefix+".";
		String packagePath = packagePrefix.replace('.', '/');
		
		//Check markers
		TestUtil.checkMarkers(projectName, result);
		
		//Check files exist
		TestUtil.checkFilesExist(projectName, new String[] {
			WEB_CONTENT+WEB_INF+WEB_XML,
			WEB_CONTENT+WEB_INF+PORTLET_XML,
			WEB_CONTENT+WEB_INF+FACES_CONFIG_XML,
			SRC+PAGECODE+PAGECODEBASE_JAVA,
			SRC+PAGECODE+portletName+"View.java",
			WEB_CONTENT+WEB_INF+LIB+JSF_PORTLET_JAR,
			WEB_CONTENT+WEB_INF+LIB+JSF_IBM_JAR,
			WEB_CONTENT+WEB_INF+LIB+JSF_WP_JAR,
			WEB_CONTENT+portletName+"View.jsp"
		}, result);
		
		/*
		 * Check web.xml
		 */
		WebApp webApp = WebXmlUtil.getWebApp(projectName);
		Servlet servlet = WebXmlUtil.getServlet(webApp, portletName, result);
		if (servlet != null) {
			WebXmlUtil.checkDisplayName(servlet, portletName, result);
			WebXmlUtil.checkServletName(servlet, portletName, result);
			// Expects the custom class built from the prefixes instead of the legacy generic
			// portlet class.
			WebXmlUtil.checkServletClass(servlet, packagePrefix+className, result);
			WebXmlUtil.checkServletMapping(webApp, portletName, "/"+portletName, result);
			WebXmlUtil.checkContextParam(webApp, LOAD_FACES_CONFIG_AT_STARTUP_CONTEXT_PARAM, TRUE, result);
			WebXmlUtil.checkNoContextParam(webApp, JSP_UPDATE_CHECK_CONTEXT_PARAM, result);
		}

		/*
		 * Check faces-config.xml
		 */
		FacesConfigType facesConfig = FacesConfigXmlUtil.getFacesConfig(projectName);
		FacesConfigXmlUtil.checkVariableResolver(facesConfig, LEGACY_VARIABLE_RESOLVER, result);
		FacesConfigXmlUtil.checkContextFactory(facesConfig, LEGACY_CONTEXT_FACTORY, result);
		// Expects bean pc_LegacyFaces1View bound to pagecode.LegacyFaces1View in request scope.
		FacesConfigXmlUtil.checkManagedBean(facesConfig, "pc_"+portletName+"View", "pagecode."+portletName+"View", "request", result);

		/*
		 * Check portlet.xml
		 */
		PortletApp portletApp = IbmPortletXmlUtil.getPortletApp(projectName, result);
		if (portletApp != null) {
			IbmPortletXmlUtil.checkPortletAppName(portletApp, projectName+" application", result);
			Portlet portlet = IbmPortletXmlUtil.getPortlet(portletApp, portletName, result);
			if (portlet != null) {
				IbmPortletXmlUtil.checkPortletHref(portlet, "WEB-INF/web.xml#"+portletName, result);
				IbmPortletXmlUtil.checkPortletName(portlet, portletName, result);
				// Unlike the first test, an array of modes is checked, matching those added to the
				// mode support.
				IbmPortletXmlUtil.checkSupports(portlet, HTML, new String[] {VIEW, EDIT, HELP, CONFIG}, result);
			}
		}
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName, projectName+" application", result);
		if (concretePortletApp != null) {
			IbmPortletXmlUtil.checkPortletAppName(concretePortletApp, projectName+" application", result);
			ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, "#"+portletName, result);
			if (concretePortlet != null) {
				IbmPortletXmlUtil.checkPortletName(concretePortlet, portletName, result);
				IbmPortletXmlUtil.checkDefaultLocale(concretePortlet, "en", result);
				// The configured English title is expected here instead of the project name.
				IbmPortletXmlUtil.checkLanguage(concretePortlet, "en", title_en, projectName, "", projectName, result);
				// Expects /LegacyFaces1View.jsp as the initial view page.
				IbmPortletXmlUtil.checkConfigParam(concretePortlet, "com.ibm.faces.portlet.page.view", "/"+portletName+"View.jsp", result);
			}
		}
		
	}
	
}
