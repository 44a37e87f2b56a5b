/*
 * Turns a z/OS master trace report into CommonBaseEvent batches, covering the master trace table,
 * the NIP and branch-entry delayed-issue queues, and the RTM WTO buffer table. parseNext reads one
 * line at a time, drops carriage-control and blank lines, and switches section flags when it meets
 * header lines. A line that starts a record is held in firstLine and turned into an event on the
 * next loop pass, after the previous event's text in msg has been written to it. Multi-line master
 * trace messages are collected per three-digit connection ID in multiLineMsgTable, with their
 * order kept in connIDOrder, and are only written into multiLineMessages at end of file.
 * setConfiguration allocates the event arrays and preParse creates the tables, so both must run
 * before parseNext.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.utilities.GStringTokenizer;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.eclipse.hyades.logging.parsers.ParserUtilities;

public class ZOSMasterTraceParser
extends AbstractLogParser
{

/**
 * Text of the event being built; written to that event when the next record line arrives, when
 * parseInCompleteMsgs runs, or at end of file.
 */
private StringBuffer msg = new StringBuffer();
/**
 * Static, so every instance of this parser shares it; holds the date and time pieces joined for
 * getFormattedCreationTime, and parseInCompleteMsgs reuses whatever the last record left here.
 */
private static StringBuffer jDate = new StringBuffer();
private String line = null;
/**
 * Record-start line found in one pass and parsed at the top of the next, so the previous event's
 * message is finished first; it stays set when a full batch is returned and is parsed at the start
 * of the next call.
 */
private String firstLine = null; 
/**
 * Set by endOfFileCleanUp so that the next call at end of file returns the multi-line events
 * instead of the single-line batch.
 */
private boolean lastRecord = false;
private CommonBaseEvent [] multiLineMessages;
/**
 * Maps a connection ID, or a renamed key such as "5a", to the buffer of that multi-line message's
 * text.
 */
private Hashtable multiLineMsgTable = null;
/**
 * Maps an Integer order slot to a key of multiLineMsgTable; endOfFileCleanUp reads slots 0 up to
 * multiLineMsgArrayIndex - 1.
 */
private Hashtable connIDOrder = null;
private int multiLineMsgArrayIndex = 0;
private boolean multiLineMsgFlag = false;
private int orderIndex = 0;
/**
 * Default component name; an IEA101A message replaces it, and the new value then applies to later
 * master trace events too.
 */
private String componentID = "z/OS";
private boolean mTraceTableEntry = false;
private boolean nipMsg = false;
private boolean branchEntryMsg = false;
private boolean rtmWTOBufferTableEntry = false;
private CommonBaseEvent zOSMasterTraceEntry = null;
/**
 * Set after a D, L or E continuation line so the next untyped line is joined to lastConnID's
 * buffer rather than to msg.
 */
private boolean splitMsgFlag = false;
private String lastConnID = null;
private int lastRecordCount = -1;
/**
 * recordCount at the moment a NIP, branch-entry or RTM header was read; continuation lines are
 * kept only after that section has produced its own record.
 */
private int lastRC = 0;
/**
 * While false, checkIfSectionContainsData consumes the next line; only the branch-entry and RTM
 * headers set it back to false, and its initial value covers the first non-header line read.
 */
private boolean checkItOnce = false;

/* (non-Javadoc)
 * @see com.ibm.etools.logging.parsers.AbstractLogParser#getDefaultDateFormats()
 */
public String[] getDefaultDateFormats()
{

	// Julian layouts, with a four- or two-digit year followed by the day of year and then the
	// time, matching the strings joined in jDate by parseMTTData and parseOtherSectionsData.
	return new String[] {"yyyyDDDHH:mm:ss.SSS", "yyDDDHH:mm:ss.SSS"};
}

/* (non-Javadoc)
 * @see com.ibm.etools.logging.parsers.AbstractLogParser#setConfiguration(java.util.Hashtable)
 */
public void setConfiguration(Hashtable config) throws LogParserException
{
	super.setConfiguration(config);
	try
	{
		// An optional array_size entry overrides the inherited batch size; both arrays are then
		// filled with ready events so the parse methods can reuse them.
		Integer array_size = (Integer)config.get("array_size");
		if (array_size != null)
		{
			MessageArraySize = array_size.intValue();
		}
		messages = new CommonBaseEvent[MessageArraySize];
		multiLineMessages = new CommonBaseEvent[MessageArraySize];		
		for(int i=0;i < MessageArraySize; i++){
			messages[i] = eventFactory.createCommonBaseEvent();
			multiLineMessages[i] = eventFactory.createCommonBaseEvent();
		}
	}
	catch (Throwable t)
	{
		ParserUtilities.exceptionHandler(t, ParserUtilities.getResourceString("REMOTE_LOG_PARSER_CONFIG_PARAMETER_ERROR_"));
	}
}

/* (non-Javadoc)
 * @see com.ibm.etools.logging.parsers.AbstractLogParser#getName()
 */
public String getName()
{
	return "z/OS Master Trace";
}

