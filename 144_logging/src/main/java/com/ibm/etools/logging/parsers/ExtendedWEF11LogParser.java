/*
 * Reads log text that holds ManagementEvent XML elements, written either as a bare tag or with the
 * prefix and local name of WefConstants.MGMT_EVENT_QNAME, and turns each one into a
 * CommonBaseEvent. parseNext builds the text of one element in problemRecord, which can span many
 * lines. When the element closes, createNewMessage parses it with EventFormatter and puts the
 * result in the next messages slot. currentLine carries leftover text between calls, so text after
 * an end tag is scanned on the next pass or call. setConfiguration must run before parseNext,
 * because it creates the buffer and sets the tag-length counters.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.ac.events.extendedwef1_1.ManagementEvent;
import com.ibm.etools.ac.events.extendedwef1_1.exception.FormattingException;
import com.ibm.etools.ac.events.extendedwef1_1.serialization.EventFormatter;

import java.util.Hashtable;

import org.apache.muse.ws.dm.muws.events.WefConstants;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class ExtendedWEF11LogParser extends AbstractLogParser {
    /**
     * Has no closing '>', so it also matches a start tag that carries attributes or namespace
     * declarations.
     */
    private static String WEF_11_FULL_MANAGEMENT_START="<"+WefConstants.MGMT_EVENT_QNAME.getPrefix() + ":" + WefConstants.MGMT_EVENT_QNAME.getLocalPart();
    private static String WEF_11_FULL_MANAGEMENT_END="</"+WefConstants.MGMT_EVENT_QNAME.getPrefix() + ":" + WefConstants.MGMT_EVENT_QNAME.getLocalPart() + ">";
    
    /**
     * Holds the text of the element being built, from the found start tag onward, with no
     * separators between the joined lines.
     */
    private StringBuffer problemRecord;
    /**
     * Holds the part of the last read line that has not been used yet. An empty string means that
     * line is used up, and null means nothing has been read yet or input has ended.
     */
    private String currentLine;
    /**
     * Hold the lengths of whichever tag form, bare or prefixed, matched last, so substring cuts
     * include the whole tag.
     */
    private int startTagLength, endTagLength;
    /**
     * Offset in problemRecord just past the last start tag taken into account, from which nested
     * start tags are searched.
     */
    private int recentStartTagReading;
    /**
     * problemRecordStartFlag stays true from the moment a start tag is found until
     * createNewMessage completes a record.
     */
    private boolean problemRecordStartFlag, emptyManagementTagIdentificationFlag;
    /**
     * This is the default constructor.
     */
    public ExtendedWEF11LogParser() 
    {        
    }
 
    /**
     * This method sets all the necessary configuration parameters needed for the log instance 
     * parsing.
     * @param config
     * @throws LogParserException if error occurs while setting the configuration.
     */
    public void setConfiguration(Hashtable config) throws LogParserException 
    {
        super.setConfiguration(config);
        try
        {
            problemRecord = new StringBuffer();
            // Begins with the lengths of the bare tag form; parseNext resets them to the form it
            // actually matches.
            startTagLength="<ManagementEvent".length();
            endTagLength="</ManagementEvent>".length();
            recentStartTagReading="<ManagementEvent".length()+1;
            problemRecordStartFlag=false;
            emptyManagementTagIdentificationFlag=false;
            problemRecord = new StringBuffer();
        }
        catch (Throwable t)
        {
           // Any failure during setup is passed to the exception handler with a resource message.
           getExceptionHandler().handleException(t,LogParserUtilities.getResourceString("WEFCBE_LOG_PARSER_ERROR_"));
        }
    }
    
    public String getDefaultLocalHostId() 
    {
        return localHostId;
    }
    
    public String getDefaultLocalHostIdFormat() 
    {
        return localHostIdFormat;
    }
    
    /**
     * This method has to check for the end of file and has to take care of aggregating the messages based on the messages 
     * array size.
     * @throws LogParserException if an error occurs while trying to fill the array and 
     * handling the exception.
     */
    public CommonBaseEvent[] parseNext() throws LogParserException 
    {
        // Each call fills the shared messages array again from slot 0.
        arrayIndex = 0;

        
        int indexOfProblemEnd=-1, indexOfProblemStart=-1;
        
        try
        {
            do
            {
                if (currentLine!=null)
                {
                    // The old line is used up, so read the next one; null means end of input and
                    // ends the outer loop.
                    if (currentLine.equals(""))
                    {
                        currentLine = readALine();
                        if (currentLine==null)
                        {
                            break;
                        }
                    }
                    // Each branch below shortens or empties currentLine, so this loop ends once
                    // the line is used up.
                    while (currentLine.length() > 0)
                    {
                        if (!problemRecordStartFlag)
                        {
                           
                            // A tag at the start of the line is tried in the bare form first, then
                            // the prefixed form. Elsewhere in the line, only the bare form is
                            // searched for.
                            if  (currentLine.startsWith("<ManagementEvent"))
                            {
                                indexOfProblemStart=0;
                                startTagLength="<ManagementEvent".length();
                                recentStartTagReading=startTagLength;
                            }
                            else if (currentLine.startsWith(WEF_11_FULL_MANAGEMENT_START))
                            {
                                    indexOfProblemStart=0;
                                    startTagLength=WEF_11_FULL_MANAGEMENT_START.length();
                                    recentStartTagReading=startTagLength;
                            }else
                                indexOfProblemStart=currentLine.indexOf("<ManagementEvent");
                            
                            if (indexOfProblemStart>=0)
                            {
                                problemRecord.replace(0, problemRecord.length(), "");
                                // Text before the tag is kept too. For "ab<ManagementEvent id=1>",
                                // the index is 2 and the length is 16, so the buffer gets
                                // "ab<ManagementEvent" and currentLine becomes " id=1>".
                                problemRecord.append(currentLine.substring(0,
                                        indexOfProblemStart + startTagLength));
                                currentLine = currentLine.substring(indexOfProblemStart
                                        + startTagLength, currentLine.length());
                                problemRecordStartFlag = true;
                            }
                            else
                            {
                                // Text outside a record that has no start tag is dropped.
                                currentLine = "";
                            }
                        }
                        else
                        {
                            if (!emptyManagementTagIdentificationFlag
                                    && (currentLine.indexOf("/>") >= 0))
                            {
                                if (currentLine.indexOf("/>")>=0)
                                {
                                    if (currentLine.indexOf("/>")+1==currentLine.indexOf("/>"))
                                    {
                                        problemRecord.append(currentLine.substring(0,currentLine.indexOf("/>")+1));
                                        currentLine = currentLine.substring(currentLine.indexOf("/>")+1, currentLine.length());  
                                        createNewMessage();
                                        continue;
                                    }                                
                                }
                                else
                                {
                                    emptyManagementTagIdentificationFlag=true; 
                                }
                            }
                            // The bare end tag is tried first, then the prefixed one, and
                            // endTagLength is set to match the one found.
                            indexOfProblemEnd=currentLine.indexOf("</ManagementEvent>");
                            if (indexOfProblemEnd<0)
                            {
                               
                                indexOfProblemEnd=currentLine.indexOf(WEF_11_FULL_MANAGEMENT_END);
                                if (indexOfProblemEnd>-1)
                                {
                                    endTagLength=WEF_11_FULL_MANAGEMENT_END.length();
                                }
                            }
                            else
                                endTagLength="</ManagementEvent>".length();
                            if (indexOfProblemEnd >= 0)
                            {
                                // For "x</ManagementEvent><Man...", the index is 1 and the length
                                // is 18. "x</ManagementEvent>" goes to the buffer, and "<Man..."
                                // stays in currentLine for the next start-tag search.
                                problemRecord.append(currentLine.substring(0,
                                        indexOfProblemEnd + endTagLength));
                                currentLine = currentLine.substring(indexOfProblemEnd
                                        + endTagLength, currentLine.length());
                                indexOfProblemEnd = -1;
                                // Another start tag after the last one taken into account means a
                                // nested ManagementEvent, so this end tag closes the inner
                                // element, not the record.
                                String str = problemRecord.substring(recentStartTagReading,problemRecord.length());
                                int WefStartTagIndex = str.indexOf("<ManagementEvent");
                                if (WefStartTagIndex<0)
                                {
                                    WefStartTagIndex=str.indexOf(WEF_11_FULL_MANAGEMENT_START);
                                    if (WefStartTagIndex>-1)
                                        startTagLength=WEF_11_FULL_MANAGEMENT_START.length();
                                }
                                if (WefStartTagIndex >= 0)
                                {
                                    do
                                    {
                                        // Moves past the nested start tag. For "<ManagementEvent
                                        // a><ManagementEvent b></ManagementEvent>" with offset 16,
                                        // the inner tag is at 3 in str, so the offset becomes
                                        // 16+3+16=35. The loop then breaks without emitting, and
                                        // the record keeps growing.
                                        recentStartTagReading += WefStartTagIndex;
                                        recentStartTagReading = recentStartTagReading + startTagLength;
                                        
                                        if (
                                                problemRecord.substring(recentStartTagReading, problemRecord.length()).indexOf(
                                        "/>") >= 0
                                                && problemRecord.substring(
                                                    recentStartTagReading,
                                                        problemRecord.length()).indexOf("/>") >= 0
                                                && problemRecord.substring(
                                                        recentStartTagReading,
                                                        problemRecord.length()).indexOf("/>") + 1 == problemRecord
                                                                .substring(recentStartTagReading, problemRecord.length())
                                                                .indexOf("/>")
                                                                )
                                        {
                                            recentStartTagReading += problemRecord.substring(recentStartTagReading,
                                                                              problemRecord.length()).indexOf("/>" + 1);
                                            String s = problemRecord.substring(recentStartTagReading, problemRecord.length());
                                            if (s.indexOf("<ManagementEvent") < 0
                                                    && s.indexOf(WEF_11_FULL_MANAGEMENT_START) < 0)
                                            {
                                                createNewMessage();
                                                break;
                                            }
                                        }
                                        else
                                            break;
                                    } while (true);
                                }
                                else
                                {
                                    // No start tag remains after the offset, so every nested
                                    // element has been closed and the record is complete.
                                    createNewMessage();
                                }
                            }
                            else
                            {
                                // No end tag in the rest of the line, so all of it joins the
                                // record and the next line is read.
                                problemRecord.append(currentLine);
                                currentLine="";
                            }
                        }
                    }                
                }              
                else
                {
                    // currentLine is null only before the first read of the stream, so the first
                    // line is fetched here.
                    currentLine = readALine();
                    if (currentLine==null)
                    {
                        break;
                    }                    
                }
            } while (arrayIndex < MessageArraySize && currentLine != null);
            // Reading no lines or producing no records at all is reported through the exception
            // handler.
            if (curLineNumber == 0 || recordCount == 0)
                getExceptionHandler().handleException(
                    LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
        }
        catch (Exception exception)
        {
            getExceptionHandler().handleException(
                exception,
                LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"),
                curLineNumber,currentLine);
        }
        // A call that fills no slot is taken as the end of input.
        if (arrayIndex == 0)
        {
            setEndOfFile();
            return null;
        }
        // if all CBE slots are not filled, and there is no
        // more to do set CBE to null, but return what we
        // have so far.
        //
        for (int i = arrayIndex; i < MessageArraySize; i++)
            messages[i] = null;
        // Unused slots were set to null above. The same array object is returned on every call, so
        // callers must use it before calling again.
        return messages;
    }

    /**
     * Parses the buffered text as one canonical ManagementEvent, converts it to a CommonBaseEvent
     * in slot arrayIndex, and then clears the record state. The reset steps run only if conversion
     * succeeds; a failure goes to the exception handler.
     */
    private void createNewMessage() throws LogParserException, FormattingException
    {
        try
        {
            ManagementEvent mEvent=EventFormatter.eventsFromCanonicalXML(problemRecord.toString(),false);
            messages[arrayIndex]=EventFormatter.toCommonBaseEvent(mEvent);
            arrayIndex++;
            recordCount++;
            problemRecordStartFlag = false;
            problemRecord.replace(0, problemRecord.length(), "");
            // The next record's nested-tag search starts just past a start tag of the length last
            // matched.
            recentStartTagReading = startTagLength;
            emptyManagementTagIdentificationFlag = false;
        }
        catch (Exception e)
        {
            getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"),curLineNumber,currentLine);
        }
    }

    /**
     * This method returns the name of this parser.
     */
    public String getName()
    {
        return "WSDM Event adapter"; //$NON-NLS-1$
    }

    /**
     * This method returns the version of this parser.
     */
    public String getVersion()
    {
        return "1.0"; //$NON-NLS-1$
    }      
}
