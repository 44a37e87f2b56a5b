/*
 * Turns a DB2 trace text file into Common Base Events and returns them in batches from parseNext.
 * parseNext looks for lines that match the record-start pattern. For each match it empties the
 * per-record buffers, and parseRecPrimaryLine takes the line number, context, function and
 * subcomponent from that line. It then reads the next line for parseRecSecondaryLine, which takes
 * process, thread, node, CPID, probe, trace point and time lapse and skips the rest of the record
 * up to a blank line. Each time lapse is added to a running offset from the anchor time set in
 * setConfiguration, so setConfiguration must run before parsing; createMessage then copies the
 * buffers into the current event slot.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.utilities.GStringTokenizer;

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * Class DB2TraceParser.
 */
public class DB2TraceParser extends AbstractLogParser
{ 
	 /**
     * Situation.
     */    
    private  Situation situation = null;
    
    /**
     * cbetime.
     */
    private String cbetime;

    /**
     * currentTime.
     */
    private long currentTimeInMillis;
    
    /**
     * Accumulated time offset in milliseconds.
     */
    private double totalTimeOffsetInMilli;
    
    /**
     * startRecordPattern.
     */
    private Pattern startRecordPattern;
    
    /**
     * Reused for each non-blank line in parseNext; holds the match of startRecordPattern against
     * the current line.
     */
    private Matcher matcher;
    
    /**
     * The line parseNext read last; it is also passed to the exception handler when parsing
     * throws.
     */
    private String currentLine;
    /**
     * messageString.
     */
    private StringBuffer messageString;
    /**
     * Holds the primary-line text of the current record; messageString receives that text only
     * while this buffer is empty, and resetRecordBuffers empties it before every record.
     */
    private StringBuffer tempmessageString;
    
    /**
     * These per-record buffers are filled by parseRecPrimaryLine and parseRecSecondaryLine and
     * emptied by resetRecordBuffers; createMessage reads them to fill the event's attributes and
     * extended data elements.
     */
    private StringBuffer extLineNumber;
    private StringBuffer extFunctionName;
    private StringBuffer extFunctionMask;
    private StringBuffer subComponentName;
    private StringBuffer strContextName;
    private StringBuffer processID;
    private StringBuffer threadID;
    private StringBuffer extNode;
    private StringBuffer extCPID;
    private StringBuffer extTracePoint;
    /**
     * Holds "S Sec, N NSec", "N MSec" or "NONE" as built by parseRecSecondaryLine;
     * parseRecPrimaryLine turns a blank or "NONE" value into "0 Sec, 0 NSec".
     */
    private StringBuffer extTimeLapse;
    private StringBuffer extReturnCode;
    private StringBuffer extProbe;
    
    int messageCounter;
    
    public DB2TraceParser()
    {   
        // The buffers are created once and reused for every record; they are emptied in place
        // rather than replaced.
        messageString = new StringBuffer();
        tempmessageString = new StringBuffer();
        
        extLineNumber = new StringBuffer();
        extFunctionName = new StringBuffer();
        extFunctionMask = new StringBuffer();
        subComponentName = new StringBuffer();
        strContextName = new StringBuffer();
        processID = new StringBuffer();
        threadID = new StringBuffer();
        extNode = new StringBuffer();
        extCPID = new StringBuffer();
        extTracePoint = new StringBuffer();
        extTimeLapse = new StringBuffer();
        extReturnCode = new StringBuffer();
        extProbe= new StringBuffer();
        cbetime = "";
        messageCounter = 0;
	    
	    // A record starts where a line holds digits, a tab, word characters, one whitespace
	    // character, then "DB2" followed by whitespace; find() accepts such a match anywhere in
	    // the line.
	    startRecordPattern = Pattern.compile("\\d+\\t\\w+\\sDB2\\s");
	}
    
