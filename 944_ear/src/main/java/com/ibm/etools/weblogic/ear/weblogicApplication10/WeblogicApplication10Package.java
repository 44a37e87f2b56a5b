/*
 * Defines the EMF package that describes an application deployment descriptor model: twenty-two
 * classes, from WeblogicApplicationType down to pool, XA, cache and XML parser settings, plus a
 * document root for the schema's global elements. Each class gets an int ID, each of its features
 * an ID counted from zero within that class, and a FEATURE_COUNT one past its last feature. The
 * getters return the EClass, EAttribute or EReference objects that those IDs name. Callers reach
 * all of it through the single eINSTANCE, and the factory getter at the end ties metadata to
 * object creation.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extending EPackage lets generic EMF code, such as package registries, resources and reflective
 * eGet/eSet, treat these constants and getters as one model package. Every int and String here is
 * implicitly public static final.
 */
public interface WeblogicApplication10Package extends EPackage {
	String eNAME = "weblogicApplication10";

	/**
	 * The namespace URI that identifies this package. Elements of a loaded XML document whose
	 * namespace matches this exact string map to the classes below, so changing it breaks
	 * documents and registrations that use the old value.
	 */
	String eNS_URI = "platform:/resource/com.ibm.etools.weblogic.ear.emf/schema/weblogic/j2ee/dd/xml/weblogic-application_1_0.xsd";

	/**
	 * The prefix used for this namespace, the same text as eNAME.
	 */
	String eNS_PREFIX = "weblogicApplication10";

	/**
	 * Assigned once, when the interface is first initialised, to whatever
	 * WeblogicApplication10PackageImpl.init() returns. Every reader of eINSTANCE sees that one
	 * object, and all the instance getters below are called on it.
	 */
	WeblogicApplication10Package eINSTANCE = com.ibm.etools.weblogic.ear.weblogicApplication10.impl.WeblogicApplication10PackageImpl
			.init();

	/**
	 * Class IDs run from 0 to 21 in alphabetical order of class name, which gives 22 classes. Each
	 * class ID is followed by its feature IDs and its count. For example, description is 0,
	 * paramName is 1 and paramValue is 2, so the count is 3.
	 */
	int APPLICATION_PARAM_TYPE = 0;

	int APPLICATION_PARAM_TYPE__DESCRIPTION = 0;

	int APPLICATION_PARAM_TYPE__PARAM_NAME = 1;

	int APPLICATION_PARAM_TYPE__PARAM_VALUE = 2;

	int APPLICATION_PARAM_TYPE_FEATURE_COUNT = 3;

	/**
	 * Four features: a table name, two enable flags and a refresh interval, numbered 0 to 3, so
	 * the count is 4.
	 */
	int CONNECTION_CHECK_PARAMS_TYPE = 1;

	int CONNECTION_CHECK_PARAMS_TYPE__TABLE_NAME = 0;

	int CONNECTION_CHECK_PARAMS_TYPE__CHECK_ON_RESERVE_ENABLED = 1;

	int CONNECTION_CHECK_PARAMS_TYPE__CHECK_ON_RELEASE_ENABLED = 2;

	int CONNECTION_CHECK_PARAMS_TYPE__REFRESH_MINUTES = 3;

	int CONNECTION_CHECK_PARAMS_TYPE_FEATURE_COUNT = 4;

	/**
	 * Feature 1 is a reference, as the getter below shows, to a ConnectionPropertiesType object
	 * (class 4), not a plain value.
	 */
	int CONNECTION_FACTORY_TYPE = 2;

	int CONNECTION_FACTORY_TYPE__FACTORY_NAME = 0;

	int CONNECTION_FACTORY_TYPE__CONNECTION_PROPERTIES = 1;

	int CONNECTION_FACTORY_TYPE_FEATURE_COUNT = 2;

	/**
	 * The only feature, at ID 0, is a reference to parameter objects, so the count is 1.
	 */
	int CONNECTION_PARAMS_TYPE = 3;

	int CONNECTION_PARAMS_TYPE__PARAMETER = 0;

	int CONNECTION_PARAMS_TYPE_FEATURE_COUNT = 1;

