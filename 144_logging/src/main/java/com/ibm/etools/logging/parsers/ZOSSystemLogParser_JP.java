/*
 * Reads a z/OS system or operations log and turns its records into Common Base Events, which
 * parseNext returns in batches through the inherited messages array. Each record starts with a
 * type letter. Lines starting with S are appended to the pending record held in CompleteLine, and
 * a pending record is processed only when the next record-start line arrives. N, W and X records
 * become single events. An M record opens an event, stored by connection ID in m_oMultiLine_Hash,
 * that D and L records extend and an E record completes. parsedata extracts host, time,
 * application, flags and message ID, and createSituation maps the ID to a situation through static
 * buffers that preParse builds; state such as currentLine, CompleteLine and the end-of-file
 * iterator carries over between parseNext calls.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.utilities.GStringTokenizer;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.DependencySituation;
import org.eclipse.hyades.logging.events.cbe.FeatureSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.SituationType;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.MonitoringParser;

/**
 * Relies on inherited state such as messages, arrayIndex, MessageArraySize and recordCount, which
 * parseNext fills and advances directly.
 */
public class ZOSSystemLogParser_JP extends MonitoringParser {

	private String zOSSystemLogPath = null;

	/**
	 * Null before the first read and after end of file; parseNext's top block treats null together
	 * with a non-null iterator as a call made after end of file.
	 */
	private String currentLine; // current line operated on
	
	private int  logfiletype; //1-SYSTEM LOG :2-OPERATION LOG :3-ALL

	private boolean fileCompleteFlag; // true when EOF has been reached

	private Collection collection; // multi-line messages still pending at EOF

	private Iterator iterator; // iterator over the pending multi-line messages

	private String originalLine; // original line

	/**
	 * Set by parsedata to the message-flags token, and the event text is everything after its
	 * first occurrence in the record. It starts as the empty string, for which indexOf gives 0, so
	 * the whole record becomes the text.
	 */
	private String msgFlag; // message flag

	private boolean multiLineFlag; // multi line message flag

	/**
	 * Counts calls to readNextLine; setConfiguration resets it to zero.
	 */
	private long debugBack;

	private char firstChar; // first char of a line

	/**
	 * Shared tokenizer for the pending record; parseNext refills it before each record and reads
	 * token 1 as the connection ID.
	 */
	private GStringTokenizer m_oStringTokenizer;

	/**
	 * Connection ID of the record being processed, used as the key into m_oMultiLine_Hash by D, L
	 * and E records.
	 */
	private String m_strconnID;

	/**
	 * Set when a record-start letter arrives, so that after the pending record is processed the
	 * new line replaces it as the pending record.
	 */
	private boolean newlineFlag;

	private String strMessage;
	
	/**
	 * Number of readNextLine calls so far, including those that returned null.
	 */
	private long lineNumber;
	
	/**
	 * jDate
	 */
	private StringBuffer jDate = null;

	private boolean firstRecord = false;

	private boolean lastRecord = false;

	private String firstLine = null;

	private StringBuffer msg = null;

	// setting member variable z/OS as componentID
	private String componentID = null;

	// concatenated message IDs, one buffer per CBE situation type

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

	private String line = null;

	/**
	 * Grown in steps of MessageArraySize by increaseCBEMsgArraySize.
	 */
	private CommonBaseEvent[] multiLineMessages;

	private HashMap multiLineMsgHash = null;

	private Hashtable connIDOrder = null;

	private int multiLineMsgArrayIndex = 0; // index of multiline msg arry

	private boolean multiLineMsgFlag = false;

	private int orderIndex = 0;

	private String previousLine;

	/**
	 * Open multi-line events keyed by connection ID: createMultiLineMessage adds one, an E record
	 * removes it, and at end of file any left over are drained through collection and iterator.
	 */
	private HashMap m_oMultiLine_Hash;

	/**
	 * Pending record text: the last record-start line plus the text of any S lines that followed
	 * it.
	 */
	private String CompleteLine;

	/**
	 * Parses the date token joined with the time token and one appended zero, as parsedata builds
	 * them in jDate. It is static, so every parser instance shares it.
	 */
	protected static SimpleDateFormat formatter1 = new SimpleDateFormat(
			"yyDDDHH:mm:ss.SSS");

	/**
	 * Renders the parsed date; parseDate then swaps the space at index 10 for T.
	 */
	protected static SimpleDateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss.SSS");
	
	
	public String getName() {
		return "z/OS system log";
	}

	public String getVersion() {
		return "5.1.2";
	}

	/**
	 * Resets the record-assembly state and reads logfiletype as an integer; a missing or
	 * non-numeric value makes Integer.parseInt throw NumberFormatException.
	 */
	public void setConfiguration(Hashtable ht) throws LogParserException {
		super.setConfiguration(ht);
		CompleteLine = null;
		multiLineFlag = false;
		newlineFlag = false;
		debugBack = 0L;
		msgFlag = "";
		logfiletype = Integer.parseInt((String)ht.get("logfiletype"));
	}

	/**
	 * Allocates the per-run buffers and maps and rebuilds the static message-ID buffers, so it
	 * must run before parseNext and before any createSituation call.
	 */
	public void preParse() throws LogParserException {
		super.preParse();
		jDate = new StringBuffer();
		msg = new StringBuffer();
		m_oStringTokenizer = new GStringTokenizer();
		componentID = "z/OS";
		m_oMultiLine_Hash = new HashMap();
		connIDOrder = new Hashtable();
		createMsgIDBuffers();
	}

	/**
	 * Reuses the given event when it is non-null and creates one otherwise. It then calls init on
	 * the event and gives it a new global instance ID and a freshly initialised source component
	 * identification.
	 */
	public CommonBaseEvent initMessage(CommonBaseEvent message) {
		if (message == null) {
			message = eventFactory.createCommonBaseEvent();
		}
		message.init();
		message.setGlobalInstanceId(Guid.generate());
		message.setSourceComponentId(eventFactory
				.createComponentIdentification());
		message.getSourceComponentId().init();
		return message;
	}

