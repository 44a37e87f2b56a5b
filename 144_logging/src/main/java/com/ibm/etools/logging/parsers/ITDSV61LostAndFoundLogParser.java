package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.TimeFormatter;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * ITDS log parser
 */
public class ITDSV61LostAndFoundLogParser extends AbstractLogParser {
    /**
     * Holds the line to parse next; when newrecord is 1 it already holds the "#Entry DN: " line
     * that ended the previous record, so parseNext must not read over it.
     */
    private String currentLine;
    private StringBuffer messageString = null;
    private Map edeHashmap;
    private TimeFormatter edeTimeFormatter;
    /**
     * 1 means currentLine was read ahead and belongs to the next record; 0 means parseNext reads a
     * fresh line. resetRecordBuffers sets it back to 0.
     */
    private int newrecord;

    // constructor sets up some parsing buffers and environment
    public ITDSV61LostAndFoundLogParser() {
        super();
        currentLine = ""; //$NON-NLS-1$
        newrecord = 0;
        messageString = new StringBuffer();
        edeHashmap = new HashMap();
    }

    /**
     * This method resets the message buffer and the extended data map used for
     * building a log entry and resets an indicator of a new record in the file
     */
    private void resetRecordBuffers() {
        // A new buffer is made rather than cleared, so a message string already handed to a CBE is
        // never changed later.
        messageString = new StringBuffer();
        newrecord = 0;
        // The map is cleared for each record, so any field missing from a record leaves no
        // extended data element rather than the value from the record before.
        edeHashmap.clear();
    }

    /**
     * Get log type
     */
    public String getName() {
        return "IBM Tivoli Directory Server(ITDS) LostandFound Log"; //$NON-NLS-1$
    }

    /**
     * Get default date formats
     */
    public String[] getDefaultDateFormats() {
        // The timestamps carry microseconds and a zone offset, for example
        // 20070315142530.123456-0500.
        String[] dateFormats = { "yyyyMMddHHmmss.SSSSSSZ" }; //$NON-NLS-1$
        return dateFormats;
    }

    /**
     * Set log configuration
     */
    public void setConfiguration(Hashtable h) throws LogParserException {
        super.setConfiguration(h);

        // When no "timezone" key is set, tz is null and is passed on to TimeFormatter as it
        // stands.
        String tz = (String) h.get("timezone"); //$NON-NLS-1$
        edeTimeFormatter = new TimeFormatter(tz);
    }

    /**
     * This method parses a log entry into a CBE and returns a new log entry
     * when reach the end of the file or reach the max number of entries in the
     * returned buffer
     * 
     * @return parsedMessage log entries parsed to CBE in this call
     */
    public CommonBaseEvent[] parseNext() throws LogParserException {
        try {
            arrayIndex = 0; // reset array index
            do {
                if (newrecord == 0) {
                    // A line read ahead by parseRecord or parseHeader is used as is; reading here
                    // would drop that record's DN line.
                    currentLine = readALine();
                }

                if (currentLine == null) {
                    break;
                }

                currentLine = currentLine.trim();
                if (currentLine.length() > 0) {
                    // The header and each "#Entry DN: " record become one event each; any other
                    // non-blank line also returns true and becomes an event with an empty message.
                    if (parseRecord(currentLine)) {
                        createMessageEntry();
                        arrayIndex++;
                        recordCount++;

                        // if we have reached the max size of the message array
                        // return it to the framework.
                        if (arrayIndex == MessageArraySize) {
                            arrayIndex = 0;
                            return messages;
                        }
                    }
                }
            } while (currentLine != null);

            /*
             * raise a warning if no log entry has been parsed
             */
            if ((curLineNumber == 0) || (recordCount == 0)) {
                getExceptionHandler().handleException(
                        LogParserUtilities
                                .getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$
            }
        } catch (Exception e) {
            getExceptionHandler()
                    .handleException(
                            e,
                            LogParserUtilities
                                    .getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), //$NON-NLS-1$
                            curLineNumber, currentLine);
        }

        /*
         * return null when file ends
         */
        if (arrayIndex == 0) {
            setEndOfFile();
            return null;
        }

        /*
         * Return remaining parsed log entries
         */
        for (int index = arrayIndex; index < MessageArraySize; index++) {
            messages[index] = null;
        }

        return messages;
    }

