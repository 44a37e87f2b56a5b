package com.ibm.etools.mft.navigator.resource.actions;

import org.eclipse.core.resources.IProject;

/**
 * A project reference: a project and the solution (an application, library or other project) that
 * references it. AddRemoveProjectReferencesOperation adds or removes the reference of each pair;
 * NavigatorUtils.getAppAndLibProjectsThatReferenceTheseProjects lists the pairs that point at the
 * projects the delete action removes.
 */
public class ProjectSolutionPair {

	private final IProject project;
	private final IProject solution;

	/**
	 * @param project the referenced project
	 * @param solution the project that references it
	 */
	public ProjectSolutionPair(IProject project, IProject solution) {
		this.project = project;
		this.solution = solution;
	}

	/** The referenced project. */
	public IProject getProject() {
		return project;
	}

	/** The project that references it. */
	public IProject getSolution() {
		return solution;
	}
}