public String getVersion()
{
	return "5.1.2"; //$NON-NLS-1$
}

/**
 * initialize internal parser state before parsing.
 * @throws LogParserException
 */
public void preParse()
  throws LogParserException
{
  super.preParse();
  // Fresh tables for each parse, so connection IDs from a previous file do not carry over.
  multiLineMsgTable = new Hashtable();
  connIDOrder = new Hashtable();
  // Static buffers of ZOSSystemLogParser are set up here, before any event is built with its
  // createSituation.
  ZOSSystemLogParser.createMsgIDBuffers();
}

/* (non-Javadoc)
 * @see com.ibm.etools.logging.parsers.AbstractLogParser#parseNext()
 */
public CommonBaseEvent[] parseNext() throws LogParserException
{
      CommonBaseEvent[] tempCBEArray = (CommonBaseEvent[])null;
       
	zOSMasterTraceEntry = null;
	// Each call fills messages from slot 0, so the returned array is the same object with reused
	// events; callers must finish with it before calling again.
	arrayIndex = 0;	

	try {
		while (true) {
			// Chooses the parser by section: parseMTTData for the master trace table,
			// parseOtherSectionsData for the NIP, branch-entry and RTM sections.
			if (firstLine != null) {	
				if (!nipMsg && !branchEntryMsg && !rtmWTOBufferTableEntry) 
					parseMTTData(firstLine);  
				else
					parseOtherSectionsData(firstLine);
				firstLine = null;
			}
			// The first end-of-file call goes to endOfFileCleanUp, which returns the last partial
			// batch and sets lastRecord; the next call returns the multi-line events, or marks end
			// of file when there are none.
			if ((line = readALine()) == null) { //EOF
				if (lastRecord == true)	{
					// Reports an error when the input had no lines or produced no records.
					if (curLineNumber == 0 || recordCount == 0) {
						String nlsString= LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_");
						getExceptionHandler().handleException(nlsString);
					}
					if(multiLineMsgArrayIndex == 0){
						tempCBEArray = (CommonBaseEvent[])null;
                        setEndOfFile();
					} else {
						// Unused tail slots are nulled so a consumer can stop at the first null.
						for(int i = multiLineMsgArrayIndex; i < multiLineMessages.length; i++){
							multiLineMessages[i] = null;
						}
						tempCBEArray = multiLineMessages;
						multiLineMsgArrayIndex = 0;							
					}
				} else {
					tempCBEArray = endOfFileCleanUp();
				}
				break;
			}
			lastRecord = false;
			// Blank lines and page-eject lines are skipped, header lines only switch sections, and
			// the first line after a header is consumed by the empty-section check.
			if ((line = trimInputString(line)) == null) {
				continue;
			} else if (checkAndPerformHeaderBasedInit(line)){
				continue;
			} else if (checkIfSectionContainsData(line)) {
				continue;
			}
			// Process sections individually
			int colonIndex = 0;
			// A line is a record start only if a colon before column 48 is followed by a time
			// shape; for "10:15:30.45" the colon is at index 2, digits sit at 0-1 and 3-4, and '.'
			// is at index 8. Outside every section, or in the master trace table without that
			// shape, the line is a continuation, and continuations outside every section are
			// dropped.
			if ((!nipMsg && !branchEntryMsg && !rtmWTOBufferTableEntry) && (!mTraceTableEntry || ((colonIndex = line.indexOf(':')) == -1 || colonIndex > 47 || !super.isNum(line, colonIndex+1,2) || !super.isNum(line, colonIndex-2,2) ||  line.charAt(colonIndex+6) != '.') )) {

				if(mTraceTableEntry == true) {
					handleMTraceTableEntries();
				}
				continue;
			} else {
				// In the other sections continuation lines are consumed by these handlers; a line
				// they return false for is treated as a record start.
				if (handleNipAndBranchEntryMessages() || handleRtmWTOBufferTableEntry()){
					continue;
				}
				
				firstLine = line;
			
				splitMsgFlag = false;
				lastConnID = null;
				// The first record has no earlier event to close; later ones write the earlier
				// single-line event's msg, cut to 1024 characters with the full text in a
				// "message" element, so a 1500-character text keeps 1024 in msg and 1500 in the
				// element.
				if (recordCount++ != 0) {
					if (!multiLineMsgFlag) {
						if(msg.length() > 1024)
						{
							zOSMasterTraceEntry.setMsg(msg.toString().substring(0,1024));
							zOSMasterTraceEntry.addExtendedDataElement(createStringEDE("message", msg.toString()));
						}
						else
						{
							zOSMasterTraceEntry.setMsg(msg.toString());
						}
					}
					if (msg.length()>0){ 
						msg.delete(0,msg.length());
					}
					// Grows the multi-line array while one slot is still free, before the deferred
					// line may take a slot.
					if (multiLineMsgArrayIndex == multiLineMessages.length - 1){
						increaseCBEMsgArraySize();
					}
					// All slots hold finished events, so the batch is returned; the current line
					// stays in firstLine and is parsed first on the next call.
					if (arrayIndex == MessageArraySize) {  //array is full
						arrayIndex = 0;
						return messages;
					}
				}
			}
		} // while      
	} catch (Exception e) {
		// Any exception is reported with the current line number and text, and the method then
		// returns whatever tempCBEArray holds.
		String nlsString= LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_");
		getExceptionHandler().handleException(e, nlsString, curLineNumber, curLine);
	}
	return tempCBEArray;	
	}