    /**
     * This method parses a record in the file
     * 
     * @param line
     *            a newly read line
     * @return true if the methods parses a complete record. false otherwise.
     * @throws LogParserException
     */
    private boolean parseRecord(String line) throws LogParserException {
        try {
            // The reset must come before parsing. It clears newrecord, so a read-ahead line is
            // used only once.
            resetRecordBuffers();
            
            /*
             * parse the first line which contain file version
             */
            if (currentLine.startsWith("version: ")) { //$NON-NLS-1$
                return parseHeader(currentLine);
            } 
            
            else if (line != null && line.startsWith("#Entry DN: ")) { //$NON-NLS-1$
                //store the distinguish name
                edeHashmap.put("Distinguish Name", parseRecordFields(line)); //$NON-NLS-1$
                StringBuffer objectclassStrBuf = new StringBuffer();
                // Reads until a blank line, end of file, or the next "#Entry DN: " line. Lines
                // starting with "#" that match no known key are dropped.
                while ((line = readALine()) != null) {
                    if (line.trim().length() ==0){
                        // reach the end of record
                        break;
                    }
                    else if (!line.startsWith("#")) {
                        if (line.startsWith("objectclass:")){ //$NON-NLS-1$
                            objectclassStrBuf.append(parseRecordFields(line));
                            // Each objectclass value ends with a space and a line separator, so
                            // the list keeps one value per line.
                            objectclassStrBuf.append(new StringBuffer(" ").append(LogParserConstants.LINE_SEPARATOR).toString()); //$NON-NLS-1$
                        }
                        
                        else if (line.startsWith("ibm-entryuuid:")){ //$NON-NLS-1$
                            edeHashmap.put("ibm-entryuuid", parseRecordFields(line)); //$NON-NLS-1$
                        }
                        
                        else {
                            messageString.append(line);
                            messageString.append(LogParserConstants.LINE_SEPARATOR);
                        }
                    }
                    else { 
                        if (line.startsWith("#Operation type:")){ //$NON-NLS-1$
                            edeHashmap.put("Operation Type", parseRecordFields(line)); //$NON-NLS-1$
                        }
                        
                        else if (line.startsWith("#Corrective action:")){ //$NON-NLS-1$
                            edeHashmap.put("Corrective Action", parseRecordFields(line)); //$NON-NLS-1$
                        }
                        
                        else if (line.startsWith("#Entry createTimestamp:")){ //$NON-NLS-1$
                            // Timestamps are turned into CBE time form here, so
                            // createExtendeDataElements can store them as dateTime values.
                            edeHashmap.put("createTimestamp", edeTimeFormatter.getCBECreationTime(parseRecordFields(line)));//$NON-NLS-1$
                        }
                        
                        else if (line.startsWith("#Entry modifyTimestamp:")){ //$NON-NLS-1$
                            edeHashmap.put("modifyTimestamp", edeTimeFormatter.getCBECreationTime(parseRecordFields(line)));//$NON-NLS-1$
                        }
                        
                        else if (line.startsWith("#Supplier address:")){ //$NON-NLS-1$
                            edeHashmap.put("Supplier address", parseRecordFields(line)); //$NON-NLS-1$
                        }
                        
                        else if (line.startsWith("#Entry DN: ")){ //$NON-NLS-1$
                            currentLine = line;
                            newrecord =1;
                            break;
                        }
                    }
                }
                // This is set even when empty, so every entry event carries an "Objectclass List"
                // element.
                edeHashmap.put("Objectclass List", objectclassStrBuf.toString()); //$NON-NLS-1$
                return true;
            } 
            
            else {
                return true;
            }
        } catch (Exception e) {
            getExceptionHandler()
            .handleException(
                    e,
                    LogParserUtilities
                            .getResourceString("ITDS_ERROR_LOG_PARSER_ERROR_"), //$NON-NLS-1$
                    curLineNumber, line);
            // On false, no event is made for this line and parsing goes on with the next line.
            return false;
        }
    }

    private boolean parseHeader(String line) throws LogParserException{
        try {
            String ldapFileVersion = parseRecordFields(line);
            // A "version: " line always has a colon, so this is never null here. If the file ends
            // just after it, trim throws and the handler below catches it.
            if (ldapFileVersion != null) {
                edeHashmap.put("LDAP File Version", ldapFileVersion); //$NON-NLS-1$
                line = readALine();
                line = line.trim();
            }
            // Gathers header comment lines into the message until a blank line or the first entry
            // DN.
            do {
                if (line != null && line.trim().length() != 0) {
                    if (line.startsWith("#Entry DN: ")){ //$NON-NLS-1$
                        // keep the first entry line for the next record
                        currentLine = line;
                        newrecord = 1;
                        return true;
                    }
                    messageString.append(new StringBuffer(line).append(LogParserConstants.LINE_SEPARATOR).toString());
                }
            } while ((line = readALine()).trim().length() != 0);
            return true;
        } catch (Exception e) {
            getExceptionHandler()
            .handleException(
                    e,
                    LogParserUtilities
                            .getResourceString("ITDS_ERROR_LOG_PARSER_ERROR_"), //$NON-NLS-1$
                    curLineNumber, line);
            return false;
        }
    }
    /**
     * This method returns the text after the first colon of a line
     * 
     * @param line
     * @return String containing the field value, or null if the line has no colon
     */
    private String parseRecordFields(String line) {
        // Only the first colon splits the line, so values that hold colons, such as DNs or times,
        // stay whole. The leading space is kept.
        int colindex = line.indexOf(':');
        if (colindex != -1) {
            String tempStr = line.substring(colindex + 1);
            return tempStr;
        }
        return null;
    }

