/*
 * Declares the metamodel of an EMF package built from an XML Schema for EJB 2.0 CMP RDBMS mapping
 * descriptors. It holds the package name, namespace URI and prefix, and the singleton package
 * instance. It gives each of its 18 classes an integer ID and each feature within a class a second
 * ID. Its accessors return the EClass, EAttribute and EReference objects behind those IDs. Code
 * that works reflectively pairs a class ID with that class's own feature IDs. Code that works by
 * metamodel object uses the getters, which must describe the same classes and features at the same
 * positions.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extends EPackage, so this model can be walked either through the typed accessors declared here
 * or through the generic EPackage API that any EMF tool understands.
 */
public interface WeblogicRdbms20Persistence810Package extends EPackage {

	/**
	 * eNAME and eNS_PREFIX hold the same string. EMF's XML serialization uses the prefix for this
	 * namespace when it writes a file.
	 */
	public static final String eNAME = "weblogicRdbms20Persistence810"; //$NON-NLS-1$

	/**
	 * The namespace URI that identifies this metamodel. It points at the schema file inside a
	 * workspace project, and changing it changes which XML namespace maps to these classes.
	 */
	public static final String eNS_URI = "platform:/resource/com.ibm.etools.weblogic.ejb.emf/schema/ejb20/cmp/rdbms/weblogic-rdbms20-persistence-810.xsd"; //$NON-NLS-1$

	public static final String eNS_PREFIX = "weblogicRdbms20Persistence810"; //$NON-NLS-1$

	/**
	 * Set by the impl's static init() while this interface is being initialized. The int constants
	 * below are compile-time constants, so reading them does not run that initialization, but the
	 * first read of eINSTANCE does.
	 */
	public static final WeblogicRdbms20Persistence810Package eINSTANCE = com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810.impl.WeblogicRdbms20Persistence810PackageImpl.init();

	/**
	 * Classifier IDs run from 0 to 17, one per class. In EMF-generated code each ID is the class's
	 * position in the package's classifier list, so inserting a class shifts every later ID.
	 */
	public static final int AUTOMATIC_KEY_GENERATION_TYPE = 0;

	/**
	 * Feature IDs start at 0 again in every class, so one number names different features in
	 * different classes. For example, 0 is GENERATOR_TYPE here but CMR_FIELD in
	 * CACHING_ELEMENT_TYPE.
	 */
	public static final int AUTOMATIC_KEY_GENERATION_TYPE__GENERATOR_TYPE = 0;

	public static final int AUTOMATIC_KEY_GENERATION_TYPE__GENERATOR_NAME = 1;

	public static final int AUTOMATIC_KEY_GENERATION_TYPE__KEY_CACHE_SIZE = 2;

	public static final int AUTOMATIC_KEY_GENERATION_TYPE__SELECT_FIRST_SEQUENCE_KEY_BEFORE_UPDATE = 3;

	/**
	 * In every class here the feature count is one more than the last feature ID. Features 0 to 3
	 * give 4, and a class with no features, like DB_CASCADE_DELETE_TYPE, gives 0.
	 */
	public static final int AUTOMATIC_KEY_GENERATION_TYPE_FEATURE_COUNT = 4;

	public static final int CACHING_ELEMENT_TYPE = 1;

	public static final int CACHING_ELEMENT_TYPE__CMR_FIELD = 0;

	public static final int CACHING_ELEMENT_TYPE__GROUP_NAME = 1;

	/**
	 * Features 0 and 1 of this class are attributes, but this one is a reference (see
	 * getCachingElementType_CachingElement). Its value is therefore an object rather than a simple
	 * value.
	 */
	public static final int CACHING_ELEMENT_TYPE__CACHING_ELEMENT = 2;

	public static final int CACHING_ELEMENT_TYPE_FEATURE_COUNT = 3;

	public static final int COLUMN_MAP_TYPE = 2;

	public static final int COLUMN_MAP_TYPE__FOREIGN_KEY_COLUMN = 0;

	public static final int COLUMN_MAP_TYPE__KEY_COLUMN = 1;

	public static final int COLUMN_MAP_TYPE_FEATURE_COUNT = 2;

	/**
	 * Both features of this class are attributes, so a compatibility object carries only simple
	 * settings and no nested objects.
	 */
	public static final int COMPATIBILITY_TYPE = 3;

