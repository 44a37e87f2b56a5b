/*
 * Rates configuration log lines by a bracketed level tag that follows the leading date, and
 * formats that date as the creation time.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;
import com.ibm.etools.logging.parsers.LogParserConstants;
import com.ibm.etools.logging.parsers.datetime.Result;

public class ITMConfigLogFilterExit extends AbstractFilterExit {
	private static final String STRING_LOG_INFO = "[LOG_INFO]";
	private static final String STRING_DEBUG_MIN = "[DEBUG_MIN]";
	private static final String STRING_DEBUG_MID = "[DEBUG_MID]";
	private static final String STRING_DEBUG_MAX = "[DEBUG_MAX]";

	private static final String STRING_LOG_ERR = "[LOG_ERR]";
	private static final String STRING_ERROR = "ERROR";
	private static final String STRING_ERROR1 = "__ERROR__";
	private static final String STRING_EXCEPTIPON = "Exception";

	public ITMConfigLogFilterExit() throws InstantiationException {
		super();
	}

	public short parseSeverity(String line) {
		// Looks for a date in the first 40 characters. A shorter line throws
		// StringIndexOutOfBoundsException, and finding no date gives 10.
		Result res = findDate(line.substring(0, 40).trim());
		if (res != null) {

			int lengthOfTime = res.getDate().length();

			// Counting the date's length from the line start, it skips two space-separated fields
			// after the date. The next word is the level tag, and the rest is the message.
			int index = line.indexOf(" ", lengthOfTime + 1);

			String temp = line.substring(index + 1);

			int index1 = temp.indexOf(" ");

			line = temp.substring(index1 + 1).trim();

			index = line.indexOf(" ");
			// A tag with no space after it makes index -1, and this substring throws.
			String sev_value = line.substring(0, index).trim();
			temp = line.substring(index);
			temp = temp.trim();
			index = temp.indexOf("Exception");

			// Info and debug tags give 50 only when the message contains "Exception" or starts
			// with "ERROR". [LOG_ERR] and __ERROR__ always give 50, and other tags give 10.
			if (sev_value.equals(STRING_LOG_INFO)
					|| sev_value.equals(STRING_DEBUG_MIN)
					|| sev_value.equals(STRING_DEBUG_MID)
					|| sev_value.equals(STRING_DEBUG_MAX)) {
				if ((index != -1) || temp.startsWith(STRING_ERROR)) {
					return 50;
				} else {
					return 10;
				}
			} else if (sev_value.equals(STRING_LOG_ERR) || sev_value.equals(STRING_ERROR1)) {
				return 50;
			} else {
				return 10;
			}
		}else {
			return 10;
		}

	}

	public String parseTime(String line) {
		String creationTime = null;
		try {
			// Searches for a date in the text before the first LogParserConstants.LINE_SEPARATOR.
			// A missing separator or date throws, and the catch falls back to formatting an empty
			// string.
			creationTime = getFormattedCreationTime(findDate(line.substring(0, line.indexOf(LogParserConstants.LINE_SEPARATOR))).getDate());
			return creationTime;
		} catch (Exception e) {
			return getFormattedCreationTime("");
		}

	}

}
