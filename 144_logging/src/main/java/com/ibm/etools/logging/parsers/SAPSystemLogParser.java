/*
 * Turns an SAP R/3 system log text export into Common Base Events, one per record line. parseNext
 * reads lines through the inherited readALine. Lines before the first dashed separator go to
 * parseHeader, which stores labelled header values in fields. Later lines go to parseLine, which
 * picks up the date from the column title line and splits record lines on '|'. Continuation lines
 * are appended to the message text, and createCBEMessage then fills a reused event from the
 * instance fields; the first record event also carries the header values. Events come back in
 * batches of MessageArraySize, and a line read ahead past a record is kept in currentLine across
 * calls through lineAlreadyRead.
 */
package com.ibm.etools.logging.parsers;

import java.util.StringTokenizer;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.SituationType;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * All parsing state lives in instance fields shared by the private methods, so one instance reads
 * one log in order: preParse first, then repeated parseNext calls.
 */
public class SAPSystemLogParser extends AbstractLogParser
{
	/**
	 * Timestamp given to each event; set by preParse and replaced whenever a record line has at
	 * least eight tokens.
	 */
	private String creationTime = ""; 
	/**
	 * Line being processed; after a record's continuation scan it may hold the next line, which
	 * has not been handled yet.
	 */
	private String currentLine = "";
	/**
	 * Written by getSituationTypeFromMsg as a side effect and read right afterwards in
	 * createCBEMessage.
	 */
	private String situationTypeCategoryName = "";
	
	// SAP log specific fields
	private String headerFromDate = "";
	private String headerToDate = "";
	private String headerUser = "";
	private String headerTransactionCode = "";
	private String headerTerminal = "";
	private String headerTask = "";
	private String headerProblemClass = "";
	private String headerFurtherRestrictions = "";
	private String headerSorted = "";
	private String headerPageWithSingleEntries = "";
	private String headerWithStatistics = "";
	private String serverName = ""; // name of server that generated the log msg.
	
	/**
	 * Stays true through the header and until the first record event is built, so only that first
	 * event carries the header values.
	 */
	private boolean isHeader = true; // true if we are parsing the header of the SAP log, false otherwise
	/**
	 * Date text taken from the column title line after 'Date :', kept untrimmed and put in front
	 * of each record's time.
	 */
	private String creationDate = ""; // from log file
	private String timeFromLog = ""; // from log file
	
	// log record specific fields
	private String sapWorkProcess = "";
	/**
	 * Per-record values, emptied by clearFields before each record line is tokenized so nothing
	 * carries over from the previous record.
	 */
	private String sapWorkProcessNumber = "";
	private String sapClientNumber = "";
	private String sapLogonUser = "";
	private String sapTransactionCode = "";
	private String sapMessageNumber = "";
	private String sapMessageText = "";
	
	/**
	 * True until the first line starting with the dashed separator; until then every line is
	 * treated as header text.
	 */
	private boolean isFromStartOfLog = true;

	/**
	 * Further header values; each stays empty unless its label matched a header line, and an empty
	 * value adds no extended data element.
	 */
	private String headerFromFilePosition = "";
	private String headerToFilePosition = "";
	private String headerSystemLogType = "";
	private String headerDevelopmentClass = "";
	private String headerSyslogInternalRecords = "";
	private String headerParameterRecords = "";
	private String headerSystemLogFile = "";
	private String headerCurrentPosition = "";
	private String headerMaximumLength = "";
	private String headerOverflowCount = "";
	
	/**
	 * Instance column; filled only when a record has exactly nine tokens, and used instead of
	 * serverName as the event's subcomponent.
	 */
	private String sapInstance = "";

	/**
	 * Set when the continuation scan has read a line that belongs to the next record, so parseNext
	 * handles that line instead of reading a new one; it keeps its value between parseNext calls.
	 */
	private boolean lineAlreadyRead = false;

