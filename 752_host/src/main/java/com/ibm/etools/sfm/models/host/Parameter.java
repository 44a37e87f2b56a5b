/*
 * An EMF name/value pair of strings. Neither the name nor the value has unset or isSet, and
 * cloneParameter returns a typed copy.
 */
package com.ibm.etools.sfm.models.host;

import org.eclipse.emf.ecore.EObject;

public interface Parameter extends EObject {
	
	public static final String copyright = "Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	public String getName();

	public void setName(String value);

	public String getValue();
	
	public void setValue(String value);
	
	public Parameter cloneParameter();

}
