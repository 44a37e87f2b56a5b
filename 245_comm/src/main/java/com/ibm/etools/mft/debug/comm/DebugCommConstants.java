/*
 * Shared names for debug communication: an id, launch and target attribute keys, the j9 name and a
 * warning code, and the non-WID and Message Broker debugger flags.
 */
package com.ibm.etools.mft.debug.comm;

public class DebugCommConstants {
	private static final String copyright = "Licensed Material - Property of Examplesoft "
			+ " 5724-I66 (C) Copyright Examplesoft Ltd 2005, 2011 - All Rights Reserved."
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";
	
	public static final String DEBUG_COMM_ID				= "com.ibm.etools.mft.debug.comm.id";
	
	/**
	 * Unlike its neighbours, this field is not final and can be reassigned at run time.
	 */
	public static String ATTR_JDI_COMM									= "com.ibm.etools.mft.debug.comm.jdi.indicator";
	public static final String ENGINEID							= "com.ibm.etools.mft.debug.comm.EngineID";

	public static final String	J9NAME							= "j9";

	public static final int J9WARN								= 3002;

	public static final String ATTR_NON_WID_DEBUGGER_FLAG			= "com.ibm.wbit.debug.comm.NonWIDDebuggerFlag";
	public static final String ATTR_MB_DEBUGGER						= "Message Broker Debugger";
}
