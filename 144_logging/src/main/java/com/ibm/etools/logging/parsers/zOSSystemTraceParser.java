/*
 * Turns a z/OS system trace listing into batches of Common Base Events. parseNext drives the work:
 * getNewLine hands it one trace entry at a time, keeping one line of lookahead so that a
 * continuation line can be appended to the entry it follows. A column-header line is split by
 * parseLogHeader into column slices that set the column widths. Each later entry is rewritten by
 * formatLine into space-separated tokens and paired with a per-identifier column template from the
 * map built in initializeHeaderFormats. preParse must run first, because the column list and the
 * template map are only created there.
 */
package com.ibm.etools.logging.parsers;

import com.ibm.etools.icu.wrapper.text.SimpleDateFormat;
import com.ibm.etools.logging.parsers.utilities.GStringTokenizer;

import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.eclipse.hyades.logging.core.Guid;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.parsers.LogParserException;

/**
 * Parses z/OS system trace output into Common Base Events, mapping each
 * trace entry's columns to extended data elements.
 * 
 */
public class zOSSystemTraceParser extends AbstractLogParser {
	/**
	 * Milliseconds since the Java epoch, taken from the latest TIMESTAMP-RECORD column; -1 means
	 * none has been seen yet. It is never reset, so an entry without that column reuses the
	 * timestamp of an earlier entry.
	 */
	private long currentTimeStamp = -1;
	/**
	 * Digits that createMessage appends after the milliseconds in the creation time string; set
	 * along with currentTimeStamp.
	 */
	private String microsecTimeStamp = "000";
	/**
	 * Column slices cut from header lines by parseLogHeader; each string's length is its column's
	 * width, so running sums of the lengths give the column boundaries used by formatLine.
	 */
	private ArrayList fields = null;
	/**
	 * Maps an entry identifier such as SVC or RCVYABT to a space-separated list of column names,
	 * one per token of a formatted entry.
	 */
	private HashMap SystemTraceHeaderMap = null;

	/**
	 * One line of lookahead: a new-entry line read while checking whether the current entry has a
	 * continuation, held here for the next getNewLine call.
	 */
	private String nextLine = null;
	/**
	 * The current entry with its first column removed, and with a continuation line appended when
	 * one follows; formatLine later replaces it with its tokenized form.
	 */
	private String localCurLine = null;
	/**
	 * The most recent header line, used by parseHeader as the template when an identifier has no
	 * entry in the map.
	 */
	private String headerLine = null;
	private int lineType = LINE_TYPE_UNKNOWN;
	/**
	 * Severity given to each event; parseHeader sets 30 when the identifier starts with an
	 * asterisk and 10 otherwise.
	 */
	private short severity = 10;
	/**
	 * Line classes returned by determineLineType; NULL marks the end of input.
	 */
	private static final int LINE_TYPE_NULL = -1;
	private static final int LINE_TYPE_UNKNOWN = 0;
	private static final int LINE_TYPE_HEADER = 1;
	private static final int LINE_TYPE_NEW = 2;
	private static final int LINE_TYPE_CONT = 3;
	/**
	 * Counts physical lines read, including skipped ones; the error handler calls are given
	 * curLineNumber instead.
	 */
	private long lineNumber = 1;

	/**
	 * Only used to parse the fixed 1900-01-01 GMT base date for trace timestamps.
	 */
	protected static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss z");

	/**
	 * Called once at the beginning of parsing to allow the parser to
	 * initialize any variables that it needs.
	 */
	public void preParse() {
		// formatLine and parseLogHeader use fields, and parseHeader uses the map, so both must
		// exist before parseNext runs.
		try {
			super.preParse();
			initializeHeaderFormats();
		}
		catch (LogParserException l) {
		}
	}

