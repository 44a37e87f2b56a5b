package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.StringTokenizer;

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

public class OracleAlertLogParser extends AbstractLogParser {

	private String creationTime = ""; //$NON-NLS-1$

	private String currentLine = ""; //$NON-NLS-1$

	private String logMessage = ""; //$NON-NLS-1$

	private String message_id = ""; //$NON-NLS-1$

	/**
	 * When true, currentLine already holds the first line of the next record from the last batch,
	 * so it is used instead of reading a new line.
	 */
	private boolean isLineAlreadyRead = false; // Used to check whether the line returned by readALine method has been read or not.

	/**
	 * This is set as a side effect of getSituationTypeFromMsg and holds the category for the most
	 * recent message only.
	 */
	private String situationTypeCategoryName = ""; //$NON-NLS-1$

	/**
	 * Returns the OracleAlertLogParser name.
	 * 
	 * @return the name of the parser.
	 */
	public String getName() {
		return "Oracle listener log"; //$NON-NLS-1$
	}

	/*
	 (non-Javadoc)
	 * @see AbstractLogParser#getDefaultDateFormats()
	 */
	public String[] getDefaultDateFormats() {
		return new String[] { "EEE MMM dd HH:mm:ss yyyy" };
	}

	public CommonBaseEvent[] parseNext() throws LogParserException {
		CommonBaseEvent[] temp = (CommonBaseEvent[]) null;

		try {

			// Each call fills the shared messages array from slot 0.
			arrayIndex = 0;
			logMessage = ""; //$NON-NLS-1$

			// looping through the file to get a record
			while (true) {

				// read a line from the log file
				if (!isLineAlreadyRead)
					currentLine = readALine();
				if (currentLine != null) {

					// when the record start is found
					// create a CBE from it and reset the string buffer
					// if not -> append the current line contents to the string buffer

					if (isRecordStart(currentLine) && logMessage.length() > 0) {

						// Event objects are created once and reused by later batches.
						if (messages[arrayIndex] == null) {
							messages[arrayIndex] = eventFactory.createCommonBaseEvent();
						}

						parseLogMessageAndCreateCBE(messages[arrayIndex]);
						arrayIndex++;
						recordCount++;

						clearFields();
						// The line that ended the previous record is the date line that starts
						// this one.
						logMessage = currentLine;
					}

					else if (logMessage.length() == 0) {
						logMessage = currentLine;
					}

					else {
						if (currentLine.startsWith("ORA-")) { //$NON-NLS-1$
							// The text from the start of the line up to the first space is taken
							// as an id and cut at the colon, so "ORA-00600: internal error" adds
							// "ORA-00600;" to message_id.
							message_id += currentLine.substring(currentLine.indexOf("ORA-"), currentLine.indexOf(" ")); //$NON-NLS-1$ //$NON-NLS-2$
							if (message_id.indexOf(":") >= 0) { //$NON-NLS-1$
								message_id = message_id.substring(0, message_id.indexOf(":")); //$NON-NLS-1$
							}
							message_id += ";"; //$NON-NLS-1$
						}
						if (currentLine.startsWith("OSD-")) { //$NON-NLS-1$
							message_id += currentLine.substring(currentLine.indexOf("OSD-"), currentLine.indexOf(" ")) + ";"; //$NON-NLS-1$ //$NON-NLS-2$
							if (message_id.indexOf(":") >= 0) { //$NON-NLS-1$
								message_id = message_id.substring(0, message_id.indexOf(":")); //$NON-NLS-1$
							}
							message_id += ";"; //$NON-NLS-1$
						}
						logMessage += "\n" + currentLine; //$NON-NLS-1$
					}

					// if the required number of records are created -> exit 
					if (arrayIndex == MessageArraySize) {
						/*
						 * Since we are not reading the current line into logMessage, it will not be
						 * processed. So we have to make the line be read again. Setting isLineAlreadyRead
						 * to true will enable this. 
						 */
						isLineAlreadyRead = true;
						// The array is reused across calls, so the caller must use these events
						// before calling parseNext again.
						temp = messages;
						return temp;
					}

					/*
					 * Since the current line has been used in logMessage, it need not be read again.
					 * So we set isLineAlreadyRead to false.
					 */
					isLineAlreadyRead = false;
				} else {
					// At end of input, the record still being built is turned into the last event.
					if (logMessage.length() > 0) {

						if (messages[arrayIndex] == null) {
							messages[arrayIndex] = eventFactory.createCommonBaseEvent();
						}

						parseLogMessageAndCreateCBE(messages[arrayIndex]);
						arrayIndex++;
						recordCount++;

						clearFields();
						logMessage = currentLine;
					}
					break;
				}
			}
		}

		catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities.getResourceString("ORACLE_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
		}

		//If the file contents is not valid, then throw invalid file content exception.
		if (curLineNumber == 0L || recordCount == 0) {
			getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}

		if (arrayIndex != 0) {

			// Unused slots are cleared so the caller can tell where a short final batch ends.
			for (int i = arrayIndex; i < MessageArraySize; i++) {
				messages[i] = null;
			}
			temp = messages;
		} else {
			temp = (CommonBaseEvent[]) null;
			// Returning null with end of file set means there are no more events.
			setEndOfFile();
		}
		return temp;

	}

