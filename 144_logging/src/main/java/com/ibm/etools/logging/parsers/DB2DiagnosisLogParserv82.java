/*
 * Turns a DB2 diagnostic log into batches of CommonBaseEvent records. preParse must run first: it
 * reads the first line into currentLine and builds the buffers and regex patterns. parseNext skips
 * to a header line, which is a line with dashes at columns 4, 7 and 10. It takes the creation time
 * and severity from that header, applies the filter, then hands the record to parsePrimaryLines.
 * That method reads the record's body, fills the event and leaves the next header in currentLine.
 * Body sections are gathered in storeBuff and decoded by parseRecordLine whenever the section type
 * changes, and once more at the record's end.
 */
package com.ibm.etools.logging.parsers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * This is the DB2 Diagnostic Log parser-
 */
public class DB2DiagnosisLogParserv82 extends AbstractLogParser {

	public String[] getDefaultDateFormats() {
		// One pattern with microseconds and a zone offset; buildCreationTime reshapes the header's
		// offset so it ends in the "hh:mm" form.
		return new String[] { "yyyy-MM-dd-HH.mm.ss.SSSSSSZ" };
	}

	/**
	 * Look-ahead line shared by every method; after a record is parsed it holds the next header,
	 * or null at end of input.
	 */
	String currentLine;
	/**
	 * Text after the colon of a FUNCTION line, used as the event message only when no other
	 * message was set.
	 */
	String tempMessage;
	/**
	 * Type of the section whose lines are gathered in storeBuff; 0 means no section has started in
	 * this record.
	 */
	private int currentLineType; // 0 = unknowns, 1 = MSG, 2 = CALL, 3 =
	// RETCODE, 4 = ARG, 5 = DATA, 6 =
	// CHANGE
	private static final int MSG = 1;
	private static final int CALL = 2;
	private static final int RETCODE = 3;
	private static final int ARG = 4;
	private static final int DATA = 5;
	private static final int CHANGE = 6;

	/**
	 * Holds the text of the current section lines plus continuation lines; parseRecordLine reads
	 * and trims it in place.
	 */
	StringBuffer storeBuff;
	/**
	 * Collects the trailing text of hex dump lines ("0x..." lines) for the DATA section.
	 */
	StringBuffer asciiBuff;
	/**
	 * Message-id pattern: three or more capitals, four or more digits, then one capital, so
	 * "ABC1234E" matches.
	 */
	Pattern pattern;
	Matcher matcher;
	String creationTime;
	String messageString;
	private String strMsgID;
	/**
	 * Worked out from the header before the event exists, then copied onto it in
	 * initCBEEventRecord.
	 */
	private short recordSeverity;
	private String agentPID;
	private int levelIndex;
	/**
	 * Matches "KEY : VALUE" tokens; parseRecordFields keeps only those whose colon is followed by
	 * a space.
	 */
	private Pattern fieldPattern;

	/**
	 * Run after each stored event so the next record starts with empty buffers, no section type
	 * and no message id.
	 */
	private void reset() {
		currentLineType = 0;
		clearBuffer(storeBuff);
		clearBuffer(asciiBuff);
		messageString = "";
		strMsgID = "";
	}

	/**
	 * Fetches the first line before any buffer exists, so the first parseNext call starts from a
	 * look-ahead line like every later call.
	 */
	public void preParse() throws LogParserException {
		super.preParse();
		currentLine = readALine();
		storeBuff = new StringBuffer();
		asciiBuff = new StringBuffer();
		messageString = "";
		pattern = Pattern.compile("([A-Z]{3,}\\d{4,}[A-Z])");
		fieldPattern = Pattern.compile("\\S+\\s*:\\s*\\S+");
	}

