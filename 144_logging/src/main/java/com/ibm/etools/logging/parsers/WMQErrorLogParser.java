/*
 * Turns the text error logs of a message-queue installation into CommonBaseEvent records, one per
 * log entry, in one of two modes set by configuration: server error log, or the default
 * queue-manager log. setConfiguration stores the install directory and the mode. preParse checks
 * that directory, fills the static message-id tables for the mode, and runs the mqver command
 * through two reader threads to get the product version. parseNext reads lines and gathers the
 * AMQ, EXPLANATION: and ACTION: sections of each entry. It passes each section to
 * setMessageInstanceVariable, and returns the finished events in batches of MessageArraySize, then
 * null at end of input.
 */
package com.ibm.etools.logging.parsers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.ListIterator;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.MonitoringParser;

/**
 * Instances hold per-log state: mode, version and the current line. The severity lists and
 * situation buffers are static, so every instance shares them, and each preParse rebuilds those
 * its mode uses.
 */
public class WMQErrorLogParser extends MonitoringParser {

    /**
     * Install directory taken from the wmq_home key. Before use, preParse trims it, drops one
     * trailing slash or backslash, and requires it to be a directory.
     */
    private String wmq_home             = null;
    private String errorLogType         = null;
    /**
     * True only when error_log_type matches the server-error-log label. It selects the severity
     * lists, the situation handling and the extra field extraction.
     */
    private boolean serverErrorLog      = false;

    /**
     * Monitor shared with the two MqVerOutputReader threads. childThreadsDone counts how many have
     * finished; the thread that brings it to 2 wakes preParse.
     */
    private Object currentThreadLock    = new Object();
    private int childThreadsDone        = 0;
    
    /**
     * Severity tables holding exact ids such as "AMQ5008". fatal and info are filled only in
     * server mode, critical and minor only in the other mode, and warning in both.
     */
    private static LinkedList fatalList = null;
    private static LinkedList criticalList = null;
    private static LinkedList minorList = null;
    private static LinkedList warningList = null;
    private static LinkedList infoList = null;
    /**
     * Situation tables, each holding ids joined with no separator, e.g. "AMQ9002AMQ9410...".
     * createSituation searches them with indexOf, and they are filled only in the non-server mode.
     */
    private static StringBuffer stSucStartCom = null;
    private static StringBuffer stSucStartInit = null;
    private static StringBuffer stUnsucStartInit = null;
    private static StringBuffer stSucRestartInit = null;
    private static StringBuffer stUnsucRestartInit = null;
    private static StringBuffer stSucStopCom = null;
    private static StringBuffer stSucStopInit = null;
    private static StringBuffer stSucAbortInit = null;
    private static StringBuffer stSucReqCom = null;
    private static StringBuffer stSucReqInit = null;
    private static StringBuffer stUnsucReqInit = null;
    
    /**
     * Latest line read by parseNext, after trimming and any month/day padding.
     */
    private String       line                 = null;
    
    /**
     * formatter1 reads log timestamps and formatter writes the normalized creation time. Both are
     * static, so every instance uses the same two objects.
     */
    protected static SimpleDateFormat formatter1 = new SimpleDateFormat ("MM/dd/yy HH:mm:ss");
    protected static SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
    
    /**
     * Version text built by preParse from the mqver output and copied into each event's source
     * component name.
     */
    private StringBuffer mqVersion = null;
    
    /**
     * Return the name of the parser.
     * 
     * @return the name of the parser.
     */
    public String getName() {
        return"WebSphere MQ error log";
    }

    /**
     * Return the version of the parser.
     * 
     * @return the version of the parser.
     */
    public String getVersion() {
        return"5.1.2";
    }
    
    /**
     * Set the configuration of the parser.
     * 
     * @param config the configuration of the parser as Hashtable.
     * @throws LogParserException if an error condition is detected. 
     */     
    public void setConfiguration(Hashtable config)throws LogParserException {

        // The superclass processes the configuration first; an exception there propagates before
        // wmq_home is read.
        super.setConfiguration(config);
    
        try {
              // A non-String value makes the cast throw, which is reported as the home error. An
              // absent key leaves null, which preParse rejects.
              wmq_home = (String)config.get("wmq_home"); // Do not internationalize
        } catch (Throwable t) {
            throw new LogParserException(LogParserUtilities.getResourceString ("WMQ_HOME_ERROR_"));
        } 

        errorLogType = (String) config.get("error_log_type"); // Do not internationalize
        
        // The server-log option is recognized by its localized label, so the configured value must
        // equal that text exactly. Without a resource entry, the English default below is used.
        String server_err_log_option = LogParserUtilities.getResourceString("STR_WMQ_ERROR_LOG_IMPORT_WMQ_ERROR_LOG_TYPE_OPTION_SVRERR");
        if (server_err_log_option == null)
            server_err_log_option = "Server Error Log";

        // Any other or absent type leaves serverErrorLog unchanged, which is false on a new
        // parser.
        if (errorLogType != null) {
            if (errorLogType.equals(server_err_log_option))
                serverErrorLog = true;
        }
    }

