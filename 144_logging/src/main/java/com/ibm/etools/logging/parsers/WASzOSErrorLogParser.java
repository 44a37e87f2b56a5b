package com.ibm.etools.logging.parsers;

import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * Parses z/OS WebSphere error log records, in either server logstream or CERR ("BossLog:") form,
 * into Common Base Events. Each record is a prefix of space-separated fields, then "...", then the
 * message ID and a message text that may span several lines.
 */
public class WASzOSErrorLogParser extends AbstractLogParser {

  // Prefixes for the log records
  protected static final String SERVERFIELDPREFIX = "SERVER=";
  protected static final String SYSTEMFIELDPREFIX = "SYSTEM=";
  protected static final String JOBNAMEFIELDPREFIX = "JobName=";
  protected static final String ASIDFIELDPREFIX = "ASID=";
  protected static final String PIDFIELDPREFIX = "PID=";
  protected static final String TIDFIELDPREFIX = "TID=";
  protected static final String REQCORRFIELDPREFIX = "c=";
  protected static final String REQCORRINFOUNKNOWN = "UNK";
  protected static final String STARTOFMSGINDICATOR =  "...";
  /**
   * Application message IDs. For these, the token after the ID may carry the application's own
   * message ID, which then replaces messageID.
   */
  protected static final String APPLMSGINDICATOR1 = "BBOO0220E";
  protected static final String APPLMSGINDICATOR2 = "BBOO0221W";
  protected static final String APPLMSGINDICATOR3 = "BBOO0222I";
  protected static final String APPLMSGINDICATOR4 = "BBOO0223I";
  protected static final String CERRHEADER = "BossLog:";
  
  // enumerate different log types we may encounter
  private static final int LOGTYPE_UNKNOWN = 0;
  private static  final int LOGTYPE_SERVER_LOGSTREAM = 1;
  private static  final int LOGTYPE_SERVER_CERR = 2;
  
  // this product name
  public static final String PRODUCT_NAME = "IBM WebSphere Application Server for z/OS";
  
  // Fields specific to WAS zOS format that are persisted as extended data elements
  protected static final String  ASID = "MVSAddressSpaceId";
  protected static final String  SYSTEMNAME = "MVSSystemName";
  protected static final String  SERVERNAME = "WASServerName";
  protected static final String  JOBNAME = "MVSJobName";
  protected static final String  RECORDVERSIONNUM = "RecordVersionNumber";
  protected static final String  PROBLEMFILENAME = "ProblemFileName"; 
  protected static final String  PROBLEMLINENUM = "ProblemLineNumber";
  protected static final String  REQCORRELATIONINFO = "WASzOSRequestCorrelationInformation";
  protected static final String  BOSSLOGENTRYNUM = "BossLogEntryNumber";
  protected static final String  BOSSMSGID = "BossMessageId";
  
  /**
   * Tokens that come before the "..." marker in the current record. The vector is rebuilt by
   * reset() for every record.
   */
  private  Vector fields;
  // WAS Zos specific fields 
  private String time;
  private String date;
  private String recordVersion;
  private String systemName;
  private String serverName;
  private Short severity;
  private String jobName;
  private String threadID;
  private String processID;
  private String addressSpaceID;
  private String messageID;
  private String message;
  private String correlationInfo;
  private String problemFileName;
  private String problemSubcomponent;
  private String problemLineNumber;
  private String BossLogEntryNumber;
  private String BossMsgID;


