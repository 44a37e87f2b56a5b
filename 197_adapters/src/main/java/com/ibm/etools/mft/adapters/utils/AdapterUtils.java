package com.ibm.etools.mft.adapters.utils;

import com.ibm.adapter.emd.internal.discovery.EMDDescriptor;
import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.adapter.j2ca.spi.util.ConnectorProjectHelper;
import com.ibm.etools.mft.adapters.AdapterPlugin;
import com.ibm.etools.mft.adapters.IAdapterConstants;
import com.ibm.etools.mft.adapters.ui.editor.AdapterEditor;
import com.ibm.ws.sca.resources.util.ResourceSetImpl;
import com.ibm.wsspi.sca.scdl.Export;
import com.ibm.wsspi.sca.scdl.ExportBinding;
import com.ibm.wsspi.sca.scdl.Import;
import com.ibm.wsspi.sca.scdl.ImportBinding;
import com.ibm.wsspi.sca.scdl.SCDLPackage;
import com.ibm.wsspi.sca.scdl.eis.Connection;
import com.ibm.wsspi.sca.scdl.eis.EISExportBinding;
import com.ibm.wsspi.sca.scdl.eis.EISImportBinding;
import com.ibm.wsspi.sca.scdl.eis.EISPackage;
import com.ibm.wsspi.sca.scdl.eis.impl.ConnectionImpl;
import com.ibm.wsspi.sca.scdl.eis.impl.EISExportBindingImpl;
import com.ibm.wsspi.sca.scdl.eis.impl.EISImportBindingImpl;

import commonj.connector.metadata.MetadataConfigurationType;
import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.MetadataEdit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;

/**
 * Static utility methods.
 */
public final class AdapterUtils implements IAdapterConstants {
    

	/*------------------------------------------------------------------------*/
	/* methods */	

	/*--------------------------------------------------------------------*/
	/**
	 * Get the active adapter editor.
	 * 
	 * @return the AdapterEditor or null if there is none
	 */
	public final static AdapterEditor getActiveAdapterEditor() {
	    
		// A missing active window, page or editor surfaces as a NullPointerException in the
		// chained calls and is turned into null below.
		try {
	        final IEditorPart activeEditorPart = AdapterPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
	        
	        if ( activeEditorPart instanceof AdapterEditor ) {
	            return (AdapterEditor)activeEditorPart;
	        } 
	        
	        // cycle through other editors to see if one of them are adapter editors...         
            IEditorReference refs[] = AdapterPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditorReferences();
            
            for( IEditorReference eref : refs ) {
                // Passing false means editors that have not been restored are skipped rather than
                // instantiated.
                IEditorPart epart = eref.getEditor(false);
                
                if ( epart instanceof AdapterEditor ) {
                    return (AdapterEditor)epart;
                }
            }
	        
	        // no adapter editor found, return null
			return null;
			
		} catch (NullPointerException ex) {
			// no active window, page or editor
			return null;
		}
	}
	
    /**
     * Tries to determine the corresponding SCA root object to the given resource using the
     * file extension of the resource URI.  
     * 
     * @param resource
     * @return EObject - root of resource, null if not found
     */
    public static EObject getSCARoot(Resource resource) {
        
        SCDLPackage scdlPackage = SCDLPackage.eINSTANCE;
        EClass eclass = null;
        
        // Only the resource's file extension decides the root type; any extension other than
        // "export" or "import" leaves eclass null, and the search below then finds nothing.
        String type = resource.getURI().fileExtension();
        if (type == null) {
            return null;
        } else if (type.equals("export")) {
            eclass = scdlPackage.getExport();
        } else if (type.equals("import")) {
            eclass = scdlPackage.getImport();
        }
        
        return getFirstInstanceOfEObjectFromResource(eclass, resource);
    }
    
