package com.ibm.etools.logging.adapter.cei.datastore.impl;

import com.ibm.etools.logging.adapter.cei.events.datastore.DataStoreException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;

/**
 * This interface defines constants and methods that are common 
 * to and used by all DataStore-based implementations of IWASEventSource
 * that can access all event data stored in its repository.
 * Methods declared by this interface allow IWASEventSource 
 * implementations to be written without hard-coding assumptions 
 * about
 * <ul>
 * <li>how columns and event attributes are mapped onto each other and</li>
 * <li>all the features supported by the underlying database</li>
 * </ul>
 * 
 */
public interface DatabaseSpecifics {

	/***********************************************************************
	 * Constants for common SQL expressions or expression components.
	 ***********************************************************************/
	/**
	 * The common base event version constant, used to validate the input
	 * CBE version against.
	 */
	public static final String CBE_VERSION = "1.0.1";

	/** A space character. */
	public static final String SPACE = " ";

	/** A single quote character. */
	public static final String QUOTE = "\'";

	/** The SQL "SELECT" clause keyword. */
	public static final String SQL_SELECT = " SELECT ";

	/** The SQL "INSERT" clause keyword. */
	public static final String SQL_INSERT = " INSERT ";

	/** The SQL "DELETE" clause keyword. */
	public static final String SQL_DELETE = " DELETE ";

	/** The SQL "UPDATE" clause keyword. */
	public static final String SQL_UPDATE = " UPDATE ";

	/** The SQL "INTO" clause keyword. */
	public static final String SQL_INTO = " INTO ";

	/** The SQL "IN" clause keyword. */
	public static final String SQL_IN = " IN ";

	/** The SQL "VALUES" clause keyword. */
	public static final String SQL_VALUES = " VALUES ";

	/** The SQL "FROM" clause keyword. */
	public static final String SQL_FROM = " FROM ";

	/** The SQL "WHERE" clause keyword. */
	public static final String SQL_WHERE = " WHERE ";

	/** The SQL "ORDER BY" statement and expression keyword. */
	public static final String SQL_ORDER_BY = " ORDER BY ";

	/** The SQL "ASC" keyword. */
	public static final String SQL_ASCENDING = " ASC ";

	/** The SQL "DESC" keyword. */
	public static final String SQL_DESCENDING = " DESC ";

	/** The SQL "AND" operator keyword. */
	public static final String SQL_AND = " AND ";

	/** The SQL "OR" operator keyword. */
	public static final String SQL_OR = " OR ";

	/** The SQL parameter place-holder. */
	public static final String SQL_PARAMETER = "?";

	/** The SQL "UNION" operator keyword. */
	public static final String SQL_UNION = " UNION ";

	/** The SQL "ALL" keyword. */
	public static final String SQL_ALL = " ALL ";

	/** The SQL "AS" keyword used to assign an alias to a column or table. */
	public static final String SQL_AS = " AS ";

	/** The SQL "COUNT" function call. */
	public static final String SQL_COUNT = " COUNT ";

	/** The SQL "SUM" function call. */
	public static final String SQL_SUM = " SUM ";

	/** The SQL "IS NULL" predicate. */
	public static final String SQL_IS_NULL = " IS NULL ";

	/** The SQL "IS NOT NULL" predicate. */
	public static final String SQL_IS_NOT_NULL = " IS NOT NULL ";

	/** The SQL "SET" keyword used with the UPDATE statement. */
	public static final String SQL_SET = " SET ";

	/** The SQL open parenthesis character. */
	public static final String SQL_OPEN_PAREN = "(";

	/** The SQL close parenthesis character. */
	public static final String SQL_CLOSE_PAREN = ")";

	/** The SQL comma character. */
	public static final String SQL_COMMA = ",";

	/**
	 * The LIKE operator keyword used to introduce a sub-string predicate in a
	 * SQL expression.
	 */
	public static final String SQL_LIKE = " LIKE ";

	/**
	 * The SQL wildcard character used to designate the location of a sub-string
	 * within a string-typed column value.
	 */
	public static final String SQL_PERCENT = "%";

	/** The SQL keyword that returns the length of a sub-string. */
	public static final String SQL_LENGTH = " LENGTH";

	/**
	 * Cloudscape sql Length function Since cloudscape takes for empty string as
	 * 1 by default
	 */
	public static final String SQL_CLOUDSCAPE_LENGTH = " CHARACTER_LENGTH";

	/**
	 * The escape clause for Cloudscape's LIKE syntax.
	 */
	public static final String SQL_LIKE_ESCAPE = " ESCAPE \'\\\'";

	/** The SQL EQUALS operator keyword */
	public static final String SQL_EQUALS = "=";

	/** The SQL list all columns wildcard token. */
	public static final String SQL_ALL_COLUMNS = "*";

	/**
	 * The SQL qualified name separator character, used to connect a table alias
	 * or its name to the name of a column in the fully qualified reference to
	 * the column name.
	 */
	public static final String SQL_QUALIFIED_NAME_SEPARATOR = ".";

	/** The SQL division operator. */
	public static final String SQL_DIVIDE = "/";

	/** The SQL expression not equal operator. */
	public static final String SQL_NOT_EQUAL = "<>";

	/** The SQL "NOT" predicate modifier. */
	public static final String SQL_NOT = " NOT ";

	/** The SQL "NOT EXISTS" predicate. */
	public static final String SQL_NOT_EXISTS = " NOT EXISTS ";

	/** The SQL "EXISTS" predicate modifier. */
	public static final String SQL_EXISTS = " EXISTS ";

	/** The SQL "DISTINCT" keyword. */
	public static final String SQL_DISTINCT = " DISTINCT ";

	/** The SQL "NOT IN" predicate keyword. */
	public static final String SQL_NOT_IN = " NOT IN ";

	/** The SQL string concatenation operator. */
	public static final String SQL_CONCAT = " || ";

	/** The SQL "CEIL" function used to round a floating point value up. */
	public static final String SQL_CEIL = " CEIL";

	/** The SQL "FLOOR" function used to round a floating point value down. */
	public static final String SQL_FLOOR = " FLOOR";

	/** The database function used to round a floating point value. */
	public static final String SQL_ROUND = " ROUND";

	/** The constant zero. */
	public static final String SQL_ZERO = "0";

	/** The constant one. */
	public static final String SQL_ONE = "1";

	/** The SQL "SUBSTR" function name. */
	public static final String SQL_SUBSTR = " SUBSTR";

	/** The SQL "POSSTR" function name. */
	public static final String SQL_POSSTR = " POSSTR";

	/** The addition operator. */
	public static final String SQL_ADD = " + ";

	/** The subtraction operator. */
	public static final String SQL_SUBTRACT = " - ";

	/** The SQL "REPLACE" function name. */
	public static final String SQL_REPLACE = " REPLACE";

	/** The SQL "FOR UPDATE" string */
	public static final String SQL_FORUPDATE = " FOR UPDATE ";

