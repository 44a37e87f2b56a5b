/*
 * Creates a portal web project and fills it and its EAR project from portal sample content.
 * execute runs the inherited facet project creation first. Then, unless the portal facet model
 * carries an empty-project property, the helpers import EAR content, register the web component in
 * the EAR under wps.war, import WAR and editor files, build the initial portal models, set
 * reloading and the JNDI binding, and delete a wps.war file from the EAR project. Helpers take the
 * EAR project name and facet version from the webFacetModel and portalFacetModel fields, so
 * execute must set those fields before any helper runs. importEarFile must also run before
 * importWarFile, because it sets the fromUTE flag that importWarFile reads.
 */
package com.ibm.etools.portal.internal.project;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.PortalResourceLocator;
import com.ibm.etools.portal.internal.resource.PortalResourceLocatorImpl;
import com.ibm.etools.portal.internal.utils.VersionUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jst.j2ee.application.Application;
import org.eclipse.jst.j2ee.application.Module;
import org.eclipse.jst.j2ee.application.internal.operations.AddComponentToEnterpriseApplicationDataModelProvider;
import org.eclipse.jst.j2ee.application.internal.operations.EARComponentImportDataModelProvider;
import org.eclipse.jst.j2ee.commonarchivecore.internal.Archive;
import org.eclipse.jst.j2ee.commonarchivecore.internal.exception.SaveFailureException;
import org.eclipse.jst.j2ee.commonarchivecore.internal.impl.CommonarchiveFactoryImpl;
import org.eclipse.jst.j2ee.commonarchivecore.internal.strategy.ZipFileLoadStrategyImpl;
import org.eclipse.jst.j2ee.componentcore.util.EARArtifactEdit;
import org.eclipse.jst.j2ee.internal.archive.ArchiveWrapper;
import org.eclipse.jst.j2ee.internal.archive.operations.JavaComponentSaveStrategyImpl;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.internal.web.archive.operations.WebComponentImportDataModelProvider;
import org.eclipse.jst.j2ee.internal.web.archive.operations.WebComponentImportOperation;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.dialogs.IOverwriteQuery;
import org.eclipse.ui.wizards.datatransfer.FileSystemStructureProvider;
import org.eclipse.ui.wizards.datatransfer.ImportOperation;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.internal.StructureEdit;
import org.eclipse.wst.common.componentcore.internal.WorkbenchComponent;
import org.eclipse.wst.common.componentcore.internal.operation.FacetProjectCreationOperation;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualContainer;
import org.eclipse.wst.common.componentcore.resources.IVirtualFile;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class PortalFacetProjectCreationOperation extends FacetProjectCreationOperation {
    
    /**
     * Serves as the module URI of the web component inside the EAR, as the top-level file skipped
     * by the directory EAR import, and as the file deleted from the EAR project at the end.
     */
    protected static final String WPS_NAME = "wps.war";
  
    /**
     * The "jst.web" entry of the facet map, set in execute. Every helper that needs the EAR
     * project name, context root or config folder reads it, so calling a helper before execute
     * fails on a null field.
     */
    protected IDataModel webFacetModel = null; 
    /**
     * The "web.portal" entry of the facet map, set in execute. It supplies the facet version
     * string passed to the sample locator and the empty-project marker that decides whether any
     * import runs.
     */
    protected IDataModel portalFacetModel = null;
  
    /**
     * Set to true by importEarFile when the sample EAR path is not a directory and is imported as
     * an archive. importWarFile then skips its own lib and WAR import. Nothing sets it back to
     * false, so a reused instance keeps it true.
     */
    protected boolean fromUTE = false;
    
    public PortalFacetProjectCreationOperation() {
        super();
    }

    public PortalFacetProjectCreationOperation(IDataModel model) {
        super(model);
    }

    public IStatus execute(IProgressMonitor monitor, IAdaptable info)
    throws ExecutionException {
        // Each step below is given a SubProgressMonitor of one unit from this task.
        monitor.beginTask(null, 6);            
        IStatus retVal = Status.OK_STATUS;
        ExecutionException exception = null;
        final Map map;

        // Set on the creation model before super.execute, which runs with this model.
        model.setProperty("IJ2EEFacetProjectCreationDataModelProperties.MODULE_URI",WPS_NAME);   
        
        // The facet map is also kept in a final local, so the anonymous Runnable below can read
        // the Java facet model from it.
        IFacetProjectCreationDataModelProperties.FacetDataModelMap map2 =(IFacetProjectCreationDataModelProperties.FacetDataModelMap)model.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP");
        map = (Map)map2;
        webFacetModel = (IDataModel)map.get("jst.web");
        // asyncExec returns at once and the Runnable runs later on the display thread, so its
        // changes are not ordered with respect to the remaining steps of execute.
        Display.getDefault().asyncExec(new Runnable(){
            @Override
            public void run() {
                final IDataModel javaFacetModel = (IDataModel)map.get("jst.java");
                String DEFAULT_OUTPUT_FOLDER_NAME = javaFacetModel.getStringProperty("IJavaFacetInstallDataModelProperties.DEFAULT_OUTPUT_FOLDER_NAME");
                try {
                    // Example: "bin" is replaced by "PortalContent", and the next check turns it
                    // into "PortalContent/WEB-INF/classes". A value already holding both parts is
                    // left unchanged. Any exception in here, including a null folder name, is
                    // caught and dropped.
                    if (!DEFAULT_OUTPUT_FOLDER_NAME.contains("PortalContent")) {
                        javaFacetModel.setProperty("IJavaFacetInstallDataModelProperties.DEFAULT_OUTPUT_FOLDER_NAME", "PortalContent");
                        DEFAULT_OUTPUT_FOLDER_NAME = javaFacetModel.getStringProperty("IJavaFacetInstallDataModelProperties.DEFAULT_OUTPUT_FOLDER_NAME");
                    }
                    if (DEFAULT_OUTPUT_FOLDER_NAME!=null && !"".equals(DEFAULT_OUTPUT_FOLDER_NAME) && !DEFAULT_OUTPUT_FOLDER_NAME.contains("WEB-INF/classes")) {
                        javaFacetModel.setProperty("IJavaFacetInstallDataModelProperties.DEFAULT_OUTPUT_FOLDER_NAME", DEFAULT_OUTPUT_FOLDER_NAME+"/"+"WEB-INF/classes");
                    }
                } catch (Exception e1) {
                }
            }
        });
        // The "web.portal" facet model must be present, because it is dereferenced just after
        // super.execute.
        this.portalFacetModel = (IDataModel)map.get("web.portal");

        // The project is looked up by the web facet's project name, so it is the one the web facet
        // is installed into.
        IProject project = ProjectUtilities.getProject(webFacetModel.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME"));
        
        // This status is what execute returns, unless one of the later steps throws.
        retVal = super.execute(new SubProgressMonitor(monitor, 1), info);
        
        try
        {        
            // A null property means the full import runs. Any non-null value, of whatever type,
            // skips every import step and leaves only the created project.
            if ((portalFacetModel.getProperty("PortalFacetInstallDataModel.EMPTY_PROJECT") == null))
            {         
                // importEarFile must come before importWarFile because it sets fromUTE.
                // addModuleToEAR maps this component to the wps.war URI. removeWarfromEarProject
                // runs last and deletes wps.war from the EAR project root if it exists.
                IVirtualComponent component = ComponentCore.createComponent(project);
                importEarFile(new SubProgressMonitor(monitor, 1), component, portalFacetModel);
                addModuleToEAR(new SubProgressMonitor(monitor, 1), component);
                importWarFile(new SubProgressMonitor(monitor, 1), project, component, portalFacetModel);
                createInitialModels(new SubProgressMonitor(monitor, 1), component, portalFacetModel);
                updateReloadingEnabled(new SubProgressMonitor(monitor, 1), component, portalFacetModel);
                
                String earProjectName = webFacetModel.getStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME");
                IProject earProject = ProjectUtilities.getProject(earProjectName);
                removeWarfromEarProject(new SubProgressMonitor(monitor, 1), earProject);
            }
        }
        catch (InvocationTargetException e)
        {
            // Checked failures are wrapped with one UI message and kept until finally. An
            // ExecutionException thrown by a helper is not caught here and leaves the method
            // unwrapped.
            exception = processException(e);
        }
        catch (InterruptedException e)
        {
            exception = processException(e);
        }
        catch (CoreException e)
        {
            exception = processException(e);
        } finally {
            // monitor.done runs on every path, including when an exception is leaving the method.
            if (monitor != null) {
              monitor.done();
            }
            if (exception != null) {
              // The wrapped exception is thrown from finally, so the monitor is already closed
              // when the caller sees it.
              throw exception;
            }
        }
        return retVal;
    }

  /**
   * @param monitor
   * @param earProject
   */
  private void removeWarfromEarProject(IProgressMonitor monitor,
      IProject earProject) {
    //remove the .war file from the ear project
    if(earProject.getFile(WPS_NAME).exists()){
        // The delete is forced. If it fails, the stack trace is printed and the method returns
        // normally, so execute still returns the status from super.execute.
        try {
          earProject.getFile(WPS_NAME).delete(true, monitor);
        } catch (CoreException e) {
          //we just report the error. We don't want to throw an error here
          e.printStackTrace();
        }
    }
  }

 
    /**
     * <p>Imports the EAR contents into the EAR project</p>
     * 
     * @param monitor
     * @param component
     * @param model
     * @throws InvocationTargetException 
     * @throws InterruptedException 
     * @throws ExecutionException 
     * @throws CoreException 
     */
    protected void importEarFile(IProgressMonitor monitor, IVirtualComponent component, IDataModel model) throws CoreException,
    InvocationTargetException, InterruptedException, ExecutionException {
 
        // Collects the top-level .war files, other than wps.war, that the EAR component should
        // reference after the copy.
        ArrayList warObjects = new ArrayList();
        // The files handed to ImportOperation. In the archive branch nothing is added until the
        // scheduler jar near the end.
        ArrayList fileSystemObjects = new ArrayList();
        
        // Always answers ALL, so existing files in the target are overwritten without a prompt.
        IOverwriteQuery overwriteQuery = new IOverwriteQuery() {
            public String queryOverwrite(String pathString) {
                return ALL;
        }
        };
        
        // The portal version comes from the model argument and the facet version from the
        // portalFacetModel field. The locator resolves both into the sample EAR location.
        IPath sourceDirectoryPath = ((PortalPlugin)PortalPlugin.getDefault()).getSampleLocator().getEarPath(model
                .getStringProperty("PortalFacetInstallDataModel.PORTAL_VERSION"),portalFacetModel.getStringProperty("IFacetDataModelProperties.FACET_VERSION_STR"));   
        File sourceDirectory = sourceDirectoryPath.toFile();
        // A directory is copied file by file into the EAR project. Any other path is treated as an
        // EAR archive and imported through an EAR import data model.
        if (sourceDirectory.isDirectory()) {
            File[] allFiles = sourceDirectory.listFiles();
            for (int cnt = 0; cnt < allFiles.length; cnt ++) {
                // Example: a directory holding a.war, META-INF and wps.war yields
                // fileSystemObjects = [a.war, the children of META-INF] and warObjects = [a.war].
                // A subdirectory contributes its direct children rather than itself.
                if (!allFiles[cnt].getName().equals("wps.war")) {//we will import the wps.war elsewhere.
                    if (allFiles[cnt].isDirectory()) {
                        File[] allSubFiles = allFiles[cnt].listFiles();
                        for (int cnt2 = 0; cnt2 < allSubFiles.length; cnt2 ++) {
                            fileSystemObjects.add(allSubFiles[cnt2]);
                        }
                    } else {
                        fileSystemObjects.add(allFiles[cnt]);
                        if (allFiles[cnt].isFile() && allFiles[cnt].getName().endsWith(".war")) {
                            warObjects.add(allFiles[cnt]);
                        }
                    }
                }
            }
            
            String earProjectName = webFacetModel.getStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME");
            IProject earProject = ProjectUtilities.getProject(earProjectName);
            
            IVirtualComponent earComponent = ComponentCore.createComponent(earProject);
            IVirtualFile applicationFile = earComponent.getRootFolder().getFile("META-INF/application.xml");
            IVirtualContainer parentFolder = applicationFile.getParent();
            IResource metaInf = parentFolder.getUnderlyingResource();
            // The target is the parent of the folder that holds META-INF/application.xml, which is
            // the EAR component's root content folder.
            IPath containerFullPath = metaInf.getParent().getFullPath();
            
            ImportOperation operation = new ImportOperation(containerFullPath, sourceDirectory, FileSystemStructureProvider.INSTANCE, overwriteQuery, fileSystemObjects);
            // With false, each file is placed by its path relative to sourceDirectory instead of
            // under a copy of the whole source path.
            operation.setCreateContainerStructure(false);
            operation.run(monitor);
            
            //reference the imported .war files from the ear component
            if (!warObjects.isEmpty()) {
                IVirtualReference[] refs = new IVirtualReference[warObjects.size()];
                // containerFullPath starts with '/'. For example, "/MyEar/EarContent" gives
                // "lib/MyEar/EarContent", and a.war is then referenced as
                // "lib/MyEar/EarContent/a.war".
                String contentPath = "lib" + containerFullPath;
                Iterator itr = warObjects.iterator();
                int i = 0;
                while (itr.hasNext()) {
                    File f = (File)itr.next();
                    String moduleName = f.getName();
                    // Each .war becomes an archive component with a reference from the EAR
                    // component, named after the file. All references are added in one call after
                    // the loop.
                    IVirtualComponent refComponent = ComponentCore.createArchiveComponent(earProject, contentPath + '/' + moduleName);
                    refs[i] = ComponentCore.createReference(earComponent, refComponent);
                    refs[i].setArchiveName(moduleName);
                    i++;
                }
                earComponent.addReferences(refs);
            }
            // Returning here means the wp.ui.jar extraction and scheduler jar copy below run only
            // when the EAR was imported as an archive.
            return;
        } else {
            
            // Set before the import, so importWarFile later leaves the WAR content to this EAR
            // import.
            this.fromUTE = true;
            String earProjectName = webFacetModel.getStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME");
            IProject earProject = ProjectUtilities.getProject(earProjectName);
            
            //it's a UTE
            EARComponentImportDataModelProvider earDataModelProvider = new EARComponentImportDataModelProvider();
            IDataModel earDataModel = DataModelFactory.createDataModel(earDataModelProvider);
            // The EAR import reads the sample path as an archive file name and targets the EAR
            // project named by the web facet, with the same runtime.
            earDataModel.setProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME", sourceDirectoryPath.toOSString());            
            earDataModel.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", webFacetModel.getStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME"));
            earDataModel.setProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME", webFacetModel.getProperty("IFacetProjectCreationDataModelProperties.FACET_RUNTIME"));
            
            // The selected models list is narrowed to the one nested model whose archive is
            // wps.war, so no other module of the sample EAR is imported. If the property is not an
            // ArrayList, the list and the working copy are left as the provider set them.
            Object o = earDataModel.getProperty("IEnterpriseApplicationImportDataModelProperties.SELECTED_MODELS_LIST");
            if (o instanceof ArrayList) {
                ArrayList selectedModels = (ArrayList)o;
                ArrayList newArrayList = new ArrayList();
                Iterator i = selectedModels.iterator();                
                IDataModel childModel = null;
                while (i.hasNext()) {
                    o = i.next();
                    if (o instanceof IDataModel) {
                         childModel = (IDataModel)o;
                         if (WPS_NAME.equals(((ArchiveWrapper)childModel.getProperty("IJ2EEComponentImportDataModelProperties.ARCHIVE_WRAPPER")).getName())) {                              
                             //we have the wps.war nested model
                             childModel.setStringProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", model.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME"));                               
                             // The nested creation model of wps.war gets this project's name, so
                             // its content goes into the project just created rather than into a
                             // new one.
                             IDataModel nestedModel = childModel.getNestedModel("IJ2EEArtifactImportDataModelProperties.NESTED_MODEL_J2EE_COMPONENT_CREATION");

                             IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap)nestedModel.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP");
                             IDataModel importWebFacetModel = (IDataModel)map.get("jst.web");
                             
                             // Gives the imported web module the same config folder as the project
                             // being created.
                             importWebFacetModel.setProperty("IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER", webFacetModel.getProperty("IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER"));
                             
                             newArrayList.add(childModel);    
                         } 
                    }
                }  
                earDataModel.setProperty("IEnterpriseApplicationImportDataModelProperties.SELECTED_MODELS_LIST", newArrayList);
                earDataModel.setProperty("IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY", webFacetModel.getProperty("IFacetDataModelProperties.FACETED_PROJECT_WORKING_COPY"));
            }
            //release the ear project before importing its contents
            EarReleaseOperation earReleaseOperation = new EarReleaseOperation(webFacetModel);
            // The release runs on the same monitor just before the EAR import operation executes.
            earReleaseOperation.execute(monitor, null);
            earDataModel.getDefaultOperation().execute(monitor, null);
        }
       
        // The version is cut at its first space. For example, "6.1 beta" becomes "6.1", which the
        // prefix checks and the installed EAR lookup below then use.
        String portalVersion = model.getStringProperty("PortalFacetInstallDataModel.PORTAL_VERSION");
        if (portalVersion.indexOf(" ") != -1){
            portalVersion = portalVersion.substring(0,portalVersion.indexOf(" "));
        }        
        if (!portalVersion.startsWith("5.0.2")){ //no wp.ui.jar on 5.0.2, skip this
            IPath sharedAppPath;         
            // Example: if the EAR path is /s/a/b/c, the base is /s/a. Version 6.1 reads
            // /s/a/ui/wp.ui/shared/app/wp.ui.jar, and other versions read
            // /s/a/shared/app/wp.ui.jar.
            if (portalVersion.startsWith("6.1")){
                sharedAppPath = sourceDirectoryPath.removeLastSegments(2).append("ui/wp.ui/shared/app");
            } else {
                sharedAppPath = sourceDirectoryPath.removeLastSegments(2).append("shared/app");
            }
            // extract the shared app jar (wp.ui.jar) into the JavaSource folder of the component
            IPath wpUiJarPath = sharedAppPath.append("wp.ui.jar");
            // The archive is opened from the jar path, and a zip load strategy is set just before
            // saving.
            Archive jarFile = CommonarchiveFactoryImpl.getActiveFactory().createArchiveInitialized(wpUiJarPath.toOSString());
            // Places each jar entry under /JavaSource by its URI. For example, an entry
            // com/x/Y.class is written to /JavaSource/com/x/Y.class.
            JavaComponentSaveStrategyImpl strat = new JavaComponentSaveStrategyImpl(component){
                protected IPath getOutputPathForFile(org.eclipse.jst.j2ee.commonarchivecore.internal.File aFile) {
                    return new Path("/JavaSource/" + aFile.getURI().toString());
                }
            };    
            // The extraction reports on three further units of the caller's monitor.
            strat.setProgressMonitor(new SubProgressMonitor(monitor, 3));
            try {
                jarFile.setLoadStrategy(new ZipFileLoadStrategyImpl(wpUiJarPath.toFile()));
                // Save and I/O failures are only logged, so the scheduler jar copy below still
                // runs.
                jarFile.save(strat);
            } catch (SaveFailureException e) {
                ((PortalPlugin)PortalPlugin.getDefault()).log(e);
            } catch (IOException e) {
                ((PortalPlugin)PortalPlugin.getDefault()).log(e);
            }
            //also copy wp.scheduler.ejb.jar
            IPath installedEARPath = ((PortalPlugin)PortalPlugin.getDefault()).getSampleLocator().getInstalledEARLocation(portalVersion);
            // A null or zero-segment location skips the scheduler jar copy.
            if (installedEARPath!= null && installedEARPath.segmentCount()>0){
                IPath schedulerJarPath = installedEARPath.append("wp.scheduler.ejb.jar");
                // In this branch the list was still empty, so the import below copies only
                // wp.scheduler.ejb.jar.
                fileSystemObjects.add(schedulerJarPath.toFile());
                
                
                String earProjectName = webFacetModel.getStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME");
                IProject earProject = ProjectUtilities.getProject(earProjectName);
                
                IVirtualComponent earComponent = ComponentCore.createComponent(earProject);
                IVirtualFile applicationFile = earComponent.getRootFolder().getFile("META-INF/application.xml");
                IVirtualContainer parentFolder = applicationFile.getParent();
                org.eclipse.core.resources.IResource metaInf = parentFolder.getUnderlyingResource();
                IPath containerFullPath = metaInf.getParent().getFullPath();
                

                // The source root is the installed EAR folder, so the jar lands directly in the
                // EAR content root found through application.xml.
                ImportOperation operation = new ImportOperation(containerFullPath, installedEARPath.toFile(), FileSystemStructureProvider.INSTANCE, overwriteQuery, fileSystemObjects);
                operation.setCreateContainerStructure(false);
                operation.run(monitor);

            }
            
        }
        
    }

    /**
     * Adds the WAR to the EAR 
     * @param monitor 
     * @param component 
     * @throws ExecutionException 
     */
    @SuppressWarnings("unchecked")
    protected void addModuleToEAR(IProgressMonitor monitor, IVirtualComponent component) throws ExecutionException
    {
        // Builds a reference data model with the EAR component as source and this web component as
        // the single added target, mapped to the URI wps.war.
        AddComponentToEnterpriseApplicationDataModelProvider awctedmp = new AddComponentToEnterpriseApplicationDataModelProvider();
        IDataModel awctedmpModel = DataModelFactory.createDataModel(awctedmp);
        awctedmp.setDataModel(awctedmpModel);
        
        String earProjectName = webFacetModel.getStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME");
        IProject earProject = ProjectUtilities.getProject(earProjectName);
                
        IVirtualComponent earComponent = ComponentCore.createComponent(earProject);
        
        awctedmpModel.setProperty("ICreateReferenceComponentsDataModelProperties.SOURCE_COMPONENT", earComponent);
        List modList =
        (List) awctedmpModel.getProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT");
        // The model's current target list is extended in place and set back, keeping any entries
        // it already held.
        modList.add(component);
        awctedmpModel.setProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENT", modList);
        Map uriMap = (Map) awctedmpModel.getProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENTS_TO_URI_MAP");              
        // If the model has no URI map yet, a new one is created so the wps.war mapping can be
        // stored.
        if (uriMap == null){
            uriMap = new HashMap();
        }
        uriMap.put(component, WPS_NAME);       
        awctedmpModel.setProperty("ICreateReferenceComponentsDataModelProperties.TARGET_COMPONENTS_TO_URI_MAP",uriMap);
        // release the ear project
        EarReleaseOperation earReleaseOperation = new EarReleaseOperation(webFacetModel);
        // Unloads the EAR deployment descriptor; its returned status is not checked.
        earReleaseOperation.execute(monitor, null);


    }
    
    /**
     * <p>Imports the WAR file into the given IVirtualComponent</p>
     * 
     * @param monitor
     * @param project 
     * @param component
     * @param model
     * @throws InvocationTargetException 
     * @throws InterruptedException 
     * @throws ExecutionException 
     */
    protected void importWarFile(IProgressMonitor monitor, IProject project, IVirtualComponent component, IDataModel model) throws InvocationTargetException,
    InterruptedException, ExecutionException {
        // Used as stored, without the cut at the first space that importEarFile applies.
        String portalVersion = model.getStringProperty("PortalFacetInstallDataModel.PORTAL_VERSION");
        ArrayList fileSystemObjects = new ArrayList();
        
        IOverwriteQuery overwriteQuery = new IOverwriteQuery() {
            public String queryOverwrite(String pathString) {
                return ALL;
            }
        };
        
        // When the EAR came in as an archive, the lib and WAR import is skipped and only the
        // editor imports below run.
        if (!fromUTE){
            if (!portalVersion.startsWith("5.0.2")) {
                //we also have to import the portal lib files
                IPackageFragmentRoot[] sourceFolders = J2EEProjectUtilities.getSourceContainers(project);
                // The lib files go into the first source container, so the project needs at least
                // one.
                IPath containerFullPath = sourceFolders[0].getPath();
        
                PortalResourceLocator locator = ((PortalPlugin)PortalPlugin.getDefault()).getSampleLocator();
                // Directories under the NLS folder contribute their direct children. The import
                // root is the NLS folder's parent, so each file keeps the NLS folder name as the
                // first segment of its target path.
                File sourceDirectory = locator.getNlsPath(portalVersion,portalFacetModel.getStringProperty("IFacetDataModelProperties.FACET_VERSION_STR")).toFile();        
                File[] allFiles = sourceDirectory.listFiles();
                for (int cnt = 0; cnt < allFiles.length; cnt ++) {
                    if (allFiles[cnt].isDirectory()) {
                        File[] allSubFiles = allFiles[cnt].listFiles();
                        for (int cnt2 = 0; cnt2 < allSubFiles.length; cnt2 ++) {
                            fileSystemObjects.add(allSubFiles[cnt2]);
                        }
                    } else {
                        fileSystemObjects.add(allFiles[cnt]);
                    }
                }
                // Versions that VersionUtil ranks below "6" also get the lang properties file from
                // the locator.
                if(VersionUtil.isLower(portalVersion, "6")){
                    fileSystemObjects.add(locator.getLangPropsPath(portalVersion).toFile());
                }
                
                ImportOperation operation = new ImportOperation(containerFullPath, sourceDirectory.getParentFile(), FileSystemStructureProvider.INSTANCE, overwriteQuery, fileSystemObjects);
                operation.setCreateContainerStructure(false);
                operation.run(monitor);
            }
            
            // Creates a WAR import model that takes the sample WAR for this portal and facet
            // version and imports it into the project just created.
            WebComponentImportDataModelProvider importModelProvider = new WebComponentImportDataModelProvider();
            IDataModel warImportDataModel = DataModelFactory.createDataModel(importModelProvider);
            importModelProvider.setDataModel(warImportDataModel);
            warImportDataModel.setProperty("IJ2EEArtifactImportDataModelProperties.FILE_NAME", PortalPlugin.getDefault().getSampleLocator().getWarPath(portalVersion,
                    portalFacetModel.getStringProperty("IFacetDataModelProperties.FACET_VERSION_STR")).toOSString());
            warImportDataModel.setProperty("IJ2EEComponentImportDataModelProperties.PROJECT_NAME", project.getName());
            
            IDataModel nestedCreationModel = warImportDataModel.getNestedModel("IJ2EEArtifactImportDataModelProperties.NESTED_MODEL_J2EE_COMPONENT_CREATION");
            IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap)nestedCreationModel.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP");
            IDataModel importWebFacetModel = (IDataModel)map.get("jst.web");
            // The nested creation model's web facet takes the context root and config folder from
            // the project's own web facet model, so the import keeps those settings.
            importWebFacetModel.setProperty("IWebFacetInstallDataModelProperties.CONTEXT_ROOT", webFacetModel.getProperty("IWebFacetInstallDataModelProperties.CONTEXT_ROOT"));
            importWebFacetModel.setProperty("IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER", webFacetModel.getProperty("IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER"));
            
            IDataModelOperation importWAROperation = new WebComponentImportOperation(warImportDataModel);
            // Runs the import directly with WebComponentImportOperation on the same monitor.
            importWAROperation.execute(monitor, null);
        }
        
        //locate the odc editors folder for the portal version
        IPath sourceDirectoryPath = null;
        // If both checks hold, the second one wins, so a 6.1 version reads
        // lwo/prereq.odc/odc/editors. The path stays null when neither holds, and the append below
        // needs it set.
        if (VersionUtil.isCompatible(portalVersion, "6.0")) {
            sourceDirectoryPath = PortalPlugin.getDefault().getSampleLocator().getWpsPath(portalVersion,
                    portalFacetModel.getStringProperty("IFacetDataModelProperties.FACET_VERSION_STR")).append("odc/editors");
        }
        if (VersionUtil.isCompatible(portalVersion, "6.1")) {
            sourceDirectoryPath = PortalPlugin.getDefault().getSampleLocator().getWpsPath(portalVersion,
                    portalFacetModel.getStringProperty("IFacetDataModelProperties.FACET_VERSION_STR")).append("lwo/prereq.odc/odc/editors");
        }
        
        //import the editor launchers under WEB-INF
        IPath lweditorlaunchersSourceDirectoryPath = sourceDirectoryPath.append("epi");
        IPath path = new Path("WEB-INF");
        // The target is the workspace path of the component's WEB-INF folder.
        IPath destPath = component.getRootFolder().getFolder(path).getUnderlyingFolder().getFullPath();
        File sourceDirectory = lweditorlaunchersSourceDirectoryPath.toFile();
        // Files are listed from epi/lweditorlaunchers but imported relative to epi. For example,
        // epi/lweditorlaunchers/a.js lands at WEB-INF/lweditorlaunchers/a.js.
        File realSourceDirectory = lweditorlaunchersSourceDirectoryPath.append("lweditorlaunchers").toFile();
        File[] allFiles = realSourceDirectory.listFiles();
        // The list still holds the lib files from above and is reused, so it is emptied first.
        fileSystemObjects.clear();
        for (int cnt = 0; cnt < allFiles.length; cnt ++) {
            if (allFiles[cnt].isDirectory()) {
                File[] allSubFiles = allFiles[cnt].listFiles();
                for (int cnt2 = 0; cnt2 < allSubFiles.length; cnt2 ++) {
                    fileSystemObjects.add(allSubFiles[cnt2]);
                }
            } else {
                fileSystemObjects.add(allFiles[cnt]);
            }
        }
        ImportOperation operation = new ImportOperation(destPath, sourceDirectory, FileSystemStructureProvider.INSTANCE, overwriteQuery, fileSystemObjects);
        operation.setCreateContainerStructure(false);
        operation.run(monitor);
        
        //import the document editor into the web content root
        IPath docEditorSourceDirectoryPath = sourceDirectoryPath.append("rt");
        // The target is the component's root content folder.
        destPath = component.getRootFolder().getUnderlyingFolder().getFullPath();
        sourceDirectory = docEditorSourceDirectoryPath.toFile();
        // Listed from rt/DocEditor but imported relative to rt, so the files land under a
        // DocEditor folder in the content root.
        realSourceDirectory = docEditorSourceDirectoryPath.append("DocEditor").toFile();
        allFiles = realSourceDirectory.listFiles();
        fileSystemObjects.clear();
        for (int cnt = 0; cnt < allFiles.length; cnt ++) {
            if (allFiles[cnt].isDirectory()) {
                File[] allSubFiles = allFiles[cnt].listFiles();
                for (int cnt2 = 0; cnt2 < allSubFiles.length; cnt2 ++) {
                    fileSystemObjects.add(allSubFiles[cnt2]);
                }
            } else {
                fileSystemObjects.add(allFiles[cnt]);
            }
        }
        operation = new ImportOperation(destPath, sourceDirectory, FileSystemStructureProvider.INSTANCE, overwriteQuery, fileSystemObjects);
        operation.setCreateContainerStructure(false);
        operation.run(monitor);
        
    }
    
    /**
     * Removes every web module with the URI wps.war from the EAR's application deployment
     * descriptor, then saves and releases the edit.
     */
    private void updateEarProject(IProgressMonitor monitor) {
 
        String earProjectName = webFacetModel.getStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME");            
        //assume that the project is created already
        IProject earProject = ProjectUtilities.getProject(earProjectName);              
        IVirtualComponent earComponent = ComponentCore.createComponent(earProject);
     
        if (earProject != null) {
 
            EARArtifactEdit earArtifactEdit = EARArtifactEdit.getEARArtifactEditForWrite(earComponent);
                
            Application application = earArtifactEdit.getApplication();
            
            EList moduleList = application.getModules();
            Iterator i = moduleList.iterator(); 
            Object o = null;
            Module m = null;
            // Matches are first gathered here and removed in a second loop, so the module list is
            // not changed while the first iterator walks it.
            Vector toRemove = new Vector();
            while (i.hasNext()) {
                o = i.next();
                if (o instanceof Module && ((Module)o).isWebModule()) {
                    m = (Module)o;
                    if (m.getUri().equals(WPS_NAME)) {
                        toRemove.add(m);
                    }
                }
            }  
            i = toRemove.iterator();
            while (i.hasNext()) {
                moduleList.remove(i.next()); 
            }
    
            // The edit is opened for write, so it is saved if it changed and then disposed to
            // release it.
            earArtifactEdit.saveIfNecessary(monitor);   
            earArtifactEdit.dispose();
        }
         
    }
    
    
    protected void updateReloadingEnabled(IProgressMonitor monitor, IVirtualComponent component, IDataModel model) throws ExecutionException
    {
        // Runs two data model operations on this component. The first sets reloading enabled in
        // the web app extension, and the second sets the binding's JNDI name.
        ModifyWpsWebAppExtDataModelProvider mwwaedmp = new ModifyWpsWebAppExtDataModelProvider();
        IDataModel mwwaedm = DataModelFactory.createDataModel(mwwaedmp);
        
        mwwaedm.setProperty("ModifyWpsWebAppExtDataModelProvider.COMPONENT", component);
        mwwaedm.setProperty("ModifyWpsWebAppExtDataModelProvider.RELOADING_ENABLED", Boolean.TRUE);
      
        mwwaedm.getDefaultOperation().execute(monitor, null);
        
        
        ModifyWpsWebAppBndDataModelProvider mwwabdmp = new ModifyWpsWebAppBndDataModelProvider();
        IDataModel mwwabdm = DataModelFactory.createDataModel(mwwabdmp);
        
        mwwabdm.setProperty("ModifyWpsWebAppExtDataModelProvider.COMPONENT", component);  
        
        // The JNDI name is taken from the resource locator for the model's portal version and the
        // portal facet version.
        mwwabdm.setProperty("ModifyWpsWebAppBndDataModel.JNDI_NAME", 
        		PortalResourceLocatorImpl.getInstance().getJndiName(
                model.getStringProperty("PortalFacetInstallDataModel.PORTAL_VERSION"), 
    			portalFacetModel.getStringProperty("IFacetDataModelProperties.FACET_VERSION_STR")));
      
        mwwabdm.getDefaultOperation().execute(monitor, null);        
    }
    
    /**
     * Renames the EAR project's workbench component to "wps" through a write structure edit.
     */
    protected void setEarDeploymentName(IProgressMonitor monitor, IDataModel model)throws ExecutionException
    {
        String earProjectName = webFacetModel.getStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME");
        IProject earProject = ProjectUtilities.getProject(earProjectName);
        // Returns early without a change when no EAR project is found.
        if (earProject == null) return;
        StructureEdit edit = null;
        try  
        {
          edit = StructureEdit.getStructureEditForWrite(earProject);
          if (edit != null) {
            WorkbenchComponent comp = edit.getComponent();
            comp.setName("wps");
          }
        }
        finally
        {
          // The edit is saved if needed and disposed even when setName throws, so the write edit
          // is always released.
          if (edit != null) {
            edit.saveIfNecessary(null);
            edit.dispose();
          }
        }
    }
    
    /**
     * Wraps any throwable in an ExecutionException with one fixed UI message, keeping the
     * throwable as its cause.
     */
    protected ExecutionException processException(Throwable t) {
        ExecutionException retVal = null;
        retVal = new ExecutionException (Messages._UI_PortalFacetProjectCreationOperation_0,t);
        return retVal;
    }  
    
    // Unloads the deployment descriptor of the EAR project so the project is released before it is changed.
    class EarReleaseOperation extends AbstractDataModelOperation {
        /**
         * The data model is handed to the base operation; execute itself reads the EAR name from
         * the outer webFacetModel field.
         */
        public EarReleaseOperation(IDataModel operationDataModel) {
            super(operationDataModel);
        }

        public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
            String earProjectName = webFacetModel.getStringProperty("IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME");
            IProject earProject = ProjectUtilities.getProject(earProjectName);              
            // Opens the EAR edit for read, unloads its deployment descriptor resource, and
            // disposes the edit. It always returns OK.
            EARArtifactEdit earArtifactEdit = EARArtifactEdit.getEARArtifactEditForRead(earProject);
            earArtifactEdit.getDeploymentDescriptorResource().unload();
            earArtifactEdit.dispose();
            
            return Status.OK_STATUS;
        }
    }
    
    /**
     * Creates the initial portal models for the given component.
     * 
     * @param monitor
     * @param component
     * @param model
     */
    private void createInitialModels(IProgressMonitor monitor, IVirtualComponent component, IDataModel model){
    	// The portal version and the default skin and theme unique names come from the model,
    	// which execute passes as the portal facet model. PortalModelManager builds the models for
    	// the component.
    	String portalVersion = model.getStringProperty("PortalFacetInstallDataModel.PORTAL_VERSION");
    	String defSkinUid = model.getStringProperty("PortalFacetInstallDataModel.SKIN_UNIQUE_NAME");
    	String defThemeUid = model.getStringProperty("PortalFacetInstallDataModel.THEME_UNIQUE_NAME");
        PortalModelManager pmm = PortalModelManager.getInstance();
        pmm.createInitialModels(component, portalVersion, defSkinUid, defThemeUid, monitor);
                
    }

    

}
