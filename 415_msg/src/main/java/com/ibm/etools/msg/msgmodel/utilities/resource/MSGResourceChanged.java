package com.ibm.etools.msg.msgmodel.utilities.resource;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ListenerList;

/**
 * Turns one workspace delta tree into per-resource callbacks to every registered listener.
 */
public class MSGResourceChanged implements
    IResourceChangeListener, IResourceDeltaVisitor {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
			+ "(c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Examplesoft."; //$NON-NLS-1$

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
        .register(MSGResourceChanged.class, "WBIMessageModel"); //$NON-NLS-1$

    /**
     * Listeners are stored by identity; adding the same listener again has no effect.
     */
    private ListenerList fMSGResourceChangeListener = new ListenerList();

    // Constructor
    public MSGResourceChanged() {
        super();
    }

    // Resource change listeners
    /**
     * Uses IMSGResourceChangedListener to set up a listener for workspace resource change notifications.
     * @param pListener implements IMSGResourceChangedListener 
     */
    public void addSelectionChangedListener(IMSGResourceChangedListener pListener) {
        fMSGResourceChangeListener.add(pListener);
    }
    /**
     * Remove listener to detect resource changes.
     * @param pListener IMSGResourceChangedListener
     */
    public void removeSelectionChangedListener(IMSGResourceChangedListener pListener) {
        fMSGResourceChangeListener.remove(pListener);
    }

    /**
     * Process resource change events triggered when the resource is changed in the workspace.
     * @param event IResourceChangeEvent 
     */
    public void resourceChanged(IResourceChangeEvent event) {
        // A null delta is skipped, and failures raised while visiting are traced and not rethrown,
        // so a throwing listener stops the notifications that follow.
        IResourceDelta delta = event.getDelta();
        try {
            // Passes delta to the visitor
            if (delta != null)
                delta.accept(this);
        } catch (Exception e) {
            // Trace the exception
            tc.error("resourceChanged(), Exception caught during resource change", new Object[] { e }); //$NON-NLS-1$
        }
    }
    /**
     * Callback in IResourceDeltaVisitor.
     * @param delta IResourceDelta
     */
    public boolean visit(IResourceDelta delta) throws CoreException {
        int kind = delta.getKind();
        IResource resource = delta.getResource();
        // A delta kind that matches none of these exact values, including a combined value, fires
        // nothing.
        switch (kind) {
        // If added, fire added event
        case IResourceDelta.ADDED :
        	fireAddedResource(resource);
        	break;

        // If removed, fire removed event
        case IResourceDelta.REMOVED :
            fireRemovedResource(resource);
            break;

        // If changed, fire changed event
        case IResourceDelta.CHANGED :
        	fireChangedResource(resource);
            break;

        // If moved, fire moved event
        case IResourceDelta.MOVED_FROM :
        	fireMovedResource(resource);
            break;

        // A move reaches listeners twice, once for the source and once for the destination, and
        // both come as movedResource.
        case IResourceDelta.MOVED_TO :
        	fireMovedResource(resource);
            break;
            
        default :
            // Do nothing
        }

        // Returning true descends into children, so every changed descendant also fires, including
        // the folders and projects above it.
        return true; // visit children too
    }

    /**
     * Notify the listeners that the resource has been added
     * @param resource IResource
     */
    protected void fireAddedResource(IResource resource) {
        // The listeners are copied into a snapshot, so a listener may add or remove listeners
        // while it is being called.
        Object[] listeners = fMSGResourceChangeListener.getListeners();
        for (int i = 0; i < listeners.length; ++i) {
            ((IMSGResourceChangedListener) listeners[i]).addedResource(resource);
        }
    }

    /**
     * Notify the listeners that the resource has been changed
     * @param resource IResource
     */
    protected void fireChangedResource(IResource resource) {
        Object[] listeners = fMSGResourceChangeListener.getListeners();
        for (int i = 0; i < listeners.length; ++i) {
            ((IMSGResourceChangedListener) listeners[i]).changedResource(resource);
        }
    }
    
    /**
     * Notify the listeners that the resource has been moved
     * @param resource IResource
     */
    protected void fireMovedResource(IResource resource) {
        Object[] listeners = fMSGResourceChangeListener.getListeners();
        for (int i = 0; i < listeners.length; ++i) {
            ((IMSGResourceChangedListener) listeners[i]).movedResource(resource);
        }
    }
    
    /**
     * Notify the listeners that the resource has been removed
     * @param resource IResource
     */
    protected void fireRemovedResource(IResource resource) {
        Object[] listeners = fMSGResourceChangeListener.getListeners();
        for (int i = 0; i < listeners.length; ++i) {
            ((IMSGResourceChangedListener) listeners[i]).removedResource(resource);
        }
    }

}
