/*
 * Caches tree expansion state per filter for SCLM tree views. Each expand or collapse stores a
 * snapshot of the viewer's expanded elements and tree paths under the key of the current
 * SclmView.FILTER. restore later reapplies a stored snapshot to the last viewer that sent an
 * event. trimTreeData drops entries whose filter is gone from the filter resource.
 */
package com.ibm.etools.team.sclm.bwb.model.view;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeViewerListener;
import org.eclipse.jface.viewers.TreeExpansionEvent;
import org.eclipse.jface.viewers.TreePath;

/**
 * This is the tree expand/collapse listener for the SCLM tree views. It caches
 * the expanded elements as well as the expanded tree paths for each filter.
 * 
 */
public class SclmTreeExpansionListener implements ITreeViewerListener {

	
	/**
	 * Both maps use getKeyString keys and are added to and removed from together.
	 */
	private final HashMap<String,Object[]> expandedElements = new HashMap<String,Object[]>();
	private final HashMap<String,TreePath[]> treePaths = new HashMap<String,TreePath[]>();
	/**
	 * Set by the first tree event; until then restore does nothing.
	 */
	private AbstractTreeViewer viewer;
	
	public SclmTreeExpansionListener() {
		super();
	}

	public void treeCollapsed(TreeExpansionEvent event) {
		this.viewer = event.getTreeViewer();
		String key = SclmSelectionListener.getKeyString(SclmView.FILTER);
		Object[] prevObjects = viewer.getExpandedElements();
		TreePath[] paths = viewer.getExpandedTreePaths();
		// The stored elements leave out the collapsed one, e.g. [a, b, c] with b collapsing gives
		// [a, c]; the bound on j stops writes past the end. The paths are stored as read.
		Object[] objects = new Object[prevObjects.length - 1];
		int j = 0;
		for(int i=0;i<prevObjects.length;i++) {
			if(prevObjects[i] != event.getElement() && j < objects.length) {
				objects[j++] = prevObjects[i];
			}
		}
		expandedElements.put(key, objects);
		treePaths.put(key, paths);
	}
	
	public void treeExpanded(TreeExpansionEvent event) {
		this.viewer = event.getTreeViewer();
		String key = SclmSelectionListener.getKeyString(SclmView.FILTER);
		Object[] prevObjects = viewer.getExpandedElements();
		TreePath[] paths = viewer.getExpandedTreePaths();
		// The newly expanded element is appended, e.g. [a] with b expanding gives [a, b].
		Object[] objects = new Object[prevObjects.length + 1];
		for(int i=0;i<prevObjects.length;i++) {
			objects[i] = prevObjects[i];
		}
		objects[prevObjects.length] = event.getElement();
		expandedElements.put(key, objects);
		treePaths.put(key, paths);
	}
	
	public void restore(String key) {
		if(this.viewer != null) {
			//Restore all tree paths and expanded elements (order matters here!)
		    TreePath[] paths = treePaths.get(key);
		    if(paths != null) {
		    	viewer.setExpandedTreePaths(treePaths.get(key));
		    }
		    Object[] objs = expandedElements.get(key);
		    if(objs != null) {
		    	viewer.setExpandedElements(expandedElements.get(key));
		    }
		}
	}
	
	public void trimTreeData() {
        Set<String> keys = expandedElements.keySet();
        Iterator<String> iter = keys.iterator();
        while(iter.hasNext()) {
        	String filterKey = iter.next();
        	// Every object in the filter resource is cast to SclmBaseFilter so that its key can be
        	// compared.
        	EList<EObject> items = SclmResourceManager.getFilterResource().getContents();
        	boolean found = false;
        	Iterator<EObject> iter2 = items.iterator();
        	while(iter2.hasNext()) {
        		EObject obj = iter2.next();
        		String s = SclmSelectionListener.getKeyString((SclmBaseFilter)obj);
        		if(s.equals(filterKey)) {
        			found = true;
        			break;
        		}
        	}
        	if(!found) {
        		// Removing through the key-set iterator deletes the entry from expandedElements;
        		// the matching paths entry is removed so both maps stay aligned.
        		iter.remove();
        		treePaths.remove(filterKey);
        	}

        }
	}
}
