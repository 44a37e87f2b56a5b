/*
 * Turns formatted z/OS component trace output for SYSXCF into Common Base Events, returned in
 * batches of MessageArraySize. parseNext moves through lines with reachedFirstLineOfHeader, which
 * spots data lines and, along the way, handles title, "**" date and "--" rule lines and sets one
 * of three mode flags. In long mode parseRecTypeLong gathers the lines that follow into
 * m_sbMessage; in short and tally mode only the inherited parseValues runs on the single line.
 * createMessage then fills the event at arrayIndex, and preParse must run first because it creates
 * m_sbMessage and reads the first line.
 */
package com.ibm.etools.logging.parsers;

import java.util.Date;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class CTraceSYSXCFParser extends CTraceBaseParser
{

    /**
     * Mode flags set by the last COMPONENT TRACE title line, each title clearing the other two;
     * while all three are false no line counts as a data line.
     */
    private boolean LINE_TYPE_SHORT;
    private boolean LINE_TYPE_LONG;
    private boolean LINE_TYPE_TALLY;
    private String m_strDateString;
    private String m_strCreationTime;
    /**
     * Set when a call returns a full batch; the next parseNext call checks it before scanning.
     */
    private boolean m_bFunctionReturned;
    /**
     * Text of the current long-format record, with a line separator after each appended line;
     * emptied after every record.
     */
    public StringBuffer m_sbMessage;
    private Situation situation = null;

    public void preParse()
        throws LogParserException
    {
        // The base setup runs first; the first line is then read so parseNext starts with
        // currentLine filled, and all per-file state is cleared.
        super.preParse();
        prevLine = originalLine;
        currentLine = readNextLine();
        originalLine = currentLine;
        m_bFunctionReturned = false;
        m_sbMessage = new StringBuffer();
        LINE_TYPE_SHORT = false;
        LINE_TYPE_LONG = false;
        LINE_TYPE_TALLY = false;
        m_strBaseTimeString = "";
        m_strDateString = "";
    }

    public String[] getDefaultDateFormats()
    {
        return (new String[]{"MM/dd/yyyy HH:mm:ss.S"});
    }

    public CommonBaseEvent[] parseNext()
        throws LogParserException
    {
        CommonBaseEvent temp[] = (CommonBaseEvent[])null;
        arrayIndex = 0;
        try
        {
            if (m_bFunctionReturned)
                readNextLine();
            // Skips to the first data line; header, date and title lines passed on the way are
            // processed as a side effect.
            for (; currentLine != null && !reachedFirstLineOfHeader(); readNextLine());
            // If the scan ran out of lines, one more read is tried before giving up; a null line
            // still ends the loop below at once.
            if (currentLine == null)
            {
                currentLine = readNextLine();
                for (; currentLine != null && !reachedFirstLineOfHeader(); currentLine = readNextLine());
            }
label0:
            do
            {
                if (currentLine == null)
                    break;
                // A long record spans several lines: parseRecTypeLong reads on until the next data
                // line, which stays in currentLine for the next pass.
                if (LINE_TYPE_LONG)
                {
                    if (1 != parseRecTypeLong(currentLine))
                    {
                        resetRecordBuffers();
                        continue;
                    }
                    if (1 != createMessage())
                    {
                        resetRecordBuffers();
                        continue;
                    }
                    resetRecordBuffers();
                    arrayIndex++;
                    recordCount++;
                    if (arrayIndex == MessageArraySize)
                    {
                        m_bFunctionReturned = true;
                        arrayIndex = 0;
                        return messages;
                    }
                    continue;
                }
                // Short and tally records take one line each.
                if (!LINE_TYPE_TALLY && !LINE_TYPE_SHORT)
                    continue;
                super.parseValues(currentLine);
                if (1 != createMessage())
                {
                    resetRecordBuffers();
                    continue;
                }
                resetRecordBuffers();
                arrayIndex++;
                recordCount++;
                if (arrayIndex == MessageArraySize)
                {
                    m_bFunctionReturned = true;
                    arrayIndex = 0;
                    return messages;
                }
                // Moves past the consumed line to the next data line, or to the end of input,
                // which the outer loop then detects.
                do
                {
                    if (currentLine == null)
                        continue label0;
                    currentLine = readNextLine();
                } while (currentLine != null && !reachedFirstLineOfHeader());
            } while (true);
            // Reported when no line was read or no event was built, e.g. for input without any
            // COMPONENT TRACE title.
            if (curLineNumber == 0L || recordCount == 0)
                getExceptionHandler().handleException(LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
        }
        catch (Throwable throwable)
        {
            getExceptionHandler().handleException(throwable, LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"), curLineNumber, currentLine);
        }
        // A partly filled batch is returned with its unused tail nulled, so events from the
        // previous batch are not reported again; an empty batch marks end of file and yields null.
        if (arrayIndex != 0)
        {
            for (int i = arrayIndex; i < MessageArraySize; i++)
                messages[i] = null;

            temp = messages;
            return temp;
        }
        temp = (CommonBaseEvent[])null;
        setEndOfFile();
        return temp;
    }

    public int parseRecTypeLong(String line)
        throws LogParserException
    {
        try
        {
            // The first line holds the column values; the lines after it, up to the next data
            // line, are message text.
            parseValues(line);
            do
            {
label0:
                {
                    if (currentLine != null)
                    {
                        currentLine = readNextLine();
                        // Non-data lines come back false after any header handling and are kept as
                        // text unless they start with "--" or are blank.
                        if (!reachedFirstLineOfHeader())
                            break label0;
                    }
                    return 1;
                }
                if (!currentLine.startsWith("--") && !currentLine.trim().equals(""))
                {
                    m_sbMessage.append(currentLine);
                    m_sbMessage.append(LogParserConstants.LINE_SEPARATOR);
                }
            } while (true);
        }
        catch (Exception e)
        {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("CTRC_SYSXCF_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
        }
        return -1;
    }

    public int createMessage()
        throws LogParserException
    {
        try
        {
            // Event objects are reused across batches; init clears a reused one before it is
            // filled again.
            if (messages[arrayIndex] == null)
                messages[arrayIndex] = eventFactory.createCommonBaseEvent();
            messages[arrayIndex].init();
            messages[arrayIndex].setGlobalInstanceId(Guid.generate());
            messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
            messages[arrayIndex].getSourceComponentId().init();
            messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);
            messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
            messages[arrayIndex].getSourceComponentId().setComponentType("IBMMVS");
            messages[arrayIndex].getSourceComponentId().setComponent("z/OS");
            messages[arrayIndex].getSourceComponentId().setSubComponent("SYSXCF");
            messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName");
            messages[arrayIndex].getSourceComponentId().setExecutionEnvironment("zOS");
            messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
            messages[arrayIndex].getMsgDataElement().init();
            messages[arrayIndex].getMsgDataElement().setMsgId("");
            createExtElements(messages[arrayIndex]);
            // Text longer than 1024 characters is cut to 1024 for msg, with the whole text in an
            // extended data element named message; blank text leaves msg unset.
            if (m_sbMessage.toString().length() > 1024)
            {
                messages[arrayIndex].setMsg(trimAll(m_sbMessage.toString(), " ").substring(0, 1024));
                messages[arrayIndex].addExtendedDataElement(createStringEDE("message", trimAll(m_sbMessage.toString(), " ")));
            } else
            if (!m_sbMessage.toString().trim().equals(""))
                messages[arrayIndex].setMsg(trimAll(m_sbMessage.toString(), " "));
            // A blank base time is replaced by "00:00:00:000000"; it has no ".", so
            // findCreationTime adds no sub-millisecond fraction for it.
            if (trimAll(m_strBaseTimeString, " ").equals(""))
                m_strCreationTime = (new StringBuffer(String.valueOf(m_strDateString))).append(" ").append("00:00:00:000000").toString();
            else
                m_strCreationTime = (new StringBuffer(String.valueOf(m_strDateString))).append(" ").append(m_strBaseTimeString).toString();
            messages[arrayIndex].setCreationTime(findCreationTime(m_strCreationTime).toString());
            messages[arrayIndex].setSeverity(parseMsgIdAndSeverity());
            situation = createSituation(null);
            messages[arrayIndex].setSituation(situation);
        }
        catch (Exception exception)
        {
            getExceptionHandler().handleException(exception, LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"), curLineNumber, currentLine);
        }
        return 1;
    }

    /**
     * Builds an INTERNAL TRACE report situation; the line argument is not read, so every event
     * gets the same kind of situation.
     */
    private Situation createSituation(String line)
    {
        Situation cbeSituation = eventFactory.createSituation();
        ReportSituation cbeReportSituation = eventFactory.createReportSituation();
        cbeReportSituation.setReasoningScope("INTERNAL");
        cbeReportSituation.setReportCategory("TRACE");
        cbeSituation.setCategoryName("ReportSituation");
        cbeSituation.setSituationType(cbeReportSituation);
        return cbeSituation;
    }

    private short parseMsgIdAndSeverity()
    {
        return 10;
    }

    public void resetRecordBuffers()
    {
        // Empties the buffer in place so one StringBuffer serves every record; it must already
        // exist from preParse.
        m_sbMessage.delete(0, m_sbMessage.length());
    }

    private boolean UpdateDateString(String line)
        throws LogParserException
    {
        try
        {
            // Keeps the part after the first space, with trimAll applied before and after; if
            // there is no space, substring(-1) throws, the error is reported and false returned,
            // leaving the first trimAll result in m_strDateString.
            m_strDateString = trimAll(line, " ");
            m_strDateString = m_strDateString.substring(m_strDateString.indexOf(" "), m_strDateString.length());
            m_strDateString = trimAll(m_strDateString, " ");
            return true;
        }
        catch (Exception e)
        {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("CTRC_SYSXCF_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
        }
        return false;
    }

    private int parseHeader()
        throws LogParserException
    {
        try
        {
            // Reads on after a title line: "**" lines update the date, other lines are skipped,
            // and the first "--" line goes with prevLine to parseHaeaders and ends the header. At
            // end of input the null line makes startsWith throw, which is reported and gives -1.
            while (currentLine != null)
            {
                currentLine = readNextLine();
                if (currentLine.startsWith("**"))
                {
                    UpdateDateString(currentLine);
                    continue;
                }
                if (currentLine.startsWith("--"))
                {
                    parseHaeaders(currentLine, prevLine, " ");
                    return 1;
                }
            }
            return 1;
        }
        catch (Exception e)
        {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("CTRC_SYSXCF_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
        }
        return -1;
    }

    /**
     * Returns true only for a data line: non-blank, not starting with a space, met after a title
     * has chosen a mode, and not a "--", "**", "COMP(" or title line. Those lines return false
     * after their side effects; title lines also run parseHeader, which leaves currentLine on the
     * following "--" line. A null currentLine throws, is reported, and gives false.
     */
    public boolean reachedFirstLineOfHeader()
        throws LogParserException
    {
        try
        {
            if (currentLine.startsWith("--"))
            {
                parseHaeaders(currentLine, prevLine, " ");
                return false;
            }
            if (currentLine.startsWith("**"))
            {
                UpdateDateString(currentLine);
                return false;
            }
            if (currentLine.startsWith("COMP("))
                return false;
            // FULL and SUMMARY titles both select the multi-line long layout.
            if (currentLine.startsWith("COMPONENT TRACE FULL FORMAT"))
            {
                LINE_TYPE_LONG = true;
                LINE_TYPE_SHORT = false;
                LINE_TYPE_TALLY = false;
                parseHeader();
                return false;
            }
            if (currentLine.startsWith("COMPONENT TRACE SUMMARY FORMAT"))
            {
                LINE_TYPE_LONG = true;
                LINE_TYPE_SHORT = false;
                LINE_TYPE_TALLY = false;
                parseHeader();
                return false;
            }
            if (currentLine.startsWith("COMPONENT TRACE SHORT FORMAT"))
            {
                LINE_TYPE_LONG = false;
                LINE_TYPE_SHORT = true;
                LINE_TYPE_TALLY = false;
                parseHeader();
                return false;
            }
            if (currentLine.startsWith("COMPONENT TRACE TALLY REPORT"))
            {
                LINE_TYPE_LONG = false;
                LINE_TYPE_SHORT = false;
                LINE_TYPE_TALLY = true;
                parseHeader();
                return false;
            }
            if ((!LINE_TYPE_LONG && !LINE_TYPE_SHORT && !LINE_TYPE_TALLY) || currentLine.startsWith(" ") || currentLine.trim().equals(""))
                return false;
            return true;
        }
        catch (Exception e)
        {
            getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("CTRC_SYSXCF_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
        }
        return false;
    }

    private String findCreationTime(String creationTimeString)
        throws LogParserException
    {
        double nanoSec = 0.0D;
        creationTimeString.trim();
        PrintOnConsole((new StringBuffer()).append(creationTimeString.indexOf(".")).append("##").append(creationTimeString.length()).toString());
        try
        {
            // Only a "." exactly seven characters from the end, i.e. six fraction digits, is
            // split: "... 12:34:56.123456" gives nanoSec 0.123456 and is cut to "...
            // 12:34:56.123", leaving milliseconds for getCreationTime. Any other form keeps
            // nanoSec at 0.
            if (creationTimeString.indexOf(".") >= 0 && creationTimeString.indexOf(".") == creationTimeString.length() - 7)
            {
                nanoSec = Double.parseDouble(creationTimeString.substring(creationTimeString.length() - 7, creationTimeString.length()));
                creationTimeString = creationTimeString.substring(0, creationTimeString.length() - 3);
            }
        }
        catch (Exception ex)
        {
            getExceptionHandler().handleException(ex, LogParserUtilities.getResourceString("CTRC_SYSXCF_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
        }
        Date date = getCreationTime(creationTimeString);
        String cbeTime = getFormattedCreationTime(date.getTime(), nanoSec);
        return cbeTime;
    }
}
