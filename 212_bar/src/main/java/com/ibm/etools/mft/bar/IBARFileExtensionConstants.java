/*
 * File-extension strings and project nature IDs for the resource types a broker archive deals
 * with. Most extensions come in pairs, one bare and one with a leading dot. The bare form compares
 * directly with an Eclipse resource's file extension, and the dotted form compares with a
 * file-name suffix, so neither comparison needs string building. BARConstants extends this
 * interface, and BARPlugin reads the bare forms when deciding what is deployable.
 */
package com.ibm.etools.mft.bar;

/**
 * The interface defines constants used for file extensions and project natures.
 */
public interface IBARFileExtensionConstants {
	public final static String 		copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	/**
	 * Separator for joining a name and a bare extension. For example, name + STR_dot +
	 * COMPILED_MSG_FLOW_EXTENSION gives name.cmf.
	 */
	public final static String      STR_dot = "."; //$NON-NLS-1$
	
	//Nature Ids
	public final static String 		FLOW_NATURE_ID = "com.ibm.etools.mft.flow.messageflownature"; //$NON-NLS-1$
	public final static String 		MSG_SET_NATURE_ID = "com.ibm.etools.msg.validation.msetnature"; //$NON-NLS-1$
	
	//Message Flow Extensions
	public final static String 		COMPILED_MSG_FLOW_EXTENSION = "cmf"; //$NON-NLS-1$
	public final static String 		COMPILED_MSG_FLOW_EXTENSION_WITH_DOT = ".cmf"; //$NON-NLS-1$
	public final static String 		MESSAGE_NODE_EXTENSION_NO_DOT = "msgnode"; //$NON-NLS-1$
	public final static String 		MESSAGE_NODE_EXTENSION = ".msgnode"; //$NON-NLS-1$ 
	public final static String 		MESSAGE_FLOW_EXTENSION_NO_DOT = "msgflow"; //$NON-NLS-1$
	public final static String 		MESSAGE_FLOW_EXTENSION = ".msgflow"; //$NON-NLS-1$
	public final static String 		XSL_NODE_EXTENSION_NO_DOT = "xsl"; //$NON-NLS-1$
	public final static String 		XSL_NODE_EXTENSION = ".xsl"; //$NON-NLS-1$
	public final static String 		XML_NODE_EXTENSION_NO_DOT = "xML"; //$NON-NLS-1$
	public final static String 		XML_NODE_EXTENSION = ".xML"; //$NON-NLS-1$
	public final static String 		XSLT_NODE_EXTENSION_NO_DOT = "xslt"; //$NON-NLS-1$
	public final static String 		XSLT_NODE_EXTENSION = ".xslt"; //$NON-NLS-1$
	public final static String 		MESSAGE_FLOW_SQL_EXTENSION_NO_DOT = "esql"; //$NON-NLS-1$
	public final static String 		MESSAGE_FLOW_SQL_EXTENSION = ".esql"; //$NON-NLS-1$
	public final static String 		MESSAGE_FLOW_MAPPING_EXTENSION_NO_DOT = "mfmap"; //$NON-NLS-1$
	public final static String 		MESSAGE_FLOW_MAPPING_EXTENSION = ".mfmap"; //$NON-NLS-1$
	public final static String 		MESSAGE_FLOW_MSGMAP_EXTENSION_NO_DOT = "msgmap"; //$NON-NLS-1$
	public final static String 		MESSAGE_FLOW_MSGMAP_EXTENSION = ".msgmap"; //$NON-NLS-1$
	/**
	 * Relational schema files. tblxmi is not among the suffixes BARPlugin.isDeployableExtension
	 * accepts.
	 */
	public final static String 		RDB_SCHEMA_EXTENSION_NO_DOT = "tblxmi"; //$NON-NLS-1$
	public final static String 		RDB_SCHEMA_EXTENSION = ".tblxmi"; //$NON-NLS-1$
	
	//Message Set Extensions
	public final static String 		MESSAGE_SET_EXTENSION_NO_DOT = "mset"; //$NON-NLS-1$
	public final static String 		MESSAGE_SET_EXTENSION = ".msgflow"; //$NON-NLS-1$
	/**
	 * dictionary has no dotted counterpart here. BARPlugin matches it only as a suffix.
	 */
	public final static String 		DICTIONARY_EXTENSION_NO_DOT = "dictionary"; //$NON-NLS-1$
	public final static String 		MESSAGE_SET_FILE = "messageSet.mset"; //$NON-NLS-1$
	/**
	 * These xsl, xslt and xml values form a single group in BARPlugin: any one of them maps to all
	 * three workspace extensions.
	 */
	public final static String 		XSL_EXTENSION_NO_DOT = "xsl"; //$NON-NLS-1$
	public final static String 		XSL_EXTENSION = ".xsl"; //$NON-NLS-1$
	public final static String 		XSLT_EXTENSION_NO_DOT = "xslt"; //$NON-NLS-1$
	public final static String 		XSLT_EXTENSION = ".xslt"; //$NON-NLS-1$
	public final static String 		XML_EXTENSION_NO_DOT = "xml"; //$NON-NLS-1$
	public final static String 		XML_EXTENSION = ".xml"; //$NON-NLS-1$
	
	//Java, jar
    public final static String      JAR_EXT_NO_DOT = "jar"; //$NON-NLS-1$
    public final static String      JAR_EXTENSION = ".jar"; //$NON-NLS-1$

}
