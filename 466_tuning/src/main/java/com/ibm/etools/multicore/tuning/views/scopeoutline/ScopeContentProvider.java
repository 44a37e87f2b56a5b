package com.ibm.etools.multicore.tuning.views.scopeoutline;

import com.ibm.etools.multicore.tuning.cpp.scopeoutline.model.IScopeElement;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The scope outline's tree: the scopes of the file scope the page sets as input. Until the model is
 * built the input is PENDING_ROOT, which shows the single PENDING placeholder.
 */
public class ScopeContentProvider implements ITreeContentProvider {
	public static final Object PENDING = new Object();
	public static final Object PENDING_ROOT = new Object();

	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement == PENDING_ROOT) {
			return new Object[] { PENDING };
		}
		if (parentElement instanceof IScopeElement) {
			return ((IScopeElement) parentElement).getChildren().toArray();
		}
		return new Object[0];
	}

	public Object getParent(Object element) {
		return element instanceof IScopeElement ? ((IScopeElement) element).getParent() : null;
	}

	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