  // look for lines beginning with '1', we will eliminate them first
  public CommonBaseEvent[] parseNext() {
    // Fills the shared messages array and returns it each time MessageArraySize events are built.
    // The last, partly filled array has its unused slots set to null. Returns null once nothing is
    // left.
    CommonBaseEvent[] temp = null;
    // initialize starting index for array of CBEs
    arrayIndex = 0;
    
    try {
       // loop through all records in the log file, only break out of loop at end of file 
       // or when the event array is full and the new records need to be returned
       // to the user application
	   while (readline()) {
		  
	      // eliminate lines with '1' in column 1
		  if (curLine.charAt(0) == '1') {
			// Such a line is replaced by the line after it before the record is parsed.
			curLine = readALine();
		  }	
		 
	      // parse record
	      int logType = parseOneRecord();	
	      
	      // eliminate lines that are not either server log records or CERR records
	      if (logType == LOGTYPE_UNKNOWN) {
	      	// Records whose prefix does not match either layout are skipped and take no slot in
	      	// the array.
	      	continue;
	  	  }
	  
	      // add this event to the array
	   	  if (messages[arrayIndex] == null)
		     messages[arrayIndex] = eventFactory.createCommonBaseEvent();
	   
		  // initialize CBE event fields
		  messages[arrayIndex].init();
		  // CBE objects in the array are reused across calls, so each one is re-initialised and
		  // given a fresh GUID and component ID before it is filled.
		  messages[arrayIndex].setGlobalInstanceId(Guid.generate());
		  messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
		  messages[arrayIndex].getSourceComponentId().init();
		  
	      // construct CBE event by populating fields retrieved while parsing the 
	      //  record.
		  createMessage(messages[arrayIndex]);
          recordCount++;    
    	  arrayIndex++;
    	  
    	  // Returns as soon as the array is full. Any line already read for the next record stays
    	  // in curLine for the next call.
    	  if (arrayIndex == MessageArraySize) {
    		// set array index back to zero        	  
  		    arrayIndex = 0;
    	
    		// return message array to user
    		return messages;
    	  }
	   }   // end while

	   // if no records parsed, then there is an error
	   if (curLineNumber == 0 || recordCount == 0)
        getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));   

	} catch (Throwable e) {
      try {
		// Any failure ends the loop. Events built so far are still returned below.
		getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, curLine);
	  } catch (LogParserException e1) {
		//  nothing to do here. exception handler will handle this error
      }
	}

	// need to return a smaller array of events to user on last iteration
	if (arrayIndex != 0) {
          // nullify rest of array for user
	   for (int i=arrayIndex; i<MessageArraySize; i++)
		  messages[i] = null;
	   
	   // return last array of events to user
	   temp = messages;
	   return temp;
	}
	
    // no events left to return, so the end of the file has been reached
    temp = null;
	setEndOfFile();   
	return temp;
  }
 

  /**
   * Returns true when a line is ready to parse. An unparsed curLine is kept as it is; otherwise
   * the next line is read, and false means end of input.
   */
  private boolean readline() {
	// if current line hasn't been parsed, simply return true
	if (curLine != null) 
	  return true;
	else {
	  // retrieve next line if current was previously parsed	
	  if (curLine == null) {
	    try {
		  curLine = readALine(); 
	    } catch (LogParserException e) {
	      // error was already reported
	    }
		if (curLine != null)
		  return true;
	  }
    }
	return false;
  }

  
  /**
   * This method is called by the file handler before any records are retrieved from the file.  A date format
   * must be returned by this method in order for the parser to read in timestamps as a timezone specific date
   * in long format from the file.
   * 
   * @return An ordered list of date formats to try on any timestamps in the log.
   */
  public String[] getDefaultDateFormats(){ 
    // Matches the "date time" string built by formatTimestamp, for example "2005/03/14
    // 10:22:33.456".
    String dateFormats[] = { "yyyy/MM/dd HH:mm:ss.SSS" };  
    return dateFormats;
  }
  
  
/**
 * Classifies a message ID by its letter/digit layout and sets the severity field from its severity
 * letter. IDs of any length other than 7, 8 or 9 return "Unknown" and leave severity unset.
 */
