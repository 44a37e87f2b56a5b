/*
 * Interprets one trace log line at a time through the inherited curLine field. parseLevel maps the
 * first character to a category, a Type of 10, 30 or 50 and an initial msgIDPresent guess, then
 * strips that character. parseMessageID then tests the first remaining token and either keeps that
 * guess or cancels it. checkForAdvancedFormat sets advancedFormat only when a line holds all five
 * keys.
 */
package com.ibm.etools.logging.parsers;

/**
 * WebSphere Application Server V5 Trace Log <code>LogParser</code> class
 */
public class WASV5TraceLogParser extends WASTraceLogParser {
	public static final String WASV5TraceLogParserCopyright = "Licensed Material - Property of Example Corp\n\n(C) Copyright Example Corp. 2003, 2005  - All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Default Constructor
	 * 
	 */
	public WASV5TraceLogParser() {
		super();
	}

	/**
	 * Determine if this is an Advanced format trace log
	 * 
	 */
	protected void checkForAdvancedFormat() {
		// All five substrings must appear somewhere in curLine, so a line with UOW=, source=, org=
		// and prod= but no component= gives false; each call overwrites the flag.
		if (this.curLine.indexOf("UOW=") != -1 && curLine.indexOf("source=") != -1 && curLine.indexOf("org=") != -1 && curLine.indexOf("prod=") != -1 && curLine.indexOf("component=") != -1)
			advancedFormat = true;
		else
			advancedFormat = false;
	}

	/**
	 * Parse the logging level
	 * 
	 */
	protected void parseLevel() {
		// Determine level of entry
		switch (curLine.charAt(0)) {
			// Case matters: 'd' is DEBUG but 'D' falls to UNKNOWN, and 'E' is ERROR while 'e' is
			// EVENT. charAt(0) requires curLine to be non-empty.
			case 'A' :
				this.msgIDPresent = true;
				this.Type = 10;
				category = "AUDIT";
				break;
			case 'd' :
				this.msgIDPresent = false;
				this.Type = 10;
				this.category = "DEBUG";
				break;
			case 'e' :
				this.msgIDPresent = false;
				this.Type = 10;
				this.category = "EVENT";
				break;
			case 'm' :
				this.msgIDPresent = false;
				this.Type = 10;
				this.category = "DUMP";
				break;
			case 'O' :
				this.msgIDPresent = false;
				this.Type = 10;
				this.category = "SYSTEM OUT";
				break;
			case 'R' :
				this.msgIDPresent = false;
				this.Type = 50;
				this.category = "SYSTEM ERR";
				break;
			case 'I' :
				this.msgIDPresent = true;
				this.category = "INFORMATIONAL";
				this.Type = 10;
				break;
			case 'u' :
			case 'U' :
				this.msgIDPresent = false;
				Type = 10;
				category = "UNCONDITIONAL";
				break;
			case '<' :
				this.msgIDPresent = false;
				this.Type = 10;
				category = "EXIT A METHOD";
				break;
			case '>' :
				this.msgIDPresent = false;
				this.Type = 10;
				category = "ENTRY TO A METHOD";
				break;
			case 'W' :
				this.msgIDPresent = true;
				this.Type = 30;
				this.category = "WARNING";
				break;
			case 'E' :
				this.msgIDPresent = true;
				this.Type = 50;
				this.category = "ERROR";
				break;
			case 'F' :
				this.msgIDPresent = true;
				this.Type = 50;
				this.category = "FATAL";
				break;
			default :
				this.msgIDPresent = false;
				this.category = "UNKNOWN";
				this.Type = 10;
		}
		// A level character is dropped only when a space follows it: "E WSVR0001E: text" becomes
		// "WSVR0001E: text", but "Etext" is only trimmed and keeps its first character.
		if (curLine.indexOf(" ") == 1) {
			curLine = curLine.substring(1);
			curLine = curLine.trim();
		} else
			curLine = curLine.trim();
	}

	/**
	 * Parse the message ID
	 * 
	 */
	protected void parseMessageID() {
		// If no space then msg ID not present
		if (curLine.indexOf(' ') == -1) {
			this.msgIDPresent = false;
			return;
		}

		// The candidate message ID is the first token of the line
		this.messageID = curLine.substring(0, curLine.indexOf(' '));
		// The token must be exactly ten characters: the leading four pass isLet or equal J2CA,
		// then four digits, then E, W or I, then a colon. "WSVR0001I:" passes and messageID
		// becomes "WSVR0001I". Success leaves msgIDPresent as parseLevel set it, and failure
		// leaves the rejected token in messageID.
		if (!(messageID.length() == 10 && (this.isLet(messageID, 0, 4) || messageID.substring(0, 4).equals("J2CA")) && this.isNum(messageID, 4, 4) && (this.isChar(messageID, 8, 'E') || this.isChar(messageID, 8, 'W') || this.isChar(messageID, 8, 'I')) && this.isChar(messageID, 9, ':'))) {
			this.msgIDPresent = false;
			return;
		} else {
			this.messageID = curLine.substring(0, curLine.indexOf(':'));
		}
	}

	/**
	 * Return the name of this platform
	 * 
	 * @return product name
	 */
	public String getName() {
		return "WebSphere Application Server V5 activity log";
	}

	/**
	 * Return the version of this platform
	 * 
	 * @return product version
	 */
	public String getVersion() {
		return "5.1.2";
	}

	protected String getDefaultWASVersionNumber() {
		return "5";
	}
}
