/*
 * Turns scheduler log text into Common Base Events and hands them back in batches through the
 * inherited messages array. parseNext drives the loop: getLogRecord gathers one record and keeps
 * the first line of the following record in nextLine/nextTime as lookahead. parseEachRecord then
 * pulls out the record's time, its 8-character message id and the severity, and createSituation
 * and createCBEventRecord fill the next slot. A full array is returned at once and filling resumes
 * on the next call; a null-padded partial array, then null, mark the end of input.
 * setConfiguration must run before parsing, because getSourceComponent reads the table it stores.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

/**
 * Parse IBM Tivoli Workload scheduler for zOS log file.
 *
 */
public class TWSzOSLogParser extends AbstractLogParser {

	private String currentLine;
	private String creationTime;
	private String sourceCompName;
	/**
	 * CBE severity taken from the last message-id character: 50, 30 or 10.
	 */
	private short severity;
	/**
	 * First 8 characters of the record, which getLogRecord makes begin with the EQQ prefix.
	 */
	private String msgId;
	private String msg;
	private String msgIdType;
	private String msgNo;
	private Situation cbeSituation;
	/**
	 * Lookahead: the first line of the next record and its timestamp, read while finishing the
	 * current record and used to open the record on the next getLogRecord call.
	 */
	private String nextLine = null;
	/**
	 * Timestamp of the record in tmpRecord; it is null when the record did not open with a
	 * timestamped EQQ line, and parseEachRecord then skips the record.
	 */
	private Result curTime = null;
	private Result nextTime = null;
	private Hashtable configTable;
	private final static char CHAR_WARN = 'W';
	private final static char CHAR_ERROR = 'E';
	/**
	 * Text that a timestamped line must start with, after its timestamp is removed, to open a new
	 * record; other timestamped lines are folded into the current record.
	 */
	private final static String MSG_START = "EQQ";
	
	/**
	 * These phrases are searched case-sensitively in the whole record text by createSituation, and
	 * the order of the tests there, not the order here, decides which one wins.
	 */
	private final static String STRING_STARTED = "STARTED";
	private final static String STRING_INIT = "INITIALIZATION COMPLETE";
	private final static String STRING_INIT1 = "INITIALIZATION COMPLETED";
	private final static String STRING_STARTING = "STARTING";
	private final static String STRING_STARTING1 = "Starting";
	private final static String STRING_STARTING2 = "HAS STARTED";
	private final static String STRING_STARTING3 = "BEING STARTED";
	private final static String STRING_FINISH = "FINISHED";
	private final static String STRING_FINISH1 = "ENDED";
	private final static String STRING_CONNECT = "CANNOT CONNECT";
	private final static String STRING_STOP = "Stopping";
	
	/**
	 * Holds the record being assembled; it is cleared at the start of every getLogRecord call, so
	 * its contents are valid only until the next read.
	 */
	public StringBuffer tmpRecord = new StringBuffer();

	/**
	 * Constructor for TWSzOSLogParser.
	 */
	public TWSzOSLogParser() {
		super();
		currentLine = "";	
	}
	
	/**
	 * @see org.eclipse.hyades.logging.parsers.LogParser#getDefaultDateFormats()
	 */
	public String[] getDefaultDateFormats() {
		return new String[]{"MM/dd HH.mm.ss"};
	}

	/**
	 * @see org.eclipse.hyades.logging.parsers.LogParser#getName()
	 */
	public String getName() {
		return "IBM Tivoli Workload scheduler for zOS Log";
	}
	
	/**
	 * @see org.eclipse.hyades.logging.parsers.LogParser#setConfiguration(Hashtable)
	 */
	public void setConfiguration(Hashtable table) throws LogParserException {
		super.setConfiguration(table);
		configTable = table;
	}
	 
