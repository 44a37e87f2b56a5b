/*
 * Drives a new-portlet wizard built on a shared data model. init requests a license and leaves the
 * wizard unable to finish if that fails. Only the base page exists at first; leaving it commits
 * the model and loads extension page groups for the selected API and type ids into the
 * extendedPages map. Next runs through API pages, then type pages, and canFinish needs every
 * loaded page complete. Before finish the descriptors of an existing component must pass edit
 * validation. After finish, Dojo and jQuery settings are stored, generated view files are
 * processed, and for some projects a second portlet-name element is written into portlet.xml.
 */
package com.ibm.etools.portlet.wizard.internal.newportlet;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.portlet.preferenceCapability.AddPreferenceUtil;
import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.dojo.util.PortletDojoSettings;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;
import com.ibm.etools.portlet.wizard.internal.ext.ui.ExtendedPageGroupElement;
import com.ibm.etools.portlet.wizard.internal.ext.ui.ExtendedPageGroupRegistryReader;
import com.ibm.etools.portlet.wizard.internal.newcomp.PageGroup;
import com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard;
import com.ibm.etools.portlet.wizard.jQuery.util.JqueryversionUtil;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.wizard.js.util.PortletUtil;
import com.ibm.etools.portlet.wizard.nls.WizardUI;
import com.ibm.etools.webtools.dojo.core.internal.DojoSettingsWriter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizard;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.IDMPageHandler;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * As an IDMPageHandler the wizard is asked by the data-model framework for next and previous page
 * names, so page order is decided here rather than by the order pages were added.
 */
@SuppressWarnings("restriction")
public class PortletCreationWizard extends DataModelWizard implements INewWizard, IDMPageHandler{
    
    /**
     * Set only when the license request succeeds; otherwise it stays null and the base page is
     * built with a null selection.
     */
    private IStructuredSelection selection;
    private PortletCreationWizardBasePage creationBasePage;
    
    /**
     * Cleared once by a failed license request; canFinish() then returns false whatever the pages
     * report.
     */
    private boolean canFinish = true;
    
    /**
     * Maps an API or type id to a PageGroup of contributed pages, or to Boolean.FALSE when the
     * registry has none for that id. A missing key means the id was never loaded, so each id's
     * pages are created and added to the wizard at most once.
     */
    private Map extendedPages = new HashMap();
    

    /**
     * The license request comes first; on CoreException the error is logged, canFinish is cleared
     * and the method returns before title, image, buttons or selection are set.
     */
    public void init(IWorkbench workbench, IStructuredSelection newSelection) {
        try {
            LicenseCheck.requestLicense(PortletWizardPlugin.getDefault(), "com.ibm.ws.ast.portal", "7.5.0"); //$NON-NLS-1$ //$NON-NLS-2$
        } catch(CoreException e) {
            PortletWizardPlugin.getLogger().logError("License check failed");
            canFinish = false;
            return;
        }
        
        setNeedsProgressMonitor(true);
        setWindowTitle(WizardUI.PortletCreationWizard_Title);
        setDefaultPageImageDescriptor(PortletWizardPlugin.getImageDescriptor("icons/full/wizban/newp_wiz.gif")); //$NON-NLS-1$
        // Only one page is registered up front and the rest are added later, so the buttons are
        // forced on to keep Next visible from the start.
        setForcePreviousAndNextButtons(true);
        selection = newSelection;
    }
    
    protected IDataModelProvider getDefaultProvider() {
        return new PortletCreationDataModelProvider();
    }
    
    /**
     * Extension pages are not added here; loadExtendedPages adds them once the API and type are
     * known.
     */
    protected void doAddPages() {
        addPage(createCreationBasePage());
    }
    
    private PortletCreationWizardBasePage createCreationBasePage() {
        // The name "main" is what determineNextPage and getNextPage compare against to detect the
        // base page.
        creationBasePage = new PortletCreationWizardBasePage(getDataModel(), "main", selection); //$NON-NLS-1$
        creationBasePage.setTitle(WizardUI.PortletCreationWizard_BaseTitle);
        creationBasePage.setDescription(WizardUI.PortletCreationWizard_BaseDesc);
        return creationBasePage;
    }
    