	int CONNECTION_PROPERTIES_TYPE = 4;

	int CONNECTION_PROPERTIES_TYPE__USER_NAME = 0;

	int CONNECTION_PROPERTIES_TYPE__URL = 1;

	int CONNECTION_PROPERTIES_TYPE__DRIVER_CLASS_NAME = 2;

	int CONNECTION_PROPERTIES_TYPE__CONNECTION_PARAMS = 3;

	int CONNECTION_PROPERTIES_TYPE_FEATURE_COUNT = 4;

	/**
	 * The root has three bookkeeping features at IDs 0 to 2: mixed content, the xmlns prefix map
	 * and xsi:schemaLocation. After them come one feature per global schema element, in
	 * alphabetical order from ACL_NAME at 3 to XML at 77.
	 */
	int DOCUMENT_ROOT = 5;

	int DOCUMENT_ROOT__MIXED = 0;

	int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	int DOCUMENT_ROOT__ACL_NAME = 3;

	int DOCUMENT_ROOT__APPLICATION_PARAM = 4;

	int DOCUMENT_ROOT__BYTES = 5;

	int DOCUMENT_ROOT__CACHE_PROFILING_THRESHOLD = 6;

	int DOCUMENT_ROOT__CACHE_SIZE = 7;

	int DOCUMENT_ROOT__CACHE_TIMEOUT_INTERVAL = 8;

	int DOCUMENT_ROOT__CACHING_STRATEGY = 9;

	int DOCUMENT_ROOT__CAPACITY_INCREMENT = 10;

	int DOCUMENT_ROOT__CHECK_ON_RELEASE_ENABLED = 11;

	int DOCUMENT_ROOT__CHECK_ON_RESERVE_ENABLED = 12;

	int DOCUMENT_ROOT__CONNECTION_CHECK_PARAMS = 13;

	int DOCUMENT_ROOT__CONNECTION_FACTORY = 14;

	int DOCUMENT_ROOT__CONNECTION_PARAMS = 15;

	int DOCUMENT_ROOT__CONNECTION_PROPERTIES = 16;

	int DOCUMENT_ROOT__DATA_SOURCE_NAME = 17;

	int DOCUMENT_ROOT__DEBUG_LEVEL = 18;

	int DOCUMENT_ROOT__DESCRIPTION = 19;

	int DOCUMENT_ROOT__DOCUMENT_BUILDER_FACTORY = 20;

	int DOCUMENT_ROOT__DRIVER_CLASS_NAME = 21;

	int DOCUMENT_ROOT__DRIVER_PARAMS = 22;

	int DOCUMENT_ROOT__EJB = 23;

	int DOCUMENT_ROOT__END_ONLY_ONCE_ENABLED = 24;

	int DOCUMENT_ROOT__ENTITY_CACHE = 25;

	int DOCUMENT_ROOT__ENTITY_CACHE_NAME = 26;

	int DOCUMENT_ROOT__ENTITY_MAPPING = 27;

	int DOCUMENT_ROOT__ENTITY_MAPPING_NAME = 28;

	int DOCUMENT_ROOT__ENTITY_URI = 29;

	int DOCUMENT_ROOT__FACTORY_NAME = 30;

	int DOCUMENT_ROOT__INITIAL_CAPACITY = 31;

	int DOCUMENT_ROOT__JDBC_CONNECTION_POOL = 32;

	int DOCUMENT_ROOT__KEEP_CONN_UNTIL_TX_COMPLETE_ENABLED = 33;

	int DOCUMENT_ROOT__KEEP_LOGICAL_CONN_OPEN_ON_RELEASE = 34;

	int DOCUMENT_ROOT__LEAK_PROFILING_ENABLED = 35;

	int DOCUMENT_ROOT__LOCAL_TRANSACTION_SUPPORTED = 36;

	int DOCUMENT_ROOT__LOGIN_DELAY_SECONDS = 37;

	int DOCUMENT_ROOT__MAX_BEANS_IN_CACHE = 38;

	int DOCUMENT_ROOT__MAX_CACHE_SIZE = 39;

	int DOCUMENT_ROOT__MAX_CAPACITY = 40;

	int DOCUMENT_ROOT__MAX_PARAMETER_LENGTH = 41;

