package com.ibm.etools.webservice.rt.dad;

/**
 * IBM DAD constant identifiers.
 *
 */
public class DAD {
	/**
	 * The DAD element.
	 */
	public static final String E_DAD = "DAD";
	/**
	 * The XCOLLECTION element.
	 */
	public static final String E_XCOLLECTION = "Xcollection";
	/**
	 * The DOCTYPE element.
	 */
	public static final String E_DOCTYPE = "doctype";
	/**
	 * The PROLOG element.
	 */
	public static final String E_PROLOG = "prolog";
	/**
	 * The DTDID element.
	 */
	public static final String E_DTDID = "dtdid";
	/**
	 * The ELEMENT_NODE element.
	 */
	public static final String E_ELEMENT_NODE = "element_node";
	/**
	 * The COMMENT_NODE element.
	 */
	public static final String E_COMMENT_NODE = "comment_node";
	/**
	 * The TEXT_NODE element.
	 */
	public static final String E_TEXT_NODE = "text_node";
	/**
	 * The PROCESS_INSTRUCTION_NODE element.
	 */
	public static final String E_PROCESS_INSTRUCTION_NODE =
		"process_instruction_node";
	/**
	 * The ATTRIBUTE_NODE element.
	 */
	public static final String E_ATTRIBUTE_NODE = "attribute_node";
	/**
	 * The RDB_NODE element.
	 */
	public static final String E_RDB_NODE = "RDB_node";
	/**
	 * The NAMESPACE_NODE element.
	 */
	public static final String E_NAMESPACE_NODE = "namespace_node";
	/**
	 * The ROOT_NODE element.
	 */
	public static final String E_ROOT_NODE = "root_node";
	/**
	 * The XCOLUMN element.
	 */
	public static final String E_XCOLUMN = "Xcolumn";
	/**
	 * The COLUMN element.
	 */
	public static final String E_COLUMN = "column";
	/**
	 * The TABLE element.
	 */
	public static final String E_TABLE = "table";
	/**
	 * The CONDITION element.
	 */
	public static final String E_CONDITION = "condition";
	/**
	 * The VALIDATION element.
	 */
	public static final String E_VALIDATION = "validation";
	/**
	 * The SQL_STMT element.
	 */
	public static final String E_SQL_STMT = "SQL_stmt";
}
