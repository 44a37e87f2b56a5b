package com.ibm.etools.iseries.comm.interfaces;

/**
 * Creates the parts of a database file description: record format definitions and fields.
 */
public interface IISeriesHostDatabaseFileDescriptionFactory
{
	public IISeriesHostFormatDefinition createFormatDefinition();
	public IISeriesHostDatabaseField createDatabaseField();
}
