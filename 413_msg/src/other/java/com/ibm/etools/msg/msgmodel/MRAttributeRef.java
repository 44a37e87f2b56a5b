package com.ibm.etools.msg.msgmodel;

/**
 * 
 * Instances of this interface represent references to globally 
 * defined attributes.
 *  
 * 
 */
public interface MRAttributeRef extends MRBaseRef {

	/**
	 * A reference gets its inclusion representations from MRBaseInclude by way of MRBaseRef. This
	 * constant is implicitly static and final, and it hides the inherited field.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

}
