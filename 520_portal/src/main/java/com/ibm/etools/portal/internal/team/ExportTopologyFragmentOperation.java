package com.ibm.etools.portal.internal.team;

import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.base.BaseFactory;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.base.Title;
import com.ibm.etools.portal.internal.model.commands.RemoveCommand;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.Container;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.TopologyFactory;
import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.ui.UiPlugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * This class creates the fragment project, copies the portal configuration, portal content
 * and Java source folders from the Portal project into it, and removes the deselected
 * topology elements from the copied topology.
 */
public class ExportTopologyFragmentOperation extends AbstractDataModelOperation {
    /**
     *  Default constructor
     */
    public ExportTopologyFragmentOperation() {
    }
    
    /**
     *  Model constructor
     * 
     * @param dataModel the data model to use with the operation
     */
    public ExportTopologyFragmentOperation(IDataModel dataModel) {
        super(dataModel);
    }    
    
    /**
     * This method will remove the deselected topology elements from the fragment project.
     */
    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
        IStatus retVal = null;
        IDataModel portalProjectModel = 
            this.model.getNestedModel("ExportTopologyFragmentDataModel.NESTED_PORTAL_CREATION_MODEL");

        // The fragment project is created by the nested creation model before anything else, and
        // its status is what this method returns, whatever happens during the removals below.
        retVal = portalProjectModel.getDefaultOperation().execute(monitor,info);
        
