package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

public class TADDMServiceLogParser extends AbstractLogParser {

	
	
	// the record we are parsing 
	private String currentRecord;
	// attributes of a valid record
	private String creationTime;
	private short severity;
	private String message;

	private String className;
	private String threadID;
	private String nextLine = null;
	private Result currentRecordTime = null;
	private Result nextRecordTime = null;
	
	private static final String STRING_WARN = "WARN";

	private static final String STRING_ERROR = "ERROR";

	private static final String STRING_DEBUG = "DEBUG";

	private static final String STRING_CREATED= "created";
	private static final String STRING_CREATING= "creating";
	private static final String STRING_FAILED_CREATE= "failed to create";

	private static final String STRING_LOAD= "Load";
	private static final String STRING_LOADING= "Loading";

	private static final String STRING_INVOKING= "Invoking";


	private static final String STRING_STARTING= "Starting";
	private static final String STRING_EXECUTEION_STARTED= "execution started";
	private static final String STRING_STARTED= "started successful";
	private static final String STRING_FINISHED= "execution finised";

	private static final String STRING_STATE_CHANGE_EVENT= "StateChangeEvent";
	private static final String STRING_CONFIGURATION= "Configuration";
	private static final String STRING_CONFIGURED= "configured";
	private static final String STRING_SPACE= " ";
	private static final String STRING_OPENBRACKET= "[";
	private static final String STRING_CLOSEBRACKET= "]";
	private static final String STRING_HYPHEN= "-";


	private String processID;
	private String subcomponent;
	private String messageKey;
	private Pattern threadIdPattern = Pattern.compile("Thread\\-\\d{1,}");
	private Matcher matcher;
	
    
	public TADDMServiceLogParser() {
		super();
		
	}

	/*
	 * 	(non-Javadoc)
	 * 	@see org.eclipse.hyades.logging.parsers.AbstractLogParser#getDefaultDateFormats()
	 */
	public String[] getDefaultDateFormats() {
		return new String[] {
		
			"yyyy-MM-dd HH:mm:ss,SSS"
		
		};
	}

	/*
	 * 	(non-Javadoc)
	 * 	@see org.eclipse.hyades.logging.parsers.LogParser#getName()
	 */
	public String getName() {
		return "IBM Tivoli Application Dependency Discovery Manager (TADDM) Service log";
	}

    private static final String GENERIC_EXCEPTION_MSG  = "LOG_PARSER_MULTIPLE_CAUSES_ERROR_";   
    private static final String FILTER_EXIT_EXCEPTION_MSG  = "LOG_PARSER_FILTERING_ERROR_";
    private static final String CBE_EXCEPTION_MSG  = "LOG_PARSER_CBE_ERROR_";
 
	/**
	 * Parses the Log File and Returns a Set of Common Base Events to the LogParsing Framework
	 * @throws LogParserException
	 * @see parseEachRecord()
	 */
		public CommonBaseEvent[] parseNext() throws LogParserException {
			// Loop runs once; break leads to the end-of-input handling below.
			while(true) {	
				String record = null;
				try {
					// Events are collected into messages in batches of MessageArraySize; a full
					// batch is returned at once, and reading resumes on the next call.
					arrayIndex = 0;
					while((record = getCompleteRecord()) != null) {
						if(parseEachRecord(record)) {
							createCBEventRecord();
							arrayIndex ++;
							recordCount++;
						}
						if (arrayIndex == MessageArraySize) {
							arrayIndex = 0;
							return messages;
						}
					}
					// No more records: report it if nothing was read or parsed at all
					if (curLineNumber == 0 || recordCount == 0) {
						getExceptionHandler().handleException(LogParserUtilities.getResourceString(GENERIC_EXCEPTION_MSG));
					}
				}
		catch(Exception e) {
						getExceptionHandler().handleException(e, LogParserUtilities.getResourceString(GENERIC_EXCEPTION_MSG),curLineNumber,currentRecord);
			}
				break;
			}
			// Nothing left in this batch means end of input: mark end of file and return null.
			if(arrayIndex==0) {
					setEndOfFile();
					return null;
				}
			else {
				// Clears slots left from an earlier, fuller batch so the caller sees no stale
				// events.
				for(int i=arrayIndex ; i<MessageArraySize; i++) {
					messages[i] = null;
				}
			return messages;			
			}
		}
		


