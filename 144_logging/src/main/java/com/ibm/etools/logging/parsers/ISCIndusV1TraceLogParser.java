/*
 * Turns a trace log into Common Base Events, one per record. A record starts at a line holding a
 * complete date that does not begin with a severity word, and it runs until the next such line.
 * getLogRecord reads one line ahead to find where each record ends, and keeps that line and its
 * date in nextLine and nextTime for the following call. parseNext passes each record through the
 * optional filter exit, then parseEachRecord splits it into a header (date, class, function) and a
 * body (severity, message), and createMessageEntry writes the result into the shared messages
 * array. Parsed values wait in fields between these calls, so createMessageEntry must follow
 * parseEachRecord, and reset clears them afterwards.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class ISCIndusV1TraceLogParser extends AbstractLogParser
{

	/**
	 * The record being parsed, trimmed, with its lines joined by the separator; it is also passed
	 * to the exception handler as context.
	 */
	private String currentLine;
	/**
	 * Message text gathered for the current record; processSecondLine appends to it, so reset must
	 * empty it after each event or text would carry into the next one.
	 */
	private StringBuffer extendedMsgBuffer;
	private String creationTime;
	private short severity;
	private String className;
	private String functionName;

	Result res = null;
	/**
	 * First line of the next record, read while looking for the end of the current one and held
	 * until the next getLogRecord call starts from it.
	 */
	private String nextLine = null;
	/**
	 * Date match of the record being parsed; processFirstLine uses the length of its text to skip
	 * the date and formats it into the creation time.
	 */
	private Result curTime = null;
	private Result nextTime = null;
	/**
	 * Copied into the source component identification of every event by getSourceComponent.
	 */
	protected String component;
	protected String componentType;
	protected String componentIdType;
	protected String subComponent;
	/**
	 * Lines starting with these words never open a new record, and getSeverity maps them to
	 * numeric severities.
	 */
	private String INFO = "INFO",DEBUG = "DEBUG",WARNING = "WARNING",ERROR = "ERROR",SEVERE="SEVERE";

	public ISCIndusV1TraceLogParser()
	{
		extendedMsgBuffer = new StringBuffer();
		creationTime = null;
		severity = 0;
		className = null;
		functionName = null;
        component = "ISC Standard Edition";
        componentType = "ISC Standard Edition";
        componentIdType = "ProductName";
        subComponent = "Unknown";
	}

	//Default date format for this log is "MMM dd, yyyy hh:mm:ss a" e.g. Sep 12, 2003 4:25:20 PM or "dd.MM.yyyy HH:mm:ss" e.g,12.09.2003 16:25:20
	public String[] getDefaultDateFormats()
	{
		return new String[] { "MMM dd, yyyy hh:mm:ss a", "dd.MM.yyyy HH:mm:ss" };
		
	}

	/*
	 Example of a log record is given below.  log records can be mutiline which starts with a date time stamp and followed by 0 or more lines
	 that includes classname, function name.followed by message.
	 Sep 17, 2003 3:33:04 PM org.apache.struts.action.RequestProcessor processPopulate -> ActionForm [mainBean1] populated with request
	 parameters: name=T3
	 Sep 17, 2003 3:33:04 PM org.apache.struts.action.RequestProcessor processPreprocess
	 org.apache.struts.util.RequestUtils getServletMapping: .do

	*/

	public CommonBaseEvent[] parseNext() throws LogParserException
	{
		// Each call refills the array from slot 0, and createMessageEntry reinitialises event
		// objects already in it, so the caller must be done with the previous batch first.
		this.arrayIndex = 0;
		boolean filter = false;
		try
		{

			while ((currentLine = getLogRecord()) != null)
			{
				currentLine = currentLine.trim();
				if (currentLine.length() == 0)
				{
					continue;
				}

				if (filterExitClassInstance != null)
				{
					try
					{
						// The filter sees the record's date text, an @, then the whole record; a
						// false result drops the record without using an array slot.
						filter = filterExitClassInstance.filter(curTime.getDate() + "@" + currentLine);
						if (!filter)
						{
							continue;
						}
					}
					catch (AdapterException e)
					{
						throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", currentLine));
					}
				}

				if (parseEachRecord())
				{

					createMessageEntry();
					this.arrayIndex++;
					this.recordCount++;

				}

				// A full batch is returned at once; later records stay in the reader and the
				// lookahead fields for the next call.
				if (arrayIndex == MessageArraySize)
				{
					arrayIndex = 0;
					return messages;
				}
			}
			if (this.curLineNumber == 0L || this.recordCount == 0)
			{
				//if we are not able to parse anything from the log, then we probably have a log for which no parser is available.
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
		}
		catch (Exception e)
		{
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), this.curLineNumber, this.currentLine);
		}
		// A call that fills no slot marks end of input and returns null.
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

	/**
	 * Clears the per-record state once an event is built, so the next record starts empty.
	 */
	private void reset() throws LogParserException
	{
		creationTime = null;
		resetBuffer(extendedMsgBuffer);
		severity = 0;
		className = null;
		functionName = null;
	}

	private void createMessageEntry() throws LogParserException
	{
		try
		{
			// Event objects left in the array by an earlier batch are reinitialised rather than
			// recreated.
			if (messages[arrayIndex] == null)
			{
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
			messages[arrayIndex].getSourceComponentId().init();
			messages[arrayIndex].setExtensionName("CommonBaseEvent");

			if (this.creationTime != null)
			{
				messages[arrayIndex].setCreationTime(this.creationTime);

			}
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(this.creationTime));

			// Severity 0 means none was found, so the event keeps its default severity.
			if (severity > 0)
			{
				messages[arrayIndex].setSeverity(severity);

			}

			createExtendeDataElements(messages[arrayIndex]);

			// Messages over 1024 characters are cut to 1024 in msg, and the full text is kept in a
			// "message" extended data element.
			if (extendedMsgBuffer.length() > 1024)
			{

				messages[arrayIndex].setMsg(extendedMsgBuffer.substring(0, 1024));
				messages[arrayIndex].addExtendedDataElement(createStringEDE("message", extendedMsgBuffer.toString()));

			}
			else
				messages[arrayIndex].setMsg(extendedMsgBuffer.toString());

			messages[arrayIndex].setSourceComponentId(getSourceComponent());
			Situation cbeSituation = eventFactory.createSituation();
			ReportSituation cbeReportSituation = eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("TRACE");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
			messages[arrayIndex].setSituation(cbeSituation);
			reset();
		}
		catch (Exception e)
		{
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), this.curLineNumber, this.currentLine);
		}
	}

	private ComponentIdentification getSourceComponent()
	{
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent(component);
		sourceComponentId.setComponentType(componentType);
		sourceComponentId.setComponentIdType(componentIdType);
		sourceComponentId.setSubComponent(subComponent);
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		return sourceComponentId;
	}

	private void createExtendeDataElements(CommonBaseEvent message)
	{

		if (this.className != null && this.className.trim().length() > 0)
			message.addExtendedDataElement(createStringEDE("ClassName", this.className));

		if (this.functionName != null && this.functionName.trim().length() > 0)
			message.addExtendedDataElement(createStringEDE("FunctionName", this.functionName));
	}

	/**
	 * Empties the buffer in place, so the same object keeps being used; a null buffer is ignored.
	 */
	public void resetBuffer(StringBuffer EventBuffer)
	{

		if (EventBuffer != null)
			EventBuffer.replace(0, EventBuffer.length(), "");

	}

	private boolean parseEachRecord() throws LogParserException
	{

		try
		{

			// The record is split at its first line separator: the header is the text up to and
			// including it, and the body is everything from it on, so a multi-line body keeps its
			// later line breaks. Any exception ends the method with false, so the record yields no
			// event; this includes a record with no separator, where substring(-1) throws.
			int index = currentLine.indexOf(LogParserConstants.LINE_SEPARATOR);
			processFirstLine(currentLine.substring(0, index + 1).trim());
			processSecondLine(currentLine.substring(index).trim());
			return true;
		}
		catch (Exception e)
		{
		}
		return false;
	}

	/*
	 processFirstLine, extracts datatime stamp and the classname and function name. An example of a first line is given below
	 Creation time(datetime) classname functionName
	 Sep 17, 2003 3:33:04 PM org.apache.struts.action.RequestProcessor processPopulate
	 */
	private void processFirstLine(String firstLine) throws LogParserException
	{

		try
		{

			int index = -1;
			int nextIndex = -1;
			index = (firstLine.lastIndexOf(" "));
			// The header is cut at the length of the record's date text. If that text is "Sep 17,
			// 2003 3:33:04 PM" (23 characters), the rest is
			// "org.apache.struts.action.RequestProcessor processPopulate", which gives className
			// "org.apache.struts.action.RequestProcessor" and functionName "processPopulate".
			index = curTime.getDate().length();
			if (index >= 0)
			{
				firstLine = firstLine.substring(index).trim();
				// With no space after the class name, indexOf gives -1 and substring throws, which
				// sends the error to the handler below.
				nextIndex = firstLine.indexOf(" ");
				className = firstLine.substring(0, nextIndex);
				firstLine = firstLine.substring(nextIndex + 1).trim();
			}

			if (index >= 0)
			{
				functionName = firstLine;
			}

			// When a creation-time filter is set, the sensor helper supplies the time; otherwise
			// the record's own date is formatted.
			if (sensorFilterExitHelper.isCreationTimeFilterSet())
			{
				creationTime = sensorFilterExitHelper.getCurrentEventCreationTime();
			}
			else
			{
				creationTime = this.getFormattedCreationTime((curTime.getDate()));
			}
		}
		catch (Exception ex)
		{
			getExceptionHandler().handleException(ex, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), this.curLineNumber, firstLine);
		}
	}

	/* processSecondLine, extracts severity or the log record
	  2nd line 
	 Sep 17, 2003 3:33:04 PM org.apache.struts.action.RequestProcessor processPopulate
	   ActionForm [mainBean1] populated with request parameters: name=T3
	   extracts the message body which is next set of string in this case ActionForm [mainBean1] with request parameters: name=T3
	   into class variable extendedMsgBuffer
	*/
	private void processSecondLine(String secondLine) throws LogParserException
	{

		try
		{
			int index = -1;
			int nextIndex = -1;
			String msgString = null;

			// When a severity filter is set, the helper supplies the severity, and the message is
			// the text after the first colon, or the whole body if it has none.
			if (sensorFilterExitHelper.isSeverityFilterSet())
			{

				severity = sensorFilterExitHelper.getCurrentEventSeverity();
				nextIndex = secondLine.indexOf(":");
				msgString = secondLine.substring(nextIndex + 1).trim();

			}
			else
			{
				String tmpSeverity = null;
				// Otherwise the first word is a candidate severity and the text after it is the
				// message. For example, "WARNING: disk low" gives "WARNING:", severity 30 and
				// message " disk low". A first word without a trailing colon leaves severity at 0,
				// and a body with no space gives no message.
				index = (secondLine.lastIndexOf(" "));
				if (index >= 0)
				{
					tmpSeverity = secondLine.substring(0, secondLine.indexOf(" "));
					index = secondLine.indexOf(tmpSeverity);
					nextIndex = tmpSeverity.length();
					msgString = secondLine.substring(index + nextIndex);
				}
				else
					tmpSeverity = secondLine.trim();

				if (tmpSeverity != null && tmpSeverity.endsWith(":"))
				{
					String severityString = tmpSeverity.substring(0, tmpSeverity.indexOf(":"));
					severity = getSeverity(severityString);
				}
			}

			if (msgString != null && !(msgString.trim()).equals(""))
			{

				extendedMsgBuffer.append(msgString);
			}
		}
		catch (Exception ex)
		{
			getExceptionHandler().handleException(ex, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), this.curLineNumber, secondLine);
		}
	}

	/**
	 * Unknown words and null fall back to 10, the same as INFO and DEBUG.
	 */
	private short getSeverity(String msgSeverity)
	{

		if (msgSeverity != null)
		{

			if (msgSeverity.equals(INFO) || msgSeverity.equals(DEBUG))
				return 10;
			else if (msgSeverity.equals(WARNING))
				return 30;
			else if (msgSeverity.equals(ERROR))
				return 50;
			else if (msgSeverity.equals(SEVERE))
				return 60;
		}
		return 10;
	}

	/**
	 * Returns the next record's lines joined by the separator, or null when input is exhausted.
	 */
	private String getLogRecord() throws LogParserException
	{

		StringBuffer record = null;

		// The line read ahead by the previous call opens this record, and its date becomes
		// curTime.
		if (nextLine != null)
		{
			record = new StringBuffer(nextLine);
		}

		nextLine = null;
		String line = null;
		curTime = nextTime;
		nextTime = null;
		try
		{

			while ((line = readALine()) != null)
			{

				//blank line, continue
				if (line.length() == 0)
					continue;

				res = findDate(line);

				// A line with a complete date opens a record unless it starts with a severity
				// word; such lines, and lines with no date, are appended to the current record as
				// continuation lines.
				if (res != null && res.isComplete() && !line.startsWith(INFO) && !line.startsWith(DEBUG) && !line.startsWith(WARNING) && !line.startsWith(ERROR) && !line.startsWith(SEVERE))
				{

					if (record == null)
					{
						record = new StringBuffer(line);
						curTime = res;
					}
					else
					{
						// The first line of the next record ends this one; it is saved with its
						// date for the next call.
						nextLine = line;
						nextTime = res;
						break;
					}
				}
				else
				{
					record = record.append(new StringBuffer(String.valueOf(ParserConstants.LINE_SEPARATOR)).append(line).toString());
				}
			}

		}
		catch (LogParserException e)
		{
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), this.curLineNumber, line);
		}
		// At end of input the pending record is still returned, so the last record is not lost.
		if (record != null)
		{
			return record.toString();
		}
		return null;
		
	}

	public String getName()
	{
		return "ISC Standard Edition Stack Trace log";
	}

}
