/*
 * Declares nine int codes, 0 through 8, for data element separator kinds, with UNDEFINED as 0.
 */
package com.ibm.etools.msg.validation.physical;

interface MRMDataElementSeparator {
    String copyright = 
        "Licensed Material - Property of Examplesoft " + //$NON-NLS-1$
        "5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2003 - All Rights Reserved. " + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
        "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$

	/**
	 * Each code is distinct, so a stored int maps back to exactly one kind.
	 */
	int UNDEFINED = 0;
	int TAGGED_DELIMITED = 1;
	int TAGGED_FIXED_LENGTH = 2;
	int ALL_ELEMENTS_DELIMITED = 3;
	int VARIABLE_LENGTH_ELEMENTS_DELIMITED = 4;
	int FIXED_LENGTH = 5;
	int FIXED_LENGTH_AL3 = 6;
	int TAGGED_ENCODED_LENGTH = 7;
	int USE_DATA_PATTERN = 8;

}
