package com.ibm.etools.iseries.util.evfparser;

import com.ibm.etools.iseries.comm.interfaces.ISequentialFileReader;
import com.ibm.etools.iseries.toolbox.ToolboxPlugin;
import com.ibm.etools.iseries.util.SecondLevelHelpException;
import com.ibm.etools.iseries.util.StringNL;

import java.io.IOException;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Parses an events file and creates the appropriate markers if necessary.
 *
 * <p>
 * Also ensures that the members for the event file have appropriately been marked
 * as read only or not read only.
 *
 */

public class EventsFileParserCore {

  public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2009.  All Rights Reserved.";

  /**
   * Holds a source location and its browse flag for one file id in the events file.
   */
  protected class SourceFile {

    private String _location;
    private boolean _browseMode;

    public SourceFile(String location, boolean browseMode) {
      _location = location;
      _browseMode = browseMode;
    }

    /**
     * @return the location of the source file
     */
    public String getLocation() {
      return _location;
    }

    /**
     * Returns "true" or "false" as text, which IMarkerCreator.createMarker expects.
     */
    public String isReadOnly() {
      return Boolean.toString(_browseMode);
    }

    public void setReadOnly(boolean value) {
      _browseMode = value;
    }
  }

  private SecondLevelHelpException _exception = null;
  protected IQSYSEventsFileProcessor _processor;
  private SourceFile _lastOutputFile;
  private SourceFile _currentOutputFile;
  /**
   * Maps a file id string such as "001" to its SourceFile; entries remain between parse calls on
   * the same object.
   */
  private Hashtable _sourceTable = new Hashtable();

