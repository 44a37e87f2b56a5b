/*
 * Turns Oracle JDBC driver trace lines into Common Base Events, which parseNext collects in
 * batches in the inherited messages array. setConfiguration should run first: it reads the
 * traceprintfields option and picks one of four record layouts, stored in traceType. parseNext
 * reads lines, keeps only those starting with DRVR, and passes each one to the parse method for
 * traceType. That method reinitialises a reused event and fills in its time, source component,
 * message, severity and a TRACE report situation. The line being read and the current creation
 * time are held in fields, so error reports and helper methods can reach them.
 */
package com.ibm.etools.logging.parsers;

import java.util.Hashtable;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * <p>
 *  Parses the Oracle JDBC Trace Log. 
 * </p>
 * 
 */
public class OracleJdbcTraceLogParser extends AbstractLogParser {

	/**
	 * Creation time of the event being built; each parse method sets it, and convertToCBEDate
	 * reads it, so it must be assigned before that call.
	 */
	private String creationTime = ""; //$NON-NLS-1$

	/**
	 * Kept as a field so that the exception handler calls in every method can report the line that
	 * failed.
	 */
	private String currentLine = ""; //$NON-NLS-1$
	
	/**
	 * Raw traceprintfields value from the configuration; set to default when the option is absent.
	 */
	private String printFields = "default"; //$NON-NLS-1$
	
	/**
	 * Layout codes compared against traceType in parseNext; each code selects one of the four
	 * parse methods.
	 */
	private static int TRACE_TYPE_DEFAULT = 0;
	private static int TRACE_TYPE_NONE = 1;
	private static int TRACE_TYPE_THREAD = 2;
	private static int TRACE_TYPE_ALL = 3;
	
	/**
	 * Stays at the default layout until setConfiguration picks another; an unrecognised option
	 * value leaves the previous choice in place.
	 */
	private int traceType = TRACE_TYPE_DEFAULT;
	

	/**
	 * Method getDefaultDateFormats.
	 * 
	 * @return String[]
	 */
	public String[] getDefaultDateFormats() {
		// The pattern has six space-separated fields (day name, month, day, time, zone, year), the
		// same count the full layout cuts out of a line as its timestamp.
		return new String[] { "EEE MMM dd HH:mm:ss z yyyy" }; //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.etools.logging.parsers.AbstractLogParser#parseNext()
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {

		try {
			// Each call fills the batch from slot 0, so events from the previous call are
			// overwritten in place.
			arrayIndex = 0;
			do {
				currentLine = readALine();

				// End of input ends the batch; the partial batch is handled after the loop.
				if ((currentLine == null)) {
					break;
				}

				if (currentLine.trim().length() == 0) {
					continue;
				}
               
				if(!currentLine.startsWith("DRVR")){
				  continue;
				}
				

				// An event object is created once per slot and reused on later calls; each parse
				// method calls init to clear its old content.
				if (messages[arrayIndex] == null) {
					messages[arrayIndex] = eventFactory.createCommonBaseEvent();
				}

				// Only these four codes are ever assigned to traceType, so each kept line is
				// parsed by exactly one method.
				if(traceType == this.TRACE_TYPE_DEFAULT)
				  parseDefaultTraceRecordAndCreateCBE(currentLine, messages[arrayIndex]);
				else if(traceType == this.TRACE_TYPE_NONE)
				  parseNoneTraceRecordAndCreateCBE(currentLine, messages[arrayIndex]);
				else if(traceType == this.TRACE_TYPE_THREAD)
				  parseThreadTraceRecordAndCreateCBE(currentLine, messages[arrayIndex]);
				else if(traceType == this.TRACE_TYPE_ALL)
				  parseAllTraceRecordAndCreateCBE(currentLine, messages[arrayIndex]);

				arrayIndex++;
				recordCount++;

				// A full batch is returned at once, and the rest of the input stays unread until
				// the next call.
				if (arrayIndex == MessageArraySize)
					return messages;

			} while (currentLine != null);
		} catch (Exception e) {
			// Any exception from reading or parsing ends the loop; if the handler returns, the
			// code below deals with the events parsed before it.
			getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString("ORACLE_LOG_PARSER_ERROR_"), curLineNumber, //$NON-NLS-1$ 
					currentLine);
		}
		
		// recordCount is not reset in this method, so this report fires only when no line was read
		// or no DRVR line has yet been turned into an event.
		if (curLineNumber == 0 || recordCount == 0) {
			getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$ 
		}

		// No event in this call means the input is exhausted: mark end of file and return null.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		} else if (arrayIndex > 1) { //there was more than 1 successfully parsed cbe, that is, we can potentially return a non null cbe
			// Clears slots from an earlier, fuller batch so stale events are not returned; with a
			// batch size of 50 and 3 events parsed, slots 3 to 49 become null.
			for (int index = arrayIndex; index < MessageArraySize; index++)
				messages[index] = null;
		} else {
			// Reached when exactly one event was parsed in this call: the error is reported and
			// the whole array is dropped.
			getExceptionHandler().handleException(null,
					LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber,
					currentLine);			
			
			messages = null;
		}
		