    /**
     * Performs any parser initialization/setup.
     * 
     * @throws LogParserException if an error condition is detected. 
     */
    public void preParse() throws LogParserException {
        super.preParse();
        // The home setting is required: null or blank stops preParse before any table is built or
        // command run.
        if (wmq_home == null || wmq_home.trim().length()==0)
            throw new LogParserException(LogParserUtilities.getResourceString ("WMQ_HOME_ERROR_"));

        wmq_home = wmq_home.trim();

        // Only one trailing separator is removed, e.g. "/opt/x/" becomes "/opt/x". The result is
        // what the mqver template receives.
        if (wmq_home.endsWith("\\") || wmq_home.endsWith("/")) //$NON-NLS-1$ //$NON-NLS-2$
            wmq_home = wmq_home.substring(0, wmq_home.length() - 1);
        
        // The path must exist as a directory; a file or a missing path is rejected with its name
        // in the message.
        File wmqHomeFile = new File(wmq_home);
        if (!(wmqHomeFile.isDirectory()))
            throw new LogParserException(LogParserUtilities.getResourceString("INVALID_WMQ_HOME_ERROR_", wmq_home));
        
        
        // Construct mqver command to be run to obtain WMQ version
        String wmqHomeFormatParameter[] = new String[] { wmq_home };
        String[] mqverCommand = (String[]) null;
        int cmdArrayIndex = 0;
        
        // On Windows the formatted command is executed directly. Elsewhere it is passed as one
        // argument to /bin/sh -c, and cmdArrayIndex ends at 2 so the command fills the last slot.
        if (LogParserConstants.ISWINDOWSOS) {
            mqverCommand = new String[1];
        } else {
            mqverCommand = new String[3];
            mqverCommand[cmdArrayIndex++] = "/bin/sh";
            mqverCommand[cmdArrayIndex++] = "-c";
        }

        // Tables are built before any parseNext call because findSeverity and createSituation read
        // them directly. The situation buffers are only consulted in the non-server mode.
        createSeverityLists();
        if (!serverErrorLog) {
        	createSituationTypeBuffers();
        }
        // The template gets wmq_home as its only argument and lands in slot 0 on Windows, slot 2
        // elsewhere.
        mqverCommand[cmdArrayIndex++] = MessageFormat.format(LogParserConstants.MQVER_COMMAND, wmqHomeFormatParameter);
        
        // Run 'mqver' command to extract the WMQ version
        Process mqverProcess = null;
        StringBuffer mqverOutput = new StringBuffer();
        int exitValue;
        
        // The lock is taken before the process and readers start. Neither reader can then
        // increment childThreadsDone or notify until the wait below releases the monitor, so a
        // notify cannot arrive before the wait and be missed.
        synchronized (currentThreadLock) {
            // Reset for each run so a count left by an earlier preParse cannot satisfy the
            // reader's test for 2.
            childThreadsDone = 0;
           
            try {
               mqverProcess = Runtime.getRuntime().exec(mqverCommand);
            } catch (Exception e) {
                 throw new LogParserException(LogParserUtilities.getResourceString("MQVER_COMMAND_EXEC_ERROR_"));
            }
          
            MqVerOutputReader errorReader = null; 

            // stderr and stdout are read concurrently into one shared buffer, so version text on
            // either stream is found. StringBuffer appends are synchronized, but lines from the
            // two streams may interleave.
            errorReader = new MqVerOutputReader(this, mqverProcess.getErrorStream(), mqverOutput);
            errorReader.start();
            
            MqVerOutputReader reader = new MqVerOutputReader(this, mqverProcess.getInputStream(), mqverOutput);
            reader.start();
            
            try {
                // Waits until both readers finish or 300000 ms (5 minutes) pass. An interrupt is
                // ignored, and every path continues to waitFor.
                currentThreadLock.wait(300000L);
            } catch (InterruptedException ex) {}
            
            // Default exit code: if waitFor is interrupted, the process is destroyed, the value
            // stays -1 and the command counts as failed.
            exitValue = -1;
        }

        try {
            // Blocks until the process ends; a non-zero status fails preParse with the same error
            // as a failed start.
            exitValue = mqverProcess.waitFor();
        } catch (InterruptedException ex) {mqverProcess.destroy();}

        if (exitValue!=0)
             throw new LogParserException(LogParserUtilities.getResourceString("MQVER_COMMAND_EXEC_ERROR_"));

        
        // Readers append trimmed lines with no separator, so labels are found by indexOf in one
        // joined text such as "...Version: V CMVC level: L BuildType: B...".
        int verIndex = mqverOutput.toString().indexOf("Version:");
        mqVersion = new StringBuffer();
        // Output without a "Version:" label is treated as a failed command.
        if (verIndex !=-1) {
        	int cmvclevelIndex = mqverOutput.toString().indexOf("CMVC level:");
        	int csdIndex = mqverOutput.toString().indexOf("CSD");
        	int endIndex;
        	// The version ends where "CSD" first appears in the output if it does, otherwise at
        	// "CMVC level:".
        	if (csdIndex!=-1)
        		endIndex = csdIndex;
        	else
        		endIndex = cmvclevelIndex;
        	
        	// "Version:" is 8 characters, so the version text starts right after the label.
        	int verStartIndex = verIndex+8;
            mqVersion.append(mqverOutput.substring(verStartIndex,endIndex).trim());
            
            int buildtypeIndex = mqverOutput.toString().indexOf("BuildType:");
            // Text between "CMVC level:" (11 characters) and "BuildType:".
            String cmvclevel = mqverOutput.substring(cmvclevelIndex + 11,buildtypeIndex);
            
            csdIndex = cmvclevel.indexOf("CSD");
            // When that level text contains CSD, it is appended after a space, giving e.g. "V L"
            // with L trimmed; otherwise the version is just V.
            if (csdIndex!=-1) {
            	mqVersion.append(" ");
            	mqVersion.append(cmvclevel.trim());            	
            }
            
        } else
             throw new LogParserException(LogParserUtilities.getResourceString("MQVER_COMMAND_EXEC_ERROR_"));
    }

