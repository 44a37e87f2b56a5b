package com.ibm.etools.iseries.comm.interfaces;

/**
 * A record format of a host file.
 */
public interface IISeriesRecord {

	String getName();

	IISeriesHostDatabaseField[] listDatabaseFields() throws Exception;

	/** The fields whose names match the filter. */
	IISeriesHostDatabaseField[] listDatabaseFieldsWithFilter(String filter) throws Exception;
}
