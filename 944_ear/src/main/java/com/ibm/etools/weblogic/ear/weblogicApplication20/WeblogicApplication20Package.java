/*
 * Declares the EMF metadata contract for the application descriptor model. It gives a numeric ID
 * to each of 28 classes and to each feature within a class, and pairs those IDs with accessors
 * that return the matching EClass, EAttribute and EReference objects. The shared instance
 * eINSTANCE comes from the implementation's init call, and the getters are meant to be called on
 * that instance. Class IDs run from 0 to 27 in alphabetical order. Feature IDs restart at 0 inside
 * every class, and each class closes with a FEATURE_COUNT one past its last feature ID. The
 * factory getter at the end links this metadata to the object that creates model instances.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20;

import com.ibm.etools.weblogic.ear.weblogicApplication20.impl.WeblogicApplication20PackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Because the interface extends EPackage, eINSTANCE can be passed anywhere EMF expects a package.
 * All fields declared in an interface are implicitly public, static and final, so the mix of
 * explicit and omitted modifiers below does not change their meaning.
 */
public interface WeblogicApplication20Package extends EPackage{
	
	
	/**
	 * Package name reported by the EPackage contract; it matches the namespace prefix below.
	 */
	public static final String eNAME = "weblogicApplication20";


	/**
	 * Namespace URI string that EMF uses to identify this package, for example when matching a
	 * serialized document's namespace to a package. Changing it changes which documents are
	 * recognized as this model.
	 */
	static final String eNS_URI = "platform:/resource/com.ibm.etools.weblogic.ear.emf/schema/weblogic/j2ee/dd/xml/weblogic-application_2_0.xsd";


