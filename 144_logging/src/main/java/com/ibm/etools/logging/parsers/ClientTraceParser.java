/*
 * Reads a TSM client trace and builds a Common Base Event for each entry. An entry is a line
 * starting with a complete date and time, plus the lines after it up to the next such line. The
 * first call discards lines until the first dated one. The curLine and result fields carry state
 * between methods: setCbeElement reads the date held in result for the dated line in curLine. When
 * collectRecord returns, it leaves the next dated line and its date in those same fields, ready
 * for the next pass of parseNext.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class ClientTraceParser extends AbstractLogParser 
{
	//~ Constants/Initializers /////////////////////////////////////////////////

	public static final String name = "TSM client Trace Parser";										
	public static final String version = "V1.0";
	/**
	 * Resource keys for error messages and fixed CBE values shared by the methods below.
	 */
	public static final String log_parsers_multiple_causes_error = "LOG_PARSER_MULTIPLE_CAUSES_ERROR_";
	public static final String log_parser_cbe_error = "LOG_PARSER_CBE_ERROR_";
	public static final String internal = "INTERNAL";
	public static final String javaname = "Java";
	public static final String reportSituation = "ReportSituation";
	public static final String log = "LOG";
	
	//~ Instance fields ////////////////////////////////////////////////////////

	private StringBuffer messageTextBuffer                  = new StringBuffer();
	/**
	 * Raw date text of the current entry, also used to cut the date off the line.
	 */
	private String creationTime;
	/**
	 * Date match for curLine, set while scanning and read by setCbeElement.
	 */
	private Result result;

	
	//~ Methods ////////////////////////////////////////////////////////////////
	
	/*  (non-Javadoc)
	 * @see com.ibm.etools.logging.parsers.AbstractLogParser#getDefaultDateFormats()
	 */
	public String[] 
		getDefaultDateFormats() {
		String datefmtArray[] = new String[2];
		// The two patterns differ only in the hour field: HH is 0–23 and kk is 1–24.
		datefmtArray[0] = "MM/dd/yyyy HH:mm:ss.SSS";
		datefmtArray[1] = "MM/dd/yyyy kk:mm:ss.SSS";
		return (datefmtArray);
	}
	
	/**
	 * Return an array of CBE messages
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
				
		arrayIndex = 0;
		
		// Leading lines without a starting date are discarded only while no event has been
		// produced yet.
		if(recordCount==0){
			while((curLine = readALine())!=null){
				curLine = curLine.trim();
				// Long lines are searched for a date only in their first 50 characters.
				if(curLine.length()>=50){
					result = findDate(curLine, 0, 50);
				}else{
					result = findDate(curLine);
				}
				if(result!=null){
					if(result.isContinuousComplete()){
						// A line counts as dated only when the complete date found is at its very
						// start.
						if(curLine.startsWith(result.getDate())){
							break;
						}
					}
				}
			}
		}
		// Each pass turns the dated line in curLine into one event. collectRecord then advances
		// curLine, and null means end of input.
		while(curLine != null){
			curLine = curLine.trim();
								
			// Parse log lines and fill events
			try{
				reinitializeCBE();
								
				// Build an CBE element if the next record starts with the date/time stamp
				setCbeElement(messages[arrayIndex]);

				// read next line
				collectRecord();
				
				String messageText = messageTextBuffer.toString();
				messageText = messageText.trim();
				// The message is set only when text remains after trimming. Over 1024 characters,
				// msg keeps the first 1024 and the full text goes into a "message" extended data
				// element.
				if(messageText.length() > 0)
				{
					if(messageText.length() > 1024){
						messages[arrayIndex].setMsg(messageText.substring(0, 1024));
						messages[arrayIndex].addExtendedDataElement(createStringEDE("message", messageText.toString()));
					}else{
						messages[arrayIndex].setMsg(messageText.toString());
					}
				}
			
				// Cleared so that the next entry starts with empty text.
				messageTextBuffer.setLength(0);
			
				/* ---------------------------------------------------------
				 * Increment the array index
				 * ---------------------------------------------------------*/
				recordCount++;
				arrayIndex++;
				
				//Check if the array is full
				if (arrayIndex == MessageArraySize) { 
					arrayIndex = 0;
					return(messages);
				}
			}catch(Throwable t){
				getExceptionHandler().handleException(t,LogParserUtilities.getResourceString(log_parsers_multiple_causes_error),
													  curLineNumber, curLine);
			}
		}
				
		// A partial batch is null-padded; an empty one sets messages to null and marks end of
		// file.
		if(arrayIndex!=0){
			//We have not filled up all the elements in the array
			for ( int i = arrayIndex;i < MessageArraySize;i++ ){
				messages[i] = null;
			}
			
		}else{
			// there were no more events 
			messages = null;
			setEndOfFile();
		}
		
		// Reported when no events were ever produced or no line was read.
		if (recordCount == 0 || curLineNumber==0){
			this.getExceptionHandler().handleException(LogParserUtilities.getResourceString(log_parsers_multiple_causes_error));
		}
		
		return (messages);
		

	}//parseNext


	/**
	 * Requires result to hold the date found at the start of curLine. Every event gets severity
	 * 10, and the text after the date starts the message. For example, "MM/dd/yyyy HH:mm:ss.SSS
	 * Entering function" takes its creation time from the first 23 characters, and its text is
	 * "Entering function".
	 */
	private void setCbeElement(CommonBaseEvent commonBaseEvent)
	{
		// Set some common fields
		creationTime = result.getDate();
		commonBaseEvent.setCreationTime(this.getFormattedCreationTime(creationTime));
		commonBaseEvent.setSequenceNumber(this.getSequenceNumber(creationTime));
			
		//no severity in logs
		commonBaseEvent.setSeverity((short) 10);
					
		// Get everything after the date
		curLine = curLine.substring(creationTime.length()).trim();
		messageTextBuffer.append(curLine);
	}


	/**
	 * Appends the following lines to messageTextBuffer, each after "\n", until a line starts with
	 * a complete date. That line stays in curLine, with its date in result, for the next event.
	 */
	private void collectRecord() throws LogParserException
	{

		while((curLine = readALine()) != null){
			try{
				curLine = curLine.trim();
				// Where the date is searched depends on the first '['. If it is at index 50 or
				// later, or there is no bracket on a line over 50 characters, the first 50
				// characters are searched. If it is earlier, only the trimmed text before the
				// bracket is searched; otherwise the whole line. For "MM/dd/yyyy HH:mm:ss.SSS
				// [main] ..." the '[' is at 24, so only the 23-character timestamp is searched.
				int indexofbracket = curLine.indexOf("[");
				if(indexofbracket>=50){
					result = findDate(curLine, 0, 50);
				}else if(indexofbracket>=0){
					result = findDate(curLine.substring(0, indexofbracket).trim());
				}else if (curLine.length() > 50){
					result = findDate(curLine, 0, 50);
				}else{
					result = findDate(curLine);
				}
				if(result!=null){
					if(result.isContinuousComplete()){
						if(curLine.startsWith(result.getDate()))
						{
							return;
						}else{
							messageTextBuffer.append(new StringBuffer("\n").append(curLine).toString());
						}
					}else{
						messageTextBuffer.append(new StringBuffer("\n").append(curLine).toString());
					}
				}else{
					messageTextBuffer.append(new StringBuffer("\n").append(curLine).toString());
				}
			}catch (Throwable t){
				// A failure on one line is reported, and reading continues.
				getExceptionHandler().handleException(t,LogParserUtilities.getResourceString(log_parsers_multiple_causes_error),
													  curLineNumber, curLine);	
			}
		}
	}


	private void reinitializeCBE() throws LogParserException{
		try{
			// Slots are created on first use and reused by later batches.
			if (messages[arrayIndex] == null)
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			messages[arrayIndex].setSourceComponentId(createandSetSourceComponentId());
			messages[arrayIndex].setSituation(createandSetCbeSituation());
		}catch (Exception e){
			this.getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString(log_parser_cbe_error), curLineNumber, curLine);
		}
	}
	
	/**
	 * Builds the INTERNAL, LOG report situation given to every event.
	 */
	private Situation createandSetCbeSituation()
	{
		Situation cbeSituation = eventFactory.createSituation();
		ReportSituation cbeReportSituation = eventFactory.createReportSituation();
		cbeReportSituation.setReasoningScope(internal);
		cbeReportSituation.setReportCategory(log);
		cbeSituation.setCategoryName(reportSituation);
		cbeSituation.setSituationType(cbeReportSituation);
		
		return cbeSituation;
	}
	
	/**
	 * Fixed source identification; only the location comes from the base class host fields.
	 */
	private ComponentIdentification createandSetSourceComponentId(){
		ComponentIdentification sourceComponentID = eventFactory.createComponentIdentification();
		sourceComponentID.setExecutionEnvironment(javaname);
		sourceComponentID.setComponent("Tivoli Storage Manager");
		sourceComponentID.setSubComponent("Unknown");
		sourceComponentID.setComponentIdType("ProductName");
		sourceComponentID.setComponentType("Tivoli Storage Manager");
		sourceComponentID.setLocation(localHostId);
		sourceComponentID.setLocationType(localHostIdFormat);
		
		return sourceComponentID;
	}
	
	public String getName() {
		return (name);
	} 
	
	public String getVersion() {
		return (version);
	}
	

}
