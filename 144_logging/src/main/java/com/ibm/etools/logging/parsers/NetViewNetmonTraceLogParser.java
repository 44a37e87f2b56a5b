/*
 * Parses NetView Netmon trace logs into Common Base Events, one event per timestamped record.
 * getLogRecord groups lines into records, where a line whose leading text holds a continuous date
 * starts a new record, and it keeps the first line of the following record as a look-ahead in
 * nextRecordLine and nextRecordDateObj for the next call. parseNext then, for each record, clears
 * the per-record fields, takes the timestamp and body text, applies the filter, and lets
 * parseRecord peel class name, line number, severity, method name and host off the front of the
 * body. createCBEventRecord then turns those shared fields into an event in the messages batch.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 * This class is the parser class for the log files produced by IBM Tivoli NetView Netmon Trace.
 * 
 *  
 */
public class NetViewNetmonTraceLogParser extends AbstractLogParser {


    private static final String NETVIEW_COMPONENT_TYPE = "IBM Tivoli NetView";
    
    private static final String NETVIEW_NETMON_DAEMON_SUB_COMPONENT = "Netmon Daemon";
    private String currentLine = "";
    private StringBuffer messageString = new StringBuffer();
    private String hostName;
    private String className;
    private String methodName;
    private String lineNumber;
    /**
     * Date of the record being parsed, plus the date of the look-ahead line, which becomes the
     * current date on the next getLogRecord call.
     */
    private Result currentRecordDateObj,nextRecordDateObj;
    /**
     * Matches a whole token made of non-space text followed by three dot-separated word groups,
     * such as "node.a.b.c", and is used to recognise a host name field.
     */
    Pattern hostPattern = null;   
    private String creationTime;
    /**
     * First line of the next record, read ahead while looking for the end of the current one; null
     * at the start and once the file is exhausted.
     */
    private String nextRecordLine;
    private short severityValue;
    /**
     * Working copy of the record body that parseRecord consumes from the front as fields are
     * recognised, while messageString keeps the full body for the event message.
     */
    private StringBuffer record;
    
    public static final String IBM_TIVOLI_NETVIEW_NETMON_TRACE_LOG_MESSAGE_TYPE_INFO = "INFO";
    public static final String IBM_TIVOLI_NETVIEW_NETMON_TRACE_LOG_MESSAGE_TYPE_DEBUG = "DEBUG";
    public static final String IBM_TIVOLI_NETVIEW_NETMON_TRACE_LOG_MESSAGE_TYPE_ERROR = "ERROR";
    public static final String IBM_TIVOLI_NETVIEW_NETMON_TRACE_LOG_MESSAGE_TYPE_WARNING = "WARN";

    public NetViewNetmonTraceLogParser()  {
        hostPattern = Pattern.compile("\\S+\\.\\w+\\.\\w+\\.\\w+");
        className =  null;
        methodName = null;
        hostName = null;
        lineNumber = null;
        creationTime = null; 
    	nextRecordLine = null;     
        // Default severity of 10, which is used when no severity keyword is found.
        severityValue = 10;        
        record = new StringBuffer();    
    }
    
    /**
     * Returns the name of the log parser.
     */
    public String getName() {
        return "IBM Tivoli NetView Netmon Trace Log";
    }

