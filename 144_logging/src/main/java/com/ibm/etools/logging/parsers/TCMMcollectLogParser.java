package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

/**
 * 
 * This log parser is used to parse TCM mcollect log data to relate TCM mcollect
 * log data with standardized data like Common Base Event .
 */
public class TCMMcollectLogParser extends AbstractLogParser {

  final static private String PID_STR = "[pid:"; //$NON-NLS-1$

  /**
   * StringBuffers which contain the components of the log record
   */
  private StringBuffer record = new StringBuffer();

  /**
   * If the logging file records are combine two lines in one, use nextLine to
   * save the following line, then use it in next log record.
   */
  private String nextLine = null;

  /**
   * Use for parsing each log record's components
   */
  private String creationTime;

  /**
   * Default CBE severity for a record; reset to 10 after each event and raised only by the code
   * just before the pid marker.
   */
  private short severity = 10;

  private String pid;

  private String tid;

  private String message;

  /**
   * @return default this log parser's date format
   */
  public String[] getDefaultDateFormats() {
    // Both patterns are tried by the date search on the text before the pid marker, e.g. "04/12/05
    // 17:14:57" matches the first.
    return new String[] { "MM/dd/yy HH:mm:ss", "MM/dd/yyyy HH.mm.ss" }; //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * @return log parser's name
   */
  public String getName() {
    return "IBM Tivoli Configuration Manager (TCM) mcollect Log Parser"; //$NON-NLS-1$
  }

  /**
   * Refer to <code>AbstractLogParser.parseNext</code> for more details
   * 
   * @see org.eclipse.hyades.logging.parsers.AbstractLogParser#parseNext()
   */
  public CommonBaseEvent[] parseNext() throws LogParserException {
    // Each call refills the shared messages array from slot 0; a record that fails to parse takes
    // no slot.
    arrayIndex = 0;
    String line = null;

    try {
      do {
        // get next log record
        line = getLogRecord();
        // A null record is end of input; if nothing was read or no record produced, an error is
        // reported but any filled slots are still returned below.
        if (line == null) {
          // indicates end of file
          if ( curLineNumber == 0L || recordCount == 0 )
            getExceptionHandler().handleException( LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_") );
          
          // there may be more records in the array, return them below

          break;
        }

        // parse current record
        if (parseEachRecord(line)) {
          createMessage();
          resetRecordBuffers();
          arrayIndex++;
          recordCount++;
        }

      } while (arrayIndex != MessageArraySize);

      // the array is full, return it
      if (arrayIndex == MessageArraySize) {
        // Reset so the next call starts filling from the start of the array.
        arrayIndex = 0;
        return messages;
      }
    } catch (Exception e) {
      getExceptionHandler().handleException(e, 
                                            LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), //$NON-NLS-1$
                                            curLineNumber - 1L,
                                            line);
    }
    
    // Nothing collected on this call means input is exhausted; end of file is flagged and null
    // returned.
    if ( arrayIndex == 0 ){ setEndOfFile(); return null;}
    
    
    // Slots past the last new event would still hold events from the previous call, so they are
    // cleared.
    for ( int i = arrayIndex; i < MessageArraySize; i++ ){
      messages[i] = null;
    }
    
    return messages;
  }

  /**
   * Gathers one record: a line holding the pid marker starts it and every following line without
   * the marker is joined to it. The next start line is kept in nextLine so it opens the following
   * record.
   */
  private String getLogRecord() throws LogParserException {
    // Clear previous contents of the buffers
    record.setLength(0);
    String line = null;
    if (nextLine != null) {
      record.append(nextLine);
      nextLine = null;
    }

    try {
      while( (line = readALine()) != null ){
        // Lines are trimmed, so indentation of continuation lines is lost and blank lines are
        // dropped.
        line = line.trim();
        // skip empty lines    
        if ( line.length() == 0 ) 
          continue;
        
        int idx = line.indexOf(PID_STR);
        
        if ( idx > -1) {  //start, this line is a start line
          if( record.length() == 0 ){
            record.append(line);
          }
          else {
            // A second start line ends this record; it is held back rather than lost.
            nextLine = line;
            break;
          }
        }
        else{
          // Continuation lines are appended after a line separator, so the message keeps its line
          // breaks.
          record.append(ParserConstants.LINE_SEPARATOR);
          record.append(line);
        }
      }
    } catch (LogParserException e) {
      getExceptionHandler().handleException(e, 
                                            LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), //$NON-NLS-1$
                                            curLineNumber - 1L,
                                            line);

      return null;
    }
    
    // no data captured for the log record
    if (record == null || record.length() <= 0) {
      // Empty when input is exhausted and no start line was pending; callers take null as end of
      // file.
      return null;
    }

    return record.toString();
  }

