/*
 * Builds an XML problem log named webfacinglog.xml for a project by merging events from an event
 * file with the entries already in an earlier log, then rewriting the whole log. The constructor
 * opens the readers and creates an empty log if none exists. generateXMLFile then runs the steps
 * in a fixed order: parseEventFile fills members over two passes, reorganizeMembersIntoFiles
 * groups them into files by path, modifyInternalStructure merges the old log, removeDDS drops
 * deleted members, and createXMLStructure builds the tree that is written out. The members and
 * files vectors are the state these steps share.
 */
package com.ibm.etools.webfacing.definition;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.model.IDDSFile;
import com.ibm.etools.webfacing.model.IMemberObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class XMLLogGenerator {
	/**
	 * Opened by the constructor and reopened between the two passes of parseEventFile; stays null
	 * when no event file is given.
	 */
	private java.io.BufferedReader eventFileBufferedReader = null;
	private java.io.File xmlLogFile = null;
	private java.io.File eventFile = null;
	/**
	 * Read before the constructor creates an empty file, so it is true only when an earlier log
	 * existed; it decides whether old entries are merged, and is cleared if merging fails.
	 */
	private boolean xmlFileExist = false;
	private java.io.BufferedReader xmlFileBufferedReader = null;

	/**
	 * Holds WFLogMember objects in event-file order until reorganizeMembersIntoFiles drains them
	 * into files, after which it is set to null.
	 */
	private java.util.Vector members = null;
	/**
	 * WFLogAS400File objects, at most one per file path, filled from events and the old log; each
	 * becomes one child of xmlRoot.
	 */
	private java.util.Vector files = null;
	private java.lang.String projectName = null;
	private WFLogXMLElement xmlRoot = null;
	/**
	 * Elements are cast both to IDDSFile and to IMemberObject in removeDDS.
	 */
	private java.util.Vector deletedDDS;

	// The following fields are used only internally
	private Document doc;
	private DOMParser parser;

	// The following variables are used for accumulating totals for all library
	// files.
	static int numCompileErrorMsgs = 0;
	static int numCompileInfoMsgs = 0;
	static int numCompileSevereMsgs = 0;
	static int numCompileTerminalMsgs = 0;
	static int numCompileWarnMsgs = 0;

	static int numConvertErrorMsgs = 0;
	static int numConvertInfoMsgs = 0;
	static int numConvertSevereMsgs = 0;
	static int numConvertTerminalMsgs = 0;
	static int numConvertWarnMsgs = 0;
	
	static int numFailedDSPFs = 0;
	static int numFailedRecords = 0;
	static int numRecords = 0;

	public XMLLogGenerator() {
	}

	/**
	 * xmlPath is joined straight to the file name, so it must end with a separator:
	 * "d:\\wdt400\\log\\" gives d:\wdt400\log\webfacinglog.xml. Open failures are only logged,
	 * leaving that reader null. wdtHome goes into a static field of WFLogMessage, so it is shared
	 * by every instance.
	 */
	public XMLLogGenerator(java.io.File eventFile, java.lang.String projectName, java.lang.String wdtHome, java.lang.String xmlPath, java.util.Vector vDDS) {
		this.deletedDDS = vDDS;
		this.eventFile = eventFile;
		this.xmlLogFile = new java.io.File(xmlPath + "webfacinglog.xml");
		this.xmlFileExist = xmlLogFile.exists();

		try {
			if (!this.xmlFileExist) {
				this.xmlLogFile.createNewFile();
			}
		} catch (java.io.IOException e) {
			WFTrace.logError("XMLLogGenerator.XMLLogGenerator(0)",e);
		}

		try {
			if (this.eventFile != null) {
				this.eventFileBufferedReader = new java.io.BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(eventFile)));
			}
		} catch (java.io.IOException e) {
			WFTrace.logError("XMLLogGenerator.XMLLogGenerator(1)",e);
		}

		try {
			// Decodes the log as UTF8; generateXMLFile closes and reopens this reader when the old
			// log cannot be merged.
			this.xmlFileBufferedReader = new java.io.BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(xmlLogFile), "UTF8"));
		} catch (java.io.IOException e) {
			WFTrace.logError("XMLLogGenerator.XMLLogGenerator(2)",e);
		}

		this.xmlRoot = new WFLogXMLElement();
		this.members = new java.util.Vector(10, 10);
		this.files = new java.util.Vector(10, 10);
		this.projectName = projectName;
		WFLogMessage.WDT_HOME = wdtHome;
	}

	/**
	 * Sets the root to "Problems" with a projectName attribute and adds a fixed TranslationData
	 * child holding the report's labels. It then adds one child per file, in files order, and lets
	 * each file build its own subtree, so it must run after files is final.
	 */
	private void createXMLStructure() {
		java.util.Enumeration enumeration = null;
		WFLogXMLAttribute attributes[] = new WFLogXMLAttribute[1];
		WFLogXMLElement xmlElement = null;
		WFLogAS400File file = null;

		attributes[0] = new WFLogXMLAttribute();
		attributes[0].name = "projectName";
		attributes[0].value = this.projectName;
		xmlRoot.setElement("Problems", attributes, null);

		// Generate relatively static structure for front end
		xmlElement = this.xmlRoot.addChild();
		xmlElement.setElement("TranslationData", null, null);
		xmlElement.addChild().setElement("Title", null, "Conversion Report for Project: ");
		xmlElement.addChild().setElement("image1", null, "First Image");
		xmlElement.addChild().setElement("image2", null, "Second Image");
		xmlElement.addChild().setElement("image1Meaning", null, "Compile Status");
		xmlElement.addChild().setElement("image2Meaning", null, "Conversion Status");
		xmlElement.addChild().setElement("headingForImages", null, "Meaning of Images:");
		xmlElement.addChild().setElement("checkMark", null, "Successful");
		xmlElement.addChild().setElement("exclamationMark", null, "May or may not be successful");
		xmlElement.addChild().setElement("xMark", null, "Failure, see messages");
		xmlElement.addChild().setElement("questionMark", null, "No conversion and no compile messages (for conversion status only)");
		xmlElement.addChild().setElement("Record", null, "Record:");
		xmlElement.addChild().setElement("Member", null, "Member: ");
		xmlElement.addChild().setElement("LoadedAt", null, "Loaded at:");
		xmlElement.addChild().setElement("ConvertedAt", null, "Converted at:");
		xmlElement.addChild().setElement("ConMsgID", null, "Conversion MessageID");
		xmlElement.addChild().setElement("LineNum", null, "Line Number");
		xmlElement.addChild().setElement("Sev", null, "Severity");
		xmlElement.addChild().setElement("FstLvlHlp", null, "First Level Help");
		xmlElement.addChild().setElement("ComMsgID", null, "Compile MessageID");

		// Generate dynamic structure for front end
		enumeration = this.files.elements();
		while (enumeration.hasMoreElements()) {
			file = (WFLogAS400File) enumeration.nextElement();
			xmlElement = this.xmlRoot.addChild();
			file.setXmlRoot(xmlElement);
			file.createXMLStructure();
		}
	}

	/**
	 * For each deleted DDS it builds the suffix ">" + library + "/" + source file; for example,
	 * MYLIB and QDDSSRC give ">MYLIB/QDDSSRC", which matches a path such as "<SYS1>MYLIB/QDDSSRC".
	 * It removes the first member of that file whose name matches case-insensitively.
	 */
	private void removeDDS() {
		if (deletedDDS == null)
			return;
		if (deletedDDS.size() == 0)
			return;
		for (int i = 0; i < deletedDDS.size(); i++) {
			IDDSFile ddsFile = (IDDSFile)deletedDDS.elementAt(i);
			String ddsFilePath = new StringBuffer(">").append(((IMemberObject)ddsFile).getLibraryName()).append("/").append(((IMemberObject)ddsFile).getSrcpfName()).toString();
			for (int k = 0; k < this.files.size();k++) {
				WFLogAS400File lF = (WFLogAS400File) this.files.elementAt(k);
				if (lF.getFilePath().endsWith(ddsFilePath)) {
					// we have the right one now remove the member
					Vector vM = lF.getMembers();
					for (int m = 0;m < vM.size();m++) {
						WFLogMember lM = (WFLogMember) vM.elementAt(m);
						if (lM.getMemberName().equalsIgnoreCase(((IMemberObject)ddsFile).getMemberName())) {
							vM.removeElementAt(m);
							// Jumping m to the size stops after the first match.
							m = vM.size();
						}
					}
					// A file left with no members is dropped, and setting k to the size ends the
					// scan of files for this DDS.
					if (vM.size() <= 0) {
						this.files.removeElementAt(k);
						k = this.files.size();
					}
				}
			}
		}
	}

	/**
	 * Event data is loaded first so that entries from the old log merge into the files already
	 * built from events. If the old log cannot be parsed, it is deleted and recreated empty, and
	 * the log is written from the event data alone.
	 */
	public void generateXMLFile() throws java.io.IOException {
		if (this.eventFile != null) {
			parseEventFile();

			// Construct internal structure
			reorganizeMembersIntoFiles();
		}

		if (this.xmlFileExist) {
			// Modify internal structure with data from xml file
			try{
				modifyInternalStructure();
			} catch (Throwable e) {
				e.printStackTrace(System.out);
				WFTrace.logWarning("XMLLogGenerator.generateXMLFile() - failed to modify");
				this.xmlFileExist = false;
				// The reader is closed before the file is deleted and recreated.
				this.xmlFileBufferedReader.close();
				this.xmlLogFile.delete();
				this.xmlLogFile.createNewFile();
				this.xmlFileBufferedReader = new java.io.BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(xmlLogFile),"UTF8"));
			}
		}
		if(deletedDDS != null)
			removeDDS();
		
		createXMLStructure();

		try {
			// Opening the stream empties the log, so the file is rewritten entirely from the
			// in-memory tree.
			xmlFileStream = new java.io.FileOutputStream(this.xmlLogFile);
			generateXMLFileHeader(xmlFileStream);
		} catch (java.io.IOException e) {
			WFTrace.logError("XMLLogGenerator.generateXMLFile(0)",e);
		}

		this.xmlRoot.write(xmlFileStream, 0);

		try {
			xmlFileStream.close();
		} catch (java.io.IOException e) {
			WFTrace.logError("XMLLogGenerator.generateXMLFile(1)",e);
		}

	}

	/**
	 * Writes the XML declaration followed by the platform line separator, so the tree that follows
	 * starts on a new line.
	 */
	public void generateXMLFileHeader(java.io.FileOutputStream xmlFileStream) {
		try {
			java.lang.String tmp = "<" + "?xml version='1.0' encoding='UTF-8'?" + ">";

			xmlFileStream.write(tmp.getBytes());
			xmlFileStream.write(newLineChar().getBytes());
		} catch (java.io.IOException e) {
			WFTrace.logError("XMLLogGenerator.generateXMLFileHeader()",e);
		}

	}

	/**
	 * Makes two passes over the event file. The first creates one member per TIMESTAMP line and
	 * records each member's heading, file ID, records and path. The second re-reads from the top,
	 * walks the members in the same order and attaches each ERROR message to its member.
	 */
	public void parseEventFile() {
		java.lang.String line = null;
		java.lang.String path = null;
		WFLogMember member = null;
		WFLogRecordMessages previousRecord = null;
		WFLogMessage m = null;
		int fromRow = 0;
		java.util.StringTokenizer st = null;
		java.util.Enumeration enumeration = null;
		boolean inLoad = true;
		boolean validMessage = true;

		try {
			line = this.eventFileBufferedReader.readLine();
		} catch (java.io.IOException e) {
			WFTrace.logError("XMLLogGenerator.parseEventFile(0)",e);
		}

		// Run through whole file: Get structural items
		while (line != null) {
			// A TIMESTAMP line and the line after it, joined by a tab, form the heading of a new
			// member. fromRow is reset so the member's first record does not close a record of the
			// previous member.
			if (line.startsWith("TIMESTAMP")) { // Start of a run or
			 								    // start of a member
				fromRow = 0;
				java.lang.String heading = new java.lang.String(line);

				try {
					line = this.eventFileBufferedReader.readLine();
					heading = new java.lang.String(heading + "\t" + line);

					member = new WFLogMember();
					this.members.add(member);
					member.setHeading(heading);
				} catch (java.io.IOException e) {
					WFTrace.logError("XMLLogGenerator.parseEventFile(1)",e);
				}

			} else if (line.startsWith("FILEID")) { // Remainder of timestamp record
				// FILEID lines go to the member most recently created.
				member.parseFILEID(line);

			} else if (line.indexOf(WFLogMessage.DDS_DUMMY_ID) != -1) { // DDS with defined record(s)
				if (line.indexOf(WFLogMessage.RECORD_SEPARATOR) != -1) { // With record structure
					// The first four whitespace-separated tokens are skipped and the fifth is the
					// record's start row. For a record after the first, the previous record ends
					// one row earlier; for example, starts of 10 and 25 give the first record rows
					// 10 to 24.
					st = new java.util.StringTokenizer(line);
					st.nextToken();
					st.nextToken();
					st.nextToken();
					st.nextToken();

					if (fromRow != 0) {
						fromRow = (new Integer(st.nextToken())).intValue();
						previousRecord.setToRow(fromRow - 1);
					} else {
						fromRow = (new Integer(st.nextToken())).intValue();
					}

					// The record name runs from four characters past the start of RECORD_SEPARATOR
					// to just before the line's last character.
					java.lang.String recordName = line.substring(line.indexOf(WFLogMessage.RECORD_SEPARATOR) + 4,line.length() - 1);
					previousRecord = member.addRecord(recordName, fromRow);

				} else if (line.indexOf(WFLogMessage.MEMBER_SEPARATOR) != -1) { // No record structure
					// The path runs from three characters past the start of MEMBER_SEPARATOR to
					// just before the line's last character.
					path = line.substring(line.indexOf(WFLogMessage.MEMBER_SEPARATOR) + 3, line.length() - 1);
					member.parsePathName(path);
				}
			}

			try {
				line = this.eventFileBufferedReader.readLine();
			} catch (java.io.IOException e) {
				WFTrace.logError("XMLLogGenerator.parseEventFile(2)",e);
			}
		}

		
		// Close the file
		try {
			this.eventFileBufferedReader.close();
			eventFileBufferedReader = null;

			// Reopen the file
			this.eventFileBufferedReader = new java.io.BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(eventFile)));

			// Read in first line
			line = this.eventFileBufferedReader.readLine();
		} catch (java.io.IOException e) {
			WFTrace.logError("XMLLogGenerator.parseEventFile(3)",e);
		}

		// Run through whole file again: Get messages and add them to
		// appropriate structural items
		enumeration = this.members.elements();
		while (line != null) {
			if (line.startsWith("TIMESTAMP")) { // Start of a run or start of a member
				member = (WFLogMember) enumeration.nextElement();
				// Messages before a member's first DDS_DUMMY_ID line are typed as load messages;
				// messages after it are typed as conversion messages.
				inLoad = true;
			}
			if (line.indexOf(WFLogMessage.DDS_DUMMY_ID) != -1) { // DDS with defined record(s)
				inLoad = false;
			}
			// A DDX_DUMMY_ID line marks a converted record; its name is taken from three
			// characters past RECORD_SEPARATOR to the end of the line, then trimmed.
			if (line.startsWith("ERROR") && line.indexOf(WFLogMessage.DDS_DUMMY_ID) == -1) {
				if (line.indexOf(WFLogMessage.DDX_DUMMY_ID) != -1) { // This line means that a record has successfully been converted
					member.setRecordConverted(line.substring(line.indexOf(
							WFLogMessage.RECORD_SEPARATOR) + 3, line.length()).trim()); // you now have the name of the converted data record
				} else { // This indicates a normal message
					m = new WFLogMessage();

					// Lines that parseERROR rejects are dropped.
					validMessage = m.parseERROR(line);

					if (validMessage) {
						if (inLoad) {
							m.setType("load");
						} else {
							m.setType("conversion");
						}
						member.addMessage(m);
					}
					// This is a message, break it down and add to member
				}
			}
			
			try {
				line = this.eventFileBufferedReader.readLine();
			} catch (java.io.IOException e) {
				WFTrace.logError("XMLLogGenerator.parseEventFile(4)",e);
			}
		}

		
