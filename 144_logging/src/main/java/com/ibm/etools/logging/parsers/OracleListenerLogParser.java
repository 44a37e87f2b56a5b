/*
 * Turns an Oracle listener log into Common Base Events, returning one batch per parseNext call.
 * parseNext reads lines through readALine and uses isRecordStart to find lines that open with a
 * date. The lines of each record are joined with '\n' into logMessage, and the next dated line
 * closes the record. parseLogMessageAndCreateCBE then splits that text on '*' into fields, stores
 * them in the per-record fields, and copies the non-empty ones onto the event as extended data
 * elements. clearFields must run after each event, and when the batch array fills, the line that
 * opened the next record is kept in currentLine and replayed on the following call.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.SituationType;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * Log parser for Oracle listener log files (listener.log).
 * Records are '*'-separated fields starting with a date, e.g.
 * dd-MMM-yyyy HH:mm:ss * (CONNECT_DATA=...) * (ADDRESS=...) * establish * SID * 0
 */
public class OracleListenerLogParser extends AbstractLogParser {

	/**
	 * Set to null before each parse so that a date that could not be formatted can be detected and
	 * retried.
	 */
	private String creationTime = "";
	/**
	 * Last line returned by readALine; it outlives a parseNext call so that a line already read
	 * can be replayed when isLineAlreadyRead is true.
	 */
	private String currentLine = "";
	/**
	 * Text of the record being assembled, with its lines joined by '\n';
	 * parseLogMessageAndCreateCBE reads this field directly.
	 */
	private String logMessage = "";
	private boolean isLineAlreadyRead = false;
	/**
	 * Written by getSituationTypeFromMsg and read right after it when the Situation is built, so
	 * those two calls must stay in that order.
	 */
	private String situationTypeCategoryName = "";
	private Vector tokenList = null;

	/**
	 * Per-record values taken from the '*' fields or from startup lines; each non-empty value
	 * becomes an extended data element, and clearFields empties them after every event.
	 */
	private String connectData = "";
	private String protocolInfo = "";
	private String eventString = "";
	private String sid_instancename = "";
	private String returnCode = "";
	private String tempBuffer = "";

	private boolean eventFound = false;
	private String systemParameterFile = "";
	private String logMessagesFile = "";
	private String traceFile = "";
	private String traceLevel = "";
	/**
	 * Taken from a 'Started with pid=' line; clearFields does not reset it, so once seen it is set
	 * as the process id on each later event.
	 */
	private String pid = "";

	public String[] getDefaultDateFormats() {
		return new String[]{"dd-MMM-yyyy HH:mm:ss"};
	}

	public CommonBaseEvent[] parseNext() throws LogParserException {

		try {
			// Each call fills the shared messages array from slot 0 with an empty buffer, so a
			// replayed line becomes the opening line of the first record.
			arrayIndex = 0;
			logMessage = "";
			do {
				// After a full batch, the line that opened the next record is reused instead of
				// reading a new one.
				if (!isLineAlreadyRead)
					currentLine = readALine();

				if (currentLine == null)
					break;
				else {

					// Skip the column header line

					if (currentLine.startsWith("TIMESTAMP * CONNECT DATA"))
					{
						// Continue with next line
						isLineAlreadyRead = false;
						continue;
					}

					// A dated line closes a record only when text is already buffered; the first
					// dated line falls to the else branch and starts the buffer, and undated
					// continuation lines are appended.
					if (isRecordStart(currentLine) && (logMessage.length() > 0)) {
						// Create the corresponding CBE
						// Increment the record count
						// Start reading the next message

						if (messages[arrayIndex] == null){
							// Slots are created once and reused by later calls after init() resets
							// them, so callers must finish with a returned batch before calling
							// again.
							messages[arrayIndex] = eventFactory.createCommonBaseEvent();
						}

						parseLogMessageAndCreateCBE(messages[arrayIndex]);
						arrayIndex++;
						recordCount++;

						// Must follow the event build, or values from this record would appear on
						// the next one.
						clearFields();

						logMessage = currentLine;
					} else {
						if (logMessage.length() == 0) {
							logMessage = currentLine;
						} else {
							logMessage = logMessage + "\n" + currentLine;
						}
					}

					// If the array is full, notify the end of array condition
					// so that the next call starts from the saved (unparsed)
					// line. Note that, in this case, the arrayIndex value will
					// be equal to MessageArraySize

					if (arrayIndex == MessageArraySize) {
						// arrayIndex was just incremented by a record start, so currentLine is the
						// first line of the new, unbuilt record; the flag makes the next call
						// rebuild that record from it.
						isLineAlreadyRead = true;
						return messages;
					}

					isLineAlreadyRead = false;
				}
			} while (currentLine != null);

			// For the last record
			if (logMessage.length() > 0) {
				// Builds the record still buffered at end of input, which no later dated line will
				// close.
				if (messages[arrayIndex] == null){
					messages[arrayIndex] = eventFactory.createCommonBaseEvent();
				}

				parseLogMessageAndCreateCBE(messages[arrayIndex]);
				arrayIndex++;
				recordCount++;

				clearFields();
			}

		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("ORACLE_LOG_PARSER_ERROR_"), curLineNumber, currentLine); //$NON-NLS-1$
		}

