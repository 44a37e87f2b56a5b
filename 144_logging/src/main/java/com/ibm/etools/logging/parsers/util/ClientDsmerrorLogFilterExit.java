/*
 * Reads records shaped as time@severity, splitting each at its first '@'.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class ClientDsmerrorLogFilterExit extends AbstractFilterExit {

	public ClientDsmerrorLogFilterExit() throws InstantiationException {
		super();
	}

	public short parseSeverity(String line) {
		String severity = null;

		try {
			int index = line.indexOf("@");

			severity = line.substring(index + 1);

			// The text after '@' is parsed untrimmed, so " 30" or a missing number fails and the
			// catch returns 10.
			return Short.parseShort(severity);
		} catch (Exception e) {
			return 10;
		}

	}

	public String parseTime(String line) {
		String creationTime;

		int index = line.indexOf("@");
		// Without an '@' the index is -1 and substring throws StringIndexOutOfBoundsException.
		creationTime = line.substring(0, index);

		return creationTime;
	}

}
