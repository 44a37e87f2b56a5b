/*
 * Turns a z/OS system log into Common Base Events, which parseNext returns in batches of
 * MessageArraySize. Each nonblank, trimmed line is classified by its first character. N, X and W
 * lines become single events at once. An M line opens a multi-line event, held in a map under the
 * line's last token, and later D, L and E lines whose second token matches that key extend it,
 * with the E line emitting it. parsedata reads host, date, time, optional identifier, message
 * flags and message ID from a line; the ID then selects the ID format, product, severity
 * (findSeverity) and situation (createSituation, which searches the static ID lists filled by
 * createMsgIDBuffers). Multi-line events still open when input runs out are flushed from the map,
 * possibly across several calls, and preParse must run first because it creates the map, tokenizer
 * and ID lists.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.utilities.GStringTokenizer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.DependencySituation;
import org.eclipse.hyades.logging.events.cbe.FeatureSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * z/OS System Parser.
 */
public class ZOSSystemLogParser extends AbstractLogParser {
	/**
	 * The line most recently returned by readNextLine. parseNext sets it to null at the start of
	 * each call, so the first loop pass of a call only reads the next line.
	 */
	private String currentLine;
	/**
	 * Becomes true once readNextLine returns null; while it is true, parseNext drains pending
	 * multi-line events instead of reading.
	 */
	private boolean fileCompleteFlag;
	private Collection collection;
	/**
	 * Iterates the values of m_oMultiLine_Hash. It is assigned only when input runs out, so a
	 * non-null value means end of input was reached and leftover events may still be returned on
	 * later calls.
	 */
	private Iterator iterator;
	/**
	 * The message-flags token of the last line parsedata handled; message text is taken from just
	 * after its first occurrence in the line. It keeps its earlier value when a line has too few
	 * tokens to supply one.
	 */
	private String msgFlag;
	private long debugBack;
	/**
	 * Record-type character of the line being handled: a space when currentLine is null or empty
	 * in parseNext, NUL when readNextLine hits end of input.
	 */
	private char firstChar;
	private GStringTokenizer m_oStringTokenizer;
	/**
	 * Second whitespace token of the current line, used by D, L and E lines as the key of the
	 * pending multi-line event they belong to.
	 */
	private String m_strconnID;
	/**
	 * Set when a line with a type letter is handled; once that line is processed, parseNext clears
	 * this flag and CompleteLine together.
	 */
	private boolean newlineFlag;
	private String strMessage;
	private long lineNumber;
	/**
	 * Working buffer that joins the date token, the time token and a trailing 0 into the text
	 * passed to getFormattedCreationTime.
	 */
	private StringBuffer jDate = null;
	private StringBuffer msg = null;
	/**
	 * Component name put on each event. It starts as "z/OS" in preParse and is replaced by the
	 * text from "z/OS" onward of any IEA101A line, for that and every later event until preParse
	 * runs again.
	 */
	private String componentID = null;
	/**
	 * The ID lists are static, so every instance of the parser shares them and each preParse call
	 * rebuilds them. Each holds message IDs joined with no separator and is searched with indexOf.
	 */
	private static StringBuffer stSucStartInit = null;
	private static StringBuffer stUnsucStartInit = null;
	private static StringBuffer stSucStartCom = null;
	private static StringBuffer stSucRestartInit = null;
	private static StringBuffer stUnsucRestartInit = null;
	private static StringBuffer stSucStopInit = null;
	private static StringBuffer stUnsucStopInit = null;
	private static StringBuffer stSucStopCom = null;
	private static StringBuffer stSucAbortInit = null;
	private static StringBuffer featureAvailable = null;
	private static StringBuffer featureNotavailable = null;
	private static StringBuffer stCreateSucc = null;
	private static StringBuffer stCreateUnsuc = null;
	private static StringBuffer stSucReqInit = null;
	private static StringBuffer stSucReqCom = null;
	private static StringBuffer stUnsucReqInit = null;
	private static StringBuffer stConfigureSuc = null;
	private static StringBuffer stConfigureUnsuc = null;
	private static StringBuffer stDependencyNotMet = null;
	private static StringBuffer stReportStat = null;
	/**
	 * Multi-line events waiting for their E line, keyed by the last token of the opening M line; a
	 * second M line with the same key replaces the earlier pending event.
	 */
	private HashMap m_oMultiLine_Hash;
	/**
	 * Text of the record being processed. A type-letter line first stores itself here and is then
	 * handled on a second pass through the loop.
	 */
	private String CompleteLine;

	/**
	 * Retrieves the user readable name of the parser
	 *
	 * @return A string containing the user readable name of the parser
	 */
	public String getName() {
		return "z/OS system log";
	}

	/**
	 * Retrieve the version information of the parser
	 *
	 * @return A string containing the version information of the parser
	 */
	public String getVersion() {
		return "5.1.2";
	}

	/**
	 * Resets per-parse state and builds the ID lists. parseNext depends on the map, tokenizer and
	 * lists created here, so this must run before the first parseNext.
	 */
	public void preParse() throws LogParserException {
		super.preParse();
		CompleteLine = null;
		this.newlineFlag = false;
		this.debugBack = 0;
		this.msgFlag = "";
		this.jDate = new StringBuffer();
		this.msg = new StringBuffer();
		m_oStringTokenizer = new GStringTokenizer();
		componentID = "z/OS";
		m_oMultiLine_Hash = new HashMap();
		createMsgIDBuffers();
	}

	/*
	 * Ensures that the data structure for a CommonBaseEvent is correctly formed.
	 */
	public CommonBaseEvent initMessage(CommonBaseEvent msg) {

		// Reuses the passed event when one is given, which recycles a slot of the messages array.
		// init() is called first, then a new GUID and a fresh source ComponentIdentification are
		// set, so the source component never carries over from an earlier use.
		if (msg == null)
			msg = (CommonBaseEvent) eventFactory.createCommonBaseEvent();
		msg.init();
		msg.setGlobalInstanceId(Guid.generate());
		msg.setSourceComponentId((ComponentIdentification)
			eventFactory.createComponentIdentification());
	    msg.getSourceComponentId().init();

		return msg;
	}

