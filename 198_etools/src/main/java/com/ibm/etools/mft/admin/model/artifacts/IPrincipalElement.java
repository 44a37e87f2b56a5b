/*
 * Declares a named model element that is also an Eclipse adaptable and its own JFace label
 * provider, adding a settable name and an image location string.
 */
package com.ibm.etools.mft.admin.model.artifacts;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Common public interface for a Model object
 */
public interface IPrincipalElement extends  IAdaptable, ILabelProvider
{
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	public String getName();
	public void setName( String name);
	public String getImageLocation();
}

// End Of File