	int DOCUMENT_ROOT__MEGABYTES = 42;

	int DOCUMENT_ROOT__NEW_CONN_FOR_COMMIT_ENABLED = 43;

	/**
	 * Root features share names with class features but keep their own numbering. PARAMETER is 44
	 * here but 0 in ConnectionParamsType, and PARAM_NAME is 46 here but 1 in ApplicationParamType,
	 * so an ID only has meaning together with its class.
	 */
	int DOCUMENT_ROOT__PARAMETER = 44;

	int DOCUMENT_ROOT__PARAMETER_LOGGING_ENABLED = 45;

	int DOCUMENT_ROOT__PARAM_NAME = 46;

	int DOCUMENT_ROOT__PARAM_VALUE = 47;

	int DOCUMENT_ROOT__PARSER_FACTORY = 48;

	int DOCUMENT_ROOT__POOL_PARAMS = 49;

	int DOCUMENT_ROOT__PREPARED_STATEMENT = 50;

	int DOCUMENT_ROOT__PREPARED_STATEMENT_CACHE_SIZE = 51;

	int DOCUMENT_ROOT__PROFILING_ENABLED = 52;

	int DOCUMENT_ROOT__PUBLIC_ID = 53;

	int DOCUMENT_ROOT__REALM_NAME = 54;

	int DOCUMENT_ROOT__RECOVER_ONLY_ONCE_ENABLED = 55;

	int DOCUMENT_ROOT__REFRESH_MINUTES = 56;

	int DOCUMENT_ROOT__RESOURCE_HEALTH_MONITORING_ENABLED = 57;

	int DOCUMENT_ROOT__ROW_PREFETCH_ENABLED = 58;

	int DOCUMENT_ROOT__ROW_PREFETCH_SIZE = 59;

	int DOCUMENT_ROOT__SAXPARSER_FACTORY = 60;

	int DOCUMENT_ROOT__SECURITY = 61;

	int DOCUMENT_ROOT__SHRINKING_ENABLED = 62;

	int DOCUMENT_ROOT__SHRINK_PERIOD_MINUTES = 63;

	int DOCUMENT_ROOT__SIZE_PARAMS = 64;

	int DOCUMENT_ROOT__START_MDBS_WITH_APPLICATION = 65;

	int DOCUMENT_ROOT__STATEMENT = 66;

	int DOCUMENT_ROOT__STREAM_CHUNK_SIZE = 67;

	int DOCUMENT_ROOT__SYSTEM_ID = 68;

	int DOCUMENT_ROOT__TABLE_NAME = 69;

	int DOCUMENT_ROOT__TRANSFORMER_FACTORY = 70;

	int DOCUMENT_ROOT__TX_CONTEXT_ON_CLOSE_NEEDED = 71;

	int DOCUMENT_ROOT__URL = 72;

	int DOCUMENT_ROOT__USER_NAME = 73;

	int DOCUMENT_ROOT__WEBLOGIC_APPLICATION = 74;

	int DOCUMENT_ROOT__WHEN_TO_CACHE = 75;

	int DOCUMENT_ROOT__XA_PARAMS = 76;

	int DOCUMENT_ROOT__XML = 77;

	/**
	 * 78 because the root's IDs run from 0 through 77; adding a root element means renumbering and
	 * raising this count.
	 */
	int DOCUMENT_ROOT_FEATURE_COUNT = 78;

	/**
	 * Statement (0) and preparedStatement (1) are references to StatementType (class 18) and
	 * PreparedStatementType (class 15). The three row and stream settings after them are plain
	 * attributes.
	 */
	int DRIVER_PARAMS_TYPE = 6;

	int DRIVER_PARAMS_TYPE__STATEMENT = 0;

	int DRIVER_PARAMS_TYPE__PREPARED_STATEMENT = 1;

	int DRIVER_PARAMS_TYPE__ROW_PREFETCH_ENABLED = 2;

	int DRIVER_PARAMS_TYPE__ROW_PREFETCH_SIZE = 3;

	int DRIVER_PARAMS_TYPE__STREAM_CHUNK_SIZE = 4;

