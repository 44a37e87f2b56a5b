/*
 * A removeAllChildren element command that keeps ArtifactElementCommand's preparation and
 * execution and changes only the topology deploy check.
 */
package com.ibm.etools.mft.admin.model.command;

/**
 * A "RemoveAllChildren" command.
 */
public class ArtifactRemoveAllChildrenCommand extends ArtifactElementCommand
{
    public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    public ArtifactRemoveAllChildrenCommand(boolean throwToCMP)
    {
        super(throwToCMP, ArtifactCommandType.removeAllChildren);
    }

    /**
     * Returns false even where ArtifactElementCommand would return true for a broker, topology,
     * execution group or collective edited element.
     */
    @Override
    public boolean isTopologyDeployNecessary()
    {
        // Don't do a topology refresh for remove-all-child updates
        return false;
    }
}
