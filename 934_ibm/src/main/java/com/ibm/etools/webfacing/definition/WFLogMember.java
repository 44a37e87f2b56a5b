/*
 * Gathers the records and messages of one member of a server file, sorts each message to the
 * records whose row range holds it or to the member itself, and writes the result into an XML
 * element tree. parsePathName and parseFILEID fill in the member's identity and timestamp.
 * addRecord builds record entries either from the log or from a node of an existing XML log.
 * addMessage then sorts messages and raises severity flags and counts. createXMLStructure needs
 * setXmlRoot to have been called first, and it adds this member's totals to static counters on
 * XMLLogGenerator.
 */
package com.ibm.etools.webfacing.definition;

import com.ibm.etools.webfacing.WFTrace;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
  * this class will contain all the records and messages for a particular server file library
*/
class WFLogMember {
	 String heading= null;
	 /**
	  * Set by parseFILEID in yyyy-MM-dd-HH:mm:ss form and copied into each record when that record
	  * is added, so a later change does not reach records that already exist.
	  */
	 String timeStamp= null;
	 String serverName= null;
	 String libraryName= null;
	 String fileName= null;
	String memberName= null;
	 /**
	  * Four space-joined tokens taken from a FILEID record by parseFILEID: the second through the
	  * fifth.
	  */
	 String preceedingEventData= null;
	 /**
	  * The last 16 characters of the FILEID record, which include the two characters that the
	  * timestamp leaves out.
	  */
	 String trailingEventData= null;
	 
	 // list of WFLogRecordMessages
	 Vector recordMessages= null;
	 
	 // any member-level messages
	 Vector memberMessages= null;
	
	 // any unknown messages that can't be associated to a record or member
	 Vector unknownMessages= null;
	
	//where is this member located
	private String filePath= null;
	
//	whether there are any load/compile/conversion errors	
	private int hasConvErrors= 0;
	/**
	 * Like hasConvErrors above: 0 means no message of this type, 1 means only lower-severity ones,
	 * 2 means at least one Error, Terminal or Severe one; addMessage never lowers 2 back to 1.
	 */
	private int hasLoadErrors= 0;
	
	//XML data structure root for this member
	private WFLogXMLElement xmlRoot= null;
	
