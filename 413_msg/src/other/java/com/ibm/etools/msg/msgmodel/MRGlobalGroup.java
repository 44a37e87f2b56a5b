package com.ibm.etools.msg.msgmodel;

/**
 * 
 * Global data groups define a structure of 
 * other MRBaseStructure objects that can be shared 
 * between messages.
 *  
 * 
 */
public interface MRGlobalGroup extends MRBaseStructure {

	/**
	 * A global group takes content and composition from MRBaseStructure. It adds nothing else and
	 * does not mix in MRBaseInclude.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

}
