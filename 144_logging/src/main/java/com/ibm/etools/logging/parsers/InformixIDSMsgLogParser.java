package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.AvailableSituation;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.FeatureSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * This class is used to parse the Informix IDS message log file to convert
 * into Common Base Event representation for the CommonBaseEventLogger. <p>
 * The parser is the model provider for the CommonBaseEventLogger runtime component. 
 * This means it is responsible for transforming the contentes of the log source to
 * the CommonBaseEvent representation. If there are any problems in reading the input 
 * source or in performing the transformation, the output should throw 
 * the LogParserExceptionexception. It is the responsibility of the log 
 * source parser to handle any exceptions it encounters and translate the inputs 
 * into the CommonBaseEvent model. It is allowed, however, that those 
 * exceptions be logged to the console if no other logging facility is available.
 * <p>
 * There are three requirements for a log source parser: <p>
 * 1. The parser must implement the org.eclipse.hyades.logging.parsers.ILogParser interface. <p>
 * 2. The parser must declare itself in the org.eclipse.hyades.logging.parsers.logSources extension point. <p>
 * 3. The parser must be included in a plug-in that has the Log Source Parser nature.
 */
public class InformixIDSMsgLogParser extends AbstractLogParser {

	/**
	 * The string buffer to contain the message associated with the given Common
	 * Base Event
	 */
	private StringBuffer messageString;
	
	/** 
	 * The date for the next message 
	 */
	private String cdate="";
	
	/** 
	 * The time for the next message 
	 */
	private String ctime="";
	
	/** 
	 * The cbe formatted time for the next message 
	 */
	private String cbetime="";
	
	/**
	 * The records termonator identifier 
	 */
	private int  newrecord;
	
	
	private int messageflag;
	
	private String component;
	
	private String threadid;
	
	private String ALARMPROG;

	private String softwareserial;

	private String buffersnotflushed;
	
	private String duration;
	
	private String Committed;
	
	private String Rolledback;
	
	private String open;
	
	private String badlocks;
	
	private String lineno;
	
	private String session;
	
	private String threadno;
	
	private String file;
	
	private String systemerror;
	
	private String situationcode;
	
	private String tempsituation;
	
	private Situation situation;
	
	private short severe;
	
	private String currentLine;

	/**
	 * Create this parser object
	 * 
	 */
	public InformixIDSMsgLogParser() {
		super();

		messageString = new StringBuffer();
		newrecord = 0;
		messageflag = 0;
		
		component = "";
		threadid = "";
		ALARMPROG="";
		softwareserial="";
		buffersnotflushed="";
		duration="";
		Committed="";
		Rolledback="";
		open="";
		badlocks="";
		lineno="";
		session="";
		threadno="";
		file="";
		systemerror="";
		situationcode="";
		tempsituation="";
		severe=0;
		currentLine="";
		situation = null;

	} // End method InformixIDSMsgLogParser()
	
	
	/**
	 * @return the date pattern to use for this parser or null for none
	 * @see org.eclipse.hyades.logging.parsers.AbstractLogParser#getDefaultDateFormats()
	 */
	public String[] getDefaultDateFormats() {
		return new String[] { "MMM dd yyyy HH:mm:ss" };
	}

	/**
	 * Reset the message buffers and flags
	 */
	private void resetRecordBuffers()  {
		// component and cdate are left alone on purpose here, so later records inherit them. The
		// single-space values count as empty in createMessage because it trims before checking.
		messageString.delete(0, messageString.length());
		newrecord = 0;
		messageflag=0;
		threadid="";
	    ctime="";
	   	ALARMPROG=" ";
		 softwareserial=" ";
		 buffersnotflushed=" ";
		 duration=" ";
		 Committed=" ";
		 Rolledback=" ";
		 open=" ";
		 badlocks=" ";
		 lineno=" ";
		 session=" ";
		 threadno=" ";
		 file=" ";
		 systemerror=" ";
		 situationcode=" ";
		 tempsituation=" ";

	} // End method resetRecordBuffers()

