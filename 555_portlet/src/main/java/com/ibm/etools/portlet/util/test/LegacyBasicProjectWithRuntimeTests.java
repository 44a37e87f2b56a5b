/*
 * Runs a JUnit test that creates two legacy basic portlet projects through
 * LegacyPortletProjectFactory, one per target runtime, inside a progress dialog, and then inspects
 * each generated project. Both sub-tests share one TestResult, adding messages to it instead of
 * stopping, so the outer test fails once with every recorded problem after both have run. Each
 * sub-test checks problem markers, the expected generated files, the servlet and mapping in
 * web.xml, and the portlet application and concrete portlet application entries. Checks on a
 * nested element run only when its parent element was found.
 */
package com.ibm.etools.portlet.util.test;

import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletApp;
import com.ibm.etools.portlet.util.LegacyPortletProjectFactory;

import junit.framework.TestCase;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.WebApp;

public class LegacyBasicProjectWithRuntimeTests extends TestCase implements TestConstants {
	/**
	 * Shared by both sub-tests and the outer catch block; each check records its message here
	 * rather than throwing, so one run can report every failure.
	 */
	private TestResult result = new TestResult();
	
	public void testLegacyBasicProjectWithRuntime() {
		try {			
			final ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
			// The two true flags ask the dialog to fork the runnable and allow cancelling; both
			// sub-tests run one after the other inside this single runnable.
			dialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					monitor.beginTask("Legacy Basic Project Creation with custom runtimes Tests", 100);
					
					monitor.subTask("_testCreateLegacyBasicOnWP60");
					result.addSubTask("_testCreateLegacyBasicOnWP60");
					_testCreateLegacyBasicOnWP60(monitor);
					// The WP60 sub-test accounts for 50 of the 100 units; the WP51 sub-test
					// reports none of its own, and done() closes the task.
					monitor.worked(50);
					
					monitor.subTask("_testCreateLegacyBasicOnWP51");
					result.addSubTask("_testCreateLegacyBasicOnWP51");
					_testCreateLegacyBasicOnWP51(monitor);
					
					monitor.done();
					// Fails only when some sub-test recorded an entry, putting the collected text
					// in the failure message.
					if (result.size() > 0) 
						fail(result.getResult());
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
			String msg = e.getMessage();
			// Any messages recorded before the exception are added to its text so they still show
			// in the failure.
			if (result.size() > 0)
				msg += "\n\n" + result.getResult();
			fail(msg);
		}
	}