    /**
     * Parses the next sequence of entries from the WebSphere MQ error log
     * into an array of CommonBaseEvents (CBEs).
     *
     * Each entry starts with a date/time line, followed by the AMQ message
     * line, an EXPLANATION: section and an ACTION: section. Entries are
     * separated by a line starting with a dashed line, which may name the
     * source file and line number of the entry.
     *     
     * @return CBE element array
     * @throws LogParserException if an error condition is detected. 
     */ 
    public org.eclipse.hyades.logging.events.cbe.CommonBaseEvent [] parseNext() throws LogParserException {
        CommonBaseEvent [] tempCBEArray = (CommonBaseEvent[])null;
        // Each call restarts filling at slot 0, so messages[0] must already exist; only later
        // slots are created here when missing.
        CommonBaseEvent wmqErrorLogEntry = messages[0];
        arrayIndex = 0;
        // Slots are reused across calls, so each one is re-initialized and given a new GUID and
        // component identification before filling.
        wmqErrorLogEntry.init();  
        wmqErrorLogEntry.setGlobalInstanceId(Guid.generate());
        wmqErrorLogEntry.setSourceComponentId(eventFactory.createComponentIdentification());
        wmqErrorLogEntry.getSourceComponentId().init();
        // Section whose text is being gathered in logEntryFieldValue ("AMQ", "EXPLANATION:" or
        // "ACTION:"). It is flushed when the next header or the closing dashed line arrives.
        String currentLogEntryKey = null;
        StringBuffer logEntryFieldValue = new StringBuffer();;
            
        try {
            while ((line = readALine())!=null) {
                // Trimming lets the prefix tests and fixed character positions below ignore
                // indentation; blank lines are skipped entirely.
                line = line.trim();
                if (line.length() == 0)
                    continue;
                else {
                	// Pad single-digit month and day of date lines
                	int firstSlash = line.indexOf('/');
                	int lastSlash = line.lastIndexOf('/');
                	int firstColon = line.indexOf(':');
                	int lastColon = line.lastIndexOf(':');
                	// A line with two distinct slashes and two distinct colons, none at position
                	// 0, counts as a date line. Its month and day are zero-padded so the fixed
                	// positions line up, e.g. "3/5/yy hh:mm:ss" becomes "03/05/yy hh:mm:ss".
                	if (firstSlash>0 && firstSlash!=lastSlash && firstColon>0 && firstColon!=lastColon) {
                		String monthday = line.substring(0, lastSlash);
                		String yeartime = line.substring(lastSlash, line.length());
                		line = new StringBuffer(ConvertMonthDay(monthday, firstSlash)).append(yeartime).toString();
                	}
                }
                
                // A dashed line ends the current entry
                if (line.startsWith("-----")) {
                    // Entry is ending...write previous key and values 
                    if (logEntryFieldValue.length()>0) {
                        // A dashed line closes the entry, so the section still pending, normally
                        // ACTION:, is stored first.
                        setMessageInstanceVariable(wmqErrorLogEntry, (currentLogEntryKey), logEntryFieldValue.toString().trim());
                    }
                    
                    // Value is the source file and line number of the entry
                    if (Character.isLetter(line.charAt(6)) ) {                    
                    	// When position 6 holds a letter, the text from there to the next '-' is
                    	// the source location; e.g. "----- file.c : 123 -----" yields "file.c :
                    	// 123". A plain dashed line adds nothing.
                    	String temp = line.substring(6,line.length());
                    	int endIndex = temp.indexOf("-");
                    	String sourceFile = temp.substring(0,endIndex).trim();
                    	wmqErrorLogEntry.addExtendedDataElement(createStringEDE("Source File:Line Number",sourceFile));
                    }

                    // Host location and version are set when an entry closes, not when it starts.
                    wmqErrorLogEntry.getSourceComponentId().setLocation(localHostId);
                    wmqErrorLogEntry.getSourceComponentId().setLocationType(localHostIdFormat);
                    
                    createMessageSourceIDInstanceVariable(wmqErrorLogEntry, mqVersion.toString());
                    
                    // Keep the order...arrayIndex incremented after creating messageElement
                    arrayIndex ++;
                    // arrayIndex counts events finished in this batch, while recordCount keeps
                    // counting across calls and is checked after the loop.
                    recordCount ++;
                    
                    // Reset the array...cache full
                   if (arrayIndex == MessageArraySize) {
                       // Full batch: the index resets so the next call refills from slot 0 and
                       // re-initializes the same event objects just returned to the caller.
                       arrayIndex = 0;

                       return messages;
                    }; 

                    // Slots nulled after a short final batch are created again here.
                    if (messages[arrayIndex] == null)
                        messages[arrayIndex] = eventFactory.createCommonBaseEvent();
                    wmqErrorLogEntry = messages[arrayIndex];
                    wmqErrorLogEntry.init();    
                    wmqErrorLogEntry.setGlobalInstanceId(Guid.generate());
                    wmqErrorLogEntry.setSourceComponentId(eventFactory.createComponentIdentification());
                    wmqErrorLogEntry.getSourceComponentId().init();
                    // Clears leftover text so the next entry starts empty; currentLogEntryKey
                    // keeps its value until the next header.
                    logEntryFieldValue.delete(0, logEntryFieldValue.length());
                } else if (line.charAt(2)==47 && line.charAt(5)==47 && line.charAt(12)==58 && line.charAt(15)==58) 
                {
                		/* Characters at index 2, 5, 12 and 15 being "/", "/", ":" and ":"
                		   mark a date/time line with a two-digit year.
                		*/
                    logEntryFieldValue.append(line);
                    // parseDate sets the creation time and rewrites a PM hour in place. The date
                    // text stays in the buffer until the AMQ line clears it, so it is never stored
                    // as a section.
                    parseDate(wmqErrorLogEntry, logEntryFieldValue);
                }
                // Date/time line with a four-digit year
                else if (line.charAt(2)==47 && line.charAt(5)==47 && line.charAt(14)==58 && line.charAt(17)==58)
                {
                    // Same handling as the two-digit-year case; the colon positions are two
                    // further on, matching the two extra year digits.
                    logEntryFieldValue.append(line);
                    parseDate(wmqErrorLogEntry, logEntryFieldValue);
                }
                else
                {
                    // A header flushes the previous section's text under its key. Text on the
                    // header line itself is kept only for AMQ lines; EXPLANATION: and ACTION:
                    // lines contribute only their following lines.
                    if (line.startsWith("AMQ")) {
                        // Start of the message text...discard any pending value
                        logEntryFieldValue.delete(0, logEntryFieldValue.length());
                        currentLogEntryKey = "AMQ";
                        logEntryFieldValue.append(line);
                    } else if (line.startsWith("EXPLANATION:")) {
                        if (logEntryFieldValue.length()>0) {
                            setMessageInstanceVariable(wmqErrorLogEntry, (currentLogEntryKey), logEntryFieldValue.toString().trim());
                            logEntryFieldValue.delete(0, logEntryFieldValue.length());
                        }
                        currentLogEntryKey = "EXPLANATION:";
                    } else if (line.startsWith("ACTION:")) {
                        if (logEntryFieldValue.length()>0) {
                            setMessageInstanceVariable(wmqErrorLogEntry, (currentLogEntryKey), logEntryFieldValue.toString().trim());
                            logEntryFieldValue.delete(0, logEntryFieldValue.length());
                        }
                        currentLogEntryKey = "ACTION:";
                    } else {
                        // Continuation lines are joined with LogParserConstants.LINE_SEPARATOR.
                        // The separator in front of a section's first line is removed by the trim
                        // at flush.
                        logEntryFieldValue.append(LogParserConstants.LINE_SEPARATOR);
                        logEntryFieldValue.append(line);
                    }//end-else
                }//end-else
            }//end-while

            // End of input. An empty batch returns null; otherwise slots from arrayIndex on are
            // nulled so the caller sees only finished events. An entry with no closing dashed line
            // sits at arrayIndex and is cleared with them.
            if(arrayIndex == 0 ) {  //assume EOF
                tempCBEArray = (CommonBaseEvent[])null;
            } else {
                for (int i= arrayIndex; i<MessageArraySize; i++) {
                    messages[i] = null;    
                }
                tempCBEArray = messages;
            }
        } catch (Exception e) {  
            // Any exception from reading or from the field helpers, such as a bad number, index or
            // date, becomes this one generic parser error.
            throw new LogParserException(LogParserUtilities.getResourceString("MQ_ERROR_LOG_PARSER_ERROR_") );

        }

        // Input in which no entry was ever closed is an error, not an empty result.
        if(recordCount==0) {
             throw new LogParserException(LogParserUtilities.getResourceString("NO_MESSAGES_ERROR_") );
        }

        // End of file is flagged only when this call produced nothing: a partial final batch is
        // returned first, and the next call flags it.
        if (tempCBEArray == null) {
            setEndOfFile();
        }
        return tempCBEArray;
    }

    /**
     * Zero-pads the month and day of an "m/d" prefix split at firstSlash; e.g. ("3/15", 1) gives
     * "03/15". Parts of two or more characters pass through unchanged.
     */
    private String ConvertMonthDay(String line, int firstSlash)
	{
    	String month = line.substring(0, firstSlash);
    	if (month.length()==1){
    		month = new StringBuffer("0").append(month).toString();
    	}
    	String day = line.substring(firstSlash+1);    	
    	if (day.length()==1){
    		day = new StringBuffer("0").append(day).toString();
    	}
    	String date = new StringBuffer(month).append("/").append(day).toString();
		return date;
	}

