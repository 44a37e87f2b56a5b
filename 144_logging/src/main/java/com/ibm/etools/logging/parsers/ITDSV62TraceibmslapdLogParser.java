package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 * ITDS log parser
 */
public class ITDSV62TraceibmslapdLogParser extends AbstractLogParser {
    private String currentLine;
    /**
     * 1 means currentLine was read ahead and already starts the next record.
     */
    private int newrecord;
    private StringBuffer messageString = null;
    private StringBuffer breMessageStrBuf;
    private String threadId;
    private String creationTimeString;
    private StringBuffer subComponent;
    private String logVersion;
    /**
     * Date found by the last isRecordStart call. The filter, creation time and start test in
     * parseNext all depend on it.
     */
    private Result resultObj;

    // constructor sets up some parsing buffers and environment
    public ITDSV62TraceibmslapdLogParser() {
        super();
        currentLine = ""; //$NON-NLS-1$
        messageString = new StringBuffer();
        breMessageStrBuf = new StringBuffer();
        threadId = ""; //$NON-NLS-1$
        creationTimeString = ""; //$NON-NLS-1$
        subComponent = new StringBuffer();
        logVersion = ""; //$NON-NLS-1$
        newrecord =0;
    }

    /**
     * This method clears the two StringBuffers used for building a log entry,
     * the thread id and the creation time, and resets an indicator of a new
     * record in the file
     */
    private void resetRecordBuffers() {
        // Unlike the lost-and-found parser, the same buffers are cleared in place here.
        messageString.delete(0, messageString.length());
        breMessageStrBuf.delete(0, breMessageStrBuf.length());
        threadId = ""; //$NON-NLS-1$
        creationTimeString = ""; //$NON-NLS-1$
        newrecord = 0;
    }

    /**
     * Get log type
     */
    public String getName() {
        return "IBM Tivoli Directory Server Error Log"; //$NON-NLS-1$
    }

    /**
     * Get log version
     */
    public String getVersion() {
        if (!logVersion.equals("")) { //$NON-NLS-1$
            return logVersion;
        }

        return super.getVersion();
    }

    /**
     * Do some necessary parsing before parsing a file
     * 
     */
    public void preParse() throws LogParserException {
        super.preParse();

        // make sure the current line exists and is non-empty
        while (currentLine == null || currentLine.trim().length() == 0) {
            currentLine = readALine();
            if (currentLine == null) {
                break;
            }
        }

        if (currentLine != null) {
            // Marks the first line as read ahead so parseNext starts from it and does not skip it.
            newrecord = 1;
            if (currentLine.indexOf("traceEnable: server running version IBM Tivoli Directory ") > -1) { //$NON-NLS-1$
                // parse version and product name info from the line
                int comIndex = currentLine.indexOf("),"); //$NON-NLS-1$
                // The version is the word after the first "),"; for example, "...(xyz), 6.2 build"
                // gives "6.2". If "),"  is missing, comIndex is -1 and the substring throws.
                logVersion = currentLine.substring(comIndex+2, currentLine.indexOf(' ', comIndex+3)).trim();
                subComponent.append(new StringBuffer(currentLine.substring(currentLine.indexOf("IBM"),comIndex+1)).append(" v").append(logVersion).toString()); //$NON-NLS-1$
            }
        }
    }

    /**
     * Get default date formats
     */
    public String[] getDefaultDateFormats() {
        // The format has a day-of-year field, not a calendar date, e.g. "74:14:25:30".
        String[] dateFormats = { "D:HH:mm:ss" }; //$NON-NLS-1$
        return dateFormats;
    }

