/*
 * Turns Netcool/OMNIbus log text into Common Base Events, filled in batches through parseNext. A
 * line is a record start when the text before its first ": " holds a date. That line is split into
 * date, severity, message id or gateway name, and message text. The lines that follow are appended
 * until the next record start. Lines before the first record start form one header event. Fields
 * such as currentLine, dateString, resultObj and newrecord carry state between parseNext,
 * processHeader, parseRecord and isRecordStart, so their order of calls matters.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 * Subclasses supply the component, component type and subcomponent through setSourceDetail; all
 * parsing and event building happens here.
 */
public abstract class TivoliOmnibusLogParser extends AbstractLogParser {

	/*
	 * Tivoli Netcool Omnibus Object Server: Event Processor: Version: Priority
	 * Level 4 Log file created by: C:/NCHOME
	 * Date/Time Format:
	 * 
	 * First: <time in yyyy.DDD HH:mm:ss.SS format> ':' <mesage> Second :
	 * <Userid> : <date(any type)> : <message>
	 * 
	 * Exceptions: <login information - no date information> : ERROR: <netcool
	 * error/message> ( <another netcool
	 * error/message>||<exception>|<subproduct name> ) <Userid> : <date in dd/MM/yyyy
	 * HH:mm:ss format> : <message>
	 * 
	 * Messages <Time: yyyy.DDD HH:mm:ss.SS> : <Message id> (sev) <miscI>
	 * <misc1> <message> <Time: yyyy.mm : ss : SS ::- message take up
	 * multiple lines > Time: 2008.016 12:53:00.53 : NSVC2157I (I) 
	 * seek ||com.micromuse.jdbc.sybase.SybCallableStatement@41748662
	 * sql||exec catalog..reorg_sql cataloginfo=gateway_mapping_catalog
	 * timeoffset=60
	 * 
	 * <Message id> : <String starts with ERROR always> sev : <Severity> where
	 * sev is: I, E, W Msgtype ||<Language(Pascal | Cpp | Java)> | <Gateway
	 * name> <message> Otherwise.
	 * 
	 * Examples; Time: yyyy.DDD HH:mm:ss.SS : Updating to 7.1.1 layout
	 * 
	 * 
	 * inserting|Int_ck|sql||update color_map set red = 198, green = 26, blue =
	 * 26 where bg_color = 'crimson'
	 * 
	 * Time: 2008.016 12:51:21.29 : NSVC2149W (W) seek
	 * ||com.micromuse.jdbc.sybase.SybCallableStatement@410c1b66 sql||exec
	 * catalog..sync_systemtable_sql cataloginfo=hotfix_catalog timeoffset=60
	 * opdest=localhost:9060<e7531881-0124-1000-98c5-080027b273e5>
	 */

    protected StringBuffer messageString;

    /**
     * The line being examined; parseRecord and processHeader leave the read-ahead line here for
     * parseNext to consume.
     */
    private String currentLine;
    /**
     * Date text of the current record; isRecordStart sets it directly for ISO-style dates, and
     * parseCreationtime sets it from resultObj otherwise.
     */
    private String dateString;
    private String severityString;
    private String gatewayName;
    private String msgId;
    private String msgIdtype;
    /**
     * 1 means currentLine already holds a line read ahead, so parseNext must not read another; 0
     * means read the next line.
     */
    private int newrecord;
    /**
     * Date found by isRecordStart but not yet copied into dateString; parseCreationtime consumes
     * and clears it.
     */
    private Result resultObj;
    /**
     * CBE severity of the current record; 10 is the value used for informational records.
     */
    private short severity = 10;
    private boolean recordStart = false;
    /**
     * False until the first record start is seen; while false, non-record lines go to
     * processHeader as header text.
     */
    private boolean isHeaderProcessed;
    /**
     * Static, so all parser instances share one list; each constructor call appends the seven
     * words again, and only contains() is used on it.
     */
    public static List severityList= new ArrayList();
    
    protected String subcomponent;
    protected String component;
    protected String componentType;
    protected String threadId;

