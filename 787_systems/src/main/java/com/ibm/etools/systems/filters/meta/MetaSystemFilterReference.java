package com.ibm.etools.systems.filters.meta;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;

/**
 * This interface is a specialization of the current EClass implementation
 */

public interface MetaSystemFilterReference extends EClass
{
public static final String copyright =
    "(c) Copyright IBM Corporation 2001.";
/**
 * This meta declares no features, so SF_UNKNOWN is its only named id.
 */
static final int SF_UNKNOWN = 0;


	int lookupFeature(RefObject refObj);

}
