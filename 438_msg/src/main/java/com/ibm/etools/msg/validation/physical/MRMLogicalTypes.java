/*
 * Declares eight int codes, 0 through 7, for logical types, with UNKNOWN as 0. INTEGER and FLOAT
 * reuse the numbers from MRMPhysicalTypes, so a bare int does not show which set it came from.
 */
package com.ibm.etools.msg.validation.physical;

interface MRMLogicalTypes {
	String copyright = "Licensed Material - Property of Examplesoft "
										 + "5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2003 - All Rights Reserved. "
										 + "US Government Users Restricted Rights - Use,"
										 + "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	int UNKNOWN = 0;
	int INTEGER = 1;
	int FLOAT = 2;
	int STRING = 3;
	int BINARY = 4;
	int DECIMAL = 5;
	int BOOLEAN = 6;
	int DATETIME = 7;
	
}
