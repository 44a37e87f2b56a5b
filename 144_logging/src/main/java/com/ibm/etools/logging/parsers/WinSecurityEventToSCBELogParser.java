/*
 * Turns lines of Windows security event text into Common Base Event objects, a batch at a time.
 * parseNext reads each line, clears the per-record fields with resetRecordBuffers, lets
 * parseRecord fill those fields and a creation-time string, and then lets createMessage copy them
 * into the reusable messages array. The per-record fields are instance state shared by these three
 * methods, so they must run in that order for each line. When unique-record mode is on,
 * parseRecord also keeps a last-processed time and a sequence count. initConfigFields loads these
 * from a file named by setConfiguration, and updateToFile writes them back in the same text
 * format.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.events.security.OutcomeType;
import com.ibm.events.security.SecurityAuthnEvent;
import com.ibm.events.security.SecurityEventFactory;
import com.ibm.events.security.UserInfoType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.MonitoringParser;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

	/**
	 * Keeps one record's parsed values in fields, so one instance handles one input stream at a
	 * time and each line overwrites the previous line's values.
	 */
	public class WinSecurityEventToSCBELogParser extends MonitoringParser  
	{
		private String currentLine = "";
		private SecurityEventFactory Factory = null;
		/**
		 * Offset of the local zone in "+HH:MM" or "-HH:MM" form, computed once in the constructor
		 * and appended to every creation time.
		 */
		private String timezone;
		private String message = "";
		private String scilocation = "";
		private String locationtype = "";
		private String mdemi = "";
		private String ec = "";
		private String eid = "";
		/**
		 * Decimal form of the hexadecimal EventID text, used to choose which extra fields
		 * createMessage adds and which outcome parseRecord sets; it stays 0 when the line has no
		 * EventID token.
		 */
		private int eventid = 0;
		private String logontype = "";
		private String logonutility = "";
		private String clientname = "";
		private String errorcode = "";
		private String severity = "";
		private String progName = "";
		private String authnProviderStatus = "";
		private String domain = "";
		private String sessionId = "";
		private String outcome = "";
		private String AuthenticationPackage = "";
		private String logonID = "";
		private String logonaccount = "";
		private String sourceworkstation = "";
		private String reason = "";
		private String privileges = "";
		private String Computername = "";
		/**
		 * Filled from a semicolon-ended "Username: " token and used for the registry user name,
		 * unlike UserName below, which comes from the tab-separated "User Name:" label.
		 */
		private String Username = "";
		private String SourceComponent = "";
		private String Statuscode = "";
		private String Substatuscode = "";
		private String UserName = "";
		private String LogonGUID = "";
		/**
		 * Numeric form of the "Severity: " token, narrowed to short; 0 when the line has none.
		 */
		private short intseverity = 0;

		private Situation situation = null;

		/**
		 * The three formats are static and so shared by every instance of the parser.
		 */
		protected static SimpleDateFormat cbedateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ");
		/**
		 * Layout the CreationTime text in the input line is expected to have.
		 */
		protected static SimpleDateFormat presentFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss.S");
		/**
		 * Layout used to rebuild the creation time; its space at index 10 is later replaced by
		 * "T".
		 */
		protected static SimpleDateFormat requiredDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
		// internal tuning property to control processing based on unique
		// records (based on sequence count)
		private static String configFileName = "AdapterProcessingDetails.conf";
		/**
		 * Key that starts this parser's line in the state file; delimiter and
		 * sequenceCountDelimiter complete the "key#~#time:count" layout that updateToFile writes
		 * and initConfigFields reads.
		 */
		private static String parserKeyName = "WindowsEventLogSecurity";
		private static String delimiter = "#~#";
		private static String sequenceCountDelimiter = ":";
		/**
		 * Holds the creation time of the current record in CBE form; parseRecord rebuilds it for
		 * each line and createMessage reads it.
		 */
		private StringBuffer reqCreationTimeBuff;
		/**
		 * Creation time of the current record in epoch milliseconds, compared with
		 * lastRecordProcessedTime to order records.
		 */
		private long currentRecordTimeInMilli;
		private long currentRecordSequenceCount;
		/**
		 * Set from the unique_event_flag setting; when false the time and sequence bookkeeping in
		 * parseRecord is skipped.
		 */
		boolean processUniqueRecords;
		String rawConfigFilePath;
		private long sequenceCount;
		/**
		 * Latest record time seen so far, loaded from the state file at start and advanced as
		 * newer records arrive; 0 means no baseline yet.
		 */
		long lastRecordProcessedTime;
		/**
		 * Becomes true once the first record has set a baseline time, after which parseRecord
		 * skips its first comparison block.
		 */
		boolean processCurrentRecord;
		String record;

		public WinSecurityEventToSCBELogParser()
		{
			super();
			record = "";
			reqCreationTimeBuff = new StringBuffer();
			Calendar localCalendar = Calendar.getInstance();
			// ZONE_OFFSET plus DST_OFFSET gives the current offset in milliseconds, and dividing
			// by 60000 gives minutes, for example 330 for a zone five and a half hours east.
			int utcOffset = (localCalendar.get(Calendar.ZONE_OFFSET) + localCalendar.get(Calendar.DST_OFFSET)) / (60 * 1000);
			if (utcOffset < 0)
				timezone = "-";
			else
				timezone = "+";
			// With the sign already stored, the rest works on the absolute value: 330 gives hours
			// "5", padded to "05", then minutes "30", giving "+05:30"; -240 gives "-04:" and
			// minutes "0" padded to "00", giving "-04:00".
			utcOffset = Math.abs(utcOffset);
			String numberHours = String.valueOf(utcOffset / 60);
			if (numberHours.length() == 1)
				timezone = timezone.concat("0"); // needed in some time zones

			// add 0 to get +05:00
			timezone = timezone.concat(numberHours);
			timezone = timezone.concat(":");
			String numberMinutes = String.valueOf(utcOffset % 60);
			if (numberMinutes.length() == 1)
				timezone = timezone.concat("0"); // needed in some time zones

			// add 0 to get 04:30
			timezone = timezone.concat(numberMinutes);
		}		
		
		/**
		 * Must be called before parsing, since it chooses unique-record mode and reads the stored
		 * time and count that parseRecord compares against.
		 */
		public void setConfiguration(Hashtable config) throws LogParserException 
		{
			super.setConfiguration(config);
			String strFlag = (String) config.get("unique_event_flag");
			String converter = (String) config.get("converter");
			setConverterCommand(converter);
			// Only the exact text "false" turns unique-record mode off; any other value turns it
			// on.
			if(strFlag.equals("false"))
			{
				setProcessUniqueRecords(false);
			}else{
				setProcessUniqueRecords(true);
			}
			if(isProcessUniqueRecords()){
			    rawConfigFilePath = (String) config.get("directory");
				// A non-empty directory gets the state file name appended; otherwise the path
				// stays as given, and initConfigFields then falls back to a time and count of 0
				// when it cannot open it.
				if (rawConfigFilePath != null && !rawConfigFilePath.equals(""))
				    rawConfigFilePath = rawConfigFilePath +File.separator + configFileName;
				initConfigFields();
			}
		}
		
		/**
		 * Fills the event in the current messages slot from the fields set by parseRecord, so it
		 * must run after parseRecord on the same line and before arrayIndex moves on.
		 */
		private  int createMessage() throws LogParserException
		{	    	

			try {
				// Slots are created lazily and then reused across batches; init() clears whatever
				// a previous batch left in the slot.
				if (messages[arrayIndex] == null)
					messages[arrayIndex] = eventFactory.createCommonBaseEvent();
				messages[arrayIndex].init();
				messages[arrayIndex].setGlobalInstanceId(Guid.generate());
				messages[arrayIndex].setCreationTime(reqCreationTimeBuff.toString());
				if (!message.trim().equals(""))
					messages[arrayIndex].setMsg(message);
				
				ComponentIdentification srcComponent = eventFactory.createComponentIdentification();
				srcComponent.init();
				// When the line named no workstation, the event falls back to the local host
				// identity and its format from the parent class.
				if (!scilocation.trim().equals(""))
				{
					srcComponent.setLocation(scilocation);
					srcComponent.setLocationType(locationtype);
				}
				else
				{
					srcComponent.setLocation(localHostId);
					srcComponent.setLocationType(localHostIdFormat);
				}
				srcComponent.setComponent("Windows");
				srcComponent.setComponentType("WindowsOperatingSystem");
				srcComponent.setComponentIdType("ProductName");
				srcComponent.setSubComponent("Security");
				messages[arrayIndex].setSourceComponentId(srcComponent);
				// The record number text becomes the message id; its type is fixed as "UNKNOWN".
				MsgDataElement m = eventFactory.createMsgDataElement();
				m.init();
				m.setMsgId(mdemi);
				m.setMsgIdType("UNKNOWN");
				messages[arrayIndex].setMsgDataElement(m);
				situation = createSituation(null);
				messages[arrayIndex].setSituation(situation);
				// Each extended data element is added only when its field is non-blank after
				// trimming, so fields missing from a line leave no empty entries.
				if (!ec.trim().equals(""))
					messages[arrayIndex].addExtendedDataElement(createStringEDE("EventCategory", ec));
				if (!eid.trim().equals(""))
					messages[arrayIndex].addExtendedDataElement(createStringEDE("EventID", eid));
				if (!logontype.trim().equals(""))
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Logon Type", logontype));
				if (!logonutility.trim().equals(""))
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Logon Utility", logonutility));
				if (!clientname.trim().equals(""))
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Client Name", clientname));
				if (!clientname.trim().equals(""))
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Client Address", clientname));
				if (!reason.trim().equals(""))
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Reason", reason));
				if (!privileges.trim().equals(""))
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Privileges", privileges));
				if (!Computername.trim().equals(""))
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Computer Name", Computername));
				if (!SourceComponent.trim().equals(""))
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Source Component", SourceComponent));
				if (!Statuscode.trim().equals(""))
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Status Code", Statuscode));
				if (!Substatuscode.trim().equals(""))
					messages[arrayIndex].addExtendedDataElement(createStringEDE("Substatus Code", Substatuscode));
				// Severity and extension name are set for every event, whatever its event id.
				messages[arrayIndex].setSeverity(intseverity);
				messages[arrayIndex].setExtensionName("SECURITY_AUTHN");
				// Adds the fields that belong to particular event ids; any id without a case here,
				// including 0 when no EventID was seen, gets none of these extra elements.
				switch (eventid)
				{
	
    case 528:
		if (!UserName.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("User Name", UserName));
		if (!domain.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Domain", domain));
		if (!logonID.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Logon ID", logonID));
		if (!progName.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Logon Process", progName));
		if (!AuthenticationPackage.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Authentication Package", AuthenticationPackage));
		if (!scilocation.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Workstation Name", scilocation));
		if (!LogonGUID.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Logon GUID", LogonGUID));
    break;

    case 529:
		if (!UserName.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("User Name", UserName));
		if (!domain.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Domain", domain));
		if (!progName.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Logon Process", progName));
		if (!AuthenticationPackage.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Authentication Package", AuthenticationPackage));
		if (!scilocation.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Workstation Name", scilocation));
     break;

    case 530:
		if (!UserName.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("User Name", UserName));
		if (!domain.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Domain", domain));
		if (!progName.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Logon Process", progName));
		if (!AuthenticationPackage.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Authentication Package", AuthenticationPackage));
		if (!scilocation.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Workstation Name", scilocation));

    break;

    case 531:
		if (!UserName.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("User Name", UserName));
		if (!domain.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Domain", domain));
		if (!progName.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Logon Process", progName));
		if (!AuthenticationPackage.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Authentication Package", AuthenticationPackage));
		if (!scilocation.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Workstation Name", scilocation));

    break;

    case 537:
		if (!UserName.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("User Name", UserName));
		if (!domain.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Domain", domain));
		if (!progName.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Logon Process", progName));
		if (!AuthenticationPackage.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Authentication Package", AuthenticationPackage));
		if (!scilocation.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Workstation Name", scilocation));

    break;

    case 538:
		if (!UserName.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("User Name", UserName));
		if (!domain.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Domain", domain));
		if (!logonID.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Logon ID", logonID));
   break;

    case 540:
		if (!UserName.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("User Name", UserName));
		if (!domain.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Domain", domain));
		if (!progName.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Logon Process", progName));
		if (!AuthenticationPackage.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Authentication Package", AuthenticationPackage));
		if (!logonID.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Logon ID", logonID));
   break;

    case 551:
		if (!UserName.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("User Name", UserName));
		if (!domain.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Domain", domain));
		if (!logonID.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Logon ID", logonID));
    break;

    case 680:
		if (!logonaccount.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Logon Account", logonaccount));
		if (!sourceworkstation.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Source Workstation", sourceworkstation));
		if (!errorcode.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Error Code", errorcode));
    break;

    case 682:
		if (!UserName.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("User Name", UserName));
		if (!domain.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Domain", domain));
		if (!logonID.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Logon ID", logonID));
		if (!sessionId.trim().equals(""))
			messages[arrayIndex].addExtendedDataElement(createStringEDE("Session Name", sessionId));
    break;

				}
				SecurityAuthnEvent secauth = null;
				secauth.init();
				UserInfoType userinfo = Factory.createUserInfo();
				if (!Username.trim().equals(""))
					userinfo.setRegistryUserName(Username);
				else
					userinfo.setRegistryUserName("Not Available");
				userinfo.setAppUserName("Not Available");
				if (!domain.trim().equals(""))
					userinfo.setDomain(domain);
				if (!scilocation.trim().equals(""))
				{
					userinfo.setLocation(scilocation);
					userinfo.setLocationType(locationtype);
				}
				else
				{
					userinfo.setLocation(localHostId);
					userinfo.setLocationType(localHostIdFormat);
				}

				if (!sessionId.trim().equals(""))
					userinfo.setSessionId(sessionId);
				secauth.addUserInfo(userinfo);
				secauth.setAuthnScope("direct");
				secauth.setAuthnType("SPNEGO");
				if (!progName.trim().equals(""))
					secauth.setProgName(progName);
				if (!authnProviderStatus.trim().equals(""))
					secauth.setAuthnProviderStatus(authnProviderStatus);
				if (!progName.trim().equals(""))
					secauth.setSpnego(progName);
				else
					secauth.setSpnego("Not Available");
				OutcomeType out = Factory.createOutcome();
				out.setResult(outcome);
				secauth.setOutcome(out);
				Date date = cbedateformat.parse(reqCreationTimeBuff.toString());
				secauth.setEndTime(date);
			} catch (Exception exception) {
				PrintOnConsole("Exception Raised #50009:" + exception);
			}
			return 1;
		}

		/**
		 * Restores every per-record field to empty or zero so values from one line cannot leak
		 * into the next; parseNext calls it before each parseRecord.
		 */
		private void resetRecordBuffers() {
			message = "";
			scilocation = "";
			locationtype = "";
			mdemi = "";
			ec = "";
			eid = "";
			eventid = 0;
			logontype = "";
			logonutility = "";
			clientname = "";
			errorcode = "";
			severity = "";
			progName = "";
			authnProviderStatus = "";
			LogonGUID = "";
			domain = "";
			sessionId = "";
			outcome = "";
			AuthenticationPackage = "";
			logonID = "";
			logonaccount = "";
			sourceworkstation = "";
			reason = "";
			privileges = "";
			Computername = "";
			Username = "";
			SourceComponent = "";
			Statuscode = "";
			Substatuscode = "";
			UserName = "";
			intseverity = 0;
		}

		/**
		 * Returns 1 on success; any failure while slicing the line, including a missing label or a
		 * bad number, is turned into a LogParserException.
		 */
		private int parseRecord(String line) throws LogParserException {
			try {
				// Outcome defaults to "SUCCESSFUL" and is changed below only for the event ids
				// listed there.
				outcome = "SUCCESSFUL";
				record = line;
				// The creation time is taken from the first ":" after "CreationTime" up to the
				// next ";", then trimmed before parsing.
				record = record.substring(record.indexOf("CreationTime:"));
				record = record.substring(record.indexOf(":") + 1, record.indexOf(";"));
				ParsePosition parseLoc = new ParsePosition(0);
				// With a ParsePosition, a stamp that does not match presentFormat yields null
				// rather than an exception; setTime then fails on the null, and the catch turns
				// that into a LogParserException.
				Date date = presentFormat.parse(record.trim(), parseLoc);
				Calendar localCalendar = Calendar.getInstance();
				localCalendar.setTime(date);
				setCurrentRecordTimeInMilli(localCalendar.getTimeInMillis());
				// process records based of unique criteria available in the record
				
				if (isProcessUniqueRecords()) {
					if (!isProcessCurrentRecord()) {
						// Runs until the first baseline is set: a record not newer than the stored
						// time only adjusts the counters when its time equals it and a stored
						// count exists, and any other record becomes the new baseline with both
						// counters reset.
						if (getLastRecordProcessedTime() != 0 && getCurrentRecordTimeInMilli() <= getLastRecordProcessedTime()) {
							if (getLastRecordProcessedTime() == getCurrentRecordTimeInMilli() && getSequenceCount() != 0) {
								if (getCurrentRecordSequenceCount() > (getSequenceCount()))
									incrementSequenceCount();
								else
									incrementCurrentRecordSequenceCount();
							}
						}
						else
						{
							setLastRecordProcessedTime(getCurrentRecordTimeInMilli());
							setProcessCurrentRecord(true);
							setSequenceCount(0);
							setCurrentRecordSequenceCount(0);
						}						 	
					}
					// Example: with a baseline of 1000 and a count of 0, a record at 1000 raises
					// the count to 1, another at 1000 raises it to 2, and a record at 1500 moves
					// the baseline to 1500 and resets the count to 0.
					if (getCurrentRecordTimeInMilli() == getLastRecordProcessedTime())
						incrementSequenceCount();
					else if (getCurrentRecordTimeInMilli() > getLastRecordProcessedTime()) {
						setLastRecordProcessedTime(getCurrentRecordTimeInMilli());
						setSequenceCount(0);
					}
					else
						System.out.println("Unknown condition encountered cbe record creation time is not incremental");
				}
				// The buffer is replaced by a fresh one, so any earlier reference to it does not
				// see the new time.
				reqCreationTimeBuff.delete(0, reqCreationTimeBuff.length());
				reqCreationTimeBuff = new StringBuffer(requiredDateFormat.format(date));
				// yyyy-MM-dd is ten characters, so index 10 is the space between date and time;
				// replacing it with "T" and appending the zone gives the "dateTtime+HH:MM" form
				// used as the creation time.
				reqCreationTimeBuff.replace(10, 11, "T");
				reqCreationTimeBuff.append(timezone);
				// Fields are tab-separated; most labels sit in one token and their value in the
				// next token (or two tokens later for Domain and Logon ID), so the loop skips
				// ahead by the tokens it consumed.
				String[] result = line.split("\t");
				for (int x = 0; x < result.length; x++)
				{
					if (result[x].startsWith("Message:"))
					{
						// A label must come after index 0, so a token that begins with it is not
						// matched here.
						if(result[x].indexOf("Logon attempt by:")>0)
						{
							// logon utility
							logonutility = result[x].substring(result[x].indexOf("Logon attempt by:") + 18, result[x].indexOf("Logon account:"));
							logonutility = logonutility.trim();
						}
						if(result[x].indexOf("Logon account:")>0)
						{
							// message
							message = result[x].substring(0, result[x].indexOf("Logon account:"));
							result[x] = result[x].substring(result[x].indexOf("Logon account:"));
							//logonaccount
							logonaccount = result[x].substring(result[x].indexOf("Logon account:"), result[x].indexOf("Source Workstation:"));
							// 16 is the length of "Logon account:" plus two spaces, and 20 in the
							// next step is "Source Workstation:" plus one space.
							logonaccount = logonaccount.substring(logonaccount.indexOf("Logon account:  ") + 16);
							logonaccount = logonaccount.trim();
							//sourceworkstation
							result[x] = result[x].substring(result[x].indexOf("Source Workstation:"));
							sourceworkstation = result[x].substring(result[x].indexOf("Source Workstation:"), result[x].indexOf("Error Code:"));
							sourceworkstation = sourceworkstation.substring(sourceworkstation.indexOf("Source Workstation: ") + 20);
							sourceworkstation = sourceworkstation.trim();
							//errorcode
							errorcode = result[x].substring(result[x].indexOf("Error Code: ") + 12);
							if(errorcode.trim().length()>0)
								errorcode = errorcode.substring(0,errorcode.indexOf(" "));
						}
						else
						{
							message = result[x];
						}
						// 9 is the length of "Message: "; the text is then cut at its first colon,
						// so only the summary before any "label:" part remains.
						message = message.substring(message.indexOf("Message: ") + 9);	
						if(message.indexOf(":")>0)
						{
							message = message.substring(0, message.indexOf(":"));
						}
						// The outcome depends on eventid as parsed so far, so it only reflects the
						// event id when the EventID token came earlier in the line than the
						// Message token.
						if(eventid == 537 || eventid == 529 || eventid == 530 || eventid == 531)
						{
							outcome = "UNSUCCESSFUL";
						}
						else if((eventid == 538) || (eventid == 528) || (eventid == 540) || (eventid == 551) || (eventid == 682))
						{
							outcome = "SUCCESSFUL";
						}
						else if(eventid == 680)
						{
							// the error code value starts at index 0
							if(errorcode.indexOf("0x0")>=0)
							{
								// For id 680 the error code decides the provider status: text
								// containing "0x0" is successful, text containing "0xC" is
								// unsuccessful and also sets the outcome, and any other code
								// leaves both unchanged.
								authnProviderStatus = "Successful";
							}
							else if(errorcode.indexOf("0xC")>=0)
							{
								outcome = "UNSUCCESSFUL";
								authnProviderStatus = "UnSuccessful";
							}
						}
						// A summary containing "Failure" or "Success" after index 0, together with
						// "Logon", overrides the provider status set above.
						if(message.indexOf("Failure")>0)
						{
							if(message.indexOf("Logon")>0)
								authnProviderStatus = "UnSuccessful";
						}
						else if(message.indexOf("Success")>0)
						{
							if(message.indexOf("Logon")>0)
								authnProviderStatus = "Successful";
						}						
						
					} 
					else if (result[x].compareTo("Reason:") == 0)
					{
						// The reason value is in the next token, or, when that token is blank, in
						// the one after it; the index is advanced past whichever was used.
						if(result[x + 1].trim().length()>0)
						{
							reason = result[x]+result[x+1];
							x = x + 1;
						}
						else
						{
							reason = result[x]+result[x+2];
							x = x + 2;
						}
						// 7 is the length of "Reason:", so only the text after the label is kept.
						reason = reason.substring(reason.indexOf("Reason:") + 7);
						reason = reason.trim();
					} 
					else if(result[x].startsWith("User Name:"))
					{
						// Joins label and value tokens and keeps what follows the 10-character
						// label, so "User Name:" followed by a token "  value" becomes "value".
						UserName = result[x]+result[x+1];
						UserName = UserName.substring(UserName.indexOf("User Name:")+10);
						UserName = UserName.trim();
						x= x+1;
					}
					 else if(result[x].startsWith("Domain:"))
					{
						// Domain and Logon ID take their value two tokens ahead, so the token in
						// between is skipped.
						domain = result[x]+result[x+2];
						domain = domain.substring(domain.indexOf("Domain:")+7);
						domain = domain.trim();
						x= x+2;
					}
					 else if(result[x].startsWith("Logon ID:"))
					{
						logonID = result[x]+result[x+2];
						logonID = logonID.substring(logonID.indexOf("Logon ID:")+9);
						logonID = logonID.trim();
						x= x+2;
					}
					  else if(result[x].startsWith("Logon Type:"))
					{
						// Only the text up to the first space is kept for the logon type;
						// Workstation Name and Logon GUID below are cut the same way.
						logontype = result[x]+result[x+1];
						logontype = logontype.substring(logontype.indexOf("Logon Type:")+11);
						if(logontype.trim().length()>0)
							logontype = logontype.substring(0,logontype.indexOf(" "));
						x= x+1;
					}
					  else if(result[x].startsWith("Logon Process:"))
					{
						progName = result[x]+result[x+1];
						progName = progName.substring(progName.indexOf("Logon Process:")+14);
						progName = progName.trim();
						x = x+1;
					}
					  else if(result[x].startsWith("Authentication Package:"))
					{
						AuthenticationPackage = result[x]+result[x+1];
						AuthenticationPackage = AuthenticationPackage.substring(AuthenticationPackage.indexOf("Authentication Package:")+23);
						AuthenticationPackage = AuthenticationPackage.trim();
						x = x+1;
					}
					 else if(result[x].startsWith("Workstation Name:"))
					{
						scilocation = result[x]+result[x+1];
						scilocation = scilocation.substring(scilocation.indexOf("Workstation Name:")+17);
						if(scilocation.trim().length()>0)
							scilocation = scilocation.substring(0,scilocation.indexOf(" "));
						x = x+1;
					}
					 else if(result[x].startsWith("Status code:"))
					{
						Statuscode = result[x]+result[x+1];
						Statuscode = Statuscode.substring(Statuscode.indexOf("Status code:")+12);
						Statuscode = Statuscode.trim();
						x = x + 1;
					}
					 else if(result[x].startsWith("Substatus code:"))
					{
						Substatuscode = result[x]+result[x+1];
						Substatuscode = Substatuscode.substring(Substatuscode.indexOf("Substatus code:")+15);
						Substatuscode = Substatuscode.substring(0,Substatuscode.indexOf(" "));
						x = x + 1;
					}
					 else if(result[x].startsWith("Logon GUID:"))
					{
						LogonGUID = result[x]+result[x+1];
						LogonGUID = LogonGUID.substring(LogonGUID.indexOf("Logon GUID:")+11);
						if(LogonGUID.trim().length()>0)
							LogonGUID = LogonGUID.substring(0,LogonGUID.indexOf(" "));
						// The GUID keeps only the text between the first "{" and the following
						// "}".
						LogonGUID = LogonGUID.substring(LogonGUID.indexOf("{")+1,LogonGUID.indexOf("}"));
						x = x + 1;
					}
					  else if(result[x].startsWith("Session Name:"))
					{
						sessionId = result[x]+result[x+1];
						sessionId = sessionId.substring(sessionId.indexOf("Session Name:")+13);
						sessionId = sessionId.trim();
						x = x + 1;
					}
					 else if(result[x].startsWith("Client Name:"))
					{
						clientname = result[x]+result[x+1];
						clientname = clientname.substring(clientname.indexOf("Client Name:")+12);
						clientname = clientname.trim();
						x = x + 1;
					}
					 else if(result[x].startsWith("Privileges:"))
					{
						// Privileges are read from the whole line rather than the current token,
						// and colons, semicolons and tabs become spaces so the list reads as one
						// string.
						privileges = line.substring(line.indexOf("Privileges:"));
						privileges = privileges.substring(privileges.indexOf("Privileges:")+11);
						privileges = privileges.trim();
						privileges = privileges.replaceAll(":", " ");
						privileges = privileges.replaceAll(";", " ");
						privileges = privileges.replaceAll("\t", " ");
						privileges = privileges.trim();
						// Everything after Privileges has already been taken into the privileges
						// text, so the remaining tokens are not examined.
						break; // Loop terminate 
					}
					else
					{
						if (result[x].startsWith("RecordNumber: ") == true)
						{
							// Tokens without a tab label are matched against "Name: value;"
							// prefixes; each value runs from after the prefix to the first ";", or
							// to the end when there is none.
							mdemi = result[x].substring(result[x].indexOf("RecordNumber: ") + 14);
							if(mdemi.indexOf(";")>0)
								mdemi = mdemi.substring(0, mdemi.indexOf(";"));
						} 
						if (result[x].startsWith("Severity: ") == true)
						{
							// 10 is the length of "Severity: "; the number is parsed in base 10
							// and cast to short.
							severity = result[x].substring(result[x].indexOf("Severity: ") + 10, result[x].indexOf(";"));
							intseverity = (short) Integer.parseInt(severity);
						} 
						if (result[x].startsWith("SourceComponent: ") == true)
						{
							SourceComponent = result[x].substring(result[x].indexOf("SourceComponent: ") + 17, result[x].indexOf(";"));
						} 
						if (result[x].startsWith("EventCategory: ") == true)
						{
							ec = result[x].substring(result[x].indexOf("EventCategory: ") + 15);
							if(ec.indexOf(";")>0)
								ec = ec.substring(0, ec.indexOf(";"));
						} 
						if (result[x].startsWith("EventID: ") == true)
						{
							eid = result[x].substring(result[x].indexOf("EventID: ") + 9, result[x].indexOf(";"));
							// The event id text is hexadecimal, so "210" becomes 528; eid keeps
							// the original text for the EventID extended element.
							eventid = Integer.parseInt(eid, 16);
						}
						if (result[x].startsWith("Username: ") == true)
						{
							Username = result[x].substring(result[x].indexOf("Username: ") + 10, result[x].indexOf(";"));
						}
						if (result[x].startsWith("Computername: ") == true)
						{
							Computername = result[x].substring(result[x].indexOf("Computername:") + 13, result[x].indexOf(";"));
						}
						if (result[x].startsWith("LocationType: ") == true)
						{
							locationtype = result[x].substring(result[x].indexOf("LocationType: ") + 14);
							if(locationtype.indexOf(";")>0)
								locationtype = locationtype.substring(0, locationtype.indexOf(";"));
						}
						
					}
					
				}
				// The record number is put in front of the summary, so record "42" with summary
				// "Logon Failure" gives "42 Logon Failure".
				message = mdemi.concat(" ".concat(message));
				return 1;
			} catch (Exception e) {
				// The specific cause is dropped here; callers only receive the generic
				// resource-string message.
				throw new LogParserException(ParserUtilities.getResourceString("CARS_SECURITY_CBE_LOG_PARSER_ERROR_"));
			} 
		}


		/**
		 * The line argument is not read; every event gets the same internal SECURITY report
		 * situation.
		 */
		private Situation createSituation(String line) 
		{
			Situation cbeSituation = eventFactory.createSituation();
			ReportSituation cbeReportSituation = eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("SECURITY");

			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);

			return cbeSituation;
		}

		
		/**
		 * This method is responsible for parsing the log file and create CBE
		 * instances.
		 * 
		 * @return This method returns a Windows Event Log about CBE instance.
		 */
		public CommonBaseEvent[] parseNext() throws LogParserException
		{
			// Fills messages from index 0 and returns the whole array as soon as MessageArraySize
			// events are built; the rest of the input stays for the next call.
			try
			{
			arrayIndex = 0;
			do {
				currentLine = readALine();
				// A null or empty line ends the batch, so an empty line stops reading even if more
				// lines follow it.
				if ((currentLine == null) || (currentLine.length() == 0))
				{
					break;
				}

				if (messages[arrayIndex] == null)
				{
					messages[arrayIndex] = eventFactory.createCommonBaseEvent();
				}
				// Clearing before parsing keeps the previous line's values out of this record's
				// event.
				resetRecordBuffers();
				if (parseRecord(currentLine) != 1)
				{
					/*
					 * if there was a problem in parsing the line, reset the
					 * record variables
					 */
					resetRecordBuffers();
				} else {
					if (createMessage() != 1)
					{
						/*
						 * if there was a problem in creating the CBE then
						 * reset the buffers
						 */
						resetRecordBuffers();
					} else {
						// arrayIndex only advances after an event is built, so a slot is reused by
						// the next line otherwise.
						arrayIndex++;
						recordCount = recordCount + 1;
						if (arrayIndex == MessageArraySize)
						{
							arrayIndex = 0;
							return messages;
						}
					}
				}
				/*
				 * (while currentLine is NOT null) or loop till end of file
				 */
			} while (currentLine != null);
			// recordCount and curLineNumber add up over all calls, so this only fails when nothing
			// has been read or converted at all; the catch below rewraps it with the same message.
			if (curLineNumber == 0 || recordCount == 0)
				throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}
		catch(Exception e){
			throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}
			// No events in this batch means the input is exhausted, so end of file is flagged and
			// null is returned.
			if (arrayIndex == 0)
			{
				setEndOfFile();
				return null;
			}
			int index;
			// A partial last batch is returned with the unused slots set to null, so callers must
			// stop at the first null entry.
			for (index = arrayIndex; index < MessageArraySize; index++)
			{
				messages[index] = null;
			}
			return messages;
		}
		
		/**
		 * This method is called once for each time the Converter command issued
		 * by the user.
		 */
		public void preParse() throws LogParserException 
		{
			super.preParse();
		}

		public String getName() {
			return "Windows Security event to Security CBE log parser";
		}

		public String getVersion() {
			return "5.1.2";
		}

		private void PrintOnConsole(String message) {
		}
		
	
	/**
	 * Reads the saved time and count; when several lines start with the key, the last one wins,
	 * and any read or parse failure falls back to 0 for both.
	 */
	public boolean initConfigFields() throws LogParserException {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(rawConfigFilePath));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.startsWith(parserKeyName)) {
					try {
						// The value starts after the last "#", so
						// "WindowsEventLogSecurity#~#1000:3" gives "1000:3", which splits at the
						// last ":" into time 1000 and count 3.
						String currentMilli = line.substring(line.lastIndexOf("#") + 1, line.length());
						long tmpValue = new Long(currentMilli.substring(0, currentMilli.lastIndexOf(sequenceCountDelimiter)));
						// Negative saved values are ignored and leave the current fields
						// unchanged.
						if (tmpValue >= 0)
							setLastRecordProcessedTime(tmpValue);
						try {
							tmpValue = new Long(currentMilli.substring(currentMilli.lastIndexOf(sequenceCountDelimiter) + 1));
							if (tmpValue >= 0)
								setSequenceCount(tmpValue);
						} catch (Exception e) {
							setSequenceCount(0);
						}
					} catch (Exception e) {
						// A bad time resets both values, while a bad count alone resets only the
						// count.
						setLastRecordProcessedTime(0);
						setSequenceCount(0);
					}
				}
			}
		} catch (Exception e) {
			setLastRecordProcessedTime(0);
			setSequenceCount(0);
			e.printStackTrace();
		} finally {
			// Because the return sits in finally, the method returns false after a normal close
			// and true only if closing throws, whatever happened while reading.
			try {
				if (reader != null) {
					reader.close();
				}
				return false;
			} catch (Exception e) {
				return true;
			}
		}
	}

	/**
	 * Writes the text and a newline and flushes; any failure is reported as false instead of
	 * thrown.
	 */
	protected boolean writeToFile(String event, FileWriter fw) throws IOException {
		try {
			fw.write(event);
			fw.write("\n"); // this will jump to next line
			fw.flush();
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Opening the FileWriter without append replaces the file, so it always ends with just this
	 * parser's single "key#~#time:count" line.
	 */
	public boolean updateToFile() {
		FileWriter writer = null;
		try {
			// The same line is also printed to standard output before it is written; the result of
			// writeToFile is not checked, so only a failure to open the file yields false.
			writer = new FileWriter(getRawConfigFilePath());
			System.out.println(parserKeyName + delimiter + getLastRecordProcessedTime() + sequenceCountDelimiter
					+ getSequenceCount());
			writeToFile(parserKeyName + delimiter + getLastRecordProcessedTime() + sequenceCountDelimiter
					+ getSequenceCount(), writer);
		} catch (Exception e) {
			return false;
		} finally {
			try {
				if (writer != null) {
					writer.close();
				}
			} catch (Exception e) {
			}
		}
		return true;
	}

	/**
	 * Advances the count of records seen with the same time as lastRecordProcessedTime.
	 */
	public void incrementSequenceCount() {
		setSequenceCount(getSequenceCount() + 1);
	}	

	/**
	 * Used by parseRecord, before the first baseline is set, while this count is not above the
	 * stored sequence count.
	 */
	public void incrementCurrentRecordSequenceCount() {
		setCurrentRecordSequenceCount(getCurrentRecordSequenceCount() + 1);
	}	
	
	public long getCurrentRecordSequenceCount() {
		return currentRecordSequenceCount;
	}

	public void setCurrentRecordSequenceCount(long currentRecordSequenceCount) {
		this.currentRecordSequenceCount = currentRecordSequenceCount;
	}

	public long getCurrentRecordTimeInMilli() {
		return currentRecordTimeInMilli;
	}

	public void setCurrentRecordTimeInMilli(long currentRecordTimeInMilli) {
		this.currentRecordTimeInMilli = currentRecordTimeInMilli;
	}

	public long getLastRecordProcessedTime() {
		return lastRecordProcessedTime;
	}

	public void setLastRecordProcessedTime(long lastRecordProcessedTime) {
		this.lastRecordProcessedTime = lastRecordProcessedTime;
	}

	public boolean isProcessCurrentRecord() {
		return processCurrentRecord;
	}

	public void setProcessCurrentRecord(boolean processCurrentRecord) {
		this.processCurrentRecord = processCurrentRecord;
	}

	public boolean isProcessUniqueRecords() {
		return processUniqueRecords;
	}

	public void setProcessUniqueRecords(boolean processUniqueRecords) {
		this.processUniqueRecords = processUniqueRecords;
	}

	public String getRawConfigFilePath() {
		return rawConfigFilePath;
	}

	public void setRawConfigFilePath(String rawConfigFilePath) {
		this.rawConfigFilePath = rawConfigFilePath;
	}

	public long getSequenceCount() {
		return sequenceCount;
	}

	public void setSequenceCount(long sequenceCount) {
		this.sequenceCount = sequenceCount;
	}
	
}
