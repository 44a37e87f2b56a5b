package com.ibm.etools.msg.msgmodel;

/**
 *
 * The definition of the C language binding extender. 
 * A C language binding extender is a language binding extender that defines the characteristics
 * of the generated C header files.
 * 
 *
 */
public interface MRCLanguageBinding extends MRMessageSetLanguageBinding {

	/**
	 * Both header file names can be unset independently of each other. The type inherits from
	 * MRMessageSetRep through MRMessageSetLanguageBinding, so it is also an MRBaseModelElement
	 * with history and auxiliary info.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Gets the value of the {@link String} 
	 * object representing the
	 * name of the main header file.
	 */
	String getMainHeaderFileName();

	/**
	 * @see #getMainHeaderFileName()
	 */
	void setMainHeaderFileName(String newMainHeaderFileName);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetMainHeaderFileName();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetMainHeaderFileName();

	/**
	 * Gets the value of the {@link String} 
	 * object representing the
	 * name of the orphan header file.
	 */
	String getOrphanHeaderFileName();

	/**
	 * @see #getOrphanHeaderFileName()
	 */
	void setOrphanHeaderFileName(String newOrphanHeaderFileName);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetOrphanHeaderFileName();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetOrphanHeaderFileName();
}
