/*
 * Creates a legacy basic portlet project in setUp, then creates two portlets in that same project
 * inside a progress dialog and checks the generated Java sources, JSPs, web.xml, portlet.xml and
 * ibm-portlet.xml. The first case uses default settings and the second uses a custom package,
 * class prefix, locale text, modes and data model flags. Each check adds its problems to the
 * shared TestResult instead of failing at once, so one run reports every mismatch. The test fails
 * once at the end with all the collected messages. setUp must create the project first, because
 * both helpers target it by projectName.
 */
package com.ibm.etools.portlet.util.test;

import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletApp;
import com.ibm.etools.portlet.util.LegacyPortletProjectFactory;
import com.ibm.etools.portlet.util.PortletFactory;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;

import junit.framework.TestCase;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.WebApp;

/**
 * Test creation of legacy basic portlet
 */
public class LegacyBasicPortletCreationTests extends TestCase implements TestConstants {

	/**
	 * Serves as the project name for both cases, and in the first case also as the portlet name.
	 */
	private String projectName = "LegacyBasic1";

	/**
	 * Holds the messages from both cases and the runnable. A size above zero means at least one
	 * check failed.
	 */
	private TestResult result = new TestResult();

	/*
	 * @see TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();

		// Create project
		LegacyPortletProjectFactory factory = new LegacyPortletProjectFactory(false, "legacy.basic");

		factory.setProjectName(projectName);
		// The project must exist before PortletFactory.setTargetProject refers to it. A
		// NullProgressMonitor is used because setUp shows no UI.
		factory.createPortletProject(new NullProgressMonitor());
	}

	/*
	 * @see TestCase#tearDown()
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * Test creating legacy basic portlets
	 */
	public void testLegacyBasicPortletCreation() {
		try {
			// A null parent shell is passed, so the dialog has no owning window.
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
			// fork=true runs the runnable outside the UI thread, and cancelable=true lets the user
			// cancel. Exceptions that escape the runnable come out of run and are handled by the
			// catch below.
			dialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					// The task has 100 units. The first case reports 50 and the second reports
					// none before done() closes the task.
					monitor.beginTask("LegacyBasicPortletCreationTests", 100);

					// Test case #1
					monitor.subTask("_testCreateLegacyBasicPortlet1");
					result.addSubTask("_testCreateLegacyBasicPortlet1");
					_testCreateLegacyBasicPortlet1(monitor);
					// Progress is reported only after the first case finishes, whether its checks
					// passed or not.
					monitor.worked(50);

					// Test case #2
					monitor.subTask("_testCreateLegacyBasicPortlet2");
					result.addSubTask("_testCreateLegacyBasicPortlet2");
					_testCreateLegacyBasicPortlet2(monitor);

					monitor.done();

					// Failing here, after both cases, combines every recorded message into one
					// failure.
					if (result.size() > 0) {
						fail(result.getResult());
					}
				}
			});
		}
		catch (Exception e) {
			e.printStackTrace();
			String msg = e.getMessage();
			// When run aborts, the collected messages are appended after a blank line so the check
			// results are not lost.
			if (result.size() > 0) {
				msg += "\n\n" + result.getResult();
			}
			fail(msg);
		}
	}

	/**
	 * Creates a legacy basic portlet with default settings and checks the result.
	 * 
	 * @param monitor
	 */
	public void _testCreateLegacyBasicPortlet1(IProgressMonitor monitor) {
		// Create portlet using default settings
		PortletFactory factory = new PortletFactory("WP4", "legacy.basic");
		// With default settings the portlet takes the project name, so it is named "LegacyBasic1".
		factory.setTargetProject(projectName);
		String portletName = projectName;
		factory.setPortletName(portletName);
		try {
			factory.createPortlet(monitor);
		}
		catch (ExecutionException e) {
			result.addMessage("Exception occurred when creating the portlet, " + portletName + ":\n" + e.getMessage());
			e.printStackTrace(); 
			// Creation failed, so every file and descriptor check is skipped. The message has
			// already been recorded.
			return;
		}

		// Worked example: "LegacyBasic1" becomes "legacybasic1.", then "legacybasic1/". The
		// expected class is src/legacybasic1/LegacyBasic1Portlet.java.
		String packagePrefix = projectName.toLowerCase() + ".";
		String packageFolders = packagePrefix.replace('.', '/');

		// Check markers in project
		TestUtil.checkMarkers(projectName, result);

		// Make sure the expected resources exist
		String[] resources = {	"src/" + packageFolders + portletName + "Portlet.java",
								"src/" + packageFolders + portletName + "PortletSessionBean.java",
								"WebContent/" + portletName + "/" + "jsp/html/" + portletName + "PortletView.jsp" };
		TestUtil.checkFilesExist(projectName, resources, result);

		// Check web.xml document
		WebApp webApp = WebXmlUtil.getWebApp(projectName);

		// Check servlet
		Servlet servlet = WebXmlUtil.getServlet(webApp, portletName, result);
		// This null guard skips the checks that depend on the servlet, which avoids a
		// NullPointerException.
		if (servlet != null) {
			WebXmlUtil.checkDisplayName(servlet, portletName, result);
			WebXmlUtil.checkServletName(servlet, portletName, result);
			WebXmlUtil.checkServletClass(servlet, packagePrefix + portletName + "Portlet", result);
			// A char plus a String concatenates, so the expected URL pattern is "/LegacyBasic1".
			WebXmlUtil.checkServletMapping(webApp, portletName, '/' + portletName, result);
		}

		// Check portlet.xml document
		PortletApp portletApp = IbmPortletXmlUtil.getPortletApp(projectName, result);
		if (portletApp != null) {
			Portlet portlet = IbmPortletXmlUtil.getPortlet(portletApp, portletName, result);
			if (portlet != null) {
				// The href ties the portlet.xml entry to the web.xml servlet through a fragment
				// named after the portlet.
				IbmPortletXmlUtil.checkPortletHref(portlet, "WEB-INF/web.xml#" + portletName, result);
				IbmPortletXmlUtil.checkPortletName(portlet, portletName, result);
				IbmPortletXmlUtil.checkSupports(portlet, "html", "view", result);
			}
		}

		// Check ibm-portlet.xml document
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName, portletName + " application",
				result);
		if (concretePortletApp != null) {
			// The concrete portlet refers to the abstract portlet by a "#" fragment.
			ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, "#" + portletName, result);
			if (concretePortlet != null) {
				IbmPortletXmlUtil.checkPortletName(concretePortlet, portletName, result);
				IbmPortletXmlUtil.checkDefaultLocale(concretePortlet, "en", result);
				// With no custom title or description set, the expected language values are the
				// portlet name, with an empty fourth argument.
				IbmPortletXmlUtil.checkLanguage(concretePortlet, "en", portletName, portletName, "", portletName, result);
			}
		}
	}

	/**
	 * Creates a legacy basic portlet with custom settings and checks the result.
	 * 
	 * @param monitor
	 */
	public void _testCreateLegacyBasicPortlet2(IProgressMonitor monitor) {
		// Create portlet using custom settings
		String portletName = "basic1";
		// The English title and description set here are expected back in ibm-portlet.xml below.
		String title_en = "An English title";
		String desc_en = "An English description";
		String packagePrefix = "com.ibm.test.junit";
		String classPrefix = "LegacyBasicWithCustomSettingsPortlet";

		PortletFactory factory = new PortletFactory("WP4", "legacy.basic");
		factory.setTargetProject(projectName);
		factory.setPortletName(portletName);
		// The locale info and mode support follow a read-modify-write pattern: they are fetched
		// from the factory, changed, then set back.
		CommonLocaleSpecificInfo info = factory.getLocaleSpecificPortletInfo();
		info.setTitle("en", title_en);
		info.setDescription("en", desc_en);
		factory.setLocaleSpecificPortletInfo(info);
		factory.setPackagePrefix(packagePrefix);
		factory.setClassPrefix(classPrefix);
		CommonPortletModeSupport modes = factory.getModeSupport();

		// Add html modes one at a time, set wml modes at once
		modes.addSupportedMode("html", "edit");
		modes.addSupportedMode("html", "help");
		modes.addSupportedMode("html", "config");
		modes.setSupportedModes("wml", new String[] { "view", "edit" });
		factory.setModeSupport(modes);
		// Set relevant properties
		factory.getDataModel().setBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.mListener", true);
		factory.getDataModel().setBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.mSender", true);
		factory.getDataModel().setBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.elViewer", true);
		factory.getDataModel().setBooleanProperty("IBasicLegacyPortletCreationDataModelProperties.eCount", true);

		try {
			factory.createPortlet(monitor);
		}
		catch (ExecutionException e) {
			result.addMessage("Exception occurred when creating the portlet, " + portletName + ":\n" + e.getMessage());
			e.printStackTrace(); 
			// Returning here skips every check for this case. Any messages from the first case
			// stay in result.
			return;
		}

		// Worked example: "com.ibm.test.junit" becomes "com.ibm.test.junit.", then
		// "com/ibm/test/junit/". The JSP folder still uses portletName "basic1", while the JSP
		// file names use classPrefix.
		packagePrefix += ".";
		String packageFolders = packagePrefix.replace('.', '/');

		// Check markers in project
		TestUtil.checkMarkers(projectName, result);

		// Make sure the expected resources exist
		String[] resources = {	"src/" + packageFolders + classPrefix + ".java",
								"src/" + packageFolders + classPrefix + "SessionBean.java",
								"src/" + packageFolders + classPrefix + "MessageSender.java",
								"WebContent/" + portletName + "/" + "jsp/html/" + classPrefix + "View.jsp",
								"WebContent/" + portletName + "/" + "jsp/html/" + classPrefix + "Edit.jsp",
								"WebContent/" + portletName + "/" + "jsp/html/" + classPrefix + "Help.jsp",
								"WebContent/" + portletName + "/" + "jsp/html/" + classPrefix + "Config.jsp" };
		TestUtil.checkFilesExist(projectName, resources, result);

		// Check web.xml document
		WebApp webApp = WebXmlUtil.getWebApp(projectName);

		// Check servlet
		Servlet servlet = WebXmlUtil.getServlet(webApp, portletName, result);
		if (servlet != null) {
			WebXmlUtil.checkDisplayName(servlet, portletName, result);
			WebXmlUtil.checkServletName(servlet, portletName, result);
			// The class prefix replaces the "<name>Portlet" naming of the first case, so no
			// "Portlet" suffix is added.
			WebXmlUtil.checkServletClass(servlet, packagePrefix + classPrefix, result);
			WebXmlUtil.checkServletMapping(webApp, portletName, '/' + portletName, result);
		}

		// Check servlet
		servlet = WebXmlUtil.getServlet(webApp, portletName + "MessageSender", result);
		if (servlet != null) {
			WebXmlUtil.checkDisplayName(servlet, portletName + "MessageSender", result);
			WebXmlUtil.checkServletName(servlet, portletName + "MessageSender", result);
			WebXmlUtil.checkServletClass(servlet, packagePrefix + classPrefix + "MessageSender", result);
			WebXmlUtil.checkServletMapping(webApp, portletName + "MessageSender", '/' + portletName + "MessageSender", result);
		}

		// Check portlet.xml document
		PortletApp portletApp = IbmPortletXmlUtil.getPortletApp(projectName, result);
		if (portletApp != null) {
			Portlet portlet = IbmPortletXmlUtil.getPortlet(portletApp, portletName, result);
			if (portlet != null) {
				IbmPortletXmlUtil.checkPortletHref(portlet, "WEB-INF/web.xml#" + portletName, result);
				IbmPortletXmlUtil.checkPortletName(portlet, portletName, result);
				IbmPortletXmlUtil.checkSupports(portlet, "html", new String[] { "view", "edit", "help", "config" }, result);
				IbmPortletXmlUtil.checkSupports(portlet, "wml", new String[] { "view", "edit" }, result);
			}

			portlet = IbmPortletXmlUtil.getPortlet(portletApp, portletName + "MessageSender", result);
			if (portlet != null) {
				IbmPortletXmlUtil.checkPortletHref(portlet, "WEB-INF/web.xml#" + portletName + "MessageSender", result);
				// The expected sender portlet name has a space, "basic1 MessageSender", unlike its
				// servlet name and href.
				IbmPortletXmlUtil.checkPortletName(portlet, portletName + " MessageSender", result);
				IbmPortletXmlUtil.checkSupports(portlet, "html", "view", result);
			}
		}

		// Check ibm-portlet.xml document
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName, projectName
				+ " application", result);
		// The main concrete application is looked up by projectName + " application", not by
		// portletName as in the first case.
		if (concretePortletApp != null) {
			ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, "#" + portletName, result);
			if (concretePortlet != null) {
				IbmPortletXmlUtil.checkPortletName(concretePortlet, portletName, result);
				IbmPortletXmlUtil.checkDefaultLocale(concretePortlet, "en", result);
				IbmPortletXmlUtil.checkLanguage(concretePortlet, "en", title_en,
						portletName, desc_en, portletName, result);
			}
		}

		// The sender's concrete application is named "basic1 application Message Sender". Its
		// language entry expects the English title plus " Message Sender", with the other three
		// values empty.
		concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(projectName, portletName + " application Message Sender",
				result);
		if (concretePortletApp != null) {
			ConcretePortlet concretePortlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, "#" + portletName
					+ "MessageSender", result);
			if (concretePortlet != null) {
				IbmPortletXmlUtil.checkPortletName(concretePortlet, portletName + " MessageSender", result);
				IbmPortletXmlUtil.checkDefaultLocale(concretePortlet, "en", result);
				IbmPortletXmlUtil.checkLanguage(concretePortlet, "en", title_en
						+ " Message Sender", "", "", "", result);
			}
		}
	}
}
