/*
 * Turns a device server message log into Common Base Events, handing them out in batches of up to
 * MessageArraySize per call to parseNext. getLogRecord groups lines into records: a line whose
 * first 30 characters hold a complete timestamp starts a record, and the lines after it are joined
 * on. That timestamped line is held in nextLine/nextTime until the following call.
 * parseFirstLineOfRecord splits each record into time, message id, text, severity, situation code
 * and agent or device details, kept in per-record fields. createMessage copies those fields into
 * the reused event slot, and resetRecordBuffers clears them before the next record.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class TPCDeviceServerMsgLogParser extends AbstractLogParser
{

	/**
	 * Read-ahead state: the timestamped line that ended the last record, and its date result. Both
	 * seed the next call to getLogRecord.
	 */
	private String nextLine = null;

	/**
	 * Date result for the record now being parsed; parseFirstLineOfRecord does nothing while this
	 * is null.
	 */
	private Result curTime = null;
	private Result nextTime = null;
	/**
	 * Scratch result of the latest findDate call in getLogRecord.
	 */
	Result res = null;

	private String creationTime;
	private StringBuffer messageString;
	private StringBuffer record;
	private String currentLine;
	private String msgId;
	private Situation situation;
	private int situationcode;

	/**
	 * Event severity: 10, 30 or 50 unless the sensor filter helper supplies one.
	 */
	private short severe;

	/*
	 * Extended Data Element Fields
	 */
	//MSG0003I Agent <address>:<port> has become available.

	private String agentPort;
	private String agentIp;
	private String deviceName;
	//MSG0004I Agent target address <address>/<port> has become unavailable
	private String agentTargetIp;
	//MSG0022W Agent Manager at <address>:<port> has become unavailable.
	private String agentManagerPort;
	private String agentManagerIp;

	/**
	 * Four dot-separated groups of one to three digits; the value of each group is not
	 * range-checked.
	 */
	private static String ipRegex = "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}";;
	private static Pattern ipPattern = Pattern.compile(ipRegex);
	/**
	 * Matches, for example, "Agent hostA:9550 has": a host with no whitespace or colon, then a
	 * port of one to four digits.
	 */
	private static Pattern agentMsgPattern = Pattern.compile("Agent [\\S&&[^:]]*:\\d{1,4} has");

	public TPCDeviceServerMsgLogParser()
	{
		creationTime = "";
		messageString = new StringBuffer();
		record = new StringBuffer();
		msgId = "";
		currentLine = "";
		situation = null;
		situationcode = 0;
		severe = 0;
		agentPort = "";
		agentIp = "";
		agentTargetIp = "";
		agentManagerPort = "";
		agentManagerIp = "";
		deviceName = "";
	}

	/**
	 * Both formats carry milliseconds and a zone offset; they differ only in the separator between
	 * date parts.
	 */
	public String[] getDefaultDateFormats()
	{
		return new String[] {
			"yyyy-MM-dd HH:mm:ss.SSSZ", 
			"yyyy.MM.dd HH:mm:ss.SSSZ"
		};
	}

	public CommonBaseEvent[] parseNext() throws LogParserException
	{
		try
		{
			// Restarts filling the shared messages array from slot zero on every call, so the
			// previous batch is overwritten.
			arrayIndex = 0;
	
			while ((currentLine = getLogRecord()) != null)
			{
				// The following condition supports Adapter Filtering.
				if (filterExitClassInstance != null)
				{
					boolean pass;

					try
					{
						// The filter sees the record's date text, an "@" and the whole record
						// text.
						pass = filterExitClassInstance.filter(new StringBuffer(String.valueOf(curTime.getDate())).append("@").append(currentLine).toString());
					}
					catch (AdapterException e)
					{
						throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", currentLine));
					}

					if(!pass)
					{
						continue;
					}
				}
	
				// Parsing fills the per-record fields that createMessage reads, so these three
				// calls must stay in this order.
				parseFirstLineOfRecord(currentLine);

				createMessage();
				resetRecordBuffers(); 
				arrayIndex++;
				recordCount++;

				// A full batch is returned at once; any records left in the log are read by the
				// next call.
				if (arrayIndex == MessageArraySize)
				{
					arrayIndex = 0;
					return messages;
				}
			}
		}
		catch (Exception e)
		{
			getExceptionHandler().handleException(e, 
				LogParserUtilities.getResourceString("IBM_TPC_DEVICE_SERVER_MSG_LOG_PARSER_ERROR_"),
				curLineNumber, currentLine);
		}

		// Reports an error when no line was read or no record was counted, then goes on to the
		// end-of-batch handling.
		if (curLineNumber == 0L || recordCount == 0)
			getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));

		// No record was stored in this call, so the end of input is flagged and null is returned.
		if (arrayIndex == 0)
		{
			setEndOfFile();
			return null;
		}

		// Nullify residual array elements
		for (int index = arrayIndex; index < MessageArraySize; index++)
			messages[index] = null;

		return messages;
	}

	/**
	 * Returns the next record's text, or null when nothing is left; curTime is set to the record's
	 * timestamp as a side effect.
	 */
	private String getLogRecord() throws LogParserException
	{
		record.setLength(0);

		// Start the record with the timestamped line read ahead by the previous call
		if (nextLine != null)
		{
			record.append(nextLine);
			nextLine = null;
		}

		// The stored read-ahead date becomes this record's time, so the first call starts with
		// curTime null.
		curTime = nextTime;
		nextTime = null;

		String line = null;
		
		try
		{

			while ((line = readALine()) != null)
			{
				if (line.length() == 0)
				{
					// Skip the lines without any text.
					continue;
				}
				// Only the first 30 characters are searched for a date, so text later in a line
				// never starts a new record.
				if (line.length() > 30)
					res = findDate(line.substring(0,30));
				else
					res = findDate(line);
				

				if (res != null && res.isComplete())
				{
					// Line contains a timestamp

					if (record.length() <= 0)
					{
						// Nothing in the Record. So store the first line.
						record.append(line);
						curTime = res;
						continue;
					}
					else
					{
						// The buffer is not empty. So store the current line and
						// return.
						nextLine = line;
						nextTime = res;

						break;
					}
				}
				else
				{
					// A line with no complete timestamp is a continuation of the current record.
					// If it comes before any timestamped line, the record begins with a separator
					// and curTime stays null.
					record.append(ParserConstants.LINE_SEPARATOR);
					record.append(line);
					continue;
				}
			}
		}
		catch (LogParserException e)
		{
			getExceptionHandler().handleException(e,
				LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
				curLineNumber, line);
		}

		if (record.length() > 0)
			return record.toString();
		else
			return null;
	}

	/**
	 * Clears every per-record value except the shared record buffer, which getLogRecord clears
	 * itself.
	 */
	private void resetRecordBuffers()
	{
		creationTime = "";
		msgId = "";
		messageString = new StringBuffer();
		situationcode = 0;
		severe = 0;
		agentPort = "";
		agentIp = "";
		agentTargetIp = "";
		agentManagerPort = "";
		agentManagerIp = "";
		deviceName = "";
	}

	/**
	 * Returns the first dotted-quad match at or after start, or an empty string when none is
	 * found.
	 */
	private String getNextIP(String line, int start)
	{
		String ipAddress = "";
		Matcher match = ipPattern.matcher(line);
		if (match.find(start))
			ipAddress = match.group();
		return ipAddress;
	}

	/**
	 * Tries each message form in turn and fills only the fields of the first form that matches, so
	 * one record yields one kind of detail.
	 */
	private void extractDataFromMessage(String message)
	{
		int target = message.indexOf("agent target address ");
		if (target != -1)
		{
			// Adding 21, the length of the searched phrase, starts the address search just after
			// it; the search is case-sensitive on lowercase "agent".
			agentTargetIp = getNextIP(message, target + 21);
		}
		else
		{
			Pattern agentManagerMsgPattern = Pattern.compile("Agent Manager at [\\S&&[^:]]*:\\d{1,4}");
			Matcher match = agentManagerMsgPattern.matcher(message);
			if (match.find())
			{
				String agentManagerComposite = match.group();
				// 17 is the length of "Agent Manager at ", so the host runs from there up to the
				// colon and the port follows it.
				agentManagerIp = agentManagerComposite.substring(17, agentManagerComposite.indexOf(':'));
				agentManagerPort = agentManagerComposite.substring(agentManagerComposite.indexOf(':') + 1);
			}
			else
			{				
				match = agentMsgPattern.matcher(message);
				if (match.find())
				{
					String agentComposite = match.group(); 
					// For "Agent hostA:9550 has", 6 skips "Agent " to give "hostA", and dropping
					// the last 4 characters (" has") gives port "9550".
					agentIp = agentComposite.substring(6,agentComposite.indexOf(':'));
					agentPort = agentComposite.substring(agentComposite.indexOf(':') + 1, agentComposite.length() - 4);
				}
				else
				{
					Pattern devMonitorPattern = Pattern.compile("monitor for device [\\S]* ");
					match = devMonitorPattern.matcher(message);
					if (match.find())
					{
						// 19 is the length of "monitor for device "; the match ends with a space,
						// which is dropped.
						deviceName = match.group().substring(19,match.group().length() - 1);
					}
				}
			} 
		}
	}

	private void parseFirstLineOfRecord(String line)
	{
		if (curTime != null)
		{
			creationTime = getFormattedCreationTime(curTime.getDate());

			// Removes the timestamp text by its length, then trims the gap before the message id.
			line = line.substring(curTime.getDate().length()).trim();			
			
			int spaceIndex = line.indexOf(' ');
			if (spaceIndex > -1)
				msgId = line.substring(0,spaceIndex);
			
			// A first token of at most 13 characters counts as the message id and is cut from the
			// text; otherwise the id is cleared and the whole line stays as message text. With no
			// space at all, the id stays empty and the line is kept whole.
			if (msgId != null && msgId.length() <= 13)
				line = line.substring(spaceIndex + 1);
			else
				msgId = "";

			messageString.append(line);
			
			extractDataFromMessage(line);

			// Set the Severity
			if (sensorFilterExitHelper != null && sensorFilterExitHelper.isSeverityFilterSet())
				severe = sensorFilterExitHelper.getCurrentEventSeverity();
			else
			{
				if (msgId.equals(""))
					getSeverityLineValue(line);
				else
					getSeverityValue(msgId);
			}

			// Set the Situation Code
			situationcode = getSituationCode(messageString.toString());
		}
	}
	
	/**
	 * Groups are tested in order and the first hit wins, so text holding both "Starting" and
	 * "Stopped" gives 1; 1 and 2 are start initiated and completed, 3 and 4 stop initiated and
	 * completed, 0 a plain report.
	 */
	private int getSituationCode(String line)
	{
		// Determine the situation code for starts and stops
		if (line.indexOf("starting") > -1
			|| line.indexOf("Starting") > -1
			|| line.indexOf("about to start") > -1)
		{
			return 1;
		}
		else if (line.indexOf("Started") > -1
			|| line.indexOf("Deployed") > -1)
		{
			return 2;
		}
		else if (line.indexOf("Shutting down") > -1
			|| line.indexOf("shutting down") > -1
			|| line.indexOf("Stopping") > -1
			|| line.indexOf("stopping") > -1
			|| line.indexOf("closing") > -1
			|| line.indexOf("stop") > -1)
		{
			return 3;
		}
		else if (line.indexOf("Stopped") > -1
			|| line.indexOf("stopped") > -1
			|| line.indexOf("shut down") > -1
			|| line.indexOf("Shut down") > -1)
		{
			return 4;
		}
		
		return 0;
	}

	/**
	 * An id ending in "E" gives 50, as does "error" found after the first character of the record;
	 * an id ending in "W" gives 30, for example "MSG0022W"; anything else gives 10.
	 */
	private void getSeverityValue(String messageId)
	{
		if ( messageId.endsWith("E") ||
			 ((messageId == "") && ( currentLine.indexOf("Exception") >= 0 || currentLine.indexOf("Error") >= 0 ) ) ||
			 currentLine.indexOf("error") > 0 )
			severe = 50;
		else if (messageId.endsWith("W"))
			severe = 30;
		else
			severe = 10;
	}

	/**
	 * Used when no message id was found: 50 if the line mentions "Exception", else 10.
	 */
	private void getSeverityLineValue(String line)
	{
		if(line.indexOf("Exception") != -1)
			severe = 50;
		else
			severe = 10;
	}

	/**
	 * Fills the event in slot arrayIndex from the per-record fields; any failure goes to the
	 * exception handler. The return value is always 1 and is ignored by the caller.
	 */
	private int createMessage() throws LogParserException
	{
		try
		{
			// Event objects are created once per slot and reused across batches, so init() must
			// clear old content first.
			if (messages[arrayIndex] == null)
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();

			// Now start filling the Common Base Event.
	        messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			messages[arrayIndex].setCreationTime(creationTime);
			messages[arrayIndex].setExtensionName("CommonBaseEvent");
			messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
			
			messages[arrayIndex].getMsgDataElement().init();
			if (!msgId.equals(""))
			{
				messages[arrayIndex].getMsgDataElement().setMsgId(msgId);
			}
			else
			{
				messages[arrayIndex].getMsgDataElement().setMsgId("");
			}
			
			if(!messageString.toString().trim().equals(""))
			{
				// Long text is split: a 1500-character message gets its first 1024 characters as
				// msg and all 1500 in a "message" extended data element.
				if (messageString.length() > 1024)
				{
					messages[arrayIndex].setMsg(messageString.substring(0, 1024));
					messages[arrayIndex].addExtendedDataElement(createStringEDE("message", messageString.toString()));
				}
				else
				{
					messages[arrayIndex].setMsg(messageString.toString());
				}
			}

			messages[arrayIndex].setSeverity(severe);

			createExtendeDataElements(messages[arrayIndex]);

			// The sequence number is derived from the creation time, which lets events with the
			// same timestamp be ordered.
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));

			// Populate the sourceComponentId of the CBE
			messages[arrayIndex].setSourceComponentId(setSourceComponent());
			// end sourceComponentId 
			
			situation = createSituation(situationcode);
			messages[arrayIndex].setSituation(situation);

		}
		catch (Exception e)
		{
			getExceptionHandler().handleException(
				LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"));
		}

		return 1;
	}
	
	/**
	 * Maps a code from getSituationCode to a Start, Stop or Report situation; any code other than
	 * 1 to 4 gives a report.
	 */
	private Situation createSituation(int code)
	{
		Situation cbeSituation = eventFactory.createSituation();

		// Analyze the code of this log record
		switch (code)
		{
		// Populate Start Situation.
			case 1:
				StartSituation cbeStartSituation1 = eventFactory.createStartSituation();
				cbeStartSituation1.setReasoningScope("EXTERNAL");
				cbeStartSituation1.setSituationQualifier("START INITIATED");
				cbeStartSituation1.setSuccessDisposition("SUCCESSFUL");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(cbeStartSituation1);
				break;

			case 2:
				StartSituation cbeStartSituation = eventFactory.createStartSituation();
				cbeStartSituation.setReasoningScope("EXTERNAL");
				cbeStartSituation.setSituationQualifier("START COMPLETED");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(cbeStartSituation);
				break;

		//	Populate Stop Situation.
			case 3:
				StopSituation cbeStopSituation = eventFactory.createStopSituation();
				cbeStopSituation.setReasoningScope("EXTERNAL");
				cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStopSituation.setSituationQualifier("STOP INITIATED");
				cbeSituation.setCategoryName("StopSituation");
				cbeSituation.setSituationType(cbeStopSituation);
				break;

			case 4:
				StopSituation cbeStopSituation1 = eventFactory.createStopSituation();
				cbeStopSituation1.setReasoningScope("EXTERNAL");
				cbeStopSituation1.setSuccessDisposition("SUCCESSFUL");
				cbeStopSituation1.setSituationQualifier("STOP COMPLETED");
				cbeSituation.setCategoryName("StopSituation");
				cbeSituation.setSituationType(cbeStopSituation1);
				break;

		// Populate Report Situation.
			default:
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
	 * Builds the source component for each event from the local host id and format, with the
	 * parser version added to the component type.
	 */
	private ComponentIdentification setSourceComponent()
	{
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent("IBM TotalStorage Productivity Center (TPC)");
		sourceComponentId.setComponentIdType("ProductName");
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
	
		sourceComponentId.setSubComponent("IBM TotalStorage Productivity Center (TPC) Device Server");
		sourceComponentId.setComponentType(new StringBuffer("IBM TPC Device Server ").append(getVersion()).toString());
		return sourceComponentId;
	}
		
	/**
	 * Adds an extended data element only for each field that is not blank, so each event holds
	 * just the details its message form provided.
	 */
	private void createExtendeDataElements(CommonBaseEvent message)
	{

		//Fill in extended data elements
		if (!agentPort.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Agent Port", agentPort));
		
		if (!agentIp.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Agent Ip", agentIp));
		
		if (!deviceName.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Device Name", deviceName));
		
		if (!agentTargetIp.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Agent Target Ip", agentTargetIp));
		
		if (!agentManagerPort.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Agent Manager Port", agentManagerPort));
		
		if (!agentManagerIp.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Agent Manager Ip", agentManagerIp));

		return;
	}

	/**
	 * Display name reported for this parser.
	 */
	public String getName()
	{
		return "IBM TPC Device Server Message Log";
	}

}