	private void clearFields() {

	}

	/**
	 * Parses the log record beeing returned and creates a CBE from it.
	 * 
	 * @param event A reference to the CommonBaseEvent object into which the log
	 * record information is populated.   
	 * 
	 * @throws LogParserException
	 */
	private void parseLogMessageAndCreateCBE(CommonBaseEvent event) throws LogParserException {
		try {

			// init the cbe
			event.init();
			event.setGlobalInstanceId(Guid.generate());

			String dateString = ""; //$NON-NLS-1$
			String cbeMessage = ""; //$NON-NLS-1$
			int indexOfFirstSpace = -1;
			// This default is kept when the record has a single line or its first line does not
			// parse as a date.
			creationTime = getFormattedCreationTime(""); //$NON-NLS-1$

			// The first line of a record is taken to be its date, and the message text begins
			// after the first newline.
			indexOfFirstSpace = logMessage.indexOf('\n');
			if (indexOfFirstSpace > 0) {
				dateString = logMessage.substring(0, indexOfFirstSpace);
				creationTime = getFormattedCreationTime(dateString);
				if (creationTime == null) {
					creationTime = getFormattedCreationTime(""); //$NON-NLS-1$
				}
			}

			// set creation time of CBE
			event.setCreationTime(creationTime);
			ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
			sourceComponentId.init();

			// set the source component id
			sourceComponentId.setComponent("Oracle"); //$NON-NLS-1$
			sourceComponentId.setComponentIdType("ProductName"); //$NON-NLS-1$
			sourceComponentId.setSubComponent("Unknown"); //$NON-NLS-1$
			sourceComponentId.setComponentType("Oracle"); //$NON-NLS-1$
			sourceComponentId.setLocation(localHostId);
			sourceComponentId.setLocationType(localHostIdFormat);
			event.setSourceComponentId(sourceComponentId);

			if (indexOfFirstSpace >= 0) {
				// The substring keeps the leading newline, and the trim below removes it.
				cbeMessage = logMessage.substring(indexOfFirstSpace);
			} else {
				cbeMessage = logMessage;
			}

			cbeMessage = cbeMessage.trim();

			// set the MsgDataElement
			messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
			messages[arrayIndex].getMsgDataElement().init();

			// message_id holds the ids gathered from this record's ORA- and OSD- lines, each
			// ending in ';'.
			if (!message_id.equals("")) { //$NON-NLS-1$
				StringTokenizer stringTokenizer = new StringTokenizer(message_id, ";"); //$NON-NLS-1$

				while (stringTokenizer.hasMoreTokens()) {
					messages[arrayIndex].getMsgDataElement().addMsgCatalogTokenAsString(stringTokenizer.nextToken().toString());
				}

				messages[arrayIndex].getMsgDataElement().setMsgCatalogId("MessageId"); //$NON-NLS-1$
				messages[arrayIndex].getMsgDataElement().setMsgCatalogType("Unknown"); //$NON-NLS-1$
				// The first id in the list becomes the message id and is also put in front of the
				// message text.
				messages[arrayIndex].getMsgDataElement().setMsgId(message_id.substring(0, message_id.indexOf(';')));
				messages[arrayIndex].getMsgDataElement().setMsgIdType("Unknown"); //$NON-NLS-1$

				/* Prefix the first message id to the cbeMessage */
				cbeMessage = message_id.substring(0, message_id.indexOf(';')) + ":" + cbeMessage; //$NON-NLS-1$
				// This reset keeps ids from one record out of the next.
				message_id = ""; //$NON-NLS-1$
			}

			else {
				messages[arrayIndex].getMsgDataElement().setMsgId(""); //$NON-NLS-1$
			}

			// set the message
			if (cbeMessage.length() > 0) {
				// The message is cut to 1024 characters, and the full text is kept in a "message"
				// extended data element.
				if (cbeMessage.length() > 1024) {
					event.setMsg(cbeMessage.substring(0, 1024));
					event.addExtendedDataElement(createStringEDE("message", cbeMessage)); //$NON-NLS-1$
				} else {
					event.setMsg(cbeMessage.toString());
				}
			}

			// set the situation type
			SituationType situationType = getSituationTypeFromMsg(cbeMessage);
			// The getSituationTypeFromMsg call above also sets situationTypeCategoryName, so that
			// call must come before the category name is read here.
			Situation cbeSituation = eventFactory.createSituation();
			cbeSituation.setCategoryName(situationTypeCategoryName);
			cbeSituation.setSituationType(situationType);
			event.setSituation(cbeSituation);

			// Severity 30 is set only when "WARNING:" appears anywhere in the message, and
			// otherwise it is left as it was after init.
			if (cbeMessage.indexOf("WARNING:") >= 0) //$NON-NLS-1$
				event.setSeverity((short) 30);
		}

		catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities.getResourceString("ORACLE_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
		}
	}