	/**
	 * Parse one Informix log file record
	 */
	private int parseRecord(String ourLine) throws LogParserException {
		try {
			/*
			 * A record in the Informix Server Error Message Log file begins
			 * with a date and classifier information and ends with the next
			 * occurance of a date and classifier information. For our
			 * purposes, there is no advantage in distinguishing between those
			 * parts of the message. Therefore the entire message is converted
			 * into text for the CBE message field.
			 */

			String line = ourLine;

			do {			    
				// An empty line ends the current record
				if (line.trim().length() <= 0) {
					currentLine=line;
					newrecord = 1;
					return 1;
				}
				if (messageflag == 0) {
					// First line of a message
					if((line.charAt(2) == ':')&&(line.charAt(5) == ':')&&(line.indexOf(" ") == 8)){
					
			            // Everything after the first ten characters of the trimmed line (the
			            // "HH:mm:ss" stamp plus its separators) is the message text; ctime keeps
			            // those ten characters.
			            messageString.append(line.trim().substring(10));
					    messageString.append(LogParserConstants.LINE_SEPARATOR);
					    ctime=line.trim().substring(0,10);
					    ctime=ctime.trim();
					    
					    if((line.indexOf("Informix") > 0)&&(line.indexOf("Dynamic") > 0)&&(line.indexOf("Server") > 0)&&(line.indexOf("Version") > 0)){
					    	// The component name runs from index 10 to the first triple space, so
					    	// a version banner without "   " gives an end index of -1 and throws.
					    	component=line.trim().substring(10,line.indexOf("   "));
					    	component=component.trim();
					    	
						    // Adding 22, the length of "Software Serial Number", makes the value
						    // everything after that phrase. The index comes from the untrimmed
						    // line while the substring is cut from the trimmed one, so leading
						    // blanks on the line shift the result.
						    softwareserial=(line.trim().substring(line.indexOf("Software Serial Number")+22));
					    }
					    
					    if(line.indexOf("-thread:") > 0){
					    // For "-thread:" lines the thread id is the text from index 10 up to the
					    // next '-' at or after index 10.
					    threadid= line.trim().substring(10,line.trim().indexOf("-",10));
					    }
					    else if(line.indexOf(", thread ") > 0) {
						    // For ", thread " lines the id is the text after ", thread " (nine
						    // characters) up to the next comma. A line with no comma after it
						    // gives -1 as the end index and throws.
						    threadid= line.trim().substring(line.trim().indexOf(", thread ")+9,line.trim().indexOf(",",(line.trim().indexOf(", thread ")) +9));

					    }
					    
					    if(line.indexOf("ALARMPROG") > 0){
						    // The offset of 12 skips "ALARMPROG" (nine characters) and the three
						    // characters after it. As with the other fields, the index comes from
						    // the untrimmed line.
						    ALARMPROG=line.trim().substring(line.indexOf("ALARMPROG")+12);
					    }
					    
					    if(line.indexOf("buffers not flushed") > 0){
						    // The count of unflushed buffers is taken between the first ", " and
						    // the character before "buffers not flushed".
						    buffersnotflushed=line.trim().substring(line.indexOf(", ")+2,(line.indexOf("buffers not flushed"))-1);
						    buffersnotflushed=buffersnotflushed.trim();
					    }
					    
					    if(line.indexOf("duration was ") > 0){
						    // Duration is the token after "duration was " up to the next space. If
						    // no space follows, the end index is -1 and the record goes to the
						    // exception handler.
						    duration=line.trim().substring(line.indexOf("duration was ")+13,line.indexOf(" ",(line.indexOf("duration was ") + 13)));
						    duration=duration.trim();
					    }
					    
					    if(line.indexOf(" line ") > 0){
						    // The end marker ", session" must also be on the line; if it is
						    // missing, the end index is -1 and substring throws.
						    lineno=line.trim().substring((line.indexOf(" line ")+6),line.indexOf(", session"));
						    lineno=lineno.trim();
					    }
					    
					    if(line.indexOf(" session ") > 0){
						    session=line.trim().substring(line.indexOf(" session ")+9,line.indexOf(", thread"));
						    session=session.trim();
					    }
					    
					    if(line.indexOf(", thread ") > 0){
						    // Requires ", CSM-VP" after the thread marker. Other ", thread "
						    // lines, which are also matched for threadid above, throw here.
						    threadno=line.trim().substring(line.indexOf(", thread ")+9, line.indexOf(", CSM-VP"));
						    threadno=threadno.trim();
					    }
					    
					    if(line.indexOf("  file ") > 0){
						    // Takes the text between "  file " and ", line"; a line that has the
						    // first marker but not the second gives an end index of -1 and throws,
						    // which sends the whole record to the exception handler in the catch
						    // below.
						    file=line.trim().substring((line.indexOf("  file ")+7),line.indexOf(", line"));
						    file=file.trim();
					    }

					 	
					}
					
					// Because of how the operators group, the first branch runs only when cdate is
					// empty and ctime is not. It then formats the bare time with a zero fraction
					// and offset; every other case, including both empty, formats cdate and ctime
					// joined by a space.
					if ((cdate.trim().equals(""))&&(ctime.trim().equals(""))==false)
					{
						cbetime = getFormattedCreationTime(ctime.trim()+".000000+00:00");
					}
					else
					{			
						cbetime = getFormattedCreationTime(cdate+" "+ctime);
					}	
				
					// View the rest of this message
					messageflag = 1;

				} else if (messageflag == 1) {		
                    // A new timestamped line while a message is open ends the current record. The
                    // line is kept in currentLine with newrecord = 1 so that parseNext handles it
                    // without reading another line.
                    if((line.charAt(2) == ':')&&(line.charAt(5) == ':')&&(line.indexOf(" ") == 8)){
                    	
                    	currentLine=line;
						newrecord = 1;
						return 1; 
                	    
				    }
					messageString.append(line.trim());
					messageString.append(LogParserConstants.LINE_SEPARATOR);
						
			         	if(line.indexOf("Committed") > 0){
					    // The committed count is the first token of a line that contains
					    // "Committed".
					    Committed=line.trim().substring(0,(line.trim().indexOf(" ")));
					    Committed=Committed.trim();
					   
				    }
					
					if(line.indexOf("Rolled Back") > 0){
						// The rolled-back, open and bad-lock counts are each cut from between the
						// previous label and their own, so they expect the order "Committed, ...
						// Rolled Back, ... Open, ... Bad Locks" on one line.
						Rolledback=line.trim().substring((line.trim().indexOf("Committed, ")+11),line.trim().indexOf("Rolled Back"));
						Rolledback=Rolledback.trim();
					    
						}
					
					if(line.indexOf("Open,") > 0){
					open=line.trim().substring((line.trim().indexOf("Rolled Back, ")+13),line.trim().indexOf("Open,"));
					open=open.trim();

					    }
					    
					if(line.indexOf("Bad Locks") > 0){
						badlocks=line.trim().substring((line.trim().indexOf("Open, ")+6),line.trim().indexOf("Bad Locks"));
					    badlocks=badlocks.trim();

					} 
					    
					if(line.indexOf("System error = ") > 0){
					systemerror=line.trim().substring((line.trim().indexOf("System error = ")+15));
					systemerror=systemerror.trim();

					}	    

			         
				}
			} while ((line = readALine()) != null);

		}  catch (Exception e) {
		    	getExceptionHandler().handleException(e,LogParserUtilities
						.getResourceString("INFORMIX_IDS_MSG_LOG_PARSER_ERROR_"),
				curLineNumber, currentLine);
		}
		
		return 1;
	}
	
