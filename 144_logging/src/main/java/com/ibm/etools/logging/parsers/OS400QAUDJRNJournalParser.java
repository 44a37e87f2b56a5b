package com.ibm.etools.logging.parsers;

import com.ibm.etools.icu.wrapper.text.SimpleDateFormat;

import java.util.Hashtable;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class OS400QAUDJRNJournalParser extends AbstractLogParser {

	/**
	 * Kept as a field so error reports can include the line being parsed.
	 */
	private String currentLine = "";

	private static final int LOG_TYPE_UNKNOWN = 0; // Can't determine log type.
	private static final int LOG_TYPE_TYPE1 = 1;
	private static final int LOG_TYPE_TYPE2 = 2;
	private static final int LOG_TYPE_TYPE3 = 3;
	private static final int LOG_TYPE_TYPE4 = 4;
	private static final int LOG_TYPE_TYPE5 = 5;

	/**
	 * Chosen once in setConfiguration and used for every record. It decides every field width in
	 * parseLogRecord.
	 */
	private int logType = LOG_TYPE_UNKNOWN;

	/* Below are variables for the fields of the 5 log types */
	private String entryLength = "";
	private String sequenceNumber = "";
	private String journalCode = "";
	private String journalEntryType = "";
	private String entryDate = "";
	private String entryTime = "";
	private String timeStamp = "";
	private String jobName = "";
	private String userName = "";
	private String jobNumber = "";
	private String programName = "";
	private String programLibraryName = "";
	private String programLibraryASPDeviceName = "";
	private String programLibraryASPNumber = "";
	private String objectName = "";
	private String objectLibrary = "";
	private String memberName = "";
	private String count_or_RRN = "";
	private String flag = "";
	private String commit_cycle_id = "";
	private String userProfile = "";
	private String systemName = "";
	private String journalIdentifier = "";
	private String referentialConstraint = "";
	private String trigger = "";
	private String incomplete_data = "";
	private String ignored_by_APYJRNCHG = "";
	private String minimized_ESD = "";
	private String objectIndicator = "";
	private String systemSequenceNumber = "";
	private String receiverName = "";
	private String receiverLibraryName = "";
	private String receiverLibraryASPDeviceName = "";
	private String receiverLibraryASPNumber = "";
	private String armNumber = "";
	private String threadIdentifier = "";
	private String threadIdentifierFormatted = "";
	private String addressFamily = "";
	private String remotePort = "";
	private String remoteAddress = "";
	private String logicalUnitOfWork = "";
	private String transactionIdentifier = "";
	private String reserved = "";
	private String null_value_indicators = "";
	private String entry_specific_data = "";

	// --- END variable declaration
	// --------------------------------------------------------------------

	protected static SimpleDateFormat cbeDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
	/**
	 * Matches the 12-character timestamp built from entryDate and entryTime for Types 1 and 2.
	 */
	protected static SimpleDateFormat dateFormat1 = new SimpleDateFormat("ddMMyyHHmmss");
	protected static SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.SSS");// QAUDJRN_Default_Date_Format

	
	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			// arrayIndex restarts at 0 on every call, and each call fills at most MessageArraySize
			// events from the reader.
			for (arrayIndex = 0; ; ) {
				currentLine = readALine();
				if (currentLine != null) {
					// Event objects in messages are reused across calls and only created when a
					// slot is still empty. parseLineAndCreateCBE calls init() to reset the reused
					// object.
					if (messages[arrayIndex] == null) {
						messages[arrayIndex] = eventFactory.createCommonBaseEvent();
					}
					parseLineAndCreateCBE(messages[arrayIndex]);
					arrayIndex++;
					recordCount++;
					// Need to clear the fields so, in the case where there
					// aren't values for them for
					// the next record (i.e. they're null values), the old
					// value's won't be retained.
					clearFields();
				} else
					break;

				// The batch is full, so it is returned now. The remaining lines are read on the
				// next call.
				if (arrayIndex == MessageArraySize)
					return messages;
			}

		} catch (Exception e) {
			// Any failure ends the batch early, and the events built so far are still returned
			// below unless the handler rethrows.
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("OS400_QAUDJRN_JOURNAL_PARSER_ERROR_"), this.curLineNumber, currentLine); //$NON-NLS-1$ 
		}

		// If there is an exceptionHandler which throws an Exception it will be thrown, otherwise this method will execute.
		if (curLineNumber == 0 || recordCount == 0)
			getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$
		/*
		 * If EOF and some events were created, we have to return this before
		 * returning null
		 */
		if (arrayIndex == 0)
			return null;
		else {
			// Slots after the last filled one are cleared so callers can stop at the first null.
			// Otherwise stale events from an earlier, larger batch would be returned again.
			for (int i = arrayIndex; i < MessageArraySize; i++) {
				messages[i] = null;
			}
			return messages;
		}

	}

	private void clearFields() {
		/*
		 * This method clears out all the fields. This method must be called
		 * after a CBE is created and added to messages, so that the new values
		 * will be used for the next CBE. Without clearing the fields, the old
		 * values would be used and it may cause problems if the next set of
		 * values weren't used and they're (unknowingly) still set to the old
		 * values.
		 */
		entryLength = "";
		sequenceNumber = "";
		journalCode = "";
		journalEntryType = "";
		entryDate = "";
		entryTime = "";
		timeStamp = "";
		jobName = "";
		userName = "";
		jobNumber = "";
		programName = "";
		programLibraryName = "";
		programLibraryASPDeviceName = "";
		programLibraryASPNumber = "";
		objectName = "";
		objectLibrary = "";
		memberName = "";
		count_or_RRN = "";
		flag = "";
		commit_cycle_id = "";
		userProfile = "";
		systemName = "";
		journalIdentifier = "";
		referentialConstraint = "";
		trigger = "";
		incomplete_data = "";
		ignored_by_APYJRNCHG = "";
		minimized_ESD = "";
		objectIndicator = "";
		systemSequenceNumber = "";
		receiverName = "";
		receiverLibraryName = "";
		receiverLibraryASPDeviceName = "";
		receiverLibraryASPNumber = "";
		armNumber = "";
		threadIdentifier = "";
		threadIdentifierFormatted = "";
		addressFamily = "";
		remotePort = "";
		remoteAddress = "";
		logicalUnitOfWork = "";
		transactionIdentifier = "";
		reserved = "";
		null_value_indicators = "";
		entry_specific_data = "";

	} // end clearFields

	private void parseLineAndCreateCBE(CommonBaseEvent event) throws LogParserException {
		try {
			// init() is required because the event may be a reused one still holding data from an
			// earlier record.
			event.init();
			event.setGlobalInstanceId(Guid.generate());
			parseLogRecord(event);
			// parseLogRecord must run first, because timeStamp is only filled in by it. An
			// unparseable timestamp throws here and goes to the exception handler below, so the
			// later steps are skipped for this record.
			event.setCreationTime(getFormattedCreationTime(timeStamp)); // This can throw an exception.
			try {
				// A blank or non-numeric sequence number is ignored, and the event is left without
				// a sequence number instead of failing the record.
				long seqnum = Long.parseLong(sequenceNumber);
				event.setSequenceNumber(seqnum);
			} catch (Exception e) {
			} // It's OK if this part throws an exception.
			/*
			 * Set the context data in a Component Identification for detailed
			 * log info about the origin of the Common Base Event.
			 */
			ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
			sourceComponentId.init();

			sourceComponentId.setComponent("i5/OS"); //$NON-NLS-1$
			sourceComponentId.setComponentIdType("ProductName"); //$NON-NLS-1$
			// Blank job names become "Unknown" so the subcomponent is never empty.
			if (jobName.length() > 0)
				sourceComponentId.setSubComponent(jobName);
			else
				sourceComponentId.setSubComponent("Unknown"); //$NON-NLS-1$
			sourceComponentId.setComponentType("IBMi5OS"); //$NON-NLS-1$
			// If the record has no system name (Types 1 and unknown never read one), the local
			// host identity configured on the parser is used instead.
			if (systemName.length() > 0) {
				sourceComponentId.setLocation(systemName);
				sourceComponentId.setLocationType("Hostname"); //$NON-NLS-1$
			} else {
				sourceComponentId.setLocation(localHostId);
				sourceComponentId.setLocationType(localHostIdFormat);
			}
			// The thread id is only present in Type 5 records, so for other types it stays empty
			// and is not set.
			if (threadIdentifier.length() > 0)
				sourceComponentId.setThreadId(threadIdentifier);
			event.setSourceComponentId(sourceComponentId);

			// create the reportSituation element
			ReportSituation reportSituation = eventFactory.createReportSituation();
			reportSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
			reportSituation.setReportCategory("LOG"); //$NON-NLS-1$

			Situation cbeSituation = eventFactory.createSituation();
			cbeSituation.setCategoryName("ReportSituation");// $NON-NLS-1$
			cbeSituation.setSituationType(reportSituation);
			event.setSituation(cbeSituation);
			addExtendedDataElements(event);

		} // end try
		catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("OS400_QAUDJRN_JOURNAL_PARSER_ERROR_"), this.curLineNumber, currentLine); //$NON-NLS-1$ 
		}
	} // end parseLineAndCreatCBE

	private void addExtendedDataElements(CommonBaseEvent event) {
		long tempLongNumber;
		// Entry length is parsed without a guard. A non-numeric value throws here and is reported
		// by the catch in parseLineAndCreateCBE, so the extended data elements after this point
		// are not added.
		tempLongNumber = (Long.parseLong(entryLength));
		event.addExtendedDataElementWithLongValue("Entry Length", tempLongNumber); //$NON-NLS-1$
		
		if (journalCode.length() > 0) {
			// charAt(0) is reached only after the length check, so an empty journal code never
			// gets here. The element holds both the raw code and its description.
			String journalCodeDesc = getJounalCodeDescription(journalCode.charAt(0));
			event.addExtendedDataElement("Journal Code", new String[] { journalCode, journalCodeDesc }); //$NON-NLS-1$
		}

		if (journalEntryType.length() > 0)
			event.addExtendedDataElement(createStringEDE("Journal Entry Type", journalEntryType)); //$NON-NLS-1$
		if (jobName.length() > 0)
			event.addExtendedDataElement(createStringEDE("Job Name", jobName)); //$NON-NLS-1$
		if (userName.length() > 0)
			event.addExtendedDataElement(createStringEDE("User Name", userName)); //$NON-NLS-1$
		if (jobNumber.length() > 0)
			event.addExtendedDataElement(createStringEDE("Job Number", jobNumber)); //$NON-NLS-1$
		if (programName.length() > 0)
			event.addExtendedDataElement(createStringEDE("Program Name", programName)); //$NON-NLS-1$
		if (objectName.length() > 0)
			event.addExtendedDataElement(createStringEDE("Object Name", objectName)); //$NON-NLS-1$
		if (objectLibrary.length() > 0)
			event.addExtendedDataElement(createStringEDE("Object Library", objectLibrary)); //$NON-NLS-1$
		if (memberName.length() > 0)
			event.addExtendedDataElement(createStringEDE("Member Name", memberName)); //$NON-NLS-1$
		if (count_or_RRN.length() > 0)
			event.addExtendedDataElement(createStringEDE("Count/RRN", count_or_RRN)); //$NON-NLS-1$
		if (flag.length() > 0)
			event.addExtendedDataElement(createStringEDE("Flag", flag)); //$NON-NLS-1$

		if (commit_cycle_id.length() > 0)
			event.addExtendedDataElement(createStringEDE("Commit Cycle ID", commit_cycle_id)); //$NON-NLS-1$
		
		if (incomplete_data.length() > 0)
			event.addExtendedDataElement(createStringEDE("Incomplete data", incomplete_data)); //$NON-NLS-1$
		if (minimized_ESD.length() > 0)
			event.addExtendedDataElement(createStringEDE("Minimized Entry Specific Data", minimized_ESD)); //$NON-NLS-1$
		if (reserved.length() > 0)
			event.addExtendedDataElement(createStringEDE("Reserved", reserved)); //$NON-NLS-1$
		if (entry_specific_data.length() > 0) {
			// The data is converted to bytes with the platform default charset before being
			// hex-encoded, so the result depends on that charset.
			ExtendedDataElement exEntrySpecificData = event.addExtendedDataElementWithHexValue("Entry Specific Data", entry_specific_data.getBytes()); //$NON-NLS-1$
			exEntrySpecificData.setName("Entry Specific Data");
		}

		if (userProfile.length() > 0)
			event.addExtendedDataElement(createStringEDE("User Profile", userProfile)); //$NON-NLS-1$
		if (systemName.length() > 0)
			event.addExtendedDataElement(createStringEDE("System Name", systemName)); //$NON-NLS-1$
		if (null_value_indicators.length() > 0)
			event.addExtendedDataElement(createStringEDE("Null Value Indicators", null_value_indicators)); //$NON-NLS-1$
		if (journalIdentifier.length() > 0)
			event.addExtendedDataElement(createStringEDE("Journal Identifier", journalIdentifier)); //$NON-NLS-1$
		if (referentialConstraint.length() > 0)
			event.addExtendedDataElement(createStringEDE("Referential Constraint", referentialConstraint)); //$NON-NLS-1$
		if (trigger.length() > 0)
			event.addExtendedDataElement(createStringEDE("Trigger", trigger)); //$NON-NLS-1$
		if (ignored_by_APYJRNCHG.length() > 0)
			event.addExtendedDataElement(createStringEDE("Ignore during APYJRNCHG or RMVJRNCHG", ignored_by_APYJRNCHG)); //$NON-NLS-1$
		if (objectIndicator.length() > 0)
			event.addExtendedDataElement(createStringEDE("Object Indicator", objectIndicator)); //$NON-NLS-1$
		if (systemSequenceNumber.length() > 0)
			event.addExtendedDataElement(createStringEDE("System Sequence Number", systemSequenceNumber)); //$NON-NLS-1$
		if (receiverName.length() > 0)
			event.addExtendedDataElement(createStringEDE("Receiver Name", receiverName)); //$NON-NLS-1$
		if (receiverLibraryName.length() > 0)
			event.addExtendedDataElement(createStringEDE("Receiver Library Name", receiverLibraryName)); //$NON-NLS-1$
		if (receiverLibraryASPDeviceName.length() > 0)
			event.addExtendedDataElement(createStringEDE("Receiver Library ASP Device Name", receiverLibraryASPDeviceName)); //$NON-NLS-1$
		if (receiverLibraryASPNumber.length() > 0)
			event.addExtendedDataElement(createStringEDE("Receiver Library ASP Number", receiverLibraryASPNumber)); //$NON-NLS-1$
		// The arm number is only filled for Type 5. A non-numeric value throws and aborts the
		// remaining elements, as for entry length.
		if (armNumber.length() > 0) {
			tempLongNumber = (Long.parseLong(armNumber));
			event.addExtendedDataElementWithLongValue("Arm Number", tempLongNumber); //$NON-NLS-1$
		}
		if (threadIdentifierFormatted.length() > 0)
			event.addExtendedDataElement(createStringEDE("Thread Identifier Formatted", threadIdentifierFormatted)); //$NON-NLS-1$
		if (addressFamily.length() > 0)
			event.addExtendedDataElement(createStringEDE("Address Family", addressFamily)); //$NON-NLS-1$
		if (remotePort.length() > 0) {
			tempLongNumber = (Long.parseLong(remotePort));
			event.addExtendedDataElementWithLongValue("Remote Port", tempLongNumber); //$NON-NLS-1$
		}
		if (remoteAddress.length() > 0)
			event.addExtendedDataElement(createStringEDE("Remote Address", remoteAddress)); //$NON-NLS-1$
		if (logicalUnitOfWork.length() > 0)
			event.addExtendedDataElement(createStringEDE("Logical Unit of Work", logicalUnitOfWork)); //$NON-NLS-1$
		if (transactionIdentifier.length() > 0)
			event.addExtendedDataElement(createStringEDE("Transaction Identifier", transactionIdentifier)); //$NON-NLS-1$
	} // end method addExtendedDataElements

	private void parseLogRecord(CommonBaseEvent event) throws LogParserException {
		try {
			int i = 0;
			// Fixed-width column slicing. Offset i advances by each field's width, so widening or
			// reordering one field shifts every later field. The column numbers in the trailing
			// comments assume a 10-character sequence number. For Type 5, the 20-character
			// sequence number moves everything after it 10 columns to the right.
			entryLength = currentLine.substring(i, i + 5); // 1-5
			i = i + 5;

			// Type 5 uses 20-character sequence, count/RRN and commit cycle fields, while the
			// other types use 10-character ones.
			if (logType == LOG_TYPE_TYPE5) {
				sequenceNumber = currentLine.substring(i, i + 20); // 6-25
				i = i + 20;
			} else {
				sequenceNumber = currentLine.substring(i, i + 10); // 6-15
				i = i + 10;
			}
			journalCode = currentLine.substring(i, i + 1); // 16
			i++;
			journalEntryType = currentLine.substring(i, i + 2); // 17-18
			i = i + 2;
			// Types 1 and 2 hold a 6-character date and a 6-character time, joined into 12
			// characters to match dateFormat1 ("ddMMyyHHmmss"). Every other type, including an
			// unknown type, reads a single 26-character timestamp. After this step a Type 1 record
			// is at column 30 and a Type 3 record is at column 44.
			if (logType == LOG_TYPE_TYPE1 || logType == LOG_TYPE_TYPE2) {
				// Combine entryDate and entryTime fields into the same field, timeStamp, for Types 1 and 2.
				entryDate = currentLine.substring(i, i + 6); // 19-24
				i = i + 6;
				entryTime = currentLine.substring(i, i + 6); // 25-30
				i = i + 6;
				timeStamp = entryDate + entryTime;
			} else {
				timeStamp = currentLine.substring(i, i + 26); // 19-44
				i = i + 26;
			}
			jobName = currentLine.substring(i, i + 10); // 45-54
			i = i + 10;
			userName = currentLine.substring(i, i + 10); // 55-64
			i = i + 10;
			jobNumber = currentLine.substring(i, i + 6); // 65-70
			i = i + 6;
			programName = currentLine.substring(i, i + 10); // 71-80
			i = i + 10;
			// Only Type 5 has the program library name (10), ASP device name (10) and ASP number
			// (5) between the program name and the object name.
			if (logType == LOG_TYPE_TYPE5) {
				programLibraryName = currentLine.substring(i, i + 10);
				i = i + 10;
				programLibraryASPDeviceName = currentLine.substring(i, i + 10);
				i = i + 10;
				programLibraryASPNumber = currentLine.substring(i, i + 5);
				i = i + 5;
			}
			objectName = currentLine.substring(i, i + 10); // 81-90
			i = i + 10;
			objectLibrary = currentLine.substring(i, i + 10); // 91-100
			i = i + 10;
			memberName = currentLine.substring(i, i + 10); // 101-110
			i = i + 10;
			if (logType == LOG_TYPE_TYPE5) {
				count_or_RRN = currentLine.substring(i, i + 20);
				i = i + 20;
			} else {
				count_or_RRN = currentLine.substring(i, i + 10); // 111-120
				i = i + 10;
			}
			flag = currentLine.substring(i, i + 1); // 121
			i++;
			if (logType == LOG_TYPE_TYPE5) {
				commit_cycle_id = currentLine.substring(i, i + 20);
				i = i + 20;
			} else {
				commit_cycle_id = currentLine.substring(i, i + 10); // 122-131
				i = i + 10;
			}
			// User profile (10) and system name (8) exist in every type except Type 1.
			if (logType == LOG_TYPE_TYPE2 || logType == LOG_TYPE_TYPE3 || logType == LOG_TYPE_TYPE4
					|| logType == LOG_TYPE_TYPE5) {
				userProfile = currentLine.substring(i, i + 10);
				i = i + 10;
				systemName = currentLine.substring(i, i + 8);
				i = i + 8;
			}

			// Types 4 and 5 add a journal identifier (10), referential constraint (1) and trigger
			// (1) before the incomplete data flag.
			if (logType == LOG_TYPE_TYPE4 || logType == LOG_TYPE_TYPE5) {
				journalIdentifier = currentLine.substring(i, i + 10);
				i = i + 10;
				referentialConstraint = currentLine.substring(i, i + 1);
				i++;
				trigger = currentLine.substring(i, i + 1);
				i++;
			}
			incomplete_data = currentLine.substring(i, i + 1);
			i++;

			if (logType == LOG_TYPE_TYPE4 || logType == LOG_TYPE_TYPE5) {
				ignored_by_APYJRNCHG = currentLine.substring(i, i + 1);
				i++;
			}

			minimized_ESD = currentLine.substring(i, i + 1);
			i++;

			// The Type 5 tail is 1+20+10+10+10+5+5+8+16+1+5+46+39+140 = 316 characters, including
			// the 5 remote port columns.
			if (logType == LOG_TYPE_TYPE5) {
				objectIndicator = currentLine.substring(i, i + 1);
				i++;
				systemSequenceNumber = currentLine.substring(i, i + 20);
				i = i + 20;
				receiverName = currentLine.substring(i, i + 10);
				i = i + 10;
				receiverLibraryName = currentLine.substring(i, i + 10);
				i = i + 10;
				receiverLibraryASPDeviceName = currentLine.substring(i, i + 10);
				i = i + 10;
				receiverLibraryASPNumber = currentLine.substring(i, i + 5);
				i = i + 5;
				armNumber = currentLine.substring(i, i + 5);
				i = i + 5;
				threadIdentifier = currentLine.substring(i, i + 8);
				i = i + 8;
				threadIdentifierFormatted = currentLine.substring(i, i + 16);
				i = i + 16;
				addressFamily = currentLine.substring(i, i + 1);
				i++;

				// The 5 characters of the remote port are skipped, not parsed.
				i = i + 5;
				
				remoteAddress = currentLine.substring(i, i + 46);
				i = i + 46;
				logicalUnitOfWork = currentLine.substring(i, i + 39);
				i = i + 39;
				transactionIdentifier = currentLine.substring(i, i + 140);
				i = i + 140;
			}
			
			// The reserved width depends on the type: 6 for Type 1, 18 for Types 2 and 3, 5 for
			// Type 4 and 20 for Type 5. An unknown type reads no reserved field.
			if (logType == LOG_TYPE_TYPE1) {
				reserved = currentLine.substring(i, i + 6);
				i = i + 6;
			} else if (logType == LOG_TYPE_TYPE2 || logType == LOG_TYPE_TYPE3) {
				reserved = currentLine.substring(i, i + 18);
				i = i + 18;
			} else if (logType == LOG_TYPE_TYPE4) {
				reserved = currentLine.substring(i, i + 5);
				i = i + 5;
			} else if (logType == LOG_TYPE_TYPE5) {
				reserved = currentLine.substring(i, i + 20);
				i = i + 20;
			}

			// --- Do we have null value indicators?
			if (logType == LOG_TYPE_TYPE3 || logType == LOG_TYPE_TYPE4 || logType == LOG_TYPE_TYPE5) {
				String length_nvi_str = currentLine.substring(i, i + 2);
				byte[] length_nvi_bytes = length_nvi_str.getBytes();
				short b1 = length_nvi_bytes[0];
				short b2 = length_nvi_bytes[1];
				int length_nvi = 0;
				length_nvi <<= b2;
				length_nvi <<= b1;

				null_value_indicators = currentLine.substring(i, i + length_nvi);
				i = i + length_nvi;
			}

			entry_specific_data = currentLine.substring(i + 1);
			// Trimming has to happen after all slicing, because the offsets depend on the padded
			// widths. The null value indicators and entry specific data are left untrimmed.
			trimVariables(); // Strip surrounding spaces from most fields, leave some.
		} catch (Exception e) {
			// Slicing past the end of a short line throws StringIndexOutOfBoundsException. This is
			// reported here, and fields sliced so far keep their values.
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("OS400_QAUDJRN_JOURNAL_PARSER_ERROR_"), this.curLineNumber, currentLine); //$NON-NLS-1$ 
		} // end catch
	} // end parseLogRecord

	public String getName() {
		return "OS/400 QAUDJRN Journal Parser";
	}

	public String getVersion() {
		return "5.1.2";
	}

	/**
	 * The order matches the two layouts: the 26-character timestamp format first, then the Types 1
	 * and 2 date and time format.
	 */
	public String[] getDefaultDateFormats() {
		String[] result = { "yyyy-MM-dd-HH.mm.ss.SSS", "ddMMyyHHmmss" }; //$NON-NLS-1$ //$NON-NLS-2$
		return result;
	}

	/**
	 * A missing "log_type" entry selects Type 1. An unrecognised value leaves logType unchanged,
	 * which is LOG_TYPE_UNKNOWN on a fresh parser. In that case parseLogRecord takes the
	 * non-Type-1/2 paths: a 26-character timestamp, no user profile, no reserved field and no null
	 * value indicators.
	 */
	public void setConfiguration(Hashtable config) throws LogParserException {
		super.setConfiguration(config);

		String logTypeStr = (String) config.get("log_type"); //$NON-NLS-1$
		if (logTypeStr == null) // The config file does not specify a log type.
			logType = LOG_TYPE_TYPE1;
		else {
			if (logTypeStr.equals("Type1")) { //$NON-NLS-1$
				logType = LOG_TYPE_TYPE1;
			} else if (logTypeStr.equals("Type2")) { //$NON-NLS-1$
				logType = LOG_TYPE_TYPE2;
			} else if (logTypeStr.equals("Type3")) { //$NON-NLS-1$
				logType = LOG_TYPE_TYPE3;
			} else if (logTypeStr.equals("Type4")) { //$NON-NLS-1$
				logType = LOG_TYPE_TYPE4;
			} else if (logTypeStr.equals("Type5")) { //$NON-NLS-1$
				logType = LOG_TYPE_TYPE5;
			} // Don't set the LogType if the log_type field isn't valid.
		}
	}

	/*
	 * In the QAUDJRN journal a letter stands for the following: A	System accounting entry B	Integrated file system operation C
	 * Commitment control operation D	Database file operation E	Data area operation F	Database file member operation I
	 * Internal operation J	Journal or journal receiver operation L	License management M	Network management data O	Object oriented
	 * entry P	Performance tuning entry Q	Data queue operation R	Record level operation S	Distributed mail service for SNA
	 * distribution services (SNADS), network alerts, or mail server framework T	Audit trail entry U	User generated
	 */
	public String getJounalCodeDescription(char journalCode) {
		// Letters without a case, including lowercase ones, fall through and are returned
		// unchanged as their own description.
		switch (journalCode) {
		case 'A':
			return "System accounting entry"; //$NON-NLS-1$
		case 'B':
			return "Integrated file system operation"; //$NON-NLS-1$
		case 'C':
			return "Commitment control operation"; //$NON-NLS-1$
		case 'D':
			return "Database file operation"; //$NON-NLS-1$
		case 'E':
			return "Data area operation"; //$NON-NLS-1$
		case 'F':
			return "Database file member operation"; //$NON-NLS-1$
		case 'I':
			return "Internal operation"; //$NON-NLS-1$
		case 'J':
			return "Journal or journal receiver operation"; //$NON-NLS-1$
		case 'L':
			return "License management"; //$NON-NLS-1$
		case 'M':
			return "Network management data"; //$NON-NLS-1$
		case 'O':
			return "Object oriented entry"; //$NON-NLS-1$
		case 'P':
			return "Performance tuning entry"; //$NON-NLS-1$
		case 'Q':
			return "Data queue operation"; //$NON-NLS-1$
		case 'R':
			return "Record level operation"; //$NON-NLS-1$
		case 'S':
			return "Distributed mail service for SNA distribution services (SNADS), network alerts, or mail server framework";//$NON-NLS-1$
		case 'T':
			return "Audit trail entry"; //$NON-NLS-1$
		case 'U':
			return "User generated"; //$NON-NLS-1$
		}
		return "" + journalCode; //$NON-NLS-1$
	}

	/*
	 * Trims all parsed fields except the null value indicators and the entry
	 * specific data, which are kept untrimmed.
	 */
	public void trimVariables() {
		entryLength = entryLength.trim();
		sequenceNumber = sequenceNumber.trim();
		journalCode = journalCode.trim();
		journalEntryType = journalEntryType.trim();
		entryDate = entryDate.trim();
		entryTime = entryTime.trim();
		timeStamp = timeStamp.trim(); 
		jobName = jobName.trim();
		userName = userName.trim();
		jobNumber = jobNumber.trim();
		programName = programName.trim();
		programLibraryName = programLibraryName.trim();
		programLibraryASPDeviceName = programLibraryASPDeviceName.trim();
		programLibraryASPNumber = programLibraryASPNumber.trim();
		objectName = objectName.trim();
		objectLibrary = objectLibrary.trim();
		memberName = memberName.trim();
		count_or_RRN = count_or_RRN.trim();
		flag = flag.trim();
		commit_cycle_id = commit_cycle_id.trim();
		userProfile = userProfile.trim();
		systemName = systemName.trim();
		journalIdentifier = journalIdentifier.trim();
		referentialConstraint = referentialConstraint.trim();
		trigger = trigger.trim();
		incomplete_data = incomplete_data.trim();
		ignored_by_APYJRNCHG = ignored_by_APYJRNCHG.trim();
		minimized_ESD = minimized_ESD.trim();
		objectIndicator = objectIndicator.trim();
		systemSequenceNumber = systemSequenceNumber.trim();
		receiverName = receiverName.trim();
		receiverLibraryName = receiverLibraryName.trim();
		receiverLibraryASPDeviceName = receiverLibraryASPDeviceName.trim();
		receiverLibraryASPNumber = receiverLibraryASPNumber.trim();
		armNumber = armNumber.trim();
		threadIdentifier = threadIdentifier.trim();
		threadIdentifierFormatted = threadIdentifierFormatted.trim();
		addressFamily = addressFamily.trim();
		remotePort = remotePort.trim();
		remoteAddress = remoteAddress.trim();
		logicalUnitOfWork = logicalUnitOfWork.trim();
		transactionIdentifier = transactionIdentifier.trim();
		reserved = reserved.trim();
	}
} // end OS400QAUDJRNJournalParser class
