/*
 * Joins the structure contract (content, composition and the MRStructureRep list) to the inclusion
 * contract, without adding members.
 */
package com.ibm.etools.msg.msgmodel;

/**
 * 
 * Represents a locally defined MR_Group.
 * 
 * 
 */
public interface MRLocalGroup extends MRBaseStructure, MRBaseInclude {

	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

}
