package com.ibm.etools.portlet.eis;

import com.ibm.etools.portlet.eis.nls.ResourceHandler;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.etools.sdo.ui.provisional.datahandlers.SDOToolsFactory;
import com.ibm.etools.sdo.ui.provisional.datahandlers.SaveHelper;
import com.ibm.etools.webtools.pagedataview.sdo.adapters.ISDONodeAdapter;
import com.ibm.websphere.sdo.datahandlers.SDOCommonFactoryImpl;
import com.ibm.wps.mediator.CommandMediatorMetaData;
import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.SchemaMakerFactory;
import com.ibm.wps.mediator.util.PackageFactory;

import java.io.IOException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Element;

/**
 * Implementation of SDOToolsFactory for returning EIS datahandler specific objects
 *  
 */
public abstract class EISSDOToolsFactory extends SDOCommonFactoryImpl implements SDOToolsFactory {

    private EClass model;

    private EClass rootModel;

    protected IVirtualComponent module;

    private IProject project;

    private String action;

    private String graphId;

    /**
     * Look up the file for the given web component, given the web
     * component-relative path
     * 
     * @param module
     * @param metadataFilePath
     *            the web component-relative path to the file
     * @return the IFile handle under the given web component's root folder
     */
    public static IFile getResolvedFile(IVirtualComponent module, String metadataFilePath) {

        IPath filepath = new Path(metadataFilePath);

        // The cast assumes the component's root folder is backed by a workspace container. The
        // returned handle may point to a file that does not exist yet.
        IContainer rootFolder = (IContainer) module.getRootFolder().getUnderlyingFolder();
        IFile ret = rootFolder.getFile(filepath);
        return ret;

    }

    /**
     * @param project
     * @param metadataFilePath
     * @return the IFile handle for the path under the root folder of this project's component
     */
    public static IFile getResolvedFile(IProject project, String metadataFilePath) {

        IVirtualComponent module = ComponentCore.createComponent(project);
        return getResolvedFile(module, metadataFilePath);

    }

    protected IVirtualComponent getModule() {
        return module;
    }
    public void setModule(IVirtualComponent v) {
        this.module = v;
    }

    

    public Object createDefaultDataObjectMetaDataModel() {
        return null;
    }

    public Object createDefaultDataListMetaDataModel() {
        return null;
    }

    /**
     * Save an EMF model instance to a URI resource
     * 
     * @param metadata
     * @param uri
     * @throws IOException
     */
    public void saveMetaData(Object metadata, URI uri) throws IOException {
        XMIResource resource = new XMIResourceImpl(uri);
        // UTF-8 is set before saving so the written XMI declares and uses that encoding.
        resource.setEncoding("UTF-8");
        // Adding the metadata to this new resource's contents detaches it from any resource that
        // currently holds it.
        resource.getContents().add((org.eclipse.emf.ecore.EObject) metadata);
        resource.save(resource.getDefaultSaveOptions());
    }

    protected abstract Object createDefaultMetaDataModel();

    /**
     * Creates the root schema for the current graph id: the params schema for
     * "params", the result schema for "result", otherwise the main schema.
     */
    public EClass createRootModel() throws MediatorException {
        // The comparisons are case-sensitive. A null graphId, or any value other than "params" or
        // "result", selects the main schema.
        EClass model = null;
        if (graphId != null && graphId.equals("params")) {
            model = getParamSchema();
        } else if (graphId != null && graphId.equals("result")) {
            model = getResultSchema();
        } else {
            model = getMainSchema();
        }
        return model;
    }

    /**
     * createModel creates the root model, with any fixups necessary, and applies the sub path if one is set
     * @return
     * @throws MediatorException
     */
    public EClass createModel() throws MediatorException {

        // Schema selection follows graphId. The fixup and the sub path are applied only to a
        // non-null root, and only when the sub path is non-empty.
        EClass rootModel = createRootModel();

        if (rootModel != null) {
            rootModel = fixupSchemaIfNecessary(rootModel);
            String subPath = getSubPath();
            if (subPath != null && !subPath.equals("")) {
                rootModel = applySubPath(rootModel);
            }
        }

        return rootModel;
    }

