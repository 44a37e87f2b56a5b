/*
 * Reads a directory server error log line by line and turns each dated entry into a Common Base
 * Event. parseNext trims each line and offers it to two header detectors, one for the
 * fixed-position "MMM dd HH:mm:ss yyyy" layout and one for the slash-dated layouts. A matching
 * detector stores the entry's creation time in creationTimeString and appends its message text to
 * extendedMsgBuffer. createMessageEntry then builds an event from that shared state in the next
 * messages slot, with a situation picked by keyword matching, and empties the buffer. Undated
 * lines collect in the buffer and are taken by the next event built. Events return in batches of
 * up to MessageArraySize, and a call that builds none marks end of file.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.utilities.GStringTokenizer;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class ITDSV52ErrorLogParser extends AbstractLogParser
{
    /**
     * Trimmed text of the line being processed; the detectors read it, and the exception handler
     * gets it as context.
     */
    private String currentLine;
    /**
     * Set by a header detector and consumed by createMessageEntry, which clears it so no later
     * entry reuses the same time.
     */
    private String creationTimeString = null;
    
    /**
     * Message text for the event being assembled. resetBuffer empties it in place, so this one
     * object lives for the whole parser.
     */
    private StringBuffer extendedMsgBuffer;
    /**
     * Reused tokenizer; each call to isSecondOrThirdCreationTimeMessage re-tokenizes the current
     * line into it.
     */
    private GStringTokenizer strTok = new GStringTokenizer();

   
    public ITDSV52ErrorLogParser()
    {
        extendedMsgBuffer =new StringBuffer() ;        
    }   
    
    public String getVersion()
    {
        return "5.1.2"; //$NON-NLS-1$
    }

    public String getName()
    {
        return "IBM Tivoli Directory Server Error Log"; //$NON-NLS-1$
    }

    public String [] getDefaultDateFormats()
    {
        // The first pattern matches the layout checked by isFirstCreationTimeMessage; the other
        // two are the 12-hour and 24-hour slash layouts that isSecondOrThirdCreationTimeMessage
        // accepts.
        String[] formats = {"MMM dd HH:mm:ss yyyy", "MM/dd/yy hh:mm:ss aa" ,"MM/dd/yy HH:mm:ss" }; //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$
        return formats;
    }
    
    public CommonBaseEvent [] parseNext() throws LogParserException
    {   
    	CommonBaseEvent [] temp = null;

        // Each call fills the batch from slot 0 again, overwriting events returned by the previous
        // call.
        arrayIndex=0;
        boolean pass;
            
        try
        {           
            while((currentLine = readALine()) != null)
            {                                    
                // Blank lines are skipped before any detector runs, so they never reach the buffer
                // or recordCount.
                currentLine = currentLine.trim();                
                if(currentLine.length() == 0)
                    continue;
                
                // Both detectors have side effects. On a match they have already stored the time
                // and appended the text before this branch runs. The fixed-position layout is
                // tried first; the slash layouts are tried only when it fails.
                if(isFirstCreationTimeMessage())  
                {
                    if(filterExitClassInstance != null)
                    {
                        try
                        {
                            // The filter runs after the detector stored its data. A rejected line
                            // skips createMessageEntry and recordCount, but its text and time stay
                            // in the buffer and field.
                            pass = filterExitClassInstance.filter(currentLine);
                            if(!pass)
                            	continue;
                        }
                        catch(AdapterException exc)
                        {
                            // This is thrown inside the outer try, so the catch at the end of the
                            // method passes it to the exception handler.
                            throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", curLine));       //$NON-NLS-1$              
                        }
                    }
                    createMessageEntry();
                }
                else if(isSecondOrThirdCreationTimeMessage())  
                {
                    if(filterExitClassInstance != null)
                    {
                        try
                        {
                            pass = filterExitClassInstance.filter(currentLine);
                            if(!pass)
                            	continue;
                        }
                        catch(AdapterException exc)
                        {
                            throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", curLine));       //$NON-NLS-1$              
                        }
                    }
                    createMessageEntry();
                }
                else
                    extendedMsgBuffer.append(currentLine);                
                    
                // Counts header and continuation lines alike. Lines rejected by the filter never
                // get here.
                recordCount++;
    
                // A full batch is returned at once, and the remaining lines are left for the next
                // call.
                if(arrayIndex == MessageArraySize)
                {
                    arrayIndex = 0;
                    return messages;
                }
            }         
           
            // Reports an error when no line was read at all, or none got past the blank-line and
            // filter checks.
            if(curLineNumber == 0 || recordCount==0)
                getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$
            
            // Text still buffered after the last line, such as trailing continuation lines,
            // becomes one more event.
            if (extendedMsgBuffer.length()>0)
                createMessageEntry();
        }
        catch(Exception e)
        {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine); //$NON-NLS-1$
        }    
                
        // Partial batch: slots past the last filled one are nulled so events from an earlier batch
        // are not returned again. With a size of 10 and 3 filled, slots 3 to 9 become null.
        if(arrayIndex != 0)
        { 
            for (int i = arrayIndex; i < MessageArraySize; i++)
                messages[i] = null;
            
            temp =messages;                       
            return temp;                          
        }
        // Returns null only when this call built nothing, and flags end of file for the caller.
        temp = null;              
        setEndOfFile();
        return temp;
    }
    
    /**
     * Builds one event from the stored creation time and the buffered text in slot arrayIndex. If
     * handleException returns after a failure, the slot is not counted and the buffer is not
     * cleared.
     */
    private void createMessageEntry() throws LogParserException
    { 
        StringBuffer tempSB=null;
        
        try
        {
            // Slot objects are reused between batches; init() resets the reused event before it is
            // filled again.
            if(messages[arrayIndex] == null )
                messages[arrayIndex] = eventFactory.createCommonBaseEvent();

            messages[arrayIndex].init();   
            messages[arrayIndex].setGlobalInstanceId(Guid.generate());   
            
            messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
            messages[arrayIndex].getSourceComponentId().init();
            
            // With no creation time pending, the event is left without a creation time or sequence
            // number.
            if(creationTimeString != null)
            {                
                messages[arrayIndex].setCreationTime(creationTimeString);
                messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTimeString));
                creationTimeString = null;
            }
            
            messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
            messages[arrayIndex].getMsgDataElement().init();
            messages[arrayIndex].getMsgDataElement().setMsgId("");
            
            // Long text is split. With 1500 buffered characters, msg gets the first 1024 and the
            // full 1500 go into a "message" extended data element.
            if(extendedMsgBuffer .length() > 1024)
            {
                tempSB = new StringBuffer(extendedMsgBuffer.substring(0,1024));                
                messages[arrayIndex].setMsg(tempSB.toString());
                tempSB = new StringBuffer(extendedMsgBuffer.toString());
                messages[arrayIndex].addExtendedDataElement(createStringEDE("message", tempSB.toString()));
            }
            else
            {  
                tempSB = new StringBuffer(extendedMsgBuffer.toString());
                messages[arrayIndex].setMsg(tempSB.toString());
            }
            messages[arrayIndex].getSourceComponentId().setComponent("IBM Tivoli Directory Server"); //$NON-NLS-1$
            messages[arrayIndex].getSourceComponentId().setComponentType("DirectoryServer"); //$NON-NLS-1$
            messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName"); //$NON-NLS-1$                           
            // Location values come from fields of the superclass, the same for every event.
            messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
            messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);
            messages[arrayIndex].getSourceComponentId().setSubComponent("Unknown"); //$NON-NLS-1$
            // The situation is taken from the full buffered text, not the truncated msg, and must
            // be read before the buffer is cleared below.
            messages[arrayIndex].setSituation(detectSituation(extendedMsgBuffer.toString()));       
            resetBuffer(extendedMsgBuffer);                  
            // Advanced only after every field is set, so the slot counts only if building it
            // succeeded.
            arrayIndex++;
        }
        catch (Exception e)
        {
            // The line number and current line give the handler context for the entry that failed.
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, currentLine); //$NON-NLS-1$
        }        
    }
    
    /**
     * Checks run in a fixed order and the first match wins. The matches are case-sensitive, which
     * is why some words are tested in two cases.
     */
    private Situation detectSituation(String message) throws LogParserException
    {        
        Situation cbeSituation = eventFactory.createSituation();
        try
        {       
            if (message.trim().length() >0 )
            {
                // A message with any of these words counts as a started startup. "initialized" is
                // tested here, so "Failed to initialize X" is not caught by this test and goes on
                // to the later checks.
                if((message.indexOf("starting")>= 0) || (message.indexOf("Starting")   >= 0) || message.indexOf("initialized") >= 0) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                {
                    StartSituation cbeStartSituation =  eventFactory.createStartSituation();
                    cbeStartSituation.setReasoningScope("INTERNAL");
                    cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
                    cbeStartSituation.setSituationQualifier("START INITIATED");             
                    cbeSituation.setCategoryName("StartSituation");
                    cbeSituation.setSituationType(cbeStartSituation);
                }
                else if((message.startsWith("Plugin")&& message.indexOf("successfully loaded") >= 0) || ((message.indexOf("configuration")   >= 0) &&  (message.indexOf("changed") >= 0)))
                {
                    // Reached for "Plugin ... successfully loaded" messages, or text with both
                    // "configuration" and "changed".
                    ConfigureSituation cbeConfigureSituation =  eventFactory.createConfigureSituation();
                    cbeConfigureSituation.setReasoningScope("INTERNAL");
                    cbeConfigureSituation.setSuccessDisposition("SUCCESSFUL");               
                    cbeSituation.setCategoryName("ConfigureSituation");
                    cbeSituation.setSituationType(cbeConfigureSituation);  
                }
                else if(( message.startsWith("Failed to initialize")))
                {
                    // Only messages that begin with this phrase and contain none of the earlier
                    // keywords get the unsuccessful start disposition.
                    StartSituation cbeStartSituation =  eventFactory.createStartSituation();
                    cbeStartSituation.setReasoningScope("INTERNAL");
                    cbeStartSituation.setSuccessDisposition("UNSUCCESSFUL");
                    cbeStartSituation.setSituationQualifier("START INITIATED");             
                    cbeSituation.setCategoryName("StartSituation");
                    cbeSituation.setSituationType(cbeStartSituation);
                }                
                else if((message.indexOf("Started")>= 0) || message.indexOf("started") >= 0 )
                {
                    // "Server starting" was already matched above as START INITIATED, so only text
                    // with "Started" or "started" and none of the earlier words gets START
                    // COMPLETED.
                    StartSituation cbeStartSituation =  eventFactory.createStartSituation();
                    cbeStartSituation.setReasoningScope("INTERNAL");
                    cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
                    cbeStartSituation.setSituationQualifier("START COMPLETED");
                    cbeSituation.setCategoryName("StartSituation");
                    cbeSituation.setSituationType(cbeStartSituation);
                }
                else if(message.indexOf("requested") >= 0 )
                {
                    // Any remaining text containing "requested", e.g. "Shutdown requested",
                    // becomes a completed request.
                    RequestSituation cbeRequestSituation =  eventFactory.createRequestSituation();
                    cbeRequestSituation.setReasoningScope("INTERNAL");
                    cbeRequestSituation.setSuccessDisposition("SUCCESSFUL");
                    cbeRequestSituation.setSituationQualifier("REQUEST COMPLETED");
                    cbeSituation.setCategoryName("RequestSituation");
                    cbeSituation.setSituationType(cbeRequestSituation);
                }
                else if( (message.startsWith("Terminating server")) || (message.indexOf("terminating server.") >= 0 ))
                {
                    // Matches a leading "Terminating server" or the lowercase phrase with a
                    // trailing period anywhere in the text.
                    StopSituation cbeStopSituation =  eventFactory.createStopSituation();
                    cbeStopSituation.setReasoningScope("INTERNAL");
                    cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
                    cbeStopSituation.setSituationQualifier("STOP INITIATED");             
                    cbeSituation.setCategoryName("StopSituation");
                    cbeSituation.setSituationType(cbeStopSituation);
                }               
                else
                {
                    // Text that matches no keyword is reported as a plain log entry.
                    ReportSituation cbeReportSituation =  eventFactory.createReportSituation();
                    cbeReportSituation.setReasoningScope("INTERNAL");
                    cbeReportSituation.setReportCategory("LOG");
                    cbeSituation.setCategoryName("ReportSituation");
                    cbeSituation.setSituationType(cbeReportSituation);                    
                }
            }
            else
            {
                // Empty or whitespace-only text, such as an entry from a header with no message,
                // gets the same report situation.
                ReportSituation cbeReportSituation =  eventFactory.createReportSituation();
                cbeReportSituation.setReasoningScope("INTERNAL");
                cbeReportSituation.setReportCategory("LOG");
                cbeSituation.setCategoryName("ReportSituation");
                cbeSituation.setSituationType(cbeReportSituation);                    
            }
                       
        }
        catch(Exception e)
        {
            // If handleException returns, the situation comes back without a situation type set.
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("ITDS_ERROR_LOG_CREATE_SITUATION_ERROR_"), curLineNumber, currentLine); //$NON-NLS-1$
        }
        
        return cbeSituation;
    }
    
    /**
     * Clears the contents but keeps the same object, so fields that reference it stay valid. A
     * null argument is ignored.
     */
    public void resetBuffer(StringBuffer data)
    {      
        if(data != null)
        {
            data.replace(0,data.length(),"");
        }
    }
    
    /**
     * Matches headers such as "Jan 05 13:45:10 2004 Server started" by checking fixed positions:
     * spaces at 3, 6, 15 and 20, and colons at 9 and 12. Requiring more than 20 characters keeps
     * charAt(20) in range.
     */
    private boolean isFirstCreationTimeMessage() throws LogParserException
    {
        boolean result = false;
        String line = currentLine.trim();
        try
        {     
            if (line.length()>20 && line.charAt(3) == ' ' && line.charAt(6) == ' ' && line.charAt(9) == ':' && line.charAt(12) == ':' &&  line.charAt(15) == ' ' && line.charAt(20) == ' ') 
            {               
                // When a creation-time filter is set, the time comes from the filter helper
                // instead of the line.
                if(sensorFilterExitHelper.isCreationTimeFilterSet())             
                    creationTimeString = sensorFilterExitHelper.getCurrentEventCreationTime();                
                else
                {
                    String dateString = currentLine.substring(0, 20).trim();
                    creationTimeString = getFormattedCreationTime(dateString);  
                }
                            
                // The message always starts after position 20, even when the filter supplied the
                // time. In the example above it is "Server started".
                String messageString = currentLine.substring(20).trim();     
                extendedMsgBuffer.append(messageString);               
                result = true;         
            }
            else
                result = false;
                                               
        }
        catch(Exception e)
        {
            result = false;
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine); //$NON-NLS-1$
        }
        
        return result;       
    }

    /**
     * Matches slash-dated headers whose first space-separated token contains "/" and whose second
     * contains ":". At least four tokens are needed, so a bare date and time with no message is
     * rejected.
     */
    private boolean isSecondOrThirdCreationTimeMessage() throws LogParserException
    {        
        boolean result = false;
        int messageIndex = 0;
 
        try
        {
             strTok.tokenize(currentLine, new String(" "));
             
             if( strTok.size() > 3 && ((String) strTok.get(0)).indexOf("/") >= 0 && ((String) strTok.get(1)).indexOf(":") >= 0 )
             {                              
                 // A two-character third token is the AM/PM marker, so the message starts at the fourth token
                 if (((String) strTok.get(2)).length()== 2)
                 {
                     if(sensorFilterExitHelper.isCreationTimeFilterSet())             
                         creationTimeString = sensorFilterExitHelper.getCurrentEventCreationTime();                     
                     else
                     {   
                         // "01/05/04 01:45:10 PM Server started" tokenizes to a date, a time,
                         // "PM", then "Server". The date is the text before the first occurrence
                         // of "Server". Because indexOf finds the first occurrence, the token must
                         // not also appear earlier in the date.
                         messageIndex = currentLine.indexOf((String) strTok.get(3));
                         String dateString = currentLine.substring(0, messageIndex).trim();
                         creationTimeString = getFormattedCreationTime(dateString);                                         
                     }
                 }
                 else
                 {
                     if(sensorFilterExitHelper.isCreationTimeFilterSet())             
                         creationTimeString = sensorFilterExitHelper.getCurrentEventCreationTime();                     
                     else
                     {
                         // For "01/05/04 13:45:10 Server started", the third token "Server" begins
                         // the message. A 24-hour line whose message starts with a two-character
                         // word goes to the branch above instead.
                         messageIndex = currentLine.indexOf((String) strTok.get(2));
                         String dateString = currentLine.substring(0, messageIndex).trim();
                         creationTimeString = getFormattedCreationTime(dateString); 
                     }
                 }
                 
                 // When the filter supplied the time, messageIndex is still 0, so the whole line,
                 // date included, becomes the message text.
                 String messageString = currentLine.substring(messageIndex).trim();     
                 extendedMsgBuffer.append(messageString);               
                 result = true;   
             }
                 
            
        }
        catch(Exception e)
        {
            result = false;
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine); //$NON-NLS-1$
        } 
        
        return result;  
    }  
}