	/**
	 * Map a situation code to the corresponding Common Base Event situation
	 */
 private Situation createSituation(String situation)
 {
		Situation informixSituation = eventFactory.createSituation();
		// The code is compared with == rather than equals. A match therefore depends on receiving
		// the same String object as the literal. createMessage passes literals, so those codes
		// match; any other code leaves the situation without a category or type.
		if (situation == "1") 
	 	{
	 	    StopSituation stopSituation = eventFactory.createStopSituation();
	 	    stopSituation.setReasoningScope("INTERNAL");
	 	    stopSituation.setSituationQualifier("STOP COMPLETED"); 	
	 		stopSituation.setSuccessDisposition("SUCCESSFUL");
	 		informixSituation.setCategoryName("StopSituation");
			informixSituation.setSituationType(stopSituation);
	 	}
	 else if (situation == "20") 
	 {
	 	StartSituation startSituation = eventFactory.createStartSituation();
	 	startSituation.setReasoningScope("INTERNAL");
	 	startSituation.setSituationQualifier("START COMPLETED"); 	
	 	startSituation.setSuccessDisposition("SUCCESSFUL");
	 	informixSituation.setCategoryName("StartSituation");
	 	informixSituation.setSituationType(startSituation);
	 }
	 else if (situation == "21") 
	 {
	 	StartSituation startSituation = eventFactory.createStartSituation();
	 	startSituation.setReasoningScope("INTERNAL");
	 	startSituation.setSituationQualifier("START INITIATED"); 	
	 	startSituation.setSuccessDisposition("SUCCESSFUL");
	 	informixSituation.setCategoryName("StartSituation");
	 	informixSituation.setSituationType(startSituation);
	 }
	 else if (situation == "30") 
	 {
		RequestSituation requestSituation = eventFactory.createRequestSituation();
	 	requestSituation.setReasoningScope("INTERNAL");
	 	requestSituation.setSituationQualifier("REQUEST INITIATED"); 	
	 	requestSituation.setSuccessDisposition("SUCCESSFUL");
	 	informixSituation.setCategoryName("RequestSituation");
	 	informixSituation.setSituationType(requestSituation);
	 }
	 else if (situation == "31") 
	 {
	 	RequestSituation requestSituation = eventFactory.createRequestSituation();
	 	requestSituation.setReasoningScope("INTERNAL");
	 	requestSituation.setSituationQualifier("REQUEST COMPLETED"); 	
	 	requestSituation.setSuccessDisposition("SUCCESSFUL");
	 	informixSituation.setCategoryName("RequestSituation");
	 	informixSituation.setSituationType(requestSituation);
	
	 }
	 else if (situation == "40") 
	 {
	    CreateSituation createSituation = eventFactory.createCreateSituation();
	 	createSituation.setReasoningScope("INTERNAL");
	 	createSituation.setSuccessDisposition("SUCCESSFUL");
	 	informixSituation.setCategoryName("CreateSituation");
	 	informixSituation.setSituationType(createSituation);
	 }
	 else if (situation == "41") 
	 {
	 	CreateSituation createSituation = eventFactory.createCreateSituation();
	 	createSituation.setReasoningScope("INTERNAL");
	 	createSituation.setSuccessDisposition("UNSUCCESSFUL");
	 	informixSituation.setCategoryName("CreateSituation");
	 	informixSituation.setSituationType(createSituation);
	 }
	 else if (situation == "5") 
	 {
	    FeatureSituation featureSituation = eventFactory.createFeatureSituation();
	 	featureSituation.setReasoningScope("INTERNAL");
	 	featureSituation.setFeatureDisposition("AVAILABLE"); 	
	 	informixSituation.setCategoryName("FeatureSituation");
	 	informixSituation.setSituationType(featureSituation);
	 }
	 else if (situation == "60") 
	 {
	    AvailableSituation availableSituation = eventFactory.createAvailableSituation();
	 	availableSituation.setReasoningScope("INTERNAL");
	 	availableSituation.setOperationDisposition("STARTABLE");
	 	availableSituation.setProcessingDisposition("FUNCTION_BLOCK");
	 	availableSituation.setAvailabilityDisposition("NOT AVAILABLE");
	 	informixSituation.setCategoryName("AvailableSituation");
	 	informixSituation.setSituationType(availableSituation);
	 }
	 else if (situation == "61") 
	 {
	   AvailableSituation availableSituation = eventFactory.createAvailableSituation();
	 	availableSituation.setReasoningScope("INTERNAL");
	 	availableSituation.setOperationDisposition("STARTABLE");
	 	availableSituation.setProcessingDisposition("FUNCTION_BLOCK");
	 	availableSituation.setAvailabilityDisposition("AVAILABLE");
	 	informixSituation.setCategoryName("AvailableSituation");
	 	informixSituation.setSituationType(availableSituation);
	 }
	 else if (situation == "7") 
	 {
	    ReportSituation reportSituation = eventFactory.createReportSituation();
	 	reportSituation.setReasoningScope("INTERNAL");
	 	reportSituation.setReportCategory("LOG");
	 	informixSituation.setCategoryName("ReportSituation");
	 	informixSituation.setSituationType(reportSituation);
	 }
	 return informixSituation;
   }
      
