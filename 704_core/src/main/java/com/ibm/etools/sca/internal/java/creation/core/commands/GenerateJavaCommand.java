/*
 * Runs a user-visible workspace job that turns a WSDL file into Java sources in a target source
 * folder. If the WSDL needs a service, an augmented copy is used instead. A server type is found
 * from the output project's primary faceted runtime, and wsimport writes into a fresh temp
 * directory. A parser then picks which generated classes to copy: with SDO, only SEIs and
 * exception classes are copied, package-info files are left out, and an SDO modify step runs on
 * the copied files. Without SDO, the parser's service classes are left out. Each step returns
 * early on an ERROR status.
 */
package com.ibm.etools.sca.internal.java.creation.core.commands;

import com.ibm.ast.ws.jaxws.emitter.command.WsImportCommand;
import com.ibm.ast.ws.jaxws.emitter.util.ServerUtils;
import com.ibm.etools.sca.internal.core.utils.PlatformUtil;
import com.ibm.etools.sca.internal.java.creation.core.Activator;
import com.ibm.etools.sca.internal.java.creation.core.data.ComponentData;
import com.ibm.etools.sca.internal.java.creation.core.implementations.Java;
import com.ibm.etools.sca.internal.java.creation.core.interfaces.WSDL;
import com.ibm.etools.sca.internal.ws.core.utils.WSDLWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.command.internal.env.core.context.ResourceContext;
import org.eclipse.wst.command.internal.env.eclipse.EclipseEnvironment;
import org.eclipse.wst.common.environment.IStatusHandler;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;

/**
 * Generates Java artifacts from a WSDL file with wsimport and copies them
 * into the target source folder, optionally modifying them for SDO.
 */
@SuppressWarnings("restriction")
public class GenerateJavaCommand extends AbstractDataModelOperation {
	
	/**
	 * Appended directly to the string form of the plugin state location to build the augmented
	 * WSDL's file URI.
	 */
	protected static final String TEMP_WSDL_URI="Temp.wsdl"; //$NON-NLS-1$
	private final IFile wsdlFile;
	private final IProject outputProject;
	private final String targetFolderPath;
	private final boolean overwrite;
	private final IStatusHandler handler;
	private final String packageName;
	private final boolean useSDO;
	
	/**
	 * Typed as Object but holding strings, so equals against the runtime type id string still
	 * compares text; getServerType maps each of these to the matching server type id below.
	 */
	private static final Object WAS85_SERVER_RUNTIME_TYPE_ID = "com.ibm.ws.ast.st.runtime.v85"; //$NON-NLS-1$
	private static final Object WAS8_SERVER_RUNTIME_TYPE_ID = "com.ibm.ws.ast.st.runtime.v80"; //$NON-NLS-1$
	private static final Object WAS7_SERVER_RUNTIME_TYPE_ID = "com.ibm.ws.ast.st.runtime.v70"; //$NON-NLS-1$
	
	private static final String WAS85_SERVER_TYPE_ID = "com.ibm.ws.ast.st.v85.server.base"; //$NON-NLS-1$
	private static final String WAS8_SERVER_TYPE_ID = "com.ibm.ws.ast.st.v8.server.base"; //$NON-NLS-1$
	private static final String WAS7_SERVER_TYPE_ID = "com.ibm.ws.ast.st.v7.server.base"; //$NON-NLS-1$
	
