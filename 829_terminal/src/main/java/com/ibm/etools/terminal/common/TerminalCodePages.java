package com.ibm.etools.terminal.common;

/**
 * The code pages a terminal session can use: type "1" host (EBCDIC) code pages of a 3270/5250
 * session, type "4" the code pages of a CICS Transaction Gateway connection.
 */
public class TerminalCodePages {
	private static final String[] HOST = { "037", "273", "277", "278", "280", "284", "285", "297", "420", "424", "500", "870", "871", "875", "930", "933", "935", "937", "939", "1025", "1026", "1047", "1140", "1141", "1142", "1143", "1144", "1145", "1146", "1147", "1148", "1149" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$ //$NON-NLS-17$ //$NON-NLS-18$ //$NON-NLS-19$ //$NON-NLS-20$ //$NON-NLS-21$ //$NON-NLS-22$ //$NON-NLS-23$ //$NON-NLS-24$ //$NON-NLS-25$ //$NON-NLS-26$ //$NON-NLS-27$ //$NON-NLS-28$ //$NON-NLS-29$ //$NON-NLS-30$ //$NON-NLS-31$ //$NON-NLS-32$
	private static final String[] CTG = { "037", "273", "277", "278", "280", "284", "285", "297", "500", "871", "930", "939", "1047", "1140", "1141", "1148" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$ //$NON-NLS-13$ //$NON-NLS-14$ //$NON-NLS-15$ //$NON-NLS-16$

	private TerminalCodePages() {
	}

	/** The code pages of a session type; an unknown type has none. */
	public static String[] listCodePages(String type) {
		if ("1".equals(type) || "2".equals(type)) return (String[]) HOST.clone(); //$NON-NLS-1$ //$NON-NLS-2$
		if ("4".equals(type)) return (String[]) CTG.clone(); //$NON-NLS-1$
		return new String[0];
	}
}
