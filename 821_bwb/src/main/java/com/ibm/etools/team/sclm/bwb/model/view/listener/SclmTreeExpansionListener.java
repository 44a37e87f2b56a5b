package com.ibm.etools.team.sclm.bwb.model.view.listener;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.SclmView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.TreePath;

/**
 * Keeps expanded elements and tree paths for each filter key, so a tree's expansion can be brought
 * back when its filter is selected again.
 */
public class SclmTreeExpansionListener implements ITreeViewerListener {

	private final Hashtable<String,Object[]> expandedElements = new Hashtable<String,Object[]>();
	private final Hashtable<String,TreePath[]> treePaths = new Hashtable<String,TreePath[]>();
	
	/**
	 * The last viewer that sent an event; restore does nothing until at least one expand or
	 * collapse has happened.
	 */
	private AbstractTreeViewer viewer;

	/**
	 * When a node is collapsed, do the following:
	 * 1. Get the key of the filter that is currently selected in the SclmFilterView
	 * 2. Get the currently expanded elements
	 * 3. - Remove the collapsed Element from the currently expanded elements
	 *    - Assign the remaining elements to the expandedElements attribute indexed by the key
	 * 4. Assign the currently expanded tree paths to the treePaths attribute indexed by the key.
	 * 
	 * @see org.eclipse.jface.viewers.ITreeViewerListener#treeCollapsed(org.eclipse.jface.viewers.TreeExpansionEvent)
	 */
	public void treeCollapsed(TreeExpansionEvent event) {
		
	   	viewer = (AbstractTreeViewer)event.getTreeViewer();
	   	// The key comes from the shared current filter, so it must be set before the tree is
	   	// expanded or collapsed.
	   	String key = SclmSelectionListener.getKeyString(SclmView.FILTER);
	   	
	   	Object[] prevObjects = viewer.getExpandedElements();	// current objects expanded in the tree
	   	TreePath[] paths = viewer.getExpandedTreePaths();	// current paths expanded in the tree
	     	
		// Assumes the collapsed element is still among the expanded elements; if the array is
		// empty, a length of -1 throws NegativeArraySizeException.
		Object[] objects = new Object[prevObjects.length-1];
		
		int j = 0;
	    for (int i=0; i<prevObjects.length; i++) {
	    	// The j bound drops any extra element if the collapsed one is missing, so the copy
	    	// never overflows the shorter array.
	    	if (prevObjects[i]!=event.getElement() && j<objects.length) {
	    		objects[j++] = prevObjects[i];
	    	}
	    }
	    
	    expandedElements.put(key, objects);
	    treePaths.put(key, paths);
	}
	
	/**
	 * When a node is expanded, do the following:
	 * 1. Get the key of the filter that is currently selected in the SclmFilterView
	 * 2. Get the currently expanded elements and add the newly expanded element
	 * 3. Put these elements into the expandedElements attribute and the expanded tree paths
	 *    into the treePaths attribute, both indexed by the key.
	 * 
	 * @see org.eclipse.jface.viewers.ITreeViewerListener#treeExpanded(org.eclipse.jface.viewers.TreeExpansionEvent)
	 */
	public void treeExpanded(TreeExpansionEvent event) {
		
		viewer = (AbstractTreeViewer)event.getTreeViewer();
	   	String key = SclmSelectionListener.getKeyString(SclmView.FILTER);
	   	
		Object[] prevObjects = viewer.getExpandedElements();
		TreePath[] paths = viewer.getExpandedTreePaths();
		
		// The new element is added by hand, so it is included even when the viewer's list does not
		// yet show it as expanded. If it is already listed, it appears twice.
		Object[] objects = new Object[prevObjects.length+1];
		
	    for (int i=0; i<prevObjects.length; i++) {
	    	objects[i] = prevObjects[i];
	    }
	    
	    objects[prevObjects.length] = event.getElement();
	    
	    expandedElements.put(key, objects);
	    treePaths.put(key, paths);

	}
	
	/**
	 * Restore the expanded state stored under the specified key in the last used viewer.
	 * @param key
	 */
	public void restore(String key) {
		if (viewer!=null) {
			TreePath[] paths = treePaths.get(key);
			if (paths!=null) {
				// Paths are set before elements, so the element list has the final say on what is
				// expanded.
				viewer.setExpandedTreePaths(treePaths.get(key));
			}
			Object[] objs = expandedElements.get(key);
			if (objs!=null) {
				viewer.setExpandedElements(expandedElements.get(key));
			}
		}
	}
	
	/**
	 * Remove any elements from the expanded elements dataStructure that no longer
	 * contain a filter from the list of filters defined in the SclmFilterView
	 */
	public void trimTreeData() {
		List<String> itemNames = new ArrayList<String>();

		EList<EObject> items = SclmResourceManager.getFilterResource().getContents();
		Iterator<EObject> itemIterator = items.iterator();
		while (itemIterator.hasNext()) {
			EObject obj = itemIterator.next();
			// Every item in the filter resource must be a SclmBaseFilter, or this cast fails.
			String keyString = SclmSelectionListener.getKeyString((SclmBaseFilter)obj);
			itemNames.add(keyString);
		}
		
		// Keys are collected first and removed afterwards, so the key set is never changed while
		// it is being iterated.
		Set<String> keys = expandedElements.keySet();
		Set<String> keysToRemove = new HashSet<String>();
		
		Iterator<String> keyIterator = keys.iterator();
		while (keyIterator.hasNext()) {
			String filterKey = keyIterator.next();
			// Only expandedElements keys are checked; a treePaths key with no matching element
			// entry is never removed. The two maps are always written together, so this does not
			// happen here.
			boolean found = itemNames.contains(filterKey);
			if (!found) {
				keysToRemove.add(filterKey);
			}
		}
		
		Iterator<String> removeIterator = keysToRemove.iterator();
		while (removeIterator.hasNext()) {
			String filterKey = removeIterator.next();
			expandedElements.remove(filterKey);
			treePaths.remove(filterKey);
		}
	}
}
