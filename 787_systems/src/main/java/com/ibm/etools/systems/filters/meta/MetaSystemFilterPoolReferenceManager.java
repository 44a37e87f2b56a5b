/*
 * Extends EClass for a manager of pool references, with a name attribute and a reference to the
 * list of referencing objects; SF_UNKNOWN (0) is the only feature id declared.
 */
package com.ibm.etools.systems.filters.meta;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.RefObject;

/**
 * This interface is a specialization of the current EClass implementation
 */

public interface MetaSystemFilterPoolReferenceManager extends EClass
{
public static final String copyright =
    "(c) Copyright IBM Corporation 2001.";
static final int SF_UNKNOWN = 0;


	int lookupFeature(RefObject refObj);



EAttribute metaName();


EReference metaReferencingObjectList();

}
