/*
 * Runs the inherited add-to-BAR operation for one application or library project and filters the
 * dependencies it meets. setContainer must be called before execution, because the filter compares
 * each workspace dependency's project with the container. runExecute turns off the
 * default-dependency flag and then calls execute. processDependencies, which overrides the
 * inherited hook, turns dependencies into deployables and drops those already in the archive model
 * or owned by other broker projects. It logs invalid ones into META-INF/user.log and pushes the
 * rest onto the caller's work stack.
 */
package com.ibm.etools.mft.bar.compiler.library;

import com.ibm.etools.mft.bar.additiondialog.BARDialog;
import com.ibm.etools.mft.bar.deploy.DeployFactory;
import com.ibm.etools.mft.bar.deploy.Deployable;
import com.ibm.etools.mft.bar.deploy.builder.BARDeployValidatorHelper;
import com.ibm.etools.mft.bar.internal.model.AddToBARFileOperation;
import com.ibm.etools.mft.bar.internal.model.BrokerArchiveIOFile;
import com.ibm.etools.mft.bar.internal.model.ResourceFromPlugin;
import com.ibm.etools.mft.bar.util.ApplicationLibraryHelper;
import com.ibm.etools.mft.bar.util.BAMessageFlowUtil;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.uri.udn.UDNManager;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class ApplicationAddOperation extends AddToBARFileOperation {

	/**
	 * Container project whose own files are filtered out as dependencies; it stays null until
	 * setContainer is called.
	 */
	private IProject appLibProject = null;
	
	public ApplicationAddOperation(BrokerArchiveIOFile bar,
			BARDialog progressDialog) {
		super(bar, progressDialog);
	}

	public void runExecute(IProgressMonitor monitor) throws CoreException,
			InvocationTargetException, InterruptedException {
		// The inherited flag is cleared before execute runs, so this entry point never includes
		// default dependencies; calling execute directly leaves the flag as it was.
		fIncludeDefaultDependencies = false;
		execute(monitor);
	}
	
	protected void processDependencies(Set dependencies, Stack deployablesToProcess) {
		// A null or empty dependency set, or a null stack, leaves the stack untouched; addAll
		// appends in list order, so the entries at the end of the returned stack end up nearest
		// the top of deployablesToProcess.
		if (dependencies != null && !dependencies.isEmpty() && deployablesToProcess != null) {
			deployablesToProcess.addAll(getValidDeployablesToProcessedForContainer(dependencies));
		}
	}
	
	private Stack getValidDeployablesToProcessedForContainer(Set dependencies)  {
		List validDependencies = new ArrayList();
		for(Object dependency : dependencies){
			if(dependency instanceof IResource){
				IResource depFile= (IResource)dependency;
				//Files of the container itself are skipped; with source compilation only its ESQL and MAR files are processed again.
				if(depFile.getProject().getName().equals(appLibProject.getName()) &&
						((getProperties().contains("COMPILE_SOURCE") && (depFile.getFileExtension() != null && !depFile.getFileExtension().equals("esql") && !depFile.getFileExtension().equalsIgnoreCase("mar")) ) //$NON-NLS-1$
								|| (depFile.getFileExtension() != null && depFile.getFileExtension().equals("project")))){ //$NON-NLS-1$
					continue;
				}
				
				// Broker projects other than the container are skipped unless UDNManager reports
				// them as simulated; when no container is set, none are skipped by this test.
				if(ApplicationLibraryHelper.isMessageBrokerProject(depFile.getProject())) {
					if(appLibProject != null && !depFile.getProject().getName().equals(appLibProject.getName()) && !UDNManager.isSimulated(depFile.getProject().getName())) {
						continue;
					}
				} else if(WorkspaceHelper.isJavaProject(depFile.getProject())){
					// A Java project is skipped when the library that directly references it is
					// among the libraries, nested ones included, that the container references.
					IProject indirectProject = ApplicationLibraryHelper.getLibraryDirectlyReferencingThisProject(depFile.getProject());
					if(indirectProject != null){
						List nestedLibs = ApplicationLibraryHelper.getAllLibrariesReferencedByThisApplicationOrLibrary(appLibProject, true, null);
						boolean alreadyExist = false;
						Iterator iterLibs = nestedLibs.iterator();
						while(iterLibs.hasNext()){
							IProject library = (IProject)iterLibs.next();
							if(library.getName().equals(indirectProject.getName())){
								alreadyExist = true;
								break;
							}
						}
						if(alreadyExist)
							continue;
					}					
				}
				
				// Existence is tested before getOrCreate so that a deployable created by that call
				// still counts as new and is queued.
				boolean exists = checkForExistingDeloyable(depFile);
				Deployable deployable = fBAR.getBrokerArchiveDeployModel().getOrCreateDeafultDeployableFromWorkspaceResource(depFile);
				
				if(!exists){
					validDependencies.add(deployable);
				}
				
			}
			// Plugin resources are referenced by their platform URI
			else if(dependency instanceof ResourceFromPlugin) {
				ResourceFromPlugin plugin= (ResourceFromPlugin)dependency;
				// Plug-in dependencies are always queued with no existence check; their resource
				// string is later recognised by its platform:/plugin/ prefix.
				Deployable dep  = DeployFactory.eINSTANCE.createDeployable();
				dep.setWorkspaceResource(plugin.toString());
				validDependencies.add(dep);
			}
		}
		//Non-flow deployables are put at the front of the stack, message flows at the end
		Stack stackDependencies = new Stack();		
		Iterator iterDeps = validDependencies.iterator();
		while(iterDeps.hasNext()){
			Deployable dep = (Deployable)iterDeps.next();
			// Plug-in URIs skip workspace validation and are appended like message flows.
			if(dep.getWorkspaceResource() != null && dep.getWorkspaceResource().startsWith("platform:/plugin/")){//$NON-NLS-1$
				stackDependencies.add(dep);
			}else{
				IStatus status = BARDeployValidatorHelper.isValidWorkspaceResource(dep);
				// An invalid deployable is not pushed; its status is stored on it and, when a
				// result status exists, it is listed there so the failure is reported.
				if(!status.isOK()){
					/*
					 * Invalid resources are reported in user.log and recorded in the result status.
					 */
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					writeToLog(status.getMessage(), stream);
					fBAR.addLog(stream, "META-INF/user.log"); //$NON-NLS-1$
					dep.setCompileStatus(status);
					if (fResultStatus != null) {
						fResultStatus.getDeployables().add(dep);
					}					
					continue;
				}
				IResource res = dep.getWorkspaceResourceFile();
				// A deployable with no workspace file is appended like a flow. Example: a.esql,
				// f.msgflow, b.xsd in that order give [b.xsd, a.esql, f.msgflow], so non-flow
				// entries come out in reverse order.
				if(res != null && !BAMessageFlowUtil.isMsgFlowFile(res))
					stackDependencies.add(0,dep);
				else
					stackDependencies.add(dep);
			}
		}
		return stackDependencies;
	}

	/**
	 * True when the archive model already holds a default deployable for this file.
	 */
	private boolean checkForExistingDeloyable(IResource depFile) {
		if(fBAR.getBrokerArchiveDeployModel().getDeployableFromWorkspaceResourceDefault(depFile) == null)
			return false;
		
		return true;
	}

	public void setContainer(IProject appLibProject) {
		this.appLibProject = appLibProject;
	}
	
}
