/*
 * Turns software package log blocks into Common Base Events. While outside a block, header lines
 * (Software Package, Operation, Mode, Time, Log File) are copied into fields. A line of ten equals
 * signs opens a block; inside it, each line starting with DIS begins a new message whose ID sets
 * severity and message data, and any other line is appended to that message's text.
 * createMessageEntry builds one event from the header fields, the pending ID and the text buffer,
 * then clears the ID and the buffer; resetAll clears the header fields after the closing equals
 * line. messageFlag and the counters parseCount, addCount and recordParsed are fields, so a block
 * cut short by a full event array resumes on the next parseNext call.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * Parser for IBM Tivoli Configuration Manager, Version 4.2.1 software package
 * logs.
 */

public class TCMV421SoftwarePackageLogParser extends AbstractLogParser {

  /**
   * Line under examination; parseNext, the extract methods and findCreationTime all read this
   * field instead of taking a parameter.
   */
  private String currentLine;

  /**
   * Text of the message being built: the DIS line is appended as is, other lines are each followed
   * by a space, and createMessageEntry empties it after every event.
   */
  private StringBuffer extendedMsgBuffer = new StringBuffer();

  /**
   * True between the opening and closing equals lines; while it is set, header keywords count as
   * message text.
   */
  private boolean messageFlag;

  private String softwarePackageString = null;

  private String subComponentString = null;

  private String modeString = null;

  private String creationTimeString = null;

  private String LogFileString = null;

  /**
   * Number of DIS lines seen so far; when addCount equals parseCount - 1, one DIS message is still
   * waiting in the buffer.
   */
  private long parseCount = 0;

  private int addCount = 0;

  /**
   * Counts DIS messages not yet turned into events; it rises on each DIS line and is decremented
   * just before each pending message is flushed.
   */
  private int recordParsed = 0;

  /**
   * ID of the pending message, taken from the DIS line up to its first space; null when that line
   * has no space or no DIS line has come since the last event.
   */
  String msgIdString = null;

  public String[] getDefaultDateFormats() {
    return new String[] { "yyyy-MM-dd HH:mm:ss" }; //$NON-NLS-1$
  }

