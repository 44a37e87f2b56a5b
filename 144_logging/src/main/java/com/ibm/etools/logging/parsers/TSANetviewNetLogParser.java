package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.regex.Pattern;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

/**
 * Log parser that converts TSA z/OS NetView net log records 
 * to CBE
 */
public class TSANetviewNetLogParser extends AbstractLogParser {

	private String nextLine = null;
	private String currentLine;
	private Result curTime = null;
	private Result nextTime = null;
	private String creationTime;
	private short severity;
	
	private static final String STRING_TASK_NAME = "Task Name";
	private static final String STRING_DOMAIN_ID = "Domain ID";
	private static final String STRING_MESSAGE_HEADER_TYPE = "Message Header Type";
	private static final String STRING_MESSAGE_TYPE = "Message Type";
	
	private static final String STRING_ACTIVE      = "ACTIVE";
	private static final String STRING_STARTED     = "started successful";
	private static final String STRING_NOT_ACTIVE  = "NOT ACTIVE";
	private static final String STRING_REQUEST_FAILED = "REQUEST FAILED";
	private static final String STRING_STOPPED     = "STOPPED";
	private static final String STRING_ENDED       = "ENDED";
	
	private static final String STRING_ENTIRE = "ENTIRE DATA SET PRINTED";
	private static final String STRING_NETVIEW = "N E T V I E W        PRINT LOG/TRACE UTILITY ";
	private static final String STR_STARS = "********";


	Result res = null;
	Pattern msgIDPattern1, msgIDPattern2, msgIDPattern3,  msgIDPattern4;
	
	String msgID;

	String taskName;
	String domainId;
	String messageHeaderType;
	String messageType;

	String date = null;

	/**
	 * Creates an instance of TSANetviewNetLogParser
	 */
	public TSANetviewNetLogParser() {
		currentLine = "";
		msgIDPattern1 =  Pattern.compile("^[A-Z]{3}\\d{3}[A-Z]{1}$");      //e.g. FLG023I
		msgIDPattern2 =  Pattern.compile("^[A-Z]{3}\\d{4}[A-Z]{1}$");      //e.g. GFS0312B
		msgIDPattern3 =  Pattern.compile("^[A-Z]{4}\\d{3}[A-Z]{1}$");      //e.g. ITAO023I
		msgIDPattern4 =  Pattern.compile("^[A-Z]{4}\\d{4}[A-Z]{1}$");      //e.g. ITEC1032W
	}

	/**
	 * Get Default date formats 
	 */
	public String[] getDefaultDateFormats(){
		return new String[]{ "dd/MM/yy HH:mm:ss" };
	}

	/**
	 * Return a string representing the log parser feature name.
	 * @return A String
	 */
	public String getName() {
		return "IBM Tivoli System Automation (TSA)z/OS MVS NetLog";
	}