	/**
	 * We add an extra column each in the Event and the EventDataElement tables
	 * "event_count" column that indicates how many event records map onto the
	 * same row inside the repository. The reason for this is that we want
	 * aggregate number of rows represented in the database to map-back to the
	 * number of events captured and stored in the repository.
	 */
	public static final String COUNT_COLUMN = "event_count";

	/**
	 * The alias for the view which represents the union of queries joined to
	 * form the all-encompassing event view.
	 */
	public static final String ALL_EVENTS_TABLE_ALIAS = "all_events";

	/***********************************************************************
	 * Constants used in building query expressions for joins and filters.
	 ***********************************************************************/
	/** The table/view alias for the BaseEvent table. */
	public static final String BASE_EVENT_TABLE_ALIAS_NAME = "event";

	/** The alias for the association relationship event table. */
	public static final String EVENT_RELATION_TABLE_ALIAS_NAME = "evtrel";

	/** The alias for the association engine info table. */
	public static final String ASSOCIATION_ENGINE_TABLE_ALIAS_NAME = "engine";

	/** The alias for the message-token table. */
	public static final String MSG_CAT_TOK_TABLE_ALIAS_NAME = "msg_tok";

	/** The alias for the view showing all event relationships. */
	public static final String EVENT_RELN_VIEW_ALIAS_NAME = "event_reln_view";

	/** The alias for the context table. */
	public static final String CONTEXT_TABLE_ALIAS_NAME = "context";

	/** The alias for the componentId table. */
	public static final String COMPID_TABLE_ALIAS_NAME = "comp_id";

	/** The alias for the properties table used to track global attributes. */
	public static final String PROPERTIES_ALIAS_NAME = "properties";

	/** The table/view alias for the Extended Data Element table */
	public static final String BASE_EXT_DATA_ELMNT_TABLE_ALIAS_NAME = "ext_elmnt";

	/** The alias for the integer extended element table. */
	public static final String EXT_INT_TABLE_ALIAS_NAME = "ext_int";

	/** The alias for the string extended element table. */
	public static final String EXT_STING_TABLE_ALIAS_NAME = "ext_string";

	/** The alias for the datetime extended element table. */
	public static final String EXT_DATETIME_TABLE_ALIAS_NAME = "ext_datetime";

	/** The alias for the float extended element table. */
	public static final String EXT_FLOAT_TABLE_ALIAS_NAME = "ext_float";

	/** The token used to separate XPath location steps. */
	public static final String XPATH_LOCATION_STEP_SEPARATOR = "/";

	/** The attribute reference XPath component token. */
	public static final String XPATH_ATTRIBUTE_REFERENCE = "@";

	/** The predicate XPath component token. */
	public static final String XPATH_OPEN_PREDICATE = "[";

	/** The predicate XPath component token. */
	public static final String XPATH_CLOSE_PREDICATE = "]";

	/** The wildcard XPath component token. */
	public static final String XPATH_WILDCARD = "*";

	/**
	 * The self-context XPath component token. Represents the context of the
	 * current element node.
	 */
	public static final String XPATH_SELF_CONTEXT = ".";

	/** The XPath contains function name used in predicate expressions. */
	public static final String XPATH_CONTAINS_FUNCTION_NAME = "contains";

	/** The XPath starts-with function name */
	public static final String XPATH_STARTS_WITH_FUNCTION_NAME = "starts-with";

	/** A zero-value useful in code making calls to methods. */
	public static final int NO_VALUE = 0;

	/** A constant indicating that the WHERE EXISTS is left out */
	public static final boolean NOT_WHERE_EXIST_TYPE = false;

	/** A constant indicating that the WHERE EXISTS is desired */
	public static final boolean IS_WHERE_EXIST_TYPE = true;

	/***********************************************************************
	 * JDBC data type name constants returned from the retrieved table metadata.
	 ***********************************************************************/
	/** This value is returned by the JDBC driver if a column is nullable. */
	public static final String JDBC_COLUMN_IS_NULLABLE = "YES";

	/**
	 * The type-name assigned by the JDBC driver to columns of type "binary
	 * large object". Note: Oracle is out of compliance with the JDBC standard
	 * by exposing these data types as "BLOB" rather than generating an exposed
	 * value such as "TABLENAME.BLOBCOLUMNNAME" as per the specification.
	 */
	public static final String JDBC_BLOB_DATA_TYPE_NAME = "BLOB";

	/**
	 * The type-name assigned by the JDBC driver to columns of type "character
	 * large object". Note: Oracle is out of compliance with the JDBC standard
	 * by exposing these data types as "CLOB" rather than generating an exposed
	 * value such as "TABLENAME.CLOBCOLUMNNAME" as per the specification.
	 */
	public static final String JDBC_CLOB_DATA_TYPE_NAME = "CLOB";

	/***********************************************************************
	 * Constants used for information that is particular to a specifc database.
	 ***********************************************************************/
	/** The identifier returned for the Cloudscape database product. */
	public static final String RDBMS_CLOUDSCAPE = "DBMS:DB2J";

	/** The identifier returned for the Derby database product. */
	public static final String RDBMS_DERBY = "DERBY";

	/** The identifier returned for the DB2 database product. */
	public static final String RDBMS_DB2 = "DB2";

	/** The identifier returned for the Oracle database product. */
	public static final String RDBMS_ORACLE = "ORACLE";

	/** The product identifier returned for DB2 on z/OS */
	public static final String RDBMS_DB2_ZOS = "DSN";

	/**
	 * The product identifier returned for DB2 Universal, which is the Type 4
	 * IBM DB2 JDBC Universal Driver.
	 */
	public static final String DB2_UNIVERSAL_DRIVER = "Universal";

	/** The product identifier returned for DB2 iSeries */
	public static final String RDBMS_DB2_ISERIES = "AS/400";

	/** The product identifier returned for Microsoft SQL Server. */
	public static final String RDBMS_SQL_SERVER = "SQL SERVER";

	/** The product identifier returned for Informix database product. */
	public static final String RDBMS_INFORMIX = "INFORMIX";

	/** The product identifier returned for Sybase database product. */
	public static final String RDBMS_SYBASE = "ADAPTIVE SERVER ENTERPRISE";

	/** The prefix used for all tables generated by this code. */
	public static final String TABLE_NAME_PREFIX = "cei_t_";

	/** The prefix used for all views generated by this code. */
	public static final String VIEW_NAME_PREFIX = "cei_v_";

	/** The value returned by any read of a binary stream that denotes the end */
	public static final int END_OF_STREAM_MARKER = -1;

	/**
	 * Default number of rows to request per fetch on a statement. It has the same value as
	 * ARRAY_LIST_SIZE but is a separate constant, so changing one does not change the other.
	 */
	public static final int DEFAULT_FETCH_SIZE = 50;

	/** 
	 * The name of the column type that is the uniform JDBC means to expose
	 * opaque database identifiers that are associated with every database row.
	 */
	public static final String ROWID_DATA_TYPE_NAME = "ROWID";

	/** The element-xpath column in the XPath mapping table. */
	public static final String MAPPING_TABLE_XPATH_COLUMN = "element_xpath";

