/*
 * Describes, as EMF metadata, a model for an EJB deployment descriptor: 34 classes numbered 0 to
 * 33, each followed by its own feature IDs counted from 0 and a FEATURE_COUNT one past the last.
 * The typed getters after the constants return the EClass object for each class, and the
 * EAttribute or EReference object for each feature. Code can switch on the integer constants, or
 * pass the returned objects to EMF's reflective API. The single package object in eINSTANCE is
 * built by the implementation's init() when that field is first read. getWeblogic810EjbJarFactory
 * hands out the factory that goes with it.
 */
package com.ibm.etools.weblogic.ejb.weblogic810EjbJar;

import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.impl.Weblogic810EjbJarPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Because it extends EPackage, the same object can also be used through EMF's generic package API,
 * such as looking up classifiers by name or reading the namespace URI and factory, alongside the
 * typed getters declared here.
 */
public interface Weblogic810EjbJarPackage extends EPackage {
	/**
	 * The package name is a compile-time constant, so other classes inline its value. Reading it
	 * does not initialize this interface and does not run init().
	 */
	public final static java.lang.String eNAME = "weblogic810EjbJar";

	/**
	 * The namespace URI that identifies this package. EMF matches registry lookups and serialized
	 * documents on this exact string, so documents written with a different string would not
	 * resolve to this package. It uses the platform:/resource scheme, which Eclipse resolves
	 * against projects in the workspace.
	 */
	public final static java.lang.String eNS_URI = "platform:/resource/com.ibm.etools.weblogic.ejb.emf/xsd/ejb20/dd/xml/weblogic810-ejb-jar.xsd";

	/**
	 * The prefix that goes with eNS_URI when EMF writes namespace declarations into serialized
	 * documents.
	 */
	public final static java.lang.String eNS_PREFIX = "weblogic810EjbJar";

	/**
	 * This is the only field here that is not a compile-time constant. The first read of eINSTANCE
	 * therefore triggers initialization of the interface, which calls
	 * Weblogic810EjbJarPackageImpl.init(). The JVM runs this initializer once per class loader,
	 * and every later read returns the same object.
	 */
	public static final Weblogic810EjbJarPackage eINSTANCE = Weblogic810EjbJarPackageImpl.init();

	/**
	 * Class IDs start here. Each class constant is that class's position among the 34 classes. The
	 * feature constants under it are numbered from 0 within that class only, so the same number
	 * means different features in different classes.
	 */
	public static final int DOCUMENT_ROOT = 0;

	/**
	 * Features 0 to 2 of the document root are the mixed-content feature, the namespace prefix map
	 * and the schema location. Their getters below show that the first is an EAttribute and the
	 * other two are EReferences. Element features begin at 3.
	 */
	public static final int DOCUMENT_ROOT__MIXED = 0;

	public static final int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

	public static final int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

	/**
	 * From 3 through 97 each document-root feature is named after one element, 95 in all.
	 * Inserting one shifts every later number and the feature count, so any switch on these IDs
	 * must be renumbered with it.
	 */
	public static final int DOCUMENT_ROOT__ALLOW_CONCURRENT_CALLS = 3;

	public static final int DOCUMENT_ROOT__ALLOW_REMOVE_DURING_TRANSACTION = 4;

	public static final int DOCUMENT_ROOT__CACHE_BETWEEN_TRANSACTIONS = 5;

	public static final int DOCUMENT_ROOT__CACHE_TYPE = 6;

	public static final int DOCUMENT_ROOT__CLIENT_AUTHENTICATION = 7;

	public static final int DOCUMENT_ROOT__CLIENT_CERT_AUTHENTICATION = 8;

	public static final int DOCUMENT_ROOT__CLIENTS_ON_SAME_SERVER = 9;

	public static final int DOCUMENT_ROOT__CONCURRENCY_STRATEGY = 10;

	public static final int DOCUMENT_ROOT__CONFIDENTIALITY = 11;

	public static final int DOCUMENT_ROOT__CONNECTION_FACTORY_JNDI_NAME = 12;

	public static final int DOCUMENT_ROOT__DELAY_UPDATES_UNTIL_END_OF_TX = 13;

	public static final int DOCUMENT_ROOT__DESCRIPTION = 14;

	public static final int DOCUMENT_ROOT__DESTINATION_JNDI_NAME = 15;

	public static final int DOCUMENT_ROOT__DISABLE_WARNING = 16;

	public static final int DOCUMENT_ROOT__DISPATCH_POLICY = 17;

	public static final int DOCUMENT_ROOT__EJB_LOCAL_REFERENCE_DESCRIPTION = 18;

	public static final int DOCUMENT_ROOT__EJB_NAME = 19;

	public static final int DOCUMENT_ROOT__EJB_REFERENCE_DESCRIPTION = 20;

	/**
	 * ejb-ref-name is 21 here but feature 0 in both reference-description classes. A feature
	 * number only has meaning together with the class it belongs to.
	 */
	public static final int DOCUMENT_ROOT__EJB_REF_NAME = 21;

	public static final int DOCUMENT_ROOT__ENABLE_BEAN_CLASS_REDEPLOY = 22;

	public static final int DOCUMENT_ROOT__ENABLE_CALL_BY_REFERENCE = 23;

	public static final int DOCUMENT_ROOT__ENABLE_DYNAMIC_QUERIES = 24;

	public static final int DOCUMENT_ROOT__ENTITY_CACHE = 25;

	public static final int DOCUMENT_ROOT__ENTITY_CACHE_NAME = 26;

	public static final int DOCUMENT_ROOT__ENTITY_CACHE_REF = 27;

	public static final int DOCUMENT_ROOT__ENTITY_CLUSTERING = 28;

	public static final int DOCUMENT_ROOT__ENTITY_DESCRIPTOR = 29;

	public static final int DOCUMENT_ROOT__ESTIMATED_BEAN_SIZE = 30;

	public static final int DOCUMENT_ROOT__EXTERNALLY_DEFINED = 31;

	public static final int DOCUMENT_ROOT__FINDERS_LOAD_BEAN = 32;

