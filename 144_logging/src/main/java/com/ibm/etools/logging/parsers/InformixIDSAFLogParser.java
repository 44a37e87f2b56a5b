/*
 * Turns a database server's assertion-failure report into CommonBaseEvent objects, one for each
 * report that begins with a line containing "IBM Informix Dynamic Server Version". parseNext looks
 * for that header, replays buffered lines through readALineWrapper, and calls parseRecord.
 * parseRecord walks the report section by section and fills instance fields: message text, date,
 * time, thread id, host name and one StringBuffer per diagnostic section. createMessage copies
 * those fields into the next slot of the inherited messages array, and resetRecordBuffers clears
 * them before the next report. Events come back in batches of MessageArraySize, with a shorter
 * final batch at end of input.
 */
package com.ibm.etools.logging.parsers;

import java.util.ListIterator;
import java.util.Stack;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * Stateful parser: every per-record value lives in instance fields shared by parseRecord,
 * createMessage and resetRecordBuffers. One instance can therefore work through only one input at
 * a time. For each record parseNext must call reset, then parse, then create, in that order.
 */
public class InformixIDSAFLogParser extends AbstractLogParser {
	
	/**
	 * Most recent line read by parseNext, or the closing line that parseRecord found for a record;
	 * passed to the exception handler so each error report can point at the text being parsed.
	 */
	private String currentLine;
	/**
	 * Free text of the report: each non-empty line before the register-contents header, trimmed
	 * and followed by LINE_SEPARATOR. It becomes the event's msg.
	 */
	private StringBuffer messageString;
	/**
	 * Holds the situation most recently built by createSituation; each event gets a new instance.
	 */
	private Situation situation;
	/**
	 * Severity given to every event; the constructor sets it to 60 and no other code in this class
	 * assigns it.
	 */
	private short severe;
	/**
	 * cdate and ctime are the raw date and time text cut from the report; cbetime is the formatted
	 * creation time built from them. threadid is the text after '#' on the first non-empty
	 * call-stack line.
	 */
	private String cdate, ctime, cbetime, threadid;
	/**
	 * Lines that parseNext read while looking for a record header, plus the header itself. They
	 * are replayed to parseRecord in push order through listIterator and cleared once the record
	 * has become an event.
	 */
	private Stack headerData = new Stack();
	/**
	 * Prefix of a separator line. A section loop that reads a line starting with it stops there
	 * without appending it, and the closing-section loop returns from parseRecord on it.
	 */
	private final String formatEnd = "===========----";
	/**
	 * ede1, ede7 and ede8 are single-value Strings (debug info, database server name, shared
	 * memory file) that are replaced, not appended to.
	 */
	private String ede1;
	/**
	 * Each StringBuffer collects one multi-line section of the report. createMessage maps it to an
	 * extended data element named after that section, for example ede2 to "Register Contents" and
	 * ede10 to "onstat -m".
	 */
	private StringBuffer ede2, ede3, ede4, ede5, ede6;
	private String ede7, ede8;
	private StringBuffer ede9, ede10, ede11, ede12, ede13, ede14, ede15, ede16, ede17,
	ede18, ede19, ede20, ede21, ede22, ede23, ede24, ede25, ede26, ede27, ede28, ede29, ede30;
	private StringBuffer ede31, ede32, ede33, ede34, ede35, ede36, ede37, ede38, ede39, ede40;
	private StringBuffer ede41, ede42, ede43, ede44, ede45, ede46, ede47, ede48, ede49, ede50;
	private StringBuffer ede51, ede52, ede53, ede54, ede55, ede56, ede57, ede58, ede59, ede60;
	private StringBuffer ede61, ede62, ede63, ede64, ede65, ede66, ede67, ede68, ede69, ede70;
	private StringBuffer ede71, ede72, ede73, ede74, ede75, ede76;
	/**
	 * Stays 0 until the register-contents header is seen. After that, lines no longer go to
	 * messageString for the rest of the record.
	 */
	private int messageflag = 0;
	/**
	 * Set to 1 once threadid has been taken, so only the first non-empty call-stack line supplies
	 * it.
	 */
	private int threadflag = 0;
	/**
	 * Host name cut from a line containing "ost" and "ame:". When it is empty, createMessage uses
	 * the inherited local host id instead.
	 */
	private String hostn;
	/**
	 * Product text cut from the onmode -V section. When it is empty, createMessage uses its fixed
	 * component name.
	 */
	private String component;  
	/**
	 * Walks headerData while buffered lines remain. When it is null, readALineWrapper reads
	 * straight from the inherited readALine.
	 */
	private ListIterator listIterator;
	