private boolean handleRtmWTOBufferTableEntry() {
	int colonIndex;
	// In the RTM section a line without an hh:mm:ss shape around its first colon (for "10:15:30"
	// the colon at 2, another at 5, digits at 6-7) is a continuation; it is consumed even when no
	// record exists yet to append it to.
	if (rtmWTOBufferTableEntry && ((colonIndex = line.indexOf(':')) == -1 || !super.isNum(line, colonIndex+1,2) || !super.isNum(line, colonIndex-2,2) || line.charAt(colonIndex+3) != ':' || !super.isNum(line, colonIndex+4,2)) ) {
		// Process RTM WTO Buffer Table messages
		if(recordCount > lastRC) {
			msg.append(LogParserConstants.LINE_SEPARATOR);
			msg.append(line.trim());
		}
		return true;
	}
	return false;
}

private boolean handleNipAndBranchEntryMessages() {
	int colonIndex;
	// Same time test as the RTM handler, but the colon must also lie before column 50; a "no
	// messages" line closes both sections, and a continuation seen before the section's first
	// record returns false.
	if (((nipMsg == true) || (branchEntryMsg == true)) && ((colonIndex = line.indexOf(':')) == -1 || colonIndex >= 50 || !super.isNum(line, colonIndex+1,2) || !super.isNum(line, colonIndex-2,2) || line.charAt(colonIndex+3) != ':' || !super.isNum(line, colonIndex+4,2)) ) {
		if((line.indexOf("THERE ARE NO NIP MESSAGES") != -1) || (line.indexOf("THERE ARE NO BRANCH-ENTRY MESSAGES") != -1)) {
			nipMsg = false;
			branchEntryMsg = false;
			return true;
		} else if(recordCount > lastRC) {
			msg.append(LogParserConstants.LINE_SEPARATOR);
			msg.append(line.trim());
			return true;
		}
	}
	return false;
}

/**
 * Handles master trace lines that are not record starts: typed D, L or E lines with a connection
 * ID go to that ID's buffer, otherwise text goes to a pending split buffer, to a new buffer when a
 * multi-line event ends with an ID, or to msg.
 */
private void handleMTraceTableEntries() throws LogParserException{
	try {
		GStringTokenizer st = new GStringTokenizer();
		st.tokenize(line, " ");

		String lineType = null;
		// The third token is the line type and the fourth the connection ID; with fewer than four
		// tokens the line is untyped.
		if (st.size() >= 4)
			lineType = (String)st.getAt(2);

		String connID = null;
		char firstChar = ' ';
		if(lineType != null) {
			// A type token found beyond column 20, or an ID that is not three digits or lies
			// beyond column 62, is treated as ordinary message text.
			if(line.indexOf(lineType)> 20) {
				lineType = null;
			} else {
				connID = (String)st.getAt(3);
				firstChar = lineType.charAt(0);

				if(connID.length() != 3 || !isNum(connID,0,3) || line.indexOf(connID) > 62) {
					connID = null;
				}

			}
		}

		if(connID != null && (firstChar == 'D' || firstChar == 'L' || firstChar == 'E')) {
			StringBuffer temp = new StringBuffer();
			// An unknown ID means the message's first line was not seen, so parseInCompleteMsgs
			// starts a new multi-line event for it.
			if(multiLineMsgTable.containsKey(connID)) {
				temp = (StringBuffer)multiLineMsgTable.get(connID);
				temp.append(LogParserConstants.LINE_SEPARATOR);
				temp.append(line.trim());
				multiLineMsgTable.put(connID, temp);
			} else {
				parseInCompleteMsgs(connID, line);
			}
			splitMsgFlag = true;
			lastConnID = connID;
		} else {
			if (multiLineMsgFlag && !splitMsgFlag) {
				// In a multi-line event a trailing three-digit token is its connection ID; text
				// before it is added to msg and a copy of msg becomes that ID's buffer in the next
				// order slot.
				String cnID = ((String)st.getAt(st.size()-1)).trim();
				if (cnID.length() == 3 && isNum(cnID,0,3)) {
					String msgText = line.substring(0,(line.indexOf(cnID)));
					msg.append(msgText.trim());
					connIDOrder.put(new Integer(orderIndex++), cnID);   
					multiLineMsgTable.put(cnID, new StringBuffer(msg.toString()));
				}
			} else {
				if (splitMsgFlag && lastConnID != null) {
					StringBuffer temp = new StringBuffer();
					temp = (StringBuffer)multiLineMsgTable.get(lastConnID);
					// The split text is joined to the buffer without a line separator, and the
					// split state is cleared so only one line is joined.
					temp.append(line.trim());
					multiLineMsgTable.put(lastConnID, temp);
					splitMsgFlag = false;	   
					lastConnID = null;
				} else {
					msg.append(line.trim());
				}
				splitMsgFlag = false;	   
			}
		}
	}catch (Exception e) {
		String nlsString= LogParserUtilities.getResourceString("ZOS_MASTER_TRACE_LOG_PARSER_ERROR_");
		getExceptionHandler().handleException(e, nlsString, curLineNumber, curLine);
	}
}


