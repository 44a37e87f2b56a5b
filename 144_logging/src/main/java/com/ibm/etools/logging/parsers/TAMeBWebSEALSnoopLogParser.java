package com.ibm.etools.logging.parsers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

/**
 * Parser for WebSEAL pdweb.snoop records. A record starts with a timestamp
 * followed by "-----", the thread, the component and the message; it may
 * be followed by a hex dump of the transferred bytes, which is decoded
 * and appended to the message.
 */
public class TAMeBWebSEALSnoopLogParser extends AbstractLogParser {
	// Current Complete Record
	private String currentRecord;
	
	// Creation Date
	private String creationTime;
	
	// Severity
	private short severity;

	// Message 
	private String message;

	// Store the newly recognized record start, for later use
	private String nextLine = null;
	
	// Thread Id
	private String threadId;
	
	// Process Id
	private String processId;
	
	// Component
	private String component;
	
	// Sub Component
	private String subComponent;
	
	// Trace Level
	private String traceLevel;
	
	// Number of bytes in the hex dump
	private int noOfBytes;
	
	// Pattern to find Hyphen
	private Pattern hyphenPattern;
	
	// Pattern to find the beginning of a record
	private Pattern startOfRecord;
	
	// Pattern to find Local Host Id
	private Pattern localHostIdPattern;
	
	// Pattern to verify if the found host is an IP
	// Pattern does not validate for all IP values; Validates only simple IPs
	private Pattern patternLocalHostId;
	
	// Pattern to find the number of bytes string
	private Pattern noOfBytesPattern;
	
	//Pattern to Find Binary
	private Pattern binary;
	
	// String "-----"
	private static final String STRING_HYPEN = "-----";
	
	/**
	 * Creates the parser instance.
	 */
	public TAMeBWebSEALSnoopLogParser() {
		
		resetRecordBuffers();
		
		// The log carries no severity; every event gets 10
		severity = 10;
		
		startOfRecord = Pattern.compile("\\-{5}\\s+thread\\(\\d+\\)");
		localHostIdPattern = Pattern.compile("local\\s\\S+?;");
		patternLocalHostId = Pattern.compile("^\\d+[^\\D[\\.]]+(\\.[^\\D]+\\d+)*$");
		
		noOfBytesPattern = Pattern.compile("\\s+(\\d+)\\s+bytes");
		hyphenPattern = Pattern.compile("\\-+");		
		binary = Pattern.compile("([^\\x0d\\x0a\\t\\x20-\\xb0])");
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.hyades.logging.parsers.LogParser#getDefaultDateFormats()
	 */
    public String[] getDefaultDateFormats() {
		return new String[] {"yyyy-MM-dd-HH:mm:ss.SSSZ"};
    }

	/* (non-Javadoc)
	 * @see org.eclipse.hyades.logging.parsers.LogParser#getName()
	 */
    public String getName() {
		return "IBM Tivoli Access Manager for e-business (TAMeB) WebSEAL pdweb.snoop Log";
    }

	/* (non-Javadoc)
	 * @see org.eclipse.hyades.logging.parsers.LogParser#parseNext()
	 */
    public CommonBaseEvent[] parseNext() throws LogParserException {
    	try{
    		arrayIndex = 0;
	        while ((currentRecord = getCompleteRecord()) != null) {
	        	
	        	// Call Parser to parse each record
	            if( parseEachRecord(currentRecord) ){
					createCbeEventRecord();
					arrayIndex++;
					recordCount++;
	            }
	            // Per-record fields are cleared whether or not the record produced an event.
	            // component, traceLevel and localHostId are not cleared and carry over to later
	            // records.
	            resetRecordBuffers();
		
				// The Message Array has reached the maximum size and needs to be returned
				// so that the CBE Logging Destination can dispatch it
		        if (arrayIndex == MessageArraySize){
	                arrayIndex = 0;
	                return messages;
                }
	        }
	        
	        // Nothing was read or no record was parsed
	        if (curLineNumber == 0 || recordCount == 0)	{
	            getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
	        }
	}
	catch (Exception e) {
	    getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber - 1, currentRecord);
	}
	    // An empty batch signals end of file. Otherwise unused slots are nulled so events from the
	    // previous batch are not sent twice.
	    if (arrayIndex == 0){
	        setEndOfFile();
	        return null;
	    }
	    else {
	        for (int index = arrayIndex; index < MessageArraySize; index++){
	            messages[index] = null;
	        }
	        return messages;
	    }
    }

