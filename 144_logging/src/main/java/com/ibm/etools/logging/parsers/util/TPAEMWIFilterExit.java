package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class TPAEMWIFilterExit extends AbstractFilterExit {

    /**
     * @throws InstantiationException
     *             if the filter cannot be instantiated
     */
    public TPAEMWIFilterExit() throws InstantiationException {
        super();
    }

    public short parseSeverity(String line) {
        String sev_value = null;
        int index = -1;
        int index1 = -1;

        try {
            index = line.indexOf("[");
            if (index > -1) {
                index1 = line.indexOf("]");
                if (index1 > -1) {
                    sev_value = line.substring(index + 1, index1);
                    // The first bracketed word is compared without case against java.util.logging
                    // level names.
                    if ("finest".equalsIgnoreCase(sev_value))
                        return 1;
                    else if ("finer".equalsIgnoreCase(sev_value))
                        return 2;
                    else if ("fine".equalsIgnoreCase(sev_value))
                        return 5;
                    else if ("config".equalsIgnoreCase(sev_value))
                        return 8;
                    else if ("info".equalsIgnoreCase(sev_value))
                        return 10;
                    else if ("warning".equalsIgnoreCase(sev_value))
                        return 30;
                    else if ("severe".equalsIgnoreCase(sev_value))
                        return 50;
                    else
                        return 10; // The default severity is info

                }
            }
        } catch (Exception e) {

        }

        return 10; // the default severity is info

    }

    // 3/25/08 1:15:24:984 GMT +00:00 - node01 server0 INFO WSVR0001I:
    // Server server1 open for e-business
    // 3/25/08 1:11:49:513 GMT +00:00 - node01 server0 INFO WTRN0100E:
    // Recovery Log cannot be fetched for server1
    public String parseTime(String line) {
        // The date ends at the first "-". A line without one throws.
        return getFormattedCreationTime(line.substring(0, line
                .indexOf("-")));
    }
}