	/** The column-name column in the XPath mapping table. */
	public static final String MAPPING_TABLE_COLNAME_COLUMN = "column_name";

	/** The table-name column in the XPath mapping table. */
	public static final String MAPPING_TABLE_TABLENAME_COLUMN = "table_name";

	/** The cbe_version column in the XPath mapping table. */
	public static final String MAPPING_TABLE_CBEVERSION_COLUMN = "cbe_version";

	/**
	 * A general-use buffer size for new objects that don't know how large they
	 * must be ahead of time.
	 */
	public static final int ARRAY_LIST_SIZE = 50;

	/** The CEI element-tree root element. */
	public static final String COMMON_BASE_EVENT_ELMNT = "CommonBaseEvent";

	/** The self-context for a CBE --> this is used for xpath queries */
	public static final String CBE_CONTEXT = "CommonBaseEvent/"
		+ XPATH_SELF_CONTEXT;

	/** The globalInstanceId attribute. */
	public static final String GLOBAL_INSTANCE_ID_ATTR = "globalInstanceId";

	/** The creationTime attribute. */
	public static final String CREATION_TIME_ATTR = "creationTime";

	/** The version attribute. */
	public static final String VERSION_ATTR = "version";

	/** The extensionName attribute. */
	public static final String EXTENSION_NAME_ATTR = "extensionName";

	/** The localInstanceId attribute. */
	public static final String LOCAL_INSTANCE_ID_ATTR = "localInstanceId";

	/** The severity attribute. */
	public static final String SEVERITY_ATTR = "severity";

	/** The priority attribute. */
	public static final String PRIORITY_ATTR = "priority";

	/** The sequenceNumber attribute. */
	public static final String SEQUENCE_NUMBER_ATTR = "sequenceNumber";

	/** The repeatCount attribute. */
	public static final String REPEAT_COUNT_ATTR = "repeatCount";

	/** The elapsedTime attribute. */
	public static final String ELAPSED_TIME_ATTR = "elapsedTime";

	/** The message text attribute. */
	public static final String MSG_ATTR = "msg";

	/** The msgDataElement string. */
	public static final String MSG_DATA_ELMNT = "msgDataElement";

	/** The msgId element. */
	public static final String MSG_ID_ELMNT = "msgId";

	/** The msgIdType element. */
	public static final String MSG_ID_TYPE_ELMNT = "msgIdType";

	/** The msgCatalogId element. */
	public static final String MSG_CATALOG_ID_ELMNT = "msgCatalogId";

	/** The msgCatalogType element. */
	public static final String MSG_CATALOG_TYPE_ELMNT = "msgCatalogType";

	/** The msgCatalog element. */
	public static final String MSG_CATALOG_ELMNT = "msgCatalog";

	/** The msgLocale attribute. */
	public static final String MSG_LOCALE_ATTR = "msgLocale";

	/** The situation element. */
	public static final String SITUATION_ELMNT = "situation";

	/** The situation categoryName element. */
	public static final String SITUATION_CATEGORY_NAME_ATTR = "categoryName";

	/** The situationType reasoningScope element. */
	public static final String SITUATION_REASONING_SCOPE_ATTR = "reasoningScope";

	/** The situationType element. */
	public static final String SITUATION_TYPE_ELMNT = "situationType";

	/** The situationType successDisposition attribute. */
	public static final String SITUATION_SUCCESS_DISPOSITON_ATTR = "successDisposition";

	/** The situationType situationQualifier attribute. */
	public static final String SITUATION_QUALIFIER_ATTR = "situationQualifier";

	/** The situationType situationDisposition attribute. */
	public static final String SITUATION_DISPOSITION_ATTR = "situationDisposition";

	/** The situationType operationDisposition attribute. */
	public static final String SITUATION_OPERATION_DISPOSITION_ATTR = "operationDisposition";

	/** The situationType availabilityDisposition attribute. */
	public static final String SITUATION_AVAILABILITY_DISPOSITION_ATTR
		= "availabilityDisposition";

	/** The situationType processingDisposition attribute. */
	public static final String SITUATION_PROCESSING_DISPOSITION_ATTR
		= "processingDisposition";

	/** The situationType reportCategory attribute. */
	public static final String SITUATION_REPORT_CATEGROY_ATTR
		= "reportCategory";

	/** The situationType featureDisposition attribute. */
	public static final String SITUATION_FEATURE_DISPOSITION_ATTR
		= "featureDisposition";

	/** The situationType dependencyDisposition attribute. */
	public static final String SITUATION_DEPENDENCY_DISPOSITION_ATTR
		= "dependencyDisposition";

	/**
	 * The internal keyword used by the XPath constants and evaluation engine to
	 * loop or quit early when the has anyElement() XPath predicate function is
	 * called.
	 */
	public static final String SITUATION_HAS_ANY_ELEMENT = "sitHasAnyElement";

	/** The XPath for the situation category name. */
	public static final String SITUATION_CATEGORY_NAME =
		"CommonBaseEvent/situation/@categoryName";

	/** The XPath for the situation reasoning scope. */
	public static final String SITUATION_REASONING_SCOPE =
		"CommonBaseEvent/situation/situationType/@reasoningScope";

	/** The XPath for the situation success disposition. */
	public static final String SUCCESS_DISPOSITION =
		"CommonBaseEvent/situation/situationType/@successDisposition";

	/** The XPath for the situation qualifier. */
	public static final String SITUATION_QUALIFIER =
		"CommonBaseEvent/situation/situationType/@situationQualifier";

	/** The XPath for the situation success disposition. */
	public static final String SITUATION_SUCCESS_DISPOSITON =
		"CommonBaseEvent/situation/situationType/@successDisposition";

	/** The XPath for the situation disposition. */
	public static final String SITUATION_DISPOSITION =
		"CommonBaseEvent/situation/situationType/@situationDisposition";

	/** The XPath for the situation operation disposition. */
	public static final String SITUATION_OPERATION_DISPOSITION =
		"CommonBaseEvent/situation/situationType/@operationDisposition";

	/** The XPath for the situation availability disposition. */
	public static final String SITUATION_AVAILABILITY_DISPOSITION =
		"CommonBaseEvent/situation/situationType/@availabilityDisposition";

	/** The XPath for the situation processing disposition. */
	public static final String SITUATION_PROCESSING_DISPOSITION =
		"CommonBaseEvent/situation/situationType/@processingDisposition";

	/** The XPath for the situation report category. */
	public static final String SITUATION_REPORT_CATEGROY =
		"CommonBaseEvent/situation/situationType/@reportCategory";

	/** The XPath for the situation feature disposition. */
	public static final String SITUATION_FEATURE_DISPOSITION =
		"CommonBaseEvent/situation/situationType/@featureDisposition";

	/** The XPath for the situation dependency disposition. */
	public static final String SITUATION_DEPENDENCY_DISPOSITION =
		"CommonBaseEvent/situation/situationType/@dependencyDisposition";

	/** The XPath for the globalInstanceId attribute. */
	public static final String GLOBAL_INSTANCE_ID =
		"CommonBaseEvent/@globalInstanceId";