	public GenerateJavaCommand(IFile wsdlFile, IProject outputProject, String targetFolder,
			boolean overwrite, IStatusHandler handler,
			final String packageName, boolean useSDO) {
		this.wsdlFile=wsdlFile;
		this.outputProject=outputProject;
		this.targetFolderPath=targetFolder;
		this.overwrite=overwrite;
		this.handler=handler;
		this.packageName=packageName;
		this.useSDO = useSDO;
	}


	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {

		// The job body does all the work; execute only configures and schedules it.
		WorkspaceJob job = new WorkspaceJob(NLS.bind(Messages.JOB_NAME, wsdlFile.getFullPath().toString())) {
			public IStatus runInWorkspace(IProgressMonitor monitor) throws CoreException {
				IStatus status = Status.OK_STATUS; 
			
				// This file system path of the original WSDL is what the parser reads later, even
				// when wsimport is given the augmented copy.
				String wsdlLocation = wsdlFile.getLocation().toFile().toString();
				// Create a URI based on wsdl location
				URI wsdlURI=URI.createFileURI(wsdlLocation);
				WSDL wsdlInterface=new WSDL();
				wsdlInterface.setWsdlURI(wsdlURI);
				URI tmpWSDL = null;
				WSDLWrapper wrapper = new WSDLWrapper(wsdlURI);
				// When a service must be added, the augmented WSDL is written under the plugin
				// state location and replaces the URI that wsimport will receive.
				if(wrapper.needsService()){
					IPath path = Platform.getStateLocation(Activator.getInstance());
					tmpWSDL = URI.createFileURI(path+TEMP_WSDL_URI);
					wrapper.buildAugmentedWSDL(tmpWSDL);
					wsdlInterface.setWsdlURI(tmpWSDL);
				}
				
				// create Java Implementation and set the attributes
				Java javaImpl=new Java();
				javaImpl.setProject(outputProject.getProject());
				// Target folder is used to copy the java artifacts
				IFolder sourceFolder=ResourcesPlugin.getWorkspace().getRoot().getFolder(new Path(targetFolderPath));
				javaImpl.setSourceFolder(sourceFolder);
				
				// With a null package name the JAXB package is left unset, and whatever Java
				// returns is passed to wsimport as the target package.
				if(packageName != null){
					javaImpl.setJaxbPackageName(packageName);
				}
				
				// create Component Data and set the attributes
				ComponentData componentData = new ComponentData();
				componentData.setServiceInterface(wsdlInterface);
				componentData.setImplementation(javaImpl);
				
				// create wsimport command
				WsImportCommand wsImportCommand = new WsImportCommand();
				
				// Before we invoke WsImportCommand, figure out the server type
				IFacetedProject iFacetedProject = ProjectFacetsManager.create(outputProject);
				// ProjectFacetsManager.create yields null for a project that is not faceted, so
				// there is no runtime to pick a server type from.
				if (iFacetedProject == null) {
					status = new Status(IStatus.ERROR,
							"com.ibm.etools.sca.java.creation.core", Messages.bind(Messages.MSG_ERROR_FACETED_PROJECT, outputProject.getName())); //$NON-NLS-1$
					return status;
				}
				IRuntime runtime = iFacetedProject.getPrimaryRuntime();
				String serverTypeId = getServerType(runtime);
				// A null here covers a missing runtime and any runtime type other than the three
				// handled ones.
				if (serverTypeId == null) {
					status = new Status(IStatus.ERROR,
							"com.ibm.etools.sca.java.creation.core", Messages.bind(Messages.MSG_ERROR_RUNTIME, outputProject.getName())); //$NON-NLS-1$
					return status;
				}
				
				wsImportCommand.setServerFactoryId(serverTypeId);
				
				// A new temp directory per run keeps wsimport output apart from the workspace
				// until it is copied.
				String outputSrcLocation = createOutputDirectory();
				wsImportCommand.setOutputSrcLocation(outputSrcLocation);
				wsImportCommand.setProject(outputProject);
				wsImportCommand.setWsdlURI(wsdlInterface.getWsdlURI().toString());
				wsImportCommand.setTargetPackage(javaImpl.getJaxbPackageName());
				wsImportCommand.generateExtendedInformation(true);
				status=wsImportCommand.execute(monitor, null);

				// Only ERROR stops the job; a warning goes on, and its status is replaced by the
				// copy command's result.
				if (status.getSeverity() == Status.ERROR) {
					Activator.log(status);
					return status;
				}

				//copy the annotated classes from the temporary directory to the target app project
				CopyGeneratedJavaFilesCommand copyFiles=new CopyGeneratedJavaFilesCommand(true);
				copyFiles.setProject(sourceFolder.getProject());
				copyFiles.setComponentData(componentData);
				copyFiles.setOutputSrcLocation(outputSrcLocation);
				
				List<String> seis = null;
				File outputDir = new File(outputSrcLocation);
				// The parser reads both the WSDL and the wsimport output directory to report class
				// and package names.
				WSDLParser parser= new WSDLParser(wsdlLocation, outputDir);
				HashSet<String> exceptionClasses = parser.getExceptionClasses(); 
				List<String> exceptions = new ArrayList(exceptionClasses);
				HashSet<String> generatedClassNames = parser.getGeneratedClassNames();
				 // With SDO the include lists limit copying to SEIs and exceptions, and the same
				 // seis and exceptions lists are handed to the SDO step later. For package names
				 // a.b and c, a.b.package-info and c.package-info are omitted.
				 if (useSDO == true) {
					 HashSet<String> portSEIMappings = parser.getPortSEIMapping();
					 seis = SDOUtil.makeUniqueList(portSEIMappings);
					 copyFiles.addIncludeClasses(seis);
					 copyFiles.addIncludeClasses(exceptions);
					 Set<String> generatedPackageNames = parser.getGeneratedPackageNames();
					 HashSet<String> packageInfoClasses = getPackageInfoClasses(generatedPackageNames);
					 copyFiles.setOmitFileList((packageInfoClasses));
				 }
				 else{
					 HashSet<String> values = parser.getServiceClassNameMappings();
					 copyFiles.setOmitFileList(values);
				 }
				
				// The constructor's overwrite flag decides whether existing files are replaced;
				// checkout and folder creation stay enabled.
				ResourceContext context = new TemporaryResourceContext(overwrite);
				// The status handler from the constructor is what the copy command's environment
				// uses for prompts and reports.
				EclipseEnvironment environment = new EclipseEnvironment(null, context, handler);
				copyFiles.setEnvironment(environment);
				
				status=copyFiles.execute(monitor,null);
								
				if (status.getSeverity() == Status.ERROR) {
					Activator.log(status);
					return status;
				}
				
				// Execute the modify annotations for the copied files
				if(useSDO == true){
					// Runs only after the files are copied, so it works on the sources now in the
					// output project.
					SDOModifyCommand sdo = new SDOModifyCommand();
					sdo.setProject(outputProject.getProject());
					// Set the generated files on the SDO command
					sdo.setSEIs(seis);	
					sdo.setExceptionClasses(exceptions);
					sdo.setGeneratedClasses(generatedClassNames);
					String pkgName = javaImpl.getJaxbPackageName();
					// Parameter classes are registered only when a package name is known, and
					// always with an empty set.
					if (pkgName != null) {
						sdo.setParameterClasses(pkgName, new HashSet());
					}
					status=sdo.execute(monitor, null);
					if (status.getSeverity() == Status.ERROR) {
						Activator.log(status);
						return status;
					}
				}
				
				// A status with neither message nor exception gives OK and leaves any augmented
				// WSDL in place. Any other final status deletes that file and is returned as is.
				// The early returns above do not delete it.
				if(status.getMessage().length()==0 && status.getException()==null){
					 return Status.OK_STATUS;
				}
				else{
					if(tmpWSDL!= null){
						File file = new File(tmpWSDL.toFileString());
						if(file.exists()){
							file.delete();
						}
					}	
					
					
				}
				return status;
			}
		};

		// Locking the workspace root keeps any other job with a conflicting rule from changing
		// resources while files are generated and copied.
		job.setRule(ResourcesPlugin.getWorkspace().getRoot());

		// Marks the job as user-started, so the workbench shows its progress to the user.
		job.setUser(true);

		job.schedule();
		// Job.getResult is null until the job has finished, so the caller gets whatever result
		// exists right after scheduling.
		return job.getResult();
	}
	
