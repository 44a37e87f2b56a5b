/*
 * Turns a WebSEAL pdweb.debug trace into Common Base Events. getCompleteRecord joins physical
 * lines into records that each begin with a hyphen-and-thread(N) header; parseEachRecord splits a
 * record into time, thread, component, trace level, sub-component, process id, session id and
 * message fields; createCbeEventRecord builds one event from those fields. Events wait in
 * processedRecords until a response record that sets a session cookie arrives;
 * getRecordsToCreateCbe then collects earlier events from the same thread back to the matching
 * request, shares the session id with them, and moves them into cbeRecords. parseNext hands events
 * out in batches of the inherited MessageArraySize, resetting per-record fields between records.
 */
package com.ibm.etools.logging.parsers;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

public class TAMeBWebSEALDebugLogParser extends AbstractLogParser {

	private String currentRecord;

	/**
	 * Header line read ahead that ends the current record; it becomes the first line of the next
	 * one.
	 */
	private String nextLine = null;

	private String creationTime;

	private String message;

	private String threadId;

	private String processId;

	private String sessionIdValue;

	private String component;

	private String subComponent;

	private String traceLevel;

	private Pattern hyphenPattern;

	private Pattern startOfRecord;

	/**
	 * Parsed events not yet grouped or returned, in log order.
	 */
	private ArrayList processedRecords;

	/**
	 * Events grouped around one request/response exchange, waiting to be copied into the output
	 * batch.
	 */
	private ArrayList cbeRecords;

	private CommonBaseEvent cbeEvent;

	/**
	 * True when the record being parsed is a "Browser <=== PD" response that sets a PD-H or PD-S
	 * session cookie.
	 */
	private boolean sessionIdSet;

	private Pattern sessionPattern;

	/**
	 * Every event gets this fixed severity, and it also forms part of the filter key in
	 * parseEachRecord.
	 */
	private short severity;

	private static final String STRING_HYPEN = "-----";

	private static final String STRING_HTTPCOOKIE = "Set-Cookie: PD-H-SESSION-ID";

	private static final String STRING_SECURECOOKIE = "Set-Cookie: PD-S-SESSION-ID";

	private static final String BROWSER_PD = "Browser ===> PD";

	private static final String PD_BROWSER = "Browser <=== PD";

	private static final String STRING_WEBSEAL = "WebSEAL:";

	private static final String STRING_MESSAGE = "message";

	public TAMeBWebSEALDebugLogParser() {
		super();
		resetRecordBuffers();
		severity = 10;
		// Matches a header such as "-----  thread(42)", with any whitespace between the hyphens
		// and the word.
		startOfRecord = Pattern.compile("\\-{5}\\s+thread\\(\\d+\\)");
		hyphenPattern = java.util.regex.Pattern.compile("\\-+");
		// Group 2 is the session value, taken lazily up to ";" or end of text, so
		// "PD-H-SESSION-ID=abc;x" yields "abc".
		sessionPattern = Pattern.compile("PD-(H|S)-SESSION-ID=(\\S+?)(;|$)");
		processedRecords = new ArrayList();
		cbeRecords = new ArrayList();
		cbeEvent = null;
		sessionIdSet = false;

	}

	public String[] getDefaultDateFormats() {
		return new String[] { "yyyy-MM-dd-HH:mm:ss.SSSZ" };
	}