    /**
     * This methods returns the binding data model (EISImportBinding or EISExportBinding)
     * that is stored in the same module file as the passed in IFile.
     * 
     * @param moduleFile The IFile representing the module file
     * @return An instance of the root model object (EISExportBinding or EISImportBinding) 
     * from the resource 
     */
    public static EObject getEISBindingModel(IFile moduleFile) {
        EObject model = null;
        try {
            URI resourceURI = getSCDLResourceURI(moduleFile);

            if (resourceURI != null) {
                // A new resource set is created for every call, so the loaded model is not shared
                // with other callers.
                ResourceSetImpl set = new ResourceSetImpl();
                Resource resource = set.getResource(resourceURI, true);
                model = getEISBindingModel(resource);
            }
        } catch (Exception e) { /* Ignore */
        }

        return model;
    }

    /**
     * This method returns the binding data model (EISImportBinding or EISExportBinding)
     * that is contained in the passed in resource.
     * 
     * @param resource The reference to the same resource that contains an EISExport or EISImport
     * @return An instance of the root model object (EISExportBinding or EISImportBinding) 
     * from the resource 
     */
    public static EObject getEISBindingModel(Resource resource) {
        EObject model = null;
        if (resource != null) {
            
            EObject rootSCAModel = getSCARoot(resource);
            if (rootSCAModel == null) {
                return null;
            }
    
            if (rootSCAModel instanceof Export) {
                model = (EObject) ((Export) rootSCAModel).eGet(SCDLPackage.eINSTANCE.getExport_Binding());
            } else if (rootSCAModel instanceof Import) {
                model = (EObject) ((Import) rootSCAModel).eGet(SCDLPackage.eINSTANCE.getImport_Binding());
            }
        }
        return model;
    }
    
    /**
     * This methods returns the binding data model (EISImportBinding or EISExportBinding)
     * of the passed in SCA root object.
     * 
     * @param rootSCAModel The SCA root object (Export or Import) of the module
     * @return An instance of the root model object (EISExportBinding or EISImportBinding) 
     * from the resource 
     */
    public static EObject getEISBindingModel(EObject rootSCAModel) {
        if (rootSCAModel == null) {
            return null;
        }

        EObject model = null;
        if (rootSCAModel instanceof Export) {
            model = (EObject) ((Export) rootSCAModel).eGet(SCDLPackage.eINSTANCE.getExport_Binding());
        } else if (rootSCAModel instanceof Import) {
            model = (EObject) ((Import) rootSCAModel).eGet(SCDLPackage.eINSTANCE.getImport_Binding());
        }
        return model;
    }
    
    /**
     * Uses the passed in resource to obtain import or export binding model and
     * get the resource adapter instance from that model.
     * 
     * @param resource The binding model resource
     * @return The instance of EISResourceAdapter or null if it could not be determined (ex.
     * if no binding model exists in the passed in resource)
     */
    public static EObject getResourceAdapter(Resource resource) {
        EObject resourceAdapter = null;
        
        EObject bindingModel = getEISBindingModel(resource);
        if (bindingModel == null) {
            return null;
        } else if (bindingModel instanceof ExportBinding) {
            resourceAdapter = (EObject) bindingModel
                .eGet(EISPackage.eINSTANCE.getAdapterExportBinding_ResourceAdapter());
        
        } else if (bindingModel instanceof ImportBinding) {
            resourceAdapter = (EObject) bindingModel
                .eGet(EISPackage.eINSTANCE.getAdapterImportBinding_ResourceAdapter());
            
        }
        
        return resourceAdapter;
    }
    
