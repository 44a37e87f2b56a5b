package com.ibm.etools.msg.msgmodel;

import org.eclipse.emf.common.util.EList;

/**
 * 
 * Message categories represent application-specific groupings of messages. This 
 * grouping might determine, for example, whether a particular message category might
 * be mapped to a single WSDL interface.
 * 
 * 
 */
public interface MRMessageCategory extends MRBaseModelElement {

	/**
	 * The category kind is unsettable, so "not mapped to any kind" is modelled as unset. The
	 * member list is a raw EList of MRMessageCategoryMember.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Gets the value of the {@link com.ibm.etools.msg.msgmodel.MRMessageCategoryKind}
	 * object representing the
	 * kind of message category to which this category is mapped, if any.
	 */
	MRMessageCategoryKind getMessageCategory();

	/**
	 * @see #getMessageCategory()
	 */
	void setMessageCategory(MRMessageCategoryKind newMessageCategory);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetMessageCategory();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetMessageCategory();

	/**
	 * Returns the list of {@link com.ibm.etools.msg.msgmodel.MRMessageCategoryMember}
	 * objects associated with MR_MessageCategory.
	 */
	EList getMRMessageCategoryMember();

}