	/** The XPath for the creationTime attribute. */
	public static final String CREATION_TIME =
		"CommonBaseEvent/@creationTime";

	/** The XPath for the version attribute. */
	public static final String VERSION = "CommonBaseEvent/@version";

	/** The XPath for the extensionName attribute. */
	public static final String EXTENSION_NAME =
		"CommonBaseEvent/@extensionName";

	/** The XPath for the localInstanceId attribute. */
	public static final String LOCAL_INSTANCE_ID =
		"CommonBaseEvent/@localInstanceId";

	/** The XPath for the severity attribute. */
	public static final String SEVERITY = "CommonBaseEvent/@severity";

	/** The XPath for the priority attribute. */
	public static final String PRIORITY = "CommonBaseEvent/@priority";

	/** The XPath for the sequenceNumber attribute. */
	public static final String SEQUENCE_NUMBER =
		"CommonBaseEvent/@sequenceNumber";

	/** The XPath for the repeatCount attribute. */
	public static final String REPEAT_COUNT =
		"CommonBaseEvent/@repeatCount";

	/** The XPath for the elapsedTime attribute. */
	public static final String ELAPSED_TIME =
		"CommonBaseEvent/@elapsedTime";

	/** The XPath for the msg attribute. */
	public static final String MSG = "CommonBaseEvent/@msg";

	/** The XPath for the msgId element. */
	public static final String MSG_ID =
		"CommonBaseEvent/msgDataElement/msgId";

	/** The XPath for the msgIdType element. */
	public static final String MSG_ID_TYPE =
		"CommonBaseEvent/msgDataElement/msgIdType";

	/** The XPath for the msgCatalogId element. */
	public static final String MSG_CATALOG_ID =
		"CommonBaseEvent/msgDataElement/msgCatalogId";

	/** The XPath for the msgCatalogType element. */
	public static final String MSG_CATALOG_TYPE =
		"CommonBaseEvent/msgDataElement/msgCatalogType";

	/** The XPath for the msgCatalog element. */
	public static final String MSG_CATALOG =
		"CommonBaseEvent/msgDataElement/msgCatalog";

	/** The XPath for the msgLocale attribute. */
	public static final String MSG_LOCALE =
		"CommonBaseEvent/msgDataElement/@msgLocale";

	/** The msgCatalogTokens element. */
	public static final String MSG_CATALOG_TOKENS_ELMNT = "msgCatalogTokens";

	/** The value attribute on msgCatalogTokens elements. */
	public static final String MSG_CATALOG_TOKENS_VALUE_ATTR = "value";

	/** The msgCatalogTokens element. */
	public static final String MSG_CATALOG_TOKENS =
		"CommonBaseEvent/msgDataElement/msgCatalogTokens";

	/** The internal keyword that stands for the hasContext() predicate value. */
	public static final String HAS_CONTEXT =
		"boolean(CommonBaseEvent/contextDataElements)";

	/**
	 * A concept exists for returning values of specific elements within
	 * predicate expressions. However, Commons / JXPath has no means for us to
	 * plug this concept into the parser. Therefore, the Situation link mapping
	 * to message tokens instead requires the has anyElement predicate syntax to
	 * represent the semantics of hasMsgTokens(). Since we support only the
	 * EQUAL operator for such comparisons today, this form appears valid.
	 */
	public static final String HAS_MSG_TOKENS =
		"boolean(CommonBaseEvent/msgDataElement/msgCatalogTokens)";

	/**
	 * The internal keyword that stands for instructing the XPathFilter to
	 * generate a cheaper yet more lenient query that simply sees whether any
	 * predicates map onto matching rows rather than on checking each of their
	 * values.
	 */
	public static final String HAS_ANY_ELEMENT = "hasAnyElement";

	/** The internal keyword that stands for the hasExtendedElement() predicate value. */
	public static final String HAS_EXTENDED_ELEMENT =
		"boolean(CommonBaseEvent/extendedDataElements)";

	/**
	 * The internal keyword that stands for the hasAssociatedEvents() predicate
	 * value.
	 */
	public static final String HAS_ASSOCIATED_EVENTS =
		"boolean(CommonBaseEvent/associatedEvents)";

	/** The contextDataElements element. */
	public static final String CONTEXT_DATA_ELMNT = "contextDataElements";

	/** The contextValue element. */
	public static final String CONTEXT_VALUE_ELMNT = "contextValue";

	/** The contextId element. */
	public static final String CONTEXT_ID_ELMNT = "contextId";

	/** The name attribute. */
	public static final String CONTEXT_NAME_ATTR = "name";

	/** The type attribute. */
	public static final String CONTEXT_TYPE_ATTR = "type";

	/** The contextValue element. */
	public static final String CONTEXT_VALUE =
		"CommonBaseEvent/contextDataElements/contextValue";

	/** The contextId element. */
	public static final String CONTEXT_ID =
		"CommonBaseEvent/contextDataElements/contextId";

	/** The name attribute. */
	public static final String CONTEXT_NAME =
		"CommonBaseEvent/contextDataElements/@name";

	/** The type attribute. */
	public static final String CONTEXT_TYPE =
		"CommonBaseEvent/contextDataElements/@type";

	/** The associatedEvents element. */
	public static final String ASSOCIATED_EVENTS_ELMNT = "associatedEvents";

	/** The resolvedEvents attribute. */
	public static final String EVENT_ASSOCIATION_RESOLVED_EVENTS_ATTR =
		"resolvedEvents";

	/** The associationEngine element. */
	public static final String EVENT_ASSOCIATION_ENGINE_ELMNT =
		"associationEngine";

	/** The associationEngineInfo element. */
	public static final String ASSOCIATION_ENGINE_INFO_ELMNT =
		"associationEngineInfo";

	/** The id attribute. */
	public static final String ASSOCIATION_ENGINE_ID_ATTR = "id";

	/** The name attribute. */
	public static final String ASSOCIATION_ENGINE_NAME_ATTR = "name";

	/** The type attribute. */
	public static final String ASSOCIATION_ENGINE_TYPE_ATTR = "type";

	/** The associatedEvents element resolvedEvents attribute. */
	public static final String EVENT_ASSOCIATION_RESOLVED_EVENTS =
		"CommonBaseEvent/associatedEvents/@resolvedEvents";

	/** The XPath for the associationEngine element. */
	public static final String EVENT_ASSOCIATION_ENGINE =
		"CommonBaseEvent/associatedEvents/associationEngine";

	/** The associationEngineInfo element id attribute. */
	public static final String ASSOCIATION_ENGINE_ID =
		"CommonBaseEvent/associatedEvents/associationEngineInfo/@id";

	/** The associationEngineInfo element name attribute. */
	public static final String ASSOCIATION_ENGINE_NAME =
		"CommonBaseEvent/associatedEvents/associationEngineInfo/@name";

	/** The associationEngineInfo element type attribute. */
	public static final String ASSOCIATION_ENGINE_TYPE =
		"CommonBaseEvent/associatedEvents/associationEngineInfo/@type";

	/** The reporterComponentId element. */
	public static final String REPORTER_COMPONENT_ID_ELMNT =
		"reporterComponentId";

