/*
 * Defines, as an EMF EPackage, the metamodel for an EJB deployment-descriptor schema. It holds the
 * namespace strings, one shared package instance, integer IDs for 32 classes and for each class's
 * features, and accessors that return the EClass, EAttribute and EReference objects for them.
 * Class IDs run from 0 to 31, with the document root at 0 and the rest in alphabetical order of
 * class name. Each class numbers its own features from 0 and closes with a FEATURE_COUNT constant
 * one past its last index. The int constants identify classes and features by position, and the
 * accessor methods hand back the metadata objects themselves, all reached through eINSTANCE.
 */
package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.impl.Weblogic700EjbJarPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extends EPackage, so the generic EPackage lookups, such as finding a classifier by name, are
 * available on the same object as these typed accessors.
 */
public interface Weblogic700EjbJarPackage extends EPackage {
    /**
     * Short package name; it is the same string as eNS_PREFIX, so one value serves as both the
     * package name and the XML namespace prefix.
     */
    public static final String eNAME = "weblogic700EjbJar";

    /**
     * Namespace URI of this package. EMF keys packages by this string in its package registry and
     * writes it as the namespace of serialized XML. Documents saved under one value of it would
     * not match a package registered under another.
     */
    public static final String eNS_URI = "platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic700-ejb-jar.xsd";

    /**
     * Prefix written for the namespace in serialized XML.
     */
    public static final String eNS_PREFIX = "weblogic700EjbJar";

    /**
     * Shared package instance, assigned from the implementation class's static init method when
     * this interface is initialized. Any access to eINSTANCE therefore runs that init call first.
     * Callers normally reach every accessor below through it, as in eINSTANCE.getPoolType().
     */
    public static final Weblogic700EjbJarPackage eINSTANCE = Weblogic700EjbJarPackageImpl.init();

    /**
     * Class ID of the document root. The other 31 class IDs run from 1 to 31 alphabetically by
     * full class name. For example, EntityCacheRefType is 3 and EntityCacheType is 4, because
     * "EntityCacheR" sorts before "EntityCacheT".
     */
    public static final int DOCUMENT_ROOT = 0;

    /**
     * Document-root feature IDs start here. Indices 0 to 2 are the mixed-content attribute and the
     * namespace-prefix and schema-location maps, the usual first three features of an EMF document
     * root. Indices 3 to 92, the other 90 features, follow in alphabetical order of feature name.
     */
    public static final int DOCUMENT_ROOT__MIXED = 0;

    public static final int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

    public static final int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

    /**
     * First element-style feature of the document root. Because the numbering is alphabetical, a
     * feature added in its alphabetical place would force renumbering every later constant up to
     * DOCUMENT_ROOT_FEATURE_COUNT.
     */
    public static final int DOCUMENT_ROOT__ALLOW_CONCURRENT_CALLS = 3;

    public static final int DOCUMENT_ROOT__ALLOW_REMOVE_DURING_TRANSACTION = 4;

    public static final int DOCUMENT_ROOT__CACHE_BETWEEN_TRANSACTIONS = 5;

    public static final int DOCUMENT_ROOT__CACHE_TYPE = 6;

    public static final int DOCUMENT_ROOT__CLIENT_AUTHENTICATION = 7;

    public static final int DOCUMENT_ROOT__CLIENT_CERT_AUTHENTICATION = 8;

    /**
     * The alphabetical comparison ignores case and uses the camel-case names.
     * "clientCertAuthentication" (8) therefore comes before "clientsOnSameServer" (9), since
     * "clientc" sorts before "clients".
     */
    public static final int DOCUMENT_ROOT__CLIENTS_ON_SAME_SERVER = 9;

    public static final int DOCUMENT_ROOT__CONCURRENCY_STRATEGY = 10;

    public static final int DOCUMENT_ROOT__CONFIDENTIALITY = 11;

    public static final int DOCUMENT_ROOT__CONNECTION_FACTORY_JNDI_NAME = 12;

    public static final int DOCUMENT_ROOT__DELAY_UPDATES_UNTIL_END_OF_TX = 13;

    public static final int DOCUMENT_ROOT__DESCRIPTION = 14;

    public static final int DOCUMENT_ROOT__DESTINATION_JNDI_NAME = 15;

    public static final int DOCUMENT_ROOT__DISPATCH_POLICY = 16;

    public static final int DOCUMENT_ROOT__EJB_LOCAL_REFERENCE_DESCRIPTION = 17;

    public static final int DOCUMENT_ROOT__EJB_NAME = 18;

    /**
     * EJB_REFERENCE_DESCRIPTION (19) precedes EJB_REF_NAME (20) for the same reason: "ejbRefe"
     * sorts before "ejbRefN" once case is ignored.
     */
    public static final int DOCUMENT_ROOT__EJB_REFERENCE_DESCRIPTION = 19;

    public static final int DOCUMENT_ROOT__EJB_REF_NAME = 20;

    public static final int DOCUMENT_ROOT__ENABLE_CALL_BY_REFERENCE = 21;

    public static final int DOCUMENT_ROOT__ENABLE_DYNAMIC_QUERIES = 22;

    public static final int DOCUMENT_ROOT__ENTITY_CACHE = 23;

    public static final int DOCUMENT_ROOT__ENTITY_CACHE_NAME = 24;

    public static final int DOCUMENT_ROOT__ENTITY_CACHE_REF = 25;

    public static final int DOCUMENT_ROOT__ENTITY_CLUSTERING = 26;

    public static final int DOCUMENT_ROOT__ENTITY_DESCRIPTOR = 27;

    public static final int DOCUMENT_ROOT__ESTIMATED_BEAN_SIZE = 28;

    public static final int DOCUMENT_ROOT__FINDERS_LOAD_BEAN = 29;

    public static final int DOCUMENT_ROOT__GLOBAL_ROLE = 30;

    public static final int DOCUMENT_ROOT__HOME_CALL_ROUTER_CLASS_NAME = 31;

    public static final int DOCUMENT_ROOT__HOME_IS_CLUSTERABLE = 32;

    public static final int DOCUMENT_ROOT__HOME_LOAD_ALGORITHM = 33;

    public static final int DOCUMENT_ROOT__IDEMPOTENT_METHODS = 34;

    public static final int DOCUMENT_ROOT__IDENTITY_ASSERTION = 35;

    public static final int DOCUMENT_ROOT__IDLE_TIMEOUT_SECONDS = 36;

    public static final int DOCUMENT_ROOT__IIOP_SECURITY_DESCRIPTOR = 37;

