package com.ibm.etools.msg.msgmodel;

import org.eclipse.emf.common.util.EList;

/**
 * 
 * This interface describes the structure of a complex type in the logical model.
 * 
 * 
 */
public interface MRComplexType extends MRBaseStructure {

	/**
	 * getAttrStructRep returns a raw EList, and its element type is not stated here. Callers cast
	 * entries on read.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the list of attribute structure representation
	 * objects associated with MR_ComplexType.
	 */
	EList getAttrStructRep();

}
