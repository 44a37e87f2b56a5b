/*
 * Turns a run-time information log, read line by line, into Common Base Events that parseNext
 * returns in batches. A line whose first two tokens look like a dotted date and a colon-separated
 * time opens a record. parseRecord splits that header into per-record fields. The lines that
 * follow are joined into a message buffer, and the first of them is also searched for a message
 * id. Each record becomes an event one step late, through createMessageEntry, when the next header
 * or the end of input arrives; detectSituation then picks a situation from the id's last letter
 * and keywords in the text. All per-record state lives in instance fields that persist across
 * parseNext calls and is cleared by resetAll after each emission.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.AvailableSituation;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.DependencySituation;
import org.eclipse.hyades.logging.events.cbe.DestroySituation;
import org.eclipse.hyades.logging.events.cbe.FeatureSituation;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * This log parser parses WebSphere Portal V5.0 run-time information log.
 */
public class WPSV5RuntimeinfoLogParser extends AbstractLogParser {

	/**
	 * The current line, already trimmed by parseNext. The helpers read it directly instead of
	 * taking it as a parameter, and it is passed to the exception handler as context for errors.
	 */
	private String currentLine;

	/**
	 * Continuation lines of the pending record, each followed by one space. resetAll empties it in
	 * place and it is assigned only in the constructor, so the same buffer serves every record.
	 */
	private StringBuffer extendedMsgBuffer;

	/**
	 * Creation time of the pending record, from getFormattedCreationTime or from the sensor filter
	 * helper. A value of "0" is treated as a time that could not be parsed.
	 */
	private String creationTimeString;

	/**
	 * The first token after the time. findSeverity maps it to a numeric severity, and the values
	 * l, m and h also mark a record as trace level.
	 */
	private String severityString;

	/**
	 * The fourth header token. An event gets "Unknown" as its subcomponent when this field stays
	 * null.
	 */
	private String subCompString;

	/**
	 * Set only when the header text left after the class token contains a colon.
	 */
	private String threadIdString;

	/**
	 * Class part of the class.method token, cut at its first dot. It stays null when the token has
	 * no dot, and then the whole token goes to methodString.
	 */
	private String classString;

	/**
	 * Method part of the class.method token. It also holds the last header token when that token
	 * is not a thread id.
	 */
	private String methodString;

	/**
	 * Lines seen in the pending record. It is 1 after the header, so the value 2 marks the first
	 * continuation line, which is the only line searched for a message id.
	 */
	private int recordLineCount;

	/**
	 * Only isMessageId sets this, always together with messageTypeString, so the two fields are
	 * both null or both set.
	 */
	private String messageIdString;

	/**
	 * Either "441" for a 9-character id or "541" for a 10-character id. createMessageEntry maps
	 * these to the IBM4.4.1 and IBM5.4.1 id types.
	 */
	private String messageTypeString;

	/**
	 * True while a parsed header is waiting to become an event. resetAll does not clear it, so
	 * each place that emits an event sets it back to false itself.
	 */
	boolean nextEntry = false;

	/**
	 * Constructor.
	 */
	public WPSV5RuntimeinfoLogParser() {
		super();
		// Starts from the same empty state that resetAll produces, so the first header is parsed
		// into clean fields.
		extendedMsgBuffer = new StringBuffer();
		creationTimeString = null;
		severityString = null;
		subCompString = null;
		threadIdString = null;
		classString = null;
		methodString = null;
		messageTypeString = null;
		messageIdString = null;
		recordLineCount = 0;
	}

	public String[] getDefaultDateFormats() {
		// The pattern has the same shape that isRecordFirstLine tests for: a 10-character date
		// with dots at positions 4 and 7, and a 12-character time with colons at positions 2 and
		// 5.
		return new String[] { "yyyy.MM.dd HH:mm:ss.SSS" };
	}

	/**
	 * Returns log parser name.
	 * 
	 * @return log parser name.
	 */
	public String getName() {
		return "IBM WebSphere Portal Server V5.0 run-time information log";
	}

	/**
	 * Returns log parser version
	 * 
	 * @return log parser version.
	 */
	public String getVersion() {
		return "5.1.2";
	}

