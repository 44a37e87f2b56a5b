/*
 * Reads a UIM help conversion log stored as XML and turns it into UIMHelpInfo objects while
 * updating shared message counts. process parses the file into a DOM, then readData walks it
 * top-down: the uimhelplog root, each uimhelpfile under it, each file's module and conversion
 * children, and each error element. Every help file becomes a UIMHelpInfo appended to uimInfos,
 * and every module becomes a UIMHelpModuleInfo attached to its file. Each error becomes a LogError
 * on its owner and also increments a counter in logStat. Failures are logged and the stats are
 * still returned.
 */
package com.ibm.etools.webfacing.log.parser;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;

import java.io.File;
import java.io.FileReader;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class UIMLogParser {
	private static final String copyRight = new String(
			"(C) Copyright IBM Corporation 1999-2003 all rights reserved");
	private Document xmlDocument = null; // xml DOM
	private IProject project = null;
	private String buffer = "";
	private IWebFacingProject wfProject = null;
	private OverAllStat logStat;
	private Vector uimInfos;

	public UIMLogParser() {
		uimInfos = new Vector(10, 10);
	}

	/**
	 * Returns the trimmed text of the first text child, or null when the node has none. A
	 * whitespace-only text node yields an empty string, not null.
	 */
	private String getValue(Node node) {
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.TEXT_NODE) {
				return (child.getNodeValue().trim());
			}
		}
		return (null);
	}

	/**
	 * Only direct children named error (in any letter case) are handled; error elements nested any
	 * deeper are ignored.
	 */
	private void handleConversion(IErrorInfo info, Node node) {
		//look for errors and warnings
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE
					&& child.getNodeName().equalsIgnoreCase("error")) {
				//found a error or warning now attribs
				handleError(info, child);
			}
		}
	}

	public Vector getUIMInfos() {
		return uimInfos;
	}

	/**
	 * Attribute names are matched case-insensitively, and unknown attributes are skipped.
	 */
	private void handleError(IErrorInfo info, Node node) {
		LogError err = new LogError();

		NamedNodeMap attribs = node.getAttributes();
		for (int j = 0; j < attribs.getLength(); j++) {
			Node attrib = attribs.item(j);
			if (attrib.getNodeName().equalsIgnoreCase("errorLine"))
				err.lineNum = attrib.getNodeValue();
			else if (attrib.getNodeName().equalsIgnoreCase("severity")) {
				err.severity = attrib.getNodeValue();
				// severity 'E' counts as an error, anything else as informational
				String severityStr = err.severity;
				// A missing severity attribute leaves both counters untouched. Otherwise "E" or
				// "e" counts as an error and any other letter, such as "W", counts as info.
				if (severityStr != null) {
					if (severityStr.equalsIgnoreCase("E")) {
						err.infoNotError = false;
						logStat.newConvertErrorMsg();
					} else {
						err.infoNotError = true;
						logStat.newConvertInfoMsg();
					}
				}
			} else if (attrib.getNodeName().equalsIgnoreCase("messageID"))
				err.id = attrib.getNodeValue();
			else if (attrib.getNodeName().equalsIgnoreCase("text"))
				err.firstLvl = attrib.getNodeValue();
		}
		info.addConvertError(err);
	}

	/**
	 * Any attribute the element lacks stays an empty string.
	 */
	private void handleFiles(Node node) {
		String sysName = "";
		String libName = "";
		String srcpfName = "";
		String memName = "";

		NamedNodeMap attribs = node.getAttributes();
		for (int i = 0; i < attribs.getLength(); i++) {
			Node attrib = attribs.item(i);
			if (attrib.getNodeName().equalsIgnoreCase("serverName"))
				sysName = attrib.getNodeValue();
			else if (attrib.getNodeName().equalsIgnoreCase("libraryName"))
				libName = attrib.getNodeValue();
			else if (attrib.getNodeName().equalsIgnoreCase("srcpfName"))
				srcpfName = attrib.getNodeValue();
			else if (attrib.getNodeName().equalsIgnoreCase("memberName"))
				memName = attrib.getNodeValue();
		}
		// This object exists before its children are walked, so errors from conversion children
		// attach to the file itself, while errors under a module attach to that module.
		UIMHelpInfo uimHelpInfo = new UIMHelpInfo();
		uimHelpInfo.sysName = sysName;
		uimHelpInfo.libName = libName;
		uimHelpInfo.srcpfName = srcpfName;
		uimHelpInfo.memName = memName;

		// look for module or conversion nested down  one level
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				if (child.getNodeName().equalsIgnoreCase("module")) {
					// got module handle it
					handleModule(uimHelpInfo, child);
				} else if (child.getNodeName().equalsIgnoreCase("conversion")) {
					//got conversion errors deal with those
					handleConversion(uimHelpInfo, child);
				}
			}
		}
		// The file is appended only after all its children are processed, so it is already
		// complete when it joins uimInfos.
		uimInfos.addElement(uimHelpInfo);

	}

	/**
	 * modName stays null if the element has no name attribute.
	 */
	private void handleModule(UIMHelpInfo uimHelpInfo, Node node) {
		UIMHelpModuleInfo module = new UIMHelpModuleInfo();

		//read the module name
		NamedNodeMap attribs = node.getAttributes();
		for (int j = 0; j < attribs.getLength(); j++) {
			Node attrib = attribs.item(j);
			if (attrib.getNodeName().equalsIgnoreCase("name"))
				module.modName = attrib.getNodeValue();
		}

		// look for  conversion nested down  one level
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				if (child.getNodeName().equalsIgnoreCase("Conversion")) {
					//got conversion errors deal with those
					handleConversion(module, child);
				}
			}
		}
		//all done
		uimHelpInfo.addModuleInfo(module);
	}

	private void handleUIMHelpLog(Node node) {
		//top level look for help files
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE
					&& child.getNodeName().equalsIgnoreCase("uimhelpfile")) {
				// got help file handle it
				handleFiles(child);

			}
		}

	}

	public static void main(String[] args) {
	}

	/**
	 * The stats are kept in a field because handleError updates them, so this must be set before
	 * readData runs. A null argument starts fresh counts. uimInfos is never cleared, so repeated
	 * calls append to the results of earlier calls.
	 */
	public OverAllStat process(String logPath, OverAllStat stats) {
		logStat = stats;
		if (logStat == null)
			logStat = new OverAllStat();
		try {
			// A null path or a missing file returns the stats unchanged, without parsing.
			if (logPath == null)
				return logStat;
			File logFile = new File(logPath);
			if (!logFile.exists())
				return logStat;
			// readDocument catches and logs its own failures. If no document was ever built,
			// xmlDocument is still null, so readData throws and the catch below logs that error.
			readDocument(logFile); // build xml DOM
			readData(); // collect help file info from the DOM
		} catch (Exception e) {
			WFTrace.logError("UIMLogParser.process()", e);
		}
		return logStat;
	}

	private void readData() {
		// walk the xmlDocument looking for the help log root
		NodeList children = xmlDocument.getChildNodes();
		// Only top-level elements named uimhelplog, in any letter case, are searched; other roots
		// yield no help files.
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE
					&& child.getNodeName().equalsIgnoreCase("uimhelplog")) {
				// got the log search from here
				handleUIMHelpLog(child);
			}
		}

	}

	private void readDocument(File logFile) {
		//read document using Xerces
		try {
			DOMParser p = new DOMParser();
			// do not resolve external entities
			p.setFeature("http://xml.org/sax/features/external-general-entities", false);
			p.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// FileReader decodes the file with the platform default charset.
			p.parse(new InputSource(new FileReader(logFile)));
			xmlDocument = p.getDocument();
		} catch (Exception e) {
			WFTrace.logError("UIMLogParser.readDocument()", e);
		}

	}
}