	int DRIVER_PARAMS_TYPE_FEATURE_COUNT = 5;

	/**
	 * Feature 0 refers to an EntityCacheType object (class 8). Feature 1 is a plain flag.
	 */
	int EJB_TYPE = 7;

	int EJB_TYPE__ENTITY_CACHE = 0;

	int EJB_TYPE__START_MDBS_WITH_APPLICATION = 1;

	int EJB_TYPE_FEATURE_COUNT = 2;

	/**
	 * Feature 2 is a reference to a MaxCacheSizeType object (class 11), which holds bytes and
	 * megabytes as separate attributes.
	 */
	int ENTITY_CACHE_TYPE = 8;

	int ENTITY_CACHE_TYPE__ENTITY_CACHE_NAME = 0;

	int ENTITY_CACHE_TYPE__MAX_BEANS_IN_CACHE = 1;

	int ENTITY_CACHE_TYPE__MAX_CACHE_SIZE = 2;

	int ENTITY_CACHE_TYPE__CACHING_STRATEGY = 3;

	int ENTITY_CACHE_TYPE_FEATURE_COUNT = 4;

	/**
	 * Six plain attributes, 0 to 5, naming an entity and how and when it is cached.
	 */
	int ENTITY_MAPPING_TYPE = 9;

	int ENTITY_MAPPING_TYPE__ENTITY_MAPPING_NAME = 0;

	int ENTITY_MAPPING_TYPE__PUBLIC_ID = 1;

	int ENTITY_MAPPING_TYPE__SYSTEM_ID = 2;

	int ENTITY_MAPPING_TYPE__ENTITY_URI = 3;

	int ENTITY_MAPPING_TYPE__WHEN_TO_CACHE = 4;

	int ENTITY_MAPPING_TYPE__CACHE_TIMEOUT_INTERVAL = 5;

	int ENTITY_MAPPING_TYPE_FEATURE_COUNT = 6;

	/**
	 * Features 1 to 3 are references to connection factory, pool and driver setting objects. The
	 * data source and ACL names at 0 and 4 are plain strings of data.
	 */
	int JDBC_CONNECTION_POOL_TYPE = 10;

	int JDBC_CONNECTION_POOL_TYPE__DATA_SOURCE_NAME = 0;

	int JDBC_CONNECTION_POOL_TYPE__CONNECTION_FACTORY = 1;

	int JDBC_CONNECTION_POOL_TYPE__POOL_PARAMS = 2;

	int JDBC_CONNECTION_POOL_TYPE__DRIVER_PARAMS = 3;

	int JDBC_CONNECTION_POOL_TYPE__ACL_NAME = 4;

	int JDBC_CONNECTION_POOL_TYPE_FEATURE_COUNT = 5;

	int MAX_CACHE_SIZE_TYPE = 11;

	int MAX_CACHE_SIZE_TYPE__BYTES = 0;

	int MAX_CACHE_SIZE_TYPE__MEGABYTES = 1;

	int MAX_CACHE_SIZE_TYPE_FEATURE_COUNT = 2;

	/**
	 * Same three features in the same order as class 0, yet a separate class with its own ID 12.
	 * Class 3 refers to this one through its parameter feature.
	 */
	int PARAMETER_TYPE = 12;

	int PARAMETER_TYPE__DESCRIPTION = 0;

	int PARAMETER_TYPE__PARAM_NAME = 1;

	int PARAMETER_TYPE__PARAM_VALUE = 2;

	int PARAMETER_TYPE_FEATURE_COUNT = 3;

	int PARSER_FACTORY_TYPE = 13;

	int PARSER_FACTORY_TYPE__SAXPARSER_FACTORY = 0;

	int PARSER_FACTORY_TYPE__DOCUMENT_BUILDER_FACTORY = 1;

	int PARSER_FACTORY_TYPE__TRANSFORMER_FACTORY = 2;

	int PARSER_FACTORY_TYPE_FEATURE_COUNT = 3;

	/**
	 * Three of its five features are references: sizeParams to class 17, xaParams to class 20 and
	 * connectionCheckParams to class 1. The login delay and leak flag are attributes.
	 */
	int POOL_PARAMS_TYPE = 14;

