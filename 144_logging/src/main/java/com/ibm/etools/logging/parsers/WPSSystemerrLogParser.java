/*
 * Turns the lines of a server error log into Common Base Events and hands them back in batches.
 * parseNext reads lines and treats a line as the start of a record when it has a bracketed
 * timestamp that findDate fully reads. Other lines are appended to the record's text in
 * logMessage, and parseLogMessage pulls time, thread, subcomponent and severity from the header.
 * When the next record starts or input ends, createExtendedDataElements splits the gathered text
 * into message and exception parts, and createCBEMessage writes them into the next slot of the
 * inherited messages array and clears the per-record fields.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * The IBM WebSphere Portal Server System.err Log parser. 
 */

public class WPSSystemerrLogParser extends AbstractLogParser {
    /**
     * Text after the "End of exception traces." marker; added as the ExtraMessage element only
     * when the record has extended properties.
     */
    private String cbeMessage1;

    /**
     * Creation time of the pending record, taken from the sensor filter helper or formatted from
     * the bracketed header; null or blank leaves the event's creation time unset.
     */
    private String creationTime = "";

    /**
     * Line most recently read by parseNext; isRecordStart reads it, and it goes to the exception
     * handler for context.
     */
    private String currentLine = "";

    /**
     * First space-separated token after the header's closing bracket.
     */
    private String threadId = "";

    /**
     * Second token after the closing bracket; an empty value becomes "Unknown" in the event.
     */
    private String subcomponent = "";

    /**
     * Text of the record being collected: the header text after " R " plus each continuation line,
     * joined with LINE_SEPARATOR.
     */
    private StringBuffer logMessage;

    /**
     * Set by createExtendedDataElements only when both "Message:" and "Stack trace:" are found;
     * gates every exception element in createCBEMessage.
     */
    private boolean hasExtendedProperties = false;

    private String cbeMessage = "";

    /**
     * Defaults to 60; -1, from an unknown severity letter, makes createCBEMessage leave the
     * severity unset.
     */
    private short severity = 60;

    /**
     * Message and stack trace of the current exception, then of the previous one, cut out of the
     * record text by createExtendedDataElements.
     */
    private String cbeExtendedMessageField = "";

    private String cbeExtendedStackTrace = "";

    private String cbeExtendedPrevMessageField = "";

    private String cbeExtendedPrevStackTrace = "";

    /**
     * True from parseLogMessage until createCBEMessage emits the record; a new header flushes the
     * previous record only while this is set.
     */
    private boolean nextEntry = false;

    /**
     * Counts events built, while recordNum counts headers parsed; at end of input the last record
     * is emitted only when exactly one parsed record has no event yet.
     */
    private int insertedRecordCount = 0;

    private int recordNum = 0;

    /**
     * True until isRecordStart first accepts a line; while true and nothing is collected,
     * parseNext applies its looser header check.
     */
    public boolean startOfLog = true;

    /**
     * Bracket positions found by the looser header check in parseNext.
     */
    public int indexOfFirst;

    public int indexOfSecond;

    /**
     * Scratch text after the " R" marker, used by that check and for continuation lines.
     */
    public String temp;
    /**
     * Default constructor
     */
    public WPSSystemerrLogParser() {
        super();
        creationTime = null;
        logMessage = new StringBuffer();
    }
    
    /** 
     * Returns the default date formats, in order of priority, that this
     * parser supports.
     * @return A String array of date format patterns.
     */
    public String[] getDefaultDateFormats() {
        // A single pattern: two-digit month, day and year, 24-hour time with milliseconds, all
        // separated by colons, then a zone name.
        return new String[] { "MM/dd/yy HH:mm:ss:SSS z" };
    }

