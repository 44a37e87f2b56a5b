/*
 * Binds a property source to a topology edit part: the part's MBDA element goes to the description
 * property source, and the part itself is kept for getTopologyEditPart.
 */
package com.ibm.etools.mft.admin.property;

import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;

public abstract class MBDAEditedArtifactPropertySource extends MBDAElementDescriptionPropertySource
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private ITopologyEditPart ivEditPart;
	
	public MBDAEditedArtifactPropertySource(ITopologyEditPart editPart)
	{
		// editPart must be non-null, since its element is read before the field is assigned.
		super(editPart.getMBDAElement());
		
		ivEditPart = editPart;
	}

    /**
     * The id is cast to String, so a non-String id throws ClassCastException.
     */
    public boolean isPropertySet(Object property)
    {
    	return isPropertySet((String)property);
    }

    /**
     * Reports every property as set, for any name including null.
     */
    final boolean isPropertySet(String property)
    {
    	return true;
    }
    
    public ITopologyEditPart getTopologyEditPart()
	{
		return ivEditPart;
	}
}
