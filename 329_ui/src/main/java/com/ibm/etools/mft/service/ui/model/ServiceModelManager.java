package com.ibm.etools.mft.service.ui.model;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.model.MFTResourceImpl;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.flow.refactor.MessageFlowRefactor;
import com.ibm.etools.mft.service.model.DocumentRoot;
import com.ibm.etools.mft.service.model.Flow;
import com.ibm.etools.mft.service.model.Operation;
import com.ibm.etools.mft.service.model.OperationType;
import com.ibm.etools.mft.service.model.Service;
import com.ibm.etools.mft.service.ui.Messages;
import com.ibm.etools.mft.service.ui.commands.UpdateResourceFilesCommand;
import com.ibm.etools.mft.service.ui.utils.GenerateJSONJavaOperation;
import com.ibm.etools.mft.service.ui.utils.RemoveJSONJavaOperation;
import com.ibm.etools.mft.service.ui.utils.ServiceModelUtils;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.wbit.model.utils.markers.EMFMarkerManager;
import com.ibm.wbit.visual.utils.editmodel.EditModel;
import com.ibm.wbit.visual.utils.editmodel.ResourceInfo;
import com.ibm.wbit.visual.utils.markers.UIEMFMarkerManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.ide.ResourceUtil;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;

/**
 * Map service operations/flows in the [service].services file to the
 * corresponding resources (Flows/Subflows) loaded in the resource set.
 * 
 * ServiceModelManager aids in locating resources when a resource component
 * is requested instead of loading a resource just because it is in the
 * ResourceSet.
 */
public class ServiceModelManager extends EditModel {

	private class FlowInfo {
		IFile						flowFile;
		Resource					flowResource;
		FCMComposite	flowComposite;

		private FlowInfo(IFile flowFile, Resource flowResource) {
			this(flowFile, flowResource, null);
		}

		private FlowInfo(IFile flowFile, Resource flowResource,
				FCMComposite flowComposite) {
			Assert.isNotNull(flowFile);
			Assert.isNotNull(flowResource);

			this.flowFile = flowFile;
			this.flowResource = flowResource;
			this.flowComposite = flowComposite;
		}
	}

	private static final IWorkspaceRoot	workspaceRoot	= ResourcesPlugin
																.getWorkspace().getRoot();

	private List<IFile>					wsdlFiles;
	private IPath						basePath;

	private IFile						primaryFlowFile;
	private DocumentRoot				root;
	private Service						service;
	private Definition					wsdlDefinition;
	private ServiceContainer			serviceContainer;
	private FCMComposite	mainFlow;

	private Map<String, FlowInfo>		flows;

	private List<BaseCleanupTask>		cleanupList;

	private class BaseCleanupTask {
		protected IFile oldSubflowFile;

		IFile getOldSubflowFile() {
			return oldSubflowFile;
		}
	}

	private class DeletedOperation extends BaseCleanupTask {
		String		operation;
		OperationType	operationType;

		private DeletedOperation(String operation, String relativePath,
				OperationType operationType) {
			this.operation = operation;
			oldSubflowFile = getIFileForRelativePath(basePath, relativePath);
			this.operationType = operationType;
		}
	}

	private class RenamedOperation extends BaseCleanupTask {
		String		oldOperation;
		String		newOperation;
		IFile		newSubflowFile;
		OperationType	operationType;

		private RenamedOperation(String oldOperation, String newOperation,
				IFile oldSubflowFile, IFile newSubflowFile,
				OperationType operationType) {
			this.oldOperation = oldOperation;
			this.newOperation = newOperation;
			this.oldSubflowFile = oldSubflowFile;
			this.newSubflowFile = newSubflowFile;
			this.operationType = operationType;
		}
	}

	protected ServiceModelManager(ResourceSet resourceSet,
			IResource primaryFile) {

		super(resourceSet, primaryFile);

		this.wsdlFiles = new ArrayList<IFile>();
		this.basePath = primaryFile.getProject().getFullPath();
		this.cleanupList = new ArrayList<BaseCleanupTask>();
	}

	static class ServiceEditModelFactory extends Factory {
		protected EditModel createEditModel(ResourceSet resourceSet,
				IResource primaryFile) {
			// The URI converter is set on the resource set before the edit model exists, so every
			// resource it loads resolves paths relative to the primary file.
			resourceSet.setURIConverter(new PluggableURIConverter(primaryFile));

			return new ServiceModelManager(resourceSet, primaryFile);
		}
	}

	public static EditModel getEditModel(IResource file) {
		return getEditModel(file, new ServiceEditModelFactory());
	}

