/*
 * Declares the meta-class interface for SystemReferencedObject, which has no features, so
 * SF_UNKNOWN is its only id.
 */
package com.ibm.etools.systems.references.meta;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;

public interface MetaSystemReferencedObject extends EClass {
	
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";
	public static final int SF_UNKNOWN = 0;

	public int lookupFeature(RefObject feature);

}
