package com.ibm.etools.msg.msgmodel;

/**
 * 
 * This object defines the message set representations for a particular 
 * language binding extender.
 * 
 * 
 */
public interface MRMessageSetLanguageBinding extends MRMessageSetRep {

	/**
	 * The C and Cobol bindings share this intermediate type. It adds no members to
	 * MRMessageSetRep.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

}