	/**
	 * The relative path is resolved against basePath, the project's full path; for example
	 * "gen/A.msgflow" in project P becomes /P/gen/A.msgflow. The returned handle may refer to a
	 * file that does not exist.
	 */
	protected static IFile getIFileForRelativePath(IPath basePath,
			String relativePath) {
		/*
		 * getFile in the IWorkspaceRoot may not always return an existing file
		 * i.e. an IFile with a relative path just refers to the location in
		 * relation to the workspace root (/project) and not to the basePath
		 */

		IPath filePath = basePath.append(relativePath);
		return workspaceRoot.getFile(filePath);
	}

	
	protected static IFile getIFileForAbsolutePath(IPath filePath) {
		return workspaceRoot.getFile(filePath);
	}

	/**
	 * Returns the main flow IFile resource description
	 */
	public IFile getMainFlowFile() {
		return primaryFlowFile;
	}

	/**
	 * Checks if the ResourceInfo holds the main flow resource
	 */
	public boolean isMainFlowResource(ResourceInfo resourceInfo) {
		return isMainFlow(resourceInfo.getFile());
	}

	/**
	 * Checks if the IFile is a Main flow resource
	 */
	public boolean isMainFlow(IFile ifile) {
		// This compares references, so it is true only for the same handle held in
		// primaryFlowFile.
		if (ifile == primaryFlowFile)
			return true;

		return false;
	}

	/**
	 * 
	 * @return base model of the main flow file
	 */
	public FCMComposite getMainFlowComposite() {
		return mainFlow;
	}

	/**
	 * Returns the Service file IFile description. Assumes the first wsdl file
	 * is the Service Interface file (WSDL file in the Services descriptor)
	 */
	public IFile getServiceWSDLFile() {
		return (IFile) wsdlFiles.get(0);
	}

	public ResourceInfo getServiceWSDLResourceInfo() {
		return (ResourceInfo) fileToResourceInfo
				.get(wsdlFiles.get(0));
	}
	
	public Definition getWSDLDefinition() {
		return wsdlDefinition;
	}
	
	/**
	 * Checks if the ResourceInfo contains the WSDL service resource
	 */
	public boolean isServiceWSDL(ResourceInfo resourceInfo) {
		// This compares references; the IFile overload below uses equals instead.
		if (resourceInfo.getFile() == wsdlFiles.get(0))
			return true;

		return false;
	}

	/**
	 * Checks if the IFile is the service wsdl of the Services model
	 */
	public boolean isServiceWSDL(IFile ifile) {
		return ifile.equals(wsdlFiles.get(0));
	}

	/**
	 * Check if any of the WSDL resources are dirty
	 */
	public boolean isServiceWSDLDirty() {
		for (Iterator<IFile> wsdls = this.wsdlFiles.iterator(); wsdls.hasNext();) {
			if (((ResourceInfo)fileToResourceInfo.get(wsdls.next())).isDirty()) {
				return true;
			}
		}

		return false;
	}

	public boolean isModelResource(ResourceInfo resourceInfo) {
		ResourceInfo[] resourceInfos = getResourceInfos();
		for (int iResourceInfos = 0; iResourceInfos < resourceInfos.length; iResourceInfos++) {
			if (resourceInfo == resourceInfos[iResourceInfos])
				return true;
		}
		return false;
	}

	/**
	 * A flow is usable only when both its composite and that composite's composition are present
	 * and resolved, not proxies.
	 */
	protected static boolean isValid(Resource resource) {

		FCMComposite fcmComposite = MOF.getFCMComposite(resource);
		if (fcmComposite == null 
				|| fcmComposite.eIsProxy() 
				|| fcmComposite.isProxy())
			return false;

		Composition composition = fcmComposite.getComposition();
		if (composition == null || composition.eIsProxy())
			return false;

		return true;
	}

	public void release() {
		// Fields are dropped only when this is the last (or no) holder of the edit model;
		// otherwise only the base reference count is lowered.
		if (referenceCount == 1 || referenceCount == 0) {
			if (mainFlow != null)
				mainFlow = null;
			if (flows != null) {
				flows.clear();
				flows = null;
			}
			if (cleanupList != null) {
				cleanupList.clear();
				cleanupList = null;
			}

			if (service != null)
				service = null;
			if (root != null)
				root = null;
			if (serviceContainer != null)
				serviceContainer = null;
			if (wsdlDefinition != null)
				wsdlDefinition = null;
			
			releaseResourceInfos();
			
			primaryFlowFile = null;
			wsdlFiles.clear();
		}

		super.release();
	}

