package com.ibm.etools.mft.navigator.resource.actions;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * Questions the navigator's project actions ask about projects and their references.
 */
public class ProjectsAndReferencesUtility {

	/**
	 * The nature that marks a project a pattern instance generated and the user customizes (the
	 * PatternCustomProjectNature extension of the pattern support plug-in,
	 * com.ibm.etools.mft.pattern.support).
	 */
	private static final String CUSTOM_PROJECT_NATURE = "com.ibm.etools.mft.pattern.support.PatternCustomProjectNature"; //$NON-NLS-1$

	private ProjectsAndReferencesUtility() {
	}

	/**
	 * True if the project is a custom project of a pattern instance (it has the pattern custom
	 * project nature); false for other projects and for projects that are closed or missing, whose
	 * natures cannot be read.
	 */
	public static boolean isCustomProject(IProject project) {
		if (project == null || !project.isOpen()) {
			return false;
		}
		try {
			return project.isNatureEnabled(CUSTOM_PROJECT_NATURE);
		} catch (CoreException e) {
			return false;
		}
	}
}
