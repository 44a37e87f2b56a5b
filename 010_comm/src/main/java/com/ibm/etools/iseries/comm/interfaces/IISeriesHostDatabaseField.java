package com.ibm.etools.iseries.comm.interfaces;

import java.util.Collection;

/**
 * A field of a physical or logical file with the attributes its DDS gives.
 */
public interface IISeriesHostDatabaseField extends IISeriesHostFieldBasic
{
	public int getAllocatedLength();

	public char getReferenceShift();

	public char getEditCodeSymbol();

	public boolean isCCSIDSpecified();

	/** The DDS keywords of the field (IISeriesHostFieldKeyword). */
	public Collection getKeywords();
}