    /**
     * Uses the passed in binding model EISExportBinding or EISImportBinding, or the SCA
     * root object (Export or Import) holding it, to obtain the resource adapter instance
     * that is referenced from that binding instance.
     * 
     * @param bindingModel The binding model (EISExportBinding or EISImportBinding) or SCA root object
     * @return The instance of the EISResourceAdapter
     */
    public static EObject getResourceAdapter(EObject bindingModel) {
        EObject resourceAdapter = null;
        
        if (bindingModel instanceof ExportBinding) {
            resourceAdapter = (EObject) bindingModel
                .eGet(EISPackage.eINSTANCE.getAdapterExportBinding_ResourceAdapter());
        
        } else if (bindingModel instanceof ImportBinding) {
            resourceAdapter = (EObject) bindingModel
                .eGet(EISPackage.eINSTANCE.getAdapterImportBinding_ResourceAdapter());
            
        } else {
            EObject model = getEISBindingModel(bindingModel);
            if (model == null) {
                return null;
            } else if (model instanceof ExportBinding) {
                resourceAdapter = (EObject) model
                    .eGet(EISPackage.eINSTANCE.getAdapterExportBinding_ResourceAdapter());
            } else if (model instanceof ImportBinding) {
                resourceAdapter = (EObject) model
                    .eGet(EISPackage.eINSTANCE.getAdapterImportBinding_ResourceAdapter());
            }
        }
        
        return resourceAdapter;
    }
    
    /**
     * Retrieves the adapter type from the passed in resource.
     * 
     * @param resource The resource model resource (SCDLCursor)
     * @return The resource adapter class name or null if it could not be determined based
     * on the resource passed in as a parameter
     */
    public static String getResourceAdapterType(Resource resource) {
        String resourceAdapterType = null;
        
        EObject resourceAdapterModel = getResourceAdapter(resource);
        if (resourceAdapterModel != null) {
            resourceAdapterType = (String) resourceAdapterModel
                .eGet(EISPackage.eINSTANCE.getResourceAdapter_Type());
        }
        
        return resourceAdapterType;
    }
    
    /**
     * Retrieves the adapter type from the passed binding model instance.
     * 
     * @param bindingModel The binding model (EISExportBinding or EISImportBinding)
     * @return The resource adapter class name or null if it could not be determined based
     * on the resource passed in as a parameter
     */
    public static String getResourceAdapterType(EObject bindingModel) {
        String resourceAdapterType = null;
        
        EObject resourceAdapterModel = getResourceAdapter(bindingModel);
        if (resourceAdapterModel != null) {
            resourceAdapterType = (String) resourceAdapterModel
                .eGet(EISPackage.eINSTANCE.getResourceAdapter_Type());
        }
        
        return resourceAdapterType;
    }

    /**
     * This method returns the resource URI of the module root resource file (export or
     * import) of the specified module. This resource must exist in the passed in module with
     * the suffix "export" or "import".
     * 
     * @param moduleFile the IFile representing the module file
     * @return The URI reference to the particular module file
     * @throws java.io.IOException
     */
    public static URI getSCDLResourceURI(IFile moduleFile) throws IOException {
        URI resourceURI = null;
        
        // In case the file has just been deleted....
        if (!isDeleted(moduleFile)) {

            ZipFile zipModuleFile = new ZipFile(moduleFile.getRawLocation().toFile());
            Enumeration moduleFileEntries = zipModuleFile.entries();
            // Enumerate the file entries
            while (moduleFileEntries.hasMoreElements()) {
                Object next = moduleFileEntries.nextElement();
                if (next instanceof ZipEntry) {
                    String fileEntryName = ((ZipEntry) next).getName();
    
                    // The first archive entry whose name ends in "export" or "import" is used; the
                    // suffix test has no dot, so any name ending in those letters matches, and
                    // entry order decides when several match.
                    if (fileEntryName.endsWith("export") ||
                        fileEntryName.endsWith("import")) {
                        resourceURI = URI.createURI("archive:file:/" + moduleFile.getLocation()
                                        + "!/" + fileEntryName);
                        break;
                    }
                }
            }
            // The zip is closed only on this path; an exception while reading the entries leaves
            // it open.
            zipModuleFile.close();
        }

        return resourceURI;
    }