		return messages;
	}

	/**
	 * Default layout: first token is the module, second the category, the rest the message.
	 * Example: "DRVR FUNC open conn" gives module DRVR, category FUNC, message " open conn" with
	 * its leading space, and severity 10.
	 */
	private void parseDefaultTraceRecordAndCreateCBE(String logLine,
			CommonBaseEvent event) throws LogParserException {
		
		try {
			
			event.init();
			// A new GUID on every parse, so a reused event object gets a fresh id each time.
			event.setGlobalInstanceId(Guid.generate());
			
			
			String cbeMessage = ""; //$NON-NLS-1$
			String extendedElementModule = ""; //$NON-NLS-1$
			String extendedElementCategory = ""; //$NON-NLS-1$
			int indexOfFirstSpace = -1;
			int indexOfSecondSpace = -1;		
			short severity = 0;
			
			// Passed an empty string, since this layout holds no time of its own.
			creationTime = getFormattedCreationTime(""); //$NON-NLS-1$

		
			indexOfFirstSpace = logLine.indexOf(' ');
		
			// A line with no space, or one starting with a space, leaves module and category empty
			// and becomes the message whole.
			if(indexOfFirstSpace > 0){
					
				extendedElementModule = logLine.substring(0, indexOfFirstSpace);
			
				indexOfSecondSpace = logLine.indexOf(' ', indexOfFirstSpace + 1);
			
				if (indexOfSecondSpace > 0) {
					// The substring starts at the first space, hence the trim.
					extendedElementCategory = logLine.substring(indexOfFirstSpace,indexOfSecondSpace);
					extendedElementCategory = extendedElementCategory.trim();
				}

			}
		
			event.setCreationTime(creationTime);
			

            event.addExtendedDataElement(createStringEDE("Module", extendedElementModule)); //$NON-NLS-1$
            event.addExtendedDataElement(createStringEDE("Category", extendedElementCategory)); //$NON-NLS-1$
		
			ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
			sourceComponentId.init();			
			sourceComponentId.setComponent("Oracle JDBC Driver"); //$NON-NLS-1$
			sourceComponentId.setComponentIdType("ProductName"); //$NON-NLS-1$
			sourceComponentId.setSubComponent("Unknown"); //$NON-NLS-1$
			sourceComponentId.setComponentType("JDBCDriver"); //$NON-NLS-1$
			sourceComponentId.setLocation(localHostId);
			sourceComponentId.setLocationType(localHostIdFormat);
			event.setSourceComponentId(sourceComponentId);						
		
			event.setMsgDataElement(eventFactory.createMsgDataElement()); 
			event.getMsgDataElement().init();
            event.getMsgDataElement().setMsgId(""); //$NON-NLS-1$

			// indexOfSecondSpace stays -1 when there is no second space, so the whole line is
			// used.
			if(indexOfSecondSpace >=0)
			   cbeMessage = logLine.substring(indexOfSecondSpace);
			else 
			   cbeMessage = logLine;
		
			if (cbeMessage.length() > 0) {
				// Messages over 1024 characters are cut to 1024 for msg, and the full text is kept
				// in a "message" extended data element.
				if (cbeMessage.length() > 1024) {
					event.setMsg(cbeMessage.substring(0,1024));
					event.addExtendedDataElement(createStringEDE("message", cbeMessage));  //$NON-NLS-1$
				} else {
					event.setMsg(cbeMessage.toString());
				}
			}

			// The thread and none layouts set no severity; here and in the full layout it comes
			// from the category token.
			severity = getSeverityFromCategory(extendedElementCategory); 
			
			event.setSeverity(severity);
			
			ReportSituation reportSituation = eventFactory
			.createReportSituation();
			reportSituation.setReasoningScope("INTERNAL");  //$NON-NLS-1$
			reportSituation.setReportCategory("TRACE"); //$NON-NLS-1$

			Situation cbeSituation = eventFactory.createSituation();

			cbeSituation.setCategoryName("ReportSituation"); //$NON-NLS-1$				
			cbeSituation.setSituationType(reportSituation);
			
			event.setSituation(cbeSituation);
	
			
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e, LogParserUtilities
							.getResourceString("ORACLE_LOG_PARSER_ERROR_"), //$NON-NLS-1$
					curLineNumber, currentLine);
		}
	}
	
    /**
     * OPER, FUNC, DBG1 and DBG2 give 10; PERR and WARN give 30; ERRO gives 40; anything else, an
     * empty category included, gives 0. Matching is case-sensitive after trimming.
     */
    private short getSeverityFromCategory(String category)
    {
    	
    	category=category.trim();
    	
    	if(category.equals("OPER") || category.equals("FUNC") || category.equals("DBG1") || category.equals("DBG2")) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    		return(10);
    	else if(category.equals("PERR") || category.equals("WARN"))    		 //$NON-NLS-1$ //$NON-NLS-2$
    		return(30);
    	else if(category.equals("ERRO"))    		 //$NON-NLS-1$
    		return(40);
    	else
    		return(0);	
    }


	/**
	 * Full layout: message number, six-field timestamp, module, sub-module, category and thread,
	 * then the message. Each step takes the token before the next space, then cuts the line to
	 * what follows and trims it, so runs of spaces between fields are absorbed.
	 */
	private void parseAllTraceRecordAndCreateCBE(String logLine,
			CommonBaseEvent event) throws LogParserException {
	
		
		try {
					
			event.init();
			event.setGlobalInstanceId(Guid.generate());			
			
			String cbeMessage = ""; //$NON-NLS-1$
			String extendedElementModule = ""; //$NON-NLS-1$
			String extendedElementCategory = ""; //$NON-NLS-1$
			String extendedSubModule = ""; //$NON-NLS-1$
			String threadName = ""; //$NON-NLS-1$
			String messageNumber = "0"; //$NON-NLS-1$
			int indexOfFirstSpace = -1;
			int indexOfSecondSpace = -1;		
			short severity = 0;
			
			creationTime = getFormattedCreationTime(""); //$NON-NLS-1$

		
			indexOfFirstSpace = logLine.indexOf(' ');
		
			if(indexOfFirstSpace > 0){
					
				messageNumber = logLine.substring(0, indexOfFirstSpace);
							
				indexOfSecondSpace = indexOfFirstSpace;
				
				// the timestamp spans the six space-separated fields after the message number
				for(int i = 0; i< 6 ; i++)
				  indexOfSecondSpace = logLine.indexOf(' ', indexOfSecondSpace + 1);
				
				// When fewer than six further spaces exist, indexOf yields -1 and creationTime
				// keeps the value set above.
				if (indexOfSecondSpace > 0) {
					creationTime = logLine.substring(indexOfFirstSpace,indexOfSecondSpace);
					creationTime = creationTime.trim();
				}		
				
				// If the timestamp end was not found, this substring throws, and the catch block
				// reports the line.
				logLine = logLine.substring(indexOfSecondSpace).trim();
				
				indexOfFirstSpace = logLine.indexOf(' ');
				
	            // A field is recorded only when a space follows it.
	            if(indexOfFirstSpace > 0)
	                extendedElementModule = logLine.substring(0, indexOfFirstSpace);
				
				logLine = logLine.substring(indexOfFirstSpace).trim();

				indexOfFirstSpace = logLine.indexOf(' ');
				
	            if(indexOfFirstSpace > 0)
	                extendedSubModule = logLine.substring(0, indexOfFirstSpace);
				
				logLine = logLine.substring(indexOfFirstSpace).trim();

				indexOfFirstSpace = logLine.indexOf(' ');
				
	            if(indexOfFirstSpace > 0)
	                extendedElementCategory = logLine.substring(0, indexOfFirstSpace);
				
				logLine = logLine.substring(indexOfFirstSpace).trim();

				indexOfFirstSpace = logLine.indexOf(' ');
				
	            if(indexOfFirstSpace > 0)
	                threadName = logLine.substring(0, indexOfFirstSpace);

				// What remains after the thread token is the message.
				logLine = logLine.substring(indexOfFirstSpace).trim();
		
	
			}
		
			// Formats the timestamp text now held in the creationTime field.
			creationTime = convertToCBEDate(creationTime);			
			event.setCreationTime(creationTime);
			

            event.addExtendedDataElement(createStringEDE("Module", extendedElementModule)); //$NON-NLS-1$
            event.addExtendedDataElement(createStringEDE("Sub-module", extendedSubModule)); //$NON-NLS-1$
            event.addExtendedDataElement(createStringEDE("Category", extendedElementCategory)); //$NON-NLS-1$
		
			ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
			sourceComponentId.init();			
			sourceComponentId.setComponent("Oracle JDBC Driver"); //$NON-NLS-1$
			sourceComponentId.setComponentIdType("ProductName"); //$NON-NLS-1$
			sourceComponentId.setSubComponent("Unknown"); //$NON-NLS-1$
			sourceComponentId.setComponentType("JDBCDriver"); //$NON-NLS-1$
			sourceComponentId.setLocation(localHostId);
			sourceComponentId.setLocationType(localHostIdFormat);
			sourceComponentId.setThreadId(threadName);
			event.setSourceComponentId(sourceComponentId);						
		
			// The first token must be a decimal long; otherwise parseLong throws, and the event is
			// reported with only the fields set so far.
			long sequenceNumber = Long.parseLong(messageNumber);				
			
			event.setSequenceNumber(sequenceNumber);

			cbeMessage = logLine;
		
			// No 1024-character cut is applied in this layout.
			event.setMsg(cbeMessage);


			severity = getSeverityFromCategory(extendedElementCategory); 
			
			event.setSeverity(severity);
			
			ReportSituation reportSituation = eventFactory
			.createReportSituation();
			reportSituation.setReasoningScope("INTERNAL");  //$NON-NLS-1$
			reportSituation.setReportCategory("TRACE"); //$NON-NLS-1$

			Situation cbeSituation = eventFactory.createSituation();

			cbeSituation.setCategoryName("ReportSituation"); //$NON-NLS-1$				
			cbeSituation.setSituationType(reportSituation);
			
			event.setSituation(cbeSituation);



			
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e, LogParserUtilities
							.getResourceString("ORACLE_LOG_PARSER_ERROR_"), //$NON-NLS-1$
					curLineNumber, currentLine);
		}

	}

	/**
	 * Thread layout: the first token is the thread id, and the rest of the line, from the first
	 * space on, is the message. No severity or extended data is set.
	 */
	private void parseThreadTraceRecordAndCreateCBE(String logLine,
			CommonBaseEvent event) throws LogParserException {
		

		try {
					
			event.init();
			event.setGlobalInstanceId(Guid.generate());
									
			String cbeMessage = ""; //$NON-NLS-1$
			String threadName = ""; //$NON-NLS-1$
			int indexOfFirstSpace = -1;

			creationTime = getFormattedCreationTime(""); //$NON-NLS-1$
	
		
			indexOfFirstSpace = logLine.indexOf(' ');
		
			if(indexOfFirstSpace > 0)			
				threadName = logLine.substring(0, indexOfFirstSpace);					
		
			event.setCreationTime(creationTime);
			
			ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
			sourceComponentId.init();			
			sourceComponentId.setComponent("Oracle JDBC Driver"); //$NON-NLS-1$
			sourceComponentId.setComponentIdType("ProductName"); //$NON-NLS-1$
			sourceComponentId.setSubComponent("Unknown"); //$NON-NLS-1$
			sourceComponentId.setComponentType("JDBCDriver"); //$NON-NLS-1$
			sourceComponentId.setLocation(localHostId);
			sourceComponentId.setLocationType(localHostIdFormat);
			sourceComponentId.setThreadId(threadName);
			event.setSourceComponentId(sourceComponentId);						
		
			// A line with no space becomes the message whole; a line starting with a space leaves
			// the thread id empty, since only a positive index is accepted.
			if(indexOfFirstSpace >=0)
			   cbeMessage = logLine.substring(indexOfFirstSpace);
			else 
			   cbeMessage = logLine;
		
			event.setMsg(cbeMessage);


			ReportSituation reportSituation = eventFactory
			.createReportSituation();
			reportSituation.setReasoningScope("INTERNAL");  //$NON-NLS-1$
			reportSituation.setReportCategory("TRACE"); //$NON-NLS-1$

			Situation cbeSituation = eventFactory.createSituation();

			cbeSituation.setCategoryName("ReportSituation"); //$NON-NLS-1$				
			cbeSituation.setSituationType(reportSituation);
			
			event.setSituation(cbeSituation);
			
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e, LogParserUtilities
							.getResourceString("ORACLE_LOG_PARSER_ERROR_"), //$NON-NLS-1$
					curLineNumber, currentLine);
		}

	}

	/**
	 * None layout: the whole line is the message; only the generated id and time, the source
	 * component and the situation are added.
	 */
	private void parseNoneTraceRecordAndCreateCBE(String logLine,
			CommonBaseEvent event) throws LogParserException {
	
	    					
		try {
			
			event.init();			

			event.setGlobalInstanceId(Guid.generate());
			creationTime = getFormattedCreationTime(""); //$NON-NLS-1$
			event.setCreationTime(creationTime);
			
			ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
			sourceComponentId.init();			
			sourceComponentId.setComponent("Oracle JDBC Driver"); //$NON-NLS-1$
			sourceComponentId.setComponentIdType("ProductName"); //$NON-NLS-1$
			sourceComponentId.setSubComponent("Unknown"); //$NON-NLS-1$
			sourceComponentId.setComponentType("JDBCDriver"); //$NON-NLS-1$
			sourceComponentId.setLocation(localHostId);
			sourceComponentId.setLocationType(localHostIdFormat);
			event.setSourceComponentId(sourceComponentId);						
		
			event.setMsg(logLine);

			ReportSituation reportSituation = eventFactory
			.createReportSituation();
			reportSituation.setReasoningScope("INTERNAL");  //$NON-NLS-1$
			reportSituation.setReportCategory("TRACE"); //$NON-NLS-1$

			Situation cbeSituation = eventFactory.createSituation();

			cbeSituation.setCategoryName("ReportSituation"); //$NON-NLS-1$				
			cbeSituation.setSituationType(reportSituation);
			
			event.setSituation(cbeSituation);
			
		} catch (Exception e) {
			getExceptionHandler().handleException(
					e, LogParserUtilities
							.getResourceString("ORACLE_LOG_PARSER_ERROR_"), //$NON-NLS-1$
					curLineNumber, currentLine);
		}

	}

	/**
	 * Returns the name.
	 * 
	 * @return String
	 */
	public String getName() {
		return "Oracle JDBC trace log";
	}

	/**
	 * Returns the version.
	 * 
	 * @return String
	 */
	public String getVersion() {
		return "5.1.2"; //$NON-NLS-1$
	}
	
	  /**
	   * Option names for the four layouts come from the resource bundle, with the English words as
	   * fallback when a key has no text. The traceprintfields value must equal one of them
	   * exactly; an unmatched value leaves traceType unchanged, while printFields keeps that
	   * value.
	   */
	  public void setConfiguration(Hashtable table) throws LogParserException {
	        super.setConfiguration(table);
	        String option_default = LogParserUtilities
	                .getResourceString("STR_ORACLE_JDBC_TRACE_OPTION_DEFAULT"); //$NON-NLS-1$
	        
	        if (option_default == null)
	            option_default = "default"; //$NON-NLS-1$
	        
	        String option_none = LogParserUtilities
            .getResourceString("STR_ORACLE_JDBC_TRACE_OPTION_NONE"); //$NON-NLS-1$

	    if (option_none == null)
	        option_none = "none"; //$NON-NLS-1$
	    
        String option_thread = LogParserUtilities
        .getResourceString("STR_ORACLE_JDBC_TRACE_OPTION_THREAD"); //$NON-NLS-1$

        if (option_thread == null)
            option_thread = "thread"; //$NON-NLS-1$
        
        String option_all = LogParserUtilities
        .getResourceString("STR_ORACLE_JDBC_TRACE_OPTION_ALL"); //$NON-NLS-1$

        if (option_all == null)
            option_all = "all"; //$NON-NLS-1$
        
	        
	        // A missing option selects the default layout.
	        printFields = (String) table.get("traceprintfields"); //$NON-NLS-1$
	        
            if (printFields != null) {
            	
	            if (printFields.equals(option_default)){
	            	traceType = TRACE_TYPE_DEFAULT;
	            }
	            else if (printFields.equals(option_none)){
	            	traceType = TRACE_TYPE_NONE;
	            }
	            else if (printFields.equals(option_thread)){
	            	traceType = TRACE_TYPE_THREAD;
	            }
	            else if (printFields.equals(option_all)){
	            	traceType = TRACE_TYPE_ALL;
	            }
	        } else {
	            printFields = "default"; //$NON-NLS-1$
	            
	            traceType = TRACE_TYPE_DEFAULT;
	        }
	    }
	  
		/**
		 * Formats the value held in the creationTime field through getFormattedCreationTime.
		 */
		private String convertToCBEDate(String creationDate) throws LogParserException {
			
			return getFormattedCreationTime(creationTime);
			
		}

}
