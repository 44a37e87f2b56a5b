/*
 * Adds nothing to MRBaseRep, and it is the element type of the list that MRBaseInclude returns
 * from getMRInclusionRep.
 */
package com.ibm.etools.msg.msgmodel;

/**
 * 
 * Represents the physical representation of an inclusion.
 * 
 * 
 */
public interface MRInclusionRep extends MRBaseRep {

	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

}