    /**
     * Indicates if the specified file has been deleted from the File system.
     * 
     * @param moduleFile the file to check
     * @return <code>true</code> if passed file has been deleted from the file system
     */
    private static boolean isDeleted(IFile moduleFile) {

        // A file without a local location is treated as deleted
        IPath location = moduleFile.getLocation();
        // A file with no local location cannot be opened as a zip, so it is reported as deleted.
        if (location == null) {
            return true;
        }

        File file = location.toFile();
        return !file.exists();
    }

    /**
     * Convenience method to obtain the first EObject from a resource that matches the passed
     * in EClass type.
     * 
     * @param eclass EClass type to find in the resource
     * @param resource the Resource object to find the eclass type
     * @return The first instance of an EObject in the resource that matches the EClass type
     * or null if one matching the given type could not be found.
     */
    public static EObject getFirstInstanceOfEObjectFromResource(EClass eclass, Resource resource) {
        if (resource == null) {
            return null;
        }
        
        // The search walks the whole containment tree depth first and returns the first match in
        // that order.
        TreeIterator iter = resource.getAllContents();
        while (iter.hasNext()) {
            EObject next = (EObject) iter.next();
            // The match is on the exact EClass, so instances of subclasses of the requested type
            // are not returned.
            if (next.eClass().equals(eclass)) {
                return next;
            }
        }
        
        return null;
    }
    
    /**
     * Convenience method to get a Connection attibute value from an import or export binding object.
     *  
     * @param bindingObject
     * @return ConnectionImpl from import or export binding object
     */
    public static ConnectionImpl getConnection(EObject bindingObject) {
        
        ConnectionImpl conn = null;
        
        // Mode 9 is only returned for an EISImportBinding and 10 only for an EISExportBinding, so
        // each cast matches the instance check made by getBindingBeanMode; any other object leaves
        // conn null.
        switch (getBindingBeanMode(bindingObject)) {
	    case 9:
	        conn = (ConnectionImpl) ((EISImportBindingImpl)bindingObject).
	        	getConnection();
	        break;
	    case 10:
	        conn = (ConnectionImpl) ((EISExportBindingImpl)bindingObject).
	        	getConnection();
	        break;
	    }
	    return conn;
    }
    
    /**
     * Returns 9 for an EIS import binding, 10 for an EIS export binding and -1 otherwise.
     * Bit 1 marks an import, bit 2 an export.
     */
    public static int getBindingBeanMode(EObject bindingObject) {
        // The values are bit masks read by getDescriptorFrom: 9 has bit 1 set (9 & 1 == 1) and 10
        // has bit 2 set (10 & 2 == 2), while -1 has both bits set.
        int beanType = -1;
        if (bindingObject instanceof EISImportBinding) {
            beanType = 9;
        } else if (bindingObject instanceof EISExportBinding) {
            beanType = 10;
        }
	    return beanType;
    }
    
    /*--------------------------------------------------------------------*/

	public static IResourceAdapterDescriptor[] getResourceAdaptersReferencedByProject(
        IProject project )
	throws BaseException, CoreException
    {
        IResourceAdapterRegistry registry = 
            RegistryFactory.getFactory().getAPIResourceAdapterRegistry();
        // The registry is queried only after its processing has finished, so the descriptor lists
        // below are complete.
        registry.waitForRegistryProcessing();
        IResourceAdapterDescriptor[] descriptors = registry.getAllResourceAdapters();
        if (descriptors != null) 
        {
            List refdDescriptors = new ArrayList();
            
            // get referenced projects...
            IProject referencedProjects[] = project.getReferencedProjects();
            
            for (IProject referencedProject : referencedProjects) {
                if (referencedProject.exists()) {
                    // Only referenced projects that exist and are connector projects contribute,
                    // and a project without a registered adapter is skipped.
                    if (ConnectorProjectHelper.isConnectorProject(referencedProject) != null) {
                        IResourceAdapterDescriptor rad = registry.getResourceAdapterForProject(
                                referencedProject);
                        if (rad != null) {
	                        refdDescriptors.add(rad);
                        }
                    }
                } 
            }
            return (IResourceAdapterDescriptor[]) refdDescriptors.toArray(
                new IResourceAdapterDescriptor[0]);
        }
        // Null means the registry returned no descriptors, while an empty array means none of the
        // referenced projects matched.
        return null;
    }
    
