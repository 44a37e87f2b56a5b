/*
 * Turns a TWS install summary log into Common Base Events, one for each block of lines separated
 * by asterisk delimiter lines. parseNext pulls blocks from getLogRecord, which carries the line
 * that opens the next block in nextLine and updates the shared creationTime whenever a single
 * delimiter is followed by a dated line. Each block gets its severity and message id from
 * parseSeverity, is checked against the optional filter, and is built into an event by
 * createCBEventRecord, which fills messages[arrayIndex] and clears the per-record fields. Events
 * are returned in batches of MessageArraySize, and a partly filled final batch is padded with
 * nulls.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.icu.wrapper.util.Calendar;
import com.ibm.etools.logging.parsers.datetime.Result;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.AvailableSituation;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class TWSInstallSummaryLogParser extends  AbstractLogParser{
	
	private  String currentRecord = null;
	private  String nextLine = null;
	/**
	 * Shared across records: once a date is found it stamps every later event until another dated
	 * line replaces it, and resetRecordBuffers does not clear it.
	 */
	private  String creationTime = null;
	private  short severity;	
	private  String msgId, msgIdType;
	/**
	 * Reused by every getLogRecord call, which empties it first, so each record is handed out as a
	 * new string via toString.
	 */
	private StringBuffer record = new StringBuffer();

	//Keys to identify errors or warnings
	public static final String TWS_INSTALL_SUMMARY_ERROR_STR = "Installation completed with errors";//$NON-NLS-1$
	public static final String TWS_INSTALL_SUMMARY_SUCCESS_STR = "Operations performed successfully";//$NON-NLS-1$
	/**
	 * A line containing this marks a block boundary; the delimiter line itself is never added to a
	 * record.
	 */
	public static final String TWS_INSTALL_SUMMARY_LOG_DELIMITER = "********************************************";//$NON-NLS-1$

	/**
	 * parseSeverity reads the message id that follows this marker.
	 */
	public static final String TWS_ERROR_STR = "ERR [";//$NON-NLS-1$
	
	/**
	 * Constructor 
	 */
	public TWSInstallSummaryLogParser(){
		super();
	}
	
	@Override
	public String[] getDefaultDateFormats() {
		return new String[] { "yyyy.MM.dd HH:mm:ss" };//$NON-NLS-1$
	} 

	/* (non-Javadoc)
	 * @see org.eclipse.hyades.logging.parsers.AbstractLogParser#getName()
	 */
	@Override
	public String getName() {
		return "IBM Tivoli Workload Scheduler Install Summary Log Parser"; //$NON-NLS-1$
	}
	
	@Override
	public CommonBaseEvent[] parseNext() throws LogParserException {
		try{
			arrayIndex = 0; //set the array index to 0
			
			// getLogRecord returns null only when no buffered text is left, which ends the loop.
			while ((currentRecord = getLogRecord()) != null) {
				if (currentRecord.length()>0) { // Skip blank records
					parseSeverity();					
					if (filterExitClassInstance != null) {
						try {
							// The filter sees the creation time and numeric severity joined by
							// "@", e.g. "<time>@50" for a record with errors; a rejected record is
							// dropped without taking an array slot.
							boolean passFiltering = filterExitClassInstance.filter(creationTime + "@" + severity);//$NON-NLS-1$
							if (!passFiltering){
								continue;
							}
						} catch (AdapterException e) {
							throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", currentRecord));//$NON-NLS-1$
						}
					}
					createCBEventRecord();
					arrayIndex++;
					recordCount++;
				}
				
				// Checked after each record, so a full batch is returned at once and the next call
				// resumes with the line held in nextLine.
				if (arrayIndex == MessageArraySize){ //The array is full
					arrayIndex = 0;
					return messages;
				}
			}
			// Input that yielded no line or never produced any event is reported through the
			// exception handler.
			if ((curLineNumber == 0) || (recordCount == 0)) {
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));//$NON-NLS-1$
			}
        }catch (Exception e){
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber - 1, currentRecord);//$NON-NLS-1$
        }

        // An empty batch marks end of input; otherwise the unused slots still holding events from
        // the previous batch are set to null.
        if (arrayIndex == 0){
            setEndOfFile(); //Sets the end of file indicator if array index = 0
            return null;
        }
        else{
                for(int index = arrayIndex; index < MessageArraySize; index++){
                    messages[index] = null;
                }
                return messages;
            }
	}	// end of public CommonBaseEvent[] parseNext()
	
	/**
	 * Reads complete record  
	 * 
	 * @return String    
	 */
	private String getLogRecord()throws LogParserException {
		record.setLength(0);
		// The line saved by the previous call opens this record.
		if (nextLine != null) {
			record.append(nextLine);
		}
		nextLine = null;
		String line = null;
		Result res = null;
			try{
				while ((line = readALine()) != null) {
	                line = line.trim(); 
	                if  (line.length() > 0) {
	                	int tmpIdx = line.indexOf(TWS_INSTALL_SUMMARY_LOG_DELIMITER);
		               	if (tmpIdx != -1){
	                        // This is another record and the current record is complete.
	                		line = readALine();
	                		if (line == null) {
	                			break;
	                		}
		               		// Example: with text already buffered, the lines "****", "****",
		               		// "Install start" end this record and save "Install start" as
		               		// nextLine, so it opens the next record; if a third delimiter follows,
		               		// the line after it is read instead.
		               		if ((tmpIdx = line.indexOf(TWS_INSTALL_SUMMARY_LOG_DELIMITER)) != -1){
		               			line = readALine();
		               			if ((tmpIdx = line.indexOf(TWS_INSTALL_SUMMARY_LOG_DELIMITER)) != -1){
			               			line = readALine();
			               			record.append(line);
		               			}
		               			
		               			// With an empty buffer the line after the delimiters is simply
		               			// appended below and reading goes on, so the first block of the
		               			// file is not returned empty.
		               			if (record.length() != 0) {
		               				// There are records in the record buffer already..
			               			// First check whether there are two lines in a row with the delimiter
			               			// If there are, it is the beginning of a new record
			               			nextLine = line;
		               				break;
		               			}
			               	}else{
			               		// Check if there is a date in the next line and get that
			               		// date as the creation time of the event
			               		if(line.length()<=50)
			               			res = findDate(line);
			               		else
			               			res = findDate(line.substring(0,50));
			               		if (res != null && res.isComplete()) {
			               			creationTime = getFormattedCreationTime(res.getDate());
			               		}
			               	}
		               	}
		               	// At this point line is the line after any delimiter, never the delimiter
		               	// itself.
		               	record.append(line);
		               	record.append(ParserConstants.LINE_SEPARATOR);
	                }
				} // end of while ((line = readALine()) != null)

			}catch(LogParserException e) {
				getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, line);//$NON-NLS-1$
				return null;
			}
			// An empty buffer gives null, which parseNext treats as end of input.
			if (record.length() > 0) {
				return record.toString();
			}else{
				return null;	
			}
	}
	
	 /**
     * Parses the severity of each record
     */
    private void parseSeverity(){
        // The error phrase gives severity 50 (critical on the Common Base Event scale); any other
        // record gets 10 (information).
        if (currentRecord.indexOf(TWS_INSTALL_SUMMARY_ERROR_STR)>-1){
            severity = 50;
            int index = currentRecord.indexOf(TWS_ERROR_STR);
            if (index >-1){
            	// The id starts at index+6, one character beyond the five-character "ERR ["
            	// marker, and ends before the first space found from index+7; for "ERR [ X1 y"
            	// that is substring(6, 8), giving "X1".
            	msgId = currentRecord.substring(index+6, currentRecord.indexOf(" ",index+7)); //$NON-NLS-1$
            	msgIdType = "IBM6.3.1"; //$NON-NLS-1$
            }
        }else{
            severity = 10;
        }
    }
    
    /**
     * Creates the Situatuion for the IBM TWS Install Summarry Log.
     */
    private Situation getSituation(String line){
    	Situation cbeSituation = eventFactory.createSituation();
    	// The error phrase is tested first, so a record with both phrases is reported NOT
    	// AVAILABLE; a record with neither becomes a plain LOG report.
    	if (line.indexOf(TWS_INSTALL_SUMMARY_ERROR_STR)>-1){
    		AvailableSituation cbeUnAvailableSituation = eventFactory.createAvailableSituation();
    		cbeUnAvailableSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
    		cbeUnAvailableSituation.setAvailabilityDisposition("NOT AVAILABLE"); //$NON-NLS-1$
    		cbeUnAvailableSituation.setOperationDisposition("NONSTARTABLE"); //$NON-NLS-1$
    		cbeUnAvailableSituation.setProcessingDisposition("FUNCTION_PROCESS"); //$NON-NLS-1$
    		cbeSituation.setCategoryName("AvailableSituation"); //$NON-NLS-1$
    		cbeSituation.setSituationType(cbeUnAvailableSituation);
    	}else if (line.indexOf(TWS_INSTALL_SUMMARY_SUCCESS_STR)>-1){
    		AvailableSituation cbeAvailableSituation = eventFactory.createAvailableSituation();
    		cbeAvailableSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
    		cbeAvailableSituation.setAvailabilityDisposition("AVAILABLE"); //$NON-NLS-1$
    		cbeAvailableSituation.setOperationDisposition("STARTABLE"); //$NON-NLS-1$
    		cbeAvailableSituation.setProcessingDisposition("FUNCTION_PROCESS"); //$NON-NLS-1$
    		cbeSituation.setCategoryName("AvailableSituation"); //$NON-NLS-1$
    		cbeSituation.setSituationType(cbeAvailableSituation);
    	}else{
    		ReportSituation cbeReportSituation = eventFactory.createReportSituation();
    		cbeReportSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
    		cbeReportSituation.setReportCategory("LOG"); //$NON-NLS-1$
    		cbeSituation.setCategoryName("ReportSituation"); //$NON-NLS-1$
    		cbeSituation.setSituationType(cbeReportSituation);
    	}
    	return cbeSituation;
    }
    
    /**
     * Resets or initializes the CbeEvent Object
     */
    private void resetRecordBuffers(){
    	// Severity 0 lasts only until parseSeverity sets it for the next record.
    	severity = 0;	
    	msgId = null;
    	msgIdType = null;
    }
    
    /**
     * Creates a common base event.
     */
    private void createCBEventRecord()throws LogParserException {
    	CommonBaseEvent CBEEvent = null;
        try{
        	CBEEvent = eventFactory.createCommonBaseEvent();
        	CBEEvent.init();
        	CBEEvent.setGlobalInstanceId(Guid.generate());
            // Without any dated line seen so far, the current time is used and kept, so later
            // events share it until a date is found.
            if (creationTime == null || creationTime == "") //$NON-NLS-1$
                creationTime = getFormattedCreationTime(Calendar.getInstance().getTime());
            CBEEvent.setCreationTime(creationTime);
            CBEEvent.setSequenceNumber(getSequenceNumber(creationTime));			
			CBEEvent.setSeverity(severity);
			
			// Messages over 1024 characters are cut to that length, with the full text kept in a
			// "message" extended data element.
			if (currentRecord.length() > 1024) {
				CBEEvent.setMsg(currentRecord.substring(0,1024));
				CBEEvent.addExtendedDataElement(createStringEDE("message", currentRecord.toString()));//$NON-NLS-1$
			}else
				CBEEvent.setMsg(currentRecord.toString());
			CBEEvent.setSourceComponentId(getSourceComponent());
			// A message data element is added only when parseSeverity found an id after "ERR [".
			if (msgId != null && msgId.trim().length() > 0) {
				MsgDataElement mde = eventFactory.createMsgDataElement();
	        	mde.init();
	        	mde.setMsgId(msgId);
	        	mde.setMsgIdType(msgIdType);
	        	CBEEvent.setMsgDataElement(mde);
			}
			CBEEvent.setSituation(getSituation(currentRecord));
			messages[arrayIndex] = CBEEvent; // Adds the event to the current array
			// Clearing msgId here keeps a later record without errors from inheriting the id of an
			// earlier failing one.
			resetRecordBuffers();
		}catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber - 1, currentRecord);//$NON-NLS-1$
		}
    }
    
    /**
     * Reads the source component of the IBM TWS Install Summary Log e
     */
    private ComponentIdentification getSourceComponent(){
    	ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
    	sourceComponentId.init();
    	sourceComponentId.setComponent("IBM Tivoli Workload Scheduler "+getVersion()); //$NON-NLS-1$
    	sourceComponentId.setSubComponent("IBM Tivoli Workload Scheduler Install Summary");//$NON-NLS-1$
    	sourceComponentId.setComponentType("IBM Tivoli Workload Scheduler Install");//$NON-NLS-1$
    	sourceComponentId.setComponentIdType("ProductName");//$NON-NLS-1$
    	sourceComponentId.setLocation(localHostId);
    	sourceComponentId.setLocationType(localHostIdFormat); //$NON-NLS-1$
    	return sourceComponentId;
    }
}
