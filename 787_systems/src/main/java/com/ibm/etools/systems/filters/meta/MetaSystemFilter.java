/*
 * Describes the model class of a filter by extending EClass with one accessor per feature. There
 * are eleven EAttribute accessors for the scalar settings and three EReference accessors for the
 * parent filter, the nested filters and the strings. The SF_ constants give each feature an int
 * id, numbered from 1 in the same order as the accessors, with 0 kept as SF_UNKNOWN; lookupFeature
 * takes a RefObject and yields an int.
 */
package com.ibm.etools.systems.filters.meta;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ref.RefObject;

/**
 * This interface is a specialization of the current EClass implementation
 */

public interface MetaSystemFilter extends EClass {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * Zero lies outside the 1 to 14 range used by the named features.
	 */
	static final int SF_UNKNOWN = 0;

	static final int SF_NAME = 1;

	static final int SF_TYPE = 2;

	static final int SF_SUPPORTSNESTEDFILTERS = 3;

	static final int SF_RELATIVEORDER = 4;

	static final int SF_FDEFAULT = 5;

	static final int SF_STRINGSCASESENSITIVE = 6;

	static final int SF_PROMPTABLE = 7;

	static final int SF_SUPPORTSDUPLICATEFILTERSTRINGS = 8;

	static final int SF_NONDELETABLE = 9;

	static final int SF_NONRENAMABLE = 10;

	static final int SF_NONCHANGABLE = 11;

	/**
	 * Ids 12 to 14 are the three references; every lower named id is an attribute.
	 */
	static final int SF_PARENTFILTER = 12;

	static final int SF_NESTEDFILTERS = 13;

	static final int SF_STRINGS = 14;

	int lookupFeature(RefObject refObj);

	EAttribute metaName();

	EAttribute metaType();

	EAttribute metaSupportsNestedFilters();

	EAttribute metaRelativeOrder();

	EAttribute metaDefault();

	EAttribute metaStringsCaseSensitive();

	EAttribute metaPromptable();

	EAttribute metaSupportsDuplicateFilterStrings();

	EAttribute metaNonDeletable();

	EAttribute metaNonRenamable();

	EAttribute metaNonChangable();

	EReference metaParentFilter();

	EReference metaNestedFilters();

	EReference metaStrings();

}
