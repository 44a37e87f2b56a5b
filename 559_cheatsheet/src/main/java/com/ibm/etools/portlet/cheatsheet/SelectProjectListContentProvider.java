package com.ibm.etools.portlet.cheatsheet;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree content of the select dialogs: the open projects of the workspace root; subclasses that
 * accept files (by file extension) also show folders and the accepted files below the projects.
 */
public class SelectProjectListContentProvider implements ITreeContentProvider {

	/** @return whether the file is shown; the project list shows no files */
	protected boolean accept(IFile file) {
		return false;
	}

	public Object[] getElements(Object input) {
		return getChildren(input);
	}

	public Object[] getChildren(Object parent) {
		List<IResource> result = new ArrayList<IResource>();
		if (parent instanceof IWorkspaceRoot) {
			for (IProject p : ((IWorkspaceRoot) parent).getProjects())
				if (p.isOpen())
					result.add(p);
		} else if (parent instanceof IContainer && showsFiles()) {
			try {
				for (IResource r : ((IContainer) parent).members())
					if (r instanceof IContainer ? !r.getName().startsWith(".") : accept((IFile) r))
						result.add(r);
			} catch (CoreException e) {
				// a closed or deleted container shows no children
			}
		}
		return result.toArray();
	}

	private boolean showsFiles() {
		return getClass() != SelectProjectListContentProvider.class;
	}

	public Object getParent(Object element) {
		return element instanceof IResource ? ((IResource) element).getParent() : null;
	}

	public boolean hasChildren(Object element) {
		return element instanceof IWorkspaceRoot || (element instanceof IContainer && showsFiles());
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