	/**
	 * @see org.eclipse.hyades.logging.parsers.LogParser#parseNext()
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		// Read log records one by one until log records exceed MessageArraySize
		// then return the log records as an array
		try {
			// arrayIndex restarts at 0 on each call, so slots filled by the previous batch are
			// overwritten in place.
			arrayIndex = 0;
			while (getLogRecord()) {
				if (parseEachRecord()) {
					try {
						// The filter sees the time and severity joined by '@'; a rejected record
						// takes no slot and is not counted.
						if (filterExitClassInstance == null || filterExitClassInstance.filter(
								creationTime + "@" + severity)) {
							msgIdType = getMsgIDType(msgId);
							// Any non-null value here makes getSourceComponent report the
							// scheduler component instead of Unknown.
							sourceCompName = msgId.substring(0, 3);
							// Create Situation
							createSituation(msg);
							// Create CBE
							createCBEventRecord();
							arrayIndex++;
							recordCount++;
							// Conditionaly call back
							if (arrayIndex == MessageArraySize) {
								arrayIndex = 0;
								return messages;
							}								
						} 
					} catch (AdapterException e) {
						// Send a copy to exception handler
						getExceptionHandler().handleException(e,
								LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_",
										currentLine));
					} 
				}
			}
			
			// Reported when the input ends with no line read or no event counted (recordCount is
			// not reset here); parsing still finishes normally.
			if (curLineNumber == 0 || recordCount == 0) {
				getExceptionHandler().handleException(LogParserUtilities.getResourceString(
								"LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
		} catch(Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString(
				"LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine);
		}
		
		// If nothing was collected in this call, the input is exhausted: end of file is flagged
		// and null returned. Otherwise slots past arrayIndex are nulled so earlier events are not
		// returned again; with a size of 50 and 7 new events, slots 7–49 become null.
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
		// Id and time are cleared first, so a failure below leaves none of the previous record's
		// values in them.
		resetRecordBuffers();
		try {
			// A record with no timestamp, such as lines before the first EQQ line, yields no
			// event.
			if (curTime == null) {
				return false;
			} else {
				creationTime = getFormattedCreationTime(curTime.getDate());
				// A record shorter than 8 characters throws here, and the catch below reports it
				// and skips the record.
				msgId = this.tmpRecord.substring(0, 8);
				parseSeverity();
				// The message keeps the id and every continuation line, joined by LINE_SEPARATOR.
				msg = this.tmpRecord.toString();
				return true;
			}
		} catch(Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString(
					"LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine);
			return false;
		}
	}
	
	/**
	 * Read next log record from input stream
	 * @return true on successful read, false on EOF
	 * @throws LogParserException
	 */
	private boolean getLogRecord() throws LogParserException {
		// Builds one record: the saved lookahead line, if any, opens it, and later lines are
		// appended until a line that opens another record is found and saved as the new lookahead.
		// Reading also stops at end of input or at any line of one character or less.
		tmpRecord.setLength(0);
		
		if (nextLine != null) {
			tmpRecord.append(nextLine);
			nextLine = null;
		}
		curTime = nextTime;
		nextTime = null;
		
		String line = null;
		Result res;
		boolean isDateTimeSet = false;
		
		try{
			while ((line = readALine()) != null && line.length() > 1) {
				// Remove a chracter of control at the beginning of each line
				line = line.substring(1);
				res = null;
				// Long lines are date-tested only on their first 15 characters, enough for the
				// 14-character default 'MM/dd HH.mm.ss' plus one; lines of 30 characters or fewer
				// are tested whole.
				if (line.length() > 30) { 
					res = findDate(line.substring(0, 15));
				} else {
					res = findDate(line);
				}
				// Get timestamp in each line
				if (res != null) {
					// Remove the time stamp at the beginning
					line = line.substring(res.getDate().length()).trim();
					// A timestamped line whose text doesn't start with EQQ never opens a record;
					// it is appended to the current one without its timestamp.
					if (!line.startsWith(MSG_START)) {
						tmpRecord.append(ParserConstants.LINE_SEPARATOR);
						tmpRecord.append(line);
						continue;
					}				
					// A date counts as a record start only when it carries both month and time;
					// otherwise the stripped line falls through to the continuation branch below.
					isDateTimeSet = res.isMonthSet() && res.isTimeSet();
				} 
				if (res != null && isDateTimeSet) {
					// The new line contains a timestamp.
					if (tmpRecord.length() <= 0) {
						// start of a new record
						tmpRecord.append(line);
						// Records the timestamp of the line that opened this record.
						curTime = res;
					} else {
						// start of the next record
						nextLine = line;
						// The next call starts its record with this saved line and time.
						nextTime = res;
						// We start a new message, so pass control back
						break;
					}						
				} else {
					// The new line does not contain a timestamp (continuation of an old record).
					tmpRecord.append(ParserConstants.LINE_SEPARATOR);
					tmpRecord.append(line);
				}
			}
		} catch(LogParserException e) {		
			// A read failure is reported, and whatever was gathered so far is still returned as a
			// record.
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString(
				"LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, curLine);
		}
		
		// An empty buffer means there is no further record, which ends the loop in parseNext.
		if (tmpRecord.length() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Get severity form log record.
	 */
	private void parseSeverity() {
		// Uses the last character of the 8-character id: E gives 50, W gives 30 and anything else
		// gives 10, so an id ending in W yields 30.
		char sev = msgId.charAt(msgId.length() - 1);
		if (sev == CHAR_ERROR) {
			severity = 50;		
		} else if (sev == CHAR_WARN) {
			severity = 30;		
		} else {
			severity = 10;
		}
	}
	
	/**
	 * Get message id type from the message id format.
	 */
	private String getMsgIDType(String msgid) {
		if (Character.isLetter(msgid.charAt(3))) {
			if (Character.isLetter(msgid.charAt(4))) {
				if (Character.isLetter(msgid.charAt(5))) {
					if (Character.isLetter(msgid.charAt(6))) {
						return new String("IBM3.4.1");
					} else {
						return new String("IBM 3.3.1.1");
					}
				} else {
					return new String("IBM 3.2.2.1");					
				}
			} else {
				return new String("IBM3.1.3.1");				
			}
		} else {
			return new String("IBM3.4.1");
		}	
	}
	
	/**
	 * Create Situation
	 */
	private void createSituation(String line){
		// A fresh Situation is built for every record. Any starting phrase wins over the others,
		// so 'HAS STARTED' becomes start-initiated even though it contains STARTED. After that,
		// STARTED, the initialization phrases, FINISHED or ENDED, CANNOT CONNECT and Stopping are
		// tried in that order, with a LOG report situation as the fallback.
		cbeSituation = eventFactory.createSituation();
		if (line.indexOf(STRING_STARTING) < 0 && line.indexOf(STRING_STARTING1) < 0 &&
				line.indexOf(STRING_STARTING2) < 0 && line.indexOf(STRING_STARTING3) < 0) {
			if(line.indexOf(STRING_STARTED) >= 0) {
				StartSituation cbeStartCompSituation = eventFactory.createStartSituation();
				cbeStartCompSituation.setReasoningScope("EXTERNAL");
				cbeStartCompSituation.setSituationQualifier("START COMPLETED");
				cbeStartCompSituation.setSuccessDisposition("SUCCESSFUL");	
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(cbeStartCompSituation);
			}else if (line.indexOf(STRING_INIT) >= 0 || line.indexOf(STRING_INIT1) >= 0) {
				CreateSituation cbeCreateSituation = eventFactory.createCreateSituation();
				cbeCreateSituation.setReasoningScope("EXTERNAL");
				cbeCreateSituation.setSuccessDisposition("SUCCESSFUL");				
				cbeSituation.setCategoryName("CreateSituation");
				cbeSituation.setSituationType(cbeCreateSituation);				
			}else if (line.indexOf(STRING_FINISH) >= 0 || line.indexOf(STRING_FINISH1) >= 0) {
				StopSituation cbeStopSituation = eventFactory.createStopSituation();
				cbeStopSituation.setReasoningScope("EXTERNAL");
				cbeStopSituation.setSituationQualifier("STOP COMPLETED");
				cbeStopSituation.setSuccessDisposition("SUCCESSFUL");				
				cbeSituation.setCategoryName("StopSituation");
				cbeSituation.setSituationType(cbeStopSituation);				
			}else if (line.indexOf(STRING_CONNECT) >= 0) {
				ConnectSituation cbeConnectSituation = eventFactory.createConnectSituation();
				cbeConnectSituation.setReasoningScope("EXTERNAL");
				cbeConnectSituation.setSuccessDisposition("UNSUCCESSFUL");				
				cbeSituation.setCategoryName("ConnectSituation");
				cbeSituation.setSituationType(cbeConnectSituation);				
			}else if (line.indexOf(STRING_STOP) > -1) {	
				StopSituation cbeCompleteSituation = eventFactory.createStopSituation();
				cbeCompleteSituation.setReasoningScope("EXTERNAL");
				cbeCompleteSituation.setSituationQualifier("STOP INITIATED");
				cbeCompleteSituation.setSuccessDisposition("SUCCESSFUL");				
				cbeSituation.setCategoryName("StopSituation");
				cbeSituation.setSituationType(cbeCompleteSituation);				
			} else {
				ReportSituation cbeReportSituation = eventFactory.createReportSituation();
				cbeReportSituation.setReasoningScope("EXTERNAL");
				cbeReportSituation.setReportCategory("LOG");				
				cbeSituation.setCategoryName("ReportSituation");
				cbeSituation.setSituationType(cbeReportSituation);				
			}
		} else {
			StartSituation cbeStartInitSituation = eventFactory.createStartSituation();
			cbeStartInitSituation.setReasoningScope("EXTERNAL");
			cbeStartInitSituation.setSituationQualifier("START INITIATED");
			cbeStartInitSituation.setSuccessDisposition("SUCCESSFUL");				
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartInitSituation);				
		}
	}
	
	/**
	 * Reset class variables before parsing a new record
	 */
	private void resetRecordBuffers(){

		// msg, severity and cbeSituation are not cleared here; each successful parse overwrites
		// them.
		creationTime = "";
		sourceCompName = null;
		msgIdType = null;
		msgNo = null;
		msgId = null;
	}
	
	/**
	 * Create common base event record from log record.
	 * @throws LogParserException
	 */
	private void createCBEventRecord() throws LogParserException {
		try{
			// Event objects are created once per slot and reused across batches, and init() is
			// called on them before they are refilled.
			if (messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			messages[arrayIndex].setCreationTime(creationTime);
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));
			messages[arrayIndex].setSeverity(severity);
			// Messages over 1024 characters are cut in the msg field; a 1500-character record
			// keeps characters 0–1023 there, and the full text goes into a 'message' extended data
			// element.
			if (msg.length() > 1024) {
				messages[arrayIndex].setMsg(msg.substring(0, 1024));
				messages[arrayIndex].addExtendedDataElement(createStringEDE("message", 
					msg.toString()));				
			} else {
				messages[arrayIndex].setMsg(msg.toString());
			}
			messages[arrayIndex].setSourceComponentId(getSourceComponent());
			setMessageIdentification();
			messages[arrayIndex].setSituation(cbeSituation);
		} catch(Exception e) {
			// Failures are reported, not rethrown, so parseNext still counts the slot as filled.
			getExceptionHandler().handleException(e, 
				LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, 
				currentLine);
		}
	}
	
	/**
	 * Set msgID data element
	 */
	private void setMessageIdentification() {
		// The message data element is attached only for a non-blank id, typed with the value
		// getMsgIDType chose.
		if (msgId != null && msgId.trim().length() > 0) {
			MsgDataElement msgDataElement = eventFactory.createMsgDataElement();
			msgDataElement.setMsgId(msgId);
			msgDataElement.setMsgIdType(msgIdType);
			messages[arrayIndex].setMsgDataElement(msgDataElement);
		}	
	}
	
	/**
	 * Get source component
	 * @return IBM Tivoli Workload scheduler for zOS component id or UNKNOWN
	 */
	private ComponentIdentification getSourceComponent() {
		// The subcomponent comes from the 'sourceComponentId.subComponentName' entry of the table
		// stored by setConfiguration, so that method must have run first; the location fields come
		// from inherited host values.
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.init();

		if (sourceCompName != null) {
			sourceComponentId.setComponent("Tivoli Workload Scheduler (TWS) for z/OS");
		} else {
			sourceComponentId.setComponent("Unknown");
		}
		sourceComponentId.setSubComponent(
			(String)configTable.get("sourceComponentId.subComponentName"));
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		sourceComponentId.setComponentType("IBM TWS v8.x");
		sourceComponentId.setComponentIdType("ProductName");
		return sourceComponentId;
	}
	
	/**
	 * Add the message number as an extended data element.
	 * @param message event to extend
	 */
	private void createExtendeDataElements(CommonBaseEvent message) {
		// Adds the message number only when it is non-blank.
		if (msgNo != null && msgNo.trim().length() > 0) {
			message.addExtendedDataElement(createStringEDE("Message Number", msgNo));
		}
	}
}