    /*--------------------------------------------------------------------*/    

    /**
     * Get RA Descriptor that is based on MCF or Actspec name specified in EIS binding model
     * 
     * @param mode The binding bean mode; bit 1 selects MCF names, bit 2 activation spec names
     * @param connImpl The connection of the EIS binding model
     * @param descriptors The resource adapter descriptors to search
     * @return The resource adapter descriptor referenced by the EIS binding model
     */
    public static IResourceAdapterDescriptor getDescriptorFrom(int mode, 
        Connection connImpl, IResourceAdapterDescriptor[] descriptors) {

        String type = null;
        if (connImpl != null) {
            type = connImpl.getType();
        }
                
        // A null connection or a connection without a type yields null without touching the
        // descriptors, so a null descriptor array is tolerated only in that case.
        if (type != null) {
            // Descriptors are searched in array order and the first one whose name equals the
            // connection type wins, so duplicate names resolve to the earliest descriptor.
            for (int dctr = 0; dctr < descriptors.length; dctr++) {
                IResourceAdapterDescriptor descriptor = descriptors[dctr];
                // Bit 1 is tested first, so a mode with both bits set, such as -1, is matched only
                // against managed connection factory names and never against activation spec
                // names.
                if ((mode & 1) == 1) {
                    String factories[] = descriptor.getManagedConnectionFactoryNames();
                    for (int factoryctr = 0; factoryctr < factories.length; factoryctr++) {
                        if (factories[factoryctr].equals(type)) {
	                        return descriptor;
                        }
                    }
                } else if ((mode & 2) == 2) {
					String actspecs[] = getActivationSpecNames(descriptor);
					for (int actspecctr = 0; actspecctr < actspecs.length; actspecctr++) {
					    if (actspecs[actspecctr].equals(type)) {
					        return descriptor;
					    }
					}
                }
            }
        }
        return null;
    }

    /**
     * Gets the activation spec names of the message listeners of the descriptor
     * 
     * @param descriptor the resource adapter descriptor
     * @return the activation spec names
     */
    public static String[] getActivationSpecNames( IResourceAdapterDescriptor descriptor ) {
        IResourceAdapterDescriptor.IMessageListenerDescriptor mldsc[] = 
            descriptor.getMessageListeners();
            
        List actspecs = new ArrayList();
        if (mldsc != null) {
            for (int mldctr = 0; mldctr < mldsc.length; mldctr++) {
                actspecs.add(mldsc[mldctr].getActivationSpecName());
            }
        }
        return (String[]) actspecs.toArray(new String[0]);
    }
    
    /*--------------------------------------------------------------------*/
    
    public static IResourceAdapterDescriptor getResourceAdapterDescriptor(
        EObject bindingModel, IProject project)
        throws BaseException, CoreException
    
    {
        IResourceAdapterDescriptor descriptors[] = 
            getResourceAdaptersReferencedByProject(project);
        
        return getResourceAdapterDescriptor(bindingModel, descriptors);
    }
    
    public static IResourceAdapterDescriptor getResourceAdapterDescriptor(
        EObject bindingModel, IResourceAdapterDescriptor[] descriptors)
    {
        Connection connImpl = null;
        int mode = getBindingBeanMode(bindingModel);
        
        // Any mode other than 9 or 10 leaves connImpl null, which makes getDescriptorFrom return
        // null.
        switch (mode) {
        case 9:
            connImpl = (Connection) ((EISImportBindingImpl)bindingModel).getConnection();
            break;
        case 10:
            connImpl = (Connection) ((EISExportBindingImpl)bindingModel).getConnection();
            break;
        }
        
        return getDescriptorFrom(mode, connImpl, descriptors);
    }
    
    /*--------------------------------------------------------------------*/
    
