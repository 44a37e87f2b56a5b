package com.ibm.etools.terminal.common;

/**
 * Column keys of the screen recognition and action tables of the terminal editors; each key is a
 * TerminalMessages key for the column title.
 */
public class TerminalPluginConstants {
	/** In the order of the table columns: name, row, column, length, case, invert, type, value. */
	public static final String[] recoColumns = { "recoName", "recoRow", "recoColumn", "recoLength", "recoCase", "recoInvert", "recoType", "recoValue" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
	public static final String[] actColumns = { "actType", "actRow", "actCol", "actValue" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
}
