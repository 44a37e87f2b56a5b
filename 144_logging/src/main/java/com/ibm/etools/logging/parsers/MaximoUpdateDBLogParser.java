/*
 * Turns a Maximo UpdateDB text log into batches of Common Base Events. preParse reads the first
 * line and sets a default time. Then parseNext calls getLogRecord again and again to gather one
 * record into the shared record buffer. A record is either a block opened by a "-- " line, a block
 * opened by "Calling the " or "Reading script file", or a single other line. Each record is then
 * rated by parseSeverity and turned into an event by createCBEventRecord. The line read after each
 * block is kept as a lookahead, together with any date found in it, so records must be read
 * strictly in order.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.Hashtable;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

public class MaximoUpdateDBLogParser extends AbstractLogParser {
	private String nextLine;
	private short severity = 10;
	private StringBuffer record = new StringBuffer();
	private String curTime;
	private String nextTime = "";
	private String uiTime;
	private String line;
	private boolean conditionPassed;

	public void setConfiguration(Hashtable props)
			throws LogParserException {

		// Overwrites any caller value in the passed table before the base class reads it.
		props.put("useDateFromUi", "false");

		super.setConfiguration(props);
	}

	public void preParse() throws LogParserException {
		super.preParse();
		// Primes the lookahead line that the first getLogRecord call processes.
		line = readALine();
		// Fallback time used for records before any date has been found.
		curTime = uiTime = getFormattedCreationTime("00:00:00");
	}

	/**
	 * Return the default timestamp formats, which can be used for this type of log. 
	 * @return A list of date/time format strings.  
	 */
	public String[] getDefaultDateFormats() {
		String[]  defaults = { "EEE MMM dd HH:mm:ss z yyyy" };
		return defaults;
	}

	public String getName() {
		return "IBM Maximo UpdateDB Log";
	}

	public CommonBaseEvent[] parseNext() throws LogParserException {
		// Counts the events stored in messages for this batch.
		arrayIndex = 0;

		try {
			do {
				if (getLogRecord()) {
					parseSeverity();

					// An empty curTime means the record had no date, so the last date seen (or the
					// preParse default) is used.
					curTime = (curTime.equals("")) ? uiTime : curTime;

					// Filter key is the time, '@' and the severity, for example "<time>@30" for a
					// warning record.
					String time = curTime + '@' + severity;

					if (isFilterPassed(time)) {
						createCBEventRecord();

						arrayIndex++;
						recordCount++;
					}
				} else {
					// Reports an error only when nothing at all has been read or produced.
					if (curLineNumber == 0L || recordCount == 0) {
						getExceptionHandler().handleException(
								LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$
					}
					break;
				}

			} while (arrayIndex != MessageArraySize);

			// A full batch was read
			if (arrayIndex == MessageArraySize) {
				arrayIndex = 0;
				return messages;
			}
		} catch (Exception e) {
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), //$NON-NLS-1$
							curLineNumber - 1L, record.toString());
		}

		// With no events in this batch, end of file is flagged and null is returned.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}
		// Clears leftover slots so events from an earlier batch are not returned again.
		for (int i = arrayIndex; i < MessageArraySize; i++) {
			messages[i] = null;
		}
		return messages;
	}

	private boolean getLogRecord() throws LogParserException {
		// Clears the previous record.
		record.setLength(0);
		if (nextLine != null)
			line = nextLine;

		// Takes the date that the previous call found in the lookahead line.
		curTime = nextTime;
		nextTime = null;

		try {
			// The buffer was just cleared, so a null or empty line returns false and ends parsing.
			if ((line == null) || (line.length() <= 0))
				return record.length() > 0;

			if (line.startsWith("-- ")) {
				conditionPassed = true;
				processFormatOne();

			} else {
				conditionPassed = true;
				processFormatTwo();
			}

			Result res = null;
			// After processing, line holds the first line of the next record (or null). It becomes
			// the lookahead and its complete date becomes that record's time.
			nextLine = line;
			nextTime = curTime;

			res = getResultSet(nextLine);

			if ((res != null) && res.isComplete()) {
				String resDate = res.getDate();
				nextTime = getFormattedCreationTime(resDate);
				uiTime = nextTime;
			}

			return true;
		} catch (LogParserException e) {
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), //$NON-NLS-1$
							curLineNumber - 1L, line);
		}

		// Reached only after an exception. It reports whether any text was gathered.
		return record.length() > 0;
	}

	/**
	 * Drops text up to the first colon and then the first word. For example, "Step: run Mon ..."
	 * becomes "Mon ..." before findDate. A line without a colon is searched whole.
	 */
	private Result getResultSet(String line) {
		line = (line == null) ? "" : line;
		String creationTimeString = null;
		int colon = line.indexOf(":");

		if (colon != -1) {
			creationTimeString = line.substring(colon + 1).trim();
			int indexOfSpace = creationTimeString.indexOf(" ");
			if (indexOfSpace != -1) {
				creationTimeString = creationTimeString.substring(
						indexOfSpace + 1).trim();

			}
			return findDate(creationTimeString);
		}
		return findDate(line);
	}

	private void parseSeverity() {
		// Warnings are tested first, so a record holding both "WARNING" and "Error" gets 30.
		if ((record.indexOf("WARNING") != -1) || (record.indexOf("Warning") != -1))
			severity = 30;
		else if ((record.indexOf("Exception") != -1) || (record.indexOf("Error") != -1))
			severity = 50;
	}

	private void resetRecordBuffers() {
		// Restores the informational default and clears the time after each event is built.
		severity = 10;
		curTime = "";
	}

	private void createCBEventRecord() throws LogParserException {
		try {
			CommonBaseEvent cbeEvent = eventFactory
					.createCommonBaseEvent();
			cbeEvent.init();
			cbeEvent.setGlobalInstanceId(Guid.generate());
			cbeEvent.setCreationTime(curTime);
			cbeEvent.setSequenceNumber(getSequenceNumber(curTime));
			cbeEvent.setSeverity(severity);

			int startIndex = record
					.indexOf("-------------------------------------------------------------------");
			// Removes the dashed rule line through the first separator character, but only when
			// the rule does not start the record.
			if (startIndex > 0) {
				record.delete(startIndex, record.indexOf(
						LogParserConstants.LINE_SEPARATOR, startIndex) + 1);
			}

			// Longer records keep the first 1024 characters as the message and the full text as a
			// "message" extended data element.
			if (record.length() > 1024) {
		
				cbeEvent.setMsg(record.substring(0, 1024));

				cbeEvent.addExtendedDataElement(createStringEDE("message",
						record.toString()));
		
			} else
				cbeEvent.setMsg(record.toString());

			cbeEvent.setSourceComponentId(getSourceComponent());

			cbeEvent.setSituation(getCBESituation());

			messages[arrayIndex] = cbeEvent;

			resetRecordBuffers();
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
					.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber - 1L, record.toString());
		}
	}


	private ComponentIdentification getSourceComponent() {
		ComponentIdentification sourceComponentId = eventFactory
				.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent("IBM Maximo " + getVersion());
		sourceComponentId.setComponentType("IBM Maximo");
		sourceComponentId
				.setComponentIdType("ProductName");
		sourceComponentId.setSubComponent("UpdateDB");
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);

		return sourceComponentId;
	}


	/**
	 * Stops at end of input or at the next "-- " header, leaving that header in line.
	 */
	private void processFormatOne() throws LogParserException {
		do {
			processLine();
		} while ((line = readALine()) != null && !line.startsWith("-- "));
	}

	private void processFormatTwo() throws LogParserException {
		line = line.trim();
		if (line.startsWith("Calling the ")
				|| line.startsWith("Reading script file")) {
			do {
				processLine();
			} while (((line = readALine()) != null)
					&& (!line.trim().startsWith("Calling the ") && !line
							.trim().startsWith("Reading script file")));
		} else {
			// Any other line is a one-line record, appended without a separator.
			record.append(line);
			line = readALine();
		}
	}

	/**
	 * Only the record's first line, flagged by conditionPassed, is searched for a date. A found
	 * date sets curTime and is cut off, so "Run: job <date>" keeps "Run: job ".
	 */
	private void processLine() {
		Result result = null;
		if (conditionPassed) {
			line = line.trim();

			result = getResultSet(line);

			if ((result != null) && result.isComplete()) {
				String resDate = result.getDate();
				curTime = getFormattedCreationTime(resDate);

				line = line.substring(0, line.indexOf(resDate));
				uiTime = curTime;
			}
			conditionPassed = false;
		}
		record.append(line);
		record.append(ParserConstants.LINE_SEPARATOR);
	}
}
