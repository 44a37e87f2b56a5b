/*
 * Turns a timestamped text log into arrays of CommonBaseEvent objects, with one event for each
 * record. parseNext drives the loop: getEachRecord groups each dated line with the undated lines
 * after it, parseEachRecord fills the per-record fields, createCBEventRecord copies those fields
 * into the next slot of the inherited messages array, and resetValues clears them. These fields
 * are the state the methods share, so for each record they must be filled and then consumed in
 * that order. getEachRecord keeps one line of lookahead in nextLine, nextTime and nextThreadID.
 * checkForHeader and checkForBlockRecord also call getEachRecord themselves, so several records
 * can end up as a single event.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

/**
 * Relies on members inherited from AbstractLogParser: the messages array, arrayIndex, recordCount,
 * eventFactory, the filter helpers and the exception handler. All parsing state lives in instance
 * fields that persist between parseNext calls, so the reading position and the lookahead line
 * carry over from one call to the next.
 */
public class TIM_TDILDAPLogParser extends AbstractLogParser
{
  /**
   * Current line being parsed
   */
  private String currentLine;

  /**
   * Value for the messagestring is kept here between iterations.
   */
  private StringBuffer messageString;

  /**
   * Value for the creationTime is kept here between iterations.
   */
  private String creationTime;

  /**
   * Value for the severity is kept here between iterations.
   */
  private short severity;

  /**
   * Value for the messageId is kept here between iterations.
   */
  private String messageId;

    
  /**
   * Becomes true once checkForHeader has collected a header block; after that, parseEachRecord
   * stops testing records for header labels.
   */
  private boolean headersObtained = false;
  private boolean headersEmitted = false;

  /**
   * componentTable holds the three accepted five-character message id prefixes. Each sub-component
   * table maps the sixth character of a message id to a description; loadComponentValues fills
   * them and setSourceComponentDetails reads them.
   */
  private Vector componentTable;
  private Hashtable subComponentCTGDITable;
  private Hashtable subComponentCTGDJTable;
  private Hashtable subComponentCTGDKTable;

  /**
   * Situation for the record being parsed.
   */
  private Situation situation;

  private String component;
  private String componentType;
  private String subComponent;

  /**
   * Lookahead: the dated line that ended the previous record, together with its parsed timestamp.
   * getEachRecord moves these into the current slots on its next call, so no line is lost between
   * records.
   */
  private String nextLine = null;
  /**
   * Timestamp of the record most recently returned by getEachRecord. If it is null,
   * parseEachRecord skips that record.
   */
  private Result curTime = null;
  private Result nextTime = null;
  
  /**
   * Substrings that getSituation looks for anywhere in a line, with case counting. The groups are
   * tested in a fixed order and a later match overrides an earlier one.
   */
  private String START_INIT_STRING1= "Starting";
  private String START_INIT_STRING2 = "Loading";
  private String START_INIT_STRING3 = "Reading";
  private String START_INIT_STRING4 = "BEGIN Executing";
  
  private String START_COMP_STRING1="Started";
  private String START_COMP_STRING2 = "Succeeded";
  private String START_COMP_STRING3 = "END Executing";
  
  
  private String STOP_INIT_STRING1 = "BEGIN Closing";
  
  private String STOP_COMP_STRING1="Finished loading";
  private String STOP_COMP_STRING2 = "Loaded";
  private String STOP_COMP_STRING3 = "END Closing";
  private String STOP_COMP_STRING4 = "Finished";
 

  
  private String CREATE_SUCCESS_STRING1 = "Creating";
  private String CREATE_SUCCESS_STRING2 = "Created";
  
  /**
   * A line containing this text is given the same code as STOP_INIT_STRING1, because getSituation
   * tests it last.
   */
  private String CONNECT_STRING1 = "connection closed";
  
  private String COMPONENT1 = "CTGDI";
  private String COMPONENT2 ="CTGDJ";
  private String COMPONENT3="CTGDK";
  
  
  /**
   * Child names under the "Service Name Details" extended data element that
   * createExtendeDataElements builds.
   */
  private String ITDINamespace_EDE = "ITDI Namespace";
  private String ALName_EDE ="AL Name";
  private String serviceName_EDE = "Service Name";
  private String requestID_EDE = "Request ID";
  private String randomNumber_EDE ="Random Number";
  
  /**
   * Parts of the leading bracketed block of a record, split out by setExtendedDataElements and
   * turned into extended data elements by createExtendeDataElements. resetValues clears all of
   * them after each event.
   */
  private String connectorName;
  private String ITDINamespace;
  private String ALName;
  private String serviceName;
  private String requestID;
  private String randomNumber;
  private String dispatcherComponent;
  
  
  /**
   * Header labels that checkForHeader matches at the start of the text after the last "]" and the
   * first "-". HEADER7 is treated as the last header and ends the collection; the collected values
   * are kept in headerToSet.
   */
  private String HEADER1 = "Version :";
  private String HEADER2 = "OS Name :";
  private String HEADER3 = "Java Runtime :";
  private String HEADER4 = "Java Library :";
  private String HEADER5 = "Java Extensions :";
  private String HEADER6 ="Working directory :";
  private String HEADER7 ="Configuration File:";
  private Hashtable headerToSet = null;
    
