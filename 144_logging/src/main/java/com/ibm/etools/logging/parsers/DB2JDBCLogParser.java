/*
 * Converts a DB2 JDBC trace into Common Base Events, returned in batches through the inherited
 * messages array. parseNext sorts each line: a "============" banner at batch start becomes a
 * header event, and a line containing "jdbc." becomes a record event. Any other non-empty line is
 * buffered in EDE, '@@'-separated, and parseEDE attaches it as "Input Parameter" values to the
 * next record. setCreationTime may read one line ahead into nextLine, which parseNext then emits
 * as its own event or adopts as the current line. previousRecordTime and previousTimeInLong carry
 * the last known time across records and calls.
 */
package com.ibm.etools.logging.parsers;

import java.util.Date;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class DB2JDBCLogParser extends AbstractLogParser {
	protected String currentLineLFH;
	/**
	 * Holds the non-record lines gathered since the last flush, each followed by "@@"; parseEDE
	 * empties it into the current event.
	 */
	private StringBuffer EDE = new StringBuffer();
	private String previousRecordTime = "";
	private long previousTimeInLong = 0;
	/**
	 * The line read ahead by setCreationTime; empty when no look-ahead is pending, and inspected
	 * by parseNext on its next loop iteration.
	 */
	private String nextLine = "";
	public DB2JDBCLogParser(){
		super();
	}
	public String getName() {
   		return "DB2 JDBC Log Parser";
   	}
	public String[] getDefaultDateFormats() {
		return new String[] { "dd/MM/yyyy HH:mm:ss" };
   	}
    	/**
    	 * Each event is filled in place at arrayIndex by the helper methods, which all write to
    	 * messages[arrayIndex], so the slot must be initialised first. A full batch is returned
    	 * immediately; otherwise the loop runs until readALine returns null.
    	 */
    	public CommonBaseEvent[] parseNext() throws LogParserException{

		StringBuffer header = new StringBuffer();
		CommonBaseEvent[] temp = null;
		arrayIndex = 0;

		try {				
			while ((curLine = readALine()) != null) {
				// filter the message
					if (filterExitClassInstance != null){
						try{
							// boolean that checks whether message should be parsed
							// if it should then continue, else return to beginning of loop
							boolean pass = filterExitClassInstance.filter(curLine);
							if(!pass)
								continue;
						}		
						catch (AdapterException fe){
							throw (new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_",curLine)));	
						}
					}
					
				// A banner seen only at the start of a batch: the line after it is the header
				// message, and the lines up to a dashed separator are concatenated into a
				// "HeaderInfo" extended data element. The header time is the text after the first
				// "on" in that message line.
				if((arrayIndex == 0) && (curLine.indexOf("============") != -1)){
		    		String msg = readALine();
					do{
						curLine = readALine();
						header.append(curLine);
					}while(curLine.indexOf("-------------------------") == -1);
					
					//if we get a record with this info, we will save it in the EDE
					if (messages[arrayIndex] == null) {
						messages[arrayIndex] = eventFactory.createCommonBaseEvent();
					}
					messages[arrayIndex].init();
					messages[arrayIndex].setGlobalInstanceId(Guid.generate());
					messages[arrayIndex].setMsg(parseMsg(msg));
					messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
					messages[arrayIndex].getMsgDataElement().init();
					messages[arrayIndex].getMsgDataElement().setMsgId("");
					setSourceComponent();
					setSituation();
					addEDE("HeaderInfo",header.toString());					
					setDate(msg.substring((msg.indexOf("on") + 2), msg.length()), arrayIndex);					
					// Emptied so the header banner is neither buffered nor treated as a record
					// below.
					curLine = "";
					arrayIndex++;
		            recordCount++;
		            if (arrayIndex == MessageArraySize) {
		            	arrayIndex = 0;
		            	return messages;
					}
				}
				
				//the line read ahead while looking for a timestamp is itself a record
				if (nextLine.indexOf("jdbc.") != -1 && curLine.indexOf("jdbc.") != -1){
                    if (messages[arrayIndex] == null) {
                    	messages[arrayIndex] = eventFactory.createCommonBaseEvent();
                  	}
                    messages[arrayIndex].init();
                    messages[arrayIndex].setGlobalInstanceId(Guid.generate());
                    messages[arrayIndex].setMsg(parseMsg(nextLine));
                    setSourceComponent();
					setSituation();
                    setCreationTime(nextLine,arrayIndex,1);
                    messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
                    messages[arrayIndex].getMsgDataElement().init();
                    messages[arrayIndex].getMsgDataElement().setMsgId("");
					//message formatted as <user>:<host>->25:Executing statement:<sql>
					//parse out the arrows and set the msg to the msg
		            if (nextLine.indexOf("->") != -1){
                		addEDE("callTo", "->");
	                }else if(nextLine.indexOf("<-") != -1){
		                addEDE("callFrom", "<-");
	                }
	                arrayIndex++;
		            recordCount++;
		            if (arrayIndex == MessageArraySize) {
		            	arrayIndex = 0;
		            	return messages;
	            	}
				} else if(nextLine.indexOf("jdbc.") != -1 && curLine.indexOf("jdbc.") == -1){
					EDE.append(curLine + "@@");
					curLine = nextLine;
				} 
		        // Any line containing "jdbc." is a record. Its "->" or "<-" marker is stored as a
		        // callTo or callFrom element, and the buffered parameter lines are attached to it
		        // by parseEDE.
		        if (curLine.indexOf("jdbc.") != -1) {
                	if (messages[arrayIndex] == null) {
                    	messages[arrayIndex] = eventFactory.createCommonBaseEvent();
                  	}
                  	messages[arrayIndex].init();
                  	messages[arrayIndex].setGlobalInstanceId(Guid.generate());
                  	messages[arrayIndex].setMsg(parseMsg(curLine));
					setSourceComponent();
					setSituation();
					//message formatted as <user>:<host>->25:Executing statement:<sql>
					//message formatted as <user>:<host><-25:Executing statement:<sql>
					//parse out the arrows and set the msg to the msg
              		if (curLine.indexOf("->") != -1){
                		addEDE("callTo", "->");
	                }else if(curLine.indexOf("<-") != -1){
		                addEDE("callFrom", "<-");
	                }
                  	// Count 0 lets setCreationTime read one more line when this line carries no
                  	// time, which may set nextLine for the next iteration.
                  	setCreationTime(curLine,arrayIndex,0);
                  	messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
                  	messages[arrayIndex].getMsgDataElement().init();
                  	messages[arrayIndex].getMsgDataElement().setMsgId("");
                  	//add Input Parameter into EDE list
                	parseEDE();
                  	messages[arrayIndex].getCreationTime();
                  	messages[arrayIndex].getCreationTimeAsLong();
                  	arrayIndex++;
                  	recordCount++;
			  		if (arrayIndex == MessageArraySize) {
	        	    	arrayIndex = 0;
		            	return messages;
			  		}
				}else if(!curLine.equals("")){
					// Non-empty lines that are not records are kept until the next record collects
					// them.
					EDE = EDE.append(curLine + "@@");
				}
		}
		if ((curLineNumber == 0) || (recordCount == 0)) {
			getExceptionHandler().handleException(LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
	    }
    	} catch(java.lang.Throwable throwable) {
    		getExceptionHandler().handleException(throwable, LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"), curLineNumber, curLine);
    	}
			
    	if (arrayIndex != 0) {
        	for (int i = arrayIndex; i < MessageArraySize; messages[i] = null, i++) {
        	}
        	temp = messages;
    	} else {
			temp = null; 
			setEndOfFile();
		}
		return temp;
    }
	//for every record
	private void setSourceComponent() {
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		sourceComponentId.setComponent(new StringBuffer("DB2_UDB ").append(getVersion()).toString());
		sourceComponentId.setComponentIdType("ProductName");
		sourceComponentId.setComponentType("IBMDB2UDB");
		sourceComponentId.setSubComponent("Unknown");
		messages[arrayIndex].setSourceComponentId(sourceComponentId);
	}
	private void setSituation() {
		ReportSituation reportSituation = eventFactory.createReportSituation();
		reportSituation.setReasoningScope("INTERNAL");
		reportSituation.setReportCategory("TRACE");
		Situation cbeSituation = eventFactory.createSituation();	
		cbeSituation.setCategoryName("ReportSituation");
		cbeSituation.setSituationType(reportSituation);
		messages[arrayIndex].setSituation(cbeSituation);
	}
	
	/**
	 * Count 0 marks a record line that may read ahead; count 1 marks a look-ahead or continuation
	 * line that never reads further, so the recursion is at most one level deep. With a
	 * creation-time filter set, the helper's current event time is used as is. Otherwise the
	 * chosen time is stored in previousRecordTime and previousTimeInLong for later lines without a
	 * timestamp.
	 */
	private void setCreationTime(String line, int index, int count) throws LogParserException {
		if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
			previousRecordTime = sensorFilterExitHelper.getCurrentEventCreationTime();
			messages[index].setCreationTime(previousRecordTime);
 		} else {
 			try {
				if (index > -1) {
					int lastIndexOfOpenbracket = line.lastIndexOf("(");
					int lastIndexOfClosebracket = line.lastIndexOf(")");
					
					// there won't be a time stamp so make the possibly zero time elapsed correlate
					// to the timestamp of the previous message
					if (line.indexOf("Time Elapsed =") != -1){
						int beginIndex = line.indexOf("Time Elapsed =") +15;
						int endIndex = line.indexOf(']',beginIndex);
						//get the Time Elapsed portion of the message
						double seconds =0;
						try{
							if(endIndex != -1){
								String secondsString = line.substring(beginIndex,endIndex);
								seconds = (Double.parseDouble(secondsString))*1000;
							}
						}catch(Exception e){
							
						}
						
						//get time of last message parsed
						double millisecond = previousTimeInLong+seconds;
						//create a new timestamp with previous time + time elapsed
						Date date = new Date((long)millisecond);
						//set message timestamp and reset vars
						messages[index].setCreationTime(getFormattedCreationTime(date));
						previousRecordTime = messages[index].getCreationTime();
						previousTimeInLong = messages[index].getCreationTimeAsLong();
						nextLine = "";
					}
					else if ((lastIndexOfOpenbracket > -1) && (lastIndexOfClosebracket > 0)) {
						setDate(line.substring(lastIndexOfOpenbracket+1, lastIndexOfClosebracket), index);
						nextLine = "";
					} else if (count == 0) {
						//we want to read the next message
						nextLine = readALine();
						if (nextLine.indexOf("jdbc.") == -1){
							//its likely that this message will occupy the next line (too long)
							messages[index].setMsg(parseMsg(curLine+nextLine));
							setCreationTime(nextLine, index, 1);
						}else{
							messages[index].setCreationTime(previousRecordTime);
							previousTimeInLong = messages[index].getCreationTimeAsLong();
							parseEDE();
						}
					} else {
						messages[index].setCreationTime(previousRecordTime);
						previousTimeInLong = messages[index].getCreationTimeAsLong();
						nextLine = "";
					}
				}
			//any parsing or string errors, use last timestamp as record time
			} catch (LogParserException lpe) {
				throw lpe;
			} catch (Exception e) {
				if (count == 0){
					nextLine = readALine();
					if (nextLine.indexOf("jdbc.") == -1){
						//its likely that this message will occupy the next line (too long)
						messages[index].setMsg(parseMsg(curLine+nextLine));
						setCreationTime(nextLine, index, 1);
						nextLine = "";
					}else{
						messages[index].setCreationTime(previousRecordTime);
						previousTimeInLong = messages[index].getCreationTimeAsLong();
						parseEDE();
					}
				}else{
					messages[index].setCreationTime(previousRecordTime);
					previousTimeInLong = messages[index].getCreationTimeAsLong();
				}
				e.printStackTrace();
			}
		}
		// The sequence number is derived from whichever creation time was finally set.
		messages[index].setSequenceNumber(getSequenceNumber(messages[index].getCreationTime()));    	
    }
			
		
	/**
	 * Empty values are skipped, and values longer than 1024 characters are cut to their first 1024
	 * before being added to the current event.
	 */
	private void addEDE(String name, String value) throws LogParserException {
        try {
        	value.trim();
        	if (!value.equals("") && value.length() > 0) {
            	ExtendedDataElement extendedDataElement = eventFactory.createExtendedDataElement();
            	extendedDataElement.init();
            	extendedDataElement.setName(name);
            	if (value.length() > 1024) {
            		value = value.substring(0,1024);
            	}
            	extendedDataElement.setValuesAsString(value);
            	messages[arrayIndex].addExtendedDataElement(extendedDataElement);
			}
        } catch(java.lang.Exception e) {
        	getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"), curLineNumber, curLine);
        }
    }
	
	
	private void addEDE(String name, String[] values) throws LogParserException {
            try {
            	if(values.length > 0) {
	            	ExtendedDataElement extendedDataElement = eventFactory.createExtendedDataElement();
	            	extendedDataElement.init();
					extendedDataElement.setName(name);
	            	extendedDataElement.setValuesAsStringArray(values);
		            messages[arrayIndex].addExtendedDataElement(extendedDataElement);
            	}
            } catch(java.lang.Exception e) {
            	getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"), curLineNumber, curLine);
            }
    	}
	/**
	 * Besides setting the event time, records it as the reference for elapsed-time and
	 * timestamp-less lines that follow.
	 */
	private void setDate(String creationTime, int i) throws LogParserException {
			try {
				messages[i].setCreationTime(getFormattedCreationTime(creationTime));
				previousTimeInLong = messages[i].getCreationTimeAsLong();
				previousRecordTime = creationTime;
			} catch(Exception e) {
				getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"), curLineNumber, curLine);
			}
	}
	/*
		* Because the log file will have multiple input parameter in a single record, we will put these information
		* into EDE list.
		*/
    private void parseEDE() throws LogParserException {
		try{
			if (EDE.length() > 0) 
			{
				String copyEDE = EDE.toString();
				String[] EDES = copyEDE.split("@@");	
				if (EDES.length > 0) {
					addEDE("Input Parameter",EDES);
					EDE.delete(0, EDE.length());
				}
			}
		}catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_JDBC_LOG_PARSER_ERROR_"), curLineNumber, curLine);
		}
	}
	/**
	 * Scans the leading run of spaces and '|' characters and returns the trimmed text after the
	 * last '|' in that run. For example, "| | abc" gives "abc". A line with no '|' is returned
	 * untrimmed, while one starting with other text, such as "x|y", gives "".
	 */
	private String parseMsg(String line) throws LogParserException{
		String msg = "";
		try {
			//if pipe isn't found in message then just return
			if (line.indexOf("|") == -1){
				return line;
			}
			//otherwise, parse the message
			for(int i=0; i<line.length(); i++){
				if(line.charAt(i) == '|'){
					msg = line.substring(i+1, line.length());	
				}else if(line.charAt(i) != ' '){
					return msg.trim();
				}
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_JDBC_LOG_PARSER_ERROR_"), curLineNumber, line);
		}
		return msg.trim();
	}
}