	/**
	 * The leading underscore keeps JUnit 3 from running this method as a test of its own; it runs
	 * only when the outer test calls it.
	 */
	public void _testCreateLegacyBasicOnWP60(IProgressMonitor monitor) {
        
      LegacyPortletProjectFactory nproject  =
            new LegacyPortletProjectFactory(true, "legacy.basic");
        String projectName = "LegacyBasicPortletProjectWP60";
        nproject.setTargetRuntime("WebSphere Portal v6.0");
        nproject.setProjectName(projectName);
        nproject.setSilentMode(true);
        try {
            nproject.createPortletProject(monitor);
        }
        catch (ExecutionException e) {
            result.addMessage("Exception occurred when creating the portlet project, " + projectName + 
                ": " + e.getMessage());
            e.printStackTrace();
            // Every later check inspects the created project, so they are skipped once creation
            // fails; the message is already recorded.
            return;
        }

		// For "LegacyBasicPortletProjectWP60" this gives the prefix
		// "legacybasicportletprojectwp60." and the folder path "legacybasicportletprojectwp60/",
		// so the expected portlet source is
		// "src/legacybasicportletprojectwp60/LegacyBasicPortletProjectWP60Portlet.java".
		String packagePrefix = projectName.toLowerCase() + ".";
		
		String packageFolders = packagePrefix.replace('.','/');
		
		TestUtil.checkMarkers(projectName, result);
		TestUtil.checkFilesExist(
			projectName,
			new String[] { "src/" + packageFolders + projectName + "Portlet.java",
							"src/" + packageFolders + projectName + "PortletSessionBean.java",
							"WebContent/WEB-INF/portlet.xml",
							"WebContent/WEB-INF/web.xml",
							"WebContent/" + projectName + '/' + "jsp/html/" + projectName + "PortletView.jsp"},
			result);

		WebApp webApp = WebXmlUtil.getWebApp(projectName);
		WebXmlUtil.checkDisplayName(webApp, projectName, result);
		Servlet servlet = WebXmlUtil.getServlet(webApp, projectName, result);
		// The servlet checks and the mapping check need the servlet found by the project name.
		if (servlet != null) {
			WebXmlUtil.checkDisplayName(servlet, projectName, result);
			WebXmlUtil.checkServletName(servlet, projectName, result);
			WebXmlUtil.checkServletClass(servlet, packagePrefix + projectName + "Portlet", result);

			// The expected mapping for the WP60 project is "/LegacyBasicPortletProjectWP60".
			WebXmlUtil.checkServletMapping(webApp, projectName, '/' + projectName , result);	
		}

		PortletApp portletApp = IbmPortletXmlUtil.getPortletApp(projectName, result);
		if (portletApp != null) {
			IbmPortletXmlUtil.checkPortletAppName(portletApp, projectName + " application", result);
			Portlet portlet = IbmPortletXmlUtil.getPortlet(portletApp, projectName, result);
			if (portlet != null) {
				// The expected href points into web.xml with the project name as its fragment, the
				// same name the servlet checks above expect.
				IbmPortletXmlUtil.checkPortletHref(portlet, "WEB-INF/web.xml#" + projectName, result);
				IbmPortletXmlUtil.checkPortletName(portlet, projectName, result);
				IbmPortletXmlUtil.checkSupports(portlet, "html", "view", result);
			}
		}

		ConcretePortletApp concretePortletApp =
			IbmPortletXmlUtil.getConcretePortletApp(projectName, projectName + " application", result);
		if (concretePortletApp != null) {
			IbmPortletXmlUtil.checkPortletAppName(concretePortletApp, projectName + " application", result);
			// The concrete portlet is looked up by "#" plus the project name, the same fragment as
			// in the portlet href.
			ConcretePortlet concretePortlet =
				IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, "#" + projectName, result);
			if (concretePortlet != null) {
				IbmPortletXmlUtil.checkPortletName(concretePortlet, projectName, result);
				IbmPortletXmlUtil.checkDefaultLocale(concretePortlet, "en", result);

				IbmPortletXmlUtil.checkLanguage(
					concretePortlet,
					"en",
					projectName,
					projectName,
					"",
					projectName,
					result);
			}
		}
	}
	
	/**
	 * Runs the same creation and the same checks as the WP60 sub-test, with a different project
	 * name and target runtime, so a change to the expected layout must be made in both methods.
	 */
	public void _testCreateLegacyBasicOnWP51(IProgressMonitor monitor) {
        
          LegacyPortletProjectFactory nproject  =
                new LegacyPortletProjectFactory(true, "legacy.basic");
            String projectName = "LegacyBasicPortletProjectWP51";
            nproject.setTargetRuntime("WebSphere Portal v5.1 stub");
            nproject.setProjectName(projectName);
            nproject.setSilentMode(true);
            try {
	            nproject.createPortletProject(monitor);
            }
            catch (ExecutionException e) {
                result.addMessage("Exception occurred when creating the portlet project, " + projectName + 
                    ": " + e.getMessage());
                e.printStackTrace();
                // Returns early for the same reason as the WP60 sub-test; the outer test still
                // fails because the message is in the shared result.
                return;
            }

			// For "LegacyBasicPortletProjectWP51" the prefix is "legacybasicportletprojectwp51."
			// and the source folder is "src/legacybasicportletprojectwp51/".
			String packagePrefix = projectName.toLowerCase() + ".";
			
			String packageFolders = packagePrefix.replace('.','/');
			
			TestUtil.checkMarkers(projectName, result);
			TestUtil.checkFilesExist(
				projectName,
				new String[] { "src/" + packageFolders + projectName + "Portlet.java",
								"src/" + packageFolders + projectName + "PortletSessionBean.java",
								"WebContent/WEB-INF/portlet.xml",
								"WebContent/WEB-INF/web.xml",
								"WebContent/" + projectName + '/' + "jsp/html/" + projectName + "PortletView.jsp"},
				result);

			WebApp webApp = WebXmlUtil.getWebApp(projectName);
			WebXmlUtil.checkDisplayName(webApp, projectName, result);
			Servlet servlet = WebXmlUtil.getServlet(webApp, projectName, result);
			if (servlet != null) {
				WebXmlUtil.checkDisplayName(servlet, projectName, result);
				WebXmlUtil.checkServletName(servlet, projectName, result);
				WebXmlUtil.checkServletClass(servlet, packagePrefix + projectName + "Portlet", result);

				WebXmlUtil.checkServletMapping(webApp, projectName, '/' + projectName , result);	
			}

			PortletApp portletApp = IbmPortletXmlUtil.getPortletApp(projectName, result);
			if (portletApp != null) {
				IbmPortletXmlUtil.checkPortletAppName(portletApp, projectName + " application", result);
				Portlet portlet = IbmPortletXmlUtil.getPortlet(portletApp, projectName, result);
				if (portlet != null) {
					IbmPortletXmlUtil.checkPortletHref(portlet, "WEB-INF/web.xml#" + projectName, result);
					IbmPortletXmlUtil.checkPortletName(portlet, projectName, result);
					IbmPortletXmlUtil.checkSupports(portlet, "html", "view", result);
				}
			}

			ConcretePortletApp concretePortletApp =
				IbmPortletXmlUtil.getConcretePortletApp(projectName, projectName + " application", result);
			if (concretePortletApp != null) {
				IbmPortletXmlUtil.checkPortletAppName(concretePortletApp, projectName + " application", result);
				ConcretePortlet concretePortlet =
					IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, "#" + projectName, result);
				if (concretePortlet != null) {
					IbmPortletXmlUtil.checkPortletName(concretePortlet, projectName, result);
					IbmPortletXmlUtil.checkDefaultLocale(concretePortlet, "en", result);

					IbmPortletXmlUtil.checkLanguage(
						concretePortlet,
						"en",
						projectName,
						projectName,
						"",
						projectName,
						result);
				}
			}
		}
}