    /**
     * If the user never pressed Next, COMMIT was never set, so it is set here before finishing.
     * commitSelectedModel stores the inverse of the current value, so each call changes the
     * property.
     */
    protected boolean prePerformFinish() {
    	if(!getDataModel().isPropertySet("IPortletCreationDataModelProperties.COMMIT")) {
    		commitSelectedModel();
    	}
    	
    	// Only an existing target component is checked. Its web.xml and portlet.xml are passed to
    	// the workspace's validateEdit with the shell as UI context, and a non-OK status returns
    	// false, which stops the finish before super runs.
    	if (!PortletDataModelUtil.isCreatingNewComponent(getDataModel())) {
            IVirtualComponent module = (IVirtualComponent)getDataModel().getProperty("IArtifactEditOperationDataModelProperties.TARGET_COMPONENT");
            if (module != null && module.exists()) { 
                // The read-only artifact edit serves only as the condition for validation and is
                // disposed in the finally block on every path, including the early return.
                WebArtifactEdit webModel = WebArtifactEdit.getWebArtifactEditForRead(module); 		
                try {                
                    if (webModel != null) {    			
                        IContainer moduleRoot = module.getRootFolder().getUnderlyingFolder();
                        IFile[] validateFiles = new IFile[]{
                                moduleRoot.getFile(new Path("WEB-INF/web.xml")), //$NON-NLS-1$
                                moduleRoot.getFile(new Path("WEB-INF/portlet.xml"))}; //$NON-NLS-1$
                        
                        IStatus status = ResourcesPlugin.getWorkspace().validateEdit(validateFiles, getShell());
                                
                        if (!status.isOK()) return false;
                    }
                } finally {
                    if(webModel != null) {                		
                    	webModel.dispose();
                    }
                }                
            }	
        }
    	
    	return super.prePerformFinish();
    }
    
    /**
     * Each registry group's factory builds pages on the same data model. Every page goes both into
     * one combined PageGroup, in registry order, and into the wizard. Ids with no registered
     * groups get the Boolean.FALSE marker so they are not looked up again. When the API id and
     * type id are equal, the second lookup already finds an entry, so the pages are not added
     * twice.
     */
    private void loadExtendedPages(String id, Map extendedPages) {
        List pageGroups = ExtendedPageGroupRegistryReader.getInstance().getPageGroupsForPortletType(id);	
        if(pageGroups.size() > 0) {
            PageGroup pageGroup = new PageGroup();
            for(int i=0; i<pageGroups.size(); i++) {
                ExtendedPageGroupElement group = (ExtendedPageGroupElement)pageGroups.get(i);			
                DataModelWizardPage []pages = group.getPageFactory().createExtendedPages(getDataModel());
                for(int j=0; j<pages.length; j++) {
                    pageGroup.addPage(pages[j]);
                    addPage(pages[j]);
                    
                    // Pages from the factory are given this wizard explicitly, alongside addPage.
                    pages[j].setWizard(this);
                }
                
                
            }
            extendedPages.put(id, pageGroup);
        } else {
            extendedPages.put(id, Boolean.FALSE);
        }
    }
    
