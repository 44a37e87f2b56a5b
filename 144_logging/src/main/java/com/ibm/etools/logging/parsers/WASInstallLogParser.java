/*
 * Turns a WebSphere install log into CommonBaseEvent records, one per header line. parseNext spots
 * a header line ("),"  past column 23 plus "Process,"), reads its timestamp with
 * parseCreationTime, gathers the record text through parseRecord and parseLineOfRecord, and builds
 * the event with createMessage. These steps pass state through fields. parseRecord appends
 * continuation lines to messageString, and when it meets the next header it leaves that line in
 * currentLine with newrecord set to 1, so parseNext uses it without reading again.
 * resetRecordBuffers has to run before each record, because the later steps read and append to
 * those fields.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class WASInstallLogParser extends AbstractLogParser {
  
  /**
   * Formatted creation time of the current record, also used for its sequence number; it stays ""
   * when the timestamp cannot be read.
   */
  private String cbetime = "";

  /**
   * Last line read; parseRecord may leave the next record's header here.
   */
  private String currentLine;  
  private String messageString = ""; 
 
  
  private Situation situation = null;
  
  /**
   * 1 means currentLine already holds the next header, so parseNext must not read another line.
   */
  private int newrecord = 0;
  private String processName = ""; 
  private String messageId = "";
  /**
   * 0 means unset, and createMessage then leaves the event's severity alone.
   */
  private short severe = 0;
  /**
   * Holds the latest "IBM WebSphere Application Server V" message. resetRecordBuffers does not
   * clear it, so it labels every later record.
   */
  private String subcomponent = "";
  
  /**
   * Builds the event from the fields filled by parseRecord. Errors go to the handler, and a
   * handler failure is dropped, so the method always returns 1.
   */
  private int createMessage ( ) {
	  try {
	    if(messages[arrayIndex]==null) {
	      messages[arrayIndex]=eventFactory.createCommonBaseEvent();
	    }
	    
	    messages[arrayIndex].init();
	    
	    //Add required fields
	    messages[arrayIndex].setGlobalInstanceId(Guid.generate());	    
	    messages[arrayIndex].setCreationTime(cbetime);
	    messages[arrayIndex].setSequenceNumber( getSequenceNumber(cbetime));

	    // Add Message Data Element
	    messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
	    messages[arrayIndex].getMsgDataElement().init();
	    messages[arrayIndex].getMsgDataElement().setMsgId("");
	    
	    //Set Message
	    if (messageString.toString().trim().equals("") == false){
	      // Text over 1024 characters is cut for msg, and the full text is kept in a "message"
	      // element.
	      if (messageString.length() > 1024){
	      	messages[arrayIndex].setMsg(messageString.substring(0, 1024));
	      	messages[arrayIndex].addExtendedDataElement(createStringEDE(
	      	"message", messageString.toString()));	      	
	      }
	      else 
	      	messages[arrayIndex].setMsg(messageString.toString());	   
	    }	   
	    // A message id replaces the empty MsgDataElement set above.
	    if (messageId.length() > 0){
	      messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
	      messages[arrayIndex].getMsgDataElement().init();
	      messages[arrayIndex].getMsgDataElement().setMsgId(messageId);
	    }
	    ComponentIdentification srcComponent = eventFactory.createComponentIdentification();	    
	    srcComponent.init();
	    srcComponent.setComponent("IBM WebSphere Application Server");
	    srcComponent.setComponentIdType("ProductName");
	    srcComponent.setLocation(localHostId);
	    srcComponent.setLocationType(localHostIdFormat);
	    if(subcomponent.trim().equals("") == false)
	    	srcComponent.setSubComponent(subcomponent.trim());
	    else
		srcComponent.setSubComponent("IBM WebSphere Application Server v6.x/v5.x");
	    srcComponent.setComponentType("WebSphereApplicationServer");	    	    
	    messages[arrayIndex].setSourceComponentId(srcComponent); 
	    if ( processName.equals("") == false)
	      messages[arrayIndex].addExtendedDataElement(createStringEDE("ProcessName", processName));	    

	    // Only messages without an id, and with a colon after the first character, are split into
	    // extra elements.
	    if (messageString.trim().equals("") == false 
		&& messageId.equals(""))
		 if (messageString.indexOf(':') > 0)
		     createDifferentEDE(messageString);
	    
	    if ( severe != 0)
		messages[arrayIndex].setSeverity(severe);
		
	    situation = createSituation();	    
	    messages[arrayIndex].setSituation(situation);
	  }
	  catch(Exception e){
	     try{
	     	getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, currentLine);
	     } catch(LogParserException e1) { }
	  }
	  return 1;
  }
  
  
  /**
   * A message containing "Starting " anywhere, or one that begins with "Initializing component:",
   * is a start situation; all other messages are status reports.
   */
  private Situation createSituation(){	  
	 Situation cbeSituation = eventFactory.createSituation();
	  
    if ((messageString.indexOf("Starting ") > -1) || 
    		(messageString.startsWith("Initializing component:")) ) {
      StartSituation cbeStartSituation = eventFactory.createStartSituation();      
      cbeStartSituation.setReasoningScope("INTERNAL");      
      cbeStartSituation.setSuccessDisposition("SUCCESSFUL");      
      cbeStartSituation.setSituationQualifier("START INITIATED");
      cbeSituation.setCategoryName("StartSituation");	      
      cbeSituation.setSituationType(cbeStartSituation);
    }
    else {
      ReportSituation cbeReportSituation = eventFactory.createReportSituation();
      cbeReportSituation.setReasoningScope("INTERNAL");
      cbeReportSituation.setReportCategory("STATUS");
      cbeSituation.setCategoryName("ReportSituation");
      cbeSituation.setSituationType(cbeReportSituation);
    }    
    return cbeSituation;	    
  }

  //This function splits the msgString at ',', and creates
  //necessary ExtendedDataElements from its name:value parts
  private void createDifferentEDE(String tempEDEString){
    String tempString;           
    // Splits only at the first comma: "a: 1, b: 2, c: 3" gives createEDE("a: 1") and createEDE("b:
    // 2, c: 3"), and the second yields element "b" with value " 2, c: 3".
    int cIndex = tempEDEString.indexOf(',');
    if (cIndex > 0){
    	createEDE( tempEDEString.substring(0, cIndex).trim());
    	tempString = tempEDEString.substring(cIndex+1).trim();
    	createEDE(tempString);
    }
    else {
    	// Without a comma, text before a "Process type is" phrase is dropped.
    	int pIndex = (tempEDEString.indexOf("Process type is"));
    	if ( pIndex > 0){
    		tempString = tempEDEString.substring(pIndex);
    		createEDE(tempString);
    	}
	else 
        	createEDE(tempEDEString);
    }    
  }

  //helper function used by createDifferentEDE() function 
  private void createEDE(String tempString){
   // The name is the text before the first colon and the value is everything after it, leading
   // space included; a colon at index 0 or none adds nothing.
   int colIndex = tempString.indexOf(':') ;
   if (colIndex > 0){
     if (tempString.indexOf("Product Location") >= 0){
       messages[arrayIndex].setExtensionName("InstallId");
       messages[arrayIndex].addExtendedDataElement(createStringEDE("Installation image",  tempString.substring(colIndex+1)));
     }
     else  
       messages[arrayIndex].addExtendedDataElement(createStringEDE( tempString.substring(0,colIndex), tempString.substring(colIndex+1)));
   }
  }

  
  /**
   * subcomponent is left out on purpose, so that it carries over to later records.
   */
  private void resetRecordBuffers(){
    cbetime = "";
    messageString = "";
    newrecord = 0;
    processName = ""; 
    messageId = "";
    severe = 0;
  }
  
  /**
   * On the header, the text after "Process," is used, or else the text after
   * "Setup.product.install,". The following lines are then gathered until the next header or end
   * of input.
   */
  private int parseRecord(String msgPart) throws LogParserException{
     try{
    	int cIndex = msgPart.indexOf("),");
    	int pIndex = (msgPart.indexOf("Process,"));
    	int psIndex = (msgPart.indexOf("Setup.product.install,"));
    	
    	if ( cIndex > 23){
    		if (pIndex > 0)
		  msgPart = msgPart.substring(pIndex+"Process,".length()).trim();	    
		else if ( psIndex > 0)
		  msgPart = msgPart.substring(psIndex+"Setup.product.install,".length()).trim();
		
		  parseLineOfRecord(msgPart);
    	}
    	
    	msgPart = readALine();   	
    	while (msgPart != null){    		
    		msgPart = msgPart.trim();    		    			
    		cIndex = msgPart.indexOf("),");
    		pIndex = (msgPart.indexOf("Process,"));
    		psIndex = (msgPart.indexOf("Setup.product.install,"));    		
    		
    		// The next header ends this record; it is left in currentLine with newrecord set, and
    		// the method returns.
    		if ( cIndex > 23 && ((pIndex > 0) || (psIndex > 0))){    			
    			currentLine = msgPart;
    			newrecord = 1;
    			return 1;    				    		
       		}
    		else {
		    if (newrecord == 0){
		    	// '#' lines with "IST" past column 19 are not added to the message text.
		    	if (msgPart.startsWith("#") && msgPart.indexOf("IST") > 19){
		    	  currentLine = msgPart;
		    	  newrecord =0;
		    	}
		    	else {
		    		// Continuation lines are joined to the message with a single space.
		    		messageString = messageString.concat(" ");
		    		messageString = messageString.concat(msgPart);
		    	}
	       	}
    		}
       	  msgPart = readALine();
       }
    }
    catch (Exception e){
  	 getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, currentLine);
    }	
    return 1;
  }
  
  /**
   * Expects "process, field, message": "setup, 2, INST0001I: Copying files" gives processName
   * "setup", drops "2", and sets messageString to "INST0001I: Copying files", messageId to
   * "INST0001I" and severe to 10. With no comma, substring throws and the error goes to the
   * handler.
   */
  private void parseLineOfRecord(String msgPart) throws LogParserException{	    
    try{
      int cIndex = msgPart.indexOf(',');
      processName = msgPart.substring(0, cIndex);
      msgPart = msgPart.substring(cIndex+1).trim();          
          
      cIndex = msgPart.indexOf(',');
      msgPart = msgPart.substring(cIndex+1);
      
      messageString = msgPart.trim();

      if ( messageString.startsWith("IBM WebSphere Application Server V"))
	 subcomponent = messageString;
   
      if (messageString.startsWith("CWUPI00") || messageString.startsWith("INST000") ){
                cIndex = messageString.indexOf(':');
                if (cIndex > 0)
                  messageId = messageString.substring(0, cIndex);
      }
      
      getSeverity(messageId);

    } catch(Exception e) {
    	getExceptionHandler().handleException(
    		e, 
    		LogParserUtilities.getResourceString("IBM_WAS_INSTALL_LOG_PARSER_ERROR_"),
    		curLineNumber, 
    		currentLine
    		);
    }
  }
  
  /**
   * Maps the id's last letter: F to 60, E or X to 50, W to 30, and anything else to 10, which
   * includes an empty id.
   */
  private void getSeverity(String id) {
	    if (id.endsWith("F"))
	    	severe = 60;
	    else if (id.endsWith("E") || id.endsWith("X"))
	    	severe = 50;
	    else if (id.endsWith("W"))
	    	severe = 30;
	    else
	    	severe = 10;
  }
  
      
  /**
   * Returns batches of MessageArraySize events. At end of input it returns a partial batch with
   * the spare slots nulled, or null after marking end of file.
   */
  public CommonBaseEvent[] parseNext() throws LogParserException {
    try{    	
      arrayIndex = 0;
      do {
        
	if (newrecord == 0)
          currentLine = readALine();	
          
        if (currentLine != null) {
          if (currentLine.trim().length() == 0)
            continue;   
          if (currentLine.trim().length() > 0) {
            if (messages[arrayIndex]==null) {
              messages[arrayIndex] = eventFactory.createCommonBaseEvent();
            }    	
            
            int cIndex = currentLine.indexOf("),");
	    int pIndex = (currentLine.indexOf("Process,"));
	    
            // Lines outside a record that do not look like a header are skipped.
            if (cIndex > 23  && pIndex > 0){
            	
          	currentLine = currentLine.trim();         		
                  
          	// This reset must come before parseCreationTime, because the reset clears cbetime.
          	resetRecordBuffers();
          		    
          	parseCreationTime(currentLine);
              
          	if (parseRecord(currentLine) != 1){
          		resetRecordBuffers();
            	continue;
            }

            if (createMessage() != 1){
            	resetRecordBuffers();
            	continue;
            }
            
           	arrayIndex++ ;
            recordCount++;
            }    	    	    
          }
          if (arrayIndex == MessageArraySize) {
            arrayIndex = 0;
            return messages;
          }
        }
      } while(currentLine != null);      
      
        // Reports an error when no line was read or no record was built.
        if ((curLineNumber == 0 ) || (recordCount == 0))         
        	getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));                              
      } catch(Exception e) {
          getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), 
        		   curLineNumber, currentLine);
      }
      
      if (arrayIndex == 0) {
        setEndOfFile();
        return null;
      }
      for (int i = arrayIndex; i < MessageArraySize; i++)
        messages[i] = null;
      return messages;
  }  
  /**
   * The timestamp is the text from the second character up to "),". On failure the handler is
   * called, any error it raises is dropped, and cbetime keeps its earlier value.
   */
  private void parseCreationTime(String part){
    try{    
    int closeBr = part.indexOf("),");	  
    if (closeBr > 0){
      String dateString = part.substring(1, closeBr);
      cbetime = getFormattedCreationTime(dateString);
     }
    }catch(Exception e){
    	try {
        getExceptionHandler().handleException(e,
        	LogParserUtilities.getResourceString("IBM_WAS_INSTALL_LOG_PARSER_ERROR_"),
        	curLineNumber,    			
        	currentLine
        );
        }catch(LogParserException e1){}
    }
  }
  
  public WASInstallLogParser() {
    super();
  }
  
  /**
   * Any LogParserException from the base setup is caught and dropped, so this method never throws
   * it.
   */
  public void preParse() {
    try {
      super.preParse();
      
    } catch(LogParserException e) {
    	 
    }
  }
  
  public String getName() {
    return "WebSphere Application Server v6.x/v5.x Install log";
  }
  
  public String getVersion() {
    return "5.1.2";
  }
  
  /**
   * Default date pattern, offered for the timestamps taken from header lines.
   */
  public String[] getDefaultDateFormats() {
    return new String[] { "MMM dd, yyyy HH:mm:ss a"};
  }

}
