package com.ibm.etools.msg.msgmodel;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * This component contains attributes to provide additional descriptive information about the 
 * parent object.
 * 
 * 
 */
public interface MRDocumentation extends EObject {

	/**
	 * MRDocumentation extends EObject directly, not MRBase. Its description is therefore a
	 * separate attribute from MRBase's own description.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Gets the value of the {@link String} 
	 * object representing the
	 * user documentation of the object. 
	 */
	String getDescription();

	/**
	 * @see #getDescription()
	 */
	void setDescription(String newDescription);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetDescription();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetDescription();

}
