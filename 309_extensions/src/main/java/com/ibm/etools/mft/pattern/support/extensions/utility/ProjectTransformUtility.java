package com.ibm.etools.mft.pattern.support.extensions.utility;

import com.ibm.broker.pattern.api.Pattern;
import com.ibm.broker.pattern.api.PatternInstance;
import com.ibm.broker.pattern.api.PatternReferencedProject;
import com.ibm.broker.pattern.api.PatternTarget;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Static helpers for linking pattern output to the projects in the workspace.
 */
public final class ProjectTransformUtility {
	
	public final static String copyright =
		"Licensed Material - Property of Acme " +
		"5724-E11, 5724-E26 " +
		"(c)Copyright Acme Corp. 2010 - All Rights Reserved. " +
		"US Government Users Restricted Rights - " +
		"Use,duplication or disclosure restricted by GSA ADP Schedule " +
		"Contract with Acme Corp.";

	private ProjectTransformUtility() {
		// Pure utility.
	}

	/**
	 * Retrieves the referenced project referred to by the incoming pattern target.
	 * 
	 * @param pattern Pattern being instantiated
	 * @param target Target being processed
	 * @return the referenced project contributing the target (if any)
	 */
	public static PatternReferencedProject getReferencedProjectForTarget(Pattern pattern, PatternTarget target) {
		
		// Runs through all referenced projects
		for (PatternReferencedProject referencedProject : pattern.getReferencedProjects()) {
			// And for each referenced project tests whether the target came from the
			// referenced project by verifying whether the file collection for the referenced
			// project has the file to which the target refers.
			if (referencedProject.getAllFilesIndexedOnRelativePath().values().contains(target.getFile())) {
				// Returns the first referenced project whose file index holds the target's file,
				// compared with equals.
				return referencedProject;
			}
		}
		
		// Null when no referenced project contains the file; callers must check for it.
		return null;
	}
	
	/**
	 * Adds the designated project reference to the designated project, provided that particular reference is not
	 * already added.
	 * 
	 * @param patternInstance Instance in which operations lives
	 * @param parentProjectName Name of project to which reference being requested
	 * @param referencedProjectName Name of project being referenced
	 */
	public static void addProjectReference(PatternInstance patternInstance, String parentProjectName, String referencedProjectName) {
		
		try {
			patternInstance.logInformation("Adding project reference [" + parentProjectName + "," + referencedProjectName + "]");
			
			// Find the workspace root
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			// Get the parent project and ensure it is accessible
			IProject parentProject = root.getProject(parentProjectName);
			// Missing projects are logged as errors and not thrown, so callers see no failure.
			if (parentProject != null && parentProject.exists()) {
				// Check whether the reference is already present
				boolean found = false;
				for (IProject referencedProject : parentProject.getReferencedProjects()) {
					// Should look for the reference to the project we want to add, and if we are
					// looking at it then don't go adding another reference.
					if (referencedProject.getName().equals(referencedProjectName)) {
						found = true;
						break;
					}
				}
				// The parent is refreshed even when the reference already exists.
				parentProject.refreshLocal(IResource.DEPTH_INFINITE, null);
				// Now take a look at the reference project
				IProject childProject = root.getProject(referencedProjectName);
				if (childProject != null && childProject.exists()) {
					// Refresh the referenced project
					childProject.refreshLocal(IResource.DEPTH_INFINITE, null);
					// Only the description is checked for duplicates, so adding the same reference
					// twice leaves one entry.
					if (!found) {
						// Reference not yet present, so append it to the project description
						IProjectDescription description = parentProject.getDescription();
						IProject[] referencedProjects = description.getReferencedProjects();
						// Grow the reference array by one
						IProject[] amendedProjects = new IProject[referencedProjects.length + 1];
						// Existing references keep their order and the new project is appended at
						// the end; an empty array becomes one element.
						System.arraycopy(referencedProjects, 0, amendedProjects, 0, referencedProjects.length);
						amendedProjects[referencedProjects.length] = childProject;
						description.setReferencedProjects(amendedProjects);
						parentProject.setDescription(description, null);
						parentProject.refreshLocal(IResource.DEPTH_INFINITE, null);
					}
				} else {
					patternInstance.logError("Reference project not accessible! [" + referencedProjectName + "]");
				}
			} else {
				patternInstance.logError("Project not accessible! [" + parentProjectName + "]");
			}
		} catch (Exception ix) {
			// Any failure, including one from setDescription, is only logged, so the reference may
			// be left unadded without the caller knowing.
			patternInstance.logError("Exception adding project reference [" + ix.getMessage() + "]");
		}
	}
}