	public static final int COMPATIBILITY_TYPE__SERIALIZE_BYTE_ARRAY_TO_ORACLE_BLOB = 0;

	public static final int COMPATIBILITY_TYPE__ALLOW_READONLY_CREATE_AND_REMOVE = 1;

	public static final int COMPATIBILITY_TYPE_FEATURE_COUNT = 2;

	public static final int DB_CASCADE_DELETE_TYPE = 4;

	/**
	 * With a feature count of zero, an instance of this class holds no values of its own. The only
	 * thing it can tell a reader is whether one is set where it is referenced.
	 */
	public static final int DB_CASCADE_DELETE_TYPE_FEATURE_COUNT = 0;

	/**
	 * Class for the schema's document root. In EMF's XML Schema mapping, a file's top element is
	 * stored as the value of one of this class's features rather than as a plain object at the top
	 * of the resource.
	 */
	public static final int DOCUMENT_ROOT = 5;

	/**
	 * Features 0 to 2 are EMF's standard document-root bookkeeping: mixed content, the namespace
	 * prefix map and the xsi:schemaLocation map. They let prefixes and schema hints survive a load
	 * followed by a save.
	 */
	public static final int DOCUMENT_ROOT__MIXED = 0;

	public static final int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	public static final int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	/**
	 * Features 3 to 61, 59 in all, give one feature per element of the schema. Elements that also
	 * appear inside other classes get a separate ID in each place: CMP_FIELD is 8 here, 2 in
	 * FIELD_GROUP_TYPE and 0 in FIELD_MAP_TYPE.
	 */
	public static final int DOCUMENT_ROOT__ALLOW_READONLY_CREATE_AND_REMOVE = 3;

	public static final int DOCUMENT_ROOT__AUTOMATIC_KEY_GENERATION = 4;

	public static final int DOCUMENT_ROOT__CACHING_ELEMENT = 5;

	public static final int DOCUMENT_ROOT__CACHING_NAME = 6;

	public static final int DOCUMENT_ROOT__CHECK_EXISTS_ON_METHOD = 7;

	public static final int DOCUMENT_ROOT__CMP_FIELD = 8;

	public static final int DOCUMENT_ROOT__CMR_FIELD = 9;

	public static final int DOCUMENT_ROOT__COLUMN_MAP = 10;

	public static final int DOCUMENT_ROOT__COMPATIBILITY = 11;

	public static final int DOCUMENT_ROOT__CREATE_DEFAULT_DBMS_TABLES = 12;

	public static final int DOCUMENT_ROOT__DATABASE_TYPE = 13;

	public static final int DOCUMENT_ROOT__DATA_SOURCE_NAME = 14;

	public static final int DOCUMENT_ROOT__DB_CASCADE_DELETE = 15;

	public static final int DOCUMENT_ROOT__DBMS_COLUMN = 16;

	public static final int DOCUMENT_ROOT__DBMS_COLUMN_TYPE = 17;

	public static final int DOCUMENT_ROOT__DEFAULT_DBMS_TABLES_DDL = 18;

	public static final int DOCUMENT_ROOT__DELAY_DATABASE_INSERT_UNTIL = 19;

	public static final int DOCUMENT_ROOT__DESCRIPTION = 20;

	public static final int DOCUMENT_ROOT__EJB_NAME = 21;

	public static final int DOCUMENT_ROOT__ENABLE_BATCH_OPERATIONS = 22;

	public static final int DOCUMENT_ROOT__FIELD_GROUP = 23;

	public static final int DOCUMENT_ROOT__FIELD_MAP = 24;

	public static final int DOCUMENT_ROOT__FOREIGN_KEY_COLUMN = 25;

	public static final int DOCUMENT_ROOT__FOREIGN_KEY_TABLE = 26;

	public static final int DOCUMENT_ROOT__GENERATOR_NAME = 27;

	public static final int DOCUMENT_ROOT__GENERATOR_TYPE = 28;

	public static final int DOCUMENT_ROOT__GROUP_NAME = 29;

	public static final int DOCUMENT_ROOT__INCLUDE_UPDATES = 30;

	public static final int DOCUMENT_ROOT__INSTANCE_LOCK_ORDER = 31;

