/*
 * Builds one Common Base Event from the SAX events of a message XML record. init binds and resets
 * the event supplied by the caller. startElement sets section flags, characters gathers text, and
 * endElement sends each finished element's text into a field, into the event, or into a table for
 * the current data block. Severity, message ID and message type go onto the event as soon as their
 * elements close. Sender, receiver, date and catalog details wait until the closing
 * messageConverted element, when postProcessingData attaches them; the caller then reads the event
 * with getCBE.
 */
package com.ibm.etools.iseries.logging.adapter;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ContextDataElement;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ISeriesMessageSAXHandler extends DefaultHandler implements IISeriesLogAdapterConstant{

    private EventFactory eventFactory = null;
    /**
     * The event for the current record; each init call replaces it.
     */
    private CommonBaseEvent cbe = null;
    /**
     * Event parts that the getters below create lazily; cleanup sets them to null so the next
     * record gets new objects.
     */
    private ComponentIdentification sourceCompID = null;
    private ComponentIdentification reportCompID = null;
    private MsgDataElement msgDataElement = null;
    private Situation situation = null;
    private ContextDataElement  contextDataElement = null;    
    
    /**
     * Raw packed date and time strings, combined later by geneatedCreationTime.
     */
    private String date;
    private String time;
    private String microseconds = null;
    /**
     * Text of each child element inside the current data element, keyed by element name; emptied
     * when that data element closes.
     */
    private Hashtable tempStore = new Hashtable();
    
    private String currentElement = null;
    /**
     * Code read from the identifierField element; it decides how the next data block is applied.
     */
    private String currentIdentifierField = null; 
    /**
     * Text gathered for the element being read; reset to empty after every end tag.
     */
    private String currentData = "";   
    private String currentDataBuffer = "";
    
    /**
     * Message details gathered while parsing; the sending and receiving ones come from data blocks
     * and are read by postProcessingData.
     */
    private String msgID = "";
    private String msgFile = "";
    private String msgLib = "";
    private String msgCCSIDForText = "";
    private String msgSendingProgram = "";
    private String msgSendingModule = "";
    private String msgSendingProcedure = "";
    private String msgReceivingProgram = "";
    private String msgReceivingModule = "";
    private String msgReceivingProcedure = "";
    private String msgType = "";
    private String msgTypeSymbolic = "";
    
    private short msgSeverityInt = 0;
    
    /**
     * Section flags, set by startElement and cleared by the matching end tag; inMsgFile decides
     * whether name and library count as the message file, and inEmbededData whether child elements
     * go into tempStore.
     */
    private boolean recordStart = false;
    private boolean inMsgReplacementData = false;
    private boolean inEmbededData = false;
    private boolean inMsgFile = false;    
    
    public ISeriesMessageSAXHandler(EventFactory eventFactory) {
        super();
        this.eventFactory = eventFactory;
    }
    
    /**
     * Call before parsing each record: it clears per-record state and the lazy event parts, then
     * initializes the given event and gives it a new global instance ID, because the handlers
     * write into it directly.
     */
    public void init(CommonBaseEvent cbe){
        cleanup();
        this.cbe = cbe;
        cbe.init();
        cbe.setGlobalInstanceId(Guid.generate());
    }
    
    //SAX handler  
    /*-----------------------------------------------*/
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException{
        // Only the sections that change how nested elements are handled are noted here; text
        // arrives through characters.
        currentElement = localName;
        if (localName.equals("messageConverted")){
            recordStart = true;
        } else if (localName.equals("msgReplacementData")){
            inMsgReplacementData = true;
        } else if (localName.equals("msgFile")){
            inMsgFile = true;
        } else if (localName.equals("data")){
            inEmbededData = true;
        }
    }
    
    public void endElement(String uri, String localName, String qName) throws SAXException{
    	
        // Escaped markup in the message text and help elements is turned back into characters
        // before the text is stored or used.
        if (needReplaceXMLEscapes(localName)){
            currentData = replaceXMLEscapes(currentData);        	
        }
        
        //store the element in the temporary hashtable for later processing
        if (inEmbededData && !localName.equals("data")){
            // The data element itself is not stored; its end tag is handled below, where the table
            // is applied and cleared.
            tempStore.put(localName, currentData);
        }
                
        // The chain matches on local name only, so an element inside a data block is both stored
        // in tempStore and handled here if its name matches.
        if (localName.equals("msgDateSent")){
            date = currentData;
        } else if (localName.equals("msgTimeSent")){
            time = currentData;
        } else if (localName.equals("msgMicroseconds")){
            microseconds = currentData;
        } else if (localName.equals("identifierField")){
            currentIdentifierField = currentData;
        } else if (localName.equals("name")){
            // Outside msgFile, name and library elements are ignored.
            if (inMsgFile){
                msgFile = currentData;
            } 
        } else if (localName.equals("library")){
            if (inMsgFile){
                msgLib = currentData;
            }
        } else if (localName.equals("msgSeverityInt")){
            // A non-numeric severity throws NumberFormatException out of endElement; otherwise the
            // mapped severity is set on the event at once.
            msgSeverityInt = new Integer(currentData).shortValue();
            processSeverity();
        } else if (localName.equals("msgType")){
            msgType = currentData;
            processMsgTypeInt();
            processMsgTypeSymbolic();
        } else if (localName.equals("msgReplacementData")){
            inMsgReplacementData = false;
            currentData = "";
        } else if (localName.equals("msgID")){
            msgID = currentData;
            processMessageID(msgID);
        } else if (localName.equals("data")){
            // At the end of a data block the gathered fields are applied according to the last
            // identifierField read, then the table is emptied for the next block.
            processEmbededData(currentIdentifierField);
            inEmbededData = false;
            if (tempStore != null){
                tempStore.clear(); 
            }
        } else if (localName.equals("msgFile")){
            inMsgFile = false; 
        } else if (localName.equals("msgCCSIDForText")){
            msgCCSIDForText = currentData; 
        } else if (localName.equals("messageConverted")){
            recordStart = false;
            // Closing the record attaches the remaining event parts from everything gathered.
            postProcessingData();
        }
        // Reset after every end tag, so each element's text starts empty; text a parent held
        // before a nested element closed is dropped.
        currentData = "";
    }

    /**
     * SAX may deliver one element's text in several chunks, so chunks are appended; a chunk that
     * is only whitespace, such as indentation between tags, is skipped.
     */
    public void characters(char[] ch, int start, int end)throws SAXException{
    	String tmpChars = new String(ch, start, end);
        if (isWhiteSpace(tmpChars))
            return;
        currentData = currentData + tmpChars;
    }
    /*-----------------------------------------------*/
    
    private boolean needReplaceXMLEscapes(String currentElement){
        if (currentElement.equals("msgText"))
            return true;
        if (currentElement.equals("msgTextWithReplacementData"))
            return true;
        if (currentElement.equals("msgHelp"))
            return true;
        if (currentElement.equals("msgHelpWithReplacementData"))
            return true;
        if (currentElement.equals("msgHelpWithFormattingCharacters"))
            return true;
        if (currentElement.equals("msgHelpWithReplacementDataAndFormattingCharacters"))
            return true;
        return false;
    }

    private String replaceXMLEscapes(String currentData){
        // "&amp;" is replaced first, so "&amp;lt;" becomes "<" rather than "&lt;".
        String replacedData = currentData.replaceAll("&amp;", "&");
        replacedData = replacedData.replaceAll("&lt;", "<");
        replacedData = replacedData.replaceAll("&gt;", ">");
        return replacedData;
    }
    
    private boolean isWhiteSpace(String currentData){
        if (currentData.trim().equals("\n") || currentData.trim().equals("\r") || currentData.trim().length() == 0){
            return true;
        } 
        return false;
    }
    
    /**
     * Each getter creates its part on first use and then returns the same object until cleanup
     * clears it, so all calls during one record build on one instance.
     */
    protected MsgDataElement getMsgDataElement(){
        if (msgDataElement == null){
            msgDataElement = eventFactory.createMsgDataElement();
        }
        return msgDataElement;
    }
    
    protected ComponentIdentification getSourceComponentID(){
        if (sourceCompID == null){
            sourceCompID = eventFactory.createComponentIdentification();
            sourceCompID.init();
        }
    	return sourceCompID;
    }

    protected ComponentIdentification getReportComponentID(){
        if (reportCompID == null){
            reportCompID = eventFactory.createComponentIdentification();
            reportCompID.init();
        }
        return reportCompID;
    }
    
    protected Situation getSituation(){
        if (situation == null){
            situation = eventFactory.createSituation();
        }
        return situation;
    }
    
    protected ContextDataElement getContextDataElement(){
        if (contextDataElement == null){
            contextDataElement = eventFactory.createContextDataElement(); 
        }
        return contextDataElement;
    }
    
    /**
     * The date is a century digit, two-digit year, month and day. For example, "1050315" with time
     * "143005" and microseconds "123456" gives "2005-03-15T14:30:05.123456+00:00"; a first digit
     * other than 1 gives 19xx. Any exception, such as a null or too-short string, returns the
     * fixed default below.
     */
    protected String geneatedCreationTime(String date, String time, String microSeconds){
        String year = "";
        String month = "";
        String day = "";
        String hour = "";
        String min = "";
        String second = "";
        String millSecond = microSeconds;
        try {
            if (date.charAt(0) == '1'){
                year = "20" + date.substring(1, 3); 
            } else {
                year = "19" + date.substring(1, 3);
            }
            month = date.substring(3, 5);
            day = date.substring(5, 7);
            hour = time.substring(0, 2);
            min = time.substring(2, 4);
            second = time.substring(4, 6);
            StringBuffer cbeCreationDate = new StringBuffer(year).append("-");
            cbeCreationDate.append(month).append("-");
            cbeCreationDate.append(day).append("T");
            cbeCreationDate.append(hour).append(":");
            cbeCreationDate.append(min).append(":");
            cbeCreationDate.append(second).append(".");
            cbeCreationDate.append(millSecond);
            cbeCreationDate.append("+00:00");
            return cbeCreationDate.toString();
        } catch (Exception e){
        }
        return "2005-01-01T00:00:00.000000+00:00";
    }
   
    //data processing
    protected void processMessageID(String msgID){
        getMsgDataElement().setMsgId(msgID);
        // The ID type is a fixed label, and the catalog ID repeats the message ID.
        getMsgDataElement().setMsgIdType("IBMi5/OS");
        getMsgDataElement().setMsgCatalogId(msgID);
    }

    protected void processSeverity(){
        // Maps the raw severity onto the event scale: 0 gives 10; up to 10, negatives included,
        // gives 30; 11–20 gives 40; 21–30 gives 50; anything higher gives 60. For example, 20 maps
        // to 40.
        short mappedCBESeverity = 0;
        if (msgSeverityInt == 0){
            mappedCBESeverity = 10;
        } else if (msgSeverityInt <= 10){
            mappedCBESeverity = 30;
        } else if (msgSeverityInt > 10 && msgSeverityInt <= 20){
            mappedCBESeverity = 40;
        } else if (msgSeverityInt > 20 && msgSeverityInt <= 30){
            mappedCBESeverity = 50;
        } else {
            mappedCBESeverity = 60;
        }
        cbe.setSeverity(mappedCBESeverity);
    }
    
    protected void processMsgTypeInt(){
        ExtendedDataElement ede = createStringEDE("msgType", msgType);
        cbe.addExtendedDataElement(ede);
    }
    
    protected void processMsgTypeSymbolic(){
        // A non-numeric type throws NumberFormatException. Several codes share a symbol, 21 to 26
        // all give *REPLY, and unlisted codes fall back to *INFO; for example "15" gives *ESCAPE.
        int msgTypeInt = new Integer(msgType).intValue();
        switch(msgTypeInt){
            case 1:
                msgTypeSymbolic = "*COMP";
                break;
            case 2:
                msgTypeSymbolic = "*DIAG";
                break;
            case 4:
                msgTypeSymbolic = "*INFO";
                break;
            case 5:
                msgTypeSymbolic = "*INQ";
                break;
            case 6:
                msgTypeSymbolic = "*INQ";
                break;
            case 8:
                msgTypeSymbolic = "*RQS";
                break;
            case 10:
                msgTypeSymbolic = "*RQS";
                break;
            case 14:
                msgTypeSymbolic = "*NOTIFY";
                break;
            case 15:
                msgTypeSymbolic = "*ESCAPE";
                break;
            case 16:
                msgTypeSymbolic = "*NOTIFY";
                break;
            case 17:
                msgTypeSymbolic = "*ESCAPE";
                break;
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
                msgTypeSymbolic = "*REPLY";
                break;
            default:
                msgTypeSymbolic = "*INFO";
                break;
        }
        ExtendedDataElement ede = createStringEDE("msgTypeSymbolic", msgTypeSymbolic);
        cbe.addExtendedDataElement(ede);    
    }
    
    protected boolean processSourceComponentID(){
        // Sending program and module become component and subcomponent; they hold the values from
        // data blocks 603 and 604, or the empty defaults if those blocks were absent.
        sourceCompID = getSourceComponentID();
        sourceCompID.setApplication("IBMi5/OS");
        sourceCompID.setComponent(msgSendingProgram);
        sourceCompID.setSubComponent(msgSendingModule);
        sourceCompID.setComponentIdType("ProductName");
        sourceCompID.setComponentType("IBMi5/OS");
        return true;
    }

    protected boolean processReportComponentID(){
        // Same as the source ID, but with the receiving values from blocks 703 and 704 and a
        // location type added.
        reportCompID = getReportComponentID();
    	reportCompID.setLocationType("Hostname");
        reportCompID.setApplication("IBMi5/OS");
        reportCompID.setComponent(msgReceivingProgram);
        reportCompID.setSubComponent(msgReceivingModule);
        reportCompID.setComponentIdType("ProductName");
        reportCompID.setComponentType("IBMi5/OS");
        return true;
    }

    protected boolean processSituation(){
        // Each call builds a new ReportSituation and sets it on the one per-record situation.
        ReportSituation reportSituation = eventFactory.createReportSituation();
        reportSituation.setReasoningScope("INTERNAL");
        reportSituation.setReportCategory("LOG");
        getSituation().setSituationType(reportSituation);
        getSituation().setCategoryName("ReportSituation");
        return true;
    }

    protected boolean processContextDataElement(){
        contextDataElement = getContextDataElement();
        contextDataElement.setName("IBMi5/OS");
        return true;
    }

    private void postProcessingData(){
        // Runs only at the end of messageConverted, so the date, the time and all data blocks of
        // the record have already been seen.
        String creationDate = geneatedCreationTime(date, time, microseconds);
        cbe.setCreationTime(creationDate);
        // The catalog is the message file and library joined by a slash, e.g. "MYMSGF/MYLIB".
        getMsgDataElement().setMsgCatalog(new StringBuffer(msgFile).append("/").append(msgLib).toString());
        getMsgDataElement().setMsgLocale(msgCCSIDForText);
        getMsgDataElement().setMsgCatalogType("IBMi5/OSMSGFILE");
        cbe.setMsgDataElement(msgDataElement);
        
        // Each process method returns true, so these parts are always attached.
        if (processSituation()){
            cbe.setSituation(getSituation());
        }
        if (processSourceComponentID()){
            cbe.setSourceComponentId(getSourceComponentID());
        }
        if (processReportComponentID()){
            cbe.setReporterComponentId(getReportComponentID());
        }

        // Procedure names are added trimmed, and only when they are not blank.
        if (!msgSendingProcedure.trim().equals("")){
            cbe.addExtendedDataElement("msgSendingProcedure", msgSendingProcedure.trim());  
        }

        if (!msgReceivingProcedure.trim().equals("")){
            cbe.addExtendedDataElement("msgReceivingProcedure", msgReceivingProcedure.trim());  
        }
        
        if (processContextDataElement()){
            cbe.addContextDataElement(getContextDataElement());
        }  
    }
    
    
    //apply the fields collected for one identifier field: the message text (302), the
    //sending and receiving program, module and procedure, or extended data elements for the rest
    protected void processEmbededData(String currentIdentifierField){
        // An empty table, such as a data block with no child elements, leaves the event unchanged.
        if (tempStore == null || tempStore.isEmpty()){
            return;
        }
        if (currentIdentifierField.equals("302")){
            String totalMsg = (String)tempStore.get("msgTextWithReplacementData");
            if (totalMsg != null){ 
            	// Text longer than 1024 characters is set as its first 1023 characters.
            	if (totalMsg.length() > 1024){
            		cbe.setMsg(totalMsg.substring(0, 1023));
            	} else { 
                    cbe.setMsg(totalMsg);
            	}
            }
        } else if (currentIdentifierField.equals("603")){
            // Each of these codes reads one named element from the table; if the block lacks it,
            // the field becomes null.
            msgSendingProgram = (String)tempStore.get("msgSendingProgram");
        } else if (currentIdentifierField.equals("604")){
            msgSendingModule = (String)tempStore.get("msgSendingModule");
        } else if (currentIdentifierField.equals("605")){
            msgSendingProcedure = (String)tempStore.get("msgSendingProcedure");
        } else if (currentIdentifierField.equals("703")){
            msgReceivingProgram = (String)tempStore.get("msgReceivingProgram");
        } else if (currentIdentifierField.equals("704")){
            msgReceivingModule = (String)tempStore.get("msgReceivingModule");
        } else if (currentIdentifierField.equals("705")){
            msgReceivingProcedure = (String)tempStore.get("msgReceivingProcedure");
        } else {
        	//handle all other fields here
            ExtendedDataElement[] edes = createDefaultExtendedDataElement(tempStore);
            for (int i = 0; i < edes.length; i ++){
                cbe.addExtendedDataElement(edes[i]);
            }
        }
    }
    
    /**
     * Makes one string extended element for each table entry, in the table's enumeration order,
     * named after the element and holding its text.
     */
    private ExtendedDataElement[] createDefaultExtendedDataElement(Hashtable dataStore){
    	String name = "";
    	int i = 0;
    	ExtendedDataElement[] edes = new ExtendedDataElement[dataStore.size()];
    	for (Enumeration keys = dataStore.keys() ; keys.hasMoreElements() ;) {
    		name=(String)keys.nextElement();
    		edes[i++] = createStringEDE(name,(String)dataStore.get(name));
    	}
        return edes;
    }
    

    //ExtendedDataElement support
    protected ExtendedDataElement createStringEDE(String name, String value){
    	// Values whose trimmed length is over 1024 are split into 1024-character parts with type
    	// code 16; a trimmed length of 2500 gives parts of 1024, 1024 and 452. Shorter values, and
    	// null, are stored as a single value with type code 7.
    	ExtendedDataElement extendedDataElement = eventFactory.createExtendedDataElement();
        extendedDataElement.setName(name);
        int valuesLength = 0;
        if (value != null && (valuesLength = value.trim().length()) > 1024){
            extendedDataElement.setTypeAsInt(16);
			ArrayList valuesParts = new ArrayList();
			for (int counter=0; counter < valuesLength; counter +=1024) {
				valuesParts.add(value.substring(counter,Math.min(counter+1024, valuesLength)));
			}
            extendedDataElement.setValues((String[]) valuesParts.toArray(new String[valuesParts.size()]));
			return extendedDataElement;
        } 
        extendedDataElement.setTypeAsInt(7);
        extendedDataElement.setValues(new String[]{value});
		return extendedDataElement;
    }
    
    /**
     * The event is complete only after the messageConverted element has closed.
     */
    public CommonBaseEvent getCBE(){
        return cbe;
    }

    //cleanup
    protected void cleanup(){
        // Clears per-record state. The lazy parts are dropped so the next record gets new objects
        // instead of changing the ones attached to the previous event.
        sourceCompID = null;
        reportCompID = null;
        situation = null;
        msgDataElement = null;
        contextDataElement = null;    
        
        currentElement = null;
        currentIdentifierField = null; 
        currentData = "";   
        
        msgID = "";
        msgFile = "";
        msgLib = "";
        msgCCSIDForText = "";
        msgSendingProgram = "";
        msgSendingModule = "";
        msgSendingProcedure = "";
        msgReceivingProgram = "";
        msgReceivingModule = "";
        msgReceivingProcedure = "";
        msgSeverityInt = 0;
        
        recordStart = false;
        inMsgReplacementData = false;
        inEmbededData = false;
        inMsgFile = false;    
    }
}
