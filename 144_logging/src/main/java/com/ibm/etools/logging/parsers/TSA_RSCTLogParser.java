package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 * Log Parser for IBM Tivoli System Automation (TSA)
 * RSCT- resource class information
 */
public class TSA_RSCTLogParser extends AbstractLogParser {
  // Holds current log record. Used to fill in messages.
  private String creationTime;
  private String severity;
  
  private StringBuffer message = new StringBuffer();
  private String currentLine;
  private String threadId;
  protected boolean headerTokensEmitted = false ;   // Global extended data elements (header) emitted
  private Situation cbeSituation;
  private String nodeNumber;
  private String fileVersion;
  private String platform;
  private String properties;
  private String programName;
  private String fileName;
  private String processId;
  private String machineId;
  private String nodeId;
  private String traceLevel;
  private String resource;

  /**
   * TSA_RSCTLogParser
   * <p>
   * Header lines (Filename, Program Name, Properties, Platform, FileVersion,
   * Node Number, Process ID, Machine ID, Node ID, Trace Level) are collected
   * once and emitted with the first record; every other line is a record.
   */
  public TSA_RSCTLogParser() {
    super();
    reset();
  }
  /*
   ** Methods
   */
  public String[] getDefaultDateFormats() {
    return new String[] {"MM/dd/yy HH:mm:ss.SSSSSS"};
  }

  public String getName() {
    return "IBM Tivoli System Automation (TSA)";
  }

  public String getVersion() {
    return "2.2";
  }

  public void preParse() throws LogParserException {
    super.preParse();
     // Headers are looked for again and emitted with the first record of each new parse.
     headerTokensEmitted = false;
  }

  public CommonBaseEvent[] parseNext() throws LogParserException {
	// Read the file line by line; each non-header line is a record.
    // A record is processed and it is added to the messages array.
    try {
      
     	// Each call fills the shared messages array from slot 0, so callers must finish with the
     	// previous batch before calling again.
     	arrayIndex = 0;
      // Retrieve records from this file until the end is reached.
		
      do {
    	currentLine = readALine();
		  if (currentLine == null) {
			   break;
		  }
	
		  currentLine = currentLine.trim();
		   
		  if (currentLine.length() == 0)
			continue;
		
		// Use any filter exit to filter out the data.
        // If the data matches the filter criteria, accept it. Else ignore it.                             
        if (this.filterExitClassInstance != null) {
          try {                 
            boolean pass = this.filterExitClassInstance.filter(currentLine);
             // the data user wanted to filter out, just ignore it
		    if (!pass) {
			      continue;
		    }
          } catch (AdapterException e) {
            throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", currentLine));
          }
        }
      
		boolean isHeader = false;
		
		// Header lines are only recognised before the first record is built; after that a line
		// starting with e.g. "Trace" or "Process" is parsed as an ordinary record.
		if (!headerTokensEmitted && !isHeader) {// Look for the header tokens
				// We went through filter, then let's look for the header
				isHeader = getHeader(currentLine);
				
				if (isHeader)
				  continue;
			}
		
		 // Now we have gone through filter and header tokens, time to start the new record processing
		   if ( !isHeader ) {
		   // The event created here is replaced by getCBEForCurrentRecord below, so the slot is
		   // always overwritten.
		   if (  (messages[arrayIndex] == null) ) {
			   messages[arrayIndex] = eventFactory.createCommonBaseEvent();
		   }
      
		   // Clears the per-record fields so values from the previous line never leak into this
		   // one; header fields are kept.
		   reset();   
		   setPrimaryFields(currentLine);
		   // use the contents of the class variables to form the CBE
		   // creation time and severity may come from the SensorFilterExitHelper

		   messages[arrayIndex] = this.getCBEForCurrentRecord();

		  arrayIndex++;
		  recordCount++;
		  
		
		   }
		  
		  // If we have processed MessageArraySize records, then return the array of CBE objects
		  if (arrayIndex == MessageArraySize) {
			  arrayIndex = 0;
			  return messages;
		  } 
    
       
      } while (currentLine != null);
    
	  // Reports an error when the file was empty or yielded no records, e.g. only header lines or
	  // every line filtered out.
	  if ((curLineNumber==0) || (recordCount == 0)) {
		  this.getExceptionHandler().handleException(null, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine);
	  }
    } catch (Exception e) {
      this.getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine);
    }
  