	/**
	 * This is the only method to be implemented 
	 * by the subclass.<br>
	 * @return CommonBaseEvent[]
	 * @exception LogParserException
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		// Fills the shared messages array, up to MessageArraySize events per call. The array is
		// reused between calls; slots past the last filled one are nulled before a partial batch
		// is returned. A null return marks end of file.
		try {

			arrayIndex = 0;
			while ((currentLine = getLogRecord()) != null) {
				if ((currentLine.length() > 0)) {
					if (filterExitClassInstance != null) {
						try {
							// curTime is dereferenced here before parseEachRecord checks it for
							// null, so with a filter set a record without a timestamp throws. The
							// outer catch then ends this batch.
							boolean pass = filterExitClassInstance.filter(new StringBuffer(String.valueOf(
									curTime.getDate())).append("@").append(currentLine).toString());
							if (pass == false)
								continue;
						} catch (AdapterException aex) {
							getExceptionHandler().handleException(aex,
									LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_",
											currentLine));
						}
					} 

					if (parseEachRecord()) {
						createCBEventRecord();
						arrayIndex++;
						recordCount++;
					}

					// A full batch is returned at once. getLogRecord keeps its look-ahead line, so
					// the next call resumes with the following record.
					if (arrayIndex == MessageArraySize) {
						//reset for next set of events
						arrayIndex = 0;
						return messages;						
					}
				}
			}

			// Reports an error when nothing was read, or nothing yielded an event. This also
			// happens on a later call once all records are consumed, if recordCount is zero.
			if (curLineNumber == 0 || recordCount == 0) {
				getExceptionHandler().handleException(
						LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
		} catch(Exception ex) 	{
			getExceptionHandler().handleException(ex, 	LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), 
					curLineNumber, currentLine);			

		}
		// Nothing collected in this call means input is exhausted.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}
		for (int index = arrayIndex; index < MessageArraySize; index++) {
			messages[index] = null;
		}
		return messages;
	}

	/**
	 * Splits one record's first line by fixed columns: task name up to column 20, domain id from
	 * 19, header type from 24, message type from 39, message id from 40. The text after the id
	 * replaces currentLine as the message body. Returns false, and no event is made, when the
	 * record has no timestamp or a column lookup throws.
	 */
	private boolean parseEachRecord() throws LogParserException {
		resetRecordBuffers();
		String line = null;
		line = currentLine;
		try {
			if (curTime == null)
				return false;
			creationTime = getFormattedCreationTime(curTime.getDate());
			if (line.length() >= 20)
			{		
				// Starting the search at 1 lets a leading blank not end the task name at once. The
				// name is kept only if its first blank is within 20 characters.
				int i = line.indexOf(" ", 1);
				if ((i > -1) && (i <= 20))	
					taskName = line.substring(0, i).trim();
				if (taskName != null) {
					// Lines of asterisks are separators, not task names.
					int index = taskName.indexOf(STR_STARS);
					if (index > -1) {
						taskName = null;
					}
				}
				// indexOf(" ", 20) of -1 throws here, and the catch below drops the whole record.
				if (line.charAt(18) == ' ')	
					domainId = line.substring(19,line.indexOf(" ", 20)).trim();
			}
			
			if ((line.length() >= 28) && (line.charAt(24) == ' '))	
			{	messageHeaderType = line.substring(24,line.indexOf(" ", 28)).trim();						
				String msgHeaderType = getMsgHeaderType(messageHeaderType);
				if(msgHeaderType!=null)
					messageHeaderType = new StringBuffer(String.valueOf(messageHeaderType)).append(" ")
							.append(msgHeaderType).toString();
			}
			if (line.length() >= 40)	
			{	messageType = line.substring(39,line.indexOf(" ", 40)).trim();						
				String msgType = getMsgString(messageType);
				if(msgType!=null)
					messageType = new StringBuffer(String.valueOf(messageType)).append(" ").append(msgType)
							.toString();
			}
			// Requires a blank at column 40, so the id can't be taken from a longer token running
			// into it.
			if ((line.length() > 42) && (line.charAt(40) == ' '))	
			{
				int j = line.indexOf(" ", 42);	
				if (j > 0)	
				{	msgID = line.substring(40,j).trim();
					// From here on currentLine is only the message text; getSituation and setMsg
					// see the text without the header columns.
					currentLine = line.substring(j).trim();
					// With a severity filter active, the filter's severity wins over the one
					// derived from the message id suffix.
					if (sensorFilterExitHelper.isSeverityFilterSet()) {
						severity = sensorFilterExitHelper.getCurrentEventSeverity();
					} else {
						parseSeverity(msgID); 
					}
				}
			}
		} catch(Exception ex) 	{
			getExceptionHandler()
			.handleException(ex, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine);			

			return false;
		}
		return true;
	}

	
	/**
	 * Maps the header-type code to its description. Returns null for unknown codes, which then
	 * stay bare.
	 */
	private String getMsgHeaderType(String MsgHeaderType) {
		String msgHeaderType = null;
		if(MsgHeaderType.equals("%"))
			msgHeaderType = "Message was sent to authorized receiver";
		else if(MsgHeaderType.equals("P"))
			msgHeaderType = "Message originated at PPT";
		else if(MsgHeaderType.equals("P%"))
			msgHeaderType = "Message originated at PPT and is not related to the specific operator";
		else if(MsgHeaderType.equals("*"))
			msgHeaderType = "The message is to secondary receiver";
		else if(MsgHeaderType.equals("+"))
			msgHeaderType = "The message has been copied and sent to this receiver";
		return msgHeaderType;
	}

