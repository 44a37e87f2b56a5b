/*
 * Maintains the referenced-projects list of a target project and checks which projects its
 * workspace search path already reaches. The two setProjectReference overloads read the project
 * description, build a new reference array and write it back, logging any CoreException instead of
 * throwing it. getNameOfProjectsToAddReference and isReferenced both rely on
 * getProjectsInSerachPath, which collects the projects found as search roots.
 */
package com.ibm.etools.mapping.wizards;

import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchRoot;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;

public class MapProjectReferenceHelper {

	public static final String copyright = com.ibm.etools.mapping.plugin.CopyrightNotice.COPYRIGHT;


	/** add all projects as references to target project. Ignore existing projects */
	public void setProjectReference(IProject targetProject, Collection projects) {
		try {
			IProject[] existingRefs = targetProject.getDescription().getReferencedProjects();
			// The HashSet merges the two sources without duplicates but loses order; for example,
			// existing {A,B} with input {B,C} gives three references in arbitrary order.
			Set mergedRefs = new HashSet(projects.size() + existingRefs.length);
			mergedRefs.addAll(projects);
			for (int ii = 0; ii < existingRefs.length; ii ++) {
				mergedRefs.add(existingRefs[ii]);
			}

			IProject[] allRefs = new IProject[mergedRefs.size()];
			int ii = 0;
			for (Iterator iter=mergedRefs.iterator(); iter.hasNext(); ii++) {
				// Each element of the collection is cast to IProject here, so any other type
				// fails.
				allRefs[ii] = (IProject)iter.next();
			}

			IProjectDescription description = targetProject.getDescription();
			description.setReferencedProjects(allRefs);
			targetProject.setDescription(description, null);
		} catch (CoreException e) {
			UtilityPlugin.getInstance().getMsgLogger().write(e);
		}
	}

	/** add project as references to target project. */
	public void setProjectReference(IProject targetProject, IProject refProject) {
		try {
			IProject[] existingRefs = targetProject.getDescription().getReferencedProjects();
			int size = existingRefs.length;
			// Appends refProject after the existing references without checking for it, so a
			// project already referenced is listed again.
			IProject[] allRefs = new IProject[size + 1];
			for (int ii = 0; ii < size; ii ++) {
				allRefs[ii] = existingRefs[ii];
			}
			allRefs[size] = refProject;

			IProjectDescription description = targetProject.getDescription();
			description.setReferencedProjects(allRefs);
			targetProject.setDescription(description, null);
		} catch (CoreException e) {
			UtilityPlugin.getInstance().getMsgLogger().write(e);
		}
	}

	/** return names of projects that not in target projects' search path. */
	public Collection getNameOfProjectsToAddReference(IProject targetProject, Collection projects) {
		Set projectsInSerachPath = getProjectsInSerachPath(targetProject);
		Set names = new HashSet(projects.size());
		for (Iterator iter=projects.iterator(); iter.hasNext(); ) {
			Object element = iter.next();
			if (!projectsInSerachPath.contains(element)) {
				// Each element must be an IProject for this cast; the result holds names, not
				// projects.
				names.add(((IProject)element).getName());
			}
		}
		return names;
	}

	/** check target project reference refProject in its search path */
	public boolean isReferenced(IProject targetProject, IProject refProject) {
		Set searchRoots = getProjectsInSerachPath(targetProject);
		return searchRoots.contains(refProject);
	}

	private Set getProjectsInSerachPath(IProject targetProject) {
		Set searchRoots = new HashSet();
		ISearchPath searchPath = new WorkspaceSearchPath(targetProject);
		while (searchPath.hasNextSearchRoot()) {
			WorkspaceSearchRoot wsRoot = (WorkspaceSearchRoot)searchPath.nextSearchRoot();
			IContainer container = wsRoot.getContainer();
			if (container instanceof IProject) {
				// The target project is compared by identity and left out, so it is never reported
				// as referencing itself; search roots that are not projects are skipped.
				if (targetProject != container) {
					searchRoots.add(container);
				}
			}
		}
		return searchRoots;
	}

}
