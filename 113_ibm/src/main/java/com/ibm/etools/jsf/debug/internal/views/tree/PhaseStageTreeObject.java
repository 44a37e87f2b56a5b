/*
 * Tree node for one stage of a phase, BEFORE or AFTER; the constructor picks its name and image
 * from the stage.
 */
package com.ibm.etools.jsf.debug.internal.views.tree;

import com.ibm.etools.jsf.debug.internal.nls.Messages;

public class PhaseStageTreeObject extends TreeParent
{
    public enum PhaseStage { BEFORE, AFTER };
    
    PhaseStage stage;
    
    /**
     * @param stage
     */
    public PhaseStageTreeObject(PhaseStage stage)
    {
        super();
        this.stage = stage;
        // Any value other than BEFORE, including null, gets the after-stage name and image.
        if(stage == PhaseStage.BEFORE)
        {
            this.setName(Messages.PhaseStageTreeObject_0);
            this.setImage("phasebefore"); //$NON-NLS-1$
        }
        else
        {
            this.setName(Messages.PhaseStageTreeObject_2);
            this.setImage("phaseafter"); //$NON-NLS-1$
        }
    }
    /**
     * @return Returns the stage.
     */
    public PhaseStage getStage()
    {
        return stage;
    }
    /**
     * @param stage The stage to set.
     */
    public void setStage(PhaseStage stage)
    {
        // Only the field changes here; the name and image chosen in the constructor stay as they
        // were.
        this.stage = stage;
    }
}
