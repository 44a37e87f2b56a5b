/*
 * Declares the two things a named navigator component must supply: a display name and a JFace
 * image descriptor, from which its icon can be created.
 */
package com.ibm.etools.mft.navigator.interfaces.msetcache;

import org.eclipse.jface.resource.ImageDescriptor;

public interface INavigatorMSGNamedComponent {

    public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

    String getName();

    ImageDescriptor getImageDescriptor();

}