	/**
     * Creates the Severity Lists.
     */        
    public void createSeverityLists() {
    	// Only the lists for the current mode are rebuilt here. findSeverity compares with equals,
    	// so entries must be exact ids.
    	if (serverErrorLog) {
    		fatalList = new LinkedList();
    		fatalList.add("AMQ5008");
    		fatalList.add("AMQ5009");
    		fatalList.add("AMQ5011");
    		fatalList.add("AMQ5501");
    		fatalList.add("AMQ6035");
    		fatalList.add("AMQ6037");
    		fatalList.add("AMQ6710");
    		fatalList.add("AMQ6767");
    		fatalList.add("AMQ8302");
    		infoList = new LinkedList();
    		infoList.add("AMQ5646");
    		infoList.add("AMQ7024");
    		infoList.add("AMQ7130");
    		infoList.add("AMQ7199");
    		infoList.add("AMQ7201");
    		infoList.add("AMQ7883");
    	}
    	
    	if (!serverErrorLog) {
    		criticalList = new LinkedList();
    		criticalList.add("AMQ5525");
    		criticalList.add("AMQ6174");
    		criticalList.add("AMQ7017");
    		criticalList.add("AMQ7307");
    		criticalList.add("AMQ7310");
    		criticalList.add("AMQ7463");
    		criticalList.add("AMQ8075");
    		criticalList.add("AMQ8077");
    		criticalList.add("AMQ9185");
    		criticalList.add("AMQ9190");
    		criticalList.add("AMQ9195");
    		criticalList.add("AMQ9202");
    		criticalList.add("AMQ9203");
    		criticalList.add("AMQ9205");
    		criticalList.add("AMQ9206");
    		criticalList.add("AMQ9207");
    		criticalList.add("AMQ9208");
    		criticalList.add("AMQ9209");
    		criticalList.add("AMQ9211");
    		criticalList.add("AMQ9212");
    		criticalList.add("AMQ9213");
    		criticalList.add("AMQ9214");
    		criticalList.add("AMQ9217");
    		criticalList.add("AMQ9228");
    		criticalList.add("AMQ9233");
    		criticalList.add("AMQ9245");
    		criticalList.add("AMQ9402");
    		criticalList.add("AMQ9409");
    		criticalList.add("AMQ9413");
    		criticalList.add("AMQ9416");
    		criticalList.add("AMQ9420");
    		criticalList.add("AMQ9422");
    		criticalList.add("AMQ9425");
    		criticalList.add("AMQ9439");
    		criticalList.add("AMQ9445");
    		criticalList.add("AMQ9446");
    		criticalList.add("AMQ9448");
    		criticalList.add("AMQ9494");
    		criticalList.add("AMQ9500");
    		criticalList.add("AMQ9503");
    		criticalList.add("AMQ9507");
    		criticalList.add("AMQ9508");
    		criticalList.add("AMQ9509");
    		criticalList.add("AMQ9510");
    		criticalList.add("AMQ9511");
    		criticalList.add("AMQ9517");
    		criticalList.add("AMQ9518");
    		criticalList.add("AMQ9520");
    		criticalList.add("AMQ9521");
    		criticalList.add("AMQ9524");
    		criticalList.add("AMQ9526");
    		criticalList.add("AMQ9527");
    		criticalList.add("AMQ9529");
    		criticalList.add("AMQ9536");
    		criticalList.add("AMQ9539");
    		criticalList.add("AMQ9544");
    		criticalList.add("AMQ9548");
    		criticalList.add("AMQ9554");
    		criticalList.add("AMQ9599");
    		criticalList.add("AMQ9604");
    		criticalList.add("AMQ9620");
    		criticalList.add("AMQ9648");
    		criticalList.add("AMQ9655");
    		criticalList.add("AMQ9999");
    		minorList = new LinkedList();
    		minorList.add("AMQ7469");
    		minorList.add("AMQ7472");
    		minorList.add("AMQ7608");
    		minorList.add("AMQ7609");
    		minorList.add("AMQ7612");
    		minorList.add("AMQ7622");
    		minorList.add("AMQ7623");
    		minorList.add("AMQ7624");
    		minorList.add("AMQ9550");
    		minorList.add("AMQ9553");
    		minorList.add("AMQ9565");
    	}
    	
    	// The warning list is built in both modes, and each mode consults it.
    	warningList = new LinkedList();
    	warningList.add("AMQ6209");
    	warningList.add("AMQ6709");
    	warningList.add("AMQ6769");
    	warningList.add("AMQ7202");
    	warningList.add("AMQ7203");
    	warningList.add("AMQ7925");
    	warningList.add("AMQ9447");
    	warningList.add("AMQ9513");
    	warningList.add("AMQ9514");
    	warningList.add("AMQ9533");
    	warningList.add("AMQ9534");


    }
    
	/**
     * Creates the Situation Type Buffers.
     */        
    public static void createSituationTypeBuffers() {
    	// AMQ9448, AMQ9190 and AMQ9999 here are also in criticalList, so such entries get the
    	// abort situation and critical severity together.
    	stSucStartCom = new StringBuffer();
    	stSucStartCom.append("AMQ9002");
    	stSucStartCom.append("AMQ9410");
    	stSucStartCom.append("AMQ8708");
    	stSucStartCom.append("AMQ8003");
    	stSucStartCom.append("AMQ8021");
    	stSucStartCom.append("AMQ8024");
    	stSucStartCom.append("AMQ8027");
    	stSucStartCom.append("AMQ8601");
    	stSucStartInit = new StringBuffer();
    	stSucStartInit.append("AMQ8018");
    	stSucStartInit.append("AMQ8141");
    	stUnsucStartInit = new StringBuffer();
    	stUnsucStartInit.append("AMQ8137");
    	stUnsucStartInit.append("AMQ8304");
    	stSucRestartInit = new StringBuffer();
    	stSucRestartInit.append("AMQ9449");
    	stUnsucRestartInit = new StringBuffer();
    	stUnsucRestartInit.append("AMQ8041");
    	stSucStopCom = new StringBuffer();
    	stSucStopCom.append("AMQ9001");
    	stSucStopCom.append("AMQ9411");
    	stSucStopCom.append("AMQ8004");
    	stSucStopCom.append("AMQ8028");
    	stSucStopCom.append("AMQ8142");
    	stSucStopCom.append("AMQ8602");
    	stSucStopInit = new StringBuffer();
    	stSucStopInit.append("AMQ7031");
    	stSucStopInit.append("AMQ8019");
    	stSucStopInit.append("AMQ8108");
    	stSucStopInit.append("AMQ8193");
    	stSucStopInit.append("AMQ8709");
    	stSucStopInit.append("AMQ9525");
    	stSucStopInit.append("AMQ9542");
    	stSucAbortInit = new StringBuffer();
    	stSucAbortInit.append("AMQ9448");
    	stSucAbortInit.append("AMQ9190");
    	stSucAbortInit.append("AMQ9999");
    	stSucReqCom = new StringBuffer();
    	stSucReqCom.append("AMQ7030");
    	stSucReqCom.append("AMQ9528");
    	stSucReqInit = new StringBuffer();
    	stSucReqInit.append("AMQ8019");
    	stSucReqInit.append("AMQ8026");
    	stUnsucReqInit = new StringBuffer();
    	stUnsucReqInit.append("AMQ8192");
    	stUnsucReqInit.append("AMQ8194");
    	stUnsucReqInit.append("AMQ8196");
    }
	
    
    /**
     * Creates the MessageSourceID instance variable for the parser.
     */        
    public static void createMessageSourceIDInstanceVariable(CommonBaseEvent message, String mqVersion) {
        // Builds the component name from two fixed words and the version, joined by spaces and
        // trimmed, so an empty version leaves no trailing space.
        StringBuffer newSourceID = new StringBuffer();
        
       newSourceID.append("IBM"); 	// TODO - Internationalize
       newSourceID.append(" ");
       newSourceID.append("WebSphere MQ");    // TODO - Internationalize
       newSourceID.append(" ");
       newSourceID.append(mqVersion);
        
       message.getSourceComponentId().setComponent(newSourceID.toString().trim());
       message.getSourceComponentId().setComponentType("WebSphereMQ");  // TODO -Internationalize
       message.getSourceComponentId().setComponentIdType("ProductName");  // TODO -Internationalize
    }

