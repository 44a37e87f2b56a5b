package com.ibm.etools.patterns.action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * Removes the projects a pattern instance generated: first the references to them from the
 * pattern instance project, then the projects themselves (with their contents, which the next
 * generation writes again).
 */
public class RemoveProjectsAndReferencesAction {

	private IProject projectWithReference;
	private IProject[] projectsInWorkspace;

	/**
	 * @param project the project whose references to the removed projects are dropped
	 */
	public void setProjectWithReference(IProject project) {
		this.projectWithReference = project;
	}

	/**
	 * @param projects the projects to delete
	 */
	public void setProjectsInWorkspace(IProject[] projects) {
		this.projectsInWorkspace = projects;
	}

	public void run(IProgressMonitor monitor) throws CoreException {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		int count = projectsInWorkspace == null ? 0 : projectsInWorkspace.length;
		SubMonitor progress = SubMonitor.convert(monitor, count + 1);
		if (projectWithReference != null && projectWithReference.isAccessible()) {
			IProjectDescription description = projectWithReference.getDescription();
			List<IProject> kept = new ArrayList<IProject>(Arrays.asList(description.getReferencedProjects()));
			if (projectsInWorkspace != null) {
				kept.removeAll(Arrays.asList(projectsInWorkspace));
			} else {
				kept.clear();
			}
			description.setReferencedProjects(kept.toArray(new IProject[kept.size()]));
			projectWithReference.setDescription(description, progress.newChild(1));
		}
		for (int i = 0; i < count; i++) {
			IProject project = projectsInWorkspace[i];
			if (project != null && project.exists() && !project.equals(projectWithReference)) {
				project.delete(true, true, progress.newChild(1));
			}
		}
	}
}
