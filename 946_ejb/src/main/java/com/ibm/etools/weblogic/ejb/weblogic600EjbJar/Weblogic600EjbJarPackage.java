/*
 * Describes, as EMF metadata, the model of an EJB jar deployment descriptor. It numbers 28 classes
 * from 0 to 27 and numbers each class's structural features from 0, and it declares accessors that
 * return the matching EClass, EAttribute and EReference objects. The int and String constants are
 * compile-time values, so code can switch on them without initializing anything. The accessors are
 * called on the singleton eINSTANCE, which Weblogic600EjbJarPackageImpl.init() supplies when the
 * interface is first initialized. A document root class carries one feature per top-level element;
 * the other classes nest through EReference features, from the jar type through enterprise beans
 * down to descriptors, caches, pools and clustering settings.
 */
package com.ibm.etools.weblogic.ejb.weblogic600EjbJar;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl.Weblogic600EjbJarPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extends EPackage, so the singleton is also the runtime package object that EMF tooling resolves
 * by namespace URI. The constants and typed getters added here save callers from looking classes
 * and features up by name string.
 */
public interface Weblogic600EjbJarPackage extends EPackage {
	/**
	 * Package name; it is the same text as eNS_PREFIX, so the default XML prefix EMF writes for
	 * this namespace matches the package name.
	 */
	public static final String eNAME = "weblogic600EjbJar";

	/**
	 * Namespace URI that EMF package registries and XML loading key on. Documents and
	 * registrations written against one URI do not resolve against another, so changing this
	 * string detaches existing files. It names a schema file in a workspace resource path rather
	 * than a network location.
	 */
	public static final String eNS_URI = "platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic600-ejb-jar.xsd";

	/**
	 * Default namespace prefix used when EMF serializes instances of this package to XML.
	 */
	public static final String eNS_PREFIX = "weblogic600EjbJar";

	/**
	 * Singleton package object. Reading this field triggers initialization of the interface, and
	 * that runs Weblogic600EjbJarPackageImpl.init(). The int and String constants in this
	 * interface are constant variables that the compiler inlines, so using only them never runs
	 * init(). Anything that needs real EClass or feature objects must go through eINSTANCE.
	 */
	public static final Weblogic600EjbJarPackage eINSTANCE = Weblogic600EjbJarPackageImpl.init();

	/**
	 * Class IDs run from 0 (this one) to 27 (WEBLOGIC_ENTERPRISE_BEAN_TYPE), one per EClass getter
	 * below and in the same order. Feature IDs restart at 0 inside every class, so a feature
	 * number means nothing without its class. For example, 1 is XMLNS_PREFIX_MAP in the document
	 * root but JNDI_NAME in class 1.
	 */
	public static final int DOCUMENT_ROOT = 0;

	/**
	 * Features 0 to 2 of the document root are the mixed-content entry, the xmlns prefix map and
	 * the xsi:schemaLocation map that EMF extended metadata gives a document root. Element
	 * features therefore start at 3.
	 */
	public static final int DOCUMENT_ROOT__MIXED = 0;

	/**
	 * Paired with getDocumentRoot_XMLNSPrefixMap, which returns an EReference rather than an
	 * EAttribute, unlike the mixed feature at ID 0.
	 */
	public static final int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	public static final int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	/**
	 * From here to 79, each document-root feature stands for one top-level element declaration.
	 * Many repeat a feature of a nested class under a different number: POOL is 49 here but 0 in
	 * ENTITY_DESCRIPTOR_TYPE, and JNDI_NAME is 33 here but 10 in WEBLOGIC_ENTERPRISE_BEAN_TYPE.
	 */
	public static final int DOCUMENT_ROOT__ALLOW_CONCURRENT_CALLS = 3;

	public static final int DOCUMENT_ROOT__CACHE_TYPE = 4;

	public static final int DOCUMENT_ROOT__CLIENTS_ON_SAME_SERVER = 5;

	public static final int DOCUMENT_ROOT__CONCURRENCY_STRATEGY = 6;

	public static final int DOCUMENT_ROOT__CONNECTION_FACTORY_JNDI_NAME = 7;

	public static final int DOCUMENT_ROOT__DB_IS_SHARED = 8;

	public static final int DOCUMENT_ROOT__DELAY_UPDATES_UNTIL_END_OF_TX = 9;

	public static final int DOCUMENT_ROOT__DESCRIPTION = 10;

	public static final int DOCUMENT_ROOT__DESTINATION_JNDI_NAME = 11;

	public static final int DOCUMENT_ROOT__DISPATCH_POLICY = 12;

	public static final int DOCUMENT_ROOT__EJB_LOCAL_REFERENCE_DESCRIPTION = 13;

	public static final int DOCUMENT_ROOT__EJB_NAME = 14;

	public static final int DOCUMENT_ROOT__EJB_REFERENCE_DESCRIPTION = 15;

	public static final int DOCUMENT_ROOT__EJB_REF_NAME = 16;

	public static final int DOCUMENT_ROOT__ENABLE_CALL_BY_REFERENCE = 17;

	public static final int DOCUMENT_ROOT__ENTITY_CACHE = 18;

	public static final int DOCUMENT_ROOT__ENTITY_CLUSTERING = 19;

	public static final int DOCUMENT_ROOT__ENTITY_DESCRIPTOR = 20;

	public static final int DOCUMENT_ROOT__FINDERS_LOAD_BEAN = 21;

	public static final int DOCUMENT_ROOT__HOME_CALL_ROUTER_CLASS_NAME = 22;

	public static final int DOCUMENT_ROOT__HOME_IS_CLUSTERABLE = 23;