	/**
	 * Prefix paired with the namespace URI when EMF XML resources write elements of this model.
	 */
	static final String eNS_PREFIX = "weblogicApplication20";

	
	/**
	 * Interface fields are initialized when the interface itself is initialized, and that happens
	 * on first access to this field, not on reads of the int and String constants. Those constants
	 * are compile-time constants that Java inlines into callers. So code that only compares
	 * feature IDs never triggers the init call, while any use of eINSTANCE does.
	 */
	WeblogicApplication20Package eINSTANCE = WeblogicApplication20PackageImpl.init();

	
	/**
	 * Class ID 0. Class IDs follow alphabetical order of class names up to XML_TYPE = 27. They are
	 * inlined into every caller at compile time, so renumbering one means recompiling all code
	 * that uses it.
	 */
	static final int APPLICATION_PARAM_TYPE = 0;

	
	/**
	 * Feature IDs are positions inside their own class and start at 0. The description attribute
	 * comes first, followed by paramName at 1 and paramValue at 2.
	 */
	static final int APPLICATION_PARAM_TYPE__DESCRIPTION = 0;

	
	static final int APPLICATION_PARAM_TYPE__PARAM_NAME = 1;

	
	static final int APPLICATION_PARAM_TYPE__PARAM_VALUE = 2;

	
	/**
	 * Feature count is one past the highest feature ID. Here IDs 0, 1 and 2 give 3. Adding a
	 * feature to this class must raise this count and leave no gaps.
	 */
	static final int APPLICATION_PARAM_TYPE_FEATURE_COUNT = 3;

	
	/**
	 * Class ID 1. This class has exactly two features, moduleRef and a classloaderStructure
	 * feature, and both are references according to their getters below.
	 */
	static final int CLASSLOADER_STRUCTURE_TYPE = 1;

	
	static final int CLASSLOADER_STRUCTURE_TYPE__MODULE_REF = 0;

	
	/**
	 * This feature has the same name as the DocumentRoot's classloaderStructure feature but is
	 * numbered only within this class.
	 */
	static final int CLASSLOADER_STRUCTURE_TYPE__CLASSLOADER_STRUCTURE = 1;

	
	static final int CLASSLOADER_STRUCTURE_TYPE_FEATURE_COUNT = 2;

	
	/**
	 * Class ID 2. Its ten features run from tableName at 0 to initSql at 9. All of them are
	 * attributes, as the getters further down confirm.
	 */
	static final int CONNECTION_CHECK_PARAMS_TYPE = 2;

	
	static final int CONNECTION_CHECK_PARAMS_TYPE__TABLE_NAME = 0;

	
	static final int CONNECTION_CHECK_PARAMS_TYPE__CHECK_ON_RESERVE_ENABLED = 1;

	
	static final int CONNECTION_CHECK_PARAMS_TYPE__CHECK_ON_RELEASE_ENABLED = 2;

	
	static final int CONNECTION_CHECK_PARAMS_TYPE__REFRESH_MINUTES = 3;

	
	static final int CONNECTION_CHECK_PARAMS_TYPE__CHECK_ON_CREATE_ENABLED = 4;

	
	static final int CONNECTION_CHECK_PARAMS_TYPE__CONNECTION_RESERVE_TIMEOUT_SECONDS = 5;

	
	static final int CONNECTION_CHECK_PARAMS_TYPE__CONNECTION_CREATION_RETRY_FREQUENCY_SECONDS = 6;

	
	static final int CONNECTION_CHECK_PARAMS_TYPE__INACTIVE_CONNECTION_TIMEOUT_SECONDS = 7;

	
	static final int CONNECTION_CHECK_PARAMS_TYPE__TEST_FREQUENCY_SECONDS = 8;

	
	static final int CONNECTION_CHECK_PARAMS_TYPE__INIT_SQL = 9;

	
	/**
	 * Ten features, IDs 0 through 9. Inserting a feature in the middle would shift every later ID
	 * by one and raise this count to 11.
	 */
	static final int CONNECTION_CHECK_PARAMS_TYPE_FEATURE_COUNT = 10;

	
	/**
	 * Class ID 3. The factoryName attribute sits beside a connectionProperties reference, which
	 * links to the class with ID 5.
	 */
	static final int CONNECTION_FACTORY_TYPE = 3;

	
	static final int CONNECTION_FACTORY_TYPE__FACTORY_NAME = 0;

	
	static final int CONNECTION_FACTORY_TYPE__CONNECTION_PROPERTIES = 1;

	
	static final int CONNECTION_FACTORY_TYPE_FEATURE_COUNT = 2;

	
	/**
	 * Class ID 4. It has a single parameter reference, so the count below is 1.
	 */
	static final int CONNECTION_PARAMS_TYPE = 4;

	
	static final int CONNECTION_PARAMS_TYPE__PARAMETER = 0;

	
	static final int CONNECTION_PARAMS_TYPE_FEATURE_COUNT = 1;

	
	/**
	 * Class ID 5. Four string-like settings (userName, password, url, driverClassName) come at IDs
	 * 0 to 3. The connectionParams reference is last, at 4.
	 */
	static final int CONNECTION_PROPERTIES_TYPE = 5;

	
	static final int CONNECTION_PROPERTIES_TYPE__USER_NAME = 0;

	
	static final int CONNECTION_PROPERTIES_TYPE__PASSWORD = 1;

	
	static final int CONNECTION_PROPERTIES_TYPE__URL = 2;

	
	static final int CONNECTION_PROPERTIES_TYPE__DRIVER_CLASS_NAME = 3;

	
	static final int CONNECTION_PROPERTIES_TYPE__CONNECTION_PARAMS = 4;

	
	static final int CONNECTION_PROPERTIES_TYPE_FEATURE_COUNT = 5;

	
	/**
	 * Class ID 6. This class follows EMF's document root pattern. Three bookkeeping features come
	 * first, then one feature per element name, sorted alphabetically from aclName at 3 to xml at
	 * 107.
	 */
	static final int DOCUMENT_ROOT = 6;

	
	/**
	 * Mixed content feature. Its getter returns an EAttribute rather than a reference.
	 */
	static final int DOCUMENT_ROOT__MIXED = 0;

	
	/**
	 * Holds the xmlns prefix mappings. Its getter returns an EReference.
	 */
	static final int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	
	/**
	 * Holds the xsi:schemaLocation entries. Like the prefix map, it is exposed as a reference.
	 */
	static final int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	
	/**
	 * First element feature. Every element feature is offset by the three bookkeeping features, so
	 * alphabetical position n maps to ID n + 3.
	 */
	static final int DOCUMENT_ROOT__ACL_NAME = 3;

	
	static final int DOCUMENT_ROOT__APPLICATION_PARAM = 4;

	
	static final int DOCUMENT_ROOT__BYTES = 5;

	
	static final int DOCUMENT_ROOT__CACHE_PROFILING_THRESHOLD = 6;

	
	static final int DOCUMENT_ROOT__CACHE_SIZE = 7;

	
	static final int DOCUMENT_ROOT__CACHE_TIMEOUT_INTERVAL = 8;

	
	static final int DOCUMENT_ROOT__CACHE_TYPE = 9;

	
	static final int DOCUMENT_ROOT__CACHING_STRATEGY = 10;

	
	static final int DOCUMENT_ROOT__CAPACITY_INCREMENT = 11;

	
	static final int DOCUMENT_ROOT__CHECK_ON_CREATE_ENABLED = 12;

	
	static final int DOCUMENT_ROOT__CHECK_ON_RELEASE_ENABLED = 13;

	
	static final int DOCUMENT_ROOT__CHECK_ON_RESERVE_ENABLED = 14;

	
	static final int DOCUMENT_ROOT__CLASSLOADER_STRUCTURE = 15;

	
	static final int DOCUMENT_ROOT__CONNECTION_CHECK_PARAMS = 16;

	
	static final int DOCUMENT_ROOT__CONNECTION_CREATION_RETRY_FREQUENCY_SECONDS = 17;

	
	static final int DOCUMENT_ROOT__CONNECTION_FACTORY = 18;

	
	static final int DOCUMENT_ROOT__CONNECTION_PARAMS = 19;

	
	static final int DOCUMENT_ROOT__CONNECTION_PROPERTIES = 20;

	
	static final int DOCUMENT_ROOT__CONNECTION_RESERVE_TIMEOUT_SECONDS = 21;

	
	static final int DOCUMENT_ROOT__DATA_SOURCE_NAME = 22;

	
	static final int DOCUMENT_ROOT__DEBUG_LEVEL = 23;

	
	static final int DOCUMENT_ROOT__DESCRIPTION = 24;

	
	static final int DOCUMENT_ROOT__DOCUMENT_BUILDER_FACTORY = 25;

	
	static final int DOCUMENT_ROOT__DRIVER_CLASS_NAME = 26;

	
	static final int DOCUMENT_ROOT__DRIVER_PARAMS = 27;

	
	static final int DOCUMENT_ROOT__EJB = 28;

	
	static final int DOCUMENT_ROOT__END_ONLY_ONCE_ENABLED = 29;

	
	static final int DOCUMENT_ROOT__ENTITY_CACHE = 30;

	
	static final int DOCUMENT_ROOT__ENTITY_CACHE_NAME = 31;

	
	static final int DOCUMENT_ROOT__ENTITY_MAPPING = 32;

	
	static final int DOCUMENT_ROOT__ENTITY_MAPPING_NAME = 33;

	
	static final int DOCUMENT_ROOT__ENTITY_URI = 34;

	
	static final int DOCUMENT_ROOT__FACTORY_NAME = 35;

	
	static final int DOCUMENT_ROOT__HIGHEST_NUM_UNAVAILABLE = 36;

	
	static final int DOCUMENT_ROOT__HIGHEST_NUM_WAITERS = 37;

	
	static final int DOCUMENT_ROOT__INACTIVE_CONNECTION_TIMEOUT_SECONDS = 38;

	
	static final int DOCUMENT_ROOT__INITIAL_CAPACITY = 39;

	
	static final int DOCUMENT_ROOT__INIT_SQL = 40;

	
	static final int DOCUMENT_ROOT__JDBC_CONNECTION_POOL = 41;

	
	static final int DOCUMENT_ROOT__JDBCXA_DEBUG_LEVEL = 42;

	
	static final int DOCUMENT_ROOT__KEEP_CONN_UNTIL_TX_COMPLETE_ENABLED = 43;

	
	static final int DOCUMENT_ROOT__KEEP_LOGICAL_CONN_OPEN_ON_RELEASE = 44;

	
	static final int DOCUMENT_ROOT__LEAK_PROFILING_ENABLED = 45;

	
	static final int DOCUMENT_ROOT__LISTENER = 46;

	
	static final int DOCUMENT_ROOT__LISTENER_CLASS = 47;

	
	static final int DOCUMENT_ROOT__LISTENER_URI = 48;

	
	static final int DOCUMENT_ROOT__LOCAL_TRANSACTION_SUPPORTED = 49;

	
	static final int DOCUMENT_ROOT__LOGIN_DELAY_SECONDS = 50;

	
	static final int DOCUMENT_ROOT__MAX_BEANS_IN_CACHE = 51;

	
	static final int DOCUMENT_ROOT__MAX_CACHE_SIZE = 52;

	
	static final int DOCUMENT_ROOT__MAX_CAPACITY = 53;

	
	static final int DOCUMENT_ROOT__MAX_PARAMETER_LENGTH = 54;

	
	static final int DOCUMENT_ROOT__MEGABYTES = 55;

	
	static final int DOCUMENT_ROOT__MODULE_REF = 56;

	
	static final int DOCUMENT_ROOT__MODULE_URI = 57;

	
	static final int DOCUMENT_ROOT__NEW_CONN_FOR_COMMIT_ENABLED = 58;

	
	static final int DOCUMENT_ROOT__PARAMETER = 59;

	
	static final int DOCUMENT_ROOT__PARAMETER_LOGGING_ENABLED = 60;

	
	/**
	 * This ID is not interchangeable with APPLICATION_PARAM_TYPE__PARAM_NAME or
	 * PARAMETER_TYPE__PARAM_NAME, which are both 1. Feature IDs only have meaning together with
	 * their class ID.
	 */
	static final int DOCUMENT_ROOT__PARAM_NAME = 61;

	
	static final int DOCUMENT_ROOT__PARAM_VALUE = 62;

	
	static final int DOCUMENT_ROOT__PARSER_FACTORY = 63;

	
	static final int DOCUMENT_ROOT__PASSWORD = 64;

	
	static final int DOCUMENT_ROOT__POOL_PARAMS = 65;

	
	static final int DOCUMENT_ROOT__PREPARED_STATEMENT = 66;

	
	static final int DOCUMENT_ROOT__PREPARED_STATEMENT_CACHE_SIZE = 67;

	
	static final int DOCUMENT_ROOT__PRINCIPAL_NAME = 68;

	
	static final int DOCUMENT_ROOT__PROFILING_ENABLED = 69;

	
	static final int DOCUMENT_ROOT__PUBLIC_ID = 70;

	
	static final int DOCUMENT_ROOT__REALM_NAME = 71;

	
	static final int DOCUMENT_ROOT__RECOVER_ONLY_ONCE_ENABLED = 72;

	
	static final int DOCUMENT_ROOT__REFRESH_MINUTES = 73;

	
	static final int DOCUMENT_ROOT__REMOVE_INFECTED_CONNECTIONS_ENABLED = 74;

	
	static final int DOCUMENT_ROOT__RESOURCE_HEALTH_MONITORING_ENABLED = 75;

	
	static final int DOCUMENT_ROOT__ROLE_NAME = 76;

	
	static final int DOCUMENT_ROOT__ROW_PREFETCH_ENABLED = 77;

	
	static final int DOCUMENT_ROOT__ROW_PREFETCH_SIZE = 78;

	
	static final int DOCUMENT_ROOT__SAXPARSER_FACTORY = 79;

	
	static final int DOCUMENT_ROOT__SECURITY = 80;

	
	static final int DOCUMENT_ROOT__SECURITY_ROLE_ASSIGNMENT = 81;

	
	static final int DOCUMENT_ROOT__SHRINK_FREQUENCY_SECONDS = 82;

	
	static final int DOCUMENT_ROOT__SHRINKING_ENABLED = 83;

	
	static final int DOCUMENT_ROOT__SHRINK_PERIOD_MINUTES = 84;

	
	static final int DOCUMENT_ROOT__SHUTDOWN = 85;

	
	static final int DOCUMENT_ROOT__SHUTDOWN_CLASS = 86;

	
	static final int DOCUMENT_ROOT__SHUTDOWN_URI = 87;

	
	static final int DOCUMENT_ROOT__SIZE_PARAMS = 88;

	
	static final int DOCUMENT_ROOT__START_MDBS_WITH_APPLICATION = 89;

	
	static final int DOCUMENT_ROOT__STARTUP = 90;

	
	static final int DOCUMENT_ROOT__STARTUP_CLASS = 91;

	
	static final int DOCUMENT_ROOT__STARTUP_URI = 92;

	
	static final int DOCUMENT_ROOT__STATEMENT = 93;

	
	static final int DOCUMENT_ROOT__STREAM_CHUNK_SIZE = 94;

	
	static final int DOCUMENT_ROOT__SYSTEM_ID = 95;

	
	static final int DOCUMENT_ROOT__TABLE_NAME = 96;

	
	static final int DOCUMENT_ROOT__TEST_FREQUENCY_SECONDS = 97;

	
	static final int DOCUMENT_ROOT__TRANSFORMER_FACTORY = 98;

	
	static final int DOCUMENT_ROOT__TX_CONTEXT_ON_CLOSE_NEEDED = 99;

	
	static final int DOCUMENT_ROOT__URL = 100;

	
	static final int DOCUMENT_ROOT__USER_NAME = 101;

	
	/**
	 * Feature for the top-level element. It links the document root to the WeblogicApplicationType
	 * class with ID 25.
	 */
	static final int DOCUMENT_ROOT__WEBLOGIC_APPLICATION = 102;

	
	static final int DOCUMENT_ROOT__WHEN_TO_CACHE = 103;

	
	static final int DOCUMENT_ROOT__XA_PARAMS = 104;

	
	static final int DOCUMENT_ROOT__XA_SET_TRANSACTION_TIMEOUT = 105;

	
	static final int DOCUMENT_ROOT__XA_TRANSACTION_TIMEOUT = 106;

	
	static final int DOCUMENT_ROOT__XML = 107;

	
	/**
	 * Count of 108 covers IDs 0 to 107: three bookkeeping features plus 105 element features.
	 */
	static final int DOCUMENT_ROOT_FEATURE_COUNT = 108;

	
	/**
	 * Class ID 7. The statement and preparedStatement references (to class IDs 24 and 18) come
	 * before three scalar attributes.
	 */
	static final int DRIVER_PARAMS_TYPE = 7;

	
	static final int DRIVER_PARAMS_TYPE__STATEMENT = 0;

	
	static final int DRIVER_PARAMS_TYPE__PREPARED_STATEMENT = 1;

	
	static final int DRIVER_PARAMS_TYPE__ROW_PREFETCH_ENABLED = 2;

	
	static final int DRIVER_PARAMS_TYPE__ROW_PREFETCH_SIZE = 3;

	
	static final int DRIVER_PARAMS_TYPE__STREAM_CHUNK_SIZE = 4;

	
	static final int DRIVER_PARAMS_TYPE_FEATURE_COUNT = 5;

	
	/**
	 * Class ID 8. It has an entityCache reference at 0 and the startMdbsWithApplication attribute
	 * at 1.
	 */
	static final int EJB_TYPE = 8;

	
	static final int EJB_TYPE__ENTITY_CACHE = 0;

	
	static final int EJB_TYPE__START_MDBS_WITH_APPLICATION = 1;

	
	static final int EJB_TYPE_FEATURE_COUNT = 2;

	
	/**
	 * Class ID 9. Its maxCacheSize feature at 2 is a reference, while the other three features are
	 * attributes.
	 */
	static final int ENTITY_CACHE_TYPE = 9;

	
	static final int ENTITY_CACHE_TYPE__ENTITY_CACHE_NAME = 0;

	
	static final int ENTITY_CACHE_TYPE__MAX_BEANS_IN_CACHE = 1;

	
	static final int ENTITY_CACHE_TYPE__MAX_CACHE_SIZE = 2;

	
	static final int ENTITY_CACHE_TYPE__CACHING_STRATEGY = 3;

	
	static final int ENTITY_CACHE_TYPE_FEATURE_COUNT = 4;

	
	/**
	 * Class ID 10. Six attributes, all exposed through EAttribute getters, give a count of 6.
	 */
	static final int ENTITY_MAPPING_TYPE = 10;

	
	static final int ENTITY_MAPPING_TYPE__ENTITY_MAPPING_NAME = 0;

	
	static final int ENTITY_MAPPING_TYPE__PUBLIC_ID = 1;

	
	static final int ENTITY_MAPPING_TYPE__SYSTEM_ID = 2;

	
	static final int ENTITY_MAPPING_TYPE__ENTITY_URI = 3;

	
	static final int ENTITY_MAPPING_TYPE__WHEN_TO_CACHE = 4;

	
	static final int ENTITY_MAPPING_TYPE__CACHE_TIMEOUT_INTERVAL = 5;

	
	static final int ENTITY_MAPPING_TYPE_FEATURE_COUNT = 6;

	
	/**
	 * Class ID 11. The dataSourceName and aclName attributes surround three references, at IDs 1
	 * to 3.
	 */
	static final int JDBC_CONNECTION_POOL_TYPE = 11;

	
	static final int JDBC_CONNECTION_POOL_TYPE__DATA_SOURCE_NAME = 0;

	
	static final int JDBC_CONNECTION_POOL_TYPE__CONNECTION_FACTORY = 1;

	
	static final int JDBC_CONNECTION_POOL_TYPE__POOL_PARAMS = 2;

	
	static final int JDBC_CONNECTION_POOL_TYPE__DRIVER_PARAMS = 3;

	
	static final int JDBC_CONNECTION_POOL_TYPE__ACL_NAME = 4;

	
	static final int JDBC_CONNECTION_POOL_TYPE_FEATURE_COUNT = 5;

	
	static final int LISTENER_TYPE = 12;

	
	static final int LISTENER_TYPE__LISTENER_CLASS = 0;

	
	static final int LISTENER_TYPE__LISTENER_URI = 1;

	
	static final int LISTENER_TYPE_FEATURE_COUNT = 2;

	
	/**
	 * Class ID 13. It has two attributes, bytes and megabytes, and is reached through the entity
	 * cache's maxCacheSize reference.
	 */
	static final int MAX_CACHE_SIZE_TYPE = 13;

	
	static final int MAX_CACHE_SIZE_TYPE__BYTES = 0;

	
	static final int MAX_CACHE_SIZE_TYPE__MEGABYTES = 1;

	
	static final int MAX_CACHE_SIZE_TYPE_FEATURE_COUNT = 2;

	
	/**
	 * Class ID 14. It has a single moduleUri attribute, so the count is 1.
	 */
	static final int MODULE_REF_TYPE = 14;

	
	static final int MODULE_REF_TYPE__MODULE_URI = 0;

	
	static final int MODULE_REF_TYPE_FEATURE_COUNT = 1;

	
	/**
	 * Class ID 15. Its feature layout matches APPLICATION_PARAM_TYPE (description, paramName,
	 * paramValue at 0, 1, 2), but it is a separate class, so the class ID is what tells them
	 * apart.
	 */
	static final int PARAMETER_TYPE = 15;

	
	static final int PARAMETER_TYPE__DESCRIPTION = 0;

	
	static final int PARAMETER_TYPE__PARAM_NAME = 1;

	
	static final int PARAMETER_TYPE__PARAM_VALUE = 2;

	
	static final int PARAMETER_TYPE_FEATURE_COUNT = 3;

	
	/**
	 * Class ID 16. It has three factory-name attributes.
	 */
	static final int PARSER_FACTORY_TYPE = 16;

	
	static final int PARSER_FACTORY_TYPE__SAXPARSER_FACTORY = 0;

	
	static final int PARSER_FACTORY_TYPE__DOCUMENT_BUILDER_FACTORY = 1;

	
	static final int PARSER_FACTORY_TYPE__TRANSFORMER_FACTORY = 2;

	
	static final int PARSER_FACTORY_TYPE_FEATURE_COUNT = 3;

	
	/**
	 * Class ID 17. It mixes references (sizeParams at 0, xaParams at 1, connectionCheckParams at
	 * 4) with attributes at the remaining positions, giving seven features.
	 */
	static final int POOL_PARAMS_TYPE = 17;

	
	static final int POOL_PARAMS_TYPE__SIZE_PARAMS = 0;

	
	static final int POOL_PARAMS_TYPE__XA_PARAMS = 1;

	
	static final int POOL_PARAMS_TYPE__LOGIN_DELAY_SECONDS = 2;

	
	static final int POOL_PARAMS_TYPE__LEAK_PROFILING_ENABLED = 3;

	
	static final int POOL_PARAMS_TYPE__CONNECTION_CHECK_PARAMS = 4;

	
	static final int POOL_PARAMS_TYPE__JDBCXA_DEBUG_LEVEL = 5;

	
	static final int POOL_PARAMS_TYPE__REMOVE_INFECTED_CONNECTIONS_ENABLED = 6;

	
	static final int POOL_PARAMS_TYPE_FEATURE_COUNT = 7;

	
	/**
	 * Class ID 18. It has six attributes. Its profilingEnabled sits at ID 0, the same number
	 * STATEMENT_TYPE uses for its own profilingEnabled.
	 */
	static final int PREPARED_STATEMENT_TYPE = 18;

	
	static final int PREPARED_STATEMENT_TYPE__PROFILING_ENABLED = 0;

	
	static final int PREPARED_STATEMENT_TYPE__CACHE_PROFILING_THRESHOLD = 1;

	
	static final int PREPARED_STATEMENT_TYPE__CACHE_SIZE = 2;

	
	static final int PREPARED_STATEMENT_TYPE__PARAMETER_LOGGING_ENABLED = 3;

	
	static final int PREPARED_STATEMENT_TYPE__MAX_PARAMETER_LENGTH = 4;

	
	static final int PREPARED_STATEMENT_TYPE__CACHE_TYPE = 5;

	
	static final int PREPARED_STATEMENT_TYPE_FEATURE_COUNT = 6;

	
	/**
	 * Class ID 19. It has the roleName attribute at 0 and principalName at 1.
	 */
	static final int SECURITY_ROLE_ASSIGNMENT_TYPE = 19;

	
	static final int SECURITY_ROLE_ASSIGNMENT_TYPE__ROLE_NAME = 0;

	
	static final int SECURITY_ROLE_ASSIGNMENT_TYPE__PRINCIPAL_NAME = 1;

	
	static final int SECURITY_ROLE_ASSIGNMENT_TYPE_FEATURE_COUNT = 2;

	
	/**
	 * Class ID 20. It has the realmName attribute and a securityRoleAssignment reference to class
	 * ID 19.
	 */
	static final int SECURITY_TYPE = 20;

	
	static final int SECURITY_TYPE__REALM_NAME = 0;

	
	static final int SECURITY_TYPE__SECURITY_ROLE_ASSIGNMENT = 1;

	
	static final int SECURITY_TYPE_FEATURE_COUNT = 2;

	
	static final int SHUTDOWN_TYPE = 21;

	
	static final int SHUTDOWN_TYPE__SHUTDOWN_CLASS = 0;

	
	static final int SHUTDOWN_TYPE__SHUTDOWN_URI = 1;

	
	static final int SHUTDOWN_TYPE_FEATURE_COUNT = 2;

	
	/**
	 * Class ID 22. It has eight attributes, IDs 0 to 7, and a count of 8.
	 */
	static final int SIZE_PARAMS_TYPE = 22;

	
	static final int SIZE_PARAMS_TYPE__INITIAL_CAPACITY = 0;

	
	static final int SIZE_PARAMS_TYPE__MAX_CAPACITY = 1;

	
	static final int SIZE_PARAMS_TYPE__CAPACITY_INCREMENT = 2;

	
	static final int SIZE_PARAMS_TYPE__SHRINKING_ENABLED = 3;

	
	static final int SIZE_PARAMS_TYPE__SHRINK_PERIOD_MINUTES = 4;

	
	static final int SIZE_PARAMS_TYPE__SHRINK_FREQUENCY_SECONDS = 5;

	
	static final int SIZE_PARAMS_TYPE__HIGHEST_NUM_WAITERS = 6;

	
	static final int SIZE_PARAMS_TYPE__HIGHEST_NUM_UNAVAILABLE = 7;

	
	static final int SIZE_PARAMS_TYPE_FEATURE_COUNT = 8;

	
	/**
	 * Class ID 23. Its layout mirrors SHUTDOWN_TYPE and LISTENER_TYPE: a class-name attribute at 0
	 * and a URI attribute at 1.
	 */
	static final int STARTUP_TYPE = 23;

	
	static final int STARTUP_TYPE__STARTUP_CLASS = 0;

	
	static final int STARTUP_TYPE__STARTUP_URI = 1;

	
	static final int STARTUP_TYPE_FEATURE_COUNT = 2;

	
	/**
	 * Class ID 24. It has one attribute, profilingEnabled, so the count is 1.
	 */
	static final int STATEMENT_TYPE = 24;

	
	static final int STATEMENT_TYPE__PROFILING_ENABLED = 0;

	
	static final int STATEMENT_TYPE_FEATURE_COUNT = 1;

	
	/**
	 * Class ID 25. This is the type of the top-level element. All nine of its features are
	 * references, as its getters below show.
	 */
	static final int WEBLOGIC_APPLICATION_TYPE = 25;

	
	static final int WEBLOGIC_APPLICATION_TYPE__EJB = 0;

	
	static final int WEBLOGIC_APPLICATION_TYPE__XML = 1;

	
	static final int WEBLOGIC_APPLICATION_TYPE__JDBC_CONNECTION_POOL = 2;

	
	static final int WEBLOGIC_APPLICATION_TYPE__SECURITY = 3;

	
	static final int WEBLOGIC_APPLICATION_TYPE__APPLICATION_PARAM = 4;

	
	static final int WEBLOGIC_APPLICATION_TYPE__CLASSLOADER_STRUCTURE = 5;

	
	static final int WEBLOGIC_APPLICATION_TYPE__LISTENER = 6;

	
	static final int WEBLOGIC_APPLICATION_TYPE__STARTUP = 7;

	
	static final int WEBLOGIC_APPLICATION_TYPE__SHUTDOWN = 8;

	
	static final int WEBLOGIC_APPLICATION_TYPE_FEATURE_COUNT = 9;

	
	/**
	 * Class ID 26. It has twelve attributes, from debugLevel at 0 to xaTransactionTimeout at 11.
	 */
	static final int XA_PARAMS_TYPE = 26;

	
	static final int XA_PARAMS_TYPE__DEBUG_LEVEL = 0;

	
	static final int XA_PARAMS_TYPE__KEEP_CONN_UNTIL_TX_COMPLETE_ENABLED = 1;

	
	static final int XA_PARAMS_TYPE__END_ONLY_ONCE_ENABLED = 2;

	
	static final int XA_PARAMS_TYPE__RECOVER_ONLY_ONCE_ENABLED = 3;

	
	static final int XA_PARAMS_TYPE__TX_CONTEXT_ON_CLOSE_NEEDED = 4;

	
	static final int XA_PARAMS_TYPE__NEW_CONN_FOR_COMMIT_ENABLED = 5;

	
	static final int XA_PARAMS_TYPE__PREPARED_STATEMENT_CACHE_SIZE = 6;

	
	static final int XA_PARAMS_TYPE__KEEP_LOGICAL_CONN_OPEN_ON_RELEASE = 7;

	
	static final int XA_PARAMS_TYPE__LOCAL_TRANSACTION_SUPPORTED = 8;

	
	static final int XA_PARAMS_TYPE__RESOURCE_HEALTH_MONITORING_ENABLED = 9;

	
	static final int XA_PARAMS_TYPE__XA_SET_TRANSACTION_TIMEOUT = 10;

	
	static final int XA_PARAMS_TYPE__XA_TRANSACTION_TIMEOUT = 11;

	
	/**
	 * Count 12 covers IDs 0 through 11.
	 */
	static final int XA_PARAMS_TYPE_FEATURE_COUNT = 12;

	
	/**
	 * Class ID 27, the highest class ID. Any new class sorted after it would take ID 28.
	 */
	static final int XML_TYPE = 27;

	
	static final int XML_TYPE__PARSER_FACTORY = 0;

	
	static final int XML_TYPE__ENTITY_MAPPING = 1;

	
	/**
	 * Two references, parserFactory at 0 and entityMapping at 1.
	 */
	static final int XML_TYPE_FEATURE_COUNT = 2;

	
	/**
	 * The EClass getters pair with the class ID constants above. Each returns the metadata object
	 * for the class whose ID shares its name.
	 */
	EClass getApplicationParamType();

	
	/**
	 * Attribute getters are named Class_Feature and return the EAttribute whose feature ID is the
	 * matching CLASS__FEATURE constant.
	 */
	EAttribute getApplicationParamType_Description();

	
	EAttribute getApplicationParamType_ParamName();

	
	EAttribute getApplicationParamType_ParamValue();

	
	EClass getClassloaderStructureType();

	
	/**
	 * Getters that return EReference mark features that hold other model objects rather than plain
	 * values. They correspond to the class links noted on the constants above.
	 */
	EReference getClassloaderStructureType_ModuleRef();

	
	EReference getClassloaderStructureType_ClassloaderStructure();

	
	EClass getConnectionCheckParamsType();

	
	EAttribute getConnectionCheckParamsType_TableName();

	
	EAttribute getConnectionCheckParamsType_CheckOnReserveEnabled();

	
	EAttribute getConnectionCheckParamsType_CheckOnReleaseEnabled();

	
	EAttribute getConnectionCheckParamsType_RefreshMinutes();

