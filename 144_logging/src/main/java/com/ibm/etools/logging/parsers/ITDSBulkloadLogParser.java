package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.HashMap;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

/**
 * Log parser for IBM DIrectory Server log files
 * The Log record looks like:
 * 2004-02-02 20:54:24 CFGKEY001I "init" started.
 * 09/30/2004 08:45:12 AM Native retcode = -1; state = HY000; message = [IBM][CLI Driver] SQL1218N  The connection failed because no giveConnectFunction was available from the 'GSS-API' library. 
 */

public class ITDSBulkloadLogParser extends AbstractLogParser
{
	private String currentLine;
	private String creationTime;
	private String sourceCompName;
	private String subCompName;
	private short severity;
	private boolean dbRecord;
	
	private String nextLine = null;
	private Result curTime = null;
	private Result nextTime = null;
	private String msg;
	private String msgId;
	private String msgNo;
	private String nativeCode;
	private String state;
	
	private final static String ITDS_MSG_ID_TYPE = "IBM 3.3.3.1";
	private final static String DB_MSG_ID_TYPE = "IBM 3.4.1";
	
	//Extended Data Element name constants
    private final static   String STRING_NATIVE_CODE         	= "Native retcode";
    private final static   String STRING_MSG_NO         		= "Message Number";
    
    //Serverity
    private final static   char STRING_NORMAL         = 'N';
    private final static   char STRING_WARN         = 'W';
    private final static   char STRING_ERROR         = 'E';
    private final static   char STRING_CRITICAL         = 'C';
    
    //Situation
    private final static   String STRING_STARTED         = "started";
    private final static   String STRING_COMPLETE         = " completed";
    
    private final static   String STRING_STATE         = "State";
    
	//The component this software produces log data for
	private final static String COMP_TYPE="DirectoryServer";
	private final static String COMP_ID_TYPE="Product Name";

	public final static String ITDS_UNKNOWN = "UNKNOWN";

	public StringBuffer tmpRecord = new StringBuffer();

	//Valid sub-component codes and their descriptions
	private static HashMap subComp = new HashMap();
	static {
		subComp.put("ADC", "Active Directory synchronization configuration");
		subComp.put("ADM", "Admin Daemon process");
		subComp.put("ADR", "Active Directory synchronization runtime");
		subComp.put("BLK", "bulkload utility");
		subComp.put("CAT", "Catalog files");
		subComp.put("CCH", "idscfgchglg utility");
		subComp.put("CDB", "idscfgdb utility");
		subComp.put("CFG", "idsxcfg and idsxinst utilities");
		subComp.put("COM", "Common server libraries");
		subComp.put("CRY", "Encryption seed and encryption salt");
		subComp.put("CSC", "idscfgsch utility");
		subComp.put("CSF", "idscfgsuf utility");
		subComp.put("CTL", "Common configuration tools libraries");
		subComp.put("D2L", "db2ldif utility");
		subComp.put("DBB", "dbback utility");
		subComp.put("DBM", "idsdbmigr utility");
		subComp.put("DBR", "dbrestore utility");
		subComp.put("DDS", "ddsetup utility");
		subComp.put("DPW", "idsdnpw utility"); 		//idsdnpw or idsidnpw ?
		subComp.put("DSM", "DSML");
		subComp.put("GRP", "idsadduser utility");
		subComp.put("HST", "idssethost utility");
		subComp.put("ICR", "idsicrt utility");
		subComp.put("IDL", "idsideploy utility");
		subComp.put("IDP", "idsidrop utility");
		subComp.put("ILT", "idsilist utility"); 	//idsilist or idsiList ?
		subComp.put("INS", "Installation");
		subComp.put("ISA", "Installation utilities");
		subComp.put("JBP", "IBM Tivoli Directory Server Java\ufffd Naming and Directory Interface (JNDI) Toolkit");
		subComp.put("KEY", "idsgendirksf utility");
		subComp.put("L2D", "ldif2db utility");
		subComp.put("LMT", "Log management");
		subComp.put("MIG", "idsimigr utility");
		subComp.put("PFT", "Performance tuning tool");
		subComp.put("PRT", "idssetport utility");
		subComp.put("PXY", "Proxy server");
		subComp.put("RDB", "Server RDBM");
		subComp.put("RPL", "Server replication");
		subComp.put("RUN", "runstats utility");
		subComp.put("SCH", "Schema");
		subComp.put("SRV", "Server front end");
		subComp.put("SSL", "Server SSL");
		subComp.put("UCH", "idsucfgchglg utility");
		subComp.put("UDB", "idsucfgdb utility");
		subComp.put("USC", "idsucfgsch utility");
		subComp.put("USF", "idsucfgsuf utility");
		subComp.put("WCO", "Web Administration Tool: Console administration");
		subComp.put("WDM", "Web Administration Tool: Schema management, Directory management, Realms and templates, Users and groups");
		subComp.put("WRM", "Web Administration Tool: Replication management");
		subComp.put("WRP", "Wrapper script messages");
		subComp.put("WSA", "Web Administration Tool: Server administration, Proxy administration, User properties");
	}
	

