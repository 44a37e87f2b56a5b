/*
 * Turns an ITM RAS trace log into batches of CommonBaseEvent objects, pulling lines through the
 * inherited readALine and returning up to MessageArraySize events from each parseNext call. Lines
 * beginning with "(" start a trace record that parseLine extends with its continuation lines.
 * Other lines go through invokeHeaderParsing to parseHeader or processHeaderType2, which gather
 * header facts into headerEDEMap and flush them onto a fresh event with createHeaderEDEs. A method
 * that reads one line past its block leaves that line in currentLine and sets firstEventFound, so
 * parseNext handles it next without reading again. updateCBEValues finishes the pending cbe,
 * stores it through addCbeMessage and clears cbe, so a record or header block yields at most one
 * event, while host, process ID and component name found in headers carry over to later events.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.logging.parsers.datetime.Result;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.hyades.logging.adapter.AdapterException;
import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * Keeps its parsing state in instance fields that persist across parseNext calls, so one instance
 * reads one log from start to end in order; the component table and the two brace strings are the
 * only static state.
 */
public class ITMRASV61LogParser extends AbstractLogParser {
	Calendar cal = null;

	/**
	 * Event being built for the current record or header block; null between events, which tells
	 * parseLine and the header parsers to create a new one.
	 */
	CommonBaseEvent   cbe;									
    /**
     * Event for the first entry of each batch: setCBEValues moves the event here when arrayIndex
     * is 0, and addCbeMessage writes it to messages[0].
     */
    CommonBaseEvent pcbe=null;
	
	String dateString = "";

	/**
	 * Reused per record to collect the formatted creation time; a length of 0 means no timestamp
	 * layout has matched yet.
	 */
	StringBuffer  dateStringBuff = new StringBuffer();

	int driverIndex = 0;

	String driverLevel = null;

	String explanation = null;

	/**
	 * True when currentLine holds a record line that was already read, telling parseNext to skip
	 * its own readALine; parseLine resets it on entry.
	 */
	boolean firstEventFound = false;
	
	/**
	 * Set when the filter first sees a record line; if that record is rejected, firstFilterRec is
	 * set so addCbeMessage does not give the first event the creation time of a later one.
	 */
	boolean firstRecord = false;

	boolean firstFilterRec = false;

	boolean endOfFile = false;
	
	String headerStartDate  = null, headerStartTime = null;

	String hostName = "";
	
	private static String STRING_OPENBRACE = " (";
	private static String STRING_CLOSEBRACE = ")";

	/**
	 * Line already read but not yet handled; parsers that read one line past their block leave the
	 * next record here for parseNext.
	 */
	private  String currentLine = null;

	String location  = null;

	boolean loggerInitialized = false;

	String maintenanceLevel  = null;

	boolean  maintenanceLevelFound = false;

	StringBuffer msgBuffer = new StringBuffer();

	boolean parsingEvent = false;

	String processID = null;

	String programmerResponse = null;

	PrintWriter pWtr = null;

	String queryName = "";

	int situationCode;

	ComponentIdentification sourceComponentId = null;

	String subComponent = null;

	String systemAction = null;

	Date tempDate = null;

	String tmpString = null;

	String[] tokens = null;

	String version = null;

	private String presentKey = "";

	private String presentValue = "";

	/**
	 * Three spaces, set in the constructor; extractandSetHeaderValues ends a header value at the
	 * first run of three spaces, the gap between two columns on one header line.
	 */
	private  String seperator;

	/**
	 * True until the first header line has been handled; only that line goes through
	 * processHeaderFirstLine, and findHeaderType's type 0 is parsed only while this holds.
	 */
	private  boolean isFirstLineOfHeader = true;
	
	/**
	 * Product name derived from the header Program Name; once set it is reused for the source
	 * component of every later event.
	 */
	private String componentName =null ;

	private boolean isFilterPass;

	/**
	 * Result of findHeaderType: 0 for a "!===" line, 1 for a "key: value" line, 2 and 3 for "key =
	 * value" blocks, 5 for lines that are skipped.
	 */
	private int headerType=0;

	/**
	 * Keys are the first three characters of a header Program Name value; createHeaderEDEs turns a
	 * hit into "name (key)" and a miss into the bare key.
	 */
	private static HashMap component = new HashMap();
	
	/**
	 * Header facts collected by key until createHeaderEDEs copies them to an event and clears the
	 * map; a repeated key keeps only its last value.
	 */
	private HashMap headerEDEMap = new HashMap();
	
	/**
	 * Parses the second record timestamp layout: a year, the day of the year after the dot, then
	 * hours, minutes and seconds separated by dots.
	 */
	SimpleDateFormat DateFormat =
	        new SimpleDateFormat("yyyy.DDD HH.mm.ss");
	 /**
	  * Set by preParse; addCbeMessage compares the first event's creation time with it to decide
	  * whether that event should take the second event's time.
	  */
	 private String DUMMY_TIMESTAMP;
	 
