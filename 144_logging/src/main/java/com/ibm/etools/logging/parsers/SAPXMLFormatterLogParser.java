/*
 * Turns an XML log whose entries are <record> elements into Common Base Events. parseNext joins
 * raw lines until a closing record tag, passes the joined text to parseRecordAndMakeCBE, and
 * repeats until the inherited messages array holds MessageArraySize events or the input ends.
 * parseRecordAndMakeCBE walks the record one character at a time. It lifts seven known tags (time,
 * id, msg-clear, thread, severity, source, location) into instance fields and mirrors other tags
 * as a nested ExtendedDataElement tree. After the scan it reads those fields to fill the
 * timestamp, message, severity, message id and source component of the event in the current slot,
 * while text outside records becomes a header that is attached once per instance along with the
 * version.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/*
 * This is a log file parser that reads and parses SAP XML style
 * log files and generates corresponding CBEs.
 * <P>
 * 
 * It consumes lines until a valid CBE is parsed. At this point,
 * it encapsulates all the information about the CBE in the CBE
 * object. Note that progress reporting and visual feedback are
 * also left to the parent class. This allows refactoring of
 * common code among the different parsers.
 *    
 * @see com.ibm.etools.logging.parsers.AbstractLogParser
 */
public class SAPXMLFormatterLogParser extends AbstractLogParser {

  /**
   * Definitions of different parsing states.
   */
  private final int TAG_NONE = 0;
  /**
   * Scanner states for parseRecordAndMakeCBE: NONE between tags, START while reading a tag name
   * after '<', TEXT after '>' while reading element content, and CLOSED once a '/' is seen outside
   * content.
   */
  private final int TAG_START = 1;
  private final int TAG_CLOSED = 2;
  private final int TAG_TEXT = 4;

  /**
   * Values taken from known tags. parseRecordAndMakeCBE writes them during its scan and reads them
   * afterwards; no step here clears them between records, so a record that lacks a tag sees the
   * value left by an earlier one.
   */
  private String _creationTime = "";
  private String _currentLine = "";
  private String _problemRecord = "";
  private String _messageId = "";
  private String _problemShortDescription = "";
  private String _problemSource = "";
  private String _threadText = "";
  private String _severityText = "";
  private String _problemSubComponent = "";
  private String _version = "";
  /**
   * versionFound and headerset make the version and header EDEs go onto only the first event this
   * instance builds.
   */
  private boolean versionFound = false;
  /**
   * Every line read outside a record is appended here with no separator, including lines between
   * records.
   */
  private String _header = "";
  private boolean headerset = false;
  /**
   * Reads lines until a batch of <record> elements has been collected and turns each record into a CBE.
   * Lines before a record are collected as the log header.
   * 
   * @return array of up to MessageArraySize CBE events, or null at end of file.
   * 
   */
  public CommonBaseEvent[] parseNext() throws LogParserException {

    // Slots are refilled from index 0 on each call; recordCount is not reset in this method and
    // keeps counting across calls.
    arrayIndex = 0;

    int recordEnd = -1;
    int recordStart = -1;
    String endString = "";
    try {
      // Main loop reading the log lines
      while ((_currentLine = readALine()) != null) {
        // The version is the text between the first '>' and the first "</" on the line, so the tag
        // and its value must sit on one line; a later <version> line overwrites it.
        if (_currentLine.indexOf("<version>") != -1) {
          _version = _currentLine.substring(_currentLine.indexOf(">") + 1, _currentLine.indexOf("</"));
        }

        // recordStart is -1 while outside a record. Lines outside records go to _header; the line
        // holding <record> starts _problemRecord at that tag, dropping anything before it on the
        // line.
        if (recordStart == -1) {
          recordStart = _currentLine.indexOf("<record>");
          endString = "</record>";
          if (recordStart >= 0) {
            _problemRecord = _currentLine.substring(recordStart);
          } else {
            _header += _currentLine;
          }
        } else {
          // Inside a record each line is appended with no separator, so a value split across lines
          // is joined without a space. The end line is cut just after </record>, so later text on
          // that line is dropped, and resetting recordStart makes the next line search for a new
          // record.
          recordEnd = _currentLine.indexOf(endString);
          if (recordEnd >= 0) {
            _problemRecord += _currentLine.substring(0, recordEnd + endString.length());
            // parseRecordAndMakeCBE fills messages[arrayIndex], so arrayIndex may only be advanced
            // after it returns.
            parseRecordAndMakeCBE(_problemRecord);
            arrayIndex++;
            recordCount++;
            recordStart = -1;
          } else {
            _problemRecord += _currentLine;
          }
        }
        // Stops once the array is full; no further line is read in this call.
        if (arrayIndex >= MessageArraySize) {
          break;
        }
      }
    } catch (Exception e) {
      // Any exception ends the batch early. It is passed to the handler with the current line
      // number and line, and the events finished so far are still returned below.
      getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("SAP_MESSAGE_LOG_PARSER_ERROR_"), curLineNumber,
          _currentLine); //$NON-NLS-1$
    }
    // Since recordCount is not reset here, this report fires only while this instance has parsed
    // no record at all, not on a later call that merely reaches the end of input.
    if (curLineNumber == 0 || recordCount == 0) {
      // if no line was read or no record was parsed, then most likely
      // parsing has failed.
      getExceptionHandler().handleException(null, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
          curLineNumber, _currentLine); //$NON-NLS-1$
    }

