/*
 * Turns an Oracle server log into Common Base Events, returning them in batches. parseNext reads
 * lines with readALine, starts a new record at each line whose first two space-separated fields
 * form a date, and appends other lines with '\n'. It hands each finished record in logMessage to
 * parseLogMessageAndCreateCBE. That method takes the creation time from the date prefix, the
 * message from the text after it, and a situation from keywords in that text. When the batch array
 * fills, the line that opened the next record is kept and replayed on the following call.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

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
 * Parses Oracle server logs.
 * A record starts with a date in its first two space-separated fields;
 * following lines without such a date are appended to the record.
 */
public class OracleServerLogParser extends AbstractLogParser {

	private String creationTime = "";
	/**
	 * Last line read; it is kept across calls so it can be replayed when isLineAlreadyRead is
	 * true.
	 */
	private String currentLine = "";
	/**
	 * Record text being assembled, with its lines joined by '\n'; parseLogMessageAndCreateCBE
	 * reads it directly.
	 */
	private String logMessage = "";
	private boolean isLineAlreadyRead = false;
	/**
	 * Written by getSituationTypeFromMsg and read right after it when the Situation is built.
	 */
	private String situationTypeCategoryName = "";

	public String[] getDefaultDateFormats() {
		return new String[]{"yy/MM/dd HH:mm:ss"};
	}

	public CommonBaseEvent[] parseNext() throws LogParserException {

		try {
			// Each batch starts at slot 0 with an empty buffer, so a replayed line becomes the
			// opening line of the first record.
			arrayIndex = 0;
			logMessage = "";
			do {
				if (!isLineAlreadyRead)
					currentLine = readALine();

				if (currentLine == null) {
					break;
				} else {
					// Only a dated line with text already buffered closes a record; the first
					// dated line and undated continuation lines go into the buffer.
					if (isRecordStart(currentLine) && (logMessage.length() > 0)) {
						// Create the corresponding CBE
						// Increment the record count
						// Start reading the next message

						if (messages[arrayIndex] == null){
							// Slots are created once and reused after init(), so a returned batch
							// must be consumed before the next call.
							messages[arrayIndex] = eventFactory.createCommonBaseEvent();
						}

						parseLogMessageAndCreateCBE(messages[arrayIndex]);
						arrayIndex++;
						recordCount++;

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
						// currentLine opened a record that has not been built yet; the flag makes
						// the next call start from that line instead of reading on.
						isLineAlreadyRead = true;
						return messages;
					}

					isLineAlreadyRead = false;
				}
			} while (currentLine != null);

			// For the last record
			if (logMessage.length() > 0) {
				// Builds the last buffered record at end of input.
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
				// Nulls the slots beyond this batch so that stale events from an earlier batch are
				// not returned.
				messages[index] = null;
			}
		} else {
			getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$
			messages = null;
		}
		return messages;
	}

	private void clearFields() {
	}

	private void parseLogMessageAndCreateCBE(CommonBaseEvent event) throws LogParserException {

		try {
			event.init();
			event.setGlobalInstanceId(Guid.generate());

			String dateString = "";
			String cbeMessage = "";

			int indexOfFirstSpace = -1;
			int indexOfSecondSpace = -1;

			// Used when the record has no two-space date prefix; it is replaced below when a
			// prefix is found and formats.
			creationTime = getFormattedCreationTime("");

			// get time out of the first two strings
			indexOfFirstSpace = logMessage.indexOf(' ');

			if (indexOfFirstSpace > 0) {

				indexOfSecondSpace = logMessage.indexOf(' ', indexOfFirstSpace + 1);
				if (indexOfSecondSpace > 0) {
					// For '04/01/12 10:00:00 Starting ORACLE instance' the date string is
					// '04/01/12 10:00:00', the shape of the default yy/MM/dd HH:mm:ss format.
					dateString = logMessage.substring(0, indexOfSecondSpace);
					creationTime = getFormattedCreationTime(dateString);

					// A prefix that cannot be formatted falls back to the empty-string time.
					if (creationTime == null) {
						creationTime = getFormattedCreationTime("");
					}
				}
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
			event.setSourceComponentId(sourceComponentId);

			event.setMsgDataElement(eventFactory.createMsgDataElement());
			event.getMsgDataElement().init();
			event.getMsgDataElement().setMsgId("");

			// set the message

			if (indexOfSecondSpace >= 0) {
				cbeMessage = logMessage.substring(indexOfSecondSpace);
			} else {
				cbeMessage = logMessage;
			}

			// Check if message > 1024 characters; if so, add the full message as an ExtendedDataElement
			if (cbeMessage.length() > 0) {
				// A 1500-character message keeps its first 1024 characters in Msg and the full
				// text in a 'message' extended data element.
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
			// Reads the category name that getSituationTypeFromMsg has just set, so the call order
			// matters.
			cbeSituation.setCategoryName(situationTypeCategoryName);
			cbeSituation.setSituationType(situationType);
			event.setSituation(cbeSituation);

		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("ORACLE_LOG_PARSER_ERROR_"), curLineNumber, currentLine); //$NON-NLS-1$
		}

	}

	// A record starts with a date made of the first two space-separated fields
	private boolean isRecordStart(String logLine) {
		String dateString = "";
		int indexOfFirstSpace = -1;
		int indexOfSecondSpace = -1;
		indexOfFirstSpace = logLine.indexOf(' ');

		// A line that starts with a space, or has fewer than two spaces, never starts a record.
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

		// A line counts as a record start only when findDate returns a result that reports
		// isContinuousComplete.
		Result res = findDate(date, 0, 50);
		if (res != null && res.isContinuousComplete()) {
			return true;
		}

		return false;
	}

	private SituationType getSituationTypeFromMsg(String line) {
		SituationType situationType = null;
		// Checked in order with a case-insensitive substring search, so the first keyword wins. '
		// Starting ORACLE instance' gives START INITIATED, 'created' matches 'create', and
		// anything else becomes a LOG report.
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
		return "Oracle server log";
	}

}