/**
 * Returns true to consume a line; on the first line after a header, a NIP or branch-entry section
 * whose line lacks any of WQE ADDRESS, DATE or TIME is treated as empty and its flag cleared.
 */
private boolean checkIfSectionContainsData(String checkLine) {
	if (checkItOnce == false) {
		if ((nipMsg == true) || (branchEntryMsg == true)){ //if the section is empty its handled here
			if ((checkLine.indexOf("WQE ADDRESS") == -1) || (checkLine.indexOf("DATE") == -1) || (checkLine.indexOf("TIME") == -1)) {
				nipMsg = false;
				branchEntryMsg = false;
			}
		}
		checkItOnce = true;	
		if (rtmWTOBufferTableEntry) {
			if (checkLine.indexOf("There are no unprocessed WTO entries") != -1) {
				rtmWTOBufferTableEntry = false;
			}
			// The RTM message-data rule re-arms the check, so the line after it is consumed as
			// well.
			if (checkLine.indexOf("--------- MESSAGE DATA ---------") != -1) {
				checkItOnce = false;	
			}
		}
		return true;
	} else if (mTraceTableEntry == true && checkLine.indexOf("--------- MESSAGE DATA ---------") != -1){
		return true;
	}
	return false;
}
/**
 * Returns true to consume a header line; each non-master section header records recordCount in
 * lastRC so continuations are only kept after that section's own first record.
 */
private boolean checkAndPerformHeaderBasedInit(String checkLine) {	
	if(checkLine.indexOf("*** MASTER TRACE TABLE ***") != -1) {
	// since Master trace table is the first one, the others cannot be true.
		mTraceTableEntry = true;
		branchEntryMsg = false;
		nipMsg = false;
		rtmWTOBufferTableEntry = false;
		return true;
	} else if(checkLine.indexOf("*** NIP MESSAGES ON THE DELAYED ISSUE QUEUE ***") != -1) {
		nipMsg = true;
		lastRC = recordCount;
		return true;
	} else if(checkLine.indexOf("*** BRANCH-ENTRY MESSAGES ON THE DELAYED ISSUE QUEUE ***") != -1) {
		checkItOnce = false;	
		branchEntryMsg = true;
		nipMsg = false;
		lastRC = recordCount;
		return true;
	} else if(checkLine.indexOf("*** RTM WTO BUFFER TABLE ***") != -1) {
		checkItOnce = false;
		branchEntryMsg = false;
		nipMsg = false;
		rtmWTOBufferTableEntry = true;
		lastRC = recordCount;
		return true;
	}
	return false;
}



/**
 * Returns null for lines to skip, otherwise the line without its carriage-control column;
 * "0IEA101A TEXT" becomes "IEA101A TEXT", and a line starting with any other character is kept
 * whole.
 */
private String trimInputString(String checkLine) {
	if(checkLine.trim().length() == 0){
		return null;
	}
	else {
		char firstChr = checkLine.charAt(0);
		if (firstChr == '+' || firstChr == '1') {
			/* New page is being printed. Skip the line */
			return null;
		} else if (firstChr == ' ' || firstChr == '0' || firstChr == '-') {
			/* Strip the leading carriage-control character */
			checkLine = checkLine.substring(1);
		}

		// A line that held only a control character is blank after stripping and is skipped too.
		if(checkLine.trim().length() == 0){
			return null;
		}
	}
	return checkLine;
}


/**
 * Writes the pending single-line message, then the multi-line texts, sets lastRecord, and returns
 * the partial single-line batch or null when it is empty.
 */
private CommonBaseEvent[] endOfFileCleanUp() {
	CommonBaseEvent[] tempCBEArray = (CommonBaseEvent[])null;
	if(multiLineMsgFlag == false) {
		if (msg.length() > 1024)
		{
			zOSMasterTraceEntry.setMsg(msg.toString().substring(0,1024));
			zOSMasterTraceEntry.addExtendedDataElement(createStringEDE("message", msg.toString()));
		}
		else
		{
			zOSMasterTraceEntry.setMsg(msg.toString());
		}
	}

	for (int i = 0; i < multiLineMsgArrayIndex; i++){      
		// A slot may point at a renamed key such as "5a" set by parseMTTData when a connection ID
		// was reused, so each slot still finds its own text.
		String connID = (String)connIDOrder.get(new Integer(i));
		StringBuffer temp = (StringBuffer)multiLineMsgTable.get(connID);
		if (temp.toString().length() > 1024)
		{
			multiLineMessages[i].setMsg(temp.toString().substring(0,1024));
			multiLineMessages[i].addExtendedDataElement(createStringEDE("message", temp.toString()));
		}
		else
		{
			multiLineMessages[i].setMsg(temp.toString());
		}
	}
	// Counts the final record so the end-of-file check in parseNext does not see zero after a
	// single-record file.
	recordCount++;
	lastRecord = true;
	if(arrayIndex != 0)
	{
		for (int i = arrayIndex; i < MessageArraySize; i++){
			messages[i] = null;
		}
		tempCBEArray = messages;
		
	}else {
		tempCBEArray = (CommonBaseEvent[])null;
	}
      return tempCBEArray;
}

