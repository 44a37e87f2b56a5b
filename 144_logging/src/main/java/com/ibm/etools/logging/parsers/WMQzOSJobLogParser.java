/*
 * Turns a WebSphere MQ for z/OS job log into Common Base Events, which parseNext returns in
 * batches. setConfiguration sizes and fills the multi-line event array, and preParse creates the
 * buffers and tables, so both must run before parseNext. parseNext keeps the current day from
 * dash-framed header lines in date and treats each line that starts with a time as a new record,
 * which it hands to parsedata. parsedata fills in the component, message ID, severity and
 * situation, then adds the text either to msg or, for lines ending in a three-digit connection ID,
 * to a per-ID buffer that later continuation lines with the same ID extend. Single-line events
 * come back in batches of MessageArraySize, while connection-ID events are held across the whole
 * log and completed only when input ends.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.utilities.GStringTokenizer;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class WMQzOSJobLogParser extends AbstractLogParser {
    /**
     * Holds the day and date from the last header line, followed by the time of the record being
     * parsed, so it reads as '<day> <dd MMM yyyy> hh.mm.ss' to match getDefaultDateFormats.
     */
    private StringBuffer date = null;
    /**
     * Set only by a CSQX000I or CSQY000I line, then reused as the component of every later CSQ
     * message.
     */
    private String wmqZOSComponent = null;  //Product name read from the CSQX000I or CSQY000I message
    /**
     * True once the end-of-input pass has finished the last record, so that the next call at end
     * of input returns the multi-line events instead of finishing records again.
     */
    private boolean lastRecord = false;
    /**
     * A record line waiting to be parsed at the top of the loop; because it is a field, it carries
     * the line that closed one batch into the next call.
     */
    private String firstLine = null;
    private Hashtable subComponentIDTable = null;
    /**
     * Text of the current single-line record; it is cleared each time a record is finished.
     */
    private StringBuffer msg = null;
    /**
     * Events for records tagged with a connection ID; they are kept across batches and grown by
     * increaseCBEMsgArraySize.
     */
    private CommonBaseEvent[] multiLineMessages;
    private Hashtable multiLineMsgTable = null;//will contain values of connID -> msg text
    /**
     * A value may be replaced by a renamed key '<n>a' when a connection ID is reused.
     */
    private Hashtable<Object, String> connIDOrder = null;//will contain values of integer -> connID, orderIndex 0, 1, 2, ...
    private String connID = null;
    /**
     * Next key for connIDOrder; it only increases.
     */
    private int orderIndex = 0;
    private boolean multiLineMsgFlag = false;//----------------------->true = multi-line message, false = single line message
    /**
     * Number of finished multi-line events, which is also the slot the next one will use.
     */
    private int multiLineMsgArrayIndex = 0;
    private String line = null;
    /**
     * Set by the JES2 job statistics banner so that the banner line becomes its own event.
     */
    private boolean summaryRecord = false;
    private String componentID = null;
    private String connID_new = null;//new connID holder

    /**
     * Maps a 1-based multi-line event number to the connection ID that was active when that event
     * was finished; event i is read with key i + 1.
     */
    private Hashtable tempTable = null;

    /**
     * Set when a continuation line lacks a numeric connection ID; it stops further reads, so the
     * loop takes the end-of-input path.
     */
    private boolean differentFormat = false;
    /**
     * True while the filter has rejected the last record; the line already read ahead is then
     * processed without reading another.
     */
    private boolean skipping = false;

    public String[] getDefaultDateFormats() {
        // The pattern matches the date buffer: day name, day, month and year from the header, then
        // the hh.mm.ss time from the record.
        String[] result = { "E dd MMM yyyy HH.mm.ss" };
        return result;
    }

    /**
     * Returns the name of the log that this log parser parses.
     *
     * @return A <code>String</code> that contains the name of the log
     * that this log parser parses.
     */
    public String getName() {
        return "WebSphere MQ for z/OS job log";
    }


    /**
     * Returns the version of the log that this log parser parses.
     *
     * @return A <code>String</code> that contains the version of the log
     * that this log parser parses.
     */
    public String getVersion() {
        return "5.1.2";
    }

    /**
     * Initializes the buffers and tables used by 'parseNext'.
     *
     * @exception LogParserException If an exception occurs during the
     * initialization of the log parser.
     */
    public void preParse() throws LogParserException {

        super.preParse();      // call the preParse() method of the parent class

        date = new StringBuffer();
        msg = new StringBuffer();
        createSubComponentIDTable();
        // Prepares ZOSSystemLogParser's static message ID buffers before any event is built; its
        // createSituation is called for every event later.
        ZOSSystemLogParser.createMsgIDBuffers();

        multiLineMsgTable = new Hashtable<Object, StringBuffer>();
        connIDOrder = new Hashtable<Object, String>();
        // Default component name; CSQ and DFH messages replace it per event in parsedata, and DSN
        // and BIP messages do too.
        componentID = "z/OS";
        tempTable = new Hashtable();
    }


    /**
     * The method responsible for parsing all the entries of a log, one at a time.
     *
     * @return Returns a <code>CommonBaseEvent[]</code>.
     *
     * @exception LogParserException If an exception occurs during the parsing
     * of the log.
     */
    public CommonBaseEvent[] parseNext() throws LogParserException {
        CommonBaseEvent[] tempCBEArray = null;
        // Local, so it is null at the start of each call until the pending firstLine is parsed; a
        // record line seen while it is null is only stored, not finished.
        CommonBaseEvent wmqZOSJobLogEntry = null;
        // Counts the single-line events in this batch; each call starts refilling messages from
        // slot 0.
        arrayIndex = 0;
        try {
            while (true) {
                // Parses the record line stored on the previous pass or by the previous call, now
                // that a slot can be chosen for it.
                if (firstLine != null) {
                    int connIDEndIndex = firstLine.length();
                    int connIDStartIndex = firstLine.length() - 3;
                    connID = firstLine.substring(connIDStartIndex, connIDEndIndex).trim();
                    String twoSpaces = firstLine.substring(connIDStartIndex - 2, connIDStartIndex);
                    // The last three characters count as a connection ID only if they are numeric
                    // and follow two spaces; for example, a line ending in '  042' gives connID
                    // '042'.
                    if (super.isNum(connID, 0, 3) && twoSpaces.equals("  ")) {
                        multiLineMsgFlag = true;
                        connID_new = connID;

                        if (multiLineMessages[multiLineMsgArrayIndex] == null) {
                            multiLineMessages[multiLineMsgArrayIndex] = eventFactory.createCommonBaseEvent();
                        }
                        wmqZOSJobLogEntry = multiLineMessages[multiLineMsgArrayIndex];
                        // The ID is cut off so that parsedata sees only the record text.
                        firstLine = firstLine.substring(0, connIDStartIndex);//excluding connID
                    } else {
                        multiLineMsgFlag = false;
                        // Slots are reused across calls; a new event is created only where a
                        // returned batch left a null.
                        if (messages[arrayIndex] == null) {
                            messages[arrayIndex] = eventFactory.createCommonBaseEvent();
                        }
                        wmqZOSJobLogEntry = messages[arrayIndex];
                        connID = null;
                    }

                    // init clears any data left in a reused event before it is filled.
                    wmqZOSJobLogEntry.init();
                    wmqZOSJobLogEntry.setGlobalInstanceId(Guid.generate());
                    wmqZOSJobLogEntry.setSourceComponentId(eventFactory.createComponentIdentification());
                    wmqZOSJobLogEntry.getSourceComponentId().init();
                    parsedata(wmqZOSJobLogEntry, firstLine);
                    firstLine = null;
                }
                // Skips the read when differentFormat has nulled line, or when the filter path
                // already read ahead to the next record line; the test reduces to
                // filterExitClassInstance != null && skipping.
                if (differentFormat ||
                    (filterExitClassInstance != null && (filterExitClassInstance == null || skipping)))
                {
                    ;
                } else {
                    line = readALine();
                }
                // End of input: the first time, the current record and all multi-line events are
                // finished and the single-line batch is returned; the next time, with lastRecord
                // true, the multi-line array is returned.
                if (line == null) {
                    if (lastRecord) {
                        if (multiLineMsgArrayIndex != 0) {
                            // Unused slots are nulled so that the caller can see where the events
                            // end.
                            for (int i = multiLineMsgArrayIndex; i < multiLineMessages.length; i++) {
                                multiLineMessages[i] = null;
                            }
                            tempCBEArray = multiLineMessages;
                            multiLineMsgArrayIndex = 0;
                        }
                        else {
                            tempCBEArray = null;
                        }
                        // Reports the continuation line without a numeric ID that ended reading
                        // early.
                        if (differentFormat) {
                            getExceptionHandler().handleException(null,
                                LogParserUtilities.getResourceString("DIFFERENT_FORMAT_OF_RECORD_"),
                                curLineNumber, line);
                        }

                        break;
                    }
                    // The current record is finished here the same way as when a new record line
                    // arrives below.
                    if (wmqZOSJobLogEntry.getSourceComponentId().getSubComponent() == null) {
                        wmqZOSJobLogEntry.getSourceComponentId().setSubComponent("Unknown");
                    }
                    wmqZOSJobLogEntry.getSourceComponentId().setLocation(localHostId);
                    wmqZOSJobLogEntry.getSourceComponentId().setLocationType(localHostIdFormat);


                    if (multiLineMsgFlag) {
                        // The event number is stored with its connection ID so that the text can
                        // be looked up in the loop below.
                        multiLineMsgArrayIndex++;
                        Integer index = new Integer(multiLineMsgArrayIndex);
                        tempTable.put(index, connID_new);
                    }
                    else {
                        arrayIndex++;
                        // Text longer than 1024 characters is cut to 1024 in msg and kept whole in
                        // a 'message' extended data element; for example, 1500 characters give a
                        // 1024-character msg plus the full 1500.
                        if (msg.length() > 1024) {
                            wmqZOSJobLogEntry.setMsg(msg.toString().substring(0, 1024));
                            wmqZOSJobLogEntry.addExtendedDataElement(createStringEDE("message", msg.toString()));
                        }
                        else {
                            wmqZOSJobLogEntry.setMsg(msg.toString());
                        }
                    }


                    //Complete the multi-line messages by appending 'message' extended data element and the msg string.
                    for (int i = 0; i < multiLineMsgArrayIndex; i++) {
                        // tempTable was keyed with the count after it was incremented, so event i
                        // uses key i + 1.
                        String tempConnID = (String) tempTable.get(new Integer(i + 1));
                        Integer X = new Integer(i);
                        String orderedConnID = (String) connIDOrder.get(new Integer(i));
                        // The buffer holds the first line plus every continuation line tagged with
                        // the same connection ID.
                        StringBuffer temp = (StringBuffer) multiLineMsgTable.get(tempConnID);

                        if (temp.toString().length() > 1024) {
                            multiLineMessages[i].setMsg(temp.toString().substring(0, 1024));
                            multiLineMessages[i].addExtendedDataElement(createStringEDE("message", temp.toString()));
                        }
                        else {
                            multiLineMessages[i].setMsg(temp.toString());
                        }
                    }
                    recordCount++;
                    lastRecord = true;

                    // With no single-line events left, the parser signals end of file and returns
                    // null.
                    if (arrayIndex == 0) {
                        setEndOfFile();
                        tempCBEArray = null;
                        return tempCBEArray;
                    }
                    else {
                        // Slots past the last event are cleared so that the batch ends with nulls.
                        for (int i = arrayIndex; i < MessageArraySize; i++) {
                            messages[i] = null;
                        }

                        tempCBEArray = messages;
                        return tempCBEArray;
                    }
                }

                line = line.trim();
                lastRecord = false;

                // Blank and one-character lines carry no data.
                if (line.length() == 0 || line.length() == 1) {
                    continue;
                }

                //Date or Time
                if (line.indexOf(" ---- ") != -1 && line.endsWith(" ----") &&
                    line.charAt(18) == '-') {
                    // Drops the previous date together with its appended time.
                    if (date.length() > 0) {
                        date.delete(0, date.length());
                    }
                    int dateStartOffset = 6; //Compensate for " ---- "
                    int dateStartIndex = line.indexOf(" ---- ") + dateStartOffset;
                    int dateEndIndex = line.lastIndexOf(" ----");
                    int dayEndIndex = line.indexOf(",");
                    // The day name runs from after ' ---- ' up to the comma; the date runs from
                    // after the comma to the closing ' ----'.
                    String day = line.substring(dateStartIndex, dayEndIndex);

                    String tempDate = new String(line.substring(dayEndIndex +
                                                                1, dateEndIndex));
                    date.append(day);
                    date.append(" ");
                    date.append(tempDate.trim());
                    // The trailing space separates the date from the time that parsedata appends.
                    date.append(" ");
                }

                //Additional Info
                if (line.indexOf("------ JES2 JOB STATISTICS ------") != -1) {
                    // The JES2 statistics banner starts a summary record even though it has no
                    // leading time.
                    summaryRecord = true;
                }

                // A record line begins with a time of two digits, a dot, two digits and a dot, as
                // in '10.15.30 ...'.
                if ((super.isNum(line, 0, 2) && line.charAt(2) == '.' &&
                     super.isNum(line, 3, 2) && line.charAt(5) == '.') ||
                    summaryRecord) {
                    if (!summaryRecord) {
                        //Remove the 8-character time appended for the previous record.
                        if (date.toString().indexOf(".") != -1) {
                            date.delete(date.length() -
                                        8, date.length());
                        }
                        if (filterExitClassInstance != null) {
                            // filter record

                            try {
                                // The filter sees the record line and the time-less date joined by
                                // '@'.
                                boolean pass = filterExitClassInstance.filter(line + "@" + date);
                                if (recordCount == 0)
                                    recordCount++;
                                if (pass) { // filter passed
                                    skipping = false;
                                } else { // filter failed, process next line
                                    // When the filter rejects a record, the parser reads ahead to
                                    // the next line with dots at columns 2 and 5, which is the
                                    // next record, and leaves it in line; skipping stops the loop
                                    // from reading past it.
                                    skipping = true;
                                    line = readALine();
                                    if (line != null) {
                                        line = line.trim();
                                        while (line.charAt(2) != '.' || line.charAt(5) != '.') {
                                            line = readALine();
                                            if (line == null)
                                                break;
                                            line = line.trim();
                                        }
                                    }
                                    continue;
                                }
                            } catch (AdapterException e) {
                                throw new LogParserException(ParserUtilities.
                                    getResourceString("LOG_PARSER_FILTERING_ERROR_",
                                                      line));
                            }
                        }
                        // Parsing is deferred to the top of the loop so that the previous record
                        // is finished first, below.
                        firstLine = line;
                    }
                    // Finishes the previous record, which this new record line or banner closes.
                    if (wmqZOSJobLogEntry != null) {
                        if (++recordCount == 0) {
                            continue;
                        }
                        if (multiLineMsgFlag) {
                            multiLineMsgArrayIndex++;
                            Integer index = new Integer(multiLineMsgArrayIndex);
                            tempTable.put(index, connID_new);
                        }
                        else {
                            arrayIndex++;

                            if (msg.length() > 1024) {
                                wmqZOSJobLogEntry.setMsg(msg.toString().substring(0, 1024));
                                wmqZOSJobLogEntry.addExtendedDataElement(createStringEDE("message", msg.toString()));
                            }
                            else {
                                wmqZOSJobLogEntry.setMsg(msg.toString());
                            }
                        }
                        // msg is cleared only after it has been copied, so the next record starts
                        // empty.
                        if (msg.length() > 0) {
                            msg.delete(0, msg.length());
                        }


                        if (wmqZOSJobLogEntry.getSourceComponentId().getSubComponent() == null) {
                            wmqZOSJobLogEntry.getSourceComponentId().setSubComponent("Unknown");
                        }
                        wmqZOSJobLogEntry.getSourceComponentId().setLocation(localHostId);
                        wmqZOSJobLogEntry.getSourceComponentId().setLocationType(localHostIdFormat);

                        // The summary banner gets its own single-line event at once, timed from
                        // date, which still holds the previous record's time because the time
                        // removal above was skipped.
                        if (summaryRecord) {
                            if (messages[arrayIndex] == null) {
                                messages[arrayIndex] = eventFactory.createCommonBaseEvent();
                            }
                            wmqZOSJobLogEntry = messages[arrayIndex];
                            wmqZOSJobLogEntry.init();
                            wmqZOSJobLogEntry.setGlobalInstanceId(Guid.generate());
                            wmqZOSJobLogEntry.setSourceComponentId(eventFactory.createComponentIdentification());
                            wmqZOSJobLogEntry.getSourceComponentId().init();
                            // A creation time from the sensor filter helper takes precedence over
                            // the parsed date.
                            if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
                                wmqZOSJobLogEntry.setCreationTime(sensorFilterExitHelper.getCurrentEventCreationTime());
                            }
                            else {
                                parseDate(wmqZOSJobLogEntry);
                            }

                            wmqZOSJobLogEntry.setSituation(ZOSSystemLogParser.createSituation(null));
                            wmqZOSJobLogEntry.getSourceComponentId().setComponent(componentID);
                            wmqZOSJobLogEntry.getSourceComponentId().setComponentIdType("ProductName");
                            wmqZOSJobLogEntry.getSourceComponentId().setComponentType("IBMMVS");
                            // The banner line becomes this event's text and is stored when the
                            // next record finishes it.
                            msg.append(line);
                            multiLineMsgFlag = false;
                            summaryRecord = false;
                        }
                        // Grows the array before it fills: with 50 slots and MessageArraySize 50,
                        // the array becomes 100 slots when the index reaches 49.
                        if (multiLineMsgArrayIndex == multiLineMessages.length - 1) {
                            increaseCBEMsgArraySize();
                        }
                        if (curLineNumber == 0 || recordCount == 0)
                        {
                            getExceptionHandler().handleException(LogParserUtilities.
                                    getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));

                        }
                        // A full batch is returned, and firstLine keeps the new record for the
                        // next call.
                        if (arrayIndex == MessageArraySize) {
                            arrayIndex = 0;
                            return messages;
                        }
                    }
                } else if (recordCount != 0) {
                    // Lines before the first record are ignored; after that, a continuation line
                    // must start with a numeric connection ID, and any other line sets
                    // differentFormat and clears line.
                    String cnID = line.substring(0, 3).trim();
                    if (!super.isNum(cnID, 0, 3)) {
                        differentFormat = true;
                        line = null;
                    }
                    if (super.isNum(cnID, 0, 3)) {
                        StringBuffer tempBuff =
                                (StringBuffer)multiLineMsgTable.get(cnID);
                        // A line whose ID has no open buffer is dropped; otherwise it is appended
                        // without its ID, after a line separator.
                        if (tempBuff != null) {
                            line = line.substring(3).trim();
                            tempBuff.append(LogParserConstants.LINE_SEPARATOR);
                            tempBuff.append(line);
                            multiLineMsgTable.put(cnID, tempBuff);
                        }
                    } else if (line != null) {
                        msg.append(LogParserConstants.LINE_SEPARATOR);
                        msg.append(line);
                    }
                }
            }
        } catch (Exception e) {
            // Any runtime failure goes to the exception handler, and control then falls through to
            // the end-of-file check below.
            getExceptionHandler().handleException(e,
                                                  LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
                                                  curLineNumber, line);
        }

        // A null result marks end of file and resets the multi-line flag.
        if (tempCBEArray == null) {
            multiLineMsgFlag = false;
            setEndOfFile();
        }
        return tempCBEArray;
    }


    /**
     * Used for dynamically adjusting the size of CommonBaseEvent[] multiLineMessages
     */
    private void increaseCBEMsgArraySize() {
        int mlArraySize = multiLineMessages.length;
        // The array grows by MessageArraySize; existing events keep their positions, and new slots
        // get fresh events that can be filled at once.
        CommonBaseEvent[] tempArray = new CommonBaseEvent[mlArraySize +
            MessageArraySize];
        System.arraycopy(multiLineMessages, 0, tempArray, 0, mlArraySize);
        multiLineMessages = tempArray;
        for (int i = mlArraySize; i < multiLineMessages.length; i++) {
            multiLineMessages[i] = eventFactory.createCommonBaseEvent();
        }
    }

    /**
     * Creates a table to search for the subcomponent names.
     */
    void createSubComponentIDTable() {
        // Keyed by the character at index 3 of a CSQ message ID; Hashtable keys are
        // case-sensitive, so 'm' and 'M' are different entries.
        subComponentIDTable = new java.util.Hashtable<Object, Object>();
        subComponentIDTable.put("B", "Batch adapter");
        subComponentIDTable.put("C", "CICS adapter");
        subComponentIDTable.put("E", "Coupling Facility manager");
        subComponentIDTable.put("F", "Message generator");
        subComponentIDTable.put("G", "Functional recovery manager");
        subComponentIDTable.put("H", "Security manager");
        subComponentIDTable.put("I", "Data manager");
        subComponentIDTable.put("J", "Recovery log manager");
        subComponentIDTable.put("K", "Distributed queuing (with CICS ISC)");
        subComponentIDTable.put("L", "Lock manager");
        subComponentIDTable.put("m", "Connection manager");
        subComponentIDTable.put("M", "Message manager");
        subComponentIDTable.put("N", "Command server");
        subComponentIDTable.put("O", "Operations and control");
        subComponentIDTable.put("P", "Buffer manager");
        subComponentIDTable.put("Q", "IMS adapter");
        subComponentIDTable.put("R", "Recovery manager");
        subComponentIDTable.put("S", "Storage manager");
        subComponentIDTable.put("T", "Timer services");
        subComponentIDTable.put("U", "Utilities");
        subComponentIDTable.put("V", "Agent services");
        subComponentIDTable.put("W", "Instrumentation facilities");
        subComponentIDTable.put("X", "Distributed queuing");
        subComponentIDTable.put("Y",
                               "Initialization procedures and general services");
        subComponentIDTable.put("Z", "System parameter manager");
        subComponentIDTable.put("1", "ServiceFacilities");
        subComponentIDTable.put("2", "WebSphere MQ-IMS bridge");
        subComponentIDTable.put("3", "Subsystem support");
        subComponentIDTable.put("5", "DB2 manager");
        subComponentIDTable.put("9", "Generalized command processor");
    }

    /**
     * Helper method called by parseNext() to parse and fill in the following
     * event attributes:
     *         - msg
     *         - sourceComponentId
     *         - msgDataElement
     *         - severity
     *         - situation
     *         - extended data elements such as Job Id and Message Type
     *
     * @param message the CommonBaseEvent to fill in
     * @param curline the record line being parsed
     *
     * @exception LogParserException
     */

    void parsedata(CommonBaseEvent message, String curline) throws
        LogParserException {
        try {

            int msgIdStartIndex = -1;
            // These defaults apply to message IDs that match none of the prefixes below.
            String componentStr = componentID;
            String componentType = "IBMMVS";
            String msgIDFormat = null;
            boolean msgIDPresent = false;
            GStringTokenizer st = new GStringTokenizer();
            // Tokens come from the field line, which still holds the full record line including
            // any connection ID; curline is used for the column-based substrings.
            st.tokenize(line, " ");


            //tokenize the line
            String Time = (String)st.getAt(0);
            // Appending the time completes date for parseDate below; parseNext removes it again
            // before the next record.
            date.append(Time);
            String jobID = (String)st.getAt(1); //job id
            if (jobID != null) {
                message.addExtendedDataElement(createStringEDE("Job Id", jobID));
            }
            String msgID = (String)st.getAt(2);

            parseDate(message);

            if (msgID != null) {
                //Strip a non-letter prefix character from the message ID.
                if (!Character.isLetter(msgID.charAt(0)) &&
                    msgID.indexOf("HASP") == -1) {
                    msgID = msgID.substring(1);
                }
                // For a CSQ ID, token 3 is the queue manager name and the fourth character picks
                // the subcomponent; for example, 'X' gives 'Distributed queuing'.
                if (msgID.indexOf("CSQ") != -1) {
                    String qmgrName = (String)st.getAt(3);
                    if (qmgrName != null) {
                        message.addExtendedDataElement(createStringEDE("Queue Manager",
                            qmgrName));
                    }
                    String subComponentID = String.valueOf(msgID.charAt(3));
                    if (subComponentIDTable.containsKey(subComponentID)) {
                        message.getSourceComponentId().setSubComponent((String)subComponentIDTable.
                            get(subComponentID));
                    }
                    if (msgID.equals("CSQX000I") ||
                        msgID.equals("CSQY000I")) { //Product name starts at "IBM"
                        // The product name is everything from 'IBM' to the end of the line.
                        int componentStartIndex = curline.indexOf("IBM");
                        wmqZOSComponent = curline.substring(componentStartIndex).
                            trim();

                    }
                    // Later CSQ messages reuse the stored product name, which stays null until a
                    // CSQX000I or CSQY000I line is seen.
                    componentStr = wmqZOSComponent;
                    componentType = "WebSphereMQ";
                    if (msgID.equals("CSQX500I") || msgID.equals("CSQX599E")) {
                        int channelOffset = 8; //Compensate for "Channel "
                        // The channel name runs from 8 characters after 'Channel' to the next
                        // space.
                        int channelNameStartIndex = curline.indexOf("Channel") +
                            channelOffset;
                        int channelNameEndIndex =
                                curline.indexOf(" ", channelNameStartIndex);
                        String channelName =
                                curline.substring(channelNameStartIndex,
                                channelNameEndIndex);
                        if (channelName != null) {
                            message.addExtendedDataElement(createStringEDE("Channel name",
                                channelName));
                        }
                    }
                    msgIDFormat = "IBM3.1.3.1";
                    msgIDPresent = true;
                } else if (msgID.indexOf("DFH") != -1) {
                    componentStr = "CICS Transaction Server for z/OS";
                    componentType = "CICSTransactionServer";
                    msgIDPresent = true;
                    if (super.isLet(msgID, 0, 3)) {
                        if (super.isNum(msgID, 3, 4)) {
                            msgIDFormat = "IBM3.4";
                        } else if (super.isLet(msgID, 3, 2) &&
                                   super.isNum(msgID, 5, 4)) {
                            if (msgID.length() == 9) {
                                msgIDFormat = "IBM3.2.4";
                            } else {
                                msgIDFormat = "IBM3.2.4.1";
                            }
                        }
                    }
                } else if (msgID.indexOf("DSN") != -1) {
                    // DSN and BIP IDs only set the component; their format comes from the length
                    // rules below.
                    componentStr = "IBM DB2 UDB for z/OS";
                    componentType = "IBMDB2UDB";
                } else if (msgID.indexOf("BIP") != -1) {
                    componentStr = "IBM WebSphere MQ Integrator for z/OS";
                    componentType = "WebSphereMQIntegrator";
                } else if (msgID.startsWith("IEA") || msgID.startsWith("IEE") ||
                           msgID.startsWith("IEF")) {
                    message.getSourceComponentId().setSubComponent("z/OS system services");
                } else if (msgID.indexOf("HASP") != -1) {
                    message.getSourceComponentId().setSubComponent("JES2");
                }
            }
            message.getSourceComponentId().setComponent(componentStr);
            message.getSourceComponentId().setComponentIdType("ProductName");
            message.getSourceComponentId().setComponentType(componentType);

            //Derive the message ID format from its length and digit positions.
            int msgIDLength = 0;
            // Only IDs of 6 to 9 characters that still lack a format get one here.
            if (msgIDFormat == null && msgID != null &&
                (msgIDLength = msgID.length()) >= 6 && msgIDLength <= 9) {

                // For example, 'ABC123' (6 characters, digits at 3 to 5) is IBM3.3, and 'ABC123I'
                // (7 characters, digits at 3 to 5) is IBM3.3.1.
                if (msgIDLength == 6 && super.isNum(msgID, msgIDLength - 3, 3)) {
                    msgIDPresent = true;
                    msgIDFormat = "IBM3.3";
                }

                else if (msgIDLength == 7 &&
                         super.isNum(msgID, msgIDLength - 4, 3)) {
                    msgIDPresent = true;
                    msgIDFormat = "IBM3.3.1";
                }

                else if (msgIDLength == 8) {
                    // An 8-character HASP ID counts as present but gets no format, so its type
                    // becomes 'Unknown'.
                    if (msgID.indexOf("HASP") != -1) {
                        msgIDPresent = true;
                    } else {
                        if (super.isNum(msgID, msgIDLength - 4, 3)) {
                            msgIDPresent = true;
                            msgIDFormat =
                                    "IBM3.1.3.1";
                            if (super.isNum(msgID, msgIDLength - 5, 4)) {
                                msgIDFormat =
                                        "IBM3.4.1";
                            }
                        }
                    }
                }

                else if (msgIDLength == 9 &&
                         super.isNum(msgID, msgIDLength - 6, 5)) {
                    // 'ABC12345I' (digits at 3 to 7) is IBM3.5.1.
                    msgIDPresent = true;
                    msgIDFormat = "IBM3.5.1";
                }
            }


            //Fill in msgDataElement fields
            if (msgIDPresent) {
                // The message data element and severity are set only when the ID was recognised.
                message.setMsgDataElement(eventFactory.createMsgDataElement());
                message.getMsgDataElement().init();
                message.getMsgDataElement().setMsgId(msgID);
                if (msgIDFormat != null) {
                    message.getMsgDataElement().setMsgIdType(msgIDFormat);
                } else {
                    message.getMsgDataElement().setMsgIdType("Unknown");
                }
                // A severity from the sensor filter helper takes precedence over the one derived
                // from the ID's last letter.
                if (sensorFilterExitHelper.isSeverityFilterSet()) {
                    message.setSeverity(sensorFilterExitHelper.getCurrentEventSeverity());
                }
                else {
                    findSeverity(message, msgID);
                }
            }
            message.setSituation(ZOSSystemLogParser.createSituation(msgID));

            String msgText = "";
            if (msgID != null) {
                // Text starts at column 18, so it still includes the message ID; for example, an
                // 8-character time, a space, an 8-character job ID and a space fill columns 0 to
                // 17.
                msgIdStartIndex = 18;
                msgText = curline.substring(msgIdStartIndex).trim();
            }


            //create unique IDs to identify each records in a multi-line logging.
            if (multiLineMsgFlag) {
                // For a reused connection ID, the earlier buffer is kept under the key
                // '<orderIndex>a', and the connIDOrder entry that held the ID now holds that key;
                // with orderIndex 5 and '042' present, the old text moves to '5a', '042' gets a
                // fresh buffer and connIDOrder gets 5 -> '042'.
                if (multiLineMsgTable.containsKey(connID)) {
                    Integer tempOrderID = null;
                    Set set = connIDOrder.entrySet();
                    Iterator it = set.iterator();
                    while (it.hasNext()) {
                        Map.Entry me = (Map.Entry)it.next();
                        if (((String)me.getValue()).equals(connID)) {
                            tempOrderID = (Integer)me.getKey();
                        }
                    }
                    StringBuffer tMsg = (StringBuffer)multiLineMsgTable.get(connID);
                    String newID =
                            new StringBuffer(String.valueOf(String.valueOf(orderIndex))).append("a").
                            toString();
                    connIDOrder.put(tempOrderID, newID);
                    multiLineMsgTable.put(newID, tMsg);
                }
                connIDOrder.put(new Integer(orderIndex++), connID);
                multiLineMsgTable.put(connID, new StringBuffer(msgText));
            }
            //single Line logging
            else {
                msg.append(msgText);
            }
            // connID is cleared so that it does not carry over into the next record.
            connID = null;
        } catch (Exception e) {
            getExceptionHandler().handleException(e,
                                                  LogParserUtilities.getResourceString("ZOS_JOB_LOG_PARSER_ERROR_"),
                                                  curLineNumber, line);
        }
    }

    /**
     * Sets the severity and message type from the last character of the message ID.
     *
     * @exception LogParserException
     */
    public void findSeverity(CommonBaseEvent message, String msgID) throws
        LogParserException {
        try {

            if (msgID == null || msgID.length() == 0) {
                return;
            }

            // The last character is the message type code; for example, 'ABC123I' ends in 'I' and
            // gets severity 10.
            char msgTypeCode = msgID.charAt(msgID.length() - 1);
            switch (msgTypeCode) {
                case 'A':
                    message.addExtendedDataElement(createStringEDE("Message Type",
                        "Immediate action"));
                    message.setSeverity((short)50);
                    break;

                case 'D':
                    message.addExtendedDataElement(createStringEDE("Message Type",
                        "Immediate decision"));
                    message.setSeverity((short)50);
                    break;

                case 'E':
                    message.addExtendedDataElement(createStringEDE("Message Type",
                        "Eventual action"));
                    message.setSeverity((short)50);
                    break;

                case 'I':
                    message.addExtendedDataElement(createStringEDE("Message Type",
                        "Information only"));
                    message.setSeverity((short)10);
                    break;
                case 'W':
                    // W sets severity 50 but adds no Message Type element.
                    message.setSeverity((short)50);
                    break;
                default:
                    // Any other code leaves the severity unset.
                    break;
            }

        } catch (Exception e) {
            getExceptionHandler().handleException(e,
                                                  LogParserUtilities.
                                                  getResourceString("LOG_PARSER_CBE_ERROR_"),
                                                  curLineNumber, line);
        }
    }

    /**
     * Method that is used to parse the creationTime from the collected date.
     * @param message the CommonBaseEvent whose creation time is set.
     * @exception LogParserException
     */
    public void parseDate(CommonBaseEvent message) throws LogParserException {
        try {
            String date1 = new String(date.toString());
            // An empty date buffer, as before any header line has been read, leaves the creation
            // time unset.
            if (date1 == null || date1.length() == 0) {
                return;
            }

            String creationTime = getFormattedCreationTime(date1);
            // The converted value is trimmed before it is stored as the creation time.
            message.setCreationTime(creationTime.toString().trim());
        } catch (Exception e) {
            getExceptionHandler().handleException(e,
                                                  LogParserUtilities.getResourceString("ZOS_JOB_LOG_PARSER_ERROR_"),
                                                  curLineNumber, line);
        }
    }


    /**
     * This method is used to pass information to the parser, such as
     * the size of arrays.
     *
     * @param table A <code>Hashtable</code> object that contains the name
     * of the custom property and the value of that custom property.
     *
     * @exception LogParserException If an error occurs during the setting
     * of the Hashtable to the log parser.
     */
    public void setConfiguration(Hashtable table) throws LogParserException {
        super.setConfiguration(table);

        // The filter exit instance, if any, is obtained through the sensor filter helper from the
        // same table.
        filterExitClassInstance
         = sensorFilterExitHelper.init(table, filterExitClassInstance);

        try {
            // 'array_size' overrides MessageArraySize, which sets both the batch size and the
            // initial multi-line array length; for example, 100 gives 100 pre-created multi-line
            // events.
            Integer array_size = (Integer)table.get("array_size");
            if (array_size != null)
                MessageArraySize = array_size.intValue();
            multiLineMessages = new CommonBaseEvent[MessageArraySize];
            for (int i = 0; i < MessageArraySize; i++) {
                multiLineMessages[i] = eventFactory.createCommonBaseEvent();
            }

        } catch (Throwable t) {
            // Any failure, such as an 'array_size' value that is not an Integer, is passed to
            // ParserUtilities.exceptionHandler.
            ParserUtilities.exceptionHandler(t,
                             ParserUtilities.getResourceString("REMOTE_LOG_PARSER_CONFIG_PARAMETER_ERROR_"));
        }
    }
}
