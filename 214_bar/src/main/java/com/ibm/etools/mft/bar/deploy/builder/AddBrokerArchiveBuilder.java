/*
 * Listens for workspace changes and walks each change delta. When a resource is added or changed,
 * it adds the BAR nature to that resource's project if the resource is a BAR file or the project
 * already has the message flow, message set or Java nature. resourceChanged hands the delta to
 * visit, which dispatches on the kind of change; moved and removed resources get no handling.
 * Exceptions thrown while visiting are swallowed, and failures while adding the nature are logged
 * through StatusUtil.
 */
package com.ibm.etools.mft.bar.deploy.builder;

import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;
import com.ibm.etools.mft.bar.util.StatusUtil;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;

public class AddBrokerArchiveBuilder implements IResourceChangeListener,
        IResourceDeltaVisitor {

    public void resourceChanged(IResourceChangeEvent event) {
        IResourceDelta delta = event.getDelta();
        try {
            // Events that carry no delta are skipped.
            if (delta != null) {
                delta.accept(this);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Dispatches each delta to the handler for its kind of change.
     */
    public boolean visit(IResourceDelta delta) throws CoreException {
        int changeKind = delta.getKind();
        IResource changedRes = delta.getResource();

        switch (changeKind) {
        case IResourceDelta.ADDED:
            addedResource(changedRes);
            break;
        case IResourceDelta.REMOVED:
            removedResource(changedRes);
            break;
        case IResourceDelta.CHANGED:
            changedResource(changedRes);
            break;
        case IResourceDelta.MOVED_FROM:
            movedResource(changedRes);
            break;
        case IResourceDelta.MOVED_TO:
            movedResource(changedRes);
            break;
        }

        // Returning true makes the visitor descend into child deltas, so every resource under a
        // changed folder or project is checked as well.
        return true;
    }

    /**
     * The BAR-file test on the resource is enough on its own, even in a project that has none of
     * the three natures checked next.
     */
    private boolean shouldAddBARNature(IResource res) {
        if (BrokerArchiveUtil.isBARFile(res)) {
            return true;
        } else if ( BrokerArchiveNature.hasMessageFlowNature(res.getProject())
                || BrokerArchiveNature.hasMessageSetNature(res.getProject())
                || BrokerArchiveNature.hasJavaNature(res.getProject()) ) {
        	return true;
        } 
        return false;
    }

    protected void addedResource(IResource res) {
        if (shouldAddBARNature(res)) {
            try {
                // The monitor is null; addProjectNature passes it through
                // ProgressUtil.getMonitorFor before writing the project description.
                BrokerArchiveNature.addProjectNature(null, res.getProject());
            } catch (Exception e) {
                StatusUtil
                        .logError("Error adding BAR Nature com.ibm.etools.mft.bar.barnature", e); //$NON-NLS-1$
            }
        }
    }

    protected void changedResource(IResource res) {
        if (shouldAddBARNature(res)) {
            try {
                // The added and changed paths share the same check and call, so editing an
                // existing file in such a project also adds the nature.
                BrokerArchiveNature.addProjectNature(null, res.getProject());
            } catch (Exception e) {
                StatusUtil
                        .logError("Error adding BAR Nature com.ibm.etools.mft.bar.barnature", e); //$NON-NLS-1$
            }
        }
    }

    protected void movedResource(IResource res) {

    }

    protected void removedResource(IResource res) {

    }

}