    /**
     * Fills messages from slot 0 and returns the array as soon as MessageArraySize events are
     * built. At end of input it returns the partly filled array with trailing slots nulled, or
     * null after setEndOfFile when this call built nothing. A record is only emitted once the next
     * header or the end of input is reached, so one record can be held in the fields between
     * calls.
     */
    public CommonBaseEvent[] parseNext() throws LogParserException {
        CommonBaseEvent[] tempcbe = (CommonBaseEvent[]) null;
        arrayIndex = 0;
        try {
            while ((currentLine = readALine()) != null && currentLine != null) {
                if (0 == currentLine.length()) {
                    continue;
                }
                currentLine = currentLine.trim(); // trim leading spaces and
                // tabs
                if (isRecordStart(currentLine)) {
                	// Cleared here so that the flag reflects only what createExtendedDataElements
                	// finds for the record about to be flushed.
                	hasExtendedProperties = false;
                    // A new header completes the previous record, so it is split and written out
                    // before parseLogMessage overwrites the shared header fields.
                    if (nextEntry) {
                        createExtendedDataElements();
                        createCBEMessage();
                    }
                    // A rejected header empties logMessage while nextEntry is false, so neither it
                    // nor its continuation lines produce an event.
                    if (filterExitClassInstance != null) {
                        try {
                            boolean pass = filterExitClassInstance
                                    .filter(currentLine);
                            if (pass == false) {
                                if (null == logMessage) {
                                    logMessage = new StringBuffer();
                                }
                                logMessage.setLength(0);
                                continue;
                            }
                        } catch (AdapterException e) {
                            getExceptionHandler()
                                    .handleException(
                                            e,
                                            LogParserUtilities
                                                    .getResourceString("LOG_PARSER_FILTERING_ERROR_"),
                                            curLineNumber, currentLine);
                        }
                    }
                              
                    parseLogMessage(currentLine);
                   
                    // The message text starts after the " R " marker: "[ts] 0000000a SystemErr R
                    // Hello" keeps "Hello". If the marker is missing, indexOf gives -1 and the
                    // substring starts at index 1.
                    String temp =  currentLine.substring(currentLine.indexOf(" R ")+2);
                    temp = temp.trim();       
                    logMessage = new StringBuffer(temp);
         
                } else if(startOfLog && logMessage.length()<=0){
                	indexOfFirst = currentLine.indexOf('[');
                    if ( indexOfFirst >= 0) {
                    	indexOfSecond = currentLine.indexOf(']', indexOfFirst + 1);
                        if (indexOfSecond > 0) {                           
                            String dateString = currentLine.substring(
                                    indexOfFirst + 1, indexOfSecond);
                            Result res = findDate(dateString, 0, 40);
                            if (res == null || (res != null && !res.isContinuousComplete())){
                            	continue;
                            	}
                        }
                        if (filterExitClassInstance != null) {
                            try {
                                boolean pass = filterExitClassInstance
                                        .filter(currentLine);
                                if (pass == false) {
                                    
                                    continue;
                                }
                            } catch (AdapterException e) {
                                getExceptionHandler()
                                        .handleException(
                                                e,
                                                LogParserUtilities
                                                        .getResourceString("LOG_PARSER_FILTERING_ERROR_"),
                                                curLineNumber, currentLine);
                            }
                        }
                     
                        parseLogMessage(currentLine);                      
                        // Assigns the public temp field, since the local of the same name exists
                        // only in the first branch.
                        temp =  currentLine.substring(currentLine.indexOf(" R ")+2);
                        temp = temp.trim();       
                        logMessage = new StringBuffer(temp);                                                        
                    }                   		                   		                    	
               
                }
                else{
                	// For a continuation line, only the text after " R" is kept when it looks like
                	// a stack frame, an elided-frames line or a "; Line" position. Any other line
                	// is appended whole, including its prefix.
                	int indexOfR = currentLine.indexOf(" R", 0);
                	temp = currentLine.substring(indexOfR + 2);
                	temp = temp.trim();
                	if (temp.startsWith("at ") || temp.startsWith("...") || temp.startsWith("; Line")){
                		logMessage.append(LogParserConstants.LINE_SEPARATOR);
                		logMessage.append(temp);
                	}
                	else{
                		logMessage.append(LogParserConstants.LINE_SEPARATOR);
                		logMessage.append(currentLine);
                	}
                }
                // Checked after every line; arrayIndex is reset so the next call fills from slot
                // 0, while any pending record stays in the fields.
                if (arrayIndex == MessageArraySize) {
                    arrayIndex = 0;
                    return messages;
                }
                
            }
            // End of input: flush the last record only if its header was parsed, text was
            // collected, and recordNum is exactly one ahead of insertedRecordCount.
            if (logMessage.length() > 0 && nextEntry && insertedRecordCount == recordNum - 1) {
                createExtendedDataElements();
                createCBEMessage();
                logMessage = new StringBuffer();
            }
        } catch (Throwable e) {
            getExceptionHandler()
                    .handleException(
                            e,
                            LogParserUtilities
                                    .getResourceString("IBM_WEBLOGIC_ADMINSERVER_PARSER_ERROR_"),
                            curLineNumber, currentLine);
        }
        // Reports an error when no line was read or no event has been built in total; the
        // inherited recordCount is incremented by createCBEMessage.
        if (0 == curLineNumber || 0 == recordCount) {
            getExceptionHandler()
                    .handleException(
                            LogParserUtilities
                                    .getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
        }
        // Slots past the last event built are nulled, so events from an earlier batch are not
        // returned again.
        if (0 != arrayIndex) {
            for (int i = arrayIndex; i < MessageArraySize; i++) {
                messages[i] = null;
            }
            tempcbe = messages;
            return tempcbe;
        }
        // Nothing was built in this call: mark end of file and return null.
        setEndOfFile();
        return tempcbe;
    }
    
	/**
	 * A header needs a '[', a later ']' whose enclosed text findDate accepts with
	 * isContinuousComplete, and text after " R" that does not start like a stack trace line. The "
	 * R" text is taken from currentLine rather than the argument; parseNext passes currentLine, so
	 * the two match. The first accepted line clears startOfLog, and any exception yields false.
	 */
	private boolean isRecordStart(String logLine) throws LogParserException {
		try {
            String dateString = "";
            int indexOfFirst = -1;
            int indexOfSecond = -1;
             indexOfFirst = logLine.indexOf('[');
            if (indexOfFirst < 0) {
                return false;
            }
            indexOfSecond = logLine.indexOf(']', indexOfFirst + 1);
            if (indexOfSecond <= 0) {
                return false;
            }
           
            int indexOfR = currentLine.indexOf(" R", 0);
        	String temp = currentLine.substring(indexOfR + 2);
        	temp = temp.trim();
        	if (temp.startsWith("at ") || temp.startsWith("...") || temp.startsWith("; Line")){
        		return false;
        	}

            dateString = logLine.substring(indexOfFirst + 1, indexOfSecond);
                      
            Result res = findDate(dateString, 0, 40);
            if (res == null || (res != null && !res.isContinuousComplete())){
            	return false;
            	}         
            if(startOfLog)
            	startOfLog = false;
            return true;
        }
        catch (Exception e)
        {
        	return false;
        }
    }
    /**
     * Resets per-record state once its values are copied into an event; nextEntry is left to the
     * caller.
     */
    private void clearFields() {
        creationTime = null;
        threadId = "";
        subcomponent = "";
        hasExtendedProperties = false;
        cbeMessage = "";
        severity = 60;
        cbeExtendedMessageField = "";
        cbeExtendedStackTrace = "";
        cbeExtendedPrevMessageField = "";
        cbeExtendedPrevStackTrace = "";
        cbeMessage1 ="";
        logMessage = new StringBuffer();
    }

    public String getComponent() {
        return "IBM WebSphere Portal Server";
    }

    public String getComponentIdType() {
        return "ProductName";
    }

    public String getComponentType() {
        return "WebSpherePortalServer";
    }

    /**
     * Writes the pending record into messages[arrayIndex], reusing an existing event after init(),
     * then clears the record fields and nextEntry and advances arrayIndex, recordCount and
     * insertedRecordCount. The slot stays in range because parseNext returns a full batch after
     * each line, and each line triggers at most one call.
     */
    private void createCBEMessage() throws LogParserException {
        try {
            if (messages[arrayIndex] == null) {
                messages[arrayIndex] = eventFactory.createCommonBaseEvent();
            }
            messages[arrayIndex].init();
            messages[arrayIndex].setGlobalInstanceId(Guid.generate());
            if (creationTime == null || creationTime.trim().equals("")) {

            } else {
                messages[arrayIndex].setCreationTime(creationTime);
            }
            // Severity -1, from an unrecognised letter, leaves the event's severity unset.
            if (severity >= 0) {
                messages[arrayIndex].setSeverity(severity);
            }
            messages[arrayIndex].setMsgDataElement(eventFactory
                    .createMsgDataElement());
            messages[arrayIndex].getMsgDataElement().init();
            messages[arrayIndex].getMsgDataElement().setMsgId("");
            ComponentIdentification sourceComponentId = eventFactory
                    .createComponentIdentification();
            sourceComponentId.setComponent(getComponent());
            sourceComponentId.setComponentIdType(getComponentIdType());
            sourceComponentId.setComponentType(getComponentType());
            if (subcomponent.length() == 0)
                subcomponent = "Unknown";
            sourceComponentId.setSubComponent(subcomponent);
            sourceComponentId.setLocation(localHostId);
            sourceComponentId.setLocationType(localHostIdFormat);
            sourceComponentId.setThreadId(threadId);
            messages[arrayIndex].setSourceComponentId(sourceComponentId);

            // A 1500-character message is stored as its first 1024 characters, and all 1500 go
            // into the "message" element.
            if (cbeMessage.length() > 1024) {
                messages[arrayIndex].setMsg(cbeMessage.substring(0, 1024));
                messages[arrayIndex].addExtendedDataElement(createStringEDE(
                        "message", cbeMessage));
            } else {
                messages[arrayIndex].setMsg(cbeMessage.toString());
            }

            if (hasExtendedProperties) {
                // The text "null" counts as absent, like a null reference; the two stack trace
                // elements are added even when empty.
                if (cbeExtendedMessageField != null && !cbeExtendedMessageField.equals("null"))
                    messages[arrayIndex]
                            .addExtendedDataElement(createStringEDE(
                                    "Current Exception Message",
                                    cbeExtendedMessageField));
                messages[arrayIndex]
                        .addExtendedDataElement(createStringEDE(
                                "Current Exception Stack Trace",
                                cbeExtendedStackTrace));
                if (cbeExtendedPrevMessageField != null && !cbeExtendedPrevMessageField.equals("null"))
                    messages[arrayIndex]
                            .addExtendedDataElement(createStringEDE(
                                    "Previous Exception Message",
                                    cbeExtendedPrevMessageField));
                messages[arrayIndex]
                        .addExtendedDataElement(createStringEDE(
                                "Previous Exception Stack Trace",
                                cbeExtendedPrevStackTrace));
                if(cbeMessage1 != null && !cbeMessage1.equals(""))
                	messages[arrayIndex].addExtendedDataElement(createStringEDE(
                            "ExtraMessage", cbeMessage1));
            }
            // Every event is marked as a report situation with internal scope and the log
            // category.
            Situation cbeSituation = eventFactory.createSituation();
            cbeSituation.setCategoryName("ReportSituation");
            ReportSituation reportSituation = eventFactory
                    .createReportSituation();
            reportSituation.setReasoningScope("INTERNAL");
            reportSituation.setReportCategory("LOG");
            cbeSituation.setSituationType(reportSituation);
            messages[arrayIndex].setSituation(cbeSituation);
            // Fields are cleared only after being copied into the event, and nextEntry is cleared
            // so the same record is not emitted twice.
            clearFields();
            nextEntry = false;
            arrayIndex++;
            recordCount++;
            insertedRecordCount++;
        } catch (Exception e) {
            getExceptionHandler()
                    .handleException(
                            e,
                            LogParserUtilities
                                    .getResourceString("LOG_PARSER_CBE_ERROR_"),
                            curLineNumber, currentLine);
        }
    }
    
    /**
     * For "[ts] 0000000a SystemErr R text", the bracket text becomes the creation time, "0000000a"
     * the threadId and "SystemErr" the subcomponent, and the first letter of what remains, 'R',
     * gives severity 60. The sensor filter helper's values win when its time or severity filter is
     * set. The parameter hides the logMessage field, which stays untouched. Any exception is
     * swallowed, and then nextEntry and recordNum are not updated.
     */
    private void parseLogMessage(String logMessage) throws LogParserException {
        try{
	        int indexOfStartBrace = logMessage.indexOf("[");
	        int indexOfEndBrace = logMessage.indexOf("]");
	        String recordDate = "";
	        String partialLogMessage = "";
	        // Without both brackets no header field is parsed, yet the record is still counted and
	        // marked pending.
	        if((indexOfStartBrace >= 0 && indexOfEndBrace > 0)) {
	            if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
	                creationTime = sensorFilterExitHelper
	                        .getCurrentEventCreationTime();
	            } else {
	                recordDate = logMessage.substring(indexOfStartBrace + 1,
	                        indexOfEndBrace);
	                creationTime = getFormattedCreationTime(recordDate);
	            }
	            logMessage = logMessage.substring(indexOfEndBrace + 1);
	            logMessage = logMessage.trim();
	            trimStartOfStringBuffer(logMessage);            
	            int indexOfSecondSpace = logMessage.indexOf(" ");
	            threadId = logMessage.substring(0, indexOfSecondSpace + 1);
	            threadId = threadId.trim();
	            logMessage = logMessage.substring(indexOfSecondSpace + 1);
	            logMessage = logMessage.trim();
	            trimStartOfStringBuffer(logMessage);
	            indexOfSecondSpace = logMessage.indexOf(" ");
	            subcomponent = logMessage.substring(0, indexOfSecondSpace + 1);
	            subcomponent = subcomponent.trim();
	            partialLogMessage = logMessage.substring(indexOfSecondSpace);
	            partialLogMessage = partialLogMessage.trim();
	           
	            if (sensorFilterExitHelper.isSeverityFilterSet()) {
	                severity = sensorFilterExitHelper.getCurrentEventSeverity();
	            } else {
	                // An empty remainder throws here, so the catch below skips the rest of the
	                // method.
	                char severityChar = partialLogMessage.charAt(0);

	                
	                switch (severityChar) {
	                case 'A':
	                	severity = 10;
	                	break;
	                case 'E':
	                	severity = 50;
	                	break;
	                case 'F':
	                    severity = 60;
	                    break;
	                case 'I':
	                	severity = 10;
	                	break;	          
	                case 'O':
	                	severity = 10;
	                	break;
	                case 'R':
	                	severity = 60;
	                	break;
	                case 'W':
	                    severity = 30;
	                    break;	                
	                case 'Z':
	                	severity = 0;
	                	break;
	                case 'u':
	                	severity = 10;
	                	break;
	                // -1 makes createCBEMessage skip setSeverity.
	                default:
                        severity = -1;
                        break;

	                }
	            }
	        }
	        nextEntry = true;
	        recordNum ++;
        } catch(Exception e) {
          
        }

    }
    
