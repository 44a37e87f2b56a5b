/*
 * Creates a JSR Faces portlet project in setUp, then the single JUnit test runs two
 * portlet-creation scenarios in order inside a progress dialog, both targeting that same project.
 * Each scenario configures a PortletFactory, creates the portlet, then checks project markers,
 * generated file paths, faces-config entries and portlet.xml markup. Both scenarios write into one
 * shared TestResult instead of failing at once, and the test fails at the end if any message was
 * recorded. The underscore prefix on the scenario methods keeps JUnit 3 from running them as tests
 * of their own.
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
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;

/**
 * Tests to verify creation of JSR Faces portlets works properly.
 */
public class JsrFacesPortletCreationTests extends TestCase implements TestConstants {
	
	/**
	 * Collects failure messages from every check so one run reports all mismatches together; JUnit
	 * 3 makes a new instance per test method, so each test starts with an empty result.
	 */
	private TestResult result = new TestResult();
	/**
	 * Also serves as the default Java package, lowercased, so the first scenario expects its
	 * package to be "jsrfaces1.".
	 */
	private String projectName = "JsrFaces1";
	
	/*
	 * @see TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
		
		// Create the JSR portlet project.
		JsrPortletProjectFactory factory = new JsrPortletProjectFactory(false, "jsr.faces");
		factory.setProjectName(projectName);
		// A NullProgressMonitor is used because setUp runs before the dialog exists and reports
		// progress nowhere.
		factory.createPortletProject(new NullProgressMonitor());
	}
	
	/**
	 * Create a couple of portlets and verify the files and markup values.
	 */
	public void testJsrFacesPortletCreation() {
		
		try {
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
			// The first flag forks the runnable into a separate thread and the second makes it
			// cancelable; exceptions from run end up in the catch block below.
			dialog.run(true, true, new IRunnableWithProgress() {
				
				public void run(IProgressMonitor monitor) {
					monitor.beginTask("JsrFacesPortletCreationTests", 100); //$NON-NLS-1$

					monitor.subTask("_testCreateJsrFacesPortlet1");
					result.addSubTask("_testCreateJsrFacesPortlet1"); //$NON-NLS-1$
					_testCreateJsrFacesPortlet1(monitor);
					// The first scenario accounts for half of the 100 units announced in
					// beginTask, and done() then closes the task.
					monitor.worked(50);

					monitor.subTask("_testCreateJsrFacesPortlet2");
					result.addSubTask("_testCreateJsrFacesPortlet2"); //$NON-NLS-1$
					_testCreateJsrFacesPortlet2(monitor);
                    
                    monitor.done();
					
					// Any message recorded by either scenario turns into one failure that carries
					// the full collected text.
					if(result.size() > 0)
						fail(result.getResult());	
				}
				
			});
		} catch (Exception e) {
			e.printStackTrace();
            // getMessage can return null, which concatenation turns into the text "null" ahead of
            // the collected results.
            String msg = e.getMessage();
            // Appends messages recorded before the exception so that earlier check results are
            // still reported.
            if(result.size() > 0) {
                msg += "\n\n" + result.getResult();
            }
            fail(msg);
		}
	}
	
