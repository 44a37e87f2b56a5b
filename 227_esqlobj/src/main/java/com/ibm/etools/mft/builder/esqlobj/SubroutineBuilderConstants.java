/*
 * Holds string constants shared by the ESQL subroutine builder: URI protocol prefixes, message
 * item prefixes, keyword and parameter-modifier fragments for generated ESQL, quoted placeholder
 * names in two sets (one under the devolved mode heading, one under run time mode), tree node
 * index markers and ESQL compatibility reason texts. Several constants are built by joining
 * others, so changing a base value also changes the constants derived from it.
 */
package com.ibm.etools.mft.builder.esqlobj;

public interface SubroutineBuilderConstants {
	
	static final String PLATFORM_PROTOCOL_PREFIX =  "platform:"; //$NON-NLS-1$
	
	static final String RESOURCE_PROTOCOL_PREFIX = "platform:/resource"; //$NON-NLS-1$
	/**
	 * Both this and RESOURCE_PROTOCOL_PREFIX begin with PLATFORM_PROTOCOL_PREFIX, so any string
	 * starting with either of them also starts with "platform:".
	 */
	static final String PLUGIN_PROTOCOL_PREFIX = "platform:/plugin"; //$NON-NLS-1$
														
	static final String PROTOCOL_MODULE_DELIMITER = "#"; //$NON-NLS-1$
	
	static final String MSG_INPUT_ITEM_PREFIX = "s_";  //$NON-NLS-1$
	static final String MSG_OUTPUT_ITEM_PREFIX = "t_";  //$NON-NLS-1$
	
	static final String RDB_CODEGEN_PREFIX = "Database."; //$NON-NLS-1$
	
	/**
	 * The leading space here and the trailing spaces on the modifiers let the fragments be joined
	 * directly, e.g. INOUT_MODIFIER + "x" + REFERENCE_TYPE gives "INOUT x REFERENCE".
	 */
	static final String REFERENCE_TYPE = " REFERENCE"; //$NON-NLS-1$
	static final String INOUT_MODIFIER = "INOUT "; //$NON-NLS-1$
	static final String IN_MODIFIER = "IN "; //$NON-NLS-1$
	
	static final String WAREHOUSE_MAPPING_INPUT_ARG = "MsgRoot"; //$NON-NLS-1$
	static final String WAREHOUSE_MAPPING_INPUT_VALUE = "Root"; //$NON-NLS-1$
	/**
	 * Evaluates to BITSTREAM(MsgRoot), taking the argument name from WAREHOUSE_MAPPING_INPUT_ARG.
	 */
	static final String WAREHOUSE_STORE_MESSAGES_EXPRESSION = "BITSTREAM(" + WAREHOUSE_MAPPING_INPUT_ARG + ")"; //$NON-NLS-1$  //$NON-NLS-2$
	static final String WAREHOUSE_TIMESTAMP_EXPRESSION = "CURRENT_TIMESTAMP"; //$NON-NLS-1$
	
	/* Generated ESQL Constants */
	static final String CODEGEN_ESQL_MODULE_NAME_PREFIX = "IBM_WBIMB_"; //$NON-NLS-1$
	
	static final String CODEGEN_STATEMENT_COMMENT_PREFIX = "--$IBM_WBIMB_XMIID=" ; //$NON-NLS-1$
	
	static final String CODEGEN_ESQL_KEYWORD_TRUE = "TRUE"; //$NON-NLS-1$
	
	/* Constants for devolved mode */
	static final String CODEGEN_DEV_RDB_TABLE_ALIAS = "\"#T\""; //$NON-NLS-1$
	static final String CODEGEN_DEV_REPEAT_INDEX = "\"#I\"";  //$NON-NLS-1$
	/**
	 * The double quotes are part of the value, so this evaluates to ["#I"].
	 */
	static final String CODEGEN_DEV_REPEAT_INDEX_WITH_BRACKET = "[" + CODEGEN_DEV_REPEAT_INDEX + "]";  //$NON-NLS-1$  //$NON-NLS-2$
	
	
	/* Constants for run time mode */
	static final String CODEGEN_RT_RDB_TABLE_ALIAS = "\"T#\"";  //$NON-NLS-1$
	
	static final String CODEGEN_RT_REPEAT_INDEX = "\"I#\""; //$NON-NLS-1$
	static final String CODEGEN_RT_REPEAT_INDEX_WITH_BRACKET = "[" + CODEGEN_RT_REPEAT_INDEX + "]";   //$NON-NLS-1$  //$NON-NLS-2$

	static final String CODEGEN_RT_CARDINALITY_PREFIX = "\"C#"; //$NON-NLS-1$  
	static final String CODEGEN_RT_CARDINALITY_SUFFIX = "\""; //$NON-NLS-1$ 
	/**
	 * The name is left open for the caller to supply, e.g. this prefix, then "x", then
	 * CODEGEN_RT_CARDINALITY_SUFFIX_WITH_BRACKET gives ["C#x"].
	 */
	static final String CODEGEN_RT_CARDINALITY_PREFIX_WITH_BRACKET = "[" + CODEGEN_RT_CARDINALITY_PREFIX; //$NON-NLS-1$ 
	static final String CODEGEN_RT_CARDINALITY_SUFFIX_WITH_BRACKET = CODEGEN_RT_CARDINALITY_SUFFIX + "]"; //$NON-NLS-1$ 
	
	/**
	 * Used like the cardinality pair: prefix + "x" + suffix gives R#x inside double quotes.
	 */
	static final String CODEGEN_RT_REFERENCE_PREFIX = "\"R#"; //$NON-NLS-1$ 
	static final String CODEGEN_RT_REFERENCE_SUFFIX = "\""; //$NON-NLS-1$ 
	
	static final String CODEGEN_RT_FIRST_CHILD_PREFIX = "\"CHILD1#"; //$NON-NLS-1$ 
	static final String CODEGEN_RT_FIRST_CHILD_SUFFIX = "\""; //$NON-NLS-1$ 
	
	static final String TREE_NODE_INDEX_REPEAT_FOR_ALL = "[All]"; //$NON-NLS-1$
	static final String TREE_NODE_INDEX_REPEATABLE = "[]"; //$NON-NLS-1$
	
	static final String EsqlCompatibilityReasonPREFERENCE=  "Version 5.0 compatibility is selected in ESQL preferences."; //$NON-NLS-1$
	static final String EsqlCompatibilityReasonFEATURE =  "Version 5.0 ESQL features are used."; //$NON-NLS-1$
	
	static final String CREATE_SCHEMA = "CREATE SCHEMA"; //$NON-NLS-1$
	
	static final String copyright =  "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
}
