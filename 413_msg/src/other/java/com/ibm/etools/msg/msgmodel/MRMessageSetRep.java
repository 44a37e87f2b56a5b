/*
 * Adds nothing to MRBaseModelElement, yet MRBaseRep holds one as its message set defaults and
 * MRMessageSetLanguageBinding extends it.
 */
package com.ibm.etools.msg.msgmodel;

/**
 * 
 * MR_MessageSetRep is a message set representation.
 * 
 * 
 */
public interface MRMessageSetRep extends MRBaseModelElement {

	/**
	 * Interface fields are implicitly public, static and final, so this constant hides the one
	 * inherited from MRBaseModelElement.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

}
