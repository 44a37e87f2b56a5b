/*
 * Extends EClass for a filter pool manager, with four EAttribute accessors and one EReference
 * accessor for its pools. Ids 1 to 5 follow the accessor order, 0 is SF_UNKNOWN, and lookupFeature
 * turns a RefObject into an int.
 */
package com.ibm.etools.systems.filters.meta;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.RefObject;

/**
 * This interface is a specialization of the current EClass implementation
 */

public interface MetaSystemFilterPoolManager extends EClass
{
public static final String copyright =
    "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$


static final int SF_UNKNOWN = 0;

static final int SF_NAME = 1;

static final int SF_SUPPORTSNESTEDFILTERS = 2;

static final int SF_STRINGSCASESENSITIVE = 3;

static final int SF_SUPPORTSDUPLICATEFILTERSTRINGS = 4;

static final int SF_POOLS = 5;

    int lookupFeature(RefObject   refObj);




EAttribute metaName();

EAttribute metaSupportsNestedFilters();

EAttribute metaStringsCaseSensitive();

EAttribute metaSupportsDuplicateFilterStrings();

EReference metaPools();

}
