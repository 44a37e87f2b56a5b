/*
 * Extends EClass for a filter pool, with seven EAttribute accessors and one EReference accessor
 * for the pool's filters. The SF_ ids run from 1 to 8 in accessor order, with 0 as SF_UNKNOWN, and
 * lookupFeature maps a RefObject to an int.
 */
package com.ibm.etools.systems.filters.meta;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.RefObject;

/**
   * This interface is a specialization of the current EClass implementation
   */




public interface MetaSystemFilterPool extends EClass
{
public static final String copyright =
    "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$


static final int SF_UNKNOWN = 0;

static final int SF_NAME = 1;

static final int SF_TYPE = 2;

static final int SF_SUPPORTSNESTEDFILTERS = 3;

static final int SF_DELETABLE = 4;

/**
 * Pairs with metaDefault, the fifth accessor.
 */
static final int SF_FDEFAULT = 5;

static final int SF_STRINGSCASESENSITIVE = 6;

static final int SF_SUPPORTSDUPLICATEFILTERSTRINGS = 7;

/**
 * The only reference id; ids 1 to 7 all name attributes.
 */
static final int SF_FILTERS = 8;

    int lookupFeature(RefObject   refObj);




EAttribute metaName();

EAttribute metaType();

EAttribute metaSupportsNestedFilters();

EAttribute metaDeletable();

EAttribute metaDefault();

EAttribute metaStringsCaseSensitive();

EAttribute metaSupportsDuplicateFilterStrings();

EReference metaFilters();

}
