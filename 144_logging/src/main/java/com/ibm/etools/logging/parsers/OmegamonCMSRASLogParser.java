/*
 * Turns the text of an OMEGAMON CMS RAS log into batches of CommonBaseEvent objects. parseNext
 * reads trimmed, non-blank lines, optionally passes each one through a filter exit, and hands them
 * to parseLine. Until the first line starting with "(", every line goes to parseHeader, which
 * fills the pending event with host, process and environment details. After that, each "(" line
 * closes the pending event through setCBEValues and opens the next one. Events live in the
 * messages array that preParse allocates, so preParse must run before parseNext, and the fields
 * cbe, msgBuffer, arrayIndex, driverLevel, subComponent, processID and location carry state
 * between these methods.
 */
package com.ibm.etools.logging.parsers;

import java.io.PrintWriter;
import java.util.Date;
import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * Log parser for OMEGAMON CMS RAS logs.
 */
public class OmegamonCMSRASLogParser extends AbstractLogParser {

	/**
	 * The event being filled. It is null between finishing one event and starting the next, and it
	 * stays null when a batch fills, so the next parseNext call can restart from the held-back
	 * line.
	 */
	CommonBaseEvent cbe = null;

	String correlation = null;

	String dateString = "";

	/**
	 * Rebuilt for each event start line. It stays empty when no timestamp shape is recognised, so
	 * the creation time then becomes an empty string.
	 */
	StringBuffer dateStringBuff = new StringBuffer();

	int driverIndex = 0;

	String driverLevel = null;

	boolean eventStart = false;

	String explanation = null;

	/**
	 * Once the first "(" line sets this, nothing clears it, so header parsing happens only at the
	 * start of the log.
	 */
	boolean firstEventFound = false;

	boolean firstRecord = true;

	String headerStartDate = null;

	String headerStartTime = null;

	String hostName = "";

	/**
	 * The event start line that filled the previous batch. It had no free slot, so parseNext
	 * replays it at the start of the next call.
	 */
	private String lastLine = null;

	/**
	 * Also read by parseHeader for the KBB_RAS1 value and by the error reports, so it must hold
	 * the line being parsed.
	 */
	private String line = null;

	String location = null;

	boolean loggerInitialized = false;

	String maintenanceLevel = null;

	boolean maintenanceLevelFound = false;

	/**
	 * Collects the text of the pending event. Header lines are added with trailing newlines, and
	 * continuation lines with leading ones.
	 */
	StringBuffer msgBuffer = new StringBuffer();

	boolean parsingEvent = false;

	String processID = null;

	String programmerResponse = null;

	PrintWriter pWtr = null;

	String queryName = "";

	String severity = "10";

	int situationCode;

	ComponentIdentification sourceComponentId = null;

	/**
	 * Holds the correlator found between angle brackets. It is distinct from subComponent below,
	 * which feeds the source component id.
	 */
	String subcomponent = null;

	String subComponent = null;

	String systemAction = null;

	Date tempDate = null;

	/**
	 * Appended to each line handed to the filter exit, as " TIMEZONE=" followed by this value.
	 */
	private String timeZonestr = "";

	int tmpNum = 0;

	String tmpString = null;

	String[] tokens = null;

	String version = null;

	/**
	 * Reuses the preallocated event at the current slot instead of creating one. init clears what
	 * the previous batch left in it, and the per-event driver and subcomponent values are reset so
	 * they do not carry into the new event.
	 */
	private void createCBE() {
		cbe = messages[arrayIndex];
		cbe.init();
		cbe.setVersion("1.0.1");
		cbe.setGlobalInstanceId(Guid.generate());
		subComponent = null;
		driverLevel = null;
		return;
	}

