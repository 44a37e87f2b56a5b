package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.util.ProductLocationFormatUtil;

import java.util.Locale;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.SituationType;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * This class creates an instance of a Common Base Event from ClearCase Log file
 * entries. Instantiates the fields of the CBE object with the values from the
 * input file
 */
public class ClearCaseLogParser extends AbstractLogParser {

	private String strCreationTime;
	private String currentLine = "";
	private int startIndex;
	private StringBuffer strDate;

	private StringBuffer m_sbMessage;
	private String strProcessId = "";
	private short iSeverity;
	private String strSubComponent;
	private String strLogName = "";

	private boolean recordTypeHeader;
	private boolean recordTypeNormal;

	// to indicate the end of message after each parse or parseNext call
	private boolean m_bFunctionReturned;

	private ComponentIdentification sourceComponentId;
	private ExtendedDataElement recordTypeEDE;
	private ExtendedDataElement logNameEDE;
	private Situation situation;
	private String situationTypeCategoryName = "";

	protected static Locale parseLocale = new Locale("en", "US");

	private String hostName;

	/**
	 * Constructor for ClearCaseLogParser.
	 */
	public ClearCaseLogParser() {
		super();
		strSubComponent = "";
		strDate = new StringBuffer();
		m_sbMessage = new StringBuffer();
		m_bFunctionReturned = false;
		recordTypeNormal = false;
		recordTypeHeader = false;
		startIndex = 0;
		iSeverity = 0;
		situation = null;
		hostName = "";
	}

	/**
	 * Clears per-record state between events; strLogName and hostName are kept so normal records
	 * carry the name and host of the last header.
	 */
	public void resetRecordBuffers() {
		strCreationTime = "";
		strSubComponent = "";
		strProcessId = "";
		situationTypeCategoryName = "";
		m_sbMessage.delete(0, m_sbMessage.length());
		strDate.delete(0, strDate.length());
		situation = null;
		sourceComponentId = null;
		recordTypeEDE = null;
		logNameEDE = null;
		iSeverity = 0;
		startIndex = 0;
	}

	/**
	 * @see LogParser#getDefaultDateFormats()
	 */
	public String[] getDefaultDateFormats() {
		return new String[] { "MM/dd/yyyy HH:mm:ss a", "dd-MMM-yy.HH:mm:ss",
				"dd-MM-yyyy.HH.mm.ss" };
	}

	public int createMessage() throws LogParserException {
		try {
			// Event objects in the array are reused across calls and reinitialized instead of
			// created anew.
			if (messages[arrayIndex] == null)
				messages[arrayIndex] = (CommonBaseEvent) eventFactory
						.createCommonBaseEvent();
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());

			sourceComponentId = (ComponentIdentification) eventFactory
					.createComponentIdentification();

			sourceComponentId.init();

			sourceComponentId.setComponent("IBM Rational ClearCase");
			sourceComponentId.setComponentIdType("ProductName");
			sourceComponentId.setComponentType("RationalClearCase");
			sourceComponentId.setSubComponent(strSubComponent);

			// A host name read from a header is used as the location; otherwise the local host id
			// and its format are used.
			if (hostName != null && !hostName.equals(""))
			{
				sourceComponentId.setLocation(hostName);
				sourceComponentId.setLocationType(ProductLocationFormatUtil.getLocationType(hostName));
			}
			else
			{
			// Set the Location name
			sourceComponentId.setLocationType(
					localHostIdFormat);
			sourceComponentId.setLocation(
					localHostId);
			}
			// Set the Location name ends
			
			if (strProcessId.trim().length() > 0 || !strProcessId.trim().equals(""))
				sourceComponentId.setProcessId(strProcessId);

			messages[arrayIndex].setSourceComponentId(sourceComponentId);

			messages[arrayIndex].addExtendedDataElement(recordTypeEDE);
			messages[arrayIndex].addExtendedDataElement(logNameEDE);

			messages[arrayIndex].setCreationTime(strCreationTime);
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(strCreationTime));

			messages[arrayIndex].setMsgDataElement(eventFactory
					.createMsgDataElement());
			messages[arrayIndex].getMsgDataElement().init();
			messages[arrayIndex].getMsgDataElement().setMsgId("");

