package com.ibm.etools.iseries.remotebuild.actions;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.perspective.model.util.ISeriesNativeObjectUtil;
import com.ibm.etools.iseries.remotebuild.RBMarking;
import com.ibm.etools.iseries.remotebuild.RBMember;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.iseries.remotebuild.RBResourceContext;
import com.ibm.etools.iseries.remotebuild.RBResourceDelta;
import com.ibm.etools.iseries.remotebuild.RBSaveFile;
import com.ibm.etools.iseries.remotebuild.RBStatus;
import com.ibm.etools.iseries.remotebuild.internal.RBMessage;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IPath;

/**
 * Action for the Push selected menu item.
 * <p>
 * Pushes the selected OS/400 objects and their descendents going from
 * local to remote. The ancestors of the selected objects are verified.
 * </p>
 */

public class PushSelectedAction extends PushAction 
{

    public static final String Copyright = "(C) Copyright Example Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

    /**
     * Mark the resources that are selected to be pushed. 
     * @param delta resource delta of resources and members.
     */
    @Override
    protected void markResources(RBResourceDelta delta) {
        // Mark the ancestors of the selected resources and the selected
        // resources themselves for processing.
        RBResourceContext context = delta.getRight().getContext();
        Iterator iterator = getSelection().iterator();
        while (iterator.hasNext()) {
            AbstractISeriesResource model = (AbstractISeriesResource) iterator.next();
            RBResource resource = RBResource.makeFrom(model, context);
            // Save files are skipped unless the plugin for them is enabled.
            if (!ISeriesNativeObjectUtil.aePluginEnabled() && resource instanceof RBSaveFile) {
                continue;
            }
            IPath path = resource.getKeyPath();
            // Remove the first segment of the path.
            path = path.removeFirstSegments(1);
            RBResourceDelta x = delta.locate(path);
            if (x != null) {
                // Containers are verified first so the selected object has a place to be pushed
                // into.
                verifyAncestors(x);
                RBMarking marking = new RBMarking();
                // Selected objects get every push step whether or not they changed.
                marking.pushVerify = true;
                marking.pushContents = true;
                marking.pushProperties = true;
                marking.pushSourceType = true;
                x.addIntentMarking(marking);
                // The same marking is copied to every descendant, so the whole subtree is pushed.
                markDescendents(x, marking);
            }
        }
    }

    /**
     * Check resource names for validity.
     * @param deltas deltas of the resources to verify
     * @return status indicator
     */
    @Override
    protected RBStatus checkResources(List deltas) {
        RBStatus result = RBStatus.OK;
        Iterator iterator = deltas.iterator();
        // Stops at the first invalid name and returns its status.
        while (iterator.hasNext() && result.isOK()) {
            RBResourceDelta d = (RBResourceDelta) iterator.next();
            RBResource resource = d.getResource();
            if (resource instanceof RBMember) {
                result = ((RBMember) resource).checkNameAndType();
            } else {
                result = resource.checkName();
            }
        }
        return result;
    }

    // ****************************************************************
    // Overriding methods of PushAction.
    // ****************************************************************

    /**
     * Run task name.
     */
    @Override
    protected String getTaskName() {
        String taskName = RBMessage.bind("Action.pushSelectedTitle"); //$NON-NLS-1$
        return taskName;
    }

}
