package com.ibm.etools.logging.parsers;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserConstants;

/**
 * Parses a TWS install software package log into Common Base Events. A line holding a [success],
 * [warning] or [failure] tag starts a record, and the lines up to the next tag are joined to it. A
 * line made only of the installation separator starts a header whose Software Package, Operation,
 * Mode and Time lines set the fields used by the events that follow.
 */
public class TWSInstallSoftwarePackageLogParser extends AbstractLogParser {
	private String currentRecord,  
		line,
		creationTime;
    /**
     * Holds the tag line that ended the previous record, so the next call to getCompleteRecord
     * starts with it and no record is lost between calls.
     */
    private String nextLine = null;
	private short severity;	
	private String message;
	
	private static final String START_OF_INSTALLATION = "=================";
	
	private String software_package = null,
		operation = null,	
		mode = null,
		time = null;
	
	/**
	 * Matches the first severity tag anywhere in a line; group() includes the brackets, which
	 * parseEachRecord strips.
	 */
	private Pattern severityPattern = Pattern.compile("\\[(success|warning|failure)\\]");  
	private Matcher matcher;
	
	/**
	 * Constructor
	 */
	public TWSInstallSoftwarePackageLogParser() {
		super();
	}
	
	@Override
	public String[] getDefaultDateFormats() {
		// Tried in order for the header Time value; the first pattern carries a day name, an AM/PM
		// marker and a zone.
		return new String[] { "EEE dd MMM yyyy HH:mm:ss a z", "MM/dd/yyyy HH:mm:ss" };
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.hyades.logging.parsers.AbstractLogParser#getName()
	 */
	@Override
	public String getName() {
		return "IBM Tivoli Workload Scheduler (TWS) Install Software Package Log";
	}

	/* (non-Javadoc)
	 * @see org.eclipse.hyades.logging.parsers.ILogParser#parseNext()
	 */
	@Override
	public CommonBaseEvent[] parseNext() throws LogParserException {
		try{
			arrayIndex = 0;	//Sets the array index to 0
			do {	               
	            currentRecord = getCompleteRecord();                           
	            if (currentRecord == null) {
	                // A null record with no line read or no event made means the input held
	                // nothing parseable, which is reported once before stopping.
	                if (curLineNumber == 0 || recordCount == 0) 
	                    getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_")); //$NON-NLS-1$
	                    //If there were no records to begin with then it is not legal to get a null record here
	                break;
	            } 
	            // Records without a severity tag, or rejected by the filter, are dropped without
	            // using an array slot.
	            if (parseEachRecord(currentRecord)) {
	            	createCbeEventRecord();
	                arrayIndex++;
	                recordCount++;
	            }
	        } while (arrayIndex != MessageArraySize); //While the array size is not reached
			// Only a full array is returned here; the end of input falls through below
			if (arrayIndex == MessageArraySize) {
				arrayIndex = 0;
				return messages;
			}
		}catch (Exception e){
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber - 1, currentRecord); //$NON-NLS-1$
		}
		// An empty batch marks end of file and returns null; a partial batch has its stale tail
		// slots cleared so callers stop at the first null.
		if (arrayIndex == 0){
			setEndOfFile(); //Sets the end of file indicator if array index = 0
			return null;
		}else{
                for(int index = arrayIndex; index < MessageArraySize; index++){
                    messages[index] = null;
                }
                return messages;
            }
	}
	
