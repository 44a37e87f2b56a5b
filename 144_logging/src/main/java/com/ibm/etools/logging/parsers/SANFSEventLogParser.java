package com.ibm.etools.logging.parsers;

import java.util.HashMap;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.FeatureSituation;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.SituationType;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * An AbstractLogParser extended class for IBM SAN FS Log parser
 * 
 * This parser is for parsing an SAN FS Event log file. Lines to be parsed in the log file are delimited by tabs and there are 3 
 * types of lines, event, audit and trace lines. A sample event line looks like below:
 * 
 * <timestamp> \t <severity> \t <message id> \t <logType> \t <machine name> \t <message text>
 * 
 *<timestamp> = YYYY-MM-DD HH:mm:ss:SSS<br>
 *<severity> = INFORMATIONAL | WARNING | ERROR | SEVERE | ALERT<br>
 *<message id> = CCMMMNX - xyz<br>
 *<logType> = String indicating the task identifier or sub-system or one of the above values<br>
 *<machine name> = the machine name of the log source<br>
 *<message text> = the remainder of the line is included as a message body<br>
 *
 *
 * A sample trace line looks like below:
 * 
 * <timestamp> \t TID: <threadid> \t <severity> \t <message id> \t <logType> \t <source module> \t <machine name> \t <message text>
 * 	
 * <timestamp> = YYYY-MM-DD HH:mm:ss:SSS<br>
 * <threadid> = hex identifier for the thread which produced the message, typically a Windows threadid<br>
 * <severity> = TRACE_DETAIL | TRACE_VERBOSE | TRACE_INFO | INFORMATIONAL | WARNING | ERROR | SEVERE | ALERT for trace lines<br>
 * <message id> = CCMMMTXnn - aaa bbb...<br>
 * <logType> = String indicating the task identifier or sub-system or one of the above values<br>
 * <source module> = originating source module name|linenumber (ie: nlstfs.mc|12).<br>
 * <machine name> = the machine name of the log source<br>
 * <message text> = the remainder of the line is included as a message body<br>
 *	
 * 
 * A sample audit line looks like below:
 * <timestamp> \t <severity> \t <message id> \t <logType> \t <machine name> \t <message text> User Name: Command Name: Parameters:
 *<timestamp> = YYYY-MM-DD HH:mm:ss:SSS<br>
 *<severity> = INFORMATIONAL | WARNING | ERROR | SEVERE | ALERT<br>
 *<message id> = CCMMMNAX - xyz<br>
 *<logType> = String indicating the task identifier or sub-system or one of the above values<br>
 *<machine name> = the machine name of the log source<br>
 *<message text> = user name, command name and parameters.  The entire line<br>
 *until User Name:  appears in each message DataElement <br>
 */
public class SANFSEventLogParser extends AbstractLogParser
{

  /**
   * Creation Time of the log entry
   */
  private String creationTime="";

  /**
   * thw line that was last read in,<br>
   * must be an event, audit or trace line
   */
  private String currentLine = "";

  /**
   * The log type for the current line.
   * 0= Event Line.
   * 1 = Audit line.
   * 2= Trace Line.
   * 3 = not yet determined.
   */
  private int logType = 3;

  /**
   * Thread ID
   */
  private String threadId = "";
  /**
   * Severity of the message
   */
  private String severity = "";
  /**
   * Message ID
   */
  private String messageId = "";
  /**
   * Source Module
   */
  private String sourceModule = "";
  /**
  * Source of the message
  */
  private String messageSource = "";
  /**
  * Text message 
  */
  private String messageText = "";

  /**
  * severity in character 'S', 'E' etc    
  */
  private char severityChar = ' ';

  /**
  * User Name in case of Audit line
  */
  private String userNameExtendedElementValue = "";
  /**
  * Command Name in case of Audit line
  */
  private String commandNameExtendedElementValue = "";
  /**
  * Paramers in case of Audit line
  */
  private String parametersExtendedElementValue = "";

  /**
  * Category name forthe SituationType
  */
  private String situationTypeCategoryName = "";
  
  /**
  * Map of Subcomponent ID to the text 	
  */
  private HashMap mapSubcomponents;