    /**
     * Applies the configuration and anchors record times to the log creation time.
     */
    public void setConfiguration(Hashtable configuration) throws LogParserException {

        super.setConfiguration(configuration);
        Date creationTime = getCreationTime(null);
        Calendar AnchorCalander = Calendar.getInstance();
        AnchorCalander.setTime(creationTime);
        // Anchor in epoch milliseconds; each record's creation time is this value plus
        // totalTimeOffsetInMilli, which grows with every record's time lapse.
        currentTimeInMillis = AnchorCalander.getTimeInMillis();
    }
    
    /**
     * Parses the time lapse of the record, adds it to the accumulated offset
     * and sets the creation time of the record.
     * @param line The time lapse in the form "S Sec, N NSec"
     * @throws Exception Any exception occurred while creating the record creation time.
     */
    private void parseCreationTime(String line) throws Exception {

    	// Seconds are the text before the first space, and nanoseconds the text between the comma
    	// and the next space. For "2 Sec, 500000 NSec" the offset grows by 2000 + 0.5 = 2000.5 ms.
    	// A missing space or comma throws into the outer catch, which drops it, so cbetime is not
    	// set.
    	try
        {
        	String tempTimeLape = "";
        	String secStr = "";
        	String nsecStr = "";
        	
        	int spaceInedx = -1; 
        	int commaIndex = -1; 
        	
        	tempTimeLape = line.toString();
        
        	spaceInedx = tempTimeLape.indexOf(' ');
        	secStr = tempTimeLape.substring(0, spaceInedx);
        	try {
        		// A seconds part that does not parse as a double adds nothing; the inner catch
        		// lets the nanosecond part and the timestamp step still run.
        		double sec = Double.parseDouble(secStr.trim());
        		totalTimeOffsetInMilli += sec * 1000;
        	} catch (Exception e) {
        		double sec = 0;
        	}
        
        	commaIndex = tempTimeLape.indexOf(',');
        	tempTimeLape = tempTimeLape.substring(commaIndex + 1).trim();
        
        	spaceInedx = tempTimeLape.indexOf(' ');
        	nsecStr = tempTimeLape.substring(0, spaceInedx);
        	try {
        		// Long.valueOf accepts only whole numbers, so a fractional or non-numeric
        		// nanosecond part adds nothing; dividing by 1,000,000 converts nanoseconds to
        		// milliseconds.
        		double nsec = Long.valueOf(nsecStr.trim()).longValue();
        		totalTimeOffsetInMilli += nsec / 1000000.0;
        	} catch (Exception e) {
        		double nsec = 0;
        	}
        
        	try {
            	// resetRecordBuffers does not clear the offset, so each record is placed after the
            	// sum of all earlier lapses: with an anchor of 1000 ms and lapses of 2 s then 1 s,
            	// the second record gets 1000 + 2000 + 1000 = 4000 ms. The cast drops the
            	// sub-millisecond fraction.
            	double tmpMillis = this.currentTimeInMillis + this.totalTimeOffsetInMilli;
            	cbetime = getFormattedCreationTime((long)tmpMillis,totalTimeOffsetInMilli);
        	} catch (Exception e) {
        		// A formatting failure is reported with the record count and the lapse text;
        		// cbetime then stays empty, as resetRecordBuffers left it.
        		getExceptionHandler().handleException(e,
        			LogParserUtilities
                    .getResourceString("ITADDM_LOCAL_ANCHOR_LOG_PARSER_ERROR_"),
                    recordCount,line.toString());	
        	}
          }
          catch(Exception Sdoie)
          {
          }
    }
    
 
    