/**
 * @param locCurLine
 * @throws LogParserException
 */

void parseOtherSectionsData(String locCurLine) throws LogParserException{
	try {
		zOSMasterTraceEntry = messages[arrayIndex++]; // Get CBE from CBE array
		if (zOSMasterTraceEntry == null)
		{
			zOSMasterTraceEntry = eventFactory.createCommonBaseEvent();
		}

		zOSMasterTraceEntry.init();
		
		zOSMasterTraceEntry.setGlobalInstanceId(Guid.generate());

		zOSMasterTraceEntry.setSourceComponentId(eventFactory.createComponentIdentification());
		zOSMasterTraceEntry.getSourceComponentId().init();

		GStringTokenizer st = new GStringTokenizer();	
		st.tokenize(locCurLine, " ");
		
		String mesg = null;
		String msgID = null;
		String msgIDFormat = null;

		if(nipMsg || branchEntryMsg) {
			// Tokens are WQE address, Julian date, time and message ID; the text kept starts at
			// the message ID.
			String wqeAddress = (String)st.get(0);
			zOSMasterTraceEntry.addExtendedDataElement(createStringEDE("WQE ADDRESS", wqeAddress));

			String date = (String)st.get(1);

			String time = (String)st.get(2);
			msgID = (String)st.get(3);	
			int msgIDLength = msgID.length();
			mesg = line.substring(line.indexOf(msgID));

			if (jDate.length() > 0){ 
				jDate.delete(0,jDate.length());
			}
			// Date and time are joined with ".000" appended, so a time without fractions fits the
			// millisecond layouts.
			jDate.append(date);
			jDate.append(time);
			jDate.append(".");
			jDate.append("000");		
			String creationTime = getFormattedCreationTime(jDate.toString());		
			zOSMasterTraceEntry.setCreationTime(creationTime);
			
			// A six-character ID ending in three digits is IBM3.3; a seven-character one with
			// digits at positions 3-5, such as IEA101A, is IBM3.3.1; any other ID is dropped and
			// no message data element is set.
			if (msgIDLength == 6 && super.isNum(msgID, msgIDLength-3,3)) {
				msgIDFormat = "IBM3.3";
			} else if (msgIDLength == 7 && super.isNum(msgID, msgIDLength-4,3)) {
				msgIDFormat = "IBM3.3.1";
			} else
				msgID = null;

			if (msgIDFormat != null) {
				zOSMasterTraceEntry.setMsgDataElement(eventFactory.createMsgDataElement());
				zOSMasterTraceEntry.getMsgDataElement().init();
				
				zOSMasterTraceEntry.getMsgDataElement().setMsgId(msgID);
				zOSMasterTraceEntry.getMsgDataElement().setMsgIdType(msgIDFormat);
				findSeverity(msgID);
			} 
		} if(rtmWTOBufferTableEntry) {
			// RTM lines give a time token kept as an extended element and message text from the
			// second token on; the creation time is formatted from an empty string.
			String firstField = (String)st.get(0);	
			zOSMasterTraceEntry.addExtendedDataElement(createStringEDE("TIME", firstField));
			
			String secondField = (String)st.get(1);		
			mesg = line.substring(line.indexOf(secondField));
			String creationTime = getFormattedCreationTime("");		
			zOSMasterTraceEntry.setCreationTime(creationTime);
		} 

		msg.append(mesg.trim());
		zOSMasterTraceEntry.getSourceComponentId().setComponent("z/OS");
		zOSMasterTraceEntry.getSourceComponentId().setComponentType("IBMMVS");
		zOSMasterTraceEntry.getSourceComponentId().setComponentIdType("ProductName");
		zOSMasterTraceEntry.getSourceComponentId().setExecutionEnvironment("z/OS");
		zOSMasterTraceEntry.getSourceComponentId().setSubComponent("Unknown");
		zOSMasterTraceEntry.setSituation(ZOSSystemLogParser.createSituation(msgID));
		zOSMasterTraceEntry.getSourceComponentId().setLocation(localHostId);
		zOSMasterTraceEntry.getSourceComponentId().setLocationType(localHostIdFormat);

	}catch (Exception e) {
		String nlsString= LogParserUtilities.getResourceString("ZOS_MASTER_TRACE_LOG_PARSER_ERROR_");
		getExceptionHandler().handleException(e, nlsString, curLineNumber, curLine);
	}
}


/**
 * @param locCurLine
 * @throws LogParserException
 */