	/**
	 * Gets whether the string passed in as argument corresponds to the 
	 * beginning of a new log record.
	 *  
	 * @param line
	 * @return true or false.
	 */
	private boolean isRecordStart(String line) {

		// A line starts a record only if a complete, continuous date is found within its first 40
		// characters.
		Result res = findDate(line, 0, 40);
		if (res != null) {
			if (res.isContinuousComplete()) {
				return true;
			}
		}
		return false;
	}

	/**
	*	Creates an appropriate situation type based on the message
	*
	* @param line The text message to use when determining the situation type.
	*
	* @return A new SituationType which is appropriate for the message.
	**/
	private SituationType getSituationTypeFromMsg(String line) {
		SituationType situationType = null;

		String messageText = line.toLowerCase();

		// The checks run in order and the first match wins, so "started" is tested before
		// "starting" and "stopped" before "stopping".
		if (messageText.indexOf("started") >= 0) { //$NON-NLS-1$
			StartSituation startSituation = eventFactory.createStartSituation();
			startSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
			startSituation.setSituationQualifier("START COMPLETED"); //$NON-NLS-1$
			startSituation.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
			situationTypeCategoryName = "StartSituation"; //$NON-NLS-1$
			situationType = startSituation;
		}

		else if (messageText.indexOf("starting") >= 0) { //$NON-NLS-1$
			StartSituation startSituation = eventFactory.createStartSituation();
			startSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
			startSituation.setSituationQualifier("START INITIATED"); //$NON-NLS-1$
			startSituation.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
			situationTypeCategoryName = "StartSituation"; //$NON-NLS-1$
			situationType = startSituation;
		}

		else if (messageText.indexOf("stopped") >= 0 || messageText.indexOf("turned off") >= 0) { //$NON-NLS-1$ //$NON-NLS-2$
			StopSituation stopSituation = eventFactory.createStopSituation();
			stopSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
			stopSituation.setSituationQualifier("STOP COMPLETED"); //$NON-NLS-1$
			stopSituation.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
			situationTypeCategoryName = "StopSituation"; //$NON-NLS-1$
			situationType = stopSituation;
		}

		else if (messageText.indexOf("stopping") >= 0) { //$NON-NLS-1$
			StopSituation stopSituation = eventFactory.createStopSituation();
			stopSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
			stopSituation.setSituationQualifier("STOP INITIATED"); //$NON-NLS-1$
			stopSituation.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
			situationTypeCategoryName = "StopSituation"; //$NON-NLS-1$
			situationType = stopSituation;
		}

		else if (messageText.indexOf("create controlfile") >= 0) { //$NON-NLS-1$
			CreateSituation createSituation = eventFactory.createCreateSituation();
			createSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
			createSituation.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
			situationTypeCategoryName = "CreateSituation"; //$NON-NLS-1$
			situationType = createSituation;
		}

		else {
			ReportSituation reportSituation = eventFactory.createReportSituation();
			reportSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
			reportSituation.setReportCategory("LOG"); //$NON-NLS-1$
			situationTypeCategoryName = "ReportSituation"; //$NON-NLS-1$
			situationType = reportSituation;
		}

		return situationType;
	}

}