	/**
	 * Creates a parser for the directory server bulkload log.
	 */
    public ITDSBulkloadLogParser()	{
        super();
        currentLine = "";
	}
    
    public String[] getDefaultDateFormats() {
    	return new String[] {"MM/dd/yyyy hh:mm:ss a", "yyyy-MM-dd-HH:mm:ss"};
    }

    public String getName() {
        return "IBM Tivoli Directory Server (ITDS) for Bulkload Log"; //$NON-NLS-1$
    }

	/**
	 * Fills the shared messages array with up to MessageArraySize events and returns it as soon as
	 * it is full. arrayIndex restarts at 0 on every call.
	 */
	public CommonBaseEvent[] parseNext()
		throws LogParserException {
		
        try{
        	arrayIndex = 0;
			while (getLogRecord()) {
			
				if (parseEachRecord()) {
				
					try {
						// Process the event further only if the filterExitClassInstance is null
						// or it passes our filtering policy contain in filterExitClassInstance
						if ((filterExitClassInstance == null || filterExitClassInstance.filter(creationTime + "@"+severity))) {
		                    createCBEventRecord();
		                    arrayIndex++;
		                    recordCount++;
		                    
		                    if (arrayIndex == MessageArraySize) {
		                    	arrayIndex = 0;
		                        return messages;
		                    }
		                }
                    }
					catch (AdapterException ae) {
						getExceptionHandler().handleException(ae, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_", //$NON-NLS-1$
								currentLine));
					}
				}
			}
			
			// report an error if no lines were read or no records were produced
			if (curLineNumber == 0 || recordCount == 0) {
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); 
			}
		}
        catch (Exception e) {
			getExceptionHandler().handleException(e, 
				LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), //$NON-NLS-1$
				curLineNumber, currentLine);
        }
        
    	// We should reach here only when EOF is detected
		if (arrayIndex == 0) {
			setEndOfFile();	 // reset state of parser
			return null;
		}
		else for (int index = arrayIndex; index < MessageArraySize; index++) {
		    // Remove any leftover message object that is from previous parsing.
			messages[index] = null;
		}
	
        return messages;
	}


	/**
	 * Builds the per-record fields from tmpRecord and curTime. Returns false when no date was
	 * found for the record or when any step throws; in both cases the record yields no event. The
	 * catch also covers records shorter than ten characters after the date, or database records
	 * missing ';' or a space.
	 */
	private boolean parseEachRecord()throws LogParserException {
		
		resetRecordBuffers();

		try {		
			//Parse the string message
			if ( curTime == null ) {
				return false;
			}
			
			//deal with the first part, which is date
			//example A: 12/24/2003 09:39:56 AM 
			//example B: 2005-03-04-07:35:19.535000
			creationTime = getFormattedCreationTime(curTime.getDate());

			// Now deal with the second part
			tmpRecord.delete(0, curTime.getDate().length() + 1);
			// Example: 
			// native retcode = -1; state = HY000; message = [IBM][CLI Driver] SQL1224N  A database agent could not be started to service a request, or the agent has ended unexpectedly.  SQLSTATE=55032
			// CFGCCH156I Parameters for ...
			
			if ( tmpRecord.toString().startsWith("native retcode = ") && tmpRecord.indexOf("state = ")> 0 && tmpRecord.indexOf("message = ") > 0) { 
				dbRecord = true;
			}

			if (dbRecord == true) { // database specific records
				int index=0; 
				int colIdx = 0;
				//parse native retcode
				index = tmpRecord.indexOf("=", index);
				colIdx = tmpRecord.indexOf(";");
				nativeCode = tmpRecord.substring(index+1, colIdx);
				
				tmpRecord.delete(0, colIdx+1);
				// parse state
				index = tmpRecord.indexOf("=", 0);
				colIdx = tmpRecord.indexOf(";");
				state = tmpRecord.substring(index+1, colIdx);
				tmpRecord.delete(0, colIdx+1);
				//parse message, example: [IBM][CLI Driver] SQL1224N  A database agent could not be started to service a request, or the agent has ended unexpectedly.  SQLSTATE=55032
				tmpRecord.delete(0, tmpRecord.indexOf("=")+1);
				msg = tmpRecord.toString().trim();
				
				// extract msgId: from the second character up to the first space
				msgId = msg.substring(1, msg.indexOf(" "));

			
			}else{ // generic records
				//msgId, parse component, sub-component, message no, and severity
				
				//generic msgid: msgNo is a number(with possible leading 0's), severity is a alphabet.
				//CFGCCH156I Parameters for
				//|_||_||_||
				//comp subcomp msgNo severity
				msgId = tmpRecord.substring(0,10);
				sourceCompName = msgId.substring(0,3);
				subCompName = (String) subComp.get(msgId.substring(3, 6));								
				msgNo = msgId.substring(6,9);
				msg = tmpRecord.toString();
			}
			
			parseSeverity();
		} catch (Exception e) {	
			getExceptionHandler().handleException(e, 
				LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), //$NON-NLS-1$
				curLineNumber, currentLine);
			return false;
		}			
	    return true;
	}

	/**
	 * Gathers one logical record. A line whose first 30 characters hold a complete date starts a
	 * record, and the lines after it are joined with line separators. The next record's first line
	 * and date are held in nextLine and nextTime, then restored at the start of the next call,
	 * because the reader cannot push a line back. Returns false only when there is nothing left to
	 * read.
	 */
	private boolean getLogRecord()throws LogParserException{

		tmpRecord.setLength(0);
		
		// Get the first line from this or next record
		if (nextLine != null) {
			tmpRecord.append(nextLine);
			nextLine = null;
		}
		// curTime must be taken from the look-ahead before reading, because a record carried over
		// from the last call gets no date from the loop.
		curTime = nextTime;
		nextTime = null; // reset
		
		String line = null;
		try {
			while ((line = readALine()) != null) {
				
				Result res = null;
				
				// Strip off any leading and trailing spaces
				line = line.trim();
				
				// Only the head of the line is searched, so a date-like text later in the message
				// cannot start a new record.
				if (line.length() > 30) {
					res = findDate(line.substring(0, 30));
				}
				else {
					res = findDate(line);
				}
				
				//Is this line a first line of a record?
				if (res != null && res.isComplete()) {				
					
					//yes yes yes, but is this line the first line or next line 
					if (tmpRecord.length() <= 0) {
						tmpRecord.append(line);
						curTime = res;
					}
					else {
						nextLine = line;
						nextTime = res;
						break;
					}
				}
				else {
					// Lines that come before any dated line are still appended, leaving a record
					// whose curTime is null. parseEachRecord then skips that record.
					tmpRecord.append(ParserConstants.LINE_SEPARATOR);  //NL
					tmpRecord.append(line);
				}
			}
		} catch (LogParserException lpe) {
			getExceptionHandler().handleException(lpe, 
				LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), //$NON-NLS-1$
				curLineNumber, line);
		}
		
		return (tmpRecord.length() > 0)  ? true : false;
	} 
	
	private void parseSeverity() {	
		// The last character of msgId is the severity letter. For database ids this is the last
		// character of the first word, for example 'I' in "IBM][CLI", which gives the default
		// value 10.
		char sev = msgId.charAt(msgId.length() - 1);
		// 'E' and 'N' both map to 50, 'W' to 30 and 'C' to 60. Any other letter maps to 10.
		if ((sev == STRING_ERROR) || (sev == STRING_NORMAL)){
			severity = 50;
		}  else if (sev == STRING_WARN) {
			severity = 30;
		}
		else if (sev == STRING_CRITICAL) {
			severity = 60;
		}
		else {
			severity = 10;
		}
	}
	
	private Situation getSituation(String line) {
		//Derive the situation from the message text

		Situation cbeSituation = eventFactory.createSituation();

		// "started" is checked first, so a message holding both words is reported as a start.
		// STRING_COMPLETE has a leading space, so "completed" only matches after a space.
		if (line.indexOf(STRING_STARTED)>= 0) {
			// "started" indicates the start of a server, a daemon, a service,    
			// a job, a script or other service capability.

			StartSituation cbeStartSituation = eventFactory.createStartSituation();
			cbeStartSituation.setReasoningScope("INTERNAL");
			cbeStartSituation.setSituationQualifier("START COMPLETED");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL"); 
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);

		} else if (line.indexOf(STRING_COMPLETE) > -1) {
			// "completed" indicates a successful stopping of a service,         
			// a daemon, a script or another capability.
			StartSituation cbeCompleteSituation = eventFactory.createStartSituation();
			cbeCompleteSituation.setReasoningScope("INTERNAL");
			cbeCompleteSituation.setSituationQualifier("STOP COMPLETED");
			cbeCompleteSituation.setSuccessDisposition("SUCCESSFUL"); 
			cbeSituation.setCategoryName("StopSituation");
			cbeSituation.setSituationType(cbeCompleteSituation);
		} else {
			//Report Situation 
			ReportSituation cbeReportSituation = eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL"); 
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);	
		}
		return cbeSituation;
	}

	/**
	 * Clears every field that only one kind of record sets. Without this, database fields such as
	 * nativeCode would carry over into a later generic record. msg and severity are always
	 * reassigned on success, so they are not reset here.
	 */
	private void resetRecordBuffers() {
		creationTime = "";
		sourceCompName = null;
		subCompName = null;
		msgId = null;
		msgNo = null;
		nativeCode = null;
		state = null;
		dbRecord = false;
	}
	
    /**
     * Reuses the CommonBaseEvent already in the slot and re-initialises it, rather than allocating
     * a new one per record.
     */
    private void createCBEventRecord()throws LogParserException{

		try {
		if (messages[arrayIndex] == null) {
		    messages[arrayIndex] = eventFactory.createCommonBaseEvent();
		}
        messages[arrayIndex].init();
        messages[arrayIndex].setGlobalInstanceId(Guid.generate());
        messages[arrayIndex].setCreationTime(creationTime);
        messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));
        messages[arrayIndex].setSeverity(severity);
        //Original message; keep the full text in an extended data element when it is truncated
        if (msg.length()>1024) {            
            messages[arrayIndex].setMsg(msg.substring(0, 1024));            
            messages[arrayIndex].addExtendedDataElement(createStringEDE("message",msg.toString())); 
        } else {
            messages[arrayIndex].setMsg(msg);
        }

        messages[arrayIndex].setSourceComponentId(createSourceComponent());
        messages[arrayIndex].setMsgDataElement(createMessageIdentification());
        messages[arrayIndex].setSituation(getSituation(msg));

        //Create various types of Extended Date Elements
       	createExtendeDataElements(messages[arrayIndex]);
	
		} catch (Exception e) {
				getExceptionHandler().handleException(e, 
				LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), //$NON-NLS-1$
				curLineNumber, currentLine);
		} 
	
	}
	
	private MsgDataElement createMessageIdentification() {
		
		MsgDataElement msgDataElement = eventFactory.createMsgDataElement();
                
		// Database records set the database id type and generic records set the directory server
		// id type. A blank msgId leaves the message data element empty.
		if(msgId != null && msgId.trim().length() > 0) {
            msgDataElement.setMsgId(msgId);
            if ( dbRecord ) {
            	msgDataElement.setMsgIdType(DB_MSG_ID_TYPE);
            }else{
            	msgDataElement.setMsgIdType(ITDS_MSG_ID_TYPE);
            }
        }
		return msgDataElement;
    }

	/**
	 * Component and sub-component fall back to UNKNOWN. Database records never set them, so they
	 * always get UNKNOWN.
	 */
	private ComponentIdentification createSourceComponent() { 

		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.init();
        
		//Check original log 
		if(sourceCompName != null){
			sourceComponentId.setComponent(sourceCompName);
		} else {
			sourceComponentId.setComponent(ITDS_UNKNOWN);
		}   
        
		if(subCompName != null){
			sourceComponentId.setSubComponent(subCompName);
		} else {
			sourceComponentId.setSubComponent(ITDS_UNKNOWN);
		}   

		sourceComponentId.setLocation(localHostId);
	    sourceComponentId.setLocationType(localHostIdFormat);
		
		// Set constant values		
		sourceComponentId.setComponentType(COMP_TYPE);
		sourceComponentId.setComponentIdType(COMP_ID_TYPE);

		return sourceComponentId;
    }
    
	// Adds the message number, native return code and state as string extended data elements
	private void createExtendeDataElements(CommonBaseEvent message) {
		//DirServer specific Extended element
    	if(msgNo != null && msgNo.trim().length() > 0) {
            message.addExtendedDataElement(createStringEDE(STRING_MSG_NO, msgNo));
    	}
    	if(nativeCode != null && nativeCode.trim().length() > 0) {
            message.addExtendedDataElement(createStringEDE(STRING_NATIVE_CODE, nativeCode));
    	}
    	if(state != null && state .trim().length() > 0) {
            message.addExtendedDataElement(createStringEDE(STRING_STATE, state));
    	}
    }
 }