  /**
   * A record whose text ends with START_BLOCKRECORD makes checkForBlockRecord fold the following
   * records into one message, up to and including the record that ends with END_BLOCKRECORD.
   */
  private String START_BLOCKRECORD = "*** Start dumping Entry";
  private String END_BLOCKRECORD = "*** Finished dumping Entry";
  
  
  /**
   * Used only when block-record lines are appended; getEachRecord joins continuation lines with
   * ParserConstants.LINE_SEPARATOR.
   */
  private String LINE_SEPARATOR = "\n";
  
  /**
   * Six non-digits, then three digits, then I, E or W. The code uses find(), so a token matches if
   * it contains such a run. In the example, the first five characters "CTGDI" are the component
   * prefix and the sixth, "S", is the sub-component key.
   */
  private static final String PATTERN = "\\D{6}\\d{3}(I|E|W)"; // message id, e.g. CTGDIS001I
  
  private Pattern pattern;
  
  /**
   * Bracketed thread prefixes, with the brackets kept, for the current record and the lookahead
   * record.
   */
  private String curThreadID = null;
  private String nextThreadID = null;
  
  /**
   * Constructor
   */
  public TIM_TDILDAPLogParser()
  {
    // Compiles the message id pattern once and builds the component tables, so every parse call
    // can use them.
    super();
    pattern = Pattern.compile(PATTERN);
    loadComponentValues();
  }

  /**
   * Return the default date format.
   */
  public String[] getDefaultDateFormats()
  {
    // Timestamp layout with comma-separated milliseconds. parseEachRecord takes the length of the
    // matched date text to find where the severity token starts.
    return new String[] { "yyyy-MM-dd HH:mm:ss,SSS" };
  }

  /**
   * Return the name of this parser.
   * @return name of the parser
   */
  public String getName()
  {
    return "IBM Tivoli Directory Integrator (TDI)";
  }

  /**
   * Return the version of this parser.  
   * @return version of the parser.
   */
  public String getVersion()
  {
    return "5.1.2";
  }

  // reset all internal attributes
  private void resetValues()
  {
    // Runs after each event is built, so the next record does not inherit its message id,
    // situation or bracketed details. severity is set to -1 to mean unset. componentType, the
    // header state and the lookahead fields are left alone.
    situation = null;
    creationTime = null;
    severity = -1;
    messageId = "";
    messageString = new StringBuffer();
    component = null;
    subComponent = null;
    connectorName = null;
    ITDINamespace = null;
    ALName =null;
    serviceName = null;
    requestID = null;
    randomNumber = null;
    dispatcherComponent = null;
  }