    /**
     * get the main MDO schema
     * 
     * @return
     * @throws MediatorException
     */
    public EClass getMainSchema() throws MediatorException {

        CommandMediatorMetaData md = (CommandMediatorMetaData) getMetaDataModel();
        
        // Metadata without a name gets an empty EClass rather than a generated schema, and no
        // SchemaMaker is involved.
        if(md.getName() != null){
            try {
                SchemaMaker schemaMaker = getSchemaMakerFactory().createSchemaMaker(md, true);
                EClass mainSchema = schemaMaker.getSchema();
               
                return mainSchema;
            } catch (InvalidMetaDataException e) {
                throw new MediatorException(ResourceHandler.EISSDOToolsFactory_E_metadata, e);
            }
        } else {
            return EcoreFactory.eINSTANCE.createEClass();
        }
    }

    /**
     * get the params MDO schema
     * 
     * @return
     * @throws MediatorException
     */
    public EClass getParamSchema() throws MediatorException {

        CommandMediatorMetaData md = (CommandMediatorMetaData) getMetaDataModel();
        
        if(md.getName() != null){
            try {
                SchemaMaker schemaMaker = getSchemaMakerFactory().createSchemaMaker(md, true);
                EClass paramSchema = schemaMaker.getParamSchema();
               
                return paramSchema;
            } catch (InvalidMetaDataException e) {
                throw new MediatorException(ResourceHandler.EISSDOToolsFactory_E_metadata, e);
            }
        } else {
            return EcoreFactory.eINSTANCE.createEClass();
        }
    }

    /**
     * get the result MDO schema
     * 
     * @return
     * @throws MediatorException
     */
    public EClass getResultSchema() throws MediatorException {

        // The result graph uses the same schema as the main graph.
        return getMainSchema();
    }

    /**
     * applies any fixups to the schema being returned
     * 
     * @param model
     * @return fixed-up schema
     */
    abstract protected EClass fixupSchemaIfNecessary(EClass model);

    /**
     * return the SchemaMaker factory specific to the connector
     * 
     * @return a SchemaMaker factory specific to the connector
     */
    abstract protected SchemaMakerFactory getSchemaMakerFactory();

    /**
     * only create the model if it has previously not been created
     * 
     * @return the model
     * @throws MediatorException
     */
    public EClass getModel() throws MediatorException {
        // The result is cached until clearModel is called, so later changes to graphId or the sub
        // path have no effect until then. A null result is not cached and is rebuilt on every
        // call.
        if (model == null)
            model = createModel();
        return model;
    }

    /**
     * only create the root model if it has previously not been created
     * 
     * @return the root model
     * @throws MediatorException
     */
    public EClass getRootModel() throws MediatorException {
        // The result is cached with no way to reset it; clearModel only resets model. A later
        // change to graphId is therefore ignored here.
        if (rootModel == null)
            rootModel = createRootModel();
        return rootModel;
    }
    /**
     * Clear the value previously set by getModel, if any
     * 
     */
    public void clearModel() {
        model = null;
    }
    
