/*
 * Gives every record severity 10 and returns its time text unchanged, using a fixed timestamp
 * string only when that text is empty.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class DB2JDBCErrorLogParserFilterExit extends AbstractFilterExit {

	public DB2JDBCErrorLogParserFilterExit() throws InstantiationException {
		super();
	}

	public short parseSeverity(String curLine) {

		short severity = 10;
		return severity;
	}

	public String parseTime(String cbetime) {

		// A null argument throws NullPointerException here.
		if (!cbetime.equals(""))
			return cbetime;
		return "0001-01-01T00:00:00.000000+00:00";

	}

}