    /**
     * The markers below are matched case-sensitively as substrings of the message in
     * createSituation.
     */
    private static final String INITIALISED = "initialised";
    private static final String STOP_COMPLETE = "Stop() COMPLETE"; // Probe
    private static final String FAILED = "Failed to";
    private static final String CREATEDBY = "created by";
    private static final String STOPPING = "Stopping";
    private static final String SHUTTING = "Shutting down";
    private static final String DISCONNECTING = "Disconnecting";
    private static final String CONNECTING = "Connecting";
    private static final String STARTING = "Starting";

    public TivoliOmnibusLogParser() {
        super();
        resetRecordBuffers();
        // Fills the shared severity word list used by parseSeverity and parseGatewayRecord.
        initSeverityList();
        currentLine = "";
        newrecord = 0;
        isHeaderProcessed = false;
    }
    
    /**
     * Entries are upper case because callers upper-case the candidate word before calling
     * contains().
     */
    private void initSeverityList(){
        severityList.add("WARNING");   	
        severityList.add("ERROR");
        severityList.add("DEBUG");
        severityList.add("INFORMATION");
        severityList.add("TERMINATION");
        severityList.add("FATAL");
        severityList.add("INFO");   	
    }

    /**
         * Return default list of date-time formats supported by this parser. The format of the date string is
         * literally specified by <code>SimpleDateFormat</code> format pattern string as documented in
         * <code>java.text.SimpleDateFormat</code>. These formats are to be used with functions in
         * <code>SimpleDateFormat</code> only. For parsing, use the <code>Result</code> based
         * parsing functions
         * 
         * @return list of date formats
         * @see com.ibm.etools.logging.parsers.datetime.Result
         * @see java.text.SimpleDateFormat
         */
    public String[] getDefaultDateFormats() {
        // "DDD" is day of year, so "2008.016 12:53:00.53" is the sixteenth day of 2008.
        String[] formats = { "MMM dd HH:mm:ss yyyy", "dd/MM/yyyy HH:mm:ss", "MM/dd/yy HH:mm:ss",
                "yyyy.DDD HH:mm:ss.SS" }; //$NON-NLS-1$
        return formats;
    }

    protected abstract void setSourceDetail();

    /**
     * Clears every per-record field after an event is built, so nothing leaks into the next
     * record; dateString and resultObj going back to null also makes parseNext re-test a
     * read-ahead line.
     */
    private void resetRecordBuffers() {
        dateString = null;
        messageString = new StringBuffer();
        severityString = "";
        subcomponent = "";
        msgId = "";
        msgIdtype = "";
        gatewayName = "";
        threadId = null;
        severity = 10;
        resultObj = null;
    }

