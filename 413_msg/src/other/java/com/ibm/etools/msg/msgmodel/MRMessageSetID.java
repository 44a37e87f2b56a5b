package com.ibm.etools.msg.msgmodel;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;

/**
 * 
 * Identifies a message set by repository id, message set id and level.
 * 
 */
public interface MRMessageSetID extends ENamedElement, EModelElement {

	/**
	 * The repository id is an Integer and may be null. The message set id and the level are
	 * primitive shorts, limited to -32768 through 32767, so unset shows up only through
	 * isSetMessageSetId and isSetLevel, never as null.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Gets the value of the {@link java.lang.Integer} 
	 * object representing the
	 * unique id for this object.
	 */
	Integer getRepositoryId();

	/**
	 * @see #getRepositoryId()
	 */
	void setRepositoryId(Integer newRepositoryId);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetRepositoryId();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetRepositoryId();

	/**
	 * Gets the value of the short primitive 
	 * representing the
	 * message set id.
	 */
	short getMessageSetId();

	/**
	 * @see #getMessageSetId()
	 */
	void setMessageSetId(short newMessageSetId);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetMessageSetId();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetMessageSetId();

	/**
	 * Gets the value of the short primitive 
	 * representing the
	 * message set level of the object.
	 */
	short getLevel();

	/**
	 * @see #getLevel()
	 */
	void setLevel(short newLevel);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetLevel();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetLevel();

}