  /**
   * Parse the Events File creating markers if appropriate.
   */
  public void parse(ISequentialFileReader reader, int ccsid, IMarkerCreator markerCreator) throws IOException, Exception {
    String id = null;
    String message = null;
    String severity = null;
    String severityText = null;
    String line = null;
    String charStart = null;
    String lineStart = null;
    String charEnd = null;
    String lineEnd = null;
    SourceFile fileProcessed = null; // parsed file name
    String fileId = null; // file id of parsed file name

    if (_processor == null) {
      // The default processor is the one used for expanding files
      _processor = new QSYSEventsFileExpansionProcessorCore();
    }

    if (_processor != null) {
      _processor.doPreProcessing();
    }

    String lineText = reader.readNextLine();
    while (lineText != null) {
      StringTokenizer st = new StringTokenizer(lineText);
      while (st.hasMoreTokens()) {
        String word = st.nextToken();

        if (word.equals("ERROR")) {
          String version = st.nextToken();
          fileId = st.nextToken();
          fileProcessed = (SourceFile)_sourceTable.get(fileId);
          if (fileProcessed == null) {
            // Errors for file id 000 use file 001's location when it is known, otherwise an empty
            // location.
            if (fileId.equals("000")) {
              SourceFile location001 = (SourceFile)_sourceTable.get("001");
              if (location001 != null) {
                // Use 001's information if available.
                fileProcessed = location001;
              } else {
                // No file id 001, so use an empty location.
                fileProcessed = new SourceFile("", false);
              }
            } else {
              fileProcessed = new SourceFile("", false);
            }
          }
          String annotationClass = st.nextToken();
          // Round-tripping through Integer strips leading zeros, so "0012" becomes "12"; a
          // non-numeric token throws NumberFormatException.
          line = String.valueOf(Integer.valueOf(st.nextToken()));

          lineStart = st.nextToken();
          charStart = st.nextToken();
          lineEnd = st.nextToken();
          charEnd = st.nextToken();
          id = st.nextToken();
          severityText = st.nextToken();
          severity = st.nextToken();
          int totalMessageLen = Integer.parseInt(st.nextToken());
          // Changing the delimiters takes the rest of the line, spaces included, as the message
          // text.
          String msgToken = st.nextToken("\n\r\f");
          StringNL msgTokenNl = new StringNL(msgToken, ccsid,true);
          // The length is counted in bytes in the given CCSID, to match the byte count the record
          // declares.
          int readMsgLen = msgTokenNl.getByteLength();
          msgTokenNl = msgTokenNl.trim();
          message = msgTokenNl.convertFromVisualToLogical(true);

          boolean messageLenCorrect = true;

          // Handle cases where the message is split across multiple lines.
          if (msgTokenNl.getByteLength() <= totalMessageLen) {
            // Keeps adding continuation lines until the declared byte length is reached or a line
            // starts a new record.
            while (msgTokenNl.getByteLength() < totalMessageLen && messageLenCorrect) {
              // Get the next line and make sure it isn't an expected line
              lineText = reader.readNextLine();
              if (lineText == null) {
                ToolboxPlugin.logInfo("EventsFileParser: incomplete msg, null lineText, total len: "
                                      + totalMessageLen + " read len: " + readMsgLen + " message: " + message);
                messageLenCorrect = false;
                msgToken = "";
                break;
              }
              StringTokenizer stcont = new StringTokenizer(lineText);
              msgToken = stcont.nextToken("\n\r\f");
              msgTokenNl = new StringNL(msgToken, ccsid, true);
              stcont = new StringTokenizer(msgToken);
              String lineType = stcont.nextToken();
              // A line beginning with a known record type ends the message early; it is kept in
              // msgToken and parsed again as the next record.
              if (lineType.equals("TIMESTAMP") || lineType.equals("PROCESSOR") || lineType.equals("FILEID")
                  || lineType.equals("FILEIDCONT") || lineType.equals("FILEEND") || lineType.equals("ERROR")
                  || lineType.equals("PROGRAM") || lineType.equals("MAPDEFINE") || lineType.equals("MAPEND")
                  || lineType.equals("MAPSTART") || lineType.equals("FEEDBACK")) {
                messageLenCorrect = false;
                break;
              }
              // Add the next line to the current message
              readMsgLen += msgTokenNl.getByteLength();
              message += " " + msgTokenNl.trim().convertFromVisualToLogical(true);
            }
          } else {
            // When the line has more bytes than declared, the message is cut to the declared
            // length.
            message = msgTokenNl.substring(0, totalMessageLen).convertFromVisualToLogical(true);
          }

          QSYSEventsFileErrorInformationRecord record = new QSYSEventsFileErrorInformationRecord();
          record.setAnnotClass(annotationClass);
          record.setEndErrLine(lineEnd);
          record.setFileId(fileId);
          record.setFileName(fileProcessed.getLocation());
          record.setLength(String.valueOf(totalMessageLen));
          record.setMsg(message);
          record.setMsgId(id);
          record.setSevChar(severityText);
          record.setSevNum(severity);
          record.setStartErrLine(lineStart);
          record.setStmtLine(line);
          record.setTokenEnd(charEnd);
          record.setTokenStart(charStart);
          record.setVersion(version);

          if (_processor != null) {
            _processor.processErrorRecord(record);
          }

          if (markerCreator != null) {
            markerCreator.createMarker(record, fileProcessed.getLocation(), fileProcessed.isReadOnly());
          }

          if (!messageLenCorrect) { // we got this far because we had incomplete message
            // process the line that ended the message as the next record
            st = new StringTokenizer(msgToken);
          }
          continue;
        } else if (word.equals("FILEID")) {
          String version = st.nextToken();
          fileId = st.nextToken();
          String lineNumber = st.nextToken();
          int locationLength = Integer.parseInt(st.nextToken());
          String location = st.nextToken("\n\r\f");
          location = location.trim();
          // Takes 14 characters that end 2 before the line's end, skipping the blank and flag; a
          // location shorter than 16 characters throws.
          String timestamp = location.substring(location.length() - 16, location.length() - 2);
          // Validate that its a timestamp and not all blanks or something weird.
          try {
            Long.parseLong(timestamp);
          } catch (NumberFormatException e) {
            // Invalid for whatever reason.
            timestamp = "";
          }

          // Check if the member will be edited in browse mode only
          char tempFlag = location.charAt(location.length() - 1);
          // The flag counts only as the last character after a blank, so " 1" at the end turns on
          // browse mode.
          boolean isSpaceBeforeTempFlag = (location.charAt(location.length() - 2) == ' ');
          boolean browseMode;
          if (tempFlag == '1' && isSpaceBeforeTempFlag) {
            browseMode = true;
          } else {
            browseMode = false;
          }

          // Parse the member name
          if (location.length() > locationLength) {
            // The declared length marks where the name ends, so the trailing timestamp and flag
            // are dropped.
            location = location.substring(0, locationLength); //drop the rest of the line: date, time and flags.
          } else if (location.length() < locationLength) {

            //If the record has been break into multiple lines, we need to put everything back together.
            //i) The format of the first line is different from other lines.
            //ii) The multiline case is determined by comparing name length (locationLength) with what was found on the line.
            //iii) The loop ends once the collected location reaches the name length.
            //iv) Each following line is built with 5 TEXT fields, only the last one of which is the member name.
            location = location.trim();
            ToolboxPlugin.logInfo("EventsFileParser: location from line 1 =" + location);

            while ( (location.length() < locationLength) ) {
              lineText = reader.readNextLine();
              // A file that ends here gives a null lineText, and the StringTokenizer throws
              // NullPointerException.
              st = new StringTokenizer(lineText);

              //verify correct line type
              String s = st.nextToken();
              if (!s.equals("FILEIDCONT")) //something went wrong
              {
                throw new java.lang.Exception("Events file has incorrect format.");
              }

              st.nextToken(); //skip TEXT
              st.nextToken(); //skip TEXT
              st.nextToken(); //skip TEXT
              st.nextToken(); //skip TEXT
              s = st.nextToken("\n\r\f"); //the location part
              location = location + s.trim();
              if (location.length() > locationLength) //drop the rest of the line: date, time and flags.
              {
                location = location.substring(0, locationLength);
              }
              ToolboxPlugin.logInfo("EventsFileParser: updated location = " + location);

            }
          }

          // Update the connection profile if the location starts with <connection>
          int index = location.indexOf('>');
          // A "<connection>" prefix is handed to the marker creator, then removed, leaving the
          // plain location.
          if (index != -1 && location.indexOf('<') == 0) {
            if (markerCreator != null) {
              markerCreator.updateConnectionName(location, index);
            }
            location = location.substring(index + 1);
          }

          SourceFile fileEntry = new SourceFile(location, browseMode);

          /*
           * Mark the file as read only if it is the last or the current
           * output file (file id 999).
           */
          if ( (_lastOutputFile != null && location.equals(_lastOutputFile.getLocation()))
              || (_currentOutputFile != null && location.equals(_currentOutputFile.getLocation()))) {
            // Files that match either output file are forced read only, whatever their own flag
            // says.
            fileEntry.setReadOnly(true);
          }

          // After a second 999 record, _lastOutputFile holds the earlier output and
          // _currentOutputFile the newest one.
          if ("999".equals(fileId)) {
            if (_lastOutputFile == null) {
              // First 999 seen: it is both the last and the current output file.
              _currentOutputFile = fileEntry;
              _lastOutputFile = fileEntry;
            } else {
              // Keep track of the previous output file.
              _lastOutputFile = _currentOutputFile;
              _currentOutputFile = fileEntry;
            }
          }

          // A repeated file id replaces the earlier entry, so later ERROR records use the new
          // location.
          _sourceTable.put(fileId, fileEntry);
          if (_processor != null) {
            QSYSEventsFileFileIDRecord record = new QSYSEventsFileFileIDRecord();
            record.setVersion(version);
            record.setFilename(location);
            record.setFlag(String.valueOf(tempFlag));
            record.setLength(Integer.toString(locationLength));
            record.setLine(lineNumber);
            record.setSourceId(fileId);
            record.setTimestamp(timestamp);
            try {

              _processor.processFileIDRecord(record);
            } catch (SecondLevelHelpException e) {
              ToolboxPlugin.logError(e);
              // Only the latest SecondLevelHelpException is kept; parsing goes on with the next
              // line.
              _exception = e;
            }
          }
          continue;
        } else if (word.equals("FILEEND")) {
          if (_processor != null) {
            QSYSEventsFileFileEndRecord record = new QSYSEventsFileFileEndRecord();
            record.setVersion(st.nextToken());
            record.setFileId(st.nextToken());
            record.setExpansion(st.nextToken());
            try {
              _processor.processFileEndRecord(record);
            } catch (SecondLevelHelpException e) {
              ToolboxPlugin.logError(e);
              _exception = e;
            }
          }
        } else if (word.equals("EXPANSION")) {
          if (_processor != null) {
            QSYSEventsFileExpansionRecord record = new QSYSEventsFileExpansionRecord();
            record.setVersion(st.nextToken());
            record.setInputFileID(st.nextToken());
            record.setInputLineStart(st.nextToken());
            record.setInputLineEnd(st.nextToken());
            record.setOutputFileID(st.nextToken());
            record.setOutputLineStart(st.nextToken());
            record.setOutputLineEnd(st.nextToken());
            _processor.processExpansionRecord(record);
          }
        } else if (word.equals("TIMESTAMP")) {
          if (_processor != null) {
            QSYSEventsFileTimestampRecord record = new QSYSEventsFileTimestampRecord();
            record.setVersion(st.nextToken());
            record.setTimestamp(st.nextToken());
            _processor.processTimestampRecord(record);
          }
        } else if (word.equals("PROCESSOR")) {
          if (_processor != null) {
            QSYSEventsFileProcessorRecord record = new QSYSEventsFileProcessorRecord();
            record.setVersion(st.nextToken());
            record.setOutputId(st.nextToken());
            record.setLineClass(st.nextToken());
            try {
              _processor.processProcessorRecord(record);
            } catch (SecondLevelHelpException e) {
              ToolboxPlugin.logError(e);
              _exception = e;
            }
          }
        } else if (word.equals("PROGRAM")
            || word.equals("MAPDEFINE")
            || word.equals("MAPEND")
            || word.equals("MAPSTART")
            || word.equals("FEEDBACK")) {
          // these record types are not processed
        } else if (word.trim().length() == 0) {
          // empty line - ignore it.
        } else {
          // Any unknown first word ends the whole parse, including any partly processed state.
          throw(new java.lang.Exception("Events file has incorrect format. Unexpected line type. LT=" + lineText));
        }
        // Only the first word of a line decides what it is; the rest of its tokens are read above
        // or ignored.
        break;
      }
      if (lineText != null) {
        lineText = reader.readNextLine();
      }
    }

    if (_processor != null) {
      try {
        _processor.doPostProcessing();
      } catch (SecondLevelHelpException ex) {
        _exception = ex;
      }
    }
  }