    /**
     * Fills the reusable slot messages[arrayIndex], creating the event only on first use. Errors
     * go to the exception handler instead of propagating, and the method returns 1 in every case.
     */
    private int createMessage() throws LogParserException {
        try {
            if (messages[arrayIndex] == null) {
                messages[arrayIndex] = eventFactory.createCommonBaseEvent();
            }

            messages[arrayIndex].init();
            messages[arrayIndex].setGlobalInstanceId(Guid.generate());
            String cbeTime = null;
            // A creation-time filter supplies its own time; otherwise the record's date text is
            // formatted into the CBE time string.
            if (sensorFilterExitHelper.isCreationTimeFilterSet())
                cbeTime = sensorFilterExitHelper.getCurrentEventCreationTime();
            else
                cbeTime = getFormattedCreationTime(dateString);
            messages[arrayIndex].setCreationTime(cbeTime);
            messages[arrayIndex].setSequenceNumber(getSequenceNumber(cbeTime));
            messages[arrayIndex].setExtensionName("CommonBaseEvent");
            messages[arrayIndex].setSeverity(severity);
            // The gateway name is set only by parseRecord when the text before the first colon is
            // upper case, so most records get no such element.
            if (!gatewayName.trim().equals(""))
                messages[arrayIndex].addExtendedDataElement(createStringEDE("Gateway Name", gatewayName));
            setMsgDetails();
            setSourceComponent();
            messages[arrayIndex].setSituation(createSituation());
        } catch (Exception exception) {
            getExceptionHandler()
                    .handleException(exception, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"));
        }
        return 1;
    }

    /**
     * The msg data element is created only when isMessageId matched, so msgId and its type are
     * written together.
     */
    private void setMsgDetails() {
        if (!msgId.trim().equals("")) {
            messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
            messages[arrayIndex].getMsgDataElement().init();
            messages[arrayIndex].getMsgDataElement().setMsgId(msgId);
            messages[arrayIndex].getMsgDataElement().setMsgIdType(msgIdtype);
        }

        // Msg is capped at 1024 characters. For a 1500-character message, msg gets the first 1024
        // and the "message" extended element keeps all 1500.
        if (messageString.length() > 1024) {
            messages[arrayIndex].setMsg(messageString.substring(0, 1024));
            messages[arrayIndex].addExtendedDataElement(createStringEDE("message", messageString.toString()));
        } else
            messages[arrayIndex].setMsg(messageString.toString());
    }

    /**
     * setSourceDetail runs before subcomponent is read, so a subclass value set there replaces one
     * taken from a message id.
     */
    private void setSourceComponent() {
        messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
        messages[arrayIndex].getSourceComponentId().init();
        // Product Name
        setSourceDetail();
        messages[arrayIndex].getSourceComponentId().setComponent(component);

        if (!subcomponent.trim().equals(""))
            messages[arrayIndex].getSourceComponentId().setSubComponent(subcomponent);

        if (threadId != null && threadId.trim().length() > 0) {
            messages[arrayIndex].getSourceComponentId().setThreadId(threadId);
        }

        // String.valueOf turns a null componentType into "null"; the version is appended after one
        // space.
        messages[arrayIndex].getSourceComponentId().setComponentType(
                new StringBuffer(String.valueOf(componentType)).append(" ").append(getVersion()).toString());
        messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName");
        messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
        messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);
    }

    /**
     * Branches are tested in order and the first match wins. A message containing both "Starting"
     * and "Stopping" becomes a StartSituation. Any message with no marker becomes a
     * ReportSituation.
     */
    private Situation createSituation() {
        Situation cbeSituation = eventFactory.createSituation();

        if (messageString.indexOf(INITIALISED) > -1 || messageString.indexOf(STARTING) > -1) {
            StartSituation cbeStartSituation = eventFactory.createStartSituation();
            cbeStartSituation.setReasoningScope("EXTERNAL");
            cbeStartSituation.setSituationQualifier("START COMPLETED");
            cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
            cbeSituation.setCategoryName("StartSituation");
            cbeSituation.setSituationType(cbeStartSituation);
        } else if (messageString.indexOf(STOP_COMPLETE) > -1 || messageString.indexOf(STOPPING) > -1
                || messageString.indexOf(SHUTTING) > -1) {
            StopSituation cbeStopSituation = eventFactory.createStopSituation();
            cbeStopSituation.setReasoningScope("EXTERNAL");
            cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
            cbeStopSituation.setSituationQualifier("STOP COMPLETED");
            cbeSituation.setCategoryName("StopSituation");
            cbeSituation.setSituationType(cbeStopSituation);
        } else if (messageString.indexOf(FAILED) > -1) {
            RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
            cbeRequestSituation.setReasoningScope("INTERNAL");
            cbeRequestSituation.setSuccessDisposition("UNSUCCESSFUL");
            cbeRequestSituation.setSituationQualifier("REQUEST COMPLETED");
            cbeSituation.setCategoryName("RequestSituation");
            cbeSituation.setSituationType(cbeRequestSituation);
        } else if (messageString.indexOf(CONNECTING) > -1) {
            ConnectSituation cbeConnectSituation = eventFactory.createConnectSituation();
            cbeConnectSituation.setReasoningScope("EXTERNAL");
            cbeConnectSituation.setSuccessDisposition("SUCCESSFUL");
            cbeConnectSituation.setSituationDisposition("AVAILABLE");
            cbeSituation.setCategoryName("ConnectSituation");
            cbeSituation.setSituationType(cbeConnectSituation);
        } else if (messageString.indexOf(DISCONNECTING) > -1) {
            ConnectSituation cbeConnectSituation = eventFactory.createConnectSituation();
            cbeConnectSituation.setReasoningScope("EXTERNAL");
            cbeConnectSituation.setSuccessDisposition("UNSUCCESSFUL");
            cbeConnectSituation.setSituationDisposition("REQUEST COMPLETED");
            cbeSituation.setCategoryName("ConnectSituation");
            cbeSituation.setSituationType(cbeConnectSituation);
        } else {
            ReportSituation cbeReportSituation = eventFactory.createReportSituation();
            cbeReportSituation.setReasoningScope("INTERNAL");
            cbeReportSituation.setReportCategory("LOG");
            cbeSituation.setCategoryName("ReportSituation");
            cbeSituation.setSituationType(cbeReportSituation);
        }

        return cbeSituation;
    }

