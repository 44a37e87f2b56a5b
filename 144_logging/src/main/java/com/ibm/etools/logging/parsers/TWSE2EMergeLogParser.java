/*
 * Turns merge-log lines into Common Base Events and returns them in batches held in the inherited
 * messages array. parseNext reads and filters lines, then for each line calls parseRecord and
 * createMessageEntry in that order. parseRecord splits the line into instance fields,
 * createMessageEntry copies those fields into the next array slot, and reset clears them. Severity
 * comes from a character of the message id, and the situation comes from keywords in the message
 * text.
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
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 * TWSE2EMergeLogParser is used to parse the merge log.
**/

public class TWSE2EMergeLogParser extends AbstractLogParser {
	
	/**
	 * Holds the line being processed; error handlers receive it together with curLineNumber.
	 */
	private String currentLine;
    private String date;
    private String threadName;
    /**
     * reset does not clear this field; parseRecord overwrites it for each record, either from the
     * filter helper or through findSeverity.
     */
    private short severity;
    private String msgId;
    private String processId;
    private String creationTime;
    
    private String extendedMsg;
    /**
     * This method returns the name of this parser.
     * 
     * @return String -- returns the name of this parser
     */
    public String getName() {
        return "IBM Tivoli Workload scheduler Merge Log";
    }
    
    /**
     * Returns the date formats of the record timestamps.
     */
    public String[] getDefaultDateFormats() {
        return new String[] {"HH:mm:ss dd.MM.yyyy"};
    }
    
    /**
     * This method returns the version of this parser.
     * 
     * @return String -- returns the version of this parser.
     */
    public String getVersion() {
        return "5.1.2";
    }
    
