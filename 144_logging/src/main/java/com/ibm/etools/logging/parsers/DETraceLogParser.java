/*
 * Turns lines of trace log text into CommonBaseEvent records, built in batches. parseNext fills
 * the inherited messages array up to MessageArraySize. For each record, getCompleteRecord gathers
 * one time-stamped line and the lines that follow it, parseEachRecord splits that text into
 * severity, subcomponent, method, host and message fields, and createCbeEventRecord builds an
 * event from those fields. Fields for one record are cleared by resetRecordBuffers after each
 * record. The look-ahead line and its parsed time carry over between calls, so the line that ended
 * one record starts the next.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

public class DETraceLogParser extends AbstractLogParser {

	// Fields for raw CBE event info.
	private String currentRecord;
	private String creationTime;
	private short severity;
	private String message;
	
	//current line that has been read
	private String nextLine = null;
	
	//Date information for current record and next record
	private Result currentRecordTime = null;
	/**
	 * Time found on the look-ahead line; getCompleteRecord moves it into currentRecordTime when it
	 * starts the next record.
	 */
	private Result nextRecordTime = null;
	
	// Fields for DETraceLog information.
	private String methodName;
	private String subComponent;
	private String messageId;
	
	//Utilities object
	private Pattern messageIdPattern;
	
	private Pattern messagePattern;
	
	/**
	 * Shared by all three patterns, so each use assigns a new matcher before reading groups.
	 */
	private Matcher matcher;
	
	private Pattern localHostIdPattern;
	//constants
	private static final String STRING_WARN = "2";
	private static final String STRING_ERROR = "3";


	public DETraceLogParser()
	{
		super();
		resetRecordBuffers();
		// Ids are five or six capitals, four digits, then I, W or E, so they are 10 or 11
		// characters long; getMessageId uses that length to choose the id type.
		messageIdPattern = Pattern.compile("[A-Z]{5,6}\\d{4}(I|W|E)");
		// numeric, dotted host ids such as IPv4 addresses
		localHostIdPattern= Pattern.compile("^\\d+[^\\D[\\.]]+(\\.[^\\D]+\\d+)*$");
		// Finds a word ending in am or pm that follows whitespace; getCompleteRecord stops its
		// date search before such a word.
		messagePattern = Pattern.compile("\\s\\w+?(am|pm|AM|PM)[\\s\\S]+?");
			
	}
	public String[] getDefaultDateFormats()
	{
		return new String[] { "yyyy-MM-dd HH:mm:ss.SSSZ" };
	}

	public String getName()
	{
		return "IBM Autonomic Deployment Engine (DE) Trace Log Parser";
	}

	public CommonBaseEvent[] parseNext() throws LogParserException
	{
		
		try
		{
			arrayIndex = 0;
			do
			{
				currentRecord = getCompleteRecord();
				if (currentRecord == null)
				{
					// A null record after lines were read and at least one record was built is a
					// normal end of input; otherwise the handler is told before stopping.
					if(curLineNumber != 0 && recordCount != 0)
					{
					break;
					}
					else
					{
						getExceptionHandler().handleException(
								LogParserUtilities
										.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
						break;
					}
				}
				
				// Records without a time stamp, rejected by the filter, or failing to parse use no
				// array slot, but the buffers are still reset.
				if (parseEachRecord(currentRecord))
				{
					createCbeEventRecord();
					arrayIndex++;
					recordCount++;
				}
				resetRecordBuffers();			
			}
			while(arrayIndex!= MessageArraySize);
			arrayIndex = 0;
			return messages;
		}

		catch (Exception e)
		{
			getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber - 1, currentRecord);
		}

		// Reached only after an exception. With nothing built, end of file is flagged and null
		// returned; otherwise unused slots are nulled so the batch ends at the last event.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		} else {
			for (int index = arrayIndex; index < MessageArraySize; index++)
				messages[index] = null;
			return messages;
		}
	}

	private boolean parseEachRecord(String line) throws LogParserException
	{
		try
		{
			int index;
			String logDate = "";
			//get the date time information
			
			if (currentRecordTime == null){
				return false;
			}else{
				logDate = currentRecordTime.getDate();
			}
			
			creationTime = getFormattedCreationTime(logDate);
			// Drops the date text and the one character after it.
			line = line.substring(logDate.length() + 1).trim();

			// The first space ends the severity token or, when the line has no leading digit, the
			// subcomponent token.
			index = line.indexOf(" ");
			//lookup message id from line
			matcher= messageIdPattern.matcher(line);
			if (matcher.find()){
				messageId = matcher.group();
			}
			
			
			//separate the message severity
			if (Character.isDigit(line.charAt(0)))
			{
				parseSeverity(line.substring(0, index), messageId);
				line = line.substring(index + 1).trim();

				index = line.indexOf(" ");
			}

			//check filter
			if (!isFilterPassed(creationTime + "@" + severity))
			{
				// The filter sees creation time and severity joined by "@".
				return false;
			}
			
			subComponent = line.substring(0, index).trim();

			line = line.substring(index + 1).trim();

			// The literal text "null" marks a record with no subcomponent, and then no method
			// token is parsed.
			if (!"null".equals(subComponent))
			{
				parseMethodName(line);

				line = line.substring(methodName.length() + 1).trim();
			}
			
			//validate the format
			index = line.indexOf(" ");
			// With no space left, the host stays null and the message keeps the empty default.
			if (index > 0)
			{
				//store local host id
				localHostId = line.substring(0, index);
				setLocalHostIdFormat();
				//store message
				line = line.substring(index + 1).trim();
				index = line.indexOf(ParserConstants.LINE_SEPARATOR);
				// When the separator sits at offset 2, the message starts two characters after it;
				// otherwise the first token after the host is dropped and the rest becomes the
				// message.
				if (index == 2) {
					message = line.substring(index + 2).trim();					
				}
				else {		
					index = line.indexOf(" ");			
					message = line.substring(index).trim();
				}
			}
			
			return true;

		}

		catch (Exception e)
		{
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber - 1, currentRecord);
		}
		return false;
	}

	private String getCompleteRecord() throws LogParserException {
		
		StringBuffer record = new StringBuffer();
		//some messages may span multiple lines, so keep reading until
		//the next time-stamped line or the end of the log
		
		if (nextLine != null){
			record.append(nextLine);
			nextLine = null;
		}
		
		String line = null;
		// The time parsed for the pending look-ahead line becomes the time of the record now being
		// built.
		currentRecordTime = nextRecordTime;
		nextRecordTime = null;
		Result res = null;
		try{
			while ((line = readALine()) != null)
			{
				line = line.trim();
				if (line.length() > 0)
				{
					// For long lines only the first 50 characters are searched for a date, cut
					// further at an am/pm word.
					if (line.length() > 50){
						String tempLine = line.substring(0,50);
						matcher = messagePattern.matcher(tempLine);
						if (matcher.find()){
							res = findDate(line.substring(0,matcher.start()));
						}else{
							res = findDate(tempLine);
						}
					}else{
						res = findDate(line);
					}
					
					// A line opens a record only if a complete date was found and the line starts
					// with that exact date text; any other line is joined to the record as a
					// continuation.
					if (res != null && res.isComplete() && line.startsWith(res.getDate()))
					{
						//line begins a record
						if (record.length() == 0)
						{
							record.append(line);
							currentRecordTime = res;
						}
						else
						{
							// store the line.
							// a line beginning with a time stamp
							nextLine = line;
							// Held for the next call, which starts its record with this line.
							nextRecordTime = res;
							//stop
							break;
						}
					}
					else
					{
						record.append(ParserConstants.LINE_SEPARATOR);
						record.append(line);
					}
					
				}
			}
	
		}catch (LogParserException e) {
			// On a read failure the partly built record is dropped and null returned.
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber - 1, line);
			return null;
		}
		
	
		// An empty buffer means input ran out and no line was pending.
		if (record.length() > 0)
		{
			return record.toString();
		}
				

		return null;
	}

	private void parseSeverity(String severityString,String messageId)
	{
		//treat a missing message id as empty
		messageId = messageId == null?"":messageId;
		
		// Error is checked first, so an id ending in W with severity token "3" still gives 50.
		if (messageId.endsWith("E") || STRING_ERROR.equals(severityString)) {
			severity = 50;
		}
		else if (messageId.endsWith("W") || STRING_WARN.equals(severityString)){
			severity = 30;		
		}
		else{
			severity = 10;
		}	
	}

	/**
	 * Severity 10 and an empty message are the defaults kept by records that lack those parts.
	 * Record times and the look-ahead line are not cleared here because they carry over.
	 */
	private void resetRecordBuffers()
	{
		creationTime = null;
		methodName = null;
		subComponent = null;
		localHostId = null;
		severity = 10;
		message = "";
		currentRecord = null;
		messageId = null;		
	}

	private void createCbeEventRecord() throws LogParserException
	{
		try
		{
			CommonBaseEvent cbeEvent = eventFactory.createCommonBaseEvent();

			cbeEvent.init();

			cbeEvent.setGlobalInstanceId(Guid.generate());
			cbeEvent.setCreationTime(creationTime);
			cbeEvent.setSequenceNumber(getSequenceNumber(creationTime));
			cbeEvent.setSeverity(severity);
			// Messages longer than 1024 characters are truncated in msg, and the full text is kept
			// in a "message" extended element.
			if (message.length() > 1024) {
				cbeEvent.setMsg(message.substring(0, 1024));
				cbeEvent.addExtendedDataElement(createStringEDE("message", message));
			}
			else {
				cbeEvent.setMsg(message);
			}
			
			cbeEvent.setSourceComponentId(getSourceComponent());

			cbeEvent.setSituation(getCBESituation());
			if (messageId != null && messageId.length() > 0){
				cbeEvent.setMsgDataElement(getMessageId());
			}

			createExtendeDataElements(cbeEvent);

			messages[arrayIndex] = cbeEvent;

		}

		catch (Exception e)
		{
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),
					curLineNumber - 1, currentRecord);
		}

	}

	private ComponentIdentification getSourceComponent()
	{
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.init();

		sourceComponentId.setComponent("IBM Autonomic Deployment Engine (DE) " + getVersion());
		sourceComponentId.setComponentIdType("ComponentName");
		sourceComponentId.setComponentType("IBM Autonomic Deployment Engine (DE)");
		
		// An empty or missing subcomponent becomes "Unknown".
		if (subComponent != null && subComponent.length()> 0){
			sourceComponentId.setSubComponent(subComponent);
		}else {
			sourceComponentId.setSubComponent("Unknown");
		}		
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		return sourceComponentId;
	}

	private MsgDataElement getMessageId()
	{
		MsgDataElement msgDataEle = eventFactory.createMsgDataElement();
		msgDataEle.init();
		msgDataEle.setMsgId(messageId);
		// A ten-character id has a five-letter prefix; an eleven-character id gets the other type.
		if (messageId.length()==10){
			msgDataEle.setMsgIdType("IBM3.2.4.1");
		}else{
			msgDataEle.setMsgIdType("IBM3.3.4.1");
		}
		return msgDataEle;
	}

	private void createExtendeDataElements(CommonBaseEvent cbeEvent)
	{
		if (methodName != null && methodName.length() > 0)
		{
			cbeEvent.addExtendedDataElement(createStringEDE("methodName", methodName));
		}
		
	}

	/**
	 * For "run(int, String) x", the first token "run(int," holds "(" so the name runs to the first
	 * ")", giving "run(int, String)". For "Task: go x", the colon makes it append the next token,
	 * giving "Task:go".
	 */
	private void parseMethodName(String line) throws LogParserException
	{
		String temp = "";
		int index = line.indexOf(" ");
		methodName = line.substring(0,index);
		if (methodName.indexOf("(")>0 || methodName.indexOf(",") > 0){
			index = line.indexOf(")");
			methodName = line.substring(0,index +1).trim();
		}else 
			if (methodName.indexOf(":")>0){
				//append the token following the colon
				temp = line.substring(index +1).trim();
				index= temp.indexOf(" ");
				temp = temp.substring(0,index).trim();
				methodName = methodName.concat(temp);
			}
	}

	private void setLocalHostIdFormat(){
		
		// A colon means IPV6; otherwise localHostIdPattern decides between IPV4 and Hostname.
		if (localHostId.indexOf(":") > 0) 
			//indicate to IPV6
			localHostIdFormat = "IPV6";
		else{
			matcher = localHostIdPattern.matcher(localHostId);
			if (matcher.find()){
				localHostIdFormat = "IPV4";
			}else{
				localHostIdFormat = "Hostname";
			}
		}		
	}
	
}