	/*
	 * Creates a portlet named JsrFacesPortletTest and verifies proper files,
	 * faces-config and portlet.xml markup were generated using all defaults for 
	 * settings that can be changed via UI.
	 */
	public void _testCreateJsrFacesPortlet1(IProgressMonitor monitor) {
		
		// Create portlet factory and set all of the necessary parameters for
		// which there is no default.
		PortletFactory factory = new PortletFactory("JSR168", "jsr.faces");
		factory.setTargetProject(projectName);
		String portletName = "JsrFacesPortletTest";
		factory.setPortletName(portletName);
		
		// Now create the portlet
		try {
			// On failure the scenario records the error and returns, because every later check
			// would only repeat the missing output.
			factory.createPortlet(monitor);
		} catch (ExecutionException e) {
			result.addMessage("Exception occurred when creating the portlet, " + portletName + ": " + e.getMessage());   //$NON-NLS-1$ //$NON-NLS-2$
			e.printStackTrace();
			return;
		}
		
		// With "JsrFaces1" this yields "jsrfaces1." and folders "jsrfaces1/", so the first path
		// becomes "src/jsrfaces1/nl/JsrFacesPortletTestPortletResource.properties".
		String packagePrefix = projectName.toLowerCase()	+ ".";	
		String packageFolders = packagePrefix.replace('.','/');
		
		// Verify no markers exist on the project
		TestUtil.checkMarkers(projectName, result);
		
		// Verify that the properties file, java and jsp files were generated properly.
		String[] filePaths = new String[] { 
				"src/" + packageFolders + "nl/" + portletName + "PortletResource.properties",
				"src/" + packageFolders + "nl/" + portletName + "PortletResource_en.properties",
				"src/" + "pagecode/" + portletName + "View.java",
				"WebContent/" + portletName + "View.jsp" }; 
		TestUtil.checkFilesExist(projectName, filePaths, result);
		
		// The faces-config model comes back as Object and is cast to FacesConfigType for each
		// check.
		Object obj = FacesConfigXmlUtil.getFacesConfig(projectName);
		
		FacesConfigXmlUtil.checkVariableResolver((FacesConfigType)obj, "com.ibm.faces.portlet.PortletVariableResolver", result);
		// Expects bean "pc_JsrFacesPortletTestView" of class "pagecode.JsrFacesPortletTestView" in
		// request scope, which matches the generated page-code file.
		FacesConfigXmlUtil.checkManagedBean((FacesConfigType)obj, "pc_"+portletName+"View", "pagecode."+portletName+"View", "request", result);
		FacesConfigXmlUtil.checkSupportedLocale((FacesConfigType)obj, "en", result);
		
		obj = JsrPortletXmlUtil.getPortletApp(projectName);
		Object portlet = JsrPortletXmlUtil.getPortlet((PortletAppType)obj, portletName, result);
		
		// getPortlet records its own message when no entry is found, so the per-portlet checks run
		// only for a returned entry.
		if (portlet != null) {
			JsrPortletXmlUtil.checkPortletName((PortletType)portlet, portletName, result);
			// The display name is checked once with no locale and once for "en"; with defaults
			// both equal the portlet name.
			JsrPortletXmlUtil.checkDisplayName((PortletType)portlet, portletName, null, result);
			JsrPortletXmlUtil.checkDisplayName((PortletType)portlet, portletName, "en", result);
			JsrPortletXmlUtil.checkPortletClass((PortletType)portlet, "com.ibm.faces.portlet.FacesPortlet", result);
			JsrPortletXmlUtil.checkInitParam((PortletType)portlet, "wps.markup", "html", result);//$NON-NLS-1$ //$NON-NLS-2$
			// The char '/' followed by a String concatenates to "/JsrFacesPortletTestView.jsp",
			// not a numeric sum.
			JsrPortletXmlUtil.checkInitParam((PortletType)portlet, "com.ibm.faces.portlet.page.view", '/'+portletName+"View.jsp", result);//$NON-NLS-1$ //$NON-NLS-2$
			JsrPortletXmlUtil.checkSupportsMode((PortletType)portlet, "text/html", "view", result);//$NON-NLS-1$ //$NON-NLS-2$
			JsrPortletXmlUtil.checkSupportedLocale((PortletType)portlet, "en", result);
			// Expects "jsrfaces1.nl.JsrFacesPortletTestPortletResource", the dotted form of the
			// properties files checked above.
			JsrPortletXmlUtil.checkResourceBundle((PortletType)portlet, packagePrefix + "nl." + portletName + "PortletResource", result);//$NON-NLS-1$ //$NON-NLS-2$
			// With all defaults, each of the three expected info values is the portlet name.
			JsrPortletXmlUtil.checkPortletInfo((PortletType)portlet, portletName, portletName, portletName, result);
		}
	}
	