	/* Component abbreviations mapped to their product names
	 */
    static {
    	component.put("k3z","Monitoring Agent for Active Directory" );
		component.put("ka2","AF/Remote Alert Adapter" );
		component.put("ka4","Monitoring Agent for i5/OS" );
		component.put("kah","System Automation for z/OS" );
		component.put("kam","OMEGACENTER Gateway MVS Alert Adapter");
		component.put("kau","CA-Unicenter Alert Emitter" );
		component.put("kax","IBM Tivoli Monitoring Shared Libraries");
		component.put("kbb","Basic platform neutral OS support value add capabilities");
		component.put("kbc","ITCAM System Edition for WebSphere DataPower");
		component.put("kbl","CASP Directory Server Monitoring Agent");
		component.put("kbr","CASP Exchange Connector Monitoring Agent");
		component.put("kbs","Basic Services");
		component.put("kc3","IBM Tivoli Monitoring for CICS");
		component.put("kc5","OMEGAMON XE for CICS on z/OS");
		component.put("kcf","TEMS generic Configuration");
		component.put("kcg","IBM Tivoli Monitoring for Cryptographic Coprocessors");
		component.put("kci","IBM Tivoli Monitoring Product Installer");
		component.put("kcj","Tivoli Enterprise Portal Desktop Client" );
		component.put("kco","Command and Control");
		component.put("kcp","OMEGAMON XE for CICSPlex");
		component.put("kcq","Tivoli Enterprise Portal Server" );
		component.put("kcu","ICU globalization support" );
		component.put("kcw","Tivoli Enterprise Portal Browser Client");
		component.put("kcz","IBM Tivoli Monitoring CommandPro");
		component.put("kd3","IBM Tivoli Monitoring for DB2");
		component.put("kd4","ITCAM for SOA" );
		component.put("kd5","OMEGAMON XE for PE and PM on z/OS");
		component.put("kdc","Low level platform neutral data communications");
		component.put("kdd","Distributed Database common");
		component.put("kde","distributed communications, transport protocol");
		component.put("kdf","OMEGAMON II for SMS" );
		component.put("kdh","Platform neutral HTTP/HTTPS services");
		component.put("kdp","OMEGAMON XE for DB2Plex" );
		component.put("kds","Data Server SQL1/PRB1/rule engine support");
		component.put("kdy","TEMS Remote Deploy probe" );
		component.put("ke3","R/3 Clients (for ETEWatch) Monitoring Agent");
		component.put("ke8","ITM for Energy Management: Eaton Agent");
		component.put("ke9","ITM for Energy Management: Active Energy Manager Agent");
		component.put("kea","Internet Monitoring Agent");
		component.put("kel","Lotus Notes Clients (for ETEWatch) Monitoring Agent");
		component.put("kem","Event manager" );
		component.put("ken","SNMP Gateway on Windows NT");
		component.put("ker","Management Agent for Tivoli Enterprise Console Gateway");
		component.put("kes","EIF to WS-Notification");
		component.put("ket","End-to-End" );
		component.put("keu","Custom Clients (for ETEWatch) Monitoring Agent");
		component.put("kew","Web Browsers (for ETEWatch) Monitoring Agent");
		component.put("kex","Monitoring Agent for Microsoft Exchange Server");
		component.put("kez","OMA for eBA Solutions" );
		component.put("kfa","TEMS Framework probes" );
		component.put("kfw","Tivoli Enterprise Portal Server" );
		component.put("kga","SNMP Gateway on AIX" );
		component.put("kgb","IBM Tivoli Monitoring for Domino");
		component.put("kgl","IBM Tivoli Monitoring Shared Libraries");
		component.put("kgr","Graphics and Sound Library for TEP");
		component.put("kgs","IBM GSKit Security Interface" );
		component.put("kgw","OMEGAMON XE for CICS TG on z/OS");
		component.put("khc","HMC Alert Adapter" );
		component.put("khd","Warehouse Proxy" );
		component.put("khl","OMEGAMON z/OS Management Console");
		component.put("kho","HP OpenView NNM Alert Adapter");
		component.put("kht","Monitoring Agent for Web Servers");
		component.put("ki2","OMEGAMON II for IMS" );
		component.put("ki5","OMEGAMON XE for IMS on z/OS");
		component.put("kic","WebSphere InterChange Server Monitoring Agent");
		component.put("kie","WebSphere InterChange Server Data Source");
		component.put("kih","OpenView ITO Alert Emitter");
		component.put("kip","OMEGAMON XE for IMS on z/OS");
		component.put("kis","ITCAM for ISM" );
		component.put("kit","TEC GUI Integration" );
		component.put("kiw","IBM Tivoli Enterprise Portal Server Extensions");
		component.put("kjr","Tivoli Enterprise-supplied JRE");
		component.put("kju","Monitoring Agent for JMX JSR-77");
		component.put("kka","Monitoring Agent for Tivoli Enterprise Console");
		component.put("kkf","IBM Eclipse Help Server" );
		component.put("kkt","ITCAM for Response Time Enabler on z/OS");
		component.put("kla","IBM Tivoli LAP tool");
		component.put("kln","Lotus Notes Monitoring Agent");
		component.put("klv","ITMS:Engine" );
		component.put("klx","Posix Platform neutral System Services");
		component.put("klz","Monitoring Agent for Linux OS");
		component.put("km2","OMEGAMON II for MVS" );
		component.put("km3","IBM Tivoli Monitoring for OS/390");
		component.put("km5","OMEGAMON XE on z/OS" );
		component.put("kma","Remedy ARS Alert Adapter");
		component.put("kmc"," WebSphere MQ Configuration Agent");
		component.put("kmd","PQEdit" );
		component.put("kmq","WebSphere MQ Monitoring Agent");
		component.put("kms","Tivoli Enterprise Monitoring Server");
		component.put("kn3","OMEGAMON XE for Mainframe Networks");
		component.put("kna","IBM Tivoli NetView for z/OS Enterprise Management Agent");
		component.put("knd","Monitoring Agent for Tivoli NetView Server");
		component.put("knp","Tivoli Monitoring for IBM Tivoli Netcool/Precision");
		component.put("kns","National Language Support Interface between TEMS and GSKit");
		component.put("knt","Monitoring Agent for Windows OS");
		component.put("knv","NetView/AIX Alert Adapter");
		component.put("knw","Novell NetWare Monitoring Agent");
		component.put("kob","OMNIMON BASE" );
		component.put("koe","CCC for OS/390 Unix System Services");
		component.put("kon","OMEGAMON II for Mainframe Network");
		component.put("koq","Monitoring Agent for Microsoft SQL Server");
		component.put("kor","Monitoring Agent for Oracle");
		component.put("kos","IBM Tivoli Monitoring for Sysplex");
		component.put("kox","Informix Monitoring Agent");
		component.put("koy","Monitoring Agent for Sybase Server");
		component.put("kp5","IBM Tivoli Monitoring for AIX Base Agent");
		component.put("kpa","Performance Analytics for TEP");
		component.put("kpc","DEC Polycenter Alert Adapter");
		component.put("kph","Base Monitoring Agent for HMC");
		component.put("kpk","Base Monitoring Agent for CEC");
		component.put("kpl","CandleLight Workstation" );
		component.put("kps","PeopleSoft Monitoring Agent");
		component.put("kpt","Peregrine ServiceCenter Alert Adapter");
		component.put("kpv","IBM Tivoli Monitoring for VIOS Base Agent");
		component.put("kpx","Premium Monitoring Agent for AIX");
		component.put("kq5","Monitoring Agent for Microsoft Cluster Server");
		component.put("kqf","Monitoring Agent for .NET");
		component.put("kqi","WebSphere Message Broker Monitoring Agent");
		component.put("kqr","Monitoring Agent for Microsoft Virtual Server");
		component.put("kqv","Monitoring Agent for VMware ESX");
		component.put("kqx","Monitoring Agent for Citrix Access Suite");
		component.put("kr3","Monitoring Agent for Microsoft SQL Server");
		component.put("kra","distributed agent remote manager");
		component.put("krc","IBM Tivoli Monitoring for Rational Applications");
		component.put("krk","IBM Tivoli Automated Tape Allocation Manager");
		component.put("krv","IBM Tivoli Advanced Backup and Recovery for z/OS");
		component.put("krw","IBM Tivoli Tape Optimizer for z/OS");
		component.put("ks2","OS/2 Monitoring Agent");
		component.put("ks3","OMEGAMON XE for Storage on z/OS");
		component.put("ksa","Monitoring Agent for mySAP");
		component.put("ksb","shared probes" );
		component.put("ksd","Status Data Manager");
		component.put("ksh","Tivoli Enterprise Monitoring SOAP Server");
		component.put("ksj","Best Practices for WebSphere");
		component.put("ksm","TEMS Situation Monitor probe");
		component.put("ksp","SNMP Alert Adapter" );
		component.put("kss","Windows NT SNA Server Monitoring Agent");
		component.put("ksy","Summarization and Pruning Agent");
		component.put("kt1","ITCAM File Transfer Enablement");
		component.put("kt2","ITCAM for Response Time Tracking");
		component.put("kt3","ITCAM for End User Response Time Dashboard Agent");
		component.put("kt4","ITCAM for Client Response Time Agent");
		component.put("kt5","ITCAM for Web Response Time Agent");
		component.put("kt6","ITCAM for Robotic Response Time Agent");
		component.put("ktl","Omegamon XE for Message Transaction Tracker");
		component.put("ktm","Monitoring Agent for IBM Tivoli Monitoring 5.x Endpoint");
		component.put("ktn","Unicenter TNG Alert Emitter" );
		component.put("ktr","NetView Alert Emitter" );
		component.put("ktv","Tivoli Enterprise Console Alert Adapter");
		component.put("ktx","Tuxedo Monitoring Agent");
		component.put("kua","CA-Unicenter Alert Adapter" );
		component.put("kub","IBM Tivoli Monitoring for Applications: Siebel Agent");
		component.put("kud","Monitoring Agent for DB2");
		component.put("kuf","Universal agent framework");
		component.put("kui","Tivoli Enterprise Services User Interface");
		component.put("kuj","Unison Maestro Alert Adapter");
		component.put("kul","Monitoring Agent for UNIX Logs");
		component.put("kum","IBM Tivoli Universal Agent");
		component.put("kur","Unison RoadRuner Alert Adapter");
		component.put("kut","Unicenter TNG Alert Adapter");
		component.put("kux","Monitoring Agent for UNIX OS");
		component.put("kva","Premium Monitoring Agent for VIOS");
		component.put("kvi","HP OpenView Alert Emitter" );
		component.put("kvl","OMEGAMON XE on z/VM and Linux");
		component.put("kvm","ITM for Virtual Servers: VMWare VI Agent");
		component.put("kvt","Tivoli Enterprise Console Alert Emitter");
		component.put("kvw","NetView for z/OS Agent Support");
		component.put("kwe","WebSphere Application Server Monitoring Agent");
		component.put("kwj","IBM Tivoli Composite Application Manager Common Components");
		component.put("kwl","BEA Weblogic Server Monitoring Agent");
		component.put("kwo","IBM Tivoli Monitoring for OMEGAVIEW II for the Enterprise");
		component.put("kww","WebSphere Application Server on OS/390");
		component.put("kyb","IBM Tivoli Information Management for z/OS");
		component.put("kyj","Monitoring Agent for J2EE");
		component.put("kyn","ITCAM for WebSphere" );
	}	

