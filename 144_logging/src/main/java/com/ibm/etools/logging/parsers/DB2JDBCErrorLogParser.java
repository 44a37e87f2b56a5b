/*
 * Turns each non-blank log line into one Common Base Event and returns the events in batches
 * through the inherited messages array. For each line, parseNext clears the per-record fields and
 * reads the timestamp from the first parenthesised text. It then applies the optional filter exit
 * to that timestamp and has parseRecord cut the process id, method, message, einfo and client IP
 * out of the line. Finally createMessage fills the event at arrayIndex from those shared fields,
 * so parsing must finish before it runs.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class DB2JDBCErrorLogParser extends AbstractLogParser {

	private String currentLine; 
	private String messageString;
	private Situation situation;
	/**
	 * 1 selects a start situation in createSituation and any other value a report situation;
	 * parseRecord sets 1 or 2, resetRecordBuffers sets 0.
	 */
	private int situationcode;
	private String processid;
	private String eInfo;
	private String clientIP;
	private String method;
	private short severe;
	private ComponentIdentification compID;
	
	/**
	 * Kept across lines: it changes only when parseCreationTime formats a new value, and
	 * createMessage and the filter both read it.
	 */
	protected String		currentTimeStamp = null;
	public DB2JDBCErrorLogParser() {
		super();
		resetRecordBuffers();
	}
	
	
	public String[] getDefaultDateFormats() {
		return new String[] { "EEE MMM dd HH:mm:ss yyyy" };
	}
	/**
	 * Reuses the event object already in the slot, re-initialised, so a batch array is recycled
	 * across calls. Any exception is passed to the exception handler and 1 is still returned,
	 * which parseNext reads as success.
	 */
	private int createMessage() throws LogParserException {
		try {
			if (messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();				
				}
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			// set creation time
			messages[arrayIndex].setCreationTime(currentTimeStamp.toString());
			//set sequence number
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(currentTimeStamp));
			//set the MsgDataElement
		    MsgDataElement mde = eventFactory.createMsgDataElement();
		    mde.init();
		    mde.setMsgId("");
		    messages[arrayIndex].setMsgDataElement(mde);
			// set the message string
	        if (!(messageString.toString().trim().equals(""))) {
			    // The event message is capped at 1024 characters: a 1500-character message keeps
			    // its first 1024 in Msg and the full 1500 in a "message" extended data element.
			    if (messageString.length()>1024) { //1k is msg max size
                    messages[arrayIndex].setMsg(messageString.substring(0,1024));
                    // put the whole message into an EDE
                    messages[arrayIndex].addExtendedDataElement(createStringEDE("message",messageString.toString()));
			    }
			    else{
		    		messages[arrayIndex].setMsg(messageString.toString());
			    }
	        } 
			//set the Severity
			messages[arrayIndex].setSeverity(severe);
			//source component definition
			compID = eventFactory.createComponentIdentification();
			compID.init();
			compID.setComponent("DB2_UDB");   
			compID.setComponentIdType("ProductName");
			compID.setComponentType("IBMDB2UDB");
			compID.setSubComponent("Unknown"); 
			compID.setLocation(localHostId);
		    compID.setLocationType(localHostIdFormat);
			messages[arrayIndex].setSourceComponentId(compID); 
			//logging process id
            if (!(processid.trim().equals(""))){	
			    messages[arrayIndex].getSourceComponentId().setProcessId(processid.trim());
                }
			//einfo EDE
            if ((eInfo!= null) && (!eInfo.equals(""))) {
	            messages[arrayIndex].addExtendedDataElement(createStringEDE("eInfo",eInfo));
			} //clientIP EDE
		    if ((clientIP.trim()!= null) && (!clientIP.trim().equals(""))) {
	            messages[arrayIndex].addExtendedDataElement(createStringEDE("clientIP",clientIP));
			} //method EDE
		    if ((method!= null) && (!method.equals(""))) {
	            messages[arrayIndex].addExtendedDataElement(createStringEDE("method",method));
			} 
	        //set the situation
			situation = createSituation(situationcode);
			messages[arrayIndex].setSituation(situation);
		} catch (java.lang.Exception exception){
			getExceptionHandler().handleException(exception, LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"), curLineNumber, currentLine);
		}
		return 1;
	}
	/**
	 * Clears the message, process id and situation code and fixes severity at 10 before every
	 * line; eInfo, clientIP and method are left for parseRecord to overwrite.
	 */
	private void resetRecordBuffers(){
		messageString = "";
		processid = "";
		situationcode= 0;
		severe = 10; //all events have severity 10
	}
	/**
	 * Cuts fields out of the line by marker positions. It first drops everything up to the first
	 * ')' plus one character, then takes the process id up to the next space after "pid=", the
	 * method up to the first ':' and the message from "():" to the first ','. It then takes einfo
	 * up to the following space and the client IP up to the ')' after "(client IP =". Each marker
	 * offset skips the marker and one more character, e.g. "pid=" is 4 characters, so +5 lands
	 * after a separator.
	 */
	private int parseRecord(String line) throws LogParserException	{ 
		try {
			int index = 0;
			index = line.indexOf(')');
			// substring everything after the first closing parenthesis
			line = line.substring(index + 2);
			index = line.indexOf("pid=") + 5;
            line = line.substring(index);
			index = line.indexOf(" ");
			processid = line.substring(0,index);
			method = line.substring(index+1,line.indexOf(':'));
		    messageString = line.substring(line.indexOf("():") + 4,line.indexOf(','));
		    // A "starting" found at position 0 returns 0, not above 0, and so yields a report
		    // situation.
		    if (messageString.indexOf("starting") > 0) {situationcode = 1;} else {situationcode =2;}
		    index = line.indexOf("einfo=") + 7;	
		    eInfo = line.substring(index,line.indexOf(' ',index));
			clientIP =line.substring(line.indexOf("(client IP =") +12,line.indexOf(")",line.indexOf("(client IP =") + 12));
		} catch (Exception e)  {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_JDBC_ERROR_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
		}
		return 1;
	} 	
	/** parses out the creation time string from current record */
	private boolean parseCreationTime(String curLine) {
		// The timestamp is the trimmed text between the first '(' and the first ')', formatted
		// with the default pattern "EEE MMM dd HH:mm:ss yyyy".
		int indexOfOpenParen = curLine.indexOf('(');
		int indexOfCloseParen = curLine.indexOf(')');
		if (curLine.charAt(indexOfOpenParen) == '(' && curLine.charAt(indexOfCloseParen) == ')'){
			currentTimeStamp = getFormattedCreationTime(curLine.substring(indexOfOpenParen + 1, indexOfCloseParen).trim());
		} else {
			return false;
		}
		return true;
	}
	/**
	 * Fills up to MessageArraySize events per call. A full batch is returned at once, and the next
	 * call resumes reading from the following line.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			arrayIndex = 0;
			do {
				//read the next line
				if ((currentLine = readALine()) == null) {
					if (currentLine == null) {
						break;
					}
				}
				currentLine = currentLine.trim();
				// Blank lines produce no event and take no slot in the batch.
				if (currentLine.length() == 0) {
					continue;
				}
				if (currentLine.length() > 0) {
					//create a new log message			
					if (messages[arrayIndex] == null) {
						messages[arrayIndex] = eventFactory.createCommonBaseEvent();
					}
					resetRecordBuffers();
					//parse creation time
					parseCreationTime(currentLine);
					// fireFilter
					if (filterExitClassInstance != null){
						try{
							boolean pass;
							pass = filterExitClassInstance.filter(currentTimeStamp.toString());
							if (!pass){
								continue;		
							}
						}
						catch (AdapterException fe){
							throw (new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_",currentLine)));	
						}
					}
					if (parseRecord(currentLine) != 1)	{
						resetRecordBuffers();
						continue;
					}
					if (createMessage() != 1){
						resetRecordBuffers();
						continue;
					}
					arrayIndex++;
					recordCount++;
				}
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					return messages;
				}
		} while (currentLine != null);
		} catch(java.lang.Exception exception) {
			getExceptionHandler().handleException(exception, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine);
		}
		// Reported when no line was read at all or no record has been turned into an event since
		// the parser started.
		if ((curLineNumber == 0) || (recordCount == 0)) {
			getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		} else {
			// A partial batch has its unused trailing slots nulled so that callers can tell where
			// the real events end.
			for (int i = arrayIndex; i < MessageArraySize; messages[i] = null, i++);
			return messages;
		}
	}
	public String getName() {
		return "DB2 JDBC Log Parser";	
		}
		public String getVersion() {
		return "5.1.2";	
		}
	/**
	 * Code 1 builds an external, successful "START INITIATED" start situation; every other code
	 * builds an internal report situation of category LOG.
	 */
	private Situation createSituation(int code) {
		Situation cbeSituation = eventFactory.createSituation(); 
			if (code == 1){
				StartSituation cbeStartSituation = eventFactory.createStartSituation(); 
				cbeStartSituation.setReasoningScope("EXTERNAL");
				cbeStartSituation.setSituationQualifier("START INITIATED");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(cbeStartSituation);
			}
			else {
				ReportSituation cbeReportSituation = eventFactory.createReportSituation(); 
				cbeReportSituation.setReasoningScope("INTERNAL");
				cbeReportSituation.setReportCategory("LOG");
				cbeSituation.setCategoryName("ReportSituation");
				cbeSituation.setSituationType(cbeReportSituation);
            }
		return cbeSituation;
	}

}