    /*
	 * Creates a portlet named Faces1 with non-defaults for several settings and 
	 * verifies appropriate class, properties, jsp, faces-config and portlet.xml
	 * markup were generated correctly.
	 */
	public void _testCreateJsrFacesPortlet2(IProgressMonitor monitor) {
		
		// create portlet
		String portletName = "Faces1";
		String title = "Test " + portletName + " Portlet";
		String desc = "Test description";
		String title_en = "An English title";
		String desc_en = "An English description";
		String packagePrefix = "com.ibm.test.junit";
		String classPrefix = "JsrFacesWithCustomSettingsPortlet";
		
		// create portlet factory and set desired non-default values
		PortletFactory factory = new PortletFactory("JSR168", "jsr.faces");
		factory.setTargetProject(projectName);
		factory.setPortletName(portletName);
		// Set title and description.
		CommonLocaleSpecificInfo info = (CommonLocaleSpecificInfo)factory.getLocaleSpecificPortletInfo();
		info.setTitle("unspecified", title);							//$NON-NLS-1$
		info.setDescription("unspecified", desc);						//$NON-NLS-1$
		info.setTitle("en", title_en);									//$NON-NLS-1$
		info.setDescription("en", desc_en);								//$NON-NLS-1$
		factory.setLocaleSpecificPortletInfo(info);
		factory.setPackagePrefix(packagePrefix);
		factory.setClassPrefix(classPrefix);
		// Adds four modes to the factory's mode support; view is not added here but is expected
		// among the supported modes below.
		CommonPortletModeSupport modes = factory.getModeSupport();
		modes.addSupportedMode("text/html","edit"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		modes.addSupportedMode("text/html","help"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		modes.addSupportedMode("text/html","config");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		modes.addSupportedMode("text/html","edit_defaults");//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$		
		factory.setModeSupport(modes);
		// Now, create the portlet
		try {
			factory.createPortlet(monitor);
		} catch (ExecutionException e) {
			result.addMessage("Exception occurred when creating the portlet, " + portletName + ": " + e.getMessage());   //$NON-NLS-1$ //$NON-NLS-2$
			e.printStackTrace();
			return;
		}	
		// The trailing dot is added only after creation, so the factory received
		// "com.ibm.test.junit" and the folders become "com/ibm/test/junit/".
		packagePrefix += "."; //$NON-NLS-1$
		String packageFolders = packagePrefix.replace('.','/');
		
		// check markers
		TestUtil.checkMarkers(projectName, result);
		
		// Verify that the properties file, java and jsp files were generated properly.
		String[] filePaths = new String[] { 
				"src/" + packageFolders + "nl/" + classPrefix + "Resource.properties",
				"src/" + packageFolders + "nl/" + classPrefix + "Resource_en.properties",
				"src/" + packageFolders + classPrefix + ".java",
				"src/" + "pagecode/" + portletName + "View.java",
				"src/" + "pagecode/" + portletName + "Edit.java",
				"src/" + "pagecode/" + portletName + "Help.java",
				"src/" + "pagecode/" + portletName + "Config.java",
				"src/" + "pagecode/" + portletName + "EditDefaults.java",
				"WebContent/" + portletName + "View.jsp",
				"WebContent/" + portletName + "Edit.jsp",
				"WebContent/" + portletName + "Help.jsp",
				"WebContent/" + portletName + "Config.jsp",
				"WebContent/" + portletName + "EditDefaults.jsp"
		}; 	
		// Besides the custom portlet class, a page-code bean and a JSP are expected for each mode,
		// with edit_defaults becoming "EditDefaults".
		TestUtil.checkFilesExist(projectName, filePaths, result);
				
		// Only the view bean is checked; the variable resolver and locale entries were already
		// checked in the first scenario.
		Object obj = FacesConfigXmlUtil.getFacesConfig(projectName);		
		FacesConfigXmlUtil.checkManagedBean((FacesConfigType)obj, "pc_"+portletName+"View", "pagecode."+portletName+"View", "request", result);
		
		obj = JsrPortletXmlUtil.getPortletApp(projectName);
		Object portlet = JsrPortletXmlUtil.getPortlet((PortletAppType)obj, portletName, result);
		
		if (portlet != null) {
			JsrPortletXmlUtil.checkDescription((PortletType)portlet, desc, null, result);
			JsrPortletXmlUtil.checkDescription((PortletType)portlet, desc_en, "en", result);
			
			JsrPortletXmlUtil.checkPortletName((PortletType)portlet, portletName, result);
			JsrPortletXmlUtil.checkDisplayName((PortletType)portlet, portletName, null, result);			
			JsrPortletXmlUtil.checkDisplayName((PortletType)portlet, portletName, "en", result);
			// The portlet class is the generated
			// "com.ibm.test.junit.JsrFacesWithCustomSettingsPortlet", unlike the first scenario's
			// FacesPortlet.
			JsrPortletXmlUtil.checkPortletClass((PortletType)portlet, packagePrefix + classPrefix, result);
			JsrPortletXmlUtil.checkInitParam((PortletType)portlet, "wps.markup", "html", result);//$NON-NLS-1$ //$NON-NLS-2$
			JsrPortletXmlUtil.checkInitParam((PortletType)portlet, "com.ibm.faces.portlet.page.view", '/'+portletName+"View.jsp", result);//$NON-NLS-1$ //$NON-NLS-2$
			JsrPortletXmlUtil.checkInitParam((PortletType)portlet, "com.ibm.faces.portlet.page.edit", '/'+portletName+"Edit.jsp", result);//$NON-NLS-1$ //$NON-NLS-2$
			JsrPortletXmlUtil.checkInitParam((PortletType)portlet, "com.ibm.faces.portlet.page.help", '/'+portletName+"Help.jsp", result);//$NON-NLS-1$ //$NON-NLS-2$
			JsrPortletXmlUtil.checkInitParam((PortletType)portlet, "com.ibm.faces.portlet.page.config", '/'+portletName+"Config.jsp", result);//$NON-NLS-1$ //$NON-NLS-2$
			JsrPortletXmlUtil.checkInitParam((PortletType)portlet, "com.ibm.faces.portlet.page.edit_defaults", '/'+portletName+"EditDefaults.jsp", result);//$NON-NLS-1$ //$NON-NLS-2$
			// All five modes, view included, must be listed for text/html.
			JsrPortletXmlUtil.checkSupportsModes((PortletType)portlet, "text/html", new String[]{"view","edit","help","config","edit_defaults"}, result);
			JsrPortletXmlUtil.checkSupportedLocale((PortletType)portlet, "en", result);
			JsrPortletXmlUtil.checkResourceBundle((PortletType)portlet, packagePrefix + "nl." + classPrefix + "Resource", result);//$NON-NLS-1$ //$NON-NLS-2$
			// The expected title is "Test Faces1 Portlet", the one set for the unspecified locale,
			// not the English title.
			JsrPortletXmlUtil.checkPortletInfo((PortletType)portlet, title, portletName, portletName, result);
			
			// obj still holds the portlet application read above, so config and edit_defaults are
			// checked as application-level custom modes.
			JsrPortletXmlUtil.checkCustomPortletMode((PortletAppType)obj,"config",result);
			JsrPortletXmlUtil.checkCustomPortletMode((PortletAppType)obj,"edit_defaults",result);
		}
	}
}