	/**
	 * Returns the shared messages array with the slots after the last event set to null. It
	 * returns null after calling setEndOfFile when this call produced no events. Any exception
	 * escaping the main loop is printed and rethrown as a LogParserException with a resource
	 * message.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {

		CommonBaseEvent[] temp = (CommonBaseEvent[]) null;

		arrayIndex = 0;

		int lineCount = 0;
		boolean lastLine;
		
		
		//For OPERATION LOG
		lastLine = (logfiletype == 2 ? false : true);
		
		// A null currentLine with an iterator set means an earlier call reached end of file. When
		// the leftover multi-line events are used up, the map is cleared and one more read is
		// tried, and a line found there re-opens the main loop. When leftovers remain, a line is
		// read first, and a null read calls setEndOfFile and returns null at once.
		if( (currentLine == null) && (iterator != null))
		{
             if(!iterator.hasNext())
             {          	
            	 m_oMultiLine_Hash.clear();
            	 currentLine = readNextLine();
			    if(currentLine != null)
			    	fileCompleteFlag = false;
             }
             else if(fileCompleteFlag)
             {		
			    currentLine = readNextLine();
			    if (currentLine == null) 
			    {
				   setEndOfFile(); 
				   return null;
			    }
			    fileCompleteFlag = false;
             }			
		}

		try {

			while (!fileCompleteFlag) {

				try {
					// On the first call currentLine is still null, so charAt throws and firstChar
					// becomes a space; no branch handles that, and the loop just reads the first
					// line.
					firstChar = currentLine.charAt(0);
				} catch (Exception e) {
					firstChar = ' ';
				}

				// An S line continues the pending record by appending its text from the first
				// space on. With no space, indexOf gives -1 and substring throws, so the text
				// after the S is appended after one space instead.
				if (firstChar == 'S') {
					// continuation line: append its text to the pending record
					try
					{
					CompleteLine =CompleteLine+ currentLine.substring(currentLine.indexOf(" "),currentLine.length());
					}catch(Exception ex)
					{
						CompleteLine =CompleteLine+ " "+currentLine.substring(currentLine.indexOf("S")+1,currentLine.length());
					}
				} else {
					switch (firstChar) {
					case 'D':
					case 'E':
					case 'L':
					case 'M':
					case 'N':
					case 'O':
					case 'W':
					case 'X':
						// Each of these letters starts a new record. The very first one has no
						// pending record yet, so it becomes CompleteLine and the loop repeats on
						// the same line without reading.
						newlineFlag = true;
						if (CompleteLine == null) {
							CompleteLine = currentLine;
							continue;
						}
						m_oStringTokenizer.clear();
						m_oStringTokenizer.clear();
						// the record to process is the pending one, not the line just read
						firstChar = CompleteLine.charAt(0);
						// Tokens are split on single spaces, and token 1 is the connection ID that
						// links the lines of a multi-line message.
						m_oStringTokenizer.tokenize(CompleteLine, " ");
						m_strconnID = (String) m_oStringTokenizer.getAt(1);
						break;
					default:
						break;
					}
					
					if( firstChar == 'D' || firstChar == 'L' || firstChar == 'E') {
						// continuation of a multi-line message, keyed by connection ID
						try {
							String msg = null;
							// A line whose connection ID has no open event is dropped. Otherwise
							// the text after the connection ID is appended on a new line, so the
							// finished event carries one line per record.
							CommonBaseEvent oMultiEvent = (CommonBaseEvent) (m_oMultiLine_Hash.get( m_strconnID));
							if (oMultiEvent != null) {
								msg = oMultiEvent.getMsg();
								if (msg != null) {
									msg += LogParserConstants.LINE_SEPARATOR;
									msg += CompleteLine.substring((CompleteLine
											.indexOf(m_strconnID) + m_strconnID
											.length()), CompleteLine.length());

								}

								oMultiEvent.setMsg(msg.trim());
								// E closes the message. Text longer than 1024 characters is cut to
								// the first 1024, and the full text is kept in a message extended
								// data element. The event then enters the batch and leaves the
								// map.
								if (firstChar == 'E') {
									String                m_strMessage = oMultiEvent.getMsg();

									if (m_strMessage != null) {
										if (msg.length() > 1024) {
											oMultiEvent.setMsg(m_strMessage
													.substring(0, 1024));
											oMultiEvent
													.addExtendedDataElement(createStringEDE(
															"message",
															m_strMessage));
										} else {
											oMultiEvent.setMsg(m_strMessage);
										}
									}

									messages[arrayIndex] = oMultiEvent;
									m_oMultiLine_Hash.remove(m_strconnID);
									arrayIndex++;
									recordCount++;

								}

							}
						} catch (Exception ex) {
						}
					} else if(firstChar == 'M') {
						// M opens a multi-line message; no event enters the batch until an E
						// record with the same connection ID arrives.
						createMultiLineMessage(CompleteLine,
										   m_oStringTokenizer);
				    } else if( (firstChar == 'N') || (firstChar == 'X') || (firstChar == 'W') ) {
					// N, W and X records each yield one event in the next batch slot, reusing the
					// event object already there.
					messages[arrayIndex] = initMessage(messages[arrayIndex]);
					
					try{
						// Parse errors are swallowed, so a badly formed record still yields an
						// event with whatever fields were set before the failure.
						parsedata(messages[arrayIndex], CompleteLine);
					}catch (Exception ex) {
					
					}
					
					strMessage = "";

					try {
						if (msgFlag != null) {
							// The text is whatever follows msgFlag, which parsedata has just set;
							// if parsedata stopped before the flags token, msgFlag still holds the
							// previous record's value.
							strMessage = CompleteLine
									.substring(CompleteLine
											.indexOf(msgFlag)
											+ msgFlag
													.length(),
											CompleteLine
													.length());
						}
						if (strMessage != null) {
							if (strMessage.length() > 1024) {
								messages[arrayIndex].setMsg(strMessage
										.substring(0, 1024));
								messages[arrayIndex]
										.addExtendedDataElement(createStringEDE(
												"message", strMessage));
							} else {
								messages[arrayIndex].setMsg(strMessage);
							}
						}
					} catch (Exception ex) {
					}

					arrayIndex++;
					recordCount++;
					
				   }

						// The line that triggered processing now becomes the pending record. For
						// an S line or an unlisted letter, newlineFlag stays false and
						// CompleteLine is kept.
						if(newlineFlag ==true)
						{
							newlineFlag =false;
							CompleteLine = currentLine; 
									
						}	

				// A full batch is returned at once. The fields keep CompleteLine and currentLine,
				// so the next call re-enters the loop with the same currentLine.
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;

					return messages;
				}
			}
						currentLine = readNextLine();
				if(currentLine == null) { //end of file
						 // lineCount 0 means this call reached end of file before reading
						 // anything. Otherwise, for an operations log, the first end of file feeds
						 // CompleteLine back through the loop as if it were a new line, so the
						 // pending record is processed, and the next null read finishes.
						 if(lastLine || (lineCount== 0)) { // for OPEARTION LOG
								fileCompleteFlag = true;
								// Multi-line events never closed by an E record are kept here, to
								// be drained below and on later calls.
								collection = m_oMultiLine_Hash.values();
								iterator = collection.iterator();
								break;
						}
						lastLine = true;
						currentLine = CompleteLine;
				} 		
				++lineCount;
		}		
				

			if( fileCompleteFlag) {
				// Drains the unclosed multi-line events with the same 1024-character cap; the
				// iterator is kept in a field, so a full batch can return partway through the
				// drain.
				while(iterator.hasNext())
				{
					CommonBaseEvent oMultiEvent = (CommonBaseEvent)iterator.next();
					String                m_strMessage = oMultiEvent.getMsg();
					if (m_strMessage != null) {
						if (m_strMessage.length() > 1024) {
							oMultiEvent.setMsg(m_strMessage.substring(0, 1024));
							oMultiEvent.addExtendedDataElement(createStringEDE(
									"message", m_strMessage));
						} else {
							oMultiEvent.setMsg(m_strMessage);
						}
					}

					messages[arrayIndex] = oMultiEvent;
					arrayIndex++;
					recordCount++;
					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}
				}
			}
           

			// No events in this call: signal end of file and return null rather than an empty
			// batch.
			if (arrayIndex == 0) {
				temp = (CommonBaseEvent[]) null;
				setEndOfFile();
				return temp;
			}

			// Slots after arrayIndex may still hold events from an earlier batch, so they are
			// nulled to mark where this batch ends.
			for (int i = arrayIndex; i < MessageArraySize; i++) {
				messages[i] = null;
			}

			temp = messages;

		} catch (Exception e) {
			e.printStackTrace();

			throw new LogParserException(LogParserUtilities.getResourceString("ZOS_SYSTEM_LOG_PARSER_ERROR_"));
		}

		return temp;
	}

	/**
	 * Opens a multi-line event for an M record. The connection ID is the record's last
	 * space-separated token, the event is filled by parsedata, and it is stored in
	 * m_oMultiLine_Hash, where it replaces any open event with the same ID. A record with no space
	 * makes lastIndexOf give -1, and substring then throws.
	 */
	public void createMultiLineMessage(
				String currentLine, 
				GStringTokenizer gStkObject
	) {

					int start = 0;

					start = currentLine.trim().lastIndexOf(" ");

					String connectionId = currentLine.substring(
				start, currentLine.length());

			// The extracted piece starts with the space found above; trimAll removes it together
			// with any leading CR or LF.
			connectionId =trimAll(connectionId," ");


					CommonBaseEvent multiLineMessage;

					multiLineMessage = eventFactory.createCommonBaseEvent();
					multiLineMessage = initMessage(multiLineMessage);

					// parsedata also sets msgFlag, which the text extraction below depends on, so
					// it must run first.
					parsedata(multiLineMessage, currentLine);

					// Storing multiple instances of CommonBaseEvent in a HashMap.

					strMessage = "";

			try {
						if (msgFlag != null) {
							strMessage = CompleteLine.substring(CompleteLine
									.indexOf(msgFlag)
									+ msgFlag.length(), CompleteLine.length());
				}

				if (strMessage != null) {
							messages[arrayIndex].setMsg(strMessage.trim());
				}
			} catch (Exception e) {
			}

					multiLineMessage.setMsg(strMessage.trim());

					m_oMultiLine_Hash.put(new String(connectionId),multiLineMessage);

		

	}

