package com.ibm.etools.logging.parsers;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.MonitoringParser;

/**
 *
 *  Customized Log parser to catch logs of type Weblogic Adminserver Log and generate the CBE events.
 *  The input file should have a valid log file.
 *  All other logs like access log and diagnostic logs are not supported.
 *
 */


public class WeblogicAdminServerLogParser extends MonitoringParser {

	private String currentLine;

	private short severity_value;

	private String creationTime_key;

	//LogParser Exception Instance
	public LogParserException exceptionHandle;

	//String Buffer to store the extended data element
	private StringBuffer extendedMsg = new StringBuffer();

	//holds the date field from the log;
	private String date;

	//holds the severity field from the log
	private String severity;

	//holds the subcomponent field
	private String subComponent;

	//holds the location field from the log;
	private String location;

	//holds the server name field from the log
	private String serverName;

	//holds the thread id field from the log
	private String threadId;

	//holds the UserID  field from the log
	private String userId;
	//TEMP_STRING
	private String tempstring;

	//holds the Transaction_ID field from the log
	private String transactionId;

	//holds the diagnostic context id field from the log
	private String diagnosticContextId;

	//holds the TIME value field from the log
	private String rawTimeValue;

	//holds the MESSAGE_ID field from the log
	private String messageId;

	protected static SimpleDateFormat presentFormat;

	/** Desired date format for the timezone and non parsable date data */
	protected static SimpleDateFormat requiredDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS");

	private TimeZone timeZone = null;

	//stores the time zone value from the record - if available
	private String timeZoneStr = "";

	/*indicates whether the record count is for next entry or already read
	 * false -> already read
	 * true -> not yet read
	 */
	private boolean	nextEntry = false;


	public WeblogicAdminServerLogParser() {
		super();
		//Initializations
		presentFormat = new SimpleDateFormat("MMM dd, yyyy hh:mm:ss a z");
		reset();
	}


	public String getName() {
		return "Weblogic Adminserver Log";
	}

	public void preParse() throws LogParserException{
		super.preParse();
	}

	public String getVersion() { return "5.1.2"; }

		/* (non-Javadoc)
		 * @see org.eclipse.hyades.logging.parsers.Parser#setConfiguration(java.util.Hashtable)
		 */
	public void setConfiguration(Hashtable config) throws LogParserException {
		super.setConfiguration(config);
	}

	/*************************** ParseNext() ******************************/
	/**
	 * Returns an array of CommonBaseEvents based on the log file parsed
	 * The final return value is an array of events of length MessageArraySize or lesser.
	 * @return an array of CommonBaseEvents
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {

		CommonBaseEvent[] temp = null;


		//Loop till end of file and read a line at a time
		arrayIndex = 0;
		try{
			while ((currentLine = readALine()) != null) {
				//trim any white space - if not done, incorrect output will be generated
				currentLine = currentLine.trim();

				//Skip blank lines
				if (currentLine.length() == 0) {
					continue;
				}

				//A line whose first <...> field holds a parsable date is the start of a new record
				if (startOfRecord(currentLine)) {

					//If a new record is identified then create a message entry for it
					if (nextEntry)	{	//if one record has already been read
						// The record held in the fields is only turned into an event when the next
						// record start is seen, because until then continuation lines may still
						// belong to it.
						createMessageEntry();
					}
					parseRecord(currentLine);
				}
				else {

					// Lines that do not start a record are continuation text (for example stack
					// traces) of the record read last.
					extendedMsg = extendedMsg.append(currentLine);
					extendedMsg.append(" ");
				}

				//Check if array is full
				if (arrayIndex == MessageArraySize){
					arrayIndex = 0;
					return messages;
				}
			}

			//pick up the last record
			if (nextEntry) {
				createMessageEntry();
			}
		}
		catch (Throwable e) {
			throw new LogParserException(LogParserUtilities.getResourceString("IBM_WEBLOGIC_ADMINSERVER_PARSER_ERROR_"));
		}

		// An input with no lines read or no events produced is treated as an error rather than as
		// an empty result.
		if(curLineNumber != 0L && recordCount != 0) {

			//NULL out any remaining array indices
			if (arrayIndex !=0) {

				for (int i = arrayIndex; i < MessageArraySize; i++){
					messages[i] = null;
				}
				temp = messages;
			}
			else {
				temp = null;
				// A call that yields no new events marks end of file and returns null, so callers
				// stop once a call finds nothing.
				setEndOfFile();
			}

		}else {
			throw new LogParserException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}
		return temp;
	}

	/**
	 * A line counts as a record start only when the text between its first '<' and the next '>'
	 * parses with presentFormat, e.g. "<Mar 5, 2007 10:15:30 AM EST>". A line with '<' but no
	 * later '>' makes substring throw, which parseNext turns into a LogParserException.
	 */
	private boolean startOfRecord(String line) {
		if(line.indexOf("<") >= 0){

		line = line.substring(line.indexOf("<")+1, line.indexOf(">"));

		Date date = presentFormat.parse(line, new ParsePosition(0));
		if(date == null){
			return false;
		}else{
			return true;
		}
		}
		return false;
	}