	/**
	 * @param driverLevel
	 * @return the maintenance level resource string, or an empty string
	 */
	public static String getMaintenanceLevel(String driverLevel) {
		// Uses the driver token as a resource key. Any lookup failure yields an empty string,
		// which createExtendedElement treats as no match.
		try {
			return LogParserUtilities
					.getResourceString(driverLevel);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * @param logEvent
	 */
	private void createExtendedElement(String logEvent) {
		// Adds nothing unless both the event text and the driver level are non-blank.
		if (logEvent.length() <= 0)
			return;
		if (driverLevel == null || driverLevel.trim().length() <= 0) {
			return;
		}
		cbe.addExtendedDataElement(createStringEDE("Driver Level", driverLevel));
		// Tries each comma-separated driver token in turn, using the part before the first "/" as
		// the key. For "abc/12, def" the keys are "abc" and then "def", and the first non-blank
		// lookup wins. The driverLevel field is overwritten with the last token tried.
		tokens = driverLevel.split(",");
		maintenanceLevelFound = false;
		for (int i = 0; i < tokens.length; i++) {
			driverLevel = tokens[i].trim();
			driverIndex = driverLevel.indexOf("/");
			if (driverIndex > 0) {
				maintenanceLevel = driverLevel.substring(0, driverIndex);
				maintenanceLevel = getMaintenanceLevel(maintenanceLevel);
			} else {
				maintenanceLevel = getMaintenanceLevel(driverLevel);

			}
			if (maintenanceLevel != null && maintenanceLevel.trim().length() > 0) {
				maintenanceLevelFound = true;
				break;
			}
		}
		if (maintenanceLevelFound) {
			cbe.addExtendedDataElement(createStringEDE("Maintenance Level",
					maintenanceLevel.trim()));
		} else {
			cbe.addExtendedDataElement(createStringEDE("Maintenance Level",
					"Not Applicable"));
		}
		return;
	}

	/**
	 * @param logEvent
	 */
	private void createSituation(String logEvent) {
		// The first situation list entry whose text appears in the event decides the code, and
		// with no match the code is 1. Codes 1, 2 and 3 give start, stop and report situations;
		// any other code leaves the situation without a type.
		Situation cbeSituation = eventFactory.createSituation();
		boolean matchFound = false;
		for (int i = 0; i < LogParserConstants.OMEGAMON_CMS_WIN_SITUATION_LIST.length; i++) {
			if (logEvent
					.indexOf(LogParserConstants.OMEGAMON_CMS_WIN_SITUATION_LIST[i][0]) > -1) {
				situationCode = Integer
						.parseInt(LogParserConstants.OMEGAMON_CMS_WIN_SITUATION_LIST[i][1]);
				matchFound = true;
				break;
			}
		}
		if (!matchFound) {
			situationCode = 1;
		}

		if (situationCode == 1) {
			StartSituation cbeStartSituation = eventFactory
					.createStartSituation();
			cbeStartSituation.setReasoningScope("EXTERNAL");
			cbeStartSituation.setSituationQualifier("START INITIATED");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);
		} else if (situationCode == 2) {
			StopSituation cbeStopSituation = eventFactory.createStopSituation();
			cbeStopSituation.setReasoningScope("EXTERNAL");
			cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
			cbeStopSituation.setSituationQualifier("STOP COMPLETED");
			cbeSituation.setCategoryName("StopSituation");
			cbeSituation.setSituationType(cbeStopSituation);
		} else if (situationCode == 3) {
			ReportSituation cbeReportSituation = eventFactory
					.createReportSituation();
			cbeReportSituation.setReasoningScope("EXTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
		}
		cbe.setSituation(cbeSituation);
	}

	public String getDriverLevel(String line) {
		// Takes the text after "Driver:", trims it, strips single quotes and stores it in the
		// field. A line without the marker returns the current field value unchanged.
		if (line.indexOf("Driver:") != -1) {
			driverLevel = line.substring(line.indexOf("Driver:") + 7,
					line.length()).trim();
			driverLevel = driverLevel.replaceAll("'", "");
		}
		return driverLevel;
	}

	public String getName() {
		return ("Application");

	}

	/**
	 * @param logEvent
	 * @param marker
	 */
	private void getQueryName(String logEvent, String marker) {
		int spaceIndex = 0;
		// Looks for a double space after the marker. Only if one exists is queryName replaced,
		// with the text starting three characters past the first "\")" in the event; otherwise it
		// keeps its earlier value.
		spaceIndex = logEvent.indexOf("  ", logEvent.indexOf(marker)
				+ marker.length());
		if (spaceIndex > -1)
			queryName = logEvent.substring(logEvent.indexOf("\")") + 3);
		return;
	}

	public String getVersion() {
		return "1.0.0"; //$NON-NLS-1$
	}

	private void parseHeader(String header) throws LogParserException {

		// Header lines go to a pending event, created here on the first header line. When the
		// first "(" line arrives, that event carries all the buffered header text and is emitted
		// as an event of its own.
		if (cbe == null) {
			createCBE();
		}

		msgBuffer.append(header).append("\n");

		if (header.indexOf("System Name") != -1) {
			// Splits on single spaces, so the value is the token after the one containing "Name".
			// The successor of the "ID" token becomes the process id and ends the scan. The host
			// name also becomes the source component location.
			tokens = header.split(" ");
			for (int i = 0; i < tokens.length; i++) {
				if (tokens[i].trim().indexOf("Name") != -1) {
					hostName = tokens[i + 1].trim();
					location = hostName;
					cbe.addExtendedDataElement(createStringEDE("System Name",
							hostName));
				}
				if (tokens[i].trim().indexOf("ID") != -1) {
					processID = tokens[i + 1].trim();
					break;
				}
			}

		} else if (header.indexOf("System Type") != -1) {
			tokens = header.split(" ");
			for (int i = 0; i < tokens.length; i++) {
				if (tokens[i].trim().indexOf("Type") != -1) {
					cbe.addExtendedDataElement(createStringEDE("System Type",
							tokens[i + 1].trim()));
					break;
				}
			}

		} else if (header.indexOf("Service Point") != -1) {
			tokens = header.split(" ");
			for (int i = 0; i < tokens.length; i++) {
				if (tokens[i].trim().indexOf("Point") != -1) {
					cbe.addExtendedDataElement(createStringEDE("Interface Name",
							tokens[i + 1].trim()));
					break;
				}
			}

		} else if (header.indexOf("KBB_RAS1:") != -1) {
			// The trace level is read from the line field, which holds the same trimmed text as
			// header.
			cbe
					.addExtendedDataElement(createStringEDE("Trace level", line
							.substring(line.indexOf("KBB_RAS1:") + 9,
									line.length()).trim()));
		} else if (header.indexOf("KBB_ENVPATH:") != -1) {
			cbe
					.addExtendedDataElement(createStringEDE("KBB_ENVPATH",
							header.substring(header.indexOf(":") + 1,
									header.length()).trim()));
		} else if (header.indexOf("ITM Process:") != -1) {
			subComponent = header.substring(
					header.indexOf("ITM Process:") + 12, header.length())
					.trim();
		} else if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
			// This branch comes before the Start Date and banner checks. So when a creation-time
			// filter is set, those lines are never examined, and every other unmatched header line
			// takes the filter's time.
			cbe.setCreationTime(sensorFilterExitHelper
					.getCurrentEventCreationTime());
		}

		else if (header.indexOf("Start Date") != -1) {
			tokens = header.split(" ");
			for (int i = 0; i < tokens.length; i++) {
				if (tokens[i].trim().indexOf("Date") != -1) {
					headerStartDate = tokens[i + 1].trim();
					break;
				}
			}
		}

		else if (header.indexOf("!============") > 0 && header.indexOf('!') == 0) {
			int exlIndex = 0;
			int dotindex = 0;
			exlIndex = header.indexOf('!');
			dotindex = header.indexOf('.');

			if (exlIndex == 0 && dotindex > 0) {
				dateString = header.substring(1, dotindex);
				tempDate = parseHexTime(dateString);
				cbe.setCreationTime(getFormattedCreationTime(tempDate));

			}

		}

	}

	/**
	 * @param line
	 * @throws Exception
	 */
	private void parseLine(String line) throws Exception {

		// Only lines before the first event start are headers. After that, a line not starting
		// with "(" is a continuation of the current event.
		if (!firstEventFound && !line.startsWith("(")) {

			parseHeader(line);

		} else if (line.startsWith("(")) {

			if (!firstEventFound) {
				firstEventFound = true;
			}

			eventStart = true;

			// A pending event is completed before the new one starts. With no pending event, as
			// when replaying the held-back line, stale buffer text is dropped instead.
			if (cbe != null) {

				setCBEValues(msgBuffer.toString());

				arrayIndex++;
				recordCount++;
				cbe = null;
			} else {
				msgBuffer.setLength(0);
			}
			// When the slot just filled was the last one, no new event is started. parseNext
			// notices the full batch and holds this line back.
			if (arrayIndex >= MessageArraySize)
				return;

			if (cbe == null) {
				createCBE();
			}
			if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
				cbe.setCreationTime(sensorFilterExitHelper
						.getCurrentEventCreationTime());
			} else {
				dateStringBuff.setLength(0);
				int dotIndex = 0;
				int hiphenindex = 0;
				int colonIndex = 0;
				int diffIndex = 0;
				dotIndex = line.indexOf(".");
				// Two timestamp shapes are recognised. If a "-" follows the first "." by 2 to 6
				// characters and a ":" follows that "-" by 2 to 6, as in "(4A1B2C3D.0012-4:x.c",
				// characters 1 to 8 are read as hex seconds. If the ":" check fails, the time
				// stays empty. If the "-" is missing or out of range, characters 1 to 17 go to the
				// text overload of getFormattedCreationTime. Lines without a "." keep an empty
				// creation time.
				if (dotIndex > 0) {
					hiphenindex = line.indexOf("-");
					diffIndex = (hiphenindex - dotIndex);
					if (hiphenindex > 0 && (diffIndex >= 2 && diffIndex <= 6)) {
						colonIndex = line.indexOf(":");
						diffIndex = colonIndex - hiphenindex;
						if (colonIndex > 0
								&& (diffIndex >= 2 && diffIndex <= 6)) {
							dateString = line.substring(1, 9);
							tempDate = parseHexTime(dateString);
							dateStringBuff.append(getFormattedCreationTime(tempDate));
						}
					} else {
				     dateString = line.substring(1, 18);
					 dateStringBuff.append(getFormattedCreationTime(dateString));
					}

				}

				cbe.setCreationTime(dateStringBuff.toString());
			}
			msgBuffer.append(line);

			// The three characters after the first ":" become the subcomponent when at least three
			// follow it; in the example above that is "x.c". Without any ":", tmpNum is -1 and the
			// first three characters are taken.
			tmpNum = line.indexOf(":");
			if ((line.length() - tmpNum) >= 4) {
				subComponent = line.substring(tmpNum + 1, tmpNum + 1 + 3);
			}

		} else {
			eventStart = false;
			msgBuffer.append("\n").append(line);
			// Continuation lines can override the subcomponent and driver level of the current
			// event, which setCBEValues reads when the event closes.
			if (line.indexOf("Component:") != -1) {
				subComponent = line.substring(line.indexOf(":") + 1,
						line.length()).trim();
			} else if (line.indexOf("Driver:") != -1) {
				driverLevel = getDriverLevel(line);

			}

		}
		return;
	}

