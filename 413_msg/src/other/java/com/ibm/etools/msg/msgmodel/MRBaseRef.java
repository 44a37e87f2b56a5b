/*
 * Combines the model-element contract with the inclusion contract, so a reference carries change
 * history, auxiliary info and a list of inclusion representations.
 */
package com.ibm.etools.msg.msgmodel;

/**
 * 
 * Base reference.
 *  
 *
 */
public interface MRBaseRef extends MRBaseModelElement, MRBaseInclude {

	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

}