	/**
	 * Fills the event's source component, creation time, extended data, message data and situation
	 * from one record. It walks the space-separated tokens in a fixed order, moving index forward
	 * as each field is consumed. It also sets msgFlag and can replace componentID for all later
	 * records.
	 */
	void parsedata(

		CommonBaseEvent messages, 
		String currentLine

	) {


		// jDate is reused for each record, so it is emptied before this record's date and time are
		// appended.
		if (this.jDate.length() > 0)
			this.jDate.delete(0,this.jDate.length());

		int index = 0;

		GStringTokenizer st = new GStringTokenizer();

		String componentStr = this.componentID;

		String componentType = "IBMMVS";

		st.tokenize(currentLine, " ");


		String initialToken = st.getAt(index).toString();

		// A one-character first token, the bare type letter, shifts every later field right by
		// one: the host name is then token 2 instead of token 1.
		if(initialToken.length() == 1) {
		   index++;
		}


		messages.getSourceComponentId().setLocation(st.getAt(++index).toString());

		messages.getSourceComponentId().setLocationType("Hostname");


		// The date and time tokens are joined and a 0 is appended, so a time token with two
		// fractional digits gives the three that formatter1's SSS reads, for example yyDDD plus
		// HH:mm:ss.hh becoming yyDDDHH:mm:ss.hh0.
		jDate.append(st.getAt(++index).toString());

		jDate.append(st.getAt(++index).toString());

		jDate.append(0);

		parseDate(messages);

		// index still points at the time token, whose position anchors the check for an
		// application field.
		String ts = st.getAt(index).toString();

		int tsIndex = currentLine.indexOf(ts);

		String applicationField = null;

		if (index < st.size()-1) {

			applicationField = st.getAt(++index).toString();
			
			int applicationFieldIndex = currentLine.indexOf(applicationField);

			// Only a token that starts exactly 12 characters after the time token counts as the
			// application. Otherwise index steps back, so the same token is read next as the
			// message flags. Both positions come from indexOf, so they are first occurrences in
			// the line.
			if (applicationFieldIndex-tsIndex != 12) {
						index--;
			} else {
						messages.getSourceComponentId().setApplication(applicationField);
			}

		}

		String msgPrefix = null;
		if ((index < st.size()-1) ) {
			// The flags token goes both into the MSGFLAGS extended data element and into msgFlag
			// for the caller's text extraction.
			msgPrefix = st.getAt(++index).toString();
			messages.addExtendedDataElement(createStringEDE("MSGFLAGS",msgPrefix));
			msgFlag = msgPrefix;
		}


		String msgID = null;
		if ((index < st.size()-1) ) {
			msgID = st.getAt(++index).toString();
		}

		// Parse messageID
		
		int msgIDStart = 0;
		int msgIDLength = 0;
		if (msgID != null) {
			msgIDStart = currentLine.indexOf(msgID);
			// A leading non-letter is stripped unless the token contains HASP; for example,
			// *IEA101A becomes IEA101A, which has 7 characters.
			if (!Character.isLetter(msgID.charAt(0)) && !(msgID.indexOf("HASP")!=-1)) {
			
				msgID = msgID.substring(1);

				
			}
			msgIDLength = msgID.length();
		}

		boolean found = false;

		String msgIDType = null;

		// Only IDs of 6 to 10 characters are classified. Shorter or longer IDs, and those passing
		// no check, leave found false, so no MsgDataElement is set and only the prefix position is
		// moved.
		if (msgID != null && (msgIDLength >= 6 && msgIDLength <= 10))
		{

			if (msgIDLength == 6 && (super.isNum(msgID,msgIDLength-3,3)) )
			{
				found = true;
				msgIDType = "IBM3.3";
			}

			else if (msgIDLength ==7 && (super.isNum(msgID,msgIDLength-4,3)) ) {
				found = true;
				msgIDType = "IBM3.3.1";
				// Get component ID
				if(msgID.equals("IEA101A")) {
					// IEA101A replaces the instance componentID with the rest of the line from the
					// first z/OS onward, so every later event from this parser carries it. The
					// line must contain z/OS, or substring(-1) throws.
					int componentIDIndex = currentLine.indexOf("z/OS");
					this.componentID = currentLine.substring(componentIDIndex);

					componentStr = this.componentID;
				}

			} else if (msgIDLength==8) {
				
				// Any 8-character ID containing HASP is accepted with type Unknown and keeps the
				// default component.
				if(msgID.indexOf("HASP")!=-1 ) //Handling for MSGID as "HASP??"
				{
					found = true;
					msgIDType = "Unknown";
				}
				else if (super.isNum(msgID,msgIDLength-4,3)) {
					found = true;
					msgIDType = "IBM3.1.3.1";
					// These prefix checks form one else-if chain with the last isNum test, so that
					// test runs only for IDs that start with none of CSQ, DSN or BIP.
					if (msgID.startsWith("CSQ")) {
						componentStr = "IBM WebSphere MQ for z/OS";
						componentType = "WebSphereMQ";
					}
					else if (msgID.startsWith("DSN")) {
						componentStr = "IBM DB2 UDB for z/OS";
						componentType = "IBMDB2UDB";
					}
					else if (msgID.startsWith("BIP")) {
						componentStr = "IBM WebSphere MQ Integrator for z/OS";
						componentType = "WebSphereMQIntegrator";
					}

					else if (super.isNum(msgID,msgIDLength-5,4)) {
						msgIDType = "IBM3.4.1";
					}
				}
			} else if (msgIDLength ==9) {
				if (super.isNum(msgID,msgIDLength-6,5)) {
					found = true;
					msgIDType = "IBM3.5.1";
				}
			}
			
			// Any ID of classified length that contains DFH gets the DFH component, and found
			// becomes true regardless of the checks above. Its type is overwritten only when one
			// of these checks passes; otherwise the type set above, possibly null, stays.
			if (msgID.indexOf("DFH") !=-1) {
					
				componentStr = "CICS Transaction Server for z/OS";
				componentType = "CICSTransactionServer";
				
				found = true;
				if (super.isNum(msgID, 3, 4)) {
					msgIDType = "IBM3.4";
				} else if (super.isLet(msgID, 3, 2)) {
					if(super.isNum(msgID, 5, 4)) { // DFHCA5191
						if(msgID.length()==9) {
							msgIDType = "IBM3.2.4";
						}	
						else {
							msgIDType = "IBM3.2.4.1";
						}
					}	
				}
			}
		}	

		if (found == true) {

			messages.setMsgDataElement(eventFactory.createMsgDataElement());

			messages.getMsgDataElement().init();

			messages.getMsgDataElement().setMsgId(msgID);

			messages.getMsgDataElement().setMsgIdType(msgIDType);

			this.findSeverity(messages, msgID);

			// A null type left by the DFH branch is replaced with Unknown.
			if (messages.getMsgDataElement().getMsgIdType() == null) {
				messages.getMsgDataElement().setMsgIdType("Unknown");
			}
		} else {
			if(msgPrefix != null) {
				msgIDStart = currentLine.indexOf(msgPrefix) + msgPrefix.length();
			}
		}


		currentLine.substring(msgIDStart, currentLine.length()).trim();

		messages.getSourceComponentId().setComponent(componentStr);

		messages.getSourceComponentId().setComponentType(componentType);

		messages.getSourceComponentId().setComponentIdType("ProductName");

		messages.getSourceComponentId().setExecutionEnvironment("z/OS");

		messages.getSourceComponentId().setSubComponent("Unknown");

		// The situation is set even when no ID was found, because createSituation maps a null ID
		// to a LOG report situation.
		messages.setSituation(createSituation(msgID));

		return;		

	}