	/**
	 * Constructor
	 */
	public InformixIDSAFLogParser(){
		// Every buffer and string starts non-null and empty. This lets the emptiness checks in
		// createMessage and the appends in parseRecord run even for sections that never appear in
		// a report.
		cdate = "";
		ctime = "";
		cbetime = "";
		threadid = "";
		messageString = new StringBuffer();
		ede1 = "";
		ede2 = new StringBuffer();
		ede3 = new StringBuffer();
		ede4 = new StringBuffer();
		ede5 = new StringBuffer();
		ede6 = new StringBuffer();
		ede7 = "";
		ede8 = "";
		ede9 = new StringBuffer();
		ede10 = new StringBuffer();
		ede11= new StringBuffer();
		ede12= new StringBuffer();
		ede13= new StringBuffer();
		ede14= new StringBuffer();
		ede15= new StringBuffer();
		ede16= new StringBuffer();
		ede17= new StringBuffer();
		ede18= new StringBuffer();
		ede19= new StringBuffer();
		ede20= new StringBuffer();
		ede21= new StringBuffer();
		ede22= new StringBuffer();
		ede23= new StringBuffer();
		ede24 = new StringBuffer();
		ede25 = new StringBuffer();
		ede26 = new StringBuffer();
		ede27 = new StringBuffer();
		ede28 = new StringBuffer();
		ede29 = new StringBuffer();
		ede30 = new StringBuffer();
		ede31 = new StringBuffer();
		ede32 = new StringBuffer();
		ede33 = new StringBuffer();
		ede34 = new StringBuffer();
		ede35 = new StringBuffer();
		ede36= new StringBuffer();
		ede37= new StringBuffer();
		ede38= new StringBuffer();
		ede39= new StringBuffer();
		ede40= new StringBuffer();
		ede41 = new StringBuffer();
		ede42 = new StringBuffer();
		ede43 = new StringBuffer();
		ede44 = new StringBuffer();
		ede45 = new StringBuffer();
		ede46= new StringBuffer();
		ede47= new StringBuffer();
		ede48= new StringBuffer();
		ede49= new StringBuffer();
		ede50= new StringBuffer();
		ede51= new StringBuffer();
		ede52= new StringBuffer();
		ede53= new StringBuffer();
		ede54= new StringBuffer();
		ede55= new StringBuffer();
		ede56= new StringBuffer();
		ede57= new StringBuffer();
		ede58= new StringBuffer();
		ede59= new StringBuffer();
		ede60= new StringBuffer();
		ede61= new StringBuffer();
		ede62= new StringBuffer();
		ede63= new StringBuffer();
		ede64= new StringBuffer();
		ede65= new StringBuffer();
		ede66= new StringBuffer();
		ede67= new StringBuffer();
		ede68= new StringBuffer();
		ede69= new StringBuffer();
		ede70= new StringBuffer();
		ede71= new StringBuffer();
		ede72= new StringBuffer();
		ede73= new StringBuffer();
		ede74= new StringBuffer();
		ede75= new StringBuffer();
		ede76= new StringBuffer();
		messageflag = 0;
		threadflag = 0;
		hostn = "";
		component = "";
		currentLine = "";
		situation = null;
		severe = 60;
	}
	
