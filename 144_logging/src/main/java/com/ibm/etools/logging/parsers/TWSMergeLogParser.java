package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class TWSMergeLogParser extends AbstractLogParser {

	private String currentLine;
	private String processName="";
	private String hostName="";
	private short severity;
	private String msgId;
	private String creationTime_key;
	private String extendedMsg;
	private String nextLine = null;
	private final String STRING_INFO = "INFO:";
	private final String STRING_WARNING = "WARNING:";
	private final String STRING_ERROR = "* ERROR:";
	private final String STRING_PIPE = "|";
	private final String STRING_PLUS = "+";
	private boolean severitySet = false;
	Pattern messageIDPattern = Pattern.compile("[a-zA-Z]{6}\\d{3}[IWE]{1}");
	Matcher matcher;
	//this expression matches the host prefix: upper case letters, a digit, a colon, upper case letters and a colon
	private Pattern hostPattern = Pattern.compile("[A-Z]+\\d\\:[A-Z]+\\:"); 
	
	/**
	 * This method has the default date format specification that can be used by the parser.
	 */
	public String[] getDefaultDateFormats() {
			String[] dateFormats = new String[] {"HH:mm:ss dd.MM.yyyy"};
			return dateFormats;
	}
	
	public String getName(){
		return "IBM Tivoli Workload scheduler Merge Log";
	}
	
	public String getVersion(){
		return "5.1.2";
	}
	
	/**
	 *
	 *In the IBM TWS the new log records begin with date. But date can appear with a repetition
	 *The logic in this file is to find the date occurrence and check if it is the beginning of a log record
	 *if the next line starts with a date then stop, keep the next line and return.
	 *A line that holds nothing but the date is skipped.
	 *
	 */

	
	private String getLogRecord()throws LogParserException{
		StringBuffer tmpRecord = new StringBuffer();
		String line=null;
		Result res;
		tmpRecord.setLength(0);
	
		if( nextLine != null){
			tmpRecord.append(nextLine);
			nextLine = null;
		}
		try{
		// Reading stops at the first empty line as well as at end of input, so an empty line ends
		// the record and the lines after it are read by a later call.
		while( ((line = readALine()) != null) && (line.length() >=1)){
			res = null;
			int index = line.indexOf("|");
			if( index !=  -1){
			// Only text before the pipe, or the first 30 characters, is tried as a date, so a
			// date-like value deep in a message does not open a new record.
			if (index <= 30)
				res = findDate(line.substring(0, index).trim());
			else
				res = findDate(line.substring(0, 30));
			}else if (line.length() > 30)
				res = findDate(line.substring(0, 30));
			else
				res = findDate(line);
			// if the date is proper the line starts with date;
			if ((res != null) && res.isComplete()){
				// A line holding only the date and at most one more character is dropped. Example:
				// a 19 character date on a 20 character line is skipped.
				if( ((res.getDate()).length() + 1)  >= line.length()){
					continue;
				}
				//if the record is still empty append the line, otherwise keep it as the next line
				if( tmpRecord.length() <= 0){
					tmpRecord.append(line);
				}else{
					// A date line that begins the next record is kept for the next call instead of
					// being lost.
					nextLine = line;
					break;
				}
			}else{
				// A line with no full date is a continuation and joins the current record, even
				// when the record is empty so far.
				tmpRecord.append(ParserConstants.LINE_SEPARATOR);
				tmpRecord.append(line);			
			}
		}
	}catch (LogParserException e) {
		getExceptionHandler().handleException(e,
		LogParserUtilities.getResourceString("IBM_TWS_MERGE_LOG_PARSER_ERROR_"),
		curLineNumber,line);
	}
	if( tmpRecord.toString().length() > 0 )
		return (tmpRecord.toString());
	else
		return null;
	} 

	/**
	 * 
	 * This is the main method of this class. In this method the first thing performed is to get the log record and
	 * then check the filters if they are set. Once the filters are checked we go ahead and perform the parsing
	 * of the record and createEntry .
	 * 
	 * 
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException{
		CommonBaseEvent[] temp= (CommonBaseEvent[])null;
		arrayIndex = 0;
		boolean pass;
		try {
			// Loops until enough records fill the message array or the input ends; filtered and
			// blank records are skipped without taking a slot.
			while ( (currentLine = getLogRecord()) != null ){
				currentLine = currentLine.trim();
				if( currentLine.length() == 0){
					continue;
				}
				if ( filterExitClassInstance != null ){
						try {
							pass = filterExitClassInstance.filter(currentLine);
							if (!pass){
								continue;
							}
						}
						catch ( AdapterException e ) {
							// Filter failures are rethrown and reach the catch below, which ends
							// this batch.
							throw new LogParserException(
							ParserUtilities
							.getResourceString(
							"LOG_PARSER_FILTERING_ERROR_",
							currentLine));
						}
				}
				if(currentLine.length() > 0){
					parseRecord(currentLine);
					createMessageEntry();
				}
					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}
			}
			} catch (Throwable e) {
				getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("IBM_TWS_MERGE_PARSER_ERROR_"),
				curLineNumber,currentLine);
			}
			// curLineNumber 0 means nothing was read at all; both cases are reported as the same
			// error.
			if ( (curLineNumber == 0L) || (recordCount == 0)){
					getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
			if (arrayIndex != 0) {
				for (int i = arrayIndex; i < MessageArraySize; i++)
					messages[i] = null;
				temp = messages;
			}else{
				temp = (CommonBaseEvent [])null;
				this.setEndOfFile();
			}
			return temp;
	}
	
	
	/**
	 * 
	 * This method parseRecord takes cline a string which is current log record.
	 * This method performs the parsing operation to extract the message-id,severity and
	 * creation-time of the record.
	 * 
	 */	
	
	private void parseRecord(String cline)throws LogParserException{
		try{
			int startIndex = -1;
			int endIndex = -1;
			int index = -1;
			//this date field is the default date format which is 
			//HH:mm:ss dd.MM.yyyy
			startIndex = 0;
			endIndex = cline.indexOf(STRING_PIPE);
			String date;
			if (endIndex != -1){
				date = cline.substring(startIndex, endIndex);
				// When a creation time filter is set its time for the current event is used
				// instead of the date read from the line.
				if( sensorFilterExitHelper.isCreationTimeFilterSet() ){
					creationTime_key = sensorFilterExitHelper.getCurrentEventCreationTime();
				}else{
					creationTime_key = getFormattedCreationTime(date);
				}
				startIndex = endIndex+1;
				cline = cline.substring(startIndex);
			}

			//check is this a proper record with host:process :
			matcher = hostPattern.matcher(cline);		
			// The host prefix only counts when the pattern is found; the host is then the text
			// before the first colon.
			if(matcher.find()){
				index = cline.indexOf(":");
				hostName = cline.substring(0,index );
				cline  = cline.substring(index + 1);
			}

			// After the host is removed, the text up to the next colon is taken as the process
			// name.
			index = cline.indexOf(":");
			if( index  != -1 ){
				processName=cline.substring(0,index);
				cline = cline.substring(index + 1); //setting the cline to after process
			}
			index = cline.indexOf(STRING_PLUS , 0);
			if (index != -1){
				//this has the extended msg
				//check if there is any extended message if found then set it
				if( (cline.length()-1) == index){
					extendedMsg="";
					msgId="";
				}else{
					// Skips "+" and the space after it; if the character after "+" is not a space,
					// the first message character is lost.
					extendedMsg = cline.substring(index + 2); //2= +[space]
					startIndex = index + 2;
				}
			}else{
				extendedMsg = cline;
			}
			// The checks run in order INFO, WARNING, ERROR, so when a message holds more than one
			// tag the later one sets the severity.
			if( (extendedMsg.indexOf(STRING_INFO) >= 0)){
				severity = 10;
				severitySet = true;
				extendedMsg = extendedMsg.replaceFirst(STRING_INFO,"");
				//remove the INFO portion from the extended message
			}
			if( (extendedMsg.indexOf(STRING_WARNING) >= 0)){
				severity = 30;
				severitySet = true;
				extendedMsg = extendedMsg.replaceFirst(STRING_WARNING,"");
			}
			if( (extendedMsg.indexOf(STRING_ERROR) >=0 )){
				severity = 50;
				severitySet = true;
				extendedMsg = extendedMsg.replaceFirst("\\* ERROR:","");//'*' is a regex special char, hence escaped

			}

			//this code checks for the msg-id and if there is no severity it will set the proper severity
			if(  (extendedMsg != "") && (extendedMsg.indexOf("AWS") != -1) ){ //find the position of the aws startindex
				// The position is looked up in cline, not extendedMsg, so the first "AWS" anywhere
				// after the process may be used.
				endIndex = cline.indexOf("AWS");
				int msgIdEndIndex = 0;
				msgIdEndIndex = cline.indexOf(" ", endIndex);
				String temp = null;
				if ( msgIdEndIndex > 0 )
					temp = cline.substring(endIndex, msgIdEndIndex);
				else
					temp = cline.substring(endIndex, cline.length());
				matcher = messageIDPattern.matcher(temp);
				// Only a six letter, three digit, one I/W/E form is accepted; otherwise msgId
				// keeps its previous value.
				if( matcher.find() ){
					msgId = matcher.group().toString();
				}
			}

			// A severity filter overrides both tags and message id; the message id is only used
			// when no tag set a severity.
			if( sensorFilterExitHelper.isSeverityFilterSet() ){
				severity = sensorFilterExitHelper.getCurrentEventSeverity();
			}else if( !severitySet ){
				findSeverity(msgId);
			}
		}
		catch(Exception e){
			getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("IBM_TWS_MERGE_LOG_PARSER_ERROR_"),
			curLineNumber,currentLine);
		}

	}
	/*
	 *Here creating the entry of the record.
	 *
	 */
	
	private void createMessageEntry() throws LogParserException{
		
		try{
		
			ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
			sourceComponentId.init();
			//reuse the cbe at messages[arrayIndex], creating it if missing
			if(messages[arrayIndex] == null)
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());

			// Reference comparison with the literal set in reset; a creation time built by parsing
			// is never that same instance, so it is set.
			if( creationTime_key != "" ){
				messages[arrayIndex].setCreationTime(creationTime_key);
			}

			messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime_key));

			//set the severity
			messages[arrayIndex].setSeverity(severity);


			if (extendedMsg.length() > 0){
				if(extendedMsg.length() > 1024) { //check the msg size
					messages[arrayIndex].setMsg(extendedMsg.substring(0, 1024));
					messages[arrayIndex].addExtendedDataElement(createStringEDE("message", extendedMsg.toString()));
					
				} else {
					messages[arrayIndex].setMsg(extendedMsg);
				}
			}
			sourceComponentId.setComponent("IBM Tivoli Workload Scheduler (TWS)");
			sourceComponentId.setComponentType("IBM TWS v8.x");
			sourceComponentId.setComponentIdType("ProductName");
			sourceComponentId.setSubComponent("Unknown");
			if ( hostName.length() >0 ){
				sourceComponentId.setLocation(hostName);
			}
			else{
				sourceComponentId.setLocation(localHostId);
			}

			sourceComponentId.setLocationType(localHostIdFormat);
			messages[arrayIndex].setSourceComponentId(sourceComponentId);
			messages[arrayIndex].setExtensionName("IBM Tivoli Workload Scheduler (TWS) CommonBaseEvent");
			if(msgId != "")
			{
			MsgDataElement mde = eventFactory.createMsgDataElement();
			mde.init();
			mde.setMsgId(msgId);
			messages[arrayIndex].setMsgDataElement(mde);
			}
			messages[arrayIndex].setSituation(createSituation(extendedMsg));
			if( processName.length() > 0 ){
				// Set after the component is attached to the event; this works because the same
				// object is changed.
				sourceComponentId.setProcessId(processName);
			}
			arrayIndex++;
			recordCount++;	
			// Clears per-record fields so a record without host, process or message id does not
			// take values from the one before.
			reset();
		}catch(Exception e){
			getExceptionHandler().handleException(e,
			LogParserUtilities.getResourceString("IBM_TWS_MERGE_LOG_CBE_RECORD_PARSER_ERROR_"),
			curLineNumber, currentLine);
		}

	}
	/*
	Severity will be based on the character at index 9 of the message id
	Msgid :
		    0123456789
		    ---------------
		    E - ERROR
		    W - WARNING
		    I - INFORMATION
		    D - DEBUG, reported as INFORMATION

	*/
	
	private void findSeverity(String msg){

		if( msg != "" && msg != null ){
			// Only a message id matched by messageIDPattern has its tag at index 9; a shorter id
			// would throw StringIndexOutOfBoundsException.
			switch(msg.charAt(9))
			{

				case 'I':
				case 'D':
					severity = 10;
					break;
				case 'E':
					severity = 50;
					break;
				case 'W':
					severity = 30;
					break;
				default:
					severity = 10;// default to info

			}
		}else{
			severity = 10;
		}
	}


