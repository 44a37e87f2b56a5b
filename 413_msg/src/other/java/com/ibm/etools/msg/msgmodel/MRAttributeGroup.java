package com.ibm.etools.msg.msgmodel;

/**
 * 
 * Attribute groups provide a mechanism to collect sets of attributes that can
 * be referenced as a unit.
 *  
 *
 */
public interface MRAttributeGroup extends MRBaseModelElement {

	/**
	 * This constant is implicitly public, static and final. Declaring it here hides the one
	 * inherited through MRBaseModelElement, so both names resolve to separate fields.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

}