	/**
	 * Fills messages[arrayIndex] from the fields parseRecord set: creation time, message,
	 * severity, one extended data element per non-empty section, source component and situation.
	 * Any exception is passed to the exception handler and the partly filled event stays in its
	 * slot. The method returns 1 on both paths, and parseNext takes that as success.
	 */
	private int createMessage() throws LogParserException {
		try {
			// The slot is empty only the first time it is used; later calls reuse the event
			// already there. An array handed out by an earlier parseNext call is therefore
			// refilled.
			if (messages[arrayIndex] == null) {
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			}
			
			messages[arrayIndex].init();
			// Each record gets a fresh GUID, including when the event object in the slot is being
			// reused.
			messages[arrayIndex].setGlobalInstanceId(Guid.generate()); 
			
			//Set the creation time
			if(cdate.trim().equals("") || ctime.trim().equals("")) {
				//no date or time found, use a very old time.
				{
					// A record with no date or no time still gets an event, with this fixed
					// creation time instead of a parse failure.
					messages[arrayIndex].setCreationTime("1971-01-01T00:00:00.000000+00:00");
				}
			} else {
				// Pads the fractional seconds of ctime to three digits with trailing zeros.
				// appends equals 3 minus the number of digits after the dot: for "10:15:30.5",
				// length 10 and dotIndex 8 give 8 - 6 = 2, so the text becomes "10:15:30.500".
				// With three or more digits appends is zero or negative and nothing changes, and a
				// time without a dot is left as it is.
				int dotIndex = ctime.indexOf(".");
				if (dotIndex > -1) {
					int appends = dotIndex - (ctime.length() - 4);
					for (int i=0; i<appends; i++) {
						ctime += "0";
					}
				}
				// cdate and ctime are joined with one space, the same shape as the default pattern
				// "dd/MM/yyyy HH:mm:ss.S". The inherited getFormattedCreationTime turns the result
				// into the creation time string. The ctime field keeps the padding added above.
				cbetime = getFormattedCreationTime(cdate + " " + ctime);
				messages[arrayIndex].setCreationTime(cbetime);
			}
			
			//Set the msgDataElemant  - required
			messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
			messages[arrayIndex].getMsgDataElement().init();
			
			//Set the msgID
			messages[arrayIndex].getMsgDataElement().setMsgId("");
			
			//Set msg
			if(!messageString.toString().trim().equals("")) {
				// A message longer than 1024 characters is cut to its first 1024 for msg, and the
				// full text is kept in an extended data element named "message". An all-blank
				// message leaves msg unset.
				if(messageString.length()> 1024) {
					messages[arrayIndex].setMsg(messageString.substring(0, 1024));
					messages[arrayIndex].addExtendedDataElement(createStringEDE("message", messageString.toString()));
				} else {
					messages[arrayIndex].setMsg(messageString.toString());
				}
			}
			
			//set severity
			messages[arrayIndex].setSeverity(severe);
			
			//set extendedDataElements
			//add each data element seperately only when it's value is not empty
			
			if (!ede1.toString().trim().equals("")) {
				// The debug info value is the remainder of one line, trimmed here. The multi-line
				// sections below are trimmed as a whole, so their inner line separators remain.
				messages[arrayIndex].addExtendedDataElement(createStringEDE("SYSALARMPROG Debug Info", ede1.toString().trim()));
			}
			if (!ede2.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Register Contents", ede2.toString().trim()));
			}
			if (!ede3.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Call Stack", ede3.toString().trim()));
			}
			if (!ede4.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Arguments", ede4.toString().trim()));
			}
			if (!ede5.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Bits on", ede5.toString().trim()));
			}
			if (!ede6.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Global settings", ede6.toString().trim()));
			}
			
			if(!ede7.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Database Server Name", ede7.toString().trim()));
			}
			if(!ede8.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Shared memory file", ede8.toString().trim()));
			}
			if(!ede9.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("Environment Variables", ede9.toString().trim()));
			}
			if(!ede10.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -m", ede10.toString().trim()));
			}
			if(!ede11.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g ath", ede11.toString().trim()));
			}
			if(!ede12.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g stk -- light", ede12.toString().trim()));
			}
			if(!ede13.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -u", ede13.toString().trim()));
			}
			
			// ede14 holds the section whose header contains "nstat -g ses " with a trailing space,
			// and ede75 holds the "nstat -g ses:" form. The trailing "--" keeps the two element
			// names apart, and ede15 and ede76 pair up the same way for "sql".
			if(!ede14.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g ses --", ede14.toString().trim()));
			}
			if(!ede15.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g sql --", ede15.toString().trim()));
			}
			if(!ede16.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -c", ede16.toString().trim()));
			}
			if(!ede17.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -s", ede17.toString().trim()));
			}
			if(!ede18.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -k", ede18.toString().trim()));
			}
			if(!ede19.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -b", ede19.toString().trim()));
			}
			if(!ede20.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -t", ede20.toString().trim()));
			}
			if(!ede21.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -d", ede21.toString().trim()));
			}
			if(!ede22.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -l", ede22.toString().trim()));
			}
			if(!ede23.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -p", ede23.toString().trim()));
			}
			if(!ede24.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -x", ede24.toString().trim()));
			}
			if(!ede25.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -f", ede25.toString().trim()));
			}
			if(!ede26.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -h", ede26.toString().trim()));
			}
			if(!ede27.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -C", ede27.toString().trim()));
			}
			if(!ede28.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -F", ede28.toString().trim()));
			}
			if(!ede29.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -R", ede29.toString().trim()));
			}
			if(!ede30.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g glo", ede30.toString().trim()));
			}
			
			if(!ede31.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g qst", ede31.toString().trim()));
			}
			if(!ede32.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g wst", ede32.toString().trim()));
			}
			if(!ede33.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g spi", ede33.toString().trim()));
			}
			if(!ede34.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g lmx", ede34.toString().trim()));
			}
			if(!ede35.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g wmx", ede35.toString().trim()));
			}
			if(!ede36.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g con", ede36.toString().trim()));
			}
			
			if(!ede37.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g stk all", ede37.toString().trim()));
			}
			if(!ede38.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g mem", ede38.toString().trim()));
			}
			if(!ede39.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g seg", ede39.toString().trim()));
			}
			if(!ede40.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g rbm", ede40.toString().trim()));
			}
			if(!ede41.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g nbm", ede41.toString().trim()));
			}
			if(!ede42.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g dic", ede42.toString().trim()));
			}
			if(!ede43.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g dsc", ede43.toString().trim()));
			}
			if(!ede44.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g prc", ede44.toString().trim()));
			}
			if(!ede45.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g cac", ede45.toString().trim()));
			}
			if(!ede46.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g sch", ede46.toString().trim()));
			}
			if(!ede47.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g pos", ede47.toString().trim()));
			}
			
			if(!ede48.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g ioa", ede48.toString().trim()));
			}
			if(!ede49.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g nta", ede49.toString().trim()));
			}
			if(!ede50.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g nsd", ede50.toString().trim()));
			}
			if(!ede51.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g nsc", ede51.toString().trim()));
			}
			if(!ede52.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g nss", ede52.toString().trim()));
			}
			if(!ede53.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g sts", ede53.toString().trim()));
			}
			// ede75 and ede76 are added between ede53 and ede54, matching the order in which
			// parseRecord checks their headers.
			if(!ede75.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g ses", ede75.toString().trim()));
			}
			if(!ede76.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g sql", ede76.toString().trim()));
			}
			if(!ede54.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g stq", ede54.toString().trim()));
			}
			if(!ede55.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g opn", ede55.toString().trim()));
			}
			if(!ede56.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g dri", ede56.toString().trim()));
			}
			if(!ede57.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g ppf", ede57.toString().trim()));
			}
			if(!ede58.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g tpf", ede58.toString().trim()));
			}
			if(!ede59.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g tgp", ede59.toString().trim()));
			}
			if(!ede60.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g pgp", ede60.toString().trim()));
			}
			if(!ede61.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g mgm", ede61.toString().trim()));
			}
			if(!ede62.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g smb", ede62.toString().trim()));
			}
			if(!ede63.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g lsc", ede63.toString().trim()));
			}
			if(!ede64.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g lap", ede64.toString().trim()));
			}
			if(!ede65.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g ddr", ede65.toString().trim()));
			}
			if(!ede66.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g dis", ede66.toString().trim()));
			}
			if(!ede67.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g arc", ede67.toString().trim()));
			}
			
			if(!ede68.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g dll", ede68.toString().trim()));
			}
			if(!ede69.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g sym", ede69.toString().trim()));
			}
			if(!ede70.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -g ras", ede70.toString().trim()));
			}
			
			if(!ede71.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("oninit -V", ede71.toString().trim()));
			}
			if(!ede72.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onstat -V", ede72.toString().trim()));
			}
			if(!ede73.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("oncheck -V", ede73.toString().trim()));
			}
			if(!ede74.toString().trim().equals("")) {
				messages[arrayIndex].addExtendedDataElement(createStringEDE("onmode -V", ede74.toString().trim()));
			}
			
			messages[arrayIndex].setSourceComponentId(eventFactory.createComponentIdentification());
			messages[arrayIndex].getSourceComponentId().init();
			
			// component comes from the onmode -V section. When that section was absent or gave
			// nothing, the fixed product name is used.
			if(component.trim().equals("")) {
				messages[arrayIndex].getSourceComponentId().setComponent("Informix Dynamic Server");
			} else {
				messages[arrayIndex].getSourceComponentId().setComponent(component.trim());
			}
			
			messages[arrayIndex].getSourceComponentId().setComponentIdType("ProductName");
			// Without a host name line, the inherited localHostId and localHostIdFormat give the
			// event's location. With one, the name is reported with location type "Hostname".
			if(hostn.trim().equals("")) {
				messages[arrayIndex].getSourceComponentId().setLocation(localHostId);
				messages[arrayIndex].getSourceComponentId().setLocationType(localHostIdFormat);
			} else {
				messages[arrayIndex].getSourceComponentId().setLocation(hostn);
				messages[arrayIndex].getSourceComponentId().setLocationType("Hostname");
			}
			messages[arrayIndex].getSourceComponentId().setSubComponent("RSAM");
			
			// The thread id is set only when a call-stack line supplied one; otherwise the field
			// is left unset.
			if(!threadid.trim().equals("")) {
				messages[arrayIndex].getSourceComponentId().setThreadId(threadid.trim());
			}
			
			messages[arrayIndex].getSourceComponentId().setComponentType("Informix Dynamic Server");
			
			//set situation
			situation = createSituation(null);
			// Every event carries a stop situation of the same shape, freshly built by
			// createSituation.
			messages[arrayIndex].setSituation(situation);
			
		} catch(Exception e) {
			this.getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_CBE"), curLineNumber, currentLine);
		}
		return 1;
	}
	
	/**
	 * <p>
	 * Resets the message and the extendedDataElements
	 * </p>
	 */
	private void resetRecordBuffers() {
		// Clears the per-record text buffers and scalar fields so the next record starts empty.
		// parseNext calls it before pushing a header line and parsing, and never between
		// parseRecord and createMessage, because createMessage reads the values this wipes.
		messageString.delete(0,messageString.length());
		ede2.delete(0,ede2.length());
		ede3.delete(0,ede3.length());
		ede4.delete(0,ede4.length());
		ede5.delete(0,ede5.length());
		ede6.delete(0,ede6.length());
		
		ede9.delete(0,ede9.length());
		ede10.delete(0,ede10.length());
		ede11.delete(0,ede11.length());
		ede12.delete(0,ede12.length());
		ede13.delete(0,ede13.length());
		ede14.delete(0,ede14.length());
		ede15.delete(0,ede15.length());
		ede16.delete(0,ede16.length());
		ede17.delete(0,ede17.length());
		ede18.delete(0,ede18.length());
		ede19.delete(0,ede19.length());
		ede20.delete(0,ede20.length());
		ede21.delete(0,ede21.length());
		ede22.delete(0,ede22.length());
		ede23.delete(0,ede23.length());
		ede24.delete(0,ede24.length());
		ede25.delete(0,ede25.length());
		ede26.delete(0,ede26.length());
		ede27.delete(0,ede27.length());
		ede28.delete(0,ede28.length());
		ede29.delete(0,ede29.length());
		ede30.delete(0,ede30.length());
		ede31.delete(0,ede31.length());
		ede32.delete(0,ede32.length());
		ede33.delete(0,ede33.length());
		ede34.delete(0,ede34.length());
		ede35.delete(0,ede35.length());
		ede36.delete(0,ede36.length());
		ede37.delete(0,ede37.length());
		ede38.delete(0,ede38.length());
		ede39.delete(0,ede39.length());
		ede40.delete(0,ede40.length());
		ede41.delete(0,ede41.length());
		ede42.delete(0,ede42.length());
		ede43.delete(0,ede43.length());
		ede44.delete(0,ede44.length());
		ede45.delete(0,ede45.length());
		ede46.delete(0,ede46.length());
		ede47.delete(0,ede47.length());
		ede48.delete(0,ede48.length());
		ede49.delete(0,ede49.length());
		ede50.delete(0,ede50.length());
		ede51.delete(0,ede51.length());
		ede52.delete(0,ede52.length());
		ede53.delete(0,ede53.length());
		ede54.delete(0,ede54.length());
		ede55.delete(0,ede55.length());
		ede56.delete(0,ede56.length());
		ede57.delete(0,ede57.length());
		ede58.delete(0,ede58.length());
		ede59.delete(0,ede59.length());
		ede60.delete(0,ede60.length());
		ede61.delete(0,ede61.length());
		ede62.delete(0,ede62.length());
		ede63.delete(0,ede63.length());
		ede64.delete(0,ede64.length());
		ede65.delete(0,ede65.length());
		ede66.delete(0,ede66.length());
		ede67.delete(0,ede67.length());
		ede68.delete(0,ede68.length());
		ede69.delete(0,ede69.length());
		ede70.delete(0,ede70.length());
		ede71.delete(0,ede71.length());
		ede72.delete(0,ede72.length());
		ede73.delete(0,ede73.length());
		ede74.delete(0,ede74.length());
		ede75.delete(0,ede75.length());
		ede76.delete(0,ede76.length());
		
		// Clearing messageflag and threadflag lets the next record fill messageString and threadid
		// again.
		messageflag = 0;
		cdate = "";
		ctime = "";
		cbetime = "";
		threadid = "";
		threadflag = 0;
		hostn = "";
	}
	
	/**
	 * Default date pattern, day first with a fractional-second field, matching the "cdate ctime"
	 * text that createMessage builds.
	 */
	public String[] getDefaultDateFormats() {
		return new String[] {
				"dd/MM/yyyy HH:mm:ss.S"
		};
	}
	
	
	/**
	 * Reads one report body line by line and sends each line to the field for its section. Headers
	 * are found by substring tests that drop the first letter of most words and require a match at
	 * index > 0, so "Register" and "register" both match, but not at column 0. Each header starts
	 * an inner loop that appends trimmed lines until its own stop rule fires. The line it stops on
	 * stays in line and is tested against every header check further down in the same pass. Every
	 * return gives 1.
	 */
	private int parseRecord() throws LogParserException{
		try {
			int dl;
			String line = null;
			// Ends when readALineWrapper returns null or when the closing-section loop returns. An
			// exception inside one pass is handled by the inner catch, and the loop goes on with a
			// new read.
			while(true){
				try{
					line = readALineWrapper();
					if(line == null) break;
					// Empty lines skip every header check in this pass.
					if (line.length()> 0 ){
						
						// The register-contents header turns off message collection before the
						// append below, so the header line itself is not part of the message.
						if(line.indexOf("egister") > 0 && line.indexOf("ontents") > 0)
						{
							messageflag = 1;
						}
						if(messageflag == 0){
							messageString.append(line.trim());
							messageString.append(LogParserConstants.LINE_SEPARATOR);
						}
						
						// Register contents run up to the call-stack header line, which is not
						// appended here. It is left in line so the call-stack check just below
						// picks it up in the same pass. A null read inside this loop makes indexOf
						// throw NullPointerException, which the inner catch handles.
						if(line.indexOf("egister")> 0 && line.indexOf("ontents") > 0){
							while (!( line.indexOf("all") > 0 &&  line.indexOf("tack") > 0 && line.indexOf("for") > 0 && line.indexOf("thread") > 0)) {
								if(line.trim().length() > 0){
									ede2.append(line.trim());
									ede2.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
							}
						}
						// Call-stack lines, the header included, are collected up to the line
						// containing "egin", "ystem", "larm", "rogram" and "utput", which is not
						// appended.
						if (line.indexOf("all") > 0 &&  line.indexOf("tack") > 0 && line.indexOf("for") > 0 && line.indexOf("thread") > 0) {
							while (!( line.indexOf("egin") > 0 &&  line.indexOf("ystem") > 0 && line.indexOf("larm") > 0 && line.indexOf("rogram") > 0 && line.indexOf("utput") > 0)) {
								if(line.trim().length() > 0){
									if(threadflag == 0)
									{
										threadid = line;
										// threadid is the text after the first '#' up to the next
										// space, so "x #42 y" gives "42". Without a '#', the
										// search starts at 0 and the text before the first space
										// is taken. If no space follows, substring throws and the
										// inner catch reports it, ending this call-stack loop.
										threadid  = line.substring((line.indexOf("#") + 1), line.indexOf(" ", line.indexOf("#")));
										threadflag = 1;
									}
									
									ede3.append(line.trim());
									ede3.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
							}
						}
						
						if (line.indexOf("Debug") > 0 && line.indexOf("Info") > 0) {
							
							// Keeps what follows "Info" plus one more character: for "Debug Info:
							// abc" the value is " abc", which createMessage trims.
							ede1 = line.substring(line.indexOf("Info") + 5);
						}
						// The Arguments, "its on" and "lobal"/"ettings" sections each end at their
						// first blank line, which is not appended. A null read makes trim throw,
						// and the inner catch handles it.
						if (line.indexOf("rguments") > 0) {
							do {
								if(line.trim().length() > 0){
									ede4.append(line.trim());
									ede4.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
							} while (line.trim().length() > 0);
						}
						if (line.indexOf("its on") > 0) {
							do {
								if(line.trim().length() > 0){
									ede5.append(line.trim());
									ede5.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
							} while (line.trim().length() > 0);
						}
						if (line.indexOf("lobal") > 0 && line.indexOf("ettings") > 0) {
							do {
								if(line.trim().length() > 0){
									ede6.append(line.trim());
									ede6.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
							} while (line.trim().length() > 0);
						}
						if(line.indexOf("ost") > 0 && line.indexOf("ame:") > 0){
							// line is cut down to the text after the first ':', so the header
							// checks that follow in this pass see only that remainder. The
							// database server name and shared memory file lines below are treated
							// the same way.
							line = line.substring(line.indexOf(':') + 1);
							hostn = line.trim();
						}
						
						if(line.indexOf("atabase") > 0 && line.indexOf("erver") > 0 && line.indexOf("ame:") > 0){
							line = line.substring(line.indexOf(':') + 1);
							ede7 = line.trim();
						}
						if(line.indexOf("he") > 0 && line.indexOf("current") > 0 && line.indexOf("date") > 0 && line.indexOf("is:") > 0){
							// Drops the colon and the next five characters, then trims. The line
							// must contain "he", "current", "date" and "is:".
							cdate = line.substring(6 + line.indexOf(':'));
							cdate = cdate.trim();
						}
						if(line.indexOf("he") > 0 && line.indexOf("current") > 0 && line.indexOf("time") > 0 && line.indexOf("is:") > 0){
							// Drops the colon and one more character. createMessage later pads the
							// fraction of this time to three digits.
							ctime = line.substring(2 + line.indexOf(':'));
							ctime = ctime.trim();
						}
						
						if(line.indexOf("hared") > 0 && line.indexOf("emory") > 0 && line.indexOf("ile") > 0){
							line = line.substring(line.indexOf(':') + 1);
							ede8 = line.trim();
						}
						
						// Most section loops follow this rule. dl counts blank lines in a row, and
						// a non-empty line read while dl is 1 sets it back to 0, so a single blank
						// line is skipped and two in a row end the section. For content, blank,
						// content, blank, blank, dl goes 0, 1, 0, 1, 2, and the loop stops with
						// line holding the second blank. A line starting with formatEnd also stops
						// it and is not appended.
						if (line.indexOf("nstat -m:") > 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede10.append(line.trim());
									ede10.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								// A null line here makes startsWith throw NullPointerException.
								// The inner catch answers by going back to the outer read, where a
								// further null read ends the loop.
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						
						if (line.indexOf("nstat -g ath:") > 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede11.append(line.trim());
									ede11.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								// This loop is the only one in parseRecord that checks for end of
								// input itself before using the line.
								if(line == null) break;
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						
						// The header must contain both "nstat -g stk" and "light:"; the "stk all:"
						// form is handled by the ede37 block further down.
						if (line.indexOf("nstat -g stk")	> 0 && line.indexOf("light:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede12.append(line.trim());
									ede12.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						if (line.indexOf("nstat -u:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede13.append(line.trim());
									ede13.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						// The space after "ses" keeps this block away from the "nstat -g ses:"
						// header, which goes to ede75 instead. The "sql " check below and ede76
						// follow the same split.
						if (line.indexOf("nstat -g ses ")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede14.append(line.trim());
									ede14.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						if (line.indexOf("nstat -g sql ")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede15.append(line.trim());
									ede15.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						
						// Some sections use a looser rule. dl still counts blank lines, but the
						// loop ends only at three in a row or at a formatEnd line. After two
						// blanks, the next non-empty line sets dl from 2 back to 0, so blank,
						// blank, content stays in the section while blank, blank, blank ends it.
						if (line.indexOf("nstat -c:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									// Reached when exactly two blank lines came before this line.
									// Without the reset, one more blank would bring dl to 3 and
									// end the section early.
									if (dl == 2) dl = 0;
									ede16.append(line.trim());
									ede16.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								// dl is set back to 0 on each exit from these loops, and each
								// later block assigns it again before use.
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						
						
						
						if (line.indexOf("nstat -s:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede17.append(line.trim());
									ede17.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						
						if (line.indexOf("nstat -k:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede18.append(line.trim());
									ede18.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						if (line.indexOf("nstat -b:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede19.append(line.trim());
									ede19.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						if (line.indexOf("nstat -t:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede20.append(line.trim());
									ede20.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						if (line.indexOf("nstat -d:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede21.append(line.trim());
									ede21.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						if (line.indexOf("nstat -l:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede22.append(line.trim());
									ede22.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						if (line.indexOf("nstat -p:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede23.append(line.trim());
									ede23.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						if (line.indexOf("nstat -x:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede24.append(line.trim());
									ede24.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						// ede25, ede27 and ede28 follow the three-blank rule described for ede16.
						if (line.indexOf("nstat -f:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede25.append(line.trim());
									ede25.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -h:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede26.append(line.trim());
									ede26.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						if (line.indexOf("nstat -C:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede27.append(line.trim());
									ede27.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -F:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede28.append(line.trim());
									ede28.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -R:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede29.append(line.trim());
									ede29.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						// ede29 through ede41 follow the two-blank rule described for ede10.
						if (line.indexOf("nstat -g glo:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede30.append(line.trim());
									ede30.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						} 
						
						if (line.indexOf("nstat -g qst:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede31.append(line.trim());
									ede31.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						} 
						if (line.indexOf("nstat -g wst:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede32.append(line.trim());
									ede32.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						} 
						if (line.indexOf("nstat -g spi:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede33.append(line.trim());
									ede33.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						} 
						if (line.indexOf("nstat -g lmx:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede34.append(line.trim());
									ede34.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						} 
						if (line.indexOf("nstat -g wmx:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede35.append(line.trim());
									ede35.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						} 
						if (line.indexOf("nstat -g con:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede36.append(line.trim());
									ede36.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						} 
						
						if (line.indexOf("nstat -g stk all:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede37.append(line.trim());
									ede37.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						} 
						if (line.indexOf("nstat -g mem:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede38.append(line.trim());
									ede38.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						} 
						if (line.indexOf("nstat -g seg:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede39.append(line.trim());
									ede39.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						} 
						if (line.indexOf("nstat -g rbm:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede40.append(line.trim());
									ede40.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						} 
						if (line.indexOf("nstat -g nbm:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede41.append(line.trim());
									ede41.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						// From here, the blocks up to ede53 and from ede54 to ede70 use the
						// three-blank rule, apart from ede45.
						if (line.indexOf("nstat -g dic:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede42.append(line.trim());
									ede42.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						
						if (line.indexOf("nstat -g dsc:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede43.append(line.trim());
									ede43.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g prc:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede44.append(line.trim());
									ede44.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						// This section ignores blank lines and runs until a line containing "nstat
						// -g sch:" or starting with formatEnd. It stops on the sch header without
						// appending it, so the ede46 block just below starts from that same line
						// in this pass. This block must therefore stay ahead of that one.
						if (line.indexOf("nstat -g cac:")	> 0) {
							do {
								if(line.indexOf("nstat -g sch:")	> 0)
									break;
								if(line.trim().length() > 0){
									ede45.append(line.trim());
									ede45.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						} 
						
						
						
						if (line.indexOf("nstat -g sch:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede46.append(line.trim());
									ede46.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						
						if (line.indexOf("stat -g pos:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede47.append(line.trim());
									ede47.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g ioa:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede48.append(line.trim());
									ede48.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g nta:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede49.append(line.trim());
									ede49.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g nsd:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede50.append(line.trim());
									ede50.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g nsc:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede51.append(line.trim());
									ede51.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g nss:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede52.append(line.trim());
									ede52.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g sts:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede53.append(line.trim());
									ede53.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						
						
						
						// The colon form of the session header, collected into ede75 under the
						// two-blank rule; the "sql:" form below goes to ede76 the same way.
						if (line.indexOf("nstat -g ses:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede75.append(line.trim());
									ede75.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						if (line.indexOf("nstat -g sql:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede76.append(line.trim());
									ede76.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						
						
						if (line.indexOf("nstat -g stq:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede54.append(line.trim());
									ede54.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g opn:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede55.append(line.trim());
									ede55.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g dri:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede56.append(line.trim());
									ede56.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g ppf:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede57.append(line.trim());
									ede57.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g tpf:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede58.append(line.trim());
									ede58.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g tgp:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede59.append(line.trim());
									ede59.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g pgp:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede60.append(line.trim());
									ede60.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g mgm:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede61.append(line.trim());
									ede61.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g smb:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede62.append(line.trim());
									ede62.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g lsc:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede63.append(line.trim());
									ede63.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g lap:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede64.append(line.trim());
									ede64.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g ddr:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede65.append(line.trim());
									ede65.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g dis:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede66.append(line.trim());
									ede66.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g arc:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede67.append(line.trim());
									ede67.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g dll:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede68.append(line.trim());
									ede68.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g sym:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede69.append(line.trim());
									ede69.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						if (line.indexOf("nstat -g ras:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									if (dl == 2) dl = 0;
									ede70.append(line.trim());
									ede70.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
								if(line.trim().length() <= 0)
									dl++;
								if (dl == 3) {
									dl = 0;
									break; 
								}
								if (line.startsWith(formatEnd)) {
									dl = 0;
									break;
								}
							} while (true);
						}
						
						// Environment variable lines go to ede9 under the two-blank rule.
						if (line.indexOf("nvironment") > 0 && line.indexOf("ariables") > 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede9.append(line.trim());
									ede9.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						// The version sections for oninit, onstat and oncheck use the two-blank
						// rule. The onmode section below has its own exit, which also sets
						// component.
						if (line.indexOf("ninit -V:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede71.append(line.trim());
									ede71.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						} 
						if (line.indexOf("nstat -V:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede72.append(line.trim());
									ede72.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						if (line.indexOf("ncheck -V:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede73.append(line.trim());
									ede73.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								if (line.startsWith(formatEnd))
									break;
								if(line.trim().length() <= 0)
									dl++;
							} while (dl !=2);
						}
						if (line.indexOf("nmode -V:")	> 0) {
							dl = 0;
							do {
								if(line.trim().length() > 0){
									if(dl==1)
										dl--;
									ede74.append(line.trim());
									ede74.append(LogParserConstants.LINE_SEPARATOR);
								}
								line = readALineWrapper();
								// A formatEnd line, or a second blank line in a row, drops through
								// to the component extraction and the single break. A continue in
								// this do-while(true) re-tests the always-true condition, so it
								// simply goes round to append and read again.
								if (line.startsWith(formatEnd)) {
									dl = 0;
								} else {
									if(line.trim().length() <= 0)
										dl++;
									if (dl != 2)
										continue;
									dl = 0;
								}
								// the product name is taken from the onmode -V output
								if(ede74.toString().trim().length()> 0 ){
									// component is the text from the first "IBM" up to, but not
									// including, the first "Software" in the collected section: "x
									// IBM Y Software z" gives "IBM Y ", which createMessage trims.
									// If either word is missing, or "Software" comes first,
									// substring throws and the inner catch reports it, leaving
									// component as it was.
									component = ede74.toString().substring(ede74.indexOf("IBM"), ede74.indexOf("Software"));
								}
								break;
							} while (true);
						}
						
						
						
						// Closing section. Its header needs "nd" plus the four words that end the
						// call stack, and its lines are appended to ede3 after the call stack, but
						// only lines with a ':' past index 0. This loop holds the only returns
						// from parseRecord that happen before end of input.
						if (line.indexOf("nd") > 0 && line.indexOf("ystem") > 0 && line.indexOf("larm") > 0 && line.indexOf("rogram") > 0 && line.indexOf("utput") > 0) {
							do {
								
								if(line.trim().length() > 0 && line.indexOf(":") > 0){
									ede3.append(line.trim());
									ede3.append(LogParserConstants.LINE_SEPARATOR);
								}
								
								line = readALineWrapper();
								// A formatEnd line ends the record without being appended, and
								// currentLine keeps its earlier value.
								if(line.startsWith(formatEnd)){
									dl = 0;
									return 1;
								}
								// A line containing "End", "of", "assertion" and "failure" also
								// ends the record. It becomes currentLine so that later error
								// reports point at it, and it is not appended.
								if ( (line.indexOf("End") > 0) &&  (line.indexOf("of") > 0) && (line.indexOf("assertion") > 0) && (line.indexOf("failure") > 0)){
									currentLine = line;
									return 1;
								}
							} while (true);
						}
						
					} // end if line.length check
				}//end try
				catch(Exception e){
					// A null line with NullPointerException means a section loop ran past end of
					// input; continue goes back to the outer read, where a further null read ends
					// the loop. Any other exception is reported, and scanning resumes with a new
					// read outside the section loop it came from.
					if (line == null && e instanceof NullPointerException) continue;
					this.getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("INFORMIX_IDS_AF_LOG_PARSER_ERROR_"), curLineNumber,currentLine);
				}
			}// end Infinite loop
		}//end try
		catch(Exception e){
			// Reports anything that escapes the inner catch. The method still returns 1, so
			// parseNext builds an event from what was collected so far.
			this.getExceptionHandler().handleException(e,LogParserUtilities.getResourceString("INFORMIX_IDS_AF_LOG_PARSER_ERROR_"), curLineNumber,currentLine);
		}
		// Reached after a null read ends the outer loop, so a report cut off by end of input still
		// becomes an event.
		return 1;
	}
	
	/**
	 * Builds the situation attached to every event from constants only: a StopSituation with
	 * reasoning scope INTERNAL, qualifier ABORT INITIATED and disposition SUCCESSFUL, filed under
	 * category StopSituation.
	 */
	private Situation createSituation(String line) {
		Situation cbeSituation = eventFactory.createSituation();
		StopSituation cbeStopSituation = eventFactory.createStopSituation();
		
		cbeStopSituation.setReasoningScope("INTERNAL");
		cbeStopSituation.setSituationQualifier("ABORT INITIATED");
		cbeStopSituation.setSuccessDisposition("SUCCESSFUL");
		
		cbeSituation.setCategoryName("StopSituation");
		cbeSituation.setSituationType(cbeStopSituation);
		
		return cbeSituation;
	}
	
	
	/**
	 * Returns the next batch of events. Lines before a header are pushed onto headerData. At a
	 * header line the buffers are reset, the header is pushed, and the buffered lines are replayed
	 * into parseRecord ahead of new input, so text seen since the last record starts the next
	 * message. A full batch is returned at once; at end of input a partial batch comes back with
	 * unused slots set to null, or null if no event was built.
	 */
	public CommonBaseEvent[] parseNext() throws LogParserException {
		try {
			// Each call fills from slot 0, overwriting the events of the previous batch in the
			// same array.
			arrayIndex = 0;
			
			while (true) {
				
				currentLine = readALineWrapper();
				// A null line ends the scan, and the code after the loop chooses between a partial
				// batch and end of file.
				if (currentLine == null) break;
				
				//skip all blank lines
				if(currentLine.length() == 0) continue;
				//check header lines (marks the start of a record)
				if(currentLine.indexOf("IBM Informix Dynamic Server Version")>=0){
					// Creates the slot's event if the array has none yet; createMessage makes the
					// same check.
					if (messages[arrayIndex] == null) {  
						messages[arrayIndex] = eventFactory.createCommonBaseEvent();  
					} 
					// Must run before the push. It clears the record buffers but not headerData,
					// so the buffered lines survive to be replayed.
					resetRecordBuffers();              
					//set the first line of header data
					headerData.push(currentLine);
					// The iterator is taken after the header is pushed, so the replay ends with
					// the header line, which then passes through parseRecord like any other line.
					initializeIterator();
					// parseRecord consumes the rest of the record. When it and createMessage both
					// give 1, the event in the current slot is kept and the next slot is used.
					if (parseRecord() == 1) {
						if(createMessage()==1){
							//reset the headerData Stack
							headerData.clear();
							//Prepare for next CBE
							arrayIndex++;
							// recordCount counts built events; the check after the loop uses it to
							// report input that held no record.
							recordCount++; 
						} else {
							resetRecordBuffers();
							continue;
						}
					} else {
						resetRecordBuffers(); // ignore this record
						continue;
					}             
				} else {
					// Non-header lines are kept for replay into the next record rather than
					// dropped.
					headerData.push(currentLine);
				}
				// A full array goes back to the caller at once. The next call carries on reading
				// where this one stopped and starts again at slot 0.
				if (arrayIndex == MessageArraySize){
					arrayIndex = 0;
					return messages;
				}
				if(currentLine == null) break;
			} // end while
			
			// Reports through the handler when curLineNumber or recordCount is zero; the method
			// still goes on to the returns below.
			if(curLineNumber == 0 || recordCount == 0){
				this.getExceptionHandler().handleException(LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"));
			}
			
		} //end try
		catch (Exception e) {
			this.getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("DB2_TRC_LOG_PARSER_ERROR_MULTIPLE"), curLineNumber, currentLine);
		}
		
		// No event in this batch: the end-of-file state is set and null tells the caller there is
		// nothing more.
		if (arrayIndex == 0) {
			setEndOfFile();
			return null;
		}
		
		//this means end of file has reached and hence discard unused
		//CommonBaseEvents from the messages CommonBaseEvents array.
		for (int index = arrayIndex; index<MessageArraySize; index++) messages[index] = null;
		// The caller receives the messages field itself, whose events are reused by later calls.
		return messages;
		
	}
	
	/**
	 * Initialize the listIterator
	 */
	private void initializeIterator() {
		// Points listIterator at the buffered lines, or leaves it null when headerData is empty so
		// reads go straight to the input.
		listIterator = null;
		if(headerData!=null && !headerData.isEmpty())
			listIterator = headerData.listIterator();
	}
	
	/**
	 * Read a line from the headerData Stack
	 * @return String a line from header data if the cache is not empty
	 * otherwise from the log file.
	 */
	private String readALineWrapper(){
		String s = null;
		try {
			// Buffered lines are served first, in the order they were pushed. Once they run out,
			// the iterator is dropped so later calls skip this branch.
			if(listIterator != null && listIterator.hasNext()){
				s = (String)listIterator.next();
			} else {
				if(listIterator != null){
					listIterator = null;
				}
				s = readALine();            
			}
		} catch (LogParserException e) {
			// A read failure becomes null, which callers treat the same as end of input.
			s = null;
		}
		return s;
	}
	
	/**
	 * Fixed display name of this parser.
	 */
	public String getName() {
		return "INFORMIX IDS ASSERTION FAILURE LOG LOG PARSER";
	}
	
	/**
	 * Fixed version string reported by this parser.
	 */
	public String getVersion() {
		return "5.1.2";
	}
	
	
}
