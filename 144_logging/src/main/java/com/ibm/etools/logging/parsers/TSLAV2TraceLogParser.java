/*
 * Reads a trace log and turns each record into a CommonBaseEvent, returned in batches by
 * parseNext. A record starts at a line whose first token has a yyyy-MM-dd shape; processFirstLine
 * splits it into date, time, class, method, thread and server tokens held in data and collects
 * message text in extendedMsgBuffer, and later non-blank lines are appended to it.
 * createMessageEntry writes a record only when the next first line arrives or input ends, so data,
 * the buffer and nextEntry carry one pending record. Every event gets severity 10, an empty
 * message id and a LOG report situation.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.util.ProductLocationFormatUtil;
import com.ibm.etools.logging.parsers.utilities.GStringTokenizer;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class TSLAV2TraceLogParser extends AbstractLogParser {

	private String currentLine;
	private int addCount;
	private int processCount; 
	private String creationTime_key = null;
	private StringBuffer extendedMsgBuffer = new StringBuffer();
	/**
	 * Tokens 0 to 5 of the current record's first line, in the positions the initial values name;
	 * reset() sets every slot to null after an event is built.
	 */
	private String data[]={"date","time","class_name","method_name","thread_id","server_name"};
	/**
	 * True while a first line has been processed but its event is not yet built.
	 */
	private boolean nextEntry = false;


	public String getName()
	{
		return "IBM Tivoli Service Level Advisor Trace Log";
	}

	public String getVersion()
	{
		return "5.1.2";
	}

	/**
	 * This returns the default date formats.
	 * 
	 * @return the default date formats. The first element of the resulting
	 * 			array is the most used date format.
	 */
	public String[] getDefaultDateFormats() {
		return new String[] {"yyyy-MM-dd HH:mm:ss.SSS"};
	}

	/**
	 * Parse log and return array of CommonBaseEvent objects
	 * 
	 * @throws LogParserException
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException 
	{
		CommonBaseEvent[] temp = (CommonBaseEvent[]) null;

		// Initialize array index to 0
		arrayIndex = 0;

		try {

			// Any exception from readALine reaches the Throwable handler below rather than just
			// ending the loop.
			while (( (currentLine = readALine()) != null)){

				// trim each line
				currentLine = currentLine.trim();

				// skip lines with no content
				if (currentLine.equals(""))
					continue;

				// Check to see if this is a new record.
				if (isRecordFirstLine(currentLine)) {

					// yes, it is a new record
					// Write out any existing entries
					if (nextEntry) {
						// Writes the previous record before processFirstLine overwrites data and
						// the creation time.
						createMessageEntry();
					}
					// process new first line
					processFirstLine(currentLine);
	 
					// A full batch is returned; the record just started stays pending for the next
					// call.
					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}
				}
				else {
					// No it is not a new record. It is a continuation of
					// an existing record.So dump it into the buffer
					extendedMsgBuffer.append(currentLine);
					extendedMsgBuffer.append(" ");
				}
			}
			// The assignment records whether a record is pending, and the record is flushed if so.
			if ((nextEntry = (addCount < processCount ))){
				createMessageEntry();
			}
			else if(addCount > processCount){
				this.getExceptionHandler().handleException(LogParserUtilities.getResourceString("IBM_TSLA_MESSAGE_LOG_PARSER_ERROR_"));
			}
		} catch (Throwable e) {
			this.getExceptionHandler().handleException( 
				e,
				LogParserUtilities.getResourceString("IBM_TSLA_TRACE_LOG_PARSER_ERROR_"), curLineNumber, 
				currentLine);
		}

		if (curLineNumber == 0 || recordCount == 0) {
			getExceptionHandler().handleException(
				LogParserUtilities
					.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}

		// Slots after this call's events are set to null; zero events means end of input,
		// signalled by null and setEndOfFile.
		if (arrayIndex != 0) {
			for (int i = arrayIndex; i < MessageArraySize; i++) {
				messages[i] = null;
			}
			temp = messages;
		}
		else {
			temp = (CommonBaseEvent[]) null;
			setEndOfFile();
		}
		return temp;
	}

	/**
	 * Stores tokens 0 to 5 in data and formats the creation time once the time token is read. A
	 * seventh token means message text follows, which is taken from the line starting six
	 * characters past the first '.com'. The buffer is not cleared here, since reset() replaces it
	 * after each event.
	 */
	private void processFirstLine(String line) throws LogParserException
	{
		try {
      int index =-1;
		  String msg = null;

			GStringTokenizer strTok = new GStringTokenizer();
  
			strTok.tokenize(line, " ");

			for (int i = 0; i <= 6; i++) {
				if (strTok.get(i) != null)
				{
					if (i == 6) {
						// the message text follows the server name
						index = line.indexOf(".com");
						msg = line.substring(index+6);
			
						extendedMsgBuffer.append(msg);
						break;
					}
					else {
						data[i] = (String) strTok.get(i);
					}
					// The time token is combined with the date stored in data[0] on the earlier
					// pass.
					if (i == 1)
						{	
							creationTime_key = getFormattedCreationTime(data[0] +" "+ data[1]);
						}
					}
			}

			// Counts first lines so parseNext can compare the total with addCount at end of input.
			processCount++;
			nextEntry = true;
		} catch (Exception ex) {
			this.getExceptionHandler().handleException(
				ex, LogParserUtilities.getResourceString("IBM_TSLA_TRACE_LOG_PARSER_ERROR_"),
				curLineNumber, currentLine);
		}
	}

	/**
	 * Builds the event in slot arrayIndex, reusing an existing slot object, then advances the slot
	 * and clears record state. A new ComponentIdentification is made each time; it gets the server
	 * token as location, or the local host id when none was parsed, plus the thread id.
	 */
	private void createMessageEntry() throws LogParserException
	{
		try {
			ComponentIdentification sourceComponentId =
				eventFactory.createComponentIdentification();
			sourceComponentId.init();

			if (messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}
	
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid.generate()); 
			if (creationTime_key != null)
				messages[arrayIndex].setCreationTime(creationTime_key); 
			messages[arrayIndex].setSeverity((short) 10);

			// An empty buffer leaves the message unset; text over 1024 characters is cut for the
			// message field and kept whole in a 'message' extended data element.
			if (extendedMsgBuffer.length() > 0) {
				if (extendedMsgBuffer.length() > 1024) {
					messages[arrayIndex].setMsg(extendedMsgBuffer.substring(0, 1024)); // first 1K
					messages[arrayIndex].addExtendedDataElement(createStringEDE("message", extendedMsgBuffer.toString())); 
				}
				else
					messages[arrayIndex].setMsg(extendedMsgBuffer.toString());
			}

			sourceComponentId.setComponent("IBM Tivoli Service Level Advisor ");
			sourceComponentId.setComponentType("TivoliServiceLevelAdvisor");
			sourceComponentId.setComponentIdType("ProductName");
			sourceComponentId.setSubComponent("Unknown");

			if (data[5] != null){
				sourceComponentId.setLocation(data[5]);
				sourceComponentId.setLocationType(ProductLocationFormatUtil.getLocationType(data[5]));
			}else{
				sourceComponentId.setLocation(localHostId);
				sourceComponentId.setLocationType(localHostIdFormat);
			}
			if (data[4] != null) {
				sourceComponentId.setThreadId(data[4]);
			}
			messages[arrayIndex].setSourceComponentId(sourceComponentId);

			MsgDataElement mde = eventFactory.createMsgDataElement();
			mde.init();
			// Trace records carry no message id, so an empty one is set.
			mde.setMsgId("");

			messages[arrayIndex].setMsgDataElement(mde);				

			ReportSituation reportSituation =
				eventFactory.createReportSituation();
			reportSituation.setReasoningScope("INTERNAL");
			reportSituation.setReportCategory("LOG");
			Situation cbeSituation = eventFactory.createSituation();
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(reportSituation);
			messages[arrayIndex].setSituation(cbeSituation);

			// Class and method names are attached only when the first line supplied them.
			if (data[2] != null) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("className", data[2]));
			}

			if (data[3] != null) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("methodName", data[3]));
			}

			// Must run after every field has been read, since reset() clears data and the buffer.
			arrayIndex = arrayIndex + 1;
			recordCount = recordCount + 1;
			addCount++;
			reset();

		} 
		catch (Exception e) {
			this.getExceptionHandler().handleException(
				e,LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber,
				currentLine);
		}
	}

	private boolean isRecordFirstLine(String line) throws LogParserException
	{
		boolean result = false;

		if (Character.isDigit(line.charAt(0)) == true) {

			if (line.lastIndexOf(" ") >= 0) {
				String dateString = line.substring(0, line.indexOf(" "));

				if (dateString.length() > 7 && dateString.charAt(4) == '-' && dateString.charAt(7) == '-') {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Assigns a new buffer instead of emptying the old one, and clears nextEntry so parseNext sees
	 * no pending record.
	 */
	private void reset()
	{
		for (int i = 0; i < 6; i++) {
			data[i] = null;
		}
		creationTime_key = null;
		extendedMsgBuffer = new StringBuffer();
		nextEntry = false;
	}
}
