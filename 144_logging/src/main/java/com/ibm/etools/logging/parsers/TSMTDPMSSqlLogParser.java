/*
 * Turns a text log, whose records begin with a dated line carrying a message identifier, into
 * batches of Common Base Events. parseNext drives the work: findandCollectRecord gathers one
 * record's lines into the shared record buffer, an optional filter sees the date plus the severity
 * letter, then parseRecord sets severity, creation time, sub-component and message ID fields that
 * createMessageEntry packs into the next slot of messages. A start line read while another record
 * is still open is held in recordNext and dateNext and moved into record once the open record has
 * been emitted. reset clears the per-record fields after each event.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
 *	Parser class to parse IBM Tivoli Storage Manager TDP MSSql Log.
 */
public class TSMTDPMSSqlLogParser extends AbstractLogParser
{
	/**
	 * Last line read, trimmed and with its leading date removed once processed; null once input is
	 * exhausted, which ends the loop in parseNext.
	 */
	private String currentLine;
	/**
	 * Severity given to the event: 10, 30 or 50 from setSeverity, or the value from the severity
	 * filter; reset sets it to 0.
	 */
	private short severityValue;
	private String creationTimeKey;
	/**
	 * Text of the record being collected; lines of one record are appended with no separator
	 * between them.
	 */
	private StringBuffer record = new StringBuffer();
	/**
	 * A record start line read while another record was still open; it becomes the content of
	 * record after the open one is emitted.
	 */
	private String recordNext;
	private StringBuffer extendedMsg;
	/**
	 * Date text of the current record's first line; continuation lines must carry the same date to
	 * be appended, and an empty value makes parseNext skip event creation.
	 */
	private String date;
	/**
	 * Date of the line held in recordNext, copied into date when that line becomes the current
	 * record.
	 */
	private String dateNext;
	private char severity;
	private static final String SMALLEQUALTO = "=============";
	private String subComponent;
	/**
	 * True while a record is open; when findandCollectRecord stops on a new start line it stays
	 * true, telling parseNext to carry recordNext over.
	 */
	private boolean isRecordStart;
	private String messageId;
	Pattern startRecord;
	Matcher matcher;
	
	/**
	 * Constructor.
	 */
	public TSMTDPMSSqlLogParser()
	{
		reset();
		// Record start: at least three uppercase letters, at least four digits, then one uppercase
		// letter, at the start of the text left after the date, e.g. ABC1234E.
		startRecord = Pattern.compile("^[A-Z]{3,}[0-9]{4,}[A-Z]");
		isRecordStart=false;
		currentLine="";
	}

	/* (non-Javadoc)
	 * @see AbstractLogParser#getDefaultDateFormats()
	 */
	public String[] getDefaultDateFormats()
	{
		return new String[] {"MM/dd/yyyy HH:mm:ss"};
	}

	public String getName() {
		return "ITSM TDP MSSQL Log";
	}
	
