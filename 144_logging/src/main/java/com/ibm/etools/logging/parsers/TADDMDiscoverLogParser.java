/*
 * Turns a text log, where each record starts with a timestamped header line and may go on over
 * continuation lines, into batches of Common Base Events. parseNext reads lines and treats a line
 * as a record start when character 4 is '-' and character 10 is a space. For each record it runs
 * the optional filter, clears the per-record fields, takes the creation time and calls
 * parseRecord. parseRecord fills the fields from the header and appends continuation lines until
 * it meets the next header, which it leaves in currentLine with newrecord set so parseNext reuses
 * it instead of reading again. createMessage then builds the event from those fields into the
 * inherited messages array, which is handed back when it reaches MessageArraySize, or padded with
 * nulls at the end of input.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class TADDMDiscoverLogParser extends AbstractLogParser {
	 /**
	  * Line being worked on; after parseRecord stops at the next header it holds that header, and
	  * it is also what the exception handler is told about.
	  */
	 private String currentLine = "" ;
	 /**
	  * Message body built up from the header text and each continuation line, every piece followed
	  * by LINE_SEPARATOR; cleared for each record by resetRecordBuffers.
	  */
	 private StringBuffer messageString = new StringBuffer() ;
	 private String cbetime ="";
	 private String threadid = "" ;
	 private String processid ="" ;
	 private String targetIP = "" ;
	 /**
	  * Set from 1 to 6 by the keyword scan in parseRecord; 0, meaning no keyword matched, becomes
	  * a ReportSituation in createSituation.
	  */
	 private int situationcode = 0 ;
	 /**
	  * Holds 10, 30 or 50 from setSeverity, or whatever the sensor filter helper supplies when its
	  * severity filter is set.
	  */
	 private short severe = 0 ;
	 /**
	  * 0 until the header line of the record has been parsed; 1 means later lines are continuation
	  * text.
	  */
	 private int messageflag = 0 ;
	 /**
	  * 1 tells parseNext that currentLine already holds the next header and no new line must be
	  * read; resetRecordBuffers sets it back to 0 once parseNext has used the line.
	  */
	 private int newrecord = 0 ;
	 private String subcomponent = "" ;
	 private String agentname = "" ;
	 private String agentIP ="" ;
	 /**
	  * These tokens are compared with the text after the first ']' to tell a severity word from an
	  * agent name; setSeverity also searches the whole header for WARN and ERROR.
	  */
	 private static final	String	sev_war		 = "WARN";
	 private static final	String	sev_info		 = "INFO";
	 private static final	String	sev_error		 = "ERROR";
	 private static final	String	sev_debug		 = "DEBUG";

	
public TADDMDiscoverLogParser()
{
}

/*It returns with the CBE creation Date Format.
 * 
 * @return the default date format.
 * 
 * */

public String[] getDefaultDateFormats() {

	// The milliseconds follow a comma, which is why parseCreationTime cuts the header at the comma
	// plus three digits.
	String [] dateformat = new String[1] ;
	dateformat[0] = "yyyy-MM-dd HH:mm:ss,SSS";
	return dateformat;

}

	/*Method that create the CBE message from log file record
	 * @return int passed or not.
	 * @throws LogParserException. */	

private int createMessage() throws LogParserException {

	try {

		// Event objects are reused from batch to batch: a slot is allocated only the first time,
		// and init() clears what the previous record left in it.
		if (messages[arrayIndex] == null) {

			messages[arrayIndex] = eventFactory.createCommonBaseEvent();
		}

		messages[arrayIndex].init();

		// Generate a new global instance ID
		messages[arrayIndex].setGlobalInstanceId(Guid.generate());
		// The sequence number is derived from the same time string as the creation time.
		messages[arrayIndex].setCreationTime(cbetime);

		// Generate a uniqueSequence Number
		messages[arrayIndex].setSequenceNumber(getSequenceNumber(cbetime));
		
		messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
		
		// A long message is cut for msg but kept whole in an extended data element, e.g. a
		// 1500-character body puts characters 0 to 1023 in msg and all 1500 under "message".
		if (messageString.length()>1024) {
		
			messages[arrayIndex].setMsg( messageString.substring(0,1024) );
			messages[arrayIndex].addExtendedDataElement( createStringEDE( "message", messageString.toString() ) );
				
		}
		
		else {
		
			messages[arrayIndex].setMsg(messageString.toString() );

		}
				
		messages[arrayIndex].setSeverity(severe);

		addEdeElements( messages[arrayIndex]);

		addandsetSourceComponentvalues( messages[arrayIndex]);

		messages[arrayIndex].setSituation(createSituation(situationcode));

	} catch (Exception ex) {

		// The exception is handed to the handler rather than rethrown, and the method returns 1 on
		// every path, so parseNext goes on to count the record.
		getExceptionHandler()
		.handleException(ex, LogParserUtilities.getResourceString("ITADDM_ERROR_LOG_PARSER_ERROR_"), curLineNumber, currentLine); //$NON-NLS-1$
	}

	return (1);
}

	/*Method that create the sourceComponent subElements
	 * @param commonBaseEvent passed 
	 * */