    /**
     * Creates the CreationTime instance variable for the parser.
     */        
    public static void parseDate(CommonBaseEvent message, StringBuffer date)throws LogParserException {
        // An empty buffer leaves the event's creation time unset.
        if (date.length() == 0)
            return;
        
        int index = 0;
        int newHour = 0;
        int hourStartIndex = 0;
        String hours = null;
        
        // A PM time is turned into 24-hour form in the caller's buffer. The hour is the two
        // characters 9 before "PM", in front of "hh:mm:ss ". E.g. "... 02:15:30 PM" becomes "...
        // 14:15:30 PM", while 12 PM stays 12.
        index = date.toString().indexOf("PM"); 
        
        if (index != -1) {
        	hourStartIndex = index-9;
        	int hourEndIndex = hourStartIndex+2;
        	hours = date.substring(hourStartIndex,hourEndIndex);
        	newHour = (new Integer(hours)).intValue();
        	if (newHour < 12)
        		newHour += 12;
        	hours = String.valueOf(newHour);
        	date.replace(hourStartIndex,hourEndIndex,hours);
        }
        
        // Parsing starts at 0 and stops after the seconds, so a trailing AM/PM is ignored. The yy
        // field also accepts a four-digit year literally, so both date-line layouts fit. A
        // non-matching string gives null, and the format call then throws.
        Date creationDate = formatter1.parse(date.toString(), new ParsePosition(0));

        // Output has the form "yyyy-MM-dd HH:mm:ss". The space at index 10 becomes T, then six
        // zero fraction digits and the UTC offset are added.
        StringBuffer creationTime = new StringBuffer(formatter.format(creationDate));
        creationTime.replace(10, 11, "T"); 
        creationTime.append(".000000");
        
        Calendar localCalendar = Calendar.getInstance();
        localCalendar.setTime(creationDate);
        
        
        // Offset of the JVM default time zone at that instant, DST included, in milliseconds, so
        // the log time is read as local time of the parsing machine. Dividing by 60000 gives
        // minutes.
        int utcOffset = localCalendar.get(Calendar.ZONE_OFFSET) + localCalendar.get(Calendar.DST_OFFSET); // Includes the DST offset
        utcOffset /= 60000;

        if (utcOffset < 0)
            creationTime.append("-");
        else
            creationTime.append("+");
        
        // Sign already written, so hours and minutes come from the absolute value; e.g. -300 gives
        // "-05:00" and 330 gives "+05:30".
        utcOffset = Math.abs(utcOffset);

        String numberHours=String.valueOf(utcOffset / 60);

        if (numberHours.length() == 1)
            creationTime.append("0"); //$NON-NLS-1$
                
        creationTime.append(numberHours);
        creationTime.append(":");
                
        String numberMinutes = String.valueOf(utcOffset % 60);

        if (numberMinutes.length() == 1)
            creationTime.append("0"); //$NON-NLS-1$
                
        creationTime.append(numberMinutes);

        message.setCreationTime(creationTime.toString().trim());
    }

	/**
	 * Maps a message id to a situation by testing the situation buffers in a fixed order, where
	 * the first hit sets category, disposition and qualifier. Start situations use EXTERNAL scope
	 * and all others INTERNAL. A null or blank id, or one in no buffer, gets a ReportSituation
	 * with category LOG. A non-blank id requires createSituationTypeBuffers to have run.
	 */
	private Situation createSituation(String msgId) {
		Situation cbeSituation = eventFactory.createSituation();
		
		if (msgId != null && msgId.trim().length()>0) {
			
		    // Start Situations
		    if (stSucStartCom.toString().indexOf(msgId) != -1) {
		    	StartSituation cbeStartSituation = eventFactory.createStartSituation();
		    	cbeStartSituation.setReasoningScope("EXTERNAL");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStartSituation.setSituationQualifier("START COMPLETED");
				cbeSituation.setCategoryName("StartSituation");
 				cbeSituation.setSituationType(cbeStartSituation);
		        return cbeSituation;
		    }
		    if (stSucStartInit.toString().indexOf(msgId) != -1) {
		    	StartSituation cbeStartSituation = eventFactory.createStartSituation();
		    	cbeStartSituation.setReasoningScope("EXTERNAL");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStartSituation.setSituationQualifier("START INITIATED");
				cbeSituation.setCategoryName("StartSituation");
 				cbeSituation.setSituationType(cbeStartSituation);
		        return cbeSituation;
		    }
		    if (stUnsucStartInit.toString().indexOf(msgId) != -1) {
		    	StartSituation cbeStartSituation = eventFactory.createStartSituation();
		    	cbeStartSituation.setReasoningScope("EXTERNAL");
				cbeStartSituation.setSuccessDisposition("UNSUCCESSFUL");
				cbeStartSituation.setSituationQualifier("START INITIATED");
				cbeSituation.setCategoryName("StartSituation");
 				cbeSituation.setSituationType(cbeStartSituation);
		        return cbeSituation;
		    }
		    if (stSucRestartInit.toString().indexOf(msgId) != -1) {
		    	StartSituation cbeStartSituation = eventFactory.createStartSituation();
		    	cbeStartSituation.setReasoningScope("EXTERNAL");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStartSituation.setSituationQualifier("RESTART INITIATED");
				cbeSituation.setCategoryName("StartSituation");
 				cbeSituation.setSituationType(cbeStartSituation);
		        return cbeSituation;
		    }
		    if (stUnsucRestartInit.toString().indexOf(msgId) != -1) {
		    	StartSituation cbeStartSituation = eventFactory.createStartSituation();
		    	cbeStartSituation.setReasoningScope("EXTERNAL");
				cbeStartSituation.setSuccessDisposition("UNSUCCESSFUL");
				cbeStartSituation.setSituationQualifier("RESTART INITIATED");
				cbeSituation.setCategoryName("StartSituation");
 				cbeSituation.setSituationType(cbeStartSituation);
		        return cbeSituation;
		    }
		    
		    // Stop Situations
		    if (stSucStopCom.toString().indexOf(msgId) != -1) {
		    	StopSituation cbeStopSituation = eventFactory.createStopSituation();
		    	cbeStopSituation.setReasoningScope("INTERNAL");
				cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStopSituation.setSituationQualifier("STOP COMPLETED");
				cbeSituation.setCategoryName("StopSituation");
 				cbeSituation.setSituationType(cbeStopSituation);
		        return cbeSituation;
		    }
		    if (stSucStopInit.toString().indexOf(msgId) != -1) {
		    	StopSituation cbeStopSituation = eventFactory.createStopSituation();
		    	cbeStopSituation.setReasoningScope("INTERNAL");
				cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStopSituation.setSituationQualifier("STOP INITIATED");
				cbeSituation.setCategoryName("StopSituation");
 				cbeSituation.setSituationType(cbeStopSituation);
		        return cbeSituation;
		    }
		    if (stSucAbortInit.toString().indexOf(msgId) != -1) {
		    	StopSituation cbeStopSituation = eventFactory.createStopSituation();
		    	cbeStopSituation.setReasoningScope("INTERNAL");
				cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStopSituation.setSituationQualifier("ABORT INITIATED");
				cbeSituation.setCategoryName("StopSituation");
 				cbeSituation.setSituationType(cbeStopSituation);
		        return cbeSituation;
		    }
		    
		    
		    // Request Situations
		    if (stSucReqCom.toString().indexOf(msgId) != -1) {
		    	RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
		    	cbeRequestSituation.setReasoningScope("INTERNAL");
		    	cbeRequestSituation.setSuccessDisposition("SUCCESSFUL");
		    	cbeRequestSituation.setSituationQualifier("REQUEST COMPLETED");
				cbeSituation.setCategoryName("RequestSituation");
		    	cbeSituation.setSituationType(cbeRequestSituation);
		        return cbeSituation;
		    }
		    if (stSucReqInit.toString().indexOf(msgId) != -1) {
		    	RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
		    	cbeRequestSituation.setReasoningScope("INTERNAL");
		    	cbeRequestSituation.setSuccessDisposition("SUCCESSFUL");
		    	cbeRequestSituation.setSituationQualifier("REQUEST INITIATED");
				cbeSituation.setCategoryName("RequestSituation");
		    	cbeSituation.setSituationType(cbeRequestSituation);
		        return cbeSituation;
		    }
		    if (stUnsucReqInit.toString().indexOf(msgId) != -1) {
		    	RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
		    	cbeRequestSituation.setReasoningScope("INTERNAL");
		    	cbeRequestSituation.setSuccessDisposition("UNSUCCESSFUL");
		    	cbeRequestSituation.setSituationQualifier("REQUEST INITIATED");
				cbeSituation.setCategoryName("RequestSituation");
		    	cbeSituation.setSituationType(cbeRequestSituation);
		        return cbeSituation;
		    }
		}
		// Default for all other messages 
		ReportSituation cbeReportSituation = eventFactory.createReportSituation();
		cbeReportSituation.setReasoningScope("INTERNAL");
		cbeReportSituation.setReportCategory("LOG");
		cbeSituation.setCategoryName("ReportSituation");
		cbeSituation.setSituationType(cbeReportSituation);
		return cbeSituation;
	}

