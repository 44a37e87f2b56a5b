/*
 * Feeds a JFace tree viewer from the node classes. A CgProfileRootNode input gives the top-level
 * elements, CgProfileNode objects give children, and parents come from the nodes' own links. A
 * DeferredTreeContentManager made on each input change answers hasChildren for elements of other
 * types and cancels pending fetches for a node.
 */
package com.ibm.etools.multicore.tuning.views.invocations.view;

import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.progress.DeferredTreeContentManager;

/**
 * Supplies the content used to populate a stand-alone tree viewer.
 */
public class CgScopedTreeContentProvider implements ITreeContentProvider {

	protected DeferredTreeContentManager _mgr = null;
	
	public void dispose() {}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		if (viewer instanceof AbstractTreeViewer) {
			// A fresh manager is bound to the viewer on each input change; until then _mgr is
			// null.
			_mgr = new DeferredTreeContentManager((AbstractTreeViewer) viewer);
		}
	}

	public Object[] getElements(Object parentElement) {
		// Only a root node input yields elements; any other input gives an empty tree.
		if (parentElement instanceof CgProfileRootNode) {
			try {
				return ((CgProfileRootNode) parentElement).getChildren().toArray();
			} catch (Exception ex) {
				// A failure while building the root's child is logged as a warning and shown as an
				// empty tree.
				Activator.logWarning(Messages.NL_Error_Retrieve_Profile, ex);
				return new Object[0];
			}
					
		} else {
			return new Object[0];
		}		
	}

	public Object[] getChildren(Object parentElement) {
		try {
			// Exceptions while building children are swallowed without logging, and no children
			// are shown.
			if (parentElement instanceof CgProfileNode) {
				return ((CgProfileNode) parentElement).getChildren().toArray();
			}
					
			return new Object[0];
		} catch (Exception e) {
			return new Object[0];
		}
	}

	public Object getParent(Object child) {		
		if (child instanceof CgProfileRootNode) {
			return null;
		} else if (child instanceof CgProfileNode) {
			return ((CgProfileNode) child).getParent();
		} else {
			return null;
		}
	}

	public boolean hasChildren(Object element) {
		if (element instanceof CgProfileRootNode) {
			try {
				// After construction the root always has one child, so this returns true unless
				// building the child throws.
				if (((CgProfileRootNode) element).getChildren().size() != 0) {
					return true;
				} else {
					return false;
				}
			} catch (Exception ex) {
				Activator.logWarning(Messages.NL_Error_Retrieve_Profile, ex);
				return false;
			}		
		} else if (element instanceof CgProfileNode) {
			// Answered from the node's type without fetching children, so category and process
			// nodes can show as expandable even when they turn out empty.
			return ((CgProfileNode) element).isContainer();
		}

		return _mgr.mayHaveChildren(element);
	}

	public void cancelPendingLazyFetch(Object element) {
		// Cancelling is skipped before any input change has created the manager.
		if ((_mgr != null) && ((element instanceof CgProfileRootNode) || (element instanceof CgProfileNode))) {
		    _mgr.cancel(element);
		}
	}
}