	// start initiated msg situation

	public static final String[] stSucStartInitList = { "IEE042I",
			"IEA371I", "IEA246I", "IEC336I", "IGW061I", "CSQX001I",
			"CSQX251I", "CSQY000I", "CSQX000I", "CSQY001I", "CSQY100I",
			"CSQY110I", "CSQY120I", "CSQX090I", "DFHPA1101", "DFHPA1108",
			"DFHDM0101I", "DFHWB0109I", "DFHSO0100I", "DFHRX0100I",
			"DFHLG0101I", "DFHDH0100I", "DFHXS1100I", "DFHSI1500",
			"DFHTS0100I", "DFHLG0103I", "DFHCP0101I", "DFHPR0104I",
			"DFHAI0101I", "DFHFC0100I", "DFHTD0100I", "DFHLG0745I",
			"DFHLG0748I", "DFHAP1203I", "DFHWB1007", "DFHZC3461",
			"DFHXG6682I", "DFHXG6497I", "DFHXG6495I", "DFHXG6499I",
			"DFHXQ0101I", "DFHTM1798", "DFH0100", "DFHFC6028", "DFHZC6907",
			"DFHCA5191", "DFHCF0101I" };

	/**
	 * Each list feeds the buffer at the same position in appendList. A new list has to be added to
	 * appendList, to sbList in createMsgIDBuffers and to createSituation in matching order.
	 */
	public static final String[] stSucStartComList = { "HASP373",
			"IEF403I", "BIP9141I", "BIP2001I", "CSQX500I", "CSQX022I",
			"CSQY022I", "CSQW130I", "CSQX030I", "CSQX410I", "DFHRX0101I",
			"DFHXS1101I", "DFHWB0110I", "DFHDH0101I", "DFHLG0104I",
			"DFHLG0102I", "DFHTS0101I", "DFHLG0749I", "DFHFC0101I",
			"DFHTD0101I", "DFHCP0102I", "DFHPR0105I", "DFHAI0102I",
			"DFHSI1519I", "DFHWB1008", "DFHSO0101I", "DFHEJ0102", "DFHSZ4002", "DFHZC5966" };

