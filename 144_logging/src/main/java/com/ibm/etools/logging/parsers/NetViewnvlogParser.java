package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 * This class represents an implementation of the ILogParser interface that
 * parses IBM Tivoli NetView  nv.log Log files.
 */
public class NetViewnvlogParser extends AbstractLogParser
{
	/**
	 * Holds the first line of the next record once collectmessage() returns, so the outer loop in
	 * parseNext() can start from it without reading it again.
	 */
	private String currentLine; // Current log line
	private short severityValue; // Severity value for a record
	private String creationTimeKey; // Creation time for a record represented
	               // as a key inforamtion from the creation time
	private String date;//date of the current record
	/**
	 * Date text of the record whose start line was last matched by startOfRecord(); parseNext()
	 * copies it into date before using it.
	 */
	private String nextDate;
	private String message; //message portion of record
	private int indexOfSc; // stroing index of ServiceComponent
	/**
	 * Position of "[" in the untrimmed start line; parseNext() shifts it by the date length so it
	 * indexes into the record buffer.
	 */
	private int nextindexOfSc;
	private String subComponent;
	// record buffer
	// Used to avoid creating instances of String Buffer for every record.
	private StringBuffer record = new StringBuffer();

	public NetViewnvlogParser()
	{
		super();
		reset();
	}

	public String[] getDefaultDateFormats()
	{
		return new String[] {"MMM dd, yyyy hh:mm:ss a z"};
	}

	/**
	 * @see ILogParser#getName()
	 */
	public String getName() {
		return "IBM Tivoli NetView nv log";
	}
	
	public CommonBaseEvent[] parseNext() throws LogParserException
	{
		arrayIndex = 0;
		try
		{
			while((currentLine = readALine()) != null)
			{
				if(startOfRecord(currentLine))
				    break;
			}

			while(currentLine != null)
			{
				// Trimming here assumes the start line had no leading blanks, because
				// nextindexOfSc was measured on the untrimmed line.
				currentLine = currentLine.trim();
				date = nextDate;
				// Drops the date so the buffer begins at " [". With a 27-character date and "[" at
				// 28, indexOfSc becomes 1.
				currentLine = currentLine.substring(date.length());
				indexOfSc = nextindexOfSc - date.length();
				record.append(currentLine);
				// Reads ahead until the next start line, leaving that line in currentLine for the
				// next pass of the loop.
				collectmessage();
				// filter
			if (filterExitClassInstance != null) {
				try {
					boolean pass =
						filterExitClassInstance.filter(date);
					// A rejected record is dropped, and the loop goes on from the start line that
					// collectmessage() already read.
					if (!pass)
						{
						// skip this record, go to the next one
						record.setLength(0);
						// proceed to the next record
						continue;
						}
				} catch (AdapterException e) {
					// handle adapter error
					throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", currentLine));
					}
			}
			// Lines joined by collectmessage() have no separator between them, so text from one
			// line runs straight into the next.
			if(parseRecord(record.toString()))
			{
				createMessageEntry();
				// check the record batch limit
				if (arrayIndex == MessageArraySize) 
				{
					arrayIndex = 0;
					return messages;
				}
			    }    
				
			}
		}
		catch(Throwable e)
		{
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("IBM_NETVIEW_NV_PARSER_ERROR_"), curLineNumber, currentLine);
		}

