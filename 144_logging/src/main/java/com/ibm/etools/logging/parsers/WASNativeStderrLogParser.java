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
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 * Turns a WebSphere native stderr log into Common Base Events. A record starts at a line holding a
 * JVM message id; a line starting with "<?xml" starts a block that runs up to the next id line.
 */
public class WASNativeStderrLogParser extends AbstractLogParser {

	// Prevailing line being parsed.
	private String currentLine;

	private StringBuffer messageString = null;

	/**
	 * 1 when currentLine already holds a line read ahead by parseRecord or parseAfRecords, so
	 * parseNext must not read another; resetRecordBuffers sets it back to 0.
	 */
	private int newrecord;

	private short severity;

	private String msgId;

	/**
	 * Set by isRecordStart on an "<?xml" line and cleared only by parseAfRecords.
	 */
	private boolean AF_RECORD_TYPE;

	private String creationTimeString;

	/**
	 * Left by the latest isRecordStart call; parseNext reads the id from it, so no other
	 * isRecordStart call may come in between.
	 */
	private Matcher matcher;

	/**
	 * The id must be followed by whitespace: "JVMDUMP006I Processing" yields "JVMDUMP006I", but on
	 * a trimmed line an id with nothing after it is not found.
	 */
	private Pattern msgIdPattern = Pattern.compile("JVM\\w+\\d+(I|W|E)\\s+");

	public WASNativeStderrLogParser() {
		super();
		currentLine = ""; //$NON-NLS-1$
		msgId = null;
		newrecord = 0;
		severity = 50;
		AF_RECORD_TYPE = false;
		creationTimeString = ""; //$NON-NLS-1$
		messageString = new StringBuffer();
	}

	/*
	 * Clear any previous per record info.
	 */
	private void resetRecordBuffers() {
		messageString.delete(0, messageString.length());
		msgId = null;
		newrecord = 0;
		severity = 0X0A;
		creationTimeString = ""; //$NON-NLS-1$

	}

	public String getName() {
		return "IBM Tivoli Configuration Manager Application Policy Management (TCM - APM) Log"; //$NON-NLS-1$
	}

	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			arrayIndex = 0;

			// Parse lines in the logfile till an event data structure buffer
			// is full.
			do {
				if (newrecord == 0) {
					currentLine = readALine();
				}

				// Need to check for EOF condition and return.
				if (currentLine == null) {
					break;
				}

				currentLine = currentLine.trim();

				// Continue processing only if the last line() is valid.
				if (currentLine.length() > 0) {

					// Init all record buffers at the begining of parsing a
					// record.
					resetRecordBuffers();

					// Start of a new Native stderr log message.
					if (isRecordStart(currentLine)) {

						// Parse the record message elements.
						msgId = matcher.group().trim();
						if (msgId != null && msgId.length() > 0)
							parseSeverity();
						// Entry Date/Time in the log record.
						// time zone is not known and for that reason its not
						// reported by the native stderr.
						creationTimeString = getFormattedCreationTime(""); //$NON-NLS-1$

						// Apply sequence number range and descriptor based
						// filtering.
						if (filterExitClassInstance != null) {
							// All filtering is based on a string of the form:
							// "<creation time>@<severity>"
							String filterTestString = creationTimeString
									+ "@" //$NON-NLS-1$
									+ new String(Short.toString(severity));
							try {
								if (!filterExitClassInstance
										.filter(filterTestString)) {
									// Continuation lines of a rejected record are then read one
									// per pass; those with no id and no "<?xml" start are dropped.
									continue;
								}
							} catch (AdapterException e) {
								throw new LogParserException(ParserUtilities
										.getResourceString(
												"LOG_PARSER_FILTERING_ERROR_", //$NON-NLS-1$
												currentLine));
							}
						}

						// parseRecord consumes the continuation lines and leaves the next start
						// line in currentLine with newrecord set.
						if (parseRecord(currentLine)) {
							createMessageEntry();
							arrayIndex++;
							recordCount++;

							// size of message buffer is reached, return now!
							if (arrayIndex == MessageArraySize) {
								arrayIndex = 0;
								return messages;
							}
						}
					} else {
						if (AF_RECORD_TYPE) {
							if (parseAfRecords()) {
								createMessageEntry();
								arrayIndex++;
								recordCount++;

								// size of message buffer is reached, return
								// now!
								if (arrayIndex == MessageArraySize) {
									arrayIndex = 0;
									return messages;
								}
							}
						}
					}
				}
			} while (currentLine != null);