	public static final int DOCUMENT_ROOT__GLOBAL_ROLE = 33;

	public static final int DOCUMENT_ROOT__HOME_CALL_ROUTER_CLASS_NAME = 34;

	public static final int DOCUMENT_ROOT__HOME_IS_CLUSTERABLE = 35;

	public static final int DOCUMENT_ROOT__HOME_LOAD_ALGORITHM = 36;

	public static final int DOCUMENT_ROOT__IDEMPOTENT_METHODS = 37;

	public static final int DOCUMENT_ROOT__IDENTITY_ASSERTION = 38;

	public static final int DOCUMENT_ROOT__IDLE_TIMEOUT_SECONDS = 39;

	public static final int DOCUMENT_ROOT__IIOP_SECURITY_DESCRIPTOR = 40;

	public static final int DOCUMENT_ROOT__INITIAL_BEANS_IN_FREE_POOL = 41;

	public static final int DOCUMENT_ROOT__INITIAL_CONTEXT_FACTORY = 42;

	public static final int DOCUMENT_ROOT__INTEGRITY = 43;

	public static final int DOCUMENT_ROOT__INVALIDATION_TARGET = 44;

	public static final int DOCUMENT_ROOT__IS_MODIFIED_METHOD_NAME = 45;

	public static final int DOCUMENT_ROOT__ISOLATION_LEVEL = 46;

	public static final int DOCUMENT_ROOT__JMS_CLIENT_ID = 47;

	public static final int DOCUMENT_ROOT__JMS_POLLING_INTERVAL_SECONDS = 48;

	/**
	 * jndi-name is 49 in the document root, 1 in four description classes and 12 in the enterprise
	 * bean class. Code that switches on feature IDs must first know which class it is holding.
	 */
	public static final int DOCUMENT_ROOT__JNDI_NAME = 49;

	public static final int DOCUMENT_ROOT__LOCAL_JNDI_NAME = 50;

	public static final int DOCUMENT_ROOT__MAX_BEANS_IN_CACHE = 51;

	public static final int DOCUMENT_ROOT__MAX_BEANS_IN_FREE_POOL = 52;

	public static final int DOCUMENT_ROOT__MESSAGE_DRIVEN_DESCRIPTOR = 53;

	public static final int DOCUMENT_ROOT__METHOD = 54;

	public static final int DOCUMENT_ROOT__METHOD_INTF = 55;

	public static final int DOCUMENT_ROOT__METHOD_NAME = 56;

	public static final int DOCUMENT_ROOT__METHOD_PARAM = 57;

	public static final int DOCUMENT_ROOT__METHOD_PARAMS = 58;

	public static final int DOCUMENT_ROOT__PERSISTENCE = 59;

	public static final int DOCUMENT_ROOT__PERSISTENCE_USE = 60;

	public static final int DOCUMENT_ROOT__PERSISTENT_STORE_DIR = 61;

	/**
	 * Pool is 62 here, while in the entity, message-driven and stateless session descriptor
	 * classes it is feature 0 of each.
	 */
	public static final int DOCUMENT_ROOT__POOL = 62;

	public static final int DOCUMENT_ROOT__PRINCIPAL_NAME = 63;

	public static final int DOCUMENT_ROOT__PROVIDER_URL = 64;

	public static final int DOCUMENT_ROOT__READ_TIMEOUT_SECONDS = 65;

	public static final int DOCUMENT_ROOT__REFERENCE_DESCRIPTOR = 66;

	public static final int DOCUMENT_ROOT__REPLICATION_TYPE = 67;

	public static final int DOCUMENT_ROOT__RES_ENV_REF_NAME = 68;

	public static final int DOCUMENT_ROOT__RESOURCE_DESCRIPTION = 69;

	public static final int DOCUMENT_ROOT__RESOURCE_ENV_DESCRIPTION = 70;

	public static final int DOCUMENT_ROOT__RES_REF_NAME = 71;

	public static final int DOCUMENT_ROOT__ROLE_NAME = 72;

	public static final int DOCUMENT_ROOT__RUN_AS_IDENTITY_PRINCIPAL = 73;

	public static final int DOCUMENT_ROOT__RUN_AS_PRINCIPAL_NAME = 74;

	public static final int DOCUMENT_ROOT__RUN_AS_ROLE_ASSIGNMENT = 75;

	public static final int DOCUMENT_ROOT__SECURITY_PERMISSION = 76;

	public static final int DOCUMENT_ROOT__SECURITY_PERMISSION_SPEC = 77;

	public static final int DOCUMENT_ROOT__SECURITY_ROLE_ASSIGNMENT = 78;

	public static final int DOCUMENT_ROOT__STATEFUL_SESSION_CACHE = 79;

	public static final int DOCUMENT_ROOT__STATEFUL_SESSION_CLUSTERING = 80;

	public static final int DOCUMENT_ROOT__STATEFUL_SESSION_DESCRIPTOR = 81;

	public static final int DOCUMENT_ROOT__STATELESS_BEAN_CALL_ROUTER_CLASS_NAME = 82;

	public static final int DOCUMENT_ROOT__STATELESS_BEAN_IS_CLUSTERABLE = 83;

	public static final int DOCUMENT_ROOT__STATELESS_BEAN_LOAD_ALGORITHM = 84;

	public static final int DOCUMENT_ROOT__STATELESS_BEAN_METHODS_ARE_IDEMPOTENT = 85;

	public static final int DOCUMENT_ROOT__STATELESS_CLUSTERING = 86;

	public static final int DOCUMENT_ROOT__STATELESS_SESSION_DESCRIPTOR = 87;

	public static final int DOCUMENT_ROOT__TRANSACTION_DESCRIPTOR = 88;

	public static final int DOCUMENT_ROOT__TRANSACTION_ISOLATION = 89;

	public static final int DOCUMENT_ROOT__TRANSPORT_REQUIREMENTS = 90;

	public static final int DOCUMENT_ROOT__TRANS_TIMEOUT_SECONDS = 91;

	public static final int DOCUMENT_ROOT__TYPE_IDENTIFIER = 92;

