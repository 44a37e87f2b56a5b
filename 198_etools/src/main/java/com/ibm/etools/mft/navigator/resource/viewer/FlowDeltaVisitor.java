/*
 * Applies changes inside a project to the navigator tree. Each handler acts only when the viewer
 * is a ResourceTreeViewer: it finds the tree element for the changed resource and updates only
 * that element. When no element is found, it refreshes the whole project instead. The added and
 * removed handlers return true, whereas MessageSetDeltaVisitor returns false for added resources.
 */
package com.ibm.etools.mft.navigator.resource.viewer;

import com.ibm.etools.mft.navigator.AbstractDeltaVisitor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.jface.viewers.TreeViewer;

public class FlowDeltaVisitor extends AbstractDeltaVisitor {
    public static final String copyright =
        "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
    
    /**
     * Set only when the constructor receives a ResourceTreeViewer. Otherwise both fields stay null
     * and every handler except handleTypeChanged does nothing.
     */
    private ResourceTreeViewer resViewer;
	private ResourceTreeContentProvider resContent;
	
	public FlowDeltaVisitor(TreeViewer treeViewer) {
		super(treeViewer);
		if (treeViewer instanceof ResourceTreeViewer) {
			resViewer = (ResourceTreeViewer)treeViewer;
			// Assumes the viewer's content provider is a ResourceTreeContentProvider; any other
			// provider makes this cast throw at construction.
			resContent = (ResourceTreeContentProvider)resViewer.getContentProvider();
		}
	}
	/** 
	 * @see com.ibm.etools.mft.navigator.AbstractDeltaVisitor#handleContentChanged(IResourceDelta, IResource)
	 */
	protected void handleContentChanged(IResourceDelta delta, IResource res) {
		if (resViewer != null) {
			Object element = resViewer.findResourceInTree(res);
			// A known element is refreshed on its own. An unknown one falls back to refreshing the
			// project, which rebuilds whatever node now stands for the resource.
			if (element != null)
				resViewer.refresh(element); 
			else
				resViewer.refresh(res.getProject()); 
		} 
	}

	/** 
	 * @see com.ibm.etools.mft.navigator.AbstractDeltaVisitor#handleMarkersChanged(IResourceDelta, IResource)
	 */
	protected void handleMarkersChanged(IResourceDelta delta, IResource res) {
		if (resViewer != null) {
			Object element = resViewer.findResourceInTree(res);
			if (element == null) {
				resViewer.refresh(res.getProject());
				return;
			}
			
			// Collects the element and then each ancestor until getParent returns null. For
			// example, a file inside a folder inside a project gives three items.
			List updates = new ArrayList();
			while (element != null) { // get the resource and all its parents so that the images get updated
				updates.add(element);
				element = resContent.getParent(element);
			}
			// Passing null as the property list asks JFace to update every label and image of
			// these items without rebuilding their children.
			resViewer.update(updates.toArray(), null);
		} 
	}

	/** 
	 * @see com.ibm.etools.mft.navigator.AbstractDeltaVisitor#handleResourceAdded(IResourceDelta, IResource)
	 */
	protected boolean handleResourceAdded(IResourceDelta delta, IResource res) {
		if (resViewer != null) {
			Object element = resViewer.findResourceInTree(res);
			// A resource that already resolves to an element with a parent is inserted under that
			// parent. Every other case refreshes the project.
			if (element != null) {
				Object parent = resContent.getParent(element);
				if (parent != null)
					resViewer.add(parent, element); 
				else
					resViewer.refresh(res.getProject()); 
			} 
			else
				resViewer.refresh(res.getProject()); 
		}
		return true;
	}

	/** 
	 * @see com.ibm.etools.mft.navigator.AbstractDeltaVisitor#handleResourceRemoved(IResourceDelta, IResource)
	 */
	protected boolean handleResourceRemoved(IResourceDelta delta, IResource res) {
		if (resViewer != null) {
			Object element = resViewer.findResourceInTree(res);
			// Removes only the matching element. An unresolved resource refreshes its project
			// instead.
			if (element != null)
				resViewer.remove(element); 
			else
				resViewer.refresh(res.getProject());
		} 
		return true;

	}

	/** 
	 * @see com.ibm.etools.mft.navigator.AbstractDeltaVisitor#handleTypeChanged(IResourceDelta, IResource)
	 */
	protected void handleTypeChanged(IResourceDelta delta, IResource res) {
		// Uses getViewer() rather than resViewer, so a type change refreshes the project even when
		// the viewer is a plain TreeViewer.
		getViewer().refresh(res.getProject());
	}

}
