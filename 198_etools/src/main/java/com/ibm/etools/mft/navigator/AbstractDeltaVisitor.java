package com.ibm.etools.mft.navigator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Interprets incremental changes to resources for the Resource Navigator.
 */
public abstract class AbstractDeltaVisitor implements IResourceDeltaVisitor 
{
	
public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	// the viewer to update for resource changes.
	private TreeViewer viewer;

	/**
	 * Creates a new delta visitor that updates the given viewer.
	 */
	public AbstractDeltaVisitor(TreeViewer viewer) 
	{
		super();
		this.viewer = viewer;
	}

	protected TreeViewer getViewer()
	{
		return viewer;
	}
	/**
	 * Visits the given resource delta recording information as to what kind of 
	 * update happens.
	 *
	 * @see IResourceDeltaVisitor#visit
	 */
	public boolean visit(IResourceDelta delta) throws CoreException 
	{
		// Defaults to visiting children, so a kind not matched below (such as ADDED_PHANTOM or
		// REMOVED_PHANTOM) still descends into the subtree.
		boolean result = true;

		int kind = delta.getKind();
		int flags = delta.getFlags();
		IResource resource = delta.getResource();

		switch (kind) 
			{
		case IResourceDelta.ADDED:
			// An add that carries MOVED_FROM is the arrival end of a move; a plain add has no
			// source.
			if ((flags & IResourceDelta.MOVED_FROM) != 0) 
			{
				result = handleResourceArrival(delta, resource);
			} else
			{
				result = handleResourceAdded(delta, resource);
			}
			break;
			
		case IResourceDelta.REMOVED:
			// A removal that carries MOVED_TO is the departure end of a move, so it goes to
			// handleResourceDeparture instead of a plain delete.
			if ((flags & IResourceDelta.MOVED_TO) != 0)
			{
				result = handleResourceDeparture(delta, resource);
			} else
			{
				result = handleResourceRemoved(delta, resource);
			}
			break;
			
		case IResourceDelta.CHANGED:
			result = handleResourceModified(delta, resource);
			 
			break;
		}

		return result;
	}

	/**
	 * Called when the contents of a resource have been changed.
	 *
	 * @param delta the resource delta
	 * @param resource the changed resource
	 */
	protected void handleContentChanged(IResourceDelta delta, IResource resource) 
	{
	}

	/**
	 * Called when the project description being modified.
	 */
	protected void handleProjectDescription(IResourceDelta delta, IProject resource)
	{
	}

	/**
	 * Called when the markers on a resource or one of its children have changed.
	 *
	 * @param delta the resource delta
	 * @param resource the changed resource
	 */
	protected void handleMarkersChanged(IResourceDelta delta, IResource resource)
	{
		// A null property array asks the viewer to refresh the resource's label and image, which
		// is where marker decorations show.
		viewer.update(resource, null);
	}

	/**
	 * Called when the parent of a changed resource has been added.
	 *
	 * @param delta the resource delta
	 * @param resource the added resource
	 * @return true if the resource delta's children should be visited
	 */
	protected boolean handleResourceAdded(IResourceDelta delta, IResource resource) 
	{
		// Refreshing the parent brings in the new element with its whole subtree, so returning
		// false skips visiting the added children one by one.
		viewer.refresh(resource.getParent());
		return false;
	}

	/**
	 * Called when a resource has been removed.
	 *
	 * @param delta the resource delta
	 * @param resource the removed resource
	 * @return true if the resource delta's children should be visited, but this is irrelevant
	 * because the children have been removed too
	 */
	protected boolean handleResourceRemoved(IResourceDelta delta, IResource resource) 
	{
		// Removing the element also drops its children from the tree, so the true return only
		// leads to redundant removals below.
		viewer.remove(resource);
		return true;
	}

	/**
	 * Called when a resource has been synchronized with the local file system. E.g. the
	 * timestamp or read-only flag of a file has changed.
	 *
	 * @param delta the resource delta
	 * @param resource the changed resource
	 */
	protected void handleSyncChanged(IResourceDelta delta, IResource resource) 
	{
	}

	/**
	 * Called when the type of a resource has been changed. This can
	 * happen, for example, if a file is replaced with a folder in
	 * the file system.
	 *
	 * @param delta the resource delta
	 * @param resource the changed resource
	 */
	protected void handleTypeChanged(IResourceDelta delta, IResource resource) 
	{
		// The old element may be a different kind of node (a file becoming a folder), so the
		// parent is refreshed rather than only this element.
		viewer.refresh(resource.getParent());
	}

	/**
	 * Called when a resource has been moved from this location.
	 *
	 * @param delta the resource delta
	 * @param resource the resource that moved
	 * @return true if the resource delta's children should be visited, but this is irrelevant
	 * because the children have been removed too
	 */
	protected boolean handleResourceDeparture(IResourceDelta delta, IResource resource) 
	{
		// treat this as a delete
		handleResourceRemoved(delta, resource);
		return true;
	}

	/**
	 * Called when a resource has been moved to this location.
	 *
	 * @param delta the resource delta
	 * @param resource the resource that moved
	 * @return true if the resource delta's children should be visited, but this is irrelevant
	 * because the children were not added until this method is complete
	 */
	protected boolean handleResourceArrival(IResourceDelta delta, IResource resource) 
	{
		// treat this as an addition
		handleResourceAdded(delta, resource);
		return true;
	}

	/**
	 * Called when a resource has changed.  If this method 
	 * is overridden, there is no need to call the superclass implementation
	 *
	 * @param delta the resource delta
	 * @param resource the changed resource
	 */
	protected boolean handleResourceModified(IResourceDelta delta, IResource resource) 
	{
		// Several flags can be set at once, so each check below is independent and more than one
		// handler may run for the same delta.
		int flags = delta.getFlags();
		if ((flags & IResourceDelta.DESCRIPTION) != 0)
		{
			// DESCRIPTION is only reported for projects, which is what makes this cast hold.
			handleProjectDescription(delta, (IProject) delta.getResource());
		} 
		if ((flags & IResourceDelta.SYNC) != 0)
		{
			handleSyncChanged(delta, resource);
		
		}
		if ((flags & IResourceDelta.CONTENT) != 0)
		{
			handleContentChanged(delta, resource);
		}
		if ((flags & IResourceDelta.MARKERS) != 0)
		{
			handleMarkersChanged(delta, resource);
	
		}
		if ((flags & IResourceDelta.TYPE) != 0)
		{
			handleTypeChanged(delta, resource);
		}
		// A REPLACED resource that also has a move flag is handled as a move; a replacement with
		// neither flag gets no extra handling here.
		if ((flags & IResourceDelta.REPLACED) != 0) 
		{
			if ((flags & IResourceDelta.MOVED_TO) != 0) 
			{
				handleResourceDeparture(delta, resource);
			} else if ((flags & IResourceDelta.MOVED_FROM) != 0) 
			{
				handleResourceArrival(delta, resource);
			}
		
		}
		return true;
	}
}