		/**
		 * Individual Record is parsed and the corresponding tags values are set 
		 * @param line
		 * @throws LogParserException
		 */
		private boolean parseEachRecord(String line) throws LogParserException 
		{
			int index=0;
			resetRecordBuffers();
			String logDate = "";
			try {
				// A record with no complete date at its start, such as leading text before the
				// first dated line, yields no event.
				if(currentRecordTime == null){
					return false;
				}						
				// We need ensure that we have a date:
				logDate = currentRecordTime.getDate();
				creationTime = getFormattedCreationTime(logDate);		
				int lengthOfTime=logDate.length(); 
				// Record layout: <date> <subcomponent> [<process or thread>] <severity> <class> - [<key>] <message>
				index=line.indexOf(STRING_SPACE, lengthOfTime+1); //find the 3rd space
				subcomponent=line.substring(lengthOfTime+1, index).trim();
				line = line.substring(index+1).trim();
				// Records without the bracketed process or thread field still produce an event,
				// with only date and subcomponent set and message left null.
				if(!line.startsWith(STRING_OPENBRACKET)) {
					return true;
				}		
				index=line.indexOf(STRING_CLOSEBRACKET);
			    if(index>0){ 
					// A bracketed id of the form Thread-<n> is a thread id, anything else a process id
					processID = line.substring(1, index).trim();
					matcher = threadIdPattern.matcher(processID);
					if(matcher.find()) {
						threadID = processID;
						processID=null;
					}				

					line=line.substring(index+1).trim();					
				}
				else {
					return true;
				}
				// should be on the severity field now Debug, Info, WARN, FATAL 
				index=line.indexOf(STRING_SPACE);
				if(index<=0){ 
					return true;
				}
				parseSeverity(line.substring(0, index));
				line=line.substring(index+1).trim();
                // The filter exit sees creation time and numeric severity joined by "@", for
                // example "2010-05-01 12:00:00,000@30"; severity must be parsed before this call.
                if (!filterPassed(creationTime + "@" + severity)) {
                    return false;
                }
				index=line.indexOf(STRING_SPACE);
				if(index>0){ 
					className=line.substring(0, index).trim();
					line=line.substring(index+1).trim();
				}
				// Everything up to and including the first hyphen is dropped, so a hyphen inside
				// the class name would cut the message early.
				index=line.indexOf(STRING_HYPHEN);
				if(index>=0) {
					line=line.substring(index+1).trim();
				}
				if(line.startsWith(STRING_OPENBRACKET)) {
					index=line.indexOf(STRING_CLOSEBRACKET);					
					if(index>0){ 
						messageKey=line.substring(1, index).trim();
						line = line.substring(index+1).trim();
					}
				}
				message=line.trim();							
			}
			catch (Exception e) {
				getExceptionHandler().handleException(e, LogParserUtilities.getResourceString(GENERIC_EXCEPTION_MSG), curLineNumber, currentRecord);
				return false;
			}
			return true;
		}


		// needs to be built for each parser
		private String getCompleteRecord() throws LogParserException {
			// Reads ahead one line: a line that starts a new record is held in nextLine and
			// nextRecordTime and becomes the start of the next call's record, so each record is
			// the dated line plus all following undated lines.
			StringBuffer record = new StringBuffer();
			// Add the next line if it was read:
			if(nextLine != null){
				record.append(nextLine);
				nextLine = null;
			}
			String line = null;
			// Recycle the date result objects:
			currentRecordTime = nextRecordTime;
			nextRecordTime = null;
			
			// Create an object to use as input/output param to findDate:
			Result res = null;
			
			try {
				// Read each line:
				while((line = readALine()) != null){
                    
                    // remove leading and trailing white space
                    line = line.trim();
                    if (line.length() <= 0) {
                        // skip blank lines
                        continue;
                    }
										
					int index = line.indexOf("[");
					if(index != -1){
						// Only the text before the first bracket, capped at 50 characters, is
						// searched for a date, so bracketed thread ids or message text cannot be
						// taken as a timestamp.
						if(index < 50) {
							res = findDate(line.substring(0,index).trim());						
						}
						else {
							res = findDate(line.substring(0,50));
						}
					}
					else if(line.length() > 50){					
						res = findDate(line.substring(0,50));
					}
					else{
						res = findDate(line);
					}
					// Determine if the time stamp is on the beginning of the line
					// and is a complete time stamp:
					if(res != null && res.isComplete() && line.startsWith(res.getDate())){
						// Make sure we have a record that we have gathered already:
						if(record.length() > 0){
							
							nextLine = line;
							nextRecordTime = res;
							// We are done if we get here, the current record has
							// been gathered:
							break;
						}
						else{
							// The date was on the current line so add it:
							record.append(line);
							currentRecordTime = res;
						}
					}
					else{
						// The date was not on this line so add
						// the line to the current record (i.e. this is
						// a continued line):
						record.append(ParserConstants.LINE_SEPARATOR).append(line);
					}
					
				}
				// Set even when empty so exception reports name the record being read.
				currentRecord = record.toString();
			}
			catch(LogParserException e){
					getExceptionHandler().handleException(e, LogParserUtilities.getResourceString(GENERIC_EXCEPTION_MSG), curLineNumber, line);
				return null;
			}
			
			// Empty means end of input; the held-over line, if any, was already appended above, so
			// no record is lost at end of file.
			if(record.length() > 0){
				return record.toString();
			}
			return null;
		}


