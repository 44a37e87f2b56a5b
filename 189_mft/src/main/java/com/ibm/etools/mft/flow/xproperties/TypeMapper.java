/*
 * A type mapper shared as a lazily created singleton whose remapType always returns the type it is
 * given, ignoring the object.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.xtools.common.ui.properties.ITypeMapper;

public class TypeMapper implements ITypeMapper {
	
	public static final String copyright = new StringBuffer(
    "Licensed Material - Property of Example  5724-I66 (C) Copyright Example Corporation 2005, 2006 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "). //$NON-NLS-1$
		append(
    "restricted by GSA ADP Schedule Contract with Example Corp.".intern()).//$NON-NLS-1$
		toString();
	
	protected static TypeMapper instance;

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized TypeMapper getInstance() {
		if (instance == null) {
			instance = new TypeMapper();
		}
		return instance;
	}

	public Class remapType(Object object, Class type) {
		return type;
	}
}
