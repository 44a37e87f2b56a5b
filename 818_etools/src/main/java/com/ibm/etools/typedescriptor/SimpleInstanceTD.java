/*
 * Extends the instance base with a format string, tracked by unset and isSet, and with a shared
 * BaseTDType reference that has only get and set.
 */
package com.ibm.etools.typedescriptor;

public interface SimpleInstanceTD extends InstanceTDBase  {
	static final String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	String getFormat();
	void setFormat(String value);
	void unsetFormat();
	boolean isSetFormat();
	BaseTDType getSharedType();
	void setSharedType(BaseTDType value);
}