	/**
	 * Set to 1 once a load message matches no record's row range; hasMemConvMsg does the same for
	 * conversion messages.
	 */
	private int hasMemLoadMsg = 0;
	private int hasMemConvMsg = 0;
	/**
	 * These two counts cover only member-level messages; each WFLogRecordMessages keeps its own
	 * counts.
	 */
	private int numConversionErrors = 0;
	private int numLoadErrors = 0;	


/**
 * The vectors start with capacity 10 and grow by 10.
 */
WFLogMember() {
	this.recordMessages= new Vector(10,10);
	this.memberMessages= new Vector(10,10);
	this.unknownMessages= new Vector(10,10);
}
	
/**
 * Attaches the message to every record whose row range contains the message's line number,
 * or to the member itself when no record matches.
 * @param logMessage com.ibm.etools.webfacing.definition.WFLogMessage
 */

void addMessage(WFLogMessage logMessage)  {
	int messageLineNum= 0;
	WFLogRecordMessages recMsgs= null;
	boolean memberLevel= true;
	// The line number must be the fourth whitespace-separated token of preceedingErrorData, e.g.
	// "a b c 42 ..." gives 42; fewer tokens or a non-numeric fourth token throw here uncaught.
	StringTokenizer st= new StringTokenizer(logMessage.preceedingErrorData);
	st.nextToken();
	st.nextToken();
	st.nextToken();
	messageLineNum= new Integer(st.nextToken()).intValue();
	// The loop never breaks, so a line that falls inside several overlapping record ranges is
	// added to each of them.
	Enumeration e = this.getRecordMessages().elements();
	while (e.hasMoreElements()){
		recMsgs= (WFLogRecordMessages)e.nextElement();	
		if ((recMsgs.getFromRow() <= messageLineNum) && 
			(messageLineNum <= recMsgs.getToRow() || recMsgs.getToRow() == -1)) {
			memberLevel= false;
			boolean addMessage = true;
				
			try{
				// Duplicates are suppressed only for load and conversion messages: a message whose
				// ID and first-level help both equal, ignoring case, those of one already in this
				// record is skipped; other types are always added.
				if (logMessage.getType().equals("conversion")|| logMessage.getType().equals("load")){
					Vector tempMessages = recMsgs.getMessages();
					for (int i = 0;i < tempMessages.size();i++){
						WFLogMessage tempMessage = (WFLogMessage)tempMessages.elementAt(i);
						if (tempMessage.getMessageID().equalsIgnoreCase(logMessage.getMessageID()) && 
							tempMessage.getFirstLevelHelp().equalsIgnoreCase(logMessage.getFirstLevelHelp())){
							addMessage = false;
							break;
						}
					}
				}
			}//end of try
			catch(Throwable t){
				WFTrace.logError("WFLogMember.addMessage()",t);
			}
			if (addMessage){
				recMsgs.addMessage(logMessage);
				if (logMessage.getType().equals("load")){
					// The record's count grows for every added load message, whatever its
					// severity.
					recMsgs.setNumLoadErrors(recMsgs.getNumLoadErrors()+1);
					if (logMessage.getSeverity().equals("Error")||
						logMessage.getSeverity().equals("Terminal")||
						logMessage.getSeverity().equals("Severe")){
						// The member-wide flag and the record's flag are raised together, so a
						// record at 2 always makes the member 2.
						hasLoadErrors = 2;
						recMsgs.setHasLoadErrors(2);
					}
					else {
						// Lower-severity messages set 1 only if nothing has already reached 2.
						if (hasLoadErrors != 2)
							hasLoadErrors = 1;
						if (recMsgs.getHasLoadErrors() != 2)
							recMsgs.setHasLoadErrors(1);
					}
				}	
				else if (logMessage.getType().equals("conversion")){
					recMsgs.setNumConversionErrors(recMsgs.getNumConversionErrors()+1);
					if (logMessage.getSeverity().equals("Error")||
						logMessage.getSeverity().equals("Terminal")||
						logMessage.getSeverity().equals("Severe")){
						hasConvErrors = 2;
						recMsgs.setHasConvErrors(2);
					}
					else {
						if (hasConvErrors != 2)
							hasConvErrors = 1;
						if (recMsgs.getHasConvErrors() != 2)
							recMsgs.setHasConvErrors(1);
					}
				}
			}//end of if addMessages		
		}//end of if
	}//end of while
	// Member-level messages get no duplicate check, so repeated messages are stored and counted
	// each time.
	if (memberLevel){
		memberMessages.add(logMessage);
		if (logMessage.getType().equals("load")){
			hasMemLoadMsg = 1;
			// numLoadErrors counts every member-level load message, warnings included.
			numLoadErrors++;
			if (logMessage.getSeverity().equals("Error")||
				logMessage.getSeverity().equals("Terminal")||
				logMessage.getSeverity().equals("Severe")){
				hasLoadErrors= 2;
			}
			else{
				if (hasLoadErrors != 2)
					hasLoadErrors = 1;
			}
			
		}	
		else if (logMessage.getType().equals("conversion")){
			hasMemConvMsg = 1;
			numConversionErrors++;
			if (logMessage.getSeverity().equals("Error")||
				logMessage.getSeverity().equals("Terminal")||
				logMessage.getSeverity().equals("Severe")){
				hasConvErrors = 2;				
			}
			else{
				if (hasConvErrors != 2)
					hasConvErrors = 1;
			}
			
		}
	}
}
/**
 * @return WFLogRecordMessages
 * @param recordName java.lang.String
 * @param fromRow int
 */
WFLogRecordMessages addRecord (String recordName,int fromRow) {
	// The record takes this member's current timestamp, so parseFILEID has to run before records
	// are added for them to carry it.
	WFLogRecordMessages recordMessage= new WFLogRecordMessages(recordName,fromRow);
	this.recordMessages.add(recordMessage);
	recordMessage.setLoadTimeStamp(this.timeStamp);
	return recordMessage;
}
/**
 * Creates the XML structure for each member.  This function further calls the createXMLStructure() 
 * functions at the WFLogRecordMessage and WFLogMessage levels.
 */