	public static final int DOCUMENT_ROOT__HOME_LOAD_ALGORITHM = 24;

	public static final int DOCUMENT_ROOT__IDLE_TIMEOUT_SECONDS = 25;

	public static final int DOCUMENT_ROOT__INITIAL_BEANS_IN_FREE_POOL = 26;

	public static final int DOCUMENT_ROOT__INITIAL_CONTEXT_FACTORY = 27;

	public static final int DOCUMENT_ROOT__INVALIDATION_TARGET = 28;

	public static final int DOCUMENT_ROOT__IS_MODIFIED_METHOD_NAME = 29;

	public static final int DOCUMENT_ROOT__ISOLATION_LEVEL = 30;

	public static final int DOCUMENT_ROOT__JMS_CLIENT_ID = 31;

	public static final int DOCUMENT_ROOT__JMS_POLLING_INTERVAL_SECONDS = 32;

	public static final int DOCUMENT_ROOT__JNDI_NAME = 33;

	public static final int DOCUMENT_ROOT__LIFECYCLE = 34;

	public static final int DOCUMENT_ROOT__LOCAL_JNDI_NAME = 35;

	public static final int DOCUMENT_ROOT__MAX_BEANS_IN_CACHE = 36;

	public static final int DOCUMENT_ROOT__MAX_BEANS_IN_FREE_POOL = 37;

	public static final int DOCUMENT_ROOT__MESSAGE_DRIVEN_DESCRIPTOR = 38;

	public static final int DOCUMENT_ROOT__METHOD = 39;

	public static final int DOCUMENT_ROOT__METHOD_INTF = 40;

	public static final int DOCUMENT_ROOT__METHOD_NAME = 41;

	public static final int DOCUMENT_ROOT__METHOD_PARAM = 42;

	public static final int DOCUMENT_ROOT__METHOD_PARAMS = 43;

	public static final int DOCUMENT_ROOT__PASSIVATION_STRATEGY = 44;

	public static final int DOCUMENT_ROOT__PERSISTENCE = 45;

	public static final int DOCUMENT_ROOT__PERSISTENCE_TYPE = 46;

	public static final int DOCUMENT_ROOT__PERSISTENCE_USE = 47;

	public static final int DOCUMENT_ROOT__PERSISTENT_STORE_DIR = 48;

	public static final int DOCUMENT_ROOT__POOL = 49;

	public static final int DOCUMENT_ROOT__PRINCIPAL_NAME = 50;

	public static final int DOCUMENT_ROOT__PROVIDER_URL = 51;

	public static final int DOCUMENT_ROOT__READ_TIMEOUT_SECONDS = 52;

	public static final int DOCUMENT_ROOT__REFERENCE_DESCRIPTOR = 53;

	public static final int DOCUMENT_ROOT__REPLICATION_TYPE = 54;

	public static final int DOCUMENT_ROOT__RES_ENV_REF_NAME = 55;

	public static final int DOCUMENT_ROOT__RESOURCE_DESCRIPTION = 56;

	public static final int DOCUMENT_ROOT__RESOURCE_ENV_DESCRIPTION = 57;

	public static final int DOCUMENT_ROOT__RES_REF_NAME = 58;

	public static final int DOCUMENT_ROOT__ROLE_NAME = 59;

	public static final int DOCUMENT_ROOT__RUN_AS_IDENTITY_PRINCIPAL = 60;

	public static final int DOCUMENT_ROOT__SECURITY_ROLE_ASSIGNMENT = 61;

	public static final int DOCUMENT_ROOT__STATEFUL_SESSION_CACHE = 62;

	public static final int DOCUMENT_ROOT__STATEFUL_SESSION_CLUSTERING = 63;

	public static final int DOCUMENT_ROOT__STATEFUL_SESSION_DESCRIPTOR = 64;

	public static final int DOCUMENT_ROOT__STATELESS_BEAN_CALL_ROUTER_CLASS_NAME = 65;

	public static final int DOCUMENT_ROOT__STATELESS_BEAN_IS_CLUSTERABLE = 66;

	public static final int DOCUMENT_ROOT__STATELESS_BEAN_LOAD_ALGORITHM = 67;

	public static final int DOCUMENT_ROOT__STATELESS_BEAN_METHODS_ARE_IDEMPOTENT = 68;

	public static final int DOCUMENT_ROOT__STATELESS_CLUSTERING = 69;

	public static final int DOCUMENT_ROOT__STATELESS_SESSION_DESCRIPTOR = 70;

	public static final int DOCUMENT_ROOT__TRANSACTION_DESCRIPTOR = 71;

	public static final int DOCUMENT_ROOT__TRANSACTION_ISOLATION = 72;

	public static final int DOCUMENT_ROOT__TRANS_TIMEOUT_SECONDS = 73;

	public static final int DOCUMENT_ROOT__TYPE_IDENTIFIER = 74;

	public static final int DOCUMENT_ROOT__TYPE_STORAGE = 75;

	/**
	 * Document-root numbering puts TYPE_STORAGE (75) before TYPE_VERSION (76).
	 * PERSISTENCE_TYPE_TYPE orders them the other way, with TYPE_VERSION 1 and TYPE_STORAGE 2, so
	 * IDs cannot be copied from one class to another.
	 */
	public static final int DOCUMENT_ROOT__TYPE_VERSION = 76;

	public static final int DOCUMENT_ROOT__USE_SERVERSIDE_STUBS = 77;

	public static final int DOCUMENT_ROOT__WEBLOGIC_EJB_JAR = 78;

	public static final int DOCUMENT_ROOT__WEBLOGIC_ENTERPRISE_BEAN = 79;

