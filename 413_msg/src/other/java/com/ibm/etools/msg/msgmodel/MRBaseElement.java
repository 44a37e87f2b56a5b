package com.ibm.etools.msg.msgmodel;

import org.eclipse.emf.common.util.EList;

/**
 * 
 * Simple elements provide information about individual data items in a message set.
 *  
 * 
 */
public interface MRBaseElement extends MRBaseModelElement {

	/**
	 * getMRElementRep returns an untyped EList. Entries are expected to be MRElementRep, but
	 * nothing here enforces that, so callers cast on read.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the list of {@link com.ibm.etools.msg.msgmodel.MRElementRep}
	 * objects associated with MR_BaseElement.
	 */
	EList getMRElementRep();

}
