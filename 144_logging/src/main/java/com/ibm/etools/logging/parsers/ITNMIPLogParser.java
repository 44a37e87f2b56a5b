/*
 * Turns a text log into batches of Common Base Events, one event per multi-line record.
 * getLogRecord groups raw lines into records with a one-record lookahead: a line whose first 40
 * characters hold a complete date starts a new record. parseNext drives the loop and applies the
 * optional filter exit. parseEachRecord then splits each record into creation time, class, method,
 * severity and message, and createCBEventRecord fills the next slot of the shared messages array.
 * Per-record state lives in instance fields that parseEachRecord writes and createCBEventRecord
 * reads, so the two must run in that order for each record.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 * Provides a parser for parsing IBM Tivoli Network Manager IP NCP logs.
 */
public class ITNMIPLogParser extends AbstractLogParser {
	/**
	 * Holds the whole current record, with its lines joined by LINE_SEPARATOR.
	 */
	private String currentLine;

	private String creationTime;
	
	private String strMessage;

	private short severity;

	private String sourceSubComponent;

	private Situation situation;

	/**
	 * 1 means start, 2 create, 3 stop and any other value report; getSituationCode picks the code
	 * and getSituation maps it to a situation object.
	 */
	private int situationCode;
	
	private String className;
	
	private String methodName;
	
	/**
	 * These keywords are matched against the trimmed text before the first colon of the record's
	 * second line.
	 */
	private String INFO   = "INFO";
	private String FINEST = "FINEST";
	private String CONFIG = "CONFIG";
	private String WARN   = "WARN";
	private String FINER  = "FINER";
	private String FINE   = "FINE";
	private String SEVERE = "SEVERE";
	/**
	 * Scratch result of the latest date search in getLogRecord.
	 */
	Result res            = null;
	
	/**
	 * curTime is the date of the record being parsed, and nextTime the date of the lookahead line
	 * stored in nextLine; getLogRecord moves nextTime into curTime before it reads further.
	 */
	private Result curTime  = null;
	private Result nextTime = null;
	
	public ITNMIPLogParser() {
		currentLine        = "";
		strMessage         = "";
		creationTime       = "";
		situation          = null;
		situationCode      = 0;
		className          = null;
		methodName         = null;
	}
	
	public String[] getDefaultDateFormats() {
		return new String[] { "dd-MMM-yyyy HH:mm:ss" };
	}

	public String getName() {		
		return "IBM Tivoli Network Manager IP NCP Log";
	}

