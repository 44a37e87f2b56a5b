package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * EMF package for the weblogic-application schema. Besides the Ecore model it carries the
 * ExtendedMetaData annotations that tie each class and feature to its XML element or type name.
 * Those names decide what a loaded document maps onto, so they have to match the schema exactly.
 */
public class WeblogicApplication20PackageImpl extends EPackageImpl implements WeblogicApplication20Package {
    /**
     * Each class field stays null until the package creates its classes. The annotation pass below
     * reads these fields directly, so it only works if it runs after they are set. Otherwise every
     * type-level annotation is attached to nothing.
     */
    private EClass applicationParamTypeEClass = null;
    private EClass classloaderStructureTypeEClass = null;
    private EClass connectionCheckParamsTypeEClass = null;
    private EClass connectionFactoryTypeEClass = null;
    private EClass connectionParamsTypeEClass = null;
    private EClass connectionPropertiesTypeEClass = null;
    private EClass documentRootEClass = null;
    private EClass driverParamsTypeEClass = null;
    private EClass ejbTypeEClass = null;
    private EClass entityCacheTypeEClass = null;
    private EClass entityMappingTypeEClass = null;
    private EClass jdbcConnectionPoolTypeEClass = null;
    private EClass listenerTypeEClass = null;
    private EClass maxCacheSizeTypeEClass = null;
    private EClass moduleRefTypeEClass = null;
    private EClass parameterTypeEClass = null;
    private EClass parserFactoryTypeEClass = null;
    private EClass poolParamsTypeEClass = null;
    private EClass preparedStatementTypeEClass = null;
    private EClass securityRoleAssignmentTypeEClass = null;
    private EClass securityTypeEClass = null;
    private EClass shutdownTypeEClass = null;
    private EClass sizeParamsTypeEClass = null;
    private EClass startupTypeEClass = null;
    private EClass statementTypeEClass = null;
    private EClass weblogicApplicationTypeEClass = null;
    private EClass xaParamsTypeEClass = null;
    private EClass xmlTypeEClass = null;

