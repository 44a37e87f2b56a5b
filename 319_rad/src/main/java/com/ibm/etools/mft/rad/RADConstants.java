package com.ibm.etools.mft.rad;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;

/**
 * This interface defines common constants for all RAD classes.
 */
public interface RADConstants {
	
  public static final String copyright =
	  "Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
	  "5724-E11, 5724-E26 "                      + //$NON-NLS-1$
	  "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved." + //$NON-NLS-1$
	  " US Government Users Restricted Rights - "+ //$NON-NLS-1$
	  "Use,duplication or disclosure restricted by GSA " + //$NON-NLS-1$
	  "ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
  // The unique ID of the RAD plug-in
  public static final String RAD_PLUGIN_ID = "com.ibm.etools.mft.rad"; //$NON-NLS-1$
  // The ID of the BAR plug-in
  public static final String BAR_PLUGIN_ID = "com.ibm.etools.mft.bar"; //$NON-NLS-1$

  // The resource bundle key of the plug-in name.
  public static final String PLUGIN_NAME = "Plugin.name"; //$NON-NLS-1$
  // The nature of a message flow project.
  public static final String MSGFLOW_NATURE_ID =
    "com.ibm.etools.mft.flow.messageflownature"; //$NON-NLS-1$
  // The nature of a message set project.
  public final static String MSET_NATURE_ID =
    "com.ibm.etools.msg.validation.msetnature"; //$NON-NLS-1$
  // The extension of a message flow file.
  public static final String MSGFLOW_EXT = "msgflow"; //$NON-NLS-1$
  // The filename of the message set file.
  public final static String MSET_FILENAME = "messageSet.mset"; //$NON-NLS-1$

  // String constants, used as keys.
  public static final String BROKER = "broker"; //$NON-NLS-1$
  /**
   * These keys name attributes or settings, so changing a value breaks data saved under the old
   * key.
   */
  public static final String EXECUTIONGROUP = "executionGroup"; //$NON-NLS-1$
  public static final String HOST = "host"; //$NON-NLS-1$
  public static final String LISTENERPORT = "listenerPort"; //$NON-NLS-1$
  public static final String QUEUEMANAGER = "queueManager"; //$NON-NLS-1$
  public static final String SECURITYEXIT = "securityExit"; //$NON-NLS-1$
  public static final String SECURITYEXITJAR = "securityExitJar"; //$NON-NLS-1$

  /**
   * Values for the MQ client trace type preference: zero turns tracing off, five writes to a file.
   */
  public static final int TRACE_MQ_CLIENT_NONE = 0;
  public static final int TRACE_MQ_CLIENT_FILE = 5;

  // Preference Constants
  public static final String PREF_TRACE_MQ_CLIENT_TYPE = "TRACE_MQ_CLIENT_TYPE";
  public static final String PREF_TRACE_MQ_CLIENT_FILE = "TRACE_MQ_CLIENT_FILE";

  /**
   * Read once when the interface is first loaded, so a later change of workspace location is not
   * seen here.
   */
  public static final IPath WORKSPACE_PATH = Platform.getLocation();

/**
 *  - the relative tracefile name with workspace path
 */

  public static final String TRACE_MQ_CLIENT_FILE_DEFAULT = WORKSPACE_PATH.append("mqtrace.log").toOSString(); //$NON-NLS-1$

    /**
     * Reason code used when the trace file cannot be used.
     */
    public static final int TRACE_MQ_FILE_ERROR = 832;
    /**
     * msg30, as the 198_etools copy of this interface has them: twenty seconds, in milliseconds,
     * the default of the CMP_WAIT_TIME_MS preference (set by RADPlugin).
     */
    public static final long CMP_WAIT_TIME_MS_DEFAULT = 20000;
    public static final String PREF_CMP_WAIT_TIME_MS = "CMP_WAIT_TIME_MS"; //$NON-NLS-1$

    public static final String STR_star = "*"; //$NON-NLS-1$

    public static final String JAR_FILE_EXTENSION = ".jar"; //$NON-NLS-1$
    /**
     * Built from the two constants above, giving "*.jar".
     */
    public static final String ALL_JAR_FILES_PATTERN = STR_star + JAR_FILE_EXTENSION;
}