private Situation createSituation(String messageString)
{
   Situation cbeSituation = eventFactory.createSituation();
   if(messageString != "")
   {

     // Tests run in order and the first match wins, so "startup" or "Starting" marks start
     // initiated even when "initialized" is also present.
     if( messageString.indexOf("startup") >= 0)
     {
      //determine if it is a start situation
       StartSituation cbeStartSituation = eventFactory.createStartSituation();
       cbeStartSituation.setReasoningScope("EXTERNAL");
       cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
       cbeStartSituation.setSituationQualifier("START INITIATED");
       cbeSituation.setCategoryName("StartSituation");
       cbeSituation.setSituationType(cbeStartSituation);
     }
     else
     if( messageString.indexOf("Starting") >= 0)
     {
       StartSituation cbeStartSituation = eventFactory.createStartSituation();
       cbeStartSituation.setReasoningScope("EXTERNAL");
       cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
       cbeStartSituation.setSituationQualifier("START INITIATED");

       cbeSituation.setCategoryName("StartSituation");
       cbeSituation.setSituationType(cbeStartSituation);
     }
     else
     if( messageString.indexOf("initialized") >= 0)
     {
       StartSituation cbeStartSituation = eventFactory.createStartSituation();
       cbeStartSituation.setReasoningScope("EXTERNAL");
       cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
       cbeStartSituation.setSituationQualifier("START COMPLETED");

       cbeSituation.setCategoryName("StartSituation");
       cbeSituation.setSituationType(cbeStartSituation);
     }
     else
     if( messageString.indexOf("Started") >= 0)
     {
       StartSituation cbeStartSituation = eventFactory.createStartSituation();
       cbeStartSituation.setReasoningScope("EXTERNAL");
       cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
       cbeStartSituation.setSituationQualifier("START COMPLETED");

       cbeSituation.setCategoryName("StartSituation");
       cbeSituation.setSituationType(cbeStartSituation);
     }
     else
     if( messageString.indexOf("Connection refused") >= 0)
     {
       ConnectSituation cbeConnectSituation = eventFactory.createConnectSituation();
       cbeConnectSituation.setReasoningScope("EXTERNAL");
       cbeConnectSituation.setSuccessDisposition("UNSUCCESSFUL");

       cbeSituation.setCategoryName("ConnectSituation");
       cbeSituation.setSituationType(cbeConnectSituation);
     }
     else
     if( messageString.indexOf("Connection timed out") >= 0)
     {
       ConnectSituation cbeConnectSituation = eventFactory.createConnectSituation();
       cbeConnectSituation.setReasoningScope("EXTERNAL");
       cbeConnectSituation.setSuccessDisposition("UNSUCCESSFUL");

       cbeSituation.setCategoryName("ConnectSituation");
       cbeSituation.setSituationType(cbeConnectSituation);
     }
     else
     if( messageString.indexOf("resuming") >= 0)
     {
       //determine if it is a stop situation
       StopSituation cbeStopSituation = eventFactory.createStopSituation();
       cbeStopSituation.setReasoningScope("EXTERNAL");
       cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
       cbeStopSituation.setSituationQualifier("STOP INITIATED");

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

   }
   else //this condition for an empty msg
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
 * reset all the instance var for every msg.
 */

private void reset(){
	creationTime_key = "";
	msgId = "";
	processName = "";
	extendedMsg = "";
	hostName = "";
	severitySet = false;
}
}