  /**
   * Checks to see if a second level message needs to be displayed.
   *
   * @return null if no second level message needs to be displayed; otherwise the SecondLevelHelpException object to be displayed
   */
  public SecondLevelHelpException getException() {
    return _exception;
  }

  /**
   * Used to set the processor after the parser has been constructed.
   *
   * @param processor the processor that receives the parsed records
   */
  public void setProcessor(IQSYSEventsFileProcessor processor) {
    _processor = processor;
  }

  /**
   * Return the set of all errors that were in the events file.
   *
   * @return the list of QSYSEventsFileErrorInformationRecord objects
   */
  public LinkedList getAllErrors() {
    if (_processor == null) {
      return new LinkedList();
    }
    // The processor returns a list of lists; they are flattened in order into one list.
    LinkedList nestedErrors = _processor.getAllErrors();
    LinkedList allErrors = new LinkedList();
    Iterator iter1 = nestedErrors.iterator();
    while (iter1.hasNext()) {
      LinkedList curErrorList = (LinkedList)iter1.next();
      Iterator iter2 = curErrorList.iterator();
      while (iter2.hasNext()) {
        allErrors.add( (QSYSEventsFileErrorInformationRecord)iter2.next());
      }
    }
    return allErrors;
  }

  /**
   * Returns all the file id information records found in the events file
   * This Set will contain a list of QSYSEventsFileFileIDRecord objects
   *
   * @return the set of QSYSEventsFileFileIDRecord objects
   */
  public Set getAllFileIDRecords() {
    if (_processor == null) {
      // Shared immutable empty set; callers must not add to it.
      return Collections.EMPTY_SET;
    }
    return _processor.getAllFileIDRecords();
  }

}
