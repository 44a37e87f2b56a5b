/*
 * Turns a text log of the Tivoli Base Services middleware installer into Common Base Events,
 * handed out in batches of MessageArraySize. getLogRecord groups physical lines into records,
 * using one line of lookahead kept in nextLine and nextRecordTime. parseNext drives the loop: it
 * filters each record, has parseEachRecord split it into the per-record fields below, then has
 * createCBEventRecord build an event from those fields into messages[arrayIndex]. The fields are
 * shared state between these steps, so parseEachRecord must run before createCBEventRecord for the
 * same record.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class TPAEMWILogParser extends AbstractLogParser {

	/**
	 * Reused by getLogRecord to assemble one record; cleared at the start of each call.
	 */
	private StringBuffer record = new StringBuffer();

	/**
	 * Holds the raw record text, which parseEachRecord trims step by step down to the message text
	 * that createCBEventRecord uses as the event message and to choose the situation.
	 */
	private String currentRecord = null;

	/**
	 * First line of the following record, read while finishing the current one and carried into
	 * the next getLogRecord call.
	 */
	private String nextLine = null;

	/**
	 * Time stamp of the record in currentRecord; null means the record started without a dated
	 * line and parseEachRecord skips it.
	 */
	private Result curRecordTime = null;

	private Result nextRecordTime = null;

	private String creationTime; // CBE field

	private short severity; // CBE field

	private String msgId; // CBE field

	private String msgIdType; // CBE field

	private String proxyNameEde; // EDE element

	private String classNameEde; // EDE element

	private String exceptionEde; // EDE element

	private String xmlMessageEde; // EDE element

	/**
	 * Five letters, four digits, one letter.
	 */
	private Pattern msgIdPattern1 = Pattern
			.compile("[a-zA-Z]{5}\\d{4}[a-zA-Z]{1}");

	/**
	 * Six letters, four digits, one letter; parseEachRecord tries this pattern before the
	 * five-letter one.
	 */
	private Pattern msgIdPattern2 = Pattern
			.compile("[a-zA-Z]{6}\\d{4}[a-zA-Z]{1}");

	private Matcher matcher1;

	private Matcher matcher2;

	/**
	 * These substrings are matched by getSituation against the lowercased message text.
	 */
	public final static String TPAE_MWI_ENTER_STR = "enter";

	public final static String TPAE_MWI_LOADING_STR = "loading";

	public final static String TPAE_MWI_EXIT_STR = "exit";

	public final static String TPAE_MWI_INSTSUCCESS_STR = "install_success";

	public final static String TPAE_MWI_SUCCLOCATED_STR = "Successfully located";

	public final static String TPAE_MWI_DNOT_STR = "does not have";

	public final static String TPAE_MWI_OPS_STR = "operating system";

	private final static String XMLOPEN_STRING = "<?xml";

	private final static String EXCEPT_STRING = "Exception";

	public String[] getDefaultDateFormats() {
		return new String[] { "EEE MMM dd HH:mm:ss z yyyy" }; // Thu Aug 19
																// 09:30:00 EDT
																// 2004
	}

	public String getName() {
		return "IBM Tivoli Base Services Middleware Installer Log Parser";
	}

	/**
	 * Each call refills the shared messages array from index 0, so a returned batch is only valid
	 * until the next call.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			arrayIndex = 0;
			while ((currentRecord = getLogRecord()) != null) {
				if (currentRecord.length() > 0) { // skip empty records
					// apply filtering
					if (filterExitClassInstance != null) {
						try {
							// The filter exit sees the record date, a dash and the full record
							// text; a rejected record produces no event and no array slot.
							boolean passFiltering = filterExitClassInstance
									.filter(new StringBuffer(String.valueOf(curRecordTime
											.getDate())).append("-").append(
											currentRecord).toString());
							if (!passFiltering)
								continue;
						} catch (AdapterException e) {
							throw new LogParserException(
									ParserUtilities
											.getResourceString(
													"LOG_PARSER_FILTERING_ERROR_",
													currentRecord));
						}
					}
					// False means the record had no time stamp or failed to parse, so no event is
					// built or counted.
					if (parseEachRecord()) {
						createCBEventRecord();
						arrayIndex++;
						recordCount++;
					}
				}
				// return the array once it is full
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					return messages;
				}
			}
			// Reached after input runs out; reports an error when no line was read or no record
			// has been turned into an event.
			if (this.curLineNumber == 0 || this.recordCount == 0) {
				getExceptionHandler().handleException(LogParserUtilities
						.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber, currentRecord);
		}
		// last records may be not complete array
		if (arrayIndex == 0) {
			setEndOfFile();
			return null; // notify sensor that eof reached
		} else {
			for (int index = arrayIndex; index < MessageArraySize; index++)
				messages[index] = null;
			return messages;
		}
	}

	private boolean parseEachRecord() throws LogParserException {
		// reset buffers to parse new record
		resetRecordBuffers();
		String temp = null;
		int index = -1;
		String sev_value = null;
		try {

			// Time stamp is required; records made only of undated leading lines end here.
			if (curRecordTime == null)
				return false; // skip records without a time stamp
			temp = curRecordTime.getDate();// get record time in string format
			// determine CBE creationTime field
			if (sensorFilterExitHelper.isCreationTimeFilterSet())
				creationTime = sensorFilterExitHelper
						.getCurrentEventCreationTime();
			else
				creationTime = getFormattedCreationTime(temp);
			int lengthOfTime = temp.length();
			// Cuts up to the first space at or after the date text's length, dropping the leading
			// stamp; if no space is found the index is -1 and the whole record is kept.
			index = currentRecord.indexOf(" ", lengthOfTime);
			currentRecord = currentRecord.substring(index + 1);

			index = currentRecord.indexOf(" ", 0);
			// With no further space the whole rest is the token and the message becomes a single
			// space.
			if (index == -1) {

				temp = currentRecord;
				currentRecord = " ";
			} else {

				temp = currentRecord.substring(0, index);
				currentRecord = currentRecord.substring(index + 1);
			}

			// A dotted token is taken as a class name, any other as a proxy name, so at most one
			// of the two is set per record.
			if (temp.indexOf(".") > -1) {

				classNameEde = temp;
			} else
				proxyNameEde = temp;

			// Expects the text to start with a bracketed level, e.g. "[info]: ABCDE1234I done"
			// gives sev_value "info" and leaves "]: ABCDE1234I done"; without it severity stays 0.
			index = currentRecord.indexOf("]");
			if (index > 1) {

				sev_value = currentRecord.substring(1, index).trim();
				currentRecord = currentRecord.substring(index);

				if (sensorFilterExitHelper.isSeverityFilterSet())
					severity = sensorFilterExitHelper
							.getCurrentEventSeverity();
				else
					// set severity value from that extracted from record
					parseSeverity(sev_value);
				index = currentRecord.indexOf(":");
				// Only a colon directly after the bracket is stripped, leaving "ABCDE1234I done";
				// otherwise the message keeps the leading "]" text.
				if (index == 1) {

					currentRecord = currentRecord.substring(index).trim();
					if (currentRecord.trim().length() > 1) {
						currentRecord = currentRecord.substring(index + 1)
								.trim();

						matcher1 = msgIdPattern1.matcher(currentRecord);
						matcher2 = msgIdPattern2.matcher(currentRecord);

						// The six-letter pattern goes first because "ABCDEF1234I" also contains
						// the five-letter match "BCDEF1234I"; find searches anywhere in the
						// message.
						if (matcher2.find()) {

							msgId = matcher2.group().toString();
							msgIdType = "IBM3.3.4.1";
						} else if (matcher1.find()) {

							msgId = matcher1.group().toString();
							msgIdType = "IBM3.2.4.1";
						}
						// Everything after the first dot goes to the exception element and the
						// message keeps the text before it; with no dot, substring(0, -1) throws
						// and the catch below drops the record.
						if (currentRecord.indexOf(EXCEPT_STRING) > -1) {
							index = currentRecord.indexOf(".");
							exceptionEde = currentRecord.substring(index + 1);
							currentRecord = currentRecord.substring(0, index);

						}

						// Splits at the first colon: if the text before it starts with "<?xml" the
						// whole text is XML and the message becomes a space, otherwise the part
						// after the colon is XML.
						if (currentRecord.indexOf(XMLOPEN_STRING) > -1) {
							index = currentRecord.indexOf(":");
							xmlMessageEde = currentRecord.substring(0, index);

							if (xmlMessageEde.indexOf(XMLOPEN_STRING) == 0) {
								xmlMessageEde = currentRecord;
								currentRecord = " ";
							} else {
								xmlMessageEde = currentRecord
										.substring(index + 1);
								currentRecord = currentRecord.substring(0,
										index);

							}

						}
					} else
						currentRecord = " ";
				}
			}

		} catch (Exception e) {
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
							curLineNumber, currentRecord);
			// Errors are reported and only this record is dropped; parsing goes on with the next
			// one.
			return false; // proceed with next record
		}

		temp = null;
		return true;
	}

	private String getLogRecord() throws LogParserException {

		record.setLength(0);
		if (nextLine != null)
			record.append(nextLine);
		nextLine = null;
		String line = null;
		// The time found for the lookahead line becomes the time of the record being assembled.
		curRecordTime = nextRecordTime;
		nextRecordTime = null;
		Result res = null;
		try {
			while ((line = readALine()) != null) {
				res = null;
				int lineLength = line.length();
				if (lineLength > 0) {
					// check if line starts with a date
					if (line.startsWith("(")) {
						// A record starts only on a line opening with "(" and containing ")",
						// whose first 50 characters hold a complete date.
						int index = line.indexOf(")");
						if (index > -1) {
							if (lineLength > 50)
								res = findDate(line.substring(0, 50));
							else
								res = findDate(line);
						}
					}
					if (res != null && res.isComplete()) {
						// it is the first entry
						if (record.length() == 0) {
							record.append(line);
							curRecordTime = res;
						} else {
							// start of the new entry - stop processing
							nextLine = line;
							nextRecordTime = res;
							break;
						}
					} else {
						// continuation line (stack trace, etc)
						record.append(ParserConstants.LINE_SEPARATOR);
						record.append(line);
					}
				}
			}
		} catch (LogParserException e) {
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
							curLineNumber, line);
			// A read error ends the record stream, which ends the loop in parseNext.
			return null;
		}
		if (record.length() > 0)
			return record.toString();
		return null;
	}

	/**
	 * Maps level names case-insensitively to CBE severities; unknown names get 10, the same as
	 * info.
	 */
	private void parseSeverity(String sev_value) {
		if ("finest".equalsIgnoreCase(sev_value))
			severity = 1;
		else if ("finer".equalsIgnoreCase(sev_value))
			severity = 2;
		else if ("fine".equalsIgnoreCase(sev_value))
			severity = 5;
		else if ("config".equalsIgnoreCase(sev_value))
			severity = 8;
		else if ("info".equalsIgnoreCase(sev_value))
			severity = 10;
		else if ("warning".equalsIgnoreCase(sev_value))
			severity = 30;
		else if ("severe".equalsIgnoreCase(sev_value))
			severity = 50;
		else
			severity = 10;
	}

	private Situation getSituation(String line) {

		Situation cbSituation = eventFactory.createSituation();
		line = line.toLowerCase();
		// Branches are tried in order and the first match wins, e.g. "loading started" yields
		// START INITIATED, not START COMPLETED.
		if (line.indexOf(TPAE_MWI_ENTER_STR) > -1
				|| line.indexOf(TPAE_MWI_LOADING_STR) > -1) {
			StartSituation cbeStartSituation = eventFactory
					.createStartSituation();
			cbeStartSituation.setReasoningScope("EXTERNAL");
			cbeStartSituation.setSituationQualifier("START INITIATED");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
			cbSituation.setCategoryName("StartSituation");
			cbSituation.setSituationType(cbeStartSituation);
		} else if (line.indexOf("started") > -1) {
			StartSituation cbeStartSituation1 = eventFactory
					.createStartSituation();
			cbeStartSituation1.setReasoningScope("EXTERNAL");
			cbeStartSituation1.setSituationQualifier("START COMPLETED");
			cbeStartSituation1.setSuccessDisposition("SUCCESSFUL");
			cbSituation.setCategoryName("StartSituation");
			cbSituation.setSituationType(cbeStartSituation1);
		} else if (line.indexOf(TPAE_MWI_EXIT_STR) > -1
				|| line.indexOf("completed") > -1) {
			StartSituation cbeStartSituation1 = eventFactory
					.createStartSituation();
			cbeStartSituation1.setReasoningScope("EXTERNAL");
			cbeStartSituation1.setSituationQualifier("STOP COMPLETED");
			cbeStartSituation1.setSuccessDisposition("SUCCESSFUL");
			cbSituation.setCategoryName("StopSituation");
			cbSituation.setSituationType(cbeStartSituation1);
		}

		else if (line.indexOf(TPAE_MWI_SUCCLOCATED_STR.toLowerCase()) > -1
				|| line.indexOf(TPAE_MWI_INSTSUCCESS_STR) > -1) {
			ConfigureSituation cbeConfigureSituation = eventFactory
					.createConfigureSituation();
			cbeConfigureSituation.setReasoningScope("INTERNAL");
			cbeConfigureSituation.setSuccessDisposition("SUCCESSFUL");
			cbSituation.setCategoryName("ConfigureSituation");
			cbSituation.setSituationType(cbeConfigureSituation);
		} else if (line.indexOf(TPAE_MWI_DNOT_STR) > -1
				&& line.indexOf(TPAE_MWI_OPS_STR) > -1) {
			ConfigureSituation cbeConfigureSituation = eventFactory
					.createConfigureSituation();
			cbeConfigureSituation.setReasoningScope("INTERNAL");
			cbeConfigureSituation.setSuccessDisposition("UNSUCCESSFUL");
			cbSituation.setCategoryName("ConfigureSituation");
			cbSituation.setSituationType(cbeConfigureSituation);
		} else {
			ReportSituation cbeReportSituation = eventFactory
					.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbSituation.setCategoryName("ReportSituation");
			cbSituation.setSituationType(cbeReportSituation);

		}
		return cbSituation;

	}

	/**
	 * Clears every per-record field so nothing leaks from the previous record into the next event.
	 */
	private void resetRecordBuffers() {
		creationTime = null;
		severity = 0;

		classNameEde = null;
		proxyNameEde = null;
		msgId = null;
		msgIdType = null;
		exceptionEde = null;
		xmlMessageEde = null;
	}

	private void createCBEventRecord() throws LogParserException {
		CommonBaseEvent CBEEvent = null;
		try {
			CBEEvent = eventFactory.createCommonBaseEvent();
			CBEEvent.init();
			CBEEvent.setGlobalInstanceId(Guid.generate());
			CBEEvent.setCreationTime(creationTime);
			// Sequence number is derived from the creation time by the base class.
			CBEEvent.setSequenceNumber(getSequenceNumber(creationTime));
			CBEEvent.setSeverity(severity);
			// long records: truncate msg, keep full text in an extended data element
			if (currentRecord.length() > 1024) {

				CBEEvent.setMsg(currentRecord.substring(0, 1024));
				CBEEvent.addExtendedDataElement(createStringEDE("message",
						currentRecord.toString()));
			} else
				CBEEvent.setMsg(currentRecord.toString());
			CBEEvent.setSourceComponentId(getSourceComponent());
			// The message data element is only added when a message id pattern matched.
			if (msgId != null && msgId.trim().length() > 0) {
				MsgDataElement mde = eventFactory.createMsgDataElement();
				mde.init();
				mde.setMsgId(msgId);
				mde.setMsgIdType(msgIdType);
				CBEEvent.setMsgDataElement(mde);
			}
			CBEEvent.setSituation(getSituation(currentRecord));
			createExtendeDataElements(CBEEvent);

			// The slot is filled only after every step succeeds; exceptions are reported and leave
			// it unchanged.
			messages[arrayIndex] = CBEEvent;
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_CBE_ERROR_"),
					curLineNumber, currentRecord);
		}
	}

	private ComponentIdentification getSourceComponent() {
		ComponentIdentification sourceComponentId = eventFactory
				.createComponentIdentification();
		sourceComponentId.init();
		// Component name is the fixed product text followed by the parser version.
		sourceComponentId
				.setComponent(new StringBuffer(
						"IBM Tivoli Base Services Middleware Installer ")
						.append(getVersion()).toString());
		sourceComponentId.setSubComponent("Unknown");
		sourceComponentId.setComponentType("Tivoli Base Services");
		sourceComponentId.setComponentIdType("ProductName");
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		return sourceComponentId;
	}

	/**
	 * Adds one string element per non-blank field set by parseEachRecord; null or blank fields are
	 * left out.
	 */
	private void createExtendeDataElements(CommonBaseEvent message) {

		if (classNameEde != null && classNameEde.trim().length() > 0)
			message.addExtendedDataElement(createStringEDE("Class Name",
					classNameEde));
		if (proxyNameEde != null && proxyNameEde.trim().length() > 0)
			message.addExtendedDataElement(createStringEDE("Proxy Name",
					proxyNameEde));
		if (exceptionEde != null && exceptionEde.trim().length() > 0)
			message.addExtendedDataElement(createStringEDE("Exception",
					exceptionEde));
		if (xmlMessageEde != null && xmlMessageEde.trim().length() > 0)
			message.addExtendedDataElement(createStringEDE("XML Message",
					xmlMessageEde));
	}

}