	int POOL_PARAMS_TYPE__SIZE_PARAMS = 0;

	int POOL_PARAMS_TYPE__XA_PARAMS = 1;

	int POOL_PARAMS_TYPE__LOGIN_DELAY_SECONDS = 2;

	int POOL_PARAMS_TYPE__LEAK_PROFILING_ENABLED = 3;

	int POOL_PARAMS_TYPE__CONNECTION_CHECK_PARAMS = 4;

	int POOL_PARAMS_TYPE_FEATURE_COUNT = 5;

	/**
	 * Five attributes, 0 to 4, covering profiling, cache size and parameter logging for prepared
	 * statements.
	 */
	int PREPARED_STATEMENT_TYPE = 15;

	int PREPARED_STATEMENT_TYPE__PROFILING_ENABLED = 0;

	int PREPARED_STATEMENT_TYPE__CACHE_PROFILING_THRESHOLD = 1;

	int PREPARED_STATEMENT_TYPE__CACHE_SIZE = 2;

	int PREPARED_STATEMENT_TYPE__PARAMETER_LOGGING_ENABLED = 3;

	int PREPARED_STATEMENT_TYPE__MAX_PARAMETER_LENGTH = 4;

	int PREPARED_STATEMENT_TYPE_FEATURE_COUNT = 5;

	/**
	 * The smallest pattern in the model: one attribute at 0, so the count is 1.
	 */
	int SECURITY_TYPE = 16;

	int SECURITY_TYPE__REALM_NAME = 0;

	int SECURITY_TYPE_FEATURE_COUNT = 1;

	int SIZE_PARAMS_TYPE = 17;

	int SIZE_PARAMS_TYPE__INITIAL_CAPACITY = 0;

	int SIZE_PARAMS_TYPE__MAX_CAPACITY = 1;

	int SIZE_PARAMS_TYPE__CAPACITY_INCREMENT = 2;

	int SIZE_PARAMS_TYPE__SHRINKING_ENABLED = 3;

	int SIZE_PARAMS_TYPE__SHRINK_PERIOD_MINUTES = 4;

	int SIZE_PARAMS_TYPE_FEATURE_COUNT = 5;

	int STATEMENT_TYPE = 18;

	int STATEMENT_TYPE__PROFILING_ENABLED = 0;

	int STATEMENT_TYPE_FEATURE_COUNT = 1;

	/**
	 * The top of the content tree. The root's WEBLOGIC_APPLICATION feature (74) points here, and
	 * its five features reference the ejb, xml, connection pool, security and application
	 * parameter objects.
	 */
	int WEBLOGIC_APPLICATION_TYPE = 19;

	int WEBLOGIC_APPLICATION_TYPE__EJB = 0;

	int WEBLOGIC_APPLICATION_TYPE__XML = 1;

	int WEBLOGIC_APPLICATION_TYPE__JDBC_CONNECTION_POOL = 2;

	int WEBLOGIC_APPLICATION_TYPE__SECURITY = 3;

	int WEBLOGIC_APPLICATION_TYPE__APPLICATION_PARAM = 4;

	int WEBLOGIC_APPLICATION_TYPE_FEATURE_COUNT = 5;

	/**
	 * The largest class apart from the root, with ten attributes at 0 to 9 and no references.
	 */
	int XA_PARAMS_TYPE = 20;

	int XA_PARAMS_TYPE__DEBUG_LEVEL = 0;

	int XA_PARAMS_TYPE__KEEP_CONN_UNTIL_TX_COMPLETE_ENABLED = 1;

	int XA_PARAMS_TYPE__END_ONLY_ONCE_ENABLED = 2;

	int XA_PARAMS_TYPE__RECOVER_ONLY_ONCE_ENABLED = 3;

	int XA_PARAMS_TYPE__TX_CONTEXT_ON_CLOSE_NEEDED = 4;

	int XA_PARAMS_TYPE__NEW_CONN_FOR_COMMIT_ENABLED = 5;

	int XA_PARAMS_TYPE__PREPARED_STATEMENT_CACHE_SIZE = 6;

	int XA_PARAMS_TYPE__KEEP_LOGICAL_CONN_OPEN_ON_RELEASE = 7;

