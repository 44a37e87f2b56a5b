package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

public class ITMWarehouseProxyParser extends AbstractLogParser {

	private StringBuffer record;
	private String currentRecord;
	private String nextLine;
	private Result curRecordTime;
	private Result nextRecordTime;
	private String creationTime;
	private String previousCreationTime;
	private short severity;
	private String msgId;
	/**
	 * Field initialisers run in declaration order, but these constants are static final and set at
	 * compile time, so they are already set.
	 */
	private Pattern msgIdPattern = Pattern.compile(PATTERN_STRING);
	private Pattern recordPattern = Pattern.compile(RECORD_PATTERN);
	protected String threadId;

	/**
	 * Four letters then four digits, e.g. "KHDX1234".
	 */
	private static final String PATTERN_STRING = "[a-zA-Z]{4}\\d{4}";
	/**
	 * Matches the record head "== <digits> t=", as in "== 12 t=".
	 */
	private static final String RECORD_PATTERN = "==\\s\\d+?\\st=";

	public ITMWarehouseProxyParser() {
		record = new StringBuffer();
	}

	public String[] getDefaultDateFormats() {
		return new String[] { "yyyy-MM-dd HH.mm.ss.SSSZ" };
	}

	public String getName() {
		return "ITM Warehouse Proxy Log";
	}

	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			arrayIndex = 0; // Position array index at first valid element.
			while ((currentRecord = getLogRecord()) != null) { // while log parser has more records
				// Records rejected by the filter or by a parse error use no array slot.
				if (parseEachRecord()) {
					createCbeEventRecord();
					arrayIndex++;
					recordCount++;
				}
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
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber - 1, currentRecord);

		}

		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}

		// Clear the unused tail of the array.
		for (int i = arrayIndex; i < MessageArraySize; i++) {
			messages[i] = null; // Cleanup this array element.
		}
		return messages;
	}

	private boolean parseEachRecord() throws LogParserException {
		try {
			// reset all buffers if not then there will be values leftover from
			// previous record which cannot be reflected in current record.
			resetRecordBuffers();

			String temp = null;
			int index = -1;
			String messageId = null;
			// The date text ends before the first ':' after it; the message starts after that
			// colon.
			if (curRecordTime != null && curRecordTime.isComplete()) {
				temp = curRecordTime.getDate();
				creationTime = getFormattedCreationTime(temp);
				previousCreationTime = creationTime;
				int lengthOfTime = temp.length();
				index = currentRecord.indexOf(":", lengthOfTime);
				currentRecord = currentRecord.substring(index + 1).trim();
			} else {
				// if the current record doesn't have a creation date then we
				// will
				// give the previous record's creation time.
				if (previousCreationTime != null) {
					// Records with no readable date take the creation time of the last dated
					// record.
					creationTime = previousCreationTime;
				} else {
					// no date known yet for any record
					creationTime = getFormattedCreationTime(temp);
				}

			}
			//set severity
			parseSeverity(currentRecord);
			//filter
			if(!isFilterPassed(new StringBuffer(String.valueOf(creationTime)).append("@").append(severity).toString()))
				return false;
			int index1 = currentRecord.indexOf("t=");
			if (index1 > -1) {
				int temp1 = currentRecord.indexOf(" ", index1);
				// The thread id runs from just after "t=" to the next space; with no space after
				// it, substring throws and the record is dropped.
				threadId = currentRecord.substring(index1 + 2, temp1).trim();
				currentRecord = currentRecord.substring(temp1 + 1);
			}
			// The index is found in the trimmed text but used on the untrimmed text, so both agree
			// only when there is no leading space.
			index = currentRecord.trim().indexOf(" ");
			if (index > -1) {
				messageId = currentRecord.substring(0, index).trim();

				if (messageId.length() > 0) {

					// Look for messageId
					Matcher matcher = msgIdPattern.matcher(messageId);
					if (matcher.find()) {
						msgId = matcher.group().toString();

						// strip MessageId and any leading "Warning:"
						int t = currentRecord.indexOf(":");
						// When the word between the code and the first colon is "Warning", the
						// text is rebuilt as the message id followed by what follows the colon.
						if (index > -1 && t > -1) {
							String temprec = currentRecord.substring(
									index + 1, t);
							if (temprec
									.equalsIgnoreCase("Warning")) {
								currentRecord = new StringBuffer(msgId)
										.append(
												currentRecord.substring(t + 1))
										.toString();
							} else {
								currentRecord = currentRecord.substring(
										index + 1).trim();
							}
						}
					}
				}
			}

		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber - 1, currentRecord);
			return false;
		}
		return true;

	}

	private String getLogRecord() throws LogParserException {
		record.setLength(0);
		if (nextLine != null) {
			record.append(nextLine);
		}
		nextLine = null;
		String line = null;
		curRecordTime = nextRecordTime;
		nextRecordTime = null;
		try {
			while ((line = readALine()) != null) {
				// Lines are trimmed, so a record head must start with "==" with no space before
				// it.
				line = line.trim();
				Result res = null;
				boolean flag = true;
				int lineLength = line.length();
				if (lineLength > 0) {
					/**
					 * Look for the string == %d t=... and if present don't
					 * look for a date in that line.
					 */
					int index = line.indexOf("t=");
					if (index > -1) {
						String temp = line.substring(0,
								index + 2);
						// Lines with the "== n t=" head are record starts but are not searched for
						// a date.
						if (recordPattern.matcher(temp)
								.find()) {
							flag = false;
						}
					}
					boolean startsWith = line.startsWith("==");
					if (flag && startsWith) {
						/**
						 * The finding of a date can be time consuming, so
						 * only the first 40 characters of a long line are
						 * searched for it.
						 */
						if (lineLength > 40)
							res = findDate(line.substring(0, 40));
						else
							res = findDate(line);
					}
					// Every line starting with "==" begins a new record, whether or not a date was
					// found in it.
					if (startsWith) {
						if (record.length() == 0) {
							// this is the first line of the record
							record.append(line);
							curRecordTime = res;
						} else {
							// this a new record
							nextLine = line;
							nextRecordTime = res;
							break;
						}
					} else {
						// this a subsequent line of the record.
						record.append(ParserConstants.LINE_SEPARATOR);
						record.append(line);
					}
				}
			}
		} catch (LogParserException e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber - 1, line);
			return null;
		}
		if (record.length() > 0)
			return record.toString();
		else
			return null;
	}

	private void parseSeverity(String currentRecord) {
		// The match is not case sensitive for "exception" and "error" but is for "Warning"; if
		// nothing matches, the 10 set in resetRecordBuffers is kept.
		if ((currentRecord.toLowerCase().indexOf("exception") > -1)
				|| (currentRecord.toLowerCase().indexOf("error") > -1)) {
			severity = 50;
		} else if (currentRecord.indexOf("Warning") > -1) {
			severity = 30;
		}

	}

	private void resetRecordBuffers() {
		creationTime = null;
		msgId = null;
		threadId = null;
		severity = 10;
	}

	private void createCbeEventRecord() throws LogParserException {
		try {
			CommonBaseEvent cbeEvent = null;
			cbeEvent = eventFactory.createCommonBaseEvent();
			cbeEvent.init();
			cbeEvent.setGlobalInstanceId(Guid.generate());
			//Date
			cbeEvent.setCreationTime(creationTime);
			cbeEvent.setSequenceNumber(getSequenceNumber(creationTime));

			cbeEvent.setSeverity(severity);
			//Message body
			if (currentRecord.length() > 1024) {
				cbeEvent.setMsg(currentRecord.substring(0, 1024));
				cbeEvent.addExtendedDataElement(createStringEDE(
						"message", currentRecord));
			} else
				cbeEvent.setMsg(currentRecord);
			//Component Information
			cbeEvent.setSourceComponentId(getSourceComponent());
			//Message Id
			cbeEvent.setMsgDataElement(getMsgDataElement());
			//Default situation type
			cbeEvent.setSituation(getCBESituation());

			// A new event is made for each record, unlike ITMMsg2, which reuses array slots.
			messages[arrayIndex] = cbeEvent;

		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_CBE_ERROR_"),
					curLineNumber - 1, currentRecord);
		}
	}

	/**
	 * Returns the SourceComponent ID for this log file type. This method shall
	 * set and return the SourceComponentId
	 * 
	 * @return a ComponentIdentification representing the source component
	 */
	protected ComponentIdentification getSourceComponent() {
		ComponentIdentification sourceComponentId = eventFactory
				.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent(new StringBuffer("IBM Tivoli Monitoring ").append(getVersion()).toString());
		sourceComponentId.setSubComponent("ITM Warehouse Proxy");
		sourceComponentId.setComponentType("ITM Warehouse Proxy");
		sourceComponentId.setComponentIdType("ProductName");
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		if (threadId != null && threadId.length() > 0) {
			sourceComponentId.setThreadId(threadId);
		}
		return sourceComponentId;

	}

	private MsgDataElement getMsgDataElement() {
		MsgDataElement mde = eventFactory.createMsgDataElement();
		// When no id was found, the element is returned without init().
		if (msgId != null && msgId.trim().length() > 0) {
			mde.init();
			mde.setMsgId(msgId);
			mde.setMsgIdType("ITM4.4");
		}
		return mde;
	}
}
