/*
 * Turns a multi-line trace log into batches of CommonBaseEvent objects. Lines are read one at a
 * time, and a line that starts with a timestamp begins a new record; any other line is appended to
 * the record being built in extendedMsgBuffer. When the next timestamp line or the end of input
 * closes a record, the record may first pass through the filter exit. parseRecord then splits it
 * into the field strings, and createMessageEntry turns those fields into the next event of the
 * messages array and clears them again. parseRecord must therefore run before createMessageEntry
 * for each record.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.AvailableSituation;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class TAMV51TraceLogParser extends AbstractLogParser {

	/**
	 * Last line read, after trimming; it is also the line reported to the exception handler when
	 * parsing fails.
	 */
	private String currentLine;
	/**
	 * Text of the record being assembled, with each trimmed line followed by one space, so
	 * continuation lines join into a single string.
	 */
	private StringBuffer extendedMsgBuffer = new StringBuffer();

	// CBE record.

	private String messageNumber = null;
	/**
	 * processId through threadId are filled by parseRecord from the leading space-separated tokens
	 * after the timestamp, in declaration order, and are cleared by resetAll after each event.
	 */
	private String processId = null;
	private String severity = null;
	private String component = null;
	private String subComp = null;
	private String extSrcFile = null;
	private String extSrcLine = null;
	private String threadId = null;
	private String msgId = null;
	/**
	 * Starts as the whole record text and shrinks as parseRecord strips tokens off its front;
	 * whatever remains is the message text.
	 */
	private String messageString = null;
	private String creationTimeString = null;

	/**
	 * Marks where the timestamp ends: parseRecord keeps the text before the character that
	 * precedes it.
	 */
	private String seperator = "-----";

	/**
	 * Matches the timestamp shape that isDate checks for, plus a zone offset after the
	 * milliseconds.
	 */
	public String[] getDefaultDateFormats() {
		return new String[] { "yyyy-MM-dd-HH:mm:ss.SSSZ" };
	}

	public String getName() {
		return "IBM Tivoli Access Manager for e-business - Policy Server trace log";
	}

	public String getVersion() {
		return "5.1.2";
	}

	/**
	 * 
	 * @return CommonBaseEvent[]
	 * @throws LogParserException
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {

		CommonBaseEvent[] temp = null;
		// Each call fills the batch from slot 0, so a returned array is only valid until the next
		// call.
		arrayIndex = 0;

		try {
			while ((currentLine = readNextLine()) != null) {
				currentLine = currentLine.trim();
				// Blank lines are dropped, so they neither start a record nor add stray spaces to
				// one.
				if (currentLine.length() == 0) {
					continue;
				}
				// A timestamp line means the previous record is complete, so that record is
				// emitted before this line starts the next one.
				if (isDate(currentLine)) {
					// The filter sees the raw buffered text before any parsing; a rejected record
					// is dropped and does not take a slot in the batch.
					if (filterExitClassInstance != null) {
						if (extendedMsgBuffer.length() > 0) {
							try {
								boolean pass = filterExitClassInstance
										.filter(extendedMsgBuffer.toString());

								if (pass) {
									parseRecord();
									createMessageEntry();
								}
							} catch (AdapterException e) {
								throw new LogParserException(
										ParserUtilities
												.getResourceString(
														"LOG_PARSER_FILTERING_ERROR_",
														currentLine));
							}
						}
					} else {
						if (extendedMsgBuffer.length() > 0) {
							parseRecord();
							createMessageEntry();
						}
					}

					// Only after the old record is handled is the buffer cleared and seeded with
					// the new record's first line.
					resetBuffer(extendedMsgBuffer);
					extendedMsgBuffer.append(currentLine).append(" ");
					// When the batch is full it is returned at once, and the just-started record
					// stays in the buffer until the next call.
					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}
				} else {
					extendedMsgBuffer.append(currentLine).append(" ");
				}
			}

			// The last record in the input has no following timestamp line to close it, so it is
			// flushed here.
			if (extendedMsgBuffer.length() > 0) {
				if (filterExitClassInstance != null) {
					try {
						boolean pass = filterExitClassInstance
								.filter(extendedMsgBuffer.toString());
						if (pass) {
							parseRecord();
							createMessageEntry();
						}
					} catch (AdapterException e) {
						throw new LogParserException(ParserUtilities
								.getResourceString("LOG_PARSER_FILTERING_ERROR_",
										currentLine));
					}
				} else {
					parseRecord();
					createMessageEntry();
				}

			}
		} catch (Exception e) {
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("TAM_MESSAGE_LOG_PARSER_ERROR_"),
							curLineNumber, currentLine);
		}

		// Reported when no line has been read or no event has been created so far.
		if (curLineNumber == 0L || recordCount == 0) {
			getExceptionHandler().handleException(
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}

		// For a partial batch, the unused slots are set to null so events left over from an
		// earlier, fuller batch are not returned again. An empty batch returns null and marks end
		// of file.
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

	/**
	 * Fills the next CommonBaseEvent of the array from the parsed record.
	 * 
	 * @throws LogParserException
	 */
	private void createMessageEntry() throws LogParserException {
		StringBuffer tempSB = null;
		try {

			// Event objects are created once and reused across batches; init clears the values
			// from the previous use.
			if (messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			messages[arrayIndex]
					.setSourceComponentId(eventFactory
							.createComponentIdentification());
			messages[arrayIndex].getSourceComponentId().init();

			// The sequence number is derived from the same creation time string.
			if (creationTimeString != null) {
				messages[arrayIndex].setCreationTime(creationTimeString);
				messages[arrayIndex]
						.setSequenceNumber(getSequenceNumber(creationTimeString));
			}

			// A severity supplied by the filter helper takes precedence over the level parsed from
			// the record.
			if /* Severity */(sensorFilterExitHelper.isSeverityFilterSet()) {
				messages[arrayIndex].setSeverity(sensorFilterExitHelper
						.getCurrentEventSeverity());
			} else {
				if (severity != null) {
					messages[arrayIndex].setSeverity(findSeverity(severity));
				}
			}

			// The message id, when present, is prefixed, giving "id:text".
			if (msgId != null) {
				messageString = new StringBuffer(msgId).append(":").append(
						messageString).toString();
			}

			// Messages longer than 1024 characters are also kept whole as an extended property.
			if (messageString != null) {

				// For example, a 1500-character message gets its first 1024 characters as the msg
				// and all 1500 in the "message" extended element.
				if (messageString.length() > 1024) {

					tempSB = new StringBuffer(messageString.substring(0,
							1024));
					messages[arrayIndex].setMsg(tempSB.toString());

					tempSB = new StringBuffer(messageString.toString());
					messages[arrayIndex].addExtendedDataElement(
							createStringEDE("message", tempSB.toString()));

				} else {

					tempSB = new StringBuffer(messageString.toString());
					messages[arrayIndex].setMsg(tempSB.toString());
				}

			}

			// Component falls back to "Unknown" when the record had no component token.
			if /* Component */(component != null) {
				messages[arrayIndex].getSourceComponentId().setComponent(
						component);
			} else {
				messages[arrayIndex].getSourceComponentId().setComponent(
						"Unknown");
			}

			messages[arrayIndex].getSourceComponentId().setComponentType(
					"Unknown");
			messages[arrayIndex].getSourceComponentId().setComponentIdType(
					"Unknown");
			messages[arrayIndex].getSourceComponentId().setLocation(
					localHostId);
			messages[arrayIndex].getSourceComponentId().setLocationType(
					localHostIdFormat);

			if /* SubComponent */(subComp != null) {
				messages[arrayIndex].getSourceComponentId().setSubComponent(
						subComp);
			}
			if /* ProcessID */(processId != null) {
				messages[arrayIndex].getSourceComponentId().setProcessId(
						processId);
			}
			if /* ThreadID */(threadId != null) {
				messages[arrayIndex].getSourceComponentId().setThreadId(
						threadId);
			}

			// Sets the message id on a message data element, creating that element if the event
			// lacks one.
			if /* MessageID */(msgId != null) {

				if (messages[arrayIndex].getMsgDataElement() == null) {

					MsgDataElement msgDataElement = eventFactory
							.createMsgDataElement();
					msgDataElement.init();
					msgDataElement.setMsgId(msgId);
					msgDataElement.setMsgIdType("IBM3.2.4.1");
					messages[arrayIndex].setMsgDataElement(msgDataElement);
				} else {

					messages[arrayIndex].getMsgDataElement().setMsgId(msgId);
					messages[arrayIndex].getMsgDataElement().setMsgIdType(
							"IBM3.2.4.1");
				}
			} else {

				// Without a message id, a fresh message data element with an empty id is attached.
				messages[arrayIndex].setMsgDataElement(eventFactory
						.createMsgDataElement());
				messages[arrayIndex].getMsgDataElement().init();
				messages[arrayIndex].getMsgDataElement().setMsgId("");
			}

			if /* MessageNumber */(messageNumber != null) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE(
						"message_number", messageNumber.trim()));
			}
			if /* Source_File */(extSrcFile != null) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE(
						"src_file", extSrcFile.trim()));
			}
			// A source line token that is not a number throws here. The catch below then handles
			// it, so arrayIndex and recordCount are not advanced and resetAll does not run.
			if /* Source_Line */(extSrcLine != null) {
				messages[arrayIndex].addExtendedDataElementWithLongValue(
						"src_line", Long.parseLong(extSrcLine.trim()));
			}

			if/*  Situation */(messageString != null) {
				messages[arrayIndex].setSituation(detectSituation());
			}

			// The slot is advanced only after the event is fully built.
			arrayIndex++;
			recordCount++;

			// Clears the fields so values from this record cannot carry into a record that lacks
			// them.
			resetAll();

		} catch (Exception e) {

			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("TAM_MESSAGE_LOG_CBE_RECORD_PARSER_ERROR_"),
							curLineNumber, currentLine);
		}
	}

	private void resetAll() {

		creationTimeString = null;
		component = null;
		messageString = null;
		extSrcLine = null;
		extSrcFile = null;
		messageNumber = null;
		msgId = null;
		threadId = null;
		processId = null;
		subComp = null;
		severity = null;
	}

	/**
	 * Derives the CBE situation from keywords in the message text.
	 * 
	 * @return the situation of the current record
	 * @throws LogParserException
	 */
	private Situation detectSituation() throws LogParserException {

		// Keywords are tested in order, case-sensitively, and the first match wins. For example,
		// "stopped after configuration error" contains "configuration", so it becomes a
		// ConfigureSituation. The text tested includes any message id prefix.
		Situation cbeSituation = eventFactory.createSituation();

		try {

			if (messageString != null) {

				if ((messageString.indexOf("startup") >= 0)
						|| (messageString.indexOf("Starting") >= 0)
						|| (messageString.indexOf("Initializing") >= 0)) {

					StartSituation cbeStartSituation = eventFactory
							.createStartSituation();
					cbeStartSituation.setReasoningScope("INTERNAL");
					cbeStartSituation
							.setSuccessDisposition("SUCCESSFUL");
					cbeStartSituation
							.setSituationQualifier("START INITIATED");

					cbeSituation.setCategoryName("StartSituation");
					cbeSituation.setSituationType(cbeStartSituation);

				} else if ((messageString.indexOf("not be started") >= 0)
						|| (messageString.indexOf("not been initialized") >= 0)
						|| (messageString.indexOf("not initialize") >= 0)) {

					StartSituation cbeStartSituation = eventFactory
							.createStartSituation();

					cbeStartSituation.setReasoningScope("INTERNAL");
					cbeStartSituation
							.setSuccessDisposition("UNSUCCESSFUL");
					cbeStartSituation
							.setSituationQualifier("START INITIATED");

					cbeSituation.setCategoryName("StartSituation");
					cbeSituation.setSituationType(cbeStartSituation);

				} else if (messageString.indexOf("configuration") >= 0) {

					ConfigureSituation cbeConfigureSituation = eventFactory
							.createConfigureSituation();

					cbeConfigureSituation.setReasoningScope("INTERNAL");
					cbeConfigureSituation
							.setSuccessDisposition("SUCCESSFUL");

					cbeSituation.setCategoryName("ConfigureSituation");
					cbeSituation.setSituationType(cbeConfigureSituation);
				} else if (messageString.indexOf("listening on port") >= 0) {

					ConnectSituation cbeConnectSituation = eventFactory
							.createConnectSituation();

					cbeConnectSituation.setReasoningScope("INTERNAL");
					cbeConnectSituation
							.setSuccessDisposition("SUCCESSFUL");
					cbeConnectSituation
							.setSituationDisposition("AVAILABLE");

					cbeSituation.setCategoryName("ConnectSituation");
					cbeSituation.setSituationType(cbeConnectSituation);

				} else if (messageString.indexOf("ould not connect") >= 0) {

					ConnectSituation cbeConnectSituation = eventFactory
							.createConnectSituation();

					cbeConnectSituation.setReasoningScope("INTERNAL");
					cbeConnectSituation
							.setSuccessDisposition("UNSUCCESSFUL");
					cbeConnectSituation
							.setSituationDisposition("CLOSED");

					cbeSituation.setCategoryName("ConnectSituation");
					cbeSituation.setSituationType(cbeConnectSituation);

				} else if (messageString.indexOf("stopped") >= 0) {

					StopSituation cbeStopSituation = eventFactory
							.createStopSituation();

					cbeStopSituation.setReasoningScope("INTERNAL");
					cbeStopSituation
							.setSuccessDisposition("SUCCESSFUL");
					cbeStopSituation
							.setSituationQualifier("STOP COMPLETED");

					cbeSituation.setCategoryName("StopSituation");
					cbeSituation.setSituationType(cbeStopSituation);
				} else if ((messageString.indexOf("unavailable") >= 0)
						|| (messageString.indexOf("not found") >= 0)) {

					AvailableSituation cbeAvailableSituation = eventFactory
							.createAvailableSituation();

					cbeAvailableSituation.setReasoningScope("INTERNAL");
					cbeAvailableSituation
							.setAvailabilityDisposition("NOT AVAILABLE");
					cbeAvailableSituation
							.setOperationDisposition("NONSTARTABLE");
					cbeAvailableSituation
							.setProcessingDisposition("FUNCTION_PROCESS");

					cbeSituation.setCategoryName("AvailableSituation");
					cbeSituation.setSituationType(cbeAvailableSituation);
				} else {

					ReportSituation cbeReportSituation = eventFactory
							.createReportSituation();

					cbeReportSituation.setReasoningScope("INTERNAL");
					cbeReportSituation.setReportCategory("LOG");

					cbeSituation.setCategoryName("ReportSituation");
					cbeSituation.setSituationType(cbeReportSituation);
				}

			} else {
				ReportSituation cbeReportSituation = eventFactory
						.createReportSituation();
				cbeReportSituation.setReasoningScope("INTERNAL");
				cbeReportSituation.setReportCategory("LOG");

				cbeSituation.setCategoryName("ReportSituation");
				cbeSituation.setSituationType(cbeReportSituation);
			}

		} catch (Exception e) {
			throw new LogParserException(
					LogParserUtilities
							.getResourceString("TCM_SOFTWARE_PACKAGE_LOG_CREATE_SITUATION__ERROR_"));
		}
		return cbeSituation;
	}

	/**
	 * Read & return the next line of the file; 
	 * return null if the end of file has reached.
	 *  
	 * @return next line of the file.
	 */
	private String readNextLine() {

		try {
			// A read failure is turned into null, so parseNext stops reading just as it does at
			// end of file.
			currentLine = readALine();
		} catch (LogParserException e) {
			currentLine = null;
		}
		return currentLine;
	}

	private void resetBuffer(StringBuffer data) {

		if (data != null) {
			// Empties the buffer in place, so callers holding the same buffer see it cleared.
			data.replace(0, data.length(), "");
		}
	}

	/**
	 * Maps the trace level word to a CBE severity number; an unrecognized word, like NOTICE, gives
	 * 10.
	 */
	private short findSeverity(String errorString) {

		//Values are NOTICE, NOTICE_VERBOSE, WARNING, ERROR, FATAL
		if (errorString.equals("NOTICE") || errorString.equals("NOTICE_VERBOSE")) {

			return 10;

		} else if (errorString.equals("WARNING")) {

			return 30;

		} else if (errorString.equals("ERROR")) {

			return 40;

		} else if (errorString.equals("FATAL")) {

			return 60;

		}
		return 10;

	}

	// A record starts with a timestamp such as yyyy-MM-dd-HH:mm:ss.SSS
	private boolean isDate(String dateString) throws LogParserException {

		// Checks only separator positions, not digits: "yyyy-MM-dd-HH:mm:ss.SSS" has '-' at 4, 7
		// and 10, ':' at 13 and 16, and '.' at 19. A length over 19 ensures index 19 exists.
		if ((dateString.length() > 19)
				&& (dateString.charAt(4) == '-') && (dateString.charAt(7) == '-')
				&& (dateString.charAt(10) == '-')
				&& (dateString.charAt(13) == ':')
				&& (dateString.charAt(16) == ':') && (dateString.charAt(19) == '.')) {

			return true;
		}
		return false;
	}

	private void parseRecord() throws LogParserException {

		try {

			StringBuffer tempSB = null;
			int spaceIndex = -1;

			// The record's text is trimmed; the first space then marks the end of the timestamp
			// token.
			messageString = extendedMsgBuffer.toString().trim();

			spaceIndex = messageString.indexOf(" ", 0);

			if (spaceIndex >= 0) {

				if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
					/******
					 * CreationTime
					 ******/
					creationTimeString = sensorFilterExitHelper
							.getCurrentEventCreationTime();
				} else {
					// Text up to one character before the separator is taken as the timestamp. If
					// the separator is missing, indexOf gives -1 and substring throws, which the
					// catch below handles.
					tempSB = new StringBuffer(messageString.substring(0,
							messageString.indexOf(seperator, 0) - 1).trim());
					creationTimeString = getFormattedCreationTime(tempSB
							.toString());
				}

				// Removes the timestamp token, leaving the fields and message text.
				messageString = messageString.substring(spaceIndex).trim();
			}
			// The order of these calls fixes the field order: for "p1 ERROR comp sub f.c 42 t9
			// text", processId is "p1", severity "ERROR", and so on up to threadId "t9", leaving
			// "text".
			processId = extractComponent();
			severity = extractComponent();
			component = extractComponent();
			subComp = extractComponent();
			extSrcFile = extractComponent();
			extSrcLine = extractComponent();
			threadId = extractComponent();

			//Reset the string buffer for this Log record.
			resetBuffer(extendedMsgBuffer);

		} catch (Exception e) {

			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("TAM_MESSAGE_LOG_PARSER_ERROR_"),
							curLineNumber, currentLine);
		}
	}

	/**
	 * Removes and returns the first space-separated token of the message.
	 * 
	 * @return the token, or null if no space is left
	 */
	private String extractComponent() {

		// When no space remains, null is returned and messageString is left unchanged, so a record
		// with too few tokens keeps its last word as the message and the remaining fields stay
		// null.
		int spaceIndex = messageString.indexOf(" ", 0);
		String compName = null;
		if (spaceIndex >= 0) {
			compName = messageString.substring(0, spaceIndex).trim();
			messageString = messageString.substring(spaceIndex).trim();
		}
		return compName;
	}
}