	/**
	 * returns the default date formats
	 * @return array of date formats
	 **/
	public String[] getDefaultDateFormats()
	{
	   
		// A new two-element array is built on each call: a day-first pattern with a two-digit
		// year, and a year-first pattern with milliseconds and a zone offset.
		String[] dateFormats = new String[2];
		dateFormats[0] = "dd.MM.yy HH:mm:ss";
		dateFormats[1] = "yyyy-MM-dd HH:mm:ss.SSSZ";
		return dateFormats;
	}
	
	/**
	 * parses the next set of CBE messages
	 * @return array of CommonBaseEvents
	 * @throws LogParserException unable to parse log
	 **/
	public CommonBaseEvent[] parseNext() throws LogParserException
	{		
		// Each call fills the shared messages array from slot 0, overwriting the events of the
		// previous batch.
		arrayIndex = 0;
		try
		{
			do
			{	
				// Reset the slot before use, since the array and its events are reused from call
				// to call.
				messages[arrayIndex].init();			
				// A line already read by the continuation scan must be processed now, not skipped.
				if (!lineAlreadyRead)
				{
					currentLine = readALine();
				}	
				if (currentLine == null)
				{
					break;
				}
				currentLine = currentLine.trim();
				// Before the first separator everything is header text; the separator itself
				// switches to record mode and falls through to parseLine, which returns false for
				// it.
				if ((!currentLine.startsWith("----------------------")) && (isFromStartOfLog))
				{
					isHeader = true;
					parseHeader();
				}
				else
				{
					if (isFromStartOfLog)
					{
						// isHeader stays true so that the first record built after the separator
						// carries the header values.
						isHeader = true;
						isFromStartOfLog = false;
					}
					// parseLine returns true for lines that start with '|' and a digit; title
					// lines and other text give false.
					if (parseLine())
					{
						// Gather continuation lines: a line starting with '|' followed by a space
						// extends the current record, while a record line starts with '|' and a
						// digit.
						while (true)
						{
							currentLine = readALine(); // read next line and see whether tis a continuation line
							if (currentLine == null)
							{
								break;
							}
							currentLine = currentLine.trim();
							if ((currentLine.charAt(0) == '|')
								&& (Character.isSpaceChar(currentLine.charAt(1))))
							{
								// Only the last '|'-separated token is kept as extra text; for
								// example, text 'Disk full' and the line '| on /tmp' give 'Disk
								// full  on /tmp', with the token's own leading space kept.
								StringTokenizer sTokr = new StringTokenizer(currentLine, "|", false);
								String secondMsgText = "";
								while(sTokr.hasMoreTokens())
								{
									secondMsgText = sTokr.nextToken();	
								}
								if (secondMsgText.length() > 0)
								{
									sapMessageText = sapMessageText + " " + secondMsgText;
								}
							    // Nothing is pending after a continuation line has been consumed.
							    lineAlreadyRead = false;
							}
							else
							{							
								// set this flag to indicate that we already have
								// the next line of data in memory
								lineAlreadyRead = true; 
								break;
							}
						}	
						// Build the event from the fields, which now hold the whole record, then
						// move on to the next slot.
						createCBEMessage(messages[arrayIndex]);
						arrayIndex++;
						recordCount++;
						isHeader = false; // no longer processing the header					
					}
					else
					{
						// Lines that are not records leave no record values behind.
						clearFields();
						lineAlreadyRead = false;
					}
				}
				// A full batch is returned at once; a line read ahead stays in currentLine with
				// lineAlreadyRead set, ready for the next call.
				if (arrayIndex == MessageArraySize)
				{
					arrayIndex = 0;
					return messages;
				}
				
			} while (currentLine != null);	
		}
		catch (Exception ex)
		{
			// An exception ends reading for this call and goes to the exception handler with the
			// line number; if the handler returns, the events built so far are still returned
			// below.
			getExceptionHandler().handleException(ex, LogParserUtilities.getResourceString("SAP_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
		}
	
		// Reports an error when no line has been read or no record event has been built yet;
		// recordCount keeps growing across calls.
		if ((curLineNumber == 0) || (recordCount == 0))
		{
			getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}
		
		// Null means this call built no events.
		if (arrayIndex == 0)
		{
			return null;
		}
		else
		{
			//clear the rest of the array
			for (int i=arrayIndex; i < MessageArraySize; i++)
			{
				// Slots past the last filled one are set to null, so only the filled slots hold
				// events.
				messages[i] = null;
			}
			return messages;
		}

	}	
	
	/**
	 * Stores the value of one header line in the matching field; the first label found anywhere in
	 * the line wins, so the order of the checks decides which field a line holding two labels
	 * fills.
	 */
	private void parseHeader() throws LogParserException
	{
		try
		{		 
			// Blank lines carry no header data.
			if (currentLine.length() == 0)
			{
				return;
			}
		 
			int index = -1;
			String logTypeString = "System Log: Local Analysis of ";
			index = currentLine.indexOf(logTypeString);
			
			// Falls back to the remote form of the title when the local form is absent.
			if (index < 0)
			{
				logTypeString = "System Log: Remote Analysis of ";
				index = currentLine.indexOf(logTypeString);
			}
				
			if (index >= 0) {
			   // The server name is the word between the title and the next space, e.g. 'System
			   // Log: Local Analysis of abc 1' gives 'abc'; with no space after it, the line falls
			   // through to the label checks below.
			   int indexOfEndOfWord = currentLine.indexOf(" ", (index+logTypeString.length()));
			   if (indexOfEndOfWord >= 0)
			   {
				  // get the server name
				  serverName = currentLine.substring((index+logTypeString.length()), indexOfEndOfWord);
				  serverName = serverName.trim();
				  return;
			   }
			}   

			index = currentLine.indexOf("From date/time");
			if (index >= 0) {
			   // The value is everything after the label, passed through trimCharLeft with '.';
			   // every label check below handles its value the same way.
			   headerFromDate = currentLine.substring(index + "From date/time".length());
			   headerFromDate = LogParserUtilities.trimCharLeft(headerFromDate, '.');
			   return;
			}

			index = currentLine.indexOf("To date/time");
			if (index >= 0) {
			   headerToDate = currentLine.substring(index + "To date/time".length());
			   headerToDate = LogParserUtilities.trimCharLeft(headerToDate, '.');
			   return;
			}

			// 'User' is matched as a plain substring, so a line that also holds a label checked
			// later is stored here instead.
			index = currentLine.indexOf("User");
			if (index >= 0) {
			   headerUser = currentLine.substring(index + "User".length());
			   headerUser = LogParserUtilities.trimCharLeft(headerUser, '.');
			   return;
			}

			index = currentLine.indexOf("Transaction code");
			if (index >= 0) {
			   headerTransactionCode = currentLine.substring(index + "Transaction code".length());
			   headerTransactionCode = LogParserUtilities.trimCharLeft(headerTransactionCode, '.');
			   return;
			}

			index = currentLine.indexOf("Terminal");
			if (index >= 0) {
			   headerTerminal = currentLine.substring(index + "Terminal".length());
			   headerTerminal = LogParserUtilities.trimCharLeft(headerTerminal, '.');
			   return;
			}

			index = currentLine.indexOf("Task");
			if (index >= 0) {
			   headerTask = currentLine.substring(index + "Task".length());
			   headerTask = LogParserUtilities.trimCharLeft(headerTask, '.');
			   return;
			}

			index = currentLine.indexOf("Problem class");
			if (index >= 0) {
			   headerProblemClass = currentLine.substring(index + "Problem class".length());
			   headerProblemClass = LogParserUtilities.trimCharLeft(headerProblemClass, '.');
			   return;
			}

			index = currentLine.indexOf("Further restrictions");
			if (index >= 0) {
			   headerFurtherRestrictions = currentLine.substring(index + "Further restrictions".length());
			   headerFurtherRestrictions = LogParserUtilities.trimCharLeft(headerFurtherRestrictions, '.');
			   return;
			}

			index = currentLine.indexOf("Sorted ?");
			if (index >= 0) {
			   int len = "Sorted ?".length();
			   // Unlike the other values, this one has spaces trimmed before trimCharLeft is
			   // applied.
			   headerSorted = currentLine.substring(index + len);
			   headerSorted = headerSorted.trim();			   
			   headerSorted = LogParserUtilities.trimCharLeft(headerSorted, '.');
			   return;
			}

			index = currentLine.indexOf("Pages with single entries");
			if (index >= 0) {
			   headerPageWithSingleEntries = currentLine.substring(index + "Pages with single entries".length());
			   headerPageWithSingleEntries = LogParserUtilities.trimCharLeft(headerPageWithSingleEntries, '.');
			   return;
			}

			index = currentLine.indexOf("With statistics");
			if (index >= 0) {
			   headerWithStatistics = currentLine.substring(index + "With statistics".length());
			   headerWithStatistics = LogParserUtilities.trimCharLeft(headerWithStatistics, '.');
			   return;
			}

			index = currentLine.indexOf("From file/position");
			if (index >= 0) {
			   headerFromFilePosition = currentLine.substring(index + "From file/position".length());
			   headerFromFilePosition = LogParserUtilities.trimCharLeft(headerFromFilePosition, '.');
			   return;
			}

			index = currentLine.indexOf("To file/position");
			if (index >= 0) {
			   headerToFilePosition = currentLine.substring(index + "To file/position".length());
			   headerToFilePosition = LogParserUtilities.trimCharLeft(headerToFilePosition, '.');
			   return;
			}

			index = currentLine.indexOf("System log type");
			if (index >= 0) {
			   headerSystemLogType = currentLine.substring(index + "System log type".length());
			   headerSystemLogType = LogParserUtilities.trimCharLeft(headerSystemLogType, '.');
			   return;
			}

			index = currentLine.indexOf("Development class");
			if (index >= 0) {
				headerDevelopmentClass = currentLine.substring(index + "Development class".length());
				headerDevelopmentClass = LogParserUtilities.trimCharLeft(headerDevelopmentClass, '.');
				return;
			}

			index = currentLine.indexOf("with SysLog-internal records");
			if (index >= 0) {
			   headerSyslogInternalRecords = currentLine.substring(index + "with SysLog-internal records".length());
			   headerSyslogInternalRecords = LogParserUtilities.trimCharLeft(headerSyslogInternalRecords, '.');
			   return;
			}

			index = currentLine.indexOf("with parameter records");
			if (index >= 0) {
			   headerParameterRecords = currentLine.substring(index + "with parameter records".length());
			   headerParameterRecords = LogParserUtilities.trimCharLeft(headerParameterRecords, '.');
			   return;
			}

			// The label includes the colon, and the same text is the key of its extended data
			// element.
			index = currentLine.indexOf("System log file:");
			if (index >= 0) {
			   headerSystemLogFile = currentLine.substring(index + "System log file:".length());
			   headerSystemLogFile = LogParserUtilities.trimCharLeft(headerSystemLogFile, '.');
			   return;
			}

			index = currentLine.indexOf("Current position");
			if (index >= 0) {
			   headerCurrentPosition = currentLine.substring(index + "Current position".length());
			   headerCurrentPosition = LogParserUtilities.trimCharLeft(headerCurrentPosition, '.');
			   return;
			}

			index = currentLine.indexOf("maximum length");
			if (index >= 0) {
			   headerMaximumLength = currentLine.substring(index + "maximum length".length());
			   headerMaximumLength = LogParserUtilities.trimCharLeft(headerMaximumLength, '.');
			   return;
			}

			index = currentLine.indexOf("Overflow count");
			if (index >= 0) {
			   headerOverflowCount = currentLine.substring(index + "Overflow count".length());
			   headerOverflowCount = LogParserUtilities.trimCharLeft(headerOverflowCount, '.');
			   return;
			}	
		}
		catch(Exception ex)
		{
			// Errors are reported with the current line number, and the header field is left as it
			// was.
			getExceptionHandler( ).handleException(ex, LogParserUtilities.getResourceString("SAP_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
		}
	}

	/**
	 * Fills a reused event from the fields set by parseHeader and parseLine; it must run after the
	 * continuation lines are gathered, since it rewrites sapMessageText.
	 */
	private void createCBEMessage(CommonBaseEvent msg)
	{
		// Clears whatever the slot held from an earlier record.
		msg.init();

		msg.setGlobalInstanceId(Guid.generate());
		msg.setCreationTime(creationTime);
		msg.setSequenceNumber(getSequenceNumber(creationTime));
		// if it is the header, insert the header info as extended data elements
		if (isHeader)
		{
			// Header values go only on the first record event after the separator; each one is
			// added only when non-empty, keyed by the label text parseHeader searched for.
			if (headerFromDate.length() > 0)
			{
			   msg.addExtendedDataElement(createStringEDE("From date/time", headerFromDate));
			}
			if (headerToDate.length() > 0)
			{
			   msg.addExtendedDataElement(createStringEDE("To date/time", headerToDate));
			}
			if (headerUser.length() > 0)
			{
			   msg.addExtendedDataElement(createStringEDE("User", headerUser));
			}
			if (headerTransactionCode.length() > 0)
			{
			   msg.addExtendedDataElement(createStringEDE("Transaction code", headerTransactionCode));
			}
			if (headerTerminal.length() > 0)
			{
			   msg.addExtendedDataElement(createStringEDE("Terminal", headerTerminal));
			}
			if (headerTask.length() > 0)
			{
			   msg.addExtendedDataElement(createStringEDE("Task", headerTask));
			}
			if (headerProblemClass.length() > 0)
			{
			   msg.addExtendedDataElement(createStringEDE("Problem class", headerProblemClass));
			}
			if (headerFurtherRestrictions.length() > 0)
			{
			   msg.addExtendedDataElement(createStringEDE("Further restrictions", headerFurtherRestrictions));
			}
			if (headerSorted.length() > 0)
			{
			   msg.addExtendedDataElement(createStringEDE("Sorted ?", headerSorted));
			}
			if (headerPageWithSingleEntries.length() > 0)
			{
			   msg.addExtendedDataElement(createStringEDE("Pages with single entries", headerPageWithSingleEntries));
			}
			if (headerWithStatistics.length() > 0)
			{
			   msg.addExtendedDataElement(createStringEDE("With statistics", headerWithStatistics));
			}
			if (headerFromFilePosition.length() > 0)
			{
			   msg.addExtendedDataElement(createStringEDE("From file/position", headerFromFilePosition));
			}
			if (headerToFilePosition.length() > 0)
			{
			   msg.addExtendedDataElement(createStringEDE("To file/position", headerToFilePosition));
			}
			if (headerSystemLogType.length() > 0)
			{
			   msg.addExtendedDataElement(createStringEDE("System log type", headerSystemLogType));
			}
			if (headerDevelopmentClass.length() > 0)
			{
				msg.addExtendedDataElement(createStringEDE("Development class", headerDevelopmentClass));
			}			
			if (headerSyslogInternalRecords.length() > 0)
			{
				msg.addExtendedDataElement(createStringEDE("with SysLog-internal records", headerSyslogInternalRecords));
			}
			if (headerParameterRecords.length() > 0)
			{
				msg.addExtendedDataElement(createStringEDE("with parameter records", headerParameterRecords));
			}
			if (headerSystemLogFile.length() > 0)
			{
			   msg.addExtendedDataElement(createStringEDE("System log file:", headerSystemLogFile));
			}

			if (headerCurrentPosition.length() > 0)
			{
			   msg.addExtendedDataElement(createStringEDE("Current position", headerCurrentPosition));
			}

			if (headerMaximumLength.length() > 0)
			{
			   msg.addExtendedDataElement(createStringEDE("maximum length", headerMaximumLength));
			}

			if (headerOverflowCount.length() > 0)
			{
			   msg.addExtendedDataElement(createStringEDE("Overflow count", headerOverflowCount));
			}				
		}
		// insert componentIDs like productname, loc, locType etc
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		// The product identity is fixed; what differs per event is the subcomponent and the
		// process id.
		sourceComponentId.setComponent("SAP R/3");
		sourceComponentId.setComponentIdType("ProductName");
		sourceComponentId.setComponentType("SAP");
		if (serverName.length() == 0)
		{
		  // The default is written back to the field, so later events keep it as well.
		  serverName = "Unknown";
		}
		// if there is an instance value, then use it as the subcomponent
		// else use the server name to ensure that this value is not null.
		if (sapInstance.length() > 0)
		{
			sourceComponentId.setSubComponent(sapInstance);
		}
		else
		{
		   sourceComponentId.setSubComponent(serverName);
		}
		// Location comes from the inherited local host id and its format.
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		if (sapWorkProcessNumber.length() > 0)
		{
			// Process id is the work process number column, set only when that column was
			// non-empty.
			sourceComponentId.setProcessId(sapWorkProcessNumber);
		}
		msg.setSourceComponentId(sourceComponentId);		
		
		// This must come before setCategoryName, because getSituationTypeFromMsg sets
		// situationTypeCategoryName while picking the type; it also sees the text before the
		// number prefix is added.
		SituationType situationType = getSituationTypeFromMsg(sapMessageText);		
		Situation cbeSituation = eventFactory.createSituation();
		cbeSituation.setCategoryName(situationTypeCategoryName);
		cbeSituation.setSituationType(situationType);
		msg.setSituation(cbeSituation);
		
		// Example: number 'D01' and text 'Disk full' give 'D01:Disk full'.
		sapMessageText = sapMessageNumber + ":" + sapMessageText;
		
		if (!sapMessageText.toString().trim().equals(""))
		{
			// Text over 1024 characters is cut to its first 1024 for the message, and the full
			// text is kept in a 'message' extended data element.
			if (sapMessageText.length() > 1024)
			{
				msg.setMsg(sapMessageText.substring(0,1024));
				msg.addExtendedDataElement(createStringEDE("message",sapMessageText));
			}
			else
			{
				msg.setMsg(sapMessageText);
			}
		}

		// A message data element is added only when the record had a message number.
		if (sapMessageNumber.length() > 0)
		{
		  MsgDataElement eventMsgDataElem = eventFactory.createMsgDataElement();
		  eventMsgDataElem.setMsgId(sapMessageNumber);
		  eventMsgDataElem.setMsgIdType("Unknown"); // don't know msg catalog name or Msg Id type
		  msg.setMsgDataElement(eventMsgDataElem);
		}
		
		// The remaining record columns become extended data elements when non-empty.
		if (sapClientNumber.length() > 0)
		{
		  msg.addExtendedDataElement(createStringEDE("Client Number", sapClientNumber));
		}
		if (sapLogonUser.length() > 0)
		{
			msg.addExtendedDataElement(createStringEDE("Logon User", sapLogonUser));
		}				 		
		if (sapTransactionCode.length() > 0)
		{
			msg.addExtendedDataElement(createStringEDE("Transaction Code", sapTransactionCode));
		}				 		
	}

	/**
	 * Classifies the trimmed currentLine: it stores the date from the column title line and
	 * returns false, returns false for other lines that are not records, and returns true for a
	 * record line after splitting it into fields.
	 */
	private boolean parseLine() throws LogParserException
	{
	  try
	  {
		  // the column title line carries the date of the following records;
		  // record lines look like:
		 //             |Time |Instance | Work process |WP-No.| Client |User name |Tcd      |Repl] Type|MeNo|Text
		 //		 02:11:08|          75 |DIA           |    17|    090 |SAPCPIC   |         |CPIC |  | D0134|A dialog work process has the status PRIV.
		 //		 02:19:23|             |IW            |    27|    000 |USER01    |USER01_CONT1| SICF| E|S8| 010|Maximum number of rollbacks per transaction: 999
		 //		 18:48:13|          00 |AI            |     0|    999 |LDAP      |           |     | S| LL8| 0070

		  //create the timestamp
		  int indexOfTime = currentLine.indexOf("|Time");
		  int indexOfDate  = currentLine.indexOf("Date :");
		  // A title line holds both '|Time' and 'Date :', with the date not at position 0; e.g. 'x
		  // Date : 01.02.03|Time' gives ' 01.02.03', since 6 is the length of 'Date :'.
		  if ((indexOfTime >= 0) && (indexOfDate > 0))
		  {
			  int index = currentLine.indexOf("|", indexOfDate);
			  if (index > 0)
			  {
				  creationDate = currentLine.substring(indexOfDate + 6, index);
			  }
			  else
			  {
				  // With no '|' after the date, the rest of the line is taken as the date.
				  creationDate = currentLine.substring(indexOfDate + 6);
			  }
			  return false;
		  }

		  // Reset for every line; it is overwritten only from a record with at least eight tokens.
		  timeFromLog = "00:00:00.000000+00:00";
		  
		  // check if valid record entry beginning
		  if ((!currentLine.startsWith("|")) || (!Character.isDigit(currentLine.charAt(1))))
		  {
			  return false;
		  }
		  else
		  {		
			// StringTokenizer skips empty tokens, so '||' acts as one delimiter and shifts the
			// later columns, while a column of spaces still counts as a token.
			StringTokenizer sTokr = new StringTokenizer(currentLine, "|", false);  			
			// Fields from the previous record are emptied first; with fewer than eight tokens they
			// stay empty and true is still returned, so the event gets empty values and the
			// current creationTime.
			clearFields();
			int numOfTokens = sTokr.countTokens();			
			// Eight tokens are time, work process, process number, client, user, transaction code,
			// message number and text; nine add the instance after the time.
			if (numOfTokens >= 8) // ensure that there are enough tokens
			{				
				timeFromLog = sTokr.nextToken();
				// creationDate and the time token are joined as they stand, without adding a space
				// or trimming.
				creationTime = getFormattedCreationTime(creationDate + timeFromLog);			
				// the instance field is optional
				if (numOfTokens == 9)
				{
				   sapInstance = sTokr.nextToken();				
				   sapInstance = sapInstance.trim();
				}
				sapWorkProcess = sTokr.nextToken();
				sapWorkProcess = sapWorkProcess.trim();
				sapWorkProcessNumber = sTokr.nextToken();
				sapWorkProcessNumber = sapWorkProcessNumber.trim();
				sapClientNumber = sTokr.nextToken();
				sapClientNumber = sapClientNumber.trim();
				sapLogonUser = sTokr.nextToken();
				sapLogonUser = sapLogonUser.trim();				
				sapTransactionCode = sTokr.nextToken();
				sapTransactionCode = sapTransactionCode.trim();
				sapMessageNumber = sTokr.nextToken();
				sapMessageNumber = sapMessageNumber.trim();
				sapMessageText = sTokr.nextToken();
				sapMessageText = sapMessageText.trim();
			}			
		  }  
		  return true;
	  }	  
	  catch (Exception ex)
	 {
		// Errors are reported, and the line is treated as one that is not a record.
		getExceptionHandler( ).handleException(ex, LogParserUtilities.getResourceString("SAP_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
		return false;
	 }
	}

	/**
	 * Empties every record-column field, sapInstance included; header fields, creationDate and
	 * creationTime are kept.
	 */
	private void clearFields()
	{
		sapWorkProcess = "";
		sapWorkProcessNumber = "";
		sapClientNumber = "";
		sapLogonUser = "";
		sapTransactionCode = "";
		sapMessageNumber = "";
		sapMessageText = "";
		sapInstance = "";
	}
	
	// Maps the message text to a Start, Connect, Stop, Request or Report situation.
	// Anything not recognized becomes a Report situation.
	private SituationType getSituationTypeFromMsg(String messageText)
	{
		 SituationType msgType = null;
		 // Matching is a case-insensitive substring search checked in order, so the first hit
		 // wins; e.g. 'Work process started' hits 'started' and becomes a completed start.
		 String lowerCaseMessageText = messageText.toLowerCase();
		 if (lowerCaseMessageText.indexOf("started") >= 0)
	     {
			 StartSituation startSituation = eventFactory.createStartSituation();
			 startSituation.setReasoningScope("INTERNAL");
			 startSituation.setSituationQualifier("START COMPLETED");
			 startSituation.setSuccessDisposition("SUCCESSFUL");
			 // The category name set in each branch is what createCBEMessage puts on the
			 // situation.
			 situationTypeCategoryName = "StartSituation";
			 msgType = startSituation;
	     }
    	 else if (lowerCaseMessageText.indexOf("start workproc") >= 0)
    	 {
    		 // Reached only when 'started' is absent; it marks a start as initiated rather than
    		 // completed.
    		 StartSituation startSituation = eventFactory.createStartSituation();
    		 startSituation.setReasoningScope("INTERNAL");
    		 startSituation.setSituationQualifier("START INITIATED");
    		 startSituation.setSuccessDisposition("SUCCESSFUL");
    		 situationTypeCategoryName = "StartSituation";
    		 msgType = startSituation;  
    	 }
    	 else if (lowerCaseMessageText.indexOf("connection closed") >= 0)
    	 {
    		 ConnectSituation connectSituation = eventFactory.createConnectSituation();
    		 connectSituation.setReasoningScope("INTERNAL");
    		 connectSituation.setSituationDisposition("CLOSED");
    		 connectSituation.setSuccessDisposition("SUCCESSFUL");
    		 situationTypeCategoryName = "ConnectSituation";
    		 msgType = connectSituation;
    	 }
    	 else if ((lowerCaseMessageText.indexOf("stop") >= 0) ||
    			 (lowerCaseMessageText.indexOf("stopping") >= 0))
    	 {
    		 // 'stop' matches any text that contains it, such as 'stopped', and is marked as a
    		 // stop being initiated.
    		 StopSituation stopSituation = eventFactory.createStopSituation();
    		 stopSituation.setReasoningScope("INTERNAL");
    		 stopSituation.setSituationQualifier("STOP INITIATED");
    		 stopSituation.setSuccessDisposition("SUCCESSFUL");
    		 situationTypeCategoryName = "StopSituation";
    		 msgType = stopSituation;
    	 }
    	 else if ((lowerCaseMessageText.indexOf("transaction termination") >= 0) ||
    			 (lowerCaseMessageText.indexOf("ended") >= 0))
    	 {
    		 // Termination or 'ended' texts count as a completed stop; since this check comes
    		 // later, a text holding both 'stop' and 'ended' is classed as initiated.
    		 StopSituation stopSituation = eventFactory.createStopSituation();
    		 stopSituation.setReasoningScope("INTERNAL");
    		 stopSituation.setSituationQualifier("STOP COMPLETED");
    		 stopSituation.setSuccessDisposition("SUCCESSFUL");
    		 situationTypeCategoryName = "StopSituation";
    		 msgType = stopSituation;
    	 }
    	 else if (lowerCaseMessageText.indexOf("perform rollback") >= 0)
    	 {
    		 // A rollback text is classed as an initiated request.
    		 RequestSituation requestSituation = eventFactory.createRequestSituation();
    		 requestSituation.setReasoningScope("INTERNAL");
    		 requestSituation.setSituationQualifier("REQUEST INITIATED");
    		 requestSituation.setSuccessDisposition("SUCCESSFUL");
    		 situationTypeCategoryName = "RequestSituation";
    		 msgType = requestSituation;
    	 }
    	 else // everything else in the Log --> generic report
    	 {
    		 // Any text not matched above becomes a log report.
    		 ReportSituation reportSituation = eventFactory.createReportSituation();
    		 reportSituation.setReasoningScope("INTERNAL");
    		 reportSituation.setReportCategory("LOG");
    		 situationTypeCategoryName = "ReportSituation";	
    		 msgType = reportSituation;
    	 }

    	 return msgType;
	}
	
	/**
	 * returns the name of this parser
	 * @return parser name
	 **/
	public String getName() {
		return "SAP System log";
	}

	/**
	 * returns the version supported by this parser
	 * @return parser versions
	 **/
	public String getVersion() 
	{		
		return "R/3";	
	}
	
	/**
	 * initializes the parser
	 * @throws LogParserException unable to initialize parser
	 **/
	public void preParse() throws LogParserException
	{
		super.preParse();
	    // Gives creationTime a value built from an empty date string, so it is set before any
	    // record supplies a time.
	    creationTime = getFormattedCreationTime("");	   
	}	
}