private String parseMsgIDAndSeverity(String msgID) {
	  String msgIDType="IBM";
	  char sev = ' ';

	  try {
		  int msgidlen = msgID.length();

		  	// determine which message format type the ID follows
			if (msgidlen == 7 ) {
				if (Character.isLetter(msgID.charAt(0)) && Character.isLetter(msgID.charAt(1)) &&
						Character.isLetter(msgID.charAt(2)) && Character.isDigit(msgID.charAt(3)) &&
						Character.isDigit(msgID.charAt(4)) && Character.isDigit(msgID.charAt(5)) &&
						Character.isDigit(msgID.charAt(6)))
							msgIDType = "IBM3.4";									// DWE2345
				else
					msgIDType = "Unknown";
			}
			
			else if (msgidlen == 8 ) {
				// Three letters, four digits, then a severity letter, for example DWE2345I gives
				// severity 'I'.
				if (Character.isLetter(msgID.charAt(0)) && Character.isLetter(msgID.charAt(1)) &&
						Character.isLetter(msgID.charAt(2)) && Character.isDigit(msgID.charAt(3)) &&
						Character.isDigit(msgID.charAt(4)) &&  Character.isDigit(msgID.charAt(5)) &&
						Character.isDigit(msgID.charAt(6)) && Character.isLetter(msgID.charAt(7))) 
					{msgIDType = "IBM3.4.1";												// DWE2345I
					 sev = msgID.charAt(msgidlen-1);}
				else if (Character.isLetter(msgID.charAt(0)) && Character.isLetter(msgID.charAt(1)) &&
						Character.isLetter(msgID.charAt(2)) && Character.isLetter(msgID.charAt(3)) &&
						Character.isDigit(msgID.charAt(4)) &&  Character.isDigit(msgID.charAt(5)) &&
						Character.isDigit(msgID.charAt(6)) && Character.isDigit(msgID.charAt(7))) {
					char c = msgID.charAt(3);
					if (c == 'E' || c == 'I' ||c == 'W') {
					  msgIDType = "IBM3.1.4";											// DWEI2345
					  sev = msgID.charAt(3);
					}
					else msgIDType = "IBM4.4";												// DWEN2345
				  }
				else
					msgIDType = "Unknown";
			}
			else if (msgidlen == 9 ) {
				if (Character.isLetter(msgID.charAt(0)) && Character.isLetter(msgID.charAt(1)) &&
						Character.isLetter(msgID.charAt(2)) && Character.isLetter(msgID.charAt(3)) &&
						Character.isDigit(msgID.charAt(4)) && Character.isDigit(msgID.charAt(5)) &&
						Character.isDigit(msgID.charAt(6)) && Character.isDigit(msgID.charAt(7)) &&
						Character.isLetter(msgID.charAt(8))) {
							msgIDType = "IBM4.4.1";											// DWEN2345I
							sev = msgID.charAt(msgidlen-1);
						}
				else
					msgIDType = "Unknown";
			}
			else
				return "Unknown";
			
			// instantiate a severity field
		    switch (sev) {
		      // Severity letters map to CBE values: C=60, E=50, N=40, W=30, I=10. IDs without a
		      // recognised letter get 0.
		      case 'E':
		        severity = new Short((short)50);
			    break;
		      case 'W':
		        severity = new Short((short)30);
			    break;
		      case 'I':
		        severity = new Short((short)10);
			    break;
		      case 'C':
		        severity = new Short((short)60);
			    break;
		      case 'N':
		        severity = new Short((short)40);
			    break;
		      default:
		    	severity = new Short((short)0);
			    break;
		    }

	  } catch (Exception e) {
		try {
		getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("WAS_ZOS_ERROR_LOG_PARSER_ERROR_"), curLineNumber, curLine);
		} catch (LogParserException e1) {
			// nothing to do here. error will be handled by error handler
		}
	  }
	  return msgIDType; 
  }
  
  
  /**
   * Reads one whole record starting at curLine and returns its log type, or LOGTYPE_UNKNOWN when
   * the prefix fields do not match the layout.
   */
  public int parseOneRecord() {    

    // reset all fields
    reset();

    // retrieve fields surrounding the the message	
    getFields();
	
    // determine the log type of record read in
    int logType = determineLogType();
     
    try {
		// these fields need to be parsed out of the prefix records
		if (logType == LOGTYPE_SERVER_CERR)
	       logType = parseCERR();
		else if (logType == LOGTYPE_SERVER_LOGSTREAM) {  
		   logType = parseLogStream(); 
	    }
    } catch (Exception e) {
      try {
		getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("WAS_ZOS_ERROR_LOG_PARSER_ERROR_"), curLineNumber, curLine);
      } catch (LogParserException e1) {
   	    // nothing to do here. error will be handled by error handler
      }
	}

    return logType;
  }  

  
  /**
   * Collects the prefix tokens into fields, the ID after "..." into messageID and BossMsgID, and
   * the message text. Continuation lines are appended until a line that starts a new record. That
   * line is left in curLine.
   */
  private void getFields() {
    try {
	  // tokenize the line to begin parsing out fields
      StringTokenizer st = new StringTokenizer(curLine);	  
	  boolean msgID = false; 
      boolean msgPart = false; 
      boolean recordComplete = false;
      boolean getApplID = true;
       
	  // The prefix may wrap over several lines. The loop keeps reading and tokenising until the
	  // "..." marker and the ID are found, or the input ends.
	  while (!recordComplete && curLine != null) {
        while (st.hasMoreTokens() && !msgPart) {
           String tok = st.nextToken();

           if (tok.equals(STARTOFMSGINDICATOR))
             msgID = true;
           else if (msgID) {
             messageID = tok;
             BossMsgID = tok;
	         msgPart = true;
           }
           else 
             fields.add(tok);
        } // end inner while
		
        if (st.hasMoreTokens() && msgPart) {
          // Checked only once per record, on the first token after an application message ID.
          if (getApplID && (BossMsgID.equals(APPLMSGINDICATOR1) || BossMsgID.equals(APPLMSGINDICATOR2) ||
        		  			BossMsgID.equals(APPLMSGINDICATOR3) || BossMsgID.equals(APPLMSGINDICATOR4))) {
        	  String tok = st.nextToken();
        	  
        	  // An 8 to 10 character token ending in ':' is used without the colon. This yields 7
        	  // to 9 characters, the lengths parseMsgIDAndSeverity recognises.
        	  if (tok.length() >= 8 && tok.length()  <= 10 && tok.charAt(tok.length()-1) == ':')
        		  messageID = tok.substring(0, tok.length()-1);
        	  else if (tok.length() >= 7 && tok.length()  <= 9 )
        	      messageID = tok;
        	  
        	  getApplID = false;
          }
          else if (getApplID)
        	  getApplID = false;
	  	 
          // The message text starts at the message ID itself, so the ID is part of the message.
          int beginIndex = curLine.indexOf(BossMsgID); 
          if (beginIndex >= 0) {
     	    message = new String(curLine.substring(beginIndex));   
     	    curLine = readALine();  
          }
          while (!recordComplete && curLine != null) {
    	    // next line contains start of a new record
    	    if (curLine.trim().startsWith(CERRHEADER) || curLine.trim().startsWith("20")) 
              recordComplete = true;
    	    else {
              // concatenate the next part of the message  
              if (message == null)
      	        message = new String(BossMsgID + " " + curLine.trim());
              else
    	        message = message + " " + curLine.trim(); 
       
    	      curLine = readALine();
    	    }	   
	      } // end inner while
		} // end if 

		// record still incomplete, so move on to the next line
		if (!recordComplete && curLine != null) {
				curLine = readALine();
		
		        // tokenize if record incomplete so we keep looping
		        if (curLine != null)
		          st = new StringTokenizer(curLine);
		    }
	  } // end outer while
    } catch (Exception e) {
      try {
		getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("WAS_ZOS_ERROR_LOG_PARSER_ERROR_"), curLineNumber, curLine);
      } catch (LogParserException e1) {
   	    // nothing to do here. error will be handled by error handler
      }
	}
  }
		
  /**
   * The first prefix token decides the layout. Anything not starting with "BossLog:" is tried as a
   * logstream record.
   */
  private int determineLogType() {   
    // server CERR log has "BossLog:" in front of first line of record
    if (((String) fields.firstElement()).equals(CERRHEADER)) 
      return LOGTYPE_SERVER_CERR;

    // default log type is server log
    return LOGTYPE_SERVER_LOGSTREAM;
  }
  
  
  /**
   * Expected fields, in order: date, time, record version, SYSTEM=, SERVER=, JobName=, ASID=,
   * PID=, TID= and its second token, c=, file+line. Any mismatch returns LOGTYPE_UNKNOWN, and the
   * fields set so far are cleared by the next reset().
   */
  private int parseLogStream() {

    // a server logstream record has exactly twelve fields in front of the message
	if (fields.size() != 12)
	  return LOGTYPE_UNKNOWN;
	 
	Iterator i = fields.iterator();
	
	String field = (String) i.next();

	if (field.indexOf('/') != -1)
	  date = field;
	else
      // fail and return 	
      return LOGTYPE_UNKNOWN;

	field = (String)i.next();
	if (field.indexOf(':') != -1)
	  time = field;
    else
      // fail and return 	
      return LOGTYPE_UNKNOWN;
	
	
	// now extract the remaining log stream fields from the server logstream
	recordVersion = (String) i.next();
	  
	// system name
	field = (String) i.next();
	if (field.startsWith(SYSTEMFIELDPREFIX))
	  systemName = field.substring(SYSTEMFIELDPREFIX.length());
	else
      // fail and return 	
      return LOGTYPE_UNKNOWN;
	  
	// server name
	field = (String) i.next();
	if (field.startsWith(SERVERFIELDPREFIX))
	  serverName = field.substring(SERVERFIELDPREFIX.length());
	else
      // fail and return 	
      return LOGTYPE_UNKNOWN;

	// jobname
	field = (String) i.next();
	if (field.startsWith(JOBNAMEFIELDPREFIX))
	  jobName = field.substring(JOBNAMEFIELDPREFIX.length());
	else
      // fail and return 
      return LOGTYPE_UNKNOWN;
	  
	// asid
	field = (String) i.next();
	if (field.startsWith(ASIDFIELDPREFIX))
	  addressSpaceID = field.substring(ASIDFIELDPREFIX.length());
	else
      // fail and return 
      return LOGTYPE_UNKNOWN;
	  
	// pid
	field = (String) i.next();
	if (field.startsWith(PIDFIELDPREFIX))
	  processID = field.substring(PIDFIELDPREFIX.length());
	else
      // fail and return 
      return LOGTYPE_UNKNOWN;

	// thread ID - two fields - covers next two fields
	field = (String) i.next();
	// The thread ID spans two tokens, which are joined with a single space.
	if (field.startsWith(TIDFIELDPREFIX))
	  threadID = field.substring(TIDFIELDPREFIX.length()) + " " + 
	      	      (String) i.next();
	else
      // fail and return 
      return LOGTYPE_UNKNOWN;

	// correlation info
	field = (String) i.next();
	if (field.startsWith(REQCORRFIELDPREFIX))
	  correlationInfo = field.substring(REQCORRFIELDPREFIX.length());
	else
      // fail and return
      return LOGTYPE_UNKNOWN;

    field = (String) i.next();
    problemSubcomponent = field;
    
    // The last field has the form file+line, for example "abc.cpp+123", which gives the file
    // "abc.cpp" and line "123". The whole field also becomes the subcomponent.
    if (field.indexOf('+') != -1) {
      problemFileName = field.substring(0,field.indexOf('+'));
      problemLineNumber = field.substring(field.indexOf('+')+1);
    }
    else return LOGTYPE_UNKNOWN;
 
    return LOGTYPE_SERVER_LOGSTREAM;
  }
  
  
  /**
   * Expected fields: "BossLog:", "{", number followed by "}", date, time, record version, SYSTEM=,
   * SERVER=, PID=, two TID tokens, c=, file+line. There is no JobName or ASID, so the execution
   * environment becomes just the server name.
   */
  private int parseCERR() {
	try {

	  // a CERR record has exactly thirteen fields in front of the message
	  if (fields.size() != 13)
        return LOGTYPE_UNKNOWN;
		
	  Iterator i = fields.iterator();
	  String field = (String)i.next();
	  
	  // first field must be BossLog:
	  if (!field.equals(CERRHEADER))
        return LOGTYPE_UNKNOWN;
        
	  // followed by the opening brace of the log entry number
	  field = (String)i.next();

      if ( !field.equals("{"))
   	    return LOGTYPE_UNKNOWN;

      // retrieve log entry number up to the closing '}'
      field = (String)i.next();
      
      // Takes the entry number before the '}', for example "42}" gives "42".
      if (field.indexOf('}') != -1)
        BossLogEntryNumber = field.substring(0,field.indexOf('}'));
      else
        return LOGTYPE_UNKNOWN;
      
  	  field = (String)i.next();
	  
  	  if (field.indexOf('/') != -1)
  	    date = field;
  	  else
  	    return LOGTYPE_UNKNOWN;
 	  
	  field = (String)i.next();
      
	  if (field.indexOf(':') != -1)
		time = field;
	  else
        return LOGTYPE_UNKNOWN;
	    
	  // record version number
	  recordVersion = (String) i.next();

	  // system name
	  field = (String) i.next();
	  if (field.startsWith(SYSTEMFIELDPREFIX))
	    systemName = field.substring(SYSTEMFIELDPREFIX.length());
	  else
 	    return LOGTYPE_UNKNOWN;
	  
	  // server name
 	  field = (String) i.next();
	  if (field.startsWith(SERVERFIELDPREFIX))
	    serverName = field.substring(SERVERFIELDPREFIX.length());
	  else
 	    return LOGTYPE_UNKNOWN;
	  
	  // no asid or job name is included with the CERR records either, but things like pid and tid are 
	  // pid
	  field = (String) i.next();
	  if (field.startsWith(PIDFIELDPREFIX))
	    processID = field.substring(PIDFIELDPREFIX.length());
	  else
 	    return LOGTYPE_UNKNOWN;
	  
	  // tid - two fields long
	  field = (String) i.next();
	  if (field.startsWith(TIDFIELDPREFIX))
  	    threadID = field.substring(TIDFIELDPREFIX.length()) + " " + 
	    			(String) i.next();
	  else
 	    return LOGTYPE_UNKNOWN;
	  
	  // correlation info
	  field = (String) i.next();
	  if (field.startsWith(REQCORRFIELDPREFIX))
	    correlationInfo = field.substring(REQCORRFIELDPREFIX.length());
	  else
 	    return LOGTYPE_UNKNOWN;

      // need to parse the filename and line number from this field
      field = (String)i.next();
      problemSubcomponent = field;

      if (field.indexOf('+') != -1) {
        problemFileName = field.substring(0,field.indexOf('+'));
        problemLineNumber = field.substring(field.indexOf('+')+1);
      }
      else return LOGTYPE_UNKNOWN;
	  
	} catch (Exception e) {
	  try {
		// parse error
		getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("WAS_ZOS_ERROR_LOG_PARSER_ERROR_"), curLineNumber, curLine);
	  } catch (LogParserException e1) {
		// nothing to do here. error will be handled by error handler
	  }
	}
	
	// Also reached after an exception is reported, so a record that failed partway is still
	// treated as CERR.
	return LOGTYPE_SERVER_CERR;
  }

  
  /**
   * Reads the first line ahead, so that parseNext() always starts with curLine holding an unparsed
   * line.
   */
  public void preParse() {
    try {
      super.preParse();
	  curLine = readALine();
    }
    catch (LogParserException e) {
      // nothing to do here, exception was already handled
    }
  }
  
  
  /**
   * Clears every per-record value, so that fields absent from one layout do not carry over from an
   * earlier record.
   */
  private void reset() {
    // instantiate vector
    fields = new Vector();

    // reset all fields
    serverName = null;
    severity = null;
    systemName = null; 
	processID = null;
    addressSpaceID = null;
	threadID = null;
    message = null;
    messageID = null;
    problemSubcomponent = null;
    problemFileName = null;
    problemLineNumber = null;  
    BossLogEntryNumber = null;
    BossMsgID = null;
    time = null;
    date = null;
    correlationInfo = null;
	jobName = null;
	recordVersion = null;
  }
  
  
  /**
   * Returns "" if the timestamp cannot be formatted, after the error is reported.
   */
  private String formatTimestamp(String d, String t) {  
    String datetime = "";
  
	try {
	  // concatenate date and time together
	  String sourceDatetime = d + " " + t;
			  
	  // format timestamp for CBE
	  datetime = this.getFormattedCreationTime(sourceDatetime);      		
	} catch (Exception e) {
	  try {
		getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("WAS_ZOS_ERROR_LOG_PARSER_ERROR_"), curLineNumber, curLine);
	  } catch (LogParserException e1) {
		 // nothing to do here. error will be handled by error handler
	  }
	}
	return datetime;
  }
  
  private org.eclipse.hyades.logging.events.cbe.Situation createSituation() {   
	org.eclipse.hyades.logging.events.cbe.Situation cbeSituation = eventFactory.createSituation();
	ReportSituation cbeReportSituation = eventFactory.createReportSituation();

	cbeReportSituation.setReasoningScope("INTERNAL");
	cbeReportSituation.setReportCategory("LOG");
	cbeSituation.setCategoryName("ReportSituation");
	cbeSituation.setSituationType(cbeReportSituation);
    
	return cbeSituation;
    }
  

	public void createMessage(CommonBaseEvent cbe) {

	  try {
		// build the creation time from the parsed date and time fields
        String creationTime = formatTimestamp(date,time);
		cbe.setCreationTime(creationTime);
		// The sequence number is derived from the creation time, so records with equal timestamps
		// can still be told apart.
		cbe.setSequenceNumber(this.getSequenceNumber(creationTime));

		// set location for originating node
        cbe.getSourceComponentId().setLocation(localHostId);
        cbe.getSourceComponentId().setLocationType(localHostIdFormat);
           
        // set component name and type
        cbe.getSourceComponentId().setComponent(PRODUCT_NAME);
        cbe.getSourceComponentId().setComponentType("WebSphereApplicationServer");
        cbe.getSourceComponentId().setComponentIdType("ProductName");
           
        // set subcomponent field to the problem subcomponent
  	    cbe.getSourceComponentId().setSubComponent(problemSubcomponent);
  	      
 	    // servername:jobname:asid
  	    if (jobName != null && addressSpaceID != null)
  	      cbe.getSourceComponentId().setExecutionEnvironment(serverName + ":" + jobName + ":" + addressSpaceID);
  	    else
          cbe.getSourceComponentId().setExecutionEnvironment(serverName);
  	      
  	    // check if thread id exists, if so, set it as the CBE threadID
  	    if (threadID != null) {
  	      cbe.getSourceComponentId().setThreadId(threadID);
  	    }
  	      
  	    if (processID != null)
  	      cbe.getSourceComponentId().setProcessId(processID);
  	      
  	    // the following section is not necessarily mandatory for all records, but depending on the
  	    //  record type we either have or don't have the information.  Checks are done to see if the
  	    //  field is not null to see whether it exists in the message to begin with
           
  	    // create cbe situation that will be inserted into record
  	    cbe.setSituation(createSituation());      
           
        // add message body, truncating it if it is too long
  	    if (message != null) {
  	    
  		  // put entire message as an extended data element
  	      if (message.length() > 1024) {
  	    	 cbe.setMsg(message.substring(0,1024)); 
  	    	 cbe.addExtendedDataElement(createStringEDE("message", message));
  	      }
    	  else
    	    cbe.setMsg(message);                          
  	    }      	    
  	      
  	    // set message tokens
  	    if (messageID != null && messageID.trim().length() > 0) {         
   	      // message fields
    	  MsgDataElement mde = eventFactory.createMsgDataElement();
    	  mde.init();
    	    
    	  mde.setMsgId(messageID.trim());
    	  // This call also sets the severity field used just below. A null severity means the ID
    	  // had an unrecognised length.
    	  mde.setMsgIdType(parseMsgIDAndSeverity(messageID.trim()));
    	  cbe.setMsgDataElement(mde);

    	  if (severity != null)
    	    cbe.setSeverity(severity);
      	}
      	  
  	    if (addressSpaceID != null) 
  	      cbe.addExtendedDataElement(createStringEDE(ASID,addressSpaceID));
  	      
  	    if (systemName != null)  
  	      cbe.addExtendedDataElement(createStringEDE(SYSTEMNAME,systemName));
  	    
  	    if (serverName != null)
  	      cbe.addExtendedDataElement(createStringEDE(SERVERNAME,serverName));
  	    
  	    if (jobName != null)
  	      cbe.addExtendedDataElement(createStringEDE(JOBNAME,jobName));

        // "UNK" marks unknown correlation data and is not recorded.
        if (correlationInfo != null && !correlationInfo.equals(REQCORRINFOUNKNOWN)) {
          ContextDataElement cde = eventFactory.createContextDataElement();
          cde.setName(PRODUCT_NAME);
          cde.setType(REQCORRELATIONINFO);
		  cde.setContextValue(correlationInfo);
		  cbe.addContextDataElement(cde);
        }
  	    
  	    if (problemFileName != null)
      	  cbe.addExtendedDataElement(createStringEDE(PROBLEMFILENAME,problemFileName));
        
  	    if (problemLineNumber != null)
  	      cbe.addExtendedDataElement(createStringEDE(PROBLEMLINENUM,problemLineNumber));
        
  	    if (recordVersion != null)
  	      cbe.addExtendedDataElement(createStringEDE(RECORDVERSIONNUM,recordVersion));	      
   	    
  	    if (BossLogEntryNumber != null)
  	      cbe.addExtendedDataElement(createStringEDE(BOSSLOGENTRYNUM,BossLogEntryNumber));
  	    
  	    if (BossMsgID != null)
  	      cbe.addExtendedDataElement(createStringEDE(BOSSMSGID,BossMsgID));
  	  
	  } catch (Exception e) { 
	    try {
	      // parse error
		  getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, curLine);
	    } catch (LogParserException e1) {
	      // nothing to do here. error will be handled by error handler
	    }
	  }
	}	
  
  /**
   * @see com.ibm.etools.logging.parsers.AbstractLogParser#getName()
   */
  public String getName() {
	  return "WebSphere Application Server for z/OS error log"; 
  }
  
  /**
   * @see com.ibm.etools.logging.parsers.AbstractLogParser#getVersion()
   */
  public String getVersion() {
	  return "5.1.2"; 
  }
}
