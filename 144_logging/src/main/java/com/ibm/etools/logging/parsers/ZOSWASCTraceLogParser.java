/*
 * Turns a formatted z/OS component trace report into Common Base Events, returned in batches of
 * MessageArraySize. reachedFirstLineOfHeader classifies each line: separator, page, day and COMP(
 * lines update the column layout, date, component and subcomponent, and a line starting with "0"
 * marks a record start. For each record, parseRecTypeLong splits the first line into columns and
 * gathers the following lines into message text and key/value data. createMessage then builds an
 * event from that state, and resetRecordBuffers clears it. Header state persists across records
 * and batches, while per-record buffers are cleared after each record.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.utilities.GStringTokenizer;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.Parser;

public class ZOSWASCTraceLogParser extends CTraceBaseParser {
	
	/**
	 * Key/value pairs collected by CreateExtElements for the current record; createMessage adds
	 * each non-empty value as a string extended data element.
	 */
	private HashMap extendedDataHashMap;
	/**
	 * Tokens that CreateExtElements treats as the start of a key, matched exactly; filled in
	 * preParse.
	 */
	private Vector extendedDataIdentifiers;
	/**
	 * The record's ASID, TCB, FunctionName= and SourceId= lines, each followed by a space, for
	 * CreateExtElements to tokenize.
	 */
	private StringBuffer m_sbExtElementBuff;
	/**
	 * Date part of the creation time, set by UpdateDateString from day lines and "**" lines.
	 */
	private String m_strDateString;
	/**
	 * The record's Category line, mapped to a severity by parseMsgIdAndSeverity.
	 */
	private String m_severityStr;
	private short m_sSeverity;
	private String m_strCreationTime;
	/**
	 * Set when parseNext returns a full batch; the next call then keeps currentLine, which already
	 * holds the next record's first line, instead of reading past it.
	 */
	private boolean m_bFunctionReturned;
	private Situation situation = null;
	private String m_strComponent;
	private String m_strComponentIdType;
	private String m_strSubComponent;
	private String m_strEdeIssuer;
	private GStringTokenizer tok;
	/**
	 * Set on a "+" line so that the following line's first '0' is blanked before the line is
	 * classified.
	 */
	private boolean m_bPageFlag;
	/**
	 * Set by the "0 COMPONENT TRACE FULL FORMAT" heading; only in this mode does parseNext build
	 * records.
	 */
	private boolean LINE_TYPE_LONG;
	public StringBuffer m_sbMessage;
	public String m_strProcessId;
	public String m_strThreadId;
	private String message_id;

	/**
	 * Returns the shared messages array, with unused slots nulled, or null and end of file once no
	 * record is left; events in the array are re-initialised on the next call, so a batch must be
	 * consumed first.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		CommonBaseEvent[] temp = (CommonBaseEvent[]) null;
		arrayIndex = 0;
		try {
			if (!m_bFunctionReturned)
				readNextLine();

			// Skips to the first record start; reachedFirstLineOfHeader reads column, date and
			// component headers along the way.
			while ((currentLine != null) && (!reachedFirstLineOfHeader())) {
				readNextLine();
			}

			// If the skip ran out of input, one more read and skip are tried.
			if (currentLine == null) {
				currentLine = readNextLine();
				while ((currentLine != null) && (!reachedFirstLineOfHeader())) {
					currentLine = readNextLine();
				}
			}
			while (currentLine != null) {
				m_bFunctionReturned = false;
				if (LINE_TYPE_LONG) {
					// parseRecTypeLong leaves currentLine on the next record's first line, or
					// null, which drives and ends this loop.
					if (1 != parseRecTypeLong(currentLine)) {
						resetRecordBuffers();
						continue;
					}
					CreateExtElements(m_sbExtElementBuff);
					if (1 != createMessage()) {
						resetRecordBuffers();
						continue;
					}
					// Buffers are cleared only after createMessage has read them, so the next
					// record starts empty.
					resetRecordBuffers();
					arrayIndex++;
					recordCount++;

					// Example: with 50 slots, the 50th record returns the batch with the flag set,
					// so the already-read record start is kept for the next call.
					if (arrayIndex == MessageArraySize) {
						m_bFunctionReturned = true;
						arrayIndex = 0;
						return messages;
					}
				}
			}
			// Reports an error when no line was read or no record was produced.
			if ((curLineNumber == 0L) || (recordCount == 0)) {
				getExceptionHandler().handleException(
						LogParserUtilities
								.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
		} catch (Throwable t) {
			getExceptionHandler()
					.handleException(
							t,
							LogParserUtilities
									.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
							this.curLineNumber, currentLine);
		}
		// A partial last batch is returned with stale events past arrayIndex cleared, e.g. 3
		// records leave slots 3 to 49 null; an empty batch ends parsing.
		if (arrayIndex != 0) {
			for (int i = arrayIndex; i < this.MessageArraySize; i++) {
				messages[i] = null;
			}
			temp = messages;
		} else {
			temp = (CommonBaseEvent[]) null;
			setEndOfFile();
		}
		return temp;
	}

	/**
	 * Parses one record starting at line: its columns go to m_hValuesHash through parseValues,
	 * then following lines are read until end of input or the next record start, which is left in
	 * currentLine.
	 */
	public int parseRecTypeLong(String line) throws LogParserException {
		try {
			parseValues(line);
			while (currentLine != null) {
				currentLine = readNextLine();
				if ((currentLine == null) || (reachedFirstLineOfHeader()))
					break;
				// Separator, blank and page lines carry no record data; reachedFirstLineOfHeader
				// has already applied their header effects.
				if ((currentLine.startsWith("--")) || (currentLine.trim().equals("")) || (currentLine.startsWith("+")) || (currentLine.startsWith("1")))
					continue;
				// Lines led by these labels are key/value data, not message text.
				if ((!trimAll(currentLine, " ").startsWith("ASID.")) && (!trimAll(currentLine, " ").startsWith("TCB...")) && (!trimAll(currentLine, " ").startsWith("FunctionName=")) && (!trimAll(currentLine, " ").startsWith("SourceId="))) {
					if (trimAll(currentLine, " ").startsWith("Category")) {
						m_severityStr = currentLine;
						continue;
					}
					if (currentLine.trim().startsWith("ExtendedMessage=")) {
						// The text after '=' goes into the message; the message id is its first
						// word with colons turned into spaces, so "ABC1: text" gives "ABC1 ".
						message_id = currentLine.substring(currentLine.indexOf("=") + 1, currentLine.length()).trim();
						m_sbMessage.append(message_id);
						if (message_id.indexOf(" ") >= 0) {
							message_id = message_id.substring(0,
									message_id.indexOf(" "));
						}
						message_id = message_id.replace(':', ' ');
					} else {
						m_sbMessage.append(currentLine);
					}
					// Each message line ends with a line separator, keeping the record's line
					// breaks.
					m_sbMessage.append(LogParserConstants.LINE_SEPARATOR);
				} else {
					m_sbExtElementBuff.append(new StringBuffer(String.valueOf(currentLine)).append(" ").toString());
				}
			}
		} catch (Exception e) {
			// Errors go to the exception handler and 1 is still returned with whatever was
			// gathered.
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("ZOS_WAS_CTRACE_LOG_PARSER_ERROR_"),
					this.curLineNumber, 
					currentLine);
		}
		return 1;
	}

	/**
	 * Clears what one record fills in; header, date and component state stay for the following
	 * records.
	 */
	public void resetRecordBuffers() {
		m_sbMessage.delete(0, m_sbMessage.length());
		m_sbExtElementBuff.delete(0, m_sbExtElementBuff.length());
		extendedDataHashMap.clear();
		m_severityStr = "";
		m_strProcessId = "";
		m_strThreadId = "";
		message_id = "";
	}

	/**
	 * Sets up buffers and key labels before any parseNext call; LINE_TYPE_LONG stays false until a
	 * full-format heading is seen.
	 */
	public void preParse() throws LogParserException {
		super.preParse();

		m_sbMessage = new StringBuffer();

		tok = new GStringTokenizer();
		m_strBaseTimeString = "";
		LINE_TYPE_LONG = false;
		m_bPageFlag = false;
		m_sSeverity = 0;

		m_strProcessId = "";
		m_strThreadId = "";
		message_id = "";

		extendedDataIdentifiers = new Vector();
		extendedDataHashMap = new HashMap();
		m_sbExtElementBuff = new StringBuffer();

		extendedDataIdentifiers = new Vector();
		// Tokens must equal these labels exactly, dot padding included, to start a new key in
		// CreateExtElements.
		extendedDataIdentifiers.addElement("EXT");
		extendedDataIdentifiers.addElement("ASID....");
		extendedDataIdentifiers.addElement("TCB.....");
		extendedDataIdentifiers.addElement("PSW1....");
		extendedDataIdentifiers.addElement("SESS....");
		extendedDataIdentifiers.addElement("REQI....");
		extendedDataIdentifiers.addElement("FunctionName=");
		extendedDataIdentifiers.addElement("SourceId=");
		extendedDataIdentifiers.addElement("Category");
	}

	/**
	 * Fills messages[arrayIndex] from the current record state; a slot's event is created once and
	 * re-initialised on later batches.
	 */
	public int createMessage() throws LogParserException {
		try {
			if (messages[arrayIndex] == null)
				messages[arrayIndex] = this.eventFactory
						.createCommonBaseEvent();
			messages[arrayIndex].init();

			// Each event gets a fresh GUID even when its object is reused.
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());

			Set keySet = extendedDataHashMap.keySet();
			Iterator keyIterator = keySet.iterator();
			while (keyIterator.hasNext()) {
				String extendedElementName = (String) keyIterator.next();
				String extendedElementValue = (String) extendedDataHashMap
						.get(extendedElementName);
				if (extendedElementValue.length() > 0) {
					messages[arrayIndex]
							.addExtendedDataElement(createStringEDE(
									extendedElementName, extendedElementValue));
					extendedElementValue = "";
				}
			}

			// Component, id type and subcomponent come from the last page header and COMP( line,
			// so every record under them shares these values.
			messages[arrayIndex].setSourceComponentId(this.eventFactory
					.createComponentIdentification());
			messages[arrayIndex].getSourceComponentId().init();

			messages[arrayIndex].getSourceComponentId().setComponent(
					m_strComponent);
			messages[arrayIndex].getSourceComponentId().setComponentIdType(
					m_strComponentIdType);
			messages[arrayIndex].getSourceComponentId().setComponentType(
					m_strComponent);
			messages[arrayIndex].getSourceComponentId().setSubComponent(
					m_strSubComponent);
			messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);
			messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
			messages[arrayIndex].getSourceComponentId().setExecutionEnvironment("zOS");
			// Process and thread ids come from the ASID and TCB entries and are set only when the
			// record had them.
			if (!m_strProcessId.equals("")) {
				messages[arrayIndex].getSourceComponentId().setProcessId(
						m_strProcessId);
			}
			if (!m_strThreadId.equals(""))
				messages[arrayIndex].getSourceComponentId().setThreadId(
						m_strThreadId);

			MsgDataElement msgDataElement = this.eventFactory
					.createMsgDataElement();
			msgDataElement.init();

			if (!message_id.equals("")) {
				msgDataElement.setMsgId(message_id);
				msgDataElement.setMsgIdType("Unknown");
			} else {
				msgDataElement.setMsgId("");
			}
			messages[arrayIndex].setMsgDataElement(msgDataElement);

			// createExtElements must run before the creation time is built, since it copies the
			// time column into m_strBaseTimeString.
			createExtElements(messages[arrayIndex]);
			// Messages over 1024 characters are cut to 1024 for msg and kept whole in a "message"
			// extended data element.
			if (this.m_sbMessage.toString().length() > 1024) {
				messages[arrayIndex].setMsg(super
						.trimAll(this.m_sbMessage.toString(), " ").substring(
								0, 1024));
				messages[arrayIndex]
						.addExtendedDataElement(createStringEDE("message",
								super
										.trimAll(this.m_sbMessage.toString(), " ")));
			} else if (!this.m_sbMessage.toString().trim().equals(""))
				messages[arrayIndex].setMsg(super.trimAll(this.m_sbMessage
						.toString(), " "));
			 // Without a time column the time defaults to midnight; that default has a colon
			 // before its fraction, so findCreationTime does not split it.
			 if (trimAll(m_strBaseTimeString, " ").equals(""))
				this.m_strCreationTime = (new StringBuffer(String
						.valueOf(this.m_strDateString))).append(" ").append(
						"00:00:00:000000").toString();
			else
				this.m_strCreationTime = (new StringBuffer(String
						.valueOf(this.m_strDateString))).append(" ").append(
						m_strBaseTimeString).toString();
			messages[arrayIndex].setCreationTime(findCreationTime(
					this.m_strCreationTime).toString());
			// Severity is set only when a keyword matched; 0 leaves it unset.
			this.m_sSeverity = parseMsgIdAndSeverity(m_severityStr);
			if (this.m_sSeverity > 0) {
				messages[arrayIndex].setSeverity(parseMsgIdAndSeverity(this.m_severityStr));
			}
			this.situation = createSituation(null);
			messages[arrayIndex].setSituation(this.situation);
		} catch (Exception exception) {
				// Failures are reported, but 1 is still returned, so parseNext counts the record.
				getExceptionHandler()
					.handleException(
							exception,
							LogParserUtilities
									.getResourceString("LOG_PARSER_CBE_ERROR_"),
												curLineNumber, currentLine);
		}
		return 1;
	}

	public String[] getDefaultDateFormats() {
		return new String[] { "MM/dd/yyyy HH:mm:ss.S" };
	}

	/**
	 * Adds each column value as a string extended data element named by its header, except a
	 * column whose header contains "time" in any case, whose value becomes m_strBaseTimeString.
	 * Both hashes are keyed by the column index as a decimal string, such as "0" or "1".
	 */
	public int createExtElements(CommonBaseEvent msg) {
		try {
			int headerCount = 0;
			String header = null;
			if (m_hValuesHash.size() == 0)
				return 1;
			for (; headerCount < m_hValuesHash.size(); headerCount++) {
				header = (String) m_hHeaderHash.get((new StringBuffer())
						.append(headerCount).toString());
				if (header.toLowerCase().indexOf("time") >= 0)
					m_strBaseTimeString = (String) m_hValuesHash
							.get((new StringBuffer()).append(headerCount)
									.toString());
				else {
					m_obMsgEDE = Parser
							.createStringEDE(
									header,
									(String) m_hValuesHash
											.get((new StringBuffer())
													.append(headerCount)
													.toString()));
					msg.addExtendedDataElement(m_obMsgEDE);
				}
			}
		} catch (Exception e) {
			PrintOnConsole((new StringBuffer("WAS CTRACE BACE 00006# "))
					.append(e).toString());
		}
		return 1;
	}

	/**
	 * AUDIT, SERVICE or INFO in the category line gives 10, then WARNING gives 30, then "Error" in
	 * the accumulated message text, not the category line, gives 50, else 0; a line naming both
	 * INFO and WARNING yields 10.
	 */
	private short parseMsgIdAndSeverity(String message) {
		if ((message.indexOf("AUDIT") >= 0) || (message.indexOf("SERVICE") >= 0)
				|| (message.indexOf("INFO") >= 0))
			return 10;
		if (message.indexOf("WARNING") >= 0)
			return 30;
		if (m_sbMessage.indexOf("Error") >= 0) {
			return 50;
		}
		return 0;
	}

	/**
	 * Every event gets the same internal trace report situation; the argument is not used.
	 */
	private Situation createSituation(String line) {
		Situation cbeSituation = this.eventFactory.createSituation();
		ReportSituation cbeReportSituation = this.eventFactory
				.createReportSituation();

		cbeReportSituation.setReasoningScope("INTERNAL");
		cbeReportSituation.setReportCategory("TRACE");

		cbeSituation.setCategoryName("ReportSituation");
		cbeSituation.setSituationType(cbeReportSituation);
		return cbeSituation;
	}

	/**
	 * If the first '.' sits exactly seven characters from the end, as in "...:12.123456", then
	 * ".123456" is parsed to 0.123456 for nanoSec and the string is cut to "...:12.123" for
	 * getCreationTime; any other shape is passed on whole with nanoSec 0.
	 */
	private String findCreationTime(String creationTimeString)
			throws LogParserException {

		String cbeTime;
		Date date;
		double nanoSec = 0.0D;

		creationTimeString.trim();
		try {
			if ((creationTimeString.indexOf(".") >= 0)
					&& (creationTimeString.indexOf(".") == creationTimeString
							.length() - 7)) {
				nanoSec = Double.parseDouble(creationTimeString
						.substring(creationTimeString.length() - 7,
								creationTimeString.length()));

				creationTimeString = creationTimeString.substring(0,
						creationTimeString.length() - 3);
			}
		} catch (Exception ex) {
			PrintOnConsole((new StringBuffer()).append(ex).toString());
		}

		date = getCreationTime(creationTimeString);
		cbeTime = getFormattedCreationTime(date.getTime(), nanoSec);
		
		return cbeTime;
	}

	/**
	 * Keeps what follows the first word of the trimmed line as the date, so "X rest" gives "rest".
	 */
	private boolean UpdateDateString(String line) throws LogParserException {
		m_strDateString = trimAll(line, " ");
		m_strDateString = m_strDateString.substring(m_strDateString
				.indexOf(" "), m_strDateString.length());
		m_strDateString = trimAll(m_strDateString, " ");

		return true;
	}

	/**
	 * Applies the header effects of currentLine and returns true only for a record start, a line
	 * beginning with "0" other than the full-format heading; the '*' test comes before the "1",
	 * "+" and "0" tests, so it wins over them.
	 */
	public boolean reachedFirstLineOfHeader() throws LogParserException {
		// After a "+" line, a blank at the first column's start makes the line's first '0' a
		// space, so a line starting with '0' is not taken as a record start.
		if ((m_bPageFlag) && (!this.m_hStartIndexHash.isEmpty()) && 
			(this.currentLine.charAt(getValueAt(0)) == ' ')) {
			this.currentLine = this.currentLine.replaceFirst("0", " ");
		}
		// The page flag lasts for one line only.
		m_bPageFlag = false;
		if (this.currentLine.startsWith("--"))
			parseHaeaders(this.currentLine, this.prevLine, " ");
		else if (this.currentLine.charAt(getValueAt(0)) == '*') {
			parseNewDay(this.currentLine);
		} else if (this.currentLine.trim().startsWith("COMP(")) {
			// parseHeader reads ahead through the subcomponent lines to the column separator.
			parseHeader();
			return false;
		} else if (this.currentLine.startsWith("1")) {
			resetHeaderInfo(this.currentLine);
		} else if (this.currentLine.startsWith("+")) {
			m_bPageFlag = true;
		}
			else if (this.currentLine
					.startsWith("0 COMPONENT TRACE FULL FORMAT")) {
				LINE_TYPE_LONG = true;
				parseHeader();
			} else if (currentLine.startsWith("0")) {
				return true;
			}
		return false;
	}

	/**
	 * Takes the date from a day line with its first '0' blanked, consumes the next two lines and,
	 * if the second is a separator, sets the columns from it.
	 */
	public void parseNewDay(String line) throws LogParserException {
		UpdateDateString(line.replaceFirst("0", " "));
		line = readNextLine();
		line = readNextLine();
		if (line != null) {
			if (line.startsWith("--"))
				parseHaeaders(line, prevLine, " ");
		}
	}

	/**
	 * Reads component, component id type and issuer from the first three comma-separated fields,
	 * each as the text after its '=', so "1 A=x,B=y,C=z" gives x, y and z; a field without '='
	 * gives "Unknown", or "" for the issuer.
	 */
	public void resetHeaderInfo(String line) {
		tok.clear();
		tok.tokenize(line, ",");
		this.m_strComponent = ((String) tok.getAt(0));
		if (m_strComponent.indexOf("=") >= 0)
			this.m_strComponent = this.m_strComponent.substring(this.m_strComponent.indexOf("=") + 1, this.m_strComponent.length());
		else
			this.m_strComponent = "Unknown";
		this.m_strComponentIdType = ((String) tok.getAt(1));
		if (m_strComponentIdType.indexOf("=") >= 0)
			this.m_strComponentIdType = this.m_strComponentIdType.substring(this.m_strComponentIdType.indexOf("=") + 1, this.m_strComponentIdType.length());
		else
			this.m_strComponentIdType = "Unknown";
		this.m_strEdeIssuer = ((String) tok.getAt(2));
		if (this.m_strEdeIssuer.indexOf("=") >= 0)
			this.m_strEdeIssuer = this.m_strEdeIssuer.substring(m_strEdeIssuer.indexOf("=") + 1, m_strEdeIssuer.length());
		else
			this.m_strEdeIssuer = "";
	}

	/**
	 * Reads ahead until the "--" separator, which parseHaeaders uses with originalLine and
	 * prevLine to set the column layout; "**" lines on the way update the date.
	 */
	private int parseHeader() throws LogParserException {
		while (currentLine != null) {
			currentLine = readNextLine().trim();
			if ((currentLine.startsWith("**")) && (!currentLine.startsWith("--"))) {
				UpdateDateString(currentLine);
				continue;
			}
			if (currentLine.startsWith("--")) {
				parseHaeaders(originalLine, prevLine, " ");
				break;
			}
			if (!currentLine.startsWith("COMP("))
				continue;
			tok.clear();
			// The subcomponent is the second "("-token up to its ")", written twice and joined by
			// "_" to the third token, then cut at the first ")" of the result; with no ")" it
			// becomes "Unknown".
			tok.tokenize(currentLine, "(");
			m_strSubComponent = ((String) tok.getAt(1));
			m_strSubComponent = m_strSubComponent.substring(0, m_strSubComponent.indexOf(")"));
			String m_strSubComponent = this.m_strSubComponent;
			this.m_strSubComponent = (new StringBuffer(String.valueOf(m_strSubComponent))).append(this.m_strSubComponent).append("_").append((String) tok.getAt(2)).toString();
			if (this.m_strSubComponent.indexOf(")") >= 0)
				this.m_strSubComponent = this.m_strSubComponent.substring(0, this.m_strSubComponent.indexOf(")"));
			else
				this.m_strSubComponent = "Unknown";
		}
		return 1;
	}

	/**
	 * Column i runs from its start offset to the next column's start, or to the line end for the
	 * last column or a short line; trimmed non-empty values are stored under key i. Starts 0, 10,
	 * 25 and a 20-character line give [0,10) and [10,20), and column 2 ends the loop since 20 <
	 * 25.
	 */
	public int parseValues(String line) {
		try {
			try {
				PrintOnConsole(
								(new StringBuffer()).append(
										getValueAt(m_hStartIndexHash.size() - 1))
										.append(":").append(
												line.length()).toString());
				// Without a header there are no columns, so nothing is stored.
				if (m_hHeaderHash.size() < 1)
					return 1;
			} catch (Exception e) {
				PrintOnConsole((new StringBuffer("WAS CTRACE BACE 00002# "))
						.append(e).toString());
				return 1;
			}
			for (int valuesCount = 0; valuesCount < m_hStartIndexHash.size(); valuesCount++) {
				String valueString = "";
				if (line.length() < getValueAt(valuesCount))
					return 1;
				if (valuesCount == m_hStartIndexHash.size() - 1) {
					valueString = line.substring(getValueAt(valuesCount), line
							.length());
				} else if (line.length() >= getValueAt(valuesCount + 1))
					valueString = line.substring(getValueAt(valuesCount),
							getValueAt(valuesCount + 1));
				else
					valueString = line.substring(getValueAt(valuesCount), line
							.length());
				valueString = trimAll(valueString, " ");
				if (!valueString.equals("")) {
					m_hValuesHash.put((new StringBuffer()).append(valuesCount)
							.toString(), valueString);
				}
			}
		} catch (Exception e) {
			// Exceptions are printed to the console and 1 is returned, leaving the values stored
			// so far.
			PrintOnConsole((new StringBuffer("WAS CTRACE BACE 00003# "))
					.append(e).toString());
		}
		return 1;
	}

	/**
	 * A token equal to a label starts a key and the token after it starts the value, with later
	 * tokens appended after a space until the next label; the entry is rewritten after each token,
	 * so "FunctionName= a b" ends with "a b". ASID and TCB values become the process and thread
	 * ids instead of map entries.
	 */
	private int CreateExtElements(StringBuffer strExt) throws LogParserException {
		StringTokenizer stringTokenizer = new StringTokenizer(
				strExt.toString(), " ", false);
		String value = "";
		String token = "";
		String Temptoken = "";
		while (stringTokenizer.hasMoreTokens()) {
			Temptoken = stringTokenizer.nextToken();
			if (extendedDataIdentifiers.contains(Temptoken)) {
				token = Temptoken;
				value = stringTokenizer.nextToken();
			}
			else value = new StringBuffer(String.valueOf(value)).append(" ").append(Temptoken).toString();
			// Tokens before the first label are dropped, since no key is set yet.
			if (token.length() > 0) {
				if (token.endsWith("."))
					token = trimAll(token, ".");
				if (token.endsWith("="))
					token = trimAll(token, "=");
				extendedDataIdentifiers.addElement("ASID....");
				extendedDataIdentifiers.addElement("TCB.....");
				if (token.startsWith("ASID")) {
					m_strProcessId = value;
					continue;
				}
				if (token.startsWith("TCB")) {
					m_strThreadId = value;
					continue;
				}
				extendedDataHashMap.put(token, value);
			}
		}
		return 1;
	}
}
