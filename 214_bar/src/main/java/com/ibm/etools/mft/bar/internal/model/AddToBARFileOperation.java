package com.ibm.etools.mft.bar.internal.model;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARGeneratorDelegateManager;
import com.ibm.etools.mft.bar.BARMessages;
import com.ibm.etools.mft.bar.additiondialog.BARDialog;
import com.ibm.etools.mft.bar.deploy.DeployFactory;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.deploy.builder.BARDeployValidatorHelper;
import com.ibm.etools.mft.bar.model.BrokerArchiveDeployableEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;
import com.ibm.etools.mft.bar.model.BrokerArchiveException;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.model.IBarMultipleGeneratorDelegate;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.bar.util.ResourceHashSet;
import com.ibm.etools.mft.bar.util.RestApiHelper;
import com.ibm.etools.mft.bar.util.ServicesHelper;
import com.ibm.etools.mft.bar.util.StatusUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Stack;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Workspace operation that adds deployables and their dependencies to a BAR file.
 */
public class AddToBARFileOperation extends WorkspaceModifyOperation implements
		IRunnableWithProgress, BARConstants {

	private Properties fProperties = new Properties();	
	protected  BARDialog fResultStatus;
	private List fDeployables = new ArrayList();
	private List fDeployableFiles = new ArrayList();
	private List fResultsStatus = new ArrayList();
	// General map for options
	private Map fOptions = new HashMap();
	private HashMap<String, ResourceFromPlugin> resourcesFromPlugin = new HashMap<String, ResourceFromPlugin>();
	protected boolean fIncludeDefaultDependencies = true;
	
	public Map getOptions() {
		return fOptions;
	}
	
	/**
	 * <there is a get for a List but not a set so use the Getter to set the field.> 
	 * @return List
	 */
	public List getDeployableFiles() {
		return fDeployableFiles;
	}

	public List getDeployables() {
		return fDeployables;
	}
	
	public void setProperties(Properties properties) {
		this.fProperties = properties;
	}		
	
	public Properties getProperties() {
		// A null set through setProperties is replaced lazily with an empty Properties.
		if (fProperties == null) {
			fProperties = new Properties();
		}
		return fProperties;
	}
	
	/**
	 * Returns the list of properties to add to the BAR file.
	 * <p>
	 * The versionNumber property is only included when <code>addCatalog</code> is true.
	 * @param addCatalog - boolean indicator of whether to return the complete set of properties;
	 *                      otherwise the versionNumber property is left out. 
	 * @return Properties
	 */
	private Properties getProperties(boolean addCatalog) {

		Properties properties = null;
		if(addCatalog) {
			properties = getProperties();
		} else { // copy the properties without the versionNumber entry if it exists
			properties = getProperties();
			// When versionNumber is present a new Properties copy is built without it, so the
			// stored properties are never changed.
			if(properties != null && !properties.isEmpty() && properties.containsKey("versionNumber")) {
				properties = new Properties();
				Enumeration e = getProperties().propertyNames();
				while(e.hasMoreElements()) {
					String key = (String)e.nextElement();
					if(!"versionNumber".equals(key)) {
						properties.put(key, getProperties().get(key));
					}
				} // while
			} else {
				properties = getProperties();
			}
		}
		
		return properties;
	}
	
	/**
	 * Generates an error status indicating that the resource specified could not
	 * be added to the BAR file. The given status indicating why the error
	 * happened  will be the cause.
	 * 
	 * @param source
	 *            The resource that couldn't be added
	 * @param exception
	 *            The status describing the failure
	 * @return IStatus - an error status.
	 */
	protected IStatus generateErrorStatus(IResource source, IStatus exception) {
		String resourceName = source.getName();
		// The message has the form: blank lines, processing-file text with the name, the failure
		// text, then the cause's message.
		String message = "\n\n" + BARMessages.BrokerArchiveFile_processingfile + " " + resourceName + "\n";
		message += NLS.bind(BARMessages.BrokerArchiveFile_failure,
				new Object[] { resourceName }) + "\n";
		message += exception.getMessage();
		return StatusUtil.createErrorStatus(message, null);
	}
	
	public AddToBARFileOperation(BrokerArchiveIOFile brokerArchive, BARDialog resultStatus) {
		super();
		this.fBAR = brokerArchive;
		this.fResultStatus = resultStatus;
	}

	/**
	 * Writes the status generated by a keyword delegate.
	 * 
	 * @param status
	 * @param log
	 */
	protected void writeToLog(String status, ByteArrayOutputStream log) {
		status = status != null ? status : "";
		try {
			log.write(status.getBytes());
		} catch (Exception e) {
			// ignored
		}
	}

	
	protected void getAllReferencedProjects(IProject project, HashSet<IProject> allReferencedProjects) throws CoreException {

		IProject[] referencesProjects = project.getReferencedProjects();
		for(IProject prj : referencesProjects){
			if(!allReferencedProjects.contains(prj)){
				allReferencedProjects.add(prj);
			}
			// Recursion has no cycle guard; mutually referencing projects recurse without end.
			getAllReferencedProjects(prj, allReferencedProjects);
		}
	}
	
	private Stack<Deployable> getValidDeployablesToProcessedFromReferencedProj(IResource bapProj, List<IBarGeneratorDelegate> barGenerators){
		Stack<Deployable> result = new Stack<Deployable>(); 
		try{
			String bapProjectName = bapProj.getName();
			IProject[] projectRefs = ((IProject)bapProj).getReferencedProjects();
			for (int i = 0 ; i<projectRefs.length ; i++)
			{
				IResource[] resources = projectRefs[i].members();			
				for(int j = 0; j<resources.length; j++){
					IResource resource = resources[j];
					if(resource.isAccessible()) {
						for (IBarGeneratorDelegate generator : barGenerators) {
							// Each delegate that accepts a resource pushes it again, so one
							// resource can appear on the stack more than once; the processed check
							// drops repeats.
							IStatus status = generator.canAddToBarFile(resource);	
							if (status != null && status.getSeverity() == IStatus.OK) {								
								Deployable deployable = fBAR.getBrokerArchiveDeployModel().getDeployableFromWorkspaceResourceDefault(resource);
								if (deployable==null){
									deployable = DeployFactory.eINSTANCE.createDeployable();
									deployable.setWorkspaceResource(resource.getFullPath().toString());
									deployable.setParentName(bapProjectName);
								}
								if (deployable != null){
									//Non message flow resources go to the bottom of the stack and are processed last.
									if(!BAMessageFlowUtil.isMsgFlowFile(resource)){
										// Inserting at index 0 puts non message flow resources at
										// the bottom of the stack, so pop() returns message flows
										// first and the rest last.
										result.add(0, deployable);
									}else{
										result.add(deployable);
									}
								}
							}
						}
					}
				}								
			}			
		}catch(CoreException e){
			//Silently ignore the project reference
		}
		
		return result;
	}
	
	private Stack getValidDeployablesToProcessed(Collection deployableCol, List otherDependencies) {
		List deployables = new ArrayList();
		for (Object object : deployableCol) {
			if (object instanceof IResource) {
				IResource resource = (IResource) object;
				Deployable depl = fBAR.getBrokerArchiveDeployModel().getOrCreateDeafultDeployableFromWorkspaceResource(resource);
				deployables.add(depl);
			} else if (object instanceof ResourceFromPlugin) {
				ResourceFromPlugin res = (ResourceFromPlugin) object;
				Deployable deployable = DeployFactory.eINSTANCE.createDeployable();
				deployable.setWorkspaceResource(res.toString());
				deployables.add(deployable);
			}
		}
		if (otherDependencies != null) {
			deployables.addAll(otherDependencies);
		}
		Stack result = new Stack();
		for (Object object : deployables) {
			Deployable deployable = (Deployable) object;
			if (deployable.getWorkspaceResource() != null
					&& deployable.getWorkspaceResource().startsWith("platform:/plugin/")) {
				result.add(deployable);
			} else {
				IStatus status = BARDeployValidatorHelper.isValidWorkspaceResource(deployable);
				if (!status.isOK()) {
					//transform it into a CompileStatus
					ByteArrayOutputStream log = new ByteArrayOutputStream();
					writeToLog(status.getMessage(), log);
					fBAR.addLog(log, "META-INF/user.log");
					//save status of this resource into the deployable 
					deployable.setCompileStatus(status);
					if (fResultStatus != null) {
						//record the invalid deployable in the results
						fResultStatus.getDeployables().add(deployable);
					}
					// Invalid deployables are logged and handed to the dialog here but never
					// pushed, so they are not in the processed list either.
					continue;
				}
				
				IResource resource = deployable.getWorkspaceResourceFile();
				if (resource != null && !BAMessageFlowUtil.isMsgFlowFile(resource)){
					// Same ordering rule as for referenced projects: non message flow deployables
					// go to the bottom so message flows are popped first.
					result.add(0, deployable);
				}else{
					result.add(deployable);
				}
			}
		}
		return result;
	}
	
	/**
	 * Processes the deployables from the stack one by one, adding each to the BAR file with the
	 * generator delegates that accept it. Dependencies found while adding a deployable are pushed
	 * onto the stack and processed in turn. Resources of projects referenced by a pattern project
	 * are processed first, recursively, with the pattern project's name as parent.
	 * <br/>Note: in each time that you are about to add an object to <i>processed</i> property, make sure 
	 * that it is not be the same object was added earlier; otherwise, the keyword may override it in 
	 * the <i>BAR</i> file.
	 * 
	 * @param monitor
	 * @param stack
	 * @param processed
	 * @param depResource
	 * @param userLog
	 * @param parent
	 */
	public void processDeployables(IProgressMonitor monitor, Stack<Deployable> stack, List processed, ResourceHashSet depResource, ByteArrayOutputStream userLog, String parent) { 	
		
		List<IBarGeneratorDelegate> barGenerators = BARGeneratorDelegateManager.getInstance().getBarGeneratorDelegates();
		// Properties.contains checks values, not keys, so COMPILE_SOURCE must be stored as a value
		// for the full delegate list to stay in use; otherwise only the source delegates run.
		if (!getProperties().contains("COMPILE_SOURCE")) {
			barGenerators = BARGeneratorDelegateManager.getInstance().getBarGeneratorSourceDelegates();
		}
				
		while (!stack.isEmpty()) {
			Deployable deployable = stack.pop();
			//resources contributed by plugins
			if (deployable.getWorkspaceResource() != null 
					&& deployable.getWorkspaceResource().startsWith("platform:/plugin")) {
				URI zurim = org.eclipse.emf.common.util.URI.createURI(deployable.getWorkspaceResource());
				ResourceFromPlugin plugResource = new ResourceFromPlugin(zurim);
				for (IBarGeneratorDelegate generator : barGenerators) {					
					if (generator.canAddToBarFile(zurim)) {						
						ByteArrayOutputStream contents = new ByteArrayOutputStream();
						generator.addToBarFile(plugResource, contents);
						String zurimPath = (plugResource.getName());
						// Plugin entries are added with no resource, document, stack or
						// dependencies, so nothing they reference is queued for processing.
						addContentsToBrokerArchive(contents.toByteArray(), null, zurimPath, null, null, null, null);
					}
				}
				// Plugin deployables are marked processed without a progress tick.
				processed.add(deployable);
				continue;
			}

			IResource resource = deployable.getWorkspaceResourceFile();
			//skip deployables already processed, and child deployables when no parent is being processed
			if (processed.contains(deployable) || (parent == null && deployable.getParentName() != null)) {
				continue;
			}
			for (IBarGeneratorDelegate generator : barGenerators) {	
					

				IStatus status = generator.canAddToBarFile(resource);	
				if (status != null && status.getSeverity() == IStatus.OK) {
					IStatus compileStatus = generator.isValidResource(resource);
					deployable.setCompileStatus(compileStatus);
					if (compileStatus.getSeverity() == IStatus.ERROR) {
						compileStatus = generateErrorStatus(resource, compileStatus);
						ByteArrayOutputStream log = new ByteArrayOutputStream();
						writeToLog(compileStatus.getMessage(), log); 
						fBAR.addLog(log, "META-INF/user.log");
						deployable.setCompileStatus(compileStatus);
						// An invalid resource with this delegate is logged and the next delegate
						// is tried; the deployable still ends up in processed.
						continue;
					}

					//For pattern projects, the resources of the referenced projects are processed first.
					if(BrokerArchiveUtil.isPatternProject(resource)){
						Stack<Deployable> bapProjects = getValidDeployablesToProcessedFromReferencedProj(resource, barGenerators);
						if(bapProjects != null && !bapProjects.isEmpty()){
							// The referenced projects' resources are processed before the pattern
							// project itself, with the project name as parent so their entries are
							// nested under it.
							processDeployables(monitor, bapProjects, processed, depResource, userLog, resource.getName());
						}
					}
					
					ByteArrayOutputStream log = new ByteArrayOutputStream();
					try {
						// A pattern project contributes only through its referenced projects; no
						// delegate adds the project itself.
						if(!BrokerArchiveUtil.isPatternProject(resource))
						{
							if (generator instanceof IBarMultipleGeneratorDelegate) {
								multipleBarGeneratorDelegate(monitor, (IBarMultipleGeneratorDelegate)generator, resource, deployable, log, userLog, depResource, stack, parent);
							} else {
								barGeneratorDelegate(monitor, generator, resource, deployable, log, userLog, depResource, stack, parent);
							}
							// A warning from the delegate is appended to the same log stream and
							// that stream is written to both the user and service logs.
							if (deployable.getCompileStatus() != null && deployable.getCompileStatus().getSeverity()==IStatus.WARNING) {
								String sMessage = deployable.getCompileStatus().getMessage();
								writeToLog("\n"+sMessage, log);
								fBAR.addLog(log, "META-INF/user.log");
								fBAR.addLog(log, "META-INF/service.log");
							}
						}
					} catch (BrokerArchiveException be){ 
						BARTrace.error("Error adding to BAR Model. fileToAdd: " + resource, be);
						if(BARTrace.debugMode() && be.getStatus().getException() != null) {
							be.getStatus().getException().printStackTrace();
						}
						String resourcePath = resource.getName();
						String bar = fBAR.getBARFileName();
						
						Object[] params = new Object[]{resourcePath, bar};
						String errorMessage = null;
																
						int code = be.getStatus().getCode();
						String message = be.getStatus().getMessage(); 
						// Status codes 0 and 1 choose a wrapped message naming the resource and
						// the BAR file; code 2 uses the raw message; other codes leave
						// errorMessage null.
						switch(code) {
						case 0:
							errorMessage = NLS.bind(BARMessages.SIT841, params);
			    		  	errorMessage += "\n" + message;
							break;
						case 1:
							errorMessage = NLS.bind(BARMessages.SIT853, params);
			    		  	errorMessage += "\n" + message;
							break;
						case 2: 
							errorMessage = message;
							break;
						default:
							break;
						}
						fBAR.addLog(log, "META-INF/user.log");						
						String logString = log.toString();
						// Any text the delegate wrote to the log wins over the message built from
						// the status code.
						if ( logString != null && !"".equals(logString)){	
							errorMessage = logString;
					    	}	
						IStatus errorStatus = StatusUtil.createErrorStatus(errorMessage, be);
						deployable.setCompileStatus(errorStatus);
						continue;
					} catch (Throwable e) {
						BARTrace.error("Error adding to BAR Model. fileToAdd: " + resource, e);
						String className =  e.getClass().getName();
						Object[] messageArgs = new Object[] {
								className, resource.getName() };
						StatusUtil.logError(e.getMessage(), e);
						//Sometimes NullPointerException does not return a message so
						//display the exception class name instead.
						String exceptionMessage = e.getMessage();
						// Some exceptions, such as a NullPointerException, carry no message, so
						// the class name is used to keep the status readable.
						if (exceptionMessage == null) {
							exceptionMessage = e.getClass().getName();
						}
						IStatus generateStatus = StatusUtil.createErrorStatus(exceptionMessage, e);
						IStatus errorStatus = generateErrorStatus(resource, generateStatus);
						deployable.setCompileStatus(errorStatus);
						ByteArrayOutputStream newLog = new ByteArrayOutputStream();
						writeToLog(errorStatus.getMessage(), newLog); 
						fBAR.addLog(newLog, "META-INF/user.log");
						continue;
					}			
				} else if (status!=null && status.getSeverity() == IStatus.ERROR) {
					boolean addUserLog = true;
					if (getProperties().get("EDITOR_PROPERTY")!=null) {
						if ("com.ibm.etools.mft.flow".equals(status.getPlugin())) {
							// When the editor property is set, code 99 from the flow plugin is not
							// written to the user log or set on the deployable.
							if (status.getCode()==99) {
								addUserLog = false;
							}
						}						
					}
					if (addUserLog) {
						deployable.setCompileStatus(StatusUtil.createErrorStatus(status.getMessage(),null));	
						ByteArrayOutputStream log = new ByteArrayOutputStream();
						writeToLog(generateErrorStatus(resource, status).getMessage(), log); 
						fBAR.addLog(log, "META-INF/user.log");
					}
				}
			}
				
			//Mark the deployable as processed.
			processed.add(deployable);
			// One tick per popped deployable; dependencies pushed during processing add ticks
			// beyond the size given to beginTask.
			monitor.worked(1);	
		}
	}
	
	protected void execute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {

		IProgressMonitor progressMonitor = ProgressUtil
				.getMonitorFor(monitor);
		List processed = new ArrayList();
		ByteArrayOutputStream userLog = new ByteArrayOutputStream();
		
		ResourceHashSet depResource = new ResourceHashSet();
		// getDeployableFiles holds resources or plugin resources, getDeployables holds Deployable
		// objects; both feed the one stack.
		Stack deployablesToProcessed = getValidDeployablesToProcessed(getDeployableFiles(), getDeployables());
		if (deployablesToProcessed != null && !deployablesToProcessed.isEmpty()) {
			progressMonitor.beginTask(BARMessages.BrokerArchiveFile_addingToBarFile, deployablesToProcessed.size());
			processDeployables(progressMonitor, deployablesToProcessed, processed, depResource, userLog, null);
		} 

		// depResource is filled by the delegates as they run, so sources can only be added after
		// all deployables are processed.
		if (fBAR.getSrcSelected()) {
			progressMonitor.subTask(BARMessages.BrokerArchiveFile_addingSrcToBarFile);
			IResource[] srcArray = new IResource[depResource.size()];
			depResource.toArray(srcArray);
			fBAR.addSrcToModel(srcArray,progressMonitor);
			progressMonitor.worked(1);			
		}
		
		// userLog is handed to the delegates as their service log and is written once, after all
		// processing.
		fBAR.addLog(userLog, "META-INF/service.log");
		if (fResultStatus!=null) {
			fResultStatus.getDeployables().addAll(processed);
		}
		//keep track of results
		for (Object object : processed) {
			Deployable deployResult = (Deployable)object;
			IStatus result = deployResult.getCompileStatus();
			if (result != null) {
				fResultsStatus.add(result);
			}	
		}		
		progressMonitor.done();
	}

	/**
	 * Adds a resource to the BAR file using the specified 
	 * keyword delegate.
	 * @param monitor
	 * @param generator
	 * @param resource
	 * @param log
	 * @param serviceLog
	 * @throws Exception 
	 */
	private void barGeneratorDelegate(IProgressMonitor monitor, IBarGeneratorDelegate generator, 
				IResource resource, Deployable deployable, ByteArrayOutputStream log, ByteArrayOutputStream serviceLog, Set depResource, Stack stack, String parent) throws Exception{

		final String METHOD = "barGeneratorDelegate";
		
		BARTrace.debug(getClass(), METHOD, ""); //$NON-NLS-1$
		
		ResourceHashSet dependencies = new ResourceHashSet();
		ByteArrayOutputStream modifiedBytes = new ByteArrayOutputStream();
		ByteArrayOutputStream xmlOutput = new ByteArrayOutputStream();
		monitor.subTask(NLS.bind(BARMessages.BrokerArchiveFile_fileToAddToBarFile,new Object[] { resource.getFullPath().toString()}));
		IProgressMonitor sub = ProgressUtil.getMonitorFor(null);

		generator.setSelectedDeployables(fBAR.getBrokerArchiveDeployModel().getDeployables());
		generator.setParentBARFileMap(fBAR.getModel());
		IStatus status = generator.preAddToBarFile(resource);
		if (status != null && !status.isOK()) {
			deployable.setCompileStatus(status);
			return;
		}
		
		BARTrace.debug(getClass(), METHOD, "Delegate: " + generator.getClass().getName());
		// substring(2) drops the first two characters of the resource's string form; a string
		// shorter than two throws here.
		BARTrace.info(getClass(), METHOD, NLS.bind(BARMessages.BrokerArchiveFile_fileToAddToBarFile, resource.toString().substring(2)));
		
		// Only message flows and .project files get the versionNumber property; the other
		// resources get a copy without it.
		boolean addCatalog = BAMessageFlowUtil.isMsgFlowFile(resource) 
				|| (resource.getFileExtension() != null 
						&& resource.getFileExtension().equals("project"));
		generator.addToBarFile(resource, modifiedBytes, xmlOutput, log, serviceLog, dependencies, depResource, sub, getProperties(addCatalog));
		
		/*
		 * Validate that resources we are getting from plugins, are not duplicated
		 */
		IStatus duplicatedPluginResources = validateDuplicatedResourcesFromPlugins(dependencies);
		if (duplicatedPluginResources != null && !duplicatedPluginResources.isOK()) {
			deployable.setCompileStatus(duplicatedPluginResources);
			return;
		}
		
		IStatus postStatus = generator.postAddToBarFile(resource);
		// Post-add failures from the one named delegate class are ignored and processing carries
		// on.
		if (!generator.getClass().getCanonicalName().contains("com.ibm.websphere.dtx.WTXPlugIn.SourceMapCompiler")) {
			if (postStatus != null && !postStatus.isOK()) {
				deployable.setCompileStatus(postStatus);
				return;
			}
		}

		//We want to set the deployable even if modifiedBytes == 0 since we may have additional deps to add
		//and even if is OK to provide a null contents and some deps.
		deployable.setDeployed(true);
		Document doc = null;

		// step1: construct the 'Document' xmlOutput, if any
		byte[] xmlBytes = xmlOutput.toByteArray();
		if (xmlBytes.length > 0) {
			ByteArrayInputStream stream = new ByteArrayInputStream(xmlBytes);
			InputSource source = new InputSource(stream);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder ib = factory.newDocumentBuilder();
			doc = ib.parse(source);
		}
		
		// step2: update bar entryName if need be
		byte[] modifiedBytesB = modifiedBytes.toByteArray();
		String barEntryName = generator.getAddedBarEntryName(resource, getProperties());
		if (parent != null && parent.trim().length() > 0) {
			barEntryName = parent + "/" + barEntryName;
		}
		fBAR.addLog(log, "META-INF/user.log");
		// An empty output creates no BAR entry and queues no dependencies, since
		// addContentsToBrokerArchive is never reached.
		if (modifiedBytesB.length > 0){//to prevent the bar file from having null/empty entry with resource.

			// step3: if the deployable already has exactly one bar entry name, use it;
			//        otherwise create an entry with the generated name.
			Set<String> barList = deployable.getBarEntryNames();
			// A deployable with exactly one known entry name keeps that name, so re-adding
			// replaces the same BAR entry; a CMF document is renamed to match.
			if (barList.size() == 1) {
				String tmp = (String)barList.iterator().next();
				if(doc != null)
					rename(doc, barEntryName, tmp);
				barEntryName = tmp;
			} else {
				deployable.createBarEntry(barEntryName);
			}
			// step4: remember the status
			updateDeployableCompileStatus(log, deployable, resource);
			
			// step5: add the contents to the BAR model
			addContentsToBrokerArchive(modifiedBytesB, resource, barEntryName, doc, stack, dependencies, parent);
		}
	}
	
	/**
	 * Check that dependencies (from other plugins) are not duplicated with others resource (On workspace or another dependency)
	 * using the same path
	 * @param dependencies
	 */
	private IStatus validateDuplicatedResourcesFromPlugins(Set dependencies) {
		for (Object object : dependencies) {
			if (object instanceof ResourceFromPlugin) {
				ResourceFromPlugin reso = (ResourceFromPlugin)object;
				// The first plugin to supply a given name is kept; the same name from another
				// plugin id is an error, while the same plugin again is allowed.
				if (this.resourcesFromPlugin.containsKey(reso.getName())) {
					ResourceFromPlugin originalReso = this.resourcesFromPlugin.get(reso.getName());
					if (!originalReso.getPluginId().equals(reso.getPluginId())) {
						String message = NLS.bind(BARMessages.errorDuplicatedDependentResource,new Object[]{reso.getName(),reso.getPluginId(),originalReso.getPluginId()});	
						return StatusUtil.createErrorStatus(message, null);
					}
				}
				else {
					this.resourcesFromPlugin.put(reso.getName(), reso);			
				}
			}
		}
		return Status.OK_STATUS;
	}

	
	/**
	 * Adds multiple resources to the BAR file using the specified 
	 * keyword delegate.
	 * @param monitor
	 * @param generator
	 * @param resource
	 * @param log
	 * @param serviceLog
	 * @throws Exception 
	 */
	private void multipleBarGeneratorDelegate(IProgressMonitor monitor, IBarMultipleGeneratorDelegate generator, 
				IResource resource, Deployable deployableSrc, ByteArrayOutputStream log, ByteArrayOutputStream serviceLog, Set depResource, Stack stack, String parent) throws Exception{
 
		BARTrace.debug(getClass(), "multipleBarGeneratorDelegate", "");

		ResourceHashSet dependencies = new ResourceHashSet();
		monitor.subTask(NLS.bind(BARMessages.BrokerArchiveFile_fileToAddToBarFile,new Object[] { resource.getFullPath().toString()}));
		IProgressMonitor sub = ProgressUtil.getMonitorFor(null);
		
		IStatus status = generator.preAddToBarFile(resource);
		if (status != null && !status.isOK()) {
			deployableSrc.setCompileStatus(status);
			return;
		}	

		BARTrace.debug(getClass(), "multipleBarGeneratorDelegate", 
				"addMultipleToBarFile: " + "Delegate: " + generator.getClass().getName() + " fileToAdd: " + resource								);
		generator.setSelectedDeployables(fBAR.getBrokerArchiveDeployModel().getDeployables());		
		Map modifiedBytes = generator.addMultipleToBarFile(resource, log, serviceLog, dependencies, depResource, sub, getProperties(BAMessageFlowUtil.isMsgFlowFile(resource)));
		IStatus postStatus = generator.postAddToBarFile(resource);
		if (postStatus != null && !postStatus.isOK()) {
			deployableSrc.setCompileStatus(postStatus);
			return;
		}
		//We want to set the deployable even if modifiedBytes == 0 since we may have additional deps to add
		//and even if is OK to provide a null contents and some deps.
		if (deployableSrc.isSetDeployed() == false && deployableSrc.isDeployed() == false) {
			deployableSrc.setDeployed(true);
		}
		if (modifiedBytes == null) {
			return;
		}

		fBAR.addLog(log, "META-INF/user.log");
		updateDeployableCompileStatus(log, deployableSrc, resource);
		//Add every cmf to the BAR file.
		Iterator it = modifiedBytes.keySet().iterator();
		while(it.hasNext()) {
			Object next = it.next();
			Object cmfContents = modifiedBytes.get(next);
			// Map entries that are not a String path with a ByteArrayOutputStream value are
			// skipped without notice.
			if (next instanceof String && cmfContents instanceof ByteArrayOutputStream) {				
				String cmfPath = (String)next;
				if (parent != null && parent.trim().length() > 0) {
					cmfPath = parent + "/" + cmfPath;
				}
				// The entry name is recorded even when the content is empty and nothing is added
				// to the archive.
				deployableSrc.createBarEntry(cmfPath); // keep track on the content. this may be needed for parsing later on like we did with xsd and wsdl		
				byte[]cmfByteContents = ((ByteArrayOutputStream) cmfContents).toByteArray(); //this is the real content of CMF resource;
				if (cmfByteContents.length > 0) {
					addContentsToBrokerArchive(cmfByteContents, resource, cmfPath, null, stack, dependencies, parent);
				}			
			}
		}			
	}

	private void updateDeployableCompileStatus(ByteArrayOutputStream log,	Deployable deployable, IResource resource) {
		IStatus okStatus = StatusUtil.createOkStatus(log.toString());
		deployable.setCompileStatus(okStatus);
		//this is the reference point used for incremental deployment.
		fBAR.getBrokerArchiveDeployModel().addDeployable(deployable).setBarResourceTimeStamp(new Long(resource.getLocalTimeStamp()).toString());
	}

	private void addContentsToBrokerArchive(byte[] modifiedBytesB, IResource resource, String barEntryName, Document doc, Stack stack, Set depResource, String parent) {
		if (modifiedBytesB.length>0) {
		// add the byte[] to our BAR model for processing
			BrokerArchiveEntry be = null;
			String tEditor = ""; 
			long tStamp = (new Date()).getTime();
			/*
			 * Initialize a possible previous version of the broker.xml
			 */
			Document docMgd = null;
	
			/*
			 * Check if a previous version of the broker.xml document was supplied in the options
			 */
			@SuppressWarnings("unchecked")
			Map<String, Document> xmlDocs = (Map<String, Document>) getOptions().get("PREVIOUS_BROKER_XML_DOCUMENTS");
			if (xmlDocs != null) {
				// A previous broker.xml supplied in the options takes precedence over the fragment
				// of an entry already in the model.
				docMgd = xmlDocs.get(barEntryName);
			}
			
			/*
			 * Check if we have an entry in the current model
			 */
			if (docMgd == null) {
				BrokerArchiveEntry beOld = (BrokerArchiveEntry)fBAR.getModel().get(barEntryName);
				if (beOld != null) {
					docMgd = beOld.getBrokerFragment();
				}
			}
			
			//merge the values of the previous broker.xml into the new one
			if( (docMgd != null) && (docMgd!=null) && (doc!=null) ) {
				doc = BrokerArchiveIOFile.mergeBrokerValues(doc, docMgd, getProperties());
			}

			if (BAMessageFlowUtil.isCMF(barEntryName)) {
					be = new BrokerArchiveCMFDeployableEntry(barEntryName, modifiedBytesB, tStamp, tEditor, doc,fBAR);
			} else if (ApplicationLibraryHelper.isApplicationOrLibrary(barEntryName)) {
				be = new BrokerArchiveAppLibDeployableEntry(barEntryName, modifiedBytesB, tStamp, tEditor, doc, fBAR);
				// App and library entries only get broker values updated when previous documents
				// were supplied in the options.
				if(xmlDocs != null) { // if xmlDocs is null then there was not an existing broker.xml file to merge with
					if(((BrokerArchiveAppLibDeployableEntry)be).getName().endsWith(".appzip")) {
						((BrokerArchiveAppLibDeployableEntry)be).updateBrokerAppValues(xmlDocs);
					}
					((BrokerArchiveAppLibDeployableEntry)be).updateBrokerValues((Map<String, Document>) xmlDocs,(Properties) getProperties());
				}
				// identity if service or rest api entry
				if (BrokerArchiveUtil.isBarEntryServiceProject((BrokerArchiveAppLibDeployableEntry)be)){
					((BrokerArchiveAppLibDeployableEntry)be).setIsService(true);
				}else if (BrokerArchiveUtil.isBarEntryRestApiProject((BrokerArchiveAppLibDeployableEntry)be)){
					((BrokerArchiveAppLibDeployableEntry)be).setIsRestApi(true);
				}
			} else if (BAMessageFlowUtil.isESQLFile(barEntryName)){
				be = new BrokerArchiveDeployableESQLEntry(barEntryName, modifiedBytesB, tStamp, tEditor, null, fBAR);
			} else if (BAMessageFlowUtil.isMsgFlowFile(barEntryName) || BAMessageFlowUtil.isSubFlowFile(barEntryName)) {
				be = new BrokerArchiveDeployableMsgflowEntry(barEntryName, modifiedBytesB, tStamp, tEditor, doc, fBAR);
			} else if (BrokerArchiveUtil.isDotNETAppDomain(barEntryName)){
				be = new BrokerArchiveDotNETAppDomain(barEntryName, modifiedBytesB, tStamp, tEditor, doc, fBAR); 
			} else if (ServicesHelper.isDescriptorFile(barEntryName)){
				be = new BrokerArchiveServiceDescriptorEntry(barEntryName, modifiedBytesB, tStamp, tEditor, null, fBAR); 
			} else if(RestApiHelper.isDescriptorFile(barEntryName)){
				be = new BrokerArchiveRestApiDescriptorEntry(barEntryName, modifiedBytesB, tStamp, tEditor, null, fBAR);
			} else {
				be = new BrokerArchiveDeployableEntry(barEntryName, modifiedBytesB, tStamp, tEditor, doc, fBAR);
			}
			
			be.setParentName(parent);
			fBAR.getModel().put(barEntryName, be);
			
		} 		
		// Dependencies are queued even when the content is empty, so a delegate can add references
		// without contributing bytes itself.
		processDependencies(depResource, stack);
	}
	
	protected void processDependencies(Set depResource, Stack stack) {
		// Turning off default dependencies stops anything the delegates report from being queued.
		if (fIncludeDefaultDependencies && depResource != null && stack !=null) {
			// Dependencies go through the same validation and message-flow-last ordering as the
			// initial selection, then sit above the items still on the stack.
			stack.addAll(getValidDeployablesToProcessed(depResource, null));
		}
	}
	
	protected BrokerArchiveIOFile fBAR;
	
	
	/**
	 * Returns the compile statuses of the processed deployables.
	 * @return List<IStatus>
	 */
	
	public List getResults() {
		return fResultsStatus;
	}

	
	/*
	 * For CMF entries, set the name attribute of the document root to the deployable's entry name without extension.
	 * @param doc
	 * @param entryName
	 * @param nameFromDeployable
	 */
	private void rename(Document doc, String entryName, String nameFromDeployable) {
		if( entryName != null &&
				entryName.equals(nameFromDeployable) )
			return;
		
		// With no dot in the entry name, lastIndexOf gives -1, so the whole name is checked
		// against cmf.
		int fsOffset = entryName.lastIndexOf('.');
		String string = entryName.substring(fsOffset + 1);
		boolean rename = false;
		if( string.equals("cmf") )
			rename = true;
		if( rename ) {
			// For an entry such as flows/a.cmf, the name attribute becomes flows/a; a name with no
			// dot makes substring throw.
			doc.getDocumentElement().setAttribute("name", nameFromDeployable.substring( 0, nameFromDeployable.lastIndexOf('.'))); //$NON-NLS-1$
		}
	}

}