    /**
     * The base page and API pages go through getAPISpecificPage, and type pages through
     * getTypeSpecificPage. Example with API group [A1, A2] and type group [T1]: main→A1, A1→A2,
     * A2→T1, T1→null, which ends Next. Because the API test comes first, a page in both groups is
     * routed as an API page.
     */
    protected String determineNextPage(String currentPageName, String expectedNextPageName) {

        String ret = expectedNextPageName;
        if(currentPageName.equals(creationBasePage.getName()) || isAPISpecificPage(currentPageName)) {
            ret = getAPISpecificPage(currentPageName);
        } else if(isTypeSpecificPage(currentPageName)) {
            ret = getTypeSpecificPage(currentPageName);
        }
        
        return ret;
        
    }
    
    
    /**
     * A null current page leaves the framework's choice unchanged.
     */
    public String getNextPage(String currentPageName, String expectedNextPageName) {
        if(currentPageName == null)
            return expectedNextPageName;
        
        // Every call made while on the base page flips COMMIT and makes sure the groups for the
        // currently selected API and type are loaded. Ids already in the map, including those
        // marked FALSE, are skipped.
        if(currentPageName.equals(creationBasePage.getName())) {
        	
        	commitSelectedModel();
        	
        	String apiId = getDataModel().getStringProperty(
                    "IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
        	
            Object apiPages = extendedPages.get(apiId);
            if(apiPages == null) {
                loadExtendedPages(apiId, extendedPages);
            }
            
            String typeId = getDataModel().getStringProperty(
            		"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
            Object typePages = extendedPages.get(typeId);
            if(typePages == null) {
            	loadExtendedPages(typeId, extendedPages);
            }
        } 
        return determineNextPage(currentPageName, expectedNextPageName);
    }
    
    /**
     * Writes the negation of the current value, so each call always stores a different boolean
     * than the one read.
     */
    private void commitSelectedModel() {
    	boolean value = getDataModel().getBooleanProperty("IPortletCreationDataModelProperties.COMMIT");
    	getDataModel().setBooleanProperty("IPortletCreationDataModelProperties.COMMIT", !value);
    }
    
    /**
     * Back navigation is not customised; the framework's suggested previous page is returned as
     * is.
     */
    public String getPreviousPage(String currentPageName,
            String expectedPreviousPageName) {
        
        return expectedPreviousPageName;
    }
    
    
    /**
     * Looks up the group for the API selected now, not when pages were loaded. After the user
     * changes the API, pages of the earlier API are no longer recognised. Unloaded ids and FALSE
     * both give false.
     */
    private boolean isAPISpecificPage(String pageName) { 
        boolean ret = false;
        
        String api = getDataModel().getStringProperty(
                "IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
        
        Object value = extendedPages.get(api);
        if(value != null && !value.equals(Boolean.FALSE)) {
            ret = ((PageGroup)value).contains(pageName);
        }
        
        return ret;
    }
    
    /**
     * Same lookup as isAPISpecificPage, keyed by the selected portlet type.
     */
    private boolean isTypeSpecificPage(String pageName) {
        boolean ret = false;
        
        String type = getDataModel().getStringProperty(
                "IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
        
        Object value = extendedPages.get(type);
        if(value != null && !value.equals(Boolean.FALSE)) {
            ret = ((PageGroup)value).contains(pageName);
        }
        
        return ret;
    }
    
    /**
     * A page outside the group, such as the base page, leads to the group's first page. The last
     * API page hands over to the type pages, and any other member leads to its successor. With no
     * API group, navigation goes straight to the type pages.
     */
    private String getAPISpecificPage(String pageName) {
        String api = getDataModel().getStringProperty(
                "IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
        
        Object value = extendedPages.get(api);
        String ret;
        if(value != null && !value.equals(Boolean.FALSE)) {
            PageGroup group = (PageGroup)value;
            if(!group.contains(pageName)){
                ret = ((IWizardPage)group.getFirstPage()).getName();
            } else if(group.isLastPage(pageName)) {
                ret = getTypeSpecificPage(pageName);
            } else {
                ret = group.getNextPage(pageName);
            }
        } else {
            ret = getTypeSpecificPage(pageName);
        }
        return ret;
    }
    
    /**
     * Null (id never loaded) and Boolean.FALSE count as complete. Otherwise the loop stops at the
     * first incomplete page. A PageGroup with an empty page list leaves the result false.
     */
    private boolean checkExtendedPagesForCompletion(Object apiPages) {
        boolean ret = false;
        if(apiPages == null || !(apiPages instanceof PageGroup)) {
            ret = true;
        } else {
                List pages = ((PageGroup)apiPages).getPages();
                for(Iterator itr = pages.iterator(); itr.hasNext(); ) {
                    IWizardPage page = (IWizardPage)itr.next();
                    ret = page.isPageComplete();
                    if(!ret)
                        break;
                }
            
        }
        return ret;
    }
    
    /**
     * Null is the end of navigation: it is returned for the last type page and when the selected
     * type has no pages. Pages outside the group, including the last API page, lead to the type
     * group's first page.
     */
    private String getTypeSpecificPage(String pageName) {
        String type = getDataModel().getStringProperty(
                "IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
        
        Object value = extendedPages.get(type);
        
        String ret;
        if(value != null && !value.equals(Boolean.FALSE)) {
            PageGroup group = (PageGroup)value;
            if(!group.contains(pageName)){
                ret = ((IWizardPage)group.getFirstPage()).getName();
            } else if(group.isLastPage(pageName)) {
                ret = null;
            } else {
                ret = group.getNextPage(pageName);
            }
        } else {
            ret = null;
        }
        
        return ret;
    }
    
    /**
     * Checks run in order: license flag, the superclass's page check, then the API group, then the
     * type group. Ids never loaded give a null lookup and so count as complete.
     */
    @Override
    public boolean canFinish() {
        if(!canFinish)
            return false;
        
        boolean ret = super.canFinish();
        if(ret) {
            String apiId = getDataModel().getStringProperty(
                    "IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
            
            Object apiPages = extendedPages.get(apiId);
            ret = checkExtendedPagesForCompletion(apiPages);
            
            if(ret) {
                String typeId = getDataModel().getStringProperty(
                		"IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
                Object typePages = extendedPages.get(typeId);
                ret = checkExtendedPagesForCompletion(typePages);
            }
        }
        return ret;
    }
    
    @Override
    protected void postPerformFinish() throws InvocationTargetException {
        	
            // The target component is read outside the try block; everything from the facet lookup
            // on runs inside it.
            IVirtualComponent module = (IVirtualComponent)getDataModel().getProperty("IArtifactEditOperationDataModelProperties.TARGET_COMPONENT");                                    	            
            IProject project = module.getProject();
            String portletName = null;
            
            // Any exception in the steps below is logged and swallowed, so later steps are skipped
            // but super.postPerformFinish still runs.
            try {
            	
                if(project != null) {
                    // The primary runtime of the faceted project decides the Dojo version and is
                    // later passed to the jQuery preference installs.
                    IFacetedProject fp = ProjectFacetsManager.create(project);
                    IRuntime runtime = fp.getPrimaryRuntime();
                   
                    // Add the Preferences and mappings for the project. 
                    if(PortletUtil.hasDojoFacet(project)) {
	                    // Runtimes accepted by isPortal70Project get no preferences. The two 8.0
	                    // checks give version "1.7" without UI preferences, and every other
	                    // runtime gets "1.9" with them.
	                    boolean addUIPrefs = true;
                    	if(!PortalversionUtil.isPortal70Project(runtime)) {
                    		String dojoVersion;
                    		if(PortalversionUtil.isPortal80Project(runtime) || PortalversionUtil.isPortal80WAS85Project(runtime)) {
        						dojoVersion = "1.7"; //$NON-NLS-1$
        						addUIPrefs = false;
         					} else {
         						dojoVersion = "1.9"; //$NON-NLS-1$
         					}
                    		PortletUtil.addPreferences(runtime, project, dojoVersion, addUIPrefs);
                    	}
	                }
                	
                	IDataModel model = getDataModel();
                	
                	if (PortletUtil.hasDojoFacet(project)) {
	                    this.getDataModel().getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
	                    
	                    // DOJO_PROPS holds the namespace and the extJspFilePath entry; when the
	                    // map is absent, the path falls back to the project's stored Dojo init JSP
	                    // setting.
	                    Map<String,String> dojoPropsMap = (HashMap<String,String>) model.getProperty("IPortletCreationDataModelProperties.DOJO_PROPS");	
	                    
	                    String namespace = null ;
	                    String extJspFilePath = null ;
	                    boolean isExternal = false;
	                    
	                    if(dojoPropsMap!=null){
	                    	namespace = dojoPropsMap.get("namespace");
	                    	
		                    // The contains test is a plain substring match. For project "Demo",
		                    // "/x/init.jspf" becomes "/Demo/x/init.jspf" via makePathInProperCase,
		                    // while "/DemoLib/a.jspf" is kept as is because it contains "Demo".
		                    if(dojoPropsMap != null && dojoPropsMap.get("extJspFilePath").contains(project.getName())){
		                    	extJspFilePath = dojoPropsMap.get("extJspFilePath");
		                    }else{
		                    	extJspFilePath =  makePathInProperCase('/' + project.getName() + dojoPropsMap.get("extJspFilePath"),project);
		                    }
	                                	        	 
		                   String extFilePath = dojoPropsMap.get("extJspFilePath");
		                   if(extFilePath!=null) {
		                	   // The raw map value is tested, and when CodeGenUtil says it is not
		                	   // external, the raw value replaces the prefixed path. Only external
		                	   // paths keep the project-prefixed form.
		                	   isExternal = CodeGenUtil.isExternalJspf(extFilePath);
		                	   if(!isExternal){
		                		   extJspFilePath = extFilePath;
	                	   }
		                  }
	                    }else{
	                    	   extJspFilePath =  PortletDojoSettings.getDojoInitJSP(project);
	                    	   isExternal = CodeGenUtil.isExternalJspf(extJspFilePath);
	                    }	                               
	                    
	                    try {        	
	               		 // Each setting is written only when the project has no value yet, so
	               		 // existing project settings are kept. A CoreException is logged and the
	               		 // view processing below still runs.
	               		 if(PortletDojoSettings.getDojoInitJSP(project)==null)
		                 	  DojoSettingsWriter.persistDojoSetting(project, "dojo-init-jspf", extJspFilePath);  //$NON-NLS-1$
		                 if(PortletDojoSettings.getJSNamespace(project) == null){
		                	  DojoSettingsWriter.persistDojoSetting(project, "js-namespace",namespace);
		                 }
		                 if(PortletDojoSettings.getProjectDojoSetting(project, "generate-helper-classes") == null)
		                    	  DojoSettingsWriter.persistDojoSetting(project, "generate-helper-classes", Boolean.toString(true));
	                    }catch (CoreException e) {
	                		PortletWizardPlugin.getLogger().log(e);
	            		}	                    
	                                
		                String portletType = PortletDataModelUtil.getStringProperty(model, "IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
		                
		               
		                // Types containing "basic" or "html" get their generated views processed.
		                // contains picks this branch, but endsWith("html") picks the .html layout,
		                // so a type with "html" elsewhere in its id gets the .jsp paths.
		                if(portletType != null && (portletType.contains("basic") || portletType.contains("html"))){              	 
		                             portletName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
		                             portletName = PortletNameUtil.getValidPortletIdentifier(portletName);
		
		                             String className = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX");
		                              
		                             String defaultViewFile=null;		                              
		                             if(portletType != null && portletType.endsWith("html")){
		                            	  // With project "Demo", web content folder W, portlet id
		                            	  // P and view name V, this gives
		                            	  // "/Demo/W/_P/html/V.html"; the other branch gives
		                            	  // "/Demo/W/_P/jsp/html/V.jsp".
		                            	  defaultViewFile = '/' + project.getName() + '/' + CodeGenUtil.getWebContent() + '/' + "_" + portletName + '/'  
                                                                           + "html"+  '/' + NamingConventions.getViewJSPName(className) + ".html" ;
		                             }else{		                            	 
		                                  defaultViewFile = '/' + project.getName() + '/' + CodeGenUtil.getWebContent() + '/' + "_" +  portletName + '/' 
                                                              + "jsp" + '/' + "html" + '/' + NamingConventions.getViewJSPName(className) + ".jsp";
		                             }
		                             
		                             boolean isIBMProject = CodeGenUtil.isIBMproject(project);
		                             // Only a view file that already exists is processed. Its DOM
		                             // model supplies the portlet tag-library prefix passed to the
		                             // Dojo commands together with the base view name.
		                             boolean externalPortletJSPFile = PortletUtil.exists(defaultViewFile);
		                             if (externalPortletJSPFile) {            
		                                 IDOMModel domModel  = DocumentUtil.getModel(DocumentUtil.getIFile(defaultViewFile));
		                                 String tagLibPrefix = CodeGenUtil.getPortletTagLibPrefix(domModel.getDocument(),isIBMProject);
		                                 String htmlName = NamingConventions.getViewJSPName(className);
		                                 PortletUtil.executeDojoCommands(project,defaultViewFile,extJspFilePath,isExternal,isIBMProject,tagLibPrefix,htmlName);
		                             }	               
		                              
		                             // The device variant uses the same folders with "_Devices"
		                             // added to the file name, and that suffixed name is passed as
		                             // the view name.
		                             String smartPhoneViewFile = null;		                              
		                             if(portletType != null && portletType.endsWith("html")){
		                            	 smartPhoneViewFile = '/' + project.getName() + '/' + CodeGenUtil.getWebContent() + '/' + "_" + portletName + '/'  
                                                                           + "html"+  '/' + NamingConventions.getViewJSPName(className) +  "_Devices.html" ;
		                             }else{
		                                 smartPhoneViewFile = '/' + project.getName() + '/' + CodeGenUtil.getWebContent() + '/' + "_" +  portletName + '/' 
                                                                                  + "jsp" + '/' + "html" + '/' + NamingConventions.getViewJSPName(className) + "_Devices.jsp" ;
		                             }
		                             
		                             externalPortletJSPFile = PortletUtil.exists(smartPhoneViewFile);
		                             if (externalPortletJSPFile) {    
		                                 IDOMModel domModel  = DocumentUtil.getModel(DocumentUtil.getIFile(smartPhoneViewFile));
		                                 String tagLibPrefix = CodeGenUtil.getPortletTagLibPrefix(domModel.getDocument(),isIBMProject);
		                                 String htmlName = NamingConventions.getViewJSPName(className) + "_Devices";
		                                 PortletUtil.executeDojoCommands(project,smartPhoneViewFile,extJspFilePath,isExternal,isIBMProject,tagLibPrefix,htmlName);
		                             }
		                              
		                             // The tablet variant follows the same pattern with the
		                             // "_Tablets" suffix.
		                             String tabletViewFile = null;
		                             if(portletType != null && portletType.endsWith("html")){
		                             	tabletViewFile = '/' + project.getName() + '/' + CodeGenUtil.getWebContent() + '/' + "_" + portletName + '/'  
                                                              + "html"+  '/' + NamingConventions.getViewJSPName(className) + "_Tablets.html" ;
		                              }else{
		                            	  tabletViewFile = '/' + project.getName() + '/' + CodeGenUtil.getWebContent() + '/' + "_" + portletName + '/'  
                                                               + "jsp"+  '/' + "html" + '/' + NamingConventions.getViewJSPName(className) + "_Tablets.jsp" ;
		                              }
		                             
		                              externalPortletJSPFile = PortletUtil.exists(tabletViewFile);
		                              if (externalPortletJSPFile) {    
		                                  IDOMModel domModel  = DocumentUtil.getModel(DocumentUtil.getIFile(tabletViewFile));
		                                  String tagLibPrefix = CodeGenUtil.getPortletTagLibPrefix(domModel.getDocument(),isIBMProject);
		                                  String htmlName = NamingConventions.getViewJSPName(className) + "_Tablets";
		                                  PortletUtil.executeDojoCommands(project,tabletViewFile,extJspFilePath,isExternal,isIBMProject,tagLibPrefix,htmlName);
		                              }
		                }

                }
                	
                	
                // Resolves the path from JQUERY_PROPS with the same rules as the Dojo branch.
                // Without the map it also falls back to the Dojo init JSP setting.
                if(PortletUtil.hasjQueryFacet(project)) {
                	
                	this.getDataModel().getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
                	
                	Map<String,String> jQueryPropsMap = (HashMap<String,String>) model.getProperty("IPortletCreationDataModelProperties.JQUERY_PROPS");	
	                    
	                String namespace = null ;
	                String extJspFilePath = null ;
	                boolean isExternal = false;
	                    
	                if(jQueryPropsMap!=null){
	                   	namespace = jQueryPropsMap.get("namespace");
	                    	
		                if(jQueryPropsMap != null && jQueryPropsMap.get("extJspFilePath").contains(project.getName())){
		                   extJspFilePath = jQueryPropsMap.get("extJspFilePath");
		                }else{
		                   extJspFilePath =  makePathInProperCase('/' + project.getName() + jQueryPropsMap.get("extJspFilePath"),project);
		                }
	                                	        	 
		                String extFilePath = jQueryPropsMap.get("extJspFilePath");
		                if(extFilePath!=null) {
		                   isExternal = CodeGenUtil.isExternalJspf(extFilePath);
		                   if(!isExternal){
		                		extJspFilePath = extFilePath;
		                     }
		                   }
		             }else{
		                	extJspFilePath =  PortletDojoSettings.getDojoInitJSP(project);
		                    isExternal = CodeGenUtil.isExternalJspf(extJspFilePath);
		             }	     
					
				  // Stored as project persistent properties. The external flag is written as the
				  // literal "true", independent of the isExternal value computed above.
				  project.setPersistentProperty(PortletComponentCreationWizard.JQUERY_SETTING_NAMESPACE, namespace);
				  project.setPersistentProperty(PortletComponentCreationWizard.JQUERY_SETTING_IS_EXTRENAL, Boolean.toString(true));
				  project.setPersistentProperty(PortletComponentCreationWizard.JQUERY_SETTING_EXTERNAL_JSP, extJspFilePath);
	                                                                
		                // Builds the same three view paths as the Dojo branch, but the html test
		                // reads the type again from the model. The jQuery commands also receive
		                // the namespace.
		                String portletType = PortletDataModelUtil.getStringProperty(model, "IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
		                
		               
		                if(portletType != null && (portletType.contains("basic") || portletType.contains("html"))){              	 
		                             portletName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
		                             portletName = PortletNameUtil.getValidPortletIdentifier(portletName);
		
		                             String className = model.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX");
		                              
		                             String defaultViewFile=null;		                              
		                             String type = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");
		                             		                             
		                             if(type != null && type.endsWith("html")){
		                            	   defaultViewFile = '/' + project.getName() + '/' + CodeGenUtil.getWebContent() 
                                                               + '/' + "_" + portletName + '/'  + "html"+  '/' + NamingConventions.getViewJSPName(className) + ".html" ;
		                             }else{		                            	 
		                                   defaultViewFile = '/' + project.getName() + '/' + CodeGenUtil.getWebContent() 
		                                                       + '/' + "_" +  portletName + '/' + "jsp" + '/' + "html" + '/' + NamingConventions.getViewJSPName(className) + ".jsp";
		                             }
		                             
		                             boolean isIBMProject = CodeGenUtil.isIBMproject(project);
		                             boolean externalPortletJSPFile = PortletUtil.exists(defaultViewFile);
		                             if (externalPortletJSPFile) {            
		                                 IDOMModel domModel  = DocumentUtil.getModel(DocumentUtil.getIFile(defaultViewFile));
		                                 String tagLibPrefix = CodeGenUtil.getPortletTagLibPrefix(domModel.getDocument(),isIBMProject);
		                                 String htmlName = NamingConventions.getViewJSPName(className);
		                                 PortletUtil.executejQueryCommands(project,defaultViewFile,extJspFilePath,isExternal,isIBMProject,tagLibPrefix,namespace,htmlName);
		                             }	               
		                              
		                             String smartPhoneViewFile = null;		                              
		                             if(type != null && type.endsWith("html")){
		                            	 smartPhoneViewFile = '/' + project.getName() + '/' + CodeGenUtil.getWebContent() + '/' + "_" + portletName + '/'  
                                                                           + "html"+  '/' + NamingConventions.getViewJSPName(className) +  "_Devices.html" ;
		                             }else{
		                                 smartPhoneViewFile = '/' + project.getName() + '/' + CodeGenUtil.getWebContent() + '/' + "_" +  portletName + '/' 
                                                                                  + "jsp" + '/' + "html" + '/' + NamingConventions.getViewJSPName(className) + "_Devices.jsp" ;
		                             }
		                             
		                             externalPortletJSPFile = PortletUtil.exists(smartPhoneViewFile);
		                             if (externalPortletJSPFile) {    
		                                 IDOMModel domModel  = DocumentUtil.getModel(DocumentUtil.getIFile(smartPhoneViewFile));
		                                 String tagLibPrefix = CodeGenUtil.getPortletTagLibPrefix(domModel.getDocument(),isIBMProject);
		                                 String htmlName = NamingConventions.getViewJSPName(className) + "_Devices";
		                                 PortletUtil.executejQueryCommands(project,smartPhoneViewFile,extJspFilePath,isExternal,isIBMProject,tagLibPrefix,namespace,htmlName);
		                             }
		                              
		                             String tabletViewFile = null;
		                             if(type != null && type.endsWith("html")){
		                            	 tabletViewFile = '/' + project.getName() + '/' + CodeGenUtil.getWebContent() + '/' + "_" + portletName + '/'  
                                                              + "html"+  '/' + NamingConventions.getViewJSPName(className) + "_Tablets.html" ;
		                              }else{
		                            	  tabletViewFile = '/' + project.getName() + '/' + CodeGenUtil.getWebContent() + '/' + "_" + portletName + '/'  
                                                               + "jsp"+  '/' + "html" + '/' + NamingConventions.getViewJSPName(className) + "_Tablets.jsp" ;
		                              }
		                             
		                              externalPortletJSPFile = PortletUtil.exists(tabletViewFile);
		                              if (externalPortletJSPFile) {    
		                                  IDOMModel domModel  = DocumentUtil.getModel(DocumentUtil.getIFile(tabletViewFile));
		                                  String tagLibPrefix = CodeGenUtil.getPortletTagLibPrefix(domModel.getDocument(),isIBMProject);
		                                  String htmlName = NamingConventions.getViewJSPName(className) + "_Tablets";
		                                  PortletUtil.executejQueryCommands(project,tabletViewFile,extJspFilePath,isExternal,isIBMProject,tagLibPrefix,namespace,htmlName);
		                              }
		                }
		                
		                
		                // Null means the module check failed and that preference is skipped. An
		                // empty string means the module was found but no version was read, and it
		                // is still installed with "".
		                String jQueryCoreVersion = null;
		                String jQueryMobileVersion = null;

		                if(JqueryversionUtil.validateJQueryCore())
		                {
		                   // The pattern selects the core script file whose version is then read
		                   // with JqueryversionUtil.REGREX_VERSION.
		                   File jQueryCoreJSFile = JqueryversionUtil.getModuleFile("^jquery(-){0,1}((\\d.)){0,5}(min.){0,1}(.){0,1}(js)");
		                   jQueryCoreVersion = JqueryversionUtil.getModuleVersion(jQueryCoreJSFile,JqueryversionUtil.REGREX_VERSION) ;
		                   if (jQueryCoreVersion == null)
			        	     jQueryCoreVersion = ""; //$NON-NLS-1$
		                }

		                if(JqueryversionUtil.validateJQueryMobileCore())
		                {
		                	// Same lookup for the mobile module, using a pattern that requires the
		                	// mobile part in the file name.
		                	File jQueryMobileJSFile = JqueryversionUtil.getModuleFile("^jquery(-){0,1}(.){0,1}(mobile.)((\\d.)){0,5}(min.){0,1}(.){0,1}(js)");
		                	jQueryMobileVersion = JqueryversionUtil.getModuleVersion(jQueryMobileJSFile,JqueryversionUtil.REGREX_VERSION);
		                	if (jQueryMobileVersion == null)
				        	     jQueryMobileVersion = ""; //$NON-NLS-1$
		                }
		                
		              // On projects accepted by isPortal85Project, existing preferences are
		              // removed before the detected versions are installed, so only the custom
		              // core and mobile entries remain.
		              if(PortalversionUtil.isPortal85Project(project))
		              {
            			  AddPreferenceUtil.uninstallPreferences(project);
            			  if(jQueryCoreVersion != null)
            			  AddPreferenceUtil.installPreferences(runtime, project,"jQueryCustom", jQueryCoreVersion, true);
	                 	  if(jQueryMobileVersion != null)
		        		  AddPreferenceUtil.installPreferences(runtime, project,"jQueryMobileCustom", jQueryMobileVersion, true);
		        	  }
                 }
                	                 	                                                                                                                       		
                String type = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_TYPE");   
                String apiId = model.getStringProperty("IPortletCreationDataModelProperties.SELECTED_PORTLET_API");
                
          	  // Applies only to projects accepted by the Liberty, 9 or 9.5 checks, and only when
          	  // the type id contains "faces" and the API id contains "286".
          	  if ((PortalversionUtil.isLibertyProject(project)||PortalversionUtil.isPortal9Project(project)||PortalversionUtil.isPortal95Project(project)) && type.contains("faces") && apiId.contains("286")) {
          		  portletName = model.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
          		  portletName =PortletNameUtil.getValidPortletIdentifier(portletName);
          		  StringBuffer fileBuffer = new StringBuffer();
          		  String oneLine = null; 
          		  // The descriptor is read and rewritten through java.io at a fixed path under the
          		  // project's file-system location, bypassing the workspace API.
          		  File portletFile = new File(project.getLocationURI().getPath()+"/WebContent/WEB-INF/portlet.xml");

          			BufferedReader reader =new BufferedReader(new FileReader(portletFile));
          			// readLine drops line terminators and each line is re-appended with "\n", so
          			// the rewritten file always uses "\n" line endings.
          			while((oneLine=reader.readLine()) !=null ){
          			fileBuffer.append(oneLine + "\n");}  
          			reader.close();
          			 
          			// The new element is inserted right after the last closing portlet-name tag.
          			// Example: "<portlet-name>a</portlet-name>\n</portlet>" with id b becomes
          			// "<portlet-name>a</portlet-name>\n\t\t<portlet-name>b</portlet-name>\n</portlet>".
          			// If the tag is missing (-1), the file is neither written nor refreshed.
          			int location = fileBuffer.lastIndexOf("</portlet-name>");
          			if(location>0){
          			String firstPart = fileBuffer.substring(0,location+"</portlet-name>".length());
          			String secondPart = fileBuffer.substring(location+"</portlet-name>".length());
          			    
          			fileBuffer=new StringBuffer();
          			fileBuffer.append(firstPart);
          			fileBuffer.append("\n\t\t<portlet-name>" + portletName + "</portlet-name>");
          			fileBuffer.append(secondPart);
          			    
          			BufferedWriter writer = new BufferedWriter(new FileWriter(portletFile));
          			writer.write(fileBuffer.toString());
          			writer.flush();
          			writer.close();
          			// Because the file was changed outside the workspace API, a full-depth refresh
          			// lets the workspace pick up the new contents.
          			project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());}
          		 }
                         
            }
            }catch(Exception e) {
                PortletWizardPlugin.getLogger().log(e);
            }
        
        // Runs even when steps above failed and were logged.
        super.postPerformFinish();
    
    }
    
    /**
     * Drops the first character, splits on "/", replaces the first segment with the project's
     * name, and rejoins each segment behind a "/". Example for project "Demo": "/demo/W/init.jspf"
     * becomes "/Demo/W/init.jspf". Interior empty segments from double slashes are kept, and
     * trailing ones are dropped by split.
     */
    private String makePathInProperCase(String pathToModify, IProject project)
    {
        String path = pathToModify.substring(1);
        String []segments = path.split("/");  //$NON-NLS-1$
        segments[0] = project.getName();
        String newPath = ""; //$NON-NLS-1$
        for (String segment : segments)
        {
            newPath += '/' + segment;
        }
        
        return newPath;
    }
    
}