	int XA_PARAMS_TYPE__LOCAL_TRANSACTION_SUPPORTED = 8;

	int XA_PARAMS_TYPE__RESOURCE_HEALTH_MONITORING_ENABLED = 9;

	int XA_PARAMS_TYPE_FEATURE_COUNT = 10;

	/**
	 * The last class ID, 21. Feature 0 points to parser factory settings (class 13) and feature 1
	 * to entity mappings (class 9).
	 */
	int XML_TYPE = 21;

	int XML_TYPE__PARSER_FACTORY = 0;

	int XML_TYPE__ENTITY_MAPPING = 1;

	int XML_TYPE_FEATURE_COUNT = 2;

	/**
	 * Each getter returns the metadata object for the constant of the same name. EClass getters
	 * match class IDs; EAttribute getters name features that hold data values, and EReference
	 * getters name features that point to objects of another class here.
	 */
	EClass getApplicationParamType();

	EAttribute getApplicationParamType_Description();

	EAttribute getApplicationParamType_ParamName();

	EAttribute getApplicationParamType_ParamValue();

	EClass getConnectionCheckParamsType();

	EAttribute getConnectionCheckParamsType_TableName();

	EAttribute getConnectionCheckParamsType_CheckOnReserveEnabled();

	EAttribute getConnectionCheckParamsType_CheckOnReleaseEnabled();

	EAttribute getConnectionCheckParamsType_RefreshMinutes();

	EClass getConnectionFactoryType();

	EAttribute getConnectionFactoryType_FactoryName();

	EReference getConnectionFactoryType_ConnectionProperties();

	EClass getConnectionParamsType();

	EReference getConnectionParamsType_Parameter();

	EClass getConnectionPropertiesType();

	EAttribute getConnectionPropertiesType_UserName();

	EAttribute getConnectionPropertiesType_Url();

	EAttribute getConnectionPropertiesType_DriverClassName();

	EReference getConnectionPropertiesType_ConnectionParams();

	EClass getDocumentRoot();

	/**
	 * An attribute, not a reference, because it records the root's mixed text and element content
	 * as one feature.
	 */
	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EAttribute getDocumentRoot_AclName();

	EReference getDocumentRoot_ApplicationParam();

	EAttribute getDocumentRoot_Bytes();

	EAttribute getDocumentRoot_CacheProfilingThreshold();

	EAttribute getDocumentRoot_CacheSize();

	EAttribute getDocumentRoot_CacheTimeoutInterval();

	EAttribute getDocumentRoot_CachingStrategy();

	EAttribute getDocumentRoot_CapacityIncrement();

	EAttribute getDocumentRoot_CheckOnReleaseEnabled();

	EAttribute getDocumentRoot_CheckOnReserveEnabled();

	EReference getDocumentRoot_ConnectionCheckParams();

	EReference getDocumentRoot_ConnectionFactory();

	EReference getDocumentRoot_ConnectionParams();

	EReference getDocumentRoot_ConnectionProperties();

	EAttribute getDocumentRoot_DataSourceName();

	EAttribute getDocumentRoot_DebugLevel();

	EAttribute getDocumentRoot_Description();

	EAttribute getDocumentRoot_DocumentBuilderFactory();

	EAttribute getDocumentRoot_DriverClassName();

	EReference getDocumentRoot_DriverParams();

	EReference getDocumentRoot_Ejb();

	EAttribute getDocumentRoot_EndOnlyOnceEnabled();

	EReference getDocumentRoot_EntityCache();

	EAttribute getDocumentRoot_EntityCacheName();

	EReference getDocumentRoot_EntityMapping();

	EAttribute getDocumentRoot_EntityMappingName();

	EAttribute getDocumentRoot_EntityUri();

	EAttribute getDocumentRoot_FactoryName();

	EAttribute getDocumentRoot_InitialCapacity();

	EReference getDocumentRoot_JdbcConnectionPool();

	EAttribute getDocumentRoot_KeepConnUntilTxCompleteEnabled();

	EAttribute getDocumentRoot_KeepLogicalConnOpenOnRelease();

	EAttribute getDocumentRoot_LeakProfilingEnabled();

