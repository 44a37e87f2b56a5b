/*
 * Declares thirteen int codes, 0 through 12, for physical types, with UNKNOWN as 0.
 */
package com.ibm.etools.msg.validation.physical;

interface MRMPhysicalTypes {
	String copyright = "Licensed Material - Property of Examplesoft "
										 + "5724-E11, 5724-E26 (c)Copyright Examplesoft Corp. 2002, 2003 - All Rights Reserved. "
										 + "US Government Users Restricted Rights - Use,"
										 + "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	int UNKNOWN = 0;
	int INTEGER = 1;
	int FLOAT = 2;
	/**
	 * From here on the numbers no longer match MRMLogicalTypes: 3 means a fixed length string here
	 * but STRING there.
	 */
	int FIXEDLENGTHSTRING = 3;
	int LENGTHENCODEDSTRING1 = 4;
	int LENGTHENCODEDSTRING2 = 5;
	int NULLTERMINATEDSTRING = 6;
	int BINARY = 7;
	int EXTENDEDDECIMAL = 8;
	int PACKEDDECIMAL = 9;
	int BOOLEAN = 10;
	int TIMESECONDS = 11;
	int TIMEMILLISECONDS = 12;
	
}
