/*
 * Turns lines of an identity-management adapter log into Common Base Events and batches them in
 * the inherited messages array. parseNext reads and pre-filters lines and hands each one to
 * parseEachRecord. That method either builds a standalone event, or opens a multi-line fragment
 * whose event waits in storedCBE. Numbered body lines then collect in tempMessageString until a
 * type-specific end marker arrives, and the event is published with that text attached. The
 * fragment state (storedCBE, tempMessageString, fragmentType, endFragment) is not reset between
 * records or parseNext calls, so a fragment can span batches.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 * Parser for the log of the Tivoli Identity Manager ADK-based adapter. Multi-line payload messages
 * (fragments) are collected into the extended data of a single event.
 */
public class TIM_ADKLogParser extends AbstractLogParser {

    /**
     * When zero, parseNext reads a fresh line; otherwise it would reprocess currentLine.
     */
    private int newrecord;

    private String currentLine;

    /**
     * Record text left after severity, timestamp and thread token are removed; createMessage
     * builds an event only when it is non-blank after trimming.
     */
    private StringBuffer messageString;

    private Situation situation;

    /**
     * Code 0 to 5 from getSituationCode, which createSituation maps to a situation type.
     */
    private int situationcode;

    /**
     * Holds the raw date and time text, then the formatted value; resetRecordBuffers does not
     * clear it, so a line without a timestamp keeps the previous record's time.
     */
    private String creationTime;

    /**
     * Set to 10 or 50 by getSeverityValue unless the severity filter supplies a value.
     */
    private short severe;

    protected String subcomponent;

    protected String component;

    protected String componentType;

    private String severityString;

    /**
     * Body of the open fragment: each numbered line's text after its first period, appended with
     * no separator.
     */
    private StringBuffer tempMessageString = new StringBuffer();

    /**
     * 1 to 5 for the matched fragment pattern, -1 once the fragment's end marker is seen.
     */
    private int fragmentType;

    private String threadId;

    /**
     * False from a fragment header until its end marker; while false, lines that are not headers
     * take the fragment-body path in parseEachRecord.
     */
    private boolean endFragment;

    /**
     * Event built from a fragment header line; it is published only when the fragment ends.
     */
    private CommonBaseEvent storedCBE;

    ExtendedDataElement oEDElementObj = null;

    /**
     * Patterns 1 and 5 match anywhere in the line, patterns 2 to 4 only after position 0 (see
     * checkFragmentType).
     */
    private static String FRAGMENT_PATTERN1 = "Pipelined PayLoad Message";

    private static String FRAGMENT_PATTERN2 = "Header record";

    private static String FRAGMENT_PATTERN3 = "Response Message";

    private static String FRAGMENT_PATTERN4 = "attribute/value substitutions";

    private static String FRAGMENT_PATTERN5 = "Received PayLoad Message";

    public TIM_ADKLogParser() {
        super();
        messageString = new StringBuffer();
        currentLine = "";
        situation = null;
        situationcode = 0;
        severe = 0;
        severityString = "";
        newrecord = 0;
        oEDElementObj = null;
        endFragment = true;
        threadId = null;
    }

    /**
     * Clears per-record state only; fragment state is left intact so an open fragment survives
     * across records.
     */
    private void resetRecordBuffers() {
        messageString = new StringBuffer();
        situationcode = 0;
        severe = 0;
        severityString = "";
        newrecord = 0;
        oEDElementObj = null;
        threadId = null;
    }

    /**
     * Matches timestamps such as 05/01/02 10:11:12, the two tokens setRecordValues cuts out after
     * the severity colon.
     */
    public String[] getDefaultDateFormats() {
        return new String[] {
            "yy/MM/dd HH:mm:ss"
        };
    }

    public String getName() {
        return "IBM Tivoli Identity Manager";
    }