	/**
	 * Parses next log record.
	 * 
	 * @return an array of CommonBaseEvent objects.
	 * @exception LogParserException
	 *                    a parsing error occurred.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		CommonBaseEvent temp[] = (CommonBaseEvent[]) null;
		// arrayIndex counts the events placed in messages during this call. It restarts at 0 so
		// each call fills the shared array from its first slot.
		arrayIndex = 0;
		try {
			// Lines are read until a batch is full or the input ends. A full batch returns from
			// inside the loop with the newest header still pending in the fields and nextEntry
			// still true. That record is emitted during a later call, when its next header or the
			// end of input is reached.
			while ((currentLine = readALine()) != null) {
				currentLine = currentLine.trim();
				// Blank lines are skipped entirely; they neither end a record nor add to its
				// message.
				if (currentLine.length() == 0)
					continue;
				if (isRecordFirstLine()) { // The line is the first line of a
											// record

					// apply sensor filter exit
					if (filterExitClassInstance != null) {
						try {
							boolean pass = filterExitClassInstance
									.filter(currentLine);
							if (!pass) {
								resetAll();
								continue;
							}
						} catch (AdapterException e) {
							// If the handler returns, the header is processed as though the filter
							// had passed it.
							getExceptionHandler().handleException(
									e,
									LogParserUtilities.getResourceString(
											"LOG_PARSER_FILTERING_ERROR_",
											currentLine));
						}
					}

					// A new header closes the previous record. That record is emitted before
					// parseRecord overwrites the fields, which is why events trail their input by
					// one header.
					if (nextEntry) {
						createMessageEntry();
						nextEntry = false;
						resetAll();
					}

					parseRecord();
					recordLineCount = 1;

					// The check follows parseRecord, so a full batch is returned while the newest
					// header stays pending. Example with a batch size of 3: the fourth header
					// emits the third event, arrayIndex becomes 3 and the batch is returned; the
					// fourth record is emitted during the next call.
					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}
				} else { // not the first line of a record
					recordLineCount++;

					// Only the first line after the header is searched for a message id; later
					// lines only extend the message text.
					if (recordLineCount == 2) {
						parseMessageId();
					}

					// Lines are joined with single spaces, so the buffer always ends with one
					// trailing space once it holds any text.
					extendedMsgBuffer.append(currentLine);
					extendedMsgBuffer.append(" ");
				} // end of if isRecordFirstLine
			}// end of while

			// The end of input flushes the last pending record, because no following header will
			// close it.
			if (nextEntry) {
				createMessageEntry();
				nextEntry = false;
				resetAll();
			}

			// A zero line count after the loop means no line was read, and this is reported
			// through the exception handler.
			if (curLineNumber == 0)
				getExceptionHandler()
						.handleException(
								LogParserUtilities
										.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		} catch (Throwable e) {
			// Any error, including one thrown by a helper, goes to the handler with the line
			// number and the line. If the handler returns, the events built so far are still
			// delivered below.
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber, currentLine);
		}
		// A partial batch is returned with its unused tail slots set to null, so slots still
		// holding events from an earlier batch are not returned again.
		if (arrayIndex != 0) {
			for (int i = arrayIndex; i < MessageArraySize; i++) {
				messages[i] = null;
			}
			temp = messages;
			return temp;
		}
		// Reaching this point with no events means the input is exhausted: end of file is recorded
		// and null is returned.
		temp = (CommonBaseEvent[]) null;
		setEndOfFile();
		return temp;
	}

	/*
	 * Returns true if the String is a MessageId, and sets the messageId and
	 * messageType if so.
	 */
	private boolean isMessageId(String msgId) {
		boolean result = false;
		try {
			// Nine-character form: uppercase letters at positions 0, 1 and 8 and digits at
			// positions 4 and 5, for example "EJPC1501E". The other positions are not checked.
			if (msgId.length() == 9) { // IBM 4.4.1
				if (Character.isUpperCase(msgId.charAt(0))
						&& Character.isUpperCase(msgId.charAt(1))
						&& Character.isDigit(msgId.charAt(4))
						&& Character.isDigit(msgId.charAt(5))
						&& Character.isUpperCase(msgId.charAt(8))) {
					messageIdString = msgId;
					messageTypeString = "441";
					result = true;
				}
			} else if (msgId.length() == 10) { // IBM 5.4.1
				if (Character.isUpperCase(msgId.charAt(0))
						&& Character.isUpperCase(msgId.charAt(1))
						&& Character.isUpperCase(msgId.charAt(4))
						&& Character.isDigit(msgId.charAt(5))
						&& Character.isUpperCase(msgId.charAt(9))) {
					messageIdString = msgId;
					messageTypeString = "541";
					result = true;
				}
			}
		} catch (Exception e) {
			// A null argument makes length() throw, which ends up here and gives false.
			result = false;
		}
		return result;
	}

	private void parseMessageId() throws LogParserException {
		try {
			// Takes the first space-delimited token. If it ends with a colon, the token is cut at
			// its first colon, so "EJPC1501E: Portal started" gives "EJPC1501E". A line without
			// any space is not searched at all.
			int spaceIndex = currentLine.trim().indexOf(" ", 0);
			if (spaceIndex >= 0) {
				String messageId = currentLine.trim().substring(0, spaceIndex);
				if (messageId.endsWith(":"))
					messageId = messageId.substring(0, messageId
							.indexOf(":", 0));

				// When the first token is not an id, the second token gets the same treatment. A
				// match there sets the id fields, and no further tokens are tried. The second
				// token is tried only when a space follows it.
				if (!isMessageId(messageId)) {
					messageId = currentLine.trim().substring(spaceIndex)
							.trim();
					spaceIndex = messageId.indexOf(" ", 0);
					if (spaceIndex >= 0) {
						messageId = messageId.substring(0, spaceIndex);
						if (messageId.endsWith(":"))
							messageId = messageId.substring(0, messageId
									.indexOf(":", 0));
						isMessageId(messageId);
					}
				}
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("WPS_RUNTIMEINFO_LOG_PARSER_ERROR_"),
					curLineNumber, currentLine);
		}
	}

	/*
	 * Returns true if the line is the first line of a record. Otherwise, it
	 * returns false.
	 */
	private boolean isRecordFirstLine() throws LogParserException {
		// The first token in the first line of the record should be the date
		// string
		String line = currentLine;
		String dateString = null;
		String timeString = null;
		int spaceIndex = -1;

		// Example header: "2004.05.12 10:15:30.123 W ...". The date token must be exactly 10
		// characters with dots at positions 4 and 7; only those positions are checked, not whether
		// the rest are digits.
		spaceIndex = line.indexOf(" ", 0);
		try {
			if (spaceIndex < 0)
				return false;
			dateString = line.substring(0, spaceIndex).trim();
			if (dateString == null || dateString.length() != 10
					|| (dateString.charAt(4) != '.')
					|| (dateString.charAt(7) != '.'))
				return false;
			else
				line = line.substring(spaceIndex).trim();

			// Check the second token which should be the time.
			spaceIndex = line.indexOf(" ", 0);
			// The time token must be followed by a space, so a line holding only a date and a time
			// is treated as a continuation line.
			if (spaceIndex < 0)
				return false;
			timeString = line.substring(0, spaceIndex).trim();
			// The time token must be 12 characters with colons at positions 2 and 5, like
			// "10:15:30.123".
			if (timeString == null || timeString.length() != 12
					|| (timeString.charAt(2) != ':')
					|| (timeString.charAt(5) != ':'))
				return false;
			else
				return true;
		} catch (Exception e) {
			// If the handler returns, the line is treated as a continuation line through the false
			// result below.
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber, currentLine);
		}

