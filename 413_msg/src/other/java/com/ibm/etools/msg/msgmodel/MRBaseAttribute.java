package com.ibm.etools.msg.msgmodel;

import org.eclipse.emf.common.util.EList;

/**
 * 
 * Attributes contain the information associated to element and structures. 
 * 
 *
 */
public interface MRBaseAttribute extends MRBaseModelElement {

	/**
	 * getMRAttributeRep returns a raw EList with no element type. Callers must cast each entry to
	 * MRAttributeRep themselves, and the compiler cannot check those casts.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Returns the list of {@link com.ibm.etools.msg.msgmodel.MRAttributeRep}
	 * objects associated with MR_BaseAttribute.
	 */
	EList getMRAttributeRep();

}
