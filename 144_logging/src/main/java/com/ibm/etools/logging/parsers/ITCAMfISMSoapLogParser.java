/*
 * Converts a log whose records begin with a dated line into Common Base Events. getCompleteRecord
 * groups lines into one record, strips the date from the first line and reads one line ahead,
 * keeping that line in nextLine and its date in nextCreationTime for the following call.
 * parseEachRecord splits the record at the first ": " into a severity word and a message, and
 * leaves them in fields that createCBEventRecord turns into a new event in the messages array.
 * parseNext drives this loop, applies the optional filter exit and returns events in batches of
 * MessageArraySize.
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
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

public class ITCAMfISMSoapLogParser extends AbstractLogParser
{

	private String currentRecord;
	private String creationTime;
	private short severity;
	private String msg;

	/**
	 * Date match of the record being parsed; getCompleteRecord replaces it with nextCreationTime,
	 * the date of the record read ahead, at the start of each call.
	 */
	private Result curCreationTime = null;
	private Result nextCreationTime = null;
	/**
	 * First line of the next record with its date removed, read ahead to find where the current
	 * record ends.
	 */
	private String nextLine = null;

	/**
	 * Separates the severity word from the message; parseEachRecord skips its two characters.
	 */
	private static final String SEV_SEPERATOR = ": ";
	private static final String STR_WARN = "Warning";
	private static final String STR_ERROR = "Error";
	private static final String STR_DEBUG = "Debug";
	private static final String STR_INFO = "Information";
	private static final String STR_FATAL = "Fatal";
	/**
	 * Words that make getSituation report a start or create situation instead of a log report.
	 */
	private static final String STRING_INIT = "Initialising";
	private static final String STRING_STARTING = "Starting";

	/***************************************************************************
	 * Exception message string constants
	 **************************************************************************/
	private static final String GENERIC_EXCEPTION_MSG = "LOG_PARSER_MULTIPLE_CAUSES_ERROR_";
	/**
	 * Resource keys passed to LogParserUtilities.getResourceString to build the text of handled
	 * errors.
	 */
	private static final String FILTER_EXIT_EXCEPTION_MSG = "LOG_PARSER_FILTERING_ERROR_";
	private static final String CBE_EXCEPTION_MSG = "LOG_PARSER_CBE_ERROR_";
	private static final String FILE_EXCEPTION_MSG = "ITCAMFISM_SOAP_MONITOR_LOG_FILE_ERROR_";

	public ITCAMfISMSoapLogParser()
	{
		// Starts empty so that error reports have context text before any record is read.
		currentRecord = "";
	}

	public String[] getDefaultDateFormats()
	{
		return new String[] { "EEE MMM dd HH:mm:ss yyyy" };
	}

	public String getName()
	{
		return "IBM Tivoli Composite Application Manager for Internet Service Monitoring Soap Monitor log";
	}

	public CommonBaseEvent[] parseNext() throws LogParserException
	{
		String rec = null;
		try
		{
			this.arrayIndex = 0;
			// getCompleteRecord returns an empty string rather than null once input is exhausted,
			// so the empty check is what ends the loop.
			while ((rec = getCompleteRecord()) != null && !rec.equals(""))
			{
				if (parseEachRecord(rec))
				{
					// The filter sees the formatted creation time, an @ and the numeric severity,
					// for example a time followed by "@50" for an Error record; rejected records
					// take no array slot.
					try
					{
						// If a filter class is found, filter.
						if ((filterExitClassInstance != null) && (!filterExitClassInstance.filter(creationTime + "@" + severity)))
						{
							continue;
						}
						createCBEventRecord();
						this.arrayIndex++;
						this.recordCount++;
						// arrayIndex indicates next index to be filled in the array of CommonBasicEvents.  This is filled
						// up to MessageArraySize of records.
						if (arrayIndex == MessageArraySize)
						{
							arrayIndex = 0;
							return messages;
						}
					}
					catch (AdapterException e)
					{
						getExceptionHandler().handleException(e, LogParserUtilities.getResourceString(FILTER_EXIT_EXCEPTION_MSG, currentRecord));
					}
				}
			}
			if (this.curLineNumber == 0L || this.recordCount == 0)
			{
				//if we are not able to parse anything from the log, then we probably have a log
				//for which no parser is available.
				getExceptionHandler().handleException(LogParserUtilities.getResourceString(GENERIC_EXCEPTION_MSG));
			}
		}
		catch (Exception e)
		{
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString(GENERIC_EXCEPTION_MSG), this.curLineNumber, this.currentRecord);
		}
		// A call that fills no slot signals end of input by returning null.
		if (arrayIndex == 0)
		{
			setEndOfFile();
			return null;
		}
		// Array size may not be big enough, so set unfilled indexes to null
		for (int i = arrayIndex; i < MessageArraySize; ++i)
		{
			messages[i] = null;
		}
		return messages;
	}

	private boolean parseEachRecord(String rec) throws LogParserException
	{
		int index;

		// Values from the previous record are cleared first; the creation time comes from the date
		// match that getCompleteRecord stored for this record.
		resetRecordBuffers();
		try
		{

			creationTime = getFormattedCreationTime((curCreationTime.getDate()));

			// Text before the first ": " is the severity word and text after it is the message, so
			// "Error: connection refused" gives severity 50 and message "connection refused".
			// Without ": " the index is -1, substring throws, the handler is called and the record
			// yields no event.
			index = rec.indexOf(ITCAMfISMSoapLogParser.SEV_SEPERATOR);
			// get severity.
			parseSeverity(rec.substring(0, index));
			// get the message.
			msg = rec.substring(index + 2).trim();
			// everything went fine, return true.
			return true;
		}
		catch (Exception e)
		{
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString(GENERIC_EXCEPTION_MSG), this.curLineNumber, this.currentRecord);
		}
		return false;
	}

	private String getCompleteRecord() throws LogParserException
	{
		StringBuffer tmpRecord = new StringBuffer();
		String line = null;

		Result res = null;
		// The line read ahead by the previous call, already without its date, opens this record.
		if (nextLine != null)
		{
			tmpRecord.append(nextLine);
			nextLine = null;
		}

		curCreationTime = nextCreationTime;
		nextCreationTime = null;

		try
		{
			while ((line = readALine()) != null)
			{

				if (line.length() > 0)
				{
					// Only the first 30 characters are searched for a date. That covers the
					// default format, which prints as 24 characters such as "Wed Sep 17 15:33:04
					// 2003", and it keeps dates later in a line from opening a record.
					if (line.length() > 30)
					{
						res = findDate(line.substring(0, 30));
					}
					else
					{
						res = findDate(line);
					}
				}
				else
					continue; // blank line

				// A line opens a record only when the found date is at its very start; the date
				// text is removed, so the record holds only severity and message.
				if (res != null && res.isComplete() && line.startsWith(res.getDate()))
				{
					line = line.substring(res.getDate().length()).trim();
					// If the record already has text, this line belongs to the next record, so it
					// is saved with its date and reading stops.
					if (tmpRecord.length() > 0)
					{
						nextLine = line;
						nextCreationTime = res;
						break;
					}
					tmpRecord.append(line);
					curCreationTime = res;
				}
				else
				{
					// Other lines are continuation lines joined with the line separator.
					tmpRecord.append(ParserConstants.LINE_SEPARATOR);
					tmpRecord.append(line);
				}
			}
			currentRecord = tmpRecord.toString();
		}
		catch (LogParserException e)
		{
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString(FILE_EXCEPTION_MSG), this.curLineNumber, this.currentRecord);
		}

		// At end of input this is the last record, or an empty string when nothing was left.
		return tmpRecord.toString();
	}

	/**
	 * This code extracts severity. If no match is found, defaults to 10.
	 */
	private void parseSeverity(String sevName)
	{
		// Matching is exact and case-sensitive, so "ERROR" or "warning" fall back to 10.
		if (STR_FATAL.equals(sevName))
		{
			severity = 60;
		}
		else if (STR_ERROR.equals(sevName))
		{
			severity = 50;
		}
		else if (STR_WARN.equals(sevName))
		{
			severity = 40;
		}
		else if (STR_INFO.equals(sevName))
		{
			severity = 30;
		}
		else if (STR_DEBUG.equals(sevName))
		{

			severity = 20;
		}
		else
		{
			severity = 10;
		}
	}

	/**
	 * This method populates the value of the situation object.
	 */
	private Situation getSituation(String line)
	{
		Situation cbeSituation = eventFactory.createSituation();

		// "Starting" is checked before "Initialising", so a message containing both gives a start
		// situation; either word may appear anywhere in the message.
		if (line.indexOf(STRING_STARTING) >= 0)
		{
			StartSituation cbeStartInitSituation = eventFactory.createStartSituation();
			cbeStartInitSituation.setReasoningScope("EXTERNAL");
			cbeStartInitSituation.setSituationQualifier("START INITIATED");
			cbeStartInitSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartInitSituation);
		}
		else if (line.indexOf(STRING_INIT) >= 0)
		{
			CreateSituation cbeCreateSituation = eventFactory.createCreateSituation();
			cbeCreateSituation.setReasoningScope("EXTERNAL");
			cbeCreateSituation.setSuccessDisposition("SUCCESSFUL");
			cbeSituation.setCategoryName("CreateSituation");
			cbeSituation.setSituationType(cbeCreateSituation);
		}
		else
		{
			ReportSituation cbeReportSituation = eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("EXTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
		}
		return cbeSituation;
	}

	/**
	 * This method resets all of the buffers back to 0 length to prepare them for their next use.
	 */
	private void resetRecordBuffers()
	{
		creationTime = "";
		msg = "";
		severity = 0;
	}

	private void createCBEventRecord() throws LogParserException
	{

		CommonBaseEvent CBEEvent = null;
		try
		{
			// A fresh event is created for each record and replaces whatever the array slot held.
			CBEEvent = eventFactory.createCommonBaseEvent();
			CBEEvent.init();
			// start with the default stuff which is common to all of the parsers.
			CBEEvent.setGlobalInstanceId(Guid.generate());
			CBEEvent.setCreationTime(creationTime);
			CBEEvent.setSequenceNumber(getSequenceNumber(creationTime));
			CBEEvent.setSeverity(severity);
			//handle the msg attribute of CBE.
			if (msg.length() > 1024)
			{
				// Messages over 1024 characters are cut to 1024 in msg, and the full text goes
				// into a "message" extended data element.
				CBEEvent.setMsg(msg.substring(0, 1024));
				CBEEvent.addExtendedDataElement(createStringEDE("message", msg));
			}
			else
			{
				CBEEvent.setMsg(msg);
			}
			CBEEvent.setSourceComponentId(getSourceComponent());
			CBEEvent.setSituation(getSituation(msg));
			messages[arrayIndex] = CBEEvent;
		}
		catch (Exception e)
		{
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString(CBE_EXCEPTION_MSG), this.curLineNumber, this.currentRecord);
		}
	}

	private ComponentIdentification getSourceComponent()
	{
		// Component names are fixed, and the location comes from the local host fields.
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent("IBM Tivoli Composite Application Manager  for Internet Service Monitoring");
		sourceComponentId.setSubComponent("SOAP Monitor");
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		sourceComponentId.setComponentType("IBM Tivoli Composite Application Manager");
		sourceComponentId.setComponentIdType("ProductName");
		return sourceComponentId;
	}
}
