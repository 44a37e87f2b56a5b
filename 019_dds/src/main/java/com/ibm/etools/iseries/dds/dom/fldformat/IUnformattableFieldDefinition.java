package com.ibm.etools.iseries.dds.dom.fldformat;

/**
 * What turning displayed field data back into its stored form needs to know about the field.
 */
public interface IUnformattableFieldDefinition {

	/** The EDTMSK mask of the field, or null; an '&amp;' marks a position that holds no data. */
	String getEditMask();

	int getDecimalPrecision();

	int getFieldLength();
}
