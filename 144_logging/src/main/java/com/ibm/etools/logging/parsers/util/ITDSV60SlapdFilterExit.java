/*
 * Recognizes several line layouts by where '/', ':', spaces and "--" fall. Severity comes from the
 * last letter of a message ID at a layout-specific offset, and time from a date prefix cut at a
 * layout-specific length. Both methods test their layouts in a fixed order and use the first that
 * matches.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

/**
 * Parsers Filter class for ITDS 6.0 slapd log
 * 
 * 
 */
public class ITDSV60SlapdFilterExit extends AbstractFilterExit {

	/**
	 * Never changed, so a line with no matching layout, or no E or W letter, gets 10.
	 */
	private short sev =10;
	
	public ITDSV60SlapdFilterExit() throws InstantiationException {
		super();
	}

	public short parseSeverity(String currentLine) {
		String messageID = "";

		// Layout "NN/NN/NN hh:mm:ss" with a space at 28: the ID is characters 18 to 27, and its
		// tenth letter E gives 50, W gives 30. A line that passes the early checks but is shorter
		// than 29 characters throws, and nothing here catches it.
		if ((currentLine.charAt(2) == '/')
				&& (currentLine.charAt(5) == '/') && (currentLine.charAt(8) == ' ')
				&& (currentLine.charAt(11) == ':')
				&& (currentLine.charAt(14) == ':')
				&& (currentLine.charAt(28) == ' ')) {

			messageID = currentLine.substring(18, 28);

			if (messageID.charAt(9) == 'E') {
				return 50;
			} else if (messageID.charAt(9) == 'W') {
				return 30;
			}
			

		} else if ((currentLine.charAt(2) == '/')
				&& (currentLine.charAt(5) == '/') && (currentLine.charAt(10) == ' ')
				&& (currentLine.charAt(13) == ':')
				&& (currentLine.charAt(16) == ':')) {

			// Four-digit-year layout "NN/NN/NNNN hh:mm:ss": the ID is characters 23 to 32.
			messageID = currentLine.substring(23, 33);

			if (messageID.charAt(9) == 'E') {
				return 50;
			} else if (messageID.charAt(9) == 'W') {
				return 30;
			}

		} else if ((currentLine.indexOf("--") == 29)) {
			// When the first "--" is at 29, the ten characters after it, trimmed, are the ID.
			messageID = currentLine.substring(
					currentLine.indexOf("--") + 2,
					currentLine.indexOf("--") + 12).trim();
			if (messageID.charAt(9) == 'E') {
				return 50;
			} else if (messageID.charAt(9) == 'W') {
				return 30;
			}
		} else if ((currentLine.indexOf(" ") == 42)
				&& currentLine.charAt(26) == ':') {
			// With the first space at 42 and ':' at 26, the ID is characters 32 to 41.
			messageID = currentLine.substring(32, 42).trim();
			if (messageID.charAt(9) == 'E') {
				return 50;
			} else if (messageID.charAt(9) == 'W') {
				return 30;
			}
		} else if ((currentLine.indexOf("  ") == 8)) {
			// With the first double space at 8, the eight characters before it form a shorter ID,
			// and its last letter, at index 7, decides.
			messageID = currentLine.substring(0,
					currentLine.indexOf("  ")).trim();
			if (messageID.charAt(7) == 'E') {
				return 50;
			} else if (messageID.charAt(7) == 'W') {
				return 30;
			}
		}		
		// Reached when no layout matched or the ID letter was neither E nor W.
		return sev;
	}

	public String parseTime(String line) {
		String creationTime = null;
		String dateString = null;

		try {
		// The "AAA BB hh:mm:ss YYYY " layout keeps its first 20 characters. This test comes first
		// here and has no counterpart in parseSeverity.
		if ((line.charAt(3) == ' ') && (line.charAt(6) == ' ')
				&& (line.charAt(9) == ':') && (line.charAt(12) == ':')
				&& (line.charAt(15) == ' ') && (line.charAt(20) == ' ')) {
			dateString = line.substring(0, 20).trim();

		} else if ((line.charAt(2) == '/')
				&& (line.charAt(5) == '/') && (line.charAt(8) == ' ')
				&& (line.charAt(11) == ':')
				&& (line.charAt(14) == ':') && (line.charAt(28) == ' ')) {
			// Two-digit-year layouts keep 17 characters whether or not a space follows at 28, so
			// the later 17-character branch catches the remaining ones. The four-digit form keeps
			// 22 characters, trimmed.
			dateString = line.substring(0, 17).trim();

		} else if ((line.charAt(2) == '/')
				&& (line.charAt(5) == '/') && (line.charAt(10) == ' ')
				&& (line.charAt(13) == ':')
				&& (line.charAt(16) == ':')) {
			dateString = line.substring(0, 22).trim();
		} else if ((line.charAt(2) == '/')
				&& (line.charAt(5) == '/') && (line.charAt(8) == ' ')
				&& (line.charAt(11) == ':')
				&& (line.charAt(14) == ':')) {
			dateString = line.substring(0, 17).trim();

		} else if ((line.indexOf("--") == 29)) {
			// With "--" at 29 the time is the 29 characters before it; the space-at-42 layout
			// likewise takes the first 29 characters.
			dateString = line.substring(0, line.indexOf("--"));

		} else if ((line.indexOf(" ") == 42)
				&& line.charAt(26) == ':') {
			dateString = line.substring(0, 29);

		} else if ((line.indexOf("  ") == 8)) {
			// Three layouts carry no date and take getFormattedCreationTime(""), and that result
			// is formatted again below.
			dateString = getFormattedCreationTime("");

		} else if ((line.indexOf(" ") == 12)
				&& (line.charAt(18) == ' ')) {
			dateString = getFormattedCreationTime("");

		} else if ((line.indexOf("version: 1") >= 0)) {
			dateString = getFormattedCreationTime("");
		}
		// When no layout matched, dateString is null as passed here. Any exception, such as from a
		// short line, makes the method return null.
		creationTime = getFormattedCreationTime(dateString);
		} catch (Exception e) {}
		return creationTime;
	}	
}
