package com.ibm.etools.mft.admin.model.command;

import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIException;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactAdapter;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;

/**
 * An abstract extension to the super class for commands that
 * contains a configuration manager model "Element" (rather than a
 * subcomponent).  Each concrete subclass of this element
 * will specify the command type in its constructor, and indicate if
 * the command is to be thrown to the CMP or the Editor.
 * 
 * @see ArtifactCommand
 */
public abstract class ArtifactElementCommand extends ArtifactCommand implements IArtifactElementCommand
{
    public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * A handle to the CMP model component managed by the command.
     */
    private CMPArtifactAdapter cmpElement;

    /**
     * A handle to the Editor model object managed by the command.
     */
    private IMBDAElement editedElement;
  
    /**
     * Subclasses fix the command type; the flag chooses whether the command goes to the CMP or the
     * Editor.
     */
    protected ArtifactElementCommand(boolean throwToCMP, ArtifactCommandType type)
    {
        super(throwToCMP, type);
    }

    public IMBDAElement getEditedElement()
    {
        return editedElement;
    }

    public CMPArtifactAdapter getCMPElement()
    {
        return cmpElement;
    }

    /**
     * Sets the cmp model element to be updated by the command.
     * @param cmpElement The cmp model element
     */
    public void setCMPElement(CMPArtifactAdapter cmpElement)
    {
        this.cmpElement = cmpElement;
    }

    /**
     * Sets the Editor model element to be updated by the command.
     * @param element The Editor model element
     */
    public void setEditedElement(IMBDAElement element)
    {
        this.editedElement = element;
    }

    /**
     * Gets the admin object adapter element to be updated by the command
     * @return The admin object adapter element
     */
    public AdministeredObjectAdapter getAOAElement()
    {
        // Null whenever the CMP element is not an AdministeredObjectAdapter, including when it was
        // never set.
        if (cmpElement instanceof AdministeredObjectAdapter)
        {
            return (AdministeredObjectAdapter) cmpElement;
        }
        return null;
    }
  
    /**
     * Prepares this command to be run on the CMP by verifying
     * that this command has a valid cmp element member.
     * 
     * @return True if this command can run.
     * @see IArtifactCommand#prepareToCMP()
     * @see AdministeredObjectAdapter
     */
    protected boolean prepareToCMP()
    {
        // validate the cmp model and set up the element to be
        // updated
        if((editedElement != null) && (cmpModel != null))
        {
            // Only the direction to the CMP resolves the adapter from the edited element. The true
            // argument is passed through to the model lookup unchanged.
            cmpElement = cmpModel.getArtifactAdapterFor(editedElement,true);
        }

        // The superclass check runs only when an adapter was found, because && short-circuits.
        return ((cmpElement != null) && super.prepareToCMP());
    }

    /**
     * Prepares this command to be run on the Editor by verifying
     * that this command has a valid edited element member.
     * 
     * @return True if this command can run.
     * @see IArtifactCommand#prepareToEditor()
     */
    public boolean prepareToEditor()
    {
        AdministeredObjectAdapter aoa = getAOAElement();
        // validate the cmp model and set up the element to be
        // updated
        if ((aoa != null) && (cmpModel != null))
        {
            // This overwrites any edited element set earlier, but only when an adapter and model
            // exist; otherwise the earlier value is kept.
            editedElement = cmpModel.getEditedArtifactFor(aoa);
        }

        return (getEditedElement() != null) && super.prepareToEditor();
    }

    /**
     * Returns a string representation of this class.
     * @return The string representation
     */
    public String toString()
    {
        // get the simple class name of this instance
        String name = getClass().getName();
        int lastDotPos = name.lastIndexOf('.');
        // Falls back to the full name when it has no dot, for example in the default package.
        StringBuffer buffer = new StringBuffer ((lastDotPos == -1) ? name : name.substring(lastDotPos + 1));    
    
        String valueToPrint = null;        
        valueToPrint = (cmpModel == null) ? "is null" : cmpModel.toString();
        
        buffer.append(" (CMPModel: ").append(valueToPrint).append(")");
        
        valueToPrint = (getAOAElement() == null) ? "is null" : getAOAElement().toString();
        
        buffer.append(" (AOAElement: ").append(valueToPrint).append(")");

        valueToPrint = (getEditedElement() == null) ? "is null" : getEditedElement().toString();
        
        buffer.append(" (EditedElement: ").append(valueToPrint);

        return buffer.append(')').toString();
    }
  
    /**
     * When directed to the CMP, the edited element must be set, or this throws
     * NullPointerException. In the other direction a missing adapter returns null.
     */
    public CMPArtifactObjectType getElementType()
    {
	    if (isDirectedToCMP())
	    {
		    IMBDAElement element = getEditedElement();
		    return element.getCMPAdapterType();
	    }
	    else
	    {
		    AdministeredObjectAdapter aoa = getAOAElement();
		
		    if (aoa != null)
		    {
			    return aoa.getArtifactObjectType();
		    }
	    }
	
	    return null;
    }

    /**
     * Commands without an AdministeredObjectAdapter element do nothing here and throw nothing.
     */
    protected void primExecuteToCMP() throws CMPAPIException
    {
        // delegate the execution to the admin object adapter, if there is one
        AdministeredObjectAdapter aoa = getAOAElement();
        if (aoa != null)
        {
            aoa.executeCommand(this);
        }
    }

    /**
     * A topology deploy is necessary if the edited element is a broker,
     * topology, execution group or collective.
     */
    public boolean isTopologyDeployNecessary()
    {
  	  	// A missing edited element means no topology deploy, even for commands whose adapter is
  	  	// set.
  	  	IMBDAElement editedElement = getEditedElement();
	  	if (editedElement != null)
	  	{
		  	CMPArtifactObjectType type = editedElement.getCMPAdapterType();
		  	if ((CMPArtifactObjectType.broker == type)
				    || (CMPArtifactObjectType.topology == type)
				    || (CMPArtifactObjectType.executiongroup == type)
				    || (CMPArtifactObjectType.collective == type))
		  	{
			  	return true;
		  	}
	  	}
	  	return false;
    }

    /**
     * A topic deploy is necessary if the edited element is a topic
     * or the topic root.
     */
    public boolean isTopicDeployNecessary()
    {
        IMBDAElement editedElement = getEditedElement();
        if (editedElement != null)
        {
            CMPArtifactObjectType type = editedElement.getCMPAdapterType();
            if ((CMPArtifactObjectType.topic == type)
		        || (CMPArtifactObjectType.topicroot == type))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Called by the parent container to see if this element is 
     * the same as the specified element 
     * @param element The element
     * @return True if the element is a match
     */
    public boolean isIncludingElement(IMBDAElement element)
    {
        // Equality is delegated to the edited element's equals; a null edited element never
        // matches.
        if ((getEditedElement() != null) && getEditedElement().equals(element))
        {
            return true;
        }
	    else
	    {
		    return false;
	    }
    }

    /**
     * Check to see if the referenced element matches an ancestor of
     * the edited element.
     *
     * @param element The element
     * @return boolean <code>true</code> if the element is an ancestor of the edited element
     */
    public boolean isIncludingElementAncestor(IMBDAElement element)
    {
        // Only ancestors count; the edited element itself is matched by isIncludingElement.
        if ((getEditedElement() != null) && getEditedElement().getAncestors().contains(element))
        {
            return true;
        }
	    else
	    {
		    return false;
	    }
    }
}