	public static final int DOCUMENT_ROOT__TYPE_STORAGE = 93;

	public static final int DOCUMENT_ROOT__TYPE_VERSION = 94;

	public static final int DOCUMENT_ROOT__USE_SERVERSIDE_STUBS = 95;

	public static final int DOCUMENT_ROOT__WEBLOGIC_EJB_JAR = 96;

	public static final int DOCUMENT_ROOT__WEBLOGIC_ENTERPRISE_BEAN = 97;

	/**
	 * Worked check: features run from 0 to 97, so the count is 97 + 1 = 98. Every FEATURE_COUNT in
	 * this interface is one past its class's last feature ID, and a new feature has to keep that
	 * true.
	 */
	public static final int DOCUMENT_ROOT_FEATURE_COUNT = 98;

	/**
	 * The two reference-description classes (IDs 1 and 2) have the same two features at the same
	 * positions: ref name at 0 and JNDI name at 1. They are still separate classes with separate
	 * getters.
	 */
	public static final int EJB_LOCAL_REFERENCE_DESCRIPTION_TYPE = 1;

	public static final int EJB_LOCAL_REFERENCE_DESCRIPTION_TYPE__EJB_REF_NAME = 0;

	public static final int EJB_LOCAL_REFERENCE_DESCRIPTION_TYPE__JNDI_NAME = 1;

	public static final int EJB_LOCAL_REFERENCE_DESCRIPTION_TYPE_FEATURE_COUNT = 2;

	public static final int EJB_REFERENCE_DESCRIPTION_TYPE = 2;

	public static final int EJB_REFERENCE_DESCRIPTION_TYPE__EJB_REF_NAME = 0;

	public static final int EJB_REFERENCE_DESCRIPTION_TYPE__JNDI_NAME = 1;

	public static final int EJB_REFERENCE_DESCRIPTION_TYPE_FEATURE_COUNT = 2;

	/**
	 * Both cache classes have five features, but the positions differ. For example, concurrency
	 * strategy is 2 here and 3 in ENTITY_CACHE_TYPE, and feature 1 is read timeout here but idle
	 * timeout there. IDs from one class must not be applied to the other.
	 */
	public static final int ENTITY_CACHE_REF_TYPE = 3;

	public static final int ENTITY_CACHE_REF_TYPE__ENTITY_CACHE_NAME = 0;

	public static final int ENTITY_CACHE_REF_TYPE__READ_TIMEOUT_SECONDS = 1;

	public static final int ENTITY_CACHE_REF_TYPE__CONCURRENCY_STRATEGY = 2;

	public static final int ENTITY_CACHE_REF_TYPE__CACHE_BETWEEN_TRANSACTIONS = 3;

	public static final int ENTITY_CACHE_REF_TYPE__ESTIMATED_BEAN_SIZE = 4;

	public static final int ENTITY_CACHE_REF_TYPE_FEATURE_COUNT = 5;

	public static final int ENTITY_CACHE_TYPE = 4;

	/**
	 * Max beans and idle timeout sit at 0 and 1 here and also in STATEFUL_SESSION_CACHE_TYPE. From
	 * position 2 on, the two classes differ.
	 */
	public static final int ENTITY_CACHE_TYPE__MAX_BEANS_IN_CACHE = 0;

	public static final int ENTITY_CACHE_TYPE__IDLE_TIMEOUT_SECONDS = 1;

	public static final int ENTITY_CACHE_TYPE__READ_TIMEOUT_SECONDS = 2;

	public static final int ENTITY_CACHE_TYPE__CONCURRENCY_STRATEGY = 3;

	public static final int ENTITY_CACHE_TYPE__CACHE_BETWEEN_TRANSACTIONS = 4;

	public static final int ENTITY_CACHE_TYPE_FEATURE_COUNT = 5;

	/**
	 * The four features of this class share names and positions 0 to 3 with the stateful (ID 25)
	 * and stateless (ID 27) clustering classes. Those two extend the list: replication type at 4
	 * in the stateful class, and four stateless-bean settings at 4 to 7 in the stateless class.
	 */
	public static final int ENTITY_CLUSTERING_TYPE = 5;

	public static final int ENTITY_CLUSTERING_TYPE__HOME_IS_CLUSTERABLE = 0;

	public static final int ENTITY_CLUSTERING_TYPE__HOME_LOAD_ALGORITHM = 1;

	public static final int ENTITY_CLUSTERING_TYPE__HOME_CALL_ROUTER_CLASS_NAME = 2;

	public static final int ENTITY_CLUSTERING_TYPE__USE_SERVERSIDE_STUBS = 3;

	public static final int ENTITY_CLUSTERING_TYPE_FEATURE_COUNT = 4;

	/**
	 * Positions 0 to 5 hold nested objects, since their getters below return EReferences: pool,
	 * cache, cache reference, persistence, clustering and invalidation target.
	 * Enable-dynamic-queries at 6 is the only plain attribute.
	 */
	public static final int ENTITY_DESCRIPTOR_TYPE = 6;

	public static final int ENTITY_DESCRIPTOR_TYPE__POOL = 0;

	public static final int ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE = 1;

	public static final int ENTITY_DESCRIPTOR_TYPE__ENTITY_CACHE_REF = 2;

	public static final int ENTITY_DESCRIPTOR_TYPE__PERSISTENCE = 3;

	public static final int ENTITY_DESCRIPTOR_TYPE__ENTITY_CLUSTERING = 4;

	public static final int ENTITY_DESCRIPTOR_TYPE__INVALIDATION_TARGET = 5;

	public static final int ENTITY_DESCRIPTOR_TYPE__ENABLE_DYNAMIC_QUERIES = 6;

	public static final int ENTITY_DESCRIPTOR_TYPE_FEATURE_COUNT = 7;

	/**
	 * This class and GLOBAL_ROLE_TYPE have no features at all, so an instance carries nothing
	 * beyond its class. SECURITY_ROLE_ASSIGNMENT_TYPE refers to them at features 2 and 3.
	 */
	public static final int EXTERNALLY_DEFINED_TYPE = 7;

