/*
 * Turns a text log whose records are made of bracketed tags into Common Base Events, handed back
 * in batches. parseNext reads lines in order: a line starting with "[Time:" opens a record and
 * goes to parsedata, which cuts the tagged fields off the front of the line in a fixed order.
 * Other lines are added to a message buffer or a business object dump buffer, both kept in fields.
 * Those buffers are written into the current event only when the next "[Time:" line or the end of
 * input closes the record, so calls must follow the order of the lines. A "[Version:" line sets
 * the version and time zone used by the records after it.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.FeatureSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * The following class has been implemented to convert the IBM WebSphere InterChange Server log to the CBE format.
 * In the IBM WebSphere InterChange Server log, each log record starts with a  "[" and ends with a  "]".
 * There are two entries in a log record that may span more than one line:
 *   	1. Msg parameter. Enclosed between "[Mesg:" and "]".
 *      2. Extended data element entitled  " Business Object Dump", which starts with "<StartHeader>" and continues to the end of log record.
 * Every log attribute entry is enclosed with a "[" and "]" eg: [Time:2003/11/11 05:59:14.017], [System:Server], [Type:Info]
 * Data and time format is as follows: year/month/day hour:minutes:seconds.milliseconds
 */

public class WICServerLogParser extends AbstractLogParser {

	// current line length
    private int currentLineLength = 0;
    
    // version of WICS
    private String wicsVersion = null;

    // boolean flag for BOD
    private boolean BODInfoPresent = false;

    // boolean flag for msg
    private boolean singleLineMsg = false;
    
    // String Buffer for msg
    private StringBuffer msg = new StringBuffer(); 

    // boolean for last record
    private boolean lastRecord = false;
    
    // first line of the next record, held until the current record is finished
    private String firstLine = null;
    
    // to store BOD field values temporarily
    private StringBuffer BODFieldValue = new StringBuffer();
    

    /**
     * Returns date-time formats.
     * @return String[] date-time formats.
     */
    public String[] getDefaultDateFormats() {
        // One pattern only, matching the text inside the Time tag, e.g. 2003/11/11 05:59:14.017.
        return new String[]{"yyyy/MM/dd HH:mm:ss.SSS"}; 
        //2003/11/11 05:59:14.017
    }

    /**
     * Returns log parser name.
     * @return String Log parser name
     */
    public String getName() {
        return "IBM WebSphere InterChange Server log";
    }

    /**
     * Returns log parser version.
     * @return String Log parser version
     */
    public String getVersion() {
        return "5.1.2"; 
    }

