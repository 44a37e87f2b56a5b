/*
 * Turns a CICS Transaction Server for z/OS message log into Common Base Events. A message begins
 * on a header line that holds a DFH message ID and a date in MM/dd/yyyy HH:mm:ss form, and may
 * continue over later lines. parseNext reads lines and appends continuation text to the shared msg
 * buffer. Each header is kept in firstLine and parsed by parseData only after the previous message
 * has been finished, because msgID must still hold the previous message's ID at that point.
 * createSituation finds the event's situation by searching the static ID buffers that preParse
 * fills, so preParse must run before parsing.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.utilities.GStringTokenizer;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * The static ID buffers are shared by every instance of the class, and each call to preParse
 * replaces them. The other fields hold the state of one message that is still being built while
 * parseNext runs.
 */
public class CICSzOSMsgLogParser extends AbstractLogParser	
{
	/*
	 * This has to be the one unique message.  All the complete messages span in a few lines so we are going to 
	 * chain the messages together by adding up the message data from subsequent messages.
	 */
	private StringBuffer msg			= new StringBuffer();    			/*Holds the full message				 */
	/**
	 * Each situation buffer is one string made by joining message IDs with no separator.
	 * Membership is tested by substring search, so no ID has to be split out.
	 */
	private static StringBuffer stSucStartInit		= null;      		/*Messages that initiates successful starts     	 */
	private static StringBuffer stUnsucStartInit    = null;      		/*Unsuccessful start init			 	 */
	private static StringBuffer stSucStartCom		= null;             /*Successful start complete			 	 */
	private static StringBuffer stSucRestartInit	= null;          	/*Successfully initiated restart 		 	 */
	private static StringBuffer stSucStopInit		= null;          	/*Successful stop init				 	 */
	private static StringBuffer stUnsucStopInit		= null;      		/*Unsuccessful stop init			 	 */
	private static StringBuffer stSucStopCom		= null;      		/*Successful stop complete			 	 */
	private static StringBuffer stSucAbortInit		= null;         	/*Successful abort init				 	 */
	private static StringBuffer stSucReqInit		= null;          	/*Successful request initialization 	   	 */
	private static StringBuffer stUnsucReqInit		= null;	     		/*Unsuccessful request initialization     	 */
	private static StringBuffer stSucReqCom			= null;				/*Successful request completion			 */
	private static StringBuffer stConfigureSuc		= null;				/*Successful configure situation         */
	private static StringBuffer stConfigureUnsuc	= null;				/*Unsuccessful configure situation		 */
	private static StringBuffer stCreateSucc		= null;		    	/*Successful create situation			 */
	private static StringBuffer stCreateUnsuc		= null;				/*Unsuccessful create situation			 */
	
	
	private String line			= null;									/*Represents a single line */
	/**
	 * Holds a header line found while scanning. It is parsed at the top of the next loop pass, or
	 * at the start of the next parseNext call when the event array filled first.
	 */
	private String firstLine	= null;									/*Stores the first line of a message  */
	/**
	 * Set once end of input has been handled, so a repeated null read does not count the final
	 * record again. It is reset after every line that is processed.
	 */
	private boolean lastRecord 	= false;								/*boolean that lets you know if it's the last record */
	private String modName		= null;									/*Module name taken from the message text */
	/**
	 * ID taken from the most recent header by parseData. It is used as the "ID:" prefix when that
	 * message's text is finished.
	 */
	private String msgID 		= "";
	/**
	 * @see AbstractLogParser#getName()
	 */
	public String getName()
	{
		return "CICS Transaction Server for z/OS message log"; //$NON-NLS-1$
	}

	/**
	 * @see AbstractLogParser#getVersion()
	 */
	public String getVersion()
	{
		return "5.1.2"; //$NON-NLS-1$
	}

	/**
	 * @see AbstractLogParser#preParse()
	 */
	public void preParse() throws LogParserException
	{
		
		// Runs the base class setup before the buffers used by createMsgIDBuffers are allocated.
		super.preParse();
		
		// The buffers must be allocated here before createMsgIDBuffers appends to them. They start
		// as null, so appending earlier would throw.
		stSucStartInit		= new StringBuffer();         
		stUnsucStartInit    = new StringBuffer();  
		stSucRestartInit	= new StringBuffer();  
		stSucStopInit		= new StringBuffer();         
		stUnsucStopInit     = new StringBuffer();         
		stSucAbortInit		= new StringBuffer();         
		stSucReqInit 	 	= new StringBuffer(); 
		stUnsucReqInit		= new StringBuffer();
		
		stSucStartCom 		= new StringBuffer();     
		stConfigureSuc		= new StringBuffer();
		stConfigureUnsuc	= new StringBuffer();
		stSucStopCom 		= new StringBuffer();    
		stCreateSucc 		= new StringBuffer();
		stCreateUnsuc		= new StringBuffer();
		stSucReqCom			= new StringBuffer();
		
		
		// Fills every situation buffer. A repeated preParse starts from the empty buffers created
		// just above, so no ID is appended twice.
		createMsgIDBuffers();
		
		
	}

