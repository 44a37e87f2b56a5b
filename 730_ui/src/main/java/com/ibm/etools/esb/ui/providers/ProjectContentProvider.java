/*
 * Supplies a structured viewer with the open projects of a workspace root. Any other input,
 * including null, gives an empty array, and the provider keeps no state, so dispose and
 * inputChanged have nothing to do.
 */
package com.ibm.etools.esb.ui.providers;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Lists the open projects of the workspace root given as input.
 */
public class ProjectContentProvider implements IStructuredContentProvider {

	public Object[] getElements(Object inputElement) {
		List<IProject> projects = new ArrayList<IProject>();
		if (inputElement instanceof IWorkspaceRoot) {
			for (IProject project : ((IWorkspaceRoot) inputElement).getProjects()) {
				// Closed projects are skipped, so a root holding three projects of which one is
				// closed yields two elements.
				if (project.isOpen()) {
					projects.add(project);
				}
			}
		}
		return projects.toArray();
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