	//_____________Start of ParseRecord.____________________

	/***************************parseRecord****************************************/
	/*
	 * This gets one record (may be multiline) and breaks up into appropriate format and sets
	 * the entries in the message object.
	 */
	private  void parseRecord(String cline) throws LogParserException {

		try {
			String temp;
			if(cline.startsWith("####")){
				cline = cline.substring(3);
			}
			// Each field is cut as the text from '<' up to but not including '>', so "<Info>"
			// first yields "<Info"; a length of 1 means the brackets were empty and the field
			// becomes "".
			date = cline.substring(cline.indexOf("<"), cline.indexOf(">"));

			if(date.length() > 1){
				date = date.substring(date.indexOf("<")+1);
			}else{
				date = "";
			}

			cline = cline.substring(cline.indexOf(">")+1);
			severity = cline.substring(cline.indexOf("<"), cline.indexOf(">"));
			if(severity.length() > 1){
				severity = severity.substring(severity.indexOf("<")+1);
			}else{
				severity = "";
			}
			findSeverity(severity);

			cline = cline.substring(cline.indexOf(">")+1);
			subComponent = cline.substring(cline.indexOf("<"), cline.indexOf(">"));
			if(subComponent.length() > 1){
				subComponent = subComponent.substring(subComponent.indexOf("<")+1);
			}else{
				subComponent = "";
			}

			cline = cline.substring(cline.indexOf(">")+1);
			temp = cline.substring(cline.indexOf("<"), cline.indexOf(">"));
			if(temp.length() > 1){
				temp = temp.substring(temp.indexOf("<")+1);
			}else{
				temp = "";
			}
			// The fourth bracketed field decides the layout: when it holds no "BEA-" text the
			// record carries location, server, thread, user, transaction, diagnostic context and
			// raw time before the message id; otherwise that field is itself the message id.
			if(temp.indexOf("BEA-") < 0 || temp == ""){
				location = cline.substring(cline.indexOf("<"), cline.indexOf(">"));
				if(location.length() > 1){
					location = location.substring(location.indexOf("<")+1);
				}else{
					location = "";
				}

				cline = cline.substring(cline.indexOf(">")+1);
				serverName = cline.substring(cline.indexOf("<"), cline.indexOf(">"));
				if(serverName.length() > 1){
					serverName = serverName.substring(serverName.indexOf("<")+1);
				}else{
					serverName = "";
				}

				cline = cline.substring(cline.indexOf(">")+1);
				threadId = cline.substring(cline.indexOf("<"), cline.indexOf(">"));
				if(threadId.length() > 1){
					threadId = threadId.substring(threadId.indexOf("<")+1);
				}else{
					threadId = "";
				}

				cline = cline.substring(cline.indexOf(">")+1);
				int index = cline.indexOf("BEA-");
				// When "<<" appears before the message id the user field is wrapped in doubled
				// brackets, so one '<' is dropped here and the extra '>' is skipped further down,
				// leaving userId free of brackets.
				if(cline.indexOf("<<") > 0 && index > cline.indexOf("<<")){
					cline = cline.substring(cline.indexOf("<")+1);
				}

				userId = cline.substring(cline.indexOf("<"), cline.indexOf(">"));
				if(userId.length() > 1){
					userId = userId.substring(userId.indexOf("<")+1);
				}else{
					userId = "";
				}

				if(cline.indexOf(">>") > 0 ){
					cline = cline.substring(cline.indexOf(">")+2);
				}else{
					cline = cline.substring(cline.indexOf(">")+1);
				}

				transactionId = cline.substring( cline.indexOf("<"), cline.indexOf(">") );
				if(transactionId.length() > 1){
					transactionId = transactionId.substring(transactionId.indexOf("<")+1);
				}else{
					transactionId = "";
				}

				cline = cline.substring(cline.indexOf(">")+1);
				diagnosticContextId = cline.substring( cline.indexOf("<"), cline.indexOf(">") );
				if(diagnosticContextId.length() > 1){
					diagnosticContextId = diagnosticContextId.substring(diagnosticContextId.indexOf("<")+1);
				}else{
					diagnosticContextId = "";
				}

				cline = cline.substring( cline.indexOf(">")+1 );
				rawTimeValue = cline.substring( cline.indexOf("<"), cline.indexOf(">") );
				// This test uses length > 0 where the other fields use > 1, so an empty "<>" raw
				// time leaves rawTimeValue as "" only through the substring after '<'.
				if(rawTimeValue.length() > 0){
					rawTimeValue = rawTimeValue.substring(rawTimeValue.indexOf("<")+1);
				}else{
					rawTimeValue = "";
				}
				cline = cline.substring( cline.indexOf(">")+1 );
			}

			messageId = cline.substring(cline.indexOf("<"), cline.indexOf(">"));
			if(messageId.length() > 1){
				messageId = messageId.substring(messageId.indexOf("<")+1);
			}else{
				messageId = "";
			}

			cline = cline.substring(cline.indexOf(">")+1);
			// Whatever follows the message id field starts the message text; continuation lines
			// are added to the same buffer by parseNext, separated by spaces.
			extendedMsg.append(cline);

			//Build the creationTime
			findCreationTime(date);

			//Set nextEntry to true because a record has been read into memory but that has not yet
			//been put into a messages array
			nextEntry = true;
		}
		catch(Exception e) {
			throw new LogParserException(LogParserUtilities.getResourceString("IBM_WEBLOGIC_ADMINSERVER_PARSER_ERROR_"));
		}

	}

