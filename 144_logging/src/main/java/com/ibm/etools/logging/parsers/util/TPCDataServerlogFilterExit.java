/*
 * Reads TPC data-server records in which the creation time comes before "@"; severity comes from a
 * code ending before a later ":", where a final E gives 50, W gives 30 and anything else 10.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class TPCDataServerlogFilterExit extends AbstractFilterExit {

    public TPCDataServerlogFilterExit() throws InstantiationException {
        super();
    }

    public short parseSeverity(String record) {
        String sev_value = null;
        int index = record.indexOf("@");
        index = index*2;
        sev_value = record
                .substring(index + 1, record.indexOf(":", index + 1));
        sev_value = sev_value.trim();
        if (sev_value.endsWith("E"))
            return 50;
        if (sev_value.endsWith("W"))
            return 30;
        return 10;
    }

    public String parseTime(String record) {
            int dateIndex = record.indexOf("@");
            // A record without "@" makes substring throw, and nothing here catches it.
            return getFormattedCreationTime(record.substring(0, dateIndex).trim());
   }
}