	/**
	 * Equals the highest document-root feature ID, 79, plus one. Every ..._FEATURE_COUNT in this
	 * interface follows that rule for its own class, because each class numbers its features
	 * without gaps from 0. Adding a feature therefore means adding an ID and raising the count
	 * together.
	 */
	public static final int DOCUMENT_ROOT_FEATURE_COUNT = 80;

	/**
	 * Class 1 holds a reference name and a JNDI name, with IDs 0 and 1. Class 2
	 * (EJB_REFERENCE_DESCRIPTION_TYPE) uses the same two feature numbers but is a separate class,
	 * so the class ID is what tells them apart.
	 */
	public static final int EJB_LOCAL_REFERENCE_DESCRIPTION_TYPE = 1;

	public static final int EJB_LOCAL_REFERENCE_DESCRIPTION_TYPE__EJB_REF_NAME = 0;

	public static final int EJB_LOCAL_REFERENCE_DESCRIPTION_TYPE__JNDI_NAME = 1;

	/**
	 * 2 = JNDI_NAME (1) + 1.
	 */
	public static final int EJB_LOCAL_REFERENCE_DESCRIPTION_TYPE_FEATURE_COUNT = 2;

	public static final int EJB_REFERENCE_DESCRIPTION_TYPE = 2;

	public static final int EJB_REFERENCE_DESCRIPTION_TYPE__EJB_REF_NAME = 0;

	public static final int EJB_REFERENCE_DESCRIPTION_TYPE__JNDI_NAME = 1;

	public static final int EJB_REFERENCE_DESCRIPTION_TYPE_FEATURE_COUNT = 2;

	/**
	 * Class 3 holds only cache settings, numbered 0 to 3. Its getters below all return EAttribute,
	 * so each feature is a plain value rather than a nested object.
	 */
	public static final int ENTITY_CACHE_TYPE = 3;

	public static final int ENTITY_CACHE_TYPE__MAX_BEANS_IN_CACHE = 0;

	public static final int ENTITY_CACHE_TYPE__IDLE_TIMEOUT_SECONDS = 1;

	public static final int ENTITY_CACHE_TYPE__READ_TIMEOUT_SECONDS = 2;

	public static final int ENTITY_CACHE_TYPE__CONCURRENCY_STRATEGY = 3;

	public static final int ENTITY_CACHE_TYPE_FEATURE_COUNT = 4;

	/**
	 * The four features here, with IDs 0 to 3, reappear with the same numbers as the first four
	 * features of STATEFUL_SESSION_CLUSTERING_TYPE and STATELESS_CLUSTERING_TYPE. No supertype is
	 * declared among them in this interface, so each remains a distinct class ID.
	 */
	public static final int ENTITY_CLUSTERING_TYPE = 4;

	public static final int ENTITY_CLUSTERING_TYPE__HOME_IS_CLUSTERABLE = 0;

	public static final int ENTITY_CLUSTERING_TYPE__HOME_LOAD_ALGORITHM = 1;

	public static final int ENTITY_CLUSTERING_TYPE__HOME_CALL_ROUTER_CLASS_NAME = 2;

	public static final int ENTITY_CLUSTERING_TYPE__USE_SERVERSIDE_STUBS = 3;

	public static final int ENTITY_CLUSTERING_TYPE_FEATURE_COUNT = 4;

	/**
	 * Groups an entity bean's settings. The getters show that all six features (pool, entity
	 * cache, lifecycle, persistence, entity clustering, invalidation target) are EReference, so
	 * each holds an object of another class rather than a simple value.
	 */
	public static final int ENTITY_DESCRIPTOR_TYPE = 5;

	public static final int ENTITY_DESCRIPTOR_TYPE__POOL = 0;

	public static final int ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE = 1;

	public static final int ENTITY_DESCRIPTOR_TYPE__LIFECYCLE = 2;

	public static final int ENTITY_DESCRIPTOR_TYPE__PERSISTENCE = 3;

	public static final int ENTITY_DESCRIPTOR_TYPE__ENTITY_CLUSTERING = 4;

	public static final int ENTITY_DESCRIPTOR_TYPE__INVALIDATION_TARGET = 5;

	public static final int ENTITY_DESCRIPTOR_TYPE_FEATURE_COUNT = 6;

	/**
	 * A single-feature class: INVALIDATION_TARGET_TYPE_FEATURE_COUNT is 1 because EJB_NAME has ID
	 * 0.
	 */
	public static final int INVALIDATION_TARGET_TYPE = 6;

	public static final int INVALIDATION_TARGET_TYPE__EJB_NAME = 0;

	public static final int INVALIDATION_TARGET_TYPE_FEATURE_COUNT = 1;

	public static final int LIFECYCLE_TYPE = 7;

	public static final int LIFECYCLE_TYPE__PASSIVATION_STRATEGY = 0;

	public static final int LIFECYCLE_TYPE_FEATURE_COUNT = 1;

	/**
	 * POOL (0) is an EReference, while the remaining six message-driven settings, 1 to 6, are
	 * EAttribute values according to the getters below.
	 */
	public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE = 8;

	public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__POOL = 0;

	public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__DESTINATION_JNDI_NAME = 1;

	public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__INITIAL_CONTEXT_FACTORY = 2;

	public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__PROVIDER_URL = 3;

	public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__CONNECTION_FACTORY_JNDI_NAME = 4;

	public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__JMS_POLLING_INTERVAL_SECONDS = 5;

	public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__JMS_CLIENT_ID = 6;

	public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE_FEATURE_COUNT = 7;

