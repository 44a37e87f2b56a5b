/*
 * Rates records of the form time@level by searching the lowercased level text for keywords. The
 * text before the first '@' is formatted as the creation time.
 */
package com.ibm.etools.logging.parsers.util;

import com.ibm.etools.logging.parsers.AbstractFilterExit;

public class EDiscoveryFilterExit extends AbstractFilterExit {

	private static final String STR_SEVERE = "severe";

	private static final String STR_ERROR = "error";

	private static final String STR_FINE = "fine";

	private static final String STR_FINER = "finer";

	private static final String STR_FINEST = "finest";

	private static final String STR_WARNING = "warning";

	private static final String STR_WARN = "warn";

	private static final String STR_ALL = "all";

	private static final String STR_INFO = "info";

	public EDiscoveryFilterExit() throws InstantiationException {
		super();
	}

	public short parseSeverity(String line) {
		// Without an '@' indexOf returns -1, so the whole line is searched.
		String sev_value = line.substring(line.indexOf("@") + 1);
		sev_value = sev_value.toLowerCase();

		// Matches are substrings and the groups are tried in order, so a level that contains both
		// "all" and "error" yields 10. "WARNING" gives 30, "SEVERE" gives 50, and anything
		// unmatched gives 10.
		if ((sev_value.indexOf(STR_INFO) >= 0) || (sev_value.indexOf(STR_ALL) >= 0)
				|| (sev_value.indexOf(STR_FINEST) >= 0)
				|| (sev_value.indexOf(STR_FINE) >= 0)
				|| (sev_value.indexOf(STR_FINER) >= 0)) {
			return 10;
		} else if ((sev_value.indexOf(STR_WARNING) >= 0)
				|| (sev_value.indexOf(STR_WARN) >= 0)) {
			return 30;
		} else if ((sev_value.indexOf(STR_SEVERE) >= 0)
				|| (sev_value.indexOf(STR_ERROR) >= 0)) {
			return 50;
		} else {
			return 10;
		}
	}

	public String parseTime(String line) {

		return getFormattedCreationTime(line.substring(0, line.indexOf("@")));
	}

}
