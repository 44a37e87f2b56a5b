/*
 * Turns WebSphere-style SystemOut log text into Common Base Events, handing them out in batches
 * that fill the inherited messages array. parseNext reads lines through readNextLine, skips blank
 * lines and the environment dump block, treats each line starting with '[' as a new record header,
 * and appends any other line to the pending message text. parseRecord splits a header into time,
 * thread id, subcomponent, severity code and optional message id, storing them in the shared map
 * and extendedMsgBuffer. When the next header or end of input arrives, createMessageEntry builds
 * an event from that state, using getSeverity, findCreationTime and detectSituation for derived
 * values. preParse must run first because it creates the date formats and calendar that
 * findCreationTime uses.
 */
package com.ibm.etools.logging.parsers;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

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
import org.eclipse.hyades.logging.parsers.MonitoringParser;

	/**
	 * Parser state lives in instance fields and carries over between parseNext calls, so a record
	 * whose header was read at the end of one batch is emitted at the start of the next.
	 */
	public class WASExpressV6SystemOutLogParser_JP extends MonitoringParser {

		private String currentLine = null;
		private long lineNumber;
		/**
		 * True between the start and end environment markers; every line read while it is set is
		 * dropped.
		 */
		private boolean envVarFlag = false;
		/**
		 * Holds the pending record's message text: whatever follows the header's message id, plus
		 * each continuation line followed by one space. parseRecord clears it for every new
		 * header.
		 */
		private StringBuffer extendedMsgBuffer = new StringBuffer();
		/**
		 * Set by parseRecord and cleared by createMessageEntry, so a new header first flushes the
		 * record already collected.
		 */
		private boolean nextEntry = false;
		/**
		 * Fields of the pending record under the keys CreationTime, ThreadId, SubComponent,
		 * Severity, MessageId and Message. Only MessageId is ever removed, so a header that lacks
		 * another field keeps the previous record's value for it.
		 */
		private HashMap map = new HashMap();
		/**
		 * recordNum counts parsed headers and insertedRecordCount counts built events. At end of
		 * input, a difference of exactly one means a record is still pending.
		 */
		private int recordNum = 0;
		private int insertedRecordCount = 0;
		/**
		 * CBE severity values that getSeverity returns as strings and createMessageEntry parses
		 * into a short.
		 */
		String sev0 = new String("0");
		String sev10 = new String("10");
		String sev30 = new String("30");
		String sev50 = new String("50");
		String sev60 = new String("60");

		/**
		 * These formats differ only in the order of day, month and year; findCreationTime picks
		 * one from the zone abbreviation. They are static, so every instance shares them, and each
		 * preParse call replaces them.
		 */
		protected static SimpleDateFormat persentFormat;
		protected static SimpleDateFormat persentFormatEST;
		protected static SimpleDateFormat persentFormatJST;
		Calendar date;
		protected static SimpleDateFormat requiredDateFormat; //used to transform to the CBE creationTime format
		public void preParse() throws LogParserException {
			super.preParse();
			// Input timestamps have the millisecond separator already changed to '.', so these
			// patterns expect seconds.millis followed by a zone name.
			persentFormat = new SimpleDateFormat("MM/dd/yy HH:mm:ss.SSS z");
			persentFormatEST = new SimpleDateFormat("dd/MM/yy HH:mm:ss.SSS z");
			persentFormatJST = new SimpleDateFormat("yy/MM/dd HH:mm:ss.SSS z");
			date = Calendar.getInstance();
			requiredDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		}
		
		public CommonBaseEvent[] parseNext() throws LogParserException {
			CommonBaseEvent[] temp = null;
			// Each batch starts filling messages at slot 0. The same array object is returned on
			// every call, so the caller must use a batch before calling again.
			arrayIndex = 0;
			// Read lines until EOF; lines starting with '[' begin a new record, other lines continue the current message
			try {
		   while((currentLine = readNextLine()) != null)    {
			    
				currentLine = currentLine.trim();
				if (currentLine.length() == 0) {
					continue;
				} else if (currentLine.indexOf("******** Start Display Current Environment ********") >= 0) {
					envVarFlag = true;
					continue;

				} else if (currentLine.indexOf("********* End Display Current Environment *********") >= 0 && envVarFlag) {
					envVarFlag = false;
					continue;

				} else if (currentLine.startsWith("[") && !envVarFlag) {
					envVarFlag = false;
					// The pending record must be built before parseRecord runs, because
					// parseRecord clears the buffer and overwrites the map.
					if (nextEntry)
						createMessageEntry();
					parseRecord(currentLine);
				} else if (!envVarFlag) {
					extendedMsgBuffer.append(currentLine);
					extendedMsgBuffer.append(" ");
					continue;

				} else if (envVarFlag) {
					continue;

				}				
				// This check is reached only after header lines, and at most one event is built
				// per header, so arrayIndex cannot pass MessageArraySize. The header just parsed
				// stays pending and becomes the first event of the next call.
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					return messages;
				}
		   }
			// This is the last record, create the mapping
			if (insertedRecordCount == recordNum - 1)
				createMessageEntry();
				else if ( insertedRecordCount > recordNum)
				throw new LogParserException(LogParserUtilities.getResourceString("WAS_XPRESS_CBE_RECORD_LOG_PARSER_ERROR_"));
				// The check above flushes the last record only when exactly one header is still
				// unconverted. If the batch then holds no events, input is exhausted, so end of
				// file is signalled and null is returned instead of an empty batch.
				if (arrayIndex == 0) {
				temp = (CommonBaseEvent[]) null;
				setEndOfFile();
				return temp;

			} else {
				// Slots past the last new event may still hold events from an earlier batch.
				// Nulling them lets the caller stop at the first null.
				for (int i = arrayIndex; i < MessageArraySize; i++) {
					messages[i] = null;
				}
				temp = messages;
				return temp;
			}
		} catch(Throwable e)
		 {
			// Every failure in the loop becomes a LogParserException with this generic resource
			// message, including the one thrown just above; the original exception is not
			// attached.
			throw new LogParserException(LogParserUtilities.getResourceString("WAS_XPRESS_CBE_RECORD_LOG_PARSER_ERROR_"));
		 }
	}

		// Creates a CBE from the values collected in the map
		private void createMessageEntry() throws LogParserException{

	try {

			//Create the Message entry
			if (messages[arrayIndex] == null) {
				// Event objects are created once per slot and then reused through init() in later
				// batches.
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());

			//Set the source component Id
			messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
			messages[arrayIndex].getSourceComponentId().init();

			//Set the creation time
			messages[arrayIndex].setCreationTime((String) map.get("CreationTime"));
			// Throws when no Severity was ever stored, for example when the first header ends
			// right after the subcomponent. The catch below turns this into a LogParserException.
			messages[arrayIndex].setSeverity(Short.parseShort((String) map.get("Severity")));
			// If a message ID was found, prefix it to the message text
			if (map.get("MessageId") != null)
				extendedMsgBuffer.insert(0, (String) map.get("MessageId") + ": ");

			// If the message is longer than 1024 characters, truncate it and keep the full text in an extended data element
			if (extendedMsgBuffer.length() > 1024) {
				// The 1024-character limit includes the "ID: " prefix inserted above. For example,
				// a 1500-character buffer sets msg to its first 1024 characters and keeps all 1500
				// in a "message" extended data element.
				messages[arrayIndex].setMsg(
					extendedMsgBuffer.substring(
						0,
						1024));
				messages[arrayIndex].addExtendedDataElement(
					createStringEDE(
						"message",
						extendedMsgBuffer.toString()));
			} else
				messages[arrayIndex].setMsg(extendedMsgBuffer.toString());

			// The component identity is fixed. Only the location, subcomponent and thread id vary,
			// taken from the inherited host fields and the map.
			messages[arrayIndex].getSourceComponentId().setComponent(
				"IBM WebSphere Application Server - Express");
			messages[arrayIndex].getSourceComponentId().setComponentType(
				"WebSphereExpressServer");
			messages[arrayIndex].getSourceComponentId().setComponentIdType(
				"ProductName");
			messages[arrayIndex].getSourceComponentId().setLocation(
				localHostId);
			messages[arrayIndex].getSourceComponentId().setLocationType(
				localHostIdFormat);

			// Add the subcomponent
			messages[arrayIndex].getSourceComponentId().setSubComponent(
				(String) map.get("SubComponent"));

			// Set the thread id
			messages[arrayIndex].getSourceComponentId().setThreadId(
				(String) map.get("ThreadId"));

			// Add message ID and Message to the appropriate entry
			MsgDataElement msgDataElement;

			// A reused event that already carries a message data element has its id overwritten.
			// Otherwise a new element is created and attached.
			if (map.get("MessageId") != null) {
				if (messages[arrayIndex].getMsgDataElement() == null) {
					msgDataElement = eventFactory.createMsgDataElement();
					msgDataElement.init();
					msgDataElement.setMsgId((String) map.get("MessageId"));
					msgDataElement.setMsgIdType("IBM4.4.1");
					messages[arrayIndex].setMsgDataElement(msgDataElement);
					} else {
					messages[arrayIndex].getMsgDataElement().setMsgId((String) map.get("MessageId"));
					messages[arrayIndex].getMsgDataElement().setMsgIdType("IBM4.4.1");
				}
			}
			// The situation is derived from the message id and the header text only, not from
			// continuation lines.
			messages[arrayIndex].setSituation(detectSituation((String)map.get("MessageId"),(String)map.get("Message")));

			// Reset the flags
			nextEntry = false;
			// The array index is incremented to keep track of number of messages
			arrayIndex++;
			// Incremented everytime we insert the record into the common base event
			insertedRecordCount++;
	} catch(Exception e)
		{
			// Failures while building the event, such as a bad severity or date value, are
			// reported with this resource message.
			throw new LogParserException(LogParserUtilities.getResourceString("WAS_XPRESS_CBE_RECORD_LOG_PARSER_ERROR_"));
		}
		}
		/*
		 *To delete all previous content inside the shared buffers
		 * */
			public void resetBuffer(StringBuffer data) {
		
				// Replacing the whole range with an empty string empties the buffer but keeps the
				// same object; a null argument is ignored.
				if (data != null)
					data.replace(0, data.length(), "");
				}
		/**
		 * Maps known message ids to CBE situation types and falls back to a STATUS report
		 * situation.
		 */
		private Situation detectSituation(String msgId, String strLine) throws LogParserException {
				Situation cbeSituation = eventFactory.createSituation();
		try{
		// A null or blank id, or blank text, goes straight to the default report situation. msgId
		// is tested first, so a null id never reaches strLine.
		if (msgId!=null && msgId.trim().length()>0 && strLine.trim().length()>0) {
				// If it requests to start the server
								if (msgId.equals("WSVR0037I") || msgId.equals("SRVE0169I") || msgId.equals("WSVR0049I")) {

									StartSituation cbeStartSituation = eventFactory.createStartSituation();
									cbeStartSituation.setReasoningScope("INTERNAL");
									cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
									cbeStartSituation.setSituationQualifier("START INITIATED");
									cbeSituation.setCategoryName("StartSituation");
									cbeSituation.setSituationType(cbeStartSituation);
								} else if (msgId.equals("SRVE0091I") && (strLine.indexOf("init")>=0 || strLine.indexOf("initializing")>=0)) {
									StartSituation cbeStartSituation = eventFactory.createStartSituation();
									cbeStartSituation.setReasoningScope("INTERNAL");
									cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
									cbeStartSituation.setSituationQualifier("START INITIATED");
									cbeSituation.setCategoryName("StartSituation");
									cbeSituation.setSituationType(cbeStartSituation);
								} else if (msgId.equals("WSVR0023I") || msgId.equals("WSVR0001I") || msgId.equals("ADMN0015I")) {
								
									StartSituation cbeStartSituation = eventFactory.createStartSituation();
									cbeStartSituation.setReasoningScope("INTERNAL");
									cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
									cbeStartSituation.setSituationQualifier("START COMPLETED");
									cbeSituation.setCategoryName("StartSituation");
									cbeSituation.setSituationType(cbeStartSituation);
								} else if (msgId.equals("CNTR0031W")) {
									
									StartSituation cbeStartSituation = eventFactory.createStartSituation();
									cbeStartSituation.setReasoningScope("INTERNAL");
									cbeStartSituation.setSuccessDisposition("UNSUCCESSFUL");
									cbeStartSituation.setSituationQualifier("START COMPLETED");
									cbeSituation.setCategoryName("StartSituation");
									cbeSituation.setSituationType(cbeStartSituation);
								} else if (msgId.equals("WSVR0053I") || msgId.equals("ADMC0026I")) {
									
									FeatureSituation cbeFeatureSituation = eventFactory.createFeatureSituation();
									cbeFeatureSituation.setReasoningScope("INTERNAL");
									cbeFeatureSituation.setFeatureDisposition("AVAILABLE");
									cbeSituation.setCategoryName("FeatureSituation");
									cbeSituation.setSituationType(cbeFeatureSituation);
								} else if (msgId.equals("SRVE0171I")) {
									
									FeatureSituation cbeFeatureSituation = eventFactory.createFeatureSituation();
									cbeFeatureSituation.setReasoningScope("EXTERNAL");
									cbeFeatureSituation.setFeatureDisposition("AVAILABLE");
									cbeSituation.setCategoryName("FeatureSituation");
									cbeSituation.setSituationType(cbeFeatureSituation);
								}
								else if (msgId.equals("SRVE0172I")) {
									
									FeatureSituation cbeFeatureSituation = eventFactory.createFeatureSituation();
									cbeFeatureSituation.setReasoningScope("EXTERNAL");
									cbeFeatureSituation.setFeatureDisposition("NOT AVAILABLE");
									cbeSituation.setCategoryName("FeatureSituation");
									cbeSituation.setSituationType(cbeFeatureSituation);
								}
								else if (msgId.equals("SRVE0167I")) 
									{
									
									ConfigureSituation cbeConfigureSituation = eventFactory.createConfigureSituation();
									cbeConfigureSituation.setReasoningScope("INTERNAL");
									cbeConfigureSituation.setSuccessDisposition("SUCCESSFUL");
									cbeSituation.setCategoryName("ConfigureSituation");
									cbeSituation.setSituationType(cbeConfigureSituation);
								} 
								else if (msgId.equals("SRVE0170I")) 
									{
										
										StopSituation cbeStopSituation = eventFactory.createStopSituation();
										cbeStopSituation.setReasoningScope("INTERNAL");
										cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
										cbeStopSituation.setSituationQualifier("STOP INITIATED");
										cbeSituation.setCategoryName("StopSituation");
										cbeSituation.setSituationType(cbeStopSituation);
									}
									
									else if (msgId.equals("SRVE0029E")) 
									{
										
										StopSituation cbeStopSituation = eventFactory.createStopSituation();
										cbeStopSituation.setReasoningScope("INTERNAL");
										cbeStopSituation.setSuccessDisposition("UNSUCCESSFUL");
										cbeStopSituation.setSituationQualifier("STOP COMPLETED");
										cbeSituation.setCategoryName("StopSituation");
										cbeSituation.setSituationType(cbeStopSituation);
										
									}
									else if (msgId.equals("WSVR0024I")) {
										
										StopSituation cbeStopSituation = eventFactory.createStopSituation();
										cbeStopSituation.setReasoningScope("INTERNAL");
										cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
										cbeStopSituation.setSituationQualifier("STOP COMPLETED");
										cbeSituation.setCategoryName("StopSituation");
										cbeSituation.setSituationType(cbeStopSituation);
										}
									else if (msgId.equals("CONM6009E"))
									{
									
										ConnectSituation cbeConnectSituation = eventFactory.createConnectSituation();
										cbeConnectSituation.setReasoningScope("EXTERNAL");
										cbeConnectSituation.setSuccessDisposition("UNSUCCESSFUL");
										cbeConnectSituation.setSituationDisposition("AVAILABLE");
										cbeSituation.setCategoryName("ConnectSituation");
										cbeSituation.setSituationType(cbeConnectSituation);
									} else if (msgId.equals("CONM6007I")) {
										
										DestroySituation cbeDestroySituation = eventFactory.createDestroySituation();
										cbeDestroySituation.setReasoningScope("INTERNAL");
										cbeDestroySituation.setSuccessDisposition("SUCCESSFUL");
										cbeSituation.setCategoryName("DestroySituation");
										cbeSituation.setSituationType(cbeDestroySituation);
									} else if (msgId.equals("SRVE0091I") &&
										(strLine.indexOf("destroy")!=-1 || strLine.indexOf("destroying")!=-1)){
									DestroySituation cbeDestroySituation = eventFactory.createDestroySituation();
									cbeDestroySituation.setReasoningScope("INTERNAL");
									cbeDestroySituation.setSuccessDisposition("SUCCESSFUL");
									cbeSituation.setCategoryName("DestroySituation");
									cbeSituation.setSituationType(cbeDestroySituation);
							
									}
									 else {
							
									ReportSituation cbeReportSituation = eventFactory.createReportSituation();
									cbeReportSituation.setReasoningScope("INTERNAL");
									cbeReportSituation.setReportCategory("STATUS");
									cbeSituation.setCategoryName("ReportSituation");
									cbeSituation.setSituationType(cbeReportSituation);
								} 
} else  
		{
										// Same default as the inner fallback, used when the id or
										// text is missing.
										ReportSituation cbeReportSituation = eventFactory.createReportSituation();
										cbeReportSituation.setReasoningScope("INTERNAL");
										cbeReportSituation.setReportCategory("STATUS");
										cbeSituation.setCategoryName("ReportSituation");
										cbeSituation.setSituationType(cbeReportSituation);
							
		}
										return cbeSituation;
}
	catch(Exception e)
		{
			// Any failure while building the situation is reported with its own resource key.
			throw new LogParserException(LogParserUtilities.getResourceString("WAS_XPRESS_CREATE_SITUATION_BUFFER_ERROR_"));
		}
}
// End of the method detect Situation
		private void parseRecord(String strLine)  throws LogParserException{
			//Empty the extended messge buffer
			
			resetBuffer(extendedMsgBuffer);
		try{
	
			// Example header: "[10/5/04 14:23:01:123 EDT] 0000000a WebContainer A SRVE0169I:
			// Loading Web Module". Bracket text gives the time, and the following space-separated
			// tokens are 0000000a, WebContainer, A and SRVE0169I: in that order.
			strLine = strLine.trim();

			// Get the Date Time String
			String creationTimeString =
				strLine.substring(strLine.indexOf("[", 0) + 1, strLine.indexOf("]", 0));
			// Everything after the first ']' is kept, so the next step starts at the thread id. A
			// header without ']' makes the substring calls throw.
			strLine = strLine.substring(strLine.indexOf("]", 0) + 1).trim();

			map.put("CreationTime", findCreationTime(creationTimeString));

			// Get the threadId
			int attrIndex = strLine.indexOf(" ", 0);
			// Each field is taken as the text up to the next space. When no space remains, that
			// field is not updated and the map keeps its earlier value.
			if (attrIndex >= 0) {
				String tmpThreadId =
					strLine.substring(0, attrIndex).trim();
				map.put("ThreadId", tmpThreadId);
				strLine =
					strLine.substring(
							strLine.indexOf(tmpThreadId, 0) + tmpThreadId.length() + 1).trim();
		    }
		    

			// Get the Subcomponent
			attrIndex = strLine.indexOf(" ", 0);
			if (attrIndex >= 0)
			{
				String tmpSubComp =
					strLine.substring(0, attrIndex).trim();
				map.put("SubComponent", tmpSubComp);

				strLine =
					strLine.substring(strLine.indexOf(tmpSubComp, 0) + tmpSubComp.length() + 1).trim();
		    }

			// get the Severity
			attrIndex = strLine.indexOf(" ", 0);
			if (attrIndex >= 0)
			{
				String tmpSeverity =
					strLine.substring(0, attrIndex).trim();
				// Severity first holds the raw code and is then replaced by its mapped value.
				// getSeverity also receives the remaining text so it can look for "(ERROR".
				map.put("Severity", tmpSeverity);

				strLine = strLine.substring(strLine.indexOf(tmpSeverity, 0) + tmpSeverity.length() + 1).trim();
				map.put(
				"Severity",
				getSeverity(tmpSeverity, strLine));
		    }

			// Parse the message id. Put it in the hash map only if found
			attrIndex = strLine.indexOf(" ", 0);
			// If no space remains here, MessageId keeps whatever value the map already holds.
			if (attrIndex >= 0) {
				String msgId = strLine.substring(0, attrIndex);
				if (msgId.endsWith(":")) {
					msgId =
						msgId.substring(
							0,
							msgId.indexOf(
								":",
								0)).trim();
					// Accepts four letters, four digits and a letter, for example SRVE0169I.
					// Character.isLetter and isDigit accept any Unicode letter or digit. A token
					// that fails stays in the message text and MessageId is removed.
					if (msgId.length() == 9
						&& (Character.isLetter(msgId.charAt(0))
							&& Character.isLetter(msgId.charAt(1))
							&& Character.isLetter(msgId.charAt(2))
							&& Character.isLetter(msgId.charAt(3))
							&& Character.isDigit(msgId.charAt(4))
							&& Character.isDigit(msgId.charAt(5))
							&& Character.isDigit(msgId.charAt(6))
							&& Character.isDigit(msgId.charAt(7))
							&& Character.isLetter(msgId.charAt(8)))) {
						strLine =
							strLine.substring(
								strLine.indexOf(msgId, 0)
									+ msgId.length()
									+ 1).trim();
						map.put("MessageId", msgId);
					} else
						map.remove("MessageId");
				} else {
					map.remove("MessageId");
			   }
		    }

			String msgString = strLine;
			// What is left after the id becomes the Message entry and starts the buffer. In the
			// example that is "Loading Web Module".
			map.put("Message", msgString);
			// Save the message for the extendedMessage Attribute
			extendedMsgBuffer.append(msgString);
			// Set next message to true
			nextEntry = true;
			// Counted only after the whole header was parsed, so a header that throws is not
			// counted.
			recordNum++;
		}
		catch(StringIndexOutOfBoundsException e)
		{
		    // Index errors keep their type but get a resource message; parseNext wraps either kind
		    // into a LogParserException.
		    throw new StringIndexOutOfBoundsException(LogParserUtilities.getResourceString("WAS_XPRESS_STRING_INDEX_ERROR_"));
		}
		catch(Exception e)
		{
		    throw new LogParserException(LogParserUtilities.getResourceString("WAS_XPRESS_RECORD_LOG_PARSER_ERROR_"));
		}
}
// end of parseRecord()	
		
		
		
		// Maps the one-letter severity code to a CBE severity value; unknown codes fall back to the message contents
		private String getSeverity(String strSeverity, String msgSeverity) {
			// Codes are case-sensitive: "u" maps to 10 while "U" maps to 0. An unknown code gives
			// 60 when the text contains "(ERROR" and 10 otherwise.
			String result = null; 
			if (strSeverity.equals("U")
				|| strSeverity.equals("Z")
				)
				result = sev0;


			else if (
				strSeverity.equals("I")
					|| strSeverity.equals("A")
					|| strSeverity.equals("O")
					|| strSeverity.equals("u"))
				result = sev10;
			else if (strSeverity.equals("W"))
				result = sev30;
			else if (
				strSeverity.equals("X") || strSeverity.equals("E"))
				result = sev50;
			else if (
				strSeverity.equals("F")
					|| strSeverity.equals("R"))
				result = sev60;
			else {
				// Determine the severity based on the string contents
				if (msgSeverity.indexOf("(ERROR") >= 0)
					result = sev60;
				else
					result = sev10;
		    	}
			return result;
		}

		// Trasform to the required format of CBE attribute creationTime
		private String findCreationTime(String creationTimeString) throws LogParserException {
			String creationTime = null;

	   try{

			// Only the last colon changes, the one between seconds and milliseconds: "10/5/04
			// 14:23:01:123 EDT" becomes "10/5/04 14:23:01.123 EDT". A string with no colon makes
			// replace fail, which is reported below.
			StringBuffer reqCreationTimeBuff = new StringBuffer(creationTimeString);
			reqCreationTimeBuff.replace(
				(reqCreationTimeBuff.lastIndexOf(":")),
				(reqCreationTimeBuff.lastIndexOf(":") + 1),
				".");
			// The test is "> 0", not ">= 0": a zone name can never start the string. EST selects
			// the day-first pattern, JST the year-first one, and anything else the month-first
			// one.
			if (reqCreationTimeBuff.indexOf("EST") > 0) {
				date.setTime(persentFormatEST.parse(reqCreationTimeBuff.toString(), new ParsePosition(0)));
			} else if (reqCreationTimeBuff.indexOf("JST") > 0){
				date.setTime(persentFormatJST.parse(reqCreationTimeBuff.toString(), new ParsePosition(0)));
			} else {
				// An unparseable string makes parse return null, so setTime throws and the catch
				// reports it.
				date.setTime(persentFormat.parse(reqCreationTimeBuff.toString(), new ParsePosition(0)));
			}
			// Formatting uses the JVM's default time zone, whatever zone the input named. The Z
			// pattern gives an offset like -0400, which the next step reformats.
			creationTime = requiredDateFormat.format(date.getTime());
			// insert a colon into the zone offset, e.g. '-0400' becomes '-04:00'
			creationTime = creationTime.substring(0, creationTime.length() - 2)
					+ ":" +
					creationTime.substring(creationTime.length() - 2, creationTime.length()); 
			} 
			catch(Exception e)
					{
						throw new LogParserException(LogParserUtilities.getResourceString("WAS_XPRESS_RECORD_LOG_PARSER_ERROR_"));
					}
			// Example result: "2004-10-05T14:23:01.123-04:00" when the default zone is four hours
			// behind UTC.
			return creationTime;

		}

		public String getName() {
			return "WebSphere Application Server error log";
		}

	private String readNextLine() {
		try {
			// A LogParserException from readALine is turned into null, which parseNext treats the
			// same as end of input.
			currentLine = readALine();
			lineNumber++;			
		} catch (LogParserException e){
			currentLine = null;			
		}		
		return currentLine;
	}

		public String getVersion() {
			return "5.1.2";
		}
	}