    /**
     * Reports the next log record in the readable log file.
     * 
     */
    public CommonBaseEvent[] parseNext() throws LogParserException {
        try {
            arrayIndex = 0;
            // getLogRecord returns null only when no buffered or unread record remains.
            while ((currentLine = getLogRecord()) != null) {
                currentLine = currentLine.trim();
                // Must run before setCurrentEventTimeStamp, which appends the new body into
                // record.
                resetRecordBuffers();
                setCurrentEventTimeStamp();
                // Records rejected by the filter take no array slot and are not counted.
                if(!filter(creationTime))
                	continue;
                
                if (parseRecord()) {
                    createCBEventRecord(); // create CBE
                    arrayIndex++;
                    recordCount++;
                }
                // Batch is full, so it is returned now and the loop resumes from the look-ahead
                // line on the next call.
                if (arrayIndex == MessageArraySize) {
                    arrayIndex = 0;
                    return messages;
                }
            }
        } catch (Exception e) {
            getExceptionHandler().handleException(e,
                    LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
                    curLineNumber, currentLine);
        }
        // Reports an error when no line was read or no record has been produced since the parser
        // started.
        if ((curLineNumber == 0) || (recordCount == 0)) {
            // No record was produced from the log file.
            getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
        }
        // An empty batch marks end of file; otherwise the unused trailing slots are cleared so
        // stale events from an earlier batch are not returned.
        if (arrayIndex == 0) {
            setEndOfFile(); // Set end of file flag for all messages already returned by parseNext().
            return null;
        } else
            for (int i = arrayIndex; i < MessageArraySize; i++) {
                messages[i] = null;
            }
        return messages;
    }

	public String[] getDefaultDateFormats() {
		// Month/day/year followed by a 12-hour time with an AM/PM marker.
		String[] dates = {"MM/dd/yyyy hh:mm:ss a" };
		return dates;		
	}
	
    private void setCurrentEventTimeStamp() {
    // With no date for this record, creationTime keeps its previous value and record stays empty.
    if(currentRecordDateObj != null) { // Sanity check
        creationTime = currentRecordDateObj.getDate();
        // The search for ':' starts at an offset equal to the date's length so that colons inside
        // the time are skipped; if no colon follows, indexOf gives -1 and the whole line, date
        // included, becomes the body.
        record.append(currentLine.substring(currentLine.indexOf(":", currentRecordDateObj.getDate().length()) + 1).trim());       
    }
    }
	private boolean filter(String filterStr) throws LogParserException {
        if (filterExitClassInstance != null) {
            try {
                // An AdapterException from the filter exit is rethrown as a LogParserException;
                // with no filter exit, every record passes.
                return filterExitClassInstance.filter(filterStr);
            } catch (AdapterException e) {
                throw new LogParserException(ParserUtilities.getResourceString(
                        "LOG_PARSER_FILTERING_ERROR_", currentLine));
            }
        } else {
            return true;
    }
	}
	