	/**
	 * Parses the next batch of trace entries, joining continuation lines to
	 * the entry they belong to. Returns null once the end of the file is
	 * reached.
	 */
	public CommonBaseEvent[] parseNext() {

		CommonBaseEvent[] temp = (CommonBaseEvent[]) null;

		// The line left over from the previous call was already parsed before that call returned,
		// so the first step is to move past it.
		getNewLine();
		// Batches are filled into the shared messages array from slot 0 on each call.
		arrayIndex = 0;

		try {
			while (localCurLine != null) {
				// Lines of other classes, including continuations that have no entry before them,
				// are passed over without producing events.
				if (lineType == LINE_TYPE_UNKNOWN) {
					lineNumber++;
					getNewLine();
					continue;
				}
				// A line with "PR" after the first character is the line
				// that contains the column headers for the following
				// entries.
				if (lineType == LINE_TYPE_HEADER) {
					headerLine = localCurLine;
					parseLogHeader(localCurLine);
				}
				else if (lineType == LINE_TYPE_NEW) {
					// Only new-entry lines become events; header lines just update the column
					// layout.
					parseLine();
				}
				// A full batch is returned at once; the current line has been consumed, and the
				// getNewLine call at the start of the next call moves on.
				if (arrayIndex == MessageArraySize) {
					arrayIndex = 0;
					return messages;
				}

				getNewLine();
			}
			// Reached at end of input; reports an error when no line or no record was processed at
			// all.
			if (curLineNumber == 0L || recordCount == 0) {
				getExceptionHandler().handleException(LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"));
			}
		}
		catch (Throwable t) {
			try {
				getExceptionHandler().handleException(t, LogParserUtilities.getResourceString("LOG_PARSER_MULTIPLE_CAUSES_ERROR_"), curLineNumber, localCurLine);
			}
			catch (LogParserException e) {
			}
		}
		// A partial last batch: the unused slots are cleared so callers can stop at the first
		// null. For example, with 3 events and an array of 50, slots 3 to 49 are set to null.
		if (arrayIndex != 0) {
			for (int i = arrayIndex; i < MessageArraySize; i++) {
				messages[i] = null;
			}
			temp = messages;
			return temp;
		}
		// Only a call that produced no events signals end of file by returning null.
		temp = (CommonBaseEvent[]) null;
		setEndOfFile();
		return temp;
	}

	/**
	 * This method creates a CommonBaseEvent from the information in the local
	 * current line (localCurLine), which already has any continuation lines
	 * appended.
	 * 
	 * @return always true
	 */

	private boolean parseLine() {

		// Builds the event in slot arrayIndex. A failure is reported with the line and the slot is
		// not advanced, so the next entry reuses it.
		try {
			String field = null;
			String value = null;
			String curHeader = null;
			if (messages[arrayIndex] == null)
				messages[arrayIndex] = eventFactory.createCommonBaseEvent();
			// Slots are reused across batches, so init clears the state left by an earlier event.
			messages[arrayIndex].init();

			// Generate a new GUID in CBE Global Instance ID and create the
			// Message Data Element.

			messages[arrayIndex].setGlobalInstanceId(Guid.generate());
			messages[arrayIndex].setMsgDataElement(eventFactory.createMsgDataElement());
			messages[arrayIndex].getMsgDataElement().init();
			messages[arrayIndex].getMsgDataElement().setMsgId("");

			// Parse the fields from the file based on the known header
			// lengths.
			formatLine();
			// parseHeader must run after formatLine, because it reads the identifier from the
			// tokenized line.
			curHeader = parseHeader();
			StringTokenizer fieldIdentifiers = new StringTokenizer(curHeader);
			StringTokenizer fieldValues = new StringTokenizer(localCurLine);
			// Counts token positions, skipped ones included, so that fields.get(count) stays
			// aligned with the column the token came from.
			int count = -1;
			// Loop through each of the fields and add them to the Extended Data
			// Elements.
			// Items in the fields vector will be in the same order as the
			// corresponding
			// ones in the fieldValues String[].
			while (fieldIdentifiers.hasMoreTokens() && fieldValues.hasMoreTokens()) {
				count++;
				field = fieldIdentifiers.nextToken();
				value = fieldValues.nextToken();
				// A value equal to its column name, or a dash marking an empty column, adds no
				// element.
				if (field.trim().equalsIgnoreCase(value.trim()) || value.trim().equalsIgnoreCase("-")) {
					continue;
				}
				else if (field.trim().equalsIgnoreCase("-")) {
					// A dash in the template means the column has no specific name, so the name of
					// the header column at the same position is used, for example ASID.
					field = fields.get(count).toString().trim();
				}
				if (field.indexOf("TIMESTAMP-RECORD") != -1) {
					double dTime;
					// The column holds a hexadecimal clock value; dividing by 4,096,000 gives
					// whole milliseconds, which are added to the 1900-01-01 GMT base.
					dTime = LogParserUtilities.stringToHex(value);
					Date creationDate = formatter.parse("1900-01-01 00:00:00 GMT", new ParsePosition(0));
					long time = (long) (dTime / 4096000.00);
					// The remainder below one millisecond, up to 4,095,999, is reduced to its
					// leading three digits by placing a point after the third digit and rounding.
					// For example, 1234567 becomes 123.4567, which gives 123, and 2048000 becomes
					// 204.8000, which gives 205.
					long microsec = Math.round(dTime % 4096000.00);
					StringBuffer tempMicrosec = new StringBuffer(Long.toString(microsec));
					tempMicrosec.insert(3, '.');
					microsec = Math.round(Double.parseDouble(tempMicrosec.toString()));
					microsecTimeStamp = Long.toString(microsec);
					currentTimeStamp = time + creationDate.getTime();
				}
				else {
					// Every other named column becomes an extended data element under its
					// uppercased template name.
					messages[arrayIndex].addExtendedDataElement(field, value);
				}
			}
			createMessage();
			recordCount++;
			// The slot advances only after the event is complete, and parseNext compares the slot
			// index with the array size.
			arrayIndex++;
		}
		catch (Exception e) {
			try {
				getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("zOS_SYSTEM_TRACE_PARSER_ERROR_"), curLineNumber, localCurLine);
			}
			catch (LogParserException ex) {
			}
		}
		return true;
	}

