package com.ibm.etools.mft.admin.model.command;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;

/**
 * A "RemoveChild" command.
 * Supports removing a subcomponent from an element.
 */
public class ArtifactRemoveChildCommand extends ArtifactSubcomponentCommand
{
    public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    public ArtifactRemoveChildCommand(boolean throwToCMP)
    {
        super(throwToCMP, ArtifactCommandType.removeChild);
    }

    /**
     * Overridden to verify that the subcomponent is still a child
     * of the edited element.
     * @return This command, or null if there is nothing to throw to the Editor
     */
    protected IArtifactCommand actualCommandToEditor()
    {
        // The edited subcomponent is not resolved here, so prepareToEditor must run first.
        IMBDAElement subcomponent = getEditedSubcomponent();

        // only throw to Editor if the element still has the subcomponent as a child
        if (subcomponent != null)
        {
            IMBDAElement element = getEditedElement();

            // A missing parent, or a subcomponent no longer among its children, drops the command.
            // A null subcomponent still sends it.
            if ((element == null) || !element.hasChild(subcomponent))
            {
                return null;
            }
        }

        return this;
    }

    /** @see IArtifactCommand#prepareToEditor() */
    public boolean prepareToEditor()
    {
        AdministeredObjectAdapter element = getAOAElement();

        // validate the Editor model and set up the elements to be updated
        if ((element != null) && (cmpModel != null))
        {
            setEditedElement(cmpModel.getEditedArtifactFor(element));
        }

        AdministeredObjectAdapter subcomponent = getAOASubcomponent();

        if ((subcomponent != null) && (cmpModel != null))
        {
            setEditedSubcomponent(cmpModel.getEditedArtifactFor(subcomponent));
        }

        // With an edited parent, a CMP subcomponent alone is enough, even if it has no edited
        // counterpart.
        return (getEditedElement() != null) && (getEditedSubcomponent() != null || getCMPSubcomponent() != null);
    }

    @Override
    public boolean isTopologyDeployNecessary()
    {
        // Throws NullPointerException if the edited subcomponent was never set, because it is
        // dereferenced before any check.
        CMPArtifactObjectType type = getEditedSubcomponent().getCMPAdapterType();

        // Don't do a topology refresh for some object deletes
        if (super.isTopologyDeployNecessary()
        	&& (type != CMPArtifactObjectType.messageset)
        	&& (type != CMPArtifactObjectType.messageflow)
        	&& (type != CMPArtifactObjectType.flowdependency)
        	&& (type != CMPArtifactObjectType.subscription))
        {
            return true;
        }

        return false;
    }
}