	/**
	 * Class 9 holds only method parameters. METHOD_TYPE (class 10) reaches it through
	 * METHOD_TYPE__METHOD_PARAMS, which is an EReference.
	 */
	public static final int METHOD_PARAMS_TYPE = 9;

	public static final int METHOD_PARAMS_TYPE__METHOD_PARAM = 0;

	public static final int METHOD_PARAMS_TYPE_FEATURE_COUNT = 1;

	public static final int METHOD_TYPE = 10;

	public static final int METHOD_TYPE__DESCRIPTION = 0;

	public static final int METHOD_TYPE__EJB_NAME = 1;

	public static final int METHOD_TYPE__METHOD_INTF = 2;

	public static final int METHOD_TYPE__METHOD_NAME = 3;

	public static final int METHOD_TYPE__METHOD_PARAMS = 4;

	public static final int METHOD_TYPE_FEATURE_COUNT = 5;

	/**
	 * Careful with names here. PERSISTENCE_TYPE is class ID 11. PERSISTENCE_TYPE__PERSISTENCE_TYPE
	 * is feature 3 of that class. PERSISTENCE_TYPE_TYPE is a different class with ID 12.
	 */
	public static final int PERSISTENCE_TYPE = 11;

	public static final int PERSISTENCE_TYPE__IS_MODIFIED_METHOD_NAME = 0;

	public static final int PERSISTENCE_TYPE__DELAY_UPDATES_UNTIL_END_OF_TX = 1;

	public static final int PERSISTENCE_TYPE__FINDERS_LOAD_BEAN = 2;

	/**
	 * Feature 3 of class 11. Its getter, getPersistenceType_PersistenceType, returns an EReference
	 * and not the class itself.
	 */
	public static final int PERSISTENCE_TYPE__PERSISTENCE_TYPE = 3;

	public static final int PERSISTENCE_TYPE__DB_IS_SHARED = 4;

	public static final int PERSISTENCE_TYPE__PERSISTENCE_USE = 5;

	public static final int PERSISTENCE_TYPE_FEATURE_COUNT = 6;

	/**
	 * Class 12 has three features and class 13 (PERSISTENCE_USE_TYPE) has two. Both start with
	 * TYPE_IDENTIFIER 0 and TYPE_VERSION 1; only this class adds TYPE_STORAGE as 2.
	 */
	public static final int PERSISTENCE_TYPE_TYPE = 12;

	public static final int PERSISTENCE_TYPE_TYPE__TYPE_IDENTIFIER = 0;

	public static final int PERSISTENCE_TYPE_TYPE__TYPE_VERSION = 1;

	public static final int PERSISTENCE_TYPE_TYPE__TYPE_STORAGE = 2;

	public static final int PERSISTENCE_TYPE_TYPE_FEATURE_COUNT = 3;

	public static final int PERSISTENCE_USE_TYPE = 13;

	public static final int PERSISTENCE_USE_TYPE__TYPE_IDENTIFIER = 0;

	public static final int PERSISTENCE_USE_TYPE__TYPE_VERSION = 1;

	public static final int PERSISTENCE_USE_TYPE_FEATURE_COUNT = 2;

	/**
	 * Pool settings referenced from entity, message-driven and stateless session descriptors. Each
	 * of those classes puts its POOL feature at ID 0.
	 */
	public static final int POOL_TYPE = 14;

	public static final int POOL_TYPE__MAX_BEANS_IN_FREE_POOL = 0;

	public static final int POOL_TYPE__INITIAL_BEANS_IN_FREE_POOL = 1;

	public static final int POOL_TYPE_FEATURE_COUNT = 2;

	/**
	 * Collects the four reference-description kinds. Each target class (1, 2, 16 and 17) pairs a
	 * reference name at ID 0 with a JNDI name at ID 1.
	 */
	public static final int REFERENCE_DESCRIPTOR_TYPE = 15;

	public static final int REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION = 0;

	public static final int REFERENCE_DESCRIPTOR_TYPE__RESOURCE_ENV_DESCRIPTION = 1;

	public static final int REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION = 2;

	public static final int REFERENCE_DESCRIPTOR_TYPE__EJB_LOCAL_REFERENCE_DESCRIPTION = 3;

	public static final int REFERENCE_DESCRIPTOR_TYPE_FEATURE_COUNT = 4;

	public static final int RESOURCE_DESCRIPTION_TYPE = 16;

	public static final int RESOURCE_DESCRIPTION_TYPE__RES_REF_NAME = 0;

	public static final int RESOURCE_DESCRIPTION_TYPE__JNDI_NAME = 1;

	public static final int RESOURCE_DESCRIPTION_TYPE_FEATURE_COUNT = 2;

	public static final int RESOURCE_ENV_DESCRIPTION_TYPE = 17;

	public static final int RESOURCE_ENV_DESCRIPTION_TYPE__RES_ENV_REF_NAME = 0;

	public static final int RESOURCE_ENV_DESCRIPTION_TYPE__JNDI_NAME = 1;

	public static final int RESOURCE_ENV_DESCRIPTION_TYPE_FEATURE_COUNT = 2;

	public static final int SECURITY_ROLE_ASSIGNMENT_TYPE = 18;

	public static final int SECURITY_ROLE_ASSIGNMENT_TYPE__ROLE_NAME = 0;

	public static final int SECURITY_ROLE_ASSIGNMENT_TYPE__PRINCIPAL_NAME = 1;

	public static final int SECURITY_ROLE_ASSIGNMENT_TYPE_FEATURE_COUNT = 2;

	/**
	 * CACHE_TYPE here is a feature with ID 2, not a class ID; the similarly named class constants
	 * end in _TYPE without a feature suffix.
	 */
	public static final int STATEFUL_SESSION_CACHE_TYPE = 19;