  /**
   * Parse the next segment of data.
   * @return The CBE representation of the parsed log data. 
   * @throws LogParserException if any errors occur parsing the
   * log file.
   */
  public CommonBaseEvent[] parseNext() throws LogParserException
  {
    // Each call refills the shared messages array from slot 0; slots reached in an earlier call
    // are reused rather than reallocated.
    arrayIndex = 0;   // set to position 0 in the array


    try
    {

      do
      {
        // A slot is null on the first call or after the tail clearing below, so a new event is
        // created only then; otherwise init() resets the old one.
        if (messages[arrayIndex] == null)
          messages[arrayIndex] = eventFactory.createCommonBaseEvent();

        messages[arrayIndex].init();
		// Every event, including a reused one, gets a fresh global instance id.
		messages[arrayIndex].setGlobalInstanceId(Guid.generate());
        currentLine = readALine();

        if (currentLine != null)
        {
          logType = getLogType(currentLine );
          // getTimeStamp also stores the formatted value in creationTime, so it must run before
          // the next line reads that field.
          messages[arrayIndex].setCreationTime(getTimeStamp(currentLine));
          // The sequence number is derived from the creationTime just set for this line, not from
          // the previous one.
          messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));

          if (logType == 0)
          {
            parseEventLine(currentLine);
          }
          else if (logType == 1)
          {
            parseAuditLine(currentLine);
          }
          else if (logType == 2)
          {
            parseTraceLine(currentLine );
          }

          // This must run after the line-type parser, because it reads the fields that parser
          // filled.
          createCBEMessage(messages[arrayIndex]);
          arrayIndex++;
          recordCount++;
        } // currentLine != null
        // Checked after every line, so a call returns as soon as MessageArraySize events are ready
        // and the next call continues with the following line.
        if (arrayIndex == MessageArraySize) // buffer full for this parseNext call
        {
          arrayIndex = 0;  // reset as a new parseNext() call begins and clear field values
		  
          // Only the per-line string fields and logType are reset here; the map and recordCount
          // carry over to the next call.
          clearFields();
          return messages;
        }

      }
      // while there is no exception and data could still remain.
      while (currentLine != null);

    }
    // catch errors encountered in the original Parse loop
    // (i.e. errors getting the next line to parse)
    catch (Exception e)
    {
      // Any exception from reading or building an event ends this call's loop; events completed so
      // far are still returned below.
      getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("SAN_FS_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
    }

    // recordCount is reset only in preParse, so this reports an error only when nothing at all has
    // been read or parsed from the file.
    if ((curLineNumber == 0L) || (recordCount == 0))
    {
      getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
    }

    // No event was produced in this call, so the end of the file has been reached.
    if (arrayIndex == 0)
    {
      setEndOfFile();
      return null;
    }
    else
    {
      // Slots past the last filled one are set to null so the caller can stop at the first null;
      // they are recreated on the next call.
      for (int i = arrayIndex; i < this.MessageArraySize; i++)
        messages[i] = null;
      return messages;
    } // if
  } // parseNext

  /**
   * Create the CBE representation of the data parsed from the current
   * line of the log file.
   * @param event the common base event to be used to create the CBE message from the text of the log entry.
   */ 
  private void createCBEMessage(CommonBaseEvent event)
  {
  	// From here messageText holds "id:text", so the message and the situation keyword matching
  	// below both see the message id as well.
  	String messageIdAndText = messageId + ":" + messageText;
  	messageText = messageIdAndText;
  	
  	if (!(messageText.toString().trim().equals("")))
	{
	  	// First Set the message ID and message text.
    	// Text longer than 1024 characters is also kept whole as an extended data element.
    	if (messageText.length() > 1024)
    	{
     		// The message is cut to its first 1024 characters; the full text is kept in the
     		// "message" extended data element.
     		event.setMsg(messageText.substring(0, 1024));
     		event.addExtendedDataElement(createStringEDE("message", messageText));
    	}
    	else
     		event.setMsg(messageText);
  	}
  	
	
    // Set the severity
    if (severityChar == 'I')
      event.setSeverity((short) 10);
    else if (severityChar == 'W')
      event.setSeverity((short) 30);
    else if (severityChar == 'E')
      event.setSeverity((short) 40);
    else if (severityChar == 'S')
      event.setSeverity((short) 50);

    // Any other severity character leaves the event's severity unset. The component fields below
    // are the same for every line; only the subcomponent and location vary.
    ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
    sourceComponentId.setComponent("SAN File System");
    sourceComponentId.setComponentIdType("ProductName");
    sourceComponentId.setComponentType("SANFileSystem");
    // getSubComponent throws if messageId is shorter than six characters, and that exception ends
    // the parseNext loop.
    sourceComponentId.setSubComponent(getSubComponent());
    // A machine name from the line takes precedence; without one, the local host id and its format
    // are used.
    if (messageSource.length() > 0)
    {
      sourceComponentId.setLocation(messageSource);
      sourceComponentId.setLocationType("Hostname");
    }
    else
    {
      sourceComponentId.setLocation(localHostId);
      sourceComponentId.setLocationType(localHostIdFormat);

    }

    // Only trace lines carry a thread id and source module, and only audit lines carry the user,
    // command and parameter values.
    if (logType == 2)
    {
      // thread ID	
      sourceComponentId.setThreadId(threadId);

      event.addExtendedDataElement(createStringEDE("Source Module", sourceModule));
    }
    else if (logType == 1)
    {

      event.addExtendedDataElement(createStringEDE("User Name", userNameExtendedElementValue));
      event.addExtendedDataElement(createStringEDE("Command Name", commandNameExtendedElementValue));
      event.addExtendedDataElement(createStringEDE("Parameters", parametersExtendedElementValue));


    }

    event.setSourceComponentId(sourceComponentId);

    MsgDataElement msgDataElement = eventFactory.createMsgDataElement();
    // The id is stored exactly as parsed from the line.
    msgDataElement.setMsgId(messageId);
    msgDataElement.setMsgIdType("IBM3.2.4.1");
    event.setMsgDataElement(msgDataElement);

    // This call also sets situationTypeCategoryName, which the cast below depends on.
    SituationType sitContent = getSituationTypeFromMsg(messageText);

    // The cast holds only because the category name "ReportSituation" is set solely together with
    // a ReportSituation.
    if (situationTypeCategoryName.equals("ReportSituation") && ((ReportSituation) sitContent).getReportCategory().equals("TRACE"))
    {
      // Trace-level report events are marked FINE so they can be told apart from ordinary log
      // reports.
      event.addExtendedDataElement(createStringEDE("LoggingLevel", "FINE"));
    }


    Situation cbeSituation = eventFactory.createSituation();
    cbeSituation.setCategoryName(situationTypeCategoryName);
    cbeSituation.setSituationType(sitContent);

    event.setSituation(cbeSituation);



  }// createCBEMessage

  /**
   * Returns the SituationType according to the text in the string line.
   * Used while creating the CBE message.
   * @param line The text of the log entry.
   * @return the situation type of the message.
   */ 
  private SituationType getSituationTypeFromMsg(String line)
  {
    SituationType situationType = null;
    
    // make lower case.
    String messageText = line.toLowerCase();

    // The tests run in order and the first match wins. "started" is tested before "starting
    // cluster services", so a line with both counts as START COMPLETED.
    if (messageText.indexOf("started") >= 0)
    {
      StartSituation startSituation = eventFactory.createStartSituation();
      startSituation.setReasoningScope("INTERNAL");
      startSituation.setSituationQualifier("START COMPLETED");
      startSituation.setSuccessDisposition("SUCCESSFUL");
      situationTypeCategoryName = "StartSituation";
      situationType = startSituation;
    }
    else if (messageText.indexOf("starting cluster services") >= 0)
    {
      StartSituation startSituation = eventFactory.createStartSituation();
      startSituation.setReasoningScope("INTERNAL");
      startSituation.setSituationQualifier("START INITIATED");
      startSituation.setSuccessDisposition("SUCCESSFUL");
      situationTypeCategoryName = "StartSituation";
      situationType = startSituation;
    }
    else if ((messageText.indexOf("will now abort") >= 0) || (messageText.indexOf("stopping") >= 0))
    {
      StopSituation stopSituation = eventFactory.createStopSituation();
      stopSituation.setReasoningScope("INTERNAL");
      stopSituation.setSituationQualifier("STOP INITIATED");
      stopSituation.setSuccessDisposition("SUCCESSFUL");
      situationTypeCategoryName = "StopSituation";
      situationType = stopSituation;
    }
    else if (messageText.indexOf("command succeeded") >= 0)
    {
      RequestSituation requestSituation = eventFactory.createRequestSituation();
      requestSituation.setReasoningScope("INTERNAL");
      requestSituation.setSituationQualifier("REQUEST COMPLETED");
      requestSituation.setSuccessDisposition("SUCCESSFUL");
      situationTypeCategoryName = "RequestSituation";
      situationType = requestSituation;
    }
    else if (messageText.indexOf("command \"") >= 0)
    {
      RequestSituation requestSituation = eventFactory.createRequestSituation();
      requestSituation.setReasoningScope("INTERNAL");
      requestSituation.setSituationQualifier("REQUEST INITIATED");
      requestSituation.setSuccessDisposition("SUCCESSFUL");
      situationTypeCategoryName = "RequestSituation";
      situationType = requestSituation;
    }
    else if ((messageText.indexOf("command returned error") >= 0) || (messageText.indexOf("failed to get") >= 0))
    {
      RequestSituation requestSituation = eventFactory.createRequestSituation();
      requestSituation.setReasoningScope("INTERNAL");
      requestSituation.setSituationQualifier("REQUEST COMPLETED");
      requestSituation.setSuccessDisposition("UNSUCCESSFUL");
      situationTypeCategoryName = "RequestSituation";
      situationType = requestSituation;
    }
    else if (messageText.indexOf("could not find file") >= 0)
    {
      FeatureSituation featureSituation = eventFactory.createFeatureSituation();
      featureSituation.setReasoningScope("INTERNAL");
      featureSituation.setFeatureDisposition("NOT AVAILABLE");
      situationTypeCategoryName = "FeatureSituation";
      situationType = featureSituation;
    }
    else if (messageText.indexOf( "installation complete") >= 0)
    {
      ConfigureSituation configureSituation = eventFactory.createConfigureSituation();
      configureSituation.setReasoningScope("INTERNAL");
      configureSituation.setSuccessDisposition("SUCCESSFUL");
      situationTypeCategoryName = "ConfigureSituation";
      situationType = configureSituation;
    }
    else if (messageText.indexOf( "installation failed") >= 0)
    {
      ConfigureSituation configureSituation = eventFactory.createConfigureSituation();
      configureSituation.setReasoningScope("INTERNAL");
      configureSituation.setSuccessDisposition("UNSUCCESSFUL");
      situationTypeCategoryName = "ConfigureSituation";
      situationType = configureSituation;
    }
    else
    {
      ReportSituation reportSituation = eventFactory.createReportSituation();
      reportSituation.setReasoningScope("INTERNAL");

      // This uses the logType of the line being built, so it must be set before this method is
      // called.
      if (logType == 2)
      {
        reportSituation.setReportCategory("TRACE");
      }
      else
      {
        reportSituation.setReportCategory("LOG");
      }

      situationTypeCategoryName = "ReportSituation";
      situationType = reportSituation;

    }

    return situationType;

  }// getSituationTypeFromMsg

  /**
   * Returns the text of the subcomponent corresponding to the messageID.
   * @return text of the subcomponent
   */ 
  private String getSubComponent()
  {

    String subComponentCode = "";
    String subComponentCodeDesc = "";

    // the two-letter subcomponent code, e.g. AD
    subComponentCode = messageId.substring(4, 6);

    subComponentCodeDesc = (String) mapSubcomponents.get(subComponentCode);

    // A code with no entry in the map is reported as the bare code itself.
    if (subComponentCodeDesc == null)
      subComponentCodeDesc = subComponentCode;
    return subComponentCodeDesc;

  }

  /**
   * Clears all of the field values.
   */ 
  private void clearFields()
  {
    creationTime = "";
    currentLine = "";
    logType = 3;
    threadId = "";
    severity = "";
    messageId = "";
    sourceModule = "";
    messageSource = "";
    messageText = "";
  }

  /**
   * Get the timestamp from the log entry. 
   * @param line The text of the log entry.
   * @return String timestamp 
   * @throws LogParserException if the timestamp could not be retrieved.
   */ 
  private String getTimeStamp(String line) throws LogParserException
  {
    String timeStamp = null;

    int separatorIndex = -1;

    // Get the first tab delimted item which is the timestamp
    separatorIndex = currentLine.indexOf("\t");
    // With no tab in the line, timeStamp stays null and the null is passed on to the formatter.
    if (separatorIndex >= 0)
    {
      timeStamp = currentLine.substring(0, separatorIndex);
    }
	
    creationTime = getFormattedCreationTime(timeStamp);
	
	// If the timestamp cannot be formatted, the formatter is called again with an empty string so
	// that creationTime is not left null.
	if( creationTime == null ) {
		creationTime = getFormattedCreationTime("");
	}

    return creationTime;
  } // getTimeStamp

  /**
   *  parses data in the input string line, which is an event line in the log file
   * @param line the text of the log entry.
   * @throws LogParserException when exceptions encountered while parsing.
   */ 
  private void parseEventLine(String line) throws LogParserException
  {
    try
    {

      // Initialize
      int firstSeperatorIndex = 0;
      int secondSeperatorIndex = 0;

      // Fields are walked tab by tab: timestamp, severity, message id, logType, machine name, then
      // the text. Each substring starts at a tab index, so it keeps its leading tab.
      firstSeperatorIndex = line.indexOf("\t");
      secondSeperatorIndex = line.indexOf("\t", firstSeperatorIndex + 1);

      if (secondSeperatorIndex >= 0)
      {
        severity = line.substring(firstSeperatorIndex, secondSeperatorIndex);
        severity.trim();
      }

      firstSeperatorIndex = secondSeperatorIndex;
      secondSeperatorIndex = line.indexOf("\t", firstSeperatorIndex + 1);
      if (secondSeperatorIndex >= 0)
      {
        messageId = line.substring(firstSeperatorIndex, secondSeperatorIndex);
        messageId.trim();
        // Message id has the last character as S,E,W,I depending on the severity
        severityChar = messageId.charAt(messageId.length() - 1);

      }

      // This advances past the logType field without storing it.
      firstSeperatorIndex = secondSeperatorIndex;
      secondSeperatorIndex = line.indexOf("\t", firstSeperatorIndex + 1);

      firstSeperatorIndex = secondSeperatorIndex;
      secondSeperatorIndex = line.indexOf("\t", firstSeperatorIndex + 1);
      if (secondSeperatorIndex >= 0)
      {
        messageSource = line.substring(firstSeperatorIndex, secondSeperatorIndex);
        messageSource.trim();
      }

      // If a separator was not found earlier, the index here is -1, substring throws, and the
      // exception is passed to the handler.
      firstSeperatorIndex = secondSeperatorIndex;
      // For event line messageText starts here to the end of the line
      messageText = line.substring(firstSeperatorIndex);
      messageText.trim();
    }
    catch (Exception e)
    {
      getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("SAN_FS_LOG_PARSER_ERROR_"), curLineNumber, line);
    }
  }// parseEventline

  /**
   *  parses data in the input string line, which is a trace line in the log file
   * @param line the text of the log entry.
   * @throws LogParserException when exceptions encountered while parsing.
   */ 
  private void parseTraceLine(String line) throws LogParserException
  {

    try
    {
      // Initialize
      int firstSeperatorIndex = 0;
      int secondSeperatorIndex = 0;

      // Trace fields are timestamp, TID, severity, message id, logType, source module, machine
      // name, then the text.
      firstSeperatorIndex = line.indexOf("\t");
      secondSeperatorIndex = line.indexOf("\t", firstSeperatorIndex + 1);

      if (secondSeperatorIndex >= 0)
      {
        threadId = line.substring(firstSeperatorIndex, secondSeperatorIndex);
        // Only what follows the colon is kept, for example "\tTID: 0x1f" becomes " 0x1f".
        int nIndexofColon = threadId.indexOf(":");
        if (nIndexofColon > 0)
          threadId = threadId.substring(nIndexofColon + 1);

        threadId.trim();
      }

      firstSeperatorIndex = secondSeperatorIndex;
      secondSeperatorIndex = line.indexOf("\t", firstSeperatorIndex + 1);
      if (secondSeperatorIndex >= 0)
      {
        severity = line.substring(firstSeperatorIndex, secondSeperatorIndex);
        severity.trim();
      }

      firstSeperatorIndex = secondSeperatorIndex;
      secondSeperatorIndex = line.indexOf("\t", firstSeperatorIndex + 1);
      if (secondSeperatorIndex >= 0)
      {
        messageId = line.substring(firstSeperatorIndex, secondSeperatorIndex);
        messageId.trim();
        // Message id has the last character as S,E,W,I depending on the severity
        severityChar = messageId.charAt(messageId.length() - 1);

      }

      // This skips the logType field, as in event lines.
      firstSeperatorIndex = secondSeperatorIndex;
      secondSeperatorIndex = line.indexOf("\t", firstSeperatorIndex + 1);

      firstSeperatorIndex = secondSeperatorIndex;
      secondSeperatorIndex = line.indexOf("\t", firstSeperatorIndex + 1);
      if (secondSeperatorIndex >= 0)
      {
        sourceModule = line.substring(firstSeperatorIndex, secondSeperatorIndex);

        sourceModule.trim();
      }

      firstSeperatorIndex = secondSeperatorIndex;
      secondSeperatorIndex = line.indexOf("\t", firstSeperatorIndex + 1);
      if (secondSeperatorIndex >= 0)
      {
        messageSource = line.substring(firstSeperatorIndex, secondSeperatorIndex);

        messageSource.trim();
      }

      firstSeperatorIndex = secondSeperatorIndex;
      // For trace line messageText starts here to the end of the line
      messageText = line.substring(firstSeperatorIndex);
      messageText.trim();

    }
    catch (Exception e)
    {
      getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("SAN_FS_LOG_PARSER_ERROR_"), curLineNumber, line);
    }
  }


  /**
   *  parses data in the input string line, which is an audit line in the log file.
   *@param  line  the text of the log entry.
   * @throws LogParserException when exceptions encountered while parsing.
   */
  private void parseAuditLine(String line) throws LogParserException
  {
    try
    {
      // Initialize
      int firstSeperatorIndex = 0;
      int secondSeperatorIndex = 0;

      // Audit lines use the same field order as event lines; the user, command and parameters are
      // then taken from the message text.
      firstSeperatorIndex = line.indexOf("\t");
      secondSeperatorIndex = line.indexOf("\t", firstSeperatorIndex + 1);

      if (secondSeperatorIndex >= 0)
      {
        severity = line.substring(firstSeperatorIndex, secondSeperatorIndex);
        severity.trim();
      }

      firstSeperatorIndex = secondSeperatorIndex;
      secondSeperatorIndex = line.indexOf("\t", firstSeperatorIndex + 1);
      if (secondSeperatorIndex >= 0)
      {
        messageId = line.substring(firstSeperatorIndex, secondSeperatorIndex);
        messageId.trim();
        // Message id has the last character as S,E,W,I depending on the severity
        severityChar = messageId.charAt(messageId.length() - 1);

      }

      firstSeperatorIndex = secondSeperatorIndex;
      secondSeperatorIndex = line.indexOf("\t", firstSeperatorIndex + 1);

      firstSeperatorIndex = secondSeperatorIndex;
      secondSeperatorIndex = line.indexOf("\t", firstSeperatorIndex + 1);
      if (secondSeperatorIndex >= 0)
      {
        messageSource = line.substring(firstSeperatorIndex, secondSeperatorIndex);

        messageSource.trim();
      }

      firstSeperatorIndex = secondSeperatorIndex;
	  
      // For audit line messageText starts here to the end of the line
      messageText = line.substring(firstSeperatorIndex);

      messageText.trim();

      int userNameIndex = messageText.indexOf("User Name:");
      int commandNameIndex = messageText.indexOf("Command Name:");
      int parametersIndex = messageText.indexOf("Parameters:");

      // All three markers must be present and past position 0. They must also appear in this
      // order, or substring throws and the exception goes to the handler.
      if ((userNameIndex > 0) && (commandNameIndex > 0) && (parametersIndex > 0))
      {
        // Each value runs from the end of its marker to the start of the next marker, so it keeps
        // any surrounding spaces.
        userNameExtendedElementValue = messageText.substring(userNameIndex + "User Name:".length(), commandNameIndex);
        commandNameExtendedElementValue = messageText.substring(commandNameIndex + "Command Name:".length(), parametersIndex);
        parametersExtendedElementValue = messageText.substring(parametersIndex + "Parameters:".length());
      }
    }
    catch (Exception e)
    {
      getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("SAN_FS_LOG_PARSER_ERROR_"), curLineNumber, line);
    }
  }// parseAudit Line

  	/**
   	* get Log Type
   	* @param line 
   	* @return The logType is returned as Event{0}, Audit{1} and Trace{2}
   	*/
  	private int getLogType(String line)
  	{   
    	int logType = 3;  

    	// "User Name:" is tested first, so a line containing both it and "TID:" is treated as an
    	// audit line.
    	if ((line.indexOf("User Name:")) >= 0)
    	{
      		logType = 1;  // audit
    	}
    	else if ((line.indexOf("TID:")) >= 0)
    	{
      		// if TID: found then it is trace line
      		logType = 2; // trace
    	}
    	else
    	{
      		// Any line matching neither marker is parsed as an event line, even if it is
      		// malformed.
      		logType = 0; // event
		}

    	return logType;

  	} // getlogType()
		
	/**
   	*
	* @return the name of the log parser
	*/ 	
	public String getName() {
		return "SAN File System";
	}
	
	/**
	 * @return the version of the log file
	 */
	public String getVersion() {
		return "1.2";
	}
	
	/**
	 * Provide the date formats used in the log file to be parsed.
	 * @return String[] containing all the date formats used in the log file to be parsed.
	 */ 
	public String[] getDefaultDateFormats() {
	  	// Both timestamp forms are accepted: plain seconds and seconds with milliseconds.
	  	String[] defaultDateFormats = new String[2];
	  	defaultDateFormats[0] = "yyyy-MM-dd HH:mm:ss";
	  	defaultDateFormats[1] = "yyyy-MM-dd HH:mm:ss:SSS";
	  	return defaultDateFormats;
	}
	/**
	 * Pre-Parse the log.  This method is called to do anything necessary to the log file before the parsing starts.
	 * A record count is initialized to 0 during the preParse.
	 * A private map, mapSubcomponents, built in the preParse call is used.
	 * @throws LogParserException when exceptions are encountered during the preParse.
	 */ 
	public void preParse() throws LogParserException {
		// The base pre-parse runs first, then the subcomponent map is built. getSubComponent needs
		// the map, so this must happen before any parseNext call.
		super.preParse();
		
		buildSubcomponentMap();
		// recordCount is reset here so the empty-file check in parseNext applies to this file
		// only.
		recordCount = 0;
	}
	
	/**
	 * This method is called to build a HashMap of the subcomponent id and the subcomponent description. 
	 * This map is a private field.
	 */
	public void buildSubcomponentMap(){
		
		// Each call replaces the map as a whole; keys are the two-character codes taken from
		// message ids.
		mapSubcomponents = new HashMap();

		//Administration Services section
		mapSubcomponents.put( "AD", "Administration Service - Basic Administration Messages");
		mapSubcomponents.put( "SM", "Administration Session Manager");

		//Server B-Tree Index Manager
		mapSubcomponents.put( "BT", "B-Tree Index Manager");

		//Cluster Manager
		mapSubcomponents.put( "CM", "Cluster Manager");

		//Database
		mapSubcomponents.put( "DB", "Database");

		//Direct Local Disk I/O
		mapSubcomponents.put( "IO", "Direct Local Disk I/O Manager");

		//Action Dispatcher
		mapSubcomponents.put( "DP", "Action Dispatcher");

		//Free Space Map
		mapSubcomponents.put( "FS", "Free Space Map");

		//Server fsck
		mapSubcomponents.put( "CK", "Server fsck");

		//Global Disk I/O
		mapSubcomponents.put( "GI", "Global Disk I/O Manager");

		//Global Root Directory
		mapSubcomponents.put( "GR", "Global Root Directory Manager");

		//Group Services
		mapSubcomponents.put( "GS", "Group Services");

		//High Availability Manager
		mapSubcomponents.put( "HA", "High Availability Manager");

		//Lock/Lease Manager
		mapSubcomponents.put( "LM", "Lock/Lease Manager");

		//Logical Volume Manager
		mapSubcomponents.put( "LV", "Logical Volume Manager");

		//Message Formatter
		mapSubcomponents.put( "MG", "Message Formatter");

		//NET
		mapSubcomponents.put( "NE", "Net");

		//Object Meta-Data
		mapSubcomponents.put( "OM", "Object Meta-Data Manager");

		//Run-Time Options Processor
		mapSubcomponents.put( "OP", "Run-Time Options Processor");

		//Policy
		mapSubcomponents.put( "PC", "Policy");

		//Server Program
		mapSubcomponents.put( "PG", "Server Program");
		mapSubcomponents.put( "NL", "Server Program messages, default catalog nlsmsg");
		mapSubcomponents.put( "IL", "Server RPM");


		//Standard Container Schema
		mapSubcomponents.put( "SC", "Standard Container Schema Manager");

		//Protocol Transaction
		mapSubcomponents.put( "TM", "Protocol Transaction Manager");


		//Version Control
		mapSubcomponents.put( "VC", "Version Control Manager");

		//Write Ahead Log
		mapSubcomponents.put( "WA", "Write Ahead Log");

		//Storage Tank Protocol
		mapSubcomponents.put( "TP", "Storage Tank\ufffd Protocol");

		//Collections Classes
		mapSubcomponents.put( "CC", "Collection Classes");

		//Foundation Classes
		mapSubcomponents.put( "FC", "Foundation Classes");

		//Global Memory Manager
		mapSubcomponents.put( "GM", "Global Memory Manager");

		//Internet Protocol Services
		mapSubcomponents.put( "IP", "Internet Protocol Services");

		//LALR Parser Generator
		mapSubcomponents.put( "LP", "LALR Parser Generator");

		//National Language Compiler
		mapSubcomponents.put( "NC", "National Language Compiler");

		//National Language Support
		mapSubcomponents.put( "NS", "National Language Support");

		//Utility
		mapSubcomponents.put( "UC", "Utility");

		//SANFS CIMOM providers (error messages)
		mapSubcomponents.put( "NP", "SANFS CIMOM providers (error messages)");

		//SAN FS UI Console Scripts
		mapSubcomponents.put( "WU", "SAN FS UI Console Scripts");

		//Provider messages
		mapSubcomponents.put( "AP", "Provider messages");

		//Script messages
		mapSubcomponents.put( "AS", "Script messages");

		//CLI,CIM, and common errors to CLI and GUI
		mapSubcomponents.put( "CI", "CLI, CIM, and common errors to CLI and GUI");

		//ICAT UI Framework
		mapSubcomponents.put( "UI", "ICAT UI Framework");

		//GUI errors
		mapSubcomponents.put("NW", "GUI errors");

		//Client Common User (common to all)
		mapSubcomponents.put( "CU", "Client Common User (common to all)");

		//stfsclient
		mapSubcomponents.put("CL", "stfsclient");

		//stfsmount
		mapSubcomponents.put("MO", "stfsmount");

		//Client AIX messages
		mapSubcomponents.put("DI", "Client AIX User (only)");
		// Several codes share one description, so a description alone does not identify the code.
		mapSubcomponents.put("DR", "Client AIX User (only)");
		mapSubcomponents.put("ST", "Client AIX User (only)");
		mapSubcomponents.put("UM", "Client AIX User (only)");
		mapSubcomponents.put("IA", "Client AIX lpp install scripts");

		//EXCLUSIVE FOR AIX KERNEL ERRORS
		mapSubcomponents.put("AK", "Client AIX Kernel");

		//Client Setup perl script
		mapSubcomponents.put("CS", "Client Setup perl script");

		//Client Windows
		mapSubcomponents.put("CW", "Client Windows");

	}		
	
}
