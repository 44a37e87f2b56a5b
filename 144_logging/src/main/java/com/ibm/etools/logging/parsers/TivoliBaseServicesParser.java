/*
 * Converts a log whose records start with a timestamp and a short bracketed level into Common Base
 * Events, returned in batches through the inherited messages array. getLogRecord builds one
 * multi-line record with a one-line lookahead kept in nextLine and nextRecordTime. parseEachRecord
 * takes the record's time, severity and first matching message id and applies the filter, then
 * createCbeEventRecord stores a new event in the next slot. parseNext returns the array when it
 * fills, then a null-padded partial array, then null once input is exhausted.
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

/**
 * Log parser for IBM  Tivoli Base Services log files
 */
public class TivoliBaseServicesParser extends AbstractLogParser {

	private String currentRecord;
	private String nextLine;
	private Result curRecordTime;
	private Result nextRecordTime;
	private String creationTime;
	private short severity;
	private String msgId; // 10 characters (5 alpha chars, 4 numeric chars, a letter)
	/**
	 * Matches five letters, four digits and one of I, E, W or D anywhere in the message; only the
	 * first match is used.
	 */
	private Pattern msgIdPattern = Pattern.compile("[a-zA-Z]{5}\\d{4}[IEWD]");
	private static final String PATTERN_STRING = "[a-zA-Z]{5}\\d{4}[IEWD]";
	
	/**
	 * Default date formats of the log.
	 */
	public String[] getDefaultDateFormats() {
		return new String[]{ "dd MMM yyyy HH:mm:ss:SSS", "dd MM yyyy HH:mm:ss:SSS" };
	}

	/**
	 * @see org.eclipse.hyades.logging.parsers.LogParser#getName()
	 */
	public String getName() {
		return "IBM Tivoli Base Services Log";
	}
		
