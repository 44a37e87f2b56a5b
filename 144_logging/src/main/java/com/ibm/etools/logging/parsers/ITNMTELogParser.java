package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 * Provides a parser for parsing IBM Tivoli Network Manager TE logs.
 */
public class ITNMTELogParser extends AbstractLogParser {
	private String currentLine; // Current line being parsed
	private String creationTime; // Creation Time
	private short severity; // Severity

	protected String component;
	protected String sourceSubComponent;
	private StringBuffer record;
	private String curTime = null;
	private String nextTime = null;
	private String nextLine = null;
	private String sevValue = null;
	private static final String PUTTY_STR = "=~=~=~";

	/**
	 * Creates a new parser object
	 * 
	 */

	public ITNMTELogParser() {
		creationTime = null;
		record = new StringBuffer();
		sevValue = null;
		severity = 10;
		component = "IBM Tivoli Network Management";
		sourceSubComponent = null;
	}

	
	/**
	 * Returns the default date and time pattern which is:
	 * dd MMM yyyy HH:mm:ss.
	 * 
	 * @return String[] An array containing the default date format.
	 */
	public String[] getDefaultDateFormats() {
		return new String[] { "dd MMM yyyy HH:mm:ss" };
	}

	public String getName() {
		return "IBM Tivoli Network Management Log";
	}

	/**
	 * Parses the next batch of log records from the raw data file.
	 * 
	 * @return CommonBaseEvent[] The Common Base Events representing the parsed
	 *         log entries, or null at the end of the file.
	 */

	public CommonBaseEvent[] parseNext() throws LogParserException {

		try {
			arrayIndex = 0;
			while ((currentLine = getLogRecord()) != null) {
				if (currentLine.length() > 0) {
					creationTime = getFormattedCreationTime(curTime);
					// Relies on the record starting with exactly the date text from findDate plus
					// one separator; the next token is the severity.
					int indexOfSeverity = curTime.length();
					currentLine = currentLine.substring(indexOfSeverity + 1);
					currentLine = currentLine.trim();
					sevValue = currentLine
							.substring(0, currentLine.indexOf(" "));
					parseSeverity();
					
					// The filter gets the creation time, "@" and the numeric severity, not the
					// record text.
					if (filterExitClassInstance != null) {
						try {
							boolean pass = filterExitClassInstance
									.filter(new StringBuffer(String
											.valueOf(creationTime)).append("@")
											.append(severity).toString());
							if (!pass) {
								continue;
							}
						} catch (AdapterException e) {
							throw new LogParserException(ParserUtilities
									.getResourceString(
											"LOG_PARSER_FILTERING_ERROR_",
											currentLine));
						}
					}

					// Unlike the IP parser, failures are not checked here; a parse failure keeps
					// the partly parsed line, and an event that cannot be built still moves the
					// index forward, leaving its slot stale or null.
					parseRecord();
					createCBEventRecord();
					arrayIndex++;
					recordCount++;
				}
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					return messages;
				}
			}
			if (curLineNumber == 0 || recordCount == 0) {
				getExceptionHandler().handleException(
						LogParserUtilities
								.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
		} catch (Exception e) {
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("ITNM_IP_LOG_PARSER_ERROR_"),
							curLineNumber - 1, currentLine);
		}

		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}