		return false;
	}

	private void createMessageEntry() throws LogParserException {
		StringBuffer tempSB = null;
		try {
			// Event objects in messages are reused across batches; init() is called on the reused
			// or new event before it is filled.
			if (messages[arrayIndex] == null)
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			messages[arrayIndex].init();

			// Each event gets a newly generated global id.
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());

			messages[arrayIndex].setSourceComponentId(eventFactory
					.createComponentIdentification());
			messages[arrayIndex].getSourceComponentId().init();

			messages[arrayIndex].setExtensionName("CommonBaseEvent");
			// A null time, left when parseRecord failed before setting it, falls back to the same
			// getFormattedCreationTime call with an empty argument that parseRecord uses for an
			// unparseable time.
			if (creationTimeString != null) {
				messages[arrayIndex].setCreationTime(creationTimeString);
			} else {
				messages[arrayIndex]
						.setCreationTime(getFormattedCreationTime(""));
			}

			// The sequence number is derived from the creation time set just above, so this step
			// must follow that assignment.
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(messages[arrayIndex]
					.getCreationTime()));

			// A severity filter on the sensor overrides the logged severity. Otherwise
			// findSeverity maps the token, and a null token leaves the severity unset.
			if (sensorFilterExitHelper.isSeverityFilterSet()) {
				messages[arrayIndex].setSeverity(sensorFilterExitHelper
						.getCurrentEventSeverity());
			} else {
				if (severityString != null)
					messages[arrayIndex]
							.setSeverity(findSeverity(severityString));
			}

			// Component identity is the same for every event; only the subcomponent and the thread
			// vary from record to record.
			messages[arrayIndex].getSourceComponentId().setComponent(
					"IBM WebSphere Portal 5.0");
			messages[arrayIndex].getSourceComponentId().setComponentType(
					"WebSpherePortalServer");
			messages[arrayIndex].getSourceComponentId().setComponentIdType(
					"ProductName");

			messages[arrayIndex].getSourceComponentId().setLocation(
					localHostId);
			messages[arrayIndex].getSourceComponentId().setLocationType(
					localHostIdFormat);

			if (subCompString != null) {
				messages[arrayIndex].getSourceComponentId().setSubComponent(
						subCompString);
			} else {
				messages[arrayIndex].getSourceComponentId().setSubComponent(
						"Unknown");
			}

			if (threadIdString != null)
				messages[arrayIndex].getSourceComponentId().setThreadId(
						threadIdString);

			// The existing msg data element is kept when there is one, and only its id is
			// replaced; the id type follows the form that isMessageId matched.
			if (messageIdString != null && messageTypeString != null) {
				if (messages[arrayIndex].getMsgDataElement() == null) {
					MsgDataElement msgDataElement = eventFactory
							.createMsgDataElement();
					msgDataElement.init();
					msgDataElement.setMsgId(messageIdString);
					messages[arrayIndex].setMsgDataElement(msgDataElement);
				} else {
					messages[arrayIndex].getMsgDataElement().setMsgId(
							messageIdString);
				}
				if (messageTypeString.equals("441"))
					messages[arrayIndex].getMsgDataElement().setMsgIdType(
							"IBM4.4.1");
				else if (messageTypeString.equals("541"))
					messages[arrayIndex].getMsgDataElement().setMsgIdType(
							"IBM5.4.1");
			} else { // Sometimes the msg id is missing.
				// A record whose continuation line held no recognised id still receives a new msg
				// data element.
				MsgDataElement msgDataElement = eventFactory
						.createMsgDataElement();
				msgDataElement.init();
				msgDataElement.setMsgId("");
				messages[arrayIndex].setMsgDataElement(msgDataElement);
			}

			// add class, method, msg parts to extended data elements
			if (classString != null)
				messages[arrayIndex].addExtendedDataElement(createStringEDE(
						"Class", classString.trim()));
			if (methodString != null)
				messages[arrayIndex].addExtendedDataElement(createStringEDE(
						"Method", methodString.trim()));
			// Severity tokens l, m and h all map to severity 10 in findSeverity, the same as I.
			// This FINE logging-level element is what still tells them apart from I.
			if (severityString != null
					&& (severityString.equals("l") || severityString
							.equals("m") || severityString.equals("h")))
				messages[arrayIndex].addExtendedDataElement(createStringEDE(
						"LoggingLevel", "FINE"));

			// Messages longer than 1024 characters are cut for msg, and the full text is kept in a
			// "message" extended element. For example, a 1500-character buffer gives a
			// 1024-character msg and a 1500-character element. An empty buffer sets no msg.
			if (extendedMsgBuffer.length() > 0) {
				if (extendedMsgBuffer.length() > 1024) {
					tempSB = new StringBuffer(extendedMsgBuffer.substring(0,
							1024));
					messages[arrayIndex].setMsg(tempSB.toString());
					tempSB = new StringBuffer(extendedMsgBuffer.toString());
					messages[arrayIndex].addExtendedDataElement(createStringEDE(
							"message", tempSB.toString()));
				} else {
					tempSB = new StringBuffer(extendedMsgBuffer.toString());
					messages[arrayIndex].setMsg(tempSB.toString());
				}
			}

			if (extendedMsgBuffer != null)
				messages[arrayIndex].setSituation(detectSituation(extendedMsgBuffer.toString()));

			// The counters advance only after every step above has succeeded, so after a failure
			// the same slot is overwritten by the next record.
			arrayIndex++;
			recordCount++;
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("WPS_RUNTIMEINFO_LOG_PARSER_ERROR_"),
					curLineNumber, currentLine);
		}
	}

	/*
	 * Detect event situation.
	 */
	private Situation detectSituation(String message) throws LogParserException {
		// The situation is created before the try, so an object is returned even when the handler
		// absorbs an error part way through.
		Situation cbeSituation = eventFactory.createSituation();
		try {
			// The branches are tried in order and the first match wins, so narrower tests must
			// stay ahead of broader ones that share keywords. Keyword tests are case-sensitive
			// substring matches, which is why capitalised and lower-case spellings appear in
			// pairs. Id tests look at the id's last letter: E, W or I.
			if (message != null) {
				// Ids starting with EJPC15 are classified as dependency situations by their last
				// letter alone, before any keyword test.
				if (messageIdString != null
						&& messageIdString.startsWith("EJPC15")
						&& (messageIdString.endsWith("E") || messageIdString
								.endsWith("W"))) {
					DependencySituation cbeDependencypSituation = eventFactory
							.createDependencySituation();
					cbeDependencypSituation.setReasoningScope("INTERNAL");
					cbeDependencypSituation.setDependencyDisposition("NOT MET");
					cbeSituation.setCategoryName("DependencySituation");
					cbeSituation.setSituationType(cbeDependencypSituation);
				} else if (messageIdString != null
						&& messageIdString.startsWith("EJPC15")
						&& messageIdString.endsWith("I")) {
					DependencySituation cbeDependencypSituation = eventFactory
							.createDependencySituation();
					cbeDependencypSituation.setReasoningScope("INTERNAL");
					cbeDependencypSituation.setDependencyDisposition("MET");
					cbeSituation.setCategoryName("DependencySituation");
					cbeSituation.setSituationType(cbeDependencypSituation);
				} else if (((message.indexOf("Creat") >= 0 || message
						.indexOf("creat") >= 0)
						&& message.indexOf("failed") >= 0)
						|| message.indexOf("could not Creat") >= 0
						|| message.indexOf(" could not creat") >= 0
						|| message.indexOf("Could not Creat") >= 0
						|| message.indexOf(" Could not creat") >= 0
						|| (messageIdString != null
								&& (message.indexOf("create") >= 0 || message
										.indexOf("Create") >= 0) && (messageIdString
								.endsWith("E") || messageIdString
								.endsWith("W")))
						|| ((message.indexOf("could not be created") >= 0
						|| message.indexOf("Error creating") >= 0
						|| message.indexOf("creation failed") >= 0)
						&& (messageIdString != null && (messageIdString
								.endsWith("I")
								|| messageIdString.endsWith("E") || messageIdString
								.endsWith("W"))))) {
					CreateSituation cbeCreateSituation = eventFactory
							.createCreateSituation();
					cbeCreateSituation.setReasoningScope("INTERNAL");
					cbeCreateSituation.setSuccessDisposition("UNSUCCESSFUL");

					cbeSituation.setCategoryName("CreateSituation");
					cbeSituation.setSituationType(cbeCreateSituation);
				} else if (messageIdString != null
						&& messageIdString.endsWith("I")
						&& (message.indexOf("created") >= 0
								|| message.indexOf("Creating") >= 0
								|| message.indexOf("Creat") >= 0 || message
								.indexOf("creat") >= 0)) {
					CreateSituation cbeCreateSituation = eventFactory
							.createCreateSituation();
					cbeCreateSituation.setReasoningScope("INTERNAL");
					cbeCreateSituation.setSuccessDisposition("SUCCESSFUL");

					cbeSituation.setCategoryName("CreateSituation");
					cbeSituation.setSituationType(cbeCreateSituation);
				} else if (message.indexOf("Creat") >= 0
						|| message.indexOf("creat") >= 0) {
					CreateSituation cbeCreateSituation = eventFactory
							.createCreateSituation();
					cbeCreateSituation.setReasoningScope("INTERNAL");
					cbeCreateSituation.setSuccessDisposition("SUCCESSFUL");

					cbeSituation.setCategoryName("CreateSituation");
					cbeSituation.setSituationType(cbeCreateSituation);
				} else if (((message.indexOf("Remov") >= 0
						|| message.indexOf("remov") >= 0
						|| message.indexOf("Delet") >= 0 || message
						.indexOf("delet") >= 0)
						&& messageIdString != null && (messageIdString
						.endsWith("E") || messageIdString.endsWith("W")))
						|| ((message.indexOf("could not be removed") >= 0
						|| message.indexOf("Error removing") >= 0)
						&& messageIdString != null
						&& (messageIdString.endsWith("E")
								|| messageIdString.endsWith("W") || messageIdString
								.endsWith("I")))) {
					DestroySituation cbeDestroySituation = eventFactory
							.createDestroySituation();
					cbeDestroySituation.setReasoningScope("INTERNAL");
					cbeDestroySituation.setSuccessDisposition("UNSUCCESSFUL");

					cbeSituation.setCategoryName("DestroySituation");
					cbeSituation.setSituationType(cbeDestroySituation);
				} else if ((message.indexOf("Remov") >= 0
						|| message.indexOf("remov") >= 0
						|| message.indexOf("Delet") >= 0 || message
						.indexOf("delet") >= 0)
						&& messageIdString != null
						&& messageIdString.endsWith("I")) {
					DestroySituation cbeDestroySituation = eventFactory
							.createDestroySituation();
					cbeDestroySituation.setReasoningScope("INTERNAL");
					cbeDestroySituation.setSuccessDisposition("SUCCESSFUL");

					cbeSituation.setCategoryName("DestroySituation");
					cbeSituation.setSituationType(cbeDestroySituation);
				} else if ((message.indexOf("removed") >= 0 || message
						.indexOf("Removing") >= 0)
						&& messageIdString != null
						&& (messageIdString.endsWith("E") || messageIdString
								.endsWith("W"))) {
					DestroySituation cbeDestroySituation = eventFactory
							.createDestroySituation();
					cbeDestroySituation.setReasoningScope("INTERNAL");
					cbeDestroySituation.setSuccessDisposition("SUCCESSFUL");

					cbeSituation.setCategoryName("DestroySituation");
					cbeSituation.setSituationType(cbeDestroySituation);
				} else if ((messageIdString != null
						&& (message.indexOf("Start") >= 0 || message
								.indexOf("start") >= 0) && (messageIdString
						.endsWith("E") || messageIdString.endsWith("W")))
						|| (severityString != null
								&& (message.indexOf("Start") >= 0 || message
										.indexOf("start") >= 0) && (severityString
								.startsWith("E") || severityString
								.startsWith("W")))) {
					StartSituation cbeStartSituation = eventFactory
							.createStartSituation();
					cbeStartSituation.setReasoningScope("INTERNAL");
					cbeStartSituation.setSuccessDisposition("UNSUCCESSFUL");
					cbeStartSituation.setSituationQualifier("START COMPLETED");

					cbeSituation.setCategoryName("StartSituation");
					cbeSituation.setSituationType(cbeStartSituation);
				} else if ((message.indexOf("starting") >= 0
						|| message.indexOf("Starting") >= 0
						|| message.indexOf("Initia") >= 0 || message
						.indexOf("initia") >= 0)
						&& severityString != null
						&& (severityString.endsWith("E") || severityString
								.endsWith("W"))) {
					StartSituation cbeStartSituation = eventFactory
							.createStartSituation();
					cbeStartSituation.setReasoningScope("INTERNAL");
					cbeStartSituation.setSuccessDisposition("UNSUCCESSFUL");
					cbeStartSituation.setSituationQualifier("START INITIATED");

					cbeSituation.setCategoryName("StartSituation");
					cbeSituation.setSituationType(cbeStartSituation);
				} else if (message.indexOf("starting") >= 0
						|| message.indexOf("Starting") >= 0
						|| message.indexOf("Initia") >= 0
						|| message.indexOf("initia") >= 0) {
					StartSituation cbeStartSituation = eventFactory
							.createStartSituation();
					cbeStartSituation.setReasoningScope("INTERNAL");
					cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
					cbeStartSituation.setSituationQualifier("START INITIATED");

					cbeSituation.setCategoryName("StartSituation");
					cbeSituation.setSituationType(cbeStartSituation);
				} else if ((messageIdString != null
						&& (message.indexOf("Start") >= 0 || message
								.indexOf("start") >= 0) && messageIdString
						.endsWith("I"))) {
					StartSituation cbeStartSituation = eventFactory
							.createStartSituation();
					cbeStartSituation.setReasoningScope("INTERNAL");
					cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
					cbeStartSituation.setSituationQualifier("START COMPLETED");

					cbeSituation.setCategoryName("StartSituation");
					cbeSituation.setSituationType(cbeStartSituation);
				} else if (((message.indexOf("stopping") >= 0 || message
						.indexOf("Stopping") >= 0)
						&& messageIdString != null && messageIdString
						.endsWith("I"))) {
					StopSituation cbeStopSituation = eventFactory
							.createStopSituation();
					cbeStopSituation.setReasoningScope("INTERNAL");
					cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
					cbeStopSituation.setSituationQualifier("STOP INITIATED");;

					cbeSituation.setCategoryName("StopSituation");
					cbeSituation.setSituationType(cbeStopSituation);
				} else if ((message.indexOf("stopping") >= 0 || message
						.indexOf("Stopping") >= 0)
						&& messageIdString != null
						&& (messageIdString.endsWith("E") || messageIdString
								.endsWith("W"))) {
					StopSituation cbeStopSituation = eventFactory
							.createStopSituation();
					cbeStopSituation.setReasoningScope("INTERNAL");
					cbeStopSituation.setSuccessDisposition("UNSUCCESSFUL");
					cbeStopSituation.setSituationQualifier("STOP INITIATED");

					cbeSituation.setCategoryName("StopSituation");
					cbeSituation.setSituationType(cbeStopSituation);
				} else if (messageIdString != null
						&& (message.indexOf(" stop") >= 0 || message
								.indexOf(" Stop") >= 0)
						&& (messageIdString.endsWith("E") || messageIdString
								.endsWith("W"))) {
					StopSituation cbeStopSituation = eventFactory
							.createStopSituation();
					cbeStopSituation.setReasoningScope("INTERNAL");
					cbeStopSituation.setSuccessDisposition("UNSUCCESSFUL");
					cbeStopSituation.setSituationQualifier("STOP COMPLETED");

					cbeSituation.setCategoryName("StopSituation");
					cbeSituation.setSituationType(cbeStopSituation);
				} else if (messageIdString != null
						&& (message.indexOf("stop") >= 0 || message
								.indexOf("Stop") >= 0)
						&& messageIdString.endsWith("I")) {
					StopSituation cbeStopSituation = eventFactory
							.createStopSituation();
					cbeStopSituation.setReasoningScope("INTERNAL");
					cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
					cbeStopSituation.setSituationQualifier("STOP COMPLETED");

					cbeSituation.setCategoryName("StopSituation");
					cbeSituation.setSituationType(cbeStopSituation);
				} else if ((message.indexOf(" Disconnect") >= 0
						|| message.indexOf(" disconnect") >= 0 || (message
						.indexOf(" Release") >= 0 || message
						.indexOf(" release") >= 0)
						&& (message.indexOf("Connect") >= 0 || message
								.indexOf("connect") >= 0))
						&& messageIdString != null
						&& (messageIdString.endsWith("E")
								|| messageIdString.endsWith("W") || messageIdString
								.endsWith("I"))) {
					ConnectSituation cbeConnectSituation = eventFactory
							.createConnectSituation();
					cbeConnectSituation.setReasoningScope("INTERNAL");
					cbeConnectSituation.setSituationDisposition("FREED");
					cbeConnectSituation.setSuccessDisposition("SUCCESSFUL");

					cbeSituation.setCategoryName("ConnectSituation");
					cbeSituation.setSituationType(cbeConnectSituation);
				} else if (messageIdString != null
						&& (messageIdString.endsWith("E")
								|| messageIdString.endsWith("W") || messageIdString
								.endsWith("I"))
						&& (((message.indexOf("clos") >= 0 || message
								.indexOf("Clos") >= 0) && (message
								.indexOf("connect") >= 0 || message
								.indexOf("Connect") >= 0)) || ((message
								.indexOf("connect") >= 0 || message
								.indexOf("Connect") >= 0) && message
								.indexOf("fail") >= 0))) {
					ConnectSituation cbeConnectSituation = eventFactory
							.createConnectSituation();
					cbeConnectSituation.setReasoningScope("INTERNAL");
					cbeConnectSituation.setSituationDisposition("CLOSED");
					cbeConnectSituation.setSuccessDisposition("SUCCESSFUL");

					cbeSituation.setCategoryName("ConnectSituation");
					cbeSituation.setSituationType(cbeConnectSituation);
				} else if (messageIdString != null
						&& (messageIdString.endsWith("E") || messageIdString
								.endsWith("W"))
						&& (message.indexOf("connect") >= 0 || message
								.indexOf("Connect") >= 0)) {
					ConnectSituation cbeConnectSituation = eventFactory
							.createConnectSituation();
					cbeConnectSituation.setReasoningScope("INTERNAL");
					cbeConnectSituation.setSituationDisposition("AVAILABLE");
					cbeConnectSituation.setSuccessDisposition("UNSUCCESSFUL");

					cbeSituation.setCategoryName("ConnectSituation");
					cbeSituation.setSituationType(cbeConnectSituation);
				} else if (messageIdString != null
						&& messageIdString.endsWith("I")
						&& (message.indexOf(" connect") >= 0 || message
								.indexOf(" Connect") >= 0)) {
					ConnectSituation cbeConnectSituation = eventFactory
							.createConnectSituation();
					cbeConnectSituation.setReasoningScope("INTERNAL");
					cbeConnectSituation.setSituationDisposition("AVAILABLE");
					cbeConnectSituation.setSuccessDisposition("SUCCESSFUL");

					cbeSituation.setCategoryName("ConnectSituation");
					cbeSituation.setSituationType(cbeConnectSituation);
				} else if ((message.indexOf("Load") >= 0 || message.indexOf("load") >= 0)
						&& messageIdString != null
						&& (messageIdString.endsWith("E") || messageIdString.endsWith("W"))) {
					AvailableSituation cbeAvailableSituation = eventFactory.createAvailableSituation();
					cbeAvailableSituation.setReasoningScope("INTERNAL");
					cbeAvailableSituation.setOperationDisposition("NONSTARTABLE");
					cbeAvailableSituation.setProcessingDisposition("FUNCTION_BLOCK");
					cbeAvailableSituation.setAvailabilityDisposition("NOT AVAILABLE");

					cbeSituation.setCategoryName("AvailableSituation");
					cbeSituation.setSituationType(cbeAvailableSituation);
				} else if (message.indexOf("Load") >= 0 || message.indexOf("load") >= 0) {
					AvailableSituation cbeAvailableSituation = eventFactory.createAvailableSituation();
					cbeAvailableSituation.setReasoningScope("INTERNAL");
					cbeAvailableSituation.setOperationDisposition("NONSTARTABLE");
					cbeAvailableSituation.setProcessingDisposition("FUNCTION_BLOCK");
					cbeAvailableSituation.setAvailabilityDisposition("AVAILABLE");

					cbeSituation.setCategoryName("AvailableSituation");
					cbeSituation.setSituationType(cbeAvailableSituation);
				} else if ((message.indexOf("Request") >= 0 || message.indexOf("request") >= 0)
						&& messageIdString != null
						&& messageIdString.endsWith("I")) {
					RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
					cbeRequestSituation.setReasoningScope("INTERNAL");
					cbeRequestSituation.setSuccessDisposition("SUCCESSFUL");
					cbeRequestSituation.setSituationQualifier("REQUEST COMPLETED");

					cbeSituation.setCategoryName("RequestSituation");
					cbeSituation.setSituationType(cbeRequestSituation);
				} else if (messageIdString != null
						&& (message.indexOf(" Request") >= 0 || message.indexOf(" request") >= 0)
						&& (messageIdString.endsWith("W") || messageIdString.endsWith("E"))) {
					RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
					cbeRequestSituation.setReasoningScope("INTERNAL");
					cbeRequestSituation.setSuccessDisposition("UNSUCCESSFUL");
					cbeRequestSituation.setSituationQualifier("REQUEST COMPLETED");

					cbeSituation.setCategoryName("RequestSituation");
					cbeSituation.setSituationType(cbeRequestSituation);
				} else if (messageIdString != null
						&& ((messageIdString.startsWith("EJPC25") && (messageIdString.endsWith("W") || messageIdString
								.endsWith("E")))
						|| ((messageIdString.endsWith("W")
								|| messageIdString.endsWith("I") || messageIdString
								.endsWith("E")) && (message.indexOf("Unable to find") >= 0
								|| message.indexOf("Could not find") >= 0 || message.indexOf("file") >= 0
								&& message.indexOf("not found") >= 0)))) {
					FeatureSituation cbeFeatureSituation = eventFactory.createFeatureSituation();
					cbeFeatureSituation.setReasoningScope("INTERNAL");
					cbeFeatureSituation.setFeatureDisposition("NOT AVAILABLE");

					cbeSituation.setCategoryName("FeatureSituation");
					cbeSituation.setSituationType(cbeFeatureSituation);
				} else if (messageIdString != null && messageIdString.startsWith("EJPC25")
						&& messageIdString.endsWith("I")) {
					FeatureSituation cbeFeatureSituation = eventFactory.createFeatureSituation();
					cbeFeatureSituation.setReasoningScope("INTERNAL");
					cbeFeatureSituation.setFeatureDisposition("AVAILABLE");

					cbeSituation.setCategoryName("FeatureSituation");
					cbeSituation.setSituationType(cbeFeatureSituation);
				} else if (messageIdString != null && (messageIdString.endsWith("W") || messageIdString.endsWith("E"))
						&& (messageIdString.startsWith("EJPCA") || messageIdString.startsWith("EJPXA")
								|| messageIdString.startsWith("EJPXB") || messageIdString.startsWith("EJPI")
								|| messageIdString.startsWith("XMLA") || messageIdString.startsWith("XMLC")
								|| messageIdString.startsWith("EJPC20") || messageIdString.startsWith("EJPC27")
								|| messageIdString.startsWith("EJPC30") || messageIdString.startsWith("EJPC33") || messageIdString
								.startsWith("EJPC70")
								|| message.indexOf("updat") >= 0 || message.indexOf("Updat") >= 0
								|| message.indexOf("Deploy") >= 0 || message.indexOf("deploy") >= 0
								|| message.indexOf("Set") >= 0 || message.indexOf("set") >= 0
								|| message.indexOf("Add") >= 0 || message.indexOf("add") >= 0
								|| message.indexOf("Config") >= 0 || message.indexOf("config") >= 0
								|| message.indexOf("Propert") >= 0 || message.indexOf("propert") >= 0
								|| (messageIdString.endsWith("I") && (message.indexOf("ERROR updat") >= 0 || message
										.indexOf("ERROR Updat") >= 0)))) {
					ConfigureSituation cbeConfigureSituation = eventFactory.createConfigureSituation();
					cbeConfigureSituation.setReasoningScope("INTERNAL");
					cbeConfigureSituation.setSuccessDisposition("UNSUCCESSFUL");

					cbeSituation.setCategoryName("ConfigureSituation");
					cbeSituation.setSituationType(cbeConfigureSituation);
				} else if ((message.indexOf("configuration") >= 0 && message.indexOf("changed") >= 0)
						|| (messageIdString != null
								&& messageIdString.endsWith("I") && (messageIdString.startsWith("EJPCA")
								|| messageIdString.startsWith("EJPXA") || messageIdString.startsWith("EJPXB")
								|| messageIdString.startsWith("EJPI") || messageIdString.startsWith("XMLA")
								|| messageIdString.startsWith("XMLC") || messageIdString.startsWith("EJPC20")
								|| messageIdString.startsWith("EJPC27") || messageIdString.startsWith("EJPC30")
								|| messageIdString.startsWith("EJPC33") || messageIdString.startsWith("EJPC70")
								|| message.indexOf("updat") >= 0 || message.indexOf("Updat") >= 0
								|| message.indexOf("Deploy") >= 0 || message.indexOf("deploy") >= 0
								|| message.indexOf("Set") >= 0 || message.indexOf("set") >= 0
								|| message.indexOf("Add") >= 0 || message.indexOf("add") >= 0
						|| message.indexOf("Config") >= 0 || message.indexOf("config") >= 0
						|| message.indexOf(" Propert") >= 0 || message.indexOf(" propert") >= 0))) {
					ConfigureSituation cbeConfigureSituation = eventFactory
							.createConfigureSituation();
					cbeConfigureSituation.setReasoningScope("INTERNAL");
					cbeConfigureSituation.setSuccessDisposition("SUCCESSFUL");

					cbeSituation.setCategoryName("ConfigureSituation");
					cbeSituation.setSituationType(cbeConfigureSituation);
				} else if (message.indexOf("Check") >= 0 || message.indexOf("check") >= 0) {
					ReportSituation cbeReportSituation = eventFactory.createReportSituation();
					cbeReportSituation.setReasoningScope("INTERNAL");
					cbeReportSituation.setReportCategory("STATUS");

					cbeSituation.setCategoryName("ReportSituation");
					cbeSituation.setSituationType(cbeReportSituation);
				} else if (severityString != null
						&& (severityString.equals("l")
								|| severityString.equals("m") || severityString
								.equals("h"))) {
					ReportSituation cbeReportSituation = eventFactory.createReportSituation();
					cbeReportSituation.setReasoningScope("INTERNAL");
					cbeReportSituation.setReportCategory("TRACE");

					cbeSituation.setCategoryName("ReportSituation");
					cbeSituation.setSituationType(cbeReportSituation);
				} else {
					ReportSituation cbeReportSituation = eventFactory.createReportSituation();
					cbeReportSituation.setReasoningScope("INTERNAL");
					cbeReportSituation.setReportCategory("LOG");

					cbeSituation.setCategoryName("ReportSituation");
					cbeSituation.setSituationType(cbeReportSituation);
				}
			} else {
				// A null message also gives a plain LOG report.
				ReportSituation cbeReportSituation = eventFactory.createReportSituation();
				cbeReportSituation.setReasoningScope("INTERNAL");
				cbeReportSituation.setReportCategory("LOG");

				cbeSituation.setCategoryName("ReportSituation");
				cbeSituation.setSituationType(cbeReportSituation);
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("WPS_RUNTIMEINFO_LOG_CREATE_SITUATION_ERROR_"),
					curLineNumber, currentLine);
		}
		return cbeSituation;
	}

	/*
	 * Reset all variables for the next event.
	 */
	private void resetAll() {
		// Clears every per-record field so the next header starts clean. nextEntry is left for the
		// caller to clear.
		creationTimeString = null;
		severityString = null;
		subCompString = null;
		threadIdString = null;
		classString = null;
		methodString = null;
		messageTypeString = null;
		messageIdString = null;
		recordLineCount = 0;

		// The buffer is emptied in place rather than replaced.
		resetBuffer(extendedMsgBuffer);
	}

	private void parseRecord() throws LogParserException {
		try {
			int spaceIndex = -1;
			int methodIndex = -1;
			String line = currentLine;
			String dateString = null;
			String timeString = null;

			// creation time
			spaceIndex = line.indexOf(" ", 0);
			if (spaceIndex >= 0) {
				dateString = line.substring(0, spaceIndex).trim();
				line = line.substring(spaceIndex).trim();
			}

			spaceIndex = line.indexOf(" ", 0);
			if (spaceIndex >= 0) {
				timeString = line.substring(0, spaceIndex).trim();
				line = line.substring(spaceIndex).trim();
			}

			// Date and time are joined again with one space, the shape of the default date format,
			// before formatting.
			dateString = new StringBuffer(String.valueOf(dateString)).append(
					" ").append(timeString).toString();

			// A creation-time filter on the sensor supplies the time instead of the parsed one.
			if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
				creationTimeString = sensorFilterExitHelper
						.getCurrentEventCreationTime();
			} else {
				// A result of "0" is handled as an unparseable time: the current event slot gets a
				// time from the call with an empty argument instead.
				creationTimeString = getFormattedCreationTime(dateString);

				// Check the creation time format first.
				if (creationTimeString != null
						&& creationTimeString.equals("0")) { // in case the
																// format is not
																// correct, set it
																// to current time
																// first.
					messages[arrayIndex]
							.setCreationTime(getFormattedCreationTime(""));
				}
			}

			// severity
			spaceIndex = line.indexOf(" ", 0);
			if (spaceIndex >= 0) {
				severityString = line.substring(0, spaceIndex).trim();
				line = line.substring(spaceIndex).trim();
			}

			// sub component
			spaceIndex = line.indexOf(" ", 0);
			if (spaceIndex >= 0) {
				subCompString = line.substring(0, spaceIndex).trim();
				line = line.substring(spaceIndex).trim();
			}

			// class
			spaceIndex = line.trim().indexOf(" ", 0);
			if (spaceIndex >= 0) {
				String nextString = line.substring(0, spaceIndex).trim();
				line = line.substring(spaceIndex).trim();

				methodIndex = nextString.indexOf(".", 0);
				if (methodIndex >= 0) {
					classString = nextString.substring(0, methodIndex).trim();
					methodString = nextString.substring(methodIndex + 1).trim();
				} else {
					methodString = nextString;
				}

				if (isThreadId(line))
					threadIdString = line;
			} else {
				if (isThreadId(line))
					threadIdString = line;
				else
					methodString = line;
			}

			if (creationTimeString.trim().equals("0"))
				messages[arrayIndex]
						.setCreationTime(getFormattedCreationTime(""));

			// Marks the record as pending. This line is skipped when any step above throws, and
			// then this header produces no event.
			nextEntry = true;
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber, currentLine);
		}
	}

	/**
	 * A colon anywhere in the string is the only test, so "Worker:3" and "a b:c" both qualify.
	 */
	private boolean isThreadId(String threadString) {
		// a thread id contains a colon
		if (threadString.indexOf(":", 0) >= 0)
			return true;

		return false;
	}

	/*
	 * Empty the buffer content.
	 */
	private void resetBuffer(StringBuffer data) {
		// A null buffer is ignored; otherwise its content is replaced with nothing, and the same
		// object is kept.
		if (data != null)
			data.replace(0, data.length(), "");
	}

	/*
	 * Find the severity of the event.
	 */
	private short findSeverity(String errorString) {
		if (errorString.equals("I") || errorString.equals("l")
				|| errorString.equals("m") || errorString.equals("h")) {
			return (short) 10;
		} else if (errorString.equals("W")) {
			return (short) 30;
		} else if (errorString.equals("E")) {
			return (short) 50;
		} else {
			return (short) 10;
		}
	}
}