	/**
	 * The faceted runtime's name is used as a server runtime id. Its runtime type id then picks a
	 * server type; for example, com.ibm.ws.ast.st.runtime.v80 gives
	 * com.ibm.ws.ast.st.v8.server.base. A null runtime, name, server runtime, type or type id
	 * gives null, as does an unlisted type.
	 */
	private String getServerType(IRuntime runtime) throws CoreException {
		if (runtime == null || runtime.getName() == null) {
			return null;
		}

		// first see if this is a runtime with a corresponding runtime 
		// in the server framework
		String runtimeId = runtime.getName();
		org.eclipse.wst.server.core.IRuntime serverRuntime = ServerUtils.getRuntimeById(runtimeId, false);
		if (serverRuntime == null) {
			return null;
		}
		
		IRuntimeType serverRuntimeType = serverRuntime.getRuntimeType();
		if (serverRuntimeType == null) {
			return null;
		}
		String serverRuntimeTypeId = serverRuntimeType.getId();
		if (serverRuntimeTypeId == null) {
			return null;
		}
		
		// Each id is checked against the constants in turn; at most one can match.
		if (WAS85_SERVER_RUNTIME_TYPE_ID.equals(serverRuntimeTypeId)) {
			return WAS85_SERVER_TYPE_ID;
		}
		
		if (WAS8_SERVER_RUNTIME_TYPE_ID.equals(serverRuntimeTypeId)) {
			return WAS8_SERVER_TYPE_ID;
		}
		if (WAS7_SERVER_RUNTIME_TYPE_ID.equals(serverRuntimeTypeId)) {
			return WAS7_SERVER_TYPE_ID;
		}
		return null;
	}
	

