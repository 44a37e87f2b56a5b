/*
 * Declares one lookup that returns the INavigatorMessageSetCache for a given root folder; how
 * caches are built, stored or reused is left to implementations.
 */
package com.ibm.etools.mft.navigator.interfaces.msetcache;

import org.eclipse.core.resources.IFolder;

public interface INavigatorMessageSetCacheManager {

    public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

    INavigatorMessageSetCache getMessageSetCache(IFolder root);

}
