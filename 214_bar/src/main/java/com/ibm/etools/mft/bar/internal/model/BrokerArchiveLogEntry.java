package com.ibm.etools.mft.bar.internal.model;

import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;

/**
 * Represents a .log file in the bar file. 
 *
 */
@SuppressWarnings("deprecation")
public class BrokerArchiveLogEntry extends BrokerArchiveEntry {
	
    /**
     * Constructor.
     * 
     * @param fname file name
     * @param fContents file contents
     * @param timestamp
     * @param entryData
     * @param archiveFile
     */
    public BrokerArchiveLogEntry(String fname, byte[] fContents, long timestamp, String entryData, 
                                 BrokerArchiveIOFile archiveFile) {
        super(fname, fContents, timestamp, entryData, null, archiveFile);
    }
}
