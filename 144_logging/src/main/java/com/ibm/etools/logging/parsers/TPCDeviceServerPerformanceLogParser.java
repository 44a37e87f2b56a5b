/*
 * Turns a device server performance log into Common Base Events, one per record. parseNext scans
 * lines and treats a line whose first 30 characters give a date from findDate as the start of a
 * record. It passes that line through the optional filter exit, creates a fresh event in the
 * static cbe field and calls parseRecord. parseRecord has parseFirstLineOfRecord set the message
 * id, severity, situation and extended data from that line, then appends continuation lines and
 * leaves the next unused line in currentLine for parseNext. Events are collected in the inherited
 * messages array and returned in batches of MessageArraySize, and null is returned once no record
 * remains.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 * 
 * <p>
 * The IBM TPC Device Server Performance Log Parser parses the log file of the
 * IBM TPC Device Server Performance Manager, converting the log messages into CBE objects. 
 * The log parser uses a special date and time parser to find the date
 * and time of each message. 
 * <p>
 * 
 */
public class TPCDeviceServerPerformanceLogParser extends AbstractLogParser {

		
	/**
	 * Line being examined; it also carries the look-ahead line that ended the previous record, so
	 * parseNext starts the next record from it without reading again.
	 */
	private String currentLine = null;
    /**
     * Event under construction. parseNext creates it, and parseRecord and the helper methods fill
     * it, so they must run in that order for one record at a time; being static, it is shared by
     * every instance of the parser.
     */
    private static CommonBaseEvent cbe = null;
    /**
     * Date result of the latest line given to findDate; parseNext sets it and passes it to
     * parseRecord.
     */
    private static Result res = null;
    /**
     * Keyword fragments for getSituationCode; several leave out the first letter so that both the
     * capitalized and the lowercase word match, e.g. "tarting" finds both "Starting" and
     * "starting".
     */
    private static String START = "tarting";
    private static String STARTED = "started";
    private static String TOSTART = "about to start";
    private static String DEPLOYED = "deployed";
    private static String SHUTTING = "hutting down";
    private static String STOPPING = "topping";
    private static String CLOSING = "closing";
    private static String STOP = "stop";
    private static String STOPPED = "topped";
    private static String SHUTDOWN = "hut down";

	
	public String getName() {
		return "IBM TPC Device Server Performance Log";
		}


    
    
    /**
    *
    * Returns the severity of a line without a message id:
    * 50 when the line mentions "Exception", 10 otherwise
    * @return short
    * 
    */
   private short getSeverityLineValue(String line){			   
				short severity = 10;
				// The check is case-sensitive, so only "Exception" with a capital E raises the
				// severity; it is used for lines whose message id was rejected.
				if(line.indexOf("Exception") != -1){
					severity = 50;
				}
				return severity;

	   }
   