	protected void releaseResourceInfos() {
		
		// copy to an array for iterating, as releaseReference() may trigger modifying the ResourceInfo map
		ResourceInfo[] resourceInfos = getResourceInfos();
		for (ResourceInfo resourceListInfo : resourceInfos) {
			// release all editmodel references to all resources
			while (resourceListInfo.getResource() != null)
				releaseReference(resourceListInfo);
		}
	}
	/**
	 * Release all references to the Resource
	 */
	protected void releaseResource(Resource resource) {
		ResourceInfo[] resourceInfos = getResourceInfos();
		for (ResourceInfo resourceInfo : resourceInfos) {
			Resource resourceResource = resourceInfo.getResource();
			if (resourceResource != null && resourceResource == resource) {
				resource.unload();
				releaseReference(resourceInfo);
			}
		}
	}

	/*
	 * The WSDL and the Main Flow are loaded from the beginning.
	 * Subflows and other flows are loaded when needed.
	 */
	public void load() throws FileNotFoundException, IOException {

		Resource serviceDescriptorResource = ((ResourceInfo) fileToResourceInfo
				.get((IFile) primaryFile)).getResource();
		serviceDescriptorResource.load(Collections.EMPTY_MAP);
		EList list = serviceDescriptorResource.getContents();
		if (!list.isEmpty()) {
			// Only the first root and its first service are used; an empty descriptor leaves
			// service null, and loadServiceWSDL then fails on it.
			root = (DocumentRoot) list.get(0);
			service = (Service) root.getServices().getServices().get(0);
		}
		// The WSDL is loaded before the main flow, and both need service set by the step above.
		loadServiceWSDL();
		loadMainFlow();
	}

	public IFile getPrimaryFile() {
		return (IFile)primaryFile;
	}
	
	
	// if addToWsdlFiles is false, the file is not added to the list of WSDL files
	private Definition loadWSDLFileAndResource(String filePath, boolean addToWsdlFiles) {

		Path iFilePath = new Path(filePath);
		IFile importedWSDLFile;
		
		// Absolute paths are taken as workspace paths as they stand; relative ones are resolved
		// against the project.
		if (iFilePath.isAbsolute()) {
			importedWSDLFile = getIFileForAbsolutePath(iFilePath);
		} else {
			importedWSDLFile = getIFileForRelativePath(basePath, filePath);
		}
		
 		if (addToWsdlFiles)
 			this.wsdlFiles.add(importedWSDLFile);
 		ResourceInfo importedWSDLInfo = getResourceInfo(importedWSDLFile);
 		return ((WSDLResourceImpl) importedWSDLInfo
 				.getResource()).getDefinition();
	}
	

	private void loadServiceWSDL() throws FileNotFoundException {

		String serviceWSDLString = service.getWsdlFileName();
		Assert.isTrue(serviceWSDLString != null
				&& serviceWSDLString.length() > 0);
		// Index 0 of wsdlFiles must be the service WSDL; the service WSDL getters and
		// isServiceWSDL all rely on that order.
		wsdlFiles.clear();

		// load the service wsdl file
		wsdlDefinition = loadWSDLFileAndResource(serviceWSDLString, true);

		// The file is added to wsdlFiles before the check, so the error message can name its
		// project-relative path.
		if (!wsdlFiles.get(0).exists()) {
			throw new FileNotFoundException(
					NLS.bind(
							Messages.ServiceEditor_OpenErrorMissingServiceInterface,
							wsdlFiles.get(0).getProjectRelativePath()
									.toOSString()));
		}

		// wsdl imports
		Object eWSDLImport;
		for (Iterator wsdlImports = wsdlDefinition.getEImports().iterator(); wsdlImports
				.hasNext();) {
			eWSDLImport = wsdlImports.next();
			if (eWSDLImport instanceof Import) {
				Import importedWSDL = ((Import) eWSDLImport);
				Definition importedDefinition = importedWSDL.getEDefinition();
				// Imports the WSDL model could not resolve are loaded here by their location and
				// attached; resolved ones only have their workspace file recorded.
				if (importedDefinition == null) {
					Definition importWSDLDefinition = loadWSDLFileAndResource(
							importedWSDL.getLocationURI(), true);
					// set the definition for the import so that its resource is correctly set
					importedWSDL.setDefinition(importWSDLDefinition);
				} else {
					Resource importWSDLResource = importedDefinition.eResource();
					if (importWSDLResource != null) {
						URI resourceURI = importWSDLResource.getURI();
						// Only platform resource URIs map to workspace files; imports from
						// elsewhere are not tracked as WSDL files.
						if (resourceURI.isPlatformResource()) {
							IFile importWSDLFile = PlatformProtocol.getWorkspaceFile(resourceURI);
							if ( importWSDLFile != null )
								wsdlFiles.add(importWSDLFile);
						}
					}
				}
			}
		}
	}
	
