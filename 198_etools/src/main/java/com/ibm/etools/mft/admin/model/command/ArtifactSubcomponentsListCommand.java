package com.ibm.etools.mft.admin.model.command;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.Assert;

/**
 * A base for commands that carry a list of subcomponents.
 * An arbitrary number of subcomponents can be handled via this
 * command, which is split into single subcomponent commands.
 *
 * @see IArtifactCommand
 * @see ArtifactCommand
 */
public abstract class ArtifactSubcomponentsListCommand extends ArtifactElementCommand implements
    IArtifactSubcomponentsListCommand
{

    public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * The list of CMP subcomponents of this command.
     * @see CMPArtifactAdapter
     */
    private List ivCMPComponentsList = new ArrayList();

    /**
     * The list of Editor subcomponents of this command.
     * @see IMBDAElement
     */
    private List ivEditedComponentsList = new ArrayList();

    /**
     * Constructor - sets the command type as specified
     * @param type The command type
     */
    protected ArtifactSubcomponentsListCommand(boolean throwToCMP, ArtifactCommandType type)
    {
        super(throwToCMP, type);
    }

    /**
     * Constructor - sets the command type as specified
     * @param type The command type
     * @param components The list of subcomponents
     */
    protected ArtifactSubcomponentsListCommand(boolean throwToCMP, ArtifactCommandType type, List components)
    {
        // The given list is stored without copying, so later changes by the caller show through.
        // The other direction's list starts empty.
        super(throwToCMP, type);

        // the list holds edited elements when directed to the CMP,
        // otherwise CMP adapters
        if (isDirectedToCMP())
        {
            ivEditedComponentsList = components;
        }
        else
        {
            ivCMPComponentsList = components;
        }
    }

    /** Adds a subcomponent to the list */
    public void addSubcomponent(CMPArtifactAdapter comp, IMBDAElement subcomponent)
    {
        // Both adapters are checked and added as a pair, so indexes stay aligned. A null edited
        // element fails after the CMP adapter was already added, which leaves the lists out of
        // step.
        Assert.isNotNull(comp);
        ivCMPComponentsList.add(comp);

        Assert.isNotNull(subcomponent);
        ivEditedComponentsList.add(subcomponent);
    }

    public List getCMPSubcomponents()
    {
        return ivCMPComponentsList;
    }

    public List getEditedSubcomponents()
    {
        return ivEditedComponentsList;
    }

    /**
     * Returns a string representation of this class
     * @return String The string value
     */
    public String toString()
    {
        // get the simple class name of this instance
        String name = getClass().getName();
        int lastDotPos = name.lastIndexOf('.');
        StringBuffer buffer =
            new StringBuffer((lastDotPos == -1) ? name : name.substring(lastDotPos + 1));
        
        String valueToPrint = null;
        valueToPrint = (cmpModel == null) ? "is null" : cmpModel.toString();
        valueToPrint = " (CMPModel: " + valueToPrint + ')';
        buffer.append(valueToPrint);
        
        valueToPrint = (getAOAElement() == null) ? "is null" : getAOAElement().toString();
        valueToPrint = " (AOAElement: " + valueToPrint + ')';
        buffer.append(valueToPrint);

        valueToPrint = (getEditedElement() == null) ? "is null" : getEditedElement().toString();
        valueToPrint = " (EditedElement: " + valueToPrint + ')';
        buffer.append(valueToPrint);
 
        buffer.append(" (CMP subcomponents: ").append(ivCMPComponentsList).append(')');
        buffer.append(" (UI subcomponents: ").append(ivEditedComponentsList).append(')');

        return buffer.toString();
    }

    /**
     * Called by the parent container to see if this element or one of
     * its subcomponents is the same as the specified element 
     * @param element The element
     * @return True if the element is a match
     */
    public boolean isIncludingElement(IMBDAElement element)
    {
        // first check the edited element
        if (super.isIncludingElement(element))
        {
            return true;
        }

        // check to see if the element referenced is one of our
        // ui subcomponents specified for comparison
        List elements = getEditedSubcomponents();
        return elements.contains(element);
    }

    public List createCommandList()
    {
        // Each direction splits its own source list into single-subcomponent commands.
        return (isDirectedToCMP() ? createCommandListToCMP() : createCommandListToEditor());
    }

    /**
     * Subclass Responsibility to create the single subcomponent command
     * @return The new subcomponent command
     */
    protected abstract IArtifactSubcomponentCommand createCommand();
    
    /**
     * Called by the mediator to wrap up the command
     *  into several single artifact commands thrown
     *  to the CMP.
     * @return List the list of commands created.
     */
    public List createCommandListToCMP()
    {
        // Null entries are skipped, so the result can be shorter than the list.
        int size = ivEditedComponentsList.size();

        // Each command shares the parent's model and element but gets one edited subcomponent.
        List commandList = new ArrayList(size);
        for (int i = 0; i < size; i++)
        {
            IMBDAElement subcomponent = (IMBDAElement) ivEditedComponentsList.get(i);

            if (subcomponent != null)
            {
                IArtifactSubcomponentCommand command = createCommand();
                command.setCMPModel(cmpModel);
                command.setCMPElement(getCMPElement());
                command.setEditedElement(getEditedElement());
                command.setEditedSubcomponent(subcomponent);
                commandList.add(command);
            }
        }

        return commandList;
    }

    /**
     * Called by the mediator to wrap up the command
     *  into several single artifact commands thrown
     *  to the Editor.
     * @return List the list of commands created.
     */
    public List createCommandListToEditor()
    {
        int size = ivCMPComponentsList.size();

        // Each command gets one CMP subcomponent; its edited counterpart is left for its own
        // prepareToEditor.
        List commandList = new ArrayList(size);
        for (int i = 0; i < size; i++)
        {
            CMPArtifactAdapter adapter = (CMPArtifactAdapter) ivCMPComponentsList.get(i);

            if (adapter != null)
            {
                IArtifactSubcomponentCommand command = createCommand();
                command.setCMPModel(cmpModel);
                command.setCMPElement(getCMPElement());
                command.setEditedElement(getEditedElement());
                command.setCMPSubcomponent(adapter);
                commandList.add(command);
            }
        }

        return commandList;
    }

    /**
     * Check to see if the element matches an ancestor of
     * the edited element or of one of the subcomponents.
     * @param element The element
     * @return boolean <code>true</code> if the element is an ancestor
     */
    public boolean isIncludingElementAncestor(IMBDAElement element)
    {
        // first check the edited element
        if (super.isIncludingElementAncestor(element))
        {
            return true;
        }

        // Loop over all subcomponents and check for ancestor
        for (Iterator iter = getEditedSubcomponents().iterator(); iter.hasNext(); )
        {
            IMBDAElement subcomponent = (IMBDAElement) iter.next();

            // A null entry in the list throws NullPointerException here.
            if (subcomponent.getAncestors().contains(element))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * An out-of-range position or an entry of the wrong type returns null instead of throwing.
     */
    public CMPArtifactAdapter getCMPSubcomponent(int pos)
    {
        CMPArtifactAdapter comp = null;

        try
        {
            comp = (CMPArtifactAdapter) getCMPSubcomponents().get(pos);
        }
        catch (IndexOutOfBoundsException ex)
        {
            // element not present
        }
        catch (ClassCastException ex)
        {
            // element of wrong type
        }

        return comp;
    }

    public AdministeredObjectAdapter getAOASubcomponent(int pos)
    {
        AdministeredObjectAdapter adapter = null;

        try
        {
            adapter = (AdministeredObjectAdapter) getCMPSubcomponents().get(pos);
        }
        catch (IndexOutOfBoundsException ex)
        {
            // element not present
        }
        catch (ClassCastException ex)
        {
            // element of wrong type
        }

        return adapter;
    }

    /**
     * The list is checked by direction, so the other list may hold entries while this still
     * reports empty.
     */
    public boolean isEmpty()
    {
        // check the list that is used for the current direction
        if (isDirectedToCMP())
        {
            if ((ivEditedComponentsList == null) || ivEditedComponentsList.isEmpty())
            {
                return true;
            }
            return false;
        }

        if ((ivCMPComponentsList == null) || ivCMPComponentsList.isEmpty())
        {
            return true;
        }

        return false;
    }
}
