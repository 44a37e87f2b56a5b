/*
 * Holds shared constants: identifiers for project natures and a navigator view, file extensions,
 * and two edition codes. Every field is implicitly public, static and final, so the interface
 * carries no state. Each extension appears twice, bare and with a leading dot added by
 * concatenation.
 */
package com.ibm.etools.mft.util;

public interface WMQIConstants {

	
	/**
	 * Although it has no modifiers, this field is public, static and final like every interface
	 * field, so implementers inherit it.
	 */
	static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Inc. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
	//"project natures"
	public static final String	FLOW_NATURE		= "com.ibm.etools.mft.flow.messageflownature"; //$NON-NLS-1$
	public static final String	MEDIATION_NATURE		= "com.ibm.etools.cmb.javabuilder.cmbnature"; //$NON-NLS-1$
	


	public static final String MEDIATION_FLOW_EXTENSION_NO_DOT = "cmb"; //$NON-NLS-1$
	/**
	 * Joining two compile-time constants gives a compile-time constant, here ".cmb". Compilers
	 * inline such values into callers, so changing one means recompiling the code that uses it.
	 */
	public static final String MEDIATION_FLOW_EXTENSION = "." + MEDIATION_FLOW_EXTENSION_NO_DOT; //$NON-NLS-1$

	
	public static final String	MESSAGE_NODE_NATURE_ID						= "com.ibm.etools.mft.node.messageNodeNature"; //$NON-NLS-1$
	
	public static final String MSET_NATURE_ID = "com.ibm.etools.msg.validation.msetnature";     //$NON-NLS-1$
	public static final String WMQI_FLOW_NAVIGATOR = "com.ibm.etools.mft.navigator.resource"; //$NON-NLS-1$
	
	public static final String	MESSAGE_NODE_EXTENSION_NO_DOT = "msgnode"; //$NON-NLS-1$
	public static final String	MESSAGE_NODE_EXTENSION		= "." + MESSAGE_NODE_EXTENSION_NO_DOT; //$NON-NLS-1$
	
	public static final String MESSAGE_FLOW_EXTENSION_NO_DOT = "msgflow"; //$NON-NLS-1$
	public static final String MESSAGE_FLOW_EXTENSION = "." + MESSAGE_FLOW_EXTENSION_NO_DOT; //$NON-NLS-1$
	
	public static final String XSL_NODE_EXTENSION_NO_DOT = "xsl"; //$NON-NLS-1$
	public static final String XSL_NODE_EXTENSION= "." + XSL_NODE_EXTENSION_NO_DOT; //$NON-NLS-1$
	
	public static final String PROPERTIES_EXTENSION_NO_DOT = "properties"; //$NON-NLS-1$
	public static final String PROPERTIES_EXTENSION = "." + PROPERTIES_EXTENSION_NO_DOT; //$NON-NLS-1$

	public static final String	MESSAGE_FLOW_SQL_EXTENSION_NO_DOT		= "esql"; //$NON-NLS-1$
	
	public static final String	MESSAGE_FLOW_SQL_EXTENSION	= "." + MESSAGE_FLOW_SQL_EXTENSION_NO_DOT; //$NON-NLS-1$
	
	public static final String MESSAGE_FLOW_MAPPING_EXTENSION_NO_DOT = "mfmap"; //$NON-NLS-1$
	
	public static final String MESSAGE_FLOW_MAPPING_EXTENSION = "." + MESSAGE_FLOW_MAPPING_EXTENSION_NO_DOT; //$NON-NLS-1$
	
	public static final String MESSAGE_FLOW_MSGMAP_EXTENSION_NO_DOT = "msgmap";
	public static final String MESSAGE_FLOW_MSGMAP_EXTENSION = "." + MESSAGE_FLOW_MSGMAP_EXTENSION_NO_DOT; //$NON-NLS-1$
		
	public static final String RDB_SCHEMA_EXTENSION_NO_DOT = "tblxmi";
	public static final String RDB_SCHEMA_EXTENSION = "." + RDB_SCHEMA_EXTENSION_NO_DOT; //$NON-NLS-1$
	
	public static final String COMPILED_MESSAGE_FLOW_EXTENSION_NO_DOT	= "cmf";
	/**
	 * The dotted name here is COMPILED_MSG_FLOW_EXTENSION, which does not match the wording of its
	 * bare partner.
	 */
	public static final String COMPILED_MSG_FLOW_EXTENSION	= "." +	COMPILED_MESSAGE_FLOW_EXTENSION_NO_DOT; //$NON-NLS-1$

	public static final String BAR_FILE_EXTENSION_NO_DOT	= "bar"; //$NON-NLS-1$
	public static final String BAR_FILE_EXTENSION	= "." +	BAR_FILE_EXTENSION_NO_DOT;   //$NON-NLS-1$

	/**
	 * The edition codes are distinct plain ints, 1 and 2, so they can be compared with ==.
	 */
	public static final int EDITION_EVENT_BROKER = 1;
	public static final int EDITION_MESSAGE_BROKER = 2;

}
