package com.ibm.etools.jsf.debug.internal.views;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

import com.ibm.etools.jsf.debug.internal.views.tree.TreeObject;
import com.ibm.etools.jsf.debug.internal.views.tree.TreeParent;

/**
 * Content of the JSF debug view: an invisible root whose children are the traced requests, phases,
 * messages and navigations, and the values the last traces showed (keyed by node path), against
 * which new and changed values are marked.
 */
public class ViewContentProvider implements ITreeContentProvider {

	private final JSFDebugView view;

	private final TreeParent root = new TreeParent(""); //$NON-NLS-1$

	private final Map<String, Object> treeValues = new HashMap<String, Object>();

	public ViewContentProvider(JSFDebugView view) {
		this.view = view;
	}

	public TreeParent getRoot() {
		return root;
	}

	public Map<String, Object> getTreeValues() {
		return treeValues;
	}

	/** Empties the tree; the remembered values stay, so the next trace still shows what changed. */
	public void clearContent() {
		root.removeAllChildren();
	}

	public Object[] getElements(Object inputElement) {
		return root.getChildren();
	}

	public Object[] getChildren(Object parentElement) {
		return parentElement instanceof TreeParent ? ((TreeParent) parentElement).getChildren() : new Object[0];
	}

	public Object getParent(Object element) {
		return element instanceof TreeObject ? ((TreeObject) element).getParent() : null;
	}

	public boolean hasChildren(Object element) {
		return element instanceof TreeParent && ((TreeParent) element).hasChildren();
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void dispose() {
	}

	public JSFDebugView getView() {
		return view;
	}
}
