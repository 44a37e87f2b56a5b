package com.ibm.etools.mft.bar.internal.model;

import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;

/**
 * Represents a .source file in the bar file. 
 *
 */
@SuppressWarnings("deprecation")
public class BrokerArchiveSourceEntry extends BrokerArchiveEntry {
	
    /**
     * Constructor.
     * 
     * @param fname file name
     * @param fContents file contents
     * @param timestamp
     * @param entryData
     * @param archiveFile
     */
    public BrokerArchiveSourceEntry(String fname, byte[] fContents, long timestamp, String entryData, 
                                    BrokerArchiveIOFile archiveFile) {
        super(fname, fContents, timestamp, entryData, null, archiveFile);
    }
}