	/**
	 * Removes the next line of data from the log, parses it and returns it as
	 * a CBE element.
	 *
	 * @return Returns an array of CommonBaseEvent messages, containing the
	 * parsed CommonBaseEvent elements from the log entry, or null at the end
	 * of the log.
	 *
	 * @throws LogParserException Error encountered while removing and parsing
	 * the log entry.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		// Each call refills the shared messages array from slot zero. The array returned is the
		// same object on every call and its slots are overwritten, so callers must use its
		// contents before calling again.
		arrayIndex = 0;
		CommonBaseEvent[] temp = null;
		int i = 0;
		currentLine = null;
		arrayIndex = 0;
		// Because currentLine was just cleared, this block runs only after end of input was
		// reached on an earlier call, since iterator is assigned nowhere else.
		if (currentLine == null && iterator != null) {
			// With no pending events left, the map is cleared and one more read is tried; if it
			// yields a line, fileCompleteFlag is cleared and the main loop parses that line.
			if (!iterator.hasNext()) {
				m_oMultiLine_Hash.clear();
				if ((currentLine = readNextLine()) != null) {
					fileCompleteFlag = false;
				}
			} else if (fileCompleteFlag) {
				if (iterator.hasNext()) {
					// Copies pending events into the array until it is full or the iterator is
					// exhausted. A full array is returned at once and the rest wait for the next
					// call; a partial one falls through to the flush and end-of-batch code below.
					// Events over 1024 characters keep the first 1024 as the message and carry the
					// full text in a "message" extended data element.
					do {
						if (!iterator.hasNext()) {
							break;
						}
						CommonBaseEvent m_oValue = (CommonBaseEvent) iterator.next();
						String m_strMessage = m_oValue.getMsg();
						if (m_strMessage != null) {
							if (m_strMessage.length() > 1024) {
								m_oValue.setMsg(m_strMessage.substring(0, 1024));
								m_oValue.addExtendedDataElement(
									createStringEDE("message", m_strMessage));
							} else {
								m_oValue.setMsg(m_strMessage);
							}
						}
						messages[arrayIndex] = m_oValue;
						arrayIndex++;
						recordCount++;
					} while (arrayIndex != MessageArraySize);
					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}
				} else if (fileCompleteFlag) {
					currentLine = readNextLine();
					if (currentLine == null) {
						setEndOfFile();
						return null;
					} else {
						fileCompleteFlag = false;
					}
				}
			}
		}

		try {
			// One pass handles one line. A null currentLine makes charAt throw, so firstChar
			// becomes a space, nothing is produced, and the pass only reads the next line.
			while (!fileCompleteFlag) {
				try {
					firstChar = currentLine.charAt(0);
				} catch (Exception ex) {
					firstChar = ' ';
				}

				switch (firstChar) {
					// A line starting with S continues the current record: its text from the first
					// space on is appended to CompleteLine, and no event is produced for it.
					case 'S' :
						CompleteLine +=
							currentLine.substring(currentLine.indexOf(" "), currentLine.length());
						break;

					// The first time a type-letter line is seen, CompleteLine is null, so the line
					// is stored and the loop runs again with the same currentLine. On that second
					// pass the line is tokenized and its second token kept as the connection ID. O
					// lines reach this case but match none of the branches below, so they produce
					// no event.
					case 'D' :
					case 'L' :
					case 'E' :
					case 'N' :
					case 'X' :
					case 'W' :
					case 'M' :
					case 'O' :
						newlineFlag = true;
						if (CompleteLine == null) {
							CompleteLine = currentLine;
							// process the same line again, now held in CompleteLine
							continue;
						} else {
							// The shared tokenizer is cleared before reuse so tokens from the
							// previous record do not remain.
							m_oStringTokenizer.clear();
							firstChar = CompleteLine.charAt(0);
							m_oStringTokenizer.tokenize(CompleteLine, " ");
							m_strconnID = (String) m_oStringTokenizer.getAt(1);
						}
						break;
				}

				if (firstChar == 'S') {
					// continuation line, appended to CompleteLine above
				} else {
					// D, L and E lines extend a pending multi-line event, M opens one, and N, X
					// and W are complete single-line events; any other first character produces
					// nothing.
					if ((firstChar != 'D') && (firstChar != 'L') && (firstChar != 'E')) {
						if (firstChar == 'M') {
							// Creating a multi-line message and adding into post processing HashMap
							createMultiLineMessage(CompleteLine, m_oStringTokenizer);
						} else if ((firstChar == 'N') || (firstChar == 'X') || (firstChar == 'W')) {
							// Creating a single-line message
							messages[arrayIndex] = initMessage(messages[arrayIndex]);
							// parsedata fills the event's fields and sets msgFlag, which the next
							// step needs to find where the message text starts.
							parsedata(messages[arrayIndex], CompleteLine);

							strMessage = "";
							// The text is everything after the first occurrence of the flags
							// token, so it begins with the message ID. If the flags token is F1
							// and the line ends in "F1 ABC123I started", the text is " ABC123I
							// started". Text longer than 1024 characters is cut for the message
							// and kept whole in a "message" extended data element. Any failure
							// here is ignored, and the event is still counted.
							try {
								if (msgFlag != null)
									strMessage = CompleteLine.substring(
										CompleteLine.indexOf(msgFlag) + msgFlag.length(),
										CompleteLine.length());

								if (strMessage != null) {
									if (strMessage.length() > 1024) {
										messages[arrayIndex].setMsg(strMessage.substring(0, 1024));
										messages[arrayIndex].addExtendedDataElement(
											createStringEDE("message", strMessage));
									} else {
										messages[arrayIndex].setMsg(strMessage);
									}
								}
							} catch (Exception e) {
							}

							arrayIndex++;
							recordCount++;
						}
					} else {
						// Adding the remaining part of the multi-line message
						try {
							// Looks up the pending event opened by the M line whose last token
							// equals this line's second token; a line with no matching event adds
							// nothing. The text after the connection ID goes on a new line, so "D
							// 0042 more text" adds "more text" to the event keyed "0042".
							CommonBaseEvent m_oValue = (CommonBaseEvent) m_oMultiLine_Hash.get(m_strconnID);
							if (m_oValue != null) {
								String msg = m_oValue.getMsg();
								if (msg != null) {
									msg += LogParserConstants.LINE_SEPARATOR;
									msg +=
										CompleteLine.substring(
											CompleteLine.indexOf(m_strconnID) + m_strconnID.length(),
											CompleteLine.length());
								}
								// The combined text is trimmed each time a line is added, so only
								// whitespace at the ends of the whole message is dropped.
								m_oValue.setMsg(msg.trim());
								// Only an E line completes the event. It is truncated like
								// single-line events, placed in the current slot and removed from
								// the map so that it is not flushed again at end of input.
								if (firstChar == 'E') {
									String m_strMessage = m_oValue.getMsg();
									if (m_strMessage != null) {
										if (msg.length() > 1024) {
											m_oValue.setMsg(m_strMessage.substring(0, 1024));
											m_oValue.addExtendedDataElement(
												createStringEDE("message", m_strMessage));
										} else {
											m_oValue.setMsg(m_strMessage);
										}
									}
									messages[arrayIndex] = m_oValue;
									m_oMultiLine_Hash.remove(m_strconnID);
									arrayIndex++;
									recordCount++;
								}
							}
						} catch (Exception e) {
						}
					}
					// Clearing CompleteLine lets the next type-letter line start a new record.
					// Lines with other first characters do not set newlineFlag and leave
					// CompleteLine as it is.
					if (newlineFlag) {
						newlineFlag = false;
						CompleteLine = null;
					}
					// Returning here leaves currentLine already handled; the next call clears it
					// and reads on, so no line is processed twice.
					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}
				}
				// At end of input, the events still in the map, which are M lines never closed by
				// an E line, become the iterator's contents.
				if ((currentLine = readNextLine()) == null) {
					fileCompleteFlag = true;
					collection = m_oMultiLine_Hash.values();
					iterator = collection.iterator();
					break;
				}
			}
			// Emits leftover events and returns early when the array fills; the remainder is
			// picked up by the end-of-input block at the top of the next call.
			if (fileCompleteFlag) {
				while (iterator.hasNext()) {
					CommonBaseEvent m_oValue = (CommonBaseEvent) iterator.next();
					String m_strMessage = m_oValue.getMsg();
					if (m_strMessage != null) {
						if (m_strMessage.length() > 1024) {
							m_oValue.setMsg(m_strMessage.substring(0, 1024));
							m_oValue.addExtendedDataElement(
								createStringEDE("message", m_strMessage));
						} else {
							m_oValue.setMsg(m_strMessage);
						}
					}
					messages[arrayIndex] = m_oValue;
					arrayIndex++;
					recordCount++;
					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}
				}
			}

			// Reached when this call ends with a partial or empty batch; a zero curLineNumber or
			// recordCount is reported to the exception handler.
			if (curLineNumber == 0 || recordCount == 0)
				this.getExceptionHandler().handleException(
					LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		} catch (Exception e) {
			// Any exception from the loop is reported with the current line, and the events
			// gathered so far are still returned below.
			this.getExceptionHandler().handleException(
				e,
				LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
				curLineNumber,
				currentLine);
		}

		// Clear empty elements for messages results array.
		if (arrayIndex != 0) {
			for (i = arrayIndex; i < MessageArraySize; i++) {
				messages[i] = null;
			}
			temp = messages;
		} else {
			temp = null;
			setEndOfFile();
		}

		return temp;
	}

	/**
	 * Opens a multi-line event from an M line. The key is the line's last whitespace token: for "M
	 * ... first part 0042" it is "0042", matching the second token of the D, L and E lines that
	 * follow. The event is parsed like a single-line one, its text taken after the flags token,
	 * and stored in m_oMultiLine_Hash instead of the messages array, so it fills no batch slot
	 * until its E line or end of input. Failures, such as a line with no space, are reported to
	 * the exception handler and no event is stored.
	 */
	public void createMultiLineMessage(String currentLine, GStringTokenizer tok)
		throws LogParserException {
		try {
			String key =
				currentLine.substring(
					currentLine.trim().lastIndexOf(" "),
					currentLine.length());
			// The cut starts at the last space itself, so trimAll removes that leading space from
			// the key.
			key = trimAll(key, " ");

			CommonBaseEvent m_oMessage =
				(CommonBaseEvent) eventFactory.createCommonBaseEvent();
			m_oMessage = initMessage(m_oMessage);
			parsedata(m_oMessage, currentLine);

			strMessage = "";
			// Reads CompleteLine, not the parameter; parseNext passes CompleteLine, so both hold
			// the same text.
			if (msgFlag != null)
				strMessage =
					CompleteLine.substring(
						CompleteLine.indexOf(msgFlag) + msgFlag.length(),
						CompleteLine.length());

			if (strMessage != null)
				messages[arrayIndex].setMsg(strMessage.trim());
			m_oMessage.setMsg(strMessage.trim());
			m_oMultiLine_Hash.put(new String(key), m_oMessage);
		} catch (Exception ex) {
			this.getExceptionHandler().handleException(
				ex,
				LogParserUtilities.getResourceString("ZOS_SYSTEM_LOG_PARSER_ERROR_"),
				curLineNumber,
				currentLine);
		}
	}
	/**
	 * Retrieves an array of string values representing default formats that 
	 * can be applied against timestamp data present in the log file.
	 * 
	 * @return The array of string values representing default formats that
	 * can be applied against timestamp data in the log file.
	 */
	public String[] getDefaultDateFormats() {
		// Matches the text parsedata builds: two-digit year, day of year, then the time with
		// milliseconds, for example "0512310:15:30.120".
		return new String[] { "yyDDDHH:mm:ss.SSS" };
	}

