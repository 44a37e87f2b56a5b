/*
 * Creates two JSF portlet projects through the project factory inside a forked progress dialog,
 * then checks what was generated: workspace markers, files, web.xml, portlet.xml and
 * faces-config.xml. Each check adds its failures to the shared result instead of throwing, so one
 * run reports every failure at once. Case 1 keeps the defaults, so the expected names come from
 * the project name. Case 2 sets a custom portlet name, titles, descriptions, package and class
 * prefixes and four extra modes, and expects a page, a bean and an init param for each mode.
 */
package com.ibm.etools.portlet.util.test;

import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portlet.util.JsrPortletProjectFactory;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;

import junit.framework.TestCase;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;

/**
 * Unit tests for ensuring that JSR 168 Faces portlet projects are created
 * properly.
 * 
 */
public class JsrFacesProjectCreationTests extends TestCase implements
		TestConstants {

	/**
	 * Collects the failure messages from both cases, so the single fail call after case 2 reports
	 * all of them together.
	 */
	private TestResult result = new TestResult();

	public void testJsrFacesProjectCreation() {
		try {
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
			// The first argument forks the runnable off the UI thread, and the second makes the
			// dialog cancelable.
			dialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					// The task has 100 units, but only case 1 reports progress (50 units); done()
					// ends the task after case 2.
					monitor.beginTask("JsrFacesProjectCreationTests", 100); //$NON-NLS-1$

					// Case 1: project with default settings
					monitor.subTask("_testCreateJsrFacesPortletProject1"); //$NON-NLS-1$
					// Records the case name in the result before the case runs.
					result.addSubTask("_testCreateJsrFacesPortletProject1"); //$NON-NLS-1$
					_testCreateJsrFacesPortletProject1(monitor);
					monitor.worked(50);

					// Case 2: project with custom settings
					monitor.subTask("_testCreateJsrFacesPortletProject2"); //$NON-NLS-1$
					result.addSubTask("_testCreateJsrFacesPortletProject2"); //$NON-NLS-1$
					_testCreateJsrFacesPortletProject2(monitor);

					monitor.done();

					// A non-empty result means at least one check failed, and the message joins
					// all recorded failures.
					if (result.size() > 0) {
						fail(result.getResult());
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			// getMessage() can be null; string concatenation then turns msg into "null" followed
			// by the collected results.
			String msg = e.getMessage();
			if (result.size() > 0)
				msg += "\n\n" + result.getResult();
			fail(msg);
		}
	}

	/**
	 * Case 1: Create a project with a single portlet in it, using the default
	 * settings.
	 * 
	 * @param monitor
	 */
	public void _testCreateJsrFacesPortletProject1(IProgressMonitor monitor) {
		JsrPortletProjectFactory factory = new JsrPortletProjectFactory(true,
				"jsr.faces");
		String projectName = "JsrFacesPortletProject1";
		factory.setProjectName(projectName);
		try {
			factory.createPortletProject(monitor);
		} catch (ExecutionException e) {
			// A failed creation ends case 1 here, because there is no project to inspect.
			result
					.addMessage("Exception occurred when creating the portlet project, "
							+ projectName + ": " + e.getMessage());
			e.printStackTrace();
			return;
		}

		// For "JsrFacesPortletProject1", packagePrefix is "jsrfacesportletproject1." and
		// packageFolders is "jsrfacesportletproject1/", which the file paths below use.
		String packagePrefix = projectName.toLowerCase() + ".";
		String packageFolders = packagePrefix.replace('.', '/');

		// Make sure the project is free of errors and warnings
		TestUtil.checkMarkers(projectName, result);

		// Make sure necessary files are there
		TestUtil
				.checkFilesExist(projectName,
						// Standard files
						new String[] {
								"WebContent/WEB-INF/web.xml",
								"WebContent/WEB-INF/portlet.xml",
								"WebContent/WEB-INF/faces-config.xml",
								"src/" + packageFolders + "nl/" + projectName
										+ "PortletResource.properties",
								"src/" + packageFolders + "nl/" + projectName
										+ "PortletResource_en.properties",
								"src/pagecode/PageCodeBase.java",
								"src/pagecode/"
										+ projectName + "View.java",
								"WebContent/WEB-INF/lib/jsf-portletbridge.jar",
								"WebContent/WEB-INF/lib/jsf-ibm.jar",
								"WebContent/" + projectName + "View.jsp" },
						result);

		// Check web.xml file
		WebApp webApp = WebXmlUtil.getWebApp(projectName);
		// web.xml must map the portlet tag library URI to the std-portlet TLD location.
		WebXmlUtil.checkTagLib(webApp,
				"http://java.sun.com/portlet",
				"/WEB-INF/tld/std-portlet.tld", result);

		// Check portlet.xml file
		PortletAppType portletApp = JsrPortletXmlUtil
				.getPortletApp(projectName);
		// With defaults, the portlet is named after the project. getPortlet records a message and
		// returns null when no portlet matches, and the guard below then skips every per-portlet
		// check.
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp,
				projectName, result);
		if (portlet != null) {
			JsrPortletXmlUtil.checkPortletName(portlet, projectName, result);
			// Display names are checked twice: once for the entry with no language, and once for
			// the "en" entry.
			JsrPortletXmlUtil.checkDisplayName(portlet, projectName, null,
					result);
			JsrPortletXmlUtil.checkDisplayName(portlet, projectName, "en",
					result);
			JsrPortletXmlUtil
					.checkPortletClass(
							portlet,
							"com.ibm.faces.portlet.FacesPortlet",
							result);
			// An init param passes only when its name and its value both match the same entry.
			JsrPortletXmlUtil.checkInitParam(portlet, "wps.markup", "html",
					result);
			JsrPortletXmlUtil.checkInitParam(portlet,
					"com.ibm.faces.portlet.page.view",
					'/' + projectName + "View.jsp", result);
			// checkSupportsMode wraps the single mode in a one-element array and delegates to
			// checkSupportsModes.
			JsrPortletXmlUtil.checkSupportsMode(portlet, "text/html", "view",
					result);
			JsrPortletXmlUtil.checkSupportedLocale(portlet, "en", result);
			// Expects the dotted bundle name, e.g.
			// "jsrfacesportletproject1.nl.JsrFacesPortletProject1PortletResource", which matches
			// the nl/ properties files checked above.
			JsrPortletXmlUtil.checkResourceBundle(portlet, packagePrefix
					+ "nl." + projectName + "PortletResource", result);
			// With defaults, the title, short title and keywords are all expected to equal the
			// project name.
			JsrPortletXmlUtil.checkPortletInfo(portlet, projectName,
					projectName, projectName, result);
		}

		// Check faces-config.xml
		FacesConfigType facesConfig = FacesConfigXmlUtil
				.getFacesConfig(projectName);
		FacesConfigXmlUtil
				.checkVariableResolver(
						facesConfig,
						"com.ibm.faces.portlet.PortletVariableResolver",
						result);
		// The managed bean name is "pc_" plus the page class name; the class is in the pagecode
		// package and has request scope.
		FacesConfigXmlUtil.checkManagedBean(facesConfig,
				"pc_" + projectName + "View",
				"pagecode." + projectName + "View",
				"request", result);
		FacesConfigXmlUtil.checkSupportedLocale(facesConfig, "en", result);
	}

	/**
	 * Case 2: Create a project with a single portlet in it, using custom
	 * names, titles, descriptions, package and class prefixes and additional
	 * portlet modes.
	 * 
	 * @param monitor
	 */
	public void _testCreateJsrFacesPortletProject2(IProgressMonitor monitor) {
		String projectName = "JsrFacesPortletProject2";
		String portletName = "Faces1";
		String title = "Test Faces Portlet";
		String desc = "Test description";
		String title_en = "An English title";
		String desc_en = "An English description";
		String packagePrefix = "com.ibm.test.junit";
		// The class prefix replaces the project name in the generated portlet class and resource
		// bundle names.
		String classPrefix = "JsrFacesWithCustomSettingsPortlet";

		JsrPortletProjectFactory factory = new JsrPortletProjectFactory(true,
				"jsr.faces");
		factory.setProjectName(projectName);
		// Passes null as the second argument, with the first argument set to true.
		factory.setAddToEAR(true, null);
		factory.setPortletName(portletName);
		factory.setGeneralTitle(title);
		factory.setGeneralDescription(desc);
		// Reads the locale info, adds the "en" title and description, and stores it back on the
		// factory.
		CommonLocaleSpecificInfo info = factory.getLocaleSpecificPortletInfo();
		info.setTitle("en", title_en); //$NON-NLS-1$
		info.setDescription("en", desc_en); //$NON-NLS-1$
		factory.setLocaleSpecificPortletInfo(info);
		factory.setPackagePrefix(packagePrefix);
		factory.setClassPrefix(classPrefix);
		// Adds four modes for text/html on top of the default view mode. Each one later needs its
		// own page code, JSP, init param and managed bean.
		CommonPortletModeSupport modes = factory.getModeSupport();
		modes.addSupportedMode("text/html",
				"edit");
		modes.addSupportedMode("text/html",
				"help");
		modes.addSupportedMode("text/html",
				"config");
		modes.addSupportedMode("text/html",
				"edit_defaults");
		factory.setModeSupport(modes);

		try {
			factory.createPortletProject(monitor);
		} catch (ExecutionException e) {
			// Unlike case 1, there is no return here, so the checks still run after a failed
			// creation.
			result
					.addMessage("Exception occurred when creating the portlet project, "
							+ projectName + ": " + e.getMessage());
		}

		// Adds the trailing dot, so "com.ibm.test.junit" becomes "com.ibm.test.junit." and the
		// folders become "com/ibm/test/junit/".
		packagePrefix += ".";
		String packageFolders = packagePrefix.replace('.', '/');

		// Make sure the project is free of errors and warnings
		TestUtil.checkMarkers(projectName, result);

		// Make sure necessary files are there
		TestUtil
				.checkFilesExist(
						projectName,
						// Standard files
						new String[] {
								"WebContent/WEB-INF/web.xml",
								"WebContent/WEB-INF/portlet.xml",
								"WebContent/WEB-INF/faces-config.xml",
								"src/" + packageFolders + classPrefix + ".java",
								"src/" + packageFolders + "nl/" + classPrefix
										+ "Resource.properties",
								"src/" + packageFolders + "nl/" + classPrefix
										+ "Resource_en.properties",
								"src/pagecode/PageCodeBase.java",
								"src/pagecode/"
										+ portletName + "View.java",
								"src/pagecode/"
										+ portletName + "Edit.java",
								"src/pagecode/"
										+ portletName + "Help.java",
								"src/pagecode/"
										+ portletName + "Config.java",
								"src/pagecode/"
										+ portletName + "EditDefaults.java",
								"WebContent/WEB-INF/lib/jsf-portletbridge.jar",
								"WebContent/WEB-INF/lib/jsf-ibm.jar",
								"WebContent/" + portletName + "View.jsp",
								"WebContent/" + portletName + "Edit.jsp",
								"WebContent/" + portletName + "Help.jsp",
								"WebContent/" + portletName + "Config.jsp",
								"WebContent/" + portletName + "EditDefaults.jsp" },
						result);

		// Check web.xml file
		WebApp webApp = WebXmlUtil.getWebApp(projectName);
		WebXmlUtil.checkTagLib(webApp,
				"http://java.sun.com/portlet",
				"/WEB-INF/tld/std-portlet.tld", result);

		// Check portlet.xml file
		PortletAppType portletApp = JsrPortletXmlUtil
				.getPortletApp(projectName);
		// The portlet is looked up by the custom portlet name "Faces1", not by the project name.
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp,
				portletName, result);
		if (portlet != null) {
			// The general description is stored with no language, and the English one is stored
			// under "en".
			JsrPortletXmlUtil.checkDescription(portlet, desc, null, result);
			JsrPortletXmlUtil.checkDescription(portlet, desc_en, "en", result); //$NON-NLS-1$
			JsrPortletXmlUtil.checkPortletName(portlet, portletName, result);
			JsrPortletXmlUtil.checkDisplayName(portlet, portletName, null,
					result);
			JsrPortletXmlUtil.checkDisplayName(portlet, portletName, "en",
					result);
			// Expected class: "com.ibm.test.junit.JsrFacesWithCustomSettingsPortlet".
			JsrPortletXmlUtil.checkPortletClass(portlet, packagePrefix
					+ classPrefix, result);
			JsrPortletXmlUtil.checkInitParam(portlet, "wps.markup", "html",
					result);
			JsrPortletXmlUtil.checkInitParam(portlet,
					"com.ibm.faces.portlet.page.view",
					'/' + portletName + "View.jsp", result);
			JsrPortletXmlUtil.checkInitParam(portlet,
					"com.ibm.faces.portlet.page.edit",
					'/' + portletName + "Edit.jsp", result);
			JsrPortletXmlUtil.checkInitParam(portlet,
					"com.ibm.faces.portlet.page.help",
					'/' + portletName + "Help.jsp", result);
			JsrPortletXmlUtil.checkInitParam(portlet,
					"com.ibm.faces.portlet.page.config",
					'/' + portletName + "Config.jsp", result);
			// The init param key keeps the mode name "edit_defaults", while file and class names
			// use "EditDefaults".
			JsrPortletXmlUtil.checkInitParam(portlet,
					"com.ibm.faces.portlet.page.edit_defaults",
					'/' + portletName + "EditDefaults.jsp", result);
			// All five modes must appear under the text/html supports entry; each missing mode
			// adds its own message.
			JsrPortletXmlUtil.checkSupportsModes(portlet, "text/html",
					new String[] { "view", "edit", "help", "config",
							"edit_defaults" }, result);
			JsrPortletXmlUtil.checkSupportedLocale(portlet, "en", result);
			JsrPortletXmlUtil.checkResourceBundle(portlet, packagePrefix
					+ "nl." + classPrefix + "Resource", result);
			// The title comes from the general title, while the short title and keywords are
			// expected to equal the portlet name.
			JsrPortletXmlUtil.checkPortletInfo(portlet, title, portletName,
					portletName, result);

			// Custom portlet modes
			JsrPortletXmlUtil.checkCustomPortletMode(portletApp, "config",
					result);
			// Only config and edit_defaults are checked as application-level custom modes; edit
			// and help are not checked here.
			JsrPortletXmlUtil.checkCustomPortletMode(portletApp, "edit_defaults",
					result);
		}

		// Check faces-config.xml
		FacesConfigType facesConfig = FacesConfigXmlUtil.getFacesConfig(projectName);
		FacesConfigXmlUtil
				.checkVariableResolver(
						facesConfig,
						"com.ibm.faces.portlet.PortletVariableResolver",
						result);
		// Each mode has a request-scoped bean named "pc_" plus its page class, e.g.
		// "pc_Faces1View" for "pagecode.Faces1View".
		FacesConfigXmlUtil.checkManagedBean(facesConfig,
				"pc_" + portletName + "View",
				"pagecode." + portletName + "View",
				"request", result);
		// Custom edit
		FacesConfigXmlUtil.checkManagedBean(facesConfig,
				"pc_" + portletName + "Edit",
				"pagecode." + portletName + "Edit",
				"request", result);
		// Custom help
		FacesConfigXmlUtil.checkManagedBean(facesConfig,
				"pc_" + portletName + "Help",
				"pagecode." + portletName + "Help",
				"request", result);
		// Custom config
		FacesConfigXmlUtil.checkManagedBean(facesConfig,
				"pc_" + portletName + "Config",
				"pagecode." + portletName + "Config",
				"request", result);
		// Custom edit defaults
		FacesConfigXmlUtil.checkManagedBean(facesConfig,
				"pc_" + portletName
						+ "EditDefaults",
				"pagecode." + portletName
						+ "EditDefaults", "request",
				result);
		// The default "en" locale must also appear in faces-config.xml.
		FacesConfigXmlUtil.checkSupportedLocale(facesConfig, "en", result);
	}
}