	public static final int EXTERNALLY_DEFINED_TYPE_FEATURE_COUNT = 0;

	public static final int GLOBAL_ROLE_TYPE = 8;

	public static final int GLOBAL_ROLE_TYPE_FEATURE_COUNT = 0;

	/**
	 * The single feature, method, is a reference. TRANSACTION_ISOLATION_TYPE also has a method
	 * reference, at position 1.
	 */
	public static final int IDEMPOTENT_METHODS_TYPE = 9;

	public static final int IDEMPOTENT_METHODS_TYPE__METHOD = 0;

	public static final int IDEMPOTENT_METHODS_TYPE_FEATURE_COUNT = 1;

	/**
	 * Transport requirements at 0 is a nested object. Client authentication and identity assertion
	 * at 1 and 2 are plain attributes.
	 */
	public static final int IIOP_SECURITY_DESCRIPTOR_TYPE = 10;

	public static final int IIOP_SECURITY_DESCRIPTOR_TYPE__TRANSPORT_REQUIREMENTS = 0;

	public static final int IIOP_SECURITY_DESCRIPTOR_TYPE__CLIENT_AUTHENTICATION = 1;

	public static final int IIOP_SECURITY_DESCRIPTOR_TYPE__IDENTITY_ASSERTION = 2;

	public static final int IIOP_SECURITY_DESCRIPTOR_TYPE_FEATURE_COUNT = 3;

	public static final int INVALIDATION_TARGET_TYPE = 11;

	public static final int INVALIDATION_TARGET_TYPE__EJB_NAME = 0;

	public static final int INVALIDATION_TARGET_TYPE_FEATURE_COUNT = 1;

	/**
	 * Pool at 0 is the only reference. Features 1 to 6 are attributes holding the destination,
	 * JNDI context, connection factory and polling settings.
	 */
	public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE = 12;

	public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__POOL = 0;

	public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__DESTINATION_JNDI_NAME = 1;

	public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__INITIAL_CONTEXT_FACTORY = 2;

	public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__PROVIDER_URL = 3;

	public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__CONNECTION_FACTORY_JNDI_NAME = 4;

	public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__JMS_POLLING_INTERVAL_SECONDS = 5;

	public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE__JMS_CLIENT_ID = 6;

	public static final int MESSAGE_DRIVEN_DESCRIPTOR_TYPE_FEATURE_COUNT = 7;

	/**
	 * This class has one attribute, method-param. METHOD_TYPE reaches it through its reference at
	 * position 4.
	 */
	public static final int METHOD_PARAMS_TYPE = 13;

	public static final int METHOD_PARAMS_TYPE__METHOD_PARAM = 0;

	public static final int METHOD_PARAMS_TYPE_FEATURE_COUNT = 1;

	/**
	 * Description, EJB name, interface and method name at 0 to 3 are attributes. Method params at
	 * 4 is a reference.
	 */
	public static final int METHOD_TYPE = 14;

	public static final int METHOD_TYPE__DESCRIPTION = 0;

	public static final int METHOD_TYPE__EJB_NAME = 1;

	public static final int METHOD_TYPE__METHOD_INTF = 2;

	public static final int METHOD_TYPE__METHOD_NAME = 3;

	public static final int METHOD_TYPE__METHOD_PARAMS = 4;

	public static final int METHOD_TYPE_FEATURE_COUNT = 5;

	/**
	 * The first three features are attributes. Persistence use at 3 is a reference, and
	 * PERSISTENCE_USE_TYPE just below has three attributes: identifier, version and storage.
	 */
	public static final int PERSISTENCE_TYPE = 15;

	public static final int PERSISTENCE_TYPE__IS_MODIFIED_METHOD_NAME = 0;

	public static final int PERSISTENCE_TYPE__DELAY_UPDATES_UNTIL_END_OF_TX = 1;

	public static final int PERSISTENCE_TYPE__FINDERS_LOAD_BEAN = 2;

	public static final int PERSISTENCE_TYPE__PERSISTENCE_USE = 3;

	public static final int PERSISTENCE_TYPE_FEATURE_COUNT = 4;

	public static final int PERSISTENCE_USE_TYPE = 16;

	public static final int PERSISTENCE_USE_TYPE__TYPE_IDENTIFIER = 0;

	public static final int PERSISTENCE_USE_TYPE__TYPE_VERSION = 1;

	public static final int PERSISTENCE_USE_TYPE__TYPE_STORAGE = 2;

	public static final int PERSISTENCE_USE_TYPE_FEATURE_COUNT = 3;

	public static final int POOL_TYPE = 17;

	/**
	 * The maximum free-pool size is listed at 0, before the initial size at 1.
	 */
	public static final int POOL_TYPE__MAX_BEANS_IN_FREE_POOL = 0;

	public static final int POOL_TYPE__INITIAL_BEANS_IN_FREE_POOL = 1;

	public static final int POOL_TYPE_FEATURE_COUNT = 2;

	/**
	 * All four features are references, one for each kind of reference description. The EJB
	 * reference and local EJB reference entries sit at 2 and 3.
	 */
	public static final int REFERENCE_DESCRIPTOR_TYPE = 18;

	public static final int REFERENCE_DESCRIPTOR_TYPE__RESOURCE_DESCRIPTION = 0;

	public static final int REFERENCE_DESCRIPTOR_TYPE__RESOURCE_ENV_DESCRIPTION = 1;

	public static final int REFERENCE_DESCRIPTOR_TYPE__EJB_REFERENCE_DESCRIPTION = 2;

	public static final int REFERENCE_DESCRIPTOR_TYPE__EJB_LOCAL_REFERENCE_DESCRIPTION = 3;

	public static final int REFERENCE_DESCRIPTOR_TYPE_FEATURE_COUNT = 4;

	public static final int RESOURCE_DESCRIPTION_TYPE = 19;

	public static final int RESOURCE_DESCRIPTION_TYPE__RES_REF_NAME = 0;

	public static final int RESOURCE_DESCRIPTION_TYPE__JNDI_NAME = 1;