	public static final int STATEFUL_SESSION_CACHE_TYPE__MAX_BEANS_IN_CACHE = 0;

	public static final int STATEFUL_SESSION_CACHE_TYPE__IDLE_TIMEOUT_SECONDS = 1;

	public static final int STATEFUL_SESSION_CACHE_TYPE__CACHE_TYPE = 2;

	public static final int STATEFUL_SESSION_CACHE_TYPE_FEATURE_COUNT = 3;

	public static final int STATEFUL_SESSION_CLUSTERING_TYPE = 20;

	public static final int STATEFUL_SESSION_CLUSTERING_TYPE__HOME_IS_CLUSTERABLE = 0;

	public static final int STATEFUL_SESSION_CLUSTERING_TYPE__HOME_LOAD_ALGORITHM = 1;

	public static final int STATEFUL_SESSION_CLUSTERING_TYPE__HOME_CALL_ROUTER_CLASS_NAME = 2;

	public static final int STATEFUL_SESSION_CLUSTERING_TYPE__USE_SERVERSIDE_STUBS = 3;

	public static final int STATEFUL_SESSION_CLUSTERING_TYPE__REPLICATION_TYPE = 4;

	public static final int STATEFUL_SESSION_CLUSTERING_TYPE_FEATURE_COUNT = 5;

	/**
	 * Mixes references and values. STATEFUL_SESSION_CACHE (0), LIFECYCLE (1) and
	 * STATEFUL_SESSION_CLUSTERING (3) are EReference, while PERSISTENT_STORE_DIR (2) and
	 * ALLOW_CONCURRENT_CALLS (4) are EAttribute.
	 */
	public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE = 21;

	public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE__STATEFUL_SESSION_CACHE = 0;

	public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE__LIFECYCLE = 1;

	public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE__PERSISTENT_STORE_DIR = 2;

	public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE__STATEFUL_SESSION_CLUSTERING = 3;

	public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE__ALLOW_CONCURRENT_CALLS = 4;

	public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE_FEATURE_COUNT = 5;

	/**
	 * Extends the shared four home-clustering features (0 to 3) with four stateless-bean features
	 * (4 to 7), which gives a count of 8.
	 */
	public static final int STATELESS_CLUSTERING_TYPE = 22;

	public static final int STATELESS_CLUSTERING_TYPE__HOME_IS_CLUSTERABLE = 0;

	public static final int STATELESS_CLUSTERING_TYPE__HOME_LOAD_ALGORITHM = 1;

	public static final int STATELESS_CLUSTERING_TYPE__HOME_CALL_ROUTER_CLASS_NAME = 2;

	public static final int STATELESS_CLUSTERING_TYPE__USE_SERVERSIDE_STUBS = 3;

	public static final int STATELESS_CLUSTERING_TYPE__STATELESS_BEAN_IS_CLUSTERABLE = 4;

	public static final int STATELESS_CLUSTERING_TYPE__STATELESS_BEAN_LOAD_ALGORITHM = 5;

	public static final int STATELESS_CLUSTERING_TYPE__STATELESS_BEAN_CALL_ROUTER_CLASS_NAME = 6;

	public static final int STATELESS_CLUSTERING_TYPE__STATELESS_BEAN_METHODS_ARE_IDEMPOTENT = 7;

	public static final int STATELESS_CLUSTERING_TYPE_FEATURE_COUNT = 8;

	public static final int STATELESS_SESSION_DESCRIPTOR_TYPE = 23;

	public static final int STATELESS_SESSION_DESCRIPTOR_TYPE__POOL = 0;

	public static final int STATELESS_SESSION_DESCRIPTOR_TYPE__STATELESS_CLUSTERING = 1;

	public static final int STATELESS_SESSION_DESCRIPTOR_TYPE_FEATURE_COUNT = 2;

	public static final int TRANSACTION_DESCRIPTOR_TYPE = 24;

	public static final int TRANSACTION_DESCRIPTOR_TYPE__TRANS_TIMEOUT_SECONDS = 0;

	public static final int TRANSACTION_DESCRIPTOR_TYPE_FEATURE_COUNT = 1;

	/**
	 * Pairs an isolation level (0) with METHOD (1). METHOD is an EReference, so an isolation
	 * setting points at method objects of class 10, which in turn hold their parameters through
	 * class 9.
	 */
	public static final int TRANSACTION_ISOLATION_TYPE = 25;

	public static final int TRANSACTION_ISOLATION_TYPE__ISOLATION_LEVEL = 0;

	public static final int TRANSACTION_ISOLATION_TYPE__METHOD = 1;

	public static final int TRANSACTION_ISOLATION_TYPE_FEATURE_COUNT = 2;

	/**
	 * Top class of a descriptor, with a description value (0) and three EReference features:
	 * enterprise beans (1), security role assignments (2) and transaction isolation settings (3).
	 */
	public static final int WEBLOGIC_EJB_JAR_TYPE = 26;

	public static final int WEBLOGIC_EJB_JAR_TYPE__DESCRIPTION = 0;

	public static final int WEBLOGIC_EJB_JAR_TYPE__WEBLOGIC_ENTERPRISE_BEAN = 1;

	public static final int WEBLOGIC_EJB_JAR_TYPE__SECURITY_ROLE_ASSIGNMENT = 2;

	public static final int WEBLOGIC_EJB_JAR_TYPE__TRANSACTION_ISOLATION = 3;

	public static final int WEBLOGIC_EJB_JAR_TYPE_FEATURE_COUNT = 4;

