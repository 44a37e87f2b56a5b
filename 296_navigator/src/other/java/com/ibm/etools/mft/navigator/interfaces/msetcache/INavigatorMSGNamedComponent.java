/*
 * Exposes a component's name and image descriptor, so a caller can label it with text and an icon
 * without knowing its concrete class.
 */
package com.ibm.etools.mft.navigator.interfaces.msetcache;

import org.eclipse.jface.resource.ImageDescriptor;

public interface INavigatorMSGNamedComponent {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    public String getName();
    public ImageDescriptor getImageDescriptor ();
}