	/**
	 * @see org.eclipse.hyades.logging.parsers.LogParser#parseNext()
	 */
	public org.eclipse.hyades.logging.events.cbe.CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			// Read log line one by one until log records exceed MessageArraySize
			// then return the log records as an array
			arrayIndex = 0;
			// A record rejected by parseEachRecord takes no slot, but the full-array check still
			// runs on every turn.
			while ((currentRecord = getLogRecord()) != null) {
				if (parseEachRecord()) {
					createCbeEventRecord();
					arrayIndex++;
					recordCount ++;
				}
				
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					return messages;
				}
			}
			
			if (curLineNumber == 0 || recordCount == 0) {
				getExceptionHandler().handleException(LogParserUtilities.getResourceString(
								"LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}			
		} catch(Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString(
					"LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber - 1, currentRecord);
		} 
		
		// If this call produced no events, end of file is flagged and null returned; otherwise the
		// unused trailing slots are nulled.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}
			for (int index = arrayIndex; index < MessageArraySize; index++) {
				messages[index] = null;
			}
			
			return messages;
	
	}
	
	/**
	 * ParseEach Record
	 * @throws LogParserException
	 */
	private boolean parseEachRecord() throws LogParserException {
		try{						
			// Severity defaults to 10 here, and only an ERROR or WARN level raises it.
			resetRecordBuffers();
			
			int index = -1;
			int index1 = -1;
			String sev_value = null;
						
			if (curRecordTime == null) {
				return false;
			} else {
				creationTime = getFormattedCreationTime(curRecordTime.getDate());
			}
							
			// The level is accepted only when the first '[' comes before the first ']' with 3 to 5
			// characters between them: '[WARN]' has a gap of 5 and gives 'WARN', '[ERROR]' a gap
			// of 6. The timestamp and level are then cut off, so the event message starts after
			// ']'.
			index = currentRecord.indexOf("[");
			index1 = currentRecord.indexOf("]");
			if (index > -1 && index1 > index && (index1 - index >= 4) && (index1 - index <= 6)) {
				sev_value = currentRecord.substring(index + 1, index1);
				currentRecord = currentRecord.substring(index1 + 1).trim();
				parseSeverity(sev_value);
			}
			
			// Records rejected by the filter are dropped here, before the id search.
			if (!isFilterPassed(creationTime + "@" + severity)) {
				return false;
			}

			Matcher matcher=msgIdPattern.matcher(currentRecord);
			if(matcher.find()) {
				msgId = matcher.group().toString();
			}

			return true;
		} catch(Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString(
					"LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber - 1, currentRecord);
			return false;
		}
	}
	
	/**
	 * Read next log record from the input stream.
	 * @return string containing log record
	 * @throws LogParserException
	 */	
	private String getLogRecord() throws LogParserException {
		// Builds a fresh record on each call. A line opens a record only if it has the same
		// 3-to-5-character bracket, the text before '[' parses as a complete date, and the line
		// begins with that date text. Every other line, empty ones included, is appended after a
		// line separator, even while the record is still empty.
		StringBuffer record = new StringBuffer();
		String line = null;
		int lineLength;
		
		if (nextLine != null) {
			record.append(nextLine);
		}
		nextLine = null;
		curRecordTime = nextRecordTime;
		nextRecordTime = null;
		
		try{
			while ((line = readALine()) != null) {
				Result res = null;
				// Deal with empty line
				lineLength = line.length();
				if (lineLength > 0) {
				int index = line.indexOf("[");
				int index1 = line.indexOf("]");
				if (index > -1 &&  index1 > index && (index1 - index >= 4) && (index1 - index <= 6)) {
					res = findDate(line.substring(0, index));
				}
			}

				if (res == null || (!res.isComplete()) || (!line.startsWith(res.getDate()))) {
					record.append(ParserConstants.LINE_SEPARATOR);
					record.append(line);
				} else {
					if (record.length() == 0) {
						// start of a new record
						record.append(line);
						curRecordTime = res;
					} else {
						// start of the next record
						nextLine = line;
						// The next call opens its record with this saved line and time.
						nextRecordTime = res;
						// We start a new message, so pass control back
						break;
					}
				}			
			}
		} catch(LogParserException e) {
			// A read failure is reported, and returning null ends parseNext's loop and drops any
			// partly built record.
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString(
				"LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber - 1, line);
			return null;
		}
		
		if (record.length() > 0) {
			return record.toString();
		} else {
			return null;		
		} 
		 
	}
	
	/**
	 * Get severity form log record. 
	 */
	private void parseSeverity(String sev_value){

	// Only ERROR and WARN change the value; any other level, such as INFO, keeps the default of 10
	// set by resetRecordBuffers.
	if (sev_value.equals("ERROR")){
			severity = 50;
		} else if (sev_value.equals("WARN")){
			severity = 30;
		}
	}

	/**
	 * Reset class variables before parsing a new record 
	 */
	private void resetRecordBuffers(){
	
		creationTime = null;
		msgId = null;
		severity = 10;
	}
	
	/**
	 * Create common base event record from log record.
	 * @throws LogParserException
	 */
	private void createCbeEventRecord() throws LogParserException {
		try{
			CommonBaseEvent cbeEvent = null;
			// A new event is made for each record and stored at arrayIndex only after every field
			// is set; if a step throws, the error is reported and the slot is left unassigned.
			cbeEvent = eventFactory.createCommonBaseEvent();		
			cbeEvent.init();
			cbeEvent.setGlobalInstanceId(Guid.generate());
			cbeEvent.setCreationTime(creationTime);
			cbeEvent.setSequenceNumber(getSequenceNumber(creationTime));
			cbeEvent.setSeverity(severity);
			// Same 1024-character cap on the msg field, with the full text kept in a 'message'
			// extended data element.
			if (currentRecord.length() > 1024) {
				cbeEvent.setMsg(currentRecord.substring(0, 1024));
				cbeEvent.addExtendedDataElement(createStringEDE("message", 
					currentRecord.toString()));				
			} else {
				cbeEvent.setMsg(currentRecord.toString());
			}
			cbeEvent.setSourceComponentId(getSourceComponent());
			if (msgId != null && msgId.trim().length() > 0) {
				MsgDataElement mde = eventFactory.createMsgDataElement();
				mde.init();
				mde.setMsgId(msgId);
				// Every id found is typed IBM3.2.4.1.
				mde.setMsgIdType("IBM3.2.4.1");
				cbeEvent.setMsgDataElement(mde);
			}
			cbeEvent.setSituation(getCBESituation());
			messages[arrayIndex] = cbeEvent;
		} catch(Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), 
					curLineNumber - 1, currentRecord);
		}
	}

	/**
	 * Map source component identifier.
	 * @return component id named 'IBM Tivoli Base Services ' followed by the version.
	 */
	private ComponentIdentification getSourceComponent(){
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent(new StringBuffer(
			"IBM Tivoli Base Services ").append(getVersion()).toString());
		// The subcomponent is fixed at Unknown, and the location fields come from inherited host
		// values.
		sourceComponentId.setSubComponent("Unknown");
		sourceComponentId.setComponentType("IBM Tivoli Base Services");
		sourceComponentId.setComponentIdType("ProductName");
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		return sourceComponentId;
	}

}