	public static final int DOCUMENT_ROOT__KEY_CACHE_SIZE = 32;

	public static final int DOCUMENT_ROOT__KEY_COLUMN = 33;

	public static final int DOCUMENT_ROOT__LOCK_ORDER = 34;

	public static final int DOCUMENT_ROOT__MAX_ELEMENTS = 35;

	public static final int DOCUMENT_ROOT__METHOD_NAME = 36;

	public static final int DOCUMENT_ROOT__METHOD_PARAM = 37;

	public static final int DOCUMENT_ROOT__METHOD_PARAMS = 38;

	public static final int DOCUMENT_ROOT__OPTIMISTIC_COLUMN = 39;

	public static final int DOCUMENT_ROOT__ORDER_DATABASE_OPERATIONS = 40;

	public static final int DOCUMENT_ROOT__PRIMARY_KEY_TABLE = 41;

	public static final int DOCUMENT_ROOT__QUERY_METHOD = 42;

	public static final int DOCUMENT_ROOT__RELATION_NAME = 43;

	public static final int DOCUMENT_ROOT__RELATIONSHIP_CACHING = 44;

	public static final int DOCUMENT_ROOT__RELATIONSHIP_ROLE_MAP = 45;

	public static final int DOCUMENT_ROOT__RELATIONSHIP_ROLE_NAME = 46;

	public static final int DOCUMENT_ROOT__SELECT_FIRST_SEQUENCE_KEY_BEFORE_UPDATE = 47;

	public static final int DOCUMENT_ROOT__SERIALIZE_BYTE_ARRAY_TO_ORACLE_BLOB = 48;

	public static final int DOCUMENT_ROOT__SQL_SELECT_DISTINCT = 49;

	public static final int DOCUMENT_ROOT__TABLE_MAP = 50;

	public static final int DOCUMENT_ROOT__TABLE_NAME = 51;

	public static final int DOCUMENT_ROOT__USE_SELECT_FOR_UPDATE = 52;

	public static final int DOCUMENT_ROOT__VALIDATE_DB_SCHEMA_WITH = 53;

	public static final int DOCUMENT_ROOT__VERIFY_COLUMNS = 54;

	public static final int DOCUMENT_ROOT__VERIFY_ROWS = 55;

	public static final int DOCUMENT_ROOT__WEBLOGIC_QL = 56;

	public static final int DOCUMENT_ROOT__WEBLOGIC_QUERY = 57;

	public static final int DOCUMENT_ROOT__WEBLOGIC_RDBMS_BEAN = 58;

	public static final int DOCUMENT_ROOT__WEBLOGIC_RDBMS_JAR = 59;

	public static final int DOCUMENT_ROOT__WEBLOGIC_RDBMS_RELATION = 60;

	public static final int DOCUMENT_ROOT__WEBLOGIC_RELATIONSHIP_ROLE = 61;

	/**
	 * The three bookkeeping features plus 59 element features give 62.
	 */
	public static final int DOCUMENT_ROOT_FEATURE_COUNT = 62;

	/**
	 * GROUP_NAME is feature 0 here but feature 3 in FIELD_MAP_TYPE, 3 in WEBLOGIC_QUERY_TYPE and 1
	 * in CACHING_ELEMENT_TYPE. Copying a value between classes by ID therefore needs each class's
	 * own constant.
	 */
	public static final int FIELD_GROUP_TYPE = 6;

	public static final int FIELD_GROUP_TYPE__GROUP_NAME = 0;

	public static final int FIELD_GROUP_TYPE__GROUP = 1;

	public static final int FIELD_GROUP_TYPE__CMP_FIELD = 2;

	public static final int FIELD_GROUP_TYPE__CMR_FIELD = 3;

	public static final int FIELD_GROUP_TYPE_FEATURE_COUNT = 4;

	/**
	 * All four features of this class are attributes (see the getFieldMapType_ getters). A field
	 * map links a CMP field to a column name, a column type and a group name with no nested
	 * objects.
	 */
	public static final int FIELD_MAP_TYPE = 7;

	public static final int FIELD_MAP_TYPE__CMP_FIELD = 0;

	public static final int FIELD_MAP_TYPE__DBMS_COLUMN = 1;