	/*
	 * Takes the definition from the already loaded service WSDL resource and
	 * resolves imports that have no definition set.
	 */
	public void reloadServiceWSDL() {
		
		wsdlDefinition = ((WSDLResourceImpl)((ResourceInfo)fileToResourceInfo.get((IFile)wsdlFiles.get(0))).getResource()).getDefinition();
		// wsdl imports
		for (Iterator wsdlImports = wsdlDefinition.getEImports().iterator(); wsdlImports
				.hasNext();) {
			Object importObject = wsdlImports.next();
			if (importObject instanceof Import) {
				Import importedWSDL = ((Import) importObject);
				Definition importedDefinition = importedWSDL.getEDefinition();
				if (importedDefinition == null) {
					// A reload does not add to wsdlFiles, since loadServiceWSDL already recorded
					// these files; adding them again would duplicate entries.
					Definition importWSDLDefinition = loadWSDLFileAndResource( 
							importedWSDL.getLocationURI(), false);
					// set the definition for the import so that its resource is correctly set
					importedWSDL.setDefinition(importWSDLDefinition);
				}
			}
		}
		
		// The container is updated only if it exists; calling this before getServiceContainer
		// fails on null.
		serviceContainer.setWSDLDefinition(wsdlDefinition);
	}
	
	private void loadMainFlow() throws FileNotFoundException {
		String mainFlowString = service.getImplementation();
		Assert.isTrue(mainFlowString != null && mainFlowString.length() > 0);

		primaryFlowFile = getIFileForRelativePath(basePath,
				mainFlowString);
		if (!primaryFlowFile.exists()) {
			throw new FileNotFoundException(NLS.bind(Messages.ServiceEditor_OpenErrorMissingMainMessageFlow, primaryFlowFile.getProjectRelativePath().toOSString()));
		}
		
		// set up resource info with the main flow
		getResourceInfo(primaryFlowFile);
		
		mainFlow = loadFlow(mainFlowString, false);
		Assert.isNotNull(mainFlow);

		// Flow resources in the set that do not hold a usable composite are collected first and
		// removed afterwards, so the resource list is not changed while it is being iterated.
		List invalidFlows = new ArrayList();
		for (Iterator iterator = resourceSet.getResources().iterator(); iterator
				.hasNext();) {
			Resource resource = (Resource) iterator.next();
			if (resource instanceof MFTResourceImpl && !isValid(resource)) {
				invalidFlows.add(resource);
			}
		}

		for (Iterator iterator = invalidFlows.iterator(); iterator.hasNext();) {
			Resource resource = (Resource) iterator.next();
			resourceSet.getResources().remove(resource);
		}
	}
	
	/*
	 * Takes the main flow composite from the already loaded main flow resource
	 * and passes its composition to the service container.
	 */
	public void reloadMainFlow() {
		
		mainFlow = loadFlowResource(((ResourceInfo)fileToResourceInfo.get(primaryFlowFile)).getResource());
		Assert.isNotNull(mainFlow);
		
		serviceContainer.setMainFlowComposition(mainFlow.getComposition());
	}
		
	public void reloadSubflow(ResourceInfo resourceInfo) {
		FCMComposite flowComposite = loadFlowResource(resourceInfo.getResource());
		Assert.isNotNull(flowComposite);
		
		// Subflows are keyed by project-relative path, so a flow not registered under that key is
		// left as it is.
		FlowInfo flowInfo = (FlowInfo)getFlows().get(resourceInfo.getFile().getProjectRelativePath().toString());
		if ( flowInfo != null )
			flowInfo.flowComposite = flowComposite;
	}
	
	/*
	 * Registers flow resources in relation to the parent project
	 * e.g. the main flow, the subflows
	 */
	public void registerFlow(String flowRelativePathName) {

		registerFlow(flowRelativePathName, false);
	}

	public FlowInfo registerFlow(String flowRelativePathName, boolean getComposite) {

		IFile flowFile = getIFileForRelativePath(basePath, flowRelativePathName);
		
		// Flows are keyed by the project-relative path string passed in; unregisterFlow(IFile)
		// removes by the file's project-relative path, so both forms must match for a removal to
		// take effect.
		FlowInfo flowInfo = (FlowInfo) getFlows().get(flowRelativePathName);
		if (flowInfo != null)
			return flowInfo;
		
		ResourceInfo resourceInfo = (ResourceInfo) fileToResourceInfo.get(flowFile);
		/*
		 * The resourceSet might not have loaded the flow yet, so
		 * we create a resource info from the flowFile if the
		 * edit model does not have it
		 */
		if (resourceInfo == null) {
			resourceInfo = getResourceInfo(flowFile);
		}
		// The line width is set only when no load options exist yet, so options set by others are
		// left as they are.
		if (resourceInfo.getLoadOptions().isEmpty())
			// default line width option for the flow resource
			resourceInfo.getLoadOptions().put(
					"LINE_WIDTH", new Integer(500));
		Resource m_resource = resourceInfo.getResource();

		FCMComposite fcmComposite = null;
		// With getComposite false the resource is not parsed here; getFlowComposite loads it later
		// when flowComposite is null.
		if(getComposite)
			fcmComposite = loadFlowResource(m_resource);
		flowInfo = new FlowInfo(flowFile, m_resource, fcmComposite);

		getFlows().put(flowRelativePathName, flowInfo);
		return flowInfo;
	}