void parseMTTData(String locCurLine) throws LogParserException {
	try {
		GStringTokenizer st = new GStringTokenizer();	
		st.tokenize(locCurLine, " ");

		String tag  = (String)st.get(0);
		String immData = (String)st.get(1);
		String lineType = ((String)st.get(2)).trim();

		// A type starting with M opens a multi-line event whose text is gathered per connection
		// ID; other types use the next single-line slot.
		if (lineType.charAt(0) == 'M'){ //multiline
			zOSMasterTraceEntry = multiLineMessages[multiLineMsgArrayIndex++];
			multiLineMsgFlag = true;
		} else {
			zOSMasterTraceEntry = messages[arrayIndex++]; // Get CBE from CBE array
			multiLineMsgFlag = false;
		}
		if (zOSMasterTraceEntry == null) {
			zOSMasterTraceEntry = eventFactory.createCommonBaseEvent();
		} 

		zOSMasterTraceEntry.init();

		zOSMasterTraceEntry.setGlobalInstanceId(Guid.generate());

		zOSMasterTraceEntry.setSourceComponentId(eventFactory.createComponentIdentification());
		zOSMasterTraceEntry.getSourceComponentId().init();

		zOSMasterTraceEntry.addExtendedDataElement(createStringEDE("TAG", tag));
		zOSMasterTraceEntry.addExtendedDataElement(createStringEDE("IMM DATA", immData));

		if (jDate.length() > 0)
		{
			jDate.delete(0,jDate.length());
		}

		int index = 2; 
		// A one-character line type is followed by an extra token, so indexes shift by one; with a
		// two-character type the system name is token 3, with a one-character type token 4.
		if (st.getAt(index).toString().length() == 1) {
			index = index + 1;
		}

		zOSMasterTraceEntry.getSourceComponentId().setLocation(st.getAt(++index).toString());
		zOSMasterTraceEntry.getSourceComponentId().setLocationType("Hostname");

		String date = st.getAt(++index).toString(); 	
		jDate.append(date);
		String ts = st.getAt(++index).toString();

		jDate.append(ts);
		// Appends the digit 0, turning "10:15:30.45" into "10:15:30.450" for the SSS layouts.
		jDate.append(0);
		String creationTime = getFormattedCreationTime(jDate.toString());		
		zOSMasterTraceEntry.setCreationTime(creationTime);

		int tsIndex = locCurLine.indexOf(ts);

		String ident = st.getAt(++index).toString();
		int identID = locCurLine.indexOf(ident);
		int msgStartIndex;
		// A job name sits 12 characters after the start of the time; "10:15:30.45" plus one space
		// gives exactly 12.
		if ((identID - tsIndex) != 12) {
			index = index - 1;// Ignore ident if not under correct column.
		} else {
			zOSMasterTraceEntry.getSourceComponentId().setApplication(ident);
		}

		String msgFlags = st.getAt(++index).toString(); 
		zOSMasterTraceEntry.addExtendedDataElement(createStringEDE("MSGFLAGS", msgFlags));

		String msgID = st.getAt(++index).toString();
		// The text start is taken before a leading non-letter is removed, so "*IEA101A" gives ID
		// IEA101A while the message text keeps the '*'.
		msgStartIndex = locCurLine.indexOf(msgID);
		if ((!Character.isLetter(msgID.charAt(0)) && msgID.indexOf("HASP") == -1))
			msgID = msgID.substring(1);

		boolean msgIDPresent = false;
		int msgIDLength = msgID.length();
		String msgIDFormat = null;
		int componentIDStartIndex;
		String componentStr = componentID;  
		String componentType = "IBMMVS"; 

		// Only IDs of 6 to 10 characters are classified; others leave msgIDPresent false and the
		// text then starts after the flags token.
		if (msgID != null && (msgIDLength >= 6 && msgIDLength <= 10)){

			if ((msgIDLength == 6 &&  super.isNum(msgID,msgIDLength-3,3))) { //IBM3.3
				msgIDPresent = true;
				msgIDFormat = "IBM3.3";
			} else 	if ((msgIDLength == 7 &&  super.isNum(msgID,msgIDLength-4,3))) { //IBM3.3.1
				msgIDPresent = true;
				msgIDFormat = "IBM3.3.1";
				if (msgID.equals("IEA101A")) {
					// For IEA101A the text from "z/OS" onward becomes the component name for this
					// and every later master trace event.
					componentIDStartIndex = locCurLine.indexOf("z/OS");
					componentID = locCurLine.substring(componentIDStartIndex);
					componentStr = componentID;
				}
			} else if (msgIDLength == 8) {
				if (msgID.indexOf("HASP") != -1) { 
					msgIDPresent = true;
					msgIDFormat = "Unknown";	
				} else 	if (super.isNum(msgID, 4,3)) { //IBM3.1.3.1   	
					msgIDPresent = true;  
					msgIDFormat = "IBM3.1.3.1";
					if(msgID.startsWith("CSQ")) {
						componentStr = "IBM WebSphere MQ for z/OS";
						componentType = "WebSphereMQ";
					} else if (msgID.startsWith("DSN")) {
						componentStr = "IBM DB2 UDB for z/OS";	
						componentType = "IBMDB2UDB";
					} else if (msgID.startsWith("BIP")) {
						componentStr = "IBM WebSphere MQ Integrator for z/OS";
						componentType = "WebSphereMQIntegrator";
					} else if (super.isNum(msgID,msgIDLength-5,4)) {
						msgIDFormat = "IBM3.4.1";
					}
				}
			} else if (msgIDLength == 9 && super.isNum(msgID, msgIDLength-6,5)) { //IBM3.5.1
				msgIDPresent = true;
				msgIDFormat = "IBM3.5.1";
			} 

			// DFH anywhere overrides the product; DFHAB1234 has letters at 3-4 and digits at 5-8
			// and nine characters, so it is IBM3.2.4.
			if (msgID.indexOf("DFH") != -1) {
				componentStr = "CICS Transaction Server for z/OS";	
				componentType = "CICSTransactionServer";
				msgIDPresent = true;
				if (super.isNum(msgID, 3,4)) {
					msgIDFormat = "IBM3.4";
				} else 	if (super.isLet(msgID,3,2) && super.isNum(msgID,5,4)) {
					if (msgID.length() ==  9) {
						msgIDFormat = "IBM3.2.4";
					} else {
						msgIDFormat = "IBM3.2.4.1";
					}
				}
			}
		}
		
		if (msgIDPresent == true) {
			zOSMasterTraceEntry.setMsgDataElement(eventFactory.createMsgDataElement());
			zOSMasterTraceEntry.getMsgDataElement().init();
			zOSMasterTraceEntry.getMsgDataElement().setMsgId(msgID);
			zOSMasterTraceEntry.getMsgDataElement().setMsgIdType(msgIDFormat);

			findSeverity(msgID);
			
			// A DFH ID matching neither CICS pattern can leave the type null, so it is set to
			// Unknown.
			if (zOSMasterTraceEntry.getMsgDataElement().getMsgIdType() == null){
				zOSMasterTraceEntry.getMsgDataElement().setMsgIdType("Unknown");
			}
		} else 	{
			msgStartIndex = locCurLine.indexOf(msgFlags)+msgFlags.length();
		}

		String tempMsg = locCurLine.substring(msgStartIndex,locCurLine.length()).trim();

		if (multiLineMsgFlag == true) {
			String connID = ((String)st.getAt(st.size()-1)).trim();
			if (connID.length() == 3 && isNum(connID,0,3)) {
				tempMsg = locCurLine.substring(msgStartIndex,locCurLine.length()).trim();                                
				// If the ID already has a buffer, the old buffer is moved to key orderIndex + "a"
				// and its order slot repointed; with orderIndex 5 and ID 012 at slot 2, the old
				// text moves to "5a", slot 2 points there, and slot 5 takes 012.
				if (multiLineMsgTable.containsKey(connID)) {
					Integer tempOrderID = null;
					Set set = connIDOrder.entrySet();
					Iterator it = set.iterator();
					while(it.hasNext()) {
						Map.Entry me = (Map.Entry)it.next();   
						if(((String)me.getValue()).equals(connID)) {
							tempOrderID = (Integer)me.getKey();          
						}
					}
					StringBuffer tMsg = (StringBuffer)multiLineMsgTable.get(connID);
					String newID = new StringBuffer(String.valueOf(orderIndex)).append("a").toString();
					connIDOrder.put(tempOrderID, newID);
					multiLineMsgTable.put(newID, tMsg);
				}
				connIDOrder.put(new Integer(orderIndex++), connID);   
				multiLineMsgTable.put(connID, new StringBuffer(tempMsg));
			} else {
				msg.append(tempMsg.trim());
			}
		} else {
			msg.append(tempMsg.trim());
		}

		zOSMasterTraceEntry.getSourceComponentId().setComponent(componentStr);
		zOSMasterTraceEntry.getSourceComponentId().setComponentType(componentType);
		zOSMasterTraceEntry.getSourceComponentId().setComponentIdType("ProductName");
		zOSMasterTraceEntry.getSourceComponentId().setExecutionEnvironment("z/OS");
		zOSMasterTraceEntry.getSourceComponentId().setSubComponent("Unknown");
		zOSMasterTraceEntry.setSituation(ZOSSystemLogParser.createSituation(msgID));

	} catch (Exception e) {
		String nlsString= LogParserUtilities.getResourceString("ZOS_MASTER_TRACE_LOG_PARSER_ERROR_");
		getExceptionHandler().handleException(e, nlsString, curLineNumber, curLine);
	}
}