	public static final int RESOURCE_DESCRIPTION_TYPE_FEATURE_COUNT = 2;

	public static final int RESOURCE_ENV_DESCRIPTION_TYPE = 20;

	public static final int RESOURCE_ENV_DESCRIPTION_TYPE__RES_ENV_REF_NAME = 0;

	public static final int RESOURCE_ENV_DESCRIPTION_TYPE__JNDI_NAME = 1;

	public static final int RESOURCE_ENV_DESCRIPTION_TYPE_FEATURE_COUNT = 2;

	/**
	 * Role name is feature 0 both here and in SECURITY_ROLE_ASSIGNMENT_TYPE. Position 1 differs:
	 * run-as principal name here, principal name there.
	 */
	public static final int RUN_AS_ROLE_ASSIGNMENT_TYPE = 21;

	public static final int RUN_AS_ROLE_ASSIGNMENT_TYPE__ROLE_NAME = 0;

	public static final int RUN_AS_ROLE_ASSIGNMENT_TYPE__RUN_AS_PRINCIPAL_NAME = 1;

	public static final int RUN_AS_ROLE_ASSIGNMENT_TYPE_FEATURE_COUNT = 2;

	public static final int SECURITY_PERMISSION_TYPE = 22;

	public static final int SECURITY_PERMISSION_TYPE__DESCRIPTION = 0;

	public static final int SECURITY_PERMISSION_TYPE__SECURITY_PERMISSION_SPEC = 1;

	public static final int SECURITY_PERMISSION_TYPE_FEATURE_COUNT = 2;

	/**
	 * Role name and principal name at 0 and 1 are attributes. Externally-defined and global-role
	 * at 2 and 3 point at the two featureless classes.
	 */
	public static final int SECURITY_ROLE_ASSIGNMENT_TYPE = 23;

	public static final int SECURITY_ROLE_ASSIGNMENT_TYPE__ROLE_NAME = 0;

	public static final int SECURITY_ROLE_ASSIGNMENT_TYPE__PRINCIPAL_NAME = 1;

	public static final int SECURITY_ROLE_ASSIGNMENT_TYPE__EXTERNALLY_DEFINED = 2;

	public static final int SECURITY_ROLE_ASSIGNMENT_TYPE__GLOBAL_ROLE = 3;

	public static final int SECURITY_ROLE_ASSIGNMENT_TYPE_FEATURE_COUNT = 4;

	public static final int STATEFUL_SESSION_CACHE_TYPE = 24;

	public static final int STATEFUL_SESSION_CACHE_TYPE__MAX_BEANS_IN_CACHE = 0;

	public static final int STATEFUL_SESSION_CACHE_TYPE__IDLE_TIMEOUT_SECONDS = 1;

	public static final int STATEFUL_SESSION_CACHE_TYPE__CACHE_TYPE = 2;

	public static final int STATEFUL_SESSION_CACHE_TYPE_FEATURE_COUNT = 3;

	public static final int STATEFUL_SESSION_CLUSTERING_TYPE = 25;

	public static final int STATEFUL_SESSION_CLUSTERING_TYPE__HOME_IS_CLUSTERABLE = 0;

	public static final int STATEFUL_SESSION_CLUSTERING_TYPE__HOME_LOAD_ALGORITHM = 1;

	public static final int STATEFUL_SESSION_CLUSTERING_TYPE__HOME_CALL_ROUTER_CLASS_NAME = 2;

	public static final int STATEFUL_SESSION_CLUSTERING_TYPE__USE_SERVERSIDE_STUBS = 3;

	public static final int STATEFUL_SESSION_CLUSTERING_TYPE__REPLICATION_TYPE = 4;

	public static final int STATEFUL_SESSION_CLUSTERING_TYPE_FEATURE_COUNT = 5;

	/**
	 * Cache at 0 and clustering at 2 are references. The persistent store directory at 1 and the
	 * two allow flags at 3 and 4 are attributes.
	 */
	public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE = 26;

	public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE__STATEFUL_SESSION_CACHE = 0;

	public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE__PERSISTENT_STORE_DIR = 1;

	public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE__STATEFUL_SESSION_CLUSTERING = 2;

	public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE__ALLOW_CONCURRENT_CALLS = 3;

	public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE__ALLOW_REMOVE_DURING_TRANSACTION = 4;

	public static final int STATEFUL_SESSION_DESCRIPTOR_TYPE_FEATURE_COUNT = 5;

	public static final int STATELESS_CLUSTERING_TYPE = 27;

	public static final int STATELESS_CLUSTERING_TYPE__HOME_IS_CLUSTERABLE = 0;

	public static final int STATELESS_CLUSTERING_TYPE__HOME_LOAD_ALGORITHM = 1;

	public static final int STATELESS_CLUSTERING_TYPE__HOME_CALL_ROUTER_CLASS_NAME = 2;

	public static final int STATELESS_CLUSTERING_TYPE__USE_SERVERSIDE_STUBS = 3;

	public static final int STATELESS_CLUSTERING_TYPE__STATELESS_BEAN_IS_CLUSTERABLE = 4;

	public static final int STATELESS_CLUSTERING_TYPE__STATELESS_BEAN_LOAD_ALGORITHM = 5;

	public static final int STATELESS_CLUSTERING_TYPE__STATELESS_BEAN_CALL_ROUTER_CLASS_NAME = 6;

	public static final int STATELESS_CLUSTERING_TYPE__STATELESS_BEAN_METHODS_ARE_IDEMPOTENT = 7;

	public static final int STATELESS_CLUSTERING_TYPE_FEATURE_COUNT = 8;

	/**
	 * Pool and stateless clustering are both references, in that order.
	 */
	public static final int STATELESS_SESSION_DESCRIPTOR_TYPE = 28;

	public static final int STATELESS_SESSION_DESCRIPTOR_TYPE__POOL = 0;

	public static final int STATELESS_SESSION_DESCRIPTOR_TYPE__STATELESS_CLUSTERING = 1;

	public static final int STATELESS_SESSION_DESCRIPTOR_TYPE_FEATURE_COUNT = 2;