	/**
	 * The largest nested class, with 13 features. IDs 1 to 6 are EReference features to the four
	 * bean-kind descriptors and the transaction and reference descriptors. IDs 0 and 7 to 12 are
	 * EAttribute values such as EJB_NAME and the JNDI names.
	 */
	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE = 27;

	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__EJB_NAME = 0;

	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__ENTITY_DESCRIPTOR = 1;

	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATELESS_SESSION_DESCRIPTOR = 2;

	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATEFUL_SESSION_DESCRIPTOR = 3;

	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__MESSAGE_DRIVEN_DESCRIPTOR = 4;

	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__TRANSACTION_DESCRIPTOR = 5;

	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__REFERENCE_DESCRIPTOR = 6;

	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__ENABLE_CALL_BY_REFERENCE = 7;

	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__CLIENTS_ON_SAME_SERVER = 8;

	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__RUN_AS_IDENTITY_PRINCIPAL = 9;

	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__JNDI_NAME = 10;

	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__LOCAL_JNDI_NAME = 11;

	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__DISPATCH_POLICY = 12;

	/**
	 * 13 = DISPATCH_POLICY (12) + 1.
	 */
	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE_FEATURE_COUNT = 13;

	/**
	 * Each EClass getter returns the class whose ID constant has the matching name. Here that is
	 * ID 0, DOCUMENT_ROOT. These calls need the initialized package, so they are made on
	 * eINSTANCE.
	 */
	EClass getDocumentRoot();

	/**
	 * Mixed content is an EAttribute, while the two maps after it are EReference features.
	 */
	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	/**
	 * From here on, the return type shows each feature's kind. EAttribute features hold simple
	 * values directly, and EReference features, such as getDocumentRoot_EntityCache, hold objects
	 * of another class in this package.
	 */
	EAttribute getDocumentRoot_AllowConcurrentCalls();

	EAttribute getDocumentRoot_CacheType();

	EAttribute getDocumentRoot_ClientsOnSameServer();

	EAttribute getDocumentRoot_ConcurrencyStrategy();

	EAttribute getDocumentRoot_ConnectionFactoryJndiName();

	EAttribute getDocumentRoot_DbIsShared();

	EAttribute getDocumentRoot_DelayUpdatesUntilEndOfTx();

	EAttribute getDocumentRoot_Description();

	EAttribute getDocumentRoot_DestinationJndiName();

	EAttribute getDocumentRoot_DispatchPolicy();

	/**
	 * Returns an EReference, whereas getDocumentRoot_EjbName two getters later returns an
	 * EAttribute. The choice follows whether the element carries nested structure or a single
	 * value.
	 */
	EReference getDocumentRoot_EjbLocalReferenceDescription();

	EAttribute getDocumentRoot_EjbName();

	EReference getDocumentRoot_EjbReferenceDescription();

	EAttribute getDocumentRoot_EjbRefName();

	EAttribute getDocumentRoot_EnableCallByReference();

	EReference getDocumentRoot_EntityCache();

	EReference getDocumentRoot_EntityClustering();

	EReference getDocumentRoot_EntityDescriptor();

	EAttribute getDocumentRoot_FindersLoadBean();

	EAttribute getDocumentRoot_HomeCallRouterClassName();

	EAttribute getDocumentRoot_HomeIsClusterable();

	EAttribute getDocumentRoot_HomeLoadAlgorithm();

	EAttribute getDocumentRoot_IdleTimeoutSeconds();

	EAttribute getDocumentRoot_InitialBeansInFreePool();

	EAttribute getDocumentRoot_InitialContextFactory();

	EReference getDocumentRoot_InvalidationTarget();

	EAttribute getDocumentRoot_IsModifiedMethodName();

	EAttribute getDocumentRoot_IsolationLevel();

	EAttribute getDocumentRoot_JmsClientId();

	EAttribute getDocumentRoot_JmsPollingIntervalSeconds();

	EAttribute getDocumentRoot_JndiName();

	EReference getDocumentRoot_Lifecycle();

	EAttribute getDocumentRoot_LocalJndiName();

	EAttribute getDocumentRoot_MaxBeansInCache();

	EAttribute getDocumentRoot_MaxBeansInFreePool();

	EReference getDocumentRoot_MessageDrivenDescriptor();

	EReference getDocumentRoot_Method();

	EAttribute getDocumentRoot_MethodIntf();

	EAttribute getDocumentRoot_MethodName();

	EAttribute getDocumentRoot_MethodParam();

	EReference getDocumentRoot_MethodParams();

	EAttribute getDocumentRoot_PassivationStrategy();

	EReference getDocumentRoot_Persistence();

	/**
	 * Feature 46 of the document root. It is distinct from getPersistenceType(), which returns the
	 * EClass with ID 11.
	 */
	EReference getDocumentRoot_PersistenceType();

	EReference getDocumentRoot_PersistenceUse();

	EAttribute getDocumentRoot_PersistentStoreDir();

	EReference getDocumentRoot_Pool();

	EAttribute getDocumentRoot_PrincipalName();

	EAttribute getDocumentRoot_ProviderUrl();

	EAttribute getDocumentRoot_ReadTimeoutSeconds();

	EReference getDocumentRoot_ReferenceDescriptor();

	EAttribute getDocumentRoot_ReplicationType();

	EAttribute getDocumentRoot_ResEnvRefName();

	EReference getDocumentRoot_ResourceDescription();

	EReference getDocumentRoot_ResourceEnvDescription();

	EAttribute getDocumentRoot_ResRefName();

	EAttribute getDocumentRoot_RoleName();

	EAttribute getDocumentRoot_RunAsIdentityPrincipal();

	EReference getDocumentRoot_SecurityRoleAssignment();