	private boolean parseEachRecord(String line) throws LogParserException {
		String currentSeverity = "";
		
		try{
			// Until a header Time line is parsed, the current clock time stands in, and it then
			// stays for every later record.
			if (creationTime == null || creationTime == ""){
				creationTime = getFormattedCreationTime(Calendar.getInstance().getTime());
			} 
			// Check the severity tag [...]
			matcher = severityPattern.matcher(line);  
			if (matcher.find()) {
				currentSeverity = matcher.group().toString().trim(); // get the current severity
			}
			// A tag only at the start of a record is expected; a record with no tag yields no
			// event.
			if (currentSeverity == ""){
				return false;
			}
			
			// For "[warning]", substring(1, 8) gives "warning".
			parseSeverity(currentSeverity.substring(1,currentSeverity.length()-1)); // Pass severity w/o the braces
			
			// If it passes the filter, extract the text message  
			if (filterPassed(creationTime + "@" + severity)) { //$NON-NLS-1$
				// The message assumes the tag starts the record: the text after as many characters
				// as the tag has is taken, e.g. "[failure] copy error" gives "copy error".
				message = line.substring(currentSeverity.length()).trim();
				return true; 
			} 
		}catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber - 1, currentRecord); //$NON-NLS-1$
		}
		return false;
	}
		
	/**
	 * Reads complete record  
	 * 
	 * @return String    
	 */
	private String getCompleteRecord() throws LogParserException{		
		StringBuffer record = new StringBuffer();
		if (nextLine != null) {
			record.append(nextLine);
			nextLine = null;
		}
		
		try {
			while ((line = readALine()) != null) {
				line = line.trim();
				if (line.length() > 0) {
					// Check the Header, which has the time attr 
					if (START_OF_INSTALLATION.equals(line)) {
						parseHeader();
					}
					
					matcher = severityPattern.matcher(line);  
					if (matcher.find()) { // Found severity match? (the start of new message)
						// A tag line closes a record already begun; with an empty buffer it begins
						// one instead.
						if (record.length() > 0) {
							// Save the current line for nextLine, and if not read anything yet, continue to read
							nextLine = line;
							break;
						} else { // Still got nothing.. read one more line, need to check the buffer again
							record.append(line);
						}
					} else {
						// Lines without a tag are continuation text. Before any tag line they are
						// still buffered, so such a record starts with a line separator.
						record.append(ParserConstants.LINE_SEPARATOR);
						record.append(line);
					}
				}
			}
		}catch(LogParserException e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber - 1, line); //$NON-NLS-1$
			return null;
		}
		
		if (record.length() > 0) {
			return record.toString();
		}else{
			return null;	
		}
	}

	/**
	 * Parses severities
	 */
	private void parseSeverity(String sev_str){
		// Maps to CBE severity: failure 50, warning 30, anything else 10. The "success:" branch
		// gives the same 10 as the default.
		if ("failure".equals(sev_str)) { //$NON-NLS-1$
			severity = 50;
		}else if ("warning".equals(sev_str)) { //$NON-NLS-1$
			severity = 30;
		}else if ("success:".equals(sev_str)) { //$NON-NLS-1$
			severity = 10;
		}else{
			severity = 10;
		}
	}	
	
	/**
	 * Creates the Situatuion for the IBM TWS Install Software Package Log.
	 */
	private Situation getSituation(){
		Situation cbeSituation = eventFactory.createSituation();
		ReportSituation cbeReportSituation = eventFactory.createReportSituation();
		cbeReportSituation.setReasoningScope("INTERNAL"); //$NON-NLS-1$
		cbeReportSituation.setReportCategory("LOG"); //$NON-NLS-1$
		cbeSituation.setCategoryName("ReportSituation"); //$NON-NLS-1$
		cbeSituation.setSituationType(cbeReportSituation);
		return cbeSituation;
	}
	
	/**
	 * Resets or initializes the CbeEvent Object
	 */
	private void resetRecordBuffers(){		
		// Header fields are cleared after each event, so they appear only on the first event after
		// a header; creationTime is kept.
		severity = 10;
		message = null;
		software_package = null;
		mode = null;
		operation = null;
		currentRecord = null;
	}
	
	/**
	 * Creates a common base event.
	 */
	private void createCbeEventRecord()throws LogParserException {
		CommonBaseEvent CbeEvent = null;
		try {			
			CbeEvent = eventFactory.createCommonBaseEvent();
			CbeEvent.init();
			CbeEvent.setGlobalInstanceId(Guid.generate());
			CbeEvent.setCreationTime(creationTime);
			CbeEvent.setSequenceNumber(getSequenceNumber(creationTime));			
			CbeEvent.setSeverity(severity);			
			// CBE msg is cut to 1024 characters; the full text also goes into a "message" extended
			// data element.
			if (message.length()>1024) {
				CbeEvent.setMsg(message.substring(0,1024));
				CbeEvent.addExtendedDataElement(createStringEDE("message", message)); //$NON-NLS-1$
			}else
				CbeEvent.setMsg(message);
			CbeEvent.setSourceComponentId(getSourceComponent());
			CbeEvent.setSituation(getSituation());
			createExtendeDataElements(CbeEvent);
			// Writes into the shared batch at arrayIndex, which parseNext advances after this
			// returns.
			messages[arrayIndex] = CbeEvent; // Adds the event to the current array
			resetRecordBuffers();
		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber - 1, currentRecord); //$NON-NLS-1$
		}
	}
	
	/**
	 * Reads the source component of the IBM TWS Install Software Package Log.
	 */
	private ComponentIdentification getSourceComponent(){
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent("IBM Tivoli Workload Scheduler (TWS) "+getVersion());  //$NON-NLS-1$
		sourceComponentId.setComponentType("Install Software Package"); //$NON-NLS-1$
		sourceComponentId.setComponentIdType("ProductName");	 //$NON-NLS-1$
		sourceComponentId.setSubComponent("IBM Software Distribution (SWD)"); //$NON-NLS-1$
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		return sourceComponentId;
	}
	
	/**
	 * Creates the extended data elements for the IBM TWS Install Software Package Log
	 */
	private void createExtendeDataElements(CommonBaseEvent CBEEvent){
        if ((software_package != null) && (software_package.length()>0))
        	CBEEvent.addExtendedDataElement(createStringEDE("Software Package", software_package)); //$NON-NLS-1$
        if ((operation != null) && (operation.length()>0))
        	CBEEvent.addExtendedDataElement(createStringEDE("Operation", operation)); //$NON-NLS-1$
        if ((mode != null) && (mode.length() > 0))
        	CBEEvent.addExtendedDataElement(createStringEDE("Mode", mode)); //$NON-NLS-1$
    }

	/**
	 * Determines whether or not the filtering criteria set passes based on the filter exit class
	 */
	private boolean filterPassed(String originalRecord) throws LogParserException {

		if (filterExitClassInstance != null) {
			try {
				return filterExitClassInstance.filter(originalRecord);
			} catch (Exception e) {
				getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", currentRecord)); //$NON-NLS-1$
				// A filter exception is reported, and the record is then kept rather than dropped.
				return true;
			} 
		}
		return true;
	} 
	
	/**
	 * Reads the Headers of the IBM TWS Install Software Package Log.
	 */
	private void parseHeader() throws LogParserException{
		try {
			// Reads past the header up to and including the first tagged line. That line is
			// consumed here and is not appended by getCompleteRecord, so its message is lost.
			while ((line = readALine()) != null) {
				line = line.trim();
				if (line.length() == 0) 
	                continue;
				// Check if it is the info line.... We reach the end of header processing...
				matcher = severityPattern.matcher(line);
				if (matcher.find()) {
					// Reached the end of header processing
					return;
				} else if (line.startsWith("Software Package")) {
					// Skips the 16-character "Software Package" plus two more, e.g. ": " in
					// "Software Package: X".
					software_package = line.substring(16+2).trim();
				} else if (line.startsWith("Operation:")) {
					// Skips "Operation:" and one character after it.
					operation = line.substring(10+1).trim();
				} else if (line.startsWith("Mode")) {
					// Skips "Mode" plus two characters, e.g. ": ".
					mode = line.substring(4+2).trim();
				} else if (line.startsWith("Time:")) {
					// Skips "Time:" and one space before parsing with the default date formats.
					time = line.substring(5+1).trim();
					creationTime = getFormattedCreationTime(time);
				}
			}
		}catch(LogParserException e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber - 1, line); //$NON-NLS-1$
		}
	}
	
}