    public static final int DOCUMENT_ROOT__INITIAL_BEANS_IN_FREE_POOL = 38;

    public static final int DOCUMENT_ROOT__INITIAL_CONTEXT_FACTORY = 39;

    public static final int DOCUMENT_ROOT__INTEGRITY = 40;

    public static final int DOCUMENT_ROOT__INVALIDATION_TARGET = 41;

    public static final int DOCUMENT_ROOT__IS_MODIFIED_METHOD_NAME = 42;

    public static final int DOCUMENT_ROOT__ISOLATION_LEVEL = 43;

    public static final int DOCUMENT_ROOT__JMS_CLIENT_ID = 44;

    public static final int DOCUMENT_ROOT__JMS_POLLING_INTERVAL_SECONDS = 45;

    /**
     * Feature IDs are local to their owning class. The JNDI name is 46 here, 1 in
     * EjbLocalReferenceDescriptionType and 11 in WeblogicEnterpriseBeanType. A constant is
     * therefore meaningful only together with the class named in its prefix.
     */
    public static final int DOCUMENT_ROOT__JNDI_NAME = 46;

    public static final int DOCUMENT_ROOT__LOCAL_JNDI_NAME = 47;

    public static final int DOCUMENT_ROOT__MAX_BEANS_IN_CACHE = 48;

    public static final int DOCUMENT_ROOT__MAX_BEANS_IN_FREE_POOL = 49;

    public static final int DOCUMENT_ROOT__MESSAGE_DRIVEN_DESCRIPTOR = 50;

    /**
     * METHOD (51) is a reference, while METHOD_INTF, METHOD_NAME and METHOD_PARAM (52 to 54) are
     * attributes, as the accessor return types show.
     */
    public static final int DOCUMENT_ROOT__METHOD = 51;

    public static final int DOCUMENT_ROOT__METHOD_INTF = 52;

    public static final int DOCUMENT_ROOT__METHOD_NAME = 53;

    public static final int DOCUMENT_ROOT__METHOD_PARAM = 54;

    /**
     * METHOD_PARAMS (55) differs from METHOD_PARAM (54) by one letter but is a reference rather
     * than an attribute. Pick between them by the accessor's return type, not by the name alone.
     */
    public static final int DOCUMENT_ROOT__METHOD_PARAMS = 55;

    public static final int DOCUMENT_ROOT__PERSISTENCE = 56;

    public static final int DOCUMENT_ROOT__PERSISTENCE_USE = 57;

    public static final int DOCUMENT_ROOT__PERSISTENT_STORE_DIR = 58;

    public static final int DOCUMENT_ROOT__POOL = 59;

    public static final int DOCUMENT_ROOT__PRINCIPAL_NAME = 60;

    public static final int DOCUMENT_ROOT__PROVIDER_URL = 61;

    public static final int DOCUMENT_ROOT__READ_TIMEOUT_SECONDS = 62;

    public static final int DOCUMENT_ROOT__REFERENCE_DESCRIPTOR = 63;

    /**
     * REPLICATION_TYPE appears in only one other class, StatefulSessionClusteringType, where it
     * sits at index 4.
     */
    public static final int DOCUMENT_ROOT__REPLICATION_TYPE = 64;

    public static final int DOCUMENT_ROOT__RES_ENV_REF_NAME = 65;

    public static final int DOCUMENT_ROOT__RESOURCE_DESCRIPTION = 66;

    public static final int DOCUMENT_ROOT__RESOURCE_ENV_DESCRIPTION = 67;

    public static final int DOCUMENT_ROOT__RES_REF_NAME = 68;

    public static final int DOCUMENT_ROOT__ROLE_NAME = 69;

    public static final int DOCUMENT_ROOT__RUN_AS_IDENTITY_PRINCIPAL = 70;

    public static final int DOCUMENT_ROOT__SECURITY_PERMISSION = 71;

    public static final int DOCUMENT_ROOT__SECURITY_PERMISSION_SPEC = 72;

    public static final int DOCUMENT_ROOT__SECURITY_ROLE_ASSIGNMENT = 73;

    public static final int DOCUMENT_ROOT__STATEFUL_SESSION_CACHE = 74;

    public static final int DOCUMENT_ROOT__STATEFUL_SESSION_CLUSTERING = 75;

    public static final int DOCUMENT_ROOT__STATEFUL_SESSION_DESCRIPTOR = 76;

    public static final int DOCUMENT_ROOT__STATELESS_BEAN_CALL_ROUTER_CLASS_NAME = 77;

    public static final int DOCUMENT_ROOT__STATELESS_BEAN_IS_CLUSTERABLE = 78;

    public static final int DOCUMENT_ROOT__STATELESS_BEAN_LOAD_ALGORITHM = 79;

    public static final int DOCUMENT_ROOT__STATELESS_BEAN_METHODS_ARE_IDEMPOTENT = 80;

    public static final int DOCUMENT_ROOT__STATELESS_CLUSTERING = 81;

    public static final int DOCUMENT_ROOT__STATELESS_SESSION_DESCRIPTOR = 82;

    /**
     * TRANSACTION_DESCRIPTOR (83), TRANSACTION_ISOLATION (84), TRANSPORT_REQUIREMENTS (85) and
     * TRANS_TIMEOUT_SECONDS (86) keep alphabetical order: "transa", "transp", "transt".
     */
    public static final int DOCUMENT_ROOT__TRANSACTION_DESCRIPTOR = 83;

    public static final int DOCUMENT_ROOT__TRANSACTION_ISOLATION = 84;

    public static final int DOCUMENT_ROOT__TRANSPORT_REQUIREMENTS = 85;

    public static final int DOCUMENT_ROOT__TRANS_TIMEOUT_SECONDS = 86;

    public static final int DOCUMENT_ROOT__TYPE_IDENTIFIER = 87;

    /**
     * TYPE_STORAGE (88) sorts before TYPE_VERSION (89) here, although PersistenceUseType numbers
     * the same two features the other way round.
     */
    public static final int DOCUMENT_ROOT__TYPE_STORAGE = 88;

    public static final int DOCUMENT_ROOT__TYPE_VERSION = 89;

    public static final int DOCUMENT_ROOT__USE_SERVERSIDE_STUBS = 90;

    /**
     * Top-level descriptor element. Its accessor returns an EReference, so its value is a model
     * object rather than a plain value.
     */
    public static final int DOCUMENT_ROOT__WEBLOGIC_EJB_JAR = 91;