		// Reports a general failure when nothing was read or no record was ever built, counted
		// over the whole run.
		if (curLineNumber == 0 || recordCount == 0) {
			// Cannot determine the cause for failure.
			getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}
		// check the return code
		if (arrayIndex != 0) {
			// need to trim the array
			// set the index for the first unused value to null
			for (int i = arrayIndex; i < MessageArraySize; i++)
				messages[i] = null;
		}
		else {
			// zero messages were parsed
			messages = null;
			// An empty batch marks end of file, so the caller stops calling parseNext().
			setEndOfFile();
			}
		return messages;
	}

	private void collectmessage() throws LogParserException
	{
		try{
			while((currentLine = readALine()) != null)
			{
				currentLine= currentLine.trim();
				if(currentLine.length() <=0)
					continue;//blank line we skip
				// The length test never succeeds here, since blank lines were already skipped
				// above.
				if(currentLine.length() <= 0 || startOfRecord(currentLine))
					break; // start of the next record
				record.append(currentLine);
			}
		}
		catch(Throwable e)
		{
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("IBM_IBM_NETVIEW_NV_LOG_PARSER_ERROR_"), curLineNumber, currentLine);		
		}
	}
	/**
	 * A line starts a record only when a complete date sits before the first "[" and is followed
	 * directly by " [". As a side effect, it stores that date and position for parseNext().
	 */
	private boolean startOfRecord(String line)
	{
		Result res = null;
		int index = line.indexOf("[");
		if(index >= 0)
			res= findDate(line, 0, index);
		if ((res != null && res.isContinuousComplete())){
			String temp = line.substring(res.getDate().length());
			if(temp.startsWith(" ["))
			{
				nextDate=res.getDate();
				nextindexOfSc=index;
				return true;
			}
			else
			{
				return false;
			}
		}
		else
			return false;
	}
	private boolean parseRecord(String cline) throws LogParserException
	{
		try
		{
			int index = cline.indexOf(']');
			if (index < 0)
				return false;
			// Takes the text between the "[" found at indexOfSc and the first "]"; if no "]" is
			// found, the record is skipped.
			subComponent = cline.substring(indexOfSc+1, index);
			cline = cline.substring(index+1);
			message = cline;
			findCreationTime(date);
			return true;
		}
		catch(Exception e){
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber , currentLine);		
			return false;
		}
	}
	private void createMessageEntry() throws LogParserException
	{
		try{
			CommonBaseEvent messagetemp = eventFactory.createCommonBaseEvent();
			messagetemp.init();
			messagetemp.setGlobalInstanceId(Guid.generate());
			// This compares references, not contents; it matches only the "" literal set by
			// reset().
			if(creationTimeKey != "")
				messagetemp.setCreationTime(creationTimeKey);
			messagetemp.setSequenceNumber(getSequenceNumber(creationTimeKey));
			messagetemp.setSeverity(severityValue);
			// msg
			message = message.trim();
			if (message.length() > 0) {
				// The message is cut to 1024 characters, and the full text is kept in an extended
				// data element named "message".
				if (message.length() > 1024) {
					messagetemp.setMsg(message.substring(0, 1024));
					messagetemp.addExtendedDataElement(
							createStringEDE(
								"message",
								message.toString()));
					} 
				else {
					messagetemp.setMsg(message.toString());
					}
			}
			messagetemp.setSourceComponentId(getSourceComponent());
			messagetemp.setExtensionName("CommonBaseEvent");
			messagetemp.setSituation(getSituation(message));

			//	create the entry in the message array
			messages[arrayIndex] = messagetemp;
			// increment the index
			arrayIndex++;
			recordCount++;
			// Clears the per-record fields, so the severity is back to 10 before every record.
			reset();
		}
		catch(Exception e){
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, currentLine);		
		}
	}
	private ComponentIdentification getSourceComponent()
	{
		ComponentIdentification sourceComponentId =
			eventFactory.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent("IBM Tivoli NetView");
		sourceComponentId.setComponentType("Unknown");
		
		sourceComponentId.setComponentIdType("ProductName");

		if(!subComponent.equals(""))
			sourceComponentId.setSubComponent(subComponent);
		sourceComponentId.setLocation("Unknown");
		sourceComponentId.setLocationType("Unknown");
				
		return sourceComponentId;
	}

	private void findCreationTime(String cTime) throws LogParserException {
		try{
			creationTimeKey = getFormattedCreationTime(cTime);
		}
		catch(Exception ex)
		{
			getExceptionHandler().handleException(ex, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine);
		}
	}
	
	private Situation getSituation(String messageString) {
		Situation cbeSituation = eventFactory.createSituation();
		ReportSituation cbeReportSituation =
			eventFactory.createReportSituation();
		
		cbeReportSituation.setReasoningScope("INTERNAL");
		cbeReportSituation.setReportCategory("LOG");
		cbeSituation.setCategoryName("ReportSituation");
		cbeSituation.setSituationType(cbeReportSituation);
		return cbeSituation;
	}
		
	/**
	 * Reset All data.
	 */
	private void reset() {
	    
		creationTimeKey = "";
		record.setLength(0);
		// Every NetView record is given this severity; nothing in this parser changes it.
		severityValue = 10;
		date  = "";
		subComponent = "";
		message = "";
		indexOfSc = 0;

		
	}
	
}