/**
 * @param connID
 * @param line
 * @throws LogParserException
 */
void parseInCompleteMsgs(String connID, String line) throws LogParserException  {
	try {
		if (recordCount > 0) { 
			if (multiLineMsgFlag == false) {
				if (msg.length() > 1024)
				{
					zOSMasterTraceEntry.setMsg(msg.toString().substring(0,1024));
					zOSMasterTraceEntry.addExtendedDataElement(createStringEDE("message", msg.toString()));
				}
				else
				{
					zOSMasterTraceEntry.setMsg(msg.toString());
				}
			}
			if (msg.length() > 0) {
				msg.delete(0,msg.length());
			}
		}
		// With no new record line since the previous call, recordCount still grows by one per
		// call.
		if (lastRecordCount == recordCount){
			++recordCount;
		}
		lastRecordCount = recordCount;
		if (multiLineMsgArrayIndex == (multiLineMessages.length - 1)){
			increaseCBEMsgArraySize();
		}
		GStringTokenizer st = new GStringTokenizer();
		st.tokenize(line, " ");

		String  tag = (String)st.get(0);
		String immData = (String)st.get(1);
		zOSMasterTraceEntry = multiLineMessages[multiLineMsgArrayIndex++];
		multiLineMsgFlag = true;

		if (zOSMasterTraceEntry == null){
			zOSMasterTraceEntry = eventFactory.createCommonBaseEvent();
		}

		zOSMasterTraceEntry.init();
	
		zOSMasterTraceEntry.setGlobalInstanceId(Guid.generate());
		zOSMasterTraceEntry.setSourceComponentId(eventFactory.createComponentIdentification());
		zOSMasterTraceEntry.getSourceComponentId().init();

		zOSMasterTraceEntry.addExtendedDataElement(createStringEDE("TAG", tag));
		zOSMasterTraceEntry.addExtendedDataElement(createStringEDE("IMM DATA", immData));

		// The fifth token is the message flags; the stored text starts right after them.
		String msgFlags = (String)st.getAt(4); 
		if (msgFlags != null)
		{
			zOSMasterTraceEntry.addExtendedDataElement(createStringEDE("MSGFLAGS", msgFlags));	
		}
		int  msgStartIndex = line.indexOf(msgFlags)+msgFlags.length();  
		String msgTxt = line.substring(msgStartIndex).trim();
		connIDOrder.put(new Integer(orderIndex++), connID);
		multiLineMsgTable.put(connID, new StringBuffer(msgTxt));

		String date = new String(jDate.toString());
		// The date and time left in jDate by the last record are used, unless that string is 19
		// characters long, in which case an empty string is formatted.
		if (date != null && date.length() != 19)
		{
			String creationTime = getFormattedCreationTime(jDate.toString());	
			zOSMasterTraceEntry.setCreationTime(creationTime);
		}
		else
		{
			String creationTime = getFormattedCreationTime("");		
			zOSMasterTraceEntry.setCreationTime(creationTime);
		}
		zOSMasterTraceEntry.getSourceComponentId().setComponent("z/OS");
		zOSMasterTraceEntry.getSourceComponentId().setComponentType("IBMMVS");
		zOSMasterTraceEntry.getSourceComponentId().setComponentIdType("ProductName");
		zOSMasterTraceEntry.getSourceComponentId().setExecutionEnvironment("z/OS");
		zOSMasterTraceEntry.getSourceComponentId().setSubComponent("Unknown");
		zOSMasterTraceEntry.setSituation(ZOSSystemLogParser.createSituation(null));

		zOSMasterTraceEntry.getSourceComponentId().setLocation(localHostId);
		zOSMasterTraceEntry.getSourceComponentId().setLocationType(localHostIdFormat);

	}catch (Exception e){
		String nlsString= LogParserUtilities.getResourceString("ZOS_MASTER_TRACE_LOG_PARSER_ERROR_");
		getExceptionHandler().handleException(e, nlsString, curLineNumber, curLine);
	}
}

