/*
 * Turns a TSM client error log into Common Base Events, one event for each timestamped entry plus
 * any undated lines that follow it. getLogRecord gathers one entry into the shared record buffer
 * and uses the nextLine/nextTime lookahead to hold the line that starts the following entry.
 * parseEachRecord then strips the timestamp and severity word from that buffer and sets
 * creationTime, severity_value and messageId. createCBEventRecord copies these into the current
 * slot of the inherited messages array. parseNext runs this cycle and returns the array each time
 * it fills, so the three steps must run in that order for every entry.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

/*
 * TSM dsm error log parser MM/dd/yy hh:mm:ss  text  
 */

public class ClientDsmerrorLogParser extends AbstractLogParser {
	
	/**
	 * Text of the entry being built, cleared at the start of each getLogRecord call and edited in
	 * place by parseEachRecord and parseSeverity. The event message is therefore what remains
	 * after the timestamp and any severity word are removed.
	 */
	private StringBuffer record = new StringBuffer();
	/**
	 * Lookahead holding the timestamped line that ended the previous entry; it becomes the first
	 * line of the next entry.
	 */
	private String nextLine = null;
	/**
	 * Date match for the entry in record; parseEachRecord rejects the entry when this is null.
	 */
	private Result curTime = null;
	/**
	 * Date match for nextLine, moved into curTime at the next getLogRecord call.
	 */
	private Result nextTime = null;
	/**
	 * Scratch result of the latest findDate call in getLogRecord.
	 */
	Result res = null;
	
    private String creationTime;
    private String severity;
    private String messageId;
    /**
     * CBE severity for the current entry, set by parseEachRecord or parseSeverity and also passed
     * to the filter exit.
     */
    private short severity_value;
    private static final String STRING_WARN = "WARNING:";
    private static final String STRING_ERROR = "ERROR:";
    private static final String STRING_INFO = "INFO:";
    private static final String STRING_DEBUG = "DEBUG:";
    private static final String STRING_FATAL = "FATAL:";
    protected String componentID = "dsmerror";
    private static final String STRING_NODENAM = "Node Nam";
    
    /**Constructor*/
    public ClientDsmerrorLogParser(){
        super();
    }    
    
    /**@see com.ibm.etools.logging.parsers.AbstractLogParser#getName()*/
    public String getName() {
        return "TSM client error log (dsmerror) Parser";
    }
    
    /**@see com.ibm.etools.logging.parsers.AbstractLogParser#getDefaultDateFormats()*/
    public String[] getDefaultDateFormats()
    {
      // Three accepted patterns; "MM/dd/yy HH:mm:ss" matches the timestamp layout named in the
      // class comment.
      final String datefmtArray[] = {
        "HH:mm:ss,SSS",
        "dd MMM yyyy HH:mm:ss,SSS",
        "MM/dd/yy HH:mm:ss"
      };
      return datefmtArray;
    }
    