private void addandsetSourceComponentvalues (CommonBaseEvent commonBaseEvent) {

	commonBaseEvent.setSourceComponentId ( eventFactory.createComponentIdentification());

	commonBaseEvent.getSourceComponentId().init();
	
	// Component identity is fixed text; only location, subcomponent, process and thread vary
	// between records.
	commonBaseEvent.getSourceComponentId().setComponent("IBM Tivoli CCMDB CDT v1.1.x");

	commonBaseEvent.getSourceComponentId().setComponentIdType("ProductName");

	commonBaseEvent.getSourceComponentId().setLocation(localHostId);

	commonBaseEvent.getSourceComponentId().setLocationType(localHostIdFormat);

	// subcomponent stays empty when parseRecord found 15 or fewer characters between the first
	// comma and the first '[', so "DiscoverManager" is used.
	if (!subcomponent.trim().equals("")) {
		
		commonBaseEvent.getSourceComponentId().setSubComponent(subcomponent.trim());

	}
	
	else {
		
		
		commonBaseEvent.getSourceComponentId().setSubComponent("DiscoverManager");
	}
	
    // Process and thread IDs are set only when parseRecord could split them out of the bracketed
    // part of the header.
    if (!processid.trim().equals("")){
		
		commonBaseEvent.getSourceComponentId().setProcessId(processid.trim());
		
	}
	
	if (!threadid.trim().equals("")) {
	
		commonBaseEvent.getSourceComponentId().setThreadId(threadid.trim());
		
	}
	
	commonBaseEvent.getSourceComponentId().setComponentType("IBM Tivoli CCMDB Configuration Discovery and Tracking");

}

	/*Method that create the ExtendedDataElements
	 * @param messageEvent passed
	 * */

private void addEdeElements (CommonBaseEvent messageEvent) {

	// Each element is added only when its value is non-empty; TargetIP comes from a bracket
	// holding "Connection", agent name and IP from the first word after ']'.
	if (!targetIP.trim().equals("")) {
	
		messageEvent.addExtendedDataElement (createStringEDE( "TargetIP", targetIP.trim()));

	}

	if (!agentname.trim().equals("")) {	
	
		messageEvent.addExtendedDataElement ( createStringEDE( "AgentName", agentname));

	}
	
	if (!agentIP.trim().equals("")) {	
				
		messageEvent.addExtendedDataElement ( createStringEDE( "AgentIP", agentIP));

	}
}

	/*Method to reset the Helper objects.
	 * */

private void resetRecordBuffers() {

	// Must run before each record because every field would otherwise carry over from the one
	// before; it also clears newrecord, so parseNext calls it only after deciding whether to read
	// a line.
	cbetime = "";
	threadid = "" ;
	messageString.setLength(0);
	processid ="" ;
	targetIP = "" ;
	situationcode = 0 ;
	severe = 0 ;
	messageflag = 0 ;
	newrecord = 0;
	subcomponent = "" ;
	agentname = "" ;
	agentIP ="" ;
}

	/*Method to Parse a record
	 * @param line  passed
	 * @return int passed or not
	 * @throws LogParserExeption*/