    /**
     * pcbe starts as an initialized empty event, so it is not null before the first real event is
     * finished.
     */
    public ITMRASV61LogParser() {
		super();
		componentName = null;
		seperator = "   ";
		pcbe = eventFactory.createCommonBaseEvent();
		pcbe.init();
		headerEDEMap.clear();
	}

@Override
	public void preParse() throws LogParserException {
	super.preParse();
	// Computed once before parsing from the base class formatter; addCbeMessage uses it to mark a
	// first event that had no real timestamp.
	DUMMY_TIMESTAMP = getFormattedCreationTime("");
}

	
	/**
	 * Every new event starts with a fixed placeholder time, a fresh GUID and severity 10; an event
	 * whose lines yield no date keeps that placeholder.
	 */
	private void createCBE() {
		cbe = eventFactory.createCommonBaseEvent();
		
		cbe.init();
		
		// addCbeMessage compares against this exact string, so the two must stay identical.
		cbe.setCreationTime("0001-01-01T00:00:00.000000+00:00");

		cbe.setVersion("1.0.1");

		cbe.setGlobalInstanceId(Guid.generate());

		cbe.setSeverity((short) 10);
	}

	/**
	 * Looks the driver code up as a resource string key; any lookup failure yields an empty
	 * string, which createExtendedElement treats as no match.
	 */
	public static String getMaintenanceLevel(String driverLevel) {
		try {
			return LogParserUtilities.getResourceString(driverLevel);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Adds the raw driver text, then tries each comma-separated driver entry in order and records
	 * only the first that maps to a non-blank maintenance level. For "A/x, B/y" it looks up "A",
	 * and only if that comes back blank, "B". Nothing is added for empty event text or a blank
	 * driverLevel.
	 */
	private void createExtendedElement(String logEvent) {
		if (logEvent.length() > 0) {
			if (driverLevel != null && driverLevel.trim().length() > 0) {
				cbe.addExtendedDataElement(createStringEDE("Driver Level", driverLevel));
				tokens = driverLevel.split(",");
				maintenanceLevelFound = false;
				for (int i = 0; i < tokens.length; i++) {
					// Overwrites driverLevel with the entry being tried; updateCBEValues clears it
					// afterwards when the next record was already read.
					driverLevel = tokens[i].trim();
					driverIndex = driverLevel.indexOf("/");
					// A slash after the first character splits off the part to look up; a leading
					// slash or no slash sends the whole entry.
					if (driverIndex > 0) {
						maintenanceLevel = driverLevel.substring(0, driverIndex);
						maintenanceLevel = getMaintenanceLevel(maintenanceLevel);
					} else
						maintenanceLevel = getMaintenanceLevel(driverLevel);

					if (maintenanceLevel != null && maintenanceLevel.trim().length() > 0) {
						cbe.addExtendedDataElement(createStringEDE("Maintenance Level", maintenanceLevel.trim()));
						break;
					}
				}
			}
		}
	}

	/**
	 * Takes everything after the 7-character "Driver:" label and removes single quotes, so
	 * "Driver: 'abc/def'" gives "abc/def"; the result is also stored in driverLevel.
	 */
	public String getDriverLevel(String line) {
		driverLevel = line.substring(line.indexOf("Driver:") + 7).trim();
		driverLevel = driverLevel.replaceAll("'", "");
		return driverLevel;
	}

	public String getName() {
		return "Application";
	}

	/**
	 * The method is responsible for parsing the header lines
	 * 
	 * @param headerLine
	 * @throws LogParserException
	 */
	private void parseHeader(String headerLine) throws LogParserException {
		
		String header = headerLine;
		// Handles one header line per pass and keeps reading until end of input or a line starting
		// with "(", the first trace record.
		do {

			if (isFirstLineOfHeader) {
				processHeaderFirstLine(header);
				isFirstLineOfHeader = false;
			} else {
				processHeaderLines(header);
			}
			// The first pass creates the event and flushes what processHeaderFirstLine put into
			// headerEDEMap; entries processHeaderLines adds on later passes stay in the map until
			// a later createHeaderEDEs call.
			if (cbe==null) {
				createCBE();
				createHeaderEDEs();
			}
			
			// Header text collected here becomes the message of the header event.
			msgBuffer.append(header);
			msgBuffer.append(LogParserConstants.LINE_SEPARATOR);
			if (header.indexOf("System Name") != -1) {
				// Splits on single spaces and takes the token after each label word. For "System
				// Name: hostA Process ID: 77" this gives hostName and location "hostA" and
				// processID "77". A label as the last token makes tokens[i+1] throw, which
				// invokeHeaderParsing catches.
				tokens = header.split(" ");
				for (int i = 0; i < tokens.length; i++) {
					if (tokens[i].trim().indexOf("Name") != -1) {
						hostName = tokens[i + 1].trim();
						location = hostName;
						cbe.addExtendedDataElement(createStringEDE("System Name", hostName));
					}
					if (tokens[i].trim().indexOf("ID") != -1) {
						processID = tokens[i + 1].trim();
						break;
					}
				}
			} else if (header.indexOf("System Type") != -1) {
				tokens = header.split(" ");
				for (int i = 0; i < tokens.length; i++) {
					if (tokens[i].trim().indexOf("Type") != -1) {
						cbe.addExtendedDataElement(createStringEDE("System Type", tokens[i + 1].trim()));
						break;
					}
				}

			} else if (header.indexOf("Service Point") != -1) {
				tokens = header.split(" ");
				for (int i = 0; i < tokens.length; i++) {
					if (tokens[i].trim().indexOf("Point") != -1) {
						cbe.addExtendedDataElement(createStringEDE("Interface Name", tokens[i + 1].trim()));
						break;
					}
				}

			} else if (header.indexOf("KBB_RAS1:") != -1) {
				// 9 is the length of "KBB_RAS1:", so the rest of the line is the trace setting.
				cbe.addExtendedDataElement(createStringEDE("Trace level", header.substring(header.indexOf("KBB_RAS1:") + 9).trim()));
			} else if (header.indexOf("KBB_ENVPATH:") != -1) {
				cbe.addExtendedDataElement(createStringEDE("KBB_ENVPATH", header.substring(header.indexOf(":") + 1).trim()));
			} else if (header.indexOf("ITM Process:") != -1) 
				subComponent = header.substring(header.indexOf("ITM Process:") + 12).trim();
			
			 else if (header.indexOf("Start Date") != -1) {
				// Keeps the token that follows the first token containing "Date".
				tokens = header.split(" ");
				for (int i = 0; i < tokens.length; i++) {
					if (tokens[i].trim().indexOf("Date") != -1) {
						headerStartDate = tokens[i + 1].trim();
						break;
					}
				}
			}
			else if (header.indexOf("!============") >0 && header.indexOf('!')==0) {
				// A line starting with "!" and containing "!============" carries hexadecimal
				// seconds between the "!" and the first dot, which become the event's creation
				// time.
				int exlIndex =0,dotindex = 0;
				exlIndex = header.indexOf('!');
				dotindex = header.indexOf('.');
				if(exlIndex==0 && dotindex >0) {
				dateString = header.substring(1,dotindex);
				tempDate = parseHexTime(dateString);
				cbe.setCreationTime(getFormattedCreationTime(tempDate));
				}
			}
			
		 } while	((header = readALine()) != null && !header.startsWith("("));
		// The loop only stops at end of input or at a "(" line, so a non-empty line here is the
		// first trace record, handed to parseNext through currentLine and firstEventFound.
		if (header!=null && header.length()>0) {
			currentLine=header;
			if (header.startsWith("("))
			firstEventFound=true;
		    
		}
	  }
	
	/**
	 * Copies headerEDEMap onto cbe and does nothing for an empty map. SequenceNumber sets the
	 * sequence from cbe's current creation time rather than from the stored text, Message becomes
	 * the event message, and Program Name also sets componentName. Every other entry, Program Name
	 * included, becomes a string extended data element in HashMap iteration order, after which the
	 * map is cleared.
	 */
	private void createHeaderEDEs() {
		if (headerEDEMap.size()>0) {
		if (headerEDEMap.containsKey("SequenceNumber")) {
			cbe.setSequenceNumber(getSequenceNumber(cbe.getCreationTime()));
			headerEDEMap.remove("SequenceNumber");
		}
		if (headerEDEMap.containsKey("Message")) {
			cbe.setMsg((String)headerEDEMap.get("Message"));
			headerEDEMap.remove("Message");
		}
		if (headerEDEMap.containsKey("Program Name")) {
			// Needs at least three characters, or substring throws out of this method. For
			// "kdsmain" the key "kds" gives "Data Server SQL1/PRB1/rule engine support (kds)".
			String componentKey  = ((String)headerEDEMap.get("Program Name")).substring(0, 3);
			componentName = (String)component.get(componentKey);
			if (componentName!=null) 
				componentName = new StringBuffer(componentName).append(STRING_OPENBRACE).append(componentKey).append(STRING_CLOSEBRACE).toString();
			 else componentName=componentKey;
			
		}
		Set tempSet = headerEDEMap.keySet();
	    Iterator iterator = tempSet.iterator();
	    while (iterator.hasNext()) {
			String key = (String)iterator.next();
			String value = (String)headerEDEMap.get(key);
			cbe.addExtendedDataElement(createStringEDE(key, value));
		}
	    headerEDEMap.clear();
		}
	}
	/**
	 * Routes a non-record line by findHeaderType: type 0 is parsed only as the very first header
	 * line, type 1 always, types 2 and 3 as key = value blocks, and type 5 is skipped. Any
	 * exception is reported and returns false, so parseNext finishes no event for that line.
	 */
	private boolean invokeHeaderParsing(String header) throws LogParserException {
		try {
			headerType = findHeaderType(header);
		
		if (isFirstLineOfHeader && headerType==0) {
			parseHeader(header);
			isFirstLineOfHeader = false;
		} else if (headerType==1){
			parseHeader(header);
		}	else if (headerType==2 || headerType==3){
				processHeaderType2(header);
		}
		
		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
				curLineNumber, currentLine);
			return false;
		}
		
		return true;
	}

	/**
	 * Reads a block of header lines into headerEDEMap until end of input or a "(" record line;
	 * that record line is left in currentLine for parseNext and is not added to the message.
	 */
	private void processHeaderType2(String header) throws LogParserException {
		do {
			// to continue with the next event if header ends here
			if (header!=null && header.length()>0) {
				currentLine=header;
				if (header.startsWith("(")) {
					firstEventFound=true;
					break;
					}
			    }	
			
			msgBuffer.append(header);
			msgBuffer.append(LogParserConstants.LINE_SEPARATOR);
			// Splits at the first " =", so "Max Heap = 512m" stores key "Max Heap" with value
			// "512m"; a line with a blank key or blank value is not stored.
			int keyIndex = header.indexOf(" =");
			if (keyIndex>=0) {
			presentKey = header.substring(0, keyIndex).trim();
			presentValue = header.substring(keyIndex+2).trim();
			
			if (!presentValue.trim().equals("") && !presentKey.trim().equals(""))  
			headerEDEMap.put(presentKey.toString(), presentValue.toString());
			}
		} while ((header = readALine()) != null);
		// Creates and fills an event only if none is pending; with a pending event the collected
		// entries stay in the map.
		if (cbe==null) {
		createCBE();
		createHeaderEDEs();
		}
	}

	

	/**
	 * Tests run in order and the first match wins, so a line holding both "!===" and ": " is type
	 * 0, "Key: value" is type 1, and a line naming "JRE" without ": " or "====" is type 3.
	 */
	private int findHeaderType(String header) {
		if (header.indexOf("!===")>=0)			
		headerType = 0;		
		else if (header.indexOf("====")>=0) 
		headerType = 2;
		else if (header.indexOf(": ")>=0)
		headerType = 1;		 
		else if (header.indexOf("JRE")>=0)
		headerType = 3;
		else
		headerType = 5;
		return headerType;
	}

	/**
	 * Builds the event for one trace record: sets its creation time and sequence number, then
	 * appends continuation lines until the next "(" line or end of input. Returns true in both of
	 * those cases and false after reporting an exception.
	 */
	private boolean parseLine(String line) throws Exception {

		try {
			firstEventFound = false;
			if (cbe == null) {
				createCBE();
			}
			// When the filter exit has already computed a creation time for this record, that
			// value is used and the line's own timestamp is not parsed.
			if (sensorFilterExitHelper.isCreationTimeFilterSet()) {
				cbe.setCreationTime(sensorFilterExitHelper.getCurrentEventCreationTime());
			} else {
				dateStringBuff.setLength(0);		
				// The gap from the first dot to the next space picks the layout: a gap of 4 means
				// "yyyy.DDD HH.mm.ss", as in "(yyyy.DDD " with the dot at 5 and the space at 9;
				// any other gap means hexadecimal epoch seconds between "(" and the dot.
				int dotIndex = line.indexOf('.');
				int spaceIndex = line.indexOf(" ", dotIndex);
				try {
				// A failed hex parse clears the buffer so the other layouts are still tried.
				if (dotIndex>1 && spaceIndex-dotIndex!=4)  {
				tempDate = parseHexTime(line.substring(1, dotIndex));
				dateStringBuff.append(getFormattedCreationTime(tempDate));
				}
				} catch (Exception e) {
					dateStringBuff.setLength(0);
				}
				if (dateStringBuff.length()==0 && spaceIndex-dotIndex==4) {
					// Takes the text from after "(" up to the first "-" after the space as the
					// date.
					dateString = line.substring(1, line.indexOf("-",spaceIndex));
					try {
					tempDate = DateFormat.parse(dateString);
					dateStringBuff.append(getFormattedCreationTime(tempDate));
					} catch (Exception e) {
						dateStringBuff.setLength(0);
					}
					
				}
				
				// Last resort: the text between "(" and the last "-" is used only if findDate
				// returns a Result whose isContinuousComplete is true.
				if (dateStringBuff.length()== 0) {
					dateString = line.substring(1, line.lastIndexOf("-"));
					Result r= findDate(dateString);
					if(r!= null && r.isContinuousComplete())
					dateStringBuff.append(getFormattedCreationTime(dateString));
				}
			// With no layout matched, the placeholder time from createCBE stays on the event.
			if (dateStringBuff.length() > 1)
					cbe.setCreationTime(dateStringBuff.toString());
			
			}
			
			// The sequence number is derived from the creation time just set, so this must follow
			// the timestamp steps.
			cbe.setSequenceNumber(getSequenceNumber(cbe.getCreationTime()));
			msgBuffer.append(line);

			// The three characters after the first colon become the subcomponent, so
			// "(...-1:kdcsuse.c" gives "kdc"; a later "Component:" line overrides it.
			int tmpNum = line.indexOf(":");
			if (line.length()-tmpNum>=4)
			subComponent = line.substring(tmpNum + 1, tmpNum + 1 + 3);
			
			// Blank continuation lines are skipped and not added to the message.
			while ((line = readALine()) != null) {				
				String tempLine = line.trim();						
				if (tempLine.length()>0) {
					// The next record ends this one; it is kept in currentLine so parseNext does
					// not read past it.
					if (line.startsWith("(")) {
						firstEventFound = true;
						currentLine=line;
						return true;
					}	
					msgBuffer.append(LogParserConstants.LINE_SEPARATOR).append(line);
					if (line.indexOf("Component:") != -1)

						subComponent = line.substring(line.indexOf(":") + 1).trim();
					else if (line.indexOf("Driver:") != -1)
						driverLevel = getDriverLevel(line);
				}	
			}

		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
				curLineNumber, currentLine);
			return false;
		}
		return true;
	}

