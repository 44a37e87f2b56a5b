package com.ibm.etools.iseries.remotebuild.actions;

import com.ibm.etools.iseries.perspective.internal.model.util.AbstractDownloadUtil;
import com.ibm.etools.iseries.perspective.model.util.ISeriesNativeObjectUtil;
import com.ibm.etools.iseries.remotebuild.RBMarking;
import com.ibm.etools.iseries.remotebuild.RBMember;
import com.ibm.etools.iseries.remotebuild.RBQSYSResource;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.iseries.remotebuild.RBResourceDelta;
import com.ibm.etools.iseries.remotebuild.RBResourceDeltaVisitor;
import com.ibm.etools.iseries.remotebuild.RBSaveFile;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.iseries.remotebuild.internal.RBMessage;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Action for Push Changes menu item.
 * <p>
 * Pushes the changed resources of the selected project going from
 * local to remote.
 * </p>
 */

public class PushChangesAction extends PushAction {

    public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

    /**
     * Check resource names for validity.
     * @param resources resources to verify
     * @return status indicator
     */
    @Override
    protected RBStatus checkResources(List resources) {
        RBStatus result = RBStatus.OK;
        Iterator iterator = resources.iterator();
        // Stops at the first invalid name and returns its status.
        while (iterator.hasNext() && result.isOK()) {
            RBResourceDelta delta = (RBResourceDelta) iterator.next();
            RBResource resource = delta.getResource();

            // Members also have their type checked, other resources only their name.
            if (resource instanceof RBMember) {
                result = ((RBMember) resource).checkNameAndType();
            } else {
                result = resource.checkName();
            }
        }
        return result;
    }

    /**
     * Mark all the resources that have changed since the last push session.
     */
    @Override
    protected void markResources(RBResourceDelta delta) {
        RBResourceDeltaVisitor visitor = new RBResourceDeltaVisitor() {
            @Override
            public boolean visit(RBResourceDelta delta) {
                // Deleted resources and their subtrees are never pushed; deletion is not
                // propagated to the host.
                if (delta.wasDeleted()) {
                    return false;
                }
                RBMarking intent = delta.getIntentMarking();
                RBResource rbResource = delta.getRight();
                // Save files and their subtrees are skipped unless the plugin for them is enabled.
                if (!ISeriesNativeObjectUtil.aePluginEnabled() && rbResource instanceof RBSaveFile) {
                    return false;
                }
                boolean wasFromDestination = wasFromDestination(rbResource);
                if (delta.wasCreated()) {
                    // A new object is pushed only if it was not downloaded from the same library
                    // and system it would be pushed to.
                    if (!wasFromDestination) {
                        // This is a new object. Create and push it.
                        intent.pushContents = true;
                        intent.pushSourceType = true;
                        intent.pushProperties = true;
                        intent.pushCreate = true;
                    } else {
                        // Do not push if the object was downloaded from
                        // its destination; only record it as created.
                        RBMarking actual = new RBMarking();
                        actual.pushCreate = true;
                        delta.addActualMarking(actual);
                    }
                }
                // Changed contents push only contents; touched properties push only properties and
                // source type.
                if (delta.wasChanged()) {
                    intent.pushVerify = true;
                    intent.pushContents = true;
                }
                if (delta.wasTouched()) {
                    intent.pushVerify = true;
                    intent.pushSourceType = true;
                    intent.pushProperties = true;
                }
                // Any resource that will be verified or create needs its containers verified too.
                if (intent.pushVerify || intent.pushCreate) {
                    verifyAncestors(delta);
                }
                return true;
            }
            /**
             * Determine whether an object was copied or imported from its
             * push destination, i.e. its source library and source system
             * match its library and system.
             * @param rbResource the resource that was downloaded.
             * @return <code>true</code> if the object was copied or
             * imported from this location, otherwise <code>false</code>
             */
            private boolean wasFromDestination(RBResource rbResource) {
                boolean result = false;
                String  sourceLibrary = null;
                String  sourceSystem = null;
                String  library = null;
                String  system = null;
                // Only local resources carry the download properties; a read error is logged and
                // treated as not from the destination.
                if (rbResource != null && rbResource.isLocal()) {
                    IResource baseResource = rbResource.getBaseResource();
                    try {
                        sourceLibrary = baseResource.getPersistentProperty(AbstractDownloadUtil.SOURCELIBRARY_PROPKEY);
                        sourceSystem = baseResource.getPersistentProperty(AbstractDownloadUtil.SOURCESYSTEM_PROPKEY);                 
                        if (rbResource instanceof RBQSYSResource) {
                            library = ((RBQSYSResource) rbResource).getLibraryName();
                            system = rbResource.getSystemName();
                        }
                    } catch (CoreException e) {
                        e.printStackTrace();
                    }
                }
                // Both source properties must exist; library and system stay null for non-QSYS
                // resources, so the result is then false.
                if (sourceLibrary != null && sourceSystem != null) {
                    result = sourceLibrary.equalsIgnoreCase(library) &&
                        sourceSystem.equalsIgnoreCase(system);
                }
                return result;
            }
        };
        delta.accept(visitor);
    }

    // ****************************************************************
    // Overriden generic methods.
    // ****************************************************************

    /**
     * Run task name.
     * @return the task name.
     */
    @Override
    protected String getTaskName() {
        String taskName = RBMessage.bind("Action.pushChangedTitle"); //$NON-NLS-1$
        return taskName;
    }

}