	/**
     * Populates the WebSphere Message instance variable entry for the messageElement.
     */        
    public void setMessageInstanceVariable(CommonBaseEvent message, String instanceVariableName, String instanceVariableValue) {
        // Empty sections are skipped, so a header with no following text adds nothing.
        if (instanceVariableValue == null || instanceVariableValue.length()==0)
            return;
                
        // For the AMQ section, the id is the text before the first colon, accepted only when that
        // colon comes before the first space; e.g. "AMQ1234: Text" gives "AMQ1234".
        if (instanceVariableName.equals("AMQ")) {
            String msgId = null;
            int firstColonIndex = instanceVariableValue.indexOf(':');
           
            if (firstColonIndex != -1 && 
            		   firstColonIndex < instanceVariableValue.indexOf(' ')) { // colon is within the first word
            	msgId = instanceVariableValue.substring(0, firstColonIndex).trim();
            	message.setMsgDataElement(eventFactory.createMsgDataElement());
            	message.getMsgDataElement().init();
                message.getMsgDataElement().setMsgId(msgId);
                message.getMsgDataElement().setMsgIdType("IBM3.4");
            }
            
            // The message is the id, ": " and the whole section text. Beyond 1024 characters the
            // message keeps the first 1024, and the full text goes to a "message" extended
            // element.
            instanceVariableValue = new StringBuffer(String.valueOf(msgId)).append(": ").append(instanceVariableValue).toString();
            if (instanceVariableValue.length() > 1024) {
                message.setMsg(instanceVariableValue.substring(0, 1024));
                message.addExtendedDataElement(createStringEDE("message", instanceVariableValue));
            } else
            	message.setMsg(instanceVariableValue);
            
			// Subcomponent and severity come from the id; findSubcomponent parses the characters
			// after the three-letter prefix as a number.
			findSubcomponent(message, msgId);
			findSeverity(message, msgId);

            // Only the non-server mode classifies situations by id. Server entries always get the
            // default report situation plus the details extracted below.
            if (!serverErrorLog) {
				message.setSituation(createSituation(msgId));
            } else {
				message.setSituation(createSituation(null));
				
				// The queue manager name follows the phrase (25 characters) and one space, minus
				// the section's final character; e.g. "...occurred on queue manager QM1." gives
				// "QM1".
				int index = instanceVariableValue.indexOf("occurred on queue manager");
		    	if (index != -1) {
		    		int qmNameStartIndex = index + 26;
		    		int qmNameEndIndex = instanceVariableValue.length()-1;
		    		String qmName = instanceVariableValue.substring(qmNameStartIndex, qmNameEndIndex);
		    		message.addExtendedDataElement(createStringEDE("Queue Manager", qmName));
		    	}
            	
		       	// A process id follows "process " (8 characters), must start with a digit and ends
		       	// at the next space; e.g. "process 4711 ended" gives "4711".
		       	index = instanceVariableValue.indexOf("process ");
		       	if (index != -1) {
		       		boolean pidFound = false;
		       		int pidStartIndex = index + 8;
		       		pidFound = Character.isDigit(instanceVariableValue.charAt(pidStartIndex));
		       		if (pidFound) {
		       			String pid = instanceVariableValue.substring(pidStartIndex);
		       			int pidEndIndex = pidStartIndex + pid.indexOf(' ');
		       			pid = instanceVariableValue.substring(pidStartIndex, pidEndIndex);
		       			message.getSourceComponentId().setProcessId(pid);
		       		}
		       	}
				
            }
		} else if (instanceVariableName.equals("EXPLANATION:")) {
			if (serverErrorLog) {
				// In server mode the pid follows the 30-character phrase and a space and runs to
				// the next '.', e.g. "...is process 4711." gives "4711".
				int index = instanceVariableValue.indexOf("The failing process is process");
		       	if (index != -1) {
		       		int pidStartIndex = index + 31;
		       		String pid = instanceVariableValue.substring(pidStartIndex);
		       		int pidEndIndex = pidStartIndex + pid.indexOf('.');
		       		pid = instanceVariableValue.substring(pidStartIndex, pidEndIndex);
		       		message.getSourceComponentId().setProcessId(pid);
		       	}
		       	
		       	// Reason code
   		    	index = instanceVariableValue.indexOf("reason code");
   		    	// A digit is looked for one character after "reason code", else three characters
   		    	// further on, and the code runs to the next '.'; e.g. "reason code 42." gives
   		    	// "42".
   		    	if (index != -1) {
   		    		int rcStartIndex = index + 12;
   		       		boolean rcFound = false;
   		       		rcFound = Character.isDigit(instanceVariableValue.charAt(rcStartIndex));
   		       		if (rcFound==false) {
   		       			rcStartIndex = index + 15;
   		       			if (rcStartIndex<instanceVariableValue.length())
   		       				rcFound = Character.isDigit(instanceVariableValue.charAt(rcStartIndex));
   		       		}
   		       		if (rcFound) {
   		       			String rc = instanceVariableValue.substring(rcStartIndex);
   		       			int rcEndIndex = rcStartIndex + rc.indexOf('.');
   		       			rc = instanceVariableValue.substring(rcStartIndex, rcEndIndex);
   		       			message.addExtendedDataElement(createStringEDE("Reason Code", rc));
   		       		}
   		    	}

		       	// ID
		       	index = instanceVariableValue.indexOf("occurred with identifier");
		       	// The identifier follows the 24-character phrase and a space, up to the next '.'.
		       	if (index != -1) {
		       		int idStartIndex = index + 25;
		       		String id = instanceVariableValue.substring(idStartIndex);
		       		int idEndIndex = idStartIndex + id.indexOf('.');
		       		id = instanceVariableValue.substring(idStartIndex, idEndIndex);
		       		message.addExtendedDataElement(createStringEDE("Identifier", id));
		       	}
			}
			// Each explanation is also stored whole, after any fields extracted above.
			message.addExtendedDataElement(createStringEDE("Explanation", instanceVariableValue));
		} else if (instanceVariableName.equals("ACTION:")) {
			// ACTION text is stored as it is; any other key adds nothing.
			message.addExtendedDataElement(createStringEDE("Action", instanceVariableValue));
		}
		return;
    }
    
