/*
 * Root object of the second descriptor model, built like the first: apart from the mixed content
 * map and the two namespace maps, each element name has a getter and setter pair. Pairs are typed
 * for nested model objects and String for simple elements. It keeps the first model's names and
 * adds more, among them password, init SQL, classloader structure, module references, listeners,
 * startup and shutdown, security role assignment and XA transaction timeouts.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication20;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * The document root of the descriptor: its top element, kept in the mixed feature map with the namespace maps.
 */
public interface DocumentRoot extends EObject {
	/**
	 * Document content in order, including text and comments between elements, which single-valued
	 * getters alone could not represent.
	 */
	FeatureMap getMixed();

	/**
	 * Namespace prefix to URI bindings, written out as xmlns attributes.
	 */
	EMap getXMLNSPrefixMap();

	/**
	 * Namespace URI to schema location entries for the xsi:schemaLocation attribute.
	 */
	EMap getXSISchemaLocation();

	String getAclName();

	void setAclName(String value);

	ApplicationParamType getApplicationParam();

	void setApplicationParam(ApplicationParamType value);

	/**
	 * Bytes and megabytes stay strings, so a cache size reaches callers unparsed.
	 */
	String getBytes();

	void setBytes(String value);

	String getCacheProfilingThreshold();

	void setCacheProfilingThreshold(String value);

	String getCacheSize();

	void setCacheSize(String value);

	String getCacheTimeoutInterval();

	void setCacheTimeoutInterval(String value);

	/**
	 * Cache type is new in this model, and like the other cache settings it is plain text.
	 */
	String getCacheType();

	void setCacheType(String value);

	String getCachingStrategy();

	void setCachingStrategy(String value);

	String getCapacityIncrement();

	void setCapacityIncrement(String value);

	/**
	 * Check-on-create joins the release and reserve checks, matching the extra field of this
	 * package's ConnectionCheckParamsType.
	 */
	String getCheckOnCreateEnabled();

	void setCheckOnCreateEnabled(String value);

	String getCheckOnReleaseEnabled();

	void setCheckOnReleaseEnabled(String value);

	String getCheckOnReserveEnabled();

	void setCheckOnReserveEnabled(String value);

	/**
	 * Typed pair for the classloader structure element, whose own lists hold module references and
	 * further structures.
	 */
	ClassloaderStructureType getClassloaderStructure();

	void setClassloaderStructure(ClassloaderStructureType value);

	/**
	 * Connection check settings as one object, whose text fields also appear here as separate
	 * pairs such as table name and test frequency.
	 */
	ConnectionCheckParamsType getConnectionCheckParams();

	void setConnectionCheckParams(ConnectionCheckParamsType value);

	/**
	 * Retry frequency, reserve timeout, inactive timeout and test frequency are seconds-named
	 * settings held as text, the same names ConnectionCheckParamsType carries.
	 */
	String getConnectionCreationRetryFrequencySeconds();

	void setConnectionCreationRetryFrequencySeconds(String value);

	ConnectionFactoryType getConnectionFactory();

	void setConnectionFactory(ConnectionFactoryType value);

	ConnectionParamsType getConnectionParams();

	void setConnectionParams(ConnectionParamsType value);

	ConnectionPropertiesType getConnectionProperties();

	void setConnectionProperties(ConnectionPropertiesType value);

	String getConnectionReserveTimeoutSeconds();

	void setConnectionReserveTimeoutSeconds(String value);

	String getDataSourceName();

	void setDataSourceName(String value);

	String getDebugLevel();

	void setDebugLevel(String value);

	String getDescription();

	void setDescription(String value);

	String getDocumentBuilderFactory();

	void setDocumentBuilderFactory(String value);

	String getDriverClassName();

	void setDriverClassName(String value);

	DriverParamsType getDriverParams();

	void setDriverParams(DriverParamsType value);

	EjbType getEjb();

	void setEjb(EjbType value);

	String getEndOnlyOnceEnabled();

	void setEndOnlyOnceEnabled(String value);

	EntityCacheType getEntityCache();

	void setEntityCache(EntityCacheType value);

	String getEntityCacheName();

	void setEntityCacheName(String value);

	EntityMappingType getEntityMapping();

	void setEntityMapping(EntityMappingType value);

	String getEntityMappingName();

	void setEntityMappingName(String value);

	String getEntityUri();

	void setEntityUri(String value);

	String getFactoryName();

	void setFactoryName(String value);

	/**
	 * Highest num unavailable and highest num waiters are new in this model and, like every count
	 * here, kept as strings.
	 */
	String getHighestNumUnavailable();

	void setHighestNumUnavailable(String value);

	String getHighestNumWaiters();

	void setHighestNumWaiters(String value);

	String getInactiveConnectionTimeoutSeconds();

	void setInactiveConnectionTimeoutSeconds(String value);

	String getInitialCapacity();

	void setInitialCapacity(String value);

	/**
	 * Init SQL text, stored exactly as given.
	 */
	String getInitSql();

	void setInitSql(String value);

	JdbcConnectionPoolType getJdbcConnectionPool();

	void setJdbcConnectionPool(JdbcConnectionPoolType value);

	/**
	 * Separate from the plain debug level pair, since this model has both a debug level and a JDBC
	 * XA debug level.
	 */
	String getJdbcxaDebugLevel();

	void setJdbcxaDebugLevel(String value);

	String getKeepConnUntilTxCompleteEnabled();

	void setKeepConnUntilTxCompleteEnabled(String value);

	String getKeepLogicalConnOpenOnRelease();

	void setKeepLogicalConnOpenOnRelease(String value);

	String getLeakProfilingEnabled();

	void setLeakProfilingEnabled(String value);