	/** The sourceComponentId element. */
	public static final String SOURCE_COMPONENT_ID_ELMNT =
		"sourceComponentId";

	/** The componentType attribute. */
	public static final String COMPONENT_ID_COMPONENT_TYPE_ATTR =
		"componentType";

	/** The component attribute. */
	public static final String COMPONENT_ID_COMPONENT_ATTR = "component";

	/** The subComponent attribute. */
	public static final String COMPONENT_ID_SUBCOMPONENT_ATTR =
		"subComponent";

	/** The componentIdType attribute. */
	public static final String COMPONENT_ID_TYPE_ATTR = "componentIdType";

	/** The instanceId attribute. */
	public static final String COMPONENT_ID_INSTANCE_ID_ATTR = "instanceId";

	/** The application attribute. */
	public static final String COMPONENT_ID_APPLICATION_ATTR =
		"application";

	/** The executionEnvironment attribute. */
	public static final String COMPONENT_ID_EXECUTION_ENVIRONMENT_ATTR =
		"executionEnvironment";

	/** The location attribute. */
	public static final String COMPONENT_ID_LOCATION_ATTR = "location";

	/** The locationType attribute. */
	public static final String COMPONENT_ID_LOCATION_TYPE_ATTR =
		"locationType";

	/** The processId attribute. */
	public static final String COMPONENT_ID_PROCESS_ID_ATTR = "processId";

	/** The threadId attribute. */
	public static final String COMPONENT_ID_THREAD_ID_ATTR = "threadId";

	/**
	 * The relationType attribute.
	 */
	public static final String COMPONENT_ID_RELATION_TYPE = "relationType";

	/** The XPath for the componentType attribute. */
	public static final String COMPONENT_ID_COMPONENT_TYPE =
		"CommonBaseEvent/reporterComponentId/@componentType";

	/** The XPath for the component attribute. */
	public static final String COMPONENT_ID_COMPONENT =
		"CommonBaseEvent/reporterComponentId/@component";

	/** The XPath for the subComponent attribute. */
	public static final String COMPONENT_ID_SUBCOMPONENT =
		"CommonBaseEvent/reporterComponentId/@subComponent";

	/** The XPath for the componentIdType attribute. */
	public static final String COMPONENT_ID_TYPE =
		"CommonBaseEvent/reporterComponentId/@componentIdType";

	/** The XPath for the instanceId attribute. */
	public static final String COMPONENT_ID_INSTANCE_ID =
		"CommonBaseEvent/reporterComponentId/@instanceId";

	/** The XPath for the application attribute. */
	public static final String COMPONENT_ID_APPLICATION =
		"CommonBaseEvent/reporterComponentId/@application";

	/** The XPath for the executionEnvironment attribute. */
	public static final String COMPONENT_ID_EXECUTION_ENVIRONMENT =
		"CommonBaseEvent/reporterComponentId/@executionEnvironment";

	/** The XPath for the location attribute. */
	public static final String COMPONENT_ID_LOCATION =
		"CommonBaseEvent/reporterComponentId/@location";

	/** The XPath for the locationType attribute. */
	public static final String COMPONENT_ID_LOCATION_TYPE =
		"CommonBaseEvent/reporterComponentId/@locationType";

	/** The XPath for the processId attribute. */
	public static final String COMPONENT_ID_PROCESS_ID =
		"CommonBaseEvent/reporterComponentId/@processId";

	/** The XPath for the threadId attribute. */
	public static final String COMPONENT_ID_THREAD_ID =
		"CommonBaseEvent/reporterComponentId/@threadId";

	/** The elementType column in the any_element table. */
	public static final String ANY_ELEMENT_TYPE = "elementType";

	/** The elementName column in the any_element table. */
	public static final String ANY_ELEMENT_NAME = "elementName";

	/** The nameSpace column in the any_element table. */
	public static final String ANY_ELEMENT_NAMESPACE = "nameSpace";

	/** The value column in the any_element table. */
	public static final String ANY_ELEMENT_VALUE = "value";

	/** The XPath for the contextDataElements element. */
	public static final String CONTEXT_DATA_ELMNT_CONTEXT =
		"CommonBaseEvent/contextDataElements";

	/** The XPath for the associatedEvents element. */
	public static final String ASSOCIATED_EVENTS_ELMNT_CONTEXT =
		"CommonBaseEvent/associatedEvents";

	/** The XPath for the associationEngineInfo element. */
	public static final String ASSOCIATION_ENGINE_INFO_CONTEXT =
		"CommonBaseEvent/associatedEvents/associationEngineInfo";

	/** The XPath for the situation element. */
	public static final String SITUATION_ELMNT_CONTEXT =
		"CommonBaseEvent/situation";

	/** The situationType element. */
	public static final String SITUATION_TYPE_CONTEXT =
		"CommonBaseEvent/situation/situationType";

	/** The XPath for the reporterComponentId element. */
	public static final String REPORTER_COMPONENT_ID_CONTEXT =
		"CommonBaseEvent/reporterComponentId";

	/** The XPath for the sourceComponentId element. */
	public static final String SOURCE_COMPONENT_ID_CONTEXT =
		"CommonBaseEvent/sourceComponentId";

	/** The XPath for the extendedDataElements element. */
	public static final String EXTENDED_DATA_ELMNT_CONTEXT =
		"CommonBaseEvent/extendedDataElements";

	/***********************************************************************
	 * Constants used for information that is particular to the structure of the
	 * repository.
	 ***********************************************************************/
	/** The XPath for the msgDataElement element. */
	public static final String MSG_DATA_ELMNT_CONTEXT =
		"CommonBaseEvent/msgDataElement";

	/** The XPath for the msgCatalogTokens element. */
	public static final String MSG_CATALOG_TOKENS_CONTEXT =
		"CommonBaseEvent/msgDataElement/msgCatalogTokens";

	/** The XPath for the CommonBaseEvent element. */
	public static final String COMMON_BASE_EVENT_CONTEXT =
		"CommonBaseEvent";

	/** The extendedDataElements element. */
	public static final String EXTENDED_DATA_ELMNT = "extendedDataElements";

	/** The type attribute. */
	public static final String ELEMENT_TYPE_ATTR = "type";

	/** The name attribute. */
	public static final String ELEMENT_NAME_ATTR = "name";

	/** The values element. */
	public static final String ELEMENT_VALUES_ELMNT = "values";

	/** The values element in the integer extendedDataElements subtree */
	public static final String INT_ELEMENT_VALUES_ELMNT =
		"CommonBaseEvent/extendedDataElements[@type='int']/values";

	/** The values element in the float extendedDataElements subtree */
	public static final String FLOAT_ELEMENT_VALUES_ELMNT =
		"CommonBaseEvent/extendedDataElements[@type='float']/values";

	/** The values element in the string extendedDataElements subtree */
	public static final String STRING_ELEMENT_VALUES_ELMNT =
		"CommonBaseEvent/extendedDataElements[@type='string']/values";

	/** The children element. */
	public static final String ELEMENT_CHILDREN = "children";