	public static final int FIELD_MAP_TYPE__DBMS_COLUMN_TYPE = 2;

	public static final int FIELD_MAP_TYPE__GROUP_NAME = 3;

	public static final int FIELD_MAP_TYPE_FEATURE_COUNT = 4;

	/**
	 * The only class with exactly one feature. It exists to wrap the METHOD_PARAM values in an
	 * object of their own.
	 */
	public static final int METHOD_PARAMS_TYPE = 8;

	public static final int METHOD_PARAMS_TYPE__METHOD_PARAM = 0;

	public static final int METHOD_PARAMS_TYPE_FEATURE_COUNT = 1;

	/**
	 * METHOD_PARAMS is a reference, not an attribute, so a query method's parameters sit in a
	 * separate object. Reaching a parameter value takes two steps: query method, then method
	 * params.
	 */
	public static final int QUERY_METHOD_TYPE = 9;

	public static final int QUERY_METHOD_TYPE__METHOD_NAME = 0;

	public static final int QUERY_METHOD_TYPE__METHOD_PARAMS = 1;

	public static final int QUERY_METHOD_TYPE_FEATURE_COUNT = 2;

	/**
	 * CACHING_NAME is an attribute and CACHING_ELEMENT a reference. The same pair, attribute then
	 * reference, also appears in CACHING_ELEMENT_TYPE at IDs 1 and 2.
	 */
	public static final int RELATIONSHIP_CACHING_TYPE = 10;

	public static final int RELATIONSHIP_CACHING_TYPE__CACHING_NAME = 0;

	public static final int RELATIONSHIP_CACHING_TYPE__CACHING_ELEMENT = 1;

	public static final int RELATIONSHIP_CACHING_TYPE_FEATURE_COUNT = 2;

	/**
	 * The two table names at 0 and 1 are attributes, and COLUMN_MAP at 2 is a reference. Column
	 * pairs are held in separate objects, each with a foreign-key column and a key column.
	 */
	public static final int RELATIONSHIP_ROLE_MAP_TYPE = 11;

	public static final int RELATIONSHIP_ROLE_MAP_TYPE__FOREIGN_KEY_TABLE = 0;

	public static final int RELATIONSHIP_ROLE_MAP_TYPE__PRIMARY_KEY_TABLE = 1;

	public static final int RELATIONSHIP_ROLE_MAP_TYPE__COLUMN_MAP = 2;

	public static final int RELATIONSHIP_ROLE_MAP_TYPE_FEATURE_COUNT = 3;

	/**
	 * FIELD_MAP at 1 is the only reference among five features. The table name and the verify and
	 * optimistic-column settings around it are attributes.
	 */
	public static final int TABLE_MAP_TYPE = 12;

	public static final int TABLE_MAP_TYPE__TABLE_NAME = 0;

	public static final int TABLE_MAP_TYPE__FIELD_MAP = 1;

	public static final int TABLE_MAP_TYPE__VERIFY_ROWS = 2;

	public static final int TABLE_MAP_TYPE__VERIFY_COLUMNS = 3;

	public static final int TABLE_MAP_TYPE__OPTIMISTIC_COLUMN = 4;

	public static final int TABLE_MAP_TYPE_FEATURE_COUNT = 5;

	/**
	 * QUERY_METHOD at 1 is the only reference among eight features. The query text, group, caching
	 * name, limits and flags are all attributes.
	 */
	public static final int WEBLOGIC_QUERY_TYPE = 13;

	public static final int WEBLOGIC_QUERY_TYPE__DESCRIPTION = 0;

	public static final int WEBLOGIC_QUERY_TYPE__QUERY_METHOD = 1;

	public static final int WEBLOGIC_QUERY_TYPE__WEBLOGIC_QL = 2;

	public static final int WEBLOGIC_QUERY_TYPE__GROUP_NAME = 3;

	public static final int WEBLOGIC_QUERY_TYPE__CACHING_NAME = 4;

	public static final int WEBLOGIC_QUERY_TYPE__MAX_ELEMENTS = 5;

	public static final int WEBLOGIC_QUERY_TYPE__INCLUDE_UPDATES = 6;

	public static final int WEBLOGIC_QUERY_TYPE__SQL_SELECT_DISTINCT = 7;

