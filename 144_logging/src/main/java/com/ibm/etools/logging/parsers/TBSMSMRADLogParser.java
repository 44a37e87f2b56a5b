package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

public class TBSMSMRADLogParser extends AbstractLogParser {
	private String currentLine; //Content of one log record
	private String creationTime; //Date/Time of log entry

	// Store the newly recognized record start, for later use
	private String nextLine = null;
	
	// Stores the Extended Elements            
	protected Hashtable extendedElement = null;

	// Severity of the record
	protected int severity;

	// Used in the case of multiline logs to store the recognized pattern as a result 
	private Result curTime = null;
	private Result nextTime = null;
        
	private static final String STRING_ERROR = "Error";
	private static final String STRING_ERROR1 = "ERROR";
	private static final String STRING_EXCEPTION = "EXCEPTION";
	private static final String STRING_EXCEPTION1 = "Exception";
	
	public TBSMSMRADLogParser() {
		currentLine = ""; //Content of one log record 
		creationTime = ""; //Date/Time of log entry           
        
		severity = 10; //set severity of events to 10
        
		extendedElement = new Hashtable();
	}

    /**
     * Parses the header fields of a "System Information" record; overridden by subclasses.
     */
    protected void parserHeaderFields(String aRecord) {
    	return;
    }

	/* (non-Javadoc)
	 * @see org.eclipse.hyades.logging.parsers.LogParser#getDefaultDateFormats()
	 */
	public String[] getDefaultDateFormats() {
		return new String[]{"EEE MMM dd HH:mm:ss z yyyy"};
	}

	/* (non-Javadoc)
	 * @see org.eclipse.hyades.logging.parsers.LogParser#getName()
	 */
	public String getName() {
		return "IBM Tivoli Business Systems Manager Log";
	}