			if (curLineNumber == 0 || recordCount == 0) {
				getExceptionHandler().handleException(
						LogParserUtilities
								.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), //$NON-NLS-1$
					curLineNumber, currentLine);
		}

		// make sure return last array if no error
		if (arrayIndex == 0) {
			// indicate EOF
			setEndOfFile();
			return null;
		}

		// Clear slots left from an earlier, fuller batch so readers stop at the first null.
		for (int index = arrayIndex; index < MessageArraySize; index++) {
			messages[index] = null;
		}
		return messages;
	}

	/**
	 * Gathers an "<?xml" block up to the next id line. Lines are joined with no separator, and the
	 * event gets no message id and severity 10.
	 */
	private boolean parseAfRecords() throws LogParserException {

		// This record contains the entire entry till begining of next JVMDUMP
		// entry.
		StringBuffer afRecordBuffer = new StringBuffer(currentLine);
		String line = null;

		try {
			while ((line = readALine()) != null) {
				if (line.trim().length() == 0)
					continue;
				if (isRecordStart(line)) {
					newrecord = 1;
					currentLine = line;
					break;
				} else {
					afRecordBuffer.append(line);
				}
			}
			messageString = afRecordBuffer;
			creationTimeString = getFormattedCreationTime(""); //$NON-NLS-1$
			AF_RECORD_TYPE = false;
			return true;
		} catch (LogParserException e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), //$NON-NLS-1$
					curLineNumber - 1, afRecordBuffer.toString());
			return false;
		}

	}

	/*
	 * Derive the severity from the last character of the message id.
	 */
	private void parseSeverity() {

		// msgIdPattern only admits I, W or E endings, giving 10, 30 and 50; any other ending keeps
		// the current value.
		if (msgId.endsWith("I") || msgId.endsWith("D")) { //$NON-NLS-1$ //$NON-NLS-2$
			severity = 0x0A;
		} else if (msgId.endsWith("W")) { //$NON-NLS-1$
			severity = 0x1E;
		} else if (msgId.endsWith("E")) { //$NON-NLS-1$
			severity = 0X32;
		}
	}

	/*
	 * Check if a line contains the beginning of a new Native stderr log
	 * message.
	 */
	private boolean isRecordStart(String line) {
		matcher = msgIdPattern.matcher(line);

		if (matcher.find()) {
			return true;
		} else if (line.trim().startsWith("<?xml")) { //$NON-NLS-1$
			AF_RECORD_TYPE = true;
		}

		return false;
	}

	private boolean parseRecord(String line) throws LogParserException {
		try {
			// For nativestderr log, for standard record, we need to remove the
			// string before msgId.
			int msgIdIndex = 0;
			if (msgId != null && msgId.length() > 0) {
				msgIdIndex = line.indexOf(msgId);
				if (msgIdIndex > -1) {
					// Drop the text before the id, so "x JVMDUMP006I done" becomes "JVMDUMP006I
					// done".
					line = line.substring(msgIdIndex);
				}
			}
			// We have the first line of the record, keep track of it.
			messageString.append(new StringBuffer(line.trim()).append(
					ParserConstants.LINE_SEPARATOR).toString());

			// Parse all lines until a new entry is found, skipping blank lines.
			while ((line = readALine()) != null) {
				if (line.trim().length() == 0)
					continue;
				if (isRecordStart(line)) {
					newrecord = 1;
					currentLine = line;
					break;
				}
				// An "<?xml" line ends this record and is handed back as the read-ahead line, so
				// the next pass sends it to parseAfRecords.
				if (AF_RECORD_TYPE) {
					newrecord = 1;
					currentLine = line;
					break;
				}

				messageString.append(new StringBuffer(line).append(
						ParserConstants.LINE_SEPARATOR).toString());
			}
			return true;

		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), //$NON-NLS-1$
					curLineNumber, currentLine);
			return false;
		}
	}

	/*
	 * Create a CBE Message Entry for Message Array
	 */
	private void createMessageEntry() throws LogParserException {

		try {
			// Establish CBE
			CommonBaseEvent cbeEvent = eventFactory.createCommonBaseEvent();
			cbeEvent.init();

			cbeEvent.setGlobalInstanceId(Guid.generate());
			cbeEvent.setCreationTime(creationTimeString);
			cbeEvent.setSequenceNumber(getSequenceNumber(creationTimeString));

			// Over 1024 characters the msg field is cut and the full text goes in a "message"
			// extended element: 1500 characters give a 1024-character msg and a 1500-character
			// element.
			if (messageString.length() > 1024) {
				cbeEvent.setMsg(messageString.substring(0, 1024));
				cbeEvent.addExtendedDataElement(createStringEDE("message", //$NON-NLS-1$
						messageString.toString()));
			} else
				cbeEvent.setMsg(messageString.toString());
			// Blocks from parseAfRecords have no id and so get no message data element.
			if (msgId != null && !msgId.equals("")) { //$NON-NLS-1$

				MsgDataElement msgDataElement = eventFactory
						.createMsgDataElement();
				msgDataElement.init();

				msgDataElement.setMsgId(msgId);
				msgDataElement.setMsgIdType("JVMDUMP.3.1"); //$NON-NLS-1$
				cbeEvent.setMsgDataElement(msgDataElement);
			}
			cbeEvent.setSourceComponentId(getSourceComponent());
			cbeEvent.setSeverity(severity);
			cbeEvent.setSituation(getSituation());

			messages[arrayIndex] = cbeEvent;

		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, //$NON-NLS-1$
					currentLine);
		}
	}

	private ComponentIdentification getSourceComponent() {
		ComponentIdentification srcComponent = eventFactory
				.createComponentIdentification();
		srcComponent.init();

		srcComponent.setComponent("IBM WebSphere Application Server (WAS)"); //$NON-NLS-1$
		srcComponent.setComponentIdType("ProductName"); //$NON-NLS-1$
		srcComponent.setLocation(localHostId);
		srcComponent.setLocationType(localHostIdFormat);
		srcComponent.setSubComponent(new StringBuffer().append(
				"IBM WebSphere Application Server native log ").append(getVersion()).toString()); //$NON-NLS-1$
		srcComponent.setComponentType("WebSphereApplicationServer"); //$NON-NLS-1$

		return srcComponent;
	}

	private Situation getSituation() {
		Situation cbeSituation = eventFactory.createSituation();
		ReportSituation cbeReportSituation = eventFactory
				.createReportSituation();

		// Set the Situation's attributes
		cbeReportSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
		cbeReportSituation.setReportCategory("LOG"); //$NON-NLS-1$
		cbeSituation.setCategoryName("ReportSituation"); //$NON-NLS-1$
		cbeSituation.setSituationType(cbeReportSituation);

		return cbeSituation;
	}
}
