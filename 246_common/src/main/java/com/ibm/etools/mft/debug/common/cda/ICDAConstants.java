package com.ibm.etools.mft.debug.common.cda;

/**
 * Defines all constants used by the Common Debug Adapter
 *
 */
public class ICDAConstants {

	public static final String CDA_EXTENSION_POINT = "CommonDebugAdapter";
	public static final String CDA_ID              = "com.ibm.etools.mft.debug.common";
	public static final String CDA_MODEL_IDENTIFIER = CDA_ID + ".cda";
	public static final String CDA_Thread_Classname = CDA_ID + ".cda.core.CDAThread";
	/** extension point attribute for the debugger id **/
	public static final String CDA_DEBUGGER_ID = "debuggerID";
	public static final String CDA_CLASS = "class";
	public static final String CDA_CHANNEL_CLASS = "com.ibm.wbi.debug.base.impl.DebugMessageChannelImpl"; 

	public static final String CDA_GIID_PREFIX = "Session ";

	
	/**
	 * These values describe a selection state and are passed as the third argument of
	 * ICDAHelperDelegate.selectionChanged.
	 */
	public static final int SELECTED = 0;
	public static final int SELECTED_NOT_FOCUS = 1;
	public static final int DESELECTED = 2;

	// index the gIndex array

	/** number of elements in the gIndex array **/
	public static final int CDA_gIndex_length       = 4;

	/** launch id  **/
	public static final int CDA_gIndex_launchID     = 0;
	/** debug target id  **/
	public static final int CDA_gIndex_debugTargetID = 1;
	/** thread id **/
	public static final int CDA_gIndex_threadID      = 2;
	/** indicates that stacks from all of the threads are desired **/
	public static final int CDA_gIndex_allThreads    = 3;

	// index the CDA_index array

	/** number of elements in the CDA_index are **/
	public static final int CDA_index_length 		 = 3;
	/** plugin id**/
	public static final int CDA_index_pluginID       = 0;
	/** adapter process id**/
	public static final int CDA_index_adapterProcessID = 1;
	/** a list of CommonDebugStackRange instances **/
	public static final int CDA_index_stackFrames    = 2;

	/** launch id **/
	public static final int CDA_index_launchID 		 = 1;
	/** debug target id **/
	public static final int CDA_index_debugTargetID  = 2;
	/** thread id **/
	public static final int CDA_index_threadID       = 4;
	
	// index the jIndex arrary

	/** number of elements in the jIndex array **/
	public static final int CDA_jIndex_length       = 5;
	/** launch id **/
	public static final int CDA_jIndex_launchID     = 0;
	/** debug target id **/
	public static final int CDA_jIndex_debugTargetID = 1;
	/** thread id **/
	public static final int CDA_jIndex_threadID      = 2;
	/** indicates that stacks from all of the threads are desired **/
	public static final int CDA_jIndex_allThreads    = 3;
	/** contains an array of embedded objects to be interpreted by the wrappers for CDA **/
	public static final int CDA_jIndex_wrapperInfo	 = 4;
	/** index of the first adapter in the wrapperInfo array **/
	public static final int CDA_jIndex_firstAdapter = 1;

	// icon constants
	/** thread image running **/
	public static final String IMG_OBJS_THREAD_RUNNING = "IMG_OBJS_THREAD_RUNNING";
	public static final String IMG_OBJS_THREAD_PAUSED = "IMG_OBJS_THREAD_PAUSED";
	public static final String IMG_OBJS_THREAD_TERMINATED = "IMG_OBJS_THREAD_TERMINATED";
	public static final String IMG_OBJS_DEBUG_TARGET = "IMG_OBJS_DEBUG_TARGET";
	public static final String IMG_OBJS_DEBUG_TARGET_TERMINATED = "IMG_OBJS_DEBUG_TARGET_TERMINATED";	
	public static final String IMG_OBJS_BLANK = "IMG_OBJS_BLANK";	
	
	// string constants
	public static final String DEBUG_THREAD_SUSPENDED = "CDA.thread.suspended";
	public static final String DEBUG_THREAD_RUNNING = "CDA.thread.running";
	public static final String DEBUG_THREAD_TERMINATED = "CDA.thread.terminated";
	public static final String DEBUG_TARGET_TERMINATED = "CDA.debugTarget.terminated";

}
