/*
 * Parses the severity from the last two characters of a record, trimmed, and takes the time from
 * the text before the first '@'; "12:00:00@30" gives 30 and "12:00:00".
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

/**
 * Parsers Filter class for ITDS BULKLOAD log
 * 
 */
public class ITDSBulkloadLogFilterExit extends AbstractFilterExit {
	public ITDSBulkloadLogFilterExit() throws InstantiationException {
		super();
	}

	public short parseSeverity(String line) {
		return Short.parseShort(line.substring(line.length() - 2).trim());
	}

	public String parseTime(String line) {
		return line.substring(0, line.indexOf("@"));
	}

}
