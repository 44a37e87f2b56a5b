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

/**
 * Each test method runs its project-creation steps inside a progress dialog and collects check
 * failures in a shared result, so one run reports every failed check instead of stopping at the
 * first.
 */
public class JsrBasicProjectCreationTests extends TestCase implements TestConstants {
	/**
	 * Failures from both sub-tests pile up here; the field is shared by the anonymous runnable and
	 * the helper methods, so each sub-task label is recorded before its checks run.
	 */
	private TestResult result = new TestResult();

	/**
	 * Tests the creation of JSR-168 portlet projects: first a simple JSR-168
	 * portlet project, then a JSR-168 portlet project with custom settings.
	 */
	public void testJsrBasicProjectCreation() {
		try {
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
			// The runnable is forked and cancelable; fail() thrown inside it surfaces through
			// run() and is caught below together with any other exception.
			dialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					monitor.beginTask("JsrBasicProjectCreationTests", 100);

					monitor.subTask("_testCreateJsrBasicPortletProject1");
					result.addSubTask("_testCreateJsrBasicPortletProject1");
					_testCreateJsrBasicPortletProject1(monitor);
					// Progress is split 50/50 between the two sub-tests; the second sub-test's
					// share is covered by done() rather than a second worked() call.
					monitor.worked(50);
	
					monitor.subTask("_testCreateJsrBasicPortletProject2");
					result.addSubTask("_testCreateJsrBasicPortletProject2");
					_testCreateJsrBasicPortletProject2(monitor);
	
					monitor.done();
					
					// The test fails only after both sub-tests have run, so a failure in the first
					// does not hide problems in the second.
					if (result.size() > 0) {
						fail(result.getResult());
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			String msg = e.getMessage();
			// The collected check messages are appended to the exception text so a thrown error
			// still shows which checks had already failed.
			if (result.size() > 0) {
				msg += "\n\n"+result.getResult();
			}
			fail(msg);
		}
	}

	/**
	 * Creates a simple JSR-168 portlet project with just given project name and no
	 * other arguments, and then test for marker files and proper file creation.
	 * 
	 * This test tests portlet project single-item creation, with proper defaults
	 * applied if the package prefix is not set, and with proper generation
	 * of a Java class.
	 * 
	 * @param monitor
	 */
	public void _testCreateJsrBasicPortletProject1(IProgressMonitor monitor) {
		// With no package or class prefix set, the expected names derive from the project name:
		// package "jsrbasic1.", classes such as "JsrBasic1Portlet".
		final String projectName = "JsrBasic1";
		
		JsrPortletProjectFactory factory = new JsrPortletProjectFactory(true, "jsr.basic");
		
		// Specify only the project name
		factory.setProjectName(projectName);

		// Run the operation with timing messages from the monitor
		try {
			// If creation throws, the method records the message and returns, skipping all file
			// and descriptor checks that would only add noise.
			factory.createPortletProject(monitor);
		 } catch (ExecutionException e) {
			result.addMessage("Exception occurred when creating the portlet project, "+projectName+": "+e.getMessage());
			e.printStackTrace();
			return;
		}

		// Check for marker files
		String packagePrefix = projectName.toLowerCase()+".";
		// The trailing dot becomes a trailing slash, so "jsrbasic1." maps to the folder
		// "jsrbasic1/" and file paths can be appended directly.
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
		// The JSR-168 tag library must be registered in web.xml under this URI and TLD location.
		WebXmlUtil.checkTagLib(webApp, "http://java.sun.com/portlet", "/WEB-INF/tld/std-portlet.tld", result);
		
		// Check portlet.xml
		PortletAppType portletApp = JsrPortletXmlUtil.getPortletApp(projectName);
		// The portlet is looked up by the project name, since no portlet name was set; the
		// remaining checks run only if it was found.
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp, projectName, result);
		if (portlet != null) {
			JsrPortletXmlUtil.checkPortletName(portlet, projectName, result);
			JsrPortletXmlUtil.checkDisplayName(portlet, projectName, null, result);
			JsrPortletXmlUtil.checkDisplayName(portlet, projectName, "en", result);
			JsrPortletXmlUtil.checkPortletClass(portlet, packagePrefix+projectName+"Portlet", result);
			// The generated portlet is expected to carry the "wps.markup" init parameter set to
			// "html".
			JsrPortletXmlUtil.checkInitParam(portlet, "wps.markup", "html", result);
			JsrPortletXmlUtil.checkSupportsMode(portlet, "text/html", "view", result);
			JsrPortletXmlUtil.checkSupportedLocale(portlet, "en", result);
			JsrPortletXmlUtil.checkResourceBundle(portlet, packagePrefix+"nl."+projectName+"PortletResource", result);
			// With no title given, the title and both other info fields default to the project
			// name.
			JsrPortletXmlUtil.checkPortletInfo(portlet, projectName, projectName, projectName, result);			
		}

	}
	
