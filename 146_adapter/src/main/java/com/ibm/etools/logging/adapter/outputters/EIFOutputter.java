package com.ibm.etools.logging.adapter.outputters;

import com.ibm.etools.logging.adapter.util.Messages;
import com.ibm.icu.text.SimpleDateFormat;
import com.tivoli.tec.event_delivery.EDException;
import com.tivoli.tec.event_delivery.TECAgent;
import com.tivoli.tec.event_delivery.TECEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.StringReader;
import java.util.Date;
import java.util.Hashtable;

import org.eclipse.hyades.logging.adapter.AdapterInvalidConfig;
import org.eclipse.hyades.logging.adapter.IOutputter;
import org.eclipse.hyades.logging.adapter.impl.Outputter;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;

/**
 * Sends each CommonBaseEvent to a TEC server as a TEC event built from a fixed set of slots. The
 * agent is created in update(), so events can only be sent after configuration has succeeded.
 */
public class  EIFOutputter extends Outputter implements IOutputter
{
  
	/* TEC event slot keys */
	private static final String KEY_ADAPTER_HOST  = "adapter_host";
	private static final String KEY_SUB_SOURCE="sub_source";
	private static final String KEY_SOURCE="source";
	private static final String KEY_DATE="date";
	private static final String KEY_HOSTNAME="hostname";
	private static final String KEY_MSG="msg";
	private static final String KEY_SEVERITY="severity";

	
    /* TEC event severity string values */
    private static final String HARMLESS="HARMLESS";
    private static final String WARNING="WARNING";
    private static final String MINOR="MINOR";
    private static final String CRITICAL="CRITICAL";
    private static final String FATAL="FATAL";
    private static final String UNKNOWN="UNKNOWN";
    
	public final String DEFAULT_CLASS_NAME="CommonBaseEvent";
	public final String DEFAULT_EVENT_NAME="EVENT";

	
	
	private boolean useTECConfigFilePathFlag =false;
	private String tecConfigFilePath="";
	private String tecServerName="";
	private String tecServerPort="";
	private TECAgent tecAgent;
	private String tempStr;
	private TECEvent tecEvent;
	

 public EIFOutputter(){
 }
 
 public  void update() throws AdapterInvalidConfig{
 	super.update();
 	initTECAtent();
 }
 