	EAttribute getConnectionCheckParamsType_CheckOnCreateEnabled();

	EAttribute getConnectionCheckParamsType_ConnectionReserveTimeoutSeconds();

	EAttribute getConnectionCheckParamsType_ConnectionCreationRetryFrequencySeconds();

	EAttribute getConnectionCheckParamsType_InactiveConnectionTimeoutSeconds();

	EAttribute getConnectionCheckParamsType_TestFrequencySeconds();

	EAttribute getConnectionCheckParamsType_InitSql();

	
	EClass getConnectionFactoryType();

	
	EAttribute getConnectionFactoryType_FactoryName();

	
	EReference getConnectionFactoryType_ConnectionProperties();

	
	EClass getConnectionParamsType();

	
	EReference getConnectionParamsType_Parameter();

	
	EClass getConnectionPropertiesType();

	
	EAttribute getConnectionPropertiesType_UserName();

	
	EAttribute getConnectionPropertiesType_Password();

	
	EAttribute getConnectionPropertiesType_Url();

	
	EAttribute getConnectionPropertiesType_DriverClassName();

	
	EReference getConnectionPropertiesType_ConnectionParams();

	
	EClass getDocumentRoot();

	
	/**
	 * The mixed feature is typed as an attribute, unlike the two other bookkeeping features, which
	 * are references.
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

	
	EAttribute getDocumentRoot_CacheType();

	
	EAttribute getDocumentRoot_CachingStrategy();

	
	EAttribute getDocumentRoot_CapacityIncrement();

	
	EAttribute getDocumentRoot_CheckOnCreateEnabled();

	
	EAttribute getDocumentRoot_CheckOnReleaseEnabled();

	
	EAttribute getDocumentRoot_CheckOnReserveEnabled();

	
	EReference getDocumentRoot_ClassloaderStructure();

	
	EReference getDocumentRoot_ConnectionCheckParams();

	
	EAttribute getDocumentRoot_ConnectionCreationRetryFrequencySeconds();

	
	EReference getDocumentRoot_ConnectionFactory();

	
	EReference getDocumentRoot_ConnectionParams();

	
	EReference getDocumentRoot_ConnectionProperties();

	
	EAttribute getDocumentRoot_ConnectionReserveTimeoutSeconds();

	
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

	
	EAttribute getDocumentRoot_HighestNumUnavailable();

	
	EAttribute getDocumentRoot_HighestNumWaiters();

	
	EAttribute getDocumentRoot_InactiveConnectionTimeoutSeconds();

	
	EAttribute getDocumentRoot_InitialCapacity();

	
	EAttribute getDocumentRoot_InitSql();

	
	EReference getDocumentRoot_JdbcConnectionPool();

	
	EAttribute getDocumentRoot_JdbcxaDebugLevel();

	
	EAttribute getDocumentRoot_KeepConnUntilTxCompleteEnabled();

	
	EAttribute getDocumentRoot_KeepLogicalConnOpenOnRelease();

	
	EAttribute getDocumentRoot_LeakProfilingEnabled();

	
	EReference getDocumentRoot_Listener();

	
	EAttribute getDocumentRoot_ListenerClass();

	
	EAttribute getDocumentRoot_ListenerUri();

	
	EAttribute getDocumentRoot_LocalTransactionSupported();

	
	EAttribute getDocumentRoot_LoginDelaySeconds();

	
	EAttribute getDocumentRoot_MaxBeansInCache();

	
	/**
	 * The document root's maxCacheSize is a reference, matching the entity cache's maxCacheSize
	 * feature, which is also a reference.
	 */
	EReference getDocumentRoot_MaxCacheSize();

	
	EAttribute getDocumentRoot_MaxCapacity();

	
	EAttribute getDocumentRoot_MaxParameterLength();

	
	EAttribute getDocumentRoot_Megabytes();

	
	EReference getDocumentRoot_ModuleRef();

	
	EAttribute getDocumentRoot_ModuleUri();

	
	EAttribute getDocumentRoot_NewConnForCommitEnabled();

	
	EReference getDocumentRoot_Parameter();

	
	EAttribute getDocumentRoot_ParameterLoggingEnabled();

	
	EAttribute getDocumentRoot_ParamName();

	
	EAttribute getDocumentRoot_ParamValue();

	
	EReference getDocumentRoot_ParserFactory();

	
	/**
	 * Metadata for the password element only; it carries no value.
	 */
	EAttribute getDocumentRoot_Password();

	
	EReference getDocumentRoot_PoolParams();

	
	EReference getDocumentRoot_PreparedStatement();

	
	EAttribute getDocumentRoot_PreparedStatementCacheSize();

	
	EAttribute getDocumentRoot_PrincipalName();

	
	EAttribute getDocumentRoot_ProfilingEnabled();

	
	EAttribute getDocumentRoot_PublicId();

	
	EAttribute getDocumentRoot_RealmName();

	
	EAttribute getDocumentRoot_RecoverOnlyOnceEnabled();

	
	EAttribute getDocumentRoot_RefreshMinutes();

	
	EAttribute getDocumentRoot_RemoveInfectedConnectionsEnabled();

	
	EAttribute getDocumentRoot_ResourceHealthMonitoringEnabled();

	
	EAttribute getDocumentRoot_RoleName();

	
	EAttribute getDocumentRoot_RowPrefetchEnabled();

	
	EAttribute getDocumentRoot_RowPrefetchSize();

	
	EAttribute getDocumentRoot_SaxparserFactory();

	
	EReference getDocumentRoot_Security();

	
	EReference getDocumentRoot_SecurityRoleAssignment();

	
	EAttribute getDocumentRoot_ShrinkFrequencySeconds();

	
	EAttribute getDocumentRoot_ShrinkingEnabled();

	
	EAttribute getDocumentRoot_ShrinkPeriodMinutes();

	
	EReference getDocumentRoot_Shutdown();

	
	EAttribute getDocumentRoot_ShutdownClass();

	
	EAttribute getDocumentRoot_ShutdownUri();

	
	EReference getDocumentRoot_SizeParams();

	
	EAttribute getDocumentRoot_StartMdbsWithApplication();

	
	EReference getDocumentRoot_Startup();

	
	EAttribute getDocumentRoot_StartupClass();

	
	EAttribute getDocumentRoot_StartupUri();

	
	EReference getDocumentRoot_Statement();

	
	EAttribute getDocumentRoot_StreamChunkSize();

	
	EAttribute getDocumentRoot_SystemId();

	
	EAttribute getDocumentRoot_TableName();

	
	EAttribute getDocumentRoot_TestFrequencySeconds();

	
	EAttribute getDocumentRoot_TransformerFactory();

	
	EAttribute getDocumentRoot_TxContextOnCloseNeeded();

	
	EAttribute getDocumentRoot_Url();

	
	EAttribute getDocumentRoot_UserName();

	
	/**
	 * Returns the reference for the top-level element, which is the usual entry point from a
	 * loaded document root into the model.
	 */
	EReference getDocumentRoot_WeblogicApplication();

	
	EAttribute getDocumentRoot_WhenToCache();

	
	EReference getDocumentRoot_XaParams();

	
	EAttribute getDocumentRoot_XaSetTransactionTimeout();

	
	EAttribute getDocumentRoot_XaTransactionTimeout();

	
	EReference getDocumentRoot_Xml();

	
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

	
	/**
	 * Confirms that maxCacheSize in the entity cache is a reference, which links it to
	 * MaxCacheSizeType.
	 */
	EReference getEntityCacheType_MaxCacheSize();

	
	EAttribute getEntityCacheType_CachingStrategy();

	
	EClass getEntityMappingType();

	
	EAttribute getEntityMappingType_EntityMappingName();

	
	EAttribute getEntityMappingType_PublicId();

	
	EAttribute getEntityMappingType_SystemId();

	
	EAttribute getEntityMappingType_EntityUri();

	
	EAttribute getEntityMappingType_WhenToCache();

	
	EAttribute getEntityMappingType_CacheTimeoutInterval();

	
	EClass getJdbcConnectionPoolType();

	
	EAttribute getJdbcConnectionPoolType_DataSourceName();

	
	EReference getJdbcConnectionPoolType_ConnectionFactory();

	
	EReference getJdbcConnectionPoolType_PoolParams();

	
	EReference getJdbcConnectionPoolType_DriverParams();

	
	EAttribute getJdbcConnectionPoolType_AclName();

	
	EClass getListenerType();

	
	EAttribute getListenerType_ListenerClass();

	
	EAttribute getListenerType_ListenerUri();

	
	EClass getMaxCacheSizeType();

	
	EAttribute getMaxCacheSizeType_Bytes();

	
	EAttribute getMaxCacheSizeType_Megabytes();

	
	EClass getModuleRefType();

	
	EAttribute getModuleRefType_ModuleUri();

	
	EClass getParameterType();

	
	EAttribute getParameterType_Description();

	
	EAttribute getParameterType_ParamName();

	
	EAttribute getParameterType_ParamValue();

	
	EClass getParserFactoryType();

	
	EAttribute getParserFactoryType_SaxparserFactory();

	
	EAttribute getParserFactoryType_DocumentBuilderFactory();

	
	EAttribute getParserFactoryType_TransformerFactory();

	
	EClass getPoolParamsType();

	
	/**
	 * Pool params hold sizing, XA and connection check settings as references to their own
	 * classes, IDs 22, 26 and 2.
	 */
	EReference getPoolParamsType_SizeParams();

	
	EReference getPoolParamsType_XaParams();

	
	EAttribute getPoolParamsType_LoginDelaySeconds();

	
	EAttribute getPoolParamsType_LeakProfilingEnabled();

	
	EReference getPoolParamsType_ConnectionCheckParams();

	
	EAttribute getPoolParamsType_JdbcxaDebugLevel();

	
	EAttribute getPoolParamsType_RemoveInfectedConnectionsEnabled();

	
	EClass getPreparedStatementType();

	
	EAttribute getPreparedStatementType_ProfilingEnabled();

	
	EAttribute getPreparedStatementType_CacheProfilingThreshold();

	
	EAttribute getPreparedStatementType_CacheSize();

	
	EAttribute getPreparedStatementType_ParameterLoggingEnabled();

	
	EAttribute getPreparedStatementType_MaxParameterLength();

	
	EAttribute getPreparedStatementType_CacheType();

	
	EClass getSecurityRoleAssignmentType();

	
	EAttribute getSecurityRoleAssignmentType_RoleName();

	
	EAttribute getSecurityRoleAssignmentType_PrincipalName();

	
	EClass getSecurityType();

	
	EAttribute getSecurityType_RealmName();

	
	EReference getSecurityType_SecurityRoleAssignment();

	
	EClass getShutdownType();

	
	EAttribute getShutdownType_ShutdownClass();

	
	EAttribute getShutdownType_ShutdownUri();

	
	EClass getSizeParamsType();

	
	EAttribute getSizeParamsType_InitialCapacity();

	
	EAttribute getSizeParamsType_MaxCapacity();

	
	EAttribute getSizeParamsType_CapacityIncrement();

	
	EAttribute getSizeParamsType_ShrinkingEnabled();

	
	EAttribute getSizeParamsType_ShrinkPeriodMinutes();

	
	EAttribute getSizeParamsType_ShrinkFrequencySeconds();

	
	EAttribute getSizeParamsType_HighestNumWaiters();

	
	EAttribute getSizeParamsType_HighestNumUnavailable();

	
	EClass getStartupType();

	
	EAttribute getStartupType_StartupClass();

	
	EAttribute getStartupType_StartupUri();

	
	EClass getStatementType();

	
	EAttribute getStatementType_ProfilingEnabled();

	
	/**
	 * EClass for the top-level element type; every one of its nine feature getters below returns
	 * an EReference.
	 */
	EClass getWeblogicApplicationType();

	
	EReference getWeblogicApplicationType_Ejb();

	
	EReference getWeblogicApplicationType_Xml();

	
	EReference getWeblogicApplicationType_JdbcConnectionPool();

	
	EReference getWeblogicApplicationType_Security();

	
	EReference getWeblogicApplicationType_ApplicationParam();

