package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

	/**
	 * Companion class reads Proviso logs and parses them and creates
	 * corresponding CBE objects
	 * 
	 */
	public class ProvisoLogParser extends AbstractLogParser {

		private String creationTime;
		private String currentStatus;
		private String severity;
		private StringBuffer message = new StringBuffer();
		private String currentLine;
		private String applicationName;
		private String pid;
		private String threadId;
		private String messageCode;
		
		// Buffer to hold processed parts of a log record
		private StringBuffer record = new StringBuffer();
		
		protected String timeInSeconds;
		
		protected int recordType;
		
		protected String subComponent;
		
		public ProvisoLogParser(){
			reset();
			subComponent = "Unknown";
		}
		
		/**
		 * Function accepts nothing and returns a string array of valid
		 * datetime formats. This array is used to contain valid datetime
		 * formats that are specific to the log type that this parser works
		 * on.
		 */
		public String[] getDefaultDateFormats() {
            return new String[]{"yyyy.MM.dd-HH.mm.ss", "yyyy.MM.dd-HH.mm.ss Z"};
		}

		public String getName() {
			return "IBM Tivoli Netcool Performance Manager Proviso Log Parser"; //$NON-NLS-1$
		}

		public CommonBaseEvent[] parseNext() throws LogParserException {
			
			try {
				arrayIndex = 0;
			
				do {	
					
					
					currentLine = readALine();
					
					if (currentLine == null)
						// EOF reached
						break;
					
					currentLine = currentLine.trim();
				
					if(currentLine.length() == 0){
						//Ignore blank lines
						continue;
					}
										
					if (filterExitClassInstance != null){  // if additional filter exit has been specified
						try {
							boolean pass = filterExitClassInstance.filter(currentLine);
							if (!pass)
								continue;
						} catch (AdapterException e) {
							// Additional Filter Exit defined is invalid.
							throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", currentLine)); //$NON-NLS-1$
						}
					}
							
							
					if (currentLine.length() > 0 ) {
						
						if (messages[arrayIndex] == null)
							messages[arrayIndex] = eventFactory.createCommonBaseEvent();
						
						// Reset StringBuffers and various entities
						reset();
						
						// Sets Creation Time, Application, PID, Severity and Message Code
						setPrimaryFields(currentLine);
						
						messages[arrayIndex] = getCBEForCurrentRecord();
						
						arrayIndex++;
						
						recordCount++;
						
					}
					
					if (arrayIndex == MessageArraySize){
						arrayIndex = 0;
						return messages;
					}
		
				}while (currentLine != null);
					
				if (curLineNumber == 0 || recordCount == 0)
					getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$
					
				
			} catch (Exception e) {
				getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine);//$NON-NLS-1$
			} 
				
			if (arrayIndex == 0) {     
				
				setEndOfFile();   
				
				return null;          
				
			} else {
				
				for (int index = arrayIndex; index < MessageArraySize; index++) {
					
					messages[index] = null;
					
				}
				
				return messages;
				
			}	
			
		}
		
		private void reset() {
			
			this.creationTime = null;
			
			this.applicationName = null;
			
			this.messageCode = null;
			
			this.pid = null;
			
			this.threadId = null;
			
			this.severity = null;
			
			this.timeInSeconds = null;
			
			this.message.delete(0, this.message.length());
			
			this.record.delete(0, this.record.length());
			
		}
        
		private void setPrimaryFields(String line) throws LogParserException{

			//startIndex is the index used to mark a break up of an incoming line
			int startIndex = -1;
			
        	// Determines whether the line starts with the time in seconds
        	startOfRecord(line);
        	
        	/*
        	 * For all log records whose line starts with 10 digits, the log 
        	 * contains the time in seconds. This portion is removed before
        	 * parsing and its value is stored in an extended data element.
        	 */
        	if( recordType == 1 ){
        		// Records starting with the ten-digit seconds field carry an extra leading column;
        		// it is peeled off here so the remaining fields line up with the layout of records
        		// without it.
        		this.timeInSeconds = line.substring(0, line.indexOf("\t"));
        		//Update the line to remove the trimmable portion
        		line = line.substring(line.indexOf("\t")+1);
               	
        	}
        	//The creation time is the portion up to the first tab
        	startIndex = line.indexOf("\t");
        	// A line with no tab keeps every field null, and the record is still emitted with only
        	// formatted creation time, sequence number and situation.
        	if( startIndex > 0){
        		this.creationTime = line.substring(0, startIndex);
        		//Update the line to remove the creation time for further parsing
            	line = line.substring(startIndex);
            	// Trimming drops the tab left at the front by the substring, so the next indexOf
            	// finds the separator after the program field rather than position zero.
            	line = line.trim();
            	startIndex = line.indexOf("\t");
            	if( startIndex > 0 ){
            		line = line.trim();
            		//The program name ends at the first "-"
            		startIndex = line.indexOf("-");
            		if( startIndex > 0 ){
            			//Pick up the Proviso program name
            			this.applicationName = line.substring(0, startIndex);
            			//Remove the program name from incoming line for further parsing 
                    	line = line.substring(startIndex);
                    	//Trim the line before proceeding to the next level or parsing
            			line = line.trim();
            			startIndex = line.indexOf("\t");
            			/*
                    	 * The portion after the leading character up to the
                    	 * next tab holds the PID, optionally followed by a ":"
                    	 * and the Thread ID.
                    	 */
            			if ( startIndex > 0 ){
            				// Starting at 1 drops the leading hyphen left in front of the PID, so
            				// "-1234:5\tW" yields PID "1234" after the split below.
            				this.pid = line.substring(1, startIndex);
            				//Logic for storing PID and Thread ID if it is available
                    		if( this.pid.indexOf(":") > 0 ){
                    			// Only a colon after position zero splits the field; "1234:5"
                    			// gives PID "1234" and thread "5".
                    			int index = this.pid.indexOf(":");
                    			//A ":" separates the PID and Thread ID
                    			this.threadId = this.pid.substring(index+1, this.pid.length());
                    			this.pid = this.pid.substring(0, index);
                    		}
            				line = line.substring(startIndex);
            				line = line.trim();
            				startIndex = line.indexOf("\t");
            				if ( startIndex > 0 ){
            					this.severity = line.substring(0, startIndex);
            					line = line.substring(startIndex);
            					line = line.trim();
            					startIndex = line.indexOf("\t");
            					/*
            					 * Not all the logs have a message code, hence the
            					 * check is introduced so as to prevent exception.
            					 */
            					if( startIndex > 0 ){
            						if( line.startsWith("[D") ){
            							// For a code written as "[D...]" this drops the first
            							// bracket and the character just before the tab, so the
            							// code is kept without its enclosing brackets.
            							this.messageCode = line.substring(1,startIndex-1);
            						}
                					line = line.trim();
            					}
            					/*
            					 * The current status is the portion between the
            					 * first and the second tab. The +1 is used to skip
            					 * the tab at the first index startIndex.
            					 */
            					startIndex = line.indexOf("\t");
            					if( startIndex > 0 ){
            						// The status is the text between this tab and the next; with
            						// only one further tab the status stays null and the message
            						// still takes the whole remaining line.
            						int endIndex = line.indexOf('\t', startIndex+1);
            						if( endIndex > startIndex){
            							this.currentStatus = line.substring(startIndex, endIndex).trim();
            						}
                					line = line.trim();
            						// The message keeps the whole remaining line, including the
            						// message code and status columns, not just the free text
            						// after them.
            						this.message.append(line);
            					}
           				}           				
            		}
            	}
            }
        }
		
        // A creation-time filter overrides the parsed value, so the event carries the time the
        // filter computed rather than the log's own timestamp.
        if (sensorFilterExitHelper.isCreationTimeFilterSet()){
        	this.creationTime = sensorFilterExitHelper.getCurrentEventCreationTime();
        } else {
	    	// The raw creation time is matched against getDefaultDateFormats; a null value passes
	    	// through when the line had no tab.
	    	this.creationTime = getFormattedCreationTime(this.creationTime);
        }
		}
		
		private CommonBaseEvent getCBEForCurrentRecord() throws LogParserException {
			
			CommonBaseEvent cbe = eventFactory.createCommonBaseEvent();
			
			try {
				
				cbe.setCreationTime(this.creationTime);
				
				cbe.setSequenceNumber(this.getSequenceNumber(this.creationTime));  
				
				cbe.setGlobalInstanceId(Guid.generate());
				
			    String msgStr = "";
			    
			    if (this.message.length() > 0) {
			    	msgStr = this.message.toString().trim();
			    	
					// CBE messages are cut to 1024 characters; the full text goes into a "message"
					// extended data element so nothing is lost.
					if (msgStr.length() > 1024) {
						
						cbe.setMsg(msgStr.substring(0, 1024));
						
						cbe.addExtendedDataElement(this.createStringEDE("message", msgStr)); //$NON-NLS-1$
						
					} else {
						
						cbe.setMsg(msgStr);
						
					}
			    }
				
				/* The following code is used to set the situational entity of the CBE object
				 * (ReportSituation, StartSituation etc.)
				 * In this case it is set to ReportSituation with ReasoningScope being INTERNAL
				 * and ReportCategory being LOG as it logs ordinary messages.
				 */
				ReportSituation reportSituation = eventFactory.createReportSituation();
				reportSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
				reportSituation.setReportCategory("LOG"); //$NON-NLS-1$
				Situation cbeSituation = eventFactory.createSituation();
				cbeSituation.setCategoryName("ReportSituation"); //$NON-NLS-1$
				cbeSituation.setSituationType(reportSituation);
				cbe.setSituation(cbeSituation);				
				
				if (this.sensorFilterExitHelper.isSeverityFilterSet()){
					short severity = this.sensorFilterExitHelper.getCurrentEventSeverity();
			    	cbe.setSeverity(severity);
			    } else {
				    // getSeverity lowercases its argument, so a null severity from a short line
				    // throws here and goes to the exception handler below, leaving the event
				    // without the remaining fields.
				    cbe.setSeverity(this.getSeverity(this.severity));
			    }
			    
				// Sets the source component identification for the current log record. 
				ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
				sourceComponentId.init();
				
                sourceComponentId.setComponent(new StringBuffer("IBM Tivoli Netcool Performance Manager ").append(getVersion()).toString());  //$NON-NLS-1$
                sourceComponentId.setComponentIdType(this.currentStatus);
                sourceComponentId.setSubComponent(subComponent);
                sourceComponentId.setComponentType(messageCode);
                sourceComponentId.setLocation(localHostId); 
                sourceComponentId.setLocationType(localHostIdFormat);
                if (this.applicationName!=null && this.applicationName.trim().length()>0)
                	sourceComponentId.setApplication(this.applicationName);
                if(this.pid!=null && this.pid.trim().length()>0){
                	sourceComponentId.setProcessId(this.pid);
                }
                if(this.threadId!=null && this.threadId.trim().length()>0){
                	sourceComponentId.setThreadId(this.threadId);
                }
                // Setting the source component identification to the CBE object
                cbe.setSourceComponentId(sourceComponentId);                 
                
                cbe.setMsgDataElement(eventFactory.createMsgDataElement());
                MsgDataElement msgDataEle = cbe.getMsgDataElement();
                msgDataEle.init();
                if(this.messageCode!= null && this.messageCode.trim().length()>0){                
                    msgDataEle.setMsgId(this.messageCode);
                }else{
                	msgDataEle.setMsgId("");
                }
                // Setting the current status
                if(this.currentStatus != null && this.currentStatus.trim().length() > 0){
                	cbe.addExtendedDataElement(createStringEDE("Current Status", this.currentStatus));
                }
                // Setting the time in seconds in case if it was present
                if(this.timeInSeconds != null && this.timeInSeconds.trim().length() > 0){
                	cbe.addExtendedDataElement(createStringEDE("TimeInSeconds", this.timeInSeconds));
                }
			} 
			catch (Exception e) {
				// Failures are passed to the handler and the partly built event is still returned,
				// so a bad line still takes a slot in the result array.
				getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, curLine);//$NON-NLS-1$
			}
			
			// Returns the received log(<code>cbe</code>) as a CBE
			return cbe;
			
		}
		
		private short getSeverity(String severity) {

			// Only single-letter codes w, e and f raise severity; anything else, including the
			// digits 1 to 5, maps to 10.
			severity = severity.toLowerCase();
			if (severity.equals("w")) //$NON-NLS-1$
				return 30;
			if (severity.equals("e")) //$NON-NLS-1$
				return 50;
			if (severity.equals("f")) //$NON-NLS-1$
				return 60;
			if ((severity.equals("i")) || //$NON-NLS-1$
					(severity.equals("1")) || //$NON-NLS-1$
					(severity.equals("2")) || //$NON-NLS-1$
					(severity.equals("3")) || //$NON-NLS-1$
					(severity.equals("4")) || //$NON-NLS-1$
					(severity.equals("5"))) //$NON-NLS-1$
				return 10;
			return 10;

		}

		/*
		 * Sets recordType to 1 when the first field of the line starts with
		 * 10 digits (time in seconds), otherwise to 0.
		 */
		private void startOfRecord( String temp ) throws LogParserException {

			//startIndex is the index used to mark a break up of an incoming line
			int startIndex = -1;

			startIndex = temp.indexOf("\t");

			// A line with no tab makes indexOf return -1 and this substring throw, and a first
			// field shorter than ten characters throws in the digit checks below; both abort
			// parseNext through its outer catch.
			temp = temp.substring(0, startIndex);

			if (Character.isDigit(temp.charAt(0)) && Character.isDigit(temp.charAt(1)) && Character.isDigit(temp.charAt(2))
					&& Character.isDigit(temp.charAt(3)) && Character.isDigit(temp.charAt(4)) && Character.isDigit(temp.charAt(5)) && 
					Character.isDigit(temp.charAt(6)) && Character.isDigit(temp.charAt(7)) && Character.isDigit(temp.charAt(8)) && 
					Character.isDigit(temp.charAt(9)))
			{
				recordType = 1;  
			}
			else
			{
				recordType = 0;
				
			}

		}
		
	}