	/**
	 * Fills messages with up to MessageArraySize events and returns the array as soon as it is
	 * full. At end of input it returns the partial array with the unused slots set to null, or
	 * calls setEndOfFile and returns null when this call produced nothing.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		
		arrayIndex = 0;
		msgBuffer.setLength(0);
		try {

			while (true) {
				// Reads only when no record line is pending from the previous step.
				if (!firstEventFound) {
					currentLine = readALine();
				}
			
				if (currentLine == null)
					break;
				
				currentLine = currentLine.trim();

				if (currentLine.length() == 0) 
					continue;
		
				currentLine = currentLine.trim();
			
				if (currentLine.length() == 0) 
					continue;
				
				// Before any event is counted, lines not starting with "(" or "+" pass unfiltered
				// so the header is kept; other lines go to the filter. isFilterPass is set true
				// before the call, so a line whose filter call throws AdapterException is still
				// processed.
				if(filterExitClassInstance != null){
					try{
						isFilterPass = true;	
							if (currentLine != null) {			
									if (recordCount == 0 && (!currentLine.startsWith("(") && !currentLine.startsWith("+"))) {
										isFilterPass = true;
									} else {
										if (currentLine.startsWith("(") && !firstRecord) {
											firstRecord = true;
										} 
								
									isFilterPass = filterExitClassInstance.filter(currentLine);
									
										// A rejected record line that had set firstRecord sets
										// firstFilterRec, which stops addCbeMessage from copying a
										// later event's time onto pcbe.
										if (firstRecord && !isFilterPass) {
											firstFilterRec = true;
											firstRecord = false;
										} 
									}
							}
					  // A rejected line is dropped and the next one is read.
					  if (!isFilterPass) {
						firstEventFound=false;
						continue;
					 }
					}catch(AdapterException e){
						getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_FILTERING_ERROR_", currentLine), curLineNumber, currentLine);
					}
				}
				
				// A line not starting with "(" is header text; an event is finished whenever the
				// matching parse call returns true and an event is pending.
				if (!currentLine.startsWith("(") && invokeHeaderParsing(currentLine)) {
					updateCBEValues();
					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}
				} else if (currentLine.startsWith("(") && parseLine(currentLine)) {
					/*
					 * store data in the event structure
					 */
					updateCBEValues();
					if (arrayIndex == MessageArraySize) {
						arrayIndex = 0;
						return messages;
					}
				}
				if (currentLine == null)
					break;
			}
			
			
		} catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"),
					curLineNumber, currentLine);
		}
		// Reports an error when no line has been read or no event has been counted so far in the
		// run.
		if (curLineNumber == 0 || recordCount == 0)
			getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));

		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		} else {
			for (int index = arrayIndex; index < MessageArraySize; index++) {
				messages[index] = null;
			}
			return messages;
		}
	}

	/**
	 * Finishes the pending event, stores it in messages and counts it; does nothing when no event
	 * is pending.
	 */
	private void updateCBEValues() {
		if (cbe != null) {
			setCBEValues(msgBuffer.toString());
			addCbeMessage();
			arrayIndex++;
			recordCount++;
			// Clears the record-level subcomponent and driver values only when the next record has
			// already been read, so they do not carry into it.
			if(firstEventFound) {
				subComponent = null;
				driverLevel = null;
			}
			// Null tells the parsers to start a new event.
			cbe=null;
		}
	}

	/**
	 * Runs after setCBEValues and before arrayIndex is incremented. At 0, setCBEValues has moved
	 * the event to pcbe, which lands in slot 0 with the createCBE placeholder replaced by
	 * DUMMY_TIMESTAMP. At 1, slot 0 is written with pcbe again and the new event goes to slot 1;
	 * if pcbe still holds DUMMY_TIMESTAMP and firstFilterRec is false, pcbe takes the new event's
	 * time and the new event's sequence number is recomputed. Later events go straight to their
	 * own slot.
	 */
	private void addCbeMessage() {
		if (arrayIndex == 1) {
			if (pcbe.getCreationTime().equals(DUMMY_TIMESTAMP) && !firstFilterRec) {
			pcbe.setCreationTime(cbe.getCreationTime());
			messages[arrayIndex-1] = pcbe;
			cbe.setSequenceNumber(getSequenceNumber(cbe.getCreationTime()));			
			messages[arrayIndex] = cbe;
		  } else {
			  messages[arrayIndex-1] = pcbe;  
			  messages[arrayIndex] = cbe;
		  }
		} else if (arrayIndex>1) {
			messages[arrayIndex] = cbe;
		} else if (arrayIndex==0 && pcbe!=null) { 
				if (pcbe.getCreationTime().equals("0001-01-01T00:00:00.000000+00:00")) 
					pcbe.setCreationTime(DUMMY_TIMESTAMP);
					messages[arrayIndex] = pcbe;
			}
			
	}


	/**
	 * Copies the collected text into the event and clears msgBuffer for the next event, then adds
	 * driver, correlation, situation and source component data to cbe; findTransactionID writes to
	 * messages[arrayIndex] instead. Everything is set before the first event of a batch is moved
	 * to pcbe.
	 */
	private void setCBEValues(String logEvent) {
		
		msgBuffer.setLength(0);	
		String messageString = logEvent;

		cbe.setMsg(messageString.toString());

		// create extended elements
		createExtendedElement(logEvent);

		findTransactionID(logEvent);
		
		setCorrelation(logEvent);

		cbe.setSituation(getCBESituation());

		setSourceComponent(logEvent);		
		// The first event of each batch lives in pcbe; cbe becomes null here, so addCbeMessage
		// reads pcbe.
		if (arrayIndex ==0) {
			pcbe=cbe;
			cbe=null;
		}
	}

	/**
	 * Finds a correlator in angle brackets. With "> stamp" present it takes the text between the
	 * first "<" and ">" after it, so "a> stamp <ID7> b" gives "ID7". Otherwise a "<" after index 1
	 * followed by a ">" gives the bracketed text. The result becomes a CORRELATOR extended data
	 * element.
	 */
	private void setCorrelation(String logEvent) {
		int subIndex = logEvent.indexOf("> stamp");
		String subcomponent = null;
		if (subIndex>-1) {
			String temp = logEvent.substring(subIndex+"> stamp".length());
			if (temp!=null) {
				if (temp.indexOf("<")+1>=0 && temp.indexOf(">")>=0)
			subcomponent = temp.substring(temp.indexOf("<")+1, temp.indexOf(">"));
			}
		} else if (logEvent.indexOf("<")>1) {
			int openBrIndex = logEvent.indexOf("<");
			int closeBrIndex = logEvent.indexOf(">");
			if (openBrIndex>0 && closeBrIndex>0 && openBrIndex < closeBrIndex)
		subcomponent = logEvent.substring(openBrIndex+1, closeBrIndex);
		}
		if (subcomponent!=null) 		
			cbe.addExtendedDataElement(createStringEDE("CORRELATOR", subcomponent.trim()));		
	}

	/**
	 * Takes the text between the last "(" and the last "):", so "x (T42): msg" gives "T42", and
	 * adds it as a transaction_id element to messages[arrayIndex]; any exception while adding is
	 * ignored.
	 */
	private void findTransactionID(String logEvent) {
		int keyFind = logEvent.lastIndexOf("):");
		if (keyFind > 1) {
			logEvent  = logEvent.substring(0, keyFind);			
			if (logEvent.lastIndexOf("(")>=1) {
				try {
					String transId = logEvent.substring(logEvent.lastIndexOf("(") + 1);
					messages[arrayIndex].addExtendedDataElement(createStringEDE(new String("transaction_id"), new String(transId)));
				} catch (Exception e) {
					// if Transaction_ID is invalid, ignore error and proceed
					// with parsing
				}
			}
		}
	}

	/**
	 * Builds a new component identification for each event from state gathered in headers and
	 * records. componentName falls back to the base class name once and is kept from then on;
	 * location stays "UNKNOWN" until a System Name header sets it; subcomponent falls back to
	 * getCBESourceSubComponent.
	 */
	private void setSourceComponent(String logEvent) {
		cbe.setSourceComponentId(eventFactory.createComponentIdentification());
		cbe.getSourceComponentId().init();
		if (componentName==null || componentName.equals(""))
		componentName = getCBESourceComponentName();
		cbe.getSourceComponentId().setComponent(componentName);
		cbe.getSourceComponentId().setComponentIdType("ProductName");
		if (processID != null)
			cbe.getSourceComponentId().setProcessId(processID);
		if (location != null)
			cbe.getSourceComponentId().setLocation(location);
		else
			cbe.getSourceComponentId().setLocation("UNKNOWN");

		cbe.getSourceComponentId().setLocationType("Hostname");		
		if (subComponent != null)
			cbe.getSourceComponentId().setSubComponent(subComponent.trim());
		else
			cbe.getSourceComponentId().setSubComponent(getCBESourceSubComponent());

		cbe.getSourceComponentId().setComponentType("Application");		
	}

	
	/**
	 * Reads the text as hexadecimal seconds since the epoch, so "10" is 16 seconds, or 16000 ms;
	 * non-hex text throws NumberFormatException, which the calling code catches.
	 */
	private Date parseHexTime(String hexDate)
	{
      long time = Long.decode(new StringBuffer("0x").append(hexDate).toString());
      Date date = new Date(time*1000L);
      return date;
	}
	
	/**
	 * Method processHeaderLines Parses Header details and adds to ExtendedDataElement
	 */
	private void processHeaderLines(String currentLine) throws LogParserException {

		// Drops the first space-separated token, and one more after a leading "+", so the line
		// starts at its label.
		try {
			String line = "";
			if (currentLine.indexOf(" ") >= 0) {
				line = currentLine.substring(currentLine.indexOf(" ", 0));
			} else {
				line = currentLine;
			}

			line = line.trim();

			if (line.startsWith("+"))
				line = line.substring(line.indexOf(" ")).trim();

			// Labels that must start the line are tested here.
			if (line.startsWith("Program Name")) {
				extractandSetHeaderValues("Program Name", line);
			} else if (line.startsWith("Task Name")) {
				extractandSetHeaderValues("Task Name", line);
			} else if (line.startsWith("MAC1_ENV Macro")) {
				extractandSetHeaderValues("MAC1_ENV Macro", line);
			} else if (line.startsWith("Page Size")) {
				extractandSetHeaderValues("Page Size", line);
			} else if (line.startsWith("Virt Memory")) {
				extractandSetHeaderValues("Virt Memory", line);
			} else if (line.startsWith("ITM Process")) {
				extractandSetHeaderValues("ITM Process", line);
			} else if (line.startsWith("Service Point")) {
				extractandSetHeaderValues("Service Point", line);
			} else if (line.startsWith("Executable Name")) {
				extractandSetHeaderValues("Executable Name", line);
			} else if (line.startsWith("KBB_ENVPATH")) {
				extractandSetHeaderValues("KBB_ENVPATH", line);
			} else if (line.startsWith("KBB_RAS1")) {
				extractandSetHeaderValues("KBB_RAS1", line);
			}

			// This chain runs independently of the one above, so one line can yield two entries:
			// "Program Name: kdsmain   System Type: x" stores "kdsmain" and "x".
			if (line.indexOf("User Name") >= 0) {
				extractandSetHeaderValues("User Name", line);
			} else if (line.indexOf("CPU Count") >= 0) {
				extractandSetHeaderValues("CPU Count", line);
			} else if (line.indexOf("Phys Memory") >= 0) {
				extractandSetHeaderValues("Phys Memory", line);
			} else if (line.indexOf("Page Space") >= 0) {
				extractandSetHeaderValues("Page Space", line);
			} else if (line.indexOf("System Type") >= 0) {
				extractandSetHeaderValues("System Type", line);
			} else if (line.indexOf("ITM Home") >= 0) {
				extractandSetHeaderValues("ITM Home", line);
			}
		} catch (Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString("TEPS_TRACE_LOG_HEADER_PARSER_ERROR_"), curLineNumber, currentLine);
		}
	}
	
	/**
	 * Skips the key plus one character, normally the colon, then takes text up to the first
	 * three-space gap, or the rest of the line if there is none; any exception is reported to the
	 * exception handler.
	 */
	private void extractandSetHeaderValues(String key, String line) throws LogParserException {		
		String tempValue = null;
		try{
			line = line.substring(line.indexOf(key) + key.length() + 1).trim();
			int spaceIndex = line.indexOf(seperator);
			if (spaceIndex>=0) {
			tempValue = line.substring(0, line.indexOf(seperator)).trim();
			line = line.substring(line.indexOf(seperator)).trim();
			} else tempValue=line;
			if (key != null && tempValue != null)
				headerEDEMap.put(key, tempValue);
		}
		catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("TEPS_TRACE_LOG_HEADER_PARSER_ERROR_"), curLineNumber, line);
		}
		
	}
	
	/**
	 * Drops the first character and stores the text between the first "." and the first "!" as
	 * SequenceNumber, so "!1F.07!===" gives "07"; a "!" before the dot or a missing one makes
	 * substring throw, and the error is reported.
	 */
	private void processHeaderFirstLine(String currentLine) throws LogParserException {

		try {
			
			StringBuffer tmpHeaderStartLineBuffer ;
			tmpHeaderStartLineBuffer = new StringBuffer(currentLine);
			tmpHeaderStartLineBuffer.deleteCharAt(0);		
			String tmpSequenceNumberString = null;
			int index1 = tmpHeaderStartLineBuffer.indexOf(".");
			int index2 = tmpHeaderStartLineBuffer.indexOf("!", 0);
			if (index1 >= 0 && index2>=0) {
				tmpSequenceNumberString = tmpHeaderStartLineBuffer.substring(index1+1, index2);
				if (tmpSequenceNumberString != null)
					headerEDEMap.put("SequenceNumber", tmpSequenceNumberString);

			}
		} catch (Exception e) {
			getExceptionHandler().handleException(e,
					LogParserUtilities.getResourceString("TEPS_TRACE_LOG_HEADER_PARSER_ERROR_"), curLineNumber, currentLine);
		}
	}
}
