/*
 * Splits records at the first "#!*" into a time before it and a severity after it.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class ITMCandleInstallationLogFilterExit extends AbstractFilterExit {	

	public static final String separator ="#!*"; 
	public ITMCandleInstallationLogFilterExit() throws InstantiationException {
		super();		
	}
	
	public short parseSeverity(String record) {
		short severity = 0;

		int index = record.indexOf(separator);
		String sev = record.substring(index
				+ separator.length(), record.length());
		// The severity is parsed as an int and narrowed, so out-of-range values wrap: 70000
		// becomes 4464.
		severity = (short) Integer.parseInt(sev);
		return severity;
	}

	public String parseTime(String record) {
		int index = record.indexOf(separator);
		// Without the separator the index is -1 and substring throws.
		return record.substring(0, index);
	}
}