	public CommonBaseEvent[] parseNext() throws LogParserException {
		CommonBaseEvent[] temp = null;

		// Each call fills the shared messages array from slot 0. Events returned by the previous
		// call are reinitialised as their slots are reused, so callers must finish with them
		// first.
		arrayIndex = 0;
		msgBuffer.setLength(0);
		firstRecord = true;
		try {
			while ((line = readALine()) != null) {
				line = line.trim();
				if (line.length() == 0)
					continue;

				if (filterExitClassInstance != null) {
					boolean pass;
					try {
						pass = true;
						if (line != null) {

							// A false result skips the line. If the filter throws, the error is
							// reported and the line is still parsed. When timeZonestr is null the
							// text ends in "TIMEZONE=null", because StringBuffer appends "null".
							pass = filterExitClassInstance
									.filter(new StringBuffer(line).append(
											" TIMEZONE=").append(timeZonestr)
											.toString());
						}

						if (!pass) {
							continue;
						}
					} catch (AdapterException e) {

						getExceptionHandler()
								.handleException(
										e,
										LogParserUtilities
												.getResourceString(
														"LOG_PARSER_FILTERING_ERROR_",
														line), curLineNumber,
										line);

					}

				}

				// an event start line held back from the previous batch is parsed first
				if (lastLine != null && lastLine.startsWith("(")) {
					parseLine(lastLine);
					lastLine = null;
				}

				parseLine(line);

				// With a size of 50, for example, the 50th event is closed by the next "(" line,
				// which is kept as lastLine and replayed on the next call.
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					lastLine = line;
					return messages;
				}
			}

			// At end of input with no completed event in this call, end of file is signalled and
			// null is returned.
			if (arrayIndex == 0) {
				temp = null;
				setEndOfFile();

			} else {
				// Reached only after the loop reads a null line, so the pending event is closed
				// and counted here.
				if (line == null && msgBuffer != null) {
					setCBEValues(msgBuffer.toString());

					arrayIndex++;

					recordCount++;

				}

				// Unused trailing slots are nulled so the caller can stop at the first null. With
				// 3 events and a size of 50, slots 3 to 49 are cleared.
				for (int i = arrayIndex; i < MessageArraySize; i++) {
					messages[i] = null;
				}

				temp = messages;

			}
		} catch (Exception e) {
			// Any exception, including a NumberFormatException from parseHexTime, ends this call's
			// loop and is reported with the current line; the call then returns null.
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber, line);
		}

		// Reports an error when no line has been read or no event has been counted so far.
		if (curLineNumber == 0 || recordCount == 0) {

			getExceptionHandler()
					.handleException(
							LogParserUtilities
									.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));

		}
		return temp;

	}

	public String[] getDefaultDateFormats() {
		return new String[] { "yyyy.D HH.mm.ss" };
	}

	public void preParse() throws LogParserException {
		super.preParse();
		try {
			// Allocates the fixed pool of events once. createCBE reinitialises these objects
			// rather than making new ones.
			messages = new CommonBaseEvent[MessageArraySize];
			for (int i = 0; i < MessageArraySize; i++) {
				messages[i] = eventFactory.createCommonBaseEvent();
			}
		} catch (Throwable t) {

			getExceptionHandler().handleException(
							t,
							LogParserUtilities
									.getResourceString("OMEGAMON_CMS_LOG_PARSER_ERROR_"),
							curLineNumber, line);

		}
	}

	/**
	 * @param logEvent
	 */
	private void setCBEValues(String logEvent) {

		// The buffer is cleared first, since logEvent is already a separate String and the next
		// event's text must start fresh.
		msgBuffer.setLength(0);
		String messageString = logEvent;

		// Messages longer than 1024 characters are cut to 1024 in msg, with the full text kept in
		// a "message" extended element. A 1500-character event gives a 1024-character msg and a
		// 1500-character element.
		if (messageString.length() > 1024) {
			cbe.setMsg(messageString.substring(0, 1024));
			cbe.addExtendedDataElement(createStringEDE("message",
					messageString.toString()));
		} else {
			cbe.setMsg(messageString.toString());
		}
		createExtendedElement(logEvent);
		cbe.setMsgDataElement(eventFactory.createMsgDataElement());
		cbe.getMsgDataElement().init();
		cbe.getMsgDataElement().setMsgId("");

		// Later steps rely on earlier ones. The source component uses subComponent, processID and
		// location from parsing, and the sequence number is derived from the creation time set
		// when the event started.
		setCorrelation(logEvent);

		if (sensorFilterExitHelper.isSeverityFilterSet()) {
			cbe.setSeverity(sensorFilterExitHelper
					.getCurrentEventSeverity());
		} else {
			setSeverity(logEvent);
		}
		createSituation(logEvent);
		setSourceComponent(logEvent);
		cbe.setSequenceNumber(getSequenceNumber(cbe.getCreationTime()));
	}

	/*
	 * sets the configuration properties from the given table
	 */
	public void setConfiguration(Hashtable table) throws LogParserException {
		super.setConfiguration(table);

		filterExitClassInstance = sensorFilterExitHelper.init(table,
				filterExitClassInstance);

		timeZonestr = "";
		// A missing "timezone" key leaves this null.
		timeZonestr = (String) table.get("timezone");

	}

	private void setCorrelation(String logEvent) {
		// With "> stamp" present, the correlator is the text between the next "<" and ">" after
		// it. Otherwise the first "<" is used if it is past index 1 and before the first ">", so
		// "(x <123> y" gives "123".
		int subIndex = logEvent.indexOf("> stamp");
		subcomponent = null;
		if (subIndex > -1) {
			String temp = logEvent.substring(subIndex + "> stamp".length());
			if (temp != null && temp.indexOf("<") + 1 >= 0
					&& temp.indexOf(">") >= 0) {
				subcomponent = temp.substring(temp.indexOf("<") + 1, temp
						.indexOf(">"));
			}
		} else if (logEvent.indexOf("<") > 1) {
			int openBrIndex = logEvent.indexOf("<");
			int closeBrIndex = logEvent.indexOf(">");
			if (openBrIndex > 0 && closeBrIndex > 0
					&& openBrIndex < closeBrIndex) {
				subcomponent = logEvent.substring(openBrIndex + 1,
						closeBrIndex);
			}
		}
		// Trimmed and stored as a CORRELATOR element only when a correlator was found.
		correlation = subcomponent;
		if (correlation != null) {
			cbe.addExtendedDataElement(createStringEDE("CORRELATOR",
					correlation.trim()));
		}
		return;
	}

	/**
	 * @param logEvent
	 */
	private void setQueryName(String logEvent) {
		// The first query list entry found in the event selects the marker; with no match the
		// query is "UNKNOWN".
		boolean matchFound = false;
		for (int i = 0; i < LogParserConstants.OMEGAMON_CMS_WIN_QUERY_LIST.length; i++) {
			if (logEvent
					.indexOf(LogParserConstants.OMEGAMON_CMS_WIN_QUERY_LIST[i]) > -1) {
				getQueryName(logEvent,
						LogParserConstants.OMEGAMON_CMS_WIN_QUERY_LIST[i]);
				matchFound = true;
				break;
			}
		}
		if (!matchFound) {
			queryName = "UNKNOWN";
		}
		cbe.addExtendedDataElement(createStringEDE("QUERY", queryName));
		return;
	}

	/**
	 * @param logEvent
	 */
	private void setSeverity(String logEvent) {
		boolean matchFound = false;
		// The first severity list entry found in the event gives its value, which is parsed as a
		// short; with no match the severity is 10.
		for (int i = 0; i < LogParserConstants.OMEGAMON_CMS_WIN_SEVERITY_LIST.length; i++) {
			if (logEvent
					.indexOf(LogParserConstants.OMEGAMON_CMS_WIN_SEVERITY_LIST[i][0]) > -1) {
				severity = LogParserConstants.OMEGAMON_CMS_WIN_SEVERITY_LIST[i][1];
				matchFound = true;
				break;
			}
		}
		if (!matchFound) {
			severity = "10";
		}
		cbe.setSeverity(Short.parseShort(severity));
	}

	/**
	 * @param logEvent
	 */
	private void setSourceComponent(String logEvent) {

		// A new component identification is built for each event. Missing values fall back to
		// "UNKNOWN" for the location and "XX" for the subcomponent, and the process id is set only
		// when the header supplied one.
		cbe.setSourceComponentId(eventFactory.createComponentIdentification());
		cbe.getSourceComponentId().init();

		cbe.getSourceComponentId().setComponent(
				"Tivoli Enterprise Monitoring Server");

		cbe.getSourceComponentId().setComponentIdType("ProductName");

		if (processID != null) {
			cbe.getSourceComponentId().setProcessId(processID);
		}
		if (location != null) {
			cbe.getSourceComponentId().setLocation(location);
		} else {
			cbe.getSourceComponentId().setLocation("UNKNOWN");
		}

		cbe.getSourceComponentId().setLocationType("Hostname");

		if (subComponent != null) {

			cbe.getSourceComponentId().setSubComponent(subComponent.trim());
		} else {
			cbe.getSourceComponentId().setSubComponent("XX");
		}

		cbe.getSourceComponentId().setComponentType("Application");
	}

	// converts a hexadecimal count of seconds since the epoch to a Date
	private Date parseHexTime(String hexDate) {

		// Prefixes "0x" so Long.decode reads the text as hex, then scales seconds to milliseconds.
		// Text that is not hex throws NumberFormatException.
		long time = Long.decode(new StringBuffer("0x").append(hexDate)
				.toString());

		Date date = new Date(time * 1000);

		return date;
		
	}

}