    /**
     * Reads log lines and returns the next batch of parsed
     * <tt>CommonBaseEvent</tt> instances, or null at the end of the log.
     */
    public CommonBaseEvent[] parseNext() throws LogParserException {
    	CommonBaseEvent[] temp = null;
    	// Each call fills messages from slot 0 again. Because the array is reused, a caller must
    	// finish with a returned batch before calling again.
    	arrayIndex=0;
    	try {
    	while((currentLine = readALine()) !=null ) {
    		currentLine = currentLine.trim();
    		
    		//	 skip empty line
    		if (currentLine.length() == 0)
    			continue;
    		
    		if (filterExitClassInstance != null) {
    			try {
    				boolean pass = filterExitClassInstance.filter(currentLine);
    				if (!pass) {
    					continue;
    				}
    			} catch (AdapterException ae) {
    				throw new LogParserException(ParserUtilities
    						.getResourceString("LOG_PARSER_FILTERING_ERROR_",
    						currentLine));
    			}
    		}
    		// parseRecord must fill the shared fields before createMessageEntry reads them. If
    		// parsing fails partway, the entry is still built from whatever fields were set.
    		parseRecord(currentLine);
    		createMessageEntry();
    		// A full batch is returned right away, and the next call carries on reading from the
    		// following line.
    		if (arrayIndex == MessageArraySize){
    			arrayIndex=0;
    			return messages;
    		}
    	}
	} catch(Throwable e) {
		// Every throwable lands here, including the LogParserException thrown for a filtering
		// failure. What happens next is up to the exception handler.
		getExceptionHandler().handleException(e,
				LogParserUtilities
				.getResourceString("IBM_TWS_E2E_MERGE_PARSER_ERROR_"),
				curLineNumber,currentLine);
	}
    if (curLineNumber == 0 || recordCount == 0) {
    	getExceptionHandler().handleException(
    			LogParserUtilities
    			.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")
    			);
    	}
    // For a partial batch, the trailing slots are nulled so that events left over from an earlier
    // batch are not returned. For example, with an array size of 4 and 3 new records, only slot 3
    // is nulled.
    if (arrayIndex != 0){
    	for (int i=arrayIndex; i< MessageArraySize; i++){
    		messages[i] = null;
    	}
    	temp = messages;
    	return temp;
    }
    
    temp = null;
    // This point is reached only when no records remain, so end of file is marked and null is
    // returned.
    setEndOfFile();
    return temp;
    }

    
    /**
     * Takes the date as the text before the first '|' and the thread name as the text between the
     * first '(' and ')'. The remainder starts after that ')'. Example: from the remainder " x -
     * ABCDEFGI text pid is 42", msgId is "ABCDEFGI", extendedMsg is "ABCDEFGI text pid is 42" and
     * processId is " 42", keeping its leading space.
     */
    private void parseRecord(String cline) throws LogParserException {
		try {
			int startIndex = 0;
			int endIndex = -1;
			// When the line has no '|', indexOf returns -1 and substring throws; the catch at the
			// end of this method handles it.
			endIndex = cline.indexOf("|"); 
			date = cline.substring(startIndex, endIndex);	
			// When its filters are set, the sensor filter helper supplies the creation time and
			// severity.
			if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
				creationTime = sensorFilterExitHelper.getCurrentEventCreationTime();
			}
	        else {
	        	creationTime = getFormattedCreationTime(date);
	        }
						
			startIndex = cline.indexOf("(");
			endIndex = cline.indexOf(")");
			threadName = cline.substring(startIndex+1,endIndex);
			cline = cline.substring(endIndex+1);
			
			// lastIndexOf is used, so a hyphen later in the text moves the position where the
			// message id is read.
			startIndex= cline.lastIndexOf("-");
			endIndex = cline.indexOf(" ",startIndex+2);
			msgId=cline.substring(startIndex+2, endIndex);
			
			if (sensorFilterExitHelper.isSeverityFilterSet()) {
				severity = sensorFilterExitHelper.getCurrentEventSeverity();
			}
			else {
				findSeverity(msgId);
			}
			
			extendedMsg=cline.substring(startIndex+2);
			
			startIndex = cline.indexOf("pid is");
			if (startIndex > 0 ){
				processId = cline.substring(startIndex+6);
			}
			
		} catch (Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities
					.getResourceString("IBM_TWS_E2E_MERGE_LOG_PARSER_ERROR_"),
					curLineNumber,currentLine);
		}
	}

	private void createMessageEntry() throws LogParserException {
		try{
			ComponentIdentification sourceComponentId =
				eventFactory.createComponentIdentification();
			sourceComponentId.init();

			// Event objects are created once per slot and then reused; init clears the previous
			// contents.
			if (messages[arrayIndex] == null)
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();

			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			if (creationTime != "")
				messages[arrayIndex].setCreationTime(creationTime);
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));
			messages[arrayIndex].setSeverity(severity);

			if (extendedMsg.length() > 0) {
				// Text longer than 1024 characters is truncated in msg, and the full text is also
				// kept in an extended data element named "message".
				if (extendedMsg.length() > 1024) {
					messages[arrayIndex].setMsg(extendedMsg
						.substring(0, 1024));
					messages[arrayIndex].addExtendedDataElement(createStringEDE(
						"message",
						extendedMsg.toString()));
				} else {
					messages[arrayIndex].setMsg(extendedMsg);
				}
			}
			
			sourceComponentId.setComponent(
				"IBM Tivoli Workload Scheduler (TWS)");
			sourceComponentId.setComponentType("IBM TWS v8.x");
			sourceComponentId.setComponentIdType("ProductName");
			sourceComponentId.setSubComponent("Unknown");
			sourceComponentId.setLocation(localHostId);
			sourceComponentId.setLocationType(localHostIdFormat);
            
            if(processId != "")
            {
                sourceComponentId.setProcessId(processId);
            }
                        
            if(threadName != "")
            {
                sourceComponentId.setThreadId(threadName.trim());
            }

			
			messages[arrayIndex].setSourceComponentId(sourceComponentId);
			messages[arrayIndex].setExtensionName("IBM Tivoli Workload Scheduler (TWS) CommonBaseEvent");
			
			MsgDataElement mde = eventFactory.createMsgDataElement();
			mde.init();
			mde.setMsgId(msgId);

			messages[arrayIndex].setMsgDataElement(mde);
			messages[arrayIndex].setExtensionName("IBM Tivoli Workload Scheduler (TWS) CommonBaseEvent");
		
			messages[arrayIndex].setSituation(createSituation(extendedMsg));
			
			// These counters advance only when the event is built without an exception. After a
			// failure the slot stays current and the next record overwrites it.
			arrayIndex++;
			recordCount++;
			reset();
		} catch (Exception e) {
			getExceptionHandler()
			.handleException(
				e,
				LogParserUtilities
				.getResourceString("IBM_TWS_E2E_MERGE_LOG_CBE_RECORD_PARSER_ERROR_"),
					curLineNumber, currentLine);
		}
	}
	
	private void findSeverity(String msg) {
		
		switch(msg.charAt(7)) {			
			case 'D' :
			case 'I' :
				severity = 10;
				break;
				
			case 'W' :
				severity = 30;
				break;
				
			case 'E' : 
				severity = 50;
				break;
				
			default :
				severity = 10;
				break;

		}

	}
	
	/**
	 * The keyword tests are case-sensitive and run in order, so the first match wins. For example,
	 * "Starting job, terminated" matches "Starting" and becomes START INITIATED, not STOP
	 * COMPLETED. Text with no keyword becomes an internal log report.
	 */
	private Situation createSituation(String messageString)
	{
		Situation cbeSituation = eventFactory.createSituation();
		
		if(messageString!= "")
		{
			if(messageString.indexOf("startup")>=0 || messageString.indexOf("Starting") >=0)
			{
				StartSituation cbeStartSituation = eventFactory.createStartSituation();	
				cbeStartSituation.setReasoningScope("EXTERNAL");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStartSituation.setSituationQualifier("START INITIATED");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(cbeStartSituation);
			}
			else if(messageString.indexOf("initialized") >= 0 || messageString.indexOf("Started") >= 0)
			{
				StartSituation cbeStartSituation = eventFactory.createStartSituation();	
				cbeStartSituation.setReasoningScope("EXTERNAL");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStartSituation.setSituationQualifier("START COMPLETED");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(cbeStartSituation);
			}
			else if(messageString.indexOf("Stopped") >=0 || messageString.indexOf("terminated") >=0 || messageString.indexOf("ended") >=0)
			{					
				StopSituation cbeStopSituation = eventFactory.createStopSituation();	
				cbeStopSituation.setReasoningScope("EXTERNAL");
				cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStopSituation.setSituationQualifier("STOP COMPLETED");
				cbeSituation.setCategoryName("StopSituation");
				cbeSituation.setSituationType(cbeStopSituation);
			}
			else if(messageString.indexOf("beginning to shut down") >=0 || messageString.indexOf("shutting down") >=0)
			{					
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
	 * Clears the per-record strings after each event is built; severity and date are left as they
	 * are.
	 */
	private void reset() {
		creationTime = "";
		msgId = "";
		threadName = "";
		extendedMsg = "";
		processId = "";
	}
    
}