	EReference getDocumentRoot_StatefulSessionCache();

	EReference getDocumentRoot_StatefulSessionClustering();

	EReference getDocumentRoot_StatefulSessionDescriptor();

	EAttribute getDocumentRoot_StatelessBeanCallRouterClassName();

	EAttribute getDocumentRoot_StatelessBeanIsClusterable();

	EAttribute getDocumentRoot_StatelessBeanLoadAlgorithm();

	EAttribute getDocumentRoot_StatelessBeanMethodsAreIdempotent();

	EReference getDocumentRoot_StatelessClustering();

	EReference getDocumentRoot_StatelessSessionDescriptor();

	EReference getDocumentRoot_TransactionDescriptor();

	EReference getDocumentRoot_TransactionIsolation();

	EAttribute getDocumentRoot_TransTimeoutSeconds();

	EAttribute getDocumentRoot_TypeIdentifier();

	/**
	 * Follows the document root's numbering, so it comes before getDocumentRoot_TypeVersion.
	 * Within getPersistenceTypeType the version getter comes first.
	 */
	EAttribute getDocumentRoot_TypeStorage();

	EAttribute getDocumentRoot_TypeVersion();

	EAttribute getDocumentRoot_UseServersideStubs();

	EReference getDocumentRoot_WeblogicEjbJar();

	EReference getDocumentRoot_WeblogicEnterpriseBean();

	/**
	 * Per-class accessors start here, in class-ID order from 1 to 27. Within each class the
	 * feature getters follow the feature-ID order of the matching constants.
	 */
	EClass getEjbLocalReferenceDescriptionType();

	EAttribute getEjbLocalReferenceDescriptionType_EjbRefName();

	EAttribute getEjbLocalReferenceDescriptionType_JndiName();

	EClass getEjbReferenceDescriptionType();

	EAttribute getEjbReferenceDescriptionType_EjbRefName();

	EAttribute getEjbReferenceDescriptionType_JndiName();

	EClass getEntityCacheType();

	EAttribute getEntityCacheType_MaxBeansInCache();

	EAttribute getEntityCacheType_IdleTimeoutSeconds();

	EAttribute getEntityCacheType_ReadTimeoutSeconds();

	EAttribute getEntityCacheType_ConcurrencyStrategy();

	EClass getEntityClusteringType();

	EAttribute getEntityClusteringType_HomeIsClusterable();

	EAttribute getEntityClusteringType_HomeLoadAlgorithm();

	EAttribute getEntityClusteringType_HomeCallRouterClassName();

	EAttribute getEntityClusteringType_UseServersideStubs();

	/**
	 * EntityDescriptorType's six getters all return EReference, matching its IDs 0 to 5.
	 */
	EClass getEntityDescriptorType();

	EReference getEntityDescriptorType_Pool();

	EReference getEntityDescriptorType_EntityCache();

	EReference getEntityDescriptorType_Lifecycle();

	EReference getEntityDescriptorType_Persistence();

	EReference getEntityDescriptorType_EntityClustering();

	EReference getEntityDescriptorType_InvalidationTarget();

	EClass getInvalidationTargetType();

	EAttribute getInvalidationTargetType_EjbName();

	EClass getLifecycleType();

	EAttribute getLifecycleType_PassivationStrategy();

	EClass getMessageDrivenDescriptorType();

	EReference getMessageDrivenDescriptorType_Pool();

	EAttribute getMessageDrivenDescriptorType_DestinationJndiName();

	EAttribute getMessageDrivenDescriptorType_InitialContextFactory();

	EAttribute getMessageDrivenDescriptorType_ProviderUrl();

	EAttribute getMessageDrivenDescriptorType_ConnectionFactoryJndiName();

	EAttribute getMessageDrivenDescriptorType_JmsPollingIntervalSeconds();

	EAttribute getMessageDrivenDescriptorType_JmsClientId();

	/**
	 * MethodParamsType has a single feature; its getter returns an EAttribute for
	 * METHOD_PARAMS_TYPE__METHOD_PARAM, ID 0.
	 */
	EClass getMethodParamsType();

	EAttribute getMethodParamsType_MethodParam();

	EClass getMethodType();

	EAttribute getMethodType_Description();

	EAttribute getMethodType_EjbName();

	EAttribute getMethodType_MethodIntf();

	EAttribute getMethodType_MethodName();

	EReference getMethodType_MethodParams();

	EClass getPersistenceType();

	EAttribute getPersistenceType_IsModifiedMethodName();

	EAttribute getPersistenceType_DelayUpdatesUntilEndOfTx();

	EAttribute getPersistenceType_FindersLoadBean();

	/**
	 * Returns feature 3 of class 11 as an EReference. It does not return an EClass, even though
	 * the name repeats the class name.
	 */
	EReference getPersistenceType_PersistenceType();

	EAttribute getPersistenceType_DbIsShared();

	EReference getPersistenceType_PersistenceUse();

	/**
	 * EClass for ID 12, the class whose features are TYPE_IDENTIFIER, TYPE_VERSION and
	 * TYPE_STORAGE.
	 */
	EClass getPersistenceTypeType();

	EAttribute getPersistenceTypeType_TypeIdentifier();

	EAttribute getPersistenceTypeType_TypeVersion();

	EAttribute getPersistenceTypeType_TypeStorage();

	EClass getPersistenceUseType();

	EAttribute getPersistenceUseType_TypeIdentifier();

	EAttribute getPersistenceUseType_TypeVersion();

	EClass getPoolType();

	EAttribute getPoolType_MaxBeansInFreePool();

	EAttribute getPoolType_InitialBeansInFreePool();

	EClass getReferenceDescriptorType();

