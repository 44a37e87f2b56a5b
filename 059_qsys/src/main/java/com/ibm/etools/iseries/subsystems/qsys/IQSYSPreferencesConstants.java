/*
 * Defines the preference-store keys for the plugin's QSYS settings, plus two default values. Every
 * key is built by appending a short name to ROOT, so all keys share one namespace in the store.
 * The keys are read and written through a preference store; the initializer uses NEW_DEBUG_STARTUP
 * and FILTER_OUT_COMPILER_SRVPGMS.
 */
package com.ibm.etools.iseries.subsystems.qsys;

import org.eclipse.rse.ui.ISystemPreferencesConstants;

/**
 * The interface for the Host Remote System preferences.
 * Can be used as the names of defines the various remote system preferences. 
 * <p> 
 * This class is NOT intended to be implemented or extended by clients.
 */
public interface IQSYSPreferencesConstants extends ISystemPreferencesConstants
{
    public static String copyright = "\u00A9 Copyright IBM Corp 2008.";
	/**
	 * The trailing dot separates the namespace from each key's own name.
	 */
	public static final String ROOT                       = "com.ibm.etools.iseries.subsystems.qsys.";
	public static final String PROMPTFORDEBUGROUTERPORT   = ROOT + "promptfordebugrouterport";
	public static final String COMMANDMESSAGEHELP  = ROOT + "commandmessagehelp";
	public static final String COMMANDDBLCLICK     = ROOT + "commanddoubleclick";
	public static final String SHOWJOBCATEGORY     = ROOT + "showjobsubsystems";
	public static final String FILESHOWADDITIONAL      = ROOT + "filesshowadditional";
	/**
	 * This key string is identical to JPN_CONV_TO_YEN, so both constants address the same stored
	 * value.
	 */
	public static final String CONVERTTOYEN = ROOT + "jpnConvToYen" ;
	public static final String FILE_SHOW_EXPORTED_PROCS_ONLY = ROOT + "fileshowexpprocsonly";
	public static final String HISTORY_QUALIFIED_IFSFOLDER = ROOT + "history.qualifiedifsfolder";
	public static final String DAEMON_AUTOSTART = ROOT + "daemon.autostart";
	/**
	 * A default value, not a key; it pairs with DAEMON_AUTOSTART.
	 */
	public static final boolean DEFAULT_DAEMON_AUTOSTART=true;
	public static final String DAEMON_PORT = ROOT+"daemonPort";
	/**
	 * A default value, not a key; it pairs with DAEMON_PORT.
	 */
	public static final int DEFAULT_DAEMON_PORT=4300;
	public static final String JOBD = ROOT+"jobd"; 
	public static final String SBMJOB_PARMS = ROOT+"sbmjob.parms";
	public static final String RUN_INBATCH = ROOT+"run.batch";
	public static final String COMPILE_INBATCH = ROOT+"compile.batch";
	public static final String COMPILE_REPLACE = ROOT+"compile.replace";
	public static final String ADD_BATCHCOMPILE_JOBMONITOR = ROOT+"batchcompile.jobmonitor"; 
	public static final String ADD_BATCHPGM_JOBMONITOR = ROOT+"batchpgm.jobmonitor"; 
	public static final String COMPILE_OBJLIB = ROOT+"compile.target";
	public static final String COMPILE_TYPE_SIZE = ROOT+"compile.type.size";
	/**
	 * Unlike most keys, this one ends in a dot, so it acts as a prefix and not as a complete key.
	 */
	public static final String COMPILE_TYPE_PREFIX = ROOT+"compile.type.name.";
	/**
	 * This also ends in a dot, so it acts as a prefix.
	 */
	public static final String SHOW_LOG_VIEW = ROOT+"showview.";
	public static final String FILESHOWTYPEASEXTENSION = ROOT+"filesshowextension";
	public static final String RESID_PREF_FILES_SAVE =  ROOT+"mbrSave";
	public static final String DIRECT_MBR_SAVE =  ROOT + "directSave";
	public static final String TWOPHASE_MBR_SAVE =  ROOT + "2phaseSave";
	/**
	 * The initializer treats this as an int: if it is unset (0) or 99, the default becomes 0 and
	 * the stored value becomes 99.
	 */
	public static final String NEW_DEBUG_STARTUP = ROOT + "newdebugstartup";
	/**
	 * This is handled the same way as NEW_DEBUG_STARTUP: if unset or 99, the default is 0 and the
	 * value is 99.
	 */
	public static final String FILTER_OUT_COMPILER_SRVPGMS = ROOT + "filterOutCompilerSrvpgms";
	public static final String JPN_CONV_TO_YEN = ROOT + "jpnConvToYen" ;
	public static final String USE_BINARY_CACHE_FORMAT = ROOT + "useBinaryCacheFormat";
	public static final String RESID_PREF_FILES_STRIP =  ROOT+"files.strip";
	public static final String EXPAND_ON_CREATE  = ROOT + "expandoncreate";
}