	public String getName() {
		return "IBM Tivoli Access Manager for e-business (TAMeB) WebSEAL pdweb.debug Log";
	}

	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			// Each call fills the inherited messages array from slot 0.
			arrayIndex = 0;
			while ((currentRecord = getCompleteRecord()) != null) {
				if (parseEachRecord(currentRecord)) {
					createCbeEventRecord();
					processedRecords.add(cbeEvent);

					// Only a session-setting response releases events; until then they stay in
					// processedRecords.
					if (sessionIdSet) {
						getRecordsToCreateCbe();
						while (cbeRecords.size() > 0) {
							if (arrayIndex != MessageArraySize) {
								messages[arrayIndex] = (CommonBaseEvent) cbeRecords
										.get(0);
								cbeRecords.remove(0);
								arrayIndex++;
								recordCount++;
							}

							// A full batch returns at once; events still in cbeRecords are emitted
							// on a later call.
							if (arrayIndex == MessageArraySize) {

								arrayIndex = 0;
								/*
								 * Once the record is returned we can reset all
								 * the buffers
								 */
								resetRecordBuffers();

								return messages;
							}
						}
					}
				}
				// Clears the per-record fields that resetRecordBuffers handles, so the next
				// record's session flag, ids and message start empty.
				resetRecordBuffers();

			}
			// At end of input, grouped events are moved behind the ungrouped ones so all remaining
			// events get flushed.
			while (cbeRecords.size() > 0) {
				processedRecords.add((CommonBaseEvent) cbeRecords.get(0));
				cbeRecords.remove(0);
			}
			while (processedRecords.size() > 0) {
				if (arrayIndex != MessageArraySize) {

					messages[arrayIndex] = (CommonBaseEvent) processedRecords
							.get(0);
					processedRecords.remove(0);
					arrayIndex++;
					recordCount++;
				}

				if (arrayIndex == MessageArraySize) {

					arrayIndex = 0;
					return messages;
				}
			}

			// Reports an error when no line was read or no event was ever returned.
			if ((curLineNumber == 0) || (recordCount == 0))

