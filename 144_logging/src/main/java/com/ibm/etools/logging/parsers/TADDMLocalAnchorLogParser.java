package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.util.ProductLocationFormatUtil;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

/**
 * Log parser for the IBM TADDM CDT Anchor log.
 */
public class TADDMLocalAnchorLogParser extends AbstractLogParser {
	
	/**
	 * Get the default date format
	 */
	public String[] getDefaultDateFormats() {
		String defaultDate[] = { "yyyy-MM-dd HH:mm:ss,SSS" }; //$NON-NLS-1$
		return defaultDate;
	}

	private String cbetime = ""; //$NON-NLS-1$

	private String threadid;

	private String currentLine;

	private StringBuffer messageString = new StringBuffer();

	private Situation situation = null;

	private String location = ""; //$NON-NLS-1$

	private int situationcode = 0;

	private short severe = 0; //0 == UNKOWN.

	private int newrecord = 0;

	private String threadName = "";  //$NON-NLS-1$
	
	private String tempmessageString = ""; //$NON-NLS-1$

	/**
	 * This fills messages[arrayIndex] from the per-record fields, reusing an existing event object
	 * after init(). Any failure goes to the exception handler, and the method still returns 1.
	 */
	private int createMessage() throws LogParserException {
		try {
			if (messages[arrayIndex] == null)
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			((CommonBaseEvent) messages[arrayIndex]).init();

			// set the manditory stuff 
			((CommonBaseEvent) messages[arrayIndex]).setGlobalInstanceId(Guid.generate());
			((CommonBaseEvent) messages[arrayIndex]).setCreationTime(cbetime);
			((CommonBaseEvent) messages[arrayIndex]).setSequenceNumber(getSequenceNumber(cbetime));
			((CommonBaseEvent) messages[arrayIndex]).setExtensionName("CommonBaseEvent"); //$NON-NLS-1$

			((CommonBaseEvent) messages[arrayIndex]).setMsgDataElement(eventFactory.createMsgDataElement());
			((CommonBaseEvent) messages[arrayIndex]).getMsgDataElement().init();
			((CommonBaseEvent) messages[arrayIndex]).getMsgDataElement().setMsgId(""); //$NON-NLS-1$

			if (!messageString.toString().trim().equals("")) { //$NON-NLS-1$
				// The message field holds at most 1024 characters. Longer text is cut there, and
				// the full text also goes into a "message" extended data element.
				if (messageString.length() > 1024) {
					((CommonBaseEvent) messages[arrayIndex]).setMsg(messageString.substring(0, 1024));
					((CommonBaseEvent) messages[arrayIndex]).addExtendedDataElement(createStringEDE("message", messageString.toString()));   //$NON-NLS-1$
				} else
					((CommonBaseEvent) messages[arrayIndex]).setMsg(messageString.toString());
			}

			((CommonBaseEvent) messages[arrayIndex]).setSeverity(severe);

			if (!threadName.trim().equals("")) //$NON-NLS-1$
				((CommonBaseEvent) messages[arrayIndex]).addExtendedDataElement(createStringEDE("Thread Name",threadName));  //$NON-NLS-1$
			
			// tempmessageString holds the first line of the record after the thread name. Extra
			// data elements are derived only from that line.
			if (!tempmessageString.equals(""))  //$NON-NLS-1$
				getDifferentEDE(tempmessageString);

			((CommonBaseEvent) messages[arrayIndex]).setSourceComponentId(eventFactory.createComponentIdentification());
			((CommonBaseEvent) messages[arrayIndex]).getSourceComponentId().init();
			((CommonBaseEvent) messages[arrayIndex]).getSourceComponentId().setComponent("IBM TADDM CDT Anchor");    //$NON-NLS-1$
			((CommonBaseEvent) messages[arrayIndex]).getSourceComponentId().setComponentIdType("ProductName"); //$NON-NLS-1$
			// A location that is blank or starts with "example" is ignored, and the local host id
			// and its format are used instead.
			if (!location.trim().equals("") && !location.startsWith("example")) //$NON-NLS-1$ //$NON-NLS-2$
			{
				((CommonBaseEvent) messages[arrayIndex]).getSourceComponentId().setLocation(location);
				((CommonBaseEvent) messages[arrayIndex]).getSourceComponentId().setLocationType(ProductLocationFormatUtil.getLocationType(location));
			} else {
				((CommonBaseEvent) messages[arrayIndex]).getSourceComponentId().setLocation(localHostId);
				((CommonBaseEvent) messages[arrayIndex]).getSourceComponentId().setLocationType(localHostIdFormat);
			}
			((CommonBaseEvent) messages[arrayIndex]).getSourceComponentId().setSubComponent("IBM TADDM Configuration Discovery and Tracking Anchor"); //$NON-NLS-1$

			if (!threadid.trim().equals(""))  //$NON-NLS-1$
				((CommonBaseEvent) messages[arrayIndex]).getSourceComponentId().setThreadId(threadid.trim());
			((CommonBaseEvent) messages[arrayIndex]).getSourceComponentId().setComponentType("IBM TADDM CDT Anchor v1.1.x");   //$NON-NLS-1$
			
			situation = createSituation(situationcode);
			((CommonBaseEvent) messages[arrayIndex]).setSituation(situation);
		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_")); //$NON-NLS-1$			
		}
		return 1;
	}
	