	/**
	 * Fills the shared messages array with up to MessageArraySize events per call, keeping the
	 * look-ahead line between calls. When no event was stored it marks end of file and returns
	 * null.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		arrayIndex = 0;
		try {
			// Discards lines until a header; each line read here is trimmed.
			while (this.currentLine != null && !reachedFirstLineOfHeader()) {
				this.currentLine = this.readALine();
				if (this.currentLine == null)
					break;
				this.currentLine = this.currentLine.trim();
			}
			while (this.currentLine != null && this.currentLine.length() > 0) {
				this.creationTime = buildCreationTime();
				this.recordSeverity = getRecordSeverity(currentLine);

				// Filter key is the creation time and severity joined by '@', so an Error record
				// gives a key ending in "@50".
				if (!isFilterPassed(creationTime + '@' + recordSeverity)) {
					// Rejected records are skipped line by line up to the next header without
					// building an event.
					while ((currentLine = readALine()) != null && !reachedFirstLineOfHeader()) {
					}
					// the next header needs its own time, severity and filter check
					continue;
				}
				if (currentLine == null)
					break;

				// A record that fails is not counted, so the next record reuses its array slot.
				if (parsePrimaryLines()) {
					arrayIndex++;
					recordCount++;
					// Batch full: return it now and leave the next header in currentLine for the
					// following call.
					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						reset();
						return messages;
					}
					reset();
				}
			}
			// recordCount is kept across calls, so this reports only when nothing has been parsed
			// at all.
			if (curLineNumber == 0 || recordCount == 0)
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
		} catch (Exception e) {
			// After any exception the events stored so far in this batch are still returned below.
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"), curLineNumber,
					currentLine);
		}
		if (arrayIndex == 0) { // there wasn't a single parseable line!!
			setEndOfFile();
			return null;
		}

		// The array is reused between calls, so unused slots are nulled to hide events from an
		// earlier batch.
		for (int i = arrayIndex; i < MessageArraySize; i++)
			// set all remaining array elements
			// to null
			messages[i] = null;
		return messages;
	}

	/**
	 * Maps a section-start prefix to its type; on any other line the current type is kept.
	 */
	private int setNewLineType() throws LogParserException {
		if (currentLine == null)
			return 0;
		if (currentLine.startsWith("MESSAGE"))
			return MSG;
		if (currentLine.startsWith("CALLED"))
			return CALL;
		if (currentLine.startsWith("RETCODE"))
			return RETCODE;
		if (currentLine.startsWith("ARG"))
			return ARG;
		if (currentLine.startsWith("DATA"))
			return DATA;
		if (currentLine.startsWith("CHANGE"))
			return CHANGE;
		// Should never reach here
		return currentLineType;
	}

