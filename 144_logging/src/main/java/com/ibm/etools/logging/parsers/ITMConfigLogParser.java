/*
 * Converts a configuration log into Common Base Events, one per record. getLogRecord groups lines:
 * a line with a complete date in its first 40 characters starts a record, and the undated lines
 * after it are appended. The dated line that ends a record is held back, with its date, in
 * nextLine and nextTime for the next call. parseEachRecord splits the record into class name,
 * method name, correlation key, severity and situation code, and createCBEventRecord turns these
 * and the remaining text into an event in the inherited messages array. parseNext returns batches
 * of MessageArraySize events, and null when nothing remains.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.AvailableSituation;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

public class ITMConfigLogParser extends AbstractLogParser {
	private String creationTime;
	private short severity;
	private int situationCode;
	private String currentLine;
    private String className;
    private String methodName;
    private String correlationKey;    
    /**
     * Lookahead: the dated line that ended the previous record and opens the next one.
     */
    private String nextLine = null;
    /**
     * Date of the record being parsed; null when the record did not begin with a dated line.
     */
    private Result curTime = null;
    private Result nextTime = null;
    
    private static final String STRING_CLASS_NAME = "Class Name";
    private static final String STRING_METHOD_NAME = "Method Name";
    private static final String STRING_CORRELATION_KEY = "Correlation Key";    
    private static final String STRING_LOG_INFO = "[LOG_INFO]";
    private static final String STRING_DEBUG_MIN = "[DEBUG_MIN]";
    private static final String STRING_DEBUG_MID = "[DEBUG_MID]";
    private static final String STRING_DEBUG_MAX = "[DEBUG_MAX]";
    private static final String STRING_LOG_ERR = "[LOG_ERR]";
    private static final String STRING_ERROR = "ERROR";
    private static final String STRING_ERROR1 = "__ERROR__";  
    private static final String STRING_CREATE = "creating";
    private static final String STRING_UPDATE = "updating";
    private static final String STRING_INSTALL = "install";
    private static final String STRING_VERIFY = "verifying";
    private static final String STRING_INSTALLED = "Installed";
    private static final String STRING_TRACE_KEY = "traceKey:";
    private static final String STRING_EXCEPTIPON = "Exception";
    
    

	public ITMConfigLogParser() {
		super();
		currentLine = "";
	}

	public String[] getDefaultDateFormats() {
		return new String[] { "yyyy-MM-dd HH:mm:ss:SSSZ" };
	}

	public String getName() {
		return "IBM Tivoli Monitoring (ITM) Config Log";
	}

	/**
	 * Skips empty records and, when a filter exit is set, any record it rejects; the exit sees the
	 * whole record text. A full batch is returned as soon as MessageArraySize events are built. A
	 * partial batch is returned with its unused slots nulled, and null with end of file when no
	 * event was built.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			arrayIndex = 0;
			while ((currentLine = getLogRecord()) != null) {
				if (currentLine.length() == 0)
					continue;
				if (filterExitClassInstance != null) {
					try {
						boolean pass = filterExitClassInstance
								.filter(currentLine);
						if (!pass)
							continue;
					} catch (AdapterException e) {
						this
								.getExceptionHandler()
								.handleException(
										e,LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_",currentLine));
					}
				}
				if (currentLine.length() > 0 && parseEachRecord()) {
					createCBEventRecord();
					arrayIndex++;
					recordCount++;
				} 
				// Checked after every record, so the next call resumes filling from slot 0.
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					return messages;
				}
			}
			if (curLineNumber == 0 || recordCount == 0) {
				this.getExceptionHandler().handleException(
						LogParserUtilities
								.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
		} catch (Exception e) {
			this.getExceptionHandler().handleException(
					e,LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),curLineNumber,
					currentLine);
		}

		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		} else {
			for (int index = arrayIndex; index < MessageArraySize; index++)
				messages[index] = null;
		}
		return messages;
	}

	/**
	 * Expects the record to start with its date, then a space, the class name, a space, the method
	 * name and a space, followed by the severity tag and text ending in "traceKey:", the key and
	 * one final character. Each step trims currentLine, so what remains becomes the event message.
	 * Returns false when the record had no date or any step throws.
	 */
	private boolean parseEachRecord() throws LogParserException {

		resetRecordBuffers();
		try {
            if(curTime == null)
              return false;                
			// A creation-time filter supplies the time it already computed instead of the parsed
			// date.
			if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
				creationTime = sensorFilterExitHelper
						.getCurrentEventCreationTime();
			} else {
				creationTime = getFormattedCreationTime(curTime.getDate());
			}
           
            int index = -1;
            int lengthOfTime = curTime.getDate().length();
            // The search starts one past the date text, so the separating space is skipped. For
            // example, after the date, "Cfg run [LOG_INFO] creating x traceKey:K1)" gives class
            // "Cfg" and method "run", and leaves "[LOG_INFO] creating x traceKey:K1)".
            index = currentLine.indexOf(" ",lengthOfTime+1);
            className = currentLine.substring(lengthOfTime+1,index);
            currentLine = currentLine.substring(index+1);
        	index = currentLine.indexOf(" ");         
            methodName = currentLine.substring(0,index);
            currentLine = currentLine.substring(index+1);
            // The 9 skipped characters are "traceKey:" itself, and the record's last character is
            // dropped, giving "K1" in the example above.
            correlationKey = currentLine.substring(currentLine.indexOf(STRING_TRACE_KEY)+9,currentLine.length()-1);
			// Only parseSeverity strips the severity tag from currentLine, so with a severity
			// filter set the tag stays in the message.
			if (sensorFilterExitHelper.isSeverityFilterSet()) {
				severity = sensorFilterExitHelper.getCurrentEventSeverity();
			} else {
				parseSeverity(currentLine);
			}
			situationCode = getSituationCode(currentLine);
			return true;
		} catch (Exception e) {
			this.getExceptionHandler().handleException(
					e,LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),curLineNumber,
					currentLine);
			return false;
		}
	}
    /**
     * Returns the text of one record, or null at end of input. It starts from the held-back line,
     * reads until another dated line appears, and stores that line and its date for the next call.
     * Blank lines are dropped, and continuation lines are joined with the platform line separator.
     * Only the first 40 characters are searched, so a date later in a line cannot open a record.
     */
    private String getLogRecord() throws LogParserException {
        String record = nextLine;
        nextLine = null;            
        String line = null;
        // curTime must describe the record being returned, so the held-back date moves in before
        // any reading.
        curTime = nextTime;
        nextTime = null;
        try   {
            while (((line = readALine()) != null))   {
                if(line.length()==0)
                    continue;
                Result res;
                if(line.length() > 40){
                   res = findDate(line.substring(0,40)) ;
                } else {
                    res = findDate(line) ;
                }
                if(res != null && res.isComplete())   {
                    if (record == null)  {   
                        record = line;
                        curTime = res;
                    } else  {
                         nextLine = line;
                        nextTime = res;
                        break;
                    }
                } else   {
                    record += ParserConstants.LINE_SEPARATOR + line;      
                }
          }
        }   catch (LogParserException e) {
            this.getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),curLineNumber, line);
        }
        return record;
    }
	/**
	 * Takes the first token as the severity tag and removes it from currentLine. Info and debug
	 * tags give 10, or 50 when the rest contains "Exception" or starts with "ERROR". Error tags
	 * give 50, and any other tag gives 10. For example "[DEBUG_MID] Exception in x" gives 50.
	 */
	private void  parseSeverity(String line) {
		line = line.trim();
        int index = line.indexOf(" ");
        String sev_value = line.substring(0,index).trim();
        String temp = line.substring(index).trim();
        currentLine = currentLine.substring(index+1).trim();
        index = temp.indexOf(STRING_EXCEPTIPON);
        if( sev_value.equals(STRING_LOG_INFO) || sev_value.equals(STRING_DEBUG_MIN) ||  sev_value.equals(STRING_DEBUG_MID) || sev_value.equals(STRING_DEBUG_MAX) ){
        	if( index==-1 && !temp.startsWith(STRING_ERROR) )
        		severity = 10;
        	else
        		severity = 50;	
       	}else if( sev_value.equals(STRING_LOG_ERR) || sev_value.equals(STRING_ERROR1) )
        	severity = 50;
 		else
      		severity = 10;
	}

	/**
	 * Tests run in order, so start keywords win: a line containing both "updating" and "Installed"
	 * gives 1. Matching is case-sensitive, so "Installed" does not match "install". getSituation
	 * maps 1 to start, 2 to available and 0 to report.
	 */
	private int getSituationCode(String line) {
		if(line.indexOf(STRING_CREATE) >= 0) {
			return 1;
		}
		if(line.indexOf(STRING_UPDATE) >= 0) {
			return 1;
		}
		if(line.indexOf(STRING_INSTALL) >= 0) {
			return 1;
		}
		if(line.indexOf(STRING_VERIFY) >= 0) {
			return 1;
		}
		if(line.indexOf(STRING_INSTALLED) > -1 ) {
			return 2;
		}        
		return 0;
	}
	/**
	 * Code 1 builds a successful start situation, 2 an available situation, and any other value a
	 * LOG report situation.
	 */
	private Situation getSituation(int code) {
		Situation cbeSituation = eventFactory.createSituation();
		switch(code){
			case 1: 
				StartSituation cbeStartSituation = eventFactory.createStartSituation();
				cbeStartSituation.setReasoningScope("EXTERNAL");
				cbeStartSituation.setSituationQualifier("START INITIATED");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(cbeStartSituation);
				break;
			case 2: 
				AvailableSituation cbeAvailableSituation = eventFactory.createAvailableSituation();
				cbeAvailableSituation.setReasoningScope("INTERNAL");
				cbeAvailableSituation.setOperationDisposition("STARTABLE");
				cbeAvailableSituation.setProcessingDisposition("FUNCTION_PROCESS");
				cbeAvailableSituation.setAvailabilityDisposition("AVAILABLE");
				cbeSituation.setCategoryName("AvailableSituation");
				cbeSituation.setSituationType(cbeAvailableSituation);
				break;
			default :
				ReportSituation cbeReportSituation = eventFactory.createReportSituation();
				cbeReportSituation.setReasoningScope("INTERNAL");
				cbeReportSituation.setReportCategory("LOG");
				cbeSituation.setCategoryName("ReportSituation");
				cbeSituation.setSituationType(cbeReportSituation);
				break;
		}
		
		return cbeSituation;
	}

	/**
	 * Clears the fields parseEachRecord fills; severity and currentLine are overwritten there
	 * instead.
	 */
	private void resetRecordBuffers() {
		creationTime = "";
		situationCode = 0;
        className = null;
        methodName = null;
        correlationKey = null;
	}

	/**
	 * Fills messages[arrayIndex], creating the event only the first time that slot is used and
	 * clearing it with init otherwise. Failures go to the exception handler.
	 */
	private void createCBEventRecord() throws LogParserException {
		try {
			if (messages[arrayIndex] == null)
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			messages[arrayIndex].setCreationTime(creationTime);
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));
			messages[arrayIndex].setSeverity(severity);
			if (!currentLine.toString().trim().equals("")) {
				// Messages over 1024 characters are cut for msg, and the whole text is kept in a
				// "message" extended element.
				if (currentLine.length() > 1024) {
					// handling message length > 1024
					messages[arrayIndex].setMsg(currentLine.substring(0, 1024));
					messages[arrayIndex].addExtendedDataElement(createStringEDE("message", currentLine.toString()));
				}
				else
					messages[arrayIndex].setMsg(currentLine.toString());
			}
			messages[arrayIndex]
					.setSourceComponentId(createSourceComponent());
			messages[arrayIndex].setSituation(getSituation(situationCode));
			createExtendeDataElements(messages[arrayIndex]);
		} catch (Exception e) {
			this.getExceptionHandler().handleException(
					e,LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),curLineNumber,
					currentLine);
		}
	}

	/**
	 * The component name appends the version from getVersion; location is always the local host.
	 */
	private ComponentIdentification createSourceComponent() {
		ComponentIdentification sourceComponentId = eventFactory
				.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent(new StringBuffer(
				"IBM Tivoli Monitoring (ITM) Config Log ").append(
				getVersion()).toString());
		sourceComponentId.setSubComponent("ITM Unix Config Log");
		sourceComponentId.setComponentType("IBM Tivoli Monitoring");
		sourceComponentId.setComponentIdType("ProductName");
		sourceComponentId.setLocation(this.localHostId);
		sourceComponentId.setLocationType(this.localHostIdFormat);
		return sourceComponentId;
	}

	/**
	 * Only non-blank values are added, one string element each.
	 */
	private void createExtendeDataElements(CommonBaseEvent message) {
		if (className != null && className.trim().length() > 0) 
           message.addExtendedDataElement(createStringEDE(STRING_CLASS_NAME,className));
        if (methodName != null && methodName.trim().length() > 0)
           message.addExtendedDataElement(createStringEDE(STRING_METHOD_NAME,methodName));
        if (correlationKey != null && correlationKey.trim().length() > 0)
           message.addExtendedDataElement(createStringEDE(STRING_CORRELATION_KEY,correlationKey));
	}
}
