/*
 * Classifies V6 trace log lines held in the inherited curLine. parseLevel sets category, Type (10,
 * 30 or 50) and an initial msgIDPresent from the first character and removes it. parseMessageID
 * validates the next token as a message ID or clears msgIDPresent. checkForAdvancedFormat detects
 * lines carrying all of the advanced-format keys.
 */
package com.ibm.etools.logging.parsers;

/**
 * WebSphere Application Server V6 Trace Log <code>LogParser</code> class
 */
public class WASV6TraceLogParser extends WASTraceLogParser {
	public static final String WASV5TraceLogParserCopyright = "Licensed Material - Property of Example Corp\n\n(C) Copyright Example Corp. 2002, 2005 - All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Default Constructor
	 * 
	 */
	public WASV6TraceLogParser() {
		super();
	}

	/**
	 * Parse the logging level
	 * 
	 */
	protected void parseLevel() {
		// Determine level of entry
		switch (curLine.charAt(0)) {
			// Lower and upper case letters map differently, for example 'e' is EVENT and 'E' is
			// ERROR; an empty curLine makes charAt(0) throw.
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
				this.Type = 10;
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
		// For "W ABCD1234W: msg" the leading "W" is cut and the rest trimmed, giving "ABCD1234W:
		// msg"; a line whose second character is not a space is only trimmed.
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
		// Ten characters with the leading four passing isLet or equal to J2CA, four digits, E, W
		// or I, then ':'. "J2CA0045E:" passes and becomes "J2CA0045E", the text before the first
		// colon. A token like "ABCD123E:" has nine characters and fails.
		if (!(messageID.length() == 10 && (this.isLet(messageID, 0, 4) || messageID.substring(0, 4).equals("J2CA")) && this.isNum(messageID, 4, 4) && (this.isChar(messageID, 8, 'E') || this.isChar(messageID, 8, 'W') || this.isChar(messageID, 8, 'I')) && this.isChar(messageID, 9, ':'))) {
			this.msgIDPresent = false;
			return;
		} else {
			this.messageID = curLine.substring(0, curLine.indexOf(':'));
		}
	}

	/**
	 * Determine if this is an Advanced format trace log
	 * 
	 */
	protected void checkForAdvancedFormat() {
		// True only if UOW=, source=, org=, prod= and component= all occur in curLine; the result
		// is recomputed for each line.
		if (this.curLine.indexOf("UOW=") != -1 && curLine.indexOf("source=") != -1 && curLine.indexOf("org=") != -1 && curLine.indexOf("prod=") != -1 && curLine.indexOf("component=") != -1)
			advancedFormat = true;
		else
			advancedFormat = false;
	}

	protected String getDefaultWASVersionNumber() {
		return "6";
	}

	/**
	 * Return the name of this platform
	 * 
	 * @return product name
	 */
	public String getName() {
		return "WebSphere Application Server V6 trace log";
	}

	/**
	 * Return the version of this platform
	 * 
	 * @return product version
	 */
	public String getVersion() {
		return "5.1.2";
	}
}
