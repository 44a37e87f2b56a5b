package com.ibm.etools.esb.ui.providers;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Tree of the folders under a container (the input, usually a project): only containers are shown,
 * so a folder can be chosen for a new file.
 */
public class ContainerContentProvider implements ITreeContentProvider {

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parentElement) {
		List<IResource> folders = new ArrayList<IResource>();
		if (parentElement instanceof IContainer && ((IContainer) parentElement).isAccessible()) {
			try {
				for (IResource member : ((IContainer) parentElement).members()) {
					if (member instanceof IContainer && !member.getName().startsWith(".")) { //$NON-NLS-1$
						folders.add(member);
					}
				}
			} catch (CoreException e) {
				// an unreadable container shows no folders
			}
		}
		return folders.toArray();
	}

	public Object getParent(Object element) {
		return element instanceof IResource ? ((IResource) element).getParent() : null;
	}

	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