	private void getDifferentEDE(String messageString) {
		// Only text after the first '-' is examined, and a '-' at index 0 is ignored. The
		// remainder is matched against "Port Ping", "ContextName" and "name is: value" patterns.
		int hypIndex = messageString.indexOf('-');
		if(hypIndex>0){
			String tempString = messageString.substring(hypIndex+1).trim();
			
			int colIndex = tempString.indexOf(':');
			
			if (tempString.startsWith("Port Ping")) //$NON-NLS-1$
			{	((CommonBaseEvent) messages[arrayIndex]).addExtendedDataElement(createStringEDE("Port Ping", tempString.substring(colIndex+1)));  //$NON-NLS-1$
			}
			
			if (tempString.startsWith("ContextName")) //$NON-NLS-1$
			{
				((CommonBaseEvent) messages[arrayIndex]).addExtendedDataElement(createStringEDE("ContextName", tempString.substring(colIndex+1)));  //$NON-NLS-1$
			}
			
			// For "a, Timeout is: 30 secs" the name is the text between the first comma and "is:"
			// (" Timeout "), and the value is the text up to the first space ("30"). The comma
			// index comes from nameString but indexes tempString; the two agree because nameString
			// is a prefix.
			int isIndex = tempString.indexOf("is:"); //$NON-NLS-1$
			
			if (isIndex>0){
				String nameString = tempString.substring(0,isIndex);
				int cIndex= nameString.indexOf(',');
				if (cIndex>0) nameString = tempString.substring(cIndex+1, isIndex);
						
				// The value starts 3 characters past "is:". If it begins with a space, spaceIndex
				// is 0, the cut is skipped and the whole rest is kept.
				String valueString = tempString.substring(isIndex+3);
				int spaceIndex = valueString.indexOf(' ');
				if (spaceIndex>0) valueString = valueString.substring(0, spaceIndex);
				
				((CommonBaseEvent) messages[arrayIndex]).addExtendedDataElement(createStringEDE(nameString, valueString));
			}
			
		}
		
	}

	/**
	 * This clears every per-record field before a new header is parsed, so values from the
	 * previous record do not leak into the next event. location is not reset.
	 */
	private void resetRecordBuffers() {
		cbetime = ""; //$NON-NLS-1$
		threadid = ""; //$NON-NLS-1$
		messageString = new StringBuffer();
		tempmessageString = ""; //$NON-NLS-1$
		situationcode = 0;
		severe = 0;
		newrecord = 0;
		threadName = ""; //$NON-NLS-1$
	}