		// check to make sure at least one line and record have been read
		if (curLineNumber == 0 || recordCount == 0) {
			getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$
		}

		// Building no event in this call means the input is exhausted.
		if (arrayIndex == 0) {
			// If the cbe[] is empty, return null.
			setEndOfFile();

			return null;
		} else if (arrayIndex > 1)
		{
			// Pad the rest of the array with nulls
			for (int index = arrayIndex; index < MessageArraySize; index++) {
				// Clears slots left over from an earlier, fuller batch so the caller does not see
				// stale events.
				messages[index] = null;
			}
		} else {
			getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$
			messages = null;
		}
		return messages;
	}

	private void clearFields() {
		connectData = "";
		protocolInfo = "";
		eventString = "";
		sid_instancename = "";
		returnCode = "";
		systemParameterFile = "";
		logMessagesFile = "";
		traceFile = "";
		traceLevel = "";
	}

	private void parseLogMessageAndCreateCBE(CommonBaseEvent event) throws LogParserException {

		try {
			// init() resets a reused event before it is refilled, and each event gets a fresh
			// global instance id.
			event.init();
			event.setGlobalInstanceId(Guid.generate());

			String dateString = "";
			String cbeMessage = "";

			creationTime = null;
			// The fields are trimmed, and the first one is taken as the date: '12-JAN-2004
			// 10:00:00 * (CONNECT_DATA=...) * ...' gives '12-JAN-2004 10:00:00'. Passing '*' as
			// both delimiters makes the single-token fallback split the same way again.
			tokenList = TokenizeFields(logMessage, "*", "*");
			dateString = ((String) tokenList.elementAt(0));
			creationTime = getFormattedCreationTime(dateString);

			eventFound = false;

			int no_of_tokens = tokenList.size();
			// Two fields or fewer means no connection or service layout, so the record is read
			// line by line as free text such as startup output.
			if (no_of_tokens > 2) {
				for (int i = 1; i < no_of_tokens; i++) {
					tempBuffer = (String) tokenList.elementAt(i);
					if (tempBuffer.startsWith("(CONNECT_DATA=")) {
						connectData = tempBuffer;
					} else if (tempBuffer.equals("status") ||
							       tempBuffer.equals("establish") ||
							       tempBuffer.equals("service_register") ||
							       tempBuffer.equals("service_update") ||
							       tempBuffer.equals("service_died") ||
							       tempBuffer.equals("ping")) {
						eventFound = true;
						eventString = tempBuffer;
						// Skips the SID and return-code checks, so an event keyword found in
						// either of the last two fields is stored only as the event.
						continue;
					} else if (tempBuffer.startsWith("(ADDRESS=")) {
						protocolInfo = tempBuffer;
					}
					// After an event, the second to last field is the SID
					if (eventFound && ((no_of_tokens - i) == 2))
						sid_instancename = tempBuffer;
					// The last field holds the return code, optionally followed by message lines
					if ((i + 1) == no_of_tokens) {
						// Continuation lines were joined with '\n' and trimming keeps those inner
						// breaks, so '12514\nTNS-12514: ...' gives the return code '12514' and the
						// message text after the break.
						int index = tempBuffer.indexOf('\n');
						if (index > 0) {
							returnCode = tempBuffer.substring(0, index);
							cbeMessage = tempBuffer.substring(index + 1);
						} else {
							returnCode = tempBuffer;
						}
					}
				}
			} else {
				// Re-splits the record into lines, falling back to '\r' only when '\n' yields a
				// single token; the whole record becomes the event message.
				tokenList = TokenizeFields(logMessage, "\n", "\r");
				no_of_tokens = tokenList.size();
				for (int i = 0; i < no_of_tokens; i++) {
					tempBuffer = (String) tokenList.elementAt(i);
					if (tempBuffer.startsWith("System parameter file is")) {
						// The +1 skips the space after the label, so 'Trace level is currently 0'
						// yields '0'.
						systemParameterFile = tempBuffer.substring("System parameter file is".length() + 1);
					}
					if (tempBuffer.startsWith("Log messages written to")) {
						logMessagesFile = tempBuffer.substring("Log messages written to".length() + 1);
					}
					if (tempBuffer.startsWith("Trace information written to")) {
						traceFile = tempBuffer.substring("Trace information written to".length() + 1);
					}
					if (tempBuffer.startsWith("Trace level is currently")) {
						traceLevel = tempBuffer.substring("Trace level is currently".length() + 1);
					}
					if (tempBuffer.startsWith("Started with pid=")) {
						// No +1 here, because the label ends with '=' and the value follows
						// directly.
						pid = tempBuffer.substring("Started with pid=".length());
					}
				}
				cbeMessage = logMessage;
			}

			// Retries with an empty date string when the first field could not be formatted.
			if (creationTime == null) {
				creationTime = getFormattedCreationTime("");
			}
			event.setCreationTime(creationTime);

			ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
			sourceComponentId.init();
			sourceComponentId.setComponent("Oracle");
			sourceComponentId.setComponentIdType("ProductName");
			sourceComponentId.setSubComponent("Unknown");
			sourceComponentId.setComponentType("Oracle");
			sourceComponentId.setLocation(localHostId);
			sourceComponentId.setLocationType(localHostIdFormat);
			if (pid.length() > 0)
				sourceComponentId.setProcessId(pid);
			event.setSourceComponentId(sourceComponentId);

			event.setMsgDataElement(eventFactory.createMsgDataElement());
			event.getMsgDataElement().init();
			event.getMsgDataElement().setMsgId("");

			// Check if message > 1024 characters; if so, add the full message as an ExtendedDataElement
			if (cbeMessage.length() > 0) {
				// Msg holds at most 1024 characters; a 1500-character text keeps its first 1024 in
				// Msg and all 1500 in a 'message' extended data element.
				if (cbeMessage.length() > 1024) {
					event.setMsg(cbeMessage.substring(0, 1024));
					event.addExtendedDataElement(createStringEDE("message", cbeMessage)); //$NON-NLS-1$
				} else {
					event.setMsg(cbeMessage.toString());
				}
			}

			// Situation type
			SituationType situationType = getSituationTypeFromMsg(cbeMessage);

			// Situation category
			Situation cbeSituation = eventFactory.createSituation();
			// Reads the category name that getSituationTypeFromMsg has just set.
			cbeSituation.setCategoryName(situationTypeCategoryName);
			cbeSituation.setSituationType(situationType);
			event.setSituation(cbeSituation);

			// Create extended data element for fields if they exist
			if (connectData.length() > 0) {
				event.addExtendedDataElement(createStringEDE("CONNECT DATA", connectData)); //$NON-NLS-1$
			}
			if (protocolInfo.length() > 0) {
				event.addExtendedDataElement(createStringEDE("PROTOCOL INFO", protocolInfo)); //$NON-NLS-1$
			}
			if (eventString.length() > 0) {
				event.addExtendedDataElement(createStringEDE("EVENT", eventString)); //$NON-NLS-1$
			}
			if (sid_instancename.length() > 0) {
				event.addExtendedDataElement(createStringEDE("SID", sid_instancename)); //$NON-NLS-1$
			}
			if (returnCode.length() > 0) {
				event.addExtendedDataElement(createStringEDE("RETURN CODE", returnCode)); //$NON-NLS-1$
			}
			if (systemParameterFile.length() > 0) {
				event.addExtendedDataElement(createStringEDE("System parameter file", systemParameterFile)); //$NON-NLS-1$
			}
			if (logMessagesFile.length() > 0) {
				event.addExtendedDataElement(createStringEDE("Log messages file", logMessagesFile)); //$NON-NLS-1$
			}
			if (traceFile.length() > 0) {
				event.addExtendedDataElement(createStringEDE("Trace file", traceFile)); //$NON-NLS-1$
			}
			if (traceLevel.length() > 0) {
				event.addExtendedDataElement(createStringEDE("Trace level", traceLevel)); //$NON-NLS-1$
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("ORACLE_LOG_PARSER_ERROR_"), curLineNumber, currentLine); //$NON-NLS-1$
		}
	}

	// Splits on delim1, falling back to delim2 if delim1 yields a single token
	private Vector TokenizeFields(String logMessage, String delim1, String delim2) {

		// Each token is trimmed. StringTokenizer skips adjacent delimiters, but a whitespace-only
		// token survives as an empty string. When delim1 yields exactly one token, the whole
		// string is split on delim2 instead.
		Vector list = new Vector();
		String token = "";
		StringTokenizer tokenizer = new StringTokenizer(logMessage, delim1);

		if (tokenizer.countTokens() == 1) {
			tokenizer = new StringTokenizer(logMessage, delim2);
		}
		while (tokenizer.hasMoreTokens()) {
			token = tokenizer.nextToken();
			token = token.trim();
			list.add(token);
		}
		return list;
	}

	// A record starts with a date made of the first two space-separated fields
	private boolean isRecordStart(String logLine) {
		String dateString = "";
		int indexOfFirstSpace = -1;
		int indexOfSecondSpace = -1;
		indexOfFirstSpace = logLine.indexOf(' ');

		// A line that starts with a space, or has fewer than two spaces, is never a record start;
		// for '12-JAN-2004 10:00:00 * ...' the string tested is '12-JAN-2004 10:00:00'.
		if (indexOfFirstSpace > 0) {
			indexOfSecondSpace = logLine.indexOf(' ', indexOfFirstSpace + 1);
			if (indexOfSecondSpace > 0) {
				dateString = logLine.substring(0, indexOfSecondSpace);
				if (isNextRecord(dateString)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isNextRecord(String date) {

		// Counts as a record start only when findDate returns a result that reports
		// isContinuousComplete.
		Result res = findDate(date, 0, 50);
		if (res != null && res.isContinuousComplete()) {
			return true;
		}

		return false;
	}

	private SituationType getSituationTypeFromMsg(String line) {
		SituationType situationType = null;
		// Matching is a case-insensitive substring search checked in order, and the first hit
		// wins. 'Listener started' gives START COMPLETED, 'created' matches 'create', and text
		// with no keyword, including an empty string, becomes a LOG report.
		String messageText = line.toLowerCase();

		if (messageText.indexOf("started") >= 0) {
			StartSituation startSituation = eventFactory.createStartSituation();
			startSituation.setReasoningScope("INTERNAL");
			startSituation.setSituationQualifier("START COMPLETED");
			startSituation.setSuccessDisposition("SUCCESSFUL");
			situationTypeCategoryName = "StartSituation";
			situationType = startSituation;
		} else if (messageText.indexOf("starting") >= 0) {
			StartSituation startSituation = eventFactory.createStartSituation();
			startSituation.setReasoningScope("INTERNAL");
			startSituation.setSituationQualifier("START INITIATED");
			startSituation.setSuccessDisposition("SUCCESSFUL");
			situationTypeCategoryName = "StartSituation";
			situationType = startSituation;
		} else if (messageText.indexOf("stopped") >= 0) {
			StopSituation stopSituation = eventFactory.createStopSituation();
			stopSituation.setReasoningScope("INTERNAL");
			stopSituation.setSituationQualifier("STOP COMPLETED");
			stopSituation.setSuccessDisposition("SUCCESSFUL");
			situationTypeCategoryName = "StopSituation";
			situationType = stopSituation;
		} else if (messageText.indexOf("stopping") >= 0) {
			StopSituation stopSituation = eventFactory.createStopSituation();
			stopSituation.setReasoningScope("INTERNAL");
			stopSituation.setSituationQualifier("STOP INITIATED");
			stopSituation.setSuccessDisposition("SUCCESSFUL");
			situationTypeCategoryName = "StopSituation";
			situationType = stopSituation;
		} else if (messageText.indexOf("create") >= 0) {
			CreateSituation createSituation = eventFactory.createCreateSituation();
			createSituation.setReasoningScope("INTERNAL");
			createSituation.setSuccessDisposition("SUCCESSFUL");
			situationTypeCategoryName = "CreateSituation";
			situationType = createSituation;
		} else {
			ReportSituation reportSituation = eventFactory.createReportSituation();
			reportSituation.setReasoningScope("INTERNAL");
			reportSituation.setReportCategory("LOG");
			situationTypeCategoryName = "ReportSituation";
			situationType = reportSituation;
		}

		return situationType;
	}

	/**
	 * get parser name
	 */
	public String getName() {
		return "Oracle listener log";
	}
}
