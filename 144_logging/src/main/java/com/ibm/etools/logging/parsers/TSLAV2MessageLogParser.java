/*
 * Reads a message log line by line and turns each record into a CommonBaseEvent, returning them in
 * batches from parseNext. A record begins with a line whose first token has a yyyy-MM-dd shape.
 * processFirstLine stores that line's date, time, location and message id in the *_key fields and
 * starts the message text in extendedMsgBuffer, and later non-blank lines are appended to the
 * buffer. createMessageEntry writes a record only when the next first line arrives or input ends,
 * so these fields carry one pending record between calls. It fills the event, picks a situation
 * from keywords, splits named sections into extended data elements, then clears the record state.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.util.ProductLocationFormatUtil;
import com.ibm.etools.logging.parsers.utilities.GStringTokenizer;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * Parser for the TSLAV2 Message Log Parser
 */
public class TSLAV2MessageLogParser extends AbstractLogParser {

	/**
	 * Line being processed; both readNextLine and parseNext assign it, and each error handler call
	 * passes it for context.
	 */
	private String currentLine;
	/**
	 * Incremented after each successful read in readNextLine.
	 */
	private long lineNumber;
	/**
	 * Number of events built by createMessageEntry; compared with processCount at end of input to
	 * tell whether a record is still pending.
	 */
	private int addCount;
	/**
	 * Number of first lines handled by processFirstLine.
	 */
	private int processCount;

	/**
	 * Message text of the pending record: the first line from its fifth token on, then each
	 * trimmed continuation line followed by one space. The same buffer object is emptied in place
	 * and reused.
	 */
	private StringBuffer extendedMsgBuffer = new StringBuffer();
	/**
	 * Third token of the first line; when null, createMessageEntry falls back to the local host
	 * id.
	 */
	private String location_key = null;
	/**
	 * Severity derived from the last fourth token seen; reset() does not clear it, and
	 * createMessageEntry applies it only when above zero.
	 */
	private short severity_key;
	/**
	 * Fourth token of the first line; put in front of the message text and stored as the message
	 * id.
	 */
	private String msg_id_key;
	/**
	 * Creation time formatted from the first two tokens; stays null when the line has three or
	 * fewer tokens.
	 */
	private String creationTime_key = null;
	/**
	 * True from processFirstLine until createMessageEntry writes the pending record.
	 */
	private boolean nextEntry;

	/**
	 * Section headings searched for in the message text; each one found becomes an extended data
	 * element named after the heading, and their order decides where a section is cut off in
	 * addExtendedElements.
	 */
	String[] extendedElements = { "Explanation", "System Action",
			"Operator Response", "Administrator Response",
	"Programmer Response", "Level 3 Support" };

	/**
	 * Text found for each heading, index-aligned with extendedElements; rebuilt on every
	 * addExtendedElements call, with null for headings not present.
	 */
	String[] sectionArray = null;

	/**
	 * This returns the default date formats.
	 * 
	 * @return the default date formats. The first element of the resulting
	 * 			array is the most used date format.
	 */
	public String[] getDefaultDateFormats() {
		// The pattern has the shape of the first two tokens of a record's first line joined by one
		// space, which is the string processFirstLine builds for getFormattedCreationTime.
		return new String[] {"yyyy-MM-dd HH:mm:ss.SSS"};
	}

	/**
	 * Parse log and return array of CommonBaseEvent objects
	 * 
	 * @throws LogParserException
	 */

