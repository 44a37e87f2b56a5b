package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.DependencySituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class TADDMErrorLogParser extends AbstractLogParser {
	
	/** The string buffer used */
	private StringBuffer messageString;
	
	/** Set when the current line already holds the start of the next record */
	private int newrecord;
	
	/** Used to track the message flag */
	private int messageflag;
	
	/** The thread id of the current entry */
	private String threadid;
	
	/** The target ip if the message is regarding an inability to connect to said ip */
	private String targetIP;
	
	/** The subcomponent */
	private String subcomponent; 
	
	/** The process id of the current entry */
	private String processid; 
	
	/** The current line of the log */
	private String currentLine;
	
	/** The situation category */
	private Situation situation;
	
	/** The exception if it is found */
	private String exception;
	
	/** Set while the next message line is to be taken as the exception */
	private int secondline; 
	
	
	/** The agent name found */
	private String agentname;

	/** The agent ip found */
	private String agentIP;
	
	/** The situation code */
	private int situationcode;

	/** The date and time string of the current entry */
	private String cbetime = "";

	/**
	 * This is the constructor for the TADDMErrorLogParser and
	 * it initializes variables used throughout this class.
	 */
	public TADDMErrorLogParser() {
		messageString = new StringBuffer();
		newrecord = 0;
		messageflag = 0;
		subcomponent = "";
		threadid = "";
		currentLine = "";
		situation = null;
		processid = "";
		targetIP="";
		exception="";
		secondline = 0;
		agentname = "";
		agentIP="";
		situationcode = 0;
	}
	
	/**
	 * The definitions of the time and date formats
	 *
	 * @return String[] The array of supported formats
	 */
	public String[] getDefaultDateFormats() {
		return new String[] {
				"yyyy-MM-dd HH:mm:ss,SSS" //$NON-NLS-1$
		};
	}
	
	/**
	 * This method creates the CBE message based on the message that
	 * was parsed from the log.
	 *
	 * @return int Representing whether or not the message was successfully created
	 * @throws LogParserException 
	 */
	private int createMessage()
	throws LogParserException  {
		try {
			
			if (messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}
			
			// Array slots are reused between calls, so init clears any data left from an earlier
			// event.
			messages[arrayIndex].init();
			
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			messages[arrayIndex].setCreationTime(cbetime);	
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(cbetime));
			messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
			messages[arrayIndex].getMsgDataElement().init();
			 
			// There are no message ids in this log.
			messages[arrayIndex].getMsgDataElement().setMsgId("");	 //$NON-NLS-1$

			if (!messageString.toString().trim().equals("")) //$NON-NLS-1$
			{
				// Messages over 1024 characters are cut to 1024 for msg, and the full text is kept
				// in the "message" extended data element.
				if (messageString.length()>1024) { 	                //if the message is > 1024 characters
					messages[arrayIndex].setMsg(messageString.substring(0,1024)); //put the first 1024 characters into the message
					messages[arrayIndex].addExtendedDataElement(createStringEDE("message", messageString.toString()));	 //put the full message into the ede //$NON-NLS-1$
				}
				else{
					messages[arrayIndex].setMsg(messageString.toString()); 	
				}
			}
			
			// Error severity
			messages[arrayIndex].setSeverity((short) 50);
			
			if (!targetIP.trim().equals("")){
				messages[arrayIndex].addExtendedDataElement(createStringEDE("TargetIP", targetIP.trim())); //$NON-NLS-1$
			}
			if (!exception.trim().equals("")){
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Exception", exception.trim())); //$NON-NLS-1$
			}
			if (!agentname.trim().equals("")){
				messages[arrayIndex].addExtendedDataElement(createStringEDE("AgentName", agentname)); //$NON-NLS-1$
			}
			if (!agentIP.trim().equals("")){
				messages[arrayIndex].addExtendedDataElement(createStringEDE("AgentIP", agentIP)); //$NON-NLS-1$
			}
			
			
			messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());					
			messages[arrayIndex].getSourceComponentId().init();
			messages[arrayIndex].getSourceComponentId().setComponent("IBM Tivoli CCMDB CDT v1.1.x"); //$NON-NLS-1$
			messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName"); //$NON-NLS-1$
			messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
			messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);
        	if (!subcomponent.trim().equals("")){ //$NON-NLS-1$
        		messages[arrayIndex].getSourceComponentId().setSubComponent(subcomponent.trim());
        	}
        	if (!processid.trim().equals("")){ //$NON-NLS-1$
        		messages[arrayIndex].getSourceComponentId().setProcessId(processid.trim());
        	}
        	if (!threadid.trim().equals("")){ //$NON-NLS-1$
        		messages[arrayIndex].getSourceComponentId().setThreadId(threadid.trim());
        	}
        	messages[arrayIndex].getSourceComponentId().setComponentType("IBM Tivoli CCMDB Configuration Discovery and Tracking");	 //$NON-NLS-1$
			
			// situationcode is set by parseRecord: 1 is connect, 2 is configure, 3 is dependency,
			// and 0 (the reset value) gives a report situation.
			situation = createSituation(situationcode);
			messages[arrayIndex].setSituation(situation);
				
		} catch (Exception e) {				
			getExceptionHandler().handleException(e, 
					   LogParserUtilities.getResourceString("ITADDM_ERROR_LOG_PARSER_ERROR_"), //$NON-NLS-1$
					   curLineNumber, 
					   currentLine);
		} 
		
		// Returns 1 even after an exception has been passed to the handler, so the caller still
		// counts the record.
		return 1;
	}

	
	/**
	 * Resets variables used in the parsing of a log record to their default values
	 */
	private void resetRecordBuffers() {
		cbetime = ""; //$NON-NLS-1$
		newrecord = 0;
		messageflag = 0;
		subcomponent = ""; //$NON-NLS-1$
		threadid = ""; //$NON-NLS-1$
		messageString.delete(0,messageString.length());
		processid = ""; //$NON-NLS-1$
		targetIP = ""; //$NON-NLS-1$
		exception = ""; //$NON-NLS-1$
		secondline = 0;
		agentname = ""; //$NON-NLS-1$
		agentIP = ""; //$NON-NLS-1$
		situationcode = 0; 
	}
	
	
	/**
	 * Given the current line the method parses the the subcomponent, processid, and threadid
	 * from the log record.
	 *
	 * @param line The current line in the log
	 * @return int Representing the success of the parse
	 * @throws LogParserException 
	 */
	private int parseRecord(String line)
	throws LogParserException {

		
		try {
			
			//Loop through the lines that have the same date/time
			//until we encounter the next date/time
			while (true) {
				
				// Skip empty lines
				line = line.trim();
				if (line.length() > 0) {
					if (messageflag==0){ 
						
						// Grab the text starting at ERROR
						messageString.append(line.substring(line.indexOf("ERROR"))); //$NON-NLS-1$
						messageString.append(LogParserConstants.LINE_SEPARATOR);
						messageflag = 1;
						
						// This is to grab the subcomponent
						// it starts 5 characters after the "," of the milliseconds in the date
						if (line.indexOf("[") - line.indexOf(",") > 15) { //$NON-NLS-1$ //$NON-NLS-2$
							subcomponent = line.substring(line.indexOf(",")+5, line.indexOf("[")-1); //$NON-NLS-1$ //$NON-NLS-2$
						}
						
						// Grab the processid and/or threadid
						processid = line.substring(line.indexOf("[")+1, line.indexOf("]")); //$NON-NLS-1$ //$NON-NLS-2$
						
						// Anything other than a timer, agent selector or discover worker
						if (processid.indexOf("Timer") < 0 && processid.indexOf("AgentSelector") <0 && processid.indexOf("DiscoverWorker")<0){ //$NON-NLS-1$ //$NON-NLS-2$
							
							//TopoPump entries carry the thread id right after the name
							if (processid.indexOf("TopoPump") >= 0){ //$NON-NLS-1$
								// 8 is the length of "TopoPump", so "TopoPump12" gives thread id
								// "12" and process id "TopoPump".
								threadid = processid.substring(processid.indexOf("TopoPump")+8); //$NON-NLS-1$
								processid = "TopoPump"; //$NON-NLS-1$
								situationcode = 3;
							}
							//Connection entries carry a thread id and the target ip
							else if (processid.indexOf("Connection")>=0){ //$NON-NLS-1$
								threadid = processid.substring(processid.indexOf("(")+1, processid.indexOf(")")); //$NON-NLS-1$ //$NON-NLS-2$
								targetIP = processid.substring(processid.indexOf("-")+1); //$NON-NLS-1$
								processid = processid.substring(0, processid.indexOf("(")); //$NON-NLS-1$
								situationcode = 1;
							}
							//ErrorCollectorPoller entries only set the situation
							else if (processid.indexOf("ErrorCollectorPoller")>=0){ //$NON-NLS-1$
								situationcode = 3;
							}
						}
						//Timer, AgentSelector and DiscoverWorker entries are <process>-<thread>
						else {
							if (processid.indexOf("AgentSelector")>=0){ //$NON-NLS-1$
								situationcode = 2;
							} 
							else {situationcode = 3;}
							
							// Splits at the first "-", so "AgentSelector-3" gives process id
							// "AgentSelector" and thread id "3".
							threadid = processid.substring(processid.indexOf("-")+1); //$NON-NLS-1$
							processid = processid.substring(0, processid.indexOf("-")); //$NON-NLS-1$
						}
							
						
						//If there is an agent name in the entry
						if (line.indexOf(")")>line.indexOf("]")){ //$NON-NLS-1$ //$NON-NLS-2$
							agentname = line.substring(line.indexOf("]")+2, line.indexOf(")")+1); //$NON-NLS-1$ //$NON-NLS-2$
							agentIP = agentname.substring(agentname.indexOf("(")+1, agentname.indexOf(")")); //$NON-NLS-1$ //$NON-NLS-2$
							agentname = agentname.substring(0,agentname.indexOf("(")); //$NON-NLS-1$
						}
						// Marks the first continuation line of this record to be stored as the
						// exception text.
						secondline = 1;
					
						
						// If the message continues on the next line
					} else if (messageflag==1){ 
						
						if (line.length()>10) { // if the line is long enough to possibly have a date/time stamp
							// A new record starts with yyyy-MM-dd followed by a space at index 10.
							// The line is kept in currentLine with newrecord set, so parseNext
							// reuses it instead of reading another line.
							if ((line.charAt(4)=='-') && (line.charAt(7)=='-') && (line.indexOf(" ")==10) && (line.indexOf(":")>10) && (line.indexOf(",")>10)){ // if the line contains a date/time stamp //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
								// we have reached a new record, return!
								currentLine = line;
								newrecord = 1;
								return 1;
							}
							//If it is just a line on the message keep adding to the message string 
							else {
								messageString.append(line);
								messageString.append(LogParserConstants.LINE_SEPARATOR);
							
								// Only the first continuation line is taken as the exception;
								// clearing the flag keeps later lines out.
								if (secondline == 1) {
									exception = line;
									secondline = 0;
								}
							}
						}
						//If it is just a line on the message keep adding to the message string 
						else {
							messageString.append(line);
							messageString.append(LogParserConstants.LINE_SEPARATOR);
							if (secondline == 1) {
								exception = line;
								secondline = 0;
							}
						}
					}
				}
				// At end of file the loop ends with newrecord still 0, so parseNext reads again,
				// gets null and stops.
				line=readALine();
				if (line == null) { break; } // Leave at end of file
			}

		}
		// If there is an exception
		catch (Exception e) {				
			getExceptionHandler().handleException(e, 
					   LogParserUtilities.getResourceString("ITADDM_ERROR_LOG_PARSER_ERROR_"), //$NON-NLS-1$
					   curLineNumber, 
					   currentLine);
		} 
         
		return 1;
	}
	
	/**
	 * Maps a code to a situation: 1 is an unsuccessful connect, 2 is an unsuccessful configure, 3
	 * is an unmet dependency, and any other value is an internal log report.
	 */
	private Situation createSituation(int scode){
		Situation cbe_situation = eventFactory.createSituation();
		{
			if (scode == 1){
				ConnectSituation cbe_connect_sit=null;
				cbe_connect_sit = eventFactory.createConnectSituation();
				cbe_connect_sit.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
				cbe_connect_sit.setSuccessDisposition("UNSUCCESSFUL"); //$NON-NLS-1$
				cbe_connect_sit.setSituationDisposition("AVAILABLE"); //$NON-NLS-1$
				cbe_situation.setCategoryName("ConnectSituation"); //$NON-NLS-1$
				cbe_situation.setSituationType(cbe_connect_sit);
			}
			else if (scode == 2) {
				ConfigureSituation cbe_configure_sit=null;
				cbe_configure_sit = eventFactory.createConfigureSituation();
				cbe_configure_sit.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
				cbe_configure_sit.setSuccessDisposition("UNSUCCESSFUL"); //$NON-NLS-1$
				cbe_situation.setCategoryName("ConfigureSituation"); //$NON-NLS-1$
				cbe_situation.setSituationType(cbe_configure_sit);
			}
			else if (scode == 3) {
				DependencySituation cbe_dependency_sit=null;
				cbe_dependency_sit = eventFactory.createDependencySituation();
				cbe_dependency_sit.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
				cbe_dependency_sit.setDependencyDisposition("NOT MET"); //$NON-NLS-1$
				cbe_situation.setCategoryName("DependencySituation"); //$NON-NLS-1$
				cbe_situation.setSituationType(cbe_dependency_sit);
			}
			else{
				ReportSituation cbe_report_sit = null;
				cbe_report_sit = eventFactory.createReportSituation();
				cbe_report_sit.setReasoningScope("INTERNAL"); //$NON-NLS-1$
				cbe_report_sit.setReportCategory("LOG"); //$NON-NLS-1$
				cbe_situation.setCategoryName("ReportSituation"); //$NON-NLS-1$
				cbe_situation.setSituationType(cbe_report_sit);
			}
	    }
		return cbe_situation;
	}
		
	/**
	 * Sets the creation time from the leading yyyy-MM-dd HH:mm:ss,SSS of the line
	 * @param line The current line in the log
	 */
	private void parseCreationTime(String line){
		if (line.length()>0){
			
			// Takes the text up to the comma plus three millisecond digits, e.g. "2008-01-02
			// 10:11:12,345", which matches the yyyy-MM-dd HH:mm:ss,SSS default format.
			String dateString = line.substring(0,line.indexOf(",")+4); //$NON-NLS-1$
			cbetime = getFormattedCreationTime(dateString);
			
		} 
		
	}
	
	/**
	 * This method parses the individual records out of the log. 
	 *
	 * @return CommonBaseEvent[] The parsed events, or null at end of file
	 * @throws LogParserException 
	 */
	public CommonBaseEvent[] parseNext()
	throws LogParserException
	{
		try {

			arrayIndex = 0;
			
			//Loop through the records
			while (true) { 
				
				// When newrecord is set, parseRecord has already read the start of this record
				// into currentLine, and reading again would skip it.
				if (newrecord == 0) {
					currentLine = readALine();
				}

				// At end of file now
				if (currentLine == null) { break; }
				
				if(currentLine.trim().length()==0) 	continue;
				
				if(currentLine.trim().length() > 0) { // Ensure the length of the line is sufficient to parse
					
					// Get the CBE message from array.  create if it is empty (i.e., null)
					if (messages[arrayIndex] == null) {
						messages[arrayIndex] = eventFactory.createCommonBaseEvent();
					}
							
					currentLine = currentLine.trim();		
					
					// Skip all other content, such as header or footer
					if ((currentLine.length() > 10) && 
							(currentLine.charAt(4) == '-') && (currentLine.charAt(10) == ' ')) { 

		        		if (filterExitClassInstance != null) { // If there is a filter exit plug-in
							try{
								boolean passfilter = filterExitClassInstance.filter(currentLine); // See if it passes the filter
								if (!passfilter) { // If message does not pass filter exit then don't create message
									// Clears the flag so the next pass reads a fresh line instead
									// of testing the rejected one again.
									newrecord = 0; // There, there is no new record
									continue; 
								} 
							}
							catch (AdapterException ae){
								throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_",currentLine)); //$NON-NLS-1$
							}
		        		} // end if in a filter exit class
		        		
								
						//This is needed to begin the parsing of the line
						resetRecordBuffers();

		        		if( (sensorFilterExitHelper != null) && (sensorFilterExitHelper.isCreationTimeFilterSet() )) { // If the creation time filter is set
							cbetime = sensorFilterExitHelper.getCurrentEventCreationTime();
						} else { // Extract creation time if filter is not set
							parseCreationTime(currentLine);
						}

						// Set sub component, process id, thread id, and extended data elements accordingly
						if (parseRecord(currentLine) != 1){
							resetRecordBuffers(); // reset for next record
							continue;
						}
						
						//Create the CBE event
						if (createMessage() == 1){ 
						   	arrayIndex++;
						   	recordCount++;
						} else {
							resetRecordBuffers(); // reset for next record
							continue;
						}
						
					} 
					
				}
				
			// A full array is returned at once. arrayIndex restarts at 0 so the next call refills
			// the same slots.
			if (arrayIndex == MessageArraySize) { // The array is full
				arrayIndex = 0;
				return messages;
				}
			} 
         
		} 
		catch (Exception e) {				
			getExceptionHandler().handleException(e, 
					   LogParserUtilities.getResourceString("ITADDM_ERROR_LOG_PARSER_ERROR_"), //$NON-NLS-1$
					   curLineNumber, 
					   currentLine);
		} 
		
		// Reports an error when nothing was read or parsed, across all calls so far, since both
		// counters are not reset here.
		if (curLineNumber == 0 || recordCount == 0) {		
			// No lines were read or no records were parsed
	      	getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$
		}
		
		//End of file reached
		if (arrayIndex == 0){
			setEndOfFile();
			return null;
		} else {
			// The slots past the last event filled in this call are cleared so that stale events
			// from an earlier full batch are not returned.
			for (int i = arrayIndex; i < MessageArraySize; i++) {
				messages[i] = null;
			}
			return messages;
		}
	}
	
	/**
	 * Get the name of the log parser
	 * 
	 * @return String containing the name of the log parser
	 */
	public String getName() {
		return "IBM Tivoli CCMDB Configuration Discovery and Tracking Error Log Parser"; //$NON-NLS-1$
	}
	/**
	 * Get the version of the log parser
	 * 
	 * @return String containing the version of the log parser
	 */
	public String getVersion() {
		return "5.1.2"; //$NON-NLS-1$
	}



}