    /**
     * Last document-root feature, at index 92.
     */
    public static final int DOCUMENT_ROOT__WEBLOGIC_ENTERPRISE_BEAN = 92;

    /**
     * One past the highest document-root index, 92, so the root has 93 features (0 to 92). It must
     * stay equal to the highest DOCUMENT_ROOT__ constant plus one.
     */
    public static final int DOCUMENT_ROOT_FEATURE_COUNT = 93;

    /**
     * Non-root class IDs begin at 1, directly after DOCUMENT_ROOT, and end at
     * WEBLOGIC_ENTERPRISE_BEAN_TYPE (31).
     */
    public static final int EJB_LOCAL_REFERENCE_DESCRIPTION_TYPE = 1;

    public static final int EJB_REFERENCE_DESCRIPTION_TYPE = 2;

    public static final int ENTITY_CACHE_REF_TYPE = 3;

    public static final int ENTITY_CACHE_TYPE = 4;

    public static final int ENTITY_CLUSTERING_TYPE = 5;

    public static final int ENTITY_DESCRIPTOR_TYPE = 6;

    public static final int GLOBAL_ROLE_TYPE = 7;

    public static final int IDEMPOTENT_METHODS_TYPE = 8;

    public static final int IIOP_SECURITY_DESCRIPTOR_TYPE = 9;

    public static final int INVALIDATION_TARGET_TYPE = 10;

    public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE = 11;

    /**
     * METHOD_PARAMS_TYPE (12) comes before METHOD_TYPE (13) because whole class names are
     * compared: "MethodP" sorts before "MethodT".
     */
    public static final int METHOD_PARAMS_TYPE = 12;

    public static final int METHOD_TYPE = 13;

    public static final int PERSISTENCE_TYPE = 14;

    public static final int PERSISTENCE_USE_TYPE = 15;

    public static final int POOL_TYPE = 16;

    public static final int REFERENCE_DESCRIPTOR_TYPE = 17;

    public static final int RESOURCE_DESCRIPTION_TYPE = 18;

    public static final int RESOURCE_ENV_DESCRIPTION_TYPE = 19;

    public static final int SECURITY_PERMISSION_TYPE = 20;

    public static final int SECURITY_ROLE_ASSIGNMENT_TYPE = 21;

    public static final int STATEFUL_SESSION_CACHE_TYPE = 22;

    public static final int STATEFUL_SESSION_CLUSTERING_TYPE = 23;

    public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE = 24;

    public static final int STATELESS_CLUSTERING_TYPE = 25;

    public static final int STATELESS_SESSION_DESCRIPTOR_TYPE = 26;

    public static final int TRANSACTION_DESCRIPTOR_TYPE = 27;

    public static final int TRANSACTION_ISOLATION_TYPE = 28;

    public static final int TRANSPORT_REQUIREMENTS_TYPE = 29;

    public static final int WEBLOGIC_EJB_JAR_TYPE = 30;

    public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE = 31;

    /**
     * Feature IDs restart at 0 for each class. EJB_REFERENCE_DESCRIPTION_TYPE below uses the same
     * two-slot layout (reference name at 0, JNDI name at 1) through separate constants of equal
     * value.
     */
    public static final int EJB_LOCAL_REFERENCE_DESCRIPTION_TYPE__EJB_REF_NAME = 0;

    public static final int EJB_LOCAL_REFERENCE_DESCRIPTION_TYPE__JNDI_NAME = 1;

    /**
     * A feature count equals the number of features the class declares, here 2, for indices 0 and
     * 1.
     */
    public static final int EJB_LOCAL_REFERENCE_DESCRIPTION_TYPE_FEATURE_COUNT = 2;

    public static final int EJB_REFERENCE_DESCRIPTION_TYPE__EJB_REF_NAME = 0;

    public static final int EJB_REFERENCE_DESCRIPTION_TYPE__JNDI_NAME = 1;

    public static final int EJB_REFERENCE_DESCRIPTION_TYPE_FEATURE_COUNT = 2;

    /**
     * EntityCacheRefType and EntityCacheType share three settings at different indices. Read
     * timeout is 1 here and 2 there, concurrency strategy 2 versus 3, and
     * cache-between-transactions 3 versus 4. Code handling both classes cannot reuse one index for
     * the other.
     */
    public static final int ENTITY_CACHE_REF_TYPE__ENTITY_CACHE_NAME = 0;

    public static final int ENTITY_CACHE_REF_TYPE__READ_TIMEOUT_SECONDS = 1;

    public static final int ENTITY_CACHE_REF_TYPE__CONCURRENCY_STRATEGY = 2;

    public static final int ENTITY_CACHE_REF_TYPE__CACHE_BETWEEN_TRANSACTIONS = 3;

    public static final int ENTITY_CACHE_REF_TYPE__ESTIMATED_BEAN_SIZE = 4;

    public static final int ENTITY_CACHE_REF_TYPE_FEATURE_COUNT = 5;

    /**
     * This class has MAX_BEANS_IN_CACHE and IDLE_TIMEOUT_SECONDS and lacks the cache name and
     * estimated bean size of the ref type. Both classes still total 5 features.
     */
    public static final int ENTITY_CACHE_TYPE__MAX_BEANS_IN_CACHE = 0;

    public static final int ENTITY_CACHE_TYPE__IDLE_TIMEOUT_SECONDS = 1;

    public static final int ENTITY_CACHE_TYPE__READ_TIMEOUT_SECONDS = 2;

    public static final int ENTITY_CACHE_TYPE__CONCURRENCY_STRATEGY = 3;

    public static final int ENTITY_CACHE_TYPE__CACHE_BETWEEN_TRANSACTIONS = 4;

    public static final int ENTITY_CACHE_TYPE_FEATURE_COUNT = 5;

    /**
     * The four features at 0 to 3 have the same names and indices in EntityClusteringType,
     * StatefulSessionClusteringType and StatelessClusteringType. They are separate constants, so
     * renumbering one class's features changes nothing in the other two.
     */
    public static final int ENTITY_CLUSTERING_TYPE__HOME_IS_CLUSTERABLE = 0;

    public static final int ENTITY_CLUSTERING_TYPE__HOME_LOAD_ALGORITHM = 1;

    public static final int ENTITY_CLUSTERING_TYPE__HOME_CALL_ROUTER_CLASS_NAME = 2;

    public static final int ENTITY_CLUSTERING_TYPE__USE_SERVERSIDE_STUBS = 3;

    public static final int ENTITY_CLUSTERING_TYPE_FEATURE_COUNT = 4;

