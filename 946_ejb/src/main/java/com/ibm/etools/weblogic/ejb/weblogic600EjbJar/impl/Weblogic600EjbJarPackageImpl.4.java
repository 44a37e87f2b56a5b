package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Holds the EClass instances of the Weblogic600EjbJar package and the ExtendedMetaData annotations
 * that tie each class and feature to its XML name.
 */
public class Weblogic600EjbJarPackageImpl extends EPackageImpl implements Weblogic600EjbJarPackage {
    /**
     * Each EClass field stays null until the package contents are created. The annotation method
     * below dereferences these fields, so it must not run before then.
     */
    private EClass documentRootEClass = null;

    private EClass ejbLocalReferenceDescriptionTypeEClass = null;

    private EClass ejbReferenceDescriptionTypeEClass = null;

    private EClass entityCacheTypeEClass = null;

    private EClass entityClusteringTypeEClass = null;

    private EClass entityDescriptorTypeEClass = null;

    private EClass invalidationTargetTypeEClass = null;

    private EClass lifecycleTypeEClass = null;

    private EClass messageDrivenDescriptorTypeEClass = null;

    private EClass methodParamsTypeEClass = null;

    private EClass methodTypeEClass = null;

    private EClass persistenceTypeEClass = null;

    private EClass persistenceTypeTypeEClass = null;

    private EClass persistenceUseTypeEClass = null;

    private EClass poolTypeEClass = null;

    private EClass referenceDescriptorTypeEClass = null;

    private EClass resourceDescriptionTypeEClass = null;

    private EClass resourceEnvDescriptionTypeEClass = null;

    private EClass securityRoleAssignmentTypeEClass = null;

    private EClass statefulSessionCacheTypeEClass = null;

    private EClass statefulSessionClusteringTypeEClass = null;

    private EClass statefulSessionDescriptorTypeEClass = null;

    private EClass statelessClusteringTypeEClass = null;

    private EClass statelessSessionDescriptorTypeEClass = null;

    private EClass transactionDescriptorTypeEClass = null;

    private EClass transactionIsolationTypeEClass = null;

    private EClass weblogicEjbJarTypeEClass = null;

    private EClass weblogicEnterpriseBeanTypeEClass = null;

