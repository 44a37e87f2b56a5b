package com.ibm.etools.performance.optimize.ui.internal.autofix;

import com.ibm.etools.performance.optimize.ui.autofix.IAutomaticFixAttribute;

public interface IAutomaticFixTableAttribute extends IAutomaticFixAttribute {
	
	/**
	 * The values returned by getType, which pick the cell editor and how values are read and
	 * written.
	 */
	public static final byte COMBO_ATTRIBUTE_TYPE = 0;
	public static final byte FREEFORM_TEXT_ATTRIBUTE_TYPE = 1;
	
	/**
	 * @return Returns the type of this table attribute
	 */
	public byte getType();
	
}