    /**
     * Finds the subcomponent from the numeric part of the message id.
     */    
    public static void findSubcomponent(CommonBaseEvent message, String msgId) {

		// Characters after the three-letter prefix must be digits; anything else throws
		// NumberFormatException.
		Integer msgIdDecCode = new Integer(msgId.substring(3)); // Extract the numeric part of the string
		int msgIdValue = msgIdDecCode.intValue();

		
		// Bounds, as ranges or single ids, in the order the chain below tests them. The first
		// match wins, so narrower ranges come before each thousand's catch-all. E.g. 8022 lies in
		// 8014-8025 but matches Queue first, 8020 reaches Channel, and 8500 falls to the 8000-8999
		// catch-all. Ids outside 3000-9999 leave the subcomponent unset.
		int[] msgIdArray = new int[57];
		msgIdArray[0] = 3000;
		msgIdArray[1] = 3999;
		msgIdArray[2] = 4000;
		msgIdArray[3] = 4999;
		msgIdArray[4] = 5010;
		msgIdArray[5] = 5203;
		msgIdArray[6] = 5524;
		msgIdArray[7] = 5528;
		msgIdArray[8] = 5502;
		msgIdArray[9] = 5510;
		msgIdArray[10] = 5519;
		msgIdArray[11] = 5000;
		msgIdArray[12] = 5999;
		msgIdArray[13] = 6047;
		msgIdArray[14] = 6107;
		msgIdArray[15] = 6172;
		msgIdArray[16] = 6173;
		msgIdArray[17] = 6180;
		msgIdArray[18] = 6182;
		msgIdArray[19] = 6000;
		msgIdArray[20] = 6999;
		msgIdArray[21] = 7000;
		msgIdArray[22] = 7999;
		msgIdArray[23] = 8001;
		msgIdArray[24] = 8005;
		msgIdArray[25] = 8106;
		msgIdArray[26] = 8118;
		msgIdArray[27] = 8137;
		msgIdArray[28] = 8142;
		msgIdArray[29] = 8143;
		msgIdArray[30] = 8156;
		msgIdArray[31] = 8006;
		msgIdArray[32] = 8008;
		msgIdArray[33] = 8022;
		msgIdArray[34] = 8010;
		msgIdArray[35] = 8012;
		msgIdArray[36] = 8014;
		msgIdArray[37] = 8025;
		msgIdArray[38] = 8067;
		msgIdArray[39] = 8027;
		msgIdArray[40] = 8028;
		msgIdArray[41] = 8035;
		msgIdArray[42] = 8040;
		msgIdArray[43] = 8601;
		msgIdArray[44] = 8620;
		msgIdArray[45] = 8708;
		msgIdArray[46] = 8769;
		msgIdArray[47] = 8000;
		msgIdArray[48] = 8999;
		msgIdArray[49] = 9404;
		msgIdArray[50] = 9457;
		msgIdArray[51] = 9495;
		msgIdArray[52] = 9500;
		msgIdArray[53] = 9620;
		msgIdArray[54] = 9699;
		msgIdArray[55] = 9000;		
		msgIdArray[56] = 9999;


		if (msgIdValue>=msgIdArray[0] && msgIdValue<=msgIdArray[1]) {										  // AMQ3000 to 3999
			message.getSourceComponentId().setSubComponent("WebSphere MQ Windows Component");                 // TO DO - Externalize
		}
		else if (msgIdValue>=msgIdArray[2] && msgIdValue<=msgIdArray[3]) {									  // AMQ4000 to 4999	
			message.getSourceComponentId().setSubComponent("WebSphere MQ Windows systems User Interface");    // TO DO - Externalize
		}
		else if (msgIdValue == msgIdArray[4]) {																  // AMQ5010	
			message.getSourceComponentId().setSubComponent("Installable services-WorkLoad Management Server");// TO DO - Externalize
		}
		else if (msgIdValue == msgIdArray[5]) {																  // AMQ5203	
			message.getSourceComponentId().setSubComponent("Installable services-XA");                        // TO DO - Externalize
		}
		else if (msgIdValue >=msgIdArray[6] && msgIdValue <= msgIdArray[7]) {									   // AMQ5524 - 5528	
			message.getSourceComponentId().setSubComponent("Installable services-Object Authority Manager");   // TO DO - Externalize
		}
		else if ((msgIdValue >=msgIdArray[8] && msgIdValue <= msgIdArray[9]) || msgIdValue == msgIdArray[10]) {// AMQ5502 - 5510, AMQ5519 
			message.getSourceComponentId().setSubComponent("Installable services-DCE");                       // TO DO - Externalize
		}
		else if (msgIdValue >=msgIdArray[11] && msgIdValue <= msgIdArray[12]) {								  	 // AMQ5000 - 5999	
			message.getSourceComponentId().setSubComponent("Installable Services");                          // TO DO - Externalize
		}
		else if ((msgIdValue >=msgIdArray[13] && msgIdValue <= msgIdArray[14]) || (msgIdValue == msgIdArray[15]) || (msgIdValue == msgIdArray[16]) || msgIdValue == msgIdArray[17] || msgIdValue == msgIdArray[18]) {	  	 // AMQ6047 - 6107, AMQ6172 , AMQ6173, AMQ6180, AMQ6182	
			message.getSourceComponentId().setSubComponent("Common Services-Data Conversion");                         // TO DO - Externalize
		}
		else if (msgIdValue >=msgIdArray[19] && msgIdValue <= msgIdArray[20]) {								 // AMQ6000 - 6999	
			message.getSourceComponentId().setSubComponent("Common Services");                                // TO DO - Externalize
		}
		else if (msgIdValue >=msgIdArray[21] && msgIdValue <= msgIdArray[22]) {								 // AMQ7000 - 7999	
			message.getSourceComponentId().setSubComponent("WebSphere MQ product");                           // TO DO - Externalize
		}
		else if ((msgIdValue >=msgIdArray[23] && msgIdValue <= msgIdArray[24]) || (msgIdValue >=msgIdArray[25] && msgIdValue <= msgIdArray[26]) || msgIdValue == msgIdArray[27] || msgIdValue == msgIdArray[28] || msgIdValue == msgIdArray[29] || msgIdValue == msgIdArray[30]) {	  // AMQ8001 - 8005, AMQ8106 - 8118, AMQ8137, AMQ8142, AMQ8143, AMQ8156	
			message.getSourceComponentId().setSubComponent("Queue Manager");                                 		// TO DO - Externalize
		}
		else if ((msgIdValue >=msgIdArray[31] && msgIdValue <= msgIdArray[32]) || msgIdValue == msgIdArray[33]) {	// AMQ8006 - 8008 , AMQ8022	
			message.getSourceComponentId().setSubComponent("Queue");                                          // TO DO - Externalize
		}
		else if (msgIdValue >=msgIdArray[34] && msgIdValue <= msgIdArray[35]) {								// AMQ8010 - 8012	
			message.getSourceComponentId().setSubComponent("Proces");                                         // TO DO - Externalize
		}
		else if ((msgIdValue >=msgIdArray[36] && msgIdValue <= msgIdArray[37]) || (msgIdValue == msgIdArray[38])) {	    // AMQ8014 - 8025, AMQ8067	
			message.getSourceComponentId().setSubComponent("Channel");                                        // TO DO - Externalize
		}
		else if (msgIdValue == msgIdArray[39] || msgIdValue == msgIdArray[40] || (msgIdValue >=msgIdArray[41] && msgIdValue <= msgIdArray[42])) {  // AMQ8027 - 8028, AMQ8035- 8040	
			message.getSourceComponentId().setSubComponent("Command Server");                                 // TO DO - Externalize
		}
		else if (msgIdValue >=msgIdArray[43] && msgIdValue <= msgIdArray[44]) {								// AMQ8601 - 8620	
			message.getSourceComponentId().setSubComponent("Trigger Monitor");                                // TO DO - Externalize
		}
		else if (msgIdValue >=msgIdArray[45] && msgIdValue <= msgIdArray[46]) {								// AMQ8708 - 8769	
			message.getSourceComponentId().setSubComponent("Dead-letter queue handler");                      // TO DO - Externalize
		}
		else if (msgIdValue >=msgIdArray[47] && msgIdValue <= msgIdArray[48]) {								// AMQ8000 - 8999	
			message.getSourceComponentId().setSubComponent("WebSphere MQ Admin");                             // TO DO - Externalize
		}
		else if ((msgIdValue >=msgIdArray[49] && msgIdValue <= msgIdArray[50]) || (msgIdValue == msgIdArray[51]) || (msgIdValue == msgIdArray[52])) {	 // AMQ9404 - 9457, AMQ9495, AMQ9500	
			message.getSourceComponentId().setSubComponent("Remote Component-Cluster");                        // TO DO - Externalize
		}
		else if (msgIdValue >=msgIdArray[53] && msgIdValue <= msgIdArray[54]) {					// AMQ9620 - 9699	
			message.getSourceComponentId().setSubComponent("Remote Component-SSL");           // TO DO - Externalize
		}
		else if (msgIdValue >=msgIdArray[55] && msgIdValue <= msgIdArray[56]) {					// AMQ9000 - 9999	
			message.getSourceComponentId().setSubComponent("Remote Component");               // TO DO - Externalize
		}
    }
	