  /**
   * Parse each record's components. Typical record as following: 04/12/05
   * 17:14:57 [pid: 2 tid: 135] Producer collect started.
   */
  private boolean parseEachRecord(String line) throws LogParserException {
    int idx = -1;
    try {
      idx = line.indexOf(PID_STR);
      // Text before the pid marker is the date and severity; without the marker the record is
      // skipped.
      if (idx <= -1) return false;
      Result res = findDate(line.substring(0, idx));

      if (res == null || !res.isComplete())
        return false;

      creationTime = getFormattedCreationTime(res.getDate());

      // extract severity
      parseSeverity(line.substring(idx - 2, idx).trim());
      // The filter key joins the formatted time and severity, so severity must be set before this
      // check.
      if (!isFilterPassed(creationTime + "@" + severity)) //$NON-NLS-1$
        return false;

      // From "[pid: 2 tid: 135] Producer collect started." the first colon leads to pid "2", the
      // next colon and the bracket give tid "135", and the rest is the message.
      line = line.substring(idx).trim();
      idx = line.indexOf(":"); //$NON-NLS-1$
      if (idx <= 0)
        return false;
      line = line.substring(idx + 1).trim();
      idx = line.indexOf(" "); //$NON-NLS-1$
      if (idx <= 0)
        return false;
      pid = line.substring(0, idx);

      line = line.substring(idx).trim();
      idx = line.indexOf(":"); //$NON-NLS-1$
      if (idx <= 0)
        return false;
      line = line.substring(idx + 1).trim();
      idx = line.indexOf("]"); //$NON-NLS-1$
      if (idx <= 0)
        return false;
      tid = line.substring(0, idx);
      message = line.substring(idx + 1).trim();
      return true;
    } catch (Exception e) {
      getExceptionHandler().handleException(e, 
                                            LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), //$NON-NLS-1$
                                            curLineNumber - 1L,
                                            line);

      return false;
    }
  }

  /**
   * Maps the severity code of the record to a CBE severity.
   * 
   * @param sev_value
   */
  private void parseSeverity(String sev_value) {
    // Only codes "1" and "2" change severity; any other value leaves the default 10 in place.
    if ("1".equals(sev_value)) {
      severity = 60;
    } else if ("2".equals(sev_value)) {
      severity = 40;
    }

  }

  /**
   * @return the source component identification of the current record
   */
  private ComponentIdentification getSourceComponent() {
    // component ID stuff
    ComponentIdentification sourceComponentId = eventFactory
        .createComponentIdentification();
    sourceComponentId.init();
    sourceComponentId.setComponent(new StringBuffer(
        "IBM Tivoli Configuration Manager (TCM) ").append(getVersion()) //$NON-NLS-1$
        .toString());

    sourceComponentId.setSubComponent("Unknown"); //$NON-NLS-1$

    sourceComponentId
      .setComponentType("IBM Tivoli Configuration Manager (TCM) mcollect"); //$NON-NLS-1$
    
    sourceComponentId.setComponentIdType("ProductName"); //$NON-NLS-1$

    // process & thread ID
    if (pid != null && pid.length() > 0) {
      sourceComponentId.setProcessId(pid);
    }
    if (tid != null && tid.length() > 0) {
      sourceComponentId.setThreadId(tid);
    }
    // location
    sourceComponentId.setLocation(localHostId);
    sourceComponentId.setLocationType(localHostIdFormat);

    return sourceComponentId;

  }

  private void resetRecordBuffers() {
    // Must run after createMessage, which reads these fields; message becomes empty, not null.
    creationTime = null;
    severity = 10;
    pid = null;
    tid = null;
    message = ""; //$NON-NLS-1$

  }

  private void createMessage() throws LogParserException {
    CommonBaseEvent cbe = null;
    try {
      cbe = eventFactory.createCommonBaseEvent();
      cbe.init();
      cbe.setGlobalInstanceId(Guid.generate());
      // timestamp of log text
      cbe.setCreationTime(creationTime);
      cbe.setSequenceNumber(getSequenceNumber(creationTime));
      cbe.setSeverity(severity);

      // Msg is capped at 1024 characters; the full text goes into an extended data element named
      // "message".
      if (message.length() > 1024) {
        cbe.setMsg(message.substring(0, 1024));
        // if the text is too long,store original text as a CBE ext data.
        cbe.addExtendedDataElement(createStringEDE("message", message)); //$NON-NLS-1$
      } else {
        cbe.setMsg(message);
      }

      // component identification
      cbe.setSourceComponentId(getSourceComponent());
      cbe.setSituation(getCBESituation());

      // The event goes into the current slot only if every step succeeded; on failure the slot
      // keeps its old content.
      messages[arrayIndex] = cbe;
    } catch (Exception e) {
      getExceptionHandler().handleException(e, 
                                            LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), //$NON-NLS-1$
                                            curLineNumber - 1L,
                                            message);
    }
  }

}
