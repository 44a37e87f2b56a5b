/*
 * Adds nothing to MRBaseRep, so an element representation has only the message set default
 * settings and the model-element members.
 */
package com.ibm.etools.msg.msgmodel;

/**
 * 
 * Physical representation of an MR_Element.
 * 
 * 
 */
public interface MRElementRep extends MRBaseRep {

	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

}
