/*
 * Turns a TCM APM log into Common Base Events, returned by parseNext in batches of up to
 * MessageArraySize. A record starts at a line whose text before the first ": " (or else its first
 * 50 characters) holds a date with a time set. parseRecord gathers the following lines up to the
 * next start line. It has to read that line to find the boundary, so it leaves it in currentLine
 * and sets newrecord to 1, and the next loop pass reuses it instead of reading. The message id
 * found by regex sets the severity.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

public class TCMAPMLogParser extends AbstractLogParser {

    private String STR_COLON_SPACE = ": ";
    private StringBuffer messageString = null;

    /**
     * 1 when currentLine already holds a start line read ahead by parseRecord, with its date still
     * in result; 0 means parseNext must read a fresh line.
     */
    private int newrecord;
    private short severity;
    private String msgId;
    private Result result;
    private String creationTimeString;
    private String currentLine;

    private Matcher matcher;
    /**
     * The id must have whitespace on both sides, as in " ABC123W ", so an id at the very end of a
     * trimmed line is not found; the final letter later sets severity.
     */
    private Pattern msgIdPattern =  
    	Pattern.compile("\\s[A-Z]+\\d+(I|W|E|D)\\s");
    
	/**
	 * Constructor for TCMAPMLogParser
	 */
	public TCMAPMLogParser() {

	    currentLine = "";
		msgId = null;
        newrecord = 0;
        severity = 10;
        result = null;
        creationTimeString = "";
        messageString = new StringBuffer();
	}

	/**
	 * Utility routine for reset
	 */
	private void resetRecordBuffers() {
	    messageString.delete(0, messageString.length());
	    msgId = null;
	    newrecord = 0;
	    severity = 10;
	    creationTimeString = "";
	}

	/**
	 * Method to get parser name.
	 * 
	 * @return The String, parser name.
	 * @see org.eclipse.hyades.logging.parsers.ILogParser#getName()
	 */
	public String getName() {
		return "IBM Tivoli Configuration Manager - Application Policy "
				+ "Management (TCM - APM) Log";
	}

	/**
	 * Method to get the default date formats of the log
	 */
	public String[] getDefaultDateFormats() {
		return new String[] { "yy/MM/dd HH:mm:ss z" };
	}

	/**
	 * Method to parse input log file records and generate the Common Base Event
	 * elements and corresponding XML DOM elements.
	 * 
	 * @return the CommonBaseEvent[], an array of CBE objects containing parsed
	 *         input log records' information in each element
	 * @see org.eclipse.hyades.logging.parsers.ILogParser#parseNext()
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {

		try {

			boolean startOfRecord = false;
			arrayIndex = 0;

			do {
			    if (newrecord == 0)
			        currentLine = readALine();

				if (currentLine == null)
					break;

				currentLine = currentLine.trim();

				if (currentLine.length() > 0) {

				    // A buffered line already passed isRecordStart inside parseRecord, so its date
				    // in result is reused without rechecking.
				    if ( newrecord == 1 && result != null )
			            startOfRecord = true;
				    else
				        startOfRecord = isRecordStart(currentLine);

				    // Also clears newrecord, so the buffered line is used only once; result is
				    // kept because the creation time is still read from it below.
				    resetRecordBuffers();

				    // Non-empty lines that do not start a record are dropped here, such as text
				    // before the first dated line or the continuation of a record the filter
				    // rejected.
				    if (startOfRecord) {

				        // Date parsing
					    parseCreationtime();

					    // Msg id and severity
					    msgId = findMsgId(currentLine);
					    if (msgId != null && msgId.length() > 0)
					        parseSeverity();

						// Apply filter
						if (isFilterPassed(
								new StringBuffer(String.valueOf(creationTimeString)).append("@").append(severity).toString()) &&
							parseRecord(currentLine)) {
							createCBEEventRecord();
							arrayIndex++;
							recordCount++;

							// A full batch returns at once; if newrecord is still 1, the next call
							// resumes with the buffered start line.
							if (arrayIndex == MessageArraySize) {
								arrayIndex = 0;
								return messages;
							} // if
						} // if
					} // if
				} // if
			} while (currentLine != null);

			if (curLineNumber == 0 || recordCount == 0) {
				getExceptionHandler()
						.handleException(
								LogParserUtilities
										.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
		} catch (Exception e) {
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
							curLineNumber, currentLine);
		}

		// Null signals end of input; otherwise slots past the last filled one are cleared so
		// events left from an earlier batch are not returned again.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		} else {
			for (int index = arrayIndex; index < MessageArraySize; index++)
				messages[index] = null;
		}

		return messages;
	}

	/**
	 * isRecordStart
	 * 
	 * @param line
	 */
	private boolean isRecordStart(String line) {
	    
	    // Updates result as a side effect, and parseNext later reads it for the creation time; the
	    // date is searched only before the first ": " after position 0, otherwise in the first 50
	    // characters.
	    int colIndex = line.indexOf(STR_COLON_SPACE);
        if ( colIndex > 0 )
            result = findDate(line, 0, colIndex);
        else
            result = findDate(line, 0, 50);
        
        // A date without a time does not start a record.
        if ( result != null  && result.isTimeSet() )
            return true;
        else
            return false;
	}

	/**
	 * Collects the message text of the record, including the lines that
	 * follow it up to the start of the next record
	 */
	private boolean parseRecord(String line) throws LogParserException {
	    
	    try {
	        if ( msgId != null && msgId.length() > 0 ) {
	            // Drops the date and any other text before the message id, so the message begins
	            // with the id.
	            int msgIdIndex = line.indexOf(msgId);
	            line = line.substring(msgIdIndex);
	        }
	        
	        messageString.append(new StringBuffer(line.trim()).append(
	            ParserConstants.LINE_SEPARATOR).toString());
	        
	        // At end of input the loop ends with newrecord still 0, and the last record is
	        // returned as complete.
	        while ((line = readALine()) != null) {
	            line = line.trim();
	            if ( line.length() > 0 ) {
                    if(isRecordStart(line)) {
                        newrecord = 1;
                        currentLine = line;
                        return true;
                    } else
                        messageString.append(new StringBuffer(line).append(ParserConstants.LINE_SEPARATOR).toString());
	            }
	        }
	        
	    } catch (Exception e) {
	        getExceptionHandler().handleException(e, LogParserUtilities
	            .getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
	            curLineNumber, currentLine);
	        
	        return false;
	    }
        return true;
	}

	/**
	 * parseCreationtime
	 */
	private void parseCreationtime() {
		if (result != null)
			creationTimeString = getFormattedCreationTime(result.getDate());
	}

	/**
	 * findMsgId
	 * 
	 * @return the message id, or null if none is found
	 */
	private String findMsgId(String line) {
	    try {
	        matcher = msgIdPattern.matcher(line);
	        boolean match = matcher.find();
	        if ( !match )
	            return null;
	        // Trim removes the whitespace that the pattern matched on both sides.
	        return matcher.group().trim(); 
	    } catch (Exception e) {
	        return null;
	    }
	}

	/**
	 * parseSeverity
	 * 
	 */
	private void parseSeverity() {
	    // Only called with a non-empty id, and the pattern ends ids in I, W, E or D, so the last
	    // branch means E: for example "ABC123E" gives 50 and "ABC123D" gives 10.
	    if ( msgId.endsWith("I") || msgId.endsWith("D") )
	        severity = 10;
	    else if ( msgId.endsWith("W") )
	        severity = 30;
	    else
	        severity = 50;
	}

	/**
	 * createCBEEventRecord
	 * 
	 * @throws LogParserException
	 */
	private void createCBEEventRecord() throws LogParserException {
		try {
			CommonBaseEvent cbeEvent = eventFactory.createCommonBaseEvent();
			cbeEvent.init();
			cbeEvent.setGlobalInstanceId(Guid.generate());
			cbeEvent.setCreationTime(creationTimeString);

			cbeEvent.setSequenceNumber(getSequenceNumber(creationTimeString));

			// Each gathered line ends with a line separator, which counts toward the 1024 limit; a
			// longer text is cut in msg and kept whole in the "message" extended data element.
			if (messageString.length() > 1024) {
				cbeEvent.setMsg(messageString.substring(0, 1024));
				cbeEvent.addExtendedDataElement(
							createStringEDE("message", messageString.toString()));
			} else {
				cbeEvent.setMsg(messageString.toString());
			}
			
			// Generate Msg Data element
			if ( msgId != null && !msgId.equals("") )  {
				MsgDataElement msgDataElement = eventFactory.createMsgDataElement();
				msgDataElement.init();
				msgDataElement.setMsgId(msgId);
				msgDataElement.setMsgIdType("IBM3.4.1");
				cbeEvent.setMsgDataElement(msgDataElement);
			}
			
			cbeEvent.setSourceComponentId(getSourceComponent());
			cbeEvent.setSeverity(severity);
			cbeEvent.setSituation(getCBESituation());
			
			// Always a new event object, replacing whatever the slot held from an earlier batch.
			messages[arrayIndex] = cbeEvent;
			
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
	 * getSourceComponent
	 * 
	 * @return ComponentIdentification
	 */
	private ComponentIdentification getSourceComponent() {
		ComponentIdentification srcComponent = eventFactory.createComponentIdentification();
		srcComponent.init();
		srcComponent.setComponent("IBM Tivoli Configuration Manager (TCM)");
		srcComponent.setComponentIdType("ProductName");
		srcComponent.setLocation(localHostId);
		srcComponent.setLocationType(localHostIdFormat);
		srcComponent.setSubComponent("Application Policy Management (APM)");
		srcComponent.setComponentType("Unknown");
		return srcComponent;
	}
}
