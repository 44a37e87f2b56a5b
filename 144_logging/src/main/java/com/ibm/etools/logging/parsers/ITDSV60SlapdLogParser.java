package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class ITDSV60SlapdLogParser extends AbstractLogParser {

  //private variables
  private String currentLine = "";
  private String creationTimeString = null;
  private StringBuffer extendedMsgBuffer = new StringBuffer();
  private String messageID = null;
  private int sev = 0;
  private int newrecord = 0;

  /*
   * (non-Javadoc)
   * @see com.ibm.etools.logging.parsers.ILogParser#getDefaultDateFormats()
   */
  public String[] getDefaultDateFormats() {
    return new String[] {"MMM dd HH:mm:ss yyyy", "MM/dd/yy hh:mm:ss aa", "MM/dd/yy HH:mm:ss Z", "MM/dd/yyyy HH:mm:ss a", "MM/dd/yy HH:mm:ss", "yy/MM/dd HH:mm:ss", "yyyy-MM-dd-HH:mm:ss.SSSZ"};
  }

  public String getVersion() {
    return "5.1.2";
  }

  public String getName() {
    return "IBM Tivoli Directory Server Error Log";
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.etools.logging.parsers.ILogParser#ParseNext()
   */
  public CommonBaseEvent[] parseNext() throws LogParserException {

    //set return object to null
    CommonBaseEvent[] temp = null;

    //reset the arrayindex (index of current messages)
    arrayIndex = 0;

    try {

      do {

        //if the previous read didnt trigger a new entry
        if (newrecord == 0) {
          //then read a new line
          currentLine = readALine();

          //reset the buffer used for message
          resetBuffer(extendedMsgBuffer);

          //reset the filtering data
          messageID = null;
          sev = 0;
          newrecord = 0;
        } else {
          //reset the buffer used for message
          resetBuffer(extendedMsgBuffer);

          //reset the filtering data
          messageID = null;
          sev = 0;
          newrecord = 0;
        }

        //check EOF
        if (currentLine == null) {
          break;
        }

        if (currentLine.trim().length() == 0) {
          continue;
        }

        //if filtering is on
        if (filterExitClassInstance != null) {
          // A filter error is reported and the line is still parsed, since pass stays true.
          try {
            boolean pass = true;
            if (currentLine != null) {
              //run the filter
              pass = filterExitClassInstance.filter(currentLine);
            }
            //if doesnt pass then dont continue on with parsing this entry
            if (!pass) {
              // Rejected lines are dropped. The loop then reads a new line, because newrecord is 0
              // at this point.
              continue;
            }
            //handle errors thrown from filter
          } catch (AdapterException e) {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_"), curLineNumber, currentLine);
          }
        }

        //if there is content on this line then parse it, otherwise skip

        if (currentLine.trim().length() > 0) {

          //if this is a new message, then create a new message in the buffer
          if (messages[arrayIndex] == null) {
            messages[arrayIndex] = eventFactory.createCommonBaseEvent();
          }

          currentLine = currentLine.trim();

          //if this is available as a new record entry, then set that flag
          if (isFirstCreationTimeMessage() == 1) {
            //save this record, and create the message entry
            createMessageEntry();
            //increment the current message index
            arrayIndex++;
            //increment record count
            recordCount++;
          } else {
            //we know this is an invalid record, try to read another one
            resetBuffer(extendedMsgBuffer);

            //reset the filtering data
            messageID = null;
            sev = 0;
            newrecord = 0;
            // An unrecognised line that is not part of a record is skipped, and the state is reset
            // so the next line starts clean.
            continue;
          }

        }

        //check if this is the end of the messages buffer
        if (arrayIndex == MessageArraySize) {
          //reset to 0 for next buffer and return current buffer
          arrayIndex = 0;
          return messages;
        }

      } while (currentLine != null);

      //if there were issues reading the file, or parsing records then log an error
      if (curLineNumber == 0 || recordCount == 0) {
        getExceptionHandler().handleException(LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
      }

    } catch (Exception e) {
      getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("ITDS_ERROR_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
    }

    //if we have reached EOF but have partial buffer then:
    if (arrayIndex != 0) {
      //set temp (return value) to all CBE event objects filled
      //fill other objects in the buffer with NULL
      for (int i = arrayIndex; i < MessageArraySize; i++) {
        messages[i] = null;
      }
      //set return object to the buffer
      temp = messages;
    } else {
      //otherwise nothing in the buffer left to return
      temp = null;

      //and mark EOF
      setEndOfFile();
    }

    return temp;
  }

  /* Helper method to create a single message entry from the Directory log file
   */
  private void createMessageEntry() throws LogParserException {

    //temp string buffer
    StringBuffer tempSB = null;

    try {
      if (messages[arrayIndex] == null)
        messages[arrayIndex] = eventFactory.createCommonBaseEvent();

      //  initialize CBE Event
      messages[arrayIndex].init();

      messages[arrayIndex].setGlobalInstanceId(Guid.generate());

      //create the source component Identification
      messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
      messages[arrayIndex].getSourceComponentId().init();

      //Add the timestamp
      if (creationTimeString != null) {
        messages[arrayIndex].setCreationTime(creationTimeString);
        // The time is cleared after use so it cannot leak into a later record that has no time of
        // its own.
        creationTimeString = null;
      }

      //set message
      if (extendedMsgBuffer.length() > 1024) {
        //if extendedMsgBuffer string is longer than 1024 characters, then create an extended data element
        tempSB = new StringBuffer(extendedMsgBuffer.substring(0, 1024));
        messages[arrayIndex].setMsg(tempSB.toString());
        tempSB = new StringBuffer(extendedMsgBuffer.toString());
        messages[arrayIndex].addExtendedDataElement(createStringEDE("message", tempSB.toString()));
      } else {
        tempSB = new StringBuffer(extendedMsgBuffer.toString());
        messages[arrayIndex].setMsg(tempSB.toString());
      }

      tempSB = null;

      //add message data element if any, if one exists
      if (messageID != null) {
        messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
        messages[arrayIndex].getMsgDataElement().init();
        messages[arrayIndex].getMsgDataElement().setMsgId(messageID);
        messages[arrayIndex].getMsgDataElement().setMsgIdType("IBM6.3.1");
      } else //otherwise write out an empty msg data element
      {
        messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
        messages[arrayIndex].getMsgDataElement().init();
        messages[arrayIndex].getMsgDataElement().setMsgId("");
      }

      //Set the CommonBase event severity level if a severity filter has not yet been set
      if ((!sensorFilterExitHelper.isSeverityFilterSet()) && (sev > 0))
        messages[arrayIndex].setSeverity((short)sev);

      messages[arrayIndex].getSourceComponentId().setComponent("IBM Tivoli Directory Server");
      messages[arrayIndex].getSourceComponentId().setComponentType("DirectoryServer");
      messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName");
      messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
      messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);
      //subcomponent is set to unknown
      messages[arrayIndex].getSourceComponentId().setSubComponent("Unknown");

      // The situation is chosen from the first line's text only, because the continuation lines
      // are appended after this call.
      messages[arrayIndex].setSituation(detectSituation(extendedMsgBuffer.toString()));

      //read next line
      while (currentLine != null) {
        //read new line
        currentLine = readALine();

        //EOF reached, nothing more to add to this record
        if (currentLine == null) {
          break;
        }

        //if we reached a new  date time string then we are done
        if (isFirstCreationTimeMessage() == 1) {
          // The line that starts the next record has already been read and its text appended to
          // extendedMsgBuffer by isFirstCreationTimeMessage, so newrecord tells parseNext to reuse
          // currentLine instead of reading a fresh one.
          newrecord = 1;
          return;
        } else {
          //otherwise add it to the buffer
          extendedMsgBuffer.append(LogParserConstants.LINE_SEPARATOR);
          extendedMsgBuffer.append(currentLine);
          //if extendedMsgBuffer string is longer than 1024 characters, then create an extended data element
          if (extendedMsgBuffer.length() > 1024) {
            tempSB = new StringBuffer(extendedMsgBuffer.substring(0, 1024));
            messages[arrayIndex].setMsg(tempSB.toString());
            tempSB = new StringBuffer(extendedMsgBuffer.toString());
            messages[arrayIndex].addExtendedDataElement(createStringEDE("message", tempSB.toString()));
          } else {
            tempSB = new StringBuffer(extendedMsgBuffer.toString());
            messages[arrayIndex].setMsg(tempSB.toString());
          }
        }
      }

    } catch (Exception e) {
      getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("ITDS_ERROR_LOG_CBE_RECORD_PARSER_ERROR_"), curLineNumber, currentLine);
    }
  }

  private Situation detectSituation(String message) throws LogParserException {
    Situation cbeSituation = eventFactory.createSituation();
    try {
      //If the message has a sensible length
      if (message.trim().length() > 0) {

        //if the message indicates startup
        if ((message.indexOf("starting") >= 0) || (message.indexOf("Starting") >= 0) || (message.indexOf("initialized") >= 0)) {
          StartSituation cbeStartSituation = eventFactory.createStartSituation();
          cbeStartSituation.setReasoningScope("INTERNAL");
          cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
          cbeStartSituation.setSituationQualifier("START INITIATED");
          cbeSituation.setCategoryName("StartSituation");
          cbeSituation.setSituationType(cbeStartSituation);
        }
        //if the message indicates loading or a config change
        else if ((message.startsWith("Plugin") && (message.indexOf("successfully loaded") >= 0)) || ((message.indexOf("configuration") >= 0) && (message.indexOf("changed") >= 0))) {
          ConfigureSituation cbeConfigureSituation = eventFactory.createConfigureSituation();
          cbeConfigureSituation.setReasoningScope("INTERNAL");
          cbeConfigureSituation.setSuccessDisposition("SUCCESSFUL");
          cbeSituation.setCategoryName("ConfigureSituation");
          cbeSituation.setSituationType(cbeConfigureSituation);
        }
        //otherwise if error message there
        else if (message.startsWith("Failed to initialize")) {
          StartSituation cbeStartSituation = eventFactory.createStartSituation();
          cbeStartSituation.setReasoningScope("INTERNAL");
          cbeStartSituation.setSuccessDisposition("UNSUCCESSFUL");
          cbeStartSituation.setSituationQualifier("START INITIATED");
          cbeSituation.setCategoryName("StartSituation");
          cbeSituation.setSituationType(cbeStartSituation);
        }
        //otherwise if the message indicates startup complete
        else if ((message.indexOf("Started") >= 0) || (message.indexOf("started") >= 0)) {
          StartSituation cbeStartSituation = eventFactory.createStartSituation();
          cbeStartSituation.setReasoningScope("INTERNAL");
          cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
          cbeStartSituation.setSituationQualifier("START COMPLETED");
          cbeSituation.setCategoryName("StartSituation");
          cbeSituation.setSituationType(cbeStartSituation);
        }
        //otherwise if the message indicates request completion
        else if (message.indexOf("requested") >= 0) {
          RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
          cbeRequestSituation.setReasoningScope("INTERNAL");
          cbeRequestSituation.setSuccessDisposition("SUCCESSFUL");
          cbeRequestSituation.setSituationQualifier("REQUEST COMPLETED");
          cbeSituation.setCategoryName("RequestSituation");
          cbeSituation.setSituationType(cbeRequestSituation);
        }
        //otherwise if the message indicates server stopped
        else if ((message.startsWith("Terminating server")) || (message.indexOf("terminating server.") >= 0)) {

          StopSituation cbeStopSituation = eventFactory.createStopSituation();
          cbeStopSituation.setReasoningScope("INTERNAL");
          cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
          cbeStopSituation.setSituationQualifier("STOP INITIATED");
          cbeSituation.setCategoryName("StopSituation");
          cbeSituation.setSituationType(cbeStopSituation);
        }
        //otherwise make it a generic report situation
        else {
          ReportSituation cbeReportSituation = eventFactory.createReportSituation();
          cbeReportSituation.setReasoningScope("INTERNAL");
          cbeReportSituation.setReportCategory("LOG");
          cbeSituation.setCategoryName("ReportSituation");
          cbeSituation.setSituationType(cbeReportSituation);
        }
      }

      //otherwise make it a generic report situation
      else {
        ReportSituation cbeReportSituation = eventFactory.createReportSituation();
        cbeReportSituation.setReasoningScope("INTERNAL");
        cbeReportSituation.setReportCategory("LOG");
        cbeSituation.setCategoryName("ReportSituation");
        cbeSituation.setSituationType(cbeReportSituation);
      }

    } catch (Exception e) {
      getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("ITDS_ERROR_LOG_CREATE_SITUATION_ERROR_"), curLineNumber, currentLine);
    }

    return cbeSituation;
  }

  /** Resets the contents of the given StringBuffer.
   * 
   * @param data  The StringBuffer to reset.
   */
  public void resetBuffer(StringBuffer data) {
    // This empties the buffer in place, so other code holding a reference to it sees the cleared
    // contents.
    if (data != null)
      data.replace(0, data.length(), "");
  }

  /* Returns 1 if this is a new message string entry. This will trigger the
   * rest of the create message entry function, to begin reading the rest of the
   * message for this entry starting with the next line.
   */
  private int isFirstCreationTimeMessage() throws LogParserException {
    int result = 0;

    // This compares references, not contents, so an empty line read from the file is not excluded
    // here; it is excluded only by the trim and the positional checks that follow.
    if ((currentLine != null) && (currentLine != "")) {

      String line = currentLine.trim();

      //set creation time to null
      String dateString = null;

      try {
        // Branches are tried in order and the first match wins, so a line matching an earlier
        // pattern never reaches a later one. Index checks stop at the first failing test because
        // of short-circuit evaluation, but a line of exactly 20 characters passes the length test
        // and then throws at charAt(20); the catch below turns that into "not a first line".
        if ((line.length() >= 20) && (line.charAt(3) == ' ') && (line.charAt(6) == ' ') && (line.charAt(9) == ':') && (line.charAt(12) == ':') && (line.charAt(15) == ' ') && (line.charAt(20) == ' ')) {
          //then process
          dateString = currentLine.substring(0, 20).trim();
          String messageString = currentLine.substring(20).trim();
          extendedMsgBuffer.append(messageString);
          //this is a first line
          result = 1;
        } else if ((line.length() >= 28) && (line.charAt(2) == '/') && (line.charAt(5) == '/') && (line.charAt(8) == ' ') && (line.charAt(11) == ':') && (line.charAt(14) == ':') && (line.charAt(28) == ' ')) {
          //short date followed by a message ID
          //then process
          dateString = currentLine.substring(0, 17).trim();
          String messageString = currentLine.substring(18).trim();

          if (sensorFilterExitHelper.isSeverityFilterSet())
            messages[arrayIndex].setSeverity(sensorFilterExitHelper.getCurrentEventSeverity());
          else {
            if (currentLine.length() >= 28) {
              messageID = currentLine.substring(18, 28);
              //sets the severity
              if (messageID.charAt(9) == 'E') {
                sev = 50;
              } else if (messageID.charAt(9) == 'W') {
                sev = 30;
              }
            }
          }

          extendedMsgBuffer.append(messageString);
          //this is a first line
          result = 1;
        } else if ((line.length() >= 16) && (line.charAt(2) == '/') && (line.charAt(5) == '/') && (line.charAt(10) == ' ') && (line.charAt(13) == ':') && (line.charAt(16) == ':')) {
          //date with a four digit year, e.g.:
          //03/01/2009 11:57:26 12/03/08 11:15:04 IBM6203E Unable to borrow a connection
          //then process
          dateString = currentLine.substring(0, 22).trim();
          String messageString = currentLine.substring(23).trim();

          if (sensorFilterExitHelper.isSeverityFilterSet())
            messages[arrayIndex].setSeverity(sensorFilterExitHelper.getCurrentEventSeverity());
          else {
            messageID = currentLine.substring(23, 33);
            //sets the severity
            if (messageID.charAt(9) == 'E') {
              sev = 50;
            } else if (messageID.charAt(9) == 'W') {
              sev = 30;
            }
          }
          extendedMsgBuffer.append(messageString);
          //this is a first line
          result = 1;

        }

        //short date without a message ID
        else if ((line.length() >= 14) && (line.charAt(2) == '/') && (line.charAt(5) == '/') && (line.charAt(8) == ' ') && (line.charAt(11) == ':') && (line.charAt(14) == ':')) {
          //then process
          dateString = currentLine.substring(0, 17).trim();
          String messageString = currentLine.substring(18).trim();
          extendedMsgBuffer.append(messageString);
          //this is a first line
          result = 1;

        }

        //date separated from the message ID by a double dash
        else if (line.indexOf("--") == 29) {
          //then process
          dateString = currentLine.substring(0, currentLine.indexOf("--"));
          String messageString = currentLine.substring(currentLine.indexOf("--") + 2).trim();

          if (sensorFilterExitHelper.isSeverityFilterSet())
            messages[arrayIndex].setSeverity(sensorFilterExitHelper.getCurrentEventSeverity());
          else {
            messageID = currentLine.substring(currentLine.indexOf("--") + 2, currentLine.indexOf("--") + 12).trim();
            //sets the severity
            if (messageID.charAt(9) == 'E') {
              sev = 50;
            } else if (messageID.charAt(9) == 'W') {
              sev = 30;
            }
          }
          extendedMsgBuffer.append(messageString);
          //this is a first line
          result = 1;

        }
        //date followed by a message ID ending at column 42
        else if ((line.indexOf(" ") == 42) && (line.charAt(26) == ':')) {
          //then process
          dateString = currentLine.substring(0, 29);
          String messageString = currentLine.substring(32).trim();

          if (sensorFilterExitHelper.isSeverityFilterSet())
            messages[arrayIndex].setSeverity(sensorFilterExitHelper.getCurrentEventSeverity());
          else {
            messageID = currentLine.substring(32, 42).trim();
            //sets the severity
            if (messageID.charAt(9) == 'E') {
              sev = 50;
            } else if (messageID.charAt(9) == 'W') {
              sev = 30;
            }
          }
          extendedMsgBuffer.append(messageString);
          //this is a first line
          result = 1;

        }

        //message ID at the start of the line, without a date
        else if (line.indexOf("  ") == 8) {
          //then process
          dateString = "";
          String messageString = currentLine.trim();

          if (sensorFilterExitHelper.isSeverityFilterSet())
            messages[arrayIndex].setSeverity(sensorFilterExitHelper.getCurrentEventSeverity());
          else {
            messageID = currentLine.substring(0, currentLine.indexOf("  ")).trim();
            //sets the severity
            if (messageID.charAt(7) == 'E') {
              sev = 50;
            } else if (messageID.charAt(7) == 'W') {
              sev = 30;
            }
          }
          extendedMsgBuffer.append(messageString);
          //this is a first line
          result = 1;

        } else if ((line.indexOf(" ") == 12) && (line.charAt(18) == ' ')) {
          //then process
          dateString = "";
          String messageString = currentLine.trim();
          extendedMsgBuffer.append(messageString);
          //this is a first line
          result = 1;
        } else if (line.indexOf("version: 1") >= 0) {
          //version: 1
          //then process
          dateString = "";
          String messageString = currentLine.trim();
          extendedMsgBuffer.append(messageString);
          //this is a first line
          result = 1;
        } else {
          //not a valid first and treat this line as part of the message
          result = 0;
        }

      } //end try
      catch (Exception e) {
        //not a recognized first line
        result = 0;
      }

      //allow the override
      //Parse Date and save
      if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
        creationTimeString = sensorFilterExitHelper.getCurrentEventCreationTime();
      } else
        creationTimeString = getFormattedCreationTime(dateString);

    } //ends if line has contents to check

    return result;
  }
}
