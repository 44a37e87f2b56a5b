package com.ibm.etools.mft.admin.model.command;

import com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;

/**
 * A "Delete" command.
 * Supports getting subcomponent "deleted" from the CMP
 */
public class ArtifactDeleteCommand extends ArtifactSubcomponentCommand
{
    public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * The flag picks the direction: true sends the command to the CMP, false sends it to the
     * Editor.
     */
    public ArtifactDeleteCommand(boolean throwToCMP) 
    {
        super(throwToCMP, ArtifactCommandType.delete);
    }

    /** @see IArtifactCommand#prepareToEditor() */
    public boolean prepareToEditor()
    {
        // Only an AdministeredObjectAdapter subcomponent can be resolved to an edited artifact;
        // any other adapter type leaves the edited subcomponent unset.
        AdministeredObjectAdapter subcomponent = getAOASubcomponent();

        // validate the Editor model and set up the subcomponent to be updated
        if ((subcomponent != null) && (cmpModel != null))
        {
            setEditedSubcomponent(cmpModel.getEditedArtifactFor(subcomponent));
        }

        // False when no subcomponent, no model or no edited counterpart exists, so the delete is
        // not thrown to the Editor.
        return (getEditedSubcomponent() != null);
    }

    /**
     * Removes the deleted subcomponent from the CMP model.
     * @see IArtifactCommand#postExecuteToEditor()
     */
    public void postExecuteToEditor()
    {
        // A null subcomponent makes this a no-op. Otherwise cmpModel is used without a null check,
        // so it must already be set.
        AdministeredObjectAdapter subcomponent = getAOASubcomponent();
        if (subcomponent != null)
        {
            // message flows are removed as orphans
            boolean isOrphan = (subcomponent.getArtifactObjectType() == CMPArtifactObjectType.messageflow);
            // Only message flows are flagged as orphans; every other subcomponent type is removed
            // with the flag false.
            cmpModel.remove(subcomponent, isOrphan);
        }
    }

    /**
     * Overridden to verify that the subcomponent is known to the Editor.
     * @return This command, or null if there is nothing to throw to the Editor
     */
    protected IArtifactCommand actualCommandToEditor()
    {
        // cmpModel is dereferenced whenever a subcomponent exists, so it must be set before this
        // is called.
        AdministeredObjectAdapter subcomponent = getAOASubcomponent();
        // send throw-to-editor commands for sub-components that have an edited artifact only
        if ((subcomponent != null) && (cmpModel.getEditedArtifactFor(subcomponent) != null))
        {
            return this;
        }
        return null;
    }

    /**
     * True only when an execution group subcomponent is deleted from a broker element; every other
     * delete returns false.
     */
    public boolean isBrokerDeployNecessary()
    {
	    CMPArtifactObjectType elementType = getElementType();
	    CMPArtifactObjectType subcomponentType = getSubcomponentType();
	
	    // Check to see if an execution group was deleted from a broker
	    if ((elementType != null) && (CMPArtifactObjectType.broker == elementType)
			    && (subcomponentType != null) && (subcomponentType == CMPArtifactObjectType.executiongroup))
	    {
		    return true;
	    }
	    return false;
    }

    /**
     * Execution group deletes skip the topology refresh even when the broker element alone would
     * require one.
     */
    public boolean isTopologyDeployNecessary()
    {
        CMPArtifactObjectType subcomponentType = getSubcomponentType();

        // Don't do a topology refresh for EG deletes
        if ((subcomponentType != null) && (subcomponentType == CMPArtifactObjectType.executiongroup))
        {
            return false;
        }

        return super.isTopologyDeployNecessary();
    }
}