	public static final int WEBLOGIC_QUERY_TYPE_FEATURE_COUNT = 8;

	/**
	 * The largest class after the document root, with 12 features. Five of them are references to
	 * other objects: TABLE_MAP at 2, FIELD_GROUP at 3, RELATIONSHIP_CACHING at 4, WEBLOGIC_QUERY
	 * at 5 and AUTOMATIC_KEY_GENERATION at 10. The other seven are attributes.
	 */
	public static final int WEBLOGIC_RDBMS_BEAN_TYPE = 14;

	public static final int WEBLOGIC_RDBMS_BEAN_TYPE__EJB_NAME = 0;

	public static final int WEBLOGIC_RDBMS_BEAN_TYPE__DATA_SOURCE_NAME = 1;

	public static final int WEBLOGIC_RDBMS_BEAN_TYPE__TABLE_MAP = 2;

	public static final int WEBLOGIC_RDBMS_BEAN_TYPE__FIELD_GROUP = 3;

	public static final int WEBLOGIC_RDBMS_BEAN_TYPE__RELATIONSHIP_CACHING = 4;

	public static final int WEBLOGIC_RDBMS_BEAN_TYPE__WEBLOGIC_QUERY = 5;

	public static final int WEBLOGIC_RDBMS_BEAN_TYPE__DELAY_DATABASE_INSERT_UNTIL = 6;

	public static final int WEBLOGIC_RDBMS_BEAN_TYPE__USE_SELECT_FOR_UPDATE = 7;

	public static final int WEBLOGIC_RDBMS_BEAN_TYPE__LOCK_ORDER = 8;

	public static final int WEBLOGIC_RDBMS_BEAN_TYPE__INSTANCE_LOCK_ORDER = 9;

	public static final int WEBLOGIC_RDBMS_BEAN_TYPE__AUTOMATIC_KEY_GENERATION = 10;

	public static final int WEBLOGIC_RDBMS_BEAN_TYPE__CHECK_EXISTS_ON_METHOD = 11;

	public static final int WEBLOGIC_RDBMS_BEAN_TYPE_FEATURE_COUNT = 12;

	/**
	 * The bean and relation features at 0 and 1 and COMPATIBILITY at 8 are references. The six
	 * settings between them are attributes.
	 */
	public static final int WEBLOGIC_RDBMS_JAR_TYPE = 15;

	public static final int WEBLOGIC_RDBMS_JAR_TYPE__WEBLOGIC_RDBMS_BEAN = 0;

	public static final int WEBLOGIC_RDBMS_JAR_TYPE__WEBLOGIC_RDBMS_RELATION = 1;

	public static final int WEBLOGIC_RDBMS_JAR_TYPE__ORDER_DATABASE_OPERATIONS = 2;

	public static final int WEBLOGIC_RDBMS_JAR_TYPE__ENABLE_BATCH_OPERATIONS = 3;

	public static final int WEBLOGIC_RDBMS_JAR_TYPE__CREATE_DEFAULT_DBMS_TABLES = 4;

	public static final int WEBLOGIC_RDBMS_JAR_TYPE__VALIDATE_DB_SCHEMA_WITH = 5;

	public static final int WEBLOGIC_RDBMS_JAR_TYPE__DATABASE_TYPE = 6;

	public static final int WEBLOGIC_RDBMS_JAR_TYPE__DEFAULT_DBMS_TABLES_DDL = 7;

	public static final int WEBLOGIC_RDBMS_JAR_TYPE__COMPATIBILITY = 8;

	public static final int WEBLOGIC_RDBMS_JAR_TYPE_FEATURE_COUNT = 9;

	/**
	 * This class has two separate role features, at IDs 2 and 3, and both are references. Each
	 * role is reached through its own getter and its own feature ID.
	 */
	public static final int WEBLOGIC_RDBMS_RELATION_TYPE = 16;

	public static final int WEBLOGIC_RDBMS_RELATION_TYPE__RELATION_NAME = 0;

	public static final int WEBLOGIC_RDBMS_RELATION_TYPE__TABLE_NAME = 1;

	public static final int WEBLOGIC_RDBMS_RELATION_TYPE__WEBLOGIC_RELATIONSHIP_ROLE = 2;