		for (int index = arrayIndex; index < MessageArraySize; index++)
			messages[index] = null;
		return messages;
	}

	/**
	 * Strips the severity and the following token from the current record,
	 * takes the next token as the sub component and leaves the message text.
	 */
	private void parseRecord() {
		try {
			// Skips the severity and the token after it; the next token becomes the sub component
			// and the rest is the message.
			currentLine = currentLine.substring(currentLine.indexOf(" ",
					currentLine.indexOf(sevValue) + 1) + 1);
			currentLine = currentLine.trim();
			int indexOfMsg = currentLine.indexOf(" ");
			sourceSubComponent = currentLine.substring(0, indexOfMsg);
			currentLine = currentLine.substring(indexOfMsg);
			currentLine = currentLine.trim();
		} catch (Exception e) {
			// Malformed record: keep the text parsed so far
		}
	}

	private String getLogRecord() throws LogParserException {
		record.setLength(0);
		if (nextLine != null) {
			record.append(nextLine);
			record.append(ParserConstants.LINE_SEPARATOR);
		}
		nextLine = null;
		String line = null;
		curTime = nextTime;
		nextTime = null;
		try {
			while ((line = readALine()) != null) {
				line = line.trim();

				if (line.length() > 0) {
					//Filter out putty strings
					if(line.startsWith(PUTTY_STR)){
						continue;
					}
					Result res;
					
					// Only the first 50 characters are searched for a date; a line with a complete
					// date starts a new record.
					if (line.length() > 50) {
						res = findDate(line.substring(0, 50));
					}
					else {
						res= findDate(line);
					}
					
					if (res != null && res.isComplete()) {
						if (record.length() == 0) {
							curTime = res.getDate();
						}
						else {
							nextLine = line;
							nextTime = res.getDate();
							break;
						}
					}
				}

				// The dated first line is also appended, so a record starts with its date text,
				// which parseNext then strips.
				record.append(line);
				record.append(ParserConstants.LINE_SEPARATOR);

			}
		} catch (LogParserException e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber - 1, line);
		}

		if (record.length() > 0) {
			return record.toString();
		}

		return null;
	}

	/**
	 * Sets the severity of the event based on the severity value of the record.
	 * 
	 */
	private void parseSeverity() {
		// Only WARN, ERROR and FATAL raise the severity; every other value maps to 10.
		if (sevValue.equals("WARN")) {
			severity = 30;
		} else if (sevValue.equals("ERROR")) {
			severity = 50;
		} else if (sevValue.equals("FATAL")) {
			severity = 60;
		} else {
			severity = 10;
		}
	}

	/**
	 * Resets all record variables for a new record.
	 */
	private void resetRecordBuffers() {
		creationTime = null;
		sevValue = null;
		severity = 10;
	}

	/**
	 * Creates a common based event object and populates the components of the
	 * CommonBaseEvent class.
	 */

	private int createCBEventRecord() throws LogParserException {
		CommonBaseEvent cbeEvent = null;
		try {
			// A new event is built for every record rather than reusing the slot's old one.
			cbeEvent = eventFactory.createCommonBaseEvent();
			cbeEvent.init();
			cbeEvent.setGlobalInstanceId(Guid.generate());
			cbeEvent.setCreationTime(creationTime);
			cbeEvent.setSequenceNumber(getSequenceNumber(creationTime));
			cbeEvent.setSeverity(severity);
			// Messages over 1024 characters are cut in the message field, with the full text kept
			// in a "message" extended data element.
			if (currentLine.length() > 1024) {
				cbeEvent.setMsg(currentLine.substring(0, 1024));
				cbeEvent.addExtendedDataElement(createStringEDE("message",
						currentLine.toString()));
			} else {
				cbeEvent.setMsg(currentLine.toString());
			}
			// Populate the source component related fields.
			cbeEvent.setSourceComponentId(getSourceComponent());
			// Populate the cbeSituation field.
			ReportSituation reportSituation = eventFactory
					.createReportSituation();
			reportSituation.setReasoningScope("INTERNAL");
			reportSituation.setReportCategory("LOG");
			Situation cbeSituation = eventFactory.createSituation();
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(reportSituation);
			cbeEvent.setSituation(cbeSituation);
			messages[arrayIndex] = cbeEvent;
			resetRecordBuffers();
			return 1;
		} catch (Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),
					curLineNumber - 1, currentLine);
			return 0;
		}
	}

	/**
	 * Builds the source component identification of the events.
	 * 
	 */
	private ComponentIdentification getSourceComponent() {

		ComponentIdentification sourceComponentId = eventFactory
				.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent(new StringBuffer(String
				.valueOf(component)).append(" ").append(getVersion())
				.toString());
		sourceComponentId.setComponentType(component);
		sourceComponentId.setComponentIdType("Product Name");
		sourceComponentId.setSubComponent(sourceSubComponent);

		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);

		return sourceComponentId;
	}
}