    private boolean parseEachRecord( String aRecord ) throws LogParserException{
        try {
        	int index = aRecord.indexOf( STRING_HYPEN );
			// An index of 0 means no timestamp precedes the hyphens, so the record is rejected. An
			// index of -1 means no hyphens at all.
			if( index <=0){
				return false;
			}else{
				String logDate = aRecord.substring(0, index );
				// A trailing "I" after the timestamp is removed before the date is formatted.
				if (logDate.endsWith("I")) {
					logDate = logDate.substring(0, logDate.length() - 1);
				}
				creationTime = getFormattedCreationTime(logDate);
	        	// The filter receives creation time and severity joined by "@". Filtered records
	        	// return false and create no event.
	        	if( ! isFilterPassed( creationTime+"@"+severity ) )
	        		return false;
	        	// The extra +1 skips the single space after "-----".
	        	aRecord = aRecord.substring(index + STRING_HYPEN.length() +1).trim();
	        	index = aRecord.indexOf(" ");
	        	if(index != -1){
	        		threadId = aRecord.substring(0, index);
	        		// Only the text between the first "(" and the last character is kept, so
	        		// "thread(12)" gives "12".
	        		threadId = threadId.substring(threadId.indexOf("(") + 1, threadId.length() -1);
		        	aRecord = aRecord.substring(index).trim();
		        	index = aRecord.indexOf(" ");
		        	if(index != -1){
		        		component = aRecord.substring(0, index);
			        	aRecord = aRecord.substring(index).trim();
			        	index = component.indexOf(":");
			        	if (index != -1) {
			        		traceLevel = component.substring(index + 1);
			        		component = component.substring(0, index);
			        		component = "WebSEAL:" + component;
			        	}
			        	// Get the sub comp and PID
			        	index = aRecord.indexOf(ParserConstants.LINE_SEPARATOR);
			        	if(index != -1){
			        		// The character just before the separator is dropped as well as the
			        		// separator.
			        		subComponent = aRecord.substring(0, index -1).trim();
			        		// The line separator is taken as one character here, so a
			        		// two-character separator would leave its second character at the
			        		// front of the remainder.
			        		aRecord = aRecord.substring(index + 1).trim();
			        		index = aRecord.indexOf(";");
			        		// The text up to the first ";" is taken as the process field, and only
			        		// what follows its first space is kept. Without a ";", index is -1,
			        		// substring throws, and the record is reported and skipped.
			        		processId = aRecord.substring(0, index);
			        		processId = processId.substring(processId.indexOf(" ") + 1);
			        		aRecord = aRecord.substring(index + 1).trim();
			        		Matcher matcher = localHostIdPattern.matcher( aRecord );
			        		if( matcher.find() ) {
			        			localHostId = matcher.group();
			        			// localhostid is available from "local HostId;" format
			        			// Remove the prefix of "local " and postfix of ";"
			        			localHostId = localHostId.substring(5, localHostId.length() - 1).trim();
			        			setLocalHostIdFormat();
			        		}

	        	    		matcher = noOfBytesPattern.matcher(aRecord);
				        	if ( matcher.find() ){
				        		noOfBytes = Integer.parseInt(matcher.group(1));
				        		// The message ends at the line that states the byte count.
				        		// Everything after that line is the hex dump.
				        		index = aRecord.indexOf( ParserConstants.LINE_SEPARATOR, matcher.start() );
				        		if (index != -1){
				        			message = aRecord.substring(0,  index);
				        			aRecord = aRecord.substring( index + 1);
				        			// Special handling if the message contains Hex values
						        	decodeHexMessage(aRecord, noOfBytes);
				        		} else {
			        				message = aRecord;
				        		}
				        	} else{
			        			message = aRecord;
				        	}
			        	}
		        	}
	        	}
				return true;
			}
        }
        catch (Exception e) {
	        getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber - 1, currentRecord);
        }
		return false;
    }

	private String getCompleteRecord() throws LogParserException {

		StringBuffer record = new StringBuffer();
		if (nextLine != null) {
			record.append(nextLine);
			nextLine = null;
		}

		String line = null;
		try {
			while ((line = readALine()) != null) {
				// Remove leading and trailing white spaces
				line = line.trim();
				
				// If the current line is blank, skip to next line.
				if (line.length() == 0)
					continue;

				// Skip separator lines made only of hyphens
				if( line.startsWith(STRING_HYPEN) ){
					Matcher matcher = hyphenPattern.matcher(line);
					if( matcher.find()) {
						// Only lines made entirely of hyphens are skipped. A "-----" followed by
						// the thread marker starts a record.
						if( matcher.start() == 0 && matcher.end() == line.length() )
							continue;
					}
				}
				
				Matcher matcher = startOfRecord.matcher(line);
				if ( matcher != null && matcher.find()) {
					if (record.length() == 0) { // First record identified
						record.append(line);
						continue;
					}
					// The start line of the next record is kept and used first on the next call,
					// so no line is lost between records.
					nextLine = line;
					break;
				}
				record.append(ParserConstants.LINE_SEPARATOR);
				record.append(line);
			} //end of while
		} catch (LogParserException e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber - 1, line);
			return null;
		}
		if (record.length() > 0) {
			return record.toString();
		}
		return null;
	}

	
	private void resetRecordBuffers() {
        creationTime = null;
		subComponent = null;

        message = "";	
		currentRecord = null;
		threadId = null;
		processId = null;
	}

	/**
	 * This method creates a Common Base Event record upon a successful parsing 
	 * of a single log record and file data.
	 * @throws LogParserException
	 */
	private void createCbeEventRecord() throws LogParserException {
		try {	
			CommonBaseEvent cbeEvent = eventFactory.createCommonBaseEvent();
			cbeEvent.init();
			cbeEvent.setGlobalInstanceId(Guid.generate());
			cbeEvent.setCreationTime(creationTime);
			cbeEvent.setSequenceNumber(getSequenceNumber(creationTime));
			cbeEvent.setSeverity(severity);
			
			// Message
			if (message.length() > 1024)	{
				cbeEvent.setMsg(message.substring(0, 1024));
				cbeEvent.addExtendedDataElement(createStringEDE("message", message));
			} else { // message fits into the msg field
				cbeEvent.setMsg(message);
			}

			cbeEvent.setSourceComponentId(getSourceComponent());
			cbeEvent.setSituation(getCBESituation());
			
			createExtendeDataElements(cbeEvent);
			messages[arrayIndex] = cbeEvent;
		}
		catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber - 1, currentRecord);
		}
	}

	/**
	 * This method populates a Component Identification instance based on the single log entry.
	 * @return The Component Identification object instance for the Common Base Event
	 * created for the Log Record.
	 */
	private ComponentIdentification getSourceComponent() {

		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.init();
		
		if (component != null && component.length() >0)
			sourceComponentId.setComponent(component);
		else
			sourceComponentId.setComponent("WebSEAL:pdweb.snoop");
		sourceComponentId.setComponentIdType("ProductName");
		
		//Set Component Type to IBM Tivoli Access Manager for e-business
		sourceComponentId.setComponentType("IBM Tivoli Access Manager for e-business (TAMeB)");

		//Get Log File Subcomponent
		if (subComponent != null && subComponent.length() >0)
			sourceComponentId.setSubComponent(subComponent);
		else
			sourceComponentId.setSubComponent("Unknown");

		//Get Local Host ID and Format
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);

		//Get Thread and Process Information
		if (threadId != null && threadId.length() >0)
			sourceComponentId.setThreadId(threadId);
		if (processId != null && processId.length() >0)
			sourceComponentId.setProcessId(processId);
		return sourceComponentId;
	}
	
	private void createExtendeDataElements(CommonBaseEvent cbeEvent){
		if (traceLevel != null && traceLevel.length() > 0) {
			cbeEvent.addExtendedDataElement(createStringEDE("Trace Level", traceLevel));
		}
	}

	private void decodeHexMessage(String aRecord, int noOfBytes) {
		String temp = "";
		int index;
		// A hex dump line holds 16 bytes, so noOfBytes/16 + 1 lines are read. For 40 bytes that is
		// 3 lines, and for 32 bytes also 3, one more than needed.
		for (int i= 0; i<= noOfBytes/16; i++) {
			String line;
			index = aRecord.indexOf(ParserConstants.LINE_SEPARATOR);
			if (index == -1) {
				line = aRecord;
			}else {
				line = aRecord.substring(0, index);
				aRecord = aRecord.substring(index + 1).trim();
			}
			
				// Extract the Hex Characters alone
				if( line.length() > 49){
				     // Columns 9 to 48 hold the hex pairs of one dump line. The offset column
				     // before them and the text column after them are dropped.
				     line = line.substring(9,49);
				} else {
					line = line.substring(9);
				}
		        
				line = line.replaceAll( " ", "");
	            int lineLength = line.length();
	            // The hex string has no spaces after the replaceAll above, so every two characters
	            // make one byte. An odd length would make substring(j, j+2) throw on the last
	            // pair.
	            byte[] byteRet = new byte[lineLength / 2];
	            int byteIndex = 0;
	            int j = 0;
	            while ( j < lineLength) {
	                Integer decoded = new Integer(0);
	                decoded = decoded.decode( "0x" + line.substring( j, j +2));					
	                int signedValue = decoded.intValue();
	                // Values above 127 are folded into the signed byte range, for example 0xC8 =
	                // 200 becomes -56.
	                if (signedValue > 127)
	                	signedValue -= 256;
	                byteRet[byteIndex++] = new Integer( signedValue).byteValue();
	                j = j+2;
	            }
	            
	            // Replace non-printable characters by their \x escape
	            String decodedText = new String (byteRet);
	            Matcher matcher = binary.matcher(decodedText);
	            if ( matcher.find() ) {
	            	String matchedString = matcher.group();
	            	char matchedChar = matchedString.charAt(0);
	            	int asciiVal = matchedChar;
		            if (asciiVal <= 255)	{
	            		// Only the first occurrence is replaced, using the text before and after
	            		// the first match. The prefix is rebuilt so earlier escapes are not
	            		// touched.
	            		matchedString = decodedText.substring(0, decodedText.indexOf(matchedChar));
	            		decodedText = decodedText.substring(decodedText.indexOf(matchedChar));
	            		decodedText = decodedText.replaceFirst("[^\\x0d\\x0a\\t\\x20-\\xb0]", "\\\\x" + Integer.toHexString(asciiVal));
	            		decodedText = matchedString + decodedText;
	            	}
	            	// The matcher keeps scanning the text as it was before replacement. Each
	            	// further match is escaped in decodedText by replaceFirst on its first
	            	// remaining occurrence.
	            	while ( matcher.find(matcher.end() - 1) && matcher.find() ) {
	            		matchedString = matcher.group();
		            	matchedChar = matchedString.charAt(0);
		            	asciiVal = matchedChar;
			            if (asciiVal <= 255){
		            		matchedString = decodedText.substring(0, decodedText.indexOf(matchedChar));
		            		decodedText = decodedText.substring(decodedText.indexOf(matchedChar));
		            		decodedText = decodedText.replaceFirst("[^\\x0d\\x0a\\t\\x20-\\xb0]", "\\\\x" + Integer.toHexString(asciiVal));
		            		decodedText = matchedString + decodedText;
			            }
			        }
	            }
	            temp = temp + decodedText;
			}
		// The decoded dump is appended on its own line after the header message taken from the
		// record.
		message = message + ParserConstants.LINE_SEPARATOR + temp;
    }
		
	// Set the localhostIdFormat based on LocalHostId
	private void setLocalHostIdFormat() {
		String port = localHostId.substring(0, localHostId.lastIndexOf(":"));
		// If a colon is left after the port is removed, the host has several colons and is treated
		// as IPv6.
		if (port.indexOf(":")>=0) {
			localHostIdFormat = "IPV6";
		}else {
			// Check if the localhost is a simple IPV4
			// Pattern does not validate for all IP values
			Matcher matcher = patternLocalHostId.matcher(port);
			if( matcher.find() ) {
				localHostIdFormat = "IPV4";
			} else {
				localHostIdFormat = "Hostname";
			}
		}
	}
}