        // get model of created fragment project
        IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) 
            portalProjectModel.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP");
        
        // The project name is read from the "jst.web" facet model, so the creation model must
        // carry that facet or the map lookup yields null and the next line fails.
        IDataModel webFacetModel = (IDataModel) map.get("jst.web");
        
        IProject project = ProjectUtilities.getProject(
            webFacetModel.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME"));
        
        // get the data model to get information about selected/deselected elements and
        // remove unselected elements
        HashSet selectedElements = 
            (HashSet) this.model.getProperty("ExportTopologyFragmentDataModel.SELECTED_ELEMENTS");        
        HashSet deselectedElements = 
            (HashSet) this.model.getProperty("ExportTopologyFragmentDataModel.DESELECTED_ELEMENTS");
        
        // The source project is resolved from the first entry of the selected set, so the set must
        // hold at least one element whose value ProjectUtilities.getProject accepts; an empty set
        // fails here with an index error.
        IProject sourceProject = ProjectUtilities.getProject(selectedElements.toArray()[0]);
   
        IbmPortalTopology targetTopology = null;
        
        IVirtualComponent targetComponent = null;
        
        //
        // First copy the folders from the source to the target project
        //
        copyFiles(project, sourceProject, monitor);        
                        
        PortalArtifactEdit pae = PortalArtifactEdit.getPortalArtifactEditForWrite(project);
        
        // If no artifact edit can be obtained for the new project, no elements are removed and the
        // fragment keeps the full copied topology.
        if ( pae != null ){
            //
            // Get the IbmPortalTopology object
            //
            targetTopology = pae.getIbmPortalTopology();

            //
            // Get the target component
            //
            targetComponent = pae.getComponent();

            Iterator iterator = deselectedElements.iterator();
            Object element = null;
            
            ArrayList applicationElements = new ArrayList();
            ArrayList layoutElements = new ArrayList();
            ArrayList containerElements = new ArrayList();
            ArrayList navigationElements = new ArrayList();
            ArrayList otherElements = new ArrayList();
            
            // Deselected elements are sorted by kind first because each kind is removed in its own
            // pass, in a fixed order, further down.
            while ( iterator.hasNext() ){
                element = iterator.next();
                
                if ( element instanceof ApplicationElement ){
                    applicationElements .add(element);
                }
                else if ( element instanceof LayoutElement ){
                    layoutElements .add(element);
                }
                else if ( element instanceof Container ){
                    containerElements .add(element);
                }
                else if ( element instanceof NavigationElement ){
                    navigationElements .add(element);
                }
                else {
                    otherElements .add(element);
                }                
            }
            
            // first remove all containers from the list of deselected elements
            iterator = containerElements .iterator();
            while ( iterator.hasNext() ){
                element = iterator.next();
                Container c = ModelUtil.getContainer(targetTopology, ((Container)element).getUniqueName());
                
                if ( c != null ){
                    RemoveCommand rc = new RemoveCommand(null, c.eContainer(), c, targetComponent);
                    rc.execute();
                }
            }
            
            // next remove the corresponding navigation elements of the deselected layout elements
            iterator = layoutElements .iterator();
            while ( iterator.hasNext() ){
                element = iterator.next();
                
                LayoutElement le = ModelUtil.getLayoutElement(targetTopology,((LayoutElement)element).getUniqueName());
                
                if ( le != null ){
                    NavigationElement ne = ModelUtil.getNavigationElementFor(le);
                    
                    RemoveCommand rc = new RemoveCommand(null, ne.eContainer(), ne, targetComponent);
                    rc.execute();
                }
            }
            
            // next remove the application elements from the list of deselected elements
            iterator = applicationElements .iterator();
            while ( iterator.hasNext() ){
                element = iterator.next();
                
                ApplicationElement ae = ModelUtil.getApplicationElement(targetTopology,((ApplicationElement)element).getUniqueName());
                
                if ( ae != null ){
                    // The element type decides the extra cleanup: themes and skins also lose their
                    // resource folder, labels and URL links also lose their navigation entry.
                    boolean isTheme = false;
                    boolean isSkin = false;
                    boolean isLabel = false;
                    boolean isUrl = false; 
                    
                    ApplicationElementType aet = ae.getType();
                    
                    if (ApplicationElementType.SKIN_LITERAL.equals(aet)){
                        isSkin = true;
                    } else if (ApplicationElementType.THEME_LITERAL.equals(aet)){
                        isTheme = true;
                    } else if (ApplicationElementType.LABEL_LITERAL.equals(aet)){
                        isLabel = true;
                    } else if (ApplicationElementType.URL_LINK_LITERAL.equals(aet)){
                        isUrl = true;
                    }
                    
                    if ( isTheme || isSkin ){
                        try {
                            Object resourceRoot = 
                                ModelUtil.getParameter(ae.getParameter(), "resourceroot");
                            
                            // The folder path is built from the type name plus "s/html/" and the
                            // resourceroot parameter, for example a theme with resourceroot "Blue"
                            // maps to "themes/html/Blue" if the type name is "theme".
                            IContainer resourceFolder = targetComponent.getRootFolder().getFolder(aet.getName()+"s/html/"+resourceRoot).getUnderlyingFolder();
                            if ( resourceFolder.exists() ){
                                resourceFolder.delete(true, monitor);
                            }
                        }
                        catch( CoreException e){
                            // A failed folder delete is only logged, so the element is still
                            // removed from the topology below.
                            UiPlugin.getDefault().log(e);
                        }
                    } else if ( isLabel || isUrl ){
                        NavigationElement ne = ModelUtil.getNavigationElementFor(ae);
                        RemoveCommand rc = new RemoveCommand(null, ne.eContainer(), ne, targetComponent);
                        rc.execute();
                    }
                    
                    // Every found application element is removed from its parent, after any
                    // type-specific cleanup above.
                    RemoveCommand rc = new RemoveCommand(null, ae.eContainer(), ae, targetComponent);
                    rc.execute();
                }
            }
            
            // The edit is disposed even when saving throws, so the write handle on the model is
            // always released.
            try {
                pae.save(monitor);
            }
            finally {               
                pae.dispose();
            }
        }
        
        return retVal;
    }
    
    /**
     * Internal helper method to copy a single page element from the source to the target topology.
     * 
     * @param targetTopology the target topology
     * @param sourcePage the source layout element
     * @return the newly created layout element
     */
    protected LayoutElement copyLayoutElement(IbmPortalTopology targetTopology, LayoutElement sourcePage){
        LayoutElement page = TopologyFactory.eINSTANCE.createLayoutElement();
        page.setUniqueName(sourcePage.getUniqueName());
        page.setTitle(copyTitle(sourcePage.getTitle()));
        
        // Parameters are rebuilt one by one rather than copied, so only the names listed here
        // reach the new page.
        EList parameters = page.getParameter();
        EList sourceParameters = sourcePage.getParameter();
        
        parameters.add(ModelUtil.createParameter("active", 
                ModelUtil.getParameter(sourceParameters, "active")));
        parameters.add(ModelUtil.createParameter("ordinal", 
                ModelUtil.getParameter(sourceParameters, "ordinal")));
        parameters.add(ModelUtil.createParameter("skinref", 
                ModelUtil.getParameter(sourceParameters, "skinref")));
        parameters.add(ModelUtil.createParameter("themeref", 
                ModelUtil.getParameter(sourceParameters, "themeref")));
        // Unlike the other parameters, supported-markup is read with getParameters, so every value
        // of that name is carried over, not just one.
        parameters.add(ModelUtil.createParameter("supported-markup", 
                ModelUtil.getParameters(sourceParameters, "supported-markup")));
        parameters.add(ModelUtil.createParameter("allportletsallowed", 
                ModelUtil.getParameter(sourceParameters, "allportletsallowed")));
        // The uniquename parameter repeats the unique name already set on the page.
        parameters.add(ModelUtil.createParameter("uniquename", 
                page.getUniqueName()));        
        
        // add new page
        targetTopology.getLayoutTree().getLayoutElement().add(page);
        
        return page;
    }
    
    /**
     * Internal helper method to copy a container.
     * 
     * @param targetTopology the target topology
     * @param sourceContainer the source container
     * @return the newly created container
     */
    protected Container copyContainer(IbmPortalTopology targetTopology, Container sourceContainer){
        Container container = TopologyFactory.eINSTANCE.createContainer();
        container.setUniqueName(sourceContainer.getUniqueName());
        container.setType(sourceContainer.getType());
        
        EList parameters = container.getParameter();
        EList sourceParameters = sourceContainer.getParameter();
        
        parameters.add(ModelUtil.createParameter("active", 
                ModelUtil.getParameter(sourceParameters, "active")));
        parameters.add(ModelUtil.createParameter("deletable", 
                ModelUtil.getParameter(sourceParameters, "deletable")));
        parameters.add(ModelUtil.createParameter("modifiable", 
                ModelUtil.getParameter(sourceParameters, "modifiable")));
        parameters.add(ModelUtil.createParameter("ordinal", 
                ModelUtil.getParameter(sourceParameters, "ordinal")));
        parameters.add(ModelUtil.createParameter("skinref", 
                ModelUtil.getParameter(sourceParameters, "skinref")));
        
        // only containers of type value 1 carry a width
        if ( sourceContainer.getType().getValue() == 1 ){
            parameters.add(ModelUtil.createParameter("width", 
                    ModelUtil.getParameter(sourceParameters, "width")));
        }
        
        parameters.add(ModelUtil.createParameter("uniquename", 
                container.getUniqueName()));
        
        // Unlike copyLayoutElement, the new container is not added to the target topology; the
        // caller must place it.
        return container;
    }
    
    /**
     * Internal helper method to copy a single application element from the source to the target topology.
     * 
     * @param targetTopology the target topology
     * @param sourceApplicationElement the source application element
     * @return the newly created application element
     */
    protected ApplicationElement copyApplicationElement(IbmPortalTopology targetTopology, ApplicationElement sourceApplicationElement){
        ApplicationElement applicationElement = TopologyFactory.eINSTANCE.createApplicationElement();
        applicationElement.setUniqueName(sourceApplicationElement.getUniqueName());
        applicationElement.setTitle(copyTitle(sourceApplicationElement.getTitle()));
        
        ApplicationElementType aet = sourceApplicationElement.getType();
        
        applicationElement.setType(aet);
        
        // Types not listed here get only the name, title and type, with no parameters.
        if ( ApplicationElementType.ANY_LITERAL.equals(aet)){
            copyAny(sourceApplicationElement, applicationElement);
        } else if (ApplicationElementType.PORTLETENTITY_LITERAL.equals(aet)){
            copyPortletEntity(sourceApplicationElement, applicationElement);
        } else if (ApplicationElementType.SKIN_LITERAL.equals(aet)){
            copySkin(sourceApplicationElement, applicationElement);
        } else if (ApplicationElementType.THEME_LITERAL.equals(aet)){
            copyTheme(sourceApplicationElement, applicationElement);
        } else if (ApplicationElementType.LABEL_LITERAL.equals(aet)){
            copyLabel(sourceApplicationElement, applicationElement);
        } else if (ApplicationElementType.URL_LINK_LITERAL.equals(aet)){
            copyUrlLink(sourceApplicationElement, applicationElement);
        } 
        
        return applicationElement;
    }
    
    /**
     * Internal helper method to copy the parameters of an 'any' application element from the source to the target 
     * application element.
     *
     * @param sourceApplicationElement the source application element
     * @param targetApplicationElement the target application element
     * @return the target application element
     */
    protected ApplicationElement copyAny(ApplicationElement sourceApplicationElement, ApplicationElement targetApplicationElement){
        EList parameters = targetApplicationElement.getParameter();
        EList sourceParameters = sourceApplicationElement.getParameter();
        
        parameters.add(ModelUtil.createParameter("default-language", 
                ModelUtil.getParameter(sourceParameters, "default-language")));
        parameters.add(ModelUtil.createParameter("language", 
                ModelUtil.getParameter(sourceParameters, "language")));
        
        return targetApplicationElement;
    }
    
    /**
     * Internal helper method to copy the parameters of a portlet entity application element from the source to the target 
     * application element.
     *
     * @param sourceApplicationElement the source application element
     * @param targetApplicationElement the target application element
     * @return the target application element
     */
    protected ApplicationElement copyPortletEntity(ApplicationElement sourceApplicationElement, ApplicationElement targetApplicationElement){
        EList parameters = targetApplicationElement.getParameter();
        EList sourceParameters = sourceApplicationElement.getParameter();
        
        parameters.add(ModelUtil.createParameter("active", 
                ModelUtil.getParameter(sourceParameters, "active")));
        parameters.add(ModelUtil.createParameter("portlet-name", 
                ModelUtil.getParameter(sourceParameters, "portlet-name")));
        parameters.add(ModelUtil.createParameter("web-app-uid", 
                ModelUtil.getParameter(sourceParameters, "web-app-uid")));
        parameters.add(ModelUtil.createParameter("portlet-app-uid", 
                ModelUtil.getParameter(sourceParameters, "portlet-app-uid")));
        
        return targetApplicationElement;
    }
    
    /**
     * Internal helper method to copy the parameters of a skin application element from the source to the target 
     * application element.
     *
     * @param sourceApplicationElement the source application element
     * @param targetApplicationElement the target application element
     * @return the target application element
     */
    protected ApplicationElement copySkin(ApplicationElement sourceApplicationElement, ApplicationElement targetApplicationElement){
        EList parameters = targetApplicationElement.getParameter();
        EList sourceParameters = sourceApplicationElement.getParameter();
        
        parameters.add(ModelUtil.createParameter("resourceroot", 
                ModelUtil.getParameter(sourceParameters, "resourceroot")));
        parameters.add(ModelUtil.createParameter("uniquename", 
                ModelUtil.getParameter(sourceParameters, "uniquename")));
        
        return targetApplicationElement;
    }
    
    /**
     * Internal helper method to copy the parameters of a theme application element from the source to the target 
     * application element.
     *
     * @param sourceApplicationElement the source application element
     * @param targetApplicationElement the target application element
     * @return the target application element
     */
    protected ApplicationElement copyTheme(ApplicationElement sourceApplicationElement, ApplicationElement targetApplicationElement){
        EList parameters = targetApplicationElement.getParameter();
        EList sourceParameters = sourceApplicationElement.getParameter();
        
        parameters.add(ModelUtil.createParameter("resourceroot", 
                ModelUtil.getParameter(sourceParameters, "resourceroot")));
        parameters.add(ModelUtil.createParameter("uniquename", 
                ModelUtil.getParameter(sourceParameters, "uniquename")));
        parameters.add(ModelUtil.createParameter("defaultskinref", 
                ModelUtil.getParameter(sourceParameters, "defaultskinref")));
        parameters.add(ModelUtil.createParameter("allowed-skin", 
                ModelUtil.getParameter(sourceParameters, "allowed-skin")));        
        
        return targetApplicationElement;
    }
    
    /**
     * Internal helper method to copy the parameters of a label application element from the source to the target 
     * application element.
     *
     * @param sourceApplicationElement the source application element
     * @param targetApplicationElement the target application element
     * @return the target application element
     */
    protected ApplicationElement copyLabel(ApplicationElement sourceApplicationElement, ApplicationElement targetApplicationElement){
        EList parameters = targetApplicationElement.getParameter();
        EList sourceParameters = sourceApplicationElement.getParameter();
        
        parameters.add(ModelUtil.createParameter("active", 
                ModelUtil.getParameter(sourceParameters, "active")));
        parameters.add(ModelUtil.createParameter("ordinal", 
                ModelUtil.getParameter(sourceParameters, "ordinal")));
        parameters.add(ModelUtil.createParameter("skinref", 
                ModelUtil.getParameter(sourceParameters, "skinref")));
        parameters.add(ModelUtil.createParameter("themeref", 
                ModelUtil.getParameter(sourceParameters, "themeref")));
        parameters.add(ModelUtil.createParameter("supported-markup", 
                ModelUtil.getParameter(sourceParameters, "supported-markup")));
        parameters.add(ModelUtil.createParameter("uniquename", 
                ModelUtil.getParameter(sourceParameters, "uniquename")));

        return targetApplicationElement;
    }
    
    /**
     * Internal helper method to copy the parameters of a URL link application element from the source to the target 
     * application element.
     *
     * @param sourceApplicationElement the source application element
     * @param targetApplicationElement the target application element
     * @return the target application element
     */
    protected ApplicationElement copyUrlLink(ApplicationElement sourceApplicationElement, ApplicationElement targetApplicationElement){
        EList parameters = targetApplicationElement.getParameter();
        EList sourceParameters = sourceApplicationElement.getParameter();
        
        parameters.add(ModelUtil.createParameter("type", 
                ModelUtil.getParameter(sourceParameters, "type")));
        parameters.add(ModelUtil.createParameter("uniquename", 
                ModelUtil.getParameter(sourceParameters, "uniquename")));
        parameters.add(ModelUtil.createParameter("url", 
                ModelUtil.getParameter(sourceParameters, "url")));
        parameters.add(ModelUtil.createParameter("supported-markup", 
                ModelUtil.getParameter(sourceParameters, "supported-markup")));

        return targetApplicationElement;
    }
    
    /**
     * Internal helper method to copy a title.
     * 
     * @param sourceTitle the title element
     * @return the new title element
     */
    protected Title copyTitle(Title sourceTitle){
        Title title = BaseFactory.eINSTANCE.createTitle();
        
        EList nlsStrings = title.getNlsString();
        EList sourceNlsStrings = sourceTitle.getNlsString();
        
        Iterator iterator = sourceNlsStrings.iterator();
        Object element = null;
        
        while ( iterator.hasNext() ){
            element = iterator.next();
            
            // Entries that are not NlsString objects are skipped, and a null result from
            // createNlsString is not added.
            if ( element instanceof NlsString ){
                NlsString sourceNlsString = (NlsString)element;
                
                NlsString nlsString = ModelUtil.createNlsString(sourceNlsString.getLang(), sourceNlsString.getValue());
            
                if ( nlsString != null ){
                    nlsStrings .add(nlsString);
                }
            }
        }
        
        return title;
    }
    
    /**
     * Creates a navigation element that references the given application or layout element.
     * 
     * @param elementRef the object the navigation element will be pointing to
     * @return the new navigation element, or null if the reference is of another kind
     */
    protected NavigationElement createNavigationElement(EObject elementRef){
        // create a new navigation element
        NavigationElement navElement = TopologyFactory.eINSTANCE.createNavigationElement();
        
        // The null checks after factory calls guard against a null element; in either case the
        // caller gets null.
        if ( navElement == null ){
            return null;
        }
            
        // Each navigation element gets a fresh generated unique name rather than one derived from
        // the referenced element.
        navElement.setUniqueName(ModelUtil.getUID("navigation"));
        
        // now we check whether the reference object is an application 
        // element or a layout element.
        if ( elementRef instanceof ApplicationElement ){
            ApplicationElement element = (ApplicationElement)elementRef;
            
            NavigationContent navContent = TopologyFactory.eINSTANCE.createNavigationContent();
            
            if ( navContent == null ){
                return null;
            }
            
            // Application elements are referenced through a nested navigation content, layout
            // elements directly by name.
            navContent.setApplicationElementRef(element.getUniqueName());
            
            navElement.getNavigationContent().add(navContent);
        } else if ( elementRef instanceof LayoutElement ){
            LayoutElement element = (LayoutElement)elementRef;

            navElement.setLayoutElementRef(element.getUniqueName());
        } else {
            return null;
        }
        return navElement;
    }
    
    
    public IStatus redo(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
        return null;
    }

    public IStatus undo(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
        return null;
    }

    
    /**
     * This method will copy the PortalConfiguration, PortalContent and JavaSource directories.
     * 
     * @param targetProject
     * @param sourceProject
     * @param monitor
     */
    protected void copyFiles(IProject targetProject, IProject sourceProject, IProgressMonitor monitor){
        try {
            IFolder targetPortalConfigurationFolder = targetProject.getFolder("PortalConfiguration");
            IFolder sourcePortalConfigurationFolder = sourceProject.getFolder("PortalConfiguration");
            
            // The configuration folder is copied without deleting the target first, while the two
            // folders below are deleted first so the copy does not collide with folders the
            // creation step made.
            sourcePortalConfigurationFolder.copy(targetPortalConfigurationFolder.getFullPath(), IResource.FORCE | IResource.SHALLOW, monitor);

            IFolder targetPortalContentFolder = targetProject.getFolder("PortalContent");
            IFolder sourcePortalContentFolder = sourceProject.getFolder("PortalContent");
            
            targetPortalContentFolder.delete(true, false, monitor);
            sourcePortalContentFolder.copy(targetPortalContentFolder.getFullPath(), IResource.FORCE | IResource.SHALLOW, monitor);
            
            IFolder targetJavaSourceFolder = targetProject.getFolder("JavaSource");
            IFolder sourceJavaSourceFolder = sourceProject.getFolder("JavaSource");
            
            targetJavaSourceFolder.delete(true, false, monitor);
            sourceJavaSourceFolder.copy(targetJavaSourceFolder.getFullPath(), IResource.FORCE | IResource.SHALLOW, monitor);
        }
        catch( CoreException e){
            // Any failure stops the remaining copies and is only logged; the caller carries on
            // with whatever was copied.
            UiPlugin.getDefault().log(e);
        }

    }
}