	/**
	 * Maps the message-type code to its description; null for unknown codes.
	 */
	private String getMsgString(String msgType) {
		String msgTypeString = null;
		if(msgType.equals("!"))
			msgTypeString = "Immediate message (cross-domain)";
		else if(msgType.equals("-"))
			msgTypeString = "Message generated by command facility";
		else if(msgType.equals("*"))
			msgTypeString = "Command input from a terminal";
		else if(msgType.equals("+"))
			msgTypeString = "Message generated by other than a command facility";
		else if(msgType.equals(">"))
			msgTypeString = "Reply required";
		else if(msgType.equals("'"))
			msgTypeString = "Command facility-generated full-line message";
		else if(msgType.equals("\""))
			msgTypeString = "IBM-written non-command facility full-line message";
		else if(msgType.equals("??"))
			msgTypeString = "User-written multiline message";
		else if(msgType.equals("A"))
			msgTypeString = "Message automated to drive command list or command";
		else if(msgType.equals("B"))
			msgTypeString = "Net view web browser";
		else if(msgType.equals("C"))
			msgTypeString = "Message or command generated during command list processing";
		else if(msgType.equals("E"))
			msgTypeString = "External (non-command facility) message";
		else if(msgType.equals("M"))
			msgTypeString = "Message from MSG command";
		else if(msgType.equals("Q"))
			msgTypeString = "Unsolicited message";
		else if(msgType.equals("S"))
			msgTypeString = "Message text provided by an installation exit routine";
		else if(msgType.equals("T"))
			msgTypeString = "Solicited message from TCAM";
		else if(msgType.equals("U"))
			msgTypeString = "Message from installation-written code";
		else if(msgType.equals("V"))
			msgTypeString = "VTAM command from the system console";
		else if(msgType.equals("W"))
			msgTypeString = "Message satisfying command list VAIT";
		else if(msgType.equals("Y"))
			msgTypeString = "VTAM message from the system console";
		else if(msgType.equals("Z"))
			msgTypeString = "Message from the data service task (DST)";
			
		return msgTypeString;
	}
	