    /** Parses a log record to an DSMERROR - CBEelement and sets the CBE message array.
     *  @return Returns an array of CBE messages.
     *  @throws LogParserException */
    public CommonBaseEvent[] parseNext() throws LogParserException {
            try {
                // Each call refills the array from slot zero and reuses the event objects left
                // from the previous call.
                arrayIndex = 0;
                while (getLogRecord()){
                    if (parseEachRecord()) {
                        if (filterExitClassInstance != null){
                            try{
                                // The filter receives "creationTime@severity", for example a
                                // formatted time followed by "@50" for an ERROR entry. A rejected
                                // entry is skipped without taking a slot. If the filter throws,
                                // the error is reported and the entry is still kept.
                                boolean pass = filterExitClassInstance.filter(new StringBuffer(String.valueOf(creationTime)).append('@').append(severity_value).toString());
                                if (!pass){
                                    continue;
                                }
                            }catch (AdapterException e1){
                                getExceptionHandler().handleException(e1, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_", record.toString()));
                            }
                        }
                        createCBEventRecord();
                        arrayIndex++;
                        recordCount++;
                        // A full array is returned at once; the lookahead fields keep the line
                        // already read for the next call.
                        if (arrayIndex == MessageArraySize) {
                            arrayIndex = 0;
                            return messages;
                        }
                    }
                }
                // After the input runs out, this is reported when no line was read or no event was
                // ever produced.
                if (curLineNumber == 0L || recordCount == 0) {
                    getExceptionHandler().handleException(
                            LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
                }
            }
            catch (Exception e){
                getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
                                                      curLineNumber, record.toString());
            }
            
            // An empty batch marks end of file and returns null. Otherwise the unused trailing
            // slots are nulled, so callers stop at the first null.
            if (arrayIndex == 0) {
                setEndOfFile();
                return null;
            }
            for (int index = arrayIndex; index < MessageArraySize; index++) {
                messages[index] = null;
            }
            return messages;

    }

    /** Parses a log record.
     *  @return Returns true, if a log record was received.
     *  @throws LogParserException */
    private boolean getLogRecord() throws LogParserException {
        record.setLength(0);
        // The line held back by the previous call starts this entry, and its date becomes curTime.
        if (nextLine != null){
            record.append(nextLine);
            nextLine = null;
        }
        curTime = nextTime;
        nextTime = null;
        String line = null;
        try{
            while ((line = readALine()) != null) {
                if (line.length() == 0)
                    continue;
                // Only the first 30 characters are searched, so a date later in the text does not
                // split the entry.
                if(line.length()>30){
                    res = findDate(line.substring(0, 30));
                } else {
                    res = findDate(line);
                }
                // A complete date starts an entry. If record is empty the entry begins here;
                // otherwise the line and its date are held back and the current entry is finished.
                if (res != null && res.isComplete()) {
                    if (record.length() <= 0) {
                        record.append(line);
                        curTime = res;
                    } else {
                        nextLine = line;
                        nextTime = res;
                        break;
                    }
                } else {
                    // Lines without a complete date are continuation lines, joined with the
                    // platform line separator. Undated lines before the first timestamp form an
                    // entry with a null curTime, which parseEachRecord rejects.
                    record.append(ParserConstants.LINE_SEPARATOR);
                    record.append(line);
                }
            }
        }catch (LogParserException ple){
            getExceptionHandler().handleException(ple, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
                                                  curLineNumber, line);
        }

        // Returns true whenever anything was gathered, even text with no date.
        if (record.length() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /** Parses a log record and initializes the CBE elements.
     *  @return Returns true, if the parsing was successful.
     *  @throws LogParserException */
    private boolean parseEachRecord() throws LogParserException {
        resetRecordBuffers();
        try {
            // An entry with no leading timestamp produces no event.
            if (curTime==null) return false;
            String temp = curTime.getDate();
            // When the matched date text runs into "Node Nam", only the part before it is the
            // timestamp. temp is cut one character earlier so that it excludes the separator
            // before "Node Nam".
            if (temp.indexOf(STRING_NODENAM) > 0){
                creationTime = getFormattedCreationTime(temp.substring(0,temp.indexOf(STRING_NODENAM)));
                temp = temp.substring(0, temp.indexOf(STRING_NODENAM)-1);
            }else {
                creationTime = getFormattedCreationTime(temp);
            }
            
            // Removes the timestamp and the one character after it. With a 17-character MM/dd/yy
            // HH:mm:ss timestamp, 18 characters go from "MM/dd/yy HH:mm:ss ANS1228E Sending
            // failed", leaving "ANS1228E Sending failed".
            record.delete(0, temp.length()+1);
            // The first word is taken as the severity token; in the example index is 8, giving
            // "ANS1228E". If there is no space, or the text begins with one, severity_value is set
            // to 10.
            int index = record.indexOf(" ");
            if (record.indexOf(" ")>0) {
                severity = record.substring(0,index);        
                parseSeverity(severity);
            }else {
                severity_value = 10;
            }
        }catch (Exception e){
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
                    curLineNumber, record.toString());
            return false;
        }
        return true;
    }
    
    /**
     * An ANS message number stays in the message text and becomes messageId. The words ERROR:,
     * WARNING:, INFO:, DEBUG: and FATAL: are removed from record and the rest is trimmed. Any
     * other word leaves record unchanged and gives severity 10.
     */
    private void parseSeverity(String severityStr){
            if (severityStr.startsWith("ANS")){
                messageId = severityStr;
                // The letter at index 7 chooses the severity. For "ANS1228E" it is 'E', giving 50;
                // 'W' gives 30, 'S' gives 50 and anything else gives 10.
                switch (messageId.charAt(7)) {
                	case 'W' : severity_value = 30; break;
                    case 'I' : severity_value = 10; break;
                    case 'S' : 
                    case 'E' : severity_value = 50; break;
                    default : severity_value = 10; //punt if something else found.
                }
            }else if(severityStr.equals(STRING_ERROR)){
                severity_value = 50;
                record.delete(0,severityStr.length());
                record.replace(0, record.length(), record.toString().trim());
            }else if(severityStr.equals(STRING_WARN)){
                severity_value = 30;
                record.delete(0,severityStr.length());
                record.replace(0, record.length(), record.toString().trim());
            }else if(severityStr.equals(STRING_INFO) || severityStr.equals(STRING_DEBUG)){
                severity_value = 10;
                record.delete(0,severityStr.length());
                record.replace(0, record.length(), record.toString().trim());
            }else if(severityStr.equals(STRING_FATAL)){
                severity_value = 60;
                record.delete(0,severityStr.length());
                record.replace(0, record.length(), record.toString().trim());
            }else{
                severity_value = 10;
            }
    }

    /** Creates the CBE's SourceComponentId, Situation element.
     *  Adds an extended data element only, if the log message is too long.
     *  @throws LogParserException */
    private void createCBEventRecord() throws LogParserException{
        try{
            // Slots are created on first use and then reused; init() resets what the previous
            // batch left in them.
            if (messages[arrayIndex] == null) {
            	messages[arrayIndex] = eventFactory.createCommonBaseEvent();
            }
            messages[arrayIndex].init();
            messages[arrayIndex].setGlobalInstanceId(Guid.generate());
            messages[arrayIndex].setCreationTime(creationTime);
            // The sequence number is derived from the creation time string by the base class.
            messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTime));
            messages[arrayIndex].setSeverity(severity_value);
            // Messages over 1024 characters are cut to their first 1024 in msg, and the whole text
            // is kept in a "message" extended data element.
            if (record.length() > 1024) {
            	messages[arrayIndex].setMsg(record.substring(0, 1024));
            	messages[arrayIndex].addExtendedDataElement(createStringEDE("message", record.toString()));
            } else {
                messages[arrayIndex].setMsg(record.toString());
            }
            ComponentIdentification sourceComponentId = getSourceComponent();
            messages[arrayIndex].setSourceComponentId(sourceComponentId);
            Situation situation = getSituation();
            messages[arrayIndex].setSituation(situation);
            // initializing MsgDataElement for CBEEvent
            messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
            MsgDataElement msgDataEle = messages[arrayIndex].getMsgDataElement();
            msgDataEle.init();
            // set message id
            if (messageId != null){
                msgDataEle.setMsgId(messageId);
            }
        }catch(Exception e){
            // A failure here is reported, and parseNext still counts the slot.
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"),
                    curLineNumber, record.toString());
        }
    }

    /** Creates and initializes a SourceComponent, an DSMERROR - CBE element.
     *  @return Returns the new component.*/
    private ComponentIdentification getSourceComponent() {
    	// Every event gets the same fixed identification; only the location comes from the base
    	// class host fields.
    	ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
        sourceComponentId.init();
        sourceComponentId.setComponentType("Tivoli Storage Manager");
        sourceComponentId.setComponentIdType("ProductName");
        sourceComponentId.setComponent("Tivoli Storage Manager");
        sourceComponentId.setSubComponent("Unknown");
        sourceComponentId.setExecutionEnvironment("Java");
        sourceComponentId.setApplication("Tivoli Storage Manager");
        sourceComponentId.setLocation(localHostId);
        sourceComponentId.setLocationType(localHostIdFormat);
        return sourceComponentId;
    }

    /** Creates a Situation, an CBE element.
     *  @return Returns the new situation*/
	private Situation getSituation() {
		// Every event gets a fresh report situation with INTERNAL scope and LOG category.
		Situation cbeSituation = eventFactory.createSituation();
    	ReportSituation cbeReportSituation = eventFactory.createReportSituation();
    	cbeReportSituation.setReasoningScope("INTERNAL");
    	cbeReportSituation.setReportCategory("LOG");
    	cbeSituation.setCategoryName("ReportSituation");
    	cbeSituation.setSituationType(cbeReportSituation);
        return cbeSituation;
}		

   /**  Reset the global variables,so they can be reused
    */
    private void resetRecordBuffers() {
        // Called before each parse so that the previous entry's values do not carry over.
        creationTime = "";
        messageId = "";
    }


}