	/**
	 * Decodes storeBuff as the section named by currentLineType, which is the section just
	 * finished. The literal case numbers match the MSG to CHANGE constants.
	 */
	private void parseRecordLine() throws LogParserException {
		StringBuffer tempSB = null;
		switch (currentLineType) {
		case 1: // MESSAGE line
			if (storeBuff.length() > 0) {
				// If an id is found it becomes the MsgDataElement, and the text up to the id's end
				// is dropped; otherwise everything up to the first colon is dropped. The id is
				// then put back in front, so "MESSAGE : ABC1234E Text" becomes "ABC1234E: Text".
				matcher = pattern.matcher(storeBuff.toString());

				if (matcher.find()) {
					MsgDataElement mde = eventFactory.createMsgDataElement();
					mde.init();
					mde.setMsgIdType("string");
					tempSB = new StringBuffer(matcher.group(1));
					strMsgID = tempSB.toString();
					mde.setMsgId(strMsgID);

					messages[arrayIndex].setMsgDataElement(mde);

					storeBuff.replace(0, storeBuff.length(), storeBuff.substring(storeBuff.indexOf(tempSB.toString()) + tempSB.length()));

				} else {
					// does not have a proper message id
					storeBuff.replace(0, storeBuff.length(), storeBuff.substring(storeBuff.indexOf(":") + 1));
				}

				if (strMsgID != null && !strMsgID.equals("")) {
					storeBuff.insert(0, strMsgID + ":");
				}

				if (storeBuff.length() > 0)
					messages[arrayIndex].setMsg(storeBuff.toString());
				clearBuffer(storeBuff);
			}
			break;
		case 2: // CALLED line
			// Example "CALLED : OS, -, fopen OSERR: ENOENT (2)": component "OS"; subcomponent "-"
			// is skipped; "OS Error" is "ENOENT (2)"; and since the earlier comma index 2 is below
			// the OSERR index 7, "Called Function Name" is "fopen".
			int colonIndex = -1;
			int commaIndex = -1;
			colonIndex = storeBuff.indexOf(":");

			if (colonIndex > -1) {
				commaIndex = storeBuff.indexOf(",");
				messages[arrayIndex].getSourceComponentId().setComponent(storeBuff.substring(colonIndex + 1, commaIndex).trim());
				storeBuff.replace(0, storeBuff.length(), storeBuff.substring(commaIndex + 1));
				commaIndex = storeBuff.indexOf(",");
				String tempSubComponent = storeBuff.substring(0, commaIndex).trim();
				if (tempSubComponent != null && !tempSubComponent.equals("-"))
					messages[arrayIndex].getSourceComponentId().setSubComponent(tempSubComponent);
				storeBuff.replace(0, storeBuff.length(), storeBuff.substring(commaIndex + 1));
				int oserrIndex = storeBuff.indexOf("OSERR");

				if (oserrIndex > -1) {
					colonIndex = storeBuff.indexOf(":", oserrIndex);
					if (colonIndex > -1 && colonIndex > oserrIndex) {

						messages[arrayIndex].addExtendedDataElement(createStringEDE("OS Error", storeBuff.substring(colonIndex + 1).trim()));
					}
					if (commaIndex < oserrIndex)
						messages[arrayIndex].addExtendedDataElement(createStringEDE("Called Function Name", storeBuff
								.substring(0, oserrIndex - 1).trim()));
				}
			}
			break;
		case 3: // RETCODE line
			// Text after the first colon that follows "RETCODE" becomes both an extended element
			// and the event message, replacing any MESSAGE text.
			int curIndex = storeBuff.indexOf("RETCODE");
			if (curIndex > -1) {
				curIndex = storeBuff.indexOf(":", curIndex + 1);
				tempSB = new StringBuffer(storeBuff.substring(curIndex + 1));
				messages[arrayIndex].addExtendedDataElement(createStringEDE("RETCODE", tempSB.toString()));
				messages[arrayIndex].setMsg(tempSB.toString());
			}
			break;
		case 4: // ARG line
			// The whole gathered buffer is stored as one "Arguments" value.
			if (currentLine == null || !currentLine.startsWith("ARG"))
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Arguments", storeBuff.toString()));
			break;
		case 5: // DATA line
			if (currentLine == null || !currentLine.startsWith("DATA")) {
				// Everything after the colon that follows "Agent PID" is removed from the buffer,
				// and only its first space-separated token is stored.
				int variableIndex = storeBuff.indexOf("Agent PID");
				int tempInedx = -1;
				if (variableIndex >= 0) {
					tempInedx = storeBuff.indexOf(":", variableIndex);
					agentPID = storeBuff.substring(tempInedx + 1).trim();
					storeBuff.replace(0, storeBuff.length(), storeBuff.substring(0, variableIndex - 1));

					tempInedx = agentPID.indexOf(" ");
					if (tempInedx > 0)
						messages[arrayIndex].addExtendedDataElement(createStringEDE("Agent PID", agentPID.substring(0, tempInedx)));
					else
						messages[arrayIndex].addExtendedDataElement(createStringEDE("Agent PID", agentPID));

				}
				variableIndex = storeBuff.indexOf("DATA");

				if (variableIndex > -1) {
					tempInedx = storeBuff.indexOf(":", variableIndex);

					if (tempInedx > -1)
						messages[arrayIndex].addExtendedDataElement(createStringEDE("Logged Data", storeBuff.substring(tempInedx + 1)));
				}
				if (asciiBuff.length() > 0)
					messages[arrayIndex].addExtendedDataElement(createStringEDE("ASCII Data", asciiBuff.toString()));
			}
			break;
		case 6: // CHANGE Line
			// Stores the trimmed text after the buffer's first colon.
			messages[arrayIndex].addExtendedDataElement(createStringEDE("CHANGE", storeBuff.substring(storeBuff.indexOf(":") + 1).trim()));
			break;
		}
	}

