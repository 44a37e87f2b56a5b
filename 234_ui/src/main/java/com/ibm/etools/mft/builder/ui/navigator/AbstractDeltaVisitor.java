/*
 * Keeps a JFace TreeViewer in step with workspace resource changes by walking an IResourceDelta.
 * visit sorts each delta node into added, removed, moved in, moved out or changed, and calls the
 * matching handler. When that handler returns true, visit also pushes the node's directly removed
 * and added children into the viewer and lets the walk go deeper. Subclasses override the
 * protected handlers: the defaults add, remove, update or refresh items in the viewer given to the
 * constructor, and several hooks do nothing.
 */
package com.ibm.etools.mft.builder.ui.navigator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Implementation of IResourceDeltaVisitor to determine both state of a
 * delta and whether the children need to be visited in that state
 */
public abstract class AbstractDeltaVisitor implements IResourceDeltaVisitor {

    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
                                           + "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
                                           + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
                                           + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    private TreeViewer viewer;

    public AbstractDeltaVisitor(TreeViewer viewer) {
        this.viewer = viewer;
    }

    protected TreeViewer getViewer() {
        return this.viewer;
    }

    /**
     * @see IResourceDeltaVisitor#visit(IResourceDelta)
     */
    public boolean visit(IResourceDelta delta) throws CoreException {
        // Starts as true, so for any other delta kind the child updates still run and the walk
        // still descends.
        boolean processChildren = true;
        int kind = delta.getKind();
        int flags = delta.getFlags();
        IResource resource = delta.getResource();

        switch (kind) {
        case IResourceDelta.ADDED:
            // an added resource that was moved here from elsewhere is an arrival
            if ((flags & IResourceDelta.MOVED_FROM) != 0)
                processChildren = handleResourceArrival(delta, resource);
            else
                processChildren = handleResourceAdded(delta, resource);
            break;
        case IResourceDelta.REMOVED:
            // a removed resource that was moved elsewhere is a departure
            if ((flags & IResourceDelta.MOVED_TO) != 0)
                processChildren = handleResourceDeparture(delta, resource);
            else
                processChildren = handleResourceRemoved(delta, resource);
            break;
        case IResourceDelta.CHANGED:
            processChildren = handleResourceModified(delta, resource);
            break;
        default:
        }
        
        // A false result skips the child updates here, and it also tells the delta walk not to
        // visit this node's children.
        if (processChildren) {
            // We want the navigator to refresh on container structure changes
            handleChildrenRemoval(delta, delta.getResource());
            handleChildrenAddition(delta, delta.getResource());
        }
        return processChildren;
    }

    protected void handleChildrenRemoval(IResourceDelta delta, IResource parent) {
        // All directly removed children are taken out of the viewer in one call; the parent
        // argument is not needed for removal.
        IResourceDelta[] affectedChildren = delta.getAffectedChildren(IResourceDelta.REMOVED);
        if (affectedChildren.length > 0) {
            Object[] affected = new Object[affectedChildren.length];
            for (int i = 0; i < affectedChildren.length; i++) {
                affected[i] = affectedChildren[i].getResource();
            }
            viewer.remove(affected);
            return;
        }
    }

    protected void handleChildrenAddition(IResourceDelta delta, IResource parent) {
        IResourceDelta[] affectedChildren = delta.getAffectedChildren(IResourceDelta.ADDED);
        if (affectedChildren.length > 0) {
            Object[] affected = new Object[affectedChildren.length];
            for (int i = 0; i < affectedChildren.length; i++) {
                affected[i] = affectedChildren[i].getResource();
            }
            // The added children are inserted under parent in one call, which refreshes the tree
            // once.
            viewer.add(parent, affected);
            return;
        }
    }

    protected void handleContentChanged(IResourceDelta delta, IResource resource) {
    }
    protected void handleProjectDescription(IResourceDelta delta, IProject resource) {
    }

    /**
     * Passing null properties to update makes the viewer refresh every label aspect of the item,
     * including its icon.
     */
    protected void handleMarkersChanged(IResourceDelta delta, IResource resource) {
        // marker changed so update the resource in the viewer
        viewer.update(resource,null);
    }
    
    protected boolean handleResourceAdded(IResourceDelta delta, IResource resource) {
        // The new resource is inserted under its parent item, and true lets the walk continue into
        // its children.
        viewer.add(resource.getParent(), resource);
        return true;
    }

    protected boolean handleResourceRemoved(IResourceDelta delta, IResource resource) {
        viewer.remove(resource);
        return true;
    }

    protected void handleSyncChanged(IResourceDelta delta, IResource resource) {
    }
    
    protected void handleTypeChanged(IResourceDelta delta, IResource resource) {
        // The parent is refreshed rather than the resource, because a resource whose type changed
        // may need a different child item.
        viewer.refresh(resource.getParent());
    }

    /**
     * Default moves are accepted and the walk continues into children; subclasses override this to
     * react to moves.
     */
    protected boolean handleResourceDeparture(IResourceDelta delta, IResource resource) {
        return true;
    }

    protected boolean handleResourceArrival(IResourceDelta delta, IResource resource) {
        return true;
    }

    /**
     * Each flag is tested on its own, so a delta carrying both CONTENT and MARKERS calls both
     * handlers, in the order written here. The DESCRIPTION branch casts to IProject because the
     * platform sets that flag only on project deltas. The result is always true.
     */
    protected boolean handleResourceModified(IResourceDelta delta, IResource resource) {
        int flags = delta.getFlags();
        if ((flags & IResourceDelta.DESCRIPTION) != 0)
            handleProjectDescription(delta, (IProject)delta.getResource());
        if ((flags & IResourceDelta.SYNC) != 0)
            handleSyncChanged(delta,resource);        
        if ((flags & IResourceDelta.CONTENT) != 0)
            handleContentChanged(delta,resource);
        if ((flags & IResourceDelta.MARKERS) != 0)
            handleMarkersChanged(delta,resource);
        if ((flags & IResourceDelta.TYPE) != 0) 
            handleTypeChanged(delta,resource);
        // For a replaced resource the move direction picks departure or arrival; their return
        // values are ignored here.
        if ((flags & IResourceDelta.REPLACED) != 0) {
            if ((flags & IResourceDelta.MOVED_TO) != 0) {
                handleResourceDeparture(delta, resource);
            }else if ((flags & IResourceDelta.MOVED_FROM) != 0) {
                handleResourceArrival(delta, resource);
            }
        }
        
        return true;
    }

}
