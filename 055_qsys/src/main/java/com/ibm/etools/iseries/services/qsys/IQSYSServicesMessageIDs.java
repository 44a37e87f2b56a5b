/*
 * Holds the string message IDs that the QSYS services attach to the system messages they build.
 * Interface fields are implicitly static and final, so these are constants. Callers pair an ID
 * with text from a separate NLS class.
 */
package com.ibm.etools.iseries.services.qsys;

public interface IQSYSServicesMessageIDs {
	  public static String copyright = "(C) Copyright IBM Corp 2008."; //$NON-NLS-1$

	/**
	 * handleError uses this ID for its generic failure message when no more specific ID can be
	 * found; the matching text comes from the same-named field in QSYSServiceMessages.
	 */
	public static String MSG_LISTRETRIEVAL_FAILED = "EVFC1123"; //$NON-NLS-1$
	public static String MSG_GENERIC_I = "RSEO1010";          //$NON-NLS-1$
	public static String MSG_GENERIC_W = "RSEO1011";          //$NON-NLS-1$
	public static String MSG_GENERIC_E = "RSEO1012";          //$NON-NLS-1$
	public static String MSG_GENERIC_U = "RSEO1013";          //$NON-NLS-1$
	public static String MSG_GENERIC_Q = "RSEO1014";          //$NON-NLS-1$
	public static String MSG_GENERIC_I_HELP = "RSEO1000";     //$NON-NLS-1$
	public static String MSG_GENERIC_W_HELP = "RSEO1001";     //$NON-NLS-1$
	public static String MSG_GENERIC_E_HELP = "RSEO1002";     //$NON-NLS-1$
	public static String MSG_GENERIC_U_HELP = "RSEO1003";     //$NON-NLS-1$
	public static String MSG_GENERIC_Q_HELP = "RSEO1004";     //$NON-NLS-1$
	public static String MSG_GENERIC_I_TWOPARMS_HELP = "RSEO1005"; //$NON-NLS-1$
	public static String MSG_GENERIC_W_TWOPARMS_HELP = "RSEO1006"; //$NON-NLS-1$
	public static String MSG_GENERIC_E_TWOPARMS_HELP = "RSEO1007"; //$NON-NLS-1$
	public static String MSG_GENERIC_U_TWOPARMS_HELP = "RSEO1008"; //$NON-NLS-1$
	public static String MSG_GENERIC_Q_TWOPARMS_HELP = "RSEO1009"; //$NON-NLS-1$

	/**
	 * Only the ID lives here; the text is held in the same-named fields of QSYSServiceMessages and
	 * QSYSResources.
	 */
	public static String MSG_COMM_PTF_MISSING   = "EVFC2040"; //$NON-NLS-1$
}