 /**
  * The agent is built either from a config file, when the use-config-file property equals exactly
  * "true", or from the server and port properties. When that property is absent, no agent is
  * created and processCBEs fails on its first non-null event.
  */
 public  void initTECAtent() throws AdapterInvalidConfig{
 	Hashtable outputterProperties = getProperties();
 	// A missing or empty property table is logged at severity 60 (FATAL in getTECSeverity) and
 	// then thrown, so update() fails.
 	if ((outputterProperties == null || outputterProperties.isEmpty())) {
 		CommonBaseEvent event= getEventFactory().createCommonBaseEvent();
 		event.setMsg(Messages.getString("IBMGA_CBE_EIFOutputter_Invalid_Config_File_ERROR_"));
 		event.setSeverity( (short)60);
		log(event);
		throw new AdapterInvalidConfig (Messages.getString("IBMGA_CBE_EIFOutputter_Invalid_Config_File_ERROR_"));

 	}
 	else
 	{
  		String useCofigFileFlag = (String) outputterProperties.get(Messages.getString("IBMGAOutputterEIFOutputterUseConfigFileAttributeName"));
 		if (useCofigFileFlag !=null)  //Make sure this attribute is present.
 		{
 			if (useCofigFileFlag.equals("true")) //Do we need to get config file path ?
 			{
 				setUseConfigFile(true);
 				
 				//Fetching EIF Config file path
 				setTECConfigFilePath( (String) outputterProperties.get(Messages.getString("IBMGAOutputterEIFOutputterConfigFilePathAttributeName")));
 				// The existence and readability checks come before opening the reader, so each
 				// case gets its own message. A null path property would make new File throw a
 				// NullPointerException, which is not caught here.
 				File f = new File(getTECConfigFilePath());
 				if (!(f.exists())){
 					CommonBaseEvent event= getEventFactory().createCommonBaseEvent();
 					event.setMsg(Messages.getString("IBMGA_CBE_EIFOutputter_Invalid_Config_File_ERROR_"));
 					event.setSeverity( (short)60);
					log(event);
					throw new AdapterInvalidConfig (Messages.getString("IBMGA_CBE_EIFOutputter_Invalid_Config_File_ERROR_"));
 				}
 				if (! (f.canRead())){
					CommonBaseEvent event= getEventFactory().createCommonBaseEvent();
 					event.setMsg(Messages.getString("IBMGA_CBE_EIFOutputter_Invalid_Config_File_Read_ERROR_"));
 					event.setSeverity( (short)60);
					log(event);
					throw new AdapterInvalidConfig (Messages.getString("IBMGA_CBE_EIFOutputter_Invalid_Config_File_Read_ERROR_"));
					
 				}
 				//Construct a new TECAgent.
 				FileReader fReader = null;
 				try{
 					fReader = new FileReader (getTECConfigFilePath());
 				}catch(FileNotFoundException e){					
 					CommonBaseEvent event= getEventFactory().createCommonBaseEvent();
 					event.setMsg(Messages.getString("IBMGA_CBE_EIFOutputter_Invalid_General_ERROR_",e.toString()));
 					event.setSeverity( (short)60);
					log(event);
					throw new AdapterInvalidConfig (Messages.getString("IBMGA_CBE_EIFOutputter_Invalid_General_ERROR_",e.getMessage()));
 				}
 				try{
 					// A failure to close the reader is only logged, because the agent has already
 					// been built by then. An EDException from the constructor leaves fReader
 					// unclosed.
 					tecAgent = new TECAgent(fReader ,0,false);
 					try{
	 					fReader.close();
 					}catch(Exception ede){
						CommonBaseEvent event= getEventFactory().createCommonBaseEvent();
 						event.setMsg(Messages.getString("IBMGA_CBE_EIFOutputter_Invalid_General_ERROR_",ede.toString()));
 						event.setSeverity( (short)60);
						log(event);
 					}				
 				}catch(EDException ede){
					CommonBaseEvent event= getEventFactory().createCommonBaseEvent();
 					event.setMsg(Messages.getString("IBMGA_CBE_EIFOutputter_Invalid_General_ERROR_",ede.toString()));
 					event.setSeverity( (short)60);
					log(event);
					throw new AdapterInvalidConfig (Messages.getString("IBMGA_CBE_EIFOutputter_Invalid_General_ERROR_",ede.getMessage()));
 				}
 			}
 			else  //Get the TEC Server and Port values
 			{	
 				setTECServerName( (String) outputterProperties.get(Messages.getString("IBMGAOutputterEIFOutputterEIFServerAttributeName")));
 				setTECServerPort( (String) outputterProperties.get(Messages.getString("IBMGAOutputterEIFOutputterEIFServerPortAttributeName")));
 				try{	 
 					// Builds the two-line config text in memory. For example, server "tec1" and
 					// port "5529" give "ServerLocation=tec1\nServerPort=5529\n". A missing
 					// property gives the text "null".
 					tecAgent = new TECAgent(new StringReader(new StringBuffer().append("ServerLocation=").append(getTECServerName()).append("\n").append("ServerPort=").append(getTECServerPort()).append("\n").toString()),0,false);
 				}catch(Exception e){
 					CommonBaseEvent event= getEventFactory().createCommonBaseEvent();
 					event.setMsg( Messages.getString("IBMGA_CBE_EIFOutputter_Invalid_General_ERROR_",e.toString()));
 					event.setSeverity( (short)60);
					log(event);
					throw new AdapterInvalidConfig (Messages.getString("IBMGA_CBE_EIFOutputter_Invalid_General_ERROR_",e.getMessage()));
 				}		
 			}		
 		}
 	}
 }
 
 /**
  * The cast throws ClassCastException when msgs is not a CommonBaseEvent array.
  */
 public Object[] processEventItems(Object[] msgs) {
    if (msgs == null)
        return null;
    else
        return processCBEs((CommonBaseEvent[]) msgs);
 }
 
 
 private CommonBaseEvent[] processCBEs(CommonBaseEvent[] events) {
	if (events ==null)
		return events;
	// Null entries are skipped. The first exception, including a null from convertCBEToTECEvent,
	// ends the whole batch with a null return, and later events are not sent.
	for (int i = 0; i < events.length; i++) {
		if (events[i] == null ){
			continue;
		}
		else {
			try{
				TECEvent tec_event = convertCBEToTECEvent(events[i]);
				int retVal = tecAgent.sendEvent(tec_event.toString(true));	
				//Check the retValue for success; a send failure is only logged
				if (retVal <=0) {
	 				CommonBaseEvent event= getEventFactory().createCommonBaseEvent();
 					event.setMsg(Messages.getString("IBMGA_CBE_EIFOutputter_Send_Fail_ERROR_"));
 					event.setSeverity((short)30);
					log(event); 
				}
			}catch(Exception ede){
				CommonBaseEvent event= getEventFactory().createCommonBaseEvent();
 				event.setMsg(Messages.getString("IBMGA_CBE_EIFOutputter_Invalid_General_ERROR_",ede.toString()));
 				event.setSeverity( (short)60);
				log(event);
				return null;
			}
		}
	}
	return events;
	
 	}
 	