	/**
     * Finds the severity from the message id.
     */ 
	public void findSeverity(CommonBaseEvent message, String msgId) {
		// Server mode searches fatal (50), info (10) and warning (30), defaulting to 50. The other
		// mode searches warning (30), minor (40) and critical (50), defaulting to 10. The lists
		// must come from createSeverityLists for the same mode, because the other mode's lists may
		// never have been created.
		ListIterator iterSevList = null;
		String tempId = null;
		boolean matchFound = false;
		if (serverErrorLog) { // Only check for fatal and informational for Server Error Log
			iterSevList = fatalList.listIterator();
			while (iterSevList.hasNext()) {
				tempId = (String) iterSevList.next();
				if (tempId.equals(msgId)) {
					message.setSeverity((short) 50);
					matchFound=true;
					break;
				}
			}
			if (matchFound==false) {
				iterSevList = infoList.listIterator();
				while (iterSevList.hasNext()) {
					tempId = (String) iterSevList.next();
					if (tempId.equals(msgId)) {
						message.setSeverity((short) 10);
						matchFound=true;
						break;
					}
				}
			}
		}
		if (matchFound==false) {
			iterSevList = warningList.listIterator();
			while (iterSevList.hasNext()) {
				tempId = (String) iterSevList.next();
				if (tempId.equals(msgId)) {
					message.setSeverity((short) 30);
					matchFound=true;
					break;
				}
			}
		}
		if (matchFound==false && !serverErrorLog) {
			iterSevList = minorList.listIterator();
			while (iterSevList.hasNext()) {
				tempId = (String) iterSevList.next();
				if (tempId.equals(msgId)) {
					message.setSeverity((short) 40);
					matchFound=true;
					break;
				}
			}
			// Critical is searched even after a minor match; since no id is in both lists, the
			// result is unchanged.
			iterSevList = criticalList.listIterator();
			while (iterSevList.hasNext()) {
				tempId = (String) iterSevList.next();
				if (tempId.equals(msgId)) {
					message.setSeverity((short) 50);
					matchFound=true;
					break;
				}
			}
		}
		if (matchFound==false && !serverErrorLog)
			message.setSeverity((short) 10);
		else if(matchFound==false && serverErrorLog)
		{
			message.setSeverity((short) 50);
		}
	}
    
    /**
     * Drains one stream of the mqver process into the shared buffer, then reports completion under
     * the owning parser's lock.
     */
    private static class MqVerOutputReader extends Thread {
        private BufferedReader reader;
        private StringBuffer output;
        private String line; 
        final WMQErrorLogParser owner;

        public MqVerOutputReader(WMQErrorLogParser parser, InputStream inputStream, StringBuffer output) {
            this.owner = parser;

            line = "";
            reader = new BufferedReader(new InputStreamReader(inputStream));
            this.output = output;
        }

        public void run() {
            try {
               // Lines are trimmed and appended with no separator, which the label searches in
               // preParse depend on. A read error just ends the loop, and completion is still
               // signaled.
               while((line = reader.readLine())!=null) {
                   output.append(line.trim());
               }
            } catch (IOException ex) {}
            
            // Counting under the owner's monitor keeps the two increments from racing. Only the
            // second finisher notifies, ending preParse's wait before the timeout.
            synchronized (owner.currentThreadLock) {
                if (++owner.childThreadsDone == 2)
                    owner.currentThreadLock.notify();
            }
        }
    }


}