/**
 * Grows the multi-line array by one batch size, e.g. 50 slots to 100, keeping existing events and
 * filling the new slots with fresh ones.
 */
private void increaseCBEMsgArraySize() {
	int mlArraySize = multiLineMessages.length;
	CommonBaseEvent [] tempArray = new CommonBaseEvent[mlArraySize + super.MessageArraySize];
	System.arraycopy(multiLineMessages, 0, tempArray, 0, mlArraySize);
	multiLineMessages = tempArray;
	for(int i = mlArraySize; i < multiLineMessages.length; i++){
		multiLineMessages[i] = eventFactory.createCommonBaseEvent();
	}
}
/**
 * Sets severity on zOSMasterTraceEntry, so the current event must already be assigned when it is
 * called.
 */
public void findSeverity(String msgID) {
		/*
		Severity is taken from the type code at the end of the message ID:
		A Action (immediate action is required) 
		E Eventual Action (action must be taken eventually) 
		I Information only (no action is required) 
		W Wait (the system is waiting) 
		*/
	
		if (msgID == null || msgID.length()==0)
			return;
	
		// Only the final character counts, so IEA101A gives A and severity 50; any other final
		// character sets no severity here.
		char msgTypeCode = msgID.charAt(msgID.length()-1);
		switch (msgTypeCode) {
			case 'A' : 
				zOSMasterTraceEntry.setSeverity((short)50);
			break;
			case 'E' :
				zOSMasterTraceEntry.setSeverity((short)30);
			break;
			case 'I' :
				zOSMasterTraceEntry.setSeverity((short)10);
			break;
			case 'W' : 
				zOSMasterTraceEntry.setSeverity((short)60);
			break;
		}
	}
} // end class
