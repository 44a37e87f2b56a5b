package com.ibm.etools.portlet.util.test;

import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portlet.util.JsrPortletProjectFactory;

import junit.framework.TestCase;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jst.j2ee.webapplication.WebApp;

/**
 * Each test method creates the same basic JSR-168 project against a different target runtime and
 * checks that the generated files and descriptors match.
 */
public class JsrBasicProjectWithRuntimeTests extends TestCase implements TestConstants {
	/**
	 * Failures from all three runtime sub-tests collect here and are reported together at the end.
	 */
	private TestResult result = new TestResult();

	/**
	 * Tests the creation of simple JSR-168 portlet projects targeted at
	 * different runtimes: WP 6.0, WP 5.1 stub and WAS 6.1 stub.
	 */
	public void testJsrBasicProjectWithRuntime() {
		try {
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
			dialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					// Progress is split 30/30 for the first two runtimes; done() covers the
					// remainder after the third.
					monitor.beginTask("JSR Basic Project With Custom Runtime Tests", 100);

					monitor.subTask("WP 6.0 Stub");
					result.addSubTask("_testCreateJsrBasicOnWP60Stub");
					_testCreateJsrBasicOnWP60Stub(monitor);
					monitor.worked(30);
	
					monitor.subTask("WP 5.1 Stub");
					result.addSubTask("_testCreateJsrBasicOnWP51Stub");
					_testCreateJsrBasicOnWP51Stub(monitor);
					monitor.worked(30);
	
					monitor.subTask("WAS 6.1 Stub");
					result.addSubTask("_testCreateJsrBasicOnWAS61Stub");
					_testCreateJsrBasicOnWAS61Stub(monitor);
	
					monitor.done();
					
					// The test fails only after all three runtimes have been tried, so one failing
					// runtime does not hide results from the others.
					if (result.size() > 0) {
						fail(result.getResult());
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			String msg = e.getMessage();
			// The collected check messages are appended to the exception text so a thrown error
			// still shows earlier failures.
			if (result.size() > 0) {
				msg += "\n\n"+result.getResult();
			}
			fail(msg);
		}
	}
	
	/**
	 * Creates a simple JSR-168 portlet project with custom target runtime as WP 6.0,
	 * then tests for marker files and proper file creation.
	 * This test tests portlet project generation for WP 6.0.
	 * 
	 * @param monitor
	 */
	public void _testCreateJsrBasicOnWP60Stub(IProgressMonitor monitor) {
		JsrPortletProjectFactory factory = new JsrPortletProjectFactory(true,"jsr.basic");
		
		// Specify the target runtime and the project name
		String projectName = "JsrBasicPortletProjectWP60";
		// The runtime is chosen by its display name; it has to match a runtime name known to the
		// factory.
		factory.setTargetRuntime("WebSphere Portal v6.0");
		factory.setProjectName(projectName);
		
		// Silent mode is set for every runtime case here, while the creation tests leave it at its
		// default.
		factory.setSilentMode(true);

		// Run the operation with timing messages from the monitor
		try {
			// If creation throws, the method records the message and returns, skipping the checks.
			factory.createPortletProject(monitor);
		 } catch (ExecutionException e) {
			result.addMessage("Exception occurred when creating the portlet project, "+projectName+": "+e.getMessage());
			e.printStackTrace();
			return;
		}

		// Check for marker files
		String packagePrefix = projectName.toLowerCase()+".";
		// The derived package is the lowercased project name, e.g. "jsrbasicportletprojectwp60."
		// becomes "jsrbasicportletprojectwp60/".
		String packageFolders = packagePrefix.replace('.', '/');
		TestUtil.checkMarkers(projectName, result);

		// Check files exist
		TestUtil.checkFilesExist(projectName, new String[] {
			"src/"+packageFolders+projectName+"Portlet.java",
			"src/"+packageFolders+projectName+"PortletSessionBean.java",
			"src/"+packageFolders+"nl/"+projectName+"PortletResource.properties",
			"src/"+packageFolders+"nl/"+projectName+"PortletResource_en.properties",
			"WebContent/WEB-INF/portlet.xml",
			"WebContent/WEB-INF/web.xml",
			"WebContent/"+projectName+'/'+"jsp/html/"+projectName+"PortletView.jsp",
		}, result);
		
		// Check web.xml
		WebApp webApp = WebXmlUtil.getWebApp(projectName);
		// The portlet tag library must be registered in web.xml for the WP 6.0 target.
		WebXmlUtil.checkTagLib(webApp, "http://java.sun.com/portlet", "/WEB-INF/tld/std-portlet.tld", result);

		// Check portlet.xml
		PortletAppType portletApp = JsrPortletXmlUtil.getPortletApp(projectName);
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp, projectName, result);
		if (portlet != null) {
			JsrPortletXmlUtil.checkPortletName(portlet, projectName, result);
			JsrPortletXmlUtil.checkDisplayName(portlet, projectName, null, result);
			JsrPortletXmlUtil.checkDisplayName(portlet, projectName, "en", result);
			JsrPortletXmlUtil.checkPortletClass(portlet, packagePrefix+projectName+"Portlet", result);
			// The "wps.markup" init parameter is expected for portal targets.
			JsrPortletXmlUtil.checkInitParam(portlet, "wps.markup", "html", result);
			JsrPortletXmlUtil.checkSupportsMode(portlet, "text/html", "view", result);
			JsrPortletXmlUtil.checkSupportedLocale(portlet, "en", result);
			JsrPortletXmlUtil.checkResourceBundle(portlet, packagePrefix+"nl."+projectName+"PortletResource", result);
			JsrPortletXmlUtil.checkPortletInfo(portlet, projectName, projectName, projectName, result);			
		}
	}
	
