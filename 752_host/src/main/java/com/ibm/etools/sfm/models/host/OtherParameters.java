/*
 * An EMF container that holds an ordered list of extra parameters and can clone itself. The list
 * is a raw EList, so elements need casting on read.
 */
package com.ibm.etools.sfm.models.host;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface OtherParameters extends EObject {
	
	public static final String copyright = "Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	public EList getParameter();

	public OtherParameters cloneOtherParameters();

}