	/**
	 * Reference matching WEBLOGIC_APPLICATION_TYPE__CLASSLOADER_STRUCTURE, feature ID 5.
	 */
	EReference getWeblogicApplicationType_ClassloaderStructure();

	EReference getWeblogicApplicationType_Listener();

	
	EReference getWeblogicApplicationType_Startup();

	
	EReference getWeblogicApplicationType_Shutdown();

	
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

	/**
	 * Attribute matching XA_PARAMS_TYPE__RESOURCE_HEALTH_MONITORING_ENABLED, feature ID 9.
	 */
	EAttribute getXaParamsType_ResourceHealthMonitoringEnabled();

	
	EAttribute getXaParamsType_XaSetTransactionTimeout();

	
	EAttribute getXaParamsType_XaTransactionTimeout();

	
	/**
	 * EClass for class ID 27, the last class in alphabetical order.
	 */
	EClass getXmlType();

	
	/**
	 * Reference matching XML_TYPE__PARSER_FACTORY. It links to the class with ID 16.
	 */
	EReference getXmlType_ParserFactory();

	
	EReference getXmlType_EntityMapping();

	
	/**
	 * Returns the factory that creates instances of the classes described here. Together with
	 * eINSTANCE it is how callers move from metadata to new model objects.
	 */
	WeblogicApplication20Factory getWeblogicApplication20Factory();

}