  /**
   * Fills messages from index 0 and returns it when it is full, after a block closes, or at end of
   * input; unused slots are set to null, and null is returned with end of file set when no event
   * was made.
   */
  public CommonBaseEvent[] parseNext() throws LogParserException {
    CommonBaseEvent[] temp = null;
    arrayIndex = 0;
    try {
      while ((currentLine = readNextLine()) != null) {
        currentLine = currentLine.trim();

        // Asterisk lines are skipped even inside a block, so they never reach the message text.
        if (currentLine.length() == 0 || currentLine.startsWith("********")) { //$NON-NLS-1$
          // skip lines that are spaces or starting with *** (not used)
          continue;
        } else if (currentLine.startsWith("==========") && !messageFlag) { //$NON-NLS-1$
          // Valid line detected, set messageFlag to true
          messageFlag = true;
          continue;
        } else if (currentLine.startsWith("Software Package") && !messageFlag) { //$NON-NLS-1$
          // Software Package line. Record its value
          extractSoftwareComponent();
          continue;
        } else if (currentLine.startsWith("Operation:") && !messageFlag) { //$NON-NLS-1$
          // Sub Component line. Record its value
          extractSubComponent();
          continue;
        } else if (currentLine.startsWith("Mode") && !messageFlag) { //$NON-NLS-1$
          // Mode line. Record its value;
          extractMode();
          continue;
        } else if (currentLine.startsWith("Time:") && !messageFlag) { //$NON-NLS-1$
          // Time line. Record its value;
          findCreationTime();
          // For example, "Time: 2005-04-12 17:14:57" yields the text after the colon, which
          // matches the default date format.
          continue;
        } else if (currentLine.startsWith("Log File") && !messageFlag) { //$NON-NLS-1$
          // Log File line. Record its value;
          extractLogFileField();
          continue;
        } else if (messageFlag) {
          // Message text. Append text to extended message buffer
          // Extract message id and severity if it exists first.
          // Then append the rest.
          currentLine = currentLine.trim();
          // if currentline is empty, it should be ignored
          if ( currentLine.length() == 0 ) continue;
          // Message text ending
          if (currentLine.startsWith("==========")) { //$NON-NLS-1$
            // Closing equals line: flush whatever the block still holds.
            messageFlag = false;
            // Only with parseCount > addCount, && it is the last record of this part
            // Then add it.
            if ( addCount != (parseCount - 1) && recordParsed <= 0)
            {
              // No DIS message is pending, as in a block of plain text only (say parseCount 1,
              // addCount 1 from an earlier block, recordParsed 0), so the buffered text becomes
              // one event with no message ID; the first block of the input (all counts 0) takes
              // this path too.
              if (recordParsed == 0) {
                createMessageEntry();
              }
            } else {
              // A DIS message is pending (addCount == parseCount - 1), so recordParsed drops from
              // 1 to 0 and the buffer becomes the block's last event.
              --recordParsed;
              createMessageEntry();
            }

            // Header fields are cleared only after the block's last event, so every event of one
            // block shares the same header values.
            resetAll();
            // Leaving the loop here makes parseNext return after each block instead of going on to
            // fill the array.
            break;
          }
          // Text before the first DIS line of a block also lands in the buffer and so becomes the
          // start of that message.
          if (!currentLine.startsWith("DIS")) {
            // Not a message ID line. Append the text
            extendedMsgBuffer.append(currentLine).append(" "); //$NON-NLS-1$
          } else {
            ++parseCount;
            ++recordParsed;
            // A second DIS line first flushes the previous message under the previous ID: with two
            // DIS lines, parseCount is 2 and recordParsed goes 2 to 1, the first event is built
            // (addCount 1), and the second message starts in the emptied buffer.
            if (recordParsed > 1) {
              --recordParsed;
              createMessageEntry();
            }
            String msgId = null;
            int spaceIndex = currentLine.indexOf(" ", 0); //$NON-NLS-1$
            if (spaceIndex >= 0) {
              msgId = currentLine.substring(0, spaceIndex);
            }
            extendedMsgBuffer.append(currentLine);
            msgIdString = msgId;
          }
        }

        // Checked after every line, so an array filled by a DIS flush is returned in mid-block;
        // messageFlag and the buffer carry over to the next call.
        if (arrayIndex == MessageArraySize) {
          arrayIndex = 0;
          return messages;
        }

      }// end of while
      
      // Add the last parsed record if it has not been added yet
      if ( addCount == (parseCount -1) ) {
         // At end of input, a DIS message still pending is emitted even though no closing equals
         // line was read.
         --recordParsed;
         createMessageEntry();
      }
      // reset boolean value
      messageFlag = false;
    } catch (Throwable e) {
      // Any failure goes to the exception handler; events already built are still returned below.
      getExceptionHandler().handleException(e, 
                                            LogParserUtilities.getResourceString("TCM_SOFTWARE_PACKAGE_LOG_PARSER_ERROR_"), //$NON-NLS-1$
                                            curLineNumber,
                                            currentLine);
    }
    
    // Reported on any call made before a line has been read or an event created.
    if (curLineNumber == 0L || recordCount == 0) {
      getExceptionHandler().handleException( LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_") ); //$NON-NLS-1$
	}
    
    // The array is reused between calls, so slots past the last event are set to null.
    if ( arrayIndex != 0 )
    {
      for ( int i = arrayIndex; i < MessageArraySize; i++ ){
        messages[i] = null;
      }
      temp = messages;
    }
    else
    {
      temp = null;
      setEndOfFile();
    }

    return temp;
  }

  /**
   * Clears only the header fields; the counters, messageFlag, msgIdString and the buffer are left
   * as they are.
   */
  private void resetAll() {
    softwarePackageString = null;
    subComponentString = null;
    modeString = null;
    creationTimeString = null;
    LogFileString = null;
  }

  private void createMessageEntry() throws LogParserException {
  try{
           // An event already in the slot from an earlier fill is reused, and init is called on it
           // before it is filled.
           if ( messages[arrayIndex] == null )
           {
                messages[arrayIndex] = eventFactory.createCommonBaseEvent();
           }
           messages[arrayIndex].init();
           messages[arrayIndex].setGlobalInstanceId( Guid.generate() );
           messages[arrayIndex].setSourceComponentId( eventFactory.createComponentIdentification() );
           messages[arrayIndex].getSourceComponentId().init();
          
           messages[arrayIndex].getSourceComponentId().setComponent("TCM_SPL#4.2.1");
           messages[arrayIndex].getSourceComponentId().setComponentType("http://www.ibm.com/namespaces/autonomic/Tivoli_componentTypes");
           messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName"); //$NON-NLS-1$
           
           messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
           messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);

          //creation time
          if (creationTimeString != null)
          {
            // Creation time and sequence number are set only when a Time: header was seen for the
            // current block.
            messages[arrayIndex].setCreationTime(creationTimeString);
            messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTimeString));
          }
          
