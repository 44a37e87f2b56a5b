/*
 * Builds one legacy Faces portlet project, adds three portlets to it through PortletFactory, and
 * checks what each creation produced: problem markers, generated files, and entries in web.xml,
 * faces-config.xml, portlet.xml and ibm-portlet.xml. setUp creates project "LegacyFaces1"; the
 * single JUnit test then runs helpers 1, 2 and 3 in that order inside a progress dialog, all
 * against the same project. The helpers do not throw on a failed check; they record problems in
 * the shared TestResult, and the test fails once at the end with the combined text when anything
 * was recorded.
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
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;

public class LegacyFacesPortletCreationTests extends TestCase implements TestConstants{

	/**
	 * Shared by all three helpers, so it gathers every problem of one test run; JUnit 3 makes a
	 * new instance per test method, so each run starts with an empty result.
	 */
	private TestResult result = new TestResult();
	/**
	 * Serves as the target project of every helper and as the first portlet's name, which is why
	 * the application name "LegacyFaces1 application" holds for all three helpers.
	 */
	private String projectName = "LegacyFaces1";

	protected void setUp() throws Exception {
		super.setUp();
		// No UI is available in setUp, so the project is created synchronously with a
		// NullProgressMonitor before the test method runs.
		LegacyPortletProjectFactory lppf = new LegacyPortletProjectFactory(false, "legacy.faces");
		lppf.setProjectName(projectName);
		lppf.createPortletProject(new NullProgressMonitor());
	}

	public void testLegacyFacesPortletCreation(){
		try {
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
			// Runs forked and cancelable; any exception leaving the dialog is handled by the catch
			// block below.
			dialog.run(true, true, new IRunnableWithProgress() {
				public void run(final IProgressMonitor monitor) {
					// Of the 100 units, helpers 1 and 2 report 30 each; done() ends the task after
					// helper 3.
					monitor.beginTask("LegacyFacesPortletCreationTests", 100);
					monitor.subTask("_testCreateLegacyFacesPortlet1");
					// Records the helper's name in the result before it runs, next to any messages
					// that helper adds.
					result.addSubTask("_testCreateLegacyFacesPortlet1");
					_testCreateLegacyFacesPortlet1(monitor);
					monitor.worked(30);
					monitor.subTask("_testCreateLegacyFacesPortlet2");
					result.addSubTask("_testCreateLegacyFacesPortlet2");
					_testCreateLegacyFacesPortlet2(monitor);
					monitor.worked(30);
					monitor.subTask("_testCreateLegacyFacesPortlet3");
					result.addSubTask("_testCreateLegacyFacesPortlet3");
					_testCreateLegacyFacesPortlet3(monitor);
					monitor.done();
					// Failing only here lets all three helpers run even when an earlier one found
					// problems.
					if (result.size() > 0)
						fail(result.getResult());
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
			// The accumulated check messages are appended so the failure shows both the exception
			// and anything recorded before it.
			String msg = ex.getMessage();
			if (result.size() > 0)
				msg += "\n\n" + result.getResult();
			fail(msg);
		}
	}

	/**
	 * Creates a portlet with default settings whose name equals the project name; if creation
	 * throws, the message is recorded and no checks run, since there is nothing to inspect.
	 */
	public void _testCreateLegacyFacesPortlet1(IProgressMonitor monitor) {
		String portletName = this.projectName;
		PortletFactory portletFactory = new PortletFactory("WP4", "legacy.faces");
		portletFactory.setTargetProject(this.projectName);
		portletFactory.setPortletName(portletName);
		try {
			portletFactory.createPortlet(monitor);
		} catch (ExecutionException e) {
			result.addMessage("Exception occurred when creating the portlet, " + portletName + ": " + e.getMessage());
			e.printStackTrace();
			return;
		}
		
		// Check markers
		TestUtil.checkMarkers(this.projectName, this.result);

		// Check resources files
		String[] actualFiles = {
			"src/pagecode/PageCodeBase.java",
			"src/pagecode/"+portletName+"View.java",
			"WebContent/WEB-INF/lib/jsf-portlet.jar",
			"WebContent/WEB-INF/lib/jsf-ibm.jar",
			"WebContent/WEB-INF/lib/jsf-wp.jar",
			"WebContent/"+portletName+"View.jsp",
		};
		// Only this first creation checks the PageCodeBase class and the three Faces jars, items
		// the later helpers do not check.
		TestUtil.checkFilesExist(this.projectName, actualFiles, this.result);

		// Check entries in web.xml
		WebApp webApp = WebXmlUtil.getWebApp(this.projectName);
		// Checks on the servlet run only when it is found, which avoids a NullPointerException on
		// a null servlet.
		Servlet servlet = WebXmlUtil.getServlet(webApp, portletName, this.result);
		if (servlet != null) {
			WebXmlUtil.checkServletName(servlet, portletName, this.result);
			WebXmlUtil.checkServletClass(servlet, "com.ibm.faces.webapp.WPFacesGenericPortlet", this.result);
			WebXmlUtil.checkDisplayName(servlet, portletName, this.result);
			// Character plus String yields "/LegacyFaces1" as the expected URL pattern.
			WebXmlUtil.checkServletMapping(webApp, portletName, '/' + portletName, this.result);
			// Only this helper checks context parameters: startup loading must be "true" and the
			// JSP update check param must be absent.
			WebXmlUtil.checkContextParam(webApp, "com.ibm.ws.jsf.LOAD_FACES_CONFIG_AT_STARTUP", "true", this.result);
			WebXmlUtil.checkNoContextParam(webApp, "com.ibm.ws.jsf.JSP_UPDATE_CHECK", this.result);
		}
		
		//Check entries in faces-config.xml
		FacesConfigType facesConfig = FacesConfigXmlUtil.getFacesConfig(this.projectName);
		FacesConfigXmlUtil.checkVariableResolver(facesConfig, "com.ibm.faces.application.WPPortletVariableResolver", this.result);
		FacesConfigXmlUtil.checkContextFactory(facesConfig, "com.ibm.faces.context.WPPortletFacesContextFactoryImpl",  this.result);
		// Expects bean "pc_LegacyFaces1View" of class "pagecode.LegacyFaces1View" in request
		// scope.
		FacesConfigXmlUtil.checkManagedBean(facesConfig, "pc_"+portletName+"View", "pagecode."+portletName+"View", "request", this.result);

		// Check entries in portlet.xml
		PortletApp portletApp = IbmPortletXmlUtil.getPortletApp(this.projectName, this.result);
		if (portletApp != null) {
			IbmPortletXmlUtil.checkPortletAppName(portletApp, portletName+" application", this.result);
			Portlet portlet = IbmPortletXmlUtil.getPortlet(portletApp, portletName, this.result);
			if (portlet != null) {
				// The href fragment "#LegacyFaces1" points at the servlet checked above in
				// web.xml.
				IbmPortletXmlUtil.checkPortletHref(portlet, "WEB-INF/web.xml#"+portletName, this.result);
				IbmPortletXmlUtil.checkPortletName(portlet, portletName, this.result);
				IbmPortletXmlUtil.checkSupports(portlet, "html", "view", this.result);
			}
		}
		
		// Check entries in ibm-portlet.xml
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(this.projectName, portletName+" application", this.result);
		if (concretePortletApp != null) {
			IbmPortletXmlUtil.checkPortletAppName(concretePortletApp, portletName+" application", this.result);
			// The concrete portlet is looked up by the same "#LegacyFaces1" reference used in the
			// portlet's href.
			ConcretePortlet cportlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, '#'+portletName, this.result);
			if (cportlet != null) {
				IbmPortletXmlUtil.checkPortletName(cportlet, portletName, this.result);
				IbmPortletXmlUtil.checkDefaultLocale(cportlet, "en", this.result);
				// Title and keyword arguments default to the portlet name and the description to
				// empty, as the custom values in helper 3 show by their argument positions.
				IbmPortletXmlUtil.checkLanguage(cportlet, "en", portletName, portletName,"", portletName, this.result);
				// Expects the view page "/LegacyFaces1View.jsp", matching the JSP checked among
				// the files.
				IbmPortletXmlUtil.checkConfigParam(cportlet, "com.ibm.faces.portlet.page.view", '/'+portletName+"View.jsp", this.result);
			}
		}		
	}

	/**
	 * Test portlet creation % Another test
	 */
	public void _testCreateLegacyFacesPortlet3(IProgressMonitor monitor) {
		// Creates portlet "Faces3" with an English title and description, a custom portlet class,
		// and edit, help and config modes in addition to view.
		String portletName = "Faces3";
		String title_en = "An English title";
		String desc_en = "An English description";
		String packagePrefix = "com.ibm.test.junit";
		String classPrefix = "LegacyFacesWithCustomSettingsPortlet";
		
		PortletFactory portletFactory = new PortletFactory("WP4", "legacy.faces");
		
		portletFactory.setTargetProject(this.projectName);
		portletFactory.setPortletName(portletName);
		// The factory's locale info is fetched, changed and set back, so factory defaults for
		// other locales are kept.
		CommonLocaleSpecificInfo info = portletFactory.getLocaleSpecificPortletInfo();
		info.setTitle("en", title_en);
		info.setDescription("en", desc_en);
		portletFactory.setLocaleSpecificPortletInfo(info);
		portletFactory.setPackagePrefix(packagePrefix);
		portletFactory.setClassPrefix(classPrefix);
		
		// Only edit, help and config are added; the view mode checked below is expected to be
		// present without being added here.
		CommonPortletModeSupport modeSupport = portletFactory.getModeSupport();
		modeSupport.addSupportedMode("html", "edit");
		modeSupport.addSupportedMode("html", "help");
		modeSupport.addSupportedMode("html", "config");
		portletFactory.setModeSupport(modeSupport);
		
		try {
			portletFactory.createPortlet(monitor);
		} catch (ExecutionException e) {
			result.addMessage("Exception occurred when creating the portlet, " + portletName + ": " + e.getMessage());
			e.printStackTrace();
			return;
		}
		
		// Runs after createPortlet so the factory got the prefix without a trailing dot;
		// "com.ibm.test.junit." then becomes folders "com/ibm/test/junit/", giving
		// "src/com/ibm/test/junit/LegacyFacesWithCustomSettingsPortlet.java".
		packagePrefix += '.';
		String packageFolders = packagePrefix.replace('.', '/');
		
		// Check markers
		TestUtil.checkMarkers(this.projectName, this.result);

		// Check resources files
		String[] actualFiles = {
			"src/pagecode/"+portletName+"View.java",
			"src/pagecode/"+portletName+"Edit.java",
			"src/pagecode/"+portletName+"Help.java",
			"src/pagecode/"+portletName+"Config.java",
			"src/"+packageFolders+classPrefix+".java",
			"WebContent/"+portletName+"View.jsp",
			"WebContent/"+portletName+"Edit.jsp",
			"WebContent/"+portletName+"Help.jsp",
			"WebContent/"+portletName+"Config.jsp",
		};
		// Each mode expects a page-code class and a JSP, for example
		// "src/pagecode/Faces3Edit.java" and "WebContent/Faces3Edit.jsp".
		TestUtil.checkFilesExist(this.projectName, actualFiles, this.result);

		// Check entry in web.xml
		WebApp webApp = WebXmlUtil.getWebApp(this.projectName);
		Servlet servlet = WebXmlUtil.getServlet(webApp, portletName, this.result);
		if (servlet != null) {
			WebXmlUtil.checkServletName(servlet, portletName, this.result);
			// With the dotted prefix this expects
			// "com.ibm.test.junit.LegacyFacesWithCustomSettingsPortlet" instead of the generic
			// Faces portlet class.
			WebXmlUtil.checkServletClass(servlet, packagePrefix+classPrefix, this.result);
			WebXmlUtil.checkDisplayName(servlet, portletName, this.result);
			WebXmlUtil.checkServletMapping(webApp, portletName, '/' + portletName, this.result);
		}
		
		//Check entries in faces-config.xml
		FacesConfigType facesConfig = FacesConfigXmlUtil.getFacesConfig(this.projectName);
		// One request-scoped page-code bean is expected per mode, named "pc_" plus the page-code
		// class name.
		FacesConfigXmlUtil.checkManagedBean(facesConfig, "pc_"+portletName+"View", "pagecode."+portletName+"View", "request", this.result);
		FacesConfigXmlUtil.checkManagedBean(facesConfig, "pc_"+portletName+"Edit", "pagecode."+portletName+"Edit", "request", this.result);
		FacesConfigXmlUtil.checkManagedBean(facesConfig, "pc_"+portletName+"Help", "pagecode."+portletName+"Help", "request", this.result);
		FacesConfigXmlUtil.checkManagedBean(facesConfig, "pc_"+portletName+"Config", "pagecode."+portletName+"Config", "request", this.result);
		
		// Check entries in portlet.xml
		PortletApp portletApp = IbmPortletXmlUtil.getPortletApp(this.projectName, this.result);
		if (portletApp != null) {
			// The application keeps the project-based name, because the portlet is added to the
			// application made for the first portlet.
			IbmPortletXmlUtil.checkPortletAppName(portletApp, this.projectName+" application", this.result);
			Portlet portlet = IbmPortletXmlUtil.getPortlet(portletApp, portletName, this.result);
			if (portlet != null) {
				IbmPortletXmlUtil.checkPortletHref(portlet, "WEB-INF/web.xml#"+portletName, this.result);
				IbmPortletXmlUtil.checkPortletName(portlet, portletName, this.result);
				String[] modes = {"view", "edit", "help", "config"};
				// The array form requires all four modes under the "html" markup.
				IbmPortletXmlUtil.checkSupports(portlet, "html", modes, this.result);
			}
		}
		
		// Check entries in ibm-portlet.xml
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(this.projectName, this.projectName+" application", this.result);
		if (concretePortletApp != null) {
			IbmPortletXmlUtil.checkPortletAppName(concretePortletApp, this.projectName+" application", this.result);
			ConcretePortlet cportlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, '#'+portletName, this.result);
			if (cportlet != null) {
				IbmPortletXmlUtil.checkPortletName(cportlet, portletName, this.result);
				IbmPortletXmlUtil.checkDefaultLocale(cportlet, "en", this.result);
				
				// The custom title and description set before creation must appear for "en", while
				// the portlet name still fills the other two name positions.
				IbmPortletXmlUtil.checkLanguage(cportlet, "en", title_en, portletName, desc_en, portletName, this.result);
				
				// Each mode maps to its own "com.ibm.faces.portlet.page.<mode>" parameter pointing
				// at the matching JSP, for example "/Faces3Config.jsp".
				IbmPortletXmlUtil.checkConfigParam(cportlet, "com.ibm.faces.portlet.page.view", '/'+portletName+"View.jsp", this.result);
				IbmPortletXmlUtil.checkConfigParam(cportlet, "com.ibm.faces.portlet.page.edit", '/'+portletName+"Edit.jsp", this.result);
				IbmPortletXmlUtil.checkConfigParam(cportlet, "com.ibm.faces.portlet.page.help", '/'+portletName+"Help.jsp", this.result);
				IbmPortletXmlUtil.checkConfigParam(cportlet, "com.ibm.faces.portlet.page.config", '/'+portletName+"Config.jsp", this.result);
			}
		}		
	}
	
	/**
	 * Test portlet creation % Another test in silent mode
	 */
	public void _testCreateLegacyFacesPortlet2(IProgressMonitor monitor) {
		// Creates portlet "Faces2" with default settings and silent mode on, then checks the same
		// descriptor entries as helper 1 except the jars, PageCodeBase and context parameters.
		String portletName = "Faces2";
		
		PortletFactory portletFactory = new PortletFactory("WP4", "legacy.faces");

		portletFactory.setTargetProject(this.projectName);
		portletFactory.setPortletName(portletName);
		portletFactory.setSilentMode(true);

		try {
			portletFactory.createPortlet(monitor);
		} catch (ExecutionException e) {
			result.addMessage("Exception occurred when creating the portlet, " + portletName + ": " + e.getMessage());
			e.printStackTrace();
			return;
		}
		
		// Check markers
		TestUtil.checkMarkers(this.projectName, this.result);

		// Check resources files
		String[] actualFiles = {
			"src/pagecode/"+portletName+"View.java",
			"WebContent/"+portletName+"View.jsp",
		};
		// Only the view page-code class and JSP are expected, since no extra modes were added.
		TestUtil.checkFilesExist(this.projectName, actualFiles, this.result);

		// Check entries in web.xml
		WebApp webApp = WebXmlUtil.getWebApp(this.projectName);
		Servlet servlet = WebXmlUtil.getServlet(webApp, portletName, this.result);
		if (servlet != null) {
			WebXmlUtil.checkServletName(servlet, portletName, this.result);
			// Without a class prefix the servlet class is the generic
			// "com.ibm.faces.webapp.WPFacesGenericPortlet", as in helper 1.
			WebXmlUtil.checkServletClass(servlet, "com.ibm.faces.webapp.WPFacesGenericPortlet", this.result);
			WebXmlUtil.checkDisplayName(servlet, portletName, this.result);
			WebXmlUtil.checkServletMapping(webApp, portletName, '/' + portletName, this.result);
		}

		
		//Check entries in faces-config.xml
		FacesConfigType facesConfig = FacesConfigXmlUtil.getFacesConfig(this.projectName);
		FacesConfigXmlUtil.checkManagedBean(facesConfig, "pc_"+portletName+"View", "pagecode."+portletName+"View", "request", this.result);

		// Check entries in portlet.xml
		PortletApp portletApp = IbmPortletXmlUtil.getPortletApp(this.projectName, this.result);
		if (portletApp != null) {
			// Expects "LegacyFaces1 application", the application created by helper 1 and shared
			// by all portlets in the project.
			IbmPortletXmlUtil.checkPortletAppName(portletApp, this.projectName+" application", this.result);
			Portlet portlet = IbmPortletXmlUtil.getPortlet(portletApp, portletName, this.result);
			if (portlet != null) {
				IbmPortletXmlUtil.checkPortletHref(portlet, "WEB-INF/web.xml#"+portletName, this.result);
				IbmPortletXmlUtil.checkPortletName(portlet, portletName, this.result);
				IbmPortletXmlUtil.checkSupports(portlet, "html", "view", this.result);
			}
		}
		
		// Check entries in ibm-portlet.xml
		ConcretePortletApp concretePortletApp = IbmPortletXmlUtil.getConcretePortletApp(this.projectName, this.projectName+" application", this.result);
		if (concretePortletApp != null) {
			IbmPortletXmlUtil.checkPortletAppName(concretePortletApp, this.projectName+" application", this.result);
			// Looked up as "#Faces2", the fragment of the href checked in portlet.xml.
			ConcretePortlet cportlet = IbmPortletXmlUtil.getConcretePortlet(concretePortletApp, '#'+portletName, this.result);
			if (cportlet != null) {
				IbmPortletXmlUtil.checkPortletName(cportlet, portletName, this.result);
				IbmPortletXmlUtil.checkDefaultLocale(cportlet, "en", this.result);
				// With no locale info set, the title and keyword positions hold "Faces2" and the
				// description is empty, as in helper 1.
				IbmPortletXmlUtil.checkLanguage(cportlet, "en", portletName, portletName, "", portletName, this.result);
				IbmPortletXmlUtil.checkConfigParam(cportlet, "com.ibm.faces.portlet.page.view", '/'+portletName+"View.jsp", this.result);
			}
		}		
	}

}