	public static final int WEBLOGIC_RDBMS_RELATION_TYPE__WEBLOGIC_RELATIONSHIP_ROLE1 = 3;

	public static final int WEBLOGIC_RDBMS_RELATION_TYPE_FEATURE_COUNT = 4;

	/**
	 * DB_CASCADE_DELETE at 3 is a reference, and RELATIONSHIP_ROLE_MAP at 2 is also a reference.
	 * The role name and group name are attributes.
	 */
	public static final int WEBLOGIC_RELATIONSHIP_ROLE_TYPE = 17;

	public static final int WEBLOGIC_RELATIONSHIP_ROLE_TYPE__RELATIONSHIP_ROLE_NAME = 0;

	public static final int WEBLOGIC_RELATIONSHIP_ROLE_TYPE__GROUP_NAME = 1;

	public static final int WEBLOGIC_RELATIONSHIP_ROLE_TYPE__RELATIONSHIP_ROLE_MAP = 2;

	public static final int WEBLOGIC_RELATIONSHIP_ROLE_TYPE__DB_CASCADE_DELETE = 3;

	public static final int WEBLOGIC_RELATIONSHIP_ROLE_TYPE_FEATURE_COUNT = 4;

	/**
	 * Each class getter returns the EClass whose classifier ID is the matching constant above. In
	 * EMF-generated code each feature getter returns the feature whose ID within that class is the
	 * matching double-underscore constant, so both sets must change together.
	 */
	public EClass getAutomaticKeyGenerationType();

	/**
	 * Simple-valued features come back as EAttribute, and object-valued features come back as
	 * EReference. The declared return type of each getter tells a caller which kind it has.
	 */
	public EAttribute getAutomaticKeyGenerationType_GeneratorType();

	public EAttribute getAutomaticKeyGenerationType_GeneratorName();

	public EAttribute getAutomaticKeyGenerationType_KeyCacheSize();

	public EAttribute getAutomaticKeyGenerationType_SelectFirstSequenceKeyBeforeUpdate();

	public EClass getCachingElementType();

	public EAttribute getCachingElementType_CmrField();

	public EAttribute getCachingElementType_GroupName();

	public EReference getCachingElementType_CachingElement();

	public EClass getColumnMapType();

	public EAttribute getColumnMapType_ForeignKeyColumn();

	public EAttribute getColumnMapType_KeyColumn();

	public EClass getCompatibilityType();

	public EAttribute getCompatibilityType_SerializeByteArrayToOracleBlob();

	public EAttribute getCompatibilityType_AllowReadonlyCreateAndRemove();

	public EClass getDbCascadeDeleteType();

	public EClass getDocumentRoot();

	/**
	 * Mixed content is an attribute, while the prefix map and schema location below are
	 * references.
	 */
	public EAttribute getDocumentRoot_Mixed();

	public EReference getDocumentRoot_XMLNSPrefixMap();

	public EReference getDocumentRoot_XSISchemaLocation();

	/**
	 * On the document root, simple-valued elements such as this one are attributes, while elements
	 * backed by their own class, like the next one, are references. Code walking the root's
	 * features must handle both kinds.
	 */
	public EAttribute getDocumentRoot_AllowReadonlyCreateAndRemove();

	public EReference getDocumentRoot_AutomaticKeyGeneration();

	public EReference getDocumentRoot_CachingElement();

	public EAttribute getDocumentRoot_CachingName();

	public EAttribute getDocumentRoot_CheckExistsOnMethod();

	public EAttribute getDocumentRoot_CmpField();

	public EAttribute getDocumentRoot_CmrField();

	public EReference getDocumentRoot_ColumnMap();

	public EReference getDocumentRoot_Compatibility();

	public EAttribute getDocumentRoot_CreateDefaultDbmsTables();

	public EAttribute getDocumentRoot_DatabaseType();

	public EAttribute getDocumentRoot_DataSourceName();

	public EReference getDocumentRoot_DbCascadeDelete();

	public EAttribute getDocumentRoot_DbmsColumn();

	public EAttribute getDocumentRoot_DbmsColumnType();

	public EAttribute getDocumentRoot_DefaultDbmsTablesDdl();

	public EAttribute getDocumentRoot_DelayDatabaseInsertUntil();