	/** The XPath for the extendedDataElements element. */
	public static final String ELEMENT = "CommonBaseEvent/extendedDataElements";

	/** The (surrogate) element key column. */
	public static final String ELEMENT_KEY = "elementKey";

	/** The type attribute. */
	public static final String ELEMENT_TYPE = "CommonBaseEvent/extendedDataElements/@type";

	/** The name attribute. */
	public static final String ELEMENT_NAME =
		"CommonBaseEvent/extendedDataElements/@name";

	/** The parent element key column. */
	public static final String PARENT_ELEMENT_KEY = "parentElementKey";

	/** The values element. */
	public static final String ELEMENT_VALUES =
		"CommonBaseEvent/extendedDataElements/values";

	/**
	 * The columnised time value column representing the numeric value of
	 * creationTime.
	 */
	public static final String DATE_TIME_AS_LONG = "dateTimeAsLong";

	/** The ndx column name in extendedDataElements/values mappings. */
	public static final String ARRAY_INDEX = "arrayIndex";

	/** The pos column name */
	public static final String POSITION = "position";

	/** The lvl column name */
	public static final String LEVEL = "level";

	/** The floatAsString column name. */
	public static final String FLOAT_AS_STRING = "floatAsString";

	/**
	 * The chunk_number column name used in the strings and integer
	 * extendedDataElements subtree of tables.
	 */
	public static final String CHUNK_NUMBER = "chunkNumber";

	/**
	 * Gets an expression to be added to a WHERE clause to find events that fit
	 * the specified event selector.
	 * 
	 * @param selectorName
	 *            the name of the selector (if any)
	 * @param selectorType
	 *            the type of selector. Use EVENT_SELECTOR_* constants for this.
	 * @param isWhereExist a boolean flag that is true if we is a inner call to this method and must
	 * exclude the columns whose columnized name equals the outer param. False
	 * if the first call to this method is mae with a WHERE EXIST flag.
	 * 
	 * @param startRow
	 *            the first row to fetch when emulating a bounded cursor.
	 *            Specify DataStoreEventFilter.ALL_ROWS to not fetch a
	 *            limited number of rows.
	 * @param maxRows
	 *            the maximum number of rows to fetch when emulating a
	 *            bounded cursor (ignored if startRow == -1).
	 * 
	 * @return a string with the built expression for this selector type.
	 * 
	 * @throws DataStoreException
	 *             if an unknown selector type or unsupported predicate
	 *             construction
	 */
	public String getSQLForEventSelectorExpression(
		String selectorName,
		short selectorType,
		boolean isWhereExist,
		int startRow,
		int maxRows)
		throws DataStoreException;

	/**
	 * Builds a valid Singleton Insert SQL statement for a selected table in the
	 * schema for which this object was created
	 * 
	 * @param tableName
	 *            The columnized name of the table to generate an insert for
	 * @param columnList
	 *            The columns in this table that this insert will populate
	 */
	public String getSQLForInsert(String tableName, String columnList);

	/**
	 * Creates a select statement that requests parent elements from statements
	 * that have a relationship to the situation table element (situtation,
	 * situationType, or reasoningScope), and where this element has zero
	 * children.
	 * 
	 * @param requiredColumn
	 *            The column to be selected from the view
	 * @param columnList
	 *            The list of columns we need from the view
	 * 
	 * @return The query string to execute
	 * @throws DataStoreException
	 *             if expressionType does not map to a known event file type
	 *             (elementType is null)
	 *  
	 */
	public String getSQLForEventDataQuery(String requiredColumn, String columnList) throws DataStoreException;

	/**
	 * Creates a select statement that gets the elementKey, elementType and
	 * elementName from the root of an extendedDataElements subtree
	 * 
	 * @param elementType
	 *            The element type to be selected
	 * @return The query string to execute
	 * @throws DataStoreException
	 *             if expressionType does not map to a known event file type
	 */
	public String getSQLForExtendedDataElementQuery(String elementType)
		throws DataStoreException;

	/**
	 * Creates a select statement that retrieves the engineId and enabled,
	 * registeredDate and engineName of each element of eventRelationshipEngine
	 * table.
	 * 
	 * @return The query string to execute
	 * @throws DataStoreException
	 */
	public String getSQLForAssociationEngineStatusQuery()
		throws DataStoreException;

	/**
	 * Creates a select statement for selecting the engineId, enabled,
	 * registeredDate and engineName of each element of eventRelationshipEngine
	 * table.
	 * 
	 *   
	 */
	public String getSQLForAssociationEngineQuery()
		throws DataStoreException;

	/**
	 * Creates a select statement for selecting all columns from the
	 * anyElementTable where the elementName column matches a token. This
	 * function is used internally to the XPathCEIEventFilter in forming
	 * requests for XPath elements of EXTGENERIC elements in the Extended Data
	 * Element Table.
	 * 
	 * @param elementName
	 *            The element name to be selected
	 * @return The query string to execute
	 * @throws DataStoreException
	 *             if expressionType does not map to a known event file type
	 */
	public String getSQLForAnyElementQuery(String elementName)
		throws DataStoreException;

	/**
	 * Creates an update statement for updating the engineId, enabled,
	 * registeredDate and engineName of each element of
	 * eventRelationshipEngineTable table.
	 * 
	 * @return The query string to execute
	 * @throws DataStoreException
	 */
	public String getSQLForAssociationEngineUpdate()
		throws DataStoreException;

	/**
	 * Creates an update statement to update the has_parent_elements,
	 * source_reference and relationship_type for selected event ID.
	 * 
	 * @param eventId
	 *            indicates the eventId to be searched for
	 * @param updateFlags
	 *            indicating when the has_parent_elements column is 0 or 1 0 ->
	 *            event is not a parent 1 -> event has a parent
	 * @return The query string to execute
	 * @throws DataStoreException
	 */
	public String getSQLForEventAssociationQuery(
		String eventId,
		int updateFlags)
		throws DataStoreException;

	/**
	 * Creates a delete statement for deleting the event with particular global
	 * instance ID from the event table and for purging children associated to
	 * the from the event.
	 * 
	 * @param tempNum
	 *            indicates the bucket number for which delete statement is
	 *            created
	 * @param globalInstanceId
	 *            indicates the globalInstanceId with which the event has to be
	 *            deleted
	 * @return The query string to execute
	 * @throws DataStoreException
	 */
	public String getSQLForEventDeletionByGlobalId(
		int tempNum,
		String globalInstanceId)
		throws DataStoreException;

	/**
	 * Method isPrimaryKeyViolation. Determines whether an SQLException thrown
	 * during and insert statement was a result of primary key violation. This
	 * check is needed since it lets the caller insert detached extended data
	 * elements.
	 * 
	 * @param sqlException
	 *            the exception to test
	 * @return boolean true if the exception denotes a primary key violation,
	 *         false otherwise
	 */
	public boolean isPrimaryKeyViolation(SQLException sqlException);

	/**
	 * Returns the Map of Tables and Views.
	 * @return A final Map. Clients should not modify.
	 *  
	 */
	public Map getTableMap();

