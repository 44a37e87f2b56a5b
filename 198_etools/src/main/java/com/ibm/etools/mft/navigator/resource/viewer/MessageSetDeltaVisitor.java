/*
 * Applies changes inside a message-set project to the navigator tree, with the same
 * find-then-update approach as FlowDeltaVisitor. Content and marker changes update only the
 * affected element and its ancestors when it can be found. Added resources always cause a full
 * project refresh, and that handler returns false.
 */
package com.ibm.etools.mft.navigator.resource.viewer;

import com.ibm.etools.mft.navigator.AbstractDeltaVisitor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.jface.viewers.TreeViewer;

public class MessageSetDeltaVisitor extends AbstractDeltaVisitor {
    public static final String copyright =
        "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
    
    /**
     * Set only for a ResourceTreeViewer. Otherwise both fields stay null and the handlers, except
     * handleTypeChanged, do nothing.
     */
    private ResourceTreeViewer resViewer;
	private ResourceTreeContentProvider resContent;
	
	public MessageSetDeltaVisitor(TreeViewer treeViewer) {
		super(treeViewer);
		if (treeViewer instanceof ResourceTreeViewer) {
			resViewer = (ResourceTreeViewer)treeViewer;
			resContent = (ResourceTreeContentProvider)resViewer.getContentProvider();
		}
	}
	/** 
	 * @see com.ibm.etools.mft.navigator.AbstractDeltaVisitor#handleContentChanged(IResourceDelta, IResource)
	 */
	protected void handleContentChanged(IResourceDelta delta, IResource res) {
		if (resViewer != null) {
			Object element = resViewer.findResourceInTree(res);
			// Refreshes just the element when it is in the tree, and otherwise the whole project.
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
			
			// Gathers the element and every ancestor up to the root. A marker change on a nested
			// file then also updates the images of its folders and project.
			List updates = new ArrayList();
			while (element != null) { // get the resource and all its parents so that the images get updated
				updates.add(element);
				element = resContent.getParent(element);
			}
			resViewer.update(updates.toArray(), null);
		} 
	}

	/** 
	 * @see com.ibm.etools.mft.navigator.AbstractDeltaVisitor#handleResourceAdded(IResourceDelta, IResource)
	 */
	protected boolean handleResourceAdded(IResourceDelta delta, IResource res) {
		if (resViewer != null) {
			// An addition is never inserted directly: the whole project is rebuilt, whether or not
			// the new resource already resolves in the tree.
			resViewer.refresh(res.getProject()); 
		}
		// Unlike FlowDeltaVisitor, this handler returns false for an added resource.
		return false;
	}

	/** 
	 * @see com.ibm.etools.mft.navigator.AbstractDeltaVisitor#handleResourceRemoved(IResourceDelta, IResource)
	 */
	protected boolean handleResourceRemoved(IResourceDelta delta, IResource res) {
		if (resViewer != null) {
			Object element = resViewer.findResourceInTree(res);
			// A known element is removed from the viewer. Otherwise the project is refreshed.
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
		// Runs for any TreeViewer, since it does not depend on resViewer.
		getViewer().refresh(res.getProject());
	}

}
