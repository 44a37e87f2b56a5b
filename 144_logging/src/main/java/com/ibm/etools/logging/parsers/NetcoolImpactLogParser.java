/*
 * Turns log text made of timestamped, severity-tagged lines into Common Base Events, a batch per
 * call. parseNext repeatedly calls getLogRecord, which gathers one dated line plus any undated
 * lines after it. It then calls parseEachRecord, which strips the date, the severity word and a
 * bracketed subcomponent off the front of the buffer, and createCBEventRecord, which builds the
 * event from the text that remains. The buffer, the parsed fields and a one-line lookahead are
 * shared instance fields, so these steps must run in this order for each record.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

public class NetcoolImpactLogParser extends AbstractLogParser 
{
	/**
	 * Text of the record being assembled; after parsing, what remains is the event message and the
	 * input to getSituation.
	 */
	private StringBuffer record;
	private String creationTime;
	private String severity;
	private short severity_value;
	private String subComponent;
	
	/**
	 * A record's first line is only recognised once the previous record has been read in full, so
	 * that line and its date wait here and open the next getLogRecord call.
	 */
	private String nextLine = null;
	
	/**
	 * Date of the record now in the buffer; stays null when the buffer holds only undated lines,
	 * such as text before the first timestamp, and parseEachRecord then rejects the record.
	 */
	private Result curTime = null;
	private Result nextTime = null;

	// constants
	////////////////////////////////////////////////////////////////////////////
	// The following STRING variables are used for determining the correct
	// value of the Situation type when creating situations.
	////////////////////////////////////////////////////////////////////////////
	private static final String STRING_WARN					= "WARN";
	private static final String STRING_ERROR				= "ERROR";
	private static final String STRING_sTARTING				= "starting";
	private static final String STRING_STARTING				= "Starting";
	private static final String STRING_iNITIALIZING			= "initializing";
	private static final String STRING_INITIALIZING			= "Initializing";
	private static final String STRING_ATTEMPTING			= "Attempting";
	private static final String STRING_sTARTED 				= "started";
	private static final String STRING_STARTED 				= "Started";
	private static final String STRING_iNTIALIZED 			= " initialized";
	private static final String STRING_INTIALIZED 			= " Initialized";
	private static final String STRING_REQUEST				= "Request";
	private static final String STRING_ATTEMPTING_STOP		= "Attempting to stop";
	private static final String STRING_SUCCESSFULLY			= "Successfully";
	private static final String STRING_STOPPED				= "Stopped";
	private static final String STRING_SHUTDOWN				= "Shutdown";
	private static final String STRING_sHUTDOWN				= "shutdown";

	Result res = null;
	
	public NetcoolImpactLogParser()
	{
        super();
        record = new StringBuffer();
        resetRecordBuffers();
	}
	
	public String[] getDefaultDateFormats()
	{
        return new String[] {"HH:mm:ss,SSS", "dd MMM yyyy HH:mm:ss,SSS"};
	}
	
	/**
	 * @see ILogParser#getName()
	 */
	public String getName() {
		return "IBM Tivoli Netcool Impact Log";
	}

	public CommonBaseEvent[] parseNext() throws LogParserException
	{

		try{
			arrayIndex=0;
			// Each pass handles one record; getLogRecord returns false only when it gathered no
			// text, meaning the input is exhausted.
			while (getLogRecord())
			{
				// Records that fail to parse are dropped without being counted.
				if(parseEachRecord())
				{
					// filter
					if (filterExitClassInstance != null) {
						try {
							// The filter sees the formatted creation time and the numeric severity
							// joined by "@", ending in "@50" for an ERROR line.
							boolean pass = filterExitClassInstance.filter(new StringBuffer(String.valueOf(creationTime)).append("@").append(severity_value).toString());
							if (!pass)
								// skip this record, go to the next one
								continue;
						} catch (AdapterException e) {
							// handle adapter error
							getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_", record.toString()));
						}
					}
					
					createCBEventRecord();
	                arrayIndex++;
	                recordCount++;
					// check the record batch limit
					if(arrayIndex==MessageArraySize)
					{
						// A full batch returns at once; any lookahead line stays in nextLine for
						// the next call.
						arrayIndex=0;
						return messages;
					}
				}
			}
			// Reached only after the input runs out, not after a full batch; reports a failure
			// when no line was read or no record was produced.
			if(curLineNumber ==0 || recordCount == 0)
			{
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
		}
		catch(Exception e){
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, record.toString());
		}

		if (arrayIndex == 0) {
			// zero messages were parsed
			setEndOfFile();
			return null;
		}
		else {
			// need to trim the array
			// set the index for the first unused value to null
			for (int index = arrayIndex; index < MessageArraySize; index++)
				 messages[index] = null;
		}
		return messages;
	}
	
	/**
	 * Traced for "12:30:45,123 ERROR [Server] Starting service", assuming findDate matched
	 * "12:30:45,123": 13 characters go, severity becomes "ERROR" (value 50), "ERROR " goes,
	 * subComponent becomes "Server", and "Starting service" remains. Any exception, such as no
	 * space after the severity word, goes to the exception handler and the record is rejected.
	 */
	private boolean parseEachRecord() throws LogParserException
	{
		resetRecordBuffers();
		try
		{
			if (curTime == null)
				return false;
			creationTime = getFormattedCreationTime(curTime.getDate());
			// Assumes the buffer starts with exactly the matched date text and one separator
			// character.
			record.delete(0, curTime.getDate().length() + 1);
			//parsing severity here
			int index = record.indexOf(" ");
			severity = record.substring(0, index);
			record.delete(0, severity.length() + 1);
		
			parseSeverity(severity);
			//End of parsing severity
		
		
			//parsing subcomponent
			index = record.indexOf("[");
			// Without a "[" followed by a "]", subComponent stays null and the text after the
			// severity is kept as it is.
			if(index >= 0)
			{
				int index1 = record.indexOf("]", index);
				if(index1 > 0)
				{
					subComponent = record.substring(index+1, index1);
					record.delete(0, index1+1);
					record.replace(0, record.length(), record.toString().trim());
				}
			}
			//End of parsing subcomponent
		}
		catch(Exception e){
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, record.toString());
			return false;
		}
		return true;
	}
	private boolean getLogRecord() throws LogParserException 
	{
		// The buffer is refilled from the lookahead saved by the previous call, so curTime takes
		// over nextTime.
		record.setLength(0);
		if (nextLine != null) 
		{
			record.append(nextLine);
			nextLine = null;
		}
		curTime = nextTime;
		nextTime = null;
		String line = null;
		try
		{
			while ((line = readALine()) != null)
			{
				if (line.length() == 0)
				    continue;// we skip all blank lines.
				int index = line.indexOf("[");
				// A line starts a new record only if it has a "[" after the first column and the
				// text before it parses as a date with a time; anything else, including a line
				// opening with "[", is a continuation joined with a line separator.
				if(index > 0)
				{
					res = findDate(line.substring(0, index));
				if (res != null && res.isTimeSet()) {
					// The first dated line on an empty buffer opens this record; the next dated
					// line ends it and is saved for the following call.
					if (record.length() <= 0) {
						record.append(line);
						curTime = res;
					} else {
						nextLine = line;
						nextTime = res;
						break;
					}
				} else {
					record.append(ParserConstants.LINE_SEPARATOR);
					record.append(line);
				}
				}
				else
				{
					record =record.append(ParserConstants.LINE_SEPARATOR);
					record = record.append(line);
				}
			}
		}
		catch (LogParserException e)
		{
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, line);
		}
		if (record.length() > 0)
			return true;
		else
			return false;
	}
	/**
	 * Exact, case-sensitive match: "ERROR" gives 50, "WARN" 30, anything else, including "error",
	 * 10.
	 */
	private short parseSeverity(String sev_str){
		if(sev_str.equals(STRING_ERROR))
            severity_value = 50;
		else if(sev_str.equals(STRING_WARN))
			severity_value = 30;
		else
			severity_value = 10;
		return severity_value;
	}

	/**
	 * Case-sensitive substring tests run in order and the first match decides, so text containing
	 * both "Started" and "Request" counts as a completed start. The initialized forms need a
	 * leading space, so "reinitialized" does not match them. Unmatched text becomes an internal
	 * LOG report.
	 */
	private Situation getSituation(String line) 
	{
		Situation cbeSituation = eventFactory.createSituation();
		if(line.indexOf(STRING_sTARTING) > -1 || line.indexOf(STRING_STARTING) > -1 || line.indexOf(STRING_iNITIALIZING) > -1 || line.indexOf(STRING_INITIALIZING) > -1 || line.indexOf(STRING_ATTEMPTING) > -1)
		{
			StartSituation cbeStartSituation = eventFactory.createStartSituation();
			cbeStartSituation	.setReasoningScope("EXTERNAL");
			cbeStartSituation.setSituationQualifier("START INITIATED");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);
		}
		else if(line.indexOf(STRING_sTARTED) > -1 || line.indexOf(STRING_STARTED) > -1 || line.indexOf(STRING_iNTIALIZED) > -1 || line.indexOf(STRING_INTIALIZED) > -1)
		{
			StartSituation cbeStartSituation = eventFactory.createStartSituation();
			cbeStartSituation	.setReasoningScope("EXTERNAL");
			cbeStartSituation.setSituationQualifier("START COMPLETED");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);
		}
		else if(line.indexOf(STRING_REQUEST) > -1)
		{
			RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
			cbeRequestSituation.setReasoningScope("EXTERNAL");
			cbeRequestSituation.setSuccessDisposition("SUCCESSFUL");
			cbeRequestSituation.setSituationQualifier("REQUEST INITIATED");
			
			cbeSituation.setCategoryName("RequestSituation");
			cbeSituation.setSituationType(cbeRequestSituation);
		}
		else if(line.indexOf(STRING_ATTEMPTING_STOP) >= 0)
		{
			StopSituation cbeStopSituation = eventFactory.createStopSituation();
			cbeStopSituation.setReasoningScope("EXTERNAL");
			cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
			cbeStopSituation.setSituationQualifier("STOP INITIATED");
								
			cbeSituation.setCategoryName("StopSituation");
			cbeSituation.setSituationType(cbeStopSituation);
		}
		else if((line.indexOf(STRING_SUCCESSFULLY) >= 0) || (line.indexOf(STRING_STOPPED)) >= 0 || (line.indexOf(STRING_SHUTDOWN) >= 0) || (line.indexOf(STRING_sHUTDOWN) >= 0))
		{
			StopSituation cbeStopSituation = eventFactory.createStopSituation();
			cbeStopSituation.setReasoningScope("EXTERNAL");
			cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
			cbeStopSituation.setSituationQualifier("STOP COMPLETED");
														
			cbeSituation.setCategoryName("StopSituation");
			cbeSituation.setSituationType(cbeStopSituation);
		}
		else
		{
			ReportSituation cbeReportSituation =
				eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
		}
	    return cbeSituation;
	}
	
	/**
	 * Resets the per-record fields before each record is parsed.
	 */
	private void resetRecordBuffers()
	{
		creationTime = "";
		subComponent = null;
	}
	
	private void createCBEventRecord() throws LogParserException 
	{
		try
		{
			// A slot still filled from an earlier batch is re-initialised and overwritten rather
			// than replaced.
			if(messages[arrayIndex] == null)
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
		
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			messages[arrayIndex].setCreationTime(creationTime);
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));
			messages[arrayIndex].setSeverity(severity_value);
			// extended data element:  original message text
			if (!record.toString().trim().equals("")) 
			{
				// check the msg length
				if (record.length() > 1024) {
					messages[arrayIndex].setMsg(record.substring(0, 1024));
					messages[arrayIndex].addExtendedDataElement(
							createStringEDE(
								"message",
								record.toString()));
				} 
				else 
				{
					messages[arrayIndex].setMsg(record.toString());
				}
			}
				
			messages[arrayIndex].setSourceComponentId(getSourceComponent());
			messages[arrayIndex].setSituation(getSituation(record.toString()));
			messages[arrayIndex].setExtensionName("CommonBaseEvent");
		}
		catch(Exception e){
			getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),curLineNumber, record.toString());
		}		
	}

	private ComponentIdentification getSourceComponent() 
	{
		ComponentIdentification sourceComponentId =
			eventFactory.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent(new StringBuffer("IBM Tivoli Netcool Impact ").append(getVersion()).toString());
		sourceComponentId.setComponentIdType("ProductName");
		sourceComponentId.setComponentType("IBM Tivoli Netcool Impact");
		
		//subcomponent field could be empty
		if(subComponent!=null && subComponent.length()>0)
			sourceComponentId.setSubComponent(subComponent);
		else
			sourceComponentId.setSubComponent("UNKNOWN");
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		
		return sourceComponentId;
	}
}