	//____________End of ParseRecord____________________________

	//_______________Start of NextEntry___________________________________
	/*************createMessageEntry*********************************/

	/* create a CBE entry
	 * Returns: void
	 */

	private void createMessageEntry() throws LogParserException{

		try {
				ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
				MsgDataElement mde = null;
				sourceComponentId.init();

				// Event objects in the array are reused across calls and reinitialised, rather
				// than created afresh for every record.
				if (messages[arrayIndex] == null)
					messages[arrayIndex] = eventFactory.createCommonBaseEvent();

				messages[arrayIndex].init();

				messages[arrayIndex].setGlobalInstanceId(Guid.generate());

				// ********* Set the creation time **********
				if (creationTime_key != "")
					{
						messages[arrayIndex].setCreationTime(creationTime_key);
					}

				messages[arrayIndex].setSeverity(severity_value);

				if (extendedMsg.length() >0)
					{
						// Messages over 1024 characters are cut to 1024 for the message field, and
						// the full text is kept in a "message" extended data element.
						if (extendedMsg.length() > 1024) {
							messages[arrayIndex].setMsg(extendedMsg.substring(0,1024));
							messages[arrayIndex].addExtendedDataElement(createStringEDE("message", extendedMsg.toString()));
						} else
							messages[arrayIndex].setMsg(extendedMsg.toString());
					}

				sourceComponentId.setComponent("WebLogic AdminServer V9");
				sourceComponentId.setComponentType("WebLogic Server");
				sourceComponentId.setComponentIdType("ProductName");
				// The field checks compare against the "" literal that reset and parseRecord
				// assign, so only fields actually filled from the record are set on the event.
				if(subComponent != ""){
					sourceComponentId.setSubComponent(subComponent);
				}

				if(location != ""){
					sourceComponentId.setLocation(location);
				}

				sourceComponentId.setLocationType(localHostIdFormat);

				//Optional fields
				if(threadId != ""){
					sourceComponentId.setThreadId(threadId);
				}

				messages[arrayIndex].setSourceComponentId(sourceComponentId);

				mde = eventFactory.createMsgDataElement();

				mde.init();

				if(messageId != ""){
					mde.setMsgId(messageId);
				}

				messages[arrayIndex].setMsgDataElement(mde);
				messages[arrayIndex].setExtensionName("CommonBaseEvent");
				messages[arrayIndex].setSituation(createSituation(extendedMsg.toString()));



				//********* Add the extended data elements *************

				if(serverName != "")
					messages[arrayIndex].addExtendedDataElement(createStringEDE("serverName", serverName));

				if(userId != "")
					messages[arrayIndex].addExtendedDataElement(createStringEDE("userId", userId));

				if(transactionId != "")
					messages[arrayIndex].addExtendedDataElement(createStringEDE("transactionID", transactionId));

				if(diagnosticContextId != "")
					messages[arrayIndex].addExtendedDataElement(createStringEDE("diagnosticContextId", diagnosticContextId));

				if(rawTimeValue != "")
					messages[arrayIndex].addExtendedDataElement(createStringEDE("rawTimeValue", rawTimeValue));


				arrayIndex++;
				recordCount++;

				// Clearing the fields and nextEntry here keeps one record's values from leaking
				// into the next and keeps the pending flag false until parseRecord succeeds again.
				reset();

			}
		catch (Exception e) {
			throw new LogParserException(LogParserUtilities.getResourceString("IBM_WEBLOGIC_ADMINSERVER_LOG_CBE_RECORD_PARSER_ERROR_"));
		}
	}
	//_______________End of NextEntry___________________________________