	/**
	 * 
	 * This method will parse IBM Tivoli Storage Mgr TDP MSSql Log file
	 * and log the events to a Hyades MessageLog instance
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException
	{
		CommonBaseEvent[] temp = null;
		// Each call fills messages from slot 0 again.
		arrayIndex = 0;
	
		try
		{
			/* main loop */
			while(currentLine != null)
			{
				// Leaves one finished record in record and date, or returns with nothing new once
				// input ends.
				findandCollectRecord();				
				// An event is built only when the record has both a date and text; once input ends
				// this is false and the loop stops because currentLine is null.
				if(!(date == null || date.equals("")) && record!=null && record.length()>0)
				{ 
					if (filterExitClassInstance != null)
					{
						try
						{
							boolean pass = false;
							// The filter sees the date followed by the character at index 7 of the
							// record, which is the trailing letter when the identifier has three
							// letters and four digits.
							pass = filterExitClassInstance.filter(date + record.charAt(7));
							if (pass == false)
								{ 
									// A rejected record is dropped, but a start line already read
									// ahead must still become the next record, or it would be
									// lost.
									record.setLength(0);
									if(isRecordStart)
									{
										record.append(recordNext);
										date= dateNext;
									}
									continue;
								} 
						}
						catch(AdapterException e)
						{
							throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_",currentLine));
						}
					}
					// parseRecord must run first, because createMessageEntry reads the severity,
					// creation time, sub-component and message ID that it sets.
					parseRecord(record.toString()); 
					createMessageEntry();
					record.setLength(0);
					// This carry-over must follow createMessageEntry, because reset inside it
					// clears date; assigning dateNext earlier would be wiped.
					if(isRecordStart)
					{
						record.append(recordNext);
						date= dateNext;
					}
					// A full array is returned at once; the next call resumes with the
					// carried-over start line already in record.
					if(arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}
				}
			}	
		}
		catch (Throwable e)
		{
			getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, currentLine);
		}

		// Reports that no record was found when no line was read or no event has been counted.
		if(curLineNumber == 0 || recordCount == 0)
		{
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("TSM_TDP_NO_RECORD_FOUND_ERROR_"));		
		}
		
		// For a partial batch, slots past arrayIndex are set to null so events from an earlier
		// call are not returned; an empty batch marks end of file and returns null.
		if(arrayIndex != 0){			
			for (int i=arrayIndex; i < MessageArraySize ; i++){
				messages[i]=null;
			}
			temp = messages;
			
			return temp;
			
		}
		else {
			temp = null;
			setEndOfFile();
			return temp;	
		}
	}

	/**
	 * Reads lines until the current record ends. Blank lines and lines with no date found in their
	 * first 40 characters are skipped, and a line holding only a date closes an open record.
	 * Outside a record only a line matching startRecord opens one. Inside a record, a new start
	 * line is saved in recordNext and dateNext and stops reading; a line with the same date that
	 * does not start with the row of equals signs is appended; any other dated line closes the
	 * record and is discarded.
	 */
	private void findandCollectRecord() throws LogParserException
	{
		try {
			while((currentLine = readALine()) != null)
			{
				currentLine=currentLine.trim();
				if(currentLine.length()>0){
					Result res = findDate(currentLine,0, 40);
					if (res!= null && res.isContinuousComplete()){
						String datetemp=res.getDate();
						if(currentLine.length()>datetemp.length()){
							// Drops the date and the one character after it: a 19-character date
							// leaves the text from index 20 onward, trimmed.
							currentLine=currentLine.substring(datetemp.length()+1).trim();
						}else {
							if(isRecordStart)
							{
								isRecordStart = false;
								return;
							}
							else 
							{
								continue;
							}														

						}
						if (!isRecordStart) {
							if(startOfRecord(currentLine)){
								record.append(currentLine);
								date=datetemp;
								isRecordStart = true;
							}
						}
						else
						{	
							if(startOfRecord(currentLine))
							{
								dateNext=datetemp;
								recordNext = currentLine;							
								// isRecordStart stays true so parseNext moves this line into
								// record after emitting the current one.
								break;
							}
							else 
							{
								if (!(currentLine.startsWith(SMALLEQUALTO)) && datetemp.equals(date))
									{
									record.append(currentLine);
								}
								else
								{
									isRecordStart = false;
									break;
								}
							}
						}
					}
				}	
			}	
		}catch (Throwable e)
		{
			getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, currentLine);
		}
	}
	/**
	 * Uses find on the shared matcher; the ^ in the pattern ties the match to the start of the
	 * text.
	 */
	private boolean startOfRecord(String line){
		
		matcher = startRecord.matcher(line);
		return matcher.find();
		
	}
	/**
	 * Derives per-record fields from the record text. For a record beginning ABC1234E, index 7
	 * gives severity 'E' (50), the sub-component is ABC and the message ID is ABC1234E. A record
	 * shorter than 8 characters keeps the values reset left. Creation time comes from the filter
	 * helper when a creation time filter is set, otherwise from formatting date.
	 */
	private void parseRecord(String cline) throws LogParserException
	{
		try //parseRecord
		{
			if (cline!= null && cline.length()>=8)
			{
				//Setting severity of the record obtained from the log file
				if (sensorFilterExitHelper.isSeverityFilterSet())
		        {        	
		        	severityValue = sensorFilterExitHelper.getCurrentEventSeverity();
		        }
		        else {
		        	severity = cline.charAt(7);
		            setSeverity(severity);
		        }				
				subComponent = cline.substring(0,3); 
				messageId = cline.substring(0,8); 				
			}
			//Setting creationTimeKey of the record obtained from the log file
			if (sensorFilterExitHelper.isCreationTimeFilterSet())
			{
			        creationTimeKey = sensorFilterExitHelper.getCurrentEventCreationTime();
			}
			else
			{		
				setCreationTime(date);  //call method for setting creationTimeKey 
			}			
		} //parseRecord
		catch (Exception e)
		{
			getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("IBM_TSM_TDP_MSSql_PARSER_ERROR_"),curLineNumber,currentLine);
		}
		
	}
	
	/**
	 * Builds one event from record and the fields set by parseRecord, stores it at
	 * messages[arrayIndex], advances arrayIndex and recordCount, then calls reset. Message text
	 * over 1024 characters is cut to the first 1024, with the full text kept in an extended data
	 * element named message.
	 */
	private void createMessageEntry() throws LogParserException 
	{
		try
		{
			CommonBaseEvent messagetemp;
			if (record.length() > 0) {
				messagetemp = eventFactory.createCommonBaseEvent();
				messagetemp.init();
				messagetemp.setGlobalInstanceId(Guid.generate());

				// Setting creationTime of the CBE
				if (creationTimeKey != "") {
					messagetemp.setCreationTime(creationTimeKey);
					messagetemp.setSequenceNumber(getSequenceNumber(creationTimeKey));
				}
				// Setting severity of the CBE
				messagetemp.setSeverity(severityValue);
				// Setting msg of the CBE
				if (record.length() > 0) {
					if (record.length() > 1024) {
						messagetemp.setMsg(record.substring(0, 1024));
						messagetemp.addExtendedDataElement(createStringEDE("message", record.toString()));
					} else {
						messagetemp.setMsg(record.toString());
					}
				}
				messagetemp.setSourceComponentId(getSourceComponent());
				if (messageId != "") {
					MsgDataElement mde = eventFactory.createMsgDataElement();
					mde.init();
					mde.setMsgId(messageId);
					mde.setMsgIdType("IBM3.4.1");
					messagetemp.setMsgDataElement(mde);
				}
				messagetemp.setExtensionName("CommonBaseEvent");
							messagetemp.setSituation(getSituation(record.toString()));
				messages[arrayIndex] = messagetemp; // put the message entry
													// into the cbe list
				arrayIndex++; // next array
				recordCount++;
				reset();		
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, currentLine);
		}
	}
	
	/**
	 * Component type is the fixed product text followed by getVersion(); the sub-component falls
	 * back to UNKNOWN when parseRecord did not set one.
	 */
	private ComponentIdentification getSourceComponent(){
		ComponentIdentification sourceComponentId;
		sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent("ITSM TDP MSSQL Log");
		
		sourceComponentId.setComponentType(new StringBuffer("ITSM TDP MSSQL ").append(getVersion()).toString());
		sourceComponentId.setComponentIdType("ProductName");
		if (subComponent != "" && subComponent.length()>0)
		{
			sourceComponentId.setSubComponent(subComponent);
		}
		else 
		{
			sourceComponentId.setSubComponent("UNKNOWN");
		}
		// Getting local host name, these fields are External so the user can provide the data if they wish.
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		return sourceComponentId;
		
	}
	
	/**
	 * A formatting error goes to the exception handler and leaves creationTimeKey unchanged.
	 */
	private void setCreationTime(String cTime) throws LogParserException
	{
		try 
		{
			creationTimeKey = getFormattedCreationTime(cTime);
		}
		catch(Exception ex) 
		{
			getExceptionHandler().handleException(ex,LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),curLineNumber,currentLine);
		}
	}

	
	/**
	 * Maps the severity letter: W to 30, E or S to 50, any other character to 10.
	 */
	private void setSeverity(char cseverity)
	{
		if (cseverity == 'W')
			severityValue = 30;
		else if (cseverity == 'E' || cseverity =='S')
			severityValue = 50;
		else
			severityValue = 10;
	    }
		
	/**
	 * Picks the situation by the first text match: 'Could not load file' gives an unsuccessful
	 * external start, 'Request' or 'request' a completed start, anything else an internal log
	 * report. Checks are case-sensitive and run in this order, so a record holding both phrases is
	 * an unsuccessful start.
	 */
	private Situation getSituation(String messageString)
	{
		Situation cbeSituation = eventFactory.createSituation();
		if (messageString != "")
		{
			if (messageString.indexOf("Could not load file") >= 0)
			{
				StartSituation cbeStartSituation = eventFactory.createStartSituation();
				cbeStartSituation.setReasoningScope("EXTERNAL");
				cbeStartSituation.setSuccessDisposition("UNSUCCESSFUL");
				cbeStartSituation.setSituationQualifier("START INITIATED");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(cbeStartSituation);
			}
			else if (messageString.indexOf("Request") >= 0 || messageString.indexOf("request") >= 0)
			{
				StartSituation cbeStartSituation = eventFactory.createStartSituation();
				cbeStartSituation.setReasoningScope("EXTERNAL");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStartSituation.setSituationQualifier("START COMPLETED");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(cbeStartSituation);
			}
			else
			{
				ReportSituation cbeReportSituation = eventFactory.createReportSituation();
				cbeReportSituation.setReasoningScope("INTERNAL");
				cbeReportSituation.setReportCategory("LOG");
				cbeSituation.setCategoryName("ReportSituation");
				cbeSituation.setSituationType(cbeReportSituation);
			}
		}
		else 
		{
			ReportSituation cbeReportSituation = eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
		}
		return cbeSituation;
	}

	/**
	 * Clears per-record fields after each event; record itself is cleared by parseNext, which
	 * restores date from dateNext afterwards.
	 */
	private void reset()
	{
		creationTimeKey="";
		severityValue =0;
		extendedMsg = new StringBuffer();
		date="";
		severity='\0';
		subComponent="";
		messageId="";
		
	}

}
