/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.ui.view;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * Labels and children of the Remote Systems tree. With no host to query, a subsystem has no
 * children; an element adapting to Object[] answers those as its children.
 */
public class SystemViewLabelAndContentProvider extends LabelProvider implements ITreeContentProvider {
	private boolean deferredQueries = true;

	public void setEnableDeferredQueries(boolean enable) {
		deferredQueries = enable;
	}

	public boolean getEnableDeferredQueries() {
		return deferredQueries;
	}

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parent) {
		if (parent instanceof Object[])
			return (Object[]) parent;
		if (parent instanceof IAdaptable && !(parent instanceof ISubSystem)) {
			Object[] children = ((IAdaptable) parent).getAdapter(Object[].class);
			if (children != null)
				return children;
		}
		return new Object[0];
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object parent) {
		return getChildren(parent).length > 0;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
