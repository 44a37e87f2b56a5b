package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class ITMInstallPresentationLogParser extends AbstractLogParser {
    
    private String currentLine;
	private StringBuffer extendedMsgBuffer;
    private Result DateObj;
	private String creationTimeString;
	private String messageId;	
	private String subComponent = null;
	boolean isLogRecordAvailable = false;


	public static final String STARTING = "STARTING";
	public static final String INITIALIZING = "INITIALIZING";		
	public static final String STARTED = "STARTED";	
	public static final String CREATE = "CREATE";
	public static final String STOPPING = "STOPPING";
	public static final String STOPPED = "STOPPED";	
    
	
    public ITMInstallPresentationLogParser() {
		extendedMsgBuffer = new StringBuffer();
		creationTimeString=null;
		messageId = null; 
		subComponent = null;  
    }
 
    public String getName() {
        return "IBM Tivoli Monitoring Install Presentation Log";
    }

    /*
     * returns the log parser version
     */
    public String getVersion() {
        return "5.1.2";
    }

    /*
    * Parses the record and calls appropriate routines to convert to CBE.
    */
    public CommonBaseEvent[] parseNext() throws LogParserException {
    	
        // arrayIndex restarts at 0 on every call, so each call fills the shared messages array
        // from the first slot.
        CommonBaseEvent[] temp = (CommonBaseEvent[]) null;
        arrayIndex = 0;

        // Loop until log file has no more records or messages array index is equal to the messages array size limit.
        try {
			while((currentLine = readALine()) != null) {
			    currentLine = currentLine.trim();
			    //if blank line skip
			    if(currentLine.length()==0) {
					continue;
			    }
				// we read the first line for which a date is found.
				if (isRecordStart()) {
					
					// filter the record
					// skip the current event if filterExitClassInstance is set and it returns false.
					if (filterExitClassInstance != null)  {
						try { 
							boolean pass = filterExitClassInstance.filter(currentLine);
							if (!pass) {
								continue;
							}
						} catch (AdapterException e) {
							// A filter failure aborts this call with a parser exception instead of
							// skipping the line.
							throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", curLine));  
						}			
					}
					
					// Records are flushed lazily. The previous record is turned into an event only
					// when the next record start is seen, so its continuation lines have already
					// been appended to extendedMsgBuffer.
					if (isLogRecordAvailable) { 
						
						//Create a message SDO with the record read.
						createMessageEntry();
						// This must run after createMessageEntry(), which still reads the buffer,
						// message id, sub-component and creation time of the previous record.
						resetAll();
					} 
					// parsing what we have read of record and continue with the record.
					parseRecord();
					
			        // messages array size equals max size of messages array, so return the messages array.
					if (arrayIndex == MessageArraySize) { 
						arrayIndex = 0;
					    return messages;
					}					
				}
				else {
					// A line without a leading timestamp belongs to the current record and keeps
					// its line break.
					extendedMsgBuffer.append(new StringBuffer().append(currentLine).append(ParserConstants.LINE_SEPARATOR).toString());
				}				
			} // end while
            // completed reading file. Check to see if there is a record to process.
			if (isLogRecordAvailable) { 
				//Create a message SDO with the record read.
				createMessageEntry();
				resetAll();
			}

            // This is reported when the file had no lines at all or produced no records.
            if ((curLineNumber == 0) || (recordCount == 0)) {
                getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
            }
        } catch (Exception e) {
			getExceptionHandler().handleException(e,
				LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
				curLineNumber, currentLine);        	
        }

        // For a partial batch, stale events from an earlier, fuller batch would otherwise remain
        // in the unused slots.
        if (arrayIndex != 0) {

			// Null out the rest of the slots in the array.
			for (int i = arrayIndex; i < MessageArraySize; i++) { 
			    messages[i] = null;
			}
			temp = messages;
			return temp;
        }


		// A null return together with setEndOfFile() tells the caller that no events remain.
		temp = (CommonBaseEvent[]) null;

        // No more events to be read
        setEndOfFile(); 

        return temp;

 
    }

    /**
     * 
     * Method to find whether the current line marks beginning of an event or part of the existing event.<BR> 
     * 
     * @return  - true if the current line is a start of an event (flattened output), <BR> 
     *             false otherwise.
     */
	private boolean isRecordStart()  {
        
        // Only the first 50 characters are searched for a timestamp, so a date that appears later
        // in a long line does not start a new record. The line counts as a record start only when
        // the date match is continuous and complete.
        if (currentLine.length() > 50) {
        	DateObj = findDate(currentLine.substring(0,50));
        }else {
        	DateObj = findDate(currentLine);	
        }		
		if (DateObj != null && DateObj.isContinuousComplete())  {
			return true;
		}else{
			return false;
		}
		
	}
    /**
     * Returns the Date Formats supported by the IdentifierHelper Utility
     * @return the default DateFormats
     */
    
    
    public String[] getDefaultDateFormats() {
        // This is the single timestamp layout tried by findDate, for example "Mon 05 Jan 2009
        // 10:15:30 AM GMT".
        return new String[] {"EEE dd MMM yyyy HH:mm:ss a z"};
    } 
    
    /**
     * Parse the current Record.<br> 
     * Format of a record - 
     * Sample #1:
     * 
     * TMW1101I Installing component IBM Tivoli Monitoring...
     * TMW8700I ...
     */
    
    
    private void parseRecord() throws LogParserException {    	
    
        try {
			String line = currentLine.trim() ;	        
			
			int index = -1;

			if (DateObj != null) {
				String timeString = DateObj.getDate();			
				// Extract info from line , remove whitespaces and time
				index = line.indexOf(timeString);
				if (index > 0) {
					// This takes the text before the timestamp, minus its last character. For
					// example, "Installer: Mon ..." gives "Installer".
					subComponent = line.substring(0,index).trim();
					subComponent = subComponent.substring(0, subComponent.length() - 1);
					line = line.substring(index) ;
				}
				// This skips the timestamp and the one separator character after it, leaving the
				// message text.
				line = line.substring(timeString.length() +1).trim();
				
				//Set creation time
				if (timeString != null) {
					// When a creation-time filter is set, the filter helper's already-computed
					// time is used instead of reformatting the timestamp.
					if (sensorFilterExitHelper.isCreationTimeFilterSet())  {
						creationTimeString = sensorFilterExitHelper.getCurrentEventCreationTime();
					}else{
						creationTimeString = getFormattedCreationTime(timeString);
					}                          
				}
			}

			String msgId = "";
			index = line.indexOf(" ");
			if (index > -1) {
				// The first word is kept as messageId only when it has the message-id shape.
				// Otherwise messageId keeps its current value, which is null after resetAll().
				msgId = line.substring(0,index);	
				//If it is valid msg Id
				if (isMsgId(msgId)) {
					messageId = msgId;
				}
			}				
			//the whole line is kept as the message text
			extendedMsgBuffer.append(line);
			isLogRecordAvailable = true;

        } catch (Exception e) {
			getExceptionHandler().handleException(e,
				LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
				curLineNumber,
				currentLine);
        }
	}
     
    /**
     * Check whether it is a valid msgId  
     * Example TMW1101I
     * @param msgId
     * @return  - true if msgId has the expected message id layout
     */        
    private boolean isMsgId(String msgId) {
    	// The rule is exactly 8 characters, with a letter at 0 and 7 and digits at 3 and 5; other
    	// positions are not checked. "TMW1101I" passes, while "TMW1101" (length 7) does not.
    	if (msgId.length() == 8 &&
    		Character.isLetter(msgId.charAt(0)) &&
    		Character.isDigit(msgId.charAt(3)) && 
    		Character.isDigit(msgId.charAt(5)) && 
    		Character.isLetter(msgId.charAt(7))) {
    		return true;
    	}
    	return false;
    }

    private void resetAll() {
		extendedMsgBuffer = new StringBuffer();
		creationTimeString=null;
		messageId = null;		
		subComponent = null;  
    }
	/**
     * Gets severity based on last character of MessageId   
     * Sample #2   - { P = Prompt, I - Info;  W=Warn; E=error; F-Fatal; O=Notification  }
     *	PTE2001E The resource IP alias can not be found. The following attributes are wrong or missing. 
	 * PTS2008E Requested File does not exist. Remote File Name =  z:\spss\w.txt
     * @return severity
     */   
	
    private short getSeverity() {
        //Extracts message id , find severity and returns
        
    	if (messageId.endsWith("F"))  {
    	   return 60;
    	} else if (messageId.endsWith("E")) {
    	   return 50;
    	} else if (messageId.endsWith("W")) {
           return 30;
    	}else{
    		return 10;
    	}
    }
            
	/**
	 * Method which assimilates all the collected information into the CommonBaseEvent SDO.
	 */              
	
    private void createMessageEntry() throws LogParserException
    {
        try
        {
			// Initialize a new message entry in the array.
			if (messages[arrayIndex] == null)
			{
			   messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}
			messages[arrayIndex].init();

			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			messages[arrayIndex].setExtensionName("CommonBaseEvent");
			
			// Set the creation time for the Common Base Event.
			if (creationTimeString != null)	{
				messages[arrayIndex].setCreationTime(creationTimeString);
			}
            // The sequence number is derived from the creation time, which may be null when the
            // record had no timestamp.
            messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTimeString));
			
			if (messageId != null) {
				messages[arrayIndex].setSeverity(getSeverity());
			}
			//Set source component details.
			setSourceComponentDetails(); 
									
			setMessageDetails();

			setExtendedElements();

			messages[arrayIndex].setSituation(detectSituation());

			// The index is advanced only after every field is set. If any step throws, the slot is
			// reused by the next record and the record is not counted.
			arrayIndex++;

			//Update record count
			recordCount++;
			isLogRecordAvailable = false; 
        }
        catch(Exception e)
        {
			getExceptionHandler().handleException(e,
				LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),
				curLineNumber,
				currentLine);
        }
    }
    
	/**
	 * This stores a quoted value as an extended data element named after the second word. For
	 * example, "TMW1101I path 'C:\x' done" adds key "path" with value "C:\x". Nothing is added
	 * when the third part does not start with a quote or has no closing quote.
	 */
	private void setExtendedElements() {
		String msg = extendedMsgBuffer.toString().trim();
		String key = null;		
		int index = msg.indexOf(" ");
		if (index > 0) {
			int index1 = msg.indexOf(" ",index+1);
			if (index1 > 0) {
				
				// The key starts at the first space, so trim() is needed to drop it.
				key = msg.substring(index,index1).trim();
				String str = msg.substring(index1+1).trim();			
				if (str.startsWith("'")) {
					int ind2 = str.indexOf("'",1);
					if (ind2 > -1) {
						String value = str.substring(1,ind2);
						messages[arrayIndex].addExtendedDataElement(createStringEDE(key, value));
					}
				}
			}			
		}
	}

	private void setMessageDetails() { 
		if (messageId != null) {
			//Set Message Data Element value.        
			messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
			messages[arrayIndex].getMsgDataElement().init();
			messages[arrayIndex].getMsgDataElement().setMsgId(messageId);
			messages[arrayIndex].getMsgDataElement().setMsgIdType("IBM3.4.1");			
		}
		if (extendedMsgBuffer.length() > 0) {
			
		    // The message text is capped at 1024 characters; the untruncated text is kept in the
		    // "message" extended data element.
		    if (extendedMsgBuffer.length() > 1024)	{
				messages[arrayIndex].setMsg(extendedMsgBuffer.substring(0, 1024).toString());
				messages[arrayIndex].addExtendedDataElement(createStringEDE("message",extendedMsgBuffer.toString()));			
			}else{
				messages[arrayIndex].setMsg(extendedMsgBuffer.toString());
			}		    	
		}
	}

	private void setSourceComponentDetails() {
		messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());        		
		messages[arrayIndex].getSourceComponentId().init();

		messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
		messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);

		messages[arrayIndex].getSourceComponentId().setComponent("IBM Tivoli Monitoring V6.2");
		messages[arrayIndex].getSourceComponentId().setComponentType("IBM Tivoli Monitoring");
		messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName");

		//Set sub-component
		if (subComponent != null && subComponent.length() > 0) {
			  messages[arrayIndex].getSourceComponentId().setSubComponent(subComponent);
		}else{
			  messages[arrayIndex].getSourceComponentId().setSubComponent("UNKNOWN");		
		}		
	}

	private Situation detectSituation() throws LogParserException { 
		// Upper-casing makes the keyword checks below case-insensitive.
		String msg = extendedMsgBuffer.toString().trim().toUpperCase(); 

		Situation cbeSituation = eventFactory.createSituation();

		// With no text, the event is a plain report situation, the same as when no keyword
		// matches.
		if (msg == null || msg.trim().length() <= 0) {
			//Set the situation as REPORT situation
			ReportSituation cbeReportSituation = eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);			
		}else  if (msg.indexOf(STARTING) >= 0 || msg.indexOf(INITIALIZING) >= 0) {
			//Set the situation as START situation
			StartSituation cbeStartSituation = eventFactory.createStartSituation();
			cbeStartSituation.setReasoningScope("INTERNAL");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
			cbeStartSituation.setSituationQualifier("START INITIATED");
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);			
		}else  if (msg.indexOf(STARTED) >= 0) {
			//Set the situation as START situation
			StartSituation cbeStartSituation = eventFactory.createStartSituation();
			cbeStartSituation.setReasoningScope("INTERNAL");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
			cbeStartSituation.setSituationQualifier("START COMPLETED");
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);			
		}else  if (msg.indexOf(CREATE) >= 0) {
			//Set the situation as CREATE situation
			CreateSituation cbeCreateSituation = eventFactory.createCreateSituation();
			cbeCreateSituation.setReasoningScope("INTERNAL");
			cbeCreateSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("CreateSituation");
			cbeSituation.setSituationType(cbeCreateSituation);			
		}else  if (msg.indexOf(STOPPED) >= 0) {
			//Set the situation as STOP situation
			StopSituation cbeStopSituation = eventFactory.createStopSituation();
			cbeStopSituation.setReasoningScope("INTERNAL");
			cbeStopSituation.setSuccessDisposition("UNSUCCESSFUL");
			cbeStopSituation.setSituationQualifier("STOP COMPLETED");
			cbeSituation.setCategoryName("StopSituation");
			cbeSituation.setSituationType(cbeStopSituation);			
		}else  if (msg.indexOf(STOPPING) >= 0) { 
			//Set the situation as STOP situation
			StopSituation cbeStopSituation = eventFactory.createStopSituation();
			cbeStopSituation.setReasoningScope("INTERNAL");
			cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
			cbeStopSituation.setSituationQualifier("STOP INITIATED");
			cbeSituation.setCategoryName("StopSituation");
			cbeSituation.setSituationType(cbeStopSituation);			
		}else { 
			//Set the situation as REPORT situation
			ReportSituation cbeReportSituation = eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);			
		}
		return cbeSituation;
	}

}
