package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

/**
 * Tivoli Business System Manager NGF Log Parser.
 */
public class TBSMngfLogParser extends AbstractLogParser {

	private String currentLine;
	private String nextLine = null;
	
	private String creationTime;
	private short severity;
	private Situation situation;
	private int situationCode;
	
	private String loggerName;

	private Result curTime = null;
	private Result nextTime = null;

	// <constants>
	private static final String STRING_LOGGER_NAME = "Logger Name";
	private static final String STRING_WARN = "WARN";
	private static final String STRING_ERROR = "ERROR";
	private static final String STRING_SETTING = "Setting";
	private static final String STRING_LOGGING = "logging";
	private static final String STRING_STARTING = "Starting";
	private static final String STRING_LOGGING1 = "Logging";
	private static final String STRING_LOADING = "Loading";
	private static final String STRING_CREATED = "Created";
	private static final String STRING_STARTED = "Started";
	private static final String STRING_FINISHED = "Finished";
	// </constants>

	/**
	 * Constructor for TBSMngfLogParser.
	 */
	public TBSMngfLogParser() {
		currentLine = "";
	}

	public String[] getDefaultDateFormats() {
		return new String[] { "dd MMM yyyy HH.mm.ss" };
	}

	/**
	 * Method to get parser name.
	 * 
	 * @see org.eclipse.hyades.logging.parsers.ILogParser#getName()
	 * @return The String, parser name.
	 */
	public String getName() {
		return "IBM Tivoli Business System Manager NGF Log";
	}

	/**
	 * Method to parse input log file records and generate the Common Base Event
	 * elements and corresponding XML DOM elements.
	 * 
	 * @see org.eclipse.hyades.logging.parsers.ILogParser#parseNext()
	 * @return the CommonBaseEvent[], an array of CBE objects containing parsed
	 *         input log records' information in each element
	 * @exception LogParserException 
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			arrayIndex = 0;

			while ((currentLine = getLogRecord()) != null) {

				// Skip parsing if the line has no contents
				if (currentLine.length() == 0)
					continue;

				// Check if local filtering is specified, if yes, then filter
				// record (if the event passes filters - continue else skip)
				if (filterExitClassInstance != null) {
					try {
						boolean pass = filterExitClassInstance
								.filter(currentLine);
						if (!pass)
							continue;
					} catch (AdapterException e) {
						getExceptionHandler().handleException(e,
								LogParserUtilities.getResourceString(
										"LOG_PARSER_MULTIPLE_CAUSES_ERROR_",
										currentLine));
					}
				}

				// Records whose header could not be parsed produce no event and do not advance the
				// array.
				if (currentLine.length() > 0 && parseEachRecord()) {

					createCBEventRecord();
					arrayIndex++;
					recordCount++;
				}

				// The batch is returned full; the next call starts filling from index 0 again.
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					return messages;
				}
			}

			if (curLineNumber == 0 || recordCount == 0) {
				getExceptionHandler()
						.handleException(
								LogParserUtilities
										.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
		} catch (Exception e) {
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
							curLineNumber, currentLine);
		}

		// An empty batch marks end of file and returns null, so callers stop asking.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}

		// Slots past the last filled one are cleared so stale events from an earlier batch are not
		// returned.
		for (int index = arrayIndex; index < MessageArraySize; index++)
			messages[index] = null;

		return messages;
	}

	/**
	 * parseEachRecord
	 * 
	 * @return false if the record could not be parsed
	 * @throws LogParserException
	 */
	private boolean parseEachRecord() throws LogParserException {

		// reset
		resetRecordBuffers();

		try {
			// Only a record that began with a complete date has its time, severity, logger and
			// situation parsed; otherwise the fields stay as reset.
			if (curTime != null) {

				// To improve the efficiency, do not generate time string if
				// time
				// sensor filter is set
				if (sensorFilterExitHelper.isCreationTimeFilterSet())
					creationTime = sensorFilterExitHelper
							.getCurrentEventCreationTime();
				else
					creationTime = getFormattedCreationTime(curTime.getDate());
				
				// Only parse severity and logger info if its a start of event -
				// that is date found
				int index = -1;
				index = currentLine.indexOf("]");
				
				// Parse the severity has to be parsed before Logger name is parse
				if (sensorFilterExitHelper.isSeverityFilterSet()) {
					severity = sensorFilterExitHelper
							.getCurrentEventSeverity();
				} else {
					// The date text is followed by one separator character and then the severity
					// word, which ends at the first "]"; so for a date of 20 characters the
					// severity is read from index 22 up to that bracket.
					parseSeverity(currentLine.substring(curTime.getDate()
							.length()+2, currentLine.indexOf("]")
							));
				}
				
				// Drops everything up to and including the first "]", leaving the logger name, the
				// " - " separator and the message text.
				currentLine = currentLine.substring(index+1);
				// The logger name ends just before the "-" separator
				index = currentLine.indexOf("-");
				// The character before "-" is a space and is excluded; if no "-" is found the
				// index is -1 and substring throws, so the record is reported and skipped.
				loggerName = currentLine.substring(0, index-1);
				
				// Skips the "-" and the space after it so the stored message starts at its first
				// word.
				currentLine = currentLine.substring(index+2);
				situationCode = getSituationCode(currentLine);
			}// end if (curTime != null)
		} catch (Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber, currentLine);
			return false;
		}
		
