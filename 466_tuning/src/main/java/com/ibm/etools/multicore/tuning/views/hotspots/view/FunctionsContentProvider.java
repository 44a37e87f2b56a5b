package com.ibm.etools.multicore.tuning.views.hotspots.view;

import com.ibm.etools.multicore.tuning.views.hotspots.FunctionList;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.progress.DeferredTreeContentManager;

/**
 * The functions of a scope for the functions viewer. The input is a FunctionList; its functions are fetched in
 * the background (a pending item shows meanwhile) unless they are already resolved.
 */
public class FunctionsContentProvider implements ITreeContentProvider {
	private DeferredTreeContentManager _mgr;
	private Object _input;

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		if (viewer instanceof AbstractTreeViewer) {
			_mgr = new DeferredTreeContentManager((AbstractTreeViewer) viewer);
		}
		_input = newInput;
	}

	public Object[] getElements(Object inputElement) {
		if (inputElement instanceof FunctionList) {
			FunctionList list = (FunctionList) inputElement;
			if (list.isResolved()) {
				return list.getFunctions().toArray();
			}
			if (_mgr != null) {
				Object[] children = _mgr.getChildren(list);
				if (children != null) {
					return children;
				}
			}
			list.retrieveModelChildren();
			return list.getFunctions().toArray();
		}
		if (inputElement instanceof Object[]) {
			return (Object[]) inputElement;
		}
		return new Object[0];
	}

	public Object[] getChildren(Object parentElement) {
		return new Object[0];
	}

	public Object getParent(Object element) {
		return null;
	}

	public boolean hasChildren(Object element) {
		return false;
	}

	/** Stops the background fetch of the current input's functions, if one is running. */
	public void cancelPendingLazyFetch() {
		if (_mgr != null && _input instanceof FunctionList) {
			_mgr.cancel(_input);
		}
	}

	public void dispose() {
		cancelPendingLazyFetch();
	}
}