    /**
     * The entity descriptor has references at 0 to 5 (pool, entity cache, cache ref, persistence,
     * clustering, invalidation target) and a single attribute, ENABLE_DYNAMIC_QUERIES, at 6. The
     * accessor return types further down show this split.
     */
    public static final int ENTITY_DESCRIPTOR_TYPE__POOL = 0;

    public static final int ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE = 1;

    public static final int ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE_REF = 2;

    public static final int ENTITY_DESCRIPTOR_TYPE__PERSISTENCE = 3;

    public static final int ENTITY_DESCRIPTOR_TYPE__ENTITY_CLUSTERING = 4;

    public static final int ENTITY_DESCRIPTOR_TYPE__INVALIDATION_TARGET = 5;

    public static final int ENTITY_DESCRIPTOR_TYPE__ENABLE_DYNAMIC_QUERIES = 6;

    public static final int ENTITY_DESCRIPTOR_TYPE_FEATURE_COUNT = 7;

    /**
     * GlobalRoleType declares no features, so no GLOBAL_ROLE_TYPE__ index constants exist. An
     * instance of it carries no values of its own.
     */
    public static final int GLOBAL_ROLE_TYPE_FEATURE_COUNT = 0;

    /**
     * The only feature is a reference to method entries. TRANSACTION_ISOLATION_TYPE__METHOD uses
     * the same name at index 1 instead of 0.
     */
    public static final int IDEMPOTENT_METHODS_TYPE__METHOD = 0;

    public static final int IDEMPOTENT_METHODS_TYPE_FEATURE_COUNT = 1;

    /**
     * Transport requirements is a reference at 0. Client authentication and identity assertion are
     * attributes at 1 and 2.
     */
    public static final int IIOP_SECURITY_DESCRIPTOR_TYPE__TRANSPORT_REQUIREMENTS = 0;

    public static final int IIOP_SECURITY_DESCRIPTOR_TYPE__CLIENT_AUTHENTICATION = 1;

    public static final int IIOP_SECURITY_DESCRIPTOR_TYPE__IDENTITY_ASSERTION = 2;

    public static final int IIOP_SECURITY_DESCRIPTOR_TYPE_FEATURE_COUNT = 3;

    public static final int INVALIDATION_TARGET_TYPE__EJB_NAME = 0;

    public static final int INVALIDATION_TARGET_TYPE_FEATURE_COUNT = 1;

    /**
     * POOL is index 0 in all three classes that have one: EntityDescriptorType,
     * MessageDrivenDescriptorType and StatelessSessionDescriptorType.
     */
    public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__POOL = 0;

    public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__DESTINATION_JNDI_NAME = 1;

    public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__INITIAL_CONTEXT_FACTORY = 2;

    public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__PROVIDER_URL = 3;

    public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__CONNECTION_FACTORY_JNDI_NAME = 4;

    public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__JMS_POLLING_INTERVAL_SECONDS = 5;

    public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__JMS_CLIENT_ID = 6;

    /**
     * Seven features in total: the pool reference at 0 plus six attributes at 1 to 6.
     */
    public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE_FEATURE_COUNT = 7;

    /**
     * The single feature is an attribute, per getMethodParamsType_MethodParam, so this class holds
     * parameter data as attribute values rather than child objects.
     */
    public static final int METHOD_PARAMS_TYPE__METHOD_PARAM = 0;

    public static final int METHOD_PARAMS_TYPE_FEATURE_COUNT = 1;

    /**
     * Method entries have four attributes at 0 to 3 and the METHOD_PARAMS reference at 4, giving a
     * count of 5.
     */
    public static final int METHOD_TYPE__DESCRIPTION = 0;

    public static final int METHOD_TYPE__EJB_NAME = 1;

    public static final int METHOD_TYPE__METHOD_INTF = 2;

    public static final int METHOD_TYPE__METHOD_NAME = 3;

    public static final int METHOD_TYPE__METHOD_PARAMS = 4;

    public static final int METHOD_TYPE_FEATURE_COUNT = 5;

    /**
     * Three attributes at 0 to 2, then the PERSISTENCE_USE reference at 3.
     */
    public static final int PERSISTENCE_TYPE__IS_MODIFIED_METHOD_NAME = 0;

    public static final int PERSISTENCE_TYPE__DELAY_UPDATES_UNTIL_END_OF_TX = 1;

    public static final int PERSISTENCE_TYPE__FINDERS_LOAD_BEAN = 2;

    public static final int PERSISTENCE_TYPE__PERSISTENCE_USE = 3;

    public static final int PERSISTENCE_TYPE_FEATURE_COUNT = 4;

    /**
     * Indices here follow the class's own declared order, not alphabetical order. TYPE_VERSION is
     * 1 and TYPE_STORAGE is 2, whereas the document root puts TYPE_STORAGE (88) before
     * TYPE_VERSION (89).
     */
    public static final int PERSISTENCE_USE_TYPE__TYPE_IDENTIFIER = 0;

    public static final int PERSISTENCE_USE_TYPE__TYPE_VERSION = 1;

    public static final int PERSISTENCE_USE_TYPE__TYPE_STORAGE = 2;

    public static final int PERSISTENCE_USE_TYPE_FEATURE_COUNT = 3;

    /**
     * MAX_BEANS_IN_FREE_POOL is 0 and INITIAL_BEANS_IN_FREE_POOL is 1, the reverse of their
     * document-root order (49 and 38).
     */
    public static final int POOL_TYPE__MAX_BEANS_IN_FREE_POOL = 0;

    public static final int POOL_TYPE__INITIAL_BEANS_IN_FREE_POOL = 1;

    public static final int POOL_TYPE_FEATURE_COUNT = 2;

    /**
     * All four features are references, and their names match the class IDs 18, 19, 2 and 1.
     */
    public static final int REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION = 0;

    public static final int REFERENCE_DESCRIPTOR_TYPE__RESOURCE_ENV_DESCRIPTION = 1;

    public static final int REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION = 2;

    public static final int REFERENCE_DESCRIPTOR_TYPE__EJB_LOCAL_REFERENCE_DESCRIPTION = 3;

    public static final int REFERENCE_DESCRIPTOR_TYPE_FEATURE_COUNT = 4;

    /**
     * Same two-slot layout as the EJB reference description types: the reference name at 0 and the
     * JNDI name at 1, both attributes.
     */
    public static final int RESOURCE_DESCRIPTION_TYPE__RES_REF_NAME = 0;

    public static final int RESOURCE_DESCRIPTION_TYPE__JNDI_NAME = 1;

    public static final int RESOURCE_DESCRIPTION_TYPE_FEATURE_COUNT = 2;

