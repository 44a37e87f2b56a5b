/*
 * Turns a z/OS GTF trace listing, read line by line, into batches of CommonBaseEvent objects.
 * preParse must run first, because it fills the record-start prefixes, the extended-data key list
 * and the key/value map that the other methods read. parseNext gathers lines into one record until
 * isRecordStart reports a new one. It then hands the gathered text to parseLogMessage, which fills
 * instance fields: the message, named extended data, system name, creation time and the key/value
 * map. createCBEMessage copies those fields into an event and resets the named ones, and
 * clearFields empties the map, so the parse, build, clear order must be kept for each record.
 */
package com.ibm.etools.logging.parsers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.MonitoringParser;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class ZOSGtfTraceLogParser extends MonitoringParser
{
	/**
	 * Reset by parseLogMessage for each record to a fixed default and replaced only when a GMT
	 * token is found; createCBEMessage copies it into the event.
	 */
	private String creationTime = "";
	/**
	 * Starts as "" rather than null, so the first parseNext call skips its initial read; it
	 * becomes null once readALine reports end of input.
	 */
	private String currentLine = "";
	/**
	 * Text of the record being gathered, with its lines joined by "\n"; it is set to null after
	 * the last record is flushed.
	 */
	private String logMessage = "";
	/**
	 * Prefixes that mark the first line of a trace record; filled by preParse.
	 */
	private Vector traceRecordIdentifiers;
	/**
	 * True while inside a collection-options or display-options record, so every line is a
	 * continuation until a tracing-environment line clears it.
	 */
	private boolean skipRecordIdentifiers = false;
	/**
	 * Cleared once the print-log header has been parsed; from then on parseNext drops repeated
	 * header and underline lines.
	 */
	private boolean isFirstLine = true;

	/**
	 * The named values below are filled by parseLogMessage for the special record kinds and reset
	 * to "" by createCBEMessage once copied, so they never carry over into the next event.
	 */
	private String cbeMessage = "";
	/**
	 * Unlike the other fields, systemName and locationType persist across records: the first
	 * record seeds them from the local host, and a tracing-environment record replaces them.
	 */
	private String systemName = "";
	private String locationType = "Unknown";
	private String extendedDataUserName = "";
	private String extendedDataRelease = "";
	private String extendedDataFMID = "";
	private String extendedDataCpuModel = "";
	private String extendedDataVersion = "";
	private String extendedDataSerialNo = "";
	private String extendedDataCollectionOptions = "";
	private String extendedDataDisplayOptions = "";
	/**
	 * Key to value pairs from a regular record; created in preParse and emptied by clearFields
	 * after each event.
	 */
	private HashMap extendedDataHashMap;
	/**
	 * Tokens that act as keys in regular records; matched exactly with contains, so repeated
	 * entries have no effect.
	 */
	private Vector extendedDataIdentifiers;
	
	/**
	 * Fills the inherited messages array with up to MessageArraySize events and returns it, or
	 * returns null after setEndOfFile once no events remain. A record ends only when the next one
	 * starts, so each gathered record is flushed on seeing the following start line, and the final
	 * one is flushed at end of input.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		arrayIndex = 0;
		messages[arrayIndex] = null;
		try{
			// currentLine is null here only when an earlier call already reached end of input.
			if (currentLine == null){
				currentLine = readALine();
			}

			while (currentLine != null){
				//parse a line to create a cbe
				currentLine = readALine();

				if (currentLine != null){
					if (isRecordStart(currentLine)){
						// The first start line only opens a record, since nothing has been
						// gathered yet to flush.
						if (logMessage == null || (logMessage.length() == 0)){
							logMessage = currentLine;
						}
						else{
							// Parsing must come before createCBEMessage, which reads the fields
							// parseLogMessage sets, and clearFields must follow it so map keys do
							// not carry into the next record. Existing array slots are reused and
							// created only when empty.
							parseLogMessage();
							if (messages[arrayIndex] == null) 
								messages[arrayIndex] = eventFactory.createCommonBaseEvent();
							createCBEMessage(messages[arrayIndex]);
							clearFields();
							logMessage = currentLine;
							// arrayIndex counts events in this batch only, while recordCount keeps
							// counting across calls.
							arrayIndex++;
							recordCount++;
						}

					}
					else{
						// The > 0 test ignores matches at column 0. Before the header has been
						// parsed, such lines are still appended, so the first header stays part of
						// the first record.
						if (((currentLine.indexOf("PRINT LOG FOR USER") > 0) || (currentLine.indexOf("_________________________________") > 0)) && (!isFirstLine)){
							// nothing to do
							// we dont want the strings at the top of the logs to be considered as part of the header
						}
						else{
							// Continuation lines are joined with "\n", which parseLogMessage
							// relies on to split off the first line of option records.
							logMessage = logMessage + "\n" + currentLine;
						}
					}
				}

				// A full batch is returned at once; the record still being gathered stays in
				// logMessage for the next call.
				if (arrayIndex == MessageArraySize){
					arrayIndex = 0;
					// Return array of CBEs
					return messages;
				}
			}

			// we've reached the end of the file
			if (curLineNumber == 0 || recordCount == 0)
				throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));

			// The error check just before runs ahead of this final flush, so its recordCount
			// covers only records flushed earlier. Setting logMessage to currentLine, which is
			// null here, marks the last record as done, so a later call goes straight to end of
			// file.
			if (currentLine == null && logMessage != null && logMessage.length() > 0){
				// We have to parse the last record!
				parseLogMessage();
				if (messages[arrayIndex] == null) messages[arrayIndex] = eventFactory.createCommonBaseEvent();
				createCBEMessage(messages[arrayIndex]);
				clearFields();
				logMessage = currentLine;
				arrayIndex++;
				recordCount++;
			}
		}
		catch (Exception e){
			// Every failure inside the try, including the LogParserException thrown for empty
			// input, is replaced by this same generic parser error.
			throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
		}

		// If the current index is at 0   
		if (arrayIndex == 0){

			// Signal that we're at the end of the file
			setEndOfFile();
			// null, not an empty array, signals that no more events exist.
			return null;
		}

		// Set the remaining entries in the list to null 
		for (int i = arrayIndex; i < MessageArraySize; i++){

			// Clears slots left over from an earlier full batch so their events are not returned
			// again.
			messages[i] = null;
		}

		// Return array of CBEs 
		return messages;

	}

	/**
	 * Clear out the list of extended data values.
	 * 
	 */
	private void clearFields(){

		// Only the map is emptied here; the named extended-data fields and cbeMessage are reset
		// inside createCBEMessage as each one is copied.
		extendedDataHashMap.clear();

	}

	/**
	 * Create the CBE;  add the extended data elements
	 * 
	 * @param cbe    The CBE to initialize
	 * 
	 */
	private void createCBEMessage(CommonBaseEvent cbe) throws LogParserException {
		String key;
		String value;

		Situation cbeSituation = null;

		try{

			// init comes first because parseNext reuses event objects from earlier batches; the
			// event then gets a new id, this record's creationTime and an empty message id.
			cbe.init();
			cbe.setGlobalInstanceId(Guid.generate());
			cbe.setCreationTime(creationTime);

			//set the msgid
			cbe.setMsgDataElement(eventFactory.createMsgDataElement() );	 
			cbe.getMsgDataElement().init();
			cbe.getMsgDataElement().setMsgId("");	    

			//set the component ID
			ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
			// The source component is fixed except for its location, which comes from systemName
			// and locationType as carried over from earlier records.
			sourceComponentId.setComponent("z/OS");
			sourceComponentId.setComponentIdType("ProductName");
			sourceComponentId.setComponentType("IBMMVS");
			sourceComponentId.setSubComponent("Unknown");
			sourceComponentId.setLocation(systemName);
			sourceComponentId.setLocationType(locationType);
			cbe.setSourceComponentId(sourceComponentId);

			// Each named value becomes an extended data element only when non-empty and is reset
			// right after, so a field set by one record never repeats on the next event.
			if (cbeMessage.length() > 0) {
				cbe.setMsg(cbeMessage);
				cbeMessage = "";
			}

			if (extendedDataUserName.length() > 0){
				cbe.addExtendedDataElement(createStringEDE("User Name", extendedDataUserName));
				extendedDataUserName = "";	    		
			}
			if (extendedDataRelease.length() > 0){
				cbe.addExtendedDataElement(createStringEDE("Release", extendedDataRelease));
				extendedDataRelease = "";	    		
			}
			if (extendedDataFMID.length() > 0){
				cbe.addExtendedDataElement(createStringEDE("FMID", extendedDataFMID));
				extendedDataFMID = "";	    		
			}
			if (extendedDataCpuModel.length() > 0){
				cbe.addExtendedDataElement(createStringEDE("CPU Model", extendedDataCpuModel));
				extendedDataCpuModel= "";	    		
			}
			if (extendedDataVersion.length() > 0){
				cbe.addExtendedDataElement(createStringEDE("Version", extendedDataVersion));
				extendedDataVersion = "";	    		
			}
			if (extendedDataSerialNo.length() > 0){
				cbe.addExtendedDataElement(createStringEDE("Serial No.", extendedDataSerialNo));
				extendedDataSerialNo = "";	    		
			}
			if (extendedDataCollectionOptions.length() > 0){
				cbe.addExtendedDataElement(createStringEDE("Collection Options", extendedDataCollectionOptions));
				extendedDataCollectionOptions = "";	    		
			}
			if (extendedDataDisplayOptions.length() > 0){
				cbe.addExtendedDataElement(createStringEDE("Display Options", extendedDataDisplayOptions));
				extendedDataDisplayOptions = "";	    		
			}

			// Map entries are added in HashMap iteration order, not the order they appeared in the
			// line; empty values are skipped.
			Set keySet = extendedDataHashMap.keySet();
			Iterator keyIterator = keySet.iterator();
			while (keyIterator.hasNext()){
				key = (String)keyIterator.next();
				value = (String) extendedDataHashMap.get(key);
				if (value.length() > 0){
					cbe.addExtendedDataElement(createStringEDE(key, value));
					value = "";	    		
				}
			}

			//set the situation
			cbeSituation = eventFactory.createSituation();
			// Every event gets the same report situation, with INTERNAL scope and TRACE category.
			cbeSituation.setCategoryName("ReportSituation");
			ReportSituation reportSituation = eventFactory.createReportSituation();
			reportSituation.setReasoningScope("INTERNAL");
			reportSituation.setReportCategory("TRACE");
			cbeSituation.setSituationType(reportSituation);
			cbe.setSituation(cbeSituation);
		}
		catch(Exception e){
			// Any failure while building the event is reported as a CBE error rather than a parse
			// error.
			throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"));    		
		}
	}

	/**
	 * Break the current log message down into fields using the spaces as separators
	 * and store the field key names and values in the extended data hash map.
	 *  
	 */
	private void parseLogMessage() throws LogParserException {
		int userIndex = 0;
		int indexOfSpace = 0;
		int tracingEnvIndex = 0;
		int indexOfCollectionOptions = 0;
		int indexOfLostTime = 0;
		int indexOfLostEvents = 0;
		int indexOfDisplayOptions = 0;
		StringBuffer sb;
		StringTokenizer stringTokenizer;
		String token = "";
		String value = "";
		int indexOfNewLine = 0;
		int indexOfHyphen = 0;
		String recordTime;
		String Temptoken = "";


		try {

			// Only a regular record with a GMT token replaces this value, so header, environment,
			// option and lost-data records keep it.
			creationTime = "0001-01-01T00:00:00.000000+00:00";


			// The first record falls back to the local host identity; later records keep whatever
			// systemName already holds.
			if (systemName.length() == 0){
				systemName = localHostId;
				locationType = localHostIdFormat;
			}

			// if this is the log header record:
			userIndex = logMessage.indexOf("PRINT LOG FOR USER");
			// For a header record, the user ID follows the 18-character marker and one space, so
			// userIndex + 19 is its first character. For " PRINT LOG FOR USER ABC X", the marker
			// is at 1, userIndex becomes 20 and the next space is at 23, so substring(19, 23)
			// trimmed gives "ABC". With no space after the ID, the user name stays empty. A marker
			// at index 0 fails the > 0 test and falls through to the other checks.
			if (userIndex > 0){
				// Extract the user ID from the line 
				userIndex += 19;
				isFirstLine = false;
				indexOfSpace = logMessage.indexOf(" ", userIndex);
				//extract the text between userIndex and indexOfSpace

				if (indexOfSpace >= 0){
					extendedDataUserName = logMessage.substring(userIndex - 1, indexOfSpace);
					extendedDataUserName = extendedDataUserName.trim();
					
				}
				return;// no need to do anything else

			}
			else{
				tracingEnvIndex = logMessage.indexOf("GTF TRACING ENVIRONMENT");
				// In a tracing-environment record, labels are found as space-separated tokens and
				// the token after each label is taken as its value; two-word labels such as System
				// Name: and CPU Model: skip their second word first. Tokens split on spaces only,
				// so a line break stays inside a token. A label that is the last token makes
				// nextToken throw, which surfaces as the parser error below.
				if (tracingEnvIndex >= 0){
					// If this is a "GTF Tracing Environment" record..
					cbeMessage = "GTF TRACING ENVIRONMENT";

					stringTokenizer = new StringTokenizer(logMessage, " " , false);
					while (stringTokenizer.hasMoreTokens()){
						token = stringTokenizer.nextToken();
						if (token.equals("Release:")){
							extendedDataRelease = stringTokenizer.nextToken();
						}
						else if (token.equals("FMID:")){
							extendedDataFMID = stringTokenizer.nextToken();
						}
						else if (token.equals("System")){
							token = stringTokenizer.nextToken(); // should be "Name:"
							systemName = stringTokenizer.nextToken();
							// Unlike the other values, the system name is kept for all following
							// records, and the location is then marked as a host name.
							locationType = "Hostname";
						}
						else if (token.equals("CPU")){
							token = stringTokenizer.nextToken(); // should be "Model:"
							extendedDataCpuModel = stringTokenizer.nextToken();
						}
						else if (token.equals("Version:")){
							extendedDataVersion = stringTokenizer.nextToken();
						}
						else if (token.equals("Serial")){
							// should be "No.:"
							token = stringTokenizer.nextToken(); 
							// got the serial no
							extendedDataSerialNo = stringTokenizer.nextToken();
						}

					}

					return;// no need to do anything else
				}
				else{
					indexOfCollectionOptions = logMessage.indexOf("GTF DATA COLLECTION OPTIONS IN EFFECT");
					if (indexOfCollectionOptions >= 0){
						// collection options is a multi-line record; 
						// The first line is "GTF DATA COLLECTION OPTIONS IN EFFECT", then the following lines have the options

						// So get everything after the first line
						cbeMessage = "GTF DATA COLLECTION OPTIONS IN EFFECT";
						// The option lines after the first line break become one trimmed value. A
						// single-line record makes indexOf return -1 and substring throw, which
						// surfaces as the parser error below.
						indexOfNewLine = logMessage.indexOf("\n");

						extendedDataCollectionOptions = logMessage.substring(indexOfNewLine);
						extendedDataCollectionOptions = extendedDataCollectionOptions.trim();
						return;
					}
					else{
						indexOfDisplayOptions = logMessage.indexOf("GTFTRACE DISPLAY OPTIONS IN EFFECT");
						if (indexOfDisplayOptions >= 0){
							// Display options is a multi-line record; 
							// The first line is "GTFTRACE DISPLAY OPTIONS IN EFFECT", then the following lines have the options

							// So get everything after the first line
							cbeMessage = "GTFTRACE DISPLAY OPTIONS IN EFFECT";
							// Same extraction as for collection options: everything after the
							// first line break, trimmed, with the same failure on a single-line
							// record.
							indexOfNewLine = logMessage.indexOf("\n");

							extendedDataDisplayOptions = logMessage.substring(indexOfNewLine);
							extendedDataDisplayOptions = extendedDataDisplayOptions.trim();
							return;
						}
						else{
							indexOfLostTime = logMessage.indexOf("ONE TRACE BUFFER LOST TIME");
							// Lost-time and lost-events records have no fields to extract; their
							// whole text, line breaks included, becomes the message.
							if (indexOfLostTime >= 0){
								// use the whole record as the message
								cbeMessage = logMessage;
								return;
							}
							else{
								indexOfLostEvents = logMessage.indexOf("LOST EVENTS TOTAL");
								if (indexOfLostEvents >= 0){
									// use the whole record as the message
									cbeMessage = logMessage;
									return;
								}
							}
						}
					}
				}
			}

			// if we get here, we've got a "regular" record:
			logMessage = logMessage.trim();

			// Same trimming sequence as isRecordStart, so tokenizing begins at the record
			// identifier that marked the start.
			logMessage = LogParserUtilities.trimCharLeft(logMessage, '1');
			logMessage = LogParserUtilities.trimCharLeft(logMessage, '0');
			logMessage = LogParserUtilities.trimCharLeft(logMessage, '-');		
			logMessage = LogParserUtilities.trimCharLeft(logMessage, '+');
			logMessage = logMessage.trim();

			stringTokenizer = new StringTokenizer(logMessage, " " , false);

			token = "";
			value = "";
			Temptoken = "";

			// Tokens before the first GMT token form key/value pairs: a token in
			// extendedDataIdentifiers becomes the current key and the next token its value, and
			// any other token is appended to the current value with a space. The map is updated on
			// every step, so a later token extends the stored value. For "SVC ASCB.... 00FA XY
			// CPU..... 0001", "SVC" is not a key and is dropped, ASCB.... maps to "00FA XY" and
			// CPU..... maps to "0001". A repeated key replaces its earlier value.
			while (stringTokenizer.hasMoreTokens()){
				Temptoken = stringTokenizer.nextToken();
				if (Temptoken.startsWith("GMT")){
					break;					
				}

				if (extendedDataIdentifiers.contains(Temptoken)){
					token = Temptoken;
					// A key as the last token makes nextToken throw; a key right before the GMT
					// token takes that token as its value, so no time is picked up for that
					// record.
					value = stringTokenizer.nextToken();
				}
				else{
					sb = new StringBuffer(value);
					sb.append(" ");
					sb.append(Temptoken);
					value = sb.toString();
				}
				if (token.length() > 0){
					extendedDataHashMap.put(token, value);
				}
			}

			// The GMT token and the one after it are joined, and everything after the first hyphen
			// goes to convertToCBEDate. "GMT-MM/DD/YYYY hh:mm:ss" gives "MM/DD/YYYY hh:mm:ss" and
			// then "YYYY-MM-DDThh:mm:ssZ". With no hyphen, indexOf gives -1 and the whole joined
			// text is passed on.
			if (Temptoken.startsWith("GMT")){ 
				sb = new StringBuffer(Temptoken);
				sb.append(" ");
				sb.append(stringTokenizer.nextToken());

				Temptoken = sb.toString();
				indexOfHyphen = Temptoken.indexOf("-");
				recordTime = Temptoken.substring(indexOfHyphen + 1);
				creationTime = convertToCBEDate(recordTime);
			}

			return;

		}catch (Exception e){
			// Any failure, including a NoSuchElementException from a missing value token or a
			// malformed date, becomes this parser error.
			throw new LogParserException(ParserUtilities.getResourceString("MVS_LOG_PARSER_ERROR_"));
		}
	}

	/**
	 * Determine if the logLine argument indicates beginning of a new
	 * trace record (return value of <b>true</b>) or a continuation of
	 * a trace record begun in an earlier call.
	 *
	 * @param logLine   The line of text to test.
	 * @return          <b>true</b> indicates a new Record, <b>false</b> indicates continuation.
	 *
	 */
	private boolean isRecordStart(String logLine) {

		int displayOptions;
		int collectionOptions;

		// the display options and collection options records don't have any ID's on them, 
		// but since they have multiple lines, we want to skip over all but the first line of these records
		displayOptions = logLine.indexOf("GTFTRACE DISPLAY OPTIONS IN EFFECT");
		collectionOptions = logLine.indexOf("GTF DATA COLLECTION OPTIONS IN EFFECT");

		// Option records start with a line carrying their title; setting the flag makes every
		// following line a continuation, since their option lines carry no identifier.
		if (displayOptions >= 0 || collectionOptions >= 0){
			skipRecordIdentifiers = true;
			return true;
		}

		// this is the beginning of a new GTF environment, so we're no longer skipping 
		if (logLine.indexOf("GTF TRACING ENVIRONMENT")>=0){
			skipRecordIdentifiers = false;
			return true;
		}

		// if we're skipping the record identifiers, we are inside a collection or display options record,
		// so the line is a continuation of that record
		if (skipRecordIdentifiers){
			return false;
		}
		else{
			//search for the record identifier in the logLine string.

			// if there is leading white space, trim it then trim the white space after removing the leading spaces
			logLine = logLine.trim();

			// trim any leading "1", "0", "+", and  "-" chars
			logLine = LogParserUtilities.trimCharLeft(logLine, '1');
			logLine = LogParserUtilities.trimCharLeft(logLine, '0');
			logLine = LogParserUtilities.trimCharLeft(logLine, '-');		
			logLine = LogParserUtilities.trimCharLeft(logLine, '+');

			// then trim the white space
			logLine = logLine.trim();

			String recordIdentifier = "";

			int recordIdentifierTypes = traceRecordIdentifiers.size();

			// This is a prefix match, so a trimmed line starting "IOX" already matches "IO". The
			// trimming above affects only this test, because the caller keeps the untrimmed line.
			for (int x = 0; x < recordIdentifierTypes; x++){
				recordIdentifier = (String) traceRecordIdentifiers.elementAt(x);
				if (logLine.startsWith(recordIdentifier)){
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Returns the name of this parser.
	 * @return The name of this parser.
	 */
	public String getName(){
		return "z/OS GTF Trace Log";
	}

	/**
	 * Returns the version of this parser.
	 * @return The version of this parser.
	 */
	public String getVersion(){
		return "FF";
	}


	/**
	 * Pre-process the log file and set up the lists of trace record
	 * identifiers and extended data identifiers.
	 * @exception LogParserException The log file could not be pre-processed.
	 *
	 * @see Parser#preParse
	 */
	public void preParse() throws LogParserException {

		// The superclass setup runs first. The lists and map below must exist before parseNext
		// runs, or their first use fails and parseNext reports its generic error.
		super.preParse();		
		// These are compared with startsWith in isRecordStart after leading characters are
		// trimmed, so they act as line prefixes.
		traceRecordIdentifiers = new Vector();
		traceRecordIdentifiers.addElement("CCW");
		traceRecordIdentifiers.addElement("CSCH");
		traceRecordIdentifiers.addElement("DSP");
		traceRecordIdentifiers.addElement("EOS");
		traceRecordIdentifiers.addElement("EXT");
		traceRecordIdentifiers.addElement("FRR");
		traceRecordIdentifiers.addElement("HEXFORMAT");
		traceRecordIdentifiers.addElement("HSCH");
		traceRecordIdentifiers.addElement("IO");
		traceRecordIdentifiers.addElement("IOX");
		traceRecordIdentifiers.addElement("LSR");
		traceRecordIdentifiers.addElement("MSCH");
		traceRecordIdentifiers.addElement("PCI");
		traceRecordIdentifiers.addElement("PGM");
		traceRecordIdentifiers.addElement("PI");
		traceRecordIdentifiers.addElement("RNIO");
		traceRecordIdentifiers.addElement("RSCH");
		traceRecordIdentifiers.addElement("SDSP");
		traceRecordIdentifiers.addElement("SLIP");
		traceRecordIdentifiers.addElement("SRB");
		traceRecordIdentifiers.addElement("SRM");
		traceRecordIdentifiers.addElement("SSCH");
		traceRecordIdentifiers.addElement("STAE");
		traceRecordIdentifiers.addElement("SUBSYS");
		traceRecordIdentifiers.addElement("SVC");
		traceRecordIdentifiers.addElement("SYSTEM");
		traceRecordIdentifiers.addElement("USR");
		traceRecordIdentifiers.addElement("****");

		extendedDataHashMap = new HashMap();
		// These are compared by exact token equality in parseLogMessage, so the dots must match
		// the token as it appears; repeated entries are harmless because only contains is used.
		extendedDataIdentifiers = new Vector();
		extendedDataIdentifiers.addElement("EXT");
		extendedDataIdentifiers.addElement("SVC.....");
		extendedDataIdentifiers.addElement("EXT.....");
		extendedDataIdentifiers.addElement("ASCB....");
		extendedDataIdentifiers.addElement("CPU.....");
		extendedDataIdentifiers.addElement("PSW.....");
		extendedDataIdentifiers.addElement("ccc-TCB.");
		extendedDataIdentifiers.addElement("JOBN....");
		extendedDataIdentifiers.addElement("OLD-PSW.");
		extendedDataIdentifiers.addElement("TCB.....");
		extendedDataIdentifiers.addElement("PLIST...");
		extendedDataIdentifiers.addElement("TQE" );
		extendedDataIdentifiers.addElement("FLAGS...");
		extendedDataIdentifiers.addElement("EXTADDR.");
		extendedDataIdentifiers.addElement("PARM....");
		extendedDataIdentifiers.addElement("SIG-CPU.");
		extendedDataIdentifiers.addElement("CCW" );
		extendedDataIdentifiers.addElement("FORMAT" );
		extendedDataIdentifiers.addElement("DEV.....");
		extendedDataIdentifiers.addElement("IDAW" );
		extendedDataIdentifiers.addElement("IOSB" );
		extendedDataIdentifiers.addElement("EWAx" );
		extendedDataIdentifiers.addElement("CSCH....");
		extendedDataIdentifiers.addElement("CPUID...");
		extendedDataIdentifiers.addElement("SFLS....");
		extendedDataIdentifiers.addElement("SID.....");
		extendedDataIdentifiers.addElement("CC......");
		extendedDataIdentifiers.addElement("DVRID...");
		extendedDataIdentifiers.addElement("ARDID...");
		extendedDataIdentifiers.addElement("IOSLVL..");
		extendedDataIdentifiers.addElement("UCBLVL..");
		extendedDataIdentifiers.addElement("UCBWGT..");
		extendedDataIdentifiers.addElement("BASE....");
		extendedDataIdentifiers.addElement("HSCH....");
		extendedDataIdentifiers.addElement("R15.....");
		extendedDataIdentifiers.addElement("R0......");
		extendedDataIdentifiers.addElement("R1......");
		extendedDataIdentifiers.addElement("DSP-PSW.");
		extendedDataIdentifiers.addElement("MODN....");
		extendedDataIdentifiers.addElement("DSP-PSW.");
		extendedDataIdentifiers.addElement("EOS.....");
		extendedDataIdentifiers.addElement("IRB.....");
		extendedDataIdentifiers.addElement("SENSE...");
		extendedDataIdentifiers.addElement("FLA.....");
		extendedDataIdentifiers.addElement("OPT.....");
		extendedDataIdentifiers.addElement("CS......");
		extendedDataIdentifiers.addElement("IRB.....");
		extendedDataIdentifiers.addElement("IO......");
		extendedDataIdentifiers.addElement("PCI.....");
		extendedDataIdentifiers.addElement("FLG1....");
		extendedDataIdentifiers.addElement("FLG2....");
		extendedDataIdentifiers.addElement("RETRY...");
		extendedDataIdentifiers.addElement("RTCA....");
		extendedDataIdentifiers.addElement("NAME....");
		extendedDataIdentifiers.addElement("ABCC....");
		extendedDataIdentifiers.addElement("ERRT....");
		extendedDataIdentifiers.addElement("FLG.....");
		extendedDataIdentifiers.addElement("RC......");
		extendedDataIdentifiers.addElement("RTRY....");
		extendedDataIdentifiers.addElement("AID" );
		extendedDataIdentifiers.addElement("FID" );
		extendedDataIdentifiers.addElement("EID" );
		extendedDataIdentifiers.addElement("IOX....");
		extendedDataIdentifiers.addElement("DEVN....");
		extendedDataIdentifiers.addElement("SID.....");
		extendedDataIdentifiers.addElement("DRID....");
		extendedDataIdentifiers.addElement("TVSN....");
		extendedDataIdentifiers.addElement("ECNO....");
		extendedDataIdentifiers.addElement("DVCLS...");
		extendedDataIdentifiers.addElement("DSTAT...");
		extendedDataIdentifiers.addElement("AERRC...");
		extendedDataIdentifiers.addElement("FLAG0...");
		extendedDataIdentifiers.addElement("VOLSER..");
		extendedDataIdentifiers.addElement("UCBTYP..");
		extendedDataIdentifiers.addElement("DSNAME..");
		extendedDataIdentifiers.addElement("NSSCH...");
		extendedDataIdentifiers.addElement("DSSCH...");
		extendedDataIdentifiers.addElement("SDCON...");
		extendedDataIdentifiers.addElement("SRPEN...");
		extendedDataIdentifiers.addElement("SDISC...");
		extendedDataIdentifiers.addElement("SCUQU...");
		extendedDataIdentifiers.addElement("IODTS...");
		extendedDataIdentifiers.addElement("AONLY...");
		extendedDataIdentifiers.addElement("SQNO....");
		extendedDataIdentifiers.addElement("FGS1....");
		extendedDataIdentifiers.addElement("FGS2....");
		extendedDataIdentifiers.addElement("RCNT....");
		extendedDataIdentifiers.addElement("BLKR....");
		extendedDataIdentifiers.addElement("BLKW....");
		extendedDataIdentifiers.addElement("BTRD....");
		extendedDataIdentifiers.addElement("BTWR....");
		extendedDataIdentifiers.addElement("DCHN....");
		extendedDataIdentifiers.addElement("CCHN....");
		extendedDataIdentifiers.addElement("DEGA....");
		extendedDataIdentifiers.addElement("DEGE....");
		extendedDataIdentifiers.addElement("DEEE....");
		extendedDataIdentifiers.addElement("SEEKLOCC");
		extendedDataIdentifiers.addElement("CCHHR...");
		extendedDataIdentifiers.addElement("TCB.....");
		extendedDataIdentifiers.addElement("LSR-PSW.");
		extendedDataIdentifiers.addElement("MSCH....");
		extendedDataIdentifiers.addElement("SID.....");
		extendedDataIdentifiers.addElement("OPT.....");
		extendedDataIdentifiers.addElement("IOSLVL..");
		extendedDataIdentifiers.addElement("OPT2....");
		extendedDataIdentifiers.addElement("SCHIB1..");
		extendedDataIdentifiers.addElement("UCBLVL..");
		extendedDataIdentifiers.addElement("SCHIB2..");
		extendedDataIdentifiers.addElement("UCBWGT..");
		extendedDataIdentifiers.addElement("CODE....");
		extendedDataIdentifiers.addElement("VPA.....");
		extendedDataIdentifiers.addElement("PGM.....");
		extendedDataIdentifiers.addElement("VPA.....");
		extendedDataIdentifiers.addElement("MODN....");
		extendedDataIdentifiers.addElement("R0......");
		extendedDataIdentifiers.addElement("R1......");
		extendedDataIdentifiers.addElement("R2......");
		extendedDataIdentifiers.addElement("R3......");
		extendedDataIdentifiers.addElement("R4......");
		extendedDataIdentifiers.addElement("R5......");
		extendedDataIdentifiers.addElement("R6......");
		extendedDataIdentifiers.addElement("R7......");
		extendedDataIdentifiers.addElement("R8......");
		extendedDataIdentifiers.addElement("R9......");
		extendedDataIdentifiers.addElement("R10.....");
		extendedDataIdentifiers.addElement("R11.....");
		extendedDataIdentifiers.addElement("R12.....");
		extendedDataIdentifiers.addElement("R13.....");
		extendedDataIdentifiers.addElement("R14.....");
		extendedDataIdentifiers.addElement("R15.....");
		extendedDataIdentifiers.addElement("JOB.....");
		extendedDataIdentifiers.addElement("IN......");
		extendedDataIdentifiers.addElement("OUT.....");
		extendedDataIdentifiers.addElement("RSCH....");
		extendedDataIdentifiers.addElement("RST.....");
		extendedDataIdentifiers.addElement("VST.....");
		extendedDataIdentifiers.addElement("DSID....");
		extendedDataIdentifiers.addElement("SEEKA...");
		extendedDataIdentifiers.addElement("GPMSK...");
		extendedDataIdentifiers.addElement("FMSK....");
		extendedDataIdentifiers.addElement("SLIP" );
		extendedDataIdentifiers.addElement("TID.....");
		extendedDataIdentifiers.addElement("ASID....");
		extendedDataIdentifiers.addElement("JSP.....");
		extendedDataIdentifiers.addElement("MFLG....");
		extendedDataIdentifiers.addElement("EFLG....");
		extendedDataIdentifiers.addElement("SFLG....");
		extendedDataIdentifiers.addElement("DAUN....");
		extendedDataIdentifiers.addElement("MODN....");
		extendedDataIdentifiers.addElement("OFFS....");
		extendedDataIdentifiers.addElement("IADR....");
		extendedDataIdentifiers.addElement("INS.....");
		extendedDataIdentifiers.addElement("EXSIAD..");
		extendedDataIdentifiers.addElement("EXSINS..");
		extendedDataIdentifiers.addElement("BRNGA...");
		extendedDataIdentifiers.addElement("BRNGD...");
		extendedDataIdentifiers.addElement("OPSW....");
		extendedDataIdentifiers.addElement("PIC/ILC.");
		extendedDataIdentifiers.addElement("PERC....");
		extendedDataIdentifiers.addElement("TYP.....");
		extendedDataIdentifiers.addElement("PKM.....");
		extendedDataIdentifiers.addElement("SASID...");
		extendedDataIdentifiers.addElement("AX......");
		extendedDataIdentifiers.addElement("PASID...");
		extendedDataIdentifiers.addElement("ASC.....");
		extendedDataIdentifiers.addElement("SA-SPACE" );
		extendedDataIdentifiers.addElement("GENERAL" );
		extendedDataIdentifiers.addElement("GPR" );
		extendedDataIdentifiers.addElement("ACCESS" );
		extendedDataIdentifiers.addElement("CNTLN...");
		extendedDataIdentifiers.addElement("SRB-PSW.");
		extendedDataIdentifiers.addElement("SRB.....");
		extendedDataIdentifiers.addElement("GPMSK...");
		extendedDataIdentifiers.addElement("OPT.....");
		extendedDataIdentifiers.addElement("FMSK....");
		extendedDataIdentifiers.addElement("ORB.....");
		extendedDataIdentifiers.addElement("RF......");
		extendedDataIdentifiers.addElement("TYCA....");
		extendedDataIdentifiers.addElement("ESTN....");
		extendedDataIdentifiers.addElement("ERR-PSW.");
		extendedDataIdentifiers.addElement("ABCC....");
		extendedDataIdentifiers.addElement("ERRT....");
		extendedDataIdentifiers.addElement("FLG.....");
		extendedDataIdentifiers.addElement("RC......");
		extendedDataIdentifiers.addElement("RTRY....");
		extendedDataIdentifiers.addElement("RTCA....");
		extendedDataIdentifiers.addElement("CODE....");
		extendedDataIdentifiers.addElement("JOBNAME.");
		extendedDataIdentifiers.addElement("ASCB" );
		extendedDataIdentifiers.addElement("JOBN" );
		extendedDataIdentifiers.addElement("JOB" );
		extendedDataIdentifiers.addElement("STEP" );
		extendedDataIdentifiers.addElement("TIOT" );
		extendedDataIdentifiers.addElement("ACB" );
		extendedDataIdentifiers.addElement("AMBL" );
		extendedDataIdentifiers.addElement("AMB" );
		extendedDataIdentifiers.addElement("AMDSB" );
		extendedDataIdentifiers.addElement("AMB" );
		extendedDataIdentifiers.addElement("AMDSB" );
		extendedDataIdentifiers.addElement("USRFE" );
		extendedDataIdentifiers.addElement("DCB" );
		extendedDataIdentifiers.addElement("WKAREA1" );
		extendedDataIdentifiers.addElement("WKAREA2" );
		extendedDataIdentifiers.addElement("WKAREA3" );
		extendedDataIdentifiers.addElement("WKAREA4" );
		extendedDataIdentifiers.addElement("WKAREA5" );
		extendedDataIdentifiers.addElement("WTG" );
	}

	/**
	 * @param recordDate  The date in the format "mm/dd/yyyy", followed by one separator character and the time
	 * @return      The time as a String in CommonBaseEvent format: yyyy-mm-ddT&lt;time&gt;Z
	 * 
	 */
	private String convertToCBEDate(String recordDate) throws LogParserException{
		String mm = "";
		String dd = "";
		String yyyy = "";
		String time = "";
		StringBuffer sb;
		try{
			// The month, day and year are read from fixed positions 0-1, 3-4 and 6-9, and the time
			// from 11 on; the separators at 2, 5 and 10 are not checked. Input shorter than 11
			// characters makes substring throw, which is reported as a parser error.
			mm = recordDate.substring(0, 2);
			dd = recordDate.substring(3, 5);
			yyyy = recordDate.substring(6, 10);
			time = recordDate.substring(11);
		}
		catch(Exception e){
			throw new LogParserException(ParserUtilities.getResourceString("MVS_LOG_PARSER_ERROR_"));
		}
		// The time part is copied unchanged and a Z suffix is appended, so the result is marked as
		// UTC without any offset conversion.
		sb = new StringBuffer(yyyy);
		sb.append('-');
		sb.append(mm);
		sb.append('-');
		sb.append(dd);
		sb.append('T');
		sb.append(time);
		sb.append('Z');
		return sb.toString();
	}
}