    /**
     * The filter exit receives "date@severity", for example "16/01/2008 12:53:00@50". A null date
     * becomes "null@50". With no exit configured every record passes.
     */
    private boolean filter(short sevStr, String dateStr) throws LogParserException {
        try {
            if (filterExitClassInstance != null) {
                String filterString = new StringBuffer(String.valueOf(dateStr)).append("@").append(sevStr).toString();
                return filterExitClassInstance.filter(filterString);
            }
        } catch (AdapterException e) {
            // Any filtering failure is reported as a LogParserException naming the current line.
            throw new LogParserException(ParserUtilities.getResourceString(
            		"LOG_PARSER_FILTERING_ERROR_", currentLine));
        }
        return true;
    }

    /**
     * Returns up to MessageArraySize events per call and null once no event remains. Slots after
     * the last filled one are nulled so callers can stop at the first null.
     */
    public CommonBaseEvent[] parseNext() throws LogParserException {
        try {
            // Index restarts each call; the messages array is reused across batches.
            arrayIndex = 0;

            do {
                // When newrecord is 1, a helper already read the next line, so reading again would
                // skip it.
                if (newrecord == 0)
                    currentLine = readALine();

                if (currentLine == null)
                    break;

                if (currentLine.trim().length() > 0) {

                    // A read-ahead line whose date isRecordStart already stored is taken as a
                    // record start without testing it again. After a header or a reset, both date
                    // fields are null and the line is tested anew.
                    if (newrecord == 1 && (resultObj != null || dateString != null)) {
                        recordStart = true;
                    } else
                        recordStart = isRecordStart(currentLine);

                    if (recordStart) {
                        if (isHeaderProcessed == false)
                            isHeaderProcessed = true; 

                        newrecord = 0;
                        // Strips the date prefix; parseRecord then consumes severity, id or
                        // gateway and the continuation lines.
                        StringBuffer record = new StringBuffer(parseCreationtime());

                        if (parseRecord(record)) {
                            severity = getSeverityValue();
                            // filter on date and severity
                            if (!filter(severity, dateString)) {
                                // A rejected record produces no event; continue jumps to the loop
                                // condition and the next read-ahead line.
                                continue;
                            }
                            createMessage();
                            arrayIndex++;
                            recordCount++;
                            resetRecordBuffers();
                        }
                    } 
                    else {
                    	
                        // Text before the first dated line is the log header and becomes one event
                        // of its own.
                        if (isHeaderProcessed == false) {
                            processHeader();
                            newrecord = 1;
                            continue;
                        } else {
                            // A non-dated line outside a record is kept with a line separator in
                            // front, in the buffer of the next event.
                            messageString.append(new StringBuffer(String.valueOf(LogParserConstants.LINE_SEPARATOR))
                                    .append(currentLine).toString());
                        }
                    }
                    // Batch full: the caller gets these events and the next call resumes from the
                    // line held in currentLine.
                    if (arrayIndex == MessageArraySize) {
                        arrayIndex = 0;                        
                        return messages;
                    }
                }
            } while (currentLine != null);
        } catch (Exception e) {
            getExceptionHandler().handleException(
            		e,
                    LogParserUtilities.getResourceString("IBM_TIVOLI_OMNIBUS_LOG_PARSER_ERROR_"), 
            		curLineNumber,
                    currentLine);
        }

        // No line read or no record ever produced is reported through the exception handler before
        // end of file is checked.
        if (curLineNumber == 0 || recordCount == 0)
            getExceptionHandler().handleException(
            		LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
        
        if (arrayIndex == 0) {
            setEndOfFile();
            return null;
        }

        for (int index = arrayIndex; index < MessageArraySize; index++)
            messages[index] = null;

        return messages;
    }

    /**
     * Collects the header lines, trimmed, into messageString until the first dated line, which is
     * left in currentLine. From a line containing "created by" it takes the first word as user id
     * and passes the rest to findDate. For example, "created by admin Jan 16 12:51:21 2008" gives
     * user "admin" and date text "Jan 16 12:51:21 2008".
     */
    private void processHeader() throws LogParserException {
        String line = null;
        String userId = null;
        messageString.append(new StringBuffer(String.valueOf(currentLine)).append(LogParserConstants.LINE_SEPARATOR)
                .toString());
        while ((line = readALine()) != null) {
            line = line.trim();
            if (line.length() <= 0)
                continue;

            if (isRecordStart(line)) {
                currentLine = line;
                isHeaderProcessed = true;
                break;
            }
            messageString.append(new StringBuffer(String.valueOf(line)).append(LogParserConstants.LINE_SEPARATOR)
                    .toString());
            int index = line.indexOf(CREATEDBY);
            if (index > -1) {
                // Skips "created by" plus one following character, such as the colon in "created
                // by: ...".
                line = line.substring(index + CREATEDBY.length() + 1).trim();
                int spaceIndex = line.indexOf(" ");
                if (spaceIndex > -1) {
                    userId = line.substring(0, spaceIndex).trim();
                    line = line.substring(spaceIndex).trim();
                }

                Result r = findDate(line);
                if (r != null && r.isComplete())
                    dateString = r.getDate();
            }
        }
        // filter on date and severity
        if (!filter(severity, dateString))
            return;
        createMessage();

        // The user id goes onto the event just built, before arrayIndex moves past it.
        if (userId != null && userId.trim().length() != 0)
            messages[arrayIndex].addExtendedDataElement(createStringEDE("User", userId));

        resetRecordBuffers();
        arrayIndex++;
        recordCount++;
    }

    //Returns true if record is start of new record
    private boolean isRecordStart(String record) {
    	//check for date time in record
        int index = record.indexOf(": ");
        // Only the text before the first ": " is searched for a date, and a match is stored as a
        // side effect for parseCreationtime.
        if (index > -1) {
            String line = record.substring(0, index);
            //check is date time is in ISO format, 
            //identifies with 'T' of time
            if (line.length() > 10 && line.charAt(10) == 'T') {
                dateString = line;
                return true;
            }  
            //search for date time in record if not in iso format
            Result r = findDate(line);
            // Only a complete date counts; a partial match leaves the line as continuation text.
            if (r != null && r.isComplete()) {
                resultObj = r;
                return true;
            }   
        }
        
        /*Date Time not found in record*/
        return false;
    }

    private boolean isMessageId(String messgeId) {
        int len = messgeId.length();
        //do splitting of messgeID here
        if (len > 12 && messgeId.charAt(1) == '-' && 
        		messgeId.charAt(len - 8) == '-'
                && Character.isDigit(messgeId.charAt(len - 7)) 
                && messgeId.charAt(len - 4) == '-'
                && Character.isDigit(messgeId.charAt(len - 3))) {
            msgId = messgeId;
            subcomponent = messgeId.substring(2, len - 8);
            if (subcomponent.length() > 3)
                msgIdtype = "IBM1.4.3.3";
            else
                msgIdtype = "IBM1.3.3.3";
            
            return true;
        } else
            return false;
    }

    private String parseCreationtime() {
        String record = new String();

        if (dateString == null && resultObj != null) {
            dateString = resultObj.getDate();
            resultObj = null;
        }

        // Skips the date plus one character (the colon). With a 19-character date in "16/01/2008
        // 12:53:00: ERROR: x", this leaves "ERROR: x". It assumes dateString matches the start of
        // the line and is not null.
        record = currentLine.substring(dateString.length() + 1).trim();

        return record;
    }

    /**
     * Takes the text before the first colon, or the part inside brackets, so "[ERROR]: msg" yields
     * "ERROR". When it is a known severity word, that prefix is deleted from the caller's buffer
     * in place.
     */
    private void parseSeverity(StringBuffer record) {
        int colIndex = record.indexOf(":");
        if (colIndex < 0)
            return;
        String str = record.substring(0, colIndex).trim();
        int openBrace = str.indexOf('[');
 
        if (openBrace > -1) {
            int closeBrace = str.indexOf("]");
            if (closeBrace > -1)
                str = str.substring(openBrace + 1, closeBrace);
        }
        
        if (severityList.contains(str.toUpperCase())) {
            severityString = str;
            record = record.delete(0, colIndex + 1);
        }
    }

    /**
     * Works on a copy made by parseRecord, so removing the bracketed thread id does not shorten
     * the message text.
     */
    private void parseThreadId(StringBuffer record) {
        if (record.toString().trim().startsWith("[")) {
            int openbrace = record.indexOf("[");
            int closeBrace = record.indexOf("]");
            if (closeBrace > 0) {
                threadId = record.substring(openbrace + 1, closeBrace);
                record = record.delete(0, closeBrace + 1);
                if (record.toString().trim().startsWith(":"))
                    record = record.delete(0, record.indexOf(":") + 1);
            }
        }
    }

    /**
     * Fills severity, message id, thread id or gateway from the record's first colon-separated
     * fields. It then appends trimmed continuation lines until the next dated line, which it
     * leaves in currentLine with newrecord set to 1.
     */
    private boolean parseRecord(StringBuffer record) throws LogParserException {
    	
        try {
            boolean msgIdFlag = false;
            // Read Severity
            parseSeverity(record);
            
            //messageID appears before the message text
            //and after the date time
            //<messageid>:<message>
            int colIndex = record.indexOf(":");
            
            if (colIndex > -1) {
                String str = record.substring(0, colIndex).trim();
                if (isMessageId(str)) {
                    msgIdFlag = true;
                    
                    //Read the threadId of message
                    StringBuffer temprecord = new StringBuffer(record.substring(colIndex + 1));
                    if (temprecord != null && temprecord.length() > 0)
                        parseThreadId(temprecord);
                }
                // For Gateways
                if (!msgIdFlag && str.toUpperCase().equals(str) && str.indexOf("/") < 0) {
                    gatewayName = str;

                    // Read severity
                    record = record.delete(0, colIndex + 1);
                    parseGatewayRecord(record);
                }
            }

            //store first part of message in buffer
            messageString.append(record.toString().trim());
            
            String line = null;
            // Reaching end of file also ends the record and returns true; parseNext then reads
            // null and stops.
            while ((line = readALine()) != null) {
            	line = line.trim();
                if (line.length() > 0) {
                    if (isRecordStart(line)) {
                        currentLine = line;
                        newrecord = 1;
                        //End of Record Therefore return true.
                        return true;
                    }            
                    else
                    	messageString.append(new StringBuffer(String.valueOf(LogParserConstants.LINE_SEPARATOR))
                            .append(line).toString());
                }
            }
            return true;
        } catch (Exception e) {
            // Failures are reported and return false, so parseNext builds no event for this
            // record.
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString
            		("IBM_TIVOLI_OMNIBUS_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
            return false;
        }
    }
    private void parseGatewayRecord(StringBuffer record) {
        int colIndex = record.indexOf(":");
        if (colIndex > 0) {
            String str = record.substring(0, colIndex).trim();
            if (severityList.contains(str.toUpperCase())) {
                severityString = str;
                record = record.delete(0, colIndex + 1);
            }
        }
    }

    private short getSeverityValue() {
        String severity = "";
        if (severityString.length() > 0)
            severity = severityString;
        else if (msgId.length() > 0)
            severity = msgId.substring(0, 1);

        if (severity.startsWith("D") || severity.startsWith("I")) {
            return 10;
        } else if (severity.startsWith("W")) {
            return 30;
        } else if (severity.startsWith("E")) {
            return 50;
        } else if (severity.startsWith("F") || severity.startsWith("T")) {
            return 60;
        } else
            // default is info
            return 10;
    }
    
    long startTime = 0;
}
