package com.ibm.etools.mft.util.workingsets;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.ui.IWorkingSet;

/**
 * Contract for the working set helper that WorkingSetUtil.getHelper() loads from the
 * activeWorkingSet extension.
 */
public interface IWorkingSetHelper {
	
	public IWorkingSet	getActiveWorkingSet();
	
	/**
	 * Whether a working set is currently enabled; callers can test this before asking for its
	 * projects.
	 */
	public boolean	hasWorkingSetEnabled();
	
	public List<IProject>	getProjectsInActiveWorkingSet();
	
	public List<IProject>	getAllProjects();	
		
	public void		addToActiveWorkingSet(IProject project);

	/**
	 * add a resource to the target working set.
	 * this can be either a project to workingset mapping or a resource to workingset mapping.
	 * @param rsc
	 */
	public void addToActiveWorkingSet(IResource rsc);
	
	/**
	 * return true if resource can be found within the current active working set.
	 * @param resource
	 */
	public boolean isInActiveWorkingSet(IResource resource);
	
	/**
	 * Whether the user preference asks for filtering by working set.
	 */
	public boolean	hasPrefToFilterWS();	
	
}
