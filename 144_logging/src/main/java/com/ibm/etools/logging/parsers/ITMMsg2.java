package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

/**
 * Log parser for IBM Tivoli Monitoring message logs. The log format looks like:
 *
 * 10/01/21 12:13:31 KCIIN0504I Service is starting.
 * 10/01/21 12:33:16 KCIIN0101E Monitoring server could not connect to product DB.
 * ...
 */

public class ITMMsg2 extends AbstractLogParser {

	private String cbetime;

	/**
	 * First line of the following record, read ahead while collecting the
	 * current record.
	 */
	private String nextLine = null;
	/**
	 * Date found at the start of the current record.
	 */
	private Result curTime = null;
	/**
	 * Date found at the start of nextLine.
	 */
	private Result nextTime = null;

	private int situationCode;
	private String currentLine;

	private StringBuffer record;
	private short severity;
	private Situation situation;
	private StringBuffer messageString;
	private StringBuffer reqCreationTimeBuff;
	protected String messagecode;
	private int recordType; // record file type
	private String subcomponent;
	Result res = null;
	private String currentRecord;

	public String[] getDefaultDateFormats() {
		return new String[] {
				"MM/dd/yy HH:mm:ss",
				"EEE MMM dd HH:mm:ss yyyy",
				"yyyy-MM-dd HH:mm:ss.SSSZ",
				"yyMMddHHmmssSSS" };
	}

	private Pattern timeStampInMilli;
	private Pattern messageIdReg;
	private Matcher matcher;

	/**
	 * Constructor
	 */
	public ITMMsg2() {
		severity = 10;
		situationCode = 0;
		currentLine = "";
		cbetime = "";
		messagecode = "";
		situation = null;
		messageString = new StringBuffer();
		record = new StringBuffer();
		reqCreationTimeBuff = new StringBuffer();
		recordType = 0;
		subcomponent = "";

		// A run of ten or more digits immediately followed by an upper-case token and whitespace
		// marks a record with a millisecond timestamp, e.g. "1234567890123KCIIN0504I ".
		timeStampInMilli = Pattern
				.compile("\\d{10,}([A-Z]+[A-Z0-9]+)\\s");
		// Matches a message code standing alone between whitespace, e.g. " KCIIN0504I "; the text
		// before it is tried as the date.
		messageIdReg = Pattern.compile("(\\s[A-Z]{2,}+[A-Z0-9]+\\s)");
	}

