/*
 * Turns server SystemOut log text into CommonBaseEvent objects, returned in batches of up to
 * MessageArraySize per parseNext call. parseNext reads lines and skips the environment block
 * through parseHeader. It treats a line as a record start when it begins with a bracketed
 * timestamp that isRecordStart can parse; parseRecord then splits that line into fields held in
 * map and starts the message buffer. Following lines that are not record starts are appended to
 * that buffer until the next record start or the end of input. At that point
 * createExtendedDataElements pulls exception parts out of the buffer and createMessageEntry builds
 * the event. A record is held pending in instance fields, so it can span parseNext calls, and each
 * record must be emitted before the next one is parsed.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.util.HashMap;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.DestroySituation;
import org.eclipse.hyades.logging.events.cbe.FeatureSituation;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class WASExpressV6SystemOutLogParser extends AbstractLogParser {
	/**
	 * Last line read, trimmed in parseNext; parseHeader overwrites it, and error reports pass it
	 * along with curLineNumber.
	 */
	private String currentLine = null;
	/**
	 * Set after an environment block is skipped and cleared at the next accepted record start;
	 * while set, plain lines are dropped and the " R " stack frame test is not applied.
	 */
	private boolean envVarFlag = false;
	/**
	 * Message text of the pending record plus its continuation lines; it is cleared only by
	 * resetBuffer at the start of parseRecord, and replaced in createMessageEntry when
	 * messageString is set.
	 */
	private StringBuffer extendedMsgBuffer = new StringBuffer();
	/**
	 * True from parseRecord until createMessageEntry emits that record, so a record can be held
	 * across loop passes and across parseNext calls while its continuation lines arrive.
	 */
	private boolean nextEntry = false;
	/**
	 * Fields of the pending record keyed by name; keys are only overwritten when found, so
	 * ThreadId and SubComponent keep the previous record's value if a line lacks them, while
	 * MessageId is removed explicitly.
	 */
	private HashMap map = new HashMap();
	/**
	 * Count of parsed records; at end of input it is compared with insertedRecordCount to decide
	 * whether the last record still needs emitting.
	 */
	private int recordNum = 0;
	/**
	 * Date parse result left by isRecordStart for the line whose creation time parseRecord then
	 * reads.
	 */
	private Result resultObj; 
	private int insertedRecordCount = 0;
	/**
	 * Parts pulled out of an exception block by createExtendedDataElements; an empty string means
	 * absent, and resetBuffer clears them for each record.
	 */
	private String cbeExtendedMessageField = "";
	private String cbeExtendedStackTrace = "";
	private String cbeExtendedPrevMessageField = "";
	private String cbeExtendedPrevStackTrace = "";
	private String extraMessage = "";
	/**
	 * Text before the first "Message:" marker when an exception block was found; when non-null it
	 * replaces the whole message in createMessageEntry.
	 */
	private String messageString = null;
	/**
	 * Severity values as decimal strings; getSeverity returns one of these, it is stored under
	 * "Severity" and parsed with Short.parseShort when the event is built.
	 */
	String sev0 = new String("0");
	String sev10 = new String("10");
	String sev30 = new String("30"); 
	String sev50 = new String("50"); 
	String sev60 = new String("60");
	/**
	 * Reads lines of a WAS Express SystemOut log and converts the records
	 * found into CBE objects. The environment block is skipped and
	 * continuation lines are appended to the message of the current record.
	 * 
	 * @return an array of CBE objects representing the new records found,
	 * or null when the end of the log has been reached.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		CommonBaseEvent[] temp = null;
		// Each call fills messages from slot 0; objects already in the array are reused by
		// createMessageEntry.
		arrayIndex = 0;
		try {
			while ((currentLine = readALine()) != null) {
				// Lines are trimmed, so the indentation of continuation lines is lost and blank
				// lines are skipped.
				currentLine = currentLine.trim();
				if (currentLine.length() == 0) {
					continue;
				}

				/*
				 * Skip the current environment block.
				 */
				if (currentLine.indexOf("******** Start Display Current Environment ********") >= 0) {
					// parseHeader consumes lines through the end marker; the flag then keeps the
					// stray lines that follow from being taken as message text until a record
					// start arrives.
					parseHeader();
					envVarFlag = true;
					continue;
				}
		
				
				// isRecordStart also stores the parsed date in resultObj, which parseRecord reads
				// for this same line.
				if (currentLine.startsWith("[") && isRecordStart(currentLine)) {
					// check for a stack trace that begins with a "R"
					int rIndex = currentLine.indexOf(" R ");										
					if (rIndex > 0 && !envVarFlag) {
						String tempMessageStr = currentLine.substring(rIndex + 2).trim();
						if (tempMessageStr.startsWith("at ") || tempMessageStr.startsWith("...") || tempMessageStr.startsWith("; Line")) {
							extendedMsgBuffer.append(LogParserConstants.LINE_SEPARATOR);
							extendedMsgBuffer.append(tempMessageStr);
							continue;
						}
					}
					
					
					// When the brackets enclose at most one character, such as "[]" or "[x]", the
					// line is kept as message text instead of starting a record.
					if ((currentLine.indexOf(']') - currentLine.indexOf('[')) <= 2) {
						extendedMsgBuffer.append(currentLine);
						extendedMsgBuffer.append(LogParserConstants.LINE_SEPARATOR);
						continue;
					}
						envVarFlag = false;
					
					// The pending record must be emitted before parseRecord runs, because
					// parseRecord clears the buffer and the extracted exception fields through
					// resetBuffer and overwrites map.
					if (nextEntry){
						createExtendedDataElements();
						createMessageEntry();
					}
					// Filtering runs after the previous record has been emitted; a rejected line
					// is not parsed, so nextEntry stays false and any lines following it collect
					// in the buffer only to be cleared at the next parseRecord.
					if( filterExitClassInstance!=null){
						try{
							boolean pass = filterExitClassInstance.filter(currentLine);
							if(!pass){
								continue;
							}
						} catch (AdapterException e) 
						{
							// The catch at the end of this method passes this exception to the
							// exception handler with the current line.
							throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", currentLine));				
						}
					}
					parseRecord(currentLine);
				}
				else if (!envVarFlag) {
	   					// Any other line outside an environment block continues the pending record
	   					// and is appended with a trailing separator.
	   					extendedMsgBuffer.append(currentLine);
	   					extendedMsgBuffer.append(LogParserConstants.LINE_SEPARATOR);				
					continue;
				}

				// A full batch is returned at once; a record still pending stays in the fields and
				// is emitted on a later call.
				if (arrayIndex == MessageArraySize) {
					//returning an array of CBEs
					arrayIndex = 0;
					return messages;
				}
			}
			// Input with no lines read or no record found is reported to the exception handler.
			if (curLineNumber == 0 || recordNum == 0) {
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
			// Exactly one parsed record not yet emitted means the last record is still held in the
			// fields, so it is built now; for example, with 5 records parsed and 4 emitted, 4 == 5
			// - 1 and the fifth is built here.
			if (insertedRecordCount == recordNum - 1) {
				createExtendedDataElements();
				createMessageEntry();
			}
			else if(insertedRecordCount > recordNum) {
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
		} catch (Throwable throwable) {
			// Any failure, including the index error rethrown by parseRecord, goes to the handler
			// with the line number and text.
			getExceptionHandler().handleException(throwable, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, currentLine);
		}
		// Slots from arrayIndex onward are nulled so events from an earlier, fuller batch are not
		// returned again; with arrayIndex 3, every slot from 3 on becomes null.
		if (arrayIndex != 0) {
			//returning a trimmed array of CBEs
			for (int i = arrayIndex; i < MessageArraySize; i++) {
				messages[i] = null;
			}
			temp = messages;
		}
		else {
			// An empty batch means nothing more was found: null is returned and the end of file is
			// marked.
			temp = null;
			setEndOfFile();
		}
		return temp;
	}
	/**
	 * Skips the lines of the environment block up to and including its end marker.
	 */
	private void parseHeader() throws LogParserException {
		// Lines are read untrimmed and no records are counted; if the end marker never appears,
		// the rest of the input is consumed.
		while ((currentLine = readALine()) != null) {
			if (currentLine.indexOf("********* End Display Current Environment *********") >= 0) {
				break;
			}
		}
	}
	/**
	 * Takes the text between the leading character and the first ']' and accepts the line only
	 * when findDate returns a complete result; the caller checks for '[' first, so the substring
	 * starts just after it, and resultObj is replaced even for rejected lines.
	 */
	private boolean isRecordStart(String curline) {
		//A record start occurs with the timestamp. 
		int index = curline.indexOf(']');
		if(index > -1){
			String line = curline.substring(1, index);		
			resultObj = findDate(line);
			if (null != resultObj){
				if(resultObj.isContinuousComplete()) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Splits an exception block in the buffer at the markers "Message:", "Stack trace:", "Previous
	 * exception:" and "End of exception traces." into the fields read by createMessageEntry; each
	 * part is set only when both bounding markers are found past the buffer's start, otherwise it
	 * keeps the value resetBuffer gave it, and failures go to the exception handler.
	 */
	private void createExtendedDataElements() throws LogParserException {
		try {
		if (extendedMsgBuffer.length() > 0) {
			//Extract message and stack trace portions present in Current Exception case.
			int indexOfMessage = extendedMsgBuffer.indexOf("Message:");
			int indexOfStackTrace = extendedMsgBuffer.indexOf("Stack trace:", indexOfMessage);
			if (indexOfMessage > 0 && indexOfStackTrace > 0) {
				// Text before the first "Message:" becomes messageString; when it is only the
				// "Current exception:" heading line it becomes empty, which leaves the event
				// message blank.
				messageString = extendedMsgBuffer.substring(0, indexOfMessage);
				messageString.trim();
				if (messageString.equals("Current exception:" + LogParserConstants.LINE_SEPARATOR)) {
					messageString = "";
				}
				cbeExtendedMessageField = extendedMsgBuffer.substring(indexOfMessage, indexOfStackTrace);
				// The label and surrounding whitespace are stripped, so "Message: disk full"
				// followed by a separator becomes "disk full".
				cbeExtendedMessageField = cbeExtendedMessageField.replaceFirst("Message:", "").trim();
			}
			int indexOfPreviousException = extendedMsgBuffer.indexOf("Previous exception:");
			// The current stack trace is the text between "Stack trace:" and "Previous
			// exception:".
			if (indexOfStackTrace > 0 && indexOfPreviousException > 0) {
				cbeExtendedStackTrace = extendedMsgBuffer.substring(indexOfStackTrace, indexOfPreviousException);
				cbeExtendedStackTrace = cbeExtendedStackTrace.replaceFirst("Stack trace:", "").trim();
			}
			
			//Extract message and stack trace from Previous Exception case.
			indexOfMessage =0;
			// The second search starts at the "Previous exception:" marker, so it finds the
			// earlier exception's message and stack trace rather than the current one.
			indexOfMessage = extendedMsgBuffer.indexOf("Message:", indexOfPreviousException);
			indexOfStackTrace = extendedMsgBuffer.indexOf("Stack trace:", indexOfMessage);
			if (indexOfMessage > 0 && indexOfStackTrace > 0) {
				cbeExtendedPrevMessageField = extendedMsgBuffer.substring(indexOfMessage, indexOfStackTrace);
				cbeExtendedPrevMessageField = cbeExtendedPrevMessageField.replaceFirst("Message:", "").trim();
			}
			int indexOfEndOfTrace = extendedMsgBuffer.indexOf("End of exception traces.");
			if (indexOfStackTrace > 0 && indexOfEndOfTrace > 0) {
				cbeExtendedPrevStackTrace = extendedMsgBuffer.substring(indexOfStackTrace, indexOfEndOfTrace);
				cbeExtendedPrevStackTrace = cbeExtendedPrevStackTrace.replaceFirst("Stack trace:", "").trim();
			}
				if(indexOfEndOfTrace > 0) {
					// indexOf(".") from the marker finds the period that closes "End of exception
					// traces.", so extraMessage is whatever text follows the marker.
					extraMessage = extendedMsgBuffer.substring((extendedMsgBuffer.indexOf(".", indexOfEndOfTrace)) + 1);
				}
				
		}
		}
		catch(Exception e) {
	  		getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, currentLine);
  		}
	}
	/**
	 * Builds the event for the pending record in slot arrayIndex from map and the extracted
	 * fields, then advances arrayIndex and insertedRecordCount; if any step throws, the handler is
	 * called and neither counter moves.
	 */
	private void createMessageEntry() throws LogParserException {
  		try {
  			// Slots are created once and reinitialised with init() when reused.
  			if (messages[arrayIndex] == null) {
  			    messages[arrayIndex] = eventFactory.createCommonBaseEvent();
  			}
  			messages[arrayIndex].init();
  			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
			messages[arrayIndex].getSourceComponentId().init();
			messages[arrayIndex].setCreationTime((String) map.get("CreationTime"));
			// A severity from the filter helper takes precedence; otherwise the stored string, one
			// of "0", "10", "30", "50" or "60" from getSeverity, is parsed as a short.
			if (sensorFilterExitHelper.isSeverityFilterSet()) {
				messages[arrayIndex].setSeverity(sensorFilterExitHelper.getCurrentEventSeverity());
			}
			else {
				messages[arrayIndex].setSeverity(Short.parseShort((String) map.get("Severity")));
			}
			if (map.get("MessageId") != null) {
				// The message id is prepended, for example "WSVR0001I: " before the message text.
				extendedMsgBuffer.insert(0, map.get("MessageId") + ": ");
			}
			
			// When an exception block was found, the buffer is replaced by messageString, which
			// drops the id prefix and the block text; the block's parts are still attached as
			// extended data elements below.
			if(messageString != null) {
				extendedMsgBuffer = new StringBuffer();
				extendedMsgBuffer.append(messageString);
			}
			
			// Messages longer than 1024 characters are cut to 1024 in msg, and the full text is
			// kept in a "message" extended data element.
			if (extendedMsgBuffer.length() > 1024) {
				messages[arrayIndex].setMsg(extendedMsgBuffer.substring(0, 1024));
				messages[arrayIndex].addExtendedDataElement(createStringEDE("message", extendedMsgBuffer.toString()));
			}
			else{
				messages[arrayIndex].setMsg(extendedMsgBuffer.toString());
			}
			messages[arrayIndex].getSourceComponentId().setComponent("IBM WebSphere Application Server - Express");
			messages[arrayIndex].getSourceComponentId().setComponentType("WebSphereExpressServer");
			messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName");
			messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
			messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);
			messages[arrayIndex].getSourceComponentId().setSubComponent((String) map.get("SubComponent"));
			messages[arrayIndex].getSourceComponentId().setThreadId((String) map.get("ThreadId"));
			if (map.get("MessageId") != null) {
				// A message data element is created when the event has none, otherwise the
				// existing one is updated.
				if (messages[arrayIndex].getMsgDataElement() == null) {
					MsgDataElement msgDataElement = eventFactory.createMsgDataElement();
					msgDataElement.init();				
					msgDataElement.setMsgId((String) map.get("MessageId"));
					msgDataElement.setMsgIdType("IBM4.4.1");
					messages[arrayIndex].setMsgDataElement(msgDataElement);
				}
				else {
					messages[arrayIndex].getMsgDataElement().setMsgId((String) map.get("MessageId"));
					messages[arrayIndex].getMsgDataElement().setMsgIdType("IBM4.4.1");
				}
			}
			// The situation is chosen from the message id and the message text stored by
			// parseRecord.
			messages[arrayIndex].setSituation (detectSituation((String) map.get("MessageId"), (String) map.get("Message")));	
			// Each extracted part is attached only when non-empty; the two message parts also skip
			// the literal text "null".
			if(!cbeExtendedMessageField.equals("") && !cbeExtendedMessageField.equals("null")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Current Exception Message", cbeExtendedMessageField));
			}
			if(!cbeExtendedStackTrace.equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Current Exception Stack Trace", cbeExtendedStackTrace));
			}
			if(!cbeExtendedPrevMessageField.equals("")&& !cbeExtendedPrevMessageField.equals("null")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Previous Exception Message", cbeExtendedPrevMessageField));
			}
			if(!cbeExtendedPrevStackTrace.equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Previous Exception Stack Trace", cbeExtendedPrevStackTrace));
			}
			if(!extraMessage.equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("ExtraMessage", extraMessage));
		}
			// Clearing nextEntry marks the record as emitted, so neither the next record start nor
			// the end-of-input check builds it again.
			nextEntry = false;
			arrayIndex++;
			insertedRecordCount ++;
		}
		catch(Exception exception) {
			 getExceptionHandler().handleException(exception, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, currentLine);

		}
   }
	/**
	 * Empties the given buffer in place and clears the extracted exception fields and
	 * messageString, so one record's exception parts never carry over to the next; parseRecord
	 * calls it first.
	 */
	public void resetBuffer(StringBuffer data) {
		if(data != null) {
			data.replace(0, data.length(), "");		}
		cbeExtendedMessageField = "";
		cbeExtendedStackTrace = "";
		cbeExtendedPrevMessageField = "";
		cbeExtendedPrevStackTrace = "";
		extraMessage = "";
		messageString = null;
	}
	/**
	 * Method to extract values from each attribute.
	 * 
	 **/
	private void parseRecord(String strLine) throws LogParserException {
		resetBuffer(extendedMsgBuffer);
		try	{
			String msgId = "";
			String tmpSeverity = "";		
			strLine = strLine.trim();
			String creationTimeString = null;
			// resultObj holds the date that isRecordStart found for this same line.
			if(resultObj!= null){
				creationTimeString = resultObj.getDate();
			}
			// Everything up to the first ']' is the timestamp and is dropped.
			strLine = strLine.substring(strLine.indexOf("]") + 1).trim(); 	
			
			// CREATION TIME
			if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
				// A creation time from the filter helper takes precedence over the one in the
				// line.
				map.put("CreationTime", sensorFilterExitHelper.getCurrentEventCreationTime());
			}
			else {
			map.put("CreationTime", getFormattedCreationTime(creationTimeString));
			}
			
			// THREAD ID
			int attrIndex = strLine.indexOf(" ", 0);
			if (attrIndex >= 0) {
				String tmpThreadId = strLine.substring(0, attrIndex).trim();
				map.put("ThreadId", tmpThreadId);
				// The token is found again with indexOf and skipped together with the one
				// character after it; the first match is the token itself because it starts the
				// line.
				strLine = strLine.substring(strLine.indexOf(tmpThreadId, 0) + tmpThreadId.length() + 1).trim();
			}
			// SUB-COMPONENT NAME
			attrIndex = strLine.indexOf(" ", 0);
   			if (attrIndex >= 0) {
   				String tmpSubComp = strLine.substring(0, attrIndex).trim();
   				map.put("SubComponent", tmpSubComp);
   				strLine = strLine.substring(strLine.indexOf(tmpSubComp, 0) + tmpSubComp.length() + 1).trim();		
   			}
   			
   			// GET THE TEMP SEVERITY
			attrIndex = strLine.indexOf(" ", 0);		
			if (attrIndex >= 0) {
				tmpSeverity = strLine.substring(0, attrIndex).trim();
				// A third token longer than one character stays in the line as message text, while
				// tmpSeverity still holds it for getSeverity.
				if (tmpSeverity.length() == 1) {
					map.put("Severity", tmpSeverity);
					strLine = strLine.substring(attrIndex).trim();
				}
			}
	   		
			// MESSAGE ID
			attrIndex = strLine.indexOf(" ", 0);		
			if (attrIndex >= 0) {
   				msgId = strLine.substring(0, attrIndex);
				//A short token before the message id is skipped
				if (msgId.length() < 5 && msgId.length() >2 && strLine.indexOf(':') > 1){
					strLine = strLine.substring(attrIndex+1);
					attrIndex = strLine.indexOf(" ", 5);	
					if(attrIndex > -1){
						msgId = strLine.substring(0, attrIndex);	
					}
				}
				//set msg ID
				if (msgId.endsWith(":")) {
					msgId = msgId.substring(0, msgId.indexOf(":", 0)).trim();																				
					if(msgId.length() == 9){
						if(!Character.isLetter(msgId.charAt(0)) || !Character.isLetter(msgId.charAt(1)) || !Character.isLetter(msgId.charAt(2)) || !Character.isLetter(msgId.charAt(3))
						|| !Character.isDigit(msgId.charAt(4)) || !Character.isDigit(msgId.charAt(5)) || !Character.isDigit(msgId.charAt(6)) || !Character.isDigit(msgId.charAt(7)) || 
						!Character.isLetter(msgId.charAt(8))){							
							msgId = "";
							map.remove("MessageId");
						}else{
	   					//Remove the msgId from the message string
	   					strLine = strLine.substring(strLine.indexOf(msgId, 0) + msgId.length() + 1).trim();
						map.put("MessageId", msgId);
						}
					}else{
						msgId = "";
						map.remove("MessageId");
					}
				}
				else {
					msgId = "";
					map.remove("MessageId");
				}
			}
		// SEVERITY

		if(!sensorFilterExitHelper.isSeverityFilterSet())	{
			// Without a severity filter the stored severity comes from the id's last letter, or
			// from the one-character token when there is no id.
			map.put("Severity", getSeverity(tmpSeverity, strLine, msgId));
		}

   		// MESSAGE
   		String msgString = strLine;
    	map.put("Message",msgString);   	   		
   		extendedMsgBuffer.append(msgString);
		nextEntry = true;
		recordNum++;
		}
		catch(StringIndexOutOfBoundsException e) {
			throw new StringIndexOutOfBoundsException(LogParserUtilities.getResourceString("WAS_XPRESS_STRING_INDEX_ERROR_"));
		}
		catch(Exception throwable) {
			getExceptionHandler().handleException(throwable, LogParserUtilities.getResourceString("WAS_XPRESS_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
		}
	}
	private Situation detectSituation (String msgId, String strLine) throws LogParserException{
		// Start, feature, configure, stop, connect and destroy situations are chosen by fixed
		// message ids; any other id, a blank id or a blank message gives an INTERNAL report
		// situation with category STATUS.
		Situation cbeSituation = eventFactory.createSituation();
		try {
		if (msgId != null && msgId.trim().length() > 0 && strLine.trim().length() > 0) {
				//Start Situation
				if(msgId.equals("WSVR0037I") || msgId.equals("SRVE0169I") || msgId.equals("WSVR0049I")) {
					StartSituation cbeStartSituation = eventFactory.createStartSituation();
					cbeStartSituation.setReasoningScope("INTERNAL");
					cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
					cbeStartSituation.setSituationQualifier("START INITIATED");
					cbeSituation.setCategoryName("StartSituation");
					cbeSituation.setSituationType((org.eclipse.hyades.logging.events.cbe.StartSituation)cbeStartSituation);
				}
			else if((msgId.equals("SRVE0091I")) && (strLine.indexOf("init") >= 0 || strLine.indexOf("initializing") >= 0)) {
				StartSituation cbeStartSituation = eventFactory.createStartSituation();
				cbeStartSituation.setReasoningScope("INTERNAL");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStartSituation.setSituationQualifier("START INITIATED");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType((org.eclipse.hyades.logging.events.cbe.StartSituation)cbeStartSituation);
			}
			else if(msgId.equals("WSVR0023I") || msgId.equals("WSVR0001I") || msgId.equals("ADMN0015I")) {
				StartSituation cbeStartSituation = eventFactory.createStartSituation();
				cbeStartSituation.setReasoningScope("INTERNAL");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStartSituation.setSituationQualifier("START COMPLETED");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType((org.eclipse.hyades.logging.events.cbe.StartSituation)cbeStartSituation);
			
			}
			else if(msgId.equals("CNTR0031W")) {
				StartSituation cbeStartSituation = eventFactory.createStartSituation();
				cbeStartSituation.setReasoningScope("INTERNAL");
				cbeStartSituation.setSuccessDisposition("UNSUCCESSFUL");
				cbeStartSituation.setSituationQualifier("START COMPLETED");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType((org.eclipse.hyades.logging.events.cbe.StartSituation)cbeStartSituation);
			}
			//FeatureSituation
			else if(msgId.equals("WSVR0053I") || msgId.equals("ADMC0026I")) {		
				FeatureSituation cbeFeatureSituation = eventFactory.createFeatureSituation();
				cbeFeatureSituation.setReasoningScope("INTERNAL");
				cbeFeatureSituation.setFeatureDisposition("AVAILABLE");
				cbeSituation.setCategoryName("FeatureSituation");
				cbeSituation.setSituationType((org.eclipse.hyades.logging.events.cbe.FeatureSituation)cbeFeatureSituation);
			}
			else if(msgId.equals("SRVE0171I")) {
				FeatureSituation cbeFeatureSituation = eventFactory.createFeatureSituation();
				cbeFeatureSituation.setReasoningScope("EXTERNAL");
				cbeFeatureSituation.setFeatureDisposition("AVAILABLE");
				cbeSituation.setCategoryName("FeatureSituation");
				cbeSituation.setSituationType((org.eclipse.hyades.logging.events.cbe.FeatureSituation)cbeFeatureSituation);
			}
			else if(msgId.equals("SRVE0172I")) {
				FeatureSituation cbeFeatureSituation = eventFactory.createFeatureSituation();
				cbeFeatureSituation.setReasoningScope("EXTERNAL");
				cbeFeatureSituation.setFeatureDisposition("NOT AVAILABLE");
				cbeSituation.setCategoryName("FeatureSituation");
				cbeSituation.setSituationType((org.eclipse.hyades.logging.events.cbe.FeatureSituation)cbeFeatureSituation);
			}
			
			else if(msgId.equals("SRVE0167I")) {
				ConfigureSituation cbeConfigureSituation = eventFactory.createConfigureSituation();
				cbeConfigureSituation.setReasoningScope("INTERNAL");
				cbeConfigureSituation.setSuccessDisposition("SUCCESSFUL");
				cbeSituation.setCategoryName("ConfigureSituation");
				cbeSituation.setSituationType((org.eclipse.hyades.logging.events.cbe.ConfigureSituation)cbeConfigureSituation);
			}
			//StopSituation
			else if(msgId.equals("SRVE0170I")) {
				StopSituation cbeStopSituation = eventFactory.createStopSituation();
				cbeStopSituation.setReasoningScope("INTERNAL");
				cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStopSituation.setSituationQualifier("STOP INITIATED");
				cbeSituation.setCategoryName("StopSituation");
				cbeSituation.setSituationType((org.eclipse.hyades.logging.events.cbe.StopSituation)cbeStopSituation);
			}
			else if(msgId.equals("SRVE0029E")) {
				StopSituation cbeStopSituation = eventFactory.createStopSituation();
				cbeStopSituation.setReasoningScope("INTERNAL");
				cbeStopSituation.setSuccessDisposition("UNSUCCESSFUL");
				cbeStopSituation.setSituationQualifier("STOP COMPLETED");
				cbeSituation.setCategoryName("StopSituation");
				cbeSituation.setSituationType((org.eclipse.hyades.logging.events.cbe.StopSituation)cbeStopSituation);
			}
			else if(msgId.equals("WSVR0024I")) {
				StopSituation cbeStopSituation = eventFactory.createStopSituation();
				cbeStopSituation.setReasoningScope("INTERNAL");
				cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStopSituation.setSituationQualifier("STOP COMPLETED");
				cbeSituation.setCategoryName("StopSituation");
				cbeSituation.setSituationType((org.eclipse.hyades.logging.events.cbe.StopSituation)cbeStopSituation);
			}
			//ConnectSituation
			else if(msgId.equals("CONM6009E")) {
				ConnectSituation cbeConnectSituation = eventFactory.createConnectSituation();
				cbeConnectSituation.setReasoningScope("EXTERNAL");
				cbeConnectSituation.setSuccessDisposition("UNSUCCESSFUL");
				cbeConnectSituation.setSituationDisposition("AVAILABLE");
				cbeSituation.setCategoryName("ConnectSituation");
				cbeSituation.setSituationType((org.eclipse.hyades.logging.events.cbe.ConnectSituation)cbeConnectSituation);
			}
			//DestroySituation
			else if(msgId.equals("CONM6007I")) {
				DestroySituation cbeDestroySituation = eventFactory.createDestroySituation();
				cbeDestroySituation.setReasoningScope("INTERNAL");
				cbeDestroySituation.setSuccessDisposition("SUCCESSFUL");
				cbeSituation.setCategoryName("DestroySituation");
				cbeSituation.setSituationType((org.eclipse.hyades.logging.events.cbe.DestroySituation)cbeDestroySituation);
			}
			else if((msgId.equals("SRVE0091I")) && (strLine.indexOf("destroy") != -1 || strLine.indexOf("destroying") != -1)) {
				DestroySituation cbeDestroySituation = eventFactory.createDestroySituation();
				cbeDestroySituation.setReasoningScope("INTERNAL");
				cbeDestroySituation.setSuccessDisposition("SUCCESSFUL");
				cbeSituation.setCategoryName("DestroySituation");
				cbeSituation.setSituationType((org.eclipse.hyades.logging.events.cbe.DestroySituation)cbeDestroySituation);
			}
			
			//Default Report
			else {
				ReportSituation cbeReportSituation = eventFactory.createReportSituation();
				cbeReportSituation.setReasoningScope("INTERNAL");
				cbeReportSituation.setReportCategory("STATUS");
				cbeSituation.setCategoryName("ReportSituation");
				cbeSituation.setSituationType((org.eclipse.hyades.logging.events.cbe.ReportSituation)cbeReportSituation);
			}
		}
		else {
			ReportSituation cbeReportSituation = eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("STATUS");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType((org.eclipse.hyades.logging.events.cbe.ReportSituation)cbeReportSituation);
		}
	} catch (Exception e) {
			// On failure the handler is called and the situation is returned as created, possibly
			// without a type.
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("WAS_XPRESS_CREATE_SITUATION_BUFFER_ERROR_"), curLineNumber, currentLine);
	}
	return cbeSituation;
 }
	/**
	 * Returns the severity as a string using the table U/Z 0, I/A 10, W 30, X/E 50, F/R 60,
	 * applied to the message id's last letter when there is an id and to the one-character token
	 * otherwise; for example "CONM6009E" gives "50", and an empty id with token "W" gives "30".
	 */
	private String getSeverity(String strSeverity,String msgSeverity, String msgId) {
		String result = null;
		if(msgId.length() > 0){
		// msgId is empty unless parseRecord accepted a nine-character id, so this is the letter at
		// index 8.
		String severity = msgId.substring(msgId.length() - 1);
		if (severity.equals("U") || severity.equals("Z")) {
			result = sev0;
		}
		else if (severity.equals("I") || severity.equals("A")  || strSeverity.equals("O") || strSeverity.equals("u")) {
		 	result = sev10;
		}
		else if (severity.equals("W")) {
			result = sev30;
		}
		else if (severity.equals("X") || severity.equals("E")) {
			result = sev50;
		}
		else if (severity.equals("F") || severity.equals("R")) {
			result = sev60;
		}
		else {
			//Caters both " " and * cases.
			if(msgSeverity.indexOf("(ERROR") >= 0) {
				result = sev60;
			}
			else {
		   		result = sev10;
			}
		}
		return result;
	}
		// Without an id the token is used; an empty or longer token matches nothing and falls
		// through to the "(ERROR" test.
		if (strSeverity.equals("U") || strSeverity.equals("Z")) {
			result = sev0;
		}
		else if (strSeverity.equals("I") || strSeverity.equals("A") || strSeverity.equals("O") || strSeverity.equals("u")) {
		 	result = sev10;
		}
		else if (strSeverity.equals("W")) {
			result = sev30;
		}
		else if (strSeverity.equals("X") || strSeverity.equals("E")) {
			result = sev50;
		}
		else if (strSeverity.equals("F") || strSeverity.equals("R")) {
			result = sev60;
		}
		else {
			//Caters both " " and * cases.
			if(msgSeverity.indexOf("(ERROR") >= 0) {
				result = sev60;
			}
			else {
		   		result = sev10;
			}
		}
		return result;
	}

	/**
	 * Returns the default date formats supported by this parser
	 * 
	 * @return the default date formats for this log parser
	 */
	public String[] getDefaultDateFormats() {

		// One pattern: month/day/two-digit year, 24-hour time with milliseconds after a colon,
		// then a time zone.
		return new String[] {"MM/dd/yy HH:mm:ss:SSS z"};	

	}

	/**
	 * Specifies the name of the log parser.
	 * 
	 * @return the name of this log parser
	 */
	public String getName() {
		return ("WebSphere Application Server error log");
	}

	/**
	 * Specifies the version of the log parser.
	 * 
	 * @return the version of this log parser
	 */
	public String getVersion() {
		return ("5.1.2");
	}

}