	//______________Start of helper Methods_______________________________================
	/**
	 * Builds the UTC offset of the record's time zone for the given date
	 * @param creationDate
	 * @return the offset as a string of the form +hh:mm or -hh:mm
	 */
	public String getLogTimezone (Date creationDate)
	{
		// Builds the "+hh:mm" or "-hh:mm" suffix of the creation time from the record's zone at
		// that instant, including any daylight saving offset; for example a zone at +05:30 gives
		// 330 minutes, so "+05:30".
		StringBuffer timezoneStr = new StringBuffer();
		//Offset is set by default to local to the system
		Calendar localCalendar = Calendar.getInstance();
		//sets the calendar to the time zone from the record
		localCalendar.setTimeZone(timeZone);
		//sets the the date to the creation time
		localCalendar.setTime(creationDate);
		//computes the utcOffset taking into account the daylight saving offset
		int utcOffset = (localCalendar.get(Calendar.ZONE_OFFSET) + localCalendar.get(Calendar.DST_OFFSET)) / (60 * 1000);//convert to mins

		if (utcOffset < 0) {
			timezoneStr.append("-");
		}
		else {
			timezoneStr.append("+");
		}

		utcOffset = Math.abs(utcOffset);

		//formatting of the number of hours  {add "0", if length is less than 2}
		String numberHours = "";
		// For "EDT" the zone is mapped to "EST" in findCreationTime, and one hour is taken off the
		// hour count here; for example an offset of 300 minutes gives "-04:00" rather than
		// "-05:00".
		if (timeZoneStr.equalsIgnoreCase("EDT"))
		{
			numberHours = String.valueOf((utcOffset / 60) - 1);
		}
		else
		{
			numberHours = String.valueOf(utcOffset / 60);
		}

		if (numberHours.length() == 1)
		{
			timezoneStr.append("0");
		}

		timezoneStr.append(numberHours);
		timezoneStr.append(":");


		//formatting of the number of minutes {add "0", if length is less than 2}
		String numberMinutes = String.valueOf(utcOffset % 60);

		if (numberMinutes.length() == 1)
		{
			timezoneStr.append("0");
		}

		timezoneStr.append(numberMinutes);

		// return the timezone string
		return timezoneStr.toString();
	}
	//______________Start of findCreationTime_______________________________

	/**
	 * Find the creation time of the CBE
	 * @param cTime the date field of the record
	 * @return Void
	 */
	private void findCreationTime(String cTime) throws LogParserException {
		try {
			StringBuffer creationTimeBuffer = null;
			timeZoneStr = null;
			Date date = null;

			int lastIndexOfSpace = -1;
			lastIndexOfSpace = cTime.lastIndexOf(" ");
			date = presentFormat.parse(cTime, new ParsePosition(0));
			// The zone is read as the text after the last space of the date field, e.g. "EST" from
			// "Mar 5, 2007 10:15:30 AM EST"; if there is no space the whole field is used.
			timeZoneStr = cTime.substring(lastIndexOfSpace + 1);
			if ((timeZoneStr.equals("")) || (timeZoneStr == null))
			{
				timeZone = TimeZone.getDefault();
			}
			else
			{
				if (timeZoneStr.equalsIgnoreCase("EDT")) {
					// "EDT" and "CEST" are looked up through their standard zone names; any other
					// name TimeZone does not know falls back to GMT.
					timeZone = TimeZone.getTimeZone("EST");
				}else if(timeZoneStr.equalsIgnoreCase("CEST")) {
					timeZone = TimeZone.getTimeZone("CET");
				}else {
					timeZone = TimeZone.getTimeZone(timeZoneStr);
				}
			}

			//sets the date format time zone to that of the log record
			requiredDateFormat.setTimeZone(timeZone);
			// The pattern has six 'S' digits, so milliseconds are written zero-padded to six
			// places, e.g. 45 ms becomes "000045".
			creationTimeBuffer = new StringBuffer(requiredDateFormat.format(date));
			/* appending time zone to the creationTime */
			creationTimeBuffer = creationTimeBuffer.append(getLogTimezone(date));

			creationTime_key = creationTimeBuffer.toString();
		}
		catch (Exception e) {
			throw new LogParserException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}

	}//End of findCreationTime


