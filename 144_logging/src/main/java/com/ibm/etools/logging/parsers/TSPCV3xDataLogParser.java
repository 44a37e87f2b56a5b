/*
 * Turns a message log, whose records start with a line beginning with a date and holding a message
 * ID token, into batches of Common Base Events. preParse reads the first line; parseNext then
 * walks the lines, calling processRecordLine on each header line to fill messages[arrayIndex] with
 * creation time, message ID, severity, component and situation, and gathering later non-header
 * lines into extendedMsgBuffer. An event's message text is set by setMsgElement only when the next
 * header arrives or input ends, so nextEntry marks an event still waiting for its text. Lines are
 * read through readNextLine, which turns a read error into end of input.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;
import com.ibm.etools.logging.parsers.utilities.GStringTokenizer;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.FeatureSituation;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 *	Parser class to parse IBM TotalStorage Productivity Centre message log.
 */
public class TSPCV3xDataLogParser  extends AbstractLogParser {

	/**
	 * Line being examined; shared by parseNext, processRecordLine and readNextLine, and null once
	 * input is exhausted.
	 */
	private String currentLine;

	/**
	 * The line number
	 */
	private long lineNumber;

	/**
	 * The number of records processed
	 */
	private int recordsProcessedCount;

	/**
	 * Text of the open record: the header line from its message ID onward, then each continuation
	 * line followed by a space.
	 */
	private StringBuffer extendedMsgBuffer = new StringBuffer(); // extended	message or message continuation

	/**
	 * True while messages[arrayIndex] holds an event built from a header whose message text has
	 * not been set yet.
	 */
	private boolean nextEntry = false; //Additional logic to see if next entry came.

	/**
	 * True until the first header of a batch is seen, so nothing is finalized before an event has
	 * been built.
	 */
	private boolean isFirstRecord = true;

	/* (non-Javadoc)
	 * @see AbstractLogParser#getDefaultDateFormats()
	 */
	public String[] getDefaultDateFormats() {
		// Default date pattern with a 12-hour clock and an AM/PM marker.
		return new String[] {"MM/dd/yy hh:mm:ss a"};
	}

	/**
	 * Calls the base preParse, then reads the first line so parseNext starts with currentLine set.
	 * If reading fails before any line is counted an error is reported, and an exception from that
	 * report is ignored.
	 */
	public void preParse() {
		try {
			super.preParse();
			isFirstRecord = true;
			currentLine = readALine();
		}
		catch(LogParserException e) {
			try {
				if(curLineNumber == 0) {
					getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
				}
			}
			catch(Exception e2) {
				// no need to process at all
			}
		}

	}

	/**
	 * 
	 * This method will parse IBM TotalStorage Productivity Centre message log file
	 * and log the events to a Hyades MessageLog instance
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		CommonBaseEvent[] temp = null;
		// Each call refills messages from slot 0.
		arrayIndex =0;

		try {

			if(currentLine == null) {
				// Reads again when no line is pending, such as when preParse got none.
				currentLine = readNextLine();
			}

			/* main loop */
			while(currentLine != null)
			{			
				currentLine = currentLine.trim();
				//If line is blank, skip to next line.
				if(currentLine.equals("")) {
					// continue with a new line			    
					currentLine = readNextLine();
					continue; 
				}
				//if it is an info message it will go to next line
				while(!isRecordFirstLine(currentLine)) {
					//If line is not as per the specifications, and still have more records then go on.
					//only info message will be stored for every log record.
					if(recordsProcessedCount > 0) {
						// Continuation lines are kept only after a header has been processed, so
						// lines before the first header are dropped; each is followed by a space,
						// giving text like 'a b '.
						extendedMsgBuffer.append(currentLine);
						extendedMsgBuffer.append(" ");
					}

					currentLine = readNextLine();
					// Stops at end of input; the outer loop then ends and the pending event is
					// finished after it.
					if(currentLine == null) break;
					currentLine = currentLine.trim();
					if(currentLine.equals("")) continue;

				}

				// Here currentLine is a header or null. On the first header of a batch there is no
				// earlier event; otherwise the earlier event is finished: its message text set,
				// the buffer cleared and arrayIndex advanced.
				if(isFirstRecord){
					isFirstRecord = false;
				} else { 
					if(nextEntry) {
						// Must run before processRecordLine, which clears extendedMsgBuffer and
						// reuses it for the new header.
						setMsgElement();

						//reset StringBuffer for next record
						resetBuffer(extendedMsgBuffer);
						nextEntry = false;
						arrayIndex++;
						recordCount++;
					}
				}

				// When the array is full the batch is returned with the next header still in
				// currentLine; isFirstRecord is set so the next call processes that header without
				// finishing anything first.
				if(arrayIndex == MessageArraySize) {
					arrayIndex = 0;

					isFirstRecord = true;
					nextEntry = false;
					return messages;
				}
				// at the first line when some message is found.					
				if(isRecordFirstLine(currentLine)) {
					processRecordLine();
					currentLine = readNextLine();
				}
				else { 
					currentLine = readNextLine(); 

				}							
			}  //end of while