    public static final int RESOURCE_ENV_DESCRIPTION_TYPE__RES_ENV_REF_NAME = 0;

    public static final int RESOURCE_ENV_DESCRIPTION_TYPE__JNDI_NAME = 1;

    public static final int RESOURCE_ENV_DESCRIPTION_TYPE_FEATURE_COUNT = 2;

    /**
     * Description at 0 and permission spec at 1, both attributes.
     */
    public static final int SECURITY_PERMISSION_TYPE__DESCRIPTION = 0;

    public static final int SECURITY_PERMISSION_TYPE__SECURITY_PERMISSION_SPEC = 1;

    public static final int SECURITY_PERMISSION_TYPE_FEATURE_COUNT = 2;

    /**
     * Role name and principal name are attributes. GLOBAL_ROLE at 2 is a reference, per
     * getSecurityRoleAssignmentType_GlobalRole.
     */
    public static final int SECURITY_ROLE_ASSIGNMENT_TYPE__ROLE_NAME = 0;

    public static final int SECURITY_ROLE_ASSIGNMENT_TYPE__PRINCIPAL_NAME = 1;

    public static final int SECURITY_ROLE_ASSIGNMENT_TYPE__GLOBAL_ROLE = 2;

    public static final int SECURITY_ROLE_ASSIGNMENT_TYPE_FEATURE_COUNT = 3;

    /**
     * Indices 0 and 1 match ENTITY_CACHE_TYPE's MAX_BEANS_IN_CACHE and IDLE_TIMEOUT_SECONDS.
     * CACHE_TYPE at 2 is the feature unique to the stateful cache.
     */
    public static final int STATEFUL_SESSION_CACHE_TYPE__MAX_BEANS_IN_CACHE = 0;

    public static final int STATEFUL_SESSION_CACHE_TYPE__IDLE_TIMEOUT_SECONDS = 1;

    public static final int STATEFUL_SESSION_CACHE_TYPE__CACHE_TYPE = 2;

    public static final int STATEFUL_SESSION_CACHE_TYPE_FEATURE_COUNT = 3;

    public static final int STATEFUL_SESSION_CLUSTERING_TYPE__HOME_IS_CLUSTERABLE = 0;

    public static final int STATEFUL_SESSION_CLUSTERING_TYPE__HOME_LOAD_ALGORITHM = 1;

    public static final int STATEFUL_SESSION_CLUSTERING_TYPE__HOME_CALL_ROUTER_CLASS_NAME = 2;

    public static final int STATEFUL_SESSION_CLUSTERING_TYPE__USE_SERVERSIDE_STUBS = 3;

    /**
     * The shared four-feature clustering layout plus this one extra feature, for a count of 5.
     */
    public static final int STATEFUL_SESSION_CLUSTERING_TYPE__REPLICATION_TYPE = 4;

    public static final int STATEFUL_SESSION_CLUSTERING_TYPE_FEATURE_COUNT = 5;

    /**
     * References at 0 and 2 (cache and clustering) are interleaved with attributes at 1, 3 and 4.
     */
    public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE__STATEFUL_SESSION_CACHE = 0;

    public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE__PERSISTENT_STORE_DIR = 1;

    public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE__STATEFUL_SESSION_CLUSTERING = 2;

    public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE__ALLOW_CONCURRENT_CALLS = 3;

    public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE__ALLOW_REMOVE_DURING_TRANSACTION = 4;

    public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE_FEATURE_COUNT = 5;

    public static final int STATELESS_CLUSTERING_TYPE__HOME_IS_CLUSTERABLE = 0;

    public static final int STATELESS_CLUSTERING_TYPE__HOME_LOAD_ALGORITHM = 1;

    public static final int STATELESS_CLUSTERING_TYPE__HOME_CALL_ROUTER_CLASS_NAME = 2;

    public static final int STATELESS_CLUSTERING_TYPE__USE_SERVERSIDE_STUBS = 3;

    /**
     * Stateless-bean settings follow the shared four at indices 4 to 7, for a total of 8. Only the
     * bean type (14) and the document root (93) have more features.
     */
    public static final int STATELESS_CLUSTERING_TYPE__STATELESS_BEAN_IS_CLUSTERABLE = 4;

    public static final int STATELESS_CLUSTERING_TYPE__STATELESS_BEAN_LOAD_ALGORITHM = 5;

    public static final int STATELESS_CLUSTERING_TYPE__STATELESS_BEAN_CALL_ROUTER_CLASS_NAME = 6;

    public static final int STATELESS_CLUSTERING_TYPE__STATELESS_BEAN_METHODS_ARE_IDEMPOTENT = 7;

    public static final int STATELESS_CLUSTERING_TYPE_FEATURE_COUNT = 8;

    /**
     * Pool reference at 0 and clustering reference at 1.
     */
    public static final int STATELESS_SESSION_DESCRIPTOR_TYPE__POOL = 0;

    public static final int STATELESS_SESSION_DESCRIPTOR_TYPE__STATELESS_CLUSTERING = 1;

    public static final int STATELESS_SESSION_DESCRIPTOR_TYPE_FEATURE_COUNT = 2;

    /**
     * A single-attribute class: transaction timeout seconds at index 0.
     */
    public static final int TRANSACTION_DESCRIPTOR_TYPE__TRANS_TIMEOUT_SECONDS = 0;

    public static final int TRANSACTION_DESCRIPTOR_TYPE_FEATURE_COUNT = 1;

    /**
     * Isolation level attribute at 0 and a method reference at 1; compare
     * IDEMPOTENT_METHODS_TYPE__METHOD at 0.
     */
    public static final int TRANSACTION_ISOLATION_TYPE__ISOLATION_LEVEL = 0;

    public static final int TRANSACTION_ISOLATION_TYPE__METHOD = 1;

    public static final int TRANSACTION_ISOLATION_TYPE_FEATURE_COUNT = 2;

    /**
     * Three attributes, none of them references.
     */
    public static final int TRANSPORT_REQUIREMENTS_TYPE__INTEGRITY = 0;

    public static final int TRANSPORT_REQUIREMENTS_TYPE__CONFIDENTIALITY = 1;

    public static final int TRANSPORT_REQUIREMENTS_TYPE__CLIENT_CERT_AUTHENTICATION = 2;

    public static final int TRANSPORT_REQUIREMENTS_TYPE_FEATURE_COUNT = 3;

