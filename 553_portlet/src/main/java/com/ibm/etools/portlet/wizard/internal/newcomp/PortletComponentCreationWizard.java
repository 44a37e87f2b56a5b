/*
 * Creates a portlet project through a faceted web project wizard, with optional wizard pages that
 * extensions contribute for each portlet API and each portlet type. When the selected API, the
 * selected type or the COMMIT flag changes in the data model, propertyChanged is called, and it
 * rebuilds the working copy's facet set through preSetFacetSelections. Pressing Next on the base
 * page commits the selection and loads the extension page groups into extendedPages on first use;
 * determineNextPage then steps through the API group and after it the type group. On finish the
 * context root is adjusted and the model operation runs; postPerformFinish then stores settings on
 * the project and, for Dojo or jQuery facets, edits the generated view files and installs
 * preferences.
 */
package com.ibm.etools.portlet.wizard.internal.newcomp;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.portlet.preferenceCapability.AddPreferenceUtil;
import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;
import com.ibm.etools.portlet.wizard.internal.ext.ui.ExtendedPageGroupElement;
import com.ibm.etools.portlet.wizard.internal.ext.ui.ExtendedPageGroupRegistryReader;
import com.ibm.etools.portlet.wizard.jQuery.util.JqueryversionUtil;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.wizard.js.util.PortletUtil;
import com.ibm.etools.portlet.wizard.nls.WizardUI;
import com.ibm.etools.webtools.dojo.core.internal.DojoSettingsWriter;
import com.ibm.icu.util.StringTokenizer;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPreferences;
import org.eclipse.jst.servlet.ui.project.facet.WebProjectWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.DataModelEvent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelListener;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Wizard that creates a new portlet project.
 */

public class PortletComponentCreationWizard extends WebProjectWizard implements IDataModelListener, IExecutableExtension {
	/**
	 * Page name given to the base page that createCreationBasePage builds.
	 */
	private static String MAIN_PAGE = "portletProjectWizard.mainPage";
	/**
	 * Keys for persistent properties on the created project; all share this class's qualified name
	 * as qualifier and differ only in local name. postPerformFinish writes the WEB2 and ASA keys
	 * as the text of the model flags.
	 */
	public static final QualifiedName WEB2_ENABLE_SETTING = new QualifiedName("com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard", "WEB2ENABLESETTING");;
	public static final QualifiedName DOJO_ENABLE_SETTING = new QualifiedName("com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard", "DOJOENABLESETTING");;
	public static final QualifiedName ASA_ENABLE_SETTING = new QualifiedName("com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard", "ASAENABLESETTING");;
	public static final QualifiedName MOBILE_THEME_SETTING = new QualifiedName("com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard", "MOBILESETTING");;
	/**
	 * The three jQuery keys hold the namespace, whether the init jspf is external, and its path;
	 * setjQueryPersistentProperties writes them together.
	 */
	public static final QualifiedName JQUERY_SETTING_NAMESPACE = new QualifiedName("com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard", "JQUERY_SETTING_NAMESPACE");
	public static final QualifiedName JQUERY_SETTING_IS_EXTRENAL = new QualifiedName("com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard", "JQUERY_SETTING_IS_EXTRENAL");
	public static final QualifiedName JQUERY_SETTING_EXTERNAL_JSP = new QualifiedName("com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard", "JQUERY_SETTING_EXTERNAL_JSP");
	
	public static final QualifiedName JSP_DEFAULT_EDITOR_PD = new QualifiedName("com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard", "JSP_DEFAULT_EDITOR_PD");	
	boolean projectweb2;

	/**
	 * Base page returned by createFirstPage; getNextPage compares pages to it by identity to
	 * detect that the user is leaving the first page.
	 */
	private PortletComponentCreationPage creationBasePage;
	/**
	 * Set when the portlet type or API changes, so the next preSetFacetSelections leaves out the
	 * facets already on the working copy; that call clears it again.
	 */
	private boolean isPortletTypeorAPIChanged = false;
	/**
	 * Cache of extension pages keyed by API or type id: a PageGroup when pages were contributed,
	 * Boolean.FALSE when none were, and no entry when not yet loaded. Readers check for PageGroup
	 * before casting.
	 */
	private Map extendedPages = new HashMap();
	/**
	 * True while a type or API change has not yet been committed; getNextPage commits when the
	 * user leaves the base page with this set.
	 */
	private boolean uncommittedPortletType = true;
	/**
	 * API and type parsed from the extension's initialization data in doSetInitializeData; null
	 * when the data names none.
	 */
	private String defaultAPI;
	private String defaultType;
	/**
	 * Facet ids listed after the last slash of the initialization data; preSetFacetSelections adds
	 * the newest version of each that the runtime supports.
	 */
	private String[] additionalFacetIds;
	/**
	 * Re-entry guard: while a finish is running, a second performFinish call returns false at
	 * once.
	 */
	private boolean finishing = false;
	/**
	 * Cleared by init when the license request fails; canFinish then always returns false.
	 */
	private boolean canFinish = true;

	/**
	 * Fixes the context root and commits the portlet selection before finishing.
	 *
	 */
	public boolean performFinish() {
        if(finishing)
            return false;
        finishing = true;
		// The context root is adjusted before super.performFinish, so the web facet is installed
		// with the value that starts with a dot.
		fixupContextRootIfNecessary();
		// Commits only when COMMIT was never set, which is the case when the user finishes without
		// pressing Next; otherwise the selection has already been committed by getNextPage or
		// propertyChanged.
		if(!model.isPropertySet("IPortletCreationDataModelProperties.COMMIT")) //$NON-NLS-1$
			commitSelectedModel();
		boolean result = super.performFinish();
		finishing = false;
		return result;
	}
	