			messages[arrayIndex].setSituation(situation);

			if (iSeverity > 0) {
				messages[arrayIndex].setSeverity(iSeverity);
			}
			if (!m_sbMessage.toString().trim().equals("")) {
				// A message longer than 1024 characters is cut to 1024 for the event message, and
				// the full text is kept in a "message" extended data element.
				if (m_sbMessage.toString().length() > 1024) {
					messages[arrayIndex].setMsg(m_sbMessage.toString()
							.substring(0, 1024));
					messages[arrayIndex]
							.addExtendedDataElement(createStringEDE("message",
									m_sbMessage.toString()));
				} else
					messages[arrayIndex].setMsg(m_sbMessage.toString());
			}

			return 1;
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"),
					curLineNumber, currentLine);
			return 0;
		}
	}

	private Situation getSituationFromMsg(String line) {
		
		situation = (Situation) eventFactory.createSituation();

		SituationType situationType = null;

		line = line.toLowerCase();

		// Matching is on the lowercased line, and the first match wins: "started" lines become
		// start situations even if they also say "completed".
		if (line.indexOf("db initialized") >= 0
				|| line.indexOf("started") >= 0) {
			StartSituation startSituation = (StartSituation) eventFactory
					.createStartSituation();
			startSituation.setReasoningScope("INTERNAL");
			startSituation.setSituationQualifier("START COMPLETED");
			startSituation.setSuccessDisposition("SUCCESSFUL");
			situationTypeCategoryName = "StartSituation";
			situationType = startSituation;
			situation.setSituationType(situationType);
			situation.setCategoryName(situationTypeCategoryName);
		} else if (line.indexOf("completed") >= 0) {
			StopSituation stopSituation = (StopSituation) eventFactory
					.createStopSituation();
			stopSituation.setReasoningScope("INTERNAL");
			stopSituation.setSituationQualifier("STOP COMPLETED");
			stopSituation.setSuccessDisposition("SUCCESSFUL");
			situationTypeCategoryName = "StopSituation";
			situationType = stopSituation;
			situation.setSituationType(situationType);
			situation.setCategoryName(situationTypeCategoryName);
		}

		else if (line.indexOf("created vob_server.conf") >= 0) {
			CreateSituation createSituation = (CreateSituation) eventFactory
					.createCreateSituation();
			createSituation.setReasoningScope("INTERNAL");
			createSituation.setSuccessDisposition("SUCCESSFUL");
			situationTypeCategoryName = "CreateSituation";
			situationType = createSituation;
			situation.setSituationType(situationType);
			situation.setCategoryName(situationTypeCategoryName);
		} else {
			ReportSituation reportSituation = (ReportSituation) eventFactory
					.createReportSituation();
			reportSituation.setReasoningScope("INTERNAL");
			reportSituation.setReportCategory("LOG");
			situationTypeCategoryName = "ReportSituation";
			situationType = reportSituation;
			situation.setSituationType(situationType);
			situation.setCategoryName(situationTypeCategoryName);
		}

		return situation;
	}

	/**
	 * Main function called by other classes. Reads through the Messages from
	 * ClearCase Log file and calls the functions to parse messages based on the
	 * MessageType and then creates the corresponding CBE object and returns the
	 * instance for each message in the file.
	 * 
	 * @return Instance of a CBE object for each message in the input file
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		CommonBaseEvent[] message = (CommonBaseEvent[]) null;

		arrayIndex = 0;
		strCreationTime = "";

		try {
			// Skips lines until a record start is found; after a full array was returned, the line
			// already holding the next record start is kept rather than read past.
			while ((currentLine != null)
					&& (!reachedStartOfRecord(currentLine))
					&& (!m_bFunctionReturned || (!recordTypeNormal && !recordTypeHeader))) {
				currentLine = readNextLine();
			}

			// The input ended while searching, so reading once more lets the loop below look for a
			// record start before giving up.
			if (currentLine == null) {
				currentLine = readNextLine();
				while (currentLine != null) {
					if (reachedStartOfRecord(currentLine))
						break;
					currentLine = readNextLine();
				}
			}

			while (currentLine != null) {

				if (recordTypeNormal) {
					// MessageType set to RecTypeNormal
					if (1 != parseRecTypeNormal()) {
						// if parseNormal returns a 0 clear the buffers and
						// continue.
						resetRecordBuffers();
						// The record-type flags stay set, so the same type is parsed again from
						// the line where the failed parse stopped.
						continue;
					}

				} else if (recordTypeHeader) {
					// MessageType set to RecTypeHeader
					if (1 != parseRecTypeHeader()) {
						// if parseHeader returns a 0 clear the buffers and
						// continue.
						resetRecordBuffers();
						continue;
					}

				} else
					// MessageType set to RecTypeInvalid no need to be
					// processed, continue
					continue;

				/*
				 * Create the CommonBaseEvent for the parsed record, then
				 * reset the buffers before continuing to fetch the next
				 * record or exiting.
				 */
				if (1 != createMessage()) {
					resetRecordBuffers();
					continue;
				}
				// Resetting the buffers
				resetRecordBuffers();

				arrayIndex++;
				recordCount++;

				if (m_bFunctionReturned)
					m_bFunctionReturned = false;

				// The messages array is full so exiting the parseNext function
				// and returning the message array.
				if (arrayIndex == MessageArraySize) {
					m_bFunctionReturned = true;
					arrayIndex = 0;
					return messages;
				}

			}
			if ((curLineNumber == 0) || (recordCount == 0))
				getExceptionHandler().handleException(
						LogParserUtilities
								.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
		} catch (Exception e) {
			getExceptionHandler()
					.handleException(
							e,
							LogParserUtilities
									.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"),
							curLineNumber, currentLine);
		}

		// Slots past the last event are cleared so earlier batches are not returned again; an
		// empty batch marks end of file and returns null.
		if (arrayIndex != 0) // array has atleast one message
		{
			// Reset remaining events to null

			for (int i = arrayIndex; i < MessageArraySize; i++)
				messages[i] = null;

			message = messages;
		} else {
			message = (CommonBaseEvent[]) null;
			setEndOfFile();
		}

		return message;
	}

	/**
	 * Parses each line of RECORD_TYPE Header for a ClearCase error log file.
	 * For the ClearCase Log messages that are 1 line long, the attributes of
	 * the CBE are added at this point.
	 */
	private int parseRecTypeHeader() throws LogParserException {
		try {
			strLogName = "";

			recordTypeEDE = (ExtendedDataElement) eventFactory
					.createExtendedDataElement();
			recordTypeEDE.setName("RecordType");
			recordTypeEDE.setType("string");
			recordTypeEDE.setValuesAsString("Header");

			logNameEDE = (ExtendedDataElement) eventFactory
					.createExtendedDataElement();
			logNameEDE.setName("Log Name");
			logNameEDE.setType("string");
			// A header line has the form "Log Name: <name> Hostname: <host> ... Date: <date>"; the
			// log name is the text between the first colon and "Hostname", so a header without
			// "Hostname" throws and is reported through the exception handler.
			startIndex = currentLine.indexOf(":");
			strLogName = currentLine.substring((startIndex + 1), currentLine
					.indexOf("Hostname"));
			logNameEDE.setValuesAsString(strLogName.trim());

			startIndex = currentLine.indexOf(':', currentLine.indexOf("Date"));
			strDate.append(currentLine
					.substring((startIndex + 1), currentLine.length()).trim());

			// A date containing 'T' is taken as already in the event's creation-time format and is
			// used without reformatting.
			if (strDate.indexOf("T") != -1) {
				strCreationTime = strDate.toString().trim();
			} else {
				// A one-digit day before the first dash gets a leading zero so the date matches
				// the dashed default formats.
				if (strDate.substring(0, strDate.indexOf("-")).length() < 2)
					strDate.insert(0, '0');

				strCreationTime = getCBEDate(strDate.toString());
			}
			strSubComponent = "None";

			situation = getSituationFromMsg(currentLine);

			while (currentLine != null) {
				currentLine = readNextLine();

				// The next record's first line has already been read here, so the host name taken
				// from it only reaches events built after this header event.
				if (reachedStartOfRecord(currentLine)) {
					
					int hostNameIndex = currentLine.indexOf("Hostname:");
					if(hostNameIndex>0)
					{
						// The host name starts 10 characters after "Hostname:" (past the colon and
						// one space) and ends at the next space, so a header whose host name ends
						// the line throws and leaves hostName from the previous header.
						hostName = currentLine.substring(hostNameIndex + 10, currentLine.indexOf(" ",hostNameIndex+11));
					}
					return 1;
				} else {
					if (isLine(currentLine) || isBlank(currentLine)) {
					} else {
						m_sbMessage.append(currentLine);
					}
				}
			}
		} catch (Exception throwable) {
			getExceptionHandler()
					.handleException(
							throwable,
							LogParserUtilities
									.getResourceString("CLEARCASE_LOG_PARSER_ERROR_"),
							curLineNumber, currentLine);

		}
		return 1;
	}

	/**
	 * Parses each line of RECORD_TYPE Record for a ClearCase error log file.
	 */
	private int parseRecTypeNormal() throws LogParserException {
		try {
			recordTypeEDE = (ExtendedDataElement) eventFactory
					.createExtendedDataElement();
			recordTypeEDE.setName("RecordType");
			recordTypeEDE.setType("string");
			recordTypeEDE.setValuesAsString("Normal");

			logNameEDE = (ExtendedDataElement) eventFactory
					.createExtendedDataElement();
			logNameEDE.setName("Log Name");
			logNameEDE.setType("string");
			logNameEDE.setValuesAsString(strLogName.trim());

			// A date in slashed form may have a one-digit month, so the slash sits at index 1 or
			// 2; the date ends at the first 'M' of "AM" or "PM".
			if (currentLine.charAt(2) == '/' || currentLine.charAt(1) == '/') {
				strDate.append(currentLine.substring(0,
						currentLine.indexOf('M') + 1).trim());
				// Pads a one-digit day, e.g. "3/4/2005" becomes "3/04/2005": the two slashes are
				// only 2 apart before the insert.
				if (strDate.lastIndexOf("/") - strDate.indexOf("/") < 3)
					strDate.insert(strDate.indexOf("/") + 1, '0');
				// Pads a one-digit month so the string fits "MM/dd/yyyy", e.g. "3/04/2005" becomes
				// "03/04/2005".
				if (strDate.substring(0, strDate.indexOf("/")).length() < 2)
					strDate.insert(0, '0');

				strCreationTime = getCBEDate(strDate.toString());
				strSubComponent = currentLine.substring(currentLine
						.indexOf("M") + 1, currentLine.indexOf('('));
			} else if (currentLine.charAt(2) == '-' || currentLine.charAt(1) == '-') {
				strDate.append(currentLine.substring(0,
						currentLine.indexOf(" ")).trim());
				// The dashed form is "dd-MMM-yy.HH:mm:ss" or "dd-MM-yyyy.HH.mm.ss"; a one-digit
				// day gets a leading zero, e.g. "4-Mar-05..." becomes "04-Mar-05...".
				if (strDate.substring(0, strDate.indexOf("-")).length() < 2)
					strDate.insert(0, '0');

				// A one-digit numeric month leaves the two dashes only 2 apart, so a zero is
				// inserted after the first dash, e.g. "04-3-2005" becomes "04-03-2005".
				if (strDate.lastIndexOf("-") - strDate.indexOf("-") < 3)
					strDate.insert(strDate.indexOf("-") + 1, '0');

				strCreationTime = getCBEDate(strDate.toString());
				strSubComponent = currentLine.substring(currentLine
						.indexOf(" "), currentLine.indexOf('('));
			}
			// The process id is the text inside the first pair of parentheses; a line without them
			// throws and the record's remaining fields stay unset.
			strProcessId = currentLine.substring(currentLine.indexOf('(') + 1,
					currentLine.indexOf(')')).trim();

			situation = getSituationFromMsg(currentLine);

			// The message text starts after the first "):", following the process id.
			m_sbMessage.append(currentLine.substring(
					currentLine.indexOf("):") + 2, currentLine.length()).trim());
			// Severity 40 for error text and 30 for warnings; otherwise it stays 0 and
			// createMessage leaves the event severity unset.
			if (m_sbMessage.indexOf("Error") >= 0) {
				iSeverity = 40;
			} else if (m_sbMessage.indexOf("ERROR") >= 0) {
				iSeverity = 40;
			} else if (m_sbMessage.indexOf("Warning") >= 0) {
				iSeverity = 30;
			}

			while (currentLine != null) {
				currentLine = readNextLine();

				if (reachedStartOfRecord(currentLine))
					return 1;
				else if (isLine(currentLine) || isBlank(currentLine)) {
				} else {
					m_sbMessage.append(currentLine);
				}
			}
		} catch (Exception throwable) {
			getExceptionHandler()
					.handleException(
							throwable,
							LogParserUtilities
									.getResourceString("CLEARCASE_LOG_PARSER_ERROR_"),
							curLineNumber, currentLine);

		}
		return 1;
	}

	private String getCBEDate(String dateString) {
		return getFormattedCreationTime(dateString);
	}

	/**
	 * Determines if the current line in the input file is a blankSpace line or
	 * not
	 * 
	 * @param strCurrent
	 *            A current line from the input file
	 * @return boolean true for a blankSpace line ,else false
	 */
	public boolean isBlank(String strCurrent) {
		// Tests the field currentLine, not the argument, for null; lines starting with a carriage
		// return or holding only a double quote count as blank.
		if (currentLine == null)
			return true;

		else if (strCurrent.length() == 0)
			return true;
		else if (strCurrent.startsWith("\r"))
			return true;
		else if (strCurrent.startsWith("\"")
				&& strCurrent.trim().length() == 1)
			return true;
		else
			return false;
	}

	/**
	 * Determines if the current line in the input file is a separator line
	 * beginning with ===== or --------, or not
	 * 
	 * @param strCurrent
	 *            A current line from the input file
	 * @return boolean true for a separator line, else false
	 */
	public boolean isLine(String strCurrent) {
		// Checks the field currentLine rather than the argument before looking for separator
		// prefixes.
		if ((currentLine == null) || (currentLine.length() == 0)) {
			return false;
		} else if (strCurrent.startsWith("=====")
				|| strCurrent.startsWith("--------"))
			return true;
		else
			return false;
	}

	/**
	 * Returns the name of the implementing parser.
	 * 
	 * @return java.lang.String
	 */
	public String getName() {
		return "ClearCase Log";
	}

	/**
	 * @see LogParser#getVersion()
	 */
	public String getVersion() {
		return "5.1.2";
	}

	/**
	 * Reads the next line from the input file and stores it the global
	 * 'currentLine' variable
	 * 
	 * @return currentLine Next line from the input file
	 */
	public String readNextLine()
	{
		try
		{
			// A read failure is treated as end of input.
			currentLine = readALine();
		}
		catch(LogParserException e)
		{
			currentLine = null;
		}
		return currentLine;
	}

	/**
	 * Determines if a line from the input file indicates as the start of a new
	 * record or not
	 * 
	 * @param strCurrentLine
	 *            A current line from the input file
	 * @return boolean true for a line with start of a new record, else false
	 */
	public boolean reachedStartOfRecord(String strCurrentLine) {
		if (currentLine == null) {
			return false;
		} else {
			// This compares references, not contents, so it is true only when trim returns the
			// same empty string instance; blank lines are caught by isBlank below instead.
			if (currentLine.trim() == "") {
				return false;
			}
		}

		try {
			if (isBlank(strCurrentLine) || isLine(strCurrentLine)) {
			} else if (strCurrentLine.charAt(2) == '/' || strCurrentLine.charAt(2) == '-' || strCurrentLine.charAt(1) == '/') {
				recordTypeNormal = true;
				recordTypeHeader = false;
				return true;
			} else if (strCurrentLine.startsWith("Log Name")) {
				recordTypeHeader = true;
				recordTypeNormal = false;
				return true;
			} else {
				return false;
			}
		} catch (Exception ex) {
		}
		return false;
	}
}