	EAttribute getDocumentRoot_LocalTransactionSupported();

	EAttribute getDocumentRoot_LoginDelaySeconds();

	EAttribute getDocumentRoot_MaxBeansInCache();

	/**
	 * Returned as an EReference, while the bytes and megabytes root features below are
	 * EAttributes. This mirrors maxCacheSize being an object in EntityCacheType.
	 */
	EReference getDocumentRoot_MaxCacheSize();

	EAttribute getDocumentRoot_MaxCapacity();

	EAttribute getDocumentRoot_MaxParameterLength();

	EAttribute getDocumentRoot_Megabytes();

	EAttribute getDocumentRoot_NewConnForCommitEnabled();

	EReference getDocumentRoot_Parameter();

	EAttribute getDocumentRoot_ParameterLoggingEnabled();

	EAttribute getDocumentRoot_ParamName();

	EAttribute getDocumentRoot_ParamValue();

	EReference getDocumentRoot_ParserFactory();

	EReference getDocumentRoot_PoolParams();

	EReference getDocumentRoot_PreparedStatement();

	EAttribute getDocumentRoot_PreparedStatementCacheSize();

	EAttribute getDocumentRoot_ProfilingEnabled();

	EAttribute getDocumentRoot_PublicId();

	EAttribute getDocumentRoot_RealmName();

	EAttribute getDocumentRoot_RecoverOnlyOnceEnabled();

	EAttribute getDocumentRoot_RefreshMinutes();

	EAttribute getDocumentRoot_ResourceHealthMonitoringEnabled();

	EAttribute getDocumentRoot_RowPrefetchEnabled();

	EAttribute getDocumentRoot_RowPrefetchSize();

	EAttribute getDocumentRoot_SaxparserFactory();

	EReference getDocumentRoot_Security();

	EAttribute getDocumentRoot_ShrinkingEnabled();

	EAttribute getDocumentRoot_ShrinkPeriodMinutes();

	EReference getDocumentRoot_SizeParams();

	EAttribute getDocumentRoot_StartMdbsWithApplication();

	EReference getDocumentRoot_Statement();

	EAttribute getDocumentRoot_StreamChunkSize();

	EAttribute getDocumentRoot_SystemId();

	EAttribute getDocumentRoot_TableName();

	EAttribute getDocumentRoot_TransformerFactory();

	EAttribute getDocumentRoot_TxContextOnCloseNeeded();

	EAttribute getDocumentRoot_Url();

	EAttribute getDocumentRoot_UserName();

	EReference getDocumentRoot_WeblogicApplication();

	EAttribute getDocumentRoot_WhenToCache();

	EReference getDocumentRoot_XaParams();

	EReference getDocumentRoot_Xml();

	/**
	 * DriverParamsType exposes two references followed by three attributes, in the same order as
	 * its feature IDs 0 to 4.
	 */
	EClass getDriverParamsType();

	EReference getDriverParamsType_Statement();

	EReference getDriverParamsType_PreparedStatement();

	EAttribute getDriverParamsType_RowPrefetchEnabled();

	EAttribute getDriverParamsType_RowPrefetchSize();

	EAttribute getDriverParamsType_StreamChunkSize();

	EClass getEjbType();

	EReference getEjbType_EntityCache();

	EAttribute getEjbType_StartMdbsWithApplication();

	EClass getEntityCacheType();

	EAttribute getEntityCacheType_EntityCacheName();

	EAttribute getEntityCacheType_MaxBeansInCache();

	EReference getEntityCacheType_MaxCacheSize();

	EAttribute getEntityCacheType_CachingStrategy();

	EClass getEntityMappingType();

	EAttribute getEntityMappingType_EntityMappingName();

	EAttribute getEntityMappingType_PublicId();

	EAttribute getEntityMappingType_SystemId();

	EAttribute getEntityMappingType_EntityUri();

	EAttribute getEntityMappingType_WhenToCache();

	EAttribute getEntityMappingType_CacheTimeoutInterval();

	/**
	 * The class plus five features, returned in the same order as JDBC_CONNECTION_POOL_TYPE's
	 * feature IDs 0 to 4. The three references point to nested setting objects.
	 */
	EClass getJdbcConnectionPoolType();