		/**
		 * Maps level text to CBE severity: ERROR 50, WARN 30, DEBUG 5, anything else including
		 * INFO or FATAL 10. Matching is case-sensitive.
		 */
		private void parseSeverity(final String sev_str){

			if(STRING_ERROR.equals(sev_str)){
				severity = 50;
			}
			else if(STRING_WARN.equals(sev_str)){
				severity = 30;
			}
			else if(STRING_DEBUG.equals(sev_str)){
				severity = 5;
			}
			else{
				severity = 10;
			}		
		}

		
		/**
		 * Sets the Situation Type Supported by CBE Class
		 * @param line
		 * @return the situation matching the message text
		 */
		private Situation getSituation(final String line){

			Situation cbeSituation = eventFactory.createSituation();

			// Match case-insensitively against the lower-cased message
			String lLine = line.toLowerCase();
			if(lLine.indexOf(STRING_LOAD.toLowerCase())>-1 || lLine.indexOf(STRING_STARTING.toLowerCase())>-1 || lLine.indexOf(STRING_EXECUTEION_STARTED)>=0
					 || lLine.indexOf(STRING_LOADING.toLowerCase())>-1 || lLine.indexOf(STRING_INVOKING.toLowerCase()) > -1 || lLine.indexOf(STRING_CREATING)>-1){
				StartSituation cbeStartSituation = eventFactory.createStartSituation();
				cbeStartSituation.setReasoningScope("EXTERNAL");
				cbeStartSituation.setSituationQualifier("START INITIATED");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(cbeStartSituation);
			}
			else {
				if(lLine.indexOf(STRING_STARTED)>-1 || lLine.indexOf(STRING_FINISHED)>-1){
					StartSituation cbeStartSituation1 = eventFactory.createStartSituation();
					cbeStartSituation1.setReasoningScope("EXTERNAL");
					cbeStartSituation1.setSituationQualifier("START COMPLETED");
					cbeStartSituation1.setSuccessDisposition("SUCCESSFUL");
					cbeSituation.setCategoryName("StartSituation");
					cbeSituation.setSituationType(cbeStartSituation1);
				}
				else {
		
					if(lLine.indexOf(STRING_CREATED) > -1) {
						CreateSituation cbeCreateSituation = eventFactory.createCreateSituation();
						cbeCreateSituation.setReasoningScope("EXTERNAL");
						cbeCreateSituation.setSuccessDisposition("SUCCESSFUL");
						cbeSituation.setCategoryName("CreateSituation");
						cbeSituation.setSituationType(cbeCreateSituation);
					}
					else {
						if(lLine.indexOf(STRING_FAILED_CREATE) > -1) {
							CreateSituation cbeCreateSituation1 = eventFactory.createCreateSituation();
							cbeCreateSituation1.setReasoningScope("EXTERNAL");
							cbeCreateSituation1.setSuccessDisposition("UNSUCCESSFUL");
							cbeSituation.setCategoryName("CreateSituation");
							cbeSituation.setSituationType(cbeCreateSituation1);						
						}
						else {
								
							if(lLine.indexOf(STRING_CONFIGURATION.toLowerCase())>-1 || lLine.indexOf(STRING_CONFIGURED)>-1 || lLine.indexOf(STRING_STATE_CHANGE_EVENT.toLowerCase())>-1 ){
								ConfigureSituation cbeConfigureSituation = eventFactory.createConfigureSituation();
								cbeConfigureSituation.setReasoningScope("EXTERNAL");
								cbeConfigureSituation.setSuccessDisposition("SUCCESSFUL");
								cbeSituation.setCategoryName("ConfigureSituation");
								cbeSituation.setSituationType(cbeConfigureSituation);
							}
							else{
								ReportSituation cbeReportSituation = eventFactory.createReportSituation();
								cbeReportSituation.setReasoningScope("INTERNAL");
								cbeReportSituation.setReportCategory("LOG");
								cbeSituation.setCategoryName("ReportSituation");
								cbeSituation.setSituationType(cbeReportSituation);
							}
						}
					}
				}
			}
			return cbeSituation;
		}

		
		/**
		 * Called before every record so fields from the previous record cannot leak into the next
		 * event; severity is not reset and is always set by parseSeverity before use.
		 */
		private void resetRecordBuffers(){
			
			creationTime			 =	null;
			className				 = null;
			threadID                 = null;
			processID                = null;
			subcomponent             = null;
			message                  = null;
			messageKey               = null;
		}		
		
