package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class TPCDeviceServerTraceLogParser extends AbstractLogParser {

    private String currentLine;

    private StringBuffer messageString;

    private Situation situation;

    private int       situationcode;

    private String    cbeTime;

    private String    threadId;

    private short     severe;

    private String    agentIp;

    private String    targetIp;

    /**
     * This holds the full multi-line record being assembled. It is cleared at the start of each
     * getLogRecord call.
     */
    private StringBuffer record; // buffer used to save the unsnipped log record

    /**
     * This is the first line of the following record, read ahead while finding the end of the
     * current one.
     */
    private String           nextLine          = null;     // next line

    private Result           curTime           = null;     // time on current line

    private Result           nextTime          = null;     // time on next Line

    Result                   res               = null;

    private static String ipRegex = "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}";
    private static Pattern ipPattern = Pattern.compile(ipRegex);
    private static Pattern threadIDPattern = Pattern.compile("Thread.\\d+");  // match "Thread", one separator character and decimal numbers

    /**
     * Creates the parser with empty record state.
     */
    public TPCDeviceServerTraceLogParser() {
        this.cbeTime = "";
        this.messageString = new StringBuffer();
        record = new StringBuffer();
        this.threadId = "";
        this.currentLine = "";
        this.situation = null;
        this.situationcode = 0;
        this.severe = 0;
        this.agentIp = "";
        this.targetIp = "";
    }

    /**
     * Method used to get default date formats.
     */
    public String[] getDefaultDateFormats() {
        // These two patterns differ only in the date separator, a dash or a dot.
        return new String[] { "yyyy-MM-dd HH:mm:ss.SSSZ", "yyyy.MM.dd HH:mm:ss.SSSZ" }; //$NON-NLS-1$
    }

    /**
     * This method is called by the LTS engine to get the next record from the log file
     * parse the log record to the corresponding attribute of the CBE events
     * 
     */
    public CommonBaseEvent[] parseNext() throws LogParserException {
        try {
            // The messages array is refilled from slot 0 on every call. The CBE objects left from
            // the last batch are reused and re-initialised in createMessage, not reallocated.
            arrayIndex = 0; // Start the array index at zero so log records will be put in the messages array from the beginning.
            while ((currentLine = getLogRecord()) != null) {
                if (filterExitClassInstance != null) {
                    try {
                        // The filter sees the record's date text, an "@" and the whole record, so
                        // a filter can match on the timestamp and the body together. A false
                        // result drops the record before it takes a slot in the batch.
                        if (!filterExitClassInstance.filter(new StringBuffer(String.valueOf(curTime.getDate())).append("@").append(currentLine).toString()))
                            continue;
                    } catch (AdapterException ae) {
                        throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", currentLine)); //$NON-NLS-1$
                    }
                }
                parseFirstLineOfRecord(currentLine);
                createMessage();
                resetRecordBuffers();
                arrayIndex++;
                recordCount++;

                //  Return a batch of CBE messages, if the messages array is full
                if (arrayIndex == MessageArraySize) {
                    arrayIndex = 0;
                    return messages;
                }
            }

        } catch (Exception e) {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("IBM_TPC_DEVICE_SERVER_TRACE_LOG_PARSER_ERROR_"), curLineNumber, currentLine); //$NON-NLS-1$
        }

        // This is reported when no line was read at all or no record was produced, e.g. an empty
        // file or every record filtered out.
        if (curLineNumber == 0L || recordCount == 0) {
            getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$

        }

        //  Return null if no more data is expected
        if (arrayIndex == 0) {
            setEndOfFile();
            return null;
        } else {
            //  clear the unused entries at the end of the messages array
            for (int index = arrayIndex; index < MessageArraySize; index++)
                messages[index] = null;
            return messages;
        }
    }

    /**
     * Reads the lines of the next log record.
     * @return the record text, or null if no more lines are available
     */
    private String getLogRecord() throws LogParserException {
        String line = null;
        record.setLength(0);

        // A line read ahead by the previous call starts this record. It is taken first, so no line
        // is lost between calls.
        if (nextLine != null) {
            record.append(nextLine);
            nextLine = null;
        }

        // set the current line and next line pointers
        curTime = nextTime;
        nextTime = null;

        try {

            while ((line = readALine()) != null) {
                // Empty lines are dropped, so they never appear in the message text.
                if (line.length() == 0)
                    continue; // if the line is emtpy, just skip it.

                // Only the first 40 characters are searched for a date. A timestamp later in a
                // line therefore does not split a record. For example, a continuation line quoting
                // a date at column 60 stays in the current record.
                if(line.length()>40)
                {
                    res = findDate(line.substring(0,40));
                }
                else
                {
                    res = findDate(line);
                }

                // Only a complete date starts a record. Lines without one, or with a partial date,
                // are continuation lines joined with the platform line separator.
                if (res != null && res.isComplete()) {
                    //  A line with a date that is complete is the start of the next message.
                    if (record.length() > 0) {
                        // the next log entry starts here; keep it for the next call
                        nextLine = line;
                        nextTime = res;
                        break;
                    } else {
                        // otherwise, this is the first line of the current log entry.
                        record.append(line);
                        curTime = res;
                    }
                } else {
                    // this is a subsequent line in the message, so just append
                    // it
                    record.append(ParserConstants.LINE_SEPARATOR);
                    record.append(line);
                }
            }

        } catch (LogParserException e) {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, line); //$NON-NLS-1$

        }

        // Null means no further lines were found, which ends the loop in parseNext.
        if (record.length() > 0) {
            return record.toString();
        } else {
            return null;
        }
    }

    /**
     * Obtain the next IP address string from the passed string
     * If we find an IP address then return a string with the value found
     * else return an empty string
     */
    private String getNextIP(String line, int start) {
		String ipAddress = "";

		Matcher match = ipPattern.matcher(line);

		// The pattern accepts 1 to 3 digits per part without range checks, so any dotted quad of
		// digits is taken as an address.
		if(match.find(start)) {
			ipAddress = match.group();
		}

		return ipAddress;
	}

    /**
     * look for a thread ID ("Thread", a separator character and digits)
     * If we find it return it's value else return an empty string
     */
    private String getThreadID(String line) {
        String thread = "";

        Matcher match = threadIDPattern.matcher(line);

        if(match.find()) {
            thread = match.group();
            // The 6 letters of "Thread" plus the one separator character make 7, so only the
            // digits remain. For example, "Thread-42" gives "42".
            thread = thread.substring(7);  // remove the 'Thread' prefix and the separator character from the thread.
        }

        return thread;
    }

     /**
     * Creates CBE Messages from pre parsed inputs 
     */
    private int createMessage() throws LogParserException {
        try {
            // Check if message array exists for this index, if not create item.
            if (messages[arrayIndex] == null) {
                messages[arrayIndex] = eventFactory.createCommonBaseEvent();
            }
            // init clears any data left in a reused event from an earlier batch before the new
            // values are set.
            messages[arrayIndex].init();
            // Set the global instance Id to a generated Guid
            messages[arrayIndex].setGlobalInstanceId(Guid.generate());
            messages[arrayIndex].setCreationTime(cbeTime);
            messages[arrayIndex].setExtensionName("CommonBaseEvent");  //$NON-NLS-1$
            // Initialize the message data element
            messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
            messages[arrayIndex].getMsgDataElement().init();
            messages[arrayIndex].getMsgDataElement().setMsgId(""); //$NON-NLS-1$
            //
            // The short message is limited to 1024 characters; a longer text is also
            // stored in full in an extended data element.
            //
            if (messageString.length() > 1024) {
                messages[arrayIndex].setMsg(messageString.substring(0,1024));
                messages[arrayIndex].addExtendedDataElement(createStringEDE("message", messageString.toString())); //$NON-NLS-1$
            } else {
                messages[arrayIndex].setMsg(messageString.toString());
            }   
            messages[arrayIndex].setSeverity(this.severe);
            createExtendeDataElements(messages[arrayIndex]);
            // The sequence number is derived from the creation time, so records with the same time
            // can be told apart.
            messages[arrayIndex].setSequenceNumber(getSequenceNumber(cbeTime));
            messages[arrayIndex].setSourceComponentId(setSourceComponent());
            situation = createSituation(this.situationcode);
            messages[arrayIndex].setSituation(situation);
    
        } catch (Exception e) {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, currentLine); //$NON-NLS-1$
        }
        return 1;
    }
    /**
     * reset the values of the global CBE items
     */
    private void resetRecordBuffers() {
        // Every per-record field goes back to its constructor default. Values from one record must
        // never reach the next one's event, for example an agent IP when the next message has no
        // "Agent ".
        cbeTime = ""; //$NON-NLS-1$
        threadId = ""; //$NON-NLS-1$
        // A new buffer is needed because parseFirstLineOfRecord appends to messageString.
        // Otherwise the next record would carry this record's text.
        messageString = new StringBuffer();
        situationcode = 0;
        severe = 0;
        agentIp = "";
        targetIp = "";
    }
    /**
     * extract data from the main message string
     */
    private void extractDataFromMessage(String message) {
		
		this.threadId = getThreadID(message);

        int agentIndex = message.indexOf("Agent ");
        if(agentIndex != -1) {
        	// 6 is the length of "Agent ", so the search for an IP starts just after that word.
        	// The first dotted quad that follows is taken, even if it is further along the text.
        	this.agentIp = getNextIP(message, agentIndex+6);
        }
        
        int targetIpIndex = message.indexOf("IP Target "); 
        if(targetIpIndex != -1) {
        	this.targetIp = getNextIP(message, targetIpIndex+10);
        }
	}
    /**
     * Method used to parse date time, severity etc from the first line of the record
     * Set these into the CBE instance variables
     * If a sensor severity filter is set, its current event severity is used;
     * otherwise the severity is taken from the severity token of the line.
     */
    private void parseFirstLineOfRecord(String line) {
        int spaceIndex = line.indexOf(' '); // to get tokens in the first line
        if (curTime != null) {
            cbeTime = getFormattedCreationTime(curTime.getDate());
            // strip off the cbeTime portion of the log record
            line = line.substring(curTime.getDate().length()).trim();
            // next token is the severity
            spaceIndex = line.indexOf(' ');
            String severityStr = line.substring(0, spaceIndex);
            // Message String
            line = line.substring(spaceIndex + 1);
            // The line here is the whole record, so the message keeps every continuation line, not
            // just the first.
            messageString.append(line);
			
			extractDataFromMessage(line);
			
            // When a sensor severity filter is active, its current severity replaces the one
            // parsed from the line.
            if (sensorFilterExitHelper != null && sensorFilterExitHelper.isSeverityFilterSet()) {
                severe = this.sensorFilterExitHelper.getCurrentEventSeverity();
            } else {
                setSeverityValue(severityStr);
            }
            
            // The situation is derived from the full message text, including continuation lines.
            situationcode = getSituationCode(messageString.toString());
        }
    }

    /**
      * Derive the situation code from keywords in the message text
      * Only a subset of the situation types is handled
      */
    private int getSituationCode(String line) {
        // The groups are tested in order and the first match wins. A text that matches keywords of
        // several groups gets the lowest matching code.
        if (line.indexOf("starting") > -1 ||
        	line.indexOf("Starting") > -1 ||
        	line.indexOf("about to start") > -1) {
			// start initiated
            return 1;
        }
        if (line.indexOf("Started") > -1 ||
        	line.indexOf("Deployed") > -1) {
			// start complete
            return 2;
        }
        if (line.indexOf("Shutting down") > -1 ||
        	line.indexOf("shutting down") > -1 ||
        	line.indexOf("Stopping") > -1 ||
        	line.indexOf("stopping") > -1 ||
        	line.indexOf("closing") > -1 ||
        	line.indexOf("stop") > -1) {
			// stop initiated
            return 3;
        }
        if (line.indexOf("Stopped") > -1 ||
        	line.indexOf("stopped") > -1 ||
        	line.indexOf("shut down") > -1 ||
        	line.indexOf("Shut down") > -1) {
			// stop complete
            return 4;
        }
        //  this is the default value
        return 0;
    }

    private void setSeverityValue(String messageId) {
        // Only the first character of the severity token is checked:
        // I/D -> 10, W -> 30, E -> 50; anything else leaves the severity unchanged.
        if (messageId.startsWith("I") || //$NON-NLS-1$
        	messageId.startsWith("D")){  //$NON-NLS-1$
            this.severe = 10;
        } else if (messageId.startsWith("W")) { //$NON-NLS-1$
            this.severe = 30;
        } else if (messageId.startsWith("E")) { //$NON-NLS-1$
            this.severe = 50;
        }
    }

    /**
     * Create CBE Situation based on the situation code
     */
    private Situation createSituation(int code) {
        Situation cbeSituation = eventFactory.createSituation();
        // Codes 1 to 4 map to start/stop initiated/completed, and 0 or any other value maps to an
        // internal LOG report situation.
        switch (code) {
            case 1: {
                StartSituation cbeStartSituation = eventFactory.createStartSituation();
                cbeStartSituation.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
                cbeStartSituation.setSituationQualifier("START INITIATED"); //$NON-NLS-1$
                cbeStartSituation.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
                //
                cbeSituation.setCategoryName("StartSituation");  //$NON-NLS-1$
                cbeSituation.setSituationType(cbeStartSituation);
                break;
            }
            case 2: {
                StartSituation cbeStartSituation = eventFactory.createStartSituation();
                cbeStartSituation.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
                cbeStartSituation.setSituationQualifier("START COMPLETED"); //$NON-NLS-1$
                cbeStartSituation.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
                //
                cbeSituation.setCategoryName("StartSituation");  //$NON-NLS-1$
                cbeSituation.setSituationType(cbeStartSituation);
                break;
            }

            case 3: {
                StopSituation cbeStopSituation = eventFactory.createStopSituation();
                cbeStopSituation.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
                cbeStopSituation.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
                cbeStopSituation.setSituationQualifier("STOP INITIATED"); //$NON-NLS-1$
                //
                cbeSituation.setCategoryName("StopSituation");  //$NON-NLS-1$
                cbeSituation.setSituationType(cbeStopSituation);
                break;
            }

            case 4: {
                StopSituation cbeStopSituation = eventFactory.createStopSituation();
                cbeStopSituation.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
                cbeStopSituation.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
                cbeStopSituation.setSituationQualifier("STOP COMPLETED"); //$NON-NLS-1$
                //
                cbeSituation.setCategoryName("StopSituation");  //$NON-NLS-1$
                cbeSituation.setSituationType(cbeStopSituation);
                break;
            }

            default: {
                ReportSituation cbeReportSituation = eventFactory.createReportSituation();
                cbeReportSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
                cbeReportSituation.setReportCategory("LOG"); //$NON-NLS-1$
                cbeSituation.setCategoryName("ReportSituation");  //$NON-NLS-1$
                cbeSituation.setSituationType(cbeReportSituation);
                break;
            }
        }
        return cbeSituation;
    }
    /** 
     * 
     * Set component identification elements based on values passed in
     * @return cbe ComponentIdentificatonElement
     */
    private ComponentIdentification setSourceComponent() {
        ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
        sourceComponentId.init();
        sourceComponentId.setComponent("IBM TotalStorage  Productivity Center (TPC)");  //$NON-NLS-1$
        sourceComponentId.setComponentIdType("ProductName");  //$NON-NLS-1$
        sourceComponentId.setLocation(localHostId);  //$NON-NLS-1$
        sourceComponentId.setLocationType(localHostIdFormat);  //$NON-NLS-1$
        sourceComponentId.setSubComponent("IBM TotalStorage  Productivity Center (TPC) Device Server");  //$NON-NLS-1$
        // The thread id is set only when one was found in the message. An empty id is left unset.
        if (!this.threadId.trim().equals("")) //$NON-NLS-1$
            sourceComponentId.setThreadId(threadId.trim());
        sourceComponentId.setComponentType("IBM TPC Device Server " + this.getVersion()); //$NON-NLS-1$
        return sourceComponentId;
    }
    /**
	 *  Adds the details (if present) to the extended data elements of the current CBE message
	 * 
	 * @param message      CBE message to which the data is added
	 */
	private void createExtendeDataElements(CommonBaseEvent message) {

		// The IP extended data elements are added only when an address was found. Records without
		// "Agent " or "IP Target " get none.
		if (!this.agentIp.trim().equals("")) //$NON-NLS-1$
            messages[arrayIndex].addExtendedDataElement(createStringEDE("Agent Ip", this.agentIp)); //$NON-NLS-1$
		if (!this.targetIp.trim().equals("")) //$NON-NLS-1$
            messages[arrayIndex].addExtendedDataElement(createStringEDE("Agent Target Ip", this.targetIp)); //$NON-NLS-1$
	}
    /**
     * Retrieves the human-readable name for this log format. This is the name that will be presented to users of the
     * log formats, so it should be a grammatically correct noun or noun phrase that begins with a capital letter, for
     * example "Readable Log" or "XYZ Company Common Log Format".
     */
    public String getName() {
        return "IBM TPC Device Server Trace Log"; //$NON-NLS-1$
    }
}
