/*
 * Joins the element contract and its MRElementRep list to the inclusion contract and its
 * MRInclusionRep list, without adding members.
 */
package com.ibm.etools.msg.msgmodel;

/**
 * 
 * Represents a locally defined MR_Element.
 * 
 * 
 */
public interface MRLocalElement extends MRBaseElement, MRBaseInclude {

	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

}
