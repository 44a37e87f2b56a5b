/*
 * Reads an Apache Tomcat Catalina log and turns each record into a Common Base Event, returned in
 * batches of MessageArraySize. getLogRecord groups lines into records: a line containing both "["
 * and "]: " starts one, later non-blank lines are appended, and the next record's start line is
 * held in nextLine for the following call. createMessage splits each record at its first "]: "
 * into an object name and message text, and times it with the date that setConfiguration took from
 * the file name.
 */
package com.ibm.etools.logging.parsers;

import java.io.File;
import java.util.Hashtable;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

public class CatalinaLogParser extends AbstractLogParser
{

    /**
     * Date text from the file name; every event's creation time is built from it.
     */
    private String logFileDate = "";
    /**
     * Lookahead: the start line of the next record, read while finishing the previous one.
     */
    private String nextLine = null;
    private String currentLine = "";

    public void setConfiguration(Hashtable hashtable)
        throws LogParserException
    {
        super.setConfiguration(hashtable);
        try
        {
            String strFilePath = (String)hashtable.get("file_path");
            File file = new File(strFilePath);
            String strFileName = file.getName();
            // Only names with a "-" give a date, the text between the first and last ".":
            // "catalina.A-B.log" gives "A-B". A missing file_path, or a name with a "-" but only
            // one ".", makes this throw, which becomes a LogParserException.
            if (strFileName.indexOf("-") != -1)
            {
                logFileDate = strFileName.substring(strFileName.indexOf(".") + 1, strFileName.lastIndexOf("."));
            }
        }
        catch (Throwable throwable)
        {
            throw new LogParserException("Log Parser Error");
        }
    }

    public CommonBaseEvent[] parseNext()
        throws LogParserException
    {
        try
        {
            arrayIndex = 0;
            // A failed record leaves arrayIndex unchanged, so the next record rebuilds that slot.
            while ((currentLine = getLogRecord()) != null)
            {
                if (currentLine.trim().length() == 0)
                {
                    continue;
                }

                if (createMessage(currentLine) != 1)
                {
                    resetRecordBuffers();
                    continue;
                }

                arrayIndex++;
                recordCount++;
                // A full batch is returned at once; the lookahead line stays in nextLine for the
                // next call.
                if (arrayIndex == MessageArraySize)
                {
                    arrayIndex = 0;
                    return messages;
                }

            }

        }
        catch (Exception exception)
        {
            getExceptionHandler().handleException(exception, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine);
        }
        if (curLineNumber == 0L || recordCount == 0)
        {
            getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
        }
        // An empty batch means end of input and yields null; otherwise unused slots are nulled so
        // events from the previous batch are not returned again.
        if (arrayIndex == 0)
        {
            setEndOfFile();
            return null;
        }

        for (int index = arrayIndex; index < MessageArraySize; index++)
        {
            messages[index] = null;
        }

        return messages;
    }

    private String getLogRecord() throws LogParserException
    {
        // Starts from the line held back last time; null on the first call.
        String currentRecord = nextLine;
        nextLine = null;
        String line = null;
        try
        {
            while ((line = readALine()) != null)
            {

                // Blank lines are dropped, and lines before the first start line are discarded
                // while currentRecord is still null.
                if (line.trim().length() <= 0)
                {
                    continue;
                }

                if (line.indexOf("[") != -1 && line.indexOf("]: ") != -1)
                {
                    if (currentRecord == null)
                    {
                        currentRecord = line;
                    }
                    else
                    {
                        nextLine = line;

                        return currentRecord;
                    }
                }
                else if (currentRecord != null)
                {
                    currentRecord = new StringBuffer(String.valueOf(currentRecord)).append(ParserConstants.LINE_SEPARATOR).append(line).toString();
                }
            }

        }
        catch (LogParserException lpe)
        {
            getExceptionHandler().handleException(lpe, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine);
        }
        // At end of input the last pending record is returned, or null when none is left.
        return currentRecord;
    }