	/**
	 * Creates a simple JSR-168 portlet project with custom target runtime as WP51,
	 * then tests for marker files and proper file creation.
	 * This test tests portlet project generation for WP51.
	 * 
	 * @param monitor
	 */
	public void _testCreateJsrBasicOnWP51Stub(IProgressMonitor monitor) {
		JsrPortletProjectFactory factory = new JsrPortletProjectFactory(true,"jsr.basic");
		
		// Specify the target runtime and the project name
		String projectName = "JsrBasicPortletProjectWP51";
		// This runtime name includes the "stub" suffix, unlike the WP 6.0 name above.
		factory.setTargetRuntime("WebSphere Portal v5.1 stub");
		factory.setProjectName(projectName);
		
		factory.setSilentMode(true);

		// Run the operation with timing messages from the monitor
		try {
			factory.createPortletProject(monitor);
		 } catch (ExecutionException e) {
			result.addMessage("Exception occurred when creating the portlet project, "+projectName+": "+e.getMessage());
			e.printStackTrace();
			return;
		}

		// Check for marker files
		String packagePrefix = projectName.toLowerCase()+".";
		String packageFolders = packagePrefix.replace('.', '/');
		TestUtil.checkMarkers(projectName, result);

		// Check files exist
		TestUtil.checkFilesExist(projectName, new String[] {
			"src/"+packageFolders+projectName+"Portlet.java",
			"src/"+packageFolders+projectName+"PortletSessionBean.java",
			"src/"+packageFolders+"nl/"+projectName+"PortletResource.properties",
			"src/"+packageFolders+"nl/"+projectName+"PortletResource_en.properties",
			"WebContent/WEB-INF/portlet.xml",
			"WebContent/WEB-INF/web.xml",
			"WebContent/"+projectName+'/'+"jsp/html/"+projectName+"PortletView.jsp",
		}, result);
		
		// Check web.xml
		WebApp webApp = WebXmlUtil.getWebApp(projectName);
		// The same tag library registration is expected for the WP 5.1 target.
		WebXmlUtil.checkTagLib(webApp, "http://java.sun.com/portlet", "/WEB-INF/tld/std-portlet.tld", result);

		// Check portlet.xml
		PortletAppType portletApp = JsrPortletXmlUtil.getPortletApp(projectName);
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp, projectName, result);
		if (portlet != null) {
			JsrPortletXmlUtil.checkPortletName(portlet, projectName, result);
			JsrPortletXmlUtil.checkDisplayName(portlet, projectName, null, result);
			JsrPortletXmlUtil.checkDisplayName(portlet, projectName, "en", result);
			JsrPortletXmlUtil.checkPortletClass(portlet, packagePrefix+projectName+"Portlet", result);
			JsrPortletXmlUtil.checkInitParam(portlet, "wps.markup", "html", result);
			JsrPortletXmlUtil.checkSupportsMode(portlet, "text/html", "view", result);
			JsrPortletXmlUtil.checkSupportedLocale(portlet, "en", result);
			JsrPortletXmlUtil.checkResourceBundle(portlet, packagePrefix+"nl."+projectName+"PortletResource", result);
			JsrPortletXmlUtil.checkPortletInfo(portlet, projectName, projectName, projectName, result);			
		}
	}

	/**
	 * Creates a simple JSR-168 portlet project with custom target runtime as WAS 6.1,
	 * then tests for marker files and proper file creation.
	 * This test tests portlet project generation for WAS 6.1.
	 * 
	 * @param monitor
	 */
	public void _testCreateJsrBasicOnWAS61Stub(IProgressMonitor monitor) {
		JsrPortletProjectFactory factory = new JsrPortletProjectFactory(true,"jsr.basic");
		
		// Specify the target runtime and the project name
		String projectName = "JsrBasicPortletProjectWAS61";
		// For the application server target, the web.xml tag library check is not run.
		factory.setTargetRuntime("WebSphere Application Server v6.1 stub");
		factory.setProjectName(projectName);
		
		factory.setSilentMode(true);

		// Run the operation with timing messages from the monitor
		try {
			factory.createPortletProject(monitor);
		 } catch (ExecutionException e) {
			result.addMessage("Exception occurred when creating the portlet project, "+projectName+": "+e.getMessage());
			e.printStackTrace();
			return;
		}

		// Check for marker files
		String packagePrefix = projectName.toLowerCase()+".";
		String packageFolders = packagePrefix.replace('.', '/');
		TestUtil.checkMarkers(projectName, result);

		// Check files exist
		TestUtil.checkFilesExist(projectName, new String[] {
			"src/"+packageFolders+projectName+"Portlet.java",
			"src/"+packageFolders+projectName+"PortletSessionBean.java",
			"src/"+packageFolders+"nl/"+projectName+"PortletResource.properties",
			"src/"+packageFolders+"nl/"+projectName+"PortletResource_en.properties",
			"WebContent/WEB-INF/portlet.xml",
			"WebContent/WEB-INF/web.xml",
			"WebContent/"+projectName+'/'+"jsp/html/"+projectName+"PortletView.jsp",
		}, result);
		
		// Check portlet.xml
		PortletAppType portletApp = JsrPortletXmlUtil.getPortletApp(projectName);
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp, projectName, result);
		if (portlet != null) {
			JsrPortletXmlUtil.checkPortletName(portlet, projectName, result);
			JsrPortletXmlUtil.checkDisplayName(portlet, projectName, null, result);
			JsrPortletXmlUtil.checkDisplayName(portlet, projectName, "en", result);
			JsrPortletXmlUtil.checkPortletClass(portlet, packagePrefix+projectName+"Portlet", result);
			// No "wps.markup" init parameter is checked for this target, unlike both portal
			// targets.
			JsrPortletXmlUtil.checkSupportsMode(portlet, "text/html", "view", result);
			JsrPortletXmlUtil.checkSupportedLocale(portlet, "en", result);
			JsrPortletXmlUtil.checkResourceBundle(portlet, packagePrefix+"nl."+projectName+"PortletResource", result);
			JsrPortletXmlUtil.checkPortletInfo(portlet, projectName, projectName, projectName, result);			
		}
	}

}
