package com.ibm.etools.msg.msgmodel;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * This component contains attributes with information that is used for auditing and tracing.  
 *
 */
public interface MRBaseAuxiliaryInfo extends EObject {

	/**
	 * Both timestamps are plain Strings, and no format is enforced by this interface. Each one has
	 * its own unset and isSet pair, so "never recorded" stays distinct from any stored value.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Gets the value of the {@link String} 
	 * object representing the
	 * date and time the object was created.
	 */
	String getCreationTimestamp();

	/**
	 * @see #getCreationTimestamp()
	 */
	void setCreationTimestamp(String newCreationTimestamp);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetCreationTimestamp();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetCreationTimestamp();

	/**
	 * Gets the value of the {@link String} 
	 * object representing the
	 * date and time of the most recent modification of this 
	 * object.
	 */
	String getLastModifiedTimestamp();

	/**
	 * @see #getLastModifiedTimestamp()
	 */
	void setLastModifiedTimestamp(String newLastModifiedTimestamp);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetLastModifiedTimestamp();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetLastModifiedTimestamp();

}
