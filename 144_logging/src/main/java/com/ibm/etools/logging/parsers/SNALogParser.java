/*
 * Turns a text log into batches of CommonBaseEvent objects by walking it line by line.
 * reachedFirstLineOfHeader recognises the first line of each record and records its layout: a
 * dashed line marks the verbose layout, and a line whose characters 2 and 5 are colons marks the
 * succinct one. parseNext hands that header line to parseVerberose or parseSuccint. Those methods
 * read the following lines into the per-record fields until the next header or the end of input.
 * createMessage then turns the fields into the event at messages[arrayIndex], and
 * resetRecordBuffers clears them. currentLine is the shared cursor: every parse step leaves it on
 * the next record's header, so parseNext can return a full batch and resume from that same line on
 * its next call.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.util.ProductLocationFormatUtil;
import com.ibm.etools.logging.parsers.utilities.GStringTokenizer;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.Parser;

public class SNALogParser extends AbstractLogParser {
	/**
	 * Set together with LINE_TYPE_SUCCINT by reachedFirstLineOfHeader, which makes one true and
	 * the other false; parseNext and parseMsgIdAndSeverity branch on them.
	 */
	private boolean LINE_TYPE_VERBEROSE;
	/**
	 * The line most recently read; the parse methods advance it, and after a record it holds the
	 * next header line, or null at end of input.
	 */
	private String currentLine;
	private boolean LINE_TYPE_SUCCINT;
	/**
	 * True after parseNext has returned a full batch, so the next call does not read past the
	 * header line that currentLine already holds.
	 */
	private boolean m_bFunctionReturned;
	/**
	 * States for verbose parsing: the message flag is set by the System: line, and the cause and
	 * action flags by the Cause: and Action: lines; together they decide where unlabelled lines
	 * go.
	 */
	private boolean m_bMessageFlag;
	private boolean m_bCauseFlag;
	private boolean m_bActionFlag;
	private String m_strCreationTime;
	private Situation situation = null;
	/**
	 * Tokens of the current succinct header; a new tokenizer is made for each succinct record, and
	 * resetRecordBuffers clears it.
	 */
	GStringTokenizer tok;
	private long lineNumber = 1;
	private String m_strComponent;
	private String m_strSubCode;
	private String m_strLogCategory;
	private String m_strCauseType;
	private String m_strSystemName;
	private String m_strProcessId;
	private String m_strProcessName;
	/**
	 * Per-record text built up line by line and emptied in place after each record.
	 */
	private StringBuffer m_sbMessage;
	private StringBuffer m_sbAction;
	private StringBuffer m_sbCause;
	private String m_strSeverityChar;
	private String m_strMessageNumber;

/**
 * Starts every string field that resetRecordBuffers also resets at the empty string, so the equals
 * and trim checks in createMessage compare against empty text rather than null for these fields.
 */
public SNALogParser() {
	m_sbMessage = new StringBuffer();
	m_sbCause = new StringBuffer();
	m_sbAction = new StringBuffer();
	m_bFunctionReturned = false;
	m_bMessageFlag = m_bCauseFlag = m_bActionFlag = false;
	m_strCauseType = m_strComponent = m_strLogCategory = 
	m_strProcessId = m_strProcessName = m_strSeverityChar = 
	m_strSubCode = m_strSystemName = "";
}

/**
 * Clears the per-record fields after each record in parseNext; the line-type flags,
 * m_strCreationTime and m_strMessageNumber are not touched here.
 */
public void resetRecordBuffers() {
	if (tok != null) tok.clear();
	m_sbMessage.delete(0, m_sbMessage.length());
	m_sbCause.delete(0, m_sbCause.length());
	m_sbAction.delete(0, m_sbAction.length());
	m_strCauseType = m_strComponent = m_strLogCategory = 
	m_strProcessId = m_strProcessName = m_strSeverityChar = 
	m_strSubCode = m_strSystemName = "";
}
/*
 * Returns the default date formats supported by this parser.
 */
public String[] getDefaultDateFormats() {
	// One format with five space-separated parts, matching the five tokens that parseSuccint joins
	// before calling getFormattedCreationTime.
	return new String[] {"HH:mm:ss z dd MMM yyyy"};
}
/**
 * Creates the CommonBaseEvent based on the input parsed values
 *
 * @return int
 */