    // At this stage we have reached the END OF FILE
    // 1. Flush out any messages still in the array
    // 2. Return all messages
    if (arrayIndex == 0) {       // Nothing to return
      setEndOfFile();     
      return null;
    } else {
      // Slots after the last record filled this call still hold events from an earlier batch, so
      // they are nulled to mark the end of valid data.
      for (int index = arrayIndex; index < MessageArraySize; index++) {
        messages[index] = null;      // Prevent processing of empty messages
      }
      return messages;
    }
  }

  /**
   * reset
   */
  private void reset() { 
    creationTime = "";
    threadId = "";
    severity = "";
    resource = "";
    message.delete(0, message.length());
  }
  
  /**
   * setPrimaryFields
   * 
   * @param tempLine
   * @throws LogParserException
   */
  private void setPrimaryFields(String tempLine) throws LogParserException {
    String tl = tempLine;
    int index = -1;
    
    // The timestamp is everything before the first "T", so the date part must not contain a
    // capital T; if "T" is absent or first, creationTime stays "" and no thread id, resource or
    // message is taken from this line.
    index = tempLine.indexOf("T");
    if (index > 0){
    	 creationTime = tempLine.substring(0,index);
    	 
    	 tempLine = tempLine.substring(index);
    	 tempLine = tempLine.trim();
    	 
    	 index = tempLine.indexOf(" ");
    	 
    	 if ( index > 0) {
    		 // Thread id sits between the two leading characters and the closing one
    		 threadId = tempLine.substring(2, index-1);
        	 
    		 tempLine = tempLine.substring(index);
    		 tempLine = tempLine.trim();
    		 
    		 index = tempLine.indexOf(" ");
        	 
        	 if ( index > 0) {
        		 // The word after the thread token is skipped; the message starts at the space
        		 // before the third token.
        		 String tempMessage = tempLine.substring(index);
        		 
	    		 // A match at position 0 is ignored because the test is "> 0", but tempMessage
	    		 // always starts with a space so a real match is never at 0.
	    		 if (tempMessage .indexOf("injected:") > 0){
	    			int index1 = tempMessage.indexOf("injected:");
	    			// Adds 9, the length of "injected:", so the resource is everything after the
	    			// colon; the message keeps up to "injected" without the colon (index1 + 8).
	    			resource = tempMessage.substring((index1+9), tempMessage.length());
	    			message.append(tempMessage.substring(0,index1+8));
        		 }else
        		    message.append(tempLine.substring(index));
        	 }
    	 }
    }
    // Check if there are any filter settings for 'creation time'.
    if (this.sensorFilterExitHelper.isCreationTimeFilterSet()) {
      creationTime = this.sensorFilterExitHelper.getCurrentEventCreationTime();
    } else {
      try {
        creationTime = getFormattedCreationTime(creationTime);
      } catch (Exception e) {
        this.getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine);
      }
    }     
	// The situation is chosen from the untrimmed original line, not from the message fragment.
	this.cbeSituation = createSituation(tl);
    
  }
  
  
  /**
   * getCBEForCurrentRecord
   * 
   * @return
   * @throws LogParserException
   */
  private CommonBaseEvent getCBEForCurrentRecord() throws LogParserException {
    CommonBaseEvent cbe = eventFactory.createCommonBaseEvent();
    try {
      // Add primary attribs to cbe here
     	cbe.setCreationTime(creationTime);
	    cbe.setGlobalInstanceId(Guid.generate());
     	
        String msgStr = "";
        if(message.length() > 0) {                
          msgStr = message.toString().trim();
          // Messages over 1024 characters are truncated in msg, and the full text is kept in a
          // "message" extended data element.
          if(msgStr.length() > 1024) {
            cbe.setMsg(msgStr.substring(0, 1024));
            cbe.addExtendedDataElement(createStringEDE("message", msgStr));
          } else {
            cbe.setMsg(msgStr);
          }
        }
        
        cbe.setSituation(cbeSituation);
        
        // Severity related stuff.
        if (this.sensorFilterExitHelper.isSeverityFilterSet()) {
          cbe.setSeverity(this.sensorFilterExitHelper.getCurrentEventSeverity());
        } else {
          cbe.setSeverity(getSeverity(severity));
        }
        // Obtain Source Compoment ID
        ComponentIdentification sourceComponentId = getSourceComponentID( threadId);
        cbe.setSourceComponentId(sourceComponentId);
        
        // Resource
        if((resource != null) && (resource.length() > 0)){
        	cbe.addExtendedDataElement(createStringEDE("Resource", resource));
        } 
        
        //Trace Template
        cbe.addExtendedDataElement(createStringEDE("TraceTemplate", "RCD"));
      
        // Add MsgDataElement
        cbe.setMsgDataElement(eventFactory.createMsgDataElement());
        MsgDataElement msgDataEle = cbe.getMsgDataElement();
        msgDataEle.init();
        
        // Sequence Number
        cbe.setSequenceNumber(getSequenceNumber(creationTime));// Derive sequence #
        
        // Header tokens
        if (!headerTokensEmitted) { // One time data
         // Add other extended data elements
         // =======================================
        	if( fileName != null){
        		cbe.addExtendedDataElement(createStringEDE("Filename", fileName));
        	}
        	if(programName != null){
        		cbe.addExtendedDataElement(createStringEDE("Program Name", programName));
        	}
        	if(properties != null){
        		cbe.addExtendedDataElement(createStringEDE("Properties", properties));
        	}
        	if(platform != null){
        		cbe.addExtendedDataElement(createStringEDE("Platform", platform));
        	}
        	if(fileVersion != null){
        		cbe.addExtendedDataElement(createStringEDE("File Version", fileVersion));
        	}
        	if(nodeNumber != null){
        		cbe.addExtendedDataElement(createStringEDE("Node Number", nodeNumber));
        	}
        	if(processId != null){
        		cbe.addExtendedDataElement(createStringEDE("Process Id", processId));
        	}
        	if(machineId != null){
        		cbe.addExtendedDataElement(createStringEDE("Machine Id", machineId));
        	}
        	if(nodeId != null){
        		cbe.addExtendedDataElement(createStringEDE("Node Id", nodeId));
        	}
        	if(traceLevel != null){
        		cbe.addExtendedDataElement(createStringEDE("Trace Level", traceLevel));
        	}
        	
        	// Set here, not in getHeader, so header lines after the first record are no longer
        	// looked for.
        	headerTokensEmitted = true ;
        	
        }
      
      
    } catch (Exception e) {
      this.getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, currentLine);
    }
    return cbe;
  }
  /**
   * getSourceComponentId
   * @param threadId
   * @return
   */
   private ComponentIdentification getSourceComponentID( String threadId) {
     ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
	 sourceComponentId.init();
	  
	// Set Component, SubComponent, ComponentIdType, ComponentType
	sourceComponentId.setComponent(getName() + " " + getVersion());
	sourceComponentId.setComponentIdType("ProductName");
	sourceComponentId.setSubComponent("Unknown");
	sourceComponentId.setComponentType("IBM TSA v2.2");
	
	 // Location
	sourceComponentId.setLocation(localHostId);              // Usually the host name
	sourceComponentId.setLocationType(localHostIdFormat);     // Location type
	
	// Other fields. 
	if ((threadId != null) && (threadId.trim().length() > 0)) {
	   sourceComponentId.setThreadId(threadId);
	} 
	
	return sourceComponentId;
   }
  
  /**
   * getSeverity
   * @param co2tmLevel
   * @return the same severity for every record
   */
  private short getSeverity(String co2tmLevel) {

      // The level argument is ignored; every event gets severity 10.
      return 10;
  }
  
  /**
   * getHeader
   * 
   * @param tempLine
   * @return
   * 
   * Grabbing Header from the log
   */
  private boolean getHeader(String tempLine) {
	boolean isHeader = false;
	int index = -1;
	
	// Match order matters: "Node Number" is tested before "Node ID", and prefixes like "Program",
	// "Process", "Machine" and "Trace" match any line that starts with those words.
	if (tempLine.startsWith("Filename")){
		index = tempLine.indexOf(":");
		// If the line has no colon, indexOf gives -1 and the whole line, trimmed, becomes the
		// value.
		fileName = tempLine.substring(index+1).trim();
		isHeader = true;
		
	}else if (tempLine.startsWith("Program")){
		index = tempLine.indexOf(":");
		programName = tempLine.substring(index+1).trim();
		isHeader = true;
		
	}else if (tempLine.startsWith("Properties")){
		index = tempLine.indexOf(":");
		properties = tempLine.substring(index+1).trim();
		isHeader = true;
		
	}else if (tempLine.startsWith("Platform")){
		index = tempLine.indexOf(":");
		platform = tempLine.substring(index+1).trim();
		isHeader = true;
		
	}else if (tempLine.startsWith("FileVersion")){
		index = tempLine.indexOf(":");
		fileVersion = tempLine.substring(index+1).trim();
		isHeader = true;
		
	}else if (tempLine.startsWith("Node Number")){
		index = tempLine.indexOf(":");
		nodeNumber = tempLine.substring(index+1).trim();
		isHeader = true;
		
	}else if (tempLine.startsWith("Process")){
		index = tempLine.indexOf(":");
		processId = tempLine.substring(index+1).trim();
		isHeader = true;
		
	}else if (tempLine.startsWith("Machine")){
		index = tempLine.indexOf(":");
		machineId = tempLine.substring(index+1).trim();
		isHeader = true;
		
	}else if (tempLine.startsWith("Node ID")){
		index = tempLine.indexOf(":");
		nodeId = tempLine.substring(index+1).trim();
		isHeader = true;
		
	}else if (tempLine.startsWith("Trace")){
		index = tempLine.indexOf(":");
		traceLevel = tempLine.substring(index+1).trim();
		isHeader = true;
		
	}
	return isHeader;
  }
  
  /**
   * createSituation
   * 
   * @param line
   * @return
   */
  private  Situation createSituation(String line) {
		
	  Situation cbeSituation = eventFactory.createSituation(); 
		
		// "request injected" is tested before "Request against"; the search is case sensitive and
		// a match at the very start of the line does not count.
		if(line.indexOf("request injected") > 0){
				
			 StartSituation cbeRequestSituation = eventFactory.createStartSituation();
			 cbeRequestSituation.setReasoningScope("EXTERNAL");
			 cbeRequestSituation.setSituationQualifier("REQUEST INITIATED");
			 cbeRequestSituation.setSuccessDisposition("SUCCESSFUL");
			 cbeSituation.setCategoryName("RequestSituation");
			 cbeSituation.setSituationType(cbeRequestSituation);			
		}else if(line.indexOf("Request against") > 0){
			
			StartSituation cbeRequsetSituation = eventFactory.createStartSituation();
			cbeRequsetSituation.setReasoningScope("EXTERNAL");
			cbeRequsetSituation.setSituationQualifier("REQUEST COMPLETED");
			cbeRequsetSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("RequestSituation");
		 	cbeSituation.setSituationType(cbeRequsetSituation);
		}
		else
		{
			// Any line matching neither phrase becomes an internal LOG report situation.
			ReportSituation cbeReportSituation = eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
		}
		
		return cbeSituation;
	}
  
}