    /**
     * Splits the collected text, laid out as "Current exception:", "Message:", "Stack trace:",
     * "Previous exception:", "Message:", "Stack trace:" and "End of exception traces.", into the
     * event message and up to five extra parts. These are stored in fields for createCBEMessage. A
     * marker counts only when found after position 0.
     */
    private void createExtendedDataElements() throws LogParserException
    {
    	try {
	    	String partialLogMessage = new String(logMessage);
	    	
	    	int indexOfMessage = 0;
	    	int indexOfStackTrace = 0;
	    	
	    	// The message starts as the whole trimmed text and is cut short only when both
	    	// current-exception markers are found.
	    	cbeMessage = partialLogMessage.substring(0);
	    	cbeMessage = cbeMessage.trim();
	    	partialLogMessage = cbeMessage;
	    	
	    	indexOfMessage = partialLogMessage.indexOf("Message:");
	    	indexOfStackTrace = partialLogMessage.indexOf("Stack trace:", indexOfMessage);        
	        if(indexOfMessage > 0 && indexOfStackTrace > 0)
	        {        
		        
		        cbeMessage = cbeMessage.substring(0, indexOfMessage);
		        cbeMessage.trim();
		        // A message made only of the "Current exception:" label and a line separator is
		        // emptied.
		        if(cbeMessage.equals(new StringBuffer("Current exception:").append(LogParserConstants.LINE_SEPARATOR).toString()))
		        	cbeMessage = "";
		                
		        hasExtendedProperties = true;
		        
		        // replaceFirst takes a regular expression, but "Message:" has no special
		        // characters, so the label is removed literally before trimming.
		        cbeExtendedMessageField = partialLogMessage.substring(indexOfMessage, indexOfStackTrace);     
		        cbeExtendedMessageField = cbeExtendedMessageField.replaceFirst("Message:", "").trim();
	        }
	        
	        // The current stack trace runs from "Stack trace:" up to "Previous exception:", and
	        // both must be found.
	        int indexOfPreviousException = partialLogMessage.indexOf("Previous exception:");
	        if(indexOfStackTrace > 0 && indexOfPreviousException > 0)
	        {
	        	cbeExtendedStackTrace = partialLogMessage.substring(indexOfStackTrace, indexOfPreviousException);
		        cbeExtendedStackTrace = cbeExtendedStackTrace.replaceFirst("Stack trace:", "").trim();   
	        }
	        
	       
	        indexOfMessage = 0;	        
	        // The second pair of markers is searched from "Previous exception:"; when that marker
	        // is absent the index is -1, which indexOf treats like 0.
	        indexOfMessage = partialLogMessage.indexOf("Message:", indexOfPreviousException);
	    	indexOfStackTrace = partialLogMessage.indexOf("Stack trace:", indexOfMessage);        
	        if(indexOfMessage > 0 && indexOfStackTrace > 0)
	        {
	            cbeExtendedPrevMessageField = partialLogMessage.substring(indexOfMessage, indexOfStackTrace);		        
		        cbeExtendedPrevMessageField = cbeExtendedPrevMessageField.replaceFirst("Message:", "").trim();
	        }
	        
	        // The previous stack trace starts at the most recently found "Stack trace:" and ends
	        // at "End of exception traces.".
	        int indexOfEndOfTrace = partialLogMessage.indexOf("End of exception traces.");
	        if(indexOfStackTrace > 0 && indexOfEndOfTrace > 0)	        
	        {
	        	cbeExtendedPrevStackTrace = partialLogMessage.substring(indexOfStackTrace, indexOfEndOfTrace);	        
	        	cbeExtendedPrevStackTrace = cbeExtendedPrevStackTrace.replaceFirst("Stack trace:", "").trim();
	        }
	        
	        if (indexOfEndOfTrace > 0){
	        	// text following the end of the exception traces
	        	cbeMessage1 = partialLogMessage.substring(partialLogMessage.indexOf(".", indexOfEndOfTrace)+1);	        	
	        } 
    	}

        catch(Exception e) 
    	{
            // Errors in splitting go to the handler with the current line, and any fields already
            // set are kept for the event.
            getExceptionHandler().handleException(
                    e,
                    LogParserUtilities
                            .getResourceString("WPS_LOG_PARSER_ERROR_"),
                    curLineNumber, currentLine);
        }

    
    }
    
	private void trimStartOfStringBuffer(String logMessage2) {
		while (logMessage2.charAt(0) == ' ') {
			logMessage2 = logMessage2.substring(1);
		}
	}
    /**
     * Returns the name of this parser
     * 
     * @return The name of this parser
     */
    public String getName() {
        return "IBM WebSphere Portal Server log";
    }

    /**
     * Returns the version string for this parser.
     * 
     * @return The version string
     */
    public String getVersion() {
        return "5.1.2";
    }
}
