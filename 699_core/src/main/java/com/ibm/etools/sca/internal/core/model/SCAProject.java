/*
 * Wraps an Eclipse workspace project and serves as the SCA model view of it. Artifact queries go
 * through getArtifacts, which asks the ExtenderManager for the manager registered for a type id
 * and returns that manager's artifacts for this project. load, unload and lowMemoryUnload hand the
 * project to ExtenderManager to fill or drop its cached artifacts, and load and close announce the
 * change through EventManager. isOpen reports true only after load has succeeded on an open
 * project.
 */
package com.ibm.etools.sca.internal.core.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.PlatformObject;

/**
 * Implementation for the {@link ISCAProject}. It also acts as a cache for the
 * SCA resources (metamodels and custom extensions) associated with the project.
 * See its usage in the {@link ProjectManager}.
 */
public class SCAProject extends PlatformObject implements ISCAProject {
	/**
	 * Workspace project that every query and lifecycle call delegates to.
	 */
	private IProject project;
	
	/**
	 * Set by load only when the project is open and cleared by unload; lowMemoryUnload leaves it
	 * unchanged.
	 */
	private boolean isLoaded;

	public SCAProject(IProject project) {
		this.project = project;
	}

	public IProject getProject() {
		return project;
	}

	@SuppressWarnings("unchecked")
	public <T extends ISCAArtifact<?>> List<T> getArtifacts(String typeId) {
		SCAArtifactManager manager = ExtenderManager.getInstance().getExtensionManager(typeId);
		if (manager == null) {
			// An unregistered type id yields a fresh empty list rather than null, so callers can
			// always iterate.
			return new ArrayList<T>();
		}
		// Cast through the raw List because the manager's element type differs from T; unchecked,
		// so the caller's T must match the type id.
		return (List<T>)(List)manager.getArtifacts(this);
	}

	@SuppressWarnings("unchecked")
	public <T extends ISCAArtifact<?>> List<T> getArtifacts(String typeId, ISCAFilter<T> filter) {
		List<T> list = getArtifacts(typeId);
		// With an empty list or a null filter the unfiltered list is returned as is, without
		// calling FilterUtil.
		if (list.isEmpty() == false && filter != null) {
			return (List<T>)FilterUtil.filter(list.iterator(), filter);
		}
		return list;
	}

	public boolean isOpen() {
		// Both conditions are required: an open project that has not been loaded still reports
		// false.
		if (project.isOpen()){
			if (isLoaded){
				return true;
			}
		}
		return false;
	}

	public synchronized void load() throws CoreException {
		// On a closed project load does nothing: no artifacts, no flag change and no event.
		if (!project.isOpen()){ 
			return;
		}
			
		ExtenderManager.getInstance().loadArtifacts(this);
		// The flag is set after loading and before the event, so listeners already see isOpen
		// return true.
		isLoaded=true;
		// 8: project loaded
		EventManager.getInstance().fireEvent(
				new SCAModelChangeEvent(this, 8));
	}

	public void open(IProgressMonitor monitor) throws CoreException {
		project.open(monitor);
	}

	public synchronized void unload(boolean delete) {
		ExtenderManager.getInstance().unloadArtifacts(this,delete);
		isLoaded=false;
	}
	public synchronized void lowMemoryUnload(boolean deep) {
		// Unlike unload, isLoaded is not cleared here, so isOpen may still report true afterwards.
		ExtenderManager.getInstance().unloadArtifacts(this,deep);
	}
	
	public void close(boolean delete) {
		// Artifacts are dropped first, and then the delete flag picks which event is fired.
		unload(delete);
		
		// 32: project removed, 16: project closed
		if (delete){
			EventManager.getInstance().fireEvent(
					new SCAModelChangeEvent(this, 32));
		} else {
			EventManager.getInstance().fireEvent(
					new SCAModelChangeEvent(this, 16));
		}
	}

	public void close(IProgressMonitor monitor) throws CoreException {
		project.close(monitor);
	}

	public void delete(IProgressMonitor monitor) throws CoreException {
		// Deletes the project's content as well and forces the deletion.
		project.delete(true, true, monitor);
	}
	
	@Override
	public String toString() {
		return project.toString();
	}
	

	public List<ISCAContribution> getContributions() {
		return getArtifacts("com.ibm.etools.sca.core.contribution");
	}

	public List<ISCAComposite> getComposites() {
		return getArtifacts("com.ibm.etools.sca.core.composite");
	}
	
	public List<ISCAComposite> getComposites(ISCAFilter<ISCAComposite> filter) {
		return getArtifacts("com.ibm.etools.sca.core.composite", filter);
	}

	/**
	 * Linear scan over getComposites; returns the first composite whose resource equals the file,
	 * or null if none matches.
	 */
	public ISCAComposite getComposite(IFile file) {		
		ISCAComposite composite = null;
		List<ISCAComposite> scaComposites = getComposites();
		Iterator<ISCAComposite> iterator = scaComposites.iterator();
		while (iterator.hasNext()) {
			ISCAComposite scaComposite = iterator.next();
			IResource resource = scaComposite.getResource();
			if (resource.equals(file)) {
				composite = scaComposite;
				break;
			}
		}
		return composite;	
	}

	public List<ISCAContribution> getContributions(ISCAFilter<ISCAContribution> filter){
		return getArtifacts("com.ibm.etools.sca.core.contribution",filter);
	}

	public List<ISCAProject> getDependentSCAProjects() throws CoreException {
		IProject workspaceProject = getProject();
		IProjectDescription description = workspaceProject.getDescription();
		// Only the project's referenced projects from its description are considered here.
		IProject[] referencedProjects = description.getReferencedProjects();
		ProjectManager projectManager = ProjectManager.getInstance();
		List<ISCAProject> dependentProjects = new ArrayList<ISCAProject>();
		for (IProject referencedProject : referencedProjects) {
			// Referenced projects for which create returns null are left out of the result.
			ISCAProject scaProject = (ISCAProject)projectManager.create(referencedProject);
			if (scaProject != null) {
				dependentProjects.add(scaProject);
			}
		}
		return dependentProjects;
	}
}