	/**
	 * Convenience method to get the base event table name for the repository.
	 * This info is not exposed by the standard CEI / DataStore scheme API, but
	 * is needed by the WAS specific version in order to do interactive sorting
	 * on one column.
	 * 
	 * @return the name of the base event table in the repository.
	 */
	public String getBaseEventTableName();

	/**
	 * Convenience method to get the message-token table name for the
	 * repository. This info is not exposed by the standard CEI / DataStore
	 * scheme API.
	 * 
	 * @return the name of the message-token table in the repository.
	 */
	public String getMessageTokenTableName();

	/**
	 * Convenience method to get the event-relationship table name for the
	 * repository. This info is not exposed by the standard CEI / DataStore
	 * scheme API, but is needed by the WAS specific version in order to write
	 * relationship information.
	 * 
	 * @return the name of the event-relationship table in the repository.
	 */
	public String getEventRelationTableName();

	/**
	 * Convenience method to get the association engine table name for the
	 * repository. This info is not exposed by the standard CEI / DataStore
	 * scheme API, but is needed by the WAS specific version in order to write
	 * relationship information.
	 * 
	 * @return the name of the association engine table in the repository.
	 */
	public String getAssociationEngineTableName();

	/**
	 * Convenience method to get the componentId table name for the repository.
	 * This info is not exposed by the standard CEI / DataStore scheme API, but
	 * is needed by the WAS specific version in order to write relationship
	 * information.
	 * 
	 * @return the name of the componentId table in the repository.
	 */
	public String getComponentIdTableName();

	/**
	 * Convenience method to get the context table name for the repository. This
	 * info is not exposed by the standard CEI / DataStore scheme API, but is
	 * needed by the WAS specific version in order to write relationship
	 * information.
	 * 
	 * @return the name of the context table in the repository.
	 */
	public String getContextTableName();

	/**
	 * Convenience method to get the Any Element table name for the repository.
	 * This info is not exposed by the standard CEI / DataStore scheme API.
	 * 
	 * @return the name of the Any Element table in the repository.
	 */
	public String getAnyElementTableName();

	/**
	 * Convenience method to get the Extended Data Element table name for the
	 * repository. This info is not exposed by the standard CEI / DataStore
	 * scheme API.
	 * 
	 * @return the name of the Extended Data Element table in the repository.
	 */
	public String getExtendedDataElementTableName();

	/**
	 * Convenience method to get the Extended Data Element table name for the
	 * DataTime values.
	 * 
	 * @return the name of the Extended Data Element table in the repository.
	 */
	public String getDatetimeEdeTableName();

	/**
	 * Convenience method to get the Extended Data Element table name for the
	 * Integer values.
	 * 
	 * @return the name of the Extended Data Element table in the repository.
	 */
	public String getIntegerEdeTableName();

	/**
	 * Convenience method to get the Extended Data Element table name for the
	 * Blob values.
	 * 
	 * @return the name of the Extended Data Element table in the repository.
	 */
	public String getBlobEdeTableName();

	/**
	 * Convenience method to get the Extended Data Element table name for the
	 * String values.
	 * 
	 * @return the name of the Extended Data Element table in the repository.
	 */
	public String getStringEdeTableName();

	/**
	 * Convenience method to get the Extended Data Element table name for the
	 * Float values.
	 * 
	 * @return the name of the Extended Data Element table in the repository.
	 */
	public String getFloatEdeTableName();

	/**
	 * Returns whether the JDBC driver from the supplier of this code supports
	 * addBatch(), clearBatch() and executeBatch() in the PreparedStatement
	 * interface.
	 * 
	 * @return a boolean that indicates whether batched operations are
	 *         supported.
	 */
	public boolean getSupportsBatchUpdates();

	/**
	 * Sets whether the JDBC driver from the supplier of this code supports
	 * addBatch(), clearBatch() and executeBatch() in the PreparedStatement
	 * interface.
	 * 
	 * @param value
	 *            a boolean that indicates whether batched operations are
	 *            supported.
	 */
	public void setSupportsBatchUpdates(boolean value);

	/**
	 * Returns whether the JDBC driver from the supplier of this code supports
	 * streaming large objects to the underlying store.
	 * 
	 * @return a boolean that indicates whether large object streams are
	 *         supported.
	 */
	public boolean getSupportsBlobStreams();

	/**
	 * Sets whether the JDBC driver from the supplier of this code supports
	 * streaming large objects to the underlying store.
	 * 
	 * @param value
	 *            a boolean that indicates whether large object streams are
	 *            supported.
	 */
	public void setSupportsBlobStreams(boolean value);

	/**
	 * Returns the length() function name.
	 * 
	 * @return a string containing query text
	 */
	public String getLengthFunction();

	/**
	 * Gets the default statement fetch size.
	 * 
	 * @return the default statement fetch size.
	 */
	public int getStatementFetchSize();

	/**
	 * Method getSelectSizeExpression.
	 * 
	 * @param colName
	 * @param maxSize
	 * @return String
	 */
	public String getSelectSizeExpression(String colName, int maxSize);

	/**
	 * Method getDirtyReadExpression.
	 * 
	 * @param alias
	 * @return String
	 */
	public String getDirtyReadExpression(String alias);

	/**
	 * Method getSelectColumnList.
	 * 
	 * @param table
	 * @param alias
	 * @return String
	 */
	public String getSelectColumnList(Table table, String alias);

	/**
	 * Method getIsNullExpression.
	 * 
	 * @param alias
	 * @param column
	 * @param negation
	 * @return String
	 */
	public String getIsNullExpression(String alias, TableColumn column, boolean negation);

	/**
	 * Method getRelationshipEngineViewName.
	 * 
	 * @return String
	 */
	public String getRelationshipEngineViewName();

	/**
	 * Given a Connection, a Table and an alias, prepares the statements used
	 * to write rows of the Table.
	 * 
	 * @param connection An existing Connection to execute against
	 * @param table The type of Tuples to generate
	 * @param alias The alias of the Table
	 * @return the prepared write statements
	 * @throws DataStoreException
	 */
	public PreparedStatement[] prepareWriteStatements(
		Connection connection,
		Table table,
		String alias)
		throws DataStoreException;

	/**
	 * Given a populated Collection of Tuples, evaluate the list and produce
	 * calls to the database.
	 * 
	 * @param baseEvent
	 * @param statements
	 * @param table
	 * @param tuples 
	 * @throws DataStoreException
	 */
	public void insertRow(
		CommonBaseEvent baseEvent,
		PreparedStatement[] statements,
		Table table,
		Object[] tuples)
		throws DataStoreException;

	/**
	 * Given a StringBuffer covered by a PreparedStatement template, update
	 * the buffer to reflect the primary key columns.
	 * 
	 * @param query
	 * @param primaryKeyColumns
	 */
	public void addPrimaryKeyColumns(
		StringBuffer query,
		List primaryKeyColumns);