	/**
	 * createSituation checks this list and the next ten declared after it only for IDs that begin
	 * with CSQ.
	 */
	public static final String[] stUnsucStartInitList = { "CSQX005E",
			"CSQX140E", "CSQX142E", "CSQY003I", "DFHDM0105", "DFHZC3480",
			"DFHWB0360", "DFHWB0362", "DFH0101", "DFHPR0106I", "DFHCF0104", "DFHSZ4004", "DFHSZ4005",
			"DFHSZ4006", "DFHSZ4007"};

	public static final String[] stSucRestartInitList = { "CSQX116I",
			"CSQX146I", "CSQX449I", "CSQR001I", "CSQR003I", "DFHZC2427" };

	public static final String[] stUnsucRestartInitList = { "CSQX145E" };

	public static final String[] stSucStopInitList = { "CSQX029I",
			"CSQX009I", "CSQX034I", "CSQX411I", "CSQY002I", "CSQJ367I",
			"DFHDM0102I" };

	public static final String[] stUnsucStopInitList = { "CSQX006E",
			"DFHDM0103" };

	public static final String[] stSucAbortInitList = { "CSQX033E",
			"CSQX054E", "CSQX143E", "CSQX113E", "CSQX153E", "CSQX250E",
			"CSQX599E", "CSQX448E", "CSQY343I", "CSQY005E", "DFHKE1799",
			"DFHZC3462", "DFHZC3222", "DFHZC2307", "DFHXQ0111I",
			"DFHAU3307", "DFHCF0112I", "DFHSZ4003" };

	public static final String[] featureNotavailableList = { "CSQX558E",
			"CSQY330I", "CSQY331E", "CSQY332I", "CSQY333E", "CSQY334E",
			"CSQY335E", "CSQX202E" };

	public static final String[] stCreateSuccList = { "CSQP017I",
			"CSQP013I", "DFHCA5140", "DFHCA5143" };

	public static final String[] stCreateUnsucList = { "CSQR009E",
			"CSQP014I", "DFHAU2220", "DFHCA5141" };

	// situation ( request successfully initated msg)

	public static final String[] stSucReqInitList = { "CSQY009I",
			"CSQY342I", "CSQR022I", "DFHZC2463" };

	// situation ( request un-successfully initated msg)

	public static final String[] stUnsucReqInitList = { "CSQY008I",
			"CSQR023I", "CSQP016I", "DFHXQ0414I" , "DFHTR0113" };

	// situation ( stop is completed msg)

	public static final String[] stSucStopComList = { "CSQX010I",
			"HASP395", "IEF404I", "BIP2002W", "BIP9142I", "DFHXG6498I", "DFHRM0130" };

	// situation ( incorrect configuration msg)

	public static final String[] stConfigureUnsucList = { "IEA513W",
			"IEA515W", "IEA518W", "IEA526I", "IEA590I", "DFHDH0107I", "DFHZC6910" };

