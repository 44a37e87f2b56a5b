package com.ibm.etools.vfd.launching.sourcelookup;

import com.ibm.etools.vfd.plugin.VFDPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.sourcelookup.ISourceContainer;
import org.eclipse.debug.core.sourcelookup.ISourceContainerType;
import org.eclipse.debug.core.sourcelookup.containers.CompositeSourceContainer;
import org.eclipse.debug.core.sourcelookup.containers.ProjectSourceContainer;

/**
 * A simple container that encapsulate a reference to a flow project.
 * Meant to give a single clean container in the list rather a project container and a references project container.
 * 
 */
public class FlowProjectSourceContainer extends CompositeSourceContainer {
	private IProject fProject;
	private boolean fReferencedProjects;
	private ISourceContainer[] fProjectContainer;

	public FlowProjectSourceContainer(IProject project, boolean referencedProjects) {
		super();
		fProject = project;
		fReferencedProjects = referencedProjects;
	}	
	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceContainer#getName()
	 */
	public String getName() {
		return fProject.getName();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.core.sourcelookup.ISourceContainer#getType()
	 */
	public ISourceContainerType getType() {
		return getSourceContainerType(TYPE_ID);
	}
	
	public IProject getProject() {
		return fProject;
	}

	/**
	 * Creates a default source container for the given project and 
	 * returns it as an array with one element. If this resource
	 * is closed, an empty array is returned.
	 * 
	 * @return resource source container
	 * @throws CoreException if this method fails. Reasons include:
	 * <ul><li>Errors reported by source containers</li>
	 * <ul>
	 */
	protected ISourceContainer[] createSourceContainers() throws CoreException {
		List containers= new ArrayList();
		ResourcesPlugin.getWorkspace().getRoot();
				
		// A closed project gets no child container, so fProjectContainer keeps its previous value
		// and stays null if it was never built.
		if(fProject.getProject().isOpen()) {
			ProjectSourceContainer projectContainer = new ProjectSourceContainer(fProject.getProject(), fReferencedProjects);
			fProjectContainer = new ISourceContainer[] {projectContainer};
			containers.add(projectContainer);
		}
		return (ISourceContainer[]) containers.toArray(new ISourceContainer[containers.size()]);
	}
	
	/**
	 * Built from the plugin id at class load, so the plugin instance must already exist when this
	 * class is first used.
	 */
	public static final String TYPE_ID = VFDPlugin.getDefault().getPluginId() + 
										".containerType.flowProject"; //$NON-NLS-1$
	
	/**
	 * Returns whether this container has the same project as the specified object.
	 * 
	 * @param obj any object
	 * @return whether the given object is an project source container
	 * and has the same project
	 */
	public boolean equals(Object obj) {
		if (obj instanceof FlowProjectSourceContainer) {
			// Two containers for the same project compare equal whatever their referenced-projects
			// flag, which lets callers drop duplicates by project.
			return getProject().equals(((FlowProjectSourceContainer)obj).getProject());
		} 
		return super.equals(obj);
	}	
	
	/**
	 * Returns the hash code this container's project
	 * 
	 * @return hash code
	 */
	public int hashCode() {
		// Kept consistent with equals, which compares only the project.
		return getProject().hashCode();
	}	

	/**
	 * Looks up only message flow, ESQL, message map and Java source files,
	 * delegating to the project source container.
	 * 
	 * @see AbstractSourceContainer#findSourceElements(String)
	 */
	public Object[] findSourceElements(String name) throws CoreException {
		// Called for its side effect: it builds the child containers on first use, which assigns
		// fProjectContainer before it is read below.
		getSourceContainers();
		// The extension check runs only after the cached delegate array has been built, so other
		// file types, or a closed project, yield an empty result without a lookup.
		if (fProject.isOpen() && (name.endsWith(".msgflow") || name.endsWith(".esql") || name.endsWith(".msgmap") || name.endsWith(".java")) ) //$NON-NLS-1$ //$NON-NLS-2$
			return findSourceElements(name, fProjectContainer);

		return EMPTY;

	}
	
	/**
	 * Drops the cached delegate before the superclass clears its own children.
	 */
	public void dispose() {
		fProjectContainer = null;
		super.dispose();
	}
}
