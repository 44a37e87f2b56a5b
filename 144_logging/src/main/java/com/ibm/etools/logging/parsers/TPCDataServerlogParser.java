/*
 * Turns a text log into batches of CommonBaseEvent records, one event per logical record.
 * getLogRecord groups physical lines into records: a line with a complete date in its first 30
 * characters starts a new record. It keeps that line and its date in nextLine and nextTime so the
 * next call begins with them. parseNext pulls records one at a time, skips blank or filtered ones,
 * has parseEachRecord and parseFirstLineOfRecord fill the per-record fields, and has
 * createCBEventRecord write those fields into the messages slot at arrayIndex. The per-record
 * fields are shared instance state, cleared by resetRecordBuffers before each record, so these
 * methods must run in that order for one record at a time.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class TPCDataServerlogParser extends AbstractLogParser {

    /**
     * Lookahead: the dated line that ended the previous record, which becomes the first line of
     * the next one; null when there is none.
     */
    private String nextLine = null;

    /**
     * Date match of the record being parsed; the length of its getDate() text marks where the
     * message ID begins in the first line.
     */
    private Result curTime = null;
    /**
     * Date match of nextLine, moved into curTime when the next record is read.
     */
    private Result nextTime = null;

    private String currentLine;
    private StringBuffer messageString;
    /**
     * Situation built for the latest event; createCBEventRecord replaces it for every record.
     */
    private Situation situation;

    /**
     * Code 0 to 4 from getSituationCode, turned into a situation object by createSituation.
     */
    private int situationcode;
    private String processdid;
    private String msgId;
    /**
     * Event severity: 50, 30 or 10 derived from the message ID, or the sensor filter's severity.
     */
    private short severe;
    private String serviceProviderName;
    private String agentPort;
    private String agentIp;
    /**
     * Per-file value taken from the fileName setting in setConfiguration; resetRecordBuffers
     * leaves it alone, so it applies to every record.
     */
    private String subcomponent;

    /**
     * Formatted creation time of the current record, also used to derive the sequence number.
     */
    private String creationTime;

    /**
     * Constructor/Initialization
     * 
     */
    public TPCDataServerlogParser() {
        super();
        this.messageString = new StringBuffer();
        this.processdid = "";
        this.currentLine = "";
        this.situation = null;
        this.msgId = "";
        this.situationcode = 0;
        this.severe = 0;
        this.serviceProviderName = "";
        this.subcomponent = "";
        this.agentPort = "";
        this.agentIp = "";
    }

    /**
     * Return the date format of the log
     */
    public String[] getDefaultDateFormats() {
        // One pattern: two-digit year and a 12-hour clock with an AM/PM marker, e.g. 01/02/03
        // 10:11:12 AM.
        String[] tempformats = { "MM/dd/yy hh:mm:ss a" };
        return tempformats;
    }

    public void setConfiguration(Hashtable configParms) throws LogParserException {
        super.setConfiguration(configParms);
        try {
            // The subcomponent is the file name up to its first underscore, so "agent_123.log"
            // gives "agent". A name with no underscore, or one starting with it, gives "". If the
            // fileName key is missing or anything else throws, the error is swallowed and
            // subcomponent keeps its earlier value.
            subcomponent = configParms.get("fileName").toString();
            int hyphIndex = subcomponent.indexOf('_');
            if (hyphIndex > 0) {
                subcomponent = subcomponent.substring(0, hyphIndex);
            } else {
                subcomponent = "";
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Creates the CommonBaseEvent data structure
     * 
     * 
     */
    private void createCBEventRecord() throws LogParserException {

        try {
            // A slot is created only when it is empty (first use, or nulled at the end of a short
            // batch); otherwise the object from an earlier batch is reset with init() and
            // refilled.
            if (messages[arrayIndex] == null) {
                messages[arrayIndex] = this.eventFactory.createCommonBaseEvent();
            }
            messages[arrayIndex].init();
            messages[arrayIndex].setGlobalInstanceId(Guid.generate());
            messages[arrayIndex].setCreationTime(creationTime);
            messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));
            messages[arrayIndex].setExtensionName("CommonBaseEvent");
            messages[arrayIndex].setMsgDataElement(this.eventFactory.createMsgDataElement());
            messages[arrayIndex].getMsgDataElement().init();

            // add element - msgID
            if (!msgId.equals("")) {
                messages[arrayIndex].getMsgDataElement().setMsgId(msgId);
            } else {
                messages[arrayIndex].getMsgDataElement().setMsgId("");
            }
            // add element - Message string
            // Messages longer than 1024 characters are truncated in the msg
            // field; the full text goes into an extended data element
            if (!messageString.toString().trim().equals("")) {
                // A 1500-character message keeps its first 1024 characters in msg and all 1500 in
                // the "message" extended element; a blank message leaves msg unset.
                if (messageString.length() > 1024) {
                    messages[arrayIndex].setMsg(messageString.substring(0, 1024));
                    messages[arrayIndex].addExtendedDataElement(createStringEDE("message", messageString
                            .toString()));
                } else {
                    messages[arrayIndex].setMsg(messageString.toString());
                }
            }

            messages[arrayIndex].setSeverity(severe);

            // add ext data ele - serviceProviderName
            if (!serviceProviderName.trim().equals("")) {
                // Extended elements are added only for non-blank values, so a record without a
                // service provider, port or IP carries none of those elements.
                messages[arrayIndex].addExtendedDataElement(createStringEDE("Service provider",
                        serviceProviderName));
            }
            // add ext data ele - agentPort
            if (!agentPort.trim().equals("")) {
                messages[arrayIndex].addExtendedDataElement(createStringEDE("Agent Port", agentPort));
            }
            // add ext data ele - agentIp
            if (!agentIp.trim().equals("")) {
                messages[arrayIndex].addExtendedDataElement(createStringEDE("Agent Ip", agentIp));
            }
            messages[arrayIndex].setSequenceNumber(getSequenceNumber(messages[arrayIndex]
                    .getCreationTime()));

            messages[arrayIndex]
                    .setSourceComponentId(this.eventFactory.createComponentIdentification());
            messages[arrayIndex].getSourceComponentId().init();
            // source component as product name
            messages[arrayIndex].getSourceComponentId().setComponent(
                    "IBM TotalStorage Productivity Center for Data (TPCD)");
            messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName");
            messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
            messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);
            // When setConfiguration found no underscore prefix, the generic server name is used as
            // the subcomponent.
            if (!subcomponent.trim().equals("")) {
                messages[arrayIndex].getSourceComponentId().setSubComponent(subcomponent);
            } else {
                messages[arrayIndex].getSourceComponentId().setSubComponent(
                        "IBM TotalStorage Productivity Center for Data "
                                + "(TPCD) Server");
            }
            // The component type joins the fixed prefix with the value of the superclass's
            // getVersion().
            messages[arrayIndex].getSourceComponentId().setComponentType(
                    new StringBuffer("IBM TPCD ").append(getVersion()).toString());
            // The process ID is set only when a "PID = " suffix was found in the first line.
            if (!processdid.trim().equals("")) {
                messages[arrayIndex].getSourceComponentId().setProcessId(processdid.trim());
            }

            // The situation is built last, from the code getSituationCode computed for this
            // record.
            situation = createSituation(situationcode);
            messages[arrayIndex].setSituation(situation);
        } catch (Exception e) {
            // A failure while building the event goes to the exception handler with the CBE error
            // message; if the handler returns, parseNext still counts the slot as filled.
            getExceptionHandler().handleException(e,
                    LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"));
        }
    }

    /**
     * Method resetRecordBuffers
     * 
     * Resets internal buffers when it starts processing another logrecord
     */
    private void resetRecordBuffers() {
        // Clears every per-record field so values from one record never carry into the next;
        // subcomponent is per file and situation is rebuilt per event, so neither is touched.
        this.processdid = "";
        this.msgId = "";
        this.messageString = new StringBuffer();
        this.situationcode = 0;
        this.severe = 0;
        this.serviceProviderName = "";
        this.agentPort = "";
        this.agentIp = "";
        this.creationTime = "";

    }

    /**
     * Method parseEachRecord breaks out each logical record
     * 
     * 
     */
    private boolean parseEachRecord() throws LogParserException {
        resetRecordBuffers();

        try {
            // Creation time from the record's timestamp
            creationTime = getFormattedCreationTime(curTime.getDate());

            // A record may span several lines. Only the first line goes through
            // parseFirstLineOfRecord; the rest is trimmed and appended to the message after one
            // LogParserConstants.LINE_SEPARATOR, so the extra text of a multi-line record is kept.
            int index = currentLine.indexOf(LogParserConstants.LINE_SEPARATOR);
            if (index > -1) {
                this.parseFirstLineOfRecord(currentLine.substring(0, index));
                this.messageString.append(LogParserConstants.LINE_SEPARATOR);
                messageString.append(currentLine.substring(index).trim());
            } else {
                this.parseFirstLineOfRecord(currentLine);
            }

            // Agent address given as "host:<ip>, ... port:<port>"
            int hostIndex = currentLine.indexOf("host:");
            if (hostIndex > -1) {
                int portIndex = currentLine.indexOf("port:");
                int colIndex = currentLine.indexOf(", ");
                if (portIndex > -1 && colIndex > -1) {
                    if (colIndex > hostIndex + 5)
                        agentIp = currentLine.substring(hostIndex + 5, colIndex);
                }
                if (portIndex > 0) {
                    agentPort = currentLine.substring(portIndex + 5);
                }
            }
            return true;
        } catch (Exception e) {
            // A failure here returns false, so parseNext drops this record without filling a slot.
            getExceptionHandler().handleException(e,
                    LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
                    curLineNumber, currentLine);
            return false;
        }
    }

    /**
     * Method parseFirstLineOfRecord breaks out first line of logical record
     * 
     * @param line
     *            first line of logical record
     */
    private void parseFirstLineOfRecord(String line) {

        // mcharIndex is the length of the matched date text, which assumes the line begins with
        // that date; an empty date skips all parsing and leaves the fields at their reset values.
        int mcharIndex = 0;
        // Get timestamp
        mcharIndex = curTime.getDate().length();

        // Get message ID, which follows the timestamp
        if (mcharIndex > 0) {
            // The message ID runs from the end of the date to one character before the first space
            // found after mcharIndex + 1, then is trimmed. If no such space exists, indexOf gives
            // -1 and substring throws; parseEachRecord catches this and drops the record.
            int index = line.indexOf(" ", mcharIndex + 1);
            msgId = line.substring(mcharIndex, index - 1).trim();

            // Message string
            messageString.append(line.substring(mcharIndex + 1));

            // Process ID
            int pidIndex = line.indexOf("PID = ");

            // The process ID is the rest of the line after "PID = "; a match at position 0 is
            // ignored.
            if (pidIndex > 0) {
                processdid = line.substring(pidIndex + 6);
            }
            int servicIndex = line.indexOf("Starting service provider");

            // The name keeps whatever follows the phrase, leading space included;
            // createCBEventRecord tests it only after trimming.
            if (servicIndex > -1) {
                serviceProviderName = line.substring(servicIndex
                        + "Starting service provider".length());
            }

            // A severity filter set on the sensor exit takes precedence over the ID-based
            // severity; otherwise getSeverityValue sets severe from the last letter of the ID.
            if (sensorFilterExitHelper != null) {
                if (sensorFilterExitHelper.isSeverityFilterSet()) {
                    this.severe = sensorFilterExitHelper.getCurrentEventSeverity();

                } else {
                    getSeverityValue(msgId);
                }
            } else {
                getSeverityValue(msgId);
            }

            // Situation
            situationcode = getSituationCode(line);
        }
    }

    /**
     * Returns the type of situation as int
     * 
     * 0 means no special situation, 1 means start initiated, 2 means start
     * completed, 3 means stop initiated, 4 means unable to connect
     * 
     * @param line
     * 
     * @returns int situation code
     */
    private int getSituationCode(String line) {
        // check for start situation
        if (line.indexOf("starting") > -1 || line.indexOf("Starting") > -1) {
            // The checks run in order and the first match wins, and indexOf is case-sensitive:
            // "Starting stop sequence" gives 1, not 3, and "STOPPED" gives 0.
            return 1;
        }
        // check for complete situation
        else if (line.indexOf("startup initiated") > -1 || line.indexOf("Startup complete") > -1) {
            return 2;
        }
        // check for stop situation
        else if ((line.indexOf("Shutting down") > -1)
                || (line.indexOf("shutting down") > -1) || (line.indexOf("Stopping") > -1)
                || (line.indexOf("stopping") > -1) || (line.indexOf("closing") > -1)
                || (line.indexOf("stop") > -1)) {
            // The plain "stop" test also matches any lowercase word that contains it, such as
            // "stopped".
            return 3;
        }
        // check for connect situation
        else if (line.indexOf("Unable to connect") > -1) {
            // Reached only when no start or stop word appears in the line.
            return 4;
        }
        return 0;
    }

    /**
     * Severity code
     * 
     * 50 = FATAL 40 = ERROR 30 = WARNING 20 = INFO 10 = DETAIL 0 = TRACE
     * 
     * Message IDs ending in E map to 50, ending in W map to 30, all others
     * map to 10
     * 
     * @param masgid
     */
    private void getSeverityValue(String masgid) {
        // The result is written to severe; nothing is returned. The suffix test is case-sensitive,
        // so a lowercase e or w gives 10, and so does an empty ID.
        if (masgid.endsWith("E")) {
            this.severe = 50;
        }

        else if (masgid.endsWith("W")) {
            this.severe = 30;
        }

        else {
            this.severe = 10;
        }

    }

    /**
     * Creates a situation base on type
     * 
     * 
     * @param code
     *            0 means no special situation, 1 means start initiated, 2
     *            means start completed, 3 means stop initiated, 4 means
     *            unable to connect
     * @return the situation
     */
    private Situation createSituation(int code) {
        // A new Situation wrapper is made on each call; each case sets its category name and
        // attaches a new situation type of the matching class.
        Situation cbeSituation = this.eventFactory.createSituation();

        switch (code) {

        case 1: // start initiated
            StartSituation cbeStartSituation1 = this.eventFactory.createStartSituation();
            cbeStartSituation1.setReasoningScope("EXTERNAL");
            cbeStartSituation1.setSituationQualifier("START INITIATED");
            cbeStartSituation1.setSuccessDisposition("SUCCESSFUL");
            cbeSituation.setCategoryName("StartSituation");
            cbeSituation.setSituationType(cbeStartSituation1);
            break;

        case 2: // start complete
            StartSituation cbeStartSituation = this.eventFactory.createStartSituation();
            cbeStartSituation.setReasoningScope("EXTERNAL");
            cbeStartSituation.setSituationQualifier("START COMPLETED");
            cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
            cbeSituation.setCategoryName("StartSituation");
            cbeSituation.setSituationType(cbeStartSituation);
            break;

        case 3: // Stop initiated
            StopSituation cbeStopSituation = this.eventFactory.createStopSituation();
            cbeStopSituation.setReasoningScope("EXTERNAL");
            cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
            cbeStopSituation.setSituationQualifier("STOP INITIATED");
            cbeSituation.setCategoryName("StopSituation");
            cbeSituation.setSituationType(cbeStopSituation);
            break;

        case 4: // unable to connect
            ConnectSituation connectSituation = this.eventFactory.createConnectSituation();
            // Unable-to-connect events get INTERNAL scope and a CLOSED situation disposition.
            connectSituation.setReasoningScope("INTERNAL");
            connectSituation.setSituationDisposition("CLOSED");
            connectSituation.setSuccessDisposition("SUCCESSFUL");
            cbeSituation.setCategoryName("ConnectSituation");
            cbeSituation.setSituationType(connectSituation);
            break;

        // Code 0 and any code outside 1 to 4 become a LOG report situation.
        default: // plain report
            ReportSituation cbeReportSituation = this.eventFactory.createReportSituation();
            cbeReportSituation.setReasoningScope("INTERNAL");
            cbeReportSituation.setReportCategory("LOG");
            cbeSituation.setCategoryName("ReportSituation");
            cbeSituation.setSituationType(cbeReportSituation);
            break;
        }
        return cbeSituation;
    }

    /**
     * Method parseNext
     * 
     * This method reads log records from the file and calls
     * <code>parseEachRecord()</code> method for each of them. arrayIndex
     * holds the number of CBE records already filled.
     * 
     */

    public CommonBaseEvent[] parseNext() throws LogParserException {
        try {
            // Each batch starts at slot 0. Event objects from a batch returned earlier are reset
            // and refilled by this call, so a caller must be done with them before calling again.
            arrayIndex = 0;

            // Each pass handles one logical record; null from getLogRecord ends the input.
            while ((currentLine = getLogRecord()) != null) {

                // Do not process records that contain zero length
                if (currentLine.trim().length() == 0) {
                    continue;

                }

                // The filter exit sees the date text, "@" and the record, e.g. "01/02/03 10:11:12
                // AM@..."; a false result skips the record, and an AdapterException is rethrown as
                // a LogParserException.
                if (filterExitClassInstance != null) {
                    try {
                        boolean pass = filterExitClassInstance.filter(new StringBuffer(String
                                .valueOf(curTime.getDate())).append("@").append(currentLine)
                                .toString());
                        if (pass == false) {
                            continue;
                        }
                    } catch (AdapterException e) {
                        throw new LogParserException(ParserUtilities.getResourceString(
                                "LOG_PARSER_FILTERING_ERROR_", currentLine));
                    }
                }

                if (currentLine.length() > 0) {
                    // If parseEachRecord() complete successfully,
                    // create message.
                    if (parseEachRecord() == true) {
                        // Only a record that parsed without error fills a slot and advances both
                        // arrayIndex and the running recordCount.
                        createCBEventRecord();

                        arrayIndex++;
                        recordCount++;
                    }
                }

                // A full batch is returned at once; the rest of the input waits for the next call,
                // with nextLine holding the next dated line.
                if (arrayIndex == MessageArraySize) {
                    arrayIndex = 0;
                    return messages;
                }
            }
            // Once input runs out, a run that read no lines or converted no record is reported
            // through the exception handler.
            if (curLineNumber == 0 || recordCount == 0)
                getExceptionHandler().handleException(
                        LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
        } catch (Exception e) {
            getExceptionHandler().handleException(
                    e,
                    LogParserUtilities.getResourceString("ITADDM_LOCAL_ANCHOR_LOG_PARSER_ERROR_"),
                    curLineNumber, currentLine);
        }
        // An empty batch marks end of file and returns null. Otherwise the slots past the last
        // filled one are nulled to mark where the batch ends: with a batch size of 50 and 7
        // records, slots 7 to 49 are null.
        if (arrayIndex == 0) {
            setEndOfFile();
            return null;
        }

        else {
            for (int index = arrayIndex; index < MessageArraySize; index++) {
                messages[index] = null;
            }
            return messages;
        }
    }

    private String getLogRecord() throws LogParserException {
        StringBuffer record = null;
        // A record starts with the lookahead line saved by the previous call, and curTime takes
        // that line's date.
        if (nextLine != null)
            record = new StringBuffer(nextLine);
        nextLine = null;
        String line = null;

        curTime = nextTime;
        nextTime = null;

        try {
            while ((line = readALine()) != null) {
                if (line.length() == 0)
                    continue;

                // A line starting with a complete date begins a new record
                Result res;
                // Only the first 30 characters are searched for a date, so a date later in a line
                // cannot start a record; a line shorter than 30 is searched whole.
                if (line.length() > 30)
                    res = findDate(line.substring(0, 30));
                else
                    res = findDate(line);
                // A complete date starts a record. The first dated line opens it, and a later one
                // is saved as lookahead and ends the current record. Any other line is a
                // continuation, appended after a separator.
                if (res != null && res.isComplete()) {
                    if (record == null) {
                        record = new StringBuffer(line);
                        curTime = res;
                    } else {
                        nextLine = line;
                        nextTime = res;
                        break;
                    }
                } else {
                    record = record.append(new StringBuffer(String.valueOf(ParserConstants.LINE_SEPARATOR))
                            .append(line).toString());
                }
            }
        } catch (LogParserException e) {
            // A read error goes to the exception handler; any record text gathered before it is
            // still returned.
            getExceptionHandler().handleException(e,
                    LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
                    curLineNumber, line);
        }

        // null means the input is exhausted with no record pending, which ends the loop in
        // parseNext.
        return (record != null) ? record.toString() : null;
    }

    /**
     * Returns the log parser name
     */
    public String getName() {
        return "IBM TotalStorage Productivity Center for Data (TPCD) Server logs";
    }

}
