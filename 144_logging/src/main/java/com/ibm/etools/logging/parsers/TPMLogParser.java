/*
 * Turns a log of timestamped records into arrays of Common Base Events. getLogRecord builds one
 * record at a time: a line with '-' at positions 4 and 7 and ':' at 13 and 16 starts a record, and
 * later lines are appended to it. parseNext sends each record through the filter exit, then
 * parseEachRecord, which fills the per-record fields, then createCBEventRecord, which turns those
 * fields into the event in messages[arrayIndex]. reset must clear those fields between records,
 * because message is appended to and never overwritten.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class TPMLogParser extends AbstractLogParser {

	public TPMLogParser()
	{
		// Field initializers have already created message and record, so reset can clear them here
		// and set the string fields to "".
		reset();
	}

	public String getName() {
		  return "IBM Tivoli Provisioning Manager Log";
	  }
	  
	  public String[] getDefaultDateFormats () {
		    return new String[] {"yyyy-MM-dd HH:mm:ss.SSSZ"};
	  }
	  
	  /**
	   * Returns messages once MessageArraySize events are filled. At end of input it returns a
	   * partly filled array, or null with end-of-file set when this call produced no event. A
	   * record that fails to parse or convert is dropped without using a slot.
	   */
	  public CommonBaseEvent[] parseNext()  throws LogParserException {
		try { 
			arrayIndex = 0; 
			// Skips blank records.
			while ((currentLine = getLogRecord()) != null) { 
	 			if (currentLine.length() == 0)
	 				continue;
			
				// A rejected line is skipped. A filter error is rethrown, caught by the outer
				// catch, and ends this call.
				if(filterExitClassInstance != null) {
					try {
							boolean pass = filterExitClassInstance.filter(currentLine);
							if(!pass)
								continue;
					} catch (AdapterException ae) {
						throw new LogParserException(ParserUtilities.getResourceString(
								"LOG_PARSER_FILTERING_ERROR_", currentLine));
					}
				}	
				
				if( currentLine.length() > 0 )
				{	if(parseEachRecord()==1) {
					if(createCBEventRecord()==1) {
						reset();
						arrayIndex++;	 			
						recordCount++;
					} else { 
						reset();
						continue; 
					}
				} else { 
					reset();
					continue; 
				}
			}
		// A full batch is returned mid-stream, and the next call starts again at slot 0.
		if(arrayIndex == MessageArraySize) {
			arrayIndex = 0;
			return messages;				
		}
	}// end of while

	 // Invoke the exception handler if no records found and we have reached the end of file 
	 if(curLineNumber == 0 || recordCount == 0)
		 getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
	} 
	catch (Exception e) {
		 getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), 
				 curLineNumber, currentLine);
	}
	
	// No event was produced in this call, so input is exhausted.
	if(arrayIndex == 0)
	{
		 setEndOfFile();
		 return null;
	}
	
	//to cleanup null references before returning last set of parsed CB Events
	for(int index=arrayIndex;index<MessageArraySize; index++)
		messages[index] = null;

	return messages;
	      
	  }
	  /**
	   * Holds the timestamp line that ended the previous record, so the next call starts its
	   * record with it.
	   */
	  private String nextLine = null;
		
	  /**
	   * Example: "2008-01-02 10:11:12.345+0000 ..." has '-' at 4 and 7 and ':' at 13 and 16, so it
	   * starts a record. Following lines without that shape are joined to it with LINE_SEPARATOR.
	   */
	  private String getLogRecord() throws LogParserException {
		String record = nextLine; 
		nextLine = null;
		String line = null;
		try { 
			while((line = readALine())!=null) {
				
				if( (line.length() == 0) || line.equals(" "))
				{
					if(record != null && line == null)
						return record;
					// Blank lines and lines of a single space are dropped and do not end a record.
					continue;
				}
				
				// a line starting with a timestamp begins a new record
				if((line.length() > 16 && line.charAt(4) == '-' && line.charAt(7) == '-' && 
							line.charAt(13) == ':' && line.charAt(16) == ':')) {
					if(record == null) {
						record = line;
					}
					else 
					{
						// This line already starts the next record, so it is stashed rather than
						// lost.
						nextLine = line;
						break; 
					}
				}
				else
				{
					record = record + ParserConstants.LINE_SEPARATOR + line;
				}
			}
		}
        catch(LogParserException lpe){
        	// A read error is handed to the exception handler, and whatever record was gathered so
        	// far is still returned.
        	getExceptionHandler().handleException(
				   lpe, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, line);			             
        }
		// Returns null only when input is exhausted and no line was stashed.
		return record;
	
	}		  
	  
	  private void reset(){
		  
		  creationTime = "";
		  className = "";
		  methodName ="";
		  serverName = "";
		  msgID = "";
		  situationCode = 0;
		  situation = null;

		  // parseEachRecord appends to message, so without clearing it one record's text would
		  // carry into the next.
		  message.delete(0,message.length());
		  record.delete(0, record.length());	
	  }
	  
	  /**
	   * Reads the timestamp, class, method and server, each ending at a space, and keeps the rest
	   * as message text. Returns 0 only if an exception occurs; missing fields simply stay "".
	   */
	  private int parseEachRecord() throws LogParserException {

			int currIndex = -1;
			String temp = null;
			try {

				// The search starts two characters past the first space, so it finds the space
				// after the time. With "2008-01-02 10:11:12.345+0000 Cls ...", the first space is
				// at 10 and the search from 12 finds 28, giving the 28-character timestamp.
				currIndex = currentLine.indexOf(" ", currentLine.indexOf(" ")+2);
				if(currIndex > 0)
				{
					creationTime = currentLine.substring(0, currIndex);
					
					temp = currentLine;
					temp= temp.substring(currIndex);
					temp= temp.trim();
					
					currIndex = temp.indexOf(" ");
					if(currIndex > 0)
					{
						className =temp.substring(0, currIndex);
						
						temp= temp.substring(currIndex);
						temp= temp.trim();
						
						currIndex = temp.indexOf(" ");
						if(currIndex > 0)
						{
							methodName =temp.substring(0, currIndex);
							temp= temp.substring(currIndex);
							temp= temp.trim();
							
							currIndex = temp.indexOf(" ");
							if(currIndex > 0)
							{
								serverName =temp.substring(0, currIndex);
								temp= temp.substring(currIndex);
								temp= temp.trim();
								
								// The ID is cut from "CTG" to the next space. If no space follows,
								// substring throws and the record is rejected through the catch
								// below. "CTG" at position 0 is not taken.
								currIndex = temp.indexOf("CTG");
								if(currIndex > 0)
								{
								//extract message ID
									msgID =temp.substring(currIndex, temp.indexOf(" ", currIndex));
									}
								// Everything after the server name is kept, including the message
								// ID.
								message.append(temp);								
								}
							}
						}
					}
				
				// When the sensor filter set a creation time, it replaces the parsed one.
				if(sensorFilterExitHelper.isCreationTimeFilterSet()) {
					creationTime = sensorFilterExitHelper.getCurrentEventCreationTime();
				} else {
					creationTime = getFormattedCreationTime(creationTime);
				}
		
				situationCode = getSituationCode(message.toString());
				
			return 1;
			}
		 	catch(Exception e){
		 	getExceptionHandler().handleException(
			   e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine);	
		 	return 0;
		 	}
		 }
	  

	  	/**
	  	 * The tests run in order, so text holding both "not started" and "Unable" gets code 1. The
	  	 * codes are read by getSituation.
	  	 */
	  	private int getSituationCode(String s)
		{
			if(s.indexOf("not started") > -1)
				return 1;  //START_SITUATION_CODE;
			else if(s.indexOf("Unable") > -1 || s.indexOf("ConnectException") > -1)
				return 2;  //CONNECT_SITUATION_CODE;
			else if(s.indexOf("created successfully") > -1)
				return 3;  //START_INITIATED;
			else
				return 0;  //REPORT_SITUATION_CODE;
			
		}
	
	/**
	 * The category name always matches the situation type it wraps. Codes 1 and 3 both give a
	 * StartSituation, differing in qualifier and disposition. Code 2 gives an unsuccessful
	 * connect, and any other code gives an internal LOG report.
	 */
	private Situation getSituation(int situationCode) {
	
		Situation situation = eventFactory.createSituation();
		
		switch(situationCode)
		{
		case 1:
			StartSituation startSituation = eventFactory.createStartSituation();
			startSituation.setReasoningScope("EXTERNAL");
			startSituation.setSituationQualifier("START COMPLETED");
			startSituation.setSuccessDisposition("UNSUCCESSFUL");
			situation.setCategoryName("StartSituation");
			situation.setSituationType(startSituation);
			break;
		case 2:
			ConnectSituation connectSituation = eventFactory.createConnectSituation();
			connectSituation.setReasoningScope("EXTERNAL");
			connectSituation.setSituationDisposition("AVAILABLE");  
			connectSituation.setSuccessDisposition("UNSUCCESSFUL"); 
			situation.setCategoryName("ConnectSituation");
			situation.setSituationType(connectSituation);
			break;	
		case 3:
			StartSituation startSituationInitiated = eventFactory.createStartSituation();
			startSituationInitiated.setReasoningScope("EXTERNAL");
			startSituationInitiated.setSituationQualifier("START INITIATED");
			startSituationInitiated.setSuccessDisposition("SUCCESSFUL");  
			situation.setCategoryName("StartSituation");
			situation.setSituationType(startSituationInitiated);
			break;	
		default: ReportSituation reportSitutation = eventFactory.createReportSituation();
			reportSitutation.setReasoningScope("INTERNAL");
			reportSitutation.setReportCategory("LOG"); 
			situation.setCategoryName("ReportSituation");
			situation.setSituationType(reportSitutation);
		}
		
		return situation;
	}	  
	  
	  /* For creating Common Base Event records */
	  private int createCBEventRecord() throws LogParserException 
	  {
		try {
			
			// Event objects are reused across calls, and init clears what the previous record left
			// in the slot.
			if(messages[arrayIndex]   == null)
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			
			messages[arrayIndex].init();
			
			messages[arrayIndex].setCreationTime(creationTime);
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
		
			// stuffing message...
			String msgStr = "";
			if(message.length() > 0) {
				msgStr = message.toString().trim();
				// Example: a 1500-character message is cut to 1024 in msg, and the full text is
				// kept in a "message" extended data element.
				if(msgStr.length()>1024) {
					messages[arrayIndex].setMsg(msgStr.substring(0, 1024));
					messages[arrayIndex].addExtendedDataElement(createStringEDE("message", msgStr));
				} else {
					messages[arrayIndex].setMsg(msgStr);	
				}
			}
		
			situation = getSituation(situationCode);
			messages[arrayIndex].setSituation(situation);			
			
			if(sensorFilterExitHelper.isSeverityFilterSet()) {
				int severity = sensorFilterExitHelper.getCurrentEventSeverity();
				messages[arrayIndex].setSeverity((short)(severity));
			} else {
				messages[arrayIndex].setSeverity(getSeverity());
			}
			
			ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
			sourceComponentId.init();
			sourceComponentId.setComponent(new StringBuffer("IBM Tivoli Provisioning Manager Log ").append(getVersion()).toString());
			sourceComponentId.setComponentIdType("ProductName");
			// The class name becomes the subcomponent, or "Unknown" when it is empty.
			if(className != null && className.trim().length()>0)
				sourceComponentId.setSubComponent(className);
			else
				sourceComponentId.setSubComponent("Unknown");
				
			sourceComponentId.setComponentType("IBM Tivoli Provisioning Manager Log");
			// The record's server name is preferred as the location, and the local host id is used
			// otherwise.
			if(serverName != null && serverName.trim().length()>0) {
				sourceComponentId.setLocation(serverName);
				sourceComponentId.setLocationType("Hostname");
			} else {
				sourceComponentId.setLocation(localHostId);
				sourceComponentId.setLocationType(localHostIdFormat);
			}
	
			messages[arrayIndex].setSourceComponentId(sourceComponentId);
	
			
			messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
			MsgDataElement msgDataEle = messages[arrayIndex].getMsgDataElement();
			
			msgDataEle.init();
			if(msgID != null && msgID.trim().length()>0)
				msgDataEle.setMsgId(msgID);
			else
				msgDataEle.setMsgId("");
			
			if(methodName != null && methodName.trim().length()>0)
				messages[arrayIndex].addExtendedDataElement(
						createStringEDE("Method Name", methodName));
				
			return 1;
		} catch (Exception e) {
			getExceptionHandler().handleException(e, 
					LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, curLine);
			return 0;
		}
	}
	
	/**
	 * Maps the tenth character of msgID to a severity: 'W' gives 30, 'E' gives 50, anything else
	 * gives 10. A shorter ID throws, and the catch returns 10.
	 */
	private short getSeverity() {
		
		try {
			
			if(msgID=="")
				return 10;	
			if(msgID.charAt(9)=='W')
				return 30;
				
			else if(msgID.charAt(9)=='E')
				return 50;   
			else
				return 10;  
		} catch (Exception ex){
			return 10;
		 }
	}

			  
	/**
	 * These per-record fields are filled by parseEachRecord, read by createCBEventRecord and
	 * cleared by reset.
	 */
	private String creationTime;
	private StringBuffer message = new StringBuffer();
	private String currentLine;
	private String className;
	private String methodName;
	private String serverName;
	private StringBuffer record = new StringBuffer();
	private String msgID;
	private int situationCode;
	private Situation situation;
	
}