    // An empty batch signals the end of input: the parser is marked done and null is returned
    // instead of an array.
    if (arrayIndex == 0) {
      setEndOfFile();
      return null;
    }

    // Slots past the filled ones are nulled so events from an earlier, fuller batch are not
    // returned again; with MessageArraySize 50 and 3 records, indexes 3 to 49 become null.
    for (int x = arrayIndex; x < MessageArraySize; x++) {
      messages[x] = null;
    }

    return messages;
  } // parseNext

  /**
   * Builds the event in slot arrayIndex from one joined record string that runs from <record> to
   * </record>.
   */
  private void parseRecordAndMakeCBE(String record) throws LogParserException {

    // Use the event factory get a dynamic event
    if (messages[arrayIndex] == null) {
      // An event object already in the slot is reused and cleared with init() rather than
      // replaced.
      messages[arrayIndex] = eventFactory.createCommonBaseEvent();
    }

    // Clear out any possible old data
    messages[arrayIndex].init();

    // Each event gets a fresh GUID, even when its object is reused.
    messages[arrayIndex].setGlobalInstanceId(Guid.generate());

    try {
      int recordLength = record.length();
      char curChar = ' ';
      char prevChar = ' ';

      int nMode = TAG_NONE;

      String strTagText = "";
      String strTagValue = "";
      String systemName = "";
      // firstTag suppresses child creation for the outermost tag, whose name and data go on the
      // root EDE itself.
      boolean firstTag = true;
      boolean tagDone = false;
      boolean pickupTimeStamp = false;
      boolean pickupMessageId = false;
      boolean pickupShortDescription = false;
      boolean pickupSourceComponenet = false;
      boolean pickupThread = false;
      boolean pickupSeverity = false;
      boolean pickupLocation = false;
      boolean makeEDE = false;
      short sev = (short) 0;

      // Root EDE holding the element tree of the record
      ExtendedDataElement ede = eventFactory.createExtendedDataElement();
      // ede stays the root that is later attached to the event; ede_val is the cursor that moves
      // down into new children and back up on closing tags.
      ExtendedDataElement ede_val = ede;
      ede.init();

      // Loop to parse the message string
      int j = 0;
      // j counts how many known-tag openings have been matched, and only the first seven are kept
      // out of the EDE tree.
      for (int i = 0; i < recordLength; i++) {

        prevChar = curChar;
        curChar = record.charAt(i);

        // A '<' right after '>' means the element has no text before the next tag, so the current
        // node gets an empty value; for <record><id>, the root record node gets "".
        if (nMode == TAG_TEXT) {
          if (prevChar == '>' && curChar == '<') {
            ede_val.setValuesAsString("");
          }
        }

        if (curChar == '<') {
          if (nMode == TAG_TEXT) {
            // Pending text is flushed when a '<' ends it. Text under a known tag goes to its
            // field; other text becomes the current node's value, cut to 1024 characters.
            if (strTagValue.length() > 0) {
              // set ede name and value earlier than normal
              if (pickupTimeStamp) {
                // event time stamp was found
                _creationTime = strTagValue;
                pickupTimeStamp = false;
                makeEDE = false;
              } else if (pickupMessageId) {
                _messageId = strTagValue;
                pickupMessageId = false;
                makeEDE = false;
              } else if (pickupShortDescription) {
                _problemShortDescription = strTagValue;
                pickupShortDescription = false;
                makeEDE = false;
              } else if (pickupThread) {
                _threadText = strTagValue;
                pickupThread = false;
                makeEDE = false;
              } else if (pickupSeverity) {
                _severityText = strTagValue;
                pickupSeverity = false;
                makeEDE = false;
              } else if (pickupSourceComponenet) {
                _problemSource = strTagValue;
                pickupSourceComponenet = false;
                makeEDE = false;
              } else if (pickupLocation) {
                _problemSubComponent = strTagValue;
                pickupLocation = false;
                makeEDE = false;
              } else {
                makeEDE = true;
              }
              if (makeEDE) {
                if (strTagValue.length() > 1024) {
                  strTagValue = strTagValue.substring(0, 1024);
                }
                ede_val.setName(strTagText);

                // record, relatives and args are container elements: they are typed noValue
                // instead of getting text.
                if (strTagText.equals("record") || strTagText.equals("relatives") || strTagText.equals("args")) {
                  ede_val.setType("noValue");
                } else {
                  ede_val.setValuesAsString(strTagValue);
                }
              }
              strTagValue = "";
              strTagText = "";
            }
          }
          nMode = TAG_START;
          // Before the new tag's name is read, the characters after '<' are matched by prefix
          // against the known names; for example "<severity>" matches, and while j is below 7 no
          // child node is made for it.
          if (!firstTag) {
            // the known fields are picked up into the CBE instead of getting their own child EDE
            if (j < 7
                && (record.substring(i + 1, i + 3).equals("id") || record.substring(i + 1, i + 5).equals("time")
                    || record.substring(i + 1, i + 7).equals("source") || record.substring(i + 1, i + 9).equals("location")
                    || record.substring(i + 1, i + 7).equals("thread") || record.substring(i + 1, i + 9).equals("severity") || record
                    .substring(i + 1, i + 10).equals("msg-clear"))) {
              makeEDE = false;
              j++;
            } else {
              makeEDE = true;
            }
            // Only an opening tag that is not a known one gets a child; a '/' right after '<'
            // marks a closing tag, which creates nothing.
            if (record.charAt(i + 1) != '/' && makeEDE) {
              // new tag, create a child node for it
              ExtendedDataElement child = eventFactory.createExtendedDataElement();
              child.init();
              ede_val.addChild(child);
              ede_val = child;
              tagDone = false;
              strTagText = "";
              strTagValue = "";
            }
          }
          firstTag = false;
        } else if (curChar == '/') {
          // A '/' inside element text is plain content; anywhere else it closes the element. If
          // the current node's tag has not been completed, as in <flag/>, the name is taken from
          // strTagText and the value becomes EMPTY_TAG.
          if (nMode != TAG_TEXT) {
            nMode = TAG_CLOSED;
            if (!tagDone) {
              // tag without a value: set its name and mark it as empty
              strTagText = LogParserUtilities.trimCharLeft(strTagText, '<');
              ede_val.setName(strTagText);
              ede_val.setValuesAsString("EMPTY_TAG");
              tagDone = true;
            }
          }
        }

        // In START every character up to '>' is gathered into strTagText, including the leading
        // '<', which is trimmed with trimCharLeft once the name is complete.
        if (nMode == TAG_START) {
          if (curChar == '>') {
            nMode = TAG_TEXT;
            strTagValue = "";
          } else {
            strTagText += curChar;
          }

          // The name is complete once '>' has switched the mode to TEXT. A known name arms its
          // pickup flag so that the following text goes to a field; any other name is set on the
          // current node with an empty value list until text arrives.
          if (nMode != TAG_START) {
            // when this tag is finished (in other words use this as end instead of
            // TAG_START)
            // Possible start tag may include some leading chars.
            // Chop off the prefix
            strTagText = LogParserUtilities.trimCharLeft(strTagText, '<');
            tagDone = true;
            if (strTagText.equals("time")) {
              // the following text is the event timestamp
              pickupTimeStamp = true;
              makeEDE = false;
            } else if (strTagText.equals("id")) {
              pickupMessageId = true;
              makeEDE = false;
            } else if (strTagText.equals("msg-clear")) {
              pickupShortDescription = true;
              makeEDE = false;
            } else if (strTagText.equals("thread")) {
              pickupThread = true;
              makeEDE = false;
            } else if (strTagText.equals("severity")) {
              pickupSeverity = true;
              makeEDE = false;
            } else if (strTagText.equals("source")) {
              pickupSourceComponenet = true;
              makeEDE = false;
            } else if (strTagText.equals("location")) {
              pickupLocation = true;
              makeEDE = false;
            } else {
              makeEDE = true;
            }
            if (makeEDE) {
              ede_val.setName(strTagText);
              String strValArray[] = new String[0];

              if (strTagText.equals("record") || strTagText.equals("relatives") || strTagText.equals("args")) {
                ede_val.setType("noValue");
              } else {
                ede_val.setValuesAsStringArray(strValArray);
              }
            }

          }

        } else if (nMode == TAG_TEXT) {
          if (curChar == '<') { // the start of the next tag ends the text
            nMode = TAG_NONE;
          }
          // Element text is gathered one character at a time into strTagValue.
          strTagValue += curChar;
          if (nMode != TAG_TEXT) {

            if (pickupTimeStamp) {
              // event time stamp was found
              _creationTime = strTagValue;
              pickupTimeStamp = false;
              makeEDE = false;
            } else if (pickupMessageId) {
              _messageId = strTagValue;
              pickupMessageId = false;
              makeEDE = false;
            } else if (pickupShortDescription) {
              _problemShortDescription = strTagValue;
              pickupShortDescription = false;
              makeEDE = false;
            } else if (pickupThread) {
              _threadText = strTagValue;
              pickupThread = false;
              makeEDE = false;
            } else if (pickupSeverity) {
              _severityText = strTagValue;
              pickupSeverity = false;
              makeEDE = false;
            } else if (pickupSourceComponenet) {
              _problemSource = strTagValue;
              pickupSourceComponenet = false;
              makeEDE = false;
            } else if (pickupLocation) {
              _problemSubComponent = strTagValue;
              pickupLocation = false;
              makeEDE = false;
            } else {
              makeEDE = true;
            }
            if (makeEDE) {
              if (strTagValue.length() > 1024) {
                strTagValue = strTagValue.substring(0, 1024);
              }
              ede_val.setName(strTagText);
              if (strTagText.equals("record") || strTagText.equals("relatives") || strTagText.equals("args")) {
                ede_val.setType("noValue");
              } else {
                ede_val.setValuesAsString(strTagValue);
              }
            }

            strTagValue = "";
            strTagText = "";

          }
        } else if (nMode == TAG_CLOSED) {

          if (nMode == TAG_TEXT) {
            ede_val.setValuesAsString(strTagValue);
            if (pickupTimeStamp) {
              // event time stamp was found
              _creationTime = strTagValue;
              pickupTimeStamp = false;
            } else if (pickupMessageId) {
              _messageId = strTagValue;
              pickupMessageId = false;
            } else if (pickupShortDescription) {
              _problemShortDescription = strTagValue;
              pickupShortDescription = false;
            } else if (pickupThread) {
              _threadText = strTagValue;
              pickupThread = false;
            } else if (pickupSeverity) {
              _severityText = strTagValue;
              pickupSeverity = false;
            } else if (pickupSourceComponenet) {
              _problemSource = strTagValue;
              pickupSourceComponenet = false;
            } else if (pickupLocation) {
              _problemSubComponent = strTagValue;
              pickupLocation = false;
            }
            strTagValue = "";
            strTagText = "";
          }

          // Move back up to the parent node.

          EObject parentNode = ede_val.eContainer();
          // The root is not yet contained in the event, so its eContainer() is null and the cursor
          // stays on it; for example, </msg> moves from the msg child back to the root.
          if (parentNode != null) {
            ede_val = (ExtendedDataElement) parentNode;

            strTagValue = "";
            strTagText = "";
          }

          // Back in NONE, the rest of the closing tag name and its '>' are ignored until the next
          // '<'.
          nMode = TAG_NONE;
        }
      } // for each char in ASCII message string

      // Set the creation time in the CBE
      try {
        // The time tag's text is read as a long; any parse failure, such as an empty or
        // non-numeric value, falls back to getFormattedCreationTime(null).
        long lTime = Long.parseLong(_creationTime);
        messages[arrayIndex].setCreationTimeAsLong(lTime);
      } catch (Exception e) {
        messages[arrayIndex].setCreationTime(getFormattedCreationTime((String) null)); 
      }

      // The sequence number is derived from the creation time just set, so this step must follow
      // it.
      messages[arrayIndex].setSequenceNumber(getSequenceNumber(messages[arrayIndex].getCreationTime()));

      // Add the record's EDE tree to the CBE.
      messages[arrayIndex].addExtendedDataElement(ede);

      // The message becomes "id:text", so id 5 and text hi give "5:hi". Above 1024 characters the
      // message is cut to 1024 and the full text is also kept in a message EDE.
      if (_problemShortDescription.length() > 0) {
        _problemShortDescription = _messageId + ":" + _problemShortDescription;
        if (!_problemShortDescription.toString().trim().equals("")) {
          if (_problemShortDescription.length() > 1024) {
            messages[arrayIndex].setMsg(_problemShortDescription.substring(0, 1024));
            messages[arrayIndex].addExtendedDataElement(createStringEDE("message", _problemShortDescription)); //$NON-NLS-1$
          } else {
            messages[arrayIndex].setMsg(_problemShortDescription);
          }
        }
      }

      if (_severityText.length() > 0) {
        // Severity is matched ignoring case: fatal and error map to 60, warning to 30, info to 10
        // and any other text to 0; with no severity text the event's severity is left unset.
        if (_severityText.equalsIgnoreCase("fatal") || _severityText.equalsIgnoreCase("error")) {
          sev = 60;
        } else if (_severityText.equalsIgnoreCase("warning")) {
          sev = 30;
        } else if (_severityText.equalsIgnoreCase("info")) {
          sev = 10;
        } else {
          sev = 0;
        }
        messages[arrayIndex].setSeverity(sev);
      }

      // A message id is attached only when it has 1 to 255 characters.
      if (_messageId.length() > 0 && _messageId.length() < 256) {
        MsgDataElement msgDataElement = eventFactory.createMsgDataElement();
        msgDataElement.init();
        msgDataElement.setMsgId(_messageId);
        msgDataElement.setMsgIdType("Unknown");
        messages[arrayIndex].setMsgDataElement(msgDataElement);
      }

      if (!versionFound) {
        ExtendedDataElement version = eventFactory.createExtendedDataElement();
        version.init();
        version.setName("version");
        version.setValuesAsString(_version);
        messages[arrayIndex].addExtendedDataElement(version);
        versionFound = true;
      }
      if (!headerset) {
        ExtendedDataElement header = eventFactory.createExtendedDataElement();
        header.init();
        header.setName("header");
        // Only the part of the collected header that comes before "<?xml" is kept.
        _header = _header.substring(0, _header.indexOf("<?xml"));
        header.setValuesAsString(_header);
        messages[arrayIndex].addExtendedDataElement(header);
        headerset = true;
      }

      // Create and set the necessary information regarding the log file
      ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
      sourceComponentId.init();

      // The trimmed source tag names the component; when it is blank, the fixed SAP component name
      // is used.
      String componentName = _problemSource;
      componentName = componentName.trim();
      if (componentName.length() > 0) {
        sourceComponentId.setComponent(componentName);
      } else {
        String component = "SAP R/6.40";//$NON-NLS-1$
        sourceComponentId.setComponent(component);
      }
      sourceComponentId.setComponentIdType("Unknown"); //$NON-NLS-1$
      sourceComponentId.setComponentType("Unknown"); //$NON-NLS-1$

      if (_problemSubComponent.length() > 0) {
        sourceComponentId.setSubComponent(_problemSubComponent);
      } else {
        sourceComponentId.setSubComponent("Unknown");
      }

      // Set the current host's id
      sourceComponentId.setLocation(localHostId); //$NON-NLS-1$
      sourceComponentId.setLocationType(localHostIdFormat); //$NON-NLS-1$
      // A thread id is set only when the thread text has 1 to 63 characters.
      if (_threadText.length() > 0 && _threadText.length() < 64) {
        sourceComponentId.setThreadId(_threadText);
      }

      if (systemName.length() > 0) {
        sourceComponentId.setLocation(systemName);
        sourceComponentId.setLocationType("Unknown"); //$NON-NLS-1$ 
      } else {
        sourceComponentId.setLocation(localHostId);
        sourceComponentId.setLocationType(localHostIdFormat);
      }

      messages[arrayIndex].setSourceComponentId(sourceComponentId);
      // Mark this event as ReportSituation
      ReportSituation reportEvent = eventFactory.createReportSituation();
      // Each event built here is tagged as an internal LOG report situation.
      reportEvent.setReasoningScope("INTERNAL"); //$NON-NLS-1$
      reportEvent.setReportCategory("LOG"); //$NON-NLS-1$

      Situation situation = eventFactory.createSituation();
      situation.setCategoryName("ReportSituation"); //$NON-NLS-1$
      situation.setSituationType(reportEvent);

      messages[arrayIndex].setSituation(situation);

    } catch (Exception e) {
      // Failures while building are reported with the current line and not rethrown, so the slot
      // keeps whatever was set before the failure and parseNext still counts it as an event.
      getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("SAP_MESSAGE_LOG_PARSER_ERROR_"), curLineNumber,
          _currentLine); //$NON-NLS-1$
    }
  } // parseRecordAndMakeCBE

  /**
   * Method returns the parser name. Replace your own parser name in here if you are extending this class.
   */
  @Override
  public String getName() {
    // Fixed name of this parser.
    return "SAP message log";
  }

  public String getVersion()
  {
	// Fixed version string, the same release named in the default component.
	return "R/6.40";
  }

}
