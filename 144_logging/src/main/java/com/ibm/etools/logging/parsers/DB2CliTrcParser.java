/*
 * Turns the lines of a DB2 CLI trace into CommonBaseEvent objects, returned in batches. parseNext
 * reads trimmed lines through readNextLine and sends each one to a handler. Lines starting with "[
 * " open a header block for parseHeaders. Lines starting with "SQL" are primary records, and
 * "[...] SQL" lines are secondary records that carry their own time. A record's call line, caller
 * section, result line and result section are split into shared StringBuffer fields. createMessage
 * then fills messages[arrayIndex] from those fields plus header state, and parseMsgIdAndSeverity
 * adds the severity. resetRecordBuffers must run before each record because the parsers only
 * append, while header state and the elapsed-time sum carry over between records.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.utilities.GStringTokenizer;

import java.util.Date;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.Parser;
import org.eclipse.hyades.logging.parsers.ParserConstants;

public class DB2CliTrcParser extends AbstractLogParser {

    /**
     * Set by parseNext to the opposite of MESSAGE_TYPE_SECONDARY before each record is parsed.
     */
    boolean MESSAGE_TYPE_PRIMARY = false;

    /**
     * createMessage picks the event time from this flag: true means use the record's bracketed
     * time, false means header time plus summed elapsed seconds; it starts true.
     */
    boolean MESSAGE_TYPE_SECONDARY = true;

    /**
     * Last line returned by readNextLine, also passed to every error report; the result-section
     * loops assign it directly.
     */
    private String currentLine;

    GStringTokenizer tok = null;

    /**
     * Starts at 1 and grows by one for each non-null line readNextLine returns.
     */
    private long lineNumber = 1;

    /**
     * Name before "(" on the result line, compared with extFunctionName.
     */
    private String resultFunctionName;

    /**
     * Set from a "[ Process:" header line and reset to "" at the start of each header block;
     * createMessage adds it to every event that follows.
     */
    private String processId;

    private Situation situation = null;

    private String threadId;

    /**
     * Header values collected as "Label:value," pairs; when non-empty it replaces the default
     * component text of each event.
     */
    private StringBuffer componentStr = new StringBuffer("");

    /**
     * "CLI Driver Version: ..." from the header, or "" when the block has no such line.
     */
    private String subComponentStr;

    /**
     * Formatted time from the "[ Date & Time:" header; secondary records fall back to it when
     * their own time buffer is empty.
     */
    private String headerCreationTime;

    private String recordCreationTime;

    /**
     * Function name of the record being parsed; overwritten by both parse methods rather than
     * cleared.
     */
    private String extFunctionName = "";

    /**
     * Time of a secondary record; ParseRecordTypeSecondary replaces it with the buffer
     * findCreationTime returns.
     */
    private StringBuffer creationTime = new StringBuffer("");

    private StringBuffer subComponentName = new StringBuffer("");

    /**
     * Per-record buffers below are filled only by appending, so resetRecordBuffers must clear them
     * before the next record.
     */
    private StringBuffer extCallerParams = new StringBuffer("");

    private StringBuffer extResultParams = new StringBuffer("");

    private StringBuffer extCallerTimeElapsed = new StringBuffer("");

    /**
     * Text for the event message; primary records fill it line by line, secondary records only
     * through strMsg in createMessage.
     */
    private StringBuffer msgString = new StringBuffer("");

    private StringBuffer extResultTimeElapsed = new StringBuffer("");

    private StringBuffer extCallerMessage = new StringBuffer("");

    private StringBuffer extResultMessage = new StringBuffer("");

    String timeStr = "";

    /**
     * Message id found by createMessage's scan, reset to "" for each record.
     */
    String messageId = "";

    String headeroffset;

    String callertime;

    String resulttime;

    /**
     * Running sum in seconds of the caller and result elapsed times of primary records; neither
     * resetRecordBuffers nor parseHeaders clears it.
     */
    private double totalTimeOffset;

    private String strMsg = "";

    /**
     * Millisecond instant of the header time; primary record times are this plus totalTimeOffset.
     */
    private long headertimeinmillis;

    /***************************************************************************************
     * Used to define the default date format
     ****************************************************************************************/
    public String[] getDefaultDateFormats() {
        // Three fractional digits, matching the millisecond text findCreationTime produces after
        // cutting six-digit fractions.
        return new String[] { "MM-dd-yyyy HH:mm:ss.SSS" };
    }

    /***************************************************************************************
     * resets StringBuffer
     * @param data
     ****************************************************************************************/
    public void resetBuffer(StringBuffer data) {
        // replace empties the very buffer the caller passed, so the caller's field is cleared;
        // assigning to the parameter has no effect outside.
        data = data.replace(0, data.length(), "");
    }

    /***************************************************************************************
     * create CBE
     * @throws LogParserException
     ****************************************************************************************/

    public int createMessage() throws LogParserException {
        ExtendedDataElement msgEDE = null;
        try {
            // Slots of messages are reused across parseNext calls: an event is created once per
            // slot and re-initialised with init() afterwards, so the next call overwrites a batch
            // already returned.
            if (messages[arrayIndex] == null) {
                messages[arrayIndex] = eventFactory.createCommonBaseEvent();
            }
            messages[arrayIndex].init();

            // Defaults for the source component; component and subcomponent may be replaced below
            // from header values.
            messages[arrayIndex].setGlobalInstanceId(Guid.generate());
            messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
            messages[arrayIndex].getSourceComponentId().init();
            messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
            messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);
            messages[arrayIndex].getSourceComponentId().setComponentType("IBMDB2UDB");
            messages[arrayIndex].getSourceComponentId().setComponent(
                    new StringBuffer("DB2_UDB ").append(getVersion()).toString());
            messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName");
            messages[arrayIndex].getSourceComponentId().setSubComponent("DB2 Cli trace");

            // Example for a primary record: a header at H ms and a totalTimeOffset of 0.0025 s
            // give (long)(H + 2.5) = H + 2 ms.
            if (MESSAGE_TYPE_SECONDARY) {
                if (!creationTime.toString().equals("")) {
                    messages[arrayIndex].setCreationTime(creationTime.toString());
                } else {
                    messages[arrayIndex].setCreationTime(headerCreationTime);
                }
            } else {
                recordCreationTime = getFormattedCreationTime(
                        (long) (headertimeinmillis + totalTimeOffset * 1000), totalTimeOffset);
                messages[arrayIndex].setCreationTime(recordCreationTime);
            }

            // The sequence number comes from the creation time just set, so it has to follow the
            // time branch.
            messages[arrayIndex].setSequenceNumber(getSequenceNumber(messages[arrayIndex].getCreationTime()));

            // threadId, processId and subComponentStr get their string values in parseHeaders;
            // createMessage expects a header block to have been read first.
            if (!threadId.toString().equals("")) {
                messages[arrayIndex].getSourceComponentId().setThreadId(threadId);
            }

            if (!processId.toString().equals("")) {
                messages[arrayIndex].getSourceComponentId().setProcessId(processId);
            }

            // Example: headers with Product P and Level Identifier L give "Product:P,Level
            // Identifier:L,", trailing comma included, in place of "DB2_UDB <version>".
            if (!componentStr.toString().equals("")) {
                messages[arrayIndex].getSourceComponentId().setComponent(componentStr.toString());
            }

            if (!subComponentStr.toString().equals("")) {
                messages[arrayIndex].getSourceComponentId().setSubComponent(subComponentStr);
            } else {
                messages[arrayIndex].getSourceComponentId().setSubComponent("DB2 Cli trace");
            }

            // Each of the four text buffers that is not blank becomes a string extended data
            // element and is scanned for a message id. The order is caller params, result params,
            // caller message, result message, and "] SQL" is checked after "] CLI" within each
            // buffer, so the last match wins.
            if (!extCallerParams.toString().trim().equals("")) {
                msgEDE = Parser.createStringEDE("EXT_CALLER_PARAMS", extCallerParams.toString());
                messages[arrayIndex].addExtendedDataElement(msgEDE);

                // to find msgid and message.
                int i = 0;
                // The id runs from two characters after "]" to the next space, and the text to the
                // last double quote. Example: for x] SQL0100W No rows." messageId is "SQL0100W"
                // and strMsg is "SQL0100W No rows.". With no following space or quote, substring
                // throws and the catch below reports it.
                if ((i = extCallerParams.indexOf("] CLI")) >= 0) {
                    messageId = extCallerParams.substring(i + 2, extCallerParams.indexOf(" ", i + 2));
                    strMsg = extCallerParams.substring(i + 2, extCallerParams.lastIndexOf("\"")).trim();
                }
                if ((i = extCallerParams.indexOf("] SQL")) >= 0) {
                    messageId = extCallerParams.substring(i + 2, extCallerParams.indexOf(" ", i + 2));
                    strMsg = extCallerParams.substring(i + 2, extCallerParams.lastIndexOf("\"")).trim();
                }
            }

            if (!extFunctionName.toString().trim().equals("")) {
                msgEDE = Parser.createStringEDE("FUNCTION_NAME", extFunctionName);
                messages[arrayIndex].addExtendedDataElement(msgEDE);
            }

            if (!extResultParams.toString().trim().equals("")) {
                msgEDE = Parser.createStringEDE("EXT_RESULT_PARAMS", extResultParams.toString());
                messages[arrayIndex].addExtendedDataElement(msgEDE);

                // to find msgid and message.
                int i = 0;

                if ((i = extResultParams.indexOf("] CLI")) >= 0) {
                    messageId = extResultParams.substring(i + 2, extResultParams.indexOf(" ", i + 2));
                    strMsg = extResultParams.substring(i + 2, extResultParams.lastIndexOf("\"")).trim();
                }
                if ((i = extResultParams.indexOf("] SQL")) >= 0) {
                    messageId = extResultParams.substring(i + 2, extResultParams.indexOf(" ", i + 2));
                    strMsg = extResultParams.substring(i + 2, extResultParams.lastIndexOf("\"")).trim();
                }

            }

            // The raw buffer text, including any space left before "seconds" in the trace, gets "
            // Seconds" appended.
            if (!extCallerTimeElapsed.toString().trim().equals("")) {
                msgEDE = Parser.createStringEDE("EXT_CALLER_TIME_ELAPSED",
                        new StringBuffer(String.valueOf(extCallerTimeElapsed.toString())).append(" Seconds")
                                .toString());

                messages[arrayIndex].addExtendedDataElement(msgEDE);
            }

            if (!extResultTimeElapsed.toString().trim().equals("")) {
                msgEDE = Parser.createStringEDE("EXT_RESULT_TIME_ELAPSED",
                        new StringBuffer(String.valueOf(extResultTimeElapsed.toString())).append(" Seconds")
                                .toString());
                messages[arrayIndex].addExtendedDataElement(msgEDE);
            }

            if (!extCallerMessage.toString().trim().equals("")) {
                msgEDE = Parser.createStringEDE("EXT_CALLER_MESSAGE", extCallerMessage.toString());
                messages[arrayIndex].addExtendedDataElement(msgEDE);

                // to find msgid and message.

                int i = 0;
                if ((i = extCallerMessage.indexOf("] CLI")) >= 0) {
                    messageId = extCallerMessage.substring(i + 2, extCallerMessage.indexOf(" ", i + 2));
                    strMsg = extCallerMessage.substring(i + 2, extCallerMessage.lastIndexOf("\"")).trim();
                }
                if ((i = extCallerMessage.indexOf("] SQL")) >= 0) {
                    messageId = extCallerMessage.substring(i + 2, extCallerMessage.indexOf(" ", i + 2));
                    strMsg = extCallerMessage.substring(i + 2, extCallerMessage.lastIndexOf("\"")).trim();
                }
            }

            if (!extResultMessage.toString().trim().equals("")) {
                msgEDE = Parser.createStringEDE("EXT_RESULT_MESSAGE", extResultMessage.toString());
                messages[arrayIndex].addExtendedDataElement(msgEDE);

                // to find msgid and message.
                int i = 0;
                if ((i = extResultMessage.indexOf("] CLI")) >= 0) {
                    messageId = extResultMessage.substring(i + 2, extResultMessage.indexOf(" ", i + 2));
                    strMsg = extResultMessage.substring(i + 2, extResultMessage.lastIndexOf("\"")).trim();
                }
                if ((i = extResultMessage.indexOf("] SQL")) >= 0) {
                    messageId = extResultMessage.substring(i + 2, extResultMessage.indexOf(" ", i + 2));
                    strMsg = extResultMessage.substring(i + 2, extResultMessage.lastIndexOf("\"")).trim();
                }
            }

            // Message-id text becomes the event message only when the record built no message text
            // itself, which for secondary records is every time.
            if (!strMsg.equals("")) {
                if (msgString.toString().equals("")) {
                    msgString.append(strMsg);
                }
            }

            messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
            messages[arrayIndex].getMsgDataElement().init();

            // The id type is "Unknown" whenever an id was found; otherwise an empty id is set.
            if (!messageId.equals("")) {
                messages[arrayIndex].getMsgDataElement().setMsgId(messageId);
                messages[arrayIndex].getMsgDataElement().setMsgIdType("Unknown");
            } else {
                messages[arrayIndex].getMsgDataElement().setMsgId("");
            }

            if (!msgString.toString().trim().equals("")) {
                // Msg is capped at 1024 characters; longer text is cut there and the full text is
                // also kept as a "message" extended data element.
                if (msgString.length() > 1024) {

                    messages[arrayIndex].setMsg(msgString.substring(0, 1024));

                    messages[arrayIndex].addExtendedDataElement(createStringEDE("message", msgString.toString()));
                } else {
                    messages[arrayIndex].setMsg(msgString.toString());
                }
            }
            // Each event gets a new situation from createSituation.
            situation = createSituation(null);
            messages[arrayIndex].setSituation(situation);

        } catch (Exception exception) {
            // A failure while building the event is reported with the current line; fields set
            // before the failure stay on the event.
            getExceptionHandler().handleException(exception,
                    LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"), curLineNumber,
                    currentLine);
        }
        return 1;
    }

    /****************************************************************************
     * This method is used to reset member data
     ******************************************************************************/
    public void resetRecordBuffers() {

        // tok is cleared only when a tokenizer exists.
        if (tok != null) {
            tok.clear();
        }

        // Only per-record data is cleared; processId, threadId, componentStr, subComponentStr,
        // headerCreationTime and totalTimeOffset survive across records.
        resetBuffer(creationTime);
        resetBuffer(subComponentName);
        resetBuffer(extCallerParams);
        resetBuffer(extResultParams);
        resetBuffer(extCallerTimeElapsed);
        resetBuffer(msgString);
        resetBuffer(extResultTimeElapsed);
        resetBuffer(extCallerMessage);
        resetBuffer(extResultMessage);
        messageId = "";
        strMsg = "";
    }

    /************************************************************************************
     * this method parses the header records of this log
     * @param line - this is the first header line found 
     * @throws LogParserException
     ***********************************************************************************/
    public void parseHeaders(String line) throws LogParserException {

        // Header state is reset at the start of each block, so a later block that lacks a field
        // does not keep the earlier value.
        processId = "";
        threadId = "";
        resetBuffer(componentStr);
        subComponentStr = "";

        // The block ends at end of input or an empty line, and that line is consumed. Because
        // readNextLine trims, a whitespace-only line also ends it. Lines matching none of the
        // prefixes below are skipped.
        while ((line != null) && (line != "") && (line.length() != 0)) {

            // Example: "[ Process: 1234, Thread: 5678 ]" gives processId "1234" (first colon to
            // first comma) and threadId "5678" (last colon to the bracket).
            if (line.startsWith("[ Process:")) {
                processId = line.substring(line.indexOf(":") + 1, line.indexOf(","));
                threadId = line.substring(line.lastIndexOf(":") + 1, line.indexOf("]"));
                processId = processId.trim();
                threadId = threadId.trim();
            } else if (line.startsWith("[ Date & Time:")) {
                try {
                    // The first colon is the one after "Time", so the clock's own colons stay in
                    // the text; true also makes findCreationTime set headertimeinmillis.
                    headerCreationTime = findCreationTime(line.substring(line.indexOf(":") + 1, line.indexOf("]")),
                            true).toString();
                } catch (Exception e) {
                    // On a bad date the header time becomes "" and the block goes on being read.
                    headerCreationTime = "";
                    getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_CLI_TRC_LOG_PARSER_ERROR_"),
                            curLineNumber, currentLine);
                }
            } else if (line.startsWith("[ Product:")) {
                // Product, Level Identifier and Informational Tokens values are appended in the
                // order their lines appear, each as "Label:value,".
                componentStr.append(new StringBuffer("Product:")
                        .append(line.substring(line.indexOf(":") + 1, line.indexOf("]")).trim()).append(",").toString());
            } else if (line.startsWith("[ Level Identifier:")) {
                componentStr.append(new StringBuffer("Level Identifier:")
                        .append(line.substring(line.indexOf(":") + 1, line.indexOf("]")).trim()).append(",").toString());
            } else if (line.startsWith("[ CLI Driver Version:")) {
                // Only the last CLI Driver Version line of a block is kept.
                subComponentStr = new StringBuffer("CLI Driver Version: ").append(
                        line.substring(line.indexOf(":") + 1, line.indexOf("]")).trim()).toString();
            } else if (line.startsWith("[ Informational Tokens:")) {
                componentStr.append(new StringBuffer("Information Tokens:")
                        .append(line.substring(line.indexOf(":") + 1, line.indexOf("]")).trim()).append(",").toString());
            }

            line = readNextLine();
        }

    }

    /********************************************************************************************
     * this method parses the record of this log
     * @param line - this is the parameter being passed for parsing into different attributes
     * @throws LogParserException
     *****************************************************************************************/
    public int ParseRecordTypePrimary(String line) throws LogParserException {

        try {
            if (line != null) {
                // Nothing is parsed unless "(" appears after the first character, as in
                // "SQLConnect( hDbc=0 )"; the call line starts msgString.
                if (line.indexOf("(") > 0) {

                    msgString.append(line);
                    msgString.append(ParserConstants.LINE_SEPARATOR);

                    // Example: "SQLConnect( hDbc=0 )" gives the name "SQLConnect".
                    extFunctionName = line.substring(0, line.indexOf("("));

                    try {
                        // The two characters after "(" being " )" mark a call with no arguments,
                        // stored as "None"; a line too short for this substring throws and reaches
                        // the catch.
                        if (line.substring(line.indexOf("(") + 1, line.indexOf("(") + 3).equals(" )")) { //parses the caller parameters
                            extCallerParams.append("None");
                        } else if (line.indexOf(")") >= 0) {
                            // Arguments on one line run from the first "(" to the last ")".
                            extCallerParams.append(line.substring(line.indexOf("(") + 1, line.lastIndexOf(")")));
                        } else {
                            // Arguments spanning lines take the rest of this line, then each
                            // following line until one holds ")", whose text up to its last ")"
                            // closes the list; these continuation lines do not go into msgString.
                            extCallerParams.append(line.substring(line.indexOf("(") + 1, line.length()));
                            while (((line = readNextLine()) != null) && (line.indexOf(")") < 0)) {
                                extCallerParams.append(line);
                            }
                            extCallerParams.append(line.substring(0, line.lastIndexOf(")")));
                        }

                        // Caller section: every following line up to the next one starting with
                        // "SQL", the result line, goes into extCallerMessage without separators
                        // and into msgString with them.
                        while ((line = readNextLine()) != null) {//to read the caller record section excluding header
                            if (line.startsWith("SQL")) {
                                break;
                            }
                            extCallerMessage.append(line);
                            msgString.append(line);
                            msgString.append(ParserConstants.LINE_SEPARATOR);
                        }

                        msgString.append(line);
                        msgString.append(ParserConstants.LINE_SEPARATOR);

                        // Result arguments are read like the caller's, except that continuation
                        // lines also go into msgString; a differing function name only goes to
                        // PrintOnConsole, and parsing continues.
                        if ((line != null) && (line.indexOf("(") > 0)) {

                            resultFunctionName = line.substring(0, line.indexOf("("));

                            if (!(resultFunctionName.equals(extFunctionName))) {
                                PrintOnConsole(new StringBuffer("Parsing error Traced, Line :").append(line)
                                        .toString());
                            }

                            if (line.substring(line.indexOf("(") + 1, line.indexOf("(") + 3).equals(" )")) { //parses the result parameters
                                extResultParams.append("None");
                            } else {
                                if (line.indexOf(")") >= 0) {
                                    extResultParams.append(line.substring(line.indexOf("(") + 1, line
                                            .lastIndexOf(")")));
                                } else {
                                    extResultParams.append(line.substring(line.indexOf("(") + 1, line.length()));
                                    while (((line = readNextLine()) != null) && (line.indexOf(")") < 0)) {
                                        extResultParams.append(line);
                                        msgString.append(line);
                                        msgString.append(ParserConstants.LINE_SEPARATOR);
                                    }
                                    extResultParams.append(line.substring(0, line.lastIndexOf(")")));
                                    msgString.append(line);
                                    msgString.append(ParserConstants.LINE_SEPARATOR);
                                }
                            }
                        }

                        // Result section: lines up to the next blank line or end of input, each
                        // preceded by a line separator in extResultMessage; the blank line ending
                        // the record is consumed here.
                        while (((currentLine = readNextLine()) != null) && (currentLine.trim().length() != 0)) {
                            extResultMessage.append(ParserConstants.LINE_SEPARATOR);
                            extResultMessage.append(currentLine);
                            msgString.append(currentLine);
                            msgString.append(ParserConstants.LINE_SEPARATOR);
                        }

                        // Caller time is the text between the last "Time elapsed - " (15
                        // characters, hence +15) and the last "seconds". Example: "Time elapsed -
                        // +1.5E-003 seconds" yields "+1.5E-003 ".
                        if (extCallerMessage.toString().trim().length() > 0) {
                            if ((extCallerMessage.toString().indexOf("Time elapsed - ") >= 0)
                                    && (extCallerMessage.toString().indexOf("seconds") >= 0)) {
                                extCallerTimeElapsed.append(extCallerMessage.substring(extCallerMessage.toString()
                                        .lastIndexOf("Time elapsed - ") + 15, extCallerMessage.toString()
                                        .lastIndexOf("seconds")));
                            }
                        }

                        // The result section must also hold the "<---" marker; "Time elapsed -"
                        // has 14 characters, so +15 also skips the space after it.
                        if (extResultMessage.toString().trim().length() > 0) {
                            if ((extResultMessage.toString().indexOf("<---") >= 0)
                                    && (extResultMessage.toString().indexOf("Time elapsed -") >= 0)
                                    && (extResultMessage.toString().indexOf("seconds") >= 0)) {

                                extResultTimeElapsed.append(extResultMessage.substring(extResultMessage.toString()
                                        .lastIndexOf("Time elapsed -") + 15, extResultMessage.toString()
                                        .lastIndexOf("seconds")));
                            }
                        }

                        // Both times are trimmed and added to totalTimeOffset, which sets the time
                        // of later primary records.
                        callertime = extCallerTimeElapsed.toString().trim();
                        resulttime = extResultTimeElapsed.toString().trim();
                        incrementElapsedTime(callertime);
                        incrementElapsedTime(resulttime);
                        return 1;
                    } catch (Exception e) {
                        getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_CLI_TRC_LOG_PARSER_ERROR_"),
                                curLineNumber, currentLine);

                    }

                }
            }

        } catch (Exception throwable) {
            getExceptionHandler().handleException(throwable,
                    LogParserUtilities.getResourceString("DB2_CLI_TRC_LOG_PARSER_ERROR_"), curLineNumber,
                    currentLine);
        }
        return 1;

    }

    /**
     * Adds the part of the string before its first space to totalTimeOffset. Example: "+1.5E-003"
     * adds 0.0015. An empty string adds nothing, and text Double.parseDouble rejects is dropped by
     * the empty catch.
     */
    public void incrementElapsedTime(String callerTime) {
        try {
            if (!callerTime.equals("")) {
                // After one pass no space remains, so the body runs at most once.
                while (callerTime.indexOf(" ") >= 0) {
                    callerTime = callerTime.substring(0, callerTime.indexOf(" "));
                }
                totalTimeOffset += Double.parseDouble(callerTime.trim());
            }
        } catch (Exception e) {
        }
    }

    /************************************************************************************
     * this method parses the record of this log
     * @param line - this is the parameter being passed for parsing into different attributes
     * @throws LogParserException
     ***********************************************************************************/
    public int ParseRecordTypeSecondary(String line) throws LogParserException {

        try {
            // For a line such as "[x - T] SQLFoo( a=1 )", the name is the text between the first
            // "]" and the first "(" (" SQLFoo", with its leading space). The time text is the part
            // between the first "-" and the first "]".
            extFunctionName = line.substring(line.indexOf("]") + 1, line.indexOf("("));
            timeStr = "";
            timeStr = line.substring(line.indexOf("-") + 1, line.indexOf("]"));
            // false leaves headerCreationTime and headertimeinmillis untouched.
            creationTime = findCreationTime(timeStr, false);

            try {
                // Arguments are read as in the primary form, but each continuation line has its
                // own bracketed prefix, so only the text after its first "]" is kept.
                if (line.substring(line.indexOf("(") + 1, line.indexOf("(") + 3).equals(" )")) {
                    extCallerParams.append("None");
                } else if (line.indexOf(")") < 0) {
                    extCallerParams.append(line.substring(line.indexOf("(") + 1, line.length()));
                    while (((line = readNextLine()).indexOf(")") < 0)) {
                        extCallerParams.append(line.substring(line.indexOf("]") + 1, line.length()));
                    }
                    extCallerParams.append(line.substring(line.indexOf("]") + 1, line.lastIndexOf(")")));
                } else {
                    extCallerParams.append(line.substring(line.indexOf("(") + 1, line.lastIndexOf(")")));
                }

                // The loop first examines the line already held, the call line or the last
                // argument line, before reading more. A line without "] SQL" is caller text. "]
                // SQL" at index 55 or less marks the result line and ends the loop, while one
                // further right counts as message text.
                while (line != null) {

                    if (line.indexOf("] SQL") < 0) {
                        extCallerMessage.append(line.substring(line.indexOf("]") + 1, line.length()));
                    } else if (line.indexOf("] SQL") <= 55) {
                        break;
                    } else {
                        extCallerMessage.append(line.substring(line.indexOf("]") + 1, line.length()));
                    }

                    line = readNextLine();

                }
            } catch (Exception e) {
                getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_CLI_TRC_LOG_PARSER_ERROR_"),
                        curLineNumber, currentLine);
            }
            try {
                // The result line is the line that ended the caller loop; its name is compared
                // with the call's only for PrintOnConsole.
                resultFunctionName = line.substring(line.indexOf("]") + 1, line.indexOf("("));

                if (!(resultFunctionName.equals(extFunctionName))) {
                    PrintOnConsole(new StringBuffer("Parsing Error Traced, Line is : ").append(line)
                            .toString());
                }

                // An empty result list is stored as "NONE", and continuation lines are cut after
                // their last "]" rather than the first.
                if (line.substring(line.indexOf("(") + 1, line.indexOf("(") + 3).equals(" )")) {
                    extResultParams.append("NONE");
                } else if (line.indexOf(")") < 0) {
                    extResultParams.append(line.substring(line.indexOf("(") + 1, line.length()));
                    while (((line = readNextLine()).indexOf(")") < 0)) {
                        extResultParams.append(line.substring(line.lastIndexOf("]") + 1, line.length()));
                    }
                    extResultParams.append(line.substring(line.lastIndexOf("]") + 1, line.lastIndexOf(")")));
                } else {
                    extResultParams.append(line.substring(line.indexOf("(") + 1, line.lastIndexOf(")")));
                }

                // Result section: lines until a blank line or end of input, each taken after its
                // last "]" with a separator before it; the ending blank line is consumed.
                while (((currentLine = readNextLine()) != null) && (currentLine.trim().length() != 0)) {
                    extResultMessage.append(ParserConstants.LINE_SEPARATOR);
                    extResultMessage.append(currentLine.substring(currentLine.lastIndexOf("]") + 1, currentLine
                            .length()));
                }

                // First occurrences are used here. "---> Time elapsed - " has 20 characters, so
                // "---> Time elapsed - +1.5E-003 seconds" gives "+1.5E-003 ".
                if ((extCallerMessage.toString().indexOf("---> Time elapsed - ") >= 0)
                        && (extCallerMessage.toString().indexOf("seconds") >= 0)) {

                    extCallerTimeElapsed.append(extCallerMessage.substring(extCallerMessage.toString().indexOf(
                            "---> Time elapsed - ") + 20, extCallerMessage.toString().indexOf("seconds")));
                }

                if ((extResultMessage.toString().indexOf("<---") >= 0)
                        && (extResultMessage.toString().indexOf("Time elapsed -") >= 0)
                        && (extResultMessage.toString().indexOf("seconds") >= 0)) {

                    // +14 starts right after "Time elapsed -", so the value keeps its leading
                    // space; secondary times are not added to totalTimeOffset.
                    extResultTimeElapsed.append(extResultMessage.substring(extResultMessage.toString().indexOf(
                            "Time elapsed -") + 14, extResultMessage.toString().indexOf("seconds")));
                }

                return 1;
            } catch (Exception e) {
                getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_CLI_TRC_LOG_PARSER_ERROR_"),
                        curLineNumber, currentLine);
            }

        } catch (Exception throwable) {
            getExceptionHandler().handleException(throwable,
                    LogParserUtilities.getResourceString("DB2_CLI_TRC_LOG_PARSER_ERROR_"), curLineNumber,
                    currentLine);
        }

        return 1;

    }

    /********************************************************************************************
     * this method sets the severity from the result message
     * @throws LogParserException
     ******************************************************************************************/
    private void parseMsgIdAndSeverity() throws LogParserException {
        try {

            // The first matching code wins: SQL_SUCCESS gives 10, SQL_ERROR 50, SQL_NO_DATA_FOUND
            // 20, anything else 30. Because indexOf matches substrings, SQL_SUCCESS_WITH_INFO also
            // gives 10. It writes to messages[arrayIndex], so it must run before arrayIndex moves
            // on.
            if (extResultMessage.toString().indexOf("SQL_SUCCESS") >= 0) {
                messages[arrayIndex].setSeverity((short) 10);
            } else if (extResultMessage.toString().indexOf("SQL_ERROR") >= 0) {
                messages[arrayIndex].setSeverity((short) 50);
            } else if (extResultMessage.toString().indexOf("SQL_NO_DATA_FOUND") >= 0) {
                messages[arrayIndex].setSeverity((short) 20);
            } else {
                messages[arrayIndex].setSeverity((short) 30);
            }
        } catch (Exception e) {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_CLI_TRC_LOG_PARSER_ERROR_"),
                    curLineNumber, currentLine);
        }
    }

    /*******************************************************************************************
     * creates situation object
     ******************************************************************************************/
    private Situation createSituation(String line) {
        // Builds a new ReportSituation with reasoning scope INTERNAL and category TRACE for each
        // event.
        Situation cbeSituation = eventFactory.createSituation();
        ReportSituation cbeReportSituation = eventFactory.createReportSituation();
        cbeReportSituation.setReasoningScope("INTERNAL");
        cbeReportSituation.setReportCategory("TRACE");
        cbeSituation.setCategoryName("ReportSituation");
        cbeSituation.setSituationType(cbeReportSituation);
        return cbeSituation;
    }

    /***************************************************************************************
    * Read and parses each record and returns CommonBaseEvent as and when it reaches to MessageArraySize size, It is the entry point for parsing events
    * @return CommonBaseEvent[]
    * @exception LogParserException
    ***************************************************************************************/
    public CommonBaseEvent[] parseNext() throws LogParserException {

        CommonBaseEvent[] temp = null;
        // Each call starts filling the reused messages array from slot 0.
        arrayIndex = 0;

        try {

            while ((currentLine = readNextLine()) != null) {

                // The "[ " test comes first, so such a line is handled as a header even if it
                // contains "] SQL"; parseHeaders consumes the whole block.
                if (currentLine.startsWith("[ ")) {
                    parseHeaders(currentLine);
                    continue;
                }

                else if (currentLine.startsWith("SQL")) {
                    // Buffers are cleared before parsing because the parsers only append; the
                    // flags tell createMessage which time source to use.
                    resetRecordBuffers();
                    MESSAGE_TYPE_PRIMARY = true;
                    MESSAGE_TYPE_SECONDARY = false;

                    if (1 != ParseRecordTypePrimary(currentLine)) {
                        resetRecordBuffers();
                        continue;
                    }

                    if (1 != createMessage()) {
                        resetRecordBuffers();
                        continue;
                    }
                    parseMsgIdAndSeverity();
                }

                else if ((currentLine.startsWith("["))
                        && (currentLine.indexOf("] SQL") >= 0)) {
                    resetRecordBuffers();
                    MESSAGE_TYPE_PRIMARY = false;
                    MESSAGE_TYPE_SECONDARY = true;
                    if (1 != ParseRecordTypeSecondary(currentLine)) {
                        resetRecordBuffers();
                        continue;
                    }

                    if (1 != createMessage()) {
                        resetRecordBuffers();
                        continue;
                    }
                    parseMsgIdAndSeverity();
                }

                else {
                    // Any other line, including stray lines between records, is skipped.
                    continue;
                }

                arrayIndex++;
                // recordCount is not reset here, unlike arrayIndex, so it counts events over the
                // whole input.
                recordCount++;

                // A full batch is returned at once; the next call continues with the line after
                // this record.
                if (arrayIndex == MessageArraySize) {
                    arrayIndex = 0;
                    return messages;
                }

            }

            // End of input with no line read, or with no event built over the whole input, is
            // reported to the exception handler.
            if (curLineNumber == 0 || recordCount == 0) {
                getExceptionHandler().handleException(
                        LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
            }

        } catch (Throwable throwable) {
            getExceptionHandler().handleException(throwable, LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"),
                    curLineNumber, currentLine);
        }

        // A partial batch is returned with its unused slots set to null, so a consumer can stop at
        // the first null. A call that builds no event returns null and marks end of file.
        if (arrayIndex != 0) {

            for (int i = arrayIndex; i < MessageArraySize; i++) {
                messages[i] = null;
            }
            temp = messages;

        } else {
            temp = null;
            setEndOfFile();
        }

        return temp;
    }

    /************************************************************************************************
     * create creation time
     * @param creationTimeString
     * @param updateHeaderTime
     * @return StringBuffer
     * @throws LogParserException
     ***********************************************************************************************/
    private StringBuffer findCreationTime(String creationTimeString, boolean updateHeaderTime)
            throws LogParserException {
        double nanoSec = 0;

        // With " " as separator, trimAll strips leading CR/LF characters and surrounding spaces.
        creationTimeString = trimAll(creationTimeString, " ");

        try {
            // A fraction of exactly six digits (dot seven characters from the end) becomes
            // nanoSec, and the text is cut to milliseconds. Example: "10:11:12.123456" gives
            // nanoSec 0.123456 and "10:11:12.123". Any other form leaves nanoSec at 0 and the text
            // unchanged.
            if ((creationTimeString.indexOf(".") >= 0) &&
                    (creationTimeString.indexOf(".") == creationTimeString.length() - 7)) {
                nanoSec = Double.parseDouble(creationTimeString.substring(creationTimeString.length() - 7,
                        creationTimeString.length()));
                creationTimeString = creationTimeString.substring(0, creationTimeString.length() - 3);
            }
        } catch (Exception e) {
        }

        // The millisecond instant and the six-digit fraction are both passed to
        // getFormattedCreationTime.
        Date date = getCreationTime(creationTimeString);
        String cbeTime = getFormattedCreationTime(date.getTime(), nanoSec);

        // Only the header path updates headerCreationTime and headertimeinmillis, the base for
        // primary record times.
        if (updateHeaderTime) {
            headerCreationTime = cbeTime;
            // microPrecision is the decimal string of nanoSec after its dot, cut to its fourth
            // through sixth digits when it has six or more. Example: 0.123456 gives "123456", then
            // "456".
            String microPrecision = new StringBuffer().append(nanoSec).toString();

            if (microPrecision.indexOf(".") >= 0) {
                microPrecision = microPrecision.substring(microPrecision.indexOf(".") + 1);

                if (microPrecision.length() >= 6) {
                    microPrecision = microPrecision.substring(3, 6);
                }
            }

            headertimeinmillis = date.getTime();
            if (microPrecision.length() == 3) {
                headertimeinmillis += (long) nanoSec;
            }
        }

        return new StringBuffer(cbeTime);
    }

    /*****************************************************************************************
    * This method is used to provide the name of the parser used for the logging.
    * @return String The name of the parser
    ******************************************************************************************/
    public String getName() {
        return "DB2 CLI TRACE PARSER";
    }

    /****************************************************************************************
     * this method is used for debugging 
     * @param str
     *******************************************************************************************/
    public void PrintOnConsole(String str) {

    }

    /*******************************************************************************************
    * reads a single line of data from the log
    * @return String A single line from the log
    *******************************************************************************************/
    private String readNextLine() {
        try {
            // A read error from readALine is treated like end of input.
            currentLine = this.readALine();
        } catch (LogParserException e) {
            currentLine = null;
        }

        // Trimming means every prefix test sees the first non-blank character and a
        // whitespace-only line arrives as "".
        if (currentLine != null) {
            currentLine = currentLine.trim();
            lineNumber += 1;
            return (currentLine);
        }
        return currentLine;
    }

    /********************************************************************************************
     * This method is used to remove the extra characters and spaces in front and in the end
     * @param str
     * @param sep
     * @return String
     * @throws LogParserException
     ********************************************************************************************/

    public String trimAll(String str, String sep) throws LogParserException {
        try {

            try {
                str.trim();
            } catch (Exception e) {
                getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_CLI_TRC_LOG_PARSER_ERROR_"),
                        curLineNumber, currentLine);
            }

            try {
                // With a single-space separator, leading carriage returns and line feeds are
                // removed one character at a time, since sep has length 1.
                if (sep.equals(" ")) {
                    char newline = 10; //NewLine decimal value
                    char carriageReturn = 13; //CarriageReturn decimal value
                    while ((str.startsWith(String.valueOf(carriageReturn)))
                            || (str.startsWith(String.valueOf(newline)))) {
                        str = str.substring(sep.length(), str.length());
                    }
                }

            } catch (Exception e) {
                getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_CLI_TRC_LOG_PARSER_ERROR_"),
                        curLineNumber, currentLine);
            }

            // Repeated copies of sep are then stripped from both ends. Example: "  12:00 " with "
            // " becomes "12:00".
            while (str.startsWith(sep)) {
                str = str.substring(sep.length(), str.length());
            }

            while (str.endsWith(sep)) {
                str = str.substring(0, str.length() - sep.length());
            }

            return str;

        } catch (Exception e) {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_CLI_TRC_LOG_PARSER_ERROR_"),
                    curLineNumber, currentLine);
        }
        // Reached only after a failure has been reported.
        return "";
    }
}