		/**
		 * Creates the Common Base Event Objects corresponding to a Valid Record in the log 
		 * @throws LogParserException
		 */
		private void createCBEventRecord() throws LogParserException {

			CommonBaseEvent CBEEvent = null;
			try{
		
				CBEEvent = eventFactory.createCommonBaseEvent();
				CBEEvent.init();	
				CBEEvent.setGlobalInstanceId(Guid.generate());
				// Without this the event would carry the time the object was made instead of the
				// logged time.
				CBEEvent.setCreationTime(creationTime);//set the local timestamp else default is instance creation timestamp is taken
				CBEEvent.setSequenceNumber(getSequenceNumber(creationTime));
				CBEEvent.setSeverity(severity);
			    // CBE supports msg size <= 1024
                if (message.length() > 1024) {
                	CBEEvent.setMsg(message.substring(0, 1024));
                    CBEEvent.addExtendedDataElement(createStringEDE("message", message));
                } else {
                	CBEEvent.setMsg(message);
                }
				CBEEvent.setSourceComponentId(getSourceComponent());
				CBEEvent.setSituation(getSituation(message));
				createExtendeDataElements(CBEEvent);
				messages[arrayIndex]=CBEEvent;
			}
			catch(Exception e){
				// handle exceptions
				getExceptionHandler().handleException(e, LogParserUtilities.getResourceString(CBE_EXCEPTION_MSG), curLineNumber, currentRecord);
			}	
		}

		private ComponentIdentification getSourceComponent() {
         
			ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
			sourceComponentId.init();
			sourceComponentId.setComponent("IBM Tivoli Application Dependency Discovery Manager (TADDM)");
			sourceComponentId.setComponentIdType("ProductName");
			sourceComponentId.setComponentType("IBM Tivoli Application Dependency Discovery Manager (TADDAM)");
				// Subcomponent falls back to "Unknown" when missing; process and thread ids are
				// left unset instead.
				if(subcomponent != null && subcomponent.length() > 0){
						sourceComponentId.setSubComponent(subcomponent);
				}
				else{
					sourceComponentId.setSubComponent("Unknown");
				}
				if(processID != null && processID.length() > 0){
						sourceComponentId.setProcessId(processID);
				}
				if(threadID != null && threadID.length() > 0){
						sourceComponentId.setThreadId(threadID);
				}
			sourceComponentId.setLocation(localHostId);
				sourceComponentId.setLocationType(localHostIdFormat);

			return sourceComponentId;
		}

		
		/**
		 * Sets User Defined Extended Data Element
		 * @param CBEEvent
		 */
		private void createExtendeDataElements(CommonBaseEvent CBEEvent){

				if(className != null && className.length() > 0){
					CBEEvent.addExtendedDataElement(createStringEDE("Class Name",className));
				}
				if(messageKey != null && messageKey.length() > 0){
					CBEEvent.addExtendedDataElement(createStringEDE("Message Key",messageKey));
				}
		}
	
		/**
		 * With no filter exit set, every record passes. If the filter throws, the error is
		 * reported and the record is kept.
		 */
		private boolean filterPassed(String crtTime) throws LogParserException {

        	if (filterExitClassInstance!=null) {
				try{
                    boolean pass = filterExitClassInstance.filter(crtTime);
					if(pass){
						return true;	// the record passed the filter
					}
					else {
						return false;
					}
				}
				catch(Exception e)
                {
                    getExceptionHandler().handleException(e,LogParserUtilities.getResourceString(FILTER_EXIT_EXCEPTION_MSG,currentRecord));
                }
        	}
        	return true;
		}
}
