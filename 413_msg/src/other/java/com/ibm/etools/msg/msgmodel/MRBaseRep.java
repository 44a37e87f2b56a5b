package com.ibm.etools.msg.msgmodel;

/**
 * 
 * Model element representation
 * 
 * 
 */
public interface MRBaseRep extends MRBaseModelElement {

	/**
	 * Two separate defaults are kept here: a String name for the default representation, which can
	 * be unset, and a direct MRMessageSetRep association, which has no unset method. Nothing shown
	 * keeps the two consistent with each other.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Gets the value of the {@link String} 
	 * object representing the
	 * message set default rep.
	 */
	String getMessageSetDefaultRep();

	/**
	 * @see #getMessageSetDefaultRep()
	 */
	void setMessageSetDefaultRep(String newMessageSetDefaultRep);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetMessageSetDefaultRep();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetMessageSetDefaultRep();

	/**
	 * Gets the value of the {@link MRMessageSetRep}
	 * object associated with MR_BaseRep.
	 */
	MRMessageSetRep getMessageSetDefaults();

	/**
	 * Changes the value of MR_BaseRep's
	 * messageSetDefaults association
	 * to the specified {@link MRMessageSetRep}
	 * object.
	 */
	void setMessageSetDefaults(MRMessageSetRep newMessageSetDefaults);

}
