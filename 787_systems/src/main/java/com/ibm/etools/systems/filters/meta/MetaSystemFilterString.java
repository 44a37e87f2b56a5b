/*
 * Extends EClass for a single filter string with three attributes: the string, its type and its
 * default. Ids 1 to 3 follow that accessor order, with SF_FDEFAULT pairing with metaDefault, and 0
 * is SF_UNKNOWN.
 */
package com.ibm.etools.systems.filters.meta;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;

/**
 * This interface is a specialization of the current EClass implementation
 */


public interface MetaSystemFilterString extends EClass {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	static final int SF_UNKNOWN = 0;

	static final int SF_STRING = 1;

	static final int SF_TYPE = 2;

	static final int SF_FDEFAULT = 3;

	int lookupFeature(RefObject refObj);

	EAttribute metaString();

	EAttribute metaType();

	EAttribute metaDefault();

}