	public void unregisterFlow(String flowPathName) {
		unregisterFlow(getFlowFile(flowPathName));
	}
	public void unregisterFlow(IFile flowFile) {
		getFlows().remove(flowFile.getProjectRelativePath().toString());
		
		ResourceInfo resourceInfo = (ResourceInfo) fileToResourceInfo.get(flowFile); 
		if ( resourceInfo != null )
			releaseReference(resourceInfo);
	}

	/**
	 * Load if not loaded the required flow
	 */
	public FCMComposite loadFlow(String flowFileRelativePathName) {

		return loadFlow(flowFileRelativePathName, true);
	}

	public FCMComposite loadFlow(String flowFileRelativePathName, boolean request) {

		IFile flowFile = null;
		Resource flowResource = null;
		String flowKey = flowFileRelativePathName;

		// A requested flow must already be registered, or null comes back; the main flow instead
		// goes straight through the resource info map.
		if (request) {
			FlowInfo flowInfo = (FlowInfo) getFlows().get(flowKey);
			if (flowInfo == null) {
				return null;
			}
			flowResource = flowInfo.flowResource;

		} else {
			flowFile = getIFileForRelativePath(basePath, flowFileRelativePathName);
			ResourceInfo resourceInfo = (ResourceInfo) fileToResourceInfo.get(flowFile);
			flowResource = resourceInfo.getResource();
		}
		return loadFlowResource(flowResource);
	}

	
	/**
	 * Returns the flow composite of the resource, or null if the resource
	 * does not hold a valid flow
	 */
	public FCMComposite loadFlowResource(Resource flowResource) {

		if (!isValid(flowResource)) {
			return null;
		}
		return MOF.getFCMComposite(flowResource);
	}

	public Map<String, FlowInfo> getFlows() {
		if (flows == null)
			flows = new HashMap<String, FlowInfo>();

		return flows;
	}

	/**
	 * Note: this method will load the flow, it'll probably be best to check if
	 * the flow is registered to get the FlowInfo then register the flow first
	 * so that we do not request for its composite when unnecessary
	 * 
	 * @param flowFileRelativePathName
	 * @return
	 */
	public FCMComposite getFlowComposite(String flowFileRelativePathName) {
		FlowInfo flowInfo = (FlowInfo) getFlows().get(flowFileRelativePathName);
		if (flowInfo == null) {
			flowInfo = registerFlow(flowFileRelativePathName, true);
		}

		// The cached composite is reloaded when it has left its resource, for example after the
		// resource was unloaded or reloaded.
		if (flowInfo.flowComposite == null || flowInfo.flowComposite.eResource() == null) {

			flowInfo.flowComposite = loadFlowResource(flowInfo.flowResource);
		}
		return flowInfo.flowComposite;
	}
	
	public IFile getFlowFile(String flowFileRelativePathName) {
		FlowInfo flowInfo = (FlowInfo) getFlows().get(flowFileRelativePathName);
		if (flowInfo == null) {
			flowInfo = registerFlow(flowFileRelativePathName, false);
		}
		
		return flowInfo.flowFile;
	}

	
	/*
	 * Returns the IFile for the path without registering the flow,
	 * so it can be used for checking the existence of the subflow file
	 */
	public IFile getFlowIFile(String flowFileRelativePathName) {

		return getIFileForRelativePath(basePath, flowFileRelativePathName);
	}

	public Resource getFlowResource(String flowFileRelativePathName) {

		FlowInfo flowInfo = (FlowInfo) getFlows().get(flowFileRelativePathName);
		if (flowInfo == null) {
			flowInfo = registerFlow(flowFileRelativePathName, false);
		}
		return getFlowResource(flowInfo.flowFile);
	}

	public Resource getFlowResource(IFile flowFile) {

		ResourceInfo resourceInfo = (ResourceInfo) fileToResourceInfo.get(flowFile);
		return resourceInfo.getResource();
	}

	public String getServiceName() {
		return service.getName();
	}

	public Service getService() {
		return service;
	}
	
	public ServiceContainer getServiceContainer() {
		
		if ( serviceContainer == null ) {
			// The container is created once, on first use, and needs load() to have set service,
			// mainFlow and wsdlDefinition.
			serviceContainer = new ServiceContainer(service, mainFlow.getComposition(), wsdlDefinition);
		}
		
		return serviceContainer;
	}