			// Finishes the last event, which no following header completed.
			if(nextEntry) {
				setMsgElement();

				//reset StringBuffer for next record
				resetBuffer(extendedMsgBuffer);
				nextEntry = false;
				arrayIndex++;
				recordCount++;
			}
			currentLine = readNextLine();
		}
		catch(Throwable e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("TSPC_MESSAGE_LOG_CBE_RECORD_PARSER_ERROR_"), curLineNumber, currentLine);
		}

		// Reports an error when no line was read or no record has been counted.
		if(curLineNumber == 0 || recordCount == 0) {
			getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}

		// Slots past arrayIndex are set to null so events from an earlier batch are not returned;
		// an empty batch marks end of file and returns null.
		if(arrayIndex != 0) {

			for(int i = arrayIndex; i < MessageArraySize; i++) {
				messages[i] = null;
			}		

			temp = messages;

			return temp;
		}else {
			temp = null;
			setEndOfFile();
			return temp;
		}

	}



	/**
	 * Sets the message of messages[arrayIndex] from extendedMsgBuffer; text over 1024 characters
	 * is cut to the first 1024 and the full text is attached as an extended data element named
	 * message.
	 */
	private void setMsgElement() throws LogParserException {
		try {
			if(extendedMsgBuffer.length() > 1024) {
				messages[arrayIndex].setMsg(extendedMsgBuffer.substring(0, 1024));
				messages[arrayIndex].addExtendedDataElement(createStringEDE("message", extendedMsgBuffer.toString()));

			} else {
				messages[arrayIndex].setMsg(extendedMsgBuffer.toString());
			}
		}
		catch(Throwable e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("TSPC_MESSAGE_LOG_CBE_RECORD_PARSER_ERROR_"), curLineNumber, currentLine);
		}

	}
	/**
	 * Builds the event for a header line in messages[arrayIndex], reusing the object already there
	 * after init(). Creation time is the text before the message ID token, the message text is the
	 * rest of the line from that token, and the situation is chosen from that header text alone.
	 * For a token such as ABC0001W:text the message ID is ABC0001W, its last letter gives severity
	 * 30, and as it does not start with SRV the component is the product name.
	 */
	private void processRecordLine() throws LogParserException {

		recordsProcessedCount++;
		try
		{ 
			if(messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			} 

			messages[arrayIndex].init();

			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
			messages[arrayIndex].getSourceComponentId().init();
			messages[arrayIndex].getSourceComponentId().setComponentType("Storage_Infrastructure");

			messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName");
			messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
			messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);
			messages[arrayIndex].getSourceComponentId().setSubComponent("Unknown");


			GStringTokenizer strTok = new GStringTokenizer();
			strTok.tokenize(currentLine, new String(" "));

			// The message ID is taken from the token at index 3 of the tokenizer's result.
			if(strTok.size() > 2) {

				//1. set creation time from the text before the message ID
				String tempMsgId = (String)strTok.get(3);

				StringBuffer creationTimebuffer = new StringBuffer();
				// Creation time text ends one character before the message ID token, dropping the
				// separating space.
				creationTimebuffer.append(currentLine.substring(0,currentLine.indexOf(tempMsgId) -1 ));

				String tmpCreationTime = getFormattedCreationTime(creationTimebuffer.toString());
				if(tmpCreationTime != null) {
					messages[arrayIndex].setCreationTime(tmpCreationTime);
				}

				//2. Setting the message in the extended msg buffer.
				String tmpMsg = currentLine.substring(currentLine.indexOf(tempMsgId));
				if(tmpMsg != null) {
					// Replaces any leftover text so the buffer holds only this record, starting at
					// its message ID.
					resetBuffer(extendedMsgBuffer);
					extendedMsgBuffer.append(tmpMsg);
				}

				// Marks this event as waiting for its message text, which parseNext sets once the
				// continuation lines are collected.
				nextEntry = true;

				//3. Getting the MsgId and the value of Severity 
				tempMsgId = tempMsgId.substring(0, tempMsgId.indexOf(":"));
				if(tempMsgId != null) {
					// A reused event may already have a message data element; it is updated rather
					// than replaced.
					if(messages[arrayIndex].getMsgDataElement() == null) {				
						MsgDataElement msgDataElement = eventFactory.createMsgDataElement();
						msgDataElement.init();
						msgDataElement.setMsgId(tempMsgId);
						msgDataElement.setMsgIdType("IBM 3.4.1");
						messages[arrayIndex].setMsgDataElement(msgDataElement);
					}
					else {
						messages[arrayIndex].getMsgDataElement().setMsgId(tempMsgId);
						messages[arrayIndex].getMsgDataElement().setMsgIdType("IBM 3.4.1");
					}

					// Severity comes from the last character of the message ID; getSeverity never
					// returns less than 10, so the severity is always set.
					short tmpSeverity = getSeverity(tempMsgId.substring(tempMsgId.length() - 1));

					if(tmpSeverity > 0) {
						messages[arrayIndex].setSeverity(tmpSeverity);
					}

					String tmpComponent = null;
					if(tempMsgId.startsWith("SRV")) {
						tmpComponent = "Server";
					}else {
						tmpComponent = "IBM TotalStorage Productivity Centre";
					}

					if(tmpComponent != null) {
						messages[arrayIndex].getSourceComponentId().setComponent(tmpComponent);
					}
				}

				//End of process getting ID
				//4. detect situation of record.
				messages[arrayIndex].setSituation(detectSituation(extendedMsgBuffer.toString()));

			}

		}
		catch(Exception ex)
		{
			getExceptionHandler().handleException(ex, LogParserUtilities.getResourceString("TSPC_MESSAGE_LOG_CBE_RECORD_PARSER_ERROR_"), curLineNumber, currentLine);
		}

	}
	/**
	 * Treats a line as a header when it starts with a digit and findDate returns a result for the
	 * text before its first space. Errors, such as a line with no space, go to the exception
	 * handler, and the method returns false if the handler returns.
	 */
	private boolean isRecordFirstLine(String line) throws LogParserException {
		//26/04/05 15:46:44 GPSI0022I:C:\Program Files\IBM\ProductCenter\mapping_sample\iop\bin\ exiting (code=0).
		boolean result = false;
		try  {
			if(line != null) {
				if(Character.isDigit(line.charAt(0))) {
					String dateStr = line.substring(0,line.indexOf(" ", 0));
					if(dateStr != null && dateStr != " ") {
						Result res = findDate(dateStr, 0, 40);
						if(res != null || res.isContinuousComplete()) {
							result = true;

						}
					}
				}
			} 
		}
		catch (Throwable e)
		{
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("TSPC_MESSAGE_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
		}
		return result;
	}

	/**
	 * Empties the buffer in place, so the same StringBuffer object stays in use; null is ignored.
	 */
	public void resetBuffer(StringBuffer data) {
		if(data != null) {
			data.replace(0, data.length(), "");
		}
	}


	/**
	 * Chooses the situation from the first phrase found, checked case-sensitively in this order:
	 * Starting, initiated, ready to accept connections, Cannot write to host, Shutting down,
	 * Shutdown complete. Text with none of them, or blank or null text, gives an internal log
	 * report. Text holding both 'Starting' and 'Shutting down' is a start situation.
	 */
	private Situation detectSituation(String msg) throws LogParserException {
		Situation cbeSituation = eventFactory.createSituation();

		try {
			if(msg != null && msg.trim().length() > 0) {

				if(msg.indexOf("Starting") != -1) {
					StartSituation cbeStartSituation = eventFactory.createStartSituation();
					cbeStartSituation.setReasoningScope("INTERNAL");
					cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
					cbeStartSituation.setSituationQualifier("START INITIATED");
					cbeSituation.setCategoryName("StartSituation");
					cbeSituation.setSituationType(cbeStartSituation);
				}
				else if(msg.indexOf("initiated") != -1) {
					StartSituation cbeStartSituation = eventFactory.createStartSituation();
					cbeStartSituation.setReasoningScope("INTERNAL");
					cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
					cbeStartSituation.setSituationQualifier("START COMPLETED");
					cbeSituation.setCategoryName("StartSituation");
					cbeSituation.setSituationType(cbeStartSituation);
				}
				else if(msg.indexOf("ready to accept connections") != -1) {
					FeatureSituation cbeFeatureSituation = eventFactory.createFeatureSituation();
					cbeFeatureSituation.setReasoningScope("INTERNAL");
					cbeFeatureSituation.setFeatureDisposition("AVAILABLE");
					cbeSituation.setCategoryName("FeatureSituation");
					cbeSituation.setSituationType(cbeFeatureSituation);
				}
				else if(msg.indexOf("Cannot write to host") != -1) {
					FeatureSituation cbeFeatureSituation = eventFactory.createFeatureSituation();
					cbeFeatureSituation.setReasoningScope("INTERNAL");
					cbeFeatureSituation.setFeatureDisposition("NOT AVAILABLE");
					cbeSituation.setCategoryName("FeatureSituation");
					cbeSituation.setSituationType(cbeFeatureSituation);
				}
				else if(msg.indexOf("Shutting down") != -1) {
					StopSituation cbeStopSituation = eventFactory.createStopSituation();
					cbeStopSituation.setReasoningScope("INTERNAL");
					cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
					cbeStopSituation.setSituationQualifier("STOP INITIATED");
					cbeSituation.setCategoryName("StopSituation");
					cbeSituation.setSituationType(cbeStopSituation);
				}
				else if(msg.indexOf("Shutdown complete") != -1) {
					StopSituation cbeStopSituation = eventFactory.createStopSituation();
					cbeStopSituation.setReasoningScope("INTERNAL");
					cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
					cbeStopSituation.setSituationQualifier("STOP COMPLETED");
					cbeSituation.setCategoryName("StopSituation");
					cbeSituation.setSituationType(cbeStopSituation);
				}
				else {
					ReportSituation cbeReportSituation = eventFactory.createReportSituation();
					cbeReportSituation.setReasoningScope("INTERNAL");
					cbeReportSituation.setReportCategory("LOG");
					cbeSituation.setCategoryName("ReportSituation");
					cbeSituation.setSituationType(cbeReportSituation);
				}
			} else {
				ReportSituation cbeReportSituation = eventFactory.createReportSituation();
				cbeReportSituation.setReasoningScope("INTERNAL");
				cbeReportSituation.setReportCategory("LOG");
				cbeSituation.setCategoryName("ReportSituation");
				cbeSituation.setSituationType(cbeReportSituation);
			}
		}
		catch(Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("TSPC_MESSAGE_LOG_CREATE_SITUATION_BUFFER_ERROR_"), curLineNumber, currentLine);
		}
		return cbeSituation;
	}

	private short getSeverity(String msgSeverity) {

		if(msgSeverity.equals("I")) {
			return 10;
		}
		else if(msgSeverity.equals("W")){
			return 30;
		}
		else if(msgSeverity.equals("E")){
			return 50;
		}
		return 10;

	}
	public String getName() {
		return "IBM TotalStorage Productivity Centre message log";
	}


	/**
	 * Reads the next line into currentLine, also returns it, and counts it in lineNumber; a read
	 * error becomes null, which ends the parse loops the same way end of input does.
	 */
	private String readNextLine() {
		try {
			currentLine = readALine();
			lineNumber++;
		}
		catch(LogParserException e) {
			currentLine = null;
		}

		return currentLine;
	}

}