    protected Object createMetaDataModel() {
         XMIResource xmiResource = null;
        try {
            IVirtualComponent module = getModule();

            String metadataName = getMetadataFileName();
            if (metadataName == null) {
                return createDefaultMetaDataModel();
            } 
            
            IFile file = null;
            // When no module is set, the file is resolved through the project instead. In that
            // case the project must have been set with setProject before this call.
            if(module != null){
                file = getResolvedFile(module, metadataName);
            } else {
                file = getResolvedFile(project,metadataName);
            }
            
            // A missing metadata file is not an error. The default model stands in for it, just as
            // when no file name is set.
            if (!file.exists()) {
                return createDefaultMetaDataModel();
            } 
            
            URI uri = URI.createPlatformResourceURI(file.getFullPath().toString());
            xmiResource = new XMIResourceImpl(uri);
            xmiResource.load(((XMIResource) xmiResource).getDefaultLoadOptions());

        } catch (IOException e) {
            // An IOException only prints its message. Execution then falls through, so a failed
            // load still returns a default model rather than throwing.
            System.err.println(e.getMessage());
        }
        // create a default model if the metadata file could not be loaded
        Object model = null;
        // The model is the first root object in the loaded resource. If loading failed with an
        // IOException, or the file held no contents, model stays null and the default model is
        // used instead.
        if ((xmiResource != null) && (!xmiResource.getContents().isEmpty())) {
            model = xmiResource.getContents().get(0);
        }
        if (model == null) {
            model = createDefaultMetaDataModel();
        }
        // remove EPackage before returning model
        EPackage pkg = PackageFactory.getEPackage((CommandMediatorMetaData)model);
        if (pkg != null)
            EPackage.Registry.INSTANCE.remove(pkg.getNsURI());
        
        return model;
    }
    
     /**
     * Returns a runnable that does the save. Subclasses must call their property group's save operation using the passed in saveHelper. Subclasses can override this method but it is not required.
     * 
     * @param saveHelper
     * @return
     */
    public IRunnableWithProgress getSaveOperation(SaveHelper saveHelper) {
         return saveHelper.getSaveOperation(getDataType());
    }
    
    /**
     * Use the passed in WDO tag to override getters and setters for nodes in the WDO Tree
     * 
     * @param wdoTag
     * @return either an ISDONodeAdapter for customizing the WDO Tree info or null if none is registered
     */
    public ISDONodeAdapter createWDONodeAdapter(Element wdoTag) {
        return null;
    }
    
     public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
    
    public static short getActionCodeFromString(String actionString){
            // An unknown string returns -1. A null actionString throws NullPointerException, and
            // the comparison is case-sensitive, so "create" gives -1.
            short action = -1;
            if (actionString.equals(IEISToolsConstants.ACTION_String__CREATE)) {
                action = IEISToolsConstants.ACTION__CREATE;
            } else if (actionString.equals(IEISToolsConstants.ACTION_String__RETRIEVE)) {
                action = IEISToolsConstants.ACTION__RETRIEVE;
            } else if (actionString.equals(IEISToolsConstants.ACTION_String__UPDATE)) {
                action = IEISToolsConstants.ACTION__UPDATE;
            } else if(actionString.equals(IEISToolsConstants.ACTION_String__DELETE)){
                action = IEISToolsConstants.ACTION__DELETE;
            } else if(actionString.equals(IEISToolsConstants.ACTION_String__EXECUTE)){
                action = IEISToolsConstants.ACTION__EXECUTE;
            }
            return action;
    }
    
       public static String getActionStringFromCode(short action){
           if(action == IEISToolsConstants.ACTION__CREATE)
               return IEISToolsConstants.ACTION_String__CREATE;
           else if (action == IEISToolsConstants.ACTION__DELETE)
                   return IEISToolsConstants.ACTION_String__DELETE;
           else if (action == IEISToolsConstants.ACTION__UPDATE)
               return IEISToolsConstants.ACTION_String__UPDATE;
           else if (action == IEISToolsConstants.ACTION__RETRIEVE)
               return IEISToolsConstants.ACTION_String__RETRIEVE;
           else if (action == IEISToolsConstants.ACTION__EXECUTE)
               return IEISToolsConstants.ACTION_String__EXECUTE;
           // Any code outside 1 to 5, including the -1 returned for unknown strings, maps to null.
           return null;
       }

    public String getGraphId() {
        return graphId;
    }

    public void setGraphId(String graphId) {
        this.graphId = graphId;
    }

    public void setProject(IProject project) {
        this.project = project;
    }
   
}