    /*
     * Registers the extended metadata annotations that map each type and
     * feature of the package to its XML element or attribute name.
     */
    protected void createExtendedMetaDataAnnotations() {
        // This is the annotation source that EMF's ExtendedMetaData looks up. Any other string
        // would still store the annotations, but the XML mapping would never see them, and every
        // feature would fall back to its Ecore name.
        String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";		
        // On the package, "qualified" set to "false" means the package has no XML namespace. Every
        // "##targetNamespace" below therefore resolves to no namespace, so all elements of this
        // schema are read and written unqualified.
        addAnnotation(this, source, new String[] {
            "qualified", "false"
        });

        // Every array passed to addAnnotation is a flat list of key/value pairs: key at even
        // positions, value at odd ones. An odd-length array or a swapped pair would turn a value
        // into a key. The "_._type" suffix follows the library's naming for a type declared inline
        // under the element of the same name.
        addAnnotation(this.applicationParamTypeEClass, source, new String[] {
            "name", "application-param_._type",
            "kind", "elementOnly"
        });		
        // The "description", "param-name" and "param-value" children here use the same names as in
        // the parameter type and the document root. Each feature carries its own copy of the name,
        // so a rename in the schema has to be made in every one of those places.
        addAnnotation(getApplicationParamType_Description(), source, new String[] {
            "kind", "element",
            "name", "description",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getApplicationParamType_ParamName(), source, new String[] {
            "kind", "element",
            "name", "param-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getApplicationParamType_ParamValue(), source, new String[] {
            "kind", "element",
            "name", "param-value",
            "namespace", "##targetNamespace"
        });
		
        // The "elementOnly" kind means this type holds child elements and no character content.
        // Text between its children has no feature to land in.
        addAnnotation(this.classloaderStructureTypeEClass, source, new String[] {
            "name", "classloader-structure_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getClassloaderStructureType_ModuleRef(), source, new String[] {
            "kind", "element",
            "name", "module-ref",
            "namespace", "##targetNamespace"
        });		
        // The classloader-structure type holds a child with its own element name. Structures can
        // therefore nest to any depth, each level parsed with this same type.
        addAnnotation(getClassloaderStructureType_ClassloaderStructure(), source, new String[] {
            "kind", "element",
            "name", "classloader-structure",
            "namespace", "##targetNamespace"
        });

        // All ten children of connection-check-params also appear as document-root features
        // further down. The XML name of each pair must stay identical, because both sides describe
        // the same element.
        addAnnotation(this.connectionCheckParamsTypeEClass, source, new String[] {
            "name", "connection-check-params_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getConnectionCheckParamsType_TableName(), source, new String[] {
            "kind", "element",
            "name", "table-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionCheckParamsType_CheckOnReserveEnabled(), source, new String[] {
            "kind", "element",
            "name", "check-on-reserve-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionCheckParamsType_CheckOnReleaseEnabled(), source, new String[] {
            "kind", "element",
            "name", "check-on-release-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionCheckParamsType_RefreshMinutes(), source, new String[] {
            "kind", "element",
            "name", "refresh-minutes",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionCheckParamsType_CheckOnCreateEnabled(), source, new String[] {
            "kind", "element",
            "name", "check-on-create-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionCheckParamsType_ConnectionReserveTimeoutSeconds(), source, new String[] {
            "kind", "element",
            "name", "connection-reserve-timeout-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionCheckParamsType_ConnectionCreationRetryFrequencySeconds(), source, new String[] {
            "kind", "element",
            "name", "connection-creation-retry-frequency-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionCheckParamsType_InactiveConnectionTimeoutSeconds(), source, new String[] {
            "kind", "element",
            "name", "inactive-connection-timeout-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionCheckParamsType_TestFrequencySeconds(), source, new String[] {
            "kind", "element",
            "name", "test-frequency-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionCheckParamsType_InitSql(), source, new String[] {
            "kind", "element",
            "name", "init-sql",
            "namespace", "##targetNamespace"
        });
		
        // A connection-factory holds a factory name and a nested connection-properties element.
        // That nested element is in turn annotated with its own type further down.
        addAnnotation(this.connectionFactoryTypeEClass, source, new String[] {
            "name", "connection-factory_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getConnectionFactoryType_FactoryName(), source, new String[] {
            "kind", "element",
            "name", "factory-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionFactoryType_ConnectionProperties(), source, new String[] {
            "kind", "element",
            "name", "connection-properties",
            "namespace", "##targetNamespace"
        });
		
        // The connection-params type has a single child, "parameter", typed by the parameter type
        // below. A repeated parameter element is read into that one feature, so the repetition has
        // to be allowed by the feature itself.
        addAnnotation(this.connectionParamsTypeEClass, source, new String[] {
            "name", "connection-params_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getConnectionParamsType_Parameter(), source, new String[] {
            "kind", "element",
            "name", "parameter",
            "namespace", "##targetNamespace"
        });
		
        // The user-name, password, url and driver-class-name children are plain elements like
        // every other here. Nothing in these annotations distinguishes the password from any other
        // text element.
        addAnnotation(this.connectionPropertiesTypeEClass, source, new String[] {
            "name", "connection-properties_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getConnectionPropertiesType_UserName(), source, new String[] {
            "kind", "element",
            "name", "user-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionPropertiesType_Password(), source, new String[] {
            "kind", "element",
            "name", "password",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionPropertiesType_Url(), source, new String[] {
            "kind", "element",
            "name", "url",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionPropertiesType_DriverClassName(), source, new String[] {
            "kind", "element",
            "name", "driver-class-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getConnectionPropertiesType_ConnectionParams(), source, new String[] {
            "kind", "element",
            "name", "connection-params",
            "namespace", "##targetNamespace"
        });
		
        // Unlike the named types, the document root uses the "mixed" kind. That kind lets it hold
        // the top-level content of a whole document, along with the wildcard and namespace
        // features that follow.
        addAnnotation(this.documentRootEClass, source, new String[] {
            "name", "",
            "kind", "mixed"
        });		
        // The ":mixed" name with kind "elementWildcard" marks the feature that collects the
        // document's content in order. The "mixed" kind of the root depends on this feature being
        // present.
        addAnnotation(getDocumentRoot_Mixed(), source, new String[] {
            "kind", "elementWildcard",
            "name", ":mixed"
        });		
        // The "xmlns:prefix" attribute feature keeps the prefix-to-namespace declarations seen at
        // the top of a document. This lets a save write them back. It carries no namespace entry
        // because it is an attribute.
        addAnnotation(getDocumentRoot_XMLNSPrefixMap(), source, new String[] {
            "kind", "attribute",
            "name", "xmlns:prefix"
        });		
        // The "xsi:schemaLocation" attribute feature holds the schema location hint of a loaded
        // document, so it can be preserved on save.
        addAnnotation(getDocumentRoot_XSISchemaLocation(), source, new String[] {
            "kind", "attribute",
            "name", "xsi:schemaLocation"
        });		
        // From here to the end of the document root, each feature stands for one global element of
        // the schema. The names repeat those of the child features in the named types: "acl-name"
        // here matches "acl-name" in the jdbc-connection-pool type. Keep each pair in step.
        addAnnotation(getDocumentRoot_AclName(), source, new String[] {
            "kind", "element",
            "name", "acl-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ApplicationParam(), source, new String[] {
            "kind", "element",
            "name", "application-param",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Bytes(), source, new String[] {
            "kind", "element",
            "name", "bytes",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_CacheProfilingThreshold(), source, new String[] {
            "kind", "element",
            "name", "cache-profiling-threshold",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_CacheSize(), source, new String[] {
            "kind", "element",
            "name", "cache-size",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_CacheTimeoutInterval(), source, new String[] {
            "kind", "element",
            "name", "cache-timeout-interval",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_CacheType(), source, new String[] {
            "kind", "element",
            "name", "cache-type",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_CachingStrategy(), source, new String[] {
            "kind", "element",
            "name", "caching-strategy",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_CapacityIncrement(), source, new String[] {
            "kind", "element",
            "name", "capacity-increment",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_CheckOnCreateEnabled(), source, new String[] {
            "kind", "element",
            "name", "check-on-create-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_CheckOnReleaseEnabled(), source, new String[] {
            "kind", "element",
            "name", "check-on-release-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_CheckOnReserveEnabled(), source, new String[] {
            "kind", "element",
            "name", "check-on-reserve-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ClassloaderStructure(), source, new String[] {
            "kind", "element",
            "name", "classloader-structure",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ConnectionCheckParams(), source, new String[] {
            "kind", "element",
            "name", "connection-check-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ConnectionCreationRetryFrequencySeconds(), source, new String[] {
            "kind", "element",
            "name", "connection-creation-retry-frequency-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ConnectionFactory(), source, new String[] {
            "kind", "element",
            "name", "connection-factory",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ConnectionParams(), source, new String[] {
            "kind", "element",
            "name", "connection-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ConnectionProperties(), source, new String[] {
            "kind", "element",
            "name", "connection-properties",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ConnectionReserveTimeoutSeconds(), source, new String[] {
            "kind", "element",
            "name", "connection-reserve-timeout-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_DataSourceName(), source, new String[] {
            "kind", "element",
            "name", "data-source-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_DebugLevel(), source, new String[] {
            "kind", "element",
            "name", "debug-level",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Description(), source, new String[] {
            "kind", "element",
            "name", "description",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_DocumentBuilderFactory(), source, new String[] {
            "kind", "element",
            "name", "document-builder-factory",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_DriverClassName(), source, new String[] {
            "kind", "element",
            "name", "driver-class-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_DriverParams(), source, new String[] {
            "kind", "element",
            "name", "driver-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Ejb(), source, new String[] {
            "kind", "element",
            "name", "ejb",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_EndOnlyOnceEnabled(), source, new String[] {
            "kind", "element",
            "name", "end-only-once-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_EntityCache(), source, new String[] {
            "kind", "element",
            "name", "entity-cache",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_EntityCacheName(), source, new String[] {
            "kind", "element",
            "name", "entity-cache-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_EntityMapping(), source, new String[] {
            "kind", "element",
            "name", "entity-mapping",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_EntityMappingName(), source, new String[] {
            "kind", "element",
            "name", "entity-mapping-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_EntityUri(), source, new String[] {
            "kind", "element",
            "name", "entity-uri",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_FactoryName(), source, new String[] {
            "kind", "element",
            "name", "factory-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_HighestNumUnavailable(), source, new String[] {
            "kind", "element",
            "name", "highest-num-unavailable",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_HighestNumWaiters(), source, new String[] {
            "kind", "element",
            "name", "highest-num-waiters",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_InactiveConnectionTimeoutSeconds(), source, new String[] {
            "kind", "element",
            "name", "inactive-connection-timeout-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_InitialCapacity(), source, new String[] {
            "kind", "element",
            "name", "initial-capacity",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_InitSql(), source, new String[] {
            "kind", "element",
            "name", "init-sql",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_JdbcConnectionPool(), source, new String[] {
            "kind", "element",
            "name", "jdbc-connection-pool",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_JdbcxaDebugLevel(), source, new String[] {
            "kind", "element",
            "name", "jdbcxa-debug-level",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_KeepConnUntilTxCompleteEnabled(), source, new String[] {
            "kind", "element",
            "name", "keep-conn-until-tx-complete-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_KeepLogicalConnOpenOnRelease(), source, new String[] {
            "kind", "element",
            "name", "keep-logical-conn-open-on-release",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_LeakProfilingEnabled(), source, new String[] {
            "kind", "element",
            "name", "leak-profiling-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Listener(), source, new String[] {
            "kind", "element",
            "name", "listener",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ListenerClass(), source, new String[] {
            "kind", "element",
            "name", "listener-class",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ListenerUri(), source, new String[] {
            "kind", "element",
            "name", "listener-uri",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_LocalTransactionSupported(), source, new String[] {
            "kind", "element",
            "name", "local-transaction-supported",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_LoginDelaySeconds(), source, new String[] {
            "kind", "element",
            "name", "login-delay-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_MaxBeansInCache(), source, new String[] {
            "kind", "element",
            "name", "max-beans-in-cache",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_MaxCacheSize(), source, new String[] {
            "kind", "element",
            "name", "max-cache-size",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_MaxCapacity(), source, new String[] {
            "kind", "element",
            "name", "max-capacity",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_MaxParameterLength(), source, new String[] {
            "kind", "element",
            "name", "max-parameter-length",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Megabytes(), source, new String[] {
            "kind", "element",
            "name", "megabytes",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ModuleRef(), source, new String[] {
            "kind", "element",
            "name", "module-ref",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ModuleUri(), source, new String[] {
            "kind", "element",
            "name", "module-uri",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_NewConnForCommitEnabled(), source, new String[] {
            "kind", "element",
            "name", "new-conn-for-commit-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Parameter(), source, new String[] {
            "kind", "element",
            "name", "parameter",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ParameterLoggingEnabled(), source, new String[] {
            "kind", "element",
            "name", "parameter-logging-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ParamName(), source, new String[] {
            "kind", "element",
            "name", "param-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ParamValue(), source, new String[] {
            "kind", "element",
            "name", "param-value",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ParserFactory(), source, new String[] {
            "kind", "element",
            "name", "parser-factory",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Password(), source, new String[] {
            "kind", "element",
            "name", "password",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_PoolParams(), source, new String[] {
            "kind", "element",
            "name", "pool-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_PreparedStatement(), source, new String[] {
            "kind", "element",
            "name", "prepared-statement",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_PreparedStatementCacheSize(), source, new String[] {
            "kind", "element",
            "name", "prepared-statement-cache-size",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_PrincipalName(), source, new String[] {
            "kind", "element",
            "name", "principal-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ProfilingEnabled(), source, new String[] {
            "kind", "element",
            "name", "profiling-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_PublicId(), source, new String[] {
            "kind", "element",
            "name", "public-id",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_RealmName(), source, new String[] {
            "kind", "element",
            "name", "realm-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_RecoverOnlyOnceEnabled(), source, new String[] {
            "kind", "element",
            "name", "recover-only-once-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_RefreshMinutes(), source, new String[] {
            "kind", "element",
            "name", "refresh-minutes",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_RemoveInfectedConnectionsEnabled(), source, new String[] {
            "kind", "element",
            "name", "remove-infected-connections-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ResourceHealthMonitoringEnabled(), source, new String[] {
            "kind", "element",
            "name", "resource-health-monitoring-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_RoleName(), source, new String[] {
            "kind", "element",
            "name", "role-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_RowPrefetchEnabled(), source, new String[] {
            "kind", "element",
            "name", "row-prefetch-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_RowPrefetchSize(), source, new String[] {
            "kind", "element",
            "name", "row-prefetch-size",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_SaxparserFactory(), source, new String[] {
            "kind", "element",
            "name", "saxparser-factory",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Security(), source, new String[] {
            "kind", "element",
            "name", "security",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_SecurityRoleAssignment(), source, new String[] {
            "kind", "element",
            "name", "security-role-assignment",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ShrinkFrequencySeconds(), source, new String[] {
            "kind", "element",
            "name", "shrink-frequency-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ShrinkingEnabled(), source, new String[] {
            "kind", "element",
            "name", "shrinking-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ShrinkPeriodMinutes(), source, new String[] {
            "kind", "element",
            "name", "shrink-period-minutes",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Shutdown(), source, new String[] {
            "kind", "element",
            "name", "shutdown",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ShutdownClass(), source, new String[] {
            "kind", "element",
            "name", "shutdown-class",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_ShutdownUri(), source, new String[] {
            "kind", "element",
            "name", "shutdown-uri",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_SizeParams(), source, new String[] {
            "kind", "element",
            "name", "size-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_StartMdbsWithApplication(), source, new String[] {
            "kind", "element",
            "name", "start-mdbs-with-application",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Startup(), source, new String[] {
            "kind", "element",
            "name", "startup",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_StartupClass(), source, new String[] {
            "kind", "element",
            "name", "startup-class",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_StartupUri(), source, new String[] {
            "kind", "element",
            "name", "startup-uri",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Statement(), source, new String[] {
            "kind", "element",
            "name", "statement",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_StreamChunkSize(), source, new String[] {
            "kind", "element",
            "name", "stream-chunk-size",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_SystemId(), source, new String[] {
            "kind", "element",
            "name", "system-id",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_TableName(), source, new String[] {
            "kind", "element",
            "name", "table-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_TestFrequencySeconds(), source, new String[] {
            "kind", "element",
            "name", "test-frequency-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_TransformerFactory(), source, new String[] {
            "kind", "element",
            "name", "transformer-factory",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_TxContextOnCloseNeeded(), source, new String[] {
            "kind", "element",
            "name", "tx-context-on-close-needed",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Url(), source, new String[] {
            "kind", "element",
            "name", "url",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_UserName(), source, new String[] {
            "kind", "element",
            "name", "user-name",
            "namespace", "##targetNamespace"
        });		
        // The "weblogic-application" feature is the entry point for a deployment descriptor. Its
        // element type is annotated as "weblogic-application_._type" further down, and that type
        // lists the top-level sections.
        addAnnotation(getDocumentRoot_WeblogicApplication(), source, new String[] {
            "kind", "element",
            "name", "weblogic-application",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_WhenToCache(), source, new String[] {
            "kind", "element",
            "name", "when-to-cache",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_XaParams(), source, new String[] {
            "kind", "element",
            "name", "xa-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_XaSetTransactionTimeout(), source, new String[] {
            "kind", "element",
            "name", "xa-set-transaction-timeout",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_XaTransactionTimeout(), source, new String[] {
            "kind", "element",
            "name", "xa-transaction-timeout",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDocumentRoot_Xml(), source, new String[] {
            "kind", "element",
            "name", "xml",
            "namespace", "##targetNamespace"
        });
		
        // In driver-params, the "statement" and "prepared-statement" children each have their own
        // type below. The row-prefetch and stream-chunk settings are plain elements.
        addAnnotation(this.driverParamsTypeEClass, source, new String[] {
            "name", "driver-params_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getDriverParamsType_Statement(), source, new String[] {
            "kind", "element",
            "name", "statement",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDriverParamsType_PreparedStatement(), source, new String[] {
            "kind", "element",
            "name", "prepared-statement",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDriverParamsType_RowPrefetchEnabled(), source, new String[] {
            "kind", "element",
            "name", "row-prefetch-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDriverParamsType_RowPrefetchSize(), source, new String[] {
            "kind", "element",
            "name", "row-prefetch-size",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getDriverParamsType_StreamChunkSize(), source, new String[] {
            "kind", "element",
            "name", "stream-chunk-size",
            "namespace", "##targetNamespace"
        });
		
        // The ejb type holds the entity-cache child and the start-mdbs-with-application flag. Both
        // names also appear as document-root features.
        addAnnotation(this.ejbTypeEClass, source, new String[] {
            "name", "ejb_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getEjbType_EntityCache(), source, new String[] {
            "kind", "element",
            "name", "entity-cache",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getEjbType_StartMdbsWithApplication(), source, new String[] {
            "kind", "element",
            "name", "start-mdbs-with-application",
            "namespace", "##targetNamespace"
        });
		
        // The "max-cache-size" child of entity-cache is not a simple value. It is typed by the
        // max-cache-size type below, which holds the bytes and megabytes children.
        addAnnotation(this.entityCacheTypeEClass, source, new String[] {
            "name", "entity-cache_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getEntityCacheType_EntityCacheName(), source, new String[] {
            "kind", "element",
            "name", "entity-cache-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getEntityCacheType_MaxBeansInCache(), source, new String[] {
            "kind", "element",
            "name", "max-beans-in-cache",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getEntityCacheType_MaxCacheSize(), source, new String[] {
            "kind", "element",
            "name", "max-cache-size",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getEntityCacheType_CachingStrategy(), source, new String[] {
            "kind", "element",
            "name", "caching-strategy",
            "namespace", "##targetNamespace"
        });
		
        // The entity-mapping type lists six children in the order annotated here. Each name is
        // used for both reading and writing, so a spelling change breaks round trips of existing
        // files.
        addAnnotation(this.entityMappingTypeEClass, source, new String[] {
            "name", "entity-mapping_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getEntityMappingType_EntityMappingName(), source, new String[] {
            "kind", "element",
            "name", "entity-mapping-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getEntityMappingType_PublicId(), source, new String[] {
            "kind", "element",
            "name", "public-id",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getEntityMappingType_SystemId(), source, new String[] {
            "kind", "element",
            "name", "system-id",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getEntityMappingType_EntityUri(), source, new String[] {
            "kind", "element",
            "name", "entity-uri",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getEntityMappingType_WhenToCache(), source, new String[] {
            "kind", "element",
            "name", "when-to-cache",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getEntityMappingType_CacheTimeoutInterval(), source, new String[] {
            "kind", "element",
            "name", "cache-timeout-interval",
            "namespace", "##targetNamespace"
        });
		
        // The jdbc-connection-pool type ties together the factory, pool and driver parameters plus
        // an ACL name. Each of the three parameter blocks is its own element type, annotated
        // separately below.
        addAnnotation(this.jdbcConnectionPoolTypeEClass, source, new String[] {
            "name", "jdbc-connection-pool_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getJdbcConnectionPoolType_DataSourceName(), source, new String[] {
            "kind", "element",
            "name", "data-source-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getJdbcConnectionPoolType_ConnectionFactory(), source, new String[] {
            "kind", "element",
            "name", "connection-factory",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getJdbcConnectionPoolType_PoolParams(), source, new String[] {
            "kind", "element",
            "name", "pool-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getJdbcConnectionPoolType_DriverParams(), source, new String[] {
            "kind", "element",
            "name", "driver-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getJdbcConnectionPoolType_AclName(), source, new String[] {
            "kind", "element",
            "name", "acl-name",
            "namespace", "##targetNamespace"
        });
		
        addAnnotation(this.listenerTypeEClass, source, new String[] {
            "name", "listener_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getListenerType_ListenerClass(), source, new String[] {
            "kind", "element",
            "name", "listener-class",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getListenerType_ListenerUri(), source, new String[] {
            "kind", "element",
            "name", "listener-uri",
            "namespace", "##targetNamespace"
        });
		
        // The max-cache-size type has two children, "bytes" and "megabytes". They are separate
        // features, and nothing in these annotations makes them exclusive.
        addAnnotation(this.maxCacheSizeTypeEClass, source, new String[] {
            "name", "max-cache-size_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getMaxCacheSizeType_Bytes(), source, new String[] {
            "kind", "element",
            "name", "bytes",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getMaxCacheSizeType_Megabytes(), source, new String[] {
            "kind", "element",
            "name", "megabytes",
            "namespace", "##targetNamespace"
        });
		
        addAnnotation(this.moduleRefTypeEClass, source, new String[] {
            "name", "module-ref_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getModuleRefType_ModuleUri(), source, new String[] {
            "kind", "element",
            "name", "module-uri",
            "namespace", "##targetNamespace"
        });
		
        // The parameter type uses the same three child names as the application-param type:
        // description, param-name and param-value. They are still two distinct classes, so
        // changing one does not affect the other.
        addAnnotation(this.parameterTypeEClass, source, new String[] {
            "name", "parameter_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getParameterType_Description(), source, new String[] {
            "kind", "element",
            "name", "description",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getParameterType_ParamName(), source, new String[] {
            "kind", "element",
            "name", "param-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getParameterType_ParamValue(), source, new String[] {
            "kind", "element",
            "name", "param-value",
            "namespace", "##targetNamespace"
        });
		
        // The parser-factory type names three factory elements: saxparser-factory,
        // document-builder-factory and transformer-factory. The "saxparser" spelling has no hyphen
        // and must stay that way to match the schema.
        addAnnotation(this.parserFactoryTypeEClass, source, new String[] {
            "name", "parser-factory_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getParserFactoryType_SaxparserFactory(), source, new String[] {
            "kind", "element",
            "name", "saxparser-factory",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getParserFactoryType_DocumentBuilderFactory(), source, new String[] {
            "kind", "element",
            "name", "document-builder-factory",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getParserFactoryType_TransformerFactory(), source, new String[] {
            "kind", "element",
            "name", "transformer-factory",
            "namespace", "##targetNamespace"
        });
		
        // The pool-params type nests size-params, xa-params and connection-check-params as typed
        // children. The remaining pool settings are plain elements alongside them.
        addAnnotation(this.poolParamsTypeEClass, source, new String[] {
            "name", "pool-params_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getPoolParamsType_SizeParams(), source, new String[] {
            "kind", "element",
            "name", "size-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPoolParamsType_XaParams(), source, new String[] {
            "kind", "element",
            "name", "xa-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPoolParamsType_LoginDelaySeconds(), source, new String[] {
            "kind", "element",
            "name", "login-delay-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPoolParamsType_LeakProfilingEnabled(), source, new String[] {
            "kind", "element",
            "name", "leak-profiling-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPoolParamsType_ConnectionCheckParams(), source, new String[] {
            "kind", "element",
            "name", "connection-check-params",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPoolParamsType_JdbcxaDebugLevel(), source, new String[] {
            "kind", "element",
            "name", "jdbcxa-debug-level",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPoolParamsType_RemoveInfectedConnectionsEnabled(), source, new String[] {
            "kind", "element",
            "name", "remove-infected-connections-enabled",
            "namespace", "##targetNamespace"
        });
		
        // The "profiling-enabled" child here shares its name with the one in the statement type.
        // Each is a separate feature of its own class, and both map to the single
        // "profiling-enabled" global element of the document root.
        addAnnotation(this.preparedStatementTypeEClass, source, new String[] {
            "name", "prepared-statement_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getPreparedStatementType_ProfilingEnabled(), source, new String[] {
            "kind", "element",
            "name", "profiling-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPreparedStatementType_CacheProfilingThreshold(), source, new String[] {
            "kind", "element",
            "name", "cache-profiling-threshold",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPreparedStatementType_CacheSize(), source, new String[] {
            "kind", "element",
            "name", "cache-size",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPreparedStatementType_ParameterLoggingEnabled(), source, new String[] {
            "kind", "element",
            "name", "parameter-logging-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPreparedStatementType_MaxParameterLength(), source, new String[] {
            "kind", "element",
            "name", "max-parameter-length",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getPreparedStatementType_CacheType(), source, new String[] {
            "kind", "element",
            "name", "cache-type",
            "namespace", "##targetNamespace"
        });
		
        // A security-role-assignment pairs a role name with principal names. It is reached through
        // the "security-role-assignment" child of the security type below.
        addAnnotation(this.securityRoleAssignmentTypeEClass, source, new String[] {
            "name", "security-role-assignment_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getSecurityRoleAssignmentType_RoleName(), source, new String[] {
            "kind", "element",
            "name", "role-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getSecurityRoleAssignmentType_PrincipalName(), source, new String[] {
            "kind", "element",
            "name", "principal-name",
            "namespace", "##targetNamespace"
        });
		
        // The security type holds the realm name and the role-assignment children. Its element is
        // a direct child of the weblogic-application type.
        addAnnotation(this.securityTypeEClass, source, new String[] {
            "name", "security_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getSecurityType_RealmName(), source, new String[] {
            "kind", "element",
            "name", "realm-name",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getSecurityType_SecurityRoleAssignment(), source, new String[] {
            "kind", "element",
            "name", "security-role-assignment",
            "namespace", "##targetNamespace"
        });
		
        // The shutdown and startup types have the same shape: a class name and a URI. Each has its
        // own element names, so the two cannot be merged without changing the XML.
        addAnnotation(this.shutdownTypeEClass, source, new String[] {
            "name", "shutdown_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getShutdownType_ShutdownClass(), source, new String[] {
            "kind", "element",
            "name", "shutdown-class",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getShutdownType_ShutdownUri(), source, new String[] {
            "kind", "element",
            "name", "shutdown-uri",
            "namespace", "##targetNamespace"
        });
		
        // The size-params type carries eight pool sizing children. Their names are spelled with
        // "num", "minutes" and "seconds" exactly as in the schema; no unit conversion happens at
        // this level.
        addAnnotation(this.sizeParamsTypeEClass, source, new String[] {
            "name", "size-params_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getSizeParamsType_InitialCapacity(), source, new String[] {
            "kind", "element",
            "name", "initial-capacity",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getSizeParamsType_MaxCapacity(), source, new String[] {
            "kind", "element",
            "name", "max-capacity",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getSizeParamsType_CapacityIncrement(), source, new String[] {
            "kind", "element",
            "name", "capacity-increment",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getSizeParamsType_ShrinkingEnabled(), source, new String[] {
            "kind", "element",
            "name", "shrinking-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getSizeParamsType_ShrinkPeriodMinutes(), source, new String[] {
            "kind", "element",
            "name", "shrink-period-minutes",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getSizeParamsType_ShrinkFrequencySeconds(), source, new String[] {
            "kind", "element",
            "name", "shrink-frequency-seconds",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getSizeParamsType_HighestNumWaiters(), source, new String[] {
            "kind", "element",
            "name", "highest-num-waiters",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getSizeParamsType_HighestNumUnavailable(), source, new String[] {
            "kind", "element",
            "name", "highest-num-unavailable",
            "namespace", "##targetNamespace"
        });
		
        addAnnotation(this.startupTypeEClass, source, new String[] {
            "name", "startup_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getStartupType_StartupClass(), source, new String[] {
            "kind", "element",
            "name", "startup-class",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getStartupType_StartupUri(), source, new String[] {
            "kind", "element",
            "name", "startup-uri",
            "namespace", "##targetNamespace"
        });
		
        // The statement type has a single child, "profiling-enabled". It is still an element-only
        // type, so a statement element cannot carry text directly.
        addAnnotation(this.statementTypeEClass, source, new String[] {
            "name", "statement_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getStatementType_ProfilingEnabled(), source, new String[] {
            "kind", "element",
            "name", "profiling-enabled",
            "namespace", "##targetNamespace"
        });
		
        // The weblogic-application type lists the top-level sections of the descriptor. Each
        // section name must match its document-root counterpart and the element name annotated on
        // the section's own type.
        addAnnotation(this.weblogicApplicationTypeEClass, source, new String[] {
            "name", "weblogic-application_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getWeblogicApplicationType_Ejb(), source, new String[] {
            "kind", "element",
            "name", "ejb",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getWeblogicApplicationType_Xml(), source, new String[] {
            "kind", "element",
            "name", "xml",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getWeblogicApplicationType_JdbcConnectionPool(), source, new String[] {
            "kind", "element",
            "name", "jdbc-connection-pool",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getWeblogicApplicationType_Security(), source, new String[] {
            "kind", "element",
            "name", "security",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getWeblogicApplicationType_ApplicationParam(), source, new String[] {
            "kind", "element",
            "name", "application-param",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getWeblogicApplicationType_ClassloaderStructure(), source, new String[] {
            "kind", "element",
            "name", "classloader-structure",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getWeblogicApplicationType_Listener(), source, new String[] {
            "kind", "element",
            "name", "listener",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getWeblogicApplicationType_Startup(), source, new String[] {
            "kind", "element",
            "name", "startup",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getWeblogicApplicationType_Shutdown(), source, new String[] {
            "kind", "element",
            "name", "shutdown",
            "namespace", "##targetNamespace"
        });
		
        // The xa-params type has the largest set of simple children in the schema. All twelve are
        // annotated as elements in the schema's namespace, which the package-level setting makes
        // unqualified.
        addAnnotation(this.xaParamsTypeEClass, source, new String[] {
            "name", "xa-params_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getXaParamsType_DebugLevel(), source, new String[] {
            "kind", "element",
            "name", "debug-level",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_KeepConnUntilTxCompleteEnabled(), source, new String[] {
            "kind", "element",
            "name", "keep-conn-until-tx-complete-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_EndOnlyOnceEnabled(), source, new String[] {
            "kind", "element",
            "name", "end-only-once-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_RecoverOnlyOnceEnabled(), source, new String[] {
            "kind", "element",
            "name", "recover-only-once-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_TxContextOnCloseNeeded(), source, new String[] {
            "kind", "element",
            "name", "tx-context-on-close-needed",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_NewConnForCommitEnabled(), source, new String[] {
            "kind", "element",
            "name", "new-conn-for-commit-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_PreparedStatementCacheSize(), source, new String[] {
            "kind", "element",
            "name", "prepared-statement-cache-size",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_KeepLogicalConnOpenOnRelease(), source, new String[] {
            "kind", "element",
            "name", "keep-logical-conn-open-on-release",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_LocalTransactionSupported(), source, new String[] {
            "kind", "element",
            "name", "local-transaction-supported",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_ResourceHealthMonitoringEnabled(), source, new String[] {
            "kind", "element",
            "name", "resource-health-monitoring-enabled",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_XaSetTransactionTimeout(), source, new String[] {
            "kind", "element",
            "name", "xa-set-transaction-timeout",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXaParamsType_XaTransactionTimeout(), source, new String[] {
            "kind", "element",
            "name", "xa-transaction-timeout",
            "namespace", "##targetNamespace"
        });
		
        // The xml type holds the parser-factory and entity-mapping children. Both are typed
        // elements whose own annotations appear above, under their "_._type" names.
        addAnnotation(this.xmlTypeEClass, source, new String[] {
            "name", "xml_._type",
            "kind", "elementOnly"
        });		
        addAnnotation(getXmlType_ParserFactory(), source, new String[] {
            "kind", "element",
            "name", "parser-factory",
            "namespace", "##targetNamespace"
        });		
        addAnnotation(getXmlType_EntityMapping(), source, new String[] {
            "kind", "element",
            "name", "entity-mapping",
            "namespace", "##targetNamespace"
        });
    }
}