	public static final int TRANSACTION_DESCRIPTOR_TYPE = 29;

	public static final int TRANSACTION_DESCRIPTOR_TYPE__TRANS_TIMEOUT_SECONDS = 0;

	public static final int TRANSACTION_DESCRIPTOR_TYPE_FEATURE_COUNT = 1;

	/**
	 * Isolation level at 0 is an attribute. Method at 1 is a reference.
	 */
	public static final int TRANSACTION_ISOLATION_TYPE = 30;

	public static final int TRANSACTION_ISOLATION_TYPE__ISOLATION_LEVEL = 0;

	public static final int TRANSACTION_ISOLATION_TYPE__METHOD = 1;

	public static final int TRANSACTION_ISOLATION_TYPE_FEATURE_COUNT = 2;

	public static final int TRANSPORT_REQUIREMENTS_TYPE = 31;

	public static final int TRANSPORT_REQUIREMENTS_TYPE__INTEGRITY = 0;

	public static final int TRANSPORT_REQUIREMENTS_TYPE__CONFIDENTIALITY = 1;

	public static final int TRANSPORT_REQUIREMENTS_TYPE__CLIENT_CERT_AUTHENTICATION = 2;

	public static final int TRANSPORT_REQUIREMENTS_TYPE_FEATURE_COUNT = 3;

	/**
	 * This class has nine features. Description is an attribute at 0, five references follow at 1
	 * to 6, and two attributes close it at 7 and 8.
	 */
	public static final int WEBLOGIC_EJB_JAR_TYPE = 32;

	public static final int WEBLOGIC_EJB_JAR_TYPE__DESCRIPTION = 0;

	public static final int WEBLOGIC_EJB_JAR_TYPE__WEBLOGIC_ENTERPRISE_BEAN = 1;

	public static final int WEBLOGIC_EJB_JAR_TYPE__SECURITY_ROLE_ASSIGNMENT = 2;

	public static final int WEBLOGIC_EJB_JAR_TYPE__RUN_AS_ROLE_ASSIGNMENT = 3;

	public static final int WEBLOGIC_EJB_JAR_TYPE__SECURITY_PERMISSION = 4;

	public static final int WEBLOGIC_EJB_JAR_TYPE__TRANSACTION_ISOLATION = 5;

	public static final int WEBLOGIC_EJB_JAR_TYPE__IDEMPOTENT_METHODS = 6;

	public static final int WEBLOGIC_EJB_JAR_TYPE__ENABLE_BEAN_CLASS_REDEPLOY = 7;

	public static final int WEBLOGIC_EJB_JAR_TYPE__DISABLE_WARNING = 8;

	public static final int WEBLOGIC_EJB_JAR_TYPE_FEATURE_COUNT = 9;

	/**
	 * This is the largest class after the document root, with 15 features. The four bean
	 * descriptor kinds (entity, stateless, stateful, message-driven) sit at 1 to 4, and the
	 * remaining descriptors follow at 5 to 7.
	 */
	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE = 33;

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

	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__RUN_AS_PRINCIPAL_NAME = 11;

	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__JNDI_NAME = 12;

	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__LOCAL_JNDI_NAME = 13;

	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE__DISPATCH_POLICY = 14;

	/**
	 * Worked check: features 0 to 14 give 14 + 1 = 15.
	 */
	public static final int WEBLOGIC_ENTERPRISE_BEAN_TYPE_FEATURE_COUNT = 15;

	/**
	 * The getters follow the same order as the constants. Each class getter is followed by one
	 * getter per feature, named after that feature's constant. The return type, EAttribute or
	 * EReference, tells whether the feature holds plain values or points at other model objects.
	 */
	EClass getDocumentRoot();

	/**
	 * Among the three leading document-root features, only this one is an attribute. The two
	 * getters that follow return references.
	 */
	EAttribute getDocumentRoot_Mixed();

	EReference getDocumentRoot_XMLNSPrefixMap();

	EReference getDocumentRoot_XSISchemaLocation();

	EAttribute getDocumentRoot_AllowConcurrentCalls();

	EAttribute getDocumentRoot_AllowRemoveDuringTransaction();

	EAttribute getDocumentRoot_CacheBetweenTransactions();

	EAttribute getDocumentRoot_CacheType();

	EAttribute getDocumentRoot_ClientAuthentication();

	EAttribute getDocumentRoot_ClientCertAuthentication();

	EAttribute getDocumentRoot_ClientsOnSameServer();

	EAttribute getDocumentRoot_ConcurrencyStrategy();

	EAttribute getDocumentRoot_Confidentiality();

	EAttribute getDocumentRoot_ConnectionFactoryJndiName();

	EAttribute getDocumentRoot_DelayUpdatesUntilEndOfTx();

	EAttribute getDocumentRoot_Description();

	EAttribute getDocumentRoot_DestinationJndiName();

	EAttribute getDocumentRoot_DisableWarning();

	EAttribute getDocumentRoot_DispatchPolicy();

	/**
	 * Document-root features named after one of classes 1 to 33 come back as EReferences, 33 in
	 * all, as this one does. Every other document-root feature from 3 upward is an EAttribute, so
	 * 95 - 33 = 62 attributes.
	 */
	EReference getDocumentRoot_EjbLocalReferenceDescription();

	EAttribute getDocumentRoot_EjbName();

	EReference getDocumentRoot_EjbReferenceDescription();

	EAttribute getDocumentRoot_EjbRefName();

	EAttribute getDocumentRoot_EnableBeanClassRedeploy();

	EAttribute getDocumentRoot_EnableCallByReference();

	EAttribute getDocumentRoot_EnableDynamicQueries();

	EReference getDocumentRoot_EntityCache();

	EAttribute getDocumentRoot_EntityCacheName();

	EReference getDocumentRoot_EntityCacheRef();

	EReference getDocumentRoot_EntityClustering();

	EReference getDocumentRoot_EntityDescriptor();

	EAttribute getDocumentRoot_EstimatedBeanSize();

