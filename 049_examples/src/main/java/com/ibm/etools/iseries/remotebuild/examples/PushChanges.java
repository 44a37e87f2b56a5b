/*
 * Decides what a push-changes run sends, based on the merged delta between the saved snapshot and
 * the current project. A created or changed delta gets its contents marked, and a touched delta
 * gets its properties marked. The ancestors of any marked delta are marked as needing to exist.
 * Before anything is pushed, the name of each marked resource is checked, and the first failure
 * stops the run.
 */
package com.ibm.etools.iseries.remotebuild.examples;

import com.ibm.etools.iseries.remotebuild.RBResource;
import com.ibm.etools.iseries.remotebuild.RBResourceDelta;
import com.ibm.etools.iseries.remotebuild.RBResourceDeltaVisitor;
import com.ibm.etools.iseries.remotebuild.RBStatus;

import java.util.Iterator;
import java.util.List;

/**
 * An action that pushes <i>changed</i> project resources.
 */
public class PushChanges 
    extends PushAction
{
    /** Copyright */
    public static final String Copyright = "(C) Copyright Example Company 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

 // ==========================================================================
 // Customization (since PushAction)
 // ==========================================================================

    /**
     * Marks resources for push.
     */
    protected void markResources(RBResourceDelta delta)
    {
        RBResourceDeltaVisitor visitor = new RBResourceDeltaVisitor()
            {
                // Marks are set on the right side of the delta, which is the current local
                // resource.
                public boolean visit(RBResourceDelta delta)
                {
                    RBResource r = delta.getRight();
                    if(delta.wasCreated() || delta.wasChanged())
                        {
                            // Push contents
                            r.setMark(M_CONTENTS);
                        }
                	if(delta.wasTouched())
                    	{
							// Push properties
							r.setMark(M_PROPERTIES);
						}
                
                    // Push all ancestors
                    if(delta.isMarked())
						{
							// This brings the parents into the marked set that PushAction pushes,
							// and pushResource creates any that are missing on the host.
							markAncestors(r,M_EXISTENCE);
						}
                
                    // Returning true makes the visit continue into child deltas.
                    return true;
                }
            };
        delta.accept(visitor);
    }

    /**
     * Performs pre-push checking of migrated source resources.
     */
    protected RBStatus checkResources(List resources)
    {
        RBStatus result = RBStatus.OK;
    
        // The loop ends at the first non-OK status, and that status is returned so that PushAction
        // shows its message and pushes nothing.
        for(
            Iterator z=resources.iterator(); 
            z.hasNext() && result.isOK();
        ) 
            {
                // Check name
                RBResourceDelta delta = (RBResourceDelta) z.next();
                RBResource resource = delta.getResource();
                result = resource.checkName();
            }
            
        return result;
    }

    /**
     * Returns the name of the task.
     */
    protected String getTaskName()
    {
		// Used as the progress monitor's task title.
		String taskName = Message.bind("Progress.pushChangedTitle"); 
        return taskName;
    }

    /**
     * Re-calculates the action enablement.
     */
    public void checkSelection()
    {
        // Enabled only for a local selection inside a project that has a model.
        setEnabled(
            selectionIsLocal() &&
            getModelProject() != null
            );
    }
}