	// parses the first line of a record, then appends the following lines to the
	// message until the header line of the next record is read; that line is kept
	// in currentLine and flagged by newrecord.
	private int parseRecord(String line) throws LogParserException {
		try {
			parseFirstLineOfRecord(line);

			while ((line = readALine()) != null) {
				line = line.trim();
				if (line.length() > 0) {// NON blank line
					// Lines of 10 characters or fewer cannot be headers. They are appended without
					// a trailing line separator.
					if (line.length() > 10) {// more than 10 characters.
						// A header line has dashes at positions 4 and 7, its first space at index
						// 10 and a colon after it, as in "2007-03-14 10:22:31,123 ..." (dash at 4
						// and 7, space at 10). Such a line ends the current record and becomes the
						// next one's first line.
						if (line.charAt(4) == '-' && line.charAt(7) == '-' && line.indexOf(' ') == 10 && line.indexOf(':') > 10) {
							currentLine = line;
							newrecord = 1;
							return 1;
						} else {
							//whole line
							messageString.append(' ');
							messageString.append(line);
							messageString.append(LogParserConstants.LINE_SEPARATOR);
						}

					} else {
						//short line
						messageString.append(' ');
						messageString.append(line);
					}
				} else {//new line.
					// A blank line clears newrecord, so the next parseNext iteration reads a fresh
					// line instead of reusing this blank one.
					currentLine = line;
					newrecord = 0;  //completedRecord with blank lines cannot be used...
				}
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(
				e,
				LogParserUtilities.getResourceString("ITADDM_LOCAL_ANCHOR_LOG_PARSER_ERROR_"), //$NON-NLS-1$
				curLineNumber,
				line);
		}

		return 1;
	}

	/**
	 * Parse the first line of record to get the thread name, thread id,
	 * severity and situationcode.
	 * @param line
	 */
	private void parseFirstLineOfRecord(String line) {
		int openbrIndex = line.indexOf("["); //$NON-NLS-1$
		if(openbrIndex>=0){
			line = line.substring(openbrIndex);
			
			int closebrIndex = 0;            
			// A thread name may itself contain brackets. When "])]" follows the first bracket, the
			// close index is moved past the inner ")]" so the whole name is kept.
			if(line.indexOf("])]")>0) //$NON-NLS-1$
				closebrIndex=line.indexOf("])]")+2; //$NON-NLS-1$
			else
				closebrIndex=line.indexOf("]"); //$NON-NLS-1$
			if(closebrIndex>0){

				threadName = line.substring(1, closebrIndex);
				
				// If the name still holds "] " after index 1, it is cut just after that "] ". This
				// drops anything that followed a nested closing bracket.
				if(threadName.indexOf("] ")>1) //$NON-NLS-1$
					{threadName = line.substring(1, threadName.indexOf("] ")+2); //$NON-NLS-1$
				}
				
				// The thread id is the text after the first colon of the thread name. If there is
				// no colon, or the colon is first, threadid stays empty.
				int cIndex = threadName.indexOf(':');
				if (cIndex > 0)
					threadid = threadName.substring(cIndex + 1).trim();
				
				line = line.substring(closebrIndex+1).trim();
			}
			messageString.append(line);
			tempmessageString = line;

			// When a severity filter is set, its severity is used. Otherwise severity comes from
			// the level keyword at the start of the text after the thread name, and unknown levels
			// leave it at 0.
			if (sensorFilterExitHelper != null && sensorFilterExitHelper.isSeverityFilterSet()) {				
				severe = sensorFilterExitHelper.getCurrentEventSeverity();
			} else {
				getSeverityValue(line);
			}

			situationcode = getSituationCode(line);
			
		}

	}

	/**
	 * The checks run in this order, so a line matching several keywords gets the first code. For
	 * example, "starting configuration" gives 1, not 5. indexOf > 0 means a keyword at position 0
	 * does not count.
	 */
	private int getSituationCode(String line) {
		if (line.indexOf("starting") > 0) 
		{
			return 1;
		} else if (line.indexOf("making") > 0 || line.indexOf("about to start") > 0 || line.indexOf("begin") > 0) {
			return 2;
		} else if (line.indexOf("Creating") > 0 || line.indexOf("Created") > 0 || line.indexOf("create") > 0) {
			return 3;
		} else if (line.indexOf("configuration") > 0 || line.indexOf("Configuration") > 0 || line.indexOf("configured") > 0 ) {
			return 5;
		} else if (line.indexOf("closing") > 0 || line.indexOf("stop") > 0 || line.indexOf("doAbort") > 0 || line.indexOf("halt:") > 0) {
			return 4;
		} else {
			return 0;
		}
	}

	private void getSeverityValue(String line) {
		if (line.startsWith("DEBUG") || line.startsWith("INFO") )  //$NON-NLS-1$ //$NON-NLS-2$
			severe = 10;
		else if (line.startsWith("WARN"))  //$NON-NLS-1$
			severe = 30;
		else if (line.startsWith("ERROR")) //$NON-NLS-1$
			severe = 50;
	}

	/**
	 * The codes map as follows: 1 is start completed, 2 is start initiated, 3 is create, 4 is
	 * stop, 5 is configure. Any other code gives an internal LOG report.
	 */
	private Situation createSituation(int code) {
		Situation cbeSituation = eventFactory.createSituation();
		switch (code) {
			case 1 : {
					StartSituation cbeStartSituation = eventFactory.createStartSituation();
					cbeStartSituation.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
					cbeStartSituation.setSituationQualifier("START COMPLETED"); //$NON-NLS-1$
					cbeStartSituation.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
					cbeSituation.setCategoryName("StartSituation"); //$NON-NLS-1$
					cbeSituation.setSituationType(cbeStartSituation);
					break;
				}

			case 2 : {
					StartSituation cbeStartSituation = eventFactory.createStartSituation();
					cbeStartSituation.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
					cbeStartSituation.setSituationQualifier("START INITIATED"); //$NON-NLS-1$
					cbeStartSituation.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
					cbeSituation.setCategoryName("StartSituation"); //$NON-NLS-1$
					cbeSituation.setSituationType(cbeStartSituation);
					break;
				}

			case 3 : {
					CreateSituation cbeCreateSituation = eventFactory.createCreateSituation();
					cbeCreateSituation.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
					cbeCreateSituation.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
					cbeSituation.setCategoryName("CreateSituation"); //$NON-NLS-1$
					cbeSituation.setSituationType(cbeCreateSituation);
					break;
				}

			case 4 : {
					StopSituation cbeStopSituation = eventFactory.createStopSituation();
					cbeStopSituation.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
					cbeStopSituation.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
					cbeStopSituation.setSituationQualifier("STOP COMPLETED"); //$NON-NLS-1$
					cbeSituation.setCategoryName("StopSituation"); //$NON-NLS-1$
					cbeSituation.setSituationType(cbeStopSituation);
					break;
				}

			case 5 : {
					ConfigureSituation cbeConfigureSituation = eventFactory.createConfigureSituation();
					cbeConfigureSituation.setReasoningScope("EXTERNAL"); //$NON-NLS-1$
					cbeConfigureSituation.setSuccessDisposition("SUCCESSFUL"); //$NON-NLS-1$
					cbeSituation.setCategoryName("ConfigureSituation"); //$NON-NLS-1$
					cbeSituation.setSituationType(cbeConfigureSituation);
					break;
				}

			default : {
					ReportSituation cbeReportSituation = eventFactory.createReportSituation();
					cbeReportSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
					cbeReportSituation.setReportCategory("LOG"); //$NON-NLS-1$
					cbeSituation.setCategoryName("ReportSituation"); //$NON-NLS-1$
					cbeSituation.setSituationType(cbeReportSituation);
				}

		}
		return cbeSituation;
	}

	/**
	 * @param line
	 * @throws Exception
	 */
	private void parseCreationTime(String line) throws Exception {

		if (line.length() > 0) {
				// The date is taken up to the first comma plus three digits of milliseconds,
				// matching "yyyy-MM-dd HH:mm:ss,SSS". A line with no comma gives indexOf -1, so
				// substring(0, 3) is passed on.
				String dateString = line.substring(0, line.indexOf(",")+4); //$NON-NLS-1$

				cbetime = getFormattedCreationTime(dateString);
		}

	}

	/**
	 * Parse the next set of records. Requirements for LogParser.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			arrayIndex = 0;

			// we always start clean.
			do // the main while loop - assuming we do not have enough records
			{
				// When newrecord is 1, parseRecord has already read the next header into
				// currentLine, so reading again here would lose that record.
				if (newrecord == 0) {// otherwise the header line of the next record is already in currentLine.
					currentLine = readALine();
				}

				if (currentLine != null) {
					if (currentLine.trim().length() != 0) {// new line is non blank

						if (currentLine.trim().length() > 0) {// NO empty line
							// A line shorter than 7 characters cannot pass the header test, which
							// reads charAt(7).
							if (currentLine.length() < 7) { // a continuation line is less than 7 chars.
								newrecord = 0; // signal beginning of outer loop: (read from file) or (if newline already read) continuing with completeRecord.
								continue; // a continuation line is less than 7 chars, again we ignore anyway.
							} else { //OK, have a real line.
								// This is the same header test as in parseRecord. Both must change
								// together, or records get split or merged differently.
								if (currentLine.charAt(4) == '-' && currentLine.charAt(7) == '-' && currentLine.indexOf(' ') == 10 && currentLine.indexOf(':') > 10) { // line has a constant format => have full record
									
									// A filtered-out header clears newrecord, so its continuation
									// lines are read and skipped because they fail the header
									// test.
									if (filterExitClassInstance != null) {
										try {
											boolean pass = filterExitClassInstance.filter(currentLine);
											if (!pass) {
												newrecord = 0;
												continue;
											}
										} catch (AdapterException aae) {
											throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", currentLine)); //$NON-NLS-1$
										}
									}
									
									resetRecordBuffers();

									// A creation-time filter, when set, supplies the time instead
									// of the time parsed from the header.
									if (sensorFilterExitHelper != null && sensorFilterExitHelper.isCreationTimeFilterSet()) {
										cbetime = sensorFilterExitHelper.getCurrentEventCreationTime();
									} else {
										parseCreationTime(currentLine);
									}
									if (parseRecord(currentLine) != 1) {
										resetRecordBuffers(); //parsing a record failed => reset values read from file
										continue;
									}

									if (createMessage() != 1) {
										resetRecordBuffers(); //creating a message (from CBEFactory) failed => reset values read from file
										continue;
									}

									arrayIndex++;
									recordCount++;
								}
							}
						} //else not an empty line
					} //line is not blank
					//else ignore new Line.  This prevents successfully created records from including EOL.  Parsing the next line will work fine, and the next line will reset the newrecord flag.
				} else {
					break; // file reading is over. currentLine == null
				}

				// Once the array is full, the events are returned. Parsing resumes on the next
				// call from currentLine and newrecord.
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					return messages;
				}
			} while (currentLine != null);

		} catch (Exception e) {
			getExceptionHandler().handleException(
				e,
				LogParserUtilities.getResourceString("ITADDM_LOCAL_ANCHOR_LOG_PARSER_ERROR_"), //$NON-NLS-1$
				curLineNumber,
				currentLine);
		}

		// Reaching here having read no lines, or having produced no records at all, is reported as
		// an error.
		if (curLineNumber == 0 || recordCount == 0)
			getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$
		
		// prepare to go home.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		} else {
			for (int i = arrayIndex; i < MessageArraySize; i++)
				messages[i] = null;
			return messages;
		}
	}

	/**
	 * Any pre-parsing actions can be added here. This method is called
	 * before any of the parse methods. For example, reading the
	 * header of a log file for common information needed by
	 * all parse calls.
	 */
	public void preParse() throws LogParserException {
		super.preParse();
	}

	/**
	 * Return the name of this LogParser.
	 */
	public String getName() {
		return "IBM TADDM CDT Anchor Log Parser";  //$NON-NLS-1$
	}

	/**
	 * Return the version string for this LogParser.
	 */
	public String getVersion() {
		return "5.1.2"; //$NON-NLS-1$
	}

	public TADDMLocalAnchorLogParser() {

		threadid = ""; //$NON-NLS-1$
		currentLine = ""; //$NON-NLS-1$
		situation = null;
		location = "";  //$NON-NLS-1$
		situationcode = 0;
	    severe = 0;  
	    newrecord = 0;
	    threadName  = ""; //$NON-NLS-1$
	    tempmessageString = ""; //$NON-NLS-1$
	}

}
