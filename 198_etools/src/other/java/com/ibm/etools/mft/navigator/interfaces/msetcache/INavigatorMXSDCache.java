/*
 * Declares read access to cached contents of one schema: its target namespace plus lists of
 * messages and of global elements, complex types, attributes, attribute groups, simple types and
 * model groups. The lists are raw List types, so their element types are not fixed here.
 */
package com.ibm.etools.mft.navigator.interfaces.msetcache;

import java.util.List;

public interface INavigatorMXSDCache {

    public static final String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

    String getTargetNamespace();

    List getMRMessages();

    List getGlobalElementDeclarations();

    List getGlobalComplexTypeDefinitions();

    List getGlobalAttributeDeclarations();

    List getGlobalAttributeGroupDefinitions();

    List getGlobalSimpleTypeDefinitions();

    List getGlobalModelGroupDefinitions();
}
