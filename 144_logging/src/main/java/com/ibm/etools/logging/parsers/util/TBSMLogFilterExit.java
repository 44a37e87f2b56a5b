/*
 * Reads WebSphere-style TBSM log lines: severity is judged from the text after a fixed
 * 30-character prefix, and the creation time from the text before the first ": ".
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class TBSMLogFilterExit extends AbstractFilterExit {

	public TBSMLogFilterExit() throws InstantiationException {
		super();
	}

	public short parseSeverity(String line) {
		// Lines shorter than 30 characters throw here, outside the try.
		line = line.substring(30);
		try {

			if (line.startsWith("Error")
					|| line.startsWith("ERROR")
					|| line.startsWith("EXCEPTION")
					|| (line.substring(0, line.indexOf(" ")).indexOf(
							"Exception") > 0))
				return 50;

			if (line.startsWith("WARNING"))
				return 30;

			// DEBUG message or Unknown severity
			return 10;

		} catch (Exception e) {
			return 10;
		}
	}

	// [4/26/10 11:36:17:367 EDT] 0000001f SystemErr R java.lang.RuntimeException: Assertion... Assertion Type: Type Mismatch
	public String parseTime(String line) {

		try {
			// For the sample line, the first ": " follows "RuntimeException", so findDate searches
			// "[4/26/10 11:36:17:367 EDT] ... java.lang.RuntimeException"; a missing ": " or no
			// date makes the catch format "".
			return getFormattedCreationTime(findDate(line.substring(0, line
					.indexOf(": ")).trim()).getDate());
		} catch (Exception e) {
			return getFormattedCreationTime("");
		}
	}
}