	// situation ( correct configuration msg)


	public static final String[] stConfigureSucList = { "IEA519I",
			"IEA520I", "IEA521I", "CSQY101I", "CSQY102I", "CSQY103I",
			"CSQY104I", "CSQY105I", "CSQY106I", "CSQY107I", "CSQY111I",
			"CSQY112I", "CSQY113I", "CSQY121I", "CSQY122I", "CSQY123I",
			"CSQY124I", "CSQX091I", "CSQX092I", "CSQX093I", "CSQX094I",
			"CSQX095I", "CSQX096I", "CSQX098I", "CSQP001I", "CSQP007I",
			"DFHPA1927", "DFHPA1102", "DFHPA1100", "DFHPG0210", "DFHFC0202", "DFHFC0204", "DFHXM0101",
			"DFHPG0101", "DFHXM0105", "DFHAM4893", "DFHAI0202", "DFHDH0105", "DFHDH0106", "DFHLG0302", "DFHZC6935", "DFHPR0101I", "DFHPR0102I", "DFHPR0103I" };

	// situation('feature available' msg)

	public static final String[] featureAvailableList = { "IEA153I",
			"CNZ2000I", "CSQX099I" };

	// Situation(report)

	public static final String[] stReportStatList = { "IEE457I",
			"IEA091I", "IEA370I", "IEE252I", "CSQR007I", "CSQJ370I", "CSQI049I" };

	// situation ('dependency not met' msg)

	public static final String[] stDependencyNotMetList = { "IEA093I" };

	// Situation ( request is successfully complete)

	public static final String[] stSucReqComList = { "DFHXQ0417I" };

	// String[] where the lists of the messages for which a situation is
	// created are stored in an array.

	public static final String[][] appendList = {

	stSucStartInitList, stSucStartComList, stUnsucStartInitList,
			stSucRestartInitList, stUnsucRestartInitList,
			stSucStopInitList, stUnsucStopInitList, stSucAbortInitList,
			featureNotavailableList, stCreateSuccList, stCreateUnsucList,
			stSucReqInitList, stUnsucReqInitList, stSucStopComList,
			stConfigureUnsucList, stConfigureSucList, featureAvailableList,
			stReportStatList, stDependencyNotMetList, stSucReqComList

	};

	// appending strings from String[] to StringBuffer

	public static void createMsgIDBuffers() {

		// The buffers are static and shared by all instances, and each preParse rebuilds them from
		// the lists.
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

		// sbList must list the buffers in exactly the order of appendList, since entry i of
		// appendList is appended into sbList[i]; both hold 20 entries.
		StringBuffer[] sbList = { stSucStartInit, stSucStartCom,
				stUnsucStartInit, stSucRestartInit, stUnsucRestartInit,
				stSucStopInit, stUnsucStopInit, stSucAbortInit,
				featureNotavailable, stCreateSucc, stCreateUnsuc,
				stSucReqInit, stUnsucReqInit, stSucStopCom,
				stConfigureUnsuc, stConfigureSuc, featureAvailable,
				stReportStat, stDependencyNotMet, stSucReqCom };

		for (int i = 0; i < sbList.length; i++) {
			for (int j = 0; j < appendList[i].length; j++) {

				// IDs are concatenated with no separator, so createSituation's indexOf lookup is a
				// plain substring search over the joined text.
				sbList[i].append(appendList[i][j]);

			}

		}

	}

	// Method to set the data values of a situation.

	private static Situation setCbeSituation(String msgTypeForCbe,
			Situation cbeSituation, String reasoningString,
			String successString, String situationQualifierString) {

                // Builds the situation type named by msgTypeForCbe, compared case-insensitively,
                // and sets its reasoning scope. successString goes into the type's disposition,
                // feature disposition, dependency disposition or report category, and the
                // qualifier is set for start, stop and request. An unrecognised type leaves both
                // the situation type and the category name null.
                SituationType situationType = null;
                String categoryName = null;

				if (msgTypeForCbe.equalsIgnoreCase("start")) {
					situationType = eventFactory.createStartSituation();
					situationType.setReasoningScope(reasoningString);
					((StartSituation) situationType)
							.setSuccessDisposition(successString);
					((StartSituation) situationType)
							.setSituationQualifier(situationQualifierString);
					categoryName = "StartSituation";
				} else if (msgTypeForCbe.equalsIgnoreCase("stop")) {
					situationType = eventFactory.createStopSituation();
					situationType.setReasoningScope(reasoningString);
					((StopSituation) situationType)
							.setSuccessDisposition(successString);
					((StopSituation) situationType)
							.setSituationQualifier(situationQualifierString);
					categoryName = "StopSituation";
				} else if (msgTypeForCbe.equalsIgnoreCase("feature")) {
					situationType = eventFactory.createFeatureSituation();
					situationType.setReasoningScope(reasoningString);
					((FeatureSituation) situationType)
							.setFeatureDisposition(successString);
					categoryName = "FeatureSituation";
				} else if (msgTypeForCbe.equalsIgnoreCase("create")) {
					situationType = eventFactory.createCreateSituation();
					situationType.setReasoningScope(reasoningString);
					((CreateSituation) situationType)
							.setSuccessDisposition(successString);
					categoryName = "CreateSituation";
				} else if (msgTypeForCbe.equalsIgnoreCase("request")) {
					situationType = eventFactory.createRequestSituation();
					situationType.setReasoningScope(reasoningString);
					((RequestSituation) situationType)
							.setSuccessDisposition(successString);
					((RequestSituation) situationType)
							.setSituationQualifier(situationQualifierString);
					categoryName = "RequestSituation";
				} else if (msgTypeForCbe.equalsIgnoreCase("configure")) {
					situationType = eventFactory.createConfigureSituation();
					situationType.setReasoningScope(reasoningString);
					((ConfigureSituation) situationType)
							.setSuccessDisposition(successString);
					categoryName = "ConfigureSituation";
				} else if (msgTypeForCbe.equalsIgnoreCase("dependency")) {

					situationType = eventFactory.createDependencySituation();
					situationType.setReasoningScope(reasoningString);
					((DependencySituation) situationType)
							.setDependencyDisposition(successString);
					categoryName = "DependencySituation";
				} else if (msgTypeForCbe.equalsIgnoreCase("report")) {
					situationType = eventFactory.createReportSituation();
					situationType.setReasoningScope(reasoningString);
					((ReportSituation) situationType)
							.setReportCategory(successString);
					categoryName = "ReportSituation";
				}
				cbeSituation.setCategoryName(categoryName);
				cbeSituation.setSituationType(situationType);

		return cbeSituation;
	}

