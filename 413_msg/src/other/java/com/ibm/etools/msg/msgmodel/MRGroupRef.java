/*
 * Tags a reference as a group reference and adds no members to the contract it inherits from
 * MRBaseRef.
 */
package com.ibm.etools.msg.msgmodel;

/**
 * 
 * Reference to a global MR_Group.
 * 
 * 
 */
public interface MRGroupRef extends MRBaseRef {

	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

}
