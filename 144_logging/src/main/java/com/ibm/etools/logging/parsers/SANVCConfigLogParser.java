/*
 * Turns a SAN Volume Controller configuration dump into Common Base Events. preParse reads the
 * first line, and each parseNext call then reads the rest of the input into one event in slot 0.
 * readNextLine keeps the line before the current one in previousLine, and each line is classified
 * against it. "count =" lines become integer elements. "key: value" runs become elements with
 * string children when they follow "=" / "{" or a closing "}". Runs of "name[i] = v" lines become
 * one array element. Helpers advance the shared curLine field themselves, so the line that ends a
 * block is never re-examined by the main loop and only serves as previousLine.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.utilities.GStringTokenizer;

import java.util.HashMap;
import java.util.Hashtable;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class SANVCConfigLogParser extends AbstractLogParser {
  private GStringTokenizer token;
  /**
   * Key of the last count line up to "count": "vdisk_count=3" gives "vdisk_". Used as the name of
   * blocks that carry no name of their own.
   */
  private String backupToken;
  private String previousLine = null;
  private String elementName;
  private String value;
  private Situation situation = null;
  /**
   * Array values keyed by their position as a decimal string ("0", "1", ...); emptied before and
   * after each array.
   */
  private HashMap elementsHash;

  /**
   * Parse the log file, generate common base event data
   * 
   * @return An array of common base events generated from the parsing
   * @exception org.eclipse.hyades.logging.parsers.LogParserException
   *                When there is a parsing error
   */
  @Override
  public CommonBaseEvent[] parseNext() throws LogParserException {
    try {
      // The event is always built in slot 0.
      arrayIndex = 0;
      // At end of input, returns null once a record exists; if no line was numbered or no record
      // was produced, the handler reports an error instead.
      if (curLine == null || curLine.trim().length() <= 0) {
        messages = null;
        if (curLineNumber != 0 && recordCount != 0)
          return null;
        else
          getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
        return null;
      }
      CommonBaseEvent message = messages[arrayIndex];
      initMessage(message);
      // Consumes every remaining line into this one event, so the next call finds curLine null and
      // stops.
      while ((curLine = readNextLine()) != null) {
        if (curLine.indexOf("count") >= 0 && curLine.indexOf("=") >= 0) {
          ProcessRecTypeCount(message, curLine);
        } else if (curLine.indexOf(":") >= 0 && previousLine.indexOf("}") >= 0) {
          ExtendedDataElement ede = createStringEDE(backupToken, "");
          addChildren(ede, curLine);
          message.addExtendedDataElement(ede);
        } else if (curLine.startsWith("{") && previousLine.trim().endsWith("=")) {
          // "cluster[0] =" followed by "{" gives the name "cluster[0]"; without a bracket the
          // whole previous line is the name.
          if (previousLine.indexOf("[") >= 0) {
            elementName = previousLine.substring(0, previousLine.indexOf("="));
          }
          else {
            elementName = previousLine;
          }
          ExtendedDataElement ede = message.addExtendedDataElementWithNoValue(elementName.trim());
          addChildren(ede, curLine);
          message.addExtendedDataElement(ede);
        } else if (curLine.indexOf("[") >= 0 && previousLine.indexOf("[") >= 0) {
          parseArrayElements(message);
        }
      }
      // Leaves arrayIndex at 1 so the loop below nulls every slot after the single event.
      arrayIndex++;
      recordCount++;
      for (int i = arrayIndex; i < MessageArraySize; i++)
        messages[i] = null;
      if (curLineNumber == 0 || recordCount == 0)
        getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
    } catch (Exception ex) {
      getExceptionHandler().handleException(ex, LogParserUtilities.getResourceString("SAN_VC_CONFIG_LOG_PARSER_ERROR_"), curLineNumber, curLine);
    }
    return messages;
  }

  public void parseArrayElements(CommonBaseEvent message) throws LogParserException {

    try {
      elementName = curLine.substring(0, curLine.indexOf("["));
      try {
        elementsHash.clear();
      } catch (Exception ex) {
        getExceptionHandler().handleException(ex, LogParserUtilities.getResourceString("SAN_VC_CONFIG_LOG_PARSER_ERROR_"), curLineNumber, curLine);
      }
      int count = 0;
      // Both lines must share the name before "[": "port[0]" after "node[3]" returns without
      // adding anything.
      if (!elementName.equals(previousLine.substring(0, previousLine.indexOf("["))))
        return;

      // The previous line and the current line are already array members, so they take indices 0
      // and 1.
      addChildElement(previousLine, count++);
      addChildElement(curLine, count++);

      while ((curLine = readNextLine()) != null) {
        // A blank line, or one not containing the name anywhere, ends the array. That line is
        // consumed, so the main loop sees it only as previousLine.
        if (curLine.trim().length() <= 0 || curLine.indexOf(elementName) < 0) {
          break;
        }
        addChildElement(curLine, count++);
      }

      // "port[0] = a", "port[1] = b", then a blank line give {"a", "b"} under "port".
      String[] arrayElements = new String[count];
      for (int elementCount = 0; elementCount < count; elementCount++) {
        arrayElements[elementCount] = ((String) elementsHash.get(elementCount + ""));
      }

      message.addExtendedDataElement(elementName, arrayElements);

      try {
        elementsHash.clear();
      } catch (Exception ex) {
        getExceptionHandler().handleException(ex, LogParserUtilities.getResourceString("SAN_VC_CONFIG_LOG_PARSER_ERROR_"), curLineNumber, curLine);
      }
    } catch (Exception ex) {
      getExceptionHandler().handleException(ex, LogParserUtilities.getResourceString("SAN_VC_CONFIG_LOG_PARSER_ERROR_"), curLineNumber, curLine);
    }
  }

  public void addChildElement(String line, int count) {
    // "name[2] = abc" gives "abc"; "name[3] =" leaves just "=", which is stored as "Empty".
    value = line.substring(line.indexOf("]") + 1, line.length()).trim();
    if (value.trim().equals("="))
      value = "Empty";
    else if (value.startsWith("="))
      value = value.substring(1, value.length()).trim();
    elementsHash.put(count + "", new String(value));
  }

  public void addChildren(ExtendedDataElement root, String curLine) throws LogParserException {
    while (true) {
      // Skips an opening "... =" line and then a lone "{" line before reading children.
      if (curLine != null && curLine.trim().endsWith("="))
        curLine = readNextLine();
      if (curLine != null && curLine.trim().equals("{"))
        curLine = readNextLine();
      // The first line without ":" (often "}") or the end of input ends the block; that line stays
      // in the curLine field.
      if (curLine == null || curLine.indexOf(":") < 0)
        return;
      // A key with nothing after ":" gets the value "Empty".
      if(curLine.substring(curLine.indexOf(":") + 1, curLine.length()).trim().equals(""))
        root.addChild(createStringEDE(curLine.substring(0, curLine.indexOf(":")).trim(), "Empty"));
      else
        root.addChild(createStringEDE(curLine.substring(0, curLine.indexOf(":")).trim(), curLine.substring(curLine.indexOf(":") + 1, curLine.length()).trim()));
      curLine = readNextLine();
    }
  }

  public void initMessage(CommonBaseEvent message) {
    message.init();
    message.setGlobalInstanceId(Guid.generate());
    message.setSourceComponentId(eventFactory.createComponentIdentification());
    message.getSourceComponentId().init();
    message.getSourceComponentId().setLocation(localHostId);
    message.getSourceComponentId().setLocationType(localHostIdFormat);
    message.getSourceComponentId().setComponent("SAN Volume Controller");
    message.getSourceComponentId().setComponentIdType("ProductName");
    message.getSourceComponentId().setComponentType("SAN Volume Controller");
    message.getSourceComponentId().setSubComponent("Unknown");
    message.setCreationTime(getFormattedCreationTime((String) null));
    message.setMsgDataElement(eventFactory.createMsgDataElement());
    message.getMsgDataElement().init();
    message.getMsgDataElement().setMsgId("");
    situation = createSituation(null);
    // Called with messages[arrayIndex], so this is the same object as message.
    messages[arrayIndex].setSituation(situation);

  }

  public void ProcessRecTypeCount(CommonBaseEvent message, String curLine) throws LogParserException {
    if (curLine.indexOf("=") >= 0) {
      // "vdisk_count=3" adds the integer element "vdisk_count" = 3; a non-numeric value adds
      // nothing.
      token.tokenize(curLine, "=");
      if (token.size() >= 2) {
        try {
          message.addExtendedDataElementWithIntValue(((String) token.getAt(0)).trim(), Integer.parseInt(((String) token.getAt(1)).trim()));
        } catch (Exception ex) { // incase of problems parsing just do nothing
        }
      }
      backupToken = (String) token.getAt(0);
      backupToken = backupToken.substring(0, backupToken.indexOf("count"));
      if (backupToken.endsWith("="))
        backupToken = backupToken.substring(0, backupToken.length() - 1);
      // The line after the count decides whether a block follows. A blank line, a "//" line or the
      // end of input means none does.
      curLine = readNextLine();
      if (curLine == null || curLine.trim().equals("") || curLine.trim().startsWith("//"))
        return;
      ExtendedDataElement ede = null;
      // A bracketed line such as "vdisk[0] =" names the block "vdisk[0]"; otherwise the count key
      // prefix is used.
      if (curLine.indexOf("[") >= 0 && curLine.indexOf("]") >= 0)
        ede = message.addExtendedDataElementWithNoValue((curLine.substring(0, curLine.indexOf("="))).trim());
      else
        ede = message.addExtendedDataElementWithNoValue(backupToken.trim());

      addChildren(ede, curLine);
      message.addExtendedDataElement(ede);
    }
  }

  /**
   * Prepare for parsing.
   * 
   * @exception org.eclipse.hyades.logging.parsers.LogParserException
   *                When there is a parsing error
   */
  @Override
  public void preParse() throws LogParserException {
    super.preParse();
    // Primes curLine for the first parseNext check. This must run before parseNext, because the
    // tokenizer and the array map are only created here.
    curLine = readNextLine();
    token = new GStringTokenizer();
    elementsHash = new HashMap();
  }

  /**
   * Pass in the configuration settings required by the parser.
   * 
   * @param configurationSettings
   *          table containing keys as the configuration setting name and value
   *          as the setting value
   * @exception org.eclipse.hyades.logging.parsers.LogParserException
   *                When there is a configuration error
   */
  @Override
  public void setConfiguration(Hashtable configurationSettings) throws LogParserException {
    super.setConfiguration(configurationSettings);
  }

  /**
   * Returns the name of the parser
   */
  @Override
  public String getName() {
    return "SAN Volume Controller config log";
  }

  @Override
  public String getVersion() {
    return "5.1.2";//$NON-NLS-1$
  }

  private String readNextLine() throws LogParserException {
    // previousLine moves forward on every read, including the one that reaches the end.
    previousLine = curLine;
    try {
      curLine = readALine();
    } catch (LogParserException e) {
      curLine = null;
    }
    return curLine;
  }

  private Situation createSituation(String line) {
    Situation cbeSituation = eventFactory.createSituation();
    ReportSituation cbeReportSituation = eventFactory.createReportSituation();
    // The line argument is not read; every event gets the same internal LOG report situation.
    cbeReportSituation.setReasoningScope("INTERNAL");
    cbeReportSituation.setReportCategory("LOG");
    cbeSituation.setCategoryName("ReportSituation");
    cbeSituation.setSituationType(cbeReportSituation);
    return cbeSituation;
  }

}