	/**
	 * Maps a message ID to a CBE situation by looking it up in the message ID
	 * buffers. IDs that are not listed yield a "LOG" report situation.
	 * 
	 * @param msgID
	 *            String
	 */
  public static Situation createSituation(String msgID) {

      // The first matching buffer wins. The start-initiated buffer is tested for every ID, the CSQ
      // block only for CSQ IDs, and the final group for any ID that got that far. A null, blank or
      // unmatched ID gives a report situation with category LOG.
      Situation cbeSituation = eventFactory.createSituation();

      if (msgID != null && msgID.trim().length() > 0) {
	     // An ID containing HASP loses its first character before lookup, so $HASP373 becomes
	     // HASP373, the form listed in stSucStartComList.
	     if(msgID.indexOf("HASP")!=-1) //Handling for MSGID as "HASP??"
	 	    msgID = msgID.substring(1);
	 	     
          if(stSucStartInit.toString().indexOf(msgID)!=-1)
              return setCbeSituation("start", cbeSituation, "INTERNAL", "SUCCESSFUL", "START INITIATED");
          else if(msgID.startsWith("CSQ")) {
        	  
              if(stUnsucStartInit.toString().indexOf(msgID)!=-1)
                  return setCbeSituation("start", cbeSituation, "INTERNAL", "UNSUCCESSFUL", "START INITIATED");
              if(stSucRestartInit.toString().indexOf(msgID)!=-1)
                  return setCbeSituation("start", cbeSituation, "INTERNAL", "SUCCESSFUL", "RESTART INITIATED");
              if(stUnsucRestartInit.toString().indexOf(msgID)!=-1)
                  return setCbeSituation("start", cbeSituation, "INTERNAL", "UNSUCCESSFUL", "RESTART INITIATED");
              if(stSucStopInit.toString().indexOf(msgID)!=-1)
                  return setCbeSituation("stop", cbeSituation, "INTERNAL", "SUCCESSFUL", "STOP INITIATED");
              if(stUnsucStopInit.toString().indexOf(msgID)!=-1)
                  return setCbeSituation("stop", cbeSituation, "INTERNAL", "UNSUCCESSFUL", "STOP INITIATED");
              if(stSucAbortInit.toString().indexOf(msgID)!=-1)
                  return setCbeSituation("stop", cbeSituation, "INTERNAL", "SUCCESSFUL", "ABORT INITIATED");
              if(featureNotavailable.toString().indexOf(msgID)!=-1)
                  return setCbeSituation("feature", cbeSituation, "INTERNAL", "NOT AVAILABLE",null);
              if(stCreateSucc.toString().indexOf(msgID)!=-1)
                  return setCbeSituation("create", cbeSituation, "INTERNAL", "SUCCESSFUL",null);
              if(stCreateUnsuc.toString().indexOf(msgID)!=-1)
                  return setCbeSituation("create", cbeSituation, "INTERNAL", "UNSUCCESSFUL",null);
              if(stSucReqInit.toString().indexOf(msgID)!=-1)
                  return setCbeSituation("request", cbeSituation, "EXTERNAL", "SUCCESSFUL",
                      "REQUEST INITIATED");
              if(stUnsucReqInit.toString().indexOf(msgID)!=-1)
                  return setCbeSituation("request", cbeSituation, "INTERNAL", "UNSUCCESSFUL",
                      "REQUEST INITIATED");
          }
              if(stSucStartCom.toString().indexOf(msgID)!=-1)
                  return setCbeSituation("start", cbeSituation, "INTERNAL", "SUCCESSFUL", "START COMPLETED");
              if(stSucStopCom.toString().indexOf(msgID)!=-1)
                  return setCbeSituation("stop", cbeSituation, "INTERNAL", "SUCCESSFUL", "STOP COMPLETED");
              if(featureAvailable.toString().indexOf(msgID)!=-1)
                  return setCbeSituation("feature", cbeSituation, "INTERNAL", "AVAILABLE",null);
              if(stConfigureSuc.toString().indexOf(msgID)!=-1)
                  return setCbeSituation("configure", cbeSituation, "INTERNAL", "SUCCESSFUL",null);
              if(stConfigureUnsuc.toString().indexOf(msgID)!=-1)
                  return setCbeSituation("configure", cbeSituation, "INTERNAL", "UNSUCCESSFUL",null);
              if(stReportStat.toString().indexOf(msgID)!=-1)
                  return setCbeSituation("report", cbeSituation, "INTERNAL", "STATUS",null);
              if(stDependencyNotMet.toString().indexOf(msgID)!=-1)
                  return setCbeSituation("dependency", cbeSituation, "INTERNAL", "NOT MET",null);
          
          }
          return setCbeSituation("report", cbeSituation, "INTERNAL", "LOG",null);
      }   


