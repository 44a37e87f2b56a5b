package com.ibm.etools.mft.navigator.workingsets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.ui.IWorkingSet;

import com.ibm.etools.mft.util.workingsets.IWorkingSetHelper;

/**
 * Access to the navigator's active working set for code outside the navigator. Registered on the
 * activeWorkingSet extension point, through which WorkingSetUtil.getHelper() finds it.
 */
public class WorkingSetHelper implements IWorkingSetHelper {

	private static final WorkingSetHelper fInstance = new WorkingSetHelper();

	/** Public for the extension registry, which creates the helper WorkingSetUtil hands out. */
	public WorkingSetHelper() {
	}

	public static WorkingSetHelper getInstance() {
		return fInstance;
	}

	/**
	 * Clears the navigator's active working set, as choosing all resources in its combo does.
	 * Does nothing when the navigator view has not been created.
	 */
	public void deactivateActiveWorkingSet() {
		WorkingSetActionGroup actionGroup = WorkingSetActionGroup.getInstance();
		if (actionGroup != null && actionGroup.getWorkingSet() != null) {
			actionGroup.setWorkingSet(null, true);
		}
	}

	/** The working set chosen in the navigator's combo; null when none is, or the view was not created. */
	public IWorkingSet getActiveWorkingSet() {
		WorkingSetActionGroup actionGroup = WorkingSetActionGroup.getInstance();
		return actionGroup == null ? null : actionGroup.getWorkingSet();
	}

	public boolean hasWorkingSetEnabled() {
		return getActiveWorkingSet() != null;
	}

	/** The projects of the active working set's elements; every project when none is active. */
	public List<IProject> getProjectsInActiveWorkingSet() {
		IWorkingSet workingSet = getActiveWorkingSet();
		if (workingSet == null)
			return getAllProjects();
		List<IProject> projects = new ArrayList<IProject>();
		IAdaptable[] elements = workingSet.getElements();
		for (int i = 0; i < elements.length; i++) {
			IResource resource = (IResource) elements[i].getAdapter(IResource.class);
			if (resource != null && resource.getProject() != null && !projects.contains(resource.getProject()))
				projects.add(resource.getProject());
		}
		return projects;
	}

	public List<IProject> getAllProjects() {
		return new ArrayList<IProject>(Arrays.asList(ResourcesPlugin.getWorkspace().getRoot().getProjects()));
	}

	public void addToActiveWorkingSet(IProject project) {
		addToActiveWorkingSet((IResource) project);
	}

	public void addToActiveWorkingSet(IResource rsc) {
		BrokerWorkingSetUtils utils = BrokerWorkingSetUtils.getInstance();
		if (utils != null && hasWorkingSetEnabled())
			utils.addWorkingSetElements(new IAdaptable[] { rsc });
	}

	/** True when the resource is, or lies under, an element of the active working set, or when none is active. */
	public boolean isInActiveWorkingSet(IResource resource) {
		IWorkingSet workingSet = getActiveWorkingSet();
		if (workingSet == null)
			return true;
		IAdaptable[] elements = workingSet.getElements();
		for (int i = 0; i < elements.length; i++) {
			IResource element = (IResource) elements[i].getAdapter(IResource.class);
			if (element != null && element.getFullPath().isPrefixOf(resource.getFullPath()))
				return true;
		}
		return false;
	}

	/** The navigator filters by working set whenever one is chosen in its combo; so do the wizards. */
	public boolean hasPrefToFilterWS() {
		return hasWorkingSetEnabled();
	}
}
