package com.ibm.etools.logging.parsers;

/**
 * WebSphere Application Server V4 Trace Log <code>LogParser</code> class
 */
public class WASV4TraceLogParser extends WASTraceLogParser {
	public static final String WASV4TraceLogParserCopyright = "Licensed Material - Property of Example Corp\n\n(C) Copyright Example Corp. 2003, 2005  - All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Default Constructor
	 * 
	 */
	public WASV4TraceLogParser() {
		super();
	}

	/**
	 * Determine if this is an Advanced format trace log
	 * 
	 */
	protected void checkForAdvancedFormat() {
		// Advanced format needs all four markers on the same line. If any one is missing,
		// advancedFormat is false. V4 does not require "component=".
		if (this.curLine.indexOf("UOW=") != -1 && curLine.indexOf("source=") != -1 && curLine.indexOf("org=") != -1 && curLine.indexOf("prod=") != -1)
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
			// Only A, I, W, X, T and F set msgIDPresent. parseMessageID can still clear it when
			// the first token fails the ID pattern.
			case 'A' :
				this.msgIDPresent = true;
				// Type is 10 for most levels, 30 for 'W', and 50 for 'X' and 'F'.
				this.Type = 10;
				category = "AUDIT";
				break;
			case 'd' :
				this.msgIDPresent = false;
				this.Type = 10;
				this.category = "DUMP";
				break;
			case 'D' :
				this.msgIDPresent = false;
				this.Type = 10;
				this.category = "DEBUG";
				break;
			case 'E' :
				this.msgIDPresent = false;
				this.Type = 10;
				this.category = "EVENT";
				break;
			case 'I' :
				this.msgIDPresent = true;
				this.category = "INFORMATIONAL";
				this.Type = 10;
				break;
			case 'u' :
			case 'U' :
				this.msgIDPresent = false;
				category = "UNCONDITIONAL";
				this.Type = 10;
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
			case 'X' :
				this.msgIDPresent = true;
				this.Type = 50;
				this.category = "ERROR";
				break;
			case 'T' :
				this.msgIDPresent = true;
				this.Type = 10;
				this.category = "TERMINATE";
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
		// When a space follows the level character, that character is dropped before trimming.
		// Otherwise the line is only trimmed and keeps its first character. For example, "W  text"
		// becomes "text".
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
			// A line with no space is a single token, so nothing could follow an ID.
			this.msgIDPresent = false;
			return;
		}

		// The candidate message ID is the first token of the line
		this.messageID = curLine.substring(0, curLine.indexOf(' '));
		// The token must be 9 or 10 characters, pass the letter and digit checks, have E, W, I, A
		// or ':' at index 8, and end with ':'. A 9-character token therefore needs ':' at index 8.
		if (!(messageID.length() == 9 || messageID.length() == 10) || !isLet(messageID, 0) || !(isLet(messageID, 1) || isChar(messageID, 1, '2')) || !isLet(messageID, 2, 2) || !isNum(messageID, 4, 4) || !(isChar(messageID, 8, 'E') || isChar(messageID, 8, 'W') || isChar(messageID, 8, 'I') || isChar(messageID, 8, 'A') || isChar(messageID, 8, ':')) || !isChar(messageID, messageID.length() - 1, ':')) {
			this.msgIDPresent = false;
		} else {
			// The ID runs up to the first ':' and leaves it out. For example, "ABCD1234E: x" gives
			// "ABCD1234E".
			this.messageID = curLine.substring(0, curLine.indexOf(':'));
		}
	}

	/**
	 * Return the name of this platform
	 * 
	 * @return product name
	 */
	public String getName() {
		return "WebSphere Application Server V4 trace log";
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
		return "4";
	}
}
