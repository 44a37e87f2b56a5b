package com.ibm.etools.iseries.remotebuild.examples;

import com.ibm.etools.iseries.perspective.model.AbstractISeriesResource;
import com.ibm.etools.iseries.remotebuild.RBProject;
import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.iseries.remotebuild.RBResourceDelta;
import com.ibm.etools.iseries.remotebuild.RBStatus;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * An action that pushes <i>selected</i> project resources.
 */
public class PushSelected 
    extends PushAction
{
    /** Copyright */
    public static final String Copyright = "(C) Copyright Example Company 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

 // ==========================================================================
 // Customization (since PushAction)
 // ==========================================================================

    /**
     * Marks project resources that correspond to resources
     * in the selection. 
     */
    protected void markResources(RBResourceDelta delta)
    {
    	RBResource r = delta.getRight();
        // Only a project root is handled. Any other root leaves nothing marked, so nothing is
        // pushed.
        if(!r.isProject()) 
            {
                return;
            }

        RBProject project = (RBProject) r;

        // Mark selected resources
        Iterator z = getSelection().iterator();
        for(; z.hasNext();) 
            {
                AbstractISeriesResource model = (AbstractISeriesResource) z.next();
                // Every selected element must be an AbstractISeriesResource, or the cast fails.
                RBResource resource = RBResource.makeFrom(model);
                markResource(project,resource);
            }
    }
    
    /**
     * Marks the given resource in the given project tree.
     * These marks are later used during the push.
     */
    private void markResource(RBProject project, RBResource resource)
    {
        // Find updated project resource if it exists.
        LinkedList path = resource.getResourcePath();
        // The lookup uses the resource path in the current project tree. Selected items missing
        // locally are skipped.
        RBResource r = project.findResource(path);
        if(r == null) 
            {
                return; // Doesn't even exist locally
            }

        // Mark (parents, item, children) for push
        markAncestors(r,M_EXISTENCE);
        
        // Push contents and properties
        r.setMark(M_CONTENTS);
        // The selected resource always gets both marks, whatever changed, unlike PushChanges.
        r.setMark(M_PROPERTIES);

        // Push all children contents & properties
        markDescendents(r,M_CONTENTS);
        // Descendants get both marks too, so selecting a container pushes everything beneath it.
        markDescendents(r,M_PROPERTIES);
    }

    /**
     * Performs pre-push checking of migrated source resources.
     */
    protected RBStatus checkResources(List deltas)
    {
        // Stops at the first failed name check. That status aborts the whole push before anything
        // is sent.
        RBStatus result = RBStatus.OK;
    
        for(
            Iterator z=deltas.iterator(); 
            z.hasNext() && result.isOK(); 
        ) 
            {
                // Check name
                RBResourceDelta d = (RBResourceDelta) z.next();
                RBResource resource = d.getResource();
                result = resource.checkName();
            }
            
        return result;
    }

    /**
     * Returns the name of the task.
     */
    protected String getTaskName()
    {
        String taskName = Message.bind("Progress.pushSelectedTitle"); 
        return taskName;
    }

    /**
     * Re-calculates the action enablement.
     */
    public void checkSelection()
    {
        // Enabled only when the selection is local and belongs to a model project.
        setEnabled(
            selectionIsLocal() &&
            getModelProject() != null
            );
    }
}