	/**
	 * Puts a dot in front of the web facet's context root unless it already starts with one; for
	 * example "MyPortlet" becomes ".MyPortlet". A null context root is left unchanged. The web
	 * facet model is looked up by the "jst.web" id in the facet data model map.
	 */
	protected void fixupContextRootIfNecessary() {
		IFacetProjectCreationDataModelProperties.FacetDataModelMap facetModels = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) model.getProperty(IFacetProjectCreationDataModelProperties.FACET_DM_MAP);
		IDataModel webModel = facetModels.getFacetDataModel("jst.web"); //$NON-NLS-1$
		String contextRoot = webModel.getStringProperty("IWebFacetInstallDataModelProperties.CONTEXT_ROOT"); //$NON-NLS-1$
		if (contextRoot != null && !contextRoot.startsWith(".")) { //$NON-NLS-1$
			webModel.setProperty("IWebFacetInstallDataModelProperties.CONTEXT_ROOT", '.' + contextRoot ); //$NON-NLS-1$
		}
	}

	/**
	 * Runs the data model's default operation, records the wizard's choices on the new project,
	 * processes Dojo and jQuery content, and finally calls super. A failure of the operation is
	 * rethrown wrapped in InvocationTargetException, so none of the later steps run.
	 */
	protected void postPerformFinish() throws InvocationTargetException{
		// Execute the data model's default operation before calling super
		try {
			// Runs before the property writes below, which act on the project named in the model.
			getDataModel().getDefaultOperation().execute(new NullProgressMonitor(), null);			
		}catch ( ExecutionException e ){
			throw new InvocationTargetException(e);
		}

		// Store the settings chosen in the wizard on the new project
		IProject project = null;
		try {
			// The project handle comes from FACET_PROJECT_NAME. The flags are stored as their
			// String.valueOf text, for example "true", or "null" when the property has no value.
			project = ResourcesPlugin.getWorkspace().getRoot().getProject((String) model.getProperty("IFacetDataModelProperties.FACET_PROJECT_NAME")); //$NON-NLS-1$
			project.setPersistentProperty(WEB2_ENABLE_SETTING, String.valueOf(model.getProperty("IPortletCreationDataModelProperties.WEB2_ENABLE"))); //$NON-NLS-1$
			project.setPersistentProperty(ASA_ENABLE_SETTING, String.valueOf(model.getProperty("IPortletCreationDataModelProperties.ASA_ENABLE"))); //$NON-NLS-1$
			// The jQuery keys are written only for projects that have the jQuery facet.
			if (PortletUtil.hasjQueryFacet(project)){
				setjQueryPersistentProperties(project);
			}
			// Sets the J2EE plugin preference application_generate_dd to false; because it is a
			// plugin-level preference, the change reaches beyond this project.
			J2EEPreferences preferences = J2EEPlugin.getDefault().getJ2EEPreferences();
			preferences.setValue("application_generate_dd", false); //$NON-NLS-1$
		}catch(CoreException e){
			// The stack trace is printed and processing goes on; project is already assigned
			// unless getProject itself failed, so the Dojo and jQuery steps below still run.
			e.printStackTrace();
		}


		try {
			if (project != null) {
				// The facet runtime of the created project; its "id" property is used to find the
				// matching server runtime.
				IRuntime runtime = ProjectFacetsManager.create(project).getPrimaryRuntime();
				
					String id = runtime.getProperty("id"); //$NON-NLS-1$
					boolean addUIPrefs = true;
					// Dojo preferences are added only when the server runtime exists, the project
					// has the Dojo facet and the PortalversionUtil 70 check fails.
					org.eclipse.wst.server.core.IRuntime realRuntime = ServerCore.findRuntime(id);
					if (realRuntime != null) {
						if ( PortletUtil.hasDojoFacet(project)){
							if(!PortalversionUtil.isPortal70Project(runtime)){
								String dojoVersion;
								// Runtimes that pass the 80 or 80WAS85 checks get Dojo "1.7"
								// without UI preferences; every other runtime gets "1.9" with
								// them.
								if(PortalversionUtil.isPortal80Project(runtime) || PortalversionUtil.isPortal80WAS85Project(runtime))
								{
									dojoVersion = "1.7"; //$NON-NLS-1$
									addUIPrefs = false;
								}
								else
								{
									dojoVersion = "1.9"; //$NON-NLS-1$
								}
								
								PortletUtil.addPreferences(runtime, project, dojoVersion,addUIPrefs);
							}
						}		
						
					}
					
					// Local model from getDataModel, used for all the Dojo and jQuery property
					// reads below.
					IDataModel model = getDataModel();
					if (PortletUtil.hasDojoFacet(project)) {
						
						// The DOJO_PROPS map supplies the "namespace" and "extJspFilePath"
						// entries. The path is first made project-rooted with its first segment
						// set to the project name; for example, a stored "/WebContent/init.jspf"
						// in project P gives "/P/WebContent/init.jspf".
						Map<String, String> dojoPropsMap = (HashMap<String, String>) model.getProperty("IPortletCreationDataModelProperties.DOJO_PROPS"); //$NON-NLS-1$
						String namespace = (String) dojoPropsMap.get("namespace"); //$NON-NLS-1$
						String extJspFilePath = this.makePathInProperCase("/" + project.getName() + (String) dojoPropsMap.get("extJspFilePath"), project); //$NON-NLS-1$ //$NON-NLS-2$
						// isExternal stays false when no path is stored; when CodeGenUtil reports
						// the jspf as internal, the stored path as given replaces the
						// project-rooted one.
						boolean isExternal = false; 
						if (dojoPropsMap != null) {
							String extFilePath = dojoPropsMap.get("extJspFilePath");
							if (extFilePath != null) {
								isExternal = CodeGenUtil.isExternalJspf(extFilePath);
								if (!isExternal)  							
									// Internal dojo jspf; use the virtual path to define dojo persistent property 
									extJspFilePath = extFilePath; 
							}
						}
						// Set value for the 'dojo-init-jspf', 'js-namespace' and 'generate-helper-classes' settings
						try {
							// Three Dojo settings are written through DojoSettingsWriter; a
							// CoreException is logged and the view file edits below still run.
							DojoSettingsWriter.persistDojoSetting(project, "dojo-init-jspf", extJspFilePath); //$NON-NLS-1$
							DojoSettingsWriter.persistDojoSetting(project, "js-namespace", namespace); //$NON-NLS-1$
							DojoSettingsWriter.persistDojoSetting(project, "generate-helper-classes", Boolean.toString(true)); //$NON-NLS-1$
						} catch (CoreException ce) {
							PortletWizardPlugin.getLogger().log(ce);
						}	  				

						// Add/create the jspf if the project is not a JSF type project
						// Before add the dijit tags to .html or .jsp in the document body, I have to check if the file exist in the project
						if (!PortletUtil.hasFacet(project, "jst.jsf" )){ //$NON-NLS-1$
							// View files are edited only for projects without the jst.jsf facet.
							// The portlet name is normalized because it forms the "_" folder that
							// appears in every view path.
							String portletName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$
							portletName =PortletNameUtil.getValidPortletIdentifier(portletName);
	
							String className = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX"); //$NON-NLS-1$
							String defaultViewFile = null;
							String type = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE"); //$NON-NLS-1$
							// A type ending in ".html" selects the html folder and an .html file;
							// any other type selects jsp/html and a .jsp file. With project P, web
							// content folder WebContent, portlet Foo and view name V this gives
							// /P/WebContent/_Foo/html/V.html or /P/WebContent/_Foo/jsp/html/V.jsp.
							if(type!= null && type.endsWith(".html"))//$NON-NLS-1$
								defaultViewFile = "/"+project.getName()+"/"+CodeGenUtil.getWebContent()+"/"+"_"+portletName +"/"+"html"+"/"+NamingConventions.getViewJSPName(className)+".html"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$	 //$NON-NLS-5$
							else
								defaultViewFile = "/"+project.getName()+"/"+CodeGenUtil.getWebContent()+"/"+"_"+portletName +"/"+"jsp"+"/"+"html"+"/"+NamingConventions.getViewJSPName(className)+".jsp"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$ //$NON-NLS-6$
							
							// The CodeGenUtil project flag is computed once and passed both to the
							// tag prefix lookup and to the Dojo commands.
							boolean isIBMProject = CodeGenUtil.isIBMproject(project);
							// Each view file is edited only if it exists, and the default,
							// _Devices and _Tablets variants are checked separately, so any subset
							// of them may be edited.
							boolean externalPortletJSPFile = PortletUtil.exists(defaultViewFile);							
							if (externalPortletJSPFile) {
								// The DOM model of the file supplies the portlet tag library
								// prefix; htmlName is the view name without an extension.
								IDOMModel domModel = DocumentUtil.getModel(DocumentUtil.getIFile(defaultViewFile));
								String tagLibPrefix = CodeGenUtil.getPortletTagLibPrefix(domModel.getDocument(), isIBMProject);
								String htmlName = NamingConventions.getViewJSPName(className);								
																
								PortletUtil.executeDojoCommands(project, defaultViewFile, extJspFilePath, isExternal, isIBMProject, tagLibPrefix, htmlName);	
								
							}
							
							String smartPhoneViewFile = null;
							// The device variant uses the same folders with "_Devices" added to
							// the view name; this check and the tablet check test
							// endsWith("html").
							if(type!= null && type.endsWith("html"))//$NON-NLS-1$
								smartPhoneViewFile = "/"+project.getName()+"/"+CodeGenUtil.getWebContent()+"/"+"_"+portletName +"/"+"html"+"/"+NamingConventions.getViewJSPName(className)+"_Devices.html"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$	 //$NON-NLS-5$
							else
								smartPhoneViewFile = "/"+project.getName()+"/"+CodeGenUtil.getWebContent()+"/"+"_"+portletName +"/"+"jsp"+"/"+"html"+"/"+NamingConventions.getViewJSPName(className)+"_Devices.jsp";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$ //$NON-NLS-6$
							
							externalPortletJSPFile = PortletUtil.exists(smartPhoneViewFile);
							if(externalPortletJSPFile)
							{
								IDOMModel domModel = DocumentUtil.getModel(DocumentUtil.getIFile(smartPhoneViewFile));
								String tagLibPrefix = CodeGenUtil.getPortletTagLibPrefix(domModel.getDocument(), isIBMProject);
								// htmlName carries the same suffix as the file name it belongs to.
								String htmlName = NamingConventions.getViewJSPName(className)+"_Devices";																
								
								PortletUtil.executeDojoCommands(project, smartPhoneViewFile, extJspFilePath, isExternal, isIBMProject, tagLibPrefix, htmlName);								
							}
									
							// The tablet variant follows the device steps with "_Tablets" as the
							// suffix.
							String tabletViewFile = null;
							if(type!= null && type.endsWith("html"))//$NON-NLS-1$
								tabletViewFile = "/"+project.getName()+"/"+CodeGenUtil.getWebContent()+"/"+"_"+portletName +"/"+"html"+"/"+NamingConventions.getViewJSPName(className)+"_Tablets.html"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$	 //$NON-NLS-5$
							else
								tabletViewFile = "/"+project.getName()+"/"+CodeGenUtil.getWebContent()+"/"+"_"+portletName +"/"+"jsp"+"/"+"html"+"/"+NamingConventions.getViewJSPName(className)+"_Tablets.jsp"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$ //$NON-NLS-6$
							externalPortletJSPFile = PortletUtil.exists(tabletViewFile);
							if(externalPortletJSPFile)
							{
								IDOMModel domModel = DocumentUtil.getModel(DocumentUtil.getIFile(tabletViewFile));
								String tagLibPrefix = CodeGenUtil.getPortletTagLibPrefix(domModel.getDocument(), isIBMProject);
								String htmlName = NamingConventions.getViewJSPName(className)+"_Tablets";																
																  
								PortletUtil.executeDojoCommands(project, tabletViewFile, extJspFilePath, isExternal, isIBMProject, tagLibPrefix, htmlName);								
								
							}														
						}

					}
					// Handles the jQuery facet like the Dojo block above, but reads JQUERY_PROPS
					// and also passes the namespace to executejQueryCommands; the jQuery keys were
					// already stored by setjQueryPersistentProperties, so no settings writer is
					// called here.
					if (PortletUtil.hasjQueryFacet(project)){
						Map<String, String> jQueryPropsMap = (HashMap<String, String>) model.getProperty("IPortletCreationDataModelProperties.JQUERY_PROPS"); //$NON-NLS-1$
						String namespace = (String) jQueryPropsMap.get("namespace"); //$NON-NLS-1$
						String extJspFilePath = this.makePathInProperCase("/" + project.getName() + (String) jQueryPropsMap.get("extJspFilePath"), project); //$NON-NLS-1$ //$NON-NLS-2$
						boolean isExternal = false; 
						if (jQueryPropsMap != null) {
							String extFilePath = jQueryPropsMap.get("extJspFilePath");
							if (extFilePath != null) {
								isExternal = CodeGenUtil.isExternalJspf(extFilePath);
								if (!isExternal) 								
									// Internal jQuery jspf; use the virtual path to define jQuery persistent property 
									extJspFilePath = extFilePath;								
							}
						}
						// Add/create the jspf if the project is not a JSF type project
						// Before add the jQuery tags to .html or .jsp in the document body, I have to check if the file exist in the project
						if (!PortletUtil.hasFacet(project, "jst.jsf" )){ //$NON-NLS-1$
							String portletName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$
							portletName =PortletNameUtil.getValidPortletIdentifier(portletName);

							String className = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX"); //$NON-NLS-1$
							String defaultViewFile = null;
							String type = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE"); //$NON-NLS-1$
							// In this block all three view paths, including the default one, use
							// the endsWith("html") test.
							if(type!= null && type.endsWith("html"))//$NON-NLS-1$
								defaultViewFile = "/"+project.getName()+"/"+CodeGenUtil.getWebContent()+"/"+"_"+portletName +"/"+"html"+"/"+NamingConventions.getViewJSPName(className)+".html"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$	 //$NON-NLS-5$
							else
								defaultViewFile = "/"+project.getName()+"/"+CodeGenUtil.getWebContent()+"/"+"_"+portletName +"/"+"jsp"+"/"+"html"+"/"+NamingConventions.getViewJSPName(className)+".jsp"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$ //$NON-NLS-6$
							
							// The path building, the existence checks and the htmlName suffixes
							// match the Dojo block; only the command that is run differs.
							boolean isIBMProject = CodeGenUtil.isIBMproject(project);
							boolean externalPortletJSPFile = PortletUtil.exists(defaultViewFile);							
							if (externalPortletJSPFile) {
								IDOMModel domModel = DocumentUtil.getModel(DocumentUtil.getIFile(defaultViewFile));
								String tagLibPrefix = CodeGenUtil.getPortletTagLibPrefix(domModel.getDocument(), isIBMProject);
								String htmlName = NamingConventions.getViewJSPName(className);								
																
								PortletUtil.executejQueryCommands(project, defaultViewFile, extJspFilePath, isExternal, isIBMProject, tagLibPrefix, namespace, htmlName);	
								
							}
							
							String smartPhoneViewFile = null;
							if(type!= null && type.endsWith("html"))//$NON-NLS-1$
								smartPhoneViewFile = "/"+project.getName()+"/"+CodeGenUtil.getWebContent()+"/"+"_"+portletName +"/"+"html"+"/"+NamingConventions.getViewJSPName(className)+"_Devices.html"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$	 //$NON-NLS-5$
							else
								smartPhoneViewFile = "/"+project.getName()+"/"+CodeGenUtil.getWebContent()+"/"+"_"+portletName +"/"+"jsp"+"/"+"html"+"/"+NamingConventions.getViewJSPName(className)+"_Devices.jsp";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$ //$NON-NLS-6$
							
							externalPortletJSPFile = PortletUtil.exists(smartPhoneViewFile);
							if(externalPortletJSPFile)
							{
								IDOMModel domModel = DocumentUtil.getModel(DocumentUtil.getIFile(smartPhoneViewFile));
								String tagLibPrefix = CodeGenUtil.getPortletTagLibPrefix(domModel.getDocument(), isIBMProject);
								String htmlName = NamingConventions.getViewJSPName(className)+"_Devices";																
								
								PortletUtil.executejQueryCommands(project, smartPhoneViewFile, extJspFilePath, isExternal, isIBMProject, tagLibPrefix, namespace, htmlName);								
							}
									
							String tabletViewFile = null;
							if(type!= null && type.endsWith("html"))//$NON-NLS-1$
								tabletViewFile = "/"+project.getName()+"/"+CodeGenUtil.getWebContent()+"/"+"_"+portletName +"/"+"html"+"/"+NamingConventions.getViewJSPName(className)+"_Tablets.html"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$	 //$NON-NLS-5$
							else
								tabletViewFile = "/"+project.getName()+"/"+CodeGenUtil.getWebContent()+"/"+"_"+portletName +"/"+"jsp"+"/"+"html"+"/"+NamingConventions.getViewJSPName(className)+"_Tablets.jsp"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$  //$NON-NLS-5$ //$NON-NLS-6$
							externalPortletJSPFile = PortletUtil.exists(tabletViewFile);
							if(externalPortletJSPFile)
							{
								IDOMModel domModel = DocumentUtil.getModel(DocumentUtil.getIFile(tabletViewFile));
								String tagLibPrefix = CodeGenUtil.getPortletTagLibPrefix(domModel.getDocument(), isIBMProject);
								String htmlName = NamingConventions.getViewJSPName(className)+"_Tablets";																
																  
								PortletUtil.executejQueryCommands(project, tabletViewFile, extJspFilePath, isExternal, isIBMProject, tagLibPrefix, namespace, htmlName);								
								
							}														
						}	
						
						// A version stays null when its validate check fails, which skips that
						// install below; a file whose version cannot be read gives an empty
						// string, and the install still runs with it.
						String jQueryCoreVersion = null;
						String jQueryMobileVersion = null;
						File jQueryCoreJSFile = null;
						File jQueryMobileJSFile = null;
						
			
						if(JqueryversionUtil.validateJQueryCore()){					
							// The core and mobile script files are found by the name patterns
							// passed to getModuleFile, and their versions are read with
							// REGREX_VERSION.
							jQueryCoreJSFile  = JqueryversionUtil.getModuleFile("^jquery(-){0,1}((\\d.)){0,5}(min.){0,1}(.){0,1}(js)"); //$NON-NLS-1$
							jQueryCoreVersion = JqueryversionUtil.getModuleVersion(jQueryCoreJSFile,JqueryversionUtil.REGREX_VERSION);
							if(jQueryCoreVersion == null)
								jQueryCoreVersion = "";
						}
						
						if(JqueryversionUtil.validateJQueryMobileCore()){
							jQueryMobileJSFile  = JqueryversionUtil.getModuleFile("^jquery(-){0,1}(.){0,1}(mobile.)((\\d.)){0,5}(min.){0,1}(.){0,1}(js)"); //$NON-NLS-1$
							jQueryMobileVersion = JqueryversionUtil.getModuleVersion(jQueryMobileJSFile,JqueryversionUtil.REGREX_VERSION);
							if(jQueryMobileVersion == null)
								jQueryMobileVersion = "";
						}			
						

						
						// For projects that pass the isPortal85Project check, the existing
						// preferences are removed first; then jQueryCustom and jQueryMobileCustom
						// are installed for each version found, using the facet runtime read
						// above.
						if(PortalversionUtil.isPortal85Project(project)) 
						{
							AddPreferenceUtil.uninstallPreferences(project);
							
							if(jQueryCoreVersion != null)
							{
								AddPreferenceUtil.installPreferences(runtime, project, "jQueryCustom", jQueryCoreVersion, true);
							}
					
							if(jQueryMobileVersion != null)
							{
								AddPreferenceUtil.installPreferences(runtime, project, "jQueryMobileCustom", jQueryMobileVersion, true);
							}		
						
						}

					}
					
			}
		} catch (Exception e) {
			// Any exception from the runtime, Dojo or jQuery steps is logged instead of thrown, so
			// super.postPerformFinish still runs.
			PortletWizardPlugin.getLogger().log(e);	
		}

		super.postPerformFinish();
	}


	/**
	 * Rebuilds a path that starts with a slash, replacing its first segment with the project name
	 * and keeping the rest; "/p/WebContent/a.jspf" in project P gives "/P/WebContent/a.jspf".
	 * split drops trailing empty segments, so a trailing slash is lost, and "/" alone gives "/P".
	 */
	private String makePathInProperCase(String pathToModify, IProject project){
		String newPath = ""; //$NON-NLS-1$
		String path = pathToModify.substring(1);
		String[] segments = path.split("/"); //$NON-NLS-1$
		segments[0] = project.getName();
		for (String segment: segments){
			newPath += '/' + segment;
		}
		
		return newPath;
	}


	/**
	 * @see org.eclipse.jst.servlet.ui.project.facet.WebProjectWizard#init(org.eclipse.ui.IWorkbench,
	 *      org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		// The license request comes first. If it throws, the error is logged, canFinish is cleared
		// and super.init is skipped, so the title, the banner image and the button settings are
		// not applied.
		try {
			LicenseCheck.requestLicense(PortletWizardPlugin.getDefault(), "com.ibm.ws.ast.portal", "7.5.0"); //$NON-NLS-1$ //$NON-NLS-2$			
		} catch (CoreException e) {
			PortletWizardPlugin.getLogger().logError("License check failed"); //$NON-NLS-1$
			canFinish = false;
			return;
		}
		
		super.init(workbench, selection);
		setWindowTitle(WizardUI.PortletComponentCreationWizard_Title);
		setDefaultPageImageDescriptor(PortletWizardPlugin.getImageDescriptor("icons/full/wizban/newpprj_wiz.gif")); //$NON-NLS-1$
		// Forces Next and Back to be shown even though the extension pages are only added later,
		// in getNextPage.
		setForcePreviousAndNextButtons(true);
	}

	/**
	 * Builds the model from PortletComponentCreationDataModelProvider and registers this wizard as
	 * a listener, so propertyChanged receives every change the pages make.
	 */
	protected IDataModel createDataModel() {
		IDataModel newModel = DataModelFactory
				.createDataModel(new PortletComponentCreationDataModelProvider());
		newModel.addListener(this);
		return newModel;
	}

	public void addPages() {
		super.addPages();
	}

	/**
	 * The portlet base page takes the place of the parent's first page.
	 */
	protected IWizardPage createFirstPage() {
		return createCreationBasePage();
	}

	/**
	 * Stores the page in creationBasePage; a null image descriptor lets the page show the wizard's
	 * default banner image.
	 */
	protected PortletComponentCreationPage createCreationBasePage() {
		creationBasePage = new PortletComponentCreationPage(getDataModel(),
				MAIN_PAGE, getFacetedProjectWorkingCopy());
		creationBasePage
				.setTitle(WizardUI.PortletComponentCreationWizard_BaseTitle);
		creationBasePage.setDescription(WizardUI.PortletComponentCreationWizard_BaseDesc);
		creationBasePage.setImageDescriptor(null);
		return creationBasePage;
	}

	/**
	 * Leaving the base page commits a pending type or API choice, which rebuilds facets through
	 * propertyChanged. When CREATE_PORTLET is true, the extension groups for the selected API and
	 * type are also loaded, once per id. determineNextPage then chooses the page.
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		if (page == creationBasePage) {
			if (uncommittedPortletType)
				commitSelectedModel();

			// initiate all of the API and type extended pages
			if (getDataModel()
					.getBooleanProperty(
							"IPortletComponentCreationDataModelProperties.CREATE_PORTLET")) { //$NON-NLS-1$
				

				String apiId = getDataModel()
						.getStringProperty(
								"IPortletCreationDataModelProperties.SELECTED_PORTLET_API"); //$NON-NLS-1$
				Object apiPages = extendedPages.get(apiId);
				// A cached Boolean.FALSE counts as loaded, so ids without contributions are not
				// read from the registry again.
				if (apiPages == null)
					loadExtendedPages(apiId, extendedPages);

				String typeId = getDataModel()
						.getStringProperty(
								"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE"); //$NON-NLS-1$
				Object typePages = extendedPages.get(typeId);
				if (typePages == null)
					loadExtendedPages(typeId, extendedPages);
			}

		}
		return determineNextPage(page);
	}

	/**
	 * Signals a commit by flipping COMMIT instead of setting it to true, so every call changes its
	 * value and propertyChanged rebuilds the facet selection.
	 */
	private void commitSelectedModel() {
		boolean value = getDataModel()
				.getBooleanProperty(
						"IPortletCreationDataModelProperties.COMMIT"); //$NON-NLS-1$
		getDataModel().setBooleanProperty(
				"IPortletCreationDataModelProperties.COMMIT", !value); //$NON-NLS-1$
		uncommittedPortletType = false;
	}

	// Presets the facet selections of the faceted project working copy from the data model
	private void preSetFacetSelections() {
		// A LinkedHashSet keeps insertion order and drops duplicates, so the main facets come
		// first and later copies of the same version are ignored.
		Set<IProjectFacetVersion> facetVersions = new LinkedHashSet<IProjectFacetVersion>();
		IRuntime runtime = (IRuntime) model.getProperty(
				IFacetProjectCreationDataModelProperties.FACET_RUNTIME);
		try {
			// Order of additions: main facets from the model, then optional facets chosen by model
			// flags, then the working copy's current facets unless type or API changed, then the
			// default configuration, then the additional facets.
			IProjectFacetVersion[] array = (IProjectFacetVersion[]) PortletDataModelUtil
					.getProperty(model,
							"IPortletCreationDataModelProperties.mainFacets"); //$NON-NLS-1$
			for (int j = 0; j < array.length; j++) {
				facetVersions.add(array[j]);
			}

			// Adding Ajax proxy selection to model
			if (model
					.getBooleanProperty("IPortletCreationDataModelProperties.AJAX_ENABLE")) { //$NON-NLS-1$
				// Each optional facet is added in the version the working copy reports for it.
				facetVersions
						.add(getFacetedProjectWorkingCopy()
								.getProjectFacetVersion(
										ProjectFacetsManager
												.getProjectFacet("ajax.proxy"))); //$NON-NLS-1$
			}

			// Adding Dojo selection to model
			if (model
					.getBooleanProperty("IPortletCreationDataModelProperties.DOJO_ENABLE")) { //$NON-NLS-1$
				facetVersions
						.add(getFacetedProjectWorkingCopy()
								.getProjectFacetVersion(
										ProjectFacetsManager
												.getProjectFacet("portlet.dojo"))); //$NON-NLS-1$
			}

			// Adding RPC selection to model
			if (model
					.getBooleanProperty("IPortletCreationDataModelProperties.RPC_ENABLE")) { //$NON-NLS-1$
				facetVersions
						.add(getFacetedProjectWorkingCopy()
								.getProjectFacetVersion(
										ProjectFacetsManager
												.getProjectFacet("web2featurepack"))); //$NON-NLS-1$
			}

			// Adding JAXRS selection to model
			if (model
					.getBooleanProperty("IPortletCreationDataModelProperties.JAXRS_ENABLE")) { //$NON-NLS-1$
				facetVersions
						.add(getFacetedProjectWorkingCopy()
								.getProjectFacetVersion(
										ProjectFacetsManager
												.getProjectFacet("jst.jaxrs"))); //$NON-NLS-1$
			}

			//Adding jQuery selection to model
			if (model
					.getBooleanProperty("IPortletCreationDataModelProperties.JQUERY_ENABLE")) { //$NON-NLS-1$
				facetVersions
						.add(getFacetedProjectWorkingCopy()
								.getProjectFacetVersion(
										ProjectFacetsManager
												.getProjectFacet("portlet.jQuery"))); //$NON-NLS-1$
			}

			// Adding CDI selection to model
			if (model.getBooleanProperty("IPortletCreationDataModelProperties.CDI_ENABLED") &&  //$NON-NLS-1$
					(getFacetedProjectWorkingCopy() != null) &&
					((getFacetedProjectWorkingCopy()).hasProjectFacet(ProjectFacetsManager
							.getProjectFacet("com.ibm.etools.javaee.cdi")))){ //$NON-NLS-1$
				facetVersions
						.add(getFacetedProjectWorkingCopy()
								.getProjectFacetVersion(
										ProjectFacetsManager
												.getProjectFacet("com.ibm.etools.javaee.cdi"))); //$NON-NLS-1$
			}

			// keep the facets already selected unless the portlet type or API changed
			if (!isPortletTypeorAPIChanged) {
				Set<IProjectFacetVersion> addedFacets = getFacetedProjectWorkingCopy()
						.getProjectFacets();
				facetVersions.addAll(addedFacets);
			}
			// Cleared here, so only the first rebuild after a type or API change leaves out the
			// current facets.
			isPortletTypeorAPIChanged = false;

			// add the facets of the default configuration
			Set<IProjectFacetVersion> defaultFacets = getFacetedProjectWorkingCopy()
					.getDefaultConfiguration().getProjectFacets();
			facetVersions.addAll(defaultFacets);

			// add additional (non-default) runtime facets
			if (additionalFacetIds != null) {
				for (int j = 0; j < additionalFacetIds.length; j++) {
					// Each additional id is resolved through ProjectFacetsManager, and the newest
					// version supported by the model's runtime is taken.
					IProjectFacet facet = ProjectFacetsManager
							.getProjectFacet(additionalFacetIds[j]);
					IProjectFacetVersion ver = facet
							.getLatestSupportedVersion(runtime);
					facetVersions.add(ver);
				}
			}
		} catch (CoreException e) {
		}
		// The write happens outside the try, so facets gathered before a CoreException are still
		// applied.
		getFacetedProjectWorkingCopy().setProjectFacets(facetVersions);
	}

	/**
	 * Builds one PageGroup from all page groups registered for the given API or type id, in
	 * registry order; pages are created against this wizard's data model and attached to this
	 * wizard. Boolean.FALSE is stored when the registry has none. Callers pass the extendedPages
	 * field as the map.
	 */
	protected void loadExtendedPages(String id, Map extendedPages) {
		List pageGroups = ExtendedPageGroupRegistryReader.getInstance()
				.getPageGroupsForPortletType(id);
		if (pageGroups.size() > 0) {
			PageGroup pageGroup = new PageGroup();
			for (int i = 0; i < pageGroups.size(); i++) {
				ExtendedPageGroupElement group = (ExtendedPageGroupElement) pageGroups
						.get(i);
				DataModelWizardPage[] pages = group.getPageFactory()
						.createExtendedPages(getDataModel());
				for (int j = 0; j < pages.length; j++) {
					pageGroup.addPage(pages[j]);
					pages[j].setWizard(this);
				}
			}
			extendedPages.put(id, pageGroup);
		} else
			extendedPages.put(id, Boolean.FALSE);
	}

	/**
	 * In debugging mode the base page is not routed into the API pages and goes directly to
	 * super.getNextPage; otherwise it leads into the API group and then the type group. A null
	 * result means there is no further page.
	 */
	protected IWizardPage determineNextPage(IWizardPage page) {
		IWizardPage ret = null;
		if (PortletWizardPlugin.getDefault().isDebugging()) {
			if (isAPISpecificPage(page))
				ret = getAPISpecificPage(page);
			else if (isTypeSpecificPage(page))
				ret = getTypeSpecificPage(page);
			else
				ret = super.getNextPage(page);
		} else {
			if (page == creationBasePage || isAPISpecificPage(page)) {
				ret = getAPISpecificPage(page);
			} else if (isTypeSpecificPage(page)) {
				ret = getTypeSpecificPage(page);
			} else
				ret = super.getNextPage(page);
		}
		return ret;
	}

	/**
	 * True only when the cached value for the selected API is a PageGroup that contains the page;
	 * an id that is not loaded, or Boolean.FALSE, gives false.
	 */
	protected boolean isAPISpecificPage(IWizardPage page) {
		boolean ret = false;
		String api = getDataModel()
				.getStringProperty(
						"IPortletCreationDataModelProperties.SELECTED_PORTLET_API"); //$NON-NLS-1$
		Object value = extendedPages.get(api);
		if (value != null && !value.equals(Boolean.FALSE)) {
			ret = ((PageGroup) value).contains(page);
		}
		return ret;
	}

	/**
	 * Same test against the group cached for the selected type.
	 */
	protected boolean isTypeSpecificPage(IWizardPage page) {
		boolean ret = false;
		String type = getDataModel()
				.getStringProperty(
						"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE"); //$NON-NLS-1$
		Object value = extendedPages.get(type);
		if (value != null && !value.equals(Boolean.FALSE))
			ret = ((PageGroup) value).contains(page);
		return ret;
	}

	/**
	 * From outside the group it returns the first page; from the last page, or when the API has no
	 * group, it hands over to getTypeSpecificPage; otherwise it returns the next page in the
	 * group. Example with API group [A1, A2] and type group [T1]: base to A1, A1 to A2, A2 to T1.
	 */
	protected IWizardPage getAPISpecificPage(IWizardPage page) {
		IWizardPage ret;
		String api = getDataModel()
				.getStringProperty(
						"IPortletCreationDataModelProperties.SELECTED_PORTLET_API"); //$NON-NLS-1$
		Object value = extendedPages.get(api);
		if (value != null && !value.equals(Boolean.FALSE)) {
			PageGroup group = (PageGroup) value;
			if (!group.contains(page)) {
				ret = (IWizardPage) group.getFirstPage();
			} else if (group.isLastPage(page)) {
				ret = getTypeSpecificPage(page);
			} else {
				ret = (IWizardPage) group.getNextPage(page);
			}
		} else {
			ret = getTypeSpecificPage(page);
		}
		return ret;
	}

	/**
	 * Steps through the type group in the same way, but past the group's end, or for a type with
	 * no group, it returns null, which ends the page sequence.
	 */
	protected IWizardPage getTypeSpecificPage(IWizardPage page) {
		IWizardPage ret;
		String type = getDataModel()
				.getStringProperty(
						"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE"); //$NON-NLS-1$
		Object value = extendedPages.get(type);
		if (value != null && !value.equals(Boolean.FALSE)) {
			PageGroup group = (PageGroup) value;
			if (!group.contains(page)) {
				ret = (IWizardPage) group.getFirstPage();
			} else if (group.isLastPage(page)) {
				ret = null;
			} else {
				ret = (IWizardPage) group.getNextPage(page);
			}
		} else {
			ret = null;
		}
		return ret;
	}

	/**
	 * In addition to super.canFinish, every page of the selected API's group and then of the
	 * type's group must be complete; ids with no group, or not yet loaded, pass.
	 */
	public boolean canFinish() {
		if (!canFinish)
			return false;
		boolean ret = super.canFinish();
		boolean createPortlet = true;
		if (ret) {
			String apiId = getDataModel()
					.getStringProperty(
							"IPortletCreationDataModelProperties.SELECTED_PORTLET_API"); //$NON-NLS-1$
			Object apiPages = extendedPages.get(apiId);
			ret = checkExtendedPagesForCompletion(apiPages);
			if (ret && createPortlet) {
				String typeId = getDataModel()
						.getStringProperty(
								"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE"); //$NON-NLS-1$
				Object typePages = extendedPages.get(typeId);
				ret = checkExtendedPagesForCompletion(typePages);
			}
		}
		return ret;
	}

	/**
	 * Any value that is not a PageGroup, including null and Boolean.FALSE, counts as complete. For
	 * a group, the loop stops at the first incomplete page; a group with no pages yields false.
	 */
	private boolean checkExtendedPagesForCompletion(Object extendedPages) {
		boolean ret = false;
		if (extendedPages != null && extendedPages instanceof PageGroup) {
			List pages = ((PageGroup) extendedPages).getPages();
			Iterator itr = pages.iterator();
			while (itr.hasNext()) {
				IWizardPage page = (IWizardPage) itr.next();
				ret = page.isPageComplete();
				if (!ret)
					break;
			}
		} else
			ret = true;
		return ret;
	}

	/**
	 * A COMMIT value change clears the pending flag and rebuilds facets keeping the current ones;
	 * a type or API change marks the choice pending and rebuilds facets without the current ones.
	 * A CREATE_PORTLET change flips COMMIT once it has been set, which returns here through the
	 * COMMIT branch.
	 */
	public void propertyChanged(DataModelEvent event) {
		if (event.getPropertyName().equals(
				"IPortletCreationDataModelProperties.COMMIT")) { //$NON-NLS-1$
			// Only VALUE_CHG events act; other event flags for these properties are ignored.
			if (event.getFlag() == DataModelEvent.VALUE_CHG) {
				uncommittedPortletType = false;
				preSetFacetSelections();
			}
		} else if (event
				.getPropertyName()
				.equals(
						"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE")) { //$NON-NLS-1$
			if (event.getFlag() == DataModelEvent.VALUE_CHG) {
				uncommittedPortletType = true;
				isPortletTypeorAPIChanged = true;
				preSetFacetSelections();
			}
		} else if (event
				.getPropertyName()
				.equals(
						"IPortletCreationDataModelProperties.SELECTED_PORTLET_API")) { //$NON-NLS-1$
			if (event.getFlag() == DataModelEvent.VALUE_CHG) {
				uncommittedPortletType = true;
				isPortletTypeorAPIChanged = true;
				preSetFacetSelections();
			}
		} else if (event
				.getPropertyName()
				.equals(
						"IPortletComponentCreationDataModelProperties.CREATE_PORTLET") //$NON-NLS-1$
				&& model
						.isPropertySet("IPortletCreationDataModelProperties.COMMIT")) { //$NON-NLS-1$
			boolean value = model
					.getBooleanProperty("IPortletCreationDataModelProperties.COMMIT"); //$NON-NLS-1$
			model.setBooleanProperty(
					"IPortletCreationDataModelProperties.COMMIT", !value); //$NON-NLS-1$
		}
	}

	/**
	 * Parses the initialization data of the form api/type/facet1,facet2 and
	 * presets the selected portlet API and type in the data model.
	 */
	protected void doSetInitializeData(IConfigurationElement aConfigurationElement,
			String aPropertyName, Object theData) {
		String string;
		int first;
		int last;

		if (theData != null) {
			if (theData instanceof String) {
				string = (String) theData;
				// Example "api/type/f1,f2": first=3 and last=8, giving API "api", type "type" and
				// facets "f1" and "f2". A leading slash leaves the API null, adjacent slashes
				// leave the type null, and a trailing slash leaves the facets null.
				first = string.indexOf("/"); //$NON-NLS-1$
				last = string.lastIndexOf("/"); //$NON-NLS-1$
				defaultAPI = (first != 0) ? string.substring(0, first) : null;
				defaultType = (last != first + 1) ? string.substring(first + 1,
						last) : null;
				string = (last != string.length() - 1) ? string
						.substring(last + 1) : null;
				if (string != null) {
					StringTokenizer tokenizer = new StringTokenizer(string,
							","); //$NON-NLS-1$
					additionalFacetIds = new String[tokenizer.countTokens()];
					for (int i = 0; i < additionalFacetIds.length; i++) {
						additionalFacetIds[i] = tokenizer.nextToken();
					}
				} else {
					additionalFacetIds = null;
				}

				// The selections are pushed into the model only when it already exists; each
				// change can reach propertyChanged as a type or API change.
				IDataModel model = getDataModel();
				if (model != null) {
					if (defaultAPI != null) {
						model
								.setStringProperty(
										"IPortletCreationDataModelProperties.SELECTED_PORTLET_API", //$NON-NLS-1$
										defaultAPI);
					}
					if (defaultType != null) {
						model
								.setStringProperty(
										"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE", //$NON-NLS-1$
										defaultType);
					}
				}
			}

		} else {
			defaultAPI = null;
			defaultType = null;
			additionalFacetIds = null;
		}

		// Debug output of the parsed values, written only when the plugin is in debugging mode.
		if (PortletWizardPlugin.getDefault().isDebugging()) {
			System.out
					.println("===> PortletComponentCreationWizard parsing init data <==="); //$NON-NLS-1$
			System.out.println("default API: " + defaultAPI); //$NON-NLS-1$
			System.out.println("default type: " + defaultType); //$NON-NLS-1$
			if (additionalFacetIds != null) {
				for (int i = 0; i < additionalFacetIds.length; i++) {
					System.out.println("facets: " + additionalFacetIds[i]); //$NON-NLS-1$
				}
			}
		}
	}

	protected PortletComponentCreationPage getCreationBasePage() {
		return creationBasePage;
	}

	protected void setCreationBasePage(PortletComponentCreationPage creationBasePage) {
		this.creationBasePage = creationBasePage;
	}
	
	/**
	 * Resolves the jQuery jspf path and the external flag the same way postPerformFinish does,
	 * then writes them together with the namespace under the three jQuery keys. On a CoreException
	 * the stack trace is printed and the remaining writes are skipped.
	 */
	private void setjQueryPersistentProperties(IProject project) {
		
		Map<String, String> jQueryPropsMap = (HashMap<String, String>) model.getProperty("IPortletCreationDataModelProperties.JQUERY_PROPS"); //$NON-NLS-1$
		String namespace = (String) jQueryPropsMap.get("namespace"); //$NON-NLS-1$
		String extJspFilePath = this.makePathInProperCase("/" + project.getName() + (String) jQueryPropsMap.get("extJspFilePath"), project); //$NON-NLS-1$ //$NON-NLS-2$
		
		boolean isExternal = false; 
		if (jQueryPropsMap != null) {
			String extFilePath = jQueryPropsMap.get("extJspFilePath");
		
			if (extFilePath != null) {
				isExternal = CodeGenUtil.isExternalJspf(extFilePath);
				if (!isExternal) 								
					// Internal jQuery jspf; use the virtual path to define jQuery persistent property 
					extJspFilePath = extFilePath;								
			}
		}
			
		try {
			project.setPersistentProperty(JQUERY_SETTING_NAMESPACE, namespace);
			project.setPersistentProperty(JQUERY_SETTING_IS_EXTRENAL, Boolean.toString(isExternal));
			project.setPersistentProperty(JQUERY_SETTING_EXTERNAL_JSP, extJspFilePath);	
		}catch(CoreException e){
			e.printStackTrace();
		}
	}
	
}