	public CommonBaseEvent[] parseNext() throws LogParserException {

		try {
			// Slots are refilled from 0 on every call, and createCBEventRecord reuses the event
			// objects already in them, so the next call overwrites the contents of a returned
			// batch.
			arrayIndex = 0;
			while((currentLine = getLogRecord()) != null) { 

				if(currentLine.length() == 0) {
					continue;
				}
				
				if (filterExitClassInstance != null) {
					try {
						// The filter sees the record's date text, an "@", then the full record; a
						// rejected record takes no slot.
						boolean pass = filterExitClassInstance.filter(new StringBuffer(String.valueOf(curTime.getDate())).append(
								"@").append(currentLine).toString());
						if (!pass) {
							continue;
						}
					} catch (AdapterException e) {
						throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", currentLine));
					}
				}
	
				
				if(currentLine.length()> 0) {
					// A result other than 1 means the failure was already passed to the exception
					// handler; buffers are reset so that no stale values reach the next record.
					if (parseEachRecord() != 1) { 	//Parse record		
						resetRecordBuffers();
						continue; 
					} 
		
					if(createCBEventRecord() != 1) { // Create Common Base Event of the record
						resetRecordBuffers();
						continue; 
					} 		
					resetRecordBuffers();
					
					arrayIndex++;				//Increment indexes
					recordCount++;				
				} 
				
				// A full batch is returned at once; the lookahead line and the unread input stay
				// for the next call.
				if(arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					return messages;		
				}			 
				
			}
			
			// This reports when no line was read at all, or when no record became an event.
			if(curLineNumber == 0 || recordCount == 0) {				
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
			
		} catch (Exception e) {
			// Any exception ends the batch early; the events already filled are still returned
			// below.
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("ITNM_IP_NCP_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
		}

		// Null marks end of file once a call yields no events; in a partial batch the trailing
		// slots are cleared because they may still hold events from an earlier batch.
		if(arrayIndex == 0) {
			setEndOfFile();
			return null;
		}
		
		for(int index=arrayIndex; index<MessageArraySize; index++) {
			messages[index] = null;
		}
			
		return messages;
	}

	private int parseEachRecord() throws LogParserException {
		String temp = null;
		try {
			if(sensorFilterExitHelper.isCreationTimeFilterSet()){
				creationTime = sensorFilterExitHelper.getCurrentEventCreationTime();
			} else {
				parseCreationTime();				
			}
			int index1    = -1;
			// The length of the date text is the offset where the class name starts, so the date
			// must open the record.
			index1        = curTime.getDate().length();
			
			int index    = currentLine.indexOf(" ", index1);
			className    = currentLine.substring(index1, index);
			// The method name runs to the end of the first line; with no second line, indexOf
			// returns -1, substring throws, and the catch below reports the record and returns 0.
			methodName   = currentLine.substring(index+1, currentLine.indexOf(ParserConstants.LINE_SEPARATOR));
			temp         = currentLine.substring(currentLine.indexOf(ParserConstants.LINE_SEPARATOR));  
			// For a second line "SEVERE: Disk full", temp keeps the separator, the message becomes
			// "Disk full", and parseSeverity sees "SEVERE".
			strMessage   = temp.substring(temp.indexOf(" ")+1);
					
			if(sensorFilterExitHelper.isSeverityFilterSet()){
				severity = sensorFilterExitHelper.getCurrentEventSeverity();
			} else {
				parseSeverity(temp);
			}
			
			// Whichever filter branch ran above, the situation is always derived from the message
			// text.
			situationCode = getSituationCode(strMessage);			
		
			/*
			*SourceSubComponent will only contain a class name for the top level .serv file
			* and will be empty for any contained entities.
			*/	
			
			if(recordCount == 0 && (className.indexOf(".")>0) && (className.indexOf("serv")>0)) {
				// For className "a.b.Topo.serv", "serv" is at 9, substring(0, 8) gives "a.b.Topo",
				// and the text after its last dot gives "Topo"; this is only tried while no record
				// has yet been counted.
				String temp1 = className.substring(0, className.indexOf("serv")-1);
				sourceSubComponent = temp1.substring(temp1.lastIndexOf(".")+1);			
			} else {
				sourceSubComponent = "";
			}
			return 1;		
						
		} catch (Exception e) {		
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine);
			return 0;		
		}
	}
	
	private String nextLine = null;
	/**
	 * Returns the next record, or null when input is exhausted; a dated line that ends one record
	 * is kept in nextLine and nextTime to start the next call's record.
	 */
	private String getLogRecord() throws LogParserException {
			StringBuffer record = null;

		if(nextLine != null) {
			record = new StringBuffer(nextLine);
		}
		
		nextLine = null;
		String line = null;
		curTime = nextTime;
		nextTime = null;
		try {
			while((line = readALine()) != null) {
				if (line.length() == 0) {
					continue;
				}

				// Only the first 40 characters are searched for a date, so a date later in the
				// line does not split records.
				if (line.length() <= 20 + 20) {
					res = findDate(line);
				}
				else {
					res = findDate(line.substring(0, 20 + 20));
				}
				// The first complete date starts the record; the second one ends it and is stored
				// for the next call.
				if (res != null && res.isComplete()) {
					if (record == null) {
						record = new StringBuffer(line);
						curTime = res;
					}
					else {
						nextLine = line;
						nextTime = res;
						break;
					}
										
				}
				else {
					// Lines without a complete date are continuation lines of the current record.
					record = record.append(new StringBuffer(String.valueOf(ParserConstants.LINE_SEPARATOR)).append(line)
							.toString());
				}
			}			
		} catch (LogParserException e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, line);
		}
		
		if(record != null ) {
			return record.toString();
		}
		
		return null;
	}
	