  /**
   * This method is responsible for parsing the next
   * CommonBaseEvents from the log.  How many events are
   * returned depends on the characteristics of the log.
   *
   * @return An array of CommonBaseEvent objects
   *
   * @exception LogParserException Exception occurred while parsing the
   *                               logs.
   */
  public CommonBaseEvent[] parseNext()
    throws LogParserException
  {
    // Fills messages from arrayIndex 0 up. When the array is full, it returns the array at once;
    // the next call continues from the lookahead that getEachRecord saved.
    try
    {
      // reset index
      arrayIndex = 0;

      // parse record by record til we reach the end of
      // the log file.
      while ((currentLine = getEachRecord()) != null)
      {
        // check to see if the record passes the filter exit.
        if (filterExitClassInstance != null)
        {
          try
          {
                        // The filter exit sees the record as "<date>@<record text>". If it rejects
                        // the record, the loop moves on without building an event. If it throws,
                        // the handler is told and the record is still parsed.
                        boolean pass = filterExitClassInstance.filter(new StringBuffer().append(curTime.getDate()).append("@").append(currentLine).toString());
                        if (!pass)
                        continue; // advance to the next record
          }
          catch (AdapterException e)
          {
            // catch any exception that occurs from filtering
            getExceptionHandler().handleException(e,
              LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_", currentLine));
          }
        }

        if (currentLine.length() > 0)
        {
          // parse the line of log record to further structure the log
          // into meaningful pieces. If the parseEachRecord method
          // returns true it indicates that the record can be converted
          // to CommonBaseEvent object. A value of false
          // indicates that this record could not be parsed,
          // e.g. it has no timestamp.
          if (parseEachRecord())
          {
            // createCBEventRecord reads the fields parseEachRecord just set, so resetValues must
            // come after it and not before.
            createCBEventRecord();
             // reset all varaible values
            resetValues();

            ++arrayIndex;
            ++recordCount;
          }
        }

        // For example, with MessageArraySize 50, the 50th event built makes this call return the
        // full array. Any further records wait for the next call.
        if(arrayIndex == MessageArraySize)
        {
          arrayIndex = 0;
          return messages;
        }
      }

      // Reported when the input had no lines at all, or when no record ever became an event.
      if(curLineNumber == 0 || recordCount == 0)
      {
        getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
      }
    }
    catch (Exception e)
    {
      getExceptionHandler().handleException(e,
         LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
           curLineNumber, currentLine);
    }

    // Nothing was produced in this call, so the end of the input has been reached: the end-of-file
    // flag is set and null is returned.
    if(arrayIndex == 0)
    {
      setEndOfFile();
      return null;
    }

    // Slots reused from an earlier full batch are cleared, so callers can stop at the first null.
    // For example, 3 events in a 50-slot array leave slots 3 to 49 null.
    for(int index = arrayIndex; index < MessageArraySize; index++)
    {
      messages[index] = null;
    }

    return messages;
  }

  /*
   * Parse each record on the specified document and setup the appropriate values.
   */
  private boolean parseEachRecord()
    throws LogParserException
  {
    // Returns true only when the record has a timestamp and a severity token. Any exception is
    // passed to the handler and false is returned, so no event is built for that record.
    try 
    {
      // if missing timestamp, skip
      if (curTime==null)
        return false;
      
      // A creation-time filter set by the sensor helper takes precedence over the timestamp parsed
      // from the line.
      if (sensorFilterExitHelper.isCreationTimeFilterSet())
      {
        creationTime = sensorFilterExitHelper.getCurrentEventCreationTime();
      }
      else
      {
        creationTime =  getFormattedCreationTime(curTime.getDate());               
      }

      int index =-1;
     
      // getEachRecord has already stripped any leading thread id, so the record starts with the
      // date text. The severity token starts one character after the date and ends at the next
      // space; for example, with a 23-character date it runs from index 24 to the next space,
      // giving "INFO". If there is no space after it, the record is rejected.
      int lengthOfTime = curTime.getDate().length();
      index= currentLine.indexOf(" ", lengthOfTime+1);
      
      if (index <= 0)
        return false;

         
      String sevString = currentLine.substring(lengthOfTime+1, index);
      // Map log severity to CEI severity. Possible CEI severities
      // are:
      // REALTIME = 70;
      // FATAL = 60;
      // ERROR = 50;
      // WARNING = 30;
      // AUDIT = 20;
      // INFO = 10;
      // UNKNOWN = 0;
      if (sensorFilterExitHelper.isSeverityFilterSet())
        severity = sensorFilterExitHelper.getCurrentEventSeverity();
      else            
        getSeverityValue(sevString);

      // The whole record is searched, including continuation lines, so a keyword on any line sets
      // the situation.
      situation = getSituation(currentLine);

      // the first line of the records contains the message ID
      // A pattern is used to ensure the message id is correct.
      boolean found = false;

      // When a header block is found, checkForHeader consumes it, and setExtendedDataElements is
      // skipped, so the header event carries no message text from its line.
      if (!headersObtained)
          found = checkForHeader();
       
      if (!found)
      {
          // Everything after the severity token, trimmed, is the text that holds the bracketed
          // details, the message id and the message.
          String str = currentLine.substring(index+1).trim();
          setExtendedDataElements(str);
      }
      // Runs even for header records, after any header records have been consumed.
      checkForBlockRecord();
        
      return true;
    }
    catch(Exception e)
    {
      getExceptionHandler().handleException(e,
         LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
          curLineNumber, currentLine);
    }

    return false;
  }
  
  /*
   * Load component,subcomponent hash table values into app memory.
   */
  private void loadComponentValues()
  {
    // Keys in each table are single letters taken from the sixth character of a message id. For
    // the CTGDI table, for example, "S" maps to "Server".
    componentTable = new Vector();
    componentTable.add(COMPONENT1);
    componentTable.add(COMPONENT2);
    componentTable.add(COMPONENT3);
    
    subComponentCTGDITable = new Hashtable();
    subComponentCTGDITable.put("A", "EmfSdoToXml");
    subComponentCTGDITable.put("B", "EmfXmlToSdo");
    subComponentCTGDITable.put("C", "Config Editor");
    subComponentCTGDITable.put("D", "Server Notification Listener Connector");
    subComponentCTGDITable.put("E", "zOS LDAP Changelog Connector");
    subComponentCTGDITable.put("F", "SendMail FC");
    subComponentCTGDITable.put("G", "System Queue");   
    subComponentCTGDITable.put("H", "System Queue Connector/System Store Connector"); 
    subComponentCTGDITable.put("I", "JMS Connector"); 
    subComponentCTGDITable.put("K",  "SAP R/3 User Registry Connector/SAP R/3 Business Object Repository Connector/SAP R/3 RFC Functional Component");
    subComponentCTGDITable.put("J", "JDBC Connector"); 
    subComponentCTGDITable.put("L", "JNDI Connector"); 
    subComponentCTGDITable.put("M", "DSMLv2 Parser DSML Parser");    
    subComponentCTGDITable.put("N",  "DSMLv2SOAP Connector");    
    subComponentCTGDITable.put("O", "DSMLv2SOAP Server Connector");    
    subComponentCTGDITable.put("P", "FTP Client Connector");    
    subComponentCTGDITable.put("Q", "Memory Stream Connector/Memory Queue Connector/Memory Buffer Connector");    
    subComponentCTGDITable.put("R", "Script Connector Properties Connector/URL Connector/ITIM Agent Connector");
    subComponentCTGDITable.put("S", "Server"); 
    subComponentCTGDITable.put("T", "File Connector"); 
    subComponentCTGDITable.put("U", "Timer Connector");
    subComponentCTGDITable.put("V", "Notes Connector");
    subComponentCTGDITable.put("W", "Web Admin");
    subComponentCTGDITable.put("X", "Command Line Connector");
    subComponentCTGDITable.put("Y", "AssemblyLine (Iterator) Connector/AssemblyLine FC");
    subComponentCTGDITable.put("Z", "Axis Easy Web Service Server Connector/Web Service Receiver Connector/Axis Java To Soap FC/WrapSoap FC/InvokeSoap WS FC/Axis Soap to Java FC/Axis Easy Invoke Soap WS FC/Complex TypesGenerator FC/webservice.util");

    subComponentCTGDJTable = new Hashtable();
    subComponentCTGDJTable.put("A", "CBE Generator FC");
    subComponentCTGDJTable.put("B", "CommandLine Util - TDISrvCtl/Action Manager");
    subComponentCTGDJTable.put("C", "Remote Command Line FC");
    subComponentCTGDJTable.put("D", "Btree Object DB Connector");   
    subComponentCTGDJTable.put("E", "Domino Change Detection Connector");   
    subComponentCTGDJTable.put("F", "Active Directory Changelog (v.2) Connector");   
    subComponentCTGDJTable.put("G", "RDBMS Changelog Detector");   
    subComponentCTGDJTable.put("H", "SNMP Connector/SNMP Server Connector");   
    subComponentCTGDJTable.put("I", "TCP Connector/TCP Server Connector");   
    subComponentCTGDJTable.put("J", "JavaClass FC");    
    subComponentCTGDJTable.put("K", "JMX Connector");    
    subComponentCTGDJTable.put("L", "Windows Users and Groups Connector");
    subComponentCTGDJTable.put("M", "MQe Password Store Connector");
    subComponentCTGDJTable.put("N", "Mailbox Connector");
    subComponentCTGDJTable.put("O", "Netscape iPlanet Changelog Connector");
    subComponentCTGDJTable.put("P", "Old HTTP Client Connector/HTTP Client Connector/Old HTTP Server Connector/HTTP Server Connector/HTTP Parser");
    subComponentCTGDJTable.put("Q", "LDAP Connector/LDAP Server Connector");
    subComponentCTGDJTable.put("R", "IBM Directory Changelog Connector");
    subComponentCTGDJTable.put("S", "Exchange Changelog Connector");
    subComponentCTGDJTable.put("T", "Script Parser/Parser FC");
    subComponentCTGDJTable.put("U", "Simple Parser/Parser FC");
    subComponentCTGDJTable.put("V", "SOAP Parser");
    subComponentCTGDJTable.put("W", "CSV Parser");
    subComponentCTGDJTable.put("X", "LDIF Parser");
    subComponentCTGDJTable.put("Y", "Line Reader Parser/Fixed Parser");
    subComponentCTGDJTable.put("Z", "XML Parser/XML SAX Parser/XSL based XML Parser");

    
    subComponentCTGDKTable = new Hashtable();
    subComponentCTGDKTable.put("A", "Connector EventHandlerExchange/Changelog EventHandler/HTTP EventHandler/IBM Directory Server EventHandler/LDAP EventHandler/LDAP Server EventHandler/Mailbox EventHandler/SNMP EventHandler/TCP Port EventHandler/zOSLDAPSwitchboard");
    subComponentCTGDKTable.put("B", "zOS TSO Command Line FC/DLDAPSwitchboard EH/DSMLv2EventHandler/Generic Thread/Timer EventHandler");
    subComponentCTGDKTable.put("C", "Domino Users Connector");
    subComponentCTGDKTable.put("D", "Server API Engine");
    subComponentCTGDKTable.put("E", "miconfig/mmconfig");
    subComponentCTGDKTable.put("F", "Active Directory Changelog Connector");       
    subComponentCTGDKTable.put("G", "IDI Loader");       
    subComponentCTGDKTable.put("H", "Resource Hash");
  }

  /*
   * If the line contains certain values then the appropriate situation is set.
   */
  private Situation getSituation(String line)
  {
    // Every test runs, so the last group that matches decides the code. For example, a line with
    // both "Starting" and "Created" gets code 5. "Finished loading" matches both STOP_COMP_STRING1
    // and STOP_COMP_STRING4, giving code 4. A line with no keyword keeps code 0 and falls to the
    // default ReportSituation.
    int code = 0;
    
    if (line.indexOf(START_INIT_STRING1) >= 0 || line.indexOf(START_INIT_STRING2) >= 0 || line.indexOf(START_INIT_STRING3) >= 0 ||  line.indexOf(START_INIT_STRING4) >= 0)
    {
        code = 1;    // "StartSituation", "START INITIATED"
    }
    if (line.indexOf(START_COMP_STRING1) >= 0 || line.indexOf(START_COMP_STRING2) >= 0 || line.indexOf(START_COMP_STRING3) >= 0 )
    {
        code = 2;    // "Start Situation","START COMPLETED"
    }
    if (line.indexOf(STOP_INIT_STRING1) >= 0 )
    {
        code = 3;   // "StopSituation", "STOP INITIATED" 
    }
    if (line.indexOf(STOP_COMP_STRING1) >= 0 || line.indexOf(STOP_COMP_STRING2) >= 0 || line.indexOf(STOP_COMP_STRING3) >= 0 || line.indexOf(STOP_COMP_STRING4) >=0)
    {
        code = 4;   // "StopSituation", "STOP COMPLETED"
    }
    if (line.indexOf(CREATE_SUCCESS_STRING1) >= 0 || line.indexOf(CREATE_SUCCESS_STRING2) >= 0){
        code = 5;    // "CreateSituation","CREATE_SUCCESS"
    }
    if (line.indexOf(CONNECT_STRING1) >= 0){
        code = 3;    // "StopSituation", "STOP INITIATED"
    }
    
    // set the situation
    Situation cbeSituation = eventFactory.createSituation();
     
    switch (code)
    {
        case 1:  // normal case
            StartSituation cbeStartSituation = eventFactory.createStartSituation();
            cbeStartSituation.setReasoningScope("EXTERNAL");
            cbeStartSituation.setSituationQualifier("START INITIATED");
            cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
            cbeSituation.setCategoryName("StartSituation");
            cbeSituation.setSituationType(cbeStartSituation);
        break;
        
        case 2: // normal case
        	StartSituation cbeStartCompSituation = eventFactory.createStartSituation();
        	cbeStartCompSituation.setReasoningScope("EXTERNAL");
        	cbeStartCompSituation.setSituationQualifier("START COMPLETED");
        	cbeStartCompSituation.setSuccessDisposition("SUCCESSFUL");
            cbeSituation.setCategoryName("StartSituation");
            cbeSituation.setSituationType(cbeStartCompSituation);
        break;
        
        case 3:  // normal case
        	StopSituation cbeStopInitSituation = eventFactory.createStopSituation();
        	cbeStopInitSituation.setReasoningScope("EXTERNAL");
        	cbeStopInitSituation.setSituationQualifier("STOP INITIATED");
        	cbeStopInitSituation.setSuccessDisposition("SUCCESSFUL");
            cbeSituation.setCategoryName("StopSituation");
            cbeSituation.setSituationType(cbeStopInitSituation);
        break;
        
        case 4: // normal case 
       	 	StopSituation cbeStopCompSituation = eventFactory.createStopSituation();
       	 	cbeStopCompSituation.setReasoningScope("EXTERNAL");
       	 	cbeStopCompSituation.setSituationQualifier("STOP COMPLETED");
       	 	cbeStopCompSituation.setSuccessDisposition("SUCCESSFUL");
            cbeSituation.setCategoryName("StopSituation");
            cbeSituation.setSituationType(cbeStopCompSituation);
        break;
        
        case 5:
        	CreateSituation cbeCreateSituation = eventFactory.createCreateSituation();
        	cbeCreateSituation.setReasoningScope("INTERNAL"); 
        	cbeCreateSituation.setSuccessDisposition("SUCCESSFUL"); 
            cbeSituation.setCategoryName("CreateSituation");
            cbeSituation.setSituationType(cbeCreateSituation);
        break;
       
        case 6:
        	ConnectSituation cbeConnectSituation = eventFactory.createConnectSituation();
        	cbeConnectSituation.setReasoningScope("EXTERNAL");
        	cbeConnectSituation.setSituationDisposition("CLOSED");
        	cbeConnectSituation.setSuccessDisposition("UNSUCCESSFUL");
            cbeSituation.setCategoryName("ConnectSituation");
            cbeSituation.setSituationType(cbeConnectSituation);
        break;
        
        // Lines with no keyword are reported as internal LOG report situations.
        default:
        	ReportSituation cbeReportSituation = eventFactory.createReportSituation();
        	cbeReportSituation.setReasoningScope("INTERNAL"); 
        	cbeReportSituation.setReportCategory("LOG"); 
            cbeSituation.setCategoryName("ReportSituation");
            cbeSituation.setSituationType(cbeReportSituation);
        break;
    } 
    return cbeSituation;     
  }

  /**
   * Set up the values of the componentTypeand subComponent
   * @param messageID is the message id in the log.
   */
    protected void setSourceComponentDetails(String messageID)
    {
      // Fills component, componentType and subComponent for setSourceComponent. An empty or null
      // id gives the fixed product name as the component and "Unknown" as the sub-component.
      componentType ="IBM Tivoli Directory Integrator (TDI)";
           
      String comp = null;
      if (messageID == null || messageID.length()==0)
      {
          component = "IBM Tivoli Directory Integrator (TDI)";
          subComponent = "Unknown";
      }
      else
      {
          // get the component from the message id
          comp = messageID.substring(0,5);
          if (componentTable.contains(comp))
              component = comp;
          else
              component = "IBM Tivoli Directory Integrator (TDI)";

          // get the sub component from the message id
          String subcomp = messageId.substring(5,6);
          // Example: for "CTGDIS001I", comp is "CTGDI" and subcomp is "S". The CTGDI table maps
          // "S" to "Server", and component becomes "TDI - CTGDI". A known prefix with an unknown
          // letter keeps the bare prefix as the component, with the sub-component "Unknown".
          if (comp.equals(COMPONENT1))
          {
              if (subComponentCTGDITable.containsKey(subcomp))
              {
                  subComponent = subComponentCTGDITable.get(subcomp).toString();
                  component= new StringBuffer("TDI - ").append(comp).toString();
              }
              else
                  subComponent = "Unknown";
          }
          else if (comp.equals(COMPONENT2))
          {
              if (subComponentCTGDJTable.containsKey(subcomp))
              {
                  subComponent = subComponentCTGDJTable.get(subcomp).toString();
                  component= new StringBuffer("TDI - ").append(comp).toString();
              }
              else
                  subComponent = "Unknown";
          }
          else if (comp.equals(COMPONENT3))
          {
              if (subComponentCTGDKTable.containsKey(subcomp))
              {
                  subComponent = subComponentCTGDKTable.get(subcomp).toString();
                  component= new StringBuffer("TDI - ").append(comp).toString();
              }
              else
                  subComponent = "Unknown";                  
          }
          else
          {
              subComponent = "Unknown";
          }
        }            
    }
  /*
   * This is the helper method called by the createCBEventRecord method and returns the
   * source component identification.
   * @return SourceComponent returns the source component.
   */
  private ComponentIdentification setSourceComponent()
  {
    // Location values come from the inherited host id fields. The component fields come from
    // setSourceComponentDetails, so that must run before this method.
    ComponentIdentification srcComponent = eventFactory.createComponentIdentification();
    // required fields
    srcComponent.init();

    srcComponent.setLocation(localHostId);
    srcComponent.setLocationType(localHostIdFormat);

    srcComponent.setComponent(component);
    srcComponent.setComponentType(componentType);
    srcComponent.setComponentIdType("ProductName");

    // optional fields
    srcComponent.setSubComponent(subComponent);       
    // Component Threadid
    // its value is obtained from the Log Record.
    if(curThreadID != null && curThreadID.length() > 0)
        srcComponent.setThreadId(curThreadID);
       
    return srcComponent;
  }

  /**
   * Only the start of the token is checked, so "WARNING" maps to 30 like "WARN". DEBUG, INFO and
   * any unrecognised token all map to 10.
   */
  private void getSeverityValue(String severString)
  {
      // DEBUG - INFO - WARN - ERROR
      // DEBUG and INFO map to CEI as informational
       if(severString.startsWith("DEBUG"))
           severity = 10;
       else if (severString.startsWith("INFO"))
           severity = 10;
       else if (severString.startsWith("WARN"))
           severity = 30;
       else if (severString.startsWith("ERROR"))
           severity = 50;
       else 
           severity = 10; //default
  }
    
  /**
   * Returns one logical record: a dated line plus every following line whose first 40 characters
   * hold no complete date, joined by line separators. It returns when the next dated line is read,
   * saving that line in the lookahead fields. At the end of input it returns whatever is pending,
   * which is null once both the input and the lookahead are used up.
   */
  private String getEachRecord() 
    throws LogParserException
  {    
                                              
    String record = nextLine;
    String threadID = null;
    nextLine = null;
      String line = null;  

    // Promotes the lookahead saved by the previous call. If no lookahead exists, the first dated
    // line read below sets these.
    curTime = nextTime;
      curThreadID = nextThreadID;
      nextTime = null;
      nextThreadID = null;
      try
      {
          while ((line = readALine()) != null)
          {
          line = line.trim();
          if (line.length() > 0)
          {
            // Each non-empty line, including continuation lines, loses a leading "[...]" prefix
            // before the date test. The prefix is kept in threadID, and only a line that starts a
            // record passes it on.
            if (line.startsWith("[")) // thread id
            {
              int indexOfCloseBrace = line.indexOf("]");
              if (indexOfCloseBrace != -1)
              {
                threadID = line.substring(0, indexOfCloseBrace +1);
                line = line.substring(indexOfCloseBrace + 1).trim();
              }
            }
            Result res;
            // Only the first 40 characters are tested, so a date deep inside a message line does
            // not start a new record.
            if (line.length() > 40)
                res = findDate(line.substring(0,40));
            else
                res = findDate(line);
    
            if (res != null && res.isComplete())  
            { 
                // The first dated line opens the record. A second dated line closes it and becomes
                // the lookahead for the next call.
                if (record==null)
                { 
                    record = line;
                    curTime = res;
                    curThreadID = threadID;
                    continue;
                }  
                else
                { 
                      this.nextLine = line;
          	          this.nextTime = res;
                      this.nextThreadID = threadID;
          	          return record;    
                }    
            }  
            else
                //Append lines that are not a data/time line to the current record
                record = new StringBuffer(String.valueOf(record)).append(ParserConstants.LINE_SEPARATOR).append(line).toString();
          }
        }
      }
      catch(LogParserException e)
      {
          // A read failure is reported, and the partly built record is still returned.
          getExceptionHandler().handleException(e,
              LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
                 curLineNumber, line);
      }
      return record;
  }

  /*
   * Create a CBEvent record for each record parsed.
   */
  private void createCBEventRecord()
    throws LogParserException
  {
    try
    {
      // Slots are created once and then reused through init(), so an array returned earlier is
      // overwritten by later calls.
      if(messages[arrayIndex] == null)
        messages[arrayIndex] = eventFactory.createCommonBaseEvent();
      // initialize the CommonBaseEvent    
      messages[arrayIndex].init();
      // global id
      messages[arrayIndex].setGlobalInstanceId(Guid.generate());        
      // set creation time
      messages[arrayIndex].setCreationTime(creationTime);
      // The sequence number is derived from the creation time by the inherited getSequenceNumber.
      messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));   
      
      // severity
      messages[arrayIndex].setSeverity(severity);
            
      //Set up the values for component and subcomponent.
      setSourceComponentDetails(messageId);
      
      // A message data element is attached only when parsing found a message id. resetValues sets
      // it to "" between records.
      if (messageId != null && messageId != "")
      {
            messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
            MsgDataElement msgDataEle = messages[arrayIndex].getMsgDataElement();
            msgDataEle.init();
            msgDataEle.setMsgId(messageId);
            msgDataEle.setMsgIdType("IBM5.1.3.1");
      }
        
      // set message field
      if (!messageString.toString().trim().equals(""))
      {
          // Long messages are cut in the msg field. For example, a 1500-character message gives
          // msg its first 1024 characters, and a "message" extended data element carries all 1500.
          if (messageString.length() > 1024)
          {
            messages[arrayIndex].setMsg(messageString.substring(0, 1024));
            messages[arrayIndex].addExtendedDataElement(createStringEDE("message", messageString.toString()));
          }
          else
              messages[arrayIndex].setMsg(messageString.toString());
      }            

      // set the global source Component
      messages[arrayIndex].setSourceComponentId(setSourceComponent());

      // set the situation determined while parsing the record
      messages[arrayIndex].setSituation(situation);
        
      // The collected header values are attached only after checkForHeader has gathered them.
      if(headersEmitted == false && headersObtained)
        createHeaderEDE(messages[arrayIndex]);

      // create any extended data elements that are needed.
      createExtendeDataElements(messages[arrayIndex]);
    }
    catch(Exception e)
    {
      getExceptionHandler().handleException(e,
        LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),
        curLineNumber, currentLine);
    }
  }

  /**
   * Create the extended data elements.
   * @param message the CommonBaseEvent
   */
  private void createExtendeDataElements(CommonBaseEvent message)
  {
      // When a dispatcher component was found, it alone is reported. Otherwise a "Service Name
      // Details" element is always added, with a child for each non-blank part, so it can have no
      // children.
      if (dispatcherComponent != null && dispatcherComponent.trim().length() > 0)
            message.addExtendedDataElement(createStringEDE("Dispatcher component", dispatcherComponent));
      else
      { 
        ExtendedDataElement ede = createStringEDE("Service Name Details", "");
        
        if (ITDINamespace != null && ITDINamespace.trim().length() >0)
            ede.addChild(ITDINamespace_EDE, ITDINamespace);
        if (ALName != null && ALName.trim().length() >0 )
            ede.addChild(ALName_EDE, ALName);
        if (serviceName != null && serviceName.trim().length() >0)
            ede.addChild(serviceName_EDE, serviceName);
        if (requestID != null && requestID.trim().length() >0)
            ede.addChild(requestID_EDE, requestID);
        if (randomNumber != null && randomNumber.trim().length() >0)
            ede.addChild(randomNumber_EDE, randomNumber);
        message.addExtendedDataElement(ede);
      }
      // The connector name is added independently of the branch above.
      if (connectorName != null && connectorName.trim().length()> 0)
          message.addExtendedDataElement(createStringEDE("Connector Name",connectorName));
  }

    /**
    * Set the extended data elements
    * @param line - the line to be parsed for EDEs
    */
  private void setExtendedDataElements(String line)
  {
    // Splits the text after the severity token into its bracketed details, the message id and the
    // message string. A failure part way leaves whatever was set before it.
    try
    {
      int index = line.indexOf("[");
      // Bracketed details are read only when the text starts with "[". The block runs up to the
      // first "]".
      if (index ==0 )
      {
            index = line.indexOf("]");
            if (index >= 0)
            {
                String serviceNameDetails = line.substring(1,index);
                // A block ending in "ITIM_RMI.xml" is stored whole as the dispatcher component,
                // and no connector name is looked for after it.
                if (serviceNameDetails.endsWith("ITIM_RMI.xml"))
                {
                    dispatcherComponent = serviceNameDetails;
                    line = line.substring(index+1);
                }
                else // serviceName datails
                {
                    // Splits on "/" in order. For example, "A/B/C/D/E/F" gives namespace A, AL
                    // name B, service name C and request ID D. The remainder "E/F" becomes the
                    // random number because it still contains a "/". A block with no "/" after its
                    // first character is stored whole as the dispatcher component.
                    int idx = serviceNameDetails.indexOf("/");
                    try {
                        if(idx > 0){
                            ITDINamespace = serviceNameDetails.substring(0, idx);
                            serviceNameDetails = serviceNameDetails.substring(idx+1);              
                            idx = serviceNameDetails.indexOf("/");
                            if (idx > 0){
                                ALName = serviceNameDetails.substring(0, idx);
                                serviceNameDetails = serviceNameDetails.substring(idx+1);
                                idx = serviceNameDetails.indexOf("/");
                                if (idx > 0){
                                    serviceName = serviceNameDetails.substring(0, idx);
                                    serviceNameDetails = serviceNameDetails.substring(idx +1);
                                    idx = serviceNameDetails.indexOf("/");
                                    if (idx > 0){
                                        requestID = serviceNameDetails.substring(0, idx);
                                        serviceNameDetails = serviceNameDetails.substring(idx+1);
                                        idx = serviceNameDetails.indexOf("/");
                                        if (idx > 0){
                                            randomNumber = serviceNameDetails;
                                        }
                                    }
                                }
                            }
                        }
                        else
                            dispatcherComponent = serviceNameDetails;
                    }
                    catch (Exception e)
                    {}
                    // A second bracket at position 1 to 4 of the remaining text holds the
                    // connector name. For example, "- [Conn1] CTGDIS001I text" gives "Conn1".
                    line = line.substring(index+1).trim();
                    index = line.indexOf("[");
                    if (index > 0 && index < 5)
                    {
                        int indexend = line.indexOf("]");
                        if (indexend >= 0)
                        {
                            connectorName = line.substring(index+1, indexend).trim();
                            line = line.substring(indexend+1);
                        }
                    }
                }
            }
      }
      String msgid = null;
      boolean ishypen = false;
      line = line.trim();
      // First try: the token after the first "-" in the text, up to the next space. For "-
      // CTGDIS001I Server started", that token is "CTGDIS001I", which matches, so the text after
      // the hyphen, id included, becomes the message.
      int indexhypen = line.indexOf("-");
      Matcher matcher = null;
      if (indexhypen >= 0)
      {
          String templine = line.substring(indexhypen+1).trim();
          index = templine.indexOf(" ");
          if (index > 0)
          {
              msgid = templine.substring(0,index);
              matcher = pattern.matcher(msgid);
              if (matcher.find())
              {
                  line = line.substring(indexhypen+1).trim();
                  messageId = msgid;
                  ishypen = true;
              }
          }
          else
              msgid ="";
      }
      // Fallback when no hyphenated token matched: the first token of the text is tested, and a
      // leading "-" is dropped from the message.
      if (!ishypen)
      {
          line= line.trim();
          index = line.indexOf(" ");
          if (index > 0)
              msgid = line.substring(0,index);
          else
              msgid = "";          
          matcher = pattern.matcher(msgid);
          if (matcher.find())
              messageId = msgid;
          if (line.startsWith("-"))
              line = line.substring(1);
      }
      // The message string keeps the message id as its first word whenever an id was found.
      messageString = new StringBuffer();
      messageString.append(line);      
    }
    catch(Exception e) 
    {
    }          
  }

  /**
   * Header lines are recognised by a label appearing after the start of the record, that is after
   * the timestamp. The current record and the records after it are consumed until the
   * Configuration File label has been stored, and each value is kept under its label without the
   * colon.
   */
  private boolean checkForHeader()
    throws LogParserException
  {
    // header lines have the form "<header name> :<value>"
    if (currentLine.indexOf(HEADER1) > 0 ||  currentLine.indexOf(HEADER2) > 0 || currentLine.indexOf(HEADER3) > 0 ||currentLine.indexOf(HEADER4) > 0 || currentLine.indexOf(HEADER5) > 0 || currentLine.indexOf(HEADER6) > 0 || currentLine.indexOf(HEADER7) > 0)
    {
         boolean headersEmitted = false;
        headerToSet = new Hashtable();
        while(!headersEmitted)
        {
            String line = currentLine;
            // The part after the last "]" and then after the first "-" is matched against the
            // labels. For example, "... - Version : x" gives the key "Version" and the value "x".
            int index = line.lastIndexOf("]");
            if (index > 0)
            {
                line = line.substring(index+1).trim();
                index = line.indexOf("-");
                if (index >= 0)
                    line = line.substring(index+1).trim();
            }

            String temp = "";
            if (line.startsWith(HEADER1))
            {
                index = HEADER1.indexOf(":");
                temp = HEADER1.substring(0,index).trim();
                line = line.substring(HEADER1.length()).trim();
            }
            else if (line.startsWith(HEADER2))
            {
                index = HEADER2.indexOf(":");
                temp = HEADER2.substring(0,index).trim();
                line= line.substring(HEADER2.length()).trim();
            }
            else if (line.startsWith(HEADER3))
            {
                index = HEADER3.indexOf(":");
                temp = HEADER3.substring(0,index).trim();
                line = line.substring(HEADER3.length()).trim();
            }
            else if (line.startsWith(HEADER4))
            {
                index = HEADER4.indexOf(":");
                temp = HEADER4.substring(0,index).trim();
                line = line.substring(HEADER4.length()).trim();
            }
            else if (line.startsWith(HEADER5))
            {
                index = HEADER5.indexOf(":");
                temp = HEADER5.substring(0,index).trim();
                line= line.substring(HEADER5.length()).trim();
            }
            else if (line.startsWith(HEADER6))
            {
                index = HEADER6.indexOf(":");
                temp = HEADER6.substring(0,index).trim();
                line = line.substring(HEADER6.length()).trim();
            }
            else if (line.startsWith(HEADER7))
            {
                index = HEADER7.indexOf(":");
                temp = HEADER7.substring(0,index).trim();
                line = line.substring(HEADER7.length()).trim();
                headersEmitted = true;
            }
            // A record that matches no label is stored under an empty key, which replaces any
            // earlier unmatched record.
            headerToSet.put(temp, line);
            // read till we obtain all Headers
            if (!headersEmitted)
                currentLine = getEachRecord();
        }
        this.headersObtained = true;
        return true;
    }
    else
        return false;
  }
  
  /**
   * Create the header extended data element.
   * @param message the CommonBaseEvent
   */
  private void createHeaderEDE(CommonBaseEvent message)
  {
      // Builds one "Header Details" parent element with a child for each collected header. The
      // children follow Hashtable enumeration order, not the order the headers appeared in the
      // log.
      if (headerToSet != null)
      {
        ExtendedDataElement headerEDE = createStringEDE("Header Details", "");
        
        Enumeration enumKeys = headerToSet.keys();

        while(enumKeys.hasMoreElements())
        {
            String key = (String)enumKeys.nextElement();
            String value = (String)headerToSet.get(key).toString();
            headerEDE.addChild(createStringEDE(key.trim(), value.trim()));
        }
        message.addExtendedDataElement(headerEDE);
      }
  }
    
  private void checkForBlockRecord()
    throws LogParserException
  {
      // A record ending with the start marker makes this method read records until one ends with
      // the end marker. Each record's text after its last "] " is appended to messageString as its
      // own line, so the whole block becomes one event.
      if (currentLine.endsWith(START_BLOCKRECORD))
      {
          while (!currentLine.endsWith(END_BLOCKRECORD))
          {
              String line = currentLine;
              int index = line.lastIndexOf("]");
              if (index >= 0)
              {
                  // Skips the "]" and the character after it, expected to be a space, before
                  // trimming.
                  line = line.substring(index+2).trim();
                  messageString.append(new StringBuffer(line).append(LINE_SEPARATOR).toString());
              }
              currentLine = getEachRecord();
          }
          // The record carrying the end marker is appended too, so it does not become a separate
          // event.
          int index = currentLine.lastIndexOf("]");
          if (index >= 0)
          {
              String line = currentLine.substring(index +2).trim();
              messageString.append(new StringBuffer(line).append(LINE_SEPARATOR).toString());
          }           
      }
  }
}
