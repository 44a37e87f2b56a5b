package com.ibm.etools.iseries.comm.interfaces;

import java.util.Collection;

/**
 * A field of a physical or logical file with the attributes its DDS gives, as the host's file
 * field description reports it.
 */
public interface IISeriesHostDatabaseField extends IISeriesHostFieldBasic
{
	/** The length of the field: its buffer length in bytes. */
	public int getLength();

	public int getAllocatedLength();

	/** The keyboard shift of the field as referenced: blank when none. */
	public char getReferenceShift();

	public char getEditCodeSymbol();

	public boolean isCCSIDSpecified();

	public boolean isDBCSAlternateTypeField();

	public boolean isDBCSColumnHeadings();

	public boolean isDBCSTextDescription();

	public boolean isDBCSValidityCheckingLiterals();

	/** Whether the field is a double-precision (8-byte) floating-point field: FLTPCN(*DOUBLE). */
	public boolean isDoublePrecision();

	/** The flag of a date/time field. */
	public int getDTFlags();

	/** The operator of a derived field. */
	public byte getDerivedOperator();

	/** The DDS keywords of the field (IISeriesHostFieldKeyword). */
	public Collection getKeywords();
}