	private void parseCreationTime() throws LogParserException {
		try {
			creationTime = getFormattedCreationTime(curTime.getDate());	
		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine);
		}
	}
	
	private void parseSeverity(String line) {	
		try {
			// With no colon, indexOf gives -1 and substring throws, so the catch applies the
			// default severity 10.
			String sev_value=line.substring(0,line.indexOf(":"));			
			sev_value = sev_value.trim();
			
			// CONFIG is tested with endsWith, so any keyword ending in CONFIG also maps to 10.
			if ( sev_value.equals(INFO) || sev_value.equals(FINEST) || sev_value.endsWith(CONFIG) ){
				severity = 10;				
			} else if ( sev_value.equals(WARN) ){
				severity = 30;
			} else if ( sev_value.equals(FINER) ){
				severity = 50;
			} else if ( sev_value.equals(FINE) ){
				severity = 40;
			} else if ( sev_value.equals(SEVERE) ){
				severity = 60;
			} else  {
				severity = 10;		// INFO (default) if unknown
			} 				
		} catch (Exception e) {
			severity = 10;
		}		
	}

	private int getSituationCode(String line) {
		
		// "Initialising" or "Processing" wins over the other words; for example "Processing file
		// created" yields 1, not 2.
		if ((line.indexOf("Initialising")< 0 ) && (line.indexOf("Processing")< 0 )) { 			
			if(line.indexOf("created") > -1) {
				return 2;	//Create Situation
			}	
			
			if(line.indexOf("Finished") > -1) {
				return 3;	//Stop Situation
			}	
			
			return 0;   //Report Situation
		}

		return 1;   //StartSituation
		
	}
	
	private Situation getSituation(int code) {
		Situation cbeSituation = eventFactory.createSituation();

		switch (code) {
			case 1: { //Start Situation
				StartSituation cbeStartSituation = eventFactory.createStartSituation();
				cbeStartSituation.setReasoningScope("EXTERNAL");
				cbeStartSituation.setSituationQualifier("START INITIATED");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(cbeStartSituation);
				break;			
			}
			case 2: { //Create Situation
				CreateSituation cbeCreateSituation = eventFactory.createCreateSituation();
				cbeCreateSituation.setReasoningScope("EXTERNAL");
				cbeCreateSituation.setSuccessDisposition("SUCCESSFUL");
				cbeSituation.setCategoryName("CreateSituation");
				cbeSituation.setSituationType(cbeCreateSituation);
				break;
			}
			case 3: {//Stop Situation
				StopSituation cbeStopSituation = eventFactory.createStopSituation();
				cbeStopSituation.setReasoningScope("EXTERNAL");
				cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
				cbeSituation.setCategoryName("StopSituation");
				cbeSituation.setSituationType(cbeStopSituation);
				break;
			}
			default: { //Report Situation
				ReportSituation cbeReportSituation = eventFactory.createReportSituation();
				cbeReportSituation.setReasoningScope("INTERNAL");
				cbeReportSituation.setReportCategory("LOG");
				cbeSituation.setCategoryName("ReportSituation");
				cbeSituation.setSituationType(cbeReportSituation);
				break;
			}
		}
		
		return cbeSituation;
	}

	private void resetRecordBuffers() {		
		creationTime       = "";
		strMessage         = "";
		situationCode      = 0;
	}

	private int createCBEventRecord() throws LogParserException {
	
		try {
			
		// Each slot's event is created once and then cleared by init on every reuse.
		if(messages[arrayIndex] == null) {
			messages[arrayIndex] = eventFactory.createCommonBaseEvent();
		}

		messages[arrayIndex].init();
		messages[arrayIndex].setGlobalInstanceId(Guid.generate());
		messages[arrayIndex].setCreationTime(creationTime);
		// The sequence number is derived from the same creation time that was set just above.
		messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));	
		
		messages[arrayIndex].setSeverity(severity);		
		
		if(!strMessage.toString().trim().equals("")) {
			// Messages over 1024 characters are cut for msg, and the full text is kept in a
			// "message" extended data element.
			if(strMessage.length()> 1024) {
				messages[arrayIndex].setMsg(strMessage.substring(0,1024));
				messages[arrayIndex].addExtendedDataElement(createStringEDE("message",strMessage.toString()));
			} else {
				messages[arrayIndex].setMsg(strMessage.toString());
			}			
		}
		
	 	ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent(new StringBuffer("IBM Tivoli Network Manager ").append(getVersion()).toString());
		// The suffix is empty for every record except one counted as the first, as set by
		// parseEachRecord.
		sourceComponentId.setSubComponent(new StringBuffer("IBM Tivoli Network Manager NCP ").append(sourceSubComponent).toString());	
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);		
		sourceComponentId.setComponentType("Unknown");
		sourceComponentId.setComponentIdType("Unknown");
		messages[arrayIndex].setSourceComponentId(sourceComponentId);
				
		// A new situation object is built for each event from the code chosen in parseEachRecord.
		situation = getSituation(situationCode);		
		messages[arrayIndex].setSituation(situation);
		
		messages[arrayIndex].setExtensionName("CommonBaseEvent");
		if(className != null && className.trim().length() > 0) {
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Class Name",className));			
		}	
		if(methodName != null && methodName.trim().length() > 0) {
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Method Name",methodName));			
		}	
	
		return 1;

		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, currentLine);
			return 0;
		}		
		
	}
}