	/**
	 * Builds the event in messages[arrayIndex] from the header in currentLine and every line up to
	 * the next header or end of input. It returns false after reporting a RuntimeException, such
	 * as an index of -1 from a missing colon or comma.
	 */
	private boolean parsePrimaryLines() throws LogParserException {
		try {
			currentLineType = 0;
			StringBuffer tempSB = null;

			initCBEEventRecord();
			// RecordID is the text between the header's first space and "LEVEL", trimmed.
			tempSB = new StringBuffer(currentLine.substring(currentLine.indexOf(" "), currentLine.indexOf("LEVEL")).trim());
			messages[arrayIndex].addExtendedDataElement(createStringEDE("RecordID", tempSB.toString()));

			currentLine = readALine();
			if (currentLine != null) {
				HashMap recordFields = null;
				while (!reachedFirstLineOfHeader()) {
					// The PID, INSTANCE and APPHDL lines are split into key/value pairs. Each key
					// maps to its own setter, so the HashMap's order does not matter.
					if (currentLine.startsWith("PID")) {
						recordFields = parseRecordFields(currentLine);
						if (recordFields.size() > 0) {
							Set kesSet = recordFields.keySet();
							Iterator iterator = kesSet.iterator();

							while (iterator.hasNext()) {
								String key = (String) iterator.next();
								String value = (String) recordFields.get(key);

								if (key.equals("PID"))
									messages[arrayIndex].getSourceComponentId().setProcessId(value);
								else if (key.equals("TID"))
									messages[arrayIndex].getSourceComponentId().setThreadId(value);
								else if (key.equals("PROC"))
									messages[arrayIndex].addExtendedDataElement(createStringEDE("PROC", value));
							}
						}
					} else if (currentLine.startsWith("INSTANCE")) {
						recordFields = parseRecordFields(currentLine);
						if (recordFields.size() > 0) {
							Set kesSet = recordFields.keySet();
							Iterator iterator = kesSet.iterator();

							while (iterator.hasNext()) {
								String key = (String) iterator.next();
								String value = (String) recordFields.get(key);

								if (key.equals("INSTANCE"))
									messages[arrayIndex].setLocalInstanceId(value);
								else if (key.equals("NODE"))
									messages[arrayIndex].addExtendedDataElement(createStringEDE("Node", value));
								else if (key.indexOf("DB") > -1)
									messages[arrayIndex].addExtendedDataElement(createStringEDE("Database", value));
							}
						}
					} else if (currentLine.startsWith("APPHDL")) {
						recordFields = parseRecordFields(currentLine);
						if (recordFields.size() > 0) {
							Set kesSet = recordFields.keySet();
							Iterator iterator = kesSet.iterator();

							while (iterator.hasNext()) {
								String key = (String) iterator.next();
								String value = (String) recordFields.get(key);

								if (key.equals("APPHDL"))
									messages[arrayIndex].addExtendedDataElement(createStringEDE("Application Handle", value));
								else if (key.equals("APPID")) {
									ContextDataElement cde = eventFactory.createContextDataElement();
									cde.setName("Application Id");
									cde.setType("string");
									cde.setContextValue(value);

									messages[arrayIndex].addContextDataElement(cde);
								}
							}
						}

					} else if (currentLine.startsWith("AUTHID")) {
						// Keeps everything after the first colon, untrimmed.
						tempSB = new StringBuffer(currentLine.substring(currentLine.indexOf(":") + 1));
						messages[arrayIndex].addExtendedDataElement(createStringEDE("AUTHID", tempSB.toString()));
					} else if (currentLine.startsWith("FUNCTION")) {
						// Example "FUNCTION: Comp, Sub, func, probe:10": reporter component "
						// Comp", subcomponent " Sub", function name " func" (untrimmed), and probe
						// "10". currentLine is cut down during this step, which is harmless
						// because the next read replaces it.
						int colonIndex = -1;
						int commaIndex = -1;
						colonIndex = currentLine.indexOf(':');

						if (colonIndex > -1) {
							tempMessage = currentLine.substring(colonIndex + 1).trim();
							commaIndex = currentLine.indexOf(',');
							messages[arrayIndex].getReporterComponentId().setComponent(currentLine.substring(colonIndex + 1, commaIndex));
							currentLine = currentLine.substring(commaIndex + 1);
							commaIndex = currentLine.indexOf(',');
							messages[arrayIndex].getReporterComponentId().setSubComponent(currentLine.substring(0, commaIndex));
							currentLine = currentLine.substring(commaIndex + 1);
							commaIndex = currentLine.indexOf(',');
							messages[arrayIndex].addExtendedDataElement(createStringEDE("Function Name", currentLine.substring(0, commaIndex)));
						}
						int probIndex = currentLine.indexOf("probe");
						if (probIndex > -1) {
							colonIndex = currentLine.indexOf(":", probIndex);
							messages[arrayIndex].addExtendedDataElement(createStringEDE("Probe", currentLine.substring(colonIndex + 1).trim()));
						}
					}
					// ADDITIONAL RULES FOR PROCESSING specific
					else if (!((currentLine.startsWith("MESSAGE") || currentLine.startsWith("CALLED") || currentLine.startsWith("RETCODE")
							|| currentLine.startsWith("ARG") || currentLine.startsWith("DATA") || currentLine.startsWith("CHANGE")))) {
						// A continuation line joins the current section.
						storeBuff.append(currentLine);
						// For a hex dump line, the characters from 45 places after the colon
						// onward go to asciiBuff. With the colon at index 10, only a line longer
						// than 54 characters contributes, from index 55.
						if (currentLine.indexOf(":") != -1 && currentLine.startsWith("0x")) {
							if (currentLine.substring(currentLine.indexOf(":")).length() > 44)
								asciiBuff.append(currentLine.substring(currentLine.indexOf(":") + 45));
						}
					} else // represent the last type of line encountered
					{
						int lineType = setNewLineType();

						// With type 0 this call does nothing, since no case handles 0.
						if (currentLineType != lineType) { // then this is the
							// first of new
							// record line-- so process
							// last record line
							// but if they are
							// same, then don't
							// process here
							// because they must
							// be appended...
							parseRecordLine();
						}
						currentLineType = lineType;
						storeBuff.append(currentLine);
					}
					// The line read here becomes the look-ahead, and a header ends the loop.
					if ((currentLine = readALine()) == null) { // then this is
						// the NEXT
						// line
						break;
					}
				}
				messageString = storeBuff.toString();

				// Flushes the last section, because no later section-start line will trigger it.
				if (currentLineType != 0)
					parseRecordLine();
			}
			// FUNCTION text serves as the message when no MESSAGE or RETCODE set one; it is
			// cleared so it cannot carry over.
			if (messages[arrayIndex].getMsg() == null && tempMessage != null) // message
			// is
			// null
			{
				messages[arrayIndex].setMsg(tempMessage);
				tempMessage = null;
			}
			return true;
		} catch (RuntimeException e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
			return false;
		}
	}