	/*
	 * finds the severity
	 */
	private void findSeverity(String cseverity){

		// Info and Notice map to 10, Warning to 30 and Error to 50; any other text, including an
		// empty severity, also maps to 10.
		if ((cseverity.equals("Info")) ||(cseverity.equals("Notice")))
			severity_value = 10;
		else
			if (cseverity.equals("Warning"))
				severity_value = 30;
			else
				if (cseverity.equals("Error"))
					severity_value = 50;
				else severity_value = 10;
	}//-----End of Function

	//______End of findSeverity_________________________================
	/**
	 * Create the situation describing the msg
	 * @param messageString
	 * @return the situation for the message
	 */
	private Situation createSituation(String messageString) {
		StartSituation cbeStartSituation;
		StopSituation cbeStopSituation;
		ReportSituation cbeReportSituation;
		Situation cbeSituation = eventFactory.createSituation();
		// The checks run in order: start-initiated words first, then start-completed words, then
		// "Resuming" as a stop, and anything else is a report; the text compared is the whole
		// message, including continuation lines.
		if (messageString != "")
		{
			if ((messageString.indexOf("STARTING") < 0) && (messageString.indexOf("Starting") < 0) && (messageString.indexOf("Initializing") < 0) && (messageString.indexOf("deploying") < 0)){
				if((messageString.indexOf("initialized") < 0) && (messageString.indexOf("Started") < 0) && (messageString.indexOf("deployed") < 0)){
					if(messageString.indexOf("Resuming") >= 0){
						cbeStopSituation = eventFactory.createStopSituation();
						cbeStopSituation.setReasoningScope("EXTERNAL");
						cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
					    cbeStopSituation.setSituationQualifier("STOP COMPLETED");
					    cbeSituation.setCategoryName("StopSituation");
					    cbeSituation.setSituationType(cbeStopSituation);
					}else {
						cbeReportSituation = eventFactory.createReportSituation();
						cbeReportSituation.setReasoningScope("INTERNAL");
						cbeReportSituation.setReportCategory("LOG");
						cbeSituation.setCategoryName("ReportSituation");
						cbeSituation.setSituationType(cbeReportSituation);
					}
				}else {
					cbeStartSituation = eventFactory.createStartSituation();
					cbeStartSituation.setReasoningScope("EXTERNAL");
					cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				    cbeStartSituation.setSituationQualifier("START COMPLETED");
				    cbeSituation.setCategoryName("StartSituation");
				    cbeSituation.setSituationType(cbeStartSituation);
				}
			}else {
				cbeStartSituation = eventFactory.createStartSituation();
				cbeStartSituation.setReasoningScope("EXTERNAL");
				cbeStartSituation.setSuccessDisposition("SUCCESSFUL");
				cbeStartSituation.setSituationQualifier("START INITIATED");
				cbeSituation.setCategoryName("StartSituation");
				cbeSituation.setSituationType(cbeStartSituation);
			}

		}else {
			//Otherwise default to "report" situation type
			// using internal as base and LOG as report category
			cbeReportSituation = eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);

		}
		return cbeSituation;
	}

	//______________Start of reset_______________________________

	/*
	 * Sets all the variables to blank string
	 */
	private void reset(){
		creationTime_key = "";
		severity_value = 0;
		extendedMsg = new StringBuffer();

		/** Message Record Indices Start **/
		date = "";
		severity = "";
		subComponent = "";
		location = "";
		threadId = "";
		serverName = "";
		userId = "";
		transactionId = "";
		diagnosticContextId = "";
		rawTimeValue = "";
		messageId = "";
		/** Message Record Indices End **/

		nextEntry = false;
	}
	//------End of function reset------
}