    /**
     * This method parses a log entry into a CBE and returns a new log entry
     * when reach the end of the file or reach the max number of entries in the
     * returned buffer
     * 
     * @return parsedMessage log entries parsed to CBE in this call
     */
    public CommonBaseEvent[] parseNext() throws LogParserException {
        try {
            boolean startOfRecord = false;

            arrayIndex = 0; // reset array index
            do {
                if (newrecord==0){
                    currentLine = readALine();
                }
                
                if (currentLine == null) {
                    break;
                }

                currentLine = currentLine.trim();
                if (currentLine.length() > 0) {
                    // A read-ahead line is trusted as a record start only when a date was found;
                    // otherwise it is tested again.
                    if ((newrecord==1) && resultObj != null) {
                        startOfRecord = true;
                    } else {
                        // does this line represent a new record in the file?
                        startOfRecord = isRecordStart(currentLine);
                    }
                    // reset indicator of new record in the file and buffers
                    // used for parsing the current record
                    resetRecordBuffers();

                    if (startOfRecord) {
                        // if we have a filter exit instance, invoke it to
                        // determine if we really want to include this record in
                        // our result set.
                        if (filterExitClassInstance != null) {
                            boolean pass = true;
                            try {
                                pass = filterExitClassInstance.filter(resultObj.getDate()); 
                            } catch (AdapterException e) {
                                throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", currentLine)); //$NON-NLS-1$
                            }
                            // Lines after a rejected start line are then each tested with
                            // isRecordStart and dropped until the next start.
                            if (!pass) {
                                // Not passing filter, look at the next record
                                continue;
                            }
                        }

                        if (parseRecord(currentLine)) {
                            createMessageEntry();
                            arrayIndex++;
                            recordCount++;

                            // if we have reached the max size of the message
                            // array
                            // return it to the framework.
                            if (arrayIndex == MessageArraySize) {
                                arrayIndex = 0;
                                return messages;
                            }
                        }
                    }
                }
            } while (currentLine != null);

            /*
             * raise a warning if no log entry has been parsed
             */
            if ((curLineNumber == 0) || (recordCount == 0)) {
                getExceptionHandler()
                        .handleException(
                                LogParserUtilities
                                        .getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$
            }
        } catch (Exception e) {
            getExceptionHandler()
                    .handleException(
                            e,
                            LogParserUtilities
                                    .getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), //$NON-NLS-1$
                            curLineNumber, currentLine);
        }

        /*
         * return null when file ends
         */
        if (arrayIndex == 0) {
            setEndOfFile();
            return null;
        }

        /*
         * Return remaining parsed log entries
         */
        for (int index = arrayIndex; index < MessageArraySize; index++) {
            messages[index] = null;
        }

        return messages;
    }

    /**
     * This method determines if a line is the start of a new log record in the file
     * 
     * @param record a newly read line
     * @return true if the line is a start of a new record. 
     *              false otherwise. 
     */
    private boolean isRecordStart(String record) {
        // Only the text before the first space is checked as a date. A line with no space is never
        // a record start.
        int index = record.indexOf(' ');        
                
        if (index > -1){
            String line = record.substring(0, index);
            // This sets resultObj for every line tested, so a later non-start line changes the
            // date used for creation time and filtering.
            resultObj = findDate(line);
            if (resultObj != null && resultObj.isTimeSet()){
                return true;
            }
        }
        return false;
    }
    