	private void resetRecordBuffers() {
		subcomponent = "";
		severity = 10;
		messagecode = "";
		situationCode = 0;
		situation = null;
		messageString.delete(0, messageString.length()); // reset description buff
		reqCreationTimeBuff.delete(0, reqCreationTimeBuff.length()); // reset creation time
		currentRecord = null;
	}

	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			arrayIndex = 0; // Position array index at first valid element.
			// Each pass handles one record; getLogRecord reads one line ahead, so the first line
			// of the next record is kept in nextLine.
			while ((currentLine = getLogRecord()) != null) { // while log parser has more records
				// Must run before filtering, since the filter text is built from cbetime and
				// currentRecord.
				parseCreationTime(currentLine);

				if (filterExitClassInstance != null) {
					try {
						if (!filterExitClassInstance.filter(new StringBuffer(
								String.valueOf(cbetime)).append("@").append(currentRecord)
								.toString()))
							continue;
					} catch (AdapterException e) {
						getExceptionHandler().handleException(
								e,
								LogParserUtilities.getResourceString(
										"LOG_PARSER_FILTERING_ERROR_", record
												.toString()));
					}

				}
				// When parseRecord returns false, no event is written, yet arrayIndex still
				// advances, so that slot keeps whatever it held before.
				if (parseRecord())

					createMessage();

				// Must run before the next record; otherwise its message text would be appended to
				// this one in messageString.
				resetRecordBuffers();

				arrayIndex++;
				recordCount++;

				// When the array is full, the batch is returned; the next call starts over at
				// index 0, reusing the same event objects.
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0; // Reset the array index.
					return messages;
				}

			}

			if (curLineNumber == 0 || recordCount == 0) {
				getExceptionHandler().handleException(
						LogParserUtilities
								.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber, currentLine);
		}

		if (curLineNumber == 0 || recordCount == 0) {
			getExceptionHandler().handleException(
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}
		// Returning null only when no record was stored in this call tells the caller the input is
		// finished.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}

		// Clear the unused tail of the array.
		for (int index = arrayIndex; index < MessageArraySize; index++) {
			messages[index] = null; // Cleanup this array element.
		}

		return messages;
	}

	/**
	 * Create the CBE Messages
	 * 
	 * @return always 1
	 * @throws LogParserException
	 */
	private int createMessage() throws LogParserException {
		try {
			// Event objects are reused across batches; init() clears the values left from the last
			// use.
			if (messages[arrayIndex] == null) {
				// create the event
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}
			messages[arrayIndex].init();

			// set instance id
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());

			// set CompComponentIdentification
			messages[arrayIndex].setSourceComponentId(getSourceComponent());

			// set Message Data Element
			messages[arrayIndex].setMsgDataElement(getMsgId());

			messages[arrayIndex].setCreationTime(cbetime);

			messages[arrayIndex].setSequenceNumber(getSequenceNumber(cbetime));

			if (sensorFilterExitHelper.isSeverityFilterSet())
				messages[arrayIndex].setSeverity(sensorFilterExitHelper
						.getCurrentEventSeverity());
			else
				messages[arrayIndex].setSeverity(severity);

			// setSituation
			messages[arrayIndex].setSituation(situation);

			// An all-blank message is never set, so the event keeps no message text.
			if (!messageString.toString().trim().equals("")) {
				// setMessage
				if (messageString.length() > 1024) {
					messages[arrayIndex].setMsg(messageString.substring(0,
							1024));
					messages[arrayIndex].addExtendedDataElement(createStringEDE(
							"message", messageString.toString()));
				} else
					messages[arrayIndex].setMsg(messageString.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_CBE_ERROR_"),
					curLineNumber, currentLine);
		}
		return 1;
	}

	/**
	 * Convert the creation time in the log record to CBE format and store it
	 * in cbetime. Also stores the record text following the date in
	 * currentRecord.
	 */
	private void parseCreationTime(String line) throws LogParserException {

		try {

			// record with a timestamp in milliseconds
			if (recordType == 1) {
				// Type 1 lines start one character before the digit run; the date is taken up to
				// the first space.
				String dateString = line
						.substring(1, line.indexOf(' '));
				res = findDate(dateString);
				if (res != null && res.isComplete())
					cbetime = getFormattedCreationTime(res.getDate());
			} else {
				// Type 0 records get their date from the record's first line, found in
				// getLogRecord.
				cbetime = getFormattedCreationTime(curTime.getDate());
			}
			// Uses curTime in both branches; if it is null, the exception is passed to the handler
			// and currentRecord stays null.
			currentRecord = currentLine.substring(curTime.getDate().length()).trim();
		} catch (Exception e) {
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("CUSTOM_DATE_TIME_FORMAT_ERROR_"),
							curLineNumber, currentLine);
		}
	}

	private Situation createSituation(int code) {

		Situation cbeSituation = eventFactory.createSituation();
		if (code == 1) {
			StartSituation cbeStartSituation = eventFactory
					.createStartSituation();
			cbeStartSituation.setReasoningScope("EXTERNAL");
			cbeStartSituation.setSituationQualifier("START COMPLETED");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);
		} else if (code == 2) {
			StartSituation cbeStartSituation = eventFactory
					.createStartSituation();
			cbeStartSituation.setReasoningScope("EXTERNAL");
			cbeStartSituation.setSituationQualifier("START INITIATED");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);
		} else {
			ReportSituation cbeReportSituation = eventFactory
					.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
		}
		return cbeSituation;
	}

	/**
	 * Parses primary records from file type 0
	 */
	private boolean parseRecord() throws LogParserException {
		try {
			if (recordType == 0) {
				if (curTime == null) {
					return false;
				}
				int indexOfSpace = -1;
				// Drops the leading date, so the message code is the first token of what remains,
				// e.g. "KCIIN0504I".
				currentLine = currentLine.substring(curTime.getDate().length()).trim();
				indexOfSpace = currentLine.indexOf(" ");
				// If there is no space after the code, substring throws, and the handler is given
				// the exception.
				messagecode = currentLine.substring(0, indexOfSpace);
				messageString = messageString.append(currentLine);
			} else {
				parseType2Record();
			}
			// parse the severity of the top level record
			parseSeverity(messagecode);

			// A line that has both words counts as "started" (code 1), since that test comes
			// first.
			if (currentLine.indexOf("started") >= 0
					|| currentLine.indexOf("Started") >= 0)
				situationCode = 1;
			else if (currentLine.indexOf("starting") >= 0
					|| currentLine.indexOf("Starting") >= 0)
				situationCode = 2;
			else
				situationCode = 3;

			situation = createSituation(situationCode);
		} catch (Exception e) {
			e.printStackTrace();
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("ITM_MSG2_LOG_PARSER_ERROR_"),
					curLineNumber, currentLine);
		}
		return true;
	}
	
	private void parseType2Record() {
		if (res == null || currentLine == null)
			return;
		// Type 1 records: the message code starts just after the date text and ends at the first
		// space of the line.
		int p = currentLine.indexOf(res.getDate());
		int p1 = currentLine.indexOf(' ');
		if (p > 0 && p1 > 0) {
			int msgStartIndex = p + res.getDate().length();
			messagecode = currentLine.substring(msgStartIndex, p1);
			messageString.append(currentLine.substring(msgStartIndex).trim());
			// a long run of spaces separates the message from the subcomponent
			p1 = currentLine.trim().lastIndexOf("         ");
			if (p1 > 0) {
				messageString.delete(0, messageString.length());
				messageString.append(currentLine.substring(msgStartIndex, p1)
						.trim());
				subcomponent = currentLine.substring(p1).trim();
			}
			// Sets the type back to 0, so the following record is read as a dated line unless it
			// too matches the millisecond pattern.
			recordType = 0;
		}
	}

	/**
	 * Obtain the primary record from the log file
	 */
	private String getLogRecord() throws LogParserException {
		// The buffer is reused; a line read ahead on the last call starts this record.
		record.setLength(0);
		if (nextLine != null) {
			record.append(nextLine);
			nextLine = null;
		}
		// The read-ahead date becomes this record's date, so dates stay paired with their lines.
		curTime = nextTime;
		nextTime = null;
		String line = null;
		try {
			while ((line = readALine()) != null) {
				// Blank lines are skipped and never kept in a record.
				if (line.length() == 0)
					continue;

				matcher = timeStampInMilli.matcher(line);
				if (matcher.find()) {
					recordType = 1;
					// A line carrying a timestamp in milliseconds ends the
					// record here; the whole line is taken as the record.
					record.append(line);
					break;
				}

				matcher = messageIdReg.matcher(line);
				if (matcher.find()) {
					res = findDate(line.substring(0, matcher.start()));
				} else {
					res = findDate(line);
				}

				// A line whose date can be read fully starts a new record; any other line
				// continues the one being built.
				if ((res != null && res.isComplete())) {
					if (record.length() > 0) {
						// we already have a relevant record
						// we just encountered the next one
						nextLine = line;
						nextTime = res;
						break;
					} else {
						record.append(line);
						curTime = res;
					}
				} else {
					// this a subsequent line of the record
					record.append(ParserConstants.LINE_SEPARATOR);
					record.append(line);
				}
			}

		} catch (LogParserException e) {
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
							curLineNumber, line);
		}
		if (record.length() > 0)
			return record.toString();
		else
			return null;
	}

	/**
	 * Get the message code of the current record.
	 * @return MsgDataElement
	 */
	protected MsgDataElement getMsgId() {
		MsgDataElement msgElement = eventFactory.createMsgDataElement();
		msgElement.init();
		msgElement.setMsgId(messagecode);
		return msgElement;
	}

	/**
	* Returns the SourceComponent ID for this log file type. This method
	* shall set and return the SourceComponentId
	* 
	* @return a ComponentIdentification representing the source component
	*/
	protected ComponentIdentification getSourceComponent() {
		ComponentIdentification srcComponent = eventFactory
				.createComponentIdentification();
		srcComponent.init();
		srcComponent.setLocation(localHostId);
		srcComponent.setLocationType(localHostIdFormat);
		srcComponent.setComponent(getCBESourceComponentName());
		srcComponent.setComponentType("IBM Tivoli Monitoring");
		srcComponent.setComponentIdType("ProductName");
		if (!subcomponent.equals(""))
			srcComponent.setSubComponent(subcomponent);
		else
			srcComponent.setSubComponent(getCBESourceSubComponent());
		messages[arrayIndex].setSourceComponentId(srcComponent);

		return srcComponent;
	}

	public String getName() {
		return "IBM Tivoli Monitoring log";
	}

	/**
	 * Parse out severity for an ITM message. If the messageCode ends with a W,
	 * the severity is WARNING. If the messageCode ends with E, the severity is
	 * ERROR. Otherwise, the severity is INFO.
	 */
	private void parseSeverity(String messageCode) {

		// Maps the last letter of the code: E to 50, W to 30, anything else or an empty code to
		// 10.
		if (messageCode != null && messageCode.length() > 0) {
			if (messageCode.endsWith("E")) {
				severity = 50;
			} else if (messageCode.endsWith("W")) {
				severity = 30;
			} else {
				severity = 10;
			}
		} else
			severity = 10;

	}
}
