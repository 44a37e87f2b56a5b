package com.ibm.etools.msg.msgmodel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EModelElement;

/**
 * 
 * A reference (or inclusion) to a model object.  MRBaseInclude references 
 * another standalone object (such as a local type or group).
 * 
 * 
 */
public interface MRBaseInclude extends EModelElement {

	/**
	 * MRBaseInclude extends only EModelElement, not MRBase, so it has no name or description of
	 * its own. Types that mix it in, such as MRBaseRef, take those from their other parent.
	 */
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Returns the list of {@link com.ibm.etools.msg.msgmodel.MRInclusionRep}
	 * objects associated with MR_BaseInclude.
	 */
	EList getMRInclusionRep();

}
