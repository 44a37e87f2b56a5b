/*
 * Gives a JFace tree viewer the open projects of an IWorkspaceRoot input. The root's children are
 * its open projects, and projects have no children, so the tree shows a flat list.
 */
package com.ibm.etools.struts.cheatsheet.dialog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/** Tree content of the cheat sheet's project selection: the open projects of the workspace root, as a flat list. */
public class SelectProjectListContentProvider implements ITreeContentProvider {

	/**
	 * Delegates to getChildren, so the top level of the viewer is the root's open projects.
	 */
	public Object[] getElements(Object input) {
		return getChildren(input);
	}

	public Object[] getChildren(Object parent) {
		List<IProject> result = new ArrayList<IProject>();
		// Any input that is not an IWorkspaceRoot yields an empty array, and closed projects are
		// skipped.
		if (parent instanceof IWorkspaceRoot)
			for (IProject p : ((IWorkspaceRoot) parent).getProjects())
				if (p.isOpen())
					result.add(p);
		return result.toArray();
	}

	public Object getParent(Object element) {
		return element instanceof IProject ? ((IProject) element).getParent() : null;
	}

	public boolean hasChildren(Object element) {
		// Only the root has children, so projects appear as leaves.
		return element instanceof IWorkspaceRoot;
	}

	/**
	 * The provider holds no state, so there is nothing to release or refresh.
	 */
	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
