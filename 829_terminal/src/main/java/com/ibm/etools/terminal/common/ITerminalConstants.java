package com.ibm.etools.terminal.common;

/** Constants shared by the terminal tools' pages. */
public interface ITerminalConstants {
	public static final String PLUGIN_ID = "com.ibm.etools.terminal.common"; //$NON-NLS-1$
}