    /**
     * This method create the CBE variable for parsed log entry
     */
    private void createMessageEntry() throws LogParserException {
        try {
            // if the array of entries has not been initialized, initialize it
            if (messages[arrayIndex] == null) {
                messages[arrayIndex] = eventFactory.createCommonBaseEvent();
            }

            // initialize the current CBE
            messages[arrayIndex].init();

            // set unique global Id
            messages[arrayIndex].setGlobalInstanceId(Guid.generate());

            // set creation time
            String creationTimeString = getFormattedCreationTime(getCreationTime(null));
            messages[arrayIndex].setCreationTime(creationTimeString);
            messages[arrayIndex].setSequenceNumber(getSequenceNumber(creationTimeString));

            // set message
            if (messageString.length() > 1024) {
                messages[arrayIndex].setMsg(messageString.substring(0, 1024));
                // since the messageString is greater than 1024, create a message node
                messages[arrayIndex].addExtendedDataElement(createStringEDE("message", messageString.toString())); //$NON-NLS-1$
            } else {
                messages[arrayIndex].setMsg(messageString.toString());
            }
            // set source component information
            messages[arrayIndex].setSourceComponentId(getSourceComponent());

            // set severity
            messages[arrayIndex].setSeverity((short) 10);

            // set extended data elements
            createExtendeDataElements(messages[arrayIndex]);

            // set situation
            messages[arrayIndex].setSituation(getSituation());
        } catch (Exception e) {
            getExceptionHandler().handleException(
                    e,
                    LogParserUtilities
                            .getResourceString("LOG_PARSER_CBE_ERROR_"), //$NON-NLS-1$
                    curLineNumber, currentLine);
        }
    }

    /**
     * This method creates EDEs for the CBE
     * 
     * @param message
     *            the CBE to add the data elements to
     */
    private void createExtendeDataElements(CommonBaseEvent message) {
        if (!edeHashmap.isEmpty()){
            Iterator it = edeHashmap.keySet().iterator();
            
            while (it.hasNext())
            {   
                String extendedElementName = (String)it.next();
                String extendedElementValue = (String)edeHashmap.get(extendedElementName);
                
                // Values are null when a field line has no colon; such fields are skipped.
                if (extendedElementValue != null) {
                    // Only the two timestamp keys are typed as dateTime; all other values become
                    // string elements.
                    if (extendedElementName.equals("createTimestamp") || extendedElementName.equals("modifyTimestamp")){ //$NON-NLS-1$ //$NON-NLS-2$
                        ExtendedDataElement exampleEDE = eventFactory.createExtendedDataElement();
                        exampleEDE.setType("dateTime"); //$NON-NLS-1$
                        exampleEDE.setName(extendedElementName);
                        exampleEDE.setValuesAsDate(extendedElementValue);
                        message.addExtendedDataElement(exampleEDE);
                    }
                    else{
                        message.addExtendedDataElement(createStringEDE(
                                extendedElementName, extendedElementValue));
                    }
                }
            }  
        }
    }


    /**
     * Create the source component object and sets the appropriate fields.
     * 
     * @return ComponentIdentification
     */
    private ComponentIdentification getSourceComponent() {
        ComponentIdentification srcComponent = eventFactory
                .createComponentIdentification();
        srcComponent.init();
        srcComponent.setComponent("IBM Tivoli Directory server"); //$NON-NLS-1$
        srcComponent.setComponentIdType("ProductName"); //$NON-NLS-1$
        srcComponent.setLocation(localHostId);
        srcComponent.setLocationType(localHostIdFormat);
        srcComponent.setSubComponent("IBM Tivoli Directory server v6.1"); //$NON-NLS-1$
        srcComponent.setComponentType("Directory Server"); //$NON-NLS-1$
        return srcComponent;
    }

    /**
     * Create the situation object and set the appropriate fields.
     * 
     * @return Situation
     */
    private Situation getSituation() {
        Situation cbeSituation = eventFactory.createSituation();
        ReportSituation cbeReportSituation = eventFactory
                .createReportSituation();
        cbeReportSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
        cbeReportSituation.setReportCategory("LOG"); //$NON-NLS-1$
        cbeSituation.setCategoryName("ReportSituation"); //$NON-NLS-1$
        cbeSituation.setSituationType(cbeReportSituation);

        return cbeSituation;
    }
}