	public IPath getGenFolderPath() {

		IPath genPath = basePath.append(new Path("/gen/"));
		return genPath;
	}

	/**
	 * 
	 * @param operationName
	 * @return
	 */
	public Operation getOperation(String operationName) {
		return ServiceModelUtils.getOperationFor(service, operationName);
	}

	/**
	 * 
	 * @param flowFile
	 * @return
	 */
	public Operation getOperation(IFile flowFile) {
		return ServiceModelUtils.getOperationFor(service, flowFile);
	}

	public Flow getFlow(IFile flowFile) {
		return ServiceModelUtils.getFlowFor(service, flowFile);
	}

	/**
	 * 
	 * @param flowResourceInfo
	 * @return
	 */
	public Flow getFlow(ResourceInfo flowResourceInfo) {
		return getFlow(flowResourceInfo.getFile());
	}

	/**
	 * Checks if the ResourceInfo is a resource of the service flow model
	 */
	public boolean isFlowResource(ResourceInfo resourceInfo) {
		Resource resource = resourceInfo.getResource();
		if (resource instanceof MFTResourceImpl)
			return true;
		else if (getFlow(resourceInfo) != null)
			return true;

		return false;
	}

	/**
	 * Checks if the ResourceInfo resource is an operation subflow
	 */
	public boolean isOperationSubflowResource(ResourceInfo resourceInfo) {
		if (isFlowResource(resourceInfo) && !isMainFlowResource(resourceInfo)) {
			return true;
		}

		return false;
	}