    /**
     * Fills messages from slot 0 and returns as soon as MessageArraySize events are ready. At end
     * of input it returns the partial batch with the unused slots nulled, or null after
     * setEndOfFile when the batch is empty.
     */
    public CommonBaseEvent[] parseNext() throws LogParserException {

        try {
            // publishMessage writes at arrayIndex, so each call starts a new batch at the first
            // slot.
            arrayIndex = 0;
            do {

                if (newrecord == 0) {
                    currentLine = readALine();
                }

                if (currentLine == null) {
                    break;
                }

                currentLine = currentLine.trim();

                if (currentLine.length() == 0 || currentLine.length() <= 0) {
                    continue;
                }

                /*****************************************************
                 * skip lines that hold nothing after the severity and the timestamp
                 ****************************************************/
                int index1 = currentLine.indexOf(":"); //$NON-NLS-1$
                // Drops the severity up to the first colon, then the date and time tokens; the
                // date must start right after the colon. For example ERR:05/01/02 10:11:12 text
                // leaves text.
                String tempLine1 = currentLine.substring(index1 + 1);
                index1 = tempLine1.indexOf(" "); //$NON-NLS-1$
                index1 = tempLine1.indexOf(" ", index1 + 1); //$NON-NLS-1$
                tempLine1 = tempLine1.substring(index1 + 1);
                // A line with nothing after its timestamp yields no event and is skipped before
                // filtering.
                if (tempLine1.trim().length() == 0) {
                    continue;
                }
                /******************************************************/

                if (filterExitClassInstance != null) {
                    try {
                        boolean pass = filterExitClassInstance.filter(currentLine);
                        if (pass == false) {
                            // A line rejected by the filter exit is dropped entirely.
                            newrecord = 0;
                            continue;
                        }
                    } catch (AdapterException ae) {
                        throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", //$NON-NLS-1$
                            currentLine));
                    }
                }

                // Each line starts from empty record buffers; any open fragment is unaffected.
                resetRecordBuffers();

                // Re-applies the fixed component names before every record, so
                // getSourceComponentID always has a non-null subcomponent.
                setSourceDetail();

                int success = parseEachRecord(currentLine);

                // A result of 0 (event could not be stored) or 4 (fragment separator line) clears
                // the buffers. A result of 1 may mean an event was added, so the batch-full check
                // runs.
                if (success != 1) {
                    resetRecordBuffers();
                } else {
                    // publishMessage has just filled the last slot.
                    if (arrayIndex == MessageArraySize) {
                        // we have the max number of messages ready
                        // for them to be read, so just break
                        // and return them
                        arrayIndex = 0;
                        return messages;
                    }
                }

            } while (currentLine != null);
        } catch (Exception e) {
            // A failure ends the read loop; the events gathered so far are still returned below.
            getExceptionHandler()
                .handleException(
                    e,
                    LogParserUtilities.getResourceString("IBM_TIM_ADK_LOG_PARSER_ERROR_"), //$NON-NLS-1$
                    curLineNumber,
                    currentLine);
        }

        // In this class recordCount is only increased, by publishMessage, so the check stops
        // firing once any event has been published.
        if (curLineNumber == 0 || recordCount == 0) {
            // nothing was read or no record was produced: report a log format problem
            getExceptionHandler().handleException(
                LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$
        }

        // if we have not found at least one message that is valid
        // then we have reached EOF
        if (arrayIndex == 0) {
            // Returning null tells the caller there are no further events.
            setEndOfFile();
            return null;
        }

        // here we have some arrays left set to null;
        // clear them and then return the array

        for (int index = arrayIndex; index < MessageArraySize; index++) {
            // Slots past arrayIndex may still hold events from the previous batch.
            messages[index] = null;
        }

        return messages;
    }

    /**
     * Returns 1 when the line was consumed (event stored, published, or fragment extended), 4 for
     * a separator line inside a fragment, and 0 when the finished fragment event could not be
     * stored. An exception is reported and treated as 1 so parsing continues.
     */
    private int parseEachRecord(String line) throws LogParserException {

        // create the message...
        try {
            // check for a fragment pattern
            if (checkFragmentType(line)) {
                // the event is kept until the end of the fragment is found
                setRecordValues(line);
                // The header's event is held in storedCBE rather than published; a header seen
                // while a fragment is open replaces it.
                createMessage(true);
                tempMessageString = new StringBuffer();
                endFragment = false;
                return 1;
            } else {
                // With no fragment open, a non-header line becomes one event on its own.
                if (endFragment) {
                    setRecordValues(line);
                    int success = createMessage(false);
                    return success;
                }
            }
            if (fragmentType != -1) {

                // separator lines inside a fragment are skipped
                if (line.indexOf("-----------") >= 0) {
                    // Separator lines add nothing to the fragment body.
                    return 4;
                }

                // for first instance we assume only numeric patterns
                // can be produced logs for the Fragments
                // Strip the severity and the timestamp...
                String tempLine1 = null;
                // Same header stripping as in parseNext, applied to the currentLine field. For
                // DBG:05/01/02 10:11:12 3. <entry> it leaves 3. <entry>.
                int index1 = currentLine.indexOf(":"); //$NON-NLS-1$		

                currentLine = currentLine.substring(index1 + 1);
                index1 = currentLine.indexOf(" "); //$NON-NLS-1$	
                index1 = currentLine.indexOf(" ", index1 + 1); //$NON-NLS-1$	
                tempLine1 = currentLine.substring(index1 + 1);

                // Removes a leading thread token by cutting at its first space; Thread5 3. <x>
                // becomes " 3. <x>".
                if (tempLine1.indexOf("Thread") >= 0) {
                    tempLine1 = tempLine1.substring(tempLine1.trim().indexOf(" "));
                }

                // Only lines of the form number-period-text count as fragment body.
                if (checkNumericPattern(tempLine1)) {
                    addFragmentEDE(tempLine1);
                    // Keeps the text after the first period so the end check sees, for example, "
                    // </entry>" from " 3. </entry>".
                    tempLine1 =
                        tempLine1.substring(tempLine1.indexOf(".") + 1, tempLine1.length());

                    // check end of fragment
                    boolean endOfFragment = checkEndOfFragment(tempLine1);

                    if (endOfFragment) {
                        endFragment = true;
                        fragmentType = -1;
                        // An empty body adds no MessageDetails element to the stored event.
                        if (tempMessageString.length() > 0 && tempMessageString != null) {
                            oEDElementObj =
                                createStringEDE("MessageDetails", tempMessageString.toString());
                        }
                        // resetRecordBuffers ran for this line in parseNext, so only the element
                        // just built can be added here.
                        if (oEDElementObj != null) {
                            storedCBE.addExtendedDataElement(oEDElementObj);
                        }

                        // Returns 0 when the event cannot be placed in the messages array.
                        boolean success = publishMessage(storedCBE);
                        if (success) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                    // Body line absorbed and the fragment is still open, which counts as success
                    // for the caller.
                    return 1;
                }
                resetRecordBuffers();

                // A line without a number prefix inside an open fragment is emitted as its own
                // event; the fragment stays open.
                setRecordValues(line);
                int success = createMessage(false);
                return success;
            }
            resetRecordBuffers();
            setRecordValues(line);

            int success = createMessage(false);

            return success;
        } catch (Exception e) {
            // A single bad line is reported and skipped rather than stopping the batch.
            getExceptionHandler().handleException(e,
                LogParserUtilities.getResourceString("IBM_TIM_ADK_LOG_PARSER_ERROR_"), //$NON-NLS-1$
                curLineNumber, line);
            return 1;
        }

    }

    /**
     * For 12. <attr name="x"> it appends <attr name="x">, trimmed, to the fragment body.
     */
    private void addFragmentEDE(String line) {

        int index = line.indexOf(".");

        line = line.substring(index + 1).trim();

        tempMessageString.append(line);
    }

    /**
     * Splits a line shaped like SEV:date time [Thread...] text into severity, creationTime,
     * threadId and messageString, and sets situationcode from the text.
     */
    private void setRecordValues(String line) throws LogParserException {

        // set the value of the severity
        int index = line.indexOf(":"); //$NON-NLS-1$
        // Without a colon past position 0, nothing is taken from the line, messageString stays
        // empty and createMessage emits nothing.
        if (index > 0) {
            severityString = line.substring(0, index);
            // A severity supplied by the sensor filter overrides the one parsed from the line.
            if (sensorFilterExitHelper != null && sensorFilterExitHelper.isSeverityFilterSet()) {
                severe = sensorFilterExitHelper.getCurrentEventSeverity();
            } else {
                getSeverityValue(severityString.trim());
            }

            // extract the date string; use that to get the creationTime
            // value, starting after the severity level

            line = line.substring(index + 1);

            // Get the time...
            // 92/02/14 08:20:00

            index = line.indexOf(" "); //$NON-NLS-1$
            // The second space ends the time token; the text before it becomes creationTime.
            index = line.indexOf(" ", index + 1); //$NON-NLS-1$
            if (index > 0) {
                creationTime = line.substring(0, index);

                line = line.substring(index + 1);

                // A thread token is recognised only at the start of the remaining text.
                index = line.trim().indexOf("Thread");
                if (index == 0) {
                    int index1 = line.trim().indexOf(" ");
                    if (index1 > 0) {
                        // For Thread5 closing, threadId is Thread5 and the message text is "
                        // closing".
                        threadId = line.substring(index, index1);
                        line = line.substring(index1);
                    } else {
                        // When the whole remainder is the thread token, the message becomes one
                        // space, which createMessage treats as empty.
                        threadId = line.trim();
                        line = " ";
                    }

                }

                messageString.append(line);
                // Example: " closing" gives code 4.
                situationcode = getSituationCode(line);

            }
        }

        // use the filter's creation time when set, otherwise format the parsed one

        if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
            // The creation time from the filter replaces the parsed one unformatted.
            creationTime = sensorFilterExitHelper.getCurrentEventCreationTime();
        } else {
            try {
                // If formatting fails, the error is reported and creationTime keeps the raw text.
                creationTime = getFormattedCreationTime(creationTime);
            } catch (Exception e) {
                getExceptionHandler().handleException(e,
                    LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), //$NON-NLS-1$
                    curLineNumber, currentLine);
            }
        }
    }

    /**
     * The first pattern that matches wins; fragmentType changes only when a pattern is found.
     */
    private boolean checkFragmentType(String line) {
        boolean fragmentFound = false;

        // check each string containing fragment pattern associated with a particular type
        if (line.indexOf(FRAGMENT_PATTERN1) >= 0) {
            fragmentType = 1;
            fragmentFound = true;
        } else if (line.indexOf(FRAGMENT_PATTERN2) > 0) {
            fragmentType = 2;
            fragmentFound = true;
        } else if (line.indexOf(FRAGMENT_PATTERN3) > 0) {
            fragmentType = 3;
            fragmentFound = true;
        } else if (line.indexOf(FRAGMENT_PATTERN4) > 0) {
            fragmentType = 4;
            fragmentFound = true;
        } else if (line.indexOf(FRAGMENT_PATTERN5) >= 0) {
            fragmentType = 5;
            fragmentFound = true;
        }

        return fragmentFound;
    }

    /**
     * Type 2 ends at a body line with nothing after its number, such as 7. on its own; the other
     * types end at a closing tag.
     */
    private boolean checkEndOfFragment(String line) {
        if (fragmentType == 1 && line.indexOf("</entry>") >= 0) {
            return true;
        } else if (fragmentType == 2 && line.trim().equals("")) {
            return true;
        } else if (fragmentType == 3 && line.indexOf("</LDAPMessage") >= 0) {
            return true;
        } else if (fragmentType == 4 && line.indexOf("</SearchRequest") >= 0) {
            return true;
        } else if (fragmentType == 5 && line.indexOf("</LDAPMessage") >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Checked in this order on lowercased text. Starting, intializing, loading or reading gives 1;
     * otherwise started gives 2; unable to load or unable to parse gives 3; closing gives 4;
     * received gives 5; anything else gives 0. Example: Adapter started gives 2, while Reading ...
     * started gives 1.
     */
    private int getSituationCode(String line) {
        // get the situation code now from the situation
        if (line.toLowerCase().indexOf("starting") < 0
            && line.toLowerCase().indexOf("intializing") < 0
            && line.toLowerCase().indexOf("loading") < 0
            && line.toLowerCase().indexOf("reading") < 0) {

            if (line.toLowerCase().indexOf("started") > -1) {
                return 2; // Start Complete
            } else if (line.toLowerCase().indexOf("unable to load") < 0
                && line.toLowerCase().indexOf("unable to parse") < 0) {

                if (line.toLowerCase().indexOf("closing") > -1) {
                    return 4; // Stop Start
                } else if (line.toLowerCase().indexOf("received") > -1) {
                    return 5; // stop complete
                } else {
                    return 0;
                }
            } else {
                return 3; // request complete
            }
        } else {
            return 1; // Start Started
        }
    }

    /**
     * Only an ERR prefix gives 50; every other prefix, known or not, gives 10.
     */
    private void getSeverityValue(String severString) {
        if (severString.startsWith("BSE")) {
            severe = 10;
        } else if (severString.startsWith("DTL")) {
            severe = 10;
        } else if (severString.startsWith("DBG")) {
            severe = 10;
        } else if (severString.startsWith("ERR")) {
            severe = 50;
        } else {
            severe = 10;
        }
    }

    /**
     * Builds an event from the current record fields. With fragment true the event is kept in
     * storedCBE, otherwise it is published at once. A blank messageString produces nothing.
     */
    private int createMessage(boolean fragment) throws LogParserException {
        if (messageString.toString().trim().length() > 0) {
            // the base message contains some valid data
            // for us to create the message

            try {
                // the first step is to create the event...
                // for that we need the instance of a CommonBaseEvent
                // that can be obtained from the factory that we already have...

                CommonBaseEvent cbe = eventFactory.createCommonBaseEvent();
                if (cbe == null) {
                    cbe = eventFactory.createCommonBaseEvent();
                }
                cbe.init();
                // Each event gets a newly generated GUID.
                cbe.setGlobalInstanceId(Guid.generate());
                cbe.setCreationTime(creationTime);
                cbe.setExtensionName("CommonBaseEvent");

                // The msg field is capped at 1024 characters, and the full text goes into a
                // message extended data element. A 1500-character record gets its first 1024
                // characters as msg plus all 1500 in the element.
                if (messageString.length() > 1024) {
                    cbe.setMsg(messageString.substring(0, 1024));
                    cbe.addExtendedDataElement(createStringEDE(
                        "message", messageString.toString()));
                } else {
                    cbe.setMsg(messageString.toString());
                }

                cbe.setSeverity(severe);
                // The sequence number is derived from the formatted creationTime by the inherited
                // getSequenceNumber.
                cbe.setSequenceNumber(getSequenceNumber(creationTime));

                ComponentIdentification sourceComponentId = getSourceComponentID(threadId);

                // 1. SourceComponent
                cbe.setSourceComponentId(sourceComponentId);

                // 2. Situation
                situation = createSituation(situationcode);
                cbe.setSituation(situation);

                if (fragment) {
                    storedCBE = cbe;
                } else {
                    // The boolean result of publishMessage is not checked on this path.
                    publishMessage(cbe);
                }
            } catch (Exception exception) {
                // continue forward...
                getExceptionHandler().handleException(exception,
                    LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_")); //$NON-NLS-1$
            }
        }

        // always reports success
        return 1;
    }

    /**
     * Uses the names set by setSourceDetail and the inherited host location; a thread id is set
     * only when non-blank.
     */
    private ComponentIdentification getSourceComponentID(String threadId) {
        // **********************************************************
        // Setting the ComponentIdentification attribute
        // **********************************************************
        ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();

        sourceComponentId.init();
        sourceComponentId.setComponent(component);
        if (!subcomponent.equals("")) { //$NON-NLS-1$
            sourceComponentId.setSubComponent(subcomponent);
        }
        sourceComponentId.setComponentType(componentType);

        sourceComponentId.setLocation(localHostId);
        sourceComponentId.setLocationType(localHostIdFormat);

        if (threadId != null && threadId.trim().length() > 0) {
            sourceComponentId.setThreadId(threadId);
        }
        return sourceComponentId;
    }

    /**
     * Stores the event in the messages array; returns false if it could not be stored.
     */
    private boolean publishMessage(CommonBaseEvent cbe) {
        boolean success = false;

        try {

            // If arrayIndex is outside the array, the store throws before either counter is
            // increased and false is returned.
            messages[arrayIndex] = cbe;
            arrayIndex++;
            recordCount++;
            success = true;

        } catch (Exception e) {
            // do nothing ; nothing we can do here
            // the value of success is already false
        }

        return success;

    }

    /**
     * Codes 1 to 5 yield start, request or stop situations; any other code yields an internal LOG
     * report. Each specific type is wrapped in a generic Situation carrying the matching category
     * name.
     */
    private Situation createSituation(int code) {
        Situation cbeSituation = eventFactory.createSituation();

        switch (code) {
            case 1:
                StartSituation cbeStartSituation = eventFactory.createStartSituation();
                cbeStartSituation.setReasoningScope("EXTERNAL");
                cbeStartSituation.setSituationQualifier("START INITIATED");
                cbeStartSituation.setSuccessDisposition("SUCCESSFUL");

                cbeSituation.setCategoryName("StartSituation");
                cbeSituation.setSituationType(cbeStartSituation);

                break;

            case 2:
                StartSituation cbeStartCompleteSituation = eventFactory.createStartSituation();
                cbeStartCompleteSituation.setReasoningScope("EXTERNAL");
                cbeStartCompleteSituation.setSuccessDisposition("SUCCESSFUL");
                cbeStartCompleteSituation.setSituationQualifier("START COMPLETED");
                cbeSituation.setCategoryName("StartSituation");
                cbeSituation.setSituationType(cbeStartCompleteSituation);
                break;

            case 3:
                RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
                cbeRequestSituation.setReasoningScope("EXTERNAL");
                // Code 3 comes only from unable to load or unable to parse lines, hence
                // UNSUCCESSFUL.
                cbeRequestSituation.setSuccessDisposition("UNSUCCESSFUL");
                cbeRequestSituation.setSituationQualifier("REQUEST COMPLETED");
                cbeSituation.setCategoryName("RequestSituation");
                cbeSituation.setSituationType(cbeRequestSituation);
                break;

            case 4:
                StopSituation cbeStopSituation = eventFactory.createStopSituation();
                cbeStopSituation.setReasoningScope("EXTERNAL");
                cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
                cbeStopSituation.setSituationQualifier("STOP INITIATED");
                cbeSituation.setCategoryName("StopSituation");
                cbeSituation.setSituationType(cbeStopSituation);
                break;

            case 5:
                StopSituation cbeStopCompletedSituation = eventFactory.createStopSituation();
                cbeStopCompletedSituation.setReasoningScope("EXTERNAL");
                cbeStopCompletedSituation.setSuccessDisposition("SUCCESSFUL");
                cbeStopCompletedSituation.setSituationQualifier("STOP COMPLETED");
                cbeSituation.setCategoryName("StopSituation");
                cbeSituation.setSituationType(cbeStopCompletedSituation);
                break;

            default:
                ReportSituation cbeReportSituation = eventFactory.createReportSituation();
                cbeReportSituation.setReasoningScope("INTERNAL");
                cbeReportSituation.setReportCategory("LOG");
                cbeSituation.setCategoryName("ReportSituation");
                cbeSituation.setSituationType(cbeReportSituation);
                break;
        }

        return cbeSituation;
    }

    /**
     * Fixed values, written again before every record by parseNext.
     */
    protected void setSourceDetail() {

        component = "IBM Tivoli Identity Manager";
        componentType = "IBM Tivoli Identity Manager";
        subcomponent = "ITIM ADK-based Adapter";
    }

    /**
     * Example: "12. text" and " 7. x" are numeric; "abc. x" is not. With no period, indexOf
     * returns -1, substring throws, and the result is false.
     */
    private boolean checkNumericPattern(String line) {
        boolean numeric = false;
        int index = line.indexOf(".");
        String number = "";
        try {
            number = line.substring(0, index);
            Integer.parseInt(number.trim());
            numeric = true;
        } catch (NumberFormatException nfEx) {

        } catch (Exception oEx) {

        }
        return numeric;

    }

}