	/**
	 * Assembles one multi-line record. A record opens with a line whose date and time columns
	 * parse to a complete timestamp. Following lines that don't parse are joined to it with
	 * LINE_SEPARATOR. The next timestamped line is held in nextLine/nextTime and opens the
	 * following call's record, so one line of look-ahead is carried between calls.
	 */
	private String getLogRecord() throws LogParserException {
		StringBuffer record = null;
		if (nextLine != null)   // if we stored the nextLine from last read then create the strinBuffer storing the line
			record = new StringBuffer(nextLine);
		else    // else create the string buffer without the line 
			record = new StringBuffer();
		nextLine = null;	// make the next line null 
		String line = null;
		// The timestamp stored by the previous call becomes the time of the record being built
		// now; on the first call both are null.
		curTime = nextTime;
		nextTime = null;  // take over the stored time stamp and clear the next one
		try {
			while ((line = readALine()) != null) {
				if (line.length() == 0)   // if the line read is empty 
					continue;     // skip the rest of the loop and read next line
				else if((line.indexOf(STRING_ENTIRE) > 0) || (line.indexOf(STRING_NETVIEW) > 0))  // skip report header and trailer lines
                    continue;
                else  // for a non empty line 
				{
					// Columns 10 onward hold a date only on some lines. A blank date field keeps
					// the last date seen, so lines that carry only a time (columns 30-40) still
					// get a full timestamp, e.g. date "12/03/07" plus "14:05:33.1".
					if (line.length() >= 40)  // for normal lines find the date and time fields 
					{	String temp = line.substring(10,line.indexOf(" ", 11)).trim();	// get the string
						if (!temp.equals(""))	// if string is not empty
							date = temp;   // store the date 
						res = findDate(new StringBuffer(String.valueOf(date)).append(" ")   // each normal line so far doesnt contain date 
								.append(line.substring(30, 40)).toString()); // so we add the last found date 
					} 
					else    // for format errors, no date info will be there 
						res = null;
					if ((res != null) && res.isComplete()) { // when line is not a format error and we have date time info
						if (record.length() == 0) {   // if no record has been started yet 
							record.append(line);  // add a line the current record 
							curTime = res;  // update the current time stamp 

						} else {    // if record is already present, means we have just finished recording one log 
							nextLine = line;  // this line on the current record will be dumped to the next one
							nextTime = res;
							// Only reached when the record was started by untimed lines; the
							// record then borrows the time of the line that ends it.
							if (curTime == null)
								curTime = res;
							break;  // break the while loop and return the record string
						}

					} else {
						// Untimed lines, including a leading one with an empty record, are
						// appended with a leading separator, so such a record begins with
						// LINE_SEPARATOR.
						record.append(new StringBuffer(String.valueOf(ParserConstants.LINE_SEPARATOR)).append(line).toString());   // appending the current line to the record
					}

				}
			}// end of while((line = readALine()) != null)
		} catch (LogParserException lplex) 	{			
			getExceptionHandler().handleException(lplex,	LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),	curLineNumber, line);			
		}  // end of catch
		if (record.length() > 0)  // finally return the collected record if exists
			return record.toString();
		return null;
	}//end of getLogRecord()

	/**
	 * The last letter of the message id gives severity: E gives 50, W gives 30, anything else or
	 * null gives 10. E.g. "ITEC1032W" gives 30.
	 */
	private void parseSeverity(String sev_str) {
		if (sev_str != null) {
			if (sev_str.endsWith("E"))
				severity = 50;
			else if (sev_str.endsWith("W"))
				severity = 30;
			else
				severity = 10;
		} else {
			severity = 10;
		}
	}

	/**
	 * Keywords are checked in order, first match wins. "NOT ACTIVE" contains "ACTIVE", so it is
	 * reported as a StartSituation; the ConfigureSituation branch can only hit text without
	 * "ACTIVE".
	 */
	private Situation getSituation(String line) {

		Situation cbeSituation = eventFactory.createSituation();

		if((line.indexOf(STRING_ACTIVE) > -1) || (line.indexOf(STRING_STARTED) > -1))
		{
			StartSituation cbeStartSituation = eventFactory.createStartSituation();
			cbeStartSituation.setReasoningScope("EXTERNAL");
			cbeStartSituation.setSituationQualifier("START COMPLETED");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");

			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);
		}

		else if(line.indexOf(STRING_NOT_ACTIVE) > -1)
		{
			ConfigureSituation cbeConfigureSituation = eventFactory.createConfigureSituation();
			cbeConfigureSituation.setReasoningScope("EXTERNAL");
			cbeConfigureSituation.setSuccessDisposition("UNSUCCESSFUL");

			cbeSituation.setCategoryName("ConfigureSituation");
			cbeSituation.setSituationType(cbeConfigureSituation);
		}

		else if(line.indexOf(STRING_REQUEST_FAILED) > -1)
		{
			RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
			cbeRequestSituation.setReasoningScope("EXTERNAL");
			cbeRequestSituation.setSuccessDisposition("UNSUCCESSFUL");
			cbeRequestSituation.setSituationQualifier("REQUEST COMPLETED");

			cbeSituation.setCategoryName("RequestSituation");
			cbeSituation.setSituationType(cbeRequestSituation);
		}

		else if((line.indexOf(STRING_STOPPED) > -1) || (line.indexOf(STRING_ENDED) > -1))
		{
			StopSituation cbeStopSituation = eventFactory.createStopSituation();
			cbeStopSituation.setReasoningScope("EXTERNAL");
			cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
			cbeStopSituation.setSituationQualifier("STOP COMPLETED");

			cbeSituation.setCategoryName("StopSituation");
			cbeSituation.setSituationType(cbeStopSituation);

		}

		else
		{
			ReportSituation cbeReportSituation = eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");

			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
		}
		return cbeSituation;
	}

	/**
	 * Clears fields per record so values from the previous record never leak into the next event.
	 * Severity is not reset here; it keeps the last value when no id is parsed.
	 */
	private void resetRecordBuffers() {

		creationTime = "";
		msgID = null;
		taskName = null;
		domainId = null;
		messageHeaderType = null;
		messageType = null;
	}

	private void createCBEventRecord() throws LogParserException {
		try

		{
			// Event objects are reused across batches; init() clears the previous contents.
			if(messages[arrayIndex]==null)
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());   // setting globalInstance Id to unique number
			messages[arrayIndex].setCreationTime(creationTime); // setting the creation time of the cbe event
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));
			messages[arrayIndex].setSeverity(severity); // setting severity level according to the severity filter
			messages[arrayIndex].setExtensionName("CommonBaseEvent"); // setting extension name of the cbe event to CommonBaseEvent
			// set currently read record as the value in MsgElement
            if (!currentLine.toString().trim().equals("")) {
                // The msg field is capped at 1024 characters. The full text is kept in an extended
                // data element named "message" only when it is longer.
                if (currentLine.length() > 1024) {
                    messages[arrayIndex].setMsg(currentLine.substring(0, 1024));
                    messages[arrayIndex].addExtendedDataElement(createStringEDE("message", currentLine.toString()));
                } else {
                    messages[arrayIndex].setMsg(currentLine.toString());
                }
            }
            messages[arrayIndex].setSourceComponentId(getSourceComponent());
			// set the message data element from the message id

			if (msgID != null && msgID.trim().length()>0) {
				MsgDataElement mde = eventFactory.createMsgDataElement();
				mde.init();
				mde.setMsgId(msgID);
				// The id shape picks the type, e.g. "FLG023I" (3 letters, 3 digits, 1 letter)
				// gives IBM3.3.1. Ids of other shapes keep no type.
				if (msgIDPattern1.matcher(msgID).find()) {
					mde.setMsgIdType("IBM3.3.1");
				} else if (msgIDPattern2.matcher(msgID).find()) {
					mde.setMsgIdType("IBM3.4.1");
				} else if (msgIDPattern3.matcher(msgID).find()) {
					mde.setMsgIdType("IBM4.3.1");
				} else if (msgIDPattern4.matcher(msgID).find()) {
					mde.setMsgIdType("IBM4.4.1");
				}
				messages[arrayIndex].setMsgDataElement(mde);

			}

			messages[arrayIndex].setSituation(getSituation(currentLine));
			createExtendeDataElements(messages[arrayIndex]);				 // creating the additional extended data elements excluding message and message ID CBE elements

		} // end of try	
		catch(Exception ex)
		{
			getExceptionHandler().handleException(ex,
					LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, currentLine);
		}//end of catch

	}//end of CreateCBEventRecord();

	private ComponentIdentification getSourceComponent() {
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent(new StringBuffer("IBM Tivoli System Automation (TSA)z/OS ").append(getVersion())
				.toString());
		sourceComponentId.setComponentIdType("ProductName");
		sourceComponentId.setComponentType("IBM Tivoli System Automation (TSA)z/OS");
		sourceComponentId.setSubComponent("IBM Tivoli System Automation (TSA)z/OS MVS NetLog");
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		return sourceComponentId;
	}


	/**
	 * Adds one extended data element per non-blank parsed field; fields absent from the line are
	 * omitted rather than added empty.
	 */
	private void createExtendeDataElements(CommonBaseEvent message){

		if (taskName != null && taskName.trim().length()>0) {
			ExtendedDataElement EDE_TASK_NAME = createStringEDE(STRING_TASK_NAME, taskName);
			message.addExtendedDataElement(EDE_TASK_NAME);
		}

		if (domainId != null && domainId.trim().length()>0) {
			ExtendedDataElement EDE_DOMAIN_ID = createStringEDE(STRING_DOMAIN_ID, domainId);
			message.addExtendedDataElement(EDE_DOMAIN_ID);
		}

		if (messageHeaderType != null && messageHeaderType.trim().length()>0) {
			ExtendedDataElement EDE_MESSAGE_HEADER_TYPE = createStringEDE(STRING_MESSAGE_HEADER_TYPE, messageHeaderType);
			message.addExtendedDataElement(EDE_MESSAGE_HEADER_TYPE);
		}

		if (messageType != null && messageType.trim().length()>0) {
			ExtendedDataElement EDE_MESSAGE_TYPE = createStringEDE(STRING_MESSAGE_TYPE, messageType);
			message.addExtendedDataElement(EDE_MESSAGE_TYPE);
		}
	}

}