	/**
	 * Grows multiLineMessages by MessageArraySize slots, copying the old entries and filling each
	 * new slot with a fresh event.
	 */
	private void increaseCBEMsgArraySize() {

		int mlArraySize = multiLineMessages.length;
		CommonBaseEvent tempArray[] = new CommonBaseEvent[mlArraySize
				+ super.MessageArraySize];
		System.arraycopy(multiLineMessages, 0, tempArray, 0, mlArraySize);
		multiLineMessages = tempArray;

		for (int i = mlArraySize; i < multiLineMessages.length; i++) {
			multiLineMessages[i] = eventFactory.createCommonBaseEvent();
		}
	}

	/**
	 * Sets the event severity from the message type code, the last
	 * character of the message ID.
	 * 
	 * @param messages
	 * @param msgID
	 */
	public void findSeverity (CommonBaseEvent messages, String msgID) {

		// message IDs must have a length
		if (msgID == null || msgID.length() == 0)
			return;

		char msgTypeCode = msgID.charAt(msgID.length() - 1);

		switch (msgTypeCode) {
			case 'W':
				messages.setSeverity((short)60);
				break;
			case 'A':
			 	messages.setSeverity((short)50);
				break;
			case 'E':
				messages.setSeverity((short)30);
				break;
			case 'I':
				messages.setSeverity((short)10);
				break;

			default:
				break;
		}
	}


	/**
	 * Set CreationTime for the event
	 * 
	 * @param messages
	 */
	public void parseDate(CommonBaseEvent messages) {
		
		// Nothing is set for an empty jDate. The parsed date is formatted as yyyy-MM-dd
		// HH:mm:ss.SSS, the space at index 10 becomes T, and 000 is appended as three more
		// fractional digits.
		String jdate = new String(jDate.toString());
		if(jdate == null || jdate.length() == 0)
			return;
			
		Date creationDate = formatter1.parse(jdate,
				new ParsePosition(0));

		StringBuffer CreationTime = new StringBuffer(formatter
				.format(creationDate));

		CreationTime.replace(10, 11, "T");

		CreationTime.append("000");

		// figure out our time zone offset

		Calendar local_cal = Calendar.getInstance();

		local_cal.setTime(creationDate);

		// The offset is the default zone's raw offset plus its daylight offset at the parsed
		// instant, in minutes; for example, -300 becomes -05:00 and 330 becomes +05:30.
		int offsetFromUtcMinutes = (local_cal.get(Calendar.ZONE_OFFSET) + local_cal
				.get(Calendar.DST_OFFSET)) / 60000;

		if (offsetFromUtcMinutes < 0) {
			CreationTime.append("-");
		} else {
			CreationTime.append("+");
		}

		offsetFromUtcMinutes = Math.abs(offsetFromUtcMinutes);

		String offset_Hours = String.valueOf(offsetFromUtcMinutes / 60);

		if (offset_Hours.length() == 1)
			CreationTime.append("0");

		CreationTime.append(offset_Hours);

		CreationTime.append(":");

		String offset_minutes = String
				.valueOf(offsetFromUtcMinutes % 60);

		if (offset_minutes.length() == 1)
			CreationTime.append("0");

		CreationTime.append(offset_minutes);

		// append the time zone offset for the Time
		messages.setCreationTime(CreationTime.toString().trim());
	}

	/**
	 * Empty, so the error messages trimAll passes here are discarded.
	 */
	public void PrintOnConsole(String s) {
	}

	/**
	 * Returns the next non-empty line, trimmed, or null once reading fails; any exception,
	 * including trim on a null result from readALine, yields null. It also sets currentLine,
	 * firstChar and originalLine, and it bumps both counters even when it returns null.
	 */
	private String readNextLine() {
		try {
			do {
				currentLine = readALine().trim();
			} while (currentLine.equals("") || currentLine.length() == 0);
		} catch (Exception e) {
			currentLine = null;
		}

		if (currentLine != null && currentLine.length() != 0)
			firstChar = currentLine.charAt(0);
		else
			firstChar = '\0';

		// strip leading spaces unless this is a system log
		if (this.logfiletype != 1 && currentLine != null)
			currentLine = currentLine.replaceAll("^ +", "");

		originalLine = currentLine;

		lineNumber++;

		debugBack++;

		return currentLine;
	}


	/**
	 * Appends data as one line to the named file, opening and closing the stream on each call;
	 * errors are printed, not thrown.
	 */
	private void debugOut(String file, String data){
	
	
		try{

	
		   PrintStream pstreamout = new PrintStream(new FileOutputStream (file, true));

	
		   pstreamout.println(data);
	
	
		   pstreamout.close() ;
	
	
		}catch(Exception e) {e.printStackTrace();}
	
	
	}

	/**
	 * Strips leading CR and LF characters when trimString is a single space, then removes repeated
	 * copies of trimString from both ends, so CR, LF, space, 42, space becomes 42. A null aString
	 * returns the empty string through the outer catch. trimString must not be empty, since every
	 * string starts and ends with the empty string and the loops would never end.
	 */
	public String trimAll(String aString, String trimString) {
		try {
			try {
				aString.trim();
			} catch (Exception e) {
				PrintOnConsole("CTRACE BACE 00007_1# " + e);
			}

			try {

				if (trimString.equals(" ")) {

					char a = (char) 10;

					char b = (char) 13;

					while (aString.startsWith(String.valueOf(b))
							|| (aString.startsWith(String.valueOf(a)))) {
						// Each pass removes trimString.length() characters, which is one here, so
						// exactly one CR or LF goes per pass.
						aString = aString.substring(trimString.length(),
								aString.length());

					}
				}

			} catch (Exception e) {
				PrintOnConsole("CTRACE BACE 00007_2# " + e);
			}
			while (aString.startsWith(trimString)) {
				aString = aString.substring(trimString.length(), aString
						.length());

			}

			while (aString.endsWith(trimString)) {
				aString = aString.substring(0, aString.length()
						- trimString.length());

			}

			return aString;
		} catch (Exception e) {
			PrintOnConsole("CTRACE BACE 00007# " + e);

			return "";

		}

	}

}
