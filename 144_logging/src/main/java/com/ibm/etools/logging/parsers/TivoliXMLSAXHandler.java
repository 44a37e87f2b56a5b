/*
 * Turns a Tivoli XML log, fed in through SAX callbacks, into CommonBaseEvent objects, one Trace
 * element at a time. The parentElement field works as a small state machine: 0 means outside any
 * Trace, 1 means inside a Trace, and other codes name the child element being read. startElement
 * picks the code, characters collects text into charactersBuffer, and endElement writes that text
 * into cbeEvent and steps back to 1 or 0. ProductId, Component and ProductInstance read outside a
 * Trace are kept as defaults that initCBE applies to later events. Severity comes from the filter
 * helper, from a message ID found in the text, or from the Trace Level attribute.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.util.ProductLocationFormatUtil;
import com.ibm.etools.logging.parsers.utilities.FilterExitHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TivoliXMLSAXHandler extends DefaultHandler {

    /**
     * It serves as a holder of the current XML element.
     */
    private short parentElement = 0;

    /**
     * Text of the element being read. It is emptied in startElement and at the end of endElement,
     * so it holds only the text after the latest start tag.
     */
    private StringBuffer charactersBuffer;
    private TivoliXMLLogParser tivoliXMLLogParser;
    private EventFactory eventFactory;
    /**
     * Event being filled. initCBE creates it once and re-initialises it for each Trace;
     * setCurrentEvent can replace it.
     */
    protected CommonBaseEvent cbeEvent;
    /**
     * Format attribute of the latest Server element, never null after a Server start. The value
     * "IP" tells endElement to derive the type from the address text.
     */
    String locationType;
    private ExtendedDataElement ede;
    /**
     * Last KeyName and Value read inside LogAttribs; only the pair held when LogAttribs ends is
     * added.
     */
    private String keyName;
    private String keyValue;

    /**
     * Header values read outside a Trace. initCBE prefers them to the parser defaults for every
     * later event, and nothing here clears them.
     */
    private String subComponent;
    private String component;
    private String subComponentVersion;
    private String location;

    //true while the parser is on header elements outside a Trace element
    private boolean headerMessage = false;

    private FilterExitHelper _sensorFilterExitHelper;

    /**
     * Message ID shapes: six capitals, three digits and I, W or E (e.g. ABCDEF123E), or five
     * capitals, four digits and the same letter (e.g. ABCDE1234W). The last letter drives
     * setCBESeverity.
     */
    private Pattern msgIdPattern1;
    private Pattern msgIdPattern2;
    private Matcher matcher1;
    private Matcher matcher2;

    /**
     * Message ID and Level attribute of the current Trace; reset clears both.
     */
    String strMsgId = null;
    String strSeverity = null;
    /**
     * Text of the latest LogText, which the Exception branch appends to.
     */
    private StringBuffer message = null;

    /**
     * The Z pattern gives a zone offset without a colon; setCreationTime adds the colon.
     */
    private SimpleDateFormat newFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    public TivoliXMLSAXHandler(
            TivoliXMLLogParser tivoliXMLLogParser,
            EventFactory baseEventFactory,
            FilterExitHelper sensorFilterExitHelper) {
        this.eventFactory = baseEventFactory;
        this.tivoliXMLLogParser = tivoliXMLLogParser;
        this.charactersBuffer = new StringBuffer();
        this._sensorFilterExitHelper = sensorFilterExitHelper;

        this.msgIdPattern1 = Pattern.compile("[A-Z]{6}\\d{3}[IWE]");
        this.msgIdPattern2 = Pattern.compile("[A-Z]{5}\\d{4}[IWE]");
        this.message = new StringBuffer();
        // Starts with empty key fields and null ID and Level before the first Trace.
        this.reset();
    }

    /**
     * Replaces every occurrence of oldPat in in with newPat, scanning left to right without
     * overlap. An empty oldPat returns the input unchanged, which also avoids an endless loop with
     * indexOf. For example change("a&gt;b", "&gt;", ">") gives "a>b".
     */
    public static StringBuffer change(String in, String oldPat, String newPat) {
        if (oldPat.length() == 0)
            return new StringBuffer (in);
        // Single-character patterns take the String.replace path, which gives the same result.
        if (oldPat.length() == 1 && newPat.length() == 1)
            return new StringBuffer (in.replace (oldPat.charAt(0), newPat.charAt(0)));
        int lastIndex = 0;
        int newIndex = 0;
        StringBuffer newString = new StringBuffer ();
        String oldPatString = oldPat;
        // Each pass copies the text before the match followed by newPat, then resumes after the
        // match, so text produced by newPat is never searched again.
        while ((newIndex = in.indexOf (oldPatString, lastIndex)) != -1) {
            newString.append (new StringBuffer (in.substring (lastIndex, newIndex)).append (newPat).toString());
            lastIndex = newIndex + oldPat.length ();
        }
        // Copies the tail after the last match, or the whole input when nothing matched.
        newString.append (in.substring(lastIndex));
        return newString;
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        try	{
            super.characters(ch, start, length);
            // Collect the trimmed text of all characters() calls until endElement() consumes it
            charactersBuffer.append(new String(ch, start, length).trim());

            // The entity is rewritten on the whole buffer, so a "&gt;" split across two
            // characters() calls is still replaced once both halves have arrived.
            int startIndex = charactersBuffer.indexOf("&gt;");
            if (startIndex >= 0)
                charactersBuffer = change (charactersBuffer.toString(), "&gt;", ">");
        } catch (Exception e)
        {
            throw new SAXException();
        }
    }

    public void reset() {
        // Called by the constructor and at the start and end of each Trace, so a key, message ID
        // or Level never carries into the next record.
        keyName = "";
        keyValue = "";

        strMsgId = null;
        strSeverity = null;
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes)
    throws SAXException {
        super.startElement(uri, localName, qName, attributes);

        switch (parentElement) {
        case 0:

            // A Trace starts a new event: per-record state is cleared and cbeEvent gets its
            // defaults before any child is read.
            if (qName.equals("Trace")) {
                reset();
                initCBE();
                headerMessage = false;
                try {

                    addExtendedDataElement("LogXML:Level", attributes.getValue("Level"));

                    // A severity set by the filter helper wins. Otherwise the Level text is kept
                    // so that setCBESeverity can map it when LogText or Exception ends.
                    if (_sensorFilterExitHelper != null && _sensorFilterExitHelper.isSeverityFilterSet()) {
                        cbeEvent.setSeverity (_sensorFilterExitHelper.getCurrentEventSeverity());
                    }
                    else
                        strSeverity = attributes.getValue("Level");
                } catch (Exception e) {
                    // The attribute is optional; failures are ignored
                }
                parentElement = 1;
            }
            else
            {	//for headerMessage
                // Any other element outside a Trace turns on header mode, which stays on until the
                // next Trace. Only the four named elements change state, so that their text lands
                // in the header fields.
                headerMessage = true;
                if (qName.equals("ProductId"))
                {
                    parentElement  = 4;
                }
                else if (qName.equals("Component"))
                {
                    parentElement  = 5;
                }
                else if (qName.equals("Source"))
                {
                    parentElement  = 8;
                }
                else if (qName.equals("ProductInstance"))
                {
                    parentElement  = 12;
                }
            }
            break;
            //------------------------------------
        case 1:
            if (qName.equals("Time")) {
                parentElement = 2;
            } else if (qName.equals("Server")) {
                // The 'Format' attribute may be missing; an empty string is used then
                try {
                    // getValue gives null for a missing attribute; it becomes "" so that
                    // endElement can call equals on it.
                    locationType = attributes.getValue("Format");
                    if (locationType == null)
                        locationType = "";
                } catch (Exception e) {
                    locationType = "";
                }
                parentElement = 3;
            } else if (qName.equals("ProductId"))
            {
                parentElement  = 4;
            } else if (qName.equals("Component"))
            {
                parentElement  = 5;
            } else if (qName.equals("LogText")) {
                parentElement = 7;
            } else if (qName.equals("Source")) {
                // The Source attributes become extended data elements at once; the element's text
                // is handled later by the default branch of endElement.
                parentElement = 8;
                try {
                    addExtendedDataElement("LogXML:FileName", attributes.getValue("FileName"));
                    addExtendedDataElement("LogXML:Method", attributes.getValue("Method"));
                    addExtendedDataElement("LogXML:Line", attributes.getValue("Line"));
                } catch (Exception e) {
                    // The attributes are optional; failures are ignored
                }
            } else if (qName.equals("Exception")) {
                parentElement = 9;
            } else if (qName.equals("Principal")) {
                parentElement = 10;
            } else if (qName.equals("Thread")) {
                parentElement = 11;
            }
            else if (qName.equals("ProductInstance")) {
                parentElement = 12;
            }
            else if (qName.equals("LogAttribs")) {
                parentElement = 13;
            }
            else if (qName.equals(LogParserConstants.TLX_CONST_STR_PROCESS)) {
                parentElement = 14;
            } else {
                // Unknown children get 100, which endElement records as LogXML:<name>.
                parentElement = 100;
            }
            break;
            //------------------------------------
        default:
        }

        // Every state reaches the default branch, so the buffer is emptied at each start tag and
        // any text before a nested child is dropped.
        switch (parentElement) {
        case 2:
        case 3:
        case 4:
        case 5:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        default:
            charactersBuffer.replace(0, charactersBuffer.length(), "");
            break;
        }
    }

    private void addExtendedDataElement(String string, String strValue) {
        // Null or empty values add nothing, so optional attributes can be passed straight in. The
        // element goes onto cbeEvent, which must already exist.
        if (strValue == null || strValue.equals("")) return;
        ede = eventFactory.createExtendedDataElement();
        ede.setName(string);
        ede.setValuesAsString(strValue);
        ede.setType("string");
        cbeEvent.addExtendedDataElement(ede);
    }

    private void initCBE() {
        // The event object is created once and re-initialised, so later Traces reuse the same
        // instance.
        if(cbeEvent == null) {
            cbeEvent = eventFactory.createCommonBaseEvent();
        }
        cbeEvent.init();
        //set up initial values
        cbeEvent.setGlobalInstanceId(Guid.generate());

        ComponentIdentification cbeSourceCompId = eventFactory.createComponentIdentification();
        cbeSourceCompId.init();

        // Header values read outside a Trace take priority over the parser's defaults. The
        // location type always comes from the parser, and a Server element may replace it later.
        if (location != null)
            cbeSourceCompId.setLocation(location);
        else
            cbeSourceCompId.setLocation(tivoliXMLLogParser.getDefaultLocalHostId());
        cbeSourceCompId.setLocationType(tivoliXMLLogParser.getDefaultLocalHostIdFormat());
        if (component != null)
            cbeSourceCompId.setComponent(component);
        else
            cbeSourceCompId.setComponent(tivoliXMLLogParser.getCBESourceComponentName());
        cbeSourceCompId.setComponentType("http://www.ibm.com/namespaces/autonomic/Tivoli_componentTypes");
        if (subComponent != null)
            cbeSourceCompId.setSubComponent(subComponent);
        else
            cbeSourceCompId.setSubComponent("Unknown");

        if (subComponentVersion != null) {
            cbeSourceCompId.setInstanceId(subComponentVersion);
        }

        cbeSourceCompId.setComponentIdType("Unknown");
        cbeEvent.setSourceComponentId(cbeSourceCompId);
        // The current time and severity 10 are starting values; the Time, LogText and Exception
        // branches may replace them.
        cbeEvent.setCreationTime(this.setCreationTime());
        cbeEvent.setSeverity((short) 10);
        cbeEvent.setSituation(createSituation());
    }

    /**
     * Every event is reported as an INTERNAL TRACE report situation.
     */
    private Situation createSituation() {
        Situation cbeSituation;
        ReportSituation cbeReportSituation;

        cbeSituation = eventFactory.createSituation();
        cbeReportSituation = eventFactory.createReportSituation();

        cbeReportSituation.setReasoningScope("INTERNAL");
        cbeReportSituation.setReportCategory("TRACE");
        cbeSituation.setCategoryName("ReportSituation");
        cbeSituation.setSituationType(cbeReportSituation);
        return cbeSituation;
    }

    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);

        // The branch is chosen by the state set in startElement, not by qName; only state 13 also
        // looks at qName.
        switch (parentElement) {
        // End of a Trace: the state goes back to outside and the per-record fields are cleared.
        case 1:
            parentElement = 0;
            reset();
            break;
        case 2:
            parentElement = 1;
            setCBECreationTime(charactersBuffer.toString());
            break;
        case 3:
            // Inside a Trace the text becomes the event's location. When no event exists or header
            // mode is on, it is saved for later events instead.
            if (cbeEvent != null && headerMessage == false) {
                parentElement = 1;
                cbeEvent.getSourceComponentId().setLocation(charactersBuffer.toString());
                // "IP" derives the type from the address text, any other non-empty Format is used
                // as given, and an empty Format keeps the type from initCBE.
                if (locationType.equals("IP")) {
                    cbeEvent.getSourceComponentId().setLocationType(
                            ProductLocationFormatUtil.getLocationType(
                                    charactersBuffer.toString()));
                } else if (!locationType.equals("")) {
                    cbeEvent.getSourceComponentId().setLocationType(locationType);
                }
            }
            else {
                parentElement = 0;
                location = charactersBuffer.toString();
            }
            break;
        case 4:
            // ProductId sets the component; inside a Trace it goes on the event, otherwise into
            // the header field.
            if (cbeEvent != null && headerMessage == false) {
                parentElement = 1;
                cbeEvent.getSourceComponentId().setComponent(charactersBuffer.toString());
            }
            else {
                parentElement = 0;
                component = charactersBuffer.toString();
            }
            break;
        case 5:
            if (cbeEvent != null && headerMessage == false) {
                parentElement = 1;
                cbeEvent.getSourceComponentId().setSubComponent(charactersBuffer.toString());
            }
            else {
                parentElement = 0;
                subComponent = charactersBuffer.toString();
            }
            break;
        case 7:
            parentElement = 1;

            // The buffer is reused, so it is emptied before the LogText text is copied in.
            message.setLength(0);
            message.append (this.charactersBuffer);

            if (message.length() > 0) {
                cbeEvent.setMsg(message.toString());

                // If the text contains the word error with a space on each side, its first word
                // becomes the message ID, and a 10-character first word also gets a
                // MsgDataElement. For example, "X error y" sets strMsgId to "X", which
                // setCBESeverity maps to 10 because it ends in neither E nor W.
                if (message.indexOf(" error ") > -1 || message.indexOf(" Error ") > -1) {
                    strMsgId = message.substring(0, message.indexOf(" "));
                    if (strMsgId.length() == 10)
                        setCBEMsgID("IBM6.3.1");
                }

                // A regex match anywhere in the text replaces that ID. The six-letter pattern is
                // tried first and gets the first type label; the five-letter pattern gets the
                // second.
                matcher1 = msgIdPattern1.matcher(message);
                if (matcher1.find()) {
                    strMsgId = matcher1.group().toString();
                    setCBEMsgID("IBM6.3.1");
                }
                else {
                    matcher2 = msgIdPattern2.matcher(message);
                    if (matcher2.find()) {
                        strMsgId = matcher2.group().toString();
                        setCBEMsgID("IBM5.4.1");
                    }
                }
            }

            // Without a severity filter, severity comes from strMsgId or from the Level kept at
            // Trace start.
            if (!_sensorFilterExitHelper.isSeverityFilterSet())
                setCBESeverity();
            break;
        case 9:
            parentElement = 1;
            String exceptionMessage = this.charactersBuffer.toString();
            if (exceptionMessage.length() > 0) {
                // The exception text follows the LogText message after a line separator, or stands
                // alone when the message buffer is empty.
                if (this.message != null && this.message.length() > 0) {
                    this.message.append (new StringBuffer(String.valueOf(LogParserConstants.LINE_SEPARATOR))
                            .append ("Exception Message: ")
                            .append (exceptionMessage)
                            .toString());
                }
                else
                    this.message.append (new StringBuffer ("Exception Message: ")
                        .append (exceptionMessage)
                        .toString());

                int lengthOfMessage = message.length();
                if (lengthOfMessage > 0) {

                    // The ID search and severity update run only when no ID was found earlier, so
                    // an ID from LogText is kept.
                    if (strMsgId == null || strMsgId.length() ==0) {
                        matcher1 = msgIdPattern1.matcher (message);
                        if (matcher1.find()) {
                            strMsgId = matcher1.group().toString();
                            setCBEMsgID("IBM6.3.1");
                        }
                        else {
                            matcher2 = msgIdPattern2.matcher (message);
                            if (matcher2.find()) {
                                strMsgId = matcher2.group().toString();
                                setCBEMsgID("IBM5.4.1");
                            }
                        }

                        if (!_sensorFilterExitHelper.isSeverityFilterSet())
                            setCBESeverity();
                    }

                    // Messages longer than 1024 characters are truncated; the full text goes into an extended data element
                    if (lengthOfMessage > 1024) {
                        // For example, a 1500-character text sets msg to its first 1024 characters
                        // and keeps all 1500 under the name message.
                        cbeEvent.setMsg (message.substring(0, 1024));
                        cbeEvent.addExtendedDataElement("message", message.toString());
                    }
                    else
                        cbeEvent.setMsg (message.toString());
                }
            }
            break;
        case 10:
            parentElement = 1;
            try {
                // Principal text is stored as LogXML:Principal.
                addExtendedDataElement(new StringBuffer("LogXML:").append(qName).toString(), charactersBuffer.toString());
            } catch (Exception e) {
                // The value is optional; failures are ignored
            }
            break;
        case 11:

            parentElement = 1;
            cbeEvent.getSourceComponentId().setThreadId(charactersBuffer.toString());

            break;
        case 12:
            if (cbeEvent != null && headerMessage == false) {
                parentElement = 1;
                cbeEvent.getSourceComponentId().setInstanceId(charactersBuffer.toString());
            }
            else {
                parentElement = 0;
                subComponentVersion = charactersBuffer.toString();
            }
            break;
        // State 13 stays set for nested KeyName and Value elements, because startElement only
        // changes state in states 0 and 1. Each end tag lands here, and the pair is added when
        // LogAttribs closes if both parts are non-empty.
        case 13:
            if (qName.equals("LogAttribs")) {
                parentElement = 1;
                if (!keyName.equals("") && !keyValue.equals("")) {
                    addExtendedDataElement(keyName, keyValue);
                }
            }
            else if (qName.equals("KeyName"))
                keyName = charactersBuffer.toString();
            else if (qName.equals("Value"))
                keyValue = charactersBuffer.toString();
            break;
        case 14:
            parentElement = 1;
            cbeEvent.getSourceComponentId().setProcessId(charactersBuffer.toString());
            break;
        // States without their own branch, such as 8 (Source) and 100 (unknown child), end here:
        // the text is stored as LogXML:<qName> and the state returns to 1.
        default:
            parentElement = 1;
            try {
                addExtendedDataElement(new StringBuffer("LogXML:").append(qName).toString(), charactersBuffer.toString());
            } catch (Exception e) {
                // The value is optional; failures are ignored
            }
            break;
        }
        charactersBuffer.replace(0, charactersBuffer.length(), "");
        // We are taking the string out at the end of each element for processing later on.
    }

    /**
     * Attaches strMsgId with the given type label; strMsgId must be set first.
     */
    public void setCBEMsgID(String type) {
        MsgDataElement msgDataElement = eventFactory.createMsgDataElement();
        msgDataElement.init();
        msgDataElement.setMsgId(strMsgId);
        msgDataElement.setMsgIdType(type);
        cbeEvent.setMsgDataElement(msgDataElement);
    }

    public void setCBECreationTime(String tlxEventCreationTime) {
        try {

            // A creation time from the filter wins over the Time text, and the parser then derives
            // the sequence number from whichever time was set. Any failure is printed rather than
            // stopping the parse.
            if (this._sensorFilterExitHelper != null && _sensorFilterExitHelper.isCreationTimeFilterSet())
                cbeEvent.setCreationTime(_sensorFilterExitHelper.getCurrentEventCreationTime());
            else
                cbeEvent.setCreationTime(tivoliXMLLogParser.getFormattedCreationTime(tlxEventCreationTime));

            // Setting the Sequence Number.
            cbeEvent.setSequenceNumber(tivoliXMLLogParser.getSequenceNumber(cbeEvent.getCreationTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the caller supply the event object that later Traces re-initialise and fill.
     */
    public void setCurrentEvent(CommonBaseEvent event) {
        cbeEvent = event;
    }

    public void setCBESeverity() {

        // A message ID wins over Level: its last letter maps E to 50, W to 30 and anything else to
        // 10. Level text must match exactly, e.g. WARN gives 30 and DEBUG_MID gives 6, and unknown
        // text gives 10. With neither, the severity is left as it is.
        if (strMsgId != null && strMsgId.length() > 0) {
            if (strMsgId.endsWith("E"))
                cbeEvent.setSeverity((short) 50);
            else if (strMsgId.endsWith("W"))
                cbeEvent.setSeverity((short) 30);
            else
                cbeEvent.setSeverity((short) 10);
        }

        else if (strSeverity != null && strSeverity.length() > 0) {
            if (strSeverity.equals("WARNING") || strSeverity.equals("WARN")) {
                cbeEvent.setSeverity((short) 30);
            }
            else if (strSeverity.equals("ERROR")) {
                cbeEvent.setSeverity((short) 50);
            }
            else if (strSeverity.equals("FATAL")) {
                cbeEvent.setSeverity((short) 60);
            }
            else if (strSeverity.equals("INFO")) {
                cbeEvent.setSeverity((short) 10);
            }
            else if (strSeverity.equals("DEBUG_MAX") || strSeverity.equals("MAX")) {
                cbeEvent.setSeverity((short) 9);
            }
            else if (strSeverity.equals("DEBUG_MID") || strSeverity.equals("MID")) {
                cbeEvent.setSeverity((short) 6);
            }
            else if (strSeverity.equals("DEBUG_MIN") || strSeverity.equals("MIN")) {
                cbeEvent.setSeverity((short) 3);
            }
            else if (strSeverity.equals("DEBUG")) {
                cbeEvent.setSeverity((short) 1);
            }
            else
                cbeEvent.setSeverity((short) 10);
        }
    }

    // Current time as an XML schema dateTime with a colon in the zone offset
    public String setCreationTime() {
        // The date, time and milliseconds take 23 characters, so an offset such as +0100 starts at
        // index 23; inserting at 26 turns it into +01:00.
        StringBuffer timeStampBuf = new StringBuffer (newFormatter.format(Calendar.getInstance().getTime()).trim());
        timeStampBuf.insert (26, ":");
        return timeStampBuf.toString();
    }
}