	/**
	 * 
	 * @param fromFile
	 * @param toPath
	 */
	public WorkspaceModifyOperation getRenameFlowOperation(final IFile fromFile,
			final IPath toPath) {
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
			
			@Override
			protected void execute(IProgressMonitor monitor)
					throws CoreException, InvocationTargetException,
					InterruptedException {
				
				final ResourceInfo fromFlowResourceInfo = (ResourceInfo) fileToResourceInfo.get(fromFile);
				if (fromFlowResourceInfo != null && fromFlowResourceInfo.isDirty() ) {
					// A dirty source flow is saved on the UI thread before the copy, so the new
					// file gets the unsaved edits; a save failure is ignored and the copy then
					// uses the file as it is on disk.
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							try {
								fromFlowResourceInfo.save();
							} catch (CoreException e) {
							} catch (IOException e) {
							}
						}
					});
				}
				
				// The copy comes first so the refactoring moves references from the old path to a
				// file that already exists.
				fromFile.copy(toPath, true, monitor);

				MessageFlowRefactor refactor = new MessageFlowRefactor();
				refactor.refactor(fromFile.getProjectRelativePath(), toPath,
						monitor);
			}
		};
		
		return operation;
	}

	public WorkspaceModifyOperation getCleanupStaleSubflowsOperation() {
		// With nothing recorded there is no operation at all, so callers must check for null.
		if (cleanupList.size() == 0)
			return null;
		
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
			
			@Override
			protected void execute(IProgressMonitor monitor)
					throws CoreException, InvocationTargetException,
					InterruptedException {
				
				try {
					for (Iterator<BaseCleanupTask> cleanupTasks = cleanupList
							.iterator(); cleanupTasks.hasNext();) {
						
						BaseCleanupTask baseCleanupTask = cleanupTasks.next();
						IFile oldSubflowFile = baseCleanupTask.getOldSubflowFile();
						
						/*
						 * Checking if the old subflow still exists in the
						 * service flow model, that way - we do not delete a
						 * subflow that might have been re - used by another
						 * operation
						 */
						Flow flow = getFlow(oldSubflowFile);
						// A flow file still referenced by any operation in the service model is
						// kept; only files no flow points to are deleted.
						if (flow == null) {
							oldSubflowFile.delete(true, monitor);
						}
					}
				} catch (CoreException ce) {
					// The first deletion failure stops the remaining deletions, but the finally
					// block still empties the list, so skipped files are not retried on the next
					// save.
					return;
				} finally {
					cleanupList.clear();
				}
			}
		};
		
		return operation;
	}
	
	public WorkspaceModifyOperation getJavaOperation() {
		WorkspaceModifyOperation operation = null;

		// A JSON over HTTP binding generates the Java support code; without one that code is
		// removed, so one of the two always runs on save.
		if (hasJSONHTTPBinding()) {
			/*
			 * get the URI namespace for the service operation from the wsdl
			 * port type
			 */
			operation = new GenerateJSONJavaOperation(service, getServiceContainer().getServiceInputNode().getWSDLPortType().getQName().getNamespaceURI());
		} else {
			operation = new RemoveJSONJavaOperation(service);
		}

		return operation;
	}


	/**
	 * 
	 * @param oldOperationName
	 * @param newOperationName
	 * @param oldSubflowFile
	 * @param newSubflowFile
	 * @param operationType
	 */
	public void renamedOperation(String oldOperationName,
			String newOperationName, IFile oldSubflowFile, IFile newSubflowFile,
			OperationType operationType) {
		
		// do not update the model yet
		
		BaseCleanupTask renameOperation = new RenamedOperation(oldOperationName,
				newOperationName, oldSubflowFile, newSubflowFile, operationType);
		
		cleanupList.add(renameOperation);
	}

	public void deletedOperation(String operationName, String subflowFileRelativePathName, OperationType operationType) {
		
		// do not update the model yet
		
		BaseCleanupTask deletedOperation = new DeletedOperation(operationName, subflowFileRelativePathName, operationType);
		
		cleanupList.add(deletedOperation);
	}

	/**
	 * 
	 * @param operation
	 * @return
	 */
	public boolean hasFlow(Operation operation) {
		List flows = ServiceModelUtils.getFlows(operation);
		if (flows.size() > 0)
			return true;

		return false;
	}

	/**
	 * 
	 * @param operation
	 * @return
	 */
	public boolean hasImplementation(Operation operation) {
		List flows = ServiceModelUtils.getFlows(operation);
		if (flows.size() == 0) {
			return false;
		}

		// Only the first flow of an operation counts.
		return hasImplementation((Flow) flows.get(0));
	}
	
	public boolean hasImplementation(Flow flow) {
		String flowLocation = flow.getLocation();
		if (flowLocation == null || flowLocation.length() == 0) {
			return false;
		}
		return (getFlowIFile(flowLocation).exists());
	}
	
	/**
	 * Checks if there is an operation flow and that flow is not empty
	 * 
	 * @param operation
	 * @return
	 */
	public boolean isImplemented(Operation operation) {
		List flows = ServiceModelUtils.getFlows(operation);
		if (flows.size() == 0) {
			return false;
		}

		return isImplemented((Flow) flows.get(0));
	}

	/**
	 * Checks that the flow file exists and that the flow has nodes other
	 * than its input and output nodes
	 * 
	 * @param flow
	 * @return
	 */
	public boolean isImplemented(Flow flow) {
		String flowLocation = flow.getLocation();
		if (flowLocation == null || flowLocation.length() == 0) {
			return false;
		}

		// the second check is about the resource
		if (!getFlowIFile(flowLocation).exists()) {
			return false;
		}

		// This registers and loads the flow if it was not registered yet.
		FCMComposite subflowComposite = getFlowComposite(flowLocation);

		if (subflowComposite == null) {
			return false;
		}

		// Check if the flow has only InputNode(s) and OutputNode(s)
		if (ServiceModelUtils.hasOnlyInputAndOutputNodes(subflowComposite.getComposition()))
			return false;
		return true;
	}


	// markers for EMF resources of this edit model
	protected EMFMarkerManager createMarkerManager (IFile resource, Resource emfResource) {
		Map resourceToValueAttributeMap = new HashMap();
		resourceToValueAttributeMap.put("com.ibm.etools.mft.service.ui.serviceDescriptorProblemMarker", "com.ibm.wbit.model.utils.modelMarker.objectId"); //$NON-NLS-1$ //$NON-NLS-2$
		resourceToValueAttributeMap.put("com.ibm.etools.mft.flow.commonProblemMarker", "com.ibm.wbit.model.utils.modelMarker.objectId"); //$NON-NLS-1$ //$NON-NLS-2$
		
		return new UIEMFMarkerManager(resource, emfResource, resourceToValueAttributeMap);
	}

	/**
	 * Method will be called by the model manager when save is invoked on the
	 * editor instance
	 * 
	 * @param progressMonitor
	 */
	public boolean saveAll(IProgressMonitor progressMonitor) {
		
		// The pre-save update runs outside the workspace operation and goes through the command
		// stack, so the changes it makes are dirty before the save loop below runs.
		doPreSave();
		WorkspaceModifyOperation operation = new WorkspaceModifyOperation () {
		
			@Override
			protected void execute(IProgressMonitor progressMonitor) throws CoreException,
					InvocationTargetException, InterruptedException {
			
				// The save location is marked before anything is written, so the command stack
				// reports clean even if a resource save below fails.
				getCommandStack().markSaveLocation();
				
				IOException ioException = null;
				boolean importWSDL = false;
				
				WorkspaceModifyOperation javaOperation = getJavaOperation();
				if (javaOperation != null) {
					javaOperation.run(progressMonitor);
				}
			
				ResourceInfo[] resourceInfos = getResourceInfos();
				for (int iResourceInfo = 0; iResourceInfo < resourceInfos.length; iResourceInfo++) {
					ResourceInfo resourceInfo = resourceInfos[iResourceInfo];
					if (resourceInfo.isDirty()) {
						try {
							resourceInfo.save();
							
							/*
							 * If the service WSDL resource was changed then we need to ensure its model file is valid i.e. import
							 * the linked schemas into the WSDL
							 */
							if (isServiceWSDL(resourceInfo)) {
								importWSDL = IEUtil.needToImportWSDL(wsdlDefinition);
							}
						} catch (IOException ex) {
							ex.printStackTrace();
							// for the first failure
							if (ioException == null)
								ioException = ex;
						}
					}
				}

				// Every dirty resource gets a save attempt before any failure is reported; only
				// the first IOException is rethrown, wrapped so the outer run() catches it and
				// saveAll returns false.
				if (ioException != null)
					throw new InvocationTargetException(ioException);
				
				if (importWSDL) {
					// The service WSDL was saved just above; the schema import starts a second
					// after that save, and the resources it returns are released again so this
					// edit model does not keep references to them.
					Thread.sleep(1000);
					List importedResources = IEUtil.importWSDL(wsdlDefinition, getResourceSet(), progressMonitor);
					Iterator iterator = importedResources.iterator();
					while (iterator.hasNext()) {
						Resource importedResource = (Resource) iterator.next();
						releaseResource(importedResource);
					}
				}		
				
				// Stale subflows are deleted only after every resource is saved, so a flow still
				// referenced in the saved service model is found by getFlow and kept.
				WorkspaceModifyOperation cleanupStaleSubflowsOperation = getCleanupStaleSubflowsOperation();
				if (cleanupStaleSubflowsOperation != null) {
					cleanupStaleSubflowsOperation.run(progressMonitor);
				}
			}
		};

		try {
			operation.run(progressMonitor);
			return true;
		} catch (InvocationTargetException ie) {
		} catch (InterruptedException e) {
		}
	
		return false;
	}

	protected void doPreSave() {
		// closes the XSD editor opened on the service WSDL
		IEditorReference[] editorReferences = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage()
				.getEditorReferences();
		for (IEditorReference activeEditor : editorReferences) {
			String activeEditorID = activeEditor.getId();
			// The XSD editor on the service WSDL is closed without saving, so its unsaved changes
			// cannot conflict with the WSDL written during this save.
			if (activeEditorID.equals("org.eclipse.wst.xsd.ui.internal.editor.InternalXSDMultiPageEditor")) { //$NON-NLS-1$
				
				try {
					IFile editorFile = ResourceUtil.getFile(activeEditor
							.getEditorInput());
					IFile serviceWSDLFile = getServiceWSDLFile();
					// ResourceUtil.getFile can return null for non-file inputs, so the comparison
					// is made on that result.
					if (editorFile.equals(serviceWSDLFile)) {
						PlatformUI
								.getWorkbench()
								.getActiveWorkbenchWindow()
								.getActivePage()
								.closeEditor(activeEditor.getEditor(false),
										false);
					}
				} catch (PartInitException e) {
					e.printStackTrace();
				}
			}
		}

		ServiceInputNode serviceInputNode = serviceContainer.getServiceInputNode();

		String soapURLPathSuffix = getSOAPURLPathSuffix();
		String httpURLPathSuffix = getHTTPURLPathSuffix();
		UpdateResourceFilesCommand updateCommand = new UpdateResourceFilesCommand(getService(), 
				serviceInputNode.getWSDLPortType(), soapURLPathSuffix, httpURLPathSuffix,
				getServiceWSDLFile());
		getCommandStack().execute(updateCommand);
	}
	
	/*
	 * checks if the service input node has a JSON over HTTP binding
 	 */
	public boolean hasJSONHTTPBinding() {
		
		return serviceContainer.getServiceInputNode().hasJSONHTTPBinding();
	}
	
	public String getHTTPURLPathSuffix() {
		List jsonHTTPBindings = serviceContainer.getServiceInputNode().getJSONHTTPBindings();
		
		// With no binding of this kind the suffix is an empty string, never null.
		if ( jsonHTTPBindings.isEmpty() ) 
			return ""; 
		
		return ((JSONHTTPBinding)jsonHTTPBindings.get(0)).getURLSuffix(); 
	}
	
	public boolean hasSOAPHTTPBinding() {
		
		return serviceContainer.getServiceInputNode().hasSOAPHTTPBinding();
	}
	
	public String getSOAPURLPathSuffix() {
		List soapHTTPBindings = serviceContainer.getServiceInputNode().getSOAPHTTPBindings();
		
		// With no binding of this kind the suffix is an empty string, never null.
		if ( soapHTTPBindings.isEmpty() ) 
			return ""; 
		
		return ((SOAPHTTPBinding)soapHTTPBindings.get(0)).getURLSuffix(); 
	}
}
