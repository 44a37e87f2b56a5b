package com.ibm.etools.webtools.debug.config;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;

/**
 * Holds a snapshot of a project's nature ids taken in the constructor. syncToSelection checks
 * against that snapshot, not the live description.
 */
public class Natures {
	protected String [] natures;
	private IProject project;
	
	public Natures (IProject project) {
		this.project = project;
		IProjectDescription project_desc = ProjectNature.getProjectDescription(project);
		natures = project_desc.getNatureIds();
	}
	
	/**
	 * Make sure the specified project either has, or does not have the 
	 * specified nature dependent on whether natureWanted is true or false
	 * @param natureName
	 * @param natureID
	 * @param natureWanted
	 * @return true if succeeded, false otherwise
	 */
	public Boolean syncToSelection (final String natureName, final String natureID, final Boolean natureWanted) {
		// Returns false when ProjectNature's add or remove fails.
		if (natureWanted) {
			if (!ProjectNature.hasNature(natures, natureID)) {
				if (!ProjectNature.addNature(project, natureID, natureName)) {
					return false;
				}
			}
		}
		else {
			if (ProjectNature.hasNature(natures, natureID)) {
				if (!ProjectNature.removeNature(project, natureID, natureName)) {
					return false;
				}
			}
		}
		return true;
	}
}