public int createMessage() throws LogParserException {
	try {
		// Event objects in the messages array are reused across batches: a slot is allocated only
		// the first time, and init clears the previous record's values.
		if (messages[arrayIndex] == null) {
			messages[arrayIndex] = eventFactory.createCommonBaseEvent();
		}
		
		messages[arrayIndex].init();

		//Generate CBE ID
		messages[arrayIndex].setGlobalInstanceId(Guid.generate());

		// Create component identification info
		messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
		messages[arrayIndex].getSourceComponentId().init();
		messages[arrayIndex].getSourceComponentId().setComponentType("Unknown");
		messages[arrayIndex].getSourceComponentId().setComponent("SNA");
		messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName");
		messages[arrayIndex].getSourceComponentId().setExecutionEnvironment("AIX");

		// Create MessageDataElement
		messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
		messages[arrayIndex].getMsgDataElement().init();
		messages[arrayIndex].getMsgDataElement().setMsgId("");
		
		// Set the location and process details in cbe
		if (m_strSystemName != null && m_strSystemName.trim().length() > 0) {
			messages[arrayIndex].getSourceComponentId().setLocation(m_strSystemName);
			messages[arrayIndex].getSourceComponentId().setLocationType(ProductLocationFormatUtil.getLocationType(m_strSystemName));
		}
		else {
			messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
			messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);
		}
		
		if (!m_strProcessId.trim().equals("")) {
			messages[arrayIndex].getSourceComponentId().setProcessId(m_strProcessId);
		}

		if (m_strComponent.trim().equals("")) {
			messages[arrayIndex].getSourceComponentId().setSubComponent("None");
		} else {
			messages[arrayIndex].getSourceComponentId().setSubComponent(m_strComponent);
		}
		
		// An empty creation time asks getFormattedCreationTime for a value from empty input
		// instead.
		if (!m_strCreationTime.equals("")) {
			messages[arrayIndex].setCreationTime(m_strCreationTime);
		} else {
			messages[arrayIndex].setCreationTime(getFormattedCreationTime(""));
		}
        
		// Add extended data elements related to the log message.
    	ExtendedDataElement msgEDE = null;
        // Each nonempty field becomes its own string extended data element, in this fixed order;
        // empty fields are left out.
        if (!m_strCauseType.equals("")) {
        	msgEDE = Parser.createStringEDE("Cause Type", m_strCauseType);
			messages[arrayIndex].addExtendedDataElement(msgEDE);
        }
		
		if (!m_strLogCategory.equals("")) {
			msgEDE = Parser.createStringEDE("Log Category", m_strLogCategory);
			messages[arrayIndex].addExtendedDataElement(msgEDE);
        }
		
		if (!m_strMessageNumber.equals("")) {
      		msgEDE = Parser.createStringEDE("Message Number", m_strMessageNumber);
      		messages[arrayIndex].addExtendedDataElement(msgEDE);
      	}
		
		if (!m_strProcessName.equals("")) {
      		msgEDE = Parser.createStringEDE("Process Name", m_strProcessName);
      		messages[arrayIndex].addExtendedDataElement(msgEDE);
      	}
		
		if (!m_strSubCode.equals("")) {
      		msgEDE = Parser.createStringEDE("Sub Code", m_strSubCode);
      		messages[arrayIndex].addExtendedDataElement(msgEDE);
      	}
		
		if (!m_strSystemName.equals("")) {
      		msgEDE = Parser.createStringEDE("System Name", m_strSystemName);
      		messages[arrayIndex].addExtendedDataElement(msgEDE);
      	}
		
		if (!m_sbAction.toString().equals("")) {
      		msgEDE = Parser.createStringEDE("Action String", m_sbAction.toString());
      		messages[arrayIndex].addExtendedDataElement(msgEDE);
      	}
		
		if (!m_sbCause.toString().equals("")) {
      		msgEDE = Parser.createStringEDE("Cause String", m_sbCause.toString());
      		messages[arrayIndex].addExtendedDataElement(msgEDE);
      	}
		
		if (!m_sbMessage.toString().trim().equals("")) {
			// Long messages are split: for a 1500-character message, msg receives characters 0 to
			// 1023 and a "message" element holds all 1500.
			if (m_sbMessage.length() > 1024) {
				// Add the first 1024 characters to msg and the full message in a msg EDE
				messages[arrayIndex].setMsg(m_sbMessage.substring(0, 1024));

				//add the whole message in one extended data element
				messages[arrayIndex].addExtendedDataElement(createStringEDE("message", m_sbMessage.toString()));
			} else {
				messages[arrayIndex].setMsg(m_sbMessage.toString());
			}
		}
		
	    //Set severity
	    messages[arrayIndex].setSeverity(parseMsgIdAndSeverity());
		//Set situation
	    situation = createSituation(null);
	    messages[arrayIndex].setSituation(situation);
	} catch (Exception exception) {
		// Any failure while building goes to the exception handler along with the current line;
		// the method still returns 1, so parseNext counts the record.
		getExceptionHandler().handleException(exception,
				LogParserUtilities.getResourceString("SNA_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
	}

	return 1;
}
/**
 * Maps the severity character (succinct) or log category (verbose) to a CBE severity.
 */
private short parseMsgIdAndSeverity() {
	try {
		// Succinct records use the severity token and verbose ones the log category: P, E or
		// PROBLEM give 50, and every other value, including an empty one, gives 10.
		if(LINE_TYPE_SUCCINT)
		{
			if (m_strSeverityChar.equalsIgnoreCase("P"))
				return 50;
			else if (m_strSeverityChar.equalsIgnoreCase("E"))
				return 50;
			else if (m_strSeverityChar.equalsIgnoreCase("A"))
				return 10;
			else
				return 10;
		}
		else if(LINE_TYPE_VERBEROSE)
		{
			if (m_strLogCategory.trim().equalsIgnoreCase("PROBLEM"))
				return 50;
			else if(m_strLogCategory.trim().equalsIgnoreCase("AUDIT"))
				return 10;
			else
				return 10;
		}
		else
			return 10;
	}
	catch (Exception e) {
	}

	return 10;
}
private Situation createSituation(String line) {
	Situation cbeSituation = eventFactory.createSituation();
	// The checks run in order on the lowercased message and the first match wins, so text
	// containing "could not be started" becomes a start situation even though it also contains
	// "start".
	if (m_sbMessage.toString().toLowerCase().indexOf("could not be started") >= 0) {
		StartSituation cbeStartSituation = eventFactory.createStartSituation();
		cbeStartSituation.setReasoningScope("INTERNAL");
		cbeStartSituation.setSuccessDisposition("UNSUCCESSFUL");
		cbeStartSituation.setSituationQualifier("START COMPLETED");
		cbeSituation.setCategoryName("StartSituation");
		cbeSituation.setSituationType(cbeStartSituation);
	}
	else if (m_sbMessage.toString().toLowerCase().indexOf("retry limit exceeded") >= 0 || m_sbMessage.toString().toLowerCase().indexOf("failed") >= 0 && (m_sbMessage.toString().toLowerCase().indexOf("start") >= 0 || m_sbMessage.toString().toLowerCase().indexOf("configur") >= 0) || m_sbMessage.toString().toLowerCase().indexOf("not defined locally") >= 0) {
		// Because && binds tighter than ||, this branch takes "retry limit exceeded", "not defined
		// locally", or "failed" together with "start" or "configur"; for example, "session failed
		// to configure" matches through the middle clause.
		ConfigureSituation cbeConfigureSituation = eventFactory.createConfigureSituation();
		cbeConfigureSituation.setReasoningScope("INTERNAL");
		cbeConfigureSituation.setSuccessDisposition("UNSUCCESSFUL");
		cbeSituation.setCategoryName("ConfigureSituation");
		cbeSituation.setSituationType(cbeConfigureSituation);
	}
	else {
		// Anything else is reported as a plain log entry.
		ReportSituation cbeReportSituation = eventFactory.createReportSituation();
		cbeReportSituation.setReasoningScope("INTERNAL");
		cbeReportSituation.setReportCategory("LOG");
		cbeSituation.setCategoryName("ReportSituation");
		cbeSituation.setSituationType(cbeReportSituation);
	}
	return cbeSituation;
}
/**
 * Main parse method
 * @return org.eclipse.hyades.logging.events.cbe.CommonBaseEvent[]
 * @exception org.eclipse.hyades.logging.parsers.LogParserException
 */
public CommonBaseEvent[] parseNext() throws LogParserException {
	CommonBaseEvent[] temp = null;
	// Each call fills messages from index 0.
	arrayIndex = 0;

	try {
		// On a later call currentLine already holds a header, so this loop reads nothing; it only
		// moves forward while the cursor is off a header.
		while (currentLine != null && !reachedFirstLineOfHeader() && (!m_bFunctionReturned || !LINE_TYPE_SUCCINT && !LINE_TYPE_VERBEROSE))
			readNextLine();
		
		// On the first call, or once input is exhausted, reads from the start until the first
		// header, skipping any preamble lines.
		if (currentLine == null) {
			
			currentLine = readNextLine();
			while (currentLine != null && !reachedFirstLineOfHeader())
				currentLine = readNextLine();

		}
	
		while (currentLine != null) 
		{
			// The header check just performed chose the layout, and each parse leaves currentLine
			// on the following header, so this loop needs no read of its own.
			if(LINE_TYPE_SUCCINT)
			{
				if(1 != parseSuccint(currentLine))
				{
					resetRecordBuffers();
					continue;
				}

				if (1 != createMessage()) {
					resetRecordBuffers();
					continue;
				}
				
				resetRecordBuffers();
				
			}
			else if(LINE_TYPE_VERBEROSE)
			{
				if(1 != parseVerberose(currentLine))
				{
					resetRecordBuffers();
					continue;
				}
				if (1 != createMessage()) {
					resetRecordBuffers();
					continue;
				}
				resetRecordBuffers();
			}

			else
			{
				continue;
			}
			// Only records that reach this point take a slot and are counted.
			arrayIndex++;
			recordCount++;

			if (m_bFunctionReturned) {
				m_bFunctionReturned = false;
			}

			//check all the array locations are occupied or not
			if (arrayIndex == MessageArraySize) {
				m_bFunctionReturned = true;
				arrayIndex = 0;
				return messages;
			}
		}
		
		
	
	} catch (Exception e) {
		getExceptionHandler().handleException(e,
				LogParserUtilities.getResourceString("SNA_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
	}

	// Reported when no line was read or no record was produced.
	if (curLineNumber == 0 || recordCount == 0) {
		getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
	}

	// In a partial last batch the unused slots are nulled, so events from an earlier batch are not
	// returned again; an empty batch returns null and marks the end of the file.
	if (arrayIndex != 0) {
		for (int i = arrayIndex; i < MessageArraySize; i++)
			messages[i] = null;
		temp = messages;
	} else {
		temp = null;
		// Set end of file to true 
		setEndOfFile();
	}
	return temp;
}
//Parsing Block for verberose 

public int parseVerberose(String line) throws LogParserException {
	
	try {
	
		// The header text from its first space up to the next '-' is taken as the timestamp and
		// formatted.
		line = line.substring(line.indexOf(" "),line.length());
		String date = line.substring(0,line.indexOf("-"));
		m_strCreationTime = getFormattedCreationTime (date.trim());
		// Reads body lines until the next header, which stays in currentLine for parseNext, or
		// until end of input.
		while ((currentLine = readNextLine()) != null && !reachedFirstLineOfHeader())
		{				
        	currentLine.trim();
        	// The checks below are independent, so one line can fill several fields and still be
        	// appended to a text buffer. Here the component is the first word, the message number
        	// runs from after "Message" to the first comma, and the subcode is everything after
        	// the first colon: "Comp Message 12, Subcode: 3" gives "Comp", " 12" and " 3".
        	if(currentLine.indexOf("Message")>= 0 || currentLine.indexOf("Subcode")>= 0)
			{
				try {
					m_strComponent = currentLine.substring(0,currentLine.indexOf(" "));
					if(currentLine.indexOf("Message")>= 0 && currentLine.indexOf(",")>= 0)
						m_strMessageNumber = currentLine.substring(currentLine.indexOf("Message")+7,currentLine.indexOf(","));			
					if(currentLine.indexOf("Subcode")>= 0 	)
						m_strSubCode = currentLine.substring(currentLine.indexOf(":")+1,currentLine.length());
			
				}catch (Exception e){
					getExceptionHandler().handleException(e,
							LogParserUtilities.getResourceString("SNA_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
														
				}	
			}
			// The offsets 13 and 11 skip each label plus its colon: "Log category: PROBLEM Cause
			// Type: Internal" yields PROBLEM and Internal after trimming; a line without Cause
			// Type sets neither field.
			if(currentLine.indexOf("Log category")>= 0 )
			{	
				try {
					if(currentLine.indexOf("Cause Type")>= 0 )
					{
						m_strLogCategory = currentLine.substring(currentLine.indexOf("Log category")+13,currentLine.indexOf("Cause Type"));
						m_strCauseType = currentLine.substring(currentLine.indexOf("Cause Type")+11,currentLine.length());
						m_strLogCategory = m_strLogCategory.trim(); 
						m_strCauseType = m_strCauseType.trim();
					}
					
				}catch (Exception e){
					getExceptionHandler().handleException(e,
							LogParserUtilities.getResourceString("SNA_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
														
				}	
			}
			// The System: line starts message collection, so later unlabelled lines go to
			// m_sbMessage.
			if(currentLine.indexOf("System:") >= 0 )
			{	
				try {
					m_strSystemName = currentLine.substring(currentLine.indexOf("System:")+7,currentLine.length());
					m_bMessageFlag = true;
				}catch (Exception e){
					getExceptionHandler().handleException(e,
							LogParserUtilities.getResourceString("SNA_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
														
				}	
			}

			// The process id is the text between the first colon and '(', and the name is the text
			// inside the parentheses; a line without '(' sets neither.
			if(currentLine.indexOf("Process ID") >= 0 )
			{	
				try {
					if(currentLine.indexOf("(") >= 0)
					{
					m_strProcessId = currentLine.substring(currentLine.indexOf(":")+1, currentLine.indexOf("("));
					m_strProcessName = currentLine.substring(currentLine.indexOf("(")+1, currentLine.indexOf(")"));
					}
				}catch (Exception e){
					getExceptionHandler().handleException(e,
							LogParserUtilities.getResourceString("SNA_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
														
				}	
			}
			// Cause and Action lines open their own sections, and the branches below send
			// unlabelled lines to the open section with no separator; only message lines get
			// LINE_SEPARATOR.
			if(currentLine.indexOf("Cause:") >= 0 )
			{	
				try{
					m_bCauseFlag = true;
					m_sbCause.append(currentLine.substring(currentLine.indexOf(":")+1,currentLine.length()));
				}catch (Exception e){
					getExceptionHandler().handleException(e,
							LogParserUtilities.getResourceString("SNA_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
														
				}	
				
			}
			else if(currentLine.indexOf("Action:") >= 0 )
			{	
				try {
					m_bActionFlag = true;
					m_bCauseFlag = false;
					m_sbAction.append(currentLine.substring(currentLine.indexOf(":")+1,currentLine.length()));
				}catch (Exception e){
					getExceptionHandler().handleException(e,
							LogParserUtilities.getResourceString("SNA_LOG_PARSER_ERROR_"), curLineNumber, currentLine);
														
				}	
			}
			else if(m_bCauseFlag)
			{
				if(m_bMessageFlag)
						m_bMessageFlag = false;
					m_sbCause.append(currentLine);
			}
			else if(m_bActionFlag)
			{
				if(m_bMessageFlag)
					m_bMessageFlag = false;
				m_sbAction.append(currentLine);
			}
			else if(m_bMessageFlag)
			{
				if(currentLine != null){
					m_sbMessage.append(currentLine);
					m_sbMessage.append(LogParserConstants.LINE_SEPARATOR);
				}

			}
		 }
		// The section flags are cleared so the next record starts with no cause or action section
		// open.
		m_bCauseFlag = false;
		m_bActionFlag = false;
	} catch (Exception e) {
		getExceptionHandler().handleException(e,
				LogParserUtilities.getResourceString("SNA_LOG_PARSER_ERROR_"), curLineNumber, currentLine);

	}		
	return 1;
}

//Parsing Block for succint 
public int parseSuccint(String line) throws LogParserException {
	
	try {
			// Tokenizes the currentLine field, which holds the same header that parseNext passed
			// in, splitting on spaces.
			tok = new GStringTokenizer();
			tok.tokenize(currentLine, " ");
			
			if (tok.size() >= 4) {
				
              
				// Tokens 0 to 4 are rejoined as the timestamp, matching the default date format.
				String date = new StringBuffer(String.valueOf((String) tok.getAt(0))).append(" ") .
 								append((String) tok.getAt(1)).append(" ") .
 								append((String) tok.getAt(2)).append(" ") .
								append((String) tok.getAt(3)).append(" ") .
								append((String) tok.getAt(4)).toString();
				m_strCreationTime =  getFormattedCreationTime(date.trim());
				// Token 5 carries the subcode with the message number in parentheses: "A(12)"
				// gives subcode A and number 12.
				m_strSubCode = (String) tok.getAt(5);
				m_strMessageNumber = m_strSubCode.substring(m_strSubCode.indexOf("(")+1,m_strSubCode.indexOf(")"));
				m_strSubCode = m_strSubCode.substring(0,m_strSubCode.indexOf("("));
				// Token 7 is the system name, taken from inside its parentheses when it has them;
				// tokens 9 and 10 give the process id and name only when the line has at least 11
				// tokens, and token 6 is the severity character.
				m_strSystemName = (String) tok.getAt(7);
				if(m_strSystemName.indexOf("(")>= 0)
					m_strSystemName = m_strSystemName.substring(m_strSystemName.indexOf("(")+1,m_strSystemName.indexOf(")"));
				if(tok.size() >= 11)
				{
					m_strProcessId = (String) tok.getAt(9);
					m_strProcessName = (String) tok.getAt(10);
					if(m_strProcessName.indexOf("(")>= 0)
						m_strProcessName = m_strProcessName.substring(m_strProcessName.indexOf("(")+1,m_strProcessName.indexOf(")"));
				}
				
				m_strSeverityChar = (String) tok.getAt(6);
				
				// Following lines are appended to the message with no separators until the next
				// header, which returns 1 with currentLine left on it, or until end of input.
				while (currentLine != null) {
					currentLine = readNextLine();
					if (reachedFirstLineOfHeader()) 
						return 1;
					
					if(currentLine != null)
						m_sbMessage.append(currentLine);
				}
			}
	} catch (Exception e) {
		getExceptionHandler().handleException(e,
				LogParserUtilities.getResourceString("SNA_LOG_PARSER_ERROR_"),	curLineNumber, currentLine);
	}

	return 1;
}
/**
 * Returns the Name of the Parser Plugin
 * @return java.lang.String
 */
public String getName() {
	return "IBM Communication log parser";
}
/**
 * Returns the Version of the Parser Plugin
 * @return java.lang.String
 */
public String getVersion() {
	return "1.0";
}
public void PrintOnConsole(String message) {
}
/*
 * Reads a new line from the file and returns it 
 *
 */
private String readNextLine() {
	// A LogParserException from readALine is treated as end of input, and null is returned.
	try {
		currentLine = readALine();
		lineNumber++;
	} catch (LogParserException e) {
		currentLine = null;
	}
	return currentLine;
}
/*
 * Detects the first line of a record: a dashed line starts a verbose record,
 * a line with a HH:mm:ss time at its start begins a succinct record.
 */
private boolean reachedFirstLineOfHeader() {
    // Besides answering, this sets the line-type flags that parseNext and parseMsgIdAndSeverity
    // read, so it must run on a line before that line is parsed.
    if (null == currentLine)
    {
      return false; 
    }
    if (currentLine.trim() == "")
    {
      return false;
    }
    try
    {
      if (currentLine.startsWith("-------"))
      {
      	LINE_TYPE_VERBEROSE = true;
      	LINE_TYPE_SUCCINT = false;
      	return true;
      }
      else if( currentLine.charAt(2) == ':' && currentLine.charAt(5) == ':')
      {
      	// Colons at indexes 2 and 5, as in a time such as 12:34:56, mark a succinct header.
      	LINE_TYPE_VERBEROSE = false;
      	LINE_TYPE_SUCCINT = true;
      	return true;
      }
      else
      {
      	return false;
      }
    } 
    catch (Exception e)
    {
     	// Lines shorter than six characters throw on charAt and are treated as non-headers.
     	return false;
    }
  }
}
