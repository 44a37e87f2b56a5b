/*
 * Keeps a tree of search-result elements for a JFace tree viewer, held as a map from each parent
 * to the set of its children. initialize rebuilds the map from every element of the current
 * result, linking each element to its ancestors; an element whose parent is the workspace root is
 * stored under the search result object instead. elementsChanged then inserts or removes single
 * elements and updates the viewer step by step. Parents come from a symbol element's own parent
 * or, for other adaptable objects, from their workbench adapter.
 */
package com.ibm.etools.mft.builder.ui.search;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.search.ui.text.AbstractTextSearchResult;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class SymbolTreeContentProvider extends SymbolContentProvider implements ITreeContentProvider, IContentProvider {

	/**
	 * Viewer that receives add and refresh calls when refreshViewer is true.
	 */
	private AbstractTreeViewer fViewer = null;
	/**
	 * Parent to Set of children, with the search result as the key for top-level entries; replaced
	 * on every initialize.
	 */
	private Map fChildrenMap = null;
	
	/**
	 * Creates a new content provider for symbol elements.
	 */
	public SymbolTreeContentProvider(AbstractTreeViewer viewer) {
		fViewer = viewer;
	}
	
	protected synchronized void initialize(AbstractTextSearchResult result) {
		super.initialize(result);
		fChildrenMap = new HashMap();
		if (result != null) {
			Object[] elements = result.getElements();
			for (int i = 0; i < elements.length; i++) {
				insert(elements[i], false);
			}
		}
	}

	/**
	 * Adds each link of the ancestor chain in turn, stopping at the first link already present
	 * because everything above it is in place. Example: with E already under file F under project
	 * P, inserting E2 under F adds E2, finds F already under P, refreshes P and returns.
	 */
	protected void insert(Object child, boolean refreshViewer) {		
		Object parent = getParent(child);
		while (!(parent instanceof IWorkspaceRoot)) {
			if (insertChild(parent, child)) {
				if (refreshViewer) {
					fViewer.add(parent, child);
				}
				child = parent;
				parent = getParent(child);
			}
			else {
				if (refreshViewer) {
					fViewer.refresh(parent);
				}
				return;
			}
		}
		// The chain reached the workspace root, so child is now the topmost ancestor.
		if (insertChild(fResult, child)) {
			if (refreshViewer) {
				fViewer.add(fResult, child);
			}
		}
	}
	
	/**
	 * True only when child was new under parent; the set is created on first use.
	 */
	private boolean insertChild(Object parent, Object child) {
		Set children = (Set) fChildrenMap.get(parent);
		if (children == null) {
			children = new HashSet();
			fChildrenMap.put(parent, children);
		}
		return children.add(child);
	}
	
	/**
	 * An element stays while it has children or matches; otherwise it is dropped and its parent is
	 * checked the same way, pruning empty ancestors upward.
	 */
	protected void remove(Object element, boolean refreshViewer) {
		if (hasChildren(element)) {
			if (refreshViewer) {
				fViewer.refresh(element);
			}
		}
		else if (fResult.getMatchCount(element) == 0) {
			fChildrenMap.remove(element);
			Object parent = getParent(element);
			// top-level elements are stored under the search result, not the workspace root
			if (parent != null && !(parent instanceof IWorkspaceRoot)) {
				removeFromSiblings(element, parent);
				remove(parent, refreshViewer);
			}
			else {
				// Also taken when the parent is null.
				removeFromSiblings(element, fResult);
				if (refreshViewer) {
					fViewer.refresh();
				}
			}
		}
		else {
			if (refreshViewer) {
				fViewer.refresh(element);
			}
		}
	}
	
	private void removeFromSiblings(Object element, Object parent) {
		Set siblings = (Set) fChildrenMap.get(parent);
		if (siblings != null) {
			siblings.remove(element);
		}
	}
	
	/*
	 * @see ITreeContentProvider#getChildren(Object)
	 */
	public Object[] getChildren(Object parentElement) {
		// Order follows HashSet iteration, not any sorting.
		Set children = (Set) fChildrenMap.get(parentElement);
		if (children == null) {
			return new Object[0];
		}
		return children.toArray();
	}

	/*
	 * @see ITreeContentProvider#getParent(Object)
	 */
	public Object getParent(Object element) {
		if (element instanceof ISymbolElement) {
			return ((ISymbolElement) element).getParent();
		}
		return getResourceParent(element);
	}

	/*
	 * @see ITreeContentProvider#hasChildren(Object)
	 */
	public boolean hasChildren(Object element) {
		return (getChildren(element).length > 0);
	}

	/*
	 * @see IStructuredContentProvider#getElements(Object)
	 */
	public Object[] getElements(Object inputElement) {
		return getChildren(inputElement);
	}

	/**
	 * Rebuilds from the current result, then redraws the whole viewer.
	 */
	public void clear() {
		initialize(fResult);
		fViewer.refresh();
	}
	
	public synchronized void elementsChanged(Object[] objects) {
		for (int i= 0; i < objects.length; i++) {
			// Elements with matches are inserted, others removed, each updating the viewer.
			if (fResult.getMatchCount(objects[i])> 0)
				insert(objects[i], true);
			else
				remove(objects[i], true);
		}
	}
	
	private Object getResourceParent(Object element) {
		IWorkbenchAdapter workbenchAdapter = getWorkbenchAdapter(element);
		if (workbenchAdapter != null) {
			return workbenchAdapter.getParent(element);
		}
		return null;
	}

	private IWorkbenchAdapter getWorkbenchAdapter(Object element) {
		if (!(element instanceof IAdaptable)) {
			return null;
		}
		// The adapter class is loaded once and cached in the static field.
		return (IWorkbenchAdapter) ((IAdaptable) element).getAdapter((workbenchAdapterClass == null) ? (workbenchAdapterClass = loadClass("org.eclipse.ui.model.IWorkbenchAdapter")) : workbenchAdapterClass);
	}
	
	/* Class loader */
	
	static Class loadClass (String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

    static Class workbenchAdapterClass;
}
