package com.ibm.etools.logging.parsers;

import java.util.StringTokenizer;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 *  
 * IBM Informix JDBC Driver Tracing log parser.
 * 
 * Example: 
 * INFORMIX-JDBC-DRIVER Version 2.5 Servertype:online@<servername>
 * 0:0      Logid:62  Tx:8719  Awake:20067 Jdbc connection:12 Request:9
 * 2:59:41 0  2 INFORMIX-JDBC-DRIVER Version 2.5 AF 2336 OnmsgQuery WL: NONE APIStr: Execute timeout: 0 interruptsDisabled:false
 *		INTMSG=yB(L-214681)s(1)z(1) EOT 
 *		Stmt=select snr,cnr,datum from informix.anmeldungen
*	be/informix/jdbc/ifx2k/IfxSqliConnect.java(3.83) EndMsg bytes read: 429 ms: 0.0044
*	be/informix/jdbc/ifx2k/IfxSqliConnect.java(3.83) EndMsg bytes written: 168 ft: 0.004
*	be/informix/jdbc/ifx2k/IfxLink.java(3.
*  Classname(a.b.c.d.) EndFunc TimeinMS: t Labeltime t
 * 
 */
public class InformixJDBCTraceParser extends AbstractLogParser {

    /**
     * Starts as a single space so the first readNextRecord call finds no record start in it and
     * reads from the input instead.
     */
    private String nextLine = " "; // first line of the next record, read ahead by readNextRecord
    /**
     * Collects the non-pair lines of the current record; createRemainingElements attaches it to
     * the event and resets it to null, so it never carries over into the next record.
     */
    private ExtendedDataElement ExtendedEles = null;
    /**
     * Set by manipulateMessageString for each record and used as the event message;
     * createRemainingElements dereferences it, so a first line that matches none of the branches
     * leaves it null and that call fails into its handler.
     */
    private String messageVal = null;
    /**
     * Sub-component of the current record, taken from the text before the first period or colon of
     * the first line, or "Unknown".
     */
    private String subCompVal = null;
    private String localCurLine = null;
    protected String currentRecordLFH;
    
    
    /*
	 * (non-Javadoc)
	 * @see org.eclipse.hyades.logging.parsers.LogParser#getName()
	 * IBM Informix JDBC Driver Tracing log parser
	 */
    @Override
    public String getName() {
        return "IBM Informix JDBC Driver Trace log";
    }

    /*
	 * (non-Javadoc)
	 * @see org.eclipse.hyades.logging.parsers.LogParser#getVersion()
	 */
    @Override
    public String getVersion() {
        return "5.1.2";
    }

    //	These lines will start a new record:
    //  (([A-Z]\w*[:\.])|(IntVer)|(Version))
    //
    // 	1. Lines which start with a capital word followed by a colon or period.
    //  	e.g.:  This will start a new record:
    //			Cmd: select * from   <next lines appended> (JAVA.CLIENT:0)
    //		  These won't start a new record:
    //			Values =  (1) 2049000000 amount = 1344000000 date = oct_2 rate = 20.0 pers = 20 ort_code    ; 3;  route = 1344450_8 ro (JAVA.CLASS:0)
    //	2. Lines which start with IntVer
    //		e.g.: IntVer = null Date = Wed Jun 22 23:12:31 MET DST 2005
    //	3. Lines which start with Version
    //		e.g: Version Info fromServer: IBM INFORMIX-CSDK/YUKON  Version: 2.90.UC1TLJ


    /* 
	 * (non-Javadoc)
	 * @see org.eclipse.hyades.logging.parsers.LogParser#parseNext()
	 */
    @Override
    public CommonBaseEvent[] parseNext() throws LogParserException {
        CommonBaseEvent[] temp = (CommonBaseEvent[]) null;
        arrayIndex = 0;

        try {

            // Each record arrives as one string with its lines joined by newlines; the first line
            // names the component and message, and the remaining lines become extended data.
            while ((localCurLine = readNextRecord()) != null) {

                // create an array of CBEs for ease of processing
                // if the messages array hasn't been initialized
                if (messages[arrayIndex] == null) {
                    messages[arrayIndex] = eventFactory.createCommonBaseEvent();
                }
                CommonBaseEvent currentElement = messages[arrayIndex];
                // Array slots are reused across calls, so each event is reset and given a fresh id
                // before it is filled.
                currentElement.init();
                currentElement.setGlobalInstanceId(Guid.generate());
                currentElement.setSourceComponentId(eventFactory.createComponentIdentification());
                currentElement.setMsgDataElement(eventFactory.createMsgDataElement());
                currentElement.getMsgDataElement().init();
                currentElement.getMsgDataElement().setMsgId("");

                StringTokenizer children = new StringTokenizer(localCurLine, "\n");
                // readNextRecord never returns an empty record, so the first token is always
                // present.
                manipulateMessageString(children.nextToken().trim(), currentElement);

                while (children.hasMoreTokens()) {

                    String element = children.nextToken();

                    //	Lines holding several key/value pairs separated by ';' or ',' are split up first.
                    if (element.matches(".*([;,].*[=:])+.*")) {

                        StringTokenizer subChildren = new StringTokenizer(element, ";,");

                        while (subChildren.hasMoreTokens()) {
                            String subElement = subChildren.nextToken();

                            //Pairs become extended data elements; anything else is returned
                            //and added to the RelatedInformation element.
                            setEDElements(setInitialEDElements(subElement, currentElement));
                        }

                    } else {
                        //Pairs become extended data elements; anything else is returned
                        //and added to the RelatedInformation element.
                        setEDElements(setInitialEDElements(element, currentElement));
                    }
                }
                // create the remaining required elements       
                createRemainingElements(currentElement);
                recordCount++;
                arrayIndex++;

                // if we have a maximum array size in our current record, exit the while loop
                if (arrayIndex == MessageArraySize) {
                    arrayIndex = 0;
                    return messages;
                }

            }
            // check if first record
            if (curLineNumber == 0 || recordCount == 0) {
                getExceptionHandler().handleException(
                        LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
            }

            // if no EOF, return the unprocessed event
            if (arrayIndex == 0) {
                temp = (CommonBaseEvent[]) null;
                setEndOfFile();
                return temp;
            } else {
                // at this point, EOF was reached but 0 < arrayindex < maxarraysize
                // i.e., the result set will be less than maxarraysize
                for (int i = arrayIndex; i < MessageArraySize; i++) {
                    messages[i] = null;
                }
                temp = messages;
                return temp;
            }

        } catch (Exception e) {
            getExceptionHandler().handleException(e,
                    LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"),
                    curLineNumber, currentRecordLFH);
        }

        return temp;
    }

    /**
     * Identifying component.  This function breaks the one-record split into the necessary
     * pieces for assigning the correct parts of the string to the CBE elements.  For example:
     * 2:59:41 0  2 INFORMIX-JDBC-DRIVER Version 2.5 AF 2336 OnmsgQuery WL: NONE APIStr: Execute timeout: 0 interruptsDisabled:false
     * INTMSG=yB(L-214681)s(1)z(1) EOT
     * Stmt=select snr,cnr,datum from informix.anmeldungen where anrede='komp'
     * be/informix/jdbc/ifx2k/IfxSqliConnect.java(3.83) EndMsg bytes read: 429 ms: 0.0044
     * be/informix/jdbc/ifx2k/IfxSqliConnect.java(3.83) EndMsg bytes written: 168 ft: 0.004
     * be/informix/jdbc/ifx2k/IfxLink.java(3.
     * be/informix/jdbc/ifx2k/IfxLink.java(3.83) EndFunc TimeinMS: 0 743751.679
     * 
     * @param msg The IBM Informix JDBC Driver log record
	 * @param cbe The common base event for the log record
	 * @exception LogParserException Generic log parsing error.
     */
    private void manipulateMessageString(String msg, CommonBaseEvent cbe) throws LogParserException {

        try {
            // Covers first lines that start with a word and then a colon or period, for example
            // "Cmd: select" or "IfxLink.java(3.83)". An empty word also matches, so a line
            // starting with ':' gives an empty sub-component.
            if (msg.matches("\\w*[:\\.].*")) {

                messageVal = null;
                int colIndex = msg.indexOf(':');
                if (colIndex == -1)
                    colIndex = msg.length();
                int dotIndex = msg.indexOf('.');
                if (dotIndex == -1)
                    dotIndex = msg.length();
                int spIndex = msg.indexOf(' ');
                if (spIndex == -1)
                    spIndex = msg.length();

                try {
                    // Is it a component?
                    if (dotIndex < colIndex) {
                        subCompVal = msg.substring(0, dotIndex);
                        // For "Cmd.Sub: x" the colon comes before the first space, so the
                        // remainder starts after the colon; otherwise it starts right after the
                        // period.
                        if (colIndex < spIndex) { // the colon comes before the first space
                            manipulateRemainingString(msg.substring(colIndex + 1, msg.length()), cbe);
                        } else { // otherwise everything after the period is the remainder
                            manipulateRemainingString(msg.substring(dotIndex + 1, msg.length()), cbe);
                        }
                        messageVal = msg;
                    } // It's probably something else.
                    else if (colIndex < dotIndex) {
                        subCompVal = msg.substring(0, colIndex);
                        manipulateRemainingString(msg.substring(subCompVal.length() + 1, msg.length()), cbe);
                        messageVal = msg;
                    }
                } catch (Exception e) {
                    getExceptionHandler().handleException(
                            e,
                            LogParserUtilities
                                    .getResourceString("INFORMIX_JDBC_TRACE_PARSER_OR_CBE_ERROR_"),
                            curLineNumber, currentRecordLFH);
                }
            } else if (msg.startsWith("Version Info fromServer")) {

                subCompVal = "Unknown";
                int colIndex = msg.indexOf(':');
                messageVal = msg.substring(0, colIndex);

                msg = msg.substring(colIndex + 1).trim();

                // Now the message is split up into several chunks.  So, take what is before the next space.
                // Takes care of key names which may be a little bigger than what is set.
                setInitialEDElements(msg.substring(0, 20 + msg.substring(20).indexOf(" ")), cbe);
                msg = msg.substring(20 + msg.substring(20).indexOf(" ")).trim();

                setInitialEDElements(msg.substring(0, 20 + msg.substring(20).indexOf(" ")), cbe);
                msg = msg.substring(20 + msg.substring(20).indexOf(" ")).trim();

                // Anything from "tmp" onward is stored as its own element, split from the text
                // before it; the character just before "tmp" is dropped.
                int tmpInd = msg.indexOf("tmp");
                if (tmpInd == -1) {
                    setInitialEDElements(msg, cbe);
                } else {
                    setInitialEDElements(msg.substring(tmpInd), cbe);
                    setInitialEDElements(msg.substring(0, tmpInd - 1), cbe);
                }
            } else {
                subCompVal = "Unknown";
                messageVal = msg;
            }
        } catch (Exception e) {
            getExceptionHandler().handleException(e,
                    LogParserUtilities.getResourceString("INFORMIX_JDBC_TRACE_PARSER_OR_CBE_ERROR_"),
                    curLineNumber, currentRecordLFH);
        }

    }

    /**
     * This function breaks the one-record split into the necessary
     * pieces for assigning the correct parts of the string to the CBE elements as pairs.
     * 
     * @param element log record fragment
	 * @param cbe The common base event for the log record
	 * @exception LogParserException Generic log parsing error.
     */
    private void manipulateRemainingString(String element, CommonBaseEvent cbe) throws LogParserException {
        try {
            // Is it a list of name-value pairs?
            if (element.matches(".*([;,].*[=:])+.*")) {
                StringTokenizer subChildren = new StringTokenizer(element, ";,");
                while (subChildren.hasMoreTokens()) {
                    String subElement = subChildren.nextToken();
                    //Pairs become extended data elements; anything else is returned
                    //and added to the RelatedInformation element.
                    setEDElements(setInitialEDElements(subElement, cbe));
                }
            } // Not a list of name-value pairs.
            else {
                setInitialEDElements(element, cbe);
            }
        } catch (Exception e) {
            getExceptionHandler().handleException(e,
                    LogParserUtilities.getResourceString("INFORMIX_JDBC_TRACE_PARSER_OR_CBE_ERROR_"),
                    curLineNumber, currentRecordLFH);
        }
    }

    /**
     * Helper method used to create the Situation
     * @return Generic Situation object
     */
    private Situation createSituation() {
        Situation cbeSituation = eventFactory.createSituation();
        ReportSituation cbeReportSituation = eventFactory.createReportSituation();
        cbeReportSituation.setReasoningScope("INTERNAL");
        cbeReportSituation.setReportCategory("TRACE");
        cbeSituation.setCategoryName("ReportSituation");
        cbeSituation.setSituationType(cbeReportSituation);

        return cbeSituation;
    }

    /**
     * Set common attributes
     * 
     * @param cbe
     * @throws LogParserException
     */
    public void createRemainingElements(CommonBaseEvent cbe) throws LogParserException {
        try {

            // create a situation because it's required
            cbe.setSituation(createSituation());

            // check message length: if too long (> 1024) then truncate and shove
            // message in extended data element
            if (messageVal.length() > 1024) {
                cbe.setMsg(messageVal.substring(0, 1024));
                cbe.addExtendedDataElement(createStringEDE("message", messageVal));
            } else {
                cbe.setMsg(messageVal);
            }

            cbe.setSourceComponentId(createSourceCompInstanceVariable());

            // sets creation time
            cbe.setCreationTime(getFormattedCreationTime(""));
            // The sequence number is the count of records before this one, so the first event gets
            // 0.
            cbe.setSequenceNumber(recordCount);
            cbe.setExtensionName("CommonBaseEvent");

            //add the extra EDs
            if (ExtendedEles != null) {
                cbe.addExtendedDataElement(ExtendedEles);
                ExtendedEles = null;
            }

            // add a default logging level
            cbe.addExtendedDataElement("LoggingLevel", "FINE");
        } catch (Exception e) {
            getExceptionHandler().handleException(e,
                    LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"), curLineNumber,
                    currentRecordLFH);
        }
    }

    /**
     * Helper method used to set component specific fields
     * 
     * @return ComponentIdentification
     */
    private ComponentIdentification createSourceCompInstanceVariable() {
        ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
        sourceComponentId.setLocation(localHostId);
        sourceComponentId.setLocationType(localHostIdFormat);
        sourceComponentId.setComponent("IBM Informix JDBC Driver");
        sourceComponentId.setComponentIdType("ProductName");
        sourceComponentId.setComponentType("JDBCDriver");
        sourceComponentId.setSubComponent(subCompVal);
        return sourceComponentId;
    }

    /**
     * Set the values of the extended data elements
     * Takes all element = value or element is value or element: value and sets them so it can be created in a CBE
     * 
     * @return String; the trimmed element if it is not a pair, otherwise null
     */
    private String setInitialEDElements(String element, CommonBaseEvent cbe) throws LogParserException {

        try {
            // The separators are tried in order: '=', then " is", then ':'. So "a: b=c" splits at
            // '=' into "a: b" and "c".
            int eqSign = element.indexOf('=');
            int eqColon = element.indexOf(':');
            int isSepr = element.indexOf(" is");

            if (eqSign != -1) {
                cbe.addExtendedDataElement(element.substring(0, eqSign).trim(), element.substring(eqSign + 1).trim());
            } else if (isSepr != -1) {
                // Skips the 3 characters of " is" and one more, which is assumed to be a space.
                // For "x is 5", the key is "x" and the value is "5".
                cbe.addExtendedDataElement(element.substring(0, isSepr).trim(), element.substring(isSepr + 4).trim());
            } else if (eqColon != -1) {
                cbe.addExtendedDataElement(element.substring(0, eqColon).trim(), element.substring(eqColon + 1).trim());
            } else {
                // Text with no separator is returned so the caller can add it to
                // RelatedInformation; pairs return null.
                return element.trim();
            }
        } catch (Exception e) {
            getExceptionHandler().handleException(e,
                    LogParserUtilities.getResourceString("INFORMIX_JDBC_TRACE_PARSER_OR_CBE_ERROR_"),
                    curLineNumber, currentRecordLFH);
        }
        return null;
    }

    /**
     * Set the values of the extended data elements
     * Appends the element to the RelatedInformation extended data element; null is ignored.
     */
    private void setEDElements(String element) throws LogParserException {
        try {

            if (element == null) {
                return;
            }

            // set up any extended data elements not in the main area of the record.
            // any line that we're not specifically saving, we'll append to the
            // RelatedInformation extended data element.
            if (ExtendedEles == null) {
                ExtendedEles = eventFactory.createExtendedDataElement();
                ExtendedEles.setName("RelatedInformation");
                ExtendedEles.setType("string");
            }

            EList vals = ExtendedEles.getValues();
            vals.add(element);

        } catch (Exception e) {
            getExceptionHandler().handleException(e,
                    LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"), curLineNumber,
                    currentRecordLFH);
        }
    }

    /**
     * Reads next record and returns it.
     * Records will start with a capital word followed by a colon or period, as well as on version information.
     * 
     * (([A-Z]\w*[:\.])|(IntVer)|(Version))
     * 
     * @return String a record (including all lines until the next record begins) 
     * @see InformixJDBCTraceParser#readALine()
     */
    private String readNextRecord() throws LogParserException {
        String tempLine = null;
        String curRecord = null;

        // Records will start with a capital word followed by a colon or period, as well as on version information.
        try {
            // A buffered line that starts a record is used first, so the line read ahead by the
            // previous call is not lost.
            if (nextLine.matches("(([A-Z]\\w*[:\\.])|(IntVer)|(Version)).*")) {
                tempLine = nextLine;
                nextLine = " ";
            } else {
                tempLine = readALine();
            }

            while (tempLine != null) {
                // Lines that come before the first record start are read and thrown away.
                if (tempLine.matches("(([A-Z]\\w*[:\\.])|(IntVer)|(Version)).*")) {
                    // this will be the first line of the current record.
                    curRecord = tempLine;

                    // read the line after the first line
                    if ((tempLine = readALine()) == null) {
                        return curRecord;
                    }

                    // empty the buffer into the current record until we find the first line of the next record
                    do {
                        // A line that starts a record ends the current one and is kept in nextLine
                        // for the next call.
                        if (tempLine.matches("(([A-Z]\\w*[:\\.])|(IntVer)|(Version)).*")) {
                            nextLine = tempLine;
                            return curRecord;
                        } else {
                            curRecord += "\n" + tempLine;
                        }
                    } while ((tempLine = readALine()) != null);
                    // EOF reached
                    return curRecord;
                }

                tempLine = readALine();

            }
        } catch (Exception e) {
            getExceptionHandler().handleException(
                    e,
                    LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"),
                    curLineNumber, tempLine);
        }
        // Only reached at EOF or on an exception; in both cases tempLine is null or the last line
        // read, and it is returned as the record.
        currentRecordLFH = tempLine;
        return tempLine;

    }
}
