package com.ibm.etools.mft.pattern.extensions.utility;

import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.api.PatternInstance;
import com.ibm.etools.patterns.api.PatternReferencedProject;
import com.ibm.etools.patterns.api.PatternTarget;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Utility class to share common logic between transform mechanisms.
 * 
 */
public final class ProjectTransformUtility {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2010 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private ProjectTransformUtility() {
		
	}
	
	/**
	 * Look up the list of referenced projects to find the project that corresponds
	 * to the given target by looking for a file that matches the given target.
	 * 
	 * Return the first project to match.
	 */
	public static PatternReferencedProject getReferencedProjectForTarget(Pattern pattern, PatternTarget target){
		
		PatternReferencedProject result = null;
		
		// loop over the known referenced projects, to find the one that has the required file...
  		for(PatternReferencedProject refProject: pattern.getReferencedProjects()){
  			// Matches the target's file against indexed file values, so the first project listed
  			// in the pattern wins when several hold it.
  			if(refProject.getAllFilesIndexedOnRelativePath().values().contains(target.getFile())){
  				result = refProject;
  	  			break;
  	  		}
  		}
  		return result;
	}
	
	/**
	 * Adds a project reference to the given project - checks both the project is accessible
	 * and the referencing project - then adds the referenced project to the list of referenced 
	 * projects.
	 */
	public static void addProjectReference(PatternInstance patternInst, String patternProjectName, String appPatternProjectName){
			
		try {
			patternInst.logInformation("Adding project reference ["+patternProjectName+","+appPatternProjectName+"]"); //$NON-NLS-1$ //$NON-NLS-2$
			IProject srcProject = null;
			IProject srcRefProject = null;
			
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			srcProject = root.getProject(patternProjectName);
			// Existence is checked before any work; a missing project only logs an error and
			// leaves the workspace unchanged.
			if (srcProject != null && srcProject.exists()) {
				boolean alreadyRefd = false;
				// This list is read before the refresh, so the already-referenced check reflects
				// the project state at entry.
				IProject[] referencedProjectsAB = srcProject.getReferencedProjects();
				for (IProject thisProj : referencedProjectsAB) {
					// Name comparison is exact and case-sensitive; a null target name never
					// matches and the loop completes.
					if (thisProj.getName().equals(appPatternProjectName)) {
						alreadyRefd = true;
						break;
					}
				}
				srcProject.refreshLocal(IResource.DEPTH_INFINITE, null);

				srcRefProject = root.getProject(appPatternProjectName);
				// Both projects must exist before the description is touched, so no reference to a
				// missing project is ever added.
				if (srcRefProject != null && srcRefProject.exists()) {
					srcRefProject.refreshLocal(IResource.DEPTH_INFINITE, null);

					if (!alreadyRefd) {
						IProjectDescription description = srcProject.getDescription();

						IProject[] newRefProj = null;
						// We need to add a reference for the project
						IProject[] referencedProjects = description
								.getReferencedProjects();

						// Copy the project references into a new list
						int origLength = referencedProjects.length;
						// The old references are copied into an array one longer, and the new
						// project is appended last, keeping the existing order.
						newRefProj = new IProject[origLength + 1];
						System.arraycopy(referencedProjects, 0, newRefProj, 0, origLength);
						newRefProj[origLength] = srcRefProject;

						// Add the new list to the description
						description.setReferencedProjects(newRefProj);

						// Save the description
						srcProject.setDescription(description, null);
						// Refreshed again so the workspace sees the saved description.
						srcProject.refreshLocal(IResource.DEPTH_INFINITE, null);
					}
				} else {
					patternInst.logError("Reference project not accessible! ["+appPatternProjectName+"]"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} else {
				patternInst.logError("Project not accessible! ["+patternProjectName+"]"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (Exception pe) {
			// Every failure, including save errors, is logged rather than thrown, so callers
			// cannot tell success from failure.
			patternInst.logError("Exception adding project reference ["+pe.getMessage()+"]"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