	/**
	 * Typed listener pair, with the listener class and URI text pairs beside it, and the same trio
	 * of typed, class and URI pairs repeats for shutdown and startup.
	 */
	ListenerType getListener();

	void setListener(ListenerType value);

	String getListenerClass();

	void setListenerClass(String value);

	String getListenerUri();

	void setListenerUri(String value);

	String getLocalTransactionSupported();

	void setLocalTransactionSupported(String value);

	String getLoginDelaySeconds();

	void setLoginDelaySeconds(String value);

	String getMaxBeansInCache();

	void setMaxBeansInCache(String value);

	MaxCacheSizeType getMaxCacheSize();

	void setMaxCacheSize(MaxCacheSizeType value);

	String getMaxCapacity();

	void setMaxCapacity(String value);

	String getMaxParameterLength();

	void setMaxParameterLength(String value);

	String getMegabytes();

	void setMegabytes(String value);

	/**
	 * Typed module reference pair for the element ClassloaderStructureType keeps as a list, with a
	 * module URI text pair after it.
	 */
	ModuleRefType getModuleRef();

	void setModuleRef(ModuleRefType value);

	String getModuleUri();

	void setModuleUri(String value);

	String getNewConnForCommitEnabled();

	void setNewConnForCommitEnabled(String value);

	ParameterType getParameter();

	void setParameter(ParameterType value);

	String getParameterLoggingEnabled();

	void setParameterLoggingEnabled(String value);

	String getParamName();

	void setParamName(String value);

	String getParamValue();

	void setParamValue(String value);

	ParserFactoryType getParserFactory();

	void setParserFactory(ParserFactoryType value);

	/**
	 * Password text, also a field of this package's ConnectionPropertiesType, held as a String
	 * like the other values.
	 */
	String getPassword();

	void setPassword(String value);

	PoolParamsType getPoolParams();

	void setPoolParams(PoolParamsType value);

	PreparedStatementType getPreparedStatement();

	void setPreparedStatement(PreparedStatementType value);

	String getPreparedStatementCacheSize();

	void setPreparedStatementCacheSize(String value);

	/**
	 * Principal name and role name text pairs sit with the typed security role assignment pair.
	 */
	String getPrincipalName();

	void setPrincipalName(String value);

	String getProfilingEnabled();

	void setProfilingEnabled(String value);

	String getPublicId();

	void setPublicId(String value);

	String getRealmName();

	void setRealmName(String value);

	String getRecoverOnlyOnceEnabled();

	void setRecoverOnlyOnceEnabled(String value);

	String getRefreshMinutes();

	void setRefreshMinutes(String value);

	/**
	 * Remove-infected-connections flag, new in this model, as text.
	 */
	String getRemoveInfectedConnectionsEnabled();

	void setRemoveInfectedConnectionsEnabled(String value);

	String getResourceHealthMonitoringEnabled();

	void setResourceHealthMonitoringEnabled(String value);

	String getRoleName();

	void setRoleName(String value);

	String getRowPrefetchEnabled();

	void setRowPrefetchEnabled(String value);

	String getRowPrefetchSize();

	void setRowPrefetchSize(String value);

	String getSaxparserFactory();

	void setSaxparserFactory(String value);

	SecurityType getSecurity();

	void setSecurity(SecurityType value);

	/**
	 * Typed security role assignment pair, separate from the security element pair.
	 */
	SecurityRoleAssignmentType getSecurityRoleAssignment();

	void setSecurityRoleAssignment(SecurityRoleAssignmentType value);

	/**
	 * Shrink frequency seconds is new here, kept next to the shrink period minutes pair of the
	 * first model.
	 */
	String getShrinkFrequencySeconds();

	void setShrinkFrequencySeconds(String value);

	String getShrinkingEnabled();

	void setShrinkingEnabled(String value);

	String getShrinkPeriodMinutes();

	void setShrinkPeriodMinutes(String value);

	ShutdownType getShutdown();

	void setShutdown(ShutdownType value);

	String getShutdownClass();

	void setShutdownClass(String value);

	String getShutdownUri();

	void setShutdownUri(String value);

	SizeParamsType getSizeParams();

	void setSizeParams(SizeParamsType value);

	String getStartMdbsWithApplication();

	void setStartMdbsWithApplication(String value);

	StartupType getStartup();

	void setStartup(StartupType value);

	String getStartupClass();

	void setStartupClass(String value);

	String getStartupUri();

	void setStartupUri(String value);

	StatementType getStatement();

	void setStatement(StatementType value);

	String getStreamChunkSize();

	void setStreamChunkSize(String value);

	String getSystemId();

	void setSystemId(String value);

	String getTableName();

	void setTableName(String value);

	String getTestFrequencySeconds();

	void setTestFrequencySeconds(String value);

	String getTransformerFactory();

	void setTransformerFactory(String value);

	String getTxContextOnCloseNeeded();

	void setTxContextOnCloseNeeded(String value);

	String getUrl();

	void setUrl(String value);

	String getUserName();

	void setUserName(String value);

	/**
	 * The weblogic-application element, from which the nested model reaches the other typed
	 * elements.
	 */
	WeblogicApplicationType getWeblogicApplication();

	void setWeblogicApplication(WeblogicApplicationType value);

	String getWhenToCache();

	void setWhenToCache(String value);

	XaParamsType getXaParams();

	void setXaParams(XaParamsType value);

	/**
	 * XA set transaction timeout and XA transaction timeout are new text pairs, alongside the
	 * typed xaParams pair.
	 */
	String getXaSetTransactionTimeout();

	void setXaSetTransactionTimeout(String value);

	String getXaTransactionTimeout();

	void setXaTransactionTimeout(String value);

	/**
	 * The xml element, with its parser factory and entity mapping list.
	 */
	XmlType getXml();

	void setXml(XmlType value);
}
