package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.utilities.StringInputStream;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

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
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Converts a Tivoli Provisioning Manager workflow XML log into Common Base Events. Each element is
 * cut out of the line buffer as a standalone XML snippet and passed to a SAX parser; the
 * elementToFind state decides which element is expected next.
 */
public class TPMWorkflowXMLLogParser extends AbstractLogParser
{
  public static final String PARSER_NAME = "IBM Tivoli Provisioning Manager (TPM) Workflow XML log";
  /**
   * Only an internal state marker compared with equals, so the spelling does not matter.
   */
  private static final String UNKNOWN = "UNKOWN";
  private static final String EMPTY_STRING = "";
  private static final String XML_END_TAG = ">";
  private static final String XML_CLOSE_TAG = "/>";
  private static final String XML_OPEN_WORKFLOW = "<workflow ";
  private static final String XML_OPEN_DEP_REQ = "<deployment-request ";
  private static final String XML_OPEN_EXEC_LOG = "<execution-log ";
  private static final String XML_OPEN_LOG_DETAILS = "<log-details ";
  private static final String XML_CLOSE_EXEC_LOG = "</execution-log>";
  private static final String ITPM_COMPONENT_NAME = "IBM Tivoli Provisioning Manager (TPM)";
  private static final String ITPM_COMPONENT_TYPE = "TivoliProvisioningManager";
  private static final String ITPM_COMPONENT_ID_TYPE = "ProductName";
  // Severity for Deployment Request (example -  MRGCC0016E - , severity at 9th index)
  private static final int DR_ERR_CODE_SEV_INDEX = 9;

  private static final String ITPM_SEV_DR_I = "I";
  private static final String ITPM_SEV_DR_W = "W";
  private static final String ITPM_SEV_DR_E = "E";
  // Severity for execution-log messages
  private static final String ITPM_SEV_EL_DEBUG  = "debug";
  private static final String ITPM_SEV_EL_INFO   = "info";
  private static final String ITPM_SEV_EL_WARNING = "warning";
  private static final String ITPM_SEV_EL_ERROR  = "error";

  /**
   * Numeric CBE severities: debug is 5, info and unknown are 10, warning is 30 and error is 50.
   */
  private static final short ITPM_SEVERITY_DEBUG = 5;

  private static final short ITPM_SEVERITY_DEFAULT = 10;

  private static final String SITUATION_KEY_START_LOGICAL_OPERATION    = "Start logical operation";
  private static final String SITUATION_KEY_START_WORKFLOW = "Start workflow"; 
  private static final String SITUATION_KEY_END_LOGICAL_OPERATION    = "End logical operation";
  private static final String SITUATION_KEY_END_WORKFLOW = "End workflow"; 


  private StringBuffer logStrBuffer;
  private List cbeList;
  private SAXParser saxParser;
  private SAXHandler saxHandler;
  private String elementToFind = UNKNOWN;
  // Counts execution-log elements which have creation time specified
  int recordWithCreationTime = 0;

  public String getName()
  {
    return PARSER_NAME;
  }

  /**
   * Builds a non-validating, non-namespace-aware SAX parser, since the snippets are cut from a
   * larger document and carry no declarations. The handler, buffer and pending list live for the
   * whole parse.
   */
  public void preParse() throws LogParserException
  {
    super.preParse();
    try
		{
      SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(false);
      factory.setValidating(false);
      saxParser = factory.newSAXParser();
			saxHandler = new SAXHandler(this);
      cbeList = new ArrayList();
      logStrBuffer = new StringBuffer();
		}
		catch (Exception ex) {
      getExceptionHandler().handleException(ex);
		}
  }