	/**
	 * Builds the fully qualified name of each package's package-info class, for example a.b
	 * becomes a.b.package-info; an empty set gives an empty result.
	 */
	private HashSet<String> getPackageInfoClasses(Set<String> generatedPackageNames) {
		HashSet<String> result = new HashSet<String>();
		for(String packageName : generatedPackageNames) {
			result.add(packageName + ".package-info"); //$NON-NLS-1$
		}
		return result;
	}
    /*
     * The temporary file system location where the generated source files are written. 
     */
	private String createOutputDirectory() {
		// The absolute path is returned so that wsimport and java.io.File can both use it.
		File outputDir = PlatformUtil.createTempDir("com.ibm.etools.sca.java.creation.core", this.outputProject); //$NON-NLS-1$ 
		String absolutePath = outputDir.getAbsolutePath();
		return absolutePath;
	}
	
	/**
	 * Resource context holding the overwrite, checkout and create folder settings.
	 */
	private class TemporaryResourceContext implements ResourceContext{

		/**
		 * Checkout and folder creation start enabled; only overwrite comes from the caller.
		 */
		private boolean overwrite=false;
		private boolean checkout=true;
		private boolean createFolder=true;
		
		public TemporaryResourceContext(boolean overwrite){
			this.overwrite=overwrite;
		}
		
		public boolean isOverwriteFilesEnabled() {
			return overwrite;
		}

		public void setOverwriteFilesEnabled(boolean overwriteEnabled) {
			overwrite=overwriteEnabled;
		}

		/**
		 * Because the same instance is returned, setters called on the copy also change this
		 * context.
		 */
		public ResourceContext copy() {
			// returns this instance rather than a copy
			return this;
		}

		public boolean isCheckoutFilesEnabled() {
			return checkout;
		}

		public boolean isCreateFoldersEnabled() {
			return createFolder;
		}

		public void setCheckoutFilesEnabled(boolean checkoutEnable) {
			this.checkout=checkoutEnable;
		}

		public void setCreateFoldersEnabled(boolean createFolderEnable) {
			this.createFolder=createFolderEnable;
		}
		
		
	}


}
