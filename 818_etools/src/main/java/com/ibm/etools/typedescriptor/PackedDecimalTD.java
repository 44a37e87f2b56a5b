/*
 * Declares no features of its own, so a packed decimal descriptor carries only the features it
 * inherits through NumberTD.
 */
package com.ibm.etools.typedescriptor;

public interface PackedDecimalTD extends NumberTD  {
	static final String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
}
