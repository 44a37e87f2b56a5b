package com.ibm.etools.mft.builder.ui.search;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Implementation of ISymbolSearchScope that constrains a search to the currently selected projects.
 */
public class SelectionProjectScope implements ISymbolSearchScope {
	private IProject[] projects;
	private String description;

	static Class iResourceClass;

	public SelectionProjectScope(IStructuredSelection selection) {
		projects = getProjects(selection);
		StringBuffer description = new StringBuffer();
		// The description is built only when at least one project was found. Otherwise it stays
		// unset.
		if (projects != null && projects.length > 0 && projects[0] != null) {
			description.append(projects[0].getName());
			for (int i=1; i<projects.length; i++) {
				if (projects[i] != null) {
					description.append(", ");
					description.append(projects[i].getName());
				}
			}
			this.description = description.toString();
		}
	}
	
	/**
	 * Given a selection, determine what projects are represented in that selection. 
	 * 
	 * @param selection
	 * @return unique project list
	 */
	private static IProject[] getProjects(IStructuredSelection selection) { 
		// Elements that do not adapt to a resource are skipped, so an empty selection gives no
		// projects.
		IResource[] resources = getResources(selection); 
		// The set folds resources from the same project into one entry, so each project appears
		// once in the description.
		HashSet uniqueProjectSet = new HashSet();
		
		for (int i = 0; i < resources.length; i++) {
			IProject project = resources[i].getProject();
			if (project != null) {
				uniqueProjectSet.add(project);
			}
		}
		
		// Set order is not selection order, so the project names in the description may come out
		// in any order.
		return (IProject[])uniqueProjectSet.toArray(new IProject[0]);
	}
	
	/**
	 * Return the IResources as an array.
	 * 
	 * @param selection 
	 * @return IResource[].
	 */
	private static IResource[] getResources(IStructuredSelection selection) { 
		List resourceList = new ArrayList();

		for (Iterator iterator = selection.iterator(); iterator.hasNext();) { 
			Object object = iterator.next();
			if (object instanceof IAdaptable) { 
				IAdaptable adaptable = (IAdaptable)object;
				// The IResource class is resolved once and shared through the static field.
				Class clazz = iResourceClass;
				if (clazz == null) {
					try {
						clazz = Class.forName("org.eclipse.core.resources.IResource");
					}
					catch (ClassNotFoundException ex) {
						throw new NoClassDefFoundError(ex.getMessage()); // this shouldn't even happen
					}
					iResourceClass = clazz;
				}

				// Only adaptables are considered. An element that is already an IResource is
				// included through its getAdapter.
				IResource resource = (IResource)adaptable.getAdapter(clazz);
				if (resource != null) {
					resourceList.add(resource);
				}
			}
		}
		
		return (IResource[]) resourceList.toArray(new IResource[0]);
	}

	/*
	 * At this point we simply find which of the selected projects contains this resource if any.
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.ui.search.ISymbolSearchScope#encloses(org.eclipse.core.resources.IResource)
	 */
	public boolean encloses(IResource resource) {
		IPath resourcePath = resource.getFullPath();
		
		for (int i = 0; i < projects.length; i++) {
			IPath projectPath = projects[i].getFullPath();
			// A project path is a prefix of every resource path inside that project, including the
			// project itself.
			if (projectPath.isPrefixOf(resourcePath)) {
				return true;
			}
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.etools.mft.builder.ui.search.ISymbolSearchScope#getDescription()
	 */
	public String getDescription() {
		return description;
	}
}
