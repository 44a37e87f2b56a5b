package com.ibm.etools.msg.msgmodel;

/**
 * 
 * Represents an attribute that is defined only once, but can 
 * be referenced by a data group in order to be represented in the 
 * application domain.
 * 
 * 
 */
public interface MRGlobalAttribute extends MRBaseAttribute {

	/**
	 * A global attribute gets its representations from MRBaseAttribute. Unlike MRLocalAttribute,
	 * it does not mix in MRBaseInclude.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

}
