/*
 * JUnit test that creates a portlet project in setUp and then generates two JSR168 portlets into
 * it through PortletFactory. The first portlet uses default settings; the second uses a custom
 * package, class prefix, locale texts, extra modes and preference options. After each generation
 * the test checks workspace markers, the expected source, resource and JSP files, and the
 * deployment descriptor entries. Both subtests run in order inside one progress dialog and write
 * to the shared TestResult field, and the test fails once at the end if any message was collected.
 */
package com.ibm.etools.portlet.util.test;

import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portlet.util.JsrPortletProjectFactory;
import com.ibm.etools.portlet.util.PortletFactory;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;

import junit.framework.TestCase;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class JsrBasicPortletCreationTests extends TestCase implements
		TestConstants
{

	/**
	 * Both portlets are created in this project, and the first portlet's name and package are
	 * derived from this name.
	 */
	private String projectName = "JsrBasic1";

	/**
	 * Collects messages from both subtests. The messages become a failure only after both subtests
	 * have run.
	 */
	private TestResult result = new TestResult();

	protected void setUp() throws Exception
	{
		super.setUp();
		// Runs before the test method, so the project exists before either subtest adds portlets
		// to it.
		JsrPortletProjectFactory factory = new JsrPortletProjectFactory(false,
				"jsr.basic");
		factory.setProjectName(projectName);
		factory.createPortletProject(new NullProgressMonitor());
	}

	protected void tearDown() throws Exception
	{
		super.tearDown();
	}

	public void testJsrBasicPortletCreation()
	{
		try
		{
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
			// run is called with fork and cancelable both true, so the runnable runs off the
			// calling thread. The two subtests run one after the other and share 100 progress
			// units, with 50 credited after the first.
			dialog.run(true, true, new IRunnableWithProgress()
			{

				public void run(IProgressMonitor monitor)
				{
					monitor.beginTask("JsrBasicPortletCreationTests", 100);

					monitor.subTask("_testCreateJsrBasicPortlet1");
					_testCreateJsrBasicPortlet1(monitor);
					monitor.worked(50);

					monitor.subTask("_testCreateJsrBasicPortlet2");
					_testCreateJsrBasicPortlet2(monitor);
					monitor.done();

					// Checking only after both subtests lets a single failure report list problems
					// from both.
					if (result.size() > 0)
					{
						fail(result.getResult());
					}
				}

			});
		}
		catch (Exception e)
		{
			e.printStackTrace();
			String msg = e.getMessage();
			// Any exception thrown by run ends up here. Messages already collected are appended so
			// they are not lost behind the exception's own message.
			if (result.size() > 0)
			{
				msg += "\n\n" + result.getResult();
			}
			fail(msg);
		}
	}

	public void _testCreateJsrBasicPortlet1(IProgressMonitor monitor)
	{
		PortletFactory factory = new PortletFactory("JSR168", "jsr.basic");
		factory.setTargetProject(projectName);
		// Worked example: with project JsrBasic1, the portlet is JsrBasic12, the package prefix is
		// jsrbasic1. and the folder path is jsrbasic1/, so the first expected file is
		// src/jsrbasic1/JsrBasic12Portlet.java.
		String portletName = projectName + "2";
		factory.setPortletName(portletName);

		try
		{
			factory.createPortlet(monitor);
		}
		catch (ExecutionException e)
		{
			result
					.addMessage("Exception occurred when creating the portlet, "
							+ portletName + ":\n" + e.getMessage());
			e.printStackTrace();
			// When creation fails, the message is recorded and every later check in this subtest
			// is skipped.
			return;
		}

		String packagePrefix = projectName.toLowerCase() + ".";
		String packageFolders = packagePrefix.replace('.', '/');

		TestUtil.checkMarkers(projectName, result);

		String[] fileList = new String[]
		{
				"src/" + packageFolders + portletName + "Portlet.java",
				"src/" + packageFolders + portletName
						+ "PortletSessionBean.java",
				"src/" + packageFolders + "nl/" + portletName
						+ "PortletResource.properties",
				"src/" + packageFolders + "nl/" + portletName
						+ "PortletResource_en.properties",
				"WebContent/" + portletName + '/' + "jsp/html/" + portletName
						+ "PortletView.jsp"
		};
		TestUtil.checkFilesExist(projectName, fileList, result);

		PortletAppType portletApp = JsrPortletXmlUtil.getPortletApp(projectName);

		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp,
				portletName, result);

		// The field checks run only when a portlet with this name was found.
		if (portlet != null)
		{
			JsrPortletXmlUtil.checkPortletName(portlet, portletName, result);
			JsrPortletXmlUtil.checkDisplayName(portlet, portletName, null,
					result);
			JsrPortletXmlUtil.checkDisplayName(portlet, portletName, "en",
					result);
			JsrPortletXmlUtil.checkPortletClass(portlet, packagePrefix
					+ portletName + "Portlet", result);
			JsrPortletXmlUtil.checkInitParam(portlet,
					"wps.markup", "html", result);
			JsrPortletXmlUtil.checkSupportsMode(portlet, "text/html", "view",
					result);
			JsrPortletXmlUtil.checkSupportedLocale(portlet, "en", result);
			JsrPortletXmlUtil.checkResourceBundle(portlet, packagePrefix
					+ "nl." + portletName + "PortletResource", result);
			JsrPortletXmlUtil.checkPortletInfo(portlet, portletName,
					portletName, portletName, result);
		}
	}

	public void _testCreateJsrBasicPortlet2(IProgressMonitor monitor)
	{
		PortletFactory factory = new PortletFactory("JSR168", "jsr.basic");

		String portletName = "Basic1";
		String title = "Test Basic1 Portlet";
		String title_en = "An English title";
		String desc = "Test description";
		String desc_en = "An English description";
		String packagePrefix = "com.ibm.test.junit";
		String className = "JsrBasicWithCustomSettingsPortlet";

		factory.setTargetProject(projectName);
		factory.setPortletName(portletName);

		CommonLocaleSpecificInfo info = factory.getLocaleSpecificPortletInfo();
		// The texts stored under "unspecified" are the ones the description check later expects
		// with no locale, and the en texts are expected under en.
		info.setTitle("unspecified", title);
		info.setDescription("unspecified", desc);
		info.setTitle("en", title_en);
		info.setDescription("en", desc_en);
		factory.setLocaleSpecificPortletInfo(info);

		factory.setPackagePrefix(packagePrefix);
		factory.setClassPrefix(className);

		CommonPortletModeSupport modes = factory.getModeSupport();
		modes.addSupportedMode("text/html", "edit");
		modes.addSupportedMode("text/html", "help");
		modes.addSupportedMode("text/html", "config");
		factory.setModeSupport(modes);

		factory
				.getDataModel()
				.setBooleanProperty(
						"IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER",
						true);
		factory
				.getDataModel()
				.setBooleanProperty(
						"IBasicJSRPortletCreationDataModelProperties.PREF_VAL",
						true);

		try
		{
			factory.createPortlet(monitor);
		}
		catch (ExecutionException e)
		{
			result
					.addMessage("Exception occurred when creating the portlet, "
							+ portletName + ":\n" + e.getMessage());
			e.printStackTrace();
			return;
		}

		// The dot is appended only after creation. The factory receives com.ibm.test.junit, while
		// the paths and class names here need com.ibm.test.junit. and com/ibm/test/junit/.
		packagePrefix += ".";
		String packageFolders = packagePrefix.replace('.', '/');

		TestUtil.checkMarkers(projectName, result);

		// With a class prefix set, expected names are built from className alone, e.g.
		// src/com/ibm/test/junit/JsrBasicWithCustomSettingsPortlet.java, unlike the first
		// subtest's portletName + "Portlet" pattern. The JSP folder still uses portletName.
		String[] fileList = new String[]
		{
				"src/" + packageFolders + className + ".java",
				"src/" + packageFolders + className + "SessionBean.java",
				"src/" + packageFolders + "nl/" + className
						+ "Resource.properties",
				"src/" + packageFolders + "nl/" + className
						+ "Resource_en.properties",
				"WebContent/" + portletName + '/' + "jsp/html/" + className
						+ "View.jsp"
		};
		TestUtil.checkFilesExist(projectName, fileList, result);

		PortletAppType portletApp = JsrPortletXmlUtil.getPortletApp(projectName);
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp,
				portletName, result);

		if (portlet != null)
		{
			JsrPortletXmlUtil.checkPortletName(portlet, portletName, result);
			JsrPortletXmlUtil.checkDescription(portlet, desc, null, result);
			JsrPortletXmlUtil.checkDescription(portlet, desc_en, "en", result);
			JsrPortletXmlUtil.checkDisplayName(portlet, portletName, null,
					result);
			JsrPortletXmlUtil.checkDisplayName(portlet, portletName, "en",
					result);
			JsrPortletXmlUtil.checkPortletClass(portlet, packagePrefix
					+ className, result);
			JsrPortletXmlUtil.checkInitParam(portlet,
					"wps.markup", "html", result);
			JsrPortletXmlUtil.checkSupportsMode(portlet, "text/html", "view",
					result);
			// The three modes added to the mode support above are checked alongside the view mode.
			JsrPortletXmlUtil.checkSupportsMode(portlet, "text/html", "edit",
					result);
			JsrPortletXmlUtil.checkSupportsMode(portlet, "text/html", "help",
					result);
			JsrPortletXmlUtil.checkSupportsMode(portlet, "text/html", "config",
					result);
			JsrPortletXmlUtil.checkSupportedLocale(portlet, "en", result);
			JsrPortletXmlUtil.checkResourceBundle(portlet, packagePrefix
					+ "nl." + className + "Resource", result);
			JsrPortletXmlUtil.checkPortletInfo(portlet, portletName,
					portletName, portletName, result);
			JsrPortletXmlUtil.checkPortletPreferencesValidator(portlet,
					packagePrefix + className + "PreferencesValidator", result);
			// config is also checked as a custom portlet mode at the application level, not only
			// on the portlet.
			JsrPortletXmlUtil.checkCustomPortletMode(portletApp, "config",
					result);
		}
	}
}