 /**
  * Fills the shared tecEvent and tempStr fields, so concurrent calls on one instance would mix
  * their values. Any failure is logged, and null is returned.
  */
 private TECEvent convertCBEToTECEvent( CommonBaseEvent event ){
 	try{
		if (event == null)
		 return null;   	
		ComponentIdentification sourceComponent = event.getSourceComponentId();
		ComponentIdentification reportComponent = event.getReporterComponentId();
		tecEvent = new TECEvent();
		
		//Set the event severity
		tecEvent.setSlot(KEY_SEVERITY,getTECSeverity(event.getSeverity()));

		tecEvent.setClassName(DEFAULT_EVENT_NAME);
		
		// The reporter location takes precedence over the source location for adapter_host. The
		// source is used only when there is no reporter.
		if (reportComponent !=null) //Check for CBE reportComponent
		{
			
			tempStr = reportComponent.getLocation();
			if(tempStr != null){
				tempStr = tempStr.trim();
				tecEvent.setSlot(KEY_ADAPTER_HOST,smartQuote(tempStr));
			}	
		}
		else if (sourceComponent != null)//Check for CBE SourceComponent
		{ 	
			//Set the source location
			tempStr=sourceComponent.getLocation();
			if(tempStr != null){
				tempStr = tempStr.trim();
				tecEvent.setSlot(KEY_ADAPTER_HOST,smartQuote(tempStr));
			}
		}
 			
			
		if (sourceComponent != null){ 

			// Set the source sub component
			tempStr=sourceComponent.getSubComponent();
			if(tempStr != null){
				tempStr = tempStr.trim();
				tecEvent.setSlot(KEY_SUB_SOURCE,smartQuote(tempStr));
			}	

			//Set the source component
			tempStr= sourceComponent.getComponent();
			if (tempStr !=null){
				tempStr = tempStr.trim();
				tecEvent.setSlot(KEY_SOURCE, smartQuote(tempStr));
			}
 			
		}
 		
		long creationTime = event.getCreationTimeAsLong();
		SimpleDateFormat tecFomat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS");
		// A creation time of zero or less leaves the date slot unset.
		if (creationTime > 0){
					tecEvent.setSlot(KEY_DATE,smartQuote(tecFomat.format(new Date(creationTime)).toString()));
		}
		
 		   		
		//Prefix the message with the message id, when there is one
		String msgPrefix = "";
		if (event.getMsgDataElement() !=null){	    
			tempStr= event.getMsgDataElement().getMsgId();
			if (tempStr != null){
				msgPrefix= new StringBuffer().append(tempStr).append(":").toString();
			}
		}
		
		// A null message is appended as "null", so tempStr is never null here. For example, id
		// "ABC1" with a null msg gives "ABC1:null".
		tempStr= new StringBuffer().append(msgPrefix).append(event.getMsg()).toString();	 			

                if(tempStr != null){
                    tempStr = tempStr.trim();
		    tecEvent.setSlot(KEY_MSG,smartQuote(tempStr));				
                }	
	    
  			
		return tecEvent;
			
	}catch(Exception ex){
		CommonBaseEvent cbeEvent= getEventFactory().createCommonBaseEvent();
 		cbeEvent.setMsg(Messages.getString("IBMGA_CBE_EIFOutputter_Invalid_General_ERROR_",ex.toString()));
 		cbeEvent.setSeverity( (short)60);		
 		log(cbeEvent);
		return null;
	}		

	
 }
				
