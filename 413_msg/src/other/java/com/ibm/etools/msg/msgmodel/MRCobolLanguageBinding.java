package com.ibm.etools.msg.msgmodel;

/**
 * 
 * Cobol language binding extender. 
 * Cobol language binding extender is a language binding extenders that 
 * defines the characteristics for generated copy books.
 * 
 * 
 */
public interface MRCobolLanguageBinding extends MRMessageSetLanguageBinding {

	/**
	 * Only the main copy book name is modelled. Like the other String attributes, it distinguishes
	 * unset from set, and it is inherited along the same language binding chain as the C binding.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Gets the value of the {@link String} 
	 * object representing the
	 * name of the main copy book in which the object is defined.
	 */
	String getMainCopyBookName();

	/**
	 * @see #getMainCopyBookName()
	 */
	void setMainCopyBookName(String newMainCopyBookName);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetMainCopyBookName();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetMainCopyBookName();

}
