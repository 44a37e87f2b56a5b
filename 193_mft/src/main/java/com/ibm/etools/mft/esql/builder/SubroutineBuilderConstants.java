/*
 * Shared string constants for the builders and ESQL code generation. They cover platform URI
 * prefixes, item name prefixes, parameter modifiers, placeholder markers written at development
 * time with their runtime counterparts, tree view labels, and compatibility reason messages.
 * Several constants are built from others, so changing a base constant changes every constant
 * derived from it.
 */
package com.ibm.etools.mft.esql.builder;

/**
 * Constants for subroutine builders
 */

public interface SubroutineBuilderConstants
{
  public static final String copyright =
    "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,"+
    "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; 

  public static final String PLATFORM_PROTOCOL_PREFIX = "platform:";
  /**
   * Composes to platform:/resource; the plugin prefix likewise composes to platform:/plugin.
   */
  public static final String RESOURCE_PROTOCOL_PREFIX = PLATFORM_PROTOCOL_PREFIX + "/resource";
  public static final String PLUGIN_PROTOCOL_PREFIX   = PLATFORM_PROTOCOL_PREFIX + "/plugin";
  public static final String PROTOCOL_MODULE_DELIMITER   = "#";

  public static final String MSG_INPUT_ITEM_PREFIX  = "s_";
  public static final String MSG_OUTPUT_ITEM_PREFIX = "t_";
  public static final String RDB_CODEGEN_PREFIX     = "Database.";
  /**
   * The leading space lets this be appended directly after a name.
   */
  public static final String REFERENCE_TYPE         = " REFERENCE";
  
  /**
   * The trailing space lets each modifier be placed directly before a parameter name.
   */
  public static final String INOUT_MODIFIER         = "INOUT ";
  public static final String IN_MODIFIER            = "IN ";

  // strings used in warehouse mapping codegen

  public static final String WAREHOUSE_MAPPING_INPUT_ARG      = "MsgRoot";
  public static final String WAREHOUSE_MAPPING_INPUT_VALUE    = "Root";
  /**
   * Composes to BITSTREAM(MsgRoot), applying BITSTREAM to the input argument name above.
   */
  public static final String WAREHOUSE_STORE_MESSAGES_EXPRESSION = "BITSTREAM(" + WAREHOUSE_MAPPING_INPUT_ARG + ")";
  
  public static final String WAREHOUSE_TIMESTAMP_EXPRESSION   = "CURRENT_TIMESTAMP";


  // constants used in code generation
  public static final String CODEGEN_ESQL_MODULE_NAME_PREFIX  = "IBM_WBIMB_";
  /**
   * Starts with --, which begins an ESQL line comment, so generated statements can carry this
   * marker without affecting execution.
   */
  public static final String CODEGEN_STATEMENT_COMMENT_PREFIX = "--$IBM_WBIMB_XMIID=";
  public static final String CODEGEN_ESQL_KEYWORD_TRUE  = "TRUE";
  
  // constants used between development time and generation time  
  public static final String CODEGEN_DEV_RDB_TABLE_ALIAS      = "\"#T\"";
  /**
   * Development-time markers keep their double quotes; CodeGenExpressionHelper.replaceIdsDev2RT
   * turns "#I" into "I#" and "#T" into "T#" in generated text.
   */
  public static final String CODEGEN_DEV_REPEAT_INDEX         = "\"#I\"";
  /**
   * Composes to ["#I"]; the runtime bracketed form below composes to ["I#"].
   */
  public static final String CODEGEN_DEV_REPEAT_INDEX_WITH_BRACKET = "[" + CODEGEN_DEV_REPEAT_INDEX + "]";
  public static final String CODEGEN_RT_RDB_TABLE_ALIAS       = "\"T#\"";
  public static final String CODEGEN_RT_REPEAT_INDEX          = "\"I#\"";
  public static final String CODEGEN_RT_REPEAT_INDEX_WITH_BRACKET  = "[" + CODEGEN_RT_REPEAT_INDEX + "]";
  
  /**
   * The cardinality marker opens with a quote followed by C# and closes with a quote, so text
   * placed between prefix and suffix stays inside one quoted name; the bracketed forms add [
   * before and ] after.
   */
  public static final String CODEGEN_RT_CARDINALITY_PREFIX    = "\"C#";
  public static final String CODEGEN_RT_CARDINALITY_SUFFIX    = "\"";
  public static final String CODEGEN_RT_CARDINALITY_PREFIX_WITH_BRACKET    = "[" + CODEGEN_RT_CARDINALITY_PREFIX;
  public static final String CODEGEN_RT_CARDINALITY_SUFFIX_WITH_BRACKET    = CODEGEN_RT_CARDINALITY_SUFFIX + "]";
  
  /**
   * The reference and first-child markers follow the same pattern of a quoted prefix and a closing
   * quote suffix.
   */
  public static final String CODEGEN_RT_REFERENCE_PREFIX      = "\"R#";
  public static final String CODEGEN_RT_REFERENCE_SUFFIX      = "\"";
    
  public static final String CODEGEN_RT_FIRST_CHILD_PREFIX    = "\"CHILD1#";
  public static final String CODEGEN_RT_FIRST_CHILD_SUFFIX    = "\"";
  
  // constants used in tree view model
  public static final String TREE_NODE_INDEX_REPEAT_FOR_ALL   = "[All]";
  /**
   * Both tree labels are bracketed so they read like an index placed after a node name.
   */
  public static final String TREE_NODE_INDEX_REPEATABLE       = "[]";
  
  // ESQL compatibility reasons
  public static final String EsqlCompatibilityReasonPREFERENCE = "Version 5.0 compatibility is selected in ESQL preferences.";
  /**
   * Companion to the preference reason above; this text states that compatibility comes from the
   * features in use rather than from a preference setting.
   */
  public static final String EsqlCompatibilityReasonFEATURE = "Version 5.0 ESQL features are used.";
  
}