	/**
	 * Parses the data present in the log for the log entry and populates the
	 * <code>CommonBaseEvent</code> accordingly.
	 *
	 * @throws LogParserException Error encountered while parsing the log data 
	 * for the log entry. 
	 */
	void parsedata(CommonBaseEvent msg, String currentLine) throws LogParserException {
		try {
			// jDate is reused across lines, so it is emptied before the new date is built.
			if (jDate.length() > 0) {
				jDate.delete(0, jDate.length());
			}
			GStringTokenizer st = new GStringTokenizer();
			st.tokenize(currentLine, " ");
			int index = 0;
			// A one-character first token is the record-type letter and is skipped, so the host is
			// the third token; otherwise the host is the second. For "N x SYSA 05123 10:15:30.12
			// ..." the host is SYSA, the date 05123 and the time 10:15:30.12.
			if (st.getAt(index).toString().length() == 1) {
				index++;
			}
			String componentStr = componentID;
			String componentType = "IBMMVS";

			msg.getSourceComponentId().setLocation(st.getAt(++index).toString()); //hostname
			msg.getSourceComponentId().setLocationType("Hostname");
			jDate.append(st.getAt(++index).toString());
			String ts = st.getAt(++index).toString();// timestamp
			jDate.append(ts);
			// Appending 0 turns hundredths into milliseconds: "05123" + "10:15:30.12" + "0" gives
			// "0512310:15:30.120" for the yyDDDHH:mm:ss.SSS format.
			jDate.append(0);
			String creationTime = getFormattedCreationTime(jDate.toString());
			msg.setCreationTime(creationTime);
			// Position of the time token, used to test whether the following token sits in the
			// identifier column.
			int tsIndex = currentLine.indexOf(ts);
			String ident = null;
			String msgFlags = null;
			String msgID = null;
			// The next token is taken as the identifier only when it starts exactly 12 characters
			// after the time token, that is, right after an 11-character time such as 10:15:30.12
			// and one space. Otherwise index steps back, so the same token is read as the message
			// flags. The position comes from indexOf, so it is the token's first occurrence in the
			// line.
			if (index < st.size() - 1) {
				ident = st.getAt(++index).toString();
				int index_ID = currentLine.indexOf(ident);
				if (index_ID - tsIndex != 12)// checking identifier present or not
					index--;
				else
					msg.getSourceComponentId().setApplication(ident);
			}
			// The flags token is stored as a MSGFLAGS extended data element and in msgFlag, which
			// parseNext and createMultiLineMessage use to find where the message text begins.
			if (index < st.size() - 1) {
				msgFlags = st.getAt(++index).toString();
				msg.addExtendedDataElement(createStringEDE("MSGFLAGS", msgFlags));
				msgFlag = msgFlags;
			}

			// The token after the flags is the message ID. Each of these steps is skipped when the
			// line has no more tokens, leaving the later values null.
			if (index < st.size() - 1) {
				msgID = st.getAt(++index).toString();
			}
			int length = 0;

			if (msgID != null) {
				// A leading non-letter is dropped unless the ID contains HASP, so "0ABC123I"
				// becomes "ABC123I" while "$HASP373" keeps its first character, which
				// createSituation strips later.
				if (!Character.isLetter(msgID.charAt(0))
					&& msgID.indexOf("HASP") == -1) { // The first letter is not necessarily a letter if it's a starting zero for the message ID
					msgID = msgID.substring(1); // strip off the leading zero for processing
				}
				length = msgID.length();
			}
			boolean flag = false;
			String msgType = null;
			if (msgID != null) {
				// Only IDs of 6 to 10 characters get an ID type. flag records whether a format was
				// recognised and so whether a message data element is created.
				if ((length >= 6) && (length <= 10)) {
					if ((length == 6) && (super.isNum(msgID, length - 3, 3))) { // IUDeeeT
						flag = true;
						msgType = "IBM3.3";
					} else if ((length == 7) && (super.isNum(msgID, length - 4, 3))) { // UDeeeT
						flag = true;
						msgType = "IBM3.3.1";
						// The IEA101A line's text from "z/OS" to the end becomes componentID for
						// this and all later events.
						if (msgID.equals("IEA101A")) {
							int componentIDStartIndex = currentLine.indexOf("z/OS");
							componentID = currentLine.substring(componentIDStartIndex);
							componentStr = componentID;
						}
					} else if ((length == 8)) { // HASP firstcharacterdeeeT || xxxeeeeT
						if (msgID.indexOf("HASP") != -1) {
							flag = true;
							msgType = "Unknown";
						} else if (super.isNum(msgID, length - 4, 3)) { // xxxeeeeT
							flag = true;
							msgType = "IBM3.1.3.1";
							if (msgID.startsWith("CSQ")) {
								// overriding the default component name
								componentStr = "IBM WebSphere MQ for z/OS";
								componentType = "WebSphereMQ";
							} else if (msgID.startsWith("DSN")) {
								componentStr = "IBM DB2 UDB for z/OS";
								componentType = "IBMDB2UDB";
							} else if (msgID.startsWith("BIP")) {
								componentStr = "IBM WebSphere MQ Integrator for z/OS";
								componentType = "WebSphereMQIntegrator";
							} else if (super.isNum(msgID, length - 5, 4)) { // xxxeeeeeT
								msgType = "IBM3.4.1";
							}
						}
					} else if ((length == 9) && (super.isNum(msgID, length - 6, 5))) { // DELDnnnnnL)
						flag = true;
						msgType = "IBM3.5.1";
					}

					// An ID of this length that contains DFH anywhere is treated as CICS,
					// overriding the product chosen above. Per the DFHLLnnnn pattern, DFHPA1101 (9
					// characters) gets IBM3.2.4 and DFHSI1519I gets IBM3.2.4.1. A DFH ID matching
					// neither pattern keeps any type the length checks gave it, and becomes
					// Unknown below if there was none.
					if (msgID.indexOf("DFH") != -1) {
						// overriding the default component name
						componentStr = "CICS Transaction Server for z/OS";
						componentType = "CICSTransactionServer";
						flag = true;
						if (super.isNum(msgID, 3, 4)) {
							msgType = "IBM3.4";
						} else if (
							super.isLet(msgID, 3, 2) && super.isNum(msgID, 3 + 2, 4)) { // DFHLLnnnn, DFHLLnnnnL
							if (msgID.length() == 9) {
								msgType = "IBM3.2.4";
							} else {
								msgType = "IBM3.2.4.1";
							}
						}
					}
				}
			}
			// findSeverity runs only for recognised IDs, so unrecognised ones get no severity from
			// this method.
			if (flag) {
				msg.setMsgDataElement(eventFactory.createMsgDataElement());
				msg.getMsgDataElement().init();
				msg.getMsgDataElement().setMsgId(msgID);
				msg.getMsgDataElement().setMsgIdType(msgType);
				findSeverity(msg, msgID);
				if (msg.getMsgDataElement().getMsgIdType() == null)
					msg.getMsgDataElement().setMsgIdType("Unknown");
			}

			// Component fields are set for every line, recognised ID or not; a null msgID leads to
			// the default report situation.
			msg.getSourceComponentId().setComponent(componentStr);
			msg.getSourceComponentId().setComponentType(componentType);
			msg.getSourceComponentId().setComponentIdType("ProductName");
			msg.getSourceComponentId().setExecutionEnvironment("z/OS");
			msg.getSourceComponentId().setSubComponent("Unknown");
			msg.setSituation(createSituation(msgID));
			
		} catch (Exception e) {
			this.getExceptionHandler().handleException(
				e,
				LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),
				curLineNumber,
				currentLine);
		}
	}


	/**
	 * Fills the static ID lists by appending each ID with no separator, so membership tests in
	 * createSituation are substring searches. An ID matches if it occurs anywhere in the joined
	 * text; a prefix such as DFHPA110 would match through DFHPA1101. Each list is created anew on
	 * every call, so repeated preParse calls do not grow them. The CICS IDs further down are
	 * appended to the same lists as the IDs above them.
	 */
	public static void createMsgIDBuffers() {
		stSucStartInit = new StringBuffer();
		stUnsucStartInit = new StringBuffer();
		stSucRestartInit = new StringBuffer();
		stUnsucRestartInit = new StringBuffer();
		stSucStopInit = new StringBuffer();
		stUnsucStopInit = new StringBuffer();
		stSucAbortInit = new StringBuffer();
		featureNotavailable = new StringBuffer();
		stCreateSucc = new StringBuffer();
		stCreateUnsuc = new StringBuffer();
		stSucReqInit = new StringBuffer();
		stUnsucReqInit = new StringBuffer();
		stSucStartCom = new StringBuffer();
		stConfigureSuc = new StringBuffer();
		featureAvailable = new StringBuffer();
		stConfigureUnsuc = new StringBuffer();
		stReportStat = new StringBuffer();
		stSucStopCom = new StringBuffer();
		stDependencyNotMet = new StringBuffer();
		stSucReqCom = new StringBuffer();

		//------------------------------------------------------------------//
		// StSucStartInit_IDStringBuffer
		//------------------------------------------------------------------//
		stSucStartInit.append("IEE042I");
		stSucStartInit.append("IEA371I");
		stSucStartInit.append("IEA246I");
		stSucStartInit.append("IEC336I");
		stSucStartInit.append("IGW061I");
		stSucStartInit.append("CSQX001I");
		stSucStartInit.append("CSQX251I");
		stSucStartInit.append("CSQY000I");
		stSucStartInit.append("CSQX000I");
		stSucStartInit.append("CSQY001I");
		stSucStartInit.append("CSQY100I");
		stSucStartInit.append("CSQY110I");
		stSucStartInit.append("CSQY120I");
		stSucStartInit.append("CSQX090I");

		//------------------------------------------------------------------//
		// StSucStartCom_IDStringBuffer
		//------------------------------------------------------------------//
		stSucStartCom.append("HASP373");
		stSucStartCom.append("IEF403I");
		stSucStartCom.append("BIP9141I");
		stSucStartCom.append("BIP2001I");
		stSucStartCom.append("CSQX500I");
		stSucStartCom.append("CSQX022I");
		stSucStartCom.append("CSQY022I");
		stSucStartCom.append("CSQW130I");
		stSucStartCom.append("CSQX030I");
		stSucStartCom.append("CSQX410I");

		//------------------------------------------------------------------//
		// StUnsucStartInit_IDStringBuffer
		//------------------------------------------------------------------//
		stUnsucStartInit.append("CSQX005E");
		stUnsucStartInit.append("CSQX140E");
		stUnsucStartInit.append("CSQX142E");
		stUnsucStartInit.append("CSQY003I");
		//------------------------------------------------------------------//
		// StSucRestartInit_IDStringBuffer
		//------------------------------------------------------------------//
		stSucRestartInit.append("CSQX116I");
		stSucRestartInit.append("CSQX146I");
		stSucRestartInit.append("CSQX449I");
		stSucRestartInit.append("CSQR001I");
		stSucRestartInit.append("CSQR003I");

		//------------------------------------------------------------------//
		// StUnsucRestartInit_IDStringBuffer
		//------------------------------------------------------------------//
		stUnsucRestartInit.append("CSQX145E");

		//------------------------------------------------------------------//
		// StSucStopInit_IDStringBuffer
		//------------------------------------------------------------------//
		stSucStopInit.append("CSQX029I");
		stSucStopInit.append("CSQX009I");
		stSucStopInit.append("CSQX034I");
		stSucStopInit.append("CSQX411I");
		stSucStopInit.append("CSQY002I");
		stSucStopInit.append("CSQJ367I");

		//------------------------------------------------------------------//
		// StUnsucStopInit_IDStringBuffer
		//------------------------------------------------------------------//
		stUnsucStopInit.append("CSQX006E");

		//------------------------------------------------------------------//
		// StSucAbortInit_IDStringBuffer
		//------------------------------------------------------------------//
		stSucAbortInit.append("CSQX033E");
		stSucAbortInit.append("CSQX054E");
		stSucAbortInit.append("CSQX143E");
		stSucAbortInit.append("CSQX113E");
		stSucAbortInit.append("CSQX153E");
		stSucAbortInit.append("CSQX250E");
		stSucAbortInit.append("CSQX599E");
		stSucAbortInit.append("CSQX448E");
		stSucAbortInit.append("CSQY343I");
		stSucAbortInit.append("CSQY005E");

		//------------------------------------------------------------------//
		// FeatureNotavailable_IDStringBuffer
		//------------------------------------------------------------------//
		featureNotavailable.append("CSQX558E");
		featureNotavailable.append("CSQY330I");
		featureNotavailable.append("CSQY331E");
		featureNotavailable.append("CSQY332I");
		featureNotavailable.append("CSQY333E");
		featureNotavailable.append("CSQY334E");
		featureNotavailable.append("CSQY335E");
		featureNotavailable.append("CSQX202E");

		//------------------------------------------------------------------//
		// StCreateSucc_IDStringBuffer
		//------------------------------------------------------------------//
		stCreateSucc.append("CSQP017I");
		stCreateSucc.append("CSQP013I");

		//------------------------------------------------------------------//
		// StCreateUnsuc_IDStringBuffer
		//------------------------------------------------------------------//
		stCreateUnsuc.append("CSQR009E");
		stCreateUnsuc.append("CSQP014I");

		//------------------------------------------------------------------//
		// StSucReqInit_IDStringBuffer
		//------------------------------------------------------------------//
		stSucReqInit.append("CSQY009I");
		stSucReqInit.append("CSQY342I");
		stSucReqInit.append("CSQR022I");

		//------------------------------------------------------------------//
		// StUnsucReqInit_IDStringBuffer
		//------------------------------------------------------------------//
		stUnsucReqInit.append("CSQY008I");
		stUnsucReqInit.append("CSQR023I");
		stUnsucReqInit.append("CSQP016I");

		//------------------------------------------------------------------//
		// StSucStopCom_IDStringBuffer
		//------------------------------------------------------------------//
		stSucStopCom.append("CSQX010I");
		stSucStopCom.append("HASP395");
		stSucStopCom.append("IEF404I");
		stSucStopCom.append("BIP2002W");
		stSucStopCom.append("BIP9142I");

		//------------------------------------------------------------------//
		// StConfigureSuc_IDStringBuffer
		//------------------------------------------------------------------//
		stConfigureSuc.append("IEA519I");
		stConfigureSuc.append("IEA520I");
		stConfigureSuc.append("IEA521I");
		stConfigureSuc.append("CSQY101I");
		stConfigureSuc.append("CSQY102I");
		stConfigureSuc.append("CSQY103I");
		stConfigureSuc.append("CSQY104I");
		stConfigureSuc.append("CSQY105I");
		stConfigureSuc.append("CSQY106I");
		stConfigureSuc.append("CSQY107I");
		stConfigureSuc.append("CSQY111I");
		stConfigureSuc.append("CSQY112I");
		stConfigureSuc.append("CSQY113I");
		stConfigureSuc.append("CSQY121I");
		stConfigureSuc.append("CSQY122I");
		stConfigureSuc.append("CSQY123I");
		stConfigureSuc.append("CSQY124I");
		stConfigureSuc.append("CSQX091I");
		stConfigureSuc.append("CSQX092I");
		stConfigureSuc.append("CSQX093I");
		stConfigureSuc.append("CSQX094I");
		stConfigureSuc.append("CSQX095I");
		stConfigureSuc.append("CSQX096I");
		stConfigureSuc.append("CSQX098I");
		stConfigureSuc.append("CSQP001I");
		stConfigureSuc.append("CSQP007I");

		//------------------------------------------------------------------//
		// StConfigureUnsuc_IDStringBuffer
		//------------------------------------------------------------------//
		stConfigureUnsuc.append("IEA513W");
		stConfigureUnsuc.append("IEA515W");
		stConfigureUnsuc.append("IEA518W");
		stConfigureUnsuc.append("IEA526I");
		stConfigureUnsuc.append("IEA590I");

		//------------------------------------------------------------------//
		// FeatureAvailable_IDStringBuffer
		//------------------------------------------------------------------//
		featureAvailable.append("IEA153I");
		featureAvailable.append("CNZ2000I");
		featureAvailable.append("CSQX099I");

		//------------------------------------------------------------------//
		// StReportStat_IDStringBuffer
		//------------------------------------------------------------------//
		stReportStat.append("IEE457I");
		stReportStat.append("IEA091I");
		stReportStat.append("IEA370I");
		stReportStat.append("IEE252I");
		stReportStat.append("CSQR007I");
		stReportStat.append("CSQJ370I");
		stReportStat.append("CSQI049I");

		//------------------------------------------------------------------//
		// StDependencyNotMet_IDStringBuffer
		//------------------------------------------------------------------//
		stDependencyNotMet.append("IEA093I");

		// CICS Transaction Server for z/OS message identifiers

		//------------------------------------------------------------------//
		// StSucStartInit_IDStringBuffer
		//------------------------------------------------------------------//
		stSucStartInit.append("DFHPA1101");
		stSucStartInit.append("DFHPA1108");
		stSucStartInit.append("DFHDM0101I");
		stSucStartInit.append("DFHWB0109I");
		stSucStartInit.append("DFHSO0100I");
		stSucStartInit.append("DFHRX0100I");
		stSucStartInit.append("DFHLG0101I");
		stSucStartInit.append("DFHDH0100I");
		stSucStartInit.append("DFHXS1100I");
		stSucStartInit.append("DFHSI1500");
		stSucStartInit.append("DFHTS0100I");
		stSucStartInit.append("DFHLG0103I");
		stSucStartInit.append("DFHCP0101I");
		stSucStartInit.append("DFHPR0104I");
		stSucStartInit.append("DFHAI0101I");
		stSucStartInit.append("DFHFC0100I");
		stSucStartInit.append("DFHTD0100I");
		stSucStartInit.append("DFHLG0745I");
		stSucStartInit.append("DFHLG0748I");
		stSucStartInit.append("DFHAP1203I");
		stSucStartInit.append("DFHWB1007");
		stSucStartInit.append("DFHZC3461");
		stSucStartInit.append("DFHXG6682I");
		stSucStartInit.append("DFHXG6497I");
		stSucStartInit.append("DFHXG6495I");
		stSucStartInit.append("DFHXG6499I");
		stSucStartInit.append("DFHXQ0101I");
		stSucStartInit.append("DFHTM1798");
		stSucStartInit.append("DFH0100");
		stSucStartInit.append("DFHFC6028");
		stSucStartInit.append("DFHZC6907");
		stSucStartInit.append("DFHCA5191");
		stSucStartInit.append("DFHCF0101I");

		//------------------------------------------------------------------//
		// StSucStartCom_IDStringBuffer
		//------------------------------------------------------------------//
		stSucStartCom.append("DFHRX0101I");
		stSucStartCom.append("DFHXS1101I");
		stSucStartCom.append("DFHWB0110I");
		stSucStartCom.append("DFHDH0101I");
		stSucStartCom.append("DFHLG0104I");
		stSucStartCom.append("DFHLG0102I");
		stSucStartCom.append("DFHTS0101I");
		stSucStartCom.append("DFHLG0749I");
		stSucStartCom.append("DFHFC0101I");
		stSucStartCom.append("DFHTD0101I");
		stSucStartCom.append("DFHCP0102I");
		stSucStartCom.append("DFHPR0105I");
		stSucStartCom.append("DFHAI0102I");
		stSucStartCom.append("DFHSI1519I");
		stSucStartCom.append("DFHWB1008");
		stSucStartCom.append("DFHSO0101I");
		stSucStartCom.append("DFHEJ0102");
		stSucStartCom.append("DFHSZ4002");
		stSucStartCom.append("DFHZC5966");

		//------------------------------------------------------------------//
		// StUnsucStartInit_IDStringBuffer
		//------------------------------------------------------------------//
		stUnsucStartInit.append("DFHDM0105");
		stUnsucStartInit.append("DFHZC3480");
		stUnsucStartInit.append("DFHWB0360");
		stUnsucStartInit.append("DFHWB0362");
		stUnsucStartInit.append("DFH0101");
		stUnsucStartInit.append("DFHPR0106I");
		stUnsucStartInit.append("DFHCF0104");
		stUnsucStartInit.append("DFHSZ4004");
		stUnsucStartInit.append("DFHSZ4005");
		stUnsucStartInit.append("DFHSZ4006");
		stUnsucStartInit.append("DFHSZ4007");

		//------------------------------------------------------------------//
		// StSucAbortInit_IDStringBuffer
		//------------------------------------------------------------------//
		stSucAbortInit.append("DFHKE1799");
		stSucAbortInit.append("DFHZC3462");
		stSucAbortInit.append("DFHZC3222");
		stSucAbortInit.append("DFHZC2307");
		stSucAbortInit.append("DFHXQ0111I");
		stSucAbortInit.append("DFHAU3307");
		stSucAbortInit.append("DFHCF0112I");
		stSucAbortInit.append("DFHSZ4003");

		//------------------------------------------------------------------//
		// StSucReqInit_IDStringBuffer
		//------------------------------------------------------------------//
		stSucReqInit.append("DFHZC2463");
		stUnsucReqInit.append("DFHXQ0414I");
		stUnsucReqInit.append("DFHTR0113");
		stSucReqCom.append("DFHXQ0417I");
		stSucRestartInit.append("DFHZC2427");
		stSucStopInit.append("DFHDM0102I");
		stUnsucStopInit.append("DFHDM0103");
		stSucStopCom.append("DFHXG6498I");
		stSucStopCom.append("DFHRM0130");

		//------------------------------------------------------------------//
		// StConfigureSuc_IDStringBuffer
		//------------------------------------------------------------------//
		stConfigureSuc.append("DFHPA1927");
		stConfigureSuc.append("DFHPA1102");
		stConfigureSuc.append("DFHPA1100");
		stConfigureSuc.append("DFHPG0210");
		stConfigureSuc.append("DFHFC0202");
		stConfigureSuc.append("DFHFC0204");
		stConfigureSuc.append("DFHXM0101");
		stConfigureSuc.append("DFHPG0101");
		stConfigureSuc.append("DFHXM0105");
		stConfigureSuc.append("DFHAM4893");
		stConfigureSuc.append("DFHAI0202");
		stConfigureSuc.append("DFHDH0105");
		stConfigureSuc.append("DFHDH0106");
		stConfigureSuc.append("DFHLG0302");
		stConfigureSuc.append("DFHZC6935");
		stConfigureSuc.append("DFHPR0101I");
		stConfigureSuc.append("DFHPR0102I");
		stConfigureSuc.append("DFHPR0103I");

		//------------------------------------------------------------------//
		// StConfigureUnsuc_IDStringBuffer
		//------------------------------------------------------------------//
		stConfigureUnsuc.append("DFHDH0107I");
		stConfigureUnsuc.append("DFHZC6910");

		//------------------------------------------------------------------//
		// StCreateSucc_IDStringBuffer / StCreateUnsuc_IDStringBuffer
		//------------------------------------------------------------------//
		stCreateSucc.append("DFHCA5140");
		stCreateSucc.append("DFHCA5143");
		stCreateUnsuc.append("DFHAU2220");
		stCreateUnsuc.append("DFHCA5141");
	}

	/**
	 * Creates a situation for a CBE based on the log message identifier.
	 *
	 * @param msgID The log message identifier.
	 * @return A <code>Situation</code> corresponding to the specified log message identifier.
	 */
	public static Situation createSituation(String msgID) {
		// Maps a message ID to a situation by searching the ID lists in a fixed order and
		// returning on the first hit. The start-initiated list is searched for every ID. The next
		// eleven lists (unsuccessful start, restart, stop, abort, feature not available, create
		// and request) are searched only for IDs starting with CSQ. The remaining lists are
		// searched for all IDs, including CSQ IDs not found earlier. For example, IEF403I is in
		// neither the start-initiated list nor the CSQ branch, and hits the start-completed list.
		Situation cbeSituation = eventFactory.createSituation();
		if (msgID != null && msgID.trim().length() > 0) {
			// For "$HASP373" one character is dropped, giving HASP373 as stored in the lists; only
			// a single prefix character is removed.
			if (msgID.indexOf("HASP") != -1) {
				msgID = msgID.substring(1); // strip off the character preceding HASP
			}
			if (stSucStartInit.toString().indexOf(msgID) != -1) {
				StartSituation s_StartInit = eventFactory.createStartSituation();
				s_StartInit.setReasoningScope("INTERNAL");
				s_StartInit.setSuccessDisposition("SUCCESSFUL");
				s_StartInit.setSituationQualifier("START INITIATED");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(s_StartInit);
				return cbeSituation;
			} else if (msgID.startsWith("CSQ")) { // look for message IDs starting with CSQ for MQ logs
				if (stUnsucStartInit.toString().indexOf(msgID) != -1) {
					StartSituation s_UnSStart = eventFactory.createStartSituation();
					s_UnSStart.setReasoningScope("INTERNAL");
					s_UnSStart.setSuccessDisposition("UNSUCCESSFUL");
					s_UnSStart.setSituationQualifier("START INITIATED");
					cbeSituation.setCategoryName("StartSituation");
					cbeSituation.setSituationType(s_UnSStart);
					return cbeSituation;
				} else if (stSucRestartInit.toString().indexOf(msgID) != -1) {
					StartSituation s_ResSIons = eventFactory.createStartSituation();
					s_ResSIons.setReasoningScope("INTERNAL");
					s_ResSIons.setSuccessDisposition("SUCCESSFUL");
					s_ResSIons.setSituationQualifier("RESTART INITIATED");
					cbeSituation.setCategoryName("StartSituation");
					cbeSituation.setSituationType(s_ResSIons);
					return cbeSituation;
				} else if (stUnsucRestartInit.toString().indexOf(msgID) != -1) {
					StartSituation s_UnResSInit = eventFactory.createStartSituation();
					s_UnResSInit.setReasoningScope("INTERNAL");
					s_UnResSInit.setSuccessDisposition("UNSUCCESSFUL");
					s_UnResSInit.setSituationQualifier("RESTART INITIATED");
					cbeSituation.setCategoryName("StartSituation");
					cbeSituation.setSituationType(s_UnResSInit);
					return cbeSituation;
				} else if (stSucStopInit.toString().indexOf(msgID) != -1) {
					StopSituation s_StopInit = eventFactory.createStopSituation();
					s_StopInit.setReasoningScope("INTERNAL");
					s_StopInit.setSuccessDisposition("SUCCESSFUL");
					s_StopInit.setSituationQualifier("STOP INITIATED");
					cbeSituation.setCategoryName("StopSituation");
					cbeSituation.setSituationType(s_StopInit);
					return cbeSituation;
				} else if (stUnsucStopInit.toString().indexOf(msgID) != -1) {
					StopSituation s_UnSStop = eventFactory.createStopSituation();
					s_UnSStop.setReasoningScope("INTERNAL");
					s_UnSStop.setSuccessDisposition("UNSUCCESSFUL");
					s_UnSStop.setSituationQualifier("STOP INITIATED");
					cbeSituation.setCategoryName("StopSituation");
					cbeSituation.setSituationType(s_UnSStop);
					return cbeSituation;
				} else if (stSucAbortInit.toString().indexOf(msgID) != -1) {
					StopSituation s_AbortInit = eventFactory.createStopSituation();
					s_AbortInit.setReasoningScope("INTERNAL");
					s_AbortInit.setSuccessDisposition("SUCCESSFUL");
					s_AbortInit.setSituationQualifier("ABORT INITIATED");
					cbeSituation.setCategoryName("StopSituation");
					cbeSituation.setSituationType(s_AbortInit);
					return cbeSituation;
				} else if (featureNotavailable.toString().indexOf(msgID) != -1) {
					FeatureSituation f_NotAvailable = eventFactory.createFeatureSituation();
					f_NotAvailable.setReasoningScope("INTERNAL");
					f_NotAvailable.setFeatureDisposition("NOT AVAILABLE");
					cbeSituation.setCategoryName("FeatureSituation");
					cbeSituation.setSituationType(f_NotAvailable);
					return cbeSituation;
				} else if (stCreateSucc.toString().indexOf(msgID) != -1) {
					CreateSituation s_CreateSucc = eventFactory.createCreateSituation();
					s_CreateSucc.setReasoningScope("INTERNAL");
					s_CreateSucc.setSuccessDisposition("SUCCESSFUL");
					cbeSituation.setCategoryName("CreateSituation");
					cbeSituation.setSituationType(s_CreateSucc);
					return cbeSituation;
				} else if (stCreateUnsuc.toString().indexOf(msgID) != -1) {
					CreateSituation s_CreateUnSuc = eventFactory.createCreateSituation();
					s_CreateUnSuc.setReasoningScope("INTERNAL");
					s_CreateUnSuc.setSuccessDisposition("UNSUCCESSFUL");
					cbeSituation.setCategoryName("CreateSituation");
					cbeSituation.setSituationType(s_CreateUnSuc);
					return cbeSituation;
				} else if (stSucReqInit.toString().indexOf(msgID) != -1) {
					// Successful request-initiated is the only case with an EXTERNAL reasoning
					// scope; every other situation here uses INTERNAL.
					RequestSituation s_ReqInit = eventFactory.createRequestSituation();
					s_ReqInit.setReasoningScope("EXTERNAL");
					s_ReqInit.setSuccessDisposition("SUCCESSFUL");
					s_ReqInit.setSituationQualifier("REQUEST INITIATED");
					cbeSituation.setCategoryName("RequestSituation");
					cbeSituation.setSituationType(s_ReqInit);
					return cbeSituation;
				} else if (stUnsucReqInit.toString().indexOf(msgID) != -1) {
					RequestSituation s_ReqInit = eventFactory.createRequestSituation();
					s_ReqInit.setReasoningScope("INTERNAL");
					s_ReqInit.setSuccessDisposition("UNSUCCESSFUL");
					s_ReqInit.setSituationQualifier("REQUEST INITIATED");
					cbeSituation.setCategoryName("RequestSituation");
					cbeSituation.setSituationType(s_ReqInit);
					return cbeSituation;
				}
			}
			 
			 if (stSucStartCom.toString().indexOf(msgID) != -1) {
				StartSituation s_StSucStartCom = eventFactory.createStartSituation();
				s_StSucStartCom.setReasoningScope("INTERNAL");
				s_StSucStartCom.setSuccessDisposition("SUCCESSFUL");
				s_StSucStartCom.setSituationQualifier("START COMPLETED");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(s_StSucStartCom);
				return cbeSituation;
			} else if (stSucStopCom.toString().indexOf(msgID) != -1) {
				StopSituation s_StopSucCom = eventFactory.createStopSituation();
				s_StopSucCom.setReasoningScope("INTERNAL");
				s_StopSucCom.setSuccessDisposition("SUCCESSFUL");
				s_StopSucCom.setSituationQualifier("STOP COMPLETED");
				cbeSituation.setCategoryName("StopSituation");
				cbeSituation.setSituationType(s_StopSucCom);
				return cbeSituation;
			} else if (featureAvailable.toString().indexOf(msgID) != -1) {
				FeatureSituation f_Available = eventFactory.createFeatureSituation();
				f_Available.setReasoningScope("INTERNAL");
				f_Available.setFeatureDisposition("AVAILABLE");
				cbeSituation.setCategoryName("FeatureSituation");
				cbeSituation.setSituationType(f_Available);
				return cbeSituation;
			} else if (stConfigureSuc.toString().indexOf(msgID) != -1) {
				ConfigureSituation c_Sucessful = eventFactory.createConfigureSituation();
				c_Sucessful.setReasoningScope("INTERNAL");
				c_Sucessful.setSuccessDisposition("SUCCESSFUL");
				cbeSituation.setCategoryName("ConfigureSituation");
				cbeSituation.setSituationType(c_Sucessful);
				return cbeSituation;
			} else if (stConfigureUnsuc.toString().indexOf(msgID) != -1) {
				ConfigureSituation c_UnSucessful = eventFactory.createConfigureSituation();
				c_UnSucessful.setReasoningScope("INTERNAL");
				c_UnSucessful.setSuccessDisposition("UNSUCCESSFUL");
				cbeSituation.setCategoryName("ConfigureSituation");
				cbeSituation.setSituationType(c_UnSucessful);
				return cbeSituation;
			} else if (stReportStat.toString().indexOf(msgID) != -1) {
				// Report and dependency situations carry a report category or a dependency
				// disposition instead of a success disposition.
				ReportSituation r_Status = eventFactory.createReportSituation();
				r_Status.setReasoningScope("INTERNAL");
				cbeSituation.setCategoryName("ReportSituation");
				r_Status.setReportCategory("STATUS");
				cbeSituation.setSituationType(r_Status);
				return cbeSituation;
			} else if (stDependencyNotMet.toString().indexOf(msgID) != -1) {
				DependencySituation d_NotMmet = eventFactory.createDependencySituation();
				d_NotMmet.setReasoningScope("INTERNAL");
				cbeSituation.setCategoryName("DependencySituation");
				d_NotMmet.setDependencyDisposition("NOT MET");
				cbeSituation.setSituationType(d_NotMmet);
				return cbeSituation;
			}
		}

		//  Default situation for unknown message identifiers
		ReportSituation r_Report = eventFactory.createReportSituation();
		r_Report.setReasoningScope("INTERNAL");
		r_Report.setReportCategory("LOG");
		cbeSituation.setCategoryName("ReportSituation");
		cbeSituation.setSituationType(r_Report);
		return cbeSituation;
	}

	/**
	 * Parses the severity of the log entry based on the message ID.
	 *
	 * @param msgID The log message identifier.
	 */
	public void findSeverity(CommonBaseEvent msg, String msgID) {
		// Severity comes from the ID's last character: W gives 60, A 50, E 30 and I 10, so IEA101A
		// gets 50. Any other last character, such as the digit ending HASP373, leaves the severity
		// untouched, as does a null or empty ID.
		if (msgID == null || msgID.length() == 0)
			return;

		char msgTypeCode = msgID.charAt(msgID.length() - 1);

		switch (msgTypeCode) {
			case 'W' :
				msg.setSeverity((short) 60);
				break;
			case 'E' :
				msg.setSeverity((short) 30);
				break;
			case 'A' :
				msg.setSeverity((short) 50);
				break;
			case 'I' :
				msg.setSeverity((short) 10);
				break;
			default :
		}
	}

	/**
	 * Reads the next line in the log file and returns it.
	 *
	 * @return The next line in the log file.
	 */
	private String readNextLine() {
		// Reads until a line is nonblank after trimming, so returned lines never begin or end with
		// spaces or control characters. Any exception while reading or trimming is taken as end of
		// input and yields null, and firstChar then becomes NUL.
		try {
			do
				{// ignore empty line
				currentLine = readALine().trim();
			} while (currentLine.equals("") || currentLine.length() == 0);
		} catch (Exception e) {//..end of file
			currentLine = null;
		}
		if (currentLine == null || currentLine.length() == 0)
			firstChar = '\0';
		else
			firstChar = currentLine.charAt(0);

		// Both counters advance once per call, including the call that hits end of input, not once
		// for each blank line skipped.
		lineNumber++;
		this.debugBack++;
		return currentLine;
	}

	/**
	 * Strips leading carriage returns and line feeds when sep is a single space, then repeatedly
	 * removes sep from both ends, so " 0042 " gives "0042". Any failure yields an empty string; a
	 * null s is reported to the exception handler and also gives an empty string.
	 */
	public String trimAll(String s, String sep) {
		try {
			try {
				s.trim();
			} catch (Exception e) {
				this.getExceptionHandler().handleException(
					e,
					LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),
					curLineNumber,
					currentLine);
			}

			try {
				if (sep.equals(" ")) {
					char cr = '\r';
					char nl = '\n';
					while (s.startsWith(""+cr) || s.startsWith(""+nl)) {
						s = s.substring(sep.length(), s.length());
					}
				}
			} catch (Exception e) {
				this.getExceptionHandler().handleException(
					e,
					LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),
					curLineNumber,
					currentLine);
			}
			while (s.startsWith(sep)) {
				s = s.substring(sep.length(), s.length());
			}
			while (s.endsWith(sep)) {
				s = s.substring(0, s.length() - sep.length());
			}
			return s;
		} catch (Exception e) {
		}
		return "";
	}
}