	/* (non-Javadoc)
	 * @see org.eclipse.hyades.logging.parsers.LogParser#parseNext()
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			arrayIndex = 0;
			
			while ((currentLine = getLogRecord()) != null) {
				// Handles the case of Empty lines in the file
				if(currentLine.length() == 0) continue;   
			    
				// Call the filterEntryExit routine for the filterExit class, if filter exit is enabled
				if (filterExitClassInstance != null) {
					try {
						boolean pass = filterExitClassInstance.filter(currentLine);
						if(!pass) continue;
					}
					catch (AdapterException e) {
						getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_", currentLine));
					}
				}

				// Call Parser to parse each record
				if(currentLine.length() > 0)
					if (parseEachRecord() == true){
						createCBEventRecord();
						arrayIndex++;
						recordCount++;
					}
		
				// The Message Array has reached the maximum size and needs to be returned
				// so that the CBE Logging Destination can dispatch it
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					return messages;
				}
				
			} //end of while
			
			// Nothing was read or no record was parsed
	        if (curLineNumber == 0 || recordCount == 0) {
	            getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
	        }
		}
		catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine);
		}
    
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}
		else {
			for (int index = arrayIndex; index < MessageArraySize; index++) {
				messages[index] = null;
			}
			return messages;
		}
	}
    
    /**
     * @return true if the current record was parsed
     */
    private boolean parseEachRecord() throws LogParserException {
		//Clear the values of variables 
    	resetRecordBuffers();
		try {
			// Text read before the first dated line has no date and produces no event.
			if ( curTime == null)
				return false;

			// get creation time for current record                        
			if (sensorFilterExitHelper.isCreationTimeFilterSet())
				creationTime = sensorFilterExitHelper.getCurrentEventCreationTime();

			else 
				// get creationTime for current record
				creationTime = getFormattedCreationTime(curTime.getDate());
			
			// The date text and the one character after it are removed, leaving the body of the
			// record.
			currentLine = currentLine.substring(curTime.getDate().length() + 1).trim();
			if(currentLine.indexOf("System Information")> -1)
			{				
				parserHeaderFields(currentLine);
			}
			parseSeverity(currentLine);
			return true;
		}
		catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine);
			return false;
		}
	}

    /**
     * @return the next complete (possibly multi-line) record, or null at the end of the log
     */
	private String getLogRecord() throws LogParserException {
		String record = nextLine;
		nextLine = null;
		String line = null;
		// The date found for the start line that was held back becomes the current record's date.
		curTime = nextTime;
		nextTime = null;  

		try{
			while ((line = readALine()) != null) {
                //If the current line is empty skip to next line.
				if (line.length() == 0)
					continue;
						      
				// A line with a complete date before ": " starts a new record
				if(line.indexOf(": ") > 0){
					Result res = findDate(line.substring(0, line.indexOf(": ")).trim());
					if(res != null && res.isComplete())
					{
						// No record started yet, start it with this line
						if( record == null )
						{	
							record = line;
							curTime = res;
							continue;
						}
						// Keep the new record start and return the complete record
						nextLine = line;
						nextTime = res;
						break;
					}
				}
				//No pattern, append to existing record
				record += ParserConstants.LINE_SEPARATOR + line;
			}
			
		}catch (LogParserException e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, line);
		}
        
		return record;
	}
       
    /**
     * @param aRecord
     */
    protected void parseSeverity(String aRecord) {	    		    		    		    	
		int index = aRecord.indexOf(" ");
		// "Exception" counts only when it appears inside the first word after its first character,
		// for example "java.lang.NullPointerException:". It does not count at position 0.
		if (aRecord.startsWith(STRING_ERROR) || aRecord.startsWith(STRING_ERROR1) || aRecord.startsWith(STRING_EXCEPTION) || (index > 0 && aRecord.substring(0, index).indexOf(STRING_EXCEPTION1) > 0))
			severity = 50;

		else if (aRecord.startsWith("WARNING"))
		    severity = 30;

        else severity = 10; //set severity of all else as information
    }
    
	private void resetRecordBuffers() {
		creationTime = "";
		extendedElement.clear();
	}
        
	private void createCBEventRecord() throws LogParserException {
		try {
			// Event objects in the array are reused across batches and re-initialised by init().
			if (messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			messages[arrayIndex].setCreationTime(creationTime);
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));
			messages[arrayIndex].setSeverity((short)severity);

			// set message as currentline if not empty 
			if (!currentLine.toString().trim().equals("")) {
				if (currentLine.length() > 1024) { //Handle any data over 1024 characters
					messages[arrayIndex].setMsg(currentLine.substring(0, 1024));
					messages[arrayIndex].addExtendedDataElement(createStringEDE("message", currentLine));
				}
				else { // message fits into the msg field
					messages[arrayIndex].setMsg(currentLine);
				}
			}
            
            // Sets the name value pair, "Source component" (here component name) as sub element 
            //  of 'sourceComponentId'
            messages[arrayIndex].setSourceComponentId(createSourceComponent());
            
            ReportSituation reportSituation = eventFactory.createReportSituation();
			reportSituation.setReasoningScope("INTERNAL");
			reportSituation.setReportCategory("LOG");

			Situation cbeSituation = eventFactory.createSituation();
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(reportSituation);
            messages[arrayIndex].setSituation(cbeSituation);
            
            // Extended elements are filled only by parserHeaderFields overrides for "System
            // Information" records, and are cleared for each record.
            if(extendedElement.size() > 0){
            	createExtendeDataElements(messages[arrayIndex]);
            }
		}

		catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, currentLine);
		}
	}

    /**
     * @return the source component identification for the current record
     */
    public ComponentIdentification createSourceComponent() {
		// Creates a new ComponentIdentification instance for the record currently being processed.
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();

		sourceComponentId.init();
         
		sourceComponentId.setComponent("IBM Tivoli Business Systems Manager " + getVersion());
         
		//Overridable by the specific Log Parsers to set their child component.
		String subcomponent = getSubComponent();
		// An override must not return null, because equals is called on the result.
		if (!subcomponent.equals(""))
			sourceComponentId.setSubComponent(subcomponent);
		else            	
			sourceComponentId.setSubComponent("Unknown");
         
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		// other source component id's should be set to UNKNOWN
		sourceComponentId.setComponentIdType("Unknown");
		sourceComponentId.setComponentType("Unknown");
		return sourceComponentId;
	}

	protected String getSubComponent() {
		return "";
	}
    /* (non-Javadoc)
     * Sets the extended elements in the cbe event
     * @param message
     */
    private void createExtendeDataElements(CommonBaseEvent message)
    {
    	Enumeration e = extendedElement.keys();
		while( e.hasMoreElements() ) {
			Object key = e.nextElement();
			Object value = extendedElement.get(key);
			message.addExtendedDataElement(createStringEDE(key.toString(), value.toString()));
		}
    }
}
