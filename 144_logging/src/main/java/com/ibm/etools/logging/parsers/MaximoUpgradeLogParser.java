package com.ibm.etools.logging.parsers;

import java.util.Hashtable;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

/**
 * This class is the parser class for the log files produced by the Maximo upgrade utility.
 * 
 */
public class MaximoUpgradeLogParser extends MaximoUpgrade5To6LogParser {

    // First line of the next log record.
    private String nextLine = null;
    // creation time of the current log record.
    private String creationTime = null;
    // time of the current log record.
    private String curTime = null;
    // time of the next log record.
    private String nextTime = null;
    

    /**
     * Reported as the sub-component of every event's source component identification.
     */
    protected String subComponent = "Upgrade";
    /**
     * Sets the configuration for the parser.
     */
    public void setConfiguration(Hashtable table) throws LogParserException {
        // The configuration passed in is changed before the superclass reads it, so
        // "acceptformatchange" is always "false" here whatever the caller supplied.
        table.put("acceptformatchange", "false");
        super.setConfiguration(table);
    }

    /**
     * Reports the next log record in the readable log file.
     * 
     */
    public CommonBaseEvent[] parseNext() throws LogParserException {
        try {
            arrayIndex = 0;
            while (getLogRecord()) {
                // curTime holds the date text found by getLogRecord for this record; it is set
                // from the previous call's nextTime, so it lags one record behind the reading
                // position.
                creationTime = getFormattedCreationTime(curTime);
                
                setSeverity();
                // Run filter.
                if (isFilterPassed(creationTime + "@" + severityValue)) {
                    createMessage(); // create the CBE.
                    arrayIndex++;
                    recordCount++;
                }
                // A full array is returned at once; the next call restarts at index 0 and reuses
                // the same array, so callers must consume it before calling again.
                if (arrayIndex == MessageArraySize) {
                    arrayIndex = 0;
                    return messages;
                }
            }
            // Reached only when the file is exhausted; reports an error when nothing was read or
            // nothing passed the filter.
            if ((curLineNumber == 0) || (recordCount == 0)) {
                // No record was produced from the log file.
                getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
            }
        } catch (Exception e) {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
                    curLineNumber - 1, messageString.toString());
        }
        // Zero means no record was added in this call, so end of file is flagged and null
        // returned; otherwise unused slots are nulled so stale events from an earlier batch are
        // not reported.
        if (arrayIndex == 0) {
            setEndOfFile(); // Set end of file flag for all messages already returned by parseNext().
            return null;
        } else {
            for (int i = arrayIndex; i < MessageArraySize; i++) {
                messages[i] = null;
            }
            return messages;
        }
    }

    /**
     * Retrieves the next Maximo log record from the log file.
     * 
     * @return True if a message was found, else false.
     * @exception LogParserException
     */
    private boolean getLogRecord() throws LogParserException {
        // The buffer is reused for each record; the first line carried over from the previous call
        // starts the new record.
        messageString.setLength(0);
        if (nextLine != null) {
            messageString.append(nextLine);
            messageString.append(ParserConstants.LINE_SEPARATOR);
        }
        nextLine = null;
        String line = null;
        // The date of the carried-over line becomes this record's time, and the look-ahead is
        // cleared until a new dated line is found.
        curTime = nextTime;
        nextTime = null;
        int lenghtOfLine = 0;
        try {
            while ((line = readALine()) != null) {
                line = line.trim();
                lenghtOfLine = line.length();
                if (lenghtOfLine > 0) {
                    // A lone ";" ends an SQL statement and stays with the current record rather
                    // than starting a new one.
                    if ((lenghtOfLine == 1) && (";".equals(line))) {
                        messageString.append(line);
                        messageString.append(ParserConstants.LINE_SEPARATOR);
                        continue;
                    }
                    // Stack trace lines ("at ...") always belong to the current record.
                    if (line.startsWith("at ")) {
                        messageString.append(line);
                        messageString.append(ParserConstants.LINE_SEPARATOR);
                    } else {
                        // SQL statements are copied until a line that is exactly ";", so dates
                        // inside a statement never split the record. The ";" check uses the
                        // untrimmed line, so a ";" with surrounding spaces does not end the
                        // statement.
                        if (line.startsWith("alter") || line.startsWith("update") || line.startsWith("commit") || line.startsWith("Insert")
                                || line.startsWith("drop") || line.startsWith("delete") || line.startsWith("insert")
                                || line.startsWith("ALTER") || line.startsWith("grant") || line.startsWith("Delete")
                                || line.startsWith("rename") || line.startsWith("Alter ") || line.startsWith("create")) {
                            messageString.append(line);
                            messageString.append(ParserConstants.LINE_SEPARATOR);
                            while (((line = readALine()) != null) && !";".equals(line)) {
                                messageString.append(line.trim());
                                messageString.append(ParserConstants.LINE_SEPARATOR);
                            }
                            if (line != null) {
                                messageString.append(line.trim());
                                messageString.append(ParserConstants.LINE_SEPARATOR);
                            }
                        } else {
                            // the line may start with a date, but could also contain a date within
                            // it so we have to be carefull
                            try {
                                // getDateForRecord sets dateString on success; a failure means the
                                // line has no date and is appended as text.
                                currentLine = line;
                                getDateForRecord(line);
                            } catch (Exception e) {
                                // no date found, the line belongs to the current record
                                messageString.append(line);
                                messageString.append(ParserConstants.LINE_SEPARATOR);
                                continue;
                            }
                            // a line holding only the date is skipped
                            if ((line.equals(dateString)) && (curLineNumber != 1)) {
                                continue;
                            } else {
                                int indexOfDateString = line.indexOf(dateString);
                                int indexOfLastDateString = line.lastIndexOf(dateString);

                                // With one date occurrence, text before it is kept, or text after
                                // it when the date leads. With several occurrences and a leading
                                // date, the text between the first and last date is kept.
                                if (indexOfDateString != -1 && indexOfLastDateString != -1 && indexOfDateString == indexOfLastDateString) {
                                    if (indexOfDateString > 0)
                                        line = line.substring(0, indexOfDateString);
                                    else {
                                        if (indexOfDateString == 0)
                                            line = line.substring(dateString.length());
                                    }

                                } else {
                                    if (indexOfDateString == 0)
                                        line = line.substring(dateString.length(), indexOfLastDateString);
                                }

                                line = line.trim();
                                // The first dated line of an empty buffer sets this record's time;
                                // a dated line after content starts the next record and is held in
                                // nextLine and nextTime for the following call.
                                if (messageString == null || messageString.length() == 0) {
                                    curTime = dateString;
                                } else {
                                    nextLine = line;
                                    nextTime = dateString;
                                    break;
                                }

                            }
                            // Add format and add to message string.
                            messageString.append(line);
                            messageString.append(ParserConstants.LINE_SEPARATOR);
                        }
                    }
                } else {
                    // Blank lines are kept in the message.
                    messageString.append(line);
                    messageString.append(ParserConstants.LINE_SEPARATOR);
                }
            }

        } catch (LogParserException e) {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
                    curLineNumber - 1, line);
        }

        // An empty buffer means end of input with nothing pending.
        if (messageString.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets the message severity value.
     */
    protected void setSeverity() {

        // Only a line beginning with "rollback" raises severity to 50; otherwise the inherited
        // severityValue is left unchanged.
        if (messageString.indexOf(LogParserConstants.LINE_SEPARATOR + "rollback") > -1) {
            severityValue = 50;
        }
    }
    
    /**
     * Creates the messages and store them in array.
     * 
     * @exception LogParserException
     */
    protected void createMessage() throws LogParserException {
        CommonBaseEvent cbeEvent = null;
        try {
            cbeEvent = eventFactory.createCommonBaseEvent();
            cbeEvent.init();
            cbeEvent.setGlobalInstanceId(Guid.generate());

            cbeEvent.setCreationTime(creationTime);
            cbeEvent.setSequenceNumber(getSequenceNumber(creationTime));
            cbeEvent.setSeverity(severityValue);

            // The message is capped at 1024 characters; the full text goes into the "message"
            // extended data element.
            if (messageString.length() > 1024) {
                // If the message string is too large, then save the first 1024 characters
                // as the message and save the entire message in an extended data element
                // named "message".
                cbeEvent.setMsg(messageString.substring(0, 1024));
                cbeEvent.addExtendedDataElement(createStringEDE("message", messageString
                        .toString()));
            } else {
                cbeEvent.setMsg(messageString.toString());
            }

            cbeEvent.setSourceComponentId(getSourceComponentID());

            // Records containing "--" carry a message id as their second word.
            if (messageString.indexOf("--")!= -1){
            	messageId = getMessageId();
            	if (messageId != null && messageId.trim().length() > 0) {
            		setMessageId(cbeEvent);
	            }
            }
            cbeEvent.setSituation(getCBESituation());

            messages[arrayIndex] = cbeEvent;
            // Clears parser state once the event is stored in the array.
            resetBuffer();
        } catch (Exception e) {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),
                    curLineNumber - 1, messageString.toString());
        }
    }

    /**
     * Creates the source component identification for Maximo.
     * 
     * @return Source component identification of the current record.
     */
    protected ComponentIdentification getSourceComponentID() {
        ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
        sourceComponentId.init();

        sourceComponentId.setComponent("IBM Maximo " + getVersion());
        sourceComponentId.setComponentType("IBM Maximo");
        sourceComponentId.setComponentIdType("ProductName");
        sourceComponentId.setSubComponent(subComponent);
        sourceComponentId.setLocation(localHostId);
        sourceComponentId.setLocationType(localHostIdFormat);

        return sourceComponentId;
    }
    private String getMessageId(){
    	
    	
     	int index = messageString.indexOf(" ");
     	// Throws if no second space follows the first; the exception is caught and reported by
     	// createMessage.
     	return messageString.substring(index+1 , messageString.indexOf(" ",index+1));
    	
     }
}
