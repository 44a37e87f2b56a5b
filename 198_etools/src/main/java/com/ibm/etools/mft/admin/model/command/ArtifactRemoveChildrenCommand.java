package com.ibm.etools.mft.admin.model.command;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;

import java.util.Iterator;
import java.util.List;

/**
 * A "RemoveChildren" command.
 * Supports removing multiple subcomponents from an element.
 * Set the edited (sub)component members if throwing the command to the CMP 
 */
public class ArtifactRemoveChildrenCommand extends ArtifactSubcomponentsListCommand
{
    public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

	public ArtifactRemoveChildrenCommand(boolean throwToCMP)
	{
		super(throwToCMP, ArtifactCommandType.removeChildren);
	}

	public ArtifactRemoveChildrenCommand(boolean throwToCMP, List components)
	{
		super(throwToCMP, ArtifactCommandType.removeChildren, components);
	}

	/**
	* Called to create a new command to remove a single subcomponent
	* @return the new command
	*/
	protected IArtifactSubcomponentCommand createCommand()
	{
		// Each split command keeps this command's direction.
		return new ArtifactRemoveChildCommand(directedToCMP);
	}

	/**
	 * Overridden to skip the topology deploy when the element
	 * is an execution group.
	 */
	public boolean isTopologyDeployNecessary()
	{
        // A null element type falls back to the superclass rule; otherwise execution group
        // elements never trigger a topology redeploy.
        CMPArtifactObjectType type = getElementType();
        
        if (type != null)
        {
            // we don't want to do a re-deploy of Broker exec groups
            if (super.isTopologyDeployNecessary() && (type != CMPArtifactObjectType.executiongroup))
            {
                return true;
            }
            
            return false;
        }
        else
        {
            return super.isTopologyDeployNecessary();
        }
	}

	/**
	 * @see ArtifactCommand#prepareToEditor()
	 */
	public boolean prepareToEditor()
	{
		AdministeredObjectAdapter element = getAOAElement();

		// validate the Editor model and set up the elements to be updated
		if ((element != null) && (cmpModel != null))
		{
			setEditedElement(cmpModel.getEditedArtifactFor(element));
		}

		// The size is read before the loop. An adapter of the wrong type gives null from
		// getAOASubcomponent and is skipped silently, so the lists can end up with different
		// lengths.
		int size = getCMPSubcomponents().size();
		
		// rebuild the edited subcomponents from the cmp subcomponents,
		// exit on any failure
		getEditedSubcomponents().clear();
		
		for (int i = 0; i < size; i++)
		{
			AdministeredObjectAdapter subcomponent = getAOASubcomponent(i);
			
			if ((subcomponent!= null) && (cmpModel != null))
			{
				IMBDAElement editorComponent = cmpModel.getEditedArtifactFor(subcomponent);
				if (editorComponent == null)
				{
					// reset all components and return for unresolvable element
					getCMPSubcomponents().clear();
					// The command is emptied completely, so a partial rebuild is never left behind
					// after a failure.
					getEditedSubcomponents().clear();
	
                    return false;
				}
				getEditedSubcomponents().add(editorComponent);
			}
		}
	
        // Succeeds with an empty subcomponent list as long as the edited element exists.
        return (getEditedElement() != null);
    }

    /**
	 * Overridden to drop the subcomponents that are no longer children
	 * of the edited element.
	 * 
	 * @return This command, or null if no subcomponents are left
	 */
	protected IArtifactCommand actualCommandToEditor()
	{
        IMBDAElement element = getEditedElement();
		// This relies on the CMP and edited lists staying index-aligned; the position found by
		// indexOf is removed from the CMP list.
		for (Iterator i = getEditedSubcomponents().iterator(); i.hasNext();)
		{
			IMBDAElement subcomponent = (IMBDAElement) i.next();

			// only throw to Editor if the subcomponent does exist in the Editor still
            if ((element == null) || !element.hasChild(subcomponent))
			{
				// remove the subcomponent from both lists
				getCMPSubcomponents().remove(getEditedSubcomponents().indexOf(subcomponent));
				// Removing through the iterator avoids ConcurrentModificationException on the
				// edited list.
				i.remove();
			}
		}
		
		// not empty of subcomponents to consider
		return (!isEmpty() ? this : null);
	}
}
