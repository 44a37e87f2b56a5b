package com.ibm.etools.mft.applib.utils;

import com.ibm.etools.mft.util.ui.UIPlugin;

import java.util.HashSet;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;

/**
 * Decides whether one project may reference another under the application and library rules, and
 * adds such a reference. Callers (the pattern wizard editor's interface page when the user picks a
 * schema from another project, the mapping domain when it makes input projects available) first ask
 * {@link #canMakeReference} and then call {@link #makeProjectAccessible}.
 */
public class ApplicationLibraryReferencesHelper {

	private ApplicationLibraryReferencesHelper() {
	}

	/**
	 * True if the referencing project may reference the referenced one: both are open and differ,
	 * the referenced project is not an application (applications are never referenced), it is a
	 * library or, when <code>allowNonLibraryProjects</code> is set, a project that is neither
	 * application nor library, and the reference closes no cycle (the referenced project does not
	 * already reach the referencing one).
	 */
	public static boolean canMakeReference(IProject referencingProject, IProject referencedProject,
			boolean allowNonLibraryProjects) {
		if (referencingProject == null || referencedProject == null || !referencingProject.isOpen()
				|| !referencedProject.isOpen() || referencingProject.equals(referencedProject)) {
			return false;
		}
		if (ApplicationLibraryHelper.isApplicationProject(referencedProject)) {
			return false;
		}
		if (!ApplicationLibraryHelper.isLibraryProject(referencedProject) && !allowNonLibraryProjects) {
			return false;
		}
		return !ApplicationLibraryHelper.getReferencedProjectRecursively(referencedProject, new HashSet<IProject>())
				.contains(referencingProject);
	}

	/**
	 * Adds the source project to the target project's referenced projects unless the target already
	 * references it; a failure to change the project description is logged.
	 */
	public static void makeProjectAccessible(IProject targetProject, IProject sourceProject) {
		if (targetProject == null || sourceProject == null || !targetProject.isOpen()
				|| targetProject.equals(sourceProject)) {
			return;
		}
		try {
			IProjectDescription description = targetProject.getDescription();
			IProject[] referenced = description.getReferencedProjects();
			for (IProject project : referenced) {
				if (project.equals(sourceProject)) {
					return;
				}
			}
			IProject[] updated = new IProject[referenced.length + 1];
			System.arraycopy(referenced, 0, updated, 0, referenced.length);
			updated[referenced.length] = sourceProject;
			description.setReferencedProjects(updated);
			targetProject.setDescription(description, null);
		} catch (CoreException e) {
			UIPlugin.logError(e.getMessage(), e);
		}
	}
}
