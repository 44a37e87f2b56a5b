/*
 * Holds translated command-subsystem texts in static string fields that Eclipse NLS fills from a
 * properties bundle on first class load, matching each field to the bundle key of the same name.
 */
package com.ibm.etools.iseries.subsystems.qsys.commands;

import org.eclipse.osgi.util.NLS;

public class QSYSCommandResources extends NLS {
	
	public static final String copyright =
		"© Copyright IBM Corp 2008."; //$NON-NLS-1$
	
	/**
	 * Bundle base name; initializeMessages finds the properties file from it, so it must match
	 * that file's package and name.
	 */
	private static String BUNDLE_NAME = "com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandResources"; //$NON-NLS-1$;

	static {
		// load message values from bundle file 
		NLS.initializeMessages(BUNDLE_NAME, QSYSCommandResources.class);
	}
    
    public static String RESID_DEFAULT_FILTERPROMPT_COMMANDS;
    
    // Some common commands that we display nice names for
    public static String RESID_CMD_ADDLIBLE;
    public static String RESID_CMD_CRTLIB;
    public static String RESID_CMD_CRTSRCPF;
    public static String RESID_CMD_ADDPFM;
    public static String RESID_CMD_CHGCURLIB;
    public static String RESID_CMD_RMVLIBLE;
    public static String RESID_CMD_CRTDUPOBJ;
    
    /* MESSAGES */
    public static String MSG_OFFLINE_CANT_CONNECT;
    
    public static String MSG_CMD_NOT_RUN;
    
	/**
	 * Each _DETAILS field holds the longer explanation shown with the message text named just
	 * before it.
	 */
	public static String MSG_COMM_NO_IJOB;
	public static String MSG_COMM_NO_IJOB_DETAILS;        // for MSG_COMM_NO_IJOB
	
	public static String MSG_CMD_NO_INTJOB;
	public static String MSG_CMD_NO_INTJOB_DETAILS;       // for MSG_CMD_NO_INTJOB
	
	public static String MSG_COMM_IJOB_BUSY;
	public static String MSG_COMM_IJOB_BUSY_DETAILS;      // for MSG_COMM_IJOB_BUSY
	
	public static String MSG_CMD_INTJOB_BUSY;
	public static String MSG_CMD_INTJOB_BUSY_DETAILS;     // for MSG_CMD_INTJOB_BUSY
	
	public static String MSG_COMM_IJOB_DISCONNECTED;
	public static String MSG_COMM_IJOB_DISCONNECTED_DETAILS; // for MSG_COMM_IJOB_DISCONNECTED
	
	
	/* OTHER RESOURCES */
	public static String RESID_COMMUNICATIONS_USRPRF;
	
	// Job monitor labels
	public static String RESID_JOBMONITOR_BATCHCOMPILETYPE;
	public static String RESID_JOBMONITOR_BATCHPGMTYPE;
	public static String RESID_JOBMONITOR_BATCHCMDTYPE;
	
	// Labels for command filter types
	public static String RESID_PROPERTY_FILTERTYPE_CMD_VALUE;
	public static String RESID_PROPERTY_FILTERTYPE_PROMPTABLE_CMD_VALUE;
	

};