    /**
     * Jar-level class: the description attribute at 0, then five references at 1 to 5 for beans,
     * role assignments, permissions, isolation settings and idempotent methods.
     */
    public static final int WEBLOGIC_EJB_JAR_TYPE__DESCRIPTION = 0;

    public static final int WEBLOGIC_EJB_JAR_TYPE__WEBLOGIC_ENTERPRISE_BEAN = 1;

    public static final int WEBLOGIC_EJB_JAR_TYPE__SECURITY_ROLE_ASSIGNMENT = 2;

    public static final int WEBLOGIC_EJB_JAR_TYPE__SECURITY_PERMISSION = 3;

    public static final int WEBLOGIC_EJB_JAR_TYPE__TRANSACTION_ISOLATION = 4;

    public static final int WEBLOGIC_EJB_JAR_TYPE__IDEMPOTENT_METHODS = 5;

    public static final int WEBLOGIC_EJB_JAR_TYPE_FEATURE_COUNT = 6;

    /**
     * Bean entry: the name attribute at 0, descriptor references at 1 to 7, and six attributes at
     * 8 to 13, giving a count of 14.
     */
    public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__EJB_NAME = 0;

    public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__ENTITY_DESCRIPTOR = 1;

    public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATELESS_SESSION_DESCRIPTOR = 2;

    public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__STATEFUL_SESSION_DESCRIPTOR = 3;

    public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__MESSAGE_DRIVEN_DESCRIPTOR = 4;

    public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__TRANSACTION_DESCRIPTOR = 5;

    public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__IIOP_SECURITY_DESCRIPTOR = 6;

    public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__REFERENCE_DESCRIPTOR = 7;

    public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__ENABLE_CALL_BY_REFERENCE = 8;

    public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__CLIENTS_ON_SAME_SERVER = 9;

    public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__RUN_AS_IDENTITY_PRINCIPAL = 10;

    /**
     * The bean's JNDI name is index 11 here, not the 1 used by the reference description types.
     */
    public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__JNDI_NAME = 11;

    public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__LOCAL_JNDI_NAME = 12;

    public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__DISPATCH_POLICY = 13;

    public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE_FEATURE_COUNT = 14;

    /**
     * Class accessors return EClass objects. Feature accessors return EAttribute for plain values
     * and EReference for features whose values are objects or maps. That split is the only place
     * in this interface where each feature's kind is visible.
     */
    public EClass getDocumentRoot();

    /**
     * Mixed-content attribute at index 0. In EMF's XML mapping it holds a feature map that records
     * element and text content in document order.
     */
    public EAttribute getDocumentRoot_Mixed();

    /**
     * Namespace-prefix map. It is an EReference because its values are map entries, not plain
     * attribute values.
     */
    public EReference getDocumentRoot_XMLNSPrefixMap();

    /**
     * Schema-location map, with the same shape as the prefix map above.
     */
    public EReference getDocumentRoot_XSISchemaLocation();

    public EAttribute getDocumentRoot_AllowConcurrentCalls();

    public EAttribute getDocumentRoot_AllowRemoveDuringTransaction();

    public EAttribute getDocumentRoot_CacheBetweenTransactions();

    public EAttribute getDocumentRoot_CacheType();

    public EAttribute getDocumentRoot_ClientAuthentication();

    public EAttribute getDocumentRoot_ClientCertAuthentication();

    public EAttribute getDocumentRoot_ClientsOnSameServer();

    public EAttribute getDocumentRoot_ConcurrencyStrategy();

    public EAttribute getDocumentRoot_Confidentiality();

    public EAttribute getDocumentRoot_ConnectionFactoryJndiName();

    public EAttribute getDocumentRoot_DelayUpdatesUntilEndOfTx();

    public EAttribute getDocumentRoot_Description();

    public EAttribute getDocumentRoot_DestinationJndiName();

    public EAttribute getDocumentRoot_DispatchPolicy();

    /**
     * A reference, unlike the neighbouring EjbName and EjbRefName accessors, which return
     * attributes.
     */
    public EReference getDocumentRoot_EjbLocalReferenceDescription();

    public EAttribute getDocumentRoot_EjbName();

    public EReference getDocumentRoot_EjbReferenceDescription();

    public EAttribute getDocumentRoot_EjbRefName();

    public EAttribute getDocumentRoot_EnableCallByReference();

    public EAttribute getDocumentRoot_EnableDynamicQueries();

    /**
     * The entity cache element is a reference, while ENTITY_CACHE_NAME right after it is an
     * attribute.
     */
    public EReference getDocumentRoot_EntityCache();

    public EAttribute getDocumentRoot_EntityCacheName();

    public EReference getDocumentRoot_EntityCacheRef();

    public EReference getDocumentRoot_EntityClustering();

    public EReference getDocumentRoot_EntityDescriptor();

    public EAttribute getDocumentRoot_EstimatedBeanSize();

    public EAttribute getDocumentRoot_FindersLoadBean();

    /**
     * Returns a reference even though GlobalRoleType declares no features.
     */
    public EReference getDocumentRoot_GlobalRole();

    public EAttribute getDocumentRoot_HomeCallRouterClassName();

    public EAttribute getDocumentRoot_HomeIsClusterable();

    public EAttribute getDocumentRoot_HomeLoadAlgorithm();

    public EReference getDocumentRoot_IdempotentMethods();

    public EAttribute getDocumentRoot_IdentityAssertion();

    public EAttribute getDocumentRoot_IdleTimeoutSeconds();

    public EReference getDocumentRoot_IiopSecurityDescriptor();

    public EAttribute getDocumentRoot_InitialBeansInFreePool();

    public EAttribute getDocumentRoot_InitialContextFactory();

    public EAttribute getDocumentRoot_Integrity();

    public EReference getDocumentRoot_InvalidationTarget();

    public EAttribute getDocumentRoot_IsModifiedMethodName();

    public EAttribute getDocumentRoot_IsolationLevel();

    public EAttribute getDocumentRoot_JmsClientId();

    public EAttribute getDocumentRoot_JmsPollingIntervalSeconds();

    public EAttribute getDocumentRoot_JndiName();

    public EAttribute getDocumentRoot_LocalJndiName();

    public EAttribute getDocumentRoot_MaxBeansInCache();

    public EAttribute getDocumentRoot_MaxBeansInFreePool();

    public EReference getDocumentRoot_MessageDrivenDescriptor();

    public EReference getDocumentRoot_Method();

    public EAttribute getDocumentRoot_MethodIntf();

    public EAttribute getDocumentRoot_MethodName();

    public EAttribute getDocumentRoot_MethodParam();

    public EReference getDocumentRoot_MethodParams();