    private boolean parseRecord() throws LogParserException {

        try {
        	int colIndex;
        	String header;
        	// Copies the full body before any fields are deleted from record.
        	messageString.append(record.toString());
            /** Look for className with lineNumber and/or severity */
            colIndex = record.indexOf(":");
            if(colIndex > -1) {
            		header = record.substring(0 , colIndex).trim(); // Get String before ':'
            		int openBrace = header.indexOf('[');
            		// With "Netmon[123]: ..." the header is "Netmon[123]", so className is
            		// "Netmon" and lineNumber is "123", and the prefix through the colon is
            		// removed.
            		if(openBrace>-1) { /* next string has className and lineNumber */
            			className= header.substring(0 , openBrace);
            			int closeBrace = header.indexOf(']');            			
            			if(closeBrace > openBrace) /* make sure both '[' and ']' exist */            			
            				lineNumber = header.substring(openBrace + 1 , closeBrace);
            			
            			/* have we found className and lineNumer? Remove the string from the record*/
            			record.delete(0 , colIndex+1);
            			/* get next string up to ':' */ 
            			colIndex = record.indexOf(":");            			
                        // With no further colon the header becomes empty, so the severity and
                        // method checks below find nothing.
                        if(colIndex > -1)
                            header = record.substring(0,colIndex).trim();
                        else header = "";       			
            		}
            		// After a severity word, the next colon-delimited text becomes the header; if
            		// no colon follows, substring throws, the catch below reports it and the
            		// record is dropped.
            		if(isSeverityString(header)) { /* have we found severity string? */
            			 /* delete everyhing up to ':' and get next string */            			
            			record.delete(0 , colIndex+1);
            			colIndex = record.indexOf(":");            			            			
            			header = record.substring(0,colIndex).trim();
            		}
            		
            		int spaceIndex = header.indexOf(" ");
            		// A header with a space and no '(' yields its first word as method name and
            		// that many characters are removed from record; otherwise the whole header is
            		// taken as the method name and record is cut through the colon.
            		if(spaceIndex > -1 && header.indexOf("(") < 0) { /* does it have method name? */
            			methodName = header.substring(0,spaceIndex).trim();
            			record.delete(0 , spaceIndex);
            		} else { /* we don't have method name*/
            			methodName = header;
            			record.delete(0 , colIndex+1);
            		}
            		/* Get host name */
            		colIndex = record.indexOf(":");
            		if(colIndex > -1) {
            			String host = record.substring(0, colIndex).trim();            			
	            		Matcher m = hostPattern.matcher(host);
	            		// The text before the next colon is taken as the host only if the whole of
	            		// it matches hostPattern; otherwise it stays in record.
	            		if(m.matches()){
	            			hostName = host;
	            			record.delete(0 , colIndex+1);
	            		} 
            		}
            			            			
            }
            return true;                    
        } catch (Exception e) {
            getExceptionHandler().handleException(e,
            LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
            curLineNumber, currentLine);
        }
        return false;
    }
    private boolean isSeverityString(String severity) {
        // Matching is exact and case-sensitive; INFO and DEBUG both give 10, WARN gives 30 and
        // ERROR gives 50, and a non-match leaves severityValue unchanged.
        if (severity.equals(IBM_TIVOLI_NETVIEW_NETMON_TRACE_LOG_MESSAGE_TYPE_INFO)) {

            severityValue = 10;
        } else if (severity.equals(IBM_TIVOLI_NETVIEW_NETMON_TRACE_LOG_MESSAGE_TYPE_DEBUG)) {

            severityValue = 10;
        } else if (severity.equals(IBM_TIVOLI_NETVIEW_NETMON_TRACE_LOG_MESSAGE_TYPE_WARNING)) {

            severityValue = 30;
        } else if (severity.equals(IBM_TIVOLI_NETVIEW_NETMON_TRACE_LOG_MESSAGE_TYPE_ERROR)) {

            severityValue = 50;
        } else {
            return false;
        }
        return true;
  }
    private Situation getSituation() {
        Situation cbeSituation = eventFactory.createSituation();
        ReportSituation cbeReportSituation = eventFactory.createReportSituation();

        // Every event is reported as an internal trace situation.
        cbeReportSituation.setReasoningScope("INTERNAL");
        cbeReportSituation.setReportCategory("TRACE");
        cbeSituation.setCategoryName("ReportSituation");
        cbeSituation.setSituationType(cbeReportSituation);
        return cbeSituation;
    }
    private void resetRecordBuffers() {
        // Clears every per-record field so values from the previous record never reach this
        // record's extended data elements.
        className =  null;
        methodName = null;
        hostName = null;
        lineNumber = null;
        messageString.setLength(0);
        severityValue = 10;        
        record.delete(0  , record.length());
   }
   private void createCBEventRecord() throws LogParserException {
       try {
             // Get and set the "creationTime" time in CBE format
             if (messages[arrayIndex] == null)
                 messages[arrayIndex] = eventFactory.createCommonBaseEvent();
             // An event left in this slot from an earlier batch is reused, and init() resets it.
             messages[arrayIndex].init();
             messages[arrayIndex].setGlobalInstanceId(Guid.generate());
             String cbeTime = null;
             // When a creation-time filter is active, the helper already holds the formatted time
             // for this event, so it is used instead of formatting creationTime again.
             if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
		             cbeTime = sensorFilterExitHelper.getCurrentEventCreationTime();
			}else { 
				cbeTime = getFormattedCreationTime(creationTime);
				}
             messages[arrayIndex].setCreationTime(cbeTime);
             messages[arrayIndex].setSequenceNumber(getSequenceNumber(cbeTime));
             messages[arrayIndex].setSeverity(severityValue);
             // A blank body leaves the message unset; a body longer than 1024 characters is
             // truncated in the message and kept whole in a "message" element.
             if(!messageString.toString().trim().equals("")) {
	             if (messageString.length() > 1024) {
	                 // If the message string is too large, then save the first 1024 characters
	                 // as the message and save the entire message in an extended data element
	                 // named "message".
	                 messages[arrayIndex].setMsg(messageString.substring(0, 1024));
	                 messages[arrayIndex].addExtendedDataElement(
	                         createStringEDE("message", messageString.toString()));
	             } else
	                 messages[arrayIndex].setMsg(messageString.toString());
             }
             messages[arrayIndex].setSourceComponentId(getSourceComponent());
             messages[arrayIndex].setSituation(getSituation());
             createExtendeDataElements(messages[arrayIndex]);
       } catch (Exception e) {
             getExceptionHandler().handleException(e,
             LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, currentLine);
       }
   }
   private ComponentIdentification getSourceComponent() {
       ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
       sourceComponentId.init();

       sourceComponentId.setComponent(NETVIEW_COMPONENT_TYPE + " " + getVersion());
       sourceComponentId.setComponentType(NETVIEW_COMPONENT_TYPE);
       sourceComponentId.setComponentIdType("ProductName");
       sourceComponentId.setSubComponent(NETVIEW_NETMON_DAEMON_SUB_COMPONENT);
       // No host is derived for the source component, so location and location type are fixed to
       // "Unknown".
       sourceComponentId.setLocation("Unknown");
       sourceComponentId.setLocationType("Unknown");
       return sourceComponentId;
   }
   private void createExtendeDataElements(CommonBaseEvent message) {
	// Method name and line number are nested under a "Class Name" element when a class was found;
	// otherwise the method name is added on its own, and a line number is only ever set together
	// with a class name.
	if(className != null && className.trim().length() > 0) {
		ExtendedDataElement classNameEDE = createStringEDE("Class Name",className);
		if (methodName != null && methodName.trim().length() > 0) 
	    	classNameEDE.addChild(createStringEDE("Method Name",methodName));
	    		    		
           if (lineNumber != null && lineNumber.trim().length() > 0) 
        	   classNameEDE.addChild(createStringEDE("Line Number",lineNumber));
           message.addExtendedDataElement(classNameEDE);
	} else
    	if (methodName != null && methodName.trim().length() > 0) 
    		message.addExtendedDataElement(createStringEDE("Method Name",methodName));	

       if (hostName != null && hostName.trim().length() > 0) 
           message.addExtendedDataElement(createStringEDE("Customer Host Name",hostName));	           
   }
   private String getLogRecord() throws LogParserException {
	  // Begins with the look-ahead line saved by the previous call, and moves its date into
	  // currentRecordDateObj.
	  String record = nextRecordLine;
	  currentRecordDateObj = nextRecordDateObj;
	  nextRecordDateObj = null;
	  nextRecordLine = null;
	  String line = null;
      try {      	
          while((line = readALine() ) != null) {
      		line = line.trim();
      		if(line.length() == 0)
      			continue;
      		
      		// The timestamp candidate is the text before " : ", or at most the first 40 characters
      		// when that separator is missing.
      		int colIndex = line.indexOf(" : ");
      		String timeStr = null;        			
      		if(colIndex > -1)
      			timeStr = line.substring(0 , colIndex);
      		else 
      			timeStr = line.length() > 40 ? line.substring(0  , 40) : line;      		
      		Result dateResult = findDate(timeStr);
      		// The first dated line opens the record; the next dated line ends it and is saved for
      		// the next call, while undated lines are appended with a line separator and blank
      		// lines are dropped.
      		if(dateResult != null && dateResult.isContinuous()) {
      			if(record == null) {
      				record = line;
      				currentRecordDateObj = dateResult;
      			} else {
      				nextRecordDateObj = dateResult;
      				nextRecordLine = line;
      				break;
      			}
      		} else
      			record += (ParserConstants.LINE_SEPARATOR + line);
      	}
      } catch (LogParserException e) {
          // A read failure is passed to the exception handler, and whatever was gathered so far is
          // still returned.
          getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
                  curLineNumber, line);
      }
      return record;      
   }  
}
