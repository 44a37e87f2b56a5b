/*
 * Turns an installation log into Common Base Events, one per record, where records are separated
 * by lines starting with asterisks. parseNext drives the loop: getFirstLine moves past a
 * separator, processRecord reads the record's lines into the shared per-record fields (start and
 * end times, user, group, host, extended pairs, message text), and createMessage copies those
 * fields into the next slot of the inherited messages array. A record opening with "Begin DigUp:"
 * yields structured fields, and any other non-blank record yields a plain-text message. Events
 * come back in batches of MessageArraySize, and parseNext returns null once input is exhausted
 * with nothing pending.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.icu.wrapper.text.SimpleDateFormat;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class ITMCandleInstallLogParser extends AbstractLogParser{

	/**
	 * Start time of the current record as text in requiredDateFormat; resetRecordBuffers clears it
	 * to "" before each record.
	 */
	private String cbetime="";
	private short severity;
	private String userStr;
	private String groupStr;
	private String processNameStr;
	private String installerLvlStr;
	private String candleHomeStr;
	private String location;
	/**
	 * End time taken from the "End DigUp::" line. It is not reset between records, so a later
	 * plain-text record reuses the last block's end time as its start.
	 */
	private String endcbeTime;
	/**
	 * Name:value pieces split from the "==>" lines, consumed by createExtendeDataElements.
	 */
	private String[] extndDataElementValues;
	/**
	 * Reused across records; resetRecordBuffers empties it rather than allocating a new buffer.
	 */
	private StringBuffer messageString;
	/**
	 * Parse cursor shared by all methods. After processRecord it rests on the next separator line,
	 * or is null at end of input, which is what getFirstLine expects.
	 */
	private String currentLine;
	private Situation situation=null;
	private static final String STR_USER = "User";
	private static final String STR_BEGIN_DIGUP = "Begin DigUp:";
	private static final String STR_GROUP =  "Group";
	private static final String STR_HOST_NAME = "Host name";
	private static final String STR_INSTALLER  = "Installer";
	private static final String STR_CANDLE_HOME  = "CandleHome";
	private static final String STR_COMMAND  = "Command";
	private static final String STR_END_DIGUP  = "End DigUp::";
	private static final String STR_RECORD_SEPARATOR  = "********";
	private static final String STR_EXTENDED_ELEMENT_SEPARATOR  = "==>";
	private static final String DEFAULT_CBE_TIME = "0000-00-00'T'00:00:00.000000" ;
	private static final String STR_EXTND_DATA_TYPE = "string";
	private static final String STR_COMMON_BASE_EVENT  = "CommonBaseEvent";
	private static final String STR_CREATION_TIME_IDENTIFIER = "on";
	// Fixed date format of the formatted creation times, used to compute
	// the elapsed time of a record
	protected static SimpleDateFormat requiredDateFormat;

	public ITMCandleInstallLogParser() {
		super();
		messageString = new StringBuffer();
		currentLine = "";
		situation = null;
		severity = 0;
		cbetime = DEFAULT_CBE_TIME;
		endcbeTime = DEFAULT_CBE_TIME;
		// The field is static, so each new parser instance replaces the one formatter shared by
		// all instances. Its pattern matches the text stored in cbetime and endcbeTime, which
		// createMessage parses back to compute elapsed time.
		requiredDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd'T'HH:mm:ss.SSSSSS");
	}

	public String getName() {
		return "IBM Tivoli Monitoring Installation/Configuration (Unix) log pasrer";
	}

	public String getVersion() {
		return "5.1.2";
	}

	public String[] getDefaultDateFormats() {
		return new String[] { "EEE MMM dd HH:mm:ss z yyyy" };
	}

	/**
	 * Returns the first line after the next separator line. If currentLine is already a separator,
	 * only one read happens; otherwise lines are read until one starts with asterisks. Returns
	 * null at end of input or when a read fails, which ends the parseNext loop.
	 */
	private String getFirstLine() {
		currentLine = (currentLine == null) ? "" : currentLine;
		while (true) {
			if (currentLine.startsWith(STR_RECORD_SEPARATOR)) {
				try {
					currentLine = readALine();
				} catch (LogParserException e) {
					currentLine = null;
				}
				return currentLine;
			} else
				try {
					currentLine = readALine();
					if (currentLine != null)
						continue;
					return null;
				} catch (LogParserException e) {
					return null;
				}
		}

	}

	/**
	 * Builds events until MessageArraySize are ready and then returns the full array. A final
	 * partial batch is returned with its unused slots nulled, and a call with nothing left marks
	 * end of file and returns null. Records rejected by processRecord consume their lines but take
	 * no slot.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			arrayIndex = 0;
			for (String line = getFirstLine(); line != null; line = getFirstLine()) {
				if (processRecord()) {
					createMessage();
					arrayIndex++;
					recordCount++;
					// Resetting before returning lets the next call start filling from slot 0.
					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}
				}
			}

		} catch (Exception e) {
			this.getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber, currentLine);
		}
		// Reports through the handler when the whole input produced no event or no line was read.
		if (recordCount == 0 || curLineNumber == 0) {
			this.getExceptionHandler()
					.handleException(
							LogParserUtilities
									.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}
		// Clears stale events left from the previous batch so the consumer can see where this
		// partial batch ends.
		for (int index = arrayIndex; index < MessageArraySize; index++)
			messages[index] = null;

		return messages;
	}

	/**
	 * Reads one record starting at currentLine and returns whether an event should be built;
	 * either way currentLine ends on the following separator or null. Returns false for a blank or
	 * separator line and for a plain-text record whose text is empty.
	 */
	protected boolean processRecord() throws LogParserException {
		resetRecordBuffers();
		boolean filter = false;
		currentLine = currentLine.trim();
		int fwdBracketIndex=0;
		if (currentLine.startsWith(STR_BEGIN_DIGUP)) {
			// The process name sits between the first '[' and the first ']' on the begin line.
			fwdBracketIndex = currentLine.indexOf('[');
			if (fwdBracketIndex > -1) {
				 int backBracketIndex = currentLine.indexOf(']');
                                 if( backBracketIndex > -1 ){
                                     processNameStr = currentLine.substring(fwdBracketIndex + 1, backBracketIndex);
                                 } 
			}
                        
			// The start time is the text between the first "on" (its 2 characters skipped) and the
			// '['.
			cbetime = getFormattedCreationTime(currentLine.substring(
					currentLine.indexOf(STR_CREATION_TIME_IDENTIFIER) + 2,
					fwdBracketIndex).trim()) ;
			createSeverity();
       			// Lines are still read through when the filter rejects the record, so the cursor
       			// always reaches the next separator.
       			filter = filter(cbetime, severity);
			do {
				if (filter && currentLine.trim().length() != 0)
					processLine();
                                // Checked after processLine because the "==>" branch stops on the
                                // "End DigUp::" line, leaving it for this test to pick up the end
                                // time.
                                if(currentLine.startsWith(STR_END_DIGUP)){      
                                  endcbeTime = currentLine.substring(currentLine.indexOf(STR_CREATION_TIME_IDENTIFIER) + 2, currentLine.length()).trim();
                                  endcbeTime =getFormattedCreationTime(endcbeTime);
                                }
				if ((currentLine = readALine()) == null) {
					break;
				}
			} while (!(currentLine.startsWith(STR_RECORD_SEPARATOR)));
			return filter;
		} else if ((currentLine.trim().length() != 0) && !(currentLine.startsWith(STR_RECORD_SEPARATOR))) {
               	       // cbetime was just cleared by resetRecordBuffers, so a plain-text record
               	       // always takes the last recorded end time, or the default if no block has
               	       // ended yet.
               	       if(cbetime.equals("")){
                            cbetime = endcbeTime;
               	       }
		    	createSeverity();
			filter = filter(cbetime, severity);
			do {
				// Each non-blank line of the record is kept with a trailing newline.
				if (filter && currentLine.trim().length() != 0) {
					messageString.append(new StringBuffer(
							currentLine).append("\n").toString());
				}
				if ((currentLine = readALine()) == null) {
					break; 
				}				    
			} while (!(currentLine.startsWith(STR_RECORD_SEPARATOR)));
			if(messageString.toString().trim().length() == 0){
				return false;
			}
			return filter;
		} else {
			return filter;
		}
	}

	/**
	 * With no filter exit configured every record passes. Otherwise the exit receives time and
	 * severity joined by "#!*", so a time T and severity 10 give "T#!*10"; an exit failure is
	 * rethrown as a LogParserException.
	 */
	private boolean filter(String parsedTime, short parserSeverity)
			throws LogParserException {

		if (filterExitClassInstance != null) {
			try {
				return filterExitClassInstance.filter(new StringBuffer(
						String.valueOf(parsedTime)).append("#!*")
						.append(parserSeverity).toString());
			} catch (AdapterException e) {
				throw new LogParserException(
						ParserUtilities
								.getResourceString(
										"LOG_PARSER_FILTERING_ERROR_",
										currentLine));
			}
		}
		return true;
	}

	/**
	 * Fills the record fields from one line of a DigUp block according to its leading label.
	 * Labels match only at the start of the line, and values are cut at fixed offsets and at the
	 * position of the next label. Lines with no known label are ignored.
	 */
	private void processLine() throws LogParserException {
                int groupIndex =0;
                int installerlvlIndex=0;
		if (currentLine.startsWith(STR_USER)) {
			groupIndex = currentLine.indexOf(STR_GROUP);
			// The user value ends where "Group" begins, and the group value starts just past that
			// label.
			userStr =  currentLine.substring(12, groupIndex).trim() ;
			groupStr = currentLine.substring(groupIndex+6,
					currentLine.length()).trim();

		} else if (currentLine.startsWith(STR_HOST_NAME)) {
			installerlvlIndex = currentLine.indexOf(STR_INSTALLER);
			// The host value is stored as location and later used for the event's source
			// component.
			location = currentLine.substring(11,
					installerlvlIndex).trim();
			installerLvlStr = currentLine.substring(
					installerlvlIndex + 14, currentLine.length()).trim();

		} else if (currentLine.startsWith(STR_CANDLE_HOME)) {
			candleHomeStr = currentLine.substring(11, currentLine.length()).trim();
		} else if (currentLine.startsWith(STR_COMMAND)) {
			// Command text becomes the message body; the other labeled lines go to extended
			// elements instead.
			messageString.append(currentLine.substring(11, currentLine.length()));
		} else if (currentLine.startsWith(STR_EXTENDED_ELEMENT_SEPARATOR)) {
                        // Gathers this line and the following non-blank lines, joined without
                        // separators, until "End DigUp::" or end of input, then splits on "==>".
                        // For example "==>Port:1918" and "==>Mode:x" join to
                        // "==>Port:1918==>Mode:x" and split into "", "Port:1918" and "Mode:x"; the
                        // empty first piece is skipped later.
                        StringBuffer extdBuffer = new StringBuffer();
			extdBuffer.append(currentLine);
			while ((currentLine = readALine()) != null) {
				if (currentLine.startsWith(STR_END_DIGUP))
					break;
				if (currentLine != null && currentLine.trim().length() != 0)
					extdBuffer.append(currentLine);
			}
			extndDataElementValues = extdBuffer.toString().split(STR_EXTENDED_ELEMENT_SEPARATOR);
		}
	}

	/**
	 * Clears every per-record field except endcbeTime, so values from one record do not leak into
	 * the next.
	 */
	private void resetRecordBuffers() {
		cbetime = "";
		extndDataElementValues = null;
		situation=null;
		severity = 0;
		messageString.setLength(0);
		userStr = null;
		groupStr = null;
		processNameStr = null;
		installerLvlStr = null;
		candleHomeStr = null;
		location = null;
	}

	/**
	 * Builds or reuses the event at messages[arrayIndex] and fills it from the per-record fields.
	 * Any failure goes to the exception handler, and the slot may then be left partly filled. The
	 * return value is always 1.
	 */
	private int createMessage() throws LogParserException {
		try {
			if (messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory
						.createCommonBaseEvent();
			}
			// init clears the reused event's previous contents.
			messages[arrayIndex].init();
			messages[arrayIndex].setGlobalInstanceId(Guid
					.generate());
			if( !messageString.toString().equals("") ) {
				//set message for cbe, also add messageString to EDE if 
				//it's length is more then 1024 because after that it will be truncated
                            if (messageString.toString().length() > 1024) {
                                    //handle message string length > 1024
                                    messages[arrayIndex].setMsg(messageString
                                                    .toString().substring(0, 1024).trim());
                                    // The full text is kept in a "message" element while msg holds
                                    // only the first 1024 characters, so a 1500-character message
                                    // loses nothing.
                                    messages[arrayIndex]
                                                    .addExtendedDataElement(createStringEDE("message", messageString
                                                                    .toString().trim()));
                            } else
                                    messages[arrayIndex].setMsg(messageString.toString().trim());
			}
			messages[arrayIndex].setCreationTime(cbetime);
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(cbetime));
			messages[arrayIndex].setSourceComponentId(getSourceComponent());
			messages[arrayIndex]
					.setExtensionName(STR_COMMON_BASE_EVENT);
			if (severity != 0)
				messages[arrayIndex].setSeverity(severity);
			createExtendeDataElements(messages[arrayIndex]);
			situation = createSituation();
			messages[arrayIndex].setSituation(situation);

			// calculate and set Elapsed Time
			messages[arrayIndex].setElapsedTime(requiredDateFormat.parse(
					endcbeTime).getTime()
					- requiredDateFormat.parse(cbetime).getTime());

		} catch (Exception e) {
			this.getExceptionHandler().handleException(
					e,
					LogParserUtilities
							.getResourceString("LOG_PARSER_CBE_ERROR_"),
					curLineNumber, currentLine);
		}
		return 1;

	}

	/**
	 * Location falls back to the local host when no host line was seen. A host value containing
	 * ':' or '.' is typed "IPV6", and any other value "Hostname".
	 */
	private ComponentIdentification getSourceComponent() {
		ComponentIdentification srcComponent = eventFactory
				.createComponentIdentification();
		srcComponent.init();
		srcComponent
				.setComponent("IBM Tivoli Monitoring Installation/Configuration (Unix) v6.2");
		srcComponent
				.setComponentType("IBM Tivoli Monitoring");
		srcComponent
				.setSubComponent("ITM Installation/Configuration (Unix)");
		srcComponent
				.setComponentIdType("ITM Installation/Configuration (Unix)");
		if (location == null) {
			srcComponent.setLocation(this.localHostName);
			srcComponent.setLocationType(this.localHostIdFormat);
		} else {
			srcComponent.setLocation(location);
                        if( location.indexOf(":") >= 0 )
                            srcComponent.setLocationType("IPV6");  
                        else if( location.indexOf(".") >=0 )
                            srcComponent.setLocationType("IPV6");
                        else
			srcComponent.setLocationType("Hostname");    
		}
		return srcComponent;
	}

	/**
	 * Adds one string element for each label field that was set, then one for each "==>" piece.
	 * Each piece is named by the text before its first colon and valued by the text after it.
	 * Blank pieces, such as the empty first split result, are skipped.
	 */
	private void createExtendeDataElements(CommonBaseEvent message) {
		if (userStr != null)
			message.addExtendedDataElement(createStringEDE(STR_USER, userStr.trim()));
		if (groupStr != null)
			message.addExtendedDataElement(createStringEDE(STR_GROUP, groupStr.trim()));
		if (processNameStr != null)
			message.addExtendedDataElement(createStringEDE("Process Name",
					processNameStr.trim()));
		if (candleHomeStr != null)
			message.addExtendedDataElement(createStringEDE("Candle Home",
					candleHomeStr.trim()));
		if (installerLvlStr != null)
			message.addExtendedDataElement(createStringEDE("Installer Lvl",
					installerLvlStr.trim()));
		if (extndDataElementValues == null || extndDataElementValues.length == 0)
			return;
		for (int i = 0; i < extndDataElementValues.length; i++) {
			String extenedValue = extndDataElementValues[i];
			if (extenedValue != null && extenedValue.trim().length() > 0) {
				ExtendedDataElement extendedElement = eventFactory
						.createExtendedDataElement();
				extendedElement
						.setType(STR_EXTND_DATA_TYPE);
				int index = extenedValue.indexOf(':');
				message.addExtendedDataElement(createStringEDE(extenedValue.substring(0, index), extenedValue.substring(index + 1,
						extenedValue.length())));
			}
		}
	}

	/**
	 * Every record gets severity 10.
	 */
	private void createSeverity() {
		severity = 10;
	}

	/**
	 * Every event gets the same INTERNAL STATUS report situation.
	 */
	private Situation createSituation() {
		Situation cbeSituation = eventFactory.createSituation();
		ReportSituation cbeReportSituation = eventFactory
				.createReportSituation();
		cbeReportSituation
				.setReasoningScope("INTERNAL");
		cbeReportSituation
				.setReportCategory("STATUS");
		cbeSituation.setCategoryName("ReportSituation");
		cbeSituation.setSituationType(cbeReportSituation);
		return cbeSituation;
	}
}
