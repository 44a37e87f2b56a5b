package com.ibm.etools.sca.internal.server.core.module.contribution;

import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.core.model.SCAModelResolver;
import com.ibm.etools.sca.internal.server.core.Activator;
import com.ibm.etools.sca.internal.server.core.Trace;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.ServerUtil;
import org.eclipse.wst.server.core.util.ProjectModule;

public abstract class ContributionModule extends ProjectModule  {
	
	private String id = null;		

	public String getId() {
		return this.id;
	}
	
	public ContributionModule(IProject project, String id) {
		super(project);
		this.id = id;
		
	}
	
	/*(non-Javadoc)
	 * @see org.eclipse.wst.server.core.util.ProjectModule#getChildModules()
	 * The child modules (dependent modules).
	 */
	@Override
	public IModule[] getChildModules() {
		// Only projects that are both resolved SCA references and listed in the .project
		// references become children.
		IProject[] projects = getReferencedProjectsForChildModules();
		
		// Returns null, not an empty array, when there are no children; callers must handle null.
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
				// Duplicates are detected by module name, so two modules with the same name from
				// different projects keep only the first.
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
		// An empty result is also reported as null, matching the no-reference case above.
		if (childrenList.isEmpty())
			return null;
		
		return childrenList.toArray(new IModule[childrenList.size()]);
	}
		
	/**
	 * Retrieves the referenced projects of this project.
	 * 
	 * <li> 1. Get ISCAProject.
	 * <li> 2. Get the first contribution of the project.
	 * <li> 3. Use SCAModelResolver to find all the ISCAConstructs that need to be resolved.
	 * <li> 4. Find out the project for each resolved ISCAConstruct.
	 * <li> 5. Collect the unique set of projects
	 */
	public IProject[] getReferencedProjects() {
		IProject currentProject = getProject();		
		List<IProject> referencedProjects = new ArrayList<IProject>();
		try {
			ISCAProject scaProject = SCAModelManager.createProject(currentProject);
			// Only the first contribution is resolved; a project with no contributions fails here
			// rather than returning an empty array.
			ISCAContribution contribution = scaProject.getContributions().get(0);
			
			SCAModelResolver resolver = new SCAModelResolver(contribution);
			// The resolver must run before getArtifacts returns the resolved artifacts.
			resolver.run(null);
			List<ISCAArtifact<?>> artifacts = resolver.getArtifacts();
			for (ISCAArtifact<?> artifact : artifacts) {
				IProject parentArtifactProject = artifact.getParent();
				// A list with a contains check keeps the projects unique in first-found order.
				if (!referencedProjects.contains(parentArtifactProject)) {
					referencedProjects.add(parentArtifactProject);
				}
			}
			return (IProject[]) referencedProjects.toArray(new IProject[referencedProjects.size()]);
		} catch (CoreException e) {
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, "Error while getting the referenced projects for project: " + getProject(), e);
			}	
		}
		// Reached only when the SCA model raised a CoreException; the failure is traced, not
		// rethrown.
		return new IProject[0];
	}
	
	/**
	 * Returns the contribution instance (ISCAContribution), which is an internal representation of this module (project).
	 */
	public ISCAContribution getContribution(){
		IProject currentProject = getProject();
		try {
			ISCAProject scaProject = SCAModelManager.createProject(currentProject);
			List<ISCAContribution> contributions = scaProject.getContributions();			
			// A null or empty contribution list gives null, the same as a model error.
			if (contributions != null && contributions.size() > 0){
				ISCAContribution contribution = contributions.get(0);
				return contribution;
			}
		} catch (CoreException e) {
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, "Error while getting the ISCAProject for project: " + currentProject, e);
			}	
		}
		return null;
	}
	
	/**
	 * Intersects two sets. 1. 	Set of resolved references projects (using SCAModelResolver).
	 * 						2.  Set of project references from the .project file.
 	 * 				 
	 * The intersection of these 2 sets identifies which project references are child modules (depended modules). 
	 */
	private IProject[] getReferencedProjectsForChildModules(){
		IProject[] projects = getReferencedProjects();
		
		Set<IProject> setOfChildModules = new HashSet<IProject>();
		for (IProject project:projects){
			setOfChildModules.add(project);
		}
					
		try {
			// Returns the project descriptions of all the projects referenced by this project and 
			// which exist in the workspace at the time this method is called. Note:
			//  - This method derives the project references from the ".project" file 
			// (as opposed to maintaining them separately).
			IProject[] referencedProjects = getProject().getReferencedProjects();
			// Keeps only resolved projects also listed in .project, e.g. resolved {A,B} and
			// referenced {B,C} give {B}.
			setOfChildModules.retainAll(Arrays.asList(referencedProjects));
		} catch (CoreException e) {
			if (Trace.DEBUG)
				Activator.getTrace().trace(null, "Exception while getting project references", e);
			// On failure no children are reported at all, not just the resolved set.
			return new IProject[0];
		}
								
		return setOfChildModules.toArray(new IProject[setOfChildModules.size()]);	
	}
}