    private int createMessage(String currentRecord) throws LogParserException
    {
        try
        {
            if (messages[arrayIndex] == null)
            {
                messages[arrayIndex] = eventFactory.createCommonBaseEvent();
            }
            messages[arrayIndex].init();
            messages[arrayIndex].setGlobalInstanceId(Guid.generate());
            // The time comes only from the file-name date, never from the record text.
            String cbeTime = getFormattedCreationTime(logFileDate);
            messages[arrayIndex].setCreationTime(cbeTime);
            messages[arrayIndex].setSequenceNumber(getSequenceNumber(cbeTime));
            messages[arrayIndex].setSeverity(getSeverity(currentRecord));
            // For "[Host]: text" the message is "text" (skipping the three characters of "]: ")
            // and the Object Name below is "[Host]"; the start line always holds a "]: " to cut
            // at.
            String strMessage = currentRecord.substring(currentRecord.indexOf("]: ") + 3);
            if (strMessage.length() > 1024)
            {
                messages[arrayIndex].setMsg(strMessage.substring(0, 1024));
                messages[arrayIndex].addExtendedDataElement(createStringEDE("message", strMessage));
            }
            else
            {
                messages[arrayIndex].setMsg(strMessage);
            }
            messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
            messages[arrayIndex].getMsgDataElement().init();
            messages[arrayIndex].getMsgDataElement().setMsgId("");
            messages[arrayIndex].setSourceComponentId(buildSourceComponent());
            messages[arrayIndex].setSituation(createSituation(currentRecord));
            String strObjectValue = currentRecord.substring(0, currentRecord.indexOf("]: ") + 1);
            messages[arrayIndex].addExtendedDataElement(createStringEDE("Object Name", strObjectValue));
            return 1;
        }
        catch (Exception exception)
        {
            getExceptionHandler().handleException(exception, LogParserUtilities.getResourceString("APACHE_TOMCAT_CATALINA_LOG_CBEVENT_CREATION_ERROR_"), curLineNumber,
                currentLine);
        }
        // 0 tells parseNext the record failed and was reported.
        return 0;
    }

    private void resetRecordBuffers()
    {
        // Clears logFileDate, so records after a failure are timed from an empty date string.
        logFileDate = "";
    }

    private short getSeverity(String currentRecord)
    {
        // Case-sensitive: a record containing "Fail" gets 60, any other gets 10.
        if (currentRecord.indexOf("Fail") != -1)
        {
            return 60;
        }
        return 10;
    }

    private ComponentIdentification buildSourceComponent()
    {
        ComponentIdentification srcComponent = eventFactory.createComponentIdentification();
        srcComponent.init();
        srcComponent.setComponent(new StringBuffer("Apache Tomcat ").append(getProductVersion()).toString());
        srcComponent.setComponentIdType("ProductName");
        srcComponent.setLocation(localHostId);
        srcComponent.setLocationType(localHostIdFormat);
        srcComponent.setSubComponent("Catalina");
        return srcComponent;
    }

    private Situation createSituation(String currentRecord)
    {
        boolean isStartCompleted = false;
        Situation cbeSituation = eventFactory.createSituation();
        // isStartCompleted is evaluated only when neither "Deploy" nor "Loading" occurs, so a
        // record holding "Deploy" and "completed" gets disposition None; SUCCESSFUL needs
        // "completed" without the other two.
        if (currentRecord.indexOf("Deploy") != -1 || currentRecord.indexOf("Loading") != -1 || (isStartCompleted = currentRecord.indexOf("completed") != -1))
        {
            StartSituation cbeStartSituation = eventFactory.createStartSituation();
            cbeStartSituation.setReasoningScope("INTERNAL");
            if (isStartCompleted)
            {
                cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
            }
            else
            {
                cbeStartSituation.setSuccessDisposition("None");
            }
            cbeStartSituation.setSituationQualifier("START INITIATED");
            cbeSituation.setCategoryName("StartSituation");
            cbeSituation.setSituationType(cbeStartSituation);
        }
        else
        {
            // All other records become INTERNAL STATUS reports.
            ReportSituation cbeReportSituation = eventFactory.createReportSituation();
            cbeReportSituation.setReasoningScope("INTERNAL");
            cbeReportSituation.setReportCategory("STATUS");
            cbeSituation.setCategoryName("ReportSituation");
            cbeSituation.setSituationType(cbeReportSituation);
        }
        return cbeSituation;
    }

    public String getName()
    {
        return "Apache Tomcat Catalina log";
    }

    public String getVersion()
    {
        return "v4.1";
    }

    public CatalinaLogParser()
    {
    }
}
