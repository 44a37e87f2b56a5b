package com.ibm.etools.msg.msgmodel;

/**
 * 
 * Instances of this interface represent the physical representation of locally 
 * defined attributes.
 *  
 *
 */
public interface MRAttributeRep extends MRBaseRep {

	/**
	 * The interface adds nothing beyond MRBaseRep, so the default representation settings are all
	 * inherited. This field hides the one declared up that chain.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

}
