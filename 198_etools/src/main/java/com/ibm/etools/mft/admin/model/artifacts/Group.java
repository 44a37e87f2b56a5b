package com.ibm.etools.mft.admin.model.artifacts;

import org.eclipse.core.runtime.IAdaptable;

/** 
 * A User Group.
 */
public class Group extends Principal implements IAdaptable {
    public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$
    
    /**
     * @param theName the group name.
     * @param theParent the parent of the group.
     */
    public Group(String theName, PrincipalElement theParent) {
        super(theName, theParent);
    }
       
    /**
     * @param theKey an IAdaptable key.
     * @return the group or perform default super.getAdpater(theKey) behavior.
     */
    public Object getAdapter(Class theKey) {
        // Only the exact Group class is answered here; other keys go to the superclass.
        if (theKey == Group.class) {
            return this;
        } else 
            return super.getAdapter(theKey);
    }
    
    /**
     * @return the icon location for gui in this case displaying a user group object icon.
     */
    public String getImageLocation() {
        return "full/obj16/usergroup_obj"; //$NON-NLS-1$
    }
    
    /**
     * @see Object#clone()
     */
    public Object clone() {
        // The clone shares the same name and parent references; it is a new Group, not a copy of
        // any other state.
        return new Group(name,parent);
    }
       
    /**
     * Overrided method from superclass.
     * 
     * @see PrincipalElement#getCMPType()
     */
    public String getCMPType() {
        return "Group"; //$NON-NLS-1$
    }
    
    /**
     * Overrided method from superclass.
     * 
     * @see PrincipalElement#getTagName()
     */
    protected String getTagName() {
        return "group"; //$NON-NLS-1$
    }

	/**
	 * @see Principal#isGroup()
	 */
	public boolean isGroup() {
		return true;
	}
}