	/**
	 * Creates a JSR-168 portlet project with custom settings and English locale
	 * specific text, and then test for marker files and proper file creation.
	 * 
	 * This test tests portlet project creation with a custom portlet name,
	 * package and class prefixes, additional portlet modes and a preferences
	 * validator.
	 * 
	 * @param monitor
	 */
	public void _testCreateJsrBasicPortletProject2(IProgressMonitor monitor) {
		// The portlet name differs from the project name, so lookups, the JSP folder and display
		// names all use "basic1" rather than "JsrBasic2".
		final String portletName = "basic1";
		final String title = "Test Basic1 Portlet";
		final String desc = "Test description";
		final String title_en = "An English title";
		final String desc_en = "An English description";
		// Set without the trailing dot because the factory receives it this way; the dot is
		// appended only after creation for building expected names.
		String packagePrefix = "com.ibm.test.junit";
		final String classPrefix = "JsrBasicWithCustomSettingsPortlet";
		final String projectName = "JsrBasic2";
		
		JsrPortletProjectFactory factory = new JsrPortletProjectFactory(true, "jsr.basic");
		
		// Specify the project name
		factory.setProjectName(projectName);

		// Add this to a new EAR
		factory.setAddToEAR(true, null);
		
		// Set some additional parameters
		factory.setPortletName(portletName);
		factory.setGeneralTitle(title);
		factory.setGeneralDescription(desc);

		// Set English specific portlet strings
		CommonLocaleSpecificInfo info = factory.getLocaleSpecificPortletInfo();
		// The locale-specific info is read, changed and written back; setting values on it alone
		// is not assumed to reach the factory.
		info.setTitle("en", title_en);
		info.setDescription("en", desc_en);
		factory.setLocaleSpecificPortletInfo(info);

		// set the package prefix
		factory.setPackagePrefix(packagePrefix);
		
		// Set the class name prefix
		factory.setClassPrefix(classPrefix);
		
		// Define some portlet modes for the portlet
		CommonPortletModeSupport modes = factory.getModeSupport();
		// View mode is not added here, yet it is still checked below, so the factory is expected
		// to include it by default.
		modes.addSupportedMode("text/html", "edit");
		modes.addSupportedMode("text/html", "help");
		modes.addSupportedMode("text/html", "config");
		factory.setModeSupport(modes);
		
		// Set preferences and validation
		factory.getDataModel().setBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_HANDLER", true);
		factory.getDataModel().setBooleanProperty("IBasicJSRPortletCreationDataModelProperties.PREF_VAL", true);
		
		// Run the operation with timing messages from the monitor
		try {
			factory.createPortletProject(monitor);
		 } catch (ExecutionException e) {
			result.addMessage("Exception occurred when creating the portlet project, "+projectName+": "+e.getMessage());
			e.printStackTrace();
			return;
		}

		// Check for marker files
		packagePrefix += ".";
		// With the dot appended, "com.ibm.test.junit." maps to "com/ibm/test/junit/".
		String packageFolders = packagePrefix.replace('.', '/');
		TestUtil.checkMarkers(projectName, result);

		// Check files exist
		TestUtil.checkFilesExist(projectName, new String[] {
			"src/"+packageFolders+classPrefix+".java",
			"src/"+packageFolders+classPrefix+"PreferencesValidator.java",
			"src/"+packageFolders+classPrefix+"SessionBean.java",
			"src/"+packageFolders+"nl/"+classPrefix+"Resource.properties",
			"src/"+packageFolders+"nl/"+classPrefix+"Resource_en.properties",
			"WebContent/WEB-INF/portlet.xml",
			"WebContent/WEB-INF/web.xml",
			"WebContent/"+portletName+'/'+"jsp/html/"+classPrefix+"View.jsp",
			"WebContent/"+portletName+'/'+"jsp/html/"+classPrefix+"Edit.jsp",
			"WebContent/"+portletName+'/'+"jsp/html/"+classPrefix+"Help.jsp",
			"WebContent/"+portletName+'/'+"jsp/html/"+classPrefix+"Config.jsp",
		}, result);
		
		// Check web.xml
		WebApp webApp = WebXmlUtil.getWebApp(projectName);
		WebXmlUtil.checkTagLib(webApp, "http://java.sun.com/portlet", "/WEB-INF/tld/std-portlet.tld", result);

		// Check portlet.xml
		PortletAppType portletApp = JsrPortletXmlUtil.getPortletApp(projectName);
		// The portlet is found by the custom portlet name, not the project name.
		PortletType portlet = JsrPortletXmlUtil.getPortlet(portletApp, portletName, result);
		if (portlet != null) {
			JsrPortletXmlUtil.checkPortletName(portlet, portletName, result);
			JsrPortletXmlUtil.checkDescription(portlet, desc, null, result);
			JsrPortletXmlUtil.checkDescription(portlet, desc_en, "en", result);
			// Display names are expected to use the portlet name in both locales, even though a
			// title was set.
			JsrPortletXmlUtil.checkDisplayName(portlet, portletName, null, result);
			JsrPortletXmlUtil.checkDisplayName(portlet, portletName, "en", result);
			JsrPortletXmlUtil.checkPortletClass(portlet, packagePrefix+classPrefix, result);
			JsrPortletXmlUtil.checkInitParam(portlet, "wps.markup", "html", result);
			JsrPortletXmlUtil.checkSupportsMode(portlet, "text/html", "view", result);
			JsrPortletXmlUtil.checkSupportsMode(portlet, "text/html", "edit", result);
			JsrPortletXmlUtil.checkSupportsMode(portlet, "text/html", "help", result);
			JsrPortletXmlUtil.checkSupportsMode(portlet, "text/html", "config", result);
			JsrPortletXmlUtil.checkSupportedLocale(portlet, "en", result);
			JsrPortletXmlUtil.checkResourceBundle(portlet, packagePrefix+"nl."+classPrefix+"Resource", result);
			// Only the title takes the custom value; the other two info fields fall back to the
			// portlet name.
			JsrPortletXmlUtil.checkPortletInfo(portlet, title, portletName, portletName, result);
			JsrPortletXmlUtil.checkPortletPreferencesValidator(portlet, packagePrefix+classPrefix+"PreferencesValidator", result);
			// "config" is not a standard JSR-168 mode, so it must also be declared as a custom
			// portlet mode at application level.
			JsrPortletXmlUtil.checkCustomPortletMode(portletApp, "config", result);
		}
	}

}
