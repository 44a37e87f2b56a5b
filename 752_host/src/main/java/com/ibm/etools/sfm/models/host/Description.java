/*
 * An EMF model object that holds one optional string value, with unset and isSet to tell an
 * explicitly set value from none, and a typed clone method.
 */
package com.ibm.etools.sfm.models.host;

import org.eclipse.emf.ecore.EObject;

public interface Description extends EObject {

	public static final String copyright = "Licensed Materials - Property of Sample Vendor AIMCSFM00 (C) Copyright Sample Vendor 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	public String getValue();

	public void setValue(String value);

	public void unsetValue();

	public boolean isSetValue();

	public Description cloneDescription();

}
