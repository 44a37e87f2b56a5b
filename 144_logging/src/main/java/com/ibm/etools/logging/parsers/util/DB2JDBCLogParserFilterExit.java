/*
 * Dates trace lines in two ways that share state. A line with a bracketed timestamp sets
 * recordDate, and a later "Time Elapsed =" line is dated by adding its seconds to that value.
 * Severity is always 10.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

import java.util.Date;

public class DB2JDBCLogParserFilterExit extends AbstractFilterExit {

	/**
	 * Only the bracketed-timestamp branch of parseTime sets this, and only the elapsed-time branch
	 * reads it, so line order decides each elapsed time's base.
	 */
	protected Date recordDate;

	public DB2JDBCLogParserFilterExit() throws InstantiationException {
		super();
	}

	public short parseSeverity(String curLine) {

		short severity = 10;
		return severity;
	}

	public String parseTime(String line) {
		int lastIndexOfOpenbracket = line.lastIndexOf("(");
		int lastIndexOfClosebracket = line.lastIndexOf(")");
		if (line.indexOf("Time Elapsed =") != -1) {
			// Skips the 14-character marker plus one space, and the number ends at the next ']'.
			// For example, "Time Elapsed = 1.5]" adds 1500 ms, while a missing ']' or an
			// unparsable number adds nothing.
			int beginIndex = line.indexOf("Time Elapsed =") + 15;
			int endIndex = line.indexOf(']', beginIndex);
			double seconds = 0;
			try {
				if (endIndex != -1) {
					seconds = Double
							.parseDouble(line.substring(beginIndex, endIndex)) * 1000;
				}
			} catch (Exception e) {
			}
			double millisecond = 0;
			// With no earlier timestamp the base is 0, the start of the epoch.
			if (recordDate != null) {
				millisecond = recordDate.getTime();
			}

			millisecond = millisecond + seconds;
			Date date = new Date((long) millisecond);
			return getFormattedCreationTime(date);
		} else if (lastIndexOfOpenbracket > -1 && lastIndexOfClosebracket > 0) {
			String creationTime = line.substring(lastIndexOfOpenbracket + 1,
					lastIndexOfClosebracket).trim();
			recordDate = getCreationTime(creationTime);
			return getFormattedCreationTime(recordDate);
		}

		return null;
	}

}