    /**
     * Creates the Common Base Event for the current Record.
     */
    private int createMessage() throws LogParserException {
        try {
            // Event slots in the inherited messages array are created on first use and reused by
            // later batches; init() resets a reused slot before it is filled again.
            if (messages[arrayIndex] == null)
                messages[arrayIndex] = eventFactory.createCommonBaseEvent();

            messages[arrayIndex].init();
            messages[arrayIndex].setGlobalInstanceId(Guid.generate());
            messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
            messages[arrayIndex].getSourceComponentId().init();
            messages[arrayIndex].getSourceComponentId().setLocation(localHostId);

            messages[arrayIndex].getSourceComponentId().setLocationType(
                    localHostIdFormat);
            // The component name is "DB2_UDB " followed by the value of getVersion().
            messages[arrayIndex].getSourceComponentId().setComponent(
                    new StringBuffer("DB2_UDB ").append(getVersion()).toString());
            messages[arrayIndex].getSourceComponentId().setComponentIdType(
                    "ProductName");
            messages[arrayIndex].getSourceComponentId().setComponentType(
                    "IBMDB2UDB");
	        
	        // A blank cbetime, left when no lapse produced a timestamp, gives an empty creation
	        // time.
	        if(!cbetime.toString().trim().equals(""))
	            messages[arrayIndex].setCreationTime(cbetime);
	        else
		        messages[arrayIndex].setCreationTime("");
	        // Without a parsed subcomponent the event falls back to "DB2 Trace".
	        if(!subComponentName.toString().equals(""))
	        	messages[arrayIndex].getSourceComponentId().setSubComponent(subComponentName.toString());
	        else
	        	messages[arrayIndex].getSourceComponentId().setSubComponent("DB2 Trace");
	   
	        // Thread and process IDs are set only when the secondary line supplied them.
	        if(!threadID.toString().trim().equals(""))
	        	messages[arrayIndex].getSourceComponentId().setThreadId(threadID.toString());
	        
	        if(!processID.toString().trim().equals(""))
	        	messages[arrayIndex].getSourceComponentId().setProcessId(processID.toString());
	
	        messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
	        messages[arrayIndex].getMsgDataElement().init();
	        messages[arrayIndex].getMsgDataElement().setMsgId("");
	        // The sequence number comes from the inherited getSequenceNumber, applied to the
	        // trimmed creation time text.
	        messages[arrayIndex].setSequenceNumber(getSequenceNumber(cbetime.toString().trim()));
	        
	        //Extended data elemet for line number
	        if (!extLineNumber.toString().trim().equals(""))
	        	messages[arrayIndex].addExtendedDataElement(createStringEDE("LINE_NUMBER", extLineNumber.toString()));
	        
	        //Extended data elemet for function name
	        if (!extFunctionName.toString().trim().equals(""))
	        	messages[arrayIndex].addExtendedDataElement(createStringEDE("FUNCTION_NAME", extFunctionName.toString()));
	        
	        //Extended data elemet for function mask
	        if (!extFunctionMask.toString().trim().equals(""))
	        	messages[arrayIndex].addExtendedDataElement(createStringEDE("FUNCTION_MASK", extFunctionMask.toString()));
	        
	        //Extended data elemet for node
	        if (!extNode.toString().trim().equals(""))
	        	messages[arrayIndex].addExtendedDataElement(createStringEDE("NODE", extNode.toString()));
	        
	        //Extended data elemet for CPID
	        if (!extCPID.toString().trim().equals(""))
	        	messages[arrayIndex].addExtendedDataElement(createStringEDE("CPID", extCPID.toString()));
	        
	        //Extended data elemet for TRACE_POINT
	        if (!extTracePoint.toString().trim().equals(""))
	        	messages[arrayIndex].addExtendedDataElement(createStringEDE("TRACE_POINT", extTracePoint.toString()));
	        
	        //Extended data elemet for TIME_LAPSE
	        if (!extTimeLapse.toString().trim().equals(""))
	        	messages[arrayIndex].addExtendedDataElement(createStringEDE("TIME_LAPSE", extTimeLapse.toString()));
	        
	        //Extended data elemet for RETURN_CODE
	        if (!extReturnCode.toString().trim().equals(""))
	        	messages[arrayIndex].addExtendedDataElement(createStringEDE("RETURN_CODE", extReturnCode.toString()));
	        
	        //Extended data elemet for PROBE
	        if (!extProbe.toString().trim().equals(""))
	        	messages[arrayIndex].addExtendedDataElement(createStringEDE("PROBE", extProbe.toString()));
	        
            // A message over 1024 characters is cut to its first 1024 for msg and kept whole in a
            // "message" extended data element. A 1500-character message gives a 1024-character msg
            // and a 1500-character element, while exactly 1024 characters stays in msg alone.
            if ((messageString.length() ) > 1024)
            {
                messages[arrayIndex].setMsg(messageString.substring(0, 1024));
                messages[arrayIndex]
                        .addExtendedDataElement(createStringEDE(
                                "message",
                                messageString.toString()));
            }
            else
                messages[arrayIndex].setMsg(messageString
                        .toString());
            
            // Each event gets a newly built situation; the field keeps only the latest one.
            situation = createSituation(null);
            messages[arrayIndex].setSituation(situation); 

        } catch (Exception e) {
            // If the handler returns, the method still returns 1, so parseNext counts a partly
            // built event and keeps it.
            getExceptionHandler().handleException(e,
                LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"));
        }
        return 1;
    }
    
    /**
     * Resets the internal record data buffers.
     */
    private void resetRecordBuffers() {
        // Each buffer is emptied in place before each record so that earlier values are not
        // appended to. totalTimeOffsetInMilli is not cleared, which is what makes record times
        // cumulative.
        messageString.delete(0, messageString.length());
        extLineNumber.delete(0, extLineNumber.length());
        extFunctionName.delete(0,extFunctionName.length());
        extFunctionMask.delete(0,extFunctionMask.length());
        subComponentName.delete(0,subComponentName.length());
        processID.delete(0,processID.length());
        threadID.delete(0,threadID.length());
        extNode.delete(0,extNode.length());
        extCPID.delete(0,extCPID.length());
        extTracePoint.delete(0,extTracePoint.length());
        extTimeLapse.delete(0,extTimeLapse.length());
        extReturnCode.delete(0,extReturnCode.length());
        strContextName.delete(0,strContextName.length());
        extProbe.delete(0,extProbe.length());
        // Emptying this lets the message-text step at the start of parseRecPrimaryLine run for the
        // next record.
        tempmessageString.delete(0,tempmessageString.length());
        cbetime = "";
    }
    
    /**
     * Parses the primary line of the record and then its secondary line.
     * 
     * @param line The primary line of the record.
     * @return Success or Failure
     * @throws LogParserException Any exception occurred while parsing the
     * primary line.
     */
    private int parseRecPrimaryLine(String line) throws LogParserException {
        try {
            // After resetRecordBuffers this buffer is empty, so the message text is the line
            // without its first token, e.g. "12 a DB2 b" gives "a DB2 b", followed by a line
            // separator.
            if(tempmessageString.length() <= 0 )
            {
            	tempmessageString.append(line.substring(line.indexOf(' ')).trim()); 
            	messageString.append(tempmessageString.toString());
            	messageString.append(LogParserConstants.LINE_SEPARATOR);
            }
            
            GStringTokenizer tok = new GStringTokenizer();
            // Splitting on spaces separates every field because parseNext has already turned tabs
            // into spaces.
            tok.tokenize(line, " ");
            int tokCount = tok.size();
            // When the second token is "DB2", fields are read by fixed position: token 0 is the
            // line number, 2 the context, 3 the subcomponent and 4 the function name.
            if (((String)tok.getAt(1)).equals("DB2"))
            {
            	extLineNumber.append(tok.getAt(0));
            	strContextName.append(tok.getAt(2));
            	extFunctionName.append(tok.getAt(4));
            	subComponentName.append(tok.getAt(3));
            	// The function mask is the last token without its first and last characters, so
            	// "(abc)" becomes "abc".
            	extFunctionMask.append(((String)tok.getAt(tokCount - 1)).substring(1, ((String)tok.getAt(tokCount - 1)).length() - 1));
            }
            else
            {
            	// Otherwise positions count from the end: the context joins the second-to-last
            	// token, "_" and token 1, and the function name is the third-to-last token.
            	extLineNumber.append(tok.getAt(0));
            	strContextName.append((String)tok.getAt(tokCount - 2));
            	strContextName.append("_");
            	strContextName.append((String)tok.getAt(1));
            	extFunctionName.append((tok.getAt(tokCount - 3)));
            	// The subcomponent is the raw text between "DB2" and the first occurrence of the
            	// function name, spaces included.
            	subComponentName.append(line.substring(line.indexOf("DB2") + 3,line.indexOf(extFunctionName.toString())));
            	extFunctionMask.append(((String)tok.getAt(tokCount - 1)).substring(1, ((String)tok.getAt(tokCount - 1)).length() - 1));
            }
            
            if(tok!= null) tok.clear();
            
            // The line right after the primary line is read as the secondary line; at end of file
            // the record gets no secondary fields and no timestamp.
            line = (String) readALine();
            if (line != null)
            {
            	parseRecSecondaryLine(line);
            	
            	// A missing or "NONE" lapse becomes "0 Sec, 0 NSec", so the record takes the
            	// current accumulated time without advancing it.
            	if((extTimeLapse.toString().trim().equals("")) || (extTimeLapse.toString().trim().equals("NONE")))
                {
                	extTimeLapse.delete(0,extTimeLapse.length());
                	extTimeLapse.append("0 Sec, 0 NSec");
                }
            	parseCreationTime(extTimeLapse.toString());
            }
        } catch (Exception e) {
        	 // Errors go to the handler with the current line number; fields filled before the
        	 // failure are kept, and the caller still gets 1.
        	 getExceptionHandler().handleException(e,
                     LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_"),
                     curLineNumber, line);
        }
        return 1;
    }   
    
    /**
     * Parses the secondary line of the record.
     * 
     * @param line The secondary line of the record.
     * @return Success or Failure
     * @throws LogParserException Any exception occurred while parsing the
     * secondary line.
     */
    private int parseRecSecondaryLine(String line) throws LogParserException {
    	try{
    		// Tabs become spaces so that splitting on spaces separates every field.
    		if(line.indexOf("\t") >= 0)
    		{
           		line = line.replace('\t',' ');
    		}
    		
    		GStringTokenizer tok = new GStringTokenizer();
    		tok.tokenize(line, " ");
    		int tokCount = tok.size();
    		// In lines containing ";", values taken from tokens 1 to 11 lose their last character,
    		// e.g. "1234;" gives "1234"; a token 13 value is taken whole.
    		if(line.indexOf(";") >= 0)
    		{
    			// Token 1 is the process ID and token 3 the thread ID; tokens 0 and 2 are not
    			// read.
    			processID.append(((String)tok.getAt(1)).substring(0,((String)tok.getAt(1)).length() - 1));
    			threadID.append(((String)tok.getAt(3)).substring(0,((String)tok.getAt(3)).length() - 1));
    			
    			// With "node" as token 4, the node is token 5 and the CPID token 7.
    			if(((String)tok.getAt(4)).equals("node"))
    			{
    				extNode.append(((String)tok.getAt(5)).substring(0,((String)tok.getAt(5)).length() - 1));
    				extCPID.append(((String)tok.getAt(7)).substring(0,((String)tok.getAt(7)).length() - 1));
    			}
    			else if(((String)tok.getAt(5)).equals("cpid"))
    			{
    				extNode.append(((String)tok.getAt(7)).substring(0,((String)tok.getAt(7)).length() - 1));
    				extCPID.append(((String)tok.getAt(5)).substring(0,((String)tok.getAt(5)).length() - 1));
    			}
    			
    			// Token 8 names what token 9 holds. "probe" sets the probe and marks the lapse
    			// "NONE", "msec" gives "N MSec", and "sec" joins tokens 9 and 11 into "S Sec, N
    			// NSec".
    			if(tokCount >= 9)
    			{
    				if(((String)tok.getAt(8)).equals("probe"))
    				{
    					extProbe.append(((String)tok.getAt(9)).substring(0,((String)tok.getAt(9)).length() - 1));
    					extTimeLapse.append("NONE");
    				}
    				else if(((String)tok.getAt(8)).equals("msec"))
    				{
    					extTimeLapse.append(((String)tok.getAt(9)).substring(0,((String)tok.getAt(9)).length() - 1));
    					extTimeLapse.append(" MSec");
    					extProbe.append("NONE");
    				}
    				else if(((String)tok.getAt(8)).equals("sec"))
    				{
    					extTimeLapse.append(((String)tok.getAt(9)).substring(0,((String)tok.getAt(9)).length() - 1));
    					extTimeLapse.append(" Sec, ");
    					extTimeLapse.append(((String)tok.getAt(11)).substring(0,((String)tok.getAt(11)).length() - 1));
    					extTimeLapse.append(" NSec");
    				
    					// After a seconds lapse, token 12 can name a trace point or a probe held
    					// in token 13; whichever one is found, the other is set to "NONE".
    					if(tokCount >= 13)
    					{
    						if(((String)tok.getAt(12)).equals("tpoint"))
        					{
        						extTracePoint.append(((String)tok.getAt(13)));
        						extProbe.append("NONE");
        					}
        					else if(((String)tok.getAt(12)).equals("probe"))
        					{
        						extProbe.append(((String)tok.getAt(13)));
        						extTracePoint.append("NONE");
       					}
    					}
    				}
    			}
    		}
    		else
    		{
    			// Without ";", values are taken as they stand, using the same token positions as
    			// the branch above.
    			processID.append((String)tok.getAt(1));
    			threadID.append((String)tok.getAt(3));
    			// Node and CPID are read only when the line has at least seven tokens.
    			if(tokCount >= 7)
    			{
	    			if(((String)tok.getAt(4)).equals("node"))
	    			{
	    				extNode.append((String)tok.getAt(5));
	    				extCPID.append((String)tok.getAt(7));
	    			}
	    			else if(((String)tok.getAt(5)).equals("cpid"))
	    			{
	    				extNode.append((String)tok.getAt(7));
	    				extCPID.append((String)tok.getAt(5));
	    			}
    			}
    			if(tokCount >= 9)
    			{
    				if(((String)tok.getAt(8)).equals("probe"))
    				{
    					extProbe.append(((String)tok.getAt(9)));
    					extTimeLapse.append("NONE");
    				}
    				else if(((String)tok.getAt(8)).equals("msec"))
    				{
    					extTimeLapse.append(((String)tok.getAt(9)));
    					extTimeLapse.append(" MSec");
    					extProbe.append("NONE");
    				}
    				else if(((String)tok.getAt(8)).equals("sec"))
    				{
    					extTimeLapse.append(((String)tok.getAt(9)));
    					extTimeLapse.append(" Sec, ");
    					extTimeLapse.append(((String)tok.getAt(11)));
    					extTimeLapse.append(" NSec");
    				
    					if(tokCount >= 13)
    					{
    						if(((String)tok.getAt(12)).equals("tpoint"))
        					{
        						extTracePoint.append(((String)tok.getAt(13)));
        						extProbe.append("NONE");
        					}
        					else if(((String)tok.getAt(12)).equals("probe"))
        					{
        						extProbe.append(((String)tok.getAt(13)));
        						extTracePoint.append("NONE");
        					}
    					}
    				}
    			}
    		}
    		   		
    		// Skip the remaining lines of the record up to the next blank line.
            while ((((line = (String) readALine()) != null) && (!(line.trim().length() == 0)))) 
            ;
            
	            
            // The skip loop above consumes the blank line too, or stops at end of file, so
            // parseNext continues with the line after the record.
            if(tok!= null) 
            	tok.clear();
        } catch (Exception e) {
            getExceptionHandler().handleException(e,
                    LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_"),
                    curLineNumber, line);
        }
        return 1;
    }   
    
    /**
     * Creates a Common Base Event Situation.
     * @param line Not used.
     * @return The newly created Situation
     */
    private Situation createSituation(String line)
    {
        Situation cbeSituation	= eventFactory.createSituation();

        //The following situations have the following specific type:
        ReportSituation cbeReportSituation = eventFactory
                .createReportSituation();
        // Each event gets the same classification: INTERNAL reasoning scope and the TRACE report
        // category.
        cbeReportSituation.setReasoningScope("INTERNAL");
        cbeReportSituation.setReportCategory("TRACE");
        cbeSituation.setCategoryName("ReportSituation");
        cbeSituation.setSituationType(cbeReportSituation);
 
        return cbeSituation;
    }
    
    /**
     * Does the parsing of the input file to create messages.
     */
    public CommonBaseEvent[] parseNext() throws LogParserException
    {	
        // Each call fills the inherited messages array from index 0. It returns when
        // MessageArraySize events are ready or the input ends. The next call reuses the same
        // array, so a caller must be done with a batch before calling again.
        CommonBaseEvent[] temp= null;
        arrayIndex = 0;
        try {
        	while ((currentLine = readALine()) != null)
            {
        		// PrintOnConsole has an empty body, so this echo prints nothing.
        		PrintOnConsole("--->"+currentLine);
              
        		// Blank lines and lines that do not match the start pattern are passed over;
        		// parseRecSecondaryLine has normally consumed a record's body lines already.
        		if (currentLine.trim().length() > 0)
        		{
                    matcher = startRecordPattern.matcher(currentLine);
	                if(matcher.find())
	                {
	                	// Tabs are replaced before parsing so the primary line's fields split on
	                	// spaces.
	                	if(currentLine.indexOf("\t") >= 0)
		        		{
		               		currentLine = currentLine.replace('\t',' ');
		        		}
	                	resetRecordBuffers();
	                	
	                	if (parseRecPrimaryLine(currentLine) != 1)
	                        {	
	                	    	resetRecordBuffers();
	                            continue;
	                        }
                          	
	                        if (createMessage() != 1)
	                        {
	                        	resetRecordBuffers();
	                            continue;
	                        } 
	                        // arrayIndex points at the next free slot, while recordCount counts
	                        // records over the whole file.
	                        arrayIndex++;
	                        recordCount++;
	                }
                	// A full batch is returned at once; the following call goes on reading from
                	// the next line.
                	if (arrayIndex == MessageArraySize)
                    {
                        arrayIndex = 0;
                        return messages;
                    }
        		}
            }

            // If no line was read, or no record has been found in the file so far, the handler is
            // told that nothing was parsed.
            if ((curLineNumber == 0) || (recordCount == 0))
                getExceptionHandler()
                    .handleException(
                        LogParserUtilities
                            .getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
        } catch (Throwable t) {
            // Any throwable, errors included, is reported with the last line number and text;
            // events already built in this call are still returned below.
            getExceptionHandler().handleException(t,
                LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"), curLineNumber, currentLine);
        }
        
        if (arrayIndex != 0)
        {
            // Slots past the last event are nulled so events from an earlier batch are not
            // returned; callers can stop at the first null.
            for (int i = arrayIndex; i < MessageArraySize; i++)
                messages[i] = null;
            temp = messages;	
        }
        else
        {
            // An empty batch means the input is used up, so end of file is flagged and null is
            // returned.
            temp = null;	
            setEndOfFile();
        }

        return temp;
    }

    public void preParse() throws LogParserException
    {
    	// Only the base class preparation runs; this parser adds nothing of its own.
    	super.preParse();
    }

    /***
     * Returns UI specific name for the log parser.
     */
    public String getName()
    {
        return "DB2 TRACE PARSER";
    }
    
    
    private void PrintOnConsole(String str)
    {
    }
}