   	public static void addConfigurationForEdit(IResourceAdapterDescriptor resourceAdapterDescriptor) 
   		throws CoreException {
   		
   		EMDDescriptor emdDescriptor = (EMDDescriptor)resourceAdapterDescriptor
   			.getExtendedData().get("EMD_DESCRIPTOR");
   		
   		// Only descriptors declaring the 1.2 spec version are configured; any other version leaves
   		// the configuration unchanged.
   		if (!EMDDescriptor.EMD_SPEC_VERSION_1_2.equals(emdDescriptor.getSpecVersion())) {
   			return;
   		}
   		
   		MetadataEdit metadataEdit = emdDescriptor.getMetadataEdit();
   		
   		MetadataConfigurationType[] supported = metadataEdit.getSupportedConfiguration();
   		// A null list of supported configurations means nothing can be set, so the method returns
   		// without calling setConfiguration.
   		if (supported == null) {
   			return;
   		}
        
        MetadataConfigurationType asynchConfig = new MetadataConfigurationType() {
            public String toString() {
                return "ASYNCHRONOUS".intern();
            }
        };
        
        MetadataConfigurationType wmqiConfig = new MetadataConfigurationType() {
            public String toString() {
                return "WEBSPHERE_MESSAGE_BROKER".intern();
            }
        };
        
        // The list holds both the names and the objects so that a supported entry matches either
        // by equality or by its toString value.
        List supportedList = new ArrayList();
        
        supportedList.add(MetadataConfigurationType.GENERIC_RECORDS.toString());
        supportedList.add(wmqiConfig.toString());
        
        
        supportedList.add(MetadataConfigurationType.GENERIC_RECORDS);
        supportedList.add(wmqiConfig);
        
        List list = new ArrayList();
        
        Iterator iter = Arrays.asList(supported).iterator();
        while (iter.hasNext()) {
            Object config = iter.next();
            if (supportedList.contains(config)) {
                list.add(config);
            }
            
            // Both checks are made on purpose, so an entry matching by object and by name is added
            // twice.
            if (supportedList.contains(config.toString())) {
                list.add(config);
            }
        }
        
   		try {
	   		metadataEdit.setConfiguration(
   				(MetadataConfigurationType[])list.toArray(new MetadataConfigurationType[list.size()]));
   		} catch (MetadataException e) {
            // Code 4 and the plug-in id identify the failure in the status; a null exception
            // message is replaced by an empty string.
            Status status = new Status(IStatus.ERROR, "com.ibm.etools.mft.adapters",
                4, e.getMessage() != null ? e.getMessage() : "", e); //$NON-NLS-1$
            throw new CoreException(status);
   		}
   		
   	}
    
   	/*--------------------------------------------------------------------*/
   	
    public static String getNameOfAdapter(EObject bindingModel) {
        String adaptername = null;
        
        String resourcetype = getResourceAdapterType(bindingModel);
        
        if (resourcetype != null) {
            // Only these adapter class names are mapped; any other type yields a null name.
            if ("com.ibm.j2ca.peoplesoft.PeopleSoftResourceAdapter".equals(resourcetype)) {
                adaptername = "PeopleSoft";
            } else if ("com.ibm.j2ca.sap.SAPResourceAdapter".equals(resourcetype)) {
                adaptername = "SAP";
            } else if ("com.ibm.j2ca.siebel.SiebelResourceAdapter".equals(resourcetype)) {
                adaptername = "Siebel";
            } else if ("com.ibm.j2ca.sample.twineball.TwineBallResourceAdapter".equals(resourcetype)) {
                adaptername = "TwineBall";
            } else if ("com.ibm.j2ca.jde.JDEResourceAdapter".equals(resourcetype)) {
            	adaptername = "JDEdwards";
            }
        }
            
        return adaptername;
        
    }
    
    public static String getType(IFile file) {
        String adaptername = null;
        try { 
            adaptername = getNameOfAdapter(getEISBindingModel(file));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        
        return adaptername;
    }
    
}
