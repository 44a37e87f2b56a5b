package com.ibm.etools.msg.msgmodel;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * MR_MessageSetAuxiliaryInfo.
 * 
 * 
 */
public interface MRMessageSetAuxiliaryInfo extends EObject {

	/**
	 * isFinalize and isNullPermitted_Deprecated return primitive booleans, so the matching isSet
	 * methods are the only way to tell unset from false. getNextAvailableMRObjectId returns an
	 * Integer and can be null. Nothing here increments it or checks that it is unique.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Gets the boolean value indicating whether the message set has been finalized. 
	 * True indicates that the message set has been finalized.
	 */
	boolean isFinalize();

	/**
	 * @see #isFinalize()
	 */
	void setFinalize(boolean newFinalize);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetFinalize();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetFinalize();

	/**
	 * Gets the value of the {@link java.lang.Integer} 
	 * object representing the
	 * unique number that will be assigned to the next MR_Object.
	 */
	Integer getNextAvailableMRObjectId();

	/**
	 * @see #getNextAvailableMRObjectId()
	 */
	void setNextAvailableMRObjectId(Integer newNextAvailableMRObjectId);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetNextAvailableMRObjectId();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetNextAvailableMRObjectId();

	/**
	 * Deprecated attribute.
	 * Gets the boolean value indicating whether null values are permitted within 
	 * messages. True indicates that null values are permitted.
	 */
	boolean isNullPermitted_Deprecated();

	/**
	 * @see #isNullPermitted_Deprecated()
	 */
	void setNullPermitted_Deprecated(boolean newNullPermitted_Deprecated);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetNullPermitted_Deprecated();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetNullPermitted_Deprecated();

}
