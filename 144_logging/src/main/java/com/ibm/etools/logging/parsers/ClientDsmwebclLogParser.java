/*
 * Reads a TSM web client log and builds a Common Base Event for each record. A record is a line
 * opening with a date and time, plus any following lines that do not begin with a digit.
 * reinitializeCBE resets the current slot of the inherited messages array, and parseNext then
 * splits the opening line into date, time, an optional parenthesised subcomponent and the message
 * text. Continuation lines are read ahead until a digit-led line appears; that line is kept in
 * pushedLine and opens the next record on the following pass.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class ClientDsmwebclLogParser extends AbstractLogParser 
{
	//~ Instance fields ////////////////////////////////////////////////////////

	private String pushedLine = null;
	boolean startedData=false;
	/**
	 * ANS message number of the current record, reset to "" after each use so that it does not
	 * carry into the next event.
	 */
	private String messageCode;
	
	//~ Methods ////////////////////////////////////////////////////////////////
	
	/**
	 * @see com.ibm.etools.logging.parsers.AbstractLogParser#getDefaultDateFormats()
	 */	
	public String[] 
		getDefaultDateFormats() {
		String datefmtArray[] = new String[1];
		// kk is the 1–24 hour field of Java date patterns.
		datefmtArray[0] = "MM/dd/yyyy kk:mm:ss";
		return (datefmtArray);
	}
	
	/**
	 * Parses the next block of log records into CBE messages.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		CommonBaseEvent[] temp = (CommonBaseEvent[])null;
		// Refills from slot zero on each call. The entries of messages must already exist, because
		// reinitializeCBE calls init() on them without creating any.
		arrayIndex = 0;
		//Check if we have read all the records in the log file
		while (true) {
			// A line pushed back by the continuation loop is handled before any new read.
			if(pushedLine!=null){
				curLine = pushedLine;
				pushedLine = null;
			}else{
				curLine = readALine();
			}
			if (curLine == null) {
				// At end of input, a partial batch is null-padded after its last event and an
				// empty batch gives null.
				if (arrayIndex != 0) {
					//We have not filled up all the elements in the array
					for ( int i = arrayIndex;i < MessageArraySize;i++ )
						messages[i] = null;
					temp = messages;
				}else{
					temp = (CommonBaseEvent[])null;
				}
				if (recordCount == 0||curLineNumber==0){
					this.getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
				}
				return temp;
			}
			try {
				String msg = null;
				curLine = curLine.trim();
				reinitializeCBE();
				// For example, "MM/dd/yyyy kk:mm:ss (dsmwebcl) ANS1234E Backup failed" splits into
				// the date, the time, "(dsmwebcl)" and "ANS1234E Backup failed". The limit of 4
				// keeps the message text in one piece.
				String[] p = curLine.split("\\s+",4);
				// Shifts later tokens left over any empty token.
				for (int i = 0; i < p.length - 1; i++)
					if (p[i].length() == 0)
						for (int j = i; j < p.length - 1; j++)
							p[j] = p[j + 1];
				// A line with fewer than three tokens is reported and produces no event.
				if (p.length < 3) {
					this.getExceptionHandler().handleException(null,
							LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, curLine);
				}else{
					// A parenthesised third token becomes the component type, overwriting the
					// value reinitializeCBE set; in the example that is "dsmwebcl". The message is
					// then p[3], or p[2] when there is no fourth token.
					if (p[2].startsWith("(")) {
						String subComp = p[2].substring(1).trim();
						if (subComp.endsWith(")"))
							subComp = subComp.substring(0,subComp.length() - 1);
						messages[arrayIndex].getSourceComponentId().setComponentType(subComp);
						if (p.length > 3)
							msg = p[3];
						else
							msg = p[2];
					}else{
						msg = p[2];
					}
					// When a creation time filter is set, the creation time comes from the sensor
					// filter helper; otherwise it is built from the first two tokens joined by a
					// space.
					if (sensorFilterExitHelper.isCreationTimeFilterSet()){
						messages[arrayIndex].setCreationTime(sensorFilterExitHelper.getCurrentEventCreationTime());
					}else if (curLine!=null && curLine != ""){
						String date = new StringBuffer(p[0]).append(" ").append(p[1]).toString();
						messages[arrayIndex].setCreationTime(this.getFormattedCreationTime(date));
					}
					if (msg.startsWith("ANS")){
						// The letter at index 7 of the ANS number sets the severity: 'W' gives 30,
						// 'I' gives 10, 'S' or 'E' gives 50, and anything else gives 10. For
						// "ANS1234E" the result is 50.
						switch (msg.charAt(7)){
						case 'W':
							messages[arrayIndex].setSeverity((short) 30);
						    break;
						case 'I':
							messages[arrayIndex].setSeverity((short) 10);
						    break;
						case 'S':
						case 'E':
							messages[arrayIndex].setSeverity((short) 50);
						    break;
						default :  messages[arrayIndex].setSeverity((short) 10);
						}	
						// The message code is the text before the first space, "ANS1234E" in the
						// example.
						messageCode = msg.substring(0, msg.indexOf(" "));
					}else{
						messages[arrayIndex].setSeverity((short) 10);
					}
					// Continuation lines are trimmed and joined with a space. Blank lines are
					// skipped, and a line starting with a digit ends the record.
					while((curLine = readALine())!= null){
						if (curLine.length() == 0)
							continue;
						if (Character.isDigit(curLine.charAt(0))){
							pushedLine = curLine;
							break;
						}else{
							msg = new StringBuffer(msg).append(" ").append(curLine.trim()).toString();	
						}
					}
					//create message data element , set messageID
					messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
					MsgDataElement msgDataEle = messages[arrayIndex].getMsgDataElement();
					msgDataEle.init();
					if(messageCode!=null && messageCode.trim().length()>0){
						msgDataEle.setMsgId(messageCode);
						msgDataEle.setMsgIdType("IBM 3.4.1");
					}else{
						msgDataEle.setMsgId("");
					}
					messageCode = "";
					// Over 1024 characters, msg gets the first 1024 and the full text goes into a
					// "message" extended data element.
					if(msg.length()>1024){
						messages[arrayIndex].setMsg(msg.substring(0,1024));
						messages[arrayIndex].addExtendedDataElement(createStringEDE("message",msg));
					}else{
						messages[arrayIndex].setMsg(msg);
					}		

					//Increment the array index
					recordCount++;
					arrayIndex++;

					//Check if the array is full
					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						recordCount++;
						return (messages);
					}
				}
			}catch (Throwable e) {
				// Any failure on this record is reported, and the loop moves on to the next line.
				this.getExceptionHandler().handleException(null,
						LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, curLine);
			}
		}															
	} //parseNext

	/**
	 * Resets the slot at arrayIndex and attaches a new GUID, a fixed source component and a report
	 * situation. It runs before the record's own fields are set, so the subcomponent set later
	 * replaces the component type given here.
	 */
	private void reinitializeCBE() throws LogParserException{
		try{
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			ComponentIdentification sourceComponentID = eventFactory.createComponentIdentification();
			sourceComponentID.setExecutionEnvironment("Java");
			sourceComponentID.setComponent("Tivoli Storage Manager");
			sourceComponentID.setSubComponent("Unknown");
			sourceComponentID.setComponentIdType("ProductName");
			sourceComponentID.setComponentType("Tivoli Storage Manager");
			sourceComponentID.setLocation(localHostId);
			sourceComponentID.setLocationType(localHostIdFormat);

		
			messages[arrayIndex].setSourceComponentId(sourceComponentID);
			Situation cbeSituation = eventFactory.createSituation();
			ReportSituation cbeReportSituation = eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
			messages[arrayIndex].setSituation(cbeSituation);
		}catch (Exception e){
			this.getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, curLine);
		}
	}
	
	//~ Public methods 
	
	public String getName() {
		return ("TSM WEB Client error log (dsmwebcl) Parser");
	} 
	
	public String getVersion() {
		return ("V1.0");
	}
	

}