	public CommonBaseEvent[] parseNext() throws LogParserException {

		CommonBaseEvent[] temp = (CommonBaseEvent[]) null;

		// Initialize array index to 0
		arrayIndex = 0;

		// Any Throwable from reading or building events goes to the exception handler, after which
		// the batch logic below still runs.
		try {

			// readNextLine returns null both at end of input and when a read fails, so either one
			// ends the loop.
			while (( (currentLine = readNextLine()) != null)) {

				// trim each line
				currentLine = currentLine.trim();

				// skip lines with no content
				if (currentLine.equals(""))
					continue;

				// Check to see if this is a new record.
				if (isRecordFirstLine(currentLine)) {

					// yes, it is a new record
					// Write out any existing entries
	                if (nextEntry) {
		               	// The previous record's keys and buffer are still intact here, so it must
		               	// be written before processFirstLine overwrites them.
		               	createMessageEntry();
					}

					// process new first line
					processFirstLine(currentLine);  
	 
					// createMessageEntry advances arrayIndex by one per event, so reaching
					// MessageArraySize means the batch is full; the record just started stays
					// pending in the fields and is written on the next call.
					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}
				}
				else {

					// No it is not a new record. It is a continuation of
					// an existing record.So dump it into the buffer
					extendedMsgBuffer.append(currentLine);
					// Separates continuation lines so that words from adjacent lines do not merge.
					extendedMsgBuffer.append(" ");
				}

			}


			// A first line was processed but its event not yet built; end of input is the only
			// other point where it can be written.
			if (addCount < processCount) {
				createMessageEntry();
			}
			else if(addCount > processCount){
				// More events than first lines means the counters are out of step, which is
				// reported as a parser error.
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("IBM_TSLA_MESSAGE_LOG_PARSER_ERROR_"));
			}
		} catch (Throwable e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("IBM_TSLA_MESSAGE_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
		}

		// Reported when curLineNumber or recordCount is still zero; recordCount is incremented
		// once per event in createMessageEntry.
		if (curLineNumber == 0 || recordCount == 0) {
			getExceptionHandler().handleException(
					LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}

		// A partial batch is returned with the unused tail set to null, e.g. with MessageArraySize
		// 50 and three events, slots 3 to 49 are nulled.
		if (arrayIndex != 0) {
			for (int i = arrayIndex; i < MessageArraySize; i++) {
				messages[i] = null; 
			}
			temp = messages;
		}
		else {
			temp = (CommonBaseEvent[]) null;
			// No events in this call means the input is exhausted, so null is returned and end of
			// file is flagged.
			setEndOfFile();
		}

		return temp;
	}

	/**
	 * Splits a record's first line on spaces: token 0 is the date, 1 the time, 2 the location, 3
	 * the message id, and the text from token 4 on is the message. Errors go to the exception
	 * handler rather than being thrown.
	 */
	private void processFirstLine(String line) throws LogParserException
	{

		try {

			GStringTokenizer strTok = new GStringTokenizer(); 

			strTok.tokenize(line, " ");
			String dateString = null;
			String timeString = null;

			// reset
			resetBuffer(extendedMsgBuffer);

			// Date and time are only read when there are more than two tokens.
			if (strTok.size() > 2) {

				if (strTok.get(0) != null) {
					dateString = (String) strTok.get(0);

				}
				if (strTok.get(1) != null) {
					timeString = (String) strTok.get(1);

				}
				if ((dateString != null) && (timeString != null))
					creationTime_key = getFormattedCreationTime(dateString +" "+ timeString);

			}

			if (strTok.get(2) != null) {
				location_key = (String) strTok.get(2);

			}
			// The id's last character sets the severity, e.g. an id ending in W gives 30.
			if (strTok.get(3) != null) {
				msg_id_key = (String) strTok.get(3);
				//set severity
				severity_key = getSeverity(msg_id_key);

			}
			String msg=null;
			if (strTok.size() > 4) {
				// Taking a substring from the first occurrence of the fifth token keeps the
				// message's original spacing instead of rejoining tokens.
				msg = line.substring(line.indexOf((String) strTok.get(4)));

				extendedMsgBuffer.append(msg);
			}

			// Marks a record as pending until the next first line or end of input.
			processCount++;
			nextEntry = true;

		} catch (Exception ex) {
			this.getExceptionHandler().handleException(
					ex,
					LogParserUtilities.getResourceString("IBM_TSLA_MESSAGE_LOG_PARSER_ERROR_"),
					curLineNumber, currentLine);
		}

	}
	/**
	 * This method number is used to map various severity codes
	 * to standard severity levels, where 10 = Info, 30 = Warning
	 * and 50 = Error.
	 * 
	 * @param msg the String representing log message severity 
	 * @return 10 = Info, 30 = Warning or 50 = Error     
	 */
	private short getSeverity(String msg) throws LogParserException
	{
		// Ids whose last letter is not I, W or E get 10; 0 comes back only if the check throws and
		// the handler returns, and createMessageEntry then leaves severity unset.
		short result = 0;

		try {
			if (msg.endsWith("I")) {
				result = 10; 
			}
			else if (msg.endsWith("W")) {
				result = 30;
			}
			else if (msg.endsWith("E")) {
				result = 50;
			}
			else
				result = 10;


		} catch (Exception ex) {
			this.getExceptionHandler().handleException(
					ex,
					LogParserUtilities.getResourceString("IBM_TSLA_MESSAGE_LOG_PARSER_ERROR_"),
					curLineNumber, currentLine);
		}
		return result;

	}

	/**
	 * Cuts the message text into the sections named in extendedElements and attaches each
	 * non-blank one to the current event. A section starts one character past its heading,
	 * skipping a separator such as a colon, and ends at the first heading, in array order, found
	 * in the rest of the text. For 'X1E:msg Explanation: no file System Action: stops ' the
	 * Explanation section is ' no file ' and System Action is ' stops '.
	 */
	private void addExtendedElements() throws LogParserException
	{

		String msg = extendedMsgBuffer.toString();

		sectionArray = new String[extendedElements.length];
		int sectionStartIndex = 0;

		try {
			for (int i = 0; i < extendedElements.length; i++) {

				sectionStartIndex = msg.indexOf(extendedElements[i]);

				if (msg.indexOf(extendedElements[i]) >= 0) {
					String segment = msg.substring(sectionStartIndex + extendedElements[i].length() + 1);

					// The else branch keeps the whole remainder when no listed heading follows, so
					// a final section runs to the end of the text.
					for (int j = 0; j < extendedElements.length; j++) {
						if (segment.indexOf(extendedElements[j]) >= 0) {
							int endIndex = segment.indexOf(extendedElements[j]);
							segment = segment.substring(0, endIndex);
							sectionArray[i] = segment;
							break;
						}
						else
							sectionArray[i] = segment;

					}

				}

			}
		} catch (Exception ex) {
			this.getExceptionHandler().handleException(
					ex,
					LogParserUtilities.getResourceString("IBM_TSLA_MESSAGE_LOG_CBE_RECORD_PARSER_ERROR_"),
					curLineNumber, currentLine);
		}

		// add information to the extended data element. 
		try {
			for (int i = 0; i < extendedElements.length; i++) {
				// Absent headings stay null and blank sections are skipped, so only sections with
				// text become elements.
				if ( (sectionArray[i] != null) && (sectionArray[i].trim().length() > 0) ) {
					// put the object in the messages array into arrayIndex array position.   

					messages[arrayIndex].addExtendedDataElement(createStringEDE(extendedElements[i], sectionArray[i]));

				}
			}
		} catch (Exception ex) {
			this.getExceptionHandler().handleException(
					ex,
					LogParserUtilities.getResourceString("IBM_TSLA_MESSAGE_LOG_CBE_RECORD_PARSER_ERROR_"),
					curLineNumber, currentLine);
		}
	}

	/**
	 * Builds the event in slot arrayIndex from the pending record's fields, then advances the slot
	 * and clears record state. An event object already in the array is reinitialised and reused
	 * rather than replaced.
	 */
	private void createMessageEntry() throws LogParserException
	{

		try {

		   	if (messages[arrayIndex] == null) { 
					messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}
	
				messages[arrayIndex].init();
				// Each event gets a new global id even when its slot object is reused.
				messages[arrayIndex].setGlobalInstanceId(Guid.generate());

				// set Source Component Identification
				messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
				messages[arrayIndex].getSourceComponentId().init();

				// set creation time
				if (creationTime_key != null)
					messages[arrayIndex].setCreationTime(creationTime_key);
	
				// set severity
				if (severity_key > 0)
					messages[arrayIndex].setSeverity(severity_key);

				// set message id 
				if (msg_id_key != null) {
					// The id goes in front of the text as 'ID:' before truncation and situation
					// detection, so both see it.
					extendedMsgBuffer.insert(0, msg_id_key + ":");
				}

				// set message
				if (extendedMsgBuffer.length() > 1024) {
					messages[arrayIndex].setMsg(extendedMsgBuffer.substring(0, 1024));
					messages[arrayIndex].addExtendedDataElement(createStringEDE("message", extendedMsgBuffer.toString()));
				}
				else
					messages[arrayIndex].setMsg(extendedMsgBuffer.toString());

				// set component identification
				messages[arrayIndex].getSourceComponentId().setComponent(
				"IBM Tivoli Service Level Advisor v2.1.1");
				messages[arrayIndex].getSourceComponentId().setComponentType(
				"http://www.ibm.com/namespaces/autonomic/Tivoli_componentTypes");
				messages[arrayIndex].getSourceComponentId().setComponentIdType(
				"ProductName");

				messages[arrayIndex].getSourceComponentId().setSubComponent("Unknown");

				// set the location from HOSTNAME is location_key is null.
				if (location_key != null){
					messages[arrayIndex].getSourceComponentId().setLocation(location_key);
					messages[arrayIndex].getSourceComponentId().setLocationType(ProductLocationFormatUtil.getLocationType(location_key));
				}else{
					messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
					messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);
				}

				// set message id 
				if (msg_id_key != null) {
					// set msg data element
					if (messages[arrayIndex].getMsgDataElement() == null) {
						MsgDataElement msgDataElement = eventFactory.createMsgDataElement();
						msgDataElement.init();
						msgDataElement.setMsgId(msg_id_key);
						msgDataElement.setMsgIdType("IBM3.2.4.1");
						messages[arrayIndex].setMsgDataElement(msgDataElement);
					}
					else {
						messages[arrayIndex].getMsgDataElement().setMsgId(msg_id_key);
						messages[arrayIndex].getMsgDataElement().setMsgIdType("IBM3.2.4.1");
					}
				}
				// The situation is picked from keywords in the full text, including the id prefix.
				messages[arrayIndex].setSituation(detectSituation(extendedMsgBuffer.toString())); 

				// add extended elements
				addExtendedElements();

				// These steps must stay after addExtendedElements because reset() empties the
				// buffer it reads; if anything above throws, arrayIndex and addCount stay
				// unchanged and the next record fills the same slot.
				nextEntry = false;
				arrayIndex = arrayIndex +1;
				recordCount= recordCount +1;
				addCount++;

				reset();


		} 
		catch (Exception e) {
			this.getExceptionHandler().handleException(
					e,
					LogParserUtilities
					.getResourceString("IBM_TSLA_MESSAGE_LOG_CBE_RECORD_PARSER_ERROR_"),
					curLineNumber, currentLine);
		}

	}	

	/**
	 * Chooses the situation from the first matching keyword in a fixed order, using case-sensitive
	 * substring tests; text holding both 'Starting' and 'Shutdown complete' yields START
	 * INITIATED. Blank text or text with no keyword yields a LOG report situation. Unlike the
	 * other helpers, it throws a LogParserException on failure.
	 */
	private Situation detectSituation(String msg) throws LogParserException {
		Situation cbeSituation;
		cbeSituation = eventFactory.createSituation();
		try {
			if ((msg != null) && (msg.trim().length() > 0)) {
				if (msg.indexOf("Starting") >= 0) {
					// Start
					StartSituation cbeStartSituation = eventFactory
							.createStartSituation();
					cbeStartSituation.setReasoningScope("INTERNAL");
					cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
					cbeStartSituation.setSituationQualifier("START INITIATED");
					cbeSituation.setCategoryName("StartSituation");
					cbeSituation.setSituationType(cbeStartSituation);
				} else if ((msg.indexOf("Started") >= 0)
						|| (msg.indexOf("loaded") >= 0)
						|| (msg.indexOf("Initialized") >= 0)) {
					// Start completed
					StartSituation cbeStartSituation = eventFactory
							.createStartSituation();
					cbeStartSituation.setReasoningScope("INTERNAL");
					cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
					cbeStartSituation.setSituationQualifier("START COMPLETED");
					cbeSituation.setCategoryName("StartSituation");
					cbeSituation.setSituationType(cbeStartSituation);
				} else if (msg.indexOf("Failed to initialize") >= 0) {
					// Start failure
					StartSituation cbeStartSituation = eventFactory
							.createStartSituation();
					cbeStartSituation.setReasoningScope("INTERNAL");
					cbeStartSituation.setSuccessDisposition("UNSUCCESSFUL");
					cbeStartSituation.setSituationQualifier("START INITIATED");
					cbeSituation.setCategoryName("StartSituation");
					cbeSituation.setSituationType(cbeStartSituation);
				} else if ((msg.indexOf("Configured") >= 0)
						|| (msg.indexOf("created") >= 0)
						|| (msg.indexOf("Configuration changed") >= 0)) {
					// Configure Situation
					ConfigureSituation cbeConfigureSituation = eventFactory
							.createConfigureSituation();
					cbeConfigureSituation.setReasoningScope("INTERNAL");
					cbeConfigureSituation.setSuccessDisposition("SUCCESSFUL");
					cbeSituation.setCategoryName("ConfigureSituation");
					cbeSituation.setSituationType(cbeConfigureSituation);
				} else if (msg.indexOf("Requested") >= 0) {
					// Request
					RequestSituation cbeRequestSituation = eventFactory
							.createRequestSituation();
					cbeRequestSituation.setReasoningScope("INTERNAL");
					cbeRequestSituation.setSuccessDisposition("SUCCESSFUL");
					cbeRequestSituation
							.setSituationQualifier("REQUEST COMPLETED");
					cbeSituation.setCategoryName("RequestSituation");
					cbeSituation.setSituationType(cbeRequestSituation);
				} else if (msg.indexOf("Shutting down") >= 0) {
					// Stop initiated
					StopSituation cbeStopSituation = eventFactory
							.createStopSituation();
					cbeStopSituation.setReasoningScope("INTERNAL");
					cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
					cbeStopSituation.setSituationQualifier("STOP INITIATED");
					cbeSituation.setCategoryName("StopSituation");
					cbeSituation.setSituationType(cbeStopSituation);
				} else if (msg.indexOf("Shutdown complete") >= 0) {
					// Stop completed
					StopSituation cbeStopSituation = eventFactory
							.createStopSituation();
					cbeStopSituation.setReasoningScope("INTERNAL");
					cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
					cbeStopSituation.setSituationQualifier("STOP COMPLETED");
					cbeSituation.setCategoryName("StopSituation");
					cbeSituation.setSituationType(cbeStopSituation);
				} else {
					ReportSituation cbeReportSituation = eventFactory
							.createReportSituation();
					cbeReportSituation.setReasoningScope("INTERNAL");
					cbeReportSituation.setReportCategory("LOG");
					cbeSituation.setCategoryName("ReportSituation");
					cbeSituation.setSituationType(cbeReportSituation);
				}
			} else {
				ReportSituation cbeReportSituation = eventFactory
						.createReportSituation();
				cbeReportSituation.setReasoningScope("INTERNAL");
				cbeReportSituation.setReportCategory("LOG");
				cbeSituation.setCategoryName("ReportSituation");
				cbeSituation.setSituationType(cbeReportSituation);
			}
		} catch (Exception e) {
			throw new LogParserException(
					LogParserUtilities
					.getResourceString("IBM_TSLA_MESSAGE_LOG_CREATE_SITUATION_ERROR_"));
		}
		return cbeSituation;
	}

	/**
	 * A line starts a record when it begins with a digit and its first space-delimited token is
	 * longer than seven characters with '-' at positions 4 and 7, the shape of yyyy-MM-dd. The
	 * caller has already trimmed the line and skipped empty ones, so charAt(0) has a character to
	 * read.
	 */
	private boolean isRecordFirstLine(String line) throws LogParserException {

		boolean result = false;

		if (Character.isDigit(line.charAt(0)) == true) {

			// A space anywhere means indexOf below finds one, so the substring has a valid end.
			if (line.lastIndexOf(" ") >= 0) {

				String dateString = line.substring(0, line.indexOf(" "));
				if (dateString.length() > 7 && dateString.charAt(4) == '-' && dateString.charAt(7) == '-') {
					result = true;
				}

			}

		}

		return result;
	}

	public String getName() {

		return "IBM Tivoli Service Level Advisor Message Log";
	}

	public String getVersion() {

		return "5.1.2";
	}

	/**
	 * This method will clean up the StringBuffer data structure.
	 *
	 * @param data the StringBuffer that needs to be cleared
	 * @throws LogParserException if there is an error parsing the log.
	 */
	public void resetBuffer(StringBuffer data) throws LogParserException {
		try {

			// Emptying in place keeps the same buffer object, which extendedMsgBuffer goes on
			// using.
			if (data != null)
				data.replace(0, data.length(), "");

		} catch (Exception ex) {
			this.getExceptionHandler().handleException(
					ex,
					LogParserUtilities
					.getResourceString("IBM_TSLA_MESSAGE_LOG_PARSER_ERROR_"),
					curLineNumber, currentLine);

		}
	}

	/** 
	 * Read the next line from the file and increment the line number.
	 *  
	 */
	private String readNextLine() {
		try {
			currentLine = readALine();
			lineNumber++;
		} catch (LogParserException e) {
			currentLine = null;
		}
		return currentLine;
	}

	/**
	 * Clears the per-record keys and the buffer once an event is built, so the next first line
	 * starts fresh.
	 */
	private void reset() throws LogParserException{

		creationTime_key=null;
		resetBuffer(extendedMsgBuffer);
		location_key = null;
		msg_id_key = null;
	}

}
