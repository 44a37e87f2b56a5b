package com.ibm.etools.team.sclm.bwb.util;

/**
 * Prepares host listings for display: a missing listing becomes empty text and the host's line
 * ends (CR LF, CR, or the NL character X'85') become plain line feeds.
 */
public class StatusFormatter {

	private StatusFormatter() {
	}

	public static String toString(String contents) {
		if (contents == null)
			return ""; //$NON-NLS-1$
		return contents.replace("\r\n", "\n").replace('\r', '\n').replace('\u0085', '\n'); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