           //severity
          if (msgIdString != null)
          {

            // Severity depends only on the ID's last letter, e.g. an ID ending in W gives 30.
            short tmpSeverity = findSeverity(msgIdString);
            
            if (messages != null && tmpSeverity > (short)0 )
               messages[arrayIndex].setSeverity(tmpSeverity);

            //msg id
            if (messages[arrayIndex].getMsgDataElement() == null)
            {
              // A message data element is created only when the event has none; otherwise the
              // existing one is updated.
              MsgDataElement msgDataElement = eventFactory.createMsgDataElement();
            
              msgDataElement.init();
              msgDataElement.setMsgId(msgIdString);
              msgDataElement.setMsgIdType("IBM3.2.4.1");
              messages[arrayIndex].setMsgDataElement(msgDataElement);
            }
            else
            {
               messages[arrayIndex].getMsgDataElement().setMsgId(msgIdString);
               messages[arrayIndex].getMsgDataElement().setMsgIdType("IBM3.2.4.1");
            }
          }
          
            //msg
            String msgElement = extendedMsgBuffer.toString();
            
            // Text over 1024 characters is cut for msg, and the full text is kept as the "message"
            // extended data element.
            if ( msgElement.length() > 1024 ){
              messages[arrayIndex].setMsg( msgElement.substring( 0, 1024 ) ); // set first 1024 characters on msg
              messages[arrayIndex].addExtendedDataElement( createStringEDE( "message", msgElement ) ); // put whole text into edes //$NON-NLS-1$
            }
            else {
              messages[arrayIndex].setMsg( msgElement );
            }
            //distribution id
            // Maybe null
            if (msgElement != null)
            {
              //To search word "Distribution ID" within msgElement
              int distIndex = msgElement.indexOf("Distribution ID");
              String distributionIdString = null;
              
              if (distIndex >= 0)
              {
                // Everything after " is " in the remainder is taken, e.g. "Distribution ID is
                // 1234.5678" gives " 1234.5678", trimmed below; without " is ", the text after the
                // first colon is used.
                String tmpLine = msgElement.substring(distIndex);
                
                // If position correct, it will hit here.
                if (tmpLine.indexOf(" is ") >= 0)
                  distributionIdString = tmpLine.substring(tmpLine.indexOf(" is ")+3);
                // Other seemingly invalid positions.           
                else if (tmpLine.indexOf(":") >= 0)
                  distributionIdString = tmpLine.substring(tmpLine.indexOf(":", 0)+1);
              }
              if (messages != null && distributionIdString != null )
              {
                  messages[arrayIndex].addExtendedDataElement(createStringEDE("Distribution ID", distributionIdString.trim()));
              }
            }
           
            // With an ID, the text and the ID pick the situation; without one, msg is null, so the
            // result is always a report situation.
            if (msgIdString != null && msgElement != null) {
              // parse message text. Set situation if possible
              messages[arrayIndex].setSituation( detectSituation( msgElement,
                                                                msgIdString ) );
            } 
            else{
              messages[arrayIndex].setSituation( detectSituation( null,
                                                                 msgElement ) );
            }
            
            //context
            //it is an optional field
            if (modeString != null)
            {
                // Mode and Log File values are attached as string extended data only when their
                // headers were present.
                messages[arrayIndex].addExtendedDataElement(createStringEDE("Mode", modeString));
            }

            if (LogFileString != null)
            {
               messages[arrayIndex].addExtendedDataElement(createStringEDE("Log File", LogFileString));
            }
            
            if (subComponentString != null)
            {
              messages[arrayIndex].getSourceComponentId().setSubComponent(subComponentString);
              //context - software package
              if (softwarePackageString != null)
              {              
                // The combined "operation_package" value is written back into
                // softwarePackageString before it is used as the context value.
                softwarePackageString = new StringBuffer(subComponentString).append("_").append(softwarePackageString).toString();
                
                ContextDataElement context = eventFactory.createContextDataElement();           

                context.setType("string");
                context.setName("Software Package");
                
                context.setContextValue(softwarePackageString);
                
                messages[arrayIndex].addContextDataElement(context);                
              }
            }
            
