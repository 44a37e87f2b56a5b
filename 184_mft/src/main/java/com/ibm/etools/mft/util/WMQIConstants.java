package com.ibm.etools.mft.util;

/**
 * Define
 * commonly used constants and properties for the product. 
 * 
 */
public interface WMQIConstants {

	final static String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

	/**
	 * the nature id of the modelling project
	 */	
	public static final String FLOW_NATURE = "com.ibm.etools.mft.flow.messageflownature"; //$NON-NLS-1$ 

	/**
	 * Project nature id used for mediation projects; its prefix differs from the flow natures
	 * above, so it cannot be matched by a shared prefix.
	 */
	public static final String MEDIATION_NATURE = "com.ibm.etools.cmb.javabuilder.cmbnature"; //$NON-NLS-1$
	
	/** mediation flow extension without dot */
	public static final String MEDIATION_FLOW_EXTENSION_NO_DOT = "cmb";			 //$NON-NLS-1$

	/** mediation flow extension */
	public static final String MEDIATION_FLOW_EXTENSION =  "." + MEDIATION_FLOW_EXTENSION_NO_DOT;  //$NON-NLS-1$
	
	/**
	 * the nature id of a msgnode project
	 */
	public static final String MESSAGE_NODE_NATURE_ID = "com.ibm.etools.mft.node.messageNodeNature"; //$NON-NLS-1$
	
	/**
	 * MessageSet project nature id
	 */
	public static final String MSET_NATURE_ID =
		"com.ibm.etools.msg.validation.msetnature"; //$NON-NLS-1$

	/**
	 * ID of the flow resource navigator
	 */

	public static final String WMQI_FLOW_NAVIGATOR = "com.ibm.etools.mft.navigator.resource"; //$NON-NLS-1$

	/* -----------------file types ----------------------*/
	public static final String MESSAGE_NODE_EXTENSION_NO_DOT = "msgnode"; //$NON-NLS-1$		
	/**
	 * Derived from the no-dot form so the two spellings cannot drift apart; for example "msgnode"
	 * gives ".msgnode". Compare against a file name suffix with this form and against an extension
	 * string with the no-dot form.
	 */
	public static final String MESSAGE_NODE_EXTENSION = "."+MESSAGE_NODE_EXTENSION_NO_DOT; //$NON-NLS-1$

	/**
	 * Message flow source file extension, kept separate from the compiled form "cmf" declared
	 * below.
	 */
	public static final String MESSAGE_FLOW_EXTENSION_NO_DOT = "msgflow"; //$NON-NLS-1$
	public static final String MESSAGE_FLOW_EXTENSION =  "."+MESSAGE_FLOW_EXTENSION_NO_DOT; //$NON-NLS-1$

	public static final String XSL_NODE_EXTENSION_NO_DOT = "xsl"; //$NON-NLS-1$
	public static final String XSL_NODE_EXTENSION =  "."+XSL_NODE_EXTENSION_NO_DOT; //$NON-NLS-1$


	public static final String PROPERTIES_EXTENSION_NO_DOT = "properties"; //$NON-NLS-1$
	public static final String PROPERTIES_EXTENSION = "."+PROPERTIES_EXTENSION_NO_DOT; //$NON-NLS-1$

	public static final String MESSAGE_FLOW_SQL_EXTENSION_NO_DOT = "esql"; //$NON-NLS-1$
	public static final String MESSAGE_FLOW_SQL_EXTENSION = "."+MESSAGE_FLOW_SQL_EXTENSION_NO_DOT; //$NON-NLS-1$

	public static final String MESSAGE_FLOW_MAPPING_EXTENSION_NO_DOT = "mfmap"; //$NON-NLS-1$
	public static final String MESSAGE_FLOW_MAPPING_EXTENSION =  "."+MESSAGE_FLOW_MAPPING_EXTENSION_NO_DOT; //$NON-NLS-1$
	/**
	 * Two mapping extensions exist, "mfmap" and "msgmap"; code that recognizes mapping files must
	 * check both.
	 */
	public static final String MESSAGE_FLOW_MSGMAP_EXTENSION_NO_DOT = "msgmap"; //$NON-NLS-1$							  
	public static final String MESSAGE_FLOW_MSGMAP_EXTENSION =  "."+ MESSAGE_FLOW_MSGMAP_EXTENSION_NO_DOT; //$NON-NLS-1$
	public static final String RDB_SCHEMA_EXTENSION_NO_DOT = "tblxmi"; //$NON-NLS-1$
	public static final String RDB_SCHEMA_EXTENSION =  "."+ RDB_SCHEMA_EXTENSION_NO_DOT; //$NON-NLS-1$

	/**
	 * The no-dot and dotted names differ here (MESSAGE versus MSG), so search for both when
	 * renaming.
	 */
	public static final String COMPILED_MESSAGE_FLOW_EXTENSION_NO_DOT = "cmf"; //$NON-NLS-1$
	public static final String COMPILED_MSG_FLOW_EXTENSION = "."+COMPILED_MESSAGE_FLOW_EXTENSION_NO_DOT; //$NON-NLS-1$					

	/**
	 * Broker archive extension; as with the others, the dotted form is ".bar".
	 */
	public static final String	BAR_FILE_EXTENSION_NO_DOT	= "bar";	//$NON-NLS-1$
	public static final String	BAR_FILE_EXTENSION			= "."+BAR_FILE_EXTENSION_NO_DOT; //$NON-NLS-1$	
	
	/**Edition id for the Event Broker*/
	public static final int EDITION_EVENT_BROKER = 1;
	/**Edition id for the Message Broker*/
	public static final int EDITION_MESSAGE_BROKER = 2;	
}