	EAttribute getJdbcConnectionPoolType_DataSourceName();

	EReference getJdbcConnectionPoolType_ConnectionFactory();

	EReference getJdbcConnectionPoolType_PoolParams();

	EReference getJdbcConnectionPoolType_DriverParams();

	EAttribute getJdbcConnectionPoolType_AclName();

	EClass getMaxCacheSizeType();

	EAttribute getMaxCacheSizeType_Bytes();

	EAttribute getMaxCacheSizeType_Megabytes();

	EClass getParameterType();

	EAttribute getParameterType_Description();

	EAttribute getParameterType_ParamName();

	EAttribute getParameterType_ParamValue();

	EClass getParserFactoryType();

	EAttribute getParserFactoryType_SaxparserFactory();

	EAttribute getParserFactoryType_DocumentBuilderFactory();

	EAttribute getParserFactoryType_TransformerFactory();

	/**
	 * PoolParamsType getters: the return types show which of its five features are references (0,
	 * 1 and 4) and which are attributes (2 and 3).
	 */
	EClass getPoolParamsType();

	EReference getPoolParamsType_SizeParams();

	EReference getPoolParamsType_XaParams();

	EAttribute getPoolParamsType_LoginDelaySeconds();

	EAttribute getPoolParamsType_LeakProfilingEnabled();

	EReference getPoolParamsType_ConnectionCheckParams();

	EClass getPreparedStatementType();

	EAttribute getPreparedStatementType_ProfilingEnabled();

	EAttribute getPreparedStatementType_CacheProfilingThreshold();

	EAttribute getPreparedStatementType_CacheSize();

	EAttribute getPreparedStatementType_ParameterLoggingEnabled();

	EAttribute getPreparedStatementType_MaxParameterLength();

	EClass getSecurityType();

	EAttribute getSecurityType_RealmName();

	EClass getSizeParamsType();

	EAttribute getSizeParamsType_InitialCapacity();

	EAttribute getSizeParamsType_MaxCapacity();

	EAttribute getSizeParamsType_CapacityIncrement();

	EAttribute getSizeParamsType_ShrinkingEnabled();

	EAttribute getSizeParamsType_ShrinkPeriodMinutes();

	EClass getStatementType();

	EAttribute getStatementType_ProfilingEnabled();

	/**
	 * All five WeblogicApplicationType features are returned as EReferences, since each one leads
	 * to a nested settings object rather than a plain value.
	 */
	EClass getWeblogicApplicationType();

	EReference getWeblogicApplicationType_Ejb();

	EReference getWeblogicApplicationType_Xml();

	EReference getWeblogicApplicationType_JdbcConnectionPool();

	EReference getWeblogicApplicationType_Security();

	EReference getWeblogicApplicationType_ApplicationParam();

	/**
	 * All ten XaParamsType features come back as EAttributes, matching XA_PARAMS_TYPE's IDs 0 to
	 * 9.
	 */
	EClass getXaParamsType();

	EAttribute getXaParamsType_DebugLevel();

	EAttribute getXaParamsType_KeepConnUntilTxCompleteEnabled();

	EAttribute getXaParamsType_EndOnlyOnceEnabled();

	EAttribute getXaParamsType_RecoverOnlyOnceEnabled();

	EAttribute getXaParamsType_TxContextOnCloseNeeded();

	EAttribute getXaParamsType_NewConnForCommitEnabled();

	EAttribute getXaParamsType_PreparedStatementCacheSize();

	EAttribute getXaParamsType_KeepLogicalConnOpenOnRelease();

	EAttribute getXaParamsType_LocalTransactionSupported();

	EAttribute getXaParamsType_ResourceHealthMonitoringEnabled();

	/**
	 * XmlType is last both here and in the class IDs. Both of its features are EReferences.
	 */
	EClass getXmlType();

	EReference getXmlType_ParserFactory();

	EReference getXmlType_EntityMapping();

	/**
	 * Gives the factory paired with this package, which creates instances of the classes described
	 * above, so eINSTANCE alone leads to both the model's metadata and its object creation.
	 */
	WeblogicApplication10Factory getWeblogicApplication10Factory();
}