    public EReference getDocumentRoot_Persistence();

    public EReference getDocumentRoot_PersistenceUse();

    public EAttribute getDocumentRoot_PersistentStoreDir();

    public EReference getDocumentRoot_Pool();

    public EAttribute getDocumentRoot_PrincipalName();

    public EAttribute getDocumentRoot_ProviderUrl();

    public EAttribute getDocumentRoot_ReadTimeoutSeconds();

    public EReference getDocumentRoot_ReferenceDescriptor();

    public EAttribute getDocumentRoot_ReplicationType();

    public EAttribute getDocumentRoot_ResEnvRefName();

    public EReference getDocumentRoot_ResourceDescription();

    public EReference getDocumentRoot_ResourceEnvDescription();

    public EAttribute getDocumentRoot_ResRefName();

    public EAttribute getDocumentRoot_RoleName();

    public EAttribute getDocumentRoot_RunAsIdentityPrincipal();

    public EReference getDocumentRoot_SecurityPermission();

    public EAttribute getDocumentRoot_SecurityPermissionSpec();

    public EReference getDocumentRoot_SecurityRoleAssignment();

    public EReference getDocumentRoot_StatefulSessionCache();

    public EReference getDocumentRoot_StatefulSessionClustering();

    public EReference getDocumentRoot_StatefulSessionDescriptor();

    public EAttribute getDocumentRoot_StatelessBeanCallRouterClassName();

    public EAttribute getDocumentRoot_StatelessBeanIsClusterable();

    public EAttribute getDocumentRoot_StatelessBeanLoadAlgorithm();

    public EAttribute getDocumentRoot_StatelessBeanMethodsAreIdempotent();

    public EReference getDocumentRoot_StatelessClustering();

    public EReference getDocumentRoot_StatelessSessionDescriptor();

    public EReference getDocumentRoot_TransactionDescriptor();

    public EReference getDocumentRoot_TransactionIsolation();

    public EReference getDocumentRoot_TransportRequirements();

    public EAttribute getDocumentRoot_TransTimeoutSeconds();

    public EAttribute getDocumentRoot_TypeIdentifier();

    public EAttribute getDocumentRoot_TypeStorage();

    public EAttribute getDocumentRoot_TypeVersion();

    public EAttribute getDocumentRoot_UseServersideStubs();

    public EReference getDocumentRoot_WeblogicEjbJar();

    public EReference getDocumentRoot_WeblogicEnterpriseBean();

    /**
     * Per-class accessors follow, grouped by class in class-ID order from 1 to 31. Each class
     * accessor is followed by its features in feature-ID order.
     */
    public EClass getEjbLocalReferenceDescriptionType();

    public EAttribute getEjbLocalReferenceDescriptionType_EjbRefName();

    public EAttribute getEjbLocalReferenceDescriptionType_JndiName();

    public EClass getEjbReferenceDescriptionType();

    public EAttribute getEjbReferenceDescriptionType_EjbRefName();

    public EAttribute getEjbReferenceDescriptionType_JndiName();

    public EClass getEntityCacheRefType();

    public EAttribute getEntityCacheRefType_EntityCacheName();

    public EAttribute getEntityCacheRefType_ReadTimeoutSeconds();

    public EAttribute getEntityCacheRefType_ConcurrencyStrategy();

    public EAttribute getEntityCacheRefType_CacheBetweenTransactions();

    public EAttribute getEntityCacheRefType_EstimatedBeanSize();

    public EClass getEntityCacheType();

    public EAttribute getEntityCacheType_MaxBeansInCache();

    public EAttribute getEntityCacheType_IdleTimeoutSeconds();

    public EAttribute getEntityCacheType_ReadTimeoutSeconds();

    public EAttribute getEntityCacheType_ConcurrencyStrategy();

    public EAttribute getEntityCacheType_CacheBetweenTransactions();

    public EClass getEntityClusteringType();

    public EAttribute getEntityClusteringType_HomeIsClusterable();

    public EAttribute getEntityClusteringType_HomeLoadAlgorithm();

    public EAttribute getEntityClusteringType_HomeCallRouterClassName();

    public EAttribute getEntityClusteringType_UseServersideStubs();

    public EClass getEntityDescriptorType();

    public EReference getEntityDescriptorType_Pool();

    public EReference getEntityDescriptorType_EntityCache();

    public EReference getEntityDescriptorType_EntityCacheRef();

    public EReference getEntityDescriptorType_Persistence();

    public EReference getEntityDescriptorType_EntityClustering();

    public EReference getEntityDescriptorType_InvalidationTarget();

    /**
     * The only attribute among the entity descriptor's features, at index 6.
     */
    public EAttribute getEntityDescriptorType_EnableDynamicQueries();

    /**
     * Only the EClass accessor exists here, matching the feature count of 0.
     */
    public EClass getGlobalRoleType();

    public EClass getIdempotentMethodsType();

    public EReference getIdempotentMethodsType_Method();

    public EClass getIiopSecurityDescriptorType();

    public EReference getIiopSecurityDescriptorType_TransportRequirements();

    public EAttribute getIiopSecurityDescriptorType_ClientAuthentication();

    public EAttribute getIiopSecurityDescriptorType_IdentityAssertion();

    public EClass getInvalidationTargetType();

    public EAttribute getInvalidationTargetType_EjbName();

    public EClass getMessageDrivenDescriptorType();

    public EReference getMessageDrivenDescriptorType_Pool();

    public EAttribute getMessageDrivenDescriptorType_DestinationJndiName();

    public EAttribute getMessageDrivenDescriptorType_InitialContextFactory();

    public EAttribute getMessageDrivenDescriptorType_ProviderUrl();

    public EAttribute getMessageDrivenDescriptorType_ConnectionFactoryJndiName();

    public EAttribute getMessageDrivenDescriptorType_JmsPollingIntervalSeconds();

    public EAttribute getMessageDrivenDescriptorType_JmsClientId();

    public EClass getMethodParamsType();

    public EAttribute getMethodParamsType_MethodParam();

    public EClass getMethodType();

    public EAttribute getMethodType_Description();

    public EAttribute getMethodType_EjbName();

    public EAttribute getMethodType_MethodIntf();

    public EAttribute getMethodType_MethodName();

    /**
     * The only reference in MethodType, at index 4.
     */
    public EReference getMethodType_MethodParams();

    public EClass getPersistenceType();

    public EAttribute getPersistenceType_IsModifiedMethodName();

    public EAttribute getPersistenceType_DelayUpdatesUntilEndOfTx();