private int parseRecord(String line) throws LogParserException{
	
	// Entered with the header line; the loop then reads further lines through readALine until it
	// meets the next header or the input ends.
	String tempMsg = "";
	String tempAgentName ="";
	int index = -1;

    try {

	  do {

		line = line.trim();  

		if (line.length() > 0) {

			if (messageflag == 0) {

				// Severity from the sensor filter takes precedence over scanning the line.
				if (sensorFilterExitHelper != null && sensorFilterExitHelper.isSeverityFilterSet())
			    {
				 	severe = sensorFilterExitHelper.getCurrentEventSeverity();
			    }
			    else 
			    {	
			    	setSeverity(line);
			    }

				// Subcomponent runs from 5 characters after the first comma (past three
				// millisecond digits and a space) to just before '['; e.g. comma at 19 and '[' at
				// 40 gives 21 > 15, so characters 24 to 38 are taken.
				if (line.indexOf("[") - line.indexOf(",")  > 15) {
					
					subcomponent = line.substring(line.indexOf(",")+5, line.indexOf("[")-1) ;
				}
				
				// Everything after the first ']' is either a severity word or an agent name
				// followed by the message.
				tempMsg = line.substring(line.indexOf("]")+1).trim(); 
				
                messageflag = 1;
                
                // A leading severity word and its space are dropped and the rest is the message; a
                // line holding only the word adds nothing.
                if (tempMsg.startsWith(sev_war) || tempMsg.startsWith(sev_info) || tempMsg.startsWith(sev_error) || tempMsg.startsWith(sev_debug) ) { 
                	
                	index = tempMsg.indexOf(" ");
                	 
                	 if (index != -1) {
       					
       					tempMsg = tempMsg.substring(index+1);
       					messageString.append(tempMsg);
       					
       			    }

                }
                
               else {
               		   // If not severity match then its agent name
               		   
            	       index = tempMsg.indexOf(" ");
                 	 
                	   // Otherwise the first word is the agent token, the second word is skipped
                	   // and the rest is the message, e.g. "a-b X text here" gives agent token
                	   // "a-b" and message "text here".
                	   if (index != -1) {
                 					
          					tempAgentName = tempMsg.substring(0,index ) ; 
          					tempMsg = tempMsg.substring(index+1);
              				index = tempMsg.indexOf(" ");
       				
       						if (index != -1) {
       		                
       							messageString.append(tempMsg.substring(index+1));
                                 
       							// The agent token is split at its first '-' into name and IP, e.g.
       							// "a-b" gives name "a" and IP "b"; with no '-' the IP is the part
       							// between '(' and ')'.
       							index = tempAgentName.indexOf("-");
       								if (index != -1) { // Agent with IP address

       										agentname = tempAgentName.substring(0,index);
       										agentIP = tempAgentName.substring(index+1);

       								}
       								else {
       										index = tempAgentName.indexOf("(");
       									//	Agent but with a diff IP
       										if (index != -1) {	
       										
       											agentname = tempAgentName.substring(0,index);
       											agentIP = tempAgentName.substring( index +1 , tempAgentName.indexOf(")"));

       										}
       								    
       								   }   
       				
                             } 
                
              }    
          
          }
					
				
				
				// The separator is appended even when no message text was found in the header.
				messageString.append(LogParserConstants.LINE_SEPARATOR);
					
				// Only the header text is scanned, since continuation lines come later. The first
				// group that matches wins, so "Starting" gives 2 before "Start" can give 1.
				// Because the test is > 0, a keyword at position 0 does not count.
				if (messageString.indexOf("Loading") > 0 || messageString.indexOf("Invoking") > 0) {
						
					situationcode=2 ;

				}
				else if  (messageString.indexOf("Starting") > 0 ||messageString.indexOf("load") > 0 ||
							messageString.indexOf("Initializing") > 0 ||
						 messageString.indexOf("Triggering") > 0 ||
						 messageString.indexOf("instantiated") > 0 ) {
					
						situationcode=2 ;

				}
				else if (messageString.indexOf("started") > 0 || messageString.indexOf("START") > 0
						||messageString.indexOf("begin") > 0 || messageString.indexOf("Started") > 0
						||messageString.indexOf("Start") > 0 ) {
					
					situationcode=1 ; 

				}
				else if (messageString.indexOf("Created") > 0 || messageString.indexOf("Creating") > 0 
						|| messageString.indexOf("create") > 0) {
					
					situationcode=3 ; 
				}
				else if (messageString.indexOf("StateChangeEvent") > 0 || messageString.indexOf("configuration") > 0 
						|| messageString.indexOf("Configuration") > 0
						|| messageString.indexOf("configured") > 0 || messageString.indexOf("config") > 0) {
					
					situationcode=4 ; 
				}
				else if (messageString.indexOf("STOP") > 0) {
					
					situationcode=5 ;
				}
				else if (messageString.indexOf("Connection") > 0 || messageString.indexOf("connection") > 0) {
					
					situationcode=6; 
				}

				// Bracket content such as "[Connection(12)-tgt]" gives thread "12", target "tgt"
				// and process "Connection"; "[main-3]" gives process "main" and thread "3".
				processid = line.substring(line.indexOf("[")+1,line.indexOf("]")); 
				
				   if (processid.indexOf("Connection") >= 0 ) {
					
						threadid = processid.substring(processid.indexOf("(")+1,processid.indexOf(")"));
						targetIP = processid.substring(processid.indexOf("-")+1) ;
						processid = processid.substring(0 ,processid.indexOf("(") ); 
					    
					}
				   else if (processid.indexOf("-") > 0) {
					
						threadid = processid.substring( processid.indexOf("-")+1);  
						processid = processid.substring(0 ,processid.indexOf("-") ) ;
					
						}

				  

			} // if (messageflag == 0)

		else if (messageflag == 1) {

				// The stricter header test (dashes at 4 and 7, first space at 10, ':' and ','
				// after it) marks the next record; its line is saved and the method returns
				// without appending it.
				if (line.length() > 10) {
						
					if (line.charAt(4) == '-' && line.charAt(7) =='-' && line.indexOf(" ") == 10 && line.indexOf(":") > 10 
							&& line.indexOf(",") > 10) {
						
						currentLine = line;
						newrecord = 1;
						return (1);
					}
					else {
						messageString.append(line.trim());
						messageString.append(LogParserConstants.LINE_SEPARATOR);
					}
				}
				else {
					// Lines of 10 characters or fewer can never be headers, so they are appended
					// as they are, already trimmed at the top of the loop.
					messageString.append(line);
					messageString.append(LogParserConstants.LINE_SEPARATOR);
				}

			} // if (messageflag == 1)
		} // line.len > 0
	} while ((line = readALine()) != null);

	} catch (Exception ex) {
		
		// The method returns 1 here too, so a failed parse still reaches createMessage with
		// whatever fields were filled.
		getExceptionHandler()
		.handleException(ex, LogParserUtilities.getResourceString("ITADDM_ERROR_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
    }
 	
	return  (1);

}

/**
 * The whole header is searched, so WARN anywhere gives 30 even if ERROR also appears; ERROR alone
 * gives 50 and anything else 10.
 */
private void setSeverity(String line) {
	
		if ( line.indexOf(sev_war) >=0 )  {
		
			severe = 30;
		}
		else if ( line.indexOf(sev_error) >=0 ) {
				severe = 50;
		} 
		else {
			severe = 10;
		}
	
}

/**
 * Codes 1 and 2 are both StartSituation, told apart by the qualifier START COMPLETED or START
 * INITIATED; 3 to 6 are create, configure, stop and connect.
 */
private Situation createSituation(int code) {
	
	Situation cbeSituation= eventFactory.createSituation();
	
	if (code == 1) {
		
		StartSituation cbeStartSituation = eventFactory.createStartSituation();
		cbeStartSituation.setReasoningScope("EXTERNAL");
		cbeStartSituation.setSituationQualifier("START COMPLETED");
		cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
		cbeSituation.setCategoryName("StartSituation");
		cbeSituation.setSituationType(cbeStartSituation);
		
		
	}
	else if (code == 2) {
		
		StartSituation cbeStartSituation = eventFactory.createStartSituation();
		cbeStartSituation.setReasoningScope("EXTERNAL");
		cbeStartSituation.setSituationQualifier("START INITIATED");
		cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
		cbeSituation.setCategoryName("StartSituation");
		cbeSituation.setSituationType(cbeStartSituation);
		
	}
	
	else if (code == 3) {
		
		CreateSituation cbeCreateSituation = eventFactory.createCreateSituation();
		cbeCreateSituation.setReasoningScope("EXTERNAL");
		cbeCreateSituation.setSuccessDisposition("SUCCESSFUL");
		cbeSituation.setCategoryName("CreateSituation");
		cbeSituation.setSituationType(cbeCreateSituation);
		
	}
	else if (code == 4) {
		
		ConfigureSituation cbeConfigureSituation = eventFactory.createConfigureSituation();
		cbeConfigureSituation.setReasoningScope("EXTERNAL");
		cbeConfigureSituation.setSuccessDisposition("SUCCESSFUL");
		cbeSituation.setCategoryName("ConfigureSituation");
		cbeSituation.setSituationType(cbeConfigureSituation);
		
	}
	else if (code == 5) {
		
		StopSituation cbeStopSituation= eventFactory.createStopSituation();
		cbeStopSituation.setReasoningScope("EXTERNAL");
		cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
		cbeStopSituation.setSituationQualifier("STOP COMPLETED");
		cbeSituation.setCategoryName("StopSituation");
		cbeSituation.setSituationType(cbeStopSituation);
		
	}
	else if (code == 6) {
		
		ConnectSituation cbeConnectSituation = eventFactory.createConnectSituation();
		cbeConnectSituation.setReasoningScope("EXTERNAL");
		cbeConnectSituation.setSuccessDisposition("SUCCESSFUL");
		cbeConnectSituation.setSituationDisposition("AVAILABLE");
		cbeSituation.setCategoryName("ConnectSituation");
		cbeSituation.setSituationType(cbeConnectSituation);
		
	}
	else  {
		
		// Reached for code 0, when no keyword matched, and for any value outside 1 to 6.
		ReportSituation cbeReportSituation = eventFactory.createReportSituation();
		cbeReportSituation.setReasoningScope("INTERNAL");
		cbeReportSituation.setReportCategory("LOG");
		cbeSituation.setCategoryName("ReportSituation");
		cbeSituation.setSituationType(cbeReportSituation);
			
	}
	
	
	return cbeSituation;
	
	
}


/*Method to Parse CreationTime from log file record
 * @param line passed 
 * */

private void parseCreationTime(String line)

throws LogParserException

{
	if (line.length() > 0) {

		// Keeps the text up to the comma plus three milliseconds digits, e.g. a comma at 19 gives
		// substring(0, 23).
		cbetime = this.getFormattedCreationTime(line.substring(0, line.indexOf(",")+4 ));

	}
	
}

/*Method to create the CBEMessage Array
 * @return Array of CommonBaseEvents.
 * @throws LogParserException
 * */


public CommonBaseEvent[] parseNext()
throws LogParserException
{

	try 
	{

		// The same messages array is returned on every call, so a caller must use one batch before
		// asking for the next.
		arrayIndex = 0;
		do 
		{
			// A header saved by parseRecord is used instead of reading past it.
			if (newrecord == 0) {
				currentLine = readALine();
			}
			if (currentLine == null)
			{
				break;
			}

			if ((currentLine.trim()).length() == 0) 
			{

				continue;
			}
			
			if ((currentLine.trim()).length() > 0)
			{
				if (messages[arrayIndex] == null) 
				{

					messages[arrayIndex] = eventFactory.createCommonBaseEvent();

				}

				currentLine = currentLine.trim();

				
				if (currentLine.length() > 10 ) {

					// A looser header test than the one in parseRecord; lines that fail it are
					// dropped one at a time.
					if (currentLine.charAt(4) == '-' && currentLine.charAt(10) == ' ')
					 {

						
						if (filterExitClassInstance != null) {
							try {
							
								boolean pass = filterExitClassInstance.filter(currentLine);
								if (!pass) {
									// Clearing newrecord makes the next pass read a fresh line;
									// continuation lines of the rejected record then fail the
									// header test and are dropped too.
									newrecord = 0;
									continue;
								}
							} catch (AdapterException e) {

								throw new LogParserException( ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", currentLine)); 
							}
						}

						// Clears the fields before the time is set, since cbetime is one of them.
						resetRecordBuffers();

						if (sensorFilterExitHelper != null && sensorFilterExitHelper.isCreationTimeFilterSet()){
							cbetime = sensorFilterExitHelper.getCurrentEventCreationTime();
						}
						else 
						{
							parseCreationTime( currentLine );
						}

						if (parseRecord( currentLine) != 1 ){
							
							resetRecordBuffers();
							continue;
						}

						if (createMessage() != 1) {

							resetRecordBuffers();
							continue;

						}
					}  

					else { //Reject the records not in the format

						newrecord = 0;
						continue;
					}

				}

				else { // Reject the record shorter then format needed

					newrecord = 0;
					continue;

				}
					
		
			recordCount++;
			arrayIndex++;
		}
		
		
			// A full batch is returned at once; a saved header in currentLine with newrecord set
			// waits for the next call.
			if (arrayIndex == MessageArraySize) 
		{
			arrayIndex = 0;
			return messages;
		}
		
	}while (currentLine != null);

	} catch (Exception ex) {
		
		getExceptionHandler().handleException(ex, LogParserUtilities.getResourceString("ITADDM_ERROR_LOG_PARSER_ERROR_"), curLineNumber, currentLine); 
	}

	// The handler is told when no line was read or recordCount is zero.
	if (curLineNumber == 0 ||recordCount == 0) //no lines read from log file	
	{
		getExceptionHandler()
		.handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
	}
	// A call that adds no record marks end of file and returns null.
	if (arrayIndex == 0) //no records were found
	{
		setEndOfFile();
		return null;
	}
	else
	{
		// Unused slots are nulled so consumers stop at the first null, e.g. 3 records in a 50-slot
		// array leave slots 3 to 49 null.
		for (int i = arrayIndex; i != MessageArraySize; i++)
		{
			messages[i] = null;
		}
		return messages;
	}
}

/* Return the name of the Adapter. */

public String getName() {
	
	return "IBM Tivoli CCMDB Configuration Discovery and Tracking Discover Log Parser";
}

/* @return the Version of the Adapter */

public String getVersion() {

	return "5.1.2";//$NON-NLS-1$
}

}
