package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * Base of the Maximo upgrade log parsers: holds the record text, its severity, message id and the
 * date text found in the current line.
 */
public abstract class MaximoUpgrade5To6LogParser extends AbstractLogParser {

    // Text of the current record.
    protected StringBuffer messageString = new StringBuffer();
    // Severity of the current record; back to information (10, as MaximoUpdateDBLogParser) after each record.
    protected short severityValue = 10;
    // Message id of the current record, or null.
    protected String messageId = null;
    // Date text found by getDateForRecord.
    protected String dateString = null;
    // Line being searched for a date.
    protected String currentLine = null;

    public String getName() {
        return "IBM Maximo Upgrade Log";
    }

    /**
     * Finds the date in the line and keeps its text in dateString.
     * 
     * @exception Exception if the line holds no complete date
     */
    protected void getDateForRecord(String line) throws Exception {
        Result result = findDate(line);
        if (result == null || !result.isComplete()) {
            throw new Exception("No date in line " + curLineNumber);
        }
        dateString = result.getDate();
    }

    /**
     * Puts the current message id into the event.
     */
    protected void setMessageId(CommonBaseEvent cbeEvent) {
        cbeEvent.setMsgDataElement(eventFactory.createMsgDataElement());
        cbeEvent.getMsgDataElement().init();
        cbeEvent.getMsgDataElement().setMsgId(messageId);
    }

    /**
     * Clears the state of the record just reported.
     */
    protected void resetBuffer() {
        messageString.setLength(0);
        severityValue = 10;
        messageId = null;
    }
}