	/**
	 * Given a populated Collection and a PreparedStatement defined by 
	 * addPrimaryKeyColumns.  Set the statement values based on the Collection values.
	 * @param stmt
	 * @param offset The logical index inside the SQL fragment that begins this query
	 * @param primaryKeyColumns
	 * @param keyColumnValues
	 * 
	 * @throws DataStoreException
	 */
	public void setPrimaryKeyColumnValues(
		PreparedStatement stmt,
		int offset,
		List primaryKeyColumns,
		Object[] keyColumnValues)
		throws DataStoreException;
		
	/** A method used to get the databaseProductName.
	 * 
	 * @return String
	 */
	public String getDatabaseProduct();

	/**
	 * Method getDatabaseVersion.
	 * 
	 * @return String
	 */
	public String getDatabaseVersion();
	
	
	/** A method used to get the clear text description of
	 * the datasource that this DBSpecific has been mapped to.
	 * @return String
	 */
	public String getDataSourceJndiName();
	
	
	/** A method used to set the clear text description of
	 * the datasource that this DBSpecific has been mapped to.
	 * @param jndiName
	 */
	public void setDataSourceJndiName( String jndiName );
	
	/**
	 * This is a generalized exception handler for those
	 * database exceptions which are freakish or unexpected
	 * given the repository is reasonably well-designed.
	 * It is expected that a callee will react to this exception
	 * @param sqlException
	 * @param query
	 * @throws DataStoreException
	 */
	public void defaultSqlExceptionHandler(SQLException sqlException, String query)
		throws DataStoreException;
	
	
	/**
	 * This is internal routine to return the current bucket number given the 
	 * datasource.
	 * @return int The sequence number of the bucket associated with current time
	 * @param connection
	 * @param joinBucket
	 */
	public abstract int getBucketNumber(Connection connection, boolean joinBucket )
		throws DataStoreException;
	
	/** Set the Start and Interval values for the buckets
	 * @param bucketInterval
	 * @param bucketBaseMillis
	 */
	public abstract void setBucketInformation(int bucketInterval, long bucketBaseMillis /* dateTime value */ );
		
	/** Get the string used to extend table name and relate to bucket
	 * @param tableNumer
	 * @return String
	 */
	public abstract String getTableNameSuffix(int tableNumer);	
	
	/**
	 * The number of buckets to use
	 */
	public int getNumberOfBuckets();
	
	
	
	/**
	 * Returns the SQL text that reads one entry of the properties table. getPropertyValue and
	 * readIntegerPropertyFromDatabase read settings from that table, so its parameter order must
	 * match how those lookups bind the property name.
	 */
	public String getSqlForPropertyQuery();

	/**
	 * Returns the SQL text that changes the value of an existing property row. Its parameter
	 * placeholders must match how updatePropertyValue binds the value and the name.
	 */
	public String getSqlForPropertyUpdate();

	/**
	 * Returns the SQL text that adds a property row that is not there yet. Because an update and
	 * an insert are separate statements, a caller can try one and fall back to the other.
	 */
	public String getSqlForPropertyInsert();

	/**
	 * Gets a value from the properties table in the DataBase.
	 * 
	 * @return the retrieved value
	 * @param connection
	 *            open connection for us
	 * @param propertyName
	 *            property to get from MSG / DB
	 * @param defaultValue
	 *            the default to use
	 */
	public String getPropertyValue(
		Connection connection,
		String propertyName,
		String defaultValue)
		throws DataStoreException;

	/**
	 * Method updatePropertyValue.
	 * 
	 * @param connection
	 *            open connection for us
	 * @param propertyName
	 *            property to get from MSG / DB
	 * @param propertyValue
	 *            the value of the property
	 */
	public void updatePropertyValue(
		Connection connection,
		String propertyName,
		String propertyValue)
		throws DataStoreException;

	/** This method type will return a int signal given a Configured and default value
	 * @param connection
	 * @param propertyName
	 * @param defaultValue
	 * @param minimumAllowedValue
	 * @param maximumAllowedValue
	 * @return int
	 */
	public int readIntegerPropertyFromDatabase
		(Connection connection, String propertyName, 
				int defaultValue, int minimumAllowedValue, int maximumAllowedValue)
	throws DataStoreException;
	
	/**
	 * Returns the bucket number that comes before the given one. The result must stay within the
	 * range given by getNumberOfBuckets, because it is passed on to getTableNameSuffix and to the
	 * per-bucket SQL builders.
	 */
	public abstract int getPreviousBucketNumber(int currentBucketNumber);
	
	/**
	 * Returns the bucket number that comes after the given one. It follows the same range rule as
	 * getPreviousBucketNumber, so stepping forward and then back returns to the starting bucket.
	 */
	public abstract int getNextBucketNumber(int currentBucketNumber);
	
	/** 
	 * This method is called during the exception phase to help handle DB implementations
	 * which do not know how to partition table identifiers based on the limits provided
	 * or recovery  from conditions where RDMBS does not allow for cursor continuation 
	 * and the event now no longer contains a valid cursor.
	 * @param sqlException
	 */
	public boolean isFastPurgeException( SQLException sqlException );

	/**
	 * This method is the SQL Statement associated lock any row in the Event Table
	 * that matches the GlobalInstanceUuid associated with the CBE event
	 * @param bucket 
	 * @return String
	 */
	public abstract String getSqlForEventLock(String bucket)
		throws DataStoreException;
	
	
	/**
	 * This method is the SQL Statement associated with an update for the row in the event table.
	 * @param bucket
	 * @return String
	 */ 
	public abstract String getSqlForEventAttributesUpdate(String bucket)
		throws DataStoreException;	

	/**
	 * This method is the SQL Statement associated with an delete for any row in the table given by
	 * currentTableName based on a key match on the given column
	 * @param currentTableName 
	 * @param columnName
	 * @return String
	 */
	public abstract String getSqlForRowDeletionByPrimaryKey(String currentTableName, String columnName)
		throws DataStoreException;

	/**
	 * This method is the SQL Statement associated with an update for the row in the extended data element table.
	 * @param alias
	 * @return String
	 */
	public abstract String getSqlForExtendedDataElementUpdate(String alias)
		throws DataStoreException;
	
	
	/**
	 * Builds the database specific modulo expression.
	 * @param lhs
	 * @param range
	 * @param rhs
	 * @return String
	 */
	public abstract String getModExpression(
		String lhs,
		String range,
		String rhs );

	
	/**
	 * Return a configurable parameter which derives from the database span
	 * required to delete a chunk of events.
	 * @return The desired number of events to delete in a batch 
	 */
	public abstract int getPurgeQueryChunkSize();


	/**
	 * Return a configurable parameter for how often purge needs to consider
	 * switching databases.
	 * @return Number of times per default bucket length to probe the database for rollover
	 */
	public abstract int getBucketCheckInterval();

		
	/**
	 * Builds a SQL predicate that compares two string-valued sub-expressions. isEqual chooses
	 * between an equality and an inequality test. This method exists because string comparison
	 * differs between databases; for example, the Cloudscape length handling above treats empty
	 * strings differently.
	 */
	public String getStringComparisonExpression(boolean isEqual,
			ExpressionSubTree left, ExpressionSubTree right);



}
