package com.ibm.etools.sca.internal.server.core.module.contribution;

import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.core.model.SCAModelResolver;
import com.ibm.etools.sca.internal.server.core.Activator;
import com.ibm.etools.sca.internal.server.core.Trace;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.util.ProjectModule;

public class DependedModule extends ProjectModule  {
	
	public DependedModule(IProject project) {
		super(project);
	}
	
	/**
	 * Reported as the module version when the factory creates the depended module.
	 */
	public String getVersion() {
		return "1.1";
	}
	
	/*(non-Javadoc)
	 * @see org.eclipse.wst.server.core.util.ProjectModule#getChildModules()
	 * The child modules (dependent modules).
	 */
	public IModule[] getChildModules() {
		// Children come only from .project references, not from SCA resolution.
		IProject[] projects = null;
		try {
			// Returns the project descriptions of all the projects referenced by this project and 
			// which exist in the workspace at the time this method is called. Note:
			//  - This method derives the project references from the ".project" file
			// (as opposed to maintaining them separately).
			projects = getProject().getReferencedProjects();
		} catch (CoreException e) {
			if (Trace.DEBUG)
				Activator.getTrace().trace(null, "Exception while getting project references", e);
		}
		// Null is returned both when there are no references and when reading them failed.
		if (projects == null || projects.length == 0)
			return null;
		if (Trace.DEBUG)
			Activator.getTrace().trace(null, "Project references found");

		// add a module for each found project
		List<IModule> childrenList = new ArrayList<IModule>();
		for (IProject project : projects) {
			if (Trace.DEBUG)
				Activator.getTrace().trace(null,"Getting modules for project: " + project);
			IModule[] modules = ServerUtil.getModules(project);
			for (IModule module : modules) {
				
				// no need to add the current project
				if (module.getProject().equals(getProject()))
					continue;
				// no need to add the same project for two  
				// different active modules with different names 
				// (happens when there are two runtime facets on
				// the same project
				boolean exists = false;
				for (IModule mod:childrenList){
					if(mod.getName().equals(module.getName())) {
						exists = true;
						break;
					}		
				}
				if(!exists) {	
					if (Trace.DEBUG)
						Activator.getTrace().trace(null, "Adding module to children list: " + module);
					childrenList.add(module);
				}
			}
		}
		if (Trace.DEBUG)
			Activator.getTrace().trace(null, "Modules found: " + childrenList);
		if (childrenList.isEmpty())
			return null;
		
		ArrayList<IModule> returnObj = new ArrayList<IModule>(childrenList.size());
		for (IModule module : childrenList){
			// Drops a child whose project also references this project, so a two-project cycle is
			// not listed both ways.
			if(!this.isCyclicReferencedDetected(this.getProject(), module.getProject())) {
				returnObj.add(module);
			}
		}
		
		return (IModule[])returnObj.toArray(new IModule[returnObj.size()]);
	}
	
	/**
	 * Detects only direct mutual references, e.g. A references B and B references A; longer cycles
	 * are not found.
	 */
	private boolean isCyclicReferencedDetected(IProject parentProject, IProject childProject){
		IProject[] referencingParentProjects = parentProject.getReferencingProjects();
		for(IProject referencingParentProject:referencingParentProjects){
			if(referencingParentProject.equals(childProject)){
				return true;
			}
		}	
		return false;
	}

	
	/**
	 * Retrieves the referenced projects of this project.
	 * 
	 * <li> 1. Get ISCAProject.
	 * <li> 2. Get the first contribution of the project (or its composites if that contribution is virtual).
	 * <li> 3. Use SCAModelResolver to find all the ISCAConstructs that need to be resolved.
	 * <li> 4. Find out the project for each resolved ISCAConstruct.
	 * <li> 5. Collect the unique set of projects
	 */
	public IProject[] getReferencedProjects() {
		IProject currentProject = getProject();		
		List<IProject> referencedProjects = new ArrayList<IProject>();
		try {
			ISCAProject scaProject = SCAModelManager.createProject(currentProject);
			// A project with no contributions fails here instead of returning an empty array.
			ISCAContribution contribution = scaProject.getContributions().get(0);
			// A virtual contribution is not resolved itself; each composite of the project is
			// resolved instead into the same list.
			if(!contribution.isVirtual()) {
				SCAModelResolver resolver = new SCAModelResolver(contribution);
				resolveProjects(resolver, referencedProjects);
				return (IProject[]) referencedProjects.toArray(new IProject[referencedProjects.size()]);
			} else {
				List<ISCAComposite> composites = scaProject.getComposites();
				for(ISCAComposite composite:composites){
					SCAModelResolver resolver = new SCAModelResolver(composite);
					resolveProjects(resolver, referencedProjects);
				}	
				return (IProject[]) referencedProjects.toArray(new IProject[referencedProjects.size()]);
			}
		} catch (CoreException e) {
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, "Error while getting the referenced projects for project: " + getProject(), e);
			}	
		}
		return new IProject[0];
	}
	
	private void resolveProjects(SCAModelResolver resolver, List<IProject> referencedProjects) throws CoreException{
			// The resolver must run before its artifacts are read; the shared list keeps projects
			// unique across several resolvers.
			resolver.run(null);
			List<ISCAArtifact<?>> artifacts = resolver.getArtifacts();
			for (ISCAArtifact<?> artifact : artifacts) {
				IProject parentArtifactProject = artifact.getParent();
				if (!referencedProjects.contains(parentArtifactProject)) {
					referencedProjects.add(parentArtifactProject);
				}
			}	
	}
	
	

}
