/*
 * Turns a WebSphere FFDC incident file into CommonBaseEvent records. setConfiguration takes a
 * location and a thread id from the log file name. parseNext scans for a "------Start" line and
 * hands off to createMessage, which fills one event from the header key, exception, probe id,
 * stack dump and the indented object dump. The two methods share currentLine and the newrecord
 * flag: when a step has already read the next line ahead, it sets newrecord to 1 so the next loop
 * pass works on that line instead of reading over it. createMessage keeps reading until input runs
 * out or an exception reaches the handler, so a file yields one event.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.util.ProductLocationFormatUtil;

import java.util.Hashtable;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

public class WASFFDCLogParser extends AbstractLogParser {
	/**
	 * Line being worked on, shared by parseNext and createMessage; it becomes null at end of
	 * input, which ends both loops.
	 */
	private String currentLine = "";

	/**
	 * 1 means currentLine holds a line read ahead but not yet handled, so the next pass must not
	 * read a new one; 0 means read a fresh line.
	 */
	private int newrecord;
	/**
	 * Scratch buffer reused for the key, the stack dump text and multi-line values.
	 */
	private StringBuffer msgTemp;
	/**
	 * Fixed severity given to every event this parser builds.
	 */
	private short severity = 60;
	private String dumpMessage;
	private String key;
	private String location;
	private String threadId;
	private Situation cbeSituation;
	private ComponentIdentification compID;
	/**
	 * Object dump tree: headEDE holds rootEDE ("Object Type"), which holds level-1 entries
	 * (edeChild1), each holding level-2 entries (edeChild2), which hold level-3 entries
	 * (edeChild3). These are fields so that a deeper indented line, met on a later loop pass,
	 * attaches to the most recent parent.
	 */
	private ExtendedDataElement headEDE = eventFactory.createExtendedDataElement();
	private ExtendedDataElement rootEDE = eventFactory.createExtendedDataElement();
    private ExtendedDataElement edeChild1 = eventFactory.createExtendedDataElement();
    private ExtendedDataElement edeChild2 = eventFactory.createExtendedDataElement();
    private ExtendedDataElement edeChild3 = eventFactory.createExtendedDataElement();
    /**
     * createMessage sets all four to true and clears each after its section is handled, so only
     * the first object type, exception, probe id and "Dump of" line count; a false dumpFlag also
     * tells later sections that headEDE exists.
     */
    private boolean objectFlag;
    private boolean exceptionFlag;
    private boolean probeFlag;
    private boolean dumpFlag;
    
	/**
	 * Builds the situation and component identity once; every event shares these two objects, and
	 * createMessage rewrites location, component type and thread id on compID for each record.
	 */
	public WASFFDCLogParser(){
		super();
		cbeSituation = eventFactory.createSituation();
	    ReportSituation cbereportSituation = eventFactory.createReportSituation();
	    cbereportSituation.setReasoningScope("INTERNAL");
	    cbereportSituation.setReportCategory("LOG");
	    cbeSituation.setCategoryName("ReportSituation");
	    cbeSituation.setSituationType(cbereportSituation);
	    compID = eventFactory.createComponentIdentification();
		compID.init();
		compID.setComponent("IBM WebSphere Application Server (WAS)"); 
		compID.setComponentIdType("ProductName"); 
		resetRecordBuffers();
	}
	
	/**
	 * Also clears newrecord, so after a reset the next pass reads a fresh line.
	 */
	private void resetRecordBuffers() {
		newrecord = 0;
		dumpMessage = "";
		msgTemp = new StringBuffer("");
		key = "";
	}
	
	/**
	 * Splits the file name on underscores: for "node_thread_rest", location is "node" and threadId
	 * is "thread". With a single underscore, location is cleared and threadId keeps its earlier
	 * value; with none, both keep earlier values.
	 */
	public void setConfiguration(Hashtable additionalProperties) throws LogParserException {
		super.setConfiguration(additionalProperties);
		String logFileLocation = (String)additionalProperties.get("fileName");
		int temp = logFileLocation.indexOf('_');
		if (temp != -1){
			location = logFileLocation.substring(0, temp);
			logFileLocation = logFileLocation.substring(temp+1);
			temp = logFileLocation.indexOf('_');
			if (temp != -1)
				threadId = logFileLocation.substring(0, temp);
			else
				location = "";
		}
	}
	
	public void preParse() throws LogParserException {
		super.preParse();
	}
	
	/**
	 * Fills messages with one event per "------Start" block and returns the array once
	 * MessageArraySize events are ready. At end of input it returns the partial batch with the
	 * trailing slots nulled, or marks end of file and returns null when nothing was collected.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			arrayIndex = 0;
			do {
				// Reads only when no look-ahead line is waiting from createMessage.
				if (newrecord == 0)
					currentLine = readALine();
				if (currentLine != null) {
					// Inside a do-while, continue jumps to the loop test, so a blank line just
					// leads to the next read.
					if (currentLine.trim().length() == 0)
						continue;
					if (currentLine.trim().length() > 0 && currentLine.startsWith("------Start")) {
						if (messages[arrayIndex] == null)
							messages[arrayIndex] = eventFactory.createCommonBaseEvent();
						resetRecordBuffers();
						// createMessage consumes everything after the Start line, so on return
						// currentLine is null and the loop ends once this record is counted.
						if (createMessage() != 1){
							resetRecordBuffers();
							continue;							
						}
						arrayIndex++;
						recordCount++;
					}				
					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}					
				}
			} while (currentLine != null);
			// Reports an error when the file held no record or no line was read.
			if (recordCount == 0) {
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
			if (curLineNumber == 0) {
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber,currentLine);
		}
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}
		// Clears slots still holding events from an earlier full batch, so callers can find where
		// this batch ends.
		for (int i = arrayIndex; i < MessageArraySize; i++)
			messages[i] = null;
		return messages;
	}
	
	/**
	 * The name includes the version reported by getVersion.
	 */
	public String getName() {
		return new StringBuffer("WebSphere Application Server ").append(getVersion()).append(" ").append("FFDC").toString();
	}
	
	/**
	 * Builds the event in messages[arrayIndex] by dispatching each line on its prefix. Errors go
	 * to the exception handler, and the method still returns 1.
	 */
	private int createMessage() throws LogParserException {
		try {
            String element1 = "";
            String element2 = "";
            String element3 = "";
            int i = 0;
			objectFlag = true;
			exceptionFlag = true;
			probeFlag = true;
			dumpFlag = true;
            if(messages[arrayIndex]==null) {
                messages[arrayIndex]=eventFactory.createCommonBaseEvent();
            }

			// init clears fields left on a reused event before it is refilled.
			messages[arrayIndex].init();
			
			// Required fields
			messages[arrayIndex].setGlobalInstanceId(Guid.generate());						
			messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
			messages[arrayIndex].getMsgDataElement().init();
			messages[arrayIndex].getMsgDataElement().setMsgId("");

			while (currentLine != null)	{
				if (currentLine.length() == 0)
					;
				else if (currentLine.startsWith("------Start")) {
					// Creation time is the text between the first '[' and the first ']'. The key
					// starts six characters after where "key" begins and runs on over the
					// following lines until a blank line or an "Exception =" line.
					String ST = currentLine.substring(currentLine.indexOf('[') + 1, currentLine.indexOf(']', 0));
					messages[arrayIndex].setCreationTime(getFormattedCreationTime(ST));
					i = currentLine.indexOf("key");
					msgTemp = new StringBuffer("");
					msgTemp.append(currentLine.substring(i + 6)); 
					currentLine = readALine();
					// The line that ended the key is already in currentLine, so it must be
					// dispatched on the next pass rather than skipped.
					newrecord = 1;
					while (currentLine != null	&& currentLine.length() != 0 && !currentLine.startsWith("Exception ="))
					{
						msgTemp.append(currentLine); 
						currentLine = readALine();
					}
					key = msgTemp.toString();
					messages[arrayIndex].setSeverity(severity);
					messages[arrayIndex].setSituation(cbeSituation);
					// Falls back to the local host when the file name gave no location.
					if (location == null || location.trim().length() == 0){
						compID.setLocation(localHostId);
						compID.setLocationType(localHostIdFormat);
					}else {
						compID.setLocation(location);
						compID.setLocationType(ProductLocationFormatUtil.getLocationType(location));
					}
					compID.setComponentType(new StringBuffer("IBM WebSphere Application Server ").append(getVersion()).toString()); 
					compID.setThreadId(threadId);
					messages[arrayIndex].setSourceComponentId(compID);					
				}
				else if (currentLine.startsWith("Exception =")) {
					if (exceptionFlag){
							// substring(12) drops "Exception =" and the character after it.
							messages[arrayIndex].addExtendedDataElement(createStringEDE("ibmcbe:JavaException",currentLine.substring(12) ));
							exceptionFlag = false;
					}
				}
				else if (currentLine.startsWith("probeid =")) {
					if (probeFlag){
						messages[arrayIndex].addExtendedDataElement(createStringEDE("ProbeId",currentLine.substring(10) ));
						probeFlag = false;
					}
				}
				else if (currentLine.startsWith("Stack Dump =")) {
					// The message text is the key, the rest of this line, then every nonblank line
					// up to "Dump of callerThis = ", each followed by a line separator.
					dumpMessage = currentLine.substring(13);
					msgTemp = new StringBuffer("");
					msgTemp.append(key);
					msgTemp.append(LogParserConstants.LINE_SEPARATOR);
					msgTemp.append(dumpMessage); 
					msgTemp.append(LogParserConstants.LINE_SEPARATOR);
					currentLine = readALine();
					newrecord = 1;
					while (currentLine != null && !currentLine.startsWith("Dump of callerThis = ")){
						if(currentLine.length() != 0) {
							msgTemp.append(currentLine);						
							msgTemp.append(LogParserConstants.LINE_SEPARATOR);
						}
						currentLine = readALine();
					}
					dumpMessage = msgTemp.toString();
					// Longer text is cut to 1024 characters for msg, and the full text goes into a
					// "message" element: with 1500 characters, msg holds the first 1024 and the
					// element holds all 1500.
					if (dumpMessage.length() > 1024) {
						messages[arrayIndex].setMsg(dumpMessage.substring(0, 1024));
						messages[arrayIndex].addExtendedDataElement(createStringEDE("message", dumpMessage));
					} else {
						messages[arrayIndex].setMsg(dumpMessage);
					}
				}
				else if (currentLine.startsWith("Dump of ")) {
					if(dumpFlag)
						headEDE = createStringEDE(currentLine.substring(8, currentLine.indexOf('=') - 1), "");
					dumpFlag = false;
				}
				else if (currentLine.startsWith("Object type = ")){
					if(objectFlag){
						if (currentLine.substring(14).length() != 0 && currentLine.substring(14) != null){
							// headEDE is attached to the event only if a "Dump of" line came
							// first.
							rootEDE = createStringEDE("Object Type", currentLine.substring(14));
							if(!dumpFlag)
								messages[arrayIndex].addExtendedDataElement(headEDE);
						}
						currentLine = readALine();
						// A nonblank line with no leading space is consumed as the instance name;
						// otherwise newrecord keeps it for normal dispatch on the next pass.
						if(currentLine.length() != 0 && currentLine.charAt(0) != ' '){
							ExtendedDataElement edeChild = createStringEDE("Instance Name", currentLine);
							headEDE.addChild(edeChild);
						}
						else
							newrecord = 1;
						headEDE.addChild(rootEDE);
						objectFlag = false;
					}
				}
				else if (currentLine.startsWith("==> Performing default dump")) {
					// Gathers all remaining nonblank lines, joined with no separator, up to end of
					// input, so nothing after this section is parsed.
					msgTemp = new StringBuffer("");
					do {
						if (currentLine.length() != 0)
							msgTemp.append(currentLine);
						currentLine = readALine();
					}while (currentLine != null);
					newrecord = 1;
					ExtendedDataElement etemp = createStringEDE("Dump Object", msgTemp.toString());
					if(!dumpFlag && msgTemp.toString().trim().length() != 0){
						messages[arrayIndex].addExtendedDataElement(headEDE);
						headEDE.addChild(etemp);
					}
				}
				else if(currentLine.startsWith(" ") && currentLine.trim().length() == 0)
					;
				else if(currentLine.startsWith("  "))
					if (currentLine.startsWith("    "))
						if (currentLine.startsWith("      ")){
							i = currentLine.indexOf('=');
							if(currentLine.length() >= 6 && i > -1)
								element3 = currentLine.substring(6, i - 1);
							// With a nonblank value, the following lines that start without a
							// space are continuation text, appended with no separator. The first
							// indented line stays for the next pass. An empty value yields an
							// empty element whose children come on later lines.
							if(currentLine.substring(i + 1).trim().length() != 0){
								msgTemp = new StringBuffer("");
								msgTemp.append(currentLine.substring(i + 2));
								currentLine = readALine();
								while(currentLine != null && !currentLine.startsWith(" ")){
									if(currentLine.length() != 0)
										msgTemp.append(currentLine);
									currentLine = readALine();
								}
								edeChild3 = createStringEDE(element3, msgTemp.toString());
								newrecord = 1;
							}
							else
								edeChild3 = createStringEDE(element3, "");
							edeChild2.addChild(edeChild3);
						}
						else{
							i = currentLine.indexOf('=');
							if(currentLine.length() >= 4 && i > -1)
								element2 = currentLine.substring(4, i - 1);
							if(currentLine.substring(i + 1).trim().length() != 0){
								msgTemp = new StringBuffer("");
								msgTemp.append(currentLine.substring(i + 2));
								currentLine = readALine();
								while(currentLine != null && !currentLine.startsWith(" ")){
									if(currentLine.length() != 0)
										msgTemp.append(currentLine);
									currentLine = readALine();
								}
								edeChild2 = createStringEDE(element2, msgTemp.toString());
								newrecord = 1;
							}
							else
								edeChild2 = createStringEDE(element2, "");
							edeChild1.addChild(edeChild2);
						}
					else{
						i = currentLine.indexOf('=');
						if(currentLine.length() >= 2 && i > -1)
							element1 = currentLine.substring(2, i - 1);
						if(currentLine.substring(i + 1).trim().length() != 0){
							msgTemp = new StringBuffer("");
							msgTemp.append(currentLine.substring(i + 2));
							currentLine = readALine();
							while(currentLine != null && !currentLine.startsWith(" ")){
								if(currentLine.length() != 0)
									msgTemp.append(currentLine);
								currentLine = readALine();
							}
							edeChild1 = createStringEDE(element1, msgTemp.toString());
							newrecord = 1;
						}
						else
							edeChild1 = createStringEDE(element1, "");
						rootEDE.addChild(edeChild1);
					}
				// Advances only when no step has already read ahead.
				if(newrecord == 0)
					currentLine = readALine();
				newrecord = 0;
			}
		}catch (Exception e){
				getExceptionHandler().handleException(e,	LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber,	currentLine);
		}
		return 1;		
	}
}
