package com.ibm.etools.pd.ras.util;

import java.util.ArrayList;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Workspace tree of the symptom database selection: the open projects, their folders and the
 * symptom database files (*.trcdbxmi) in them.
 */
public class SymptomDBContentProvider implements ITreeContentProvider {

	public Object[] getChildren(Object element) {
		if (element instanceof IWorkspace) {
			ArrayList open = new ArrayList();
			IProject[] projects = ((IWorkspace) element).getRoot().getProjects();
			for (int i = 0; i < projects.length; i++)
				if (projects[i].isOpen())
					open.add(projects[i]);
			return open.toArray();
		}
		if (element instanceof IContainer && ((IContainer) element).isAccessible()) {
			ArrayList children = new ArrayList();
			try {
				IResource[] members = ((IContainer) element).members();
				for (int i = 0; i < members.length; i++) {
					if (members[i] instanceof IContainer
							|| (members[i] instanceof IFile && "trcdbxmi".equals(members[i].getFileExtension()))) //$NON-NLS-1$
						children.add(members[i]);
				}
			} catch (CoreException e) {
				// the container is left empty
			}
			return children.toArray();
		}
		return new Object[0];
	}

	public Object[] getElements(Object element) {
		return getChildren(element);
	}

	public Object getParent(Object element) {
		if (element instanceof IResource)
			return ((IResource) element).getParent();
		return null;
	}

	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