    public EAttribute getPersistenceType_FindersLoadBean();

    public EReference getPersistenceType_PersistenceUse();

    public EClass getPersistenceUseType();

    public EAttribute getPersistenceUseType_TypeIdentifier();

    public EAttribute getPersistenceUseType_TypeVersion();

    public EAttribute getPersistenceUseType_TypeStorage();

    public EClass getPoolType();

    public EAttribute getPoolType_MaxBeansInFreePool();

    public EAttribute getPoolType_InitialBeansInFreePool();

    public EClass getReferenceDescriptorType();

    public EReference getReferenceDescriptorType_ResourceDescription();

    public EReference getReferenceDescriptorType_ResourceEnvDescription();

    public EReference getReferenceDescriptorType_EjbReferenceDescription();

    public EReference getReferenceDescriptorType_EjbLocalReferenceDescription();

    public EClass getResourceDescriptionType();

    public EAttribute getResourceDescriptionType_ResRefName();

    public EAttribute getResourceDescriptionType_JndiName();

    public EClass getResourceEnvDescriptionType();

    public EAttribute getResourceEnvDescriptionType_ResEnvRefName();

    public EAttribute getResourceEnvDescriptionType_JndiName();

    public EClass getSecurityPermissionType();

    public EAttribute getSecurityPermissionType_Description();

    public EAttribute getSecurityPermissionType_SecurityPermissionSpec();

    public EClass getSecurityRoleAssignmentType();

    public EAttribute getSecurityRoleAssignmentType_RoleName();

    public EAttribute getSecurityRoleAssignmentType_PrincipalName();

    public EReference getSecurityRoleAssignmentType_GlobalRole();

    public EClass getStatefulSessionCacheType();

    public EAttribute getStatefulSessionCacheType_MaxBeansInCache();

    public EAttribute getStatefulSessionCacheType_IdleTimeoutSeconds();

    public EAttribute getStatefulSessionCacheType_CacheType();

    public EClass getStatefulSessionClusteringType();

    public EAttribute getStatefulSessionClusteringType_HomeIsClusterable();

    public EAttribute getStatefulSessionClusteringType_HomeLoadAlgorithm();

    public EAttribute getStatefulSessionClusteringType_HomeCallRouterClassName();

    public EAttribute getStatefulSessionClusteringType_UseServersideStubs();

    public EAttribute getStatefulSessionClusteringType_ReplicationType();

    public EClass getStatefulSessionDescriptorType();

    public EReference getStatefulSessionDescriptorType_StatefulSessionCache();

    public EAttribute getStatefulSessionDescriptorType_PersistentStoreDir();

    public EReference getStatefulSessionDescriptorType_StatefulSessionClustering();

    public EAttribute getStatefulSessionDescriptorType_AllowConcurrentCalls();

    public EAttribute getStatefulSessionDescriptorType_AllowRemoveDuringTransaction();

    /**
     * Eight accessors, matching STATELESS_CLUSTERING_TYPE_FEATURE_COUNT, in the same 0 to 7 order
     * as the constants.
     */
    public EClass getStatelessClusteringType();

    public EAttribute getStatelessClusteringType_HomeIsClusterable();

    public EAttribute getStatelessClusteringType_HomeLoadAlgorithm();

    public EAttribute getStatelessClusteringType_HomeCallRouterClassName();

    public EAttribute getStatelessClusteringType_UseServersideStubs();

    public EAttribute getStatelessClusteringType_StatelessBeanIsClusterable();

    public EAttribute getStatelessClusteringType_StatelessBeanLoadAlgorithm();

    public EAttribute getStatelessClusteringType_StatelessBeanCallRouterClassName();

    public EAttribute getStatelessClusteringType_StatelessBeanMethodsAreIdempotent();

    public EClass getStatelessSessionDescriptorType();

    public EReference getStatelessSessionDescriptorType_Pool();

    public EReference getStatelessSessionDescriptorType_StatelessClustering();

    public EClass getTransactionDescriptorType();

    public EAttribute getTransactionDescriptorType_TransTimeoutSeconds();

    public EClass getTransactionIsolationType();

    public EAttribute getTransactionIsolationType_IsolationLevel();

    public EReference getTransactionIsolationType_Method();

    public EClass getTransportRequirementsType();

    public EAttribute getTransportRequirementsType_Integrity();

    public EAttribute getTransportRequirementsType_Confidentiality();

    public EAttribute getTransportRequirementsType_ClientCertAuthentication();

    /**
     * Accessors for the jar-level class, in the order of its feature IDs 0 to 5.
     */
    public EClass getWeblogicEjbJarType();

    public EAttribute getWeblogicEjbJarType_Description();

    public EReference getWeblogicEjbJarType_WeblogicEnterpriseBean();

    public EReference getWeblogicEjbJarType_SecurityRoleAssignment();

    public EReference getWeblogicEjbJarType_SecurityPermission();

    public EReference getWeblogicEjbJarType_TransactionIsolation();

    public EReference getWeblogicEjbJarType_IdempotentMethods();

    /**
     * Accessors for the bean class, in the order of its feature IDs 0 to 13.
     */
    public EClass getWeblogicEnterpriseBeanType();

    public EAttribute getWeblogicEnterpriseBeanType_EjbName();

    public EReference getWeblogicEnterpriseBeanType_EntityDescriptor();

    public EReference getWeblogicEnterpriseBeanType_StatelessSessionDescriptor();

    public EReference getWeblogicEnterpriseBeanType_StatefulSessionDescriptor();

    public EReference getWeblogicEnterpriseBeanType_MessageDrivenDescriptor();

    public EReference getWeblogicEnterpriseBeanType_TransactionDescriptor();

    public EReference getWeblogicEnterpriseBeanType_IiopSecurityDescriptor();

    public EReference getWeblogicEnterpriseBeanType_ReferenceDescriptor();

    public EAttribute getWeblogicEnterpriseBeanType_EnableCallByReference();

    public EAttribute getWeblogicEnterpriseBeanType_ClientsOnSameServer();

    public EAttribute getWeblogicEnterpriseBeanType_RunAsIdentityPrincipal();

    public EAttribute getWeblogicEnterpriseBeanType_JndiName();

    public EAttribute getWeblogicEnterpriseBeanType_LocalJndiName();

    public EAttribute getWeblogicEnterpriseBeanType_DispatchPolicy();

    /**
     * Returns the factory associated with this package. Its type needs no import because it is
     * declared in this same Java package.
     */
    public Weblogic700EjbJarFactory getWeblogic700EjbJarFactory();
}