  /**
   * Fills messages with up to MessageArraySize events. Events beyond that stay in cbeList for the
   * next call, and unused slots are set to null.
   */
  public CommonBaseEvent[] parseNext()  throws LogParserException
  {
    arrayIndex = 0;

    boolean endOfFile = false;
    // arrayIndex counts only events flushed during this call, so one element that yields several
    // events can push it past MessageArraySize. The surplus waits in cbeList.
    while(arrayIndex < MessageArraySize && (!endOfFile)){

      String toParse = EMPTY_STRING;
      String line = EMPTY_STRING;
      while (line != null && toParse != null) 
      {
        line = readALine();
				// On end of file this appends the text "null" to the buffer. The lookup still runs
				// once more so that an element completed by earlier lines is not lost.
				logStrBuffer.append(line);
				if (line == null) 
        {
					endOfFile = true;
					setEndOfFile();
				}
        // Try to locate next XML element
        toParse = locateNextElement(logStrBuffer);
        if (toParse != null) 
        {
          break;
        }
      }// while (line != null && toParse != null)

      if (toParse != null && !EMPTY_STRING.equals(toParse)) {
        try {
           saxParser.parse(new StringInputStream(toParse), saxHandler);
        } catch (Exception ex) {
          getExceptionHandler().handleException(ex, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
        }
      }
      // Runs even when nothing was parsed, so events that the handler already released are not
      // held back.
      List cbes = saxHandler.flushCBEs();
      cbeList.addAll(cbes);
      arrayIndex += cbes.size();
    }// while(arrayIndex < MessageArraySize && (!endOfFile))

    for (int i = 0; i < MessageArraySize; i++)
    {
      CommonBaseEvent cbe = null;
      try
      {
        // remove(0) on an empty list throws, and that exception is what turns the remaining slots
        // into null.
        cbe = (CommonBaseEvent)cbeList.remove(0);
      }
      catch (Exception e)
      {
        cbe = null;
      }
      messages[i] = cbe;
    }
    return messages;
  }

  /**
   * Locates next occurrence of the Workflow XML elements in the logStrBuffer.
   * We only care about the following:
   * 1) <workflow.*?>   ==>  <workflow.*?/>
   * 2) <execution-log.*?/> or <execution-log.*?> ... </execution-log>
   * 3) <deployment-request.*?>  ==> <deployment-request.*?/>
   *
   * It identifies type of the next XML record and extracts it from the buffer.
   *
   * @param buffer StringBuffer populated by the parser.
   * @return Next XML element to parse. Null if next element cannot be found.
   */
  private String locateNextElement(StringBuffer buffer)
  {
    // The states go in this order: workflow, then the deployment-request that follows it, then
    // back to UNKNOWN. An execution-log never changes the state away from UNKNOWN.
    String toParse = null;
    if(XML_OPEN_WORKFLOW.equals(elementToFind)){
      toParse = extractWF(buffer);
    } else if(XML_OPEN_DEP_REQ.equals(elementToFind)){
      toParse = extractDR(buffer);
    } else if(UNKNOWN.equals(elementToFind)){
      // Try to determine elementToFind based on the element that follows it
      int wfIdx = buffer.indexOf(XML_OPEN_WORKFLOW);
      // A workflow tag anywhere in the buffer takes priority over deployment-request and
      // execution-log tags, even ones that come before it.
      if(wfIdx != -1){
        // Workflow start tag
        return extractWF(buffer);
      } else {
        int drIdx = buffer.indexOf(XML_OPEN_DEP_REQ);
        int elIdx = buffer.indexOf(XML_OPEN_EXEC_LOG);
        if(drIdx == -1 && elIdx != -1){
          // Should be pick up execution-log
          toParse = extractEL(buffer);
        } else if(elIdx == -1 && drIdx != -1){
          // Should pick up deployment-request
          toParse = extractDR(buffer);
        } else if(drIdx != -1 && elIdx != -1) {
          // Both open tags are present. Pick which comes first.
          if(drIdx < elIdx){
            toParse = extractDR(buffer);
          } else {
            toParse = extractEL(buffer);
          }
        }
        // else toParse is null
      }
    }
    return toParse;
  }

  /**
   * Extracts workflow element from the logStrBuffer.
   * Leaves buffer positioned for parsing the  deployment-request element.
   * @param buffer StringBuffer from which the element is extracted.
   * @return workflow XML element to be parsed.
   */
  private String extractWF(StringBuffer buffer)
  {
    String toParse = null;
    int idx = logStrBuffer.indexOf(XML_OPEN_WORKFLOW);
    if(idx != -1){ // workflow tag found
      int endIdx = logStrBuffer.indexOf(XML_END_TAG, idx);
      if(endIdx != -1){ // start tag is complete
        // The workflow start tag is turned into a self-closing element so that it parses on its
        // own. replaceFirst changes the first '>', which here is the final character.
        toParse = logStrBuffer.substring(idx, endIdx+1).replaceFirst(XML_END_TAG,XML_CLOSE_TAG);
        // Removes everything up to and including the tag, including any text before it.
        logStrBuffer.delete(0, (idx+toParse.length()));
        // Look for the deployment-request next
        elementToFind = XML_OPEN_DEP_REQ;
      }
    }// else elementToFind is unchanged
    return toParse;
  }

  /**
   * Extracts deployment request element from the logStrBuffer.
   * Leaves buffer positioned for parsing the next element type.
   * @param buffer StringBuffer from which the element is extracted.
   * @return deployment request XML element to be parsed.
   */
  private String extractDR(StringBuffer buffer)
  {
    // First assume that the record has not be broken into multiple lines
    int idx = logStrBuffer.indexOf(XML_OPEN_DEP_REQ);
    int endIdx = logStrBuffer.indexOf(XML_END_TAG, idx);
    String toParse = null;
    // When the closing '>' has not arrived yet, endIdx is -1 and the condition is false, so the
    // state stays on deployment-request and the caller reads another line.
    if(idx < endIdx+1){ // Found a complete deployment request
      toParse = logStrBuffer.substring(idx, endIdx+1).replaceFirst(XML_END_TAG,XML_CLOSE_TAG);
      logStrBuffer.delete(0, (idx+toParse.length()));
      // We are looking for any opening markup now
      elementToFind = UNKNOWN;
    }// else  elementToFind is still XML_OPEN_DEP_REQ
    return toParse;
  }

  /**
   * Extracts execution-log element from the logStrBuffer.
   * Certain records can still be spanned across multiple lines.
   * Leaves the buffer padded for the next read operation
   * @param buffer StringBuffer from which the element is extracted.
   * @return execution-log XML element to be parsed.
   */
  private String extractEL(StringBuffer buffer)
  {
    String toParse = null;
    int startIdx = buffer.indexOf(XML_OPEN_EXEC_LOG);
    if(startIdx == -1){
      // did not find the desired start
      return toParse;
    }

    // Handled forms, each of which could be over several lines:
    //    Case 1
    //    <execution-log ...>
    //      <log-details name="...">...</log-details>
    //    </execution-log>
    //    Case 2
    //    <execution-log   .... ></execution-log>
    //    Case 3
    //    <execution-log.... />

    // Check for the execution-log inner content
    int closeELIdx = buffer.indexOf(XML_CLOSE_EXEC_LOG, startIdx);

    // Finds the first "/>" anywhere after the start, which may belong to a nested log-details
    // element or to a later record.
    int closeIdx = buffer.indexOf(XML_CLOSE_TAG, startIdx);
    int openLDIdx = buffer.indexOf(XML_OPEN_LOG_DETAILS, startIdx);

    // If log-details comes before any "/>", the element has a body, so the cut must wait for the
    // matching end tag.
    if(openLDIdx !=  -1 && openLDIdx < closeIdx){
      // assume Case 1 above
      if(closeELIdx != -1){
        // Found end of execution-log
        // Cut and advance the buffer
        toParse = buffer.substring(startIdx, (closeELIdx+XML_CLOSE_EXEC_LOG.length()));
        // Drops all text up to the end of the record, including anything that came before its
        // start.
        buffer.delete(0, (closeELIdx+XML_CLOSE_EXEC_LOG.length()));
        // We can look for anything now
        elementToFind = UNKNOWN;
      }else{
        // Record is not complete yet - wait for more lines
        return null;
      }
      return toParse;
    }

    if(closeELIdx == -1 && closeIdx == -1){
            //did not find either -  assume that it is broken across multiple chunk packets
            return toParse;
        }

    if(closeELIdx == -1 && closeIdx != -1){
      // Found self-closing option
      // Cut and advance the buffer
      toParse = buffer.substring(startIdx, (closeIdx+XML_CLOSE_TAG.length()));
      buffer.delete(0, (closeIdx+XML_CLOSE_TAG.length()));
      // We can look for anything now
      elementToFind = UNKNOWN;
    } else if(closeIdx == -1 && closeELIdx != -1) {
      // Found end of execution-log
      // Cut and advance the buffer
      toParse = buffer.substring(startIdx, (closeELIdx+XML_CLOSE_EXEC_LOG.length()));
      buffer.delete(0, (closeELIdx+XML_CLOSE_EXEC_LOG.length()));

      // We can look for anything now
      elementToFind = UNKNOWN;
    } else {
        // When both markers are present, the one that comes first ends this record.
        if (closeELIdx < closeIdx) {
            toParse = buffer.substring(startIdx, (closeELIdx + XML_CLOSE_EXEC_LOG.length()));
            // Deletes only up to the start of the end tag. The "</execution-log>" text stays in
            // the buffer, is not an open tag and is skipped later.
            buffer.delete(0, closeELIdx);
            elementToFind = UNKNOWN;
        } else {
            toParse = buffer.substring(startIdx, (closeIdx + XML_CLOSE_TAG.length()));
            buffer.delete(0, (closeIdx + XML_CLOSE_TAG.length()));
            // We can look for anything now
            elementToFind = UNKNOWN;
        }
    }
    return toParse;
  }

  /**
   * Given string severity indicator (note that there is no common format)
   * converts it into corresponding CBE severity level.
   *
   * @return CBE severity corresponding to the ITPM severity.
   */
  private short getSeverity(String sevStr)
  {
    if(ITPM_SEV_EL_DEBUG.equals(sevStr)){
      return ITPM_SEVERITY_DEBUG;
    }else if (ITPM_SEV_DR_I.equals(sevStr) || ITPM_SEV_EL_INFO.equals(sevStr)) {
      return ITPM_SEVERITY_DEFAULT;
    }else if (ITPM_SEV_DR_W.equals(sevStr) || ITPM_SEV_EL_WARNING.equals(sevStr)) {
      return 30;
    }else if (ITPM_SEV_DR_E.equals(sevStr) || ITPM_SEV_EL_ERROR.equals(sevStr)) {
      return 50;
    }else {
      return ITPM_SEVERITY_DEFAULT;
    }
  }

  /**
   * Creates default situation object
   * @return situation default situation object
   */
  private Situation createDefaultSituation()
  {
    Situation cbeSituation = eventFactory.createSituation();

		// Report situation
		ReportSituation cbeReportSituation = eventFactory.createReportSituation();

		cbeReportSituation.setReasoningScope("INTERNAL");
		cbeReportSituation.setReportCategory("LOG");
		cbeSituation.setCategoryName("ReportSituation");
		cbeSituation.setSituationType(cbeReportSituation);

		return cbeSituation;
  }

  /**
   * Generates a situation based on the message string, including it within the CBE situation. If
   * the string result in a START or STOP action, creates a 'Start' or 'Stop' situation
   * accordingly.
   *
   */
  private Situation createSituation(String msgText)
  {

      Situation cbeSituation;
        if (msgText != null && !EMPTY_STRING.equals(msgText)) {
            // Now we are testing if msgText contains the key words
            if (msgText.indexOf(SITUATION_KEY_START_LOGICAL_OPERATION) != -1
                    || msgText.indexOf(SITUATION_KEY_START_WORKFLOW) != -1) {
                // Start situation
                cbeSituation = eventFactory.createSituation();

                StartSituation cbeStartSituation = eventFactory.createStartSituation();

                cbeStartSituation.setReasoningScope("EXTERNAL");
                cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
                cbeStartSituation.setSituationQualifier("START COMPLETED");
                cbeSituation.setCategoryName("StartSituation");
                cbeSituation.setSituationType(cbeStartSituation);
                return cbeSituation;

            } else if (msgText.indexOf(SITUATION_KEY_END_LOGICAL_OPERATION) != -1
                    || msgText.indexOf(SITUATION_KEY_END_WORKFLOW) != -1) {
                // Stop situation
                cbeSituation = eventFactory.createSituation();

                StopSituation cbeStartSituation = eventFactory.createStopSituation();

                cbeStartSituation.setReasoningScope("EXTERNAL");
                cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
                cbeStartSituation.setSituationQualifier("STOP COMPLETED");
                // The category name stays "StartSituation" even though the situation type is a
                // stop situation.
                cbeSituation.setCategoryName("StartSituation");
                cbeSituation.setSituationType(cbeStartSituation);
                return cbeSituation;
            } else {
                // Default situation
                return createDefaultSituation();
            }

        }
        return createDefaultSituation();
    }

  /*
   * sub component - workflow name of the workflow, deployment request or execution log
   * */
  private ComponentIdentification createSourceComponent(String subComponent)
  {
    ComponentIdentification srcComponent = eventFactory.createComponentIdentification();
    srcComponent.init();

    if(subComponent == null || EMPTY_STRING.equals(subComponent)){
      subComponent = ITPM_COMPONENT_NAME;
    }
    srcComponent.setSubComponent(subComponent);
    srcComponent.setComponent(ITPM_COMPONENT_NAME);
	srcComponent.setComponentIdType(ITPM_COMPONENT_ID_TYPE);
	srcComponent.setComponentType(ITPM_COMPONENT_TYPE);

    srcComponent.setLocation(localHostId);
    srcComponent.setLocationType(localHostIdFormat);
    return srcComponent;
  }

  /**
   * Populate the message field in the CBE base event with the given message String.
   * If the message is too long, the full text is also stored in an extended data element.
   *
   * @param cbe the base event
   * @param msg the message string
   */
  private void setMsg(CommonBaseEvent cbe, String msg)
  {
    if (msg == null) // Don't let the msg to be nil
    {
      cbe.setMsg(EMPTY_STRING);
    }
    else
    {
      // Texts longer than 1024 characters are cut, and the full text is kept in a "message"
      // extended data element.
      if (msg.toString().length() > 1024)
      {
        // substring(0, 1025) keeps 1025 characters, and that length is always available here.
        cbe.setMsg(msg.substring(0, 1025));
        cbe.addExtendedDataElement(createStringEDE("message", msg));
      } else
      {
        cbe.setMsg(msg);
      }
    }
  }

  /**
   *  This class extends SAX Handler 
   */
  private static class SAXHandler extends DefaultHandler
  {
    private static final String LOCAL_NAME_WORKFLOW_EXEC_HISTORY = "workflow-execution-history";
    private static final String LOCAL_NAME_WORKFLOW = "workflow";
    private static final String WF_ATTR_NAME_NAME = "name";
    private static final String WF_ATTR_NAME_ID = "id";
    private static final String LOCAL_NAME_DEPLOYMENT_REQUEST = "deployment-request";
    private static final String DR_ATTR_NAME_ID = "id";
    private static final String DR_ATTR_NAME_ERR_DETAILS = "error-details";
    private static final String DR_ATTR_NAME_ERR_MSG = "error-message";
    private static final String DR_ATTR_NAME_WORKFLW_NAME = "workflw-name";
    private static final String DR_ATTR_NAME_CREATE_USERNAME = "create-username";
    private static final String DR_ATTR_NAME_ERR_CODE = "error-code";
    private static final String DR_ATTR_NAME_STATUS = "status";
    private static final String LOCAL_NAME_EXECUTION_LOG = "execution-log";
    private static final String EL_ATTR_NAME_WF_NAME = "workflow-name";
    private static final String EL_ATTR_NAME_ID = "id";
    private static final String EL_ATTR_NAME_DATE = "date";
    private static final String EL_ATTR_NAME_LOG_LVL = "log-level";
    private static final String EL_ATTR_NAME_POS = "position";
    private static final String EL_ATTR_NAME_CALL_STACK_LVL = "call-stack-level";
    private static final String EL_ATTR_NAME_LOG_TXT = "log-text";
    private static final String LOCAL_NAME_LOG_DETAILS = "log-details";
    private static final String LD_ATTR_NAME_NAME = "name";

    private List createdCBEs;
    private List undatedCBEs;
    private CommonBaseEvent executionLogEvent;
    private String currElement;
    private Attributes currEleAttrs;
    final TPMWorkflowXMLLogParser parser;


    private SAXHandler(TPMWorkflowXMLLogParser parser)
    {
      this.parser = parser;
      createdCBEs = new ArrayList();
      undatedCBEs = new ArrayList();
    }

    /**
     * Hands over the released events and empties the list, so each event goes out only once.
     */
    public List flushCBEs(){
      List cbes = new ArrayList();
      cbes.addAll(createdCBEs);
      createdCBEs.clear();
      return cbes;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
      currElement = qName;
      currEleAttrs = attributes;
			// Any element other than log-details ends the current execution-log, so text that
			// follows cannot attach to the wrong event.
			if (!LOCAL_NAME_LOG_DETAILS.equals(qName)) {
        executionLogEvent = null;
      }
      if (LOCAL_NAME_WORKFLOW.equals(qName)) 
      {
        CommonBaseEvent cbe = createWorkflowCBE(attributes);
        undatedCBEs.add(cbe);
        parser.recordWithCreationTime = 0;

      }

      if (LOCAL_NAME_DEPLOYMENT_REQUEST.equals(qName)) 
      {
        CommonBaseEvent cbe = createDeploymentRequestCBE(attributes);
        undatedCBEs.add(cbe);
        parser.recordWithCreationTime = 0;
      }
      else if (LOCAL_NAME_EXECUTION_LOG.equals(qName)) 
      {

        // Counted before the filter runs, so a filtered-out first record still uses up the count
        // of 1.
        parser.recordWithCreationTime ++ ;
        String date = attributes.getValue(EL_ATTR_NAME_DATE);
        String logLvl = attributes.getValue(EL_ATTR_NAME_LOG_LVL);

        // Call parsers to format date according to the appropriate format
        String cbeDate = parser.getFormattedCreationTime(date);

        short severity = parser.getSeverity(logLvl);

        // The filter gets the creation time and the severity as "<date>@<severity>"
        boolean passedFilter = true;
        if(parser.filterExitClassInstance != null) {
            String sEventClass = cbeDate + '@'+severity;
            try {
            // A filter failure lets the event through instead of dropping it.
            passedFilter = parser.filterExitClassInstance.filter(sEventClass);
            } catch (AdapterException e) {
                passedFilter=true;
            }
        }
        if (passedFilter) {
            executionLogEvent = createExecutionLogCBE(attributes, cbeDate, severity);
            createdCBEs.add(executionLogEvent);

            // Only the first execution-log after a workflow or deployment-request dates the
            // pending events. They get its creation time and sequence numbers, and its own
            // sequence number is assigned again after theirs.
            if (undatedCBEs.size() > 0 && parser.recordWithCreationTime == 1) {
                // This is the best we can do without timestamps
                String creationTime = executionLogEvent.getCreationTime();
                // loop through undatedCBEs and set creation time to the time of execution log
                for (Iterator itUndated = undatedCBEs.iterator(); itUndated.hasNext();) {
                    CommonBaseEvent cbe = (CommonBaseEvent) itUndated.next();
                    cbe.setCreationTime(creationTime);
                    cbe.setSequenceNumber(parser.getSequenceNumber(creationTime));
                    createdCBEs.add(cbe);
                    itUndated.remove();
                }
                // update seq number
                executionLogEvent.setSequenceNumber(parser.getSequenceNumber(creationTime));
            }
        }
        else {
            executionLogEvent=null;
            // When the dating record is filtered out, the pending workflow and deployment-request
            // events are dropped with it.
            if (undatedCBEs.size() > 0) {
                undatedCBEs.clear();
            }
        }
      }
    }


    public void characters(char[] ch, int start, int length) throws SAXException{
			// Only the first text chunk for a given name is kept. SAX may split text into several
			// calls, so later chunks are dropped.
			if (executionLogEvent!= null && LOCAL_NAME_LOG_DETAILS.equals(currElement)) {
        String name = currEleAttrs.getValue(LD_ATTR_NAME_NAME);
        if(name == null){
                    name = EMPTY_STRING;
                }
        String value;
        if(ch != null) {
                    value = new String(ch, start, length);
                } else{
                    value = EMPTY_STRING;
                }
        if (executionLogEvent.getExtendedDataElements(name).size() <= 0) {
                    executionLogEvent.addExtendedDataElement(name, value);
                }
                return;
      }
    }

    public void endElement(String uri, String localName, String qName) throws SAXException
    {

			if (LOCAL_NAME_EXECUTION_LOG.equals(currElement)) {
            executionLogEvent=null;
        }

			// At the end of the history, pending events that never got a dated execution-log take
			// the current clock time.
			if (LOCAL_NAME_WORKFLOW_EXEC_HISTORY.equals(qName) && undatedCBEs.size()>0) {
            for (int i = 0 ; i<undatedCBEs.size(); i++){
                CommonBaseEvent cbe = (CommonBaseEvent)undatedCBEs.get(i);
                cbe.setCreationTimeAsLong(System.currentTimeMillis());
                cbe.setSequenceNumber(parser.getSequenceNumber(cbe.getCreationTime()));
            }
            createdCBEs.addAll(undatedCBEs);
            undatedCBEs.clear();
        }
    }
    /**
     * Builds execution-log Common Base Event.
     */
    private CommonBaseEvent createExecutionLogCBE(Attributes attributes, String cbeDate, short severity){
      String wfName = attributes.getValue(EL_ATTR_NAME_WF_NAME);
      String id = attributes.getValue(EL_ATTR_NAME_ID);
      String pos = attributes.getValue(EL_ATTR_NAME_POS);
      String callStackLvl = attributes.getValue(EL_ATTR_NAME_CALL_STACK_LVL);
      String logTxt = attributes.getValue(EL_ATTR_NAME_LOG_TXT);

      CommonBaseEvent cbe = eventFactory.createCommonBaseEvent();
      cbe.init();
      cbe.setGlobalInstanceId(Guid.generate());

      cbe.setCreationTime(cbeDate);
      // Sequence number 0 until the dating step in startElement assigns one.
      cbe.setSequenceNumber(0);
      cbe.setSeverity(severity);

      parser.setMsg(cbe, logTxt);

      ComponentIdentification subCompId = parser.createSourceComponent(wfName);
      cbe.setSourceComponentId(subCompId);

      // Create  a situation on START ||  END  logical operation
      cbe.setSituation(parser.createSituation(logTxt));

      //and put the rest of elements in extended data elements
      if(id != null){
        cbe.addExtendedDataElement(EL_ATTR_NAME_ID, id);
      }

      if(pos != null){
        cbe.addExtendedDataElement(EL_ATTR_NAME_POS, pos);
      }

      if(callStackLvl != null){
        cbe.addExtendedDataElement(EL_ATTR_NAME_CALL_STACK_LVL, callStackLvl);
      }
      return cbe;
    }

    /**
     * Builds workflow Common Base Event.
     */
    private CommonBaseEvent createWorkflowCBE(Attributes attributes){
      CommonBaseEvent cbe = eventFactory.createCommonBaseEvent();
      cbe.init();
      cbe.setGlobalInstanceId(Guid.generate());

      cbe.setSeverity(ITPM_SEVERITY_DEFAULT);

      final String subComponent = attributes.getValue(WF_ATTR_NAME_NAME);
      ComponentIdentification subCompId = parser.createSourceComponent(subComponent);
      cbe.setSourceComponentId(subCompId);

      // Set default situation
      cbe.setSituation(parser.createDefaultSituation());

      final String id = attributes.getValue(WF_ATTR_NAME_ID);
      if(id != null){
        cbe.addExtendedDataElement(WF_ATTR_NAME_ID, id);
      }
        return cbe;
    }

    /**
     * Builds Deployment request Common Base Event.
     */
    private CommonBaseEvent createDeploymentRequestCBE(Attributes attributes){
      final String id = attributes.getValue(DR_ATTR_NAME_ID);
      final String errDetails = attributes.getValue(DR_ATTR_NAME_ERR_DETAILS);
      final String errMsg = attributes.getValue(DR_ATTR_NAME_ERR_MSG);
      final String wfName = attributes.getValue(DR_ATTR_NAME_WORKFLW_NAME);
      final String crUsername = attributes.getValue(DR_ATTR_NAME_CREATE_USERNAME);
      final String errCode = attributes.getValue(DR_ATTR_NAME_ERR_CODE);
      final String status = attributes.getValue(DR_ATTR_NAME_STATUS);

      CommonBaseEvent cbe = eventFactory.createCommonBaseEvent();
      cbe.init();
      cbe.setGlobalInstanceId(Guid.generate());
      MsgDataElement mde ;
      if(errCode != null && errCode.length() > DR_ERR_CODE_SEV_INDEX){
            // Severity comes only from the code letter; without a long enough code, the value from
            // init() stays.
            cbe.setSeverity((short) parser.getSeverity("" + errCode.charAt(DR_ERR_CODE_SEV_INDEX)));
      }

      cbe.setSourceComponentId(parser.createSourceComponent(wfName));

      cbe.setSituation(parser.createDefaultSituation());

      parser.setMsg(cbe,errMsg);

      // The first 10 characters form the message id, e.g. "MRGCC0016E".
      if(errCode != null && errCode.length() >= 10){
        mde = eventFactory.createMsgDataElement();
        mde.setMsgId(errCode.substring(0,10));
        cbe.setMsgDataElement(mde);
      }
      if(id != null){
        cbe.addExtendedDataElement(DR_ATTR_NAME_ID, id);
      }

      if(errDetails != null){
        cbe.addExtendedDataElement(DR_ATTR_NAME_ERR_DETAILS, errDetails);
      }

      if(crUsername != null){
        cbe.addExtendedDataElement(DR_ATTR_NAME_CREATE_USERNAME, crUsername);
      }

      if(errCode != null){
        cbe.addExtendedDataElement(DR_ATTR_NAME_ERR_CODE, errCode);
      }

      if(status != null){
        cbe.addExtendedDataElement(DR_ATTR_NAME_STATUS, status);
      }

      return cbe;
    }
  }
}