 void createXMLStructure() {
 	// xmlRoot must already be set through setXmlRoot, or the first addChild call throws a
 	// NullPointerException.
 	Enumeration en = null;
 	WFLogRecordMessages recMsg = null;
 	WFLogXMLAttribute[] attributes = new WFLogXMLAttribute[5];
 	WFLogXMLElement xmlElement = null;
 	WFLogXMLElement xmlElementLoad = null;
 	WFLogXMLElement xmlElementConv = null;
 	WFLogXMLElement timeStampChildLoad = null;
 	WFLogXMLElement timeStampChildConv = null;
 	WFLogXMLAttribute[] loadAttributes = new WFLogXMLAttribute[1];
 	WFLogXMLAttribute[] convAttributes = new WFLogXMLAttribute[1];
 	Enumeration en2 = null;
 	en2 = this.memberMessages.elements();
 	WFLogMessage msg = null;
 	en = this.recordMessages.elements();
 	// The first pass counts records that have either flag at 2 into numFailedRecords; like the
 	// other XMLLogGenerator counters, it is static and accumulates across every member that is
 	// processed.
 	while  (en.hasMoreElements()) {
 		recMsg = (WFLogRecordMessages)en.nextElement();
 		if (recMsg.getHasLoadErrors() == 2 ||
 		    recMsg.getHasConvErrors() == 2)
 			XMLLogGenerator.numFailedRecords ++;
 	}
 	// A fresh enumeration is needed because the first pass used up the earlier one; it is read by
 	// the final loop.
 	en = this.recordMessages.elements();
 	XMLLogGenerator.numRecords += this.recordMessages.size();
	// The Load and Conversion children carry the member-level counts and their own TimeStamp
	// child, and member-level messages are attached beneath them.
	xmlElementLoad = this.xmlRoot.addChild();
	loadAttributes [0] = new WFLogXMLAttribute();
	loadAttributes [0].name = "numLoadErrors";
	loadAttributes [0].value = new Integer(this.numLoadErrors).toString();
	xmlElementLoad.setElement("Load",loadAttributes,null);
	timeStampChildLoad = xmlElementLoad.addChild();
	timeStampChildLoad.setElement("TimeStamp",null,this.timeStamp);	
	xmlElementConv = this.xmlRoot.addChild();
	convAttributes[0] = new WFLogXMLAttribute();
	convAttributes[0].name = "numConvErrors";
	convAttributes[0].value = new Integer(this.numConversionErrors).toString();
	xmlElementConv.setElement("Conversion",convAttributes,null);
	timeStampChildConv = xmlElementConv.addChild();
	timeStampChildConv.setElement("TimeStamp",null,this.timeStamp);	
	// Each member-level message is tallied by type and severity in the static counters, then
	// builds its own subtree; a message of any other type gets no root from this loop before its
	// createXMLStructure call.
	while (en2.hasMoreElements()){
		msg = (WFLogMessage)en2.nextElement();
		if (msg.getType().equals("load")){
			msg.setXmlRoot(xmlElementLoad);
			if (msg.getSeverity().equals("Terminal"))
				XMLLogGenerator.numCompileTerminalMsgs ++;
			else if (msg.getSeverity().equals("Severe"))
				XMLLogGenerator.numCompileSevereMsgs ++;
			else if (msg.getSeverity().equals("Error"))
				XMLLogGenerator.numCompileErrorMsgs ++;
			else if (msg.getSeverity().equals("Warning"))
				XMLLogGenerator.numCompileWarnMsgs ++;
			else if (msg.getSeverity().equals("Informational"))
				XMLLogGenerator.numCompileSevereMsgs ++;
		}
		else if (msg.getType().equals("conversion")){
			msg.setXmlRoot(xmlElementConv);
			if (msg.getSeverity().equals("Terminal"))
				XMLLogGenerator.numConvertTerminalMsgs ++;
			else if (msg.getSeverity().equals("Severe"))
				XMLLogGenerator.numConvertSevereMsgs ++;
			else if (msg.getSeverity().equals("Error"))
				XMLLogGenerator.numConvertErrorMsgs ++;
			else if (msg.getSeverity().equals("Warning"))
				XMLLogGenerator.numConvertWarnMsgs ++;
			else if (msg.getSeverity().equals("Informational"))
				XMLLogGenerator.numConvertInfoMsgs ++;
		}
		msg.createXMLStructure();
	}
	// The flags become decimal strings, e.g. a hasLoadErrors of 2 is written as "2".
	attributes[0] = new WFLogXMLAttribute();
	attributes[1] = new WFLogXMLAttribute();
	attributes[2] = new WFLogXMLAttribute();
	attributes[3] = new WFLogXMLAttribute();
	attributes[4] = new WFLogXMLAttribute();
	
	// name-value pair for the element
	attributes[0].name = "memberName";
	attributes[0].value = this.memberName;
	attributes[1].name = "hasLoadErrors";
	attributes[1].value = new Integer(this.hasLoadErrors).toString();
	attributes[2].name = "hasConvErrors";
	attributes[2].value = new Integer(this.hasConvErrors).toString();
	attributes[3].name = "hasMemLoadMsg";
	attributes[3].value = new Integer(this.hasMemLoadMsg).toString();
	attributes[4].name = "hasMemConvMsg";
	attributes[4].value = new Integer(this.hasMemConvMsg).toString();
	// The root is named Member only after Load and Conversion were added beneath it, so those two
	// children come before TimeStamp and the record elements.
	this.xmlRoot.setElement("Member",attributes,null);
	xmlElement = this.xmlRoot.addChild();
	xmlElement.setElement("TimeStamp",null,this.timeStamp);
	// Each record gets a new child element as its root and builds its subtree there, in the order
	// the records were added.
	while (en.hasMoreElements()) {
		recMsg = (WFLogRecordMessages)en.nextElement();
		xmlElement = this.xmlRoot.addChild();
		recMsg.setXmlRoot(xmlElement);
		recMsg.createXMLStructure();	
		
	}
}
public java.lang.String getFileName() {
	return fileName;
}
public java.lang.String getFilePath() {
	return filePath;
}
public int getHasConvErrors() {
	return hasConvErrors;
}
public int getHasLoadErrors() {
	return hasLoadErrors;
}
public int getHasMemConvMsg() {
	return hasMemConvMsg;
}
public int getHasMemLoadMsg() {
	return hasMemLoadMsg;
}
public java.lang.String getHeading() {
	return heading;
}
public java.lang.String getLibraryName() {
	return libraryName;
}
public java.util.Vector getMemberMessages() {
	return memberMessages;
}
public String getMemberName() {
	return memberName;
}
public int getNumConversionErrors() {
	return numConversionErrors;
}
public int getNumLoadErrors() {
	return numLoadErrors;
}
public String getPreceedingEventData() {
	return preceedingEventData;
}
/**
 * @return java.util.Vector of WFLogRecordMessages
 */
public java.util.Vector getRecordMessages() {
	return recordMessages;
}
public java.lang.String getServerName() {
	return serverName;
}
public String getTimeStamp() {
	return timeStamp;
}
public String getTrailingEventData() {
	return trailingEventData;
}
public Vector getUnknownMessages() {
	return unknownMessages;
}
/**
 * @return boolean
 * @param filePath java.lang.String
 */
public boolean isEqualToFilePath(String filePath) {
	// Case-sensitive comparison against the server, library and file path without the member; this
	// throws if filePath was never set by parsePathName or setFilePath.
	return this.filePath.equals(filePath);
}
/**
 * Extracts the event data and the load time stamp (yyyy-MM-dd-HH:mm:ss) from a FILEID log record.
 * @param nextLogRecord java.lang.String
 */
void parseFILEID(String nextLogRecord) {
	// The first token and the sixth token are read only to be skipped; a record with fewer than
	// six tokens throws NoSuchElementException.
	StringTokenizer st = new StringTokenizer(nextLogRecord);
	st.nextToken();
	preceedingEventData= st.nextToken() + " " +st.nextToken() + " " + st.nextToken() + " "  + st.nextToken();
	st.nextToken();
	// The 14 characters before the final two are the digits yyyyMMddHHmmss; a record shorter than
	// 16 characters throws here.
	timeStamp= nextLogRecord.substring(nextLogRecord.length()-16, nextLogRecord.length()-2);
	trailingEventData= nextLogRecord.substring(nextLogRecord.length()-16);
	// Digits such as 12345678901234 are reshaped into 1234-56-78-90:12:34.
	timeStamp= timeStamp.substring(0,4) + "-" + timeStamp.substring(4,6) + "-" + timeStamp.substring(6,8) + "-" + timeStamp.substring(8,10) + ":" + timeStamp.substring(10,12) + ":" + timeStamp.substring(12,14);
	}
/**
 * Splits a path of the form &lt;server&gt;library/file(member) into its parts.
 */
void parsePathName(String fullMemberPath) {
	// Only the first ">", "/" and "(" are used, e.g. "<SRV>LIB/FILE(MBR)" gives server "<SRV>",
	// library "LIB", file "FILE", filePath "<SRV>LIB/FILE" and member "MBR"; a missing delimiter
	// gives -1 and the substring calls throw.
	int indexA= fullMemberPath.indexOf(">");
	int indexS= fullMemberPath.indexOf("/");
	int indexP= fullMemberPath.indexOf("(");
	// The first character is dropped on the assumption that it is "<", and the brackets are added
	// back around the name.
	this.serverName= "<" + fullMemberPath.substring(1, indexA) + ">";
    this.libraryName= fullMemberPath.substring(indexA+1, indexS);
	this.fileName= fullMemberPath.substring(indexS+1, indexP);
	this.filePath= this.serverName + this.libraryName + "/" + this.fileName;
	this.memberName= fullMemberPath.substring(indexP+1, fullMemberPath.indexOf(")") );
}
/**
 * Writes the member's identity and timestamp to standard output, then has each record print
 * itself.
 */
void printMember() {
	System.out.println(this.serverName + " " + this.libraryName + " " + this.fileName + " " + this.memberName + ":");
	System.out.println(this.timeStamp);
	Enumeration e = this.recordMessages.elements();
	while (e.hasMoreElements()) {
		((WFLogRecordMessages)(e.nextElement())).printRecordMessages();
	}
}
public void setFileName(java.lang.String newFileName) {
	fileName = newFileName;
}
public void setFilePath(java.lang.String newFilePath) {
	filePath = newFilePath;
}
public void setHasConvErrors(int newHasConvErrors) {
	hasConvErrors = newHasConvErrors;
}
public void setHasLoadErrors(int newHasLoadErrors) {
	hasLoadErrors = newHasLoadErrors;
}
public void setHasMemConvMsg(int newHasMemConvMsg) {
	hasMemConvMsg = newHasMemConvMsg;
}
public void setHasMemLoadMsg(int newHasMemLoadMsg) {
	hasMemLoadMsg = newHasMemLoadMsg;
}
public void setHeading(java.lang.String newHeading) {
	heading = newHeading;
}
public void setLibraryName(java.lang.String newLibraryName) {
	libraryName = newLibraryName;
}
public void setMemberMessages(java.util.Vector newMemberMessages) {
	memberMessages = newMemberMessages;
}
public void setMemberName(String newMemberName) {
	memberName = newMemberName;
}
public void setNumConversionErrors(int newNumConversionErrors) {
	numConversionErrors = newNumConversionErrors;
}
public void setNumLoadErrors(int newNumLoadErrors) {
	numLoadErrors = newNumLoadErrors;
}
public void setPreceedingEventData(String newPreceedingEventData) {
	preceedingEventData = newPreceedingEventData;
}
/**
 * Marks every record with the given name as converted.
 * @param recordName java.lang.String
 */
void setRecordConverted(String recordName) {
	// Every record with exactly this name, matched case-sensitively, is marked with conversion 1;
	// if no record matches, nothing changes.
	Enumeration e =  recordMessages.elements();
	WFLogRecordMessages rm = null;
	while (e.hasMoreElements()) {
		rm = (WFLogRecordMessages)e.nextElement();
		if (rm.getRecordName().equals(recordName))
			rm.setConversion(1);	
	}
}
public void setRecordMessages(java.util.Vector newRecordMessages) {
	recordMessages = newRecordMessages;
}
public void setServerName(java.lang.String newServerName) {
	serverName = newServerName;
}
public void setTimeStamp(String newTimeStamp) {
	timeStamp = newTimeStamp;
}
public void setTrailingEventData(String newTrailingEventData) {
	trailingEventData = newTrailingEventData;
}
public void setUnknownMessages(Vector newUnknownMessages) {
	unknownMessages = newUnknownMessages;
}

public void setXmlRoot(WFLogXMLElement newXmlRoot) {
	xmlRoot = newXmlRoot;
}
/**
 * Rebuilds a record and its load/conversion messages from a record node of an existing XML log.
 * @param recordNode org.w3c.dom.Node
 */
void addRecord(Node recordNode ) {
	 // Rebuilds a record from its XML node instead of from log lines.
	 String name = null;
	 NamedNodeMap recordAttributes = null;
	 NamedNodeMap childAttributes =null;
	 NodeList recordChildren =null;
	 WFLogRecordMessages recordMsg = null;
	 recordAttributes = recordNode.getAttributes();
	 // The recordName, isConverted, hasLoadErrors and hasConvErrors attributes must all be present
	 // and the last three must be integers, since a missing attribute makes getNamedItem return
	 // null and the chained call throw.
	 name = recordAttributes.getNamedItem("recordName").getNodeValue().trim();
	 // Rebuilt records start at row -1 because the XML holds no row range.
	 recordMsg= new WFLogRecordMessages(name,-1);
	 NodeList entryChildren =null;
	 Node entryNode = null;
	 recordMessages.add(recordMsg);
	 // Like the other addRecord, this takes the member's timestamp as it stands at the time of the
	 // call.
	 recordMsg.setLoadTimeStamp(this.timeStamp);
	 recordMsg.setConversion(Integer.parseInt(recordAttributes.getNamedItem("isConverted").getNodeValue().trim()));
	 recordMsg.setHasLoadErrors(Integer.parseInt(recordAttributes.getNamedItem("hasLoadErrors").getNodeValue().trim()));
	 recordMsg.setHasConvErrors(Integer.parseInt(recordAttributes.getNamedItem("hasConvErrors").getNodeValue().trim()));
	  Node child = null;
	 recordChildren = recordNode.getChildNodes();
	 // Only Load and Conversion children are used; text or other nodes are skipped, so their null
	 // attributes are never read.
	 for (int i = 0;i < recordChildren.getLength();i++){
		child = recordChildren.item(i);
		childAttributes = child.getAttributes();
		if (child.getNodeName().equals("Load"))	{	
			// The count comes from the stored attribute and is not recomputed from the Error
			// entries that follow.
			recordMsg.setNumLoadErrors(Integer.parseInt(childAttributes.getNamedItem("numLoadErrors").getNodeValue().trim()));
			entryChildren = child.getChildNodes();
			for (int j = 0;j < entryChildren.getLength();j++){
		   		entryNode = entryChildren.item(j);
				// Only Error entries become messages; other child nodes of Load and Conversion are
				// ignored.
				if (entryNode.getNodeName().equals("Error")){
					recordMsg.addMessage(entryNode);
				}					
			}
		}
		else if (child.getNodeName().equals("Conversion")){
			recordMsg.setNumConversionErrors(Integer.parseInt(childAttributes.getNamedItem("numConvErrors").getNodeValue().trim()));
			entryChildren = child.getChildNodes();
			for (int j = 0;j < entryChildren.getLength();j++){
		   		entryNode = entryChildren.item(j);
				if (entryNode.getNodeName().equals("Error")){
					recordMsg.addMessage(entryNode);
				}
			}
		}
	}
}

}
