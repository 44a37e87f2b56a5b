/*
 * Keeps a tree viewer in step with workspace changes by turning each resource delta into viewer
 * add, remove, update or refresh calls. visit sorts a delta by kind, sending moves to their own
 * handlers, and subclasses override the protected handlers to change what each case does. When the
 * chosen handler returns true, the delta's removed and then added children are applied to the
 * viewer before descent continues. The viewer is given once at construction and shared by every
 * handler.
 */
package com.ibm.etools.mft.navigator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Resource delta visitor that keeps a tree viewer in step with workspace changes.
 */
public abstract class AbstractDeltaVisitor
	implements IResourceDeltaVisitor {

	//The copyright.
	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " +
		"(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP " +
		"Schedule Contract with Example Vendor.";

	/**
	 * Viewer that the default handlers update; set only by the constructor and exposed to
	 * subclasses through getViewer.
	 */
	private TreeViewer viewer;
	
/**
 * Constructor for AbstractDeltaVisitor.
 */
public AbstractDeltaVisitor(TreeViewer treeViewer) {
	super();
	viewer = treeViewer;
}
	
	
	protected TreeViewer getViewer() {
		return viewer;
	}
	
	/**
	 * @see org.eclipse.core.resources.IResourceDeltaVisitor#visit(IResourceDelta)
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {
	
		// Stays true when the kind matches none of the cases below, so the children are still
		// walked.
		boolean visitChildren = true;
	
		int kind  = delta.getKind();
		int flags = delta.getFlags();

		IResource resource = delta.getResource();
		switch(kind) {

			// An addition flagged MOVED_FROM is the new end of a move and goes to
			// handleResourceArrival; likewise a removal flagged MOVED_TO is the old end and goes
			// to handleResourceDeparture.
			case IResourceDelta.ADDED :		
				if ((flags & IResourceDelta.MOVED_FROM) != 0)
					visitChildren = handleResourceArrival(delta, resource);
				else	
					visitChildren = handleResourceAdded(delta, resource);			
				break;
				
			case IResourceDelta.REMOVED :
				if ((flags & IResourceDelta.MOVED_TO) != 0)
					visitChildren = handleResourceDeparture(delta, resource);
				else	
					visitChildren = handleResourceRemoved(delta, resource);			
				break;
				
			case IResourceDelta.CHANGED :
				visitChildren = handleResourceModified(delta, resource);
				break;
		}

		// Removals are applied before additions, both under this delta's resource.
		if (visitChildren) {
			handleChildrenRemoval(delta, delta.getResource());
			handleChildrenAddition(delta, delta.getResource());
		}
					
		// Returning false stops the workspace from visiting this delta's children.
		return visitChildren;
	}
	
	
	protected void handleChildrenRemoval(IResourceDelta delta, IResource resource) {
		// Gathers the resources of removed child deltas so the viewer drops them in one call;
		// nothing happens when no child was removed.
		IResourceDelta[] removedChildren = delta.getAffectedChildren(IResourceDelta.REMOVED);
		if (removedChildren.length > 0) {
			Object[] elements = new Object[removedChildren.length];
			for (int j = 0; j < removedChildren.length; j++)
				elements[j] = removedChildren[j].getResource();
			viewer.remove(elements);
		}		
	}

	protected void handleChildrenAddition(IResourceDelta delta, IResource resource) {
		IResourceDelta[] addedChildren = delta.getAffectedChildren(IResourceDelta.ADDED);
		if (addedChildren.length > 0) {
			Object[] elements = new Object[addedChildren.length];
			for (int j = 0; j < addedChildren.length; j++)
				elements[j] = addedChildren[j].getResource();
			// The new children are attached under the resource of this delta, given to the viewer
			// as their parent.
			viewer.add(resource, elements);
		}		
	}
	
	protected void handleContentChanged(IResourceDelta delta, IResource resource) {
	}
	
	protected void handleProjectDescription(IResourceDelta delta, IProject res) {
		// Do nothing
	}

	protected void handleMarkersChanged(IResourceDelta delta, IResource resource) {
		// A null property list makes the viewer refresh the element's whole label and image, so
		// changed marker decorations show.
		viewer.update(resource, null);
	}

	protected boolean handleResourceAdded(IResourceDelta delta, IResource resource) {
		// The element is inserted under its workspace parent; returning true lets the visitor go
		// on into its children.
		viewer.add(resource.getParent(), resource);
		return true;
	}
	
	protected boolean handleResourceRemoved(IResourceDelta delta, IResource resource) {
		viewer.remove(resource);
		return true;
	}
	
	protected void handleSyncChanged(IResourceDelta delta, IResource resource) {
		// Do nothing
	}
	
	protected void handleTypeChanged(IResourceDelta delta, IResource newResource) {
		// After a type change the parent is refreshed so the viewer rebuilds the entry for the new
		// resource.
		viewer.refresh(newResource.getParent());
	}
	
	
	/**
	 * Move handlers do nothing by default and return true, so moved resources still have their
	 * children walked.
	 */
	protected boolean handleResourceDeparture(IResourceDelta delta, IResource resource) {
		return true;
	}
	
	protected boolean handleResourceArrival(IResourceDelta delta, IResource resource) {
		return true;
	}
	
	
	protected boolean handleResourceModified(IResourceDelta delta, IResource resource) {
		// Each flag set on a changed delta runs its own handler, so one delta can trigger several;
		// the DESCRIPTION case casts to IProject because that flag is only reported for projects.
		int flags = delta.getFlags();

		// Handle if the project description file was modified i.e. the natures on a project changed.
		if ((flags & IResourceDelta.DESCRIPTION) != 0)
			handleProjectDescription(delta, (IProject)delta.getResource());

		if ((flags & (IResourceDelta.SYNC | IResourceDelta.SYNC)) != 0) {
			handleSyncChanged(delta, resource);
		}
			
		if ((flags & (IResourceDelta.CONTENT)) != 0) {
			handleContentChanged(delta, resource);
		}
			
		// See if any markers were changed.
		if ((flags & (IResourceDelta.MARKERS)) != 0) {
			handleMarkersChanged(delta, resource);
		}

		if ((flags & (IResourceDelta.TYPE)) != 0) {
			handleTypeChanged(delta, resource);
	}

		// A replaced resource may also carry move flags; MOVED_TO is checked before MOVED_FROM,
		// and the handlers' results are ignored here.
		if ((flags & (IResourceDelta.REPLACED)) != 0) {
			if ((flags & IResourceDelta.MOVED_TO) != 0)
				handleResourceDeparture(delta, resource);
			else if ((flags & IResourceDelta.MOVED_FROM) != 0)
				handleResourceArrival(delta, resource);
		}			
		
		// Always true, so the children of a changed resource are visited.
		return true;
	}
	
	
}