            // These counters advance only on success; if an exception is caught, the buffer and
            // the ID stay as they were.
            arrayIndex++;
            recordCount++;
            //Add count for finding if all message is added successfully. In order to add the last message
            addCount++;
            msgIdString = null;
            resetBuffer(extendedMsgBuffer);
         }  catch (Exception e) {
            getExceptionHandler().handleException(e, 
                                                  LogParserUtilities.getResourceString("TCM_SOFTWARE_PACKAGE_LOG_CBE_RECORD_PARSER_ERROR_"), //$NON-NLS-1$
                                                  curLineNumber,
                                                  currentLine);
         }

  }

  /**
   * Takes the text after the first colon, which the "Time:" prefix guarantees, and formats it with
   * the parser's date formats.
   */
  private void findCreationTime() {
    int index = currentLine.indexOf(":", 0); //$NON-NLS-1$
    String timeString = currentLine.substring(index + 1).trim();
    creationTimeString = getFormattedCreationTime(timeString);
  }

  private short findSeverity(String msgId) {
    if (msgId.endsWith("I")) //$NON-NLS-1$
       return 10;
    else if (msgId.endsWith("W")) //$NON-NLS-1$
       return 30;
    else if (msgId.endsWith("E")) //$NON-NLS-1$
       return 50;
    else if (msgId.endsWith("F")) //$NON-NLS-1$
       return 60;
    else
       return 10;    
  }

  /**
   * @param msg and message id
   * @return a Situation object with detected situation type
   * @throws LogParserException
   */
  private Situation detectSituation( String msg, String msgId )
    throws LogParserException {
    // Only a message containing "create" with an ID ending in E gives an unsuccessful
    // CreateSituation; every other case gives a LOG ReportSituation.
    Situation cbeSituation = eventFactory.createSituation();
    try{
    if ( msg != null && msgId != null 
         && msg.indexOf( "create" ) >= 0 && msgId.endsWith( "E" ) ) {
     
      CreateSituation cbeCreateSituation =
        eventFactory.createCreateSituation();
      cbeCreateSituation.setReasoningScope( "INTERNAL" );
      cbeCreateSituation.setSuccessDisposition( "UNSUCCESSFUL" );
     
      cbeSituation.setCategoryName( "CreateSituation" );
      cbeSituation.setSituationType( cbeCreateSituation );
    }
    else {
      ReportSituation cbeReportSituation = eventFactory.createReportSituation();
      cbeReportSituation.setReasoningScope( "INTERNAL" );
      cbeReportSituation.setReportCategory( "LOG" );
      cbeSituation.setCategoryName( "ReportSituation" );
      cbeSituation.setSituationType( cbeReportSituation );
    }
    return cbeSituation;
    }catch (Exception e) {
                // Any failure while building the situation is rethrown as a LogParserException.
                throw new LogParserException(LogParserUtilities.getResourceString("TCM_SOFTWARE_PACKAGE_LOG_CREATE_SITUATION__ERROR_")); //$NON-NLS-1$
            }
  }

  public String getName() {
    return "IBM Tivoli Configuration Manager Software Package log"; //$NON-NLS-1$
  }

  /**
   * This method can return the version if the version info is needed
   * 
   * @return version
   */
  public String getVersion() {
    // Fixed value, separate from the 4.2.1 written into the component name.
    return "5.1.2"; //$NON-NLS-1$
  }

  /**
   * A read failure is swallowed and reported as null, so the caller treats it as end of input.
   */
  private String readNextLine() {
    try {
      currentLine = readALine();
    } catch (LogParserException e) {
      currentLine = null;
    }
    return currentLine;
  }

  private void resetBuffer(StringBuffer data) throws LogParserException {
    try {
      if (data != null)
        data.replace(0, data.length(), ""); //$NON-NLS-1$
    } catch (Exception e) {
      throw new LogParserException(LogParserUtilities.getResourceString("TCM_SOFTWARE_PACKAGE_LOG_PARSER_ERROR_")); //$NON-NLS-1$
    }
  }

  /**
   * Keeps the trimmed text after the first colon; a line without a colon leaves the previous
   * value.
   */
  private void extractSoftwareComponent() {
    int index = currentLine.indexOf(":", 0); //$NON-NLS-1$
    if (index >= 0) {
      String tmpSP = currentLine.substring(index + 1);
      if (tmpSP != null) {
        softwarePackageString = tmpSP.trim();
      }
    }
  }

  private void extractSubComponent() {
    int index = currentLine.indexOf(":", 0); //$NON-NLS-1$
    if (index >= 0) {
      subComponentString = currentLine.substring(index + 1).trim();
    }
  }

  private void extractMode() {
    int index = currentLine.indexOf(":", 0); //$NON-NLS-1$
    if (index >= 0) {
      modeString = currentLine.substring(index + 1).trim();
    }
  }

  /**
   * Unlike the other extractors, the value is not trimmed, so the space after the colon stays.
   */
  private void extractLogFileField() {
    int index = currentLine.indexOf(":", 0); //$NON-NLS-1$
    if (index >= 0) {
      LogFileString = currentLine.substring(index + 1);
    }
  }  
}
