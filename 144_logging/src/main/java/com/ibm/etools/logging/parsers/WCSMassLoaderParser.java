/*
 * Turns a text log into Common Base Events, one per record. A record begins at a line whose first
 * 40 characters hold a complete date and runs until the next such line. parseNext fills the
 * inherited messages array in batches: getNextRecord joins a record's lines with "~", setFields
 * splits out the header fields and the message, and getCBEForCurrentRecord builds the event before
 * reset clears the per-record state. The first line of the following record is kept in nextLine
 * between calls, so records must be read in order. An optional XML parameter file read in
 * setConfiguration supplies a message and attributes, which are added as extended data to any
 * record whose message equals it.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.SituationType;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class WCSMassLoaderParser extends AbstractLogParser{
	/**
	 * Joins the lines of one record into one buffer, and setFields splits on it again, so a "~"
	 * inside a log line also splits that line.
	 */
	private static final String LINE_DELIMITER = "~";
	private static final String FIELD_DELIMITER = " ";
	private String creationTime;
	private String className;
	private String methodName;
	private String componentName;
	/**
	 * Per-record fields filled by setPrimaryFields and cleared by reset; the category name is
	 * written by getSituationTypeFromMsg and read straight after it.
	 */
	private String situationTypeCategoryName;
	// to store the mapping of extended data element key and value 
	// for the message from the parameter file if message is same as the message from the error XML file.
	private String errorXmlFilePath = ""; // parameter file(customised) which contains messages and extended data elements
	private String messageFromErrorXml = ""; // message from the "message" tag of the customised XML.
	private HashMap edeFromErrorXml = new HashMap(); // extended data elements from the "table" tag of the customised XML.
	private StringBuffer message = new StringBuffer();
	/**
	 * First line of the following record, already read when the current record ended; null before
	 * the first read and after end of input.
	 */
	private String nextLine;
	private StringBuffer record = new StringBuffer();

	/**
	 * Failures from the superclass and from loading the XML are printed and not rethrown, so
	 * parsing goes on without the extended data.
	 */
	public void setConfiguration(Hashtable hashtable) {
		try {
			super.setConfiguration(hashtable);
		} catch (LogParserException e) {
			e.printStackTrace();
		}
		
		errorXmlFilePath = (String) hashtable.get("error_xml");
		
		if (errorXmlFilePath != null && errorXmlFilePath.trim().length() > 0) {
			try {
				loadEDEFromErrorXml();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public String[] getDefaultDateFormats() {
		return new String[] { "yyyy.MM.dd HH:mm:ss.SSS" };
	}

	/**
	 * Takes the first "import" element and its first element child as the table. The table's tag
	 * name is stored under "table" and each attribute under its own name, so <import><orders
	 * id="5"/></import> gives {table=orders, id=5}, and an attribute named "table" would replace
	 * the tag name.
	 */
	private void loadEDEFromErrorXml() throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// do not resolve external entities or DTDs from the parameter file
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		dbf.setExpandEntityReferences(false);
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc = db.parse(new File(errorXmlFilePath));
		Element eleImport = (Element) doc.getElementsByTagName("import").item(0);
		
		NodeList nlImport = eleImport.getChildNodes();
		Element tableNode = null;
        
		for(int i=0; i<nlImport.getLength(); i++) {
			Node node = nlImport.item(i);
			
			if (node.getNodeType() == node.ELEMENT_NODE) {
				tableNode = (Element)node;
				break;
			}
		}
		
		edeFromErrorXml.put("table", tableNode.getNodeName());

		NamedNodeMap maptableNode = tableNode.getAttributes();
		int length = maptableNode.getLength();
		
		for (int i = 0; i < length; i++) {
			Attr item = (Attr) maptableNode.item(i);
			edeFromErrorXml.put(item.getName(), item.getValue());
		}
		
		// Only the first child of the first "message" element is read, and it is trimmed so it can
		// be compared with the trimmed record message.
		Element messageTag = (Element) doc.getElementsByTagName("message").item(0);
		Text messageText = (Text) messageTag.getFirstChild();
		messageFromErrorXml = messageText != null ? messageText.getData().trim() : "";
	}

	public String getName() {
		return null;
	}

	public String getVersion() {
		return null;
	}

	/**
	 * Each call starts again at slot 0 and fills up to MessageArraySize slots. If a record throws,
	 * its slot is not assigned and the loop moves on to the next slot.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		arrayIndex = 0;
		while (arrayIndex < MessageArraySize) {
			try {
				record = getNextRecord();
				
				// getNextRecord returns an empty buffer only when input ends before any non-blank
				// line, so this marks end of file and nulls the unused slots.
				if (record == null || record.toString().trim().length() == 0) 
				{
					for (int index = arrayIndex; index < MessageArraySize; index++) {
						messages[index] = null;
					}
					
					setEndOfFile();
					
					return messages;
				}
				
				setFields(record.toString());
				messages[arrayIndex] = getCBEForCurrentRecord();
				reset();

			} catch (Exception e)
			{
			}
			arrayIndex++;
		}

		arrayIndex = 0;
		reset();
		return messages;
	}

	private void reset() {
		creationTime = "";
		className = "";
		methodName = "";
		componentName = "";
		message.delete(0, message.length());
		record.delete(0, record.length());
	}


	/**
	 * Example: the lines "2003.01.02 10:00:00.000 C m comp", "text A" and a second dated line give
	 * "2003.01.02 10:00:00.000 C m comp~text A~", and the dated line is kept in nextLine. Blank
	 * lines are skipped.
	 */
	private StringBuffer getNextRecord() throws Exception {
		String curLine = "";
		StringBuffer curRec = new StringBuffer();
		
		if (nextLine != null)
			curRec.append(nextLine).append(LINE_DELIMITER);
		
		// Counts the lines read in this call. A dated line ends the record only after at least one
		// line has been read here, so the first line at the start of input opens a record instead
		// of ending an empty one.
		int idx = 0;
		
		while(curLine != null){
			curLine = readALine();
			
			if (curLine == null) {
				nextLine = null;
				
				return curRec;
			}
			
			curLine = curLine.trim();
			
			if (curLine.length() == 0)
				continue;
			
			if (isNextRecord(curLine) && idx!=0) {
				nextLine = curLine;
				
				return curRec;
			}
			
			idx++;
			curRec.append(curLine).append(LINE_DELIMITER);
		}
		
		return curRec;
	}

	private boolean isNextRecord(String line) {
		// Looks only at the first 40 characters, and only a continuous, complete date match counts
		// as a record start.
		Result res = findDate(line, 0, 40);
		if (res != null && res.isContinuousComplete())
			return true;

		return false;
	}

	private void setFields(String rec) {

		// lines[0] is the header, and every later line belongs to the message.
		String[] lines = rec.split(LINE_DELIMITER);
		setMessageField(lines);
		setPrimaryFields(lines[0]);
	}
	private void setPrimaryFields(String line) {
		// The date and time tokens are joined again with one space to match the default format.
		// The next three tokens are class, method and component. A header with fewer than five
		// tokens throws, which parseNext catches.
		String[] vars = line.split("\\s+");
		
		creationTime = getFormattedCreationTime(new StringBuffer(vars[0].trim()).append(FIELD_DELIMITER).append(vars[1].trim()).toString());
		className = vars[2].trim();
		methodName = vars[3].trim();
		componentName = vars[4].trim();
	}

	private void setMessageField(String[] lines) {
		for(int i=1;i<lines.length; i++){
			// Each continuation line is followed by a space, so the message has a trailing space
			// until it is trimmed.
			message.append(lines[i]).append(" ");
		}
	}

	private CommonBaseEvent getCBEForCurrentRecord() {
		CommonBaseEvent cbe = eventFactory.createCommonBaseEvent();
		try {
			cbe.setCreationTime(creationTime);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		cbe.setGlobalInstanceId(Guid.generate());
		String msgStr = "";
		
		// msgStr stays empty for a one-line record, which then gives a report situation and
		// severity 10.
		if (message.length() > 0) {
			msgStr = message.toString().trim();
			
			// The length is checked before trimming. Longer messages are cut to 1024 characters in
			// msg, and the full trimmed text is kept in a "message" extended data element.
			if (message.length() > 1024) {
				cbe.setMsg(message.substring(0, 1024));
				cbe.addExtendedDataElement(createStringEDE("message", msgStr));
			}
			else
				cbe.setMsg(message.toString());
			
			// Needs an exact match with the trimmed XML message. HashMap key order decides the
			// order of the added elements.
			if (msgStr.equals(messageFromErrorXml)) {
				Object[] keys =  edeFromErrorXml.keySet().toArray();
				
				for (int i = 0; i < keys.length; i++) {
					cbe.addExtendedDataElement(createStringEDE(keys[i].toString(), (String) edeFromErrorXml.get(keys[i])));
				}
			}
		}
		// Must run before setCategoryName, because it sets situationTypeCategoryName as a side
		// effect.
		SituationType situationType = getSituationTypeFromMsg(msgStr);
		Situation cbeSituation = eventFactory.createSituation();
		cbeSituation.setCategoryName(situationTypeCategoryName);
		cbeSituation.setSituationType(situationType);
		cbe.setSituation(cbeSituation);
		cbe.setSeverity(getSeverityFromMessage(msgStr));
		ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent("WebSphere Commerce Suite");
		sourceComponentId.setComponentIdType("ProductName");
		sourceComponentId.setSubComponent(componentName);
		sourceComponentId.setComponentType("IBM");
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		cbe.setSourceComponentId(sourceComponentId);
		cbe.setMsgDataElement(eventFactory.createMsgDataElement());
		cbe.getMsgDataElement().init();
		cbe.getMsgDataElement().setMsgId("");
		if(className!=null && className.trim().length()>0) 
			cbe.addExtendedDataElement(createStringEDE("ClassName", className));
		if(methodName!=null && methodName.trim().length()>0) 
			cbe.addExtendedDataElement(createStringEDE("MethodName", methodName));
		
		return cbe;
	}

	/**
	 * Keywords are tested in order and the first match wins: "restarting" contains "starting", so
	 * it gives START INITIATED. "stopped" or "turned off" gives STOP COMPLETED.
	 */
	private SituationType getSituationTypeFromMsg(String line) {
		SituationType situationType = null;
		String messageText = line.toLowerCase();
		
		if (messageText.indexOf("started") >= 0) {
			StartSituation startSituation = eventFactory.createStartSituation();
			startSituation.setReasoningScope("INTERNAL");
			startSituation.setSituationQualifier("START COMPLETED");
			startSituation.setSuccessDisposition("SUCCESSFUL");
			situationTypeCategoryName = "StartSituation";
			situationType = startSituation;
		} else if (messageText.indexOf("starting") >= 0) {
			StartSituation startSituation = eventFactory.createStartSituation();
			startSituation.setReasoningScope("INTERNAL");
			startSituation.setSituationQualifier("START INITIATED");
			startSituation.setSuccessDisposition("SUCCESSFUL");
			situationTypeCategoryName = "StartSituation";
			situationType = startSituation;
		} else if ((messageText.indexOf("stopped") >= 0) || (messageText.indexOf("turned off") >= 0)) {
			StopSituation stopSituation = eventFactory.createStopSituation();
			stopSituation.setReasoningScope("INTERNAL");
			stopSituation.setSituationQualifier("STOP COMPLETED");
			stopSituation.setSuccessDisposition("SUCCESSFUL");
			situationTypeCategoryName = "StopSituation";
			situationType = stopSituation;
		} else if (messageText.indexOf("stopping") >= 0) {
			StopSituation stopSituation = eventFactory.createStopSituation();
			stopSituation.setReasoningScope("INTERNAL");
			stopSituation.setSituationQualifier("STOP INITIATED");
			stopSituation.setSuccessDisposition("SUCCESSFUL");
			situationTypeCategoryName = "StopSituation";
			situationType = stopSituation;
		} else {
			ReportSituation reportSituation = eventFactory.createReportSituation();
			reportSituation.setReasoningScope("INTERNAL");
			reportSituation.setReportCategory("LOG");
			situationTypeCategoryName = "ReportSituation";
			situationType = reportSituation;
		}
		
		return situationType;
	}


	/**
	 * The first keyword found wins, so "error: severe failure" gives 50, not 60, and "info"
	 * anywhere gives 10. Text with no keyword also gives 10.
	 */
	private short getSeverityFromMessage(String text) {
		String msg = text.toLowerCase();
		
		if (msg.indexOf("info") >= 0)
			return 10;
		else if (msg.indexOf("warning") >= 0)
			return 30;
		else if ((msg.indexOf("error") >= 0) || (msg.indexOf("exception") >= 0))
			return 50;
		else if ((msg.indexOf("the attribute") >= 0) && (msg.indexOf("is unresolved") >= 0))
			return 50;
		else if (msg.indexOf("severe") >= 0)
			return 60;
		else
			return 10;
	}
}