// Close the file
		try {
			this.eventFileBufferedReader.close();
			eventFileBufferedReader = null;
		} catch (Exception e) {
			WFTrace.logError("XMLLogGenerator.parseEventFile(5)",e);
		}
	}

	public void printFiles() {
		java.util.Enumeration enumeration = this.files.elements();

		while (enumeration.hasMoreElements()) {
			((WFLogAS400File) enumeration.nextElement()).printFile();
		}
	}

	/**
	 * Takes members from the front one at a time and adds each to the first file with an equal
	 * path, or to a new file appended to files. It then sets the error level of every file.
	 * members is null afterwards, so this runs once, after parseEventFile.
	 */
	public void reorganizeMembersIntoFiles() {
		java.lang.String path = null;
		java.util.Enumeration searchEnum = null;
		java.util.Enumeration levelEnum = null;
		WFLogMember member = null;
		WFLogAS400File file = null;
		boolean fileFound = false;

		while (this.members.size() > 0) {
			member = (WFLogMember) this.members.elementAt(0);
			this.members.removeElementAt(0);

			path = member.getFilePath();

			searchEnum = this.files.elements();
			fileFound = false;
			while (searchEnum.hasMoreElements() && !fileFound) {
				file = (WFLogAS400File) searchEnum.nextElement();
				if (file.getFilePath().equals(path)) {
					file.addMember(member);
					fileFound = true;
				}
			}
			if ((this.files.size() == 0) || !fileFound) {
				file = new WFLogAS400File();
				file.setFilePath(path);
				file.addMember(member);
				this.files.add(file);
			}
		}
		levelEnum = this.files.elements();
		while (levelEnum.hasMoreElements()) {
			file = (WFLogAS400File) levelEnum.nextElement();
			file.setErrorLevel();
		}
		this.members = null;

	}

	/**
	 * The serverName attribute carries angle brackets, which substring(1, index of '>') strips:
	 * "<SYS1>" becomes "SYS1". Rebuilding "<SYS1>LIB/FILE" then matches the paths built from
	 * events. It returns the existing file with that path or appends a new one.
	 */
	private WFLogAS400File addFile(Node file) {
		NamedNodeMap attributes = null;
		java.util.Enumeration enumeration = this.files.elements();
		WFLogAS400File logFile = null;
		java.lang.String serverName = null;
		java.lang.String libraryName = null;
		java.lang.String fileName = null;
		int rightBracket;
		java.lang.String path;
		boolean fileFound = false;

		attributes = file.getAttributes();
		serverName = attributes.getNamedItem("serverName").getNodeValue();
		rightBracket = serverName.indexOf(">");
		serverName = serverName.substring(1, rightBracket);
		libraryName = attributes.getNamedItem("libraryName").getNodeValue();
		fileName = attributes.getNamedItem("fileName").getNodeValue();
		path = "<" + serverName + ">" + libraryName + "/" + fileName;

		while (enumeration.hasMoreElements() && !fileFound) {
			logFile = (WFLogAS400File) enumeration.nextElement();
			if (path.equals(logFile.getFilePath())) {
				fileFound = true;
			}
		}
		if (fileFound) {
			return logFile;
		}
		logFile = new WFLogAS400File();
		logFile.setFilePath(path);
		this.files.add(logFile);
		return logFile;
	}

	/**
	 * Parses the earlier log into a DOM. Each File element is mapped to a log file through
	 * addFile, and only its direct Member children are passed to addMember. Error levels are then
	 * recomputed, because merged members can change them. Parse errors go to the caller, which
	 * rebuilds the log.
	 */
	private void modifyInternalStructure() throws IOException, SAXException {
		java.util.Enumeration enumeration = null;
		WFLogAS400File logFile = null;
		org.w3c.dom.NodeList fileNodeList = null;
		int length;
		org.w3c.dom.NodeList memberNodeList = null;
		org.w3c.dom.Node file = null;
		org.w3c.dom.Node mem = null;

		this.parser = new org.apache.xerces.parsers.DOMParser();

		this.parser.parse(this.xmlLogFile.getAbsolutePath());
		this.doc = this.parser.getDocument();

		fileNodeList = this.doc.getElementsByTagName("File");
		length = fileNodeList.getLength();
		for (int i = 0; i < length; i++) {
			file = fileNodeList.item(i);
			logFile = this.addFile(file);
			memberNodeList = file.getChildNodes();
			for (int j = 0; j < memberNodeList.getLength(); j++) {
				mem = memberNodeList.item(j);
				if (mem.getNodeName().equals("Member")) {
					logFile.addMember(mem);
				}
			}
		}
		enumeration = this.files.elements();
		while (enumeration.hasMoreElements()) {
			((WFLogAS400File) enumeration.nextElement()).setErrorLevel();
		}
	}

	private static java.lang.String newLineChar = null;

	/**
	 * Reads the platform line separator once in a privileged block and caches it in a static field
	 * shared by all instances.
	 */
	public static java.lang.String newLineChar() {
		if (newLineChar == null) {
			newLineChar = (String) java.security.AccessController.doPrivileged(new sun.security.action.GetPropertyAction("line.separator"));
		}
		return newLineChar;
	}

	/**
	 * Runs a sample generation with fixed paths and no list of deleted DDS members.
	 */
	public static void main(java.lang.String[] args) {
		try {
			File eventFileObject = new File("c:\\out\\codedsu.evt");
			java.lang.String projectName = "Project1";
			java.lang.String homeDir = "d:\\wdt400\\";
			java.lang.String logDir = "d:\\wdt400\\log\\";
			XMLLogGenerator logGen = new XMLLogGenerator(eventFileObject,projectName,homeDir,logDir,null);
			logGen.generateXMLFile();
		} catch(Throwable e) {
			e.printStackTrace(System.out);
		}
	}

	/**
	 * Set by generateXMLFile before the tree is written and closed afterwards.
	 */
	private FileOutputStream xmlFileStream = null;
}
