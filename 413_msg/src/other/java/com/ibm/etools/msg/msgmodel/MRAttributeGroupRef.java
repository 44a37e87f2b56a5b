package com.ibm.etools.msg.msgmodel;

/**
 * 
 * Instances of this interface represent references to globally defined 
 * attribute groups. 
 *  
 * 
 */
public interface MRAttributeGroupRef extends MRBaseModelElement {

	/**
	 * The interface adds no members of its own. Everything a reference to an attribute group
	 * carries comes from MRBaseModelElement, and this constant hides the inherited one.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

}