	public EAttribute getDocumentRoot_Description();

	public EAttribute getDocumentRoot_EjbName();

	public EAttribute getDocumentRoot_EnableBatchOperations();

	public EReference getDocumentRoot_FieldGroup();

	public EReference getDocumentRoot_FieldMap();

	public EAttribute getDocumentRoot_ForeignKeyColumn();

	public EAttribute getDocumentRoot_ForeignKeyTable();

	public EAttribute getDocumentRoot_GeneratorName();

	public EAttribute getDocumentRoot_GeneratorType();

	public EAttribute getDocumentRoot_GroupName();

	public EAttribute getDocumentRoot_IncludeUpdates();

	public EAttribute getDocumentRoot_InstanceLockOrder();

	public EAttribute getDocumentRoot_KeyCacheSize();

	public EAttribute getDocumentRoot_KeyColumn();

	public EAttribute getDocumentRoot_LockOrder();

	public EAttribute getDocumentRoot_MaxElements();

	public EAttribute getDocumentRoot_MethodName();

	public EAttribute getDocumentRoot_MethodParam();

	public EReference getDocumentRoot_MethodParams();

	public EAttribute getDocumentRoot_OptimisticColumn();

	public EAttribute getDocumentRoot_OrderDatabaseOperations();

	public EAttribute getDocumentRoot_PrimaryKeyTable();

	public EReference getDocumentRoot_QueryMethod();

	public EAttribute getDocumentRoot_RelationName();

	public EReference getDocumentRoot_RelationshipCaching();

	public EReference getDocumentRoot_RelationshipRoleMap();

	public EAttribute getDocumentRoot_RelationshipRoleName();

	public EAttribute getDocumentRoot_SelectFirstSequenceKeyBeforeUpdate();

	public EAttribute getDocumentRoot_SerializeByteArrayToOracleBlob();

	public EAttribute getDocumentRoot_SqlSelectDistinct();

	public EReference getDocumentRoot_TableMap();

	public EAttribute getDocumentRoot_TableName();

	public EAttribute getDocumentRoot_UseSelectForUpdate();

	public EAttribute getDocumentRoot_ValidateDbSchemaWith();

	public EAttribute getDocumentRoot_VerifyColumns();

	public EAttribute getDocumentRoot_VerifyRows();

	public EAttribute getDocumentRoot_WeblogicQl();

	public EReference getDocumentRoot_WeblogicQuery();

	public EReference getDocumentRoot_WeblogicRdbmsBean();

	/**
	 * Returns the document-root feature for the top-level jar element. Its reference type matches
	 * the jar class that holds beans and relations.
	 */
	public EReference getDocumentRoot_WeblogicRdbmsJar();

	public EReference getDocumentRoot_WeblogicRdbmsRelation();

	public EReference getDocumentRoot_WeblogicRelationshipRole();

	public EClass getFieldGroupType();

	public EAttribute getFieldGroupType_GroupName();

	public EAttribute getFieldGroupType_Group();

	public EAttribute getFieldGroupType_CmpField();

	public EAttribute getFieldGroupType_CmrField();

	public EClass getFieldMapType();

	public EAttribute getFieldMapType_CmpField();

	public EAttribute getFieldMapType_DbmsColumn();

	public EAttribute getFieldMapType_DbmsColumnType();

	public EAttribute getFieldMapType_GroupName();

	public EClass getMethodParamsType();

	public EAttribute getMethodParamsType_MethodParam();

	public EClass getQueryMethodType();

	public EAttribute getQueryMethodType_MethodName();

	public EReference getQueryMethodType_MethodParams();

	public EClass getRelationshipCachingType();

	public EAttribute getRelationshipCachingType_CachingName();

	public EReference getRelationshipCachingType_CachingElement();

	public EClass getRelationshipRoleMapType();

	public EAttribute getRelationshipRoleMapType_ForeignKeyTable();

	public EAttribute getRelationshipRoleMapType_PrimaryKeyTable();

	public EReference getRelationshipRoleMapType_ColumnMap();

	public EClass getTableMapType();

	public EAttribute getTableMapType_TableName();

	public EReference getTableMapType_FieldMap();

	public EAttribute getTableMapType_VerifyRows();

	public EAttribute getTableMapType_VerifyColumns();