    /**
     * This method parses a record in the file
     * 
     * @param line
     *            a newly read line
     * @return true if the methods parses a complete record. false otherwise.
     * @throws LogParserException
     */
    private boolean parseRecord(String line) throws LogParserException {
        try {
            if (line.length() == 0) {
                return true;
            }

            /*
             * parse a timestamp if required
             */
            if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
                // filter the creation time
                creationTimeString = sensorFilterExitHelper.getCurrentEventCreationTime();
            } else {
                parseCreationtime(line);
            }

            // Text after " T" holds the thread id followed by the message; a leading "-" before
            // the id is dropped.
            int tIndex = line.indexOf(" T"); //$NON-NLS-1$
            if (tIndex > 0) {
                line = line.substring(tIndex + 2).trim();
                if (line.startsWith("-")){ //$NON-NLS-1$
                    line = line.substring(1);
                }
                // get thread ID from the line
                int spaceIndex = line.indexOf(' ');
                // If there is no space after the id, spaceIndex is -1 and this throws; the record
                // is then reported and dropped.
                threadId = line.substring(0, spaceIndex);              
                
                //add the line to the messageString  
                line = line.substring(spaceIndex+1).trim();
                messageString.append(new StringBuffer(line).append(ParserConstants.LINE_SEPARATOR).toString());
            }

            while ((line = readALine()) != null) {
                if (line.trim().length() == 0){
                    // reach the end of record
                    break;
                }
                
                int colIndex = line.indexOf(':');
                // Continuation lines starting with "T" go to the BER buffer; the rest goes to the
                // message.
                if (line.startsWith("T")) { //$NON-NLS-1$
                    if (colIndex > 0) {
                        breMessageStrBuf.append(new StringBuffer(line.substring(colIndex + 1).trim()).append(
                                ParserConstants.LINE_SEPARATOR).toString());
                    }
                } 
                else if (isRecordStart(line)){
                    // reach the end of record
                    newrecord =1;
                    currentLine = line;
                    return true;
                }
                else {
                    messageString.append(new StringBuffer(line).append(ParserConstants.LINE_SEPARATOR).toString());
                }
            }

        } catch (Exception e) {
            getExceptionHandler()
                    .handleException(
                            e,
                            LogParserUtilities
                                    .getResourceString("ITDS_ERROR_LOG_PARSER_ERROR_"), //$NON-NLS-1$
                            curLineNumber, line);
            return false;
        }
        return true;
    }

    /**
     * This method sets the creation time of the log entry from the last
     * parsed date
     * 
     * @param line
     */
    private void parseCreationtime(String line) {
        if (resultObj != null){
            creationTimeString = getFormattedCreationTime(resultObj.getDate());    
        }
    }

    /**
     * This method create the CBE variable for parsed log entry
     */
    private void createMessageEntry() throws LogParserException {
        try {
            // if the array of entries has not been initialized, initialize it
            if (messages[arrayIndex] == null) {
                messages[arrayIndex] = eventFactory.createCommonBaseEvent();
            }

            // initialize the current CBE
            messages[arrayIndex].init();

            // set unique global Id
            messages[arrayIndex].setGlobalInstanceId(Guid.generate());

            // set creation time
            if (!creationTimeString.equals("")) { //$NON-NLS-1$
                messages[arrayIndex].setCreationTime(creationTimeString);
                messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTimeString));
            }

            // set message
            if (messageString.length() > 1024) {
                messages[arrayIndex].setMsg(messageString.substring(0, 1024));
               // since the messageString is greater than 1024, create a message node
                messages[arrayIndex].addExtendedDataElement(createStringEDE("message", messageString.toString())); //$NON-NLS-1$
            } else {
                messages[arrayIndex].setMsg(messageString.toString());
            }

            // set source component information
            messages[arrayIndex].setSourceComponentId(getSourceComponent());

            // set severity
            messages[arrayIndex].setSeverity((short) 10);

            // set extended data elements
            if (!breMessageStrBuf.toString().equals("")){ //$NON-NLS-1$
                messages[arrayIndex].addExtendedDataElement(createStringEDE(
                                "BER messages", breMessageStrBuf.toString())); //$NON-NLS-1$
            }
            // set situation
            messages[arrayIndex].setSituation(getSituation());
        } catch (Exception e) {
            getExceptionHandler().handleException(
                    e,
                    LogParserUtilities
                            .getResourceString("LOG_PARSER_CBE_ERROR_"), //$NON-NLS-1$
                    curLineNumber, currentLine);
        }
    }

    /**
     * Create the source component object and sets the appropriate fields.
     * 
     * @return ComponentIdentification
     */
    private ComponentIdentification getSourceComponent() {
        ComponentIdentification srcComponent = eventFactory
                .createComponentIdentification();
        srcComponent.init();
        srcComponent.setComponent("IBM Tivoli Directory Server"); //$NON-NLS-1$
        srcComponent.setComponentIdType("ProductName"); //$NON-NLS-1$
        srcComponent.setComponentType("DirectoryServer"); //$NON-NLS-1$
        srcComponent.setLocation(localHostId);
        srcComponent.setLocationType(localHostIdFormat);
        // The banner version from preParse is used when one was found, else a fixed v6.2 name.
        if (!subComponent.toString().equals("")) { //$NON-NLS-1$
            srcComponent.setSubComponent(subComponent.toString());
        }
        else {
            srcComponent.setSubComponent("IBM Tivoli Directory Server v6.2"); //$NON-NLS-1$
        }
        if (!threadId.toString().equals("")) { //$NON-NLS-1$
            srcComponent.setThreadId(threadId);
        }
        return srcComponent;
    }

    /**
     * Create the situation object and set the appropriate fields.
     * 
     * @return Situation
     */
    private Situation getSituation() {
        Situation cbeSituation = eventFactory.createSituation();
        ReportSituation cbeReportSituation = eventFactory
                .createReportSituation();
        cbeReportSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
        cbeReportSituation.setReportCategory("LOG"); //$NON-NLS-1$
        cbeSituation.setCategoryName("ReportSituation"); //$NON-NLS-1$
        cbeSituation.setSituationType(cbeReportSituation);

        return cbeSituation;
    }
    
}
