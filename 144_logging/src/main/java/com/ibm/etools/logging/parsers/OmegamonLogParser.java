/*
 * Turns a line-oriented monitoring-server log into batches of CommonBaseEvent objects. parseNext
 * reads each line, runs the optional filter exit, clears the per-record fields, takes the
 * timestamp, and sends the line either to parseHeader (banner lines) or to parseRecord (ordinary
 * lines). createMessage then builds the event from the instance fields those methods filled. The
 * methods pass state only through these fields. newrecord is set to 1 when a line has already been
 * read ahead, which tells parseNext not to read again. A full batch is returned when arrayIndex
 * reaches MessageArraySize, and a final null marks end of input.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.MsgDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class OmegamonLogParser extends AbstractLogParser {

	/**
	 * Formatted creation time of the current record; when it stays null, createMessage falls back
	 * to getFormattedCreationTime(null).
	 */
	private String cbetime = null; 
	private String currentLine; 
	private StringBuffer messageString;
	private Situation situation;
	/**
	 * 0 means no situation, 1 start, 2 stop, 3 report; createMessage maps it through
	 * createSituation.
	 */
	private int situationcode;
	private short severe;
	/**
	 * Set to 1 once parseRecord has consumed a record's message line, so later lines only decide
	 * where the record ends.
	 */
	private int messageflag;
	/**
	 * 1 means currentLine already holds an unconsumed line, so parseNext must not read another one
	 * before handling it.
	 */
	private int newrecord;
	private String subcomponent;
	private String queryName;
	private String correlation;
	/**
	 * Filled from the "System Name" header key and used as the source component location;
	 * resetRecordBuffers leaves it and processID untouched, so they carry into later records.
	 */
	private String location;
	private String systemType;
	private String interfaceName;
	private String domainName;
	private String systemName;
	private String driverLevel;
	private String driver;
	private String processID;
	private String msgId;

	/**
	 * Parallel arrays of header pairs that splitRecord did not map to a named field; only the
	 * first headCount entries are meaningful.
	 */
	private String[] headerKeys;
	private String[] headerValues;
	private int headCount;


	public OmegamonLogParser(){
		messageString = new StringBuffer();
		currentLine = null;
		situation = null;
		situationcode = 0;
		severe = 0;
		messageflag = 0;
		newrecord = 0;
		subcomponent = null;
		correlation = null;
		location = null;
		systemType = null;
		interfaceName = null;
		domainName = null;
		systemName = null;
		driverLevel = null;
		driver = null;
		processID = null;
		msgId = null;
		headCount = 0;
		headerKeys = new String[100];
		headerValues = new String[100];
	}

	public String getName() {
		return "Omegamon CMSZOS Log Parser";
	}

	public String getVersion() {
		return "1.0";
	}


	/**
	 * Returns the default date/time format supported by this parser.
	 * The format is as per java.text.SimpleDateFormat.
	 * @see java.text.SimpleDateFormat
	 */
	public String[] getDefaultDateFormats() {
		 // Example: yyyy.DDD HH:mm:ss.SS
		String[] formats = {"yyyy.DDD HH:mm:ss", "yyyy.DDD HH:mm:ss.SS"};
		return formats;
	}


	/**
	 * Copies every record field into messages[arrayIndex], reusing the slot's event when one
	 * exists; both return paths yield 1, so parseNext always advances the index.
	 */
	private int createMessage() {
		try {
			if (messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}

			// Clears whatever a previous batch left in a reused event before filling it.
			messages[arrayIndex].init();

			messages[arrayIndex].setGlobalInstanceId(Guid.generate());

			if (cbetime != null) { 
				messages[arrayIndex].setCreationTime(cbetime);
			}else{
				messages[arrayIndex].setCreationTime(getFormattedCreationTime((String)null));
			}
			// Sequence Number
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(messages[arrayIndex].getCreationTime()));

			// Message
			if (messageString.length() > 1024) {
				// A message longer than 1024 characters keeps its first 1024 in msg, and the full
				// text goes into a "message" extended data element; a 1500-character message is
				// stored both ways.
				messages[arrayIndex].setMsg(messageString.substring(0,1024));
				//  overflow
				messages[arrayIndex].addExtendedDataElement(createStringEDE("message", messageString.toString()));
			} else {
				messages[arrayIndex].setMsg(messageString.toString());
			}			

			//  message ID
			if ( msgId != null && msgId != "" ) {
				// A message data element is attached only when getMessageLine picked out a usable
				// message id.
				messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
				MsgDataElement msgDataEle = messages[arrayIndex].getMsgDataElement();
				msgDataEle.init();
				msgDataEle.setMsgId(msgId);
			}		

			// severity	
			messages[arrayIndex].setSeverity(severe);

			//  correlator
			if (correlation != null)
				messages[arrayIndex].addExtendedDataElement(createStringEDE("CORRELATOR",correlation.trim()));

			//  system name
			if (systemName != null)
				messages[arrayIndex].addExtendedDataElement(createStringEDE("System Name",systemName.trim()));

			//  system type
			if (systemType != null)
				messages[arrayIndex].addExtendedDataElement(createStringEDE("System Type",systemType.trim()));

			//  interface name
			if (interfaceName != null)
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Interface Name",interfaceName.trim()));

			//  domain name
			if (domainName != null)
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Domain Name",domainName.trim()));

			//  driver level
			if (driverLevel != null)
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Driver",driverLevel.trim()));

			
			//  maintenance level
			if (driver != null)
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Maintenance Level",driver.trim()));			

			// Leftover header pairs are emitted in the order splitRecord stored them.
			for (int i=0; i<headCount; i++)
				messages[arrayIndex].addExtendedDataElement(createStringEDE(headerKeys[i],headerValues[i]));

			//  component ID
			ComponentIdentification srcComponent = eventFactory.createComponentIdentification();
			srcComponent.init();
			srcComponent.setComponent("Tivoli Enterprise Monitoring Server");
			srcComponent.setComponentIdType("DS");
			// A host name from the header wins; otherwise the parser's local host id and its
			// format are used.
			if (location != null) {
				srcComponent.setLocation(location);
				srcComponent.setLocationType("Hostname");
			} else {
				srcComponent.setLocation(localHostId);
				srcComponent.setLocationType(localHostIdFormat);
			}
			if (subcomponent != null ) {
				srcComponent.setSubComponent(subcomponent);
			} else {
				srcComponent.setSubComponent("XX");
			}

			srcComponent.setComponentType("Application");

			if (processID != null) 
				srcComponent.setProcessId(processID.trim());			

			messages[arrayIndex].setSourceComponentId(srcComponent);

			// Code 0 attaches no situation; any other code gets one from createSituation.
			if (situationcode != 0) {

				situation = createSituation(situationcode);

				// situation type and category for message
				if (situation != null) {
					messages[arrayIndex].setSituation(situation);
				}
			}

			return 1;

		} catch (Exception ex) {

		}
		return 1;

	}


	/**
	 * Clears the per-record fields before each new line is parsed; messageString is emptied in
	 * place because it is shared with parseRecord and parseHeader.
	 */
	private void resetRecordBuffers() {
		cbetime = null;
		messageString.delete(0, messageString.length());
		situationcode = 0;
		severe = 0;
		messageflag = 0;
		newrecord = 0;
		subcomponent = null;
		correlation = null;
		systemType = null;
		interfaceName = null;
		domainName = null;
		systemName = null;
		driverLevel = null;
		driver = null;
		msgId = null;
		headCount = 0;

	}

	/**
	 * Drops the first two words (date and time) and returns the rest; as a side effect it sets
	 * msgId from the next word. For "<date> <time> KLVST028 started", it returns "KLVST028
	 * started" and sets msgId to "KLVST028". A one-word line comes back whole, and a two-word line
	 * comes back as "".
	 */
	private String getMessageLine(){
		String line = null;
		line = currentLine.trim();
		int spaceIndex = line.indexOf(" ");
		
		if (spaceIndex > 0){
			
			// skip the date
			line = line.substring(spaceIndex).trim();
			spaceIndex = line.indexOf(" ");
			
			if (spaceIndex > 0){
				
				// skip the time; the first remaining word may be the message id
				line = line.substring(spaceIndex).trim();
				
				if (line != null && line.length() > 0){
					int start = line.indexOf(" ");
					if (start > 0){
						msgId = line.substring(0,start);
						// don't set msgId when the first word is in parentheses
						if ( msgId.startsWith("(") ) {
							msgId = "";
						}
						
						// the first word of the message content might have ":" as the last char
						// and the msgId should be refined to remove ":"
						if ( msgId.indexOf(":") > 0 ) {
							// Whenever a colon appears after the first character, the last
							// character is dropped, so "KLV123:" becomes "KLV123".
							msgId = msgId.substring(0,msgId.length()-1);
						}
						
						// msgId has to be in all caps and digits
						if ( ! ( isAllCapsDigitsInMsgID(msgId) && isCharDigitCombo(msgId) ) ) {
							msgId = "";
						}
					} else {
						msgId = "";
					}
				}
			} else {
				line = "";
			}
		}
		return line;
	}

	/**
	 * True when every character is an ASCII A-Z (65-90) or 0-9 (48-57); an empty id yields true.
	 */
	private boolean isAllCapsDigitsInMsgID( String messageId )
	{
		int t;
		boolean allCaps = true;
		for ( int i=0; i<messageId.length(); i++ )
		{
			t = (int)messageId.charAt(i);
			if ( (t<65 || t>90) && (t<48 || t>57) )
			{
				allCaps = false;
				break;
			}
		}
		return allCaps;
	}

	/**
	 * True when the id holds both an uppercase letter and a digit, or when it holds any other
	 * character.
	 */
	private boolean isCharDigitCombo( String messageId )
	{
		int t;
		boolean capsFound = false;
		boolean digitFound = false;
		boolean otherCharsFound = false;
		for ( int i=0; i<messageId.length(); i++ )
		{
			t = (int)messageId.charAt(i);
			if ( t>=65 && t<=90 ) {
				capsFound = true;
			} else if ( t>=48 && t<=57 ) {
				digitFound = true;
			} else if ( (t<65 || t>90) && (t<48 || t>57) ) {
				otherCharsFound = true;
				break;
			}
		}
		if ( (capsFound && digitFound) || otherCharsFound ) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The first pass handles currentLine as the message line. The loop then reads on, skipping
	 * blank lines. The first non-blank line sets newrecord and returns, leaving that line in
	 * currentLine for parseNext. So a record is one message line plus any blank lines after it.
	 * Any exception becomes a LogParserException.
	 */
	private int parseRecord() throws LogParserException {
		try {			
			do { 
				if (messageflag == 0){
					messageString.append(getMessageLine());
					//Work on Message

					if (messageString.length() >= 1) {

						int driverInd = messageString.indexOf("Driver: ");
						if (driverInd > -1){
							// driverLevel is everything after "Driver: "; driver is cut from it at
							// a later space when one is found.
							driverLevel = messageString.substring(driverInd+"Driver: ".length()).trim();
							int spaceIndex = driverLevel.indexOf(" ",driverInd+"Driver: ".length()+1);
							if (spaceIndex > 0)
								driver = driverLevel.substring(0,spaceIndex);
							else
								driver = driverLevel;
						}
						int compoIndex = 0;
						compoIndex = messageString.indexOf("Component:");
						
						if (compoIndex > -1){
							// "Component:" gives the rest of the message as subcomponent.
							// Otherwise, three characters after the first colon are used when that
							// colon comes before the first "(". For example, "Mod:ABC x (y)" gives
							// "ABC".
							subcomponent = messageString.substring(compoIndex+"Component:".length()).trim();
							
						} else {
							compoIndex = messageString.indexOf(":");
							int openbrInd = messageString.indexOf("(");
							if (openbrInd > -1){
								if (compoIndex > 1 && compoIndex < openbrInd && messageString.length()-compoIndex >= 4)
									subcomponent = messageString.substring(compoIndex+1,compoIndex+4).trim();
							}
							
						}



						// severity
						if (sensorFilterExitHelper.isCreationTimeFilterSet()) 
							severe = sensorFilterExitHelper.getCurrentEventSeverity();
						else
							setSevirity();

						// Set here so that following loop passes only look for the end of the
						// record.
						messageflag = 1;

						// correlation ID
						if (messageString.length() > 0){
							// The correlator is the text between the first "<" and ">" after ">
							// stamp". If that marker is absent, the first "<...>" pair is used, as
							// long as "<" lies beyond index 1 and before ">".
							int subIndex = messageString.indexOf("> stamp");
								if (subIndex > -1){
									String temp = messageString.substring(subIndex+"> stamp".length());
									if (temp != null) {
										int openBrIndex = temp.indexOf("<");
										int closeBrIndex = temp.indexOf(">");
										if ((openBrIndex + 1 >= 0 ) && (closeBrIndex >= 0))
											correlation = temp.substring(temp.indexOf("<")+1,temp.indexOf(">"));
									}
								} else if (messageString.indexOf("<") > 1) {
									int openBrIndex = messageString.indexOf("<");
									int closeBrIndex = messageString.indexOf(">");
									if (openBrIndex > 0 && closeBrIndex > 0 && openBrIndex < closeBrIndex)
										correlation = messageString.substring(messageString.indexOf("<")+1,messageString.indexOf(">"));
								}

							setSituationcode();
						}
					}
				} else if (messageflag == 1){
					if ( currentLine.trim().length() > 0){
						newrecord = 1;

						return 1;
					}

				}

			} while((currentLine = readALine()) != null);

			return 1;
		} catch (Exception ex) {
			throw new LogParserException("IRQL0308E Exception parsing Omegamon Candle Management Server log.");
		}

	}


	/**
	 * Trims each line and strips control and non-ASCII characters; an empty line is returned as
	 * is, and null at end of input.
	 */
	protected String readALine() throws LogParserException {

		String tempLine = super.readALine();
		if (tempLine != null && tempLine.length() > 0) {
			tempLine = escapeSpecialChar(tempLine.trim());
		}
		return tempLine;
	}


	/**
	 * Yields 2 only when "KLVOP" starts the message (its first occurrence is at index 0); every
	 * other message gets 1.
	 */
	private void setSituationcode(){

		if (messageString.indexOf("KLVST028") > -1 || messageString.indexOf("KLVIN400") > -1) {
			situationcode = 1;
		} else if (messageString.indexOf("KLVOP") > -1 && messageString.indexOf("KLVOP") < 1) {
			// message starting with a KLVOP id
			situationcode = 2;
		} else {
			situationcode = 1;
		}
	}

	/**
	 * Scans the whole trimmed line, date included, and the first matching group wins: 50, then 60,
	 * 40, 30, else 10. A line containing "RPC abend" after its timestamp gets 50.
	 */
	private void setSevirity(){
		if (currentLine.indexOf("Can't lookup Hub")>0 ||currentLine.indexOf("RPC abend")>0){
			severe = 50;
		} else if ( (currentLine.indexOf( "Unable to resolve interface address:" ) > 0) ||
					(currentLine.indexOf("KLVSQ000 QUIESCE MODE HAS BEEN ENTERED") > 0) || (currentLine.indexOf("KLVSQ000 QUIESCE MODE IS IN EFFECT") > 0) ||
					(currentLine.indexOf("KCFCM079E") > 0) ||
					(currentLine.indexOf("S0C") > 0)){
			severe = 60;
		} else if ((currentLine.indexOf("Status 1DE")>0) || (currentLine.indexOf("Code: 1c0") > 0) || (currentLine.indexOf("KCFCM043E") > 0) || (currentLine.indexOf("KCFCM063E") > 0) ||
					(currentLine.indexOf("status=1c0") > 0) || (currentLine.indexOf("not LB-registered") > 0) || (currentLine.indexOf("File KDCSSITE error") > 0) || 
					(currentLine.indexOf("Catalog information error") > 0) || (currentLine.indexOf("Catalog Table/View name") > 0) ) {
			severe = 40;
		} else if ( (currentLine.indexOf("iaddrec2 failed") > -1) ||
					(currentLine.indexOf("address family") > -1 && currentLine.indexOf("invalid") > -1) ||
					(currentLine.indexOf("Insert") > -1 && currentLine.indexOf("error") > -1 && currentLine.indexOf("(dup)") > -1) ) {
			severe = 30;
		} else{
			severe = 10;
		}
	}

	/**
	 * Codes 1, 2 and 3 give start, stop and report situations; any other code returns a situation
	 * with no type or category.
	 */
	private Situation createSituation(int code) {
		Situation cbeSituation = eventFactory.createSituation();
		if (code == 1) {
			StartSituation cbeStartSituation = eventFactory.createStartSituation();
			cbeStartSituation.setReasoningScope("EXTERNAL");
			cbeStartSituation.setSituationQualifier("START INITIATED");
			cbeStartSituation.setSuccessDisposition("SUCCESSFUL");	
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);
		} else if (code == 2) {
			StopSituation cbeStopSituation = eventFactory.createStopSituation();
			cbeStopSituation.setReasoningScope("EXTERNAL");
			cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
			cbeStopSituation.setSituationQualifier("STOP COMPLETED");	
			cbeSituation.setCategoryName("StopSituation");
			cbeSituation.setSituationType(cbeStopSituation);
		} else if (code == 3) {
			ReportSituation cbeReportSituation = eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("EXTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
		}
		return cbeSituation;
	}


	/**
	 * Consumes header lines until one has the long "=" run past its first character, or input
	 * ends. It then sets newrecord to 0, so parseNext reads a fresh line. Exceptions are printed
	 * and swallowed, and the caller still builds an event from what was collected.
	 */
	private void parseHeader(String header) throws LogParserException {
		try{
			do {
				if (header.trim().length() > 1) {
					if (header.indexOf("=======================================") > 0){
						newrecord = 0;
						return;
					} else if (header.indexOf("=========>") > 0) {

						// The banner text between ">" and "<" becomes the message, marked as a
						// report with severity 10; the next line then goes through the key/value
						// split below.
						messageString = messageString.append(header.substring(header.indexOf(">")+1,header.indexOf("<")));
						situationcode = 3;
						severe = 10;
						header = readALine();
					} 
					

					// split line by two spaces
					int spaceIndex = header.indexOf("  ");
					// A double-space gap past column 12 means a leading timestamp, which is cut
					// off before splitting.
					if (spaceIndex > 12)
						header = header.substring(spaceIndex).trim();
					spaceIndex = header.indexOf("  ");
					if (spaceIndex > 0){ 
						// Multiple name/value pairs in a line being separated by space...
						// replace 9 spaces with 4 spaces as separator then
						header = header.replaceAll("         ", "    ");
						String[] result = header.toString().split("    ");
						for (int x=0; x<result.length; x++){
							if (result[x].toString().trim().length() > 0){ 
								splitRecord(result[x].toString());
							}
						}
						
					} else { 
						// There is a single name/value pair
						splitRecord(header);		
					}

				}

			} while((header = readALine()) != null);

		} catch (Exception exc){
			exc.printStackTrace();
		}
	}

	/**
	 * Splits at the first ": " and ignores text without one. The key tests run in order, so any
	 * key containing "ID" (for example "Process ID") becomes processID before the later tests are
	 * checked.
	 */
	private void splitRecord(String tempString){
			//First check for ':' as separator for name/value
			int indexOfColon = tempString.indexOf(": ");
			if (indexOfColon > 0 && indexOfColon < tempString.length()) {
				String key = tempString.substring(0, indexOfColon).trim();
				String value = tempString.substring(indexOfColon + 1).trim();
				
				if (key.startsWith("System Name")){
					location = value;
					systemName = location;
				} else if (key.indexOf("ID") != -1){
					processID = value;
				} else if (key.indexOf("System Type") != -1){
					systemType = value;
				} else if (key.indexOf("Service Point") != -1){
					interfaceName = value;
				} else if (key.indexOf("KBB_ENVPATH") != -1){
					domainName = value;
				} else if ( key.indexOf( "ITM Process" ) != -1 ){ 
					// the ITM process is used as the subcomponent
					subcomponent = value;
				} else {
					headerKeys[headCount] = key;
					headerValues[headCount] = value;
					headCount++;
				}
			}
	}


	/**
	 * Takes the first word as the date and the time from the second word, then formats "date time"
	 * into cbetime. A line with no space leaves cbetime null.
	 */
	private void parseCreationTime() {
		String line = currentLine.trim();
		if (line.length() > 0) {

			String tempString = "";
			String cbedate = "";
			String cbeTime = ""; 
			int spaceIndex = line.indexOf(" ");
			if ( spaceIndex > 0 ) {
				cbedate = line.substring(0, spaceIndex);
				tempString = line.substring(spaceIndex).trim();

				spaceIndex = tempString.indexOf(" ");
				int dotIndex = tempString.indexOf('.');

				// A dot at index 8 follows an hh:mm:ss field, so the fraction is kept up to the
				// next space, or to the end of the text when no space lies past index 8. Otherwise
				// the time runs to the first space, and with no space the time is empty.
				if ( dotIndex == 8 /* means the eight-character hh:mm:ss part exists */ ) {
					cbeTime = tempString.substring(0, dotIndex).trim();
					// keep the fractional seconds
					if (spaceIndex > 8)
						cbeTime = tempString.substring(0, spaceIndex).trim();
					else
						cbeTime = tempString.substring(0).trim();

				} else if ( spaceIndex > 0 ) {
					cbeTime = tempString.substring(0, spaceIndex).trim();
				}

				cbedate = cbedate + " " + cbeTime;
				cbetime = getFormattedCreationTime(cbedate);
			}
		}
	}


	/**
	 * Deletes each character below 32 or above 126; the index is stepped back so the character
	 * shifted into place is also checked. Empty or null input returns null.
	 */
	private String escapeSpecialChar(String line) {
		char specialChar;
		if (line != null && line.length() > 0) {
			StringBuffer tempLine = new StringBuffer(line);
			for (int i = 0; i < tempLine.length(); i++) {
				specialChar = tempLine.charAt(i);
				if ((specialChar < 32) || (specialChar > 126)) {
					tempLine.deleteCharAt(i);
					i--;
				}
			}
			return tempLine.toString().trim();
		} else {
			return null;
		}

	}




	/**
	 * Fills messages from index 0 on each call. Batch state (currentLine, newrecord) survives
	 * between calls, so the next call resumes where a full batch stopped.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {

		try {

			arrayIndex = 0;

			while (true) {
				// When newrecord is 1, the line was read ahead by parseRecord or by the filter
				// branch and is handled without reading again.
				if (newrecord == 0)
					currentLine = readALine();

				if (currentLine == null)
					newrecord = 0;
				else {


					// Lines of at most one character after trimming are skipped, with newrecord
					// cleared so the next pass reads.
					if (currentLine.trim().length() > 1){

						if (filterExitClassInstance != null) {
							try {
								boolean pass = filterExitClassInstance.filter(currentLine);
								if (!pass) {

									// The rejected line is replaced by the next one and newrecord
									// is set, so that line is examined without another read.
									currentLine = readALine();
									newrecord = 1;
									continue;
								}
							} catch (AdapterException ae) {
								throw new LogParserException(ParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_",currentLine));
							}
						}

						if (messages[arrayIndex]==null) {
							messages[arrayIndex] = eventFactory.createCommonBaseEvent();
						}

						currentLine = currentLine.trim();
						resetRecordBuffers();


						// parse timestamp
						if (sensorFilterExitHelper.isCreationTimeFilterSet()) 
							cbetime = sensorFilterExitHelper.getCurrentEventCreationTime();
						else
							parseCreationTime();

						// Header banners are recognized by the arrow marker appearing past column
						// 17, that is, after the timestamp.
						if (currentLine.indexOf("==============>") > 17)
							parseHeader(currentLine);

						else if (parseRecord() != 1) {
							resetRecordBuffers();
							continue;
						}

						if (createMessage() != 1){
							resetRecordBuffers();
						} else {
							arrayIndex++;
							recordCount++;

							// A full batch is returned immediately; the next call continues from
							// the pending line.
							if (arrayIndex == MessageArraySize) {
								arrayIndex = 0;
								return messages;
							}
						}
					} else {
						newrecord = 0;
					}
				}
				if (currentLine == null) {
					break;
				}
			}
		} catch (Exception ex) {
			// Any failure is passed to the exception handler, and execution falls through to
			// return what was parsed so far.
			getExceptionHandler().handleException (ex, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),curLineNumber,currentLine);
	  }

		// nothing read or no record parsed
		if ((curLineNumber == 0L) || (recordCount == 0)) {
	  	getExceptionHandler().handleException (LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
	  }
		// An empty batch marks end of input: end of file is flagged and null is returned.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}
		// clear the unused slots of the last partial batch
		for (int index = arrayIndex; index < MessageArraySize; index++) {
			messages[index] = null;
		}
		return messages;
	}
}
