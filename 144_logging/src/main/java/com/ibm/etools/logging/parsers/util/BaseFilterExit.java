/*
 * Splits a record of the form time@severity at its first '@': the text before it is the time, and
 * the trimmed text after it is parsed as a short, so "12:00:00@30" gives "12:00:00" and 30.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

/**
 * Parsers Filter class for records of the form time@severity
 * 
 */
public class BaseFilterExit extends AbstractFilterExit {
	public BaseFilterExit() throws InstantiationException {
		super();
	}

	public short parseSeverity(String line) {
		return Short.parseShort(line.substring(line.indexOf("@") + 1).trim());
	}

	public String parseTime(String line) {
		return line.substring(0, line.indexOf("@"));
	}

}
