/*
 * Declares two name operations on an IElement: one returns a String for the element alone, and the
 * other takes the element plus an editable name and returns a new local name.
 */
package com.ibm.etools.mft.refactor.ui;

import com.ibm.wbit.refactor.elementlevel.IElement;

public interface ILocalNameUtils {
	/**
	 * copy right
	 */
	public final static String copyright = "Licensed Material - Property of Sample Vendor  5724-I66 (C) Copyright Sample Vendor 2005, 2011 - All Rights Reserved. " + //$NON-NLS-1$
										   "Note to U.S. Government Users Restricted Rights - " +  //$NON-NLS-1$
										   "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
	
	public String getEditableName(IElement newElement);
	/**
	 * Receives the same element as getEditableName together with a caller-supplied name string.
	 */
	public String getNewLocalName(IElement newElement, String editableName);
}