 /**
  * Returns '' for null or empty input. Text that is already wrapped in matching quotes keeps its
  * outer quotes and has its inner ones doubled. Other text is single-quoted only if it contains a
  * space or one of ; { } [ ] ( ) # : ' ". For example, a b'c becomes 'a b''c'.
  */
 public static String  smartQuote(String instr) {
	/* This method adds quotes to the string when it is empty
       or contains spaces, braces or other special characters. */
	String outstr = null;
	if (instr == null || instr.length() == 0)
		{outstr = new String("''");}  // Return an empty string
	else {
		outstr = instr;  // Default
		// If there are quotes in instr, decide how we are going to quote it.
		if (outstr.charAt(0)=='\''&&outstr.charAt(outstr.length()-1)=='\'') {
			// We are using single quotes and the first and last
			// characters.  We MUST check the string for imbedded quotes
			// to insure any potential imbedded quotes are also imbedded.
			if (outstr.length() < 2) {
				// There are no imbedded quotes possible If the length is
				// less than 2.  The given string has one or no characters.
				outstr = new StringBuffer().append("\"").append(outstr).append("\"").toString();  /*using "" */
			}
			else {
				// Using single quotes, check for imbedded quotes.
				outstr = checkImbed(outstr, '\'');
			}
		}
		else if (outstr.charAt(0)=='"'&&outstr.charAt(outstr.length()-1)=='"') {
			// This branch is only reached for a single " character, which is then wrapped as '"'.
			if (outstr.length() < 2) {
				// The line has 1 or no chars.
				outstr = new StringBuffer().append("'").append(outstr).append("'").toString();  /*using '' */
			} else {
				// check for imbedded quotes
				outstr = checkImbed(outstr, '\"');
			}
		}
		else {
			// The given string has not yet been double or single quoted so
			// we are free to decide how we are going to do this.
			if (outstr.indexOf(" ") >= 0 ||
				outstr.indexOf(";") >= 0 ||
				outstr.indexOf("{") >= 0 ||
				outstr.indexOf("}") >= 0 ||
				outstr.indexOf("[") >= 0 ||
				outstr.indexOf("]") >= 0 ||
				outstr.indexOf("(") >= 0 ||
				outstr.indexOf(")") >= 0 ||
				outstr.indexOf("#") >= 0 ||
				outstr.indexOf(":") >= 0 ||
				outstr.indexOf("'") >= 0 ||
				outstr.indexOf("\"") >= 0) {
				// Enclose the strings in single quotes.
				outstr = new StringBuffer().append("'").append(outstr).append("'").toString();
				// We used single quotes so  check for imbedded quotes.
				outstr = checkImbed(outstr, '\'');
						
			}// End of IF is a the many IF's that check for  spaces, commas and other bad chars
		}// End of If string not quoted condition	
	}// End of check for empty string
	return outstr;		
} // End of Smartquote

/** This little method will loop though string instr and determine if
   any of the imbedded characters match the quote char. If so they
   are imbedded twice to keep them from being really recognized as
   string enders.
*/
private static String checkImbed(String instr, char quoteChar)
    {
	// The first and last characters are replaced by quoteChar and are not inspected. Only the
	// inner characters are checked, and each inner quoteChar is doubled. Strings shorter than 2
	// are returned unchanged.
	StringBuffer sb = new StringBuffer();
        if (instr == null) sb.append("");
        else  {
		// Has at least the first and last byte already been verified?  Q'ed?
		if (instr.length() >= 2) {
	    // First char is assumed  verified to be the quote char. Add it.
	    sb.append(quoteChar);
	    // For each inner character, double it when it is the quote
	    // character so it is not taken as the end of the string.
	    for (int ii = (1); (ii < ((instr.length()) - 1)); ii++) {
		// Is the current char same as quoteChar?  If so, add the
					//  char again.
					if (instr.charAt(ii) == quoteChar) {
						sb.append(quoteChar);
					}
					sb.append(instr.charAt(ii));
				}
	    
	    // Add last char (assumed to be the quote)
	    sb.append(quoteChar);	
		}
                else sb.append(instr);
	}
	return sb.toString();
}

	/**
	 * Bands follow CBE severity tens: 10–29 HARMLESS, 30–39 WARNING, 40–49 MINOR, 50–59 CRITICAL,
	 * 60–69 FATAL. Anything else, including 0 and 1–9, is UNKNOWN.
	 */
	private String getTECSeverity(short cbeSeverity) {
		
		if (cbeSeverity >= 10 && cbeSeverity <= 29){
			return (HARMLESS);
		}
		else if (cbeSeverity >= 30 && cbeSeverity <= 39){
			return (WARNING);
		}
		else if (cbeSeverity >= 40 && cbeSeverity <= 49){
			return (MINOR);
		}
		else if (cbeSeverity >= 50 && cbeSeverity <= 59){
			return (CRITICAL);
		}
		else if (cbeSeverity >= 60 && cbeSeverity <= 69){
			return (FATAL);
		}
		else {
			return (UNKNOWN);
		}
	}
	
	private boolean useConfigFile(){
		return useTECConfigFilePathFlag;
		}
		
	private void setUseConfigFile(boolean flag){
		useTECConfigFilePathFlag = flag;
		}	
	private String getTECConfigFilePath(){
		return tecConfigFilePath;
		}
		
	private void setTECConfigFilePath(String path){
		tecConfigFilePath= path;
		}
	private String getTECServerName(){
		return tecServerName;
		}
		
	private void setTECServerName(String path){
		tecServerName= path;
		}
	private String getTECServerPort(){
		return tecServerPort;
		}
		
	private void setTECServerPort(String port){
		tecServerPort= port;
		}	
	
}
