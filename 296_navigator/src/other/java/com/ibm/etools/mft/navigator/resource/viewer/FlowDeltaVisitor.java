package com.ibm.etools.mft.navigator.resource.viewer;

import com.ibm.etools.mft.navigator.AbstractDeltaVisitor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Resource delta visitor for the Message Flow Navigator viewer.
 */
public class FlowDeltaVisitor extends AbstractDeltaVisitor {

	/**
	 * Stays null when the viewer is not a ResourceTreeViewer; every handler except
	 * handleTypeChanged then does nothing.
	 */
	private ResourceTreeViewer resViewer;
	private ResourceTreeContentProvider resContent;

	/**
	 * Create a visitor for the specified viewer.
	 */
	public FlowDeltaVisitor(TreeViewer view) {
		super(view);
		if (view instanceof ResourceTreeViewer) {
			resViewer = (ResourceTreeViewer) view;
			// Assumes the content provider is a ResourceTreeContentProvider; any other provider
			// makes this cast fail.
			resContent = (ResourceTreeContentProvider) resViewer.getContentProvider();
		}
	}

	/*
	 * Refresh the item that has changed contents.
	 */
	@Override
	protected void handleContentChanged(IResourceDelta delta, IResource resource) {
		if (resViewer != null) {
			Object item = resViewer.findResourceInTree(resource);
			if (item != null) {
				resViewer.refresh(item);
			} else {
				// Item is not visible so do a project level refresh.
				resViewer.refresh(resource.getProject());
			}
		}
	}

	/*
	 * Update any items markers and their ancestors.
	 */
	@Override
	protected void handleMarkersChanged(IResourceDelta delta, IResource resource) {
		if (resViewer != null) {
			Object item = resViewer.findResourceInTree(resource);			
			if (item != null) {
				List items = new ArrayList();
				// Collect the item and its ancestors to update in a batch.
				while (item != null) {
					items.add(item);
					// Walks up until getParent gives null, so one update call covers every
					// ancestor's marker decoration.
					item = resContent.getParent(item);
				}
				// Update them.
				resViewer.update(items.toArray(), null);
			} else {
				// Need to do a project refresh to show markers.
				resViewer.refresh(resource.getProject());
			}
		}
	}

	/*
	 * Add any items that have been created.
	 */
	@Override
	protected boolean handleResourceAdded(IResourceDelta delta, IResource resource) {
		if (resViewer != null) {
			Object item = resViewer.findResourceInTree(resource);
			// Adds in place when the item and its parent are known; otherwise the whole project is
			// refreshed.
			if (item != null) {
				// Add the item under its parent.
				Object parent = resContent.getParent(item);
				if (parent != null) {
					resViewer.add(parent, item);
				} else {
					// No parent known so do a project refresh.
					resViewer.refresh(resource.getProject());
				}
			} else {
				// Don't know its parent so do a project refresh.
				resViewer.refresh(resource.getProject());
			}
		}
		// True lets the visit go on into the added resource's children.
		return true;
	}
	
	/*
	 * Remove any items that have been deleted.
	 */
	@Override
	protected boolean handleResourceRemoved(IResourceDelta delta, IResource resource) {
		if (resViewer != null) {
			Object item = resViewer.findResourceInTree(resource);
			if (item != null) {
				// Resource has an item so remove it.
				resViewer.remove(item);
				
			} else {
				// Don't know its parent so do a project refresh.
				resViewer.refresh(resource.getProject());
			}
		}
		return true;
	}

	/*
	 * Refresh the project that has a type change.
	 */	
	@Override
	protected void handleTypeChanged(IResourceDelta delta, IResource resource) {
		IResource proj = resource.getProject();
		// Uses the base viewer, so it runs even when resViewer is null.
		getViewer().refresh(proj);
	}
}
