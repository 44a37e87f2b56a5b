package com.ibm.etools.logging.parsers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * The parser is used to parse an IBM WebSphere MQ FDC log file.
 */
public class WMQFDCLogParser extends AbstractLogParser {

    private String currentLine = ""; //$NON-NLS-1$

    private short severity;

    private StringBuffer messageString;

    private List extendedDataElementList = new ArrayList();

    private String dateString;

    private String hostName;

    private String lvls;

    private String process;

    private String thread;

    private String productName;

    private String vendor;

    private String component;

    private String applicationName;

    public static final String SEPARATOR = "@@@@"; //$NON-NLS-1$

    public static final String constant1 = "MQM Function Stack"; //$NON-NLS-1$

    public static final String constant2 = "MQM Trace History"; //$NON-NLS-1$

    public static final String constant3 = "Process Control Block"; //$NON-NLS-1$

    public static final String constant4 = "Common Services Control Block"; //$NON-NLS-1$

    public static final String constant5 = "Thread Control Blockk"; //$NON-NLS-1$

    public static final String startsWith = "+-------------"; //$NON-NLS-1$

    private static final String STR_EXTD_NAME_VALUE_SEPARATOR = "#%";

    public static final String datetimeConstant = "| Date/Time"; //$NON-NLS-1$

    public static final String hostnameConstant = "| Host Name"; //$NON-NLS-1$

    public static final String pidsConstant = "| PIDS"; //$NON-NLS-1$

    public static final String lvlsConstant = "| LVLS"; //$NON-NLS-1$

    public static final String productnameConstant = "| Product Long Name"; //$NON-NLS-1$

    public static final String vendorConstant = "| Vendor"; //$NON-NLS-1$

    public static final String probedescriptionConstant = "| Probe Description"; //$NON-NLS-1$

    public static final String componentConstant = "| Component"; //$NON-NLS-1$

    public static final String probeseverityConstant = "| Probe Severity"; //$NON-NLS-1$

    public static final String processConstant = "| Process"; //$NON-NLS-1$

    public static final String threadConstant = "| Thread"; //$NON-NLS-1$

    public static final String applicationnameConstant = "| Application Name"; //$NON-NLS-1$

