/*
 * Collects shared constants for the debug plugin: identifiers built by appending suffixes to one
 * base ID, marker type IDs, separators for labels and keys, image keys, log names and a few
 * default values. As interface fields they are all implicitly public, static and final, so callers
 * read them without an instance.
 */
package com.ibm.etools.mft.debug.common;

public interface IWBIDebugConstants {

	/**
	 * Declared without modifiers, yet as an interface field this is still public, static and final
	 * like every other constant here.
	 */
	static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"(C) Copyright Acme Software 2005, 2008. All Rights Reserved.\n" + //$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$

	/**
	 * Base identifier from which the model, launch, source and non-persistent marker IDs below are
	 * derived by appending a dot-prefixed suffix; changing it changes all of them at once.
	 */
	public static final String WBI_ID = "com.ibm.etools.mft.debug.common"; //$NON-NLS-1$

	public static final String WBI_MODEL_IDENTIFIER = WBI_ID + ".wbi"; //$NON-NLS-1$
	public static final String WBI_LAUNCH_ID = WBI_ID + ".launchID"; //$NON-NLS-1$
	public static final String SOURCE_ID = WBI_ID + ".source"; //$NON-NLS-1$

	// Non-persistent Java breakpoint markers
	public static final String NON_PERSISTENT_REAL_JAVA_MARKER = WBI_ID + ".nonPersistentJavaLineBreakpointMarker";	//$NON-NLS-1$

	/**
	 * Same base-plus-suffix scheme as the line breakpoint marker above, here for method
	 * breakpoints.
	 */
	public static final String NON_PERSISTENT_REAL_JAVA_METHOD_MARKER = WBI_ID + ".nonPersistentJavaMethodBreakpointMarker";	//$NON-NLS-1$

	// Marker ID of the Java method breakpoint
	public static final String JAVA_METHOD_BREAKPOINT = "org.eclipse.jdt.debug.javaMethodBreakpointMarker";	//$NON-NLS-1$

	/**
	 * Single-character separators for composing text; for example LABEL_SEP_START, the text "x"
	 * and LABEL_SEP_END give "[x]", and joining "a" and "b" with KEY_SEPARATOR gives "a.b".
	 */
	public static final String LABEL_SEPARATOR = ":";	//$NON-NLS-1$
	public static final String KEY_SEPARATOR = ".";			//$NON-NLS-1$
	public static final String LINE = "line";				//$NON-NLS-1$
	public static final String LABEL_SEP_START = "[";		//$NON-NLS-1$
	public static final String LABEL_SEP_END = "]";			//$NON-NLS-1$

	// Wizard images
	public static final String IMG_WIZARD_FLOW_SELECT = "IMG_WIZARD_FLOW_SELECT";

	//Small/live images
	public static final String IMG_OBJS_BREAKPOINT_ENABLED_GLOBAL = "IMG_OBJS_BREAKPOINT_ENABLED_GLOBAL";	//$NON-NLS-1$
	/**
	 * Each image key's value is identical to its constant's name, so the key text and the constant
	 * can be found with the same search.
	 */
	public static final String IMG_OBJS_VARIABLE = "IMG_OBJS_VARIABLE";	//$NON-NLS-1$
	public static final String IMG_OBJS_WSIFPART = "IMG_OBJS_WSIFPART";	//$NON-NLS-1$
	public static final String IMG_OBJS_SOURCE_BP_ENABLED 		= "IMG_OBJS_SOURCE_BP_ENABLED";	//$NON-NLS-1$
	public static final String IMG_OBJS_SOURCE_BP_DISABLED 		= "IMG_OBJS_SOURCE_BP_DISABLED";	//$NON-NLS-1$
	public static final String IMG_OBJS_SOURCE_BP_ACTIVE 		= "IMG_OBJS_SOURCE_BP_ACTIVE";	//$NON-NLS-1$
	public static final String IMG_OBJS_SOURCE_BP_ENABLED_MP 	= "IMG_OBJS_SOURCE_BP_ENABLED_MP";	//$NON-NLS-1$
	public static final String IMG_OBJS_SOURCE_BP_DISABLED_MP 	= "IMG_OBJS_SOURCE_BP_DISABLED_MP";	//$NON-NLS-1$

	public static final String IMG_OBJS_INSTALLED_OVERLAY = "IMG_OBJS_INSTALLED_OVERLAY";	//$NON-NLS-1$
	public static final String IMG_OBJS_INSTALLED_DISABLE_OVERLAY = "IMG_OBJS_INSTALLED_DISABLE_OVERLAY";	//$NON-NLS-1$
	public static final String IMG_OBJS_CONDITION_OVERLAY = "IMG_OBJS_CONDITION_OVERLAY";	//$NON-NLS-1$
	public static final String IMG_OBJS_CONDITION_DISABLE_OVERLAY = "IMG_OBJS_CONDITION_DISABLE_OVERLAY";	//$NON-NLS-1$
	public static final String IMG_OBJS_BP_ENABLED_16 = "IMG_OBJS_BP_ENABLED_16";		//$NON-NLS-1$
	public static final String IMG_OBJS_BP_DISABLED_16 = "IMG_OBJS_BP_DISABLED_16";		//$NON-NLS-1$
	public static final String IMG_OBJS_BP_ENABLED_9 = "IMG_OBJS_BP_ENABLED_9";			//$NON-NLS-1$
	public static final String IMG_OBJS_BP_DISABLED_9 = "IMG_OBJS_BP_DISABLED_9";			//$NON-NLS-1$
	public static final String IMG_OBJS_BP_POPPED_9 = "IMG_OBJS_BP_POPPED_9";			//$NON-NLS-1$
	public static final String IMG_OBJS_SOURCE_BP_ENABLED_9 = "IMG_OBJS_SOURCE_BP_ENABLED_9";	//$NON-NLS-1$
	public static final String IMG_OBJS_SOURCE_BP_DISABLED_9 = "IMG_OBJS_SOURCE_BP_DISABLED_9";	//$NON-NLS-1$

	/**
	 * Plain names with no WBI_ID prefix, unlike the identifiers near the top of this interface.
	 */
	public static final String WBI_DEBUG_LOG = "WBIDebugLog";					//$NON-NLS-1$
	public static final String WBI_ERROR_OCCURRED = "WBIErrorOccurred";			//$NON-NLS-1$

	/**
	 * The only numeric constant here; as an int it is inlined into callers at compile time, so a
	 * changed value only takes effect where callers are recompiled.
	 */
	public static final int unmanagedModeStackSearchDepth = 5;

	/**
	 * Literal text values rather than identifiers; neither carries the WBI_ID prefix.
	 */
	public static final String cdaDelegateMissingName = "none";	//$NON-NLS-1$

	public static final String drePluginIDUnknown = "unknown container";	//$NON-NLS-1$
}
