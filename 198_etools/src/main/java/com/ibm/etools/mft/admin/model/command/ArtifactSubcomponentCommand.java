package com.ibm.etools.mft.admin.model.command;

import com.ibm.etools.mft.admin.model.artifacts.BrokerBrokerConnection;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactAdapter;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;

/**
 * An abstract extension to the super class for commands that
 * contain a subcomponent of an admin object adapter.
 * Each concrete subclass of this element
 * will specify the command type in its constructor, and indicate if
 * the command is to be thrown to the CMP or the Editor
 *
 * @see IArtifactCommand
 * @see ArtifactCommand
 */
public abstract class ArtifactSubcomponentCommand extends ArtifactElementCommand
    implements IArtifactSubcomponentCommand
{
    public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * A handle to the CMP model subcomponent managed by the command.
     */
    private CMPArtifactAdapter cmpSubcomponent;

    /**
     * A handle to the Editor model subcomponent managed by the command.
     */
    private IMBDAElement editedSubcomponent;
  
    /**
     * Constructor - sets the command type as specified
     * @param type The command type
     */
    protected ArtifactSubcomponentCommand(boolean throwToCMP, ArtifactCommandType type)
    {
        super(throwToCMP, type);
    }

    public CMPArtifactAdapter getCMPSubcomponent()
    {
        return cmpSubcomponent;
    }

    public IMBDAElement getEditedSubcomponent()
    {
        return editedSubcomponent;
    }

    /**
     * Sets the cmp model subcomponent to be updated by the command
     * @param cmpElement The cmp model subcomponent
     */
    public void setCMPSubcomponent(CMPArtifactAdapter cmpElement)
    {
        this.cmpSubcomponent = cmpElement;
    }

    /**
     * Sets the Editor model subcomponent to be updated by the command.
     * @param element The Editor model subcomponent
     */
    public void setEditedSubcomponent(IMBDAElement element)
    {
        this.editedSubcomponent = element;
    }

    /**
     * Gets the admin object adapter (sub)component
     * @return The admin object adapter subcomponent
     */
    public AdministeredObjectAdapter getAOASubcomponent()
    {
        // Null for any adapter that is not an AdministeredObjectAdapter, including an unset one.
        if (cmpSubcomponent instanceof AdministeredObjectAdapter)
        {
            return (AdministeredObjectAdapter) cmpSubcomponent;
        }
        return null;
    }
  
    /** @see IArtifactCommand#toString() */
    public String toString()
    {
        // get the simple class name of this instance
        String name = getClass().getName();
        int lastDotPos = name.lastIndexOf('.');
        StringBuffer buffer = (lastDotPos == -1) ?  new StringBuffer(name) : new StringBuffer(name.substring(lastDotPos + 1));
        
        String valueToPrint = null;        
        valueToPrint = (cmpModel == null) ? "is null" : cmpModel.toString();      
        buffer.append(" (CMPModel: ").append(valueToPrint).append(")");
        
        valueToPrint = (getAOAElement() == null) ? "is null" : getAOAElement().toString();
        buffer.append(" (AOAElement: ").append(valueToPrint).append(")");

        valueToPrint = (getEditedElement() == null) ? "is null" : getEditedElement().toString();
        buffer.append(" (EditedElement: ").append(valueToPrint).append(")");

        valueToPrint = (getAOASubcomponent() == null) ? "is null" : getAOASubcomponent().toString();
        buffer.append(" (AOASubcomponent: ").append(valueToPrint).append(")");
 
        valueToPrint = (getEditedSubcomponent() == null) ? "is null" : getEditedSubcomponent().toString();
        buffer.append(" (EditedSubcomponent: ").append(valueToPrint).append(")");
 
        return buffer.toString();
    }

    /**
     * When directed to the CMP, the edited subcomponent must be set, or this throws
     * NullPointerException.
     */
    public CMPArtifactObjectType getSubcomponentType()
    {
	    if (isDirectedToCMP())
	    {
		    return getEditedSubcomponent().getCMPAdapterType();
	    }
	
	    AdministeredObjectAdapter aoa = getAOASubcomponent();
	
	    if (aoa != null)
	    {
		    return aoa.getArtifactObjectType();
	    }
	
	    return null;
    }

    /**
     * Called by the parent container to see if this element or its
     * subcomponent is the same as the specified element 
     * @param element The element
     * @return True if the element is a match
     */
    public boolean isIncludingElement(IMBDAElement element)
    {
	    if (super.isIncludingElement(element))
	    {
		    return true;
	    }
	    // check to see if the subcomponent currently referenced is
	    // the same as the element specified for comparison
	    else if (getEditedSubcomponent() != null)
	    {
		    if (getEditedSubcomponent().equals(element))
		    {
			    return true;
		    }

		    // a broker connection also matches its source or target
		    if (getEditedSubcomponent().getType() == 4)
		    {
			    BrokerBrokerConnection connection = (BrokerBrokerConnection) getEditedSubcomponent();
			
			    // A null source throws NullPointerException; a null target throws only when the
			    // source does not match.
			    return (connection.getSource().equals(element) || connection.getTarget().equals(element));
		    }
	    }

	    return false;
    }

	  /**
	   * Check to see if the element matches an ancestor of
	   * the edited subcomponent.
	   * @param element The element
	   * @return boolean <code>true</code> if the element is an ancestor
	   */
    public boolean isIncludingElementAncestor(IMBDAElement element)
    {
        boolean isAncestor = false;

        IMBDAElement subcomponent = getEditedSubcomponent();

        if (subcomponent != null)
        {
                // for subcomponents of type 12, check the edited element instead
        	if (subcomponent.getType() == 12)
		{
        		isAncestor = super.isIncludingElementAncestor(element);
		}

	        else if(subcomponent.getAncestors().contains(element))
        	{
        		isAncestor = true;
	        }

        }

        return isAncestor;
    }
}