	/**
	 * Must run before any other setter on the event, because init() clears the reused event. It
	 * assigns a new GUID, the severity, the creation time with its sequence number, the situation
	 * and the default components.
	 */
	private void initCBEEventRecord() throws LogParserException {
		if (messages[arrayIndex] == null)
			messages[arrayIndex] = eventFactory.createCommonBaseEvent();
		messages[arrayIndex].init();
		messages[arrayIndex].setGlobalInstanceId(Guid.generate());

		messages[arrayIndex].setSeverity(recordSeverity);
		if (creationTime != null) {
			messages[arrayIndex].setCreationTime(creationTime);
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));
		}

		messages[arrayIndex].setSituation(getCBESituation());
		setSourceComponent();
		setReporterComponent();

	}

	/**
	 * Placeholder component values; a CALLED section later replaces the component and possibly the
	 * subcomponent.
	 */
	private void setSourceComponent() {
		ComponentIdentification sourceComponent = eventFactory.createComponentIdentification();
		sourceComponent.init();
		sourceComponent.setLocationType(localHostIdFormat);
		sourceComponent.setLocation(localHostId);
		sourceComponent.setComponent("DB2_UDB");
		sourceComponent.setSubComponent("Unknown");
		sourceComponent.setComponentIdType("ProductName");
		sourceComponent.setComponentType("IBMDB2UDB");

		messages[arrayIndex].setSourceComponentId(sourceComponent);
	}

	/**
	 * Placeholder values; a FUNCTION line later overwrites the component and subcomponent.
	 */
	private void setReporterComponent() {
		ComponentIdentification reporterComponent = eventFactory.createComponentIdentification();
		reporterComponent.init();
		reporterComponent.setLocation(localHostId);
		reporterComponent.setLocationType(localHostIdFormat);
		reporterComponent.setLocation(localHostId);
		reporterComponent.setComponent("DB2_UDB");
		reporterComponent.setSubComponent("Unknown");
		reporterComponent.setComponentType("IBMDB2UDB");
		reporterComponent.setComponentIdType("ProductName");
		messages[arrayIndex].setReporterComponentId(reporterComponent);
	}

	/**
	 * Example "PID : 12 TID : 1PROC : x" gives PID=12, TID=1 (the trailing "PROC" is cut off) and
	 * PROC=x. A repeated key keeps its last value.
	 */
	private HashMap parseRecordFields(String line) {
		HashMap recordFieldsHashMap = new HashMap();
		Matcher matcher = fieldPattern.matcher(line);

		while (matcher.find()) {
			String match = matcher.group();
			int colonInedx = match.indexOf(": ");
			if (colonInedx > 0) {
				String key = match.substring(0, colonInedx).trim();
				String value = match.substring(colonInedx + 2).trim();

				if (value.endsWith("PROC")) {
					int procInedx = value.indexOf("PROC");
					value = value.substring(0, procInedx);
				}
				recordFieldsHashMap.put(key, value);
			}
		}
		return recordFieldsHashMap;
	}

	/**
	 * The level word is expected 7 characters after "LEVEL:", which is the 6-character label plus
	 * one space. Event maps to 10, Warning to 30, Error to 50 and Severe to 60, with 10 for any
	 * other word. Without "LEVEL:" the whole currentLine is searched, with Event checked first.
	 */
	private short getRecordSeverity(String currentLine2) {
		levelIndex = currentLine2.indexOf("LEVEL:");

		if (levelIndex > 0) {
			if (currentLine2.startsWith("Event", levelIndex + 7))
				return 10;
			if (currentLine2.startsWith("Error", levelIndex + 7))
				return 50;
			if (currentLine2.startsWith("Warning", levelIndex + 7))
				return 30;
			if (currentLine2.startsWith("Severe", levelIndex + 7))
				return 60;

			return 10;

		}
		if (currentLine.indexOf("Event") > 0)
			return 10;
		if (currentLine.indexOf("Warning") > 0)
			return 30;
		if (currentLine.indexOf("Error") > 0)
			return 50;
		if (currentLine.indexOf("Severe") > 0)
			return 60;

		return 10; // if nothing found then return
		// event level
	}

	/**
	 * Example: a header stamp ending "-240" has a non-digit 4 characters from its end, so '0' is
	 * inserted, giving "-0240", and then ':' gives "-02:40". A stamp ending "+0300" becomes
	 * "+03:00". With no space after the first character, the method falls back to findDate.
	 */
	private String buildCreationTime() throws LogParserException {
		String creationTimeString = null;

		if (currentLine.indexOf(" ") > 0) {
			creationTimeString = currentLine.substring(0, currentLine.indexOf(" "));
			StringBuffer creationTimeBuff = new StringBuffer();
			creationTimeBuff.append(creationTimeString);

			char ch = creationTimeBuff.charAt(creationTimeBuff.length() - 4);
			if (!Character.isDigit(ch))
				creationTimeBuff.insert(creationTimeBuff.length() - 3, '0');
			creationTimeBuff.insert(creationTimeBuff.length() - 2, ':');
			return getFormattedCreationTime(creationTimeBuff.toString());
		}
		return findDate(creationTimeString).getDate();
	}

	/**
	 * A null currentLine throws inside the try and is reported as not a header.
	 */
	private boolean reachedFirstLineOfHeader() {
		try {
			// check the dashes of a header timestamp of the format:
			// DDDD-DD-DD-DD.DD.DD.DDDDDD
			if (currentLine.length() < 11)
				return false;

			if (!(currentLine.charAt(4) == '-' && currentLine.charAt(7) == '-' && currentLine.charAt(10) == '-'))
				return false;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public String getName() {
		return null;
	}

	public String getVersion() {
		return null;
	}

	public void clearBuffer(StringBuffer sb) {
		// Empties the buffer in place so the fields keep pointing at the same buffer object.
		sb.replace(0, sb.length(), "");
	}

}