	/**
	 * @see AbstractLogParser#parseNext()
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException                	
	{		
		/*Used to parse a single message */
		int i;
		// Receives the compacted result when parsing stops before the array is full. Its length is
		// the same as messages.
		CommonBaseEvent[] tempCBEArray = new CommonBaseEvent[MessageArraySize];
		// The inherited messages array is reused across calls. Slot 0 receives the first message
		// of this call, which may be the header left in firstLine by the previous call.
		CommonBaseEvent cicszOSMsgLogEntry = messages[0];
			
		
		if(cicszOSMsgLogEntry==null) 
		{
			cicszOSMsgLogEntry = eventFactory.createCommonBaseEvent();					/*Create a new CBE */		
		}
		// A reused event is reset through init() and gets a new global ID and component
		// identification before any data is put into it.
		cicszOSMsgLogEntry.init();
		cicszOSMsgLogEntry.setGlobalInstanceId(Guid.generate());   			
		cicszOSMsgLogEntry.setSourceComponentId(eventFactory.createComponentIdentification());     	
		cicszOSMsgLogEntry.getSourceComponentId().init();

		/*	
		*Break out when last message has reached
		*message array is filled up
		*or otherwise
		*/
		
		arrayIndex=0;
		
		try
		{
			// Loops until input runs out, the event array fills, or an exception ends the loop
			// through the catch below.
			do
			{
				// Parsing the header that was found on the previous pass starts the next event. It
				// writes a new msgID and appends the header's text to the now-empty msg.
				if(firstLine != null)
				{
					parseData(cicszOSMsgLogEntry, firstLine);
					firstLine = null;
				}
				line = readALine();
				// End of input: the message still in progress is finished in the same way as when
				// a new header arrives, then the loop stops.
				if(line==null){
					// The text is captured before the "ID:" prefix is added, so the module name
					// search below looks only at the message body.
					String msgText = msg.toString();
					msg.insert(0, new StringBuffer(msgID).append(":").toString());
					
					/* Module Name needs to be stored in an extended data element*/
					if (msgText != null && msgText.indexOf("Module name:") != -1)
					{
						// Takes the text between the first "Module name:" and the next ")" and
						// trims it. For example "... (Module name: ABC)" gives "ABC", which is
						// stored in a "Module name" extended data element.
						int modNameIndex = msgText.indexOf("Module name:");
						int modNameStartIndex = modNameIndex + "Module name:".length();
						int modNameEndIndex = msgText.indexOf(")", modNameStartIndex);
						if (modNameEndIndex != -1)
						{
							modName = msgText.substring(modNameStartIndex, modNameEndIndex).trim();
							cicszOSMsgLogEntry.addExtendedDataElement(createStringEDE("Module name", modName));
							modName = null;
						}
					}
				
					/* If the message length is greater than 1024 then set message up till 1024 and put the rest in an extended
					 * data element.  Otherwise, just setMsg().
					 */
					if(msg != null)
					{
						if (msg.length() > 0)
						{
							// Long text is split between two places. For a 1500-character message,
							// setMsg gets the first 1024 characters and the "message" extended
							// data element gets all 1500.
							if(msg.length() > 1024){
								cicszOSMsgLogEntry.setMsg(msg.toString().substring(0, 1024));
								cicszOSMsgLogEntry.addExtendedDataElement(createStringEDE("message", msg.toString()));
						
							} else {
								cicszOSMsgLogEntry.setMsg(msg.toString());
							}
							// Replaces the buffer with an empty one, so a later null read finds no
							// text of its own, only the ID prefix.
							msg = new StringBuffer(0);
						}
					}
					
					// Counts the final message only once. Later calls that read null again find
					// lastRecord set and leave arrayIndex at 0.
					if(!lastRecord)
					{
						arrayIndex++;
						recordCount++;
						lastRecord = true;
					}
					
					/* Nothing was read or no record was found */
					if(curLineNumber == 0 || recordCount == 0)
					{
						// Reports an error when no line was read or no record was counted.
						getExceptionHandler().handleException(LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
					}
					// Leaves the loop. The completed events are then compacted and returned below,
					// or end of file is signalled when there are none.
					break;
				}			
				// Lines are trimmed, and lines that are empty after trimming are skipped, so they
				// never become continuation text.
				line = line.trim();
				if(line.length() == 0) continue;	
				
				int slashIndex=0;		
				/* The first message line should separate complete message from the rest of the lines */	
				if(line.indexOf("DFH") != -1)
				{
					slashIndex = line.indexOf("/");

						
					// Accepts a header only when the characters after the first '/' match the date
					// layout. With "MM/dd/yyyy HH:mm:ss", the first '/' is at offset 2, so +3
					// reaches the second '/', and +11 and +14 reach the two colons of the time.
					if (slashIndex != -1  && line.charAt(slashIndex + 3) == '/' && line.charAt(slashIndex+11) == ':' && line.charAt(slashIndex+14) == ':')
					{
						firstLine=line;
						// The post-increment tests the count before this header. The first header
						// has no previous message to finish, so it is only counted.
						if(recordCount++ == 0){
							//Do nothing
						} else {
							// Finishes the previous message into the current event, using msgID
							// from that message's header, which has not been parsed over yet.
							if(!lastRecord)
							{
								/* Module Name needs to be stored as extended data element */
								String msgText = msg.toString();
								
								// The ID prefix is inserted into msg, but msgText was captured
								// before it, so the module name search ignores the ID.
								msg.insert(0, new StringBuffer(msgID).append(":").toString());
								
								if (msgText != null && msgText.indexOf("Module name:") != -1)
								{
									int modNameIndex = msgText.indexOf("Module name:");
									int modNameStartIndex = modNameIndex + "Module name:".length();
									int modNameEndIndex = msgText.indexOf(")", modNameStartIndex);
									if (modNameEndIndex != -1)
									{
										modName = msgText.substring(modNameStartIndex, modNameEndIndex).trim();
										cicszOSMsgLogEntry.addExtendedDataElement(createStringEDE("Module name", modName));
										modName = null;
									}
								}
				
								// Uses the same 1024-character split as at end of input: the event
								// message is truncated and the full text goes into the "message"
								// element.
								if(msg.length() > 1024){
									cicszOSMsgLogEntry.setMsg(msg.toString().substring(0, 1024));
									cicszOSMsgLogEntry.addExtendedDataElement(createStringEDE("message", msg.toString()));
						
								} else {
									cicszOSMsgLogEntry.setMsg(msg.toString());
								}
								// Clears the buffer in place, because the header just found will
								// append its text to it on the next pass.
								if(msg.length() > 0)
								{
									msg.delete(0, msg.length());
								}
								
								// The finished event is counted, and the next one goes into the
								// next slot.
								arrayIndex++;
								
								
								/*If cbe Array is full */
								if(arrayIndex == MessageArraySize){
									
									arrayIndex = 0;
								
									return messages;				
								}
								// Moves to the next slot and creates an event only when the slot
								// is still empty. Existing events are reused and reset.
								cicszOSMsgLogEntry = messages[arrayIndex];  
		
								if(cicszOSMsgLogEntry==null) 
								{
									cicszOSMsgLogEntry = eventFactory.createCommonBaseEvent();					/*Create a new CBE */
								}
								cicszOSMsgLogEntry.init();
								cicszOSMsgLogEntry.setGlobalInstanceId(Guid.generate()); 					
								cicszOSMsgLogEntry.setSourceComponentId(eventFactory.createComponentIdentification());     	
								cicszOSMsgLogEntry.getSourceComponentId().init();
							}
						}							
					} else{
						/* Continuation line of the current message */
						if(recordCount == 0) {						
							// A line containing "DFH" but without the date layout is continuation
							// text. Before any header, it can only be reported as an error.
							getExceptionHandler().handleException(LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));					   				
						} else {
							// Continuation lines are joined with the platform line separator, so
							// the event keeps the original line breaks.
							msg.append(LogParserConstants.LINE_SEPARATOR);
							msg.append(line);
											
							// A module name found on one line is held in modName only. The
							// extended data element is built from the whole message text when the
							// message is finished.
							if (line != null && line.indexOf("Module name:") != -1)
							{
								int modNameIndex = line.indexOf("Module name:");
								int modNameStartIndex = modNameIndex + "Module name:".length();
								int modNameEndIndex = line.indexOf(")", modNameStartIndex);
								if (modNameEndIndex != -1)
								{
									modName = line.substring(modNameStartIndex, modNameEndIndex).trim();
								}
							}
						
						}
					} 
				} else{
					/* Continuation line of the current message */
					if(recordCount == 0) {
						// Any line before the first header is reported as an error, because there
						// is no message to attach it to.
						getExceptionHandler().handleException(LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));					   				
					} else {
						// Appends the continuation line after a line separator, in the same way as
						// DFH lines that do not have the header layout.
						msg.append(LogParserConstants.LINE_SEPARATOR);
						msg.append(line);
						
						if (line != null && line.indexOf("Module name:") != -1)
						{
							int modNameIndex = line.indexOf("Module name:");
							int modNameStartIndex = modNameIndex + "Module name:".length();
							int modNameEndIndex = line.indexOf(")", modNameStartIndex);
							if (modNameEndIndex != -1)
							{
								modName = line.substring(modNameStartIndex, modNameEndIndex).trim();
							}
						}
						
								
					}
			
				}
				// Reached only after a line has been processed. Clearing the flag here lets a
				// later end of input count the final message.
				lastRecord = false;	
			}while(true);
		}catch(Exception e) {
			// Any exception is reported with the current line and ends the loop. The events
			// completed so far are still returned below.
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"), curLineNumber, curLine);
			
		}
		
		
				
		// Copies only the events whose component was set. parseData sets it near its end, so an
		// event whose header failed before that point is left out. For example, with arrayIndex 3
		// and only slot 1 lacking a component, the result is slot 0, slot 2, then nulls.
		if(arrayIndex != 0)
		{	
    			int j = 0;
		
				for(i = 0; i<arrayIndex;i++){
					if(messages[i] == null){}
					else{
								if(messages[i].getSourceComponentId().getComponent() != null)
								{
									tempCBEArray[j] = messages[i];
									j++;
								}
					}
					
    			
				}
				
				return tempCBEArray;			
		}
		else{
			
		   // When no event was completed, end of file is signalled and null is returned.
		   setEndOfFile();		//Returns null after End of File is reached 
		   tempCBEArray = null;
		}
		return tempCBEArray;
	}
	
	
	
	
		
	/**
	 * Fills one event from a header line: the message ID and its type, severity, creation time,
	 * the header's message text (appended to msg), the fixed component identification and the
	 * situation. Errors are reported rather than thrown.
	 */
	void parseData(CommonBaseEvent message, String curLine) throws LogParserException
	{	
		try
		{
		
			GStringTokenizer st = new GStringTokenizer();    //splits the line into tokens
			
			// Splits the header on spaces. Token 0 is the message ID, token 1 is either the date
			// or a one-character severity code, and the tokens after it hold the date and time.
			st.tokenize(curLine, " ");
			
			msgID = ((String)st.getAt(0)).trim();
		
			
			
			
			
			// Any ID that does not start with 'D' loses its first character, so a one-character
			// prefix in front of the DFH ID is dropped.
			if (msgID.charAt(0) != 'D')
			{
				msgID = msgID.substring(1);
			}
			if(msgID != null) //just to make sure
			{
				message.setMsgDataElement(eventFactory.createMsgDataElement());
				message.getMsgDataElement().init();
				message.getMsgDataElement().setMsgId(msgID);
				// The ID type depends on how the isLet and isNum checks judge the first three
				// characters and the characters after them. A nine-character ID of the second form
				// gets IBM3.2.4, and a longer one gets IBM3.2.4.1.
				if (super.isLet(msgID, 0, 3))
				{
					/* of the form ibm3.4 */
					if (super.isNum(msgID, 3, 4))
					{
						message.getMsgDataElement().setMsgIdType("IBM3.4"); 
					}
					/* of the form ibm3.2.4 */
					else if (super.isLet(msgID, 3, 2) && (super.isNum(msgID, 5, 4)))
					{
						if (msgID.length() == 9)
						{
							message.getMsgDataElement().setMsgIdType("IBM3.2.4"); 
						}
						else
						{
							/* set msg id type to  ibm3.2.4.1 */
							message.getMsgDataElement().setMsgIdType("IBM3.2.4.1"); 
					
							/* msg severity is last character of msg id */
							findSeverity(message, msgID.charAt(msgID.length()-1));
						}
					}
				}
			}
			// A token longer than one character is taken as the date, so the date and time are
			// tokens 1 and 2. A single character is a severity code, and the date and time are
			// tokens 2 and 3.
			String temp=(String)st.getAt(1);
			char sevCode = ' ';
			StringBuffer date = new StringBuffer();
			/* set severity  now */
			/* if the next string is not of length 1 */
			if (temp.length() > 1)
			{
				/* assume that this string contains date */
				date.append(temp);
				date.append(" ");
				date.append(st.get(2));
			}
			else
			{
				/* assume that this string has severity code */ 
				sevCode=(char)temp.charAt(0);
				// This severity overrides any severity already set from the last character of the
				// ID.
				findSeverity(message, sevCode);
				date.append(st.get(2));
				date.append(" ");
				date.append(st.get(3));
				
			}
			// The date and time pair, for example "MM/dd/yyyy HH:mm:ss", is converted to the
			// event's creation time and sequence number.
			parseDate(message, date.toString());
			// The first ':' is expected to be the one after the hour. From there, +6 skips
			// ":mm:ss", so the message text starts right after the seconds and is then trimmed.
			int i = curLine.indexOf(':') + 6;
			String msgText = curLine.substring(i).trim();
			msg.append(msgText);
			
			/* Some units and subcomponents are inexplicably missing */
			if (message.getSourceComponentId().getSubComponent() == null)
			{
				// A missing subcomponent is filled with "Unknown" before the fixed component
				// fields are set.
				message.getSourceComponentId().setSubComponent("Unknown");
			}
			
			// Setting the component is what makes the event pass the non-null component filter in
			// parseNext.
			message.getSourceComponentId().setComponent("CICS Transaction Server for z/OS");
			message.getSourceComponentId().setComponentIdType("ProductName");		
			message.getSourceComponentId().setComponentType("CICSTransactionServer");		
			message.getSourceComponentId().setLocation(localHostId);		
			message.getSourceComponentId().setLocationType(localHostIdFormat);	
			// The situation is chosen from the ID that was just parsed, after any prefix character
			// was removed.
			message.setSituation(createSituation(msgID));
			

		}
		catch (Exception e) {
			// Reports the failure with the line number. The event keeps whatever fields were set
			// before the failure, and without a component it is left out of the filtered result.
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("CICS_ZOS_LOG_PARSER_OR_CREATE_MESSAGE_ERROR_"), curLineNumber, curLine);
		}		
		
	}
	
	
	/*
	 * Create a set of Buffers to decide whether the message is successful start initialization, successful restart initialization,
	 * successful stop initialization, successful abort initialization, successful request initialization, successful start completion,
	 * successful stop completion, or any other type of message.
	 */
	public static void createMsgIDBuffers()
	{
		// The IDs of each category are appended one after another with no separator, and
		// createSituation looks them up by substring. Entries stored without a trailing letter
		// therefore match only IDs without that letter. For example, "DFHPA1101" is followed by
		// "DFHPA1108", so "DFHPA1101I" is not found.
		stSucStartInit.append("DFHPA1101");stSucStartInit.append("DFHPA1108");stSucStartInit.append("DFHDM0101I");stSucStartInit.append("DFHWB0109I");
		stSucStartInit.append("DFHSO0100I");stSucStartInit.append("DFHRX0100I");stSucStartInit.append("DFHLG0101I");
		stSucStartInit.append("DFHDH0100I");stSucStartInit.append("DFHXS1100I");stSucStartInit.append("DFHSI1500");
		stSucStartInit.append("DFHTS0100I");stSucStartInit.append("DFHLG0103I");stSucStartInit.append("DFHCP0101I");
		stSucStartInit.append("DFHPR0104I");stSucStartInit.append("DFHAI0101I");stSucStartInit.append("DFHFC0100I");stSucStartInit.append("DFHTD0100I");
		stSucStartInit.append("DFHLG0745I");stSucStartInit.append("DFHLG0748I");
		stSucStartInit.append("DFHAP1203I");stSucStartInit.append("DFHWB1007");stSucStartInit.append("DFHZC3461");								
		stSucStartInit.append("DFHXG6682I");stSucStartInit.append("DFHXG6497I");stSucStartInit.append("DFHXG6495I");
		stSucStartInit.append("DFHXG6499I");stSucStartInit.append("DFHXQ0101I");stSucStartInit.append("DFHTM1798");stSucStartInit.append("DFH0100");
		stSucStartInit.append("DFHFC6028");stSucStartInit.append("DFHZC6907");stSucStartInit.append("DFHCA5191");stSucStartInit.append("DFHCF0101I");
		
		stSucStartCom.append("DFHRX0101I");stSucStartCom.append("DFHXS1101I");stSucStartCom.append("DFHWB0110I");
		stSucStartCom.append("DFHDH0101I");stSucStartCom.append("DFHLG0104I");stSucStartCom.append("DFHLG0102I");
		stSucStartCom.append("DFHTS0101I");stSucStartCom.append("DFHLG0749I");stSucStartCom.append("DFHFC0101I");stSucStartCom.append("DFHTD0101I");stSucStartCom.append("DFHCP0102I");
		stSucStartCom.append("DFHPR0105I");stSucStartCom.append("DFHAI0102I");stSucStartCom.append("DFHSI1519I");
		stSucStartCom.append("DFHWB1008");stSucStartCom.append("DFHSO0101I");
		stSucStartCom.append("DFHEJ0102");
		stSucStartCom.append("DFHSZ4002");
		stSucStartCom.append("DFHZC5966");
		
		stUnsucStartInit.append("DFHDM0105");stUnsucStartInit.append("DFHZC3480");
		stUnsucStartInit.append("DFHWB0360");stUnsucStartInit.append("DFHWB0362");stUnsucStartInit.append("DFH0101");stUnsucStartInit.append("DFHPR0106I");stUnsucStartInit.append("DFHCF0104");
		stUnsucStartInit.append("DFHSZ4004");
		stUnsucStartInit.append("DFHSZ4005");
		stUnsucStartInit.append("DFHSZ4006");
		stUnsucStartInit.append("DFHSZ4007");
			
		stSucAbortInit.append("DFHKE1799");stSucAbortInit.append("DFHZC3462");stSucAbortInit.append("DFHZC3222");
		stSucAbortInit.append("DFHZC2307");stSucAbortInit.append("DFHXQ0111I");stSucAbortInit.append("DFHAU3307");stSucAbortInit.append("DFHCF0112I");
		stSucAbortInit.append("DFHSZ4003");
		
		stSucReqInit.append("DFHZC2463");
		
		stUnsucReqInit.append("DFHXQ0414I");stUnsucReqInit.append("DFHTR0113");
		
		stSucReqCom.append("DFHXQ0417I");
		
		stSucRestartInit.append("DFHZC2427");
		
		stSucStopInit.append("DFHDM0102I");
		
		stUnsucStopInit.append("DFHDM0103");
		
		stSucStopCom.append("DFHXG6498I");
		stSucStopCom.append("DFHRM0130");
		
		stConfigureSuc.append("DFHPA1927");stConfigureSuc.append("DFHPA1102");
		stConfigureSuc.append("DFHPA1100");stConfigureSuc.append("DFHPG0210");stConfigureSuc.append("DFHFC0202");stConfigureSuc.append("DFHFC0204");
		stConfigureSuc.append("DFHXM0101");stConfigureSuc.append("DFHPG0101");stConfigureSuc.append("DFHXM0105");stConfigureSuc.append("DFHAM4893");stConfigureSuc.append("DFHAI0202");
		stConfigureSuc.append("DFHDH0105");stConfigureSuc.append("DFHDH0106");stConfigureSuc.append("DFHLG0302");stConfigureSuc.append("DFHZC6935");
		stConfigureSuc.append("DFHPR0101I");stConfigureSuc.append("DFHPR0102I");stConfigureSuc.append("DFHPR0103I");
			
		stConfigureUnsuc.append("DFHDH0107I");stConfigureUnsuc.append("DFHZC6910");
		
		stCreateSucc.append("DFHCA5140");stCreateSucc.append("DFHCA5143");
		
		stCreateUnsuc.append("DFHAU2220");stCreateUnsuc.append("DFHCA5141");

	}
	
	
	
	/**
	 * Returns the situation of the first buffer in this else-if chain whose text contains msgID. A
	 * null, blank or unmatched ID falls through to a ReportSituation in the LOG category.
	 */
	private Situation createSituation(String msgID)
	{
		Situation cbeSituation = eventFactory.createSituation();
		
		// Blank IDs are excluded because an empty string is contained in every buffer.
		if(msgID != null && msgID.trim().length() > 0)
		{		
		
			// The buffers are searched in a fixed order. For example, "DFHDM0102I" is not in the
			// start-initiated buffer but is in the stop-initiated one, so it becomes a successful
			// StopSituation with the qualifier "STOP INITIATED".
			if(stSucStartInit.toString().indexOf(msgID) != -1)
			{		
				StartSituation cbeStartSituation = eventFactory.createStartSituation(); 
				cbeStartSituation.setReasoningScope("INTERNAL");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStartSituation.setSituationQualifier("START INITIATED");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(cbeStartSituation);   	
				return cbeSituation;		
			}
			else if(stUnsucStartInit.toString().indexOf(msgID) != -1)
			{		
				StartSituation cbeStartSituation = eventFactory.createStartSituation(); 
				cbeStartSituation.setReasoningScope("INTERNAL");
				cbeStartSituation.setSuccessDisposition("UNSUCCESSFUL");
				cbeStartSituation.setSituationQualifier("START INITIATED");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(cbeStartSituation);   	
				return cbeSituation;		
			}
			else if(stSucRestartInit.toString().indexOf(msgID) != -1)
			{		
				StartSituation cbeStartSituation = eventFactory.createStartSituation(); 
				cbeStartSituation.setReasoningScope("INTERNAL");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStartSituation.setSituationQualifier("RESTART INITIATED");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(cbeStartSituation);   	
				return cbeSituation;		
			}
			else if(stSucRestartInit.toString().indexOf(msgID) != -1)
			{		
				StartSituation cbeStartSituation = eventFactory.createStartSituation(); 
				cbeStartSituation.setReasoningScope("INTERNAL");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStartSituation.setSituationQualifier("RESTART INITIATED");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(cbeStartSituation);   	
				return cbeSituation;		
			}
			else if(stSucStopInit.toString().indexOf(msgID) != -1)
			{
				StopSituation cbeStopSituation = eventFactory.createStopSituation();
				cbeStopSituation.setReasoningScope("INTERNAL");         
				cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStopSituation.setSituationQualifier("STOP INITIATED");
				cbeSituation.setCategoryName("StopSituation");
				cbeSituation.setSituationType(cbeStopSituation);   	
				return cbeSituation;		
			}
			else if(stUnsucStopInit.toString().indexOf(msgID) != -1)
			{
				StopSituation cbeStopSituation = eventFactory.createStopSituation();
				cbeStopSituation.setReasoningScope("INTERNAL");         
				cbeStopSituation.setSuccessDisposition("UNSUCCESSFUL");
				cbeStopSituation.setSituationQualifier("STOP INITIATED");
				cbeSituation.setCategoryName("StopSituation");
				cbeSituation.setSituationType(cbeStopSituation);   	
				return cbeSituation;		
			}
			else if(stSucAbortInit.toString().indexOf(msgID) != -1)
			{
				StopSituation cbeStopSituation = eventFactory.createStopSituation();
				cbeStopSituation.setReasoningScope("INTERNAL");         
				cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStopSituation.setSituationQualifier("ABORT INITIATED");
				cbeSituation.setCategoryName("StopSituation");
				cbeSituation.setSituationType(cbeStopSituation);   	
				return cbeSituation;		
			}
			else if(stCreateSucc.toString().indexOf(msgID) != -1)
			{
				CreateSituation cbeCreateSituation = eventFactory.createCreateSituation();
				cbeCreateSituation.setReasoningScope("INTERNAL");         
				cbeCreateSituation.setSuccessDisposition("SUCCESSFUL");
				cbeSituation.setCategoryName("CreateSituation");
				cbeSituation.setSituationType(cbeCreateSituation);   	
				return cbeSituation;
			}
			else if(stCreateUnsuc.toString().indexOf(msgID) != -1)
			{
				CreateSituation cbeCreateSituation = eventFactory.createCreateSituation();
				cbeCreateSituation.setReasoningScope("INTERNAL");         
				cbeCreateSituation.setSuccessDisposition("UNSUCCESSFUL");
				cbeSituation.setCategoryName("CreateSituation");
				cbeSituation.setSituationType(cbeCreateSituation);   	
				return cbeSituation;
			}
			else if(stSucReqInit.toString().indexOf(msgID) != -1)
			{		
				RequestSituation cbeRequestSituation = eventFactory.createRequestSituation(); 
				cbeRequestSituation.setReasoningScope("EXTERNAL");
				cbeRequestSituation.setSuccessDisposition("SUCCESSFUL");
				cbeRequestSituation.setSituationQualifier("REQUEST INITIATED");
				cbeSituation.setCategoryName("RequestSituation");
				cbeSituation.setSituationType(cbeRequestSituation);    	
				return cbeSituation;		
			}
			else if(stUnsucReqInit.toString().indexOf(msgID) != -1)
			{		
				RequestSituation cbeRequestSituation = eventFactory.createRequestSituation(); 
				cbeRequestSituation.setReasoningScope("INTERNAL");
				cbeRequestSituation.setSuccessDisposition("UNSUCCESSFUL");
				cbeRequestSituation.setSituationQualifier("REQUEST INITIATED");
				cbeSituation.setCategoryName("RequestSituation");
				cbeSituation.setSituationType(cbeRequestSituation);    	
				return cbeSituation;		
			}
			else if(stSucStartCom.toString().indexOf(msgID) != -1)
			{		
				StartSituation cbeStartSituation = eventFactory.createStartSituation(); 
				cbeStartSituation.setReasoningScope("INTERNAL");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStartSituation.setSituationQualifier("START COMPLETED");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(cbeStartSituation);   	
				return cbeSituation;		
			}
			else if(stSucStopCom.toString().indexOf(msgID) != -1)
			{
				StopSituation cbeStopSituation = eventFactory.createStopSituation(); 
				cbeStopSituation.setReasoningScope("INTERNAL");
				cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStopSituation.setSituationQualifier("STOP COMPLETED");
				cbeSituation.setCategoryName("StopSituation");
				cbeSituation.setSituationType(cbeStopSituation);   	
				return cbeSituation;		
			}
			else if(stConfigureSuc.toString().indexOf(msgID) != -1)
			{
				ConfigureSituation cbeConfigureSituation = eventFactory.createConfigureSituation(); 
				cbeConfigureSituation.setReasoningScope("INTERNAL");
				cbeConfigureSituation.setSuccessDisposition("SUCCESSFUL");
				cbeSituation.setCategoryName("ConfigureSituation");
				cbeSituation.setSituationType(cbeConfigureSituation);    	
				return cbeSituation;		
			}
			else if(stConfigureUnsuc.toString().indexOf(msgID) != -1)
			{
				ConfigureSituation cbeConfigureSituation = eventFactory.createConfigureSituation(); 
				cbeConfigureSituation.setReasoningScope("INTERNAL");
				cbeConfigureSituation.setSuccessDisposition("UNSUCCESSFUL");
				cbeSituation.setCategoryName("ConfigureSituation");
				cbeSituation.setSituationType(cbeConfigureSituation);    	
				return cbeSituation;		
			}
		
		
		
		}
		
		// Used when no buffer contains the ID. It is an internal report situation in the LOG
		// category.
		ReportSituation cbeReportSituation = eventFactory.createReportSituation(); 	
		cbeReportSituation.setReasoningScope("INTERNAL"); 
		cbeReportSituation.setReportCategory("LOG");
		cbeSituation.setCategoryName("ReportSituation");
		cbeSituation.setSituationType(cbeReportSituation); 
	
		
		
		return cbeSituation;

		
		
	}
	
	public void findSeverity(CommonBaseEvent message, char msgTypeCode)
	{
		switch(msgTypeCode)
		{
		   case 'I': message.setSeverity((short)10);break;
		   case 'W': message.setSeverity((short)40);break;
		   case 'E': message.setSeverity((short)50);break;
		   case 'S': message.setSeverity((short)50);break;
		   case 'D': message.setSeverity((short)50);break;
		   case 'A': message.setSeverity((short)50);break;
		}
	}

	/* Converts the date to the CBE creation time and sets the sequence number from it */
	public void parseDate(CommonBaseEvent message, String date) throws LogParserException
	{
		// Uses the inherited formatter, whose patterns include getDefaultDateFormats. The sequence
		// number is derived from the formatted time.
		String cbeTime = getFormattedCreationTime(date);
		message.setCreationTime(cbeTime);
		message.setSequenceNumber(getSequenceNumber(cbeTime));
		
	}

	/**
	 * @see AbstractLogParser#getDefaultDateFormats()
	 */
	public String[] getDefaultDateFormats()
	{
		// This layout is the same one whose '/' and ':' positions parseNext checks to recognise a
		// header line.
		return new String[] {
				"MM/dd/yyyy HH:mm:ss" 		  			//$NON-NLS-1$      //DATE FORMAT
		};
	}
}