	/**
	 * This reference and the global-role reference below point at classes that have no features.
	 */
	EReference getDocumentRoot_ExternallyDefined();

	EAttribute getDocumentRoot_FindersLoadBean();

	EReference getDocumentRoot_GlobalRole();

	EAttribute getDocumentRoot_HomeCallRouterClassName();

	EAttribute getDocumentRoot_HomeIsClusterable();

	EAttribute getDocumentRoot_HomeLoadAlgorithm();

	EReference getDocumentRoot_IdempotentMethods();

	EAttribute getDocumentRoot_IdentityAssertion();

	EAttribute getDocumentRoot_IdleTimeoutSeconds();

	EReference getDocumentRoot_IiopSecurityDescriptor();

	EAttribute getDocumentRoot_InitialBeansInFreePool();

	EAttribute getDocumentRoot_InitialContextFactory();

	EAttribute getDocumentRoot_Integrity();

	EReference getDocumentRoot_InvalidationTarget();

	EAttribute getDocumentRoot_IsModifiedMethodName();

	EAttribute getDocumentRoot_IsolationLevel();

	EAttribute getDocumentRoot_JmsClientId();

	EAttribute getDocumentRoot_JmsPollingIntervalSeconds();

	EAttribute getDocumentRoot_JndiName();

	EAttribute getDocumentRoot_LocalJndiName();

	EAttribute getDocumentRoot_MaxBeansInCache();

	EAttribute getDocumentRoot_MaxBeansInFreePool();

	EReference getDocumentRoot_MessageDrivenDescriptor();

	/**
	 * Method is a reference, while method-intf, method-name and method-param just below are
	 * attributes.
	 */
	EReference getDocumentRoot_Method();

	EAttribute getDocumentRoot_MethodIntf();

	EAttribute getDocumentRoot_MethodName();

	EAttribute getDocumentRoot_MethodParam();

	EReference getDocumentRoot_MethodParams();

	EReference getDocumentRoot_Persistence();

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

	EAttribute getDocumentRoot_RunAsPrincipalName();

	EReference getDocumentRoot_RunAsRoleAssignment();

	EReference getDocumentRoot_SecurityPermission();

	EAttribute getDocumentRoot_SecurityPermissionSpec();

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

	EReference getDocumentRoot_TransportRequirements();

	EAttribute getDocumentRoot_TransTimeoutSeconds();

	EAttribute getDocumentRoot_TypeIdentifier();

	EAttribute getDocumentRoot_TypeStorage();

	EAttribute getDocumentRoot_TypeVersion();

	EAttribute getDocumentRoot_UseServersideStubs();

	EReference getDocumentRoot_WeblogicEjbJar();

	EReference getDocumentRoot_WeblogicEnterpriseBean();

	/**
	 * Each of the two reference-description classes has a pair of attribute getters, in the same
	 * order as the constants.
	 */
	EClass getEjbLocalReferenceDescriptionType();

	EAttribute getEjbLocalReferenceDescriptionType_EjbRefName();

	EAttribute getEjbLocalReferenceDescriptionType_JndiName();

	EClass getEjbReferenceDescriptionType();

	EAttribute getEjbReferenceDescriptionType_EjbRefName();

	EAttribute getEjbReferenceDescriptionType_JndiName();

	/**
	 * The five cache-reference attribute getters follow the constant order. The concurrency
	 * strategy getter here is a different object from the one on the entity cache class, even
	 * though the name is the same.
	 */
	EClass getEntityCacheRefType();

	EAttribute getEntityCacheRefType_EntityCacheName();

	EAttribute getEntityCacheRefType_ReadTimeoutSeconds();

	EAttribute getEntityCacheRefType_ConcurrencyStrategy();

	EAttribute getEntityCacheRefType_CacheBetweenTransactions();

	EAttribute getEntityCacheRefType_EstimatedBeanSize();

	EClass getEntityCacheType();

	EAttribute getEntityCacheType_MaxBeansInCache();

	EAttribute getEntityCacheType_IdleTimeoutSeconds();

	EAttribute getEntityCacheType_ReadTimeoutSeconds();

	EAttribute getEntityCacheType_ConcurrencyStrategy();

	EAttribute getEntityCacheType_CacheBetweenTransactions();

	EClass getEntityClusteringType();

	EAttribute getEntityClusteringType_HomeIsClusterable();

	EAttribute getEntityClusteringType_HomeLoadAlgorithm();

	EAttribute getEntityClusteringType_HomeCallRouterClassName();

	EAttribute getEntityClusteringType_UseServersideStubs();

	/**
	 * Six reference getters come first, and the last getter returns the only attribute.
	 */
	EClass getEntityDescriptorType();

	EReference getEntityDescriptorType_Pool();

	EReference getEntityDescriptorType_EntityCache();

	EReference getEntityDescriptorType_EntityCacheRef();

	EReference getEntityDescriptorType_Persistence();

	EReference getEntityDescriptorType_EntityClustering();

	EReference getEntityDescriptorType_InvalidationTarget();

	EAttribute getEntityDescriptorType_EnableDynamicQueries();

	/**
	 * These classes have no feature getters, which matches their feature count of 0.
	 */
	EClass getExternallyDefinedType();

	EClass getGlobalRoleType();

	EClass getIdempotentMethodsType();

	EReference getIdempotentMethodsType_Method();

	EClass getIiopSecurityDescriptorType();

	EReference getIiopSecurityDescriptorType_TransportRequirements();

	EAttribute getIiopSecurityDescriptorType_ClientAuthentication();

	EAttribute getIiopSecurityDescriptorType_IdentityAssertion();

	EClass getInvalidationTargetType();

	EAttribute getInvalidationTargetType_EjbName();

	/**
	 * The pool getter returns a reference. The six getters after it return attributes.
	 */
	EClass getMessageDrivenDescriptorType();

	EReference getMessageDrivenDescriptorType_Pool();

	EAttribute getMessageDrivenDescriptorType_DestinationJndiName();

	EAttribute getMessageDrivenDescriptorType_InitialContextFactory();

	EAttribute getMessageDrivenDescriptorType_ProviderUrl();

