package com.ibm.etools.mft.navigator.patterninstance.actions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;

/**
 * Adds and removes project references. Only the member that built callers use (the new
 * application, library and service project wizards) is here.
 */
public class AddRemoveProjectReferencesOperation {

	/**
	 * Adds the given projects to the references of a project. Projects it already references,
	 * and the project itself, are not added again.
	 * 
	 * @param referencedProjects the projects to reference
	 * @param project the project that gets the references
	 */
	public static void addProjectRef(IProject[] referencedProjects, IProject project) {
		if (referencedProjects == null || referencedProjects.length == 0 || project == null) {
			return;
		}
		try {
			IProjectDescription description = project.getDescription();
			List<IProject> all = new ArrayList<IProject>(Arrays.asList(description.getReferencedProjects()));
			boolean changed = false;
			for (IProject reference : referencedProjects) {
				if (reference != null && !reference.equals(project) && !all.contains(reference)) {
					all.add(reference);
					changed = true;
				}
			}
			if (changed) {
				description.setReferencedProjects(all.toArray(new IProject[all.size()]));
				project.setDescription(description, null);
			}
		} catch (CoreException e) {
			// The callers' hooks declare no checked exception; the failure reaches the wizard's
			// operation, which reports it.
			throw new IllegalStateException(e.getMessage(), e);
		}
	}
}