    /**
     * Parses the next CBE events.
     * @return CommonBaseEvent[] next CBE events, or null at the end of the file
     * @throws LogParserException
     */
    public CommonBaseEvent[] parseNext() throws LogParserException {
        // Each call fills the inherited messages array from slot 0 and returns it once it is full
        // or the input ends. It returns null once no record is left. Any text held in fields, such
        // as firstLine, msg and the dump buffer, carries over to the next call.
        CommonBaseEvent tempCBEArray[] = null;

        // Slots past the last filled one are set to null before a batch is returned, so an event
        // may have to be created again here or further down.
        if (messages[0] == null) {
            messages[0] = eventFactory.createCommonBaseEvent();
        }
        
        // The event object is reused and reset for each record, and it gets a new global instance
        // id and a fresh component identification each time.
        CommonBaseEvent wicServerLogEntry = messages[0];
        //reinit CBE object
        wicServerLogEntry.init();
        wicServerLogEntry.setGlobalInstanceId(Guid.generate());
        wicServerLogEntry.setSourceComponentId(eventFactory.createComponentIdentification());
        wicServerLogEntry.getSourceComponentId().init();
        
        // arrayIndex counts the events finished in this call and is the slot that the current
        // record is written to.
        arrayIndex = 0;
        
		try
		{
		    // Starting to parse log records 
	        while(true) {
	            
                // A "[Time:" line read while the current event already held a record was kept in
                // firstLine. It is parsed here into the newly reset event, at the start of the
                // loop, so the next record begins before any further line is read.
                if (( firstLine != null)) {
                    this.parsedata(wicServerLogEntry, firstLine);
                    firstLine = null;
                }

                // line is a field, so the exception handlers here and in parsedata report the last
                // line read.
                line = readALine();
                if (line == null) {
                    
                    // lastRecord is set the first time the input runs out. The next call therefore
                    // stops here and falls through to the end-of-file handling below the catch,
                    // because arrayIndex is still 0.
                    if ( lastRecord ) {

                        // If no line was ever read or no record was counted, the error is reported
                        // before stopping.
                        if ((curLineNumber == 0) || (recordCount==0)) {
                            getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); 
                            break;
                        }

                        break;
                    }

                    // for the last line of last record
        	        if (BODInfoPresent) {
                        wicServerLogEntry.addExtendedDataElement(
                            createStringEDE("Business Object Dump", BODFieldValue.toString()));
                        
                        if (BODFieldValue.length() > 0) {
                            BODFieldValue.delete(0, BODFieldValue.length());
                        }
        	            BODInfoPresent = false;
        	        }

        	        // A message longer than 1024 characters is cut to its first 1024 for the
        	        // event's msg, and the full text goes into a "message" extended data element.
        	        // For example, 1500 characters gives a 1024-character msg and a 1500-character
        	        // element.
        	        if (msg.length() > 1024) {
        	            wicServerLogEntry.setMsg(msg.toString().substring(0,1024));

        	            wicServerLogEntry.addExtendedDataElement
        	            (createStringEDE ("message",msg.toString()));
        	        } else {
        	            wicServerLogEntry.setMsg(msg.toString());
        	        }
        	        
        	        // The buffer is cleared so the next record's message starts empty.
        	        if (msg.length() > 0) {
        	            msg.delete(0, msg.length());
        	        }

                    arrayIndex++;
                    recordCount++;
                    lastRecord = true;
		            if (arrayIndex == 0) {
		                setEndOfFile();
		                tempCBEArray = null;
		                return tempCBEArray;
		            }

		            // Slots after the last finished event are set to null so that a reader of the
		            // array can tell where this batch ends.
		            for (int i = arrayIndex; i < MessageArraySize; i++) {
		                messages[i] = null;
		            }

		            tempCBEArray = messages;
		            return tempCBEArray;
	                
	            } 
                
                // Trimmed blank lines are skipped, so an empty line inside a multi-line message or
                // dump never reaches the text.
                line = line.trim();
	            if(line.length() == 0) {
	                continue;
	            }

	            // The Version line carries the version tag first and then a "[TZ:" tag. The
	            // version is kept in a field and attached to every record parsed after it.
	            if(line.startsWith("[Version:")) { 

                    int versionStartIndex = line.indexOf("[Version:") + 9;
                    // The first "]" on the line closes the Version tag, so the rest after it is
                    // searched for the TZ tag.
                    int versionEndIndex = line.indexOf("]");
                    wicsVersion = line.substring(versionStartIndex, versionEndIndex); 

                    currentLineLength = line.length();
		            String tempLine = null;
		            tempLine = line.substring(versionEndIndex+1, currentLineLength);
		            
		            // this is for the TZ
                    int tzIdStartIndex = tempLine.indexOf("[TZ:") + 4;
                    int tzIdEndIndex = tempLine.indexOf("]");
                    String tzId = tempLine.substring(tzIdStartIndex, tzIdEndIndex); 
                    
                    // *** important!! needs to be called before the tz conversion for CBE
		            initializeTimeZone(tzId);
		            
	            } else if(line.startsWith("[Time:")) {
	                
	                // If the current event has no creation time yet, this line is its first line.
	                // Otherwise the line starts the next record, so it is held until the current
	                // record has been closed below.
	                if( (wicServerLogEntry.getCreationTime() == null) ||
                        (wicServerLogEntry.getCreationTime().length() == 0)) {
	                    
	                    this.parsedata(wicServerLogEntry, line);
	                    
	                } else {
	                    
	                    // found the next creation time
	                    firstLine = line; 
	                }
	                
	                // Post-increment: the very first "[Time:" line sees 0 and has nothing earlier
	                // to close. Every later one sees a nonzero count and closes the record that is
	                // still open.
	                if (recordCount++ != 0) {

	        	        // The dump text and the message built from the continuation lines are
	        	        // written into the record being closed before the code moves to the next
	        	        // slot.
	        	        if (BODInfoPresent) {
	                        wicServerLogEntry.addExtendedDataElement(
	                                createStringEDE("Business Object Dump", 
	                                        BODFieldValue.toString()));

	                        if (BODFieldValue.length() > 0) {
	                            BODFieldValue.delete(0, BODFieldValue.length());
	                        }
	        	            
	        	            BODInfoPresent = false;
	        	        }

	        	        // Same 1024-character split as at end of input: the first 1024 characters
	        	        // go to msg, and the full text goes to the "message" element.
	        	        if (msg.length() > 1024) {
	        	            wicServerLogEntry.setMsg(
	        	                    msg.toString().substring(0,1024));
	        	            wicServerLogEntry.addExtendedDataElement(createStringEDE
	        	                    ("message",msg.toString()));
	        	        } else {
	        	            wicServerLogEntry.setMsg(msg.toString());
	        	        }

	        	        if (msg.length() > 0) {
	        	            msg.delete(0, msg.length());
	        	        }

	        	        arrayIndex++;
		                recordCount++;
		                
	        	        // When the batch is full, arrayIndex goes back to 0 and the whole array is
	        	        // returned. The new record's line waits in firstLine and is parsed at the
	        	        // start of the next call.
	        	        if (arrayIndex == MessageArraySize) {
		                    arrayIndex = 0;
		                    return messages;
		                }

		                // The next slot is reused or created and then reset. The loop then parses
		                // firstLine into it on its next pass.
		                if (messages[arrayIndex] == null) {
		                    messages[arrayIndex] = eventFactory.createCommonBaseEvent();
		                }

		                wicServerLogEntry = messages[arrayIndex];
		                //reinit CBE object
		                wicServerLogEntry.init();
		                wicServerLogEntry.setGlobalInstanceId(Guid.generate());
		                wicServerLogEntry.setSourceComponentId(eventFactory.createComponentIdentification());
		                wicServerLogEntry.getSourceComponentId().init();
	                }
	                
	            } else { // if it doesn't start with Time:
	                
	                // for cbe msgDataElement
	                String tempLine = line;
	                // A trailing "]" closes the Mesg tag or the record, so it is cut off before
	                // the text is stored.
	                if (line.endsWith("]")) {
	                    tempLine = line.substring(0, line.length()-1);
	                }
	                
	                // Once a dump has started, every further line of the record goes into it, even
	                // lines that do not look like dump text, until the record is closed.
	                if (BODInfoPresent) {
		                BODFieldValue.append(LogParserConstants.LINE_SEPARATOR);
		                BODFieldValue.append(tempLine);
	                }
                     else {
		                // A dump that starts partway through a line splits it: the text before
		                // "<StartHeader>" is added to the message with no line separator, and the
		                // rest opens the dump.
		                int BODStartIndex = tempLine.indexOf("<StartHeader>");
		                if ( BODStartIndex != -1) {
		                    if (BODStartIndex > 0) {
		                        // for msg
		                        msg.append(tempLine.substring(0, BODStartIndex));
		                    }
		                    
		                    BODInfoPresent = true;
		                    BODFieldValue.append(tempLine);
		                } else {
		        
		                    // for bad cbe
		                    if (messages[arrayIndex].getCreationTime().equals("0")) {
		                        getExceptionHandler().handleException(null, 
		                                LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), 
		                                curLineNumber, line);
		                        continue;
		                    }
		                    
		                    // for msg (multiline)
		                    msg.append(LogParserConstants.LINE_SEPARATOR);
		                    msg.append(tempLine);
		                }
	                }
	            }
	        }
		} catch (Exception e) {
		    // Any exception ends the loop. It is passed to the exception handler, and the events
		    // finished so far are still returned below.
		    getExceptionHandler().handleException(e, 
		            LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), 
		            curLineNumber, line);
		}

        // If at least one event was finished, the batch is returned with its unused slots set to
        // null. Otherwise the end of file is marked and null is returned.
        if (arrayIndex != 0) {
            
            for (int i = arrayIndex; i < MessageArraySize; i++) {
                messages[i] = null;
            }

            tempCBEArray = messages;
        } else {
            setEndOfFile();
            tempCBEArray = null;
        }

        return tempCBEArray;
    }

    /**
     * Parses the first line of a log record.
     * @param message CBE event
     * @param curline Line
     * @throws LogParserException
     */	
    void parsedata(CommonBaseEvent message, String curline) throws LogParserException {
        
        // Each field is cut off the front of the trimmed line in order: Time, System, optional SS,
        // Thread, optional Type, optional MsgID, then Mesg. Because each found tag is removed,
        // indexOf("]") always finds the bracket that closes the tag now at the front. A missing
        // required tag makes indexOf return -1, the substring call fails, and the catch below
        // reports it.
        try {

            String subComponentName = null;
            String threadName = null;
            String threadId = null;
            String msgID = null;
	        // msgType is a field that findSeverity and createSituation read, so it is reset here.
	        // Otherwise a record without a Type tag would take on the previous record's type.
	        msgType = null;
            
            // current line length;
            int curLineLength = 0;
            
            // time
            int timeStartIndex = 0;
            int timeEndIndex = 0;
            
            // Component
            int componentStartIndex = 0;
            int componentEndIndex = 0;
            
            // Sub Component
            int subComponentNameStartIndex = 0;
            int subComponentNameEndIndex = 0;
            
            // Thread Name and Id
            int threadNameStartIndex = 0;
            int threadNameEndIndex = 0;
            int threadIdEndIndex = 0;
            
            // Message Type
            int msgTypeStartIndex = 0;
            int msgTypeEndIndex = 0;
            
            // Message Id
            int msgIdStartIndex = 0;
            int msgIdEndIndex = 0;
            
            // Message string
            int msgStartIndex = 0;
            int msgEndIndex = 0;
            
            // time stamp for cbe
            timeStartIndex = curline.indexOf("[Time:") + 7;
            timeEndIndex = curline.indexOf("]");
            String timestamp = curline.substring(timeStartIndex, timeEndIndex);
            // Sets the creation time and sequence number. parseNext uses the creation time to tell
            // whether this event has started a record.
            parseDate(message, timestamp);

            // removing the timestamp
            curLineLength = curline.length();
            // The time tag and its bracket are dropped and the rest is trimmed, so the System tag
            // is now at the front.
            curline = curline.substring(timeEndIndex+1, curLineLength).trim();
            
            // component for cbe
            componentStartIndex = curline.indexOf("[System:") + 9;
            componentEndIndex = curline.indexOf("]");
            String componentName = curline.substring(componentStartIndex, componentEndIndex);
            message.getSourceComponentId().setComponent(componentName);
            // Only these four system names get a component id type. Any other name keeps the
            // component but leaves the type unset.
            if (componentName.equals("Server")) {
                message.getSourceComponentId().setComponentIdType("SystemName");
            } else if (componentName.equals("Collaboration")) {
                message.getSourceComponentId().setComponentIdType("Process");
            } else if (componentName.equals("ConnectorController") ||
                    componentName.equals("ConnectorAgent")) {
                message.getSourceComponentId().setComponentIdType("Application");
            }
            
            // removing component
            curLineLength = curline.length();
            curline = curline.substring(componentEndIndex+1, curLineLength).trim();
            
            // sub component for cbe
            subComponentNameStartIndex = curline.indexOf("[SS:");
            
            // SS is optional. Without it the subcomponent is "Unknown" and the line is left
            // unchanged.
            if(subComponentNameStartIndex != -1) {
                subComponentNameStartIndex += 5;
                subComponentNameEndIndex = curline.indexOf("]");
                subComponentName = curline.substring(subComponentNameStartIndex, subComponentNameEndIndex);
                // removing subcomponent
                curLineLength = curline.length();
                curline = curline.substring(subComponentNameEndIndex+1, curLineLength).trim();
                message.getSourceComponentId().setSubComponent(subComponentName);
            } else {
                message.getSourceComponentId().setSubComponent("Unknown");
            }
            
            // thread name for extended data element ede
            threadNameStartIndex = curline.indexOf("[Thread:") + 9;
            threadNameEndIndex = curline.indexOf(" (#");
            threadName = curline.substring(threadNameStartIndex, threadNameEndIndex);
            
            // removing threadName
            curLineLength = curline.length();
            curline = curline.substring(threadNameEndIndex+3, curLineLength).trim(); 
            message.addExtendedDataElement(
                    createStringEDE("Thread Name", threadName));

            // Thread Id for cbe
            threadIdEndIndex = curline.indexOf(")]");
            threadId = curline.substring(0, threadIdEndIndex);
            message.getSourceComponentId().setThreadId(threadId);
  
            // removing ThreadId
            curLineLength = curline.length();
            curline = curline.substring(threadIdEndIndex+2, curLineLength).trim(); 
 
            // Sample format: [Type:Trace]
	        msgTypeStartIndex = curline.indexOf("[Type:");
	        // Type is optional. When present it is stored as an extended data element, and only
	        // then is findSeverity called, so a record without a Type gets no severity from this
	        // parser.
	        if(msgTypeStartIndex != -1) {
	            msgTypeStartIndex += 7;
    	        msgTypeEndIndex = curline.indexOf("]");
    	        msgType = curline.substring(msgTypeStartIndex, msgTypeEndIndex);
    	        
                // removing the msgType
                curLineLength = curline.length();
                curline = curline.substring(msgTypeEndIndex+1, curLineLength).trim(); 
    	        
    	        message.addExtendedDataElement(
	                    createStringEDE("Message Type", msgType));
	            findSeverity(message);
	        }
            
            // Sample format: [MsgID:0241]
            msgIdStartIndex = curline.indexOf("[MsgID:"); 
            if(msgIdStartIndex != -1) {
                msgIdStartIndex += 8;
                // The search for "]" starts after the MsgID tag, so any bracket earlier on the
                // line is not taken as its end.
                msgIdEndIndex = curline.indexOf("]", msgIdStartIndex);
                // no need to remove anything from the curline since it is at the end of curline
                msgID = curline.substring(msgIdStartIndex, msgIdEndIndex);
            }
            
            // msgDataElement
    	    message.setMsgDataElement(eventFactory.createMsgDataElement());
    	    message.getMsgDataElement().init();
    	    if (msgID != null) {
        	    message.getMsgDataElement().setMsgId(msgID);
        	    message.getMsgDataElement().setMsgIdType("Unknown");
    	    } else {
    	        message.getMsgDataElement().setMsgId("");
    	    }
    	     
            // for msg
	        // looking for the index of Msg
            msgStartIndex = curline.indexOf("[Mesg:") + 7;
            
            // Sample format: [Mesg:Some message text.]
            // a line not ending with "]" continues on the following lines
            singleLineMsg = curline.endsWith("]");
            if (singleLineMsg) {
                msgEndIndex = curline.length() -1;
                msg.append(curline.substring(msgStartIndex, msgEndIndex));
                
                // A non-blank MsgID is placed in front of a single-line message. For example, id
                // 1234 and text "Done" give "1234: Done". Multi-line messages get no prefix.
                if ((msgID != null) && (!msgID.trim().equals(""))) {
                    // inserting msgID at the beginning of the msg string
                    msg.insert(0, new StringBuffer(msgID).append(": ").toString());
                }

                // The event's msg is set here for single-line messages. The buffer keeps the text,
                // and parseNext sets msg again from it when it closes the record, then clears the
                // buffer.
                if (msg.length() > 1024) {

                    message.setMsg(msg.toString().substring(0,1024));
                    
                    message.addExtendedDataElement
                    (createStringEDE("message",msg.toString()));

                } else {
                    message.setMsg(msg.toString());
                }
            } else {
            	
            	// A dump that starts on the first line takes everything from "<StartHeader>" on,
            	// and only the text before it counts as message.
            	int BODStartIndex = curline.indexOf("<StartHeader>");
            	if ( BODStartIndex != -1) {
            	    msg.append((curline.substring(msgStartIndex, BODStartIndex)));
            	    String BODInfo = curline.substring(BODStartIndex, curline.length());
            	    
            	    BODInfoPresent = true;
            	    BODFieldValue.append(BODInfo);
            	} else {
            	    msg.append(curline.substring(msgStartIndex));
            	}
            }
    	    
    	    // situation
    	    message.setSituation(createSituation(msg.toString(), msgID));
	        message.getSourceComponentId().setLocation(localHostId);
    	    message.getSourceComponentId().setLocationType(localHostIdFormat);
    	    message.getSourceComponentId().setComponentType("WebSphereBusinessIntegrationServer");
    	    
    	    // version
            message.addExtendedDataElement(
                    createStringEDE("InterChange Server version", wicsVersion));
	    
        } catch (Exception e) {
		    // A failure in any step stops filling this event and is reported with the line being
		    // parsed. parseNext carries on with the next line.
		    getExceptionHandler().handleException(e, 
		            LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), 
		            curLineNumber, line);
		}
    }

    /**
     * Returns the first match in a fixed order: key phrases in the message text first, then lists
     * of message IDs, and a Report situation if nothing matches. Earlier checks win. For example,
     * a text holding both "Creating" and "Terminating" becomes a Create situation.
     */
    private Situation createSituation(String mesg, String msgID) 
    {
        Situation cbeSituation = eventFactory.createSituation();
 
        // HardCoded combinations
        if (mesg != null && mesg.trim().length() > 0) {
            // The phrase checks are case-sensitive substring searches anywhere in the text.
            if(mesg.indexOf("Initializing") != -1 ||
                mesg.indexOf("Initialization started") != -1 ||
                mesg.indexOf("Starting") != -1) {	                  
                StartSituation cbeStartSituation = eventFactory.createStartSituation();
                cbeStartSituation.setReasoningScope("INTERNAL");
                cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
                cbeStartSituation.setSituationQualifier("START INITIATED");
                
                cbeSituation.setCategoryName("StartSituation");
                cbeSituation.setSituationType(cbeStartSituation);
                
                return cbeSituation;
            }
            else if(mesg.indexOf("INITIALIZED") != -1 &&
                   mesg.indexOf("not") == -1 &&
                   mesg.indexOf("NOT") == -1) {
                StartSituation cbeStartSituation = eventFactory.createStartSituation();
                cbeStartSituation.setReasoningScope("INTERNAL");
                cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
                cbeStartSituation.setSituationQualifier("START COMPLETED");
                cbeSituation.setCategoryName("StartSituation");
                cbeSituation.setSituationType(cbeStartSituation);
                
                return cbeSituation;
            }
            else if(mesg.indexOf("Creating") != -1) {
                CreateSituation cbeCreateSituation = eventFactory.createCreateSituation();
                cbeCreateSituation.setReasoningScope("INTERNAL");
                cbeCreateSituation.setSuccessDisposition("SUCCESSFUL");
                cbeSituation.setCategoryName("CreateSituation");
                cbeSituation.setSituationType(cbeCreateSituation);
                
                return cbeSituation;
            }
            else if(mesg.indexOf("Terminating") != -1) {
                StopSituation cbeStopSituation = eventFactory.createStopSituation();
                cbeStopSituation.setReasoningScope("INTERNAL");
                cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
                cbeStopSituation.setSituationQualifier("ABORT INITIATED");
                cbeSituation.setCategoryName("StopSituation");
                cbeSituation.setSituationType(cbeStopSituation);
                
                return cbeSituation;
            }
            else if(mesg.indexOf("not turned on") != -1) {
                FeatureSituation cbeFeatureSituation = eventFactory.createFeatureSituation();
                cbeFeatureSituation.setReasoningScope("INTERNAL");
                cbeFeatureSituation.setFeatureDisposition("NOT AVAILABLE");
                cbeSituation.setCategoryName("FeatureSituation");
                cbeSituation.setSituationType(cbeFeatureSituation);
                
                return cbeSituation;
            }
        } 

        // A blank or null MsgID skips all the ID lists and falls through to the Report situation.
        if(msgID != null && msgID.trim().length() > 0) {

            // Wrapping the id in colons makes each list check match whole entries only. For
            // example, ":12:" cannot match inside ":123:".
            StringBuffer tempMsgID = new StringBuffer(":");
            tempMsgID.append(msgID);
            tempMsgID.append(":");
            msgID = tempMsgID.toString();

            // Each list is built again on every call that reaches it and is read only within this
            // call.
            stSucStartInit = new StringBuffer(); // Successful Start Initiated 
	    stSucStartInit.append(":"); 
	    // StringBuffer.append(int) writes the decimal digits of the value, so each list is
	    // colon-separated decimal text. A MsgID matches only if it is written exactly as one of
	    // those decimal entries.
	    stSucStartInit.append(0x0017);
	    stSucStartInit.append(":"); 
	    stSucStartInit.append(0x001B);
	    stSucStartInit.append(":"); 
	    stSucStartInit.append(0x001E);
	    stSucStartInit.append(":"); 
	    stSucStartInit.append(0x0023);
	    stSucStartInit.append(":");
	    stSucStartInit.append(0x2B40);
	    stSucStartInit.append(":");
	    stSucStartInit.append(0x2B43);
	    stSucStartInit.append(":"); 
	    stSucStartInit.append(0x2B44);
	    stSucStartInit.append(":"); 
	    
            // If the id is found, a successful start-initiated situation is returned. Otherwise
            // the next list is checked.
            if(stSucStartInit.toString().indexOf(msgID) != -1)
            {
                StartSituation cbeStartSituation = eventFactory.createStartSituation();
                cbeStartSituation.setReasoningScope("INTERNAL");
                cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
                cbeStartSituation.setSituationQualifier("START INITIATED");
                cbeSituation.setCategoryName("StartSituation");
                cbeSituation.setSituationType(cbeStartSituation);
            
                return cbeSituation;
            }
        
            stSucStartCom = new StringBuffer(); // Successful Start Completed
        
	    stSucStartCom.append(":"); 
	    stSucStartCom.append(0x0014);
	    stSucStartCom.append(":"); 
	    stSucStartCom.append(0x0024);
	    stSucStartCom.append(":"); 
	    stSucStartCom.append(0x0062);
	    stSucStartCom.append(":"); 
	    stSucStartCom.append(0x2379);
	    stSucStartCom.append(":");
	    stSucStartCom.append(0x4268);
	    stSucStartCom.append(":"); 

            // Each list that follows is checked only after every earlier one has missed, so an id
            // in two lists gets the earlier list's situation.
            if(stSucStartCom.toString().indexOf(msgID) != -1)
            {
                StartSituation cbeStartSituation = eventFactory.createStartSituation();
                cbeStartSituation.setReasoningScope("INTERNAL");
                cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
                cbeStartSituation.setSituationQualifier("START COMPLETED");
                cbeSituation.setCategoryName("StartSituation");
                cbeSituation.setSituationType(cbeStartSituation);
            
                return cbeSituation;
            }

            stUnsucStartInit = new StringBuffer(); // UnSuccessful Start Initiated
       	    stUnsucStartInit.append(":"); 
 	    stUnsucStartInit.append(0x0015);
 	    stUnsucStartInit.append(":"); 
	    stUnsucStartInit.append(0x0055);
	    stUnsucStartInit.append(":");
	    stUnsucStartInit.append(0x0068);
	    stUnsucStartInit.append(":");   
	    stUnsucStartInit.append(0x0869);
	    stUnsucStartInit.append(":");
	    stUnsucStartInit.append(0x1B74);
	    stUnsucStartInit.append(":");
	    stUnsucStartInit.append(0x1B7A);
	    stUnsucStartInit.append(":");
	    stUnsucStartInit.append(0x1B85);
	    stUnsucStartInit.append(":");
	    stUnsucStartInit.append(0x2328);
	    stUnsucStartInit.append(":");
	    stUnsucStartInit.append(0x2B3B);
	    stUnsucStartInit.append(":");
	    stUnsucStartInit.append(0x5DC3);
	    stUnsucStartInit.append(":");

            if(stUnsucStartInit.toString().indexOf(msgID) != -1)
            {
                StartSituation cbeStartSituation = eventFactory.createStartSituation();
                cbeStartSituation.setReasoningScope("INTERNAL");
                cbeStartSituation.setSuccessDisposition("UNSUCCESSFUL");
                cbeStartSituation.setSituationQualifier("START INITIATED");
                cbeSituation.setCategoryName("StartSituation");
                cbeSituation.setSituationType(cbeStartSituation);
            
                return cbeSituation;
            }

            stSucPauseInit = new StringBuffer(); //Successful Pause Initiated

	    stSucPauseInit.append(":"); 
	    stSucPauseInit.append(0x2B07);
	    stSucPauseInit.append(":"); 
	    stSucPauseInit.append(0x2B3C);
	    stSucPauseInit.append(":"); 
	    stSucPauseInit.append(0x2B42);
	    stSucPauseInit.append(":");
	    stSucPauseInit.append(0x3797);
	    stSucPauseInit.append(":");  
	    stSucPauseInit.append(0x3798); 
	    stSucPauseInit.append(":");
	    stSucPauseInit.append(0x37F3);
	    stSucPauseInit.append(":");    
	    stSucPauseInit.append(0x37F5);
	    stSucPauseInit.append(":");     

            if(stSucPauseInit.toString().indexOf(msgID) != -1)
            {
                StopSituation cbeStopSituation = eventFactory.createStopSituation();
                cbeStopSituation.setReasoningScope("INTERNAL");
                cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
                cbeStopSituation.setSituationQualifier("PAUSE INITIATED");
                cbeSituation.setCategoryName("StopSituation");
                cbeSituation.setSituationType(cbeStopSituation);
            
                return cbeSituation;
            }

            stSucStopCom = new StringBuffer(); // Successful Stop Completed
           
	    stSucStopCom.append(":"); 
	    stSucStopCom.append(0x0AD8);
	    stSucStopCom.append(":"); 
	    stSucStopCom.append(0x2B09);
	    stSucStopCom.append(":"); 
	    stSucStopCom.append(0x2B41);
	    stSucStopCom.append(":"); 

            if(stSucStopCom.toString().indexOf(msgID) != -1)
            {
                StopSituation cbeStopSituation = eventFactory.createStopSituation();
                cbeStopSituation.setReasoningScope("INTERNAL");
                cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
                cbeStopSituation.setSituationQualifier("STOP COMPLETED");
                cbeSituation.setCategoryName("StopSituation");
                cbeSituation.setSituationType(cbeStopSituation);
            
                return cbeSituation;
            }

            stUnsucStopInit = new StringBuffer(); // UnSuccessful Stop Initiated
      
	    stUnsucStopInit.append(":"); 
	    stUnsucStopInit.append(0x1B87);
	    stUnsucStopInit.append(":");

            // This list has a single entry and is the only stop case given an EXTERNAL reasoning
            // scope.
            if(stUnsucStopInit.toString().indexOf(msgID) != -1)      
            {
                StopSituation cbeStopSituation = eventFactory.createStopSituation();
                cbeStopSituation.setReasoningScope("EXTERNAL");
                cbeStopSituation.setSuccessDisposition("UNSUCCESSFUL");
                cbeStopSituation.setSituationQualifier("STOP INITIATED");
                cbeSituation.setCategoryName("StopSituation");
                cbeSituation.setSituationType(cbeStopSituation);
            
                return cbeSituation;
            }

            stCreateSucc = new StringBuffer(); //Successful Create
         
	    stCreateSucc.append(":"); 
	    stCreateSucc.append(0x009C);
	    stCreateSucc.append(":"); 
	    stCreateSucc.append(0x009D);
	    stCreateSucc.append(":"); 
	    stCreateSucc.append(0x08A6);
	    stCreateSucc.append(":"); 
	    stCreateSucc.append(0x08A7);
	    stCreateSucc.append(":");   

            if(stCreateSucc.toString().indexOf(msgID) != -1)
            {
                CreateSituation cbeCreateSituation = eventFactory.createCreateSituation();
                cbeCreateSituation.setReasoningScope("INTERNAL");
                cbeCreateSituation.setSuccessDisposition("SUCCESSFUL");
                cbeSituation.setCategoryName("CreateSituation");
                cbeSituation.setSituationType(cbeCreateSituation);
            
                return cbeSituation;
            }

            stSucReqInit = new StringBuffer(); // Successful Request Initiated
      
	    stSucReqInit.append(":"); 
	    stSucReqInit.append(0x37E2);
	    stSucReqInit.append(":");
	    stSucReqInit.append(0x37E3);
	    stSucReqInit.append(":");
	    stSucReqInit.append(0x37E4);
	    stSucReqInit.append(":");
	    stSucReqInit.append(0x9481);
	    stSucReqInit.append(":");  
   
            // Request situations from this list are EXTERNAL, while the unsuccessful request list
            // further down uses INTERNAL.
            if(stSucReqInit.toString().indexOf(msgID) != -1)
            {
                RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
                cbeRequestSituation.setReasoningScope("EXTERNAL");
                cbeRequestSituation.setSuccessDisposition("SUCCESSFUL");
                cbeRequestSituation.setSituationQualifier("REQUEST INITIATED");
                cbeSituation.setCategoryName("RequestSituation");
                cbeSituation.setSituationType(cbeRequestSituation);
            
                return cbeSituation;
            }

            stCreateUnsuc = new StringBuffer(); //UnSuccessful Create

	    stCreateUnsuc.append(":"); 
	    stCreateUnsuc.append(0x0005);
	    stCreateUnsuc.append(":");
	    stCreateUnsuc.append(0x0007);
	    stCreateUnsuc.append(":");   
	    stCreateUnsuc.append(0x0035);
	    stCreateUnsuc.append(":");   
	    stCreateUnsuc.append(0x00B4);
	    stCreateUnsuc.append(":");   
	    stCreateUnsuc.append(0x07D6);
	    stCreateUnsuc.append(":");   
	    stCreateUnsuc.append(0x0802);
	    stCreateUnsuc.append(":");   
	    stCreateUnsuc.append(0x088A);
	    stCreateUnsuc.append(":");   
	    stCreateUnsuc.append(0x0891);
	    stCreateUnsuc.append(":");   
	    stCreateUnsuc.append(0x0892);
	    stCreateUnsuc.append(":");   
	    stCreateUnsuc.append(0x08A4);
	    stCreateUnsuc.append(":");   
	    stCreateUnsuc.append(0x1396);
	    stCreateUnsuc.append(":");   
	    stCreateUnsuc.append(0x2B46);
	    stCreateUnsuc.append(":");   
	    stCreateUnsuc.append(0x2B37);
	    stCreateUnsuc.append(":");   
	    stCreateUnsuc.append(0x3AA2);
	    stCreateUnsuc.append(":");   
	    stCreateUnsuc.append(0x3EE9);
	    stCreateUnsuc.append(":");   
	    stCreateUnsuc.append(0x42D9);
	    stCreateUnsuc.append(":");   
	    stCreateUnsuc.append(0x439F);
	    stCreateUnsuc.append(":");   
	    stCreateUnsuc.append(0x5DC4);
	    stCreateUnsuc.append(":");   
	    stCreateUnsuc.append(0x65A0);
	    stCreateUnsuc.append(":"); 
	    stCreateUnsuc.append(0xAFED);
	    stCreateUnsuc.append(":"); 
	    stCreateUnsuc.append(0x13954);
	    stCreateUnsuc.append(":"); 
	    stCreateUnsuc.append(0xB3B1);
	    stCreateUnsuc.append(":"); 
	    stCreateUnsuc.append(0xB3B2);
	    stCreateUnsuc.append(":"); 
	    stCreateUnsuc.append(0xB3B3);
	    stCreateUnsuc.append(":");   
	    stCreateUnsuc.append(0xAFCD);
	    stCreateUnsuc.append(":");   
	    stCreateUnsuc.append(0x704F1);
	    stCreateUnsuc.append(":");

            if(stCreateUnsuc.toString().indexOf(msgID) != -1)
            {
                CreateSituation cbeCreateSituation = eventFactory.createCreateSituation();
                cbeCreateSituation.setReasoningScope("INTERNAL");
                cbeCreateSituation.setSuccessDisposition("UNSUCCESSFUL");
                cbeSituation.setCategoryName("CreateSituation");
                cbeSituation.setSituationType(cbeCreateSituation);
            
                return cbeSituation;
            }

            stUnsucReqInit = new StringBuffer(); // UnSuccessful Request Initiated
       
	    stUnsucReqInit.append(":"); 
	    stUnsucReqInit.append(0x0011);
	    stUnsucReqInit.append(":"); 
	    stUnsucReqInit.append(0x0043);
	    stUnsucReqInit.append(":"); 
	    stUnsucReqInit.append(0x0049);
	    stUnsucReqInit.append(":"); 
	    stUnsucReqInit.append(0x0057);
	    stUnsucReqInit.append(":"); 
	    stUnsucReqInit.append(0x006D);
	    stUnsucReqInit.append(":"); 
	    stUnsucReqInit.append(0x0708);
	    stUnsucReqInit.append(":"); 
	    stUnsucReqInit.append(0x0835);
	    stUnsucReqInit.append(":"); 
	    stUnsucReqInit.append(0x0836);
	    stUnsucReqInit.append(":"); 
	    stUnsucReqInit.append(0x08AB);
	    stUnsucReqInit.append(":"); 
	    stUnsucReqInit.append(0x0AE5);
	    stUnsucReqInit.append(":"); 
	    stUnsucReqInit.append(0x0B09);
	    stUnsucReqInit.append(":"); 	    	   
	    stUnsucReqInit.append(0x138F);
	    stUnsucReqInit.append(":"); 
	    stUnsucReqInit.append(0x2B0D);
	    stUnsucReqInit.append(":"); 
	    stUnsucReqInit.append(0x2B0F);
	    stUnsucReqInit.append(":"); 
	    stUnsucReqInit.append(0x2B39);
	    stUnsucReqInit.append(":"); 
	    stUnsucReqInit.append(0x2B62);
	    stUnsucReqInit.append(":"); 
	    stUnsucReqInit.append(0x2B66);
	    stUnsucReqInit.append(":"); 
	    stUnsucReqInit.append(0x36C4);
	    stUnsucReqInit.append(":");
	    stUnsucReqInit.append(0x36CE);
	    stUnsucReqInit.append(":"); 	    
	    stUnsucReqInit.append(0x429F);
	    stUnsucReqInit.append(":"); 	    
	    stUnsucReqInit.append(0x439C);
	    stUnsucReqInit.append(":"); 	    
	    stUnsucReqInit.append(0x439D);
	    stUnsucReqInit.append(":"); 	    
	    stUnsucReqInit.append(0x439E);
	    stUnsucReqInit.append(":"); 	    
	    stUnsucReqInit.append(0x6591);
	    stUnsucReqInit.append(":"); 	    
	    stUnsucReqInit.append(0x6594);
	    stUnsucReqInit.append(":"); 	    
	    stUnsucReqInit.append(0x6658);
	    stUnsucReqInit.append(":"); 	    
	    stUnsucReqInit.append(0x665F);
	    stUnsucReqInit.append(":"); 	    
	    stUnsucReqInit.append(0x666C);
	    stUnsucReqInit.append(":"); 	    
	    stUnsucReqInit.append(0x668B);
	    stUnsucReqInit.append(":"); 	    
	    stUnsucReqInit.append(0x7533);
	    stUnsucReqInit.append(":"); 	    
	    stUnsucReqInit.append(0x7536);
	    stUnsucReqInit.append(":"); 	    
	    stUnsucReqInit.append(0x80F8);
	    stUnsucReqInit.append(":"); 	    
	    stUnsucReqInit.append(0x80F9);
	    stUnsucReqInit.append(":"); 	    
	    stUnsucReqInit.append(0x80FA);
	    stUnsucReqInit.append(":"); 	    
	    stUnsucReqInit.append(0x80FC);
	    stUnsucReqInit.append(":"); 	    
	    stUnsucReqInit.append(0x80FD);
	    stUnsucReqInit.append(":"); 	    
	    stUnsucReqInit.append(0x80FE);
	    stUnsucReqInit.append(":"); 	    
 
            if(stUnsucReqInit.toString().indexOf(msgID) != -1)
            {
                RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
                cbeRequestSituation.setReasoningScope("INTERNAL");
                cbeRequestSituation.setSuccessDisposition("UNSUCCESSFUL");
                cbeRequestSituation.setSituationQualifier("REQUEST INITIATED");
                cbeSituation.setCategoryName("RequestSituation");
                cbeSituation.setSituationType(cbeRequestSituation);
            
                return cbeSituation;
            }
        }

        // Fallback when nothing matched: a Report situation whose category is TRACE only when the
        // record's Type was exactly "Trace", and LOG otherwise, including "Flow Trace".
        ReportSituation cbeReportSituation = eventFactory.createReportSituation();
        cbeReportSituation.setReasoningScope("INTERNAL");
	if (msgType != null && msgType.equals("Trace")) {
	    cbeReportSituation.setReportCategory("TRACE");
	} else {
	    cbeReportSituation.setReportCategory("LOG");
	}
	cbeSituation.setCategoryName("ReportSituation");
	cbeSituation.setSituationType(cbeReportSituation);
	
        return cbeSituation;
	
    }
    
    
    
    /**
     * Finds severity depending on the value of msgType
     * @param message associated CBE event
     * @throws LogParserException
     */ 

    public void findSeverity(CommonBaseEvent message) throws LogParserException {

    	try {
    		// msgType is the field parsedata has just set, so this must be called after the Type
    		// tag is parsed. Null or empty leaves the severity unset.
    		if (msgType == null) {
                return;
            }
    		
    		if (msgType.length() == 0) {
    		    return;
    		}

    		// Info, Trace and Flow Trace map to 10, Warning to 30, Error and Internal Error to 50,
    		// and Fatal Error and Internal Fatal Error to 60. Any other type string leaves the
    		// severity unset.
    		if (!msgType.equals("Info") && 
    		        !msgType.equals("Trace") && !msgType.equals("Flow Trace") ) {
    		    
    			if (msgType.equals("Warning")) {
                    message.setSeverity((short) 30);
                } else {
                    
                    if (msgType.equals("Error") || 
                            msgType.equals("Internal Error")) {
                        message.setSeverity((short) 50);
                    } else {
                        
                        if (msgType.equals("Fatal Error") ||
                                msgType.equals("Internal Fatal Error")) {
                            message.setSeverity((short) 60);
    		            }
                    }
                }
    		} else {
                message.setSeverity((short) 10);
    		}

    	} catch (Exception e) {
		    // A failure is reported as an event error, with the field line as the offending text.
		    getExceptionHandler().handleException(e, 
		            LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), 
		            curLineNumber, line);
    	}
    }

    /**
     * Transforms a time stamp to a proper format.
     * @param message associated CBE event
     * @param date the date
     * @throws LogParserException
     */ 
    public void parseDate(CommonBaseEvent message, String date) 
            throws LogParserException 
    {

        // Sample format: 2003/11/11 05:59:14.017
        if(date != null && date.length() != 0) {
            
            // The timestamp is converted with the formatting from the parent class, which relies
            // on the time zone set from the Version line. A null or empty date sets nothing, so
            // the event stays without a creation time.
            String cbetime = getFormattedCreationTime(date);
            
    	    message.setCreationTime(cbetime); //set CreationTime
    	    message.setSequenceNumber(getSequenceNumber(cbetime)); //set SequenceNumber
        }

    }

    /**
     * These static buffers hold the ID lists that createSituation builds again before each check.
     * They start as null and are only read in the call that fills them.
     */
    private static StringBuffer stSucStartCom = null; // Successful Start Completed
    private static StringBuffer stSucStartInit = null; // Successful Start Initiated 
    private static StringBuffer stUnsucStartInit = null; // UnSuccessful Start Initiated
    private static StringBuffer stSucStopCom = null; // Successful Stop Completed
    private static StringBuffer stUnsucStopInit = null; // UnSuccessful Stop Initiated
    private static StringBuffer stSucPauseInit = null; //Successful Pause Initiated
    private static StringBuffer stCreateSucc = null; //Successful Create
    private static StringBuffer stCreateUnsuc = null; //UnSuccessful Create
    private static StringBuffer stSucReqInit = null; // Successful Request Initiated
    private static StringBuffer stUnsucReqInit = null; // UnSuccessful Request Initiated
    
    /**
     * The last line read by parseNext. Both parseNext and the other methods pass it to the
     * exception handler.
     */
    private String line = null;
    /**
     * The Type of the record that parsedata is working on. It is reset for each record and read by
     * findSeverity and createSituation.
     */
    private String msgType = null;
    
}
