/*
 * Reads a Rational TestManager log line by line and turns each LogEvent element, with the
 * LogEventProperty values that follow it, into a Common Base Event, finding tags by string search.
 * An event is completed only when the next LogEvent line or the end of input is reached, so
 * prevEventMsg carries the pending event's ID between lines and across calls to parseNext. Events
 * are written into a pool of CBE objects created in setConfiguration and handed back in batches of
 * MessageArraySize; preParse must run before parseNext so the buffers exist. Start Date and Start
 * Time properties build the creation time, Result properties set severity, and Computer Name sets
 * the location.
 */
package com.ibm.etools.logging.parsers;

import java.util.Hashtable;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class RationalTestManagerLogParser  
    extends AbstractLogParser 
{
   
    /**
     * Concatenates the Start Date and Start Time property values of the pending event; cleared
     * once that event is finished.
     */
    private StringBuffer timeStamp = null;
    
    /**
     * Message ID of the event whose properties are being collected; it is written into the CBE
     * only when the next LogEvent line or end of input closes that event, and it survives between
     * parseNext calls.
     */
    private String prevEventMsg = null;
    
    /**
     * ID read from the latest LogEvent line; it becomes prevEventMsg once the pending event is
     * closed.
     */
    private String curEventMsg = null;    
    
    private String line = null;
    
    private String msgType = null;
    
    /**
     * Set once the final pending event has been emitted at end of input, so later calls do not
     * emit it again.
     */
    private boolean lastRecord = false;
      
    /**
     * Taken from the last single-line Computer Name property and kept for later events that have
     * none.
     */
    private String hostName = null;
    
    /**
     * True while a CDATA value spans several lines and its closing marker has not yet been seen.
     */
    private boolean multiLine = false;
    
    /**
     * Holds the CDATA text of the property being read, possibly gathered over several lines;
     * emptied at each new property line.
     */
    private StringBuffer logEventPropertyValue = null;    
    
    private String logEventPropertyName = null;
    	
    public String getName() {
        return "Rational TestManager log";//$NON-NLS-1$
    }

    public String getVersion() {
        return "5.1.2";//$NON-NLS-1$
    }
    
    /**
     * Lets an Integer array_size parameter override the batch size, then fills the pool with fresh
     * events, each given a GUID. Any failure, such as a ClassCastException from a non-Integer
     * value, goes to the parser utilities' exception handler.
     */
    public void setConfiguration(Hashtable parms)
        throws LogParserException {
        super.setConfiguration(parms);
        // override default configuration
        try {
            Integer array_size = (Integer) parms.get("array_size");
            if (array_size != null) {
                MessageArraySize = array_size.intValue();  
            }
            messages = new CommonBaseEvent[MessageArraySize];             
            for (int i=0; i<MessageArraySize; i++){
            	messages[i] = eventFactory.createCommonBaseEvent();
            	messages[i].setGlobalInstanceId(Guid.generate());
            }
        } catch (Throwable t) {
            ParserUtilities.exceptionHandler(t, ParserUtilities.getResourceString("REMOTE_LOG_PARSER_CONFIG_PARAMETER_ERROR_")); //$NON-NLS-1$
        }
    }     

    /**
     * Creates the two buffers that parseNext appends to, so it must run before the first parseNext
     * call.
     */
    public void preParse() throws LogParserException {
        super.preParse();
        this.timeStamp  = new StringBuffer();
        this.logEventPropertyValue = new StringBuffer();
    }
    
    /**
     * Function accepts nothing and returns a string
     * array of valid datetime formats.  This array
     * is used to contain valid datetime formats that
     * are specific to the log type that this parser works on.  
     */
    public String[] getDefaultDateFormats()
    {
        // Start Date and Start Time are joined with no separator, so this single pattern covers
        // both.
        return new String[] { "MM/dd/yyyyHH:mm:ss" };
    }
    
    /**
     * Each call reinitialises pool slot 0 and fills slots in order. It returns the full array as
     * soon as MessageArraySize events are closed; otherwise it reads to end of input, closes the
     * pending event and returns the partly filled array or null. The returned CBEs are the same
     * pool objects the next call re-initialises.
     */
    public CommonBaseEvent[] parseNext() throws LogParserException
    {
        CommonBaseEvent[] tempCBEArray = (CommonBaseEvent[]) null;
        CommonBaseEvent rtmLogEntry = messages[0];
    	
        rtmLogEntry.init();
        rtmLogEntry.setGlobalInstanceId(Guid.generate());
        rtmLogEntry.setSourceComponentId(eventFactory.createComponentIdentification());
        rtmLogEntry.getSourceComponentId().init();
        arrayIndex = 0;   
        try{
        	while((line = readALine())!=null){			
		        line = line.trim();
		        if (line.length()==0) 
		            continue;	
				
				// A LogEvent line closes the event opened by the previous one: that event's
				// properties are already in rtmLogEntry, and only its ID in prevEventMsg still has
				// to be applied.
				if (line.indexOf("<LogEvent ID")!=-1){
					// construct the message value
					int msgOffset = 14;
					// For a line like <LogEvent ID="Test Start">, 14 skips the 12 characters of
					// <LogEvent ID plus =", and the end is the first "> in the line, so
					// curEventMsg becomes Test Start.
					int msgStartIndex = line.indexOf("<LogEvent ID")+msgOffset;
					int msgEndIndex = line.indexOf("\">");
					this.curEventMsg = line.substring(msgStartIndex,msgEndIndex);
					// Only the first LogEvent sets prevEventMsg here; later ones keep the older ID
					// until the pending event is written.
					if(this.prevEventMsg == null){
						this.prevEventMsg = this.curEventMsg;
					}
					// recordCount is 0 only for the very first LogEvent, which has no earlier
					// event to close; the post-increment also counts every LogEvent line.
					if(recordCount++!=0){
						if(!this.prevEventMsg.toString().trim().equals("")){
			    			// Messages over 1024 characters are cut for msg and kept whole in a
			    			// message extended data element.
			    			if ( this.prevEventMsg.length() > 1024){
			    				rtmLogEntry.setMsg(this.prevEventMsg.substring(0, 1024));
								rtmLogEntry.addExtendedDataElement(createStringEDE("message", this.prevEventMsg)); //$NON-NLS-1$
							}
						    else{
						    	rtmLogEntry.setMsg(this.prevEventMsg.toString());
			    			   }	
						}
			    		// Construct the situation
			    		rtmLogEntry.setSituation(this.createSituation(this.prevEventMsg));
			    		// construct the component Id object
			    		rtmLogEntry.getSourceComponentId().setComponent("IBM Rational TestManager");
			    		rtmLogEntry.getSourceComponentId().setComponentIdType("ProductName");
			    		rtmLogEntry.getSourceComponentId().setComponentType("RationalTestManager");
			    		rtmLogEntry.getSourceComponentId().setSubComponent("Unknown");
			    		rtmLogEntry.getSourceComponentId().setLocation(hostName);
			    		rtmLogEntry.getSourceComponentId().setLocationType("Hostname");
			    		//Parse timestamp information
			    		this.parseDate(rtmLogEntry);
			    		// The filled slot is now complete; the new ID becomes the pending one and
			    		// the timestamp buffer is cleared for its properties.
			    		arrayIndex++;
			    		// reset prevEventMsg
			    		this.prevEventMsg = this.curEventMsg;
			    		// reset timestamp string buffer here
			    		if(timeStamp.length() >0) {
			    			timeStamp.delete(0,timeStamp.length());
			    		}
			    		// A full batch is returned before the next slot is reset, so the following
			    		// call starts again from slot 0 with prevEventMsg still holding the
			    		// pending ID.
			    		if (arrayIndex == MessageArraySize) {	
			    			arrayIndex=0;
			    			return messages;  
			    		}
			    		// Get next CBE event object
			    		rtmLogEntry = messages[arrayIndex];
                        // init clears data left in this pooled object from an earlier batch before
                        // it receives new properties.
                        rtmLogEntry.init();
                        rtmLogEntry.setGlobalInstanceId(Guid.generate());
                        rtmLogEntry.setSourceComponentId(eventFactory.createComponentIdentification());
                        rtmLogEntry.getSourceComponentId().init();
		    		}					
				}
				else if(line.indexOf("<LogEventProperty Name")!=-1 && line.indexOf("<![CDATA")!=-1){
					// A property line starts a new value, so text from the previous property is
					// discarded first.
					if (this.logEventPropertyValue.length() > 0){						
						this.logEventPropertyValue.delete(0,this.logEventPropertyValue.length());
					}
					// 24 skips the 22 characters of <LogEventProperty Name plus =", and 9 skips
					// the 8 characters of <![CDATA plus [; the name runs to the first " ID= in the
					// line. For <LogEventProperty Name="Result"
					// ID="3"><![CDATA[Pass]]></LogEventProperty> this gives name Result and value
					// Pass.
					int logEventPropertyNameOffset = 24;
					int logEventPropertyValueOffset = 9;
					int logEventPropertyNameStartIndex = line.indexOf("<LogEventProperty Name")+logEventPropertyNameOffset;
					int logEventPropertyNameEndIndex = line.indexOf("\" ID=");
					int logEventPropertyValueStartIndex = line.indexOf("<![CDATA")+logEventPropertyValueOffset;					
					this.logEventPropertyName = line.substring(logEventPropertyNameStartIndex,logEventPropertyNameEndIndex);					
					// With the closing marker on the same line the value is complete and handled
					// at once; otherwise multi-line mode collects the rest.
					if(line.indexOf("]]></LogEventProperty>")!=-1){
						int logEventPropertyValueEndIndex = line.indexOf("]]></LogEventProperty>");
						this.logEventPropertyValue.append(line.substring(logEventPropertyValueStartIndex,logEventPropertyValueEndIndex));						
						// Blank values are dropped; each kept value becomes an extended data
						// element named after the property.
						if(this.logEventPropertyValue.toString().trim().length() > 0 
								&& this.logEventPropertyValue.toString()!=null){
							rtmLogEntry.addExtendedDataElement(createStringEDE(this.logEventPropertyName, this.logEventPropertyValue.toString().trim()));
							// Start Date must come before Start Time for the joined text to match
							// the date format; parseDate reads the result.
							if(this.logEventPropertyName.equals("Start Date") || this.logEventPropertyName.equals("Start Time")){
								timeStamp.append(this.logEventPropertyValue.toString().trim());
							}
							// Any property whose name contains Result, not only one named exactly
							// Result, feeds findSeverity.
							if(this.logEventPropertyName.indexOf("Result")!=-1){
								this.findSeverity(rtmLogEntry, this.logEventPropertyValue.toString().trim());
							}
							if(this.logEventPropertyName.equals("Computer Name")){
								this.hostName = this.logEventPropertyValue.toString().trim();
							}
						}
					}
					else{
						// The value continues on later lines; this first fragment is kept and the
						// following lines go to the multiLine branch.
						this.multiLine = true;
						this.logEventPropertyValue.append(line.substring(logEventPropertyValueStartIndex).trim());
					}
				}
				else if(this.multiLine){
					// Only the text before the closing marker is kept; a marker at the start of
					// the line adds nothing.
					if(line.indexOf("]]></LogEventProperty>")!=-1){
						int logEventPropertyValueEndIndex = line.indexOf("]]></LogEventProperty>");
						if(logEventPropertyValueEndIndex>0){
							this.logEventPropertyValue.append(line.substring(0,logEventPropertyValueEndIndex));
						}
						if(this.logEventPropertyValue.length()>0){
							// Multi-line values become extended data elements only; they are not
							// checked for Start Date, Start Time, Result or Computer Name.
							rtmLogEntry.addExtendedDataElement(createStringEDE(this.logEventPropertyName, this.logEventPropertyValue.toString().trim()));
						}
						// continue stops this closing line from also being appended whole below.
						this.multiLine = false;
						continue;
					}
					// Lines are trimmed and joined with no separator, so line breaks and
					// indentation inside the value are lost.
					this.logEventPropertyValue.append(line.trim());
				}
			}
		/*
		* Set the last log entry information prevEventMsg to the corresponding CBE
		* object. This check is on the basis of lastRecord flag!
		*/	
        if(this.lastRecord!=true){
        	// This block repeats the LogEvent close for the event still pending at end of input.
        	// If no LogEvent line was ever read, prevEventMsg is null and the resulting exception
        	// reaches the handler below.
        	if(!this.prevEventMsg.toString().trim().equals("")){
    			if ( this.prevEventMsg.length() > 1024){
    				rtmLogEntry.setMsg( this.prevEventMsg.substring(0, 1024));
    				rtmLogEntry.addExtendedDataElement(createStringEDE("message", this.prevEventMsg)); //$NON-NLS-1$
    			}
    			else
    				rtmLogEntry.setMsg(this.prevEventMsg);
        	}
    		// Construct the situation
    		rtmLogEntry.setSituation(this.createSituation(this.prevEventMsg));
    		// construct the component Id object
    		rtmLogEntry.getSourceComponentId().setComponent("IBM Rational TestManager");
    		rtmLogEntry.getSourceComponentId().setComponentIdType("ProductName");
    		rtmLogEntry.getSourceComponentId().setComponentType("RationalTestManager");
    		rtmLogEntry.getSourceComponentId().setSubComponent("Unknown");
    		rtmLogEntry.getSourceComponentId().setLocation(this.hostName);
    		rtmLogEntry.getSourceComponentId().setLocationType("Hostname");
    		//Parse timestamp information
    		this.parseDate(rtmLogEntry);
    		// reset timestamp string buffer here
    		if(timeStamp.length() >0) {
    			timeStamp.delete(0,timeStamp.length());
    		}
    		arrayIndex++;
    		// After this, a later call reads no lines, skips this block and returns null.
    		this.lastRecord = true;
        }
        }catch (Exception e) {

			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("RTM_LOG_PARSER_ERROR_"),//$NON-NLS-1$
			curLineNumber, line);
        }  

         
        // recordCount counts LogEvent lines over the whole run, so this fires only when no line
        // was read or no LogEvent was found.
        if (curLineNumber == 0 || recordCount==0 ) // no input file is opened or no records are found from the log
            getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$       
        
        // Zero events means input is exhausted and null is returned; with several, slots past the
        // last event are set to null so the array ends in nulls.
        if (arrayIndex == 0) {
            tempCBEArray = (CommonBaseEvent[]) null;				
        } else if(arrayIndex>1) {
        	for (int i = arrayIndex; i<MessageArraySize; i++) 
                messages[i] = null;
            tempCBEArray = messages;
        } else 
        {
        	getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$
        	tempCBEArray = (CommonBaseEvent[]) null;
        }
        return tempCBEArray;
    }
        
    /**
     * Picks the situation from substrings of the event ID, case-sensitively and in order: Start
     * wins over End, and End over Configuration, so Test Start End yields a StartSituation. Null,
     * blank or unmatched IDs get a ReportSituation.
     */
    private Situation createSituation(String msg){
    	
    	Situation cbeSituation = eventFactory.createSituation();
    	
    	if(msg != null && msg.trim().length()>0){
    		if(msg.indexOf("Start")!=-1){
    		
    			StartSituation cbeStartSituation = eventFactory.createStartSituation();
    			cbeStartSituation.setReasoningScope("INTERNAL");
    			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
    			cbeStartSituation.setSituationQualifier("START INITIATED");    		
    			cbeSituation.setCategoryName("StartSituation");
    			cbeSituation.setSituationType(cbeStartSituation);		
    		
    			return cbeSituation;
    		}
    		else if(msg.indexOf("End")!=-1){
    			StopSituation cbeStopSituation = eventFactory.createStopSituation();
    			cbeStopSituation.setReasoningScope("INTERNAL");
    			cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
    			cbeStopSituation.setSituationQualifier("STOP INITIATED");    		
    			cbeSituation.setCategoryName("StopSituation");
    			cbeSituation.setSituationType(cbeStopSituation);		
    		
    			return cbeSituation;
    		}
    		else if (msg.indexOf("Configuration")!=-1){
    			ConfigureSituation cbeConfigureSituation = eventFactory.createConfigureSituation();
    			cbeConfigureSituation.setReasoningScope("INTERNAL");
    			cbeConfigureSituation.setSuccessDisposition("SUCCESSFUL");
    			cbeSituation.setCategoryName("ConfigureSituation");
    			cbeSituation.setSituationType(cbeConfigureSituation);
    			
    			return cbeSituation;
    		}
    	}
    	
    	ReportSituation cbeReportSituation = eventFactory.createReportSituation();
		cbeReportSituation.setReasoningScope("INTERNAL");
		// The category is TRACE only when msgType equals Trace; otherwise it is LOG.
		if (this.msgType != null && this.msgType.equals("Trace"))
			cbeReportSituation.setReportCategory("TRACE");
		else
			cbeReportSituation.setReportCategory("LOG");
    	cbeSituation.setCategoryName("ReportSituation");
		cbeSituation.setSituationType(cbeReportSituation);
    		
		return cbeSituation;
    }

	/**
	 * Maps exact, case-sensitive Result values to CBE severities: Fail 50, Warning and Stopped 30,
	 * Informational and Pass 10. Any other or blank value leaves the severity as it was.
	 */
	public void findSeverity(CommonBaseEvent message, String result) {
	
		if (result == null || result.trim().length() == 0)
			return;
	
		if(result.equals("Fail")){
			message.setSeverity((short) 50);
		}else if(result.equals("Warning") ||
				result.equals("Stopped")){
			message.setSeverity((short) 30);
		}else if(result.equals("Informational")){
			message.setSeverity((short) 10);
		}else if(result.equals("Pass")){
			message.setSeverity((short) 10);
		}
	
	}
	
	/**
	 * Formats the joined Start Date and Start Time text into the creation time and derives the
	 * sequence number from that same value; it reads timeStamp, so it must run before the buffer
	 * is cleared for the next event.
	 */
	public void parseDate(CommonBaseEvent message){
		String date=new String(timeStamp.toString());				
		String creationTime = this.getFormattedCreationTime(date);
		message.setCreationTime(creationTime.toString().trim());
		message.setSequenceNumber(this.getSequenceNumber(creationTime.toString().trim()));
	}
}