    /**
     * The constructor of WMQFDCLogParser class.
     */
    public WMQFDCLogParser() {
        messageString = new StringBuffer();
        // 10 is the severity used until a record's probe severity is read.
        severity = 10;
        dateString = ""; //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.hyades.logging.parsers.ILogParser#getName()
     */
    public String getName() {
        return "IBM WebSphere MQ"; //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     *
     * @see org.eclipse.hyades.logging.parsers.ILogParser#getDefaultDateFormats()
     */
    public String[] getDefaultDateFormats() {
        return new String[] { "EEEEE MMMM DD HH:MM:SS z yyyy" }; //$NON-NLS-1$
    }

    /**
     * Read and return a line that is neither empty nor a record separator
     * line.
     *
     * @return the trimmed line, or null at the end of the log
     * @throws IOException
     *             Any part of a reading operation fails for an unknown reason.
     */
    private String getLine() throws IOException, LogParserException {

        // A null left by the previous record becomes an empty line, so the loop reads on instead
        // of reporting the end straight away.
        currentLine = (currentLine == null) ? "" : currentLine; //$NON-NLS-1$

        while (true) {
            if (currentLine != null) {
                if ((currentLine.length() != 0)
                        && (!currentLine.startsWith(startsWith))) {
                    break;
                }
                currentLine = readALine();
            } else {
                break;
            }
        }

        // The returned line is trimmed, but currentLine keeps the untrimmed text.
        return (currentLine != null) ? currentLine.trim() : null;
    }

    /**
     * Parses the unread log records into CommonBaseEvent objects.
     *
     * @return a reference to an array of the parsed messages, or null when
     *         there are no more records.
     * @throws LogParserException
     *             If a parser exception occurs during the parsing operation.
     */
    public CommonBaseEvent[] parseNext() throws LogParserException {

        try {
            arrayIndex = 0;
            while ((currentLine = getLine()) != null) {
                if (currentLine.length() > 0) {
                    if (!parseRecord()) {
                        // A rejected record ends at the next line that starts with the dashed
                        // border. That line stays in currentLine, and getLine skips it on the next
                        // pass.
                        while (((currentLine = readALine()) != null)
                                && !currentLine.startsWith(startsWith)) {
                            // do nothing,skip the record which is not need to
                            // create CBE
                        }
                        continue;
                    }
                    createMessage();
                    arrayIndex++;
                    recordCount++;

                    // A full array is returned at once. The next call carries on from currentLine,
                    // which then holds the border line after this record, or null.
                    if (arrayIndex == MessageArraySize) {
                        arrayIndex = 0;
                        return messages;
                    }
                }
            }

            // recordCount counts across all calls, so this fires only when no line was read or no
            // record has become an event at all.
            if (curLineNumber == 0 || recordCount == 0) {
                getExceptionHandler()
                        .handleException(
                                LogParserUtilities
                                        .getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$
            }

        } catch (Exception e) {
            getExceptionHandler()
                    .handleException(
                            e,
                            LogParserUtilities
                                    .getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine); //$NON-NLS-1$
        }

        // No event was made in this call, so the end of the log is marked and null is returned.
        if (arrayIndex == 0) {
            setEndOfFile();

            return null;
        } else {
            // The array is reused across calls. Slots after the last new event are set to null so
            // events from an earlier batch are not returned again.
            for (int index = arrayIndex; index < MessageArraySize; index++) {
                messages[index] = null;
            }

            return messages;
        }
    }

    /**
     * Parses a WebSphere MQ FDC record: the header, followed by the message
     * lines and the control block sections.
     *
     * @return true if the record was parsed and passed the filter.
     *
     * @exception LogParserException
     *                something happens.
     */
    private boolean parseRecord() throws LogParserException {

        resetBuffer();

        try {
            parseHeader();

            // filter
            if (!isFilterPassed(new StringBuffer(dateString).append(SEPARATOR)
                    .append(severity).toString())) {
                // The filter sees the date text, then "@@@@", then the mapped severity: probe
                // severity 2 gives the date followed by "@@@@50". Returning here leaves
                // currentLine inside the record, and parseNext skips the rest.
                return false;
            }

            do {
                String line = currentLine;
                // Each section title starts an entry "title#%lines", which addExtendedDataElements
                // splits back into name and value.
                if (line.startsWith(constant1)) {
                    extendedDataElementList.add(new StringBuffer(
                            constant1)
                            .append(STR_EXTD_NAME_VALUE_SEPARATOR).append(
                                    readControlStack()).toString());
                } else if (line.startsWith(constant2)) {
                    extendedDataElementList.add(new StringBuffer(
                            constant2)
                            .append(STR_EXTD_NAME_VALUE_SEPARATOR).append(
                                    readControlStack()).toString());
                } else if (line.startsWith(constant3)) {
                    extendedDataElementList.add(new StringBuffer(
                            constant3).append(
                            STR_EXTD_NAME_VALUE_SEPARATOR).append(
                            readControlStack()).toString());
                } else if (line
                        .startsWith(constant4)) {
                    extendedDataElementList.add(new StringBuffer(
                            constant4).append(
                            STR_EXTD_NAME_VALUE_SEPARATOR).append(
                            readControlStack()).toString());
                } else if (line.startsWith(constant5)) {
                    extendedDataElementList.add(new StringBuffer(
                            constant5).append(
                            STR_EXTD_NAME_VALUE_SEPARATOR).append(
                            readControlStack()).toString());
                } else {
                    // Body lines outside the sections are joined to the probe description with no
                    // separator. Lines after the first keep their leading and trailing spaces.
                    messageString.append(line);
                    currentLine = readALine();
                }
            } while ((currentLine != null)
                    && !currentLine.startsWith(startsWith));

            return true;

        } catch (Exception e) {
            getExceptionHandler()
                    .handleException(
                            e,
                            LogParserUtilities
                                    .getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine); //$NON-NLS-1$
        }

        return false;
    }

    /**
     * Each ControlStack tag has follow multi-lines record.These multi-line
     * strings are loaded into one string.
     *
     * @return the string of ControlStack formatted as string.
     */
    private String readControlStack() throws LogParserException {

        StringBuffer sb = new StringBuffer();
        do {
            // Each collected line is trimmed and joined with no separator. The first one is the
            // section title line itself, so the value repeats the title.
            currentLine = currentLine.trim();
            sb.append(currentLine);
            // Collection stops at a border line, at the next section title or at the end. That
            // line stays in currentLine so the caller's loop handles it.
            currentLine = readALine();
        } while ((currentLine != null) && !currentLine.startsWith(startsWith)
                && !currentLine.startsWith(constant1)
                && !currentLine.startsWith(constant2)
                && !currentLine.startsWith(constant3)
                && !currentLine
                        .startsWith(constant4)
                && !currentLine.startsWith(constant5));

        return sb.toString();
    }

    /**
     * Parse header info of log file. Header lines of the form
     * "| key :- value |" are handled; these keys are parsed into fields:
     * <UL>
     * <LI>Date/Time
     * <LI>Host Name
     * <LI>PIDS (ignored)
     * <LI>LVLS
     * <LI>Product Long Name
     * <LI>Vendor
     * <LI>Probe Description
     * <LI>Component
     * <LI>Probe Severity
     * <LI>Process
     * <LI>Thread
     * <LI>Application Name
     * </UL>
     * Any other key is kept as an extended data element.
     *
     * @exception LogParserException
     */
    private void parseHeader() throws LogParserException, java.io.IOException {

        int index;
        // The header ends at the first line that starts with the dashed border. Only lines that
        // begin with a bar and contain ":-" are read as key and value.
        do {
            String line = currentLine.trim();
            index = line.indexOf(":-");

            if (line.startsWith("|") && (index > -1)) {//$NON-NLS-1$
                processLine(line, index);
            }

            currentLine = readALine();

        } while ((currentLine != null) && !currentLine.startsWith(startsWith));

        // Skips the border line that closes the header and any blank lines, which leaves the first
        // body line, trimmed, in currentLine.
        currentLine = getLine();
    }

    /**
     * Handles the value of each line menthiond in parseHeader method.
     *
     * @param line
     * @param index
     */
    private void processLine(String line, int index) {
        String key = line.substring(1, index).trim();
        // The value runs from after ":-" up to, but not including, the last character, which is
        // taken as the closing bar. "| Host Name :- abc |" gives key "Host Name" and value "abc".
        // A line whose last character is not a bar loses that character, and a line ending right
        // after ":-" throws here.
        String value = line.substring(index + 2, line.length() - 1).trim();

        // Keys are matched as prefixes of the whole line, so a longer key that begins with a
        // listed one is stored under the listed one.
        if (line.startsWith(datetimeConstant)) {
            dateString = value;

        } else if (line.startsWith(hostnameConstant)) {
            hostName = value;

        } else if (line.startsWith(pidsConstant)) {
            // do nothing

        } else if (line.startsWith(lvlsConstant)) {
            lvls = value;

        } else if (line.startsWith(productnameConstant)) {
            productName = value;

        } else if (line.startsWith(vendorConstant)) {
            vendor = value;

        } else if (line.startsWith(probedescriptionConstant)) {
            messageString.append(value);

        } else if (line.startsWith(componentConstant)) {
            component = value;

        } else if (line.startsWith(probeseverityConstant)) {
            // A value that is not a whole number throws NumberFormatException. parseRecord passes
            // it to the exception handler and the record is dropped.
            setSeverity(Integer.parseInt(value));

        } else if (line.startsWith(processConstant)) {
            process = value;

        } else if (line.startsWith(threadConstant)) {
            thread = value;

        } else if (line.startsWith(applicationnameConstant)) {
            applicationName = value;

        } else {
            extendedDataElementList.add(new StringBuffer(key).append(
                    STR_EXTD_NAME_VALUE_SEPARATOR).append(value).toString());
        }
    }

    /**
     * Invoking a filter to check if the current log is to be parsed. If no
     * filter is specified, or the filter fails, this method returns true.
     *
     * @param messageStr
     *            The log record to be subjected to filtering.
     * @return the filter's result, or true if no filter is set.
     * @throws LogParserException
     *             If the exception handler rejects a filter failure.
     */
    protected boolean isFilterPassed(String messageStr)
            throws LogParserException {

        if (filterExitClassInstance != null) {
            try {
                return filterExitClassInstance.filter(messageStr);

            } catch (AdapterException e) {
                getExceptionHandler().handleException(
                        e,
                        LogParserUtilities
                                .getResourceString(
                                        "LOG_PARSER_MULTIPLE_CAUSES_ERROR_", messageStr)); //$NON-NLS-1$
            }
        }

        // Reached when no filter is set, or when the exception handler returns after a filter
        // failure, so such records are kept.
        return true;
    }

    /**
     * Clear the buffers before parsing a new record.
     */
    private void resetBuffer() {
        // Only the date, severity, extended data and message are cleared. Host name, vendor,
        // product name, level, component, process, thread and application name keep the previous
        // record's values when a header lacks those keys.
        severity = 10;
        dateString = ""; //$NON-NLS-1$
        extendedDataElementList.clear();
        messageString.setLength(0);
    }

    /**
     * Sets severity.
     *
     * @param sev
     */
    private void setSeverity(int sev) {
        // Probe severity 1 becomes 60, 2 becomes 50 and 3 becomes 30. Every other number,
        // including 0 and negatives, becomes 10.
        switch (sev) {
        case 1:
            severity = 60;
            break;

        case 2:
            severity = 50;
            break;

        case 3:
            severity = 30;
            break;

        default:
            severity = 10;
            break;
        }
    }

    /**
     * Provides a Situation object in a CommonBaseEvent object.<br>
     * The category is "ReportSituation" with an internal "LOG" report
     * situation.
     *
     * @param messageStr
     *            the string that holds the message of a log event.
     * @return Situation object.
     */
    private Situation getSituation(String messageStr) throws LogParserException {

        Situation cbeSituation = eventFactory.createSituation();

        ReportSituation cbeReportSituation = eventFactory
                .createReportSituation();
        cbeReportSituation.setReasoningScope("INTERNAL");//$NON-NLS-1$
        cbeReportSituation.setReportCategory("LOG"); //$NON-NLS-1$
        cbeSituation.setCategoryName("ReportSituation"); //$NON-NLS-1$
        cbeSituation.setSituationType(cbeReportSituation);

        return cbeSituation;
    }

    /**
     * Creates a CommonBaseEvent object.
     */
    private void createMessage() throws LogParserException {

        try {
            // Event objects in the array are created once and reused; init clears their earlier
            // contents.
            if (messages[arrayIndex] == null) {
                messages[arrayIndex] = eventFactory
                        .createCommonBaseEvent();
            }

            messages[arrayIndex].init();

            messages[arrayIndex].setGlobalInstanceId(Guid.generate());

            // sourceComponentId
            messages[arrayIndex].setSourceComponentId(getSourceComponentID());

            // setCreationTime
            if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
                messages[arrayIndex]
                        .setCreationTime(sensorFilterExitHelper
                                .getCurrentEventCreationTime());
            } else {
                messages[arrayIndex]
                        .setCreationTime(getFormattedCreationTime(dateString));
            }

            // This must follow the creation time, since the sequence number is derived from it.
            messages[arrayIndex].setSequenceNumber(getSequenceNumber(messages[arrayIndex]
                            .getCreationTime()));

            // setSeverity
            if (sensorFilterExitHelper.isSeverityFilterSet()) {
                messages[arrayIndex]
                        .setSeverity(sensorFilterExitHelper
                                .getCurrentEventSeverity());
            } else {
                messages[arrayIndex].setSeverity(severity);
            }

            // setSituation
            messages[arrayIndex]
                    .setSituation(getSituation(messageString.toString()));

            // set vaule of msg property in the cbe with the message
            if (!messageString.toString().trim().equals("")) { //$NON-NLS-1$
                // msg holds at most 1024 characters. A longer message is cut there, and the full
                // text is also kept in a "message" extended data element. A message that is empty
                // or all spaces leaves msg unset.
                if (messageString.length() > 1024) {
                    messages[arrayIndex].setMsg(messageString.substring(0,
                            1024));
                    messages[arrayIndex].addExtendedDataElement(createStringEDE(
                            "message", messageString.toString())); //$NON-NLS-1$
                } else {
                    messages[arrayIndex].setMsg(messageString.toString());
                }
            }
            addExtendedDataElements(messages[arrayIndex]);

        } catch (Exception e) {
            getExceptionHandler()
                    .handleException(
                            e,
                            LogParserUtilities
                                    .getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, currentLine); //$NON-NLS-1$
        }
    }

    /**
     * create ComponentIdentification object into CBE object.
     *
     * @return a SourceComponentID object.
     */
    private ComponentIdentification getSourceComponentID() {

        ComponentIdentification srcComponent = eventFactory
                .createComponentIdentification();
        srcComponent.init();
        // Vendor, product name and level are joined with spaces, so "V", "P" and "L" give "V P L".
        // A field never set appears as "null".
        srcComponent.setComponent(new StringBuffer(String.valueOf(vendor)).append(" ").append( //$NON-NLS-1$
                productName).append(" ").append(lvls).toString()); //$NON-NLS-1$
        srcComponent.setComponentType("Product Name"); //$NON-NLS-1$
        srcComponent.setComponentIdType("ProductName"); //$NON-NLS-1$
        srcComponent.setSubComponent(component);
        srcComponent.setLocation(hostName);
        srcComponent.setLocationType("Hostname"); //$NON-NLS-1$
        srcComponent.setThreadId(thread);
        srcComponent.setApplication(applicationName);
        srcComponent.setProcessId(process);

        return srcComponent;
    }

    /**
     * Adds the ExtendedDataElement objects into CBE object.
     *
     * @param cbe
     *            a CBE object.
     */
    private void addExtendedDataElements(CommonBaseEvent cbe) {

        String[] elements;
        ExtendedDataElement extdElement;
        for (int i = 0; i < extendedDataElementList.size(); i++) {
            // The separator is split as a regular expression, which matches "#%" literally. A
            // value that itself holds "#%" is cut at that point.
            elements = ((String) extendedDataElementList.get(i)).split("#%"); //$NON-NLS-1$
            // an empty value leaves no second element after the split
            extdElement = createStringEDE(elements[0],
                    elements.length > 1 ? elements[1] : ""); //$NON-NLS-1$
            cbe.addExtendedDataElement(extdElement);
        }
    }
}