   /**
   *
   * Returns the severity for the given message id:
   * 50 for ids ending in "E", 30 for ids ending in "W", 10 otherwise
   * @return short
   * 
   */
  private short getSeverityValue(String messageId){
			  
			   short severity = 10;
				// endsWith is case-sensitive: an id such as "ABC123E" gives 50, while one ending
				// in lowercase "e" keeps 10.
				if(messageId.endsWith("E")){
			        severity = 50;
			    }else if(messageId.endsWith("W")){
			        severity = 30;
			    }
	  return severity;

  }
   
   
   /**
   * method to retrieve Situation code from a message
   * @param line - message to test
   * @return situation code: 1 start initiated, 2 start completed,
   *         3 stop initiated, 4 stop completed, 0 otherwise
   */
  private int getSituationCode(String line){
         		 	 
		 // The tests run in this order and the first hit wins, so a line matching two groups gets
		 // the earlier code; "Starting server" gives 1, and "Server shut down" fails every code 3
		 // test and gives 4.
		 if(line.indexOf(START) > -1 || line.indexOf(TOSTART)> -1){
			 return 1;
		 }else if(line.indexOf(STARTED) > -1 || line.indexOf(DEPLOYED) > -1){
			 return 2;
		 }else if(line.indexOf(SHUTTING) > -1 || line.indexOf(STOPPING) > -1 || line.indexOf(CLOSING) > -1
					|| line.indexOf(STOP) > -1){
			 return 3;
		 }else if(line.indexOf(STOPPED) > -1 || line.indexOf(SHUTDOWN) > -1){
			 return 4;
		 }
		 
		 // No keyword found; createSituation turns 0 into a report situation.
		 return 0;
	 }
   
   
   /**
   * create situation from given code. 
   * @param code situation code as returned by getSituationCode
   * @return Situation
   */
  private Situation createSituation(int code){

      // The outer Situation carries only the category name; the start, stop or report object set
      // below holds the qualifier and disposition.
      Situation cbeSituation = eventFactory.createSituation();
      switch(code) {
        
          case 1:
    	  	StartSituation cbeStartSituation = eventFactory.createStartSituation();
    	  	cbeStartSituation.setReasoningScope("EXTERNAL");
    	  	cbeStartSituation.setSituationQualifier("START INITIATED");
    	  	cbeStartSituation.setSuccessDisposition("SUCCESSFUL");    	  	
    	  	cbeSituation.setCategoryName("StartSituation");
    	  	cbeSituation.setSituationType(cbeStartSituation);
    	  	break;
          case 2:
        	StartSituation cbeStartSituation2 = eventFactory.createStartSituation();
        	cbeStartSituation2.setReasoningScope("EXTERNAL");
        	cbeStartSituation2.setSituationQualifier("START COMPLETED");
        	cbeStartSituation2.setSuccessDisposition("SUCCESSFUL");    	  	
        	cbeSituation.setCategoryName("StartSituation");
        	cbeSituation.setSituationType(cbeStartSituation2); 
          	  	break;
          case 3:
      	 	StopSituation cbeStopSituation = eventFactory.createStopSituation();
      	  	cbeStopSituation.setReasoningScope("EXTERNAL");
      	  	cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
      	  	cbeStopSituation.setSituationQualifier("STOP INITIATED"); 
      	  	cbeSituation.setCategoryName("StopSituation");
      	  	cbeSituation.setSituationType(cbeStopSituation);
      	  	break; 
          case 4:
        	StopSituation cbeStopSituation2 = eventFactory.createStopSituation();
        	cbeStopSituation2.setReasoningScope("EXTERNAL");
        	cbeStopSituation2.setSuccessDisposition("SUCCESSFUL");
        	cbeStopSituation2.setSituationQualifier("STOP COMPLETED"); 
        	cbeSituation.setCategoryName("StopSituation");
        	cbeSituation.setSituationType(cbeStopSituation2); 	
      	  	break;    
          // Any code other than 1 to 4, including 0, ends up here and produces an internal LOG
          // report situation.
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

  
  private void extractDataFromMessage(String message){
	  
	  /*
	   * A performance log message may report:
	   *  - the number of performance data records inserted;
	   *  - a device, as "device <name> (<type>.<id>)";
	   *  - a threshold, as "threshold name=<name>," with an optional "enabled=yes".
	   */
	  
	  Pattern p = Pattern.compile("\\d+ performance data records were inserted");
	  // Only the first match is used, and the count is the digits before the first space of the
	  // match, e.g. "42 performance data records were inserted" gives 42.
	  Matcher m = p.matcher(message);
	  if (m.find()){
		    String numberOfRecords = m.group().substring(0, m.group().indexOf(' '));
		    ExtendedDataElement extendedDataElement = eventFactory.createExtendedDataElement();
		    extendedDataElement.setTypeAsInt(3);
		    extendedDataElement.setName("Number of Records");
		    // Integer.parseInt throws on a count too large for an int, and that exception reaches
		    // the catch in parseRecord.
		    extendedDataElement.setValuesAsInt(Integer.parseInt(numberOfRecords)); 
		    cbe.addExtendedDataElement(extendedDataElement);
	  }else{
		  
		  /*
		   * Extract device info.
		   */
		  p = Pattern.compile("device [\\S]* \\(\\d{1,4}\\.\\d*\\)");
		  // The three kinds of data are tried in turn and at most one is added, so a message with
		  // a record count never gets device or threshold data.
		  m = p.matcher(message);
		  if (m.find()){
			 // skip the leading "device "
			 String deviceComposite = m.group().substring(7);
			 // For "device ESS1 (2.105)" the text after "device " is "ESS1 (2.105)", giving name
			 // "ESS1", type "2" (skipping the space and the opening parenthesis) and ID "105"
			 // (dropping the closing parenthesis).
			 String deviceName = deviceComposite.substring(0, deviceComposite.indexOf(' '));
			 String deviceType = deviceComposite.substring(deviceComposite.indexOf(' ') + 2, deviceComposite.indexOf('.'));
			 String deviceID  = deviceComposite.substring(deviceComposite.indexOf('.') + 1, deviceComposite.length() - 1);
			 cbe.addExtendedDataElement(createStringEDE("Device Name", deviceName));
			 cbe.addExtendedDataElement(createStringEDE("Device ID", deviceID));
			 cbe.addExtendedDataElement(createStringEDE("Device Type", deviceType));
		  }else{
			  
			  /*
			   * Let's see if it is a message about a threshold.
			   */
			  p = Pattern.compile("threshold name=[^,]+[ ]*,");
			  m = p.matcher(message);
			  if (m.find()){
				  // For "threshold name=Total IO Rate ," the text between "=" and the final comma
				  // is trimmed to "Total IO Rate".
				  String thresholdName = m.group().substring(m.group().indexOf('=') + 1, m.group().length() - 1).trim();
				  String enabled = "no";
				  // The flag is searched in the whole message, not just after the threshold name,
				  // and stays "no" whenever "enabled=yes" is absent.
				  if(message.indexOf("enabled=yes") != -1){
					  enabled = "yes";
			      }
				 cbe.addExtendedDataElement(createStringEDE("Threshold Name", thresholdName));
				 cbe.addExtendedDataElement(createStringEDE("Threshold Enabled", enabled));
			  }
		  }   	  
	  }
  }
  
  /*
   * Parse first line of the perf log message.
   * The first three space-separated fields are skipped; the next field
   * is taken as the message id and the rest is the message text.
   */
  private String parseFirstLineOfRecord(){

		int spaceIndex = -1;
		String line = currentLine;
		String msgId = null;
		
		// skip the first three fields
		for (int i=0; i<3; i++){
			// When the line has fewer than three spaces, the missing skips leave it unchanged, so
			// the id is taken from an earlier field.
			spaceIndex = line.indexOf(' ');
			if (spaceIndex != -1){
				line = line.substring(spaceIndex+1);
			}
		}
		
		// msgId
		spaceIndex = line.indexOf(' ');
		if (spaceIndex >= 0){
			// The id stays at the front of the returned line, so it also appears in the event
			// text; e.g. "a b c ABC123I Done" gives id "ABC123I" and line "ABC123I Done".
			msgId = line.substring(0, spaceIndex);
			// something that doesn't look like a msgId
		    if (msgId.length() > 10 && msgId.charAt(3) != 'P' && msgId.charAt(4) != 'M'){
		    	msgId = "";
		    }

		}else{
			// A single remaining word becomes the id with empty message text if accepted, or stays
			// as the text if rejected.
			msgId = line;
			if (msgId.length() > 10 && msgId.charAt(3) != 'P' && msgId.charAt(4) != 'M'){
		    	msgId = "";
		    }else{
		    	line = "";
		    }
		}

		cbe.setMsgDataElement(eventFactory.createMsgDataElement());
        cbe.getMsgDataElement().init();
        cbe.getMsgDataElement().setMsgId(msgId);
        
        short severity = 10;
        // A severity set by the sensor filter exit takes precedence over any value derived from
        // the line.
        if (sensorFilterExitHelper != null &&
            sensorFilterExitHelper.isSeverityFilterSet()){
	    	severity = sensorFilterExitHelper.getCurrentEventSeverity();
	    }else if (msgId.equals("")){
	    	severity = getSeverityLineValue(line);	    	
	    }else{
	    	severity = getSeverityValue(msgId);
	    }
        
	    cbe.setSeverity(severity);
	    // The situation and the extended data from the next call come from the first line only;
	    // continuation lines appended later by parseRecord are not examined.
	    cbe.setSituation(createSituation(getSituationCode(line.toString())));

	    extractDataFromMessage(line);
		return line;   
  }
  
	
  private int parseRecord(Result res)throws LogParserException {
	  
	  try {
			// The first line is processed before reading on, because each read replaces
			// currentLine.
			StringBuffer message = new StringBuffer(parseFirstLineOfRecord());
			boolean isNewRecord = false;
		
			// Stops at a blank line or, when res is non-null and complete, at the first non-empty
			// line; that line stays in currentLine for parseNext, which skips a blank one.
			while (!isNewRecord && (currentLine = readALine()) != null) {
				currentLine = currentLine.trim();
				if (currentLine.length() > 0) {
					if (res != null && res.isComplete()) { 
				
						isNewRecord = true;	
					
			    	}else 
			    	{
					message.append(LogParserConstants.LINE_SEPARATOR);
					message.append(currentLine);
			    	}
				}else{
					
					isNewRecord = true;
				}
				
			}
			
			// Messages over 1024 characters are cut to 1024 for the msg field, and the whole text
			// is kept in an extended data element named "message".
			if(message.length() > 1024 ){
				cbe.setMsg(message.substring(0, 1024));
				cbe.addExtendedDataElement(createStringEDE("message", message.toString()));
			}else{
				
				cbe.setMsg(message.toString());
			}
			
			
		}catch (Exception e) {
			// Failures go to the exception handler together with the current line number and line.
			getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("IBM_TPC_DEVICE_SERVER_PERFORMANCE_LOG_PARSER_ERROR_"),curLineNumber,currentLine);
		}
		// Always returns 1, so parseNext stores the event even after a handled exception, provided
		// the handler returns normally.
		return 1;
	}
	
	

		

	

	public CommonBaseEvent[] parseNext() throws LogParserException {
		
		try {
			// Each call fills the shared messages array from slot 0, so events returned by the
			// previous call are overwritten.
			arrayIndex = 0;
			// A non-null currentLine is the look-ahead line left by the previous call or record.
			if (currentLine == null)
				currentLine = readALine();
			
			while (currentLine != null){
				currentLine = currentLine.trim();
				if(currentLine.length() > 0){
					// Only lines over 30 characters go to findDate, and only their first 30
					// characters; for shorter lines res keeps its earlier value.
					if(currentLine.length() > 30){
					res = findDate(currentLine.substring(0,30));
					}
									
					if (res != null) {
						if (filterExitClassInstance != null) {
							try {
								// the filter expects the date and the rest
								// of the line separated by "@"
								String date = res.getDate();
								// The filter gets the date text, "@" and the rest of the line
								// after skipping one separator character, so the date is expected
								// at the start of the line.
								boolean pass = filterExitClassInstance
										.filter(new StringBuffer(date).append(
												"@").append(
												currentLine.substring(date.length() + 1)).toString());
								// A rejected line is dropped without an event, and scanning goes
								// on with the next line.
								if (!pass) {
									currentLine = readALine();
									continue;
								}
							} catch (AdapterException e) {
								throw new LogParserException(ParserUtilities
										.getResourceString(
												"LOG_PARSER_FILTERING_ERROR_",
												currentLine));
							}
						}
						
						// A new event is made for each record, and parseRecord and its helpers
						// fill it through the static cbe field.
						cbe = eventFactory.createCommonBaseEvent();
						cbe.init();
						cbe.setGlobalInstanceId(Guid.generate());
						cbe.setExtensionName("CommonBaseEvent");
					
						if (parseRecord(res) == 1) {

							// A creation time from the sensor filter exit overrides the date
							// parsed from the line.
							if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
								cbe
										.setCreationTime(sensorFilterExitHelper
												.getCurrentEventCreationTime());
							} else {
								cbe.setCreationTime(getFormattedCreationTime(res.getDate()));
							}
							cbe.setSourceComponentId(eventFactory.createComponentIdentification());
							cbe.getSourceComponentId().init();
							cbe.getSourceComponentId().setComponent("IBM TotalStorage Productivity Center (TPC)");
							cbe.getSourceComponentId().setComponentIdType("ProductName");
							cbe.getSourceComponentId().setLocation(localHostId);
							cbe.getSourceComponentId().setLocationType(localHostIdFormat);
							cbe.getSourceComponentId().setSubComponent("IBM TotalStorage Productivity Center (TPC) Device Server Performance Manager");
							cbe.getSourceComponentId().setComponentType(new StringBuffer("IBM TPC Device Server Performance Manager ").append(getVersion()).toString());
							
							messages[arrayIndex] = cbe;
						}
						// The index advances for every record with a date, even if parseRecord
						// were to return something other than 1.
						arrayIndex++;
						recordCount++;
				
					}else{
						// no date found, move on to the next line
						currentLine = readALine();
						continue;
					}
				}else{
					// empty line, move on to the next line
					currentLine = readALine();
					continue;
				}
				
				// A full batch is returned only when another non-blank line is waiting; at end of
				// input the loop ends and the full array is returned below.
				if (currentLine != null
						&& currentLine.trim().length() > 0
						&& arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					return messages;
				}

			}
		} catch (Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities
							.getResourceString(
									"IBM_TPC_DEVICE_SERVER_PERFORMANCE_LOG_PARSER_ERROR_"),
					curLineNumber,
					currentLine);
		}

		// Reports an error through the handler when no line has been read or no record has been
		// counted.
		if (curLineNumber == 0 || recordCount == 0) {
			getExceptionHandler()
					.handleException(
							LogParserUtilities
									.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}
		// No event in this call means the input is used up, so end of file is marked and null is
		// returned.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}

		// Slots past the last event may still hold events from an earlier batch, so they are set
		// to null.
		for (int index = arrayIndex; index < MessageArraySize; index++) {
			messages[index] = null;
		}
		return messages;
	}
	
}
