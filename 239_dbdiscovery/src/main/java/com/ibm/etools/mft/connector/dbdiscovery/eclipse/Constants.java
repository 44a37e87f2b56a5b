package com.ibm.etools.mft.connector.dbdiscovery.eclipse;

/**
 * Shared string constants for the DB discovery plug-in; several must match ids in other files and
 * are not free to rename.
 */
public class Constants {

	
	// Copyright sub-statement
	public static final String copyright = "Licensed Materials - Property of Acme (C) Copyright Acme Corp. 2013  All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	
	/**
	 * Qualified name of the DB connector, given as namespace, a colon, then the local name.
	 */
	public static final String DB_CONNECTOR_QNAME = "com/ibm/mft/connector/dbConnector:DBConnector"; //$NON-NLS-1$

	/**
	 * Defaults used when the user gives no service name, group name or operation type; the default
	 * type equals OPERATION_TYPE_SELECT.
	 */
	public static final String DEFAULT_DB_SERVICE_NAME = "DatabaseService";
	public static final String DEFAULT_GROUP_NAME = "_OPS_GROUP";
	public static final String DEFAULT_OPERATION_TYPE = "SELECT";
	
	public static final String EMPTY_STRING = ""; //$NON-NLS-1$
	
	public static final String DOT = "."; //$NON-NLS-1$

	public static final String FORWARD_SLASH = "/"; //$NON-NLS-1$
	
	/**
	 * Appended to an operation name to name its output, so "getRows" gives "getRowsResponse".
	 */
	public static final String OPERATION_OUTPUT_SUFFIX = "Response"; //$NON-NLS-1$

	
	/**
	 * Separator character/value to use when unique id's are generated, based on 2 or more string parts
	 */
	public static final String ID_SEPARATOR = "\u021c\u021d\u021d\u021c"; //$NON-NLS-1$

	
	/** 
	 * Constant for operation type: INSERT
	 */
	public static final String OPERATION_TYPE_INSERT = "INSERT";

	/**
	 * Constant for operation type: SELECT
	 */
	public static final String OPERATION_TYPE_SELECT = "SELECT";

	/**
	 * Constant for operation type: DELETE
	 */
	public static final String OPERATION_TYPE_DELETE = "DELETE";

	/**
	 * Constant for operation type: UPDATE
	 */
	public static final String OPERATION_TYPE_UPDATE = "UPDATE";

	/**
	 * List of all operation types supported by the DB connector
	 */
	public static final String[] OPERATION_TYPES = new String[] {
		OPERATION_TYPE_INSERT,
		OPERATION_TYPE_SELECT,
		OPERATION_TYPE_UPDATE,
		OPERATION_TYPE_DELETE
	};
	
	
	/**
	 * DB meta file extension
	 */
	public static final String DBM_FILE_EXTENSION = "dbm"; //$NON-NLS-1$

	/**
	 * URL prefix constant for 'file'
	 */
	public static final String URL_PREFIX_FILE = "file"; //$NON-NLS-1$

	/**
	 * URL prefix constant for 'platform'
	 */
	public static final String URL_PREFIX_PLATFORM = "platform"; //$NON-NLS-1$

	/**
	 * URL prefix constant for 'resource' (which can be found in an eclipse workspace URL)
	 */
	public static final String URL_PREFIX_RESOURCE = "resource"; //$NON-NLS-1$

	/**
	 * URL prefix constant for 'platform:/resource'
	 */
	public static final String URL_PREFIX_PLATFORM_RESOURCE = URL_PREFIX_PLATFORM + ":" + FORWARD_SLASH + URL_PREFIX_RESOURCE; //$NON-NLS-1$

	/**
	 * URL prefix constant for 'http://'
	 */
	public static final String HTTP_PREFIX = "http://"; //$NON-NLS-1$

	
	/** 
	 * Icon paths
	 */
	public static final String ICON_ADD_ENABLED = "icons/elcl16/add.gif"; //$NON-NLS-1$
	/**
	 * All icon paths are relative to the plug-in root and are meant for Activator.getImage, which
	 * caches one image per path.
	 */
	public static final String ICON_DELETE_ENABLED = "icons/elcl16/delete_edit.gif"; //$NON-NLS-1$
	public static final String ICON_PORT_TYPE = "icons/obj16/porttype_obj.gif"; //$NON-NLS-1$
	public static final String ICON_TABLE = "icons/obj16/dataTables_obj.gif"; //$NON-NLS-1$
	public static final String ICON_COLUMN = "icons/obj16/RDBColumn.gif"; //$NON-NLS-1$
	public static final String ICON_COLUMN_PK = "icons/obj16/PK_RDBColumn.gif"; //$NON-NLS-1$
	public static final String ICON_INFORMATION = "icons/obj16/info_obj.gif"; //$NON-NLS-1$
	public static final String ICON_NEW_DATABASE_SERVICE_WIZBAN = "icons/wizban/DatabaseServices_Wiz.gif"; //$NON-NLS-1$
	/**
	 * One icon per operation type in OPERATION_TYPES; ICON_OPERATION_UNKNOWN covers any other type
	 * string.
	 */
	public static final String ICON_OPERATION_INSERT = "icons/obj16/dbServiceInsert_16.gif"; //$NON-NLS-1$
	public static final String ICON_OPERATION_SELECT = "icons/obj16/dbServiceSelect_16.gif"; //$NON-NLS-1$
	public static final String ICON_OPERATION_DELETE = "icons/obj16/dbServiceDelete_16.gif"; //$NON-NLS-1$
	public static final String ICON_OPERATION_UPDATE = "icons/obj16/dbServiceUpdate_16.gif"; //$NON-NLS-1$
	public static final String ICON_OPERATION_UNKNOWN = "icons/obj16/dbService_16.gif"; //$NON-NLS-1$

	
	//
	// Constants for parameter IDs used in discovery.
	// These should match the IDs in the db_connector_discovery_definition.xml
	//
	public static final String PARAMETER_ID_DBM_FILE = "dbmFile";
	/**
	 * Must equal the parameter id in db_connector_discovery_definition.xml, or the discovery
	 * lookup will not find this parameter.
	 */
	public static final String PARAMETER_ID_OPERATION_CONFIGURATION = "operationConfig";

	
	/**
	 * The object type (AdapterObjectType.type attribute) for the "database" object type
	 */
	public static final String OBJECT_TYPE_DATABASE = "DBType"; //$NON-NLS-1$
	
	/**
	 * The object type (AdapterObjectType.type attribute) for the "schema" object type
	 */
	public static final String OBJECT_TYPE_SCHEMA = "DBSchemaType"; //$NON-NLS-1$

	/**
	 * The object type (AdapterObjectType.type attribute) for the "table" object type
	 */
	public static final String OBJECT_TYPE_TABLE = "DBTableType"; //$NON-NLS-1$

	
	/** 
	 * DB2 vendor string
	 */
	public static final String DB2_VENDOR_STRING = "DB2"; //$NON-NLS-1$

	
	/**
	 * Address string, when using the "odbc" protocol. Pass into MessageFormat when using;
	 * {0} is replaced with the database.
	 */
	public static final String PORT_TYPE_ADDRESS =
			"db:address location=\"odbc:dns:{0}\""; //$NON-NLS-1$

	
}
