package com.ibm.etools.msg.msgmodel;

import org.eclipse.emf.common.util.EList;

/**
 * 
 * MR_BaseStructure.
 * 
 * 
 */
public interface MRBaseStructure extends MRBaseModelElement {

	/**
	 * Content and composition are independent unsettable enum attributes. Check isSetContent or
	 * isSetComposition before trusting a getter, because an unset attribute still returns some
	 * default.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Gets the value of the {@link com.ibm.etools.msg.msgmodel.MRContentKind}
	 * object representing the
	 * type of content in the structure.
	 */
	MRContentKind getContent();

	/**
	 * @see #getContent()
	 */
	void setContent(MRContentKind newContent);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetContent();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetContent();

	/**
	 * Gets the value of the {@link com.ibm.etools.msg.msgmodel.MRCompositionKind}
	 * object representing the type 
	 * of composition. This composition is applicable to the type of content 
	 * defined in the structure.
	 */
	MRCompositionKind getComposition();

	/**
	 * @see #getComposition()
	 */
	void setComposition(MRCompositionKind newComposition);

	/**
	 * Unsets the attribute's value,
	 * making it become unsettted.
	 */
	void unsetComposition();

	/**
	 * Returns whether the attribute has a set 
	 * value. 
	 */
	boolean isSetComposition();

	/**
	 * Returns the list of {@link com.ibm.etools.msg.msgmodel.MRStructureRep}
	 * objects associated with MR_BaseStructure.
	 */
	EList getMRStructureRep();

}
