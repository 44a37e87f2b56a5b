/*
 * Extends the number descriptor with one more feature, the sign coding, which has get, set, unset
 * and isSet and is typed by the SignCodingValue enumerator.
 */
package com.ibm.etools.typedescriptor;

public interface IntegerTD extends NumberTD  {
	static final String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	SignCodingValue getSignCoding();
	void setSignCoding(SignCodingValue value);
	void unsetSignCoding();
	boolean isSetSignCoding();
}
