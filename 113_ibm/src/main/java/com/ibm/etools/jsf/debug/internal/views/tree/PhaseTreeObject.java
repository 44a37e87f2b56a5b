package com.ibm.etools.jsf.debug.internal.views.tree;

import com.ibm.etools.jsf.debug.internal.nls.Messages;

public class PhaseTreeObject extends TreeParent
{
    String phaseId;
    
    /**
     * @param phaseId
     */
    public PhaseTreeObject(String phaseId)
    {
        super();
        this.phaseId = phaseId;
        this.setImage("phase"); //$NON-NLS-1$
        // The phase id is substituted into the localized label.
        this.setName(Messages.bind(Messages.PhaseTreeObject_1, phaseId)); 
    }
    
    /**
     * @return Returns the phaseId.
     */
    public String getPhaseId()
    {
        return phaseId;
    }
    /**
     * @param phaseId The phaseId to set.
     */
    public void setPhaseId(String phaseId)
    {
        // Changing the id does not update the name set by the constructor.
        this.phaseId = phaseId;
    }
}