    /**
     * Registers the XML name and content kind for every class and feature of the package. It must
     * run only after the EClass fields and their features exist, because every field starts out
     * null. Each class annotation is followed by the annotations for that class's own features.
     * Call order matters only in that each target must already exist.
     */
    protected void createExtendedMetaDataAnnotations() {
        // The source must equal the ExtendedMetaData annotation URI exactly. The XML load and save
        // ignore annotations under any other source, and every class and feature would fall back
        // to its Java name.
        String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
        // Each details array is read as alternating key and value entries, so its length must be
        // even. One dropped value shifts every later key into a value slot. Setting qualified to
        // false makes ExtendedMetaData report no namespace for this package. The package namespace
        // URI is therefore not written on elements, and every ##targetNamespace below resolves to
        // no namespace either. Setting it to true would move every element into the package
        // namespace, and documents written with unqualified element names would stop matching
        // these features.
        addAnnotation(this, source, new String[]{"qualified", "false"});
        // A document root is the class whose extended metadata name is empty, and EMF finds it by
        // that empty name. Giving this class a name would stop it being recognised as the root
        // that maps top-level elements. Kind mixed lets it hold text as well as elements.
        addAnnotation(this.documentRootEClass, source, new String[]{"name", "", "kind", "mixed"});
        // The elementWildcard kind with the :mixed name is the form ExtendedMetaData looks for to
        // identify the mixed feature map of a class. Renaming it would leave the document root
        // without one.
        addAnnotation(getDocumentRoot_Mixed(), source, new String[]{"kind", "elementWildcard", "name", ":mixed"});
        // Maps the xmlns prefix declarations of the root element, so prefixes read on load can be
        // written back on save.
        addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[]{"kind", "attribute", "name", "xmlns:prefix"});
        // Maps the xsi:schemaLocation attribute of the root element, so a schema hint read on load
        // can be written back on save.
        addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[]{"kind", "attribute", "name", "xsi:schemaLocation"});
        // From here to the end of the document root entries, each feature is tied to one top-level
        // element name. The parser and serializer match this name string, so it must equal the tag
        // exactly, including hyphens and case. The Java feature name plays no part in the match.
        addAnnotation(getDocumentRoot_AllowConcurrentCalls(), source, new String[]{"kind", "element", "name", "allow-concurrent-calls", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_CacheType(), source, new String[]{"kind", "element", "name", "cache-type", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ClientsOnSameServer(), source, new String[]{"kind", "element", "name", "clients-on-same-server", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ConcurrencyStrategy(), source, new String[]{"kind", "element", "name", "concurrency-strategy", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ConnectionFactoryJndiName(), source, new String[]{"kind", "element", "name", "connection-factory-jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_DbIsShared(), source, new String[]{"kind", "element", "name", "db-is-shared", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_DelayUpdatesUntilEndOfTx(), source, new String[]{"kind", "element", "name", "delay-updates-until-end-of-tx", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_Description(), source, new String[]{"kind", "element", "name", "description", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_DestinationJndiName(), source, new String[]{"kind", "element", "name", "destination-jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_DispatchPolicy(), source, new String[]{"kind", "element", "name", "dispatch-policy", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_EjbLocalReferenceDescription(), source, new String[]{"kind", "element", "name", "ejb-local-reference-description", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_EjbName(), source, new String[]{"kind", "element", "name", "ejb-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_EjbReferenceDescription(), source, new String[]{"kind", "element", "name", "ejb-reference-description", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_EjbRefName(), source, new String[]{"kind", "element", "name", "ejb-ref-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_EnableCallByReference(), source, new String[]{"kind", "element", "name", "enable-call-by-reference", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_EntityCache(), source, new String[]{"kind", "element", "name", "entity-cache", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_EntityClustering(), source, new String[]{"kind", "element", "name", "entity-clustering", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_EntityDescriptor(), source, new String[]{"kind", "element", "name", "entity-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_FindersLoadBean(), source, new String[]{"kind", "element", "name", "finders-load-bean", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_HomeCallRouterClassName(), source, new String[]{"kind", "element", "name", "home-call-router-class-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_HomeIsClusterable(), source, new String[]{"kind", "element", "name", "home-is-clusterable", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_HomeLoadAlgorithm(), source, new String[]{"kind", "element", "name", "home-load-algorithm", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_IdleTimeoutSeconds(), source, new String[]{"kind", "element", "name", "idle-timeout-seconds", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_InitialBeansInFreePool(), source, new String[]{"kind", "element", "name", "initial-beans-in-free-pool", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_InitialContextFactory(), source, new String[]{"kind", "element", "name", "initial-context-factory", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_InvalidationTarget(), source, new String[]{"kind", "element", "name", "invalidation-target", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_IsModifiedMethodName(), source, new String[]{"kind", "element", "name", "is-modified-method-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_IsolationLevel(), source, new String[]{"kind", "element", "name", "isolation-level", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_JmsClientId(), source, new String[]{"kind", "element", "name", "jms-client-id", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_JmsPollingIntervalSeconds(), source, new String[]{"kind", "element", "name", "jms-polling-interval-seconds", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_JndiName(), source, new String[]{"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_Lifecycle(), source, new String[]{"kind", "element", "name", "lifecycle", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_LocalJndiName(), source, new String[]{"kind", "element", "name", "local-jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_MaxBeansInCache(), source, new String[]{"kind", "element", "name", "max-beans-in-cache", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_MaxBeansInFreePool(), source, new String[]{"kind", "element", "name", "max-beans-in-free-pool", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_MessageDrivenDescriptor(), source, new String[]{"kind", "element", "name", "message-driven-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_Method(), source, new String[]{"kind", "element", "name", "method", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_MethodIntf(), source, new String[]{"kind", "element", "name", "method-intf", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_MethodName(), source, new String[]{"kind", "element", "name", "method-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_MethodParam(), source, new String[]{"kind", "element", "name", "method-param", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_MethodParams(), source, new String[]{"kind", "element", "name", "method-params", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_PassivationStrategy(), source, new String[]{"kind", "element", "name", "passivation-strategy", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_Persistence(), source, new String[]{"kind", "element", "name", "persistence", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_PersistenceType(), source, new String[]{"kind", "element", "name", "persistence-type", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_PersistenceUse(), source, new String[]{"kind", "element", "name", "persistence-use", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_PersistentStoreDir(), source, new String[]{"kind", "element", "name", "persistent-store-dir", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_Pool(), source, new String[]{"kind", "element", "name", "pool", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_PrincipalName(), source, new String[]{"kind", "element", "name", "principal-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ProviderUrl(), source, new String[]{"kind", "element", "name", "provider-url", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ReadTimeoutSeconds(), source, new String[]{"kind", "element", "name", "read-timeout-seconds", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ReferenceDescriptor(), source, new String[]{"kind", "element", "name", "reference-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ReplicationType(), source, new String[]{"kind", "element", "name", "replication-type", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ResEnvRefName(), source, new String[]{"kind", "element", "name", "res-env-ref-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ResourceDescription(), source, new String[]{"kind", "element", "name", "resource-description", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ResourceEnvDescription(), source, new String[]{"kind", "element", "name", "resource-env-description", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_ResRefName(), source, new String[]{"kind", "element", "name", "res-ref-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_RoleName(), source, new String[]{"kind", "element", "name", "role-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_RunAsIdentityPrincipal(), source, new String[]{"kind", "element", "name", "run-as-identity-principal", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_SecurityRoleAssignment(), source, new String[]{"kind", "element", "name", "security-role-assignment", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_StatefulSessionCache(), source, new String[]{"kind", "element", "name", "stateful-session-cache", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_StatefulSessionClustering(), source, new String[]{"kind", "element", "name", "stateful-session-clustering", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_StatefulSessionDescriptor(), source, new String[]{"kind", "element", "name", "stateful-session-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_StatelessBeanCallRouterClassName(), source, new String[]{"kind", "element", "name", "stateless-bean-call-router-class-name", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_StatelessBeanIsClusterable(), source, new String[]{"kind", "element", "name", "stateless-bean-is-clusterable", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_StatelessBeanLoadAlgorithm(), source, new String[]{"kind", "element", "name", "stateless-bean-load-algorithm", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_StatelessBeanMethodsAreIdempotent(), source, new String[]{"kind", "element", "name", "stateless-bean-methods-are-idempotent", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_StatelessClustering(), source, new String[]{"kind", "element", "name", "stateless-clustering", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_StatelessSessionDescriptor(), source, new String[]{"kind", "element", "name", "stateless-session-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_TransactionDescriptor(), source, new String[]{"kind", "element", "name", "transaction-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_TransactionIsolation(), source, new String[]{"kind", "element", "name", "transaction-isolation", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_TransTimeoutSeconds(), source, new String[]{"kind", "element", "name", "trans-timeout-seconds", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_TypeIdentifier(), source, new String[]{"kind", "element", "name", "type-identifier", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_TypeStorage(), source, new String[]{"kind", "element", "name", "type-storage", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_TypeVersion(), source, new String[]{"kind", "element", "name", "type-version", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_UseServersideStubs(), source, new String[]{"kind", "element", "name", "use-serverside-stubs", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_WeblogicEjbJar(), source, new String[]{"kind", "element", "name", "weblogic-ejb-jar", "namespace", "##targetNamespace"});
        addAnnotation(getDocumentRoot_WeblogicEnterpriseBean(), source, new String[]{"kind", "element", "name", "weblogic-enterprise-bean", "namespace", "##targetNamespace"});
        // Anonymous complex types take the element name plus _._type as their type name, so this
        // class stands for the type declared inside the ejb-local-reference-description element.
        // Kind elementOnly means only child elements are expected, with no text between them.
        addAnnotation(this.ejbLocalReferenceDescriptionTypeEClass, source, new String[]{"name", "ejb-local-reference-description_._type", "kind", "elementOnly"});
        // Every feature of the complex types is mapped as kind element, so none of them is read
        // from an XML attribute. Local names such as ejb-ref-name and jndi-name repeat across
        // classes and again at the document root. ExtendedMetaData resolves a local element name
        // within its containing class, so these repeats do not collide.
        addAnnotation(getEjbLocalReferenceDescriptionType_EjbRefName(), source, new String[]{"kind", "element", "name", "ejb-ref-name", "namespace", "##targetNamespace"});
        addAnnotation(getEjbLocalReferenceDescriptionType_JndiName(), source, new String[]{"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(this.ejbReferenceDescriptionTypeEClass, source, new String[]{"name", "ejb-reference-description_._type", "kind", "elementOnly"});
        addAnnotation(getEjbReferenceDescriptionType_EjbRefName(), source, new String[]{"kind", "element", "name", "ejb-ref-name", "namespace", "##targetNamespace"});
        addAnnotation(getEjbReferenceDescriptionType_JndiName(), source, new String[]{"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"});
        // entity-cache and stateful-session-cache both carry max-beans-in-cache and
        // idle-timeout-seconds. Only entity-cache adds read-timeout-seconds and
        // concurrency-strategy, and only stateful-session-cache adds cache-type.
        addAnnotation(this.entityCacheTypeEClass, source, new String[]{"name", "entity-cache_._type", "kind", "elementOnly"});
        addAnnotation(getEntityCacheType_MaxBeansInCache(), source, new String[]{"kind", "element", "name", "max-beans-in-cache", "namespace", "##targetNamespace"});
        addAnnotation(getEntityCacheType_IdleTimeoutSeconds(), source, new String[]{"kind", "element", "name", "idle-timeout-seconds", "namespace", "##targetNamespace"});
        addAnnotation(getEntityCacheType_ReadTimeoutSeconds(), source, new String[]{"kind", "element", "name", "read-timeout-seconds", "namespace", "##targetNamespace"});
        addAnnotation(getEntityCacheType_ConcurrencyStrategy(), source, new String[]{"kind", "element", "name", "concurrency-strategy", "namespace", "##targetNamespace"});
        addAnnotation(this.entityClusteringTypeEClass, source, new String[]{"name", "entity-clustering_._type", "kind", "elementOnly"});
        addAnnotation(getEntityClusteringType_HomeIsClusterable(), source, new String[]{"kind", "element", "name", "home-is-clusterable", "namespace", "##targetNamespace"});
        addAnnotation(getEntityClusteringType_HomeLoadAlgorithm(), source, new String[]{"kind", "element", "name", "home-load-algorithm", "namespace", "##targetNamespace"});
        addAnnotation(getEntityClusteringType_HomeCallRouterClassName(), source, new String[]{"kind", "element", "name", "home-call-router-class-name", "namespace", "##targetNamespace"});
        addAnnotation(getEntityClusteringType_UseServersideStubs(), source, new String[]{"kind", "element", "name", "use-serverside-stubs", "namespace", "##targetNamespace"});
        // The names pool and lifecycle are reused by the session and message-driven descriptors.
        // Each one is resolved against its own containing class, not against this one.
        addAnnotation(this.entityDescriptorTypeEClass, source, new String[]{"name", "entity-descriptor_._type", "kind", "elementOnly"});
        addAnnotation(getEntityDescriptorType_Pool(), source, new String[]{"kind", "element", "name", "pool", "namespace", "##targetNamespace"});
        addAnnotation(getEntityDescriptorType_EntityCache(), source, new String[]{"kind", "element", "name", "entity-cache", "namespace", "##targetNamespace"});
        addAnnotation(getEntityDescriptorType_Lifecycle(), source, new String[]{"kind", "element", "name", "lifecycle", "namespace", "##targetNamespace"});
        addAnnotation(getEntityDescriptorType_Persistence(), source, new String[]{"kind", "element", "name", "persistence", "namespace", "##targetNamespace"});
        addAnnotation(getEntityDescriptorType_EntityClustering(), source, new String[]{"kind", "element", "name", "entity-clustering", "namespace", "##targetNamespace"});
        addAnnotation(getEntityDescriptorType_InvalidationTarget(), source, new String[]{"kind", "element", "name", "invalidation-target", "namespace", "##targetNamespace"});
        addAnnotation(this.invalidationTargetTypeEClass, source, new String[]{"name", "invalidation-target_._type", "kind", "elementOnly"});
        addAnnotation(getInvalidationTargetType_EjbName(), source, new String[]{"kind", "element", "name", "ejb-name", "namespace", "##targetNamespace"});
        addAnnotation(this.lifecycleTypeEClass, source, new String[]{"name", "lifecycle_._type", "kind", "elementOnly"});
        addAnnotation(getLifecycleType_PassivationStrategy(), source, new String[]{"kind", "element", "name", "passivation-strategy", "namespace", "##targetNamespace"});
        addAnnotation(this.messageDrivenDescriptorTypeEClass, source, new String[]{"name", "message-driven-descriptor_._type", "kind", "elementOnly"});
        addAnnotation(getMessageDrivenDescriptorType_Pool(), source, new String[]{"kind", "element", "name", "pool", "namespace", "##targetNamespace"});
        addAnnotation(getMessageDrivenDescriptorType_DestinationJndiName(), source, new String[]{"kind", "element", "name", "destination-jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(getMessageDrivenDescriptorType_InitialContextFactory(), source, new String[]{"kind", "element", "name", "initial-context-factory", "namespace", "##targetNamespace"});
        addAnnotation(getMessageDrivenDescriptorType_ProviderUrl(), source, new String[]{"kind", "element", "name", "provider-url", "namespace", "##targetNamespace"});
        addAnnotation(getMessageDrivenDescriptorType_ConnectionFactoryJndiName(), source, new String[]{"kind", "element", "name", "connection-factory-jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(getMessageDrivenDescriptorType_JmsPollingIntervalSeconds(), source, new String[]{"kind", "element", "name", "jms-polling-interval-seconds", "namespace", "##targetNamespace"});
        addAnnotation(getMessageDrivenDescriptorType_JmsClientId(), source, new String[]{"kind", "element", "name", "jms-client-id", "namespace", "##targetNamespace"});
        // These are the local method-param children of method-params. The document root also has
        // top-level method-param and method-params elements, which are separate features.
        addAnnotation(this.methodParamsTypeEClass, source, new String[]{"name", "method-params_._type", "kind", "elementOnly"});
        addAnnotation(getMethodParamsType_MethodParam(), source, new String[]{"kind", "element", "name", "method-param", "namespace", "##targetNamespace"});
        addAnnotation(this.methodTypeEClass, source, new String[]{"name", "method_._type", "kind", "elementOnly"});
        addAnnotation(getMethodType_Description(), source, new String[]{"kind", "element", "name", "description", "namespace", "##targetNamespace"});
        addAnnotation(getMethodType_EjbName(), source, new String[]{"kind", "element", "name", "ejb-name", "namespace", "##targetNamespace"});
        addAnnotation(getMethodType_MethodIntf(), source, new String[]{"kind", "element", "name", "method-intf", "namespace", "##targetNamespace"});
        addAnnotation(getMethodType_MethodName(), source, new String[]{"kind", "element", "name", "method-name", "namespace", "##targetNamespace"});
        addAnnotation(getMethodType_MethodParams(), source, new String[]{"kind", "element", "name", "method-params", "namespace", "##targetNamespace"});
        // persistenceTypeEClass is the type of the persistence element. persistenceTypeTypeEClass,
        // further down, is the type of the persistence-type child element. Likewise
        // getPersistenceType_PersistenceType is the persistence-type child of persistence, not the
        // class itself.
        addAnnotation(this.persistenceTypeEClass, source, new String[]{"name", "persistence_._type", "kind", "elementOnly"});
        addAnnotation(getPersistenceType_IsModifiedMethodName(), source, new String[]{"kind", "element", "name", "is-modified-method-name", "namespace", "##targetNamespace"});
        addAnnotation(getPersistenceType_DelayUpdatesUntilEndOfTx(), source, new String[]{"kind", "element", "name", "delay-updates-until-end-of-tx", "namespace", "##targetNamespace"});
        addAnnotation(getPersistenceType_FindersLoadBean(), source, new String[]{"kind", "element", "name", "finders-load-bean", "namespace", "##targetNamespace"});
        addAnnotation(getPersistenceType_PersistenceType(), source, new String[]{"kind", "element", "name", "persistence-type", "namespace", "##targetNamespace"});
        addAnnotation(getPersistenceType_DbIsShared(), source, new String[]{"kind", "element", "name", "db-is-shared", "namespace", "##targetNamespace"});
        addAnnotation(getPersistenceType_PersistenceUse(), source, new String[]{"kind", "element", "name", "persistence-use", "namespace", "##targetNamespace"});
        addAnnotation(this.persistenceTypeTypeEClass, source, new String[]{"name", "persistence-type_._type", "kind", "elementOnly"});
        addAnnotation(getPersistenceTypeType_TypeIdentifier(), source, new String[]{"kind", "element", "name", "type-identifier", "namespace", "##targetNamespace"});
        addAnnotation(getPersistenceTypeType_TypeVersion(), source, new String[]{"kind", "element", "name", "type-version", "namespace", "##targetNamespace"});
        addAnnotation(getPersistenceTypeType_TypeStorage(), source, new String[]{"kind", "element", "name", "type-storage", "namespace", "##targetNamespace"});
        // persistence-use carries type-identifier and type-version like persistence-type, but has
        // no type-storage element.
        addAnnotation(this.persistenceUseTypeEClass, source, new String[]{"name", "persistence-use_._type", "kind", "elementOnly"});
        addAnnotation(getPersistenceUseType_TypeIdentifier(), source, new String[]{"kind", "element", "name", "type-identifier", "namespace", "##targetNamespace"});
        addAnnotation(getPersistenceUseType_TypeVersion(), source, new String[]{"kind", "element", "name", "type-version", "namespace", "##targetNamespace"});
        addAnnotation(this.poolTypeEClass, source, new String[]{"name", "pool_._type", "kind", "elementOnly"});
        addAnnotation(getPoolType_MaxBeansInFreePool(), source, new String[]{"kind", "element", "name", "max-beans-in-free-pool", "namespace", "##targetNamespace"});
        addAnnotation(getPoolType_InitialBeansInFreePool(), source, new String[]{"kind", "element", "name", "initial-beans-in-free-pool", "namespace", "##targetNamespace"});
        addAnnotation(this.referenceDescriptorTypeEClass, source, new String[]{"name", "reference-descriptor_._type", "kind", "elementOnly"});
        addAnnotation(getReferenceDescriptorType_ResourceDescription(), source, new String[]{"kind", "element", "name", "resource-description", "namespace", "##targetNamespace"});
        addAnnotation(getReferenceDescriptorType_ResourceEnvDescription(), source, new String[]{"kind", "element", "name", "resource-env-description", "namespace", "##targetNamespace"});
        addAnnotation(getReferenceDescriptorType_EjbReferenceDescription(), source, new String[]{"kind", "element", "name", "ejb-reference-description", "namespace", "##targetNamespace"});
        addAnnotation(getReferenceDescriptorType_EjbLocalReferenceDescription(), source, new String[]{"kind", "element", "name", "ejb-local-reference-description", "namespace", "##targetNamespace"});
        addAnnotation(this.resourceDescriptionTypeEClass, source, new String[]{"name", "resource-description_._type", "kind", "elementOnly"});
        addAnnotation(getResourceDescriptionType_ResRefName(), source, new String[]{"kind", "element", "name", "res-ref-name", "namespace", "##targetNamespace"});
        addAnnotation(getResourceDescriptionType_JndiName(), source, new String[]{"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(this.resourceEnvDescriptionTypeEClass, source, new String[]{"name", "resource-env-description_._type", "kind", "elementOnly"});
        addAnnotation(getResourceEnvDescriptionType_ResEnvRefName(), source, new String[]{"kind", "element", "name", "res-env-ref-name", "namespace", "##targetNamespace"});
        addAnnotation(getResourceEnvDescriptionType_JndiName(), source, new String[]{"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(this.securityRoleAssignmentTypeEClass, source, new String[]{"name", "security-role-assignment_._type", "kind", "elementOnly"});
        addAnnotation(getSecurityRoleAssignmentType_RoleName(), source, new String[]{"kind", "element", "name", "role-name", "namespace", "##targetNamespace"});
        addAnnotation(getSecurityRoleAssignmentType_PrincipalName(), source, new String[]{"kind", "element", "name", "principal-name", "namespace", "##targetNamespace"});
        addAnnotation(this.statefulSessionCacheTypeEClass, source, new String[]{"name", "stateful-session-cache_._type", "kind", "elementOnly"});
        addAnnotation(getStatefulSessionCacheType_MaxBeansInCache(), source, new String[]{"kind", "element", "name", "max-beans-in-cache", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionCacheType_IdleTimeoutSeconds(), source, new String[]{"kind", "element", "name", "idle-timeout-seconds", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionCacheType_CacheType(), source, new String[]{"kind", "element", "name", "cache-type", "namespace", "##targetNamespace"});
        addAnnotation(this.statefulSessionClusteringTypeEClass, source, new String[]{"name", "stateful-session-clustering_._type", "kind", "elementOnly"});
        addAnnotation(getStatefulSessionClusteringType_HomeIsClusterable(), source, new String[]{"kind", "element", "name", "home-is-clusterable", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionClusteringType_HomeLoadAlgorithm(), source, new String[]{"kind", "element", "name", "home-load-algorithm", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionClusteringType_HomeCallRouterClassName(), source, new String[]{"kind", "element", "name", "home-call-router-class-name", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionClusteringType_UseServersideStubs(), source, new String[]{"kind", "element", "name", "use-serverside-stubs", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionClusteringType_ReplicationType(), source, new String[]{"kind", "element", "name", "replication-type", "namespace", "##targetNamespace"});
        addAnnotation(this.statefulSessionDescriptorTypeEClass, source, new String[]{"name", "stateful-session-descriptor_._type", "kind", "elementOnly"});
        addAnnotation(getStatefulSessionDescriptorType_StatefulSessionCache(), source, new String[]{"kind", "element", "name", "stateful-session-cache", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionDescriptorType_Lifecycle(), source, new String[]{"kind", "element", "name", "lifecycle", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionDescriptorType_PersistentStoreDir(), source, new String[]{"kind", "element", "name", "persistent-store-dir", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionDescriptorType_StatefulSessionClustering(), source, new String[]{"kind", "element", "name", "stateful-session-clustering", "namespace", "##targetNamespace"});
        addAnnotation(getStatefulSessionDescriptorType_AllowConcurrentCalls(), source, new String[]{"kind", "element", "name", "allow-concurrent-calls", "namespace", "##targetNamespace"});
        // The four home-* and use-serverside-stubs elements match those in the entity and stateful
        // clustering types. The stateless-bean-* elements appear only in this type.
        addAnnotation(this.statelessClusteringTypeEClass, source, new String[]{"name", "stateless-clustering_._type", "kind", "elementOnly"});
        addAnnotation(getStatelessClusteringType_HomeIsClusterable(), source, new String[]{"kind", "element", "name", "home-is-clusterable", "namespace", "##targetNamespace"});
        addAnnotation(getStatelessClusteringType_HomeLoadAlgorithm(), source, new String[]{"kind", "element", "name", "home-load-algorithm", "namespace", "##targetNamespace"});
        addAnnotation(getStatelessClusteringType_HomeCallRouterClassName(), source, new String[]{"kind", "element", "name", "home-call-router-class-name", "namespace", "##targetNamespace"});
        addAnnotation(getStatelessClusteringType_UseServersideStubs(), source, new String[]{"kind", "element", "name", "use-serverside-stubs", "namespace", "##targetNamespace"});
        addAnnotation(getStatelessClusteringType_StatelessBeanIsClusterable(), source, new String[]{"kind", "element", "name", "stateless-bean-is-clusterable", "namespace", "##targetNamespace"});
        addAnnotation(getStatelessClusteringType_StatelessBeanLoadAlgorithm(), source, new String[]{"kind", "element", "name", "stateless-bean-load-algorithm", "namespace", "##targetNamespace"});
        addAnnotation(getStatelessClusteringType_StatelessBeanCallRouterClassName(), source, new String[]{"kind", "element", "name", "stateless-bean-call-router-class-name", "namespace", "##targetNamespace"});
        addAnnotation(getStatelessClusteringType_StatelessBeanMethodsAreIdempotent(), source, new String[]{"kind", "element", "name", "stateless-bean-methods-are-idempotent", "namespace", "##targetNamespace"});
        addAnnotation(this.statelessSessionDescriptorTypeEClass, source, new String[]{"name", "stateless-session-descriptor_._type", "kind", "elementOnly"});
        addAnnotation(getStatelessSessionDescriptorType_Pool(), source, new String[]{"kind", "element", "name", "pool", "namespace", "##targetNamespace"});
        addAnnotation(getStatelessSessionDescriptorType_StatelessClustering(), source, new String[]{"kind", "element", "name", "stateless-clustering", "namespace", "##targetNamespace"});
        addAnnotation(this.transactionDescriptorTypeEClass, source, new String[]{"name", "transaction-descriptor_._type", "kind", "elementOnly"});
        addAnnotation(getTransactionDescriptorType_TransTimeoutSeconds(), source, new String[]{"kind", "element", "name", "trans-timeout-seconds", "namespace", "##targetNamespace"});
        addAnnotation(this.transactionIsolationTypeEClass, source, new String[]{"name", "transaction-isolation_._type", "kind", "elementOnly"});
        addAnnotation(getTransactionIsolationType_IsolationLevel(), source, new String[]{"kind", "element", "name", "isolation-level", "namespace", "##targetNamespace"});
        addAnnotation(getTransactionIsolationType_Method(), source, new String[]{"kind", "element", "name", "method", "namespace", "##targetNamespace"});
        // This type is named plain weblogic-ejb-jar, without the _._type suffix that every other
        // complex type here carries. Any lookup of this type by its XML type name must use the
        // bare element name.
        addAnnotation(this.weblogicEjbJarTypeEClass, source, new String[]{"name", "weblogic-ejb-jar", "kind", "elementOnly"});
        addAnnotation(getWeblogicEjbJarType_Description(), source, new String[]{"kind", "element", "name", "description", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEjbJarType_WeblogicEnterpriseBean(), source, new String[]{"kind", "element", "name", "weblogic-enterprise-bean", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEjbJarType_SecurityRoleAssignment(), source, new String[]{"kind", "element", "name", "security-role-assignment", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEjbJarType_TransactionIsolation(), source, new String[]{"kind", "element", "name", "transaction-isolation", "namespace", "##targetNamespace"});
        // These annotations set only element names and the element-only content kind. Which
        // descriptors a bean may hold, and how many of each, are not set here.
        addAnnotation(this.weblogicEnterpriseBeanTypeEClass, source, new String[]{"name", "weblogic-enterprise-bean_._type", "kind", "elementOnly"});
        addAnnotation(getWeblogicEnterpriseBeanType_EjbName(), source, new String[]{"kind", "element", "name", "ejb-name", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_EntityDescriptor(), source, new String[]{"kind", "element", "name", "entity-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_StatelessSessionDescriptor(), source, new String[]{"kind", "element", "name", "stateless-session-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_StatefulSessionDescriptor(), source, new String[]{"kind", "element", "name", "stateful-session-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_MessageDrivenDescriptor(), source, new String[]{"kind", "element", "name", "message-driven-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_TransactionDescriptor(), source, new String[]{"kind", "element", "name", "transaction-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_ReferenceDescriptor(), source, new String[]{"kind", "element", "name", "reference-descriptor", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_EnableCallByReference(), source, new String[]{"kind", "element", "name", "enable-call-by-reference", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_ClientsOnSameServer(), source, new String[]{"kind", "element", "name", "clients-on-same-server", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_RunAsIdentityPrincipal(), source, new String[]{"kind", "element", "name", "run-as-identity-principal", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_JndiName(), source, new String[]{"kind", "element", "name", "jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_LocalJndiName(), source, new String[]{"kind", "element", "name", "local-jndi-name", "namespace", "##targetNamespace"});
        addAnnotation(getWeblogicEnterpriseBeanType_DispatchPolicy(), source, new String[]{"kind", "element", "name", "dispatch-policy", "namespace", "##targetNamespace"});
    }
}
