/*
 * Turns XML text fragments into Common Base Events, driven by the SAX parser events it receives. A
 * small state code, parentElement, records which element is open: startElement picks the state,
 * characters gathers trimmed text, and endElement applies that text to the current event or to
 * stored header fields, then returns to the outer state. A Message element starts a fresh event in
 * the object set by setCurrentEvent, so the caller must set that object before each record is
 * parsed. Top-level ProductId, Component, Source and ProductInstance elements are kept as header
 * values that initCBE then applies to every later event.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.util.ProductLocationFormatUtil;
import com.ibm.etools.logging.parsers.utilities.FilterExitHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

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

// SAX handler for the Tivoli Log XML Message parser

public class TivoliLogXMLMessageSAXHandler extends DefaultHandler{
	    
    /**
     * 0 is outside any Message and 1 is directly inside one; 2 to 11 stand for Time, Server,
     * ProductId, Component, ProductInstance, LogText, Source, TranslationInfo, Principal and
     * LogAttribs. The state carries over between parse calls because one handler instance is
     * reused.
     */
    private short parentElement = 0;
    
    /**
     * Each chunk is trimmed before it is appended, so text split across chunks loses its inner
     * whitespace: " foo " then "bar" gives "foobar".
     */
    private StringBuffer charactersBuffer;
    
    private TivoliLogXMLMessageParser tivoliLogXMLMessageParser;
    
    private EventFactory eventFactory;
    
    /**
     * Usually set by setCurrentEvent to a slot of the parser's event array; initCBE creates a new
     * event only when this is still null.
     */
    protected CommonBaseEvent cbeEvent;
   
       
    /**
     * Taken from the Server element's Format attribute; it is null when that attribute is absent.
     */
    String locationType;
    String strCatalog;
    String strCatalogId;
    String strCatalogType;
    String strMsgId;
    String strMessageIdType;
    private ExtendedDataElement ede;
    
    /**
     * The key and value come from the Key and Value elements inside LogAttribs; keyTrans holds the
     * text of the last Param inside TranslationInfo.
     */
    private String keyName;
    private String keyValue;
    private String keyTrans;
    
    private FilterExitHelper _sensorFilterExitHelper;
    /**
     * Taken from the Message Severity attribute and null when that attribute is absent;
     * parseSeverity turns null into 0.
     */
    private String strMessageSeverity;
    String strResouceBundle;
    
    // component id fields taken from the header elements
    private String subComponent;
    /**
     * reset() does not clear these header values, so once a header sets one, every later event's
     * initCBE uses it.
     */
    private String component;
    private String subComponentVersion;
    private String location;
    /**
     * Set true whenever a top-level element other than Message starts. endElement then stores
     * values as header defaults instead of writing them to the event.
     */
    private boolean headerMessage = false;
    /**
     * The pattern yields 23 characters before the zone offset, so the offset starts at index 23
     * and setCreationTime can insert a colon at index 26.
     */
    private SimpleDateFormat newFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"); 
    
    public TivoliLogXMLMessageSAXHandler(TivoliLogXMLMessageParser tivoliLogXMLMessageParser, final EventFactory eventFactory, FilterExitHelper sensorFilterExitHelper)
	{
		super();
		
		this.eventFactory = eventFactory;
		this.tivoliLogXMLMessageParser = tivoliLogXMLMessageParser;
		charactersBuffer = new StringBuffer();
		// Starts all per-message strings as empty so that later equals() checks on them cannot
		// meet null.
		reset();
		_sensorFilterExitHelper = sensorFilterExitHelper;
	}

    public void characters(final char[] ch, final int start, final int length) throws SAXException 
    {
		try
		{
			super.characters(ch, start, length);
			
			// Whitespace-only chunks add nothing.
			charactersBuffer.append(new String(ch,start,length).trim());	
		}
		catch (Exception e) 
		{
			// The original cause is not kept in this exception.
			throw new SAXException();
		}
	}
    
    /**
     * Clears only the per-message strings. The state code, the event and the header fields are
     * left as they are.
     */
    public void reset()
    {
    	keyName = "";
        keyTrans = "";
        keyValue = "";
    	strMessageIdType = "";
        strCatalog = "";
    	strResouceBundle = "";
        strCatalogId = "";
    	strCatalogType = "";
        strMsgId = "";
        strMessageSeverity = "";
    }
    
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException 
    {
    	super.startElement(uri, localName, qName, attributes);
    	
    	switch (parentElement) 
		{
    	case 0:
	    	// A new record re-initialises the event, then reads Id and Severity. Either may be
	    	// null if the attribute is missing.
	    	if(qName.equals("Message"))
	    	{
		    	this.reset();
		    	this.initCBE();
		    	this.headerMessage = false;
		    	strMsgId = attributes.getValue("Id");
		    	strMessageSeverity = attributes.getValue("Severity");
		    	parentElement = 1;
	    	}
	    	// set the default values to duplicate header elements too
	    	// using the boolean headerMessage as a flag.
    		else{
    			// Only four header elements change the state; any other top-level element leaves
    			// it at 0.
    			this.headerMessage = true;
    	    	if(qName.equals("ProductId")) 
    	    	{	    		
    	    		parentElement = 4;
    	    	}
    	    	else if (qName.equals("Component"))
    	    	{
    	    		parentElement = 5;
    	    	}
    	    	else if (qName.equals("Source"))
    	    	{
    	    		parentElement = 8;
    	    	}
    	    	else if (qName.equals("ProductInstance"))
    	    	{
    	    		parentElement = 6;
    	    	}
    	    }
	    	
	    	break;
	    case 1:
	    	if(qName.equals("Time"))
	    	{
	    		parentElement = 2;
	    	}
	    	else if(qName.equals("Server"))
	    	{
	    		try
	    		{
	    			// getValue returns null rather than throwing when the attribute is absent, so
	    			// locationType can be null here.
	    			locationType = attributes.getValue("Format");
	    		}
	    		catch (Exception e) 
	    		{
	    			locationType = "";
				}	    		
	    		parentElement = 3;
	    	}
	    	else if(qName.equals("ProductId")) 
	    	{
	    		parentElement = 4;
	    	}
	    	else if (qName.equals("Component"))
	    	{
	    		parentElement = 5;
	    	} 
	    	else if (qName.equals("LogText"))
	    	{
	    		parentElement = 7;
	    	}
	    	else if(qName.equals("Source"))
	    	{
	    		parentElement = 8;			// already inside Message
	    		try
	    		{
	    			// Missing or empty attributes are skipped by addExtendedDataElement, so only
	    			// the Source attributes that are present become extended data.
	    			this.addExtendedDataElement("LogXML:FileName", (attributes.getValue("FileName")));
		    		this.addExtendedDataElement("LogXML:Method", (attributes.getValue("Method")));
		    		this.addExtendedDataElement("LogXML:Line", (attributes.getValue("Line")));
	    		}
	    		catch(Exception e)
	    		{
	    			//do nothing
	    		}	    		
	    	}
	    	else if(qName.equals("Principal"))
	    	{
	    		// In endElement, the first element that ends after this point supplies the
	    		// extended data name, as in "LogXML:" plus that element's name.
	    		parentElement = 10;	// separate handling for contents of Principal
	    	}
	    	else if(qName.equals("TranslationInfo"))
	    	{
	    		parentElement = 9;
	    		
	    		strCatalog = attributes.getValue("Catalog"); 
	    		strCatalogId = attributes.getValue("MsgKey");
	    		strCatalogType = attributes.getValue("Type");	    		
	    		// The parser rewrites "Resource Bundle" to "ResourceBundle" when it reads each
	    		// line, so this attribute name matches the adjusted text.
	    		strResouceBundle = attributes.getValue("ResourceBundle");
	    		
	    		try
		    	{
	    			this.addExtendedDataElement("LogXML:Resource Bundle",strResouceBundle);
		    	}
		    	catch(Exception e)
		    	{
		    		//do nothing
		    	}
	    	}
	    	else if(qName.equals("ProductInstance")) 
	    	{
	    		parentElement = 6;
	    	}
	    	else if(qName.equals("LogAttribs")) 
	    	{
	    		parentElement = 11;
	    	}
	    	break;	    
		// Elements nested inside these states change nothing when they start; their ends are
		// handled in endElement.
		case 2:	// TIME
			break;
		case 3: // SERVER Handled in End handler.
			break;
		case 4: // PRODUCT Handled in End handler.
			break;
		case 5: // COMPONENT
			break;
		case 6: // PRODUCT_INST
	    	break;
		case 7:	// LOG_TEXT - message
			break;
		case 8: // SOURCE
			break;
		case 9: // TRANS_INFO
			break;
		case 10: // principal
			break;
		case 11: // LOG_ATTRIBS - these contain the grey data fields
	    	break;	    
		default:
			break;
		}
    	
    	// every element starts with an empty characters buffer
    	charactersBuffer.replace(0,charactersBuffer.length(),"");
    }
    
    private void addExtendedDataElement(String string, String value)
    {
    	// A null or empty value adds nothing, so absent XML attributes leave no empty entries on
    	// the event.
    	if((value == null) || (value.equals("")))
    	{
    		return;
    	}    	
		ede = eventFactory.createExtendedDataElement();
		ede.setName(string);
		ede.setValuesAsString(value);	
		ede.setType("string");
		cbeEvent.addExtendedDataElement(ede);
    }

    /**
     * Counts the ASCII letters and digits in every character except the last. For example
     * "ABC1234E" checks "ABC1234", giving 3 letters and 4 digits, and so "IBM3.4.1". An empty id
     * gives "IBM0.0.1", and a null id is caught and gives "Unknown".
     */
    private String findMsgIdType(final String msgId)
    {
        try
        {
        	short charCount = 0;
            short intCount = 0;
            final int lengthMsgId = msgId.length() - 1;
            int charIndex = 0;
            
            for(short count=0; count<lengthMsgId; count++) {
                charIndex = msgId.charAt(count);
                if ((charIndex >= 65 && charIndex <= 90) || (charIndex >= 97 && charIndex <= 122)) {
                    charCount++;	
                }
                else if(charIndex >= 48 && charIndex <= 57) {
                    intCount++;	
                }
            }
            
            return new StringBuffer("IBM").append(charCount).append(".").append(intCount).append(".1").toString();	   
        }
        catch (Exception e)
        {
            return "Unknown";
        }
    }
    
    /**
     * Reuses the current event object, clears it with init() and gives it a new GUID. The source
     * component takes its values from the header fields when they are set and from the parser's
     * defaults otherwise.
     */
    private void initCBE(){    	
    	if(cbeEvent == null){
    		cbeEvent = eventFactory.createCommonBaseEvent();
    	}
        cbeEvent.init();
        cbeEvent.setGlobalInstanceId(Guid.generate());
        
        final ComponentIdentification srcComp = eventFactory.createComponentIdentification();
        srcComp.init();
        
        if (location != null){
        	srcComp.setLocation(location);
        }
        else{
        	srcComp.setLocation(tivoliLogXMLMessageParser.getDefaultLocalHostId()); //actual local host id
        }
        
        // The location type always comes from the parser default here; a Server element inside the
        // record may replace it later.
        srcComp.setLocationType(tivoliLogXMLMessageParser.getDefaultLocalHostIdFormat()); //actual local host id format
        
        if (component != null){
        	srcComp.setComponent(component);
        }
        else{
			srcComp.setComponent(tivoliLogXMLMessageParser.getCBESourceComponentName());
        }
        
		srcComp.setComponentType("http://www.ibm.com/namespaces/autonomic/Tivoli_componentTypes");
		
		if (subComponent != null){
			srcComp.setSubComponent(this.subComponent);
			}
		else{
			srcComp.setSubComponent(tivoliLogXMLMessageParser.getCBESourceSubComponent());
			}
		if (subComponentVersion != null){
			srcComp.setInstanceId(subComponentVersion);
			}
		
		srcComp.setComponentIdType("Unknown");
		
		cbeEvent.setSourceComponentId(srcComp);
		//set the creation time to the current time; replaced by the logged time if present.
		cbeEvent.setCreationTime(setCreationTime());
		// Severity 10 is a placeholder until TranslationInfo ends and sets the real severity from
		// the Severity attribute or the filter.
		cbeEvent.setSeverity((short)10);
		cbeEvent.setSituation(createSituation());
    }
    
    private Situation createSituation()
    {
        final Situation cbeSituation = eventFactory.createSituation();
        cbeSituation.setCategoryName("ReportSituation");

        final ReportSituation cbeReportSituation = eventFactory.createReportSituation();
        
        cbeReportSituation.setReasoningScope("INTERNAL");
        cbeReportSituation.setReportCategory("LOG");
        cbeSituation.setSituationType(cbeReportSituation);
        

        return cbeSituation;
    }
    
    public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		
		switch(parentElement) {
			case 1:		//End of Message. Set the parentElement to 0 so that the handler is ready for another event.
				parentElement = 0;
		    	// The finished event stays in the caller's array; only the per-message strings are
		    	// cleared here.
		    	this.reset();
				break;
			case 2:		//Time
			    parentElement = 1;
				setCBECreationTime(charactersBuffer.toString());
				break;
			case 3:		//Server
				// Inside a Message the server text becomes this event's location; in a header it
				// is kept in location for the events that follow.
				if (cbeEvent!=null && !headerMessage){
					parentElement = 1;
					cbeEvent.getSourceComponentId().setLocation(charactersBuffer.toString());
					
					// With Format "IP" the type is derived from the address text. Any other
					// non-empty Format is used as given, and null or empty keeps the default from
					// initCBE.
					if("IP".equals(locationType)){
						cbeEvent.getSourceComponentId().setLocationType(ProductLocationFormatUtil.getLocationType(charactersBuffer.toString()));
					}
					else if(locationType != null && !locationType.equals("")) 
					{
						cbeEvent.getSourceComponentId().setLocationType(locationType); // from server Format attribute
					}
				}
				else{
					parentElement = 0;
					this.location = charactersBuffer.toString();
				}
				break;
			case 4:		//Product
				if (cbeEvent!=null && !headerMessage){
					parentElement = 1;
					// The ProductId text fills the component, while the Component element's text
					// fills the subcomponent below.
					cbeEvent.getSourceComponentId().setComponent(charactersBuffer.toString());
				}
				else{
					parentElement = 0;
					this.component = charactersBuffer.toString();
				}
				break;
			case 5:		//Component
				if (cbeEvent!=null && !headerMessage){
					parentElement = 1;
					cbeEvent.getSourceComponentId().setSubComponent(charactersBuffer.toString());
				}
				else{
					parentElement = 0;
					this.subComponent = charactersBuffer.toString();
				}
				break;
			case 6:		//Product Instance
				if (cbeEvent!=null && !headerMessage){
					parentElement = 1;
					// The ProductInstance text is stored as the source component's instance id.
					cbeEvent.getSourceComponentId().setInstanceId(charactersBuffer.toString());
				}
				else{
					parentElement = 0;
					this.subComponentVersion = charactersBuffer.toString();
				}
				break;
			case 7:		//Log Text
				parentElement = 1;
				// cbeEvent must be non-null here; it has already been set up when the Message
				// started.
				cbeEvent.setMsg(charactersBuffer.toString());
				break;	
			case 8:		//Source - do nothing now	
				parentElement = 1;							
				break;
			case 9:		//Translationinfo		
				// Param ends inside TranslationInfo only update keyTrans, so the last Param wins.
				// The message data is built only when TranslationInfo itself ends.
				if(qName.equals("TranslationInfo"))
				{
					parentElement = 1;
					final MsgDataElement msgDataElement = eventFactory.createMsgDataElement();
					msgDataElement.init();
					
					msgDataElement.setMsgId(strMsgId);

					// A configured severity filter takes priority over the Severity attribute of
					// the record.
					if ((_sensorFilterExitHelper != null) && (_sensorFilterExitHelper.isSeverityFilterSet()))
					{
						// if the severity filter sensor configuration param is set, then use that
						// as the event severity
						cbeEvent.setSeverity(_sensorFilterExitHelper.getCurrentEventSeverity());
					}
					else
					{
						cbeEvent.setSeverity((parseSeverity(strMessageSeverity)));	
					}
					
					// A Message Id of "None" skips the letter and digit count.
					if(strMsgId.equals("None")) {
				        strMessageIdType = "Unknown";
					} else {
						strMessageIdType = this.findMsgIdType(strMsgId);
					}
					msgDataElement.setMsgIdType(strMessageIdType);	    			
					
					// At most one catalog token is added, holding the last Param's text.
					if (!keyTrans.equals("")){
						msgDataElement.addMsgCatalogTokenAsString(keyTrans);
					}
						
					msgDataElement.setMsgCatalog(strCatalog);
					msgDataElement.setMsgCatalogId(strCatalogId);
					msgDataElement.setMsgCatalogType(strCatalogType);
								
					// set the msg data element
					cbeEvent.setMsgDataElement(msgDataElement);
				}
				else if(qName.equals("Param")){
					keyTrans = charactersBuffer.toString();
				}
				break;
			case 10: // principal
				parentElement = 1;
				try
		    	{
					this.addExtendedDataElement("LogXML:" + qName, charactersBuffer.toString());		
		    	}
		    	catch(Exception e)
		    	{
		    		//do nothing
		    	}
				break;
			case 11: // LOG_ATTRIBS
				// Only the last Key and Value pair is added. For example, Key "user" and Value "x"
				// give "LogXML:LogAttribs.user" = "x", and both texts must be non-empty.
				if(qName.equals("LogAttribs")){
					parentElement = 1;
			
					if((!keyName.equals(""))&&(!keyValue.equals("")))	
					{
						this.addExtendedDataElement("LogXML:" + qName + "." + keyName, keyValue);
					}					
				}
				else if(qName.equals("Key"))
				{
					keyName = charactersBuffer.toString();
				}
				else if(qName.equals("Value"))
				{
					keyValue = charactersBuffer.toString();
				}
				break;
			// Reached when the state is 0, that is, when an element ends outside any tracked
			// element. The state then becomes 1.
			default:
				parentElement = 1;
				break;
		}
		// The characters buffer needs to be emptied every time to avoid appending characters.
		charactersBuffer.replace(0,charactersBuffer.length(),"");
    }

    //Set Creation Time from the log
    public void setCBECreationTime(String tlxEventCreationTime) {
    	// Uses the filter's creation time when that filter is set; otherwise the parser formats
    	// the logged text. The parser derives the sequence number from the resulting time.
    	// Exceptions are printed and swallowed, so the time set by initCBE may remain.
    	try {
			// if the creation time filter sensor configuration param is set, then use that
			// as the CBE creation time
			if ((_sensorFilterExitHelper != null) && (_sensorFilterExitHelper.isCreationTimeFilterSet()))
			{
				cbeEvent.setCreationTime(_sensorFilterExitHelper.getCurrentEventCreationTime());
			}		
			else
			{
		        cbeEvent.setCreationTime(tivoliLogXMLMessageParser.getFormattedCreationTime(tlxEventCreationTime));	
			}
	        cbeEvent.setSequenceNumber(tivoliLogXMLMessageParser.getSequenceNumber(cbeEvent.getCreationTime()));
        }
        catch (Exception e) {e.printStackTrace();}
    }
    
    /**
     * Maps Tivoli severity names to numbers, for example "WARN" or "WARNING" gives 30 and
     * "DEBUG_MID" gives 6. Null gives 0, and any unlisted name falls back to 10, the same as INFO.
     */
    public short parseSeverity(String severityStr) 
    {
		try 
		{
			if(severityStr == null)
		    {
		    	return 0;
		    }
		    else  if(severityStr.equals("FATAL")  ) 
		    {
		    	return 60;
		    }
		    else if(severityStr.equals("ERROR")  ) 
		    {
		    	return 50;
		    }
		    else if(severityStr.equals("WARNING") || (severityStr.equals("WARN")) ) 
		    {
		    	return 30; 
		    }
		    else if(severityStr.equals("INFO")  ) 
		    {
		    	return 10; 
		    }
		    else if(severityStr.equals("DEBUG_MAX") || (severityStr.equals("MAX")) ) 
		    {
		    	return 9;  
		    }
		    else if(severityStr.equals("DEBUG_MID") || (severityStr.equals("MID")) )
		    {
		    	return 6; 
		    }
		    else if(severityStr.equals("DEBUG_MIN") || (severityStr.equals("MIN"))  ) 
		    {
		    	return 3; 
		    }
		    else if(severityStr.equals("DEBUG")  ) 
		    {
		    	return 1; 
		    }
		    else
		    {
		        return 10;	    
		    }
		}
		catch (Exception e)
		{
			return 0;
		}	    
	}
    
    /**
     * The parser calls this with its next array slot before parsing a record, so initCBE
     * reinitialises that slot instead of creating an event.
     */
    public void setCurrentEvent(CommonBaseEvent cbe)
	{
		this.cbeEvent = cbe;
	}
    
    public String setCreationTime() 
    {
		// Despite the name this sets nothing: it formats the current time. Its zone offset comes
		// out like "+0100" and is turned into "+01:00" by the insert below.
		final StringBuffer timeStampBuf = new StringBuffer(this.newFormatter.format(Calendar.getInstance().getTime()).trim());
		// turn the time zone offset +hhmm into +hh:mm
		timeStampBuf.insert(26, ":");
		return timeStampBuf.toString();
    }
}