 private int createMessage() throws LogParserException {
		try {
		
		    if (messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}
			
			//Init the base event
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
            messages[arrayIndex].setCreationTime(cbetime);
		    messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
			messages[arrayIndex].getMsgDataElement().init();
			messages[arrayIndex].getMsgDataElement().setMsgId("");
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(cbetime));
			
			if (messageString.toString().trim().equals("") == false) {
				// The CBE msg field is cut to 1024 characters, and the full text is then kept in a
				// "message" extended data element. For example, a 1500-character message gives msg
				// = the first 1024 characters plus an EDE holding all 1500.
				if (messageString.length() > 1024) {
					messages[arrayIndex].setMsg(messageString.substring(0,
							1024));
					messages[arrayIndex].addExtendedDataElement(createStringEDE(
							"message", messageString.toString()));
				} 
				else {
					messages[arrayIndex].setMsg(messageString.toString());
				}
				
			}
			
			
			// The first match decides the outcome: WARNING sets 30, and failure or error words set
			// 50. Otherwise severity is not set here, while the severe field keeps its last value.
			if (messageString.toString().indexOf("WARNING")>=0) {
				severe = 30;
				messages[arrayIndex].setSeverity(severe);
			    }
			    else if (messageString.toString().indexOf("ailed")>=0||messageString.toString().indexOf("rror")>=0||messageString.toString().indexOf("err")>=0||messageString.toString().indexOf("errstr")>=0) {
			    			severe = (short) 50;
			    			messages[arrayIndex].setSeverity(severe);
			    }
			    tempsituation=messageString.toString().trim();
			    // The tests are substrings with the first letter left off, so both letter cases
			    // match ("Stopped" and "stopped"). The order matters: "nload" has to be tested
			    // before "oad", or unload messages would map to 61.
			    if (tempsituation.indexOf("topped")>=0||tempsituation.indexOf("xited")>=0) {
			    	situationcode="1";
			    }
			    else if (tempsituation.indexOf("tarted")>=0||tempsituation.indexOf("nitialized")>=0) {
			    	situationcode="20";
			    }
			    
			    else if (tempsituation.indexOf("ooting")>=0) {
			    	situationcode="21";
			    }
			    
			    else if (tempsituation.indexOf("equest")>=0) {
			    	situationcode="30";
			    }	
			    else if (tempsituation.indexOf("omple")>=0) {
			    	situationcode="31";
			    }
			    else if (tempsituation.indexOf("reat")>=0) {
			    	if(tempsituation.indexOf("can't")>=0){
			    		situationcode="41";
			    	}
			    	else{
			    		situationcode="40";
			    	}
			    }
			    else if (tempsituation.indexOf("nabled")>=0) {
			    	situationcode="5";
			    }
			    else if (tempsituation.indexOf("nload")>=0) {
			    	situationcode="60";
			    }
			    else if (tempsituation.indexOf("oad")>=0) {
			    	situationcode="61";
			    	if(tempsituation.indexOf("fail")>=0){
			    		situationcode="60";
			    	}
			    }
			    else {
			    	situationcode="7";
			    }
			    
			        
			    // resetRecordBuffers sets these fields to a single space. Trimming before the
			    // empty check therefore leaves out fields that were never filled for this record.
			    if (ALARMPROG.trim().equals("") == false)
			    {
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Alarmprog",ALARMPROG.trim()));
			    }
			    
			    if (softwareserial.trim().equals("") == false)
			    {
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Software Serial Number",softwareserial.trim()));
			    }
			    if (buffersnotflushed.trim().equals("") == false)
			    {
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Buffers Not Flushed",buffersnotflushed.trim()));
			    }
			    if (duration.trim().equals("") == false)
			    {
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Duration",duration.trim()));
			    }
			    if (Committed.trim().equals("") == false)
			    {
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Committed",Committed.trim()));
			    }
			    if (Rolledback.trim().equals("") == false)
			    {
			    	messages[arrayIndex].addExtendedDataElement(createStringEDE("Rolled Back",Rolledback.trim()));
			    }
			    if (open.trim().equals("") == false)
			    {
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Open",open.trim()));
			    }
			    if (badlocks.trim().equals("") == false)
			    {
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Bad Locks",badlocks.trim()));
			    }
			    if (lineno.trim().equals("") == false)
			    {
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Line",lineno.trim()));
			    }
			    if (session.trim().equals("") == false)
			    {
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Session",session.trim()));
			    }
			    
			    if (threadno.trim().equals("") == false)
			    {
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Thread",threadno.trim()));
			    }
			    if (file.trim().equals("") == false)
			    {
					messages[arrayIndex].addExtendedDataElement(createStringEDE("File",file.trim()));
			    }
			    if (systemerror.trim().equals("") == false)
			    {
					messages[arrayIndex].addExtendedDataElement(createStringEDE("System Error",systemerror.trim()));
			    }
			
				// Create the component identifier
			messages[arrayIndex]
					.setSourceComponentId(eventFactory
							.createComponentIdentification());
			messages[arrayIndex].getSourceComponentId().init();
			// If no version banner has set the component in this record, the product name is used
			// as a default. A banner keeps its value for every later record, because
			// resetRecordBuffers does not clear component.
			if (component.trim().equals(""))
				messages[arrayIndex].getSourceComponentId().setComponent("Informix Dynamic Server");

			else
			    messages[arrayIndex].getSourceComponentId().setComponent(component.trim());
			messages[arrayIndex].getSourceComponentId().setComponentIdType(
					"ProductName");
			messages[arrayIndex].getSourceComponentId().setLocation(
					localHostId);
			messages[arrayIndex].getSourceComponentId().setLocationType(
					localHostIdFormat);
			messages[arrayIndex].getSourceComponentId().setSubComponent(
					"Unknown");
			if (threadid.trim().equals("") == false) {
			    messages[arrayIndex].getSourceComponentId().setThreadId(
			    		threadid.trim());

			}
			messages[arrayIndex].getSourceComponentId()
					.setComponentType("Informix Dynamic Server");

			situation = createSituation(situationcode);
			messages[arrayIndex].setSituation(situation);
			}  catch (Exception e) {
			getExceptionHandler().handleException(e,LogParserUtilities
					.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"),
					curLineNumber, currentLine);
			}
			return 1;
	}
	
	/**
	 * Another Informix record is available; parse the record and create a list
	 * of Common Base Events
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {

			/*
			 * Reset the count in the current block to 0.
			 */

			arrayIndex = 0;

			do {

				/*
				 * If we haven't already identified the current record then read
				 * on lines until we get to the start of the next one.
				 */

				if (newrecord == 0) {
					// When parseRecord ended on a line that already starts the next record,
					// newrecord is 1. That line is reused here so it is not lost.
					currentLine = readALine();
				}

				/*
				 * If there are no lines available then return
				 */

				if (currentLine == null)
					break;

				/*
				 * If this is an empty line, just get a new line.
				 */

				if (currentLine.trim().length() == 0) {
					newrecord = 0;
					
				} else {

					if (currentLine.trim().length() > 0)
					{
						newrecord = 0;

						if (messages[arrayIndex] == null) {
							messages[arrayIndex] = eventFactory
									.createCommonBaseEvent();
						}
                        // Only timestamped lines start a CBE. Other lines are checked for the date
                        // header form below and are otherwise skipped.
                        if((currentLine.charAt(2) == ':')&&(currentLine.charAt(5) == ':')&&(currentLine.indexOf(" ") == 8)){						    	
							// Null the buffers etc. in preparation of new
							// information
						    resetRecordBuffers();

							// Parse the record
						    if (parseRecord(currentLine) != 1) {
								resetRecordBuffers();
								continue;
							}

							// Map the current record to a CBE
							if (createMessage() != 1) {
								resetRecordBuffers();
								continue;
							}

							// CBE completed successfully. Put it into the
							// current
							// block and update counters
							arrayIndex++;
							recordCount++;
						}
                        else{
                        	// Date header line: remember its date and time
                        	if((currentLine.charAt(3) == ' ')&&(currentLine.charAt(7) == ' ')&&(currentLine.charAt(13) == ':')){
							    // This text goes into messageString and is then cleared by
							    // resetRecordBuffers when the next timestamped line starts its
							    // record. The cdate set here is kept for all later records until
							    // the next header.
							    messageString.append(currentLine.trim());
							    messageString.append(LogParserConstants.LINE_SEPARATOR);
	                		    ctime=currentLine.trim().substring(((currentLine.trim().indexOf(":"))-2),((currentLine.trim().indexOf(":"))+6));
	                		    ctime=ctime.trim();
						 	    cdate=currentLine.trim().substring(4,11);
							    cdate=cdate.concat(currentLine.substring(20));
							    cdate=cdate.trim();
							    

                        	}
                        	
                        }

					}

					// If this block is full, then finish this block and
					// pass
					// the base events back to the CBE runtime engine.

					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}

				} // End if (currentLine is empty)

			} while (currentLine != null);

			// Check to make sure that we actually found something.

			if ((curLineNumber == 0) || (recordCount == 0)) {
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"),
					curLineNumber, currentLine);
		}
		
		/*
		 * If no events were added in this block, and the entire file 
		 * has been read, set the flag to stop processing.
		 */

		if (arrayIndex == 0) {
			// An empty block means no more input; returning null after setEndOfFile ends the
			// parse.
			setEndOfFile();
			return null;
		}

		/*
		 * Nullify remaining slots in array. Any empty CommonBaseEvents in the
		 * array will result in a NullPointerException.
		 */

		for (int i = arrayIndex; i < MessageArraySize; i++) {
			messages[i] = null;
		}
		return messages;
	} 

		public String getName() {
			return "INFORMIX IDS MESSAGE LOG LOG PARSER";
		}
		
		public String getVersion() {
			return "5.1.2";
		}	

} // End class InformixIDSMsgLogParser