			{
				getExceptionHandler()
						.handleException(
								LogParserUtilities
										.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}

		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber - 1, currentRecord);
		}
		// An empty batch marks end of file and returns null; a partial batch has its unused slots
		// nulled.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}

		for (int index = arrayIndex; index < MessageArraySize; index++) {
			messages[index] = null;
		}
		return messages;
	}

	private boolean parseEachRecord(String s) throws LogParserException {
		try {
			// The timestamp ends at the first "-----"; a record with no hyphens, or with them at
			// position 0, is skipped.
			int index = s.indexOf(STRING_HYPEN);
			if (index <= 0)
				return false;

			String logDate = s.substring(0, index);

			// A trailing "I" after the timestamp is dropped before formatting.
			if (logDate.endsWith("I"))
				logDate = logDate.substring(0, logDate.length() - 1);

			creationTime = getFormattedCreationTime(logDate);

			// The filter sees a key like "<time>@10", combining creation time and severity.
			if (!isFilterPassed(creationTime + "@" + severity))
				return false;

			if ((s.indexOf(PD_BROWSER) != -1)
					&& ((s.indexOf(STRING_HTTPCOOKIE) != -1) || (s
							.indexOf(STRING_SECURECOOKIE) != -1))) {
				sessionIdSet = true;
			}

			// Skips the hyphens plus one character, so the text starts at the "thread(N)" token.
			s = s.substring(index + STRING_HYPEN.length() + 1).trim();
			index = s.indexOf(" ");

			if (index != -1) {
				threadId = s.substring(0, index);
				// Keeps the text between "(" and the last character, so "thread(42)" gives "42".
				threadId = threadId.substring(threadId.indexOf("(") + 1,
						threadId.length() - 1);
				s = s.substring(index).trim();

				index = s.indexOf(" ");
				if (index != -1) {
					component = s.substring(0, index);
					s = s.substring(index).trim();

					// A token "comp:5" becomes component "WebSEAL:comp" and trace level "5";
					// without ":" the token is kept unchanged.
					index = component.indexOf(":");
					if (index != -1) {
						traceLevel = component.substring(index + 1);
						component = component.substring(0, index);
						component = STRING_WEBSEAL + component;
					}
					index = s.indexOf(" ");
					if (index != -1) {

						// The last character of the sub-component token is dropped, so "sub:"
						// becomes "sub".
						subComponent = s.substring(0, index - 1).trim();

						s = s.substring(index + 1).trim();
						// The line between the first and second line separators holds the process
						// id; it is removed from the message and only the part after ":" is kept.
						index = s.indexOf(ParserConstants.LINE_SEPARATOR);
						if (index != -1) {
							int index1 = s.indexOf(
									ParserConstants.LINE_SEPARATOR, index + 1);
							if (index1 != -1) {
								processId = s.substring(index + 1, index1);
								s = s.replaceFirst(processId, "");
								processId = processId.substring(processId
										.indexOf(":") + 1);
							}

							if (sessionIdSet) {

								// For a Set-Cookie response the value runs from just past "=" to
								// the next ";"; with no ";" the substring throws and the record is
								// reported and skipped.
								index = s.indexOf(STRING_HTTPCOOKIE);
								if (index != -1) {
									index = index
											+ STRING_HTTPCOOKIE.length() + 1;
									sessionIdValue = s.substring(index, s
											.indexOf(";", index));
								} else {
									index = s.indexOf(STRING_SECURECOOKIE);
									if (index != -1) {
										index = index
												+ STRING_SECURECOOKIE.length()
												+ 1;
										sessionIdValue = s.substring(index, s
												.indexOf(";", index));
									}

								}
							} else {
								// Other records take any PD-H or PD-S session value through
								// sessionPattern.
								Matcher m = sessionPattern.matcher(s);
								if (m.find()) {
									sessionIdValue = m.group(2);

								}
							}
						}
						message = s;

					}

				}
			}
		} catch (Exception e) {
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
							curLineNumber - 1, currentRecord);
			return false;

		}

		return true;
	}

	private String getCompleteRecord() throws LogParserException {
		// Lines are trimmed and joined with ParserConstants.LINE_SEPARATOR; blank lines and lines
		// made only of hyphens are dropped.
		StringBuffer record = new StringBuffer();

		if (nextLine != null) {
			record.append(nextLine);
			nextLine = null;
		}

		String line = null;
		try {
			while ((line = readALine()) != null) {

				line = line.trim();

				if (line.length() == 0)
					continue;

				if (line.startsWith(STRING_HYPEN)) {
					Matcher matcher = hyphenPattern.matcher(line);
					if (matcher.find()) {
						if (matcher.start() == 0
								&& matcher.end() == line.length()) {

							continue;
						}
					}
				}

				Matcher matcher = startOfRecord.matcher(line);
				if (matcher != null) {
					if (matcher.find()) {

						// A header line opens an empty record; any later header is held in
						// nextLine and closes this one.
						if (record.length() == 0) {
							// if its the first line of the record then
							// append it
							// and move on
							record.append(line);
							continue;
						}

						nextLine = line;
						break;
					}
				}
				record.append(ParserConstants.LINE_SEPARATOR);
				record.append(line);
			}
		} catch (LogParserException e) {
			// We got a nasty exception while reading the line, log the error
			// to document how far we've come and move on.
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber - 1, line);
			// A read failure is reported and ends the input as if no record remained.
			return null;
		}

		if (record.length() > 0) {
			return record.toString();
		}

		return null;
	}

	private void resetRecordBuffers() {
		this.creationTime = null;
		subComponent = null;
		message = "";
		currentRecord = null;
		threadId = null;
		sessionIdSet = false;
		sessionIdValue = null;
		processId = null;

	}

	private void createCbeEventRecord() throws LogParserException {
		try {

			cbeEvent = eventFactory.createCommonBaseEvent();
			cbeEvent.init();

			cbeEvent.setGlobalInstanceId(Guid.generate());

			if ((sessionIdValue != null) && (sessionIdValue.length() > 0)) {
				cbeEvent.setLocalInstanceId(sessionIdValue);
			}

			cbeEvent.setCreationTime(creationTime);
			cbeEvent.setSequenceNumber(getSequenceNumber(creationTime));

			cbeEvent.setSeverity(severity);

			// Messages over 1024 characters are cut to 1024 in the msg, and the full text goes
			// into a "message" extended data element.
			if (message.length() > 1024) {
				cbeEvent.setMsg(message.substring(0,
						1024));
				cbeEvent.addExtendedDataElement(createStringEDE(STRING_MESSAGE,
						message));
			} else {
				cbeEvent.setMsg(message);
			}

			cbeEvent.setSourceComponentId(getSourceComponent());

			cbeEvent.setSituation(getCBESituation());
			createExtendeDataElements(cbeEvent);

		} catch (Exception e) {
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("LOG_PARSER_CBE_ERROR_"),
							curLineNumber - 1, currentRecord);
		}

	}

	/**
	 * Falls back to "WebSEAL:pdweb.debug" and sub-component "Unknown" when parsing left those
	 * fields empty; thread and process ids are set only when present.
	 */
	private ComponentIdentification getSourceComponent() {
		ComponentIdentification sourceComponentId = eventFactory
				.createComponentIdentification();
		sourceComponentId.init();

		if ((component != null) && (component.length() > 0)) {
			sourceComponentId.setComponent(component);
		} else {
			sourceComponentId.setComponent(STRING_WEBSEAL + "pdweb.debug");
		}

		sourceComponentId.setComponentIdType("ProductName");
		sourceComponentId.setComponentType("IBM Tivoli Access Manager for e-business (TAMeB)");
		if ((subComponent != null) && (subComponent.length() > 0)) {
			sourceComponentId.setSubComponent(subComponent);
		} else {
			sourceComponentId.setSubComponent("Unknown");
		}
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);

		if ((threadId != null) && (threadId.length() > 0)) {
			sourceComponentId.setThreadId(threadId);
		}

		if ((processId != null) && (processId.length() > 0)) {
			sourceComponentId.setProcessId(processId);
		}

		return sourceComponentId;

	}

	private void createExtendeDataElements(CommonBaseEvent cbeEvent) {

		if ((traceLevel != null) && (traceLevel.length() > 0)) {
			cbeEvent.addExtendedDataElement(createStringEDE("Trace Level",
					traceLevel));
		}
	}

	private void getRecordsToCreateCbe() throws LogParserException {

		try {

			// Walks backwards from the event just before the new response, which is the last
			// element; only events from the same thread are taken.
			for (int i = processedRecords.size() - 1; i > 0; i--) {
				CommonBaseEvent cbeEventRecord = (CommonBaseEvent) processedRecords
						.get(i - 1);
				if (cbeEventRecord.getSourceComponentId().getThreadId().equals(
						cbeEvent.getSourceComponentId().getThreadId())) {

					String tempString = null;

					// Prefers the full text from the "message" element, because the msg may be
					// truncated.
					if (cbeEventRecord.getExtendedDataElements(STRING_MESSAGE)
							.size() == 0)

					{
						tempString = null;

					} else {
						tempString = cbeEventRecord.getExtendedDataElements(
								STRING_MESSAGE).get(0).toString();
					}

					if (tempString == null) {

						tempString = cbeEventRecord.getMsg();
					}

					Matcher m = sessionPattern.matcher(tempString);
					// Same-thread events with no session id of their own inherit the response's
					// local instance id.
					if (!m.find()) {
						cbeEventRecord.setLocalInstanceId(cbeEvent
								.getLocalInstanceId());
					}

					// Events are appended newest first; the response itself is appended after the
					// loop.
					cbeRecords.add(processedRecords.get(i - 1));
					processedRecords.remove(i - 1);

					// Reaching the "Browser ===> PD" request ends the search for this exchange.
					if (tempString.indexOf(BROWSER_PD) != -1) {
						m = sessionPattern.matcher(tempString);

						if (m.find()) {
							String value = m.group(2);
							String cbeId = cbeEvent.getLocalInstanceId();
							// When the request's session value differs, the id becomes
							// "request;response", for example "abc;xyz", and is copied to grouped
							// same-thread events from the request onward until one containing
							// "Browser <=== PD".
							if (!value.equals(cbeId)) {
								value = value + ";" + cbeId;
								cbeEvent.setLocalInstanceId(value);

								for (int k = cbeRecords.size() - 1; k >= 0; k--) {
									CommonBaseEvent record = (CommonBaseEvent) cbeRecords
											.get(k);

									if (record.getSourceComponentId()
											.getThreadId().equals(
													cbeEvent
															.getSourceComponentId()
															.getThreadId())) {
										tempString = record.getMsg();

										if (tempString.indexOf(PD_BROWSER) != -1) {
											break;
										} else {

											record.setLocalInstanceId(value);

										}
									}
								}

							}
						}

						break;

					}

				}

			}
			// Adds the last record which was not added in the loop

			cbeRecords.add(processedRecords.get(processedRecords.size() - 1));
			processedRecords.remove(processedRecords.size() - 1);
		} catch (Exception e) {
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
							curLineNumber - 1, currentRecord);

		}

	}

}
