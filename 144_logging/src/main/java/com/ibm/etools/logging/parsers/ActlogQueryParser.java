package com.ibm.etools.logging.parsers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 * Log parser for Tivoli Storage Manager(TSM) Activity Log query output.
 * The parser uses the common base event factory
 * to create CommonBaseEvent objects. It returns an array of CBE objects.
 * 
 */
public class ActlogQueryParser extends AbstractLogParser {
	/**
	 * Holds a line read while collecting continuation lines that turned out to start the next
	 * record; parseNext consumes it before reading from the file again.
	 */
	private String pushedLine = null;
	private String processId = null;
	Pattern messageIDPattern;
	Matcher matcher;
	private String messageCode = null;
	/**
	 * Default constructor
	 */
	public ActlogQueryParser() {
		// creates the pattern needed to match the message ID
		messageIDPattern = Pattern.compile("[a-zA-Z]{3}\\d{4}[IWEDS]{1}");
	}

	/**
	 * @see org.eclipse.hyades.logging.parsers.spi.LogParser#getDefaultDateFormats()
	 */
	public String[] getDefaultDateFormats() {
		return new String[] { "MM/dd/yyyy HH:mm:ss" };
	}

	/**
	 * @see org.eclipse.hyades.logging.parsers.spi.LogParser#parseNext()
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		CommonBaseEvent[] temp = null;

		// start of a new parse, so set the array Index to zero
		arrayIndex = 0;

		String creationTime = null;
		
		// Loops until either the event array fills or input ends; a record that throws is reported
		// through the exception handler and the loop moves on to the next line.
		while (true) {
			// read a line
			if (pushedLine != null) {
				curLine = pushedLine;
				pushedLine = null;
			} else {
				curLine = readALine();
			}

			// check the end of the file
			if (curLine == null) {
				// return the current messages array
				if (arrayIndex != 0) {
					// need to set the unused portion of this array to null
					for (int i = arrayIndex; i < MessageArraySize; i++) {
						messages[i] = null;
					}
					// The shared messages array is returned itself, so a caller must finish with
					// its events before calling parseNext again, which reinitializes the same
					// slots.
					temp = messages;
				} else {
					temp = null;
				}

				// Reaching end of input without producing any record at all is reported as an
				// error, but the method still returns normally.
				if (recordCount == 0) {

					getExceptionHandler()
							.handleException(
									LogParserUtilities
											.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
				}

				return temp;
			}

			// process the line we just read
			try {
				curLine = curLine.trim();
				// Activity Log record starts with a digit which
				// is the first character of the timestamp.
				// Skip the lines without timestamp. 
				if ((curLine.length() == 0) || !Character.isDigit(curLine.charAt(0)))
					continue;					

				// filter
				if (filterExitClassInstance != null) {
					try {
						boolean pass = filterExitClassInstance.filter(curLine);
						if (!pass) {
							// continue to next message
							continue;
						}
					} catch (AdapterException e) {
						throw new LogParserException(ParserUtilities
								.getResourceString("LOG_PARSER_FILTERING_ERROR_",
										curLine));
					}
				}

				// Start of a new message record
				messages[arrayIndex].init();

				// get the creation time
				// check if the sensorFilterExitHelper is set
				if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
					// use the SensorFilterExitHelper to get the creation time
					creationTime=sensorFilterExitHelper
							.getCurrentEventCreationTime();
				} else {
					// The timestamp is taken as the first 19 characters, matching "MM/dd/yyyy
					// HH:mm:ss" (for example "01/02/2024 10:11:12"); a shorter line throws and is
					// reported as an invalid record.
					creationTime = getFormattedCreationTime(curLine.substring(
							0,
							19));
				}
				messages[arrayIndex].setCreationTime(creationTime);
				messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));

				// remove the first 19 characters including any blanks which we don't need
				curLine = curLine.substring(19).trim();
				
				// detect the message ID
				matcher = messageIDPattern.matcher(curLine);		
								
				// Finds the first token shaped like three letters, four digits and one severity
				// letter (such as ABC1234E) anywhere in the rest of the line; when none is found,
				// messageCode stays null because reset cleared it after the previous record.
				if(matcher.find()){
					messageCode = matcher.group().toString();
				}
				
					
				//set messageID
				if (messageCode != null && messageCode.trim().length() > 0) {
					MsgDataElement msgDataEle = null;
					//set it to messages[arrayIndex]
					messages[arrayIndex]
							.setMsgDataElement(eventFactory
									.createMsgDataElement());
					msgDataEle = messages[arrayIndex].getMsgDataElement();
					msgDataEle.init();
					msgDataEle.setMsgId(messageCode);
					msgDataEle.setMsgIdType("IBM 3.4.1");
				}

				// get severity
				if (sensorFilterExitHelper.isSeverityFilterSet()) {
					messages[arrayIndex]
							.setSeverity(sensorFilterExitHelper
									.getCurrentEventSeverity());
				} else if (messageCode != null && messageCode.length() > 0) {
					// The last letter of the message code sets the severity: D is 70, E and S are
					// 50, W is 30, and anything else is 10.
					char ch = messageCode.charAt(messageCode.length() - 1);
					switch (ch) {
					case 'D':
						messages[arrayIndex].setSeverity((short) 70);
						break;
					case 'E':
					case 'S':
						messages[arrayIndex].setSeverity((short) 50);
						break;
					case 'W':
						messages[arrayIndex].setSeverity((short) 30);
						break;
					default:
						messages[arrayIndex].setSeverity((short) 10);
					}
				} else {
					messages[arrayIndex].setSeverity((short) 10);
				}

				String msg = curLine; // start of the message

				// append indented continuation lines to the message
				while ((curLine = readALine()) != null) {
					// skip blank lines
					if (curLine.length() == 0) {
						continue;
					}

					// A non-blank line that does not begin with a space starts the next record, so
					// it is pushed back for the next iteration instead of being appended here.
					if (curLine.charAt(0) != ' ') {
						pushedLine = curLine;
						break;
					}
					// Continuation lines are trimmed and joined with single spaces, so the message
					// ends up on one line.
					msg += " " + curLine.trim();
				}

				// a trailing "(SESSION: ...)" or "(PROCESS: ...)" gives the process id
				int indexOfStart = msg.lastIndexOf("(");
				if (indexOfStart != -1) {
					// Only the last parenthesis is examined; "... (SESSION: 12)" yields processId
					// "SESSION: 12", on the assumption that the closing parenthesis is the final
					// character.
					if ((msg.indexOf("SESSION:", (indexOfStart + 1)) >= 0)
							|| (msg.indexOf("PROCESS:", (indexOfStart + 1)) >= 0)) {
						processId = msg.substring((indexOfStart + 1), (msg
								.length() - 1));
						processId = processId.trim();
					}
				}

				// Runs after processId has been set, because the component identification built
				// here reads it.
				reinitializeCBE();

				// Put a message on the CommonBaseEvent..
				messages[arrayIndex].setMsg(msg);

				recordCount++;
				arrayIndex++;
				
				reset();
				if (arrayIndex == MessageArraySize) {
					// return messages when array is full
					arrayIndex = 0;
					// recordCount is incremented again here, so a full array counts its last
					// record twice; the count is only checked against zero.
					recordCount++;
					return messages;
				}
			} catch (Throwable t) {
				getExceptionHandler().handleException(t,
						"Invalid record encountered at line " + curLineNumber);
			}
		}
	}

	/**
	 * Fills in the per-event fields for the current slot: a fresh GUID, a component identification
	 * for the local host, and a report situation.
	 */
	private void reinitializeCBE() {
		
		messages[arrayIndex].setGlobalInstanceId(Guid.generate());

		// Create the Component Id for the local host
		ComponentIdentification sourceComponentID = eventFactory
				.createComponentIdentification();
		sourceComponentID.setExecutionEnvironment("Java");
		sourceComponentID.setComponent("Tivoli Storage Manager");
		sourceComponentID.setSubComponent("Unknown");
		sourceComponentID.setComponentIdType("ProductName");
		sourceComponentID.setComponentType("Tivoli Storage Manager");
		// TSM log will always be local
		sourceComponentID.setLocation(localHostId);
		sourceComponentID.setLocationType(localHostIdFormat);

		if ((processId != null) && (processId.length() > 0)) {
			sourceComponentID.setProcessId(processId);
		}

		messages[arrayIndex].setSourceComponentId(sourceComponentID);

		Situation cbeSituation = eventFactory.createSituation();
		ReportSituation cbeReportSituation = eventFactory
				.createReportSituation();
		cbeReportSituation.setReasoningScope("INTERNAL");
		cbeReportSituation.setReportCategory("LOG");
		cbeSituation.setCategoryName("ReportSituation");
		cbeSituation.setSituationType(cbeReportSituation);
		messages[arrayIndex].setSituation(cbeSituation);
	
	}

	public String getName() {
		return "Tivoli Storage Manager (TSM) Activity Log Query Parser";
	}

	/**
	 * Clears per-record state so a record without a message ID or process marker does not inherit
	 * values from the one before it.
	 */
	private void reset() {
		processId = null;
		messageCode= null;
	}

}
