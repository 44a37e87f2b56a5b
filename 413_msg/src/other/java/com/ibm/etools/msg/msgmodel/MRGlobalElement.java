package com.ibm.etools.msg.msgmodel;

/**
 * 
 * Represents an element that is defined once and can 
 * be referenced within any data group in order to 
 * be represented in the application domain.
 * 
 * 
 */
public interface MRGlobalElement extends MRBaseElement {

	/**
	 * A global element does not mix in MRBaseInclude. MRMessage.getMessageDefinition is typed to
	 * this interface, so only global elements can define a message.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

}
