package com.ibm.etools.iseries.comm.interfaces;

/**
 * A file object on an IBM i host.
 */
public interface IISeriesFile {

	String getLibraryName();

	/** The file's attribute: PF, LF, DSPF, PRTF, DDMF and so on. */
	String getFileSubType();

	IISeriesRecord[] listRecords() throws Exception;

	/** The record format of the given name, or null when there is none. */
	IISeriesRecord getRecord(String recordName) throws Exception;
}
