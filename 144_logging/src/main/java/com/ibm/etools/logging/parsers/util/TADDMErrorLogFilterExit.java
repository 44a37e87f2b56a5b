package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class TADDMErrorLogFilterExit extends AbstractFilterExit {
    /**
     * @throws InstantiationException
     */
    public TADDMErrorLogFilterExit() throws InstantiationException {
        super();
    }
    /**
     * Every record of this log is reported as error, 50.
     */
    public short parseSeverity(String arg0) {
        short sever = 50;
        return sever;
    }
    public String parseTime(String record) {
        String cbetime = "";
        //Tue Nov 24 16:12:56 2009,463 [org.eclipse.osgi: 0000029e] - ERROR: SharedBCM_5 processImpactedRecordIdList  - java.sql.SQLException: DB2 SQL error: SQLCODE: -911, SQLSTATE: 40001, SQLERRMC: 2;sys.ai_policies;;00000011;00000214
        if (record.length() > 0) {
            // Keeps text up to the comma plus the 3 millisecond digits, e.g. "Tue Nov 24 16:12:56
            // 2009,463". With no comma this is substring(0,3).
            cbetime = record.substring(0,
                    record.indexOf(",") + 4).trim();
        }
        return getFormattedCreationTime(cbetime);
    }
}