	/**
	 * Creates the Common Base Event for a single entry.
	 */

	private void createMessage() {
		try {
			String cbeTime = "";
			// No timestamp has been seen yet, so the creation time comes from
			// getFormattedCreationTime with an empty input.
			if (currentTimeStamp == -1L)
				cbeTime = getFormattedCreationTime("");
			else {
				messages[arrayIndex].setCreationTimeAsLong(currentTimeStamp);
				String tempTime = messages[arrayIndex].getCreationTime();
				// The string is cut at its Z, the extra digits are inserted, and the Z is put
				// back. For example, 12:00:00.123Z with 456 becomes 12:00:00.123456Z.
				cbeTime = new StringBuffer(String.valueOf(tempTime.substring(0, tempTime.indexOf("Z")))).append(microsecTimeStamp).append("Z").toString();
			}
			messages[arrayIndex].setCreationTime(cbeTime);
			// The sequence number is derived from the final time string, so entries with equal
			// times can still be ordered.
			messages[arrayIndex].setSequenceNumber(getSequenceNumber(cbeTime));
			ComponentIdentification sourceComponentId = eventFactory.createComponentIdentification();
			sourceComponentId.setLocation(localHostId);
			sourceComponentId.setLocationType(localHostIdFormat);
			sourceComponentId.setComponent("z/OS");
			sourceComponentId.setComponentIdType("ProductName");
			sourceComponentId.setComponentType("IBMMVS");
			sourceComponentId.setSubComponent("Unknown");
			messages[arrayIndex].setSourceComponentId(sourceComponentId);
			messages[arrayIndex].setSituation(createSituation());
			messages[arrayIndex].setSeverity(severity);
		}
		catch (Exception e) {
			try {
				getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("LOG_PARSER_CBE_ERROR_"), curLineNumber, localCurLine);
			}
			catch (LogParserException ex) {
			}
		}
	}

	private Situation createSituation() {
		Situation cbeSituation = eventFactory.createSituation();
		ReportSituation cbeReportSituation = eventFactory.createReportSituation();
		cbeReportSituation.setReasoningScope("INTERNAL");
		cbeReportSituation.setReportCategory("TRACE");
		cbeSituation.setCategoryName("ReportSituation");
		cbeSituation.setSituationType(cbeReportSituation);
		// Side effect: every event also gets a LoggingLevel element with the value FINE.
		messages[arrayIndex].addExtendedDataElement("LoggingLevel", "FINE");

		return cbeSituation;
	}

	/**
	 * Classifies a raw line. Null means end of input. Lines starting with 0--, + or 1, lines whose
	 * trimmed text starts with --, and blank lines are UNKNOWN. Otherwise the characters from
	 * index 1 decide: PR marks a header, two spaces mark a continuation, and anything else starts
	 * a new entry.
	 */
	private int determineLineType(String line) {
		if (line == null)
			return LINE_TYPE_NULL;
		if (!line.startsWith("0--") && !line.startsWith("+") && !line.startsWith("1") && !line.trim().startsWith("--") && !line.trim().equalsIgnoreCase(""))
			if (line.startsWith("PR", 1))
				return LINE_TYPE_HEADER;
			else if (line.startsWith("  ", 1))
				return LINE_TYPE_CONT;
			else
				return LINE_TYPE_NEW;
		else
			return LINE_TYPE_UNKNOWN;
	}

	private String parseHeader() {
		Object lineHead = null;
		String ident = null;
		GStringTokenizer fieldIdentifiers = new GStringTokenizer();
		fieldIdentifiers.tokenize(localCurLine, " ");
		// The fourth token of the formatted line is the identifier, for example SVC or *PGM.
		ident = fieldIdentifiers.getAt(3).toString();
		// A leading asterisk is removed before the lookup and raises the severity for this entry
		// only.
		if (ident.startsWith("*")) {
			ident = ident.substring(1);
			severity = 30;
		}
		else
			severity = 10;
		// Recovery entries carry their subtype in the next token, so RCVY followed by ABT looks up
		// RCVYABT.
		if ("RCVY".equals(ident))
			ident = new StringBuffer(String.valueOf(ident)).append(fieldIdentifiers.getAt(4).toString()).toString();
		// The template is uppercased; the header line is the fallback for identifiers not in the
		// map.
		if ((lineHead = SystemTraceHeaderMap.get(ident)) != null)
			return lineHead.toString().toUpperCase();
		else
			return headerLine.toUpperCase();
	}

	/**
	 * Rebuilds localCurLine as one token per column, using the column widths in fields. Words are
	 * taken in order from a tokenizer over the original line; a column whose slice holds k words
	 * uses k tokens, and a blank column becomes a dash.
	 */
	private void formatLine() {
		int startIndex = 0;
		int stopIndex = 0;
		String temp = "";
		Iterator fieldIterator = fields.iterator();
		StringTokenizer fieldIdentifiers = new StringTokenizer(localCurLine);
		while (fieldIterator.hasNext()) {
			String field = (String) fieldIterator.next();
			stopIndex += field.length();
			// The line ends before this column does, so this column and every remaining column are
			// filled with dashes. The token count then still matches the number of columns.
			if (stopIndex > localCurLine.length()) {
				temp = new StringBuffer(String.valueOf(temp)).append(" - ").toString();
				while (fieldIterator.hasNext()) {
					fieldIterator.next();
					temp = new StringBuffer(String.valueOf(temp)).append(" - ").toString();
				}
				break;
			}
			String value = localCurLine.substring(startIndex, stopIndex).trim();
			if (!(value.trim().length() == 0)) {
				temp = new StringBuffer(String.valueOf(temp)).append(fieldIdentifiers.nextToken()).append(" ").toString();
				// Each extra space-separated word inside the slice moves the tokenizer one more
				// token, which keeps it in step with the columns.
				while (value.trim().indexOf(' ') != -1) {
					value = value.substring(value.trim().indexOf(' '));
					temp = new StringBuffer(String.valueOf(temp)).append(fieldIdentifiers.nextToken()).append(" ").toString();
				}
			}
			else {
				temp = new StringBuffer(String.valueOf(temp)).append(" - ").toString();
			}
			startIndex = stopIndex;
		}
		// From here on, localCurLine holds the tokenized form that parseHeader and parseLine read.
		localCurLine = temp;
	}

	/**
	 * Splits the header at each run of spaces. Each piece starts at the space that ended the
	 * previous piece, so the lengths add up to the line length. For example, PR  ASID WU gives PR
	 * (2), two spaces plus ASID (6), and a space plus WU (3), which puts the boundaries at 2, 8
	 * and 11.
	 */
	private boolean parseLogHeader(String header) throws LogParserException {
		try {
			int startIndex = 0;
			int stopIndex = -1;
			int prevStopIndex = -1;
			while ((stopIndex = header.indexOf(' ', stopIndex + 1)) != -1) {
				// A space right after the previous one is part of the same gap, so no piece is cut
				// there.
				if (stopIndex - prevStopIndex == 1) {
					prevStopIndex = stopIndex;
					continue;
				}
				fields.add(header.substring(startIndex, stopIndex));
				startIndex = stopIndex;
				prevStopIndex = stopIndex;
			}
			// The text after the last space becomes the final column.
			fields.add(header.substring(startIndex, header.length()));
			return true;
		}
		catch (Exception e) {
			getExceptionHandler().handleException(e, LogParserUtilities.getResourceString("zOS_SYSTEM_TRACE_PARSER_ERROR_"), curLineNumber, localCurLine);
		}
		return true;
	}

	/**
	 * Loads the next entry into localCurLine and lineType and refills the nextLine lookahead.
	 * Lines that determineLineType rates UNKNOWN are skipped both when finding the entry and when
	 * looking ahead.
	 */
	private void getNewLine() {
		try {
			String temp = null;
			int tempLineType = 0;
			// No line is held in lookahead, so the current entry is read straight from input.
			if (nextLine == null) {
				lineNumber++;
				localCurLine = readALine();
				while ((lineType = determineLineType(localCurLine)) == LINE_TYPE_UNKNOWN) {
					lineNumber++;
					localCurLine = readALine();
				}
				// End of input: localCurLine stays null, and that ends the loop in parseNext.
				if (lineType == LINE_TYPE_NULL)
					return;
				lineNumber++;
				for (temp = readALine(); (tempLineType = determineLineType(temp)) == LINE_TYPE_UNKNOWN; temp = readALine())
					lineNumber++;

				// A continuation is appended without its first character and is consumed; only
				// this single following line is checked.
				if (tempLineType == LINE_TYPE_CONT) {
					localCurLine = new StringBuffer(String.valueOf(localCurLine)).append(temp.substring(1)).toString();
					nextLine = null;
				}
				else if (tempLineType == LINE_TYPE_NEW)
					nextLine = temp;
			}
			else {
				// Uses the line held from the previous lookahead as the current entry.
				localCurLine = nextLine;
				nextLine = null;
				lineType = determineLineType(localCurLine);
				lineNumber++;
				for (temp = readALine(); (tempLineType = determineLineType(temp)) == LINE_TYPE_UNKNOWN; temp = readALine())
					lineNumber++;

				if (tempLineType == LINE_TYPE_CONT) {
					localCurLine = new StringBuffer(String.valueOf(localCurLine)).append(temp.substring(1)).toString();
					nextLine = null;
				}
				else if (tempLineType == LINE_TYPE_NEW)
					nextLine = temp;
			}
			// Removes the first column from every kind of line, headers included, so column
			// positions in header and entry lines line up.
			if (localCurLine != null)
				localCurLine = localCurLine.substring(1);
		}
		catch (LogParserException e) {
		}
	}

	private void initializeHeaderFormats() {
		fields = new ArrayList();
		// Holds the 59 identifier templates added below; the capacity of 60 with a load factor of
		// 1.0 fits them without growing.
		SystemTraceHeaderMap = new HashMap<String, String>(60, 1.0F);
		// In each template, a dash takes its name from the header column at the same position, and
		// TIMESTAMP-RECORD marks the clock column that parseLine converts into the creation time.
		SystemTraceHeaderMap.put("ACR", "pr fail-ASID tcb-addr IDENT cpu - - psaeepsw flg-crex psacstk- psaclhs- psalocal -  - TIMESTAMP-RECORD psasuper psamodew - psaclhse-");
		SystemTraceHeaderMap.put("ALTR", "pr home-ASID tcb-addr IDENT - - - tobtropt gpr0---- gpr1---- - - pasd sasd TIMESTAMP-RECORD pol-buf- - - - ");
		SystemTraceHeaderMap.put("BR", "pr last-ASID tcb-addr IDENT - address- address- address- address- address- address- address- address- address- address- address- address- address- - ");
		SystemTraceHeaderMap.put("PC", "pr last-ASID tcb-addr IDENT - psw-key- pc-addr- - pc#----- - - - - sasd - - - - - ");
		SystemTraceHeaderMap.put("PR", "pr last-ASID tcb-addr IDENT - psw-key- pr-addr- - pr-faddr - - - pasd - - - - - - ");
		SystemTraceHeaderMap.put("PT", "pr last-ASID tcb-addr IDENT - psw-key- pt-addr- - pt-asid- - - - pasd sasd - - - - - ");
		SystemTraceHeaderMap.put("SSAR", "pr last-ASID tcb-addr IDENT - newsasid - - - - - - - sasd - - - - - ");
		SystemTraceHeaderMap.put("BSG", "pr last-ASID tcb-addr IDENT - alet bsg-addr - - - - - - - - - - - - ");
		SystemTraceHeaderMap.put("MODE", "pr last-ASID tcb-addr IDENT - target address- address- address- address- address- address- address- address- address- address- address- address- - ");
		SystemTraceHeaderMap.put("MOBR", "pr last-ASID tcb-addr IDENT - target address- address- address- address- address- address- address- address- address- address- address- address- - ");
		SystemTraceHeaderMap.put("DSP", "pr home-ASID wu-addr IDENT - dsp-new- psw----- psamodew gpr0---- gpr1---- psaclhs- psalocal pasd sasd TIMESTAMP-RECORD - - - - ");
		SystemTraceHeaderMap.put("SRB", "pr home-ASID wu-addr IDENT - srb-new- psw----- safnasid gpr0---- gpr1---- srbhlhi- - pasd sasd TIMESTAMP-RECORD purgetcb flg-srb- - - ");
		SystemTraceHeaderMap.put("SSRB", "pr home-ASID wu-addr IDENT - ssrb-new psw----- - safnasid gpr1---- psaclhs4 psalocal pasd sasd TIMESTAMP-RECORD - - - - ");
		SystemTraceHeaderMap.put("WAIT", "pr home-ASID wu-addr IDENT - - - - - - - - - - TIMESTAMP-RECORD - - - - ");
		SystemTraceHeaderMap.put("CSCH", "pr asid tcb-addr IDENT dev cc di iosbaddr ucb-addr ioq-addr asc-iosb - - - - TIMESTAMP-RECORD - - - - ");
		SystemTraceHeaderMap.put("HSCH", "pr asid tcb-addr IDENT dev cc di iosbaddr ucb-addr ioq-addr asc-iosb - - - - TIMESTAMP-RECORD - - - - ");
		SystemTraceHeaderMap.put("MSCH", "pr asid tcb-addr IDENT dev cc iosbaddr ucb-addr f1f2pmom mbi-t2lb - - - - TIMESTAMP-RECORD - - - - ");
		SystemTraceHeaderMap.put("RSCH", "pr asid tcb-addr IDENT dev cc di iosbaddr ucb-addr - - - - - - TIMESTAMP-RECORD - - - - ");
		SystemTraceHeaderMap.put("SSCH", "pr asid tcb-addr IDENT dev cc di iosbaddr ucb-addr - - - - - - TIMESTAMP-RECORD - - - - ");
		SystemTraceHeaderMap.put("XSCH", "pr asid tcb-addr IDENT dev cc di iosbaddr ucb-addr ioq-addr bdev - - - - TIMESTAMP-RECORD - - - - ");
		SystemTraceHeaderMap.put("SIGA", "pr asid tcb-addr IDENT dev cc fc qib-addr subsysid q-mask-1 q-mask-2 - - - - TIMESTAMP-RECORD ucb-addr - - -");
		SystemTraceHeaderMap.put("CALL", "pr home-asid tcb-addr IDENT - ext-old- psw----- psaeepsw tge-tcb- tge-asid psaclhs- psalocal pasd sasd TIMESTAMP-RECORD - - - psaclhse- ");
		SystemTraceHeaderMap.put("CLKC", "pr home-asid tcb-addr IDENT - ext-old- psw----- psaeepsw tge-tcb- tge-asid psaclhs- psalocal pasd sasd TIMESTAMP-RECORD - - - psaclhse- pccaemse");
		SystemTraceHeaderMap.put("EMS", "pr home-asid tcb-addr IDENT - ext-old- psw----- psaeepsw pccaemsi pccaemsp psaclhs- psalocal pasd sasd TIMESTAMP-RECORD pccaemse - - - ");
		SystemTraceHeaderMap.put("EXT", "pr home-asid tcb-addr IDENT code ext-old- psw----- psaeepsw - - psaclhs- psalocal pasd sasd TIMESTAMP-RECORD - - - psaclhse- ");
		SystemTraceHeaderMap.put("I/O", "pr home-asid tcb-addr IDENT dev i/o-old- psw----- flg-ctl- ccw-addr dvch-cnt psaclhs- psalocal pasd sasd TIMESTAMP-RECORD - ucb-addr ext-stat psaclhse- ");
		SystemTraceHeaderMap.put("MCH", "pr home-asid tcb-addr IDENT - mch-old- psw----- machine- chk-code psasuper psaclhs- psalocal pasd sasd TIMESTAMP-RECORD psaclhse- ");
		SystemTraceHeaderMap.put("RST", "pr home-asid tcb-addr IDENT - rst-old- psw----- gpr15--- gpr0---- gpr1---- psaclhs- psalocal pasd sasd TIMESTAMP-RECORD - - - psasuper psamodew - - ");
		SystemTraceHeaderMap.put("SS", "pr home-asid tcb-addr IDENT - ext-old- psw----- psaeepsw psaeparm msf-bcmd psaclhs- psalocal pasd sasd TIMESTAMP-RECORD flg-brsp mssfasid mssfatcb psaclhse-");
		SystemTraceHeaderMap.put("SUSP", "pr home-asid tcb-addr IDENT - - return-- rb-addr- suspndid rel-addr psaclhs- psalocal - - TIMESTAMP-RECORD ssrbaddr - - psaclhse-");
		SystemTraceHeaderMap.put("PGM", "pr home-asid tcb-addr IDENT code pgm-old- psw----- ilc-code tea----- - psaclhs- psalocal pasd sasd TIMESTAMP-RECORD - tea----- - psaclhse- ");
		SystemTraceHeaderMap.put("SPER", "pr home-asid tcb-addr IDENT code pgm-old- psw----- ilc-code - trap---- psaclhs- psalocal pasd sasd TIMESTAMP-RECORD per-addH per-addL - psaclhse-");
		SystemTraceHeaderMap.put("SVC", "pr home-asid tcb-addr IDENT code svc-old- psw----- gpr15--- gpr0---- gpr1---- - - - - TIMESTAMP-RECORD - - - - ");
		SystemTraceHeaderMap.put("SVCE", "pr home-asid tcb-addr IDENT code svc-old- psw----- gpr15--- gpr0---- gpr1---- psaclhs- psalocal pasd sasd TIMESTAMP-RECORD - - - psaclhse- ");
		SystemTraceHeaderMap.put("SVCR", "pr home-asid tcb-addr IDENT code ret-new- psw----- gpr15--- gpr0---- gpr1---- - - - - TIMESTAMP-RECORD - - - - ");
		SystemTraceHeaderMap.put("SSRV", "pr home-asid tcb-addr IDENT ssid - return-- data---- data---- data---- psaclhs- psalocal pasd sasd TIMESTAMP-RECORD - - - - ");
		SystemTraceHeaderMap.put("TIME", "pr home-asid tcb-addr IDENT CODE - - word1--- word2--- data---- - - pasd sasd TIMESTAMP-RECORD data---- data---- data---- - ");
		SystemTraceHeaderMap.put("USRn", "pr home-asid tcb-addr IDENT - - return-- data---- data---- data---- - - pasd sasd TIMESTAMP-RECORD data---- data---- data---- - ");
		// RCVY keys are the concatenated forms that parseHeader builds from the identifier and the
		// following token.
		SystemTraceHeaderMap.put("RCVYABRT", "pr home-asid tcb-addr IDENT CD/D - - trk----- - - psaclhs- psalocal pasd sasd TIMESTAMP-RECORD - - - psaclhse- ");
		SystemTraceHeaderMap.put("RCVYABT", "pr home-asid tcb-addr IDENT CD/D - return-- comp---- reas---- rc------ psaclhs- psalocal pasd sasd TIMESTAMP-RECORD asid---- tcb----- - pasclhse- ");
		SystemTraceHeaderMap.put("RCVYABTR", "pr home-asid tcb-addr IDENT CD/D - - comp---- reas---- rc------ psaclhs- psalocal pasd sasd TIMESTAMP-RECORD asid---- tcb----- - pasclhse- ");
		SystemTraceHeaderMap.put("RCVYDAT", "pr home-asid tcb-addr IDENT CD/D - - comp---- reas---- psasuper psaclhs- psalocal pasd sasd TIMESTAMP-RECORD - - - pasclhse- ");
		SystemTraceHeaderMap.put("RCVYFRR", "pr home-asid tcb-addr IDENT CD/D frr-new- psw----- comp---- reas---- psasuper psaclhs- psalocal pasd sasd TIMESTAMP-RECORD - - fpw----- psaclhse- ");
		SystemTraceHeaderMap.put("RCVYITRM", "pr home-asid tcb-addr IDENT CD/D - return-- comp---- reas---- - psaclhs- psalocal pasd sasd TIMESTAMP-RECORD pppp---- pppp---- - psaclhse- ");
		SystemTraceHeaderMap.put("RCVYITRR", "pr home-asid tcb-addr IDENT CD/D - - comp---- reas---- - psaclhs- psalocal pasd sasd TIMESTAMP-RECORD pppp---- pppp---- - psaclhse- ");
		SystemTraceHeaderMap.put("RCVYMCH", "pr home-asid tcb-addr IDENT CD/D - - comp---- reas---- psasuper psaclhs- psalocal pasd sasd TIMESTAMP-RECORD - - - psaclhse- ");
		SystemTraceHeaderMap.put("RCVYMEM", "pr home-asid tcb-addr IDENT CD/D - return-- comp---- reas---- rc------ psaclhs- psalocal pasd sasd TIMESTAMP-RECORD asid---- - - psaclhse- ");
		SystemTraceHeaderMap.put("RCVYMEMR", "pr home-asid tcb-addr IDENT CD/D - - comp---- reas---- - psaclhs- psalocal pasd sasd TIMESTAMP-RECORD asid---- - - psaclhse- ");
		SystemTraceHeaderMap.put("RCVYPERC", "pr home-asid tcb-addr IDENT CD/D - - comp---- reas---- - psaclhs- psalocal pasd sasd TIMESTAMP-RECORD - - fpw----- psaclhse- ");
		SystemTraceHeaderMap.put("RCVYPROG", "pr home-asid tcb-addr IDENT CD/D - - comp---- reas---- psasuper psaclhs- psalocal pasd sasd TIMESTAMP-RECORD - - - psaclhse- ");
		SystemTraceHeaderMap.put("RCVYRCML", "pr home-asid tcb-addr IDENT CD/D - return-- comp---- reas---- asid---- psaclhs- psalocal pasd sasd TIMESTAMP-RECORD pppp---- pppp---- - psaclhse- ");
		SystemTraceHeaderMap.put("RCVYRCMR", "pr home-asid tcb-addr IDENT CD/D - - comp---- reas---- - - psaclhs- psalocal pasd sasd TIMESTAMP-RECORD pppp---- pppp---- - psaclhse- ");
		SystemTraceHeaderMap.put("RCVYRESM", "pr home-asid tcb-addr IDENT CD/D retry--- psw----- comp---- reas---- psasuper psaclhs- psalocal pasd sasd TIMESTAMP-RECORD cpu----- - fpw----- psaclhse- ");
		SystemTraceHeaderMap.put("RCVYRSRT", "pr home-asid tcb-addr IDENT CD/D - - comp---- reas---- psasuper psaclhs- psalocal pasd sasd TIMESTAMP-RECORD - - - psaclhse- ");
		SystemTraceHeaderMap.put("RCVYRTRY", "pr home-asid tcb-addr IDENT CD/D retry--- psw----- comp---- reas---- psasuper psaclhs- psalocal pasd sasd TIMESTAMP-RECORD - - fpw----- psaclhse- ");
		SystemTraceHeaderMap.put("RCVYSABN", "pr home-asid tcb-addr IDENT CD/D - - comp---- reas---- psasuper psaclhs- psalocal pasd sasd TIMESTAMP-RECORD - - - psaclhse-");
		SystemTraceHeaderMap.put("RCVYSPRC", "pr home-asid tcb-addr IDENT CD/D - - comp---- reas---- psasuper psaclhs- psalocal pasd sasd TIMESTAMP-RECORD asid---- tcb----- fpw----- psaclhse- ");
		SystemTraceHeaderMap.put("RCVYSTRM", "pr home-asid tcb-addr IDENT CD/D - return-- comp---- reas---- tcb----- psaclhs- psalocal pasd sasd TIMESTAMP-RECORD pppp---- pppp---- - psaclhse- ");
		SystemTraceHeaderMap.put("RCVYSTRR", "pr home-asid tcb-addr IDENT CD/D - - comp---- reas---- tcb---- psaclhs- psalocal pasd sasd TIMESTAMP-RECORD pppp---- pppp---- - psaclhse-");
	}

	/**
	 * Fixed display name of this parser.
	 */
	public String getName() {
		return "z/OS system trace";
	}

	/**
	 * Fixed version string reported by this parser.
	 */
	public String getVersion() {
		return "5.1.2";
	}
}
