/*
 * Streams the same conversion log with a SAX parser and builds the same DSPFErrorInfo, RecordInfo
 * and LogError objects and OverAllStat counts as the DOM-based parser, but as events arrive.
 * startElement and endElement switch boolean flags that record which element types are currently
 * open, and those flags decide where each new object is attached. The File names and the current
 * member, record and error are kept in fields that later events build on. Second-level text links
 * are not collected. process has to run before parsing, since the handlers update the OverAllStat
 * it creates.
 */
package com.ibm.etools.webfacing.log.parser;

import com.ibm.etools.webfacing.WFTrace;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DSPFLogScanner extends DefaultHandler {
	public final static String COPYRIGHT = new String("(C) Copyright Sample Vendor 1999-2005 all rights reserved");
	/**
	 * Created by process and incremented by handleSeverity and handleRecord.
	 */
	private OverAllStat logStat;
	private Vector dspfInfos;
	/**
	 * The member most recently started; Record and Error events attach to it.
	 */
	private DSPFErrorInfo dspf;
	private RecordInfo recInfo;
	private LogError logError;
	/**
	 * Element names are compared without regard to case. ERRORLINE is an attribute name passed to
	 * Attributes.getValue, which matches exactly as written.
	 */
	private String FILE = "file";
	private String MEMBER = "member";
	private String RECORD = "record";
	private String CONVERSION = "conversion";
	private String LOAD = "load";
	private String ERROR = "error";
	private String MESSAGEID = "messageid";
	private String FIRSTLVLTXT = "firstlvltxt";
	private String SEVERITY = "severity";
	private String ERRORLINE = "errorLine";
	/**
	 * Each flag is set on a start tag and cleared on the matching end tag. They are plain
	 * booleans, not depth counters, so an element nested inside another of the same name clears
	 * the flag when the inner one closes.
	 */
	private boolean inFile = false;
	private boolean inMember = false;
	private boolean inRecord = false;
	private boolean inConversion = false;
	private boolean inLoad = false;
	private boolean inError = false;
	private boolean inMessageID = false;
	private boolean inFirstLvlTxt = false;
	private boolean inSeverity = false;
	/**
	 * Set at each File start and copied into every Member created until the next File.
	 */
	private String sysName;
	private String libName;
	private String srcpfName;

	public DSPFLogScanner() {
		dspfInfos = new Vector(10, 10);
	}

	public Vector getDSPFInfos() {
		return dspfInfos;
	}

	/**
	 * Attributes.getValue returns null for an absent attribute, so missing names are stored as
	 * null here.
	 */
	private void handleFiles(Attributes attrs) {
		sysName = attrs.getValue("serverName");

		libName = attrs.getValue("libraryName");

		srcpfName = attrs.getValue("fileName");

	}

	/**
	 * Uses the same mapping as the DOM parser, but chooses the compile or convert counters from
	 * inLoad alone, so any severity outside a Load element is counted as a convert message. Text
	 * that matches none of the five words is not counted.
	 */
	private void handleSeverity(String sev) {
		if (sev.equalsIgnoreCase("Warning")) {
			logError.infoNotError = true;
			if (inLoad)
				logStat.newCompileWarnMsg();
			else
				logStat.newConvertWarnMsg();
		} else if (sev.equalsIgnoreCase("Severe")) {
			logError.infoNotError = false;
			if (inLoad)
				logStat.newCompileSevereMsg();
			else
				logStat.newConvertSevereMsg();
		} else if (sev.equalsIgnoreCase("Informational")) {
			logError.infoNotError = true;
			if (inLoad)
				logStat.newCompileInfoMsg();
			else
				logStat.newConvertInfoMsg();
		} else if (sev.equalsIgnoreCase("Terminal")) {
			logError.infoNotError = false;
			if (inLoad)
				logStat.newCompileTerminalMsg();
			else
				logStat.newConvertTerminalMsg();
		} else if (sev.equalsIgnoreCase("Error")) {
			logError.infoNotError = false;
			if (inLoad)
				logStat.newCompileErrorMsg();
			else
				logStat.newConvertErrorMsg();
		}
	}

	/**
	 * The member is added to dspfInfos as soon as it starts, and later Record and Error events
	 * fill in the same object.
	 */
	private void handleMember(Attributes attr) {

		dspf = new DSPFErrorInfo();
		dspf.sysName = sysName;
		dspf.libName = libName;
		dspf.srcpfName = srcpfName;

		dspf.memName = attr.getValue("memberName");

		dspf.compileState = attr.getValue("hasLoadErrors");

		dspf.convertState = attr.getValue("hasConvErrors");

		dspfInfos.addElement(dspf);
	}

	/**
	 * Called only while inMember is true, so dspf already refers to the current member.
	 */
	private void handleRecord(Attributes attr) {
		logStat.newRecord();

		recInfo = new RecordInfo();

		recInfo.recName = attr.getValue("recordName");

		recInfo.compileState = attr.getValue("hasLoadErrors");

		recInfo.convertState = attr.getValue("hasConvErrors");

		dspf.addRecord(recInfo);
	}

	public static void main(String[] args) {
		DSPFLogScanner p = new DSPFLogScanner();
		p.process("d:\\temp\\webfacinglog.xml");
	}

	/**
	 * A null or nonexistent path returns the fresh OverAllStat with nothing counted; exceptions
	 * are logged and the stats gathered so far are returned.
	 */
	public OverAllStat process(String file) {
		logStat = new OverAllStat();
		try {
			if (file == null)
				return logStat;
			File f = new File(file);
			if (!f.exists())
				return logStat;
			readDocument(f);
		} catch (Exception e) {
			WFTrace.logError("DSPFLogScanner.process()", e);
		}
		return logStat;
	}

	/**
	 * The first stream only checks whether the file has any characters. An empty file returns
	 * before parsing, which avoids a parse error on an empty document. A second stream is then
	 * opened for the parse itself, and both are decoded as UTF-8.
	 */
	private void readDocument(File cfg) {
		try {
			SAXParser saxParser = new SAXParser();
			// do not resolve external entities from the log file
			saxParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			InputStreamReader inReader = new InputStreamReader(new FileInputStream(cfg), "UTF8");
			if (inReader.read() == -1)
				return;
			InputSource inSrc = new InputSource(new InputStreamReader(new FileInputStream(cfg), "UTF8"));
			saxParser.setContentHandler(this);
			saxParser.parse(inSrc);
		} catch (Exception e) {
			WFTrace.logError("DSPFLogScanner.readDocument()", e);
		}
	}

	/**
	 * The parser may deliver one element's text in several calls, so message ID and first-level
	 * text are appended rather than assigned. Severity text is passed to handleSeverity one chunk
	 * at a time.
	 */
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		if (inMessageID) {
			logError.id = logError.id.concat(new String(ch, start, length));
		} else if (inFirstLvlTxt) {
			logError.firstLvl = logError.firstLvl.concat(new String(ch, start, length));
		} else if (inSeverity) {
			handleSeverity(new String(ch, start, length));
		}
	}

	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		if (qName.equalsIgnoreCase(FILE)) {
			inFile = false;
		} else if (qName.equalsIgnoreCase(MEMBER)) {
			inMember = false;
		} else if (qName.equalsIgnoreCase(RECORD)) {
			inRecord = false;
		} else if (qName.equalsIgnoreCase(CONVERSION)) {
			inConversion = false;
		} else if (qName.equalsIgnoreCase(LOAD)) {
			inLoad = false;
		} else if (qName.equalsIgnoreCase(ERROR)) {
			inError = false;
		} else if (qName.equalsIgnoreCase(MESSAGEID)) {
			inMessageID = false;
		} else if (qName.equalsIgnoreCase(FIRSTLVLTXT)) {
			inFirstLvlTxt = false;
		} else if (qName.equalsIgnoreCase(SEVERITY)) {
			inSeverity = false;
		}
	}

	/**
	 * Member is handled only inside a File, and Record only inside a Member. An Error goes to the
	 * current record when inRecord is set, otherwise to the member. Conversion is checked before
	 * Load, so an Error under Conversion inside Load is filed as a convert error. An Error outside
	 * both is created and still receives its text, but is attached nowhere.
	 */
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (qName.equalsIgnoreCase(FILE)) {
			inFile = true;
			handleFiles(attributes);
		} else if (qName.equalsIgnoreCase(MEMBER)) {
			if (inFile) {
				inMember = true;
				handleMember(attributes);
			}
		} else if (qName.equalsIgnoreCase(RECORD)) {
			if (inMember) {
				inRecord = true;
				handleRecord(attributes);
			}
		} else if (qName.equalsIgnoreCase(CONVERSION)) {
			inConversion = true;
		} else if (qName.equalsIgnoreCase(LOAD)) {
			inLoad = true;
		} else if (qName.equalsIgnoreCase(ERROR)) {
			inError = true;
			logError = new LogError();
			if (inRecord) {
				if (inConversion) {
					recInfo.addConvertError(logError);
				} else if (inLoad) {
					recInfo.addCompileError(logError);
				}
			} else if (inMember) {
				if (inConversion) {
					dspf.addConvertError(logError);
				} else if (inLoad) {
					dspf.addCompileError(logError);
				}
			}
			handleLineNumber(attributes);
		} else if (qName.equalsIgnoreCase(MESSAGEID)) {
			inMessageID = true;
		} else if (qName.equalsIgnoreCase(FIRSTLVLTXT)) {
			inFirstLvlTxt = true;
		} else if (qName.equalsIgnoreCase(SEVERITY)) {
			inSeverity = true;
		}
	}

	/**
	 * An absent errorLine attribute leaves lineNum null, and any exception from the lookup is
	 * swallowed so that parsing goes on.
	 */
	private void handleLineNumber(Attributes attr) {

		try {
			logError.lineNum = attr.getValue(ERRORLINE);
		} catch (Throwable e) {
			// nothing really.  just for line numbers
		}
	}
}