	public EAttribute getTableMapType_OptimisticColumn();

	public EClass getWeblogicQueryType();

	public EAttribute getWeblogicQueryType_Description();

	public EReference getWeblogicQueryType_QueryMethod();

	public EAttribute getWeblogicQueryType_WeblogicQl();

	public EAttribute getWeblogicQueryType_GroupName();

	public EAttribute getWeblogicQueryType_CachingName();

	public EAttribute getWeblogicQueryType_MaxElements();

	public EAttribute getWeblogicQueryType_IncludeUpdates();

	public EAttribute getWeblogicQueryType_SqlSelectDistinct();

	/**
	 * Returns the bean class. Its getters below pair with WEBLOGIC_RDBMS_BEAN_TYPE__ IDs 0 to 11
	 * in the same order.
	 */
	public EClass getWeblogicRdbmsBeanType();

	public EAttribute getWeblogicRdbmsBeanType_EjbName();

	public EAttribute getWeblogicRdbmsBeanType_DataSourceName();

	public EReference getWeblogicRdbmsBeanType_TableMap();

	public EReference getWeblogicRdbmsBeanType_FieldGroup();

	public EReference getWeblogicRdbmsBeanType_RelationshipCaching();

	public EReference getWeblogicRdbmsBeanType_WeblogicQuery();

	public EAttribute getWeblogicRdbmsBeanType_DelayDatabaseInsertUntil();

	public EAttribute getWeblogicRdbmsBeanType_UseSelectForUpdate();

	public EAttribute getWeblogicRdbmsBeanType_LockOrder();

	public EAttribute getWeblogicRdbmsBeanType_InstanceLockOrder();

	public EReference getWeblogicRdbmsBeanType_AutomaticKeyGeneration();

	public EAttribute getWeblogicRdbmsBeanType_CheckExistsOnMethod();

	public EClass getWeblogicRdbmsJarType();

	/**
	 * Returns the reference through which a jar's beans are reached. Relations are reached through
	 * the next getter.
	 */
	public EReference getWeblogicRdbmsJarType_WeblogicRdbmsBean();

	public EReference getWeblogicRdbmsJarType_WeblogicRdbmsRelation();

	public EAttribute getWeblogicRdbmsJarType_OrderDatabaseOperations();

	public EAttribute getWeblogicRdbmsJarType_EnableBatchOperations();

	public EAttribute getWeblogicRdbmsJarType_CreateDefaultDbmsTables();

	public EAttribute getWeblogicRdbmsJarType_ValidateDbSchemaWith();

	public EAttribute getWeblogicRdbmsJarType_DatabaseType();

	public EAttribute getWeblogicRdbmsJarType_DefaultDbmsTablesDdl();

	public EReference getWeblogicRdbmsJarType_Compatibility();

	public EClass getWeblogicRdbmsRelationType();

	public EAttribute getWeblogicRdbmsRelationType_RelationName();

	public EAttribute getWeblogicRdbmsRelationType_TableName();

	/**
	 * Returns the first of the relation's two role references. It pairs with feature ID 2.
	 */
	public EReference getWeblogicRdbmsRelationType_WeblogicRelationshipRole();

	/**
	 * Returns the second role reference, which is separate from the previous one and pairs with
	 * feature ID 3. Code that handles both roles of a relation has to read both getters.
	 */
	public EReference getWeblogicRdbmsRelationType_WeblogicRelationshipRole1();

	public EClass getWeblogicRelationshipRoleType();

	public EAttribute getWeblogicRelationshipRoleType_RelationshipRoleName();

	public EAttribute getWeblogicRelationshipRoleType_GroupName();

	public EReference getWeblogicRelationshipRoleType_RelationshipRoleMap();

	/**
	 * Returns a reference to the zero-feature cascade-delete class. Its value is either an object
	 * or absent and carries no settings of its own.
	 */
	public EReference getWeblogicRelationshipRoleType_DbCascadeDelete();

	/**
	 * Returns this package's factory, typed as WeblogicRdbms20Persistence810Factory rather than
	 * the generic EFactory, so callers can create model objects without casting.
	 */
	public WeblogicRdbms20Persistence810Factory getWeblogicRdbms20Persistence810Factory();
}
