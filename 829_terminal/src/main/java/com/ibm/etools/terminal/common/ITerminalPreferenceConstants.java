package com.ibm.etools.terminal.common;

/** Preference keys and defaults of the terminal tools. */
public interface ITerminalPreferenceConstants {
	public static final String DEFAULT_TEXT_FONT = "com.ibm.etools.terminal.common.defaultTextFont"; //$NON-NLS-1$
	public static final String DEFAULT_TEXT_FONT_NAME = "Courier New"; //$NON-NLS-1$
}