	EReference getReferenceDescriptorType_ResourceDescription();

	EReference getReferenceDescriptorType_ResourceEnvDescription();

	EReference getReferenceDescriptorType_EjbReferenceDescription();

	EReference getReferenceDescriptorType_EjbLocalReferenceDescription();

	EClass getResourceDescriptionType();

	EAttribute getResourceDescriptionType_ResRefName();

	EAttribute getResourceDescriptionType_JndiName();

	EClass getResourceEnvDescriptionType();

	EAttribute getResourceEnvDescriptionType_ResEnvRefName();

	EAttribute getResourceEnvDescriptionType_JndiName();

	EClass getSecurityRoleAssignmentType();

	EAttribute getSecurityRoleAssignmentType_RoleName();

	EAttribute getSecurityRoleAssignmentType_PrincipalName();

	EClass getStatefulSessionCacheType();

	EAttribute getStatefulSessionCacheType_MaxBeansInCache();

	EAttribute getStatefulSessionCacheType_IdleTimeoutSeconds();

	EAttribute getStatefulSessionCacheType_CacheType();

	/**
	 * The first four getters mirror getEntityClusteringType_* in name and in feature ID.
	 * getStatefulSessionClusteringType_ReplicationType adds ID 4.
	 */
	EClass getStatefulSessionClusteringType();

	EAttribute getStatefulSessionClusteringType_HomeIsClusterable();

	EAttribute getStatefulSessionClusteringType_HomeLoadAlgorithm();

	EAttribute getStatefulSessionClusteringType_HomeCallRouterClassName();

	EAttribute getStatefulSessionClusteringType_UseServersideStubs();

	EAttribute getStatefulSessionClusteringType_ReplicationType();

	/**
	 * Getters alternate between EReference and EAttribute here, following the mix of nested
	 * objects and plain values in class 21.
	 */
	EClass getStatefulSessionDescriptorType();

	EReference getStatefulSessionDescriptorType_StatefulSessionCache();

	EReference getStatefulSessionDescriptorType_Lifecycle();

	EAttribute getStatefulSessionDescriptorType_PersistentStoreDir();

	EReference getStatefulSessionDescriptorType_StatefulSessionClustering();

	EAttribute getStatefulSessionDescriptorType_AllowConcurrentCalls();

	/**
	 * Eight EAttribute getters for IDs 0 to 7; none of the stateless clustering settings are
	 * nested objects.
	 */
	EClass getStatelessClusteringType();

	EAttribute getStatelessClusteringType_HomeIsClusterable();

	EAttribute getStatelessClusteringType_HomeLoadAlgorithm();

	EAttribute getStatelessClusteringType_HomeCallRouterClassName();

	EAttribute getStatelessClusteringType_UseServersideStubs();

	EAttribute getStatelessClusteringType_StatelessBeanIsClusterable();

	EAttribute getStatelessClusteringType_StatelessBeanLoadAlgorithm();

	EAttribute getStatelessClusteringType_StatelessBeanCallRouterClassName();

	EAttribute getStatelessClusteringType_StatelessBeanMethodsAreIdempotent();

	EClass getStatelessSessionDescriptorType();

	EReference getStatelessSessionDescriptorType_Pool();

	EReference getStatelessSessionDescriptorType_StatelessClustering();

	EClass getTransactionDescriptorType();

	EAttribute getTransactionDescriptorType_TransTimeoutSeconds();

	/**
	 * getTransactionIsolationType_Method returns an EReference, linking isolation settings to
	 * method descriptions.
	 */
	EClass getTransactionIsolationType();

	EAttribute getTransactionIsolationType_IsolationLevel();

	EReference getTransactionIsolationType_Method();

	/**
	 * The EClass for the descriptor's top class, ID 26, whose features are the description and the
	 * three lists of beans, roles and isolation settings.
	 */
	EClass getWeblogicEjbJarType();

	EAttribute getWeblogicEjbJarType_Description();

	EReference getWeblogicEjbJarType_WeblogicEnterpriseBean();

	EReference getWeblogicEjbJarType_SecurityRoleAssignment();

	EReference getWeblogicEjbJarType_TransactionIsolation();

	/**
	 * Getters for ID 27 follow the feature order 0 to 12: the name first, then six EReference
	 * descriptors, then six EAttribute values.
	 */
	EClass getWeblogicEnterpriseBeanType();

	EAttribute getWeblogicEnterpriseBeanType_EjbName();

	EReference getWeblogicEnterpriseBeanType_EntityDescriptor();

	EReference getWeblogicEnterpriseBeanType_StatelessSessionDescriptor();

	EReference getWeblogicEnterpriseBeanType_StatefulSessionDescriptor();

	EReference getWeblogicEnterpriseBeanType_MessageDrivenDescriptor();

	EReference getWeblogicEnterpriseBeanType_TransactionDescriptor();

	EReference getWeblogicEnterpriseBeanType_ReferenceDescriptor();

	EAttribute getWeblogicEnterpriseBeanType_EnableCallByReference();

	EAttribute getWeblogicEnterpriseBeanType_ClientsOnSameServer();

	EAttribute getWeblogicEnterpriseBeanType_RunAsIdentityPrincipal();

	EAttribute getWeblogicEnterpriseBeanType_JndiName();

	EAttribute getWeblogicEnterpriseBeanType_LocalJndiName();

	EAttribute getWeblogicEnterpriseBeanType_DispatchPolicy();

	/**
	 * Returns the factory paired with this package. It is declared with the
	 * Weblogic600EjbJarFactory type so callers do not need to cast.
	 */
	Weblogic600EjbJarFactory getWeblogic600EjbJarFactory();

}