	EAttribute getMessageDrivenDescriptorType_ConnectionFactoryJndiName();

	EAttribute getMessageDrivenDescriptorType_JmsPollingIntervalSeconds();

	EAttribute getMessageDrivenDescriptorType_JmsClientId();

	EClass getMethodParamsType();

	EAttribute getMethodParamsType_MethodParam();

	/**
	 * The method params getter is the only reference in this class. It ends the list, matching
	 * feature ID 4.
	 */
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

	EReference getPersistenceType_PersistenceUse();

	EClass getPersistenceUseType();

	EAttribute getPersistenceUseType_TypeIdentifier();

	EAttribute getPersistenceUseType_TypeVersion();

	EAttribute getPersistenceUseType_TypeStorage();

	EClass getPoolType();

	EAttribute getPoolType_MaxBeansInFreePool();

	EAttribute getPoolType_InitialBeansInFreePool();

	/**
	 * All four getters return EReferences, matching a class made only of references.
	 */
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

	EClass getRunAsRoleAssignmentType();

	EAttribute getRunAsRoleAssignmentType_RoleName();

	EAttribute getRunAsRoleAssignmentType_RunAsPrincipalName();

	EClass getSecurityPermissionType();

	EAttribute getSecurityPermissionType_Description();

	EAttribute getSecurityPermissionType_SecurityPermissionSpec();

	/**
	 * The first two getters return attributes and the last two return references, matching feature
	 * IDs 0 to 3.
	 */
	EClass getSecurityRoleAssignmentType();

	EAttribute getSecurityRoleAssignmentType_RoleName();

	EAttribute getSecurityRoleAssignmentType_PrincipalName();

	EReference getSecurityRoleAssignmentType_ExternallyDefined();

	EReference getSecurityRoleAssignmentType_GlobalRole();

	EClass getStatefulSessionCacheType();

	EAttribute getStatefulSessionCacheType_MaxBeansInCache();

	EAttribute getStatefulSessionCacheType_IdleTimeoutSeconds();

	EAttribute getStatefulSessionCacheType_CacheType();

	EClass getStatefulSessionClusteringType();

	EAttribute getStatefulSessionClusteringType_HomeIsClusterable();

	EAttribute getStatefulSessionClusteringType_HomeLoadAlgorithm();

	EAttribute getStatefulSessionClusteringType_HomeCallRouterClassName();

	EAttribute getStatefulSessionClusteringType_UseServersideStubs();

	EAttribute getStatefulSessionClusteringType_ReplicationType();

	EClass getStatefulSessionDescriptorType();

	EReference getStatefulSessionDescriptorType_StatefulSessionCache();

	EAttribute getStatefulSessionDescriptorType_PersistentStoreDir();

	EReference getStatefulSessionDescriptorType_StatefulSessionClustering();

	EAttribute getStatefulSessionDescriptorType_AllowConcurrentCalls();

	EAttribute getStatefulSessionDescriptorType_AllowRemoveDuringTransaction();

	/**
	 * Eight attribute getters. The first four have the same names as those of the entity and
	 * stateful clustering classes, but they are separate objects owned by this class.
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
	 * The isolation level attribute comes before the method reference, matching IDs 0 and 1.
	 */
	EClass getTransactionIsolationType();

	EAttribute getTransactionIsolationType_IsolationLevel();

	EReference getTransactionIsolationType_Method();

	EClass getTransportRequirementsType();

	EAttribute getTransportRequirementsType_Integrity();

	EAttribute getTransportRequirementsType_Confidentiality();

	EAttribute getTransportRequirementsType_ClientCertAuthentication();

	/**
	 * The getters follow the feature order 0 to 8 of the jar class.
	 */
	EClass getWeblogicEjbJarType();

	EAttribute getWeblogicEjbJarType_Description();

	EReference getWeblogicEjbJarType_WeblogicEnterpriseBean();

	EReference getWeblogicEjbJarType_SecurityRoleAssignment();

	EReference getWeblogicEjbJarType_RunAsRoleAssignment();

	EReference getWeblogicEjbJarType_SecurityPermission();

	EReference getWeblogicEjbJarType_TransactionIsolation();

	EReference getWeblogicEjbJarType_IdempotentMethods();

	EAttribute getWeblogicEjbJarType_EnableBeanClassRedeploy();

	EAttribute getWeblogicEjbJarType_DisableWarning();

	/**
	 * The descriptor getters return EReferences and the naming and dispatch getters return
	 * EAttributes, mirroring feature IDs 0 to 14.
	 */
	EClass getWeblogicEnterpriseBeanType();

	EAttribute getWeblogicEnterpriseBeanType_EjbName();

	EReference getWeblogicEnterpriseBeanType_EntityDescriptor();

	EReference getWeblogicEnterpriseBeanType_StatelessSessionDescriptor();

	EReference getWeblogicEnterpriseBeanType_StatefulSessionDescriptor();

	EReference getWeblogicEnterpriseBeanType_MessageDrivenDescriptor();

	EReference getWeblogicEnterpriseBeanType_TransactionDescriptor();

	EReference getWeblogicEnterpriseBeanType_IiopSecurityDescriptor();

	EReference getWeblogicEnterpriseBeanType_ReferenceDescriptor();

	EAttribute getWeblogicEnterpriseBeanType_EnableCallByReference();

	EAttribute getWeblogicEnterpriseBeanType_ClientsOnSameServer();

	EAttribute getWeblogicEnterpriseBeanType_RunAsIdentityPrincipal();

	EAttribute getWeblogicEnterpriseBeanType_RunAsPrincipalName();

	EAttribute getWeblogicEnterpriseBeanType_JndiName();

	EAttribute getWeblogicEnterpriseBeanType_LocalJndiName();

	EAttribute getWeblogicEnterpriseBeanType_DispatchPolicy();

	/**
	 * Returns the factory typed for this package, for creating instances of the classes described
	 * above. It is the typed form of the factory that EPackage also exposes generically.
	 */
	Weblogic810EjbJarFactory getWeblogic810EjbJarFactory();

}
