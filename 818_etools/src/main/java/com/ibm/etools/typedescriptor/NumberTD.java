/*
 * Declares numeric features inherited by IntegerTD and PackedDecimalTD: base, base width, base in
 * address, base units, signed and virtual decimal point, each with get, set, unset and isSet.
 */
package com.ibm.etools.typedescriptor;

public interface NumberTD extends BaseTDType  {
	static final String copyright = "Licensed Material - Property of Examplesoft <<PART NUMBER - 5724-D15>> (C) Copyright Examplesoft 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	/**
	 * The int features are primitives and cannot be null, so isSet is the only way to tell an
	 * unset value from a stored 0.
	 */
	int getBase();
	void setBase(int value);
	void unsetBase();
	boolean isSetBase();
	int getBaseWidth();
	void setBaseWidth(int value);
	void unsetBaseWidth();
	boolean isSetBaseWidth();
	int getBaseInAddr();
	void setBaseInAddr(int value);
	void unsetBaseInAddr();
	boolean isSetBaseInAddr();
	int getBaseUnits();
	void setBaseUnits(int value);
	void unsetBaseUnits();
	boolean isSetBaseUnits();
	Boolean getSigned();
	void setSigned(Boolean value);
	void unsetSigned();
	boolean isSetSigned();
	int getVirtualDecimalPoint();
	void setVirtualDecimalPoint(int value);
	void unsetVirtualDecimalPoint();
	boolean isSetVirtualDecimalPoint();
}