		return true;
	}

	/**
	 * Method to get the next record. A record starts with a line that begins
	 * with a complete date; following lines without such a date are appended
	 * to it. No lines are thrown away in the process.
	 * 
	 * @return String value
	 */
	private String getLogRecord() throws LogParserException {

		// A line read ahead in the previous call that starts with a complete date opens this
		// record, so no line is lost between calls.
		String record = nextLine;
		nextLine = null;
		String line = null;
		// The date found with the look-ahead line belongs to the record now being returned.
		curTime = nextTime;
		nextTime = null;

		try {
			while ((line = readALine()) != null) {
				if (line.length() == 0)
					continue;
				
				Result res = null;
				// Only lines holding a "]" after their first character are tried as record starts,
				// and only the first 40 characters are searched for a date.
				if (line.indexOf("]") > 0)
				    res = findDate(line.substring(0, Math.min(40, line.length())));

				if ((res != null) && (res.isComplete())) {
					if (record == null) {
						record = line;
						curTime = res;
					} else {
						// A second dated line ends the current record; it and its date are kept
						// for the next call.
						nextLine = line;
						nextTime = res;
						return record;
					}
				} else {
					// A continuation line before any dated line is appended to the text "null",
					// because String.valueOf turns a null record into that word.
					record = new StringBuffer(String.valueOf(record)).append(
							ParserConstants.LINE_SEPARATOR).append(line).toString();
				}
			}
		} catch (LogParserException e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber, line);
		}

		// At end of input the last record is returned; once nothing is left this is null, which
		// ends the parse loop.
		return record;
	}

	/**
	 * Method to parse severity
	 * 
	 * @param sev
	 */
    private void parseSeverity(String sev) {
        // ERROR maps to 50, WARN to 30, and any other word, including an empty one, to 10.
        if (sev.equals(STRING_ERROR))
            severity = 50;
        else if (sev.equals(STRING_WARN))
            severity = 30;
        else
            severity = 10;
    }

	/**
	 * getSituationCode
	 * 
	 * @param line
	 * @return 1 for start initiated, 2 for start completed, 3 for stop
	 *         completed, 0 otherwise
	 */
	private int getSituationCode(String line) {

		// Setting
		// Starting
		// Loading
		// logging
		// Logging
		// Created
		// Started
		// Finished  --  mark this one as complete
		
		// Initialize
		int code = 0;

		// Words that mark a start in progress take priority: a line containing "Starting" and
		// "Started" still gets code 1.
		if (line.indexOf(STRING_SETTING) < 0 && line.indexOf(STRING_STARTING) < 0 &&
				line.indexOf(STRING_LOADING) < 0 && line.indexOf(STRING_LOGGING) < 0 &&
				line.indexOf(STRING_LOGGING1) < 0)
				if( line.indexOf(STRING_CREATED) > -1 || line.indexOf(STRING_STARTED) > -1 )
					code = 2;
				else if( line.indexOf(STRING_FINISHED) > -1 )
					code = 3;
				else
					code = 0;
		else
			code = 1;
		
		return code;
	}

	/**
	 * getSituation
	 * 
	 * @param sitCode -
	 *            situtiaon code
	 * @return Situation
	 */

	private Situation getSituation(int sitCode) {

		Situation cbeSituation = eventFactory.createSituation();

		switch (sitCode) {

		// Start type events
		case 1 : {

			StartSituation cbeStartSituation = eventFactory
					.createStartSituation();
			cbeStartSituation.setReasoningScope("EXTERNAL");
			cbeStartSituation.setSituationQualifier("START INITIATED");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");

			cbeSituation.setCategoryName("StartSituation");

			cbeSituation.setSituationType(cbeStartSituation);
		}
			break;

		case 2 : //event arises due to completion of start process / Agent created/started
		{

			StartSituation cbeStartSituation = eventFactory
					.createStartSituation();
			cbeStartSituation.setReasoningScope("EXTERNAL");
			cbeStartSituation.setSituationQualifier("START COMPLETED");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);
		}break;
		
		case 3 : //event arises due to completion of stop process / Agent finished
		{
			StopSituation cbeStopSituation = eventFactory.createStopSituation();
			cbeStopSituation.setReasoningScope("EXTERNAL");
			cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
			cbeStopSituation.setSituationQualifier("STOP COMPLETED");
			cbeSituation.setCategoryName("StopSituation");
			cbeSituation.setSituationType(cbeStopSituation);
		}break;

		default : {

			ReportSituation cbeReportSituation = eventFactory
					.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);

		}
			break;
		}

		return cbeSituation;
	}

	/**
	 * resetRecordBuffers
	 */
	private void resetRecordBuffers() {
		creationTime = "";
		situation = null;
		situationCode = 0;
		loggerName = null;
	}

	/**
	 * createCBEventRecord
	 * 
	 * @throws LogParserException
	 */
	private void createCBEventRecord() throws LogParserException {
		
		try {
			
			// Event objects in the array are reused across batches and reinitialized with init.
			if(messages[arrayIndex] == null)
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();

			messages[arrayIndex].init();
			// Applying information model changes
			messages[arrayIndex].setGlobalInstanceId((Guid.generate()));
			messages[arrayIndex].setCreationTime(creationTime);
			messages[arrayIndex]
					.setSequenceNumber(getSequenceNumber(creationTime));
			messages[arrayIndex].setSeverity(severity);

			if (!currentLine.toString().trim().equals(""))
				if (currentLine.length() > 1024) {
					messages[arrayIndex].setMsg(currentLine.substring(0, 1024));
					messages[arrayIndex].addExtendedDataElement(
						createStringEDE("message", currentLine.toString()));
				} else {
					messages[arrayIndex].setMsg(currentLine.toString());
				}

			// SourceComponent
			messages[arrayIndex]
					.setSourceComponentId(createSourceComponent());
			
			situation = getSituation(situationCode);// get right situation

			messages[arrayIndex].setSituation(situation);
			
				// create extended data elements
			createExtendeDataElements(messages[arrayIndex]);			
								
		} catch (Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),
					curLineNumber, currentLine);
		}
	}

	/**
	 * createSourceComponent
	 * @return ComponentIdentification of the logging product
	 */

	private ComponentIdentification createSourceComponent() {
		ComponentIdentification sourceComponentId = eventFactory
				.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent(new StringBuffer(
		    "IBM Tivoli Business Systems Manager ").append(getVersion())
		    .toString());
		sourceComponentId.setSubComponent("IBM Tivoli Business System Manager NGF Log");
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		return sourceComponentId;
	}

	/**
	 * createExtendeDataElements
	 * 
	 * @param message the event to add the logger name to
	 */
	private void createExtendeDataElements(CommonBaseEvent message) {
		if(loggerName != null && loggerName.trim().length()>0)
			message.addExtendedDataElement(createStringEDE(STRING_LOGGER_NAME, loggerName));
				
	}

}
