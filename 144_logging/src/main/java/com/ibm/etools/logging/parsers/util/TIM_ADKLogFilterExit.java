/*
 * Reads ADK log lines such as "BSE:0:06-23-09 13:57:56:2853 kparse ...": the code before the first
 * ":" gives the severity, and the text after it up to the second space gives the creation time.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class TIM_ADKLogFilterExit extends AbstractFilterExit {

    public TIM_ADKLogFilterExit() throws InstantiationException {
        super();
    }

    /*
     * BSE:0:06-23-09 13:57:56:2853 kparse DbgNormalServiceSearch: Parsing
     * Input Buffers for parent (null)
     */
    public short parseSeverity(String line) {

        int index = line.indexOf(":");

        String severityString = "";
        if (index > 0) {
            severityString = line.substring(0, index);
        }

        if (severityString.startsWith("BSE")
                || severityString.startsWith("DTL")
                || severityString.startsWith("DBG")) {
            return 10;
        }
        
        // Only codes starting with ERR give 50; BSE, DTL, DBG and any unknown code give 10.
        if (severityString.startsWith("ERR"))
            return 50;

        return 10;
    }

    /*
     * BSE:0:06-23-09 13:57:56:2853 kparse DbgNormalServiceSearch: Parsing
     * Input Buffers for parent (null)
     */
    public String parseTime(String line) {

        int index = line.indexOf(":");
        String creationTime = "";

        if (index > 0) {
            // After this cut the sample becomes "0:06-23-09 13:57:56:2853 kparse ...", and the
            // second space ends the time text "0:06-23-09 13:57:56:2853".
            line = line.substring(index + 1);

            // 0:06-23-09 13:57:56:2853
            index = line.indexOf(" ");
            index = line.indexOf(" ", index + 1);

            try {
                creationTime = getFormattedCreationTime(line.substring(0, index));
            } catch (Exception e) {
            	// With fewer than two spaces, index is -1 and substring throws, so an empty string
            	// is formatted instead.
            	return getFormattedCreationTime("");
            }
        }
       
        // A line with no ":" after position 0 returns "" without formatting.
        return creationTime;

    }// parseTime ends

}
