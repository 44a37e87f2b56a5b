/*
 * Turns a database agent log into Common Base Events, returned in batches of up to
 * MessageArraySize. getLogRecord builds each record from a header line plus its continuation
 * lines, holding the next header in nextLine. parseNext takes the date from any "Time" entry,
 * applies the filter exit, then has parseEachRecord fill the per-record fields.
 * createCBEventRecord copies those fields into the next slot of the shared messages array. The
 * per-record fields are cleared for each record, but date and time carry over, so a record without
 * its own time reuses the last one seen.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.Date;
import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class ITMDBAgentLogParser extends AbstractLogParser {

  /**
   * Starts as "date time", then holds the formatted value or the one the creation-time filter
   * supplies.
   */
  private String creationTime;
  private String currentLine = null;
  private StringBuffer logMessage = new StringBuffer();
  private short severity;
  private String messageId; 
  /**
   * Not cleared per record: a record that gives a source name instead of "(time)" keeps the
   * previous record's time.
   */
  private String time;
  private String date;
  /**
   * Header line read ahead by getLogRecord that ends the previous record; it starts the next
   * record on the following call.
   */
  private String nextLine = null;
  
  // extended data elements
  private String sourceName;
  private String sourceLineNumber;
  private String cursorName;
  private String collectorScript;
  private String sqlState;
  private String nativeError;
  private String rc;
  
  private static final String STRING_TIME = "Time";
  private static final String STRING_SQLSTATE = "SQLSTATE";
  private static final String STRING_NATIVE_ERROR = "Native error";
  private static final String STRING_RC = "rc =";
  private static final String STRING_MESSAGE = "Message:";
  
  private static final String SITUATION_STARTING = "Starting";
  private static final String SITUATION_PARSING = "parsing";
  private static final String SITUATION_PARSING_ENDED = "parsing ended";
  private static final String SITUATION_SUCCESSFUL = "successful";
  
	/**
	 * The record date comes from "Time" entries in the log (see resetRecordDate), so the UI date
	 * is switched off before the base class reads the settings.
	 */
	public void setConfiguration(Hashtable config) throws LogParserException
	{
		// the date is taken from the log records, not from the UI
		config.put("useDateFromUi", "false");

		super.setConfiguration(config);
	}

  public ITMDBAgentLogParser() {
    super();
    this.time = "00:00:00";
    this.date = "";
  }

  public String getName() {
    return "IBM Tivoli Monitoring (ITM) Database Agent Log";
  }

  public String getVersion() {
    return "5.1.2";
  }

  public String[] getDefaultDateFormats() {
    String[] dateFormats = { "yyyy/dd/MM HH:mm:ss" };
    return dateFormats;
  }

  /**
   * Each call resets arrayIndex and refills messages from slot 0, returning the array once it is
   * full. At end of input it returns the partly filled array with the unused tail set to null, or
   * null with end of file set if nothing was added.
   */
  public CommonBaseEvent[] parseNext() throws LogParserException {
    try {
      arrayIndex = 0;

      while ((currentLine = getLogRecord()) != null) {

        // Records are never empty, since getLogRecord skips blank lines; this check guards only
        // against an empty record.
        if (currentLine.length() == 0)
          continue;

        // pick up the current date from a "Time" entry
        resetRecordDate(currentLine);

        if (filterExitClassInstance != null) {
          try {
            boolean pass;
            pass = filterExitClassInstance.filter(currentLine);
            if (!pass)
              continue;
          } catch (AdapterException e) {
            getExceptionHandler().handleException(
                e,
                ParserUtilities.getResourceString(
                    "LOG_PARSER_FILTERING_ERROR_", (currentLine)));
          }
        }

        if (currentLine.length() > 0) {
          // A record that fails to parse returns false, so it uses no slot and is not counted.
          if (parseEachRecord()) {
            createCBEventRecord();
            arrayIndex++;
            recordCount++;
          }
        }

        // When the batch is full the loop returns at once; reading resumes on the next call, with
        // any read-ahead header still held in nextLine.
        if (arrayIndex == MessageArraySize) {
          arrayIndex = 0;
          return messages;
        }
      }

      // Reached only after input runs out: reports an error if no line was read or no record in
      // the whole file was turned into an event.
      if (curLineNumber == 0||recordCount==0) {
        getExceptionHandler()
            .handleException(
                LogParserUtilities.getResourceString(
                    "LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
      }

    } catch (Exception e) {
      getExceptionHandler()
          .handleException(
              e,
              LogParserUtilities
                  .getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
              curLineNumber, currentLine);
    }

    if (arrayIndex == 0) {
      setEndOfFile();
      return null;
    } else {
      for (int index = arrayIndex; index < MessageArraySize; index++)
        messages[index] = null;
      return messages;
    }
  }

  /**
   * Returns false when the record has an unexpected layout. A missing space, a missing "(" or a
   * short time string makes substring throw, which the catch handles so the record is skipped.
   */
  private boolean parseEachRecord() throws LogParserException {

    try {
      resetRecordBuffers();

      // get message id and severity
      int in_indx = currentLine.indexOf(" ");
      // The message id is everything before the first space, and its last character gives the
      // severity: for "XYZ0001W", "W" maps to 30.
      messageId = currentLine.substring(0, in_indx);
      String severitychar = messageId.substring(messageId.length() - 1);
      currentLine = currentLine.substring(in_indx + 1);

      if (sensorFilterExitHelper.isSeverityFilterSet()) {
        severity = sensorFilterExitHelper.getCurrentEventSeverity();
      } else {

        severity = parseSeverity(severitychar);

      }

      // parse the time, or the source name and line number
      in_indx = currentLine.indexOf("(");
      int tmpIndx;
      // "(" at the very start means the text in the parentheses is a time; otherwise the text
      // before "(" is the source name and the text inside is its line number.
      if (in_indx == 0) {
        tmpIndx = currentLine.indexOf(")");
        this.time = currentLine.substring(in_indx + 1, tmpIndx);

      } else {
        in_indx = currentLine.indexOf("(");
        this.sourceName = currentLine.substring(0, in_indx);
        tmpIndx = currentLine.indexOf(")");
        this.sourceLineNumber = currentLine.substring(in_indx + 1, tmpIndx);
      }
      // Whatever follows the first ")" is the message body used for everything below.
      currentLine = currentLine.substring(tmpIndx + 1);
      currentLine = currentLine.trim();
      logMessage = logMessage.append(messageId);
      logMessage = logMessage.append(" ");
      logMessage = logMessage.append(currentLine);
		
		// A time written without colons is split into pairs, so "143025" becomes "14:30:25"; it
		// needs at least six characters.
		if (this.time.indexOf(":") < 0)
		{
			this.time = new StringBuffer(String.valueOf(this.time.substring(0,2))).append(":").append(this.time.substring(2, 4))
			.append(":").append(this.time.substring(4, 6)).toString();
		}
		
      // While no "Time" entry has set a date, date is empty and trim leaves just the time.
      this.creationTime = new StringBuffer(String.valueOf(this.date)).append(
          " ").append(this.time).toString();
      this.creationTime = this.creationTime.trim();
      //parse time
      if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
        this.creationTime = sensorFilterExitHelper
            .getCurrentEventCreationTime();
      } else {
        parseCreationTime();
      }
      // parse cursor
      if (currentLine.indexOf("cursor") >= 0
          || currentLine.indexOf("Cursor") >= 0) {
        int strtIndx = -1;
        int endIndx = -1;
        strtIndx = currentLine.indexOf("(");
        endIndx = currentLine.indexOf(")", strtIndx);
        // Only the first two parenthesised groups are read: in "cursor (c1) for (s.sql)"
        // cursorName becomes "c1" and collectorScript "s.sql".
        if (strtIndx > 0 && endIndx > 0) {
          this.cursorName = currentLine.substring(strtIndx + 1, endIndx);
          strtIndx = currentLine.indexOf("(", endIndx);
          endIndx = currentLine.indexOf(")", strtIndx);
          if (strtIndx > 0 && endIndx > 0) {
            this.collectorScript = currentLine.substring(strtIndx + 1, endIndx);
          }
        }
      }
      
      // get SQLSTATE
      if (currentLine.indexOf(STRING_SQLSTATE) >= 0) {
        in_indx = currentLine.indexOf(STRING_SQLSTATE);
        // Skips the label and one separator character, then reads up to the next comma: "SQLSTATE
        // 42000, Native error 208, rc = 1" gives "42000". A value without a following comma throws
        // and the record is skipped.
        this.sqlState = currentLine.substring(
            in_indx + STRING_SQLSTATE.length() + 1,
            currentLine.indexOf(",", in_indx)).trim();
      }
      // get native error
		if (currentLine.indexOf(STRING_NATIVE_ERROR) >= 0)
        {
          in_indx = currentLine.indexOf(STRING_NATIVE_ERROR);
          this.nativeError = currentLine.substring(
              in_indx +STRING_NATIVE_ERROR.length()+1, 
              currentLine.indexOf(",", in_indx)).trim();
        }
      //get rc
      if (currentLine.indexOf(STRING_RC) >= 0) {
        in_indx = currentLine.indexOf(STRING_RC);
        // rc takes the rest of the line, so in the example above it is "1".
        this.rc = currentLine.substring(in_indx + STRING_RC.length()).trim();
      }
      
      // use the text after "Message:" as the log message
      if (currentLine.indexOf(STRING_MESSAGE) > 0) {
        in_indx = currentLine.indexOf(STRING_MESSAGE);
        this.logMessage = new StringBuffer();
        this.logMessage = logMessage.append(messageId);
        this.logMessage = logMessage.append(" ");
        this.logMessage.append(currentLine
            .substring(in_indx + STRING_MESSAGE.length()).trim());
      }
      
      return true;
    } catch (Exception e) {
      getExceptionHandler()
          .handleException(
              e,
              LogParserUtilities
                  .getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
              curLineNumber, currentLine);
      return false;
    }
  }

  /**
   * Empty lines are dropped and a leading ">" is stripped before the header test. A header (three
   * letters then four digits) starts a record, or ends the current one and is kept for the next
   * call; other lines are appended with the line separator. Returns null when input is exhausted
   * and no line is pending.
   */
  private String getLogRecord() throws LogParserException {
    String record = nextLine;
    nextLine = null;
    String line = null;
    
    try {
        while ((line = readALine()) != null)
        {
        	if (line.length() == 0)
        	{
        		// skip empty line
        		continue;
        	}
        	if (line.startsWith(">")) {
        	  line = line.substring(1);
        	}
        	// a new record starts with 3 letters followed by 4 digits
			if (line.length() >= 7 && (Character.isLetter(line.charAt(0)) && Character.isLetter(line.charAt(1)) &&
				Character.isLetter(line.charAt(2)) && Character.isDigit(line.charAt(3)) &&
				Character.isDigit(line.charAt(4)) && Character.isDigit(line.charAt(5)) &&
				Character.isDigit(line.charAt(6))))
				
        	{
        		if (record==null)
        			record = line;
        		else {
        			this.nextLine = line;
        			break;
        		}

			}//if
			else
			{          // continuation line of the current record
                record = new StringBuffer(String.valueOf(record)).append(ParserConstants.LINE_SEPARATOR).append(line).toString();
			}
		}
	}
	catch (LogParserException e)
	{
		getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, line);
	}
	return record;
  }

  /**
   * On a formatting failure the exception handler is told and creationTime stays unformatted.
   */
  private void parseCreationTime() throws LogParserException {
    try {
      this.creationTime = getFormattedCreationTime(this.creationTime);
    } catch (Exception e) {
      getExceptionHandler()
          .handleException(
              e,
              LogParserUtilities
                  .getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
              curLineNumber, currentLine);
    }
  }

  private short parseSeverity(String sev_value) {

    if (sev_value.equals("I") || sev_value.equals("T"))
      return 10;
    else if (sev_value.equals("W"))
      return 30;
    else if (sev_value.equals("E"))
      return 50;
    else
      return 10;
  }

  /**
   * Clears everything filled per record; date and time are left alone on purpose so they carry
   * over.
   */
  private void resetRecordBuffers() {
    this.creationTime = null;
    this.messageId = null;
    this.cursorName = null;
    this.collectorScript = null;
    this.sqlState = null;
    this.nativeError = null;
    this.rc = null;
    this.sourceName = null;
    this.sourceLineNumber = null;
    logMessage.setLength(0);
  }

  private void createCBEventRecord() throws LogParserException {
    try {
      // Slots are created once and reused across batches; init clears the previous contents.
      if (messages[arrayIndex] == null)
        messages[arrayIndex] = eventFactory.createCommonBaseEvent();
      messages[arrayIndex].init();
      messages[arrayIndex].setGlobalInstanceId(Guid.generate());
      messages[arrayIndex].setCreationTime(creationTime);
      messages[arrayIndex].setSeverity(this.severity);

      if (!logMessage.toString().trim().equals("")) {
        // Messages over 1024 characters are cut to 1024 for msg, and the full text is kept in a
        // "message" extended data element.
        if (logMessage.length() > 1024) {
          messages[arrayIndex].setMsg(logMessage.substring(0, 1024));
          messages[arrayIndex].addExtendedDataElement(createStringEDE(
              "message", logMessage.toString()));
        } else {
          messages[arrayIndex].setMsg(logMessage.toString());
        }
      }
      messages[arrayIndex].setSourceComponentId(createSourceComponent());
      messages[arrayIndex].setSituation(createSituation(logMessage.toString()));
      messages[arrayIndex].setMsgDataElement(eventFactory
          .createMsgDataElement());
      MsgDataElement msgDataEle = messages[arrayIndex].getMsgDataElement();
      msgDataEle.init();
      if (messageId != null)
        msgDataEle.setMsgId(this.messageId);
      // The sequence number is derived from creationTime, so events with the same time can be told
      // apart.
      messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));

      // add extended data elements
      createExtendeDataElements(messages[arrayIndex]);

    } catch (Exception e) {
      getExceptionHandler()
          .handleException(
              e,
              LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),
              curLineNumber, currentLine);
    }
  }

  private ComponentIdentification createSourceComponent() {
    ComponentIdentification sourceComponentId = eventFactory
        .createComponentIdentification();

    sourceComponentId.init();
    sourceComponentId.setComponent("IBM Tivoli Monitoring (ITM) Database Agent V6.x");
    sourceComponentId.setComponentType("IBM Tivoli Monitoring (ITM)");
    sourceComponentId.setComponentIdType("ProductName");
    sourceComponentId.setSubComponent("Unknown");
    sourceComponentId.setLocation(this.localHostId);
    sourceComponentId.setLocationType(this.localHostIdFormat);

    return sourceComponentId;
  }

  /**
   * Adds one string element for each field this record set; fields left null are omitted.
   */
  private void createExtendeDataElements(CommonBaseEvent message) {
    if (this.sourceName != null)
      message.addExtendedDataElement(createStringEDE(
          "sourceName", this.sourceName));
    if (this.sourceLineNumber!= null)
      message.addExtendedDataElement(createStringEDE(
          "sourceLineNumber", this.sourceLineNumber));
    if (this.cursorName != null)
      message.addExtendedDataElement(createStringEDE(
          "cursorName", this.cursorName));
    if (this.collectorScript != null)
      message.addExtendedDataElement(createStringEDE(
          "collectorScript", this.collectorScript));
    if (this.sqlState != null)
      message.addExtendedDataElement(createStringEDE(
          STRING_SQLSTATE, this.sqlState));
    if (this.nativeError != null)
      message.addExtendedDataElement(createStringEDE(
          "Native Error", this.nativeError));
    if (this.rc != null)
      message.addExtendedDataElement(createStringEDE(
          "rc", this.rc));
    
    
}

  /**
   * Start wins when the text contains "Starting" or "parsing" but not "parsing ended". Otherwise
   * text with "parsing ended" or "successful" gives a stop, and anything else a report. So "load
   * successful" becomes a stop, while "Starting ... successful" becomes a start.
   */
  private Situation createSituation(String messageString) {

    ReportSituation cbeReportSituation;
    StartSituation cbeStartSituation;
    StopSituation cbeStopSituation;

    Situation cbeSituation = eventFactory.createSituation();
    if (messageString != "") {
      // check for STARTING SITUATION
      if ((messageString.indexOf(SITUATION_STARTING) < 0 && messageString.indexOf(SITUATION_PARSING) < 0)
          || messageString.indexOf(SITUATION_PARSING_ENDED) >= 0) {
        
        // check for STOPPING SITUATION
        if (messageString.indexOf(SITUATION_PARSING_ENDED) < 0 && messageString.indexOf(SITUATION_SUCCESSFUL) < 0) {
          // REPORT SITUATION
          cbeReportSituation = eventFactory.createReportSituation();
          cbeReportSituation.setReasoningScope("INTERNAL");
          cbeReportSituation.setReportCategory("LOG");
          cbeSituation.setCategoryName("ReportSituation");
          cbeSituation.setSituationType(cbeReportSituation);
        } else {
          //STOPPING SITUATION IS SET
          cbeStopSituation = eventFactory.createStopSituation();
          cbeStopSituation.setReasoningScope("EXTERNAL");
          cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
          cbeStopSituation.setSituationQualifier("STOP COMPLETED");
          cbeSituation.setCategoryName("StopSituation");
          cbeSituation.setSituationType(cbeStopSituation);

        }

      } else {
        //STARTING SITUATION IS SET
        cbeStartSituation = eventFactory.createStartSituation();
        cbeStartSituation.setReasoningScope("EXTERNAL");
        cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
        cbeStartSituation.setSituationQualifier("START INITIATED");
        cbeSituation.setCategoryName("StartSituation");
        cbeSituation.setSituationType(cbeStartSituation);
      }

    } else {
      // REPORT SITUATION
      cbeReportSituation = eventFactory.createReportSituation();
      cbeReportSituation.setReasoningScope("INTERNAL");
      cbeReportSituation.setReportCategory("LOG");
      cbeSituation.setCategoryName("ReportSituation");
      cbeSituation.setSituationType(cbeReportSituation);

    }

    return cbeSituation;
  }

  /**
   * Looks for "Time" anywhere in the record and reads the text after it, up to the first line
   * separator, as a date. Only a complete date replaces this.date; other records leave it
   * unchanged.
   */
  protected void resetRecordDate(String cline) {
    String results = "";
    int index = -1;
    index = cline.indexOf(STRING_TIME);
    if (index >= 0) {
      results = cline.substring(index + STRING_TIME.length());
      index = results.indexOf(ParserConstants.LINE_SEPARATOR);
      if (index > 0) {
        results = results.substring(0, index);
      }
      Result res = findDate(results);
      if (res != null && res.isComplete()) {
        this.date = res.getDate();
        Date dateObj = getCreationTime(date);
        this.date = getFormattedCreationTime(dateObj);
        // Keeps only the part before "T" of the formatted timestamp, so that parseEachRecord can
        // append its own time.
        this.date = this.date.substring(0, this.date.indexOf("T"));
      }
    }
  }
}
